/*
 * Binds InventoryCheckActivity's four LinearLayout fields to views under a root view and sends
 * clicks on all four to its onClick. The constructor finds and casts each view, keeps it in a
 * private field and sets a debouncing click listener on it. unbind clears the activity's fields
 * and removes each listener, and it may be called only once.
 */
package com.welsatix.app.activitynew.inventorycheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class InventoryCheckActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it so that a second unbind is rejected.
   */
  private InventoryCheckActivity target;

  private View view2131297153;

  private View view2131297309;

  private View view2131297434;

  private View view2131297435;

  /**
   * Searches the window's decor view, so it must be called after setContentView.
   */
  @UiThread
  public InventoryCheckActivity_ViewBinding(InventoryCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryCheckActivity_ViewBinding(final InventoryCheckActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, throws an exception naming the field and method
    // given in this text.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // The debouncing listener drops a click that comes right after one it has passed on, so a
    // quick double tap starts the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new, "field 'llNew' and method 'onClick'");
    target.llNew = Utils.castView(view, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    view2131297309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_manger, "field 'llTaskManger' and method 'onClick'");
    target.llTaskManger = Utils.castView(view, R.id.ll_task_manger, "field 'llTaskManger'", LinearLayout.class);
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_list, "field 'llTaskList' and method 'onClick'");
    target.llTaskList = Utils.castView(view, R.id.ll_task_list, "field 'llTaskList'", LinearLayout.class);
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryCheckActivity target = this.target;
    // Throws when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llNew = null;
    target.llTaskManger = null;
    target.llTaskList = null;

    // Removing each listener drops the view's reference back to the activity before the field is
    // cleared.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
  }
}
