/*
 * Wires the views of the potential-customer list layout into PotentialCustomerFragmentV2 and
 * releases them again. The constructor looks up six views by ID and assigns them straight to the
 * fragment's fields, failing if a view is absent or of another type. unbind nulls those fields and
 * drops its reference to the fragment.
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

public class PotentialCustomerFragmentV2_ViewBinding implements Unbinder {
  private PotentialCustomerFragmentV2 target;

  @UiThread
  public PotentialCustomerFragmentV2_ViewBinding(PotentialCustomerFragmentV2 target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a wrong view class stops binding with an exception
    // naming the field.
    target.rvPotential = Utils.findRequiredViewAsType(source, R.id.rv_potential, "field 'rvPotential'", RecyclerView.class);
    target.trlPotential = Utils.findRequiredViewAsType(source, R.id.trl_potential, "field 'trlPotential'", TwinklingRefreshLayout.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PotentialCustomerFragmentV2 target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPotential = null;
    target.trlPotential = null;
    target.llNothing = null;
    target.tvItem = null;
    target.pbLoading = null;
    target.llSearch = null;
  }
}
