/*
 * Connects StockInSummaryActivity's three annotated view fields to the views with matching ids,
 * and later disconnects them. The one-argument constructor searches the activity's window decor
 * view, while the two-argument one searches any given root. Each lookup throws if the id is absent
 * or the view has another type. unbind works only once, because it clears target before nulling
 * the fields and throws on a second call.
 */
package com.welsatix.app.activitynew.goodswarehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class StockInSummaryActivity_ViewBinding implements Unbinder {
  private StockInSummaryActivity target;

  @UiThread
  public StockInSummaryActivity_ViewBinding(StockInSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockInSummaryActivity_ViewBinding(StockInSummaryActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvSummary = Utils.findRequiredViewAsType(source, R.id.rv_summary, "field 'rvSummary'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.pbLoading = null;
    target.rvSummary = null;
  }
}
