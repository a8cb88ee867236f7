/*
 * Binds SetupManagerActivity's eight view fields to their views and sends clicks on four of them
 * to the activity's onClick. Views are looked up by id in the given source view, which must
 * already contain the activity's layout. unbind nulls the fields, detaches the click listeners and
 * can run only once.
 */
package com.welsatix.app.lvb.liveroom.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SetupManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared; a second unbind throws.
   */
  private SetupManagerActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View llBackView;

  private View etSearchView;

  private View ivDeleteView;

  private View tvCancelView;

  @UiThread
  public SetupManagerActivity_ViewBinding(SetupManagerActivity target) {
    // Uses the decor view as the source, so ids are looked up across the whole window;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupManagerActivity_ViewBinding(final SetupManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout and names the field and method
    // from this description in its error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores taps that follow a handled tap too quickly, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are only looked up; they get no listener.
    target.tvManagerNum = Utils.findRequiredViewAsType(source, R.id.tv_manager_num, "field 'tvManagerNum'", TextView.class);
    target.rvMyManager = Utils.findRequiredViewAsType(source, R.id.rv_my_manager, "field 'rvMyManager'", RecyclerView.class);
    target.llMyManager = Utils.findRequiredViewAsType(source, R.id.ll_my_manager, "field 'llMyManager'", LinearLayout.class);
    target.rvSearchManager = Utils.findRequiredViewAsType(source, R.id.rv_search_manager, "field 'rvSearchManager'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.tvCancel = null;
    target.tvManagerNum = null;
    target.rvMyManager = null;
    target.llMyManager = null;
    target.rvSearchManager = null;

    // Removing the listeners keeps the views from holding references to the activity through them.
    llBackView.setOnClickListener(null);
    llBackView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
