/*
 * Connects the contact-entry screen's views to the activity's fields. The back button, the
 * contact-way row and the save button also get click listeners that forward to the activity's
 * onClick, so one method handles all three taps and tells them apart by view id. Those three views
 * are also kept in fields of this class so unbind can detach their listeners. Lookups start at the
 * window's decor view, must succeed, and throw with the quoted field name if an id is missing or
 * has the wrong type.
 */
package com.welsatix.app.activitynew.customercontacttask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class CustomerContactActivity_ViewBinding implements Unbinder {
  private CustomerContactActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these three views after the activity
   * fields are cleared.
   */
  private View llBackView;
  private View llWayView;
  private View btnSaveView;

  @UiThread
  public CustomerContactActivity_ViewBinding(CustomerContactActivity target) {
    // The decor view is only populated after setContentView, so this must be called after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerContactActivity_ViewBinding(final CustomerContactActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first and cast separately, because the same view is needed both as the
    // typed field and as the listener's host.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Debouncing collapses rapid repeated taps into one, so for example a double tap on save
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards the clicked view itself, letting the activity's onClick branch on its id.
        target.onClick(v);
      }
    });
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.tvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'tvLocationDesc'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_way, "field 'llWay' and method 'onClick'");
    target.llWay = Utils.castView(view, R.id.ll_way, "field 'llWay'", LinearLayout.class);
    llWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that need no click handling are bound directly by type.
    target.llMuBan = Utils.findRequiredViewAsType(source, R.id.ll_mu_ban, "field 'llMuBan'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerContactActivity target = this.target;
    // A null target means the bindings were already cleared; a second unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvFirst = null;
    target.tvItemName = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvItemMember = null;
    target.tvLocationDesc = null;
    target.tvWay = null;
    target.llWay = null;
    target.llMuBan = null;
    target.etRemark = null;
    target.rvPicture = null;
    target.btnSave = null;
    target.pbLoading = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it referenced after unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llWayView.setOnClickListener(null);
    llWayView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
