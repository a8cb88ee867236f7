/*
 * Connects the views of an AlterPriceActivity's layout to the activity's fields, sends clicks on
 * five of them to the activity's one onClick method, and undoes both on unbind. The constructor
 * looks up each id under a source view and casts it to the field's widget type. It keeps its own
 * reference to each clickable view so that unbind can detach that view's listener after the
 * activity's fields are gone. unbind may run once per instance; a second call throws because the
 * stored target is already null.
 */
package com.welsatix.app.activitynew.goodsAlterManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Owns the link between one activity instance and its views from construction until unbind.
 */
public class AlterPriceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to detect that bindings
     * were already cleared.
     */
    private AlterPriceActivity target;

    /**
     * Held apart from the activity's fields because unbind nulls those fields first, so these refs
     * are the only way left to reach the clickable views and remove their listeners.
     */
    private View llBackViewRef;
    private View tvPriceViewRef;
    private View tvCostViewRef;
    private View btnSavePriceViewRef;
    private View btnSaveCostViewRef;

    @UiThread
    public AlterPriceActivity_ViewBinding(AlterPriceActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window; the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlterPriceActivity_ViewBinding(AlterPriceActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view follows the same three steps: find it, cast it into the activity
        // field, then remember it here and attach a listener. The description string names the
        // field and method in the error raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        // The cast fails with an error naming the field if the found view is not a LinearLayout,
        // so a layout change of widget type shows up here at bind time.
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        this.llBackViewRef = view;
        // The debouncing listener ignores a click that arrives before an earlier click on any
        // debounced view has been handled, so a quick double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onClick, so the activity tells them apart by
                // the id of the view it receives. The lambda captures the constructor parameter
                // rather than this.target, which is why unbind removes the listener instead of
                // relying on the nulled field.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClick'");
        target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        this.tvPriceViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cost, "field 'tvCost' and method 'onClick'");
        target.tvCost = Utils.castView(view, R.id.tv_cost, "field 'tvCost'", TextView.class);
        this.tvCostViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two are stored as plain View with no cast, so any widget type with these ids is
        // accepted.
        target.vPrice = Utils.findRequiredView(source, R.id.v_price, "field 'vPrice'");
        target.vCost = Utils.findRequiredView(source, R.id.v_cost, "field 'vCost'");
        // Views without a click handler use a single call that both finds and casts, and no
        // reference to them is kept in this class.
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.etTotalPrice = Utils.findRequiredViewAsType(source, R.id.et_total_price, "field 'etTotalPrice'", EditText.class);
        target.etMainPrice = Utils.findRequiredViewAsType(source, R.id.et_main_price, "field 'etMainPrice'", EditText.class);
        target.etWage = Utils.findRequiredViewAsType(source, R.id.et_wage, "field 'etWage'", EditText.class);
        target.etWageUntil = Utils.findRequiredViewAsType(source, R.id.et_wage_until, "field 'etWageUntil'", EditText.class);
        target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
        target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
        target.tvRage = Utils.findRequiredViewAsType(source, R.id.tv_rage, "field 'tvRage'", TextView.class);
        // A missing id anywhere in this sequence throws from the constructor, leaving the fields
        // assigned before it set and the later ones unset.
        target.llRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
        target.etPriceRemark = Utils.findRequiredViewAsType(source, R.id.et_price_remark, "field 'etPriceRemark'", EditText.class);
        target.switchFixedPrice = Utils.findRequiredViewAsType(source, R.id.switch_fixed_price, "field 'switchFixedPrice'", Switch.class);
        // Bound like the back row and tabs: the activity receives this button's clicks through the
        // shared onClick.
        view = Utils.findRequiredView(source, R.id.btn_save_price, "field 'btnSavePrice' and method 'onClick'");
        target.btnSavePrice = Utils.castView(view, R.id.btn_save_price, "field 'btnSavePrice'", Button.class);
        this.btnSavePriceViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields from here on are plain lookups with no listeners, so their order among themselves
        // has no effect.
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.etMainCost = Utils.findRequiredViewAsType(source, R.id.et_main_cost, "field 'etMainCost'", EditText.class);
        target.etDeputy1Cost = Utils.findRequiredViewAsType(source, R.id.et_deputy1_cost, "field 'etDeputy1Cost'", EditText.class);
        target.etMainUntil = Utils.findRequiredViewAsType(source, R.id.et_main_until, "field 'etMainUntil'", EditText.class);
        target.etDeputy1Until = Utils.findRequiredViewAsType(source, R.id.et_deputy1_until, "field 'etDeputy1Until'", EditText.class);
        target.tvMainStoneWeight = Utils.findRequiredViewAsType(source, R.id.tv_main_stone_weight, "field 'tvMainStoneWeight'", TextView.class);
        target.tvDeputy1StoneWeight = Utils.findRequiredViewAsType(source, R.id.tv_deputy1_stone_weight, "field 'tvDeputy1StoneWeight'", TextView.class);
        target.etDeputy2Cost = Utils.findRequiredViewAsType(source, R.id.et_deputy2_cost, "field 'etDeputy2Cost'", EditText.class);
        target.etDeputy3Cost = Utils.findRequiredViewAsType(source, R.id.et_deputy3_cost, "field 'etDeputy3Cost'", EditText.class);
        target.etDeputy2Until = Utils.findRequiredViewAsType(source, R.id.et_deputy2_until, "field 'etDeputy2Until'", EditText.class);
        target.etDeputy3Until = Utils.findRequiredViewAsType(source, R.id.et_deputy3_until, "field 'etDeputy3Until'", EditText.class);
        target.tvDeputy2StoneWeight = Utils.findRequiredViewAsType(source, R.id.tv_deputy2_stone_weight, "field 'tvDeputy2StoneWeight'", TextView.class);
        target.tvDeputy3StoneWeight = Utils.findRequiredViewAsType(source, R.id.tv_deputy3_stone_weight, "field 'tvDeputy3StoneWeight'", TextView.class);
        target.etDeputy4Cost = Utils.findRequiredViewAsType(source, R.id.et_deputy4_cost, "field 'etDeputy4Cost'", EditText.class);
        target.etWageCost = Utils.findRequiredViewAsType(source, R.id.et_wage_cost, "field 'etWageCost'", EditText.class);
        target.etDeputy4Until = Utils.findRequiredViewAsType(source, R.id.et_deputy4_until, "field 'etDeputy4Until'", EditText.class);
        target.etCostWageUntil = Utils.findRequiredViewAsType(source, R.id.et_cost_wage_until, "field 'etCostWageUntil'", EditText.class);
        target.tvDeputy4StoneWeight = Utils.findRequiredViewAsType(source, R.id.tv_deputy4_stone_weight, "field 'tvDeputy4StoneWeight'", TextView.class);
        target.tvCostGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_cost_gold_weight, "field 'tvCostGoldWeight'", TextView.class);
        target.etGoldCost = Utils.findRequiredViewAsType(source, R.id.et_gold_cost, "field 'etGoldCost'", EditText.class);
        target.etGoldUntil = Utils.findRequiredViewAsType(source, R.id.et_gold_until, "field 'etGoldUntil'", EditText.class);
        target.etPeiCost = Utils.findRequiredViewAsType(source, R.id.et_pei_cost, "field 'etPeiCost'", EditText.class);
        target.etInlayCost = Utils.findRequiredViewAsType(source, R.id.et_inlay_cost, "field 'etInlayCost'", EditText.class);
        target.etCraftCost = Utils.findRequiredViewAsType(source, R.id.et_craft_cost, "field 'etCraftCost'", EditText.class);
        target.etServiceCost = Utils.findRequiredViewAsType(source, R.id.et_service_cost, "field 'etServiceCost'", EditText.class);
        target.etOtherCost = Utils.findRequiredViewAsType(source, R.id.et_other_cost, "field 'etOtherCost'", EditText.class);
        target.etCertificateCost = Utils.findRequiredViewAsType(source, R.id.et_certificate_cost, "field 'etCertificateCost'", EditText.class);
        target.tvGoldAttritionRate = Utils.findRequiredViewAsType(source, R.id.tv_gold_attrition_rate, "field 'tvGoldAttritionRate'", TextView.class);
        target.etCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'etCost'", EditText.class);
        target.etCostRemark = Utils.findRequiredViewAsType(source, R.id.et_cost_remark, "field 'etCostRemark'", EditText.class);
        target.switchFixedCost = Utils.findRequiredViewAsType(source, R.id.switch_fixed_cost, "field 'switchFixedCost'", Switch.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
        // The second save button; it has its own stored ref and listener alongside the price save
        // button.
        view = Utils.findRequiredView(source, R.id.btn_save_cost, "field 'btnSaveCost' and method 'onClick'");
        target.btnSaveCost = Utils.castView(view, R.id.btn_save_cost, "field 'btnSaveCost'", Button.class);
        this.btnSaveCostViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llCost = Utils.findRequiredViewAsType(source, R.id.ll_cost, "field 'llCost'", LinearLayout.class);
        // Last lookup; only after it succeeds is the activity fully bound.
        target.etInvWage = Utils.findRequiredViewAsType(source, R.id.et_inv_wage, "field 'etInvWage'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local so the rest of the method can keep using the activity after
        // the field is cleared.
        AlterPriceActivity target = this.target;
        // Guards against a second unbind; without it the null fields below would raise a less
        // clear NullPointerException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the nulling below, so the instance counts as unbound from this point on.
        this.target = null;

        // After this block the activity's view fields are null, and any activity code that still
        // reads them, such as a late network callback, would hit a NullPointerException.
        target.llBack = null;
        target.tvPrice = null;
        target.tvCost = null;
        target.vPrice = null;
        target.vCost = null;
        target.pbLoading = null;
        target.etTotalPrice = null;
        target.etMainPrice = null;
        target.etWage = null;
        target.etWageUntil = null;
        target.tvPriceType = null;
        target.tvGoldWeight = null;
        target.tvRage = null;
        target.llRate = null;
        target.etPriceRemark = null;
        target.switchFixedPrice = null;
        target.btnSavePrice = null;
        target.llPrice = null;
        target.etMainCost = null;
        target.etDeputy1Cost = null;
        target.etMainUntil = null;
        target.etDeputy1Until = null;
        target.tvMainStoneWeight = null;
        target.tvDeputy1StoneWeight = null;
        target.etDeputy2Cost = null;
        target.etDeputy3Cost = null;
        target.etDeputy2Until = null;
        target.etDeputy3Until = null;
        target.tvDeputy2StoneWeight = null;
        target.tvDeputy3StoneWeight = null;
        target.etDeputy4Cost = null;
        target.etWageCost = null;
        target.etDeputy4Until = null;
        target.etCostWageUntil = null;
        target.tvDeputy4StoneWeight = null;
        target.tvCostGoldWeight = null;
        target.etGoldCost = null;
        target.etGoldUntil = null;
        target.etPeiCost = null;
        target.etInlayCost = null;
        target.etCraftCost = null;
        target.etServiceCost = null;
        target.etOtherCost = null;
        target.etCertificateCost = null;
        target.tvGoldAttritionRate = null;
        target.etCost = null;
        target.etCostRemark = null;
        target.switchFixedCost = null;
        target.tvTotalCost = null;
        target.btnSaveCost = null;
        target.llCost = null;
        target.etInvWage = null;

        // Listeners are removed through the stored refs because the matching activity fields were
        // nulled above. Removing them also drops the listeners' captured reference to the
        // activity.
        this.llBackViewRef.setOnClickListener(null);
        this.llBackViewRef = null;
        this.tvPriceViewRef.setOnClickListener(null);
        this.tvPriceViewRef = null;
        this.tvCostViewRef.setOnClickListener(null);
        this.tvCostViewRef = null;
        this.btnSavePriceViewRef.setOnClickListener(null);
        this.btnSavePriceViewRef = null;
        this.btnSaveCostViewRef.setOnClickListener(null);
        // Every field of this class is now null, so the instance holds no reference to the
        // activity or its views.
        this.btnSaveCostViewRef = null;
    }
}
