/*
 * Binds a ScreeningMembersActivity's views into its fields and sends clicks on fourteen of them to
 * its single onClick method, and unbind undoes both. The two-argument constructor does all the
 * work against a given root view; the one-argument form uses the activity window's decor view as
 * that root. Each clickable view is also kept in its own field here so unbind can remove its
 * listener after the activity's fields are gone. unbind clears target first, so the object can be
 * unbound only once.
 */
package com.welsatix.app.activitynew.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * The same instance both binds and unbinds. Create it after the layout exists, and call unbind at
 * most once.
 */
public class ScreeningMembersActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ScreeningMembersActivity target;

  /**
   * Each ...ClickView field holds the same view that was cast into the matching activity field.
   * unbind needs these copies to remove listeners because it nulls the activity's fields first.
   */
  private View llBackClickView;
  private View llLocationClickView;
  private View tvManClickView;
  private View tvWomanClickView;
  private View tvStartEffectiveDateClickView;
  private View tvEndEffectiveDateClickView;
  private View tvStartFinalDateClickView;
  private View tvEndFinalDateClickView;
  private View btnResetClickView;
  private View btnOkClickView;
  private View tvStartBuyDateClickView;
  private View tvEndBuyDateClickView;
  private View tvCreateDateFromClickView;
  private View tvCreateDateToClickView;

  @UiThread
  public ScreeningMembersActivity_ViewBinding(ScreeningMembersActivity target) {
    // The whole window is the search root, so the activity's content view must already be set.
    // Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreeningMembersActivity_ViewBinding(final ScreeningMembersActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent or
    // mistyped.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous one
    // has finished dispatching. The guard is shared by all listeners, so a fast double tap on two
    // views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, so the activity must tell them apart
        // by the clicked view's id.
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step and need no extra field here.
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerViews are only bound here. No layout manager or adapter is set by this class.
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RecyclerView.class);
    target.rvCustType = Utils.findRequiredViewAsType(source, R.id.rv_cust_type, "field 'rvCustType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onClick'");
    target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
    tvManClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onClick'");
    target.tvWoman = Utils.castView(view, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    tvWomanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The age, purchase count, price and points ranges are plain EditText pairs. This class only
    // binds them; it does not read their text.
    target.etStartAge = Utils.findRequiredViewAsType(source, R.id.et_start_age, "field 'etStartAge'", EditText.class);
    target.etEndAge = Utils.findRequiredViewAsType(source, R.id.et_end_age, "field 'etEndAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_effective_date, "field 'tvStartEffectiveDate' and method 'onClick'");
    target.tvStartEffectiveDate = Utils.castView(view, R.id.tv_start_effective_date, "field 'tvStartEffectiveDate'", TextView.class);
    tvStartEffectiveDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_effective_date, "field 'tvEndEffectiveDate' and method 'onClick'");
    target.tvEndEffectiveDate = Utils.castView(view, R.id.tv_end_effective_date, "field 'tvEndEffectiveDate'", TextView.class);
    tvEndEffectiveDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_final_date, "field 'tvStartFinalDate' and method 'onClick'");
    target.tvStartFinalDate = Utils.castView(view, R.id.tv_start_final_date, "field 'tvStartFinalDate'", TextView.class);
    tvStartFinalDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_final_date, "field 'tvEndFinalDate' and method 'onClick'");
    target.tvEndFinalDate = Utils.castView(view, R.id.tv_end_final_date, "field 'tvEndFinalDate'", TextView.class);
    tvEndFinalDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etStartBuyNo = Utils.findRequiredViewAsType(source, R.id.et_start_buy_no, "field 'etStartBuyNo'", EditText.class);
    target.etEndBuyNo = Utils.findRequiredViewAsType(source, R.id.et_end_buy_no, "field 'etEndBuyNo'", EditText.class);
    target.etStartBuyPrice = Utils.findRequiredViewAsType(source, R.id.et_start_buy_price, "field 'etStartBuyPrice'", EditText.class);
    target.etEndBuyPrice = Utils.findRequiredViewAsType(source, R.id.et_end_buy_price, "field 'etEndBuyPrice'", EditText.class);
    target.etStartMarks = Utils.findRequiredViewAsType(source, R.id.et_start_marks, "field 'etStartMarks'", EditText.class);
    target.etEndMarks = Utils.findRequiredViewAsType(source, R.id.et_end_marks, "field 'etEndMarks'", EditText.class);
    target.etStartUseMarks = Utils.findRequiredViewAsType(source, R.id.et_start_use_marks, "field 'etStartUseMarks'", EditText.class);
    target.etEndUseMarks = Utils.findRequiredViewAsType(source, R.id.et_end_use_marks, "field 'etEndUseMarks'", EditText.class);
    target.rvKind = Utils.findRequiredViewAsType(source, R.id.rv_kind, "field 'rvKind'", RecyclerView.class);
    // The reset and confirm buttons go through the same onClick as the date and gender views.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_buy_date, "field 'tvStartBuyDate' and method 'onClick'");
    target.tvStartBuyDate = Utils.castView(view, R.id.tv_start_buy_date, "field 'tvStartBuyDate'", TextView.class);
    tvStartBuyDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_buy_date, "field 'tvEndBuyDate' and method 'onClick'");
    target.tvEndBuyDate = Utils.castView(view, R.id.tv_end_buy_date, "field 'tvEndBuyDate'", TextView.class);
    tvEndBuyDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound in the same way as the other lists, between the purchase-date and creation-date views.
    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_date_from, "field 'tvCreateDateFrom' and method 'onClick'");
    target.tvCreateDateFrom = Utils.castView(view, R.id.tv_create_date_from, "field 'tvCreateDateFrom'", TextView.class);
    tvCreateDateFromClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_date_to, "field 'tvCreateDateTo' and method 'onClick'");
    target.tvCreateDateTo = Utils.castView(view, R.id.tv_create_date_to, "field 'tvCreateDateTo'", TextView.class);
    tvCreateDateToClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call on the UI thread. Afterwards every bound activity field is null and no view keeps a
   * listener that points at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScreeningMembersActivity target = this.target;
    // A second call finds target already null and throws, instead of nulling fields that may have
    // been reassigned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object stops referring to the activity even if a later
    // step throws.
    this.target = null;

    // Clears each field the constructor assigned, including those without click handlers, such as
    // ivLocation and the RecyclerViews.
    target.llBack = null;
    target.ivLocation = null;
    target.llLocation = null;
    target.rvLocation = null;
    target.rvCustType = null;
    target.tvMan = null;
    target.tvWoman = null;
    target.etStartAge = null;
    target.etEndAge = null;
    target.tvStartEffectiveDate = null;
    target.tvEndEffectiveDate = null;
    target.tvStartFinalDate = null;
    target.tvEndFinalDate = null;
    target.etStartBuyNo = null;
    target.etEndBuyNo = null;
    target.etStartBuyPrice = null;
    target.etEndBuyPrice = null;
    target.etStartMarks = null;
    target.etEndMarks = null;
    target.etStartUseMarks = null;
    target.etEndUseMarks = null;
    target.rvKind = null;
    target.btnReset = null;
    target.btnOk = null;
    target.tvStartBuyDate = null;
    target.tvEndBuyDate = null;
    target.rvFollow = null;
    target.tvCreateDateFrom = null;
    target.tvCreateDateTo = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener that captured the final
    // target. The views then no longer hold the activity alive.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    llLocationClickView.setOnClickListener(null);
    llLocationClickView = null;
    tvManClickView.setOnClickListener(null);
    tvManClickView = null;
    tvWomanClickView.setOnClickListener(null);
    tvWomanClickView = null;
    tvStartEffectiveDateClickView.setOnClickListener(null);
    tvStartEffectiveDateClickView = null;
    tvEndEffectiveDateClickView.setOnClickListener(null);
    tvEndEffectiveDateClickView = null;
    tvStartFinalDateClickView.setOnClickListener(null);
    tvStartFinalDateClickView = null;
    tvEndFinalDateClickView.setOnClickListener(null);
    tvEndFinalDateClickView = null;
    btnResetClickView.setOnClickListener(null);
    btnResetClickView = null;
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    tvStartBuyDateClickView.setOnClickListener(null);
    tvStartBuyDateClickView = null;
    tvEndBuyDateClickView.setOnClickListener(null);
    tvEndBuyDateClickView = null;
    tvCreateDateFromClickView.setOnClickListener(null);
    tvCreateDateFromClickView = null;
    tvCreateDateToClickView.setOnClickListener(null);
    tvCreateDateToClickView = null;
  }
}
