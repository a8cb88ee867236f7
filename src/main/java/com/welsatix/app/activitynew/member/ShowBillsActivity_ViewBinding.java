/*
 * Binds the back row, progress bar and picture grid of the bills screen to the activity's fields
 * and nulls them on unbind. Each required view is found by id and type under the decor view or a
 * given root.
 */
package com.welsatix.app.activitynew.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShowBillsActivity_ViewBinding implements Unbinder {
  private ShowBillsActivity target;

  @UiThread
  public ShowBillsActivity_ViewBinding(ShowBillsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowBillsActivity_ViewBinding(ShowBillsActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowBillsActivity target = this.target;
    // Taking and clearing target first means unbind works only once, and a second call throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.pbLoading = null;
    target.rvPicture = null;
  }
}
