/*
 * Connects ShareMyGoodsFragment's title, goods list and refresh layout fields to views in a given
 * root, and sends clicks on the back and search views to its click method. The constructor does
 * all the lookups and listener setup. unbind reverses it and throws if called twice.
 */
package com.welsatix.app.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class ShareMyGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ShareMyGoodsFragment target;

  /**
   * Keeps the back view so unbind can detach its listener.
   */
  private View view2131297153;

  /**
   * Keeps the search view for the same reason.
   */
  private View view2131298807;

  @UiThread
  public ShareMyGoodsFragment_ViewBinding(final ShareMyGoodsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all three views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyGoods = Utils.findRequiredViewAsType(source, R.id.recy_goods, "field 'recyGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    // The same local variable is reused for each clickable view before being stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view2131297153 = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    view2131298807 = view;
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
    ShareMyGoodsFragment target = this.target;
    // A second unbind fails fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the bindings read as released from here on.
    this.target = null;

    target.tvTitle = null;
    target.recyGoods = null;
    target.refreshLayout = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298807.setOnClickListener(null);
    view2131298807 = null;
  }
}
