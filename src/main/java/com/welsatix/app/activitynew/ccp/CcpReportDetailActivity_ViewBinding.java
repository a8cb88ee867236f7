/*
 * Binds CcpReportDetailActivity's back row and table container from its layout. unbind nulls both
 * fields and throws if called a second time.
 */
package com.welsatix.app.activitynew.ccp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class CcpReportDetailActivity_ViewBinding implements Unbinder {
  private CcpReportDetailActivity target;

  @UiThread
  public CcpReportDetailActivity_ViewBinding(CcpReportDetailActivity target) {
    // Searches the whole window under the decor view, so the activity must call setContentView
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CcpReportDetailActivity_ViewBinding(CcpReportDetailActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llCcp = Utils.findRequiredViewAsType(source, R.id.ll_ccp, "field 'llCcp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CcpReportDetailActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llCcp = null;
  }
}
