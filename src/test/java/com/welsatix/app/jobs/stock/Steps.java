package com.welsatix.app.jobs.stock;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Small steps the stock-area tests share: the home's tiles, list rows, pickers, toasts, dialogs, stand-in rows. */
final class Steps {

    private Steps() {
    }

    /** The stock taker of 珠海拱北店 (ZH01, the shop whose stock the stock area seeds), a v2 user. */
    static final String STOCK_TAKER = "zhao";

    /** Logs the v2 user in (camera and storage granted, as the stock screens ask) and opens a tile of the home's grids. */
    static Activity openFromHome(String label) {
        return openFromHome(StandIn.USER_V2, label);
    }

    static Activity openFromHome(String user, String label) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final Activity home = App.login(user);
        final String tile = label;
        App.waitFor("the home tile " + label, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the grids show only the tiles that fit: lay them out whole
                for (int id : new int[]{R.id.rv_function_common, R.id.rv_function_other}) {
                    layOut((RecyclerView) home.findViewById(id));
                }
                return App.findText(home.getWindow().getDecorView(), tile) != null;
            }
        });
        App.clickText(home, label);
        Activity screen = App.next(home);
        App.settle();
        return screen;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
    }

    /** Waits until the list's adapter holds {@code count} items. */
    static RecyclerView rows(final RecyclerView list, final int count) {
        App.waitFor(count + " rows" + App.lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        return list;
    }

    static RecyclerView rows(Activity screen, int id, int count) {
        return rows((RecyclerView) screen.findViewById(id), count);
    }

    /** The row view at a position, laid out (the list may be shorter than its rows). */
    static View row(RecyclerView list, int position) {
        layOut(list);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            // a row beyond what fits (a horizontal list of wide rows): bring it in
            list.scrollToPosition(position);
            layOut(list);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position) {
        return App.texts(row(list, position));
    }

    static void clickRow(RecyclerView list, int position) {
        App.click(row(list, position));
    }

    static void clickInRow(RecyclerView list, int position, int id) {
        App.click(row(list, position).findViewById(id));
    }

    /** The adapter items of a list (BaseQuickAdapter lists). */
    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Waits for the toast, then forgets the toasts shown (so the next wait needs a new one). */
    static void waitToast(final String text) {
        App.waitFor("the toast " + text + App.lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ShadowToast.reset();
    }

    /** Waits for a shown dialog or popup whose texts hold {@code text}, and gives its root view. */
    static View waitWindow(final String text) {
        final View[] found = new View[1];
        App.waitFor("a window showing " + text + App.lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<View> views = android.view.WindowManagerGlobal.getInstance().getWindowViews();
                for (int i = views.size() - 1; i >= 0; i--) {
                    if (views.get(i).isShown() && App.texts(views.get(i)).contains(text)) {
                        found[0] = views.get(i);
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Waits for a shown window (a popup, a dialog, a screen) holding the view {@code id}, and gives that view. */
    static View waitView(final int id) {
        final View[] found = new View[1];
        App.waitFor("a window with the view " + id + App.lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<View> views = android.view.WindowManagerGlobal.getInstance().getWindowViews();
                for (int i = views.size() - 1; i >= 0 && found[0] == null; i--) {
                    View v = views.get(i).findViewById(id);
                    found[0] = v != null && v.isShown() ? v : null;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Submits the date picker shown last (MyTimePickerView: its 确定) at the date it shows. */
    static void pickDate() {
        App.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Presses the positive button of the alert dialog shown last (platform or support AlertDialog). */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.support.v7.app.AlertDialog) {
            App.click(((android.support.v7.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        } else {
            App.click(((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        }
    }

    /** Sets the wheels of the picker dialog shown last (null keeps one) and submits it. */
    static void pick(Integer... values) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(d.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                wheels.get(i).setValue(values[i]);
            }
        }
        App.click(d.getWindow().getDecorView().findViewWithTag("submit"));
    }

    private static void wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** The stand-in's rows of a table whose field holds the value. */
    static List<JsonObject> rowsWhere(String table, String field, String value) {
        JsonArray rows = StandIn.rows(table);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject o = rows.get(i).getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                out.add(o);
            }
        }
        return out;
    }
}
