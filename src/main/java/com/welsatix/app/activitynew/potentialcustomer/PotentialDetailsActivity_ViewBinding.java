/*
 * Connects PotentialDetailsActivity's annotated fields to views found under a root view, and
 * routes clicks on four of them to the activity's onClick. The one-argument constructor uses the
 * window's decor view as that root, and the two-argument one does the lookups. Each clickable view
 * is kept in a field so unbind can remove its listener. unbind clears every bound field and
 * listener, and a second call throws.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Holds the activity until unbind sets it to null, which marks the bindings as cleared.
 */
public class PotentialDetailsActivity_ViewBinding implements Unbinder {
  private PotentialDetailsActivity target;

  /**
   * This field and the next three keep the back, edit, barcode and status views so unbind can
   * detach their click listeners.
   */
  private View view2131297153;

  private View view2131297147;

  private View view2131298100;

  private View view2131297420;

  @UiThread
  public PotentialDetailsActivity_ViewBinding(PotentialDetailsActivity target) {
    // The decor view is used as the root, so every id must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PotentialDetailsActivity_ViewBinding(final PotentialDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, and castView throws
    // if the view is not of the expected type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // The debouncing listener drops a click that follows too closely after another, then forwards
    // the clicked view to target.onClick, whose id switch picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alter, "field 'llAlter' and method 'onClick'");
    target.llAlter = Utils.castView(view, R.id.ll_alter, "field 'llAlter'", LinearLayout.class);
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, with the same failure on a
    // missing id or a wrong type.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_barcode, "field 'tvBarcode' and method 'onClick'");
    target.tvBarcode = Utils.castView(view, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    view2131298100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRevisitNo = Utils.findRequiredViewAsType(source, R.id.tv_revisit_no, "field 'tvRevisitNo'", TextView.class);
    target.tlDetails = Utils.findRequiredViewAsType(source, R.id.tl_details, "field 'tlDetails'", TabLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_status, "field 'llStatus' and method 'onClick'");
    target.llStatus = Utils.castView(view, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    view2131297420 = view;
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
    PotentialDetailsActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.llBack = null;
    target.llAlter = null;
    target.tvFirst = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvWx = null;
    target.tvBarcode = null;
    target.tvRevisitNo = null;
    target.tlDetails = null;
    target.flContent = null;
    target.tvPhone = null;
    target.tvStatus = null;
    target.ivDown = null;
    target.llStatus = null;

    // Removing the listeners before nulling the fields means the views no longer call back into
    // the activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131298100.setOnClickListener(null);
    view2131298100 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
  }
}
