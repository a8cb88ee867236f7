/*
 * Shows a donut chart and a color-keyed grid legend of piece counts per category, as percentages
 * of the total. onCreateView reads a JSON summary from the host activity and starts a reactive
 * chain. That chain parses and aggregates on a background thread into the shared fields sortList,
 * sortMap, floats and zongjianshu. It then builds and styles the chart on the main thread. The
 * fields must be filled before initChart runs, and the subscription is disposed in onDestroyView
 * so the chart is never touched after the views are unbound.
 */
package com.welsatix.app.fragment.inventoryManger;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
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

public class PiechartFragment3 extends BaseFragment {

    @BindView(R.id.spread_pie_chart)
    PieChart mChart;
    @BindView(R.id.listview)
    GridView list ;
    /**
     * Distinct category names in first-seen order; used only to drive the per-category summing
     * loop.
     */
    ArrayList<String> sortList = new ArrayList<>();
    /**
     * Category to summed piece count; its key iteration order sets the order of slices and legend
     * rows.
     */
    HashMap<String,Double> sortMap = new HashMap<>();
    /**
     * One percentage per sortMap key, in sortMap key order, rounded to one decimal place.
     */
    ArrayList<Float> floats = new ArrayList<>();
    /**
     * Grand total of piece counts over all rows; the divisor for every percentage.
     */
    float zongjianshu= 0;
    /**
     * Kept across view recreation so the layout is inflated only once per fragment instance.
     */
    View view ;
    private String piechartStr;
    Unbinder unbinder;
    private Disposable disposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the earlier inflated view when the fragment comes back from the back stack, so
        // its layout is not inflated twice.
        if (view == null){
            view = View.inflate(getActivity(), R.layout.fragment_piechart2, null);
        }
        // Binding runs on every call, because onDestroyView unbinds and nulls the chart and grid
        // fields.
        unbinder = ButterKnife.bind(this, view);
        // The host must be an InventoryPiechartActivity, or this cast throws ClassCastException.
        piechartStr=((InventoryPiechartActivity)getActivity()).getPiechartStr();
        useRxParse(piechartStr);
        return view;
    }
    private void useRxParse(String result){
        // The map runs on an io thread and only initChart runs on the main thread. Any exception,
        // such as malformed JSON, goes to the error consumer, which only prints it, so no chart is
        // drawn.
        disposable = Observable.just(result).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .map(new Function<String,String>() {
                    @Override
                    public String apply(String s) {
                        return parseSummaryData(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s){
                    initChart();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a parse still in flight from calling initChart after unbind has nulled
        // mChart and list.
        if (disposable != null) disposable.dispose();
        unbinder.unbind();
    }

    private String parseSummaryData(String result) {
        // Resets the shared state, so a second parse after the view is recreated does not append
        // duplicate categories or percentages.
        zongjianshu = 0;
        sortMap.clear();
        sortList.clear();
        floats.clear();
        Gson gson = new GsonBuilder().serializeNulls().create();
        StockSummary stockSummary = gson.fromJson(result,StockSummary.class);
        // An empty row list skips all aggregation. floats stays empty and the chart gets no
        // entries.
        int size = stockSummary.getRows().size();
        if (size!=0){
            // A first row with status "fail" triggers reLogin on this background thread and skips
            // aggregation entirely.
            if (stockSummary.getRows().get(0).status!=null&&(stockSummary.getRows().get(0).status).equals("fail")){
                AccessToken.reLogin(getActivity());
            } else {
                for (int i=0;i<size;i++){
                    String category = stockSummary.getRows().get(i).huopinzhonglei;
                    zongjianshu += stockSummary.getRows().get(i).jianshu;
                    if (!sortList.contains(category)){       //将不同的种类添加到集合中
                        sortList.add(category);  }          }
                // Sums each category over all rows. For example, rows (A,2), (B,5), (A,3) give A=5
                // and B=5.
                for (int i = 0;i<sortList.size();i++){
                    double jianshu = 0.0;
                    for (int j=0;j<size;j++){
                        if (sortList.get(i).equals(stockSummary.getRows().get(j).huopinzhonglei))    //某一个种类的件数合计
                            jianshu += stockSummary.getRows().get(j).jianshu;
                    }
                    sortMap.put(sortList.get(i),jianshu);
                }
// 百分比保留一位小数
                for (String s : sortMap.keySet()){
                    double os = sortMap.get(s);
                    // A zero total yields 0 rather than dividing by zero, since new BigDecimal
                    // would throw on NaN or infinity. Worked example: counts 1 and 2 of total 3
                    // give 33.333… → 33.3 and 66.666… → 66.7 with HALF_UP.
                    float v = zongjianshu == 0 ? 0f : new BigDecimal((os/zongjianshu)*100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                     floats.add(v);
                }
            }
        }
        // The returned string is ignored downstream; the result travels through the shared fields
        // instead.
        return "";
    }
    private void initChart() {
        mChart.setCenterText("种类分析图");
        mChart.setExtraOffsets(5, 5, 5, 5);   //设置饼状图距离上下左右的偏移量
        mChart.setDrawHoleEnabled(true);     // 使用圆环
        mChart.setHoleColor(Color.WHITE);  //设置饼图中间的圆的背景颜色
        mChart.setHoleRadius(40f); //设置饼图中间的圆的半径
        mChart.setDrawCenterText(true);
        mChart.setRotationEnabled(true);   //设置饼状图比例视图是否可旋转
        // Reads floats filled by parseSummaryData, so this must run after the map step completes.
        PieData pieData = getPieData(floats);
        showChart(mChart, pieData);
    }
    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setHoleRadius(40f); // 圆孔半径
        pieChart.setTransparentCircleRadius(50f); // 半透明圆半径
        Description description = new Description();
        description.setPosition(10f, 0);
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setDrawCenterText(true);   //绘制中间的文字
        pieChart.setCenterTextSize(17f);     // 设置内部文字的大小
        pieChart.setDrawHoleEnabled(true);  // 是否绘制饼中心空白
        pieChart.setRotationAngle(60); //为视图设置初始旋转角度（以度数为单位顺时针为正）
        pieChart.setRotationEnabled(true);  //设置饼状图比例视图是否可旋转
        // The chart renders each entry as its share of the entries' sum, so the already-rounded
        // percentages are shown as percentages again.
        pieChart.setUsePercentValues(true);  //是否在饼块上显示以百分比表示的数字
        pieChart.setData(pieData);  // 设置数据
        Legend mLegend = pieChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);  //设置比例块显示的位置
        mLegend.setForm(Legend.LegendForm.CIRCLE); //设置比例图形样式
        mLegend.setXEntrySpace(5f); //设置文字距离比例块的距离
        mLegend.setYEntrySpace(5f);
        pieChart.animateXY(500, 1000);    //设置动画
    }
    private PieData getPieData(ArrayList<Float> floats) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0;i<floats.size();i++){
            int x = i+1;
            stringArrayList.add("Quarterly"+x);
        }
        ArrayList<PieEntry> strings = new ArrayList<>();
        for (int i = 0;i<floats.size();i++){
            // Entries follow floats order, so slice i matches sortMap key i and colors entry i.
            strings.add(new PieEntry(floats.get(i),i));
        }
        PieDataSet pieDataSet = new PieDataSet(strings,"");
        pieDataSet.setSliceSpace(1f);   //设置饼块之间的间隔
        pieDataSet.setValueLinePart1OffsetPercentage(60f);   //// 设置 饼状Item 到圆形的 宽度值*百分比
        pieDataSet.setValueLinePart1Length(.4f); //设置线长
        pieDataSet.setValueLinePart2Length(1.1f);  //设置线长
        pieDataSet.setValueTextSize(10f);
        pieDataSet.setValueFormatter(new PercentFormatter());
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);     //部分大小扇形的标注位置

        ArrayList<Integer> colors = new ArrayList<Integer>();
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
        ArrayList<String> dataList = new ArrayList<String>();
        int i = 0;
        // Iterates the same unmodified HashMap as the percentage loop, so keySet order repeats and
        // floats.get(i) belongs to key s.
        for (String s : sortMap.keySet()){
            dataList.add(s+"："+floats.get(i)+"%");
            i++;
        }
        PiechartAdapter adapter = new PiechartAdapter(getActivity(),dataList,colors);
        list.setAdapter(adapter);
        // Slices and the grid adapter share the same colors list in the same order, which ties
        // each legend row to its slice.
        pieDataSet.setColors(colors);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 5 dp to pixels; for example, 480 dpi gives 5 × 3 = 15 px of selection shift.
        float px = 5 * (metrics.densityDpi / 160f);
        pieDataSet.setSelectionShift(px); // 选中态多出的长度
        return new PieData(pieDataSet);
    }
}
