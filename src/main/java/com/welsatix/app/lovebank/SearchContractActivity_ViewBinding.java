/*
 * Connects SearchContractActivity's fields to the views with matching ids and sends clicks on the
 * back button and the three status tabs to its onClick. The constructor finds each required view
 * under the source view and assigns it to the activity field. It keeps the four clickable views in
 * fields so unbind can detach their listeners. unbind then nulls every field it set and may be
 * called only once.
 */
package com.welsatix.app.lovebank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class SearchContractActivity_ViewBinding implements Unbinder {
  private SearchContractActivity target;

  private View view2131297153;

  private View view2131298652;

  private View view2131298147;

  private View view2131298593;

  @UiThread
  public SearchContractActivity_ViewBinding(SearchContractActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set for the lookups
    // to find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContractActivity_ViewBinding(final SearchContractActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error raised when a required view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // Clicks are forwarded to the single onClick method, which tells the four views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvContract = Utils.findRequiredViewAsType(source, R.id.rv_contract, "field 'rvContract'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onClick'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    view2131298652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view2131298147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_pass, "field 'tvNoPass' and method 'onClick'");
    target.tvNoPass = Utils.castView(view, R.id.tv_no_pass, "field 'tvNoPass'", TextView.class);
    view2131298593 = view;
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
    SearchContractActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etSearch = null;
    target.rvContract = null;
    target.refreshLayout = null;
    target.tvPass = null;
    target.tvCheck = null;
    target.tvNoPass = null;

    // Removing the listeners drops the views' references to this binding and, through it, to the
    // activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298652.setOnClickListener(null);
    view2131298652 = null;
    view2131298147.setOnClickListener(null);
    view2131298147 = null;
    view2131298593.setOnClickListener(null);
    view2131298593 = null;
  }
}
