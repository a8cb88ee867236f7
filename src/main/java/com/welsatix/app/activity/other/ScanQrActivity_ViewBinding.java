/*
 * Connects ScanQrActivity's annotated fields and its doClick handler to views in the activity
 * layout, and undoes the link on unbind. The constructor looks up each view by id and throws if
 * one is missing or of the wrong type. Clicks on the back, ok and photo views all go to the same
 * doClick. The three clickable views are kept so unbind can remove their listeners.
 */
package com.welsatix.app.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.welsatix.app.R;

public class ScanQrActivity_ViewBinding implements Unbinder {
  private ScanQrActivity target;

  private View llBackClickView;
  private View tvOkClickView;
  private View tvPhotoClickView;

  @UiThread
  public ScanQrActivity_ViewBinding(ScanQrActivity target) {
    // Uses the window's decor view as the root to search, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQrActivity_ViewBinding(final ScanQrActivity target, View source) {
    this.target = target;

    View view;
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZBarView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which then
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvChoosePhoto' and method 'doClick'");
    target.tvChoosePhoto = Utils.castView(view, R.id.tv_photo, "field 'tvChoosePhoto'", TextView.class);
    tvPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQrActivity target = this.target;
    // Unbinding twice is rejected: the first call nulls target, so the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.title = null;
    target.tvChoosePhoto = null;

    // Listeners are cleared so the views no longer hold the activity through these anonymous
    // listeners.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;
    tvPhotoClickView.setOnClickListener(null);
    tvPhotoClickView = null;
  }
}
