/*
 * Finds each view of NewMakeInventoryActivity's layout by id, casts it to its field's type and
 * stores it in that field; unbind clears them again. Only the back row and the records text get
 * click listeners, and both pass the click to the activity's one onClick(View). The binding keeps
 * its own reference to those two views so that unbind can still detach the listeners after the
 * activity's fields are nulled.
 */
package com.welsatix.app.activity.makeinventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binds the views of NewMakeInventoryActivity (written in the form butterknife 8.8.1 generates). */
public class NewMakeInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; that null is how a second unbind is caught.
   */
  private NewMakeInventoryActivity target;

  /**
   * Read only in unbind, to take the listener off the back row once target's fields are already
   * null.
   */
  private View viewLlBack;

  private View viewTvRecords;

  @UiThread
  public NewMakeInventoryActivity_ViewBinding(NewMakeInventoryActivity target) {
    // Lookups start at the window's decor view, so the content view must be set before this runs,
    // or every required id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMakeInventoryActivity_ViewBinding(final NewMakeInventoryActivity target, View source) {
    this.target = target;

    View view;
    // If ll_back is absent, findRequiredView throws an IllegalStateException that names this
    // description, so a view dropped from the layout fails here and not later as a null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // The cast is separate from the lookup because the same view fills the field and also gets a
    // listener; a view of another type throws here.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The debounce flag is shared by every such listener, so a tap on either bound view is dropped
    // until the main thread has re-enabled clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call each.
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPartNo = Utils.findRequiredViewAsType(source, R.id.tv_part_no, "field 'tvPartNo'", TextView.class);
    target.tvCertificateNo = Utils.findRequiredViewAsType(source, R.id.tv_certificate_no, "field 'tvCertificateNo'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.rvChoose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'rvChoose'", RecyclerView.class);
    target.tvAllNo = Utils.findRequiredViewAsType(source, R.id.tv_all_no, "field 'tvAllNo'", TextView.class);
    target.tvAllGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_all_gold_weight, "field 'tvAllGoldWeight'", TextView.class);
    target.tvAllRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_retail_price, "field 'tvAllRetailPrice'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    target.tvInvPrice = Utils.findRequiredViewAsType(source, R.id.tv_invPrice, "field 'tvInvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Wired like the back row and sent to the same onClick, which has to tell the two apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_records, "field 'tvRecords' and method 'onClick'");
    target.tvRecords = Utils.castView(view, R.id.tv_records, "field 'tvRecords'", TextView.class);
    viewTvRecords = view;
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
    NewMakeInventoryActivity target = this.target;
    // The guard fails at once on a repeated call instead of clearing fields of an activity the
    // binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that reads these fields on the activity gets null.
    target.llBack = null;
    target.llCheck = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvProductName = null;
    target.tvPartNo = null;
    target.tvCertificateNo = null;
    target.tvBarcode = null;
    target.tvSaleType = null;
    target.ivProduct = null;
    target.rvChoose = null;
    target.tvAllNo = null;
    target.tvAllGoldWeight = null;
    target.tvAllRetailPrice = null;
    target.tvGoldWeight = null;
    target.tvProductType = null;
    target.tvInvPrice = null;
    target.tvCount = null;
    target.tvRecords = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvRecords.setOnClickListener(null);
    viewTvRecords = null;
  }
}
