/*
 * Connects ShopSale2AResultActivity's annotated view fields to views in its layout and routes taps
 * on the store-name row and the back button to its click method. The one-argument constructor
 * looks the views up in the activity's window decor view. unbind() releases every view reference
 * and listener and may be called only once.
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

public class ShopSale2AResultActivity_ViewBinding implements Unbinder {
  private ShopSale2AResultActivity target;

  private View view2131297409;

  private View view2131297153;

  @UiThread
  public ShopSale2AResultActivity_ViewBinding(ShopSale2AResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSale2AResultActivity_ViewBinding(final ShopSale2AResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    // ll_shopName is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_shopName, "field 'llShopName' and method 'click'");
    target.llShopName = Utils.castView(view, R.id.ll_shopName, "field 'llShopName'", LinearLayout.class);
    view2131297409 = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one is handled, so a
    // fast double tap starts the detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSale2AResultActivity target = this.target;
    // Clearing target first makes a second unbind() throw here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvShopName = null;
    target.contentView = null;
    target.llShopName = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}
