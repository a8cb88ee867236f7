/*
 * Binds ScanResultListActivity's views by id when constructed and releases them in unbind. The
 * back view gets a debouncing click listener that forwards to the activity's click method, and the
 * view is kept so unbind can remove that listener.
 */
package com.welsatix.app.activity.stockTaking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ScanResultListActivity_ViewBinding implements Unbinder {
    private ScanResultListActivity target;

    /**
     * Kept so unbind can detach the click listener from the back view.
     */
    private View view2131297153;

    @UiThread
    public ScanResultListActivity_ViewBinding(ScanResultListActivity target) {
        // Uses the window's decor view as the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanResultListActivity_ViewBinding(final ScanResultListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131297153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'llToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanResultListActivity target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.lvList = null;
        target.llToolbar = null;

        view2131297153.setOnClickListener(null);
        view2131297153 = null;
    }
}
