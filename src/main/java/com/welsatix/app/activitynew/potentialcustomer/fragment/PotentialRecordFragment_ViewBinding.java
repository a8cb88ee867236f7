/*
 * Looks up the RecyclerView, refresh layout and placeholder of PotentialRecordFragment by id in
 * the inflated view and stores them in the fragment's fields. unbind nulls all three and may run
 * only once.
 */
package com.welsatix.app.activitynew.potentialcustomer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class PotentialRecordFragment_ViewBinding implements Unbinder {
  private PotentialRecordFragment target;

  @UiThread
  public PotentialRecordFragment_ViewBinding(PotentialRecordFragment target, View source) {
    this.target = target;

    target.rvPotentialRecord = Utils.findRequiredViewAsType(source, R.id.rv_potential_record, "field 'rvPotentialRecord'", RecyclerView.class);
    target.trlPotential = Utils.findRequiredViewAsType(source, R.id.trl_potential, "field 'trlPotential'", TwinklingRefreshLayout.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PotentialRecordFragment target = this.target;
    // target acts as the live flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPotentialRecord = null;
    target.trlPotential = null;
    target.llNothing = null;
  }
}
