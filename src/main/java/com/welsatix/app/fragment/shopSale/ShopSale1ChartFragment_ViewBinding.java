/*
 * Looks up the chart view by ccv_main in the fragment's inflated layout and assigns it to the
 * fragment's field, then clears that field when the fragment's onDestroyView calls unbind.
 */
package com.welsatix.app.fragment.shopSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Binds ccv_main into ShopSale1ChartFragment. unbind() nulls it and throws if it is called twice.
 */
public class ShopSale1ChartFragment_ViewBinding implements Unbinder {
  private ShopSale1ChartFragment target;

  @UiThread
  public ShopSale1ChartFragment_ViewBinding(ShopSale1ChartFragment target, View source) {
    this.target = target;

    // Fails with an exception naming mColumnCharView if ccv_main is absent or is not a
    // ColumnChartView.
    target.mColumnCharView = Utils.findRequiredViewAsType(source, R.id.ccv_main, "field 'mColumnCharView'", ColumnChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSale1ChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColumnCharView = null;
  }
}
