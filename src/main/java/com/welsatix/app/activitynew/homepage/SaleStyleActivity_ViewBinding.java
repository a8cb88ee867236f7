/*
 * Binds five views of a SaleStyleActivity to its fields, and unbind clears them again. The
 * one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any root view it is given. Each lookup throws if the id is missing or the view has
 * another type, so the layout must hold all five views. A binding can be unbound only once.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SaleStyleActivity_ViewBinding implements Unbinder {
  private SaleStyleActivity target;

  @UiThread
  public SaleStyleActivity_ViewBinding(SaleStyleActivity target) {
    // Passes the whole window's decor view as root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleStyleActivity_ViewBinding(SaleStyleActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rvSaleStyle = Utils.findRequiredViewAsType(source, R.id.rv_sale_style, "field 'rvSaleStyle'", RecyclerView.class);
    target.tvMarginInfo = Utils.findRequiredViewAsType(source, R.id.tv_margin_info, "field 'tvMarginInfo'", TextView.class);
    target.tvProfitPoint = Utils.findRequiredViewAsType(source, R.id.tv_profit_point, "field 'tvProfitPoint'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleStyleActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views once they are no longer
    // needed.
    target.llBack = null;
    target.rvSaleStyle = null;
    target.tvMarginInfo = null;
    target.tvProfitPoint = null;
    target.tvSort = null;
  }
}
