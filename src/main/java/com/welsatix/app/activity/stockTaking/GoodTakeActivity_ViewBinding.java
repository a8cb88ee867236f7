/*
 * Connects GoodTakeActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id and fills the activity's five fields. It also gives six
 * views a debouncing listener that forwards every click to target.doClick, keeping each of those
 * views in a field of its own. unbind undoes all of this and may run only once.
 */
package com.welsatix.app.activity.stockTaking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class GoodTakeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private GoodTakeActivity target;

  /**
   * Holds the ll_back view so unbind can remove its listener; the next five fields do the same for
   * rl_add_take, ll_single, ll_batch, rl_add_take2 and rl_add_take3, in that order.
   */
  private View view2131297153;

  private View view2131297709;

  private View view2131297414;

  private View view2131297155;

  private View view2131297710;

  private View view2131297711;

  /**
   * Searches from the window's decor view, so the content view must already be set, as onCreate
   * does before ButterKnife.bind.
   */
  @UiThread
  public GoodTakeActivity_ViewBinding(GoodTakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodTakeActivity_ViewBinding(final GoodTakeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, naming the field and method in the message;
    // castView then requires a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_take, "field 'rlAddTake' and method 'doClick'");
    target.rlAddTake = Utils.castView(view, R.id.rl_add_take, "field 'rlAddTake'", RelativeLayout.class);
    view2131297709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.llTake = Utils.findRequiredViewAsType(source, R.id.ll_take, "field 'llTake'", LinearLayout.class);
    target.ivin = Utils.findRequiredViewAsType(source, R.id.iv_in, "field 'ivin'", ImageView.class);
    // These four views have no field in the activity and are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_single, "method 'doClick'");
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_batch, "method 'doClick'");
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_take2, "method 'doClick'");
    view2131297710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_take3, "method 'doClick'");
    view2131297711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodTakeActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of the bound views in the activity throws NullPointerException.
    target.llBack = null;
    target.tvTitle = null;
    target.rlAddTake = null;
    target.llTake = null;
    target.ivin = null;

    // Each listener captures target, so removing them keeps the views from holding on to the
    // activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297709.setOnClickListener(null);
    view2131297709 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297710.setOnClickListener(null);
    view2131297710 = null;
    view2131297711.setOnClickListener(null);
    view2131297711 = null;
  }
}
