/*
 * Finds the fragment's views in the source view by id and stores them in the target's fields. It
 * attaches debounced click listeners to the status, way and next-time rows and to the save button,
 * and all of them forward to target.onClick. Those four views are also kept in this object's
 * fields so unbind can detach their listeners after the target's fields are cleared. The
 * constructor must run before the fragment touches these fields. unbind may run only once, and a
 * second call throws IllegalStateException.
 */
package com.welsatix.app.activitynew.dailycontact.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class DailyContactFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there to detect a repeated call.
     */
    private DailyContactFragment target;

    /**
     * Held apart from the target's fields because unbind clears those before it removes listeners.
     */
    private View llStatusView;
    private View llWayView;
    private View llNextTimeView;
    private View btnSaveView;

    @UiThread
    public DailyContactFragment_ViewBinding(final DailyContactFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field if the id is missing from the source or has
        // another view type.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // Looked up once so the cast field and the click listener share one instance. The
        // description names both for error messages.
        view = Utils.findRequiredView(source, R.id.ll_status, "field 'llStatus' and method 'onClick'");
        target.llStatus = Utils.castView(view, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        llStatusView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onClick with the clicked view, so the fragment
                // tells them apart through that argument.
                target.onClick(p0);
            }
        });
        target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_way, "field 'llWay' and method 'onClick'");
        target.llWay = Utils.castView(view, R.id.ll_way, "field 'llWay'", LinearLayout.class);
        llWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_next_time, "field 'llNextTime' and method 'onClick'");
        target.llNextTime = Utils.castView(view, R.id.ll_next_time, "field 'llNextTime'", LinearLayout.class);
        llNextTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without listeners, so only the fragment's own code acts on them.
        target.llMuBan = Utils.findRequiredViewAsType(source, R.id.ll_mu_ban, "field 'llMuBan'", LinearLayout.class);
        target.etRevisitContent = Utils.findRequiredViewAsType(source, R.id.et_revisit_content, "field 'etRevisitContent'", EditText.class);
        target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyContactFragment target = this.target;
        // target doubles as the bound flag, so a second unbind fails here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing these drops the fragment's references to the view hierarchy.
        target.tvStatus = null;
        target.llStatus = null;
        target.tvWay = null;
        target.llWay = null;
        target.tvNextTime = null;
        target.llNextTime = null;
        target.llMuBan = null;
        target.etRevisitContent = null;
        target.rvPicture = null;
        target.btnSave = null;

        // Listeners are removed through the held views, since target.llStatus and the others are
        // already null.
        llStatusView.setOnClickListener(null);
        llStatusView = null;
        llWayView.setOnClickListener(null);
        llWayView = null;
        llNextTimeView.setOnClickListener(null);
        llNextTimeView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
