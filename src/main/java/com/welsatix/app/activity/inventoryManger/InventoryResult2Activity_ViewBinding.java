/*
 * Connects the activity's view fields to views found by ID and routes back-button clicks to
 * click(View). The constructor looks up each view as required and casts it to its field type.
 * unbind reverses this once, by nulling every bound field and removing the click listener, and
 * throws if it is called a second time.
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

public class InventoryResult2Activity_ViewBinding implements Unbinder {
  private InventoryResult2Activity target;

  /**
   * Kept so unbind can still detach the listener after the target's fields are nulled.
   */
  private View llBackView;

  @UiThread
  public InventoryResult2Activity_ViewBinding(InventoryResult2Activity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryResult2Activity_ViewBinding(final InventoryResult2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this ID; the one view
    // both fills llBack and receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without click handlers are only looked up and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tvDetailCost = Utils.findRequiredViewAsType(source, R.id.tv_detail_cost, "field 'tvDetailCost'", TextView.class);
    target.headerHorizontal = Utils.findRequiredViewAsType(source, R.id.header_horizontal, "field 'headerHorizontal'", SyncHorizontalScrollView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", NoscrollListView.class);
    target.dataHorizontal = Utils.findRequiredViewAsType(source, R.id.data_horizontal, "field 'dataHorizontal'", SyncHorizontalScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryResult2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above instead of nulling the
    // fields again.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.title = null;
    target.tvDetailCost = null;
    target.headerHorizontal = null;
    target.lvData = null;
    target.dataHorizontal = null;
    target.refreshLayout = null;

    // Removes the listener so the view no longer calls into the released activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
