/*
 * Wires ShareCarDetailActivity's thirteen annotated view fields and its click method to the
 * layout, and undoes this on unbind. Each id is looked up under the given root and assigned to the
 * matching field. iv_goods_image and ll_back also get a debouncing listener that forwards to
 * target.click. unbind nulls all thirteen fields and detaches both listeners.
 */
package com.welsatix.app.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShareCarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so null here marks the binding as released.
   */
  private ShareCarDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View ivGoodsImageView;

  private View llBackView;

  @UiThread
  public ShareCarDetailActivity_ViewBinding(ShareCarDetailActivity target) {
    // Using the decor view as root means the content view must already be set, which holds because
    // ButterKnife.bind is called after setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCarDetailActivity_ViewBinding(final ShareCarDetailActivity target, View source) {
    this.target = target;

    View view;
    // The image view is both a field and a click source, so it is fetched once as a plain View and
    // then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_goods_image, "field 'ivGoodsImage' and method 'click'");
    target.ivGoodsImage = Utils.castView(view, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
    ivGoodsImageView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not open
    // ImageActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The text fields need no listener, so each one is looked up and typed in a single step.
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsAllDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_all_desc, "field 'tvGoodsAllDesc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGoodsGovbarcode = Utils.findRequiredViewAsType(source, R.id.tv_goods_govbarcode, "field 'tvGoodsGovbarcode'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    target.tvStoneWeight = Utils.findRequiredViewAsType(source, R.id.tv_stone_weight, "field 'tvStoneWeight'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvClarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'tvClarity'", TextView.class);
    target.tvAddDate = Utils.findRequiredViewAsType(source, R.id.tv_add_date, "field 'tvAddDate'", TextView.class);
    target.tvGoodsBarcode = Utils.findRequiredViewAsType(source, R.id.tv_goods_barcode, "field 'tvGoodsBarcode'", TextView.class);
    target.tvCirlenght = Utils.findRequiredViewAsType(source, R.id.tv_cirlenght, "field 'tvCirlenght'", TextView.class);
    target.tvManupartno = Utils.findRequiredViewAsType(source, R.id.tv_manupartno, "field 'tvManupartno'", TextView.class);
    // ll_back has no field, so only its view is kept, for detaching the listener later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCarDetailActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImage = null;
    target.tvGoodsPrice = null;
    target.tvGoodsAllDesc = null;
    target.tvTitle = null;
    target.tvGoodsGovbarcode = null;
    target.tvGoldWeight = null;
    target.tvStoneWeight = null;
    target.tvColor = null;
    target.tvClarity = null;
    target.tvAddDate = null;
    target.tvGoodsBarcode = null;
    target.tvCirlenght = null;
    target.tvManupartno = null;

    // The listeners are removed so the views no longer reach back to the activity.
    ivGoodsImageView.setOnClickListener(null);
    ivGoodsImageView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
