/*
 * Finds the title row, back row, title text and log view under the activity's decor view and
 * stores them in the activity. unbind nulls those fields and removes the back row's listener, and
 * it may run only once.
 */
package com.welsatix.app.lvb.roommanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds LiveRoomLoginActivity's title bar and log; a click on the back row goes to
 * target.onClick.
 */
public class LiveRoomLoginActivity_ViewBinding implements Unbinder {
  private LiveRoomLoginActivity target;

  private View llBackView;

  @UiThread
  public LiveRoomLoginActivity_ViewBinding(LiveRoomLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomLoginActivity_ViewBinding(final LiveRoomLoginActivity target, View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Only the back row is clickable, so it is the one view kept here for unbind.
    llBackView = view;
    // Debounced, so a double tap does not call onBackPressed twice in one pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGlobalLog = Utils.findRequiredViewAsType(source, R.id.tv_global_log, "field 'tvGlobalLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomLoginActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvGlobalLog = null;

    // Removes the listener that refers to the activity before dropping the view.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
