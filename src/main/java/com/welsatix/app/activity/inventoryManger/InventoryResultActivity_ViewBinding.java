/*
 * Binds InventoryResultActivity's view fields to their layout ids and routes clicks on ll_back and
 * tv_ok to the activity's click method. Both constructors do the lookups at once, and unbind later
 * nulls the fields and detaches the listeners.
 */
package com.welsatix.app.activity.inventoryManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;
import com.welsatix.app.view.NoscrollListView;
import com.welsatix.app.view.SyncHorizontalScrollView;

public class InventoryResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private InventoryResultActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View llBackView;
  private View tvOkView;

  @UiThread
  public InventoryResultActivity_ViewBinding(InventoryResultActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryResultActivity_ViewBinding(final InventoryResultActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is not in the layout, so a missing view is reported at
    // bind time.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'click'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.headerHorizontal = Utils.findRequiredViewAsType(source, R.id.header_horizontal, "field 'headerHorizontal'", SyncHorizontalScrollView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", NoscrollListView.class);
    target.dataHorizontal = Utils.findRequiredViewAsType(source, R.id.data_horizontal, "field 'dataHorizontal'", SyncHorizontalScrollView.class);
    target.tvAllCost = Utils.findRequiredViewAsType(source, R.id.tv_all_cost, "field 'tvAllCost'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryResultActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.title = null;
    target.headerHorizontal = null;
    target.lvData = null;
    target.dataHorizontal = null;
    target.tvAllCost = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
