/*
 * Connects LoveBankActivity to its layout. The view-based constructor finds each of the four rows
 * by id, stores it in the matching field and gives it a debounced listener that calls the
 * activity's single onClick. Each row is also kept privately so that unbind, which may run only
 * once, can remove the listeners after clearing the activity's fields.
 */
package com.welsatix.app.lovebank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds LoveBankActivity's rows; each one goes to target.onClick.
 */
public class LoveBankActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which reads it into a local, nulls it, and throws if it was already null.
   */
  private LoveBankActivity target;

  /**
   * The four view fields exist only so unbind can detach the listeners set here; they are nulled
   * after that.
   */
  private View llBackView;

  private View llRegisterView;

  private View llSearchContractView;

  private View llApplyView;

  @UiThread
  public LoveBankActivity_ViewBinding(LoveBankActivity target) {
    // Lookups start from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveBankActivity_ViewBinding(final LoveBankActivity target, View source) {
    this.target = target;

    View view;
    // Each row goes through the same three steps: a required lookup that throws with this
    // description if the id is missing, a cast that throws if the view is not a LinearLayout, and
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Debounced: a tap arriving before the main thread has processed the previous one is dropped,
    // so a double tap on a row opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "field 'llRegister' and method 'onClick'");
    target.llRegister = Utils.castView(view, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    llRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_contract, "field 'llSearchContract' and method 'onClick'");
    target.llSearchContract = Utils.castView(view, R.id.ll_search_contract, "field 'llSearchContract'", LinearLayout.class);
    llSearchContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply, "field 'llApply' and method 'onClick'");
    target.llApply = Utils.castView(view, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    llApplyView = view;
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
    LoveBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llRegister = null;
    target.llSearchContract = null;
    target.llApply = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the rows no
    // longer reach it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llRegisterView.setOnClickListener(null);
    llRegisterView = null;
    llSearchContractView.setOnClickListener(null);
    llSearchContractView = null;
    llApplyView.setOnClickListener(null);
    llApplyView = null;
  }
}
