/*
 * Binds four views of the ChooseGoldLocActivity layout to the activity's fields and sends clicks
 * on the back row, the choose-all text and the save button to the activity's one onClick handler.
 * The constructor looks up each view in the given source view and fails if one is missing. unbind
 * undoes this by clearing the fields and the listeners, and it can run only once per binding
 * because it clears target first.
 */
package com.welsatix.app.activity.dailygoldmanage;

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

public class ChooseGoldLocActivity_ViewBinding implements Unbinder {
  private ChooseGoldLocActivity target;

  /**
   * Each of these fields holds a view that has a click listener, so that unbind can detach it.
   * rvData gets no listener, so no field keeps it.
   */
  private View view2131296417;

  private View view2131297153;

  private View view2131298157;

  @UiThread
  public ChooseGoldLocActivity_ViewBinding(ChooseGoldLocActivity target) {
    // With no source given, lookups run against the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGoldLocActivity_ViewBinding(final ChooseGoldLocActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // Each debounced listener passes the tapped view to onClick, which tells the three views apart
    // by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onClick'");
    target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    view2131298157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296417 = view;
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
    ChooseGoldLocActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of writing to
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvChooseAll = null;
    target.rvData = null;
    target.btnSave = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298157.setOnClickListener(null);
    view2131298157 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
