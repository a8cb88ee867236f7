/*
 * Connects StockTransferActivity to its layout. It looks up each required view under the given
 * root, casts it, and stores it in the activity's fields. It attaches click listeners on ll_back,
 * rl1 and rl2 that call the activity's click method. unbind undoes both steps and can run only
 * once.
 */
package com.welsatix.app.activity.stockTransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class StockTransferActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target marks the bindings as already cleared.
   */
  private StockTransferActivity target;

  /**
   * Kept separately so unbind can detach the listeners after the activity's own fields are
   * cleared.
   */
  private View llBackView;
  private View rl1View;
  private View rl2View;

  @UiThread
  public StockTransferActivity_ViewBinding(StockTransferActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockTransferActivity_ViewBinding(final StockTransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so a double tap does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivStartTransfer = Utils.findRequiredViewAsType(source, R.id.iv_start_transfer, "field 'ivStartTransfer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'click'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'click'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockTransferActivity target = this.target;
    // A second unbind fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.ivStartTransfer = null;
    target.rl1 = null;
    target.rl2 = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captures.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
  }
}
