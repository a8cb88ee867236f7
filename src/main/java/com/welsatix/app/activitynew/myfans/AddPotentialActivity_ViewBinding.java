/*
 * Looks up every view AddPotentialActivity uses inside a source view and stores each one in the
 * activity's fields. Clicks on the back row, the sex row, the barcode row, the revisit date text
 * and the save text all go to the activity's single onClick, which has to tell them apart by view
 * id. The constructor must run after the layout is set. unbind reverses the work: it sets the
 * fields back to null and removes the five click listeners. The private view fields exist only so
 * unbind can reach those clickable views again.
 */
package com.welsatix.app.activitynew.myfans;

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

/** Binds the views of AddPotentialActivity (written in the form butterknife 8.8.1 generates). */
public class AddPotentialActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private AddPotentialActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the four view fields
   * that follow.
   */
  private View viewLlBack;

  private View viewLlBarcode;

  private View viewTvRevisitDate;

  private View viewTvSave;

  private View viewLlSex;

  /**
   * The search root is the activity's decor view, so the content view has to be set before this
   * runs, or every required lookup fails.
   */
  @UiThread
  public AddPotentialActivity_ViewBinding(AddPotentialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPotentialActivity_ViewBinding(final AddPotentialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description when the id is not in the
    // layout, so removing or renaming one of these ids breaks the screen at bind time.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView also fails, with the same kind of message, when the found view is not a
    // LinearLayout.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener lets a fast double tap through only once. Every handler passes the
    // clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    viewLlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etStyle = Utils.findRequiredViewAsType(source, R.id.et_style, "field 'etStyle'", EditText.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", EditText.class);
    target.etService = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'etService'", EditText.class);
    target.etGift = Utils.findRequiredViewAsType(source, R.id.et_gift, "field 'etGift'", EditText.class);
    target.etOtherReason = Utils.findRequiredViewAsType(source, R.id.et_other_reason, "field 'etOtherReason'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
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
    // Here the text view itself takes the click, while its surrounding row llRevisitDate below is
    // bound only as a field.
    view = Utils.findRequiredView(source, R.id.tv_revisit_date, "field 'tvRevisitDate' and method 'onClick'");
    target.tvRevisitDate = Utils.castView(view, R.id.tv_revisit_date, "field 'tvRevisitDate'", TextView.class);
    viewTvRevisitDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRevisitDate = Utils.findRequiredViewAsType(source, R.id.ll_revisit_date, "field 'llRevisitDate'", LinearLayout.class);
    target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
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
    AddPotentialActivity target = this.target;
    // Because target was cleared by the first unbind, a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.llBack = null;
    target.tvName = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvPhone = null;
    target.tvWx = null;
    target.etReason = null;
    target.etPrice = null;
    target.etStyle = null;
    target.etBrand = null;
    target.etService = null;
    target.etGift = null;
    target.etOtherReason = null;
    target.etRemark = null;
    target.tvBarcode = null;
    target.llBarcode = null;
    target.tvRevisitDate = null;
    target.llRevisitDate = null;
    target.etChat = null;
    target.tvSave = null;

    // Removing the listeners drops each view's reference to the anonymous listener, which refers
    // to the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlBarcode.setOnClickListener(null);
    viewLlBarcode = null;
    viewTvRevisitDate.setOnClickListener(null);
    viewTvRevisitDate = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlSex.setOnClickListener(null);
    viewLlSex = null;
  }
}
