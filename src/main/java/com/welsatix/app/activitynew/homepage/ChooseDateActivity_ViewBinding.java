/*
 * The constructor finds each required view under the source view and stores it in the activity's
 * field. For the four clickable views it also installs a debouncing listener and keeps the view.
 * unbind later clears those fields and listeners and may run only once. Because
 * ChooseDateV2Activity is a ChooseDateActivity, the same field writes apply to it.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds ChooseDateActivity's views (also used by ChooseDateV2Activity, which has no binding of its
 * own) and routes clicks on the back row, both dates and the OK button to target.onClick.
 */
public class ChooseDateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this lets a second unbind be detected.
   */
  private ChooseDateActivity target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  private View llBackView;

  private View tvStartDateView;

  private View tvEndDateView;

  private View btnOkView;

  @UiThread
  public ChooseDateActivity_ViewBinding(ChooseDateActivity target) {
    // Looks views up under the decor view, so setContentView must run first, as
    // ChooseDateActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDateActivity_ViewBinding(final ChooseDateActivity target, View source) {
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
    // Fails with an exception naming tvStartDate if the layout has no such id or the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    tvStartDateView = view;
    // A click that arrives before the main thread runs the re-enable posted by the previous
    // debounced click is dropped, so a quick double tap opens one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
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
    ChooseDateActivity target = this.target;
    // target was cleared on the first call, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnOk = null;

    // Removing the listeners stops the kept views from calling back into the released activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
