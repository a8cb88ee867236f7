/*
 * Wires the my-share screen's layout to a MyShareActivity. It stores seven views in the target's
 * fields and routes clicks on the two tab rows and the add icon to the target's click(View), which
 * switches on the view id. unbind undoes both steps and is allowed once.
 */
package com.welsatix.app.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class MyShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeat call is caught.
   */
  private MyShareActivity target;

  /**
   * Kept only so unbind can detach the listeners; iv_add has no field on the target.
   */
  private View llShareMyGoodsView;
  private View llShareMyOrderView;
  private View ivAddView;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // Searches the whole decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.ivShareMyGoods = Utils.findRequiredViewAsType(source, R.id.iv_share_my_goods, "field 'ivShareMyGoods'", ImageView.class);
    target.tvShareMyGoods = Utils.findRequiredViewAsType(source, R.id.tv_share_my_goods, "field 'tvShareMyGoods'", TextView.class);
    // A missing id or a wrong type throws IllegalStateException with this description, so a layout
    // that no longer matches the activity fails here rather than later.
    view = Utils.findRequiredView(source, R.id.ll_share_my_goods, "field 'llShareMyGoods' and method 'click'");
    target.llShareMyGoods = Utils.castView(view, R.id.ll_share_my_goods, "field 'llShareMyGoods'", LinearLayout.class);
    llShareMyGoodsView = view;
    // The debouncing listener drops a click that arrives before the previous one is done.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivShareMyOrder = Utils.findRequiredViewAsType(source, R.id.iv_share_my_order, "field 'ivShareMyOrder'", ImageView.class);
    target.tvShareMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_share_my_order, "field 'tvShareMyOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_my_order, "field 'llShareMyOrder' and method 'click'");
    target.llShareMyOrder = Utils.castView(view, R.id.ll_share_my_order, "field 'llShareMyOrder'", LinearLayout.class);
    llShareMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'click'");
    ivAddView = view;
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
    MyShareActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.ivShareMyGoods = null;
    target.tvShareMyGoods = null;
    target.llShareMyGoods = null;
    target.ivShareMyOrder = null;
    target.tvShareMyOrder = null;
    target.llShareMyOrder = null;

    // Detaching the listeners removes their reference to target from the views.
    llShareMyGoodsView.setOnClickListener(null);
    llShareMyGoodsView = null;
    llShareMyOrderView.setOnClickListener(null);
    llShareMyOrderView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
