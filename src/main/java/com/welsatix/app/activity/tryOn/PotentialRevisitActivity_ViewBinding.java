/*
 * Looks up the views of PotentialRevisitActivity by resource id, stores them in the activity's
 * fields, and routes clicks on four of them to the activity's doClick. The four are the phone
 * text, the next-time field, the back row and the save button. The one-argument constructor passes
 * the window's decor view as the lookup root to the two-argument constructor, which does all the
 * work. unbind nulls the activity's fields and removes the four listeners. It works once: a second
 * call throws. The four ClickView fields keep the exact views that got listeners, so unbind can
 * still reach them after the activity's fields are cleared.
 */
package com.welsatix.app.activity.tryOn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class PotentialRevisitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PotentialRevisitActivity target;

  /**
   * Kept separately from the activity's fields because the back row and save button have no field,
   * and unbind must remove the listener from each of the four views.
   */
  private View tvPhoneClickView;
  private View edtNextTimeClickView;
  private View llBackClickView;
  private View btnSaveClickView;

  @UiThread
  public PotentialRevisitActivity_ViewBinding(PotentialRevisitActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PotentialRevisitActivity_ViewBinding(final PotentialRevisitActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // findRequiredView and then castView are used instead of findRequiredViewAsType because the
    // same view is both stored as tvPhone and given a listener. The quoted text names the field
    // and method in the failure message if the id is absent.
    View view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'doClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneClickView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap calls doClick only once. All four listeners forward to the same
    // doClick, which has to tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNextDate = Utils.findRequiredViewAsType(source, R.id.tv_next_date, "field 'tvNextDate'", TextView.class);
    target.tvBuyingReason = Utils.findRequiredViewAsType(source, R.id.tv_buyingReason, "field 'tvBuyingReason'", TextView.class);
    target.tvCusDefault = Utils.findRequiredViewAsType(source, R.id.tv_cus_default, "field 'tvCusDefault'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvFollowSituation = Utils.findRequiredViewAsType(source, R.id.tv_followSituation, "field 'tvFollowSituation'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llNextTime = Utils.findRequiredViewAsType(source, R.id.ll_next_time, "field 'llNextTime'", LinearLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'llToolbar'", Toolbar.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    // Reuses the local view variable for the next view that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.edt_next_time, "field 'edtNextTime' and method 'doClick'");
    target.edtNextTime = Utils.castView(view, R.id.edt_next_time, "field 'edtNextTime'", EditText.class);
    edtNextTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The back row is bound only for its click. The activity gets no field for it; only the local
    // reference kept for unbind holds it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'doClick'");
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'doClick'");
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local before clearing this.target, so the lines below can still
    // null the activity's fields.
    PotentialRevisitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.switchBtn = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvPhone = null;
    target.tvDate = null;
    target.tvNextDate = null;
    target.tvBuyingReason = null;
    target.tvCusDefault = null;
    target.tvRemark = null;
    target.tvFollowSituation = null;
    target.tvCount = null;
    target.llNextTime = null;
    target.llToolbar = null;
    target.edtRemark = null;
    target.edtNextTime = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it alive.
    tvPhoneClickView.setOnClickListener(null);
    tvPhoneClickView = null;
    edtNextTimeClickView.setOnClickListener(null);
    edtNextTimeClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
  }
}
