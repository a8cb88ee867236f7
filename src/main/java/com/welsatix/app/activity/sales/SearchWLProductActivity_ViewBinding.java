/*
 * Connects SearchWLProductActivity's views to its fields and routes clicks on the back and search
 * views to its onClick, then undoes all of it in unbind. The two clickable views are kept in
 * fields so unbind can remove their listeners, and unbind may run only once.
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

public class SearchWLProductActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private SearchWLProductActivity target;

  private View view2131297153;

  private View view2131296423;

  @UiThread
  public SearchWLProductActivity_ViewBinding(SearchWLProductActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWLProductActivity_ViewBinding(final SearchWLProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWLProductActivity target = this.target;
    // A second unbind call throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etContext = null;
    target.btnSearch = null;
    target.pbLoading = null;
    target.rvSearch = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
