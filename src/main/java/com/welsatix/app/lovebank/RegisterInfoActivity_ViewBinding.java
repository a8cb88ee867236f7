/*
 * Binds RegisterInfoActivity to its layout. Nine views are looked up by id under the source view
 * and stored on the activity, five of them with a debounced listener that forwards to the
 * activity's shared onClick. The date, price and phone labels and the code field are bound without
 * listeners. unbind clears the activity's nine fields and the five listeners, and can be called
 * only once.
 */
package com.welsatix.app.lovebank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

/**
 * Binds RegisterInfoActivity's views; back, the phone row, the code button, the photo and submit go
 * to target.onClick.
 */
public class RegisterInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check there is what makes a repeat
   * call fail.
   */
  private RegisterInfoActivity target;

  /**
   * Kept only for the clickable views, so unbind can remove the listeners the constructor set on
   * them.
   */
  private View llBackView;

  private View llMobileView;

  private View tvSendCodeView;

  private View rivPhotoView;

  private View btnCommitView;

  @UiThread
  public RegisterInfoActivity_ViewBinding(RegisterInfoActivity target) {
    // Lookups start from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterInfoActivity_ViewBinding(final RegisterInfoActivity target, View source) {
    this.target = target;

    View view;
    // A lookup that finds no view with this id throws at once with the quoted field and method
    // names, so layout and class must agree on every id.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast for views that need no listener; a view of
    // another class throws here.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mobile, "field 'llMobile' and method 'onClick'");
    target.llMobile = Utils.castView(view, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    llMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.riv_photo, "field 'rivPhoto' and method 'onClick'");
    target.rivPhoto = Utils.castView(view, R.id.riv_photo, "field 'rivPhoto'", RoundCornerImageView.class);
    rivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button's listener is debounced like the others; the activity itself disables the
    // button during submission, which this binding does not touch.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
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
    RegisterInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.tvMobile = null;
    target.llMobile = null;
    target.tvSendCode = null;
    target.etCode = null;
    target.rivPhoto = null;
    target.btnCommit = null;

    // Listeners are removed before the kept views are dropped, so none of them still holds the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llMobileView.setOnClickListener(null);
    llMobileView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    rivPhotoView.setOnClickListener(null);
    rivPhotoView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
