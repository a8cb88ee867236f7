/*
 * Connects CusVisitActivity's layout to its fields and its click handling. The constructor finds
 * each view by id under a root view, checks its class and stores it in the activity. For four
 * views it also attaches a listener that passes the tapped view to target.doClick. Those four
 * views are kept here so that unbind can detach their listeners after it clears the activity's
 * fields. unbind may run only once, on the UI thread, after the constructor.
 */
package com.welsatix.app.activity.cusRevisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binds the views of CusVisitActivity (written in the form butterknife 8.8.1 generates). */
public class CusVisitActivity_ViewBinding implements Unbinder {
  private CusVisitActivity target;

  private View viewLlBack;

  private View viewIvSearch;

  private View viewClearSearch;

  private View viewIvSearchBack;

  @UiThread
  public CusVisitActivity_ViewBinding(CusVisitActivity target) {
    // The window's decor view is the search root, so every id must already be in the content view.
    // A missing id throws IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CusVisitActivity_ViewBinding(final CusVisitActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    // The lookup and the cast are separate steps here because the same view both fills a field and
    // gets a listener. A view of the wrong class throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // All DebouncingOnClickListener instances share one enabled flag. After one tap is handled, a
    // tap on any of these four views is dropped until the main loop runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'doClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.mCardViewSearch = Utils.findRequiredViewAsType(source, R.id.cardView_search, "field 'mCardViewSearch'", CardView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    // clearSearch and iv_search_back have no field in the activity. viewClearSearch and
    // viewIvSearchBack are the only references kept, so that their listeners can still be removed.
    view = Utils.findRequiredView(source, R.id.clearSearch, "method 'doClick'");
    viewClearSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'doClick'");
    viewIvSearchBack = view;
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
    CusVisitActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vpView = null;
    target.llBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.mCardViewSearch = null;
    target.mEtSearch = null;
    target.recyclerView = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
    viewIvSearchBack.setOnClickListener(null);
    viewIvSearchBack = null;
  }
}
