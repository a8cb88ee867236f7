/*
 * Connects BatchTakeActivity's view fields to the views in its layout by id. It also sends clicks
 * on the back area and the tv_ok view to the activity's doClick, through debounced listeners.
 * unbind reverses this: it nulls every field and removes both listeners, and a second call throws
 * IllegalStateException.
 */
package com.welsatix.app.activity.stockTaking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.welsatix.app.R;

/**
 * Holds the target and the two clickable views only so that unbind can clear them later.
 */
public class BatchTakeActivity_ViewBinding implements Unbinder {
  private BatchTakeActivity target;

  /**
   * Kept separately from the activity's fields because unbind must remove their click listeners
   * after nulling those fields.
   */
  private View llBackView;
  private View tvOkView;

  @UiThread
  public BatchTakeActivity_ViewBinding(BatchTakeActivity target) {
    // Without a given root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchTakeActivity_ViewBinding(final BatchTakeActivity target, View source) {
    this.target = target;

    View view;
    // Each "required" lookup fails with an error naming the field if the id is missing, or if the
    // view's type does not match.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZBarView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops rapid repeat clicks, so doClick is not run twice in a row.
    // Without it, the tv_ok click could rewrite the summary row and start the list screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.edtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'edtInputCode'", EditText.class);
    target.llInputCode = Utils.findRequiredViewAsType(source, R.id.ll_input_code, "field 'llInputCode'", LinearLayout.class);
    target.tvTakeNum = Utils.findRequiredViewAsType(source, R.id.tv_take_num, "field 'tvTakeNum'", TextView.class);
    target.tvOperatingStaff = Utils.findRequiredViewAsType(source, R.id.tv_operating_staff, "field 'tvOperatingStaff'", TextView.class);
    target.tvCerNum = Utils.findRequiredViewAsType(source, R.id.tv_cer_num, "field 'tvCerNum'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvPrductDesc = Utils.findRequiredViewAsType(source, R.id.tv_prduct_desc, "field 'tvPrductDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvStoneWeight = Utils.findRequiredViewAsType(source, R.id.tv_stone_weight, "field 'tvStoneWeight'", TextView.class);
    target.allGoldWeight = Utils.findRequiredViewAsType(source, R.id.all_gold_weight, "field 'allGoldWeight'", TextView.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'allCount'", TextView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchTakeActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.title = null;
    target.edtInputCode = null;
    target.llInputCode = null;
    target.tvTakeNum = null;
    target.tvOperatingStaff = null;
    target.tvCerNum = null;
    target.ivProduct = null;
    target.tvPrductDesc = null;
    target.tvPrice = null;
    target.tvGoldWeight = null;
    target.tvCount = null;
    target.tvStoneWeight = null;
    target.allGoldWeight = null;
    target.allCount = null;
    target.allPrice = null;

    // Removes the listeners, which still reference the activity, before the views are released.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
