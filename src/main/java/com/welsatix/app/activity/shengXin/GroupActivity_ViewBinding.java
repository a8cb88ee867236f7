/*
 * Connects GroupActivity's six annotated views to its fields and sends back-row and add-icon
 * clicks to its click method. The constructor finds each view under the source root and fails if
 * any is absent. It keeps the two clickable views in its own fields so unbind can later remove
 * their debouncing listeners. unbind clears the target reference first, so a repeated call throws
 * instead of touching the views again.
 */
package com.welsatix.app.activity.shengXin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  private View ivAddView;

  private View llBackView;

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    // Searching from the decor view means binding must follow setContentView, as
    // GroupActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_add both fills a field and takes a click, so it is found once as a plain View and then
    // cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'click'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.listContact = Utils.findRequiredViewAsType(source, R.id.list_contact, "field 'listContact'", RecyclerView.class);
    // ll_back follows the same pattern: llBackView keeps the reference that unbind uses to remove
    // the listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAdd = null;
    target.tvGroup = null;
    target.listContact = null;
    target.llBack = null;
    target.refreshLayout = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
