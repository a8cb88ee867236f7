/*
 * Binds Tab7Fragment's result text, refresh layout and list, the list here being a ListView rather
 * than a RecyclerView. A missing id or a mismatched type makes the lookup throw, naming the field.
 * unbind clears the three fields once.
 */
package com.welsatix.app.fragment.cusRevisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.widget.ListView;
import android.widget.TextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/** Binds the views of Tab7Fragment (written in the form butterknife 8.8.1 generates). */
public class Tab7Fragment_ViewBinding implements Unbinder {
  private Tab7Fragment target;

  @UiThread
  public Tab7Fragment_ViewBinding(final Tab7Fragment target, View source) {
    this.target = target;

    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.listData = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'listData'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab7Fragment target = this.target;
    // Once target has been nulled by a first unbind, any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.listData = null;
    target.refreshLayout = null;
  }
}
