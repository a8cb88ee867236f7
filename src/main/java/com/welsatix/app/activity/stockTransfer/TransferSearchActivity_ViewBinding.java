/*
 * Binds six fields of TransferSearchActivity by id and routes clicks on the start date, end date,
 * get button and back view to click(View) through debouncing listeners. Each clicked view is kept
 * in its own field so that unbind can detach its listener. unbind may run only once.
 */
package com.welsatix.app.activity.stockTransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class TransferSearchActivity_ViewBinding implements Unbinder {
  private TransferSearchActivity target;

  /**
   * The four view fields below hold one clicked view each; they are kept only so unbind can remove
   * their listeners.
   */
  private View view2131298858;

  private View view2131298332;

  private View view2131296401;

  private View view2131297153;

  @UiThread
  public TransferSearchActivity_ViewBinding(TransferSearchActivity target) {
    // The decor view root requires the content view to be set already, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferSearchActivity_ViewBinding(final TransferSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The status label and switch get no click listener here; the switch's change listener is set
    // in onCreate.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
    // The description text appears in the error thrown when the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'click'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view2131298858 = view;
    // Every click listener goes to the same click method, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'click'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view2131298332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_start, "field 'btnGetStart' and method 'click'");
    target.btnGetStart = Utils.castView(view, R.id.btn_get_start, "field 'btnGetStart'", Button.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back view has no field in the activity, so it is only found and given a listener, with
    // no cast.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferSearchActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.switchBtn = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnGetStart = null;

    // Detaching each listener stops these views from calling click on the released activity.
    view2131298858.setOnClickListener(null);
    view2131298858 = null;
    view2131298332.setOnClickListener(null);
    view2131298332 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}
