/*
 * Binds MineFragment's views from an inflated layout: each view is looked up by resource id, cast
 * to its field type and stored in the fragment. Twelve of the sixteen views also get a click
 * listener that forwards to the fragment's single onClick method. The constructor does all binding
 * in one pass, and unbind reverses it once: it clears the fragment's fields, detaches the
 * listeners and drops the saved views. A second unbind call fails instead of repeating the work.
 */
package com.welsatix.app.activitynew.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

/** @noinspection ALL*/
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null value marks the bindings as already
   * released.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps a clickable view only so that unbind can remove its listener later,
   * since the fragment's field is nulled first.
   */
  private View ivPhotoView;

  private View tvUserNameView;

  private View llLiveRoomView;

  private View llLiveRoomManagerView;

  private View llAuthorizationManagerView;

  private View llSetView;

  private View llVersionsView;

  private View llFeedbackHelpView;

  private View llFansView;

  private View ivQrCodeView;

  private View llTodayView;

  private View llMonthView;

  /**
   * Must run on the UI thread because it attaches listeners to live views. Any missing id makes a
   * required lookup throw, so the layout in source must contain all sixteen ids.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message if the id is absent. It names both
    // the field and the method, because either one needs this view.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    // castView checks that the found view is a RoundImageView and reports the same field
    // description if it is not.
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", RoundImageView.class);
    ivPhotoView = view;
    // The debouncing listener filters out rapid repeated clicks before calling doClick, which
    // keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same method, so onClick must tell the views apart by the
        // clicked view, for example by its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvPost has no click handler, so the combined find-and-cast call is enough and no view is
    // saved for unbind.
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_live_room, "field 'llLiveRoom' and method 'onClick'");
    target.llLiveRoom = Utils.castView(view, R.id.ll_live_room, "field 'llLiveRoom'", LinearLayout.class);
    llLiveRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_room_manager, "field 'llLiveRoomManager' and method 'onClick'");
    target.llLiveRoomManager = Utils.castView(view, R.id.ll_live_room_manager, "field 'llLiveRoomManager'", LinearLayout.class);
    llLiveRoomManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authorization_manager, "field 'llAuthorizationManager' and method 'onClick'");
    target.llAuthorizationManager = Utils.castView(view, R.id.ll_authorization_manager, "field 'llAuthorizationManager'", LinearLayout.class);
    llAuthorizationManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onClick'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_versions, "field 'llVersions' and method 'onClick'");
    target.llVersions = Utils.castView(view, R.id.ll_versions, "field 'llVersions'", LinearLayout.class);
    llVersionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback_help, "field 'llFeedbackHelp' and method 'onClick'");
    target.llFeedbackHelp = Utils.castView(view, R.id.ll_feedback_help, "field 'llFeedbackHelp'", LinearLayout.class);
    llFeedbackHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Like tvPost, this view is only displayed and gets no listener.
    target.tvVersions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tvVersions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onClick'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    ivQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvToday and tvMonth only show values, while the clickable containers llToday and llMonth
    // below handle the taps.
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_today, "field 'llToday' and method 'onClick'");
    target.llToday = Utils.castView(view, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    llTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onClick'");
    target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    llMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * CallSuper requires any subclass override to call this method so the fragment's fields and
   * listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the cleanup means a failure later in this method still leaves the
    // binding marked as released.
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be garbage-collected while
    // the fragment lives on, for example after its view is destroyed.
    target.ivPhoto = null;
    target.tvUserName = null;
    target.tvPost = null;
    target.llLiveRoom = null;
    target.llLiveRoomManager = null;
    target.llAuthorizationManager = null;
    target.llSet = null;
    target.llVersions = null;
    target.llFeedbackHelp = null;
    target.tvVersions = null;
    target.llFans = null;
    target.ivQrCode = null;
    target.tvToday = null;
    target.tvMonth = null;
    target.llToday = null;
    target.llMonth = null;

    // Removing each listener breaks the reference from the view back to this binding and its
    // target. Nulling the saved view afterwards drops the binding's own reference.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    llLiveRoomView.setOnClickListener(null);
    llLiveRoomView = null;
    llLiveRoomManagerView.setOnClickListener(null);
    llLiveRoomManagerView = null;
    llAuthorizationManagerView.setOnClickListener(null);
    llAuthorizationManagerView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llVersionsView.setOnClickListener(null);
    llVersionsView = null;
    llFeedbackHelpView.setOnClickListener(null);
    llFeedbackHelpView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    llTodayView.setOnClickListener(null);
    llTodayView = null;
    llMonthView.setOnClickListener(null);
    llMonthView = null;
  }
}
