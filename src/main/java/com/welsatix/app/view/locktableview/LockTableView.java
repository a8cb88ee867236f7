/*
 * Lays a table of strings out in code: show() first measures every column and row, then builds a
 * vertical root holding an optional locked header row and the recycler of the other rows. Each
 * row, header included, is made by newRow and filled by bindRow, which gives every cell the size
 * stored in mColumnWidths and mRowHeights, so the same column lines up in every row. Sideways
 * scrolling is shared through mTableScrollX: the row last touched leads, follow moves every other
 * shown row, and rows laid out later catch up on their own. The lock settings are read when rows
 * are built, so they are set before show().
 */
package com.welsatix.app.view.locktableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsatix.app.view.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * A table built in code from rows of strings (row 0 is the header), shown in the given content
 * view by show(). The first row and the first column can be locked: the header stays on top while
 * the rows scroll up and down, the first column stays on the left while the other columns scroll
 * sideways, all rows together. Column widths follow the widest text of each column and row heights
 * the text that has to wrap, within the set limits (dp). The rows are a XRecyclerView
 * (getTableScrollView) that can ask the OnLoadingListener to refresh or load more.
 *
 * The caller's list is kept, not copied: rows appended to it show after setTableDatas, and the
 * positions given to the item listeners index it (the header is position 0).
 */
public class LockTableView {

    /**
     * Called only when the row the user touched moves the table to a new position, not when rows
     * follow it.
     */
    public interface OnTableViewListener {
        /** The columns were scrolled sideways to x. */
        void onTableViewScrollChange(int x, int y);
    }

    /**
     * onLeft fires at position 0 and onRight once the right edge of the row reaches the end of its
     * cells.
     */
    public interface OnTableViewRangeListener {
        /** The columns were scrolled to their left end. */
        void onLeft(HorizontalScrollView view);

        /** The columns were scrolled to their right end. */
        void onRight(HorizontalScrollView view);
    }

    /**
     * Both calls get the list the table is showing, not a copy.
     */
    public interface OnLoadingListener {
        void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);

        void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);
    }

    public interface OnItemClickListenter {
        void onItemClick(View item, int position);
    }

    public interface OnItemLongClickListenter {
        void onItemLongClick(View item, int position);
    }

    /**
     * Used both when measuring and in newCell, so the text room the sizes assume matches the room
     * each cell leaves for its text.
     */
    private static final int CELL_PADDING_DP = 4;

    private final Context mContext;
    private final ViewGroup mContentView;
    private ArrayList<ArrayList<String>> mTableDatas;

    private boolean mLockFristRow = true;
    private boolean mLockFristColumn = true;
    /**
     * The four size limits are in dp and are turned into pixels each time computeSizes runs.
     */
    private int mMaxColumnWidth = 100;
    private int mMinColumnWidth = 50;
    private int mMinRowHeight = 20;
    private int mMaxRowHeight = 60;
    private int mTextViewSize = 14;
    private int mFristRowBackGroudColor = Color.parseColor("#EEEEEE");
    private int mTableHeadTextColor = Color.parseColor("#222222");
    private int mTableContentTextColor = Color.parseColor("#555555");
    /**
     * With this transparent default a tapped row shows no highlight until setOnItemSeletor is
     * called.
     */
    private int mSelectorColor = Color.TRANSPARENT;
    /**
     * Stands in for null rows, null cells and cells past the end of a short row.
     */
    private String mNullableString = "";

    private OnTableViewListener mTableViewListener;
    private OnTableViewRangeListener mTableViewRangeListener;
    private OnLoadingListener mOnLoadingListener;
    private OnItemClickListenter mOnItemClickListenter;
    private OnItemLongClickListenter mOnItemLongClickListenter;

    private final XRecyclerView mTableScrollView;
    private final TableAdapter mAdapter = new TableAdapter();
    /**
     * Stays null when the first row is not locked; setTableDatas then has no header to refill.
     */
    private LinearLayout mHeaderView;

    /** Column widths and row heights in pixels, row heights by index in mTableDatas. */
    private int[] mColumnWidths = new int[0];
    private int[] mRowHeights = new int[0];
    /** How far the scrolling columns are scrolled, and the row being touched (it leads). */
    private int mTableScrollX;
    /**
     * The last scrolling row to get ACTION_DOWN; only it may change mTableScrollX.
     */
    private CellScrollView mDriver;
    /**
     * An index in mTableDatas, not an adapter position, and -1 while no row is selected.
     */
    private int mSelectedPosition = -1;

    public LockTableView(Context context, ViewGroup contentView, ArrayList<ArrayList<String>> tableDatas) {
        mContext = context;
        mContentView = contentView;
        mTableDatas = tableDatas;
        mTableScrollView = new XRecyclerView(context);
        mTableScrollView.setLayoutManager(new LinearLayoutManager(context));
        // Forwards the recycler's refresh and load-more calls, passing the list as it is at that
        // moment.
        mTableScrollView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onRefresh(mTableScrollView, mTableDatas);
                }
            }

            @Override
            public void onLoadMore() {
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onLoadMore(mTableScrollView, mTableDatas);
                }
            }
        });
    }

    public LockTableView setLockFristRow(boolean lockFristRow) {
        mLockFristRow = lockFristRow;
        return this;
    }

    public LockTableView setLockFristColumn(boolean lockFristColumn) {
        mLockFristColumn = lockFristColumn;
        return this;
    }

    /** In dp. */
    public LockTableView setMaxColumnWidth(int maxColumnWidth) {
        mMaxColumnWidth = maxColumnWidth;
        return this;
    }

    /** In dp. */
    public LockTableView setMinColumnWidth(int minColumnWidth) {
        mMinColumnWidth = minColumnWidth;
        return this;
    }

    /** In dp. */
    public LockTableView setMinRowHeight(int minRowHeight) {
        mMinRowHeight = minRowHeight;
        return this;
    }

    /** In dp. */
    public LockTableView setMaxRowHeight(int maxRowHeight) {
        mMaxRowHeight = maxRowHeight;
        return this;
    }

    /** In sp. */
    public LockTableView setTextViewSize(int textViewSize) {
        mTextViewSize = textViewSize;
        return this;
    }

    /** A color resource. */
    public LockTableView setFristRowBackGroudColor(int colorRes) {
        // The resource is resolved at once through mContext, so these setters take a resource id,
        // not a color value.
        mFristRowBackGroudColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    /** A color resource. */
    public LockTableView setTableHeadTextColor(int colorRes) {
        mTableHeadTextColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    /** A color resource. */
    public LockTableView setTableContentTextColor(int colorRes) {
        mTableContentTextColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    /** Shown in place of a null cell. */
    public LockTableView setNullableString(String nullableString) {
        mNullableString = nullableString;
        return this;
    }

    /** A color resource: the background of the row last tapped. */
    public LockTableView setOnItemSeletor(int colorRes) {
        mSelectorColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    public LockTableView setTableViewListener(OnTableViewListener listener) {
        mTableViewListener = listener;
        return this;
    }

    public LockTableView setTableViewRangeListener(OnTableViewRangeListener listener) {
        mTableViewRangeListener = listener;
        return this;
    }

    public LockTableView setOnLoadingListener(OnLoadingListener listener) {
        mOnLoadingListener = listener;
        return this;
    }

    public LockTableView setOnItemClickListenter(OnItemClickListenter listener) {
        mOnItemClickListenter = listener;
        return this;
    }

    public LockTableView setOnItemLongClickListenter(OnItemLongClickListenter listener) {
        mOnItemLongClickListenter = listener;
        return this;
    }

    public XRecyclerView getTableScrollView() {
        return mTableScrollView;
    }

    /**
     * Puts the table into the content view, in place of whatever it held.
     */
    public void show() {
        // Sizes come first because fillHeader and the adapter both read the size arrays.
        computeSizes();
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mLockFristRow) {
            mHeaderView = new LinearLayout(mContext);
            mHeaderView.setOrientation(LinearLayout.VERTICAL);
            root.addView(mHeaderView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            fillHeader();
        }
        // A height of 0 with weight 1 gives the recycler all the room left below the header.
        root.addView(mTableScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mTableScrollView.setAdapter(mAdapter);
        mContentView.removeAllViews();
        mContentView.addView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the rows of tableDatas (usually the same list, with rows appended).
     */
    public void setTableDatas(ArrayList<ArrayList<String>> tableDatas) {
        mTableDatas = tableDatas;
        // Sizes are computed again before the refresh; without it an appended row's index would
        // run past the end of mRowHeights.
        computeSizes();
        if (mHeaderView != null) {
            fillHeader();
        }
        mAdapter.notifyDataSetChanged();
    }

    // ---- sizes ----

    private int dp(int value) {
        // Rounds to the nearest pixel, for example 4 dp at density 1.5 gives 6.5, which becomes 6.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private String cellText(ArrayList<String> row, int column) {
        if (row == null || column >= row.size() || row.get(column) == null) {
            return mNullableString;
        }
        return row.get(column);
    }

    private void computeSizes() {
        // The column count is the length of the longest row; null rows add no columns.
        int rows = mTableDatas == null ? 0 : mTableDatas.size();
        int columns = 0;
        for (int i = 0; i < rows; i++) {
            if (mTableDatas.get(i) != null) {
                columns = Math.max(columns, mTableDatas.get(i).size());
            }
        }
        Paint paint = new Paint();
        // The paint uses the same sp size that newCell sets, so measured widths match the drawn
        // text.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextViewSize,
                mContext.getResources().getDisplayMetrics()));
        int padding = dp(CELL_PADDING_DP);
        int minWidth = dp(mMinColumnWidth);
        int maxWidth = dp(mMaxColumnWidth);
        mColumnWidths = new int[columns];
        for (int j = 0; j < columns; j++) {
            float widest = 0;
            for (int i = 0; i < rows; i++) {
                widest = Math.max(widest, paint.measureText(cellText(mTableDatas.get(i), j)));
            }
            // Example at density 2: text 130 px wide plus 2 × 8 px padding is 146, which lies
            // between the defaults of 100 and 200, so the column is 146 px.
            mColumnWidths[j] = Math.max(minWidth, Math.min(maxWidth, (int) Math.ceil(widest) + 2 * padding));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // One line of text is its ascent to descent plus the leading between lines.
        float lineHeight = metrics.descent - metrics.ascent + metrics.leading;
        int minHeight = dp(mMinRowHeight);
        int maxHeight = dp(mMaxRowHeight);
        mRowHeights = new int[rows];
        for (int i = 0; i < rows; i++) {
            int lines = 1;
            for (int j = 0; j < columns; j++) {
                // At least 1 pixel, so the division below never divides by zero when a column is
                // narrower than its padding.
                float room = Math.max(1, mColumnWidths[j] - 2 * padding);
                // Each cell wraps by its width over the room; a 300 px text in 130 px of room
                // needs ceil(2.31) = 3 lines, and the row takes the most lines of any cell.
                lines = Math.max(lines, (int) Math.ceil(paint.measureText(cellText(mTableDatas.get(i), j)) / room));
            }
            // Example: 3 lines of 33.2 px give ceil(99.6) = 100, plus 16 px padding gives 116,
            // kept under the default maximum of 120 at density 2.
            int height = (int) Math.ceil(lines * lineHeight) + 2 * padding;
            mRowHeights[i] = Math.max(minHeight, Math.min(maxHeight, height));
        }
    }

    // ---- rows ----

    private TextView newCell() {
        TextView cell = new TextView(mContext);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextViewSize);
        int padding = dp(CELL_PADDING_DP);
        cell.setPadding(padding, padding, padding, padding);
        return cell;
    }

    /** A row: the locked first cell (when the first column is locked), then the scrolling cells. */
    private RowViews newRow() {
        RowViews row = new RowViews();
        row.root = new LinearLayout(mContext);
        row.root.setOrientation(LinearLayout.HORIZONTAL);
        // Without a locked column, column 0 is placed among the scrolling cells and moves sideways
        // with them.
        if (mLockFristColumn) {
            row.firstCell = newCell();
            row.root.addView(row.firstCell);
        }
        row.scrollView = new CellScrollView(mContext);
        row.cells = new LinearLayout(mContext);
        row.cells.setOrientation(LinearLayout.HORIZONTAL);
        row.scrollView.addView(row.cells);
        // The scrolling part takes all the width the locked cell leaves.
        row.root.addView(row.scrollView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /** Fills a row with row index of mTableDatas, styled as the header or as a content row. */
    private void bindRow(RowViews row, int index, boolean header) {
        ArrayList<String> data = mTableDatas.get(index);
        int height = mRowHeights[index];
        int textColor = header ? mTableHeadTextColor : mTableContentTextColor;
        int first = 0;
        if (row.firstCell != null) {
            // Width 0 keeps a table with no columns from reading past the empty width array.
            bindCell(row.firstCell, cellText(data, 0), mColumnWidths.length > 0 ? mColumnWidths[0] : 0, height, textColor);
            first = 1;
        }
        // Recycled rows may hold a different number of cells after setTableDatas, so cells are
        // added or removed until they match.
        int count = Math.max(0, mColumnWidths.length - first);
        while (row.cells.getChildCount() < count) {
            row.cells.addView(newCell());
        }
        while (row.cells.getChildCount() > count) {
            row.cells.removeViewAt(row.cells.getChildCount() - 1);
        }
        for (int j = 0; j < count; j++) {
            bindCell((TextView) row.cells.getChildAt(j), cellText(data, first + j), mColumnWidths[first + j], height, textColor);
        }
        int background;
        if (header) {
            background = mFristRowBackGroudColor;
        } else {
            // Only the row whose data index is mSelectedPosition gets the selector color; all
            // other content rows are transparent.
            background = index == mSelectedPosition ? mSelectorColor : Color.TRANSPARENT;
        }
        row.root.setBackgroundColor(background);
    }

    private void bindCell(TextView cell, String text, int width, int height, int textColor) {
        cell.setText(text);
        cell.setTextColor(textColor);
        // Fixed pixel sizes from the arrays, not wrap content, make every column and row line up.
        cell.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    private void fillHeader() {
        // The header is rebuilt on each call, so it picks up new texts and widths.
        mHeaderView.removeAllViews();
        if (mTableDatas == null || mTableDatas.isEmpty()) {
            return;
        }
        RowViews row = newRow();
        bindRow(row, 0, true);
        mHeaderView.addView(row.root);
    }

    /** The index in mTableDatas of adapter position position. */
    private int dataIndex(int position) {
        // Example: with the first row locked, adapter position 0 is data row 1, because row 0 sits
        // in the header.
        return mLockFristRow ? position + 1 : position;
    }

    private static class RowViews {
        LinearLayout root;
        TextView firstCell;
        CellScrollView scrollView;
        LinearLayout cells;
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        final RowViews row;

        RowHolder(RowViews row) {
            super(row.root);
            this.row = row;
        }
    }

    private class TableAdapter extends RecyclerView.Adapter<RowHolder> {

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RowViews row = newRow();
            row.root.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final RowHolder holder = new RowHolder(row);
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION comes back while the row is being removed or before it is laid
                    // out; the tap is then dropped.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int index = dataIndex(position);
                    int old = mSelectedPosition;
                    mSelectedPosition = index;
                    // The earlier row is rebound so that its highlight clears; its data index is
                    // turned back into an adapter position, and with a locked first row index 0
                    // has no position.
                    if (old != -1 && old != index && (!mLockFristRow || old > 0)) {
                        notifyItemChanged(mLockFristRow ? old - 1 : old);
                    }
                    notifyItemChanged(position);
                    if (mOnItemClickListenter != null) {
                        mOnItemClickListenter.onItemClick(holder.row.root, index);
                    }
                }
            };
            View.OnLongClickListener longClick = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || mOnItemLongClickListenter == null) {
                        return false;
                    }
                    mOnItemLongClickListenter.onItemLongClick(holder.row.root, dataIndex(position));
                    // Returning true takes the long press, so no click follows it.
                    return true;
                }
            };
            // The scrolling cells take their own touches, so each part of the row listens.
            row.root.setOnClickListener(click);
            row.root.setOnLongClickListener(longClick);
            row.cells.setOnClickListener(click);
            row.cells.setOnLongClickListener(longClick);
            if (row.firstCell != null) {
                row.firstCell.setOnClickListener(click);
                row.firstCell.setOnLongClickListener(longClick);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            int index = dataIndex(position);
            // Data row 0 gets the header look here only when the first row is not locked.
            bindRow(holder.row, index, !mLockFristRow && index == 0);
        }

        @Override
        public int getItemCount() {
            if (mTableDatas == null) {
                return 0;
            }
            // The locked header row is not counted; Math.max keeps the count at 0 for an empty
            // list.
            return Math.max(0, mLockFristRow ? mTableDatas.size() - 1 : mTableDatas.size());
        }
    }

    // ---- sideways scrolling of all rows together ----

    /**
     * The scrolling part of a row (or of the header). The one the user touches leads; every other
     * one follows it to the same position.
     */
    private class CellScrollView extends HorizontalScrollView {

        /**
         * True while the frame lays out its children; scroll changes then come from layout, not
         * from the user.
         */
        private boolean mLayingOut;

        CellScrollView(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Any touch that starts on a row makes that row the leader before the frame handles
            // the touch.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDriver = this;
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            mLayingOut = true;
            super.onLayout(changed, l, t, r, b);
            mLayingOut = false;
            // A row laid out anew takes the table's position.
            if (getScrollX() != mTableScrollX) {
                scrollTo(mTableScrollX, 0);
            }
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // A follower moved by follow also gets here, but it is not the driver, so rows never
            // echo each other; the scrollTo from onLayout matches mTableScrollX and stops here
            // too.
            if (mLayingOut || mDriver != this || l == mTableScrollX) {
                return;
            }
            mTableScrollX = l;
            follow(this);
            if (mTableViewListener != null) {
                mTableViewListener.onTableViewScrollChange(l, t);
            }
            if (mTableViewRangeListener != null && getChildCount() > 0) {
                if (l == 0) {
                    mTableViewRangeListener.onLeft(this);
                } else if (l + getWidth() >= getChildAt(0).getWidth()) {
                    mTableViewRangeListener.onRight(this);
                }
            }
        }
    }

    /** Scrolls the header and every shown row to the leader's position. */
    private void follow(CellScrollView leader) {
        if (mHeaderView != null) {
            followIn(mHeaderView, leader);
        }
        // Only rows now laid out are children of the recycler; rows that come on screen later are
        // moved in their onLayout.
        for (int i = 0; i < mTableScrollView.getChildCount(); i++) {
            followIn(mTableScrollView.getChildAt(i), leader);
        }
    }

    private void followIn(View view, CellScrollView leader) {
        // Walks down through the row's layouts until it finds the scrolling part; the leader is
        // skipped because it is already there.
        if (view instanceof CellScrollView) {
            if (view != leader) {
                view.scrollTo(mTableScrollX, 0);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                followIn(group.getChildAt(i), leader);
            }
        }
    }
}
