package com.welsatix.app.jobs.reports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.R;
import com.welsatix.app.support.App;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Steps the report tests share: the date-range chooser, pickers, list rows, shown texts, toasts. */
final class ReportSteps {

    private ReportSteps() {
    }

    /** The view of a fragment of a tabbed screen, once the screen has made it (tabs are built after answers arrive). */
    static View fragmentView(final Activity screen, final Class<? extends android.support.v4.app.Fragment> type) {
        App.waitFor(type.getSimpleName() + App.lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) {
                        return true;
                    }
                }
                return false;
            }
        });
        return App.fragment(screen, type).getView();
    }

    /** On the ChooseDateActivity a report opened: picks both days (yyyy, m, d) and confirms. */
    static void chooseDates(Activity chooser, int[] from, int[] to) {
        pickDate(chooser, R.id.tv_start_date, from);
        pickDate(chooser, R.id.tv_end_date, to);
        App.click(chooser, R.id.btn_ok);
    }

    static void pickDate(Activity screen, int id, int[] ymd) {
        App.click(screen, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(ymd[0], ymd[1] - 1, ymd[2]);
        App.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static int[] day(int y, int m, int d) {
        return new int[]{y, m, d};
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
        View submit = d.getWindow().getDecorView().findViewWithTag("submit");
        if (submit != null) {
            App.click(submit);
        } else {
            App.clickText(d.getWindow().getDecorView(), "确定");
        }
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

    /** Picks the item showing this text in the list dialog shown last (AlertDialog.setItems). */
    static void chooseItem(String item) {
        Dialog d = ShadowDialog.getLatestDialog();
        android.widget.ListView list = d instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                App.settle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Presses the positive button of the alert shown last (platform or support one). */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        App.click(d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE));
        App.settle();
    }

    /** Clicks a label once the screen shows it (tabs built after an answer arrives). */
    static void clickWhenShown(final Activity screen, final String label) {
        App.waitFor("\"" + label + "\"" + App.lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.findText(screen.getWindow().getDecorView(), label) != null;
            }
        });
        App.clickText(screen, label);
    }

    /** The text a view shows. */
    static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits until a view shows the text (answers arrive on other threads). */
    static void waitText(final View root, final int id, final String want) {
        App.waitFor("\"" + want + "\" in " + root.getResources().getResourceEntryName(id) + App.lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return want.equals(text(root, id));
            }
        });
    }

    static void waitText(Activity screen, int id, String want) {
        waitText(screen.getWindow().getDecorView(), id, want);
    }

    /** Waits until the list's adapter holds {@code count} items. */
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

    /** The list a LockTableView put into its container (the rows below the locked header). */
    static RecyclerView table(View container) {
        if (container instanceof RecyclerView) {
            return (RecyclerView) container;
        }
        if (container instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) container).getChildCount(); i++) {
                RecyclerView found = table(((ViewGroup) container).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a LockTableView shows {@code rows} rows below its header, and gives them. */
    static RecyclerView tableRows(final View container, final int rows) {
        App.waitFor(rows + " table rows" + App.lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = table(container);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
            }
        });
        return table(container);
    }

    /** Every row's texts, one row a line, the texts of a row joined by '|'. */
    static String rowTexts(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            b.append(App.texts(row(list, i)).trim().replace('\n', '|')).append('\n');
        }
        return b.toString();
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
