/*
 * Looks up the fragment's grid and chart by id in the given view, assigns them to its fields, and
 * nulls them on unbind. A missing or mistyped view makes findRequiredViewAsType throw.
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

public class PiechartFragment4_ViewBinding implements Unbinder {
  private PiechartFragment4 target;

  @UiThread
  public PiechartFragment4_ViewBinding(PiechartFragment4 target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.listview, "field 'list'", GridView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.spread_pie_chart, "field 'mChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PiechartFragment4 target = this.target;
    // Guards against double unbinding: once target is cleared, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.mChart = null;
  }
}
