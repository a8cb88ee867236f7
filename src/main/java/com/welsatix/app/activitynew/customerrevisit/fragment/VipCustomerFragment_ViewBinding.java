/*
 * Fills VipCustomerFragment's list, refresh layout and empty-state views from a root view by id,
 * and sets them back to null on unbind. The instance is the Unbinder that ButterKnife.bind returns
 * to the fragment.
 */
package com.welsatix.app.activitynew.customerrevisit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class VipCustomerFragment_ViewBinding implements Unbinder {
  private VipCustomerFragment target;

  @UiThread
  public VipCustomerFragment_ViewBinding(VipCustomerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.rvRevisit = Utils.findRequiredViewAsType(source, R.id.rv_revisit, "field 'rvRevisit'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCustomerFragment target = this.target;
    // target is cleared before the fields, so a second unbind fails here with
    // IllegalStateException and does not run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRevisit = null;
    target.refreshLayout = null;
    target.llNothing = null;
  }
}
