/*
 * Connects ContractDetailsActivity's annotated fields to views in its layout and routes clicks to
 * its onClick. The constructor looks up each required id under source, casts the view to the
 * field's type and assigns it. The back and edit rows also get click listeners that forward to
 * target.onClick. Those two views are kept so unbind can detach their listeners, and unbind nulls
 * every field. Binding must happen after the layout is set, and unbind may run only once.
 */
package com.welsatix.app.lovebank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

public class ContractDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ContractDetailsActivity target;

  /**
   * Back row, kept only so unbind can remove its listener.
   */
  private View view2131297153;

  /**
   * Edit row, kept only so unbind can remove its listener.
   */
  private View view2131297147;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole content set by
   * setContentView.
   */
  @UiThread
  public ContractDetailsActivity_ViewBinding(ContractDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDetailsActivity_ViewBinding(final ContractDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout without
    // this row stops binding at once. The found view is cast, stored in the field, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap on back runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast; a missing id or a wrong widget type fails
    // here with the field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContractCode = Utils.findRequiredViewAsType(source, R.id.tv_contract_code, "field 'tvContractCode'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tvProductCode'", TextView.class);
    target.tvCommitment = Utils.findRequiredViewAsType(source, R.id.tv_commitment, "field 'tvCommitment'", TextView.class);
    target.rivPhoto = Utils.findRequiredViewAsType(source, R.id.riv_photo, "field 'rivPhoto'", RoundImageView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvMainStone = Utils.findRequiredViewAsType(source, R.id.tv_main_stone, "field 'tvMainStone'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvClarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'tvClarity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvFirstSex = Utils.findRequiredViewAsType(source, R.id.tv_first_sex, "field 'tvFirstSex'", TextView.class);
    target.tvFirstPhone = Utils.findRequiredViewAsType(source, R.id.tv_first_phone, "field 'tvFirstPhone'", TextView.class);
    target.tvFirstCard = Utils.findRequiredViewAsType(source, R.id.tv_first_card, "field 'tvFirstCard'", TextView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.tvSecondSex = Utils.findRequiredViewAsType(source, R.id.tv_second_sex, "field 'tvSecondSex'", TextView.class);
    target.tvSecondPhone = Utils.findRequiredViewAsType(source, R.id.tv_second_phone, "field 'tvSecondPhone'", TextView.class);
    target.tvSecondCard = Utils.findRequiredViewAsType(source, R.id.tv_second_card, "field 'tvSecondCard'", TextView.class);
    target.tvWithdrawals = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals, "field 'tvWithdrawals'", TextView.class);
    target.rvWithdrawals = Utils.findRequiredViewAsType(source, R.id.rv_withdrawals, "field 'rvWithdrawals'", RecyclerView.class);
    target.tvUnWithdrawals = Utils.findRequiredViewAsType(source, R.id.tv_un_withdrawals, "field 'tvUnWithdrawals'", TextView.class);
    target.rvUnWithdrawals = Utils.findRequiredViewAsType(source, R.id.rv_un_withdrawals, "field 'rvUnWithdrawals'", RecyclerView.class);
    target.rivProductPhoto = Utils.findRequiredViewAsType(source, R.id.riv_product_photo, "field 'rivProductPhoto'", RoundCornerImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alter, "field 'llAlter' and method 'onClick'");
    target.llAlter = Utils.castView(view, R.id.ll_alter, "field 'llAlter'", LinearLayout.class);
    view2131297147 = view;
    // Same debouncing as the back row, so a double tap does not open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is swapped to null first, so a second call throws IllegalStateException. Every
   * field is then nulled, and the two stored click views lose their listeners so they no longer
   * reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContractDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvContractCode = null;
    target.tvDate = null;
    target.tvProductCode = null;
    target.tvCommitment = null;
    target.rivPhoto = null;
    target.tvProductDesc = null;
    target.tvMainStone = null;
    target.tvColor = null;
    target.tvClarity = null;
    target.tvPrice = null;
    target.tvFirstName = null;
    target.tvFirstSex = null;
    target.tvFirstPhone = null;
    target.tvFirstCard = null;
    target.tvSecondName = null;
    target.tvSecondSex = null;
    target.tvSecondPhone = null;
    target.tvSecondCard = null;
    target.tvWithdrawals = null;
    target.rvWithdrawals = null;
    target.tvUnWithdrawals = null;
    target.rvUnWithdrawals = null;
    target.rivProductPhoto = null;
    target.llAlter = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
  }
}
