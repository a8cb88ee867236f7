package com.welsatix.app.activitynew.homepage.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.welsatix.app.R;

import java.util.ArrayList;

/**
 * Marker of the sales trend line: the tapped point's date label and its amount in units of ten
 * thousand, as the trend chart draws them.
 */
public class MarkerViews extends MarkerView {

    private TextView tvDate;
    private TextView tvValue;
    /**
     * One "M月d日" label per entry index, built by the caller in the order of the entries.
     */
    private ArrayList<String> dateList;

    public MarkerViews(Context context, int layoutResource, LineChart lineChart, ArrayList<String> dateList) {
        super(context, layoutResource);
        this.dateList = dateList;
        tvDate = findViewById(R.id.tv_date);
        tvValue = findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries are Entry(index, amount / 10000), so 3月5日 with 12.35 shows "3月5日" and
        // "销售额：12.35W".
        int index = (int) e.getX();
        if (dateList != null && index >= 0 && index < dateList.size()) {
            tvDate.setText(dateList.get(index));
        } else {
            tvDate.setText("");
        }
        tvValue.setText("销售额：" + e.getY() + "W");
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
