/*
 * Connects the billing detail screen's layout to its activity. The constructor finds every
 * required view by id under the source view, casts it and stores it in the activity's field. For
 * the three clickable views it also installs a click listener and keeps the view. unbind may run
 * at most once, after construction; it clears the activity's fields and removes the listeners
 * through the kept views.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds BillingDetailsActivity's views; clicks on the back row and the approve and disapprove
 * buttons go to target.onClick.
 */
public class BillingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private BillingDetailsActivity target;

  /**
   * Kept only so unbind can remove the back row's click listener; the approve and disapprove views
   * below are kept for the same reason.
   */
  private View llBackView;

  private View btnApprovalView;

  private View btnDisapprovalView;

  @UiThread
  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target) {
    // With only the activity given, views are looked up under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingDetailsActivity_ViewBinding(final BillingDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is the text ButterKnife puts in the exception it throws when the id
    // is not in the layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable it posts after the previous click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvItemSort = Utils.findRequiredViewAsType(source, R.id.tv_item_sort, "field 'tvItemSort'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tv_maker, "field 'tvMaker'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_approval, "field 'btnApproval' and method 'onClick'");
    target.btnApproval = Utils.castView(view, R.id.btn_approval, "field 'btnApproval'", Button.class);
    btnApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disapproval, "field 'btnDisapproval' and method 'onClick'");
    target.btnDisapproval = Utils.castView(view, R.id.btn_disapproval, "field 'btnDisapproval'", Button.class);
    btnDisapprovalView = view;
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
    BillingDetailsActivity target = this.target;
    // Because target is cleared right after this check, a repeated unbind throws here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSort = null;
    target.tvItemSort = null;
    target.tvPrice = null;
    target.tvDate = null;
    target.tvLocation = null;
    target.tvAccount = null;
    target.tvRemark = null;
    target.tvMaker = null;
    target.tvStatus = null;
    target.tvApprover = null;
    target.rvPicture = null;
    target.btnApproval = null;
    target.btnDisapproval = null;

    // Listeners are removed because they hold the activity; without this the kept views could
    // still call onClick on an unbound target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnApprovalView.setOnClickListener(null);
    btnApprovalView = null;
    btnDisapprovalView.setOnClickListener(null);
    btnDisapprovalView = null;
  }
}
