/*
 * Binds InventoryInfoActivity's three view fields from a source view and forwards clicks on the
 * back row and the filter text to its onClick; unbind reverses all of it.
 */
package com.welsatix.app.activity.makeinventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.view.SlideRecyclerView;

public class InventoryInfoActivity_ViewBinding implements Unbinder {
  private InventoryInfoActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View llBackView;

  private View tvScreenView;

  @UiThread
  public InventoryInfoActivity_ViewBinding(InventoryInfoActivity target) {
    // The one-argument form searches the activity's window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryInfoActivity_ViewBinding(final InventoryInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent; the description names the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onClick'");
    target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    tvScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.srvInventoryInfo = Utils.findRequiredViewAsType(source, R.id.srv_inventory_info, "field 'srvInventoryInfo'", SlideRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvScreen = null;
    target.srvInventoryInfo = null;

    // Clearing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvScreenView.setOnClickListener(null);
    tvScreenView = null;
  }
}
