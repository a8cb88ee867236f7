/*
 * Wires the views in StaffSellChartActivity's layout to its fields and routes clicks to its
 * doClick. The constructor looks up each required view by id under the source view, assigns it to
 * the activity, and attaches debouncing click listeners to tv_ok and ll_back. unbind reverses this
 * by clearing the fields and listeners, and it may run only once.
 */
package com.welsatix.app.activity.shopSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class StaffSellChartActivity_ViewBinding implements Unbinder {
  private StaffSellChartActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view7f09092b;

  private View view7f090381;

  @UiThread
  public StaffSellChartActivity_ViewBinding(StaffSellChartActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffSellChartActivity_ViewBinding(final StaffSellChartActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerMain = Utils.findRequiredViewAsType(source, R.id.recycler_main, "field 'recyclerMain'", RecyclerView.class);
    // tv_ok is both a bound field and a click target, so it is found once, cast for the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f09092b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.mColumnCharView = Utils.findRequiredViewAsType(source, R.id.ccv_main, "field 'mColumnCharView'", ColumnChartView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'doClick'");
    view7f090381 = view;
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
    StaffSellChartActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerMain = null;
    target.tvOk = null;
    target.mColumnCharView = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    view7f09092b.setOnClickListener(null);
    view7f09092b = null;
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
  }
}
