/*
 * Connects EmployeeReportFragment to its layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it in the fragment. Nine of the views, the period
 * selectors, the llCcp row and the two sale toggles, also get a debouncing listener that forwards
 * to the single target.onClick. unbind may run only once; it nulls all fourteen fields and removes
 * the nine listeners.
 */
package com.welsatix.app.activitynew.homepage.reportfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.charts.BarChart;

/** Binds the views of EmployeeReportFragment (written in the form butterknife 8.8.1 generates). */
public class EmployeeReportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private EmployeeReportFragment target;

  /**
   * Each view field below exists only so unbind can remove that view's listener; their declaration
   * order does not matter.
   */
  private View viewTvToday;

  private View viewTvWeek;

  private View viewTvMonth;

  private View viewTvLastMonth;

  private View viewTvMore;

  private View viewLlCcp;

  private View viewTvDeputySale;

  private View viewTvMainSale;

  /**
   * Declared last but bound second, after tvToday; unbind clears it last, and no step depends on
   * that order.
   */
  private View viewTvYesterday;

  /**
   * Must run on the main thread, because it touches views and sets their listeners.
   */
  @UiThread
  public EmployeeReportFragment_ViewBinding(final EmployeeReportFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no such id, so a missing view fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    viewTvToday = view;
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onClick'");
    target.tvYesterday = Utils.castView(view, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    viewTvYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClick'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    viewTvWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'tvLastMonth' and method 'onClick'");
    target.tvLastMonth = Utils.castView(view, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
    viewTvLastMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the others, this clickable view is a LinearLayout row, so the cast checks for that
    // type.
    view = Utils.findRequiredView(source, R.id.ll_ccp, "field 'llCcp' and method 'onClick'");
    target.llCcp = Utils.castView(view, R.id.ll_ccp, "field 'llCcp'", LinearLayout.class);
    viewLlCcp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView only receives a field; no listener is attached here.
    target.rvEmployeeSale = Utils.findRequiredViewAsType(source, R.id.rv_employee_sale, "field 'rvEmployeeSale'", RecyclerView.class);
    // The main and deputy sale views feed the same onClick as the period selectors, so onClick
    // tells all nine apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_main_sale, "field 'tvMainSale' and method 'onClick'");
    target.tvMainSale = Utils.castView(view, R.id.tv_main_sale, "field 'tvMainSale'", TextView.class);
    viewTvMainSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deputy_sale, "field 'tvDeputySale' and method 'onClick'");
    target.tvDeputySale = Utils.castView(view, R.id.tv_deputy_sale, "field 'tvDeputySale'", TextView.class);
    viewTvDeputySale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast requires the layout's view at bc_sale to be an MPAndroidChart BarChart; any other
    // type throws at bind time.
    target.bcSale = Utils.findRequiredViewAsType(source, R.id.bc_sale, "field 'bcSale'", BarChart.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvAllSaleQty = Utils.findRequiredViewAsType(source, R.id.tv_all_sale_qty, "field 'tvAllSaleQty'", TextView.class);
    target.tvAllExchangeQty = Utils.findRequiredViewAsType(source, R.id.tv_all_exchange_qty, "field 'tvAllExchangeQty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeReportFragment target = this.target;
    // Guards against a second call; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fragment fields are nulled, so fragment code that runs after unbind sees null
    // views.
    target.tvToday = null;
    target.tvYesterday = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvLastMonth = null;
    target.tvMore = null;
    target.llCcp = null;
    target.rvEmployeeSale = null;
    target.tvMainSale = null;
    target.tvDeputySale = null;
    target.bcSale = null;
    target.tvAllPrice = null;
    target.tvAllSaleQty = null;
    target.tvAllExchangeQty = null;

    // Each listener is removed before its reference is dropped, so none of the nine views call
    // back into the fragment.
    viewTvToday.setOnClickListener(null);
    viewTvToday = null;
    viewTvWeek.setOnClickListener(null);
    viewTvWeek = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvLastMonth.setOnClickListener(null);
    viewTvLastMonth = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewLlCcp.setOnClickListener(null);
    viewLlCcp = null;
    viewTvDeputySale.setOnClickListener(null);
    viewTvDeputySale = null;
    viewTvMainSale.setOnClickListener(null);
    viewTvMainSale = null;
    viewTvYesterday.setOnClickListener(null);
    viewTvYesterday = null;
  }
}
