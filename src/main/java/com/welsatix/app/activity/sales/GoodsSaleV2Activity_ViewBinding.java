/*
 * Looks up the sale screen's views by id in a root view, stores each one in a field of
 * GoodsSaleV2Activity, and sends the taps on fifteen of them to that activity's single onClick
 * method. The constructor does all the binding in one pass, and unbind reverses it. After unbind
 * the activity's view fields are null and the listened views hold no listener. The object keeps
 * the target and each listened view between the two calls, and unbind can succeed only once.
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
 * Implements butterknife's Unbinder so the owner can release every binding with one unbind call.
 * The owner typically keeps the returned instance until the screen is torn down.
 */
public class GoodsSaleV2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Null afterwards, which is how unbind
   * detects a second call.
   */
  private GoodsSaleV2Activity target;

  /**
   * Each view field below keeps a view that got a click listener, so unbind can remove that
   * listener later. Views bound without a listener are not kept here. The digits in these names
   * are used only as they stand.
   */
  private View view2131297119;

  private View view2131298494;

  private View view2131298465;

  private View view2131296912;

  private View view2131297219;

  private View view2131296428;

  private View view2131298512;

  private View view2131296376;

  private View view2131297332;

  private View view2131297135;

  private View view2131297224;

  private View view2131296377;

  private View view2131296393;

  private View view2131296830;

  private View view2131297333;

  /**
   * Binds against the activity's whole window, so the layout must already be in that window when
   * this runs. Any id missing from it makes the lookups below throw.
   */
  @UiThread
  public GoodsSaleV2Activity_ViewBinding(GoodsSaleV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source is the root searched for every id, and target is the object whose fields are
   * filled. It is final so the anonymous listeners can capture it.
   */
  @UiThread
  public GoodsSaleV2Activity_ViewBinding(final GoodsSaleV2Activity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener, and is then copied
    // into its own view field.
    View view;
    // The string names the field and method, and it appears only in the exception thrown when the
    // id is absent. castView then checks the view's class against the field's declared type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297119 = view;
    // The debouncing listener stops a quick burst of taps from reaching onClick more than once
    // before the first dispatch has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the same way, so target.onClick must tell the views apart
        // itself, for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    view2131298494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onClick'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    view2131298465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_member, "field 'ivAddMember' and method 'onClick'");
    target.ivAddMember = Utils.castView(view, R.id.iv_add_member, "field 'ivAddMember'", ImageView.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which does the lookup and the typed
    // cast in one call. Nothing is kept here because there is no listener to detach.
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
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout must declare this id as RoundCornerImageView or a subclass, or the cast fails at
    // bind time.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundCornerImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_product_weight, "field 'tvProductWeight'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.llGoodInfo = Utils.findRequiredViewAsType(source, R.id.ll_good_info, "field 'llGoodInfo'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The subtract button, the number field and the add button are all listened views. The
    // activity can therefore react to taps on each of the three.
    view = Utils.findRequiredView(source, R.id.btn_subtract, "field 'btnSubtract' and method 'onClick'");
    target.btnSubtract = Utils.castView(view, R.id.btn_subtract, "field 'btnSubtract'", Button.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClick'");
    // Bound as an EditText even though its name starts with tv, so the layout element must be an
    // EditText or a subclass.
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", EditText.class);
    view2131298512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBuyNum = Utils.findRequiredViewAsType(source, R.id.ll_buy_num, "field 'llBuyNum'", LinearLayout.class);
    // These input fields get no listener here. Any reading of their text or watching of changes
    // happens in the activity.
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
    // The remark row is listened even though its EditText is bound separately without a listener.
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onClick'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
    // The cart, history, add-to-cart and create-order controls all follow the same find, cast,
    // keep and listen pattern as above.
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onClick'");
    target.llCar = Utils.castView(view, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onClick'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onClick'");
    target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_order, "field 'btnCreateOrder' and method 'onClick'");
    target.btnCreateOrder = Utils.castView(view, R.id.btn_create_order, "field 'btnCreateOrder'", Button.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The floating button is cast to the design-support FloatingActionButton. The layout must
    // therefore use that class or a subclass.
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'onClick'");
    target.fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.etYouHui = Utils.findRequiredViewAsType(source, R.id.et_you_hui, "field 'etYouHui'", EditText.class);
    // The second remark row is listened too, while etRemarkYouHui below stays listener-free.
    view = Utils.findRequiredView(source, R.id.ll_remark_you_hui, "field 'llRemarkYouHui' and method 'onClick'");
    target.llRemarkYouHui = Utils.castView(view, R.id.ll_remark_you_hui, "field 'llRemarkYouHui'", LinearLayout.class);
    view2131297333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRemarkYouHui = Utils.findRequiredViewAsType(source, R.id.et_remark_you_hui, "field 'etRemarkYouHui'", EditText.class);
    target.llYouHui = Utils.findRequiredViewAsType(source, R.id.ll_you_hui, "field 'llYouHui'", LinearLayout.class);
    // This is the last binding. If any lookup above throws, the constructor fails and no Unbinder
    // is returned.
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSaleV2Activity target = this.target;
    // A second call throws. This makes a double release visible instead of silently running
    // against null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled. Any repeat call, even from inside this
    // one, therefore hits the check above.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. Code in the
    // activity that touches these fields after unbind gets a NullPointerException.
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

    // Removing each listener breaks the chain from the view to the anonymous listener to the
    // captured target, so the activity is no longer reachable through its views.
    view2131297119.setOnClickListener(null);
    // Each kept reference is cleared right after its listener is removed, which leaves this object
    // holding no views.
    view2131297119 = null;
    view2131298494.setOnClickListener(null);
    view2131298494 = null;
    view2131298465.setOnClickListener(null);
    view2131298465 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131298512.setOnClickListener(null);
    view2131298512 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    // The last listened view is released in the same two steps, completing the reverse of the
    // constructor's fifteen listener bindings.
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
  }
}
