/*
 * Links MaintainManageActivity's view fields to views found under a source view, and sends clicks
 * on five of them to the activity's onClick; unbind reverses both. The one-argument constructor
 * uses the activity window's decor view as the source. Each lookup is a required one: a missing
 * view or one of the wrong type fails, with the quoted field description in the error. The five
 * clickable views are also kept in fields of this class, so unbind can remove their listeners.
 */
package com.welsatix.app.activitynew.goodsmaintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

public class MaintainManageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks bindings that are already
   * released.
   */
  private MaintainManageActivity target;

  /**
   * Holds the ll_back view once it is found; the four fields below hold tv_alter, tv_alter_review,
   * tv_take_date and tv_alter_date the same way.
   */
  private View view2131297153;

  private View view2131298073;

  private View view2131298076;

  private View view2131298882;

  private View view2131298074;

  @UiThread
  public MaintainManageActivity_ViewBinding(MaintainManageActivity target) {
    // Lookups start from the decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainManageActivity_ViewBinding(final MaintainManageActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found once, cast into the activity field, stored here for unbind, and
    // given a listener. The description names both the field and the method, so an error shows
    // which one needs the view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and the activity's switch on its id picks the action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alter, "field 'tvAlter' and method 'onClick'");
    target.tvAlter = Utils.castView(view, R.id.tv_alter, "field 'tvAlter'", TextView.class);
    view2131298073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.ivProductPicture = Utils.findRequiredViewAsType(source, R.id.iv_product_picture, "field 'ivProductPicture'", RoundCornerImageView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.tvMainNo = Utils.findRequiredViewAsType(source, R.id.tv_main_no, "field 'tvMainNo'", TextView.class);
    target.tvMainWeight = Utils.findRequiredViewAsType(source, R.id.tv_main_weight, "field 'tvMainWeight'", TextView.class);
    target.tvPNo = Utils.findRequiredViewAsType(source, R.id.tv_p_no, "field 'tvPNo'", TextView.class);
    target.tvPWeight = Utils.findRequiredViewAsType(source, R.id.tv_p_weight, "field 'tvPWeight'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvClarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'tvClarity'", TextView.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tv_maker, "field 'tvMaker'", TextView.class);
    target.tvDisposeDate = Utils.findRequiredViewAsType(source, R.id.tv_dispose_date, "field 'tvDisposeDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.cbChange = Utils.findRequiredViewAsType(source, R.id.cb_change, "field 'cbChange'", CheckBox.class);
    target.cbTophus = Utils.findRequiredViewAsType(source, R.id.cb_tophus, "field 'cbTophus'", CheckBox.class);
    target.cbRenovate = Utils.findRequiredViewAsType(source, R.id.cb_renovate, "field 'cbRenovate'", CheckBox.class);
    target.cbWeld = Utils.findRequiredViewAsType(source, R.id.cb_weld, "field 'cbWeld'", CheckBox.class);
    target.cbLettering = Utils.findRequiredViewAsType(source, R.id.cb_lettering, "field 'cbLettering'", CheckBox.class);
    target.cbOther = Utils.findRequiredViewAsType(source, R.id.cb_other, "field 'cbOther'", CheckBox.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    target.tvTaker = Utils.findRequiredViewAsType(source, R.id.tv_taker, "field 'tvTaker'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFinishDate = Utils.findRequiredViewAsType(source, R.id.tv_finish_date, "field 'tvFinishDate'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    // Bound the same way as ll_back and tv_alter; the activity shows or hides this view after each
    // fetch.
    view = Utils.findRequiredView(source, R.id.tv_alter_review, "field 'tvAlterReview' and method 'onClick'");
    target.tvAlterReview = Utils.castView(view, R.id.tv_alter_review, "field 'tvAlterReview'", TextView.class);
    view2131298076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is both the picker trigger and the source of the date text that gets saved.
    view = Utils.findRequiredView(source, R.id.tv_take_date, "field 'tvTakeDate' and method 'onClick'");
    target.tvTakeDate = Utils.castView(view, R.id.tv_take_date, "field 'tvTakeDate'", TextView.class);
    view2131298882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alter_date, "field 'tvAlterDate' and method 'onClick'");
    target.tvAlterDate = Utils.castView(view, R.id.tv_alter_date, "field 'tvAlterDate'", TextView.class);
    view2131298074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases every field and listener set by the constructor. A second call throws instead of
   * doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaintainManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call fails the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding. Any later use of
    // these fields in the activity will find null.
    target.llBack = null;
    target.tvAlter = null;
    target.pbLoading = null;
    target.ivProductPicture = null;
    target.tvProductDesc = null;
    target.tvBarcode = null;
    target.tvMainNo = null;
    target.tvMainWeight = null;
    target.tvPNo = null;
    target.tvPWeight = null;
    target.tvGoldWeight = null;
    target.tvColor = null;
    target.tvClarity = null;
    target.tvMaker = null;
    target.tvDisposeDate = null;
    target.tvPrice = null;
    target.cbChange = null;
    target.cbTophus = null;
    target.cbRenovate = null;
    target.cbWeld = null;
    target.cbLettering = null;
    target.cbOther = null;
    target.tvRemark = null;
    target.tvType = null;
    target.tvReceived = null;
    target.tvTaker = null;
    target.tvDate = null;
    target.tvFinishDate = null;
    target.tvReview = null;
    target.tvAlterReview = null;
    target.tvTakeDate = null;
    target.tvAlterDate = null;

    // Listeners are removed from the stored views, so they no longer refer back to the activity's
    // onClick.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298073.setOnClickListener(null);
    view2131298073 = null;
    view2131298076.setOnClickListener(null);
    view2131298076 = null;
    view2131298882.setOnClickListener(null);
    view2131298882 = null;
    view2131298074.setOnClickListener(null);
    view2131298074 = null;
  }
}
