/*
 * Connects AlterVisitorCountsActivity's widget fields to the views in its inflated layout, and
 * sends taps on 28 of those views to the activity's one onClick method. The constructor looks up
 * each view by resource id, checks its type and writes it into the matching activity field. For
 * each clickable view it also keeps its own reference and attaches a debouncing listener. unbind
 * reverses all of this: it nulls the activity fields it filled, detaches each listener and drops
 * the kept references, after which the binding cannot be used again. Build it only after the
 * activity's layout is in place, and call unbind at most once.
 */
package com.welsatix.app.activity.visitorcounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Implements butterknife's Unbinder, so the owning activity can hold this object as an Unbinder
 * and release every binding with a single unbind call when its views are torn down.
 */
public class AlterVisitorCountsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled and whose onClick receives taps. It stays non-null
   * from construction until unbind, and unbind uses the null state to detect a second call.
   */
  private AlterVisitorCountsActivity target;

  /**
   * Each ...ClickView field keeps the view that got a click listener. unbind needs these because
   * it nulls the activity's own fields first, and it still has to reach the same views to remove
   * their listeners.
   */
  private View llBackClickView;
  private View llChooseShopClickView;
  private View llVisitDateClickView;
  private View llNewSubtractClickView;
  private View llNewAddClickView;
  private View llOldSubtractClickView;
  private View llOldAddClickView;
  private View llReturnSubtractClickView;
  private View llReturnAddClickView;
  private View llSearchClickView;
  private View tvFinishClickView;
  private View tvPotentialClickView;
  private View tvPayClickView;
  private View llVisitorAgeClickView;
  private View llVisitorSexClickView;
  private View llVisitorRelationClickView;
  private View llVisitorAddressClickView;
  private View llDeputyPinClickView;
  private View llAdditionalSalesClickView;
  private View btnAddClickView;
  private View llStyleClickView;
  private View llReasonClickView;
  private View btnOkClickView;
  private View tvUnFinishClickView;
  private View llReasonBuyClickView;
  private View llBuyQtyClickView;
  private View llBuyAmountClickView;
  private View llChannelClickView;

  @UiThread
  public AlterVisitorCountsActivity_ViewBinding(AlterVisitorCountsActivity target) {
    // The decor view is the root of the activity window. The ids below resolve only if
    // setContentView has already inflated the layout; if it has not, the first required lookup
    // fails and this constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the same lookups can run against any view tree that contains
   * these ids.
   */
  @UiThread
  public AlterVisitorCountsActivity_ViewBinding(final AlterVisitorCountsActivity target,
      View source) {
    // Stored before any lookup. If a lookup throws part way, the fields set so far stay on the
    // activity and no unbind handle is returned.
    this.target = target;

    // Reused for every view that needs both a typed field and a click listener. The untyped
    // reference is kept for the listener, and the typed cast goes into the activity field.
    View view;
    // findRequiredView throws IllegalStateException when no view with this id exists under source.
    // The quoted description ends up in that exception's message, naming both the field and the
    // method that depend on the view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout. That means a layout edit that
    // changes a view's class surfaces here, at binding time, rather than later as a
    // ClassCastException in the activity.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Saved here as well as in the activity field, because unbind clears the activity field before
    // it detaches this view's listener.
    llBackClickView = view;
    // butterknife's DebouncingOnClickListener drops further clicks until a reset it posts to the
    // main thread has run. A quick double tap therefore calls doClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same onClick with the view that was tapped. For example,
        // a tap on ll_new_add arrives as the LinearLayout whose id is R.id.ll_new_add, so onClick
        // must tell the cases apart by inspecting v.
        target.onClick(v);
      }
    });
    // Views that are only read or updated, never tapped, use findRequiredViewAsType. It does the
    // lookup and the type check in one call, with the same throw-on-missing behaviour as above.
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    // Same pattern as llBack: a required lookup, a typed field, a saved reference for unbind, and
    // a listener routed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onClick'");
    target.llChooseShop = Utils.castView(view, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
    llChooseShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tv_visit_date, "field 'tvVisitDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visit_date, "field 'llVisitDate' and method 'onClick'");
    target.llVisitDate = Utils.castView(view, R.id.ll_visit_date, "field 'llVisitDate'", LinearLayout.class);
    llVisitDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The subtract icon gets only a field. The click listener sits on the enclosing
    // ll_new_subtract container bound next, so taps reach onClick through that container.
    target.ivNewSubtract = Utils.findRequiredViewAsType(source, R.id.iv_new_subtract, "field 'ivNewSubtract'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_subtract, "field 'llNewSubtract' and method 'onClick'");
    target.llNewSubtract = Utils.castView(view, R.id.ll_new_subtract, "field 'llNewSubtract'", LinearLayout.class);
    llNewSubtractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The number between the subtract and add controls gets a field but no listener. The activity
    // changes its text itself, in response to clicks on the neighbouring containers.
    target.tvNewNum = Utils.findRequiredViewAsType(source, R.id.tv_new_num, "field 'tvNewNum'", TextView.class);
    target.ivNewAdd = Utils.findRequiredViewAsType(source, R.id.iv_new_add, "field 'ivNewAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_add, "field 'llNewAdd' and method 'onClick'");
    target.llNewAdd = Utils.castView(view, R.id.ll_new_add, "field 'llNewAdd'", LinearLayout.class);
    llNewAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole new-visitor row is bound without a listener, so the activity can change it as a
    // unit. The old-visitor and return-visitor rows below follow the same pattern.
    target.llNewVisitor = Utils.findRequiredViewAsType(source, R.id.ll_new_visitor, "field 'llNewVisitor'", LinearLayout.class);
    target.ivOldSubtract = Utils.findRequiredViewAsType(source, R.id.iv_old_subtract, "field 'ivOldSubtract'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_old_subtract, "field 'llOldSubtract' and method 'onClick'");
    target.llOldSubtract = Utils.castView(view, R.id.ll_old_subtract, "field 'llOldSubtract'", LinearLayout.class);
    llOldSubtractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOldNum = Utils.findRequiredViewAsType(source, R.id.tv_old_num, "field 'tvOldNum'", TextView.class);
    target.ivOldAdd = Utils.findRequiredViewAsType(source, R.id.iv_old_add, "field 'ivOldAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_old_add, "field 'llOldAdd' and method 'onClick'");
    target.llOldAdd = Utils.castView(view, R.id.ll_old_add, "field 'llOldAdd'", LinearLayout.class);
    llOldAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOldVisitor = Utils.findRequiredViewAsType(source, R.id.ll_old_visitor, "field 'llOldVisitor'", LinearLayout.class);
    target.ivReturnSubtract = Utils.findRequiredViewAsType(source, R.id.iv_return_subtract, "field 'ivReturnSubtract'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_return_subtract, "field 'llReturnSubtract' and method 'onClick'");
    target.llReturnSubtract = Utils.castView(view, R.id.ll_return_subtract, "field 'llReturnSubtract'", LinearLayout.class);
    llReturnSubtractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvReturnNum = Utils.findRequiredViewAsType(source, R.id.tv_return_num, "field 'tvReturnNum'", TextView.class);
    target.ivReturnAdd = Utils.findRequiredViewAsType(source, R.id.iv_return_add, "field 'ivReturnAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_return_add, "field 'llReturnAdd' and method 'onClick'");
    target.llReturnAdd = Utils.castView(view, R.id.ll_return_add, "field 'llReturnAdd'", LinearLayout.class);
    llReturnAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llReturnVisitor = Utils.findRequiredViewAsType(source, R.id.ll_return_visitor, "field 'llReturnVisitor'", LinearLayout.class);
    // The search container is bound as a LinearLayout and sends its taps to onClick like the other
    // containers. It has no paired text field bound here.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here the clickable view is a TextView, not a container, so castView checks against
    // TextView.class. The same goes for tv_potential, tv_pay and tv_un_finish below.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_potential, "field 'tvPotential' and method 'onClick'");
    target.tvPotential = Utils.castView(view, R.id.tv_potential, "field 'tvPotential'", TextView.class);
    tvPotentialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three EditText fields are bound for reading and writing only. Typing in them triggers no
    // callback from this class.
    target.etVisitorName = Utils.findRequiredViewAsType(source, R.id.et_visitor_name, "field 'etVisitorName'", EditText.class);
    target.etVisitorPhone = Utils.findRequiredViewAsType(source, R.id.et_visitor_phone, "field 'etVisitorPhone'", EditText.class);
    target.etVisitorWx = Utils.findRequiredViewAsType(source, R.id.et_visitor_wx, "field 'etVisitorWx'", EditText.class);
    target.tvVisitorAge = Utils.findRequiredViewAsType(source, R.id.tv_visitor_age, "field 'tvVisitorAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visitor_age, "field 'llVisitorAge' and method 'onClick'");
    target.llVisitorAge = Utils.castView(view, R.id.ll_visitor_age, "field 'llVisitorAge'", LinearLayout.class);
    llVisitorAgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVisitorSex = Utils.findRequiredViewAsType(source, R.id.tv_visitor_sex, "field 'tvVisitorSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visitor_sex, "field 'llVisitorSex' and method 'onClick'");
    target.llVisitorSex = Utils.castView(view, R.id.ll_visitor_sex, "field 'llVisitorSex'", LinearLayout.class);
    llVisitorSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVisitorRelation = Utils.findRequiredViewAsType(source, R.id.tv_visitor_relation, "field 'tvVisitorRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visitor_relation, "field 'llVisitorRelation' and method 'onClick'");
    target.llVisitorRelation = Utils.castView(view, R.id.ll_visitor_relation, "field 'llVisitorRelation'", LinearLayout.class);
    llVisitorRelationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVisitorAddress = Utils.findRequiredViewAsType(source, R.id.tv_visitor_address, "field 'tvVisitorAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visitor_address, "field 'llVisitorAddress' and method 'onClick'");
    target.llVisitorAddress = Utils.castView(view, R.id.ll_visitor_address, "field 'llVisitorAddress'", LinearLayout.class);
    llVisitorAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeputyPin = Utils.findRequiredViewAsType(source, R.id.tv_deputy_pin, "field 'tvDeputyPin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_deputy_pin, "field 'llDeputyPin' and method 'onClick'");
    target.llDeputyPin = Utils.castView(view, R.id.ll_deputy_pin, "field 'llDeputyPin'", LinearLayout.class);
    llDeputyPinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The switch gets a field but no listener of its own. Taps handled here come from the
    // ll_additional_sales container bound next, and any reaction to the switch itself is up to the
    // activity.
    target.switchAdditionalSales = Utils.findRequiredViewAsType(source, R.id.switch_additional_sales, "field 'switchAdditionalSales'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_additional_sales, "field 'llAdditionalSales' and method 'onClick'");
    target.llAdditionalSales = Utils.castView(view, R.id.ll_additional_sales, "field 'llAdditionalSales'", LinearLayout.class);
    llAdditionalSalesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView checks this view against Button.class. Button extends TextView, so a layout that
    // swaps it for a plain TextView would throw here.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerView is bound only as a field. Attaching its adapter and layout manager is left
    // to the activity, after this constructor returns.
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
    target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    llStyleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.llStyleInfo = Utils.findRequiredViewAsType(source, R.id.ll_style_info, "field 'llStyleInfo'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reason, "field 'llReason' and method 'onClick'");
    target.llReason = Utils.castView(view, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    llReasonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // btn_ok is bound like btn_add: a Button field plus a listener routed to onClick, which
    // receives the button itself as v.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This TextView sits later in the binding order than the other clickable TextViews. Lookup
    // order matters only for which missing id throws first, because each view is looked up
    // independently.
    view = Utils.findRequiredView(source, R.id.tv_un_finish, "field 'tvUnFinish' and method 'onClick'");
    target.tvUnFinish = Utils.castView(view, R.id.tv_un_finish, "field 'tvUnFinish'", TextView.class);
    tvUnFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvReasonBuy = Utils.findRequiredViewAsType(source, R.id.tv_reason_buy, "field 'tvReasonBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reason_buy, "field 'llReasonBuy' and method 'onClick'");
    target.llReasonBuy = Utils.castView(view, R.id.ll_reason_buy, "field 'llReasonBuy'", LinearLayout.class);
    llReasonBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAdditionalSales = Utils.findRequiredViewAsType(source, R.id.tv_additional_sales, "field 'tvAdditionalSales'", TextView.class);
    target.tvBuyQty = Utils.findRequiredViewAsType(source, R.id.tv_buy_qty, "field 'tvBuyQty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_qty, "field 'llBuyQty' and method 'onClick'");
    target.llBuyQty = Utils.castView(view, R.id.ll_buy_qty, "field 'llBuyQty'", LinearLayout.class);
    llBuyQtyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'tvBuyAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_amount, "field 'llBuyAmount' and method 'onClick'");
    target.llBuyAmount = Utils.castView(view, R.id.ll_buy_amount, "field 'llBuyAmount'", LinearLayout.class);
    llBuyAmountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    // Last of the 28 click bindings. The number of ...ClickView fields, of listeners set here and
    // of listeners removed in unbind must stay equal, or unbind leaves a listener attached or hits
    // a null field.
    view = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChannel' and method 'onClick'");
    target.llChannel = Utils.castView(view, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    llChannelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local because the field is nulled just below, while the activity is still needed
    // to clear its own fields.
    AlterVisitorCountsActivity target = this.target;
    // A second call finds target already null and throws instead of running silently. Callers must
    // therefore ensure unbind runs exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call fails at the check above even if something further down
    // throws.
    this.target = null;

    // Nulling the activity's fields lets the detached view tree be garbage-collected while the
    // activity object itself lives on. Any use of these fields afterwards will throw
    // NullPointerException.
    target.llBack = null;
    target.tvShop = null;
    target.ivDown = null;
    target.llChooseShop = null;
    target.tvVisitDate = null;
    target.llVisitDate = null;
    target.ivNewSubtract = null;
    target.llNewSubtract = null;
    target.tvNewNum = null;
    target.ivNewAdd = null;
    target.llNewAdd = null;
    target.llNewVisitor = null;
    target.ivOldSubtract = null;
    target.llOldSubtract = null;
    target.tvOldNum = null;
    target.ivOldAdd = null;
    target.llOldAdd = null;
    target.llOldVisitor = null;
    target.ivReturnSubtract = null;
    target.llReturnSubtract = null;
    target.tvReturnNum = null;
    target.ivReturnAdd = null;
    target.llReturnAdd = null;
    target.llReturnVisitor = null;
    target.llSearch = null;
    target.tvFinish = null;
    target.tvPotential = null;
    target.tvPay = null;
    target.etVisitorName = null;
    target.etVisitorPhone = null;
    target.etVisitorWx = null;
    target.tvVisitorAge = null;
    target.llVisitorAge = null;
    target.tvVisitorSex = null;
    target.llVisitorSex = null;
    target.tvVisitorRelation = null;
    target.llVisitorRelation = null;
    target.tvVisitorAddress = null;
    target.llVisitorAddress = null;
    target.tvDeputyPin = null;
    target.llDeputyPin = null;
    target.switchAdditionalSales = null;
    target.llAdditionalSales = null;
    target.btnAdd = null;
    target.rvSort = null;
    target.llStyle = null;
    target.tvStyle = null;
    target.llStyleInfo = null;
    target.tvReason = null;
    target.llReason = null;
    target.etRemark = null;
    target.btnOk = null;
    target.tvUnFinish = null;
    target.tvReasonBuy = null;
    target.llReasonBuy = null;
    target.tvAdditionalSales = null;
    target.tvBuyQty = null;
    target.llBuyQty = null;
    target.tvBuyAmount = null;
    target.llBuyAmount = null;
    target.tvChannel = null;
    target.llChannel = null;

    // Each listener is an anonymous class that captured the final target parameter, so it keeps a
    // reference to the activity. Removing it breaks that reference and stops taps from reaching
    // onClick once the fields above are null.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    llChooseShopClickView.setOnClickListener(null);
    llChooseShopClickView = null;
    llVisitDateClickView.setOnClickListener(null);
    llVisitDateClickView = null;
    llNewSubtractClickView.setOnClickListener(null);
    llNewSubtractClickView = null;
    llNewAddClickView.setOnClickListener(null);
    llNewAddClickView = null;
    llOldSubtractClickView.setOnClickListener(null);
    llOldSubtractClickView = null;
    llOldAddClickView.setOnClickListener(null);
    llOldAddClickView = null;
    llReturnSubtractClickView.setOnClickListener(null);
    llReturnSubtractClickView = null;
    llReturnAddClickView.setOnClickListener(null);
    llReturnAddClickView = null;
    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
    tvFinishClickView.setOnClickListener(null);
    tvFinishClickView = null;
    tvPotentialClickView.setOnClickListener(null);
    tvPotentialClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
    llVisitorAgeClickView.setOnClickListener(null);
    llVisitorAgeClickView = null;
    llVisitorSexClickView.setOnClickListener(null);
    llVisitorSexClickView = null;
    llVisitorRelationClickView.setOnClickListener(null);
    llVisitorRelationClickView = null;
    llVisitorAddressClickView.setOnClickListener(null);
    llVisitorAddressClickView = null;
    llDeputyPinClickView.setOnClickListener(null);
    llDeputyPinClickView = null;
    llAdditionalSalesClickView.setOnClickListener(null);
    llAdditionalSalesClickView = null;
    btnAddClickView.setOnClickListener(null);
    btnAddClickView = null;
    llStyleClickView.setOnClickListener(null);
    llStyleClickView = null;
    llReasonClickView.setOnClickListener(null);
    llReasonClickView = null;
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    tvUnFinishClickView.setOnClickListener(null);
    tvUnFinishClickView = null;
    llReasonBuyClickView.setOnClickListener(null);
    llReasonBuyClickView = null;
    llBuyQtyClickView.setOnClickListener(null);
    llBuyQtyClickView = null;
    llBuyAmountClickView.setOnClickListener(null);
    llBuyAmountClickView = null;
    // After this last pair, the binding holds no views and no activity. It is inert from here on,
    // and only the exception at the top of unbind can still come out of it.
    llChannelClickView.setOnClickListener(null);
    llChannelClickView = null;
  }
}
