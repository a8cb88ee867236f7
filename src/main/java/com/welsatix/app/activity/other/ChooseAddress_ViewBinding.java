/*
 * Binds the views and clicks of ChooseAddress from a source view, and clears them again later. The
 * one-argument constructor uses the window's decor view, so setContentView must already have run.
 * Each required view must be present or the lookup throws, with the description string in the
 * message. Clicks on ll_back and tv_ok both go to target.doClick through debouncing listeners,
 * which ignore further clicks until the main thread has handled the first.
 */
package com.welsatix.app.activity.other;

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

public class ChooseAddress_ViewBinding implements Unbinder {
    private ChooseAddress target;

    private View llBackView;
    private View tvOkView;

    @UiThread
    public ChooseAddress_ViewBinding(ChooseAddress target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAddress_ViewBinding(final ChooseAddress target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // Kept so unbind can take the listener off this same view.
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOK' and method 'doClick'");
        target.tvOK = Utils.castView(view, R.id.tv_ok, "field 'tvOK'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.treeview = Utils.findRequiredViewAsType(source, R.id.treeview, "field 'treeview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is dropped before anything else, so a second unbind call throws instead of
        // clearing twice; then the four fields are nulled and both listeners are detached.
        ChooseAddress target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.llBack = null;
        target.tvOK = null;
        target.treeview = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
