/*
 * Wires ChatActivity's views to its fields and sends clicks to its click method. The constructor
 * looks up each required view under a root view. It stores tvTitle, ivMore, chatList and editText
 * on the activity. It keeps its own references to the four clickable views (ivMore, the send
 * button, the back row and the reply add icon), each with a debouncing listener that passes the
 * clicked view to target.click. unbind may be called only once: it nulls the activity fields,
 * removes every listener and drops the stored views.
 */
package com.welsatix.app.activity.shengXin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View ivMoreView;

  private View btnSendView;

  private View llBackView;

  private View imgReplyLayoutAddView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup message names both the field and the method, so a missing iv_more reports both
    // uses; the view is found once as a plain View and then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'click'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // The send button gets only a listener and no activity field, so btnSendView is the only
    // reference kept to it, and unbind uses that reference to remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'click'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reply_layout_add, "method 'click'");
    imgReplyLayoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMore = null;
    target.chatList = null;
    target.editText = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    imgReplyLayoutAddView.setOnClickListener(null);
    imgReplyLayoutAddView = null;
  }
}
