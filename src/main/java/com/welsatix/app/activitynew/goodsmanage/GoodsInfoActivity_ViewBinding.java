/*
 * Binds the views of a goods detail layout to fields on GoodsInfoActivity using ButterKnife, and
 * sends clicks on seven of them to the activity's one onClick method. The constructor walks the
 * layout once: it looks up each required view by resource id, casts it to the field's type and
 * stores it on the target. For each clickable view it also attaches a debounced listener and keeps
 * its own reference to the view. unbind reverses this by nulling every target field and then
 * detaching the listeners through those kept references. The binding must be built once the
 * activity's layout exists, and unbind may be called only once.
 */
package com.welsatix.app.activitynew.goodsmanage;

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

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind, so a null value doubles as the
   * marker that bindings are already cleared.
   */
  private GoodsInfoActivity target;

  /**
   * Holds the seven views that got click listeners, kept apart from the target's fields because
   * unbind nulls those fields before it detaches the listeners.
   */
  private View llBackView;
  private View llManagerView;
  private View ivPictureView;
  private View llOtherView;
  private View llProductInfoView;
  private View llModelNoView;
  private View llHistoryView;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    // The binding keeps the target so that unbind can later clear its fields.
    this.target = target;

    View view;
    // findRequiredView throws if ll_back is absent from the hierarchy under source. The
    // description string is used only to build that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView throws if the view found for ll_back is not a LinearLayout, which makes a layout
    // and field type mismatch fail at bind time rather than later.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener shares one enabled flag across all instances, so a second click on
    // any of the seven bound views is ignored until the main thread's next pass re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same target.onClick, so the activity has to tell the
        // sources apart by the clicked view's id.
        target.onClick(v);
      }
    });
    // Same find, cast, keep and listen sequence as ll_back, here for ll_manager.
    view = Utils.findRequiredView(source, R.id.ll_manager, "field 'llManager' and method 'onClick'");
    target.llManager = Utils.castView(view, R.id.ll_manager, "field 'llManager'", LinearLayout.class);
    llManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_picture is the one clickable view cast to ImageView instead of LinearLayout, and it still
    // routes to the shared onClick.
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'onClick'");
    target.ivPicture = Utils.castView(view, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    ivPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast in one call. Views bound this way
    // get no listener, so no extra reference is kept for them.
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_productDesc, "field 'tvProductDesc'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.tvInvPrice = Utils.findRequiredViewAsType(source, R.id.tv_invPrice, "field 'tvInvPrice'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    target.tvItemWeight = Utils.findRequiredViewAsType(source, R.id.tv_item_weight, "field 'tvItemWeight'", TextView.class);
    target.tvDiamondWeight = Utils.findRequiredViewAsType(source, R.id.tv_diamond_weight, "field 'tvDiamondWeight'", TextView.class);
    target.tvDiamondNo = Utils.findRequiredViewAsType(source, R.id.tv_diamond_no, "field 'tvDiamondNo'", TextView.class);
    target.tvPWeight = Utils.findRequiredViewAsType(source, R.id.tv_p_weight, "field 'tvPWeight'", TextView.class);
    target.tvPNo = Utils.findRequiredViewAsType(source, R.id.tv_p_no, "field 'tvPNo'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvClarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'tvClarity'", TextView.class);
    target.tvSeriesStyle = Utils.findRequiredViewAsType(source, R.id.tv_series_style, "field 'tvSeriesStyle'", TextView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
    // ivOtherDown is bound without a listener. In this block, the click is handled through
    // ll_other, the next view bound.
    target.ivOtherDown = Utils.findRequiredViewAsType(source, R.id.iv_other_down, "field 'ivOtherDown'", ImageView.class);
    // ll_other is clickable and routes to the shared onClick like the others.
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onClick'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    llOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShouCun = Utils.findRequiredViewAsType(source, R.id.tv_shou_cun, "field 'tvShouCun'", TextView.class);
    target.tvCheGong = Utils.findRequiredViewAsType(source, R.id.tv_che_gong, "field 'tvCheGong'", TextView.class);
    target.tvDuiChen = Utils.findRequiredViewAsType(source, R.id.tv_dui_chen, "field 'tvDuiChen'", TextView.class);
    target.tvPaoGuang = Utils.findRequiredViewAsType(source, R.id.tv_pao_guang, "field 'tvPaoGuang'", TextView.class);
    target.tvYingGuangStrong = Utils.findRequiredViewAsType(source, R.id.tv_ying_guang_strong, "field 'tvYingGuangStrong'", TextView.class);
    target.tvYingGuangColor = Utils.findRequiredViewAsType(source, R.id.tv_ying_guang_color, "field 'tvYingGuangColor'", TextView.class);
    target.tvBiaoMian = Utils.findRequiredViewAsType(source, R.id.tv_biao_mian, "field 'tvBiaoMian'", TextView.class);
    target.tvWaiGuan = Utils.findRequiredViewAsType(source, R.id.tv_wai_guan, "field 'tvWaiGuan'", TextView.class);
    // ivInfoDown is likewise bound without a listener, and the click for this block is registered
    // on ll_product_info.
    target.ivInfoDown = Utils.findRequiredViewAsType(source, R.id.iv_info_down, "field 'ivInfoDown'", ImageView.class);
    // ll_product_info gets a debounced listener and a kept reference like the other clickable
    // containers.
    view = Utils.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo' and method 'onClick'");
    target.llProductInfo = Utils.castView(view, R.id.ll_product_info, "field 'llProductInfo'", LinearLayout.class);
    llProductInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tvProductCode'", TextView.class);
    target.tvProductStyle = Utils.findRequiredViewAsType(source, R.id.tv_product_style, "field 'tvProductStyle'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvGovBarcode = Utils.findRequiredViewAsType(source, R.id.tv_gov_barcode, "field 'tvGovBarcode'", TextView.class);
    target.tvModelNo = Utils.findRequiredViewAsType(source, R.id.tv_model_no, "field 'tvModelNo'", TextView.class);
    target.tvCunFangPlace = Utils.findRequiredViewAsType(source, R.id.tv_cun_fang_place, "field 'tvCunFangPlace'", TextView.class);
    target.tvCunFangLoc = Utils.findRequiredViewAsType(source, R.id.tv_cun_fang_loc, "field 'tvCunFangLoc'", TextView.class);
    target.tvSalesRemark = Utils.findRequiredViewAsType(source, R.id.tv_sales_remark, "field 'tvSalesRemark'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvChengBen = Utils.findRequiredViewAsType(source, R.id.tv_cheng_ben, "field 'tvChengBen'", TextView.class);
    // These three LinearLayouts are bound only as fields, with no listener, so the activity can
    // act on them directly.
    target.llPermissionVisible = Utils.findRequiredViewAsType(source, R.id.ll_permission_visible, "field 'llPermissionVisible'", LinearLayout.class);
    target.llOtherVisible = Utils.findRequiredViewAsType(source, R.id.ll_other_visible, "field 'llOtherVisible'", LinearLayout.class);
    target.llInfoVisible = Utils.findRequiredViewAsType(source, R.id.ll_info_visible, "field 'llInfoVisible'", LinearLayout.class);
    target.tvArriveDate = Utils.findRequiredViewAsType(source, R.id.tv_arrive_date, "field 'tvArriveDate'", TextView.class);
    target.tvSecondStyle = Utils.findRequiredViewAsType(source, R.id.tv_second_style, "field 'tvSecondStyle'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvColour = Utils.findRequiredViewAsType(source, R.id.tv_colour, "field 'tvColour'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    // ll_model_no is clickable and routes to the shared onClick.
    view = Utils.findRequiredView(source, R.id.ll_model_no, "field 'llModelNo' and method 'onClick'");
    target.llModelNo = Utils.castView(view, R.id.ll_model_no, "field 'llModelNo'", LinearLayout.class);
    llModelNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    // ll_history is the last clickable view. With it the count of kept listener references reaches
    // seven, matching the seven detach steps in unbind.
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onClick'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are plain field bindings. A missing id or a wrong type among them still
    // throws, just as for the earlier views.
    target.tvOldModelNo = Utils.findRequiredViewAsType(source, R.id.tv_old_model_no, "field 'tvOldModelNo'", TextView.class);
    target.llOldModelNo = Utils.findRequiredViewAsType(source, R.id.ll_old_model_no, "field 'llOldModelNo'", LinearLayout.class);
    target.tvOldBarcode = Utils.findRequiredViewAsType(source, R.id.tv_old_barcode, "field 'tvOldBarcode'", TextView.class);
    target.tvGovBarcode2 = Utils.findRequiredViewAsType(source, R.id.tv_gov_barcode2, "field 'tvGovBarcode2'", TextView.class);
    target.tvGoldCost = Utils.findRequiredViewAsType(source, R.id.tv_gold_cost, "field 'tvGoldCost'", TextView.class);
    target.tvWageCost = Utils.findRequiredViewAsType(source, R.id.tv_wage_cost, "field 'tvWageCost'", TextView.class);
    target.tvWage = Utils.findRequiredViewAsType(source, R.id.tv_wage, "field 'tvWage'", TextView.class);
    target.tvWageUntil = Utils.findRequiredViewAsType(source, R.id.tv_wage_until, "field 'tvWageUntil'", TextView.class);
    target.tvInvStone = Utils.findRequiredViewAsType(source, R.id.tv_inv_stone, "field 'tvInvStone'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before checking it, so the null test and the field clearing
    // below act on the same reference.
    GoodsInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so that any later unbind fails at the check above.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity stops holding references to its
    // views. Activity code that reads these fields after unbind gets null.
    target.llBack = null;
    target.llManager = null;
    target.ivPicture = null;
    target.tvProductDesc = null;
    target.tvBarcode = null;
    target.tvInvPrice = null;
    target.tvGoldWeight = null;
    target.tvItemWeight = null;
    target.tvDiamondWeight = null;
    target.tvDiamondNo = null;
    target.tvPWeight = null;
    target.tvPNo = null;
    target.tvColor = null;
    target.tvClarity = null;
    target.tvSeriesStyle = null;
    target.tvSeriesName = null;
    target.ivOtherDown = null;
    target.llOther = null;
    target.tvShouCun = null;
    target.tvCheGong = null;
    target.tvDuiChen = null;
    target.tvPaoGuang = null;
    target.tvYingGuangStrong = null;
    target.tvYingGuangColor = null;
    target.tvBiaoMian = null;
    target.tvWaiGuan = null;
    target.ivInfoDown = null;
    target.llProductInfo = null;
    target.tvProductCode = null;
    target.tvProductStyle = null;
    target.tvFactoryName = null;
    target.tvGovBarcode = null;
    target.tvModelNo = null;
    target.tvCunFangPlace = null;
    target.tvCunFangLoc = null;
    target.tvSalesRemark = null;
    target.tvRemark = null;
    target.tvChengBen = null;
    target.llPermissionVisible = null;
    target.llOtherVisible = null;
    target.llInfoVisible = null;
    target.tvArriveDate = null;
    target.tvSecondStyle = null;
    target.tvQty = null;
    target.tvWeight = null;
    target.tvColour = null;
    target.tvSaleType = null;
    target.llModelNo = null;
    target.tvHistory = null;
    target.llHistory = null;
    target.tvOldModelNo = null;
    target.llOldModelNo = null;
    target.tvOldBarcode = null;
    target.tvGovBarcode2 = null;
    target.tvGoldCost = null;
    target.tvWageCost = null;
    target.tvWage = null;
    target.tvWageUntil = null;
    target.tvInvStone = null;
    target.tvStyle = null;

    // Each listener is an anonymous class that captures target. Removing it through the kept
    // reference stops a view that outlives this binding from keeping the activity reachable, and
    // nulling the kept field drops the binding's own hold on the view.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llManagerView.setOnClickListener(null);
    llManagerView = null;
    ivPictureView.setOnClickListener(null);
    ivPictureView = null;
    llOtherView.setOnClickListener(null);
    llOtherView = null;
    llProductInfoView.setOnClickListener(null);
    llProductInfoView = null;
    llModelNoView.setOnClickListener(null);
    llModelNoView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
  }
}
