/*
 * Looks up eight views of TryOnListActivity by id and stores them in the activity's fields. Only
 * the back row gets a click listener; it calls the activity's no-argument click(), so no View is
 * passed on. The other seven views are bound without listeners. unbind clears all eight fields and
 * the single listener, and throws if it is called a second time.
 */
package com.welsatix.app.activity.tryOn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;
import com.welsatix.app.view.NoscrollListView;
import com.welsatix.app.view.SyncHorizontalScrollView;

public class TryOnListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a null value makes any later unbind throw.
   */
  private TryOnListActivity target;

  private View llBackClickView;

  @UiThread
  public TryOnListActivity_ViewBinding(TryOnListActivity target) {
    // The decor view is the root of the window, so every id in the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryOnListActivity_ViewBinding(final TryOnListActivity target, View source) {
    this.target = target;

    View view;
    // The back row is both a field and a click target, so it is found once and then cast, keeping
    // the same view for the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The debouncing listener ignores a repeat tap that comes in before the first is handled, so
    // finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    // These views are display or scroll containers only; they get no listener and need no
    // ClickView field for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mHeaderHorizontal = Utils.findRequiredViewAsType(source, R.id.header_horizontal, "field 'mHeaderHorizontal'", SyncHorizontalScrollView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", NoscrollListView.class);
    target.mDataHorizontal = Utils.findRequiredViewAsType(source, R.id.data_horizontal, "field 'mDataHorizontal'", SyncHorizontalScrollView.class);
    target.linDataContent = Utils.findRequiredViewAsType(source, R.id.lin_data_content, "field 'linDataContent'", LinearLayout.class);
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollContent'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the activity into a local before nulling this.target, so the field clearing below
    // still reaches it.
    TryOnListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.mHeaderHorizontal = null;
    target.lvData = null;
    target.mDataHorizontal = null;
    target.linDataContent = null;
    target.scrollContent = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
