/*
 * Looks up the order-confirmation screen's views by id in a given root and stores each in the
 * matching field of CreateOrderV2Activity. Eight of them (the back row, the pay button and the
 * deposit, remark, date, delete, way and coupon views) also get debounced listeners that send taps
 * to the activity's one onClick(View). The constructor must run after the layout exists, because a
 * missing id or a view of the wrong class throws before binding ends. unbind() undoes the work
 * once: it drops the target, nulls every bound field, then detaches the eight listeners.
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

/**
 * Binds the views of CreateOrderV2Activity by id and sends the bound clicks to its click method.
 */
public class CreateOrderV2Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets this to null, and that null is how a second unbind()
   * call is detected.
   */
  private CreateOrderV2Activity target;

  /**
   * Views that received a click listener. They are kept apart from the activity's fields because
   * unbind() nulls those fields first and still needs these views to remove the listeners.
   */
  private View llBackClickView;
  private View btnPayForClickView;
  private View llDjClickView;
  private View llRemarkClickView;
  private View llDateClickView;
  private View tvDeleteClickView;
  private View llWayClickView;
  private View llDiscountCouponClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. setContentView must already have run, or the first lookup throws.
   */
  @UiThread
  public CreateOrderV2Activity_ViewBinding(CreateOrderV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. target is final because each anonymous listener captures
   * it, so the views keep the activity reachable until unbind() removes the listeners.
   */
  @UiThread
  public CreateOrderV2Activity_ViewBinding(final CreateOrderV2Activity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener. It is found once as a plain
    // View, cast for the field, and kept for listener removal.
    View view;
    // The description string only feeds the exception message raised when the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The debounce drops a tap on any debounced view while the re-enable posted by the last
    // accepted tap is still pending. A quick double tap on back therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so onClick must tell the taps apart by the id
        // of p0.
        target.onClick(p0);
      }
    });
    // Views with no listener use the single-call lookup, which finds the view and checks its class
    // in one step.
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    // The pay button takes the same find, cast, keep and listen route as the back row, and its
    // taps reach onClick with id R.id.btn_pay_for.
    view = Utils.findRequiredView(source, R.id.btn_pay_for, "field 'btnPayFor' and method 'onClick'");
    target.btnPayFor = Utils.castView(view, R.id.btn_pay_for, "field 'btnPayFor'", Button.class);
    btnPayForClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tvDj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dj, "field 'llDj' and method 'onClick'");
    target.llDj = Utils.castView(view, R.id.ll_dj, "field 'llDj'", LinearLayout.class);
    llDjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    // etRemark is bound as an EditText with no listener. The separate llRemark row is the view
    // that takes taps.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onClick'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    llRemarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUseMark = Utils.findRequiredViewAsType(source, R.id.tv_use_mark, "field 'tvUseMark'", TextView.class);
    target.tvDiscounting = Utils.findRequiredViewAsType(source, R.id.tv_discounting, "field 'tvDiscounting'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInt = Utils.findRequiredViewAsType(source, R.id.tv_int, "field 'tvInt'", TextView.class);
    target.llUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'llUse'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // tvDelete is a TextView, but it still gets a listener, so the text acts as a button through
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGramType = Utils.findRequiredViewAsType(source, R.id.ll_gram_type, "field 'llGramType'", LinearLayout.class);
    target.llMemberInfo = Utils.findRequiredViewAsType(source, R.id.ll_member_info, "field 'llMemberInfo'", LinearLayout.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_way, "field 'llWay' and method 'onClick'");
    target.llWay = Utils.castView(view, R.id.ll_way, "field 'llWay'", LinearLayout.class);
    llWayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached to either switch here, so toggling them is not reported through
    // onClick.
    target.switchInventory = Utils.findRequiredViewAsType(source, R.id.switch_inventory, "field 'switchInventory'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon' and method 'onClick'");
    target.llDiscountCoupon = Utils.castView(view, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
    llDiscountCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchSend = Utils.findRequiredViewAsType(source, R.id.switch_send, "field 'switchSend'", Switch.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    // This is the last lookup. If any earlier id was missing, the constructor has already thrown
    // and the activity holds only the fields set before that point.
    target.etIntegral = Utils.findRequiredViewAsType(source, R.id.et_integral, "field 'etIntegral'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field before any other work makes a second call
    // see null and throw, instead of clearing the views twice.
    CreateOrderV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the view tree through them. Activity
    // code that runs after unbind() finds null here.
    target.llBack = null;
    target.tvItemMember = null;
    target.rvProduct = null;
    target.btnPayFor = null;
    target.tvDj = null;
    target.llDj = null;
    target.tvDiscountPrice = null;
    target.etRemark = null;
    target.llRemark = null;
    target.tvPhone = null;
    target.tvUseMark = null;
    target.tvDiscounting = null;
    target.tvFirst = null;
    target.tvItemName = null;
    target.ivSex = null;
    target.llDate = null;
    target.tvPrice = null;
    target.tvInt = null;
    target.llUse = null;
    target.tvDate = null;
    target.tvDelete = null;
    target.llGramType = null;
    target.llMemberInfo = null;
    target.tvWay = null;
    target.llWay = null;
    target.switchInventory = null;
    target.llDiscountCoupon = null;
    target.switchSend = null;
    target.tvNum = null;
    target.tvIntegral = null;
    target.llIntegral = null;
    target.etIntegral = null;

    // Each listener captured the activity, so removing it stops a surviving view from keeping the
    // activity reachable. None of these is null here, because the constructor either set all eight
    // or threw.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    btnPayForClickView.setOnClickListener(null);
    btnPayForClickView = null;
    llDjClickView.setOnClickListener(null);
    llDjClickView = null;
    llRemarkClickView.setOnClickListener(null);
    llRemarkClickView = null;
    llDateClickView.setOnClickListener(null);
    llDateClickView = null;
    tvDeleteClickView.setOnClickListener(null);
    tvDeleteClickView = null;
    llWayClickView.setOnClickListener(null);
    llWayClickView = null;
    llDiscountCouponClickView.setOnClickListener(null);
    llDiscountCouponClickView = null;
  }
}
