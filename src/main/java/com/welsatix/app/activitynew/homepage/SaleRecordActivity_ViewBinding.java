/*
 * Binds SaleRecordActivity's back button, record list and empty-list placeholder by id through
 * ButterKnife, searching the window's decor view by default, and unbind() nulls the same three
 * fields. A missing or mistyped view makes the constructor throw, and a second unbind() throws
 * because target is already cleared.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SaleRecordActivity_ViewBinding implements Unbinder {
  private SaleRecordActivity target;

  @UiThread
  public SaleRecordActivity_ViewBinding(SaleRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleRecordActivity_ViewBinding(SaleRecordActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvSale = null;
    target.llNothing = null;
  }
}
