/*
 * Connects MakeOffersActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each id under the source view through Utils, which throws when a required
 * view is missing or has the wrong type, and assigns the activity fields. Five clickable views
 * also get debounced listeners that all forward to target.onClick. unbind undoes this by nulling
 * every field and listener, and it throws if called a second time.
 */
package com.welsatix.app.activity.offer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

public class MakeOffersActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MakeOffersActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners. Each is assigned in the
   * constructor right after its view is found.
   */
  private View view2131296410;

  private View view2131297153;

  private View view2131297187;

  private View view2131297194;

  private View view2131297253;

  @UiThread
  public MakeOffersActivity_ViewBinding(MakeOffersActivity target) {
    // The window's decor view is the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeOffersActivity_ViewBinding(final MakeOffersActivity target, View source) {
    this.target = target;

    View view;
    // Views with a click handler use findRequiredView and then castView so the raw View can be
    // kept for unbinding. The message string names the field and method for the exception thrown
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, then forwards
    // to the single onClick, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_search, "field 'llGoodsSearch' and method 'onClick'");
    target.llGoodsSearch = Utils.castView(view, R.id.ll_goods_search, "field 'llGoodsSearch'", LinearLayout.class);
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no View reference.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundCornerImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_product_weight, "field 'tvProductWeight'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.tvMainStone = Utils.findRequiredViewAsType(source, R.id.tv_main_stone, "field 'tvMainStone'", TextView.class);
    target.llGoodInfo = Utils.findRequiredViewAsType(source, R.id.ll_good_info, "field 'llGoodInfo'", LinearLayout.class);
    target.etGoldWeight = Utils.findRequiredViewAsType(source, R.id.et_gold_weight, "field 'etGoldWeight'", EditText.class);
    target.llGoldWeight = Utils.findRequiredViewAsType(source, R.id.ll_gold_weight, "field 'llGoldWeight'", LinearLayout.class);
    target.etStoneWeight = Utils.findRequiredViewAsType(source, R.id.et_stone_weight, "field 'etStoneWeight'", EditText.class);
    target.llStoneWeight = Utils.findRequiredViewAsType(source, R.id.ll_stone_weight, "field 'llStoneWeight'", LinearLayout.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_color, "field 'llColor' and method 'onClick'");
    target.llColor = Utils.castView(view, R.id.ll_color, "field 'llColor'", LinearLayout.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'tvClarity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clarity, "field 'llClarity' and method 'onClick'");
    target.llClarity = Utils.castView(view, R.id.ll_clarity, "field 'llClarity'", LinearLayout.class);
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQuotation = Utils.findRequiredViewAsType(source, R.id.tv_quotation, "field 'tvQuotation'", TextView.class);
    target.llQuotation = Utils.findRequiredViewAsType(source, R.id.ll_quotation, "field 'llQuotation'", LinearLayout.class);
    target.tvRingprice = Utils.findRequiredViewAsType(source, R.id.tv_ringprice, "field 'tvRingprice'", TextView.class);
    target.llRingprice = Utils.findRequiredViewAsType(source, R.id.ll_ringprice, "field 'llRingprice'", LinearLayout.class);
    target.tvDiamondprice = Utils.findRequiredViewAsType(source, R.id.tv_diamondprice, "field 'tvDiamondprice'", TextView.class);
    target.llDiamondprice = Utils.findRequiredViewAsType(source, R.id.ll_diamondprice, "field 'llDiamondprice'", LinearLayout.class);
    target.tvMainStoneNo = Utils.findRequiredViewAsType(source, R.id.tv_main_stone_no, "field 'tvMainStoneNo'", TextView.class);
    target.etStoneNo = Utils.findRequiredViewAsType(source, R.id.et_stone_no, "field 'etStoneNo'", EditText.class);
    target.llStoneNo = Utils.findRequiredViewAsType(source, R.id.ll_stone_no, "field 'llStoneNo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeOffersActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.llBack = null;
    target.llGoodsSearch = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvProductWeight = null;
    target.tvBarCode = null;
    target.tvMaterial = null;
    target.tvMainStone = null;
    target.llGoodInfo = null;
    target.etGoldWeight = null;
    target.llGoldWeight = null;
    target.etStoneWeight = null;
    target.llStoneWeight = null;
    target.tvColor = null;
    target.llColor = null;
    target.tvClarity = null;
    target.llClarity = null;
    target.btnOk = null;
    target.tvQuotation = null;
    target.llQuotation = null;
    target.tvRingprice = null;
    target.llRingprice = null;
    target.tvDiamondprice = null;
    target.llDiamondprice = null;
    target.tvMainStoneNo = null;
    target.etStoneNo = null;
    target.llStoneNo = null;

    // Listeners are removed from the stored views before those references are cleared, so the
    // views no longer hold callbacks into the activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
  }
}
