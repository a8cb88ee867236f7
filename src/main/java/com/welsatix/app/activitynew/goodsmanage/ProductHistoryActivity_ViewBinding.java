/*
 * Connects a ProductHistoryActivity to its layout by finding the back row, progress bar and
 * history list and writing them into the activity's fields. Unbind sets those fields back to null.
 * No listeners are attached here, because the activity sets its own back handler after binding.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ProductHistoryActivity_ViewBinding implements Unbinder {
    private ProductHistoryActivity target;

    @UiThread
    public ProductHistoryActivity_ViewBinding(ProductHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductHistoryActivity_ViewBinding(ProductHistoryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductHistoryActivity target = this.target;
        // target is nulled by the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.pbLoading = null;
        target.rvHistory = null;
    }
}
