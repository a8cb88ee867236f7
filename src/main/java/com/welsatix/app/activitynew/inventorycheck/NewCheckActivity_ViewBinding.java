/*
 * Hooks NewCheckActivity up to its layout. Twenty views are looked up by id and cast into the
 * activity's fields. Nine of them receive a listener that forwards each tap to the activity's
 * onClick: back, save, and the location, sort, type, period, start-date, end-date and employee
 * rows. unbind undoes both steps once, clearing the fields and removing the nine listeners, and it
 * throws if called again. The constructor must run before the activity reads any bound field.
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
import android.widget.Switch;
import android.widget.TextView;

/** Binds the views of NewCheckActivity (written in the form butterknife 8.8.1 generates). */
public class NewCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null means the binding is spent.
   */
  private NewCheckActivity target;

  /**
   * Untyped references to the nine clickable views. During unbind they are still held after the
   * activity's own fields are cleared, so the listeners can still be removed.
   */
  private View viewLlBack;

  private View viewLlLocation;

  private View viewLlSort;

  private View viewLlType;

  private View viewLlPeriod;

  private View viewLlStartDate;

  private View viewLlEndDate;

  private View viewLlEmployee;

  private View viewBtnSave;

  /**
   * Searches the activity's entire window from its decor view, which contains the layout only
   * after setContentView.
   */
  @UiThread
  public NewCheckActivity_ViewBinding(NewCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an id missing under source, or a view of the wrong class, throws
   * with a message naming the field. The constructor stops there, with the earlier fields and
   * listeners already set.
   */
  @UiThread
  public NewCheckActivity_ViewBinding(final NewCheckActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // Tapping any of the nine views calls the same onClick with that view. Of clicks that arrive
    // before the debouncing base class runs its posted re-enable, only the first gets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // etQty is bound as an EditText; its text is neither read nor watched here.
    target.etQty = Utils.findRequiredViewAsType(source, R.id.et_qty, "field 'etQty'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    viewLlType = view;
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
    target.llQty = Utils.findRequiredViewAsType(source, R.id.ll_qty, "field 'llQty'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    // vQty is stored as a plain View because no widget class is given for it.
    target.vQty = Utils.findRequiredView(source, R.id.v_qty, "field 'vQty'");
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
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_employee, "field 'llEmployee' and method 'onClick'");
    target.llEmployee = Utils.castView(view, R.id.ll_employee, "field 'llEmployee'", LinearLayout.class);
    viewLlEmployee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmployee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tvEmployee'", TextView.class);
    // switchShow is bound without a listener, so toggling it reaches the activity through no
    // callback of this binding.
    target.switchShow = Utils.findRequiredViewAsType(source, R.id.switch_show, "field 'switchShow'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCheckActivity target = this.target;
    // Throws IllegalStateException on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty fields are nulled, so activity code that uses them after unbind gets a
    // NullPointerException.
    target.llBack = null;
    target.llLocation = null;
    target.llSort = null;
    target.etQty = null;
    target.btnSave = null;
    target.tvLocation = null;
    target.tvSort = null;
    target.llType = null;
    target.llPeriod = null;
    target.llQty = null;
    target.tvType = null;
    target.tvPeriod = null;
    target.vQty = null;
    target.llStartDate = null;
    target.llEndDate = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.llEmployee = null;
    target.tvEmployee = null;
    target.switchShow = null;

    // Listeners are removed through the saved handles; each one captured the activity, so this
    // ends the views' hold on it.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewLlPeriod.setOnClickListener(null);
    viewLlPeriod = null;
    viewLlStartDate.setOnClickListener(null);
    viewLlStartDate = null;
    viewLlEndDate.setOnClickListener(null);
    viewLlEndDate = null;
    viewLlEmployee.setOnClickListener(null);
    viewLlEmployee = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
