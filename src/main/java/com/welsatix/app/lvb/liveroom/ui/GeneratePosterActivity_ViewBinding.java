/*
 * Wires GeneratePosterActivity's annotated view fields and click handler to its inflated layout,
 * and releases them again. The constructor finds each required view by id, casts it to the field's
 * type, and attaches debouncing listeners to the close and save views that both forward to the
 * activity's onClick. unbind clears every field and both listeners, and may run once per binding.
 */
package com.welsatix.app.lvb.liveroom.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

public class GeneratePosterActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks bindings that were already cleared.
     */
    private GeneratePosterActivity target;

    /**
     * Kept so unbind can remove the click listeners from the close and save views.
     */
    private View ivCloseView;
    private View btnSaveView;

    @UiThread
    public GeneratePosterActivity_ViewBinding(GeneratePosterActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GeneratePosterActivity_ViewBinding(final GeneratePosterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener drops repeated clicks that arrive before the previous one is
        // handled, so a quick double tap on save starts one snapshot.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", RoundCornerImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llPoster = Utils.findRequiredViewAsType(source, R.id.ll_poster, "field 'llPoster'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GeneratePosterActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivPicture = null;
        target.tvTitle = null;
        target.ivPhoto = null;
        target.tvShopName = null;
        target.tvStartDate = null;
        target.ivQrCode = null;
        target.btnSave = null;
        target.llPoster = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // classes.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
