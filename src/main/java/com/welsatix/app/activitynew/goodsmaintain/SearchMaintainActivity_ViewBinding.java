/*
 * Connects SearchMaintainActivity's annotated fields and its onClick method to views in the
 * inflated layout, and undoes that in unbind. The one-argument constructor searches the window's
 * decor view; the other looks up each id and casts the view to the field's type, failing through
 * findRequiredView when a view is missing. The back layout and the search button each get a
 * debounced listener that forwards to target.onClick.
 */
package com.welsatix.app.activitynew.goodsmaintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SearchMaintainActivity_ViewBinding implements Unbinder {
  private SearchMaintainActivity target;

  /**
   * Kept so unbind can remove the click listeners that were set on these two views.
   */
  private View viewLlBack;
  private View viewBtnSearch;

  @UiThread
  public SearchMaintainActivity_ViewBinding(SearchMaintainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMaintainActivity_ViewBinding(final SearchMaintainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMemberCard = Utils.findRequiredViewAsType(source, R.id.et_member_card, "field 'etMemberCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMaintainActivity target = this.target;
    // Because the first call sets target to null, a second unbind call throws instead of clearing
    // the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etMemberCard = null;
    target.btnSearch = null;
    target.rvSearch = null;
    target.llNothing = null;

    // Removing the listeners drops the anonymous classes that still reference the activity through
    // the captured target.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
