/*
 * Connects ShareMyOrderFragment's title and order list fields to views in a given root, and sends
 * back clicks to its click method. unbind clears these and throws if called again.
 */
package com.welsatix.app.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShareMyOrderFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private ShareMyOrderFragment target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view2131297153;

  @UiThread
  public ShareMyOrderFragment_ViewBinding(final ShareMyOrderFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerOrder = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recyclerOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view2131297153 = view;
    // The debouncing listener drops a repeated click while one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMyOrderFragment target = this.target;
    // A second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerOrder = null;

    // Removing the listener stops the back view from referencing the fragment.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}
