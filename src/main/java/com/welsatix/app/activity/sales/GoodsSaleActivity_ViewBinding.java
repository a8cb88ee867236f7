/*
 * Looks up the goods-sale screen's views by id in a root view and stores each in the matching
 * field of GoodsSaleActivity. These cover member info, product info, the quantity stepper, price
 * and wage inputs, and the remark and order views. Fourteen of these views also get a debounced
 * listener that sends taps to the activity's one onClick(View), so that method chooses what each
 * tap does by view id. Binding must happen after the layout exists, since a missing id or a view
 * of an unexpected class throws from the constructor. unbind() undoes it once: it clears the
 * target, nulls all bound fields, then removes the fourteen listeners.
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
 * Binds the views of GoodsSaleActivity by id and sends the bound clicks to its click method.
 */
public class GoodsSaleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null value marks the binding as already
   * cleared, and a second unbind() throws.
   */
  private GoodsSaleActivity target;

  /**
   * Each ...ClickView field holds a view that got a listener. unbind() nulls the activity's own
   * fields first, so it can still reach these views to remove the listeners.
   */
  private View llBackClickView;
  private View tvNewClickView;
  private View llCarClickView;
  private View llHistoryClickView;
  private View tvMemberClickView;
  private View btnSubtractClickView;
  private View tvNumClickView;
  private View btnAddClickView;
  private View ivAddMemberClickView;
  private View btnCreateOrderClickView;
  private View fabAddClickView;
  private View llGoodsSearchClickView;
  private View btnAddCarClickView;
  private View llRemarkClickView;

  /**
   * The one-argument form searches the whole window's decor view. It works only once the
   * activity's content view is set; otherwise the first lookup throws.
   */
  @UiThread
  public GoodsSaleActivity_ViewBinding(GoodsSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The explicit-root form. target is final so the anonymous listeners can capture it, and that
   * keeps the activity reachable from these views until unbind() removes the listeners.
   */
  @UiThread
  public GoodsSaleActivity_ViewBinding(final GoodsSaleActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is found as a plain View, then checked and cast for the field, and the same
    // object is kept for listener removal. The quoted description appears only in the exception
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The debounce drops a tap on any debounced view while the re-enable posted by the last
    // accepted tap is still pending. Leaving the screen or creating an order therefore cannot fire
    // twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. The activity's onClick picks the action from its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewClickView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onClick'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    llHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener use the single-call lookup. It fails the same way on a missing id or
    // a wrong class.
    target.llMemberInfo = Utils.findRequiredViewAsType(source, R.id.ll_member_info, "field 'llMemberInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onClick'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    tvMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMemberSearch = Utils.findRequiredViewAsType(source, R.id.ll_member_search, "field 'llMemberSearch'", LinearLayout.class);
    // The view at R.id.iv_product must be a RoundCornerImageView or a subclass of it, or the class
    // check throws.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundCornerImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    // The minus button, the quantity field and the plus button each get their own listener but all
    // end in onClick, so that method must tell the three apart by id.
    view = Utils.findRequiredView(source, R.id.btn_subtract, "field 'btnSubtract' and method 'onClick'");
    target.btnSubtract = Utils.castView(view, R.id.btn_subtract, "field 'btnSubtract'", Button.class);
    btnSubtractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClick'");
    // tvNum is cast to EditText, so the layout view at R.id.tv_num must be an EditText or a
    // subclass of it. Taps on it also go through onClick.
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", EditText.class);
    tvNumClickView = view;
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
    target.llBuyNum = Utils.findRequiredViewAsType(source, R.id.ll_buy_num, "field 'llBuyNum'", LinearLayout.class);
    target.llGoodInfo = Utils.findRequiredViewAsType(source, R.id.ll_good_info, "field 'llGoodInfo'", LinearLayout.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // The add-member icon is an ImageView that acts as a button through its listener.
    view = Utils.findRequiredView(source, R.id.iv_add_member, "field 'ivAddMember' and method 'onClick'");
    target.ivAddMember = Utils.castView(view, R.id.iv_add_member, "field 'ivAddMember'", ImageView.class);
    ivAddMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price, weight, wage, discount and final-price views bound from here on get no listener,
    // so edits to them are not reported through onClick.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_product_weight, "field 'tvProductWeight'", TextView.class);
    target.etStoneOtherStornWage = Utils.findRequiredViewAsType(source, R.id.et_stone_other_storn_wage, "field 'etStoneOtherStornWage'", EditText.class);
    target.llStoneType = Utils.findRequiredViewAsType(source, R.id.ll_stone_type, "field 'llStoneType'", LinearLayout.class);
    target.etGramOtherAllWage = Utils.findRequiredViewAsType(source, R.id.et_gram_other_all_wage, "field 'etGramOtherAllWage'", EditText.class);
    target.etGramOtherWage = Utils.findRequiredViewAsType(source, R.id.et_gram_other_wage, "field 'etGramOtherWage'", EditText.class);
    target.etGramOtherPrice = Utils.findRequiredViewAsType(source, R.id.et_gram_other_price, "field 'etGramOtherPrice'", EditText.class);
    target.llGramType = Utils.findRequiredViewAsType(source, R.id.ll_gram_type, "field 'llGramType'", LinearLayout.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    target.etReducedPrice = Utils.findRequiredViewAsType(source, R.id.et_reduced_price, "field 'etReducedPrice'", EditText.class);
    target.etFinalPrice = Utils.findRequiredViewAsType(source, R.id.et_final_price, "field 'etFinalPrice'", EditText.class);
    target.etAccessoriesWeight = Utils.findRequiredViewAsType(source, R.id.et_accessories_weight, "field 'etAccessoriesWeight'", EditText.class);
    target.llPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_create_order, "field 'btnCreateOrder' and method 'onClick'");
    target.btnCreateOrder = Utils.castView(view, R.id.btn_create_order, "field 'btnCreateOrder'", Button.class);
    btnCreateOrderClickView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_goods_search, "field 'llGoodsSearch' and method 'onClick'");
    target.llGoodsSearch = Utils.castView(view, R.id.ll_goods_search, "field 'llGoodsSearch'", LinearLayout.class);
    llGoodsSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvBarCode and tvSaleType get no listener and only display values the activity sets.
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onClick'");
    target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
    btnAddCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remark row takes the tap, while etRemark, bound just above, gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onClick'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    llRemarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup. A failure at any earlier line throws first and leaves the activity
    // with only the fields set before it.
    target.llDiscoutValue = Utils.findRequiredViewAsType(source, R.id.ll_discout_value, "field 'llDiscoutValue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind() throw
    // IllegalStateException rather than clear things twice.
    GoodsSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means activity code that runs after unbind() finds null instead of
    // a detached view, and the view tree is not held through these fields.
    target.llBack = null;
    target.tvNew = null;
    target.llCar = null;
    target.llHistory = null;
    target.llMemberInfo = null;
    target.tvMember = null;
    target.llMemberSearch = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.btnSubtract = null;
    target.tvNum = null;
    target.btnAdd = null;
    target.llBuyNum = null;
    target.llGoodInfo = null;
    target.tvFirst = null;
    target.tvItemName = null;
    target.tvPhone = null;
    target.tvItemMember = null;
    target.tvIntegral = null;
    target.ivSex = null;
    target.ivAddMember = null;
    target.tvPrice = null;
    target.tvProductWeight = null;
    target.etStoneOtherStornWage = null;
    target.llStoneType = null;
    target.etGramOtherAllWage = null;
    target.etGramOtherWage = null;
    target.etGramOtherPrice = null;
    target.llGramType = null;
    target.etDiscount = null;
    target.etReducedPrice = null;
    target.etFinalPrice = null;
    target.etAccessoriesWeight = null;
    target.llPayInfo = null;
    target.btnCreateOrder = null;
    target.fabAdd = null;
    target.llGoodsSearch = null;
    target.tvBarCode = null;
    target.tvSaleType = null;
    target.etRemark = null;
    target.btnAddCar = null;
    target.llRemark = null;
    target.llDiscoutValue = null;

    // Each listener holds the activity, so it is removed from its view. None of these views is
    // null here, because the constructor throws rather than return with one missing.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvNewClickView.setOnClickListener(null);
    tvNewClickView = null;
    llCarClickView.setOnClickListener(null);
    llCarClickView = null;
    llHistoryClickView.setOnClickListener(null);
    llHistoryClickView = null;
    tvMemberClickView.setOnClickListener(null);
    tvMemberClickView = null;
    btnSubtractClickView.setOnClickListener(null);
    btnSubtractClickView = null;
    tvNumClickView.setOnClickListener(null);
    tvNumClickView = null;
    btnAddClickView.setOnClickListener(null);
    btnAddClickView = null;
    ivAddMemberClickView.setOnClickListener(null);
    ivAddMemberClickView = null;
    btnCreateOrderClickView.setOnClickListener(null);
    btnCreateOrderClickView = null;
    fabAddClickView.setOnClickListener(null);
    fabAddClickView = null;
    llGoodsSearchClickView.setOnClickListener(null);
    llGoodsSearchClickView = null;
    btnAddCarClickView.setOnClickListener(null);
    btnAddCarClickView = null;
    llRemarkClickView.setOnClickListener(null);
    llRemarkClickView = null;
  }
}
