/*
 * Connects the views of a payment screen to fields of a CashierActivity and forwards taps on
 * fourteen of them to that activity's one onClick method. The constructor resolves each required
 * id under the source view, casts it to the expected widget class, and assigns it to the activity.
 * For each clickable view it also keeps a private reference and installs a debouncing listener.
 * unbind undoes both steps in order: it first clears the twenty-seven activity fields, then
 * detaches the listeners through the private references, and it refuses to run a second time.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CashierActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null value to reject repeat
   * calls.
   */
  private CashierActivity target;

  /**
   * One private copy per clickable view, so unbind can remove the listener after the activity's
   * own field for that view has been set to null.
   */
  private View etXianjinPriceClickView;
  private View etWeixinPriceClickView;
  private View etZhifubaoPriceClickView;
  private View btnCashierClickView;
  private View llBackClickView;
  private View tvMasterPinClickView;
  private View tvDeputy1PinClickView;
  private View tvDeputy2PinClickView;
  private View tvDeputy3PinClickView;
  private View llXianjinClickView;
  private View llWeixinClickView;
  private View llZhifubaoClickView;
  private View tvShiftGroupClickView;
  private View tvDepositClickView;

  /**
   * Uses the window's decor view as the lookup root, which finds the views only once the
   * activity's layout has been set.
   */
  @UiThread
  public CashierActivity_ViewBinding(CashierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id absent from the layout, or bound to a widget of another class, makes the lookup throw
   * IllegalStateException with the quoted field description in its message. A layout change must
   * therefore keep all twenty-seven ids and their types.
   */
  @UiThread
  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    this.target = target;

    // Holds each clickable view through its lookup, cast, private copy and listener setup.
    View view;
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    // The three price inputs are EditTexts that also get click listeners; setting a listener makes
    // a view clickable, so taps on these fields also reach onClick.
    view = Utils.findRequiredView(source, R.id.et_xianjin_price, "field 'etXianjinPrice' and method 'onClick'");
    target.etXianjinPrice = Utils.castView(view, R.id.et_xianjin_price, "field 'etXianjinPrice'", EditText.class);
    etXianjinPriceClickView = view;
    // Debouncing drops a click that arrives while an earlier click from any debounced view is
    // still waiting for the main thread to re-enable clicks, so a fast double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same onClick, so the activity has to branch on
        // the view it receives, for example on v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_weixin_price, "field 'etWeixinPrice' and method 'onClick'");
    target.etWeixinPrice = Utils.castView(view, R.id.et_weixin_price, "field 'etWeixinPrice'", EditText.class);
    etWeixinPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Image views are bound without listeners; they are only fields the activity can update.
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_zhifubao_price, "field 'etZhifubaoPrice' and method 'onClick'");
    target.etZhifubaoPrice = Utils.castView(view, R.id.et_zhifubao_price, "field 'etZhifubaoPrice'", EditText.class);
    etZhifubaoPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cashier, "field 'btnCashier' and method 'onClick'");
    target.btnCashier = Utils.castView(view, R.id.btn_cashier, "field 'btnCashier'", Button.class);
    btnCashierClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llBack forwards to the same onClick as the payment controls, so it is handled only by
    // whatever branch the activity takes for its id.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvMasterPin and the three tvDeputy pin views each forward to onClick like the others; which
    // one was tapped is known only from the view argument.
    view = Utils.findRequiredView(source, R.id.tv_master_pin, "field 'tvMasterPin' and method 'onClick'");
    target.tvMasterPin = Utils.castView(view, R.id.tv_master_pin, "field 'tvMasterPin'", TextView.class);
    tvMasterPinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deputy1_pin, "field 'tvDeputy1Pin' and method 'onClick'");
    target.tvDeputy1Pin = Utils.castView(view, R.id.tv_deputy1_pin, "field 'tvDeputy1Pin'", TextView.class);
    tvDeputy1PinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deputy2_pin, "field 'tvDeputy2Pin' and method 'onClick'");
    target.tvDeputy2Pin = Utils.castView(view, R.id.tv_deputy2_pin, "field 'tvDeputy2Pin'", TextView.class);
    tvDeputy2PinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deputy3_pin, "field 'tvDeputy3Pin' and method 'onClick'");
    target.tvDeputy3Pin = Utils.castView(view, R.id.tv_deputy3_pin, "field 'tvDeputy3Pin'", TextView.class);
    tvDeputy3PinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // In each of these rows only the LinearLayout gets a listener; the TextView is bound for
    // display alone.
    target.tvXianjin = Utils.findRequiredViewAsType(source, R.id.tv_xianjin, "field 'tvXianjin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xianjin, "field 'llXianjin' and method 'onClick'");
    target.llXianjin = Utils.castView(view, R.id.ll_xianjin, "field 'llXianjin'", LinearLayout.class);
    llXianjinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivXianjin = Utils.findRequiredViewAsType(source, R.id.iv_xianjin, "field 'ivXianjin'", ImageView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onClick'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    llZhifubaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These icon views and the llXj, llWx and llZfb containers have no click handling, unlike
    // llXianjin, llWeixin and llZhifubao.
    target.ivXianjinIcon = Utils.findRequiredViewAsType(source, R.id.iv_xianjin_icon, "field 'ivXianjinIcon'", ImageView.class);
    target.ivWeixinIcon = Utils.findRequiredViewAsType(source, R.id.iv_weixin_icon, "field 'ivWeixinIcon'", ImageView.class);
    target.ivZhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_icon, "field 'ivZhifubaoIcon'", ImageView.class);
    target.llXj = Utils.findRequiredViewAsType(source, R.id.ll_xj, "field 'llXj'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.llZfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    // These are the last two clickable views, bringing the private copies to fourteen, which
    // matches the detach calls in unbind.
    view = Utils.findRequiredView(source, R.id.tv_shift_group, "field 'tvShiftGroup' and method 'onClick'");
    target.tvShiftGroup = Utils.castView(view, R.id.tv_shift_group, "field 'tvShiftGroup'", TextView.class);
    tvShiftGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit' and method 'onClick'");
    target.tvDeposit = Utils.castView(view, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    tvDepositClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Allowed once per binding; calling it again throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CashierActivity target = this.target;
    // Target is copied to a local and the field cleared before any view is touched, so a second
    // call always fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the twenty-seven activity fields stops them from pointing at views of a layout that
    // is being torn down.
    target.tvPayPrice = null;
    target.etXianjinPrice = null;
    target.etWeixinPrice = null;
    target.ivWeixin = null;
    target.etZhifubaoPrice = null;
    target.ivZhifubao = null;
    target.btnCashier = null;
    target.llBack = null;
    target.tvMasterPin = null;
    target.tvDeputy1Pin = null;
    target.tvDeputy2Pin = null;
    target.tvDeputy3Pin = null;
    target.tvXianjin = null;
    target.llXianjin = null;
    target.ivXianjin = null;
    target.tvWeixin = null;
    target.llWeixin = null;
    target.tvZhifubao = null;
    target.llZhifubao = null;
    target.ivXianjinIcon = null;
    target.ivWeixinIcon = null;
    target.ivZhifubaoIcon = null;
    target.llXj = null;
    target.llWx = null;
    target.llZfb = null;
    target.tvShiftGroup = null;
    target.tvDeposit = null;

    // Detaching goes through the private copies because the activity fields are already null;
    // removing each listener also drops the reference it captured to the activity.
    etXianjinPriceClickView.setOnClickListener(null);
    etXianjinPriceClickView = null;
    etWeixinPriceClickView.setOnClickListener(null);
    etWeixinPriceClickView = null;
    etZhifubaoPriceClickView.setOnClickListener(null);
    etZhifubaoPriceClickView = null;
    btnCashierClickView.setOnClickListener(null);
    btnCashierClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvMasterPinClickView.setOnClickListener(null);
    tvMasterPinClickView = null;
    tvDeputy1PinClickView.setOnClickListener(null);
    tvDeputy1PinClickView = null;
    tvDeputy2PinClickView.setOnClickListener(null);
    tvDeputy2PinClickView = null;
    tvDeputy3PinClickView.setOnClickListener(null);
    tvDeputy3PinClickView = null;
    llXianjinClickView.setOnClickListener(null);
    llXianjinClickView = null;
    llWeixinClickView.setOnClickListener(null);
    llWeixinClickView = null;
    llZhifubaoClickView.setOnClickListener(null);
    llZhifubaoClickView = null;
    tvShiftGroupClickView.setOnClickListener(null);
    tvShiftGroupClickView = null;
    // Once the last listener is removed, the binding keeps neither the activity nor any of its
    // views.
    tvDepositClickView.setOnClickListener(null);
    tvDepositClickView = null;
  }
}
