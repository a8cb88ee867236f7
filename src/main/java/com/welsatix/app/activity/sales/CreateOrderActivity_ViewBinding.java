/*
 * Binds the views of a create-order screen to fields on its activity and connects six of them to
 * the activity's onClick. The constructor looks up each view by resource ID under a root view,
 * casts it to the field's widget type and stores it on the activity. Clickable views are also kept
 * here so their listeners can be removed later. unbind may be called only once; afterwards the
 * activity's view fields are null and the clickable views no longer call back into it.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private CreateOrderActivity target;

  /**
   * Clickable views are kept apart from the activity's fields because unbind nulls those fields
   * first and still needs these references to detach the listeners.
   */
  private View llBackView;
  private View tvDeleteView;
  private View llDiscountCouponView;
  private View llRemarkView;
  private View btnPayForView;
  private View llDateView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required-view lookups fail.
   */
  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view can be the lookup root as long as every ID below lies within it; the first ID not
   * found throws, and the fields after it stay unassigned.
   */
  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs its raw reference kept here as well as a cast
    // copy stored on the activity.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Every listener forwards to the same onClick method, so the activity has to tell the views
    // apart by the view it is handed; the debouncing wrapper drops repeat clicks that arrive
    // before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one step because they need no listener or saved
    // reference.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.llMemberInfo = Utils.findRequiredViewAsType(source, R.id.ll_member_info, "field 'llMemberInfo'", LinearLayout.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.etIntegral = Utils.findRequiredViewAsType(source, R.id.et_integral, "field 'etIntegral'", EditText.class);
    target.tvInt = Utils.findRequiredViewAsType(source, R.id.tv_int, "field 'tvInt'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon' and method 'onClick'");
    target.llDiscountCoupon = Utils.castView(view, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
    llDiscountCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onClick'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    llRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llGramType = Utils.findRequiredViewAsType(source, R.id.ll_gram_type, "field 'llGramType'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // If the layout has a different widget type for this ID, the cast fails with an exception
    // naming the field.
    view = Utils.findRequiredView(source, R.id.btn_pay_for, "field 'btnPayFor' and method 'onClick'");
    target.btnPayFor = Utils.castView(view, R.id.btn_pay_for, "field 'btnPayFor'", Button.class);
    btnPayForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUseMark = Utils.findRequiredViewAsType(source, R.id.tv_use_mark, "field 'tvUseMark'", TextView.class);
    target.tvDiscounting = Utils.findRequiredViewAsType(source, R.id.tv_discounting, "field 'tvDiscounting'", TextView.class);
    target.llUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'llUse'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The date row gets a click handler, while the date text view above is bound for display only.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses the constructor: detaches the activity, nulls every field the constructor set on it,
   * then clears the listeners and the kept clickable views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateOrderActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so an exception later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    target.llBack = null;
    target.tvDelete = null;
    target.tvFirst = null;
    target.tvItemName = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvItemMember = null;
    target.tvIntegral = null;
    target.llIntegral = null;
    target.llMemberInfo = null;
    target.rvProduct = null;
    target.etIntegral = null;
    target.tvInt = null;
    target.tvDiscountPrice = null;
    target.tvNum = null;
    target.llDiscountCoupon = null;
    target.llRemark = null;
    target.etRemark = null;
    target.llGramType = null;
    target.tvPrice = null;
    target.btnPayFor = null;
    target.tvUseMark = null;
    target.tvDiscounting = null;
    target.llUse = null;
    target.tvDate = null;
    target.llDate = null;

    // Removing the listener drops the anonymous listener that captured the activity, so the view
    // no longer holds a reference back to it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    llDiscountCouponView.setOnClickListener(null);
    llDiscountCouponView = null;
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
    btnPayForView.setOnClickListener(null);
    btnPayForView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
