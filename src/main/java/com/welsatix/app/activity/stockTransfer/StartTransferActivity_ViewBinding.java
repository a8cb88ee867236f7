/*
 * Binds the activity's fourteen view fields by id from a given root view, routes clicks on ll_back
 * and tv_ok to the activity's doClick, and undoes all of it in unbind. The activity must have set
 * its content view before binding, because every lookup is required.
 */
package com.welsatix.app.activity.stockTransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.welsatix.app.R;

public class StartTransferActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private StartTransferActivity target;

  /**
   * The two views that get click listeners are kept so unbind can remove those listeners.
   */
  private View view2131297153;

  private View view2131298603;

  @UiThread
  public StartTransferActivity_ViewBinding(StartTransferActivity target) {
    // Uses the window's decor view as the lookup root, which covers the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartTransferActivity_ViewBinding(final StartTransferActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZBarView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // The debouncing listener ignores repeat clicks delivered in quick succession before
    // forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131298603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.edtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'edtInputCode'", EditText.class);
    target.tvOperatingStaff = Utils.findRequiredViewAsType(source, R.id.tv_operating_staff, "field 'tvOperatingStaff'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvPrductDesc = Utils.findRequiredViewAsType(source, R.id.tv_prduct_desc, "field 'tvPrductDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    target.tvStoneWeight = Utils.findRequiredViewAsType(source, R.id.tv_stone_weight, "field 'tvStoneWeight'", TextView.class);
    target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tvGoodType'", TextView.class);
    target.tvCertificateNum = Utils.findRequiredViewAsType(source, R.id.tv_certificate_num, "field 'tvCertificateNum'", TextView.class);
    target.tvItemWeight = Utils.findRequiredViewAsType(source, R.id.tv_item_weight, "field 'tvItemWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartTransferActivity target = this.target;
    // A second call throws because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.edtInputCode = null;
    target.tvOperatingStaff = null;
    target.ivProduct = null;
    target.tvPrductDesc = null;
    target.tvPrice = null;
    target.tvGoldWeight = null;
    target.tvStoneWeight = null;
    target.tvGoodType = null;
    target.tvCertificateNum = null;
    target.tvItemWeight = null;

    // Removing the listeners stops these views from calling into the released activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298603.setOnClickListener(null);
    view2131298603 = null;
  }
}
