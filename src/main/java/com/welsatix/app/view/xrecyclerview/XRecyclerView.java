package com.welsatix.app.view.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that asks its LoadingListener to refresh when it is pulled down from its top, and
 * to load more when it is scrolled to its end. Each ask stays open (a line of text at the top or
 * bottom says so) until the owner calls refreshComplete or loadMoreComplete; after setNoMore(true)
 * no more loads are asked for.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Called to refresh the data, or to append the next part of it.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DISTANCE_DP = 60;

    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private float mDownY;
    private boolean mDownAtTop;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            mLoadingData = false;
        }
    }

    /**
     * Kept for the callers: this list has one plain indicator (a line of text) for every style.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void refreshComplete() {
        mRefreshing = false;
        invalidate();
    }

    public void loadMoreComplete() {
        mLoadingData = false;
        invalidate();
    }

    /**
     * True: everything is loaded, and scrolling to the end asks for nothing more.
     */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoadingData = false;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownAtTop = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getY() - mDownY;
                float needed = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                if (mPullRefreshEnabled && mDownAtTop && pulled > needed && !mRefreshing && !mLoadingData
                        && mLoadingListener != null) {
                    mRefreshing = true;
                    invalidate();
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mLoadingMoreEnabled && mLoadingListener != null
                && !mLoadingData && !mRefreshing && !mNoMore
                && getAdapter() != null && getAdapter().getItemCount() > 0 && !canScrollVertically(1)) {
            mLoadingData = true;
            invalidate();
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float line = mTextPaint.getTextSize() * 1.5f;
        if (mRefreshing) {
            canvas.drawText("正在刷新...", getWidth() / 2f, line, mTextPaint);
        }
        if (mLoadingData) {
            canvas.drawText("正在加载...", getWidth() / 2f, getHeight() - line / 2, mTextPaint);
        }
    }
}
