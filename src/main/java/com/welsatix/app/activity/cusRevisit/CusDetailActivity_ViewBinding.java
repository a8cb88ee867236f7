/*
 * Binds the views of the CusDetailActivity layout to the activity's fields and routes clicks on
 * eight of them to the activity's doClick, then undoes all of it in unbind. The constructor looks
 * up each view by id under the source view, casts it to the field's type and stores it on the
 * target. Views that get a click listener are also kept in private fields, so unbind can detach
 * their listeners. unbind can run only once, because it clears target before doing anything else.
 */
package com.welsatix.app.activity.cusRevisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class CusDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null in unbind, and that null is what marks
   * the binding as cleared.
   */
  private CusDetailActivity target;

  /**
   * These views are kept only so that unbind can detach their listeners. btnSaveVisitView,
   * llChooseItemView and btnAddView have no matching field on the activity, so they are held only
   * here.
   */
  private View llBackView;
  private View tvOkView;
  private View tvCustomerMoneyView;
  private View tvCustomerPhoneView;
  private View llCustomerWxView;
  private View btnSaveVisitView;
  private View llChooseItemView;
  private View btnAddView;

  @UiThread
  public CusDetailActivity_ViewBinding(CusDetailActivity target) {
    // Using the window's decor view as the search root lets any view in the activity's content be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CusDetailActivity_ViewBinding(final CusDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source, and the description string names
    // the field and the method in that failure message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The listener forwards the clicked view to target.doClick, so every bound view shares one
    // handler, which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_money, "field 'tvCustomerMoney' and method 'doClick'");
    target.tvCustomerMoney = Utils.castView(view, R.id.tv_customer_money, "field 'tvCustomerMoney'", TextView.class);
    tvCustomerMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone' and method 'doClick'");
    target.tvCustomerPhone = Utils.castView(view, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    tvCustomerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_wx, "field 'llCustomerWx' and method 'doClick'");
    target.llCustomerWx = Utils.castView(view, R.id.ll_customer_wx, "field 'llCustomerWx'", LinearLayout.class);
    llCustomerWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.tvCustomerDate = Utils.findRequiredViewAsType(source, R.id.tv_customer_date, "field 'tvCustomerDate'", TextView.class);
    target.tvShopGuide = Utils.findRequiredViewAsType(source, R.id.shop_guide, "field 'tvShopGuide'", TextView.class);
    target.tvChooseText = Utils.findRequiredViewAsType(source, R.id.tv_choose_text, "field 'tvChooseText'", TextView.class);
    target.tvCustomerWx = Utils.findRequiredViewAsType(source, R.id.tv_customer_wx, "field 'tvCustomerWx'", TextView.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    // These three views are bound for clicks only: no activity field receives them, so the only
    // link to them is the id that doClick sees.
    view = Utils.findRequiredView(source, R.id.btn_save_visit, "method 'doClick'");
    btnSaveVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_item, "method 'doClick'");
    llChooseItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'doClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CusDetailActivity target = this.target;
    // Reading and nulling target before anything else makes a second unbind throw at once, instead
    // of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the view tree is not
    // held through the activity after unbind.
    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.title = null;
    target.tvCustomerName = null;
    target.tvCustomerMoney = null;
    target.tvOrderNum = null;
    target.tvCustomerPhone = null;
    target.llCustomerWx = null;
    target.rvPicture = null;
    target.tvCustomerDate = null;
    target.tvShopGuide = null;
    target.tvChooseText = null;
    target.tvCustomerWx = null;
    target.edtRemark = null;

    // Each anonymous listener captures target, so the listeners are removed as well; otherwise the
    // views would still reach the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCustomerMoneyView.setOnClickListener(null);
    tvCustomerMoneyView = null;
    tvCustomerPhoneView.setOnClickListener(null);
    tvCustomerPhoneView = null;
    llCustomerWxView.setOnClickListener(null);
    llCustomerWxView = null;
    btnSaveVisitView.setOnClickListener(null);
    btnSaveVisitView = null;
    llChooseItemView.setOnClickListener(null);
    llChooseItemView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
