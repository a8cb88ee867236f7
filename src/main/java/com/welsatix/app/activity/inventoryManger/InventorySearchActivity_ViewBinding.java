/*
 * Connects InventorySearchActivity's annotated fields and its click handler to views in the
 * layout. The constructor looks up the three TextViews and the five clickable views. Each
 * clickable view gets a DebouncingOnClickListener that forwards to target.doClick, and is kept in
 * a field so unbind can detach it. unbind works once, and a second call throws because target has
 * been cleared.
 */
package com.welsatix.app.activity.inventoryManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class InventorySearchActivity_ViewBinding implements Unbinder {
    private InventorySearchActivity target;

    private View view2131297153;
    private View view2131297712;
    private View view2131297713;
    private View view2131296399;
    private View view2131296400;

    @UiThread
    public InventorySearchActivity_ViewBinding(InventorySearchActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InventorySearchActivity_ViewBinding(final InventorySearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType raises an error naming the field if the id is missing or the view
        // has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
        target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'doClick'");
        view2131297153 = view;
        // Repeated clicks in quick succession are dropped before reaching doClick, so a double tap
        // does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_choose_address, "method 'doClick'");
        view2131297712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_choose_sort, "method 'doClick'");
        view2131297713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_sales, "method 'doClick'");
        view2131296399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_sales2, "method 'doClick'");
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    /**
     * Clears target first so a repeated call fails. It then nulls the bound fields and removes
     * every listener, so the views no longer hold the activity.
     */
    @CallSuper
    @Override
    public void unbind() {
        InventorySearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSortType = null;
        target.tvLoc = null;

        view2131297153.setOnClickListener(null);
        view2131297153 = null;
        view2131297712.setOnClickListener(null);
        view2131297712 = null;
        view2131297713.setOnClickListener(null);
        view2131297713 = null;
        view2131296399.setOnClickListener(null);
        view2131296399 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
    }
}
