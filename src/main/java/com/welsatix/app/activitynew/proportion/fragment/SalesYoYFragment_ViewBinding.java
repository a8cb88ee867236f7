/*
 * Wires the SalesYoYFragment fields to the views of an inflated layout and sends clicks on nine of
 * them to the fragment's single onClick. Those nine are tv_total, tv_sales, tv_trade, tv_change,
 * ll_type, tv_value, tv_include, tv_barring and btn_search. The constructor looks up fifteen views
 * in all, failing at once if any is missing or of the wrong type. unbind must be called exactly
 * once: it nulls all fifteen fragment fields and removes the nine listeners, and a second call
 * throws.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;

/** Binds the views of SalesYoYFragment (written in the form butterknife 8.8.1 generates). */
public class SalesYoYFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the bindings as cleared.
   */
  private SalesYoYFragment target;

  /**
   * The nine view fields below exist only so unbind can take their listeners off after the
   * matching fragment fields are nulled.
   */
  private View viewTvTotal;

  private View viewTvSales;

  private View viewTvTrade;

  private View viewTvChange;

  private View viewBtnSearch;

  private View viewLlType;

  private View viewTvValue;

  private View viewTvInclude;

  private View viewTvBarring;

  @UiThread
  public SalesYoYFragment_ViewBinding(final SalesYoYFragment target, View source) {
    this.target = target;

    View view;
    // The counter input is bound as a field only and gets no listener, so the fragment has to read
    // its text itself.
    target.etCounter = Utils.findRequiredViewAsType(source, R.id.et_counter, "field 'etCounter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onClick'");
    target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
    viewTvTotal = view;
    // All nine listeners forward to the same target.onClick, which must switch on the clicked
    // view. The debouncing base class drops clicks that follow too quickly, so a double tap on one
    // of these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tvSales' and method 'onClick'");
    target.tvSales = Utils.castView(view, R.id.tv_sales, "field 'tvSales'", TextView.class);
    viewTvSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade, "field 'tvTrade' and method 'onClick'");
    target.tvTrade = Utils.castView(view, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    viewTvTrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClick'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler, such as this icon, the chart, the title and the list, are
    // fetched with findRequiredViewAsType and get no view field.
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_include, "field 'tvInclude' and method 'onClick'");
    target.tvInclude = Utils.castView(view, R.id.tv_include, "field 'tvInclude'", TextView.class);
    viewTvInclude = view;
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
    // The line chart and the recycler view are bound like any other view; this binding only
    // supplies the references and leaves their setup to the fragment.
    target.lcYoy = Utils.findRequiredViewAsType(source, R.id.lc_yoy, "field 'lcYoy'", LineChart.class);
    target.tvPieChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_pie_chart_title, "field 'tvPieChartTitle'", TextView.class);
    target.rvYoy = Utils.findRequiredViewAsType(source, R.id.rv_yoy, "field 'rvYoy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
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
    SalesYoYFragment target = this.target;
    // The check runs before any field is cleared, so a double unbind leaves the fragment
    // untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are cleared in their own order, which differs from the order of the
    // lookups; the order matters only in that each field is nulled once.
    target.etCounter = null;
    target.tvTotal = null;
    target.tvSales = null;
    target.tvTrade = null;
    target.tvChange = null;
    target.ivDown = null;
    target.llType = null;
    target.tvType = null;
    target.tvValue = null;
    target.tvInclude = null;
    target.tvBarring = null;
    target.lcYoy = null;
    target.tvPieChartTitle = null;
    target.rvYoy = null;
    target.btnSearch = null;

    // The listeners hold the fragment through the captured target, so each is removed before its
    // view field is dropped.
    viewTvTotal.setOnClickListener(null);
    viewTvTotal = null;
    viewTvSales.setOnClickListener(null);
    viewTvSales = null;
    viewTvTrade.setOnClickListener(null);
    viewTvTrade = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewTvValue.setOnClickListener(null);
    viewTvValue = null;
    viewTvInclude.setOnClickListener(null);
    viewTvInclude = null;
    viewTvBarring.setOnClickListener(null);
    viewTvBarring = null;
  }
}
