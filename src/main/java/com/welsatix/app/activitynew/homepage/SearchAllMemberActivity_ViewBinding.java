/*
 * Binds six views of a SearchAllMemberActivity to its fields and sends clicks on the back, scan
 * and search views to its onClick. Each of those three clickable views is kept in its own field so
 * unbind can detach its listener; the other three views are only assigned. The
 * DebouncingOnClickListener passes each click through doClick to the activity. unbind nulls the
 * activity's fields, removes the three listeners, and can run only once.
 */
package com.welsatix.app.activitynew.homepage;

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

public class SearchAllMemberActivity_ViewBinding implements Unbinder {
  private SearchAllMemberActivity target;

  private View llBackView;
  private View llScanView;
  private View btnSearchView;

  @UiThread
  public SearchAllMemberActivity_ViewBinding(SearchAllMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAllMemberActivity_ViewBinding(final SearchAllMemberActivity target, View source) {
    this.target = target;

    View view;
    // Splitting the lookup into findRequiredView and castView keeps the raw view, which both fills
    // the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    // The edit text, list and empty-state view get no listener here, so unbind only nulls their
    // fields.
    target.etMemberCard = Utils.findRequiredViewAsType(source, R.id.et_member_card, "field 'etMemberCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onClick'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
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
    SearchAllMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etMemberCard = null;
    target.llScan = null;
    target.btnSearch = null;
    target.rvSearch = null;
    target.llNothing = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners once they are unbound.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
