/*
 * Binds EditCustomeActivity's views and click handlers. The second constructor finds each required
 * view in source and stores it in the activity's field. For each of the four clickable views it
 * keeps a reference and sets a debouncing listener that forwards the click to click. unbind undoes
 * this by nulling the target, every bound field and every listener, and a second call throws
 * because target is already null.
 */
package com.welsatix.app.activity.tryOn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class EditCustomeActivity_ViewBinding implements Unbinder {
  private EditCustomeActivity target;

  private View editAlterTimeView;
  private View editCodesView;
  private View llBackView;
  private View btnSubmitView;

  @UiThread
  public EditCustomeActivity_ViewBinding(EditCustomeActivity target) {
    // With no source given, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCustomeActivity_ViewBinding(final EditCustomeActivity target, View source) {
    this.target = target;

    View view;
    target.edtCusName = Utils.findRequiredViewAsType(source, R.id.edt_cus_name, "field 'edtCusName'", EditText.class);
    target.edtCusPhone = Utils.findRequiredViewAsType(source, R.id.edt_cus_phone, "field 'edtCusPhone'", EditText.class);
    // This view is both a field and a click target, so it is found once as a plain view, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.edt_alter_time, "field 'edtAlterTime' and method 'click'");
    target.edtAlterTime = Utils.castView(view, R.id.edt_alter_time, "field 'edtAlterTime'", EditText.class);
    editAlterTimeView = view;
    // The debouncing listener drops rapid repeat taps before calling the activity's click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_codes, "field 'edtCodes' and method 'click'");
    target.edtCodes = Utils.castView(view, R.id.edt_codes, "field 'edtCodes'", EditText.class);
    editCodesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.edtBuyReason = Utils.findRequiredViewAsType(source, R.id.edt_buy_reason, "field 'edtBuyReason'", EditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    target.edtStyle = Utils.findRequiredViewAsType(source, R.id.edt_style, "field 'edtStyle'", EditText.class);
    target.edtGift = Utils.findRequiredViewAsType(source, R.id.edt_gift, "field 'edtGift'", EditText.class);
    target.edtServices = Utils.findRequiredViewAsType(source, R.id.edt_services, "field 'edtServices'", EditText.class);
    target.edtBrand = Utils.findRequiredViewAsType(source, R.id.edt_brand, "field 'edtBrand'", EditText.class);
    target.edtOthers = Utils.findRequiredViewAsType(source, R.id.edt_others, "field 'edtOthers'", EditText.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.edtFollowSituation = Utils.findRequiredViewAsType(source, R.id.edt_follow_situation, "field 'edtFollowSituation'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back and submit views have no field in the activity, so only the listener reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'click'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCustomeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvTitle = null;

    // Listeners are removed so the views stop holding a reference back to the activity.
    editAlterTimeView.setOnClickListener(null);
    editAlterTimeView = null;
    editCodesView.setOnClickListener(null);
    editCodesView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
