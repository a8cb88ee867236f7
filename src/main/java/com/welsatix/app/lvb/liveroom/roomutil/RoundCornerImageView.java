/*
 * Clips the picture to a rounded rectangle the size of the view, and then lets ImageView draw it
 * inside that clip. Each constructor turns the radius into pixels once. The path and rectangle are
 * reused objects rebuilt on every draw, so a change of size is followed without allocating while
 * drawing.
 */
package com.welsatix.app.lvb.liveroom.roomutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose picture is drawn with rounded corners (a radius of 8dp).
 */
public class RoundCornerImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Radius in pixels: 8dp times the screen density, for example 16px at a density of 2.0.
     */
    private float mRadius;

    public RoundCornerImageView(Context context) {
        super(context);
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // Bounds are the whole view, padding included, so with padding the corners of the padded
        // area are rounded rather than the picture's.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // save/restore keeps the clip from staying on the canvas for whatever is drawn after this
        // view.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
