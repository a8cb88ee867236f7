/*
 * Binds GoodInfoActivity's six view fields by finding each id in a root view and casting it to the
 * field's type, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the root, so it must run after the content view has been set.
 */
package com.welsatix.app.activitynew.clientservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class GoodInfoActivity_ViewBinding implements Unbinder {
  private GoodInfoActivity target;

  @UiThread
  public GoodInfoActivity_ViewBinding(GoodInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodInfoActivity_ViewBinding(GoodInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the root or the view has another
    // type, and names the field in its message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodInfoActivity target = this.target;
    // Because target is cleared first, a second unbind fails here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared the activity no longer references its views, and any later
    // use of them throws NullPointerException.
    target.llBack = null;
    target.pbLoading = null;
    target.rvDetail = null;
    target.tvOrderNum = null;
    target.tvOrderDate = null;
    target.tvOrderRemark = null;
  }
}
