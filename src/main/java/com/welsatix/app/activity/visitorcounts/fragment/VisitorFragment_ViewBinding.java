/*
 * Connects VisitorFragment's fields to views found by id in the inflated layout. A view that is
 * missing or of the wrong type fails with a message naming the field. Four of the views also get
 * click listeners, and each forwards its click to the fragment's onClick, which dispatches on the
 * view id. unbind reverses all of this by setting the fields to null and removing the listeners.
 * It may run only once.
 */
package com.welsatix.app.activity.visitorcounts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.view.SlideRecyclerView;

public class VisitorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that null as its already-cleared check.
   */
  private VisitorFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View llChooseShopView;
  private View llVisitDateView;
  private View fabAddView;
  private View llBackView;

  @UiThread
  public VisitorFragment_ViewBinding(final VisitorFragment target, View source) {
    this.target = target;

    View view;
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    // A view that is both a field and a click target is found first and then cast in a separate
    // step. The description string names both the field and the method in any failure message.
    view = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onClick'");
    target.llChooseShop = Utils.castView(view, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
    llChooseShopView = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tv_visit_date, "field 'tvVisitDate'", TextView.class);
    target.ivDateDown = Utils.findRequiredViewAsType(source, R.id.iv_date_down, "field 'ivDateDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_visit_date, "field 'llVisitDate' and method 'onClick'");
    target.llVisitDate = Utils.castView(view, R.id.ll_visit_date, "field 'llVisitDate'", LinearLayout.class);
    llVisitDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    target.srvVisit = Utils.findRequiredViewAsType(source, R.id.srv_visit, "field 'srvVisit'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'onClick'");
    target.fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShop = null;
    target.ivDown = null;
    target.llChooseShop = null;
    target.tvVisitDate = null;
    target.ivDateDown = null;
    target.llVisitDate = null;
    target.tvAllNum = null;
    target.tvAllTime = null;
    target.srvVisit = null;
    target.fabAdd = null;
    target.llNothing = null;
    target.llData = null;
    target.llBack = null;
    target.pbLoading = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the fragment, so
    // the views no longer keep it alive.
    llChooseShopView.setOnClickListener(null);
    llChooseShopView = null;
    llVisitDateView.setOnClickListener(null);
    llVisitDateView = null;
    fabAddView.setOnClickListener(null);
    fabAddView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
