/*
 * Finds SetActivity's five views by id and assigns them to its fields, and sends taps on three of
 * them to the activity's one onClick; unbind reverses both steps. Binding must happen after the
 * layout is set, because every lookup is required and throws when its id is missing.
 */
package com.welsatix.app.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds SetActivity's views and routes clicks on the back row, the password row and the log-out
 * button to target.onClick.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * The three clickable views are also kept here so that unbind can detach their listeners after
   * the activity's fields are cleared.
   */
  private View llBackView;

  private View llChangePasswordView;

  private View btnLogoutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Each tap is forwarded to the activity's onClick, which branches on the view id. The shared
    // debounce drops a second tap that arrives before the main thread's next message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'llChangePassword' and method 'onClick'");
    target.llChangePassword = Utils.castView(view, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
    llChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch gets no listener here; SetActivity attaches its own change listener in onCreate.
    target.swSound = Utils.findRequiredViewAsType(source, R.id.sw_sound, "field 'swSound'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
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
    SetActivity target = this.target;
    // Refuses a second unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.llChangePassword = null;
    target.swSound = null;
    target.btnLogout = null;

    // Removing the listeners drops the views' references to the activity that the listeners
    // capture.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llChangePasswordView.setOnClickListener(null);
    llChangePasswordView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
