package com.welsatix.app.support;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welsatix.app.R;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Drives the app from its start as a user does: the login screen, the home screens' menus, clicks and typed text.
 * Answers from the stand-in arrive on RxJava's threads and are posted to the main looper, so the helpers idle it
 * while they wait (Robolectric's looper is paused). Every click is followed by an idle: ButterKnife's click
 * debouncer re-enables clicks through a posted runnable.
 */
public final class App {

    private static final long TIMEOUT_MS = 15000;

    private App() {
    }

    /** Idles the main looper until the condition holds; fails after the timeout. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError("while waiting for " + what, e);
        }
    }

    /** Lets answers that are under way arrive (for screens that load on start). */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the stand-in, launches the login screen, logs the seeded user in and gives the home screen it opens. */
    public static Activity login(String user) {
        StandIn.start();
        return loginAs(user);
    }

    /** As {@link #login}, without putting the stand-in back to its seed (for a test that gave it state of its own). */
    public static Activity loginAs(String user) {
        Activity main = start(new Intent(Intent.ACTION_MAIN).setClassName("com.welsatix.app", "com.welsatix.app.MainActivity"));
        type(main, R.id.edt1, user);
        type(main, R.id.edt2, StandIn.PASSWORD);
        type(main, R.id.edt3, StandIn.DB);
        click(main.findViewById(R.id.btn_login));
        Activity home = next(main);
        settle();
        return home;
    }

    /** Builds, creates, starts and resumes the activity an intent names. */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity that {@code from} starts next, and starts it. */
    public static Activity next(Activity from) {
        return start(nextIntent(from));
    }

    /** Waits for the intent of the activity that {@code from} starts next (without starting it). */
    public static Intent nextIntent(final Activity from) {
        final Intent[] found = new Intent[1];
        waitFor("an activity started by " + from.getClass().getSimpleName() + lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = Shadows.shadowOf(from).getNextStartedActivity();
                // a runtime-permission request (no component) is not a screen of the app: skip it
                while (found[0] != null && found[0].getComponent() == null) {
                    found[0] = Shadows.shadowOf(from).getNextStartedActivity();
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Hands a result back to {@code to}, as the screen it started would on finish. */
    public static void result(Activity to, Intent started, int resultCode, Intent data) {
        Shadows.shadowOf(to).receiveResult(started, resultCode, data);
        ShadowLooper.idleMainLooper();
    }

    /** Hands the result {@code child} finished with back to {@code parent}. */
    public static void finishInto(Activity parent, Activity child) {
        Intent started = child.getIntent();
        Shadows.shadowOf(parent).receiveResult(started, Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    public static void click(View view) {
        if (view == null) {
            throw new AssertionError("no view to click");
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the shown text: the nearest clickable view that holds it. */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown text in a view tree (a popup's content, see {@link #topWindow()}). */
    public static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" in:\n" + texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The root view of the window shown last: a PopupWindow's content, a dialog, else the activity's. */
    public static View topWindow() {
        List<View> views = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }

    /** The first shown view (depth first) whose text equals {@code text}. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text the screen shows, one per line (for assertions and failure messages). */
    public static String texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        StringBuilder b = new StringBuilder();
        for (String s : out) {
            b.append(s).append('\n');
        }
        return b.toString();
    }

    public static String texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        StringBuilder b = new StringBuilder();
        for (String s : out) {
            b.append(s).append('\n');
        }
        return b.toString();
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The fragment of a tabbed screen whose view is shown, by class. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + activity.getClass().getSimpleName());
    }

    /** The texts of the dialog shown last (LoadingDialog's messages, pickers, confirmations), or "". */
    public static String dialogTexts() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null || d.getWindow() == null ? "" : texts(d.getWindow().getDecorView());
    }

    public static String lastToast() {
        String t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : " (last toast: " + t + ")";
    }
}
