/*
 * Fills each of BindOldDocumentActivity's view fields by looking up its id under a root view, and
 * stores the clickable ones again in this object's own fields. Those stored views let unbind
 * remove their click listeners after the activity's fields are nulled. The binding is used in two
 * steps: construct it after the layout is set, then call unbind at most once.
 */
package com.welsatix.app.activity.olddocument;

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

/**
 * Binds the views of BindOldDocumentActivity's layout to its fields and sends the five clickable
 * views to its onClick(View).
 */
public class BindOldDocumentActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null until unbind, which refuses to run when it is null.
   */
  private BindOldDocumentActivity target;

  /**
   * Only the views that got a click listener are kept; the others need no cleanup beyond nulling
   * the activity's field.
   */
  private View viewLlBack;
  private View viewLlMember;
  private View viewLlInvoiceDate;
  private View viewIvBill;
  private View viewBtnSave;

  @UiThread
  public BindOldDocumentActivity_ViewBinding(BindOldDocumentActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindOldDocumentActivity_ViewBinding(final BindOldDocumentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with this description in its
    // message, so a layout without one of these views fails at bind time, not on first use.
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
    // Display-only views need no listener, so they are found and cast to their type in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onClick'");
    target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    viewLlMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", TextView.class);
    target.tvWxStatus = Utils.findRequiredViewAsType(source, R.id.tv_wx_status, "field 'tvWxStatus'", TextView.class);
    // The EditTexts are bound the same way; the activity reads their text when checking and
    // saving.
    target.etInvoiceNo = Utils.findRequiredViewAsType(source, R.id.et_invoice_no, "field 'etInvoiceNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_invoice_date, "field 'llInvoiceDate' and method 'onClick'");
    target.llInvoiceDate = Utils.castView(view, R.id.ll_invoice_date, "field 'llInvoiceDate'", LinearLayout.class);
    viewLlInvoiceDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tvInvoiceDate'", TextView.class);
    target.etTotalPrice = Utils.findRequiredViewAsType(source, R.id.et_total_price, "field 'etTotalPrice'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_bill, "field 'ivBill' and method 'onClick'");
    // Casting fails with an IllegalStateException if the layout's iv_bill is not an ImageView.
    target.ivBill = Utils.castView(view, R.id.iv_bill, "field 'ivBill'", ImageView.class);
    viewIvBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If any earlier lookup threw, the constructor stopped there and no listener after it was
    // attached.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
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
    BindOldDocumentActivity target = this.target;
    // A second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity no longer holds its views
    // after unbind.
    target.llBack = null;
    target.tvTitle = null;
    target.llMember = null;
    target.tvMemberName = null;
    target.tvMemberPhone = null;
    target.tvWxStatus = null;
    target.etInvoiceNo = null;
    target.llInvoiceDate = null;
    target.tvInvoiceDate = null;
    target.etTotalPrice = null;
    target.etRemark = null;
    target.ivBill = null;
    target.btnSave = null;

    // The listeners hold the activity, so they are taken off the views as well.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlMember.setOnClickListener(null);
    viewLlMember = null;
    viewLlInvoiceDate.setOnClickListener(null);
    viewLlInvoiceDate = null;
    viewIvBill.setOnClickListener(null);
    viewIvBill = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
