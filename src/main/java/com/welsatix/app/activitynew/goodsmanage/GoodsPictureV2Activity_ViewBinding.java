/*
 * Binds the views of a GoodsPictureV2Activity layout to the activity's fields and sends clicks
 * from 21 of those views to the activity's single onClick method, then undoes both in unbind. The
 * constructor finds each id under a root view and casts it to the field's declared type. For each
 * clickable view it also keeps the view in a private field of its own, so unbind can later detach
 * that view's listener. Construction must come after the layout is inflated, and unbind may run
 * only once; a second call throws.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

/**
 * Holds two kinds of state: the target activity, and one view per click listener it installed.
 * Display-only views are written straight into the activity and are not kept here.
 */
public class GoodsPictureV2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose onClick receives clicks. It is set to null in
   * unbind, which is how a repeated unbind is detected.
   */
  private GoodsPictureV2Activity target;

  /**
   * Each of the 21 view fields below holds one view that got a listener in the constructor. This
   * one holds ll_back. A field is written once during binding and read only in unbind, to remove
   * that view's listener.
   */
  private View view2131297153;

  private View view2131297019;

  private View view2131297083;

  private View view2131297080;

  private View view2131296974;

  private View view2131296971;

  private View view2131297062;

  private View view2131297298;

  /**
   * Holds the btn_ok view. As with its neighbours, which id a field holds is fixed by the
   * assignment in the constructor, not by its position in this list.
   */
  private View view2131296410;

  private View view2131297020;

  private View view2131297084;

  private View view2131297081;

  private View view2131296975;

  private View view2131296972;

  private View view2131297063;

  private View view2131297395;

  private View view2131297411;

  private View view2131297193;

  private View view2131297192;

  private View view2131297403;

  private View view2131298568;

  @UiThread
  public GoodsPictureV2Activity_ViewBinding(GoodsPictureV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsPictureV2Activity_ViewBinding(final GoodsPictureV2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The description string is used
    // only in that error message, which names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout, so a layout that uses another
    // widget type for this id fails here at bind time.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The view is kept so that unbind can remove the listener set on the next line.
    view2131297153 = view;
    // ButterKnife's debouncing listener drops repeat clicks that come in quick succession. A
    // double tap on one of these views therefore reaches onClick at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 21 listeners call the same target.onClick and pass the clicked view, so the activity
        // must branch on the view's id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. No listener is attached
    // here, so nothing is kept for unbind.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", RoundCornerImageView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The six picture slots, iv_one through iv_six, are bound the same way. Each is a
    // RoundCornerImageView and forwards its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'onClick'");
    target.ivOne = Utils.castView(view, R.id.iv_one, "field 'ivOne'", RoundCornerImageView.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'ivTwo' and method 'onClick'");
    target.ivTwo = Utils.castView(view, R.id.iv_two, "field 'ivTwo'", RoundCornerImageView.class);
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three, "field 'ivThree' and method 'onClick'");
    target.ivThree = Utils.castView(view, R.id.iv_three, "field 'ivThree'", RoundCornerImageView.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four, "field 'ivFour' and method 'onClick'");
    target.ivFour = Utils.castView(view, R.id.iv_four, "field 'ivFour'", RoundCornerImageView.class);
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_five, "field 'ivFive' and method 'onClick'");
    target.ivFive = Utils.castView(view, R.id.iv_five, "field 'ivFive'", RoundCornerImageView.class);
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_six, "field 'ivSix' and method 'onClick'");
    target.ivSix = Utils.castView(view, R.id.iv_six, "field 'ivSix'", RoundCornerImageView.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The model-number text is display-only. The row around it, ll_model_no, is the clickable
    // part.
    target.tvModelNo = Utils.findRequiredViewAsType(source, R.id.tv_model_no, "field 'tvModelNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_model_no, "field 'llModelNo' and method 'onClick'");
    target.llModelNo = Utils.castView(view, R.id.ll_model_no, "field 'llModelNo'", LinearLayout.class);
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_ok must be a Button, or castView fails.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the six delete icons is an ImageView with its own listener. It is separate from its
    // picture slot, so a click on the slot and a click on its delete icon reach onClick with
    // different ids.
    view = Utils.findRequiredView(source, R.id.iv_one_delete, "field 'ivOneDelete' and method 'onClick'");
    target.ivOneDelete = Utils.castView(view, R.id.iv_one_delete, "field 'ivOneDelete'", ImageView.class);
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two_delete, "field 'ivTwoDelete' and method 'onClick'");
    target.ivTwoDelete = Utils.castView(view, R.id.iv_two_delete, "field 'ivTwoDelete'", ImageView.class);
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_delete, "field 'ivThreeDelete' and method 'onClick'");
    target.ivThreeDelete = Utils.castView(view, R.id.iv_three_delete, "field 'ivThreeDelete'", ImageView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_delete, "field 'ivFourDelete' and method 'onClick'");
    target.ivFourDelete = Utils.castView(view, R.id.iv_four_delete, "field 'ivFourDelete'", ImageView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_five_delete, "field 'ivFiveDelete' and method 'onClick'");
    target.ivFiveDelete = Utils.castView(view, R.id.iv_five_delete, "field 'ivFiveDelete'", ImageView.class);
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_six_delete, "field 'ivSixDelete' and method 'onClick'");
    target.ivSixDelete = Utils.castView(view, R.id.iv_six_delete, "field 'ivSixDelete'", ImageView.class);
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows from here down to ll_shape follow one pattern: a display-only TextView plus a
    // clickable LinearLayout wrapper.
    target.tvSecondStyle = Utils.findRequiredViewAsType(source, R.id.tv_second_style, "field 'tvSecondStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_second_style, "field 'llSecondStyle' and method 'onClick'");
    target.llSecondStyle = Utils.castView(view, R.id.ll_second_style, "field 'llSecondStyle'", LinearLayout.class);
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShoucun = Utils.findRequiredViewAsType(source, R.id.tv_shoucun, "field 'tvShoucun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shoucun, "field 'llShoucun' and method 'onClick'");
    target.llShoucun = Utils.castView(view, R.id.ll_shoucun, "field 'llShoucun'", LinearLayout.class);
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCollectionName = Utils.findRequiredViewAsType(source, R.id.tv_collection_name, "field 'tvCollectionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection_name, "field 'llCollectionName' and method 'onClick'");
    target.llCollectionName = Utils.castView(view, R.id.ll_collection_name, "field 'llCollectionName'", LinearLayout.class);
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCollectionDesc = Utils.findRequiredViewAsType(source, R.id.tv_collection_desc, "field 'tvCollectionDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection_desc, "field 'llCollectionDesc' and method 'onClick'");
    target.llCollectionDesc = Utils.castView(view, R.id.ll_collection_desc, "field 'llCollectionDesc'", LinearLayout.class);
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tvShape'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shape, "field 'llShape' and method 'onClick'");
    target.llShape = Utils.castView(view, R.id.ll_shape, "field 'llShape'", LinearLayout.class);
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_more is both bound as a field and clickable, unlike the other TextViews in this
    // constructor.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131298568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six taker labels are display-only, so they have no retained view and no listener
    // cleanup.
    target.tvTaker1 = Utils.findRequiredViewAsType(source, R.id.tv_taker1, "field 'tvTaker1'", TextView.class);
    target.tvTaker2 = Utils.findRequiredViewAsType(source, R.id.tv_taker2, "field 'tvTaker2'", TextView.class);
    target.tvTaker3 = Utils.findRequiredViewAsType(source, R.id.tv_taker3, "field 'tvTaker3'", TextView.class);
    target.tvTaker4 = Utils.findRequiredViewAsType(source, R.id.tv_taker4, "field 'tvTaker4'", TextView.class);
    target.tvTaker5 = Utils.findRequiredViewAsType(source, R.id.tv_taker5, "field 'tvTaker5'", TextView.class);
    target.tvTaker6 = Utils.findRequiredViewAsType(source, R.id.tv_taker6, "field 'tvTaker6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the field is cleared before the activity's fields are nulled.
    GoodsPictureV2Activity target = this.target;
    // A second call finds target already null and throws, rather than setting listeners on views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here makes any later unbind fail fast at the check above.
    this.target = null;

    // Every field written in the constructor is nulled, 38 in all. The activity then keeps no
    // references to views after unbinding.
    target.llBack = null;
    target.ivPicture = null;
    target.tvProductDesc = null;
    target.tvBarcode = null;
    target.tvGoldWeight = null;
    target.tvPrice = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivFour = null;
    target.ivFive = null;
    target.ivSix = null;
    target.tvModelNo = null;
    target.llModelNo = null;
    target.btnOk = null;
    target.ivOneDelete = null;
    target.ivTwoDelete = null;
    target.ivThreeDelete = null;
    target.ivFourDelete = null;
    target.ivFiveDelete = null;
    target.ivSixDelete = null;
    target.tvSecondStyle = null;
    target.llSecondStyle = null;
    target.tvShoucun = null;
    target.llShoucun = null;
    target.tvCollectionName = null;
    target.llCollectionName = null;
    target.tvCollectionDesc = null;
    target.llCollectionDesc = null;
    target.tvShape = null;
    target.llShape = null;
    target.tvMore = null;
    target.tvTaker1 = null;
    target.tvTaker2 = null;
    target.tvTaker3 = null;
    target.tvTaker4 = null;
    target.tvTaker5 = null;
    target.tvTaker6 = null;

    // Each listener is an anonymous class that captures target. Setting it to null breaks the path
    // from the view back to the activity.
    view2131297153.setOnClickListener(null);
    // Each retained view is dropped right after its listener is removed. The same pair of steps
    // repeats for all 21 retained views.
    view2131297153 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    // The last pair covers tv_more. Any new clickable view added to the constructor needs a
    // matching pair here.
    view2131298568.setOnClickListener(null);
    view2131298568 = null;
  }
}
