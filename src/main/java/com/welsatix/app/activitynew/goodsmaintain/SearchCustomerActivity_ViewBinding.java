/*
 * Connects the activity's fields to its views and sends clicks on the back row and the search
 * button to the activity's onClick. The constructors look up each view by id, cast it to the
 * field's type and keep the two clickable views so their listeners can be removed later. unbind
 * clears those fields and listeners and can run only once, since a second call throws.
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

public class SearchCustomerActivity_ViewBinding implements Unbinder {
  private SearchCustomerActivity target;

  /**
   * Holds the ll_back view so unbind can remove its click listener.
   */
  private View view7f09035f;

  private View view7f0900a6;

  @UiThread
  public SearchCustomerActivity_ViewBinding(SearchCustomerActivity target) {
    // Looks views up under the window's decor view, so it only works after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCustomerActivity_ViewBinding(final SearchCustomerActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f09035f = view;
    // The debouncing listener ignores repeat clicks that arrive too quickly, so one tap starts at
    // most one back or search action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMemberCard = Utils.findRequiredViewAsType(source, R.id.et_member_card, "field 'etMemberCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view7f0900a6 = view;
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
    SearchCustomerActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etMemberCard = null;
    target.btnSearch = null;
    target.rvSearch = null;
    target.llNothing = null;

    // Removing the listeners drops the references from these views back to the activity through
    // the anonymous click handlers.
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
