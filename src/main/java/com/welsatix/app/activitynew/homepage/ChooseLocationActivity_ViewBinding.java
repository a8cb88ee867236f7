/*
 * The constructor finds every required view under the source view and stores it in the activity's
 * fields. It gives the back row, 全选 and OK each a debouncing listener and keeps those views.
 * unbind, allowed once, nulls the fields and detaches the listeners. The RecyclerView gets no
 * listener here; its row taps are set up by the activity on its adapter.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds ChooseLocationActivity's views and routes clicks on the back row, 全选 and OK to
 * target.onClick.
 */
public class ChooseLocationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes the next unbind throw.
   */
  private ChooseLocationActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View llBackView;

  private View tvChooseAllView;

  private View btnOkView;

  @UiThread
  public ChooseLocationActivity_ViewBinding(ChooseLocationActivity target) {
    // Needs the content view already set, because lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLocationActivity_ViewBinding(final ChooseLocationActivity target, View source) {
    this.target = target;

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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws, naming tvChooseAll, when the id is absent or the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onClick'");
    target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    tvChooseAllView = view;
    // A second tap before the main thread runs the debouncer's posted re-enable is ignored, so a
    // fast double tap on 全选 does not tick and untick in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated call fail at the check above.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvChooseAll = null;
    target.rvLocation = null;
    target.btnOk = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tvChooseAllView.setOnClickListener(null);
    tvChooseAllView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
