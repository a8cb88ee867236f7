/*
 * Wires the views of a member-entry screen into fields of an AddMemberActivity and sends taps on
 * nine of them to that activity's single onClick method. The constructor looks up each required id
 * in the source view, casts it, and stores it on the activity. For each clickable view it also
 * keeps a private copy and attaches a debouncing listener. unbind reverses this: it clears every
 * field on the activity, then detaches each listener through the private copies, and may run only
 * once per binding.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class AddMemberActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddMemberActivity target;

  /**
   * Private copies of the clickable views, kept so unbind can still reach them and remove their
   * listeners after the matching activity fields are nulled.
   */
  private View btnOkClickView;
  private View llSexClickView;
  private View llBirthClickView;
  private View llBackClickView;
  private View llCustTypeClickView;
  private View llEmployeeClickView;
  private View tvMonthClickView;
  private View tvDateClickView;
  private View llMarriageDateClickView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set; otherwise
   * each required lookup fails and throws.
   */
  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, throws
   * IllegalStateException naming the field, so the layout must contain all eighteen ids with
   * matching view types.
   */
  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast for the field
    // and held for the listener.
    View view;
    target.etAddName = Utils.findRequiredViewAsType(source, R.id.et_add_name, "field 'etAddName'", EditText.class);
    target.etAddPhone = Utils.findRequiredViewAsType(source, R.id.et_add_phone, "field 'etAddPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClickView = view;
    // The debouncing listener drops further taps, on this or any other debounced view, until a
    // re-enable posted to the main thread has run, so a fast double tap on OK reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same onClick, so the activity must tell the views apart by
        // the view passed in, for example by its id.
        target.onClick(v);
      }
    });
    target.tvAddSex = Utils.findRequiredViewAsType(source, R.id.tv_add_sex, "field 'tvAddSex'", TextView.class);
    target.tvAddBirth = Utils.findRequiredViewAsType(source, R.id.tv_add_birth, "field 'tvAddBirth'", TextView.class);
    // From here the same steps repeat for each clickable view: cast it into the activity field,
    // keep the private copy, and attach a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth, "field 'llBirth' and method 'onClick'");
    target.llBirth = Utils.castView(view, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
    llBirthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etMemberCard = Utils.findRequiredViewAsType(source, R.id.et_member_card, "field 'etMemberCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_cust_type, "field 'llCustType' and method 'onClick'");
    target.llCustType = Utils.castView(view, R.id.ll_cust_type, "field 'llCustType'", LinearLayout.class);
    llCustTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCustType = Utils.findRequiredViewAsType(source, R.id.tv_cust_type, "field 'tvCustType'", TextView.class);
    target.tvOpenEmployee = Utils.findRequiredViewAsType(source, R.id.tv_open_employee, "field 'tvOpenEmployee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_employee, "field 'llEmployee' and method 'onClick'");
    target.llEmployee = Utils.castView(view, R.id.ll_employee, "field 'llEmployee'", LinearLayout.class);
    llEmployeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMarriageDate = Utils.findRequiredViewAsType(source, R.id.tv_marriage_date, "field 'tvMarriageDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_marriage_date, "field 'llMarriageDate' and method 'onClick'");
    target.llMarriageDate = Utils.castView(view, R.id.ll_marriage_date, "field 'llMarriageDate'", LinearLayout.class);
    llMarriageDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees null and throws before touching views.
    this.target = null;

    // Releases the eighteen view references held by the activity, so they no longer point into the
    // old layout.
    target.etAddName = null;
    target.etAddPhone = null;
    target.btnOk = null;
    target.tvAddSex = null;
    target.tvAddBirth = null;
    target.llSex = null;
    target.llBirth = null;
    target.llBack = null;
    target.etMemberCard = null;
    target.llCustType = null;
    target.tvCustType = null;
    target.tvOpenEmployee = null;
    target.llEmployee = null;
    target.etYear = null;
    target.tvMonth = null;
    target.tvDate = null;
    target.tvMarriageDate = null;
    target.llMarriageDate = null;

    // Listeners are removed through the private copies because the activity fields above are
    // already null; removing each listener also drops its captured reference to the activity.
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    llSexClickView.setOnClickListener(null);
    llSexClickView = null;
    llBirthClickView.setOnClickListener(null);
    llBirthClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    llCustTypeClickView.setOnClickListener(null);
    llCustTypeClickView = null;
    llEmployeeClickView.setOnClickListener(null);
    llEmployeeClickView = null;
    tvMonthClickView.setOnClickListener(null);
    tvMonthClickView = null;
    tvDateClickView.setOnClickListener(null);
    tvDateClickView = null;
    // This is the last clickable view; after this the binding holds no reference to the activity
    // or its views.
    llMarriageDateClickView.setOnClickListener(null);
    llMarriageDateClickView = null;
  }
}
