/*
 * Looks up five views of TryOnActivity by id and stores them in the activity's fields. Four of
 * them, the back row, both date labels and the query button, get debouncing click listeners that
 * all call the activity's single doOnClick, which tells them apart by view id. The title text is
 * bound without a listener. unbind clears the fields and detaches the four listeners, and throws
 * if it is called a second time.
 */
package com.welsatix.app.activity.tryOn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class TryOnActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a null value here makes later unbind calls throw.
   */
  private TryOnActivity target;

  /**
   * The exact views that got listeners, kept so unbind can remove the listeners after the
   * activity's fields are cleared.
   */
  private View llBackClickView;
  private View tvStartDateClickView;
  private View tvEndDateClickView;
  private View btnGetSalesClickView;

  @UiThread
  public TryOnActivity_ViewBinding(TryOnActivity target) {
    // Uses the window's decor view as the lookup root, which covers the whole content layout set
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryOnActivity_ViewBinding(final TryOnActivity target, View source) {
    this.target = target;

    View view;
    // The back row is both a field and a click target, so it is found once, cast once, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doOnClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // Forwarding the clicked view lets doOnClick switch on its id. The debouncing base class drops
    // a repeat click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // The title is display-only, so it needs no listener and no entry in the ClickView fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'doOnClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    tvStartDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'doOnClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    tvEndDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_sales, "field 'btnGetSales' and method 'doOnClick'");
    target.btnGetSales = Utils.castView(view, R.id.btn_get_sales, "field 'btnGetSales'", Button.class);
    btnGetSalesClickView = view;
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
    // Copies the reference into a local first, so the activity's fields can be cleared after
    // this.target is nulled.
    TryOnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnGetSales = null;

    // Each listener holds the activity, so removing the listeners breaks those references as well.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvStartDateClickView.setOnClickListener(null);
    tvStartDateClickView = null;
    tvEndDateClickView.setOnClickListener(null);
    tvEndDateClickView = null;
    btnGetSalesClickView.setOnClickListener(null);
    btnGetSalesClickView = null;
  }
}
