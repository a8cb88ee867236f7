/*
 * Keeps one static Dialog bound to the Activity found behind the caller's context, and every
 * change to it runs on the main thread, posted through one Handler when the call comes from
 * another thread. showNow keeps the dialog while the owning activity stays the same; for a
 * different activity it closes it and builds a new one, then sets the spinner or icon and the
 * text. One shared Runnable serves both the timed close of messages and a dismiss posted from
 * another thread, so removing it cancels any close still waiting.
 */
package com.welsatix.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welsatix.app.R;

/**
 * The app's one progress/status dialog (layout dialog_loading). showWithStatus shows a spinner
 * with a text until dismiss is called; the error, success and info forms show an icon with the
 * text and go away by themselves after a moment (or on a tap outside). A new call replaces what
 * is shown. Calls may come from any thread; the work is done on the main thread.
 */
public class LoadingDialog {

    /**
     * Kinds passed from the public show methods to showNow; only LOADING keeps the spinner, blocks
     * closing by a tap outside and arms no timer.
     */
    private static final int LOADING = 0;
    private static final int ERROR = 1;
    private static final int SUCCESS = 2;
    private static final int INFO = 3;

    /**
     * How long an error, success or info message stays.
     */
    private static final long MESSAGE_MILLIS = 1800;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Read and written only on the main thread; null after dismissNow, so the next show builds a
     * new dialog.
     */
    private static Dialog dialog;

    /**
     * The same instance is posted by dismiss and by the message timer, so
     * removeCallbacks(AUTO_DISMISS) drops both, including a dismiss from another thread that has
     * not run yet.
     */
    private static final Runnable AUTO_DISMISS = new Runnable() {
        @Override
        public void run() {
            dismissNow();
        }
    };

    public static void showWithStatus(Context context, String status) {
        show(context, status, LOADING);
    }

    public static void showErrorWithStatus(Context context, String status) {
        show(context, status, ERROR);
    }

    public static void showSuccessWithStatus(Context context, String status) {
        show(context, status, SUCCESS);
    }

    public static void showInfoWithStatus(Context context, String status) {
        show(context, status, INFO);
    }

    /**
     * Closes whatever is shown; nothing happens when nothing is.
     */
    public static void dismiss() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissNow();
        } else {
            MAIN.post(AUTO_DISMISS);
        }
    }

    private static void show(final Context context, final String status, final int kind) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, status, kind);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(context, status, kind);
                }
            });
        }
    }

    private static void showNow(Context context, String status, int kind) {
        // Cancels the previous message's timer so it cannot close the new content: a success shown
        // 1 s after an error still stays the full 1800 ms.
        MAIN.removeCallbacks(AUTO_DISMISS);
        if (context == null) {
            dismissNow();
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            // No window to show a dialog in: a message still reaches the user as a toast.
            dismissNow();
            if (kind != LOADING && status != null) {
                Toast.makeText(context.getApplicationContext(), status, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A dialog belongs to the activity it was made with, so a call from another screen closes
        // it and builds a new one there.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dismissNow();
            dialog = create(activity);
        }
        ProgressBar progress = dialog.findViewById(R.id.loading_progress);
        ImageView icon = dialog.findViewById(R.id.loading_icon);
        TextView text = dialog.findViewById(R.id.loading_text);
        text.setText(status);
        // A null or empty status hides the text line and leaves only the spinner or icon.
        text.setVisibility(status == null || status.isEmpty() ? View.GONE : View.VISIBLE);
        if (kind == LOADING) {
            progress.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            if (kind == ERROR) {
                icon.setImageResource(android.R.drawable.ic_dialog_alert);
            } else if (kind == SUCCESS) {
                icon.setImageResource(android.R.drawable.checkbox_on_background);
            } else {
                icon.setImageResource(android.R.drawable.ic_dialog_info);
            }
        }
        dialog.setCanceledOnTouchOutside(kind != LOADING);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The timer is armed only after the dialog is showing, counting from this call.
        if (kind != LOADING) {
            MAIN.postDelayed(AUTO_DISMISS, MESSAGE_MILLIS);
        }
    }

    private static Dialog create(Activity activity) {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_loading);
        d.setOwnerActivity(activity);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return d;
    }

    private static void dismissNow() {
        MAIN.removeCallbacks(AUTO_DISMISS);
        if (dialog != null) {
            Activity owner = dialog.getOwnerActivity();
            // Once the owner is destroyed its window is gone, so dismiss is skipped, but the
            // reference is still cleared.
            if (dialog.isShowing() && owner != null && !owner.isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps the wrapper chain until an Activity turns up; a chain without one, such as the
        // application context, gives null, which showNow turns into a toast or nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
