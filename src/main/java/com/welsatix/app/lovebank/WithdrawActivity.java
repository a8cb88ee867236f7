/*
 * Shows the withdrawal records of one contract, whose number arrives as the "accountNo" intent
 * extra. onCreate binds views, reads the logged-in user's sxunionid and access token, builds the
 * API service and then calls getWithdraw. getWithdraw runs the request on a new thread and handles
 * the reply on the main thread. On success initWithdraw fills the list, a token error sends the
 * user to log in again, and any other error shows a toast. Tapping a record opens
 * ContractRecordDetailsActivity for that record's year.
 */
package com.welsatix.app.lovebank;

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
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lovebank.adapter.WithdrawAdapter;
import com.welsatix.app.lovebank.bean.WithdrawBean;
import com.welsatix.app.network.LoveBankApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_records)
    RecyclerView rvRecords;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;

    private LoveBankApiService apiService;
    private String sxunionid;
    private String access_token;
    private String accountNo = "";    //合约编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        // apiService, sxunionid and access_token must all be set before getWithdraw runs, because
        // it uses them straight away.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(LoveBankApiService.class);
        accountNo = getIntent().getStringExtra("accountNo");

        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        getWithdraw();
    }

    private void getWithdraw() {
        apiService.getWithdraw(sxunionid, access_token, accountNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WithdrawBean>() {
                    @Override
                    public void accept(WithdrawBean withdrawBean) throws Exception {
                        // The server signals success with errcode "1", and only the first data
                        // entry is read. When that entry's withdraw_list is empty no adapter is
                        // attached, so llNothing keeps the visibility the layout gave it.
                        if (withdrawBean.getErrcode().equals("1")) {
                            if (!withdrawBean.getData().get(0).getWithdraw_list().isEmpty()) {
                                initWithdraw(withdrawBean);
                            }
                        } else {
                            // Matching is by substring of errmsg, so any message containing the
                            // token-error text leads to reLogin instead of a toast.
                            if (withdrawBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(WithdrawActivity.this);
                            } else {
                                ToastUtils.displayToast(WithdrawActivity.this, withdrawBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures end here, and so do exceptions thrown inside the
                        // success consumer above, because RxJava routes them to this error
                        // consumer. The exception's toString text is what the user sees.
                        ToastUtils.displayToast(WithdrawActivity.this, throwable.toString());
                    }
                });
    }

    private void initWithdraw(WithdrawBean bean) {
        // The empty-state view is hidden only here, once there is at least one record to show.
        llNothing.setVisibility(View.GONE);
        final List<WithdrawBean.DataBean.WithdrawListBean> withdrawList = bean.getData().get(0).getWithdraw_list();
        WithdrawAdapter withdrawAdapter = new WithdrawAdapter(R.layout.item_withdraw, withdrawList, this);
        rvRecords.setAdapter(withdrawAdapter);
        withdrawAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(WithdrawActivity.this, ContractRecordDetailsActivity.class);
                intent.putExtra("accountNo",accountNo);
                intent.putExtra("withdraw_year",withdrawList.get(i).getWithdraw_year());
                startActivity(intent);
            }
        });
    }
}
