/*
 * Connects InvoiceSummaryActivity's ten view fields to its layout. The constructor looks up each
 * id under the given root, casts the view to the field's type and assigns it; unbind later sets
 * all of those fields to null. No listeners are attached here, because the activity wires its own.
 * unbind may run only once, after construction.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class InvoiceSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is rejected.
   */
  private InvoiceSummaryActivity target;

  @UiThread
  public InvoiceSummaryActivity_ViewBinding(InvoiceSummaryActivity target) {
    // The decor view is the root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceSummaryActivity_ViewBinding(InvoiceSummaryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when an id is missing or holds
    // another view type, so the layout and the fields must stay in step.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvSalesass = Utils.findRequiredViewAsType(source, R.id.tv_salesass, "field 'tvSalesass'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvBuying = Utils.findRequiredViewAsType(source, R.id.rv_buying, "field 'rvBuying'", RecyclerView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceSummaryActivity target = this.target;
    // Fails fast on a repeated call, and target is cleared first so the same instance cannot
    // unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvOrderNum = null;
    target.tvSales = null;
    target.tvSalesass = null;
    target.tvItemName = null;
    target.tvDate = null;
    target.rvBuying = null;
    target.tvSend = null;
    target.tvAmount = null;
    target.tvCreateDate = null;
  }
}
