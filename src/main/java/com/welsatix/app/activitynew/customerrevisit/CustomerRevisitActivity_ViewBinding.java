/*
 * Connects a CustomerRevisitActivity to the views of its layout. The constructor looks up each
 * required view by id and stores it in the matching field of the activity. Clicks on the back,
 * search and cancel views are routed to the activity's onClick, and those three views are also
 * kept here so unbind can remove their listeners. unbind clears every field the constructor set
 * and may run only once; a second call throws IllegalStateException.
 */
package com.welsatix.app.activitynew.customerrevisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class CustomerRevisitActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CustomerRevisitActivity target;

  /**
   * This field and the two below keep the ll_back, ll_search and tv_cancel views, the only views
   * given click listeners, so unbind can detach those listeners.
   */
  private View view2131231080;

  private View view2131231095;

  private View view2131231641;

  @UiThread
  public CustomerRevisitActivity_ViewBinding(CustomerRevisitActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity window.
    // The activity's content must already be set when this runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerRevisitActivity_ViewBinding(final CustomerRevisitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the field and method from the description string in its
    // message, if the id is not in the layout. A layout missing any of these ids therefore stops
    // binding at that point.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131231080 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has processed
    // the one just handled, so a fast double tap calls onClick once. All three listeners call the
    // same onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners are found and cast in one step. A view of the wrong type fails with
    // an exception naming the field.
    target.tlRevisit = Utils.findRequiredViewAsType(source, R.id.tl_revisit, "field 'tlRevisit'", TabLayout.class);
    target.llRevisit = Utils.findRequiredViewAsType(source, R.id.ll_revisit, "field 'llRevisit'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131231641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearchRevisit = Utils.findRequiredViewAsType(source, R.id.ll_search_revisit, "field 'llSearchRevisit'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // No listeners are attached to any of these check boxes in this constructor; they are only
    // stored on the activity.
    target.cbThreeDay = Utils.findRequiredViewAsType(source, R.id.cb_three_day, "field 'cbThreeDay'", CheckBox.class);
    target.cbThreeWeek = Utils.findRequiredViewAsType(source, R.id.cb_three_week, "field 'cbThreeWeek'", CheckBox.class);
    target.cbThreeMonth = Utils.findRequiredViewAsType(source, R.id.cb_three_month, "field 'cbThreeMonth'", CheckBox.class);
    target.cbHalfYear = Utils.findRequiredViewAsType(source, R.id.cb_half_year, "field 'cbHalfYear'", CheckBox.class);
    target.cbOneYear = Utils.findRequiredViewAsType(source, R.id.cb_one_year, "field 'cbOneYear'", CheckBox.class);
    target.cbTwoYear = Utils.findRequiredViewAsType(source, R.id.cb_two_year, "field 'cbTwoYear'", CheckBox.class);
    target.cbThreeYear = Utils.findRequiredViewAsType(source, R.id.cb_three_year, "field 'cbThreeYear'", CheckBox.class);
    target.cbBirthday = Utils.findRequiredViewAsType(source, R.id.cb_birthday, "field 'cbBirthday'", CheckBox.class);
    target.llChooseItem = Utils.findRequiredViewAsType(source, R.id.ll_choose_item, "field 'llChooseItem'", LinearLayout.class);
    target.cbMarryDay = Utils.findRequiredViewAsType(source, R.id.cb_marry_day, "field 'cbMarryDay'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first means a second unbind sees null and throws
    // instead of clearing twice.
    CustomerRevisitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to its views, so they can be
    // collected once nothing else holds them.
    target.llBack = null;
    target.llSearch = null;
    target.tlRevisit = null;
    target.llRevisit = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.llSearchRevisit = null;
    target.flContent = null;
    target.cbThreeDay = null;
    target.cbThreeWeek = null;
    target.cbThreeMonth = null;
    target.cbHalfYear = null;
    target.cbOneYear = null;
    target.cbTwoYear = null;
    target.cbThreeYear = null;
    target.cbBirthday = null;
    target.llChooseItem = null;
    target.cbMarryDay = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds the
    // activity as target.
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231641.setOnClickListener(null);
    view2131231641 = null;
  }
}
