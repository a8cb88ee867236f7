/*
 * Wires TakeHistoryDetailActivity to its layout. The constructor looks up four views by id, stores
 * them in the activity's fields, and sends clicks on the back and OK views to the activity's click
 * method through debouncing listeners. The one-argument constructor searches the window's decor
 * view, so the activity's content view must already be set. unbind undoes all of this once: it
 * nulls the fields and detaches the listeners, and a second call throws.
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
import com.welsatix.app.view.NoscrollListView;
import com.welsatix.app.view.SyncHorizontalScrollView;

public class TakeHistoryDetailActivity_ViewBinding implements Unbinder {
  private TakeHistoryDetailActivity target;

  /**
   * Kept only so unbind can remove the back view's listener later; the next field does the same
   * for the OK view.
   */
  private View view2131297153;

  private View view2131298603;

  @UiThread
  public TakeHistoryDetailActivity_ViewBinding(TakeHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeHistoryDetailActivity_ViewBinding(final TakeHistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.headerHorizontal = Utils.findRequiredViewAsType(source, R.id.header_horizontal, "field 'headerHorizontal'", SyncHorizontalScrollView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", NoscrollListView.class);
    target.dataHorizontal = Utils.findRequiredViewAsType(source, R.id.data_horizontal, "field 'dataHorizontal'", SyncHorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'click'");
    view2131298603 = view;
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
    TakeHistoryDetailActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.headerHorizontal = null;
    target.lvData = null;
    target.dataHorizontal = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298603.setOnClickListener(null);
    view2131298603 = null;
  }
}
