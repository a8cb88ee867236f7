/*
 * Looks up UpdateLiveInfoActivity's eight view fields by id in the source view and casts each one
 * to its field type; none of them gets a listener. unbind nulls the same fields and can run only
 * once, because it clears target first and throws if target is already null.
 */
package com.welsatix.app.lvb.liveroom.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class UpdateLiveInfoActivity_ViewBinding implements Unbinder {
  private UpdateLiveInfoActivity target;

  @UiThread
  public UpdateLiveInfoActivity_ViewBinding(UpdateLiveInfoActivity target) {
    // The decor view holds the activity's content, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLiveInfoActivity_ViewBinding(UpdateLiveInfoActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not of the given class, naming the field from the
    // description.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llIvSearch = Utils.findRequiredViewAsType(source, R.id.ll_iv_search, "field 'llIvSearch'", LinearLayout.class);
    target.llChooseShops = Utils.findRequiredViewAsType(source, R.id.ll_choose_shops, "field 'llChooseShops'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rvChooseShops = Utils.findRequiredViewAsType(source, R.id.rv_choose_shops, "field 'rvChooseShops'", RecyclerView.class);
    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'btnChoose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateLiveInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer refers to its views after unbinding.
    target.llBack = null;
    target.llIvSearch = null;
    target.llChooseShops = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.llSearch = null;
    target.rvChooseShops = null;
    target.btnChoose = null;
  }
}
