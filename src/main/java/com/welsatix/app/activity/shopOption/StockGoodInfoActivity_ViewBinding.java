/*
 * Connects a StockGoodInfoActivity to its layout. The constructor looks up each required view by
 * id, stores it in the matching activity field, and puts debouncing click listeners on four views
 * that all forward to the activity's doClick. The four click views are also kept in this object's
 * own fields so that unbind can detach their listeners later. unbind nulls the activity fields and
 * may run only once per binding; a second call throws IllegalStateException.
 */
package com.welsatix.app.activity.shopOption;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoRelativeLayout;

public class StockGoodInfoActivity_ViewBinding implements Unbinder {
  private StockGoodInfoActivity target;

  private View view2131296875;

  private View view2131297396;

  private View view2131298041;

  private View view2131298118;

  @UiThread
  public StockGoodInfoActivity_ViewBinding(StockGoodInfoActivity target) {
    // The one-argument form searches from the window's decor view, so any id in the activity's
    // content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockGoodInfoActivity_ViewBinding(final StockGoodInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // description names the field in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'doClick'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    // Kept here because unbind must reach this view again to remove its listener after the
    // activity field is cleared.
    view2131296875 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach doClick, so a double
    // tap on back or a buy button is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvModelNum = Utils.findRequiredViewAsType(source, R.id.tv_model_num, "field 'tvModelNum'", TextView.class);
    target.tvCollectionName = Utils.findRequiredViewAsType(source, R.id.tv_collectionName, "field 'tvCollectionName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", AutoRelativeLayout.class);
    // ll_select only carries a click handler, so no activity field receives it; the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'doClick'");
    view2131297396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_buy_car, "method 'doClick'");
    view2131298041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_car, "method 'doClick'");
    view2131298118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockGoodInfoActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.banner = null;
    target.flBack = null;
    target.tvProductName = null;
    target.tvModelNum = null;
    target.tvCollectionName = null;
    target.tvPrice = null;
    target.tvStockNum = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.rlRoot = null;

    // Each listener is an anonymous class capturing target; setting it to null stops these views
    // from keeping the activity reachable.
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131297396.setOnClickListener(null);
    view2131297396 = null;
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131298118.setOnClickListener(null);
    view2131298118 = null;
  }
}
