/*
 * Connects MemberStatisticsActivity's bound view fields and its onClick handler to views found
 * under a root view. The constructor looks up each required view by id, casts it into the matching
 * field, and gives each of the five clickable views a debouncing listener that forwards to
 * target.onClick. unbind clears those fields, removes the listeners, and may run only once.
 */
package com.welsatix.app.activitynew.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class MemberStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private MemberStatisticsActivity target;

  /**
   * The five view fields hold the clickable views so unbind can remove their listeners later.
   */
  private View view7f090381;

  private View view7f09057d;

  private View view7f09057e;

  private View view7f09057f;

  private View view7f090782;

  @UiThread
  public MemberStatisticsActivity_ViewBinding(MemberStatisticsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberStatisticsActivity_ViewBinding(final MemberStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has the wrong
    // type; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f090381 = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onClick'");
    target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    view7f09057d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_finish, "field 'rbFinish' and method 'onClick'");
    target.rbFinish = Utils.castView(view, R.id.rb_finish, "field 'rbFinish'", RadioButton.class);
    view7f09057e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_un_finish, "field 'rbUnFinish' and method 'onClick'");
    target.rbUnFinish = Utils.castView(view, R.id.rb_un_finish, "field 'rbUnFinish'", RadioButton.class);
    view7f09057f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgFilter = Utils.findRequiredViewAsType(source, R.id.rg_filter, "field 'rgFilter'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onClick'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    view7f090782 = view;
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
    MemberStatisticsActivity target = this.target;
    // A second call fails here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rvMember = null;
    target.rbAll = null;
    target.rbFinish = null;
    target.rbUnFinish = null;
    target.rgFilter = null;
    target.tvContact = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // click handlers.
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f09057d.setOnClickListener(null);
    view7f09057d = null;
    view7f09057e.setOnClickListener(null);
    view7f09057e = null;
    view7f09057f.setOnClickListener(null);
    view7f09057f = null;
    view7f090782.setOnClickListener(null);
    view7f090782 = null;
  }
}
