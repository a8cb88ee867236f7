/*
 * Binds OrderDetailActivity's back button, title, receipt button and list from a root view into
 * its fields, using the window decor view when no root is given, and sends back and receipt clicks
 * to the activity's doClick(View). unbind() clears all four fields, removes both listeners and
 * throws if it is called again.
 */
package com.welsatix.app.activity.shopOption;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View llBackView;
  /**
   * Kept so unbind() can detach the listener installed on tv_ok after the target's fields are
   * cleared.
   */
  private View tvOkView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // If the layout lacks tv_ok, or the view there is not a TextView, binding throws with this
    // description in the message.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOK' and method 'doClick'");
    target.tvOK = Utils.castView(view, R.id.tv_ok, "field 'tvOK'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target before anything else is what makes a second unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvOK = null;
    target.recyclerView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    // Detaching the listeners stops the views referencing the activity through the anonymous
    // listener classes.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
