/*
 * Connects a StatisticsFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view under source by resource id, casts it to the field's type and
 * stores it on the fragment, failing at once if an id is absent or has the wrong class. Five of
 * those views also get a debounced click listener that forwards to the fragment's single
 * onClick(View), and their View references are kept in this object. unbind() may be called only
 * once, after which the fragment's view fields are null and those listeners are removed.
 */
package com.welsatix.app.activity.visitorcounts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;
import com.welsatix.app.view.MyGridView;

import lecho.lib.hellocharts.view.ColumnChartView;

public class StatisticsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind() sets it to null and uses that to detect a
   * second call.
   */
  private StatisticsFragment target;

  /**
   * The five views wired to onClick are kept here so unbind() can detach their listeners after the
   * fragment's own fields have been cleared.
   */
  private View llBackView;
  private View tvChooseView;
  private View llChooseShopView;
  private View llVisitDateView;
  private View tvOutwardView;

  /**
   * Must run on the main thread, since it reads the view tree and sets listeners; source is the
   * root view that contains every id below.
   */
  @UiThread
  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as a plain View first and then cast for the field, so the uncast
    // reference can be saved for unbind(); the quoted text only appears in the exception thrown if
    // the id is missing or the view has the wrong class.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops further clicks until its posted reset runs on the main thread,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so the fragment must tell them apart by
        // the View's id.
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
    // Views with no click handler are found and cast in one call and not remembered here; unbind()
    // only nulls the fragment's field for them.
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
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    // Each chart category pairs a PieChart with a MyGridView, bound pie first; adding a category
    // means adding both lookups here and both nulls in unbind().
    target.pcCome = Utils.findRequiredViewAsType(source, R.id.pc_come, "field 'pcCome'", PieChart.class);
    target.gvCome = Utils.findRequiredViewAsType(source, R.id.gv_come, "field 'gvCome'", MyGridView.class);
    target.pcAddonSale = Utils.findRequiredViewAsType(source, R.id.pc_addon_sale, "field 'pcAddonSale'", PieChart.class);
    target.gvAddonSale = Utils.findRequiredViewAsType(source, R.id.gv_addon_sale, "field 'gvAddonSale'", MyGridView.class);
    target.pcFinish = Utils.findRequiredViewAsType(source, R.id.pc_finish, "field 'pcFinish'", PieChart.class);
    target.gvFinish = Utils.findRequiredViewAsType(source, R.id.gv_finish, "field 'gvFinish'", MyGridView.class);
    target.pcSex = Utils.findRequiredViewAsType(source, R.id.pc_sex, "field 'pcSex'", PieChart.class);
    target.gvSex = Utils.findRequiredViewAsType(source, R.id.gv_sex, "field 'gvSex'", MyGridView.class);
    target.pcAge = Utils.findRequiredViewAsType(source, R.id.pc_age, "field 'pcAge'", PieChart.class);
    target.gvAge = Utils.findRequiredViewAsType(source, R.id.gv_age, "field 'gvAge'", MyGridView.class);
    target.pcAddress = Utils.findRequiredViewAsType(source, R.id.pc_address, "field 'pcAddress'", PieChart.class);
    target.gvAddress = Utils.findRequiredViewAsType(source, R.id.gv_address, "field 'gvAddress'", MyGridView.class);
    target.pcReason = Utils.findRequiredViewAsType(source, R.id.pc_reason, "field 'pcReason'", PieChart.class);
    target.gvReason = Utils.findRequiredViewAsType(source, R.id.gv_reason, "field 'gvReason'", MyGridView.class);
    target.pcBuyQty = Utils.findRequiredViewAsType(source, R.id.pc_buy_qty, "field 'pcBuyQty'", PieChart.class);
    target.gvBuyQty = Utils.findRequiredViewAsType(source, R.id.gv_buy_qty, "field 'gvBuyQty'", MyGridView.class);
    target.pcBuyAmount = Utils.findRequiredViewAsType(source, R.id.pc_buy_amount, "field 'pcBuyAmount'", PieChart.class);
    target.gvBuyAmount = Utils.findRequiredViewAsType(source, R.id.gv_buy_amount, "field 'gvBuyAmount'", MyGridView.class);
    target.pcUnBuy = Utils.findRequiredViewAsType(source, R.id.pc_un_buy, "field 'pcUnBuy'", PieChart.class);
    target.gvUnBuy = Utils.findRequiredViewAsType(source, R.id.gv_un_buy, "field 'gvUnBuy'", MyGridView.class);
    // Style and kind each bind two chart views, a BarChart and a ColumnChartView, so both fields
    // must exist on the fragment.
    target.bcStyle = Utils.findRequiredViewAsType(source, R.id.bc_style, "field 'bcStyle'", BarChart.class);
    target.ccvStyle = Utils.findRequiredViewAsType(source, R.id.ccv_style, "field 'ccvStyle'", ColumnChartView.class);
    target.bcKind = Utils.findRequiredViewAsType(source, R.id.bc_kind, "field 'bcKind'", BarChart.class);
    target.ccvKind = Utils.findRequiredViewAsType(source, R.id.ccv_kind, "field 'ccvKind'", ColumnChartView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.trlChart = Utils.findRequiredViewAsType(source, R.id.trl_chart, "field 'trlChart'", TwinklingRefreshLayout.class);
    target.pcChannel = Utils.findRequiredViewAsType(source, R.id.pc_channel, "field 'pcChannel'", PieChart.class);
    target.gvChannel = Utils.findRequiredViewAsType(source, R.id.gv_channel, "field 'gvChannel'", MyGridView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // The fifth and last view routed to onClick, bound after all the views that have no handler.
    view = Utils.findRequiredView(source, R.id.tv_outward, "field 'tvOutward' and method 'onClick'");
    target.tvOutward = Utils.castView(view, R.id.tv_outward, "field 'tvOutward'", TextView.class);
    tvOutwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A subclass overriding unbind() must call this one, or the fragment's fields and listeners stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment target = this.target;
    // Reading and clearing target first makes a second call fail with a clear message instead of a
    // NullPointerException on the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to its old views, and any later
    // use of them fails at once with a NullPointerException.
    target.llBack = null;
    target.tvChoose = null;
    target.tvShop = null;
    target.ivDown = null;
    target.llChooseShop = null;
    target.tvVisitDateFrom = null;
    target.tvVisitDateTo = null;
    target.llVisitDate = null;
    target.llNothing = null;
    target.tvAllNum = null;
    target.tvAllTime = null;
    target.pcCome = null;
    target.gvCome = null;
    target.pcAddonSale = null;
    target.gvAddonSale = null;
    target.pcFinish = null;
    target.gvFinish = null;
    target.pcSex = null;
    target.gvSex = null;
    target.pcAge = null;
    target.gvAge = null;
    target.pcAddress = null;
    target.gvAddress = null;
    target.pcReason = null;
    target.gvReason = null;
    target.pcBuyQty = null;
    target.gvBuyQty = null;
    target.pcBuyAmount = null;
    target.gvBuyAmount = null;
    target.pcUnBuy = null;
    target.gvUnBuy = null;
    target.bcStyle = null;
    target.ccvStyle = null;
    target.bcKind = null;
    target.ccvKind = null;
    target.llData = null;
    target.trlChart = null;
    target.pcChannel = null;
    target.gvChannel = null;
    target.pbLoading = null;
    target.tvOutward = null;

    // Each anonymous listener captured the fragment, so removing it stops these views from holding
    // the fragment; the saved references are then cleared too.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    llChooseShopView.setOnClickListener(null);
    llChooseShopView = null;
    llVisitDateView.setOnClickListener(null);
    llVisitDateView = null;
    tvOutwardView.setOnClickListener(null);
    tvOutwardView = null;
  }
}
