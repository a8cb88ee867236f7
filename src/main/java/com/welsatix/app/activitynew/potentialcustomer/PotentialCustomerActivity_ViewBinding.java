/*
 * Connects PotentialCustomerActivity's annotated fields and its click handler to the layout, in
 * the form ButterKnife.bind creates and invokes. The constructor looks up each id under the source
 * view and assigns the result to the matching field. For the five clickable ids it also registers
 * a listener that forwards to target.onClick. unbind clears those fields and listeners, and it may
 * be called only once.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class PotentialCustomerActivity_ViewBinding implements Unbinder {
  private PotentialCustomerActivity target;

  /**
   * Holds the views that received listeners, so unbind can detach those listeners later.
   */
  private View llBackView;
  private View llSearchView;
  private View fabAddView;
  private View tvCancelView;
  private View tvOtherView;

  @UiThread
  public PotentialCustomerActivity_ViewBinding(PotentialCustomerActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run;
    // the activity binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PotentialCustomerActivity_ViewBinding(final PotentialCustomerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names both the field and the
    // method it was meant to serve.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, which
    // hands the view to the activity's switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up and cast to their field type.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tlPotential = Utils.findRequiredViewAsType(source, R.id.tl_potential, "field 'tlPotential'", TabLayout.class);
    target.vpPotential = Utils.findRequiredViewAsType(source, R.id.vp_potential, "field 'vpPotential'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'onClick'");
    target.fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPotential = Utils.findRequiredViewAsType(source, R.id.ll_potential, "field 'llPotential'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearchCustomer = Utils.findRequiredViewAsType(source, R.id.ll_search_customer, "field 'llSearchCustomer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onClick'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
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
    PotentialCustomerActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llSearch = null;
    target.llTitle = null;
    target.tlPotential = null;
    target.vpPotential = null;
    target.fabAdd = null;
    target.llPotential = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.llSearchCustomer = null;
    target.tvOther = null;

    // The listeners capture target, so removing them stops the views from holding a reference to
    // the activity after unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    fabAddView.setOnClickListener(null);
    fabAddView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
  }
}
