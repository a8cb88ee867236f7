/*
 * Connects AlterDiscountsActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it in the
 * activity. It also gives the three clickable views debouncing listeners that forward to the
 * activity's onClick. unbind reverses all of this by clearing every field and removing those
 * listeners, and it can run only once per binding.
 */
package com.welsatix.app.activity.sales.alterview;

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

public class AlterDiscountsActivity_ViewBinding implements Unbinder {
  private AlterDiscountsActivity target;

  /**
   * Kept only so unbind can detach the listeners from the same three views.
   */
  private View viewLlBack;
  private View viewLlRemarkYouHui;
  private View viewBtnAlter;

  @UiThread
  public AlterDiscountsActivity_ViewBinding(AlterDiscountsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterDiscountsActivity_ViewBinding(final AlterDiscountsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string is used
    // only in that exception's message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then passes the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in a single step.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.llMemberInfo = Utils.findRequiredViewAsType(source, R.id.ll_member_info, "field 'llMemberInfo'", LinearLayout.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundCornerImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
    target.tvProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_product_weight, "field 'tvProductWeight'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etYouHui = Utils.findRequiredViewAsType(source, R.id.et_you_hui, "field 'etYouHui'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_remark_you_hui, "field 'llRemarkYouHui' and method 'onClick'");
    target.llRemarkYouHui = Utils.castView(view, R.id.ll_remark_you_hui, "field 'llRemarkYouHui'", LinearLayout.class);
    viewLlRemarkYouHui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemarkYouHui = Utils.findRequiredViewAsType(source, R.id.et_remark_you_hui, "field 'etRemarkYouHui'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_alter, "field 'btnAlter' and method 'onClick'");
    target.btnAlter = Utils.castView(view, R.id.btn_alter, "field 'btnAlter'", Button.class);
    viewBtnAlter = view;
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
    AlterDiscountsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released even while the activity object is still
    // referenced.
    target.llBack = null;
    target.tvFirst = null;
    target.tvItemName = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvItemMember = null;
    target.tvIntegral = null;
    target.llIntegral = null;
    target.llMemberInfo = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvBarCode = null;
    target.tvProductWeight = null;
    target.tvSaleType = null;
    target.tvPrice = null;
    target.etYouHui = null;
    target.llRemarkYouHui = null;
    target.etRemarkYouHui = null;
    target.btnAlter = null;

    // Listeners are removed through the saved references because the matching activity fields were
    // just set to null.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlRemarkYouHui.setOnClickListener(null);
    viewLlRemarkYouHui = null;
    viewBtnAlter.setOnClickListener(null);
    viewBtnAlter = null;
  }
}
