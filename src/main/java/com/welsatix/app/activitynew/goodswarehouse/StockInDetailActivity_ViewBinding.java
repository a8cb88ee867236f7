/*
 * Finds the activity's three views by id, stores them in its fields, and sets those fields back to
 * null on unbind.
 */
package com.welsatix.app.activitynew.goodswarehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class StockInDetailActivity_ViewBinding implements Unbinder {
  private StockInDetailActivity target;

  @UiThread
  public StockInDetailActivity_ViewBinding(StockInDetailActivity target) {
    // This constructor uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockInDetailActivity_ViewBinding(StockInDetailActivity target, View source) {
    this.target = target;

    // If a required view is missing or has the wrong type, the lookup throws instead of leaving
    // the field null.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInDetailActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.pbLoading = null;
    target.llDetail = null;
  }
}
