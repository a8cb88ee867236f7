/*
 * Binds the views of MassTextActivity's layout into its fields and routes clicks on seven of them
 * to the activity's single onClick method, each through a debouncing listener. The constructor
 * finds every view by id and casts it to the field's type. It keeps a separate reference to each
 * view that got a listener. unbind later nulls the activity's fields, detaches those listeners and
 * drops the references, and it can succeed only once per binding.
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

public class MassTextActivity_ViewBinding implements Unbinder {
  private MassTextActivity target;

  /**
   * Only the views given a click listener are kept here, so unbind can detach those listeners.
   * rvFans, llShow and llItem get no listener and so have no such field.
   */
  private View llBackView;
  private View tvChooseAllView;
  private View ivSendPictureView;
  private View etMsgView;
  private View btnSendView;
  private View llPhotosView;
  private View llPromotionView;

  @UiThread
  public MassTextActivity_ViewBinding(MassTextActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MassTextActivity_ViewBinding(final MassTextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is absent from
    // the layout. castView then fails if the view is not of the field's type, so a layout mismatch
    // shows up at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // re-enabled clicking. A fast double tap therefore reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No click handler is bound to this view, so it is found and cast in one call and no reference
    // is kept.
    target.rvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'rvFans'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onClick'");
    target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    tvChooseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_picture, "field 'ivSendPicture' and method 'onClick'");
    target.ivSendPicture = Utils.castView(view, R.id.iv_send_picture, "field 'ivSendPicture'", ImageView.class);
    ivSendPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The message field's clicks go to the same onClick as the buttons, so that method has to tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.et_msg, "field 'etMsg' and method 'onClick'");
    target.etMsg = Utils.castView(view, R.id.et_msg, "field 'etMsg'", EditText.class);
    etMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photos, "field 'llPhotos' and method 'onClick'");
    target.llPhotos = Utils.castView(view, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    llPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promotion, "field 'llPromotion' and method 'onClick'");
    target.llPromotion = Utils.castView(view, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    llPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two layouts are only bound to fields, with no listeners.
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MassTextActivity target = this.target;
    // target is nulled before anything else, so a second unbind call meets the null and throws
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it holding the views once the binding is released.
    target.llBack = null;
    target.rvFans = null;
    target.tvChooseAll = null;
    target.ivSendPicture = null;
    target.etMsg = null;
    target.btnSend = null;
    target.llPhotos = null;
    target.llPromotion = null;
    target.llShow = null;
    target.llItem = null;

    // Each listener's anonymous class holds the activity, so clearing it keeps the views from
    // pointing back at the target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvChooseAllView.setOnClickListener(null);
    tvChooseAllView = null;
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
