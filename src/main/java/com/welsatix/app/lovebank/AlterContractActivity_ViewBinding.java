/*
 * Looks up the contract form's views under a root view, stores them in the activity's fields, and
 * sends clicks on twelve of them to the activity's single onClick(View) method. The two-argument
 * constructor does every lookup and attaches every listener in one pass. unbind() reverses this by
 * nulling each bound field and detaching each stored listener. The view7f… fields hold exactly the
 * twelve views that got a listener, so unbind() can still reach them after the activity's fields
 * are cleared. unbind() may run only once per binding.
 */
package com.welsatix.app.lovebank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

public class AlterContractActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind() nulls it, and unbind() uses
   * that null to detect a second call.
   */
  private AlterContractActivity target;

  /**
   * Kept apart from the activity's own field so unbind() can detach the click listener. The same
   * holds for each view7f… field below.
   */
  private View view7f090381;

  private View view7f0903b8;

  private View view7f0903ac;

  private View view7f0909f9;

  private View view7f0909f8;

  private View view7f0903de;

  private View view7f0909fa;

  private View view7f090472;

  private View view7f0905a1;

  private View view7f0905a2;

  private View view7f090088;

  private View view7f09009a;

  @UiThread
  public AlterContractActivity_ViewBinding(AlterContractActivity target) {
    // Uses the window's decor view as the search root, so any view in the content layout can be
    // found. setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterContractActivity_ViewBinding(final AlterContractActivity target, View source) {
    this.target = target;

    View view;
    // A view that also takes a click is found with findRequiredView and then cast. This way the
    // same View object is stored on the activity and also kept in a view7f… field for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f090381 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been dispatched, then passes the clicked view to target.onClick. All twelve listeners share
    // that method, so the view argument is the only thing that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are bound directly with findRequiredViewAsType and get no listener or
    // view7f… field.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    view7f0903b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommitment = Utils.findRequiredViewAsType(source, R.id.tv_commitment, "field 'tvCommitment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_commitment, "field 'llCommitment' and method 'onClick'");
    target.llCommitment = Utils.castView(view, R.id.ll_commitment, "field 'llCommitment'", LinearLayout.class);
    view7f0903ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_product, "field 'tvSearchProduct' and method 'onClick'");
    target.tvSearchProduct = Utils.castView(view, R.id.tv_search_product, "field 'tvSearchProduct'", TextView.class);
    view7f0909f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rivProductPhoto gets no click listener here, unlike rivGroupPhoto and rivMarriagePhoto
    // further down.
    target.rivProductPhoto = Utils.findRequiredViewAsType(source, R.id.riv_product_photo, "field 'rivProductPhoto'", RoundCornerImageView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvMainStone = Utils.findRequiredViewAsType(source, R.id.tv_main_stone, "field 'tvMainStone'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvClarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'tvClarity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_first, "field 'tvSearchFirst' and method 'onClick'");
    target.tvSearchFirst = Utils.castView(view, R.id.tv_search_first, "field 'tvSearchFirst'", TextView.class);
    view7f0909f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The first party's text inputs are bound without listeners. In that block only tvSearchFirst
    // and llFirstSex react to taps, and the second party's block below follows the same pattern.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.tvFirstSex = Utils.findRequiredViewAsType(source, R.id.tv_first_sex, "field 'tvFirstSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_first_sex, "field 'llFirstSex' and method 'onClick'");
    target.llFirstSex = Utils.castView(view, R.id.ll_first_sex, "field 'llFirstSex'", LinearLayout.class);
    view7f0903de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etFirstPhone = Utils.findRequiredViewAsType(source, R.id.et_first_phone, "field 'etFirstPhone'", EditText.class);
    target.etFirstCard = Utils.findRequiredViewAsType(source, R.id.et_first_card, "field 'etFirstCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_second, "field 'tvSearchSecond' and method 'onClick'");
    target.tvSearchSecond = Utils.castView(view, R.id.tv_search_second, "field 'tvSearchSecond'", TextView.class);
    view7f0909fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSecondName = Utils.findRequiredViewAsType(source, R.id.et_second_name, "field 'etSecondName'", EditText.class);
    target.tvSecondSex = Utils.findRequiredViewAsType(source, R.id.tv_second_sex, "field 'tvSecondSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_second_sex, "field 'llSecondSex' and method 'onClick'");
    target.llSecondSex = Utils.castView(view, R.id.ll_second_sex, "field 'llSecondSex'", LinearLayout.class);
    view7f090472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSecondPhone = Utils.findRequiredViewAsType(source, R.id.et_second_phone, "field 'etSecondPhone'", EditText.class);
    target.etSecondCard = Utils.findRequiredViewAsType(source, R.id.et_second_card, "field 'etSecondCard'", EditText.class);
    // Both photo views are clickable and are cast to RoundCornerImageView. If the layout declares
    // either as another view class, the cast fails at bind time.
    view = Utils.findRequiredView(source, R.id.riv_group_photo, "field 'rivGroupPhoto' and method 'onClick'");
    target.rivGroupPhoto = Utils.castView(view, R.id.riv_group_photo, "field 'rivGroupPhoto'", RoundCornerImageView.class);
    view7f0905a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_marriage_photo, "field 'rivMarriagePhoto' and method 'onClick'");
    target.rivMarriagePhoto = Utils.castView(view, R.id.riv_marriage_photo, "field 'rivMarriagePhoto'", RoundCornerImageView.class);
    view7f0905a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnOk is the last binding. Once the constructor returns, every bound field on the activity
    // is non-null.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views even if the activity
    // object stays alive.
    target.llBack = null;
    target.tvDate = null;
    target.llDate = null;
    target.tvCommitment = null;
    target.llCommitment = null;
    target.tvSearchProduct = null;
    target.rivProductPhoto = null;
    target.tvProductDesc = null;
    target.tvMainStone = null;
    target.tvColor = null;
    target.tvClarity = null;
    target.tvPrice = null;
    target.tvSearchFirst = null;
    target.etFirstName = null;
    target.tvFirstSex = null;
    target.llFirstSex = null;
    target.etFirstPhone = null;
    target.etFirstCard = null;
    target.tvSearchSecond = null;
    target.etSecondName = null;
    target.tvSecondSex = null;
    target.llSecondSex = null;
    target.etSecondPhone = null;
    target.etSecondCard = null;
    target.rivGroupPhoto = null;
    target.rivMarriagePhoto = null;
    target.btnCommit = null;
    target.btnOk = null;

    // Each listener is an anonymous class that holds target, so removing it breaks the reference
    // from the view back to the activity. The view7f… field is nulled afterwards so this binding
    // holds no views either.
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f0903b8.setOnClickListener(null);
    view7f0903b8 = null;
    view7f0903ac.setOnClickListener(null);
    view7f0903ac = null;
    view7f0909f9.setOnClickListener(null);
    view7f0909f9 = null;
    view7f0909f8.setOnClickListener(null);
    view7f0909f8 = null;
    view7f0903de.setOnClickListener(null);
    view7f0903de = null;
    view7f0909fa.setOnClickListener(null);
    view7f0909fa = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
    view7f0905a1.setOnClickListener(null);
    view7f0905a1 = null;
    view7f0905a2.setOnClickListener(null);
    view7f0905a2 = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
