/*
 * Binds the activity's annotated view fields. The constructor finds each view by id under a source
 * view, casts it to the field's type and assigns it to the activity's non-private field.
 * ButterKnife's required lookup throws if a view is missing or has the wrong type. unbind clears
 * the stored target and every bound field, and a second call throws.
 */
package com.welsatix.app.activitynew.dailycontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class DailyContactDetailsV2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private DailyContactDetailsV2Activity target;

  @UiThread
  public DailyContactDetailsV2Activity_ViewBinding(DailyContactDetailsV2Activity target) {
    // Searches the window's decor view, so the activity's layout must be set first, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyContactDetailsV2Activity_ViewBinding(DailyContactDetailsV2Activity target,
      View source) {
    this.target = target;

    // The quoted field description is used only in the error message when a lookup fails.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyContactDetailsV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // After this, activity code that still reads these fields, such as a late network callback,
    // sees null.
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
  }
}
