/*
 * Wires PublicMsgActivity's annotated fields and its click handler to views in the activity's
 * layout, and undoes that on unbind. The constructor looks up the title, the list and tv_ok, and
 * routes taps on tv_ok and ll_back through DebouncingOnClickListener to target.click. unbind
 * clears the fields and both listeners; calling it a second time throws IllegalStateException.
 */
package com.welsatix.app.activity.shengXin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class PublicMsgActivity_ViewBinding implements Unbinder {
  @UiThread
  public PublicMsgActivity_ViewBinding(PublicMsgActivity target) {
    // Uses the window's decor view as the root that the view ids are searched from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicMsgActivity_ViewBinding(PublicMsgActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyMsglist = Utils.findRequiredViewAsType(source, R.id.recy_msglist, "field 'recyMsglist'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'click'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicMsgActivity target = this.target;
    // target is nulled on the first call, so this detects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyMsglist = null;
    target.tvOk = null;

    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }

  private PublicMsgActivity target;

  private View viewTvOk;
  private View viewLlBack;
}
