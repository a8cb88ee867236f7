/*
 * Wires the SalesMoMFragment fields to the views of an inflated layout and routes clicks on five
 * of them to the fragment's single onClick. The constructor must run after the layout exists, and
 * unbind must run once when those views go away. unbind nulls every fragment field and removes
 * every listener, so the fragment keeps no stale views. A second unbind call throws.
 */
package com.welsatix.app.activitynew.proportion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;

/** Binds the views of SalesMoMFragment (written in the form butterknife 8.8.1 generates). */
public class SalesMoMFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
   */
  private SalesMoMFragment target;

  /**
   * Each clickable view gets its own field so that unbind can remove its listener after the
   * fragment's fields have already been nulled.
   */
  private View viewTvInclude;

  private View viewTvBarring;

  private View viewLlType;

  private View viewTvValue;

  private View viewBtnSearch;

  @UiThread
  public SalesMoMFragment_ViewBinding(final SalesMoMFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once, naming the quoted field, if the id is missing from
    // source or the view has another type, so a layout change shows up here rather than as a later
    // null.
    target.tvPieChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_pie_chart_title, "field 'tvPieChartTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_include, "field 'tvInclude' and method 'onClick'");
    target.tvInclude = Utils.castView(view, R.id.tv_include, "field 'tvInclude'", TextView.class);
    viewTvInclude = view;
    // Every listener calls the same target.onClick, so that method has to tell the five views
    // apart by the view it receives. The debouncing base class drops clicks that follow too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_barring, "field 'tvBarring' and method 'onClick'");
    target.tvBarring = Utils.castView(view, R.id.tv_barring, "field 'tvBarring'", TextView.class);
    viewTvBarring = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener and therefore no view field of their own.
    target.lcMom = Utils.findRequiredViewAsType(source, R.id.lc_mom, "field 'lcMom'", LineChart.class);
    target.rvMom = Utils.findRequiredViewAsType(source, R.id.rv_mom, "field 'rvMom'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_value, "field 'tvValue' and method 'onClick'");
    target.tvValue = Utils.castView(view, R.id.tv_value, "field 'tvValue'", TextView.class);
    viewTvValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesMoMFragment target = this.target;
    // The check comes before anything is cleared, so a repeated call fails without touching the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPieChartTitle = null;
    target.tvInclude = null;
    target.tvBarring = null;
    target.lcMom = null;
    target.rvMom = null;
    target.tvType = null;
    target.tvValue = null;
    target.ivDown = null;
    target.btnSearch = null;
    target.llType = null;

    // The anonymous listeners capture the fragment, so removing them keeps a view that outlives
    // the binding from still reaching it.
    viewTvInclude.setOnClickListener(null);
    viewTvInclude = null;
    viewTvBarring.setOnClickListener(null);
    viewTvBarring = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewTvValue.setOnClickListener(null);
    viewTvValue = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
