/*
 * Wires MainCopyActivity's views to its fields and sends taps on the login button, the SQL image,
 * the update text and the login-settings text to the activity's click method. The constructor
 * finds each required view in the source tree and casts it into the target's field. It keeps the
 * four clickable views so unbind can detach their listeners. unbind clears the target's fields and
 * those listeners, and may run only once.
 */
package com.welsatix.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/** Binds the views of MainCopyActivity (written in the form butterknife 8.8.1 generates). */
public class MainCopyActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private MainCopyActivity target;

  /**
   * This field and the three view fields below it are kept only so unbind can remove their click
   * listeners.
   */
  private View viewBtnLogin;

  private View viewIvSql;

  private View viewTvLoginSet;

  private View viewTvUpdate;

  @UiThread
  public MainCopyActivity_ViewBinding(MainCopyActivity target) {
    // Looks views up in the whole window, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainCopyActivity_ViewBinding(final MainCopyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // All four clickable views pass themselves to the one target.click, which has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The three edit fields and the logo are only bound, with no listener, so unbind has nothing
    // to detach for them.
    target.edt1 = Utils.findRequiredViewAsType(source, R.id.edt1, "field 'edt1'", EditText.class);
    target.edt2 = Utils.findRequiredViewAsType(source, R.id.edt2, "field 'edt2'", EditText.class);
    target.edt3 = Utils.findRequiredViewAsType(source, R.id.edt3, "field 'edt3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_sql, "field 'ivSql' and method 'click'");
    target.ivSql = Utils.castView(view, R.id.iv_sql, "field 'ivSql'", ImageView.class);
    viewIvSql = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'click'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    viewTvUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_set, "field 'tvLoginSet' and method 'click'");
    target.tvLoginSet = Utils.castView(view, R.id.tv_login_set, "field 'tvLoginSet'", TextView.class);
    viewTvLoginSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCopyActivity target = this.target;
    // A second unbind throws here instead of failing later on the views it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.edt1 = null;
    target.edt2 = null;
    target.edt3 = null;
    target.ivSql = null;
    target.tvUpdate = null;
    target.tvLoginSet = null;
    target.ivLogo = null;

    // The listeners are removed through the kept view fields, because the target's matching fields
    // were nulled just above.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewIvSql.setOnClickListener(null);
    viewIvSql = null;
    viewTvLoginSet.setOnClickListener(null);
    viewTvLoginSet = null;
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
  }
}
