package com.welsatix.app.jobs.fans;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.support.App;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Small steps the fans-area tests share: list rows, the search box, pickers, toasts, stand-in rows. */
final class Steps {

    private Steps() {
    }

    /** Waits until the list's adapter holds {@code count} items. */
    static RecyclerView rows(Activity screen, int id, int count) {
        return rows((RecyclerView) screen.findViewById(id), count);
    }

    static RecyclerView rows(final RecyclerView list, final int count) {
        App.waitFor(count + " rows" + App.lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count;
            }
        });
        return list;
    }

    /** The row view at a position, laid out (the list may be shorter than its rows). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the row that shows the text; gives its position. */
    static int rowWith(final RecyclerView list, final String text) {
        final int[] found = {-1};
        App.waitFor("a row showing " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    if (rowText(list, i).contains(text)) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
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

    /** Types into the search box and presses the keyboard's search key. */
    static void search(Activity screen, String text) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.settle();
    }

    static void waitToast(final String text) {
        App.waitFor("the toast " + text + App.lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Presses the positive button of the alert shown last (platform or support one). */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        App.click(d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE));
    }

    /** Sets the wheels of the picker dialog shown last (null keeps one) and submits it. */
    static void pick(Integer... values) {
        Dialog d = ShadowDialog.getLatestDialog();
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        wheels(d.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                wheels.get(i).setValue(values[i]);
            }
        }
        App.click(d.getWindow().getDecorView().findViewWithTag("submit"));
    }

    private static void wheels(View v, java.util.List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                wheels(((android.view.ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** The stand-in's row whose field holds the value. */
    static JsonObject row(JsonArray rows, String field, String value) {
        for (int i = 0; i < rows.size(); i++) {
            JsonObject o = rows.get(i).getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no row with " + field + " " + value + " in " + rows);
    }
}
