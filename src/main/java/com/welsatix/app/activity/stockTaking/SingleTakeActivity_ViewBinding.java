/*
 * Connects SingleTakeActivity's annotated fields to views found under a root view, and routes
 * clicks on the back, "view added", scan and add views to its doClick. Each lookup is required, so
 * a missing view or a view of the wrong type fails during construction, and the message passed
 * with it names the field or method involved. unbind reverses the work: it clears the fields and
 * removes the four click listeners, and it may run only once. The view fields hold the clickable
 * views only so unbind can reach them.
 */
package com.welsatix.app.activity.stockTaking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class SingleTakeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; set to null there so a second unbind can be detected.
   */
  private SingleTakeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131297153;

  private View view2131298603;

  private View view2131296964;

  private View view2131296376;

  @UiThread
  public SingleTakeActivity_ViewBinding(SingleTakeActivity target) {
    // Uses the window's decor view as the root, so the activity must already have its content view
    // set, as SingleTakeActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleTakeActivity_ViewBinding(final SingleTakeActivity target, View source) {
    this.target = target;

    View view;
    // A view that has both a field and a click method is looked up once, cast to the field's type,
    // stored, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297153 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing a click on to the
    // activity's doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131298603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_decodeQr, "field 'ivDecodeQr' and method 'doClick'");
    target.ivDecodeQr = Utils.castView(view, R.id.iv_decodeQr, "field 'ivDecodeQr'", ImageView.class);
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tvResult1 = Utils.findRequiredViewAsType(source, R.id.tv_result1, "field 'tvResult1'", TextView.class);
    target.tvResult2 = Utils.findRequiredViewAsType(source, R.id.tv_result2, "field 'tvResult2'", TextView.class);
    target.tvResult3 = Utils.findRequiredViewAsType(source, R.id.tv_result3, "field 'tvResult3'", TextView.class);
    target.tvResult4 = Utils.findRequiredViewAsType(source, R.id.tv_result4, "field 'tvResult4'", TextView.class);
    target.tvResult5 = Utils.findRequiredViewAsType(source, R.id.tv_result5, "field 'tvResult5'", TextView.class);
    target.tvResult6 = Utils.findRequiredViewAsType(source, R.id.tv_result6, "field 'tvResult6'", TextView.class);
    target.tvResult7 = Utils.findRequiredViewAsType(source, R.id.tv_result7, "field 'tvResult7'", TextView.class);
    target.tvResult8 = Utils.findRequiredViewAsType(source, R.id.tv_result8, "field 'tvResult8'", TextView.class);
    target.tvResult9 = Utils.findRequiredViewAsType(source, R.id.tv_result9, "field 'tvResult9'", TextView.class);
    target.tvResult0 = Utils.findRequiredViewAsType(source, R.id.tv_result0, "field 'tvResult0'", TextView.class);
    target.tvResult11 = Utils.findRequiredViewAsType(source, R.id.tv_result11, "field 'tvResult11'", TextView.class);
    target.tvItemWeight = Utils.findRequiredViewAsType(source, R.id.tv_item_weight, "field 'tvItemWeight'", TextView.class);
    target.tvLabelPrice = Utils.findRequiredViewAsType(source, R.id.tv_label_price, "field 'tvLabelPrice'", TextView.class);
    // The add button has no field in the activity, so it is only looked up, kept for unbind, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'doClick'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleTakeActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.llBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.edtCode = null;
    target.ivDecodeQr = null;
    target.ivPhoto = null;
    target.title = null;
    target.tvResult1 = null;
    target.tvResult2 = null;
    target.tvResult3 = null;
    target.tvResult4 = null;
    target.tvResult5 = null;
    target.tvResult6 = null;
    target.tvResult7 = null;
    target.tvResult8 = null;
    target.tvResult9 = null;
    target.tvResult0 = null;
    target.tvResult11 = null;
    target.tvItemWeight = null;
    target.tvLabelPrice = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298603.setOnClickListener(null);
    view2131298603 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
