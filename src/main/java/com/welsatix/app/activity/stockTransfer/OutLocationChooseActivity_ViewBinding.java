/*
 * Finds each view of OutLocationChooseActivity by ID and assigns it to the matching field. Clicks
 * on the back layout, the choose text and both location rows are routed to its onClick method,
 * which dispatches on the view ID. The two location text views get no listener. unbind nulls the
 * fields and the four stored click views.
 */
package com.welsatix.app.activity.stockTransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class OutLocationChooseActivity_ViewBinding implements Unbinder {
  private OutLocationChooseActivity target;

  private View llBackClickView;

  private View tvChooseClickView;

  private View llOffPlaceClickView;

  private View llIntoPlaceClickView;

  @UiThread
  public OutLocationChooseActivity_ViewBinding(OutLocationChooseActivity target) {
    // Uses the window decor view as the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutLocationChooseActivity_ViewBinding(final OutLocationChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the given description if the ID is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The same activity method receives all four clicks, so it has to tell them apart by the
    // clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views only show the chosen location description and are not clickable here.
    target.tvOffPlace = Utils.findRequiredViewAsType(source, R.id.tv_off_place, "field 'tvOffPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_off_place, "field 'llOffPlace' and method 'onClick'");
    target.llOffPlace = Utils.castView(view, R.id.ll_off_place, "field 'llOffPlace'", LinearLayout.class);
    llOffPlaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntoPlace = Utils.findRequiredViewAsType(source, R.id.tv_into_place, "field 'tvIntoPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_into_place, "field 'llIntoPlace' and method 'onClick'");
    target.llIntoPlace = Utils.castView(view, R.id.ll_into_place, "field 'llIntoPlace'", LinearLayout.class);
    llIntoPlaceClickView = view;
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
    OutLocationChooseActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvChoose = null;
    target.tvOffPlace = null;
    target.llOffPlace = null;
    target.tvIntoPlace = null;
    target.llIntoPlace = null;

    // Each stored click view has its listener removed before the reference is dropped, so no
    // listener keeps the activity reachable.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvChooseClickView.setOnClickListener(null);
    tvChooseClickView = null;
    llOffPlaceClickView.setOnClickListener(null);
    llOffPlaceClickView = null;
    llIntoPlaceClickView.setOnClickListener(null);
    llIntoPlaceClickView = null;
  }
}
