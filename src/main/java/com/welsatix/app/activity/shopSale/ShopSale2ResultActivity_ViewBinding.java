/*
 * Connects ShopSale2ResultActivity's annotated fields and click handler to views in its layout.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each required view, throwing if an id is missing, and routes clicks on tv_ok and
 * ll_back to doClick through debouncing listeners. unbind reverses all of this and may run only
 * once.
 */
package com.welsatix.app.activity.shopSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShopSale2ResultActivity_ViewBinding implements Unbinder {
    private ShopSale2ResultActivity target;

    private View view2131298603;
    private View view2131297153;

    @UiThread
    public ShopSale2ResultActivity_ViewBinding(ShopSale2ResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSale2ResultActivity_ViewBinding(final ShopSale2ResultActivity target, View source) {
        this.target = target;

        View view;
        /*门店销售统计摘要*/
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        /*切换视图*/
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClick'");
        // tv_ok is stored as tvOk and also given a click listener, so it is looked up once and
        // then cast.
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        view2131298603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        /*内容*/
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'llContent'", LinearLayout.class);
        /*返回*/
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'doClick'");
        view2131297153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSale2ResultActivity target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvOk = null;
        target.llContent = null;

        // Detaching the listeners stops the views from keeping references to the activity.
        view2131298603.setOnClickListener(null);
        view2131298603 = null;
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
    }
}
