/*
 * Connects DeleteBlindActivity's view fields and its onClick handler to views found under a root
 * view, and undoes this on unbind. The constructor looks up each required view and casts it into
 * the activity's field. For the five clickable views it keeps the view in a private field and
 * installs a DebouncingOnClickListener that forwards to the activity's onClick. unbind nulls the
 * activity's view fields and removes those listeners, and it may run only once.
 */
package com.welsatix.app.activitynew.inventorycheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class DeleteBlindActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private DeleteBlindActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131297153;

  private View view2131297425;

  private View view2131297415;

  private View view2131298272;

  private View view2131296459;

  @UiThread
  public DeleteBlindActivity_ViewBinding(DeleteBlindActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteBlindActivity_ViewBinding(final DeleteBlindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, if the view is missing; castView does the
    // same if the view has another type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has passed on, so a
    // rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
    target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    view2131297425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views have no click handler, so only their fields are set.
    target.llVerify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvBlind = Utils.findRequiredViewAsType(source, R.id.rv_blind, "field 'rvBlind'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_choose, "field 'cbChoose' and method 'onClick'");
    target.cbChoose = Utils.castView(view, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131298272 = view;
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
    DeleteBlindActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llSort = null;
    target.llStyle = null;
    target.llVerify = null;
    target.pbLoading = null;
    target.rvBlind = null;
    target.cbChoose = null;
    target.tvDelete = null;

    // Removing each listener drops the reference from the view back to the activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131298272.setOnClickListener(null);
    view2131298272 = null;
  }
}
