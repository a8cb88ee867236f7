/*
 * Shows the deposits that the server lists for one customer and hands the tapped one back to the
 * caller as an activity result. onCreate reads the login tokens and customer id, wires the list,
 * and calls getDepositNo, whose reply refills the list that the adapter shows. A tap on an item's
 * choose button goes to choose, which either returns at once or first fetches the sales-order
 * detail. returnDeposit then sets the result and closes the screen. For both requests, errcode "1"
 * counts as success, an access-token error message starts a re-login, and other failures show an
 * error dialog.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.DingJinAdapter;
import com.welsatix.app.activity.sales.bean.DepositDetailBean;
import com.welsatix.app.activity.sales.bean.DepositNoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Deposit choice for the order confirmation: lists the customer's deposits ("customer_id" extra)
 * and returns the one picked as deposit_type, deposit_no and deposit_amount. A deposit taken as a
 * "销售单" also returns its goods line, under "dataBean", which the cashier adds as an exchange.
 */
public class DingJinActivity extends BaseActivity {

    private RadioGroup rgDepositType;
    private TextView tvEmpty;

    /**
     * Sent with both server requests. They are read once in onCreate from
     * MyApplication.getLoginUser().
     */
    private String sxUnionID;
    private String accessToken;
    /**
     * Null if the caller gave no customer_id extra. It is passed to the server as is.
     */
    private String customerId;
    private NewApiService apiService;
    /**
     * Backs the adapter. It is cleared and refilled in place, and choose indexes it by adapter
     * position, so its order must match the rows on screen.
     */
    private List<DepositNoBean.DataBean> data = new ArrayList<>();
    private DingJinAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ding_jin);
        rgDepositType = findViewById(R.id.rg_deposit_type);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvDingJin = findViewById(R.id.rv_ding_jin);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        customerId = getIntent().getStringExtra("customer_id");
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        rvDingJin.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DingJinAdapter(R.layout.item_ding_jin, data);
        rvDingJin.setAdapter(adapter);
        // Only taps on a child with id btn_choose count. Any other child click the adapter reports
        // is ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.btn_choose) {
                    choose(data.get(position));
                }
            }
        });

        // The list loads once per onCreate. Nothing in this class reloads it when the user comes
        // back to the screen.
        getDepositNo();
    }

    private void getDepositNo() {
        // The loading dialog stays up until a branch below dismisses it or replaces it with an
        // error.
        LoadingDialog.showWithStatus(this, "加载中...");
        // The request runs on a new thread and its callbacks run on the main thread, because they
        // touch the list, tvEmpty and the dialogs.
        apiService.getDepositNo(sxUnionID, accessToken, customerId)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DepositNoBean>() {
                    @Override
                    public void accept(DepositNoBean depositNoBean) {
                        if (depositNoBean.getErrcode().equals("1")) {
                            LoadingDialog.dismiss();
                            // Clearing before adding avoids duplicate rows on a repeat load. A
                            // null data field leaves the list empty, and tvEmpty is then shown.
                            data.clear();
                            if (depositNoBean.getData() != null) {
                                data.addAll(depositNoBean.getData());
                            }
                            adapter.notifyDataSetChanged();
                            tvEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                        } else if (depositNoBean.getErrmsg().contains("access token错误")) {
                            LoadingDialog.dismiss();
                            AccessToken.reLogin(DingJinActivity.this);
                        } else {
                            LoadingDialog.showErrorWithStatus(DingJinActivity.this, depositNoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(DingJinActivity.this, "获取订金单异常：" + throwable.toString());
                    }
                });
    }

    /**
     * A "订金单" is returned at once; for a "销售单" its goods line is fetched first.
     */
    private void choose(final DepositNoBean.DataBean deposit) {
        // Any checked button other than rb_sales, or no checked button, gives "订金单". For example,
        // with rb_sales checked the type is "销售单", so the detail request below runs with this
        // deposit's invoice number.
        final String depositType = rgDepositType.getCheckedRadioButtonId() == R.id.rb_sales ? "销售单" : "订金单";
        if (!depositType.equals("销售单")) {
            returnDeposit(depositType, deposit, null);
            return;
        }
        LoadingDialog.showWithStatus(this, "加载中...");
        apiService.getDepositDetail(sxUnionID, accessToken, depositType, deposit.getInvoiceNo())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DepositDetailBean>() {
                    @Override
                    public void accept(DepositDetailBean depositDetailBean) {
                        if (depositDetailBean.getErrcode().equals("1")) {
                            LoadingDialog.dismiss();
                            // With no detail rows, a toast is shown and the screen stays open with
                            // no result set.
                            if (depositDetailBean.getData() == null || depositDetailBean.getData().isEmpty()) {
                                ToastUtils.displayToast(DingJinActivity.this, "未查询到该销售单");
                            } else {
                                // Only the first detail row is used, even if the server returns
                                // several.
                                returnDeposit(depositType, deposit, depositDetailBean.getData().get(0));
                            }
                        } else if (depositDetailBean.getErrmsg().contains("access token错误")) {
                            LoadingDialog.dismiss();
                            AccessToken.reLogin(DingJinActivity.this);
                        } else {
                            LoadingDialog.showErrorWithStatus(DingJinActivity.this, depositDetailBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(DingJinActivity.this, "获取订金单详细异常：" + throwable.toString());
                    }
                });
    }

    /**
     * The amount comes from the list entry, not from the detail. detail is null for an "订金单", so
     * the caller must handle a missing dataBean.
     */
    private void returnDeposit(String depositType, DepositNoBean.DataBean deposit, DepositDetailBean.DataBean detail) {
        Intent intent = new Intent();
        intent.putExtra("deposit_type", depositType);
        intent.putExtra("deposit_no", deposit.getInvoiceNo());
        intent.putExtra("deposit_amount", deposit.getPrice());
        intent.putExtra("dataBean", detail);
        setResult(RESULT_OK, intent);
        finish();
    }
}
