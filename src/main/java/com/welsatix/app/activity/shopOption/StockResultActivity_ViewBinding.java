/*
 * Connects a StockResultActivity to its layout: it fills the tvTitle and recyclerView fields and
 * forwards debounced clicks on ll_back to the activity's click method. The back view is kept here
 * so unbind can remove its listener; unbind works once and then throws IllegalStateException.
 */
package com.welsatix.app.activity.shopOption;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class StockResultActivity_ViewBinding implements Unbinder {
  private StockResultActivity target;

  private View view2131297153;

  @UiThread
  public StockResultActivity_ViewBinding(StockResultActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockResultActivity_ViewBinding(final StockResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // ll_back only has a handler, so no activity field is assigned for it.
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
    StockResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class that holds the activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}
