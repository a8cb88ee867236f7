/*
 * Puts the views of PotentialRegisterActivity into its fields and clears them again. Creating the
 * binding fills the five fields at once; unbind must then be called once, and until then the
 * activity's fields point into its layout. No click listeners are set here, so unbind only drops
 * field references.
 */
package com.welsatix.app.activity.tryOn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binds the views of PotentialRegisterActivity (written in the form butterknife 8.8.1 generates). */
public class PotentialRegisterActivity_ViewBinding implements Unbinder {
  private PotentialRegisterActivity target;

  @UiThread
  public PotentialRegisterActivity_ViewBinding(PotentialRegisterActivity target) {
    // Uses the window's decor view as the root of the lookups, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PotentialRegisterActivity_ViewBinding(final PotentialRegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PotentialRegisterActivity target = this.target;
    // A second unbind, or one after another binding cleared the target, fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches every later call.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tabs = null;
    target.vpView = null;
    target.tvOk = null;
  }
}
