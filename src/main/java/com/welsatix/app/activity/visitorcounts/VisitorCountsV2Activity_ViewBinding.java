/*
 * Puts VisitorCountsV2Activity's content frame and tab bar into its fields and clears them on
 * unbind. It sets no listeners, so creating it and calling unbind once are the only steps; a
 * second unbind throws.
 */
package com.welsatix.app.activity.visitorcounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.design.widget.TabLayout;
import android.widget.FrameLayout;

/** Binds the views of VisitorCountsV2Activity (written in the form butterknife 8.8.1 generates). */
public class VisitorCountsV2Activity_ViewBinding implements Unbinder {
  private VisitorCountsV2Activity target;

  @UiThread
  public VisitorCountsV2Activity_ViewBinding(VisitorCountsV2Activity target) {
    // Starts the lookups at the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorCountsV2Activity_ViewBinding(final VisitorCountsV2Activity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a FrameLayout; the quoted text names the
    // field.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorCountsV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail on the check above.
    this.target = null;

    target.flContent = null;
    target.tabLayout = null;
  }
}
