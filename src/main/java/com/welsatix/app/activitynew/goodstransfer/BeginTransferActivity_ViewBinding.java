/*
 * Connects BeginTransferActivity's annotated view fields to views under a root view, and routes
 * clicks on the back, submit and goods-choose views to the activity's onClick. Each lookup throws
 * when the view is missing or has another type, and its message names the field. unbind clears
 * every field and removes the three click listeners, and it can run only once per binding.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

public class BeginTransferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BeginTransferActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f090381;

  private View view7f090493;

  private View view7f0903e4;

  @UiThread
  public BeginTransferActivity_ViewBinding(BeginTransferActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeginTransferActivity_ViewBinding(final BeginTransferActivity target, View source) {
    this.target = target;

    View view;
    // The text argument is used only to build the error message when the lookup fails.
    target.zvScan = Utils.findRequiredViewAsType(source, R.id.zv_scan, "field 'zvScan'", ZBarView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f090381 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it forwards the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onClick'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view7f090493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_choose, "field 'llGoodsChoose' and method 'onClick'");
    target.llGoodsChoose = Utils.castView(view, R.id.ll_goods_choose, "field 'llGoodsChoose'", LinearLayout.class);
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", RoundCornerImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvCertificateNo = Utils.findRequiredViewAsType(source, R.id.tv_certificate_no, "field 'tvCertificateNo'", TextView.class);
    target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tvRetailPrice'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    target.tvMainStone = Utils.findRequiredViewAsType(source, R.id.tv_main_stone, "field 'tvMainStone'", TextView.class);
    target.tvDeputyStone = Utils.findRequiredViewAsType(source, R.id.tv_deputy_stone, "field 'tvDeputyStone'", TextView.class);
    target.llGoodInfo = Utils.findRequiredViewAsType(source, R.id.ll_good_info, "field 'llGoodInfo'", LinearLayout.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tv_maker, "field 'tvMaker'", TextView.class);
    target.tvAllGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_all_gold_weight, "field 'tvAllGoldWeight'", TextView.class);
    target.tvAllNo = Utils.findRequiredViewAsType(source, R.id.tv_all_no, "field 'tvAllNo'", TextView.class);
    target.tvAllRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_retail_price, "field 'tvAllRetailPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeginTransferActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zvScan = null;
    target.llBack = null;
    target.llSubmit = null;
    target.llGoodsChoose = null;
    target.ivPicture = null;
    target.tvProductName = null;
    target.tvCertificateNo = null;
    target.tvRetailPrice = null;
    target.tvGoldWeight = null;
    target.tvMainStone = null;
    target.tvDeputyStone = null;
    target.llGoodInfo = null;
    target.tvMaker = null;
    target.tvAllGoldWeight = null;
    target.tvAllNo = null;
    target.tvAllRetailPrice = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // hold through the final target parameter.
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f090493.setOnClickListener(null);
    view7f090493 = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
  }
}
