/*
 * Supplies the popup marker for a LineChart that, for a touched point, shows the value of each of
 * the first four data sets at that x position together with a date label. The constructor takes
 * the chart and the list of x-axis labels; refreshContent reads every data set from that chart,
 * and getOffset places the popup centred above the point.
 */
package com.welsatix.app.activitynew.proportion.untils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.welsatix.app.R;

import java.util.ArrayList;
import java.util.List;

// 以下五个textview绑定在markview的布局中
public class LineChartMarkView extends MarkerView {
    /**
     * Data set positions 0 to 3 fill total, sales, trade and change in that order; any data set
     * after the fourth is read but not shown.
     */
    private TextView tvDate;
    private TextView tvValueTotal;
    private TextView tvValueSales;
    private TextView tvValueTrade;
    private TextView tvValueChange;

    LineChart lineChart;
    ArrayList<String> xvalue;


    //构造
    public LineChartMarkView(Context context, LineChart lineChart, ArrayList<String> xvalue) {
        super(context, R.layout.layout_markview);
        this.xvalue = xvalue;
        this.lineChart = lineChart;

        tvDate = findViewById(R.id.tv_date);
        tvValueTotal = findViewById(R.id.tv_value_total);
        tvValueSales = findViewById(R.id.tv_value_sales);
        tvValueTrade = findViewById(R.id.tv_value_trade);
        tvValueChange = findViewById(R.id.tv_value_change);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // Index of the touched data set, used below only to find which label in xvalue belongs to
        // the point.
        int index = highlight.getDataSetIndex();
        LineData lineData = lineChart.getLineData();
        List<ILineDataSet> dataSetList = lineData.getDataSets();
        for (int i = 0; i < dataSetList.size(); i++) {
            LineDataSet lineDataSet = (LineDataSet) dataSetList.get(i);
            // The entry's x is truncated to an int and used as a list position, so x 2.0 reads
            // element 2 of every data set; each set must hold an entry at that position.
            Entry item = lineDataSet.getValues().get((int) entry.getX());
            float ans = item.getY();
            switch (i){
                case 0:
                    // With label "Sales" and y 12.5 this shows "Sales：12.5w", using the full-width
                    // colon.
                    tvValueTotal.setText(lineDataSet.getLabel() + "：" +  ans + "w");
                    break;
                case 1:
                    tvValueSales.setText(lineDataSet.getLabel() + "：" +  ans + "w");
                    break;
                case 2:
                    tvValueTrade.setText(lineDataSet.getLabel() + "：" +  ans + "w");
                    break;
                case 3:
                    tvValueChange.setText(lineDataSet.getLabel() + "：" +  ans + "w");
                    break;
            }
        }


        LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(index);
        // The entry's position within the touched data set indexes xvalue, so xvalue must have a
        // label for each entry position.
        int num = lineDataSet.getEntryIndex(entry);
        String str = xvalue.get(num);
        tvDate.setText(str);

        // The base call comes after the texts are set so that it measures and lays out the marker
        // with the new content.
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A 200 by 100 marker gives offset (-100, -100), centring it horizontally with its bottom
        // edge at the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
