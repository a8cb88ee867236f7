/*
 * Connects MyFragment's annotated fields to views in its inflated layout and routes clicks back to
 * its doClick. The constructor looks up each required id in source, storing it in the target
 * field, and for the seven clickable ids keeps its own reference and installs a debouncing click
 * listener. unbind reverses this: it clears the target reference, nulls the eight view fields and
 * detaches every listener, and a second call throws IllegalStateException.
 */
package com.welsatix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this to reject a second call.
   */
  private MyFragment target;

  /**
   * Held only so unbind can detach the listeners. The sale, set and user-info rows have no target
   * field, yet their clicks still reach doClick.
   */
  private View rlXiaozhiboClickable;
  private View rlFangGuanClickable;
  private View ivQrCodeClickable;
  private View rlLogClickable;
  private View rlSaleClickable;
  private View rlSetClickable;
  private View rlUserInfoClickable;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userDefineName = Utils.findRequiredViewAsType(source, R.id.user_define_nama, "field 'userDefineName'", TextView.class);
    // Views that have both a field and a click handler are found once, then cast, so the same View
    // is both stored and listened to.
    view = Utils.findRequiredView(source, R.id.rl_xiaozhibo, "field 'rlXiaozhibo' and method 'doClick'");
    target.rlXiaozhibo = Utils.castView(view, R.id.rl_xiaozhibo, "field 'rlXiaozhibo'", RelativeLayout.class);
    rlXiaozhiboClickable = view;
    // The debouncing listener ignores further clicks on any such listener until its reset, posted
    // to the main thread, has run, so a rapid double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fang_guan, "field 'rlFangGuan' and method 'doClick'");
    target.rlFangGuan = Utils.castView(view, R.id.rl_fang_guan, "field 'rlFangGuan'", RelativeLayout.class);
    rlFangGuanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'doClick'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    ivQrCodeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_log, "field 'rlLog' and method 'doClick'");
    target.rlLog = Utils.castView(view, R.id.rl_log, "field 'rlLog'", RelativeLayout.class);
    rlLogClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Gets a listener but no field; the fragment finds this view itself with findViewById.
    view = Utils.findRequiredView(source, R.id.rl_sale, "method 'doClick'");
    rlSaleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "method 'doClick'");
    rlSetClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'doClick'");
    rlUserInfoClickable = view;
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
    MyFragment target = this.target;
    // Guards against double unbind; the target is read into a local first so it can still be
    // cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivHead = null;
    target.userName = null;
    target.userDefineName = null;
    target.rlXiaozhibo = null;
    target.rlFangGuan = null;
    target.ivQrCode = null;
    target.rlLog = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    rlXiaozhiboClickable.setOnClickListener(null);
    rlXiaozhiboClickable = null;
    rlFangGuanClickable.setOnClickListener(null);
    rlFangGuanClickable = null;
    ivQrCodeClickable.setOnClickListener(null);
    ivQrCodeClickable = null;
    rlLogClickable.setOnClickListener(null);
    rlLogClickable = null;
    rlSaleClickable.setOnClickListener(null);
    rlSaleClickable = null;
    rlSetClickable.setOnClickListener(null);
    rlSetClickable = null;
    rlUserInfoClickable.setOnClickListener(null);
    rlUserInfoClickable = null;
  }
}
