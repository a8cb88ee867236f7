/*
 * Builds the home screen: a grid of function tiles filtered by the user's access rights, today's
 * sales figures for the chosen shop or shops, and counters for visitors, fans, members, customers
 * due for a revisit and potential customers. Loading runs as a chain of network calls, each
 * started from the previous call's success callback: access rights, then working areas, then sales
 * statistics, then the per-shop sales list, then the revisit list, then the potential-customer
 * list. Fields carry state between the steps: the tile labels and icons, canAccess, locationCode,
 * locationList, nowDate and the shop lists. The responses treat errcode "1" as success, send the
 * user to log in again when errmsg mentions an access token error, and otherwise show errmsg in an
 * error dialog. Pull-to-refresh restarts the chain, and returning from a screen opened with a
 * request code reloads the statistics.
 */
package com.welsatix.app.activitynew.homepage.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.BaseFragment;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.activity.dailygoldmanage.DailyGoldManageActivity;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.makeinventory.MakeInventoryActivity;
import com.welsatix.app.activity.offer.MakeOffersActivity;
import com.welsatix.app.activity.olddocument.BindOldDocumentActivity;
import com.welsatix.app.activity.sales.GoodsSaleV7Activity;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.share.ShareStoreActivity;
import com.welsatix.app.activity.shopOrder.ShopOrderActivityV2;
import com.welsatix.app.activity.visitorcounts.VisitorCountsActivity;
import com.welsatix.app.activity.visitorcounts.VisitorCountsV2Activity;
import com.welsatix.app.activitynew.customerrevisit.CustomerRevisitActivity;
import com.welsatix.app.activitynew.followtask.FollowTaskSummaryActivity;
import com.welsatix.app.activitynew.goodpicturemanage.PictureManageActivity;
import com.welsatix.app.activitynew.goodsAlterManage.AlterManageActivity;
import com.welsatix.app.activitynew.goodsmaintain.GoodsMaintainActivity;
import com.welsatix.app.activitynew.goodsmanage.GoodsManageV2Activity;
import com.welsatix.app.activitynew.goodstransfer.GoodsTransferActivity;
import com.welsatix.app.activitynew.goodswarehouse.GoodsWarehouseActivity;
import com.welsatix.app.activitynew.homepage.StoresDetailsActivity;
import com.welsatix.app.activitynew.homepage.adapter.HomePageAdapter;
import com.welsatix.app.activitynew.homepage.adapter.MonthlySalesAdapter;
import com.welsatix.app.activitynew.homepage.bean.FunctionBean;
import com.welsatix.app.activitynew.homepage.bean.MonthlySalesBean;
import com.welsatix.app.activitynew.homepage.bean.SalesStatisticsBean;
import com.welsatix.app.activitynew.inventorycheck.InventoryCheckActivity;
import com.welsatix.app.activitynew.myfans.MyFansActivity;
import com.welsatix.app.activitynew.potentialcustomer.PotentialCustomerActivity;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;
import com.welsatix.app.activitynew.potentialreport.DailyContactReportActivity;
import com.welsatix.app.activitynew.potentialreport.PotentialReportActivity;
import com.welsatix.app.activitynew.proportion.SalesProportionActivity;
import com.welsatix.app.activitynew.qwusercode.QwUserCodeActivity;
import com.welsatix.app.activitynew.shopsales.ShopSalesActivity;
import com.welsatix.app.lovebank.LoveBankActivity;
import com.welsatix.app.network.CustomerRevisitApiService;
import com.welsatix.app.network.HomeApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * BaseFragment supplies lazyLoad and isVisible; this class overrides lazyLoad and is driven
 * through onCreateView and updateData.
 */
public class HomePageFragment extends BaseFragment {

    /**
     * Fields annotated with BindView are filled by ButterKnife.bind in onCreateView and must not
     * be used before that call or after unbind in onDestroyView.
     */
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it to release the bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_old_sale)
    TextView tvOldSale;
    @BindView(R.id.rv_function_common)
    RecyclerView rvFunctionCommon;
    @BindView(R.id.rv_function_other)
    RecyclerView rvFunctionOther;
    @BindView(R.id.tv_sales_amount)
    TextView tvSalesAmount;
    @BindView(R.id.tv_visitor_count)
    TextView tvVisitorCount;
    @BindView(R.id.ll_visitor)
    LinearLayout llVisitor;
    @BindView(R.id.tv_invoice_count)
    TextView tvInvoiceCount;
    @BindView(R.id.ll_statistics)
    LinearLayout llStatistics;
    @BindView(R.id.tv_potential)
    TextView tvPotential;
    @BindView(R.id.ll_potential)
    LinearLayout llPotential;
    @BindView(R.id.tv_revisit)
    TextView tvRevisit;
    @BindView(R.id.ll_revisit)
    LinearLayout llRevisit;
    @BindView(R.id.tv_nogold_amount)
    TextView tvNogoldAmount;
    @BindView(R.id.tv_gold_amount)
    TextView tvGoldAmount;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.ll_my_fans)
    LinearLayout llMyFans;
    @BindView(R.id.tv_visitor)
    TextView tvVisitor;
    @BindView(R.id.tv_my_fans)
    TextView tvMyFans;
    /**
     * Per-shop sales list, filled by getMonthlySalesVol with one ranked row per returned entry.
     */
    @BindView(R.id.rv_sale_total)
    RecyclerView rvSaleTotal;
    /**
     * Containers for the two tile grids; initView makes each one visible when its grid received at
     * least one tile.
     */
    @BindView(R.id.ll_common)
    LinearLayout llCommon;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    /**
     * Root view of the inflated layout; initView looks up the two tile grids through it.
     */
    private View view;
    /**
     * Two handles on the cache named LoginCache: loginAcache receives the permission flags written
     * in parse, and loginCache2 is read for the database name in getMonthlySalesVol.
     */
    private ACache loginAcache;
    private ACache2 loginCache2;
    /**
     * Credentials copied from the logged-in user in onCreateView and sent with the requests made
     * here.
     */
    private String sxUnionID, access_token,employeeId;
    /**
     * Parallel lists filled in parse: the label at index i of accessFunctionName belongs to the
     * icon resource at index i of accessFunctionImage, so both are added to and cleared together.
     */
    private List<String> accessFunctionName = new ArrayList<>();
    private List<Integer> accessFunctionImage = new ArrayList<>();
    /**
     * Code of the selected shop; empty means no single shop is chosen, which getWorkingArea treats
     * by showing the first list entry and which showLocation sets when the all-shops entry is
     * picked.
     */
    private String locationCode = "";
    private HomeApiService homeApiService;

    /**
     * Labels offered in the shop picker; when there is more than one working area, its first entry
     * is the all-shops label, so its positions match those of dataBeansList.
     */
    private List<String> shopList = new ArrayList<>();
    /**
     * canAccess is the string "false" until parse meets a store-sales-statistics entry whose view
     * right is "true"; it is sent with both statistics requests and passed to the shop details
     * screen. nowDate holds today as yyyy-MM-dd and is set in getWorkingArea.
     */
    private String canAccess = "false", nowDate;
    /**
     * Set in parse when the matching permission is accessible; onClick opens the revisit,
     * potential-customer and visitor screens only when the corresponding flag is true.
     */
    private boolean isRevisit = false, isPotential = false, isVisitor = false;
    /**
     * Permission strings read from the store-sales-statistics entry in getMonthlySalesVol and
     * compared ignoring case, so "True" and "true" both grant the right.
     */
    private String canAccessDetails = "False";
    private String canViewNetPrice = "False";
    /**
     * Start of the period for the potential-customer request; the end is today, formatted with sdf
     * in the same yyyy/MM/dd pattern.
     */
    private String dateStr = "2018/05/20";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    /**
     * Working areas as returned, preceded by an extra all-shops entry when more than one area
     * exists; it is not assigned when the server answers that the user has no management range.
     */
    private List<WorkingAreaBean.DataBean> dataBeansList;
    /**
     * Comma-separated list of quoted shop codes, for example areas with codes A1 and B2 give
     * 'A1','B2'; passed to the shop details screen.
     */
    private String locationList = "";
    /**
     * Tiles shown in the upper and lower grids, rebuilt by initView each time the rights are
     * parsed.
     */
    private List<FunctionBean> functionCommonBeans, functionOtherBeans;
    /**
     * Set in onCreateView and updateData before lazyLoad is called.
     */
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("初始化", "整体 -- 首页View");
        // Inflates through the container's context without attaching to it, as onCreateView
        // expects; ButterKnife then binds the annotated fields to this view.
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_home_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setMaxHeadHeight(80);
        // Only pull-down refresh is used: loading more and over-scroll are switched off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a one-second delay the rights are fetched again, which reruns the whole
                // loading chain; the refresh header is closed right after that request is started,
                // not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUserAccessRight();
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

        });
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        // Shared service for the two statistics requests; the other calls create their own service
        // from the same Retrofit client.
        homeApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class);
        isPrepared = true;
        loginCache2 = ACache2.get(getActivity(), "LoginCache");
        lazyLoad();
        return view;
    }

    //获取门店销售统计
    private void getMonthlySalesVol() {
        // Looks up the store-sales-statistics permission; when none is returned the two permission
        // strings keep their previous values.
        PermissionBean.DataBean monthlySalesVol = MyApplication.getPermission("APP_门店销售统计");
        if (monthlySalesVol != null) {
            canAccessDetails = monthlySalesVol.getView().trim();
            canViewNetPrice = monthlySalesVol.getViewnetprice().trim();
        }
        // The old-sales link is revealed only when a database name is cached, it differs from one
        // particular name (ignoring case and surrounding spaces), and detail viewing is allowed;
        // nothing here hides it again.
        String dbName = loginCache2.getAsString("dbName");
        if (dbName != null) {
            if (!dbName.trim().equalsIgnoreCase("BZJWF")) {
                if (canAccessDetails.equalsIgnoreCase("true")) {
                    tvOldSale.setVisibility(View.VISIBLE);
                }
            }
        }
        // The layout manager is set before the request, so the list is ready when the adapter
        // arrives.
        rvSaleTotal.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Requested on a new thread and handled on the main thread, so the callbacks may touch
        // views.
        homeApiService.getDailySalesVol(sxUnionID, access_token, canAccess)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MonthlySalesBean>() {
                    @Override
                    public void accept(MonthlySalesBean monthlySalesBean) throws Exception {
                        // On success the revisit-count request starts before the list is filled,
                        // so the chain continues even when the list is empty.
                        if (monthlySalesBean.errcode.equals("1")) {
                            getCustomerList();
                            if (!monthlySalesBean.data.isEmpty()) {
                                List<MonthlySalesBean.DataBean> dataBeanList = new ArrayList<>();
                                // Ranks follow the order the server returns: the first entry gets
                                // rank "1", the third gets "3".
                                for (int i = 0; i < monthlySalesBean.data.size(); i++) {
                                    MonthlySalesBean.DataBean dataBean = monthlySalesBean.data.get(i);
                                    dataBean.rank = String.valueOf(i + 1);
                                    dataBeanList.add(monthlySalesBean.data.get(i));
                                }
                                // A new adapter replaces the previous one on every load, so the
                                // click listener below is attached afresh each time.
                                final MonthlySalesAdapter monthlySalesAdapter = new MonthlySalesAdapter(R.layout.item_sale_total, dataBeanList);
                                rvSaleTotal.setAdapter(monthlySalesAdapter);
                                monthlySalesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Opening the shop details needs detail rights; the
                                        // details screen gets today as both start and end date,
                                        // the canAccess and net-price strings, and the quoted
                                        // codes of the shops now selected.
                                        if (canAccessDetails.equalsIgnoreCase("True")) {
                                            Intent intent = new Intent(getActivity(), StoresDetailsActivity.class);
                                            intent.putExtra("startDate", nowDate);
                                            intent.putExtra("endDate", nowDate);
                                            intent.putExtra("canAccess", canAccess);
                                            intent.putExtra("canViewNetPrice", canViewNetPrice);
                                            intent.putExtra("location", locationList);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        } else if (monthlySalesBean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            LoadingDialog.showErrorWithStatus(getActivity(), monthlySalesBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取销售统计异常：" + throwable.toString());
                    }
                });
    }


    // 获取待回访顾客
    private void getCustomerList() {
        // Fetches the customers due for a revisit for the current employee, over all the revisit
        // kinds named in the quoted, comma-separated type string, and shows how many there are.
        CustomerRevisitApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(CustomerRevisitApiService.class);
        apiService.getCustomerListV2(sxUnionID, access_token, "'ThreeDays','ThreeWeeks','ThreeMonths','HalfYear','OneYear','TwoYear','ThreeYear','Birthday','MarryDate'", employeeId, "", "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCustomerListBean>() {
                    @Override
                    public void accept(GetCustomerListBean getCustomerListBean) throws Exception {
                        if (getCustomerListBean.errcode.equals("1")) {
                            if (!getCustomerListBean.data.isEmpty()) {
                                // The count is the number of returned entries, drawn orange when
                                // at least one is due and black for zero.
                                int revisitCount = getCustomerListBean.data.size();
                                tvRevisit.setText(String.valueOf(revisitCount));
                                tvRevisit.setTextColor(Color.parseColor("#FF6F28"));
                            } else {
                                tvRevisit.setText("0");
                                tvRevisit.setTextColor(Color.parseColor("#000000"));
                            }
                            // The potential-customer count is only requested after this call
                            // succeeds.
                            getPotentialCustomerList();
                        } else if (getCustomerListBean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            LoadingDialog.showErrorWithStatus(getActivity(), getCustomerListBean.errmsg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取待回访顾客异常：" + throwable.getMessage());
                    }
                });

    }

    //获取潜在顾客列表
    private void getPotentialCustomerList() {
        PotentialApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);
        // Builds the request as a parameter map: the login credentials, the employee, the period
        // from dateStr to today, and a status filter for customers not yet closed.
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("EmployeeID", MyApplication.getLoginUser().employeeid);
        map.put("StartDate", dateStr);
        // The end date is taken from the clock on each call, in yyyy/MM/dd form.
        map.put("EndDate", sdf.format(new Date()));
        map.put("Status", "未成交");
        apiService.getPotentialCustomerList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PotentialCustomerListBean>() {
                    @Override
                    public void accept(PotentialCustomerListBean listBean) throws Exception {
                        if (listBean.errcode.equals("1")) {
                            if (!listBean.data.isEmpty()) {
                                int potentialCount = listBean.data.size();
                                // Shows the number of returned customers, overwriting the count
                                // that getSalesStatistics set from potential_count.
                                tvPotential.setText(String.valueOf(potentialCount));
                            } else {
                                tvPotential.setText("0");
                            }
                        } else if (listBean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            LoadingDialog.showErrorWithStatus(getActivity(), listBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取列表失败");
                    }
                });
    }

    //获取销售统计
    private void getSalesStatistics(String locationCode, String nowDate, String nowDate1) {
        // Loads the summary figures for the given shop code and date range; an empty code is sent
        // as is. The callers pass nowDate as both dates, so the figures cover today only.
        Log.d("HomePageFragment", "canAccess = " + canAccess + "\n" +
                "locationCode = " + locationCode + "\n" +
                "startDate = " + nowDate + "\n" +
                "endDate = " + nowDate1);
        homeApiService.getSalesStatistics(sxUnionID, access_token, canAccess, locationCode, nowDate, nowDate1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesStatisticsBean>() {
                    @Override
                    public void accept(final SalesStatisticsBean salesStatisticsBean) throws Exception {
                        if (salesStatisticsBean.errcode.equals("1")) {
                            if (!salesStatisticsBean.data.isEmpty()) {
                                // Only the first entry is read; further entries are ignored.
                                SalesStatisticsBean.DataBean dataBean = salesStatisticsBean.data.get(0);
                                tvSalesAmount.setText(dataBean.sales_amount);
                                tvVisitorCount.setText(dataBean.visitor_batch);
                                tvVisitor.setText(dataBean.visitor_count);
                                // An empty fans count leaves the previous text in place; the other
                                // fields are set unconditionally.
                                if (!dataBean.fans_count.equals("")) {
                                    tvMyFans.setText(dataBean.fans_count);
                                }
                                tvMemberCount.setText(dataBean.member_count);
                                tvInvoiceCount.setText(dataBean.invoice_count);
                                // The potential and revisit counts set here are overwritten later
                                // by getCustomerList and getPotentialCustomerList, which run
                                // further down the chain when their requests succeed.
                                tvPotential.setText(dataBean.potential_count);
                                tvRevisit.setText(dataBean.follow_count);
                                // Orange marks pending revisits; only the exact string "0" is
                                // shown in black.
                                if (!dataBean.follow_count.equals("0")) {
                                    tvRevisit.setTextColor(Color.parseColor("#FF6F28"));
                                } else {
                                    tvRevisit.setTextColor(Color.parseColor("#000000"));
                                }
                                String nograg, gold;
                                // Amounts arrive as strings; a value BigDecimal cannot parse makes
                                // its constructor throw NumberFormatException.
                                BigDecimal nogold_amount = new BigDecimal(dataBean.nongold_amount);
                                BigDecimal gold_amount = new BigDecimal(dataBean.gold_amount);
                                BigDecimal total_amount = nogold_amount.add(gold_amount);
                                // The zero branch is taken when the summed BigDecimal is
                                // numerically zero, whatever its scale.
                                if (total_amount.compareTo(BigDecimal.ZERO) == 0) {
                                    tvNogoldAmount.setText("非素：0  (0%)");
                                    tvGoldAmount.setText("素金：0  (0%)");
                                } else {
                                    // The zero test here compares strings, so "0" skips the
                                    // division but "0.00" does not: with a nonzero total it goes
                                    // through the division and shows (0.0%).
                                    if (!dataBean.nongold_amount.equals("0")) {
                                        // The share is divided to four decimals with half-up
                                        // rounding, multiplied by 100 and set to two decimals; for
                                        // 300 non-gold and 100 gold the total is 400, 300/400
                                        // gives 0.7500, times 100 is 75.0000, and the double 75.0
                                        // prints as (75.0%). For 1 and 2, 1/3 gives 0.3333 and
                                        // (33.33%).
                                        BigDecimal nogoldssss = nogold_amount.divide(total_amount, 4, RoundingMode.HALF_UP).multiply(new BigDecimal("100"));
                                        double nogold = nogoldssss.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                        nograg = "非素：" + dataBean.nongold_amount + "  (" + nogold + "%)";
                                        tvNogoldAmount.setText(nograg);
                                    } else {
                                        tvNogoldAmount.setText("非素：0  (0%)");
                                    }
                                    if (!dataBean.gold_amount.equals("0")) {
                                        // Same computation for the gold share; because each share
                                        // is rounded on its own, the two percentages need not add
                                        // up to exactly 100.
                                        BigDecimal goldssss = gold_amount.divide(total_amount, 4, RoundingMode.HALF_UP).multiply(new BigDecimal("100"));
                                        double goldsss = goldssss.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                        gold = "素金：" + dataBean.gold_amount + "  (" + goldsss + "%)";
                                        tvGoldAmount.setText(gold);
                                    } else {
                                        tvGoldAmount.setText("素金：0  (0%)");
                                    }
                                }

                            }
                            // Runs after any successful response, even one with no data, and
                            // continues the chain with the per-shop list.
                            getMonthlySalesVol();
                        } else if (salesStatisticsBean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            LoadingDialog.showErrorWithStatus(getActivity(), salesStatisticsBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取销售数据异常：" + throwable.toString());
                    }
                });
    }

    //获取用户权限
    private void getUserAccessRight() {
        // Fetches the user's rights and hands them to parse, which starts the rest of the loading
        // chain; loginAcache is opened here because parse writes flags into it.
        loginAcache = ACache.get(getActivity(), "LoginCache");
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getUserAccessRight(sxUnionID, access_token, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PermissionBean>() {
                    @Override
                    public void accept(PermissionBean permissionBean) {
                        // Cleared before parsing so tiles from an earlier load are not added
                        // twice.
                        accessFunctionName.clear();
                        accessFunctionImage.clear();
                        // errcode "1" marks success here as in the other handlers.
                        if (permissionBean.getErrcode().equals("1")) {
                            parse(permissionBean);
                        } else if (permissionBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            LoadingDialog.showErrorWithStatus(getActivity(), permissionBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(getActivity(), "getUserAccessRight：" + throwable.toString());
                    }
                });
    }

    //解析权限
    private void parse(PermissionBean permissionBean) {
        // Walks the rights once and fills three things: a map from function name to entry that is
        // handed to MyApplication, the tile label and icon lists, and string flags written to the
        // login cache through getBoolStr. Names starting with APP_ are matched on their trimmed
        // description, others on the name itself; an entry with the same name as an earlier one
        // replaces it in the map.
        if (permissionBean.getErrcode().equals("1")) {
            HashMap<String, PermissionBean.DataBean> map = new HashMap<>();
            for (int i = 0; i < permissionBean.getData().size(); i++) {
                PermissionBean.DataBean dataBean = permissionBean.getData().get(i);
                String temp = dataBean.getFunctionname().trim();
                if (temp.startsWith("APP_")) {
                    // The descriptions checked in this run of ifs are stored in the map whatever
                    // their access value; only the first of them also writes a cache flag.
                    String functionDesc = dataBean.getFunctiondesc().trim();
                    if(functionDesc.equals("员工销售统计-可查看其他员工")){
                        map.put(temp,dataBean);
                        // Cache values are the strings "true" or "false" as produced by
                        // getBoolStr.
                        loginAcache.put("员工销售统计-可查看其他员工Access",getBoolStr(permissionBean.getData().get(i).getAccess()));
                    }
                    if (functionDesc.equals("可修改开卡和跟进员工")) {
                        map.put(temp, dataBean);
                    }
                    if (functionDesc.equals("审核潜在顾客无需跟进状态")) {
                        map.put(temp,dataBean);
                    }
                    if (functionDesc.equals("可查看所有回访记录")) {
                        map.put(temp,dataBean);
                    }
                    if (functionDesc.equals("上传销售单纸质票据")) {
                        map.put(temp,dataBean);
                    }
                    if (functionDesc.equals("货品搜寻内可搜寻销售资料")) {
                        map.put(temp,dataBean);
                    }
                    if (functionDesc.equals("可查看所有日常联系的回访记录")) {
                        map.put(temp,dataBean);
                    }
                    if (functionDesc.equals("可查看货品历史进出记录")) {
                        map.put(temp,dataBean);
                    }
                    if (functionDesc.equals("可修改不在库存货品的照片")) {
                        map.put(temp,dataBean);
                    }
                    if (functionDesc.equals("可修改不在库存货品的货品资料")) {
                        map.put(temp,dataBean);
                    }
                    if (functionDesc.equals("隐藏APP销售报表内统计及分类部份")){
                        map.put(temp,dataBean);
                    }
                    if (functionDesc.equals("销售单冲单")){
                        map.put(temp,dataBean);
                    }
                    // Access must be exactly "True"; any other value, lowercase included, keeps
                    // the entry out of the switch below, though it may already be in the map from
                    // the checks above.
                    if (dataBean.getAccess().equals("True")) {
                        map.put(temp,dataBean);
                        // Each description adds a tile label and icon as a pair, sets a screen
                        // flag, writes cache flags, or several of these; descriptions not listed
                        // only go into the map.
                        switch (functionDesc) {
                            case "门店销售统计":
                                // The statistics block is shown for any accessible entry, but
                                // canAccess becomes "true" only when the view right is "true"
                                // ignoring case.
                                if(dataBean.getView().equalsIgnoreCase("true")){
                                    canAccess = "true";
                                }
                                llStatistics.setVisibility(View.VISIBLE);
                                break;
                            // Accessible, but adds nothing beyond the map entry.
                            case "员工销售统计":
                                break;
                            case "每曰金价录入(可看成本:可以录入工厂回收金价)":
                                // Tile labels can differ from the descriptions; initShow and the
                                // click handlers in initView look tiles up by label, so the labels
                                // added here must match theirs exactly.
                                accessFunctionName.add("每日金价");
                                accessFunctionImage.add(R.mipmap.ic_new_gold);
                                break;
                            case "每日接待客户台数":
                                isVisitor = true;
                                break;
                            case "顾客回访":
                                isRevisit = true;
                                break;
                            case "潜在顾客":
                                // Opening the potential-customer screen depends on isPotential;
                                // its change and approve rights go to the cache.
                                isPotential = true;
                                loginAcache.put("潜在顾客Change",getBoolStr( permissionBean.getData().get(i).getChange()));
                                loginAcache.put("潜在顾客Approve",getBoolStr( permissionBean.getData().get(i).getApprove()));
                                break;
                            case "员工任务统计":
                                accessFunctionName.add("员工任务统计");
                                accessFunctionImage.add(R.mipmap.ic_task);
                                break;
                            case "会员资料管理":
                                loginAcache.put("会员资料管理Add",getBoolStr( permissionBean.getData().get(i).getAdd()));
                                loginAcache.put("会员资料管理Change",getBoolStr( permissionBean.getData().get(i).getChange()));
                                loginAcache.put("会员资料管理View",getBoolStr( permissionBean.getData().get(i).getView()));
                                break;
                            case "门店下单系统":
                                accessFunctionName.add("门店下单");
                                accessFunctionImage.add(R.mipmap.ic_new_order);
                                break;
                            case "货品盘点":
                                accessFunctionName.add("货品盘点");
                                accessFunctionImage.add(R.mipmap.ic_new_inventory);
                                loginAcache.put("货品盘点Add",getBoolStr( permissionBean.getData().get(i).getAdd()));
                                loginAcache.put("货品盘点Approve",getBoolStr( permissionBean.getData().get(i).getApprove()));
                                break;
                            case "数据库管理":
                                // Database management rights only go to the cache; no tile is
                                // added.
                                String approve = permissionBean.getData().get(i).getApprove();
                                loginAcache.put("数据库管理Approve", getBoolStr(approve));
                                String add = permissionBean.getData().get(i).getAdd();
                                loginAcache.put("数据库管理Add", getBoolStr(add));
                                break;
                            case "货品销售":
                                accessFunctionName.add("货品销售");
                                accessFunctionImage.add(R.mipmap.ic_new_sale);
                                break;
                            case "货品查询":
                                accessFunctionName.add("货品搜寻");
                                accessFunctionImage.add(R.mipmap.ic_new_shop);
                                loginAcache.put("货品查询Change",getBoolStr( permissionBean.getData().get(i).getChange()));
                                // This cache key, the plain description, holds the net-price view
                                // right, separate from the change right stored just above.
                                loginAcache.put("货品查询",getBoolStr( permissionBean.getData().get(i).getViewnetprice().trim()));
                                break;
                            case "货品调配":
                                accessFunctionName.add("货品调配");
                                accessFunctionImage.add(R.mipmap.ic_new_deploy);
                                // The transfer tile comes with its net-price view right in the
                                // cache.
                                loginAcache.put("货品调配ViewNetPrice", getBoolStr(permissionBean.getData().get(i).getViewnetprice()));
                                break;
                            case "收入与支出":
                                // Income and expense rights only go to the cache: approve,
                                // disapprove and net-price view.
                                String approveAdd = permissionBean.getData().get(i).getApprove();
                                String disapprove = permissionBean.getData().get(i).getDisapprove();
                                String viewnetprice = permissionBean.getData().get(i).getViewnetprice();
                                loginAcache.put("收入与支出Approve", getBoolStr(approveAdd));
                                loginAcache.put("收入与支出Disapprove", getBoolStr(disapprove));
                                loginAcache.put("收入与支出ViewNetPrice", getBoolStr(viewnetprice));
                                break;
                            case "库存查询":
                                String viewnetprice3 = permissionBean.getData().get(i).getViewnetprice();
                                loginAcache.put("库存查询", getBoolStr(viewnetprice3));
                                break;
                            case "拍照上传旧有销售记录":
                                accessFunctionName.add("绑定历史单据");
                                accessFunctionImage.add(R.mipmap.ic_new_bind);
                                break;
                            case "货品资料管理":
                                accessFunctionName.add("货品资料管理");
                                accessFunctionImage.add(R.mipmap.ic_alter_manage);
                                break;
                            case "货品入库":
                                accessFunctionName.add("入库报表查询");
                                accessFunctionImage.add(R.mipmap.ic_warehouse);
                                break;
                            case "共享仓库":
                                accessFunctionName.add("共享仓库");
                                accessFunctionImage.add(R.mipmap.ic_new_storehouses);
                                break;
                            case "库存核查管理":
                                accessFunctionName.add("库存核查管理");
                                accessFunctionImage.add(R.mipmap.ic_inventory_check);
                                break;
                            case "顾客货品维修":
                                accessFunctionName.add("货品维修");
                                accessFunctionImage.add(R.mipmap.ic_maintain);
                                break;
                            case "潜在联系报表":
                                accessFunctionName.add("潜在联系报表");
                                accessFunctionImage.add(R.mipmap.ic_potential_report);
                                break;
                            case "日常联系报表":
                                accessFunctionName.add("日常联系报表");
                                accessFunctionImage.add(R.mipmap.ic_daily_report);
                                break;
                            case "货品拍照上传功能":
                                accessFunctionName.add("货品拍照");
                                accessFunctionImage.add(R.mipmap.ic_picture_manage);
                                break;
                        }
                    }
                } else {
                    // Names without the APP_ prefix are matched exactly on the trimmed name: five
                    // are stored in the map unconditionally, and three only when accessible, those
                    // three also adding tiles.
                    switch (temp) {
                        case "POS_HiddenManuPartNo":
                            map.put(temp,dataBean);
                            break;
                        case "ERP_frmItemQuotationSetting":
                            // These entries count only with access "True", compared exactly.
                            if (permissionBean.getData().get(i).getAccess().equals("True")) {
                                map.put(temp,dataBean);
                                accessFunctionName.add("货品报价");
                                accessFunctionImage.add(R.mipmap.ic_new_offer);
                            }
                            break;
                        case "ERP_frmRptSaleReportDetail":
                            if (permissionBean.getData().get(i).getAccess().equals("True")) {
                                map.put(temp,dataBean);
                                accessFunctionName.add("销售对比");
                                accessFunctionImage.add(R.mipmap.ic_proportion);
                            }
                            break;
                        case "ERP_frmBankofLove":
                            if (permissionBean.getData().get(i).getAccess().equals("True")) {
                                map.put(temp,dataBean);
                                accessFunctionName.add("爱情银行");
                                accessFunctionImage.add(R.mipmap.ic_love_bank);
                            }
                            break;
                        case "POS_frmSaleOrder_Refund":
                            map.put(temp,dataBean);
                            break;
                        case "ALL_frmCustInfo_ChangeCustTypeDeny":
                            map.put(temp,dataBean);
                            break;
                        case "POS_frmCustInfo_CreateNormalCustOnly":
                            map.put(temp,dataBean);
                            break;
                        case "ALL_frmDailyStaffStatistics":
                            map.put(temp,dataBean);
                            break;
                    }
                }
            }
            // getWorkingArea starts before the map is published, but its response is handled on
            // the main thread after this method returns, so setPermissionMap has run by the time
            // getMonthlySalesVol looks a permission up.
            getWorkingArea();
            MyApplication.setPermissionMap(map);
            // The user-code tile is added from a flag on the login user rather than from the
            // rights, when that flag contains 是.
            if (MyApplication.getLoginUser().show_bindwxwork.contains("是")) {
                accessFunctionName.add("企微用户码");
                accessFunctionImage.add(R.mipmap.ic_qw_code);
            }
            // initView then rebuilds both grids from the lists just filled.
            initView();
        }
    }

    private void initView() {
        // Uses findViewById for the same ids also bound by ButterKnife, and gives each grid four
        // columns.
        RecyclerView rvCommon = view.findViewById(R.id.rv_function_common);
        RecyclerView rvOther = view.findViewById(R.id.rv_function_other);
        rvCommon.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvOther.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // New lists on each call, so tiles from a previous load disappear; the adapters below are
        // built on these new lists.
        functionCommonBeans = new ArrayList<>();
        functionOtherBeans = new ArrayList<>();
        // The order of these calls sets the tile order within each grid, regardless of the order
        // the rights arrived in; a label parse added but not named here is never shown. The first
        // eight go to the upper grid, the other twelve to the lower.
        initShow("货品销售", true);
        initShow("货品搜寻", true);
        initShow("货品调配", true);
        initShow("货品盘点", true);
        initShow("每日金价", true);
        initShow("货品拍照", true);
        initShow("入库报表查询", true);
        initShow("货品资料管理", true);
        initShow("爱情银行", false);
        initShow("销售对比", false);
        initShow("员工任务统计", false);
        initShow("门店下单", false);
        initShow("企微用户码", false);
        initShow("绑定历史单据", false);
        initShow("货品报价", false);
        initShow("共享仓库", false);
        initShow("库存核查管理", false);
        initShow("货品维修", false);
        initShow("潜在联系报表", false);
        initShow("日常联系报表", false);
        HomePageAdapter common = new HomePageAdapter(R.layout.item_home_page, functionCommonBeans);
        rvCommon.setAdapter(common);
        common.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tiles are identified by the label at the clicked position; a label without a
                // case does nothing. Only the sales screen is opened for a result, with request
                // code 6000, so returning from it reloads the statistics in onActivityResult.
                switch (functionCommonBeans.get(position).functionName) {
                    case "货品销售":
                        Intent intent = new Intent(getActivity(), GoodsSaleV7Activity.class);
                        startActivityForResult(intent, 6000);
                        break;
                    case "货品搜寻":
                        intent = new Intent(getActivity(), GoodsManageV2Activity.class);
                        startActivity(intent);
                        break;
                    case "货品拍照":
                        intent = new Intent(getActivity(), PictureManageActivity.class);
                        startActivity(intent);
                        break;
                    case "货品盘点":
                        intent = new Intent(getActivity(), MakeInventoryActivity.class);
                        startActivity(intent);
                        break;
                    case "货品调配":
                        intent = new Intent(getActivity(), GoodsTransferActivity.class);
                        startActivity(intent);
                        break;
                    case "入库报表查询":
                        intent = new Intent(getActivity(), GoodsWarehouseActivity.class);
                        startActivity(intent);
                        break;
                    case "货品资料管理":
                        intent = new Intent(getActivity(), AlterManageActivity.class);
                        startActivity(intent);
                        break;
                    case "每日金价":
                        intent = new Intent(getActivity(), DailyGoldManageActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });

        HomePageAdapter other = new HomePageAdapter(R.layout.item_home_page, functionOtherBeans);
        rvOther.setAdapter(other);
        other.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Lower-grid tiles open with plain startActivity, so returning from them does not
                // reload the statistics.
                switch (functionOtherBeans.get(position).functionName) {
                    case "爱情银行":
                        Intent intent = new Intent(getActivity(), LoveBankActivity.class);
                        startActivity(intent);
                        break;
                    case "销售对比":
                        intent = new Intent(getActivity(), SalesProportionActivity.class);
                        startActivity(intent);
                        break;
                    case "员工任务统计":
                        intent = new Intent(getActivity(), FollowTaskSummaryActivity.class);
                        startActivity(intent);
                        break;
                    case "门店下单":
                        intent = new Intent(getActivity(), ShopOrderActivityV2.class);
                        startActivity(intent);
                        break;
                    case "企微用户码":
                        intent = new Intent(getActivity(), QwUserCodeActivity.class);
                        startActivity(intent);
                        break;
                    case "绑定历史单据":
                        intent = new Intent(getActivity(), BindOldDocumentActivity.class);
                        startActivity(intent);
                        break;
                    case "货品报价":
                        intent = new Intent(getActivity(), MakeOffersActivity.class);
                        startActivity(intent);
                        break;
                    case "共享仓库":
                        intent = new Intent(getActivity(), ShareStoreActivity.class);
                        startActivity(intent);
                        break;
                    case "库存核查管理":
                        intent = new Intent(getActivity(), InventoryCheckActivity.class);
                        startActivity(intent);
                        break;
                    case "货品维修":
                        intent = new Intent(getActivity(), GoodsMaintainActivity.class);
                        startActivity(intent);
                        break;
                    case "潜在联系报表":
                        intent = new Intent(getActivity(), PotentialReportActivity.class);
                        startActivity(intent);
                        break;
                    case "日常联系报表":
                        intent = new Intent(getActivity(), DailyContactReportActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
        // The sections are only switched to visible here; an empty grid leaves its section as the
        // layout defines it.
        if (functionCommonBeans.size() > 0) {
            llCommon.setVisibility(View.VISIBLE);
        }
        if (functionOtherBeans.size() > 0) {
            llOther.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Finds the first label equal to function and appends it, with the icon at the same index, to
     * the chosen grid list; when the user lacks that right nothing is added. The loop runs over
     * the icon list's size, so both lists must keep the same length.
     */
    private void initShow(String function, boolean isCommon) {
        for (int i = 0; i < accessFunctionImage.size(); i++) {
            if (function.equals(accessFunctionName.get(i))) {
                if (isCommon) {
                    functionCommonBeans.add(new FunctionBean(accessFunctionName.get(i), accessFunctionImage.get(i)));
                } else {
                    functionOtherBeans.add(new FunctionBean(accessFunctionName.get(i), accessFunctionImage.get(i)));
                }
                break;
            }
        }
    }


    /**
     * Handles taps on the counter blocks, the shop selector and the old-sales link; request codes
     * 1000 to 5000 used here, with 6000 from the sales tile, are the ones onActivityResult answers
     * by reloading statistics.
     */
    @OnClick({R.id.ll_my_fans, R.id.ll_potential, R.id.ll_revisit, R.id.ll_visitor, R.id.ll_choose_shop, R.id.tv_old_sale})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_shop:
                // The picker opens only with more than one entry, which also means dataBeansList
                // was built with the all-shops entry first; the arrow is flipped before showing
                // and flipped back on dismiss.
                if (shopList.size() > 1) {
                    initImage();
                    showLocation();
                }
                break;
            case R.id.ll_my_fans:
                // The fans screen opens without any rights check.
                Intent intent = new Intent(getActivity(), MyFansActivity.class);
                startActivityForResult(intent, 3000);
                break;
            case R.id.ll_potential:
                if(isPotential){
                    intent = new Intent(getActivity(), PotentialCustomerActivity.class);
                    startActivityForResult(intent, 2000);
                }
                break;
            case R.id.ll_revisit:
                if(isRevisit){
                    intent = new Intent(getActivity(), CustomerRevisitActivity.class);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.ll_visitor:
                if (isVisitor) {
                    // Visitor counting has two screens: the second version opens when the user's
                    // flow version contains 版本二, with request code 4000; otherwise, a null version
                    // included, the first opens with 5000.
                    String csflow_version = MyApplication.getLoginUser().csflow_version;
                    if (csflow_version != null) {
                        if (csflow_version.contains("版本二")) {
                            intent = new Intent(getActivity(), VisitorCountsV2Activity.class);
                            startActivityForResult(intent, 4000);
                            return;
                        }
                    }
                    intent = new Intent(getActivity(), VisitorCountsActivity.class);
                    startActivityForResult(intent, 5000);
                }
                break;
            case R.id.tv_old_sale:
                // The link is only visible under the conditions checked in getMonthlySalesVol.
                intent = new Intent(getActivity(), ShopSalesActivity.class);
                startActivity(intent);
                break;
        }
    }

    //获取工作地点
    private void getWorkingArea() {
        // Loads the shops the employee may manage, fills the picker, builds the quoted code list
        // and starts today's statistics.
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getSalesLocation(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) {
                        // Cleared on each response before the error check, so an error other than
                        // the no-range case leaves the picker empty.
                        shopList.clear();
                        if (workingAreaBean.getErrcode().equals("1")) {
                            if (!workingAreaBean.getData().isEmpty()) {
                                List<WorkingAreaBean.DataBean> builder = new ArrayList<>();
                                // The all-shops entry is added only with at least two areas; with
                                // one area shopList and dataBeansList each hold just that area.
                                if (workingAreaBean.getData().size() > 1) {
                                    WorkingAreaBean.DataBean dataAll = new WorkingAreaBean.DataBean("全部门店");
                                    builder.add(dataAll);
                                    shopList.add("全部门店");
                                }
                                builder.addAll(workingAreaBean.getData());
                                for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                    shopList.add(workingAreaBean.getData().get(i).getLocationdesc());
                                    // The label follows the area whose trimmed code matches the
                                    // saved locationCode, so a reload keeps the earlier choice on
                                    // screen.
                                    if (workingAreaBean.getData().get(i).getCode().trim().equals(locationCode)) {
                                        tvShop.setText(workingAreaBean.getData().get(i).getLocationdesc().trim());
                                    }
                                }
                                dataBeansList = builder;
                                // With no saved code the label shows the first entry, which is the
                                // all-shops label when there are several areas.
                                if (locationCode.equals("")) {
                                    tvShop.setText(shopList.get(0));
                                }
                                StringBuilder locationBuilder = new StringBuilder();
                                for (int i = 0; i < dataBeansList.size(); i++) {
                                    WorkingAreaBean.DataBean dataBean = dataBeansList.get(i);
                                    // 跳过没有编码的“全部门店”项
                                    if (dataBean.getCode() != null) {
                                        // The last element gets no trailing comma, giving
                                        // 'A1','B2' for codes A1 and B2; codes are trimmed.
                                        if (i == dataBeansList.size() - 1) {
                                            locationBuilder.append("'");
                                            locationBuilder.append(dataBean.getCode().trim());
                                            locationBuilder.append("'");
                                        } else {
                                            locationBuilder.append("'");
                                            locationBuilder.append(dataBean.getCode().trim());
                                            locationBuilder.append("'");
                                            locationBuilder.append(",");
                                        }
                                    }
                                }
                                locationList = locationBuilder.toString();
                                // Today's date as yyyy-MM-dd; the shop picker, onActivityResult
                                // and the shop details screen reuse this nowDate, so it only moves
                                // on when this method runs again.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                Date date = new Date();
                                nowDate = simpleDateFormat.format(date);    //获取销售统计需要用到
                                // Statistics are requested with the saved locationCode, which is
                                // empty when no single shop has been picked.
                                getSalesStatistics(locationCode, nowDate, nowDate);
                            }
                        } else if (workingAreaBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            // When the server reports no management range, the user's own location
                            // becomes the only entry and the selected code; dataBeansList is not
                            // built in this branch, and with a single entry the picker does not
                            // open.
                            if (workingAreaBean.getErrmsg().equals("没有管理范围")) {
                                String shop = MyApplication.getLoginUser().locationdesc.trim();
                                shopList.add(shop);
                                tvShop.setText(shop);
                                locationCode = MyApplication.getLoginUser().userlocation.trim();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                Date date = new Date();
                                nowDate = simpleDateFormat.format(date);    //获取销售统计需要用到
                                getSalesStatistics(locationCode, nowDate, nowDate);
                            } else {
                                LoadingDialog.showErrorWithStatus(getActivity(), workingAreaBean.getErrmsg() + "，请重登再试");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取地点异常：" + throwable.toString());
                    }
                });
    }

    //展示工作区域
    private void showLocation() {
        // Shows the shop list in a popup below the selector, half the screen wide and 600 pixels
        // high.
        View vLocation = View.inflate(getActivity(), R.layout.item_location, null);
        RecyclerView rvLocation = vLocation.findViewById(R.id.rv_location);
        final PopupWindow mPopupWindow = new PopupWindow(vLocation, MyUtil.getScreenWidth(getActivity()) / 2, 600);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        rvLocation.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        LocationAdapter locationAdapter = new LocationAdapter(R.layout.item_area, shopList);
        rvLocation.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StringBuilder locationBuilder = new StringBuilder();
                tvShop.setText(shopList.get(position));
                // All shops: locationList is rebuilt from every area that has a code, and
                // locationCode is cleared so the statistics request gets an empty code.
                if (shopList.get(position).equals("全部门店")) {
                    for (int i = 0; i < dataBeansList.size(); i++) {
                        WorkingAreaBean.DataBean dataBean = dataBeansList.get(i);
                        if (dataBean.getCode() != null) {
                            if (i == dataBeansList.size() - 1) {
                                locationBuilder.append("'");
                                locationBuilder.append(dataBean.getCode().trim());
                                locationBuilder.append("'");
                            } else {
                                locationBuilder.append("'");
                                locationBuilder.append(dataBean.getCode().trim());
                                locationBuilder.append("'");
                                locationBuilder.append(",");
                            }
                        }
                    }
                    locationList = locationBuilder.toString();
                    locationCode = "";
                } else {
                    // A single shop: its code is used as returned, without trimming, both for the
                    // request and as the one-element quoted list.
                    locationCode = dataBeansList.get(position).getCode();
                    locationList = "'" + locationCode + "'";
                }
                Log.d("主页切换地点", locationCode);
                // The statistics reload for the same nowDate, and their success callback runs the
                // rest of the chain again.
                getSalesStatistics(locationCode, nowDate, nowDate);
                mPopupWindow.dismiss();
            }
        });
        // Dismissing the popup by any means flips the arrow back.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        // A background drawable is set before showing; the popup is anchored to the selector with
        // a 4-pixel vertical offset.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.showAsDropDown(llChooseShop, 0, 4);
    }

    /**
     * Toggles the arrow between down and up by comparing the current drawable's constant state
     * with each resource's; if it matches neither, the icon stays as it is.
     */
    private void initImage() {
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_new_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_new_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_new_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_new_down);
        }
    }

    /**
     * Maps the server's flag to a cache string: only the exact "True" gives "true"; null, "true",
     * "False" or anything else give "false".
     */
    private String getBoolStr(String getAccess) {
        if (getAccess != null) {
            if (getAccess.equals("True")) {
                return "true";
            }
        }
        return "false";
    }

    /**
     * Releases the ButterKnife bindings together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reloads today's statistics for the current shop after any of the six screens opened with
     * request codes 1000 to 6000 returns, whatever the result code; the reload also reruns the
     * counts further down the chain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1000|| requestCode==2000|| requestCode==3000|| requestCode==4000|| requestCode==5000|| requestCode==6000) {
        Log.d("首页", "进入onActivityResult方法");
        getSalesStatistics(locationCode, nowDate, nowDate);
        }
    }

    /**
     * Starts the loading chain by requesting the rights; isVisible comes from BaseFragment.
     */
    @Override
    protected void lazyLoad() {
        Log.d("懒加载","首页isVisible = "+ isVisible);
        if (!isPrepared || !isVisible) {
            Log.d("懒加载", "首页");
            getUserAccessRight();
        }
    }

    /**
     * Public hook to load again: marks the fragment prepared and goes through lazyLoad.
     */
    public void updateData() {
        isPrepared = true;
        lazyLoad();
    }
}
