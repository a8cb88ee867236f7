/*
 * Wires five views of the potential-customer list layout into a PotentialCustomerFragment and
 * releases them again. The constructor assigns each required view by ID to the fragment's field,
 * failing on a missing or wrongly typed view. There is no search view here. unbind nulls the
 * fields once.
 */
package com.welsatix.app.activitynew.potentialcustomer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class PotentialCustomerFragment_ViewBinding implements Unbinder {
  private PotentialCustomerFragment target;

  @UiThread
  public PotentialCustomerFragment_ViewBinding(PotentialCustomerFragment target, View source) {
    this.target = target;

    // Every lookup uses the required variant, so a missing ID or a wrong view class stops binding
    // with an exception naming the field.
    target.rvPotential = Utils.findRequiredViewAsType(source, R.id.rv_potential, "field 'rvPotential'", RecyclerView.class);
    target.trlPotential = Utils.findRequiredViewAsType(source, R.id.trl_potential, "field 'trlPotential'", TwinklingRefreshLayout.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PotentialCustomerFragment target = this.target;
    // Unbinding twice throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPotential = null;
    target.trlPotential = null;
    target.llNothing = null;
    target.tvItem = null;
    target.pbLoading = null;
  }
}
