/*
 * ButterKnife binding for ShareSearchActivity. The constructor finds the search field, the search
 * frame, the search button and the result list in the root view. It routes clicks on the search
 * button and on the back row to the activity's click method through debounced listeners. unbind
 * nulls the four fields, detaches both listeners and throws if it is called a second time.
 */
package com.welsatix.app.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShareSearchActivity_ViewBinding implements Unbinder {
  private ShareSearchActivity target;

  private View view2131298807;

  private View view2131297153;

  @UiThread
  public ShareSearchActivity_ViewBinding(ShareSearchActivity target) {
    // With no root view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareSearchActivity_ViewBinding(final ShareSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edtSear = Utils.findRequiredViewAsType(source, R.id.edt_sear, "field 'edtSear'", EditText.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    // The search button is both a bound field and a click target, so it is found once as a plain
    // View and then cast to TextView. The same reference is kept so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'click'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131298807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    // The back row is only a click target and has no field on the activity, so it is kept in this
    // binding alone.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSearchActivity target = this.target;
    // this.target is nulled right after this check, which makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSear = null;
    target.flSearch = null;
    target.tvSearch = null;
    target.recyclerList = null;

    // Both listeners are detached so the views stop pointing at the activity through the anonymous
    // listeners once unbinding is done.
    view2131298807.setOnClickListener(null);
    view2131298807 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}
