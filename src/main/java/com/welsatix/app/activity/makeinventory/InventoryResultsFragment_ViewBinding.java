/*
 * Binds the fragment's ivScreen field to the required iv_screen view of the given root, failing if
 * that view is missing. unbind clears the field again.
 */
package com.welsatix.app.activity.makeinventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class InventoryResultsFragment_ViewBinding implements Unbinder {
  private InventoryResultsFragment target;

  @UiThread
  public InventoryResultsFragment_ViewBinding(InventoryResultsFragment target, View source) {
    this.target = target;

    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryResultsFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScreen = null;
  }
}
