/*
 * Connects QRCodeURLActivity's back button and list fields to views looked up by id, and clears
 * those fields again on unbind.
 */
package com.welsatix.app.activitynew.qwusercode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class QRCodeURLActivity_ViewBinding implements Unbinder {
  private QRCodeURLActivity target;

  @UiThread
  public QRCodeURLActivity_ViewBinding(QRCodeURLActivity target) {
    // Without an explicit source view, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeURLActivity_ViewBinding(QRCodeURLActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong type throws here instead of
    // leaving a null field.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rvQrCode = Utils.findRequiredViewAsType(source, R.id.rv_qr_code, "field 'rvQrCode'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeURLActivity target = this.target;
    // unbind works only once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvQrCode = null;
  }
}
