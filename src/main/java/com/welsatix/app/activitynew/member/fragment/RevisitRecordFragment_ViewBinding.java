/*
 * Connects RevisitRecordFragment's list, refresh layout and empty-state view to the inflated
 * layout, and clears them again on unbind.
 */
package com.welsatix.app.activitynew.member.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/** Binds the views of RevisitRecordFragment (written in the form butterknife 8.8.1 generates). */
public class RevisitRecordFragment_ViewBinding implements Unbinder {
  private RevisitRecordFragment target;

  @UiThread
  public RevisitRecordFragment_ViewBinding(final RevisitRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws at once, with a message naming the field, if the id is missing from the
    // view or has another type, rather than leaving the field null.
    target.rvRevisitRecord = Utils.findRequiredViewAsType(source, R.id.rv_revisit_record, "field 'rvRevisitRecord'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevisitRecordFragment target = this.target;
    // Because target is cleared before the fields, a second call to unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRevisitRecord = null;
    target.refreshLayout = null;
    target.llNothing = null;
  }
}
