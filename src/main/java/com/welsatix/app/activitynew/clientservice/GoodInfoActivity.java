/*
 * Shows one sales order's goods for the invoice number passed in the starting Intent. On creation
 * it binds views and reads the logged-in user's union id and access token, then makes a single API
 * request. The request runs on a new thread and its result arrives on the main thread. There the
 * progress bar is hidden, the first summary row fills the order number, date and remark, and the
 * goods list goes to GoodInfoAdapter. Tapping a product image opens ImageActivity with that row's
 * image; a non-"1" code or a request error is shown as a toast.
 */
package com.welsatix.app.activitynew.clientservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.clientservice.adapter.GoodInfoAdapter;
import com.welsatix.app.activitynew.clientservice.bean.ApprovalMessageBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GoodInfoActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    /**
     * Union id and token are read once in onCreate and reused for the request; they are not read
     * again if the login changes while this screen is open.
     */
    private String sxUnionID;
    private String access_token;
    /**
     * The empty default is overwritten in onCreate; if the Intent lacks the invoiceNo extra,
     * getStringExtra returns null and null is sent.
     */
    private String invoiceNo="";
    private NewApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_info);
        // Must follow setContentView so the views exist, and precede the llBack use below, which
        // would otherwise still be null.
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        rvDetail.setLayoutManager(new LinearLayoutManager(this));

        invoiceNo = getIntent().getStringExtra("invoiceNo");
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Single load with no retry; the progress bar stays visible until one of the two consumers
        // runs.
        getApprovalMessage();
    }

    private void getApprovalMessage() {
        apiService.getApprovalMessage(sxUnionID, access_token, invoiceNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApprovalMessageBean>() {
                    @Override
                    public void accept(final ApprovalMessageBean approvalMessageBean) throws Exception {
                        // Hidden before the code is checked, so the spinner disappears on both the
                        // success and the failure branch.
                        pbLoading.setVisibility(View.GONE);
                        // If errcode is null, equals throws inside this consumer, and RxJava then
                        // routes that exception to the error consumer below.
                        if (approvalMessageBean.getErrcode().equals("1")) {
                            // Only the first summary row is shown; when the list is empty the
                            // three header views keep whatever text they already had.
                            if (!approvalMessageBean.getSummary_data().isEmpty()) {
                                tvOrderNum.setText("销售单号："+approvalMessageBean.getSummary_data().get(0).getOrderNo());
                                tvOrderDate.setText("销售日期："+approvalMessageBean.getSummary_data().get(0).getSaleDate());
                                tvOrderRemark.setText(approvalMessageBean.getSummary_data().get(0).getSaleRemark());
                            }

                            GoodInfoAdapter goodInfoAdapter = new GoodInfoAdapter(R.layout.item_approval_good, approvalMessageBean.getData(),GoodInfoActivity.this);
                            rvDetail.setAdapter(goodInfoAdapter);
                            goodInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    int viewId = view.getId();
                                    if (viewId == R.id.iv_product){
                                        // The handler closes over the same response whose data
                                        // list was given to the adapter, so position indexes that
                                        // list. Trimming means an image value made only of spaces
                                        // counts as none and opens nothing.
                                        String image = approvalMessageBean.getData().get(position).getImage().trim();
                                        if (!image.equals("")){
                                            Intent intent = new Intent(GoodInfoActivity.this, ImageActivity.class);
                                            intent.putExtra("imgUrl",image);
                                            startActivity(intent);
                                        }
                                    }

                                }
                            });


                        } else {
                            ToastUtils.displayToast2(GoodInfoActivity.this, approvalMessageBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // The toast includes the exception's text, so a network failure and a
                        // parse failure look different to the user.
                        ToastUtils.displayToast2(GoodInfoActivity.this, "获取货品异常：" + throwable.toString());
                    }
                });
    }
}
