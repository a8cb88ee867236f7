/*
 * Connects TransferList2Activity to its layout. It looks up each required view under the root and
 * stores the title, OK button, both scroll views, the list and the four cost-column views in the
 * activity's fields. Clicks on tv_ok, ll_back and tv_right go to viewClick; ll_back and tv_right
 * are kept only as click sources and not as fields. unbind clears the fields and detaches the
 * listeners, and it may run once.
 */
package com.welsatix.app.activity.stockTransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.view.SyncHorizontalScrollView;

public class TransferList2Activity_ViewBinding implements Unbinder {
  private TransferList2Activity target;

  /**
   * These references exist only so unbind can detach the listeners.
   */
  private View tvOkView;
  private View llBackView;
  private View tvRightView;

  @UiThread
  public TransferList2Activity_ViewBinding(TransferList2Activity target) {
    // Searches the activity window's decor view when no other root is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferList2Activity_ViewBinding(final TransferList2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_ok is needed both as the tvOk field and as a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'viewClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener ignores quick repeat taps, which keeps a double tap from opening two
    // selection dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.headerHorizontal = Utils.findRequiredViewAsType(source, R.id.header_horizontal, "field 'headerHorizontal'", SyncHorizontalScrollView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
    target.dataHorizontal = Utils.findRequiredViewAsType(source, R.id.data_horizontal, "field 'dataHorizontal'", SyncHorizontalScrollView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    // view2 and view4 are declared as plain View in the activity, so no cast is needed.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    // The activity has no field for ll_back, so only the click listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'viewClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'viewClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferList2Activity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOk = null;
    target.headerHorizontal = null;
    target.lvData = null;
    target.dataHorizontal = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;

    // Detaching the listeners releases the activity that each anonymous listener captured.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
