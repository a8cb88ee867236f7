/*
 * Connects the task list screen's back button, progress bar and list to the activity's fields,
 * starting from the window's decor view, and unbind nulls them again. A missing or mistyped view
 * throws an error naming the field.
 */
package com.welsatix.app.activitynew.customercontacttask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class CustomerContactTaskActivity_ViewBinding implements Unbinder {
  private CustomerContactTaskActivity target;

  @UiThread
  public CustomerContactTaskActivity_ViewBinding(CustomerContactTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerContactTaskActivity_ViewBinding(CustomerContactTaskActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvContactTask = Utils.findRequiredViewAsType(source, R.id.rv_contact_task, "field 'rvContactTask'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerContactTaskActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.pbLoading = null;
    target.rvContactTask = null;
  }
}
