package com.welsatix.app.support;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.common.OKHttpFactory;
import com.welsatix.app.view.SVProgressHUD;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

import me.iwf.photopicker.PhotoPicker;

/**
 * Drives the app from its start as a user does: the login screen, the home screens' menus, clicks and typed text.
 * Answers from the stand-in arrive on RxJava's threads and are posted to the main looper, so the helpers idle it
 * while they wait (Robolectric's looper is paused). Every click is followed by an idle: ButterKnife's click
 * debouncer re-enables clicks through a posted runnable. The steps on lists (rows, tables) are in {@link Lists}.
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

    /** Clicks the view {@code id} and gives the screen it starts, loaded (the answers it asks for on start let in). */
    public static Activity openBy(Activity from, int id) {
        click(from, id);
        Activity screen = next(from);
        settle();
        return screen;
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

    /** Hands the photo picker's answer (these files) back to the screen that opened it. */
    public static void pickPhotos(Activity screen, String... paths) {
        Intent picker = nextIntent(screen);
        result(screen, picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(paths))));
    }

    /**
     * Adds a small JPEG through the form's picture grid (rv_picture) and taps btn_save while the network is lost (the
     * JVM's proxy points at a closed port and the app's open connections are closed), so the photo's upload fails;
     * waits until btn_save is enabled again.
     */
    public static void saveWhileUploadFails(Activity form) throws IOException {
        File photo = new File(form.getCacheDir(), "upload.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Lists.clickRow(Lists.rows(form, R.id.rv_picture, 1), 0);
        pickPhotos(form, photo.getPath());
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        OKHttpFactory.INSTANCE.getOkHttpClient().connectionPool().evictAll();
        try {
            click(form, R.id.btn_save);
            waitFor("the save button back", () -> form.findViewById(R.id.btn_save).isEnabled());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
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

    /** Clicks a shown text of the window shown last (a popup list's entry, a dialog's button). */
    public static void clickOnTop(String text) {
        clickText(topWindow(), text);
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
        return texts(activity.getWindow().getDecorView());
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

    /** A field of a screen (or fragment) that it shows nothing of: what an answer on start gave it. */
    public static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a screen's field has its answer: set, and not an empty list or text. */
    public static boolean filled(Object owner, String name) {
        Object value = field(owner, name);
        return value instanceof java.util.Collection ? !((java.util.Collection<?>) value).isEmpty()
                : value != null && !value.toString().isEmpty();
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

    /** The text a view of the screen shows. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** Waits until a view shows the text (answers arrive on other threads). */
    public static void waitText(Activity screen, int id, String want) {
        waitText(screen.getWindow().getDecorView(), id, want);
    }

    public static void waitText(final View root, final int id, final String want) {
        waitFor("\"" + want + "\" in " + root.getResources().getResourceEntryName(id) + lastToast(), () -> want.equals(text(root, id)));
    }

    /**
     * Waits until the dialog shown last (the app's loading dialog, one for the whole app) is closed: what the screen
     * that opened it loads has come.
     */
    public static void dialogClosed(String what) {
        waitFor(what, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /** Waits until the screen's loading box (SVProgressHUD) is gone: the answers it waits for have come. */
    public static void hudGone(final Activity screen) {
        waitFor("what " + screen.getClass().getSimpleName() + " loads", () -> !SVProgressHUD.isShowing(screen));
    }

    /** Waits for the toast, then forgets the toasts shown (so that the next wait needs a new one). */
    public static void waitToast(final String text) {
        // any toast shown since the last wait: a late answer of an earlier step may toast after it
        waitFor("the toast " + text + lastToast(), () -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** Types into a search box and presses the keyboard's search key. */
    public static void search(Activity screen, int box, String text) {
        EditText field = screen.findViewById(box);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Selects a tab of a home (its R.id.tab_layout). */
    public static void tab(Activity home, int index) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(index).select();
        settle();
    }

    /** Clicks a label once the screen shows it (menus and tabs are built after an answer arrives). */
    public static void clickWhenShown(Activity screen, String label) {
        waitShown(screen, label, false);
        clickText(screen, label);
    }

    /**
     * Opens a menu entry of a home (a tile of its grids, a block) once shown, and gives the screen it starts, loaded.
     * While waiting, the home's lists are laid out tall: a grid binds only the tiles that fit.
     */
    public static Activity open(Activity home, String label) {
        waitShown(home, label, true);
        clickText(home, label);
        Activity screen = next(home);
        settle();
        return screen;
    }

    /** The v1 home's 我的一天 tab → a menu entry of its grid. */
    public static Activity openV1(Activity home, String label) {
        clickText(home, "我的一天");
        return open(home, label);
    }

    private static void waitShown(Activity screen, final String label, final boolean layOut) {
        final View root = screen.getWindow().getDecorView();
        waitFor("\"" + label + "\"" + lastToast(), () -> {
            if (layOut) {
                layOutLists(root);
            }
            return findText(root, label) != null;
        });
    }

    private static void layOutLists(View v) {
        if (v instanceof RecyclerView) {
            Lists.layOut((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                layOutLists(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE …) of the alert shown last (platform or support AlertDialog). */
    public static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which));
    }

    /** Presses the positive button of the alert shown last. */
    public static void confirm() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Types into the text box of the alert shown last (its R.id.editText) and presses its positive button. */
    public static void confirm(String typed) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText(typed);
        confirm();
    }

    /** Picks the item showing this text in the list dialog shown last (AlertDialog.setItems). */
    public static void chooseItem(String item) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /**
     * Sets the wheels of the picker dialog shown last (a null keeps one; none given: as shown) and submits it: its
     * "submit" view (the pickers' library), else its 确定 (MyTimePickerView).
     */
    public static void pick(Integer... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = wheels(root, new ArrayList<NumberPicker>());
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                wheels.get(i).setValue(values[i]);
            }
        }
        View submit = root.findViewWithTag("submit");
        if (submit != null) {
            click(submit);
        } else {
            clickText(root, "确定");
        }
    }

    /** Turns the first wheel of the option picker shown last to the option with this text, and submits it. */
    public static void pick(String option) {
        NumberPicker wheel = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<NumberPicker>()).get(0);
        int i = Arrays.asList(wheel.getDisplayedValues()).indexOf(option);
        if (i < 0) {
            throw new AssertionError("no option " + option + " in " + Arrays.toString(wheel.getDisplayedValues()));
        }
        pick(i);
    }

    private static List<NumberPicker> wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), into);
            }
        }
        return into;
    }

    /** Opens the date picker (DatePickerDialog) a view shows and picks a day in it: year, month 1-12, day. */
    public static void pickDate(Activity screen, int id, int... ymd) {
        click(screen, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(ymd[0], ymd[1] - 1, ymd[2]);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** On the ChooseDateActivity a screen opened: picks both days (year, month, day) and confirms. */
    public static void chooseDates(Activity chooser, int[] from, int[] to) {
        pickDate(chooser, R.id.tv_start_date, from);
        pickDate(chooser, R.id.tv_end_date, to);
        click(chooser, R.id.btn_ok);
    }

    /** Waits for a shown window (a dialog, a popup, a screen; the one shown last first) whose texts hold the text; gives its root. */
    public static View waitWindow(final String text) {
        return inWindows("a window showing " + text, root -> texts(root).contains(text) ? root : null);
    }

    /** Waits for a shown window (a popup, a dialog, a screen) holding the view {@code id}, and gives that view. */
    public static View waitView(final int id) {
        return inWindows("a window with the view " + id, root -> {
            View v = root.findViewById(id);
            return v != null && v.isShown() ? v : null;
        });
    }

    private static View inWindows(String what, final Function<View, View> find) {
        final View[] found = new View[1];
        waitFor(what + lastToast(), () -> {
            List<View> views = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            for (int i = views.size() - 1; i >= 0 && found[0] == null; i--) {
                found[0] = views.get(i).isShown() ? find.apply(views.get(i)) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
