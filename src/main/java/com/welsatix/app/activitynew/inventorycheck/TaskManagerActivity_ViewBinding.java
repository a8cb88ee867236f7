/*
 * Binds TaskManagerActivity's three view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. unbind may run
 * only once: a second call finds target null and throws.
 */
package com.welsatix.app.activitynew.inventorycheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class TaskManagerActivity_ViewBinding implements Unbinder {
    private TaskManagerActivity target;

    @UiThread
    public TaskManagerActivity_ViewBinding(TaskManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskManagerActivity_ViewBinding(TaskManagerActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // source view or the view has a different type.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.pbLoading = null;
        target.rvTask = null;
    }
}
