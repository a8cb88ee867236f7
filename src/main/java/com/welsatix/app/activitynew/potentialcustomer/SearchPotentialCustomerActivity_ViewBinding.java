/*
 * Connects SearchPotentialCustomerActivity's annotated fields to views in its layout and routes
 * clicks on the back and sort bars to its onClick method. Every lookup is required, so a missing
 * id or a wrong view type throws with the field name in the message. Views are searched under the
 * given root; the single-argument constructor uses the activity window's decor view as that root.
 * unbind releases the fields and listeners.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SearchPotentialCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to tell that bindings were already cleared.
   */
  private SearchPotentialCustomerActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View llBackView;
  private View llSortView;

  @UiThread
  public SearchPotentialCustomerActivity_ViewBinding(SearchPotentialCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPotentialCustomerActivity_ViewBinding(final SearchPotentialCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener forwards the click to onClick and ignores rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    target.rvPotential = Utils.findRequiredViewAsType(source, R.id.rv_potential, "field 'rvPotential'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPotentialCustomerActivity target = this.target;
    // A second call to unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvSort = null;
    target.llSort = null;
    target.ivDown = null;
    target.etContext = null;
    target.rvPotential = null;
    target.pbLoading = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
  }
}
