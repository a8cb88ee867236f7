/*
 * Binds StaffSellActivity's title, ranking button and table container from a view tree, and routes
 * clicks on the ranking button and the back area to the activity's doClick. unbind() reverses
 * every field assignment and listener.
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

public class StaffSellActivity_ViewBinding implements Unbinder {
  private StaffSellActivity target;

  private View tvOkView;

  private View llBackView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  @UiThread
  public StaffSellActivity_ViewBinding(StaffSellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id fails at bind time with a message naming the field or
   * method. DebouncingOnClickListener ignores a repeat click that follows too quickly, so one tap
   * opens only one screen.
   */
  @UiThread
  public StaffSellActivity_ViewBinding(final StaffSellActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'doClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Clears the activity's three view fields and both listeners. Calling it a second time throws,
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    StaffSellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOk = null;
    target.mContentView = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
