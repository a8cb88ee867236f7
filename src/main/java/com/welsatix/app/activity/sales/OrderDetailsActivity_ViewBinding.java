/*
 * Binds the order-details screen's views to fields of an OrderDetailsActivity and routes back-row
 * clicks to the activity's onClick method. The constructor looks up each view by id under a root
 * view and stores it in the matching activity field. unbind reverses this by clearing those fields
 * and the listener. Bind once per activity and call unbind at most once, since a second call
 * throws.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private OrderDetailsActivity target;

  /**
   * The back view is kept here as well as in the activity so that unbind can still remove its
   * click listener after the activity field is cleared.
   */
  private View llBackView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.ivItemProduct = Utils.findRequiredViewAsType(source, R.id.iv_item_product, "field 'ivItemProduct'", ImageView.class);
    target.tvItemProduct = Utils.findRequiredViewAsType(source, R.id.tv_item_product, "field 'tvItemProduct'", TextView.class);
    target.tvItemProductCode = Utils.findRequiredViewAsType(source, R.id.tv_item_product_code, "field 'tvItemProductCode'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", TextView.class);
    target.btnAlter = Utils.findRequiredViewAsType(source, R.id.btn_alter, "field 'btnAlter'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.llDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
    target.llGramType = Utils.findRequiredViewAsType(source, R.id.ll_gram_type, "field 'llGramType'", LinearLayout.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    // The back view is fetched untyped first because it serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, then forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Nulling target before the fields makes a second call fail here rather than touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvItemName = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvItemMember = null;
    target.tvIntegral = null;
    target.llIntegral = null;
    target.ivItemProduct = null;
    target.tvItemProduct = null;
    target.tvItemProductCode = null;
    target.tvItemPrice = null;
    target.btnAlter = null;
    target.btnDelete = null;
    target.tvOrderNum = null;
    target.tvBuyTime = null;
    target.llDiscountCoupon = null;
    target.llGramType = null;
    target.btnOk = null;
    target.llBack = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
