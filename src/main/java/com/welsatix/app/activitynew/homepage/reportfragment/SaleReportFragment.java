/*
 * Shows a store sales report screen. It reads the user's report permissions, fetches category
 * totals, payment-method totals and a daily sales trend from a report service, and draws them into
 * bound views and a line chart. Shared fields hold the query filters: store, start and end dates,
 * trend window, trade flag and category list. Every fetch reads these fields when it is called, so
 * a filter must be written before the request that uses it. Date buttons, the date picker and the
 * category picker each update these fields and then call getTypeSummary, getSalesVolHistory or
 * both. The new-goods and old-material lists built from the summary response feed the expandable
 * lists and the drill-down screens opened from them.
 */
package com.welsatix.app.activitynew.homepage.reportfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.welsatix.app.activity.BaseFragment;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.homepage.ChooseDateActivity;
import com.welsatix.app.activitynew.homepage.ChooseSortActivity;
import com.welsatix.app.activitynew.homepage.SaleRecordActivity;
import com.welsatix.app.activitynew.homepage.SaleStyleActivity;
import com.welsatix.app.activitynew.homepage.StoresDetailsActivity;
import com.welsatix.app.activitynew.homepage.adapter.NewOldInfoAdapter;
import com.welsatix.app.activitynew.homepage.adapter.PayWaysAdapter;
import com.welsatix.app.activitynew.homepage.bean.HeartRateBean;
import com.welsatix.app.activitynew.homepage.bean.SalesVolHistoryBean;
import com.welsatix.app.activitynew.homepage.bean.TypeSummaryBean;
import com.welsatix.app.activitynew.homepage.utils.MarkerViews;
import com.welsatix.app.bean.GetIPBean;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.network.RetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Fragment holding the sales report. Every fetch needs apiService, sxUnionID and access_token, and
 * onCreateView is the only place that sets them, so it must run before updateData, lazyLoad or any
 * click handler sends a request.
 */
public class SaleReportFragment extends BaseFragment {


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
    @BindView(R.id.lcv_price)
    LineChartView lcvPrice;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_thirty)
    TextView tvThirty;
    @BindView(R.id.tv_date_before)
    TextView tvDateBefore;
    @BindView(R.id.tv_date_now)
    TextView tvDateNow;

    /**
     * Flag copied from the logged-in user. When margins are not visible, the value "是" (yes) turns
     * on the profit-point views.
     */
    private String show_contribute;                         //看数据


    private View view;
    private Date date;
    /**
     * Day-only pattern used for every start, end and trend date sent to the server and shown in
     * the date labels; any time of day is dropped.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Two-digit day-of-month pattern, created in initDate and used only for xStart and xEnd.
     */
    private SimpleDateFormat formatterV2;
    /**
     * nowDate and first are the end and start of the trend range. initDate sets them and
     * getSalesVolHistory sends them; they are separate from startDate and endDate.
     */
    private String nowDate;
    private String first;
    /**
     * Trend window offset in days, -7 or -30. It is negative so that initDate steps back from
     * today.
     */
    private int amount = -7;

    /**
     * Report client created in onCreateView; both report requests go through it.
     */
    private ReportApiService apiService;
    private NewOldInfoAdapter newAdapter;
    private NewOldInfoAdapter oldAdapter;
    /**
     * Per-category rows for new goods, rebuilt on each non-empty summary. It is null until the
     * first such response, and the ll_new click checks for that.
     */
    private List<TypeSummaryBean.DataBean> newDateBean;
    /**
     * Per-category rows for old material, filled and checked the same way as newDateBean.
     */
    private List<TypeSummaryBean.DataBean> oldDataBean;
    /**
     * Trend points in server order, each a value in ten-thousands plus a day label. Each
     * successful trend response rebuilds it and setChartData reads it.
     */
    private List<HeartRateBean> heartList = new ArrayList<>();
    /**
     * Category selection handed to ChooseSortActivity and replaced by what it returns, so the
     * picker reopens with the last choice.
     */
    private List<OldMaterial> olderTypes = new ArrayList<>();
    /**
     * Catalogue of categories of type 货品种类, filled by getProductTypeInfo. The item click handlers
     * search it by description to find a category code.
     */
    private List<OldMaterial> sortListTemp = new ArrayList<>();
    /**
     * sxUnionID and access_token are copied from the logged-in user in onCreateView and sent with
     * every request.
     */
    private String sxUnionID;
    private String access_token;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_swiping_card)
    TextView tvSwipingCard;
    @BindView(R.id.tv_wx_zfb)
    TextView tvWxZfb;
    @BindView(R.id.switch_statistics)
    Switch switchStatistics;
    @BindView(R.id.tv_qty_total)
    TextView tvQtyTotal;
    @BindView(R.id.tv_weight_total)
    TextView tvWeightTotal;
    @BindView(R.id.tv_real_total)
    TextView tvRealTotal;
    @BindView(R.id.tv_old_qty_total)
    TextView tvOldQtyTotal;
    @BindView(R.id.tv_old_weight_total)
    TextView tvOldWeightTotal;
    @BindView(R.id.tv_old_real_total)
    TextView tvOldRealTotal;
    /**
     * The arrow images also record whether a panel is open or closed: initImage reads which
     * drawable is showing to decide which way to toggle.
     */
    @BindView(R.id.iv_real_down)
    ImageView ivRealDown;
    @BindView(R.id.ll_new_info)
    LinearLayout llNewInfo;
    @BindView(R.id.iv_margin_down)
    ImageView ivMarginDown;
    @BindView(R.id.iv_old_real_down)
    ImageView ivOldRealDown;
    @BindView(R.id.iv_old_margin_down)
    ImageView ivOldMarginDown;
    @BindView(R.id.ll_old_info)
    LinearLayout llOldInfo;
    @BindView(R.id.tv_margin_total)
    TextView tvMarginTotal;
    @BindView(R.id.tv_margin_info)
    TextView tvMarginInfo;
    @BindView(R.id.tv_old_margin_total)
    TextView tvOldMarginTotal;
    @BindView(R.id.tv_old_margin_info)
    TextView tvOldMarginInfo;
    @BindView(R.id.tv_profit_point)
    TextView tvProfitPoint;
    @BindView(R.id.iv_profit_point)
    ImageView ivProfitPoint;
    @BindView(R.id.ll_profit_point)
    LinearLayout llProfitPoint;
    @BindView(R.id.tv_profit_point_total)
    TextView tvProfitPointTotal;
    /**
     * Line chart that setChartData draws the sales trend into.
     */
    @BindView(R.id.lc_price)
    LineChart lcPrice;
    /**
     * Shows the selected category names, or the default prompt when no category is chosen.
     */
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.ll_cost)
    LinearLayout llCost;
    @BindView(R.id.ll_margin_total)
    LinearLayout llMarginTotal;
    @BindView(R.id.ll_old_margin_total)
    LinearLayout llOldMarginTotal;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    /**
     * Hidden completely when the hide-statistics permission is granted.
     */
    @BindView(R.id.ll_hidden)
    LinearLayout llHidden;
    @BindView(R.id.rv_pay_way)
    RecyclerView rvPayWay;
    /**
     * The drawable on this arrow records whether the extra payment grid is open.
     */
    @BindView(R.id.iv_down)
    ImageView ivDown;
    /**
     * Inline spinner used by the switch and category reloads; date reloads use LoadingDialog
     * instead.
     */
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_new)
    RecyclerView rvNew;
    @BindView(R.id.rv_old)
    RecyclerView rvOld;
    @BindView(R.id.ll_all_pay)
    LinearLayout llAllPay;
    @BindView(R.id.ll_all_stores)
    LinearLayout llAllStores;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ll_old)
    LinearLayout llOld;
    @BindView(R.id.ll_species_analysis)
    LinearLayout llSpeciesAnalysis;
    @BindView(R.id.tv_title_gold_weight)
    TextView tvTitleGoldWeight;
    /**
     * After sorting, tvPay1 to tvPay3 hold the names of the three largest payment types and
     * tvCash, tvSwipingCard and tvWxZfb hold their amounts, whatever the view names suggest.
     */
    @BindView(R.id.tv_pay1)
    TextView tvPay1;
    @BindView(R.id.tv_pay2)
    TextView tvPay2;
    @BindView(R.id.tv_pay3)
    TextView tvPay3;


    /**
     * Store filter that requests actually send. It stays empty unless there is a single store or
     * updateData sets it.
     */
    private String location = "";
    /**
     * Store list given at construction. A value without commas is treated as one store and copied
     * into location.
     */
    private String locationList = "";                          //门店列表
    /**
     * Store list passed only to StoresDetailsActivity, never to the report requests.
     */
    private String salesLocationList = "";
    /**
     * Category filter sent as sort_list. An empty string means no filter and puts the prompt text
     * back on tvChoose.
     */
    private String sortList = "";                              //分类选中
    /**
     * Set to "Y" while the switch is on and "" otherwise; sent with both report requests.
     */
    private String trade = "";
    /**
     * Summary range in yyyy-MM-dd, both today at first. initStatus and the date picker result
     * change it.
     */
    private String startDate;
    private String endDate;
    /**
     * Stays "False" unless a permission record supplies a value, and is forwarded to the server
     * and drill-down screens unchanged.
     */
    private String canAccess = "False";                        //是否有权限获取收银数据
    /**
     * When this equals "True", margin views are shown and the summary adds the two profit totals.
     */
    private String canViewNetPrice = "False";                  //看到毛利润及部分信息
    /**
     * Set only when the permission text equals "True" ignoring case. Any value other than "False"
     * (ignoring case) then masks weights and amounts as "--".
     */
    private String isHiddenSale = "False";                     //隐藏销售报表内统计及分类部分
    /**
     * This field is only ever assigned false in this class, so every successful response dismisses
     * the loading dialog. The updateData parameter with the same name is a separate local
     * variable.
     */
    private boolean isFirst;
    private boolean isHaveMore = false;

    //X轴数据
    private String xStart;
    /**
     * xStart and xEnd are the two-digit days at each end of the trend range, set in initDate.
     */
    private String xEnd;
    /**
     * Handle returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;

    /**
     * Stores the store lists and the category filter. The platform re-creates fragments through
     * the no-argument constructor, which leaves these three fields at their empty-string defaults.
     */
    @SuppressLint("ValidFragment")
    public SaleReportFragment(String locationList, String salesLocationList, String sortList) {
        this.locationList = locationList;
        this.salesLocationList = salesLocationList;
        this.sortList = sortList;
    }

    /**
     * Used by the platform on re-creation; every filter keeps its field default.
     */
    public SaleReportFragment() {
    }

    /**
     * Replaces the store filter. Only when isFirst is true does it also recompute the trend window
     * and reload both trend and summary. Both calls are asynchronous, so the dialog shown between
     * them is up before either response arrives.
     */
    public void updateData(String locationList, boolean isFirst) {
        //更新选中的门店
        this.locationList = locationList;
        // Requests send location, not locationList, so location must change for the reload to use
        // the new stores.
        this.location = locationList;

        //刷新数据
        if (isFirst) {
            // initDate must run before getSalesVolHistory because it sets first and nowDate, which
            // the trend request sends.
            initDate(amount);
            getSalesVolHistory();
            LoadingDialog.showWithStatus(getActivity(), "加载中...");
            getTypeSummary();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("初始化", "报表 -- 销售view");
        // Inflates with the container's context, so this view expects to be attached to a parent
        // container.
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_sale_report, container, false);
        // Binding has to happen before any bound view field below is touched.
        unbinder = ButterKnife.bind(this, view);

        // The store-sales permission supplies the view and net-price flags; without a record both
        // stay "False".
        PermissionBean.DataBean permissionData = MyApplication.getPermission("APP_门店销售统计");
        if (permissionData != null) {
            canAccess = permissionData.getView().trim();
            canViewNetPrice = permissionData.getViewnetprice().trim();
        }

        //看数据和看毛利润
        show_contribute = MyApplication.getLoginUser().show_contribute;
        // Only the exact string "True" shows margin totals, per-category margin info and cost, and
        // hides the real-amount arrows.
        if (canViewNetPrice.equals("True")) {                //看毛利润
            llMarginTotal.setVisibility(View.VISIBLE);
            tvMarginTotal.setVisibility(View.VISIBLE);
            ivRealDown.setVisibility(View.GONE);
            tvMarginInfo.setVisibility(View.VISIBLE);
            llOldMarginTotal.setVisibility(View.VISIBLE);
            tvOldMarginTotal.setVisibility(View.VISIBLE);
            ivOldRealDown.setVisibility(View.GONE);
            tvOldMarginInfo.setVisibility(View.VISIBLE);
            llCost.setVisibility(View.VISIBLE);
        } else if (show_contribute.equals("是")) {                                    //不看毛利润，看工贴
            ivRealDown.setVisibility(View.GONE);
            llProfitPoint.setVisibility(View.VISIBLE);
            tvProfitPoint.setVisibility(View.VISIBLE);
            tvProfitPointTotal.setVisibility(View.VISIBLE);
        }

        //隐藏销售报表内统计及分类部分
        PermissionBean.DataBean hidden = MyApplication.getPermission("APP_隐藏销售报表内统计及分类部分");
        if (hidden != null) {
            // Only "True", ignoring case, hides the block. The flag then also masks totals in
            // getTypeSummary and initView and is passed to SaleStyleActivity.
            if (hidden.getAccess().trim().equalsIgnoreCase("True")) {
                isHiddenSale = hidden.getAccess().trim();
                llHidden.setVisibility(View.GONE);
            }
        }

        // Layout managers are set once here; adapters are attached later, on the first expand
        // click.
        rvNew.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOld.setLayoutManager(new LinearLayoutManager(getActivity()));

        //初始化日期
        date = new Date();
        startDate = formatter.format(date);
        endDate = formatter.format(date);
        Log.d("SaleReportFragment", "初始日期\n" + "开始时间：" + startDate + "\n结束时间：" + endDate);

        //获取sxUnionID和access_token
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        // Fills the category catalogue that the drill-down click handlers search.
        getProductTypeInfo();

        //初始化趋势图日期
        initDate(amount);

        //日期选中状态
        tvToday.setSelected(true);
        // amount keeps the last chosen window if the view is rebuilt, so the matching trend tab is
        // selected.
        if (amount == -7) {
            tvSeven.setSelected(true);
        } else {
            tvThirty.setSelected(true);
        }

        //只有一个门店，直接默认选中
        if (!locationList.contains(",")) {
            // A list with no comma, including an empty one, is treated as a single store. With
            // several stores, location stays as it was.
            location = locationList;
        }

        //交易笔数
        switchStatistics.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Toggling sends "Y" or "" as Trade and fetches only the summary again; the trend
            // keeps its current data until its next reload.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    trade = "Y";
                } else {
                    trade = "";
                }
                // The inline spinner, not the dialog, marks this reload; the response handler
                // hides it.
                pbLoading.setVisibility(View.VISIBLE);
                getTypeSummary();
            }
        });

        //获取销售金额趋势图
        getSalesVolHistory();
        // The two requests run at the same time. Their responses update separate views, so the
        // order they arrive in does not matter.
        getTypeSummary();

        return view;
    }

    /**
     * 获取IP
     */
    private void getIp() {
        // Requests the IP endpoint with fixed arguments and discards both the result and any
        // error.
        RetrofitClient.GET_IP.getRetrofit().create(ApiService.class)
                .getIp("standard", "android")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetIPBean>() {
                    @Override
                    public void accept(GetIPBean bean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 获取新品和旧料的总数据
     * V3版本
     */
    private void getTypeSummary() {
        Log.d("报表", "SaleReportFragment -- location：" + location);
        Log.d("SaleReportFragment", "canAccess = " + canAccess + "\ncanViewNetPrice = " + canViewNetPrice + "\nlocation = " + location + "\nstartDate = " + startDate + "\nendDate = " + endDate + "\ntrade = " + trade + "\nsortList = " + sortList);
        // Builds the getTypeSummaryV3 query from the current filter fields; the keys are the
        // server parameter names.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("canAccess", canAccess);
        map.put("canViewNetPrice", canViewNetPrice);
        // location_list carries location, which is empty when several stores exist and none has
        // been chosen.
        map.put("location_list", location);
        map.put("StartDate", startDate);
        map.put("EndDate", endDate);
        map.put("Trade", trade);
        map.put("sort_list", sortList);
        // The network call runs on a new thread and the handlers run on the main thread, so the
        // callbacks can touch views directly.
        apiService.getTypeSummaryV3(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TypeSummaryBean>() {
                    @Override
                    public void accept(TypeSummaryBean bean) throws Exception {
                        // Hides the spinner shown by the switch or category reload; this does
                        // nothing if it was already hidden.
                        pbLoading.setVisibility(View.GONE);
                        if (!isFirst) {
                            LoadingDialog.dismiss();
                        }
                        isFirst = false;
                        // Running sum of salesprice over every 合计 row; it stays 0 when data is
                        // empty.
                        BigDecimal allPrice = new BigDecimal("0");
                        // errcode "1" means success; any other code goes to the token check at the
                        // end.
                        if (bean.errcode.equals("1")) {
                            // Resets every total, payment slot and open panel first, so values
                            // from the previous range never remain.
                            initView();
                            if (!(bean.data.isEmpty())) {
                                // New lists are built for each non-empty response; ll_new and
                                // ll_old build adapters from whichever list is current when
                                // clicked.
                                newDateBean = new ArrayList<>();
                                oldDataBean = new ArrayList<>();
                                // total_total_qty ends up holding the new-goods profit and
                                // total_net_total the old-material profit. Both start at "0" so
                                // the sum below still works when a 合计 row is missing.
                                String total_total_qty = "0";
                                String total_net_total = "0";
                                String total_total_profit_point = "0";
                                for (int i = 0; i < bean.data.size(); i++) {
                                    TypeSummaryBean.DataBean dbean = bean.data.get(i);
                                    // Rows whose location is 合计 are the server's totals, and their
                                    // tag tells the old-material (旧料) total from the new-goods
                                    // total. For example, totals with salesprice "5000" and "800"
                                    // give allPrice 5800.
                                    if (dbean.location.trim().equals("合计")) {
                                        String total_price = dbean.salesprice;
                                        allPrice = allPrice.add(new BigDecimal(total_price));
                                        if (dbean.tag.trim().equals("旧料")) {
                                            tvOldQtyTotal.setText(dbean.qty);
                                            // Quantity is always shown; weight and amount are
                                            // masked as "--" when the hide flag is set.
                                            if (isHiddenSale.equalsIgnoreCase("False")) {
                                                tvOldWeightTotal.setText(dbean.goldweight);
                                                tvOldRealTotal.setText(dbean.salesprice);
                                            } else {
                                                tvOldWeightTotal.setText("--");
                                                tvOldRealTotal.setText("--");
                                            }
                                            total_net_total = dbean.profit;
                                        } else {
                                            tvQtyTotal.setText(dbean.qty);
                                            if (isHiddenSale.equalsIgnoreCase("False")) {
                                                tvWeightTotal.setText(dbean.goldweight);
                                                tvRealTotal.setText(dbean.salesprice);
                                            } else {
                                                tvWeightTotal.setText("--");
                                                tvRealTotal.setText("--");
                                            }
                                            total_total_qty = dbean.profit;
                                            total_total_profit_point = dbean.profitpoint;
                                        }
                                    } else {
                                        // Non-total rows are per-category lines, split by their
                                        // sort value: 旧料 rows go to the old list and all others to
                                        // the new list.
                                        if (dbean.sort.trim().equals("旧料")) {
                                            oldDataBean.add(dbean);
                                        } else {
                                            newDateBean.add(dbean);
                                        }
                                    }
                                }
                                // With margin rights, the two profit strings are parsed and added;
                                // for example "1200.50" plus "-300" gives 900.50. Without margin
                                // rights, only the profit-point total is written.
                                if (canViewNetPrice.equalsIgnoreCase("True")) {
                                    BigDecimal newPrice = new BigDecimal(total_total_qty);
                                    BigDecimal oldPrice = new BigDecimal(total_net_total);
                                    BigDecimal profit = new BigDecimal("0");
                                    profit = profit.add(newPrice).add(oldPrice);
                                    if (isHiddenSale.equalsIgnoreCase("False")) {
                                        tvMarginTotal.setText(total_total_qty);
                                        tvOldMarginTotal.setText(total_net_total);
                                        tvProfit.setText(String.valueOf(profit));
                                    } else {
                                        tvMarginTotal.setText("--");
                                        tvOldMarginTotal.setText("--");
                                        tvProfit.setText("--");
                                    }

                                } else {
                                    // Written even when isHiddenSale is set; this value is never
                                    // masked.
                                    tvProfitPointTotal.setText(total_total_profit_point);
                                }
                            } else {
                                // On empty data the lists are cleared, not set to null, so ll_new
                                // and ll_old then show their no-records message.
                                if (newDateBean != null) {
                                    newDateBean.clear();
                                }
                                if (oldDataBean != null) {
                                    oldDataBean.clear();
                                }
                            }
                            // The BigDecimal string keeps the scale of the inputs; for example
                            // "5000.00" plus "800" shows as 5800.00.
                            tvAllPrice.setText(String.valueOf(allPrice));

                            //支付方式
                            isHaveMore = false;
                            // Detaches the old grid adapter, so extra payment types from the
                            // previous range disappear even when the new response has three or
                            // fewer.
                            rvPayWay.setAdapter(null);
                            if (!(bean.json_data.isEmpty())) {
                                // More than three payment types means the grid has content, which
                                // lets ll_all_pay expand it. The flag is reset on every load.
                                if (bean.json_data.size() > 3) {
                                    isHaveMore = true;
                                }
                                // Sorts payment types by amount, rounded half-up to whole units,
                                // largest first; blank amounts count as 0. For "120.6" and "80.4"
                                // the rounded values are 121 and 80, compare returns 80 - 121 =
                                // -41, and so 120.6 comes first.
                                Collections.sort(bean.json_data, new Comparator<TypeSummaryBean.JsonDataBean>() {
                                    @Override
                                    public int compare(TypeSummaryBean.JsonDataBean order1, TypeSummaryBean.JsonDataBean order2) {
                                        String price1 = order1.payment;
                                        String price2 = order2.payment;
                                        if (price1.trim().equals("")) {
                                            price1 = "0";
                                        }
                                        if (price2.trim().equals("")) {
                                            price2 = "0";
                                        }
                                        BigDecimal iOrder1 = new BigDecimal(price1);
                                        BigDecimal iOrder2 = new BigDecimal(price2);

                                        BigDecimal bigDecimal1 = iOrder1.setScale(0, BigDecimal.ROUND_HALF_UP);
                                        BigDecimal bigDecimal2 = iOrder2.setScale(0, BigDecimal.ROUND_HALF_UP);
                                        return Integer.parseInt(bigDecimal2.toString()) - Integer.parseInt(bigDecimal1.toString());
                                    }
                                });
                                // Receives only the fourth and later payment types.
                                List<TypeSummaryBean.JsonDataBean> paymentList = new ArrayList<>();

                                for (int i = 0; i < bean.json_data.size(); i++) {
                                    // The three largest types fill the fixed slots in sorted
                                    // order; every later one goes to the grid list.
                                    switch (i) {
                                        case 0:
                                            tvPay1.setText(bean.json_data.get(i).paymenttype);
                                            tvCash.setText(bean.json_data.get(i).payment);
                                            break;
                                        case 1:
                                            tvPay2.setText(bean.json_data.get(i).paymenttype);
                                            tvSwipingCard.setText(bean.json_data.get(i).payment);
                                            break;
                                        case 2:
                                            tvPay3.setText(bean.json_data.get(i).paymenttype);
                                            tvWxZfb.setText(bean.json_data.get(i).payment);
                                            break;
                                        default:
                                            paymentList.add(bean.json_data.get(i));
                                            break;
                                    }
                                }

                                // Three-column grid for the remaining types; with exactly three
                                // types the grid gets an empty list.
                                rvPayWay.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                                PayWaysAdapter pwAdapter = new PayWaysAdapter(R.layout.item_pay_ways, paymentList);
                                rvPayWay.setAdapter(pwAdapter);
                            }
                        } else {
                            // A message containing the token-error text sends the user to log in
                            // again; any other message is shown as a toast.
                            if (bean.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(getActivity());
                            } else {
                                ToastUtils.displayToast(getActivity(), bean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure hides the spinner and replaces the loading dialog with an
                        // error that includes the exception text.
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取新品和旧料的总数据异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Returns the summary area to its zero state before a successful response is applied: totals
     * read "0" (or "--" when masked), payment slots are empty, arrows point down and both category
     * panels are closed. The profit shows asterisks unless margins are visible. Existing adapters
     * are only notified, not replaced.
     */
    private void initView() {
        tvAllPrice.setText("0");
        tvPay1.setText("");
        tvPay2.setText("");
        tvPay3.setText("");
        tvCash.setText("");
        tvSwipingCard.setText("");
        tvWxZfb.setText("");
        // When masked, quantities still read "0" while weights and amounts read "--", matching
        // what getTypeSummary writes.
        if (isHiddenSale.equalsIgnoreCase("False")) {
            tvQtyTotal.setText("0");
            tvWeightTotal.setText("0");
            tvRealTotal.setText("0");
            tvOldQtyTotal.setText("0");
            tvOldWeightTotal.setText("0");
            tvOldRealTotal.setText("0");
        } else {
            tvQtyTotal.setText("0");
            tvWeightTotal.setText("--");
            tvRealTotal.setText("--");
            tvOldQtyTotal.setText("0");
            tvOldWeightTotal.setText("--");
            tvOldRealTotal.setText("--");
        }
        tvMarginTotal.setText("0");
        tvOldMarginTotal.setText("0");
        tvProfitPointTotal.setText("0");
        // The profit starts at "0" only for the exact string "True".
        if (canViewNetPrice.equals("True")) {
            tvProfit.setText("0");
        } else {
            tvProfit.setText("******");
        }

        // Arrows are reset to ic_down so the next initImage toggle opens the panels instead of
        // closing them.
        ivRealDown.setImageResource(R.mipmap.ic_down);
        ivMarginDown.setImageResource(R.mipmap.ic_down);
        llNewInfo.setVisibility(View.GONE);
        ivOldRealDown.setImageResource(R.mipmap.ic_down);
        ivOldMarginDown.setImageResource(R.mipmap.ic_down);
        llOldInfo.setVisibility(View.GONE);

        // Null until the first expand click creates them.
        if (newAdapter != null) {
            newAdapter.notifyDataSetChanged();
        }
        if (oldAdapter != null) {
            oldAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取销售金额趋势图
     * V3版本
     */
    private void getSalesVolHistory() {
        Log.d("SaleReportFragment", "销售金额趋势：location = " + location);
        // Sends first and nowDate as the trend range, which is separate from startDate and
        // endDate, plus the same store, trade and category filters as the summary.
        apiService.getSalesVolHistoryV3(sxUnionID, access_token, canAccess, location, first, nowDate, trade, sortList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesVolHistoryBean>() {
                    @Override
                    public void accept(SalesVolHistoryBean bean) throws Exception {
                        // Unlike getTypeSummary, this handler touches the dialog and isFirst only
                        // on success.
                        if (bean.errcode.equals("1")) {
                            if (!isFirst) {
                                LoadingDialog.dismiss();
                            }
                            isFirst = false;
                            // list collects month-day labels for the marker, while heartList gets
                            // the values and the day labels for the axis.
                            ArrayList<String> list = new ArrayList<>();
                            // An empty result clears heartList and the chart.
                            if (!(bean.data.isEmpty())) {
                                // heartList is cleared only here and in the empty branch, so a
                                // failed request leaves the previous points and chart.
                                heartList.clear();
                                for (int i = 0; i < bean.data.size(); i++) {
                                    // invoicedate is split at spaces into date and time, and the
                                    // date part is split on "/". Parts 1 and 2 are read before the
                                    // length check, so the date part needs at least three slash
                                    // fields. With fields y, m and d the label is m月d日.
                                    String[] dateTimeParts = bean.data.get(i).invoicedate.split(" ");
                                    String date = dateTimeParts[0];
                                    String temp[] = date.split("/");
                                    list.add(temp[1] + "月" + temp[2] + "日");
                                    // Amounts are converted to ten-thousands and rounded half-up
                                    // to two places; for example 123456 becomes 12.3456 and then
                                    // 12.35. The axis formatter adds the "W" suffix.
                                    double d = Double.parseDouble(bean.data.get(i).salesprice) / 10000;
                                    BigDecimal b = new BigDecimal(d);
                                    d = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    float e = (float) d;
                                    // With exactly three fields the day field becomes the axis
                                    // name; with more fields the whole date part is used.
                                    if (temp.length == 3) {                    //年/月/日
                                        heartList.add(new HeartRateBean(e, temp[2]));
                                    } else {
                                        heartList.add(new HeartRateBean(e, date));
                                    }
                                }

                                // The chart is redrawn only when there is data; the else branch
                                // clears it, so an empty range shows nothing.
                                setChartData(list);
                            } else {
                                heartList.clear();
                                lcPrice.clear();
                            }
                        } else {
                            if (bean.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(getActivity());
                            } else {
                                ToastUtils.displayToast(getActivity(), bean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the previous chart and heartList stay as they were.
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取销售金额趋势异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Handles every bound click. Quick-range buttons reset startDate and endDate and reload only
     * the summary, while the 7- and 30-day tabs reload only the trend. Picker buttons start
     * activities whose results arrive in onActivityResult; the other cases toggle panels or open
     * drill-down screens with the current filters.
     */
    @OnClick({R.id.tv_today, R.id.tv_yesterday, R.id.tv_week, R.id.tv_month, R.id.tv_last_month, R.id.tv_more, R.id.tv_seven, R.id.tv_thirty, R.id.ll_all_pay,
            R.id.ll_species_analysis, R.id.tv_choose, R.id.ll_new, R.id.ll_old, R.id.ll_all_stores})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_today:
                initStatus("今天");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getTypeSummary();
                break;
            case R.id.tv_yesterday:
                initStatus("昨天");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getTypeSummary();
                break;
            case R.id.tv_week:
                initStatus("本周");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getTypeSummary();
                break;
            case R.id.tv_month:
                initStatus("本月");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getTypeSummary();
                break;
            case R.id.tv_last_month:
                initStatus("上月");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getTypeSummary();
                break;
            case R.id.tv_more:
                // Only selects the 更多 tab; the range changes when the picker returns with request
                // code 1000.
                initStatus("更多");
                intent = new Intent(getActivity(), ChooseDateActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                // Passes the current range so the picker can start from it.
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_seven:
                tvSeven.setSelected(true);
                tvThirty.setSelected(false);
                // amount is stored so that lazyLoad and updateData keep using the chosen window.
                amount = -7;
                initDate(amount);
                getSalesVolHistory();
                break;
            case R.id.tv_thirty:
                tvSeven.setSelected(false);
                tvThirty.setSelected(true);
                amount = -30;
                initDate(amount);
                getSalesVolHistory();
                break;
            case R.id.ll_all_pay:
                // With three or fewer payment types the grid is empty, so the arrow is not
                // toggled.
                if (isHaveMore) {
                    initImage();
                }
                break;
            case R.id.ll_species_analysis:
                // Hands the current range, rights, store and category filter to the
                // category-analysis screen.
                intent = new Intent(getActivity(), SaleRecordActivity.class);

                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("canAccess", canAccess);
                intent.putExtra("canViewNetPrice", canViewNetPrice);
                intent.putExtra("location", location);
                intent.putExtra("sortList", sortList);
                startActivity(intent);
                break;
            case R.id.ll_new:
                // Null before any non-empty summary response, in which case the click does
                // nothing; an empty list shows a no-records toast.
                if (newDateBean != null) {
                    if (!(newDateBean.isEmpty())) {
                        // Toggles the panel and builds a new adapter on every click, including the
                        // click that closes it.
                        initImage(ivRealDown, ivMarginDown, llNewInfo);
                        newAdapter = new NewOldInfoAdapter(R.layout.item_new_old_info, newDateBean, canViewNetPrice, getActivity());
                        rvNew.setAdapter(newAdapter);

                        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Finds the code of the catalogue entry whose description equals
                                // the row's sort. The last match wins, and the code stays empty
                                // when nothing matches.
                                String sortCode = "";
                                for (int j = 0; j < sortListTemp.size(); j++) {
                                    if (sortListTemp.get(j).getDescription().trim().equals(newDateBean.get(position).sort)) {
                                        sortCode = sortListTemp.get(j).getCode();
                                    }
                                }

                                Intent intent = new Intent(getActivity(), SaleStyleActivity.class);
                                intent.putExtra("startDate", startDate);
                                intent.putExtra("endDate", endDate);
                                intent.putExtra("canAccess", canAccess);
                                intent.putExtra("canViewNetPrice", canViewNetPrice);
                                // Sent under the key locationList, but the value is location, the
                                // filter in use.
                                intent.putExtra("locationList", location);
                                intent.putExtra("sortCode", sortCode);
                                intent.putExtra("isHiddenSale", isHiddenSale);
                                intent.putExtra("type", "新品");
                                intent.putExtra("sort", newDateBean.get(position).tsort);
                                startActivity(intent);
                            }
                        });

                    } else {
                        ToastUtils.displayToast(getActivity(), "暂无新品记录");
                    }
                }
                break;
            case R.id.ll_old:
                if (oldDataBean != null) {
                    if (!(oldDataBean.isEmpty())) {
                        initImage(ivOldRealDown, ivOldMarginDown, llOldInfo);
                        oldAdapter = new NewOldInfoAdapter(R.layout.item_new_old_info, oldDataBean, canViewNetPrice, getActivity());
                        rvOld.setAdapter(oldAdapter);

                        oldAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String sortCode = "";
                                for (int j = 0; j < sortListTemp.size(); j++) {
                                    // This old-material handler matches on tsort, where the
                                    // new-goods handler matches on sort.
                                    if (sortListTemp.get(j).getDescription().trim().equals(oldDataBean.get(position).tsort)) {
                                        sortCode = sortListTemp.get(j).getCode();
                                    }
                                }

                                Intent intent = new Intent(getActivity(), SaleStyleActivity.class);
                                intent.putExtra("startDate", startDate);
                                intent.putExtra("endDate", endDate);
                                intent.putExtra("canAccess", canAccess);
                                intent.putExtra("canViewNetPrice", canViewNetPrice);
                                intent.putExtra("locationList", location);
                                intent.putExtra("sortCode", sortCode);
                                intent.putExtra("isHiddenSale", isHiddenSale);
                                intent.putExtra("type", "旧料");
                                intent.putExtra("sort", oldDataBean.get(position).tsort);
                                startActivity(intent);
                            }
                        });

                    } else {
                        ToastUtils.displayToast(getActivity(), "暂无旧料记录");
                    }
                }
                break;
            case R.id.ll_all_stores:
                intent = new Intent(getActivity(), StoresDetailsActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("canAccess", canAccess);
                intent.putExtra("canViewNetPrice", canViewNetPrice);
                // Uses salesLocationList rather than location, so the store breakdown covers the
                // sales store list whatever store is selected.
                intent.putExtra("location", salesLocationList);
                startActivity(intent);
                break;
            case R.id.tv_choose:
                intent = new Intent(getActivity(), ChooseSortActivity.class);
                // Cast to Serializable to fit in the extra; the picker returns the updated list
                // under the same key.
                intent.putExtra("olderTypes", (Serializable) olderTypes);
                startActivityForResult(intent, 2000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        Log.d("初始化", "报表 -- 销售数据");
        if (view != null) {
            //初始化日期
            initDate(amount);


            //获取销售金额趋势图
            getSalesVolHistory();
            getTypeSummary();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 更改日期
     *
     * @param amount 7天 30天
     */
    private void initDate(int amount) {
        date = new Date();
        formatterV2 = new SimpleDateFormat("dd", Locale.CHINA);
        nowDate = formatter.format(date);
        xEnd = formatterV2.format(date);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls across month and year boundaries, so going back 30 days from early in
        // a month lands in the previous month.
        calendar.add(Calendar.DATE, amount);
        date = calendar.getTime();
        first = formatter.format(date);
        tvDateBefore.setText(first);
        tvDateNow.setText(nowDate);

        xStart = formatterV2.format(date);
        Log.d("SaleReportFragment", "x轴：xStart = " + xStart + "\txEnd = " + xEnd);
    }


    /**
     * V3版本金额历史曲线图
     */
    private void setChartData(ArrayList<String> list) {
        List<Entry> entries = new ArrayList<>();
        // Both arrays are sized to heartList; yAxisName is only logged.
        String[] xAxisName = new String[heartList.size()];
        String[] yAxisName = new String[heartList.size()];
        for (int i = 0; i < heartList.size(); i++) {
            entries.add(new Entry(i, heartList.get(i).getData()));
            yAxisName[i] = heartList.get(i).getData() + "W";
            xAxisName[i] = heartList.get(i).getTime();
        }
        Log.d("xy轴数据", "x轴 == " + Arrays.toString(xAxisName) + "\ny轴 == " + Arrays.toString(yAxisName));
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        //设置折线样式
        lineDataSet.setColor(Color.parseColor("#2888FF"));
        lineDataSet.setCircleColor(Color.parseColor("#2888FF"));
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCircleColor(Color.parseColor("#2888FF"));
        lineDataSet.setCircleSize(2);
        lineDataSet.setHighLightColor(Color.parseColor("#2888FF"));
        lineDataSet.setLineWidth(2);

        //右侧Y轴数据
        YAxis rightAxis = lcPrice.getAxisRight();
        rightAxis.setEnabled(false);

        //左侧Y轴数据
        YAxis leftAxis = lcPrice.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setTextColor(Color.parseColor("#818181"));
        leftAxis.setDrawAxisLine(false);

        // X轴数据
        final XAxis xAxis = lcPrice.getXAxis();
        xAxis.setTextColor(Color.parseColor("#818181"));
        xAxis.setTextSize(11);
        // Starting at 0 with a granularity of 1 keeps x values on whole indexes into xAxisName.
        xAxis.setAxisMinimum(0);            //X轴最小值
        xAxis.setDrawAxisLine(false);         //不绘制坐标轴线
        xAxis.setDrawGridLines(false);        //不绘制网格线
        xAxis.setDrawLabels(true);           //X轴的刻度数字
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);      //X轴显示位置在底部
        xAxis.setGranularity(1f);         //标签间隔最小值
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The value is cast to an index, so it must stay between 0 and heartList.size() -
                // 1.
                return xAxisName[(int) value];
            }
        });

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Goes through the float's decimal string and rounds half-up to two places; for
                // example 12.3456 gives 12.35W.
                String str = String.valueOf(value);
                BigDecimal b = new BigDecimal(str);
                double rounded = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                return rounded + "W";
            }
        });

        // Only horizontal zoom is allowed.
        lcPrice.setScaleYEnabled(false);

        // The marker gets the month-day labels in the same order as the entries, so an index picks
        // the right label.
        MarkerViews mv = new MarkerViews(getActivity(), R.layout.item_marker_view, lcPrice, list);
        mv.setChartView(lcPrice); // For bounds control
        lcPrice.setMarker(mv); // Set the marker to the chart

        Legend legend = lcPrice.getLegend();
        legend.setForm(Legend.LegendForm.NONE);         //图例的样式 NONE为隐藏
        //图例文字颜色
        legend.setTextColor(Color.WHITE);

        //隐藏描述
        Description description = new Description();
        description.setEnabled(false);
        lcPrice.setDescription(description);

        //设置动画
        lcPrice.animateY(1000);

        LineData lineData = new LineData(lineDataSet);
        // setData replaces any previous data set, and invalidate then redraws the chart.
        lcPrice.setData(lineData);

        lcPrice.invalidate();

    }

    /**
     * 获取选择的日期和分类
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        结果数据 日期 startDate endDate
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 1000) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            LoadingDialog.showWithStatus(getActivity(), "加载中...");

            // Closes both category panels and resets the arrows, so the next expand opens them
            // with the new data.
            ivMarginDown.setImageResource(R.mipmap.ic_down);
            ivRealDown.setImageResource(R.mipmap.ic_down);
            ivOldMarginDown.setImageResource(R.mipmap.ic_down);
            ivOldRealDown.setImageResource(R.mipmap.ic_down);
            llNewInfo.setVisibility(View.GONE);
            llOldInfo.setVisibility(View.GONE);

            // Also hides the payment grid, keeping ivDown and rvPayWay in step for initImage.
            ivDown.setImageResource(R.mipmap.ic_down);
            rvPayWay.setVisibility(View.GONE);

            getTypeSummary();
        }

        if (data != null && requestCode == 2000) {
            pbLoading.setVisibility(View.VISIBLE);
            sortList = data.getStringExtra("sortList");
            String sortNameList = data.getStringExtra("sortStrList");
            // An empty sortList means no filter, so the button goes back to its prompt text.
            if (sortList.equals("")) {
                tvChoose.setText("选择货品种类");
            } else {
                tvChoose.setText(sortNameList);
            }

            // Saved so the next picker launch starts from this selection.
            olderTypes = (List<OldMaterial>) data.getSerializableExtra("olderTypes");
            Log.d("SaleReportFragment", "sortList = " + sortList);
            getSalesVolHistory();
            getTypeSummary();
        }
    }

    /**
     * 更改状态
     *
     * @param status 今天，昨天等
     */
    private void initStatus(String status) {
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
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar rolls back across months and years, so on the 1st "yesterday" is the
                // last day of the previous month.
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

                Calendar firstDate = Calendar.getInstance();
                // With weeks starting on Sunday, setting DAY_OF_WEEK moves to the Sunday of the
                // current week. On a Wednesday that is three days back, and the Saturday set below
                // is three days ahead.
                firstDate.setFirstDayOfWeek(Calendar.SUNDAY);//一周从周日开始
                firstDate.set(Calendar.HOUR_OF_DAY, 0);
                firstDate.set(Calendar.MINUTE, 0);
                firstDate.set(Calendar.SECOND, 0);
                firstDate.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);//本周第一天（周日）
                startDate = formatter.format(firstDate.getTime());
                Calendar weekEnd = Calendar.getInstance();
                weekEnd = Calendar.getInstance();
                weekEnd.setFirstDayOfWeek(Calendar.SUNDAY);
                weekEnd.set(Calendar.HOUR_OF_DAY, 23);
                weekEnd.set(Calendar.MINUTE, 59);
                weekEnd.set(Calendar.SECOND, 59);
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                endDate = formatter.format(weekEnd.getTime());
                break;
            case "本月":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(true);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);
                Calendar now = Calendar.getInstance();
                now.set(Calendar.DATE, 1);
                startDate = formatter.format(now.getTime());
                // 本月最後一天日
                Calendar cal = Calendar.getInstance();
                // getActualMaximum gives 28 to 31 depending on the month and year, for example 30
                // for a 30-day month.
                cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
                endDate = formatter.format(cal.getTime());
                break;
            case "上月":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(true);
                tvMore.setSelected(false);
                // 当前月的上一个月的第一天
                Calendar lastDate = Calendar.getInstance();
                // Going back one month first and then to day 1 keeps the result independent of
                // today's day number.
                lastDate.add(Calendar.MONTH, -1);
                lastDate.set(Calendar.DATE, 1);
                startDate = formatter.format(lastDate.getTime());
                // 當前月的上一個月的最後一天
                Calendar lastDateLast = Calendar.getInstance();
                // Day 0 of the current month resolves to the last day of the previous month, for
                // example 31 when that month has 31 days.
                lastDateLast.set(Calendar.DATE, 0);
                endDate = formatter.format(lastDateLast.getTime());
                break;
            // No dates change here; the picker result sets them.
            case "更多":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(true);
                break;
            default:
                break;
        }

        Log.d("EmployeeReportFragment", status + "的开始时间：" + startDate + "\n结束时间：" + endDate);
    }

    /**
     * Toggles a category panel by reading which arrow drawable each image is showing: ic_down
     * becomes ic_up and shows the panel, and ic_up becomes ic_down and hides it. Both arrows are
     * toggled, and visible ends in the state set by the later iv2 check. An image showing any
     * other drawable is left as it is.
     */
    private void initImage(ImageView iv, ImageView iv2, LinearLayout visible) {
        if (iv.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            iv.setImageResource(R.mipmap.ic_up);
            visible.setVisibility(View.VISIBLE);
        } else if (iv.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            iv.setImageResource(R.mipmap.ic_down);
            visible.setVisibility(View.GONE);
        }

        if (iv2.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            iv2.setImageResource(R.mipmap.ic_up);
            visible.setVisibility(View.VISIBLE);
        } else if (iv2.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            iv2.setImageResource(R.mipmap.ic_down);
            visible.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle for the single payment arrow and the extra payment grid.
     */
    private void initImage() {
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
            rvPayWay.setVisibility(View.VISIBLE);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
            rvPayWay.setVisibility(View.GONE);
        }
    }

    /**
     * Fills sortListTemp with catalogue entries of type 货品种类. It reads the local database when
     * that holds any row and otherwise fetches from the server. The local path finishes before
     * this method returns; the network path fills the list later, so a drill-down click before
     * then finds no match and sends an empty code.
     */
    private void getProductTypeInfo() {
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        // Any local row, of any type, selects the local path, even when none of the rows is of
        // type 货品种类.
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（报表功能）");
            List<Sort> sortList = sortDao.queryBuilder().list();
            for (int j = 0; j < sortList.size(); j++) {
                Sort sort = sortList.get(j);
                if (sort.getType().equals("货品种类")) {
                    sortListTemp.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                }
            }
        } else {
            Log.d("localData", "调接口 -- 货品种类（报表功能）");
            NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                    .getProductTypeInfo(sxUnionID, access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean oldMaterialBean) throws Exception {
                            // Null or empty data adds nothing, and a code other than "1" shows the
                            // server message.
                            if (oldMaterialBean.getErrcode().equals("1")) {
                                if (oldMaterialBean.getData() != null && !oldMaterialBean.getData().isEmpty()) {
                                    for (int j = 0; j < oldMaterialBean.getData().size(); j++) {
                                        OldMaterialBean.DataBean dataBean = oldMaterialBean.getData().get(j);
                                        if (dataBean.getType().equals("货品种类")) {
                                            sortListTemp.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                        }
                                    }
                                }
                            } else {
                                LoadingDialog.showErrorWithStatus(getActivity(), oldMaterialBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(getActivity(), "获取种类异常：" + throwable.getMessage());

                        }
                    });
        }
    }
}
