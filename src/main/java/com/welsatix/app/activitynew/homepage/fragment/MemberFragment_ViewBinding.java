/*
 * Wires MemberFragment's views: the constructor looks up 48 fields by id and gives 23 of them a
 * debounced listener that calls target.onClick. It also keeps those 23 views in private fields.
 * unbind may run once; it nulls all 48 target fields and detaches every listener, so neither side
 * keeps views afterwards. Any id missing from the inflated layout, or bound to a view of the wrong
 * type, makes the constructor throw, so the layout and the fragment's fields must be changed
 * together.
 */
package com.welsatix.app.activitynew.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binds the views of MemberFragment (written in the form butterknife 8.8.1 generates). */
public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; once it is null, every later unbind call throws.
   */
  private MemberFragment target;

  /**
   * Each of these 23 fields holds one clickable view, so unbind can remove its listener after the
   * target's own field is nulled; they are declared in a different order from the one they are
   * bound in.
   */
  private View viewLlSearch;

  private View viewTvMonth;

  private View viewLlNewMember;

  private View viewLlShopMemberTotal;

  private View viewLlMyMember;

  private View viewLlFilter;

  private View viewLlChooseShop;

  private View viewTvToday;

  private View viewTvYesterday;

  private View viewTvWeek;

  private View viewTvSale;

  private View viewTvKind;

  private View viewTvWx;

  private View viewTvMore;

  private View viewTvLastMonth;

  private View viewTvQw;

  private View viewLlFinishOrder;

  private View viewLlMemberFinishOrder;

  private View viewLlWFinishOrder;

  private View viewTvWxToday;

  private View viewTvWxYesterday;

  private View viewTvWxWeek;

  private View viewTvWxMore;

  /**
   * Only this two-argument form exists, so the caller must pass the fragment's inflated root as
   * source; every lookup is confined to that view tree.
   */
  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, if ll_search is
    // absent; castView throws if the view found is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    viewLlSearch = view;
    // A new listener for each view, but butterknife keeps the debounce flag static, so one click
    // on any bound view blocks the others until the main looper runs the re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 23 listeners forward the clicked view to one onClick, which must tell the views
        // apart by id.
        target.onClick(p0);
      }
    });
    // Display-only views such as this one use findRequiredViewAsType, which does the lookup and
    // the cast in one step and attaches no listener.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // The local view variable is reused for every clickable lookup, so it is stored in its own
    // field before the next reassignment.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two RecyclerViews are bound here and a third, rvWx, at the end; this class gives none of
    // them an adapter or listener.
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    target.rvSales = Utils.findRequiredViewAsType(source, R.id.rv_sales, "field 'rvSales'", RecyclerView.class);
    target.tvApplyTotal = Utils.findRequiredViewAsType(source, R.id.tv_apply_total, "field 'tvApplyTotal'", TextView.class);
    // ll_apply_total and ll_new_total are bound without a listener, so taps on them never reach
    // onClick.
    target.llApplyTotal = Utils.findRequiredViewAsType(source, R.id.ll_apply_total, "field 'llApplyTotal'", LinearLayout.class);
    target.tvNewTotal = Utils.findRequiredViewAsType(source, R.id.tv_new_total, "field 'tvNewTotal'", TextView.class);
    target.llNewTotal = Utils.findRequiredViewAsType(source, R.id.ll_new_total, "field 'llNewTotal'", LinearLayout.class);
    target.tvShopMemberTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_member_total, "field 'tvShopMemberTotal'", TextView.class);
    // Each clickable view follows the same four steps: find it, cast it to the field's type, store
    // it in the private field, attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_shop_member_total, "field 'llShopMemberTotal' and method 'onClick'");
    target.llShopMemberTotal = Utils.castView(view, R.id.ll_shop_member_total, "field 'llShopMemberTotal'", LinearLayout.class);
    viewLlShopMemberTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_my_member is a plain TextView; the clickable container ll_my_member is bound next.
    target.tvMyMember = Utils.findRequiredViewAsType(source, R.id.tv_my_member, "field 'tvMyMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_member, "field 'llMyMember' and method 'onClick'");
    target.llMyMember = Utils.castView(view, R.id.ll_my_member, "field 'llMyMember'", LinearLayout.class);
    viewLlMyMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_new_member is bound after ll_my_member although it is declared before it; the order does
    // not matter, because each lookup is independent.
    view = Utils.findRequiredView(source, R.id.ll_new_member, "field 'llNewMember' and method 'onClick'");
    target.llNewMember = Utils.castView(view, R.id.ll_new_member, "field 'llNewMember'", LinearLayout.class);
    viewLlNewMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    viewLlFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three finish-order containers are clickable, while the count texts bound between them
    // are not.
    view = Utils.findRequiredView(source, R.id.ll_finish_order, "field 'llFinishOrder' and method 'onClick'");
    target.llFinishOrder = Utils.castView(view, R.id.ll_finish_order, "field 'llFinishOrder'", LinearLayout.class);
    viewLlFinishOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_finish_order, "field 'llMemberFinishOrder' and method 'onClick'");
    target.llMemberFinishOrder = Utils.castView(view, R.id.ll_member_finish_order, "field 'llMemberFinishOrder'", LinearLayout.class);
    viewLlMemberFinishOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFinishOrder = Utils.findRequiredViewAsType(source, R.id.tv_finish_order, "field 'tvFinishOrder'", TextView.class);
    target.tvMemberFinishOrder = Utils.findRequiredViewAsType(source, R.id.tv_member_finish_order, "field 'tvMemberFinishOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_w_finish_order, "field 'llWFinishOrder' and method 'onClick'");
    target.llWFinishOrder = Utils.castView(view, R.id.ll_w_finish_order, "field 'llWFinishOrder'", LinearLayout.class);
    viewLlWFinishOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWFinishOrder = Utils.findRequiredViewAsType(source, R.id.tv_w_finish_order, "field 'tvWFinishOrder'", TextView.class);
    // The two proportion containers and their texts are bound display-only.
    target.llMemberProportion = Utils.findRequiredViewAsType(source, R.id.ll_member_proportion, "field 'llMemberProportion'", LinearLayout.class);
    target.tvMemberProportion = Utils.findRequiredViewAsType(source, R.id.tv_member_proportion, "field 'tvMemberProportion'", TextView.class);
    target.llWProportion = Utils.findRequiredViewAsType(source, R.id.ll_w_proportion, "field 'llWProportion'", LinearLayout.class);
    target.tvWProportion = Utils.findRequiredViewAsType(source, R.id.tv_w_proportion, "field 'tvWProportion'", TextView.class);
    // ivDown is an ImageView; any other view type under iv_down makes the cast fail.
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    // ll_choose_shop is clickable, while tv_shop, bound next, only displays text.
    view = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onClick'");
    target.llChooseShop = Utils.castView(view, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
    viewLlChooseShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    // tv_today, tv_yesterday and tv_week are three separate clickable TextViews, each with its own
    // stored view.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    viewTvToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onClick'");
    target.tvYesterday = Utils.castView(view, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    viewTvYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClick'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    viewTvWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_sale, ll_kind and ll_wx are display-only containers; the clickable tv_sale, tv_kind and
    // tv_wx follow.
    target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    target.llKind = Utils.findRequiredViewAsType(source, R.id.ll_kind, "field 'llKind'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onClick'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    viewTvSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kind, "field 'tvKind' and method 'onClick'");
    target.tvKind = Utils.castView(view, R.id.tv_kind, "field 'tvKind'", TextView.class);
    viewTvKind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onClick'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    viewTvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three use findRequiredView alone: the fields are plain View, so no cast is made and
    // any view type is accepted.
    target.vSale = Utils.findRequiredView(source, R.id.v_sale, "field 'vSale'");
    target.vKind = Utils.findRequiredView(source, R.id.v_kind, "field 'vKind'");
    target.vWx = Utils.findRequiredView(source, R.id.v_wx, "field 'vWx'");
    // tv_more, tv_last_month and tv_qw are each bound as clickable in turn, using the same
    // pattern.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'tvLastMonth' and method 'onClick'");
    target.tvLastMonth = Utils.castView(view, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
    viewTvLastMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qw, "field 'tvQw' and method 'onClick'");
    target.tvQw = Utils.castView(view, R.id.tv_qw, "field 'tvQw'", TextView.class);
    viewTvQw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four tv_wx_ ids are separate from tv_today, tv_yesterday, tv_week and tv_more, so
    // onClick receives distinct views for them.
    view = Utils.findRequiredView(source, R.id.tv_wx_today, "field 'tvWxToday' and method 'onClick'");
    target.tvWxToday = Utils.castView(view, R.id.tv_wx_today, "field 'tvWxToday'", TextView.class);
    viewTvWxToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_yesterday, "field 'tvWxYesterday' and method 'onClick'");
    target.tvWxYesterday = Utils.castView(view, R.id.tv_wx_yesterday, "field 'tvWxYesterday'", TextView.class);
    viewTvWxYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_week, "field 'tvWxWeek' and method 'onClick'");
    target.tvWxWeek = Utils.castView(view, R.id.tv_wx_week, "field 'tvWxWeek'", TextView.class);
    viewTvWxWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_more, "field 'tvWxMore' and method 'onClick'");
    target.tvWxMore = Utils.castView(view, R.id.tv_wx_more, "field 'tvWxMore'", TextView.class);
    viewTvWxMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last lookup; a failure on any earlier id aborts the constructor before this point,
    // leaving some fields set and others not.
    target.rvWx = Utils.findRequiredViewAsType(source, R.id.rv_wx, "field 'rvWx'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the null check and all the clearing below use the same
    // reference.
    MemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call is rejected by the check above.
    this.target = null;

    // Nulls all 48 target fields, so the fragment holds no views from its discarded layout.
    target.llSearch = null;
    target.tvSearch = null;
    target.tvMonth = null;
    target.rvMember = null;
    target.rvSales = null;
    target.tvApplyTotal = null;
    target.llApplyTotal = null;
    target.tvNewTotal = null;
    target.llNewTotal = null;
    target.tvShopMemberTotal = null;
    target.llShopMemberTotal = null;
    target.tvMyMember = null;
    target.llMyMember = null;
    target.llNewMember = null;
    target.llFilter = null;
    target.llFinishOrder = null;
    target.llMemberFinishOrder = null;
    target.tvFinishOrder = null;
    target.tvMemberFinishOrder = null;
    target.llWFinishOrder = null;
    target.tvWFinishOrder = null;
    target.llMemberProportion = null;
    target.tvMemberProportion = null;
    target.llWProportion = null;
    target.tvWProportion = null;
    target.ivDown = null;
    target.llChooseShop = null;
    target.tvShop = null;
    target.tvToday = null;
    target.tvYesterday = null;
    target.tvWeek = null;
    target.llSale = null;
    target.llKind = null;
    target.llWx = null;
    target.tvSale = null;
    target.tvKind = null;
    target.tvWx = null;
    target.vSale = null;
    target.vKind = null;
    target.vWx = null;
    target.tvMore = null;
    target.tvLastMonth = null;
    target.tvQw = null;
    target.tvWxToday = null;
    target.tvWxYesterday = null;
    target.tvWxWeek = null;
    target.tvWxMore = null;
    target.rvWx = null;

    // Listeners are removed in a second pass, and each stored view is then dropped, so this
    // binding holds no views either.
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewLlNewMember.setOnClickListener(null);
    viewLlNewMember = null;
    viewLlShopMemberTotal.setOnClickListener(null);
    viewLlShopMemberTotal = null;
    viewLlMyMember.setOnClickListener(null);
    viewLlMyMember = null;
    viewLlFilter.setOnClickListener(null);
    viewLlFilter = null;
    viewLlChooseShop.setOnClickListener(null);
    viewLlChooseShop = null;
    viewTvToday.setOnClickListener(null);
    viewTvToday = null;
    viewTvYesterday.setOnClickListener(null);
    viewTvYesterday = null;
    viewTvWeek.setOnClickListener(null);
    viewTvWeek = null;
    viewTvSale.setOnClickListener(null);
    viewTvSale = null;
    viewTvKind.setOnClickListener(null);
    viewTvKind = null;
    viewTvWx.setOnClickListener(null);
    viewTvWx = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvLastMonth.setOnClickListener(null);
    viewTvLastMonth = null;
    viewTvQw.setOnClickListener(null);
    viewTvQw = null;
    viewLlFinishOrder.setOnClickListener(null);
    viewLlFinishOrder = null;
    viewLlMemberFinishOrder.setOnClickListener(null);
    viewLlMemberFinishOrder = null;
    viewLlWFinishOrder.setOnClickListener(null);
    viewLlWFinishOrder = null;
    viewTvWxToday.setOnClickListener(null);
    viewTvWxToday = null;
    viewTvWxYesterday.setOnClickListener(null);
    viewTvWxYesterday = null;
    viewTvWxWeek.setOnClickListener(null);
    viewTvWxWeek = null;
    viewTvWxMore.setOnClickListener(null);
    // After this step the binding is spent; a second unbind fails at the null check.
    viewTvWxMore = null;
  }
}
