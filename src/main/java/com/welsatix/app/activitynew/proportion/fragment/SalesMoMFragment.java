/*
 * Queries a sales period-over-period comparison and shows the result as a table in a RecyclerView
 * and as four lines in a LineChart, with an optional export of the same rows to an .xls file. The
 * user first picks a comparison type ("按日对比" or "按月对比"). Then the user picks a value: a year-month
 * from a time picker or a year from a list picker. Either picker writes startDate and endDate. The
 * search button or the include/exclude toggle then calls getSalesMoM. That call sends these
 * fields, plus locationList, sortList, tradeMaterial and jsonData, to the API. On success it
 * rebuilds dataBeans and the four parallel point lists, which setChartData turns into chart lines,
 * and exportExcel later reads dataBeans. onCreateView must run before any of this, since it
 * creates the formatters, the API service, the picker lists and dataBeans.
 */
package com.welsatix.app.activitynew.proportion.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activitynew.homepage.bean.HeartRateBean;
import com.welsatix.app.activitynew.homepage.utils.DayUtil;
import com.welsatix.app.activitynew.proportion.adapter.SalesMoMAdapter;
import com.welsatix.app.activitynew.proportion.bean.ProportionBean;
import com.welsatix.app.activitynew.proportion.untils.LineChartMarkView;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ProportionApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ProportionExcelUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 销售环比
 */
public class SalesMoMFragment extends Fragment {
    @BindView(R.id.tv_pie_chart_title)
    TextView tvPieChartTitle;
    @BindView(R.id.tv_include)
    TextView tvInclude;
    @BindView(R.id.tv_barring)
    TextView tvBarring;
    @BindView(R.id.lc_mom)
    LineChart lcMom;
    @BindView(R.id.rv_mom)
    RecyclerView rvMom;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.ll_type)
    LinearLayout llType;

    Unbinder unbinder;
    private String startDate = "";
    private String endDate = "";
    private String sxUnionID;
    private String access_token;
    /**
     * Becomes "true" in onCreateView only when the "ERP_frmRptSaleReportDetail" permission exists
     * and its view flag equals "true" ignoring case; otherwise it stays "false".
     */
    private String canView = "false";

    private String locationList = "";
    private String sortList = "";
    private String periodType;
    /**
     * Sent as a string, "true" or "false", matching whichever of tv_include and tv_barring is
     * selected; the default "true" matches tvInclude being selected in onCreateView.
     */
    private String tradeMaterial = "true";

    /**
     * These four lists run in parallel: each one gets exactly one point per non-"total" response
     * row, in the same order. getSalesMoM fills them and setChartData reads them by shared index.
     */
    private List<HeartRateBean> heartList = new ArrayList<>();
    private List<HeartRateBean> salesList = new ArrayList<>();
    private List<HeartRateBean> tradeList = new ArrayList<>();
    private List<HeartRateBean> changeList = new ArrayList<>();

    /**
     * After a non-empty response, position 0 holds a header row and the server rows follow it;
     * exportExcel relies on this and skips position 0.
     */
    private List<ProportionBean.DataBean> dataBeans;
    private ProportionApiService apiService;
    private Disposable momDisposable;
    private SimpleDateFormat formatter;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Overwritten in onCreateView with the last two digits of the current year, so a year ending
     * in 24 gives 24; showChoose adds 100 to get a yearList position.
     */
    private int index = 121;

    private XAxis xAxis;                //X轴
    private YAxis leftAxis;             //左侧Y轴
    private YAxis rightAxis;            //右侧Y轴
    private Legend legend;              //图例
    private List<String> typeList;
    private List<String> yearList;
    /**
     * Passed as the last argument of getSalesMoMV2 and replaced wholesale by updateData.
     */
    private String jsonData = "{\"不含回收\":false, \"不含回购\":false}"; //查询的附加配置参数

    public SalesMoMFragment() {
    }

    /**
     * When Android recreates a fragment it uses the no-argument constructor, so values given here
     * are lost then and locationList and sortList fall back to "".
     */
    @SuppressLint("ValidFragment")
    public SalesMoMFragment(String locationList, String sortList) {
        this.locationList = locationList;
        this.sortList = sortList;
    }

    /**
     * 给Fragment赋值
     *
     * @param locationList 门店
     * @param sortList     商品类型
     * @param include      查询的附加配置参数
     */
    public void updateData(String locationList, String sortList, String include) {
        // Only stores the filters; nothing is re-queried here, and the next getSalesMoM call picks
        // them up.
        this.locationList = locationList;
        this.sortList = sortList;
        this.jsonData = include;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_mo_m, container, false);
        // Binding must happen before any view field below is touched, and unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        formatter = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        // For a "yyyy-MM" string, substring(2, 4) takes the two lower year digits, for example
        // "24" becomes 24.
        index = Integer.parseInt(formatter.format(curDate).substring(2, 4));

        // Marks the include option as selected on start, in step with the tradeMaterial default.
        tvInclude.setSelected(true);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ProportionApiService.class);
        PermissionBean.DataBean permission = MyApplication.getPermission("ERP_frmRptSaleReportDetail");
        if (permission != null && permission.getView().equalsIgnoreCase("true")) {
            canView = "true";
        }
        typeList = new ArrayList<>();
        typeList.add("按日对比");
        typeList.add("按月对比");
        yearList = new ArrayList<>();
        // Yields 201 entries, 1900 through 2100, so position p holds year 1900 + p; index + 100
        // therefore lands on the current year for years 2000 to 2099.
        for (int i = 1900; i <= 2100; i++) {
            String year = String.valueOf(i);
            yearList.add(year + "年");
        }

        //初始化Recyclerview
        rvMom.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataBeans = new ArrayList<>();

        return view;
    }

    @OnClick({R.id.tv_include, R.id.tv_barring, R.id.ll_type, R.id.tv_value, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both toggles set tradeMaterial and re-query at once, using whatever dates are
            // currently stored.
            case R.id.tv_include:
                tvInclude.setSelected(true);
                tvBarring.setSelected(false);
                tradeMaterial = "true";
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSalesMoM();
                break;
            case R.id.tv_barring:
                tvBarring.setSelected(true);
                tvInclude.setSelected(false);
                tradeMaterial = "false";
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSalesMoM();
                break;
            case R.id.ll_type:
                showChoose(typeList, true);
                break;
            case R.id.tv_value:
                // The value chooser depends on the type text: the day comparison opens a
                // year-month picker, and any other text opens the year list.
                if (tvType.getText().toString().equals("按日对比")) {
                    dateSelector();
                } else {
                    showChoose(yearList, false);
                }
                break;
            case R.id.btn_search:
                // The search only runs once a value has been chosen; a type change clears tvValue
                // and so blocks the search until a new value is picked.
                if (!tvValue.getText().toString().equals("")) {
                    LoadingDialog.showWithStatus(getActivity(), "加载中...");
                    getSalesMoM();
                }
                break;
        }
    }

    //初始化环比数据
    private void getSalesMoM() {
        // Any type text other than "按日对比", including the layout's initial text, maps to "month".
        if (tvType.getText().toString().equals("按日对比")) {
            periodType = "day";
        } else {
            periodType = "month";
        }
        Log.d("销售对比", "SalesMoMFragment\n" +
                "periodType = " + periodType + "\n" +
                "locationList = " + locationList + "\n" +
                "sortList = " + sortList + "\n" +
                "tradeMaterial = " + tradeMaterial + "\n" +
                "startDate = " + startDate + "\n" +
                "endDate = " + endDate + "\n" +
                "data = " + jsonData);
        // The request is subscribed on a new thread, and the result is observed on the main thread
        // because both consumers touch views and dialogs.
        momDisposable = apiService.getSalesMoMV2(sxUnionID, access_token, periodType, locationList,
                sortList, tradeMaterial, startDate, endDate, jsonData)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProportionBean>() {
                    @Override
                    public void accept(ProportionBean proportionBean) throws Exception {
                        LoadingDialog.dismiss();
                        // Only errcode "1" counts as success; any other code shows errmsg and
                        // leaves the table, the chart and the lists untouched.
                        if (proportionBean.getErrcode().equals("1")) {
                            ArrayList<String> xList = new ArrayList<>();
                            //请求成功
                            if (proportionBean.getData().size() != 0) {
                                heartList.clear();
                                salesList.clear();
                                tradeList.clear();
                                changeList.clear();
                                //初始化Recyclerview
                                dataBeans.clear();
                                // A synthetic header row is put in front so the adapter draws
                                // column titles as the first row.
                                dataBeans.add(new ProportionBean.DataBean("日期", "总金额", "纯销售", "旧料", "退换"));
                                dataBeans.addAll(proportionBean.getData());
                                SalesMoMAdapter salesAdapter = new SalesMoMAdapter(R.layout.item_sales_mom, dataBeans);
                                rvMom.setAdapter(salesAdapter);

                                //初始化图标数据
                                if (proportionBean.getData().size() > 1) {
                                    lcMom.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < proportionBean.getData().size(); i++) {
                                        ProportionBean.DataBean data = proportionBean.getData().get(i);
                                        // Rows whose type is "total" appear in the table but are
                                        // left out of the chart and of xList.
                                        if (!data.getType().equals("total")) {
                                            String time = proportionBean.getData().get(i).getInvoice_date();
                                            // The invoice date is split first at the space, then
                                            // at "/": a value shaped "Y/M/D T" gives times = [Y,
                                            // M, D], so xList gets "M月D日".
                                            String[] timeList = time.split(" ");
                                            String[] times = timeList[0].split("/");
                                            xList.add(times[1] + "月" + times[2] + "日");
                                            // Each amount is divided by 10000 and rounded half-up
                                            // to two decimals, for example "123456" becomes
                                            // 12.3456 and then 12.35; the "W" suffix in the chart
                                            // labels refers to this unit.
                                            double totalIncome = (Double.parseDouble(proportionBean.getData().get(i).getTotal_amount())) / 10000;
                                            BigDecimal income = new BigDecimal(totalIncome);
                                            float totalFloat = (float) income.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                            double saleIncome = (Double.parseDouble(proportionBean.getData().get(i).getSales_amount())) / 10000;
                                            BigDecimal sale = new BigDecimal(saleIncome);
                                            float saleFloat = (float) sale.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                            double tradeIncome = (Double.parseDouble(proportionBean.getData().get(i).getTrade_amount())) / 10000;
                                            BigDecimal trade = new BigDecimal(tradeIncome);
                                            float tradeFloat = (float) trade.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                            double changeIncome = (Double.parseDouble(proportionBean.getData().get(i).getChange_amount())) / 10000;
                                            BigDecimal change = new BigDecimal(changeIncome);
                                            float changeFloat = (float) change.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                            // Day mode labels each point with its day part and
                                            // month mode with its month part; these short labels
                                            // become the x-axis text.
                                            if (periodType.equals("day")) {
                                                heartList.add(new HeartRateBean(totalFloat, times[2]));
                                                salesList.add(new HeartRateBean(saleFloat, times[2]));
                                                tradeList.add(new HeartRateBean(tradeFloat, times[2]));
                                                changeList.add(new HeartRateBean(changeFloat, times[2]));
                                            } else {
                                                heartList.add(new HeartRateBean(totalFloat, times[1]));
                                                salesList.add(new HeartRateBean(saleFloat, times[1]));
                                                tradeList.add(new HeartRateBean(tradeFloat, times[1]));
                                                changeList.add(new HeartRateBean(changeFloat, times[1]));
                                            }
                                        }
                                    }
                                    setChartData(xList);
                                }
                            } else {
                                // An empty result wipes the table, the chart and dataBeans, so
                                // exportExcel afterwards shows its "query first" prompt.
                                heartList.clear();
                                salesList.clear();
                                tradeList.clear();
                                changeList.clear();
                                dataBeans.clear();
                                rvMom.setAdapter(null);
                                lcMom.clear();
                            }
                        } else {
                            //请求失败
                            ToastUtils.displayToast(getActivity(), proportionBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error dialog takes the place of the loading dialog, and the previous
                        // table and chart stay as they were.
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取环比异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 加载图标数据
     *
     * @param xList 日期数据
     */
    private void setChartData(ArrayList<String> xList) {
        //销售折线图配置
        List<Entry> entries = new ArrayList<>();
        List<Entry> saleEntries = new ArrayList<>();
        List<Entry> tradeEntries = new ArrayList<>();
        List<Entry> changeEntries = new ArrayList<>();
        // The arrays are sized by heartList, which has the same length as the other three lists
        // because all four are filled together; entry i sits at x = i.
        final String[] xAxisName = new String[heartList.size()];
        final String[] yAxisName = new String[heartList.size()];
        for (int i = 0; i < heartList.size(); i++) {
            entries.add(new Entry(i, heartList.get(i).getData()));
            // yAxisName is only used in the log line below; the axis text comes from the left-axis
            // formatter.
            yAxisName[i] = heartList.get(i).getData() + "W";
            xAxisName[i] = heartList.get(i).getTime();
        }
        for (int i = 0; i < salesList.size(); i++) {
            saleEntries.add(new Entry(i, salesList.get(i).getData()));
        }
        for (int i = 0; i < tradeList.size(); i++) {
            tradeEntries.add(new Entry(i, tradeList.get(i).getData()));
        }
        for (int i = 0; i < changeList.size(); i++) {
            changeEntries.add(new Entry(i, changeList.get(i).getData()));
        }
        Log.d("xy轴数据", "x轴 == " + Arrays.toString(xAxisName) + "\ny轴 == " + Arrays.toString(yAxisName));
        // Each series gets one color, used for the line, the circles and the highlight, and the
        // legend shows it beside the label.
        LineDataSet heartSet = new LineDataSet(entries, "总销售");
        heartSet.setColor(Color.parseColor("#2888FF"));
        heartSet.setCircleColor(Color.parseColor("#2888FF"));
        heartSet.setDrawValues(false);//是否在节点上方显示数字
        heartSet.setDrawCircleHole(true);
        heartSet.setCircleColor(Color.parseColor("#2888FF"));
        heartSet.setCircleSize(2);
        heartSet.setHighLightColor(Color.parseColor("#2888FF"));
        heartSet.setLineWidth(2.0f);

        LineDataSet saleSet = new LineDataSet(saleEntries, "纯销售");
        saleSet.setColor(Color.parseColor("#009944"));
        saleSet.setCircleColor(Color.parseColor("#009944"));
        saleSet.setDrawValues(false);//是否在节点上方显示数字
        saleSet.setDrawCircleHole(true);
        saleSet.setCircleColor(Color.parseColor("#009944"));
        saleSet.setCircleSize(2);
        saleSet.setHighLightColor(Color.parseColor("#009944"));
        saleSet.setLineWidth(2.0f);

        LineDataSet tradeSet = new LineDataSet(tradeEntries, "旧料");
        tradeSet.setColor(Color.parseColor("#FF6F28"));
        tradeSet.setCircleColor(Color.parseColor("#FF6F28"));
        tradeSet.setDrawValues(false);//是否在节点上方显示数字
        tradeSet.setDrawCircleHole(true);
        tradeSet.setCircleColor(Color.parseColor("#FF6F28"));
        tradeSet.setCircleSize(2);
        tradeSet.setHighLightColor(Color.parseColor("#FF6F28"));
        tradeSet.setLineWidth(2.0f);

        LineDataSet changeSet = new LineDataSet(changeEntries, "退换");
        changeSet.setColor(Color.parseColor("#FF0000"));
        changeSet.setCircleColor(Color.parseColor("#FF0000"));
        changeSet.setDrawValues(false);//是否在节点上方显示数字
        changeSet.setDrawCircleHole(true);
        changeSet.setCircleColor(Color.parseColor("#FF0000"));
        changeSet.setCircleSize(2);
        changeSet.setHighLightColor(Color.parseColor("#FF0000"));
        changeSet.setLineWidth(2.0f);

        //图标Y轴配置
        rightAxis = lcMom.getAxisRight();
        // Only the left axis shows values, so the right axis is hidden to avoid a duplicate scale.
        rightAxis.setEnabled(false);                                //设置右侧的Y轴不可见
        leftAxis = lcMom.getAxisLeft();                          //获取左侧的Y轴
        leftAxis.setEnabled(true);
        leftAxis.setTextColor(Color.parseColor("#818181"));     //设置字体颜色
        leftAxis.setDrawAxisLine(false);

        //图表X轴配置
        xAxis = lcMom.getXAxis();
        xAxis.setTextColor(Color.parseColor("#818181"));
        xAxis.setTextSize(11);
        // Starting the axis at 0 with granularity 1 puts labels on whole-number x positions, which
        // match the xAxisName indexes.
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // xAxis 动态生成坐标值
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                // The float position is truncated to an array index; positions outside the data,
                // such as axis padding beyond the last point, get an empty label instead of an
                // out-of-bounds read.
                int index = (int) v;
                if (index < 0 || index >= xAxisName.length) {
                    return "";
                }
                return xAxisName[index];
            }
        });
        // y轴 动态生成坐标值
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The value goes through its String form into BigDecimal and is rounded half-up to
                // two decimals, so 12.345f becomes "12.345", then 12.35 and finally "12.35W".
                String time = String.valueOf(value);
                BigDecimal decimal = new BigDecimal(time);
                double date = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                return date + "W";
            }
        });
        // Vertical zoom is turned off, so only horizontal scaling is possible.
        lcMom.setScaleYEnabled(false);

        //设置标记
        LineChartMarkView lineChartMarkView = new LineChartMarkView(getActivity(), lcMom, xList);
        lineChartMarkView.setChartView(lcMom);
        lcMom.setMarker(lineChartMarkView);//点击时展示实例

        //图例
        legend = lcMom.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(Color.BLACK);
        Description description = new Description();
        description.setEnabled(false);
        lcMom.setDescription(description);

        //设置执行动画
        lcMom.animateY(1000);
        LineData lineData = new LineData(heartSet, saleSet, tradeSet, changeSet);
        lcMom.setData(lineData);
        lcMom.invalidate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing a pending request keeps its callback from touching views that unbind below;
        // the loading dialog is dismissed here because no callback will dismiss it.
        if (momDisposable != null && !momDisposable.isDisposed()) {
            momDisposable.dispose();
            LoadingDialog.dismiss();
        }
        unbinder.unbind();
    }

    /**
     * 弹出选择列表
     *
     * @param dataList 数据
     * @param isType   是否选择类型
     */
    private void showChoose(final List<String> dataList, final boolean isType) {
        // option3 is the wheel position selected when the picker opens: 0 for the type list and
        // the current year's position for the year list.
        int option3;
        if (isType) {
            option3 = 0;
        } else {
            option3 = index + 100;
        }
        OptionsPickerView optionPicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first wheel is used, since setPicker is given no second or third list.
                String value = dataList.get(options1);
                if (isType) {
                    // Changing the type clears the shown value but keeps the old startDate and
                    // endDate until a new value is picked.
                    tvType.setText(value);
                    tvValue.setText("");
                } else {
                    tvValue.setText(value);
                    // A choice like "YYYY年" becomes "YYYY/", giving startDate "YYYY/01/01" and
                    // endDate "YYYY/12/31"; these use slashes, while the day mode writes dashes.
                    String starts = value.replace("年", "/");
                    String ends = value.replace("年", "/") + "12/31";
                    startDate = starts + "01/01";
                    endDate = ends;
                }
            }
        }).setTitleText("请选择").setSelectOptions(option3).setContentTextSize(20).build();
        optionPicker.setPicker(dataList, null, null);
        optionPicker.show();
    }

    //时间选择器
    private void dateSelector() {
        Calendar selectedDate = Calendar.getInstance();
        try {
            // This pre-selects the month shown in tvValue (as "yyyy-MM" plus "-01"); if the
            // conversion throws, for example on an empty value, the calendar stays at the current
            // time.
            selectedDate.setTime(MyUtil.converToDate(tvValue.getText().toString() + "-" + "01"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyTimePickerView pvTime = new MyTimePickerView.Builder(getActivity()
                , new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.d("SalesMoMFragment", "date = " + date);
                // tvValue shows "yyyy-MM", startDate is the picked date as "yyyy-MM-dd", and
                // endDate is the date DayUtil returns for it, in the same format.
                String dateString = formatter.format(date);
                tvValue.setText(dateString);
                startDate = simpleDateFormat.format(date);
                Date end = DayUtil.getSupportEndDayofMonth(date);
                endDate = simpleDateFormat.format(end);

            }
        }).setDate(selectedDate).setType(TimePickerView.Type.YEAR_MONTH).setCancelText("取消")
                .setSubmitText("确定").setContentSize(20).setTitleSize(22)
                .setTitleText("请选择日期").setOutSideCancelable(false).isCyclic(true)
                .isYearCyclic(false).setTitleColor(Color.parseColor("#333333")).setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE).isCenterLabel(false).build();
        pvTime.show();
    }

    //导出Excel表格
    public void exportExcel() {
        // The list is empty before the first non-empty result and after an empty result. Otherwise
        // it holds the header plus the data rows.
        if (dataBeans.size() == 0) {
            // The list is empty before the first non-empty result and after an empty result, so
            // there is nothing to write yet.
            ToastUtils.displayToast2(getActivity(), "请先查询需汇出的数据");
        } else {
            // The export folder sits under the external storage root and is created, with any
            // missing parents, when absent.
            String sdcardPath = Environment.getExternalStorageDirectory() + "/0_AndroidSxAppExcel";
            File file = new File(sdcardPath);
            if (!file.exists()) {
                //注意这里，mkdirs()和mkdir()都可以用来创建文件夹。不同在于，mkdirs()可以同时建立多级文件夹，而mkdir()只能创建一层文件夹，有兴趣可以试一下。
                file.mkdirs();
            }

            // This local formatter shadows the field; a second-precision timestamp in the name
            // stops exports made at different seconds from sharing a file name.
            SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA);
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);
            String fileName = "/" + tvValue.getText().toString() + "销售环比" + str + ".xls";
            String[] title = {"日期", "总金额", "纯销售", "旧料", "退换"};
            List<ProportionBean.DataBean> dataBeanList = new ArrayList<>();
            // Starting at 1 skips the synthetic header row, because the title array supplies the
            // column headings.
            for (int i = 1; i < dataBeans.size(); i++) {
                dataBeanList.add(dataBeans.get(i));
            }
            String filePath = sdcardPath + fileName;
            Log.d("filePath", filePath);
            // The file is initialised with its headings before the data rows are written to the
            // sheet named "环比".
            ProportionExcelUtil.initExcel(filePath, fileName, title, getActivity());
            ProportionExcelUtil.writeObjListToExcel(dataBeanList, filePath, getActivity(), "环比");
        }
    }
}
