/*
 * Connects a SameModelActivity to its layout. The constructor finds the back row, model list,
 * progress bar and inventory switch by id and stores them in the activity's fields, and unbind
 * sets those fields back to null. The activity attaches its own listeners after binding, so none
 * are set here.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SameModelActivity_ViewBinding implements Unbinder {
    private SameModelActivity target;

    @UiThread
    public SameModelActivity_ViewBinding(SameModelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SameModelActivity_ViewBinding(SameModelActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw, so the layout must
        // define all four views with these types.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.switchInventory = Utils.findRequiredViewAsType(source, R.id.switch_inventory, "field 'switchInventory'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SameModelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail at the check above instead of clearing
        // fields again.
        this.target = null;

        target.llBack = null;
        target.rvModel = null;
        target.pbLoading = null;
        target.switchInventory = null;
    }
}
