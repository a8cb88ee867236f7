/*
 * Looks up the title, the row with id ll_public, the refresh layout and the contact list in the
 * inflated view and stores them in ContactFragment's fields. The row also gets a click listener
 * that forwards to target.onClick. unbind reverses the constructor: it clears the four fields and
 * detaches the listener. It can run only once, since it nulls target and a second call throws.
 */
package com.welsatix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

/**
 * Binds ContactFragment's views and routes clicks on the 企业号 row to target.onClick.
 */
public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Kept apart from target.llPublic so unbind can still reach the view to detach its listener.
   */
  private View llPublicView;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_public, "field 'llPublic' and method 'onClick'");
    target.llPublic = Utils.castView(view, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
    llPublicView = view;
    // The debouncing wrapper receives the click and calls doClick, which passes the clicked view
    // on to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.listContact = Utils.findRequiredViewAsType(source, R.id.list_contact, "field 'listContact'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // Guards against a second unbind; target is nulled just after, so only the first call gets
    // past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llPublic = null;
    target.refreshLayout = null;
    target.listContact = null;

    llPublicView.setOnClickListener(null);
    llPublicView = null;
  }
}
