package com.welsatix.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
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

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A small status box over the middle of an activity's screen. showWithStatus shows a spinner and a
 * message until dismiss; showSuccess/Error/InfoWithStatus show a mark and a message and go away by
 * themselves after a moment. Each activity has its own box, found by the context the callers pass.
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
    private static final Map<Activity, SVProgressHUD> sHuds = new WeakHashMap<>();

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissImmediately();
        }
    };
    private FrameLayout mOverlay;
    private ProgressBar mProgressBar;
    private TextView mMark;
    private TextView mMessage;

    private SVProgressHUD(Activity activity) {
        mActivity = activity;
    }

    /**
     * The box of the activity behind context. A context with no activity gets a box that shows
     * nothing.
     */
    public static SVProgressHUD getInstance(Context context) {
        Activity activity = findActivity(context);
        SVProgressHUD hud = sHuds.get(activity);
        if (hud == null) {
            hud = new SVProgressHUD(activity);
            if (activity != null) {
                sHuds.put(activity, hud);
            }
        }
        return hud;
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
        return getInstance(context).isShowing();
    }

    public static void dismiss(Context context) {
        getInstance(context).dismissImmediately();
    }

    public boolean isShowing() {
        return mOverlay != null && mOverlay.getParent() != null;
    }

    /**
     * Takes the box off the screen at once.
     */
    public void dismissImmediately() {
        mHandler.removeCallbacks(mDismissRunnable);
        if (mOverlay != null && mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    /**
     * Shows the spinner (mark null) or the mark, with status under it. A shown box is reused, so a
     * status replaces the spinner in place.
     */
    private void show(String mark, String status, SVProgressHUDMaskType maskType, boolean autoDismiss) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mHandler.removeCallbacks(mDismissRunnable);
        if (mOverlay == null) {
            createViews();
        }
        boolean block = maskType != SVProgressHUDMaskType.None;
        mOverlay.setBackgroundColor(block ? Color.parseColor("#33000000") : Color.TRANSPARENT);
        // A clickable overlay takes the touches meant for the screen under it.
        mOverlay.setClickable(block);
        mProgressBar.setVisibility(mark == null ? View.VISIBLE : View.GONE);
        mMark.setVisibility(mark == null ? View.GONE : View.VISIBLE);
        mMark.setText(mark);
        mMessage.setText(status);
        mMessage.setVisibility(status == null || status.isEmpty() ? View.GONE : View.VISIBLE);
        if (mOverlay.getParent() == null) {
            ViewGroup content = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            content.addView(mOverlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mOverlay.bringToFront();
        if (autoDismiss) {
            mHandler.postDelayed(mDismissRunnable, STATUS_DURATION);
        }
    }

    private void createViews() {
        mOverlay = new FrameLayout(mActivity);

        LinearLayout box = new LinearLayout(mActivity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = dp(16);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(100));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        box.setBackgroundDrawable(background);

        mProgressBar = new ProgressBar(mActivity);
        box.addView(mProgressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        int textColor = ContextCompat.getColor(mActivity, R.color.textColor_svprogresshuddefault_msg);
        mMark = new TextView(mActivity);
        mMark.setTextColor(textColor);
        mMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        mMark.setGravity(Gravity.CENTER);
        box.addView(mMark);

        mMessage = new TextView(mActivity);
        mMessage.setTextColor(textColor);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(0, dp(8), 0, 0);
        mMessage.setMaxWidth(dp(220));
        box.addView(mMessage);

        mOverlay.addView(box, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private int dp(int value) {
        return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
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
}
