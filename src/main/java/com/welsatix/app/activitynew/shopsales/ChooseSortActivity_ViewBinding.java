/*
 * Looks up the activity's title, back, toggle and list views in the layout, fills its fields with
 * them, and sends clicks on the back and toggle views to doOnClick. unbind must be called only
 * once; it clears the fields and removes both click listeners.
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

public class ChooseSortActivity_ViewBinding implements Unbinder {
  private ChooseSortActivity target;

  private View llBackView;
  private View tvOkView;

  @UiThread
  public ChooseSortActivity_ViewBinding(ChooseSortActivity target) {
    // With no source view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSortActivity_ViewBinding(final ChooseSortActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doOnClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not run doOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOK' and method 'doOnClick'");
    target.tvOK = Utils.castView(view, R.id.tv_ok, "field 'tvOK'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doOnClick(clicked);
      }
    });
    target.treeview = Utils.findRequiredViewAsType(source, R.id.treeview, "field 'treeview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSortActivity target = this.target;
    // A second unbind throws, because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.tvOK = null;
    target.treeview = null;

    // The listeners hold references to target, so removing them releases the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
