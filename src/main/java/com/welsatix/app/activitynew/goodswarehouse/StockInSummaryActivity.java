/*
 * Shows a summary list of stock-in documents for filters chosen on an earlier screen, and opens a
 * detail screen for the tapped row. onCreate reads the user's id and token, looks up the net-price
 * permission, copies the date, location, sort and partShow filters from the Intent, then calls
 * getStockInSummary once. That method logs the filters and requests the summary off the main
 * thread. On success it binds an adapter whose click listener passes the row's invoice number,
 * location, sort, state and way, plus canViewNetPrice, as extras to StockInDetailActivity.
 */
package com.welsatix.app.activitynew.goodswarehouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.goodswarehouse.adapter.StockInSummaryAdapter;
import com.welsatix.app.activitynew.goodswarehouse.bean.StockInSummaryBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.WarehouseApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @describe：貨品入庫-摘要
 */

public class StockInSummaryActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_summary)
    RecyclerView rvSummary;

    private WarehouseApiService apiService;

    private String sxunionid;
    private String access_token;

    /**
     * Stays "false" unless a permission entry exists for the stock-in key, in which case its
     * viewnetprice value replaces it. That same value goes to the request, the adapter and the
     * detail screen.
     */
    private String canViewNetPrice = "false";

    /**
     * These empty defaults are overwritten in onCreate by the Intent extras, so each one holds
     * null when the caller omits that extra.
     */
    private String startDate = "";
    private String endDate = "";
    private String locationList = "";
    private String sortList = "";
    private String partShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_in_summary);
        ButterKnife.bind(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        //获取查看净金的权限
        PermissionBean.DataBean permissions = MyApplication.getPermission("APP_货品入库");
        if (permissions != null) {
            canViewNetPrice = permissions.getViewnetprice();
        }

        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        locationList = getIntent().getStringExtra("locationList");
        sortList = getIntent().getStringExtra("sortList");

        partShow=getIntent().getStringExtra("partShow");

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(WarehouseApiService.class);

        rvSummary.setLayoutManager(new LinearLayoutManager(this));

        getStockInSummary();

    }

    private void getStockInSummary() {
        // Logs every filter that is about to be sent, with partShow printed under the label
        // show_supplier.
        Log.d("货品入库", "startDate = " + startDate + "\n" +
                "endDate = " + endDate + "\n" +
                "locationList = " + locationList + "\n" +
                "sortList = " + sortList + "\n" +
                "canViewNetPrice = " + canViewNetPrice+"\n"+"show_supplier = "+partShow);
        // The seventh argument is always an empty string. The request runs on a new thread, and
        // both callbacks run on the main thread so they can update views.
        apiService.getStockInSummary(sxunionid, access_token, startDate, endDate, locationList, sortList, "", canViewNetPrice,partShow)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockInSummaryBean>() {
                    @Override
                    public void accept(final StockInSummaryBean stockInSummaryBean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Only errcode "1" builds the list; any other code toasts the server's
                        // errmsg.
                        if (stockInSummaryBean.getErrcode().equals("1")) {
                            StockInSummaryAdapter stockInSummaryAdapter = new StockInSummaryAdapter(R.layout.item_stock_in_summary, stockInSummaryBean.getData(), canViewNetPrice);
                            rvSummary.setAdapter(stockInSummaryAdapter);
                            stockInSummaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                    // position indexes the response's data list, the same list
                                    // that was handed to the adapter.
                                    StockInSummaryBean.DataBean dataBean = stockInSummaryBean.getData().get(position);

                                    //跳转明细
                                    Intent intent=new Intent(StockInSummaryActivity.this, StockInDetailActivity.class);
                                    // The extra keys match the names that StockInDetailV2Activity
                                    // reads in its onCreate; for example, getInvoiceNo is sent as
                                    // dingdan and getWay as import_method.
                                    intent.putExtra("dingdan",dataBean.getInvoiceNo());
                                    intent.putExtra("location_desc",dataBean.getLocationDesc());
                                    intent.putExtra("sort_desc",dataBean.getSort());
                                    intent.putExtra("canViewNetPrice",canViewNetPrice);
                                    intent.putExtra("approve_status",dataBean.getState());
                                    intent.putExtra("import_method",dataBean.getWay());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            ToastUtils.displayToast2(StockInSummaryActivity.this, stockInSummaryBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors also hide the progress bar, then show the throwable's text after
                        // the summary prefix in a LoadingDialog.
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(StockInSummaryActivity.this, "获取摘要异常：" + throwable.toString());
                    }
                });
    }

}
