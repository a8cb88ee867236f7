/*
 * Wires a fragment's inflated layout to the fragment. The constructor looks up twenty views by id
 * under the given root, casts each one to its declared type and stores it in the fragment's field.
 * It also puts a click listener on five of those views, and each listener forwards every tap to
 * the fragment's single onClick. unbind reverses both steps by clearing the fragment's fields and
 * removing the five listeners, and it can succeed only once per binding. The constructor has to
 * run before the fragment reads any bound field, and those fields are null again after unbind.
 */
package com.welsatix.app.activitynew.homepage.reportfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.github.mikephil.charting.charts.PieChart;
import com.welsatix.app.view.MyGridView;

/** Binds the views of InventoryReportFragment (written in the form butterknife 8.8.1 generates). */
public class InventoryReportFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private InventoryReportFragment target;

  /**
   * Kept as a plain View so unbind can detach the listener after the fragment's own tvChoose field
   * has been cleared; the four View fields below do the same for their views.
   */
  private View viewTvChoose;

  private View viewTvItemWeight;

  private View viewTvGoldWeight;

  private View viewTvProduct;

  private View viewTvOldMaterial;

  /**
   * source must be the root the layout was inflated into. Any id missing under it makes the lookup
   * throw at once rather than leave a null field, and a view of another class makes the cast
   * throw.
   */
  @UiThread
  public InventoryReportFragment_ViewBinding(final InventoryReportFragment target, View source) {
    this.target = target;

    View view;
    target.tvTotalRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_retail_price, "field 'tvTotalRetailPrice'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    // Clickable views are found and cast in two steps because the found View is also needed
    // untyped, both for the listener and for viewTvGoldWeight.
    view = Utils.findRequiredView(source, R.id.tv_gold_weight, "field 'tvGoldWeight' and method 'onClick'");
    target.tvGoldWeight = Utils.castView(view, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    viewTvGoldWeight = view;
    // The anonymous listener captures the fragment, so the view keeps the fragment reachable until
    // unbind removes the listener. Butterknife's debouncing listener drops any click that arrives
    // before the main thread runs the re-enable it posts, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on as p0, and all five listeners call the same onClick.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_weight, "field 'tvItemWeight' and method 'onClick'");
    target.tvItemWeight = Utils.castView(view, R.id.tv_item_weight, "field 'tvItemWeight'", TextView.class);
    viewTvItemWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.llCost = Utils.findRequiredViewAsType(source, R.id.ll_cost, "field 'llCost'", LinearLayout.class);
    target.pcCome = Utils.findRequiredViewAsType(source, R.id.pc_come, "field 'pcCome'", PieChart.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onClick'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    viewTvProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_old_material, "field 'tvOldMaterial' and method 'onClick'");
    target.tvOldMaterial = Utils.castView(view, R.id.tv_old_material, "field 'tvOldMaterial'", TextView.class);
    viewTvOldMaterial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    viewTvChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    target.tvAllQty = Utils.findRequiredViewAsType(source, R.id.tv_all_qty, "field 'tvAllQty'", TextView.class);
    target.tvAllGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_all_gold_weight, "field 'tvAllGoldWeight'", TextView.class);
    target.tvAllItemWeight = Utils.findRequiredViewAsType(source, R.id.tv_all_item_weight, "field 'tvAllItemWeight'", TextView.class);
    target.ivRealDown = Utils.findRequiredViewAsType(source, R.id.iv_real_down, "field 'ivRealDown'", ImageView.class);
    target.gvCome = Utils.findRequiredViewAsType(source, R.id.gv_come, "field 'gvCome'", MyGridView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.tvPieChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_pie_chart_title, "field 'tvPieChartTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryReportFragment target = this.target;
    // Guards against a second unbind: after the first call, target is null and this throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure part way through leaves the binding marked as
    // spent.
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree; any later access to
    // them from the fragment gets a NullPointerException.
    target.tvTotalRetailPrice = null;
    target.tvTotalCost = null;
    target.tvGoldWeight = null;
    target.tvItemWeight = null;
    target.tvCost = null;
    target.llCost = null;
    target.pcCome = null;
    target.pbLoading = null;
    target.tvProduct = null;
    target.tvOldMaterial = null;
    target.tvChoose = null;
    target.rvSort = null;
    target.tvAllQty = null;
    target.tvAllGoldWeight = null;
    target.tvAllItemWeight = null;
    target.ivRealDown = null;
    target.gvCome = null;
    target.tvListTitle = null;
    target.tvPieChartTitle = null;
    target.tvType = null;

    // Listeners are removed through the saved views because the fragment's fields were just
    // cleared; once removed, the views no longer hold the captured fragment.
    viewTvChoose.setOnClickListener(null);
    viewTvChoose = null;
    viewTvItemWeight.setOnClickListener(null);
    viewTvItemWeight = null;
    viewTvGoldWeight.setOnClickListener(null);
    viewTvGoldWeight = null;
    viewTvProduct.setOnClickListener(null);
    viewTvProduct = null;
    viewTvOldMaterial.setOnClickListener(null);
    viewTvOldMaterial = null;
  }
}
