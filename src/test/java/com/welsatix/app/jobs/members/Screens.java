package com.welsatix.app.jobs.members;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.support.App;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Small steps the members tests share: list rows, their texts and clicks, toasts. */
final class Screens {

    private Screens() {
    }

    /** Waits until the list shows {@code count} rows. */
    static RecyclerView rows(Activity screen, int id, final int count) {
        final RecyclerView list = screen.findViewById(id);
        return rows(list, count);
    }

    static RecyclerView rows(final RecyclerView list, final int count) {
        App.waitFor(count + " rows (" + (list.getAdapter() == null ? "none" : size(list) + ": " + rowTexts(list)) + ")", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && size(list) == count;
            }
        });
        return list;
    }

    /** The v1 home's 我的一天 tab → a menu entry (its lists laid out tall, so every entry is bound). */
    static Activity openV1(final Activity home, final String label) {
        App.clickText(home, "我的一天");
        App.waitFor("the menu entry " + label, () -> {
            layOutTall(home.getWindow().getDecorView());
            return App.findText(home.getWindow().getDecorView(), label) != null;
        });
        App.clickText(home, label);
        return App.next(home);
    }

    private static void layOutTall(View v) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 20000);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                layOutTall(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Waits until the list's rows show every one of these texts (other areas' seeds may add rows). */
    static RecyclerView rowsShowing(Activity screen, int id, final String... texts) {
        final RecyclerView list = screen.findViewById(id);
        return rowsShowing(list, texts);
    }

    static RecyclerView rowsShowing(final RecyclerView list, final String... texts) {
        App.waitFor("rows showing " + java.util.Arrays.toString(texts), () -> {
            if (list.getAdapter() == null) {
                return false;
            }
            String rows = rowTexts(list);
            for (String t : texts) {
                if (!rows.contains(t)) {
                    return false;
                }
            }
            return true;
        });
        return list;
    }

    /** The number of data rows (a list's load-more row not counted). */
    static int size(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount();
    }

    /** The row view at a position, laid out (the list may be shorter than its rows). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every row's texts, one row a line. */
    static String rowTexts(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < size(list); i++) {
            b.append(App.texts(row(list, i)).replace('\n', ' ')).append('\n');
        }
        return b.toString();
    }

    static void clickRow(RecyclerView list, int position) {
        App.click(row(list, position));
    }

    /** Clicks the row that shows this text. */
    static void clickRow(RecyclerView list, String text) {
        App.click(row(list, text));
    }

    /** The row view that shows this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < size(list); i++) {
            if (App.findText(row(list, i), text) != null) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row shows " + text + ":\n" + rowTexts(list));
    }

    /** Opens the date picker a view shows and picks a day in it (month 1-12). */
    static void pickDate(Activity screen, int id, int year, int month, int day) {
        App.click(screen, id);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        App.click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Turns the first wheel of the option picker shown last to the option with this text, and submits it. */
    static void pick(String option) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker wheel = wheel(d.getWindow().getDecorView());
        int i = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(option);
        if (i < 0) {
            throw new AssertionError("no option " + option + " in " + java.util.Arrays.toString(wheel.getDisplayedValues()));
        }
        wheel.setValue(i);
        App.click(d.getWindow().getDecorView().findViewWithTag("submit"));
    }

    /** Turns the wheels of the time picker shown last (year, month, day …) to these values, and submits it. */
    static void pickTime(int... values) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        wheels(d.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        View submit = d.getWindow().getDecorView().findViewWithTag("submit");
        if (submit != null) {
            App.click(submit);
        } else {
            App.clickText(d.getWindow().getDecorView(), "确定");
        }
    }

    /** Today plus some days, as year, month, day. */
    static int[] day(int plusDays) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, plusDays);
        return new int[]{c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)};
    }

    /** Presses the positive button of the alert shown last (platform or support one). */
    static void confirm() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        App.click(d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(android.app.Dialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(android.app.Dialog.BUTTON_POSITIVE));
    }

    private static void wheels(View v, java.util.List<android.widget.NumberPicker> into) {
        if (v instanceof android.widget.NumberPicker) {
            into.add((android.widget.NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                wheels(((android.view.ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    private static android.widget.NumberPicker wheel(View v) {
        if (v instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.NumberPicker w = wheel(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    static void waitToast(final String text) {
        App.waitFor("the toast " + text + App.lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
