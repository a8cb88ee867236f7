/*
 * Binds a GoodsTransferFragment's empty-state row and list to views under the fragment's root, and
 * unbind nulls both fields. No listeners are attached; a second unbind throws.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class GoodsTransferFragment_ViewBinding implements Unbinder {
  private GoodsTransferFragment target;

  @UiThread
  public GoodsTransferFragment_ViewBinding(GoodsTransferFragment target, View source) {
    this.target = target;

    // Both ids are required; a layout missing either makes the constructor throw.
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.rvMakeInventory = Utils.findRequiredViewAsType(source, R.id.rv_make_inventory, "field 'rvMakeInventory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTransferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNothing = null;
    target.rvMakeInventory = null;
  }
}
