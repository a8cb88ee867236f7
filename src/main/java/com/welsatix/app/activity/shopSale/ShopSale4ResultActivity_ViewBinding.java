/*
 * Binds ShopSale4ResultActivity's annotated fields to views looked up by id under a root view, and
 * sends clicks on the back container to the activity's doClick through a debouncing listener.
 * unbind clears those fields and the listener, and may run only once.
 */
package com.welsatix.app.activity.shopSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShopSale4ResultActivity_ViewBinding implements Unbinder {
  private ShopSale4ResultActivity target;

  private View llBackView;

  @UiThread
  public ShopSale4ResultActivity_ViewBinding(ShopSale4ResultActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSale4ResultActivity_ViewBinding(final ShopSale4ResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string appears in that error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so that unbind can remove the click listener from this view.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSale4ResultActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.mContentView = null;

    // Removes the listener so it no longer refers to the activity after unbind.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
