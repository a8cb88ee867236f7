/*
 * Binds WorkFragment2's title text, title bar and first RecyclerView by id, throwing if any of
 * them is missing or of another type. There are no click bindings, so unbind only nulls the three
 * fields, and a second call throws.
 */
package com.welsatix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class WorkFragment2_ViewBinding implements Unbinder {
  private WorkFragment2 target;

  @UiThread
  public WorkFragment2_ViewBinding(WorkFragment2 target, View source) {
    this.target = target;

    // The message names the field, so a missing id is reported against it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler_1, "field 'recycler1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment2 target = this.target;
    // target is nulled right after this check, so a repeated unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.title = null;
    target.recycler1 = null;
  }
}
