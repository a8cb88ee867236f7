// Plain stand-in of MPAndroidChart (a chart renderer), written for this app from its callers: it keeps the data and draws it simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart: one bar per entry, from 0 to its value.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private static final float BAR_WIDTH = 0.85f;

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    @Override
    protected List<? extends DataSet<? extends Entry>> dataSets() {
        return mData == null ? new ArrayList<BarDataSet>() : mData.getDataSets();
    }

    @Override
    protected boolean padsHalfUnit() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float halfWidth = BAR_WIDTH / 2f;
        for (BarDataSet set : mData.getDataSets()) {
            List<BarEntry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                BarEntry e = values.get(i);
                float left = px(e.getX() - halfWidth);
                float right = px(e.getX() + halfWidth);
                if (drawBarShadow) {
                    // The shadow here is always this fixed grey. MPAndroidChart takes it from the
                    // data set's bar shadow color, which defaults to this grey.
                    barPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, barPaint);
                }
                float top = py(Math.max(e.getY(), 0f));
                float bottom = py(Math.min(e.getY(), 0f));
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, barPaint);
                if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0) {
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    // A negative bar's value is placed by its top edge, the zero line.
                    // MPAndroidChart instead draws values of negative bars beyond their lower end
                    // when values go above bars.
                    float y = drawValueAboveBar ? top - dp(3) : top + textPaint.getTextSize() + dp(2);
                    canvas.drawText(set.formatValue(e.getY(), e), (left + right) / 2f, y, textPaint);
                    textPaint.setTextAlign(Paint.Align.LEFT);
                }
            }
        }
    }
}
