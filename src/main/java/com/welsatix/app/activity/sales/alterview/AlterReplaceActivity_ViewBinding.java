/*
 * Connects the views of the replacement-amount screen to fields of AlterReplaceActivity, and sends
 * clicks on the back row and the submit button to that activity's onClick. The constructor finds
 * each id under a root view, casts it and assigns it to the activity, keeping extra references to
 * the two clickable views. unbind may run only once; it clears the activity's fields and then
 * detaches both listeners through those references.
 */
package com.welsatix.app.activity.sales.alterview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

public class AlterReplaceActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which makes a second call fail.
   */
  private AlterReplaceActivity target;

  private View llBackView;

  private View btnAlterView;

  @UiThread
  public AlterReplaceActivity_ViewBinding(AlterReplaceActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterReplaceActivity_ViewBinding(final AlterReplaceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debounced listener suppresses rapid repeat clicks. Both listeners call the same onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener and no saved reference, because unbind has nothing to
    // detach from them.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvItemMember = Utils.findRequiredViewAsType(source, R.id.tv_item_member, "field 'tvItemMember'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    // The view must be a RoundCornerImageView in the layout, not a plain ImageView, or this typed
    // lookup fails.
    target.ivItemProduct = Utils.findRequiredViewAsType(source, R.id.iv_item_product, "field 'ivItemProduct'", RoundCornerImageView.class);
    target.tvItemProduct = Utils.findRequiredViewAsType(source, R.id.tv_item_product, "field 'tvItemProduct'", TextView.class);
    target.tvItemProductCode = Utils.findRequiredViewAsType(source, R.id.tv_item_product_code, "field 'tvItemProductCode'", TextView.class);
    target.tvItemProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_item_product_weight, "field 'tvItemProductWeight'", TextView.class);
    target.tvItemInvprice = Utils.findRequiredViewAsType(source, R.id.tv_item_invprice, "field 'tvItemInvprice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
    target.etReplacePrice = Utils.findRequiredViewAsType(source, R.id.et_replace_price, "field 'etReplacePrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_alter, "field 'btnAlter' and method 'onClick'");
    target.btnAlter = Utils.castView(view, R.id.btn_alter, "field 'btnAlter'", Button.class);
    btnAlterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterReplaceActivity target = this.target;
    // Throws on a second call rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvFirst = null;
    target.tvItemName = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvItemMember = null;
    target.tvIntegral = null;
    target.llIntegral = null;
    target.ivItemProduct = null;
    target.tvItemProduct = null;
    target.tvItemProductCode = null;
    target.tvItemProductWeight = null;
    target.tvItemInvprice = null;
    target.tvPrice = null;
    target.tvOrderNum = null;
    target.tvPayDate = null;
    target.etReplacePrice = null;
    target.btnAlter = null;

    // Listeners are removed through the saved references because the matching activity fields were
    // nulled above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnAlterView.setOnClickListener(null);
    btnAlterView = null;
  }
}
