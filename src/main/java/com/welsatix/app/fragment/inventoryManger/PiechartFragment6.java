/*
 * Draws a donut chart of each huopinzhonglei's share of the summed zongjinzhong, plus a grid that
 * lists every huopinzhonglei with its percentage. onCreateView reads a JSON summary from the host
 * activity and starts useRxParse. That runs parseSummaryData on an io thread to fill zongjinzhong,
 * sortList, addressMap and floats, and afterwards calls initChart on the main thread. initChart
 * turns floats into chart data through getPieData, which also fills the grid, then styles and
 * shows the chart in showChart. onDestroyView disposes the parse before unbinding the views.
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
import com.welsatix.app.activity.inventoryManger.TotalPricePieActivity;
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

public class PiechartFragment6 extends BaseFragment {

    /**
     * Cached root view: inflated on the first onCreateView only and returned again on later calls.
     */
    View view;
    Unbinder unbinder;
    @BindView(R.id.spread_pie_chart)
    PieChart mChart;
    @BindView(R.id.listview)
    GridView list ;

    /**
     * Distinct huopinzhonglei values, kept in the order they first appear.
     */
    ArrayList<String> sortList = new ArrayList<String>();
    /**
     * Maps each huopinzhonglei to the summed zongjinzhong of its rows; its keySet order decides
     * the order of floats, the slices and the grid rows.
     */
    HashMap<String, Double> addressMap = new HashMap<String, Double>();
    /**
     * Percentages stored in addressMap keySet order, one per key.
     */
    ArrayList<Float>floats = new ArrayList<Float>();
    /**
     * Total zongjinzhong over all rows, the denominator for every percentage.
     */
    float zongjinzhong =0.0f;
    private String piechartStr;
    /**
     * Lets onDestroyView cancel the chain so no callback reaches views that are already unbound.
     */
    private Disposable parseDisposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only when no cached view exists; binding below runs each time and replaces
        // unbinder.
        if (view==null){
            view = View.inflate(getActivity(), R.layout.fragment_piechart2, null);
        }
        unbinder = ButterKnife.bind(this, view);

        // Casting requires the host activity to be a TotalPricePieActivity; any other host throws
        // ClassCastException.
        piechartStr = ((TotalPricePieActivity)getActivity()).getPiechartStr();
        useRxParse(piechartStr);
        return view;
    }

    //将需要的代码放到subscribe()里去执行，如果直接放在外面，则RxJava就没有什么意义了
    private void useRxParse(String json){

        //just(T...): 将传入的参数一次发送出来
        parseDisposable = Observable.just(json).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io()) //map中的方法运行在分线程, 用于解析数据
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) {
                        // Runs on an io thread, because observeOn(Schedulers.io()) precedes map;
                        // subscribeOn affects only the emission from just().
                        return parseSummaryData(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() { //accept方法运行在主线程, 用于更新UI
                    @Override
                    public void accept(String msg) {
                        // Reads the fields filled on the io thread. A parse exception goes to
                        // the error consumer below and the chart is never built.
                        initChart();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Parsing failed; the chart keeps showing its no-data text.
                    }
                });
    }

    /**
     * Fills the shared fields from the JSON string; the returned empty string is only the value
     * passed on to the subscriber.
     */
    private String parseSummaryData(String json) {
        // Resetting keeps a repeated parse from summing onto earlier totals and lists.
        zongjinzhong =0.0f;
        addressMap.clear();
        sortList.clear();
        floats.clear();

        Gson gson = new GsonBuilder().serializeNulls().create();
        // A malformed JSON string, or a null object or null rows, makes this line or the next
        // throw, and the exception goes to the error consumer.
        StockSummary info = gson.fromJson(json, StockSummary.class);

        // Zero rows leaves every collection empty, and initChart then shows a chart with no
        // slices.
        int size = info.getRows().size();
        if (size != 0) {
            // Only row 0's status is checked; on "fail" a re-login starts and the collections stay
            // empty.
            if (info.getRows().get(0).status!=null&&info.getRows().get(0).status.equals("fail")){
                AccessToken.reLogin(getActivity());
            }else {
                // Example: rows (X, 10), (Y, 30), (X, 20) give a total of 60 and sortList [X, Y].
                for (int i = 0; i < size; i++) {
                    String huopinzhonglei = info.getRows().get(i).huopinzhonglei;
                    //计算总金重
                    zongjinzhong += info.getRows().get(i).zongjinzhong;

                    //分类种类堆积在一起
                    if (!sortList.contains(huopinzhonglei)){
                        sortList.add(huopinzhonglei);
                    }
                }
                // Re-scans all rows once per distinct value; with the rows above, X sums to 30.0
                // and Y to 30.0, and each becomes 50.0 percent below.
                for (int p = 0;p<sortList.size();p++){
                    double kunjinzhong = 0;
                    for (int a =0;a<size;a++){
                        //种类项对应堆积金重
                        if (sortList.get(p).equals(info.getRows().get(a).huopinzhonglei)){
                            kunjinzhong += info.getRows().get(a).zongjinzhong;
                        }
                    }
                    addressMap.put(sortList.get(p),kunjinzhong);
                }
                // 计算table中的百分比
                for (String key : addressMap.keySet()) {
                    // HashMap iteration order, not sortList order; the labelling loop in
                    // getPieData uses the same unmodified keySet, so the indexes stay paired.
                    double sum = addressMap.get(key);
                    // Share of the total, rounded half-up to one decimal: 30.0 of 90.0 gives
                    // 33.333… and becomes 33.3. If the total is 0, the share is 0, as the division
                    // would yield NaN and the BigDecimal constructor would throw NumberFormatException.
                    float percent = zongjinzhong == 0 ? 0f : new BigDecimal(sum / zongjinzhong * 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    floats.add(percent);
                }
            }
        }

        // RxJava 2 map must not emit null, hence a non-null placeholder.
        return "";
    }

    /**
     * Called on the main thread after a successful parse; it depends on floats and addressMap
     * being filled.
     */
    private void initChart() {
        mChart.setCenterText("种类分析图");
        //避免饼状图占用空间过大，设置外边框
        mChart.setExtraOffsets(5.f, 5.f, 5.f, 5.f);
        //绘制中心空洞
        mChart.setDrawHoleEnabled(true);
        //设置内饼图的颜色
        mChart.setHoleColor(Color.WHITE);
        //设置中间圆饼的半径
        mChart.setHoleRadius(40f);
        //显示中心文字
        mChart.setDrawCenterText(true);
        //设置饼状图允许手动滑动
        mChart.setRotationEnabled(true);
        //定义一个数据
        PieData mPieData = getPieData(floats);
        //使用showChart()方法显示
        showChart(mChart, mPieData);
    }

    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setHoleRadius(40f);  //半径
        pieChart.setTransparentCircleRadius(50f); // 半透明圈
        //标签描述
        Description description = new Description();
        description.setPosition(10,0);
        // With the text empty, the chart draws no description label.
        description.setText("");
        pieChart.setDescription(description);
        //设置中心提示内容样式
        pieChart.setDrawCenterText(true);
        //中心提示文字大小
        pieChart.setCenterTextSize(17);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(60); // 初始旋转角度

        //设置可以旋转
        pieChart.setRotationEnabled(true);
        // Entries are shown as shares of their own sum; they already total about 100, so the shown
        // values stay near the computed ones.
        pieChart.setUsePercentValues(true); //显示成百分比

        //设置数据
        pieChart.setData(pieData);

        //设置图例，获取饼状图
        Legend mLegend = pieChart.getLegend();
        //设置比例块显示在饼状图下部
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        //设置比例块的形状为圆形
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        //设置比例块之间的距离
        mLegend.setXEntrySpace(5f);
        mLegend.setYEntrySpace(5f);
        //设置输入动画
        pieChart.animateXY(500, 1000);
    }


    /**
     * 计算每个Y轴对应的大小
     */
    private PieData getPieData(ArrayList<Float> a) {
        // y轴的集合
        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();
        // x轴的集合
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < a.size(); i++) {
            xValues.add("Quarterly" + (i + 1));
        }
        for (int i = 0; i < a.size(); i++) {
            // The second argument is stored as the entry's data object, not as a label; floats is
            // the same list initChart passes in as a.
            yValues.add(new PieEntry(floats.get(i), i));
        }
        // The empty label leaves the data set unnamed in the legend.
        PieDataSet mPieDataSet = new PieDataSet(yValues, "");
        //设置饼块之间的间隔
        mPieDataSet.setSliceSpace(1f);
        mPieDataSet.setValueLinePart1OffsetPercentage(60f);/*数据连接线距图形片内部边界的距离，为百分数*/
        mPieDataSet.setValueLinePart1Length(.4f);//线1的长度
        mPieDataSet.setValueLinePart2Length(1.1f);//线2的长度
        mPieDataSet.setValueTextSize(10);
        mPieDataSet.setValueFormatter(new PercentFormatter());/*设置成百分比*/
        mPieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);/*数值显示在饼图块外*/

        /**
         * 提供一些数据显示样式选择
         */
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Twenty-five colors; beyond that many categories, PieDataSet cycles through them by slice
        // index.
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

        //列表显示各项名称及百分比
        int i = 0;
        ArrayList<String> listArray = new ArrayList<>();

        // Walks the keys in the same order used to fill floats, producing rows such as "X：50.0%".
        for (String key : addressMap.keySet()) {
            listArray.add(key + "："+ String.valueOf(floats.get(i))+"%");
            i++;
        }
        // Slices and grid rows share the colors list, and both follow floats index order.
        PiechartAdapter adapter = new PiechartAdapter(getActivity(), listArray, colors);
        list.setAdapter(adapter);

        /**
         * 将这些样式放到 mPieDataSet 中
         */
        mPieDataSet.setColors(colors);

        /*按键选中时，突出显示*/
        mPieDataSet.setSelectionShift(5f * (getResources().getDisplayMetrics().densityDpi / 160f));

        /**
         * 然后使用饼图数据 mPieData 来显示图形
         */
        PieData mPieData = new PieData(mPieDataSet);
        // The selection shift set above converts 5 dp to pixels: at 320 dpi, 320 / 160f = 2.0
        // gives 10 px.
        return mPieData;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing before unbinding keeps a late result from running initChart against null
        // mChart and list.
        if (parseDisposable != null) {
            parseDisposable.dispose();
        }
        // Nulls mChart and list; the cached view stays for reuse on the next onCreateView.
        unbinder.unbind();
    }
}
