/*
 * Looks up each view of the OldMaterialActivity layout under a root view, casts it and stores it
 * in the activity's field of the same name. Twenty-one of the 27 views also get a click listener
 * that passes the tapped view to the activity's single onClick method. The constructor must run
 * after the activity's layout is set. unbind undoes it in order: it nulls every activity field,
 * then detaches each listener through the view kept for it here. A second unbind throws.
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

/**
 * Binds the views of OldMaterialActivity by id and sends the bound clicks to its click method.
 */
public class OldMaterialActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null until unbind, and unbind treats null as "already
   * cleared".
   */
  private OldMaterialActivity target;

  /**
   * Each ...ClickView field keeps the view that got a listener. unbind nulls the activity's fields
   * first, so it can only reach these views through this copy to remove their listeners.
   */
  private View btnOkClickView;
  private View llBackClickView;
  private View llColourClickView;
  private View llStyleClickView;
  private View llExchangeTypeClickView;
  private View llOlderTypeClickView;
  private View etRecycleClickView;
  private View etWageClickView;
  private View etBeforeWeightClickView;
  private View etDepreciationClickView;
  private View etAfterWeightClickView;
  private View etAllWageClickView;
  private View etOldPriceClickView;
  private View tvExchangeClickView;
  private View tvRecycleClickView;
  private View tvTuckClickView;
  private View tvBackBuyClickView;
  private View tvSaleClickView;
  private View tvThisBrandClickView;
  private View tvTheBrandClickView;
  private View tvSearchClickView;

  /**
   * Searches the window's whole decor view, so setContentView must have run before this. Otherwise
   * the first required lookup finds nothing and throws.
   */
  @UiThread
  public OldMaterialActivity_ViewBinding(OldMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that holds the layout's ids. The constructor above passes the
   * decor view here.
   */
  @UiThread
  public OldMaterialActivity_ViewBinding(final OldMaterialActivity target, View source) {
    this.target = target;

    // One variable is reused for every lookup. Each value is stored in a field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source. The
    // description text only feeds that error message, so a missing view stops binding at this
    // point.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    // castView checks that the found view is a Button and throws if it is not. A layout change of
    // the view's class breaks binding here rather than at first use.
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClickView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag among all its instances and
    // re-enables it on the next main-thread pass. Two taps on any of these views in the same pass
    // deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view forwards to the same target.onClick with the tapped view. The activity
        // has to tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_colour, "field 'llColour' and method 'onClick'");
    target.llColour = Utils.castView(view, R.id.ll_colour, "field 'llColour'", LinearLayout.class);
    llColourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
    target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    llStyleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvColour is found and cast in one call and gets no listener. That is why there is no
    // ClickView field for it and unbind only nulls it.
    target.tvColour = Utils.findRequiredViewAsType(source, R.id.tv_colour, "field 'tvColour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exchange_type, "field 'llExchangeType' and method 'onClick'");
    target.llExchangeType = Utils.castView(view, R.id.ll_exchange_type, "field 'llExchangeType'", LinearLayout.class);
    llExchangeTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_older_type, "field 'llOlderType' and method 'onClick'");
    target.llOlderType = Utils.castView(view, R.id.ll_older_type, "field 'llOlderType'", LinearLayout.class);
    llOlderTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two TextViews are display-only bindings. Taps on them never reach onClick.
    target.tvExchangeType = Utils.findRequiredViewAsType(source, R.id.tv_exchange_type, "field 'tvExchangeType'", TextView.class);
    target.tvOlderType = Utils.findRequiredViewAsType(source, R.id.tv_older_type, "field 'tvOlderType'", TextView.class);
    // Text fields are wired to onClick in the same way as the layouts. A tap on etRecycle also
    // reaches the activity's handler, along with its normal editing.
    view = Utils.findRequiredView(source, R.id.et_recycle, "field 'etRecycle' and method 'onClick'");
    target.etRecycle = Utils.castView(view, R.id.et_recycle, "field 'etRecycle'", EditText.class);
    etRecycleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_wage, "field 'etWage' and method 'onClick'");
    target.etWage = Utils.castView(view, R.id.et_wage, "field 'etWage'", EditText.class);
    etWageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etRecycleWage and etRemark are bound without listeners, unlike the other EditTexts around
    // them. Taps on these two fields are not seen by onClick.
    target.etRecycleWage = Utils.findRequiredViewAsType(source, R.id.et_recycle_wage, "field 'etRecycleWage'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_before_weight, "field 'etBeforeWeight' and method 'onClick'");
    target.etBeforeWeight = Utils.castView(view, R.id.et_before_weight, "field 'etBeforeWeight'", EditText.class);
    etBeforeWeightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_depreciation, "field 'etDepreciation' and method 'onClick'");
    target.etDepreciation = Utils.castView(view, R.id.et_depreciation, "field 'etDepreciation'", EditText.class);
    etDepreciationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_after_weight, "field 'etAfterWeight' and method 'onClick'");
    target.etAfterWeight = Utils.castView(view, R.id.et_after_weight, "field 'etAfterWeight'", EditText.class);
    etAfterWeightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_all_wage, "field 'etAllWage' and method 'onClick'");
    target.etAllWage = Utils.castView(view, R.id.et_all_wage, "field 'etAllWage'", EditText.class);
    etAllWageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_old_price, "field 'etOldPrice' and method 'onClick'");
    target.etOldPrice = Utils.castView(view, R.id.et_old_price, "field 'etOldPrice'", EditText.class);
    etOldPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvStyle gets no listener, whereas its row container llStyle does. Clicks meant for the style
    // choice arrive through llStyle.
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onClick'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    tvExchangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recycle, "field 'tvRecycle' and method 'onClick'");
    target.tvRecycle = Utils.castView(view, R.id.tv_recycle, "field 'tvRecycle'", TextView.class);
    tvRecycleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuck, "field 'tvTuck' and method 'onClick'");
    target.tvTuck = Utils.castView(view, R.id.tv_tuck, "field 'tvTuck'", TextView.class);
    tvTuckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_buy, "field 'tvBackBuy' and method 'onClick'");
    target.tvBackBuy = Utils.castView(view, R.id.tv_back_buy, "field 'tvBackBuy'", TextView.class);
    tvBackBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onClick'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    tvSaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_this_brand, "field 'tvThisBrand' and method 'onClick'");
    target.tvThisBrand = Utils.castView(view, R.id.tv_this_brand, "field 'tvThisBrand'", TextView.class);
    tvThisBrandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_the_brand, "field 'tvTheBrand' and method 'onClick'");
    target.tvTheBrand = Utils.castView(view, R.id.tv_the_brand, "field 'tvTheBrand'", TextView.class);
    tvTheBrandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once, on the UI thread. After it, the activity's bound fields are null
   * and none of these views calls back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    OldMaterialActivity target = this.target;
    // A second call fails here rather than acting on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields. A repeated call fails at the check above
    // even if something below throws.
    this.target = null;

    // Nulling each field drops the activity's hold on the views. Any later use of these fields by
    // the activity throws NullPointerException.
    target.btnOk = null;
    target.llBack = null;
    target.llColour = null;
    target.llStyle = null;
    target.tvColour = null;
    target.llExchangeType = null;
    target.llOlderType = null;
    target.tvExchangeType = null;
    target.tvOlderType = null;
    target.etRecycle = null;
    target.etWage = null;
    target.etRecycleWage = null;
    target.etRemark = null;
    target.etBeforeWeight = null;
    target.etDepreciation = null;
    target.etAfterWeight = null;
    target.etAllWage = null;
    target.etOldPrice = null;
    target.tvStyle = null;
    target.tvExchange = null;
    target.tvRecycle = null;
    target.tvTuck = null;
    target.tvBackBuy = null;
    target.tvSale = null;
    target.tvThisBrand = null;
    target.tvTheBrand = null;
    target.tvSearch = null;

    // Listeners are removed through the saved views because the activity's fields are already
    // null. Without this, a late click on a view still alive would call onClick on an unbound
    // activity.
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    llColourClickView.setOnClickListener(null);
    llColourClickView = null;
    llStyleClickView.setOnClickListener(null);
    llStyleClickView = null;
    llExchangeTypeClickView.setOnClickListener(null);
    llExchangeTypeClickView = null;
    llOlderTypeClickView.setOnClickListener(null);
    llOlderTypeClickView = null;
    etRecycleClickView.setOnClickListener(null);
    etRecycleClickView = null;
    etWageClickView.setOnClickListener(null);
    etWageClickView = null;
    etBeforeWeightClickView.setOnClickListener(null);
    etBeforeWeightClickView = null;
    etDepreciationClickView.setOnClickListener(null);
    etDepreciationClickView = null;
    etAfterWeightClickView.setOnClickListener(null);
    etAfterWeightClickView = null;
    etAllWageClickView.setOnClickListener(null);
    etAllWageClickView = null;
    etOldPriceClickView.setOnClickListener(null);
    etOldPriceClickView = null;
    tvExchangeClickView.setOnClickListener(null);
    tvExchangeClickView = null;
    tvRecycleClickView.setOnClickListener(null);
    tvRecycleClickView = null;
    tvTuckClickView.setOnClickListener(null);
    tvTuckClickView = null;
    tvBackBuyClickView.setOnClickListener(null);
    tvBackBuyClickView = null;
    tvSaleClickView.setOnClickListener(null);
    tvSaleClickView = null;
    tvThisBrandClickView.setOnClickListener(null);
    tvThisBrandClickView = null;
    tvTheBrandClickView.setOnClickListener(null);
    tvTheBrandClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
  }
}
