/*
 * Connects ShoppingCarActivity to its layout in the same way. The constructor finds nine views by
 * id, assigns them to activity fields, and attaches debounced click listeners to five of them,
 * each of which calls the activity's onClick. unbind() clears the activity fields first, then
 * detaches the listeners through private copies, and throws if it is called a second time.
 */
package com.welsatix.app.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated call is detected.
     */
    private ShoppingCarActivity target;

    /**
     * Private copies of the five clickable views. They let unbind() remove the listeners after it
     * has nulled the activity's fields.
     */
    private View llBackClickView;
    private View btnCreateOrderClickView;
    private View tvEditClickView;
    private View cbAllClickView;
    private View tvDelGoodsClickView;

    @UiThread
    public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
        // Searches the whole window through the decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The list has no listener here, so clicks on its rows and groups are not routed through
        // this binding.
        target.elvShoppingCar = Utils.findRequiredViewAsType(source, R.id.elv_shopping_car, "field 'elvShoppingCar'", ExpandableListView.class);
        target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_create_order, "field 'btnCreateOrder' and method 'onClick'");
        target.btnCreateOrder = Utils.castView(view, R.id.btn_create_order, "field 'btnCreateOrder'", Button.class);
        btnCreateOrderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A CheckBox toggles its checked state before it calls its click listener, so onClick sees
        // the new state. If it was unchecked, isChecked() is already true by then.
        view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onClick'");
        target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        cbAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_del_goods, "field 'tvDelGoods' and method 'onClick'");
        target.tvDelGoods = Utils.castView(view, R.id.tv_del_goods, "field 'tvDelGoods'", TextView.class);
        tvDelGoodsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llDelInfo = Utils.findRequiredViewAsType(source, R.id.ll_del_info, "field 'llDelInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingCarActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.elvShoppingCar = null;
        target.tvFinalPrice = null;
        target.btnCreateOrder = null;
        target.tvEdit = null;
        target.cbAll = null;
        target.llOrderInfo = null;
        target.tvDelGoods = null;
        target.llDelInfo = null;

        // Listeners hold the target through their captured reference. Removing them ensures these
        // views no longer reference the activity.
        llBackClickView.setOnClickListener(null);
        llBackClickView = null;
        btnCreateOrderClickView.setOnClickListener(null);
        btnCreateOrderClickView = null;
        tvEditClickView.setOnClickListener(null);
        tvEditClickView = null;
        cbAllClickView.setOnClickListener(null);
        cbAllClickView = null;
        tvDelGoodsClickView.setOnClickListener(null);
        tvDelGoodsClickView = null;
    }
}
