/*
 * Connects AlterSaleV4Activity to its layout: it finds each required view under a root view,
 * stores it in a field of the activity, and attaches click handlers to seven of those views. Every
 * handler forwards the clicked view to the activity's single onClick method. The constructor must
 * run after the views exist under the root. unbind must then be called exactly once to drop those
 * references and listeners. Between those two calls, the activity's view fields are non-null;
 * after unbind they are all null again.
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

public class AlterSaleV4Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value here marks the binding as already cleared.
   */
  private AlterSaleV4Activity target;

  /**
   * This field and the six view fields below keep the seven clickable views. unbind can then
   * detach their listeners after the activity's own fields for them have been set to null.
   */
  private View view2131297153;

  private View view2131296429;

  private View view2131298601;

  private View view2131296376;

  private View view2131297371;

  private View view2131296381;

  private View view2131297387;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. The content layout must already be set, or the lookups in the main constructor fail.
   */
  @UiThread
  public AlterSaleV4Activity_ViewBinding(AlterSaleV4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup and listener registration in one pass. Utils throws on the first missing
   * or wrongly typed view, so a layout change can leave the earlier fields set and the later ones
   * unset.
   */
  @UiThread
  public AlterSaleV4Activity_ViewBinding(final AlterSaleV4Activity target, View source) {
    this.target = target;

    View view;
    // A view that both fills a field and receives a listener is looked up first and cast second,
    // because the raw view is also kept for unbind. The quoted description appears in the
    // exception if the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView throws if the view found at this id is not a LinearLayout.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // The debouncing listener swallows rapid repeat clicks. The anonymous listener captures the
    // final target, so it keeps the activity reachable from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view. That view is the only
        // thing onClick has to tell the sources apart.
        target.onClick(p0);
      }
    });
    // Views without a listener are looked up and cast in one step. Nothing else about them is kept
    // here.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.llMemberInfo = Utils.findRequiredViewAsType(source, R.id.ll_member_info, "field 'llMemberInfo'", LinearLayout.class);
    // The view in the layout must be a RoundCornerImageView or a subclass of it; a plain ImageView
    // would make this cast throw.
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
    // Subtract, the quantity field and add are bound in sequence, and each gets its own listener
    // forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.btn_subtract, "field 'btnSubtract' and method 'onClick'");
    target.btnSubtract = Utils.castView(view, R.id.btn_subtract, "field 'btnSubtract'", Button.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClick'");
    // Despite its tv prefix, tvNum is cast to EditText, so the layout must declare an editable
    // view at this id.
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", EditText.class);
    view2131298601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBuyNum = Utils.findRequiredViewAsType(source, R.id.ll_buy_num, "field 'llBuyNum'", LinearLayout.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    target.etReducedPrice = Utils.findRequiredViewAsType(source, R.id.et_reduced_price, "field 'etReducedPrice'", EditText.class);
    target.llDiscoutValue = Utils.findRequiredViewAsType(source, R.id.ll_discout_value, "field 'llDiscoutValue'", LinearLayout.class);
    target.etFinalPrice = Utils.findRequiredViewAsType(source, R.id.et_final_price, "field 'etFinalPrice'", EditText.class);
    // The remark row is clickable as a whole, separate from the etRemark field bound a few lines
    // below.
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onClick'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
    // The alter button's click reaches the same onClick as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.btn_alter, "field 'btnAlter' and method 'onClick'");
    target.btnAlter = Utils.castView(view, R.id.btn_alter, "field 'btnAlter'", Button.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAccessoriesQty = Utils.findRequiredViewAsType(source, R.id.et_accessories_qty, "field 'etAccessoriesQty'", EditText.class);
    target.etBuyWeight = Utils.findRequiredViewAsType(source, R.id.et_buy_weight, "field 'etBuyWeight'", EditText.class);
    target.llBuyWeight = Utils.findRequiredViewAsType(source, R.id.ll_buy_weight, "field 'llBuyWeight'", LinearLayout.class);
    target.llQty = Utils.findRequiredViewAsType(source, R.id.ll_qty, "field 'llQty'", LinearLayout.class);
    target.tvStockQty = Utils.findRequiredViewAsType(source, R.id.tv_stock_qty, "field 'tvStockQty'", TextView.class);
    target.tvStockWeight = Utils.findRequiredViewAsType(source, R.id.tv_stock_weight, "field 'tvStockWeight'", TextView.class);
    target.tvSalesCondition = Utils.findRequiredViewAsType(source, R.id.tv_sales_condition, "field 'tvSalesCondition'", TextView.class);
    // The row llSalesCondition takes the click, while tvSalesCondition, bound just above, is a
    // plain field with no listener.
    view = Utils.findRequiredView(source, R.id.ll_sales_condition, "field 'llSalesCondition' and method 'onClick'");
    target.llSalesCondition = Utils.castView(view, R.id.ll_sales_condition, "field 'llSalesCondition'", LinearLayout.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are display and input views only, none with a listener.
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.llPeiJian = Utils.findRequiredViewAsType(source, R.id.ll_pei_jian, "field 'llPeiJian'", LinearLayout.class);
    target.tvInvPrice = Utils.findRequiredViewAsType(source, R.id.tv_inv_price, "field 'tvInvPrice'", TextView.class);
    target.tvOldBarCode = Utils.findRequiredViewAsType(source, R.id.tv_old_bar_code, "field 'tvOldBarCode'", TextView.class);
    target.tvGovBarCode = Utils.findRequiredViewAsType(source, R.id.tv_gov_bar_code, "field 'tvGovBarCode'", TextView.class);
    target.etYouHui = Utils.findRequiredViewAsType(source, R.id.et_you_hui, "field 'etYouHui'", EditText.class);
    target.llRemarkYouHui = Utils.findRequiredViewAsType(source, R.id.ll_remark_you_hui, "field 'llRemarkYouHui'", LinearLayout.class);
    target.etRemarkYouHui = Utils.findRequiredViewAsType(source, R.id.et_remark_you_hui, "field 'etRemarkYouHui'", EditText.class);
    target.llYouHui = Utils.findRequiredViewAsType(source, R.id.ll_you_hui, "field 'llYouHui'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the field can be set to null first while the activity's fields are
    // still reachable through the copy.
    AlterSaleV4Activity target = this.target;
    // A second call fails fast instead of silently running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each view field to null lets the views be collected even if the activity outlives
    // its layout. After this point, activity code that reads any of these fields gets null.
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
    target.tvOldBarCode = null;
    target.tvGovBarCode = null;
    target.etYouHui = null;
    target.llRemarkYouHui = null;
    target.etRemarkYouHui = null;
    target.llYouHui = null;

    // Listeners are detached through the stored views, because the activity's matching fields were
    // set to null above. Removing them breaks the view-to-activity reference the anonymous
    // listeners held.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131298601.setOnClickListener(null);
    view2131298601 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
