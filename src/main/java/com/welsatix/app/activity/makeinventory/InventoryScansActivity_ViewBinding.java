/*
 * Binds the views of an InventoryScansActivity layout into the activity's fields and sends clicks
 * on four layouts to the activity's single onClick. The second constructor does all the binding,
 * and unbind later undoes it. Each required lookup throws an exception naming the field when the
 * id is missing or the view has the wrong type, so a layout change shows up at bind time. The four
 * clickable views are also kept in this object so their listeners can be removed. unbind may run
 * only once per binding.
 */
package com.welsatix.app.activity.makeinventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.welsatix.app.R;

public class InventoryScansActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private InventoryScansActivity target;

  /**
   * Same view that received the back listener, kept so unbind can remove that listener again.
   */
  private View llBackClickedView;

  /**
   * Clickable view kept only so unbind can detach its listener.
   */
  private View llGoodsSearchClickedView;

  /**
   * Clickable view kept only so unbind can detach its listener.
   */
  private View llOverClickedView;

  /**
   * Clickable view kept only so unbind can detach its listener.
   */
  private View llCheckClickedView;

  @UiThread
  public InventoryScansActivity_ViewBinding(InventoryScansActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // window. The activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryScansActivity_ViewBinding(final InventoryScansActivity target, View source) {
    this.target = target;

    View view;
    target.zvScan = Utils.findRequiredViewAsType(source, R.id.zv_scan, "field 'zvScan'", ZBarView.class);
    // Fetched as a plain View first because this one view both fills llBack and gets a click
    // listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickedView = view;
    // DebouncingOnClickListener lets one click through and drops clicks that arrive before it is
    // re-enabled on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share target.onClick, so that method must tell them apart by
        // the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_search, "field 'llGoodsSearch' and method 'onClick'");
    target.llGoodsSearch = Utils.castView(view, R.id.ll_goods_search, "field 'llGoodsSearch'", LinearLayout.class);
    llGoodsSearchClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener, so there is nothing to keep here for unbind beyond the
    // activity field.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvCertificateNo = Utils.findRequiredViewAsType(source, R.id.tv_certificate_no, "field 'tvCertificateNo'", TextView.class);
    target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tvRetailPrice'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    target.tvMainStone = Utils.findRequiredViewAsType(source, R.id.tv_main_stone, "field 'tvMainStone'", TextView.class);
    target.tvDeputyStone = Utils.findRequiredViewAsType(source, R.id.tv_deputy_stone, "field 'tvDeputyStone'", TextView.class);
    target.llGoodInfo = Utils.findRequiredViewAsType(source, R.id.ll_good_info, "field 'llGoodInfo'", LinearLayout.class);
    target.tvInventoryNo = Utils.findRequiredViewAsType(source, R.id.tv_inventory_no, "field 'tvInventoryNo'", TextView.class);
    target.tvTaker = Utils.findRequiredViewAsType(source, R.id.tv_taker, "field 'tvTaker'", TextView.class);
    target.tvAllGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_all_gold_weight, "field 'tvAllGoldWeight'", TextView.class);
    target.tvAllNo = Utils.findRequiredViewAsType(source, R.id.tv_all_no, "field 'tvAllNo'", TextView.class);
    target.tvAllRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_retail_price, "field 'tvAllRetailPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onClick'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    llOverClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onClick'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    llCheckClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSpecialCost = Utils.findRequiredViewAsType(source, R.id.tv_special_cost, "field 'tvSpecialCost'", TextView.class);
    target.tvSpecialUnitCost = Utils.findRequiredViewAsType(source, R.id.tv_special_unit_cost, "field 'tvSpecialUnitCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryScansActivity target = this.target;
    // A second call fails loudly here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.zvScan = null;
    target.llBack = null;
    target.llGoodsSearch = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvCertificateNo = null;
    target.tvRetailPrice = null;
    target.tvGoldWeight = null;
    target.tvMainStone = null;
    target.tvDeputyStone = null;
    target.llGoodInfo = null;
    target.tvInventoryNo = null;
    target.tvTaker = null;
    target.tvAllGoldWeight = null;
    target.tvAllNo = null;
    target.tvAllRetailPrice = null;
    target.llOver = null;
    target.llCheck = null;
    target.tvSaleType = null;
    target.tvProductType = null;
    target.tvTitle = null;
    target.tvSpecialCost = null;
    target.tvSpecialUnitCost = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity.
    llBackClickedView.setOnClickListener(null);
    llBackClickedView = null;
    llGoodsSearchClickedView.setOnClickListener(null);
    llGoodsSearchClickedView = null;
    llOverClickedView.setOnClickListener(null);
    llOverClickedView = null;
    llCheckClickedView.setOnClickListener(null);
    llCheckClickedView = null;
  }
}
