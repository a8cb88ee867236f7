/*
 * Assigns SystemMessagesActivity's back button, empty-state layout and list from the layout by id,
 * and clears those fields on unbind. No listeners are attached here; the activity sets the back
 * click itself in onCreate. Lookups throw if an id is absent or the view type differs, and a
 * second unbind throws because target is already null.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SystemMessagesActivity_ViewBinding implements Unbinder {
  private SystemMessagesActivity target;

  @UiThread
  public SystemMessagesActivity_ViewBinding(SystemMessagesActivity target) {
    // Searches under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessagesActivity_ViewBinding(SystemMessagesActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.rvSystemMessage = Utils.findRequiredViewAsType(source, R.id.rv_system_message, "field 'rvSystemMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llNothing = null;
    target.rvSystemMessage = null;
  }
}
