/*
 * Connects TakeResult2Activity's fields to views of its layout, routes ll_back clicks to its click
 * method, and undoes all of this in unbind. The one-argument constructor looks the views up under
 * the window's decor view, while the two-argument one accepts any root view. Each lookup requires
 * the view to exist and to have the stated type.
 */
package com.welsatix.app.activity.stockTaking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;
import com.welsatix.app.view.NoscrollListView;
import com.welsatix.app.view.SyncHorizontalScrollView;

public class TakeResult2Activity_ViewBinding implements Unbinder {
  private TakeResult2Activity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View llBackView;

  @UiThread
  public TakeResult2Activity_ViewBinding(TakeResult2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeResult2Activity_ViewBinding(final TakeResult2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores a second click that comes right after the first, so click
    // is not run twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.headerHorizontal = Utils.findRequiredViewAsType(source, R.id.header_horizontal, "field 'headerHorizontal'", SyncHorizontalScrollView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", NoscrollListView.class);
    target.dataHorizontal = Utils.findRequiredViewAsType(source, R.id.data_horizontal, "field 'dataHorizontal'", SyncHorizontalScrollView.class);
    target.linDataContent = Utils.findRequiredViewAsType(source, R.id.lin_data_content, "field 'linDataContent'", LinearLayout.class);
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollContent'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeResult2Activity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.headerHorizontal = null;
    target.lvData = null;
    target.dataHorizontal = null;
    target.linDataContent = null;
    target.scrollContent = null;
    target.refreshLayout = null;

    // Removing the listener drops its reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
