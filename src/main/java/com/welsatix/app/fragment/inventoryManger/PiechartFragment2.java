/*
 * Builds a style pie chart and a legend grid from the JSON stock summary held by the host
 * activity. onCreateView starts an RxJava chain in which parseSummaryData runs off the main
 * thread, totals jianshu per kuanshi into styleMap and fills floats with each style's percentage.
 * initChart then runs on the main thread and passes these results through getPieData and
 * showChart. Both floats and the legend labels follow the key order of styleMap, which is how each
 * label lines up with its slice. onDestroyView disposes the chain before the views are unbound.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 款式分析图
 */
public class PiechartFragment2 extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.spread_pie_chart)
    PieChart mChart;
    @BindView(R.id.listview)
    GridView list;

    /**
     * Inflated once and reused when the fragment's view is created again.
     */
    View view;
    private String piechartStr;
    private Disposable parseDisposable;
    /**
     * Distinct kuanshi values in first-appearance order; used only to build styleMap.
     */
    ArrayList<String> styleList = new ArrayList<>();
    /**
     * Total jianshu per kuanshi; its key order decides the order of floats and of the labels.
     */
    HashMap<String, Double> styleMap = new HashMap<>();
    /**
     * One rounded percent per styleMap key, in the map's iteration order.
     */
    ArrayList<Float> floats = new ArrayList<>();
    /**
     * Every row adds to this total, including rows whose kuanshi is null, even though such rows
     * add to no style's sum.
     */
    float zongjianshu = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_piechart2, null);
        }
        // Binding runs on every call because onDestroyView unbinds each time.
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
        // Parsing runs on an io thread and chart setup on the main thread. The mapped string is
        // ignored, since the results live in the fields. Errors are only printed, leaving the
        // chart unset.
        parseDisposable = Observable.just(patrolDetail)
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
                        // Runs only after parseSummaryData has returned, so styleMap and floats
                        // are complete.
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
        // Clearing the fields lets a repeated parse start from nothing.
        zongjianshu = 0;
        styleMap.clear();
        styleList.clear();
        floats.clear();
        Gson gson = new GsonBuilder().serializeNulls().create();
        StockSummary stockSummary = gson.fromJson(patrolResult, StockSummary.class);
        int size = stockSummary.getRows().size();
        // With no rows, or with a first row whose status is fail (which only triggers reLogin),
        // everything stays empty and initChart draws a chart with no slices.
        if (size == 0) {
            return "";
        } else if (stockSummary.getRows().get(0).status != null && stockSummary.getRows().get(0).status.equals("fail")) {
            //数据重新登录
            AccessToken.reLogin(getActivity());
        } else {
            // First pass: builds the total and the distinct styles in one walk over the rows.
            for (int i = 0; i < size; i++) {
                String styleStr = stockSummary.getRows().get(i).kuanshi;
                zongjianshu = (float) (zongjianshu + stockSummary.getRows().get(i).jianshu);
                if (!styleList.contains(styleStr)) {
                    styleList.add(styleStr);
                }
            }
            // Second pass: sums jianshu per style by scanning every row for each style. Example:
            // rows X 5, Y 2, X 3 give X 8 and Y 2.
            for (int i = 0; i < styleList.size(); i++) {
                double kuanshijianshu = 0;
                for (int j = 0; j < size; j++) {
                    try {
                        // Rows with a null kuanshi are skipped. If styleList itself holds null,
                        // the equals call throws for the other rows, the exception is printed and
                        // that style's sum stays 0.
                        if (stockSummary.getRows().get(j).kuanshi == null) {
                            continue;
                        } else if (styleList.get(i).equals(stockSummary.getRows().get(j).kuanshi)) {
                            kuanshijianshu = kuanshijianshu + stockSummary.getRows().get(j).jianshu;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                styleMap.put(styleList.get(i), kuanshijianshu);
            }
            // Iterates in HashMap key order, not styleList order. getPieData later walks the same
            // unmodified map, so its labels come out in the same order.
            Set<String> set = styleMap.keySet();
            for (String key : set) {
                double jianshu = styleMap.get(key);
                // If zongjianshu is 0, v is 0 so that new BigDecimal does not throw
                // NumberFormatException.
                double v = zongjianshu == 0 ? 0 : jianshu / zongjianshu * 100;
                // Rounded half-up to one decimal: X with 8 of a total of 10 gives 80.0, and 1 of 3
                // gives 33.3.
                float percent = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                floats.add(percent);
            }


        }

        return "";
    }

    /**
     * Sets the center text, hole and rotation switch, and leaves the rotation angle to showChart,
     * which sets it to 60.
     */
    private void initChart() {
        //中心文字
        mChart.setCenterText("款式分析图");
        mChart.setExtraOffsets(5, 5, 5, 5);
        //中间是否为空
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        //设置半径
        mChart.setHoleRadius(40);
        mChart.setDrawCenterText(true);
        // 设置是否可以旋转
        mChart.setRotationEnabled(true);
        //设置数据
        PieData data = getPieData(floats);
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
        pieChart.setRotationAngle(60);
        pieChart.setRotationEnabled(true);
        // The entries are already percentages, so the library's own share of the total stays close
        // to them when they sum to about 100.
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
    private PieData getPieData(ArrayList<Float> pieDataList) {
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 1; i <= pieDataList.size(); i++) {
            xValues.add("Quarterly" + i);
        }
        //yValue 决定每个扇形的比值
        ArrayList<PieEntry> yValues = new ArrayList<>();
        // One entry per percentage in floats, in styleMap key order.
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
        pieDataSet.setValueLinePart2Length(1.1f);
        //设置显示字体大小
        pieDataSet.setValueTextSize(10f);
        pieDataSet.setValueFormatter(new PercentFormatter());
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //设置显示颜色
        ArrayList<Integer> colors = new ArrayList<>();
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
        colors.add(Color.parseColor("#b5b5b6"));
        colors.add(Color.parseColor("#0effc2"));
        colors.add(Color.parseColor("#0af9dd"));
        colors.add(Color.parseColor("#5900ff"));

        colors.add(Color.parseColor("#2e289b"));
        colors.add(Color.parseColor("#541056"));
        colors.add(Color.parseColor("#cc6618"));
        colors.add(Color.parseColor("#ffed2b"));
        colors.add(Color.parseColor("#185c54"));

        //底部列表中的数据
        ArrayList<String> dataList = new ArrayList<>();
        //有多少个文本放多少
        Iterator<String> iterator = styleMap.keySet().iterator();
        // j indexes floats alongside the key iterator. Both follow styleMap's order, so label j
        // matches slice j, for example X：80.0%.
        int j = 0;
        while (iterator.hasNext()) {
            dataList.add(iterator.next() + "：" + floats.get(j) + "%");
            j++;
        }
        // The same 25-color list goes to the adapter and to the data set. The data set picks slice
        // colors by index modulo the list size, so a 26th style reuses the first color.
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
        if (parseDisposable != null) {
            parseDisposable.dispose();
        }
        unbinder.unbind();
    }
}
