/*
 * Connects GoodsManageActivity's view fields to the views in its window and sends clicks to the
 * activity's one onClick(View) handler. The constructor finds each id under a root view and casts
 * it to the field's type before storing it on the activity. Clickable views also get a
 * DebouncingOnClickListener and are kept in the private ViewRef fields. unbind() later nulls every
 * activity field, removes each of those listeners and releases the kept views. An instance binds
 * once and unbinds once; a second unbind() throws. Build it only after the activity has set its
 * content view, because a missing id stops the constructor with an exception.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Each instance binds exactly one activity, holds strong references to its clickable views until
 * unbind(), and is not reused after unbinding.
 */
public class GoodsManageActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, and a later unbind() uses that null to
     * detect a repeat call.
     */
    private GoodsManageActivity target;

    // Views holding a click listener, released in unbind()
    private View llBackViewRef;
    private View llFilterViewRef;
    private View llScanViewRef;
    private View llLocationViewRef;
    private View llKindViewRef;
    private View llStyleViewRef;
    private View llColourViewRef;
    /**
     * llColourViewRef and llColorViewRef hold two different views (ll_colour and ll_color). Both
     * send clicks to the same onClick.
     */
    private View llColorViewRef;
    private View llClarityViewRef;
    private View llCutViewRef;
    private View btnResetViewRef;
    private View btnOkViewRef;
    private View llDescViewRef;
    private View llPriceViewRef;
    private View llGoldWeightViewRef;
    private View llBarcodeViewRef;
    private View llSortViewRef;
    private View tvStockViewRef;
    private View tvSaleViewRef;
    private View tvAllViewRef;
    private View tvStartDateViewRef;
    private View tvEndDateViewRef;

    @UiThread
    public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
        // Searches from the window's decor view, so the whole window hierarchy is in scope. If the
        // content view is not set yet, the first required lookup (ll_back) throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
        this.target = target;

        // Temporary holder reused for each clickable view, so one lookup serves both the field
        // assignment and the listener.
        View view;
        // findRequiredView throws IllegalStateException if the id is not under source, and the
        // message carries the given description string. A layout without ll_back therefore fails
        // here, not later with a null field.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        // castView checks that the found view is a LinearLayout and throws with the field
        // description if it is not, so a type change in the layout shows up at bind time.
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // Kept so unbind() can remove the listener from this exact view even after the activity's
        // field is cleared.
        llBackViewRef = view;
        // DebouncingOnClickListener drops further clicks on any bound view until the main thread
        // re-enables clicking, so a fast double tap reaches onClick once. All clickable views
        // share target.onClick, which must tell them apart, for example by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the captured constructor parameter, not this.target, so the listener still
                // reaches the activity after unbind() nulls this.target, until the listener itself
                // is removed.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
        target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        llFilterViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onClick'");
        target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
        llScanViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A view with no click handler is found and cast in one step with findRequiredViewAsType.
        // It is not kept in a ViewRef because unbind() has no listener to remove from it.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvAllGoods = Utils.findRequiredViewAsType(source, R.id.rv_all_goods, "field 'rvAllGoods'", RecyclerView.class);
        // Typed as the framework Switch, so the layout must use that widget class under
        // switch_inventory, or the cast fails.
        target.switchInventory = Utils.findRequiredViewAsType(source, R.id.switch_inventory, "field 'switchInventory'", Switch.class);
        view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
        target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        llLocationViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each filter category pairs a clickable header (ll_*) with a RecyclerView (rv_*), and
        // later with an indicator ImageView (iv_*). The binding only locates these views; it sets
        // no adapter or visibility.
        target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_kind, "field 'llKind' and method 'onClick'");
        target.llKind = Utils.castView(view, R.id.ll_kind, "field 'llKind'", LinearLayout.class);
        llKindViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvKind = Utils.findRequiredViewAsType(source, R.id.rv_kind, "field 'rvKind'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
        target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
        llStyleViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'rvStyle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_colour, "field 'llColour' and method 'onClick'");
        target.llColour = Utils.castView(view, R.id.ll_colour, "field 'llColour'", LinearLayout.class);
        llColourViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvColour = Utils.findRequiredViewAsType(source, R.id.rv_colour, "field 'rvColour'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_color, "field 'llColor' and method 'onClick'");
        target.llColor = Utils.castView(view, R.id.ll_color, "field 'llColor'", LinearLayout.class);
        llColorViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_clarity, "field 'llClarity' and method 'onClick'");
        target.llClarity = Utils.castView(view, R.id.ll_clarity, "field 'llClarity'", LinearLayout.class);
        llClarityViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvClarity = Utils.findRequiredViewAsType(source, R.id.rv_clarity, "field 'rvClarity'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_cut, "field 'llCut' and method 'onClick'");
        target.llCut = Utils.castView(view, R.id.ll_cut, "field 'llCut'", LinearLayout.class);
        llCutViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvCut = Utils.findRequiredViewAsType(source, R.id.rv_cut, "field 'rvCut'", RecyclerView.class);
        // The reset and ok buttons go through the same onClick as the filter headers and are bound
        // as Button, so their ids must belong to Button views.
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        btnResetViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        btnOkViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The drawer that holds the filter panel. It is looked up the same way as any other view,
        // so it must be inside the same source hierarchy.
        target.dlFilter = Utils.findRequiredViewAsType(source, R.id.dl_filter, "field 'dlFilter'", DrawerLayout.class);
        // The category indicator images are bound separately from their headers. Their ids are
        // independent, so renaming one does not affect the other.
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.ivKind = Utils.findRequiredViewAsType(source, R.id.iv_kind, "field 'ivKind'", ImageView.class);
        target.ivStyle = Utils.findRequiredViewAsType(source, R.id.iv_style, "field 'ivStyle'", ImageView.class);
        target.ivColour = Utils.findRequiredViewAsType(source, R.id.iv_colour, "field 'ivColour'", ImageView.class);
        target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
        target.ivClarity = Utils.findRequiredViewAsType(source, R.id.iv_clarity, "field 'ivClarity'", ImageView.class);
        target.ivCut = Utils.findRequiredViewAsType(source, R.id.iv_cut, "field 'ivCut'", ImageView.class);
        // Range filters come as start/end EditText pairs (price, gold weight, item weight, m no, m
        // weight, shou cun). The binding reads and checks none of their text.
        target.etStartPrice = Utils.findRequiredViewAsType(source, R.id.et_start_price, "field 'etStartPrice'", EditText.class);
        target.etEndPrice = Utils.findRequiredViewAsType(source, R.id.et_end_price, "field 'etEndPrice'", EditText.class);
        target.etStartGoldWeight = Utils.findRequiredViewAsType(source, R.id.et_start_gold_weight, "field 'etStartGoldWeight'", EditText.class);
        target.etEndGoldWeight = Utils.findRequiredViewAsType(source, R.id.et_end_gold_weight, "field 'etEndGoldWeight'", EditText.class);
        target.etStartItemWeight = Utils.findRequiredViewAsType(source, R.id.et_start_item_weight, "field 'etStartItemWeight'", EditText.class);
        target.etEndItemWeight = Utils.findRequiredViewAsType(source, R.id.et_end_item_weight, "field 'etEndItemWeight'", EditText.class);
        target.etStartMNo = Utils.findRequiredViewAsType(source, R.id.et_start_m_no, "field 'etStartMNo'", EditText.class);
        target.etEndMNo = Utils.findRequiredViewAsType(source, R.id.et_end_m_no, "field 'etEndMNo'", EditText.class);
        target.etStartMWeight = Utils.findRequiredViewAsType(source, R.id.et_start_m_weight, "field 'etStartMWeight'", EditText.class);
        target.etEndMWeight = Utils.findRequiredViewAsType(source, R.id.et_end_m_weight, "field 'etEndMWeight'", EditText.class);
        // Single-value text filters, each bound as a plain EditText. A layout that uses a
        // different widget class for any of them fails the cast here.
        target.etMoldFactory = Utils.findRequiredViewAsType(source, R.id.et_mold_factory, "field 'etMoldFactory'", EditText.class);
        target.etGovBarCode = Utils.findRequiredViewAsType(source, R.id.et_gov_barCode, "field 'etGovBarCode'", EditText.class);
        target.etPartNo = Utils.findRequiredViewAsType(source, R.id.et_part_no, "field 'etPartNo'", EditText.class);
        target.etFactoryName = Utils.findRequiredViewAsType(source, R.id.et_factory_name, "field 'etFactoryName'", EditText.class);
        target.etStartShouCun = Utils.findRequiredViewAsType(source, R.id.et_start_shou_cun, "field 'etStartShouCun'", EditText.class);
        target.etEndShouCun = Utils.findRequiredViewAsType(source, R.id.et_end_shou_cun, "field 'etEndShouCun'", EditText.class);
        target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
        // The four ll_* headers from here to llBarcode take clicks. Their matching tv_* and iv_*
        // views below are bound without listeners, so taps on the header reach onClick.
        view = Utils.findRequiredView(source, R.id.ll_desc, "field 'llDesc' and method 'onClick'");
        target.llDesc = Utils.castView(view, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
        llDescViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
        target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        llPriceViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gold_weight, "field 'llGoldWeight' and method 'onClick'");
        target.llGoldWeight = Utils.castView(view, R.id.ll_gold_weight, "field 'llGoldWeight'", LinearLayout.class);
        llGoldWeightViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_barcode, "field 'llBarcode' and method 'onClick'");
        target.llBarcode = Utils.castView(view, R.id.ll_barcode, "field 'llBarcode'", LinearLayout.class);
        llBarcodeViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Labels and images for the four headers above, looked up by their own ids and cleared in
        // unbind() like every other field.
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
        target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
        target.ivDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'ivDesc'", ImageView.class);
        target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
        target.ivGoldWeight = Utils.findRequiredViewAsType(source, R.id.iv_gold_weight, "field 'ivGoldWeight'", ImageView.class);
        target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'ivBarcode'", ImageView.class);
        // tvSort and ivDown sit inside or beside llSort. Only llSort is clickable, so a tap on the
        // label counts only if it falls within llSort's bounds.
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
        target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        llSortViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etOldBarcode = Utils.findRequiredViewAsType(source, R.id.et_old_barcode, "field 'etOldBarcode'", EditText.class);
        target.etCollectionName = Utils.findRequiredViewAsType(source, R.id.et_collection_name, "field 'etCollectionName'", EditText.class);
        target.etOriManuPartNo = Utils.findRequiredViewAsType(source, R.id.et_ori_manu_part_no, "field 'etOriManuPartNo'", EditText.class);
        // tvStock, tvSale and tvAll are clickable TextViews, cast to TextView rather than
        // LinearLayout. Their clicks also arrive at the shared onClick.
        view = Utils.findRequiredView(source, R.id.tv_stock, "field 'tvStock' and method 'onClick'");
        target.tvStock = Utils.castView(view, R.id.tv_stock, "field 'tvStock'", TextView.class);
        tvStockViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onClick'");
        target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
        tvSaleViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        tvAllViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both date fields are clickable TextViews routed to onClick. The binding sets no text on
        // them.
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
        target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        tvStartDateViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
        target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        tvEndDateViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Reaching these last lookups without an exception means every field that unbind() clears
        // has been assigned and every ViewRef it dereferences is non-null.
        target.llSaleDate = Utils.findRequiredViewAsType(source, R.id.ll_sale_date, "field 'llSaleDate'", LinearLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    }

    /**
     * Releases this binding. Call it exactly once, when the activity no longer needs its views; a
     * second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the activity fields can still be cleared after this.target has
        // been set to null.
        GoodsManageActivity target = this.target;
        // A null target means unbind() already ran on this instance, so the repeat call is
        // refused.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
				// Nulled before the rest of the cleanup, so this instance counts as cleared even
				// if a later step throws.
				this.target = null;

        // After this block, any activity code that reads these view fields gets null, so work
        // still pending on the activity after unbind() must check for null.
        target.llBack = null;
        target.llFilter = null;
        target.llScan = null;
        target.etSearch = null;
        target.rvAllGoods = null;
        target.switchInventory = null;
        target.llLocation = null;
        target.rvLocation = null;
        target.llKind = null;
        target.rvKind = null;
        target.llStyle = null;
        target.rvStyle = null;
        target.llColour = null;
        target.rvColour = null;
        target.llColor = null;
        target.rvColor = null;
        target.llClarity = null;
        target.rvClarity = null;
        target.llCut = null;
        target.rvCut = null;
        target.btnReset = null;
        target.btnOk = null;
        target.dlFilter = null;
        target.ivLocation = null;
        target.ivKind = null;
        target.ivStyle = null;
        target.ivColour = null;
        target.ivColor = null;
        target.ivClarity = null;
        target.ivCut = null;
        target.etStartPrice = null;
        target.etEndPrice = null;
        target.etStartGoldWeight = null;
        target.etEndGoldWeight = null;
        target.etStartItemWeight = null;
        target.etEndItemWeight = null;
        target.etStartMNo = null;
        target.etEndMNo = null;
        target.etStartMWeight = null;
        target.etEndMWeight = null;
        target.etMoldFactory = null;
        target.etGovBarCode = null;
        target.etPartNo = null;
        target.etFactoryName = null;
        target.etStartShouCun = null;
        target.etEndShouCun = null;
        target.etProductName = null;
        target.llDesc = null;
        target.llPrice = null;
        target.llGoldWeight = null;
        target.llBarcode = null;
        target.tvDesc = null;
        target.tvPrice = null;
        target.tvGoldWeight = null;
        target.tvBarcode = null;
        target.ivDesc = null;
        target.ivPrice = null;
        target.ivGoldWeight = null;
        target.ivBarcode = null;
        target.tvSort = null;
        target.ivDown = null;
        target.llSort = null;
        target.etOldBarcode = null;
        target.etCollectionName = null;
        target.etOriManuPartNo = null;
        target.tvStock = null;
        target.tvSale = null;
        target.tvAll = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.llSaleDate = null;
        target.tvInfo = null;

        // Each setOnClickListener(null) drops the listener, and with it the activity captured
        // inside it, from the view. The ViewRef is then nulled so this binding stops holding the
        // view. Nulling these fields before this block would cause a NullPointerException here.
        llBackViewRef.setOnClickListener(null);
        llBackViewRef = null;
        llFilterViewRef.setOnClickListener(null);
        llFilterViewRef = null;
        llScanViewRef.setOnClickListener(null);
        llScanViewRef = null;
        llLocationViewRef.setOnClickListener(null);
        llLocationViewRef = null;
        llKindViewRef.setOnClickListener(null);
        llKindViewRef = null;
        llStyleViewRef.setOnClickListener(null);
        llStyleViewRef = null;
        llColourViewRef.setOnClickListener(null);
        llColourViewRef = null;
        llColorViewRef.setOnClickListener(null);
        llColorViewRef = null;
        llClarityViewRef.setOnClickListener(null);
        llClarityViewRef = null;
        llCutViewRef.setOnClickListener(null);
        llCutViewRef = null;
        btnResetViewRef.setOnClickListener(null);
        btnResetViewRef = null;
        btnOkViewRef.setOnClickListener(null);
        btnOkViewRef = null;
        llDescViewRef.setOnClickListener(null);
        llDescViewRef = null;
        llPriceViewRef.setOnClickListener(null);
        llPriceViewRef = null;
        llGoldWeightViewRef.setOnClickListener(null);
        llGoldWeightViewRef = null;
        llBarcodeViewRef.setOnClickListener(null);
        llBarcodeViewRef = null;
        llSortViewRef.setOnClickListener(null);
        llSortViewRef = null;
        tvStockViewRef.setOnClickListener(null);
        tvStockViewRef = null;
        tvSaleViewRef.setOnClickListener(null);
        tvSaleViewRef = null;
        tvAllViewRef.setOnClickListener(null);
        tvAllViewRef = null;
        tvStartDateViewRef.setOnClickListener(null);
        tvStartDateViewRef = null;
        // The last of the views that got a listener in the constructor. A new clickable view needs
        // a matching pair of lines here, or its listener stays attached.
        tvEndDateViewRef.setOnClickListener(null);
        tvEndDateViewRef = null;
    }
}
