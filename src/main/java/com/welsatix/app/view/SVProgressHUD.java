package com.welsatix.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welsatix.app.R;

/**
 * A small status box over the middle of an activity's screen. showWithStatus shows a spinner and a
 * message until dismiss; showSuccess/Error/InfoWithStatus show a mark and a message and go away by
 * themselves after a moment. Each activity has its own box (it lives in the activity's content
 * view), found by the context the callers pass.
 */
public class SVProgressHUD {

    /**
     * What the rest of the screen does while the box shows. Black dims it and takes its touches
     * (the default); None leaves it as it is and usable.
     */
    public enum SVProgressHUDMaskType {
        None, Black
    }

    private static final long STATUS_DURATION = 1000;

    private final Activity mActivity;

    private SVProgressHUD(Activity activity) {
        mActivity = activity;
    }

    /**
     * The box of the activity behind context. A context with no activity gets a box that shows
     * nothing.
     */
    public static SVProgressHUD getInstance(Context context) {
        return new SVProgressHUD(findActivity(context));
    }

    public static void showWithStatus(Context context, String status) {
        showWithStatus(context, status, SVProgressHUDMaskType.Black);
    }

    public static void showWithStatus(Context context, String status, SVProgressHUDMaskType maskType) {
        getInstance(context).show(null, status, maskType, false);
    }

    public static void showSuccessWithStatus(Context context, String status) {
        getInstance(context).show("✓", status, SVProgressHUDMaskType.Black, true);
    }

    public static void showErrorWithStatus(Context context, String status) {
        getInstance(context).show("✕", status, SVProgressHUDMaskType.Black, true);
    }

    public static void showInfoWithStatus(Context context, String status) {
        getInstance(context).show("!", status, SVProgressHUDMaskType.Black, true);
    }

    public static boolean isShowing(Context context) {
        return getInstance(context).findShown() != null;
    }

    public static void dismiss(Context context) {
        getInstance(context).dismissImmediately();
    }

    /**
     * Takes the box off the screen at once.
     */
    public void dismissImmediately() {
        HudLayout hud = findShown();
        if (hud != null) {
            hud.removeCallbacks(hud.dismiss);
            ((ViewGroup) hud.getParent()).removeView(hud);
        }
    }

    private ViewGroup content() {
        if (mActivity == null) {
            return null;
        }
        return (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    private HudLayout findShown() {
        ViewGroup content = content();
        if (content != null) {
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof HudLayout) {
                    return (HudLayout) content.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * Shows the spinner (mark null) or the mark, with status under it. A shown box is reused, so a
     * status replaces the spinner in place.
     */
    private void show(String mark, String status, SVProgressHUDMaskType maskType, boolean autoDismiss) {
        ViewGroup content = content();
        if (content == null || mActivity.isFinishing()) {
            return;
        }
        HudLayout hud = findShown();
        if (hud == null) {
            hud = new HudLayout(mActivity);
            content.addView(hud, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            hud.removeCallbacks(hud.dismiss);
            hud.bringToFront();
        }
        boolean block = maskType != SVProgressHUDMaskType.None;
        hud.setBackgroundColor(block ? Color.parseColor("#33000000") : Color.TRANSPARENT);
        // A clickable overlay takes the touches meant for the screen under it.
        hud.setClickable(block);
        hud.progressBar.setVisibility(mark == null ? View.VISIBLE : View.GONE);
        hud.mark.setVisibility(mark == null ? View.GONE : View.VISIBLE);
        hud.mark.setText(mark);
        hud.message.setText(status);
        hud.message.setVisibility(status == null || status.isEmpty() ? View.GONE : View.VISIBLE);
        if (autoDismiss) {
            hud.postDelayed(hud.dismiss, STATUS_DURATION);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The overlay: a white box in the middle holding the spinner or the mark, and the message.
     */
    private static class HudLayout extends FrameLayout {

        final ProgressBar progressBar;
        final TextView mark;
        final TextView message;
        final Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(HudLayout.this);
                }
            }
        };

        HudLayout(Context context) {
            super(context);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int padding = dp(16);
            box.setPadding(padding, padding, padding, padding);
            box.setMinimumWidth(dp(100));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            box.setBackgroundDrawable(background);

            progressBar = new ProgressBar(context);
            box.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

            int textColor = ContextCompat.getColor(context, R.color.textColor_svprogresshuddefault_msg);
            mark = new TextView(context);
            mark.setTextColor(textColor);
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            mark.setGravity(Gravity.CENTER);
            box.addView(mark);

            message = new TextView(context);
            message.setTextColor(textColor);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            message.setGravity(Gravity.CENTER);
            message.setPadding(0, dp(8), 0, 0);
            message.setMaxWidth(dp(220));
            box.addView(message);

            addView(box, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        private int dp(int value) {
            return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
