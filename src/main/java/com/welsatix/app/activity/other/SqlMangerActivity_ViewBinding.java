/*
 * Connects SqlMangerActivity's annotated fields to its layout's views and routes clicks on the
 * back row to its click method. Only the back row gets a listener here; the OK text, the label and
 * the Switch are only stored, and the activity manages the Switch's own listener. unbind clears
 * the fields and that one listener, and throws if called a second time.
 */
package com.welsatix.app.activity.other;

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

public class SqlMangerActivity_ViewBinding implements Unbinder {
  private SqlMangerActivity target;

  /**
   * The only view whose listener unbind must remove.
   */
  private View llBackView;

  @UiThread
  public SqlMangerActivity_ViewBinding(SqlMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SqlMangerActivity_ViewBinding(final SqlMangerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvSwitchText = Utils.findRequiredViewAsType(source, R.id.tv_switch_text, "field 'tvSwitchText'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SqlMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.tvSwitchText = null;
    target.switchBtn = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
