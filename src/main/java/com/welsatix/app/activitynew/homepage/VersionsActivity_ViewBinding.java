/*
 * Connects VersionsActivity's annotated fields to views found by id and routes clicks on the four
 * rows to its onClick. The constructor looks up and casts each view, and it keeps the clickable
 * ones so unbind can detach their listeners. unbind nulls the activity's fields and these
 * references, and a second call throws.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class VersionsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and used as the guard against clearing twice.
     */
    private VersionsActivity target;

    /**
     * Only views that got click listeners are kept, so unbind can clear those listeners. The two
     * TextViews need no reference here.
     */
    private View llBackView;
    private View llUpdateView;
    private View llVersionsView;
    private View llPatchedView;

    @UiThread
    public VersionsActivity_ViewBinding(VersionsActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VersionsActivity_ViewBinding(final VersionsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent. The description string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClick.
        // onClick then tells the rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVersions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tvVersions'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onClick'");
        target.llUpdate = Utils.castView(view, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
        llUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_versions, "field 'llVersions' and method 'onClick'");
        target.llVersions = Utils.castView(view, R.id.ll_versions, "field 'llVersions'", LinearLayout.class);
        llVersionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_patched, "field 'llPatched' and method 'onClick'");
        target.llPatched = Utils.castView(view, R.id.ll_patched, "field 'llPatched'", LinearLayout.class);
        llPatchedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionsActivity target = this.target;
        // Guards against unbinding twice, because target is cleared just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llBack = null;
        target.tvVersions = null;
        target.llUpdate = null;
        target.llVersions = null;
        target.tvVersion = null;
        target.llPatched = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llUpdateView.setOnClickListener(null);
        llUpdateView = null;
        llVersionsView.setOnClickListener(null);
        llVersionsView = null;
        llPatchedView.setOnClickListener(null);
        llPatchedView = null;
    }
}
