/*
 * Fills each @BindView field of ProductInfoActivity with the view of the matching id, and nulls
 * them all again in unbind. The constructor does all the lookups in one pass and throws on the
 * first view that is missing or of the wrong type. It also wires the back row and the picture to
 * onClick(View). Those two views are kept in the binding's own fields as well, because unbind
 * clears the activity's fields before it removes the listeners.
 */
package com.welsatix.app.activity.makeinventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds the views of ProductInfoActivity's layout; the back row and the picture send their clicks
 * to onClick(View).
 */
public class ProductInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null marks that bindings were cleared.
   */
  private ProductInfoActivity target;

  /**
   * Held apart from target.llBack and target.ivPicture so their listeners can still be removed
   * after those fields are null.
   */
  private View viewLlBack;
  private View viewIvPicture;

  @UiThread
  public ProductInfoActivity_ViewBinding(ProductInfoActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that holds the layout; ids are only searched beneath it.
   */
  @UiThread
  public ProductInfoActivity_ViewBinding(final ProductInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description is what the exception message shows if ll_back is absent, naming the field
    // and the method that needed it.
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Like the back row, the picture is found and then cast in a separate step, because the same
    // view fills the field and gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'onClick'");
    target.ivPicture = Utils.castView(view, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    viewIvPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call each; a wrong widget type in
    // the layout throws at that call.
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.tvGovBarcode = Utils.findRequiredViewAsType(source, R.id.tv_gov_barcode, "field 'tvGovBarcode'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvStockQty = Utils.findRequiredViewAsType(source, R.id.tv_stock_qty, "field 'tvStockQty'", TextView.class);
    target.tvStockWeight = Utils.findRequiredViewAsType(source, R.id.tv_stock_weight, "field 'tvStockWeight'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tv_maker, "field 'tvMaker'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoActivity target = this.target;
    // The first unbind nulled target, so a second call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any code that reads these fields on the activity after unbind gets null.
    target.llBack = null;
    target.tvTitle = null;
    target.ivPicture = null;
    target.tvProductDesc = null;
    target.tvBarcode = null;
    target.tvGovBarcode = null;
    target.tvGoldWeight = null;
    target.tvPrice = null;
    target.tvLocation = null;
    target.tvTag = null;
    target.tvStockQty = null;
    target.tvStockWeight = null;
    target.tvQty = null;
    target.tvWeight = null;
    target.tvMaker = null;
    target.tvReason = null;
    target.tvRemark = null;

    // The listeners hold the activity, so they are taken off the views as well.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvPicture.setOnClickListener(null);
    viewIvPicture = null;
  }
}
