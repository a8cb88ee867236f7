/*
 * Connects SearchReplaceActivity's annotated view fields and its onClick handler to the inflated
 * layout, and clears those links again on unbind. The one-argument constructor uses the window's
 * decor view as the lookup root. The two-argument constructor finds each required id, casts it to
 * the field's type, assigns it to the target, and gives tv_new, btn_search and ll_back a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls every bound field,
 * removes the three listeners, and throws IllegalStateException if called a second time.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SearchReplaceActivity_ViewBinding implements Unbinder {
  private SearchReplaceActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View tvNewView;
  private View btnSearchView;
  private View llBackView;

  @UiThread
  public SearchReplaceActivity_ViewBinding(SearchReplaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchReplaceActivity_ViewBinding(final SearchReplaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etMemberCard = Utils.findRequiredViewAsType(source, R.id.et_member_card, "field 'etMemberCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvDefault = Utils.findRequiredViewAsType(source, R.id.rv_default, "field 'rvDefault'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchReplaceActivity target = this.target;
    // The target is cleared before the fields, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNew = null;
    target.etMemberCard = null;
    target.btnSearch = null;
    target.rvSearch = null;
    target.llBack = null;
    target.rvDefault = null;
    target.llSearch = null;
    target.llDefault = null;
    target.pbLoading = null;

    // Removing the listeners stops a late click from calling onClick on an activity whose fields
    // are null.
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
