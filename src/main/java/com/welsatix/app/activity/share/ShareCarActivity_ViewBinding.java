/*
 * Connects ShareCarActivity's annotated view fields and its click method to the views of its
 * layout, and undoes this on unbind. The constructor looks up each id under the given root and
 * assigns the typed view to the activity's field. For the three clickable ids it also installs a
 * listener that forwards to target.click. unbind nulls those fields and detaches the listeners.
 */
package com.welsatix.app.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShareCarActivity_ViewBinding implements Unbinder {
  private ShareCarActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View cbAllView;

  private View llBackView;

  private View btnAllSubmitView;

  @UiThread
  public ShareCarActivity_ViewBinding(ShareCarActivity target) {
    // Without an explicit root the activity's decor view is searched, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCarActivity_ViewBinding(final ShareCarActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyItem = Utils.findRequiredViewAsType(source, R.id.recy_item, "field 'recyItem'", RecyclerView.class);
    // cb_all is both a bound field and a click source, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'click'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_submit, "method 'click'");
    btnAllSubmitView = view;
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
    ShareCarActivity target = this.target;
    // A second unbind throws; target is cleared first, so the binding counts as released from here
    // on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyItem = null;
    target.cbAll = null;
    target.tvOk = null;

    cbAllView.setOnClickListener(null);
    cbAllView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnAllSubmitView.setOnClickListener(null);
    btnAllSubmitView = null;
  }
}
