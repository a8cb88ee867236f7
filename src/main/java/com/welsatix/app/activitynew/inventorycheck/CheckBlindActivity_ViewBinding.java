/*
 * Connects CheckBlindActivity to its layout. Ten views are found by id and cast into the
 * activity's fields. Six of them get a listener that sends each tap to the activity's onClick:
 * back, sort, style, the cbChoose check box, delete and save. unbind nulls the ten fields and
 * removes the six listeners; it works once and throws on any later call.
 */
package com.welsatix.app.activitynew.inventorycheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Binds the views of CheckBlindActivity (written in the form butterknife 8.8.1 generates). */
public class CheckBlindActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private CheckBlindActivity target;

  /**
   * Plain View handles for the six clickable views, used only by unbind to detach their listeners.
   */
  private View viewLlBack;

  private View viewLlSort;

  private View viewLlStyle;

  private View viewCbChoose;

  private View viewTvDelete;

  private View viewTvSave;

  /**
   * Roots the lookups at the window's decor view, so it must run after the activity's content view
   * is set.
   */
  @UiThread
  public CheckBlindActivity_ViewBinding(CheckBlindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckBlindActivity_ViewBinding(final CheckBlindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The listener holds the activity through the captured target, and the debouncing base class
    // drops a second click that lands before its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
    target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    viewLlStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cb_choose, "field 'cbChoose' and method 'onClick'");
    target.cbChoose = Utils.castView(view, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
    viewCbChoose = view;
    // A CheckBox toggles its checked state before calling its click listener, so onClick sees the
    // state after the tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvBlind is only stored here; this binding sets no adapter or layout manager on it.
    target.rvBlind = Utils.findRequiredViewAsType(source, R.id.rv_blind, "field 'rvBlind'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVerify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    target.tvColour = Utils.findRequiredViewAsType(source, R.id.tv_colour, "field 'tvColour'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBlindActivity target = this.target;
    // A repeat call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields are null and any access to them throws a
    // NullPointerException.
    target.llBack = null;
    target.llSort = null;
    target.llStyle = null;
    target.pbLoading = null;
    target.cbChoose = null;
    target.rvBlind = null;
    target.tvDelete = null;
    target.tvSave = null;
    target.llVerify = null;
    target.tvColour = null;

    // The saved handles are used because the activity's fields are already gone; removing the
    // listeners ends the views' hold on the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlStyle.setOnClickListener(null);
    viewLlStyle = null;
    viewCbChoose.setOnClickListener(null);
    viewCbChoose = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
