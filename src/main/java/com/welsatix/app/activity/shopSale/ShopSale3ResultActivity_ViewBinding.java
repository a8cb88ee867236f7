/*
 * Connects ShopSale3ResultActivity's annotated fields and back handler to views in its layout. The
 * two-argument constructor looks up each required view, throwing if one is absent, and sends
 * debounced clicks on ll_back to doOnClick; the one-argument form searches the window's decor
 * view. unbind clears the fields and the listener, and fails if it is called twice.
 */
package com.welsatix.app.activity.shopSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShopSale3ResultActivity_ViewBinding implements Unbinder {
    private ShopSale3ResultActivity target;

    private View view2131297153;

    @UiThread
    public ShopSale3ResultActivity_ViewBinding(ShopSale3ResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSale3ResultActivity_ViewBinding(final ShopSale3ResultActivity target, View source) {
        this.target = target;

        View view;
        // ll_back serves as both the llBack field and the click source, so it is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doOnClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131297153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.lvData = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'lvData'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSale3ResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvOk = null;
        target.lvData = null;

        // Removing the listener drops the view's reference to the activity.
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
    }
}
