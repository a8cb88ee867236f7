/*
 * Wires a ShareWHItemActivity to its layout. The constructor fills the activity's four view fields
 * (title, refresh layout, list and nav text) from required lookups. It gives five clickable views,
 * including the add icon and the search text, a debouncing listener that passes the tapped view to
 * the activity's click method. Each clickable view is kept in its own field so unbind can remove
 * its listener. unbind nulls the activity's fields and these references and may be called only
 * once.
 */
package com.welsatix.app.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class ShareWHItemActivity_ViewBinding implements Unbinder {
  private ShareWHItemActivity target;

  private View view2131296944;

  private View view2131297153;

  private View view2131297405;

  private View view2131297306;

  private View view2131298807;

  @UiThread
  public ShareWHItemActivity_ViewBinding(ShareWHItemActivity target) {
    // Lookups start at the window's decor view, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWHItemActivity_ViewBinding(final ShareWHItemActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the view is missing or has the wrong
    // class, so the layout must provide all nine views bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    target.tvNav = Utils.findRequiredViewAsType(source, R.id.tv_nav, "field 'tvNav'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'click'");
    view2131296944 = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a rapid double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_car, "method 'click'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_share, "method 'click'");
    view2131297306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    view2131298807 = view;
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
    ShareWHItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw rather than clear the views a
    // second time.
    this.target = null;

    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvNav = null;

    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131298807.setOnClickListener(null);
    view2131298807 = null;
  }
}
