/*
 * Binds SearchInventoryProductActivity's views by id into its fields and releases them in unbind.
 * Four views, the back row, the check row, the records text and the search button, send their
 * clicks to the activity's one onClick(View), which tells them apart by id. Each of these four is
 * also held in a field here, so unbind can take its listener off after the activity's fields are
 * nulled. The other views, among them three EditTexts, a RecyclerView and a ProgressBar, are only
 * looked up.
 */
package com.welsatix.app.activity.makeinventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Binds the views of SearchInventoryProductActivity (written in the form butterknife 8.8.1 generates). */
public class SearchInventoryProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; the null marks that bindings were cleared.
   */
  private SearchInventoryProductActivity target;

  /**
   * Like the other three view fields, this is read only in unbind.
   */
  private View viewBtnSearch;

  private View viewLlBack;

  private View viewTvRecords;

  private View viewLlCheck;

  @UiThread
  public SearchInventoryProductActivity_ViewBinding(SearchInventoryProductActivity target) {
    // The search starts at the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchInventoryProductActivity_ViewBinding(final SearchInventoryProductActivity target, View source) {
    this.target = target;

    View view;
    // If ll_back is absent, this throws an IllegalStateException that names the description, at
    // bind time.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // As with every clickable view here, the lookup and the cast are separate steps, because the
    // same view fills the field and gets a listener.
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onClick'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    viewLlCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_all_gold_weight, "field 'tvAllGoldWeight'", TextView.class);
    target.tvAllNo = Utils.findRequiredViewAsType(source, R.id.tv_all_no, "field 'tvAllNo'", TextView.class);
    target.tvAllRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_retail_price, "field 'tvAllRetailPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_records, "field 'tvRecords' and method 'onClick'");
    target.tvRecords = Utils.castView(view, R.id.tv_records, "field 'tvRecords'", TextView.class);
    viewTvRecords = view;
    // The debounce flag is shared across listeners, so a tap here is ignored while the main thread
    // has not yet re-enabled clicks after another bound view's tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    // The three code inputs are bound as EditText; a layout that uses another widget for any of
    // them fails at this cast.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etOldCode = Utils.findRequiredViewAsType(source, R.id.et_old_code, "field 'etOldCode'", EditText.class);
    target.etCertificateNo = Utils.findRequiredViewAsType(source, R.id.et_certificate_no, "field 'etCertificateNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInventoryProductActivity target = this.target;
    // The first unbind nulled target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.llCheck = null;
    target.tvAllGoldWeight = null;
    target.tvAllNo = null;
    target.tvAllRetailPrice = null;
    target.tvRecords = null;
    target.rvSearch = null;
    target.etCode = null;
    target.etOldCode = null;
    target.etCertificateNo = null;
    target.btnSearch = null;
    target.pbLoading = null;

    // Each listener captures target; removing it stops the view from keeping the activity
    // reachable.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvRecords.setOnClickListener(null);
    viewTvRecords = null;
    viewLlCheck.setOnClickListener(null);
    viewLlCheck = null;
  }
}
