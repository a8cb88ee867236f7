/*
 * Assigns InventoryDetailActivity's back button and RecyclerView fields by finding their ids under
 * a root view, and clears them again on unbind. The single-argument constructor uses the window's
 * decor view as that root, and a second unbind throws IllegalStateException.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class InventoryDetailActivity_ViewBinding implements Unbinder {
  private InventoryDetailActivity target;

  @UiThread
  public InventoryDetailActivity_ViewBinding(InventoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryDetailActivity_ViewBinding(InventoryDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or of the wrong
    // type, so a layout change surfaces here.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rvInventoryDetail = Utils.findRequiredViewAsType(source, R.id.rv_inventory_detail, "field 'rvInventoryDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.llBack = null;
    target.rvInventoryDetail = null;
  }
}
