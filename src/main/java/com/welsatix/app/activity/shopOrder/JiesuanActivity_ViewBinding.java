/*
 * Binds JiesuanActivity's view fields to views found by id under a source view, and sends clicks
 * on the back row and the settle text to the activity's doClick. unbind undoes all of it. Each
 * lookup is required, so construction must come after the activity's layout is set or it throws
 * for the missing id. unbind may run only once.
 */
package com.welsatix.app.activity.shopOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class JiesuanActivity_ViewBinding implements Unbinder {
  private JiesuanActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's own fields have been
   * cleared.
   */
  private View llBackView;
  private View tvJiesuanView;

  @UiThread
  public JiesuanActivity_ViewBinding(JiesuanActivity target) {
    // Searches from the window's decor view, so every id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiesuanActivity_ViewBinding(final JiesuanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    // Same pattern as the back row: the view is looked up once, cast into the field, and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tvJiesuan' and method 'doClick'");
    target.tvJiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
    tvJiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiesuanActivity target = this.target;
    // Nulling target just below makes a second unbind fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvAllPrice = null;
    target.tvJiesuan = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvJiesuanView.setOnClickListener(null);
    tvJiesuanView = null;
  }
}
