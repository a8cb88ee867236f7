/*
 * Binds llBack and rvReport of a ReportRecodeActivity by id, checking that each has the required
 * type, and sets both to null again in unbind; no listeners are attached, so unbind has nothing
 * else to undo.
 */
package com.welsatix.app.activitynew.potentialreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ReportRecodeActivity_ViewBinding implements Unbinder {
  private ReportRecodeActivity target;

  @UiThread
  public ReportRecodeActivity_ViewBinding(ReportRecodeActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportRecodeActivity_ViewBinding(ReportRecodeActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRecodeActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvReport = null;
  }
}
