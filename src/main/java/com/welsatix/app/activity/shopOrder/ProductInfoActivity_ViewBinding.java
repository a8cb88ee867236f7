/*
 * Binds ProductInfoActivity's annotated fields to views found by id under a source view, and sends
 * clicks on the buy button and the back row to the activity's click method. Every lookup is
 * required, so construction throws if the layout lacks a listed id or holds a view of another
 * type. unbind nulls each bound field, detaches both listeners and may run only once; after it,
 * the activity's view fields must not be used.
 */
package com.welsatix.app.activity.shopOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.view.MyGridView;
import com.youth.banner.Banner;

public class ProductInfoActivity_ViewBinding implements Unbinder {
  private ProductInfoActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View btnBuyView;
  private View llBackView;

  @UiThread
  public ProductInfoActivity_ViewBinding(ProductInfoActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductInfoActivity_ViewBinding(final ProductInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; a missing view or wrong
    // class stops binding with an exception naming the field.
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.tvModelNum = Utils.findRequiredViewAsType(source, R.id.tv_model_num, "field 'tvModelNum'", TextView.class);
    target.tvCollectionName = Utils.findRequiredViewAsType(source, R.id.tv_collectionName, "field 'tvCollectionName'", TextView.class);
    target.tvCollectionStyle = Utils.findRequiredViewAsType(source, R.id.tv_collectionStyle, "field 'tvCollectionStyle'", TextView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_goldWeight, "field 'tvGoldWeight'", TextView.class);
    target.tvItemWeight = Utils.findRequiredViewAsType(source, R.id.tv_itemWeight, "field 'tvItemWeight'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_productDesc, "field 'tvProductDesc'", TextView.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.imagesLayout, "field 'imagesLayout'", LinearLayout.class);
    // Clickable views are looked up and cast in separate steps, so the same View reference is both
    // assigned to the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'click'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    // Both listeners call the same click method, which tells the two apart by view id; the
    // debouncing listener drops a second click that comes too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvPartNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_partNoTitle, "field 'tvPartNoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.grMorePhoto = Utils.findRequiredViewAsType(source, R.id.gr_more_photo, "field 'grMorePhoto'", MyGridView.class);
    target.tvZanwutupian = Utils.findRequiredViewAsType(source, R.id.tv_zanwutupian, "field 'tvZanwutupian'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvAdvStyleDesc = Utils.findRequiredViewAsType(source, R.id.tv_adv_styleDesc, "field 'tvAdvStyleDesc'", TextView.class);
    target.tvDiamondNo = Utils.findRequiredViewAsType(source, R.id.tv_diamond_no, "field 'tvDiamondNo'", TextView.class);
    target.tvAvailableWeight = Utils.findRequiredViewAsType(source, R.id.tv_available_weight, "field 'tvAvailableWeight'", TextView.class);
    target.tvPMateria = Utils.findRequiredViewAsType(source, R.id.tv_PMateria, "field 'tvPMateria'", TextView.class);
    target.scr = Utils.findRequiredViewAsType(source, R.id.scr, "field 'scr'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the views, so the activity no longer holds them after
    // unbinding.
    target.tvShowPrice = null;
    target.tvModelNum = null;
    target.tvCollectionName = null;
    target.tvCollectionStyle = null;
    target.tvMaterial = null;
    target.tvGoldWeight = null;
    target.tvItemWeight = null;
    target.tvProductDesc = null;
    target.imagesLayout = null;
    target.btnBuy = null;
    target.tvPartNoTitle = null;
    target.llBack = null;
    target.tvTitle = null;
    target.grMorePhoto = null;
    target.tvZanwutupian = null;
    target.banner = null;
    target.tvAdvStyleDesc = null;
    target.tvDiamondNo = null;
    target.tvAvailableWeight = null;
    target.tvPMateria = null;
    target.scr = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
