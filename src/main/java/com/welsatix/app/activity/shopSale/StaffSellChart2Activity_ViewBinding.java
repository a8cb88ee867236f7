/*
 * Binds StaffSellChart2Activity's title, RecyclerView and column chart from a view tree, and sends
 * back-area clicks to the activity's doClick. unbind() clears these fields and the listener again.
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

public class StaffSellChart2Activity_ViewBinding implements Unbinder {
  private StaffSellChart2Activity target;

  private View llBackView;

  /**
   * Searches from the window's decor view, so the layout must already be set.
   */
  @UiThread
  public StaffSellChart2Activity_ViewBinding(StaffSellChart2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and fails at bind time with a message naming the missing field or
   * method. The debounced listener drops a quick repeat tap on the back area.
   */
  @UiThread
  public StaffSellChart2Activity_ViewBinding(final StaffSellChart2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerMain = Utils.findRequiredViewAsType(source, R.id.recycler_main, "field 'recyclerMain'", RecyclerView.class);
    target.mColumnCharView = Utils.findRequiredViewAsType(source, R.id.ccv_main, "field 'mColumnCharView'", ColumnChartView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'doClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Nulls the three view fields and removes the back-area listener. A second call throws, since
   * target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    StaffSellChart2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerMain = null;
    target.mColumnCharView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
