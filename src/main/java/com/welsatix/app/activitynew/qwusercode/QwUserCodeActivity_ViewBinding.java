/*
 * Binds QwUserCodeActivity's back button, progress bar and location list fields to views found by
 * id, and clears them again on unbind.
 */
package com.welsatix.app.activitynew.qwusercode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class QwUserCodeActivity_ViewBinding implements Unbinder {
  private QwUserCodeActivity target;

  @UiThread
  public QwUserCodeActivity_ViewBinding(QwUserCodeActivity target) {
    // Without an explicit source view, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QwUserCodeActivity_ViewBinding(QwUserCodeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws right away instead
    // of leaving a null field.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvLocationEmployee = Utils.findRequiredViewAsType(source, R.id.rv_location_employee, "field 'rvLocationEmployee'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QwUserCodeActivity target = this.target;
    // unbind may run only once; target is nulled on the first call, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds these views after unbind.
    target.llBack = null;
    target.pbLoading = null;
    target.rvLocationEmployee = null;
  }
}
