/*
 * Attaches AlterCheckActivity to its views. The constructor finds twenty views by id and casts
 * them into the activity's fields. Eight of them get a listener that forwards taps to the
 * activity's onClick: back, save, and the location, sort, employee, start-date, end-date and
 * period rows. unbind later clears all twenty fields and detaches the eight listeners, and it can
 * succeed only once. The one-argument constructor searches the activity's whole window, so the
 * layout must already be set on it.
 */
package com.welsatix.app.activitynew.inventorycheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

/** Binds the views of AlterCheckActivity (written in the form butterknife 8.8.1 generates). */
public class AlterCheckActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here marks the binding as spent.
   */
  private AlterCheckActivity target;

  /**
   * Untyped copies of the eight clickable views, held so unbind can remove their listeners after
   * the activity's typed fields are nulled.
   */
  private View viewLlBack;

  private View viewLlEndDate;

  private View viewLlPeriod;

  private View viewLlStartDate;

  private View viewLlLocation;

  private View viewLlEmployee;

  private View viewLlSort;

  private View viewBtnSave;

  /**
   * Uses the window's decor view as root, which holds the content only once setContentView has
   * run; calling this earlier makes the first required lookup throw.
   */
  @UiThread
  public AlterCheckActivity_ViewBinding(AlterCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * With an explicit source, the search covers only that subtree. Each lookup is independent, and
   * the first id that is not found aborts the constructor with an exception, leaving the fields
   * and listeners set so far in place.
   */
  @UiThread
  public AlterCheckActivity_ViewBinding(final AlterCheckActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // Every listener calls the same onClick with the tapped view. The debouncing base class
    // swallows a repeat click that comes before the main thread re-enables clicks, so a quick
    // double tap on back or save is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvEmployee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tvEmployee'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.etQty = Utils.findRequiredViewAsType(source, R.id.et_qty, "field 'etQty'", EditText.class);
    // btnSave is bound as a Button, so a layout that uses another widget class for this id fails
    // the cast with an exception naming field 'btnSave'.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vQty has no declared widget class and is stored as a plain View without any cast.
    target.vQty = Utils.findRequiredView(source, R.id.v_qty, "field 'vQty'");
    target.llQty = Utils.findRequiredViewAsType(source, R.id.ll_qty, "field 'llQty'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // switchShow gets no listener here, so changes to it reach the activity through no callback
    // set by this binding.
    target.switchShow = Utils.findRequiredViewAsType(source, R.id.switch_show, "field 'switchShow'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    viewLlLocation = view;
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
    view = Utils.findRequiredView(source, R.id.ll_employee, "field 'llEmployee' and method 'onClick'");
    target.llEmployee = Utils.castView(view, R.id.ll_employee, "field 'llEmployee'", LinearLayout.class);
    viewLlEmployee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_date, "field 'llStartDate' and method 'onClick'");
    target.llStartDate = Utils.castView(view, R.id.ll_start_date, "field 'llStartDate'", LinearLayout.class);
    viewLlStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_date, "field 'llEndDate' and method 'onClick'");
    target.llEndDate = Utils.castView(view, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    viewLlEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_period, "field 'llPeriod' and method 'onClick'");
    target.llPeriod = Utils.castView(view, R.id.ll_period, "field 'llPeriod'", LinearLayout.class);
    viewLlPeriod = view;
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
    AlterCheckActivity target = this.target;
    // A second unbind throws IllegalStateException instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's twenty fields are nulled first; any later use of them in the activity fails
    // with a NullPointerException rather than acting on a stale layout.
    target.llBack = null;
    target.tvLocation = null;
    target.tvSort = null;
    target.tvEmployee = null;
    target.tvType = null;
    target.tvPeriod = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.etQty = null;
    target.btnSave = null;
    target.vQty = null;
    target.llQty = null;
    target.pbLoading = null;
    target.switchShow = null;
    target.llLocation = null;
    target.llSort = null;
    target.llEmployee = null;
    target.llStartDate = null;
    target.llEndDate = null;
    target.llPeriod = null;

    // Each saved view loses its listener and then the reference to it. The listeners captured the
    // activity, so until this runs the views keep it reachable.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlEndDate.setOnClickListener(null);
    viewLlEndDate = null;
    viewLlPeriod.setOnClickListener(null);
    viewLlPeriod = null;
    viewLlStartDate.setOnClickListener(null);
    viewLlStartDate = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewLlEmployee.setOnClickListener(null);
    viewLlEmployee = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
