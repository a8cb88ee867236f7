/*
 * Binds MultipleActivity's views from a root view into the activity's package-visible fields, and
 * sends clicks on four of those views to the activity's doClick(View). The one-argument
 * constructor uses the window decor view as the root and passes it to the two-argument
 * constructor. That constructor looks up each id and checks its type, then stores the view in the
 * target; for each clickable id it also installs a listener and keeps the view in a private field.
 * unbind() undoes all of this in one call: it nulls every target field, detaches the four
 * listeners and drops its own references, and it rejects a second call.
 */
package com.welsatix.app.activity.shopOption;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class MultipleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind() sets it to null, and that null is how a
   * repeated unbind() is detected.
   */
  private MultipleActivity target;

  /**
   * Clickable views are kept here as well as in the target, so unbind() can still remove their
   * listeners after it has cleared the target's fields.
   */
  private View llBackView;
  private View tvYouFushiView;
  private View tvWuFushiView;
  private View tvStartSearchView;

  @UiThread
  public MultipleActivity_ViewBinding(MultipleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultipleActivity_ViewBinding(final MultipleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The listener filters out rapid repeated clicks before forwarding; one doClick receives all
    // four clickable views, so that method has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.edtSear = Utils.findRequiredViewAsType(source, R.id.edt_sear, "field 'edtSear'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tvShizhong = Utils.findRequiredViewAsType(source, R.id.tv_shizhong, "field 'tvShizhong'", TextView.class);
    target.recyclerViewShizhong = Utils.findRequiredViewAsType(source, R.id.recycler_view_shizhong, "field 'recyclerViewShizhong'", RecyclerView.class);
    target.tvShoucun = Utils.findRequiredViewAsType(source, R.id.tv_shoucun, "field 'tvShoucun'", TextView.class);
    target.recyclerViewShoucun = Utils.findRequiredViewAsType(source, R.id.recycler_view_shoucun, "field 'recyclerViewShoucun'", RecyclerView.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    target.recyclerViewJiage = Utils.findRequiredViewAsType(source, R.id.recycler_view_jiage, "field 'recyclerViewJiage'", RecyclerView.class);
    target.recyclerViewGongchang = Utils.findRequiredViewAsType(source, R.id.recycler_view_gongchang, "field 'recyclerViewGongchang'", RecyclerView.class);
    target.recyclerViewGuige = Utils.findRequiredViewAsType(source, R.id.recycler_view_guige, "field 'recyclerViewGuige'", RecyclerView.class);
    target.edtXiangkouStart = Utils.findRequiredViewAsType(source, R.id.edt_xiangkou_start, "field 'edtXiangkouStart'", EditText.class);
    target.edtXiangkouEnd = Utils.findRequiredViewAsType(source, R.id.edt_xiangkou_end, "field 'edtXiangkouEnd'", EditText.class);
    target.edtShoucunStart = Utils.findRequiredViewAsType(source, R.id.edt_shoucun_start, "field 'edtShoucunStart'", EditText.class);
    target.edtShoucunEnd = Utils.findRequiredViewAsType(source, R.id.edt_shoucun_end, "field 'edtShoucunEnd'", EditText.class);
    target.edtJiageStart = Utils.findRequiredViewAsType(source, R.id.edt_jiage_start, "field 'edtJiageStart'", EditText.class);
    target.edtJiageEnd = Utils.findRequiredViewAsType(source, R.id.edt_jiage_end, "field 'edtJiageEnd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_you_fushi, "field 'tvYouFushi' and method 'doClick'");
    target.tvYouFushi = Utils.castView(view, R.id.tv_you_fushi, "field 'tvYouFushi'", TextView.class);
    tvYouFushiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wu_fushi, "field 'tvWuFushi' and method 'doClick'");
    target.tvWuFushi = Utils.castView(view, R.id.tv_wu_fushi, "field 'tvWuFushi'", TextView.class);
    tvWuFushiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // tv_start_search only gets a listener and fills no target field, so the activity reaches this
    // view only through the View passed to doClick.
    view = Utils.findRequiredView(source, R.id.tv_start_search, "method 'doClick'");
    tvStartSearchView = view;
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
    MultipleActivity target = this.target;
    // unbind() runs at most once per binding: clearing target first makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.edtSear = null;
    target.llSearch = null;
    target.title = null;
    target.tvShizhong = null;
    target.recyclerViewShizhong = null;
    target.tvShoucun = null;
    target.recyclerViewShoucun = null;
    target.tvJiage = null;
    target.recyclerViewJiage = null;
    target.recyclerViewGongchang = null;
    target.recyclerViewGuige = null;
    target.edtXiangkouStart = null;
    target.edtXiangkouEnd = null;
    target.edtShoucunStart = null;
    target.edtShoucunEnd = null;
    target.edtJiageStart = null;
    target.edtJiageEnd = null;
    target.tvYouFushi = null;
    target.tvWuFushi = null;

    // Listeners are removed from the views themselves, so the views stop referencing the activity
    // through the anonymous listener classes.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvYouFushiView.setOnClickListener(null);
    tvYouFushiView = null;
    tvWuFushiView.setOnClickListener(null);
    tvWuFushiView = null;
    tvStartSearchView.setOnClickListener(null);
    tvStartSearchView = null;
  }
}
