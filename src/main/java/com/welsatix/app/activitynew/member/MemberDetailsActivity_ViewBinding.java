/*
 * Attaches MemberDetailsActivity's tabs, content frame and member-info views to the activity's
 * fields and sends taps on the back row, the alter row and the add-VIP button to its onClick.
 * unbind releases the fields and the listeners. Building the binding needs the layout already set,
 * since lookups start at the decor view, and unbind may run only once.
 */
package com.welsatix.app.activitynew.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.design.widget.TabLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binds the views of MemberDetailsActivity (written in the form butterknife 8.8.1 generates). */
public class MemberDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here makes a second unbind throw.
   */
  private MemberDetailsActivity target;

  /**
   * These three view fields exist so unbind can detach the click listeners after the activity's
   * own fields are nulled.
   */
  private View viewLlBack;

  private View viewLlAlter;

  private View viewBtnAddVip;

  @UiThread
  public MemberDetailsActivity_ViewBinding(MemberDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDetailsActivity_ViewBinding(final MemberDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if ll_back is absent, so a layout change
    // that drops an id fails when binding, not later.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener drops a tap that arrives before its posted re-enable runs, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alter, "field 'llAlter' and method 'onClick'");
    target.llAlter = Utils.castView(view, R.id.ll_alter, "field 'llAlter'", LinearLayout.class);
    viewLlAlter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields from here through llRevisit are bound without a listener.
    target.tlDetails = Utils.findRequiredViewAsType(source, R.id.tl_details, "field 'tlDetails'", TabLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvMarks = Utils.findRequiredViewAsType(source, R.id.tv_marks, "field 'tvMarks'", TextView.class);
    target.tvOpenedEmployees = Utils.findRequiredViewAsType(source, R.id.tv_opened_employees, "field 'tvOpenedEmployees'", TextView.class);
    target.tvCustomerCode = Utils.findRequiredViewAsType(source, R.id.tv_customer_code, "field 'tvCustomerCode'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'tvLocationDesc'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.llRevisit = Utils.findRequiredViewAsType(source, R.id.ll_revisit, "field 'llRevisit'", LinearLayout.class);
    // The add-VIP button is the third clickable view, and onClick tells it apart by its id.
    view = Utils.findRequiredView(source, R.id.btn_add_vip, "field 'btnAddVip' and method 'onClick'");
    target.btnAddVip = Utils.castView(view, R.id.btn_add_vip, "field 'btnAddVip'", Button.class);
    viewBtnAddVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailsActivity target = this.target;
    // Copying target to a local and nulling the field first makes any second call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from referencing views of its torn-down layout.
    target.llBack = null;
    target.llAlter = null;
    target.tlDetails = null;
    target.flContent = null;
    target.tvFirst = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvLevel = null;
    target.tvCardNo = null;
    target.tvMarks = null;
    target.tvOpenedEmployees = null;
    target.tvCustomerCode = null;
    target.tvType = null;
    target.tvLocationDesc = null;
    target.tvRegister = null;
    target.llRevisit = null;
    target.btnAddVip = null;

    // Each listener captures target, so clearing them lets the views drop their reference to the
    // activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlAlter.setOnClickListener(null);
    viewLlAlter = null;
    viewBtnAddVip.setOnClickListener(null);
    viewBtnAddVip = null;
  }
}
