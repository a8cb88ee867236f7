/*
 * Binds the six views of a statistics detail screen onto fields of a StatisticsDetailActivity and
 * clears them again later. The one-argument constructor looks views up under the activity's window
 * decor view, and the two-argument one looks them up under any given root. unbind nulls the same
 * fields and may run only once for each binding.
 */
package com.welsatix.app.activity.visitorcounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class StatisticsDetailActivity_ViewBinding implements Unbinder {
  private StatisticsDetailActivity target;

  @UiThread
  public StatisticsDetailActivity_ViewBinding(StatisticsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsDetailActivity_ViewBinding(StatisticsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, so the layout must contain all six ids with matching view types.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    target.rvWay = Utils.findRequiredViewAsType(source, R.id.rv_way, "field 'rvWay'", RecyclerView.class);
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsDetailActivity target = this.target;
    // target is nulled before the fields, so a second unbind fails fast with IllegalStateException
    // instead of clearing fields that no longer belong to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.pbLoading = null;
    target.tvAllNum = null;
    target.tvAllTime = null;
    target.rvWay = null;
    target.rvReason = null;
  }
}
