/*
 * Binds PresentActivity's list, back row, add-to-cart button and progress bar to its fields.
 * Clicks from the back row and the button both go to its single onClick method, which tells them
 * apart by view id. unbind clears the fields and both listeners, and it throws if called a second
 * time.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class PresentActivity_ViewBinding implements Unbinder {
  private PresentActivity target;

  /**
   * Both clickable views are kept here so that unbind can detach their listeners.
   */
  private View llBackView;

  private View btnAddCarView;

  @UiThread
  public PresentActivity_ViewBinding(PresentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresentActivity_ViewBinding(final PresentActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws at bind time, with the quoted field name in the
    // message.
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onClick'");
    target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
    btnAddCarView = view;
    // Same debounced forwarding as the back row; both listeners call the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearch = null;
    target.llBack = null;
    target.btnAddCar = null;
    target.pbLoading = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity.
    btnAddCarView.setOnClickListener(null);
    btnAddCarView = null;
  }
}
