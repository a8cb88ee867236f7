/*
 * Wires a ShareStoreActivity to its layout. Two required views go into the activity's title and
 * list fields. Three clickable views each get a debouncing listener that hands the tapped view to
 * the activity's click method, which tells them apart by id. The clickable views are kept in
 * fields so unbind can detach their listeners. unbind clears everything and throws if called a
 * second time.
 */
package com.welsatix.app.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShareStoreActivity_ViewBinding implements Unbinder {
  private ShareStoreActivity target;

  private View view2131297153;

  private View view2131297405;

  private View view2131297306;

  @UiThread
  public ShareStoreActivity_ViewBinding(ShareStoreActivity target) {
    // Uses the decor view as the lookup root, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareStoreActivity_ViewBinding(final ShareStoreActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing from the layout or the view is not of the
    // requested class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listStyle = Utils.findRequiredViewAsType(source, R.id.list_style, "field 'listStyle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_car, "method 'click'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_share, "method 'click'");
    view2131297306 = view;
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
    ShareStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything is what makes a repeat call throw above.
    this.target = null;

    target.tvTitle = null;
    target.listStyle = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
  }
}
