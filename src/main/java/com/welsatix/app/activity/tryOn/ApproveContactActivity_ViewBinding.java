/*
 * Connects ApproveContactActivity's annotated fields and its click method to the views in its
 * layout, and removes those links in unbind. The constructor looks up each required view by ID and
 * casts it to the field's type. For the four tappable views it also sets a
 * DebouncingOnClickListener that forwards to target.click. Those views are kept in fields so that
 * unbind can remove their listeners.
 */
package com.welsatix.app.activity.tryOn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class ApproveContactActivity_ViewBinding implements Unbinder {
  private ApproveContactActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before calling ButterKnife.bind.
   */
  @UiThread
  public ApproveContactActivity_ViewBinding(ApproveContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveContactActivity_ViewBinding(final ApproveContactActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is missing or the view has another type; the
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'click'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.edtContactWay = Utils.findRequiredViewAsType(source, R.id.edt_contact_way, "field 'edtContactWay'", EditText.class);
    target.edtContactDate = Utils.findRequiredViewAsType(source, R.id.edt_contact_date, "field 'edtContactDate'", EditText.class);
    target.edtStatus = Utils.findRequiredViewAsType(source, R.id.edt_status, "field 'edtStatus'", EditText.class);
    target.edtContactContent = Utils.findRequiredViewAsType(source, R.id.edt_contact_content, "field 'edtContactContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_next_time, "field 'edtNextTime' and method 'click'");
    target.edtNextTime = Utils.castView(view, R.id.edt_next_time, "field 'edtNextTime'", EditText.class);
    edtNextTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'click'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // ll_back has a click binding but no field in the activity, so only the view is stored here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * These views are held only so that unbind can clear their listeners.
   */
  private View tvOkClickView;

  private View edtNextTimeClickView;

  private View btnSaveClickView;

  private View llBackClickView;

  @Override
  @CallSuper
  public void unbind() {
    ApproveContactActivity target = this.target;
    // A second call finds target already null and throws, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOk = null;
    target.edtContactWay = null;
    target.edtContactDate = null;
    target.edtStatus = null;
    target.edtContactContent = null;
    target.edtNextTime = null;
    target.btnSave = null;

    // Removing the listeners stops a late tap from calling click on an activity whose view fields
    // are now null.
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;
    edtNextTimeClickView.setOnClickListener(null);
    edtNextTimeClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
