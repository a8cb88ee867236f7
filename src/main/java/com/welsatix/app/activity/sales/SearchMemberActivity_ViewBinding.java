/*
 * Connects SearchMemberActivity's annotated fields to views in its layout and routes clicks on
 * tv_new, btn_search, ll_back and ll_scan to its single onClick method. The constructor looks up
 * each view by id through Utils, which fails if a required view is missing or has the wrong type,
 * and keeps the four clickable views so their listeners can be detached later. unbind clears every
 * field and listener and may run only once.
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

public class SearchMemberActivity_ViewBinding implements Unbinder {
  private SearchMemberActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners; each is set when its
   * listener is attached.
   */
  private View view7f0900a7;

  private View view7f09046c;

  private View view7f090381;

  private View view7f090915;

  @UiThread
  public SearchMemberActivity_ViewBinding(SearchMemberActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMemberActivity_ViewBinding(final SearchMemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    view7f090915 = view;
    // The debouncing listener keeps quick repeated taps from each reaching onClick, so one fast
    // double tap opens at most one search or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and stored directly on the
    // activity.
    target.etMemberCard = Utils.findRequiredViewAsType(source, R.id.et_member_card, "field 'etMemberCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f090381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rvDefault = Utils.findRequiredViewAsType(source, R.id.rv_default, "field 'rvDefault'", RecyclerView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onClick'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    view7f09046c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMemberActivity target = this.target;
    // A second call throws instead of clearing fields twice, because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNew = null;
    target.etMemberCard = null;
    target.btnSearch = null;
    target.rvSearch = null;
    target.llBack = null;
    target.llSearch = null;
    target.rvDefault = null;
    target.llDefault = null;
    target.pbLoading = null;
    target.llScan = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // click callbacks.
    view7f090915.setOnClickListener(null);
    view7f090915 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f09046c.setOnClickListener(null);
    view7f09046c = null;
  }
}
