/*
 * Binds SeachResActivity's two fields and hooks the ll_back view to its argument-free doClick.
 * ll_back is looked up only for its click, not stored as a field, so its description names just
 * the method. A missing or mistyped id makes the lookup throw. unbind nulls both fields and
 * removes the one listener, and a second call throws.
 */
package com.welsatix.app.activity.cusRevisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SeachResActivity_ViewBinding implements Unbinder {
    private SeachResActivity target;

    private View viewLlBack;

    @UiThread
    public SeachResActivity_ViewBinding(SeachResActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeachResActivity_ViewBinding(final SeachResActivity target, View source) {
        this.target = target;

        View view;
        target.listData = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'listData'", ListView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'doClick'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is dropped here, because the activity's doClick takes no
                // parameter.
                target.doClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        SeachResActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listData = null;
        target.tvTitle = null;

        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
    }
}
