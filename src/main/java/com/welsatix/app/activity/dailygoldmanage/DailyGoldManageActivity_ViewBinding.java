/*
 * Finds the views of a DailyGoldManageActivity layout by id, stores them in the activity's fields,
 * and sends clicks on seven of them to the activity's single onClick method. The constructor looks
 * up each view under a root view and checks its type. It also keeps each clickable view in a
 * private field. unbind later uses those fields to drop the listeners, and it clears every
 * activity field the constructor set. unbind works once per binding, and a second call throws.
 */
package com.welsatix.app.activity.dailygoldmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class DailyGoldManageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DailyGoldManageActivity target;

  /**
   * Keeps the ll_back view after binding so unbind can remove its listener. Each view field below
   * does the same for one other clickable view.
   */
  private View view2131297153;

  private View view2131297185;

  private View view2131297156;

  private View view2131298265;

  private View view2131297143;

  private View view2131296431;

  private View view2131296417;

  @UiThread
  public DailyGoldManageActivity_ViewBinding(DailyGoldManageActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window. The layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyGoldManageActivity_ViewBinding(final DailyGoldManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The quoted text names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout, so a change of widget type in the
    // layout fails here at bind time.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // A debouncing listener ignores further clicks on debounced views until the main thread has
    // run a queued re-enable step, so a fast double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same handler, so the activity must tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onClick'");
    target.llChooseShop = Utils.castView(view, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_before, "field 'llBefore' and method 'onClick'");
    target.llBefore = Utils.castView(view, R.id.ll_before, "field 'llBefore'", LinearLayout.class);
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvShop gets no click handler, so it is found and type-checked in one call and is not kept
    // for unbind.
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131298265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_after, "field 'llAfter' and method 'onClick'");
    target.llAfter = Utils.castView(view, R.id.ll_after, "field 'llAfter'", LinearLayout.class);
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rvData is only assigned to the activity; it has no listener, so unbind only nulls the field.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_synchronization, "field 'btnSynchronization' and method 'onClick'");
    target.btnSynchronization = Utils.castView(view, R.id.btn_synchronization, "field 'btnSynchronization'", Button.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyGoldManageActivity target = this.target;
    // Reading target into a local first lets the remaining steps clear the activity's fields after
    // this.target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llChooseShop = null;
    target.llBefore = null;
    target.tvShop = null;
    target.tvDate = null;
    target.llAfter = null;
    target.rvData = null;
    target.btnSynchronization = null;
    target.btnSave = null;
    target.ivDown = null;
    target.rvSort = null;

    // Each anonymous listener holds the activity, so removing the listeners stops a view that
    // outlives the binding from keeping the activity reachable.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131298265.setOnClickListener(null);
    view2131298265 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
