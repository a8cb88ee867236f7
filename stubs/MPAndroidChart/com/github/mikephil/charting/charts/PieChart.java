// Plain stand-in of MPAndroidChart (a chart renderer), written for this app from its callers: it keeps the data and draws it simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie (or ring) chart: one slice per entry, with its label and value drawn inside the slice or,
 * for values set OUTSIDE_SLICE, on a line beside it. Slices are not turned or lifted by touch.
 */
public class PieChart extends Chart<PieData> {

    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private String centerText = "";
    private float centerTextSize = 12f;
    private float rotationAngle = 270f;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    /** In percent of the radius: a half-transparent ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setCenterText(String text) {
        this.centerText = text;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        this.centerTextSize = size;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    /** Accepted; slices are not turned by touch in this stand-in. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Values are drawn as percent of the total. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        if (set == null || set.getValues().isEmpty()) {
            return;
        }
        List<PieEntry> entries = set.getValues();
        float total = 0f;
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            total += Math.abs(entries.get(i).getValue());
            labels.add(entries.get(i).getLabel());
            colors.add(set.getColor(i));
        }

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float legendHeight = legendHeight(labels, width);
        RectF area = new RectF(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop),
                getWidth() - getPaddingRight() - dp(extraRight),
                getHeight() - getPaddingBottom() - dp(extraBottom) - legendHeight);
        float radius = Math.min(area.width(), area.height()) / 2f;
        boolean outside = set.isDrawValuesEnabled() && set.getValueTextSize() > 0
                && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        if (outside) {
            // leave room for the value lines and texts beside the pie
            radius = radius / (1f + set.getValueLinePart1Length()) - dp(set.getValueTextSize());
        }
        if (radius <= 0) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        // slices
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        float[] starts = new float[entries.size()];
        float[] sweeps = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0 ? 0f : Math.abs(entries.get(i).getValue()) / total * 360f;
            starts[i] = angle;
            sweeps[i] = sweep;
            if (sweep > 0) {
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, paint);
            }
            angle += sweep;
        }
        if (set.getSliceSpace() > 0) {
            paint.setStyle(Paint.Style.STROKE);
            // Slice gaps are painted as strokes in the hole colour along each slice's start edge,
            // where MPAndroidChart cuts the gap out of the slice shapes so the background shows.
            paint.setStrokeWidth(dp(set.getSliceSpace()));
            paint.setColor(holeColor);
            for (int i = 0; i < entries.size(); i++) {
                double a = Math.toRadians(starts[i]);
                canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(a)), cy + (float) (radius * Math.sin(a)), paint);
            }
            paint.setStyle(Paint.Style.FILL);
        }

        // hole and centre text
        float holeR = drawHole ? radius * holeRadius / 100f : 0f;
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(holeColor);
                paint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
                paint.setAlpha(255);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeR, paint);
        }
        if (drawCenterText && centerText != null && !centerText.isEmpty()) {
            textPaint.setTextSize(dp(centerTextSize));
            // The centre text is always black here, while MPAndroidChart takes a settable centre
            // text colour.
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText, cx, cy + textPaint.getTextSize() / 3f, textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }

        // entry labels and values
        float midR = holeR + (radius - holeR) / 2f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            if (sweeps[i] <= 0) {
                continue;
            }
            PieEntry e = entries.get(i);
            double a = Math.toRadians(starts[i] + sweeps[i] / 2f);
            float cos = (float) Math.cos(a);
            float sin = (float) Math.sin(a);
            boolean drawLabel = drawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty();
            boolean drawValue = set.isDrawValuesEnabled() && set.getValueTextSize() > 0;
            String value = drawValue ? set.formatValue(usePercentValues && total != 0
                    ? Math.abs(e.getValue()) / total * 100f : e.getValue(), e) : null;
            if (drawLabel) {
                // Entry labels are fixed at 10 dp and white in this stub, where MPAndroidChart's
                // entry label size and colour are settable.
                textPaint.setTextSize(dp(10));
                textPaint.setColor(Color.WHITE);
                float ly = cy + midR * sin + (drawValue && !outside ? 0f : textPaint.getTextSize() / 3f);
                canvas.drawText(e.getLabel(), cx + midR * cos, ly, textPaint);
            }
            if (!drawValue) {
                continue;
            }
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            if (outside) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1f + set.getValueLinePart1Length());
                float x2 = cx + r2 * cos;
                float y2 = cy + r2 * sin;
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                // The value line takes the slice colour, whereas MPAndroidChart defaults to a
                // black value line unless slice colours are turned on for it.
                paint.setColor(set.getColor(i));
                canvas.drawLine(cx + r1 * cos, cy + r1 * sin, x2, y2, paint);
                canvas.drawLine(x2, y2, x3, y2, paint);
                paint.setStyle(Paint.Style.FILL);
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(value, x3 + (cos >= 0 ? dp(2) : -dp(2)), y2 + textPaint.getTextSize() / 3f, textPaint);
                textPaint.setTextAlign(Paint.Align.CENTER);
            } else {
                float vy = cy + midR * sin + (drawLabel ? textPaint.getTextSize() : textPaint.getTextSize() / 3f);
                canvas.drawText(value, cx + midR * cos, vy, textPaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);

        drawLegend(canvas, labels, colors, getHeight() - getPaddingBottom() - dp(extraBottom) - legendHeight);
    }
}
