/*
 * Looks up the goods-sale screen's views by id in a root view and stores each in the matching
 * field of GoodsSaleV7Activity. These include member, product, barcode, stock, sales-condition,
 * price, wage, discount, accessory and buy-weight views. Sixteen of them also get a debounced
 * listener whose taps all go to the activity's one onClick(View), which must pick the action from
 * the view id. The constructor must run after the content view is set, because a missing id or a
 * view of an unexpected class throws before binding finishes. unbind() is the single teardown: it
 * clears the target, nulls every bound field, removes the sixteen listeners, and throws if called
 * a second time.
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
 * Binds the views of GoodsSaleV7Activity by id and sends the bound clicks to its click method.
 */
public class GoodsSaleV7Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind(). A null value means the binding was
   * already cleared.
   */
  private GoodsSaleV7Activity target;

  /**
   * Views that got a click listener. They are kept here because unbind() nulls the activity's
   * fields before it removes the listeners and needs another path to these views.
   */
  private View llBackClickView;
  private View btnSubtractClickView;
  private View btnAddClickView;
  private View btnAddCarClickView;
  private View tvNumClickView;
  private View tvMemberClickView;
  private View llCarClickView;
  private View llGoodsSearchClickView;
  private View btnCreateOrderClickView;
  private View ivAddMemberClickView;
  private View fabAddClickView;
  private View llRemarkClickView;
  private View llSalesConditionClickView;
  private View llRemarkYouHuiClickView;
  private View tvNewClickView;
  private View llHistoryClickView;

  /**
   * Searches the window's decor view, so any view in the activity's window can be found. It must
   * run after setContentView, or the first lookup throws.
   */
  @UiThread
  public GoodsSaleV7Activity_ViewBinding(GoodsSaleV7Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it. Until unbind(), those
   * listeners keep the activity reachable from its views.
   */
  @UiThread
  public GoodsSaleV7Activity_ViewBinding(final GoodsSaleV7Activity target, View source) {
    this.target = target;

    // Reused for every clickable lookup. Each value is copied into its own ...ClickView field
    // before the next lookup overwrites it.
    View view;
    // The quoted description names the field and method only in the exception raised when
    // R.id.ll_back is missing or has the wrong class.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The debounce drops a tap on any debounced view while the re-enable posted by the last
    // accepted tap is still pending. A quick double tap on back therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. onClick chooses the action from its id, since all sixteen
        // listeners call the same method.
        target.onClick(p0);
      }
    });
    // The minus and plus buttons both report to onClick, so any change to the quantity on these
    // taps comes from that method, told apart by R.id.btn_subtract and R.id.btn_add.
    view = Utils.findRequiredView(source, R.id.btn_subtract, "field 'btnSubtract' and method 'onClick'");
    target.btnSubtract = Utils.castView(view, R.id.btn_subtract, "field 'btnSubtract'", Button.class);
    btnSubtractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-to-cart button also goes through the shared onClick and is debounced like the
    // others.
    view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onClick'");
    target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
    btnAddCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClick'");
    // tvNum is cast to EditText, so the layout view at R.id.tv_num must be an EditText or a
    // subclass of it. Taps on it are also routed to onClick.
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", EditText.class);
    tvNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onClick'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    tvMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onClick'");
    target.llCar = Utils.castView(view, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    llCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener use the single-call lookup, which finds the view and checks its class
    // together.
    target.llGoodInfo = Utils.findRequiredViewAsType(source, R.id.ll_good_info, "field 'llGoodInfo'", LinearLayout.class);
    target.llBuyNum = Utils.findRequiredViewAsType(source, R.id.ll_buy_num, "field 'llBuyNum'", LinearLayout.class);
    target.llMemberSearch = Utils.findRequiredViewAsType(source, R.id.ll_member_search, "field 'llMemberSearch'", LinearLayout.class);
    target.llMemberInfo = Utils.findRequiredViewAsType(source, R.id.ll_member_info, "field 'llMemberInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_search, "field 'llGoodsSearch' and method 'onClick'");
    target.llGoodsSearch = Utils.castView(view, R.id.ll_goods_search, "field 'llGoodsSearch'", LinearLayout.class);
    llGoodsSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view at R.id.iv_product must be a RoundCornerImageView or a subclass of it, or the class
    // check throws.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundCornerImageView.class);
    target.tvProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_product_weight, "field 'tvProductWeight'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
    // The barcode views get no listener and are only filled by the activity.
    target.tvGovBarCode = Utils.findRequiredViewAsType(source, R.id.tv_gov_bar_code, "field 'tvGovBarCode'", TextView.class);
    target.tvOldBarCode = Utils.findRequiredViewAsType(source, R.id.tv_old_bar_code, "field 'tvOldBarCode'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    // Stock quantity, stock weight, sales condition and the two price views get no listener.
    target.tvStockQty = Utils.findRequiredViewAsType(source, R.id.tv_stock_qty, "field 'tvStockQty'", TextView.class);
    target.tvStockWeight = Utils.findRequiredViewAsType(source, R.id.tv_stock_weight, "field 'tvStockWeight'", TextView.class);
    target.tvSalesCondition = Utils.findRequiredViewAsType(source, R.id.tv_sales_condition, "field 'tvSalesCondition'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInvPrice = Utils.findRequiredViewAsType(source, R.id.tv_inv_price, "field 'tvInvPrice'", TextView.class);
    // The create-order button is debounced like the others, so a double tap triggers onClick once.
    view = Utils.findRequiredView(source, R.id.btn_create_order, "field 'btnCreateOrder' and method 'onClick'");
    target.btnCreateOrder = Utils.castView(view, R.id.btn_create_order, "field 'btnCreateOrder'", Button.class);
    btnCreateOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_member, "field 'ivAddMember' and method 'onClick'");
    target.ivAddMember = Utils.castView(view, R.id.iv_add_member, "field 'ivAddMember'", ImageView.class);
    ivAddMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'onClick'");
    // fabAdd must be a design-library FloatingActionButton, or a subclass of it, for the cast to
    // pass.
    target.fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    fabAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The remark row takes the tap, while etRemark, bound right after it, gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onClick'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    llRemarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The stone, pay-info, gram, discount and final-price views bound here get no listener, so
    // edits to them are not reported through onClick.
    target.llStoneType = Utils.findRequiredViewAsType(source, R.id.ll_stone_type, "field 'llStoneType'", LinearLayout.class);
    target.etStoneOtherStornWage = Utils.findRequiredViewAsType(source, R.id.et_stone_other_storn_wage, "field 'etStoneOtherStornWage'", EditText.class);
    target.llPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
    target.llGramType = Utils.findRequiredViewAsType(source, R.id.ll_gram_type, "field 'llGramType'", LinearLayout.class);
    target.etGramOtherAllWage = Utils.findRequiredViewAsType(source, R.id.et_gram_other_all_wage, "field 'etGramOtherAllWage'", EditText.class);
    target.etGramOtherWage = Utils.findRequiredViewAsType(source, R.id.et_gram_other_wage, "field 'etGramOtherWage'", EditText.class);
    target.etGramOtherPrice = Utils.findRequiredViewAsType(source, R.id.et_gram_other_price, "field 'etGramOtherPrice'", EditText.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    target.etReducedPrice = Utils.findRequiredViewAsType(source, R.id.et_reduced_price, "field 'etReducedPrice'", EditText.class);
    target.etFinalPrice = Utils.findRequiredViewAsType(source, R.id.et_final_price, "field 'etFinalPrice'", EditText.class);
    // The sales-condition row is clickable, while tvSalesCondition, bound earlier, only shows
    // text.
    view = Utils.findRequiredView(source, R.id.ll_sales_condition, "field 'llSalesCondition' and method 'onClick'");
    target.llSalesCondition = Utils.castView(view, R.id.ll_sales_condition, "field 'llSalesCondition'", LinearLayout.class);
    llSalesConditionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llYouHui and etYouHui get no listener, but the llRemarkYouHui row bound between them does,
    // so its taps reach onClick.
    target.llYouHui = Utils.findRequiredViewAsType(source, R.id.ll_you_hui, "field 'llYouHui'", LinearLayout.class);
    target.etRemarkYouHui = Utils.findRequiredViewAsType(source, R.id.et_remark_you_hui, "field 'etRemarkYouHui'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_remark_you_hui, "field 'llRemarkYouHui' and method 'onClick'");
    target.llRemarkYouHui = Utils.castView(view, R.id.ll_remark_you_hui, "field 'llRemarkYouHui'", LinearLayout.class);
    llRemarkYouHuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etYouHui = Utils.findRequiredViewAsType(source, R.id.et_you_hui, "field 'etYouHui'", EditText.class);
    target.llPeiJian = Utils.findRequiredViewAsType(source, R.id.ll_pei_jian, "field 'llPeiJian'", LinearLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.llDiscoutValue = Utils.findRequiredViewAsType(source, R.id.ll_discout_value, "field 'llDiscoutValue'", LinearLayout.class);
    // The buy-weight row and its input get no listener.
    target.llBuyWeight = Utils.findRequiredViewAsType(source, R.id.ll_buy_weight, "field 'llBuyWeight'", LinearLayout.class);
    target.etBuyWeight = Utils.findRequiredViewAsType(source, R.id.et_buy_weight, "field 'etBuyWeight'", EditText.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // tvNew is a TextView that acts as a button through its listener.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvShow gets no listener and only displays text the activity sets.
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onClick'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    llHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are the last lookups. Had any id above been missing, the constructor would already
    // have thrown, leaving only the fields set before that point.
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.etAccessoriesQty = Utils.findRequiredViewAsType(source, R.id.et_accessories_qty, "field 'etAccessoriesQty'", EditText.class);
    target.etAccessoriesWeight = Utils.findRequiredViewAsType(source, R.id.et_accessories_weight, "field 'etAccessoriesWeight'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field before any other step makes a repeat call
    // throw IllegalStateException instead of clearing views twice.
    GoodsSaleV7Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means activity code that runs after unbind() sees null, and the
    // activity stops holding the view tree through these fields.
    target.llBack = null;
    target.btnSubtract = null;
    target.btnAdd = null;
    target.btnAddCar = null;
    target.tvNum = null;
    target.tvMember = null;
    target.llCar = null;
    target.llGoodInfo = null;
    target.llBuyNum = null;
    target.llMemberSearch = null;
    target.llMemberInfo = null;
    target.llGoodsSearch = null;
    target.ivProduct = null;
    target.tvProductWeight = null;
    target.tvBarCode = null;
    target.tvGovBarCode = null;
    target.tvOldBarCode = null;
    target.tvSaleType = null;
    target.tvSort = null;
    target.tvStockQty = null;
    target.tvStockWeight = null;
    target.tvSalesCondition = null;
    target.tvPrice = null;
    target.tvInvPrice = null;
    target.btnCreateOrder = null;
    target.tvItemName = null;
    target.tvItemMember = null;
    target.ivAddMember = null;
    target.fabAdd = null;
    target.tvPhone = null;
    target.llRemark = null;
    target.etRemark = null;
    target.llStoneType = null;
    target.etStoneOtherStornWage = null;
    target.llPayInfo = null;
    target.llGramType = null;
    target.etGramOtherAllWage = null;
    target.etGramOtherWage = null;
    target.etGramOtherPrice = null;
    target.etDiscount = null;
    target.etReducedPrice = null;
    target.etFinalPrice = null;
    target.llSalesCondition = null;
    target.llYouHui = null;
    target.etRemarkYouHui = null;
    target.llRemarkYouHui = null;
    target.etYouHui = null;
    target.llPeiJian = null;
    target.tvProductName = null;
    target.llDiscoutValue = null;
    target.llBuyWeight = null;
    target.etBuyWeight = null;
    target.tvFirst = null;
    target.llIntegral = null;
    target.tvIntegral = null;
    target.tvNew = null;
    target.tvShow = null;
    target.llHistory = null;
    target.ivSex = null;
    target.etAccessoriesQty = null;
    target.etAccessoriesWeight = null;

    // Each listener captured the activity, so it is removed from its view to break that link. None
    // of these views is null, because the constructor either set all sixteen or threw.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    btnSubtractClickView.setOnClickListener(null);
    btnSubtractClickView = null;
    btnAddClickView.setOnClickListener(null);
    btnAddClickView = null;
    btnAddCarClickView.setOnClickListener(null);
    btnAddCarClickView = null;
    tvNumClickView.setOnClickListener(null);
    tvNumClickView = null;
    tvMemberClickView.setOnClickListener(null);
    tvMemberClickView = null;
    llCarClickView.setOnClickListener(null);
    llCarClickView = null;
    llGoodsSearchClickView.setOnClickListener(null);
    llGoodsSearchClickView = null;
    btnCreateOrderClickView.setOnClickListener(null);
    btnCreateOrderClickView = null;
    ivAddMemberClickView.setOnClickListener(null);
    ivAddMemberClickView = null;
    fabAddClickView.setOnClickListener(null);
    fabAddClickView = null;
    llRemarkClickView.setOnClickListener(null);
    llRemarkClickView = null;
    llSalesConditionClickView.setOnClickListener(null);
    llSalesConditionClickView = null;
    llRemarkYouHuiClickView.setOnClickListener(null);
    llRemarkYouHuiClickView = null;
    tvNewClickView.setOnClickListener(null);
    tvNewClickView = null;
    llHistoryClickView.setOnClickListener(null);
    llHistoryClickView = null;
  }
}
