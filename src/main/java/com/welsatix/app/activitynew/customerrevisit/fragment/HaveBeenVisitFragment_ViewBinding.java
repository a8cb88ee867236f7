/*
 * Looks up the revisit list, refresh layout, empty-state layout and progress bar that
 * HaveBeenVisitFragment uses, by id and type in a root view. The constructor assigns them to the
 * fragment's fields and unbind sets them back to null. A second unbind call throws, because the
 * stored target has already been cleared.
 */
package com.welsatix.app.activitynew.customerrevisit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class HaveBeenVisitFragment_ViewBinding implements Unbinder {
  private HaveBeenVisitFragment target;

  @UiThread
  public HaveBeenVisitFragment_ViewBinding(HaveBeenVisitFragment target, View source) {
    // The target is kept so that unbind can null the same fields that were filled here.
    this.target = target;

    target.rvRevisit = Utils.findRequiredViewAsType(source, R.id.rv_revisit, "field 'rvRevisit'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaveBeenVisitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any second unbind call fail the null check
    // above.
    this.target = null;

    target.rvRevisit = null;
    target.refreshLayout = null;
    target.llNothing = null;
    target.pbLoading = null;
  }
}
