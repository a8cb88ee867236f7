/*
 * Connects ReplaceActivity's annotated view fields and its onClick handler to the views of an
 * inflated layout, and later undoes that connection. The constructor finds each view by id and
 * stores it in the matching activity field, and it fails when a view is missing or has the wrong
 * type. The confirm button and the back row get debouncing listeners that forward to
 * target.onClick. unbind sets the same fields to null, removes both listeners, and may be called
 * only once per binding.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

public class ReplaceActivity_ViewBinding implements Unbinder {
  /**
   * The target is set in the constructor and cleared by unbind, so null means this binding has
   * already been released.
   */
  private ReplaceActivity target;

  /**
   * These two views are kept only so unbind can remove the click listeners it attached.
   */
  private View btnOkView;
  private View llBackView;

  @UiThread
  public ReplaceActivity_ViewBinding(ReplaceActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceActivity_ViewBinding(final ReplaceActivity target, View source) {
    this.target = target;

    View view;
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.ivItemProduct = Utils.findRequiredViewAsType(source, R.id.iv_item_product, "field 'ivItemProduct'", RoundCornerImageView.class);
    target.tvItemProduct = Utils.findRequiredViewAsType(source, R.id.tv_item_product, "field 'tvItemProduct'", TextView.class);
    target.tvItemProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_item_product_weight, "field 'tvItemProductWeight'", TextView.class);
    target.tvItemProductCode = Utils.findRequiredViewAsType(source, R.id.tv_item_product_code, "field 'tvItemProductCode'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
    // The description names both the field and the method, and it is used in the error message if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener ignores clicks that come very close together, so a quick double tap
    // on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.etReplacePrice = Utils.findRequiredViewAsType(source, R.id.et_replace_price, "field 'etReplacePrice'", EditText.class);
    target.tvItemInvprice = Utils.findRequiredViewAsType(source, R.id.tv_item_invprice, "field 'tvItemInvprice'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceActivity target = this.target;
    // A second unbind call throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvItemMember = null;
    target.ivItemProduct = null;
    target.tvItemProduct = null;
    target.tvItemProductWeight = null;
    target.tvItemProductCode = null;
    target.tvSaleType = null;
    target.tvOrderNum = null;
    target.tvPayDate = null;
    target.btnOk = null;
    target.llBack = null;
    target.tvIntegral = null;
    target.llIntegral = null;
    target.etReplacePrice = null;
    target.tvItemInvprice = null;
    target.tvFirst = null;

    // Setting each listener to null drops the anonymous listener, which still holds a reference to
    // the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
