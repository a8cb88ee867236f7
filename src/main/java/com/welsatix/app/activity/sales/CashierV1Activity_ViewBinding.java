/*
 * Binds a CashierV1Activity to its layout. The constructor finds every bound view by id under a
 * root view and checks its type. It stores each view in the activity's package-visible field and
 * gives the clickable ones a debounced listener that calls the activity's single onClick. unbind
 * later nulls every one of those fields and detaches each listener. The constructor must run after
 * the layout exists, and unbind may run at most once per instance. A layout missing any bound id
 * fails at construction rather than leaving a null field.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds the views of CashierV1Activity by id and sends the bound clicks to its click method.
 */
public class CashierV1Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; null here marks the bindings as
   * already released.
   */
  private CashierV1Activity target;

  /**
   * One field per view that gets a click listener, kept only so unbind can remove it. Each refers
   * to the same object stored in the matching activity field, for example llBackClickView and
   * target.llBack.
   */
  private View llBackClickView;
  private View llWeixinClickView;
  private View llZhifubaoClickView;
  private View llXianjinClickView;
  private View etMasterPinClickView;
  private View etDeputy1PinClickView;
  private View etDeputy2PinClickView;
  private View etDeputy3PinClickView;
  private View etXianjinPriceClickView;
  private View etWeixinPriceClickView;
  private View etZhifubaoPriceClickView;
  private View tvCloseClickView;
  private View btnCashierClickView;
  private View tvMasterPinClickView;
  private View tvShiftGroupClickView;
  private View tvDepositClickView;
  private View tvDeputy1PinClickView;
  private View tvDeputy2PinClickView;
  private View tvDeputy3PinClickView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up over the whole window.
   * The activity must already have called setContentView, or the first required lookup throws.
   */
  @UiThread
  public CashierV1Activity_ViewBinding(CashierV1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Also usable with another root view, such as an inflated layout, as long as it contains every
   * id bound below.
   */
  @UiThread
  public CashierV1Activity_ViewBinding(final CashierV1Activity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it, castView checks its type, and
    // then the same reference is saved for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not the requested class. A layout change that drops or retypes any of these ids
    // therefore fails here.
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.rvEmployee = Utils.findRequiredViewAsType(source, R.id.rv_employee, "field 'rvEmployee'", RecyclerView.class);
    // The message names both the field and the method, because this view is required for two
    // bindings. Butter Knife puts that text into the exception it throws when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // DebouncingOnClickListener lets one click through and then ignores clicks until a task posted
    // to the main thread re-enables it. That gate is shared by all such listeners, so a second tap
    // on any bound view in the same moment is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick with the clicked view. The activity therefore
        // has to tell the views apart by view.getId().
        target.onClick(p0);
      }
    });
    // Views bound without a listener, like these rows, are only stored in the activity; this class
    // routes no clicks from them.
    target.llDeputy1 = Utils.findRequiredViewAsType(source, R.id.ll_deputy1, "field 'llDeputy1'", LinearLayout.class);
    target.llDeputy2 = Utils.findRequiredViewAsType(source, R.id.ll_deputy2, "field 'llDeputy2'", LinearLayout.class);
    target.llDeputy3 = Utils.findRequiredViewAsType(source, R.id.ll_deputy3, "field 'llDeputy3'", LinearLayout.class);
    target.llEmployee = Utils.findRequiredViewAsType(source, R.id.ll_employee, "field 'llEmployee'", LinearLayout.class);
    target.llMaster = Utils.findRequiredViewAsType(source, R.id.ll_master, "field 'llMaster'", LinearLayout.class);
    // llWeixin, llZhifubao and llXianjin are bound the same way. Each is saved in its own
    // ClickView field, and all three report to onClick.
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.llZfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onClick'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    llZhifubaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xianjin, "field 'llXianjin' and method 'onClick'");
    target.llXianjin = Utils.castView(view, R.id.ll_xianjin, "field 'llXianjin'", LinearLayout.class);
    llXianjinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Icons, images and labels are plain lookups. A wrong view class in the layout for any of them
    // makes findRequiredViewAsType throw at construction.
    target.llXj = Utils.findRequiredViewAsType(source, R.id.ll_xj, "field 'llXj'", LinearLayout.class);
    target.ivWeixinIcon = Utils.findRequiredViewAsType(source, R.id.iv_weixin_icon, "field 'ivWeixinIcon'", ImageView.class);
    target.ivZhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_icon, "field 'ivZhifubaoIcon'", ImageView.class);
    target.ivXianjinIcon = Utils.findRequiredViewAsType(source, R.id.iv_xianjin_icon, "field 'ivXianjinIcon'", ImageView.class);
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    target.ivXianjin = Utils.findRequiredViewAsType(source, R.id.iv_xianjin, "field 'ivXianjin'", ImageView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
    target.tvXianjin = Utils.findRequiredViewAsType(source, R.id.tv_xianjin, "field 'tvXianjin'", TextView.class);
    // EditTexts get click listeners too. Under standard Android touch handling, a tap on an
    // EditText that is focusable in touch mode and not yet focused only takes focus, so onClick
    // fires from the next tap.
    view = Utils.findRequiredView(source, R.id.et_master_pin, "field 'etMasterPin' and method 'onClick'");
    target.etMasterPin = Utils.castView(view, R.id.et_master_pin, "field 'etMasterPin'", EditText.class);
    etMasterPinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_deputy1_pin, "field 'etDeputy1Pin' and method 'onClick'");
    target.etDeputy1Pin = Utils.castView(view, R.id.et_deputy1_pin, "field 'etDeputy1Pin'", EditText.class);
    etDeputy1PinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_deputy2_pin, "field 'etDeputy2Pin' and method 'onClick'");
    target.etDeputy2Pin = Utils.castView(view, R.id.et_deputy2_pin, "field 'etDeputy2Pin'", EditText.class);
    etDeputy2PinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_deputy3_pin, "field 'etDeputy3Pin' and method 'onClick'");
    target.etDeputy3Pin = Utils.castView(view, R.id.et_deputy3_pin, "field 'etDeputy3Pin'", EditText.class);
    etDeputy3PinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three price fields follow the same pattern as the pin fields: required, cast to
    // EditText, saved and wired to onClick.
    view = Utils.findRequiredView(source, R.id.et_xianjin_price, "field 'etXianjinPrice' and method 'onClick'");
    target.etXianjinPrice = Utils.castView(view, R.id.et_xianjin_price, "field 'etXianjinPrice'", EditText.class);
    etXianjinPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_weixin_price, "field 'etWeixinPrice' and method 'onClick'");
    target.etWeixinPrice = Utils.castView(view, R.id.et_weixin_price, "field 'etWeixinPrice'", EditText.class);
    etWeixinPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_zhifubao_price, "field 'etZhifubaoPrice' and method 'onClick'");
    target.etZhifubaoPrice = Utils.castView(view, R.id.et_zhifubao_price, "field 'etZhifubaoPrice'", EditText.class);
    etZhifubaoPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Because of the shared debounce gate, a fast double tap on this button reaches onClick once.
    view = Utils.findRequiredView(source, R.id.btn_cashier, "field 'btnCashier' and method 'onClick'");
    target.btnCashier = Utils.castView(view, R.id.btn_cashier, "field 'btnCashier'", Button.class);
    btnCashierClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored without a listener even though it sits among clickable views. The order of lookups
    // only decides which missing id gets reported first.
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    // The TextView pin rows and the shift group and deposit labels each get their own saved view
    // and listener, which keeps unbind's detach list complete.
    view = Utils.findRequiredView(source, R.id.tv_master_pin, "field 'tvMasterPin' and method 'onClick'");
    target.tvMasterPin = Utils.castView(view, R.id.tv_master_pin, "field 'tvMasterPin'", TextView.class);
    tvMasterPinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shift_group, "field 'tvShiftGroup' and method 'onClick'");
    target.tvShiftGroup = Utils.castView(view, R.id.tv_shift_group, "field 'tvShiftGroup'", TextView.class);
    tvShiftGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit' and method 'onClick'");
    target.tvDeposit = Utils.castView(view, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    tvDepositClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deputy1_pin, "field 'tvDeputy1Pin' and method 'onClick'");
    target.tvDeputy1Pin = Utils.castView(view, R.id.tv_deputy1_pin, "field 'tvDeputy1Pin'", TextView.class);
    tvDeputy1PinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deputy2_pin, "field 'tvDeputy2Pin' and method 'onClick'");
    target.tvDeputy2Pin = Utils.castView(view, R.id.tv_deputy2_pin, "field 'tvDeputy2Pin'", TextView.class);
    tvDeputy2PinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deputy3_pin, "field 'tvDeputy3Pin' and method 'onClick'");
    target.tvDeputy3Pin = Utils.castView(view, R.id.tv_deputy3_pin, "field 'tvDeputy3Pin'", TextView.class);
    tvDeputy3PinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings in a fixed order. It clears target first so a repeat call throws, then
   * nulls the activity fields, then detaches the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CashierV1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the work means a second unbind on this instance throws instead of
    // running twice.
    this.target = null;

    // Nulls the same fields the constructor set, so the activity no longer holds these views once
    // it has unbound.
    target.ivWeixin = null;
    target.rvEmployee = null;
    target.llBack = null;
    target.llDeputy1 = null;
    target.llDeputy2 = null;
    target.llDeputy3 = null;
    target.llEmployee = null;
    target.llMaster = null;
    target.llWeixin = null;
    target.llWx = null;
    target.llZfb = null;
    target.llZhifubao = null;
    target.llXianjin = null;
    target.llXj = null;
    target.ivWeixinIcon = null;
    target.ivZhifubaoIcon = null;
    target.ivXianjinIcon = null;
    target.ivZhifubao = null;
    target.ivXianjin = null;
    target.tvWeixin = null;
    target.tvZhifubao = null;
    target.tvXianjin = null;
    target.etMasterPin = null;
    target.etDeputy1Pin = null;
    target.etDeputy2Pin = null;
    target.etDeputy3Pin = null;
    target.etXianjinPrice = null;
    target.etWeixinPrice = null;
    target.etZhifubaoPrice = null;
    target.tvClose = null;
    target.btnCashier = null;
    target.tvPayPrice = null;
    target.tvMasterPin = null;
    target.tvShiftGroup = null;
    target.tvDeposit = null;
    target.tvDeputy1Pin = null;
    target.tvDeputy2Pin = null;
    target.tvDeputy3Pin = null;

    // Each anonymous listener captures target. Setting the listener to null drops that reference
    // from the view, and the saved view field is then nulled so this object holds neither.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    llWeixinClickView.setOnClickListener(null);
    llWeixinClickView = null;
    llZhifubaoClickView.setOnClickListener(null);
    llZhifubaoClickView = null;
    llXianjinClickView.setOnClickListener(null);
    llXianjinClickView = null;
    etMasterPinClickView.setOnClickListener(null);
    etMasterPinClickView = null;
    etDeputy1PinClickView.setOnClickListener(null);
    etDeputy1PinClickView = null;
    etDeputy2PinClickView.setOnClickListener(null);
    etDeputy2PinClickView = null;
    etDeputy3PinClickView.setOnClickListener(null);
    etDeputy3PinClickView = null;
    etXianjinPriceClickView.setOnClickListener(null);
    etXianjinPriceClickView = null;
    etWeixinPriceClickView.setOnClickListener(null);
    etWeixinPriceClickView = null;
    etZhifubaoPriceClickView.setOnClickListener(null);
    etZhifubaoPriceClickView = null;
    tvCloseClickView.setOnClickListener(null);
    tvCloseClickView = null;
    btnCashierClickView.setOnClickListener(null);
    btnCashierClickView = null;
    tvMasterPinClickView.setOnClickListener(null);
    tvMasterPinClickView = null;
    tvShiftGroupClickView.setOnClickListener(null);
    tvShiftGroupClickView = null;
    tvDepositClickView.setOnClickListener(null);
    tvDepositClickView = null;
    tvDeputy1PinClickView.setOnClickListener(null);
    tvDeputy1PinClickView = null;
    tvDeputy2PinClickView.setOnClickListener(null);
    tvDeputy2PinClickView = null;
    tvDeputy3PinClickView.setOnClickListener(null);
    tvDeputy3PinClickView = null;
  }
}
