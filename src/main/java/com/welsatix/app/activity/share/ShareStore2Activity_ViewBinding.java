/*
 * Wires a ShareStore2Activity to its layout using ButterKnife helpers. The constructor looks up
 * three required views into the activity's fields. It then gives each of three clickable views a
 * debouncing listener that forwards the tapped view to the activity's click method. Each clickable
 * view is also kept in a field here so unbind can reach it again. unbind clears the activity's
 * fields and detaches the listeners, and may run only once.
 */
package com.welsatix.app.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShareStore2Activity_ViewBinding implements Unbinder {
  private ShareStore2Activity target;

  private View view2131297153;

  private View view2131297405;

  private View view2131297306;

  @UiThread
  public ShareStore2Activity_ViewBinding(ShareStore2Activity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareStore2Activity_ViewBinding(final ShareStore2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listStyle = Utils.findRequiredViewAsType(source, R.id.list_style, "field 'listStyle'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The quoted description appears in the exception thrown when this view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_car, "method 'click'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_share, "method 'click'");
    view2131297306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareStore2Activity target = this.target;
    // Clearing target marks the binding as spent, so a second unbind reaches this throw instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listStyle = null;
    target.llBottom = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
  }
}
