/*
 * Connects CusVisitVipHistoryActivity's annotated fields to views found under a root view, and
 * sends clicks on four of them to its doClick(View). Each lookup uses Utils.findRequiredView or
 * findRequiredViewAsType, which throw an IllegalStateException that quotes the description string
 * if the id is absent from the layout or has the wrong type. The clickable views are also kept in
 * private fields so unbind can detach their listeners later.
 */
package com.welsatix.app.activity.cusRevisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class CusVisitVipHistoryActivity_ViewBinding implements Unbinder {
    private CusVisitVipHistoryActivity target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View viewLlBack;
    private View viewIvSearch;
    private View viewIvSearchBack;
    private View viewClearSearch;

    @UiThread
    public CusVisitVipHistoryActivity_ViewBinding(CusVisitVipHistoryActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole content
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CusVisitVipHistoryActivity_ViewBinding(final CusVisitVipHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.listData = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'listData'", RecyclerView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        viewLlBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks, then forwards the tapped view, so
        // doClick can switch on its id.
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
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'doClick'");
        target.ivSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
        viewIvSearchBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // clearSearch is looked up here in the same way and, like the other three, routes to
        // doClick, where it starts a search.
        view = Utils.findRequiredView(source, R.id.clearSearch, "field 'clearSearch' and method 'doClick'");
        target.clearSearch = Utils.castView(view, R.id.clearSearch, "field 'clearSearch'", ImageView.class);
        viewClearSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        // mCardViewSearch must be bound as well, since the iv_search and iv_search_back branches
        // pass it to SearchViewUtils.handleToolBar.
        target.mCardViewSearch = Utils.findRequiredViewAsType(source, R.id.cardView_search, "field 'mCardViewSearch'", CardView.class);

    }

    /**
     * Can run only once: a second call throws, because target has already been set to null. It
     * nulls every bound field, then removes each click listener, so the views no longer hold the
     * activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        CusVisitVipHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listData = null;
        target.tvResult = null;
        target.refreshLayout = null;
        target.llBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.title = null;
        target.ivSearchBack = null;
        target.mEtSearch = null;
        target.clearSearch = null;
        target.searchLayout = null;
        target.recyclerView = null;
        target.mCardViewSearch = null;

        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewIvSearchBack.setOnClickListener(null);
        viewIvSearchBack = null;
        viewClearSearch.setOnClickListener(null);
        viewClearSearch = null;
    }
}
