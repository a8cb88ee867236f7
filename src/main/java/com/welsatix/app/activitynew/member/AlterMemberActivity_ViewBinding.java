/*
 * Connects the views of an AlterMemberActivity layout to fields on that activity and sends clicks
 * from many of them to the activity's single onClick method. The constructor finds each required
 * view under a root view, casts it to its widget type and stores it on the activity. Views that
 * take clicks are also kept in this object's own fields. unbind later clears the activity's
 * fields, removes those click listeners and releases the activity. The constructor must run first,
 * and unbind may run only once, because a second call throws.
 */
package com.welsatix.app.activitynew.member;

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

public class AlterMemberActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled by the constructor. unbind sets it to null, so a null here
   * means the bindings were already cleared.
   */
  private AlterMemberActivity target;

  /**
   * Each view field below holds one clickable view that the constructor gave a listener to. unbind
   * uses these references to remove the listeners later. Views that only fill an activity field
   * and take no clicks are not kept here.
   */
  private View view2131297153;

  private View view2131296419;

  private View view2131297402;

  private View view2131297276;

  private View view2131297334;

  private View view2131297370;

  private View view2131297247;

  private View view2131297289;

  private View view2131297227;

  private View view2131297232;

  private View view2131297292;

  private View view2131297290;

  private View view2131297159;

  private View view2131298567;

  private View view2131298265;

  private View view2131297204;

  private View view2131296957;

  @UiThread
  public AlterMemberActivity_ViewBinding(AlterMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterMemberActivity_ViewBinding(final AlterMemberActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view. It carries the found view from the lookup to
    // the cast, to its stored field and to setOnClickListener.
    View view;
    // For views that need both a field and a click handler, the raw View is looked up first and
    // then cast. This keeps the untyped reference, which is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which has to tell the views apart by
        // their ids.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_date, "field 'btnSaveDate' and method 'onClick'");
    target.btnSaveDate = Utils.castView(view, R.id.btn_save_date, "field 'btnSaveDate'", Button.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no View reference is kept
    // in this object for them.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'llLevel' and method 'onClick'");
    target.llLevel = Utils.castView(view, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.tvOpenedEmployees = Utils.findRequiredViewAsType(source, R.id.tv_opened_employees, "field 'tvOpenedEmployees'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_opened_employees, "field 'llOpenedEmployees' and method 'onClick'");
    target.llOpenedEmployees = Utils.castView(view, R.id.ll_opened_employees, "field 'llOpenedEmployees'", LinearLayout.class);
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReferrer = Utils.findRequiredViewAsType(source, R.id.tv_referrer, "field 'tvReferrer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_referrer, "field 'llReferrer' and method 'onClick'");
    target.llReferrer = Utils.castView(view, R.id.ll_referrer, "field 'llReferrer'", LinearLayout.class);
    view2131297370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFollowStaff = Utils.findRequiredViewAsType(source, R.id.tv_follow_staff, "field 'tvFollowStaff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow_staff, "field 'llFollowStaff' and method 'onClick'");
    target.llFollowStaff = Utils.castView(view, R.id.ll_follow_staff, "field 'llFollowStaff'", LinearLayout.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_marriage, "field 'llMarriage' and method 'onClick'");
    target.llMarriage = Utils.castView(view, R.id.ll_marriage, "field 'llMarriage'", LinearLayout.class);
    view2131297289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_education, "field 'llEducation' and method 'onClick'");
    target.llEducation = Utils.castView(view, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.tvEngagementDate = Utils.findRequiredViewAsType(source, R.id.tv_engagement_date, "field 'tvEngagementDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_engagement_date, "field 'llEngagementDate' and method 'onClick'");
    target.llEngagementDate = Utils.castView(view, R.id.ll_engagement_date, "field 'llEngagementDate'", LinearLayout.class);
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMateBirthday = Utils.findRequiredViewAsType(source, R.id.tv_mate_birthday, "field 'tvMateBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mate_birthday, "field 'llMateBirthday' and method 'onClick'");
    target.llMateBirthday = Utils.castView(view, R.id.ll_mate_birthday, "field 'llMateBirthday'", LinearLayout.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMarriageDate = Utils.findRequiredViewAsType(source, R.id.tv_marriage_date, "field 'tvMarriageDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_marriage_date, "field 'llMarriageDate' and method 'onClick'");
    target.llMarriageDate = Utils.castView(view, R.id.ll_marriage_date, "field 'llMarriageDate'", LinearLayout.class);
    view2131297290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.etHobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'etHobby'", EditText.class);
    target.etHate = Utils.findRequiredViewAsType(source, R.id.et_hate, "field 'etHate'", EditText.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClick'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etStandbyPhone = Utils.findRequiredViewAsType(source, R.id.et_standby_phone, "field 'etStandbyPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    // Here the month and date TextViews are themselves the clickable views, rather than an
    // enclosing LinearLayout row as with the other fields.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view2131298567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131298265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCustomerLabel = Utils.findRequiredViewAsType(source, R.id.tv_customer_label, "field 'tvCustomerLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_group, "field 'llCustomerGroup' and method 'onClick'");
    target.llCustomerGroup = Utils.castView(view, R.id.ll_customer_group, "field 'llCustomerGroup'", LinearLayout.class);
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRingSize = Utils.findRequiredViewAsType(source, R.id.et_ring_size, "field 'etRingSize'", EditText.class);
    target.etBraceletSize = Utils.findRequiredViewAsType(source, R.id.et_bracelet_size, "field 'etBraceletSize'", EditText.class);
    // ivClean is the one ImageView bound here. Its clicks go to the same onClick as every other
    // clickable view.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onClick'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity and its views. Any subclass that overrides this must call it through
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before the field is nulled. This lets the field clear
    // happen first and the activity's fields still be reset through the local afterwards.
    AlterMemberActivity target = this.target;
    // A second call finds target already null and throws, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once the screen no
    // longer uses them.
    target.llBack = null;
    target.btnSaveDate = null;
    target.etName = null;
    target.tvSex = null;
    target.llSex = null;
    target.etPhone = null;
    target.tvLevel = null;
    target.llLevel = null;
    target.etCard = null;
    target.tvOpenedEmployees = null;
    target.llOpenedEmployees = null;
    target.tvReferrer = null;
    target.llReferrer = null;
    target.tvFollowStaff = null;
    target.llFollowStaff = null;
    target.tvMarriage = null;
    target.llMarriage = null;
    target.tvEducation = null;
    target.llEducation = null;
    target.etJob = null;
    target.tvEngagementDate = null;
    target.llEngagementDate = null;
    target.tvMateBirthday = null;
    target.llMateBirthday = null;
    target.tvMarriageDate = null;
    target.llMarriageDate = null;
    target.etComment = null;
    target.etHobby = null;
    target.etHate = null;
    target.etEvaluate = null;
    target.etIdNumber = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.etStandbyPhone = null;
    target.etEmail = null;
    target.etWx = null;
    target.etQq = null;
    target.etAddress = null;
    target.etRemark = null;
    target.etYear = null;
    target.tvMonth = null;
    target.tvDate = null;
    target.tvCustomerLabel = null;
    target.llCustomerGroup = null;
    target.etRingSize = null;
    target.etBraceletSize = null;
    target.ivClean = null;

    // Each anonymous listener holds a reference to target. Removing the listeners and then
    // dropping the stored views stops the views from keeping the finished activity reachable.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297370.setOnClickListener(null);
    view2131297370 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131298567.setOnClickListener(null);
    view2131298567 = null;
    view2131298265.setOnClickListener(null);
    view2131298265 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
  }
}
