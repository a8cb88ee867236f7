/*
 * Binds MemberEntryActivity's views and click handlers. The constructor looks up each view by id
 * in a root view, checks its type, and assigns it to a field of the activity. Eighteen of those
 * views also get a DebouncingOnClickListener that forwards to the activity's single doOnClick, and
 * they are kept in this class's View fields. unbind later clears all thirty-six activity fields
 * and removes those eighteen listeners. Call order is fixed: bind only after the content view
 * exists, and unbind only once, because a second call throws.
 */
package com.welsatix.app.activity.memberManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class MemberEntryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null value is the guard
   * against unbinding twice.
   */
  private MemberEntryActivity target;

  /**
   * Like the fields below it, this keeps a clickable view only so that unbind can later remove its
   * listener. Views bound without a listener get no field here.
   */
  private View llBackView;
  private View tvOkView;
  private View tvMemberTypeView;
  private View tvGenderView;
  private View tvCustomerBirthdayView;
  private View tvCustomerLunarbirthdayView;
  private View tvBirthAddressView;
  private View edtCustomerNumView;
  private View tvCustomerTagView;
  private View tvOpenemployeeView;
  private View tvMaritalStatusView;
  private View tvEducationView;
  private View tvMarrydateView;
  private View tvEngagementdayView;
  private View tvSpousebirthView;
  private View tvRefPersonIDView;
  private View tvFollowemployeeView;
  private View tvBuyHistoryView;

  /**
   * Uses the window's decor view as the lookup root. The activity must therefore have called
   * setContentView before this runs, or the required lookups fail.
   */
  @UiThread
  public MemberEntryActivity_ViewBinding(MemberEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberEntryActivity_ViewBinding(final MemberEntryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doOnClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a click that arrives while an earlier click's re-enable is
    // still pending. It calls doClick only for accepted clicks, and every handler here forwards to
    // doOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step. With no listener attached, no View
    // field is needed for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doOnClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    // Bound as an EditText yet handled as a click target. Because all listeners call the same
    // doOnClick, that method has to tell the views apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_member_type, "field 'tvMemberType' and method 'doOnClick'");
    target.tvMemberType = Utils.castView(view, R.id.tv_member_type, "field 'tvMemberType'", EditText.class);
    tvMemberTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // Plain text input with no click handler.
    target.edtCustomerName = Utils.findRequiredViewAsType(source, R.id.edt_customer_name, "field 'edtCustomerName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'doOnClick'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", EditText.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // The date-related views here and below are each wired the same way as the member-type field,
    // with a debounced click into doOnClick.
    view = Utils.findRequiredView(source, R.id.tv_customer_birthday, "field 'tvCustomerBirthday' and method 'doOnClick'");
    target.tvCustomerBirthday = Utils.castView(view, R.id.tv_customer_birthday, "field 'tvCustomerBirthday'", EditText.class);
    tvCustomerBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_lunarbirthday, "field 'tvCustomerLunarbirthday' and method 'doOnClick'");
    target.tvCustomerLunarbirthday = Utils.castView(view, R.id.tv_customer_lunarbirthday, "field 'tvCustomerLunarbirthday'", EditText.class);
    tvCustomerLunarbirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // The activity field is named tvtBirthAddress while this class's holder is tvBirthAddressView.
    // A rename must keep both the field name and the description string in step.
    view = Utils.findRequiredView(source, R.id.tv_birth_address, "field 'tvtBirthAddress' and method 'doOnClick'");
    target.tvtBirthAddress = Utils.castView(view, R.id.tv_birth_address, "field 'tvtBirthAddress'", EditText.class);
    tvBirthAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // Eight plain inputs are bound in a row here, from the ID card through the remark, each with a
    // type check but no listener.
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'edtIdCard'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPhone1 = Utils.findRequiredViewAsType(source, R.id.edt_phone1, "field 'edtPhone1'", EditText.class);
    target.edtQq = Utils.findRequiredViewAsType(source, R.id.edt_qq, "field 'edtQq'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.edtWxnum = Utils.findRequiredViewAsType(source, R.id.edt_wxnum, "field 'edtWxnum'", EditText.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    // A field prefixed as an input but still routed through doOnClick, like the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.edt_customer_num, "field 'edtCustomerNum' and method 'doOnClick'");
    target.edtCustomerNum = Utils.castView(view, R.id.edt_customer_num, "field 'edtCustomerNum'", EditText.class);
    edtCustomerNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_tag, "field 'tvCustomerTag' and method 'doOnClick'");
    // Cast to TextView rather than EditText, so the activity field must be declared with a
    // compatible type.
    target.tvCustomerTag = Utils.castView(view, R.id.tv_customer_tag, "field 'tvCustomerTag'", TextView.class);
    tvCustomerTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_openemployee, "field 'tvOpenemployee' and method 'doOnClick'");
    target.tvOpenemployee = Utils.castView(view, R.id.tv_openemployee, "field 'tvOpenemployee'", EditText.class);
    tvOpenemployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marital_status, "field 'tvMaritalStatus' and method 'doOnClick'");
    target.tvMaritalStatus = Utils.castView(view, R.id.tv_marital_status, "field 'tvMaritalStatus'", EditText.class);
    tvMaritalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'tvEducation' and method 'doOnClick'");
    target.tvEducation = Utils.castView(view, R.id.tv_education, "field 'tvEducation'", EditText.class);
    tvEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // Bound with no listener, unlike the neighbouring clickable fields.
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_marrydate, "field 'tvMarrydate' and method 'doOnClick'");
    target.tvMarrydate = Utils.castView(view, R.id.tv_marrydate, "field 'tvMarrydate'", TextView.class);
    tvMarrydateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_engagementday, "field 'tvEngagementday' and method 'doOnClick'");
    target.tvEngagementday = Utils.castView(view, R.id.tv_engagementday, "field 'tvEngagementday'", TextView.class);
    tvEngagementdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spousebirth, "field 'tvSpousebirth' and method 'doOnClick'");
    target.tvSpousebirth = Utils.castView(view, R.id.tv_spousebirth, "field 'tvSpousebirth'", TextView.class);
    tvSpousebirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // Four more plain inputs follow with no click handling.
    target.edtNature = Utils.findRequiredViewAsType(source, R.id.edt_nature, "field 'edtNature'", EditText.class);
    target.edtHate = Utils.findRequiredViewAsType(source, R.id.edt_hate, "field 'edtHate'", EditText.class);
    target.edtBuyingpower = Utils.findRequiredViewAsType(source, R.id.edt_buyingpower, "field 'edtBuyingpower'", EditText.class);
    target.edtSupervisorremark = Utils.findRequiredViewAsType(source, R.id.edt_supervisorremark, "field 'edtSupervisorremark'", EditText.class);
    // The referrer field is clickable and is held for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_ref_personID, "field 'tvRefPersonID' and method 'doOnClick'");
    target.tvRefPersonID = Utils.castView(view, R.id.tv_ref_personID, "field 'tvRefPersonID'", EditText.class);
    tvRefPersonIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_followemployee, "field 'tvFollowemployee' and method 'doOnClick'");
    target.tvFollowemployee = Utils.castView(view, R.id.tv_followemployee, "field 'tvFollowemployee'", EditText.class);
    tvFollowemployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // A plain input placed between two clickable views.
    target.edtNVIPNo = Utils.findRequiredViewAsType(source, R.id.edt_nVIPNo, "field 'edtNVIPNo'", EditText.class);
    // Clicking the purchase-history view also goes through doOnClick.
    view = Utils.findRequiredView(source, R.id.tv_buy_history, "field 'tvBuyHistory' and method 'doOnClick'");
    target.tvBuyHistory = Utils.castView(view, R.id.tv_buy_history, "field 'tvBuyHistory'", TextView.class);
    tvBuyHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // The last binding. If any earlier required lookup throws, this is never reached and the
    // target is left partly bound.
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before doing any work. A second unbind
    // then fails right away with IllegalStateException instead of touching views again.
    MemberEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 36 activity fields set in the constructor, including the 18 bound without
    // listeners, so the activity stops referencing its views after unbind.
    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.title = null;
    target.tvMemberType = null;
    target.edtCustomerName = null;
    target.tvGender = null;
    target.tvCustomerBirthday = null;
    target.tvCustomerLunarbirthday = null;
    target.tvtBirthAddress = null;
    target.edtIdCard = null;
    target.edtPhone = null;
    target.edtPhone1 = null;
    target.edtQq = null;
    target.edtEmail = null;
    target.edtAddress = null;
    target.edtWxnum = null;
    target.edtRemark = null;
    target.edtCustomerNum = null;
    target.tvCustomerTag = null;
    target.tvOpenemployee = null;
    target.tvMaritalStatus = null;
    target.tvEducation = null;
    target.tvJob = null;
    target.tvMarrydate = null;
    target.tvEngagementday = null;
    target.tvSpousebirth = null;
    target.edtNature = null;
    target.edtHate = null;
    target.edtBuyingpower = null;
    target.edtSupervisorremark = null;
    target.tvRefPersonID = null;
    target.tvFollowemployee = null;
    target.edtNVIPNo = null;
    target.tvBuyHistory = null;
    target.tvIntegral = null;

    // Removes the 18 listeners, each of which captures target, and then drops this class's
    // references to those views. Each view is cleared right after its listener is removed, so
    // every holder is read exactly once.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvMemberTypeView.setOnClickListener(null);
    tvMemberTypeView = null;
    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    tvCustomerBirthdayView.setOnClickListener(null);
    tvCustomerBirthdayView = null;
    tvCustomerLunarbirthdayView.setOnClickListener(null);
    tvCustomerLunarbirthdayView = null;
    tvBirthAddressView.setOnClickListener(null);
    tvBirthAddressView = null;
    edtCustomerNumView.setOnClickListener(null);
    edtCustomerNumView = null;
    tvCustomerTagView.setOnClickListener(null);
    tvCustomerTagView = null;
    tvOpenemployeeView.setOnClickListener(null);
    tvOpenemployeeView = null;
    tvMaritalStatusView.setOnClickListener(null);
    tvMaritalStatusView = null;
    tvEducationView.setOnClickListener(null);
    tvEducationView = null;
    tvMarrydateView.setOnClickListener(null);
    tvMarrydateView = null;
    tvEngagementdayView.setOnClickListener(null);
    tvEngagementdayView = null;
    tvSpousebirthView.setOnClickListener(null);
    tvSpousebirthView = null;
    tvRefPersonIDView.setOnClickListener(null);
    tvRefPersonIDView = null;
    tvFollowemployeeView.setOnClickListener(null);
    tvFollowemployeeView = null;
    tvBuyHistoryView.setOnClickListener(null);
    tvBuyHistoryView = null;
  }
}
