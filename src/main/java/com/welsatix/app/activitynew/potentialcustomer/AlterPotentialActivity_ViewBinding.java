/*
 * Connects the views of AlterPotentialActivity's layout to that activity's fields and sends their
 * clicks to its onClick, then undoes both in unbind. The two-argument constructor finds each view
 * under source by id, casts it to the field's widget type and stores it on target. Seven of these
 * views also get a debouncing click listener and are kept in the ClickView fields: back, barcode,
 * revisit date, OK, import level, channel and purpose. unbind may be called once per instance; it
 * nulls the target reference, clears every bound field and detaches the seven listeners.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class AlterPotentialActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value marks the bindings as cleared, so
     * a second unbind throws.
     */
    private AlterPotentialActivity target;

    /**
     * These keep the clickable views privately, so unbind can still remove their listeners after
     * it has nulled the matching fields on target.
     */
    private View llBackClickView;
    private View llBarcodeClickView;
    private View tvRevisitDateClickView;
    private View btnOkClickView;
    private View llImportLevelClickView;
    private View llChannelClickView;
    private View llPurposeClickView;

    /**
     * Uses the activity window's decor view as the search root. The activity's content view must
     * already be set, or the first required lookup throws.
     */
    @UiThread
    public AlterPotentialActivity_ViewBinding(AlterPotentialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every view under source. Each view marked with onClick is stored twice, once on
     * target and once in its ClickView field, before its listener is attached.
     */
    @UiThread
    public AlterPotentialActivity_ViewBinding(final AlterPotentialActivity target, View source) {
        this.target = target;

        // Reused for each clickable view; plain views go through findRequiredViewAsType and never
        // touch it.
        View view;
        // findRequiredView throws if source has no view with this id. The description string names
        // the field and the method, so the error points to what is bound.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackClickView = view;
        // All seven listeners call the same target.onClick with the clicked view, so onClick must
        // tell the views apart by id. The debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Lookup and cast happen in one call. No listener is attached, so this view is only filled
        // in and read by the activity.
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
        // A TextView takes clicks here, unlike the other clickable views, which are LinearLayouts
        // or a Button.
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
        // Cast to Button. castView throws if the layout's view with this id has a different class.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        btnOkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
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
    }

    /**
     * Subclasses that override this must call super. Clearing happens in order: the target
     * reference first, then the fields, then the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        AlterPotentialActivity target = this.target;
        // A second call finds target already null and fails here instead of touching views that
        // are already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so that an exception in the steps below still leaves the instance marked
        // as cleared.
        this.target = null;

        target.llBack = null;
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
        target.btnOk = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvPhone = null;
        target.tvWx = null;
        target.tvImportLevel = null;
        target.llImportLevel = null;
        target.tvChannel = null;
        target.llChannel = null;
        target.tvPurpose = null;
        target.llPurpose = null;

        // Each anonymous listener captures target, so removing it stops the views from keeping the
        // activity reachable through the listener.
        llBackClickView.setOnClickListener(null);
        llBackClickView = null;
        llBarcodeClickView.setOnClickListener(null);
        llBarcodeClickView = null;
        tvRevisitDateClickView.setOnClickListener(null);
        tvRevisitDateClickView = null;
        btnOkClickView.setOnClickListener(null);
        btnOkClickView = null;
        llImportLevelClickView.setOnClickListener(null);
        llImportLevelClickView = null;
        llChannelClickView.setOnClickListener(null);
        llChannelClickView = null;
        llPurposeClickView.setOnClickListener(null);
        llPurposeClickView = null;
    }
}
