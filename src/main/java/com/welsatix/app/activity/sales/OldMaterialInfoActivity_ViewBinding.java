/*
 * Connects OldMaterialInfoActivity's annotated fields to views in its layout and routes clicks on
 * the back row, search button and OK button to its onClick method. The constructor looks up each
 * view by id and casts it to the field's type. It keeps the three clickable views so that unbind
 * can detach their listeners. unbind then clears the activity's fields and the stored views, and
 * it may run only once per binding.
 */
package com.welsatix.app.activity.sales;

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

public class OldMaterialInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private OldMaterialInfoActivity target;

  /**
   * Kept only so that unbind can remove the click listeners attached here.
   */
  private View llBackView;
  private View btnSearchView;
  private View btnOkView;

  @UiThread
  public OldMaterialInfoActivity_ViewBinding(OldMaterialInfoActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldMaterialInfoActivity_ViewBinding(final OldMaterialInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required view: if the layout lacks this id, the lookup throws with the field and method
    // named in the message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops clicks that follow too closely, so one tap cannot run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // llScan is bound but gets no click listener, so tapping it does nothing here.
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.etMainStone = Utils.findRequiredViewAsType(source, R.id.et_main_stone, "field 'etMainStone'", EditText.class);
    target.etDeputyStone = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone, "field 'etDeputyStone'", EditText.class);
    target.etMainStoneNum = Utils.findRequiredViewAsType(source, R.id.et_main_stone_num, "field 'etMainStoneNum'", EditText.class);
    target.etMainStoneWeight = Utils.findRequiredViewAsType(source, R.id.et_main_stone_weight, "field 'etMainStoneWeight'", EditText.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    target.etClarity = Utils.findRequiredViewAsType(source, R.id.et_clarity, "field 'etClarity'", EditText.class);
    target.etDeputyStoneNum = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_num, "field 'etDeputyStoneNum'", EditText.class);
    target.etDeputyStoneWeight = Utils.findRequiredViewAsType(source, R.id.et_deputy_stone_weight, "field 'etDeputyStoneWeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etItemWeight = Utils.findRequiredViewAsType(source, R.id.et_item_weight, "field 'etItemWeight'", EditText.class);
    target.etBarCode = Utils.findRequiredViewAsType(source, R.id.et_bar_code, "field 'etBarCode'", EditText.class);
    target.etGovBarCode = Utils.findRequiredViewAsType(source, R.id.et_gov_barCode, "field 'etGovBarCode'", EditText.class);
    target.etModelNo = Utils.findRequiredViewAsType(source, R.id.et_model_no, "field 'etModelNo'", EditText.class);
    target.etInvPrice = Utils.findRequiredViewAsType(source, R.id.et_inv_price, "field 'etInvPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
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
    OldMaterialInfoActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity no longer holds them.
    target.llBack = null;
    target.etSearch = null;
    target.llScan = null;
    target.btnSearch = null;
    target.tvProductDesc = null;
    target.etMainStone = null;
    target.etDeputyStone = null;
    target.etMainStoneNum = null;
    target.etMainStoneWeight = null;
    target.etColor = null;
    target.etClarity = null;
    target.etDeputyStoneNum = null;
    target.etDeputyStoneWeight = null;
    target.etWeight = null;
    target.etItemWeight = null;
    target.etBarCode = null;
    target.etGovBarCode = null;
    target.etModelNo = null;
    target.etInvPrice = null;
    target.btnOk = null;

    // The listeners are removed as well, since each one refers to the activity through target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
