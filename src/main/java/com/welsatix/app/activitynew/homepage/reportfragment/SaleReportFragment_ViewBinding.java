/*
 * Connects a SaleReportFragment's view fields to the views in its layout, and sends clicks on
 * fourteen of those views to the fragment's single onClick(View) method. The constructor runs
 * first: it looks up every view by id, casts it to the field's type, and assigns it. For clickable
 * views it also keeps the view in a private field and attaches a listener. unbind() reverses all
 * of this exactly once, and a second call throws. Between the two calls, the fragment's fields
 * hold live views.
 */
package com.welsatix.app.activitynew.homepage.reportfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.welsatix.app.R;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Implements Unbinder so the fragment can keep this object as a plain Unbinder and release its
 * views by calling unbind() when they go away.
 */
public class SaleReportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses a null value here to detect a second
   * call.
   */
  private SaleReportFragment target;

  /**
   * Each of these fourteen fields holds a view that received a click listener. The constructor is
   * the only code that sets them, and unbind() is the only code that reads them, to detach the
   * listener.
   */
  private View view2131298909;

  private View view2131299019;

  private View view2131298993;

  private View view2131298567;

  private View view2131298495;

  private View view2131298568;

  private View view2131298827;

  private View view2131298899;

  private View view2131297416;

  private View view2131297146;

  private View view2131297309;

  private View view2131297325;

  private View view2131297145;

  private View view2131298156;

  /**
   * Must run on the main thread, because it reads the view hierarchy and attaches listeners.
   * source must be a root whose layout contains every id listed below. Each lookup is a required
   * one, so one missing id stops the whole binding with an exception, and no later field gets
   * assigned.
   */
  @UiThread
  public SaleReportFragment_ViewBinding(final SaleReportFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view. It only carries the found view from the lookup
    // to the cast, the saved field and the listener.
    View view;
    // The description string is not used for the lookup. It only goes into the exception message
    // when tv_today is absent, naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
    // castView fails with an exception naming tvToday if the view found under this id is not a
    // TextView. This catches a layout whose widget type drifted from the field type.
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    // The view must be kept here. Otherwise unbind() would have no reference through which to
    // remove the listener added next.
    view2131298909 = view;
    // The anonymous listener captures target, so it keeps the fragment reachable for as long as
    // the view lives. unbind() clears it for that reason. The debouncing base class swallows a
    // click that arrives while an earlier click is still being handled, so a quick double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method, passing the clicked view. onClick must tell
        // the cases apart by the view or its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onClick'");
    target.tvYesterday = Utils.castView(view, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    view2131299019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClick'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    view2131298993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view2131298567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'tvLastMonth' and method 'onClick'");
    target.tvLastMonth = Utils.castView(view, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
    view2131298495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131298568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views use a single call that finds and casts the view. They get no listener and
    // no saved field, so unbind() only has to null them on the fragment.
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvSwipingCard = Utils.findRequiredViewAsType(source, R.id.tv_swiping_card, "field 'tvSwipingCard'", TextView.class);
    target.tvWxZfb = Utils.findRequiredViewAsType(source, R.id.tv_wx_zfb, "field 'tvWxZfb'", TextView.class);
    target.tvDateBefore = Utils.findRequiredViewAsType(source, R.id.tv_date_before, "field 'tvDateBefore'", TextView.class);
    target.tvDateNow = Utils.findRequiredViewAsType(source, R.id.tv_date_now, "field 'tvDateNow'", TextView.class);
    // tvSeven and tvThirty follow the same pattern as the other date buttons. All fourteen
    // clickable views share one handler, so adding a button means adding its case in onClick as
    // well as a block here.
    view = Utils.findRequiredView(source, R.id.tv_seven, "field 'tvSeven' and method 'onClick'");
    target.tvSeven = Utils.castView(view, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    view2131298827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thirty, "field 'tvThirty' and method 'onClick'");
    target.tvThirty = Utils.castView(view, R.id.tv_thirty, "field 'tvThirty'", TextView.class);
    view2131298899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A LinearLayout is made clickable in the same way as the text views. The cast target is
    // LinearLayout, so the layout must declare that exact type or a subclass of it.
    view = Utils.findRequiredView(source, R.id.ll_species_analysis, "field 'llSpeciesAnalysis' and method 'onClick'");
    target.llSpeciesAnalysis = Utils.castView(view, R.id.ll_species_analysis, "field 'llSpeciesAnalysis'", LinearLayout.class);
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_stores, "field 'llAllStores' and method 'onClick'");
    target.llAllStores = Utils.castView(view, R.id.ll_all_stores, "field 'llAllStores'", LinearLayout.class);
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lcvPrice is typed as the hellocharts LineChartView, while lcPrice further down is the
    // MPAndroidChart LineChart. Each id must hold the widget from the matching library, or the
    // cast fails.
    target.lcvPrice = Utils.findRequiredViewAsType(source, R.id.lcv_price, "field 'lcvPrice'", LineChartView.class);
    target.tvPay1 = Utils.findRequiredViewAsType(source, R.id.tv_pay1, "field 'tvPay1'", TextView.class);
    target.tvPay2 = Utils.findRequiredViewAsType(source, R.id.tv_pay2, "field 'tvPay2'", TextView.class);
    target.tvPay3 = Utils.findRequiredViewAsType(source, R.id.tv_pay3, "field 'tvPay3'", TextView.class);
    target.tvQtyTotal = Utils.findRequiredViewAsType(source, R.id.tv_qty_total, "field 'tvQtyTotal'", TextView.class);
    target.tvWeightTotal = Utils.findRequiredViewAsType(source, R.id.tv_weight_total, "field 'tvWeightTotal'", TextView.class);
    target.tvRealTotal = Utils.findRequiredViewAsType(source, R.id.tv_real_total, "field 'tvRealTotal'", TextView.class);
    target.tvMarginTotal = Utils.findRequiredViewAsType(source, R.id.tv_margin_total, "field 'tvMarginTotal'", TextView.class);
    target.llMarginTotal = Utils.findRequiredViewAsType(source, R.id.ll_margin_total, "field 'llMarginTotal'", LinearLayout.class);
    target.tvOldQtyTotal = Utils.findRequiredViewAsType(source, R.id.tv_old_qty_total, "field 'tvOldQtyTotal'", TextView.class);
    target.tvOldWeightTotal = Utils.findRequiredViewAsType(source, R.id.tv_old_weight_total, "field 'tvOldWeightTotal'", TextView.class);
    target.tvOldRealTotal = Utils.findRequiredViewAsType(source, R.id.tv_old_real_total, "field 'tvOldRealTotal'", TextView.class);
    target.tvOldMarginTotal = Utils.findRequiredViewAsType(source, R.id.tv_old_margin_total, "field 'tvOldMarginTotal'", TextView.class);
    target.llOldMarginTotal = Utils.findRequiredViewAsType(source, R.id.ll_old_margin_total, "field 'llOldMarginTotal'", LinearLayout.class);
    // rvNew and rvOld are RecyclerViews from the support library. They are only bound here, so
    // their adapters and layout managers must be set elsewhere before they show anything.
    target.rvNew = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'rvNew'", RecyclerView.class);
    target.llNewInfo = Utils.findRequiredViewAsType(source, R.id.ll_new_info, "field 'llNewInfo'", LinearLayout.class);
    // llNew and llOld are clickable, while their sibling llNewInfo and llOldInfo containers are
    // bound without listeners.
    view = Utils.findRequiredView(source, R.id.ll_new, "field 'llNew' and method 'onClick'");
    target.llNew = Utils.castView(view, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    view2131297309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvOld = Utils.findRequiredViewAsType(source, R.id.rv_old, "field 'rvOld'", RecyclerView.class);
    target.llOldInfo = Utils.findRequiredViewAsType(source, R.id.ll_old_info, "field 'llOldInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_old, "field 'llOld' and method 'onClick'");
    target.llOld = Utils.castView(view, R.id.ll_old, "field 'llOld'", LinearLayout.class);
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRealDown = Utils.findRequiredViewAsType(source, R.id.iv_real_down, "field 'ivRealDown'", ImageView.class);
    target.ivMarginDown = Utils.findRequiredViewAsType(source, R.id.iv_margin_down, "field 'ivMarginDown'", ImageView.class);
    target.ivOldRealDown = Utils.findRequiredViewAsType(source, R.id.iv_old_real_down, "field 'ivOldRealDown'", ImageView.class);
    target.ivOldMarginDown = Utils.findRequiredViewAsType(source, R.id.iv_old_margin_down, "field 'ivOldMarginDown'", ImageView.class);
    target.tvMarginInfo = Utils.findRequiredViewAsType(source, R.id.tv_margin_info, "field 'tvMarginInfo'", TextView.class);
    target.tvOldMarginInfo = Utils.findRequiredViewAsType(source, R.id.tv_old_margin_info, "field 'tvOldMarginInfo'", TextView.class);
    target.lcPrice = Utils.findRequiredViewAsType(source, R.id.lc_price, "field 'lcPrice'", LineChart.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.rvPayWay = Utils.findRequiredViewAsType(source, R.id.rv_pay_way, "field 'rvPayWay'", RecyclerView.class);
    // llAllPay is clickable, but rvPayWay just above it is not, so any taps on its rows need their
    // own handling.
    view = Utils.findRequiredView(source, R.id.ll_all_pay, "field 'llAllPay' and method 'onClick'");
    target.llAllPay = Utils.castView(view, R.id.ll_all_pay, "field 'llAllPay'", LinearLayout.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_title_gold_weight, "field 'tvTitleGoldWeight'", TextView.class);
    target.llCost = Utils.findRequiredViewAsType(source, R.id.ll_cost, "field 'llCost'", LinearLayout.class);
    // tvChoose is the last of the fourteen clickable views. Its saved field is cleared last in
    // unbind().
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    view2131298156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // Only the Switch is bound here. Any change listener on switchStatistics has to be attached by
    // the fragment itself, and unbind() does not remove it.
    target.switchStatistics = Utils.findRequiredViewAsType(source, R.id.switch_statistics, "field 'switchStatistics'", Switch.class);
    target.ivProfitPoint = Utils.findRequiredViewAsType(source, R.id.iv_profit_point, "field 'ivProfitPoint'", ImageView.class);
    target.llProfitPoint = Utils.findRequiredViewAsType(source, R.id.ll_profit_point, "field 'llProfitPoint'", LinearLayout.class);
    target.tvProfitPoint = Utils.findRequiredViewAsType(source, R.id.tv_profit_point, "field 'tvProfitPoint'", TextView.class);
    target.tvProfitPointTotal = Utils.findRequiredViewAsType(source, R.id.tv_profit_point_total, "field 'tvProfitPointTotal'", TextView.class);
    // llHidden is the last lookup. Since every lookup is required, reaching this line means every
    // field above was assigned.
    target.llHidden = Utils.findRequiredViewAsType(source, R.id.ll_hidden, "field 'llHidden'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared at once while the remaining steps still use the
    // fragment.
    SaleReportFragment target = this.target;
    // A second call hits this exception instead of failing on the already-nulled view fields
    // further down. Callers must call unbind() at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means a re-entrant or repeated call is caught by the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so after unbind() the fragment holds
    // no views from the old layout. Fragment code that runs afterwards must expect null fields.
    target.tvToday = null;
    target.tvYesterday = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvLastMonth = null;
    target.tvMore = null;
    target.tvAllPrice = null;
    target.tvProfit = null;
    target.tvCash = null;
    target.tvSwipingCard = null;
    target.tvWxZfb = null;
    target.tvDateBefore = null;
    target.tvDateNow = null;
    target.tvSeven = null;
    target.tvThirty = null;
    target.llSpeciesAnalysis = null;
    target.llAllStores = null;
    target.lcvPrice = null;
    target.tvPay1 = null;
    target.tvPay2 = null;
    target.tvPay3 = null;
    target.tvQtyTotal = null;
    target.tvWeightTotal = null;
    target.tvRealTotal = null;
    target.tvMarginTotal = null;
    target.llMarginTotal = null;
    target.tvOldQtyTotal = null;
    target.tvOldWeightTotal = null;
    target.tvOldRealTotal = null;
    target.tvOldMarginTotal = null;
    target.llOldMarginTotal = null;
    target.rvNew = null;
    target.llNewInfo = null;
    target.llNew = null;
    target.rvOld = null;
    target.llOldInfo = null;
    target.llOld = null;
    target.ivRealDown = null;
    target.ivMarginDown = null;
    target.ivOldRealDown = null;
    target.ivOldMarginDown = null;
    target.tvMarginInfo = null;
    target.tvOldMarginInfo = null;
    target.lcPrice = null;
    target.ivDown = null;
    target.rvPayWay = null;
    target.llAllPay = null;
    target.tvTitleGoldWeight = null;
    target.llCost = null;
    target.tvChoose = null;
    target.pbLoading = null;
    target.switchStatistics = null;
    target.ivProfitPoint = null;
    target.llProfitPoint = null;
    target.tvProfitPoint = null;
    target.tvProfitPointTotal = null;
    target.llHidden = null;

    // Detaching each listener breaks the link from the view back to the captured fragment. Without
    // it, a view kept alive elsewhere would keep the fragment reachable through the listener.
    view2131298909.setOnClickListener(null);
    view2131298909 = null;
    view2131299019.setOnClickListener(null);
    view2131299019 = null;
    view2131298993.setOnClickListener(null);
    view2131298993 = null;
    view2131298567.setOnClickListener(null);
    view2131298567 = null;
    view2131298495.setOnClickListener(null);
    view2131298495 = null;
    view2131298568.setOnClickListener(null);
    view2131298568 = null;
    view2131298827.setOnClickListener(null);
    view2131298827 = null;
    view2131298899.setOnClickListener(null);
    view2131298899 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    // This is the last of the fourteen saved views. If a clickable binding is added above, it
    // needs a matching pair of lines here, or its listener stays attached after unbind().
    view2131298156.setOnClickListener(null);
    view2131298156 = null;
  }
}
