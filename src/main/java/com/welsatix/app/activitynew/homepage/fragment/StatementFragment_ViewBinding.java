/*
 * Connects a StatementFragment to the views in its inflated layout and sends clicks on the
 * shop-chooser row to the fragment's onClick. unbind undoes both steps. The constructor fills the
 * fragment's view fields from the given root view. unbind clears those fields and the click
 * listener. unbind works only once per binding, because the first call sets target to null and any
 * later call throws.
 */
package com.welsatix.app.activitynew.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.utils.NoScrollViewPager;

public class StatementFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays set from construction until the first unbind, and unbind
   * checks it to detect a repeated call.
   */
  private StatementFragment target;

  /**
   * Holds the shop-chooser row so unbind can remove the click listener it attached.
   */
  private View view7f0903a1;

  @UiThread
  public StatementFragment_ViewBinding(final StatementFragment target, View source) {
    this.target = target;

    View view;
    target.tlStatementInventory = Utils.findRequiredViewAsType(source, R.id.tl_statement_inventory, "field 'tlStatementInventory'", TabLayout.class);
    target.vpStatementInventory = Utils.findRequiredViewAsType(source, R.id.vp_statement_inventory, "field 'vpStatementInventory'", NoScrollViewPager.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    // The row is looked up as a plain View first because it serves two purposes: it is stored in a
    // field and it also gets a click listener.
    view = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onClick'");
    target.llChooseShop = Utils.castView(view, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
    view7f0903a1 = view;
    // The debouncing listener drops clicks that come too quickly after one another and forwards
    // the rest to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlStatementInventory = null;
    target.vpStatementInventory = null;
    target.tvShop = null;
    target.ivDown = null;
    target.llChooseShop = null;
    target.llNothing = null;

    // Removing the listener stops the row from calling back into the fragment after the view
    // fields have been cleared.
    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;
  }
}
