/*
 * Wires LoginSetActivity's fields to its layout views and forwards clicks. In the constructor each
 * required view is located under the source root and cast to its field's type. The back row and
 * the scan row get debouncing listeners that call target.onClick, and both views are kept for
 * cleanup. unbind nulls the fields and detaches those listeners, and throws when called twice.
 */
package com.welsatix.app.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds LoginSetActivity's views and routes clicks on the back row and the scan row to
 * target.onClick.
 */
public class LoginSetActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; its null state is what the double-unbind check tests.
   */
  private LoginSetActivity target;

  /**
   * Stored just for detaching the listener during unbind.
   */
  private View llBackView;

  private View llScanView;

  @UiThread
  public LoginSetActivity_ViewBinding(LoginSetActivity target) {
    // Searches the decor view, so the binding has to be created after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSetActivity_ViewBinding(final LoginSetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here with a message built from this description.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Repeated taps in quick succession are filtered before reaching doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switches and title need no listener, so no view is kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swSaveUser = Utils.findRequiredViewAsType(source, R.id.sw_save_user, "field 'swSaveUser'", Switch.class);
    target.swSavePwd = Utils.findRequiredViewAsType(source, R.id.sw_save_pwd, "field 'swSavePwd'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onClick'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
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
    LoginSetActivity target = this.target;
    // Guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.swSaveUser = null;
    target.swSavePwd = null;
    target.llScan = null;

    // Detaching the listeners breaks the view-to-activity reference held by each anonymous
    // listener.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
  }
}
