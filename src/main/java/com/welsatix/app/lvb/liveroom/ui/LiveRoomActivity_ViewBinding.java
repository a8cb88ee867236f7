/*
 * Looks up LiveRoomActivity's views under one root view, stores them in the activity's fields and
 * attaches a click listener to each of the eleven clickable ones; unbind later undoes both. Each
 * clickable view is kept twice, once in the activity's field and once in a private field here, so
 * unbind can still reach it to remove the listener after the activity's fields are nulled. The
 * constructor must run after the layout is in place, and unbind may run only once per instance.
 */
package com.welsatix.app.lvb.liveroom.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

/**
 * Binds LiveRoomActivity's views; clicks on the back row, the time and product rows, the
 * manager and poster entries and the buttons go to target.onClick.
 */
public class LiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private LiveRoomActivity target;

  /**
   * This field and the ten below hold only the clickable views; views without a click handler are
   * not kept here because unbind has no listener to remove from them.
   */
  private View llBackView;

  private View llStartTimeView;

  private View llEndTimeView;

  private View llProductsView;

  private View btnSaveView;

  private View tvManagerView;

  private View tvPosterView;

  private View btnStartView;

  private View btnCancelLiveView;

  private View btnStopView;

  private View btnSendView;

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws IllegalStateException with the quoted field
   * description in its message, and a view of another type throws from castView, so the layout and
   * the field types must match.
   */
  @UiThread
  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as a plain View first, so the same reference can be cast into the
    // activity's field and also kept in llBackView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a click that arrives while an earlier click on any debounced
    // view is still waiting for the next main-thread pass, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onClick with the clicked view, so the activity must
        // tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept in a private
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
    // The start and end time rows take the click on the whole row, while tvStartTime and tvEndTime
    // are bound without a listener.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onClick'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onClick'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etBasePlayNum = Utils.findRequiredViewAsType(source, R.id.et_base_play_num, "field 'etBasePlayNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_products, "field 'llProducts' and method 'onClick'");
    target.llProducts = Utils.castView(view, R.id.ll_products, "field 'llProducts'", LinearLayout.class);
    llProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onClick'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_poster, "field 'tvPoster' and method 'onClick'");
    target.tvPoster = Utils.castView(view, R.id.tv_poster, "field 'tvPoster'", TextView.class);
    tvPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnStart, btnCancelLive and btnStop are wired the same way, so any difference in what they
    // do lives only in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_live, "field 'btnCancelLive' and method 'onClick'");
    target.btnCancelLive = Utils.castView(view, R.id.btn_cancel_live, "field 'btnCancelLive'", Button.class);
    btnCancelLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onClick'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message area's row, list and input are bound without listeners; only btnSend below
    // reacts to clicks.
    target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every reference this binding made; the guard makes a second call throw
   * IllegalStateException instead of passing silently, and an override must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so this.target can be cleared at once while the activity's fields
    // are still nulled through the copy.
    LiveRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the released view tree be collected even if the activity
    // object lives on.
    target.llBack = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvAnchorName = null;
    target.tvState = null;
    target.etRoomName = null;
    target.llStartTime = null;
    target.tvStartTime = null;
    target.llEndTime = null;
    target.tvEndTime = null;
    target.etBasePlayNum = null;
    target.llProducts = null;
    target.tvProductNum = null;
    target.rvProducts = null;
    target.btnSave = null;
    target.tvManager = null;
    target.tvPoster = null;
    target.btnStart = null;
    target.btnCancelLive = null;
    target.btnStop = null;
    target.llMsg = null;
    target.rvMsg = null;
    target.etMsg = null;
    target.btnSend = null;

    // Each kept view still holds a listener whose closure refers to the activity, so that listener
    // is removed before the view reference here is dropped.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    llProductsView.setOnClickListener(null);
    llProductsView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    tvPosterView.setOnClickListener(null);
    tvPosterView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnCancelLiveView.setOnClickListener(null);
    btnCancelLiveView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
