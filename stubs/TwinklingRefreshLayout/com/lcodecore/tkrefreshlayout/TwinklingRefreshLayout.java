// Replacement of the TwinklingRefreshLayout library, written for this app from its callers.
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

/**
 * A container holding one scrolling view (the list). Pulled down while the list is at its top,
 * the list moves down and shows the header; let go past the header height, the header stays and
 * the listener's onRefresh is called. Pulled up while the list is at its end, the footer shows the
 * same way and onLoadMore is called. finishRefreshing / finishLoadmore close them again.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final FrameLayout mHeadLayout;
    private final FrameLayout mBottomLayout;
    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private RefreshListenerAdapter mRefreshListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;

    private final float mDensity;
    private float mHeadHeight;
    private float mMaxHeadHeight;
    private float mBottomHeight;
    private float mMaxBottomHeight;

    private final int mTouchSlop;
    private int mState = IDLE;
    private float mOffset;
    private float mDownX;
    private float mDownY;
    private ValueAnimator mAnimator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only FrameLayout reads attrs. The library also reads its own tr_ XML attributes, such as
        // header heights and enable flags; this stub ignores them, so those values keep the
        // defaults set below.
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer heights stay fixed at 50dp, and only the maximum header height can
        // be changed. The library also has setters for the header and bottom heights, and this
        // stub does not.
        mHeadHeight = 50 * mDensity;
        mMaxHeadHeight = 100 * mDensity;
        mBottomHeight = 50 * mDensity;
        mMaxBottomHeight = 100 * mDensity;

        mHeadLayout = new FrameLayout(context);
        addView(mHeadLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mMaxHeadHeight, Gravity.TOP));
        mBottomLayout = new FrameLayout(context);
        addView(mBottomLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mMaxBottomHeight, Gravity.BOTTOM));
        setHeaderView(new SinaRefreshView(context));
        setBottomView(new LoadingView(context));
        applyOffset(0);
    }

    // ---- setters the screens call ----

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) {
            return;
        }
        mHeaderView = headerView;
        mHeadLayout.removeAllViews();
        mHeadLayout.addView(headerView.getView(),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mHeadHeight, Gravity.BOTTOM));
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView == null) {
            return;
        }
        mBottomView = bottomView;
        mBottomLayout.removeAllViews();
        mBottomLayout.addView(bottomView.getView(),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mBottomHeight, Gravity.TOP));
    }

    /** Highest the header may be pulled, in dp. */
    public void setMaxHeadHeight(float maxHeadHeightDp) {
        mMaxHeadHeight = maxHeadHeightDp * mDensity;
        ViewGroup.LayoutParams params = mHeadLayout.getLayoutParams();
        params.height = (int) mMaxHeadHeight;
        mHeadLayout.setLayoutParams(params);
        applyOffset(mOffset);
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    /**
     * Turns the bounce of a fling past the list's ends on or off. This container has no such
     * bounce (the list only moves while pulled), so there is nothing to change.
     */
    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    /** Closes the header after a refresh. */
    public void finishRefreshing() {
        if (mState == REFRESHING || mState == PULLING_DOWN || mOffset > 0) {
            animateTo(0);
        }
    }

    /** Closes the footer after a load. */
    public void finishLoadmore() {
        if (mState == LOADING || mState == PULLING_UP || mOffset < 0) {
            animateTo(0);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == REFRESHING || mState == LOADING || (!mEnableRefresh && !mEnableLoadmore)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    View target = getTarget();
                    if (dy > 0 && mEnableRefresh && (target == null || !target.canScrollVertically(-1))) {
                        startPull(PULLING_DOWN, ev.getY());
                        return true;
                    }
                    if (dy < 0 && mEnableLoadmore && (target == null || !target.canScrollVertically(1))) {
                        startPull(PULLING_UP, ev.getY());
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == REFRESHING || mState == LOADING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: follow it here, so a pull on an empty list works.
                mDownX = ev.getX();
                mDownY = ev.getY();
                return mEnableRefresh || mEnableLoadmore;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState == IDLE) {
                    if (dy > mTouchSlop && mEnableRefresh) {
                        startPull(PULLING_DOWN, ev.getY());
                    } else if (dy < -mTouchSlop && mEnableLoadmore) {
                        startPull(PULLING_UP, ev.getY());
                    }
                    return true;
                }
                // The list follows half the finger's way, up to the highest header or footer.
                if (mState == PULLING_DOWN) {
                    applyOffset(Math.max(0, Math.min(mMaxHeadHeight, dy / 2)));
                } else if (mState == PULLING_UP) {
                    applyOffset(Math.min(0, Math.max(-mMaxBottomHeight, dy / 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void startPull(int state, float y) {
        cancelAnimation();
        mState = state;
        mDownY = y;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void release() {
        if (mState == PULLING_DOWN) {
            float refreshHeight = Math.min(mHeadHeight, mMaxHeadHeight);
            if (mOffset >= refreshHeight) {
                mState = REFRESHING;
                animateTo(refreshHeight);
                mHeaderView.startAnim();
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(this);
                }
                return;
            }
        } else if (mState == PULLING_UP) {
            float loadHeight = Math.min(mBottomHeight, mMaxBottomHeight);
            if (-mOffset >= loadHeight) {
                mState = LOADING;
                animateTo(-loadHeight);
                mBottomView.startAnim();
                if (mRefreshListener != null) {
                    mRefreshListener.onLoadMore(this);
                }
                return;
            }
        }
        animateTo(0);
    }

    // ---- moving the list, the header and the footer ----

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeadLayout && child != mBottomLayout) {
                return child;
            }
        }
        return null;
    }

    private void animateTo(final float offset) {
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(mOffset, offset);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        if (offset == 0) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mState = IDLE;
                    mHeaderView.reset();
                    mBottomView.reset();
                }
            });
        }
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void applyOffset(float offset) {
        mOffset = offset;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(offset);
        }
        float head = Math.max(0, offset);
        float bottom = Math.max(0, -offset);
        mHeadLayout.setTranslationY(head - mMaxHeadHeight);
        mBottomLayout.setTranslationY(mMaxBottomHeight - bottom);
        mHeadLayout.setVisibility(head > 0 ? VISIBLE : INVISIBLE);
        mBottomLayout.setVisibility(bottom > 0 ? VISIBLE : INVISIBLE);
        if (mState == PULLING_DOWN) {
            mHeaderView.onPull(head / Math.min(mHeadHeight, mMaxHeadHeight));
        } else if (mState == PULLING_UP) {
            mBottomView.onPull(bottom / Math.min(mBottomHeight, mMaxBottomHeight));
        }
    }
}
