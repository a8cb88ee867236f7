/*
 * Supplies a LineChart popup marker that lists one row per data set, not a fixed set of text
 * views, using a RecyclerView and MarkViewAdapter. For a touched point, refreshContent builds a
 * MarkViewBean for each data set from its label and its y value at the same x position, paired
 * with the colour string at the same index in R.array.inventory. The date label comes from xvalue
 * through the touched entry's position in its own data set, and getOffset centres the popup above
 * the point.
 */
package com.welsatix.app.activitynew.proportion.untils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.welsatix.app.activitynew.proportion.adapter.MarkViewAdapter;
import com.welsatix.app.activitynew.proportion.bean.MarkViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用recycleview实现markview的布局
 */
public class MoreLineChartMarkView extends MarkerView {
    private TextView tvDate;
    private RecyclerView rvData;
    private Resources res;
    private Context context;
    private LineChart lineChart;
    private ArrayList<String> xvalue;
    /**
     * Colour strings loaded once in the constructor and matched to data sets by index, so the
     * array needs at least as many entries as the chart has data sets.
     */
    private String[] colorsArray;

    //构造
    public MoreLineChartMarkView(Context context, LineChart lineChart, ArrayList<String> xvalue) {
        super(context, R.layout.layout_more_markview);
        this.context = context;
        this.xvalue = xvalue;
        this.lineChart = lineChart;

        tvDate = findViewById(R.id.tv_date);
        rvData = findViewById(R.id.rv_data);
        res = getResources();
        colorsArray = res.getStringArray(R.array.inventory);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        int index = highlight.getDataSetIndex();
        LineData lineData = lineChart.getLineData();
        List<MarkViewBean> dataList = new ArrayList<>();
        //数据列表
        List<ILineDataSet> dataSetList = lineData.getDataSets();
        for (int i = 0; i < dataSetList.size(); i++) {
            LineDataSet lineDataSet = (LineDataSet) dataSetList.get(i);
            // As in the single-view marker, x 3.0 reads element 3 of every data set, so all sets
            // must be at least that long.
            Entry item = lineDataSet.getValues().get((int) entry.getX());
            float ans = item.getY();
            // For example label "Trade" and y 4.0 give the row text "Trade：4.0w".
            String ansStr = lineDataSet.getLabel() + "：" + ans + "w";
            MarkViewBean markViewBean = new MarkViewBean(ansStr, colorsArray[i]);
            dataList.add(markViewBean);
        }

        // A new layout manager and adapter are set on each refresh, so the list only ever holds
        // rows for the current point.
        rvData.setLayoutManager(new LinearLayoutManager(context));
        MarkViewAdapter markViewAdapter = new MarkViewAdapter(R.layout.item_mark_view, dataList);
        rvData.setAdapter(markViewAdapter);

        // Only the touched data set is used to find the date, even though values come from all
        // sets.
        LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(index);
        //选中点对应的日期
        int num = lineDataSet.getEntryIndex(entry);
        String str = xvalue.get(num);
        tvDate.setText(str);

        // The base call runs after the adapter and date are set so that it measures and lays out
        // the marker with the new content.
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Half the width to the left and the full height upward, so a 300 by 120 marker is drawn
        // at (-150, -120) from the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
