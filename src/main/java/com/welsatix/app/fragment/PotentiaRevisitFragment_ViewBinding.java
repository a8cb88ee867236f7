/*
 * Binds PotentiaRevisitFragment's @BindView fields and its @OnClick method to views in the given
 * source view, and undoes both in unbind. The constructor looks up each id and throws if a view is
 * missing or of the wrong type. unbind clears the fields and the listener and can run only once.
 */
package com.welsatix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class PotentiaRevisitFragment_ViewBinding implements Unbinder {
  private PotentiaRevisitFragment target;

  /**
   * Kept so unbind can remove the click listener, since this view has no field in the fragment.
   */
  private View llStatusView;

  @UiThread
  public PotentiaRevisitFragment_ViewBinding(final PotentiaRevisitFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a layout without the id fails with a clear
    // error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_cus, "field 'recyclerView'", RecyclerView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tvChangeStatus = Utils.findRequiredViewAsType(source, R.id.tv_change_status, "field 'tvChangeStatus'", TextView.class);
    llStatusView = Utils.findRequiredView(source, R.id.ll_status, "method 'click'");
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards the click to the
    // fragment's click method.
    llStatusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PotentiaRevisitFragment target = this.target;
    // A second unbind finds target null and throws, so the fragment must call unbind once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.recyclerView = null;
    target.ivStatus = null;
    target.tvNoData = null;
    target.refreshLayout = null;
    target.tvChangeStatus = null;

    // The listener holds the fragment, so it is removed before the view reference is dropped.
    llStatusView.setOnClickListener(null);
    llStatusView = null;
  }
}
