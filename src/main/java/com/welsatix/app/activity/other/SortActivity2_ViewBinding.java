/*
 * Connects SortActivity2's annotated fields and its doOnClick method to the views of its layout.
 * The constructor finds each view by id in the decor view or a given root and stores it in the
 * activity's field. It also routes clicks on the back row and the header button to doOnClick.
 * unbind later clears those fields and listeners so the activity no longer references the views.
 */
package com.welsatix.app.activity.other;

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

public class SortActivity2_ViewBinding implements Unbinder {
  private SortActivity2 target;

  /**
   * Kept so unbind can detach their click listeners after the activity fields are cleared.
   */
  private View llBackView;
  private View tvOkView;

  @UiThread
  public SortActivity2_ViewBinding(SortActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortActivity2_ViewBinding(final SortActivity2 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doOnClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls doOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOK' and method 'doOnClick'");
    target.tvOK = Utils.castView(view, R.id.tv_ok, "field 'tvOK'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    target.treeview = Utils.findRequiredViewAsType(source, R.id.treeview, "field 'treeview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortActivity2 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.tvOK = null;
    target.treeview = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
