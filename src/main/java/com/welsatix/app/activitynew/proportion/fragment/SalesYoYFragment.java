/*
 * Queries a year-over-year sales comparison service and shows the result as a multi-line chart and
 * a table, and can export that table to an Excel file. The user picks daily or monthly comparison,
 * a month or a year, a period count and an include/exclude option, and each of those feeds the
 * request built in getSalesYoY. A successful response is split into per-period series kept in
 * listMap under keys such as "1_total" or "2_sales". initData then filters listMap by selectType
 * and passes the result to setChartData, which builds one line per period. Switching between the
 * four amount kinds in setStatus redraws from that cached map without a new request, while the
 * include/exclude toggles and the search button request again.
 */
package com.welsatix.app.activitynew.proportion.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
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
import android.widget.EditText;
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activitynew.homepage.bean.HeartRateBean;
import com.welsatix.app.activitynew.homepage.utils.DayUtil;
import com.welsatix.app.activitynew.proportion.adapter.SalesYoYAdapter;
import com.welsatix.app.activitynew.proportion.bean.ProportionBean;
import com.welsatix.app.activitynew.proportion.untils.MoreLineChartMarkView;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
	销售同比
 */
public class SalesYoYFragment extends Fragment {

    @BindView(R.id.et_counter)
    EditText etCounter;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_include)
    TextView tvInclude;
    @BindView(R.id.tv_barring)
    TextView tvBarring;
    @BindView(R.id.lc_yoy)
    LineChart lcYoy;
    @BindView(R.id.tv_pie_chart_title)
    TextView tvPieChartTitle;
    @BindView(R.id.rv_yoy)
    RecyclerView rvYoy;
    @BindView(R.id.btn_search)
    Button btnSearch;
    /**
     * Bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    /**
     * Empty until a value is picked. A year pick gives "yyyy/01/01" and "yyyy/12/31", a month pick
     * gives "yyyy-MM-dd" strings, and changing the comparison type clears both. They are sent to
     * the service exactly as stored.
     */
    private String startDate = "";
    private String endDate = "";
    private Resources res;
    /**
     * Read by setChartData at the dataset's index, so it needs at least one color string for each
     * period drawn.
     */
    private String[] colorsArray;
    /**
     * The "yyyy-MM" pattern is used for the two-digit year in index and for the month text shown
     * after a month pick.
     */
    private SimpleDateFormat formatter;
    /**
     * One legend label per period, built from the year part of that period's dates, in the same
     * order as the datasets.
     */
    private List<String> label;
    /**
     * Filled from the rows of period 1 only as "MM月dd日" texts. It sizes the axis label arrays and
     * is handed to the chart marker.
     */
    private ArrayList<String> xValue;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    private Legend legend;
    private String canView = "false";
    private String locationList = "";
    private String sortList = "";
    /**
     * Kept as the string "true" or "false" because it goes straight into the request. tv_include
     * sets "true" and tv_barring sets "false".
     */
    private String tradeMaterial = "true";
    /**
     * Holds "1900年" through "2100年", so the entry at position p is year 1900 + p.
     */
    private List<String> yearList;
    /**
     * Overwritten in onCreateView with the two-digit current year. showChoose adds 100 to
     * preselect the year: for 2024 index is 24, the preselection is 124, and yearList[124] is
     * "2024年". This matches only for years 2000 to 2099.
     */
    private int index = 101 + 20;
    private List<HeartRateBean> heartList;
    private Map<String, List<HeartRateBean>> changeMap;
    /**
     * Keys are "<period>_<kind>", for example "3_trade". It is rebuilt on every successful
     * response and is the only source initData reads.
     */
    private Map<String, List<HeartRateBean>> listMap;
    private Map<String, List<HeartRateBean>> totalMap;
    private Map<String, List<HeartRateBean>> salesMap;
    private Map<String, List<HeartRateBean>> tradeMap;
    /**
     * "day" or "month", taken from the type label at request time. It also decides whether a
     * point's time is the day or the month part of its date.
     */
    private String periodType;
    private String counter;
    /**
     * Number of periods to read from the response. It is replaced by the counter field when that
     * field is non-empty, otherwise the last value (starting at 2) stays.
     */
    private int count = 2;
    private List<String> typeList;
    private String selectType = "total";                //总金额、纯销售、旧料、退换四种类型切换
    private ProportionApiService apiService;
    private Disposable disposable;
    private String sxUnionID;
    private String access_token;
    /**
     * Position 0 always holds the column header row added in getSalesYoY, so exportExcel starts at
     * position 1.
     */
    private List<ProportionBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * JSON flags passed as the last request argument. The default sets both flags to false, and
     * updateData can replace it.
     */
    private String jsonData = "{\"不含回收\":false, \"不含回购\":false}";

    /**
     * The framework needs a public empty constructor to recreate the fragment. A fragment made
     * this way keeps the empty default filters.
     */
    public SalesYoYFragment() {
    }

    /**
     * The filters are stored only in fields, not in the fragment arguments. After a framework
     * recreation they are empty again until updateData supplies them.
     */
    @SuppressLint("ValidFragment")
    public SalesYoYFragment(String locationList, String sortList) {
        this.locationList = locationList;
        this.sortList = sortList;
    }

    /**
     * Only stores the new filters without sending a request. They take effect on the next
     * getSalesYoY call.
     */
    public void updateData(String locationList, String sortList, String jsonData) {
        this.locationList = locationList;
        this.sortList = sortList;
        this.jsonData = jsonData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_yo_y, container, false);
        unbinder = ButterKnife.bind(this, view);
        res = getResources();
        colorsArray = res.getStringArray(R.array.inventory);
        // Locale.CHINA fixes the digits and separators. formatter.format(date) gives e.g.
        // "2024-05", and substring(2, 4) gives "24".
        formatter = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Date date = new Date();
        index = Integer.parseInt(formatter.format(date).substring(2, 4));

        // These selections match the defaults tradeMaterial "true" and selectType "total", so the
        // UI state agrees with the first request.
        tvInclude.setSelected(true);
        tvTotal.setSelected(true);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ProportionApiService.class);

        // canView becomes "true" only when the permission exists and its view flag equals "true",
        // compared without regard to case. Otherwise it stays "false".
        PermissionBean.DataBean permission = MyApplication.getPermission("ERP_frmRptSaleReportDetail");
        if (permission != null){
            if (permission.getView().equalsIgnoreCase("true")){
                canView = "true";
            }
        }
        rvYoy.setLayoutManager(new LinearLayoutManager(getActivity()));
        typeList = new ArrayList<>();
        typeList.add("按日对比");
        typeList.add("按月对比");
        yearList = new ArrayList<>();
        // Fixed range of 201 year entries that the showChoose preselection offset depends on.
        for (int i = 1900; i <= 2100; i++) {
            String year = String.valueOf(i);
            yearList.add(year + "年");
        }
        heartList = new ArrayList<>();
        // Insertion-ordered maps, so iterating them visits keys in the order periods were added.
        totalMap = new LinkedHashMap<>();
        salesMap = new LinkedHashMap<>();
        tradeMap = new LinkedHashMap<>();
        changeMap = new LinkedHashMap<>();
        listMap = new LinkedHashMap<>();
        label = new ArrayList<>();
        xValue = new ArrayList<>();
        return view;
    }

    /**
     * The four amount tabs only redraw from cached data. The include/exclude toggles show the
     * loading dialog and request at once. Search requests only when the counter field is non-empty
     * and parses to at least 2; an empty field does nothing.
     */
    @OnClick({R.id.tv_total, R.id.tv_sales, R.id.tv_trade, R.id.tv_change, R.id.btn_search, R.id.ll_type, R.id.tv_value, R.id.tv_include, R.id.tv_barring})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_total:
                setStatus("总金额");
                break;
            case R.id.tv_sales:
                setStatus("纯销售");
                break;
            case R.id.tv_trade:
                setStatus("旧料");
                break;
            case R.id.tv_change:
                setStatus("退换");
                break;
            case R.id.ll_type:
                showChoose(typeList, true);
                break;
            case R.id.tv_value:
                // The value picker follows the current type label: a month picker for daily
                // comparison, the year list for anything else.
                if (tvType.getText().toString().equals("按日对比")) {
                    dateSelector();
                } else {
                    showChoose(yearList, false);
                }
                break;
            case R.id.tv_include:
                tvInclude.setSelected(true);
                tvBarring.setSelected(false);
                tradeMaterial = "true";
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSalesYoY();
                break;
            case R.id.tv_barring:
                tvBarring.setSelected(true);
                tvInclude.setSelected(false);
                tradeMaterial = "false";
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSalesYoY();
                break;
            case R.id.btn_search:
                String counter = etCounter.getText().toString();
                if (!counter.equals("")){
                    // A value of 1 or less shows the toast and sends no request.
                    if (Integer.parseInt(counter) >= 2){
                        KeyboardUtil.hideKeyboard(getActivity());
                        LoadingDialog.showWithStatus(getActivity(), "加载中...");
                        getSalesYoY();
                    } else {
                        ToastUtils.displayToast(getActivity(), "对比期数不可小于2");
                    }
                }
                break;
        }
    }

    /*
        请求(同比)
     */
    private void getSalesYoY(){
        // Any type label other than the daily one, including an unset one, maps to "month".
        if (tvType.getText().toString().equals("按日对比")){
            periodType = "day";
        } else {
            periodType = "month";
        }
        counter = etCounter.getText().toString();
        Log.d("销售对比","SalesYoYFragment" +
                "\nperiodType = " + periodType +
                "\ncounter = " + counter +
                "\nlocationList = " + locationList +
                "\nsortList = " + sortList +
                "\ntradeMaterial = " + tradeMaterial +
                "\nstartDate = " + startDate +
                "\nendDate = " + endDate +
                "\ndata = " + jsonData
        );
        // The request runs on a new thread and results are handled on the main thread. The
        // subscription is kept so onDestroyView can dispose it.
        disposable = apiService.getSalesYoYV2(sxUnionID, access_token, periodType, counter, locationList, sortList
                , tradeMaterial, startDate, endDate, jsonData)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProportionBean>() {
                    @Override
                    public void accept(ProportionBean proportionBean) throws Exception {
                        // Only errcode "1" counts as success. Any other code dismisses the dialog
                        // and shows the server's errmsg.
                        if (proportionBean.getErrcode().equals("1")){
                            // An empty data list leaves the chart, table and cached series as they
                            // were and only dismisses the dialog.
                            if (proportionBean.getData().size() != 0){
                                lcYoy.setVisibility(View.VISIBLE);

                                dataBeans.clear();
                                // Header row for the table adapter, placed ahead of the server
                                // rows.
                                dataBeans.add(new ProportionBean.DataBean("期数","日期","总金额","纯销售","旧料","退换"));
                                dataBeans.addAll(proportionBean.getData());
                                xValue.clear();
                                // invoice_date is expected as "yyyy/MM/dd" followed by a space and
                                // a time. For example "2024/05/03 00:00:00" in period 1 yields
                                // "05月03日".
                                for (int i = 0; i < proportionBean.getData().size(); i++) {
                                    ProportionBean.DataBean bean = proportionBean.getData().get(i);
                                    if (bean.getCounter().equals("1")){
                                        String date = bean.getInvoice_date().split(" ")[0];
                                        String[] dateParts = date.split("/");
                                        String upDate = dateParts[1] + "月" + dateParts[2] + "日";
                                        xValue.add(upDate);
                                    }
                                }
                                // This reads the field again at response time, so a value typed
                                // after the request was sent still decides how many periods are
                                // built.
                                if (!etCounter.getText().toString().equals("")){
                                    count = Integer.parseInt(etCounter.getText().toString());
                                }

                                listMap.clear();
                                label.clear();
                                // After the inner loop this holds the date parts of the last row
                                // matched, and the year label below reads from it. If no row has
                                // matched yet, its slots are null.
                                String[] split = new String[3];

                                for (int j = 1; j <= count; j++) {
                                    List<HeartRateBean> totalList = new ArrayList<>();
                                    List<HeartRateBean> salesList = new ArrayList<>();
                                    List<HeartRateBean> tradeList = new ArrayList<>();
                                    List<HeartRateBean> changeList = new ArrayList<>();

                                    for (int i = 0; i < proportionBean.getData().size(); i++) {
                                        ProportionBean.DataBean bean = proportionBean.getData().get(i);
                                        // Rows whose type is "total" stay in the table but are
                                        // left out of every chart series.
                                        if (!bean.getType().equals("total")){
                                            if (bean.getCounter().equals("" + j)){
                                                String date = bean.getInvoice_date().split(" ")[0];
                                                split = date.split("/");
                                                // Amounts are divided by 10000 and rounded to two
                                                // decimals with mode 4, BigDecimal.ROUND_HALF_UP.
                                                // For example "123456" becomes 12.3456 and then
                                                // 12.35, which the axis shows as "12.35W". A
                                                // non-numeric amount throws here and reaches the
                                                // error consumer.
                                                double totalAmount = Double.parseDouble(bean.getTotal_amount()) / 10000;
                                                BigDecimal bgTotalAmount = new BigDecimal(totalAmount);
                                                float total = (float) bgTotalAmount.setScale(2, 4).doubleValue();

                                                double salesAmount = Double.parseDouble(bean.getSales_amount()) / 10000;
                                                BigDecimal bgSalesAmount = new BigDecimal(salesAmount);
                                                float sales = (float) bgSalesAmount.setScale(2, 4).doubleValue();

                                                // The divide happens after parsing here, which gives
                                                // the same value as the other three amounts.
                                                double tradeAmount = Double.parseDouble(bean.getTrade_amount());
                                                BigDecimal bgTradeAmount = new BigDecimal(tradeAmount / 10000);
                                                float trade = (float) bgTradeAmount.setScale(2, 4).doubleValue();

                                                double changeAmount = Double.parseDouble(bean.getChange_amount()) / 10000;
                                                BigDecimal bgChangeAmount = new BigDecimal(changeAmount);
                                                float change = (float) bgChangeAmount.setScale(2, 4).doubleValue();


                                                // In daily mode a point's time is the day part
                                                // (split[2]); otherwise it is the month part
                                                // (split[1]).
                                                if (periodType.equals("day")){
                                                    heartList.add(new HeartRateBean(total, split[2]));
                                                    totalList.add(new HeartRateBean(total, split[2]));
                                                    salesList.add(new HeartRateBean(sales, split[2]));
                                                    tradeList.add(new HeartRateBean(trade, split[2]));
                                                    changeList.add(new HeartRateBean(change, split[2]));
                                                } else {
                                                    heartList.add(new HeartRateBean(total, split[1]));
                                                    totalList.add(new HeartRateBean(total, split[1]));
                                                    salesList.add(new HeartRateBean(sales, split[1]));
                                                    tradeList.add(new HeartRateBean(trade, split[1]));
                                                    changeList.add(new HeartRateBean(change, split[1]));
                                                }
                                            }
                                        }
                                    }
                                    // Exactly one label and four keys are added per period, so
                                    // label.get(i) lines up with dataset i in setChartData.
                                    label.add(split[0] + "年");
                                    listMap.put(j + "_total", totalList);
                                    listMap.put(j + "_sales", salesList);
                                    listMap.put(j + "_trade", tradeList);
                                    listMap.put(j + "_change", changeList);
                                }

                                // Redraws using whichever amount kind is currently selected.
                                initData();

                                // A new adapter is built each time from dataBeans, header row
                                // included.
                                SalesYoYAdapter adapter = new SalesYoYAdapter(getActivity(), R.layout.item_sales_yoy, dataBeans);
                                rvYoy.setAdapter(adapter);
                            }

                            LoadingDialog.dismiss();
                        } else {
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast(getActivity(), proportionBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows the error dialog with the throwable's text. The success path's
                        // dismiss is not reached here.
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取同比异常：" + throwable.toString());
                    }
                });
    }

    /*
        图表数据
     */
    private void initData(){
        // Each case keeps the listMap keys that contain the kind's word. For "sales" the result is
        // "1_sales", "2_sales" and so on, one per period. An empty listMap gives an empty map and
        // a chart with no lines.
        switch (selectType){
            case "total":
                totalMap.clear();
                for (String hashMapKey : listMap.keySet()) {
                    if (hashMapKey.contains("total")){
                        List<HeartRateBean> heartList = listMap.get(hashMapKey);
                        totalMap.put(hashMapKey, heartList);
                    }
                }
                setChartData(label, xValue, totalMap);
                break;
            case "sales":
                salesMap.clear();
                for (String hashMapKey : listMap.keySet()) {
                    if (hashMapKey.contains("sales")){
                        List<HeartRateBean> heartList = listMap.get(hashMapKey);
                        salesMap.put(hashMapKey, heartList);
                    }
                }
                setChartData(label, xValue, salesMap);
                break;
            case "trade":
                tradeMap.clear();
                for (String hashMapKey : listMap.keySet()) {
                    if (hashMapKey.contains("trade")){
                        List<HeartRateBean> heartList = listMap.get(hashMapKey);
                        tradeMap.put(hashMapKey, heartList);
                    }
                }
                setChartData(label, xValue, tradeMap);
                break;
            case "change":
                changeMap.clear();
                for (String hashMapKey : listMap.keySet()) {
                    if (hashMapKey.contains("change")){
                        List<HeartRateBean> heartList = listMap.get(hashMapKey);
                        changeMap.put(hashMapKey, heartList);
                    }
                }
                setChartData(label, xValue, changeMap);
                break;
        }
    }

    /**
     * Makes one dataset per map entry. Dataset i takes the key starting with (i + 1) followed by
     * "_"; the underscore keeps "1_" from matching "10_". A point's x value is its position within
     * its period, so periods line up by position, not by date.
     */
    private void setChartData(List<String> label, ArrayList<String> xValue, Map<String, List<HeartRateBean>> listList){
        String[] xAxisName;
        String[] yAxisName;
        List<ILineDataSet> sets = new ArrayList<>();
        // Both arrays are sized from xValue; period 1 writes its labels at positions 0 to n-1.
        xAxisName = new String[xValue.size()];
        yAxisName = new String[xValue.size()];
        // Dataset i gathers every key starting with i+1 and "_". Only the first period fills the
        // x-axis labels and value labels.
        for (int i = 0; i < listList.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            if (i == 0){
                for (String hashMapKey : listList.keySet()) {
                    if (hashMapKey.startsWith((i + 1) + "_")){
                        List<HeartRateBean> heartList = listList.get(hashMapKey);
                        for (int y = 0; y < heartList.size(); y++) {
                            HeartRateBean bean = heartList.get(y);
                            entries.add(new Entry(y, bean.getData()));
                            // The "W" text is only collected for the debug log below.
                            yAxisName[y] = bean.getData() + "W";
                            xAxisName[y] = bean.getTime();
                        }
                    }
                }
            } else {
                for (String hashMapKey : listList.keySet()) {
                    if (hashMapKey.startsWith((i + 1) + "_")){
                        List<HeartRateBean> heartList = listList.get(hashMapKey);
                        for (int y = 0; y < heartList.size(); y++) {
                            HeartRateBean bean = heartList.get(y);
                            entries.add(new Entry(y, bean.getData()));
                        }
                    }
                }
            }

            // The dataset gets its color from colorsArray at the same index and its legend text
            // from label at the same index.
            LineDataSet set = new LineDataSet(entries, label.get(i));
            set.setColor(Color.parseColor(colorsArray[i]));
            set.setCircleColor(Color.parseColor(colorsArray[i]));
            // 不显示数值
            set.setDrawValues(false);
            set.setDrawCircleHole(true);
            set.setCircleColor(Color.parseColor(colorsArray[i]));
            set.setCircleSize(2f);
            set.setHighLightColor(Color.parseColor(colorsArray[i]));
            set.setLineWidth(2f);
            sets.add(set);
        }

        Log.d("xy轴数据","x轴 == " + Arrays.toString(xAxisName) + "\ny轴 == " + Arrays.toString(yAxisName));

        //左侧的Y坐标轴
        rightAxis = lcYoy.getAxisRight();
        // Only the left axis is shown, so the value labels appear once.
        rightAxis.setEnabled(false);
        leftAxis = lcYoy.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setTextColor(Color.parseColor("#818181"));
        leftAxis.setDrawAxisLine(false);
        //底部的X坐标轴
        xAxis = lcYoy.getXAxis();
        xAxis.setTextColor(Color.parseColor("#818181"));
        xAxis.setTextSize(11f);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps x labels on whole positions, so each maps to one entry in
        // xAxisName.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the axis value to an array index. For example 2.0 shows xAxisName[2],
                // and positions outside the array show an empty label.
                int index = (int) value;
                if (index >= 0 && index < xAxisName.length){
                    return xAxisName[index];
                } else {
                    return "";
                }
            }
        });
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Goes through String.valueOf so BigDecimal rounds the float's printed digits. For
                // example 12.345f becomes "12.345", then 12.35, then "12.35W".
                String ss = String.valueOf(value);
                BigDecimal bg = new BigDecimal(ss);
                double b = bg.setScale(2, 4).doubleValue();
                return b + "W";
            }
        });

        // Horizontal zoom remains; vertical scaling is turned off.
        lcYoy.setScaleYEnabled(false);

        // The marker gets the period 1 date labels to show for a highlighted position.
        MoreLineChartMarkView mv = new MoreLineChartMarkView(getActivity(), lcYoy, xValue);
        mv.setChartView(lcYoy);
        lcYoy.setMarker(mv);

        legend = lcYoy.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(Color.BLACK);
        Description description = new Description();
        description.setEnabled(false);
        lcYoy.setDescription(description);
        lcYoy.animateY(1000);
        // All period datasets go into one LineData. invalidate then redraws with the settings
        // above.
        LineData data = new LineData(sets);
        lcYoy.setData(data);
        lcYoy.invalidate();
    }

    /*
        选择(按日、按月对比)
     */
    private void showChoose(List<String> list, final boolean b){
        int select = 0;
        if (!b){
            select = index + 100;
        }

        OptionsPickerView mPickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = list.get(options1);
                if (b){
                    // Changing the type clears the shown value and both dates, because a month
                    // pick and a year pick store dates in different formats.
                    tvType.setText(tx);
                    tvValue.setText("");
                    startDate = "";
                    endDate = "";
                } else {
                    tvValue.setText(tx);
                    // "2024年" becomes startDate "2024/01/01" and endDate "2024/12/31".
                    String sDate = tx.replace("年","/");
                    String eDate = tx.replace("年","/")+ "12/31";
                    startDate = sDate + "01/01";
                    endDate = eDate;
                }
            }
        })

                .setTitleText("请选择")
                .setSelectOptions(select)
                .setContentTextSize(20)
                .build();


        mPickerView.setPicker(list, null, null);
        mPickerView.show();
    }

    /**
     * Opens a year-month picker. On selection it shows "yyyy-MM", sets startDate from the picked
     * date and sets endDate from the date DayUtil returns for it, both formatted as "yyyy-MM-dd".
     */
    private void dateSelector() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        try {
            // Starts the picker at the month already shown. If the text is empty or does not
            // parse, the exception is printed and the picker starts at the current time.
            Date monthStart = MyUtil.converToDate(tvValue.getText().toString() + "-01");
            selectedDate.setTime(monthStart);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //时间选择器
        MyTimePickerView pvTime = new MyTimePickerView.Builder(getActivity(), new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.d("SalesMoMFragment", "date = " + date);
                String selectDate = formatter.format(date);
                tvValue.setText(selectDate);
                SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                startDate = dt.format(date);
                Date supportEndDayofMonth = DayUtil.getSupportEndDayofMonth(date);
                endDate = dt.format(supportEndDayofMonth);
            }
        })
                .setDate(selectedDate)
                //只显示年月
                .setType(TimePickerView.Type.YEAR_MONTH)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }

    /**
     * Marks exactly one of the four amount tabs as selected and stores its kind in selectType. It
     * then redraws from cached series with no request.
     */
    private void setStatus(String type){
        switch (type){
            case "总金额":
                tvTotal.setSelected(true);
                tvSales.setSelected(false);
                tvTrade.setSelected(false);
                tvChange.setSelected(false);
                selectType = "total";
                break;
            case "纯销售":
                tvTotal.setSelected(false);
                tvSales.setSelected(true);
                tvTrade.setSelected(false);
                tvChange.setSelected(false);
                selectType = "sales";
                break;
            case "旧料":
                tvTotal.setSelected(false);
                tvSales.setSelected(false);
                tvTrade.setSelected(true);
                tvChange.setSelected(false);
                selectType = "trade";
                break;
            case "退换":
                tvTotal.setSelected(false);
                tvSales.setSelected(false);
                tvTrade.setSelected(false);
                tvChange.setSelected(true);
                selectType = "change";
                break;
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending request stops its callbacks from touching views after the unbind
        // below.
        if (disposable != null) {
            disposable.dispose();
        }
        unbinder.unbind();
    }

    /**
     * 导出Excel
     */
    public void exportExcel(){
        if (dataBeans.size() == 0){
            ToastUtils.displayToast2(getActivity(), "请先查询需汇出的数据");
            return;
        }
        //导出目录，不存在则创建
        String filePath = Environment.getExternalStorageDirectory() + "/0_AndroidSxAppExcel";
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // The "yyMMddHHmmss" timestamp makes each export file name different, even for the same
        // value text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA);
        String exportTime = simpleDateFormat.format(new Date());
        //表格名称
        String fileName = "/" + tvValue.getText().toString() + "销售同比" + exportTime + ".xls";
        //表格的表头
        String[] title = {
                "期数","日期","总金额","纯销售","旧料","退换"
        };

        List<ProportionBean.DataBean> newList = new ArrayList<>();

        // Starts at 1 to leave out the header row, because initExcel writes the title row itself.
        for (int i = 1; i < dataBeans.size(); i++) {
            ProportionBean.DataBean bean = dataBeans.get(i);
            newList.add(bean);
        }

        String filePath1 = filePath + fileName;
        Log.d("filePath", filePath1);
        //先往表格中写入表头，然后再写入列表内容
        ProportionExcelUtil.initExcel(filePath1, fileName, title, getActivity());
        ProportionExcelUtil.writeObjListToExcel(newList, filePath1, getActivity(), "同比");
    }
}
