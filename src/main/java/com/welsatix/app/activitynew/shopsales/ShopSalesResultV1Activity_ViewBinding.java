/*
 * Wires ShopSalesResultV1Activity's @BindView fields and its @OnClick handler. The constructor
 * looks up each required view in source, casts it into the matching target field, and gives each
 * of the three clickable views a DebouncingOnClickListener that forwards to target.doClick. The
 * view2131297153-style fields keep those clickable views so unbind can detach their listeners.
 * unbind clears the target and every bound field, and it may succeed only once.
 */
package com.welsatix.app.activitynew.shopsales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShopSalesResultV1Activity_ViewBinding implements Unbinder {
    private ShopSalesResultV1Activity target;
    private View view2131297153;
    private View view2131298603;
    private View view2131298340;

    @UiThread
    public ShopSalesResultV1Activity_ViewBinding(ShopSalesResultV1Activity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set;
        // onCreate calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSalesResultV1Activity_ViewBinding(final ShopSalesResultV1Activity target, View source) {
        this.target = target;
        // The description string names the field and method that need this view and is used if the
        // required view is missing.
        View view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        this.view2131297153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClick'");
        target.tvOk = Utils.castView(view2, R.id.tv_ok, "field 'tvOk'", TextView.class);
        this.view2131298603 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_excel, "field 'tvExcel' and method 'doClick'");
        target.tvExcel = Utils.castView(view3, R.id.tv_excel, "field 'tvExcel'", TextView.class);
        this.view2131298340 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // contentView has no click handler, so no reference to it is kept for unbind.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSalesResultV1Activity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.llBack = null;
        target.tvOk = null;
        target.tvExcel = null;
        target.contentView = null;
        this.view2131297153.setOnClickListener(null);
        this.view2131297153 = null;
        this.view2131298603.setOnClickListener(null);
        this.view2131298603 = null;
        this.view2131298340.setOnClickListener(null);
        this.view2131298340 = null;
    }
}
