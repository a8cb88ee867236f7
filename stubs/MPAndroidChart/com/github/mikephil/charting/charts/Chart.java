// Plain stand-in of MPAndroidChart (a chart renderer), written for this app from its callers: it keeps the data and draws it simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;

import java.util.List;

/**
 * What every chart view has: its data, description, legend, marker and extra offsets. The data is
 * drawn at once (an animate call only redraws).
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected MarkerView mMarker;
    private Description description = new Description();
    private Legend legend = new Legend();
    protected float extraLeft;
    protected float extraTop;
    protected float extraRight;
    protected float extraBottom;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.mData = data;
        onDataChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the chart draws empty until new data is set. */
    public void clear() {
        setData(null);
    }

    /** Called when new data is set, to drop state that belongs to the old data. */
    protected void onDataChanged() {
    }

    /** A null description draws none. */
    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.mMarker = marker;
    }

    /** Extra space (dp) around the drawing. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.extraLeft = left;
        this.extraTop = top;
        this.extraRight = right;
        this.extraBottom = bottom;
        invalidate();
    }

    /** Redraws; this stand-in shows the data at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Redraws; this stand-in shows the data at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        drawChart(canvas);
        drawDescription(canvas);
    }

    protected abstract void drawChart(Canvas canvas);

    private void drawDescription(Canvas canvas) {
        if (description == null || !description.isEnabled() || description.getText() == null
                || description.getText().isEmpty()) {
            return;
        }
        textPaint.setColor(description.getTextColor());
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        if (description.isPositionSet()) {
            canvas.drawText(description.getText(), description.getX(), description.getY(), textPaint);
        } else {
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(4),
                    getHeight() - getPaddingBottom() - dp(4), textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * The height (px) the legend takes for these labels at this width; 0 when there is nothing to show.
     * Labels that are null or empty are left out.
     */
    protected float legendHeight(List<String> labels, float width) {
        if (!legend.isEnabled()) {
            return 0f;
        }
        int rows = legendRows(labels, width, null, null, 0f, 0f);
        if (rows == 0) {
            return 0f;
        }
        float lineHeight = dp(legend.getTextSize()) * 1.4f + dp(legend.getYEntrySpace());
        return rows * lineHeight + dp(4);
    }

    /** Draws the legend in rows centred below top (px). */
    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors, float top) {
        if (!legend.isEnabled()) {
            return;
        }
        legendRows(labels, getWidth() - getPaddingLeft() - getPaddingRight(), canvas, colors, top,
                getPaddingLeft());
    }

    private int legendRows(List<String> labels, float width, Canvas canvas, List<Integer> colors, float top,
                           float left) {
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        float formSize = legend.getForm() == Legend.LegendForm.NONE ? 0f : dp(8);
        float formGap = formSize > 0 ? dp(4) : 0f;
        float space = dp(legend.getXEntrySpace()) + dp(4);
        float lineHeight = dp(legend.getTextSize()) * 1.4f + dp(legend.getYEntrySpace());
        int rows = 0;
        int i = 0;
        while (i < labels.size()) {
            // gather the entries of one row
            float rowWidth = 0f;
            int end = i;
            while (end < labels.size()) {
                String label = labels.get(end);
                if (label == null || label.isEmpty()) {
                    end++;
                    continue;
                }
                float w = formSize + formGap + textPaint.measureText(label);
                if (rowWidth > 0 && rowWidth + space + w > width) {
                    break;
                }
                rowWidth += (rowWidth > 0 ? space : 0f) + w;
                end++;
            }
            if (rowWidth > 0) {
                if (canvas != null) {
                    float x = left + (width - rowWidth) / 2f;
                    float baseline = top + rows * lineHeight + dp(legend.getTextSize());
                    for (int j = i; j < end; j++) {
                        String label = labels.get(j);
                        if (label == null || label.isEmpty()) {
                            continue;
                        }
                        if (formSize > 0) {
                            Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            formPaint.setColor(colors.get(j));
                            float cy = baseline - dp(legend.getTextSize()) / 2f + dp(1);
                            if (legend.getForm() == Legend.LegendForm.LINE) {
                                formPaint.setStrokeWidth(dp(2));
                                canvas.drawLine(x, cy, x + formSize, cy, formPaint);
                            } else {
                                canvas.drawCircle(x + formSize / 2f, cy, formSize / 2f, formPaint);
                            }
                        }
                        x += formSize + formGap;
                        canvas.drawText(label, x, baseline, textPaint);
                        x += textPaint.measureText(label) + space;
                    }
                }
                rows++;
            }
            i = end;
        }
        return rows;
    }
}
