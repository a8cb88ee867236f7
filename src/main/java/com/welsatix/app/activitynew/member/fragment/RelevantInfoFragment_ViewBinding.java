/*
 * Connects a RelevantInfoFragment to its inflated layout. The constructor finds each required view
 * in source by id, casts it to TextView or LinearLayout, and stores it in the matching field of
 * the target. It also gives ll_customer_group a debounced click listener that forwards to
 * target.onClick. unbind undoes all of this: it nulls every bound field and detaches that
 * listener, so the fragment keeps no view references. The constructor needs the layout to exist
 * already, and unbind works once per binding; a second call throws IllegalStateException.
 */
package com.welsatix.app.activitynew.member.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class RelevantInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RelevantInfoFragment target;

  /**
   * Keeps the ll_customer_group view that received the click listener, so unbind can still reach
   * that view after target.llCustomerGroup has been nulled.
   */
  private View view2131297204;

  @UiThread
  public RelevantInfoFragment_ViewBinding(final RelevantInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws, naming the quoted field, if the id is absent from source
    // or the view has another type. A layout edit that drops or retypes one of these views
    // therefore fails here rather than later inside the fragment.
    target.tvReferrer = Utils.findRequiredViewAsType(source, R.id.tv_referrer, "field 'tvReferrer'", TextView.class);
    target.tvFollowStaff = Utils.findRequiredViewAsType(source, R.id.tv_follow_staff, "field 'tvFollowStaff'", TextView.class);
    target.tvCustomerLabel = Utils.findRequiredViewAsType(source, R.id.tv_customer_label, "field 'tvCustomerLabel'", TextView.class);
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvEngagementDate = Utils.findRequiredViewAsType(source, R.id.tv_engagement_date, "field 'tvEngagementDate'", TextView.class);
    target.llEngagementDate = Utils.findRequiredViewAsType(source, R.id.ll_engagement_date, "field 'llEngagementDate'", LinearLayout.class);
    target.tvMateBirthday = Utils.findRequiredViewAsType(source, R.id.tv_mate_birthday, "field 'tvMateBirthday'", TextView.class);
    target.llMateBirthday = Utils.findRequiredViewAsType(source, R.id.ll_mate_birthday, "field 'llMateBirthday'", LinearLayout.class);
    target.tvMarriageDate = Utils.findRequiredViewAsType(source, R.id.tv_marriage_date, "field 'tvMarriageDate'", TextView.class);
    target.llMarriageDate = Utils.findRequiredViewAsType(source, R.id.ll_marriage_date, "field 'llMarriageDate'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    target.tvHate = Utils.findRequiredViewAsType(source, R.id.tv_hate, "field 'tvHate'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.llBirthdate = Utils.findRequiredViewAsType(source, R.id.ll_birthdate, "field 'llBirthdate'", LinearLayout.class);
    target.tvLunarBirthday = Utils.findRequiredViewAsType(source, R.id.tv_lunar_birthday, "field 'tvLunarBirthday'", TextView.class);
    target.llLunarBirthday = Utils.findRequiredViewAsType(source, R.id.ll_lunar_birthday, "field 'llLunarBirthday'", LinearLayout.class);
    target.tvStandbyPhone = Utils.findRequiredViewAsType(source, R.id.tv_standby_phone, "field 'tvStandbyPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The clickable view is first fetched as a plain View and then cast, because the same
    // reference is also kept for the listener. The description names both the field and onClick so
    // a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.ll_customer_group, "field 'llCustomerGroup' and method 'onClick'");
    target.llCustomerGroup = Utils.castView(view, R.id.ll_customer_group, "field 'llCustomerGroup'", LinearLayout.class);
    view2131297204 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so rapid taps reach onClick once. The clicked view is passed on so onClick can
    // tell which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRingSize = Utils.findRequiredViewAsType(source, R.id.tv_ring_size, "field 'tvRingSize'", TextView.class);
    target.tvBraceletSize = Utils.findRequiredViewAsType(source, R.id.tv_bracelet_size, "field 'tvBraceletSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any view is nulled. A second unbind then
    // finds null and throws instead of touching the fragment again.
    RelevantInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReferrer = null;
    target.tvFollowStaff = null;
    target.tvCustomerLabel = null;
    target.tvMarriage = null;
    target.tvEducation = null;
    target.tvJob = null;
    target.tvEngagementDate = null;
    target.llEngagementDate = null;
    target.tvMateBirthday = null;
    target.llMateBirthday = null;
    target.tvMarriageDate = null;
    target.llMarriageDate = null;
    target.tvComment = null;
    target.tvHobby = null;
    target.tvHate = null;
    target.tvEvaluate = null;
    target.tvIdNumber = null;
    target.tvBirthday = null;
    target.llBirthdate = null;
    target.tvLunarBirthday = null;
    target.llLunarBirthday = null;
    target.tvStandbyPhone = null;
    target.tvEmail = null;
    target.tvWx = null;
    target.tvQq = null;
    target.tvAddress = null;
    target.tvRemark = null;
    target.llCustomerGroup = null;
    target.tvRingSize = null;
    target.tvBraceletSize = null;

    // The listener is removed through the stored view because target.llCustomerGroup was already
    // nulled above.
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
  }
}
