/*
 * Connects GoodsMaintainActivity's annotated fields to the views in its layout and sends clicks on
 * four of them to the activity's onClick. The constructor looks up each view by id and stops with
 * an error if one is missing or has the wrong type. It keeps the four clickable views in fields so
 * that unbind can remove their listeners. unbind clears the activity's view fields and those
 * listeners, and it can run only once.
 */
package com.welsatix.app.activitynew.goodsmaintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class GoodsMaintainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private GoodsMaintainActivity target;

    /**
     * The four click-wired views, kept only so unbind can detach their listeners.
     */
    private View view7f0a0096;
    private View view7f0a04f3;
    private View view7f0a02a7;
    private View view7f0a0057;

    @UiThread
    public GoodsMaintainActivity_ViewBinding(GoodsMaintainActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsMaintainActivity_ViewBinding(final GoodsMaintainActivity target, View source) {
        this.target = target;

        View view;
        // The description string becomes part of the error message if the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f0a0096 = view;
        // The debouncing listener ignores quick repeat clicks before forwarding one to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view7f0a04f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
        target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
        view7f0a02a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        view7f0a0057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.rvMaintain = Utils.findRequiredViewAsType(source, R.id.rv_maintain, "field 'rvMaintain'", RecyclerView.class);
        target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsMaintainActivity target = this.target;
        // A second call fails here instead of dereferencing cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references to the views.
        target.llBack = null;
        target.tvSearch = null;
        target.tvType = null;
        target.ivDown = null;
        target.llType = null;
        target.etValue = null;
        target.btnSearch = null;
        target.pbLoading = null;
        target.rvMaintain = null;
        target.llNothing = null;

        // Removing each listener also drops the anonymous listener that holds the activity.
        view7f0a0096.setOnClickListener(null);
        view7f0a0096 = null;
        view7f0a04f3.setOnClickListener(null);
        view7f0a04f3 = null;
        view7f0a02a7.setOnClickListener(null);
        view7f0a02a7 = null;
        view7f0a0057.setOnClickListener(null);
        view7f0a0057 = null;
    }
}
