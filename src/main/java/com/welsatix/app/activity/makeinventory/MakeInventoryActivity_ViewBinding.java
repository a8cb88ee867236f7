/*
 * Looks up each view of the inventory screen inside a source view and stores it into the matching
 * field of the activity. Five of those views also get a debouncing click listener that forwards
 * taps to the activity's single onClick. The constructor must run on the UI thread once the layout
 * exists. unbind reverses the work by nulling the activity's fields and detaching the listeners
 * through the retained view references, and it may be called only once.
 */
package com.welsatix.app.activity.makeinventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class MakeInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null here means the bindings have already been
   * released.
   */
  private MakeInventoryActivity target;

  /**
   * Kept only so unbind can detach the listener from the back view; the four view fields below do
   * the same for the search icon, add, cancel and old-version views.
   */
  private View view2131755409;

  private View view2131755411;

  private View view2131755456;

  private View view2131755457;

  private View view2131755459;

  @UiThread
  public MakeInventoryActivity_ViewBinding(MakeInventoryActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeInventoryActivity_ViewBinding(final MakeInventoryActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what Utils puts in its exception if the view is missing or, in
    // castView, has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131755409 = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the main
    // thread has handled the first one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_iv_search, "field 'llIvSearch' and method 'onClick'");
    target.llIvSearch = Utils.castView(view, R.id.ll_iv_search, "field 'llIvSearch'", LinearLayout.class);
    view2131755411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and need no retained reference.
    target.llInventory = Utils.findRequiredViewAsType(source, R.id.ll_inventory, "field 'llInventory'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view2131755456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131755457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tlInventory = Utils.findRequiredViewAsType(source, R.id.tl_inventory, "field 'tlInventory'", TabLayout.class);
    target.vpInventory = Utils.findRequiredViewAsType(source, R.id.vp_inventory, "field 'vpInventory'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_old_version, "field 'llOldVersion' and method 'onClick'");
    target.llOldVersion = Utils.castView(view, R.id.ll_old_version, "field 'llOldVersion'", LinearLayout.class);
    view2131755459 = view;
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
    MakeInventoryActivity target = this.target;
    // Clearing target first makes any later unbind call fail here with an exception instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llIvSearch = null;
    target.llInventory = null;
    target.llSearch = null;
    target.llAdd = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.tlInventory = null;
    target.vpInventory = null;
    target.llOldVersion = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and with them
    // the activity, reachable.
    view2131755409.setOnClickListener(null);
    view2131755409 = null;
    view2131755411.setOnClickListener(null);
    view2131755411 = null;
    view2131755456.setOnClickListener(null);
    view2131755456 = null;
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
  }
}
