/*
 * Looks up the views of a PotentialReportActivity by id, stores them in its fields, and sends
 * clicks from ten of those views to the activity's single onClick(View) method. unbind undoes both
 * steps. The constructor finds each view under source and casts it to the field's type. For each
 * clickable view, it also keeps the view in a private field here and attaches a
 * DebouncingOnClickListener. unbind reads those private fields to remove the listeners, so it must
 * run after the constructor. It can run only once; a second call throws IllegalStateException.
 */
package com.welsatix.app.activitynew.potentialreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class PotentialReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private PotentialReportActivity target;

  /**
   * Each of the ten view fields below keeps one clickable view, so unbind can still reach it to
   * remove its listener after the activity's own field has been set to null.
   */
  private View view7f0803fc;

  private View view7f080339;

  private View view7f0803f8;

  private View view7f0803bd;

  private View view7f0803c6;

  private View view7f0803ca;

  private View view7f0803bb;

  private View view7f0803b9;

  private View view7f0900a0;

  private View view7f09009a;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view or the required lookups fail.
   */
  @UiThread
  public PotentialReportActivity_ViewBinding(PotentialReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PotentialReportActivity_ViewBinding(final PotentialReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is not under source; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView fails if the found view is not a LinearLayout, so the layout's view type must match
    // the field type.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0803fc = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread
    // re-enables them, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same method, so onClick must tell them apart through v,
        // for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outward, "field 'tvOutward' and method 'onClick'");
    target.tvOutward = Utils.castView(view, R.id.tv_outward, "field 'tvOutward'", TextView.class);
    view7f080339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step;
    // no private reference is kept because there is no listener to remove later.
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onClick'");
    target.llChooseShop = Utils.castView(view, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
    view7f0803f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen, "field 'llScreen' and method 'onClick'");
    target.llScreen = Utils.castView(view, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    view7f0803bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and its refresh layout are bound here but get no listener; scrolling and refresh
    // are left to the activity.
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    target.trlReport = Utils.findRequiredViewAsType(source, R.id.trl_report, "field 'trlReport'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_create_date_from, "field 'tvCreateDateFrom' and method 'onClick'");
    target.tvCreateDateFrom = Utils.castView(view, R.id.tv_create_date_from, "field 'tvCreateDateFrom'", TextView.class);
    view7f0803c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_date_to, "field 'tvCreateDateTo' and method 'onClick'");
    target.tvCreateDateTo = Utils.castView(view, R.id.tv_create_date_to, "field 'tvCreateDateTo'", TextView.class);
    view7f0803ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The name tvNextDateForm is used exactly as the activity declares it; the id and the field
    // name must match those declarations.
    view = Utils.findRequiredView(source, R.id.tv_next_date_form, "field 'tvNextDateForm' and method 'onClick'");
    target.tvNextDateForm = Utils.castView(view, R.id.tv_next_date_form, "field 'tvNextDateForm'", TextView.class);
    view7f0803bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_date_to, "field 'tvNextDateTo' and method 'onClick'");
    target.tvNextDateTo = Utils.castView(view, R.id.tv_next_date_to, "field 'tvNextDateTo'", TextView.class);
    view7f0803b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last and without a listener, like the other views that only display.
    target.llScreenInfo = Utils.findRequiredViewAsType(source, R.id.ll_screen_info, "field 'llScreenInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PotentialReportActivity target = this.target;
    // A second unbind, or one on an already cleared binding, fails here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so that any later unbind call fails fast at the check above.
    this.target = null;

    // Setting each field to null drops the activity's references to views of a layout that is
    // being torn down.
    target.llBack = null;
    target.tvOutward = null;
    target.tvShop = null;
    target.ivDown = null;
    target.llChooseShop = null;
    target.tvTitle = null;
    target.ivScreen = null;
    target.tvItem = null;
    target.llScreen = null;
    target.rvReport = null;
    target.trlReport = null;
    target.tvCreateDateFrom = null;
    target.tvCreateDateTo = null;
    target.tvNextDateForm = null;
    target.tvNextDateTo = null;
    target.btnReset = null;
    target.btnOk = null;
    target.llScreenInfo = null;

    // Each listener is removed through the kept view, then the field is set to null. Afterwards
    // neither the view nor the listener, which captures target, stays reachable from this object.
    view7f0803fc.setOnClickListener(null);
    view7f0803fc = null;
    view7f080339.setOnClickListener(null);
    view7f080339 = null;
    view7f0803f8.setOnClickListener(null);
    view7f0803f8 = null;
    view7f0803bd.setOnClickListener(null);
    view7f0803bd = null;
    view7f0803c6.setOnClickListener(null);
    view7f0803c6 = null;
    view7f0803ca.setOnClickListener(null);
    view7f0803ca = null;
    view7f0803bb.setOnClickListener(null);
    view7f0803bb = null;
    view7f0803b9.setOnClickListener(null);
    view7f0803b9 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
