// Plain stand-in of MPAndroidChart (a chart renderer), written for this app from its callers: it keeps the data and draws it simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart on x and y axes (bar and line charts): axes, grid lines, labels, a legend below, a visible x
 * window that can be dragged sideways, and the marker over a tapped point. Pinch zoom is not offered.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBorders;
    private float visibleXRangeMaximum = Float.MAX_VALUE;

    /** The drawing area of the current frame, and the value ranges it shows. */
    protected final RectF content = new RectF();
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;
    /** The left end of the visible x window (x value). */
    private float viewXMin = -Float.MAX_VALUE;
    private float viewXRange;
    private float yStep = 1f;

    private Entry highlightedEntry;
    private Highlight highlight;
    private float downX;
    private float lastX;
    private boolean dragged;

    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** At most this many x units are shown at a time; the rest is reached by dragging sideways. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
    }

    /** Accepted; there is no zoom in this stand-in. */
    public void setVisibleXRangeMinimum(float minXRange) {
    }

    /** Accepted; there is no zoom in this stand-in. */
    public void setScaleXEnabled(boolean enabled) {
    }

    /** Accepted; there is no zoom in this stand-in. */
    public void setScaleYEnabled(boolean enabled) {
    }

    @Override
    protected void onDataChanged() {
        highlight = null;
        highlightedEntry = null;
        viewXMin = -Float.MAX_VALUE;
    }

    /** The data sets to draw, in order. */
    protected abstract List<? extends DataSet<? extends Entry>> dataSets();

    /** Half a unit more on each side of x, so bars fit. */
    protected abstract boolean padsHalfUnit();

    /** Draws the data sets inside content. */
    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        return content.left + (x - viewXMin) / viewXRange * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        List<? extends DataSet<? extends Entry>> sets = dataSets();
        boolean any = false;
        float dataXMin = Float.MAX_VALUE;
        float dataXMax = -Float.MAX_VALUE;
        // Starting y from 0 makes the y range always include 0, unlike MPAndroidChart, which fits
        // the axis to the data with a little space above and below.
        float dataYMin = 0f;
        float dataYMax = 0f;
        for (DataSet<? extends Entry> set : sets) {
            if (set.getValues().isEmpty()) {
                continue;
            }
            any = true;
            dataXMin = Math.min(dataXMin, set.getXMin());
            dataXMax = Math.max(dataXMax, set.getXMax());
            dataYMin = Math.min(dataYMin, set.getYMin());
            dataYMax = Math.max(dataYMax, set.getYMax());
        }
        if (!any) {
            return;
        }
        // Both y axes share this one range and its steps, whereas MPAndroidChart gives the left
        // and right axes separate ranges from the sets that depend on each.
        computeYRange(dataYMin, dataYMax);
        // A set x minimum can only widen the range below the data here, where MPAndroidChart uses
        // the set value as is; the x maximum is always the data maximum.
        xMin = xAxis.isAxisMinimumSet() ? Math.min(xAxis.getAxisMinimum(), dataXMin) : dataXMin;
        xMax = dataXMax;
        if (padsHalfUnit() || xMax == xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        viewXRange = Math.min(xMax - xMin, visibleXRangeMaximum);
        if (viewXMin == -Float.MAX_VALUE) {
            viewXMin = xMin;
        }
        viewXMin = Math.max(xMin, Math.min(viewXMin, xMax - viewXRange));

        // the drawing area: room for the axis labels and the legend
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (DataSet<? extends Entry> set : sets) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float legendHeight = legendHeight(labels, width);
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize()) * 1.5f : 0f;
        content.set(getPaddingLeft() + dp(extraLeft) + yLabelWidth(axisLeft) + dp(4),
                getPaddingTop() + dp(extraTop) + dp(8),
                getWidth() - getPaddingRight() - dp(extraRight) - yLabelWidth(axisRight) - dp(8),
                getHeight() - getPaddingBottom() - dp(extraBottom) - legendHeight - xLabelHeight - dp(4));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas, dataXMin, dataXMax);
        if (drawBorders) {
            linePaint.setColor(Color.BLACK);
            linePaint.setStrokeWidth(dp(1));
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(content, linePaint);
        }

        int saveId = canvas.save();
        canvas.clipRect(content.left - dp(4), content.top - dp(20), content.right + dp(4), content.bottom);
        drawData(canvas);
        if (highlightedEntry != null) {
            drawHighlight(canvas, highlight, highlightedEntry);
        }
        canvas.restoreToCount(saveId);

        drawLegend(canvas, labels, colors, getHeight() - getPaddingBottom() - dp(extraBottom) - legendHeight);

        if (mMarker != null && highlightedEntry != null) {
            mMarker.refreshContent(highlightedEntry, highlight);
            mMarker.draw(canvas, px(highlightedEntry.getX()), py(highlightedEntry.getY()));
        }
    }

    /** Draws what marks the tapped point besides the marker. */
    protected void drawHighlight(Canvas canvas, Highlight h, Entry e) {
    }

    /** A y range that starts at or below 0 and ends on a round step. */
    private void computeYRange(float min, float max) {
        if (max == min) {
            max = min + 1f;
        }
        double raw = (max - min) / 5.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude;
        yMin = (float) (Math.floor(min / step) * step);
        yMax = (float) (Math.ceil(max / step) * step);
        yStep = (float) step;
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0f;
        for (float v = yMin; v <= yMax + yStep / 2; v += yStep) {
            w = Math.max(w, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        return w + dp(4);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v = yMin; v <= yMax + yStep / 2; v += yStep) {
            float y = py(v);
            if (axis.isDrawGridLinesEnabled()) {
                linePaint.setColor(Color.LTGRAY);
                linePaint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? content.left - dp(4) : content.right + dp(4);
                canvas.drawText(axis.getFormattedLabel(v), x, y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        if (axis.isDrawAxisLineEnabled()) {
            linePaint.setColor(Color.GRAY);
            linePaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        }
    }

    /** Labels at each step of granularity from the first to the last data x, skipping ones that would overlap. */
    private void drawXAxis(Canvas canvas, float dataXMin, float dataXMax) {
        if (!xAxis.isEnabled()) {
            return;
        }
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        float lastRight = -Float.MAX_VALUE;
        for (float v = (float) Math.ceil(dataXMin); v <= dataXMax; v += step) {
            float x = px(v);
            if (x < content.left - 1 || x > content.right + 1) {
                continue;
            }
            if (xAxis.isDrawGridLinesEnabled()) {
                linePaint.setColor(Color.LTGRAY);
                linePaint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                String label = xAxis.getFormattedLabel(v);
                float w = textPaint.measureText(label == null ? "" : label);
                if (label != null && x - w / 2f > lastRight) {
                    canvas.drawText(label, x, content.bottom + dp(xAxis.getTextSize()) * 1.2f + dp(2), textPaint);
                    lastRight = x + w / 2f + dp(2);
                }
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        if (xAxis.isDrawAxisLineEnabled()) {
            linePaint.setColor(Color.GRAY);
            linePaint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
        }
    }

    /** A tap marks the nearest point (and shows the marker there); a sideways drag moves the x window. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragged && content.width() > 0) {
                    viewXMin -= (event.getX() - lastX) / content.width() * viewXRange;
                    lastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    highlightAt(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void highlightAt(float touchX, float touchY) {
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        if (content.contains(touchX, touchY)) {
            List<? extends DataSet<? extends Entry>> sets = dataSets();
            for (int i = 0; i < sets.size(); i++) {
                for (Entry e : sets.get(i).getValues()) {
                    float dx = Math.abs(px(e.getX()) - touchX);
                    float dy = Math.abs(py(e.getY()) - touchY);
                    if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                        best = e;
                        bestSet = i;
                        bestDx = dx;
                        bestDy = dy;
                    }
                }
            }
        }
        if (best == null || best == highlightedEntry) {
            highlightedEntry = null;
            highlight = null;
        } else {
            highlightedEntry = best;
            highlight = new Highlight(best.getX(), best.getY(), bestSet);
        }
        invalidate();
    }
}
