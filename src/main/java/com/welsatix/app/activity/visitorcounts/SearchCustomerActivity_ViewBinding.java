/*
 * Connects SearchCustomerActivity's layout views to its fields and sends clicks on the back, scan
 * and search views to its onClick. The one-argument constructor looks views up under the window's
 * decor view. Each required lookup throws if the id is missing or the view has the wrong type.
 * unbind clears the fields and listeners and may run only once.
 */
package com.welsatix.app.activity.visitorcounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 *
 * 搜索会员
 */
public class SearchCustomerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind checks it and throws.
     */
    private SearchCustomerActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View llBackView;
    private View llScanView;
    private View btnSearchView;

    @UiThread
    public SearchCustomerActivity_ViewBinding(SearchCustomerActivity target) {
        // Uses the whole window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchCustomerActivity_ViewBinding(final SearchCustomerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etMemberCard = Utils.findRequiredViewAsType(source, R.id.et_member_card, "field 'etMemberCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onClick'");
        target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
        llScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCustomerActivity target = this.target;
        // Calling unbind twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.etMemberCard = null;
        target.llScan = null;
        target.btnSearch = null;
        target.rvSearch = null;
        target.pbLoading = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbind.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llScanView.setOnClickListener(null);
        llScanView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
