/*
 * Binds R.id.contentView into the fragment's mContentView when constructed, and clears that field
 * on unbind.
 */
package com.welsatix.app.fragment.shopSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShopSale1ResultFragment_ViewBinding implements Unbinder {
  private ShopSale1ResultFragment target;

  @UiThread
  public ShopSale1ResultFragment_ViewBinding(ShopSale1ResultFragment target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSale1ResultFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
  }
}
