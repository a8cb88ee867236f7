/*
 * Connects the views of a DailyContactReportActivity layout to its fields and routes taps on eight
 * of them to its single onClick method. The constructor finds each view by id under a root view
 * (the window's decor view by default), casts it to the field's type and stores it on the target.
 * Views that take clicks are also kept in this object's own fields. unbind reverses the work: it
 * nulls the target's view fields, removes each click listener and drops the stored views, and it
 * may run only once per binding.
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

public class DailyContactReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private DailyContactReportActivity target;

  /**
   * Each clickable view is kept here as well as on the target, so unbind can still detach its
   * listener after the target's fields have been nulled.
   */
  private View llBackView;
  private View tvOutwardView;
  private View llChooseShopView;
  private View llScreenView;
  private View tvCreateDateFromView;
  private View tvCreateDateToView;
  private View btnResetView;
  private View btnOkView;

  /**
   * Binds against the window's decor view, so every id must be found somewhere in the activity's
   * whole view tree, and the content view must already be set when this runs.
   */
  @UiThread
  public DailyContactReportActivity_ViewBinding(DailyContactReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes the ButterKnife utility calls throw, and the
   * descriptive strings passed to them name the field in that error.
   */
  @UiThread
  public DailyContactReportActivity_ViewBinding(final DailyContactReportActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view through the lookup, the cast into
    // the target field and the listener setup.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Every clickable view forwards to the same target.onClick along with the tapped view, so
    // onClick has to tell the views apart itself, for example by id. The debouncing listener
    // filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outward, "field 'tvOutward' and method 'onClick'");
    target.tvOutward = Utils.castView(view, R.id.tv_outward, "field 'tvOutward'", TextView.class);
    tvOutwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in this
    // object.
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onClick'");
    target.llChooseShop = Utils.castView(view, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
    llChooseShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen, "field 'llScreen' and method 'onClick'");
    target.llScreen = Utils.castView(view, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    llScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are only found and stored here; this class attaches no adapter or listener to them.
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    target.trlReport = Utils.findRequiredViewAsType(source, R.id.trl_report, "field 'trlReport'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_create_date_from, "field 'tvCreateDateFrom' and method 'onClick'");
    target.tvCreateDateFrom = Utils.castView(view, R.id.tv_create_date_from, "field 'tvCreateDateFrom'", TextView.class);
    tvCreateDateFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_date_to, "field 'tvCreateDateTo' and method 'onClick'");
    target.tvCreateDateTo = Utils.castView(view, R.id.tv_create_date_to, "field 'tvCreateDateTo'", TextView.class);
    tvCreateDateToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llScreenInfo = Utils.findRequiredViewAsType(source, R.id.ll_screen_info, "field 'llScreenInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyContactReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all sixteen view fields that the constructor set, so the activity no longer holds
    // these views after unbinding.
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
    target.btnReset = null;
    target.btnOk = null;
    target.llScreenInfo = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target and would otherwise keep the activity reachable from its view.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvOutwardView.setOnClickListener(null);
    tvOutwardView = null;
    llChooseShopView.setOnClickListener(null);
    llChooseShopView = null;
    llScreenView.setOnClickListener(null);
    llScreenView = null;
    tvCreateDateFromView.setOnClickListener(null);
    tvCreateDateFromView = null;
    tvCreateDateToView.setOnClickListener(null);
    tvCreateDateToView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
