/*
 * Connects SaleAnalyseActivity's view fields to the views in its layout, as a ButterKnife
 * Unbinder. Construction looks up each field's view by resource id under a root view and assigns
 * it straight into the activity's fields, so the activity can use them only after this constructor
 * has run. unbind() reverses that: it forgets the activity and sets each of the same fields back
 * to null, and it may run only once per binding. The constructor and unbind() must cover the same
 * field list, since a field that is bound but not cleared keeps its view reachable after unbind.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

public class SaleAnalyseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind(), which is how a repeated unbind is
   * detected.
   */
  private SaleAnalyseActivity target;

  @UiThread
  public SaleAnalyseActivity_ViewBinding(SaleAnalyseActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id; the window must already hold the layout, so this runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleAnalyseActivity_ViewBinding(SaleAnalyseActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; if the id is
    // absent or the view has another type, the ButterKnife helper throws and uses the quoted
    // description to name the field, so one layout mismatch stops the whole binding.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // This field expects the app's own RoundImageView, so the layout's view with this id must be
    // of that class or a subclass.
    target.rivPhoto = Utils.findRequiredViewAsType(source, R.id.riv_photo, "field 'rivPhoto'", RoundImageView.class);
    target.tvMainSale = Utils.findRequiredViewAsType(source, R.id.tv_main_sale, "field 'tvMainSale'", TextView.class);
    target.tvDeputySale = Utils.findRequiredViewAsType(source, R.id.tv_deputy_sale, "field 'tvDeputySale'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvMainExchange = Utils.findRequiredViewAsType(source, R.id.tv_main_exchange, "field 'tvMainExchange'", TextView.class);
    target.tvDeputyExchange = Utils.findRequiredViewAsType(source, R.id.tv_deputy_exchange, "field 'tvDeputyExchange'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    target.tvMainReturn = Utils.findRequiredViewAsType(source, R.id.tv_main_return, "field 'tvMainReturn'", TextView.class);
    target.tvDeputyReturn = Utils.findRequiredViewAsType(source, R.id.tv_deputy_return, "field 'tvDeputyReturn'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.tvMainQty = Utils.findRequiredViewAsType(source, R.id.tv_main_qty, "field 'tvMainQty'", TextView.class);
    target.tvDeputyQty = Utils.findRequiredViewAsType(source, R.id.tv_deputy_qty, "field 'tvDeputyQty'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
    target.tvMainQtyExchange = Utils.findRequiredViewAsType(source, R.id.tv_main_qty_exchange, "field 'tvMainQtyExchange'", TextView.class);
    target.tvDeputyQtyExchange = Utils.findRequiredViewAsType(source, R.id.tv_deputy_qty_exchange, "field 'tvDeputyQtyExchange'", TextView.class);
    target.tvQtyExchange = Utils.findRequiredViewAsType(source, R.id.tv_qty_exchange, "field 'tvQtyExchange'", TextView.class);
    target.tvAllMainQty = Utils.findRequiredViewAsType(source, R.id.tv_all_main_qty, "field 'tvAllMainQty'", TextView.class);
    target.tvAllDeputyQty = Utils.findRequiredViewAsType(source, R.id.tv_all_deputy_qty, "field 'tvAllDeputyQty'", TextView.class);
    target.tvAllQty = Utils.findRequiredViewAsType(source, R.id.tv_all_qty, "field 'tvAllQty'", TextView.class);
    target.tvAllMain = Utils.findRequiredViewAsType(source, R.id.tv_all_main, "field 'tvAllMain'", TextView.class);
    target.tvAllDeputy = Utils.findRequiredViewAsType(source, R.id.tv_all_deputy, "field 'tvAllDeputy'", TextView.class);
    target.tvAllCost = Utils.findRequiredViewAsType(source, R.id.tv_all_cost, "field 'tvAllCost'", TextView.class);
    target.llSaleAnalyse = Utils.findRequiredViewAsType(source, R.id.ll_sale_analyse, "field 'llSaleAnalyse'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'tvLocationDesc'", TextView.class);
    target.tvMemberId = Utils.findRequiredViewAsType(source, R.id.tv_member_id, "field 'tvMemberId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMainGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_main_gold_weight, "field 'tvMainGoldWeight'", TextView.class);
    target.tvDeputyGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_deputy_gold_weight, "field 'tvDeputyGoldWeight'", TextView.class);
    target.tvMainExchangeGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_main_exchange_gold_weight, "field 'tvMainExchangeGoldWeight'", TextView.class);
    target.tvDeputyExchangeGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_deputy_exchange_gold_weight, "field 'tvDeputyExchangeGoldWeight'", TextView.class);
    target.tvMainReturnGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_main_return_gold_weight, "field 'tvMainReturnGoldWeight'", TextView.class);
    target.tvDeputyReturnGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_deputy_return_gold_weight, "field 'tvDeputyReturnGoldWeight'", TextView.class);
    target.tvMainDhGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_main_dh_gold_weight, "field 'tvMainDhGoldWeight'", TextView.class);
    target.tvDeputyDhGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_deputy_dh_gold_weight, "field 'tvDeputyDhGoldWeight'", TextView.class);
    target.tvMainDh = Utils.findRequiredViewAsType(source, R.id.tv_main_dh, "field 'tvMainDh'", TextView.class);
    target.tvDeputyDh = Utils.findRequiredViewAsType(source, R.id.tv_deputy_dh, "field 'tvDeputyDh'", TextView.class);
    // tvChoose is the last field bound; a new field added to the activity needs a matching line
    // here and a matching null assignment in unbind().
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleAnalyseActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so this instance no longer
    // keeps the activity reachable.
    this.target = null;

    // Nulling each field lets the views be collected while the activity object may still live;
    // reading these fields afterwards yields null.
    target.llBack = null;
    target.rivPhoto = null;
    target.tvMainSale = null;
    target.tvDeputySale = null;
    target.tvSale = null;
    target.tvMainExchange = null;
    target.tvDeputyExchange = null;
    target.tvExchange = null;
    target.tvMainReturn = null;
    target.tvDeputyReturn = null;
    target.tvReturn = null;
    target.tvMainQty = null;
    target.tvDeputyQty = null;
    target.tvQty = null;
    target.tvMainQtyExchange = null;
    target.tvDeputyQtyExchange = null;
    target.tvQtyExchange = null;
    target.tvAllMainQty = null;
    target.tvAllDeputyQty = null;
    target.tvAllQty = null;
    target.tvAllMain = null;
    target.tvAllDeputy = null;
    target.tvAllCost = null;
    target.llSaleAnalyse = null;
    target.tvName = null;
    target.tvJob = null;
    target.tvLocationDesc = null;
    target.tvMemberId = null;
    target.tvPhone = null;
    target.tvMainGoldWeight = null;
    target.tvDeputyGoldWeight = null;
    target.tvMainExchangeGoldWeight = null;
    target.tvDeputyExchangeGoldWeight = null;
    target.tvMainReturnGoldWeight = null;
    target.tvDeputyReturnGoldWeight = null;
    target.tvMainDhGoldWeight = null;
    target.tvDeputyDhGoldWeight = null;
    target.tvMainDh = null;
    target.tvDeputyDh = null;
    target.tvChoose = null;
  }
}
