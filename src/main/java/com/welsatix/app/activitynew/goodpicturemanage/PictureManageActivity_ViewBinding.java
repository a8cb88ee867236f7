/*
 * Binds PictureManageActivity's annotated view fields from a root view by id, and sends clicks on
 * back, scan and sort to target.onClick through debouncing listeners. The one-argument constructor
 * uses the window's decor view as the root. unbind clears the fields and click listeners and may
 * run only once, because a second call throws.
 */
package com.welsatix.app.activitynew.goodpicturemanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class PictureManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PictureManageActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View llBackView;
  private View llScanView;
  private View llSortView;

  @UiThread
  public PictureManageActivity_ViewBinding(PictureManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureManageActivity_ViewBinding(final PictureManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the text, when the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onClick'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rvAllGoods = Utils.findRequiredViewAsType(source, R.id.rv_all_goods, "field 'rvAllGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureManageActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llScan = null;
    target.tvSort = null;
    target.ivDown = null;
    target.llSort = null;
    target.etSearch = null;
    target.tvInfo = null;
    target.rvAllGoods = null;

    // Removing the listeners drops their references to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
  }
}
