/*
 * Connects the views of GoodsWarehouseActivity's layout to its fields and sends their clicks to
 * its onClick method. The constructor looks up each view by id below a root view, checks its type,
 * assigns it to the activity and, for eleven of them, attaches a click listener and keeps the
 * view. unbind reverses this once: it clears every bound field, detaches each stored listener and
 * drops the references. A second call to unbind throws, so callers must call it exactly once,
 * after construction.
 */
package com.welsatix.app.activitynew.goodswarehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Holds the activity and the clickable views between construction and unbind, so the listeners can
 * be removed later.
 */
public class GoodsWarehouseActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as already cleared.
   */
  private GoodsWarehouseActivity target;

  /**
   * Each view field keeps a view that received a listener, so unbind can reach it again without
   * another lookup.
   */
  private View view2131165295;

  private View view2131165379;

  private View view2131165755;

  private View view2131165757;

  private View view2131165412;

  private View view2131165405;

  private View view2131165233;

  private View view2131165227;

  private View view2131165226;

  private View view2131165248;

  private View view2131165177;

  @UiThread
  public GoodsWarehouseActivity_ViewBinding(GoodsWarehouseActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsWarehouseActivity_ViewBinding(final GoodsWarehouseActivity target, View source) {
    // Stored before any lookup so unbind has the activity to clear.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout, so a layout change to another
    // widget type fails here rather than later.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131165295 = view;
    // A DebouncingOnClickListener ignores a click that arrives before an earlier one has finished
    // dispatching, which stops double taps from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same onClick, so that method must tell the views apart, for
        // example by the clicked view's id.
        target.onClick(clickedView);
      }
    });
    // Views with no click handling are found and type-checked in a single call and are not stored
    // here, because unbind only has to null their fields.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    view2131165379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_date, "field 'llStartDate' and method 'onClick'");
    target.llStartDate = Utils.castView(view, R.id.ll_start_date, "field 'llStartDate'", LinearLayout.class);
    view2131165755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_date, "field 'llEndDate' and method 'onClick'");
    target.llEndDate = Utils.castView(view, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    view2131165757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    view2131165412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    view2131165405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three views are bound for reading or display only; their clicks are not routed to
    // onClick.
    target.switchPartShow = Utils.findRequiredViewAsType(source, R.id.switch_part_show, "field 'switchPartShow'", Switch.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    // The CheckBox switches its own checked state; the listener only tells the activity that the
    // box was clicked.
    view = Utils.findRequiredView(source, R.id.cb_more_info, "field 'cbMoreInfo' and method 'onClick'");
    target.cbMoreInfo = Utils.castView(view, R.id.cb_more_info, "field 'cbMoreInfo'", CheckBox.class);
    view2131165233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_part_show, "field 'cbPartShow' and method 'onClick'");
    target.cbPartShow = Utils.castView(view, R.id.cb_part_show, "field 'cbPartShow'", CheckBox.class);
    view2131165227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_add_show, "field 'cbAddShow' and method 'onClick'");
    target.cbAddShow = Utils.castView(view, R.id.cb_add_show, "field 'cbAddShow'", CheckBox.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_include_tax, "field 'cbIncludeTax' and method 'onClick'");
    target.cbIncludeTax = Utils.castView(view, R.id.cb_include_tax, "field 'cbIncludeTax'", CheckBox.class);
    view2131165248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The search button is the last view bound; any missing id above would already have thrown.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view2131165177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so that the field can be cleared while the activity's fields are still
    // reachable.
    GoodsWarehouseActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer refers to views from its layout after
    // unbinding.
    target.llBack = null;
    target.tvType = null;
    target.llDate = null;
    target.tvStartDate = null;
    target.llStartDate = null;
    target.tvEndDate = null;
    target.llEndDate = null;
    target.tvSort = null;
    target.llSort = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.switchPartShow = null;
    target.tvRank = null;
    target.llRank = null;
    target.cbMoreInfo = null;
    target.cbPartShow = null;
    target.cbAddShow = null;
    target.cbIncludeTax = null;
    target.btnSearch = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the view
    // field is cleared next so this binding no longer holds the view either.
    view2131165295.setOnClickListener(null);
    view2131165295 = null;
    view2131165379.setOnClickListener(null);
    view2131165379 = null;
    view2131165755.setOnClickListener(null);
    view2131165755 = null;
    view2131165757.setOnClickListener(null);
    view2131165757 = null;
    view2131165412.setOnClickListener(null);
    view2131165412 = null;
    view2131165405.setOnClickListener(null);
    view2131165405 = null;
    view2131165233.setOnClickListener(null);
    view2131165233 = null;
    view2131165227.setOnClickListener(null);
    view2131165227 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165248.setOnClickListener(null);
    view2131165248 = null;
    view2131165177.setOnClickListener(null);
    view2131165177 = null;
  }
}
