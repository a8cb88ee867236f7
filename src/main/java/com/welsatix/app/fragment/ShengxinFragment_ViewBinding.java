/*
 * Binds ShengxinFragment's title, banner, contact list, refresh layout, fans row and new-badge
 * image, and routes taps on the fans row and the main item row to the fragment's click method.
 * ll_fans is both a field and a click target, while ll_main_item is only a click target, so that
 * view is kept here alone. unbind nulls the fields, removes both listeners and throws if called a
 * second time.
 */
package com.welsatix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;
import com.youth.banner.Banner;

public class ShengxinFragment_ViewBinding implements Unbinder {
  private ShengxinFragment target;

  private View llFansView;

  private View llMainItemView;

  @UiThread
  public ShengxinFragment_ViewBinding(final ShengxinFragment target, View source) {
    this.target = target;

    // Reused for the two views that take a click listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.banAd = Utils.findRequiredViewAsType(source, R.id.ban_ad, "field 'banAd'", Banner.class);
    target.listContact = Utils.findRequiredViewAsType(source, R.id.list_contact, "field 'listContact'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'click'");
    // castView checks that the view found for ll_fans is a LinearLayout before storing it in the
    // fragment.
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    // Both rows call the same click method, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_main_item, "method 'click'");
    llMainItemView = view;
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
    ShengxinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind is caught by the check above.
    this.target = null;

    target.tvTitle = null;
    target.banAd = null;
    target.listContact = null;
    target.refreshLayout = null;
    target.llFans = null;
    target.ivNew = null;

    // Listeners are cleared through the views kept here, since llMainItemView has no fragment
    // field to reach it through.
    llFansView.setOnClickListener(null);
    llFansView = null;
    llMainItemView.setOnClickListener(null);
    llMainItemView = null;
  }
}
