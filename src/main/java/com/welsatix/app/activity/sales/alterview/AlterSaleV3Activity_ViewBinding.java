/*
 * Connects AlterSaleV3Activity's view fields to the views in its layout and wires their click
 * handling, then undoes both on request. The constructor looks up each view by resource id under a
 * root view, casts it to the field's declared type and writes it straight into the activity's
 * fields. Seven of the views also get a debounced click listener that forwards each click to the
 * activity's single onClick method, which must tell them apart by the clicked view. unbind may be
 * called only once; it nulls the fields and detaches the listeners.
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

/**
 * Holds the state unbind needs: the bound activity and the seven views that carry click listeners.
 */
public class AlterSaleV3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that to reject a
   * second call.
   */
  private AlterSaleV3Activity target;

  /**
   * Kept only so unbind can detach the click listeners; unbind nulls the activity's own fields
   * first, so these are the handles it still has to the clickable views.
   */
  private View llBackView;
  private View btnSubtractView;
  private View tvNumView;
  private View btnAddView;
  private View llRemarkView;
  private View btnAlterView;
  private View llSalesConditionView;

  @UiThread
  public AlterSaleV3Activity_ViewBinding(AlterSaleV3Activity target) {
    // Binds against the whole window, so every id below must be found somewhere under the
    // activity's decor view; call this only after the activity has set its content view, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root for views that live under some view other than the decor view. Lookups
   * run in a fixed order, and a missing id or a view of the wrong type stops binding there with an
   * exception, leaving earlier fields assigned and later ones unset.
   */
  @UiThread
  public AlterSaleV3Activity_ViewBinding(final AlterSaleV3Activity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first so the same View can be cast into the activity's
    // typed field and also kept here for unbind; the description string is used in the exception
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener routes taps into doClick and ignores further clicks until the main
    // thread re-enables it, so a fast double tap on one of these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not stored in this
    // class, so unbind only has to null the activity's field for them.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.llMemberInfo = Utils.findRequiredViewAsType(source, R.id.ll_member_info, "field 'llMemberInfo'", LinearLayout.class);
    // Cast to the app's RoundCornerImageView, so the element under this id must be that class or a
    // subclass, not a plain ImageView.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundCornerImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
    target.tvProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_product_weight, "field 'tvProductWeight'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llGoodInfo = Utils.findRequiredViewAsType(source, R.id.ll_good_info, "field 'llGoodInfo'", LinearLayout.class);
    target.etGramOtherPrice = Utils.findRequiredViewAsType(source, R.id.et_gram_other_price, "field 'etGramOtherPrice'", EditText.class);
    target.etGramOtherWage = Utils.findRequiredViewAsType(source, R.id.et_gram_other_wage, "field 'etGramOtherWage'", EditText.class);
    target.etGramOtherAllWage = Utils.findRequiredViewAsType(source, R.id.et_gram_other_all_wage, "field 'etGramOtherAllWage'", EditText.class);
    target.etAccessoriesWeight = Utils.findRequiredViewAsType(source, R.id.et_accessories_weight, "field 'etAccessoriesWeight'", EditText.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    target.etStoneOtherStornWage = Utils.findRequiredViewAsType(source, R.id.et_stone_other_storn_wage, "field 'etStoneOtherStornWage'", EditText.class);
    target.llStoneType = Utils.findRequiredViewAsType(source, R.id.ll_stone_type, "field 'llStoneType'", LinearLayout.class);
    target.llGramType = Utils.findRequiredViewAsType(source, R.id.ll_gram_type, "field 'llGramType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_subtract, "field 'btnSubtract' and method 'onClick'");
    target.btnSubtract = Utils.castView(view, R.id.btn_subtract, "field 'btnSubtract'", Button.class);
    btnSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Despite its prefix, tvNum is cast to EditText, so the layout element must be an EditText or
    // subclass; its taps reach onClick just like the buttons beside it.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClick'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", EditText.class);
    tvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBuyNum = Utils.findRequiredViewAsType(source, R.id.ll_buy_num, "field 'llBuyNum'", LinearLayout.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    target.etReducedPrice = Utils.findRequiredViewAsType(source, R.id.et_reduced_price, "field 'etReducedPrice'", EditText.class);
    target.llDiscoutValue = Utils.findRequiredViewAsType(source, R.id.ll_discout_value, "field 'llDiscoutValue'", LinearLayout.class);
    target.etFinalPrice = Utils.findRequiredViewAsType(source, R.id.et_final_price, "field 'etFinalPrice'", EditText.class);
    // Clicks are taken on the remark row llRemark as a whole, while etRemark below is bound as a
    // plain field with no listener.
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
    target.llPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
    // The alter button reports through the same onClick as every other clickable view here, so the
    // activity distinguishes it by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_alter, "field 'btnAlter' and method 'onClick'");
    target.btnAlter = Utils.castView(view, R.id.btn_alter, "field 'btnAlter'", Button.class);
    btnAlterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAccessoriesQty = Utils.findRequiredViewAsType(source, R.id.et_accessories_qty, "field 'etAccessoriesQty'", EditText.class);
    target.etBuyWeight = Utils.findRequiredViewAsType(source, R.id.et_buy_weight, "field 'etBuyWeight'", EditText.class);
    target.llBuyWeight = Utils.findRequiredViewAsType(source, R.id.ll_buy_weight, "field 'llBuyWeight'", LinearLayout.class);
    target.llQty = Utils.findRequiredViewAsType(source, R.id.ll_qty, "field 'llQty'", LinearLayout.class);
    target.tvStockQty = Utils.findRequiredViewAsType(source, R.id.tv_stock_qty, "field 'tvStockQty'", TextView.class);
    target.tvStockWeight = Utils.findRequiredViewAsType(source, R.id.tv_stock_weight, "field 'tvStockWeight'", TextView.class);
    target.tvSalesCondition = Utils.findRequiredViewAsType(source, R.id.tv_sales_condition, "field 'tvSalesCondition'", TextView.class);
    // Clicks are taken on llSalesCondition, not on tvSalesCondition, which was bound just above
    // without a listener.
    view = Utils.findRequiredView(source, R.id.ll_sales_condition, "field 'llSalesCondition' and method 'onClick'");
    target.llSalesCondition = Utils.castView(view, R.id.ll_sales_condition, "field 'llSalesCondition'", LinearLayout.class);
    llSalesConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.llPeiJian = Utils.findRequiredViewAsType(source, R.id.ll_pei_jian, "field 'llPeiJian'", LinearLayout.class);
    target.tvInvPrice = Utils.findRequiredViewAsType(source, R.id.tv_inv_price, "field 'tvInvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterSaleV3Activity target = this.target;
    // A repeated call finds target already null and throws instead of doing nothing, which makes a
    // double unbind visible to the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked as cleared before any field is touched, so the check above rejects every later call.
    this.target = null;

    // Every field assigned in the constructor is nulled here, clickable and plain alike; a binding
    // added to the constructor needs a matching line in this list.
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
    target.llGoodInfo = null;
    target.etGramOtherPrice = null;
    target.etGramOtherWage = null;
    target.etGramOtherAllWage = null;
    target.etAccessoriesWeight = null;
    target.llWeight = null;
    target.etStoneOtherStornWage = null;
    target.llStoneType = null;
    target.llGramType = null;
    target.btnSubtract = null;
    target.tvNum = null;
    target.btnAdd = null;
    target.llBuyNum = null;
    target.etDiscount = null;
    target.etReducedPrice = null;
    target.llDiscoutValue = null;
    target.etFinalPrice = null;
    target.llRemark = null;
    target.etRemark = null;
    target.llPayInfo = null;
    target.btnAlter = null;
    target.etAccessoriesQty = null;
    target.etBuyWeight = null;
    target.llBuyWeight = null;
    target.llQty = null;
    target.tvStockQty = null;
    target.tvStockWeight = null;
    target.tvSalesCondition = null;
    target.llSalesCondition = null;
    target.tvShow = null;
    target.llPeiJian = null;
    target.tvInvPrice = null;

    // Listeners are removed through the views stored in this class because the activity's fields
    // were just nulled; dropping each listener also drops that view's reference to the activity
    // through the listener.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSubtractView.setOnClickListener(null);
    btnSubtractView = null;
    tvNumView.setOnClickListener(null);
    tvNumView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
    btnAlterView.setOnClickListener(null);
    btnAlterView = null;
    llSalesConditionView.setOnClickListener(null);
    llSalesConditionView = null;
  }
}
