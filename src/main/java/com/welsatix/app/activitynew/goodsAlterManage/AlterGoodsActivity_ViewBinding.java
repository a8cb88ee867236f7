/*
 * Binds an AlterGoodsActivity to the views of its layout and routes their clicks back to it. The
 * constructor looks up each required view by id under a root view, casts it to the declared widget
 * type and stores it in the matching field of the activity. Twelve of those views also get a click
 * listener that forwards to the activity's one onClick(View), and they are kept in this object's
 * own fields. unbind() reverses all of this once: it clears the target, nulls every injected field
 * and detaches every listener, so it must follow a successful construction and may not be
 * repeated.
 */
package com.welsatix.app.activitynew.goodsAlterManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class AlterGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set first in the constructor and nulled in unbind(), where
   * its null state is what marks this binding as already cleared.
   */
  private AlterGoodsActivity target;

  /**
   * Clickable back row (ll_back), kept only so unbind() can remove its listener; each view field
   * below is filled from the same lookup as its matching target field.
   */
  private View view7f090381;

  /**
   * Save text (tv_save), held for listener removal.
   */
  private View view7f0909f1;

  /**
   * Cost price text (tv_price_cost), held for listener removal.
   */
  private View view7f09097b;

  /**
   * Style row (ll_style), held for listener removal.
   */
  private View view7f090491;

  /**
   * Second style row (ll_second_style), held for listener removal.
   */
  private View view7f090473;

  /**
   * Row with id ll_colour, held for listener removal; distinct from the ll_color row below.
   */
  private View view7f0903ab;

  /**
   * Shape row (ll_shape), held for listener removal.
   */
  private View view7f09047b;

  /**
   * Row with id ll_color, held for listener removal.
   */
  private View view7f0903aa;

  /**
   * Clarity row (ll_clarity), held for listener removal.
   */
  private View view7f0903a3;

  /**
   * Row with id ll_che_gong, held for listener removal.
   */
  private View view7f090398;

  /**
   * Series name row (ll_series_name), held for listener removal.
   */
  private View view7f090476;

  /**
   * Price type row (ll_price_type), held for listener removal.
   */
  private View view7f090448;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the activity's content layout must already be set, or the first required lookup throws.
   */
  @UiThread
  public AlterGoodsActivity_ViewBinding(AlterGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields in layout order and attaches listeners as it goes. Clickable views
   * take two steps, findRequiredView then castView, because the raw view is also stored and given
   * a listener; the others use findRequiredViewAsType, which does both in one call. The quoted
   * descriptions only feed the exception message when an id is missing or the view has the wrong
   * type. If a lookup throws partway, fields assigned earlier stay set and no binding is returned,
   * so there is nothing to unbind.
   */
  @UiThread
  public AlterGoodsActivity_ViewBinding(final AlterGoodsActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable lookup; it is overwritten before every use.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f090381 = view;
    // ButterKnife's debouncing listener ignores a further click on any debounced view until the
    // main thread re-enables clicks, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onClick, so the activity has to tell the views apart
        // by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f0909f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Progress bar has no listener, so the single typed lookup is enough and it is not kept in a
    // view field.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_price_cost, "field 'tvPriceCost' and method 'onClick'");
    target.tvPriceCost = Utils.castView(view, R.id.tv_price_cost, "field 'tvPriceCost'", TextView.class);
    view7f09097b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Label paired with the style row bound next; only the row takes clicks.
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
    target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    view7f090491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Second style label; as with the first, the clickable part is the row bound on the following
    // line.
    target.tvSecondStyle = Utils.findRequiredViewAsType(source, R.id.tv_second_style, "field 'tvSecondStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_second_style, "field 'llSecondStyle' and method 'onClick'");
    target.llSecondStyle = Utils.castView(view, R.id.ll_second_style, "field 'llSecondStyle'", LinearLayout.class);
    view7f090473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Edit fields take no listener and are cast straight to EditText; a layout view of another
    // type makes binding throw here.
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    // Text for the ll_colour row, bound separately from the etColor field further down.
    target.tvColour = Utils.findRequiredViewAsType(source, R.id.tv_colour, "field 'tvColour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_colour, "field 'llColour' and method 'onClick'");
    target.llColour = Utils.castView(view, R.id.ll_colour, "field 'llColour'", LinearLayout.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Long run of plain edit fields; each id must exist under source or the whole binding fails.
    target.etShouCun = Utils.findRequiredViewAsType(source, R.id.et_shou_cun, "field 'etShouCun'", EditText.class);
    target.etFactoryNo = Utils.findRequiredViewAsType(source, R.id.et_factory_no, "field 'etFactoryNo'", EditText.class);
    target.etOldFactory = Utils.findRequiredViewAsType(source, R.id.et_old_factory, "field 'etOldFactory'", EditText.class);
    target.etOldMold = Utils.findRequiredViewAsType(source, R.id.et_old_mold, "field 'etOldMold'", EditText.class);
    target.etFactoryName = Utils.findRequiredViewAsType(source, R.id.et_factory_name, "field 'etFactoryName'", EditText.class);
    target.etMold = Utils.findRequiredViewAsType(source, R.id.et_mold, "field 'etMold'", EditText.class);
    target.etGoldWeight = Utils.findRequiredViewAsType(source, R.id.et_gold_weight, "field 'etGoldWeight'", EditText.class);
    target.etItemWeight = Utils.findRequiredViewAsType(source, R.id.et_item_weight, "field 'etItemWeight'", EditText.class);
    target.etBarCode = Utils.findRequiredViewAsType(source, R.id.et_bar_code, "field 'etBarCode'", EditText.class);
    // Two government type and barcode pairs, the second pair suffixed 2, each bound to its own id.
    target.etGovType = Utils.findRequiredViewAsType(source, R.id.et_gov_type, "field 'etGovType'", EditText.class);
    target.etGovBarcode = Utils.findRequiredViewAsType(source, R.id.et_gov_barcode, "field 'etGovBarcode'", EditText.class);
    target.etGovType2 = Utils.findRequiredViewAsType(source, R.id.et_gov_type2, "field 'etGovType2'", EditText.class);
    target.etGovBarcode2 = Utils.findRequiredViewAsType(source, R.id.et_gov_barcode2, "field 'etGovBarcode2'", EditText.class);
    target.etGia = Utils.findRequiredViewAsType(source, R.id.et_gia, "field 'etGia'", EditText.class);
    target.etSupervisionCode = Utils.findRequiredViewAsType(source, R.id.et_supervision_code, "field 'etSupervisionCode'", EditText.class);
    // Shape uses an EditText for the value plus the clickable ll_shape row beneath it.
    target.etShape = Utils.findRequiredViewAsType(source, R.id.et_shape, "field 'etShape'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_shape, "field 'llShape' and method 'onClick'");
    target.llShape = Utils.castView(view, R.id.ll_shape, "field 'llShape'", LinearLayout.class);
    view7f09047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etDispose = Utils.findRequiredViewAsType(source, R.id.et_dispose, "field 'etDispose'", EditText.class);
    target.etDepositLocation = Utils.findRequiredViewAsType(source, R.id.et_deposit_location, "field 'etDepositLocation'", EditText.class);
    target.etDepositPlace = Utils.findRequiredViewAsType(source, R.id.et_deposit_place, "field 'etDepositPlace'", EditText.class);
    target.etSaleType = Utils.findRequiredViewAsType(source, R.id.et_sale_type, "field 'etSaleType'", EditText.class);
    target.etSaleStyle = Utils.findRequiredViewAsType(source, R.id.et_sale_style, "field 'etSaleStyle'", EditText.class);
    // Main stone group: name, number, count and weight fields, followed by its colour, clarity and
    // che gong rows.
    target.etMainStone = Utils.findRequiredViewAsType(source, R.id.et_main_stone, "field 'etMainStone'", EditText.class);
    target.etMainStoneNo = Utils.findRequiredViewAsType(source, R.id.et_main_stone_no, "field 'etMainStoneNo'", EditText.class);
    target.etMainStoneNum = Utils.findRequiredViewAsType(source, R.id.et_main_stone_num, "field 'etMainStoneNum'", EditText.class);
    target.etMainStoneWeight = Utils.findRequiredViewAsType(source, R.id.et_main_stone_weight, "field 'etMainStoneWeight'", EditText.class);
    // Value field for the ll_color row, not for ll_colour.
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_color, "field 'llColor' and method 'onClick'");
    target.llColor = Utils.castView(view, R.id.ll_color, "field 'llColor'", LinearLayout.class);
    view7f0903aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clarity value field, paired with the clickable ll_clarity row bound next.
    target.etClarity = Utils.findRequiredViewAsType(source, R.id.et_clarity, "field 'etClarity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_clarity, "field 'llClarity' and method 'onClick'");
    target.llClarity = Utils.castView(view, R.id.ll_clarity, "field 'llClarity'", LinearLayout.class);
    view7f0903a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Value field with id et_che_gong, paired with the clickable ll_che_gong row.
    target.etCheGong = Utils.findRequiredViewAsType(source, R.id.et_che_gong, "field 'etCheGong'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_che_gong, "field 'llCheGong' and method 'onClick'");
    target.llCheGong = Utils.castView(view, R.id.ll_che_gong, "field 'llCheGong'", LinearLayout.class);
    view7f090398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPaoGuang = Utils.findRequiredViewAsType(source, R.id.et_pao_guang, "field 'etPaoGuang'", EditText.class);
    target.etDuiChen = Utils.findRequiredViewAsType(source, R.id.et_dui_chen, "field 'etDuiChen'", EditText.class);
    target.etYingGuangPower = Utils.findRequiredViewAsType(source, R.id.et_ying_guang_power, "field 'etYingGuangPower'", EditText.class);
    target.etYingGuangColor = Utils.findRequiredViewAsType(source, R.id.et_ying_guang_color, "field 'etYingGuangColor'", EditText.class);
    // Four deputy stone groups follow; the first has no suffix and the rest end in 2, 3 and 4,
    // each with the same four fields.
    target.etDeputyStone = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone, "field 'etDeputyStone'", EditText.class);
    target.etDeputyStoneNo = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_no, "field 'etDeputyStoneNo'", EditText.class);
    target.etDeputyStoneNum = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_num, "field 'etDeputyStoneNum'", EditText.class);
    target.etDeputyStoneWeight = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_weight, "field 'etDeputyStoneWeight'", EditText.class);
    target.etDeputyStone2 = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone2, "field 'etDeputyStone2'", EditText.class);
    target.etDeputyStoneNo2 = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_no2, "field 'etDeputyStoneNo2'", EditText.class);
    target.etDeputyStoneNum2 = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_num2, "field 'etDeputyStoneNum2'", EditText.class);
    target.etDeputyStoneWeight2 = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_weight2, "field 'etDeputyStoneWeight2'", EditText.class);
    target.etDeputyStone3 = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone3, "field 'etDeputyStone3'", EditText.class);
    target.etDeputyStoneNo3 = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_no3, "field 'etDeputyStoneNo3'", EditText.class);
    target.etDeputyStoneNum3 = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_num3, "field 'etDeputyStoneNum3'", EditText.class);
    target.etDeputyStoneWeight3 = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_weight3, "field 'etDeputyStoneWeight3'", EditText.class);
    target.etDeputyStone4 = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone4, "field 'etDeputyStone4'", EditText.class);
    target.etDeputyStoneNo4 = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_no4, "field 'etDeputyStoneNo4'", EditText.class);
    target.etDeputyStoneNum4 = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_num4, "field 'etDeputyStoneNum4'", EditText.class);
    target.etDeputyStoneWeight4 = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_weight4, "field 'etDeputyStoneWeight4'", EditText.class);
    // Series name value field; selection goes through the clickable llSeriesName row.
    target.etSeriesName = Utils.findRequiredViewAsType(source, R.id.et_series_name, "field 'etSeriesName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_series_name, "field 'llSeriesName' and method 'onClick'");
    target.llSeriesName = Utils.castView(view, R.id.ll_series_name, "field 'llSeriesName'", LinearLayout.class);
    view7f090476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSeriesStyle = Utils.findRequiredViewAsType(source, R.id.et_series_style, "field 'etSeriesStyle'", EditText.class);
    target.etDiameter = Utils.findRequiredViewAsType(source, R.id.et_diameter, "field 'etDiameter'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etCraft = Utils.findRequiredViewAsType(source, R.id.et_craft, "field 'etCraft'", EditText.class);
    target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", EditText.class);
    // Price type is shown in a TextView rather than an EditText, and changed through the
    // llPriceType row.
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_price_type, "field 'llPriceType' and method 'onClick'");
    target.llPriceType = Utils.castView(view, R.id.ll_price_type, "field 'llPriceType'", LinearLayout.class);
    view7f090448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding; after this every field listed in unbind() is non-null.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and the field nulled before any clearing, so a second call finds null and
    // throws instead of clearing again.
    AlterGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every injected field on the activity, dropping its hold on the view tree; activity
    // code that reads these fields afterwards gets null.
    target.llBack = null;
    target.tvSave = null;
    target.pbLoading = null;
    target.tvPriceCost = null;
    target.tvStyle = null;
    target.llStyle = null;
    target.tvSecondStyle = null;
    target.llSecondStyle = null;
    target.etDescription = null;
    target.tvColour = null;
    target.llColour = null;
    target.etShouCun = null;
    target.etFactoryNo = null;
    target.etOldFactory = null;
    target.etOldMold = null;
    target.etFactoryName = null;
    target.etMold = null;
    target.etGoldWeight = null;
    target.etItemWeight = null;
    target.etBarCode = null;
    target.etGovType = null;
    target.etGovBarcode = null;
    target.etGovType2 = null;
    target.etGovBarcode2 = null;
    target.etGia = null;
    target.etSupervisionCode = null;
    target.etShape = null;
    target.llShape = null;
    target.etDispose = null;
    target.etDepositLocation = null;
    target.etDepositPlace = null;
    target.etSaleType = null;
    target.etSaleStyle = null;
    target.etMainStone = null;
    target.etMainStoneNo = null;
    target.etMainStoneNum = null;
    target.etMainStoneWeight = null;
    target.etColor = null;
    target.llColor = null;
    target.etClarity = null;
    target.llClarity = null;
    target.etCheGong = null;
    target.llCheGong = null;
    target.etPaoGuang = null;
    target.etDuiChen = null;
    target.etYingGuangPower = null;
    target.etYingGuangColor = null;
    target.etDeputyStone = null;
    target.etDeputyStoneNo = null;
    target.etDeputyStoneNum = null;
    target.etDeputyStoneWeight = null;
    target.etDeputyStone2 = null;
    target.etDeputyStoneNo2 = null;
    target.etDeputyStoneNum2 = null;
    target.etDeputyStoneWeight2 = null;
    target.etDeputyStone3 = null;
    target.etDeputyStoneNo3 = null;
    target.etDeputyStoneNum3 = null;
    target.etDeputyStoneWeight3 = null;
    target.etDeputyStone4 = null;
    target.etDeputyStoneNo4 = null;
    target.etDeputyStoneNum4 = null;
    target.etDeputyStoneWeight4 = null;
    target.etSeriesName = null;
    target.llSeriesName = null;
    target.etSeriesStyle = null;
    target.etDiameter = null;
    target.etUnit = null;
    target.etCraft = null;
    target.etSpecification = null;
    target.tvPriceType = null;
    target.llPriceType = null;
    target.etRemark = null;

    // Each anonymous listener holds the captured target and this binding, so removing it from its
    // view breaks the view's path back to both; the field is then nulled as well.
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f0909f1.setOnClickListener(null);
    view7f0909f1 = null;
    // Same removal for the cost price view, after the back row and save text.
    view7f09097b.setOnClickListener(null);
    view7f09097b = null;
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f090473.setOnClickListener(null);
    view7f090473 = null;
    // ll_colour row's listener, removed separately from the ll_color row's listener two steps
    // later.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f09047b.setOnClickListener(null);
    view7f09047b = null;
    // ll_color row's listener.
    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
    view7f0903a3.setOnClickListener(null);
    view7f0903a3 = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
    // Series name row's listener.
    view7f090476.setOnClickListener(null);
    view7f090476 = null;
    // Price type row, the last of the twelve listener-bearing views; all twelve are cleared here
    // in the order they were bound.
    view7f090448.setOnClickListener(null);
    view7f090448 = null;
  }
}
