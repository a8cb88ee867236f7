/*
 * Ties MangerPhotoActivity's layout to its fields. The two-argument constructor finds each view by
 * id under a root view, checks its class and assigns it to the matching activity field. For eight
 * views it also attaches a click listener that passes the tapped view to target.click. Those eight
 * views are held in the view* fields so that unbind can detach their listeners after clearing the
 * activity's fields. The constructor must run after the layout is set and before the activity
 * reads the fields; unbind runs once, on the UI thread.
 */
package com.welsatix.app.activity.goodsManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Binds the views of MangerPhotoActivity (written in the form butterknife 8.8.1 generates). */
public class MangerPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already cleared.
   */
  private MangerPhotoActivity target;

  /**
   * Each view* field holds a view that was given a listener, so unbind can remove that listener
   * without a second lookup.
   */
  private View viewLlBack;

  private View viewIvPhoto1;

  private View viewIvPhoto2;

  private View viewIvPhoto3;

  private View viewIvPhoto4;

  private View viewIvPhoto5;

  private View viewIvPhoto6;

  private View viewBtnModelNum;

  @UiThread
  public MangerPhotoActivity_ViewBinding(MangerPhotoActivity target) {
    // The decor view is used as the root, so setContentView has to come first or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MangerPhotoActivity_ViewBinding(final MangerPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order and stop at the first id missing from the layout, throwing
    // IllegalStateException. Fields assigned before that point stay set on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // Every listener in this class calls the same click method with the tapped view, so click has
    // to tell the eight views apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    // ivPhoto6 is bound ahead of ivPhoto1 to ivPhoto5. The order only changes which missing id is
    // reported first.
    view = Utils.findRequiredView(source, R.id.iv_photo6, "field 'ivPhoto6' and method 'click'");
    target.ivPhoto6 = Utils.castView(view, R.id.iv_photo6, "field 'ivPhoto6'", ImageView.class);
    viewIvPhoto6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv1 to tv10 and tv33 only fill fields; none gets a listener.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo1, "field 'ivPhoto1' and method 'click'");
    target.ivPhoto1 = Utils.castView(view, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
    viewIvPhoto1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo2, "field 'ivPhoto2' and method 'click'");
    target.ivPhoto2 = Utils.castView(view, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
    viewIvPhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo3, "field 'ivPhoto3' and method 'click'");
    target.ivPhoto3 = Utils.castView(view, R.id.iv_photo3, "field 'ivPhoto3'", ImageView.class);
    viewIvPhoto3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo4, "field 'ivPhoto4' and method 'click'");
    target.ivPhoto4 = Utils.castView(view, R.id.iv_photo4, "field 'ivPhoto4'", ImageView.class);
    viewIvPhoto4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo5, "field 'ivPhoto5' and method 'click'");
    target.ivPhoto5 = Utils.castView(view, R.id.iv_photo5, "field 'ivPhoto5'", ImageView.class);
    viewIvPhoto5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Unlike ivPhoto1 to ivPhoto6, ivPhoto0 gets no listener, so taps on it never reach click.
    target.ivPhoto0 = Utils.findRequiredViewAsType(source, R.id.iv_photo0, "field 'ivPhoto0'", ImageView.class);
    target.tvLabelPrice = Utils.findRequiredViewAsType(source, R.id.tv_label_price, "field 'tvLabelPrice'", TextView.class);
    target.tvItemWeight = Utils.findRequiredViewAsType(source, R.id.tv_item_weight, "field 'tvItemWeight'", TextView.class);
    target.tvModelNo = Utils.findRequiredViewAsType(source, R.id.tv_model_no, "field 'tvModelNo'", TextView.class);
    target.edtModelNum = Utils.findRequiredViewAsType(source, R.id.edt_model_num, "field 'edtModelNum'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.llModel = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'llModel'", LinearLayout.class);
    // btn_model_num has a listener but no field in the activity, so viewBtnModelNum is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.btn_model_num, "method 'click'");
    viewBtnModelNum = view;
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
    MangerPhotoActivity target = this.target;
    // Calling unbind twice throws here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null, so the activity stops holding the
    // layout's views.
    target.llBack = null;
    target.tvTitle = null;
    target.title = null;
    target.ivPhoto6 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv33 = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.ivPhoto4 = null;
    target.ivPhoto5 = null;
    target.ivPhoto0 = null;
    target.tvLabelPrice = null;
    target.tvItemWeight = null;
    target.tvModelNo = null;
    target.edtModelNum = null;
    target.tvOk = null;
    target.llModel = null;

    // Each anonymous listener captures the activity. Detaching them stops the views from reaching
    // it after unbind.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvPhoto1.setOnClickListener(null);
    viewIvPhoto1 = null;
    viewIvPhoto2.setOnClickListener(null);
    viewIvPhoto2 = null;
    viewIvPhoto3.setOnClickListener(null);
    viewIvPhoto3 = null;
    viewIvPhoto4.setOnClickListener(null);
    viewIvPhoto4 = null;
    viewIvPhoto5.setOnClickListener(null);
    viewIvPhoto5 = null;
    viewIvPhoto6.setOnClickListener(null);
    viewIvPhoto6 = null;
    viewBtnModelNum.setOnClickListener(null);
    viewBtnModelNum = null;
  }
}
