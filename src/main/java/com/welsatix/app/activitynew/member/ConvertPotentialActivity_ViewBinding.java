/*
 * Looks up each view the activity's form needs in a given root and stores them in the activity's
 * fields. Taps on seven of them (back row, barcode, importance level, save, revisit date, channel
 * and purpose) go to the activity's single onClick, which tells them apart by view id. The
 * constructor must run after the layout is set and before the activity uses any bound field.
 * unbind reverses both steps and may run only once per binding.
 */
package com.welsatix.app.activitynew.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binds the views of ConvertPotentialActivity (written in the form butterknife 8.8.1 generates). */
public class ConvertPotentialActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks this binding as spent, so a second unbind throws.
   */
  private ConvertPotentialActivity target;

  /**
   * The seven view fields below hold the clickable views only so that unbind can detach their
   * listeners after the activity's fields have been nulled.
   */
  private View viewLlBack;

  private View viewTvSave;

  private View viewLlBarcode;

  private View viewTvRevisitDate;

  private View viewLlImportLevel;

  private View viewLlChannel;

  private View viewLlPurpose;

  @UiThread
  public ConvertPotentialActivity_ViewBinding(ConvertPotentialActivity target) {
    // Starts lookups at the window's decor view, which holds the content set by setContentView, so
    // that call has to come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvertPotentialActivity_ViewBinding(final ConvertPotentialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout lacks the id, so a missing
    // view fails here at bind time rather than as a null later. castView likewise throws if the
    // view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener drops a tap that follows another debounced tap before the
    // re-enable it posts to the main thread has run, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etName, etPhone and etWx are checked only as TextView, so an EditText in the layout also
    // passes, being a subclass.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etStyle = Utils.findRequiredViewAsType(source, R.id.et_style, "field 'etStyle'", EditText.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", EditText.class);
    target.etService = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'etService'", EditText.class);
    target.etGift = Utils.findRequiredViewAsType(source, R.id.et_gift, "field 'etGift'", EditText.class);
    target.etOtherReason = Utils.findRequiredViewAsType(source, R.id.et_other_reason, "field 'etOtherReason'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
    // llRevisitDate is bound without a listener; revisit-date taps go through tvRevisitDate below.
    target.llRevisitDate = Utils.findRequiredViewAsType(source, R.id.ll_revisit_date, "field 'llRevisitDate'", LinearLayout.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_barcode, "field 'llBarcode' and method 'onClick'");
    target.llBarcode = Utils.castView(view, R.id.ll_barcode, "field 'llBarcode'", LinearLayout.class);
    viewLlBarcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvImportLevel = Utils.findRequiredViewAsType(source, R.id.tv_import_level, "field 'tvImportLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_import_level, "field 'llImportLevel' and method 'onClick'");
    target.llImportLevel = Utils.castView(view, R.id.ll_import_level, "field 'llImportLevel'", LinearLayout.class);
    viewLlImportLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save is routed like the other clickable views; what it checks or sends is decided in the
    // activity's onClick.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revisit_date, "field 'tvRevisitDate' and method 'onClick'");
    target.tvRevisitDate = Utils.castView(view, R.id.tv_revisit_date, "field 'tvRevisitDate'", TextView.class);
    viewTvRevisitDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChannel' and method 'onClick'");
    target.llChannel = Utils.castView(view, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    viewLlChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tv_purpose, "field 'tvPurpose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_purpose, "field 'llPurpose' and method 'onClick'");
    target.llPurpose = Utils.castView(view, R.id.ll_purpose, "field 'llPurpose'", LinearLayout.class);
    viewLlPurpose = view;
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
    ConvertPotentialActivity target = this.target;
    // The target is copied to a local and the field nulled before any other work, so only the
    // first call passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views of a torn-down layout; any later
    // access through them gives a NullPointerException.
    target.llBack = null;
    target.etName = null;
    target.tvSex = null;
    target.etPhone = null;
    target.etWx = null;
    target.etReason = null;
    target.etPrice = null;
    target.etStyle = null;
    target.etBrand = null;
    target.etService = null;
    target.etGift = null;
    target.etOtherReason = null;
    target.etRemark = null;
    target.etChat = null;
    target.llRevisitDate = null;
    target.tvBarcode = null;
    target.llBarcode = null;
    target.tvImportLevel = null;
    target.llImportLevel = null;
    target.tvSave = null;
    target.tvRevisitDate = null;
    target.tvChannel = null;
    target.llChannel = null;
    target.tvPurpose = null;
    target.llPurpose = null;

    // Each anonymous listener captures target, so removing them means the views no longer reach
    // the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlBarcode.setOnClickListener(null);
    viewLlBarcode = null;
    viewTvRevisitDate.setOnClickListener(null);
    viewTvRevisitDate = null;
    viewLlImportLevel.setOnClickListener(null);
    viewLlImportLevel = null;
    viewLlChannel.setOnClickListener(null);
    viewLlChannel = null;
    viewLlPurpose.setOnClickListener(null);
    viewLlPurpose = null;
  }
}
