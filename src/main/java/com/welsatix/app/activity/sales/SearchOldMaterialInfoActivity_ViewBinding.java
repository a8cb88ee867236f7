/*
 * Connects SearchOldMaterialInfoActivity's fields to its layout's views and routes clicks on the
 * search button and the back area to the activity's single onClick method. ButterKnife.bind(this)
 * creates it in onCreate, and unbind reverses every assignment and detaches both click listeners.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SearchOldMaterialInfoActivity_ViewBinding implements Unbinder {
  private SearchOldMaterialInfoActivity target;

  private View btnSearchView; 
  private View llBackView; 

  @UiThread
  public SearchOldMaterialInfoActivity_ViewBinding(SearchOldMaterialInfoActivity target) {
    // Uses the decor view as the search root, which requires setContentView to have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOldMaterialInfoActivity_ViewBinding(final SearchOldMaterialInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view id makes this lookup throw, with the quoted description naming the field in
    // the message.
    target.etCore = Utils.findRequiredViewAsType(source, R.id.et_core, "field 'etCore'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    // The view is stored so unbind can detach its click listener.
    btnSearchView = view;
    // Clicks pass through a debouncing listener that suppresses quick repeat taps before onClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOldMaterialInfoActivity target = this.target;
    // A second call to unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCore = null;
    target.btnSearch = null;
    target.rvSearch = null;
    target.llBack = null;
    target.pbLoading = null;

    // Detaching the listeners releases their references to the activity held through the captured
    // target.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
