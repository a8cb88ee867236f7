/*
 * Binds GoodsManageV2Activity's widgets to its fields and routes their clicks to the activity, so
 * the activity never looks up or wires those views itself. The constructor looks up each view by
 * id in the given root, casts it to the field's declared type and assigns it. Clickable views also
 * get a listener that forwards to the single target.onClick(View) and are kept in this object.
 * unbind() undoes this: it nulls the activity's fields, detaches every listener and drops the kept
 * views. The expected order is one constructor call once the layout is inflated, then at most one
 * unbind() call.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * One instance serves one activity. Each `view…` field holds a view whose listener must later be
 * removed, and `target` doubles as the "still bound" flag that unbind() checks.
 */
public class GoodsManageV2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind() runs. After that, a second unbind() is rejected
     * because of it.
     */
    private GoodsManageV2Activity target;

    /**
     * Each of these 31 fields keeps one clickable view so unbind() can call
     * setOnClickListener(null) on it. The activity's own fields are nulled first, so these
     * references are the only way left to reach the views. The fields are named exactly as they
     * stand and are matched one to one with the detach calls at the end of unbind().
     */
    private View view2131297153;
    private View view2131297242;
    private View view2131297388;
    private View view2131297281;
    private View view2131297275;
    private View view2131297425;
    private View view2131297195;
    private View view2131297194;
    private View view2131297187;
    private View view2131297206;
    private View view2131296416;
    private View view2131296410;
    private View view2131297217;
    private View view2131297351;
    private View view2131297250;
    private View view2131297154;
    private View view2131297415;
    private View view2131298865;
    private View view2131298777;
    private View view2131298051;
    private View view2131298858;
    private View view2131298332;
    private View view2131298070;
    private View view2131298103;
    private View view2131298939;
    private View view2131296443;
    private View view2131297395;
    private View view2131298072;
    private View view2131298704;
    private View view2131298660;
    private View view2131297269;

    /**
     * Convenience form for binding straight from the activity. It searches the whole window's
     * decor view, so every id below must exist somewhere in the activity's content. Call it only
     * after the content view is set, or the first required lookup fails.
     */
    @UiThread
    public GoodsManageV2Activity_ViewBinding(GoodsManageV2Activity target) {
        // getDecorView() is the top of the window's hierarchy, so the root covers the content
        // layout including the drawer and its filter panel.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * `target` is final so the anonymous listeners can capture it. That captured copy is not the
     * `this.target` field, so clearing the field in unbind() alone would not stop clicks from
     * reaching the activity.
     */
    @UiThread
    public GoodsManageV2Activity_ViewBinding(final GoodsManageV2Activity target, View source) {
        // Assigned before any lookup. If a later lookup throws, this object already counts as
        // bound, and every field and listener set before the failure stays in place.
        this.target = target;

        // Reused as scratch for each clickable lookup. Its current value is copied into the
        // matching `view…` field before it is overwritten by the next lookup.
        View view;
        // findRequiredView throws IllegalStateException if no view with this id exists under
        // `source`. The quoted text is the description Butter Knife puts in that error message,
        // naming the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        // castView throws IllegalStateException naming the field if the view found is not a
        // LinearLayout. Other views in the layout with the same id are not considered; only the
        // first match returned by the lookup is used.
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131297153 = view;
        // DebouncingOnClickListener drops a click that arrives while another click from any such
        // listener is still being handled. The flag it uses is shared across all instances and is
        // re-enabled on the next main-thread message, so two fast taps on different rows yield one
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this class ends up here with itself as `v`. The
                // activity's onClick must therefore tell the views apart itself, for example by
                // v.getId().
                target.onClick(v);
            }
        });
        // Same three steps as above: look up and cast for the field, keep the view for unbind(),
        // then attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
        target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        view2131297242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onClick'");
        target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
        view2131297388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines lookup and cast in one call. It is used where no click
        // listener is needed, so the view is not kept in a `view…` field and unbind() only nulls
        // the activity's reference.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvAllGoods = Utils.findRequiredViewAsType(source, R.id.rv_all_goods, "field 'rvAllGoods'", RecyclerView.class);
        // No listener is attached here. A change to this switch reaches the activity only through
        // whatever listener the activity sets itself, and never through onClick.
        target.switchInventory = Utils.findRequiredViewAsType(source, R.id.switch_inventory, "field 'switchInventory'", Switch.class);
        view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
        // Like the other filter headers in the panel, this row is clickable while its RecyclerView
        // below is bound for reading only. Taps on list items are not routed through this class.
        target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        view2131297281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_kind, "field 'llKind' and method 'onClick'");
        target.llKind = Utils.castView(view, R.id.ll_kind, "field 'llKind'", LinearLayout.class);
        view2131297275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvKind = Utils.findRequiredViewAsType(source, R.id.rv_kind, "field 'rvKind'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
        target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
        view2131297425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'rvStyle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_colour, "field 'llColour' and method 'onClick'");
        target.llColour = Utils.castView(view, R.id.ll_colour, "field 'llColour'", LinearLayout.class);
        view2131297195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvColour = Utils.findRequiredViewAsType(source, R.id.rv_colour, "field 'rvColour'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_color, "field 'llColor' and method 'onClick'");
        target.llColor = Utils.castView(view, R.id.ll_color, "field 'llColor'", LinearLayout.class);
        view2131297194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_clarity, "field 'llClarity' and method 'onClick'");
        target.llClarity = Utils.castView(view, R.id.ll_clarity, "field 'llClarity'", LinearLayout.class);
        view2131297187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvClarity = Utils.findRequiredViewAsType(source, R.id.rv_clarity, "field 'rvClarity'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_cut, "field 'llCut' and method 'onClick'");
        target.llCut = Utils.castView(view, R.id.ll_cut, "field 'llCut'", LinearLayout.class);
        view2131297206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvCut = Utils.findRequiredViewAsType(source, R.id.rv_cut, "field 'rvCut'", RecyclerView.class);
        // Both drawer buttons are routed to the same onClick as the header rows and the back row.
        // Telling reset apart from confirm again depends on the view passed in.
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        view2131296416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        view2131296410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a listener. Opening and closing the drawer is left to the activity, which
        // can use this reference for that.
        target.dlFilter = Utils.findRequiredViewAsType(source, R.id.dl_filter, "field 'dlFilter'", DrawerLayout.class);
        // The ImageViews bound from here to ivCut carry no listeners. They are only set so the
        // activity can change them, and taps on them reach onClick only through a clickable parent
        // row.
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.ivKind = Utils.findRequiredViewAsType(source, R.id.iv_kind, "field 'ivKind'", ImageView.class);
        target.ivStyle = Utils.findRequiredViewAsType(source, R.id.iv_style, "field 'ivStyle'", ImageView.class);
        target.ivColour = Utils.findRequiredViewAsType(source, R.id.iv_colour, "field 'ivColour'", ImageView.class);
        target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
        target.ivClarity = Utils.findRequiredViewAsType(source, R.id.iv_clarity, "field 'ivClarity'", ImageView.class);
        target.ivCut = Utils.findRequiredViewAsType(source, R.id.iv_cut, "field 'ivCut'", ImageView.class);
        // These EditTexts come in start/end pairs, and each pair is bound as two independent
        // fields. Nothing here checks that a start value is below its end value or that either is
        // numeric.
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
        // Single-value text inputs bound for reading only. Their text is not watched here, so the
        // activity must read them when it needs the values.
        target.etMoldFactory = Utils.findRequiredViewAsType(source, R.id.et_mold_factory, "field 'etMoldFactory'", EditText.class);
        target.etGovBarCode = Utils.findRequiredViewAsType(source, R.id.et_gov_barCode, "field 'etGovBarCode'", EditText.class);
        target.etPartNo = Utils.findRequiredViewAsType(source, R.id.et_part_no, "field 'etPartNo'", EditText.class);
        target.etFactoryName = Utils.findRequiredViewAsType(source, R.id.et_factory_name, "field 'etFactoryName'", EditText.class);
        target.etStartShouCun = Utils.findRequiredViewAsType(source, R.id.et_start_shou_cun, "field 'etStartShouCun'", EditText.class);
        target.etEndShouCun = Utils.findRequiredViewAsType(source, R.id.et_end_shou_cun, "field 'etEndShouCun'", EditText.class);
        target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
        // This and the next three rows are clickable header rows. Each is matched by position with
        // a TextView and an ImageView bound a few lines later, which carry no listeners.
        view = Utils.findRequiredView(source, R.id.ll_desc, "field 'llDesc' and method 'onClick'");
        target.llDesc = Utils.castView(view, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
        view2131297217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
        target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        view2131297351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gold_weight, "field 'llGoldWeight' and method 'onClick'");
        target.llGoldWeight = Utils.castView(view, R.id.ll_gold_weight, "field 'llGoldWeight'", LinearLayout.class);
        view2131297250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_barcode, "field 'llBarcode' and method 'onClick'");
        target.llBarcode = Utils.castView(view, R.id.ll_barcode, "field 'llBarcode'", LinearLayout.class);
        view2131297154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
        target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
        target.ivDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'ivDesc'", ImageView.class);
        target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
        target.ivGoldWeight = Utils.findRequiredViewAsType(source, R.id.iv_gold_weight, "field 'ivGoldWeight'", ImageView.class);
        target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'ivBarcode'", ImageView.class);
        // tvSort and ivDown are not clickable themselves. A tap on them reaches onClick as a tap
        // on llSort, provided they sit inside that row in the layout; this class does not check
        // that.
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
        target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        view2131297415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etOldBarcode = Utils.findRequiredViewAsType(source, R.id.et_old_barcode, "field 'etOldBarcode'", EditText.class);
        target.etCollectionName = Utils.findRequiredViewAsType(source, R.id.et_collection_name, "field 'etCollectionName'", EditText.class);
        target.etOriManuPartNo = Utils.findRequiredViewAsType(source, R.id.et_ori_manu_part_no, "field 'etOriManuPartNo'", EditText.class);
        // TextViews from here on double as clickable tabs. castView here requires a TextView, so
        // changing one of these ids to a non-TextView widget breaks binding at startup.
        view = Utils.findRequiredView(source, R.id.tv_stock, "field 'tvStock' and method 'onClick'");
        target.tvStock = Utils.castView(view, R.id.tv_stock, "field 'tvStock'", TextView.class);
        view2131298865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onClick'");
        target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
        view2131298777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        view2131298051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both date views forward to onClick just like the tabs. No date parsing or range check is
        // done here.
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
        target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        view2131298858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
        target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        view2131298332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a listener. llSaleDate is just a reference the activity can use, for
        // example to change visibility.
        target.llSaleDate = Utils.findRequiredViewAsType(source, R.id.ll_sale_date, "field 'llSaleDate'", LinearLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // Three more clickable TextViews, all routed to the shared onClick.
        view = Utils.findRequiredView(source, R.id.tv_all_take, "field 'tvAllTake' and method 'onClick'");
        target.tvAllTake = Utils.castView(view, R.id.tv_all_take, "field 'tvAllTake'", TextView.class);
        view2131298070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_been_take, "field 'tvBeenTake' and method 'onClick'");
        target.tvBeenTake = Utils.castView(view, R.id.tv_been_take, "field 'tvBeenTake'", TextView.class);
        view2131298103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_un_take, "field 'tvUnTake' and method 'onClick'");
        target.tvUnTake = Utils.castView(view, R.id.tv_un_take, "field 'tvUnTake'", TextView.class);
        view2131298939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etBarcode = Utils.findRequiredViewAsType(source, R.id.et_barcode, "field 'etBarcode'", EditText.class);
        // Bound for reading only. Showing or hiding the progress bar is left to the activity.
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        // A plain click listener is attached to a CheckBox. Android's CompoundButton toggles its
        // checked state before calling the click listener, so onClick sees the state after the
        // tap.
        view = Utils.findRequiredView(source, R.id.cb_accurate_search, "field 'cbAccurateSearch' and method 'onClick'");
        target.cbAccurateSearch = Utils.castView(view, R.id.cb_accurate_search, "field 'cbAccurateSearch'", CheckBox.class);
        view2131296443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same arrangement as the other filter sections: an ImageView and a RecyclerView bound for
        // reading only, plus a clickable LinearLayout row.
        target.ivSecondStyle = Utils.findRequiredViewAsType(source, R.id.iv_second_style, "field 'ivSecondStyle'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_second_style, "field 'llSecondStyle' and method 'onClick'");
        target.llSecondStyle = Utils.castView(view, R.id.ll_second_style, "field 'llSecondStyle'", LinearLayout.class);
        view2131297395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvSecondStyle = Utils.findRequiredViewAsType(source, R.id.rv_second_style, "field 'rvSecondStyle'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // Three more clickable TextViews sharing the one onClick path.
        view = Utils.findRequiredView(source, R.id.tv_all_type, "field 'tvAllType' and method 'onClick'");
        target.tvAllType = Utils.castView(view, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
        view2131298072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pu_huo, "field 'tvPuHuo' and method 'onClick'");
        target.tvPuHuo = Utils.castView(view, R.id.tv_pu_huo, "field 'tvPuHuo'", TextView.class);
        view2131298704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pei_jian, "field 'tvPeiJian' and method 'onClick'");
        target.tvPeiJian = Utils.castView(view, R.id.tv_pei_jian, "field 'tvPeiJian'", TextView.class);
        view2131298660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound for reading only, like the other text inputs.
        target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", EditText.class);
        target.ivItemType = Utils.findRequiredViewAsType(source, R.id.iv_item_type, "field 'ivItemType'", ImageView.class);
        target.rvItemType = Utils.findRequiredViewAsType(source, R.id.rv_item_type, "field 'rvItemType'", RecyclerView.class);
        // Last clickable binding. Its view is stored in view2131297269, which matches the final
        // detach call in unbind().
        view = Utils.findRequiredView(source, R.id.ll_item_type, "field 'llItemType' and method 'onClick'");
        target.llItemType = Utils.castView(view, R.id.ll_item_type, "field 'llItemType'", LinearLayout.class);
        view2131297269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied into a local so the field can be cleared first, while the activity's
        // own fields are still reached through the local.
        GoodsManageV2Activity target = this.target;
        // A null `target` means unbind() already ran. The thrown IllegalStateException is what
        // callers see on a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other fields so that, from here on, this object reads as unbound even
        // though the views still hold their listeners.
        this.target = null;

        // Every field the constructor assigned on the activity is set back to null here, including
        // the ones that had no listener. Using any of them after unbind() gives a
        // NullPointerException.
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
        target.tvAllTake = null;
        target.tvBeenTake = null;
        target.tvUnTake = null;
        target.etBarcode = null;
        target.pbLoading = null;
        target.cbAccurateSearch = null;
        target.ivSecondStyle = null;
        target.llSecondStyle = null;
        target.rvSecondStyle = null;
        target.etRemark = null;
        target.tvAllType = null;
        target.tvPuHuo = null;
        target.tvPeiJian = null;
        target.etSpecification = null;
        target.ivItemType = null;
        target.rvItemType = null;
        target.llItemType = null;

        // Each kept view first has its listener removed, then loses this object's reference to it.
        // Removing the listener matters because it holds the activity captured in the constructor.
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
        view2131297242.setOnClickListener(null);
        view2131297242 = null;
        view2131297388.setOnClickListener(null);
        view2131297388 = null;
        view2131297281.setOnClickListener(null);
        view2131297281 = null;
        view2131297275.setOnClickListener(null);
        view2131297275 = null;
        view2131297425.setOnClickListener(null);
        view2131297425 = null;
        view2131297195.setOnClickListener(null);
        view2131297195 = null;
        view2131297194.setOnClickListener(null);
        view2131297194 = null;
        view2131297187.setOnClickListener(null);
        view2131297187 = null;
        view2131297206.setOnClickListener(null);
        view2131297206 = null;
        view2131296416.setOnClickListener(null);
        view2131296416 = null;
        view2131296410.setOnClickListener(null);
        view2131296410 = null;
        view2131297217.setOnClickListener(null);
        view2131297217 = null;
        view2131297351.setOnClickListener(null);
        view2131297351 = null;
        view2131297250.setOnClickListener(null);
        view2131297250 = null;
        view2131297154.setOnClickListener(null);
        view2131297154 = null;
        view2131297415.setOnClickListener(null);
        view2131297415 = null;
        view2131298865.setOnClickListener(null);
        view2131298865 = null;
        view2131298777.setOnClickListener(null);
        view2131298777 = null;
        view2131298051.setOnClickListener(null);
        view2131298051 = null;
        view2131298858.setOnClickListener(null);
        view2131298858 = null;
        view2131298332.setOnClickListener(null);
        view2131298332 = null;
        view2131298070.setOnClickListener(null);
        view2131298070 = null;
        view2131298103.setOnClickListener(null);
        view2131298103 = null;
        view2131298939.setOnClickListener(null);
        view2131298939 = null;
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
        view2131297395.setOnClickListener(null);
        view2131297395 = null;
        view2131298072.setOnClickListener(null);
        view2131298072 = null;
        view2131298704.setOnClickListener(null);
        view2131298704 = null;
        view2131298660.setOnClickListener(null);
        view2131298660 = null;
        // Once this line runs, no reference from this object to the views or the activity remains,
        // and no bound view's listener can forward to onClick.
        view2131297269.setOnClickListener(null);
        view2131297269 = null;
    }
}
