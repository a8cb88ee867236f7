/*
 * Connects SeachVisitActivity's six annotated fields to views under a root view and sends ll_back
 * clicks to the activity's argument-free doClick. Each required lookup throws if the id is missing
 * or has the wrong type. Because SeachVisitActivity uses layout_searesult, that layout must
 * contain tv_result, tv_ok and title as well as the list, title text and back views. ll_back is
 * both stored as a field and kept in viewLlBack, so unbind can remove its listener after clearing
 * the fields.
 */
package com.welsatix.app.activity.cusRevisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SeachVisitActivity_ViewBinding implements Unbinder {
    private SeachVisitActivity target;

    private View viewLlBack;

    /**
     * Uses the window's decor view as the root, so lookups cover everything set by setContentView.
     */
    @UiThread
    public SeachVisitActivity_ViewBinding(SeachVisitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeachVisitActivity_ViewBinding(final SeachVisitActivity target, View source) {
        this.target = target;

        View view;
        target.listData = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'listData'", ListView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        viewLlBack = view;
        // The debouncing listener ignores rapid repeat taps, and the tapped view is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    }

    /**
     * Clears all six fields, then detaches the back listener. A second call throws because target
     * has already been set to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        SeachVisitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listData = null;
        target.tvResult = null;
        target.llBack = null;
        target.tvTitle = null;
        target.tvOk = null;
        target.title = null;

        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
    }
}
