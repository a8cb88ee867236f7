/*
 * Binds TryActivity's back bar, record list and empty-state view from its layout, and forwards
 * back-bar clicks to onClick. It throws if a required view is missing or has the wrong type.
 * unbind clears the fields and the listener and may run only once.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class TryActivity_ViewBinding implements Unbinder {
  private TryActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View llBackView;

  @UiThread
  public TryActivity_ViewBinding(TryActivity target) {
    // This form uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryActivity_ViewBinding(final TryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTry = Utils.findRequiredViewAsType(source, R.id.rv_try, "field 'rvTry'", RecyclerView.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TryActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvTry = null;
    target.llNothing = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
