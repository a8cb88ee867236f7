/*
 * Binds the activity's annotated view fields to views found under a given root, and sends clicks
 * on the back view to the activity's doClick through a debouncing listener; unbind clears the
 * fields and the listener again.
 */
package com.welsatix.app.activitynew.shopsales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShopSalesResultV3Activity_ViewBinding implements Unbinder {
  private ShopSalesResultV3Activity target;

  private View llBackClickView;

  @UiThread
  public ShopSalesResultV3Activity_ViewBinding(ShopSalesResultV3Activity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSalesResultV3Activity_ViewBinding(final ShopSalesResultV3Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The debouncing listener drops rapid repeated taps before it forwards the click to
    // target.doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSalesResultV3Activity target = this.target;
    // A second unbind fails at once, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.mContentView = null;

    // Removes the click listener so the view no longer holds a reference to the activity.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
