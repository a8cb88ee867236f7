/*
 * Finds DailyContactActivity's back button, record list and filter button by id, stores them in
 * its fields, and sets them back to null on unbind. ButterKnife.bind(this) in the activity creates
 * it.
 */
package com.welsatix.app.activitynew.dailycontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class DailyContactActivity_ViewBinding implements Unbinder {
  private DailyContactActivity target;

  @UiThread
  public DailyContactActivity_ViewBinding(DailyContactActivity target) {
    // Uses the window's decor view as the root to search, so setContentView must already have run
    // when the activity is bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyContactActivity_ViewBinding(DailyContactActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type, and the
    // message names the field.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyContactActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvContact = null;
    target.llFilter = null;
  }
}
