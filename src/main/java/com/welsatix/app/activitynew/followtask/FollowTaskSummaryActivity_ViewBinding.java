/*
 * Binds fourteen views of FollowTaskSummaryActivity to its fields. Taps on six of them (back,
 * outward, shop chooser, date, today and yesterday) are routed to the activity's single onClick,
 * which receives the tapped view. The other eight views are only assigned. The clickable views are
 * also remembered here so that unbind can detach their listeners as well as null the activity's
 * fields. Construction needs the activity's layout already inflated, and unbind may run only once
 * per binding.
 */
package com.welsatix.app.activitynew.followtask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class FollowTaskSummaryActivity_ViewBinding implements Unbinder {
    private FollowTaskSummaryActivity target;

    /**
     * These six views carry a click listener set in the constructor. They are kept only so unbind
     * can remove it, and they stay non-null until then.
     */
    private View llBackClickView;
    private View tvOutwardClickView;
    private View llChooseShopClickView;
    private View llDateClickView;
    private View tvTodayClickView;
    private View tvYesterdayClickView;

    @UiThread
    public FollowTaskSummaryActivity_ViewBinding(FollowTaskSummaryActivity target) {
        // The decor view is the search root, so each id may sit anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowTaskSummaryActivity_ViewBinding(final FollowTaskSummaryActivity target, View source) {
        this.target = target;

        // Clickable views use findRequiredView and then castView rather than a single typed
        // lookup, because the plain View is needed for the listener and for unbind. The
        // description names both the field and the method, so a missing id reports both uses.
        View viewLlBack = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(viewLlBack, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackClickView = viewLlBack;
        // DebouncingOnClickListener ignores further taps until a task it posts to the main thread
        // runs, so a quick double tap reaches onClick once.
        viewLlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewTvOutward = Utils.findRequiredView(source, R.id.tv_outward, "field 'tvOutward' and method 'onClick'");
        target.tvOutward = Utils.castView(viewTvOutward, R.id.tv_outward, "field 'tvOutward'", TextView.class);
        tvOutwardClickView = viewTvOutward;
        viewTvOutward.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and type-checked in one step, with no reference
        // kept for unbind.
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        View viewLlChooseShop = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onClick'");
        target.llChooseShop = Utils.castView(viewLlChooseShop, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
        llChooseShopClickView = viewLlChooseShop;
        viewLlChooseShop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvReviewTask = Utils.findRequiredViewAsType(source, R.id.rv_review_task, "field 'rvReviewTask'", RecyclerView.class);
        target.rvPerformanceTask = Utils.findRequiredViewAsType(source, R.id.rv_performance_task, "field 'rvPerformanceTask'", RecyclerView.class);
        // The layout must use TwinklingRefreshLayout for this id, or the type check throws.
        target.trlTask = Utils.findRequiredViewAsType(source, R.id.trl_task, "field 'trlTask'", TwinklingRefreshLayout.class);
        View viewLlDate = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
        target.llDate = Utils.castView(viewLlDate, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        llDateClickView = viewLlDate;
        viewLlDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvMemberTask = Utils.findRequiredViewAsType(source, R.id.rv_member_task, "field 'rvMemberTask'", RecyclerView.class);
        View viewTvToday = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
        target.tvToday = Utils.castView(viewTvToday, R.id.tv_today, "field 'tvToday'", TextView.class);
        tvTodayClickView = viewTvToday;
        viewTvToday.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewTvYesterday = Utils.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onClick'");
        target.tvYesterday = Utils.castView(viewTvYesterday, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
        tvYesterdayClickView = viewTvYesterday;
        viewTvYesterday.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDateFrom = Utils.findRequiredViewAsType(source, R.id.tv_date_from, "field 'tvDateFrom'", TextView.class);
        target.tvDateTo = Utils.findRequiredViewAsType(source, R.id.tv_date_to, "field 'tvDateTo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowTaskSummaryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target first makes any repeated unbind fail at the check above instead of
        // touching fields again.
        this.target = null;

        target.llBack = null;
        target.tvOutward = null;
        target.tvShop = null;
        target.ivDown = null;
        target.llChooseShop = null;
        target.rvReviewTask = null;
        target.rvPerformanceTask = null;
        target.trlTask = null;
        target.llDate = null;
        target.rvMemberTask = null;
        target.tvToday = null;
        target.tvYesterday = null;
        target.tvDateFrom = null;
        target.tvDateTo = null;

        // Listeners are removed from the views themselves. Otherwise views that outlive this
        // binding would keep holding the anonymous listeners, and through them the activity.
        llBackClickView.setOnClickListener(null);
        llBackClickView = null;
        tvOutwardClickView.setOnClickListener(null);
        tvOutwardClickView = null;
        llChooseShopClickView.setOnClickListener(null);
        llChooseShopClickView = null;
        llDateClickView.setOnClickListener(null);
        llDateClickView = null;
        tvTodayClickView.setOnClickListener(null);
        tvTodayClickView = null;
        tvYesterdayClickView.setOnClickListener(null);
        tvYesterdayClickView = null;
    }
}
