/*
 * Binds StaffSell2SActivity's title view and the contentView container that holds its table, and
 * routes clicks on ll_back to click, which finishes the activity. Views are looked up in the
 * window's decor view by default; unbind clears the fields and the listener and throws if called
 * again.
 */
package com.welsatix.app.activity.shopSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class StaffSell2SActivity_ViewBinding implements Unbinder {
  private StaffSell2SActivity target;

  private View llBackClickView;

  @UiThread
  public StaffSell2SActivity_ViewBinding(StaffSell2SActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffSell2SActivity_ViewBinding(final StaffSell2SActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // mContentView has to be bound before parse calls setData, since LockTableView is built inside
    // it.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffSell2SActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mContentView = null;

    // The ll_back view is held separately because no target field refers to it, and detaching the
    // listener releases its hold on target.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
