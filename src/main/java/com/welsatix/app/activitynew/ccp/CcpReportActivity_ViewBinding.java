/*
 * Connects CcpReportActivity's view fields to the views in its layout, and sends taps on the back
 * row, the choose label, the date row and the screen row to the activity's one onClick method. The
 * constructor finds each view by resource id under a root view, casts it to the field's type and
 * stores it directly in the activity's fields, so those fields can only be used after
 * construction. The four tappable views are also kept here. That lets unbind, which may run only
 * once, null every field and then detach their listeners.
 */
package com.welsatix.app.activitynew.ccp;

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

public class CcpReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a second call
   * to unbind is detected.
   */
  private CcpReportActivity target;

  /**
   * Kept only so unbind can remove the click listener. unbind nulls the activity's own field
   * first, so this is the reference left to reach the view.
   */
  private View llBackView;
  private View tvChooseView;
  private View llDateView;
  private View llScreenView;

  @UiThread
  public CcpReportActivity_ViewBinding(CcpReportActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window
    // content, and the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CcpReportActivity_ViewBinding(final CcpReportActivity target, View source) {
    this.target = target;

    // Each tappable view is first fetched as a plain View so the same reference can be cast into
    // the field, saved for unbind and given a listener. findRequiredView throws
    // IllegalStateException with the quoted description when the id is absent under source.
    // castView throws when the view is not of the given class. A layout missing any of these ids
    // therefore fails here, not at first use.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier tap's re-enable,
    // posted to the main thread, is still pending, so a fast double tap calls onClick once. The
    // clicked view is passed along, so the single handler serves all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step. No extra
    // reference is kept because there is no listener to remove.
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.tvTargetJewelry = Utils.findRequiredViewAsType(source, R.id.tv_target_jewelry, "field 'tvTargetJewelry'", TextView.class);
    target.tvTargetGold = Utils.findRequiredViewAsType(source, R.id.tv_target_gold, "field 'tvTargetGold'", TextView.class);
    target.tvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'tvTurnover'", TextView.class);
    target.tvTurnoverJewelry = Utils.findRequiredViewAsType(source, R.id.tv_turnover_jewelry, "field 'tvTurnoverJewelry'", TextView.class);
    target.tvTurnoverGold = Utils.findRequiredViewAsType(source, R.id.tv_turnover_gold, "field 'tvTurnoverGold'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvFinishJewelry = Utils.findRequiredViewAsType(source, R.id.tv_finish_jewelry, "field 'tvFinishJewelry'", TextView.class);
    target.tvFinishGold = Utils.findRequiredViewAsType(source, R.id.tv_finish_gold, "field 'tvFinishGold'", TextView.class);
    target.tvInv = Utils.findRequiredViewAsType(source, R.id.tv_inv, "field 'tvInv'", TextView.class);
    target.tvInvJewelry = Utils.findRequiredViewAsType(source, R.id.tv_inv_jewelry, "field 'tvInvJewelry'", TextView.class);
    target.tvInvGold = Utils.findRequiredViewAsType(source, R.id.tv_inv_gold, "field 'tvInvGold'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
    target.tvQtyJewelry = Utils.findRequiredViewAsType(source, R.id.tv_qty_jewelry, "field 'tvQtyJewelry'", TextView.class);
    target.tvQtyGold = Utils.findRequiredViewAsType(source, R.id.tv_qty_gold, "field 'tvQtyGold'", TextView.class);
    target.tvReceptionNum = Utils.findRequiredViewAsType(source, R.id.tv_reception_num, "field 'tvReceptionNum'", TextView.class);
    target.tvReceptionUnits = Utils.findRequiredViewAsType(source, R.id.tv_reception_units, "field 'tvReceptionUnits'", TextView.class);
    target.tvReceptionPotential = Utils.findRequiredViewAsType(source, R.id.tv_reception_potential, "field 'tvReceptionPotential'", TextView.class);
    target.tvReceptionFinish = Utils.findRequiredViewAsType(source, R.id.tv_reception_finish, "field 'tvReceptionFinish'", TextView.class);
    target.tvReceptionCustomer = Utils.findRequiredViewAsType(source, R.id.tv_reception_customer, "field 'tvReceptionCustomer'", TextView.class);
    target.tvReceptionTrue = Utils.findRequiredViewAsType(source, R.id.tv_reception_true, "field 'tvReceptionTrue'", TextView.class);
    target.tvAverageDate = Utils.findRequiredViewAsType(source, R.id.tv_average_date, "field 'tvAverageDate'", TextView.class);
    target.tvAverageQty = Utils.findRequiredViewAsType(source, R.id.tv_average_qty, "field 'tvAverageQty'", TextView.class);
    target.tvDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_discount_rate, "field 'tvDiscountRate'", TextView.class);
    target.tvAverageQtyPrice = Utils.findRequiredViewAsType(source, R.id.tv_average_qty_price, "field 'tvAverageQtyPrice'", TextView.class);
    target.tvAverageJewelryQtyPrice = Utils.findRequiredViewAsType(source, R.id.tv_average_jewelry_qty_price, "field 'tvAverageJewelryQtyPrice'", TextView.class);
    target.tvAverageGoldQtyPrice = Utils.findRequiredViewAsType(source, R.id.tv_average_gold_qty_price, "field 'tvAverageGoldQtyPrice'", TextView.class);
    target.tvTurnoverRatioJewelry = Utils.findRequiredViewAsType(source, R.id.tv_turnover_ratio_jewelry, "field 'tvTurnoverRatioJewelry'", TextView.class);
    target.tvTurnoverRatioGold = Utils.findRequiredViewAsType(source, R.id.tv_turnover_ratio_gold, "field 'tvTurnoverRatioGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen, "field 'llScreen' and method 'onClick'");
    target.llScreen = Utils.castView(view, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    llScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llFilter and ivScreen get no listener. Of the views in this area, only llScreen takes taps.
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so this.target can be cleared before the fields are nulled,
    // and a second call then finds null and throws. A subclass that overrides unbind must call
    // this one.
    CcpReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields gets null.
    target.llBack = null;
    target.tvChoose = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.llDate = null;
    target.tvTarget = null;
    target.tvTargetJewelry = null;
    target.tvTargetGold = null;
    target.tvTurnover = null;
    target.tvTurnoverJewelry = null;
    target.tvTurnoverGold = null;
    target.tvFinish = null;
    target.tvFinishJewelry = null;
    target.tvFinishGold = null;
    target.tvInv = null;
    target.tvInvJewelry = null;
    target.tvInvGold = null;
    target.tvQty = null;
    target.tvQtyJewelry = null;
    target.tvQtyGold = null;
    target.tvReceptionNum = null;
    target.tvReceptionUnits = null;
    target.tvReceptionPotential = null;
    target.tvReceptionFinish = null;
    target.tvReceptionCustomer = null;
    target.tvReceptionTrue = null;
    target.tvAverageDate = null;
    target.tvAverageQty = null;
    target.tvDiscountRate = null;
    target.tvAverageQtyPrice = null;
    target.tvAverageJewelryQtyPrice = null;
    target.tvAverageGoldQtyPrice = null;
    target.tvTurnoverRatioJewelry = null;
    target.tvTurnoverRatioGold = null;
    target.llScreen = null;
    target.llFilter = null;
    target.ivScreen = null;
    target.tvItem = null;
    target.tvTitle = null;

    // Listeners are removed through the saved views because the activity's fields were just
    // nulled. Each listener captures the final target, so leaving one attached would keep the
    // activity reachable from the view.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llScreenView.setOnClickListener(null);
    llScreenView = null;
  }
}
