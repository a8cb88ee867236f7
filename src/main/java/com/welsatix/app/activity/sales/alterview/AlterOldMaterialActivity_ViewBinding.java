/*
 * Connects the views of the old-material alteration screen to fields of AlterOldMaterialActivity,
 * and sends the clicks of every clickable view to that activity's single onClick method. The
 * constructor finds each id under a root view, casts it to the field's declared type and assigns
 * it to the activity. For the fourteen clickable ids it also keeps its own reference, so the
 * listener can be detached later. unbind reverses this: it may run only once, after the
 * constructor, and it nulls both the activity's fields and those listener references.
 */
package com.welsatix.app.activity.sales.alterview;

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

public class AlterOldMaterialActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private AlterOldMaterialActivity target;

  /**
   * Kept apart from target.llBack so that unbind can still remove the click listener after the
   * activity's field has been nulled. Every other *View field below serves the same purpose for
   * its own id.
   */
  private View llBackView;

  private View tvExchangeView;

  private View tvRecycleView;

  private View tvTuckView;

  private View llOlderTypeView;

  private View llColourView;

  private View llStyleView;

  private View llExchangeTypeView;

  private View btnAlterView;

  private View tvBackBuyView;

  private View tvSearchView;

  private View tvThisBrandView;

  private View tvTheBrandView;

  private View tvSaleView;

  @UiThread
  public AlterOldMaterialActivity_ViewBinding(AlterOldMaterialActivity target) {
    // Searches from the window's decor view, so an id anywhere in the activity's content is found.
    // The activity must already have set its content view, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterOldMaterialActivity_ViewBinding(final AlterOldMaterialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debounced listener suppresses rapid repeat clicks. All fourteen listeners call the same
    // target.onClick with the clicked view, so that method must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onClick'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recycle, "field 'tvRecycle' and method 'onClick'");
    target.tvRecycle = Utils.castView(view, R.id.tv_recycle, "field 'tvRecycle'", TextView.class);
    tvRecycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuck, "field 'tvTuck' and method 'onClick'");
    target.tvTuck = Utils.castView(view, R.id.tv_tuck, "field 'tvTuck'", TextView.class);
    tvTuckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the text view is bound here and it gets no listener. Taps are handled by the clickable
    // row llOlderType, bound next. The same pairing holds for colour, style and exchange type
    // below.
    target.tvOlderType = Utils.findRequiredViewAsType(source, R.id.tv_older_type, "field 'tvOlderType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_older_type, "field 'llOlderType' and method 'onClick'");
    target.llOlderType = Utils.castView(view, R.id.ll_older_type, "field 'llOlderType'", LinearLayout.class);
    llOlderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvColour = Utils.findRequiredViewAsType(source, R.id.tv_colour, "field 'tvColour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_colour, "field 'llColour' and method 'onClick'");
    target.llColour = Utils.castView(view, R.id.ll_colour, "field 'llColour'", LinearLayout.class);
    llColourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
    target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    llStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExchangeType = Utils.findRequiredViewAsType(source, R.id.tv_exchange_type, "field 'tvExchangeType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exchange_type, "field 'llExchangeType' and method 'onClick'");
    target.llExchangeType = Utils.castView(view, R.id.ll_exchange_type, "field 'llExchangeType'", LinearLayout.class);
    llExchangeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These input fields get no listener and no saved reference, so nothing in this class reacts
    // to their edits and unbind only nulls them.
    target.etRecycle = Utils.findRequiredViewAsType(source, R.id.et_recycle, "field 'etRecycle'", EditText.class);
    target.etBeforeWeight = Utils.findRequiredViewAsType(source, R.id.et_before_weight, "field 'etBeforeWeight'", EditText.class);
    target.etDepreciation = Utils.findRequiredViewAsType(source, R.id.et_depreciation, "field 'etDepreciation'", EditText.class);
    target.etAfterWeight = Utils.findRequiredViewAsType(source, R.id.et_after_weight, "field 'etAfterWeight'", EditText.class);
    target.etWage = Utils.findRequiredViewAsType(source, R.id.et_wage, "field 'etWage'", EditText.class);
    target.etAllWage = Utils.findRequiredViewAsType(source, R.id.et_all_wage, "field 'etAllWage'", EditText.class);
    target.etRecycleWage = Utils.findRequiredViewAsType(source, R.id.et_recycle_wage, "field 'etRecycleWage'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_alter, "field 'btnAlter' and method 'onClick'");
    target.btnAlter = Utils.castView(view, R.id.btn_alter, "field 'btnAlter'", Button.class);
    btnAlterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_buy, "field 'tvBackBuy' and method 'onClick'");
    target.tvBackBuy = Utils.castView(view, R.id.tv_back_buy, "field 'tvBackBuy'", TextView.class);
    tvBackBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etOldPrice is bound like the input fields above: it gets no listener, only a field
    // assignment.
    target.etOldPrice = Utils.findRequiredViewAsType(source, R.id.et_old_price, "field 'etOldPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_this_brand, "field 'tvThisBrand' and method 'onClick'");
    target.tvThisBrand = Utils.castView(view, R.id.tv_this_brand, "field 'tvThisBrand'", TextView.class);
    tvThisBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_the_brand, "field 'tvTheBrand' and method 'onClick'");
    target.tvTheBrand = Utils.castView(view, R.id.tv_the_brand, "field 'tvTheBrand'", TextView.class);
    tvTheBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable view. Its reference is stored like the others so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onClick'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    tvSaleView = view;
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
    // Copied to a local variable so that the activity's fields can still be cleared after
    // this.target is reset.
    AlterOldMaterialActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target is already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that may be
    // discarded. The activity must not touch these fields after unbind.
    target.llBack = null;
    target.tvExchange = null;
    target.tvRecycle = null;
    target.tvTuck = null;
    target.tvOlderType = null;
    target.llOlderType = null;
    target.tvColour = null;
    target.llColour = null;
    target.tvStyle = null;
    target.llStyle = null;
    target.tvExchangeType = null;
    target.llExchangeType = null;
    target.etRecycle = null;
    target.etBeforeWeight = null;
    target.etDepreciation = null;
    target.etAfterWeight = null;
    target.etWage = null;
    target.etAllWage = null;
    target.etRecycleWage = null;
    target.etRemark = null;
    target.btnAlter = null;
    target.tvBackBuy = null;
    target.tvSearch = null;
    target.etOldPrice = null;
    target.tvThisBrand = null;
    target.tvTheBrand = null;
    target.tvSale = null;

    // Listeners are removed through the stored references because target.llBack and the other
    // fields were nulled just above. Removing them also drops each listener's hold on the activity
    // through its captured target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvRecycleView.setOnClickListener(null);
    tvRecycleView = null;
    tvTuckView.setOnClickListener(null);
    tvTuckView = null;
    llOlderTypeView.setOnClickListener(null);
    llOlderTypeView = null;
    llColourView.setOnClickListener(null);
    llColourView = null;
    llStyleView.setOnClickListener(null);
    llStyleView = null;
    llExchangeTypeView.setOnClickListener(null);
    llExchangeTypeView = null;
    btnAlterView.setOnClickListener(null);
    btnAlterView = null;
    tvBackBuyView.setOnClickListener(null);
    tvBackBuyView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvThisBrandView.setOnClickListener(null);
    tvThisBrandView = null;
    tvTheBrandView.setOnClickListener(null);
    tvTheBrandView = null;
    tvSaleView.setOnClickListener(null);
    tvSaleView = null;
  }
}
