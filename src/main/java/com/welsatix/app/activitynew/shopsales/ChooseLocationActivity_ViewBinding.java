/*
 * Butter Knife binding for ChooseLocationActivity. It finds the activity's title, back, ok and
 * tree views in a root view, assigns them to the activity's fields, and routes clicks on the back
 * and ok views to the activity's doClick through debouncing listeners. unbind clears those fields
 * and listeners and may run only once.
 */
package com.welsatix.app.activitynew.shopsales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ChooseLocationActivity_ViewBinding implements Unbinder {
  private ChooseLocationActivity target;

  private View llBackView;
  private View tvOkView;

  @UiThread
  public ChooseLocationActivity_ViewBinding(ChooseLocationActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLocationActivity_ViewBinding(final ChooseLocationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The raw clickable views are kept so unbind can detach their listeners.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOK' and method 'doClick'");
    target.tvOK = Utils.castView(view, R.id.tv_ok, "field 'tvOK'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.treeview = Utils.findRequiredViewAsType(source, R.id.treeview, "field 'treeview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLocationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.tvOK = null;
    target.treeview = null;

    // Detaching the listeners drops the anonymous listeners that hold a reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
