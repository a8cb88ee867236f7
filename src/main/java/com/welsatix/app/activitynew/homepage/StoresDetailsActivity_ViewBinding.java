/*
 * Wires StoresDetailsActivity's layout views into its fields and routes clicks on the back and
 * outward views to the activity's onClick, then undoes all of that in unbind. The single-argument
 * constructor searches under the window's decor view, so it must run after the activity's content
 * view is set. Each lookup throws if the id is missing from the layout or the view has the wrong
 * type. unbind may run once; a second call throws because target has already been cleared.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class StoresDetailsActivity_ViewBinding implements Unbinder {
  private StoresDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been set to
   * null.
   */
  private View llBackView;

  private View tvOutwardView;

  @UiThread
  public StoresDetailsActivity_ViewBinding(StoresDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoresDetailsActivity_ViewBinding(final StoresDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error message when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Both views share one onClick, which tells them apart by the view passed in; the debouncing
    // listener ignores a click arriving before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outward, "field 'tvOutward' and method 'onClick'");
    target.tvOutward = Utils.castView(view, R.id.tv_outward, "field 'tvOutward'", TextView.class);
    tvOutwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listeners, so unbind only has to null their fields.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
    target.tvNonGold = Utils.findRequiredViewAsType(source, R.id.tv_non_gold, "field 'tvNonGold'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rv_stores, "field 'rvStores'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes a repeated unbind fail fast instead of clearing
    // fields twice.
    StoresDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvOutward = null;
    target.tvTime = null;
    target.switchBtn = null;
    target.tvNonGold = null;
    target.tvGold = null;
    target.tvGift = null;
    target.rvStores = null;

    // Removing the listeners drops the anonymous classes' reference to target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvOutwardView.setOnClickListener(null);
    tvOutwardView = null;
  }
}
