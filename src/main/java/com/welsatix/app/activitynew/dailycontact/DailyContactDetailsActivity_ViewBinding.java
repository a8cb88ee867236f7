/*
 * Wires the @BindView fields of DailyContactDetailsActivity and clears them again;
 * ButterKnife.bind in the activity's onCreate leads to this class. The constructor looks up every
 * id in the source view and assigns it to the matching field. unbind sets every field back to null
 * and forgets the activity, and a second call is rejected. Any field added or removed in the
 * activity needs a matching line in both the constructor and unbind.
 */
package com.welsatix.app.activitynew.dailycontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class DailyContactDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is null once unbind has run, which is how a repeated unbind is detected.
   */
  private DailyContactDetailsActivity target;

  @UiThread
  public DailyContactDetailsActivity_ViewBinding(DailyContactDetailsActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyContactDetailsActivity_ViewBinding(DailyContactDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class, and
    // the quoted field name appears in that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvOpenedEmployees = Utils.findRequiredViewAsType(source, R.id.tv_opened_employees, "field 'tvOpenedEmployees'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvMarks = Utils.findRequiredViewAsType(source, R.id.tv_marks, "field 'tvMarks'", TextView.class);
    target.tlDetails = Utils.findRequiredViewAsType(source, R.id.tl_details, "field 'tlDetails'", TabLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvCustomerCode = Utils.findRequiredViewAsType(source, R.id.tv_customer_code, "field 'tvCustomerCode'", TextView.class);
    target.btnAddVip = Utils.findRequiredViewAsType(source, R.id.btn_add_vip, "field 'btnAddVip'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyContactDetailsActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even if a later step failed, unbind would not
    // run again on the same activity.
    this.target = null;

    target.llBack = null;
    target.tvFirst = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvType = null;
    target.tvRegister = null;
    target.tvLevel = null;
    target.tvOpenedEmployees = null;
    target.tvCardNo = null;
    target.tvMarks = null;
    target.tlDetails = null;
    target.flContent = null;
    target.tvTimes = null;
    target.tvCustomerCode = null;
    target.btnAddVip = null;
  }
}
