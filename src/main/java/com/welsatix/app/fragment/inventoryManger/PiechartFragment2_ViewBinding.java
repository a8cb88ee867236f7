/*
 * Binds the grid and the pie chart of PiechartFragment2 to their views by id and clears both
 * fields again on unbind.
 */
package com.welsatix.app.fragment.inventoryManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.welsatix.app.R;

public class PiechartFragment2_ViewBinding implements Unbinder {
  private PiechartFragment2 target;

  @UiThread
  public PiechartFragment2_ViewBinding(PiechartFragment2 target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or if the view has another type.
    target.list = Utils.findRequiredViewAsType(source, R.id.listview, "field 'list'", GridView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.spread_pie_chart, "field 'mChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PiechartFragment2 target = this.target;
    // A second unbind throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.mChart = null;
  }
}
