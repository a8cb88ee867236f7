/*
 * Connects StatisticsActivity's layout views to its fields and sends clicks on four views to its
 * single onClick: back, the choose text, the shop selector row and the visit date row. The other
 * eight views, which include the date texts, the list, the progress bar and the hellocharts column
 * chart, are only assigned. The one-argument constructor searches the window's decor view. Every
 * lookup is required and throws when an id is missing or has the wrong view type. unbind nulls
 * every bound field, removes the four listeners and refuses to run a second time.
 */
package com.welsatix.app.activity.visitorcounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

import lecho.lib.hellocharts.view.ColumnChartView;

/**
 *
 * 数据统计
 */
public class StatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    private StatisticsActivity target;

    /**
     * Only the four clickable views are kept, because unbind must remove exactly their listeners.
     */
    private View llBackView;
    private View tvChooseView;
    private View llChooseShopView;
    private View llVisitDateView;

    @UiThread
    public StatisticsActivity_ViewBinding(StatisticsActivity target) {
        // Uses the decor view as the search root, so setContentView must have run before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are looked up untyped first so the same View can be kept for unbind and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // Each click goes through the debouncing listener to target.onClick, which tells the views
        // apart by id, so quick repeat taps count once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onClick'");
        target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
        tvChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are looked up and cast in one step and are not kept here.
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onClick'");
        target.llChooseShop = Utils.castView(view, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
        llChooseShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVisitDateFrom = Utils.findRequiredViewAsType(source, R.id.tv_visit_date_from, "field 'tvVisitDateFrom'", TextView.class);
        target.tvVisitDateTo = Utils.findRequiredViewAsType(source, R.id.tv_visit_date_to, "field 'tvVisitDateTo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_visit_date, "field 'llVisitDate' and method 'onClick'");
        target.llVisitDate = Utils.castView(view, R.id.ll_visit_date, "field 'llVisitDate'", LinearLayout.class);
        llVisitDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvStatistics = Utils.findRequiredViewAsType(source, R.id.rv_statistics, "field 'rvStatistics'", RecyclerView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        // The chart is a hellocharts ColumnChartView and must be declared with that class in the
        // layout, or the cast fails.
        target.ccvSort = Utils.findRequiredViewAsType(source, R.id.ccv_sort, "field 'ccvSort'", ColumnChartView.class);
        target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsActivity target = this.target;
        // Rejects a second unbind instead of silently ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a failure partway still marks the binding as
        // used.
        this.target = null;

        target.llBack = null;
        target.tvChoose = null;
        target.tvShop = null;
        target.ivDown = null;
        target.llChooseShop = null;
        target.tvVisitDateFrom = null;
        target.tvVisitDateTo = null;
        target.llVisitDate = null;
        target.rvStatistics = null;
        target.pbLoading = null;
        target.ccvSort = null;
        target.llSort = null;

        // Listener removal uses the stored views, because the activity's fields were already
        // nulled above.
        llBackView.setOnClickListener(null);
        llBackView = null;
        tvChooseView.setOnClickListener(null);
        tvChooseView = null;
        llChooseShopView.setOnClickListener(null);
        llChooseShopView = null;
        llVisitDateView.setOnClickListener(null);
        llVisitDateView = null;
    }
}
