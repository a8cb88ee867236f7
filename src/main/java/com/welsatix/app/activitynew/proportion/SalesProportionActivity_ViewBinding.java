/*
 * Binds the SalesProportionActivity layout views into the activity's fields and routes clicks on
 * the back, filter and Excel views to its onClick. Each id is looked up under a root view and cast
 * to the field's type. The tab layout and pager get only fields, while the three clickable views
 * are also kept privately so unbind can detach their listeners. unbind nulls all of these and
 * throws on a second call.
 */
package com.welsatix.app.activitynew.proportion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.utils.NoScrollViewPager;

/**
 * @Description: 销售对比、占比
 */

public class SalesProportionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private SalesProportionActivity target;

  private View viewLlBack;

  private View viewLlFilter;

  private View viewLlExcel;

  @UiThread
  public SalesProportionActivity_ViewBinding(SalesProportionActivity target) {
    // Uses the decor view as the root, so the content view must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesProportionActivity_ViewBinding(final SalesProportionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an exception naming the field and method.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The debounced listener forwards to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both views are cast by class, so the layout must use a TabLayout and a NoScrollViewPager, or
    // subclasses, at these ids.
    target.tlProportion = Utils.findRequiredViewAsType(source, R.id.tl_proportion, "field 'tlProportion'", TabLayout.class);
    target.vpProportion = Utils.findRequiredViewAsType(source, R.id.vp_proportion, "field 'vpProportion'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    viewLlFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_excel, "field 'llExcel' and method 'onClick'");
    target.llExcel = Utils.castView(view, R.id.ll_excel, "field 'llExcel'", LinearLayout.class);
    viewLlExcel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesProportionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tlProportion = null;
    target.vpProportion = null;
    target.llFilter = null;
    target.llExcel = null;

    // Listeners are cleared so the views stop referencing the anonymous listeners, which capture
    // the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlFilter.setOnClickListener(null);
    viewLlFilter = null;
    viewLlExcel.setOnClickListener(null);
    viewLlExcel = null;
  }
}
