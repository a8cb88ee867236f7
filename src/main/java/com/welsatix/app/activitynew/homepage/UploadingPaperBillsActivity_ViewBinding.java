/*
 * Looks up the activity's views by id when ButterKnife.bind runs, failing at bind time if any id
 * is missing or holds the wrong view type, and undoes every assignment in unbind.
 */
package com.welsatix.app.activitynew.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

/**
 * Binds UploadingPaperBillsActivity's views; a click on the back row goes to target.onClick.
 */
public class UploadingPaperBillsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks a binding that has already been unbound.
   */
  private UploadingPaperBillsActivity target;

  /**
   * Kept so unbind can remove the listener after the target's own field is nulled.
   */
  private View llBackView;

  @UiThread
  public UploadingPaperBillsActivity_ViewBinding(UploadingPaperBillsActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadingPaperBillsActivity_ViewBinding(final UploadingPaperBillsActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception that is thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Debounced: a click arriving before the previous click's re-enable post has run is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'tvInvoiceNo'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadingPaperBillsActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvInvoiceNo = null;
    target.pbLoading = null;
    target.rvPicture = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
