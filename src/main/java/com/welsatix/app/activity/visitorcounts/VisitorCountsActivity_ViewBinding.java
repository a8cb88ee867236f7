/*
 * Wires the VisitorCountsActivity screen by assigning nineteen view fields from a root view and
 * attaching click listeners to eight of them. Each listener forwards to the activity's single
 * onClick(View). The clickable views are also kept in this binding's own fields, so unbind can
 * detach their listeners after nulling the activity's fields. Construction runs on the UI thread
 * once the layout is set, and unbind may be called only once.
 */
package com.welsatix.app.activity.visitorcounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.view.SlideRecyclerView;

public class VisitorCountsActivity_ViewBinding implements Unbinder {
  private VisitorCountsActivity target;

  /**
   * Holds the back row so unbind can remove its listener; the seven View fields below do the same
   * for the other clickable views, in the order they are bound.
   */
  private View view2131297153;

  private View view2131297185;

  private View view2131297458;

  private View view2131297459;

  private View view2131297161;

  private View view2131297419;

  private View view2131296376;

  private View view2131297415;

  @UiThread
  public VisitorCountsActivity_ViewBinding(VisitorCountsActivity target) {
    // The window's decor view is the root, so any view in the activity's content can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorCountsActivity_ViewBinding(final VisitorCountsActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: findRequiredView fetches it untyped, castView
    // checks its class, and the same reference is then stored here and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. p0 is the
    // clicked view, so the one onClick method can tell the eight views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onClick'");
    target.llChooseShop = Utils.castView(view, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tv_visit_date, "field 'tvVisitDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visit_date, "field 'llVisitDate' and method 'onClick'");
    target.llVisitDate = Utils.castView(view, R.id.ll_visit_date, "field 'llVisitDate'", LinearLayout.class);
    view2131297458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    // srvVisit is cast to the app's SlideRecyclerView, so the layout must declare that class under
    // srv_visit or binding throws.
    target.srvVisit = Utils.findRequiredViewAsType(source, R.id.srv_visit, "field 'srvVisit'", SlideRecyclerView.class);
    target.etVisitNum = Utils.findRequiredViewAsType(source, R.id.et_visit_num, "field 'etVisitNum'", EditText.class);
    target.tvVisitWay = Utils.findRequiredViewAsType(source, R.id.tv_visit_way, "field 'tvVisitWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visit_way, "field 'llVisitWay' and method 'onClick'");
    target.llVisitWay = Utils.castView(view, R.id.ll_visit_way, "field 'llVisitWay'", LinearLayout.class);
    view2131297459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBuyWay = Utils.findRequiredViewAsType(source, R.id.tv_buy_way, "field 'tvBuyWay'", TextView.class);
    // The id ll_bug_way and the field llBugWay are used as spelled, and the layout must carry
    // exactly this id.
    view = Utils.findRequiredView(source, R.id.ll_bug_way, "field 'llBugWay' and method 'onClick'");
    target.llBugWay = Utils.castView(view, R.id.ll_bug_way, "field 'llBugWay'", LinearLayout.class);
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statistics, "field 'llStatistics' and method 'onClick'");
    target.llStatistics = Utils.castView(view, R.id.ll_statistics, "field 'llStatistics'", LinearLayout.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnAdd is the only clickable view cast to Button; the other seven are cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    view2131297415 = view;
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
    VisitorCountsActivity target = this.target;
    // Same one-shot guard as above: a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity stops referencing its views after unbinding.
    target.llBack = null;
    target.tvShop = null;
    target.ivDown = null;
    target.llChooseShop = null;
    target.tvVisitDate = null;
    target.llVisitDate = null;
    target.tvAllNum = null;
    target.tvAllTime = null;
    target.srvVisit = null;
    target.etVisitNum = null;
    target.tvVisitWay = null;
    target.llVisitWay = null;
    target.tvBuyWay = null;
    target.llBugWay = null;
    target.llStatistics = null;
    target.btnAdd = null;
    target.pbLoading = null;
    target.rvSort = null;
    target.llSort = null;

    // Each anonymous listener captured target, so clearing it removes the path from the view back
    // to the activity; the stored reference is then dropped as well.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
  }
}
