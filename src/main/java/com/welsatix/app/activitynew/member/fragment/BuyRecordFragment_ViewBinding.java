package com.welsatix.app.activitynew.member.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

/**
 * Wires BuyRecordFragment's three view fields to the views in its inflated layout, and unbind()
 * clears them again.
 */
public class BuyRecordFragment_ViewBinding implements Unbinder {
  private BuyRecordFragment target;

  @UiThread
  public BuyRecordFragment_ViewBinding(BuyRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has the wrong type; the quoted
    // field name appears in that error.
    target.rvBuyRecord = Utils.findRequiredViewAsType(source, R.id.rv_buy_record, "field 'rvBuyRecord'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRecordFragment target = this.target;
    // A second unbind() fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBuyRecord = null;
    target.refreshLayout = null;
    target.llNothing = null;
  }
}
