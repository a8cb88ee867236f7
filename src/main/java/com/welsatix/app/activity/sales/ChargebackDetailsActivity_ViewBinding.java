/*
 * Binds a ChargebackDetailsActivity to its layout by id. The constructor fills the activity's view
 * fields and wires the back row, tvMore and the two buttons to the activity's onClick through
 * debounced listeners. unbind nulls those fields and detaches the listeners. A missing or wrongly
 * typed view id throws during construction.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds the views of ChargebackDetailsActivity by id and sends the bound clicks to its click method.
 */
public class ChargebackDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to reject a second call.
   */
  private ChargebackDetailsActivity target;

  /**
   * The four views that receive listeners, held so unbind can remove them; each is the same object
   * as the matching activity field.
   */
  private View llBackClickView;
  private View tvMoreClickView;
  private View btnChargeBackClickView;
  private View btnRefundClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public ChargebackDetailsActivity_ViewBinding(ChargebackDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargebackDetailsActivity_ViewBinding(final ChargebackDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_back is absent, and castView throws if it is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The shared debounce gate means a quick second tap on any bound view is ignored until the
    // main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The customer and order fields are plain lookups with no listeners, so this class never
    // routes clicks from them.
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvMasterRemark = Utils.findRequiredViewAsType(source, R.id.tv_master_remark, "field 'tvMasterRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    // Both buttons reach the same onClick as the back row and tvMore, so the activity must branch
    // on the view id.
    view = Utils.findRequiredView(source, R.id.btn_charge_back, "field 'btnChargeBack' and method 'onClick'");
    target.btnChargeBack = Utils.castView(view, R.id.btn_charge_back, "field 'btnChargeBack'", Button.class);
    btnChargeBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onClick'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    btnRefundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are required even though nothing here reads them, so they must exist in every
    // layout this binding is used with.
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.llDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
    target.llGramType = Utils.findRequiredViewAsType(source, R.id.ll_gram_type, "field 'llGramType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing it. The copy is then used to null each activity
    // field, and a repeat call fails on the null check.
    ChargebackDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivSex = null;
    target.tvFirst = null;
    target.tvItemName = null;
    target.tvItemMember = null;
    target.tvPhone = null;
    target.tvBuyTime = null;
    target.tvMasterRemark = null;
    target.tvMore = null;
    target.rvProduct = null;
    target.tvOrderNum = null;
    target.btnChargeBack = null;
    target.btnRefund = null;
    target.llIntegral = null;
    target.tvIntegral = null;
    target.llDiscountCoupon = null;
    target.llGramType = null;

    // Detaching the listeners removes the views' references to the activity through the captured
    // target.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvMoreClickView.setOnClickListener(null);
    tvMoreClickView = null;
    btnChargeBackClickView.setOnClickListener(null);
    btnChargeBackClickView = null;
    btnRefundClickView.setOnClickListener(null);
    btnRefundClickView = null;
  }
}
