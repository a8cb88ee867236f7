/*
 * Wires ShopSaleActivity's views to its fields and sends clicks on nine of them to the activity's
 * single doClick method, then undoes all of it in unbind. The constructor looks up each view by id
 * in the source view, which is the window's decor view by default, casts it to the declared widget
 * type and stores it on the target. For clickable views it also keeps its own reference so unbind
 * can later detach the listener. unbind works at most once: a second call throws because target is
 * already null.
 */
package com.welsatix.app.activity.shopSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShopSaleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value here marks the binding as released.
   */
  private ShopSaleActivity target;

  /**
   * Clickable views are held here as well as on the target, so unbind can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View rlChooseSortClickView;
  private View rlChooseAddressClickView;
  private View tvStartDateClickView;
  private View tvEndDateClickView;
  private View tvChooseFaseClickView;
  private View btnGetSalesClickView;
  private View tvYuangongClickView;
  private View llBackClickView;
  private View btnOpenCloseClickView;

  @UiThread
  public ShopSaleActivity_ViewBinding(ShopSaleActivity target) {
    // Searches the whole window content, so every id below has to be in the activity's current
    // layout, which means setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSaleActivity_ViewBinding(final ShopSaleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the same View
    // instance backs the field and carries the listener.
    view = Utils.findRequiredView(source, R.id.rl_choose_sort, "field 'rlChooseSort' and method 'doClick'");
    target.rlChooseSort = Utils.castView(view, R.id.rl_choose_sort, "field 'rlChooseSort'", RelativeLayout.class);
    rlChooseSortClickView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a rapid
    // double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so doClick has to tell them apart by the
        // id of p0.
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_address, "field 'rlChooseAddress' and method 'doClick'");
    target.rlChooseAddress = Utils.castView(view, R.id.rl_choose_address, "field 'rlChooseAddress'", RelativeLayout.class);
    rlChooseAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'doClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    tvStartDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'doClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    tvEndDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_fast, "field 'tvChooseFase' and method 'doClick'");
    target.tvChooseFase = Utils.castView(view, R.id.tv_choose_fast, "field 'tvChooseFase'", TextView.class);
    tvChooseFaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_sales, "field 'btnGetSales' and method 'doClick'");
    target.btnGetSales = Utils.castView(view, R.id.btn_get_sales, "field 'btnGetSales'", Button.class);
    btnGetSalesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuangong, "field 'tvYuangong' and method 'doClick'");
    target.tvYuangong = Utils.castView(view, R.id.tv_yuangong, "field 'tvYuangong'", TextView.class);
    tvYuangongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // tvLoc is bound only as a field, so it gets no listener and has no click-view reference.
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_close, "field 'btnOpenClose' and method 'doClick'");
    target.btnOpenClose = Utils.castView(view, R.id.btn_open_close, "field 'btnOpenClose'", Button.class);
    btnOpenCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSaleActivity target = this.target;
    // Stops a double release: the first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected even if the activity object
    // outlives it.
    target.tvTitle = null;
    target.rlChooseSort = null;
    target.rlChooseAddress = null;
    target.tvSortType = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvChooseFase = null;
    target.btnGetSales = null;
    target.tvYuangong = null;
    target.llBack = null;
    target.tvLoc = null;
    target.btnOpenClose = null;

    // Each anonymous listener holds target, so listeners are removed to keep the views from
    // holding the activity.
    rlChooseSortClickView.setOnClickListener(null);
    rlChooseSortClickView = null;
    rlChooseAddressClickView.setOnClickListener(null);
    rlChooseAddressClickView = null;
    tvStartDateClickView.setOnClickListener(null);
    tvStartDateClickView = null;
    tvEndDateClickView.setOnClickListener(null);
    tvEndDateClickView = null;
    tvChooseFaseClickView.setOnClickListener(null);
    tvChooseFaseClickView = null;
    btnGetSalesClickView.setOnClickListener(null);
    btnGetSalesClickView = null;
    tvYuangongClickView.setOnClickListener(null);
    tvYuangongClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    btnOpenCloseClickView.setOnClickListener(null);
    btnOpenCloseClickView = null;
  }
}
