/*
 * Binds the views of a TakeAPictureActivity's layout to the activity's fields and sends clicks on
 * twenty of them to the activity's single onClick method. The constructor looks up each view under
 * a root view by id and casts it to the field's declared type. For each clickable view it also
 * keeps its own reference and attaches a debouncing listener that passes the clicked view to
 * target.onClick. unbind reverses this: it clears the activity's fields, detaches every listener
 * it attached and drops its own references, and it works only once per binding. Every lookup is
 * required, so the layout must already contain all of these ids when the binding is built.
 */
package com.welsatix.app.activitynew.goodpicturemanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

public class TakeAPictureActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set by the constructor and stays non-null until unbind,
     * which nulls it; a null value marks the binding as cleared and makes a second unbind throw.
     */
    private TakeAPictureActivity target;

    /**
     * This field and the nineteen below it each hold one view that got a click listener from this
     * binding. The binding keeps them because unbind nulls the activity's fields before it
     * detaches the listeners.
     */
    private View view2131297153;
    private View view2131297019;
    private View view2131297083;
    private View view2131297080;
    private View view2131296974;
    private View view2131296971;
    private View view2131297062;
    private View view2131297020;
    private View view2131297084;
    private View view2131297081;
    private View view2131296975;
    private View view2131296972;
    private View view2131297063;
    private View view2131297298;
    private View view2131297411;
    private View view2131297395;
    private View view2131297403;
    private View view2131297193;
    private View view2131297192;
    private View view2131296410;

    @UiThread
    public TakeAPictureActivity_ViewBinding(TakeAPictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakeAPictureActivity_ViewBinding(final TakeAPictureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source. The quoted text
        // only labels the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        // castView checks that the found view is a LinearLayout and throws with the same kind of
        // labelled message if it is not. This means a layout/type mismatch shows up at bind time
        // rather than at first use.
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // Keeps its own reference so unbind can still reach this view after target.llBack has been
        // set to null.
        view2131297153 = view;
        // The Butter Knife debouncing listener drops a click that arrives while an earlier click
        // from any such listener is still pending. Rapid taps, even on different views here,
        // therefore reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this constructor forwards to this same method, so onClick must
                // tell the views apart itself, for example by the clicked view's id.
                target.onClick(clickedView);
            }
        });
        // findRequiredViewAsType does the lookup and the typed cast in one step. It is used for
        // views that need no listener and so need no separate reference.
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", RoundCornerImageView.class);
        target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
        target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
        target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tv_gold_weight, "field 'tvGoldWeight'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The six picture slots, ivOne through ivSix, are bound the same way as llBack: each is
        // cast to RoundCornerImageView, stored in its own view field and given a forwarding click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'onClick'");
        target.ivOne = Utils.castView(view, R.id.iv_one, "field 'ivOne'", RoundCornerImageView.class);
        view2131297019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_two, "field 'ivTwo' and method 'onClick'");
        target.ivTwo = Utils.castView(view, R.id.iv_two, "field 'ivTwo'", RoundCornerImageView.class);
        view2131297083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_three, "field 'ivThree' and method 'onClick'");
        target.ivThree = Utils.castView(view, R.id.iv_three, "field 'ivThree'", RoundCornerImageView.class);
        view2131297080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_four, "field 'ivFour' and method 'onClick'");
        target.ivFour = Utils.castView(view, R.id.iv_four, "field 'ivFour'", RoundCornerImageView.class);
        view2131296974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_five, "field 'ivFive' and method 'onClick'");
        target.ivFive = Utils.castView(view, R.id.iv_five, "field 'ivFive'", RoundCornerImageView.class);
        view2131296971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_six, "field 'ivSix' and method 'onClick'");
        target.ivSix = Utils.castView(view, R.id.iv_six, "field 'ivSix'", RoundCornerImageView.class);
        view2131297062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The six delete buttons follow the same pattern but are cast to plain ImageView, not
        // RoundCornerImageView. A layout that uses the rounded class here still passes the cast
        // only if that class extends ImageView.
        view = Utils.findRequiredView(source, R.id.iv_one_delete, "field 'ivOneDelete' and method 'onClick'");
        target.ivOneDelete = Utils.castView(view, R.id.iv_one_delete, "field 'ivOneDelete'", ImageView.class);
        view2131297020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_two_delete, "field 'ivTwoDelete' and method 'onClick'");
        target.ivTwoDelete = Utils.castView(view, R.id.iv_two_delete, "field 'ivTwoDelete'", ImageView.class);
        view2131297084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_three_delete, "field 'ivThreeDelete' and method 'onClick'");
        target.ivThreeDelete = Utils.castView(view, R.id.iv_three_delete, "field 'ivThreeDelete'", ImageView.class);
        view2131297081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_four_delete, "field 'ivFourDelete' and method 'onClick'");
        target.ivFourDelete = Utils.castView(view, R.id.iv_four_delete, "field 'ivFourDelete'", ImageView.class);
        view2131296975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_five_delete, "field 'ivFiveDelete' and method 'onClick'");
        target.ivFiveDelete = Utils.castView(view, R.id.iv_five_delete, "field 'ivFiveDelete'", ImageView.class);
        view2131296972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_six_delete, "field 'ivSixDelete' and method 'onClick'");
        target.ivSixDelete = Utils.castView(view, R.id.iv_six_delete, "field 'ivSixDelete'", ImageView.class);
        view2131297063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // From here on the info rows come in pairs. The TextView shows a value and has no
        // listener, and the LinearLayout row around it is the clickable part. Each row is bound
        // after its text view, but the order makes no difference because every lookup is
        // independent.
        target.tvModelNo = Utils.findRequiredViewAsType(source, R.id.tv_model_no, "field 'tvModelNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_model_no, "field 'llModelNo' and method 'onClick'");
        target.llModelNo = Utils.castView(view, R.id.ll_model_no, "field 'llModelNo'", LinearLayout.class);
        view2131297298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same pairing as the model-number row: tvShoucun only displays and llShoucun takes the
        // click.
        target.tvShoucun = Utils.findRequiredViewAsType(source, R.id.tv_shoucun, "field 'tvShoucun'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_shoucun, "field 'llShoucun' and method 'onClick'");
        target.llShoucun = Utils.castView(view, R.id.ll_shoucun, "field 'llShoucun'", LinearLayout.class);
        view2131297411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Second-style row: text view without a listener, then the clickable LinearLayout stored
        // in view2131297395.
        target.tvSecondStyle = Utils.findRequiredViewAsType(source, R.id.tv_second_style, "field 'tvSecondStyle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_second_style, "field 'llSecondStyle' and method 'onClick'");
        target.llSecondStyle = Utils.castView(view, R.id.ll_second_style, "field 'llSecondStyle'", LinearLayout.class);
        view2131297395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Shape row, bound in the same text-then-row order with the row stored in view2131297403.
        target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tvShape'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_shape, "field 'llShape' and method 'onClick'");
        target.llShape = Utils.castView(view, R.id.ll_shape, "field 'llShape'", LinearLayout.class);
        view2131297403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The collection name and collection description rows repeat the pattern. Their clickable
        // rows are stored in view2131297193 and view2131297192.
        target.tvCollectionName = Utils.findRequiredViewAsType(source, R.id.tv_collection_name, "field 'tvCollectionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_collection_name, "field 'llCollectionName' and method 'onClick'");
        target.llCollectionName = Utils.castView(view, R.id.ll_collection_name, "field 'llCollectionName'", LinearLayout.class);
        view2131297193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvCollectionDesc = Utils.findRequiredViewAsType(source, R.id.tv_collection_desc, "field 'tvCollectionDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_collection_desc, "field 'llCollectionDesc' and method 'onClick'");
        target.llCollectionDesc = Utils.castView(view, R.id.ll_collection_desc, "field 'llCollectionDesc'", LinearLayout.class);
        view2131297192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // llOtherInfo is bound without a listener, so clicks on it do not reach onClick.
        target.llOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
        // The confirm button is cast to Button. It is the last of the twenty views whose clicks
        // are forwarded.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        view2131296410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // llOk and the six tvTaker text views below only receive references. None of them gets a
        // listener, so unbind only has to null their fields.
        target.llOk = Utils.findRequiredViewAsType(source, R.id.ll_ok, "field 'llOk'", LinearLayout.class);
        target.tvTaker1 = Utils.findRequiredViewAsType(source, R.id.tv_taker1, "field 'tvTaker1'", TextView.class);
        target.tvTaker2 = Utils.findRequiredViewAsType(source, R.id.tv_taker2, "field 'tvTaker2'", TextView.class);
        target.tvTaker3 = Utils.findRequiredViewAsType(source, R.id.tv_taker3, "field 'tvTaker3'", TextView.class);
        target.tvTaker4 = Utils.findRequiredViewAsType(source, R.id.tv_taker4, "field 'tvTaker4'", TextView.class);
        target.tvTaker5 = Utils.findRequiredViewAsType(source, R.id.tv_taker5, "field 'tvTaker5'", TextView.class);
        target.tvTaker6 = Utils.findRequiredViewAsType(source, R.id.tv_taker6, "field 'tvTaker6'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this implementation, or the activity's fields and
     * the view listeners stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local variable so the method can clear the field first and still
        // reach the activity's fields afterwards.
        TakeAPictureActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments any activity code that reads these fields gets null. Code that
        // runs after unbind must check for that before touching a view.
        target.llBack = null;
        target.ivPicture = null;
        target.tvProductDesc = null;
        target.tvBarcode = null;
        target.tvGoldWeight = null;
        target.tvPrice = null;
        target.ivOne = null;
        target.ivTwo = null;
        target.ivThree = null;
        target.ivFour = null;
        target.ivFive = null;
        target.ivSix = null;
        target.ivOneDelete = null;
        target.ivTwoDelete = null;
        target.ivThreeDelete = null;
        target.ivFourDelete = null;
        target.ivFiveDelete = null;
        target.ivSixDelete = null;
        target.tvModelNo = null;
        target.llModelNo = null;
        target.tvShoucun = null;
        target.llShoucun = null;
        target.tvSecondStyle = null;
        target.llSecondStyle = null;
        target.tvShape = null;
        target.llShape = null;
        target.tvCollectionName = null;
        target.llCollectionName = null;
        target.tvCollectionDesc = null;
        target.llCollectionDesc = null;
        target.llOtherInfo = null;
        target.btnOk = null;
        target.llOk = null;
        target.tvTaker1 = null;
        target.tvTaker2 = null;
        target.tvTaker3 = null;
        target.tvTaker4 = null;
        target.tvTaker5 = null;
        target.tvTaker6 = null;

        // Each listener is an anonymous class that captures target, so the view would keep a path
        // to the activity until the listener is removed. Removing it before dropping the reference
        // cuts that path and stops later clicks from reaching onClick.
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
        // The picture slots are detached in the same order the constructor bound them. Each view
        // field is used here before it is nulled, which is why these fields must still be non-null
        // at this point.
        view2131297019.setOnClickListener(null);
        view2131297019 = null;
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
        view2131297080.setOnClickListener(null);
        view2131297080 = null;
        view2131296974.setOnClickListener(null);
        view2131296974 = null;
        view2131296971.setOnClickListener(null);
        view2131296971 = null;
        view2131297062.setOnClickListener(null);
        view2131297062 = null;
        // The delete buttons come next, again in constructor order.
        view2131297020.setOnClickListener(null);
        view2131297020 = null;
        view2131297084.setOnClickListener(null);
        view2131297084 = null;
        view2131297081.setOnClickListener(null);
        view2131297081 = null;
        view2131296975.setOnClickListener(null);
        view2131296975 = null;
        view2131296972.setOnClickListener(null);
        view2131296972 = null;
        view2131297063.setOnClickListener(null);
        view2131297063 = null;
        // The clickable info rows follow, then the confirm button. These twenty detach-and-null
        // pairs must stay in step with the twenty listeners attached in the constructor.
        view2131297298.setOnClickListener(null);
        view2131297298 = null;
        view2131297411.setOnClickListener(null);
        view2131297411 = null;
        view2131297395.setOnClickListener(null);
        view2131297395 = null;
        view2131297403.setOnClickListener(null);
        view2131297403 = null;
        view2131297193.setOnClickListener(null);
        view2131297193 = null;
        view2131297192.setOnClickListener(null);
        view2131297192 = null;
        // The confirm button is the last view with a listener. After this line the binding holds
        // no references to views or to the activity.
        view2131296410.setOnClickListener(null);
        view2131296410 = null;
    }
}
