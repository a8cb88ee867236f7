/*
 * Binds the views of a MainActivity layout to the activity's fields and sends clicks on four of
 * them to its click method. Each lookup is required, so a missing id or a wrong view type fails
 * when binding rather than later. The constructor fills the activity fields and records the
 * clickable views in this object. unbind then reverses both steps, and it may be called only once.
 */
package com.welsatix.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * Holds the clicked views separately so that unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View viewTvLoginSet;
    private View viewBtnLogin;
    private View viewTvUpdate;
    private View viewIvSql;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View view) {
        this.target = target;
        target.edt1 = Utils.findRequiredViewAsType(view, R.id.edt1, "field 'edt1'", EditText.class);
        target.edt2 = Utils.findRequiredViewAsType(view, R.id.edt2, "field 'edt2'", EditText.class);
        target.edt3 = Utils.findRequiredViewAsType(view, R.id.edt3, "field 'edt3'", EditText.class);
        View clickView;
        // The raw view is kept in clickView so a single lookup serves both the typed field and the
        // listener. The description strings appear only in the error raised for a missing or
        // mistyped view.
        target.tvLoginSet = Utils.castView(clickView = Utils.findRequiredView(view, R.id.tv_login_set, "field 'tvLoginSet' and method 'click'"), R.id.tv_login_set, "field 'tvLoginSet'", TextView.class);
        this.viewTvLoginSet = clickView;
        // Every listener forwards the tapped view to the same target.click, so that method must
        // tell the views apart, for example by id. The debouncing base class drops rapid repeat
        // taps.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.btnLogin = Utils.castView(clickView = Utils.findRequiredView(view, R.id.btn_login, "field 'btnLogin' and method 'click'"), R.id.btn_login, "field 'btnLogin'", Button.class);
        this.viewBtnLogin = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvUpdate = Utils.castView(clickView = Utils.findRequiredView(view, R.id.tv_update, "field 'tvUpdate' and method 'click'"), R.id.tv_update, "field 'tvUpdate'", TextView.class);
        this.viewTvUpdate = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // ivLogo gets no listener, so no view is kept for it and unbind only nulls the field.
        target.ivLogo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.ivSql = Utils.castView(clickView = Utils.findRequiredView(view, R.id.iv_sql, "field 'ivSql' and method 'click'"), R.id.iv_sql, "field 'ivSql'", ImageView.class);
        this.viewIvSql = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.edt1 = null;
            target.edt2 = null;
            target.edt3 = null;
            target.tvLoginSet = null;
            target.btnLogin = null;
            target.tvUpdate = null;
            target.ivLogo = null;
            target.ivSql = null;
            // Clearing the listeners drops the anonymous listeners' captured references to the
            // activity.
            this.viewTvLoginSet.setOnClickListener(null);
            this.viewTvLoginSet = null;
            this.viewBtnLogin.setOnClickListener(null);
            this.viewBtnLogin = null;
            this.viewTvUpdate.setOnClickListener(null);
            this.viewTvUpdate = null;
            this.viewIvSql.setOnClickListener(null);
            this.viewIvSql = null;
        }
    }
}
