/*
 * Connects the contact record screen's views to the activity's fields and clears them again. The
 * one-argument constructor searches from the window's decor view, so it only finds views after
 * setContentView has run. Each lookup is required: a missing id or a view of another type throws
 * an error naming the quoted field. unbind takes the target and nulls it before clearing the
 * fields, so a second call throws IllegalStateException instead of running twice.
 */
package com.welsatix.app.activitynew.customercontacttask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ContactRecordActivity_ViewBinding implements Unbinder {
  private ContactRecordActivity target;

  @UiThread
  public ContactRecordActivity_ViewBinding(ContactRecordActivity target) {
    // Delegates to the two-argument constructor with the window's root view as the search source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactRecordActivity_ViewBinding(ContactRecordActivity target, View source) {
    this.target = target;

    // Each assignment writes straight into the activity's package-visible fields, which is why
    // they cannot be private.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.tvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'tvLocationDesc'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.llWay = Utils.findRequiredViewAsType(source, R.id.ll_way, "field 'llWay'", LinearLayout.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactRecordActivity target = this.target;
    // A null target means unbind has already run; clearing the fields again is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once unbinding
    // happens.
    target.llBack = null;
    target.tvFirst = null;
    target.tvItemName = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvItemMember = null;
    target.tvLocationDesc = null;
    target.tvWay = null;
    target.llWay = null;
    target.rvPicture = null;
    target.tvRemark = null;
    target.tvTime = null;
    target.pbLoading = null;
  }
}
