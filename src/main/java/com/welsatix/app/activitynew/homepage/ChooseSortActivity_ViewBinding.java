/*
 * Binds ChooseSortActivity's four annotated views from its layout and sends clicks on the back
 * row, the OK button and the select-all label to its onClick. The constructor looks up each view
 * by id and fails at once if a view is missing or has the wrong type. It keeps the three clickable
 * views so that unbind can detach their listeners. unbind must run only once: it clears the
 * target's view fields and listeners, and a second call throws.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ChooseSortActivity_ViewBinding implements Unbinder {
  private ChooseSortActivity target;

  private View view2131297153;

  private View view2131296410;

  private View view2131298157;

  @UiThread
  public ChooseSortActivity_ViewBinding(ChooseSortActivity target) {
    // Searches from the window's decor view, so the content view must already be set; onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSortActivity_ViewBinding(final ChooseSortActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // The listener filters out rapid repeat clicks and then passes the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid is bound by type only and gets no click listener here, because item taps go through
    // the adapter.
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onClick'");
    target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    view2131298157 = view;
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
    ChooseSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes any later call fail the check above.
    this.target = null;

    target.llBack = null;
    target.rvSort = null;
    target.btnOk = null;
    target.tvChooseAll = null;

    // Removing the listeners drops their references to the activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131298157.setOnClickListener(null);
    view2131298157 = null;
  }
}
