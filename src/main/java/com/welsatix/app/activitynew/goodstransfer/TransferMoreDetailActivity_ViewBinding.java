/*
 * Binds TransferMoreDetailActivity's view fields to views it finds by id in a root view, using
 * ButterKnife's Utils lookups, and sends clicks on the back row and the product-info row to the
 * activity's onClick. The constructor is the only place these fields are assigned, so it must run
 * before the activity uses any of them. unbind undoes the work: it clears every bound field on the
 * activity, detaches the two click listeners and drops its own reference to the activity, so a
 * second unbind call fails instead of running again.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release all bound views through one unbind
 * call.
 */
public class TransferMoreDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set in the constructor and nulled by unbind, which uses the null to
     * detect a repeated call.
     */
    private TransferMoreDetailActivity target;

    /**
     * Back-row view that received a click listener, kept so unbind can remove it; assigned from
     * the ll_back lookup.
     */
    private View view2131297153;
    /**
     * Product-info row view that received a click listener, kept for the same reason; assigned
     * from the ll_product_info lookup.
     */
    private View view2131297353;

    /**
     * Binds against the activity window's decor view, so ids are searched across the whole window;
     * the layout holding them must already be in the window, or the required lookups fail.
     */
    @UiThread
    public TransferMoreDetailActivity_ViewBinding(TransferMoreDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferMoreDetailActivity_ViewBinding(final TransferMoreDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if ll_back is absent; the quoted string names the field and
        // method only for that error message.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        // castView checks that the found view is a LinearLayout before the field takes it, and
        // fails with a similar message otherwise.
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131297153 = view;
        // The debouncing listener ignores a click that comes right after another, so a double tap
        // reaches onClick once; both rows call the same onClick, and the view passed in is what
        // tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only fields need no listener, so a single typed lookup both finds and casts each
        // one.
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_productDesc, "field 'tvProductDesc'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
        target.tvInvPrice = Utils.findRequiredViewAsType(source, R.id.tv_invPrice, "field 'tvInvPrice'", TextView.class);
        target.tvTransferQty = Utils.findRequiredViewAsType(source, R.id.tv_transfer_qty, "field 'tvTransferQty'", TextView.class);
        target.tvTransferWeight = Utils.findRequiredViewAsType(source, R.id.tv_transfer_weight, "field 'tvTransferWeight'", TextView.class);
        target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
        target.tvItemWeight = Utils.findRequiredViewAsType(source, R.id.tv_item_weight, "field 'tvItemWeight'", TextView.class);
        target.tvBeforeWeight = Utils.findRequiredViewAsType(source, R.id.tv_before_weight, "field 'tvBeforeWeight'", TextView.class);
        target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_diamond_num, "field 'tvDiamondNum'", TextView.class);
        target.tvDiamondWeight = Utils.findRequiredViewAsType(source, R.id.tv_diamond_weight, "field 'tvDiamondWeight'", TextView.class);
        target.tvDiamondNo = Utils.findRequiredViewAsType(source, R.id.tv_diamond_no, "field 'tvDiamondNo'", TextView.class);
        target.tvPWeight = Utils.findRequiredViewAsType(source, R.id.tv_p_weight, "field 'tvPWeight'", TextView.class);
        target.tvPNo = Utils.findRequiredViewAsType(source, R.id.tv_p_no, "field 'tvPNo'", TextView.class);
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
        target.tvClarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'tvClarity'", TextView.class);
        target.tvSeriesStyle = Utils.findRequiredViewAsType(source, R.id.tv_series_style, "field 'tvSeriesStyle'", TextView.class);
        target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
        target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
        target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
        target.ivInfoDown = Utils.findRequiredViewAsType(source, R.id.iv_info_down, "field 'ivInfoDown'", ImageView.class);
        // Same find, cast, remember and listen sequence as the back row, applied to the
        // product-info row.
        view = Utils.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo' and method 'onClick'");
        target.llProductInfo = Utils.castView(view, R.id.ll_product_info, "field 'llProductInfo'", LinearLayout.class);
        view2131297353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvArriveDate = Utils.findRequiredViewAsType(source, R.id.tv_arrive_date, "field 'tvArriveDate'", TextView.class);
        target.tvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'tvLocationDesc'", TextView.class);
        target.tvInventoryQty = Utils.findRequiredViewAsType(source, R.id.tv_inventory_qty, "field 'tvInventoryQty'", TextView.class);
        target.tvInventoryWeight = Utils.findRequiredViewAsType(source, R.id.tv_inventory_weight, "field 'tvInventoryWeight'", TextView.class);
        target.tvShouCun = Utils.findRequiredViewAsType(source, R.id.tv_shou_cun, "field 'tvShouCun'", TextView.class);
        target.tvBiaoMian = Utils.findRequiredViewAsType(source, R.id.tv_biao_mian, "field 'tvBiaoMian'", TextView.class);
        target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tvShape'", TextView.class);
        target.tvSaleSort = Utils.findRequiredViewAsType(source, R.id.tv_sale_sort, "field 'tvSaleSort'", TextView.class);
        target.tvSaleSeries = Utils.findRequiredViewAsType(source, R.id.tv_sale_series, "field 'tvSaleSeries'", TextView.class);
        target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
        target.tvShopSort = Utils.findRequiredViewAsType(source, R.id.tv_shop_sort, "field 'tvShopSort'", TextView.class);
        target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tvProductCode'", TextView.class);
        target.tvProductStyle = Utils.findRequiredViewAsType(source, R.id.tv_product_style, "field 'tvProductStyle'", TextView.class);
        target.tvOldProductStyle = Utils.findRequiredViewAsType(source, R.id.tv_old_product_style, "field 'tvOldProductStyle'", TextView.class);
        target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
        target.tvUntilCost = Utils.findRequiredViewAsType(source, R.id.tv_until_cost, "field 'tvUntilCost'", TextView.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
        target.llPermissionVisible = Utils.findRequiredViewAsType(source, R.id.ll_permission_visible, "field 'llPermissionVisible'", LinearLayout.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.tvGovBarcode = Utils.findRequiredViewAsType(source, R.id.tv_gov_barcode, "field 'tvGovBarcode'", TextView.class);
        target.tvModelNo = Utils.findRequiredViewAsType(source, R.id.tv_model_no, "field 'tvModelNo'", TextView.class);
        target.tvCunFangPlace = Utils.findRequiredViewAsType(source, R.id.tv_cun_fang_place, "field 'tvCunFangPlace'", TextView.class);
        target.tvCunFangLoc = Utils.findRequiredViewAsType(source, R.id.tv_cun_fang_loc, "field 'tvCunFangLoc'", TextView.class);
        target.tvRepair = Utils.findRequiredViewAsType(source, R.id.tv_repair, "field 'tvRepair'", TextView.class);
        // Every lookup here is required, so a layout lacking any of these ids cannot be bound by
        // this class.
        target.llInfoVisible = Utils.findRequiredViewAsType(source, R.id.ll_info_visible, "field 'llInfoVisible'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferMoreDetailActivity target = this.target;
        // A null target means unbind has already run; a local copy is read so the field can be
        // cleared at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so any later call stops at the check above.
        this.target = null;

        // After this point every bound field on the activity is null, so activity code that runs
        // later must not dereference them.
        target.llBack = null;
        target.ivPicture = null;
        target.tvProductDesc = null;
        target.tvStatus = null;
        target.tvBarcode = null;
        target.tvInvPrice = null;
        target.tvTransferQty = null;
        target.tvTransferWeight = null;
        target.tvGoldWeight = null;
        target.tvItemWeight = null;
        target.tvBeforeWeight = null;
        target.tvDiamondNum = null;
        target.tvDiamondWeight = null;
        target.tvDiamondNo = null;
        target.tvPWeight = null;
        target.tvPNo = null;
        target.tvColor = null;
        target.tvClarity = null;
        target.tvSeriesStyle = null;
        target.tvSeriesName = null;
        target.tvMaterial = null;
        target.tvStyle = null;
        target.ivInfoDown = null;
        target.llProductInfo = null;
        target.tvArriveDate = null;
        target.tvLocationDesc = null;
        target.tvInventoryQty = null;
        target.tvInventoryWeight = null;
        target.tvShouCun = null;
        target.tvBiaoMian = null;
        target.tvShape = null;
        target.tvSaleSort = null;
        target.tvSaleSeries = null;
        target.tvPriceType = null;
        target.tvShopSort = null;
        target.tvProductCode = null;
        target.tvProductStyle = null;
        target.tvOldProductStyle = null;
        target.tvFactoryName = null;
        target.tvUntilCost = null;
        target.tvTotalCost = null;
        target.llPermissionVisible = null;
        target.tvOldPrice = null;
        target.tvGovBarcode = null;
        target.tvModelNo = null;
        target.tvCunFangPlace = null;
        target.tvCunFangLoc = null;
        target.tvRepair = null;
        target.llInfoVisible = null;

        // Each anonymous listener holds the activity, so the listeners are removed and the view
        // references dropped to break that chain.
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
        view2131297353.setOnClickListener(null);
        view2131297353 = null;
    }
}
