/*
 * Looks up each of UserInfoActivity's bound views by id under a root view, stores them in the
 * activity's fields, and gives four of them a listener that calls the activity's onClick. Those
 * four clickable views are also kept in this object, so unbind can still take their listeners off
 * after it nulls the activity's fields. The constructor must run after the activity's layout is
 * set, and unbind may run only once per binding.
 */
package com.welsatix.app.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds UserInfoActivity's views and routes clicks on the back row, the avatar, the signature row
 * and the delete button to target.onClick.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private UserInfoActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still reach them
   * to remove their listeners after those fields are nulled.
   */
  private View llBackView;

  private View ivHeadView;

  private View llUserDefineNameView;

  private View btnDelView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // missing from the layout; castView then fails if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_define_name, "field 'llUserDefineName' and method 'onClick'");
    target.llUserDefineName = Utils.castView(view, R.id.ll_user_define_name, "field 'llUserDefineName'", LinearLayout.class);
    llUserDefineNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserDefineName = Utils.findRequiredViewAsType(source, R.id.tv_user_define_name, "field 'tvUserDefineName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelView = view;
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
    UserInfoActivity target = this.target;
    // Calling unbind twice fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the activity object lives on.
    target.llBack = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.llUserDefineName = null;
    target.tvUserDefineName = null;
    target.tvSex = null;
    target.tvMobile = null;
    target.tvPosition = null;
    target.tvDepartment = null;
    target.tvLocation = null;
    target.btnDel = null;

    // Each anonymous listener holds the activity, so it is removed from its view before the view
    // reference is dropped.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    llUserDefineNameView.setOnClickListener(null);
    llUserDefineNameView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}
