/*
 * Connects InOutDetailActivity to its layout. The constructor looks up each bound view in source,
 * casts it to the field's type and stores it in the activity, then attaches debouncing click
 * listeners to tv_ok and ll_back that both call target.click. The two clickable views are kept in
 * fields so that unbind can detach their listeners; unbind also nulls the activity's view fields
 * and may run only once.
 */
package com.welsatix.app.activity.shopSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.view.NoscrollListView;
import com.welsatix.app.view.SyncHorizontalScrollView;

public class InOutDetailActivity_ViewBinding implements Unbinder {
  private InOutDetailActivity target;

  private View view2131298603;

  private View view2131297153;

  @UiThread
  public InOutDetailActivity_ViewBinding(InOutDetailActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InOutDetailActivity_ViewBinding(final InOutDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_ok serves both as the tvOk field and as a click source, so it is looked up once, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'click'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131298603 = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing the view
    // to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.headerHorizontal = Utils.findRequiredViewAsType(source, R.id.header_horizontal, "field 'headerHorizontal'", SyncHorizontalScrollView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", NoscrollListView.class);
    target.dataHorizontal = Utils.findRequiredViewAsType(source, R.id.data_horizontal, "field 'dataHorizontal'", SyncHorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view2131297153 = view;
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
    InOutDetailActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOk = null;
    target.headerHorizontal = null;
    target.lvData = null;
    target.dataHorizontal = null;

    // Removes the listeners so that the views no longer refer to the activity through them.
    view2131298603.setOnClickListener(null);
    view2131298603 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}
