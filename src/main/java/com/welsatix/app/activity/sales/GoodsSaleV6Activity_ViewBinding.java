/*
 * Connects GoodsSaleV6Activity to its layout. The constructor looks up each view by id, assigns it
 * to the matching activity field, and gives sixteen of those views a click listener. Every one of
 * those listeners hands the click to the activity's single onClick. unbind() reverses the work in
 * a fixed order: it clears the activity's view fields, then removes the listeners through this
 * object's own copies of the clickable views. The constructor must run first and unbind at most
 * once, because a second call throws.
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

public class GoodsSaleV6Activity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind(). unbind() sets it to null, and that is
     * how a repeated unbind is detected.
     */
    private GoodsSaleV6Activity target;

    /**
     * This and the following fields are private copies of the views that get a click listener.
     * They exist because unbind() clears the activity's own fields first, and it still needs these
     * references to detach the listeners afterwards.
     */
    private View llBackClickView;
    private View tvNewClickView;
    private View tvMemberClickView;
    private View ivAddMemberClickView;
    private View llGoodsSearchClickView;
    private View btnSubtractClickView;
    private View tvNumClickView;
    private View btnAddClickView;
    private View llRemarkClickView;
    private View llCarClickView;
    private View llHistoryClickView;
    private View btnAddCarClickView;
    private View btnCreateOrderClickView;
    private View fabAddClickView;
    private View llRemarkYouHuiClickView;
    private View llSalesConditionClickView;

    /**
     * Must run on the main thread.
     */
    @UiThread
    public GoodsSaleV6Activity_ViewBinding(GoodsSaleV6Activity target) {
        // Uses the window's decor view as the search root, so every view in the window can be
        // found. Before the activity's content view is set, the first required lookup finds
        // nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsSaleV6Activity_ViewBinding(final GoodsSaleV6Activity target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched and cast in two steps because the untyped view is also kept
        // in a private field and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // Keeps the reference for unbind(), which later runs after target.llBack has already been
        // set to null.
        llBackClickView = view;
        // Butter Knife's debouncing listener ignores clicks until its re-enable, posted to the
        // main thread, has run. Its flag is shared by all such listeners, so two bound views
        // cannot both fire within that window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All sixteen listeners call the same onClick with the clicked view, so the
                // activity can only tell them apart from v itself.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
        target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
        tvNewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onClick'");
        target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
        tvMemberClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_member, "field 'ivAddMember' and method 'onClick'");
        target.ivAddMember = Utils.castView(view, R.id.iv_add_member, "field 'ivAddMember'", ImageView.class);
        ivAddMemberClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that take no click are looked up and cast in one call. They need no private copy
        // because unbind() has no listener to remove from them.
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
        llGoodsSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The cast checks against the custom RoundCornerImageView class. A plain ImageView under
        // this id would make the constructor throw.
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundCornerImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_product_weight, "field 'tvProductWeight'", TextView.class);
        target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
        target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
        target.llGoodInfo = Utils.findRequiredViewAsType(source, R.id.ll_good_info, "field 'llGoodInfo'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_subtract, "field 'btnSubtract' and method 'onClick'");
        target.btnSubtract = Utils.castView(view, R.id.btn_subtract, "field 'btnSubtract'", Button.class);
        btnSubtractClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClick'");
        // The id is cast to EditText, and castView checks that class at runtime. An EditText is
        // focusable in touch mode, so the platform does not call its click listener on the tap
        // that first gives it focus, only on later taps.
        target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", EditText.class);
        tvNumClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        btnAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBuyNum = Utils.findRequiredViewAsType(source, R.id.ll_buy_num, "field 'llBuyNum'", LinearLayout.class);
        // These entry fields get only a field assignment. No listener of any kind is attached to
        // them here.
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
        llRemarkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onClick'");
        target.llCar = Utils.castView(view, R.id.ll_car, "field 'llCar'", LinearLayout.class);
        llCarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onClick'");
        target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        llHistoryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onClick'");
        target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
        btnAddCarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create_order, "field 'btnCreateOrder' and method 'onClick'");
        target.btnCreateOrder = Utils.castView(view, R.id.btn_create_order, "field 'btnCreateOrder'", Button.class);
        btnCreateOrderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'onClick'");
        // The cast requires the support-library FloatingActionButton class, not just any View.
        target.fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
        fabAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The views from here to the end are all still required. A layout that leaves out any of
        // them fails at that line.
        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        target.etYouHui = Utils.findRequiredViewAsType(source, R.id.et_you_hui, "field 'etYouHui'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_remark_you_hui, "field 'llRemarkYouHui' and method 'onClick'");
        target.llRemarkYouHui = Utils.castView(view, R.id.ll_remark_you_hui, "field 'llRemarkYouHui'", LinearLayout.class);
        llRemarkYouHuiClickView = view;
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
        view = Utils.findRequiredView(source, R.id.ll_sales_condition, "field 'llSalesCondition' and method 'onClick'");
        target.llSalesCondition = Utils.castView(view, R.id.ll_sales_condition, "field 'llSalesCondition'", LinearLayout.class);
        llSalesConditionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSalesCondition = Utils.findRequiredViewAsType(source, R.id.tv_sales_condition, "field 'tvSalesCondition'", TextView.class);
        target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
        target.tvInvPrice = Utils.findRequiredViewAsType(source, R.id.tv_inv_price, "field 'tvInvPrice'", TextView.class);
        // Once this final lookup succeeds, every bound field of the activity is non-null and all
        // sixteen listeners are attached.
        target.llPeiJian = Utils.findRequiredViewAsType(source, R.id.ll_pei_jian, "field 'llPeiJian'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsSaleV6Activity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeated call fails at once instead of clearing the
        // fields again.
        this.target = null;

        // Sets every bound field to null so the activity no longer holds its views. Activity code
        // that reads one of these fields after unbind() gets a NullPointerException.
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

        // Each anonymous listener captured the constructor's target parameter, so a view with a
        // listener still attached keeps the activity reachable. The private copies are used
        // because the activity's fields are already null at this point.
        llBackClickView.setOnClickListener(null);
        llBackClickView = null;
        tvNewClickView.setOnClickListener(null);
        tvNewClickView = null;
        tvMemberClickView.setOnClickListener(null);
        tvMemberClickView = null;
        ivAddMemberClickView.setOnClickListener(null);
        ivAddMemberClickView = null;
        llGoodsSearchClickView.setOnClickListener(null);
        llGoodsSearchClickView = null;
        btnSubtractClickView.setOnClickListener(null);
        btnSubtractClickView = null;
        tvNumClickView.setOnClickListener(null);
        tvNumClickView = null;
        btnAddClickView.setOnClickListener(null);
        btnAddClickView = null;
        llRemarkClickView.setOnClickListener(null);
        llRemarkClickView = null;
        llCarClickView.setOnClickListener(null);
        llCarClickView = null;
        llHistoryClickView.setOnClickListener(null);
        llHistoryClickView = null;
        btnAddCarClickView.setOnClickListener(null);
        btnAddCarClickView = null;
        btnCreateOrderClickView.setOnClickListener(null);
        btnCreateOrderClickView = null;
        fabAddClickView.setOnClickListener(null);
        fabAddClickView = null;
        llRemarkYouHuiClickView.setOnClickListener(null);
        llRemarkYouHuiClickView = null;
        llSalesConditionClickView.setOnClickListener(null);
        // After this line the binding holds no references at all.
        llSalesConditionClickView = null;
    }
}
