/*
 * Connects ShopSalesActivity to its layout. The constructor looks up each needed view by id in the
 * source view and stores it in the activity's field. For seven of those views it also installs a
 * click listener that forwards to target.doClick. It keeps references to those seven views so that
 * unbind can detach their listeners and null every field it set, after which the object cannot be
 * unbound again.
 */
package com.welsatix.app.activitynew.shopsales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShopSalesActivity_ViewBinding implements Unbinder {
  private ShopSalesActivity target;

  /**
   * These seven clickable views are held only so that unbind can remove their listeners.
   */
  private View rlChooseSortView;
  private View rlChooseAddressView;
  private View tvStartDateView;
  private View tvEndDateView;
  private View tvChooseFastView;
  private View btnGetSalesView;
  private View llBackView;

  @UiThread
  public ShopSalesActivity_ViewBinding(ShopSalesActivity target) {
    // The window's decor view is used as the root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSalesActivity_ViewBinding(final ShopSalesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once and then cast, because the same view serves as both the field
    // value and the listener's owner.
    view = Utils.findRequiredView(source, R.id.rl_choose_sort, "field 'rlChooseSort' and method 'doClick'");
    target.rlChooseSort = Utils.castView(view, R.id.rl_choose_sort, "field 'rlChooseSort'", RelativeLayout.class);
    rlChooseSortView = view;
    // A DebouncingOnClickListener suppresses rapid repeated clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_address, "field 'rlChooseAddress' and method 'doClick'");
    target.rlChooseAddress = Utils.castView(view, R.id.rl_choose_address, "field 'rlChooseAddress'", RelativeLayout.class);
    rlChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'doClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'doClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_fast, "field 'tvChooseFase' and method 'doClick'");
    target.tvChooseFase = Utils.castView(view, R.id.tv_choose_fast, "field 'tvChooseFase'", TextView.class);
    tvChooseFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_sales, "field 'btnGetSales' and method 'doClick'");
    target.btnGetSales = Utils.castView(view, R.id.btn_get_sales, "field 'btnGetSales'", Button.class);
    btnGetSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // This field is bound without any click handler.
    target.tvYuangong = Utils.findRequiredViewAsType(source, R.id.tv_yuangong, "field 'tvYuangong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    // The activity hides this button after binding.
    target.btnOpenClose = Utils.findRequiredViewAsType(source, R.id.btn_open_close, "field 'btnOpenClose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSalesActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call reaches the check above.
    this.target = null;

    // Nulls every field this binding assigned in the activity.
    target.tvTitle = null;
    target.rlChooseSort = null;
    target.rlChooseAddress = null;
    target.tvSortType = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvChooseFase = null;
    target.btnGetSales = null;
    target.tvYuangong = null;
    target.llBack = null;
    target.tvLoc = null;
    target.btnOpenClose = null;

    // Listeners are detached so that the views no longer point back to the activity.
    rlChooseSortView.setOnClickListener(null);
    rlChooseSortView = null;
    rlChooseAddressView.setOnClickListener(null);
    rlChooseAddressView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    tvChooseFastView.setOnClickListener(null);
    tvChooseFastView = null;
    btnGetSalesView.setOnClickListener(null);
    btnGetSalesView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
