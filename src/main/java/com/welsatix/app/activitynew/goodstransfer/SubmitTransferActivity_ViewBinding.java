/*
 * Looks up the views of the transfer submit screen inside a root view and stores them in the
 * screen's fields. It also routes clicks on the back row, the two place rows and the OK button to
 * the screen's onClick. The constructor must run after the layout is set, because every lookup is
 * required and fails when its id is missing. unbind then undoes all of this exactly once, clearing
 * the fields and removing the listeners.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welsatix.app.activity.makeinventory.view.SlideRecyclerView;

/** Binds the views of SubmitTransferActivity (written in the form butterknife 8.8.1 generates). */
public class SubmitTransferActivity_ViewBinding implements Unbinder {
  /**
   * The bound screen. unbind sets it to null, and that is how a second unbind is detected.
   */
  private SubmitTransferActivity target;

  /**
   * The clickable views are kept here only so that unbind can take their listeners off again.
   */
  private View viewLlBack;

  private View viewLlOffPlace;

  private View viewLlIntoPlace;

  private View viewBtnOk;

  @UiThread
  public SubmitTransferActivity_ViewBinding(SubmitTransferActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitTransferActivity_ViewBinding(final SubmitTransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout has no such id, and castView fails if the view
    // is not of the field's type. The quoted text names the field and method in that failure
    // message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener drops any click that comes before the main thread has run again
    // after the last accepted one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onClick with the clicked view, so the screen
        // tells them apart by that view.
        target.onClick(p0);
      }
    });
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.tvOffPlace = Utils.findRequiredViewAsType(source, R.id.tv_off_place, "field 'tvOffPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_off_place, "field 'llOffPlace' and method 'onClick'");
    target.llOffPlace = Utils.castView(view, R.id.ll_off_place, "field 'llOffPlace'", LinearLayout.class);
    viewLlOffPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntoPlace = Utils.findRequiredViewAsType(source, R.id.tv_into_place, "field 'tvIntoPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_into_place, "field 'llIntoPlace' and method 'onClick'");
    target.llIntoPlace = Utils.castView(view, R.id.ll_into_place, "field 'llIntoPlace'", LinearLayout.class);
    viewLlIntoPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.srvTransferGoods = Utils.findRequiredViewAsType(source, R.id.srv_transfer_goods, "field 'srvTransferGoods'", SlideRecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitTransferActivity target = this.target;
    // A binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the binding counts as unbound from this point on.
    this.target = null;

    target.llBack = null;
    target.llTotal = null;
    target.tvOffPlace = null;
    target.llOffPlace = null;
    target.tvIntoPlace = null;
    target.llIntoPlace = null;
    target.etRemark = null;
    target.btnOk = null;
    target.llTitle = null;
    target.llInfo = null;
    target.srvTransferGoods = null;
    target.tvTotal = null;

    // Each listener holds the screen, so taking the listeners off means the views no longer reach
    // it.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlOffPlace.setOnClickListener(null);
    viewLlOffPlace = null;
    viewLlIntoPlace.setOnClickListener(null);
    viewLlIntoPlace = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
