/*
 * Connects ReviewImagesActivity's annotated fields to views found by id and routes back-row clicks
 * to the activity's onClick. unbind undoes this. The two-argument constructor does the lookups,
 * the one-argument one only supplies the decor view as the search root, and unbind may run only
 * once.
 */
package com.welsatix.app.activitynew.customercontacttask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds ReviewImagesActivity's views; the back row goes to target.onClick.
 */
public class ReviewImagesActivity_ViewBinding implements Unbinder {
  private ReviewImagesActivity target;

  /**
   * Kept so unbind can remove the click listener after target.llBack has been cleared.
   */
  private View llBackView;

  @UiThread
  public ReviewImagesActivity_ViewBinding(ReviewImagesActivity target) {
    // Lookups start from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewImagesActivity_ViewBinding(final ReviewImagesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores a click that arrives too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vpImages'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewImagesActivity target = this.target;
    // Clearing target first makes a second unbind call throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvIndex = null;
    target.vpImages = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
