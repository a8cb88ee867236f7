/*
 * Binds ChattingActivity the same way: the constructor finds its ten views in the source view and
 * assigns them to the activity's fields. Clicks on six of them go to the activity's onClick: the
 * back row, the picture button, the message input, the send button and the photo and coupon rows.
 * The six private view fields hold those clickable views so unbind can remove their listeners.
 * unbind also nulls the activity's fields, and it can run only once.
 */
package com.welsatix.app.activitynew.myfans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds ChattingActivity's views; back, the more button, the input, send, picture and coupon go to
 * target.onClick.
 */
public class ChattingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a second unbind throw.
   */
  private ChattingActivity target;

  /**
   * Kept only so unbind can detach this view's listener, like the five fields that follow.
   */
  private View llBackView;

  private View ivSendPictureView;

  private View etMsgView;

  private View btnSendView;

  private View llPhotosView;

  private View llPromotionView;

  @UiThread
  public ChattingActivity_ViewBinding(ChattingActivity target) {
    // Lookups start from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, quoting the field description, when the id is missing or the view has a
   * different type, so the ids in activity_chatting must match these.
   */
  @UiThread
  public ChattingActivity_ViewBinding(final ChattingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The refresh layout comes from its own library and is only assigned here; its pull-down
    // handling is set up by the activity.
    target.trlChat = Utils.findRequiredViewAsType(source, R.id.trl_chat, "field 'trlChat'", TwinklingRefreshLayout.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_send_picture, "field 'ivSendPicture' and method 'onClick'");
    target.ivSendPicture = Utils.castView(view, R.id.iv_send_picture, "field 'ivSendPicture'", ImageView.class);
    ivSendPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input box gets a click listener too, so tapping it reaches onClick, which closes the
    // panel there.
    view = Utils.findRequiredView(source, R.id.et_msg, "field 'etMsg' and method 'onClick'");
    target.etMsg = Utils.castView(view, R.id.et_msg, "field 'etMsg'", EditText.class);
    etMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llShow is a plain field: the activity shows and hides it but never takes clicks on it.
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_photos, "field 'llPhotos' and method 'onClick'");
    target.llPhotos = Utils.castView(view, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    llPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promotion, "field 'llPromotion' and method 'onClick'");
    target.llPromotion = Utils.castView(view, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    llPromotionView = view;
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
    ChattingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields go back to null so the activity stops referencing its views.
    target.llBack = null;
    target.tvTitle = null;
    target.trlChat = null;
    target.rvChat = null;
    target.ivSendPicture = null;
    target.etMsg = null;
    target.btnSend = null;
    target.llShow = null;
    target.llPhotos = null;
    target.llPromotion = null;

    // Removing the listeners drops each view's reference to the anonymous listener and, through
    // it, to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivSendPictureView.setOnClickListener(null);
    ivSendPictureView = null;
    etMsgView.setOnClickListener(null);
    etMsgView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    llPhotosView.setOnClickListener(null);
    llPhotosView = null;
    llPromotionView.setOnClickListener(null);
    llPromotionView = null;
  }
}
