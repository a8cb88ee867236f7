/*
 * Wires UpdateHistoryActivity's views to its fields and sends clicks from eight of them to the
 * activity's single onClick(View) method. The constructor looks up each view by id in the given
 * root, casts it to the field's type and stores it on the activity. Clickable views are also kept
 * in private fields here, so unbind() can still reach them and detach their listeners. Binding
 * must happen after the activity's layout is inflated. unbind() may be called only once, and
 * afterwards the activity's view fields are null.
 */
package com.welsatix.app.activity.updatelog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class UpdateHistoryActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, and that null is how a second unbind
     * call is detected.
     */
    private UpdateHistoryActivity target;

    /**
     * These views are held here as well as on the activity, so unbind() can still remove their
     * click listeners after the activity's fields have been nulled.
     */
    private View llBackView;
    private View llErpView;
    private View llAndroidView;
    private View llIosView;
    private View llWxView;
    private View tvUrlView;
    private View llQwView;
    private View tvQwUrlView;

    /**
     * Binds against the window's decor view, so each id is searched across the whole activity
     * window. The content view must already be set.
     */
    @UiThread
    public UpdateHistoryActivity_ViewBinding(UpdateHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field if the id is absent from source or the view
     * has the wrong type. A layout change that drops or retypes one of these views therefore fails
     * at bind time instead of leaving a null field.
     */
    @UiThread
    public UpdateHistoryActivity_ViewBinding(final UpdateHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Views that also need a click listener are found and cast in two steps, because the
        // uncast reference is kept in llBackView and the like for unbind().
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // The debouncing listener suppresses rapid repeated clicks. All eight listeners forward to
        // the same target.onClick, so the activity must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handling are found and cast in one step and are not kept in this
        // class.
        target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rvLog'", RecyclerView.class);
        target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
        target.tvErpChoose = Utils.findRequiredViewAsType(source, R.id.tv_erp_choose, "field 'tvErpChoose'", TextView.class);
        target.tvAndroidChoose = Utils.findRequiredViewAsType(source, R.id.tv_android_choose, "field 'tvAndroidChoose'", TextView.class);
        target.tvIosChoose = Utils.findRequiredViewAsType(source, R.id.tv_ios_choose, "field 'tvIosChoose'", TextView.class);
        target.tvWxChoose = Utils.findRequiredViewAsType(source, R.id.tv_wx_choose, "field 'tvWxChoose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_erp, "field 'llErp' and method 'onClick'");
        target.llErp = Utils.castView(view, R.id.ll_erp, "field 'llErp'", LinearLayout.class);
        llErpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_android, "field 'llAndroid' and method 'onClick'");
        target.llAndroid = Utils.castView(view, R.id.ll_android, "field 'llAndroid'", LinearLayout.class);
        llAndroidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ios, "field 'llIos' and method 'onClick'");
        target.llIos = Utils.castView(view, R.id.ll_ios, "field 'llIos'", LinearLayout.class);
        llIosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onClick'");
        target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        llWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvUrl and tvQwUrl are the only text views given a click listener; the other text views
        // here are just assigned.
        view = Utils.findRequiredView(source, R.id.tv_url, "field 'tvUrl' and method 'onClick'");
        target.tvUrl = Utils.castView(view, R.id.tv_url, "field 'tvUrl'", TextView.class);
        tvUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llUrl = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'llUrl'", LinearLayout.class);
        target.tvQwChoose = Utils.findRequiredViewAsType(source, R.id.tv_qw_choose, "field 'tvQwChoose'", TextView.class);
        // Same find, cast, keep and listen sequence as the rows above, for the llQw row.
        view = Utils.findRequiredView(source, R.id.ll_qw, "field 'llQw' and method 'onClick'");
        target.llQw = Utils.castView(view, R.id.ll_qw, "field 'llQw'", LinearLayout.class);
        llQwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qw_url, "field 'tvQwUrl' and method 'onClick'");
        target.tvQwUrl = Utils.castView(view, R.id.tv_qw_url, "field 'tvQwUrl'", TextView.class);
        tvQwUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llQwUrl = Utils.findRequiredViewAsType(source, R.id.ll_qw_url, "field 'llQwUrl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before anything is cleared, so a
        // repeated call hits the null check and throws instead of clearing twice.
        UpdateHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be released. Any activity code that touches
        // them after unbind gets a NullPointerException.
        target.llBack = null;
        target.rvLog = null;
        target.llNothing = null;
        target.tvErpChoose = null;
        target.tvAndroidChoose = null;
        target.tvIosChoose = null;
        target.tvWxChoose = null;
        target.llErp = null;
        target.llAndroid = null;
        target.llIos = null;
        target.llWx = null;
        target.tvUrl = null;
        target.llUrl = null;
        target.tvQwChoose = null;
        target.llQw = null;
        target.tvQwUrl = null;
        target.llQwUrl = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity. The kept view reference is then nulled as well.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llErpView.setOnClickListener(null);
        llErpView = null;
        llAndroidView.setOnClickListener(null);
        llAndroidView = null;
        llIosView.setOnClickListener(null);
        llIosView = null;
        llWxView.setOnClickListener(null);
        llWxView = null;
        tvUrlView.setOnClickListener(null);
        tvUrlView = null;
        llQwView.setOnClickListener(null);
        llQwView = null;
        tvQwUrlView.setOnClickListener(null);
        tvQwUrlView = null;
    }
}
