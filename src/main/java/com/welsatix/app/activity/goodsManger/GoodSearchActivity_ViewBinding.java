/*
 * Connects GoodSearchActivity's views and clicks by finding each required view in a root view.
 * Clicks on all four clickable rows go to the activity's click method, which picks its action by
 * view id. The clickable views are kept in fields so unbind can detach their listeners. unbind
 * also nulls the activity's bound fields and may run only once.
 */
package com.welsatix.app.activity.goodsManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class GoodSearchActivity_ViewBinding implements Unbinder {
  private GoodSearchActivity target;

  private View llBackView;

  private View rlCodeSearchView;

  private View rlConditionSearch2View;

  private View rlConditionSearch3View;

  /**
   * Looks up views in the window's decor view, so the activity's content view must be set before
   * this constructor runs.
   */
  @UiThread
  public GoodSearchActivity_ViewBinding(GoodSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodSearchActivity_ViewBinding(final GoodSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_code_search, "field 'rlCodeSearch' and method 'click'");
    target.rlCodeSearch = Utils.castView(view, R.id.rl_code_search, "field 'rlCodeSearch'", RelativeLayout.class);
    rlCodeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_condition_search2, "field 'rlConditionSearch2' and method 'click'");
    target.rlConditionSearch2 = Utils.castView(view, R.id.rl_condition_search2, "field 'rlConditionSearch2'", RelativeLayout.class);
    rlConditionSearch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_condition_search3 has no field in the activity, so only its click is bound and this class
    // holds the sole reference. unbind still detaches its listener.
    view = Utils.findRequiredView(source, R.id.rl_condition_search3, "method 'click'");
    rlConditionSearch3View = view;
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
    GoodSearchActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rlCodeSearch = null;
    target.rlConditionSearch2 = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    rlCodeSearchView.setOnClickListener(null);
    rlCodeSearchView = null;
    rlConditionSearch2View.setOnClickListener(null);
    rlConditionSearch2View = null;
    rlConditionSearch3View.setOnClickListener(null);
    rlConditionSearch3View = null;
  }
}
