package com.welsatix.app.activity.goodsManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds the views of SimpleGoodResultActivity's layout; the back row's click goes to onClick(View).
 */
public class SimpleGoodResultActivity_ViewBinding implements Unbinder {
  private SimpleGoodResultActivity target;

  private View viewLlBack;

  @UiThread
  public SimpleGoodResultActivity_ViewBinding(SimpleGoodResultActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleGoodResultActivity_ViewBinding(final SimpleGoodResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // Every click goes to the one onClick, which tells the views apart by id; the debouncing
    // listener drops a second tap that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", ListView.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleGoodResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.lvResult = null;
    target.llNothing = null;

    // The listeners hold the activity, so they are taken off the views as well.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
