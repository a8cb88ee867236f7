/*
 * Connects ChooseShopsActivity's fields to views found by id in a given root view, and routes
 * clicks on the back, search icon, cancel and choose views to its onClick. unbind undoes both,
 * clearing the fields and the four click listeners, and may run only once.
 */
package com.welsatix.app.lvb.liveroom.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ChooseShopsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  private ChooseShopsActivity target;

  /**
   * Clickable views are also kept in fields so unbind can remove their listeners.
   */
  private View llBackView;

  private View llIvSearchView;

  private View tvCancelView;

  private View btnChooseView;

  @UiThread
  public ChooseShopsActivity_ViewBinding(ChooseShopsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseShopsActivity_ViewBinding(final ChooseShopsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is absent from the layout, so a layout lacking
    // any bound view fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_iv_search, "field 'llIvSearch' and method 'onClick'");
    target.llIvSearch = Utils.castView(view, R.id.ll_iv_search, "field 'llIvSearch'", LinearLayout.class);
    llIvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up and cast, and get no listener.
    target.llChooseShops = Utils.findRequiredViewAsType(source, R.id.ll_choose_shops, "field 'llChooseShops'", LinearLayout.class);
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
    target.rvChooseShops = Utils.findRequiredViewAsType(source, R.id.rv_choose_shops, "field 'rvChooseShops'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_choose, "field 'btnChoose' and method 'onClick'");
    target.btnChoose = Utils.castView(view, R.id.btn_choose, "field 'btnChoose'", Button.class);
    btnChooseView = view;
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
    ChooseShopsActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llIvSearch = null;
    target.llChooseShops = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.llSearch = null;
    target.rvChooseShops = null;
    target.btnChoose = null;

    // Removing the listeners stops these views from holding references back to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llIvSearchView.setOnClickListener(null);
    llIvSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    btnChooseView.setOnClickListener(null);
    btnChooseView = null;
  }
}
