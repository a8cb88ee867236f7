/*
 * Looks up each required view of the add-bill form inside a source view, stores it in the
 * activity's fields, and sends clicks on seven of them through debouncing listeners to the
 * activity's single onClick. Butter Knife's Utils lookups throw when an id is missing or a view
 * has the wrong type, so the constructor needs the layout already in place. The seven clickable
 * views are also kept here so that unbind can detach their listeners. unbind then nulls the
 * activity's view fields and may run only once.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds AddBillActivity's form; clicks on the back row, the shop, type, sub type, account and date
 * rows and the save button go to target.onClick.
 */
public class AddBillActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Once it is null, unbind knows the bindings were already
   * cleared.
   */
  private AddBillActivity target;

  /**
   * Each of these seven fields keeps a clickable view only so that unbind can remove its click
   * listener later.
   */
  private View llBackView;

  private View llShopView;

  private View llMainTypeView;

  private View llSubTypeView;

  private View llAccountView;

  private View llDateView;

  private View btnSaveView;

  @UiThread
  public AddBillActivity_ViewBinding(AddBillActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run on
    // the activity or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBillActivity_ViewBinding(final AddBillActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, then cast to its field type,
    // then given a listener.
    View view;
    // The description string only feeds the exception message when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores a click that comes before its re-enable, which is posted to
    // the main thread, has run. A quick double tap therefore usually reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this handler, and the activity tells them apart by the
        // view passed in, so p0 is forwarded unchanged.
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onClick'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.rbIncome = Utils.findRequiredViewAsType(source, R.id.rb_income, "field 'rbIncome'", RadioButton.class);
    target.rbExpend = Utils.findRequiredViewAsType(source, R.id.rb_expend, "field 'rbExpend'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_main_type, "field 'llMainType' and method 'onClick'");
    target.llMainType = Utils.castView(view, R.id.ll_main_type, "field 'llMainType'", LinearLayout.class);
    llMainTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMainType = Utils.findRequiredViewAsType(source, R.id.tv_main_type, "field 'tvMainType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sub_type, "field 'llSubType' and method 'onClick'");
    target.llSubType = Utils.castView(view, R.id.ll_sub_type, "field 'llSubType'", LinearLayout.class);
    llSubTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSubType = Utils.findRequiredViewAsType(source, R.id.tv_sub_type, "field 'tvSubType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onClick'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Only the view is bound here; this class sets no layout manager or adapter on it.
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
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
    AddBillActivity target = this.target;
    // A second unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later call hits the check above.
    this.target = null;

    // After this, any use of these activity fields throws a NullPointerException instead of
    // reaching a view that is no longer bound.
    target.llBack = null;
    target.tvTitle = null;
    target.llShop = null;
    target.tvShop = null;
    target.rbIncome = null;
    target.rbExpend = null;
    target.llMainType = null;
    target.tvMainType = null;
    target.llSubType = null;
    target.tvSubType = null;
    target.llAccount = null;
    target.tvAccount = null;
    target.etAmount = null;
    target.llDate = null;
    target.tvDate = null;
    target.etRemark = null;
    target.rvPicture = null;
    target.btnSave = null;

    // Listeners are removed through the references saved in this class, not through the activity
    // fields nulled above, which is why this order works.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    llMainTypeView.setOnClickListener(null);
    llMainTypeView = null;
    llSubTypeView.setOnClickListener(null);
    llSubTypeView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
