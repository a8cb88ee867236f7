/*
 * Binds the three views that SearchProductInfoActivity reads into its fields, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches any root it is given. Each lookup throws an exception that names
 * the field if the id is absent or the view has another type.
 */
package com.welsatix.app.lovebank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SearchProductInfoActivity_ViewBinding implements Unbinder {
  private SearchProductInfoActivity target;

  @UiThread
  public SearchProductInfoActivity_ViewBinding(SearchProductInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProductInfoActivity_ViewBinding(SearchProductInfoActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a second unbind call fail the check above
    // instead of running twice.
    this.target = null;

    target.llBack = null;
    target.etSearch = null;
    target.rvGoods = null;
  }
}
