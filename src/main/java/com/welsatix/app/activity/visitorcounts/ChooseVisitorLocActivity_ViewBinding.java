/*
 * Connects ChooseVisitorLocActivity's layout to its fields and its three tappable views to its
 * onClick. The constructor looks up each view, stores it in the activity, and for the back row,
 * the 全选 text and the confirm button also sets a click listener that forwards to onClick. The
 * clickable views are also kept in this binding so unbind can remove their listeners after
 * dropping the activity's fields. The list view gets no listener here; its taps are set up by the
 * activity itself.
 */
package com.welsatix.app.activity.visitorcounts;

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
 * Binds ChooseVisitorLocActivity's views; back, 全选 and confirm go to target.onClick.
 */
public class ChooseVisitorLocActivity_ViewBinding implements Unbinder {
  private ChooseVisitorLocActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is stored in target.llBack.
   */
  private View llBackView;

  private View tvChooseAllView;

  private View btnSaveView;

  @UiThread
  public ChooseVisitorLocActivity_ViewBinding(ChooseVisitorLocActivity target) {
    // Lookups start from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseVisitorLocActivity_ViewBinding(final ChooseVisitorLocActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names both the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener lets a burst of rapid taps reach onClick once, so a double tap on
    // confirm does not finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onClick tells the three views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onClick'");
    target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    tvChooseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list only needs a field; its taps are wired by the activity.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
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
    ChooseVisitorLocActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvChooseAll = null;
    target.rvData = null;
    target.btnSave = null;

    // Removing the listeners stops a late tap from calling onClick on an activity whose fields are
    // now null.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvChooseAllView.setOnClickListener(null);
    tvChooseAllView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
