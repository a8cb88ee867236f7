/*
 * Looks up the back row, tag grid and confirm button in the activity's layout, wires the two
 * buttons to its onClick, and undoes both in unbind, which may run only once.
 */
package com.welsatix.app.activitynew.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds CustomerGroupV2Activity's views; the back row and the confirm button go to target.onClick.
 */
public class CustomerGroupV2Activity_ViewBinding implements Unbinder {
  private CustomerGroupV2Activity target;

  /**
   * Held only so unbind can remove the listener after the activity's fields are cleared.
   */
  private View llBackView;

  private View btnSaveView;

  @UiThread
  public CustomerGroupV2Activity_ViewBinding(CustomerGroupV2Activity target) {
    // Lookups start from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerGroupV2Activity_ViewBinding(final CustomerGroupV2Activity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Debounced: a second tap before the main thread re-enables clicks is dropped, so confirm
    // cannot set a result and finish twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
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
    CustomerGroupV2Activity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvTag = null;
    target.btnSave = null;

    // The listeners capture target, so removing them means the views no longer reach the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
