/*
 * Connects InventoryPiechartActivity's llBack, tvTitle and tvOk fields to their layout views and
 * routes clicks on ll_back and tv_ok to its doClick method. Each of those two views is looked up
 * once, then serves both as a type-checked field and as the click source. It is also remembered so
 * unbind can remove its listener, and unbind throws if it runs a second time.
 */
package com.welsatix.app.activity.inventoryManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class InventoryPiechartActivity_ViewBinding implements Unbinder {
  private InventoryPiechartActivity target;

  private View view2131297153;

  private View view2131298603;

  @UiThread
  public InventoryPiechartActivity_ViewBinding(InventoryPiechartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryPiechartActivity_ViewBinding(final InventoryPiechartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    // castView checks the found view against LinearLayout and, on a mismatch, throws with the
    // field name in the message.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, then forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131298603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryPiechartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;

    // Detaching the listeners through the remembered views stops them from calling back into an
    // activity that unbind has already released.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298603.setOnClickListener(null);
    view2131298603 = null;
  }
}
