/*
 * Connects BuyingSummaryActivity to its layout. The constructor looks up each view by id under
 * source, casts it and stores it in the activity's field. It gives ll_back, tv_check and tv_more a
 * click listener that calls the activity's single onClick(View). A missing id or a wrong view type
 * throws an IllegalStateException that names the field. unbind clears every field and listener
 * once and throws on a second call.
 */
package com.welsatix.app.activitynew.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binds the views of BuyingSummaryActivity (written in the form butterknife 8.8.1 generates). */
public class BuyingSummaryActivity_ViewBinding implements Unbinder {
  private BuyingSummaryActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewLlBack;

  private View viewTvCheck;

  private View viewTvMore;

  /**
   * Searches the whole window, so the activity's content view must be set before this runs.
   */
  @UiThread
  public BuyingSummaryActivity_ViewBinding(BuyingSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyingSummaryActivity_ViewBinding(final BuyingSummaryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener ignores a further click that arrives before the current one has
    // been handled, across all views bound this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_check and tv_more call the same onClick as ll_back, which can tell the three apart only
    // by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    viewTvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: each is found and cast, with no listener.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvSalesass = Utils.findRequiredViewAsType(source, R.id.tv_salesass, "field 'tvSalesass'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvBuying = Utils.findRequiredViewAsType(source, R.id.rv_buying, "field 'rvBuying'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyingSummaryActivity target = this.target;
    // target is null only after an earlier unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvCheck = null;
    target.tvItemName = null;
    target.tvOrderNum = null;
    target.tvSales = null;
    target.tvSalesass = null;
    target.tvAmount = null;
    target.tvRemark = null;
    target.tvMore = null;
    target.tvDate = null;
    target.rvBuying = null;

    // Removing the listeners drops their reference to the activity, which the views would
    // otherwise keep.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
