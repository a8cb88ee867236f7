/*
 * Connects MyFansActivity's view fields to views found under a root view, and sends clicks on four
 * of them to the activity's single onClick handler. The constructor looks up each id and throws if
 * a view is missing or has the wrong type. The four clickable views are also kept in this object's
 * own fields, so unbind can still remove their listeners after it nulls the target's fields.
 * unbind undoes everything once; calling it again throws because the target reference is already
 * cleared.
 */
package com.welsatix.app.activitynew.myfans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class MyFansActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private MyFansActivity target;

  /**
   * The clickable views are held here, apart from the target, so unbind can detach their
   * listeners.
   */
  private View llBackView;
  private View llIvSearchView;
  private View tvCancelView;
  private View fabMassView;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string becomes part of
    // that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // A debouncing listener ignores a tap that closely follows an accepted one, so a quick double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and type-checked in one call.
    target.rvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'rvFans'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_iv_search, "field 'llIvSearch' and method 'onClick'");
    target.llIvSearch = Utils.castView(view, R.id.ll_iv_search, "field 'llIvSearch'", LinearLayout.class);
    llIvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMyFans = Utils.findRequiredViewAsType(source, R.id.ll_my_fans, "field 'llMyFans'", LinearLayout.class);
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
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rvSearchFans = Utils.findRequiredViewAsType(source, R.id.rv_search_fans, "field 'rvSearchFans'", RecyclerView.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_mass, "field 'fabMass' and method 'onClick'");
    target.fabMass = Utils.castView(view, R.id.fab_mass, "field 'fabMass'", FloatingActionButton.class);
    fabMassView = view;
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
    MyFansActivity target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a repeat fails here instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvFans = null;
    target.llIvSearch = null;
    target.llMyFans = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.llSearch = null;
    target.rvSearchFans = null;
    target.llNothing = null;
    target.fabMass = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // that point back at the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llIvSearchView.setOnClickListener(null);
    llIvSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    fabMassView.setOnClickListener(null);
    fabMassView = null;
  }
}
