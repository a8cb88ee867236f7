/*
 * Binds the content activity's back row, title, progress bar and list by id, and clears them in
 * unbind. The one-argument constructor searches the activity window's decor view, so it works only
 * after setContentView has installed the layout.
 */
package com.welsatix.app.activitynew.followtask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class FollowTaskContentActivity_ViewBinding implements Unbinder {
  private FollowTaskContentActivity target;

  @UiThread
  public FollowTaskContentActivity_ViewBinding(FollowTaskContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowTaskContentActivity_ViewBinding(FollowTaskContentActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowTaskContentActivity target = this.target;
    // unbind can run only once: target is nulled before the fields, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.pbLoading = null;
    target.rvDetail = null;
  }
}
