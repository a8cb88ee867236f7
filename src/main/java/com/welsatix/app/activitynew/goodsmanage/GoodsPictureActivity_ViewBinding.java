/*
 * Connects GoodsPictureActivity's fields to its layout and makes twenty views send their taps to
 * the activity's one onClick. These are the confirm button, six picture slots, a delete icon for
 * each slot, the back row and six attribute rows. The large picture and the text labels get fields
 * only. unbind reverses this once: it clears every field, removes every listener, and then refuses
 * a second call.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

/** Binds the views of GoodsPictureActivity (written in the form butterknife 8.8.1 generates). */
public class GoodsPictureActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind checks it to detect a repeated call.
   */
  private GoodsPictureActivity target;

  /**
   * Every clicked view is kept here apart from the activity's fields, because unbind needs them
   * after those fields are nulled.
   */
  private View viewBtnOk;

  /**
   * There is one reference per picture slot, one to six, matching ivOne to ivSix.
   */
  private View viewIvOne;

  private View viewIvTwo;

  private View viewIvThree;

  private View viewIvFour;

  private View viewIvFive;

  private View viewIvSix;

  /**
   * The delete icons pair by number with the slots above, ivOneDelete with ivOne and so on, yet
   * each still calls the same onClick.
   */
  private View viewIvOneDelete;

  private View viewIvTwoDelete;

  private View viewIvThreeDelete;

  private View viewIvFourDelete;

  private View viewIvFiveDelete;

  private View viewIvSixDelete;

  /**
   * References for the six attribute rows and, further down, the back row.
   */
  private View viewLlModelNo;

  private View viewLlSecondStyle;

  private View viewLlShape;

  private View viewLlShoucun;

  private View viewLlCollectionName;

  private View viewLlCollectionDesc;

  private View viewLlBack;

  /**
   * Form taking only the activity. It forwards to the two-argument constructor with the window's
   * top view as the search root.
   */
  @UiThread
  public GoodsPictureActivity_ViewBinding(GoodsPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up and casts each view in turn. The first id missing from source, or bound to a view of
   * another type, stops the binding with an IllegalStateException naming the field.
   */
  @UiThread
  public GoodsPictureActivity_ViewBinding(final GoodsPictureActivity target, View source) {
    this.target = target;

    View view;
    // The confirm button is wired first. Its tap reaches onClick like all the others, so the
    // activity tells it apart only by R.id.btn_ok.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The main picture is a RoundCornerImageView with no listener, so nothing here reacts to taps
    // on it.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", RoundCornerImageView.class);
    // The six slots are cast to RoundCornerImageView, so a layout that used a plain ImageView for
    // any of them would fail the cast and throw.
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'onClick'");
    target.ivOne = Utils.castView(view, R.id.iv_one, "field 'ivOne'", RoundCornerImageView.class);
    viewIvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second slot is wired the same way as the first: the untyped view is stored for unbind
    // and the cast view goes into ivTwo.
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'ivTwo' and method 'onClick'");
    target.ivTwo = Utils.castView(view, R.id.iv_two, "field 'ivTwo'", RoundCornerImageView.class);
    viewIvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three, "field 'ivThree' and method 'onClick'");
    target.ivThree = Utils.castView(view, R.id.iv_three, "field 'ivThree'", RoundCornerImageView.class);
    viewIvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four, "field 'ivFour' and method 'onClick'");
    target.ivFour = Utils.castView(view, R.id.iv_four, "field 'ivFour'", RoundCornerImageView.class);
    viewIvFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fifth and sixth slots follow the same pattern, so the activity receives a tap from any
    // slot through the one onClick.
    view = Utils.findRequiredView(source, R.id.iv_five, "field 'ivFive' and method 'onClick'");
    target.ivFive = Utils.castView(view, R.id.iv_five, "field 'ivFive'", RoundCornerImageView.class);
    viewIvFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_six, "field 'ivSix' and method 'onClick'");
    target.ivSix = Utils.castView(view, R.id.iv_six, "field 'ivSix'", RoundCornerImageView.class);
    viewIvSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Product labels without listeners: description, barcode, price and gold weight, which the
    // activity fills through these fields.
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    // The delete icons are cast to ImageView rather than the slot type, so any ImageView subclass
    // placed in the layout passes the cast.
    view = Utils.findRequiredView(source, R.id.iv_one_delete, "field 'ivOneDelete' and method 'onClick'");
    target.ivOneDelete = Utils.castView(view, R.id.iv_one_delete, "field 'ivOneDelete'", ImageView.class);
    viewIvOneDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two_delete, "field 'ivTwoDelete' and method 'onClick'");
    target.ivTwoDelete = Utils.castView(view, R.id.iv_two_delete, "field 'ivTwoDelete'", ImageView.class);
    viewIvTwoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_delete, "field 'ivThreeDelete' and method 'onClick'");
    target.ivThreeDelete = Utils.castView(view, R.id.iv_three_delete, "field 'ivThreeDelete'", ImageView.class);
    viewIvThreeDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_delete, "field 'ivFourDelete' and method 'onClick'");
    target.ivFourDelete = Utils.castView(view, R.id.iv_four_delete, "field 'ivFourDelete'", ImageView.class);
    viewIvFourDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_five_delete, "field 'ivFiveDelete' and method 'onClick'");
    target.ivFiveDelete = Utils.castView(view, R.id.iv_five_delete, "field 'ivFiveDelete'", ImageView.class);
    viewIvFiveDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last delete icon completes the six. Each icon is registered separately, so removing one
    // from the layout makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.iv_six_delete, "field 'ivSixDelete' and method 'onClick'");
    target.ivSixDelete = Utils.castView(view, R.id.iv_six_delete, "field 'ivSixDelete'", ImageView.class);
    viewIvSixDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row sits in the middle of the sequence, but lookup order has no effect since each
    // call searches source on its own.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Value labels for the attribute rows. The rows below are the tappable areas, and these labels
    // show the text.
    target.tvModelNo = Utils.findRequiredViewAsType(source, R.id.tv_model_no, "field 'tvModelNo'", TextView.class);
    target.tvSecondStyle = Utils.findRequiredViewAsType(source, R.id.tv_second_style, "field 'tvSecondStyle'", TextView.class);
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tvShape'", TextView.class);
    // This row is bound before the others of its group, and its label tvShoucun follows right
    // after.
    view = Utils.findRequiredView(source, R.id.ll_shoucun, "field 'llShoucun' and method 'onClick'");
    target.llShoucun = Utils.castView(view, R.id.ll_shoucun, "field 'llShoucun'", LinearLayout.class);
    viewLlShoucun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShoucun = Utils.findRequiredViewAsType(source, R.id.tv_shoucun, "field 'tvShoucun'", TextView.class);
    target.tvCollectionName = Utils.findRequiredViewAsType(source, R.id.tv_collection_name, "field 'tvCollectionName'", TextView.class);
    target.tvCollectionDesc = Utils.findRequiredViewAsType(source, R.id.tv_collection_desc, "field 'tvCollectionDesc'", TextView.class);
    // The remaining attribute rows are each a LinearLayout that forwards its tap to onClick.
    view = Utils.findRequiredView(source, R.id.ll_model_no, "field 'llModelNo' and method 'onClick'");
    target.llModelNo = Utils.castView(view, R.id.ll_model_no, "field 'llModelNo'", LinearLayout.class);
    viewLlModelNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second_style, "field 'llSecondStyle' and method 'onClick'");
    target.llSecondStyle = Utils.castView(view, R.id.ll_second_style, "field 'llSecondStyle'", LinearLayout.class);
    viewLlSecondStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shape, "field 'llShape' and method 'onClick'");
    target.llShape = Utils.castView(view, R.id.ll_shape, "field 'llShape'", LinearLayout.class);
    viewLlShape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two collection rows are wired last; their labels tvCollectionName and tvCollectionDesc
    // were bound above without listeners.
    view = Utils.findRequiredView(source, R.id.ll_collection_name, "field 'llCollectionName' and method 'onClick'");
    target.llCollectionName = Utils.castView(view, R.id.ll_collection_name, "field 'llCollectionName'", LinearLayout.class);
    viewLlCollectionName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection_desc, "field 'llCollectionDesc' and method 'onClick'");
    target.llCollectionDesc = Utils.castView(view, R.id.ll_collection_desc, "field 'llCollectionDesc'", LinearLayout.class);
    viewLlCollectionDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: first every activity field, then each listener through
   * its stored view. After the first call target is null, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields read null, so the activity must not use them after
    // unbind.
    target.btnOk = null;
    target.ivPicture = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivFour = null;
    target.ivFive = null;
    target.ivSix = null;
    target.tvProductDesc = null;
    target.tvBarcode = null;
    target.tvPrice = null;
    target.tvGoldWeight = null;
    target.ivOneDelete = null;
    target.ivTwoDelete = null;
    target.ivThreeDelete = null;
    target.ivFourDelete = null;
    target.ivFiveDelete = null;
    target.ivSixDelete = null;
    target.llBack = null;
    target.tvModelNo = null;
    target.tvSecondStyle = null;
    target.tvShape = null;
    target.llShoucun = null;
    target.tvShoucun = null;
    target.tvCollectionName = null;
    target.tvCollectionDesc = null;
    target.llModelNo = null;
    target.llSecondStyle = null;
    target.llShape = null;
    target.llCollectionName = null;
    target.llCollectionDesc = null;

    // Listener removal uses the stored views, because the activity fields above are already null;
    // there is one call for each of the twenty clickable views.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewIvOne.setOnClickListener(null);
    viewIvOne = null;
    viewIvTwo.setOnClickListener(null);
    viewIvTwo = null;
    viewIvThree.setOnClickListener(null);
    viewIvThree = null;
    viewIvFour.setOnClickListener(null);
    viewIvFour = null;
    viewIvFive.setOnClickListener(null);
    viewIvFive = null;
    viewIvSix.setOnClickListener(null);
    viewIvSix = null;
    viewIvOneDelete.setOnClickListener(null);
    viewIvOneDelete = null;
    viewIvTwoDelete.setOnClickListener(null);
    viewIvTwoDelete = null;
    viewIvThreeDelete.setOnClickListener(null);
    viewIvThreeDelete = null;
    viewIvFourDelete.setOnClickListener(null);
    viewIvFourDelete = null;
    viewIvFiveDelete.setOnClickListener(null);
    viewIvFiveDelete = null;
    viewIvSixDelete.setOnClickListener(null);
    viewIvSixDelete = null;
    viewLlModelNo.setOnClickListener(null);
    viewLlModelNo = null;
    viewLlSecondStyle.setOnClickListener(null);
    viewLlSecondStyle = null;
    viewLlShape.setOnClickListener(null);
    viewLlShape = null;
    viewLlShoucun.setOnClickListener(null);
    viewLlShoucun = null;
    viewLlCollectionName.setOnClickListener(null);
    viewLlCollectionName = null;
    viewLlCollectionDesc.setOnClickListener(null);
    viewLlCollectionDesc = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
