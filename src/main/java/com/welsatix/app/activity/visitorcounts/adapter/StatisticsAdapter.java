/*
 * Draws two pie charts for each location row, customer channel and purchase intention, each with a
 * grid of labels beside it. convert writes the row's totals and copies that row's channel and
 * reason lists into the shared wayBeans and reasonBeans fields. It sums each list's values, and
 * when the rounded sum is not zero it turns each value into a percent and passes the percents to
 * initChart. initChart sets the chart's look, getPieData builds slices, colors and grid labels
 * from the percents and the shared lists, and showChart attaches the data and redraws. Because
 * getPieData reads the shared lists, each must be refilled before its chart is built.
 */
package com.welsatix.app.activity.visitorcounts.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.welsatix.app.R;
import com.welsatix.app.activity.visitorcounts.bean.StatisticsItemBean;
import com.welsatix.app.adapter.PiechartAdapter;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.view.MyGridView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 统计，适配器
 */

public class StatisticsAdapter extends BaseQuickAdapter<StatisticsItemBean, BaseViewHolder> {

    /**
     * Kept for reading resources and for building the grid adapter in getPieData.
     */
    private Context context;
    private Resources res;
    /**
     * Slice colors as strings for Color.parseColor; entry i of a chart uses colorsArray[i], so the
     * array needs at least as many entries as either list has values.
     */
    private String[] colorsArray;
    /**
     * Scratch copies of the current row's lists, overwritten on each convert call; getPieData
     * reads them at the same index as the percents.
     */
    private List<StatisticsItemBean.WayBean> wayBeans =new ArrayList<>();
    private List<StatisticsItemBean.ReasonBean> reasonBeans= new ArrayList<>();



    public StatisticsAdapter(@LayoutRes int layoutResId, @Nullable List<StatisticsItemBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
        res = context.getResources();
        colorsArray = res.getStringArray(R.array.inventory);
    }

    @Override
    protected void convert(BaseViewHolder helper,  StatisticsItemBean item) {
        helper.setText(R.id.tv_location_desc,item.getLocation())
                .setText(R.id.tv_all_time,item.getTotalBatch())
                .setText(R.id.tv_all_num,item.getTotalQty())
                .addOnClickListener(R.id.tv_detail);
        // Cleared first so entries from the previously bound row do not linger.
        wayBeans.clear();
        wayBeans.addAll(item.getWayBeans());
        //顾客渠道value
        PieChart Chart1 = (PieChart) helper.getView(R.id.pc_way);
        MyGridView gridView1 = (MyGridView) helper.getView(R.id.gv_way);
        BigDecimal countWay = new BigDecimal("0");
        for (int i=0; i<wayBeans.size();i++) {
            // Each value string must parse as a decimal, or the BigDecimal constructor throws
            // NumberFormatException.
            BigDecimal value = new BigDecimal(wayBeans.get(i).getValue());
            countWay = countWay.add(value);
        }
        // The sum is rounded half up to a whole number: values 0.2 and 0.2 sum to 0.4, giving "0"
        // and no chart, while 0.3 and 0.2 give 0.5, which becomes "1" and is drawn.
        String totalWay = countWay.setScale(0,BigDecimal.ROUND_HALF_UP).toString();
        if (!totalWay.equals("0")){
            ArrayList<Float> yValsPie= new ArrayList<>();
            List<String> way =new ArrayList<>();
            for (int i=0; i<wayBeans.size();i++) {
                try {
                    // The value and the rounded total go to MyUtil.div with 3 as its last
                    // argument, and the result times 100 is the slice's percent; way keeps the raw
                    // value string for the label. If div throws, that entry is left out of both
                    // lists.
                    float percent= (float) (MyUtil.div(wayBeans.get(i).getValue(),totalWay,3)*100);
                    yValsPie.add(percent);
                    way.add(wayBeans.get(i).getValue());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // The type string makes getPieData take its channel branch and read wayBeans.
            initChart(Chart1,yValsPie,gridView1,"顾客渠道",way);
        } else {
            // A recycled row must not keep the previous row's chart or labels, so both are cleared
            // when there is nothing to draw.
            Chart1.clear();
            gridView1.setAdapter(null);
        }

        // Same steps as the channel chart, applied to the purchase intention list.
        reasonBeans.clear();
        reasonBeans.addAll(item.getReasonBeans());
        //购买意向value
        PieChart Chart2 = (PieChart) helper.getView(R.id.pc_reason);
        MyGridView gridView2 = (MyGridView) helper.getView(R.id.gv_reason);
        BigDecimal countR = new BigDecimal("0");
        for (int i=0; i<reasonBeans.size();i++) {
            BigDecimal value = new BigDecimal(reasonBeans.get(i).getValue());
            countR = countR.add(value);
        }
        String totalR = countR.setScale(0,BigDecimal.ROUND_HALF_UP).toString();
        if (!totalR.equals("0")){
            ArrayList<Float> yValsPie1= new ArrayList<>();
            List<String> reason =new ArrayList<>();
            for (int i = 0; i<reasonBeans.size(); i++) {
                try {
                    float percent= (float) (MyUtil.div(reasonBeans.get(i).getValue(),totalR,3)*100);
                    yValsPie1.add(percent);
                    reason.add(reasonBeans.get(i).getValue());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            initChart(Chart2,yValsPie1,gridView2,"购买意向",reason);
        } else {
            Chart2.clear();
            gridView2.setAdapter(null);
        }
    }

    /**
     * Sets the hole, rotation and legend options, then builds the data, which also fills gridView,
     * and shows it.
     */
    private void initChart(PieChart pieChart, ArrayList<Float> values, GridView gridView, String type, List<String> num) {
        pieChart.setExtraOffsets(5, 5, 5, 5);
        //设置PieChart内部圆的颜色
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        //设置PieChart内部圆的半径
        pieChart.setHoleRadius(50.f);
        pieChart.setDrawCenterText(false);
        //默认旋转角度
        pieChart.setRotationAngle(20);
        //如果是true，PieChart可以通过触摸来旋转
        pieChart.setRotationEnabled(false);

        Legend legend = pieChart.getLegend();
        // The chart's own legend is off; the grid built in getPieData lists each slice's name,
        // value and percent instead.
        legend.setEnabled(false);

        PieData data = getPieData(values,gridView,type,num);
        showChart(pieChart, data);
    }
    /**
     * 展示饼状图
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setHoleRadius(50.f);
        pieChart.setTransparentCircleRadius(0.f);
        Description description  = new Description();
        description.setPosition(10f,0f);
        description.setText("暂无数据");
        pieChart.setDescription(description);

        pieChart.setDrawCenterText(false);
        pieChart.setCenterTextSize(17.f);


        //设置饼图是否使用百分比
        pieChart.setUsePercentValues(false);

        pieChart.setDrawHoleEnabled(true);

        pieChart.setRotationEnabled(false);
        pieChart.setDrawEntryLabels(false);

        // The data is attached before invalidate, so the redraw uses the new slices.
        pieChart.setData(pieData);

        Legend mLegend = pieChart.getLegend();  //设置比例图
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setForm(Legend.LegendForm.CIRCLE);   //设置比例图的形状
        mLegend.setXEntrySpace(5f);
        mLegend.setYEntrySpace(5f);

        pieChart.invalidate();
    }

    /**
     * 获取pieData
     */
    private PieData getPieData(ArrayList<Float> values, GridView gridview, String type, List<String> num) {
        // Shared counter for whichever type branch runs below.
        int i=0;
        ArrayList<String> xValues = new ArrayList<>();
        for (int index = 0; index < values.size(); index++)
            xValues.add("Quarterly" + (index + 1));

        ArrayList<PieEntry> yValues = new ArrayList<>();

        // Slice i holds values[i]; the int index is passed along as the entry's data object.
        for (int index = 0; index < values.size(); index++)
            yValues.add(new PieEntry(values.get(index), index));

        // y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "");

        pieDataSet.setSliceSpace(0f);
        pieDataSet.setValueLinePart1OffsetPercentage(60.f); //线开始的位置
        pieDataSet.setValueLinePart1Length(0.4f);
        pieDataSet.setValueLinePart2Length(0.8f);  //线的长度长短
        // Size 0 hides the numbers on the slices, leaving the grid as the only place they are
        // shown.
        pieDataSet.setValueTextSize(0f);
        pieDataSet.setValueFormatter(new PercentFormatter());

        ArrayList<Integer> colors = new ArrayList<>();

        //显示到item的文字
        ArrayList<String> list = new ArrayList<>();

        // type selects which shared list supplies names; any other string adds no colors or
        // labels, leaving the grid and slice colors empty.
        if (type.equals("顾客渠道")){
            for (; i < values.size(); i++) {
                colors.add(Color.parseColor(colorsArray[i]));
                //数据显示到item
                StatisticsItemBean.WayBean wayBean = wayBeans.get(i);
                String nameX = wayBean.getDescription().trim();
                // A label looks like "name:3\t\t75.0%": the trimmed description, the raw value,
                // two tabs, then the float percent.
                list.add(nameX+":"+num.get(i)+"\t\t" + String.valueOf(values.get(i)) + "%");
            }
        } else if (type.equals("购买意向")){
            for (; i < values.size(); i++) {
                colors.add(Color.parseColor(colorsArray[i]));
                //数据显示到item
                StatisticsItemBean.ReasonBean reasonBean = reasonBeans.get(i);
                String nameX = reasonBean.getDescription().trim();
                list.add(nameX+":"+num.get(i)+"\t\t" + String.valueOf(values.get(i)) + "%");
            }
        }

        // 下面是展示到item的list
        PiechartAdapter adapter = new PiechartAdapter(context, list, colors);
        gridview.setAdapter(adapter);

        pieDataSet.setColors(colors);

        // Converts 5 dp to pixels: at densityDpi 480 that is 5 × 480 / 160 = 15 px, the distance a
        // tapped slice is shifted out.
        float px = 5 * (context.getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);

        return new PieData(pieDataSet);
    }
}
