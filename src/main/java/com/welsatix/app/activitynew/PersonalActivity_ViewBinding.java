/*
 * Connects PersonalActivity to its layout: it finds each required view by id, casts it to its
 * field type and stores it in the activity's fields. The back and chooser views also get click
 * listeners that forward to the activity's onClick. unbind reverses this by nulling every field
 * and detaching both listeners, and it may be called only once.
 */
package com.welsatix.app.activitynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PersonalActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View llBackView;
  private View llChooseView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // The same view is found once and reused for the field, the listener and llBackView.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops further taps that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers use a combined find-and-cast lookup.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    // The chooser is bound like the back view, and both listeners call the same onClick, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onClick'");
    target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    llChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order of these lookups has no effect; each one is independent.
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvAllQty = Utils.findRequiredViewAsType(source, R.id.tv_all_qty, "field 'tvAllQty'", TextView.class);
    target.tvAllGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_all_gold_weight, "field 'tvAllGoldWeight'", TextView.class);
    target.tvUnPlainPrice = Utils.findRequiredViewAsType(source, R.id.tv_un_plain_price, "field 'tvUnPlainPrice'", TextView.class);
    target.tvUnPlainQty = Utils.findRequiredViewAsType(source, R.id.tv_un_plain_qty, "field 'tvUnPlainQty'", TextView.class);
    target.tvUnPlainGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_un_plain_gold_weight, "field 'tvUnPlainGoldWeight'", TextView.class);
    target.tvPlainPrice = Utils.findRequiredViewAsType(source, R.id.tv_plain_price, "field 'tvPlainPrice'", TextView.class);
    target.tvPlainQty = Utils.findRequiredViewAsType(source, R.id.tv_plain_qty, "field 'tvPlainQty'", TextView.class);
    target.tvPlainGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_plain_gold_weight, "field 'tvPlainGoldWeight'", TextView.class);
    target.tvUnPlainOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_un_plain_old_price, "field 'tvUnPlainOldPrice'", TextView.class);
    target.tvUnPlainOldQty = Utils.findRequiredViewAsType(source, R.id.tv_un_plain_old_qty, "field 'tvUnPlainOldQty'", TextView.class);
    target.tvUnPlainOldGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_un_plain_old_gold_weight, "field 'tvUnPlainOldGoldWeight'", TextView.class);
    target.tvPlainOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_plain_old_price, "field 'tvPlainOldPrice'", TextView.class);
    target.tvPlainOldQty = Utils.findRequiredViewAsType(source, R.id.tv_plain_old_qty, "field 'tvPlainOldQty'", TextView.class);
    target.tvPlainOldGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_plain_old_gold_weight, "field 'tvPlainOldGoldWeight'", TextView.class);
    target.tvAllPoll = Utils.findRequiredViewAsType(source, R.id.tv_all_poll, "field 'tvAllPoll'", TextView.class);
    target.tvAverageUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_average_unit_price, "field 'tvAverageUnitPrice'", TextView.class);
    target.tvTicketUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_unit_price, "field 'tvTicketUnitPrice'", TextView.class);
    target.tvUnPlainAverageUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_un_plain_average_unit_price, "field 'tvUnPlainAverageUnitPrice'", TextView.class);
    target.tvPlainAverageUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_plain_average_unit_price, "field 'tvPlainAverageUnitPrice'", TextView.class);
    target.tvUnPlainOldAverageUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_un_plain_old_average_unit_price, "field 'tvUnPlainOldAverageUnitPrice'", TextView.class);
    target.tvPlainOldAverageUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_plain_old_average_unit_price, "field 'tvPlainOldAverageUnitPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    // Nulling the fields releases the views, and the activity must not touch them after this.
    target.llBack = null;
    target.tvDate = null;
    target.ivDown = null;
    target.llChoose = null;
    target.tvAllPrice = null;
    target.tvAllQty = null;
    target.tvAllGoldWeight = null;
    target.tvUnPlainPrice = null;
    target.tvUnPlainQty = null;
    target.tvUnPlainGoldWeight = null;
    target.tvPlainPrice = null;
    target.tvPlainQty = null;
    target.tvPlainGoldWeight = null;
    target.tvUnPlainOldPrice = null;
    target.tvUnPlainOldQty = null;
    target.tvUnPlainOldGoldWeight = null;
    target.tvPlainOldPrice = null;
    target.tvPlainOldQty = null;
    target.tvPlainOldGoldWeight = null;
    target.tvAllPoll = null;
    target.tvAverageUnitPrice = null;
    target.tvTicketUnitPrice = null;
    target.tvUnPlainAverageUnitPrice = null;
    target.tvPlainAverageUnitPrice = null;
    target.tvUnPlainOldAverageUnitPrice = null;
    target.tvPlainOldAverageUnitPrice = null;

    // Detaching the listeners stops a late click from reaching an activity whose fields are now
    // null.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llChooseView.setOnClickListener(null);
    llChooseView = null;
  }
}
