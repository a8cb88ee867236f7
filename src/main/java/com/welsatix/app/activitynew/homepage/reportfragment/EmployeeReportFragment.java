/*
 * Shows a per-employee sales ranking for a date range and location as a bar chart plus a clickable
 * list, loaded from the report API. onCreateView reads permissions and login data, defaults the
 * range to today and makes the first request; the date chips, the date-picker result, updateData
 * and lazyLoad each adjust the shared fields and call getSalesVol again. getSalesVol numbers the
 * rows and sums their totals. It then gives either every row or only the logged-in employee's row
 * to setBarData and a SalesVolAdapter, depending on the view permission. startDate, endDate,
 * location and canAccess are read at request time, so they must be set before each call.
 */
package com.welsatix.app.activitynew.homepage.reportfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.welsatix.app.activity.BaseFragment;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;
import com.welsatix.app.activitynew.ccp.CcpReportActivity;
import com.welsatix.app.activitynew.homepage.ChooseDateActivity;
import com.welsatix.app.activitynew.homepage.SaleAnalyseActivity;
import com.welsatix.app.activitynew.homepage.adapter.SalesVolAdapter;
import com.welsatix.app.activitynew.homepage.bean.SalesVolBean;
import com.welsatix.app.activitynew.homepage.utils.ChartMarkerView;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EmployeeReportFragment extends BaseFragment {
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_last_month)
    TextView tvLastMonth;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_ccp)
    LinearLayout llCcp;
    @BindView(R.id.rv_employee_sale)
    RecyclerView rvEmployeeSale;
    @BindView(R.id.tv_main_sale)
    TextView tvMainSale;
    @BindView(R.id.tv_deputy_sale)
    TextView tvDeputySale;
    @BindView(R.id.bc_sale)
    BarChart bcSale;

    /**
     * Location filter passed in by the host; it may hold several values joined by commas, and it
     * is forwarded whole to the analysis and CCP screens.
     */
    private String locationList = "";
    private String sortList = "";
    /**
     * Holds the string "True" or "False" taken from the permission's view flag; getSalesVol
     * compares it case-sensitively with "True", so any other spelling behaves as no access.
     */
    private String canAccess = "False";
    private View view;
    /**
     * Formats to yyyy-MM-dd, so only the calendar day of each computed range reaches the request.
     */
    private SimpleDateFormat formatter;
    private Date date;
    /**
     * Inclusive request range; both start as today and are rewritten by initStatus or by the date
     * picker result.
     */
    private String startDate, endDate;

    Unbinder unbinder;
    private ReportApiService apiService;
    private String sxUnionID, access_token;

    /**
     * Stays true until the first response or error arrives; the first load is started without a
     * loading dialog, so the first response skips dismissing one.
     */
    private boolean isFirst = true;
    /**
     * The location actually sent to the API; it stays empty when locationList holds more than one
     * value and updateData has not set it.
     */
    private String location = "";

    /**
     * The logged-in user's employee ID, matched against each row to find the user's own sales.
     */
    private String employeeId;

    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_all_sale_qty)
    TextView tvAllSaleQty;
    @BindView(R.id.tv_all_exchange_qty)
    TextView tvAllExchangeQty;

    public EmployeeReportFragment() {
    }

    /**
     * Lets the host supply the location list and sort list directly; sortList is only stored here.
     */
    @SuppressLint("ValidFragment")
    public EmployeeReportFragment(String locationList, String sortList) {
        this.locationList = locationList;
        this.sortList = sortList;
    }

    /**
     * Sets both the forwarded list and the request location to the same value. With showLog false
     * nothing is fetched now, and the new location is used by the next request from a chip, the
     * picker or lazyLoad.
     */
    public void updateData(String location, boolean showLog) {
        locationList = location;
        this.location = location;
        if (showLog) {
            LoadingDialog.showWithStatus(getActivity(), "加载中...");
            getSalesVol();
        }
    }

    /**
     * Binds views, computes today's range, loads permission and login data, creates the API
     * service and then makes the first request. The order matters because getSalesVol reads all of
     * these fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("初始化", "报表 -- 员工view");
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_employee_report, container, false);
        unbinder = ButterKnife.bind(this, view);

        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        date = new Date();
        startDate = formatter.format(date);
        endDate = formatter.format(date);
        // When this permission entry is absent, canAccess keeps its default "False" and only the
        // user's own row is shown.
        PermissionBean.DataBean xiangxi = MyApplication.getPermission("APP_可查看其他员工销售");
        if (xiangxi != null) {
            canAccess = xiangxi.getView().trim();
        }
        Log.d("EmployeeReportFragment", "canAccess = " + canAccess);
        Log.d("EmployeeReportFragment", "初始日期" +
                "\n开始时间：" + startDate +
                "\n结束时间：" + endDate);

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;

        // Marks today as the active chip, matching the default range set above.
        tvToday.setSelected(true);
        tvMainSale.setSelected(true);
        rvEmployeeSale.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A single location (no comma) is used directly as the request filter; a comma-separated
        // list leaves location empty.
        if (!locationList.contains(",")) {
            location = locationList;
        }
        getSalesVol();
        return view;
    }

    /**
     * Requests the sales ranking on a new thread and handles the result on the main thread.
     * Success is errcode "1"; an access-token error message triggers a re-login, and any other
     * failure shows errmsg as a toast.
     */
    private void getSalesVol() {
        Log.d("报表", "EmployeeReportFragment -- location：" + location);
        Log.d("getSalesVolV2", "canAccess：" + canAccess +
                "\nlocation = " + location +
                "\nstartDate = " + startDate +
                "\nendDate = " + endDate);
        apiService.getSalesVolV2(sxUnionID, access_token, canAccess, location, startDate, endDate)///加载销售排行数据
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesVolBean>() {
                    @Override
                    public void accept(final SalesVolBean salesVolBean) throws Exception {
                        // The first response belongs to the load started in onCreateView, which
                        // shows no dialog; later loads are started after a loading dialog, so they
                        // dismiss it here.
                        if (!isFirst) {
                            LoadingDialog.dismiss();
                        }
                        isFirst = false;
                        if (salesVolBean.getErrcode().equals("1")) {
                            if (!salesVolBean.getData().isEmpty()) {
                                bcSale.setVisibility(View.VISIBLE);
                                rvEmployeeSale.setVisibility(View.VISIBLE);
                                List<SalesVolBean.DataBean> list = new ArrayList<>();
                                List<SalesVolBean.DataBean> list1 = new ArrayList<>();
                                final ArrayList<KindOrStyleBean> beans = new ArrayList<>();
                                ArrayList<KindOrStyleBean> beans1 = new ArrayList<>();
                                // Starts as a new empty bean, so the null check further down
                                // always passes, even when no row matches employeeId.
                                SalesVolBean.DataBean dataBean = new SalesVolBean.DataBean();
                                // Summed with BigDecimal to avoid floating-point drift; a
                                // totalsales value that is not numeric makes the BigDecimal
                                // constructor throw.
                                BigDecimal sumTotalSales = new BigDecimal("0");
                                for (int i = 0; i < salesVolBean.getData().size(); i++) {
                                    // Ranks are 1-based and follow the server's order, e.g. the
                                    // third row gets "3".
                                    salesVolBean.getData().get(i).setNo(String.valueOf(i + 1));
                                    list.add(salesVolBean.getData().get(i));
                                    String totalSales = salesVolBean.getData().get(i).getTotalsales();
                                    BigDecimal totalNew = new BigDecimal(totalSales);
                                    sumTotalSales = sumTotalSales.add(totalNew);//总收益
                                    beans.add(new KindOrStyleBean(salesVolBean.getData().get(i).getDisplayname(), salesVolBean.getData().get(i).getTotalsales()));

                                    // Rows whose employee ID equals the logged-in user's go into
                                    // the own-data lists; if several rows match, dataBean keeps
                                    // the last one.
                                    if (salesVolBean.getData().get(i).getEmployeeid().equals(employeeId)) {
                                        dataBean = salesVolBean.getData().get(i);
                                        beans1.add(new KindOrStyleBean(salesVolBean.getData().get(i).getDisplayname(), salesVolBean.getData().get(i).getTotalsales()));
                                        list1.add(salesVolBean.getData().get(i));
                                    }
                                }
                                // Rounds the sum to two places half-up, e.g. "100.005" + "20" =
                                // 120.005 becomes 120.01.
                                BigDecimal bg = sumTotalSales.setScale(2, BigDecimal.ROUND_HALF_UP);
                                // Only the exact string "True" shows all employees; otherwise just
                                // the user's own row is shown.
                                if (canAccess.equals("True")) {
                                    tvAllPrice.setText(String.valueOf(bg));
                                    // Padding is added to the chart entries only; the list passed
                                    // to the adapter keeps the real rows, so adapter positions
                                    // index list correctly.
                                    swapList(beans);
                                    // After padding this holds for any non-empty response; a
                                    // response of more than five rows is charted as is.
                                    if (beans.size() > 0) {
                                        setBarData(beans);
                                        SalesVolAdapter adapter = new SalesVolAdapter(R.layout.item_sales_ranking, list, getActivity());
                                        rvEmployeeSale.setAdapter(adapter);
                                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                Intent intent = new Intent(getActivity(), SaleAnalyseActivity.class);
                                                intent.putExtra("startDate", startDate);
                                                intent.putExtra("endDate", endDate);
                                                intent.putExtra("locStr", locationList);
                                                intent.putExtra("canAccess", canAccess);
                                                // position indexes the unpadded list, so it always
                                                // refers to a real employee row.
                                                intent.putExtra("disPlayName", list.get(position).getDisplayname());
                                                intent.putExtra("employeeID", list.get(position).getEmployeeid());
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                } else {
                                    if (dataBean != null) {
                                        // Shows the user's own total unrounded, as the server sent
                                        // it, unlike the rounded sum used for the full ranking.
                                        tvAllPrice.setText(dataBean.getTotalsales());
                                        // If the user has no row in the data, beans1 stays empty,
                                        // padding adds nothing, and the chart and list are hidden.
                                        swapList(beans1);
                                        if (beans1.size() > 0) {
                                            setBarData(beans1);
                                            // The list holds only the user's own rows, so the
                                            // ranking normally shows a single entry for a regular
                                            // user.
                                            SalesVolAdapter adapter = new SalesVolAdapter(R.layout.item_sales_ranking, list1, getActivity());
                                            rvEmployeeSale.setAdapter(adapter);
                                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                    Intent intent = new Intent(getActivity(), SaleAnalyseActivity.class);
                                                    intent.putExtra("startDate", startDate);
                                                    intent.putExtra("endDate", endDate);
                                                    intent.putExtra("canAccess", canAccess);
                                                    intent.putExtra("locStr", locationList);
                                                    intent.putExtra("disPlayName", list1.get(position).getDisplayname());
                                                    intent.putExtra("employeeID", list1.get(position).getEmployeeid());
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            bcSale.setVisibility(View.GONE);
                                            rvEmployeeSale.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // An empty data list hides the chart and the ranking list and
                                // resets the total text.
                                tvAllPrice.setText("0.00");
                                bcSale.setVisibility(View.GONE);
                                rvEmployeeSale.setVisibility(View.GONE);
                            }
                        } else if (salesVolBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            ToastUtils.displayToast(getActivity(), salesVolBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request sets isFirst as well, so the next successful response
                    // dismisses its dialog.
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        isFirst = false;
                        LoadingDialog.showErrorWithStatus(getActivity(), throwable.toString());
                    }
                });
    }

    /**
     * view is set only in onCreateView, so this skips fetching until the views are bound and
     * apiService exists.
     */
    @Override
    protected void lazyLoad() {
        Log.d("初始化", "报表 -- 员工数据");
        if (view != null) {
            getSalesVol();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The five period chips recompute the range through initStatus and reload at once; "more"
     * opens a date picker and reloads only when it returns a result.
     */
    @OnClick({R.id.tv_today, R.id.tv_week, R.id.tv_month, R.id.tv_last_month,
            R.id.tv_more, R.id.ll_ccp, R.id.tv_deputy_sale, R.id.tv_main_sale, R.id.tv_yesterday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_today:
                initStatus("今天");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSalesVol();
                break;
            case R.id.tv_yesterday:
                initStatus("昨天");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSalesVol();
                break;
            case R.id.tv_week:
                initStatus("本周");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSalesVol();
                break;
            case R.id.tv_month:
                initStatus("本月");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSalesVol();
                break;
            case R.id.tv_last_month:
                initStatus("上月");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSalesVol();
                break;
            case R.id.tv_more:
                initStatus("更多");
                Intent intent = new Intent(getActivity(), ChooseDateActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                // Request code 1001 is matched in onActivityResult; the current range is passed so
                // the picker can start from it.
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_ccp:
                // The CCP report needs this separate permission; when the entry is missing nothing
                // happens, and when access is not "true" (any case) a no-permission toast is
                // shown.
                PermissionBean.DataBean dayuanyun = MyApplication.getPermission("ALL_frmDailyStaffStatistics");
                if (dayuanyun != null) {
                    if (dayuanyun.getAccess().equalsIgnoreCase("true")) {
                        Intent intent1 = new Intent(getActivity(), CcpReportActivity.class);
                        intent1.putExtra("location", locationList);
                        startActivity(intent1);
                    } else {
                        ToastUtils.displayToast(getActivity(), "暂无查看权限");
                    }
                }
                break;
            // These two tabs only toggle their selected state; they neither change the request nor
            // reload data.
            case R.id.tv_main_sale:
                tvMainSale.setSelected(true);
                tvDeputySale.setSelected(false);
                break;
            case R.id.tv_deputy_sale:
                tvMainSale.setSelected(false);
                tvDeputySale.setSelected(true);
                break;
        }

    }

    //设置员工排行的柱状图属性
    private void setBarData(final List<KindOrStyleBean> newList) {
        //去掉描述
        bcSale.setDescription(null);
        //去掉阴影
        bcSale.setDrawBarShadow(false);
        // Value labels are switched off on the data set further down, so this setting has no
        // visible effect for these bars.
        bcSale.setDrawValueAboveBar(true);
        bcSale.setDrawBorders(false);
        //不显示图例
        bcSale.getLegend().setEnabled(false);

        //x轴y轴
        final XAxis xAxis = bcSale.getXAxis();
        YAxis leftAxis = bcSale.getAxisLeft();
        YAxis rightAxis = bcSale.getAxisRight();
        //让右边的y轴不显示
        rightAxis.setEnabled(false);
        //设置轴的属性;
        setAxis(xAxis, leftAxis);

        //组装
        List<BarEntry> barEntryList = new ArrayList<>();
        // Each item becomes one bar at x = its index, and its description becomes the x label at
        // that index; padding items add a zero bar with an empty label.
        final String[] xAxisLabel = new String[newList.size()];
        for (int i = 0; i < newList.size(); i++) {
            BigDecimal bg = new BigDecimal(newList.get(i).getCount());
            // longValue drops the fraction, e.g. a count of "1234.56" is drawn as 1234, while the
            // total text keeps the decimals.
            barEntryList.add(new BarEntry(i, bg.longValue()));
            xAxisLabel[i] = newList.get(i).getDescription();
        }
        //------------------销售-----------------------
        BarDataSet barDate = new BarDataSet(barEntryList, "");
        barDate.setColor(Color.parseColor("#2888FF"));
        barDate.setDrawValues(false);
        BarData data = new BarData(barDate);
        bcSale.setData(data);
        //设置可见个数为8
        bcSale.setVisibleXRangeMaximum(8);
        // Fixing both minimum and maximum shows exactly eight x units at a time; longer rankings
        // scroll horizontally, since x-axis scaling is disabled below.
        bcSale.setVisibleXRangeMinimum(8);
        //建立映射
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo keeps the lookup inside the array for any axis value, e.g. with seven
                // labels a value of 8 maps to label index 1.
                int index = (int) value;
                Log.e("xAxis.value", value + "\t" + xAxisLabel[index % xAxisLabel.length]);
                return xAxisLabel[index % xAxisLabel.length];
            }
        });
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String valueStr = String.valueOf(value);
                // Divides the axis value by 10000 and rounds to two places, e.g. 123456 becomes
                // 12.35 and is shown as "12.35W".
                double newValue = Double.parseDouble(valueStr) / 10000;
                BigDecimal bg = new BigDecimal(newValue);
                double rounded = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                return rounded + "W";
            }
        });
        //控制是否放大
        bcSale.setScaleYEnabled(false);
        //设置点击柱子时显示的标记
        ChartMarkerView markerView = new ChartMarkerView(getActivity(), R.layout.item_bar_chart);
        // The marker needs its chart reference set so it can position itself against the chart's
        // bounds when a bar is tapped.
        markerView.setChartView(bcSale);
        bcSale.setMarker(markerView);
        //横向不可缩放
        bcSale.setScaleXEnabled(false);
        //展示动画，值越大展示越慢
        bcSale.animateY(1000);
        //刷新数据
        bcSale.invalidate();
    }

    //设置轴的属性;
    private void setAxis(XAxis xAxis, YAxis leftAxis) {
        //x轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //轴线的width
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        xAxis.setTextColor(Color.parseColor("#818181"));
        xAxis.setTextSize(9f);
        // Granularity 1 keeps x labels on whole indices, so each label matches one bar rather than
        // an in-between value.
        xAxis.setGranularity(1f);

        // The left axis keeps horizontal grid lines as the only background guides, since the x
        // grid is turned off.
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setEnabled(true);
        leftAxis.setTextColor(Color.parseColor("#818181"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no Intent leaves the old range and does not reload, although the
        // "more" chip stays selected.
        if (data != null) {
            if (requestCode == 1001) {
                // The picker's strings replace the range as they are; no format check is made
                // before the next request.
                startDate = data.getStringExtra("startDate");
                endDate = data.getStringExtra("endDate");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSalesVol();
            }
        }
    }

    //初始化标签状态
    private void initStatus(String status) {
        // Every case selects exactly one chip and clears the other five; an unknown status changes
        // nothing except the log line.
        switch (status) {
            case "今天":
                tvToday.setSelected(true);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);

                date = new Date();
                startDate = formatter.format(date);
                endDate = formatter.format(date);
                break;
            case "昨天":
                tvToday.setSelected(false);
                tvYesterday.setSelected(true);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);

                date = new Date();
                // Steps back one calendar day from now, so the range rolls across month and year
                // boundaries correctly.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, -1);
                date = calendar.getTime();
                startDate = formatter.format(date);
                endDate = formatter.format(date);
                break;
            case "本周":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(true);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);

                // With Sunday as the first day of the week, setting DAY_OF_WEEK to SUNDAY moves to
                // the Sunday on or before today, e.g. a Wednesday maps back three days.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                startDate = formatter.format(startCalendar.getTime());
                Calendar endCalendar = Calendar.getInstance();
                endCalendar = Calendar.getInstance();
                endCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                // Moves to the Saturday of the same Sunday-first week, so the range covers Sunday
                // to Saturday inclusive, even when those days fall in another month.
                endCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                endDate = formatter.format(endCalendar.getTime());
                break;
            case "本月":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(true);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);

                Calendar startM = Calendar.getInstance();
                // The first day of the current month; the time of day is irrelevant because only
                // the date is formatted.
                startM.set(Calendar.DAY_OF_MONTH, 1);
                startDate = formatter.format(startM.getTime());
                Calendar endM = Calendar.getInstance();
                // getActualMaximum gives the real month length, e.g. 30 for a 30-day month or 29
                // for February in a leap year.
                endM.set(Calendar.DAY_OF_MONTH, endM.getActualMaximum(Calendar.DAY_OF_MONTH));
                endDate = formatter.format(endM.getTime());
                break;
            case "上月":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(true);
                tvMore.setSelected(false);

                Calendar start = Calendar.getInstance();
                // Going back one month first and then setting day 1 still lands on the first day
                // of the previous month, even when today is the 31st.
                start.add(Calendar.MONTH, -1);
                start.set(Calendar.DAY_OF_MONTH, 1);
                startDate = formatter.format(start.getTime());
                Calendar end = Calendar.getInstance();
                // Day 0 of the current month resolves, through the lenient Calendar, to the last
                // day of the previous month, whatever its length.
                end.set(Calendar.DAY_OF_MONTH, 0);
                endDate = formatter.format(end.getTime());
                break;
            // Only updates the chip state; the range is left as it is until the date picker
            // returns new dates.
            case "更多":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(true);
                break;
        }
        // Logs the range chosen for each status so the values sent by the next request can be
        // checked.
        Log.d("EmployeeReportFragment", status + "的开始时间：" + startDate +
                "\n结束时间：" + endDate);
    }


    private void setBarChartData(ArrayList<KindOrStyleBean> list) {
        //xAxisLabel是x轴的数据，entries是y轴的数据
        List<BarEntry> entries = new ArrayList<>();
        final String[] xAxisLabel = new String[list.size()];
        //保留两位
        for (int i = 0; i < list.size(); i++) {
            String valueStr = list.get(i).getCount();
            double newValue = Double.parseDouble(valueStr) / 10000;
            BigDecimal bg = new BigDecimal(newValue);
            float rounded = (float) bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            entries.add(new BarEntry(i, rounded));
            xAxisLabel[i] = list.get(i).getDescription();
        }
        //y轴的数据集合
        BarDataSet set1 = new BarDataSet(entries, "");
        bcSale.getAxisRight().setEnabled(false);
        YAxis yAxis = bcSale.getAxisLeft();
        yAxis.setEnabled(true);
        yAxis.setTextColor(Color.parseColor("#818181"));
        yAxis.setDrawAxisLine(false);
        //获取x轴
        XAxis xAxis = bcSale.getXAxis();

        xAxis.setTextColor(Color.parseColor("#818181"));
        //字体大小
        xAxis.setTextSize(11f);
        xAxis.setAxisMinimum(0f);

        xAxis.setDrawAxisLine(false);
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        //绘制label
        xAxis.setDrawLabels(true);
        //x轴显示在下方
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //间隔为1
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xAxisLabel[(int) value];
            }
        });
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String valueStr = String.valueOf(value);
                BigDecimal bg = new BigDecimal(valueStr);
                double rounded = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                return rounded + "W";
            }
        });
        bcSale.setScaleYEnabled(false);
    }

    //数据不足时补空柱，保证柱状图的显示宽度
    private void swapList(ArrayList<KindOrStyleBean> list) {
        // Pads a short chart list with zero-count, empty-label items so the fixed eight-bar view
        // is not filled by a few wide bars; lists of zero or five items are left unchanged.
        if (list.size() <= 5) {
            switch (list.size()) {
                // One real row plus six padding items gives seven bars.
                case 1:
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    break;
                // Two real rows plus six padding items gives eight bars.
                case 2:
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    break;
                // Three real rows plus four padding items gives seven bars.
                case 3:
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    break;
                // Four real rows plus three padding items gives seven bars.
                case 4:
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    break;
            }
        }

    }
}
