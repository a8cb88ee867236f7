/*
 * Binds four views of the screening result screen to the activity's fields by resource id and
 * clears them again on unbind. The single-argument constructor uses the window's decor view as the
 * search root. unbind may run at most once, and afterwards the activity's view fields are null.
 */
package com.welsatix.app.activitynew.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ScreeningResultActivity_ViewBinding implements Unbinder {
  private ScreeningResultActivity target;

  @UiThread
  public ScreeningResultActivity_ViewBinding(ScreeningResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreeningResultActivity_ViewBinding(ScreeningResultActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreeningResultActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than quietly do
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvResult = null;
    target.llNothing = null;
    target.tvItems = null;
  }
}
