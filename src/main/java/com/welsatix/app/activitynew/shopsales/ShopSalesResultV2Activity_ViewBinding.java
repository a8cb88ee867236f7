/*
 * Connects ShopSalesResultV2Activity's fields and click handling to views in its layout. The
 * constructor finds each required view in a source view, assigns it to the activity, and routes
 * clicks on the store-name and back rows through a debouncing listener to click(). unbind()
 * reverses this and may be called only once.
 */
package com.welsatix.app.activitynew.shopsales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShopSalesResultV2Activity_ViewBinding implements Unbinder {
  private ShopSalesResultV2Activity target;

  private View llShopNameView;
  private View llBackView;

  @UiThread
  public ShopSalesResultV2Activity_ViewBinding(ShopSalesResultV2Activity target) {
    // The window's decor view is used as the lookup root, so the layout must already be set;
    // onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSalesResultV2Activity_ViewBinding(final ShopSalesResultV2Activity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    View view;
    // ll_shopName is both stored in a field and given a click listener; ll_back only gets a
    // listener and is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_shopName, "field 'llShopName' and method 'click'");
    target.llShopName = Utils.castView(view, R.id.ll_shopName, "field 'llShopName'", LinearLayout.class);
    llShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    llBackView = view;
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
    ShopSalesResultV2Activity target = this.target;
    // target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvShopName = null;
    target.contentView = null;
    target.llShopName = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    llShopNameView.setOnClickListener(null);
    llShopNameView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
