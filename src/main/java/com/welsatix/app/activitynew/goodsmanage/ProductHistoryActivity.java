/*
 * Shows a product's history list. On creation it reads the logged-in user's credentials and the
 * partNo and productId passed in the intent, requests the history once, and fills the RecyclerView
 * when the reply arrives. The progress bar is hidden on every outcome, success or failure.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmanage.adapter.ProductHistoryAdapter;
import com.welsatix.app.activitynew.goodsmanage.bean.ProductHistoryBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ProductHistoryActivity extends BaseActivity {
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private String sxUnionID;
    private String access_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produdct_history);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Requires a logged-in user, because both values are read from it and sent with the
        // request.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // getStringExtra gives null for an absent extra, and that null is passed on to
        // getProductHistory.
        String partNo = getIntent().getStringExtra("partNo");
        String id = getIntent().getStringExtra("productId");
        // The layout manager must be set, or the RecyclerView lays out no rows once the adapter
        // arrives.
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        // The request runs on a new thread and the reply comes back on the main thread, which both
        // callbacks need because they touch views.
        apiService.getProductHistory(sxUnionID, access_token, partNo, id).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProductHistoryBean>() {
            @Override
            public void accept(ProductHistoryBean productHistoryBean) throws Exception {
                pbLoading.setVisibility(View.GONE);
                // Only errcode "1" counts as success. Any other value shows the server's errmsg as
                // a toast.
                if (productHistoryBean.getErrcode().equals("1")) {
                    // A successful reply with null or empty data attaches no adapter and shows no
                    // message, so the screen stays empty.
                    if (productHistoryBean.getData() != null && !productHistoryBean.getData().isEmpty()) {
                        ProductHistoryAdapter adapter = new ProductHistoryAdapter(R.layout.item_product_history, productHistoryBean.getData());
                        rvHistory.setAdapter(adapter);
                    }
                } else {
                    ToastUtils.displayToast2(ProductHistoryActivity.this, productHistoryBean.getErrmsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                pbLoading.setVisibility(View.GONE);
                // Network and parsing errors arrive here. The toast shows a fixed prefix followed
                // by the throwable's text.
                ToastUtils.displayToast2(ProductHistoryActivity.this, "获取记录异常：" + throwable.toString());
            }
        });
    }
}
