/*
 * Connects the activity's views to its fields and routes taps on the back, switch and export views
 * to the activity's doClick. Construction needs the activity's layout already set, because each
 * lookup requires its view to exist. unbind reverses the wiring by nulling the fields and
 * detaching the listeners, and it can succeed only once.
 */
package com.welsatix.app.activity.shopSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShopSale1ResultActivity_ViewBinding implements Unbinder {
  private ShopSale1ResultActivity target;

  private View llBackView;

  private View tvOkView;

  private View tvExcelView;

  @UiThread
  public ShopSale1ResultActivity_ViewBinding(ShopSale1ResultActivity target) {
    // Searches from the window's decor view, so any ID in the activity's content view is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSale1ResultActivity_ViewBinding(final ShopSale1ResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the message, when the ID is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_excel, "field 'tvExcel' and method 'doClick'");
    target.tvExcel = Utils.castView(view, R.id.tv_excel, "field 'tvExcel'", TextView.class);
    tvExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_sale_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSale1ResultActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.tvExcel = null;
    target.llContent = null;

    // Listeners are cleared because each anonymous listener holds the activity through the
    // captured target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvExcelView.setOnClickListener(null);
    tvExcelView = null;
  }
}
