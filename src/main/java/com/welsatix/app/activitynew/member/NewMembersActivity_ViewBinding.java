/*
 * Binds the views of the new-member form into the fields of a NewMembersActivity and routes clicks
 * from the clickable rows, the save button, the month and date text views and the clear icon to
 * that activity's single onClick method. The constructor looks up each view by resource id under a
 * root view, casts it to its field's type and attaches a debouncing click listener where one is
 * wanted. It also keeps each clicked view in a private field. unbind must run exactly once, after
 * binding; it clears the activity's fields, detaches each stored listener and drops the stored
 * views.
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

public class NewMembersActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set by the constructor and set to null by unbind, so null
   * here means the bindings were already cleared.
   */
  private NewMembersActivity target;

  /**
   * Each of these View fields holds a view that got a click listener, so unbind can detach that
   * listener later without another lookup; there is one per clickable view and no others.
   */
  private View llBackView;

  private View btnSaveView;

  private View llSexView;

  private View llLevelView;

  private View llOpenedEmployeesView;

  private View llReferrerView;

  private View llFollowStaffView;

  private View llMarriageView;

  private View llEducationView;

  private View llEngagementDateView;

  private View llMateBirthdayView;

  private View llMarriageDateView;

  private View llBirthdayView;

  private View tvMonthView;

  private View tvDateView;

  private View llCustomerGroupView;

  private View ivCleanView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set;
   * otherwise the first required lookup fails and throws.
   */
  @UiThread
  public NewMembersActivity_ViewBinding(NewMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMembersActivity_ViewBinding(final NewMembersActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into the activity field, stored for
    // unbind, then given a listener.
    View view;
    // ButterKnife's findRequiredView throws an IllegalStateException if the id is absent under
    // source; the quoted text names the field and method so that the error says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView checks the found view against LinearLayout and throws with the same kind of message
    // if it is another type, rather than failing later with a ClassCastException.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The uncast View is kept so unbind can remove the listener even after the activity's own
    // field has been cleared.
    llBackView = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind removes it. DebouncingOnClickListener ignores a click that arrives while an earlier
    // click is still pending reset, which guards against double taps on actions such as save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The save button shares the same onClick as the back row; the activity has to tell them apart
    // by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that only show or take text get no listener, so lookup and cast happen in one call and
    // no View is kept for unbind.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // The sex row is clickable, while tvSex above it only shows the chosen value; the same row and
    // text pairing repeats for level, staff, referrer, marriage, education and the date fields
    // below.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'llLevel' and method 'onClick'");
    target.llLevel = Utils.castView(view, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    llLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // etCard and the other EditText fields are read straight from the activity's fields; none of
    // them has a listener bound here.
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.tvOpenedEmployees = Utils.findRequiredViewAsType(source, R.id.tv_opened_employees, "field 'tvOpenedEmployees'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_opened_employees, "field 'llOpenedEmployees' and method 'onClick'");
    target.llOpenedEmployees = Utils.castView(view, R.id.ll_opened_employees, "field 'llOpenedEmployees'", LinearLayout.class);
    llOpenedEmployeesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvReferrer = Utils.findRequiredViewAsType(source, R.id.tv_referrer, "field 'tvReferrer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_referrer, "field 'llReferrer' and method 'onClick'");
    target.llReferrer = Utils.castView(view, R.id.ll_referrer, "field 'llReferrer'", LinearLayout.class);
    llReferrerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvFollowStaff = Utils.findRequiredViewAsType(source, R.id.tv_follow_staff, "field 'tvFollowStaff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow_staff, "field 'llFollowStaff' and method 'onClick'");
    target.llFollowStaff = Utils.castView(view, R.id.ll_follow_staff, "field 'llFollowStaff'", LinearLayout.class);
    llFollowStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_marriage, "field 'llMarriage' and method 'onClick'");
    target.llMarriage = Utils.castView(view, R.id.ll_marriage, "field 'llMarriage'", LinearLayout.class);
    llMarriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_education, "field 'llEducation' and method 'onClick'");
    target.llEducation = Utils.castView(view, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    llEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // etJob is a plain text input, unlike the date rows around it, which are clickable rows that
    // need the onClick handler to set their text views.
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.tvEngagementDate = Utils.findRequiredViewAsType(source, R.id.tv_engagement_date, "field 'tvEngagementDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_engagement_date, "field 'llEngagementDate' and method 'onClick'");
    target.llEngagementDate = Utils.castView(view, R.id.ll_engagement_date, "field 'llEngagementDate'", LinearLayout.class);
    llEngagementDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMateBirthday = Utils.findRequiredViewAsType(source, R.id.tv_mate_birthday, "field 'tvMateBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mate_birthday, "field 'llMateBirthday' and method 'onClick'");
    target.llMateBirthday = Utils.castView(view, R.id.ll_mate_birthday, "field 'llMateBirthday'", LinearLayout.class);
    llMateBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMarriageDate = Utils.findRequiredViewAsType(source, R.id.tv_marriage_date, "field 'tvMarriageDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_marriage_date, "field 'llMarriageDate' and method 'onClick'");
    target.llMarriageDate = Utils.castView(view, R.id.ll_marriage_date, "field 'llMarriageDate'", LinearLayout.class);
    llMarriageDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.etHobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'etHobby'", EditText.class);
    target.etHate = Utils.findRequiredViewAsType(source, R.id.et_hate, "field 'etHate'", EditText.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    // tvBirthday only displays; clicks go to llBirthday below, which follows the same
    // clickable-row steps as the rows above.
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClick'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etStandbyPhone = Utils.findRequiredViewAsType(source, R.id.et_standby_phone, "field 'etStandbyPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // etYear is typed text, while the month and date just after it are TextViews made clickable,
    // so those two are picked through onClick and not typed.
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    // Here the clickable view is the TextView itself rather than a surrounding LinearLayout, so
    // the stored view and the field refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvCustomerLabel only shows the group value; the clickable part is llCustomerGroup.
    target.tvCustomerLabel = Utils.findRequiredViewAsType(source, R.id.tv_customer_label, "field 'tvCustomerLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_group, "field 'llCustomerGroup' and method 'onClick'");
    target.llCustomerGroup = Utils.castView(view, R.id.ll_customer_group, "field 'llCustomerGroup'", LinearLayout.class);
    llCustomerGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etRingSize = Utils.findRequiredViewAsType(source, R.id.et_ring_size, "field 'etRingSize'", EditText.class);
    target.etBraceletSize = Utils.findRequiredViewAsType(source, R.id.et_bracelet_size, "field 'etBraceletSize'", EditText.class);
    // The clear icon is cast to ImageView; like every other clickable view it is routed to
    // target.onClick and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onClick'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Annotated CallSuper, so any override must call this method to keep the clearing and listener
   * removal.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still reach the
    // activity.
    NewMembersActivity target = this.target;
    // A second unbind call finds target already null and throws, so callers must unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so a repeated call is rejected even if a later step
    // fails.
    this.target = null;

    // Setting these to null leaves the activity with no references to its views; code that reads
    // any of these fields after unbind gets null.
    target.llBack = null;
    target.btnSave = null;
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

    // Removing each listener breaks the view to listener to activity chain that each anonymous
    // listener created; dropping the stored View then releases this binding's own reference.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    llOpenedEmployeesView.setOnClickListener(null);
    llOpenedEmployeesView = null;
    llReferrerView.setOnClickListener(null);
    llReferrerView = null;
    llFollowStaffView.setOnClickListener(null);
    llFollowStaffView = null;
    llMarriageView.setOnClickListener(null);
    llMarriageView = null;
    llEducationView.setOnClickListener(null);
    llEducationView = null;
    llEngagementDateView.setOnClickListener(null);
    llEngagementDateView = null;
    llMateBirthdayView.setOnClickListener(null);
    llMateBirthdayView = null;
    llMarriageDateView.setOnClickListener(null);
    llMarriageDateView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    llCustomerGroupView.setOnClickListener(null);
    llCustomerGroupView = null;
    // This is the last of the listener views, so after this step the binding holds neither the
    // activity nor any view.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
  }
}
