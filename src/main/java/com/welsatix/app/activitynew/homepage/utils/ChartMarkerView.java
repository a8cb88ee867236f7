package com.welsatix.app.activitynew.homepage.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.welsatix.app.R;

import java.math.BigDecimal;

/**
 * Marker shown over a tapped bar of the employee and category bar charts. It shows the bar's value
 * (an amount in yuan, drawn as a whole number by the callers), preceded by the bar's x-axis label
 * when the labels are given.
 */
public class ChartMarkerView extends MarkerView {

    private TextView tvContent;
    /**
     * One label per bar index, or null when the chart passes none.
     */
    private String[] xAxisName;

    public ChartMarkerView(Context context, int layoutResource) {
        this(context, layoutResource, null);
    }

    public ChartMarkerView(Context context, int layoutResource, String[] xAxisName) {
        super(context, layoutResource);
        this.xAxisName = xAxisName;
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Bars are built as BarEntry(index, amount), so x is the label index. 25000 shows as
        // "25000"; with labels, as "门店A：25000".
        String value = new BigDecimal(String.valueOf(e.getY())).stripTrailingZeros().toPlainString();
        int index = (int) e.getX();
        if (xAxisName != null && index >= 0 && index < xAxisName.length) {
            tvContent.setText(xAxisName[index] + "：" + value);
        } else {
            tvContent.setText(value);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the tapped point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
