/*
 * Connects TotalPricePieActivity's view fields and its doClick handler to views in the layout, and
 * clears them on unbind. The ll_back view is looked up once, then cast to LinearLayout for the
 * field and given a debouncing listener that calls doClick. The other views are required lookups
 * that fail with the quoted field text if missing or mistyped. unbind works once, then throws.
 */
package com.welsatix.app.activity.inventoryManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TotalPricePieActivity_ViewBinding implements Unbinder {
  private TotalPricePieActivity target;

  private View viewLlBack;

  @UiThread
  public TotalPricePieActivity_ViewBinding(TotalPricePieActivity target) {
    // Roots the lookups at the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalPricePieActivity_ViewBinding(final TotalPricePieActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the llBack field and the click listener, so the two always refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator1'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalPricePieActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.viewPager = null;
    target.magicIndicator1 = null;

    // Only ll_back had a listener set, so it is the only one removed here.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
