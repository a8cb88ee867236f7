/*
 * Connects VisitorDetailsActivity's annotated fields and click handler to the views in its layout.
 * The constructor finds each view by id under the given root, casts it to the field's type and
 * assigns it. It also wires ll_back and ll_alter to target.onClick through a debouncing listener.
 * unbind reverses this by nulling every field and removing both click listeners, and it can
 * succeed only once.
 */
package com.welsatix.app.activity.visitorcounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class VisitorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private VisitorDetailsActivity target;

  /**
   * Clickable views are kept apart from the target's fields so unbind can still remove their
   * listeners after those fields are cleared.
   */
  private View llBackView;

  private View llAlterView;

  /**
   * Uses the window's decor view as the search root, so every bound id must already be in the
   * content the activity has set.
   */
  @UiThread
  public VisitorDetailsActivity_ViewBinding(VisitorDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorDetailsActivity_ViewBinding(final VisitorDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener passes clicks to doClick; both buttons call the same onClick,
    // which decides by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alter, "field 'llAlter' and method 'onClick'");
    target.llAlter = Utils.castView(view, R.id.ll_alter, "field 'llAlter'", LinearLayout.class);
    llAlterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are found and cast in one step, so a missing id or a view of the wrong
    // type fails at bind time rather than later, when the field is first used.
    target.tvVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_visitor_count, "field 'tvVisitorCount'", TextView.class);
    target.tvVisitorDate = Utils.findRequiredViewAsType(source, R.id.tv_visitor_date, "field 'tvVisitorDate'", TextView.class);
    target.tvVisitorType = Utils.findRequiredViewAsType(source, R.id.tv_visitor_type, "field 'tvVisitorType'", TextView.class);
    target.tvVisitorName = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'tvVisitorName'", TextView.class);
    target.tvVisitorPhone = Utils.findRequiredViewAsType(source, R.id.tv_visitor_phone, "field 'tvVisitorPhone'", TextView.class);
    target.tvVisitorWx = Utils.findRequiredViewAsType(source, R.id.tv_visitor_wx, "field 'tvVisitorWx'", TextView.class);
    target.tvVisitorAge = Utils.findRequiredViewAsType(source, R.id.tv_visitor_age, "field 'tvVisitorAge'", TextView.class);
    target.tvVisitorSex = Utils.findRequiredViewAsType(source, R.id.tv_visitor_sex, "field 'tvVisitorSex'", TextView.class);
    target.tvVisitorRelation = Utils.findRequiredViewAsType(source, R.id.tv_visitor_relation, "field 'tvVisitorRelation'", TextView.class);
    target.tvVisitorAddress = Utils.findRequiredViewAsType(source, R.id.tv_visitor_address, "field 'tvVisitorAddress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDeputyStone = Utils.findRequiredViewAsType(source, R.id.tv_deputy_stone, "field 'tvDeputyStone'", TextView.class);
    target.tvAppend = Utils.findRequiredViewAsType(source, R.id.tv_append, "field 'tvAppend'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvReasonBuy = Utils.findRequiredViewAsType(source, R.id.tv_reason_buy, "field 'tvReasonBuy'", TextView.class);
    target.tvBuyQty = Utils.findRequiredViewAsType(source, R.id.tv_buy_qty, "field 'tvBuyQty'", TextView.class);
    target.tvBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'tvBuyAmount'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorDetailsActivity target = this.target;
    // Throws on a repeated call because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llAlter = null;
    target.tvVisitorCount = null;
    target.tvVisitorDate = null;
    target.tvVisitorType = null;
    target.tvVisitorName = null;
    target.tvVisitorPhone = null;
    target.tvVisitorWx = null;
    target.tvVisitorAge = null;
    target.tvVisitorSex = null;
    target.tvVisitorRelation = null;
    target.tvVisitorAddress = null;
    target.tvStatus = null;
    target.tvDeputyStone = null;
    target.tvAppend = null;
    target.tvKind = null;
    target.tvStyle = null;
    target.tvReason = null;
    target.tvRemark = null;
    target.tvReasonBuy = null;
    target.tvBuyQty = null;
    target.tvBuyAmount = null;
    target.tvChannel = null;
    target.pbLoading = null;

    // Removing the listeners drops the references that the anonymous listeners hold back to the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llAlterView.setOnClickListener(null);
    llAlterView = null;
  }
}
