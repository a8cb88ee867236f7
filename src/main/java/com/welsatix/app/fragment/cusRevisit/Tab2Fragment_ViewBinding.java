/*
 * Looks up the refresh layout, the result text and the list in Tab2Fragment's view and stores them
 * in its fields. Each lookup throws, naming the field, if the id is missing or the view has
 * another type. unbind clears the three fields once.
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

/** Binds the views of Tab2Fragment (written in the form butterknife 8.8.1 generates). */
public class Tab2Fragment_ViewBinding implements Unbinder {
  private Tab2Fragment target;

  @UiThread
  public Tab2Fragment_ViewBinding(final Tab2Fragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.listData = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'listData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab2Fragment target = this.target;
    // Unbinding twice fails, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvResult = null;
    target.listData = null;
  }
}
