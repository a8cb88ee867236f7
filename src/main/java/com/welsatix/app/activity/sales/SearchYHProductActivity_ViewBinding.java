/*
 * Connects SearchYHProductActivity's annotated fields to the views in its layout and routes clicks
 * on the back area and the search button to the activity's onClick. The constructor looks up each
 * id in the source view and fails at bind time if a required view is missing or has the wrong
 * type; unbind later clears the same fields and listeners. Because it writes the activity's fields
 * directly, those fields must stay non-private and this class must stay in the same package.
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

public class SearchYHProductActivity_ViewBinding implements Unbinder {
  private SearchYHProductActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View llBackClickView;

  private View btnSearchClickView;

  @UiThread
  public SearchYHProductActivity_ViewBinding(SearchYHProductActivity target) {
    // Binding from an Activity uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchYHProductActivity_ViewBinding(final SearchYHProductActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // Both listeners call the same onClick, which tells the views apart by id. The debouncing
    // wrapper drops a click that follows too closely after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchYHProductActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etContext = null;
    target.btnSearch = null;
    target.pbLoading = null;
    target.rvSearch = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
  }
}
