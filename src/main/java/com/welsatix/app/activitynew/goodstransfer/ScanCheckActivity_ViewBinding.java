/*
 * Wires the scan-check screen's views into fields of its ScanCheckActivity and sends taps on the
 * back row and the OK button to the activity's onClick. The constructor finds each required view
 * under the source view, casts it to the field's type and stores it on the target. It also keeps
 * the two clickable views in its own fields so that unbind can later detach their listeners.
 * unbind may run only once: it clears the target's view fields and the listeners, and a second
 * call throws.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.welsatix.app.R;

public class ScanCheckActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and a null value marks the bindings as already cleared.
   */
  private ScanCheckActivity target;

  private View view7f0901a0;

  private View view7f0901d9;

  @UiThread
  public ScanCheckActivity_ViewBinding(ScanCheckActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCheckActivity_ViewBinding(final ScanCheckActivity target, View source) {
    this.target = target;

    target.zvScan = Utils.findRequiredViewAsType(source, R.id.zv_scan, "field 'zvScan'", ZBarView.class);
    View view;
    // A required lookup fails at once if the layout has no view with this id, rather than leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0901d9 = view;
    // Debouncing drops rapid repeat taps, so a quick double tap on the back row produces one
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCheckProduct = Utils.findRequiredViewAsType(source, R.id.rv_check_product, "field 'rvCheckProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view7f0901a0 = view;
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
    ScanCheckActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zvScan = null;
    target.llBack = null;
    target.rvCheckProduct = null;
    target.btnOk = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
  }
}
