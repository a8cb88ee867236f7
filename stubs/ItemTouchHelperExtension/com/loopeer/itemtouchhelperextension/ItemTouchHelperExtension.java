// Replacement of the ItemTouchHelperExtension library, written for this app from its callers.
package com.loopeer.itemtouchhelperextension;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe-to-open rows on a RecyclerView, driven by an ItemTouchHelper callback. A row whose holder
 * is an {@link Extension} and whose movement flags allow a swipe to the left follows the finger up
 * to its action width; let go past half of it, it stays open with its action views uncovered,
 * else it closes. Touching another row, or a change of the adapter's data, closes it again.
 * startDrag lets a row follow the finger up and down (when its flags allow a drag), asking the
 * callback's onMove for each row it passes over.
 *
 * The row is moved by the callback's onChildDraw (dX for a swipe, dY for a drag) and put back by
 * its clearView, as with the support ItemTouchHelper.
 */
public class ItemTouchHelperExtension extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener {

    /** The callback: movement flags, onMove, onSwiped, onChildDraw and clearView as in ItemTouchHelper. */
    public abstract static class Callback extends ItemTouchHelper.Callback {
    }

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private RecyclerView.ViewHolder mDownHolder;
    private boolean mClosingTouch;

    /** The row being swiped, open, or closing; its offset is mSwipeDx (0 or less). */
    private RecyclerView.ViewHolder mSwiped;
    private float mSwipeDx;
    private float mStartDx;
    private boolean mSwiping;
    private ValueAnimator mSwipeAnimator;

    /** The row being dragged; its offset is mDragDy. */
    private RecyclerView.ViewHolder mDragged;
    private RecyclerView.ViewHolder mLastTarget;
    private float mDragDy;
    private ValueAnimator mDragAnimator;

    public ItemTouchHelperExtension(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        // Unlike the support ItemTouchHelper, which first removes its decoration and listeners
        // from the list it was attached to, a change of list here leaves them on the old one, and
        // attaching null removes nothing.
        mRecyclerView = recyclerView;
        if (recyclerView == null) {
            return;
        }
        mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(mTouchListener);
        recyclerView.addOnChildAttachStateChangeListener(this);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    closeNow();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    closeNow();
                }
            });
        }
    }

    /** Starts dragging the row, if the callback's flags allow it a drag. */
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // Drags start only through this call: the callback's isLongPressDragEnabled is never
        // asked. ItemTouchHelper starts a drag on a long press whenever that method returns true,
        // which it does by default.
        if (mRecyclerView == null || viewHolder.itemView.getParent() != mRecyclerView) {
            return;
        }
        if ((absoluteFlags(viewHolder) >> 16 & 0xff) == 0) {
            return;
        }
        if (mDragAnimator != null) {
            mDragAnimator.cancel();
        }
        mDragged = viewHolder;
        mLastTarget = null;
        mDragDy = 0;
        mCallback.onSelectedChanged(viewHolder, ItemTouchHelper.ACTION_STATE_DRAG);
        mRecyclerView.invalidate();
    }

    private int absoluteFlags(RecyclerView.ViewHolder holder) {
        int flags = mCallback.getMovementFlags(mRecyclerView, holder);
        return mCallback.convertToAbsoluteDirection(flags, ViewCompat.getLayoutDirection(mRecyclerView));
    }

    private boolean canSwipeOpen(RecyclerView.ViewHolder holder) {
        int swipeFlags = absoluteFlags(holder) >> 8 & 0xff;
        return holder instanceof Extension && (swipeFlags & ItemTouchHelper.LEFT) != 0;
    }

    private float actionWidth(RecyclerView.ViewHolder holder) {
        return ((Extension) holder).getActionWidth();
    }

    private final RecyclerView.OnItemTouchListener mTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mDownHolder = child != null ? rv.getChildViewHolder(child) : null;
                    if (mSwiped != null && mDownHolder != mSwiped) {
                        // A touch elsewhere only closes the open row.
                        animateSwipeTo(0);
                        mClosingTouch = true;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (mDragged != null) {
                        return true;
                    }
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    if (mDownHolder == null || Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy)
                            || !canSwipeOpen(mDownHolder)) {
                        return false;
                    }
                    boolean open = mDownHolder == mSwiped && mSwipeDx < 0;
                    if (dx > 0 && !open) {
                        return false;
                    }
                    if (mSwiped != null && mSwiped != mDownHolder) {
                        closeNow();
                    }
                    if (mSwipeAnimator != null) {
                        mSwipeAnimator.cancel();
                    }
                    mSwiped = mDownHolder;
                    mStartDx = open ? mSwipeDx : 0;
                    mDownX = e.getX();
                    mSwiping = true;
                    mCallback.onSelectedChanged(mSwiped, ItemTouchHelper.ACTION_STATE_SWIPE);
                    if (rv.getParent() != null) {
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDownHolder = null;
                    if (mDragged != null) {
                        endDrag();
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getActionMasked();
            boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
            if (mClosingTouch) {
                if (end) {
                    mClosingTouch = false;
                }
                return;
            }
            if (mDragged != null) {
                if (end) {
                    endDrag();
                } else if (action == MotionEvent.ACTION_MOVE) {
                    moveDrag(rv, e);
                }
                return;
            }
            if (!mSwiping || mSwiped == null) {
                return;
            }
            if (end) {
                mSwiping = false;
                float width = actionWidth(mSwiped);
                animateSwipeTo(mSwipeDx < -width / 2 ? -width : 0);
            } else if (action == MotionEvent.ACTION_MOVE) {
                float width = actionWidth(mSwiped);
                mSwipeDx = Math.max(-width, Math.min(0, mStartDx + e.getX() - mDownX));
                rv.invalidate();
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    // ---- swipe ----

    private void animateSwipeTo(float dx) {
        if (mSwiped == null) {
            return;
        }
        if (mSwipeAnimator != null) {
            mSwipeAnimator.cancel();
        }
        mSwipeAnimator = ValueAnimator.ofFloat(mSwipeDx, dx);
        mSwipeAnimator.setDuration(200);
        mSwipeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSwipeDx = (Float) animation.getAnimatedValue();
                if (mRecyclerView != null) {
                    mRecyclerView.invalidate();
                }
            }
        });
        mSwipeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSwipeAnimator = null;
            }
        });
        mSwipeAnimator.start();
    }

    /** Puts the open row back at once (its holder is about to show other data, or go). */
    private void closeNow() {
        if (mSwipeAnimator != null) {
            mSwipeAnimator.cancel();
            mSwipeAnimator = null;
        }
        if (mSwiped != null && mRecyclerView != null) {
            RecyclerView.ViewHolder holder = mSwiped;
            mSwiped = null;
            mSwipeDx = 0;
            mSwiping = false;
            mCallback.onChildDraw(new Canvas(), mRecyclerView, holder, 0, 0, ItemTouchHelper.ACTION_STATE_SWIPE, false);
            mCallback.clearView(mRecyclerView, holder);
            mCallback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    // ---- drag ----

    private void moveDrag(RecyclerView rv, MotionEvent e) {
        int dragFlags = absoluteFlags(mDragged) >> 16 & 0xff;
        float dy = e.getY() - mDownY;
        if (dy < 0 && (dragFlags & ItemTouchHelper.UP) == 0 || dy > 0 && (dragFlags & ItemTouchHelper.DOWN) == 0) {
            dy = 0;
        }
        mDragDy = dy;
        rv.invalidate();
        View under = rv.findChildViewUnder(e.getX(), mDragged.itemView.getTop() + mDragged.itemView.getHeight() / 2f + dy);
        if (under == null || under == mDragged.itemView) {
            return;
        }
        RecyclerView.ViewHolder target = rv.getChildViewHolder(under);
        // Only onMove is asked here. ItemTouchHelper also checks canDropOver first, calls onMoved
        // after a true answer, and scrolls the list when the dragged row nears its edge; none of
        // these happen in this stub.
        if (target != mLastTarget && mCallback.onMove(rv, mDragged, target)) {
            mLastTarget = target;
        }
    }

    private void endDrag() {
        if (mDragAnimator != null) {
            mDragAnimator.cancel();
        }
        final RecyclerView.ViewHolder dragged = mDragged;
        mDragAnimator = ValueAnimator.ofFloat(mDragDy, 0);
        mDragAnimator.setDuration(200);
        mDragAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDragDy = (Float) animation.getAnimatedValue();
                if (mRecyclerView != null) {
                    mRecyclerView.invalidate();
                }
            }
        });
        mDragAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDragAnimator = null;
                if (mDragged == dragged) {
                    mDragged = null;
                    mDragDy = 0;
                    if (mRecyclerView != null) {
                        mCallback.onChildDraw(new Canvas(), mRecyclerView, dragged, 0, 0, ItemTouchHelper.ACTION_STATE_DRAG, false);
                        mCallback.clearView(mRecyclerView, dragged);
                    }
                    mCallback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
                }
            }
        });
        mDragAnimator.start();
    }

    // ---- drawing and recycling ----

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSwiped != null) {
            mCallback.onChildDraw(c, parent, mSwiped, mSwipeDx, 0, ItemTouchHelper.ACTION_STATE_SWIPE, mSwiping);
            if (mSwipeDx == 0 && !mSwiping && mSwipeAnimator == null) {
                // Closed: drawn back in place once, now put it back for good.
                mCallback.clearView(parent, mSwiped);
                mSwiped = null;
                mCallback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
            }
        }
        if (mDragged != null) {
            mCallback.onChildDraw(c, parent, mDragged, 0, mDragDy, ItemTouchHelper.ACTION_STATE_DRAG, mDragAnimator == null);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mSwiped != null && mSwiped.itemView == view) {
            closeNow();
        }
    }
}
