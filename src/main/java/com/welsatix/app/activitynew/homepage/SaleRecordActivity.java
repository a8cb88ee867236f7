/*
 * Shows a paged list of sales detail records for the date range, location and sort options handed
 * over in the launching Intent. onCreate reads the logged-in user's union id and access token plus
 * those extras, shows a loading dialog and calls getSalesSummary for page 1. That first response
 * builds the list and adapter and installs the load-more listener; after that, each scroll to the
 * end bumps pageNo and calls loadMore to append the next page. Both requests run on a new thread
 * and handle their results on the main thread. pageNo, dataBeanXList and adapter are shared by the
 * two methods, so loadMore relies on a non-empty first page having created them.
 */
package com.welsatix.app.activitynew.homepage;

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
import com.welsatix.app.activitynew.homepage.adapter.SaleRecordAdapter;
import com.welsatix.app.activitynew.homepage.bean.SaleDetailBean;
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

public class SaleRecordActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;

    private ReportApiService apiService;
    private String access_token;
    private String sxUnionID;
    private String startDate;
    private String endDate;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which returns null for a
     * missing extra, so the defaults do not survive onCreate.
     */
    private String canAccess = "false";
    private String canViewNetPrice = "false";
    private String location = "";
    private String sortList = "";
    /**
     * One-based page index sent with each request; it is incremented before each load-more and
     * decremented when that page fails, so a retry asks for the same page again.
     */
    private int pageNo = 1;

    /**
     * Backing list handed to the adapter; loadMore appends to this same list and then notifies the
     * adapter, so it must stay the list the adapter was built with.
     */
    private List<SaleDetailBean.DataBeanX> dataBeanXList;
    private SaleRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_record);
        ButterKnife.bind(this);
        // Creates the report API proxy from the shared Retrofit client; it must exist before
        // getSalesSummary runs at the end of onCreate.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        canAccess = getIntent().getStringExtra("canAccess");
        // Passed to SaleRecordAdapter when the first page arrives.
        canViewNetPrice = getIntent().getStringExtra("canViewNetPrice");
        location = getIntent().getStringExtra("location");
        sortList = getIntent().getStringExtra("sortList");
        rvSale.setLayoutManager(new LinearLayoutManager(SaleRecordActivity.this));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the success handler of the first request dismisses this dialog; the error handler
        // replaces it with an error status instead.
        LoadingDialog.showWithStatus(SaleRecordActivity.this, "加载中...");
        getSalesSummary();
    }

    private void getSalesSummary() {
        // Requests page pageNo, which is 1 at this point, with the filters from the Intent; the
        // trailing 88 is passed unchanged by both this call and loadMore.
        apiService.getSalesSummaryV3(sxUnionID, access_token, location, sortList, startDate, endDate, pageNo, 88).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaleDetailBean>() {
                    @Override
                    public void accept(SaleDetailBean saleDetailBean) throws Exception {
                        LoadingDialog.dismiss();
                        // Errcode "1" marks success; any other code falls through to the token
                        // check and then to a toast of the server's message.
                        if (saleDetailBean.getErrcode().equals("1")) {
                            // An empty first page only shows the placeholder; no adapter or
                            // load-more listener is set, so paging never starts.
                            if (saleDetailBean.getData().isEmpty()){
                                llNothing.setVisibility(View.VISIBLE);
                            }else {
                                llNothing.setVisibility(View.GONE);
                                // A new list is created and filled from the page, so later appends
                                // grow this list rather than the response's own list.
                                dataBeanXList = new ArrayList<>();
                                dataBeanXList.addAll(saleDetailBean.getData());
                                adapter = new SaleRecordAdapter(R.layout.item_sale_record, dataBeanXList, SaleRecordActivity.this, canViewNetPrice);
                                rvSale.setAdapter(adapter);
                                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Only taps on the tv_check child react; they open
                                        // UploadingPaperBillsActivity with the tapped row's
                                        // invoice number, looked up in dataBeanXList by adapter
                                        // position.
                                        switch (view.getId()) {
                                            case R.id.tv_check:
                                                Intent intent = new Intent(SaleRecordActivity.this, UploadingPaperBillsActivity.class);
                                                intent.putExtra("invoiceNo", dataBeanXList.get(position).getInvoiceNo());
                                                startActivity(intent);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // The page is advanced before it is requested: from page
                                        // 1, the first scroll to the end asks for page 2.
                                        pageNo++;
                                        loadMore();
                                    }
                                }, rvSale);
                            }
                        } else if (saleDetailBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(SaleRecordActivity.this);
                        } else {
                            ToastUtils.displayToast(SaleRecordActivity.this, saleDetailBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures replace the loading dialog with an error
                        // status that shows the exception text.
                        LoadingDialog.showErrorWithStatus(SaleRecordActivity.this, "获取销售明细异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Fetches the page number already set in pageNo and appends its rows to the existing list.
     */
    private void loadMore() {
        apiService.getSalesSummaryV3(sxUnionID, access_token, location, sortList, startDate, endDate, pageNo, 88).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaleDetailBean>() {
                    @Override
                    public void accept(SaleDetailBean saleDetailBean) throws Exception {
                        if (saleDetailBean.getErrcode().equals("1")) {
                            if (!saleDetailBean.getData().isEmpty()){
                                // A non-empty page ends the current load-more state, appends the
                                // rows to the shared list and refreshes the adapter, so further
                                // scrolls can request the next page.
                                adapter.loadMoreComplete();
                                dataBeanXList.addAll(saleDetailBean.getData());
                                adapter.notifyDataSetChanged();
                            }else {
                                // An empty page tells the adapter there is nothing more to load;
                                // pageNo stays at the empty page's number.
                                adapter.loadMoreEnd();
                            }
                        } else if (saleDetailBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(SaleRecordActivity.this);
                        } else {
                            // On a server error the page number is rolled back before
                            // loadMoreFail; for example, a failed page 3 returns pageNo to 2, so
                            // the next attempt increments it to 3 again.
                            pageNo--;
                            adapter.loadMoreFail();
                            ToastUtils.displayToast(SaleRecordActivity.this, saleDetailBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(SaleRecordActivity.this, "上拉加载异常：" + throwable.toString());
                        // Same rollback as the error branch, so a retry after a network failure
                        // requests the same page.
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                });
    }
}
