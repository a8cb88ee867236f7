/*
 * Binds the upload screen's views to UploadTransferActivity fields by resource id and routes
 * clicks on the back, upload, source and destination views to the activity's click method. The
 * four listener views are kept in fields so that unbind can detach them. The activity must call
 * unbind at most once, after which its view fields are null.
 */
package com.welsatix.app.activity.stockTransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class UploadTransferActivity_ViewBinding implements Unbinder {
  private UploadTransferActivity target;

  private View view2131297153;

  private View view2131298603;

  private View view2131298049;

  private View view2131298048;

  @UiThread
  public UploadTransferActivity_ViewBinding(UploadTransferActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole content
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadTransferActivity_ViewBinding(final UploadTransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a renamed or removed view
    // fails at bind time rather than later in click.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the current one has
    // been handled, which keeps a double tap from, for example, opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'click'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131298603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address_out, "field 'tvAddressOut' and method 'click'");
    target.tvAddressOut = Utils.castView(view, R.id.tv_address_out, "field 'tvAddressOut'", TextView.class);
    view2131298049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_in, "field 'tvAddressIn' and method 'click'");
    target.tvAddressIn = Utils.castView(view, R.id.tv_address_in, "field 'tvAddressIn'", TextView.class);
    view2131298048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadTransferActivity target = this.target;
    // A second call throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.title = null;
    target.tvAddressOut = null;
    target.tvAddressIn = null;
    target.tvAllCount = null;
    target.edtRemark = null;
    target.recyList = null;

    // Detaching the listeners drops their hold on the activity, so the retained views no longer
    // call click.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298603.setOnClickListener(null);
    view2131298603 = null;
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
    view2131298048.setOnClickListener(null);
    view2131298048 = null;
  }
}
