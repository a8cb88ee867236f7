/*
 * Attaches PotentiaRegisterFragment's fields to the sixteen views of its layout and routes clicks
 * on three of them to its click method. The constructor resolves each id from source and stores
 * the view in the matching field. For the two clickable text fields and the submit button it also
 * keeps a reference and installs a debouncing listener. unbind clears the target, nulls all
 * sixteen fields and removes the three listeners, and throws if called again.
 */
package com.welsatix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class PotentiaRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a repeated unbind is detected.
   */
  private PotentiaRegisterFragment target;

  /**
   * Kept only so unbind can remove the three click listeners it installed.
   */
  private View edtAlterTimeClickable;
  private View edtCodesClickable;
  private View btnSubmitClickable;

  @UiThread
  public PotentiaRegisterFragment_ViewBinding(final PotentiaRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.edtSearchCus = Utils.findRequiredViewAsType(source, R.id.edt_search_cus, "field 'edtSearchCus'", EditText.class);
    target.edtCusName = Utils.findRequiredViewAsType(source, R.id.edt_cus_name, "field 'edtCusName'", EditText.class);
    target.edtCusPhone = Utils.findRequiredViewAsType(source, R.id.edt_cus_phone, "field 'edtCusPhone'", EditText.class);
    // This text field is both stored and made clickable, so taps on it go to click instead of only
    // opening the keyboard.
    view = Utils.findRequiredView(source, R.id.edt_alter_time, "field 'edtAlterTime' and method 'click'");
    target.edtAlterTime = Utils.castView(view, R.id.edt_alter_time, "field 'edtAlterTime'", EditText.class);
    edtAlterTimeClickable = view;
    // Shares the debouncing rule: a second click on any debounced view before the posted reset
    // runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound the same way as the time field: one lookup, a cast, then a listener on that same View.
    view = Utils.findRequiredView(source, R.id.edt_codes, "field 'edtCodes' and method 'click'");
    target.edtCodes = Utils.castView(view, R.id.edt_codes, "field 'edtCodes'", EditText.class);
    edtCodesClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining text fields are stored only; they have no click handler.
    target.edtBuyReason = Utils.findRequiredViewAsType(source, R.id.edt_buy_reason, "field 'edtBuyReason'", EditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    target.edtStyle = Utils.findRequiredViewAsType(source, R.id.edt_style, "field 'edtStyle'", EditText.class);
    target.edtGift = Utils.findRequiredViewAsType(source, R.id.edt_gift, "field 'edtGift'", EditText.class);
    target.edtServices = Utils.findRequiredViewAsType(source, R.id.edt_services, "field 'edtServices'", EditText.class);
    target.edtBrand = Utils.findRequiredViewAsType(source, R.id.edt_brand, "field 'edtBrand'", EditText.class);
    target.edtOthers = Utils.findRequiredViewAsType(source, R.id.edt_others, "field 'edtOthers'", EditText.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.edtFollowSituation = Utils.findRequiredViewAsType(source, R.id.edt_follow_situation, "field 'edtFollowSituation'", EditText.class);
    target.edtWeixin = Utils.findRequiredViewAsType(source, R.id.edt_weixin, "field 'edtWeixin'", EditText.class);
    // The submit button is the third view whose clicks go to the fragment's click method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PotentiaRegisterFragment target = this.target;
    // A second unbind throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views past its view lifecycle.
    target.edtSearchCus = null;
    target.edtCusName = null;
    target.edtCusPhone = null;
    target.edtAlterTime = null;
    target.edtCodes = null;
    target.edtBuyReason = null;
    target.edtPrice = null;
    target.edtStyle = null;
    target.edtGift = null;
    target.edtServices = null;
    target.edtBrand = null;
    target.edtOthers = null;
    target.edtRemark = null;
    target.edtFollowSituation = null;
    target.edtWeixin = null;
    target.btnSubmit = null;

    // Detaching the listeners drops their captured reference to the fragment.
    edtAlterTimeClickable.setOnClickListener(null);
    edtAlterTimeClickable = null;
    edtCodesClickable.setOnClickListener(null);
    edtCodesClickable = null;
    btnSubmitClickable.setOnClickListener(null);
    btnSubmitClickable = null;
  }
}
