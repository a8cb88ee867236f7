/*
 * Binds the views of an InventoryProductActivity layout to the activity's fields and sends clicks
 * on three rows to the activity's onClick, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id under a root view, casts it to the field's type
 * and assigns it. It also keeps the three clickable rows in its own fields so their listeners can
 * be detached later. unbind undoes all of this and may run only once per binding; both entry
 * points are meant for the UI thread.
 */
package com.welsatix.app.activitynew.homepage;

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

public class InventoryProductActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value marks the binding as already cleared,
   * which is how a second unbind call is detected.
   */
  private InventoryProductActivity target;

  /**
   * These are kept as plain View references apart from the activity's typed fields, so unbind can
   * still reach the rows after it has nulled those fields.
   */
  private View llBackView;
  private View llProductInfoView;
  private View llOtherView;

  @UiThread
  public InventoryProductActivity_ViewBinding(InventoryProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryProductActivity_ViewBinding(final InventoryProductActivity target, View source) {
    // The activity is stored before any lookup, so unbind has a target even though the fields are
    // filled one by one.
    this.target = target;

    View view;
    // The description string is only used to build the error message if the id is missing from the
    // layout. The same local view variable is reused for each of the three clickable rows.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while an earlier one is still
    // pending, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable rows share this single handler, and the activity tells them apart
        // through the view passed in.
        target.onClick(p0);
      }
    });
    // Each of these calls does the lookup and the cast in one step, so a layout whose view has a
    // different class fails here rather than later at use.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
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
    target.ivInfoDown = Utils.findRequiredViewAsType(source, R.id.iv_info_down, "field 'ivInfoDown'", ImageView.class);
    // This is the second clickable row, bound the same way as the back row: a typed field on the
    // activity, a local reference for unbind, and a debounced listener.
    view = Utils.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo' and method 'onClick'");
    target.llProductInfo = Utils.castView(view, R.id.ll_product_info, "field 'llProductInfo'", LinearLayout.class);
    llProductInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArriveDate = Utils.findRequiredViewAsType(source, R.id.tv_arrive_date, "field 'tvArriveDate'", TextView.class);
    target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tvProductCode'", TextView.class);
    target.tvProductStyle = Utils.findRequiredViewAsType(source, R.id.tv_product_style, "field 'tvProductStyle'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvChengBen = Utils.findRequiredViewAsType(source, R.id.tv_cheng_ben, "field 'tvChengBen'", TextView.class);
    target.llPermissionVisible = Utils.findRequiredViewAsType(source, R.id.ll_permission_visible, "field 'llPermissionVisible'", LinearLayout.class);
    target.tvGovBarcode = Utils.findRequiredViewAsType(source, R.id.tv_gov_barcode, "field 'tvGovBarcode'", TextView.class);
    target.tvModelNo = Utils.findRequiredViewAsType(source, R.id.tv_model_no, "field 'tvModelNo'", TextView.class);
    target.tvCunFangPlace = Utils.findRequiredViewAsType(source, R.id.tv_cun_fang_place, "field 'tvCunFangPlace'", TextView.class);
    target.tvCunFangLoc = Utils.findRequiredViewAsType(source, R.id.tv_cun_fang_loc, "field 'tvCunFangLoc'", TextView.class);
    target.tvSalesRemark = Utils.findRequiredViewAsType(source, R.id.tv_sales_remark, "field 'tvSalesRemark'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llInfoVisible = Utils.findRequiredViewAsType(source, R.id.ll_info_visible, "field 'llInfoVisible'", LinearLayout.class);
    target.ivOtherDown = Utils.findRequiredViewAsType(source, R.id.iv_other_down, "field 'ivOtherDown'", ImageView.class);
    // This is the third clickable row, bound and tracked like the other two.
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onClick'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    llOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    target.llOtherVisible = Utils.findRequiredViewAsType(source, R.id.ll_other_visible, "field 'llOtherVisible'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryProductActivity target = this.target;
    // A repeated call fails loudly instead of silently nulling the fields of an activity that has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so any later unbind call hits the check above
    // even though the field nulling still runs after this line.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity holds no view references once it
    // is unbound.
    target.llBack = null;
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
    target.ivInfoDown = null;
    target.llProductInfo = null;
    target.tvArriveDate = null;
    target.tvProductCode = null;
    target.tvProductStyle = null;
    target.tvFactoryName = null;
    target.tvChengBen = null;
    target.llPermissionVisible = null;
    target.tvGovBarcode = null;
    target.tvModelNo = null;
    target.tvCunFangPlace = null;
    target.tvCunFangLoc = null;
    target.tvSalesRemark = null;
    target.tvRemark = null;
    target.llInfoVisible = null;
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
    target.llOtherVisible = null;

    // The listeners capture the activity through the final constructor parameter. Removing them
    // drops those references held by the views, and nulling the local fields drops the binding's
    // references to the rows.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llProductInfoView.setOnClickListener(null);
    llProductInfoView = null;
    llOtherView.setOnClickListener(null);
    llOtherView = null;
  }
}
