/*
 * Wires ContractRecordDetailsActivity to its layout and later releases it. The two-argument
 * constructor looks up every required view by id under the source view, casts it and stores it on
 * the activity, and hooks the back row and the photo to one debounced click handler. The private
 * view fields keep those two clickable views so that unbind can detach their listeners after the
 * activity's fields are cleared. unbind may run only once per binding.
 */
package com.welsatix.app.lovebank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

/**
 * Binds ContractRecordDetailsActivity's views; back and the photo go to target.onClick.
 */
public class ContractRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a second unbind throws instead of
   * touching released views.
   */
  private ContractRecordDetailsActivity target;

  private View llBackView;

  private View rivPhotoView;

  @UiThread
  public ContractRecordDetailsActivity_ViewBinding(ContractRecordDetailsActivity target) {
    // Lookups start from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractRecordDetailsActivity_ViewBinding(final ContractRecordDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed id
    // fails at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a tap that lands before the main thread has handled the
    // previous one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWithdrawYear = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_year, "field 'tvWithdrawYear'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.riv_photo, "field 'rivPhoto' and method 'onClick'");
    target.rivPhoto = Utils.castView(view, R.id.riv_photo, "field 'rivPhoto'", RoundCornerImageView.class);
    rivPhotoView = view;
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
    ContractRecordDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvWithdrawYear = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.tvMobile = null;
    target.rivPhoto = null;

    // Listeners are removed from the kept views because the anonymous listeners capture the
    // activity, and the views would otherwise still reach it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rivPhotoView.setOnClickListener(null);
    rivPhotoView = null;
  }
}
