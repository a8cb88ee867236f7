/*
 * Binds the fragment's six views by id and clears them again. The constructor looks up each
 * required view in the inflated source and writes it into the matching field of the target. unbind
 * drops the target reference first and then nulls every bound field, so a second call fails with
 * IllegalStateException.
 */
package com.welsatix.app.activitynew.dailycontact.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class DailyContactRecordFragment_ViewBinding implements Unbinder {
  private DailyContactRecordFragment target;

  @UiThread
  public DailyContactRecordFragment_ViewBinding(DailyContactRecordFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout has to
    // contain all six views.
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rvRecords'", RecyclerView.class);
    target.switchOwn = Utils.findRequiredViewAsType(source, R.id.switch_own, "field 'switchOwn'", Switch.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyContactRecordFragment target = this.target;
    // Guards against a repeated unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecords = null;
    target.switchOwn = null;
    target.llShow = null;
    target.pbLoading = null;
    target.llNothing = null;
    target.tvTimes = null;
  }
}
