/*
 * Connects InventoryResultsActivity's bound fields and its click handler to views in its layout.
 * The constructor finds each required view in the source view, casts it and stores it in the
 * activity field. For the three clickable views it also attaches a debouncing listener that
 * forwards to the activity's onClick. It keeps those three views so that unbind can clear every
 * bound field and then detach their listeners.
 */
package com.welsatix.app.activity.makeinventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class InventoryResultsActivity_ViewBinding implements Unbinder {
  private InventoryResultsActivity target;

  /**
   * The three view fields exist only so that unbind can remove the listeners attached here.
   */
  private View view2131297153;

  private View view2131298084;

  private View view2131298804;

  @UiThread
  public InventoryResultsActivity_ViewBinding(InventoryResultsActivity target) {
    // With no explicit source, lookups search the window's decor view, which contains the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryResultsActivity_ViewBinding(final InventoryResultsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views have no click handler, so they are only looked up and cast in one step.
    target.tlInventoryResult = Utils.findRequiredViewAsType(source, R.id.tl_inventory_result, "field 'tlInventoryResult'", TabLayout.class);
    target.vpInventoryResult = Utils.findRequiredViewAsType(source, R.id.vp_inventory_result, "field 'vpInventoryResult'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_approval, "field 'tvApproval' and method 'onClick'");
    target.tvApproval = Utils.castView(view, R.id.tv_approval, "field 'tvApproval'", TextView.class);
    view2131298084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onClick'");
    target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    view2131298804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryResultsActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tlInventoryResult = null;
    target.vpInventoryResult = null;
    target.tvApproval = null;
    target.tvScreen = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes that captured it.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298084.setOnClickListener(null);
    view2131298084 = null;
    view2131298804.setOnClickListener(null);
    view2131298804 = null;
  }
}
