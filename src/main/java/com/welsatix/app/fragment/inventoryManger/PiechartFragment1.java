/*
 * Builds a location pie chart and a matching legend grid from a JSON stock summary supplied by the
 * host activity. onCreateView reads the JSON and starts an RxJava chain. In it, parseSummaryData
 * runs off the main thread and fills the shared fields addressList, integers and floats. initChart
 * then runs on the main thread and reads those fields to configure the chart through getPieData
 * and showChart. The chart can only be drawn after parsing has finished, and onDestroyView
 * disposes the chain so its callback cannot reach views that have been unbound.
 */
package com.welsatix.app.fragment.inventoryManger;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activity.inventoryManger.InventoryPiechartActivity;
import com.welsatix.app.adapter.PiechartAdapter;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.StockSummary;
import com.welsatix.app.utils.AccessToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 地点分析图
 */
public class PiechartFragment1 extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Inflated once and kept across view recreation, so a later onCreateView reuses the same
     * layout and binds it again.
     */
    View view;
    @BindView(R.id.spread_pie_chart)
    PieChart mChart;
    @BindView(R.id.listview)
    GridView list;

    private String piechartStr;
    private Disposable disposable;
    /**
     * Rounded percent share of each location, one per entry of addressList, in the same order.
     */
    ArrayList<Float> floats = new ArrayList<>();
    /**
     * Distinct didianmiaoshu values in first-appearance order; list label i is built from entry i.
     */
    ArrayList<String> addressList = new ArrayList<>();
    ArrayList<String> styleList = new ArrayList<>();
    /**
     * Row count of each consecutive run of one location; the last run is appended after the row
     * loop.
     */
    ArrayList<Integer> integers = new ArrayList<>();
    /**
     * Length of the run currently being counted.
     */
    int didianNum = 0;
    /**
     * Sum of jianshu over all rows, the denominator of every percentage.
     */
    float zongjianshu = 0;

    @Override
    @Nullable

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_piechart1, null);
        }
        // Binding runs on every call because onDestroyView unbinds each time the view is torn
        // down.
        unbinder = ButterKnife.bind(this, view);
        // The cast throws ClassCastException unless the host is InventoryPiechartActivity.
        piechartStr = ((InventoryPiechartActivity) getActivity()).getPiechartStr();
        //使用rxJava解析数据
        useRxParse(piechartStr);
        return view;
    }

    /**
     * 使用RxJava解析数据
     */
    private void useRxParse(String patrolDetail) {
        // Parsing runs on an io thread and chart setup runs on the main thread. The mapped string
        // is ignored, and the real result is the state that parseSummaryData leaves in the fields.
        // Errors, including a JSON parse failure, are only printed, and the chart is then left
        // unset.
        disposable = Observable.just(patrolDetail)
                .subscribeOn(Schedulers.newThread()) // 指定 subscribe() 发生在新线程
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) {
                        return parseSummaryData(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())// 指定 Subscriber 的回调发生在主线程
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        // Runs only after parseSummaryData has returned, so the lists it reads are
                        // complete.
                        initChart();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 解析图表数据
     */
    private String parseSummaryData(String patrolResult) {
        // Resetting the fields lets a repeated parse start from empty lists and zero totals.
        addressList.clear();
        integers.clear();
        floats.clear();
        didianNum = 0;
        zongjianshu = 0;
        ArrayList<Double> jianshuList = new ArrayList<>();
        Gson gson = new GsonBuilder().serializeNulls().create();
        StockSummary stockSummary = gson.fromJson(patrolResult, StockSummary.class);
        int size = stockSummary.getRows().size();
        // With no rows, or with a first row whose status is fail (which only triggers reLogin),
        // the lists stay empty and initChart later draws a chart with no slices.
        if (size == 0) {
            return "";
        } else if (stockSummary.getRows().get(0).status != null && stockSummary.getRows().get(0).status.equals("fail")) {
            //数据重新登录
            AccessToken.reLogin(getActivity());
        } else {
            // Rows are expected to be grouped by location. A run length is pushed only when a new
            // location first appears, so each count is the length of a consecutive run. Example:
            // locations A, A, B, B, B push 2 when B appears, and 3 is added after the loop.
            for (int i = 0; i < size; i++) {
                String didian = stockSummary.getRows().get(i).didianmiaoshu;
                if (!addressList.contains(didian)) {
                    addressList.add(stockSummary.getRows().get(i).didianmiaoshu);
                    // No count is pushed for the first location, since nothing has been counted
                    // yet.
                    if (didianNum != 0) {
                        integers.add(didianNum);//同地点的数量
                    }

                    didianNum = 0;
                }
                String kuanshi = stockSummary.getRows().get(i).kuanshi;
                if (!styleList.contains(kuanshi)) {
                    styleList.add(kuanshi);
                }
                didianNum++;
                // jianshuList keeps each row's jianshu in row order so that the runs can be summed
                // by index below.
                jianshuList.add(stockSummary.getRows().get(i).jianshu);
                zongjianshu = (float) (zongjianshu + stockSummary.getRows().get(i).jianshu);
            }
            // The final run is never pushed inside the loop, so its length is the number of rows
            // not yet counted: size 5 minus 2 gives 3.
            int haveNum = 0;
            for (int j = 0; j < integers.size(); j++) {
                haveNum = haveNum + integers.get(j);
            }
            integers.add(size - haveNum);
            int intRow = 0;
            // intRow is the index of the first row of the current run; each run sums jianshuList
            // over its own range, then intRow moves past it.
            for (int i = 0; i < integers.size(); i++) {
                int jiashu = 0;
                for (int j = intRow; j < integers.get(i) + intRow; j++) {
                    // The running sum is cast to int on every step, so fractions are dropped:
                    // adding 2.5 and then 1.5 gives 2, then 3.
                    jiashu = (int) (jiashu + jianshuList.get(j));
                }
                intRow = intRow + integers.get(i);
                // If zongjianshu is 0, the share is taken as 0 so that new BigDecimal gets a
                // finite value.
                float v = zongjianshu == 0 ? 0 : (float) jiashu / zongjianshu * 100;
                // Rounded half-up to one decimal: 10 of a total of 30 gives 33.333… and becomes
                // 33.3.
                float percent = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                floats.add(percent);
            }
        }
        return "";
    }

    /**
     * Sets the center text, hole and rotation here. showChart is called afterwards and sets the
     * rotation angle again, so 90 rather than 20 is what takes effect.
     */
    private void initChart() {
        //中心文字
        mChart.setCenterText("地点分析图");
        mChart.setExtraOffsets(5, 5, 5, 5);
        //中间是否为空
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        //设置半径
        mChart.setHoleRadius(40);
        mChart.setDrawCenterText(true);
        // 设置旋转角度及是否可以旋转
        mChart.setRotationAngle(20);
        mChart.setRotationEnabled(true);
        //设置数据
        PieData data = getPieData(floats, 100);
        showChart(mChart, data);
    }

    /**
     * 饼状图初始化
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        //设置半径和透明圆的半径
        pieChart.setHoleRadius(40f);
        pieChart.setTransparentCircleRadius(50f);

        Description description = new Description();
        //设置描述位置
        description.setPosition(10f, 0f);
        description.setText("");
        pieChart.setDescription(description);
        //中心是否显示文字
        pieChart.setDrawCenterText(true);
        //中心text字体大小
        pieChart.setCenterTextSize(17f);
        pieChart.setDrawHoleEnabled(true);
        // 设置旋转角度及是否可以旋转
        pieChart.setRotationAngle(90);
        pieChart.setRotationEnabled(true);
        // The entries are already percentages, and with percent values on, the library shows each
        // one as its share of the entry total. Because the entries sum to about 100 the displayed
        // numbers stay close to them: three entries of 33.3 each still show 33.3.
        pieChart.setUsePercentValues(true);
        pieChart.setData(pieData);
        Legend legend = pieChart.getLegend();
        // 设置比例块位置
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        //设置成圆形
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setXEntrySpace(5f);
        legend.setYEntrySpace(5f);
        // Animates the attached data, with X over 500 ms and Y over 1000 ms.
        pieChart.animateXY(500, 1000);
    }

    /**
     * 为饼状图添加数据
     */
    private PieData getPieData(ArrayList<Float> pieDataList, float mValue) {
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 1; i <= pieDataList.size(); i++) {
            xValues.add("Quarterly" + i);
        }
        //yValue 决定每个扇形的比值
        ArrayList<PieEntry> yValues = new ArrayList<>();
        // Each entry takes floats.get(i), in addressList order, so entry i and list row i describe
        // the same location.
        for (int i = 0; i < pieDataList.size(); i++) {
            yValues.add(new PieEntry(floats.get(i), i));
        }
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        //设置个饼状图之间的距离
        pieDataSet.setSliceSpace(1f);
        //设置连接线距
        pieDataSet.setValueLinePart1OffsetPercentage(60.f);
        //设置第一条线的长度
        pieDataSet.setValueLinePart1Length(0.4f);
        //设置第二条线的长度
        pieDataSet.setValueLinePart2Length(0.8f);
        //设置显示字体大小
        pieDataSet.setValueTextSize(10f);
        pieDataSet.setValueFormatter(new PercentFormatter());
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //设置显示颜色
        ArrayList<Integer> colors = new ArrayList<>();

        //有多少个颜色放多少
        colors.add(Color.parseColor("#B2423E"));
        colors.add(Color.parseColor("#416fa4"));
        colors.add(Color.parseColor("#e36f0f"));
        colors.add(Color.parseColor("#7d56af"));
        colors.add(Color.parseColor("#21c1e1"));
        colors.add(Color.parseColor("#e657aa"));
        colors.add(Color.parseColor("#7e2157"));
        colors.add(Color.parseColor("#45762c"));
        colors.add(Color.parseColor("#ff00e5"));
        colors.add(Color.parseColor("#2c3fed"));
        colors.add(Color.parseColor("#4d65ff"));
        colors.add(Color.parseColor("#3dc790"));
        colors.add(Color.parseColor("#ccae89"));
        colors.add(Color.parseColor("#b9e441"));
        colors.add(Color.parseColor("#63dc5a"));
        colors.add(Color.parseColor("#e9b826"));

        //底部列表中的数据
        ArrayList<String> dataList = new ArrayList<>();
        //有多少个文本放多少
        for (int i = 0; i < addressList.size(); i++) {
            // Each label is the location followed by its rounded percent, for example A：33.3%. It
            // relies on floats holding one value per address.
            dataList.add(addressList.get(i) + "：" + floats.get(i) + "%");
        }
        // The same 16-color list goes to the adapter and to the data set. The data set picks a
        // slice color by index modulo the list size, so a seventeenth location reuses the first
        // color.
        PiechartAdapter adapter = new PiechartAdapter(getActivity(), dataList, colors);
        list.setAdapter(adapter);

        pieDataSet.setColors(colors);
        // 设置选中扇形块距离圆心的长度
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);
        return new PieData(pieDataSet);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending parse or main-thread callback, so initChart cannot run against
        // views that unbind is about to clear.
        if (disposable != null) {
            disposable.dispose();
        }
        unbinder.unbind();
    }
}
