/*
 * Connects InventoryAddressSumActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up six views by id, checking each against its field's type. It
 * also gives ll_back and tv_ok a listener each that forwards to the activity's click method, and
 * unbind undoes all of this. The string arguments only name the field or method in the exception
 * thrown when a required view is missing from the layout.
 */
package com.welsatix.app.activity.inventoryManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;
import com.welsatix.app.view.NoscrollListView;
import com.welsatix.app.view.SyncHorizontalScrollView;

public class InventoryAddressSumActivity_ViewBinding implements Unbinder {
  private InventoryAddressSumActivity target;

  /**
   * The two views that carry listeners are kept so unbind can detach those listeners.
   */
  private View view2131297153;

  private View view2131298603;

  @UiThread
  public InventoryAddressSumActivity_ViewBinding(InventoryAddressSumActivity target) {
    // With no explicit root, lookups start at the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryAddressSumActivity_ViewBinding(final InventoryAddressSumActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAllCost = Utils.findRequiredViewAsType(source, R.id.tv_all_cost, "field 'tvAllCost'", TextView.class);
    target.headerHorizontal = Utils.findRequiredViewAsType(source, R.id.header_horizontal, "field 'headerHorizontal'", SyncHorizontalScrollView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", NoscrollListView.class);
    target.dataHorizontal = Utils.findRequiredViewAsType(source, R.id.data_horizontal, "field 'dataHorizontal'", SyncHorizontalScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view2131297153 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'click'");
    view2131298603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryAddressSumActivity target = this.target;
    // Calling unbind again after it has run throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners releases the activity's hold on the layout's views after
    // unbinding.
    target.tvTitle = null;
    target.tvAllCost = null;
    target.headerHorizontal = null;
    target.lvData = null;
    target.dataHorizontal = null;
    target.refreshLayout = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298603.setOnClickListener(null);
    view2131298603 = null;
  }
}
