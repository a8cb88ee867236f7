/*
 * Connects an ImageV2Activity to its layout: the constructor finds the back row, photo view, OK
 * button and the up and down text views, stores them in the activity's fields, and sends clicks on
 * the four clickable views to the activity's one onClick method. The clickable views are also kept
 * here so that unbind can detach their listeners. After unbind, the activity's view fields are
 * null.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.view.photoview.PhotoView;

public class ImageV2Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ImageV2Activity target;

    /**
     * Held only so that unbind can remove listeners. The photo view has no listener, so it is not
     * kept here.
     */
    private View llBackView;
    private View btnOkView;
    private View tvUpView;
    private View tvDownView;

    @UiThread
    public ImageV2Activity_ViewBinding(ImageV2Activity target) {
        // Binds against the decor view, so every id is searched for in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageV2Activity_ViewBinding(final ImageV2Activity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no ll_back view. The quoted text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // A rapid repeat click is dropped. All four listeners call the same onClick, so it must
        // tell the sources apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onClick'");
        target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
        tvUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onClick'");
        target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
        tvDownView = view;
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
        ImageV2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind fails at the check above.
        this.target = null;

        target.llBack = null;
        target.photoView = null;
        target.btnOk = null;
        target.tvUp = null;
        target.tvDown = null;

        // Each listener captures the activity, so detaching them stops a surviving view from
        // keeping the activity reachable.
        llBackView.setOnClickListener(null);
        llBackView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        tvUpView.setOnClickListener(null);
        tvUpView = null;
        tvDownView.setOnClickListener(null);
        tvDownView = null;
    }
}
