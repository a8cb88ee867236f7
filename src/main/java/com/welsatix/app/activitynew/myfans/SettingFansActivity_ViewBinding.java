/*
 * Binds the views of a SettingFansActivity layout into that activity's fields and sends clicks to
 * its onClick method. The one-argument constructor passes the window's decor view as the search
 * root to the two-argument constructor. That constructor looks up each required view by id and
 * casts it into a target field. For the four clickable views it also keeps a private reference and
 * attaches a debouncing listener that forwards to target.onClick. unbind undoes all of this and
 * may run only once per binding.
 */
package com.welsatix.app.activitynew.myfans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

public class SettingFansActivity_ViewBinding implements Unbinder {
  private SettingFansActivity target;

  /**
   * These four references exist only so unbind can detach the click listeners after the activity's
   * own fields have been nulled.
   */
  private View llBackView;
  private View llSetRemarkView;
  private View tvSendView;
  private View tvAddView;

  @UiThread
  public SettingFansActivity_ViewBinding(SettingFansActivity target) {
    // Using the decor view as root lets any id in the window's content hierarchy resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingFansActivity_ViewBinding(final SettingFansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id, so binding never leaves a required field null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The ll_set_remark container goes into the field named tvSetRemark and is cast to
    // LinearLayout, so that field's declared type must stay compatible with LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_set_remark, "field 'tvSetRemark' and method 'onClick'");
    target.tvSetRemark = Utils.castView(view, R.id.ll_set_remark, "field 'tvSetRemark'", LinearLayout.class);
    llSetRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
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
    SettingFansActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivPhoto = null;
    target.tvNickname = null;
    target.tvRealName = null;
    target.tvPhone = null;
    target.tvDate = null;
    target.tvSetRemark = null;
    target.tvRemark = null;
    target.tvSend = null;
    target.tvAdd = null;

    // Removing each listener drops the captured activity reference held by the views.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llSetRemarkView.setOnClickListener(null);
    llSetRemarkView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
