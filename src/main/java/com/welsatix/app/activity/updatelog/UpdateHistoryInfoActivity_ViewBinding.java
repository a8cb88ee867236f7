/*
 * Binds UpdateHistoryInfoActivity's six views to its fields by id and adds no click listeners,
 * because the activity attaches its own back handler in onCreate.
 */
package com.welsatix.app.activity.updatelog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class UpdateHistoryInfoActivity_ViewBinding implements Unbinder {
    private UpdateHistoryInfoActivity target;

    /**
     * Searches the whole window's decor view, so the content view must be set first, as onCreate
     * does before calling ButterKnife.bind.
     */
    @UiThread
    public UpdateHistoryInfoActivity_ViewBinding(UpdateHistoryInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateHistoryInfoActivity_ViewBinding(UpdateHistoryInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // is not the declared type.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tv_update_date, "field 'tvUpdateDate'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before clearing means a second unbind call throws. Clearing the fields
        // lets the bound views be released.
        UpdateHistoryInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvPlatform = null;
        target.tvVersion = null;
        target.tvUpdateDate = null;
        target.tvContent = null;
        target.tvUrl = null;
    }
}
