/*
 * Uses ButterKnife to look up views by id in the AddVisitorCountsActivity layout, assign them to
 * the activity's fields, and attach click listeners that all forward to the activity's single
 * onClick method. The constructor does every lookup and listener setup in one pass, and it must
 * run on the UI thread after the layout exists. unbind undoes both halves: it clears the
 * activity's view fields and removes each listener. The target field links the two, and it is
 * nulled so that a second unbind call fails.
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
 * Keeps the activity reference and one extra reference per clickable view, so that unbind can
 * later detach exactly the listeners the constructor attached.
 */
public class AddVisitorCountsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value is how unbind
   * recognises that the bindings were already cleared.
   */
  private AddVisitorCountsActivity target;

  /**
   * Each of these click-view fields holds the same view object that is also assigned to a field on
   * the target, because unbind nulls the target's fields first and then still needs these to clear
   * listeners.
   */
  private View llBackClick;
  private View llChooseShopClick;
  private View llVisitDateClick;
  private View llNewSubtractClick;
  private View llNewAddClick;
  private View llOldSubtractClick;
  private View llOldAddClick;
  private View llReturnSubtractClick;
  private View llReturnAddClick;
  private View tvFinishClick;
  private View tvPotentialClick;
  private View tvPayClick;
  private View llVisitorAgeClick;
  private View llVisitorSexClick;
  private View llVisitorRelationClick;
  private View llVisitorAddressClick;
  private View llDeputyPinClick;
  private View llAdditionalSalesClick;
  private View btnAddClick;
  private View llStyleClick;
  private View llReasonClick;
  private View btnOkClick;
  private View llSearchClick;
  private View tvUnFinishClick;
  private View llReasonBuyClick;
  private View llBuyQtyClick;
  private View llBuyAmountClick;
  private View llChannelClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; if it isn't, the required-view lookups below find nothing and throw.
   */
  @UiThread
  public AddVisitorCountsActivity_ViewBinding(AddVisitorCountsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For views that only need a field, it uses findRequiredViewAsType. For views that also need a
   * click handler, it uses findRequiredView, then castView, and then stores the view in a click
   * field and attaches a listener. A wrong view type in the layout makes castView throw, naming
   * the field in the message.
   */
  @UiThread
  public AddVisitorCountsActivity_ViewBinding(final AddVisitorCountsActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, naming both the field and the
    // handler method, when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before it
    // re-enables itself, so rapid double taps on these views reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same target.onClick. The activity must therefore
        // tell them apart from the view passed in, for example by its id, and a new clickable view
        // needs a matching case there.
        target.onClick(p0);
      }
    });
    // tvShop and ivDown are only looked up, with no listener, so taps on them reach onClick only
    // through the enclosing clickable llChooseShop if the layout nests them there.
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onClick'");
    target.llChooseShop = Utils.castView(view, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
    llChooseShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the llVisitDate container receives clicks; tvVisitDate is bound for the activity to
    // read or write its text.
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tv_visit_date, "field 'tvVisitDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visit_date, "field 'llVisitDate' and method 'onClick'");
    target.llVisitDate = Utils.castView(view, R.id.ll_visit_date, "field 'llVisitDate'", LinearLayout.class);
    llVisitDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The listener goes on the ll_new_subtract container rather than on the image iv_new_subtract.
    // onClick therefore receives the LinearLayout, and a check on the image id would never match.
    target.ivNewSubtract = Utils.findRequiredViewAsType(source, R.id.iv_new_subtract, "field 'ivNewSubtract'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_subtract, "field 'llNewSubtract' and method 'onClick'");
    target.llNewSubtract = Utils.castView(view, R.id.ll_new_subtract, "field 'llNewSubtract'", LinearLayout.class);
    llNewSubtractClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNewNum and ivNewAdd are bound without listeners; only the llNewAdd container that follows
    // gets a click handler.
    target.tvNewNum = Utils.findRequiredViewAsType(source, R.id.tv_new_num, "field 'tvNewNum'", TextView.class);
    target.ivNewAdd = Utils.findRequiredViewAsType(source, R.id.iv_new_add, "field 'ivNewAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_add, "field 'llNewAdd' and method 'onClick'");
    target.llNewAdd = Utils.castView(view, R.id.ll_new_add, "field 'llNewAdd'", LinearLayout.class);
    llNewAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llNewVisitor is bound as a plain LinearLayout with no listener, unlike the add and subtract
    // containers around it.
    target.llNewVisitor = Utils.findRequiredViewAsType(source, R.id.ll_new_visitor, "field 'llNewVisitor'", LinearLayout.class);
    // This block repeats the new-visitor pattern for the old-visitor row: an image, a clickable
    // subtract container, a number TextView, an image, a clickable add container and a
    // non-clickable row layout.
    target.ivOldSubtract = Utils.findRequiredViewAsType(source, R.id.iv_old_subtract, "field 'ivOldSubtract'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_old_subtract, "field 'llOldSubtract' and method 'onClick'");
    target.llOldSubtract = Utils.castView(view, R.id.ll_old_subtract, "field 'llOldSubtract'", LinearLayout.class);
    llOldSubtractClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOldNum = Utils.findRequiredViewAsType(source, R.id.tv_old_num, "field 'tvOldNum'", TextView.class);
    target.ivOldAdd = Utils.findRequiredViewAsType(source, R.id.iv_old_add, "field 'ivOldAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_old_add, "field 'llOldAdd' and method 'onClick'");
    target.llOldAdd = Utils.castView(view, R.id.ll_old_add, "field 'llOldAdd'", LinearLayout.class);
    llOldAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOldVisitor = Utils.findRequiredViewAsType(source, R.id.ll_old_visitor, "field 'llOldVisitor'", LinearLayout.class);
    // This is the same six-view pattern again for the return-visitor row, with listeners only on
    // llReturnSubtract and llReturnAdd.
    target.ivReturnSubtract = Utils.findRequiredViewAsType(source, R.id.iv_return_subtract, "field 'ivReturnSubtract'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_return_subtract, "field 'llReturnSubtract' and method 'onClick'");
    target.llReturnSubtract = Utils.castView(view, R.id.ll_return_subtract, "field 'llReturnSubtract'", LinearLayout.class);
    llReturnSubtractClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReturnNum = Utils.findRequiredViewAsType(source, R.id.tv_return_num, "field 'tvReturnNum'", TextView.class);
    target.ivReturnAdd = Utils.findRequiredViewAsType(source, R.id.iv_return_add, "field 'ivReturnAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_return_add, "field 'llReturnAdd' and method 'onClick'");
    target.llReturnAdd = Utils.castView(view, R.id.ll_return_add, "field 'llReturnAdd'", LinearLayout.class);
    llReturnAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llReturnVisitor = Utils.findRequiredViewAsType(source, R.id.ll_return_visitor, "field 'llReturnVisitor'", LinearLayout.class);
    // Setting a click listener on this TextView makes it clickable, so tvFinish, tvPotential and
    // tvPay all act as buttons that route to onClick.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_potential, "field 'tvPotential' and method 'onClick'");
    target.tvPotential = Utils.castView(view, R.id.tv_potential, "field 'tvPotential'", TextView.class);
    tvPotentialClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three EditTexts get no listeners here. Any text they hold is only seen by the activity
    // when it reads these fields itself.
    target.etVisitorName = Utils.findRequiredViewAsType(source, R.id.et_visitor_name, "field 'etVisitorName'", EditText.class);
    target.etVisitorPhone = Utils.findRequiredViewAsType(source, R.id.et_visitor_phone, "field 'etVisitorPhone'", EditText.class);
    target.etVisitorWx = Utils.findRequiredViewAsType(source, R.id.et_visitor_wx, "field 'etVisitorWx'", EditText.class);
    // From here the visitor detail rows each pair a display TextView, bound without a listener,
    // with a clickable LinearLayout that forwards to onClick.
    target.tvVisitorAge = Utils.findRequiredViewAsType(source, R.id.tv_visitor_age, "field 'tvVisitorAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visitor_age, "field 'llVisitorAge' and method 'onClick'");
    target.llVisitorAge = Utils.castView(view, R.id.ll_visitor_age, "field 'llVisitorAge'", LinearLayout.class);
    llVisitorAgeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVisitorSex = Utils.findRequiredViewAsType(source, R.id.tv_visitor_sex, "field 'tvVisitorSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visitor_sex, "field 'llVisitorSex' and method 'onClick'");
    target.llVisitorSex = Utils.castView(view, R.id.ll_visitor_sex, "field 'llVisitorSex'", LinearLayout.class);
    llVisitorSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVisitorRelation = Utils.findRequiredViewAsType(source, R.id.tv_visitor_relation, "field 'tvVisitorRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visitor_relation, "field 'llVisitorRelation' and method 'onClick'");
    target.llVisitorRelation = Utils.castView(view, R.id.ll_visitor_relation, "field 'llVisitorRelation'", LinearLayout.class);
    llVisitorRelationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVisitorAddress = Utils.findRequiredViewAsType(source, R.id.tv_visitor_address, "field 'tvVisitorAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visitor_address, "field 'llVisitorAddress' and method 'onClick'");
    target.llVisitorAddress = Utils.castView(view, R.id.ll_visitor_address, "field 'llVisitorAddress'", LinearLayout.class);
    llVisitorAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same TextView and clickable container pairing is applied to tvDeputyPin and llDeputyPin.
    target.tvDeputyPin = Utils.findRequiredViewAsType(source, R.id.tv_deputy_pin, "field 'tvDeputyPin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_deputy_pin, "field 'llDeputyPin' and method 'onClick'");
    target.llDeputyPin = Utils.castView(view, R.id.ll_deputy_pin, "field 'llDeputyPin'", LinearLayout.class);
    llDeputyPinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Switch itself gets no listener from this binding; only its llAdditionalSales container
    // forwards clicks. Toggling the switch directly therefore does not call onClick through this
    // code.
    target.switchAdditionalSales = Utils.findRequiredViewAsType(source, R.id.switch_additional_sales, "field 'switchAdditionalSales'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_additional_sales, "field 'llAdditionalSales' and method 'onClick'");
    target.llAdditionalSales = Utils.castView(view, R.id.ll_additional_sales, "field 'llAdditionalSales'", LinearLayout.class);
    llAdditionalSalesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnAdd is bound as a Button, so a layout view of another type at btn_add makes castView
    // throw.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView is only looked up; no adapter or layout manager is set in this class.
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
    target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    llStyleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvStyle and llStyleInfo are plain bindings; of the style views only llStyle, bound just
    // above, receives clicks.
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.llStyleInfo = Utils.findRequiredViewAsType(source, R.id.ll_style_info, "field 'llStyleInfo'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reason, "field 'llReason' and method 'onClick'");
    target.llReason = Utils.castView(view, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    llReasonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etRemark is bound without a listener, while btnOk below does get one and forwards to the
    // same onClick as all the others.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llSearch is clickable like the other containers, and tvUnFinish below is another TextView
    // made clickable by its listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_finish, "field 'tvUnFinish' and method 'onClick'");
    target.tvUnFinish = Utils.castView(view, R.id.tv_un_finish, "field 'tvUnFinish'", TextView.class);
    tvUnFinishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvReasonBuy is display-only, and clicks go to its llReasonBuy container.
    target.tvReasonBuy = Utils.findRequiredViewAsType(source, R.id.tv_reason_buy, "field 'tvReasonBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reason_buy, "field 'llReasonBuy' and method 'onClick'");
    target.llReasonBuy = Utils.castView(view, R.id.ll_reason_buy, "field 'llReasonBuy'", LinearLayout.class);
    llReasonBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAdditionalSales is separate from the switch bound earlier and gets no listener.
    target.tvAdditionalSales = Utils.findRequiredViewAsType(source, R.id.tv_additional_sales, "field 'tvAdditionalSales'", TextView.class);
    // The quantity, amount and channel rows follow the same TextView plus clickable-container
    // pairing as the visitor detail rows.
    target.tvBuyQty = Utils.findRequiredViewAsType(source, R.id.tv_buy_qty, "field 'tvBuyQty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_qty, "field 'llBuyQty' and method 'onClick'");
    target.llBuyQty = Utils.castView(view, R.id.ll_buy_qty, "field 'llBuyQty'", LinearLayout.class);
    llBuyQtyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'tvBuyAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_amount, "field 'llBuyAmount' and method 'onClick'");
    target.llBuyAmount = Utils.castView(view, R.id.ll_buy_amount, "field 'llBuyAmount'", LinearLayout.class);
    llBuyAmountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvChannel and llChannel form the last pairing; the listener attached below is the final one
    // that unbind has to detach.
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChannel' and method 'onClick'");
    target.llChannel = Utils.castView(view, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    llChannelClick = view;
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
    AddVisitorCountsActivity target = this.target;
    // A second unbind call, or one after the target was cleared, finds null here and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the clearing work means the binding no longer points at the
    // activity, even though the rest of the method still uses the local copy.
    this.target = null;

    // Every view field that the constructor assigned on the activity is set back to null, so code
    // in the activity that touches these fields after unbind sees null rather than a view.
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
    target.llSearch = null;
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

    // Each anonymous listener captures target, so leaving it on a view would keep the activity
    // reachable from that view. Clearing the listener first and then the click field drops both
    // references.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    // The same detach-then-null pair is repeated for every view that received a listener in the
    // constructor, and a view added there needs a matching pair here.
    llChooseShopClick.setOnClickListener(null);
    llChooseShopClick = null;
    llVisitDateClick.setOnClickListener(null);
    llVisitDateClick = null;
    llNewSubtractClick.setOnClickListener(null);
    llNewSubtractClick = null;
    llNewAddClick.setOnClickListener(null);
    llNewAddClick = null;
    llOldSubtractClick.setOnClickListener(null);
    llOldSubtractClick = null;
    llOldAddClick.setOnClickListener(null);
    llOldAddClick = null;
    llReturnSubtractClick.setOnClickListener(null);
    llReturnSubtractClick = null;
    llReturnAddClick.setOnClickListener(null);
    llReturnAddClick = null;
    tvFinishClick.setOnClickListener(null);
    tvFinishClick = null;
    tvPotentialClick.setOnClickListener(null);
    tvPotentialClick = null;
    tvPayClick.setOnClickListener(null);
    tvPayClick = null;
    // The visitor detail containers are detached in the same order in which the constructor
    // attached their listeners.
    llVisitorAgeClick.setOnClickListener(null);
    llVisitorAgeClick = null;
    llVisitorSexClick.setOnClickListener(null);
    llVisitorSexClick = null;
    llVisitorRelationClick.setOnClickListener(null);
    llVisitorRelationClick = null;
    llVisitorAddressClick.setOnClickListener(null);
    llVisitorAddressClick = null;
    llDeputyPinClick.setOnClickListener(null);
    llDeputyPinClick = null;
    llAdditionalSalesClick.setOnClickListener(null);
    llAdditionalSalesClick = null;
    // The button listeners are removed the same way, so taps that arrive after unbind no longer
    // reach onClick.
    btnAddClick.setOnClickListener(null);
    btnAddClick = null;
    llStyleClick.setOnClickListener(null);
    llStyleClick = null;
    llReasonClick.setOnClickListener(null);
    llReasonClick = null;
    btnOkClick.setOnClickListener(null);
    btnOkClick = null;
    llSearchClick.setOnClickListener(null);
    llSearchClick = null;
    tvUnFinishClick.setOnClickListener(null);
    tvUnFinishClick = null;
    llReasonBuyClick.setOnClickListener(null);
    llReasonBuyClick = null;
    llBuyQtyClick.setOnClickListener(null);
    llBuyQtyClick = null;
    llBuyAmountClick.setOnClickListener(null);
    llBuyAmountClick = null;
    // This is the last listener removed. After this line the binding holds no views and no
    // activity reference.
    llChannelClick.setOnClickListener(null);
    llChannelClick = null;
  }
}
