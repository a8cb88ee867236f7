/*
 * ButterKnife Unbinder for OperateGroupActivity. The constructor finds each bound view under a
 * root view, assigns it to the activity's fields and wires ll_back to the activity's click()
 * through a debouncing listener. unbind clears those fields and that listener, and may run only
 * once.
 */
package com.welsatix.app.activity.shengXin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class OperateGroupActivity_ViewBinding implements Unbinder {
  private OperateGroupActivity target;

  /**
   * The back view is kept so unbind can remove its click listener.
   */
  private View view7f090381;

  @UiThread
  public OperateGroupActivity_ViewBinding(OperateGroupActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateGroupActivity_ViewBinding(final OperateGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f090381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.recyMember = Utils.findRequiredViewAsType(source, R.id.recy_member, "field 'recyMember'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateGroupActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.title = null;
    target.recyMember = null;

    // Removing the listener stops the view from calling back into a finished activity.
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
  }
}
