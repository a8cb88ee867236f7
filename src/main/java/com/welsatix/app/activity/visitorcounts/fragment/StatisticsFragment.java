/*
 * Shows visitor statistics for one or more store locations over a date range, as pie charts with
 * colored legend grids and two column charts, and can export the raw rows to an Excel file. When
 * the view is created it reads the login user and then starts two independent requests: one for
 * the user's position, which builds a staff or shift-group picker, and one for working areas,
 * whose reply picks the location and triggers the first statistics query. Each statistics reply is
 * sorted by its type string into per-category list fields. disposalData turns those lists into
 * percentages, and getPieData reads the same lists again for legend text, so they must be filled
 * before any chart is drawn. Picker choices, shop choices, date results and custom-location
 * results all rewrite the query fields and call getStatistics again.
 */
package com.welsatix.app.activity.visitorcounts.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.GetShiftGroupBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.visitorcounts.ChooseVisitorLocActivity;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;
import com.welsatix.app.activity.visitorcounts.bean.Statistics;
import com.welsatix.app.activity.visitorcounts.bean.StatisticsBean;
import com.welsatix.app.activitynew.homepage.ChooseDateActivity;
import com.welsatix.app.activitynew.member.bean.EmployeeInfoBean;
import com.welsatix.app.adapter.PiechartAdapter;
import com.welsatix.app.bean.UserInfo;
import com.welsatix.app.dao.EmployeeAllInfo;
import com.welsatix.app.dao.EmployeeAllInfoDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.StatisticsExcelUtil;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.MyGridView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so the storage permission request made for export
 * reports back to this fragment; of the two callbacks, only the denial callback does anything.
 */
public class StatisticsFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_outward)
    TextView tvOutward;
    @BindView(R.id.trl_chart)
    TwinklingRefreshLayout trlChart;
    @BindView(R.id.tv_visit_date_from)
    TextView tvVisitDateFrom;
    @BindView(R.id.tv_visit_date_to)
    TextView tvVisitDateTo;
    @BindView(R.id.ll_visit_date)
    LinearLayout llVisitDate;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.pc_addon_sale)
    PieChart pcAddonSale;
    @BindView(R.id.gv_addon_sale)
    MyGridView gvAddonSale;
    @BindView(R.id.pc_finish)
    PieChart pcFinish;
    @BindView(R.id.gv_finish)
    MyGridView gvFinish;
    @BindView(R.id.pc_age)
    PieChart pcAge;
    @BindView(R.id.gv_age)
    MyGridView gvAge;
    @BindView(R.id.pc_address)
    PieChart pcAddress;
    @BindView(R.id.gv_address)
    MyGridView gvAddress;
    @BindView(R.id.pc_buy_qty)
    PieChart pcBuyQty;
    @BindView(R.id.gv_buy_qty)
    MyGridView gvBuyQty;
    @BindView(R.id.pc_buy_amount)
    PieChart pcBuyAmount;
    @BindView(R.id.gv_buy_amount)
    MyGridView gvBuyAmount;
    @BindView(R.id.pc_reason)
    PieChart pcReason;
    @BindView(R.id.gv_reason)
    MyGridView gvReason;
    @BindView(R.id.pc_channel)
    PieChart pcChannel;
    @BindView(R.id.gv_channel)
    MyGridView gvChannel;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ccv_style)
    ColumnChartView ccvStyle;
    @BindView(R.id.ccv_kind)
    ColumnChartView ccvKind;
    @BindView(R.id.bc_style)
    BarChart bcStyle;
    @BindView(R.id.pc_sex)
    PieChart pcSex;
    @BindView(R.id.gv_sex)
    MyGridView gvSex;
    @BindView(R.id.pc_un_buy)
    PieChart pcUnBuy;
    @BindView(R.id.gv_un_buy)
    MyGridView gvUnBuy;
    @BindView(R.id.pc_come)
    PieChart pcCome;
    @BindView(R.id.gv_come)
    MyGridView gvCome;
    @BindView(R.id.bc_kind)
    BarChart bcKind;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    Unbinder unbinder;
    private EmployeeAdapter eAdapter = null;
    private EmployeeBean.DataBean eDataBean;
    /**
     * access_token：密钥
     * sxunionID:用户识别码
     */
    private String sxUnionID, access_token, employeeId;
    /**
     * Pattern yyyy-MM-dd, used once to put today's date into both date views, so the first query
     * covers a single day.
     */
    private SimpleDateFormat formatter;
    /**
     * shiftGroup is the letter A to D sent to the statistics query, or empty for no group filter;
     * the employee picker sets it and a shop choice resets it. locCode is the login location code
     * without quotes and is compared against working-area codes.
     */
    private String shiftGroup = "", locCode;
    /**
     * Labels shown in the picker, kept at the same indexes as employeeList, so the chosen index
     * gives both the shown name and the employee id.
     */
    private List<String> staffList = new ArrayList<>();
    private ArrayList<Employee> employeeList;

    /**
     * Built in onCreateView before getUserInfo and getWorkingArea, because both subscribe through
     * it.
     */
    private NewApiService apiService;
    /**
     * Always refers to the newest statistics subscription; onDestroyView disposes it so a late
     * reply does not reach views that are already unbound.
     */
    private Disposable statisticsDisposable;
    /**
     * Carries the delayed pull-to-refresh query; onDestroyView removes its pending callbacks.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * The logged-in group leader's own shift group from getShiftGroup. It stays empty for other
     * positions, which makes the employee lists include the 全部 and A to D rows.
     */
    private String group = "";
    /**
     * Position text from getUserInfo; only 店长 and 组长 make the employee picker visible.
     */
    private String position = "";

    /**
     * 统计数据
     */
    private List<StatisticsBean.DataBean> statisticsBeans = new ArrayList<>();
    /**
     * Statistics rows from the last successful reply, kept as the server sent them; exportExcel
     * writes these rows and the export button checks whether any exist.
     */
    private Resources res;

    /**
     * 颜色数组
     */
    private String[] colorsArray;
    /**
     * Rebuilt by exportExcel; it begins with a slash because it is appended straight onto the
     * export directory path.
     */
    private String title = "/访客统计";

    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 是否能打印
     */
    private String canPrint = "false";
    /*选择的组织代码（子门店）*/
    private String locationList = "";

    /*门店列表*/
    private List<String> shopList;
    /*门店列表*/
    private List<WorkingAreaBean.DataBean> dataBeansList;
    /**
     * Employee records kept by getEmployeeInfo, limited to the leader's group when group is set;
     * initEmployeeList filters them again by location code.
     */
    private List<EmployeeInfoBean.DataBean> employeeInfoBeans;


    /*各类统计数据*/
    private ArrayList<KindOrStyleBean> kindList,
            addressList, channelList, ageList, amountList,
            reasonList, purposeList, qtyList, relationList,
            addonSalesList;

    /*接触款式*/
    private ArrayList<KindOrStyleBean> styleList;
    private ArrayList<KindOrStyleBean> sexList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds first, because every view reference used below depends on the
        // binding.
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        unbinder = ButterKnife.bind(this, view);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        // The print flag of this screen's permission record decides whether the export button is
        // shown. With no record, canPrint keeps "false" and the button stays as laid out.
        PermissionBean.DataBean pDataBean = MyApplication.getPermission("APP_每日接待客户台数");
        if (pDataBean != null) {
            //是否可打印
            canPrint = pDataBean.getPrint().trim();
        }
        if (canPrint.equalsIgnoreCase("True")) {
            tvOutward.setVisibility(View.VISIBLE);
        }
        // Wraps the login location in single quotes for the query, so code S01 becomes 'S01'.
        // locCode keeps the bare code for comparison in getWorkingArea.
        locationList = "'" + MyApplication.getLoginUser().userlocation.trim() + "'";
        locCode = MyApplication.getLoginUser().userlocation.trim();
        res = getResources();
        // Loaded before any chart is drawn, since getPieData indexes into this array for slice
        // colors.
        colorsArray = res.getStringArray(R.array.inventory);
        final ProgressLayout header = new ProgressLayout(getActivity());
        trlChart.setHeaderView(header);
        trlChart.setMaxHeadHeight(80);
        // Load-more is turned off, so only pull-down refresh is used; onLoadMore just closes its
        // footer after two seconds.
        trlChart.setEnableLoadmore(false);
        trlChart.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // Waits one second, starts a new query and closes the header at once. The header
                // does not wait for the reply; pbLoading shows progress instead.
                refreshHandler.postDelayed(new Runnable() {
                    public void run() {
                        getStatistics();
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
        // Both date views start at today's date, and getStatistics later reads them back as the
        // query range.
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date curDate = new Date();
        tvVisitDateFrom.setText(formatter.format(curDate));
        tvVisitDateTo.setText(formatter.format(curDate));
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Both calls are asynchronous and do not wait for each other; statistics are first
        // requested only when the working-area reply arrives.
        getUserInfo();
        getWorkingArea();
        return view;
    }

    /**
     * 统计查询
     */
    private void getStatistics() {
        // Reads the date range straight from the two date views, so callers must update those
        // views before calling this method.
        pbLoading.setVisibility(View.VISIBLE);
        String visitDateFrom = tvVisitDateFrom.getText().toString().trim();
        String visitDateTo = tvVisitDateTo.getText().toString().trim();
        Log.e("获取访客记录", "\nlocationList = " + locationList + "\nemployeeId = " + employeeId + "\nshiftGroup = " + shiftGroup + "\nvisitDateFrom = " + visitDateFrom + "\nvisitDateTo = " + visitDateTo);
        // Runs the request on a new thread and handles the reply on the main thread. Each call
        // overwrites statisticsDisposable, so the field only refers to the newest subscription.
        statisticsDisposable = apiService.getStatisticsV5(sxUnionID, access_token, locationList, employeeId, shiftGroup, visitDateFrom, visitDateTo).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StatisticsBean>() {
            @Override
            public void accept(StatisticsBean statisticsBean) throws Exception {
                pbLoading.setVisibility(View.GONE);
                // An errcode of "1" is treated as success; any other code shows errmsg and leaves
                // the charts as they were.
                if (statisticsBean.errcode.equals("1")) {
                    // statisticsBeans is replaced before the empty check, so an empty reply also
                    // leaves nothing to export.
                    statisticsBeans.clear();
                    statisticsBeans.addAll(statisticsBean.data);
                    // An empty reply swaps the data panel for the nothing panel and stops before
                    // any chart is drawn.
                    if (statisticsBean.data.isEmpty()) {
                        llNothing.setVisibility(View.VISIBLE);
                        llData.setVisibility(View.GONE);
                        return;
                    }
                    llNothing.setVisibility(View.GONE);
                    llData.setVisibility(View.VISIBLE);

                    //总进店人数
                    String newCustomer = "0";
                    String oldCustomer = "0";

                    //未成交
                    String unsold = "0";

                    //已成交
                    String dealt = "0";

                    //潜在顾客
                    String potentialCustomer = "0";

                    //交定金
                    String deposit = "0";

                    //男,女
                    String man = "0", woman = "0";

                    // Fresh lists for each reply, so disposalData and getPieData, which read these
                    // fields, see only this reply's rows.
                    kindList = new ArrayList<>();
                    styleList = new ArrayList<>();
                    sexList = new ArrayList<>();
                    ageList = new ArrayList<>();
                    addressList = new ArrayList<>();
                    relationList = new ArrayList<>();
                    reasonList = new ArrayList<>();
                    purposeList = new ArrayList<>();
                    addonSalesList = new ArrayList<>();
                    qtyList = new ArrayList<>();
                    amountList = new ArrayList<>();
                    channelList = new ArrayList<>();

                    // Each row is routed by its type. Store-traffic rows set the batch count and
                    // the new and old customer counts, deal rows set four counts, and sex rows
                    // feed both sexList and the man and woman counts. Each other known type adds a
                    // description and value pair to its own list, and unknown types are ignored.
                    for (int i = 0; i < statisticsBean.data.size(); i++) {
                        String type = statisticsBean.data.get(i).type.trim();
                        String description = statisticsBean.data.get(i).description.trim();
                        String value = statisticsBean.data.get(i).value.trim();
                        switch (type) {
                            case "客流进店分析":
                                if (description.equals("总批次")) {
                                    // The batch count is shown exactly as received, with no
                                    // default for an empty value.
                                    tvAllTime.setText(value);
                                } else if (description.equals("新顾客")) {
                                    if (value.equals("")) {
                                        newCustomer = "0";
                                    } else {
                                        newCustomer = value;
                                    }

                                } else if (description.equals("老顾客")) {
                                    if (value.equals("")) {
                                        oldCustomer = "0";
                                    } else {
                                        oldCustomer = value;
                                    }

                                }
                                break;
                            case "接触货品":
                                kindList.add(new KindOrStyleBean(description, value));
                                break;
                            case "接触款式":
                                styleList.add(new KindOrStyleBean(description, value));
                                break;
                            case "年龄段":
                                ageList.add(new KindOrStyleBean(description, value));
                                break;
                            case "地址":
                                addressList.add(new KindOrStyleBean(description, value));
                                break;
                            case "关系":
                                relationList.add(new KindOrStyleBean(description, value));
                                break;
                            case "不购买原因":
                                reasonList.add(new KindOrStyleBean(description, value));
                                break;
                            case "购买目的":
                                purposeList.add(new KindOrStyleBean(description, value));
                                break;
                            case "购买件数":
                                qtyList.add(new KindOrStyleBean(description, value));
                                break;
                            case "购买金额":
                                amountList.add(new KindOrStyleBean(description, value));
                                break;
                            case "顾客渠道":
                                channelList.add(new KindOrStyleBean(description, value));
                                break;
                            case "性别":
                                sexList.add(new KindOrStyleBean(description, value));
                                // Any sex description other than 男 is counted as 女, and an empty
                                // value keeps that counter at "0".
                                if (description.equals("男")) {
                                    if (!value.equals("")) {
                                        man = value;
                                    }
                                } else {
                                    if (!value.equals("")) {
                                        woman = value;
                                    }
                                }
                                break;
                            case "附加推销":
                                // Add-on sale descriptions are relabeled for the legend: 是 becomes
                                // 成功, 否 becomes 未成功, and an empty or any other value becomes 未推销.
                                // Two rows can end up with the same label.
                                String status;
                                if (description.equals("")) {
                                    status = "未推销";
                                } else if (description.equals("是")) {
                                    status = "成功";
                                } else if (description.equals("否")) {
                                    status = "未成功";
                                } else {
                                    status = "未推销";
                                }
                                addonSalesList.add(new KindOrStyleBean(status,
                                        value));
                                break;
                            case "顾客成交分析":
                                if (description.equals("潜在顾客")) {
                                    if (value.equals("")) {
                                        potentialCustomer = "0";
                                    } else {
                                        potentialCustomer = value;
                                    }

                                } else if (description.equals("交定金")) {
                                    if (value.equals("")) {
                                        deposit = "0";
                                    } else {
                                        deposit = value;
                                    }
                                } else if (description.equals("未成交")) {
                                    if (value.equals("")) {
                                        unsold = "0";
                                    } else {
                                        unsold = value;
                                    }
                                } else if (description.equals("已成交")) {
                                    if (value.equals("")) {
                                        dealt = "0";
                                    } else {
                                        dealt = value;
                                    }

                                }
                                break;
                        }
                    }

                    // initDefault draws placeholder charts for categories that got no rows and
                    // always resets the traffic pie; the real charts below are then drawn over
                    // them.
                    initDefault();

                    // For example, new "12" and old "8" give 20 as the total number of visitors,
                    // and the traffic pie is redrawn from these values only when that total is not
                    // zero.
                    int total = Integer.parseInt(newCustomer) + Integer.parseInt(oldCustomer);
                    String totalStr = String.valueOf(total);
                    tvAllNum.setText(totalStr);

                    if (total != 0) {
                        disposalData(newCustomer, oldCustomer, "", "", totalStr, pcCome, gvCome, "客流进店分析");
                    }


                    //附加销售统计
                    BigDecimal dAddonSales = new BigDecimal("0");
                    for (int i = 0; i < addonSalesList.size(); i++) {
                        BigDecimal count = new BigDecimal(addonSalesList.get(i).getCount());
                        dAddonSales = dAddonSales.add(count);
                    }
                    String addonSales = dAddonSales.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                    if (!addonSales.equals("0")) {
                        disposalData("", "", "", "", addonSales, pcAddonSale, gvAddonSale, "附加销售分析");
                    }

                    // Sum of the four deal outcomes. The argument order (dealt, potential,
                    // deposit, unsold) must match the legend order in getPieData.
                    int sum = Integer.parseInt(dealt) + Integer.parseInt(potentialCustomer)
                            + Integer.parseInt(deposit) + Integer.parseInt(unsold);
                    String sumStr = String.valueOf(sum);
                    if (sum != 0) {
                        disposalData(dealt, potentialCustomer, deposit, unsold, sumStr, pcFinish, gvFinish, "顾客成交分析");

                    }

                    //男女总人数
                    int allCome = Integer.parseInt(man) + Integer.parseInt(woman);
                    String allComeStr = String.valueOf(allCome);
                    if (allCome != 0) {
                        disposalData(man, woman, "", "", allComeStr, pcSex, gvSex, "顾客性别分析");
                    }

                    //顾客摘要
                    //计算居住地区
                    BigDecimal dAddress = new BigDecimal("0");
                    for (int i = 0; i < addressList.size(); i++) {
                        BigDecimal count = new BigDecimal(addressList.get(i).getCount());
                        dAddress = dAddress.add(count);
                    }
                    String address = dAddress.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                    if (!address.equals("0")) {
                        disposalData("", "", "", "", address, pcAddress, gvAddress, "顾客居住区域分析");
                    }

                    //计算客户年龄
                    BigDecimal dAge = new BigDecimal("0");
                    for (int i = 0; i < ageList.size(); i++) {
                        BigDecimal count = new BigDecimal(ageList.get(i).getCount());
                        dAge = dAge.add(count);
                    }
                    String age = dAge.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                    if (!age.equals("0")) {
                        disposalData("", "", "", "", age, pcAge, gvAge, "顾客年龄段分析");
                    }

                    //计算购买目的
                    BigDecimal dPurpose = new BigDecimal("0");
                    for (int i = 0; i < purposeList.size(); i++) {
                        BigDecimal count = new BigDecimal(purposeList.get(i).getCount());
                        dPurpose = dPurpose.add(count);
                    }
                    String purpose = dPurpose.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                    if (!purpose.equals("0")) {
                        // Purchase-purpose data is drawn on pcReason and gvReason, while the
                        // not-buy reasons further down go to pcUnBuy and gvUnBuy.
                        disposalData("", "", "", "", purpose, pcReason, gvReason, "顾客购买目的分析");
                    }

                    //计算购买件数
                    BigDecimal dQty = new BigDecimal("0");
                    for (int i = 0; i < qtyList.size(); i++) {
                        BigDecimal count = new BigDecimal(qtyList.get(i).getCount());
                        dQty = dQty.add(count);
                    }
                    String qty = dQty.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                    if (!qty.equals("0")) {
                        disposalData("", "", "", "", qty, pcBuyQty, gvBuyQty, "顾客购买件数分析");
                    }

                    //计算购买金额
                    BigDecimal dAmount = new BigDecimal("0");
                    for (int i = 0; i < amountList.size(); i++) {
                        BigDecimal count = new BigDecimal(amountList.get(i).getCount());
                        dAmount = dAmount.add(count);
                    }
                    String amount = dAmount.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                    if (!amount.equals("0")) {
                        disposalData("", "", "", "", amount, pcBuyAmount, gvBuyAmount, "顾客购买金额分析");
                    }

                    //计算未购原因
                    BigDecimal dReason = new BigDecimal("0");
                    for (int i = 0; i < reasonList.size(); i++) {
                        BigDecimal count = new BigDecimal(reasonList.get(i).getCount());
                        dReason = dReason.add(count);
                    }
                    String reason = dReason.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                    if (!reason.equals("0")) {
                        disposalData("", "", "", "", reason, pcUnBuy, gvUnBuy, "顾客未购原因分析");
                    }

                    // Customer-channel total, summed and rounded the same way as the other
                    // categories.
                    BigDecimal dChannel = new BigDecimal("0");
                    for (int i = 0; i < channelList.size(); i++) {
                        BigDecimal count = new BigDecimal(channelList.get(i).getCount());
                        dChannel = dChannel.add(count);
                    }

                    String channel = dChannel.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                    if (!channel.equals("0")) {
                        disposalData("", "", "", "", channel, pcChannel, gvChannel, "顾客来源分析");
                    }

                    //接触款式
                    for (int i = 0; i < styleList.size() - 1; i++) {
                        for (int j = 0; j < styleList.size() - 1 - i; j++) {
                            KindOrStyleBean current = styleList.get(j);
                            KindOrStyleBean next = styleList.get(j + 1);
                            int currentCount = Integer.parseInt(current.getCount());
                            int nextCount = Integer.parseInt(next.getCount());
                            if (currentCount < nextCount) {
                                Collections.swap(styleList, j, j + 1);
                            }
                        }
                    }
                    // Padding is added after sorting so the zero-count placeholders stay at the
                    // end of the column chart.
                    swapList(styleList);
                    if (styleList.size() > 0) {
                        setColumnDatas(styleList, ccvStyle);
                    }
                    //接触货品
                    for (int i = 0; i < kindList.size() - 1; i++) {
                        for (int j = 0; j < kindList.size() - 1 - i; j++) {
                            KindOrStyleBean current = kindList.get(j);
                            KindOrStyleBean next = kindList.get(j + 1);
                            int currentCount = Integer.parseInt(current.getCount());
                            int nextCount = Integer.parseInt(next.getCount());
                            if (currentCount < nextCount) {
                                Collections.swap(kindList, j, j + 1);
                            }
                        }
                    }
                    swapList(kindList);
                    if (kindList.size() > 0) {
                        setColumnDatas(kindList, ccvKind);
                    }

                } else {
                    // The server message is shown as a toast, and the visible panels and charts
                    // keep their previous state.
                    ToastUtils.displayToast(getActivity(), statisticsBean.errmsg);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a request failure the nothing panel replaces the data panel; the list fields
                // and statisticsBeans keep their last values.
                pbLoading.setVisibility(View.GONE);
                llNothing.setVisibility(View.VISIBLE);
                llData.setVisibility(View.GONE);
                LoadingDialog.showErrorWithStatus(getActivity(), "获取数据异常：" + throwable.toString());
            }
        });
    }


    /**
     * 获取用户信息（权限判断）
     */
    private void getUserInfo() {
        // Only 店长 and 组长 make the employee picker visible. A store manager loads all employees
        // with no group filter, while a group leader first fetches a shift group. For other
        // positions the query keeps the login employee id.
        apiService.getUserInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        if (userInfo.errcode.equals("1")) {
                            if (userInfo.data.isEmpty()) {
                                ToastUtils.displayToast(getActivity(), "未查询的信息");
                            } else {
                                // Only the first record of the reply is used.
                                UserInfo.DataBean dataBean = userInfo.data.get(0);
                                position = dataBean.position.trim();
                                if (!position.equals("")) {
                                    if (position.equals("店长")) {
                                        tvChoose.setVisibility(View.VISIBLE);

                                        getEmployeeInfo("");

                                    } else if (position.equals("组长")) {
                                        tvChoose.setVisibility(View.VISIBLE);
                                        getShiftGroup();
                                    }
                                }

                            }
                        } else {
                            // A failing reply shows errmsg only when the server sent one.
                            if (userInfo.errmsg != null) {
                                ToastUtils.displayToast(getActivity(), userInfo.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(getActivity(), "获取用户信息异常");
                    }
                });

    }

    /**
     * 获取当前组信息
     */
    private void getShiftGroup() {
        // Takes the first returned shift group as the leader's group, stores it in group, and
        // loads employees limited to that group.
        apiService.getShiftGroup(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetShiftGroupBean>() {
                    @Override
                    public void accept(GetShiftGroupBean getShiftGroupBean) throws Exception {
                        if (getShiftGroupBean.getErrcode().equals("1")) {
                            group = getShiftGroupBean.getData().get(0).getShiftgroup().trim();
                            getEmployeeInfo(group);
                        } else {
                            ToastUtils.displayToast(getActivity(), getShiftGroupBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(getActivity(), "获取用户信息异常");
                    }
                });
    }

    /**
     * 初始化员工列表
     *
     * @param locationCode 组织代码
     */
    private void initEmployeeList(String locationCode) {
        // Does nothing until getEmployeeInfo has created employeeList, so a location change before
        // that leaves the picker lists untouched.
        if (employeeList == null) {
            return;
        }
        // Rebuilds both picker lists from employeeInfoBeans for the newly chosen locations, so the
        // picker matches the shop selection.
        employeeList.clear();
        staffList.clear();
        // Without a leader group, five rows with empty ids come first: 全部 and groups A to D.
        // showEmployee turns those group labels into a shiftGroup letter.
        if (group.equals("")) {
            employeeList.add(new Employee("", ""));
            staffList.add("全部");
            employeeList.add(new Employee("", ""));
            staffList.add("A组");
            employeeList.add(new Employee("", ""));
            staffList.add("B组");
            employeeList.add(new Employee("", ""));
            staffList.add("C组");
            employeeList.add(new Employee("", ""));
            staffList.add("D组");


            // Strips the quotes and splits on commas, so 'S01','S02' gives S01 and S02. Employees
            // are then added location by location, in that order.
            String[] codes = locationCode.replace("'", "").split(",");

            for (int i = 0; i < codes.length; i++) {
                for (int j = 0; j < employeeInfoBeans.size(); j++) {
                    EmployeeInfoBean.DataBean dataBean = employeeInfoBeans.get(j);
                    if (dataBean.getLocation_code().trim().equals(codes[i])) {
                        employeeList.add(new Employee(dataBean.getEmployeeid(), dataBean.getDisplayname()));
                        staffList.add(dataBean.getDisplayname());
                    }
                }
            }
        } else {
            // A group leader gets a single header row labelled with the group, so group A gives
            // A组, followed by that group's members in the chosen locations.
            employeeList.add(new Employee("", ""));
            staffList.add(group + "组");
            String[] codes = locationCode.replace("'", "").split(",");

            for (int i = 0; i < codes.length; i++) {
                for (int j = 0; j < employeeInfoBeans.size(); j++) {
                    EmployeeInfoBean.DataBean dataBean = employeeInfoBeans.get(j);
                    if (dataBean.getShiftgroup().trim().equals(group) && dataBean.getLocation_code().trim().equals(codes[i])) {
                        employeeList.add(new Employee(dataBean.getEmployeeid(), dataBean.getDisplayname()));
                        staffList.add(dataBean.getDisplayname());
                    }
                }
            }
        }
    }

    /**
     * 获取员工信息
     */
    private void getEmployeeInfo(String group) {
        // Uses the local employee table when it has any rows; otherwise it asks the server.
        EmployeeAllInfoDao employeeAllInfoDao = EntityManager.getInstance().getEmployeeAllInfoDao();
        if (employeeAllInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 全公司员工信息（访客统计）");
            List<EmployeeAllInfo> all = employeeAllInfoDao.queryBuilder().list();
            // Local branch: employeeInfoBeans receives every employee, or every member of the
            // group when one is given, but the picker lists only those whose location matches the
            // login location.
            employeeList = new ArrayList<>();
            employeeInfoBeans = new ArrayList<>();
            if (group.equals("")) {
                employeeList.add(new Employee("", ""));
                staffList.add("全部");
                employeeList.add(new Employee("", ""));
                staffList.add("A组");
                employeeList.add(new Employee("", ""));
                staffList.add("B组");
                employeeList.add(new Employee("", ""));
                staffList.add("C组");
                employeeList.add(new Employee("", ""));
                staffList.add("D组");
                for (int i = 0; i < all.size(); i++) {
                    EmployeeAllInfo employeeAllInfo = all.get(i);
                    employeeInfoBeans.add(new EmployeeInfoBean.DataBean(
                            employeeAllInfo.getLocation_code(),
                            employeeAllInfo.getEmployeeid(),
                            employeeAllInfo.getDisplayname(),
                            employeeAllInfo.getShiftgroup()));
                    if (employeeAllInfo.getLocation_code().trim().equals(MyApplication.getLoginUser().userlocation.trim())) {
                        employeeList.add(new Employee(employeeAllInfo.getEmployeeid(), employeeAllInfo.getDisplayname()));
                        staffList.add(employeeAllInfo.getDisplayname());
                    }
                }
            } else {
                employeeList.add(new Employee("", ""));
                staffList.add(group + "组");
                for (int i = 0; i < all.size(); i++) {
                    EmployeeAllInfo employeeAllInfo = all.get(i);
                    if (employeeAllInfo.getShiftgroup().trim().equals(group)) {
                        employeeInfoBeans.add(new EmployeeInfoBean.DataBean(
                                employeeAllInfo.getLocation_code(),
                                employeeAllInfo.getEmployeeid(),
                                employeeAllInfo.getDisplayname(),
                                employeeAllInfo.getShiftgroup()));
                        if (employeeAllInfo.getLocation_code().trim().equals(MyApplication.getLoginUser().userlocation.trim())) {
                            employeeList.add(new Employee(employeeAllInfo.getEmployeeid(), employeeAllInfo.getDisplayname()));
                            staffList.add(employeeAllInfo.getDisplayname());
                        }
                    }
                }
            }
        } else {
            Log.d("localData", "调接口 -- 全公司员工信息（访客统计）");
            // Remote branch: on success the picker is filled with every returned employee,
            // filtered by group when one is set. This branch adds no 全部, group or header rows.
            apiService.getEmployeeInfoV2(sxUnionID, access_token, "", "否").subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<EmployeeInfoBean>() {
                @Override
                public void accept(EmployeeInfoBean employeeInfoBean) throws Exception {
                    if (employeeInfoBean.getErrcode().equals("1")) {
                        employeeInfoBeans = new ArrayList<>();
                        employeeList = new ArrayList<>();
                        if (group.equals("")) {
                            for (int i = 0; i < employeeInfoBean.getData().size(); i++) {
                                EmployeeInfoBean.DataBean dataBean = employeeInfoBean.getData().get(i);
                                employeeInfoBeans.add(dataBean);
                                employeeList.add(new Employee(dataBean.getEmployeeid(), dataBean.getDisplayname()));
                                staffList.add(dataBean.getDisplayname());
                            }
                        } else {
                            for (int i = 0; i < employeeInfoBean.getData().size(); i++) {
                                EmployeeInfoBean.DataBean dataBean = employeeInfoBean.getData().get(i);
                                if (dataBean.getShiftgroup().trim().equals(group)) {
                                    employeeInfoBeans.add(dataBean);
                                    employeeList.add(new Employee(dataBean.getEmployeeid(), dataBean.getDisplayname()));
                                    staffList.add(dataBean.getDisplayname());
                                }
                            }
                        }
                    } else {
                        LoadingDialog.showErrorWithStatus(getActivity(), employeeInfoBean.getErrmsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LoadingDialog.showErrorWithStatus(getActivity(), "获取员工异常：" + throwable.getMessage());
                }
            });
        }
    }

    /**
     * Styles the donut and hands the data built by getPieData to showChart. The legend is turned
     * off because getPieData writes the labels into the grid under the chart.
     */
    private void initChart(PieChart pieChart, ArrayList<Float> counts, GridView gridView, String analysis, List<String> dataList) {
        pieChart.setExtraOffsets(5, 5, 5, 5);
        //设置能否展示环形
        pieChart.setDrawHoleEnabled(true);
        //设置环形的颜色
        pieChart.setHoleColor(Color.WHITE);
        //设置环形半径大小
        pieChart.setHoleRadius(50);
        //设置环形中能否显示文字
        pieChart.setDrawCenterText(false);
        //设置旋转角度
        pieChart.setRotationAngle(20);

        //设置能否用手动进行旋转
        pieChart.setRotationEnabled(false);
        pieChart.getLegend().setEnabled(false);
        showChart(pieChart, getPieData(counts, gridView, analysis, dataList));
    }

    /**
     * 初始化饼状图
     *
     * @param pieChart
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        // Repeats some of initChart's settings. This method alone sets the transparent circle, the
        // description and hidden entry labels, then assigns the data and redraws with invalidate.
        pieChart.setHoleRadius(50);  //半径
        pieChart.setTransparentCircleRadius(0);
        Description description = new Description();
        description.setPosition(10, 0);
        description.setText("暂无数据");
        pieChart.setDescription(description);
        pieChart.setDrawCenterText(false);

        pieChart.setCenterTextSize(17f);
        pieChart.setDrawHoleEnabled(true);
        //设置圆环能不能旋转
        pieChart.setRotationEnabled(false);
        // Slice values are already percentages from disposalData, so the chart is told not to
        // convert them again.
        pieChart.setUsePercentValues(false);
        pieChart.setDrawEntryLabels(false);

        //数据
        pieChart.setData(pieData);
        //设置比例图
        Legend l = pieChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setXEntrySpace(5f);
        l.setYEntrySpace(5f);
        pieChart.invalidate();
    }

    /**
     * 设置饼状图数据
     * analysis:分析类型
     */
    private PieData getPieData(ArrayList<Float> yVals, GridView gridView, String analysis, List<String> dataList) {
        // yVals holds percentages; each one becomes one slice, with its index stored as the entry
        // data.
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < yVals.size(); i++) {
            xVals.add("Quarterly" + (i + 1));
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        //饼图数据
        for (int i = 0; i < yVals.size(); i++) {
            entries.add(new PieEntry(yVals.get(i), i));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(0f);
        //value-data连接线距饼图边缘长度占饼图半径的比例
        dataSet.setValueLinePart1OffsetPercentage(60);
        //设置 data-value连接线折线处的长度占饼图半径长度的比例
        dataSet.setValueLinePart1Length(0.4f);
        //设置 value-data连接线的长度占饼图半径长度的比例
        dataSet.setValueLinePart2Length(0.8f);
        //数值文字大小
        dataSet.setValueTextSize(0f);
        //设置百分号显示
        dataSet.setValueFormatter(new PercentFormatter());

        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        // The analysis string chooses colors and legend rows. Two- and four-part analyses use
        // fixed colors and labels in the order disposalData fills them. List-based analyses take
        // colors from colorsArray by index and labels from the matching list field, so that field
        // must still hold the rows disposalData used.
        switch (analysis) {
            case "客流进店分析":
                colors.add(Color.parseColor("#2888FF"));
                colors.add(Color.parseColor("#FF6F28"));
                // Each legend row is the label, a colon, the raw count, two tabs and the
                // percentage, for example 新顾客:12 then 60.0%.
                list.add("新顾客:" + dataList.get(0) + "\t\t" + String.valueOf(yVals.get(0)) + "%");
                list.add("老顾客:" + dataList.get(1) + "\t\t" + String.valueOf(yVals.get(1)) + "%");
                break;
            case "附加销售分析":
                for (int i = 0; i < yVals.size(); i++) {
                    colors.add(Color.parseColor(colorsArray[i]));
                    // Uses the relabeled add-on descriptions set in getStatistics, such as 成功 or
                    // 未推销.
                    list.add(addonSalesList.get(i).getDescription().trim() + ":" + dataList.get(i) + "\t\t" + String.valueOf(yVals.get(i)) + "%");
                }
                break;
            case "顾客性别分析":
                colors.add(Color.parseColor("#2888FF"));
                colors.add(Color.parseColor("#FF6F28"));
                list.add("男:" + dataList.get(0) + "\t\t" + String.valueOf(yVals.get(0)) + "%");
                list.add("女:" + dataList.get(1) + "\t\t" + String.valueOf(yVals.get(1)) + "%");
                break;
            case "顾客年龄段分析":
                for (int i = 0; i < yVals.size(); i++) {
                    colors.add(Color.parseColor(colorsArray[i]));
                    list.add(ageList.get(i).getDescription() + ":" + dataList.get(i) + "\t\t" + String.valueOf(yVals.get(i)) + "%");
                }
                break;
            case "顾客成交分析":
                colors.add(Color.parseColor("#2888FF"));
                colors.add(Color.parseColor("#FF6F28"));
                colors.add(Color.parseColor("#2BD91E"));
                colors.add(Color.parseColor("#9C78FB"));
                list.add("已成交:" + dataList.get(0) + "\t\t" + String.valueOf(yVals.get(0)) + "%");
                list.add("潜在顾客:" + dataList.get(1) + "\t\t" + String.valueOf(yVals.get(1)) + "%");
                list.add("交定金:" + dataList.get(2) + "\t\t" + String.valueOf(yVals.get(2)) + "%");
                list.add("未成交:" + dataList.get(3) + "\t\t" + String.valueOf(yVals.get(3)) + "%");
                break;
            case "顾客购买件数分析":
                for (int i = 0; i < yVals.size(); i++) {
                    colors.add(Color.parseColor(colorsArray[i]));
                    list.add(qtyList.get(i).getDescription() + ":" + dataList.get(i) + "\t\t" + String.valueOf(yVals.get(i)) + "%");
                }
                break;

            case "顾客购买金额分析":
                for (int i = 0; i < yVals.size(); i++) {
                    colors.add(Color.parseColor(colorsArray[i]));
                    list.add(amountList.get(i).getDescription() + ":" + dataList.get(i) + "\t\t" + String.valueOf(yVals.get(i)) + "%");
                }
                break;
            case "顾客未购原因分析":
                for (int i = 0; i < yVals.size(); i++) {
                    colors.add(Color.parseColor(colorsArray[i]));
                    list.add(reasonList.get(i).getDescription() + ":" + dataList.get(i) + "\t\t" + String.valueOf(yVals.get(i)) + "%");
                }
                break;
            case "顾客来源分析":
                for (int i = 0; i < yVals.size(); i++) {
                    colors.add(Color.parseColor(colorsArray[i]));
                    list.add(channelList.get(i).getDescription() + ":" + dataList.get(i) + "\t\t" + String.valueOf(yVals.get(i)) + "%");
                }
                break;
            case "顾客购买目的分析":
                for (int i = 0; i < yVals.size(); i++) {
                    colors.add(Color.parseColor(colorsArray[i]));
                    list.add(purposeList.get(i).getDescription() + ":" + dataList.get(i) + "\t\t" + String.valueOf(yVals.get(i)) + "%");
                }
                break;
            case "顾客居住区域分析":
                for (int i = 0; i < yVals.size(); i++) {
                    colors.add(Color.parseColor(colorsArray[i]));
                    list.add(addressList.get(i).getDescription() + ":" + dataList.get(i) + "\t\t" + String.valueOf(yVals.get(i)) + "%");
                }
                break;
        }
        // The same colors list goes to the grid adapter and to the data set, so legend row i and
        // slice i share a color.
        gridView.setAdapter(new PiechartAdapter(getActivity(), list, colors));
        dataSet.setColors(colors);

        //选中态多出的长度
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        dataSet.setSelectionShift(px);

        return new PieData(dataSet);
    }

    /**
     * 设置柱状图数据
     *
     * @param styleList 款式数据
     * @param ccvChart  需要初始化的柱状图
     */
    private void setColumnDatas(ArrayList<KindOrStyleBean> styleList, ColumnChartView ccvChart) {
        // Zoom is turned off. The chart gets one subcolumn per column, not stacked.
        ccvChart.setZoomEnabled(false);
        ccvChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        setColumnDatasByParams(1, false,
                styleList, ccvChart);
    }

    //具体数据设置
    private void setColumnDatasByParams(int numSubcolumns, boolean isStack, ArrayList<KindOrStyleBean> styleList, ColumnChartView ccvChart) {
        // One column per list entry, so the list must already be sorted and padded before this
        // call.
        int cloNum = styleList.size();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        // objects holds a single-value list for each entry, indexed by column and then by
        // subcolumn; with numSubcolumns 1 only index 0 is read.
        objects = new ArrayList<>();
        for (int i = 0; i < styleList.size(); i++) {
            ArrayList<Integer> lists = new ArrayList<>();
            lists.add(Integer.parseInt(styleList.get(i).getCount()));
            objects.add(lists);
        }


        for (int i = 0; i < cloNum; ++i) {
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < numSubcolumns; ++j) {
                int val = objects.get(i).get(j);
                // Zero counts, including swapList's placeholders, get a translucent grey instead
                // of blue.
                if (val != 0) {
                    values.add(new SubcolumnValue(val, Color.parseColor("#2888FF")));
                } else {
                    values.add(new SubcolumnValue(val, Color.parseColor("#1AC5C5C5")));
                }
            }

            Column column = new Column(values);
            // The later setHasLabelsOnlyForSelected(true) is the one that takes effect, so value
            // labels appear only for a selected column, which setValueSelectionEnabled below
            // allows.
            column.setHasLabelsOnlyForSelected(false);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);
        data.setStacked(isStack);
        data.setValueLabelBackgroundColor(Color.parseColor("#818181"));
        //设置值label是否添加背景，默认灰色
        data.setValueLabelBackgroundEnabled(true);
        data.setValueLabelBackgroundAuto(false);
        //数据类目占画面的比例
        data.setFillRatio(0.2f);
        // Both axis flags are true fields, so the labelled X axis and the lined Y axis are always
        // built.
        if (isHasAxes) {
            Axis axisX = new Axis();
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            for (int i = 0; i < cloNum; i++) {
                AxisValue value = new AxisValue(i);
                // Placeholder entries have an empty description, so their axis labels are blank.
                String label = styleList.get(i).getDescription();
                value.setLabel(label);
                axisValues.add(value);
            }

            Axis axisY = new Axis().setHasLines(true);
            if (isHasAxesNames) {
                axisX.setTextSize(10);
                axisY.setInside(false);
                axisX.setValues(axisValues);
                axisX.setHasTiltedLabels(false);
                axisX.setMaxLabelChars(0);
                //X轴文字颜色
                axisX.setTextColor(Color.parseColor("#000000"));
                axisY.setTextColor(Color.parseColor("#818181"));

            }
            data.setAxisXBottom(axisX);  //底部坐标轴
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        ccvChart.setColumnChartData(data);
        ccvChart.setValueSelectionEnabled(true);
        // The top bound adds 1000 to the full viewport height, and the right bound caps the
        // visible width at 6 columns. A padded list of 7 or a list of 9 still shows a window 6
        // columns wide, starting at the left.
        float top = ccvChart.getMaximumViewport().height() + 1000;
        float right = styleList.size() > 6 ? 6 : styleList.size();
        Viewport v = new Viewport(0, top, right, 0);
        ccvChart.setCurrentViewport(v);
        //移动到我们想显示的位置
        ccvChart.moveTo(0, 0);
    }

    /**
     * Read by setColumnDatasByParams; both are true, so the axes and axis labels are always set.
     */
    private boolean isHasAxes = true;
    private boolean isHasAxesNames = true;

    /**
     * 获取适用部门
     */
    private void getWorkingArea() {
        // Loads the areas this employee may view and puts 自定义 first in both dataBeansList and
        // shopList. Index i in the popup therefore maps to the same index in dataBeansList, and
        // index 0 opens the custom chooser.
        apiService.getWorkingArea(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                        if (workingAreaBean.getErrcode().equals("1")) {

                            dataBeansList = new ArrayList<>();
                            dataBeansList.add(new WorkingAreaBean.DataBean("自定义"));
                            dataBeansList.addAll(workingAreaBean.getData());
                            shopList = new ArrayList<>();
                            shopList.add("自定义");
                            // If the login location is among the areas, its name is shown and
                            // locationList stays as set in onCreateView. Otherwise the first real
                            // area, at index 1, becomes the location.
                            boolean isExist = false;
                            for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                shopList.add(workingAreaBean.getData().get(i).getLocationdesc());
                                if (workingAreaBean.getData().get(i).getCode().trim().equals(locCode)) {
                                    tvShop.setText(workingAreaBean.getData().get(i).getLocationdesc());
                                    isExist = true;
                                }

                            }
                            if (!isExist) {
                                tvShop.setText(shopList.get(1));
                                locationList = "'" + dataBeansList.get(1).getCode().trim() + "'";
                                locCode = dataBeansList.get(1).getCode();
                            }
                            // First statistics query. It runs only after a successful area reply,
                            // so a failure here leaves the screen without data until a refresh.
                            getStatistics();

                        } else {
                            LoadingDialog.showErrorWithStatus(getActivity(), workingAreaBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取地点异常：" + throwable.toString());
                    }
                });
    }

    @OnClick({R.id.tv_choose, R.id.ll_choose_shop, R.id.ll_visit_date, R.id.ll_back, R.id.tv_outward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose:
                // The picker opens only once some employee list has been loaded.
                if (!staffList.isEmpty()) {
                    showEmployee();
                }
                break;
            case R.id.ll_choose_shop:

                // A size above 2 means at least two real areas besides 自定义; with only one area
                // there is nothing to switch to.
                if (shopList != null && shopList.size() > 2) {
                    // Flips the arrow up before the popup opens; the dismiss listener flips it
                    // back.
                    initImage();
                    showLocation();
                } else {
                    ToastUtils.displayToast(getActivity(), "暂无可选门店");
                }
                break;
            case R.id.ll_visit_date:
                // Opens the date chooser with empty defaults; the chosen range comes back in
                // onActivityResult under request 1000.
                Intent intent = new Intent(getActivity(), ChooseDateActivity.class);
                intent.putExtra("startDate", "");
                intent.putExtra("endDate", "");
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.tv_outward:
                // Export needs write access to external storage. Without it the permission is
                // requested, and onRequestPermissionsResult continues under request code 101.
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                    if (statisticsBeans.size() > 0) {
                        exportExcel();
                    } else {
                        ToastUtils.displayToast(getActivity(), "暂无数据汇出");
                    }
                } else {
                    EasyPermissions.requestPermissions(getActivity(), "需要读写SD卡", 101, perms);
                }
                break;
        }
    }

    private void showEmployee() {
        // Index options1 reads both lists, which is why staffList and employeeList must stay
        // aligned. Group rows carry an empty id, so choosing A组 sends an empty employeeId and
        // shiftGroup A; choosing 全部, a leader's header row or a person clears shiftGroup.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String chooseName = staffList.get(options1);
                tvChoose.setText(chooseName);
                employeeId = employeeList.get(options1).getId();
                switch (chooseName) {
                    case "A组":
                        shiftGroup = "A";
                        break;
                    case "B组":
                        shiftGroup = "B";
                        break;
                    case "C组":
                        shiftGroup = "C";
                        break;
                    case "D组":
                        shiftGroup = "D";
                        break;
                    default:
                        shiftGroup = "";
                        break;
                }
                // Each choice queries again at once with the new employee and group filter.
                getStatistics();
            }
        }).setTitleText("请选择").setContentTextSize(20).build();
        pickerView.setPicker(staffList, null, null);
        pickerView.show();
    }

    /**
     * Turns counts into percentages of total using MyUtil.div at scale 3 times 100, and keeps the
     * raw count strings for the legend; both lists come out in the order getPieData labels them.
     * For list-based analyses the first four arguments are unused and the counts come from the
     * matching list field.
     */
    private void disposalData(String first, String second, String third, String fourth, String total, PieChart pieChart, GridView gridView, String analysis) {
        try {
            ArrayList<Float> floats = new ArrayList<>();
            List<String> dataList = new ArrayList<>();
            switch (analysis) {
                case "客流进店分析":
                    // If div gives 0.6 for 12 of 20, the slice value is 60.0.
                    floats.add((float) (MyUtil.div(first, total, 3) * 100));
                    floats.add((float) (MyUtil.div(second, total, 3) * 100));
                    dataList.add(first);
                    dataList.add(second);
                    break;
                case "附加销售分析":
                    for (int i = 0; i < addonSalesList.size(); i++) {
                        floats.add((float) (MyUtil.div(addonSalesList.get(i).getCount(), total, 3) * 100));
                        dataList.add(addonSalesList.get(i).getCount());
                    }
                    break;
                case "顾客购买件数分析":
                    for (int i = 0; i < qtyList.size(); i++) {
                        floats.add((float) (MyUtil.div(qtyList.get(i).getCount(), total, 3) * 100));
                        dataList.add(qtyList.get(i).getCount());
                    }
                    break;
                case "顾客年龄段分析":
                    for (int i = 0; i < ageList.size(); i++) {
                        floats.add((float) (MyUtil.div(ageList.get(i).getCount(), total, 3) * 100));
                        dataList.add(ageList.get(i).getCount());
                    }
                    break;
                case "顾客购买金额分析":
                    for (int i = 0; i < amountList.size(); i++) {
                        floats.add((float) (MyUtil.div(amountList.get(i).getCount(), total, 3) * 100));
                        dataList.add(amountList.get(i).getCount());
                    }
                    break;
                case "顾客成交分析":
                    floats.add((float) (MyUtil.div(first, total, 3) * 100));
                    floats.add((float) (MyUtil.div(second, total, 3) * 100));
                    floats.add((float) (MyUtil.div(third, total, 3) * 100));
                    floats.add((float) (MyUtil.div(fourth, total, 3) * 100));
                    dataList.add(first);
                    dataList.add(second);
                    dataList.add(third);
                    dataList.add(fourth);
                    break;
                case "顾客性别分析":
                    floats.add((float) (MyUtil.div(first, total, 3) * 100));
                    floats.add((float) (MyUtil.div(second, total, 3) * 100));
                    dataList.add(first);
                    dataList.add(second);
                    break;
                case "顾客来源分析":
                    for (int i = 0; i < channelList.size(); i++) {
                        floats.add((float) (MyUtil.div(channelList.get(i).getCount(), total, 3) * 100));
                        dataList.add(channelList.get(i).getCount());
                    }
                    break;
                case "顾客居住区域分析":
                    for (int i = 0; i < addressList.size(); i++) {
                        floats.add((float) (MyUtil.div(addressList.get(i).getCount(), total, 3) * 100));
                        dataList.add(addressList.get(i).getCount());
                    }
                    break;
                case "顾客未购原因分析":
                    for (int i = 0; i < reasonList.size(); i++) {
                        floats.add((float) (MyUtil.div(reasonList.get(i).getCount(), total, 3) * 100));
                        dataList.add(reasonList.get(i).getCount());
                    }
                    break;
                case "顾客购买目的分析":
                    for (int i = 0; i < purposeList.size(); i++) {
                        floats.add((float) (MyUtil.div(purposeList.get(i).getCount(), total, 3) * 100));
                        dataList.add(purposeList.get(i).getCount());
                    }
                    break;
            }
            initChart(pieChart, floats, gridView, analysis, dataList);
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }

    private void showLocation() {
        // The popup is half the screen wide and 600 px high and is anchored 4 px below the shop
        // row.
        View view = View.inflate(getActivity(), R.layout.item_location, null);
        RecyclerView rvLocation = view.findViewById(R.id.rv_location);
        PopupWindow popupWindow = new PopupWindow(view
                , MyUtil.getScreenWidth(getActivity()) / 2, 600);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        rvLocation.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        LocationAdapter locationAdapter = new LocationAdapter(R.layout.item_area, shopList);
        rvLocation.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 自定义 opens the custom location chooser with the whole area list; its result comes
                // back under request 2000.
                if (shopList.get(position).equals("自定义")) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(getActivity(), ChooseVisitorLocActivity.class);
                    intent.putExtra("dataBeansList", (Serializable) dataBeansList);
                    startActivityForResult(intent, 2000);
                } else {
                    // Choosing a real area resets the employee filter and its label to 选择员工,
                    // queries with that single quoted code, and then rebuilds the picker lists for
                    // it.
                    tvShop.setText(shopList.get(position));
                    locationList = "'" + dataBeansList.get(position).getCode().trim() + "'";
                    tvChoose.setText("选择员工");
                    employeeId = "";
                    shiftGroup = "";
                    getStatistics();
                    initEmployeeList(locationList);
                    popupWindow.dismiss();
                }

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Flips the arrow back when the popup closes, whether by item choice or otherwise.
                initImage();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(llChooseShop, 0, 4);
    }

    @Override
    public void onDestroyView() {
        // Removes the pending refresh and disposes the latest statistics subscription before
        // unbinding, because both would otherwise write to views that are no longer bound.
        super.onDestroyView();
        refreshHandler.removeCallbacksAndMessages(null);
        if (statisticsDisposable != null) {
            statisticsDisposable.dispose();
        }
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date chooser's range is written into the views that getStatistics reads; without
        // returned data nothing changes.
        if (requestCode == 1000 && data != null) {
            final String visitDateFrom = data.getStringExtra("startDate");
            final String visitDateTo = data.getStringExtra("endDate");
            tvVisitDateFrom.setText(visitDateFrom);
            tvVisitDateTo.setText(visitDateTo);
            getStatistics();
        }
        if (requestCode == 2000 && data != null) {
            // The locationCode extra is used unchanged as the query's location list, and
            // initEmployeeList splits it by commas to rebuild the picker. locCode is not changed
            // here.
            locationList = data.getStringExtra("locationCode");
            tvShop.setText("自定义");
            getStatistics();
            initEmployeeList(locationList);
        }
    }

    /**
     * Per-column values built by setColumnDatasByParams just before they are read.
     */
    private ArrayList<ArrayList<Integer>> objects;


    /**
     * Pads lists of 1 to 5 entries with empty-labelled zero entries up to 7 in total; 2 entries
     * get 5 more. Lists of 0 entries, or 6 or more, are left as they are.
     */
    private void swapList(ArrayList<KindOrStyleBean> list) {
        if (list.size() <= 6) {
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
                case 5:
                    list.add(new KindOrStyleBean("", "0"));
                    list.add(new KindOrStyleBean("", "0"));
                    break;
            }

        }
    }

    /**
     * Runs after each reply's rows have been sorted into lists. The sex and traffic pies get two
     * zero slices, and traffic is reset every time because its real pie is drawn only for a
     * non-zero total. Other empty categories get a pie with no slices and an empty grid, and an
     * empty column list resets its chart to no columns.
     */
    private void initDefault() {
        //对没有数据的类型采取默认值
        List<String> dataList = new ArrayList<>();
        if (sexList.isEmpty()) {
            ArrayList<Float> floats = new ArrayList<>();
            floats.add(0F);
            floats.add(0F);
            List<String> dList = new ArrayList<>();
            dList.add("0");
            dList.add("0");
            initChart(pcSex, floats, gvSex, "顾客性别分析", dList);
        }

        ArrayList<Float> floats1 = new ArrayList<>();
        floats1.add(0F);
        floats1.add(0F);
        List<String> dList1 = new ArrayList<>();
        dList1.add("0");
        dList1.add("0");
        initChart(pcCome, floats1, gvCome, "客流进店分析", dList1);

        // The same empty floats and dataList serve every list-based placeholder; with no slices,
        // getPieData's loops add no colors or legend rows.
        ArrayList<Float> floats = new ArrayList<>();
        if (ageList.isEmpty()) {

            initChart(pcAge, floats, gvAge, "顾客年龄段分析", dataList);
        }
        if (addressList.isEmpty()) {
            initChart(pcAddress, floats, gvAddress, "顾客居住区域分析", dataList);
        }
        if (purposeList.isEmpty()) {
            initChart(pcReason, floats, gvReason, "顾客购买目的分析", dataList);
        }
        if (qtyList.isEmpty()) {
            initChart(pcBuyQty, floats, gvBuyQty, "顾客购买件数分析", dataList);
        }
        if (amountList.isEmpty()) {
            initChart(pcBuyAmount, floats, gvBuyAmount, "顾客购买金额分析", dataList);
        }
        if (reasonList.isEmpty()) {
            initChart(pcUnBuy, floats, gvUnBuy, "顾客未购原因分析", dataList);
        }
        if (channelList.isEmpty()) {
            initChart(pcChannel, floats, gvChannel, "顾客来源分析", dataList);
        }
        if (kindList.isEmpty()) {
            setColumnDatas(kindList, ccvKind);
        }
        if (styleList.isEmpty()) {
            setColumnDatas(styleList, ccvStyle);
        }
    }

    /**
     * Toggles the arrow by comparing the current drawable's constant state with the two mipmaps;
     * any other drawable is left as it is.
     */
    private void initImage() {
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);

        } else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }

    /**
     * 导出excel
     */
    private void exportExcel() {
        //新建文件夹
        String path = Environment.getExternalStorageDirectory() + "/0_AndroidSxAppExcel";
        // Creates the export directory on external storage if it does not exist yet.
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        // When no specific employee is chosen the name has the form /<from>至<to>访客统计; otherwise
        // the picker label is put first. Group labels such as A组 count as a specific choice.
        if (tvChoose.getText().toString().equals("选择员工") || tvChoose.getText().toString().equals("全部")) {
            title = "/" + tvVisitDateFrom.getText().toString() + "至" + tvVisitDateTo.getText().toString() + "访客统计";
        } else {
            title = "/" + tvChoose.getText().toString() + tvVisitDateFrom.getText().toString() + "至" + tvVisitDateTo.getText().toString() + "访客统计";
        }
        // sheetName carries the leading slash and .xls, and the same string is added to path to
        // form filePath.
        String sheetName = title + ".xls";
        String[] titles = {"类型", "描述", "数值"};

        //导出的数据
        List<Statistics> statisticsList = new ArrayList<>();
        // Copies type, description and value as the server sent them, so add-on sale rows keep
        // their server descriptions, not the relabeled text.
        for (int i = 0; i < statisticsBeans.size(); i++) {
            Statistics statistics = new Statistics();
            statistics.type = statisticsBeans.get(i).type;
            statistics.description = statisticsBeans.get(i).description;
            statistics.value = statisticsBeans.get(i).value;
            statisticsList.add(statistics);
        }

        String filePath = path + sheetName;
        Log.d("filePath", filePath);
        // initExcel must run before writeObjListToExcel, which writes the rows into the file that
        // initExcel set up.
        StatisticsExcelUtil.initExcel(filePath, sheetName, titles, getActivity());

        StatisticsExcelUtil.writeObjListToExcel(statisticsList, filePath, getActivity());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied. For request 101 the method then runs the same data check and export
        // as the button.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (requestCode == 101) {
            if (statisticsBeans.size() > 0) {
                exportExcel();
            } else {
                ToastUtils.displayToast(getActivity(), "暂无数据汇出");
            }

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown for each denied request; the export attempt in onRequestPermissionsResult still
        // follows.
        ToastUtils.displayToast(getActivity(), "您已经拒绝的该权限");
    }
}
