/*
 * Binds StaffSell2Activity's list and title views by id and makes the ll_back view call the
 * activity's click method, which finishes the screen. Views come from the window's decor view
 * unless another source is given, and unbind reverses every binding once; calling it twice throws.
 */
package com.welsatix.app.activity.shopSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class StaffSell2Activity_ViewBinding implements Unbinder {
  private StaffSell2Activity target;

  private View llBackClickView;

  @UiThread
  public StaffSell2Activity_ViewBinding(StaffSell2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffSell2Activity_ViewBinding(final StaffSell2Activity target, View source) {
    this.target = target;

    View view;
    target.listSale2 = Utils.findRequiredViewAsType(source, R.id.list_sale2, "field 'listSale2'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ll_back is looked up only for its click, so no target field is set; the reference is kept
    // here so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffSell2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listSale2 = null;
    target.tvTitle = null;

    // Removing the listener drops the anonymous listener's hold on target.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
