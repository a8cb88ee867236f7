/*
 * Connects a RevisitFragment to its layout. The constructor stores eight views in the fragment's
 * fields and gives four of them (ll_items, ll_way, btn_save, ll_mu_ban) debounced click listeners
 * that all call the single target.onClick, which must branch on the view it receives. The four
 * clicked views are also held in this binding's own fields so unbind can detach their listeners
 * after nulling the fragment fields. unbind is single-use; calling it again throws
 * IllegalStateException.
 */
package com.welsatix.app.activitynew.member.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class RevisitFragment_ViewBinding implements Unbinder {
  private RevisitFragment target;

  /**
   * These four fields exist only so unbind can remove click listeners; each one pairs with one
   * clickable id below.
   */
  private View view2131297270;

  private View view2131297469;

  private View view2131296417;

  private View view2131297300;

  @UiThread
  public RevisitFragment_ViewBinding(final RevisitFragment target, View source) {
    this.target = target;

    View view;
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", TextView.class);
    // Every clickable view follows the same steps: find it as View, cast it into the fragment
    // field, remember it here, then attach the listener. A missing or mistyped view therefore
    // throws before any listener is set on it.
    view = Utils.findRequiredView(source, R.id.ll_items, "field 'llItems' and method 'onClick'");
    target.llItems = Utils.castView(view, R.id.ll_items, "field 'llItems'", LinearLayout.class);
    view2131297270 = view;
    // All four listeners forward to the one onClick with the clicked view, so a new clickable view
    // needs its own branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_way, "field 'llWay' and method 'onClick'");
    target.llWay = Utils.castView(view, R.id.ll_way, "field 'llWay'", LinearLayout.class);
    view2131297469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRevisitContent = Utils.findRequiredViewAsType(source, R.id.et_revisit_content, "field 'etRevisitContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_mu_ban, "field 'llMuBan' and method 'onClick'");
    target.llMuBan = Utils.castView(view, R.id.ll_mu_ban, "field 'llMuBan'", LinearLayout.class);
    view2131297300 = view;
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
    RevisitFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItems = null;
    target.llItems = null;
    target.tvWay = null;
    target.llWay = null;
    target.etRevisitContent = null;
    target.btnSave = null;
    target.rvPicture = null;
    target.llMuBan = null;

    // Listeners are removed through the remembered views because the matching fragment fields were
    // nulled just above.
    view2131297270.setOnClickListener(null);
    view2131297270 = null;
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131297300.setOnClickListener(null);
    view2131297300 = null;
  }
}
