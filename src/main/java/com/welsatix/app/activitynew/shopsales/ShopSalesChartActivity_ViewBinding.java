/*
 * Connects ShopSalesChartActivity's two view fields to views in its layout, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and
 * Utils.findRequiredViewAsType looks up each id and casts the view to the field's type.
 */
package com.welsatix.app.activitynew.shopsales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ShopSalesChartActivity_ViewBinding implements Unbinder {
  private ShopSalesChartActivity target;

  @UiThread
  public ShopSalesChartActivity_ViewBinding(ShopSalesChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSalesChartActivity_ViewBinding(ShopSalesChartActivity target, View source) {
    this.target = target;

    target.mColumnCharView = Utils.findRequiredViewAsType(source, R.id.ccv_main, "field 'mColumnCharView'", ColumnChartView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSalesChartActivity target = this.target;
    // A second unbind throws, because the first one set target to null; clearing the fields lets
    // the views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColumnCharView = null;
    target.llBack = null;
  }
}
