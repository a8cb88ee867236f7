/*
 * Connects the views of NewPotentialActivity's layout to that activity's fields and sends their
 * clicks to its onClick, then undoes both in unbind. The two-argument constructor finds each view
 * under source by id, casts it to the field's widget type and stores it on target. Nine of these
 * views also get a debouncing click listener and are kept in the ClickView fields: back, save,
 * sex, barcode, revisit date, import level, channel, purpose and type. unbind may be called once
 * per instance; it nulls the target reference, clears every bound field and detaches the nine
 * listeners.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class NewPotentialActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. Null means the bindings are already cleared, so
     * a repeated unbind throws instead of running twice.
     */
    private NewPotentialActivity target;

    /**
     * These keep the clickable views privately, so unbind can still remove listeners after it has
     * nulled the activity's fields.
     */
    private View llBackClickView;
    private View tvSaveClickView;
    private View llSexClickView;
    private View llBarcodeClickView;
    private View tvRevisitDateClickView;
    private View llImportLevelClickView;
    private View llChannelClickView;
    private View llPurposeClickView;
    private View llTypeClickView;

    /**
     * Uses the window's decor view as the root. The activity must have set its content view first,
     * or required lookups fail with an exception.
     */
    @UiThread
    public NewPotentialActivity_ViewBinding(NewPotentialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds the fields in layout-id order. For each clickable view, the view is stored on target
     * and in its ClickView field before the listener is set, so every listener unbind later
     * removes has a stored view.
     */
    @UiThread
    public NewPotentialActivity_ViewBinding(final NewPotentialActivity target, View source) {
        this.target = target;

        // Holds the current clickable view between lookup, cast, storage and listener
        // registration; reassigned for each one.
        View view;
        // findRequiredView throws if no view under source has this id. The string names the field
        // and the handler, so the error shows which binding failed.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackClickView = view;
        // Every listener forwards to the single target.onClick with the clicked view, so that
        // method has to branch on the view id. The debouncing base class ignores rapid repeated
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The save action is a TextView that takes clicks, bound the same way as the LinearLayout
        // rows.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain view: found and cast in one call, with no listener. A wrong widget type in the
        // layout makes this throw.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
        target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
        llSexClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
        // tvBarcode only shows text. The tap target is the surrounding llBarcode row bound next,
        // which forwards clicks to onClick.
        target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_barcode, "field 'llBarcode' and method 'onClick'");
        target.llBarcode = Utils.castView(view, R.id.ll_barcode, "field 'llBarcode'", LinearLayout.class);
        llBarcodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.etStyle = Utils.findRequiredViewAsType(source, R.id.et_style, "field 'etStyle'", EditText.class);
        target.etGift = Utils.findRequiredViewAsType(source, R.id.et_gift, "field 'etGift'", EditText.class);
        target.etService = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'etService'", EditText.class);
        target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", EditText.class);
        target.etOtherReason = Utils.findRequiredViewAsType(source, R.id.et_other_reason, "field 'etOtherReason'", EditText.class);
        target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
        // Here the TextView itself takes the click, while llRevisitDate below is bound only as a
        // field.
        view = Utils.findRequiredView(source, R.id.tv_revisit_date, "field 'tvRevisitDate' and method 'onClick'");
        target.tvRevisitDate = Utils.castView(view, R.id.tv_revisit_date, "field 'tvRevisitDate'", TextView.class);
        tvRevisitDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llRevisitDate = Utils.findRequiredViewAsType(source, R.id.ll_revisit_date, "field 'llRevisitDate'", LinearLayout.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // etSearch has no listener here. Any text handling must be attached by the activity after
        // binding.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvImportLevel = Utils.findRequiredViewAsType(source, R.id.tv_import_level, "field 'tvImportLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_import_level, "field 'llImportLevel' and method 'onClick'");
        target.llImportLevel = Utils.castView(view, R.id.ll_import_level, "field 'llImportLevel'", LinearLayout.class);
        llImportLevelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChannel' and method 'onClick'");
        target.llChannel = Utils.castView(view, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
        llChannelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tv_purpose, "field 'tvPurpose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_purpose, "field 'llPurpose' and method 'onClick'");
        target.llPurpose = Utils.castView(view, R.id.ll_purpose, "field 'llPurpose'", LinearLayout.class);
        llPurposeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // Bound as an ImageView. The clickable element is the llType row that follows, not this
        // icon.
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        // The last of the nine clickable views; its listener is registered after its ClickView
        // field is set, like the others.
        view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
        target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
        llTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Subclasses overriding this must call super. It clears the target reference first, then every
     * bound field, then each stored listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewPotentialActivity target = this.target;
        // Guards against a second call, which would otherwise touch views whose fields and
        // listeners are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any other cleanup, so later steps cannot leave the instance looking bound.
        this.target = null;

        // Clears all thirty bound fields on the activity, including the nine clickable ones, so
        // the activity no longer points at the old views.
        target.llBack = null;
        target.tvSave = null;
        target.etName = null;
        target.tvSex = null;
        target.llSex = null;
        target.etPhone = null;
        target.etWx = null;
        target.tvBarcode = null;
        target.llBarcode = null;
        target.etReason = null;
        target.etPrice = null;
        target.etStyle = null;
        target.etGift = null;
        target.etService = null;
        target.etBrand = null;
        target.etOtherReason = null;
        target.etChat = null;
        target.tvRevisitDate = null;
        target.llRevisitDate = null;
        target.etRemark = null;
        target.etSearch = null;
        target.tvImportLevel = null;
        target.llImportLevel = null;
        target.tvChannel = null;
        target.llChannel = null;
        target.tvPurpose = null;
        target.llPurpose = null;
        target.tvType = null;
        target.ivDown = null;
        target.llType = null;

        // Each anonymous listener captures target, so detaching it stops the views from keeping
        // the activity reachable. Nulling the ClickView field then drops this object's own
        // reference.
        llBackClickView.setOnClickListener(null);
        llBackClickView = null;
        tvSaveClickView.setOnClickListener(null);
        tvSaveClickView = null;
        llSexClickView.setOnClickListener(null);
        llSexClickView = null;
        llBarcodeClickView.setOnClickListener(null);
        llBarcodeClickView = null;
        tvRevisitDateClickView.setOnClickListener(null);
        tvRevisitDateClickView = null;
        llImportLevelClickView.setOnClickListener(null);
        llImportLevelClickView = null;
        llChannelClickView.setOnClickListener(null);
        llChannelClickView = null;
        llPurposeClickView.setOnClickListener(null);
        llPurposeClickView = null;
        llTypeClickView.setOnClickListener(null);
        llTypeClickView = null;
    }
}
