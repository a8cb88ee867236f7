/*
 * Binds the views of an extended create-order screen to fields on its activity, including a
 * payment-way row, a dj row and an inventory switch. Eight clickable rows and buttons all forward
 * to the activity's single onClick, and those views are also kept here. The constructor fills the
 * activity's fields by resource ID lookups and casts under a root view. unbind reverses that once:
 * it nulls the fields, removes the listeners and drops the kept views. A second call throws.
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
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class CreateOrderV1Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it, and that null is what makes a repeated unbind throw.
   */
  private CreateOrderV1Activity target;

  /**
   * Raw references to the eight clickable views, needed because unbind clears the activity's
   * fields before it removes the listeners.
   */
  private View llBackView;
  private View tvDeleteView;
  private View llDiscountCouponView;
  private View llRemarkView;
  private View btnPayForView;
  private View llDateView;
  private View llWayView;
  private View llDjView;

  /**
   * Looks up views under the window's decor view, so it only succeeds once the activity's layout
   * has been set.
   */
  @UiThread
  public CreateOrderV1Activity_ViewBinding(CreateOrderV1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns fields in declaration order; a missing or wrongly typed view stops binding with an
   * exception, leaving the fields after it unassigned.
   */
  @UiThread
  public CreateOrderV1Activity_ViewBinding(final CreateOrderV1Activity target, View source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same steps: find it, store the cast view on the
    // activity, keep the raw view here and attach a listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // All eight listeners call the same onClick, so the activity has to branch on the clicked
    // view; repeat clicks are dropped until the debouncer re-enables.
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
    // Views that are only displayed or read are found and cast in one step, with no reference kept
    // here.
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
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The way and dj rows each pair a display-only text view with a clickable row that goes to the
    // shared onClick handler.
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_way, "field 'llWay' and method 'onClick'");
    target.llWay = Utils.castView(view, R.id.ll_way, "field 'llWay'", LinearLayout.class);
    llWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tvDj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dj, "field 'llDj' and method 'onClick'");
    target.llDj = Utils.castView(view, R.id.ll_dj, "field 'llDj'", LinearLayout.class);
    llDjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The Switch is bound only as a field and gets no listener here, so any handling of its toggle
    // has to be set up by the activity itself.
    target.switchInventory = Utils.findRequiredViewAsType(source, R.id.switch_inventory, "field 'switchInventory'", Switch.class);
  }

  /**
   * Undoes the constructor in three stages: detach the activity, null all its bound fields, then
   * remove the listeners and clear the kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateOrderV1Activity target = this.target;
    // Throws on a repeated call instead of returning quietly, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing, so even if a later step fails, the next call sees the
    // binding as already cleared.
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
    // These fields exist only on this screen's activity and are cleared with the rest, so the
    // activity keeps no views after unbinding.
    target.tvWay = null;
    target.llWay = null;
    target.tvDj = null;
    target.llDj = null;
    target.switchInventory = null;

    // Each listener captured the activity; setting it to null removes that reference from the view
    // before the kept reference is dropped.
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
    // The way and dj rows are detached last, in the same order as the constructor bound them; each
    // kept view is used once here and then cleared.
    llWayView.setOnClickListener(null);
    llWayView = null;
    llDjView.setOnClickListener(null);
    llDjView = null;
  }
}
