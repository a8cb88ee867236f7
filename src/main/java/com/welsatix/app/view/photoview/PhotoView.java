/*
 * Shows a drawable through two matrices: a base matrix that fits the whole picture, centred, into
 * the padded area, and a supplementary matrix that holds the user's zoom and pan and is
 * post-multiplied onto it. Touch events go to a scale detector and a gesture detector. Their
 * callbacks change the supplementary matrix, then call applyMatrix, which builds the draw matrix,
 * shifts the picture back so it covers or centres in the view, and hands the result to the
 * ImageView. A new drawable or a changed frame rebuilds the base fit and drops any zoom.
 */
package com.welsatix.app.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that shows its whole picture centred, and lets the user zoom it: pinch to zoom
 * (1x to 4x), drag to move a zoomed picture, double tap to switch between 1x and 2x.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Upper zoom limit relative to the fitted picture; onScale keeps getScale() between 1 and this
     * value.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** The fit-centre matrix, and the user's zoom and move on top of it. */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Holds the user's zoom and pan; its x scale is what getScale reports as the zoom.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Product of the base matrix and then the supplementary matrix, rebuilt by applyMatrix and
     * passed to setImageMatrix.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused to hold the picture's bounds after mapping, so applyMatrix allocates nothing on each
     * gesture step.
     */
    private final RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The image matrix only takes effect in MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The zoom is kept between 1x and MAX_SCALE.
                factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
                // Scaling about the fingers' focus point keeps the spot under them still.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the old position minus the new one, so they are negated to
                // move the picture with the finger; applyMatrix then pulls back any overshoot past
                // the edges.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The small margin above 1 absorbs float drift, so a picture that is back at 1x
                // gets zoomed in rather than reset.
                if (getScale() > 1.01f) {
                    mSuppMatrix.reset();
                } else {
                    // Zooms 2x about the tap point, so from 1x the result is exactly 2x;
                    // applyMatrix then keeps the edges in place.
                    mSuppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is reported only after the double-tap timeout has passed, and goes
                // to the view's click handling.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor can set a picture before this view's fields exist.
        if (mBaseMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // A new size invalidates the fit, so any zoom is dropped as well.
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. True is returned even for ACTION_DOWN, so the rest of
        // the gesture keeps arriving here.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        // Only uniform scales and translations are applied to the supplementary matrix, so its x
        // scale equals the zoom.
        return values[Matrix.MSCALE_X];
    }

    /** Fits the whole picture into the view, centred, and drops the user's zoom. */
    private void resetMatrix() {
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable, an unmeasured view or a picture without an intrinsic size, the base
        // matrix stays at identity.
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps a zoomed picture covering the view (or centred where it is smaller), then shows it. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Maps the picture's bounds through the full matrix to find where it would land on
            // screen.
            mDrawMatrix.mapRect(mRect);
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float height = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // Example: in a 1000-wide area, an 800-wide picture at left 30 gets dx = 100 - 30 =
            // 70, which centres it. A 1500-wide picture at left 50 gets dx = -50, which closes the
            // gap at the left edge.
            if (mRect.width() <= width) {
                dx = (width - mRect.width()) / 2 - mRect.left;
            } else if (mRect.left > 0) {
                dx = -mRect.left;
            } else if (mRect.right < width) {
                dx = width - mRect.right;
            }
            if (mRect.height() <= height) {
                dy = (height - mRect.height()) / 2 - mRect.top;
            } else if (mRect.top > 0) {
                dy = -mRect.top;
            } else if (mRect.bottom < height) {
                dy = height - mRect.bottom;
            }
            // The correction is added to the supplementary matrix so the next gesture starts from
            // the corrected place; the draw matrix is then rebuilt with it.
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        } else {
            mDrawMatrix.reset();
        }
        setImageMatrix(mDrawMatrix);
    }
}
