/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on four views
 * to target.click, then undoes this in unbind. The one-argument constructor uses the window's
 * decor view as the search root. Each required lookup fails if the id is absent or the view has
 * the wrong type, naming the field in the message. The four view fields keep the clickable views
 * so unbind can remove their listeners, and unbind may run only once, a second call throwing
 * IllegalStateException.
 */
package com.welsatix.app.activity.stockTransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class UploadTransferV2Activity_ViewBinding implements Unbinder {
    private UploadTransferV2Activity target;

    /**
     * These four hold the views given click listeners, kept only so unbind can detach those
     * listeners.
     */
    private View view2131297153;
    private View view2131298048;
    private View view2131298049;
    private View view2131298603;

    @UiThread
    public UploadTransferV2Activity_ViewBinding(UploadTransferV2Activity target) {
        // Searches from the window's decor view, so the content view must already be set when
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadTransferV2Activity_ViewBinding(final UploadTransferV2Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131297153 = view;
        // DebouncingOnClickListener ignores a click arriving right after another such click, so a
        // double tap does not run click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Views without a listener are assigned directly, with no field kept for unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'click'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        view2131298603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_address_out, "field 'tvAddressOut' and method 'click'");
        target.tvAddressOut = Utils.castView(view, R.id.tv_address_out, "field 'tvAddressOut'", TextView.class);
        view2131298049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_in, "field 'tvAddressIn' and method 'click'");
        target.tvAddressIn = Utils.castView(view, R.id.tv_address_in, "field 'tvAddressIn'", TextView.class);
        view2131298048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
        target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
        target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadTransferV2Activity target = this.target;
        // Guards against a second unbind, since the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later call hits the check above.
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvOk = null;
        target.title = null;
        target.tvAddressOut = null;
        target.tvAddressIn = null;
        target.tvAllCount = null;
        target.edtRemark = null;
        target.recyList = null;

        // Removing the listeners drops their references to target, which the anonymous listeners
        // captured.
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
        view2131298603.setOnClickListener(null);
        view2131298603 = null;
        view2131298049.setOnClickListener(null);
        view2131298049 = null;
        view2131298048.setOnClickListener(null);
        view2131298048 = null;
    }
}
