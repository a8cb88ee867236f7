/*
 * Finds the grid and the pie chart in the inflated view by id and assigns them to the fragment's
 * list and mChart fields, failing if a view is missing or has the wrong type. unbind() nulls both
 * fields and works only once; a second call throws IllegalStateException.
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

public class PiechartFragment5_ViewBinding implements Unbinder {
  private PiechartFragment5 target;

  @UiThread
  public PiechartFragment5_ViewBinding(PiechartFragment5 target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.listview, "field 'list'", GridView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.spread_pie_chart, "field 'mChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PiechartFragment5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.mChart = null;
  }
}
