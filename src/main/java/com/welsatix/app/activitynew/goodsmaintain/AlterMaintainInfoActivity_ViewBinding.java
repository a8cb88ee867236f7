/*
 * Connects AlterMaintainInfoActivity's fields to views in its layout and hooks clicks on four of
 * them to the activity. The constructor must run after setContentView and before any of those
 * fields is read. unbind undoes both steps and may run only once for each binding.
 */
package com.welsatix.app.activitynew.goodsmaintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds the views of AlterMaintainInfoActivity's layout; back, finish date, save and the goods
 * edit send their clicks to onClick(View).
 */
public class AlterMaintainInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. unbind clears it first, which is how a
   * second call is detected.
   */
  private AlterMaintainInfoActivity target;

  /**
   * The clickable views are kept here apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after those fields are nulled.
   */
  private View viewLlBack;
  private View viewLlFinishDate;
  private View viewBtnSave;
  private View viewTvAlterGoods;

  @UiThread
  public AlterMaintainInfoActivity_ViewBinding(AlterMaintainInfoActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks each id up under source. A missing id or a wrong view type throws at once with a message
   * naming the field, so the layout and the fields must match.
   */
  @UiThread
  public AlterMaintainInfoActivity_ViewBinding(final AlterMaintainInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where a view also gets a listener: the untyped
    // View is kept for the listener and the cast one goes into the field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // Every click goes to the one onClick, which tells the views apart by id; the debouncing
    // listener drops a second tap that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display need no listener, so findRequiredViewAsType finds and casts them in
    // one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.tvMainNo = Utils.findRequiredViewAsType(source, R.id.tv_main_no, "field 'tvMainNo'", TextView.class);
    target.tvMainWeight = Utils.findRequiredViewAsType(source, R.id.tv_main_weight, "field 'tvMainWeight'", TextView.class);
    target.tvPNo = Utils.findRequiredViewAsType(source, R.id.tv_p_no, "field 'tvPNo'", TextView.class);
    target.tvPWeight = Utils.findRequiredViewAsType(source, R.id.tv_p_weight, "field 'tvPWeight'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvClarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'tvClarity'", TextView.class);
    // These are the six repair-item boxes; the activity reads their checked state in both
    // checkInfo and saveRepairInfo.
    target.cbChange = Utils.findRequiredViewAsType(source, R.id.cb_change, "field 'cbChange'", CheckBox.class);
    target.cbTophus = Utils.findRequiredViewAsType(source, R.id.cb_tophus, "field 'cbTophus'", CheckBox.class);
    target.cbRenovate = Utils.findRequiredViewAsType(source, R.id.cb_renovate, "field 'cbRenovate'", CheckBox.class);
    target.cbWeld = Utils.findRequiredViewAsType(source, R.id.cb_weld, "field 'cbWeld'", CheckBox.class);
    target.cbLettering = Utils.findRequiredViewAsType(source, R.id.cb_lettering, "field 'cbLettering'", CheckBox.class);
    target.cbOther = Utils.findRequiredViewAsType(source, R.id.cb_other, "field 'cbOther'", CheckBox.class);
    target.etRequest = Utils.findRequiredViewAsType(source, R.id.et_request, "field 'etRequest'", EditText.class);
    target.etMaintainPrice = Utils.findRequiredViewAsType(source, R.id.et_maintain_price, "field 'etMaintainPrice'", EditText.class);
    // The whole date row takes the tap that opens the date picker, not just tvFinishDate.
    view = Utils.findRequiredView(source, R.id.ll_finish_date, "field 'llFinishDate' and method 'onClick'");
    target.llFinishDate = Utils.castView(view, R.id.ll_finish_date, "field 'llFinishDate'", LinearLayout.class);
    viewLlFinishDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFinishDate = Utils.findRequiredViewAsType(source, R.id.tv_finish_date, "field 'tvFinishDate'", TextView.class);
    target.etProgress = Utils.findRequiredViewAsType(source, R.id.et_progress, "field 'etProgress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The save button's taps reach checkInfo and saveRepairInfo only through onClick.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The goods-edit link is bound even when onCreate later hides it; a view set to GONE gets no
    // taps.
    view = Utils.findRequiredView(source, R.id.tv_alter_goods, "field 'tvAlterGoods' and method 'onClick'");
    target.tvAlterGoods = Utils.castView(view, R.id.tv_alter_goods, "field 'tvAlterGoods'", TextView.class);
    viewTvAlterGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in the constructor and detaches the four listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlterMaintainInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields read null, so the activity must not use them after
    // unbind.
    target.llBack = null;
    target.tvTitle = null;
    target.tvProductDesc = null;
    target.tvBarcode = null;
    target.tvMainNo = null;
    target.tvMainWeight = null;
    target.tvPNo = null;
    target.tvPWeight = null;
    target.tvGoldWeight = null;
    target.tvColor = null;
    target.tvClarity = null;
    target.cbChange = null;
    target.cbTophus = null;
    target.cbRenovate = null;
    target.cbWeld = null;
    target.cbLettering = null;
    target.cbOther = null;
    target.etRequest = null;
    target.etMaintainPrice = null;
    target.llFinishDate = null;
    target.tvFinishDate = null;
    target.etProgress = null;
    target.etRemark = null;
    target.btnSave = null;
    target.tvAlterGoods = null;

    // The listeners hold the activity, so they are taken off the views as well.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlFinishDate.setOnClickListener(null);
    viewLlFinishDate = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewTvAlterGoods.setOnClickListener(null);
    viewTvAlterGoods = null;
  }
}
