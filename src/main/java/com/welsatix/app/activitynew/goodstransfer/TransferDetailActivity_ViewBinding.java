/*
 * Connects TransferDetailActivity to its layout. The constructor finds each required view under a
 * source view, stores it in the activity's field, and routes clicks from six of them to the
 * activity's single onClick method through debouncing listeners. Those six clickable views are
 * also kept in this object's own fields so that unbind can later remove their listeners. Views
 * must exist in the layout when the constructor runs, and unbind works once; a second call throws.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class TransferDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private TransferDetailActivity target;

  /**
   * Clickable views are held here only so that unbind can clear their listeners after the
   * activity's fields are nulled.
   */
  private View view2131297153;

  private View view2131297177;

  private View view2131296445;

  private View view2131296414;

  private View view2131296390;

  private View view2131296446;

  @UiThread
  public TransferDetailActivity_ViewBinding(TransferDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferDetailActivity_ViewBinding(final TransferDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description text goes into the exception message if the id is absent from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // quick double tap reaches onClick once. All six listeners pass the clicked view, and the
    // activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onClick'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, because
    // unbind has no listener to remove from them.
    target.rvTransferDetail = Utils.findRequiredViewAsType(source, R.id.rv_transfer_detail, "field 'rvTransferDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recycle, "field 'btnRecycle' and method 'onClick'");
    target.btnRecycle = Utils.castView(view, R.id.btn_recycle, "field 'btnRecycle'", Button.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onClick'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPuHuoQty = Utils.findRequiredViewAsType(source, R.id.tv_pu_huo_qty, "field 'tvPuHuoQty'", TextView.class);
    target.tvPeiJianQty = Utils.findRequiredViewAsType(source, R.id.tv_pei_jian_qty, "field 'tvPeiJianQty'", TextView.class);
    target.rvTransferPeiJian = Utils.findRequiredViewAsType(source, R.id.rv_transfer_pei_jian, "field 'rvTransferPeiJian'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_all_pei_jian, "field 'cbAllPeiJian' and method 'onClick'");
    target.cbAllPeiJian = Utils.castView(view, R.id.cb_all_pei_jian, "field 'cbAllPeiJian'", CheckBox.class);
    view2131296446 = view;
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
    TransferDetailActivity target = this.target;
    // Clearing target first makes a second call fail here, before it can reach listener fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to the views lets them be released with the layout.
    target.llBack = null;
    target.llCheck = null;
    target.rvTransferDetail = null;
    target.cbAll = null;
    target.btnRecycle = null;
    target.btnCheck = null;
    target.tvPuHuoQty = null;
    target.tvPeiJianQty = null;
    target.rvTransferPeiJian = null;
    target.cbAllPeiJian = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
