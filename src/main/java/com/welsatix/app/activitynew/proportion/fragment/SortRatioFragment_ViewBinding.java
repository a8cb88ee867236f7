/*
 * Connects SortRatioFragment to its layout: each required view is looked up and cast into the
 * fragment's field, and a missing or wrongly typed view fails at bind time. The five clickable
 * views get debounced listeners that all forward to the fragment's single onClick. unbind then
 * nulls the fields and detaches those listeners.
 */
package com.welsatix.app.activitynew.proportion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.welsatix.app.R;

public class SortRatioFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a second call.
   */
  private SortRatioFragment target;

  /**
   * The five clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131298858;

  private View view2131298332;

  private View view2131296423;

  private View view2131298794;

  private View view2131298918;

  @UiThread
  public SortRatioFragment_ViewBinding(final SortRatioFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view2131298858 = view;
    // Debouncing keeps rapid repeated taps from reaching onClick each time, which would otherwise
    // start duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view2131298332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tvSales' and method 'onClick'");
    target.tvSales = Utils.castView(view, R.id.tv_sales, "field 'tvSales'", TextView.class);
    view2131298794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade, "field 'tvTrade' and method 'onClick'");
    target.tvTrade = Utils.castView(view, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    view2131298918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The chart and list have no click handling, so they are only looked up and cast.
    target.pcRatio = Utils.findRequiredViewAsType(source, R.id.pc_ratio, "field 'pcRatio'", PieChart.class);
    target.rvRatio = Utils.findRequiredViewAsType(source, R.id.rv_ratio, "field 'rvRatio'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortRatioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnSearch = null;
    target.tvSales = null;
    target.tvTrade = null;
    target.pcRatio = null;
    target.rvRatio = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    view2131298858.setOnClickListener(null);
    view2131298858 = null;
    view2131298332.setOnClickListener(null);
    view2131298332 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131298794.setOnClickListener(null);
    view2131298794 = null;
    view2131298918.setOnClickListener(null);
    view2131298918 = null;
  }
}
