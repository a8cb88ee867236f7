/*
 * Wires AddCustomerActivity's form. Each view is looked up by id in the given root and assigned to
 * the activity's matching field, and fifteen of them also get a click listener that forwards to
 * the single target.onClick. Text inputs are plain EditText fields. Choices such as sex, level,
 * birthday, marriage and staff are TextViews, and the LinearLayout rows around them take the
 * clicks. unbind runs once: it nulls every field the constructor set, then detaches each listener
 * through the private view copies.
 */
package com.welsatix.app.lovebank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binds the views of AddCustomerActivity (written in the form butterknife 8.8.1 generates). */
public class AddCustomerActivity_ViewBinding implements Unbinder {
  private AddCustomerActivity target;

  /**
   * Each private view field mirrors one clickable view. It exists only so unbind can still reach
   * that view after the matching activity field has been nulled.
   */
  private View viewLlBack;

  private View viewLlSex;

  private View viewLlLevel;

  private View viewLlBirthday;

  private View viewTvMonth;

  private View viewTvDate;

  private View viewLlFollowStaff;

  private View viewLlOpenedEmployees;

  private View viewLlReferrer;

  private View viewTvSave;

  private View viewLlMarriage;

  private View viewLlMarriageDate;

  private View viewLlEngagementDate;

  private View viewLlMateBirthday;

  private View viewLlEducation;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window.
   */
  @UiThread
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call it. Any required view that is missing or
   * of the wrong type throws, and binding stops at that point.
   */
  @UiThread
  public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. It holds the untyped view before that view is cast
    // and stored.
    View view;
    // The description names both the field and the method, so an error message says what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView checks the type after the lookup; a wrong type fails with a message naming the
    // field.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // All fifteen listeners share target.onClick, which has to tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler are looked up and cast in one step by findRequiredViewAsType.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // tvSex only shows the choice. Clicks for sex land on its row ll_sex, which is bound further
    // down.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.etCustomerLabel = Utils.findRequiredViewAsType(source, R.id.et_customer_label, "field 'etCustomerLabel'", EditText.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    // Month and date are clickable TextViews themselves, unlike the other choices, whose
    // LinearLayout rows take the clicks. The year beside them is a plain EditText.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    // Through debouncing, a quick double tap on month or date leads to only one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etStandbyPhone = Utils.findRequiredViewAsType(source, R.id.et_standby_phone, "field 'etStandbyPhone'", EditText.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    // tvFollowStaff, tvOpenedEmployees and tvReferrer only display values here. Their rows become
    // clickable after the marriage and education rows are bound.
    target.tvFollowStaff = Utils.findRequiredViewAsType(source, R.id.tv_follow_staff, "field 'tvFollowStaff'", TextView.class);
    target.tvOpenedEmployees = Utils.findRequiredViewAsType(source, R.id.tv_opened_employees, "field 'tvOpenedEmployees'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvReferrer = Utils.findRequiredViewAsType(source, R.id.tv_referrer, "field 'tvReferrer'", TextView.class);
    // From here the marriage, marriage date, engagement date, mate birthday and education rows are
    // bound with clicks. Their texts, such as tvMarriage, are bound after ll_birthday.
    view = Utils.findRequiredView(source, R.id.ll_marriage, "field 'llMarriage' and method 'onClick'");
    target.llMarriage = Utils.castView(view, R.id.ll_marriage, "field 'llMarriage'", LinearLayout.class);
    viewLlMarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marriage_date, "field 'llMarriageDate' and method 'onClick'");
    target.llMarriageDate = Utils.castView(view, R.id.ll_marriage_date, "field 'llMarriageDate'", LinearLayout.class);
    viewLlMarriageDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_engagement_date, "field 'llEngagementDate' and method 'onClick'");
    target.llEngagementDate = Utils.castView(view, R.id.ll_engagement_date, "field 'llEngagementDate'", LinearLayout.class);
    viewLlEngagementDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mate_birthday, "field 'llMateBirthday' and method 'onClick'");
    target.llMateBirthday = Utils.castView(view, R.id.ll_mate_birthday, "field 'llMateBirthday'", LinearLayout.class);
    viewLlMateBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_education, "field 'llEducation' and method 'onClick'");
    target.llEducation = Utils.castView(view, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    viewLlEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.etHobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'etHobby'", EditText.class);
    target.etHate = Utils.findRequiredViewAsType(source, R.id.et_hate, "field 'etHate'", EditText.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_follow_staff, "field 'llFollowStaff' and method 'onClick'");
    target.llFollowStaff = Utils.castView(view, R.id.ll_follow_staff, "field 'llFollowStaff'", LinearLayout.class);
    viewLlFollowStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_opened_employees, "field 'llOpenedEmployees' and method 'onClick'");
    target.llOpenedEmployees = Utils.castView(view, R.id.ll_opened_employees, "field 'llOpenedEmployees'", LinearLayout.class);
    viewLlOpenedEmployees = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_referrer, "field 'llReferrer' and method 'onClick'");
    target.llReferrer = Utils.castView(view, R.id.ll_referrer, "field 'llReferrer'", LinearLayout.class);
    viewLlReferrer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sex, level and birthday rows are bound late, after the staff rows. The order only
    // decides which missing view is reported first.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    viewLlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'llLevel' and method 'onClick'");
    target.llLevel = Utils.castView(view, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    viewLlLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClick'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    viewLlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are the display texts for the marriage-related rows bound above; they hold no
    // listener.
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    target.tvMarriageDate = Utils.findRequiredViewAsType(source, R.id.tv_marriage_date, "field 'tvMarriageDate'", TextView.class);
    target.tvEngagementDate = Utils.findRequiredViewAsType(source, R.id.tv_engagement_date, "field 'tvEngagementDate'", TextView.class);
    target.tvMateBirthday = Utils.findRequiredViewAsType(source, R.id.tv_mate_birthday, "field 'tvMateBirthday'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    // Save is bound last and, like the rest, hands its click to target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call it at most once. Afterwards every view field of the activity is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCustomerActivity target = this.target;
    // this.target is cleared first, so a second call fails here before anything is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields go back to null in the same order the constructor assigned them, covering each one it
    // set, so the activity no longer holds the views through them.
    target.llBack = null;
    target.etName = null;
    target.tvSex = null;
    target.etCustomerLabel = null;
    target.tvLevel = null;
    target.etIdNumber = null;
    target.tvBirthday = null;
    target.etYear = null;
    target.tvMonth = null;
    target.tvDate = null;
    target.etPhone = null;
    target.etStandbyPhone = null;
    target.etWx = null;
    target.etEmail = null;
    target.etQq = null;
    target.etAddress = null;
    target.etCard = null;
    target.tvFollowStaff = null;
    target.tvOpenedEmployees = null;
    target.etComment = null;
    target.etRemark = null;
    target.tvReferrer = null;
    target.llMarriage = null;
    target.llMarriageDate = null;
    target.llEngagementDate = null;
    target.llMateBirthday = null;
    target.llEducation = null;
    target.etJob = null;
    target.etHobby = null;
    target.etHate = null;
    target.etEvaluate = null;
    target.llFollowStaff = null;
    target.llOpenedEmployees = null;
    target.llReferrer = null;
    target.llSex = null;
    target.llLevel = null;
    target.llBirthday = null;
    target.tvMarriage = null;
    target.tvMarriageDate = null;
    target.tvEngagementDate = null;
    target.tvMateBirthday = null;
    target.tvEducation = null;
    target.tvSave = null;

    // Listeners are detached through the private copies because the activity fields were just
    // nulled. The order here follows the field declarations, not the binding order, and all
    // fifteen are covered.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlSex.setOnClickListener(null);
    viewLlSex = null;
    viewLlLevel.setOnClickListener(null);
    viewLlLevel = null;
    viewLlBirthday.setOnClickListener(null);
    viewLlBirthday = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewLlFollowStaff.setOnClickListener(null);
    viewLlFollowStaff = null;
    viewLlOpenedEmployees.setOnClickListener(null);
    viewLlOpenedEmployees = null;
    viewLlReferrer.setOnClickListener(null);
    viewLlReferrer = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlMarriage.setOnClickListener(null);
    viewLlMarriage = null;
    viewLlMarriageDate.setOnClickListener(null);
    viewLlMarriageDate = null;
    viewLlEngagementDate.setOnClickListener(null);
    viewLlEngagementDate = null;
    viewLlMateBirthday.setOnClickListener(null);
    viewLlMateBirthday = null;
    viewLlEducation.setOnClickListener(null);
    viewLlEducation = null;
  }
}
