/*
 * Connects MessageFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's field, and gives the two rows click listeners that call
 * target.onClick. unbind reverses this by nulling the fields and removing the listeners, and it
 * may run only once.
 */
package com.welsatix.app.activitynew.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds MessageFragment's views and routes clicks on the service-message and system-message rows
 * to target.onClick.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept so unbind can still remove the row's listener after the fragment field has been nulled.
   */
  private View llApprovalView;

  private View llSystemView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws with this description if the layout lacks the id; castView throws if
    // the view has another type.
    view = Utils.findRequiredView(source, R.id.ll_approval, "field 'llApproval' and method 'onClick'");
    target.llApproval = Utils.castView(view, R.id.ll_approval, "field 'llApproval'", LinearLayout.class);
    llApprovalView = view;
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvApprovalMsg = Utils.findRequiredViewAsType(source, R.id.tv_approval_msg, "field 'tvApprovalMsg'", TextView.class);
    target.ivApprovalNew = Utils.findRequiredViewAsType(source, R.id.iv_approval_new, "field 'ivApprovalNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_system, "field 'llSystem' and method 'onClick'");
    target.llSystem = Utils.castView(view, R.id.ll_system, "field 'llSystem'", LinearLayout.class);
    llSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTaskNew = Utils.findRequiredViewAsType(source, R.id.iv_task_new, "field 'ivTaskNew'", ImageView.class);
    target.tvTaskNothing = Utils.findRequiredViewAsType(source, R.id.tv_task_nothing, "field 'tvTaskNothing'", TextView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, MessageFragment.onMessageEvent sees a null ivApprovalNew and returns early.
    target.tvTitle = null;
    target.llApproval = null;
    target.tvApprovalMsg = null;
    target.ivApprovalNew = null;
    target.llSystem = null;
    target.ivTaskNew = null;
    target.tvTaskNothing = null;
    target.rvTask = null;

    llApprovalView.setOnClickListener(null);
    llApprovalView = null;
    llSystemView.setOnClickListener(null);
    llSystemView = null;
  }
}
