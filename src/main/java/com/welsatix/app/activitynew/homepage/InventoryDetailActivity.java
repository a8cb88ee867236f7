/*
 * Shows a paged list of stock-volume detail rows for the filters passed in the launching intent,
 * and opens InventoryProductActivity for a tapped row. getStockVolDetail fetches page 1 and, only
 * if it has rows, creates the adapter, the row list and the load-more and item-click listeners.
 * loadMore then fetches later pages and appends them. It depends on that adapter and list already
 * existing, so it must never run before a non-empty first page. pageNo is shared state: it is
 * raised before each load-more request and lowered again when that request fails.
 */
package com.welsatix.app.activitynew.homepage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.adapter.StockVolDetailAdapter;
import com.welsatix.app.activitynew.homepage.bean.StockVolDetailBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InventoryDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_inventory_detail)
    RecyclerView rvInventoryDetail;

    private ReportApiService apiService;
    private String sxUnionID;
    private String access_token;
    /**
     * Each of these defaults is overwritten in onCreate by the intent extra of the same name;
     * location is the only one derived rather than read directly.
     */
    private String canViewNetPrice = "false";
    private String locationList = "";
    private String location = "";
    private String sortDesc = "";
    private String styleDesc = "";
    private String tradeStock = "N";
    private StockVolDetailAdapter adapter;
    private List<StockVolDetailBean.DataBean> dataBeans;
    /**
     * 1-based page number sent with every request; onLoadMoreRequested advances it, and the
     * failure paths in loadMore step it back.
     */
    private int pageNo = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_detail);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);
        canViewNetPrice = getIntent().getStringExtra("canViewNetPrice");
        locationList = getIntent().getStringExtra("locationList");
        sortDesc = getIntent().getStringExtra("sortDesc");
        styleDesc = getIntent().getStringExtra("styleDesc");
        tradeStock = getIntent().getStringExtra("tradeStock");
        // A single location is passed on with its quotes stripped, for example "'A01'" becomes
        // "A01". A comma means several locations, and then location stays "" for the request.
        if(!locationList.contains(",")){
            location = locationList.replace("'","");
        }
        rvInventoryDetail.setLayoutManager(new LinearLayoutManager(this));
        getStockVolDetail();
    }

    @SuppressLint("CheckResult")
    private void getStockVolDetail(){
        // The request runs on a new thread and the result is handled on the main thread, so views
        // can be touched in the consumers. The last argument is the same fixed value for every
        // page.
        apiService.getStockVolDetail(sxUnionID, access_token, canViewNetPrice, location, tradeStock,
                sortDesc, styleDesc, pageNo, 88)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockVolDetailBean>() {
                    @Override
                    public void accept(StockVolDetailBean bean) throws Exception {
                        // An errcode of "1" is treated as success; any other value routes to the
                        // error-message handling below.
                        if(bean.getErrcode().equals("1")){
                            // On an empty first page no adapter is set, so the list stays blank
                            // and load-more is never armed.
                            if(bean.getData().isEmpty()){
                                return;
                            }
                            // A fresh list and adapter are built here and nowhere else; loadMore
                            // relies on both and only appends to dataBeans.
                            dataBeans = new ArrayList<>();
                            dataBeans.addAll(bean.getData());
                            adapter = new StockVolDetailAdapter(R.layout.item_sort_vol_detail, dataBeans, InventoryDetailActivity.this);
                            rvInventoryDetail.setAdapter(adapter);
                            // Binding the listener to the RecyclerView lets the adapter call
                            // onLoadMoreRequested as the user scrolls to the end.
                            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    pageNo++;
                                    loadMore();
                                }
                            },rvInventoryDetail);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                    Intent intent = new Intent(InventoryDetailActivity.this, InventoryProductActivity.class);
                                    intent.putExtra("locationCodeList",locationList);
                                    intent.putExtra("productId",dataBeans.get(i).getProductid());
                                    intent.putExtra("barCode",dataBeans.get(i).getBarcode());
                                    startActivity(intent);
                                }
                            });
                        }else{
                            // An errmsg containing the access-token error text sends the user
                            // through AccessToken.reLogin; any other message is only shown as a
                            // toast.
                            if(bean.getErrmsg().contains("access token错误")){
                                AccessToken.reLogin(InventoryDetailActivity.this);
                            }else {
                                ToastUtils.displayToast(InventoryDetailActivity.this, bean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LoadingDialog.showErrorWithStatus(InventoryDetailActivity.this,"获取库存表明细异常：" + e.toString());
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadMore(){
        // Uses the same parameters as the first request, but with the pageNo already incremented
        // by onLoadMoreRequested.
        apiService.getStockVolDetail(sxUnionID, access_token, canViewNetPrice, location, tradeStock,
                sortDesc, styleDesc, pageNo, 88)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockVolDetailBean>() {
                    @Override
                    public void accept(StockVolDetailBean bean) throws Exception {
                        if(bean.getErrcode().equals("1")){
                            if(bean.getData().isEmpty()){
                                // An empty page means no more data, so loadMoreEnd stops further
                                // load-more requests.
                                adapter.loadMoreEnd();
                            }else {
                                // The loading state is cleared first; then the rows are appended
                                // and the whole list is redrawn.
                                adapter.loadMoreComplete();
                                dataBeans.addAll(bean.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            // Rolling pageNo back makes the next retry request the same page
                            // again. For example, if page 3 fails, pageNo returns to 2, and the
                            // next scroll raises it to 3 again.
                            pageNo--;
                            adapter.loadMoreFail();
                            if(bean.getErrmsg().contains("access token错误")){
                                AccessToken.reLogin(InventoryDetailActivity.this);
                            }else {
                                ToastUtils.displayToast(InventoryDetailActivity.this, bean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A network or parse error is undone the same way as an error code, so a
                        // retry asks for the same page.
                        pageNo--;
                        adapter.loadMoreFail();
                        LoadingDialog.showErrorWithStatus(InventoryDetailActivity.this,"上拉加载异常：" + e.toString());
                    }
                });
    }
}
