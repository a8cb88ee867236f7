/*
 * Connects HistoryOrdersActivity's fields and click handling to its layout. The constructor finds
 * each view by id under the given root, casts it to the field's type and assigns it. The search
 * button, back area, approval text and scan area each get a debouncing click listener that
 * forwards to the activity's single onClick(View). unbind must come after the constructor and may
 * run once; it nulls the activity's fields and detaches every listener the constructor attached.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class HistoryOrdersActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private HistoryOrdersActivity target;

  /**
   * These view references are kept apart from the activity's fields so that unbind can still
   * detach the listeners after those fields are nulled.
   */
  private View btnSearchHistoryView;

  private View llBackView;

  private View tvApprovalView;

  private View llScanView;

  /**
   * Uses the window's decor view as the root, so any id inside the activity's window can be found.
   */
  @UiThread
  public HistoryOrdersActivity_ViewBinding(HistoryOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryOrdersActivity_ViewBinding(final HistoryOrdersActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into a field where one exists, stored
    // for unbind, then given a listener.
    View view;
    target.etSearchHistoryOrder = Utils.findRequiredViewAsType(source, R.id.et_search_history_order, "field 'etSearchHistoryOrder'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search_history, "field 'btnSearchHistory' and method 'onClick'");
    target.btnSearchHistory = Utils.castView(view, R.id.btn_search_history, "field 'btnSearchHistory'", Button.class);
    btnSearchHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_approval, "field 'tvApproval' and method 'onClick'");
    target.tvApproval = Utils.castView(view, R.id.tv_approval, "field 'tvApproval'", TextView.class);
    tvApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_scan is looked up only to receive a click listener; the activity has no field for it, so
    // llScanView is the only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    llScanView = view;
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
    HistoryOrdersActivity target = this.target;
    // Throws on a second call, and target is cleared before the fields are nulled so the same
    // instance cannot unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchHistoryOrder = null;
    target.btnSearchHistory = null;
    target.rvSearch = null;
    target.llBack = null;
    target.pbLoading = null;
    target.tvApproval = null;

    btnSearchHistoryView.setOnClickListener(null);
    btnSearchHistoryView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvApprovalView.setOnClickListener(null);
    tvApprovalView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
  }
}
