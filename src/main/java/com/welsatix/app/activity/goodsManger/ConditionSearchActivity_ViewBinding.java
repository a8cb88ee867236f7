/*
 * Wires ConditionSearchActivity's views to its fields and to its click handler, finding each view
 * by id in a root view and casting it to the field's type. The constructor needs the activity's
 * layout already in place, because every lookup is required and throws if the id is absent. unbind
 * later clears the same fields and listeners, so the constructor and unbind must be changed
 * together when a view is added or removed. Five clickable views are remembered here so their
 * listeners can be detached, and all five route clicks to the activity's doClick.
 */
package com.welsatix.app.activity.goodsManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ConditionSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ConditionSearchActivity target;

  /**
   * This and the other View fields below are kept only so unbind can remove the click listeners
   * set in the constructor.
   */
  private View rlChooseAddressView;

  private View rlChooseSortView;

  private View llBackView;

  private View btnGetSalesView;

  private View decodeQrView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  @UiThread
  public ConditionSearchActivity_ViewBinding(ConditionSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConditionSearchActivity_ViewBinding(final ConditionSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not the given type. The quoted field name in the description string goes into that
    // message.
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    // A view that is both a field and a click target is found once. It is then cast for the field
    // and also kept untyped for later listener removal.
    view = Utils.findRequiredView(source, R.id.rl_choose_address, "field 'rlChooseAddress' and method 'doClick'");
    target.rlChooseAddress = Utils.castView(view, R.id.rl_choose_address, "field 'rlChooseAddress'", LinearLayout.class);
    rlChooseAddressView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has been posted back to the main thread. A fast double tap therefore reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click target passes its own view to the same doClick, so that method must tell the
        // targets apart itself, for example by id.
        target.doClick(p0);
      }
    });
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_sort, "field 'rlChooseSort' and method 'doClick'");
    target.rlChooseSort = Utils.castView(view, R.id.rl_choose_sort, "field 'rlChooseSort'", LinearLayout.class);
    rlChooseSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_get_sales, "field 'btnGetSales' and method 'doClick'");
    target.btnGetSales = Utils.castView(view, R.id.btn_get_sales, "field 'btnGetSales'", Button.class);
    btnGetSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.edt1 = Utils.findRequiredViewAsType(source, R.id.edt1, "field 'edt1'", EditText.class);
    target.edt2 = Utils.findRequiredViewAsType(source, R.id.edt2, "field 'edt2'", EditText.class);
    target.edt3 = Utils.findRequiredViewAsType(source, R.id.edt3, "field 'edt3'", EditText.class);
    target.edt4 = Utils.findRequiredViewAsType(source, R.id.edt4, "field 'edt4'", EditText.class);
    target.edt5 = Utils.findRequiredViewAsType(source, R.id.edt5, "field 'edt5'", EditText.class);
    target.edt6 = Utils.findRequiredViewAsType(source, R.id.edt6, "field 'edt6'", EditText.class);
    target.edt7 = Utils.findRequiredViewAsType(source, R.id.edt7, "field 'edt7'", EditText.class);
    target.edt8 = Utils.findRequiredViewAsType(source, R.id.edt8, "field 'edt8'", EditText.class);
    target.edt9 = Utils.findRequiredViewAsType(source, R.id.edt9, "field 'edt9'", EditText.class);
    target.edt10 = Utils.findRequiredViewAsType(source, R.id.edt10, "field 'edt10'", EditText.class);
    target.edt11 = Utils.findRequiredViewAsType(source, R.id.edt11, "field 'edt11'", EditText.class);
    target.edt13 = Utils.findRequiredViewAsType(source, R.id.edt13, "field 'edt13'", EditText.class);
    target.edt14 = Utils.findRequiredViewAsType(source, R.id.edt14, "field 'edt14'", EditText.class);
    target.edt15 = Utils.findRequiredViewAsType(source, R.id.edt15, "field 'edt15'", EditText.class);
    target.edt16 = Utils.findRequiredViewAsType(source, R.id.edt16, "field 'edt16'", EditText.class);
    target.edt17 = Utils.findRequiredViewAsType(source, R.id.edt17, "field 'edt17'", EditText.class);
    target.edt18 = Utils.findRequiredViewAsType(source, R.id.edt18, "field 'edt18'", EditText.class);
    // edt12 is bound after edt18. The order of these lookups has no effect, since each one stands
    // alone.
    target.edt12 = Utils.findRequiredViewAsType(source, R.id.edt12, "field 'edt12'", EditText.class);
    target.edt19 = Utils.findRequiredViewAsType(source, R.id.edt19, "field 'edt19'", EditText.class);
    target.edt20 = Utils.findRequiredViewAsType(source, R.id.edt20, "field 'edt20'", EditText.class);
    target.edt21 = Utils.findRequiredViewAsType(source, R.id.edt21, "field 'edt21'", EditText.class);
    target.edt22 = Utils.findRequiredViewAsType(source, R.id.edt22, "field 'edt22'", EditText.class);
    target.edt23 = Utils.findRequiredViewAsType(source, R.id.edt23, "field 'edt23'", EditText.class);
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etBeginShouCun = Utils.findRequiredViewAsType(source, R.id.et_begin_shou_cun, "field 'etBeginShouCun'", EditText.class);
    target.etEndShouCun = Utils.findRequiredViewAsType(source, R.id.et_end_shou_cun, "field 'etEndShouCun'", EditText.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
    // iv_decodeQr has no field in the activity, and only its click is bound. decodeQrView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_decodeQr, "method 'doClick'");
    decodeQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Any use of these fields
    // after unbind gives a NullPointerException.
    target.tvLoc = null;
    target.rlChooseAddress = null;
    target.tvSortType = null;
    target.rlChooseSort = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.title = null;
    target.btnGetSales = null;
    target.edt1 = null;
    target.edt2 = null;
    target.edt3 = null;
    target.edt4 = null;
    target.edt5 = null;
    target.edt6 = null;
    target.edt7 = null;
    target.edt8 = null;
    target.edt9 = null;
    target.edt10 = null;
    target.edt11 = null;
    target.edt13 = null;
    target.edt14 = null;
    target.edt15 = null;
    target.edt16 = null;
    target.edt17 = null;
    target.edt18 = null;
    target.edt12 = null;
    target.edt19 = null;
    target.edt20 = null;
    target.edt21 = null;
    target.edt22 = null;
    target.edt23 = null;
    target.etProductName = null;
    target.etBeginShouCun = null;
    target.etEndShouCun = null;
    target.switchBtn = null;

    // Detaching the listeners matters because each anonymous listener holds the activity. Without
    // this, the views would keep the activity reachable.
    rlChooseAddressView.setOnClickListener(null);
    rlChooseAddressView = null;
    rlChooseSortView.setOnClickListener(null);
    rlChooseSortView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnGetSalesView.setOnClickListener(null);
    btnGetSalesView = null;
    decodeQrView.setOnClickListener(null);
    decodeQrView = null;
  }
}
