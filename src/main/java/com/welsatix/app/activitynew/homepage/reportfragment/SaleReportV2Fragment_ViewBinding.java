/*
 * Connects SaleReportV2Fragment to its layout. The constructor finds each of the nine views by id,
 * casts it into the matching fragment field, keeps its own reference to it, and gives it a click
 * listener that calls the fragment's onClick. unbind reverses this: it drops the target, clears
 * the fragment fields and removes each listener through the stored references. A second unbind
 * throws.
 */
package com.welsatix.app.activitynew.homepage.reportfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * SaleReportV2Fragment
 */
public class SaleReportV2Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SaleReportV2Fragment target;

  /**
   * Each view is kept here as well as in the target, so unbind can still remove its listener after
   * the target fields are cleared.
   */
  private View tvTodayView;
  private View tvYesterdayView;
  private View tvWeekView;
  private View tvMonthView;
  private View tvLastMonthView;
  private View tvMoreView;
  private View tvChooseView;
  private View llAllStoresView;
  private View llSpeciesAnalysisView;

  @UiThread
  public SaleReportV2Fragment_ViewBinding(final SaleReportV2Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView fails if the view is not the field's type; the same steps repeat for every view
    // below.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    tvTodayView = view;
    // DebouncingOnClickListener ignores further clicks on such listeners until its re-enable step,
    // posted to the main thread, has run, so one burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onClick'");
    target.tvYesterday = Utils.castView(view, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    tvYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClick'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'tvLastMonth' and method 'onClick'");
    target.tvLastMonth = Utils.castView(view, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
    tvLastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two rows are bound as LinearLayout, and the seven tags above are bound as TextView.
    view = Utils.findRequiredView(source, R.id.ll_all_stores, "field 'llAllStores' and method 'onClick'");
    target.llAllStores = Utils.castView(view, R.id.ll_all_stores, "field 'llAllStores'", LinearLayout.class);
    llAllStoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_species_analysis, "field 'llSpeciesAnalysis' and method 'onClick'");
    target.llSpeciesAnalysis = Utils.castView(view, R.id.ll_species_analysis, "field 'llSpeciesAnalysis'", LinearLayout.class);
    llSpeciesAnalysisView = view;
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
    SaleReportV2Fragment target = this.target;
    // Reading target and then nulling it makes a second call throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's references so its fields no longer point at these views.
    target.tvToday = null;
    target.tvYesterday = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvLastMonth = null;
    target.tvMore = null;
    target.tvChoose = null;
    target.llAllStores = null;
    target.llSpeciesAnalysis = null;

    // Listeners are removed through the stored references, since the target fields were cleared
    // above.
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
    tvYesterdayView.setOnClickListener(null);
    tvYesterdayView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvLastMonthView.setOnClickListener(null);
    tvLastMonthView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    llAllStoresView.setOnClickListener(null);
    llAllStoresView = null;
    llSpeciesAnalysisView.setOnClickListener(null);
    llSpeciesAnalysisView = null;
  }
}
