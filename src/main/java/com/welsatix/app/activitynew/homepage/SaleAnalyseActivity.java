/*
 * Shows one employee's sales figures and a per-category summary table for the date range and
 * location passed in by the previous screen. onCreate reads the login credentials and intent
 * extras, shows a loading dialog and calls getSalesStatistics, which fills the header text views
 * from the row matching employeeID and then chains getSalesSummary. That second request stores its
 * rows in salesSummaryData and hands them to parseData, which builds mTableDatas (header row, one
 * row per category, totals row) for sortData to render with LockTableView. tvChoose opens
 * ChooseSortV2Activity with the stored rows under request code 1000, and onActivityResult rebuilds
 * the table from the list it returns.
 */
package com.welsatix.app.activitynew.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.GetSalesStatistics;
import com.welsatix.app.activitynew.homepage.bean.SalesSummaryBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.locktableview.LockTableView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 销售分析
 */
public class SaleAnalyseActivity extends BaseActivity {

    /** @{
     * 控件初始化
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * The bound views below are filled one-to-one from the matching employee row in
     * getSalesStatistics; no other method writes them.
     */
    @BindView(R.id.riv_photo)
    RoundImageView rivPhoto;
    @BindView(R.id.tv_location_desc)
    TextView tvLocationDesc;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_member_id)
    TextView tvMemberId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_main_sale)
    TextView tvMainSale;
    @BindView(R.id.tv_main_exchange)
    TextView tvMainExchange;
    @BindView(R.id.tv_main_dh)
    TextView tvMainDh;
    @BindView(R.id.tv_main_return)
    TextView tvMainReturn;
    @BindView(R.id.tv_main_gold_weight)
    TextView tvMainGoldWeight;
    @BindView(R.id.tv_main_exchange_gold_weight)
    TextView tvMainExchangeGoldWeight;
    @BindView(R.id.tv_main_dh_gold_weight)
    TextView tvMainDhGoldWeight;
    @BindView(R.id.tv_main_return_gold_weight)
    TextView tvMainReturnGoldWeight;
    @BindView(R.id.tv_main_qty)
    TextView tvMainQty;
    @BindView(R.id.tv_main_qty_exchange)
    TextView tvMainQtyExchange;
    @BindView(R.id.tv_all_main_qty)
    TextView tvAllMainQty;
    @BindView(R.id.tv_all_main)
    TextView tvAllMain;
    @BindView(R.id.tv_deputy_sale)
    TextView tvDeputySale;
    @BindView(R.id.tv_deputy_exchange)
    TextView tvDeputyExchange;
    @BindView(R.id.tv_deputy_dh)
    TextView tvDeputyDh;
    @BindView(R.id.tv_deputy_return)
    TextView tvDeputyReturn;
    @BindView(R.id.tv_deputy_gold_weight)
    TextView tvDeputyGoldWeight;
    @BindView(R.id.tv_deputy_exchange_gold_weight)
    TextView tvDeputyExchangeGoldWeight;
    @BindView(R.id.tv_deputy_dh_gold_weight)
    TextView tvDeputyDhGoldWeight;
    @BindView(R.id.tv_deputy_return_gold_weight)
    TextView tvDeputyReturnGoldWeight;
    @BindView(R.id.tv_deputy_qty)
    TextView tvDeputyQty;
    @BindView(R.id.tv_deputy_qty_exchange)
    TextView tvDeputyQtyExchange;
    @BindView(R.id.tv_all_deputy_qty)
    TextView tvAllDeputyQty;
    @BindView(R.id.tv_all_deputy)
    TextView tvAllDeputy;
    @BindView(R.id.tv_all_qty)
    TextView tvAllQty;
    @BindView(R.id.tv_all_cost)
    TextView tvAllCost;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_qty_exchange)
    TextView tvQtyExchange;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_qty)
    TextView tvQty;
    /**
     * Clicking this opens the category chooser; afterwards it shows the "sortStrList" text
     * returned in onActivityResult.
     */
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    /**
     * Container passed to LockTableView in sortData; the summary table is built inside it.
     */
    @BindView(R.id.ll_sale_analyse)
    LinearLayout llSaleAnalyse;
    /** @}*/

    //初始化参数（请求接口需要）
    private String sxUnionID;
    /**
     * Set together with sxUnionID from the logged-in user in onCreate, and sent as the first two
     * arguments of both report requests.
     */
    private String access_token;

    /**
     * Created once in onCreate from the shared Retrofit instance; both network calls go through
     * it.
     */
    private ReportApiService apiService;

    //========== 上个界面带过来的参数 =========
    private String startDate;
    /**
     * startDate and endDate come from the intent and are forwarded unchanged to both requests.
     */
    private String endDate;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which yields null rather than
     * the default when the extra is absent.
     */
    private String locStr = "";
    private String disPlayName = "";
    private String employeeID = "";
    /**
     * Not reassigned anywhere in this class, so both requests send the empty string for this
     * filter.
     */
    private String sortList = "";
    /**
     * Replaced in onCreate by the "canAccess" extra and passed as the access flag to both
     * requests.
     */
    private String canAccess = "False";

    /**
     * Two-dimensional string table handed to LockTableView: row 0 holds the 15 headers, then one
     * row per category, and the last row holds the totals. parseData replaces it on every call.
     */
    private ArrayList<ArrayList<String>> mTableDatas;

    private String sortListStr;
    /**
     * Filled by getSalesSummary with addAll before the table is drawn, so the chooser receives the
     * full list of categories.
     */
    private List<SalesSummaryBean.DataBean> salesSummaryData = new ArrayList<>();       //销售汇总分析返回的data
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_analyse);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Credentials must be set before getSalesStatistics runs below, since the request reads
        // these fields.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);
        // All filter values are read from the launching intent before the first request is made.
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        locStr = getIntent().getStringExtra("locStr");
        canAccess = getIntent().getStringExtra("canAccess");
        disPlayName = getIntent().getStringExtra("disPlayName");
        employeeID = getIntent().getStringExtra("employeeID");

        // The dialog stays up until one of the request callbacks dismisses it or replaces it with
        // an error status.
        LoadingDialog.showWithStatus(this,"加载中");
        getSalesStatistics();

        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SaleAnalyseActivity.this,ChooseSortV2Activity.class);
                // The field is declared as List, so it is cast to Serializable to pick the
                // putExtra overload; the chooser gets it under "salesSummaryBean", the same key
                // onActivityResult reads back.
                intent.putExtra("salesSummaryBean",(Serializable) salesSummaryData);
                // Request code 1000 must match the check in onActivityResult, or the chooser's
                // result is ignored.
                startActivityForResult(intent,1000);
            }
        });
    }
    /**
     * Runs the request on a new thread and delivers the result on the main thread, so the
     * callbacks can update views directly.
     */
    private void getSalesStatistics() {
        apiService.getSalesStatistics(sxUnionID, access_token, canAccess, locStr, sortList, startDate, endDate).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<GetSalesStatistics>() {
                    @Override
                    public void accept(GetSalesStatistics getSalesStatistics) throws Exception {
                        // Only errcode "1" goes down the success path; any other code shows the
                        // server's errmsg as an error status.
                        if (getSalesStatistics.getErrcode().equals("1")) {
                            // An empty list shows "暂无数据" and returns early, leaving that error
                            // status in place of a dismiss.
                            if (getSalesStatistics.getData().size() > 0) {
                                for (int i = 0; i < getSalesStatistics.getData().size(); i++) {
                                    GetSalesStatistics.DataBean bean = getSalesStatistics.getData().get(i);
                                    // Picks the row for the employee passed in. If the employeeID
                                    // extra was missing it is null, equals(null) is false, no row
                                    // matches, and the loop finishes without loading the table.
                                    if (bean.getEmployeeId().equals(employeeID)) {
                                        tvLocationDesc.setText(bean.getLocationDesc());
                                        tvMemberId.setText(bean.getEmployeeId());
                                        tvName.setText(bean.getEmployeeName());
                                        tvMainSale.setText(bean.getSalesMain());
                                        tvMainExchange.setText(bean.getExchangeMain());
                                        tvMainDh.setText(bean.getDhMain());
                                        tvMainReturn.setText(bean.getReturnMain());
                                        tvMainGoldWeight.setText(bean.getSalesGoldWeightMain());
                                        tvMainExchangeGoldWeight.setText(bean.getExchangeGoldWeightMain());
                                        tvMainDhGoldWeight.setText(bean.getDhGoldWeightMain());
                                        tvMainReturnGoldWeight.setText(bean.getReturnGoldWeightMain());
                                        tvMainQty.setText(bean.getQtyMain());
                                        tvMainQtyExchange.setText(bean.getExQtyMain());
                                        tvAllMainQty.setText(bean.getTotalQtyMain());
                                        tvAllMain.setText(bean.getTotalMain());
                                        tvDeputySale.setText(bean.getSalesass());
                                        tvDeputyExchange.setText(bean.getExchangeSalesass());
                                        tvDeputyDh.setText(bean.getDhSalesass());
                                        tvDeputyReturn.setText(bean.getReturnSalesass());
                                        tvDeputyGoldWeight.setText(bean.getSalesassGoldWeight());
                                        tvDeputyExchangeGoldWeight.setText(bean.getExchangeGoldWeightSalesass());
                                        tvDeputyDhGoldWeight.setText(bean.getDhGoldWeightSalesass());
                                        tvDeputyReturnGoldWeight.setText(bean.getReturnGoldWeightSalesass());
                                        tvDeputyQty.setText(bean.getQtySalesass());
                                        tvDeputyQtyExchange.setText(bean.getExQtySalesass());
                                        tvAllDeputyQty.setText(bean.getTotalQtySalesass());
                                        tvAllDeputy.setText(bean.getTotalSalesass());
                                        // The summary table is requested only once the employee's
                                        // own row is found; break stops the scan at the first
                                        // match, so later duplicates are ignored.
                                        getSalesSummary();
                                        break;      //找到自己的了，跳出循环
                                    }
                                }
                            }else {
                                LoadingDialog.showErrorWithStatus(SaleAnalyseActivity.this,"暂无数据");
                                return;
                            }
                            // Reached both after a match and when no row matched; the summary
                            // request started above may still be pending, and its callback
                            // dismisses the dialog again.
                            LoadingDialog.dismiss();
                        }else {
                            LoadingDialog.showErrorWithStatus(SaleAnalyseActivity.this,getSalesStatistics.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures end here and show the throwable's text with
                        // the "获取数据异常" prefix.
                        LoadingDialog.showErrorWithStatus(SaleAnalyseActivity.this,"获取数据异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Same filters as getSalesStatistics plus employeeID, so the table covers only that employee's
     * categories.
     */
    private void getSalesSummary() {
        apiService.getSalesSummary(sxUnionID, access_token, canAccess, locStr, sortList, startDate, endDate, employeeID).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<SalesSummaryBean>() {
                    @Override
                    public void accept(SalesSummaryBean salesSummaryBean) throws Exception {
                        // Dismissed before the errcode check, so the dialog closes whatever the
                        // response says.
                        LoadingDialog.dismiss();
                        if (salesSummaryBean.getErrcode().equals("1")) {
                            // An empty list draws no table and shows no message.
                            if (salesSummaryBean.getData().size() > 0){
                                // Rows are kept before drawing so the chooser opened from tvChoose
                                // can list them; a second successful response would append to, not
                                // replace, the list.
                                salesSummaryData.addAll(salesSummaryBean.getData());
                                parseData(salesSummaryBean.getData());
                            }
                        }else {
                            ToastUtils.displayToast(SaleAnalyseActivity.this,salesSummaryBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(SaleAnalyseActivity.this,"获取表格异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Builds mTableDatas from the given rows and draws it. Called with the server list and again
     * with the list returned by the chooser. Per-row cells keep the server's raw strings, and only
     * the totals row is computed here.
     */
    private void parseData(List<SalesSummaryBean.DataBean> data) {
        mTableDatas = new ArrayList<>();
        ArrayList<String> columnData = new ArrayList<>();
        columnData.add("货品种类");
        columnData.add("销售金重");
        columnData.add("销售金额");
        columnData.add("退换金重");
        columnData.add("退换金额");
        columnData.add("兑换金重");
        columnData.add("兑换金额");
        columnData.add("销售兑换金重");
        columnData.add("销售兑换合计");
        columnData.add("回收金重");
        columnData.add("回收金额");
        columnData.add("回购金重");
        columnData.add("回购金额");
        columnData.add("金重合计");
        columnData.add("金额合计");

        // Header row goes first because LockTableView treats row 0 as the locked table head.
        mTableDatas.add(columnData);         //整个二维数组的第一行
        // One accumulator per numeric column, in header order after the category name, summed
        // across all rows in the loop below.
        double totalSalesGoldWeight = 0;    //销售金重
        double totalSalesPrice = 0;         //销售金额
        double totalCheckbackGoldWeight = 0;    //退换金重
        double totalCheckbackPrice = 0;         //退换金额
        double totalExchangeGoldWeight = 0;     //兑换金重
        double totalExchangePrice = 0;          //兑换金额
        double totalSaleExchangeGoldWeight = 0; //销售兑换金重
        double totalSaleExchangePrice = 0;      //销售兑换金额
        double totalRecycleGoldWeight = 0;      //回收金重
        double totalRecyclePrice = 0;           //回收金额
        double totalReturnGoldWeight = 0;       //回购金重
        double totalReturnPrice = 0;            //回购金额
        double totalGoldWeightSum = 0;          //金重总和
        double totalAmountSum = 0;              //金额总和
        // Each pass adds one table row and adds its parsed values to the accumulators.
        for (int i = 0; i < data.size(); i++) {
            String productSort = data.get(i).getProductSort();      //货品种类名称
            String salesPrice = data.get(i).getSalesPrice();        //销售金额
            String checkbackPrice = data.get(i).getCheckbackPrice();        //退换金额
            String exchangePrice = data.get(i).getExchangePrice();      //兑换金额
            String saleExchangePrice = data.get(i).getSaleExchangePrice();      //销售兑换金额
            String recyclePrice = data.get(i).getRecyclePrice();        //回收金额
            String returnPrice = data.get(i).getReturnPrice();      //回购金额
            String total = data.get(i).getTotal();      //金额总和
            String salesGoldWeight = data.get(i).getSalesGoldWeight();      //销售金重
            String checkbackGoldWeight = data.get(i).getCheckbackGoldWeight();      //退换金重
            String exchangeGoldWeight = data.get(i).getExchangeGoldWeight();        //兑换金重
            String saleExchangeGoldWeight = data.get(i).getSaleExchangeGoldWeight();        //销售兑换金重
            String recycleGoldWeight = data.get(i).getRecycleGoldWeight();      //回收金重
            String returnGoldWeight = data.get(i).getReturnGoldWeight();        //回购金重
            String totalGoldWeight = data.get(i).getTotalGoldWeight();      //金重总和

            // An empty string counts as 0. Any other text goes through Double.parseDouble, which
            // throws NumberFormatException if it is not numeric.
            double totalDouble = 0;
            if (!total.equals("")) {
                totalDouble = Double.parseDouble(total);
            }
            double totalGoldWeightDouble = 0;
            if (!totalGoldWeight.equals("")) {
                totalGoldWeightDouble = Double.parseDouble(totalGoldWeight);
            }
            // Cell order must match the header order above: category, then gold weight and amount
            // for each transaction type, then the two totals.
            ArrayList<String> data2List = new ArrayList<>();
            data2List.add(productSort);
            data2List.add(salesGoldWeight);
            data2List.add(salesPrice);
            data2List.add(checkbackGoldWeight);
            data2List.add(checkbackPrice);
            data2List.add(exchangeGoldWeight);
            data2List.add(exchangePrice);
            data2List.add(saleExchangeGoldWeight);
            data2List.add(saleExchangePrice);
            data2List.add(recycleGoldWeight);
            data2List.add(recyclePrice);
            data2List.add(returnGoldWeight);
            data2List.add(returnPrice);
            data2List.add(totalGoldWeight);
            data2List.add(total);
            // The row is added before parsing, so the cells show the server strings exactly,
            // including empty ones.
            mTableDatas.add(data2List);
            double salesGoldWeightDouble = 0;
            if (!salesGoldWeight.equals("")) {
                salesGoldWeightDouble = Double.parseDouble(salesGoldWeight);
            }
            double salesPriceDouble = 0;
            // Same empty-means-zero rule as the other fields, written as an if/else.
            if (salesPrice.equals("")) {
                salesPriceDouble = 0;
            }else {
                salesPriceDouble = Double.parseDouble(salesPrice);
            }
            double checkbackGoldWeightDouble = 0;
            if (!checkbackGoldWeight.equals("")) {
                checkbackGoldWeightDouble = Double.parseDouble(checkbackGoldWeight);
            }
            double checkbackPriceDouble = 0;
            if (!checkbackPrice.equals("")) {
                checkbackPriceDouble = Double.parseDouble(checkbackPrice);
            }
            double exchangeGoldWeightDouble = 0;
            if (!exchangeGoldWeight.equals("")) {
                exchangeGoldWeightDouble = Double.parseDouble(exchangeGoldWeight);
            }
            double exchangePriceDouble = 0;
            if (!exchangePrice.equals("")) {
                exchangePriceDouble = Double.parseDouble(exchangePrice);
            }
            double saleExchangeGoldWeightDouble = 0;
            if (!saleExchangeGoldWeight.equals("")) {
                saleExchangeGoldWeightDouble = Double.parseDouble(saleExchangeGoldWeight);
            }
            double saleExchangePriceDouble = 0;
            if (!saleExchangePrice.equals("")) {
                saleExchangePriceDouble = Double.parseDouble(saleExchangePrice);
            }
            double recycleGoldWeightDouble = 0;
            if (!recycleGoldWeight.equals("")) {
                recycleGoldWeightDouble = Double.parseDouble(recycleGoldWeight);
            }
            double recyclePriceDouble = 0;
            if (!recyclePrice.equals("")) {
                recyclePriceDouble = Double.parseDouble(recyclePrice);
            }
            double returnGoldWeightDouble = 0;
            if (!returnGoldWeight.equals("")) {
                returnGoldWeightDouble = Double.parseDouble(returnGoldWeight);
            }
            double returnPriceDouble = 0;
            if (!returnPrice.equals("")) {
                returnPriceDouble = Double.parseDouble(returnPrice);
            }

            // Totals use the parsed values, so a row with "1.5" and a row with "" add up to a
            // sales gold weight of 1.5.
            totalSalesGoldWeight = totalSalesGoldWeight + salesGoldWeightDouble;  //销售金重
            totalSalesPrice = totalSalesPrice + salesPriceDouble;       //销售金额
            totalCheckbackGoldWeight = totalCheckbackGoldWeight + checkbackGoldWeightDouble;        //退换金重
            totalCheckbackPrice = totalCheckbackPrice + checkbackPriceDouble;      //退换金额
            totalExchangeGoldWeight = totalExchangeGoldWeight + exchangeGoldWeightDouble;      //兑换金重
            totalExchangePrice = totalExchangePrice + exchangePriceDouble;          //兑换金额
            totalSaleExchangeGoldWeight = totalSaleExchangeGoldWeight + saleExchangeGoldWeightDouble;      //销售兑换金重
            totalSaleExchangePrice = totalSaleExchangePrice + saleExchangePriceDouble;          //销售兑换金额
            totalRecycleGoldWeight = totalRecycleGoldWeight + recycleGoldWeightDouble;          //回收金重
            totalRecyclePrice = totalRecyclePrice + recyclePriceDouble;           //回收金额
            totalReturnGoldWeight = totalReturnGoldWeight + returnGoldWeightDouble;       //回购金重
            totalReturnPrice = totalReturnPrice + returnPriceDouble;            //回购金额
            totalGoldWeightSum = totalGoldWeightSum + totalGoldWeightDouble;         //总金重
            totalAmountSum = totalAmountSum + totalDouble;              //金额总和
        }
        // Totals row labelled "合计" and placed last, below every category row.
        ArrayList<String> data3List = new ArrayList<>();
        data3List.add("合计");
        // Each total is formatted to two decimals with Locale.CHINA, which uses '.' as the decimal
        // point; for example 1.5 + 2.25 gives "3.75", and 0 gives "0.00".
        data3List.add(String.format(Locale.CHINA,"%.2f",totalSalesGoldWeight));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalSalesPrice));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalCheckbackGoldWeight));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalCheckbackPrice));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalExchangeGoldWeight));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalExchangePrice));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalSaleExchangeGoldWeight));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalSaleExchangePrice));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalRecycleGoldWeight));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalRecyclePrice));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalReturnGoldWeight));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalReturnPrice));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalGoldWeightSum));
        data3List.add(String.format(Locale.CHINA,"%.2f",totalAmountSum));
        mTableDatas.add(data3List);
        // columnData always holds 15 entries at this point, so the table is redrawn on every call.
        if (columnData.size() > 0) {
            sortData();
        }
    }

    //显示汇总表格
    private void sortData() {
        // A new LockTableView is built inside llSaleAnalyse from the current mTableDatas on each
        // call.
        LockTableView mLockTableView = new LockTableView(this, llSaleAnalyse, mTableDatas);
        // Locking the first row and column keeps the headers and category names visible while the
        // rest of the table scrolls.
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(120) //列最大宽度
                .setMinColumnWidth(10) //列最小宽度
                .setMinRowHeight(10)//行最小高度
                .setMaxRowHeight(30)//行最大高度
                .setTextViewSize(13) //单元格字体大小
                .setFristRowBackGroudColor(R.color.analyse_gray)//表头背景色
                .setTableHeadTextColor(R.color.textColor_svprogresshuddefault_msg)
                .setTableContentTextColor(R.color.textColor_svprogresshuddefault_msg)
                .setNullableString("")//空值替换值
                .show(); //显示表格
        // Pull-to-refresh and load-more are turned off because the whole table comes from one
        // response.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);
    }

    /**
     * Handles only the chooser started with request code 1000; resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // A null Intent, for example when the chooser closes without setting a result, leaves
            // the current table as it is.
            if (data == null) {
                return;
            }
            // The chooser's text summary of the picked categories replaces the tvChoose label.
            String sortStrList = data.getStringExtra("sortStrList");
            tvChoose.setText(sortStrList);
            // The table is rebuilt from the returned list with its totals recomputed.
            // salesSummaryData is not updated, so the next chooser launch still receives the full
            // server list.
            List<SalesSummaryBean.DataBean> mList = (List<SalesSummaryBean.DataBean>) data.getSerializableExtra("salesSummaryBean");
            parseData(mList);
        }
    }
}
