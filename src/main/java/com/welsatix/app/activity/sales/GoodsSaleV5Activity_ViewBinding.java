/*
 * Connects the GoodsSaleV5Activity to the widgets of its inflated layout using Butter Knife. The
 * constructor finds each required view by resource id, casts it to the declared widget type and
 * stores it in a field of the activity. For sixteen of those views it also installs a debouncing
 * click listener that forwards to the activity's single onClick(View) handler, and it keeps each
 * such view in a field of its own. unbind() undoes all of this: it clears the activity's widget
 * fields and detaches every listener, so the binding must be built once and unbound at most once.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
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
 * Implements Butter Knife's Unbinder so the activity can hold this object and release its views
 * through unbind() when it is torn down.
 */
public class GoodsSaleV5Activity_ViewBinding implements Unbinder {
  /**
   * Bound activity, non-null from construction until unbind(); unbind() uses a null here to detect
   * a second call.
   */
  private GoodsSaleV5Activity target;

  /**
   * Each view that has a listener is kept here, separately from the activity's field, so unbind()
   * can still reach it to remove its listener after the activity fields have been nulled.
   */
  private View llBackClick;

  private View tvNewClick;

  private View tvMemberClick;

  private View ivAddMemberClick;

  private View llGoodsSearchClick;

  private View btnSubtractClick;

  private View tvNumClick;

  private View btnAddClick;

  private View llRemarkClick;

  private View llCarClick;

  private View llHistoryClick;

  private View btnAddCarClick;

  private View btnCreateOrderClick;

  private View fabAddClick;

  private View llRemarkYouHuiClick;

  private View llSalesConditionClick;

  @UiThread
  public GoodsSaleV5Activity_ViewBinding(GoodsSaleV5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSaleV5Activity_ViewBinding(final GoodsSaleV5Activity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field and a listener, between the
    // lookup and the listener registration.
    View view;
    // Butter Knife throws an exception if ll_back is absent from the layout; the quoted text names
    // the field and method so the error message identifies which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // The cast is checked against LinearLayout, so a layout that declares ll_back as another
    // widget type fails here rather than later in the activity.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before its re-enable has
    // run on the main thread, so a fast double tap reaches onClick once; the activity tells the
    // buttons apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every listener below forwards to the same target.onClick, so adding a click target only
    // needs a new case in the activity's handler keyed on the view id.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onClick'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    tvMemberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_member, "field 'ivAddMember' and method 'onClick'");
    target.ivAddMember = Utils.castView(view, R.id.iv_add_member, "field 'ivAddMember'", ImageView.class);
    ivAddMemberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get a field but no listener; findRequiredViewAsType combines the lookup and the
    // checked cast in a single call.
    target.llMemberSearch = Utils.findRequiredViewAsType(source, R.id.ll_member_search, "field 'llMemberSearch'", LinearLayout.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.llMemberInfo = Utils.findRequiredViewAsType(source, R.id.ll_member_info, "field 'llMemberInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_search, "field 'llGoodsSearch' and method 'onClick'");
    target.llGoodsSearch = Utils.castView(view, R.id.ll_goods_search, "field 'llGoodsSearch'", LinearLayout.class);
    llGoodsSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout must declare iv_product as RoundCornerImageView or a subclass of it, or the
    // checked cast throws.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundCornerImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_product_weight, "field 'tvProductWeight'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.llGoodInfo = Utils.findRequiredViewAsType(source, R.id.ll_good_info, "field 'llGoodInfo'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The subtract and add buttons on either side of tv_num both route to onClick, which can then
    // change the quantity shown in tvNum.
    view = Utils.findRequiredView(source, R.id.btn_subtract, "field 'btnSubtract' and method 'onClick'");
    target.btnSubtract = Utils.castView(view, R.id.btn_subtract, "field 'btnSubtract'", Button.class);
    btnSubtractClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClick'");
    // tvNum is bound as an EditText yet also receives a click listener, so taps on the quantity
    // field reach onClick as well as focusing the field for editing.
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", EditText.class);
    tvNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The buy-quantity row and the weight, wage, stone, discount and final-price inputs below are
    // plain field bindings; the activity reads and writes them directly.
    target.llBuyNum = Utils.findRequiredViewAsType(source, R.id.ll_buy_num, "field 'llBuyNum'", LinearLayout.class);
    target.etGramOtherPrice = Utils.findRequiredViewAsType(source, R.id.et_gram_other_price, "field 'etGramOtherPrice'", EditText.class);
    target.etGramOtherWage = Utils.findRequiredViewAsType(source, R.id.et_gram_other_wage, "field 'etGramOtherWage'", EditText.class);
    target.etGramOtherAllWage = Utils.findRequiredViewAsType(source, R.id.et_gram_other_all_wage, "field 'etGramOtherAllWage'", EditText.class);
    target.etAccessoriesWeight = Utils.findRequiredViewAsType(source, R.id.et_accessories_weight, "field 'etAccessoriesWeight'", EditText.class);
    target.llGramType = Utils.findRequiredViewAsType(source, R.id.ll_gram_type, "field 'llGramType'", LinearLayout.class);
    target.etStoneOtherStornWage = Utils.findRequiredViewAsType(source, R.id.et_stone_other_storn_wage, "field 'etStoneOtherStornWage'", EditText.class);
    target.llStoneType = Utils.findRequiredViewAsType(source, R.id.ll_stone_type, "field 'llStoneType'", LinearLayout.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    target.etReducedPrice = Utils.findRequiredViewAsType(source, R.id.et_reduced_price, "field 'etReducedPrice'", EditText.class);
    target.llDiscoutValue = Utils.findRequiredViewAsType(source, R.id.ll_discout_value, "field 'llDiscoutValue'", LinearLayout.class);
    target.etFinalPrice = Utils.findRequiredViewAsType(source, R.id.et_final_price, "field 'etFinalPrice'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onClick'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    llRemarkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
    // The ll_car, ll_history, btn_add_car and btn_create_order bindings that follow all share the
    // same find, cast, store and listen sequence.
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onClick'");
    target.llCar = Utils.castView(view, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    llCarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onClick'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    llHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onClick'");
    target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
    btnAddCarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_order, "field 'btnCreateOrder' and method 'onClick'");
    target.btnCreateOrder = Utils.castView(view, R.id.btn_create_order, "field 'btnCreateOrder'", Button.class);
    btnCreateOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'onClick'");
    // FloatingActionButton comes from the Android design support library, so fab_add in the layout
    // must use that class for the checked cast to pass.
    target.fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    fabAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.etYouHui = Utils.findRequiredViewAsType(source, R.id.et_you_hui, "field 'etYouHui'", EditText.class);
    // ll_remark_you_hui is clickable, while et_remark_you_hui just below is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_remark_you_hui, "field 'llRemarkYouHui' and method 'onClick'");
    target.llRemarkYouHui = Utils.castView(view, R.id.ll_remark_you_hui, "field 'llRemarkYouHui'", LinearLayout.class);
    llRemarkYouHuiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRemarkYouHui = Utils.findRequiredViewAsType(source, R.id.et_remark_you_hui, "field 'etRemarkYouHui'", EditText.class);
    target.llYouHui = Utils.findRequiredViewAsType(source, R.id.ll_you_hui, "field 'llYouHui'", LinearLayout.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.etAccessoriesQty = Utils.findRequiredViewAsType(source, R.id.et_accessories_qty, "field 'etAccessoriesQty'", EditText.class);
    target.etBuyWeight = Utils.findRequiredViewAsType(source, R.id.et_buy_weight, "field 'etBuyWeight'", EditText.class);
    target.llBuyWeight = Utils.findRequiredViewAsType(source, R.id.ll_buy_weight, "field 'llBuyWeight'", LinearLayout.class);
    target.tvStockQty = Utils.findRequiredViewAsType(source, R.id.tv_stock_qty, "field 'tvStockQty'", TextView.class);
    target.tvStockWeight = Utils.findRequiredViewAsType(source, R.id.tv_stock_weight, "field 'tvStockWeight'", TextView.class);
    // The last clickable view; the bindings after it are plain fields.
    view = Utils.findRequiredView(source, R.id.ll_sales_condition, "field 'llSalesCondition' and method 'onClick'");
    target.llSalesCondition = Utils.castView(view, R.id.ll_sales_condition, "field 'llSalesCondition'", LinearLayout.class);
    llSalesConditionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout must contain each of these ids, because findRequiredViewAsType throws when a view
    // is missing rather than leaving the field null.
    target.tvSalesCondition = Utils.findRequiredViewAsType(source, R.id.tv_sales_condition, "field 'tvSalesCondition'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvInvPrice = Utils.findRequiredViewAsType(source, R.id.tv_inv_price, "field 'tvInvPrice'", TextView.class);
    target.llPeiJian = Utils.findRequiredViewAsType(source, R.id.ll_pei_jian, "field 'llPeiJian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the field can be cleared before the activity's view
    // fields are nulled.
    GoodsSaleV5Activity target = this.target;
    // A second unbind() finds target already null and throws instead of silently repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent even if a later step throws.
    this.target = null;

    // Nulling every widget field drops the activity's references to the view hierarchy; activity
    // code that touches these fields after unbind() will get a NullPointerException.
    target.llBack = null;
    target.tvNew = null;
    target.tvMember = null;
    target.ivAddMember = null;
    target.llMemberSearch = null;
    target.tvItemName = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvItemMember = null;
    target.tvIntegral = null;
    target.llIntegral = null;
    target.llMemberInfo = null;
    target.llGoodsSearch = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvProductWeight = null;
    target.tvBarCode = null;
    target.tvSaleType = null;
    target.llGoodInfo = null;
    target.tvPrice = null;
    target.btnSubtract = null;
    target.tvNum = null;
    target.btnAdd = null;
    target.llBuyNum = null;
    target.etGramOtherPrice = null;
    target.etGramOtherWage = null;
    target.etGramOtherAllWage = null;
    target.etAccessoriesWeight = null;
    target.llGramType = null;
    target.etStoneOtherStornWage = null;
    target.llStoneType = null;
    target.etDiscount = null;
    target.etReducedPrice = null;
    target.llDiscoutValue = null;
    target.etFinalPrice = null;
    target.etRemark = null;
    target.llRemark = null;
    target.llPayInfo = null;
    target.llCar = null;
    target.llHistory = null;
    target.btnAddCar = null;
    target.btnCreateOrder = null;
    target.fabAdd = null;
    target.tvFirst = null;
    target.etYouHui = null;
    target.llRemarkYouHui = null;
    target.etRemarkYouHui = null;
    target.llYouHui = null;
    target.tvSort = null;
    target.etAccessoriesQty = null;
    target.etBuyWeight = null;
    target.llBuyWeight = null;
    target.tvStockQty = null;
    target.tvStockWeight = null;
    target.llSalesCondition = null;
    target.tvSalesCondition = null;
    target.tvShow = null;
    target.tvInvPrice = null;
    target.llPeiJian = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable; the constructor assigned all sixteen click fields, so none is null here
    // on a first unbind().
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvNewClick.setOnClickListener(null);
    tvNewClick = null;
    tvMemberClick.setOnClickListener(null);
    tvMemberClick = null;
    ivAddMemberClick.setOnClickListener(null);
    ivAddMemberClick = null;
    llGoodsSearchClick.setOnClickListener(null);
    llGoodsSearchClick = null;
    btnSubtractClick.setOnClickListener(null);
    btnSubtractClick = null;
    tvNumClick.setOnClickListener(null);
    tvNumClick = null;
    btnAddClick.setOnClickListener(null);
    btnAddClick = null;
    llRemarkClick.setOnClickListener(null);
    llRemarkClick = null;
    llCarClick.setOnClickListener(null);
    llCarClick = null;
    llHistoryClick.setOnClickListener(null);
    llHistoryClick = null;
    btnAddCarClick.setOnClickListener(null);
    btnAddCarClick = null;
    btnCreateOrderClick.setOnClickListener(null);
    btnCreateOrderClick = null;
    fabAddClick.setOnClickListener(null);
    fabAddClick = null;
    llRemarkYouHuiClick.setOnClickListener(null);
    llRemarkYouHuiClick = null;
    // The last listener is detached and its view reference dropped, which leaves this binding
    // holding no references to the activity or its views.
    llSalesConditionClick.setOnClickListener(null);
    llSalesConditionClick = null;
  }
}
