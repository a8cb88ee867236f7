/*
 * Wires the views of the SalesLocationActivity layout into the activity's fields and routes clicks
 * on the back, choose-all and save views to its single onClick method. The constructor looks up
 * each view by resource id under a root view and casts it to the field's type. For the clickable
 * views it also keeps a private reference, so unbind can later detach their listeners. unbind
 * clears the activity's fields and these references, so it runs once, after the constructor.
 */
package com.welsatix.app.activitynew.proportion;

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
 * @Description: 管理范围选择view
 */

public class SalesLocationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private SalesLocationActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the two fields below.
   */
  private View viewLlBack;

  private View viewTvChooseAll;

  private View viewBtnSave;

  @UiThread
  public SalesLocationActivity_ViewBinding(SalesLocationActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesLocationActivity_ViewBinding(final SalesLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled, then forwards the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onClick'");
    target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    viewTvChooseAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and the title need only fields, not listeners, so each is looked up and cast in one
    // call.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesLocationActivity target = this.target;
    // A second unbind finds the target already null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvChooseAll = null;
    target.rvData = null;
    target.btnSave = null;
    target.tvTitle = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which capture the
    // activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvChooseAll.setOnClickListener(null);
    viewTvChooseAll = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
