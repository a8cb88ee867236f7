/*
 * Wires PotentialRevisitFragment to its layout. The constructor stores ten views in the fragment's
 * fields and gives four of them, llWay, llNextTime, btnSave and llMuBan, a click listener that
 * forwards to the fragment's onClick along with the clicked view. unbind clears the fields first
 * and then detaches those four listeners, so the views no longer refer back to the fragment.
 * target is non-null from construction until the first unbind, and a second unbind throws.
 */
package com.welsatix.app.activitynew.potentialcustomer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class PotentialRevisitFragment_ViewBinding implements Unbinder {
  private PotentialRevisitFragment target;

  /**
   * The clickable views are also kept here because unbind nulls the fragment's fields before it
   * removes the listeners.
   */
  private View llWayView;

  private View llNextTimeView;

  private View btnSaveView;

  private View llMuBanView;

  @UiThread
  public PotentialRevisitFragment_ViewBinding(final PotentialRevisitFragment target, View source) {
    this.target = target;

    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    View view;
    // findRequiredView returns the plain View that gets the listener and is saved in llWayView.
    // castView stores the same view in the fragment field and throws if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_way, "field 'llWay' and method 'onClick'");
    target.llWay = Utils.castView(view, R.id.ll_way, "field 'llWay'", LinearLayout.class);
    llWayView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled
    // clicking, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one onClick in the fragment handles all four views and
        // knows which one fired.
        target.onClick(p0);
      }
    });
    target.switchGoOn = Utils.findRequiredViewAsType(source, R.id.switch_go_on, "field 'switchGoOn'", Switch.class);
    target.llItems = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'llItems'", LinearLayout.class);
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_next_time, "field 'llNextTime' and method 'onClick'");
    target.llNextTime = Utils.castView(view, R.id.ll_next_time, "field 'llNextTime'", LinearLayout.class);
    llNextTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRevisitContent = Utils.findRequiredViewAsType(source, R.id.et_revisit_content, "field 'etRevisitContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_mu_ban, "field 'llMuBan' and method 'onClick'");
    target.llMuBan = Utils.castView(view, R.id.ll_mu_ban, "field 'llMuBan'", LinearLayout.class);
    llMuBanView = view;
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
    PotentialRevisitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWay = null;
    target.llWay = null;
    target.switchGoOn = null;
    target.llItems = null;
    target.tvNextTime = null;
    target.llNextTime = null;
    target.etRevisitContent = null;
    target.btnSave = null;
    target.rvPicture = null;
    target.llMuBan = null;

    // This step works only because each view was saved in its private field; after its listener is
    // removed, the saved reference is dropped too.
    llWayView.setOnClickListener(null);
    llWayView = null;
    llNextTimeView.setOnClickListener(null);
    llNextTimeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llMuBanView.setOnClickListener(null);
    llMuBanView = null;
  }
}
