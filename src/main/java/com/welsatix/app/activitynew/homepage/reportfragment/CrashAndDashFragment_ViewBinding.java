/*
 * Connects CrashAndDashFragment to its layout. The constructor finds every required view by id and
 * assigns it to the fragment's field. For the seven tappable text views it also installs a
 * debouncing listener that forwards to the single target.onClick. unbind may run only once; it
 * nulls all fourteen fields, then detaches and forgets the seven listeners.
 */
package com.welsatix.app.activitynew.homepage.reportfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binds the views of CrashAndDashFragment (written in the form butterknife 8.8.1 generates). */
public class CrashAndDashFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private CrashAndDashFragment target;

  /**
   * One reference per clickable view, held only so unbind can remove its listener.
   */
  private View viewTvToday;

  private View viewTvYesterday;

  private View viewTvWeek;

  private View viewTvMonth;

  private View viewTvLastMonth;

  private View viewTvMore;

  private View viewTvAdd;

  /**
   * Must run on the main thread, because it touches views and sets their listeners.
   */
  @UiThread
  public CrashAndDashFragment_ViewBinding(final CrashAndDashFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the inflated layout has no view with this id, so a layout
    // that lacks any of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    viewTvToday = view;
    // Every clickable view routes to the same onClick, which has to tell them apart by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onClick'");
    target.tvYesterday = Utils.castView(view, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    viewTvYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClick'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    viewTvWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'tvLastMonth' and method 'onClick'");
    target.tvLastMonth = Utils.castView(view, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
    viewTvLastMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are looked up and cast in one step and are not kept in this class.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBrought = Utils.findRequiredViewAsType(source, R.id.tv_brought, "field 'tvBrought'", TextView.class);
    target.rvCrashDash = Utils.findRequiredViewAsType(source, R.id.rv_crash_dash, "field 'rvCrashDash'", RecyclerView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    // tvAdd is bound after the summary views, but it is wired the same way as the period selectors
    // above.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrashAndDashFragment target = this.target;
    // Guards against a second call; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first, so fragment code that reads them afterwards sees
    // null and not a view from the destroyed layout.
    target.tvToday = null;
    target.tvYesterday = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvLastMonth = null;
    target.tvMore = null;
    target.tvBalance = null;
    target.tvBrought = null;
    target.rvCrashDash = null;
    target.tvExpend = null;
    target.tvIncome = null;
    target.llNothing = null;
    target.tvAdd = null;
    target.tvNo = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    viewTvToday.setOnClickListener(null);
    viewTvToday = null;
    viewTvYesterday.setOnClickListener(null);
    viewTvYesterday = null;
    viewTvWeek.setOnClickListener(null);
    viewTvWeek = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvLastMonth.setOnClickListener(null);
    viewTvLastMonth = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
