/*
 * Copies views from a TryWearActivity layout into the activity's fields and sends clicks on six of
 * them to the activity's one doClick method. The two-argument constructor does all the lookups
 * against a given root view. The one-argument constructor uses the activity window's decor view as
 * that root. Each clickable view is also kept in a private field of this class, so unbind can
 * remove its listener after the activity's fields have been nulled. Binding must run after the
 * layout is inflated, because every lookup is required and fails when the id is absent.
 */
package com.welsatix.app.activity.tryOn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class TryWearActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, kept until unbind; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private TryWearActivity target;

  /**
   * Raw references to the six clickable views, held apart from the activity's typed fields so
   * their listeners can still be removed once those fields are cleared.
   */
  private View llBackView;
  private View tvOkView;
  private View btnSureView;
  private View edtHandlerByView;
  private View ivQrView;
  private View ivSearchView;

  @UiThread
  public TryWearActivity_ViewBinding(TryWearActivity target) {
    // Searching from the decor view finds ids anywhere in the window, so the activity must already
    // have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryWearActivity_ViewBinding(final TryWearActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views follow one pattern: look up the raw view, cast it into the typed field, keep
    // the raw reference, then attach a listener. The description string is used only in the error
    // message when the lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a repeated click that arrives too soon after the last one.
    // Every listener here calls the same target.doClick, so the activity must tell the views apart
    // by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.cbPrice1 = Utils.findRequiredViewAsType(source, R.id.cb_price1, "field 'cbPrice1'", CheckBox.class);
    target.cbPrice2 = Utils.findRequiredViewAsType(source, R.id.cb_price2, "field 'cbPrice2'", CheckBox.class);
    target.cbPrice3 = Utils.findRequiredViewAsType(source, R.id.cb_price3, "field 'cbPrice3'", CheckBox.class);
    target.cbPrice4 = Utils.findRequiredViewAsType(source, R.id.cb_price4, "field 'cbPrice4'", CheckBox.class);
    target.cbPrice5 = Utils.findRequiredViewAsType(source, R.id.cb_price5, "field 'cbPrice5'", CheckBox.class);
    target.cbPrice6 = Utils.findRequiredViewAsType(source, R.id.cb_price6, "field 'cbPrice6'", CheckBox.class);
    target.edtExpectPrice = Utils.findRequiredViewAsType(source, R.id.edt_expect_price, "field 'edtExpectPrice'", EditText.class);
    target.edtOtherReason = Utils.findRequiredViewAsType(source, R.id.edt_other_reason, "field 'edtOtherReason'", EditText.class);
    target.edtCustomerName = Utils.findRequiredViewAsType(source, R.id.edt_customer_name, "field 'edtCustomerName'", EditText.class);
    // Both views are cast to EditText whatever their names suggest, so the layout must declare
    // EditText-compatible widgets at these ids or castView throws.
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", EditText.class);
    target.tvCustomerAssessment = Utils.findRequiredViewAsType(source, R.id.tv_customer_assessment, "field 'tvCustomerAssessment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'doClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.cbCheck1 = Utils.findRequiredViewAsType(source, R.id.cb_check1, "field 'cbCheck1'", CheckBox.class);
    target.cbCheck2 = Utils.findRequiredViewAsType(source, R.id.cb_check2, "field 'cbCheck2'", CheckBox.class);
    target.cbCheck3 = Utils.findRequiredViewAsType(source, R.id.cb_check3, "field 'cbCheck3'", CheckBox.class);
    target.cbCheck4 = Utils.findRequiredViewAsType(source, R.id.cb_check4, "field 'cbCheck4'", CheckBox.class);
    target.cbCheck5 = Utils.findRequiredViewAsType(source, R.id.cb_check5, "field 'cbCheck5'", CheckBox.class);
    target.cbCheck8 = Utils.findRequiredViewAsType(source, R.id.cb_check8, "field 'cbCheck8'", CheckBox.class);
    target.cbCheck20 = Utils.findRequiredViewAsType(source, R.id.cb_check20, "field 'cbCheck20'", CheckBox.class);
    target.group4 = Utils.findRequiredViewAsType(source, R.id.group4, "field 'group4'", LinearLayout.class);
    target.cbCheck10 = Utils.findRequiredViewAsType(source, R.id.cb_check10, "field 'cbCheck10'", CheckBox.class);
    target.cbCheck11 = Utils.findRequiredViewAsType(source, R.id.cb_check11, "field 'cbCheck11'", CheckBox.class);
    // Bound as a Spinner, so the layout element at tv_gender must be a Spinner.
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", Spinner.class);
    // An EditText that also forwards its clicks to doClick, like the buttons.
    view = Utils.findRequiredView(source, R.id.edt_handlerBy, "field 'edtHandlerBy' and method 'doClick'");
    target.edtHandlerBy = Utils.castView(view, R.id.edt_handlerBy, "field 'edtHandlerBy'", EditText.class);
    edtHandlerByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // The id iv_decodeQr fills the field ivQR, and its raw view is kept in ivQrView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_decodeQr, "field 'ivQR' and method 'doClick'");
    target.ivQR = Utils.castView(view, R.id.iv_decodeQr, "field 'ivQR'", ImageView.class);
    ivQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.edtBrand = Utils.findRequiredViewAsType(source, R.id.edt_brand, "field 'edtBrand'", EditText.class);
    // iv_search gets a click binding only and sets no activity field, so unbind removes its
    // listener and nulls nothing on the target.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'doClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before any clearing, so a repeated call
    // reaches the null check and throws instead of clearing twice.
    TryWearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so activity code that runs after
    // unbind must not use them.
    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.title = null;
    target.cbPrice1 = null;
    target.cbPrice2 = null;
    target.cbPrice3 = null;
    target.cbPrice4 = null;
    target.cbPrice5 = null;
    target.cbPrice6 = null;
    target.edtExpectPrice = null;
    target.edtOtherReason = null;
    target.edtCustomerName = null;
    target.tvCustomerPhone = null;
    target.tvCustomerAssessment = null;
    target.btnSure = null;
    target.edtCode = null;
    target.cbCheck1 = null;
    target.cbCheck2 = null;
    target.cbCheck3 = null;
    target.cbCheck4 = null;
    target.cbCheck5 = null;
    target.cbCheck8 = null;
    target.cbCheck20 = null;
    target.group4 = null;
    target.cbCheck10 = null;
    target.cbCheck11 = null;
    target.tvGender = null;
    target.edtHandlerBy = null;
    target.tvCode = null;
    target.ivQR = null;
    target.edtBrand = null;

    // Removing listeners drops the anonymous listeners that capture target, so the views no longer
    // reference the activity through them.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    edtHandlerByView.setOnClickListener(null);
    edtHandlerByView = null;
    ivQrView.setOnClickListener(null);
    ivQrView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
