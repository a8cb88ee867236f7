/*
 * Binds the search-goods screen's layout views into fields of SearchGoodsV2Activity and sends
 * their taps to its onClick method, in the Butter Knife style. The constructor looks up each
 * required view by resource id under a source view, checks its class and stores it on the
 * activity. For twelve of those views it also keeps its own reference and installs a debouncing
 * click listener that forwards to target.onClick. unbind() reverses all of this: it nulls every
 * activity field and detaches the listeners through the kept references. It may be called only
 * once, and the activity's view fields are null afterwards.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SearchGoodsV2Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value here is how unbind
   * detects a second call.
   */
  private SearchGoodsV2Activity target;

  /**
   * Views that received a click listener are kept here as well, because unbind nulls the
   * activity's fields before it detaches listeners and would otherwise have no handle to these
   * views.
   */
  private View llBackView;
  private View tvSubmitView;
  private View cbAllView;
  private View tvPuHuoView;
  private View tvPeiJianView;
  private View tvKindView;
  private View tvOldKindView;
  private View btnResetView;
  private View btnOkView;
  private View llFilterView;
  private View tvStartDateView;
  private View tvEndDateView;

  /**
   * Uses the window's decor view as the search root, so it must be called after setContentView;
   * otherwise the required-view lookups below find nothing and throw.
   */
  @UiThread
  public SearchGoodsV2Activity_ViewBinding(SearchGoodsV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. The string passed with each lookup only describes the field and
   * method, for the exception Butter Knife raises when the id is absent or the view has the wrong
   * class.
   */
  @UiThread
  public SearchGoodsV2Activity_ViewBinding(final SearchGoodsV2Activity target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps: findRequiredView fetches the raw View so it can be saved and
    // given a listener, then castView checks it and narrows it to the field's type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread
    // re-enables it, so a fast double tap reaches onClick once; every listener passes the tapped
    // view, so onClick must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept by this
    // class.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    // The checkbox still toggles its own checked state when tapped; the listener only adds the
    // call to target.onClick.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tvChooseNum'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.llAllAdd = Utils.findRequiredViewAsType(source, R.id.ll_all_add, "field 'llAllAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pu_huo, "field 'tvPuHuo' and method 'onClick'");
    target.tvPuHuo = Utils.castView(view, R.id.tv_pu_huo, "field 'tvPuHuo'", TextView.class);
    tvPuHuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pei_jian, "field 'tvPeiJian' and method 'onClick'");
    target.tvPeiJian = Utils.castView(view, R.id.tv_pei_jian, "field 'tvPeiJian'", TextView.class);
    tvPeiJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kind, "field 'tvKind' and method 'onClick'");
    target.tvKind = Utils.castView(view, R.id.tv_kind, "field 'tvKind'", TextView.class);
    tvKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_old_kind, "field 'tvOldKind' and method 'onClick'");
    target.tvOldKind = Utils.castView(view, R.id.tv_old_kind, "field 'tvOldKind'", TextView.class);
    tvOldKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvKind = Utils.findRequiredViewAsType(source, R.id.rv_kind, "field 'rvKind'", RecyclerView.class);
    target.rvOldKind = Utils.findRequiredViewAsType(source, R.id.rv_old_kind, "field 'rvOldKind'", RecyclerView.class);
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
    target.dlFilter = Utils.findRequiredViewAsType(source, R.id.dl_filter, "field 'dlFilter'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvOtherSearch = Utils.findRequiredViewAsType(source, R.id.rv_other_search, "field 'rvOtherSearch'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsV2Activity target = this.target;
    // Copying to a local and nulling the field before anything else makes a repeated call fail at
    // this check instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, including the ones without listeners, so the activity
    // no longer references views from this hierarchy.
    target.llBack = null;
    target.tvSubmit = null;
    target.etCode = null;
    target.rvSearch = null;
    target.cbAll = null;
    target.tvChooseNum = null;
    target.llOrderInfo = null;
    target.pbLoading = null;
    target.llAllAdd = null;
    target.tvPuHuo = null;
    target.tvPeiJian = null;
    target.tvKind = null;
    target.tvOldKind = null;
    target.rvKind = null;
    target.rvOldKind = null;
    target.btnReset = null;
    target.btnOk = null;
    target.dlFilter = null;
    target.llFilter = null;
    target.rvOtherSearch = null;
    target.tvTitle = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.llDate = null;

    // Listeners are removed through the kept references, since each anonymous listener holds the
    // activity and would keep it reachable for as long as its view is.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    tvPuHuoView.setOnClickListener(null);
    tvPuHuoView = null;
    tvPeiJianView.setOnClickListener(null);
    tvPeiJianView = null;
    tvKindView.setOnClickListener(null);
    tvKindView = null;
    tvOldKindView.setOnClickListener(null);
    tvOldKindView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
  }
}
