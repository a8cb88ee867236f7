/*
 * Looks up each view of TakeResultActivity by ID and stores it in the matching field. Clicks on
 * the back layout and the start text are routed to its click method. unbind clears those fields
 * and detaches the listeners.
 */
package com.welsatix.app.activity.stockTaking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class TakeResultActivity_ViewBinding implements Unbinder {
  private TakeResultActivity target;

  private View llBackClickView;

  private View tvStartClickView;

  @UiThread
  public TakeResultActivity_ViewBinding(TakeResultActivity target) {
    // The window decor view is the search root, so the activity must call setContentView before
    // binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeResultActivity_ViewBinding(final TakeResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this ID; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to the activity's
    // click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_inventory, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'click'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.editText = null;
    target.tvStart = null;
    target.lvData = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // anonymous listener.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvStartClickView.setOnClickListener(null);
    tvStartClickView = null;
  }
}
