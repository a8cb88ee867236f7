/*
 * Binds the four views that UnApprovalContactActivity uses. Each view is looked up by id under a
 * given root view and assigned to the activity's matching field, and unbind releases them again.
 * The one-argument constructor uses the window's decor view as that root, so it must run after the
 * activity's content view has been set.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class UnApprovalContactActivity_ViewBinding implements Unbinder {
  private UnApprovalContactActivity target;

  @UiThread
  public UnApprovalContactActivity_ViewBinding(UnApprovalContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnApprovalContactActivity_ViewBinding(UnApprovalContactActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnApprovalContactActivity target = this.target;
    // A null target marks the binding as already released, so a second unbind call fails here and
    // does not pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.llBack = null;
    target.rvContact = null;
    target.llNothing = null;
    target.pbLoading = null;
  }
}
