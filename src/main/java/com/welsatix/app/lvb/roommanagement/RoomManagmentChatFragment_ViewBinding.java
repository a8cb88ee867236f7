/*
 * Finds the chat fragment's six views under the fragment's inflated view, stores them in its
 * fields and debounces the send button. unbind nulls those fields and removes that listener, and
 * it throws if called twice.
 */
package com.welsatix.app.lvb.roommanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds RoomManagmentChatFragment's views; a click on the send button goes to target.onClick.
 */
public class RoomManagmentChatFragment_ViewBinding implements Unbinder {
  private RoomManagmentChatFragment target;

  private View btnSendView;

  /**
   * Takes the fragment's own inflated view as source, as passed to ButterKnife.bind in
   * onCreateView; a missing or mistyped id throws IllegalStateException.
   */
  @UiThread
  public RoomManagmentChatFragment_ViewBinding(final RoomManagmentChatFragment target, View source) {
    this.target = target;

    View view;
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    // Kept so unbind can remove the listener after the fragment's field is nulled.
    btnSendView = view;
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
    RoomManagmentChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's checks on tvRoomName and etMsg detect when a server
    // reply arrives after onDestroyView.
    target.tvRoomName = null;
    target.tvAnchor = null;
    target.rvProducts = null;
    target.rvMsg = null;
    target.etMsg = null;
    target.btnSend = null;

    // The listener's closure refers to the fragment, so it is removed before the view reference is
    // dropped.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
