/*
 * Connects AlterOwnGoodsInfoActivity's fields to the views in its layout and routes taps on eight
 * of them to that activity's single onClick. Inputs, labels, the progress bar and container rows
 * are found and cast in one step. Each clickable view is found untyped, cast into its field and
 * also stored here, so that its listener can be removed later. unbind clears all the fields,
 * detaches the eight listeners, and refuses a second call.
 */
package com.welsatix.app.activitynew.goodsmaintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Binds the views of AlterOwnGoodsInfoActivity (written in the form butterknife 8.8.1 generates). */
public class AlterOwnGoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is set to null on unbind, which marks the binding as used up.
   */
  private AlterOwnGoodsInfoActivity target;

  /**
   * There is one field for each view that gets a listener. These still hold their views after the
   * activity's fields are cleared, so the listeners can be detached.
   */
  private View viewLlBack;

  private View viewLlColour;

  /**
   * tv_description has a listener but no activity field, so this is the only reference the binding
   * keeps to it.
   */
  private View viewTvDescription;

  private View viewLlSort;

  private View viewLlStyle;

  /**
   * viewLlColor and viewLlColour hold two different rows, ll_color and ll_colour. Each has its own
   * activity field, and both reach the same onClick.
   */
  private View viewLlColor;

  private View viewLlClarity;

  private View viewBtnSave;

  @UiThread
  public AlterOwnGoodsInfoActivity_ViewBinding(AlterOwnGoodsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field when the id is absent under source,
   * and castView throws when the view is of another type. A layout lacking any of these ids
   * therefore stops the screen from opening.
   */
  @UiThread
  public AlterOwnGoodsInfoActivity_ViewBinding(final AlterOwnGoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // The editable goods inputs get no listeners; the activity reads and writes them through these
    // fields.
    target.etBarcode = Utils.findRequiredViewAsType(source, R.id.et_barcode, "field 'etBarcode'", EditText.class);
    target.etClarity = Utils.findRequiredViewAsType(source, R.id.et_clarity, "field 'etClarity'", EditText.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    target.etDeputyStone = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone, "field 'etDeputyStone'", EditText.class);
    target.etDeputyStoneNum = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_num, "field 'etDeputyStoneNum'", EditText.class);
    target.etDeputyStoneWeight = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_weight, "field 'etDeputyStoneWeight'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.etGoldWeight = Utils.findRequiredViewAsType(source, R.id.et_gold_weight, "field 'etGoldWeight'", EditText.class);
    target.etGovBarcode = Utils.findRequiredViewAsType(source, R.id.et_gov_barcode, "field 'etGovBarcode'", EditText.class);
    target.etItemWeight = Utils.findRequiredViewAsType(source, R.id.et_item_weight, "field 'etItemWeight'", EditText.class);
    target.etMainStone = Utils.findRequiredViewAsType(source, R.id.et_main_stone, "field 'etMainStone'", EditText.class);
    target.etMainStoneNum = Utils.findRequiredViewAsType(source, R.id.et_main_stone_num, "field 'etMainStoneNum'", EditText.class);
    target.etMainStoneWeight = Utils.findRequiredViewAsType(source, R.id.et_main_stone_weight, "field 'etMainStoneWeight'", EditText.class);
    target.etOldInvPrice = Utils.findRequiredViewAsType(source, R.id.et_old_inv_price, "field 'etOldInvPrice'", EditText.class);
    target.etRecycle = Utils.findRequiredViewAsType(source, R.id.et_recycle, "field 'etRecycle'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The title and rank labels and the progress bar are looked up like the inputs; nothing here
    // changes their text or visibility.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // This is the back row. Like every clickable view below, its listener passes the tapped view
    // to target.onClick, which must tell the cases apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on the ll_color row go to onClick; its field llColor is separate from llColour, which
    // is bound further down.
    view = Utils.findRequiredView(source, R.id.ll_color, "field 'llColor' and method 'onClick'");
    target.llColor = Utils.castView(view, R.id.ll_color, "field 'llColor'", LinearLayout.class);
    viewLlColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The stone groups and the rank row are bound without listeners, only as containers the
    // activity can reach through its fields.
    target.llDeputyStone = Utils.findRequiredViewAsType(source, R.id.ll_deputy_stone, "field 'llDeputyStone'", LinearLayout.class);
    target.llMainStone = Utils.findRequiredViewAsType(source, R.id.ll_main_stone, "field 'llMainStone'", LinearLayout.class);
    // The save button is stored both in btnSave and in viewBtnSave; only the latter is used when
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clarity, sort and style rows each send taps to onClick. The values shown beside sort and
    // style live in tvSort and tvStyle.
    view = Utils.findRequiredView(source, R.id.ll_clarity, "field 'llClarity' and method 'onClick'");
    target.llClarity = Utils.castView(view, R.id.ll_clarity, "field 'llClarity'", LinearLayout.class);
    viewLlClarity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
    target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    viewLlStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvColour is bound before its row llColour. The order of lookups has no effect, because each
    // one searches source on its own.
    target.tvColour = Utils.findRequiredViewAsType(source, R.id.tv_colour, "field 'tvColour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_colour, "field 'llColour' and method 'onClick'");
    target.llColour = Utils.castView(view, R.id.ll_colour, "field 'llColour'", LinearLayout.class);
    viewLlColour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    // Found with findRequiredView alone and never cast, because only its click is wanted.
    view = Utils.findRequiredView(source, R.id.tv_description, "method 'onClick'");
    viewTvDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all the activity fields, then removes each of the eight listeners; the detaching calls
   * may run in any order, since each works on its own view.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlterOwnGoodsInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBarcode = null;
    target.etClarity = null;
    target.etColor = null;
    target.etDeputyStone = null;
    target.etDeputyStoneNum = null;
    target.etDeputyStoneWeight = null;
    target.etDescription = null;
    target.etGoldWeight = null;
    target.etGovBarcode = null;
    target.etItemWeight = null;
    target.etMainStone = null;
    target.etMainStoneNum = null;
    target.etMainStoneWeight = null;
    target.etOldInvPrice = null;
    target.etRecycle = null;
    target.etRemark = null;
    target.tvTitle = null;
    target.tvRank = null;
    target.pbLoading = null;
    target.llBack = null;
    target.llColor = null;
    target.llDeputyStone = null;
    target.llMainStone = null;
    target.btnSave = null;
    target.llClarity = null;
    target.llRank = null;
    target.llSort = null;
    target.llStyle = null;
    target.tvColour = null;
    target.llColour = null;
    target.tvSort = null;
    target.tvStyle = null;

    // Each anonymous listener captured target, so it is taken off its view and the stored view
    // reference is dropped.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlColour.setOnClickListener(null);
    viewLlColour = null;
    viewTvDescription.setOnClickListener(null);
    viewTvDescription = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlStyle.setOnClickListener(null);
    viewLlStyle = null;
    viewLlColor.setOnClickListener(null);
    viewLlColor = null;
    viewLlClarity.setOnClickListener(null);
    viewLlClarity = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
