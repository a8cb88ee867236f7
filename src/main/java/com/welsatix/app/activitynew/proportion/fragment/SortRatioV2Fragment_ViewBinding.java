/*
 * Binds the SortRatioV2Fragment layout's views into the fragment's fields and sends clicks on nine
 * text views to the fragment's single onClick method. The constructor looks up each view by
 * resource id in the source view, casts it to its field's type, and stores it on the target. For
 * each clickable view it attaches a DebouncingOnClickListener and keeps the view in a private
 * field so that unbind can detach it. unbind clears the fragment's fields and all listeners, and
 * may run only once per binding: a second call throws IllegalStateException.
 */
package com.welsatix.app.activitynew.proportion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welsatix.app.R;

public class SortRatioV2Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private SortRatioV2Fragment target;

  /**
   * This and the eight fields below hold only the views that got a click listener, so unbind can
   * reach them after the fragment's own fields are cleared.
   */
  private View view2131298909;

  private View view2131299019;

  private View view2131298993;

  private View view2131298567;

  private View view2131298495;

  private View view2131298568;

  private View view2131298910;

  private View view2131298794;

  private View view2131298918;

  @UiThread
  public SortRatioV2Fragment_ViewBinding(final SortRatioV2Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from the source hierarchy, and
    // the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
    // castView fails if the found view is not a TextView, so a layout change to a different widget
    // type surfaces here at bind time.
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    view2131298909 = view;
    // Every click listener in this constructor forwards to the same target.onClick, so that method
    // must tell the buttons apart by the passed view's id; the debouncing listener drops rapid
    // repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onClick'");
    target.tvYesterday = Utils.castView(view, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    view2131299019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClick'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    view2131298993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view2131298567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'tvLastMonth' and method 'onClick'");
    target.tvLastMonth = Utils.castView(view, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
    view2131298495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131298568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onClick'");
    target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view2131298910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tvSales' and method 'onClick'");
    target.tvSales = Utils.castView(view, R.id.tv_sales, "field 'tvSales'", TextView.class);
    view2131298794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade, "field 'tvTrade' and method 'onClick'");
    target.tvTrade = Utils.castView(view, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    view2131298918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The chart and the list are bound as fields only, with no listener, which is why no private
    // view field keeps them.
    target.bcRatio = Utils.findRequiredViewAsType(source, R.id.bc_ratio, "field 'bcRatio'", BarChart.class);
    target.rvRatio = Utils.findRequiredViewAsType(source, R.id.rv_ratio, "field 'rvRatio'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling the field first makes any later unbind call hit the null
    // check and throw.
    SortRatioV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views of a layout that is being torn
    // down.
    target.tvToday = null;
    target.tvYesterday = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvLastMonth = null;
    target.tvMore = null;
    target.tvTotal = null;
    target.tvSales = null;
    target.tvTrade = null;
    target.bcRatio = null;
    target.rvRatio = null;

    // Removing each listener also releases the anonymous listener objects, each of which holds a
    // reference to the fragment.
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
    view2131298910.setOnClickListener(null);
    view2131298910 = null;
    view2131298794.setOnClickListener(null);
    view2131298794 = null;
    view2131298918.setOnClickListener(null);
    view2131298918 = null;
  }
}
