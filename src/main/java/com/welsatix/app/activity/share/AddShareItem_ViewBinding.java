/*
 * Connects the add-share screen's layout to an AddShareItem. It looks up each view by id inside a
 * root view, stores the typed ones in the target's fields, and routes clicks on six views to the
 * target's single click(View) method. The constructor must run after the layout is inflated,
 * because every lookup is required and fails if the id is absent. unbind reverses the work: it
 * nulls the target's view fields and detaches each listener, and it may run only once per binding.
 */
package com.welsatix.app.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class AddShareItem_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private AddShareItem target;

  /**
   * These clickable views are kept here only so unbind can remove their listeners; ll_back and
   * iv_qr have no field on the target, so these references are their only link.
   */
  private View ivGoodsImageView;
  private View btnAddGoodsView;
  private View llUploadView;
  private View tvSearchView;
  private View llBackView;
  private View ivQrView;

  @UiThread
  public AddShareItem_ViewBinding(AddShareItem target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found; the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShareItem_ViewBinding(final AddShareItem target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the given description if the id is
    // missing; castView then checks that the view is an ImageView, so one lookup serves both the
    // field and the click wiring.
    view = Utils.findRequiredView(source, R.id.iv_goods_image, "field 'ivGoodsImage' and method 'click'");
    target.ivGoodsImage = Utils.castView(view, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
    ivGoodsImageView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls click once; every clickable view here forwards to the
    // same click method, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views that are only read or written, not clicked, are fetched and cast in one call, with the
    // same missing-id and wrong-type failures.
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsAllDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_all_desc, "field 'tvGoodsAllDesc'", TextView.class);
    target.tvGoodsBarcode = Utils.findRequiredViewAsType(source, R.id.tv_goods_barcode, "field 'tvGoodsBarcode'", TextView.class);
    target.fiveRatBar = Utils.findRequiredViewAsType(source, R.id.five_rat_bar, "field 'fiveRatBar'", RatingBar.class);
    target.edtAddRemark = Utils.findRequiredViewAsType(source, R.id.edt_add_remark, "field 'edtAddRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_good, "field 'btnAddGoods' and method 'click'");
    target.btnAddGoods = Utils.castView(view, R.id.btn_add_good, "field 'btnAddGoods'", Button.class);
    btnAddGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'click'");
    target.llUpload = Utils.castView(view, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    llUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.edtSear = Utils.findRequiredViewAsType(source, R.id.edt_sear, "field 'edtSear'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'click'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvGoodsGovbarcode = Utils.findRequiredViewAsType(source, R.id.tv_goods_govbarcode, "field 'tvGoodsGovbarcode'", TextView.class);
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
    target.tvStoneWeight = Utils.findRequiredViewAsType(source, R.id.tv_stone_weight, "field 'tvStoneWeight'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvClarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'tvClarity'", TextView.class);
    target.tvUploadSite = Utils.findRequiredViewAsType(source, R.id.tv_upload_site, "field 'tvUploadSite'", TextView.class);
    target.tvCirlenght = Utils.findRequiredViewAsType(source, R.id.tv_cirlenght, "field 'tvCirlenght'", TextView.class);
    target.tvManupartno = Utils.findRequiredViewAsType(source, R.id.tv_manupartno, "field 'tvManupartno'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // ll_back and iv_qr are needed only for their clicks, so they are not cast or stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'click'");
    ivQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShareItem target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so the guard still
    // holds even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the target from holding views of a torn-down layout.
    target.ivGoodsImage = null;
    target.tvGoodsPrice = null;
    target.tvGoodsAllDesc = null;
    target.tvGoodsBarcode = null;
    target.fiveRatBar = null;
    target.edtAddRemark = null;
    target.btnAddGoods = null;
    target.llUpload = null;
    target.flSearch = null;
    target.edtSear = null;
    target.tvTitle = null;
    target.tvSearch = null;
    target.tvGoodsGovbarcode = null;
    target.tvGoldWeight = null;
    target.tvStoneWeight = null;
    target.tvColor = null;
    target.tvClarity = null;
    target.tvUploadSite = null;
    target.tvCirlenght = null;
    target.tvManupartno = null;
    target.llBottom = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the activity reachable.
    ivGoodsImageView.setOnClickListener(null);
    ivGoodsImageView = null;
    btnAddGoodsView.setOnClickListener(null);
    btnAddGoodsView = null;
    llUploadView.setOnClickListener(null);
    llUploadView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivQrView.setOnClickListener(null);
    ivQrView = null;
  }
}
