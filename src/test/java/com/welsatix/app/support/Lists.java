package com.welsatix.app.support;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * The steps on a screen's lists: waiting for a RecyclerView to fill, its rows laid out (a list in a test is often
 * shorter than its rows), their texts and clicks; the lines of a ListView.
 */
public final class Lists {

    private Lists() {
    }

    /** Lays a list out 1000 x 20000 px, so that it binds every row (or as many as a horizontal one fits). */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
    }

    /** Waits until the list {@code id} of the screen (or of a view tree) holds {@code count} rows, and gives it. */
    public static RecyclerView rows(Activity screen, int id, int count) {
        return rows((RecyclerView) screen.findViewById(id), count);
    }

    public static RecyclerView rows(View root, int id, int count) {
        return rows((RecyclerView) root.findViewById(id), count);
    }

    /** Waits until the list holds {@code count} rows (see {@link #size}), and gives it. */
    public static RecyclerView rows(final RecyclerView list, final int count) {
        try {
            App.waitFor(count + " rows" + App.lastToast(), () -> list.getAdapter() != null && size(list) == count);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown: " + shown(list), e);
        }
        return list;
    }

    private static String shown(RecyclerView list) {
        if (list.getAdapter() == null) {
            return "no list";
        }
        try {
            return size(list) + " rows:\n" + rowLines(list, " ");
        } catch (RuntimeException | AssertionError e) {
            return size(list) + " rows";
        }
    }

    /** The number of data rows (a BaseQuickAdapter's header, footer or load-more row not counted). */
    public static int size(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount();
    }

    /** The adapter's items (BaseQuickAdapter lists). */
    public static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The row view at a position, laid out; a row beyond what fits (a horizontal list of wide rows) is brought in. */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            layOut(list);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " not shown");
        }
        return holder.itemView;
    }

    /** A row's texts, one per line. */
    public static String rowText(RecyclerView list, int position) {
        return App.texts(row(list, position));
    }

    /** A row's texts on one line, joined by '|' (or the separator given). */
    public static String rowLine(RecyclerView list, int position) {
        return rowLine(list, position, "|");
    }

    public static String rowLine(RecyclerView list, int position, String between) {
        return rowText(list, position).trim().replace("\n", between);
    }

    /** Every row's texts, one row a line, the texts of a row joined by '|' (or the separator given). */
    public static String rowLines(RecyclerView list) {
        return rowLines(list, "|");
    }

    public static String rowLines(RecyclerView list, String between) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < size(list); i++) {
            b.append(rowLine(list, i, between)).append('\n');
        }
        return b.toString();
    }

    /** Waits for a row that shows the text (among its texts); gives its position. */
    public static int rowWith(final RecyclerView list, final String text) {
        final int[] found = {-1};
        App.waitFor("a row showing " + text + App.lastToast(), () -> {
            for (int i = 0; list.getAdapter() != null && i < size(list); i++) {
                if (rowText(list, i).contains(text)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the rows show every one of these texts (other areas' seeds may add rows), and gives the list. */
    public static RecyclerView rowsShowing(Activity screen, int id, String... texts) {
        return rowsShowing((RecyclerView) screen.findViewById(id), texts);
    }

    public static RecyclerView rowsShowing(final RecyclerView list, final String... texts) {
        App.waitFor("rows showing " + Arrays.toString(texts), () -> {
            if (list.getAdapter() == null) {
                return false;
            }
            String rows = rowLines(list, " ");
            for (String t : texts) {
                if (!rows.contains(t)) {
                    return false;
                }
            }
            return true;
        });
        return list;
    }

    /** Waits until the row at the position shows the text. */
    public static void waitRow(final RecyclerView list, final int position, final String text) {
        App.waitFor("row " + position + " showing " + text + App.lastToast(), () -> rowText(list, position).contains(text));
    }

    public static void clickRow(RecyclerView list, int position) {
        App.click(row(list, position));
    }

    /** Clicks the (first) row that shows the text. */
    public static void clickRow(RecyclerView list, String text) {
        clickRow(list, rowWith(list, text));
    }

    /** Clicks the view {@code id} inside a row. */
    public static void clickInRow(RecyclerView list, int position, int id) {
        App.click(row(list, position).findViewById(id));
    }

    /** Waits until the ListView {@code id} of the screen holds {@code count} lines, and gives it. */
    public static ListView lines(Activity screen, int id, int count) {
        return lines(screen, id, count, true);
    }

    /** As {@link #lines}, for a list whose lines may go on after those (a summary line). */
    public static ListView linesAtLeast(Activity screen, int id, int count) {
        return lines(screen, id, count, false);
    }

    private static ListView lines(Activity screen, int id, final int count, final boolean exactly) {
        final ListView list = screen.findViewById(id);
        App.waitFor((exactly ? "" : "at least ") + count + " lines in " + screen.getClass().getSimpleName() + App.lastToast(),
                () -> list.getAdapter() != null && (exactly ? list.getAdapter().getCount() == count : list.getAdapter().getCount() >= count));
        return list;
    }

    /** The texts of a ListView's line (its view as the adapter makes it). */
    public static String line(ListView list, int position) {
        return App.texts(list.getAdapter().getView(position, null, list));
    }
}
