/*
 * Looks up every view MySaleActivity needs by id, stores each one in the activity's
 * package-visible fields, and connects seven of them to the activity's single onClick handler. The
 * constructor must run after the activity's layout is set, because each lookup is required and
 * fails when its id is absent. unbind undoes both the field assignments and the listeners. The
 * per-view fields exist so that unbind can still reach the clickable views after the activity's
 * fields have been cleared.
 */
package com.welsatix.app.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds MySaleActivity's views and routes clicks on the back row and the six period tabs to
 * target.onClick.
 */
public class MySaleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as spent.
   */
  private MySaleActivity target;

  /**
   * Kept apart from target.llBack so that its listener can still be removed after the activity
   * field is nulled.
   */
  private View llBackView;

  private View tvTodayView;

  private View tvYesterdayView;

  private View tvWeekView;

  private View tvMonthView;

  private View tvLastMonthView;

  private View tvYearView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public MySaleActivity_ViewBinding(MySaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySaleActivity_ViewBinding(final MySaleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the description string when the id is not in the
    // layout, so a missing view shows up at bind time rather than as a null later on.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView checks that the found view is a LinearLayout. The lookup and the cast are separate
    // steps because the untyped view is also needed for the listener.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Every listener forwards to the same target.onClick, which tells the rows apart by the
    // clicked view's id. ButterKnife's debouncing listener shares one enabled flag across all its
    // instances, so a second tap on any bound view is dropped until the main thread handles its
    // next message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    tvTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onClick'");
    target.tvYesterday = Utils.castView(view, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    tvYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClick'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'tvLastMonth' and method 'onClick'");
    target.tvLastMonth = Utils.castView(view, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
    tvLastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on only plain text views are bound, and unbind must clear each of them too.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvAllQty = Utils.findRequiredViewAsType(source, R.id.tv_all_qty, "field 'tvAllQty'", TextView.class);
    target.tvAllGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_all_gold_weight, "field 'tvAllGoldWeight'", TextView.class);
    target.tvAllPoll = Utils.findRequiredViewAsType(source, R.id.tv_all_poll, "field 'tvAllPoll'", TextView.class);
    target.tvAverageUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_average_unit_price, "field 'tvAverageUnitPrice'", TextView.class);
    target.tvTicketUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_unit_price, "field 'tvTicketUnitPrice'", TextView.class);
    target.tvUnPlainPrice = Utils.findRequiredViewAsType(source, R.id.tv_un_plain_price, "field 'tvUnPlainPrice'", TextView.class);
    target.tvPlainPrice = Utils.findRequiredViewAsType(source, R.id.tv_plain_price, "field 'tvPlainPrice'", TextView.class);
    target.tvUnPlainOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_un_plain_old_price, "field 'tvUnPlainOldPrice'", TextView.class);
    target.tvPlainOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_plain_old_price, "field 'tvPlainOldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the activity's views below can still be
    // nulled through it.
    MySaleActivity target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object outlives
    // its layout.
    target.llBack = null;
    target.tvTitle = null;
    target.tvToday = null;
    target.tvYesterday = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvLastMonth = null;
    target.tvYear = null;
    target.tvDate = null;
    target.tvAllPrice = null;
    target.tvAllQty = null;
    target.tvAllGoldWeight = null;
    target.tvAllPoll = null;
    target.tvAverageUnitPrice = null;
    target.tvTicketUnitPrice = null;
    target.tvUnPlainPrice = null;
    target.tvPlainPrice = null;
    target.tvUnPlainOldPrice = null;
    target.tvPlainOldPrice = null;

    // Each listener captures target, so removing it breaks the link from the view to the activity.
    // These views are reached through the stored fields rather than through target, so this step
    // still works after target's fields were nulled above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
    tvYesterdayView.setOnClickListener(null);
    tvYesterdayView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvLastMonthView.setOnClickListener(null);
    tvLastMonthView = null;
    tvYearView.setOnClickListener(null);
    tvYearView = null;
  }
}
