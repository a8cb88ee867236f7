/*
 * Assigns Tab6Fragment's list, refresh layout and result text from the inflated view by id. Each
 * lookup fails with an exception naming the field if the id is absent or the type is wrong. unbind
 * later sets all three to null, only once.
 */
package com.welsatix.app.fragment.cusRevisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/** Binds the views of Tab6Fragment (written in the form butterknife 8.8.1 generates). */
public class Tab6Fragment_ViewBinding implements Unbinder {
  private Tab6Fragment target;

  @UiThread
  public Tab6Fragment_ViewBinding(final Tab6Fragment target, View source) {
    this.target = target;

    target.listData = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'listData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab6Fragment target = this.target;
    // Only the first unbind clears the fields; later calls throw here because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listData = null;
    target.refreshLayout = null;
    target.tvResult = null;
  }
}
