/*
 * Shows sales-share figures by goods category for a date range and store list, as a sortable table
 * plus a bar chart, and can export the table to an Excel file. Three type buttons pick one of two
 * server queries: one endpoint for the combined view, the other for both the new-goods and
 * old-material views. Each successful response is copied into shared lists, sorted, given a header
 * row, per-row percentages and a total row, then handed to a new table adapter while the amounts
 * feed the chart. The date buttons and the date-picker result rewrite startDate/endDate and rerun
 * whichever query the isSales flag selects. onCreateView must run before any query, because it
 * sets up the formatter, login credentials, the API service and the lists that the callbacks fill.
 */
package com.welsatix.app.activitynew.proportion.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;
import com.welsatix.app.activitynew.homepage.ChooseDateActivity;
import com.welsatix.app.activitynew.homepage.utils.ChartMarkerView;
import com.welsatix.app.activitynew.proportion.adapter.SortRatioAdapter;
import com.welsatix.app.activitynew.proportion.bean.SortRatioBean;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ProportionApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ProportionExcelUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SortRatioV2Fragment extends Fragment {

    @BindView(R.id.tv_total)
    TextView tvTotal;                   //综合按钮
    @BindView(R.id.tv_trade)
    TextView tvTrade;                   //旧料按钮
    @BindView(R.id.tv_sales)
    TextView tvSales;                   //新品按钮
    @BindView(R.id.rv_ratio)
    RecyclerView rvRatio;               //表格
    @BindView(R.id.bc_ratio)
    BarChart bcRatio;                   //柱状图
    @BindView(R.id.tv_today)
    TextView tvToday;                   //今天按钮
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;               //昨天按钮
    @BindView(R.id.tv_week)
    TextView tvWeek;                    //本周按钮
    @BindView(R.id.tv_month)
    TextView tvMonth;                   //本月按钮
    @BindView(R.id.tv_last_month)
    TextView tvLastMonth;               //上月按钮
    @BindView(R.id.tv_more)
    TextView tvMore;                    //更多按钮

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    private ProportionApiService apiService;
    private String sxUnionID;
    private String access_token;
    private SimpleDateFormat formatter;
    /**
     * Both dates are "yyyy-MM-dd" strings sent as-is to the API; they stay empty until
     * onCreateView sets them to today.
     */
    private String startDate = "";
    private String endDate = "";
    private Date date;
    private String canView = "false";
    private String locationList = "";
    private String locationDesc;
    /**
     * Together with isSales this encodes the view: isSales true means the combined query;
     * otherwise isTrade true shows old-material rows and false shows new goods. isTrade is also
     * passed to each new adapter.
     */
    private boolean isTrade = false;   //旧料按钮是否被点击
    private boolean isSales = true;    //综合按钮是否被点击
    /**
     * Read only by exportExcel, where it becomes part of the file name.
     */
    private String chooseType = "销售";

    private SortRatioAdapter adapter;
    /**
     * Sent unchanged with every query as the last API argument; updateData replaces it.
     */
    private String jsonData = "{\"不含回收\":false, \"不含回购\":false}";
    /**
     * After a combined query this holds the header row, the sorted data rows and the total row, in
     * that order; the new and old-material lists get the same shape after a split query.
     */
    private List<SortRatioBean.DataBean> salesDataBeans;  //总销售数据集合
    private List<SortRatioBean.DataBean> newDataBeans;    //新品集合
    private List<SortRatioBean.DataBean> tradeDataBeans;  //旧料集合
    /**
     * Holds the raw rows of the last successful query, without header or total rows.
     */
    private List<SortRatioBean.DataBean> dataBeanList;    //所有数据集合
    /**
     * Collects every request subscription so onDestroyView can cancel those still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SortRatioV2Fragment() {
    }

    @SuppressLint("ValidFragment")
    public SortRatioV2Fragment(String locationList) {
        // The list given here is used for queries until updateData replaces it.
        this.locationList = locationList;
    }

    //调用接口
    public void updateData(String locationList, boolean isFresh, String data) {
        // The location list and filter JSON are stored even when isFresh is false, so the next
        // query triggered by any button uses them.
        this.locationList = locationList;
        jsonData = data;
        if (isFresh) {
            LoadingDialog.showWithStatus(getActivity(), "加载中...");
            // Reruns whichever query matches the current type selection, the same rule the date
            // buttons and the date picker use.
            if (isSales) {
                getTotalSortRatio();
            } else {
                getSortRatio();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort_ratio_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTotal.setSelected(true);
        tvToday.setSelected(true);
        // Shared by initStatus for every preset date range, so it must exist before any date
        // button is handled.
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        date = new Date();
        startDate = formatter.format(date);
        endDate = formatter.format(date);
        // Credentials come from the logged-in user and go with every request; a missing login user
        // would fail here before any query.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        locationDesc = MyApplication.getLoginUser().locationdesc.trim();
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ProportionApiService.class);
        // canView becomes "true" only when this permission exists and its view flag equals "true",
        // ignoring case; otherwise it stays "false".
        PermissionBean.DataBean dataBean = MyApplication.getPermission("ERP_frmRptSaleReportDetail");
        if (dataBean != null) {
            if (dataBean.getView().equalsIgnoreCase("true"))
                canView = "true";
        }
        // The lists are created before the first query because both response callbacks clear and
        // refill them rather than replacing them.
        dataBeanList = new ArrayList<>();
        salesDataBeans = new ArrayList<>();
        newDataBeans = new ArrayList<>();
        tradeDataBeans = new ArrayList<>();
        rvRatio.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first load always asks for today's combined figures, matching the total and today
        // buttons selected above; unlike later loads it shows no loading dialog.
        getTotalSortRatio();
        return view;
    }

    @OnClick({R.id.tv_total, R.id.tv_trade, R.id.tv_sales, R.id.tv_today, R.id.tv_yesterday,
            R.id.tv_week, R.id.tv_month, R.id.tv_last_month, R.id.tv_more})
    public void onClick(View view) {
        // Type buttons change the selected type and query at once; date buttons change the range
        // and rerun the query for the current type; the more button only opens the date picker,
        // and the query runs later in onActivityResult.
        switch (view.getId()) {
            case R.id.tv_total:
                chooseType = "销售";
                tvTotal.setSelected(true);
                tvSales.setSelected(false);
                tvTrade.setSelected(false);
                isSales = true;
                isTrade = false;
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getTotalSortRatio();
                break;
            case R.id.tv_trade:
                chooseType = "旧料";
                tvTotal.setSelected(false);
                tvSales.setSelected(false);
                tvTrade.setSelected(true);
                isTrade = true;
                isSales = false;
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSortRatio();
                break;
            // New goods are the state where both flags are false, so getSortRatio takes its
            // non-trade branch.
            case R.id.tv_sales:
                chooseType = "新品";
                tvTotal.setSelected(false);
                tvSales.setSelected(true);
                tvTrade.setSelected(false);
                isTrade = false;
                isSales = false;
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSortRatio();
                break;
            case R.id.tv_today:
                initStatus("今天");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                if (isSales) {
                    getTotalSortRatio();
                } else {
                    getSortRatio();
                }
                break;
            case R.id.tv_yesterday:
                initStatus("昨天");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                if (isSales) {
                    getTotalSortRatio();
                } else {
                    getSortRatio();
                }
                break;
            case R.id.tv_week:
                initStatus("本周");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                if (isSales) {
                    getTotalSortRatio();
                } else {
                    getSortRatio();
                }
                break;
            case R.id.tv_month:
                initStatus("本月");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                if (isSales) {
                    getTotalSortRatio();
                } else {
                    getSortRatio();
                }
                break;
            case R.id.tv_last_month:
                initStatus("上月");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                if (isSales) {
                    getTotalSortRatio();
                } else {
                    getSortRatio();
                }
                break;
            case R.id.tv_more:
                // The more button is marked selected now, but startDate/endDate change only when
                // the picker returns a result.
                initStatus("更多");
                Intent intent = new Intent(getActivity(), ChooseDateActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    /**
     * 0_综合：查询销售占比（不分新旧品）
     */
    @SuppressLint("CheckResult")
    private void getTotalSortRatio() {
        Log.d("销售对比", "SortRatioFragment\nlocationList = " + locationList + "\nstartDate = " + startDate + "\nendDate = " + endDate + "\ndata = " + jsonData);

        // The request runs on a new thread and the callback on the main thread, since it touches
        // views, lists and the loading dialog.
        disposables.add(apiService.getTotalSortRatioV2(sxUnionID, access_token, locationList, startDate, endDate,jsonData).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SortRatioBean>() {
                    @Override
                    public void accept(SortRatioBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // Only errcode "1" counts as success; any other code shows the server's
                        // message and leaves table and chart as they were.
                        if (bean.getErrcode().equals("1")) {
                            if (bean.getData().size() != 0) {
                                bcRatio.setVisibility(View.VISIBLE);
                                // Both lists are cleared and refilled with the same rows, so
                                // dataBeanList keeps the bare rows for exportExcel's empty check
                                // while salesDataBeans gets the header and total.
                                dataBeanList.clear();
                                salesDataBeans.clear();
                                dataBeanList.addAll(bean.getData());
                                salesDataBeans.addAll(bean.getData());
                                collections(true);
                                // The header goes in after sorting so it stays at index 0; the
                                // loop below and disposalData both start at index 1 to skip it.
                                salesDataBeans.add(0, new SortRatioBean.DataBean("货品种类", "旧料类别", "总销售额", "占比"));//添加表头数据
                                BigDecimal dataCount = new BigDecimal("0");    //总金额
                                ArrayList<KindOrStyleBean> exportDatas = new ArrayList<>();
                                //总销售额
                                for (int i = 1; i < salesDataBeans.size(); i++) {
                                    SortRatioBean.DataBean dataBean = salesDataBeans.get(i);
                                    // Every amount must parse as a BigDecimal after trimming; the
                                    // chart labels use the category from getSort.
                                    dataCount = dataCount.add(new BigDecimal(dataBean.getAmount().trim()));
                                    exportDatas.add(new KindOrStyleBean(dataBean.getSort().trim(), dataBean.getAmount().trim()));
                                }
                                // The sum is rounded half up to 2 places, e.g. rows 100.005 and
                                // 49.5 give 149.505, shown as "149.51".
                                String sumDataCount = String.valueOf(dataCount.setScale(2, BigDecimal.ROUND_HALF_UP));
                                //占比
                                disposalData(sumDataCount, salesDataBeans);
                                swapList(exportDatas);
                                setBarData(exportDatas);
                            } else {
                                // An empty result hides the chart and empties all four lists, then
                                // redraws the current adapter; the chart keeps its old data, only
                                // hidden.
                                bcRatio.setVisibility(View.GONE);
                                if (dataBeanList != null) dataBeanList.clear();
                                if (salesDataBeans != null) salesDataBeans.clear();
                                if (newDataBeans != null) newDataBeans.clear();
                                if (tradeDataBeans != null) tradeDataBeans.clear();
                                if (adapter != null) adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.displayToast(getActivity(), bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing failure replaces the loading dialog with an error
                        // dialog showing the exception text.
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取占比异常：" + throwable.toString());
                    }
                }));
    }

    /**
     * 1_查询销售占比（分新旧品） 0:显示新品数据 1:显示旧料数据
     */
    private void getSortRatio() {
        Log.d("销售对比", "SortRatioFragment\nlocationList = " + locationList + "\nstartDate = " + startDate + "\nendDate = " + endDate + "\ndata = " + jsonData);
        // Unlike the combined query, one response carries both new-goods and old-material rows;
        // both lists are rebuilt on every call, but only the one chosen by isTrade reaches the
        // table and chart.
        disposables.add(apiService.getSortRatioV2(sxUnionID, access_token, locationList, startDate, endDate,jsonData).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SortRatioBean>() {
                    @Override
                    public void accept(SortRatioBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bean.getErrcode().equals("1")) {
                            if (bean.getData().size() != 0) {
                                bcRatio.setVisibility(View.VISIBLE);
                                newDataBeans.clear();
                                tradeDataBeans.clear();
                                dataBeanList.clear();
                                dataBeanList.addAll(bean.getData());
                                // Amounts are rewritten in place to 2 decimals, half up, e.g.
                                // "12.345" becomes "12.35", so the table, the sums and the
                                // comparators all see the rounded value.
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    SortRatioBean.DataBean dataBean = dataBeanList.get(i);
                                    BigDecimal trim = new BigDecimal(dataBean.getAmount().trim());
                                    dataBean.setAmount(String.valueOf(trim.setScale(2, BigDecimal.ROUND_HALF_UP)));
                                    // Rows whose trimmed getSort value equals "旧料" go to the
                                    // old-material list; every other row counts as new goods.
                                    if (dataBean.getSort().trim().equals("旧料")) {
                                        tradeDataBeans.add(dataBean);
                                    } else {
                                        newDataBeans.add(dataBean);
                                    }
                                }
                                // Sorting happens before the headers are inserted, so index 0 of
                                // each list is the header afterwards.
                                collections(false);
                                newDataBeans.add(0, new SortRatioBean.DataBean("货品种类", "旧料类别", "总销售额", "占比"));//添加表头数据
                                tradeDataBeans.add(0, new SortRatioBean.DataBean("货品种类", "旧料类别", "总销售额", "占比"));//添加表头数据
                                BigDecimal dataCount = new BigDecimal("0");    //总金额
                                ArrayList<KindOrStyleBean> exportDatas = new ArrayList<>();
                                // Only the list chosen by isTrade is summed, gets percentages and
                                // a total row, and feeds the chart; the other list keeps its
                                // header with no total.
                                if (isTrade) {
                                    for (int i = 1; i < tradeDataBeans.size(); i++) {
                                        SortRatioBean.DataBean dataBean = tradeDataBeans.get(i);
                                        dataCount = dataCount.add(new BigDecimal(dataBean.getAmount().trim()));
                                        // Old-material bars are labelled from getTsort, while
                                        // new-goods bars use getSort.
                                        exportDatas.add(new KindOrStyleBean(dataBean.getTsort().trim(), dataBean.getAmount().trim()));
                                    }
                                    String money = String.valueOf(dataCount.setScale(2, BigDecimal.ROUND_HALF_UP));
                                    disposalData(money, tradeDataBeans);
                                } else {
                                    for (int i = 1; i < newDataBeans.size(); i++) {
                                        SortRatioBean.DataBean dataBean = newDataBeans.get(i);
                                        dataCount = dataCount.add(new BigDecimal(dataBean.getAmount().trim()));
                                        exportDatas.add(new KindOrStyleBean(dataBean.getSort().trim(), dataBean.getAmount().trim()));
                                    }
                                    String money = String.valueOf(dataCount.setScale(2, BigDecimal.ROUND_HALF_UP));
                                    disposalData(money, newDataBeans);
                                }
                                // Padding happens after the table is built, so the filler entries
                                // reach only the chart.
                                swapList(exportDatas);
                                setBarData(exportDatas);
                            } else {
                                bcRatio.setVisibility(View.GONE);
                                if (dataBeanList != null) dataBeanList.clear();
                                if (salesDataBeans != null) salesDataBeans.clear();
                                if (newDataBeans != null) newDataBeans.clear();
                                if (tradeDataBeans != null) tradeDataBeans.clear();
                                if (adapter != null) adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.displayToast(getActivity(), bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取占比异常：" + throwable.toString());
                    }
                }));
    }

    /**
     * 集合排序
     *
     * @param isTotal true:排序总的集合
     */
    private void collections(boolean isTotal) {
        // Sorts in place the list(s) for the current query type by amount, before any header row
        // is present.
        if (isTotal) {
            if (!salesDataBeans.isEmpty()) {
                Collections.sort(salesDataBeans, new Comparator<SortRatioBean.DataBean>() {
                    @Override
                    public int compare(SortRatioBean.DataBean arg0, SortRatioBean.DataBean arg1) {
                        // Blank amounts count as 0; each amount is rounded half up to a whole
                        // number before comparing, so 10.4 and 10.2 compare equal and, as
                        // Collections.sort is stable, keep their response order.
                        String hits0 = arg0.getAmount().trim();
                        String hits1 = arg1.getAmount().trim();
                        if (hits0.trim().equals("")) hits0 = "0";
                        if (hits1.trim().equals("")) hits1 = "0";
                        BigDecimal bigDecimal0 = new BigDecimal(hits0);
                        BigDecimal bigDecimal1 = new BigDecimal(hits1);
                        // The second argument's value minus the first's puts larger amounts first,
                        // e.g. 300 against 120 gives 180, so the 300 row goes ahead.
                        return Integer.parseInt(bigDecimal1.setScale(0, BigDecimal.ROUND_HALF_UP).toString())
                                - Integer.parseInt(bigDecimal0.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
                    }
                });
            }
        } else {
            if (!newDataBeans.isEmpty()) {
                Collections.sort(newDataBeans, new Comparator<SortRatioBean.DataBean>() {
                    @Override
                    public int compare(SortRatioBean.DataBean arg0, SortRatioBean.DataBean arg1) {
                        String hits0 = arg0.getAmount();
                        String hits1 = arg1.getAmount();
                        if (hits0.trim().equals("")) hits0 = "0";
                        if (hits1.trim().equals("")) hits1 = "0";
                        BigDecimal bigDecimal0 = new BigDecimal(hits0);
                        BigDecimal bigDecimal1 = new BigDecimal(hits1);
                        return Integer.parseInt(bigDecimal1.setScale(0, BigDecimal.ROUND_HALF_UP).toString())
                                - Integer.parseInt(bigDecimal0.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
                    }
                });
            }
            // This comparator subtracts the second value from the first, so old-material rows come
            // out in ascending order of rounded amount, the reverse of the other two lists.
            if (!tradeDataBeans.isEmpty()) {
                Collections.sort(tradeDataBeans, new Comparator<SortRatioBean.DataBean>() {
                    @Override
                    public int compare(SortRatioBean.DataBean arg0, SortRatioBean.DataBean arg1) {
                        String hits0 = arg0.getAmount();
                        String hits1 = arg1.getAmount();
                        if (hits0.trim().equals("")) hits0 = "0";
                        if (hits1.trim().equals("")) hits1 = "0";
                        BigDecimal bigDecimal0 = new BigDecimal(hits0);
                        BigDecimal bigDecimal1 = new BigDecimal(hits1);
                        return Integer.parseInt(bigDecimal0.setScale(0, BigDecimal.ROUND_HALF_UP).toString())
                                - Integer.parseInt(bigDecimal1.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
                    }
                });
            }
        }
    }

    /**
     * 计算占比并显示表格
     *
     * @param sumDataCount 总金额
     * @param list
     */
    private void disposalData(String sumDataCount, List<SortRatioBean.DataBean> list) {
        try {
            ArrayList<Float> proportionList = new ArrayList<>();
            // Starts at 1 to skip the header; each row's percentage is its amount divided by the
            // total through MyUtil.div, with scale argument 4, then times 100 as a float, e.g.
            // 0.25 becomes "25.0%".
            for (int i = 1; i < list.size(); i++) {
                double v = MyUtil.div(list.get(i).getAmount().trim(), sumDataCount, 4);
                float proportion = (float) (v * 100);
                // proportionList is filled here but not read afterwards in this method.
                proportionList.add(proportion);
                String proportionDouble = proportion + "%";
                list.get(i).setProportion(proportionDouble);
            }
            // The total row is appended after the loop, so it gets no computed share; its
            // percentage is the fixed text "100%" and its amount the rounded sum.
            list.add(new SortRatioBean.DataBean("总合计", "合计", sumDataCount, "100%"));
            // A fresh adapter is built on every successful query with the list that now holds
            // header, rows and total, and exportExcel reads its data back.
            adapter = new SortRatioAdapter(R.layout.item_sort_ratio, list, isTrade);
            rvRatio.setAdapter(adapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 柱状图设置数据
     */
    private void setBarData(List<KindOrStyleBean> data) {
        // Rebuilds the chart's styling and data from scratch on every call, using one bar per
        // entry in the order given, padding included.
        bcRatio.setDescription(null);
        //不显示图形 x 轴后面的阴影部分
        bcRatio.setDrawBarShadow(false);

        bcRatio.setDrawValueAboveBar(true);

        //不显示框
        bcRatio.setDrawBorders(false);

        //不显示标记
        bcRatio.getLegend().setEnabled(false);

        XAxis xAxis = bcRatio.getXAxis();

        YAxis axisLeft = bcRatio.getAxisLeft();

        YAxis axisRight = bcRatio.getAxisRight();
        //右侧y轴不显示
        axisRight.setEnabled(false);

        setAxis(xAxis, axisLeft);

        List<BarEntry> mBarEntryList = new ArrayList<>();
        // Bar labels are kept by index in this array; the axis formatter and the marker view both
        // read from it.
        final String[] xAxisName = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // longValue drops the fraction, so an amount of "1234.56" draws a bar of height 1234;
            // padded entries give bars of height 0.
            BigDecimal bly = new BigDecimal(data.get(i).getCount());
            mBarEntryList.add(new BarEntry(i, bly.longValue()));//第一个参数(X轴) 柱子个数的下标

            xAxisName[i] = data.get(i).getDescription();
        }

        BarDataSet barDataSet = new BarDataSet(mBarEntryList, "");
        //设置柱形图颜色
        barDataSet.setColor(Color.parseColor("#2888FF"));

        //不显示柱形图上的值
        barDataSet.setDrawValues(false);

        BarData mBarData = new BarData(barDataSet);
        bcRatio.setData(mBarData);

        //设置X轴最多可见的范围
        bcRatio.setVisibleXRangeMaximum(10f);
        //设置X轴最少可见的范围
        bcRatio.setVisibleXRangeMinimum(10f);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The index wraps modulo the label count, so a value of 12 with 10 labels shows
                // label 2; a fractional value is truncated first.
                int position = (int) value;
                Log.e("xAxis.value", value + "\t" + xAxisName[position % xAxisName.length]);
                return xAxisName[position % xAxisName.length];   //循环显示数据
            }
        });

        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are in units of ten thousand with an appended "W": 123456 becomes 12.35
                // and shows as "12.35W", while 50000 shows as "5.0W" because the rounded
                // BigDecimal is printed through a double.
                double d = Double.parseDouble(String.valueOf(value)) / 10000;
                BigDecimal bigDecimal = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP);
                return bigDecimal.doubleValue() + "W";
            }
        });

        bcRatio.setScaleYEnabled(false);

        //自定义信息显示的View,点击柱子后显示
        ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.item_bar_chart, xAxisName);
        mv.setChartView(bcRatio);  //显示该View的图表
        bcRatio.setMarker(mv);


        //x轴不可缩放
        bcRatio.setScaleXEnabled(false);

        //设置动画效果
        bcRatio.animateY(1000);

        bcRatio.invalidate();
    }

    /**
     * 设置x y轴属性
     *
     * @param xAxis
     * @param axisLeft
     */
    private void setAxis(XAxis xAxis, YAxis axisLeft) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //x轴底部显示
        xAxis.setAxisLineWidth(1f);//线宽
        xAxis.setDrawAxisLine(false);//不显示基线
        xAxis.setDrawGridLines(false);//x轴方向上线不显示
        // The X axis is disabled, so the label styling set here and in setBarData applies only if
        // it is enabled again.
        xAxis.setEnabled(false);//不显示x坐标轴
        xAxis.setTextColor(Color.parseColor("#818181"));  //标签的颜色
        xAxis.setTextSize(9f);
        xAxis.setGranularity(1f);  //间隔数量

        //设置y轴
        axisLeft.setDrawGridLines(true);//y轴方向上的  横线  是否显示
        axisLeft.setDrawAxisLine(false);//不显示基线
        axisLeft.setAxisLineWidth(1f);//线宽
        axisLeft.setEnabled(true);//是否显示轴线
        axisLeft.setTextColor(Color.parseColor("#818181"));  //标签的颜色
    }

    /**
     * 数据较少时补充空数据
     *
     * @param list
     */
    private void swapList(ArrayList<KindOrStyleBean> list) {
        // Short lists get empty entries with amount "0" so the chart has more bars: 1 entry
        // becomes 7, 2 become 8, 3 and 4 become 7; lists of 5 or more are left as they are.
        if (list.size() <= 5) {
            switch (list.size()) {
                case 1:
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    break;
                case 2:
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    break;
                case 3:
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    break;
                case 4:
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    break;
            }
        }

    }

    /**
     * 根据点击日期按钮的选项设置背景
     */
    private void initStatus(String sion) {
        // Sets one date button selected and the rest unselected, then fills startDate/endDate as
        // "yyyy-MM-dd" for the chosen range; unknown values change nothing.
        switch (sion) {
            case "今天": {
                tvToday.setSelected(true);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);
                // Today's date is both the start and end of the range.
                date = new Date();
                startDate = formatter.format(date);
                endDate = formatter.format(date);
                break;
            }
            case "昨天": {
                tvToday.setSelected(false);
                tvYesterday.setSelected(true);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);
                date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // One day is subtracted through Calendar, so month and year boundaries roll over,
                // e.g. the 1st of March gives the last day of February.
                calendar.add(Calendar.DATE, -1);
                date = calendar.getTime();
                startDate = formatter.format(date);
                endDate = formatter.format(date);
                break;
            }
            case "本周": {
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(true);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setFirstDayOfWeek(Calendar.SUNDAY);   //按照周日为一周开始的第一天
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                // With Sunday as the first day, this moves the date back to this week's Sunday;
                // the time fields set above have no effect on the formatted date.
                startCalendar.set(Calendar.DAY_OF_WEEK, startCalendar.getFirstDayOfWeek());
                startDate = formatter.format(startCalendar.getTime());

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setFirstDayOfWeek(Calendar.SUNDAY);    //按照周日为一周开始的第一天
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                // SUNDAY plus 6 equals SATURDAY, so the range runs Sunday to Saturday of the
                // current week, even when that Saturday is still in the future.
                endCalendar.set(Calendar.DAY_OF_WEEK, startCalendar.getFirstDayOfWeek() + 6);
                endDate = formatter.format(endCalendar.getTime());
                break;
            }
            case "本月": {
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(true);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);
                //获取某月第一天
                Calendar startCalendar = Calendar.getInstance();
                // Day 1 of the current month is the start of the range.
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                startDate = formatter.format(startCalendar.getTime());
                //获取某月最后一天
                Calendar endCalendar = Calendar.getInstance();
                // getActualMaximum gives the true last day of the current month, e.g. 29 for
                // February in a leap year.
                endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                endDate = formatter.format(endCalendar.getTime());
                break;
            }
            case "上月": {
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(true);
                tvMore.setSelected(false);
                //        获取上月第一天
                Calendar startCalendar = Calendar.getInstance();
                // The month is stepped back first, then the day set to 1, giving the first day of
                // the previous month, across year ends too.
                startCalendar.add(Calendar.MONTH, -1);
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                startDate = formatter.format(startCalendar.getTime());
                //        获取上月最后一天
                Calendar endCalendar = Calendar.getInstance();
                // With the default lenient Calendar, day 0 resolves to the last day of the
                // previous month, e.g. any day in March gives the last day of February.
                endCalendar.set(Calendar.DAY_OF_MONTH, 0);
                endDate = formatter.format(endCalendar.getTime());
                break;
            }
            case "更多": {
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(true);
                break;
            }
        }
        // Logs the range that the next query will send.
        Log.d("EmployeeReportFragment", sion + "的开始时间：" + startDate + "\n结束时间：" + endDate);
    }

    //供选择日期回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, such as when the picker is closed without a choice, leaves the
        // dates and data unchanged.
        if (data == null) return;
        // 1000 is the request code used when the more button starts the date picker; the picker
        // returns the chosen range under the same extra keys it was given.
        if (requestCode == 1000) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            LoadingDialog.showWithStatus(getActivity(), "加载中...");
            if (isSales) {
                getTotalSortRatio();
            } else {
                getSortRatio();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear cancels requests still running, so their callbacks do not reach views unbound on
        // the next line; the container stays usable if the view is created again.
        disposables.clear();
        unbinder.unbind();
    }

    /**
     * 导出所有信息到excel
     */
    public void exportExcel() {
        // dataBeanList is empty before any successful query or after an empty result, and then
        // nothing is written.
        if (dataBeanList.size() == 0) {
            ToastUtils.displayToast2(getActivity(), "请先查询需汇出的数据");
            return;
        }
        // The export folder sits in external storage and is created with any missing parents on
        // first use.
        String filePath = Environment.getExternalStorageDirectory() + "/0_AndroidSxAppExcel";
        File folder = new File(filePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The file name ends with a two-digit-year timestamp down to seconds, so exports made in
        // different seconds do not overwrite each other.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA);
        String curTime = sdf.format(new Date());
        // The name starts with a slash so it can be appended straight to the folder path; the same
        // text is passed as the sheet name.
        String sheetName = "/销售占比（" + chooseType + "）" + curTime + ".xls";
        String[] title1 = {"货品种类", "旧料类别", "总销售额", "占比"};

        String fileName = filePath + sheetName;
        Log.d("filePath", fileName);
        // The file is first set up with the sheet and the four column titles, and the rows are
        // written after that.
        ProportionExcelUtil.initExcel(fileName, sheetName, title1, getActivity());
        // Writes the rows the table shows below its header, in its order and with its total row.
        ProportionExcelUtil.writeObjListToExcel(adapter.getData().subList(1, adapter.getData().size()), fileName, getActivity(), "占比");
    }
}
