/*
 * Shows the line items of one stock-in document. onCreate reads the signed-in user's id and token
 * plus six document filters from the launching Intent, builds the warehouse API client and the
 * list layout, then calls getStockInDetail once. That method sends all of these values in a single
 * request off the main thread. On a success code it fills the RecyclerView with an adapter over
 * the returned rows, and each row expands or collapses when tapped. The progress bar stays visible
 * until either a response or an error arrives, and the fields are written only in onCreate and
 * read afterwards by the request and the adapter.
 */
package com.welsatix.app.activitynew.goodswarehouse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodswarehouse.adapter.StockInDetailAdapter;
import com.welsatix.app.activitynew.goodswarehouse.bean.StockInDetailBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.WarehouseApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @describe：貨品入庫单据明细V2
 */

public class StockInDetailV2Activity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;

    /**
     * Created in onCreate before getStockInDetail is called, so the request can rely on it being
     * set.
     */
    private WarehouseApiService apiService;

    private String sxunionid;
    private String access_token;
    /**
     * Document filters copied as-is from the Intent extras with the same names and passed
     * unchanged to the request; canViewNetPrice is also handed to the adapter.
     */
    private String dingdan;
    private String location_desc;
    private String sort_desc;
    private String canViewNetPrice;
    private String approve_status;
    private String import_method;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_in_detail_v2);
        ButterKnife.bind(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        dingdan = getIntent().getStringExtra("dingdan");
        location_desc = getIntent().getStringExtra("location_desc");
        sort_desc = getIntent().getStringExtra("sort_desc");
        canViewNetPrice = getIntent().getStringExtra("canViewNetPrice");
        approve_status = getIntent().getStringExtra("approve_status");
        // Only approve_status gets a default: a missing extra becomes an empty string, while the
        // other extras stay null if the caller did not supply them.
        if (approve_status == null) {
            approve_status = "";
        }
        import_method = getIntent().getStringExtra("import_method");

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(WarehouseApiService.class);

        rvDetail.setLayoutManager(new LinearLayoutManager(this));

        getStockInDetail();

    }

    private void getStockInDetail() {
        // The fifth argument is always an empty string. subscribeOn runs the network call on a new
        // thread, and observeOn delivers both callbacks on the main thread, which they need
        // because they change views.
        apiService.getStockInDetail(sxunionid, access_token, dingdan, location_desc, "", sort_desc, canViewNetPrice, approve_status, import_method)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockInDetailBean>() {
                    @Override
                    public void accept(final StockInDetailBean stockInDetailBean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Errcode "1" marks success; any other code shows the server's errmsg as a
                        // toast and leaves the list without an adapter.
                        if (stockInDetailBean.getErrcode().equals("1")) {
                            StockInDetailAdapter stockInDetailAdapter = new StockInDetailAdapter(R.layout.item_stock_in_detail, stockInDetailBean.getData(), canViewNetPrice);
                            rvDetail.setAdapter(stockInDetailAdapter);

                            stockInDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                    // Position i indexes the response's data list, which is the
                                    // list that was handed to the adapter.
                                    StockInDetailBean.DataBean dataBean = stockInDetailBean.getData().get(i);
                                    switch (view.getId()) {
                                        case R.id.ll_item://点击打开关闭
                                        case R.id.ll_close:
                                            // Tapping either the row or its close control inverts
                                            // the show flag, so a collapsed row (false) becomes
                                            // true and the reverse; notifyDataSetChanged then
                                            // rebinds every row so the change is drawn.
                                            dataBean.setShow(!dataBean.isShow());
                                            baseQuickAdapter.notifyDataSetChanged();
                                            break;
                                    }
                                }
                            });
                        } else {
                            ToastUtils.displayToast2(StockInDetailV2Activity.this, stockInDetailBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path also hides the progress bar, then shows the throwable's
                        // text after the prefix in a LoadingDialog.
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(StockInDetailV2Activity.this, "获取明细异常：" + throwable.toString());
                    }
                });
    }

}
