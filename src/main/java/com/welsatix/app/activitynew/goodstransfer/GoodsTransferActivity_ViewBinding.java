/*
 * Connects a GoodsTransferActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and routes clicks on the back, add and choose-date rows
 * to the activity's onClick through debouncing listeners. unbind reverses this: it nulls the
 * fields and detaches the three listeners, and it may run only once per binding.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class GoodsTransferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private GoodsTransferActivity target;

  /**
   * Kept so unbind can detach the click listener it set on this view; the two fields below serve
   * the same purpose for their rows.
   */
  private View view7f090381;

  private View view7f090375;

  private View view7f09039f;

  @UiThread
  public GoodsTransferActivity_ViewBinding(GoodsTransferActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTransferActivity_ViewBinding(final GoodsTransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f090381 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTransfer = Utils.findRequiredViewAsType(source, R.id.ll_transfer, "field 'llTransfer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tlTransfer = Utils.findRequiredViewAsType(source, R.id.tl_transfer, "field 'tlTransfer'", TabLayout.class);
    target.vpTransfer = Utils.findRequiredViewAsType(source, R.id.vp_transfer, "field 'vpTransfer'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onClick'");
    target.llChooseDate = Utils.castView(view, R.id.ll_choose_date, "field 'llChooseDate'", LinearLayout.class);
    view7f09039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTransferActivity target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llTransfer = null;
    target.llAdd = null;
    target.tlTransfer = null;
    target.vpTransfer = null;
    target.llChooseDate = null;

    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;
  }
}
