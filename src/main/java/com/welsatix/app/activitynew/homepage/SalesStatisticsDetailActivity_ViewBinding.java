/*
 * Binds the back view, title text and detail list of a SalesStatisticsDetailActivity to its fields
 * and clears them on unbind. Each lookup through Utils throws if an id is missing or the view has
 * another type. The binding holds its target only until unbind, which nulls that reference and the
 * three fields. Calling unbind a second time therefore throws IllegalStateException.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SalesStatisticsDetailActivity_ViewBinding implements Unbinder {
  private SalesStatisticsDetailActivity target;

  @UiThread
  public SalesStatisticsDetailActivity_ViewBinding(SalesStatisticsDetailActivity target) {
    // Uses the window's decor view as root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesStatisticsDetailActivity_ViewBinding(SalesStatisticsDetailActivity target,
      View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesStatisticsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rvDetail = null;
  }
}
