/*
 * Connects ChooseOutLocationActivity's annotated fields to views found by id and forwards clicks
 * on the four clickable rows to its onClick. The constructor finds each required view in a source
 * view and casts it into the target's field. For each clickable id it also keeps its own reference
 * to the view, so that unbind can remove the listener later. unbind may run only once: it nulls
 * the target's fields, clears each listener and drops the stored views.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ChooseOutLocationActivity_ViewBinding implements Unbinder {
  private ChooseOutLocationActivity target;

  private View llBackView;

  private View tvChooseView;

  private View llOffPlaceView;

  private View llIntoPlaceView;

  @UiThread
  public ChooseOutLocationActivity_ViewBinding(ChooseOutLocationActivity target) {
    // With no source given, the activity's window decor view is searched, so setContentView must
    // run before binding or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOutLocationActivity_ViewBinding(final ChooseOutLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_off_place has no click handler, so only the field is set and no view reference is kept.
    target.tvOffPlace = Utils.findRequiredViewAsType(source, R.id.tv_off_place, "field 'tvOffPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_off_place, "field 'llOffPlace' and method 'onClick'");
    target.llOffPlace = Utils.castView(view, R.id.ll_off_place, "field 'llOffPlace'", LinearLayout.class);
    llOffPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntoPlace = Utils.findRequiredViewAsType(source, R.id.tv_into_place, "field 'tvIntoPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_into_place, "field 'llIntoPlace' and method 'onClick'");
    target.llIntoPlace = Utils.castView(view, R.id.ll_into_place, "field 'llIntoPlace'", LinearLayout.class);
    llIntoPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set, in the same grouping: target fields first, then
   * listeners and stored views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseOutLocationActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvChoose = null;
    target.tvOffPlace = null;
    target.llOffPlace = null;
    target.tvIntoPlace = null;
    target.llIntoPlace = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners after unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    llOffPlaceView.setOnClickListener(null);
    llOffPlaceView = null;
    llIntoPlaceView.setOnClickListener(null);
    llIntoPlaceView = null;
  }
}
