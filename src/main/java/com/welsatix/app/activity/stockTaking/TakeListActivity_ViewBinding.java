/*
 * Connects TakeListActivity's title field to the tv_title view and forwards debounced clicks on
 * the back view to the activity's click method, which finishes the screen. unbind clears the field
 * and the listener; it sets target to null first, so a second call throws IllegalStateException.
 */
package com.welsatix.app.activity.stockTaking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class TakeListActivity_ViewBinding implements Unbinder {
  private TakeListActivity target;

  private View view2131297153;

  @UiThread
  public TakeListActivity_ViewBinding(TakeListActivity target) {
    // The decor view covers the whole window, so this constructor works only after setContentView
    // has run in the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeListActivity_ViewBinding(final TakeListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view2131297153 = view;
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
    TakeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}
