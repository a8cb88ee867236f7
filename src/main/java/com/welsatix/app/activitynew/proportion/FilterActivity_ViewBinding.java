/*
 * Connects FilterActivity's annotated fields to views in its layout and routes clicks to its
 * onClick. The constructor looks up each required view by id and casts it into the matching target
 * field. Clickable views get a DebouncingOnClickListener that forwards to target.onClick, and each
 * of these views is also kept in a field here so unbind can detach it. unbind nulls every target
 * field and listener and may run only once.
 */
package com.welsatix.app.activitynew.proportion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FilterActivity target;

  /**
   * Views that carry a click listener, held only so unbind can remove the listener afterwards.
   */
  private View llBackView;
  private View llLocationView;
  private View llKindView;
  private View btnResetView;
  private View btnOkView;
  private View cbReturnView;
  private View cbRebuyView;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // Searches from the window's decor view, so it only finds the views once the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming this field and method if the layout has no view with this id;
    // the view is then cast to the declared field type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
    // passing the click on to the activity's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no click handler, so a combined lookup and cast is enough and no reference is
    // kept for unbind.
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both grids are bound without a listener here; their item clicks are set up on the adapters
    // by the activity itself.
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RecyclerView.class);
    target.ivKind = Utils.findRequiredViewAsType(source, R.id.iv_kind, "field 'ivKind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_kind, "field 'llKind' and method 'onClick'");
    target.llKind = Utils.castView(view, R.id.ll_kind, "field 'llKind'", LinearLayout.class);
    llKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvKind = Utils.findRequiredViewAsType(source, R.id.rv_kind, "field 'rvKind'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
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
    // The checkboxes are wired to the same onClick, which reads their checked state after the
    // toggle.
    view = Utils.findRequiredView(source, R.id.cb_return, "field 'cbReturn' and method 'onClick'");
    target.cbReturn = Utils.castView(view, R.id.cb_return, "field 'cbReturn'", CheckBox.class);
    cbReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_rebuy, "field 'cbRebuy' and method 'onClick'");
    target.cbRebuy = Utils.castView(view, R.id.cb_rebuy, "field 'cbRebuy'", CheckBox.class);
    cbRebuyView = view;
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
    FilterActivity target = this.target;
    // A second call throws instead of doing nothing, because the fields below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the view tree.
    target.llBack = null;
    target.ivLocation = null;
    target.llLocation = null;
    target.rvLocation = null;
    target.ivKind = null;
    target.llKind = null;
    target.rvKind = null;
    target.btnReset = null;
    target.btnOk = null;
    target.cbReturn = null;
    target.cbRebuy = null;

    // Each listener is an anonymous class that holds target, so clearing it stops the view from
    // keeping the activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llKindView.setOnClickListener(null);
    llKindView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    cbReturnView.setOnClickListener(null);
    cbReturnView = null;
    cbRebuyView.setOnClickListener(null);
    cbRebuyView = null;
  }
}
