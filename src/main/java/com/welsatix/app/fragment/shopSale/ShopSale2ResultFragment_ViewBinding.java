/*
 * Looks up the list and the shop-name text in ShopSale2ResultFragment's layout and routes clicks
 * on the ll_shopName row to the fragment's doOnClick. unbind clears both fields and detaches that
 * click listener.
 */
package com.welsatix.app.fragment.shopSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.widget.ListView;
import android.widget.TextView;

/** Binds the views of ShopSale2ResultFragment (written in the form butterknife 8.8.1 generates). */
public class ShopSale2ResultFragment_ViewBinding implements Unbinder {
  private ShopSale2ResultFragment target;

  /**
   * Kept only so unbind can remove the listener, because the row itself is not stored on the
   * fragment.
   */
  private View viewLlShopName;

  @UiThread
  public ShopSale2ResultFragment_ViewBinding(final ShopSale2ResultFragment target, View source) {
    this.target = target;

    View view;
    target.listSale2 = Utils.findRequiredViewAsType(source, R.id.list_sale2, "field 'listSale2'", ListView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopName, "method 'doOnClick'");
    viewLlShopName = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSale2ResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listSale2 = null;
    target.tvShopName = null;

    // Detaching the listener drops its hold on the fragment.
    viewLlShopName.setOnClickListener(null);
    viewLlShopName = null;
  }
}
