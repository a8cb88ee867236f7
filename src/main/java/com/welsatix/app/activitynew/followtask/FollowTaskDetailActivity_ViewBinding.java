/*
 * Binds the four views used by FollowTaskDetailActivity to the activity's fields and clears them
 * again in unbind. Each view is looked up by resource id under a source view. The one-argument
 * constructor searches the window's decor view, so the activity's content must already be set when
 * it runs.
 */
package com.welsatix.app.activitynew.followtask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class FollowTaskDetailActivity_ViewBinding implements Unbinder {
    private FollowTaskDetailActivity target;

    @UiThread
    public FollowTaskDetailActivity_ViewBinding(FollowTaskDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowTaskDetailActivity_ViewBinding(FollowTaskDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is not under source or the view
        // found is not of the given class. No field is left half-bound silently.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowTaskDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target before the fields means a second unbind call hits the check above
        // and throws.
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.rvDetail = null;
        target.pbLoading = null;
    }
}
