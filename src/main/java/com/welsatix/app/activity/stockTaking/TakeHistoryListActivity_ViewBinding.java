/*
 * Binds TakeHistoryListActivity's title field and routes clicks on the back view to its click
 * method through a debouncing listener, which drops rapid repeat taps. unbind may run only once:
 * it nulls the title field and removes the listener, and a second call throws because the bindings
 * are already cleared.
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

public class TakeHistoryListActivity_ViewBinding implements Unbinder {
  private TakeHistoryListActivity target;

  private View view2131297153;

  @UiThread
  public TakeHistoryListActivity_ViewBinding(TakeHistoryListActivity target) {
    // Views are found under the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeHistoryListActivity_ViewBinding(final TakeHistoryListActivity target, View source) {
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
    TakeHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}
