/*
 * Loads and shows one withdrawal for the contract and year passed in the intent. onCreate reads
 * both extras, shows the year, opens the loading dialog and starts getWithdrawDetail, whose first
 * returned record fills the date, amount, phone and photo. imageUrl, set from that record, decides
 * whether tapping the photo opens ImageActivity. The request is kept as a Disposable and disposed
 * in onDestroy.
 */
package com.welsatix.app.lovebank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lovebank.bean.WithdrawDetailBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.network.LoveBankApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * One withdrawal of a contract ("accountNo") for one year ("withdraw_year"), opened from the
 * withdrawal records of ContractDetailsActivity and WithdrawActivity: date, amount, the phone the
 * validation code went to, and the photo taken at the withdrawal (tap to see it large).
 */
public class ContractRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_withdraw_year)
    TextView tvWithdrawYear;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.riv_photo)
    RoundCornerImageView rivPhoto;

    /**
     * Extras from the caller, used as the lookup keys for the request.
     */
    private String accountNo = "";
    private String withdrawYear = "";
    /**
     * Stays empty until a record with a photo arrives; the photo tap does nothing while it is
     * empty.
     */
    private String imageUrl = "";
    /**
     * Kept so onDestroy can end the subscription after the screen closes.
     */
    private Disposable withdrawDetailDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_record_details);
        ButterKnife.bind(this);
        accountNo = getIntent().getStringExtra("accountNo");
        withdrawYear = getIntent().getStringExtra("withdraw_year");
        tvWithdrawYear.setText(withdrawYear);
        // Shown before the request starts; the success callback dismisses it and the error
        // callback replaces it with the error.
        LoadingDialog.showWithStatus(this, "加载中...");
        getWithdrawDetail();
    }

    private void getWithdrawDetail() {
        withdrawDetailDisposable = NewRetrofitClient.INSTANCE.getRetrofit().create(LoveBankApiService.class)
                .getWithdrawDetail(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, accountNo, withdrawYear)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WithdrawDetailBean>() {
                    @Override
                    public void accept(WithdrawDetailBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bean.getErrcode().equals("1")) {
                            // A success without records shows a toast and leaves the fields empty.
                            if (bean.getData() == null || bean.getData().isEmpty()) {
                                ToastUtils.displayToast(ContractRecordDetailsActivity.this, "暂无取款记录");
                                return;
                            }
                            // Only the first record is shown.
                            WithdrawDetailBean.DataBean dataBean = bean.getData().get(0);
                            String date = dataBean.getDate();
                            // Only the part before the first space is shown, which drops a time
                            // part.
                            String[] split = date.split(" ");
                            tvDate.setText(split[0]);
                            // The amount is trimmed, formatted by MyUtil.processingPoint and
                            // followed by 元.
                            tvPrice.setText(MyUtil.processingPoint(dataBean.getAmount().trim()) + "元");
                            tvMobile.setText(dataBean.getMobile());
                            // A null address becomes empty so the load is skipped and the tap
                            // check in onClick works.
                            imageUrl = dataBean.getImage_url() == null ? "" : dataBean.getImage_url();
                            if (!imageUrl.trim().equals("")) {
                                Glide.with(ContractRecordDetailsActivity.this).load(imageUrl).into(rivPhoto);
                            }
                        } else if (bean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(ContractRecordDetailsActivity.this);
                        } else {
                            ToastUtils.displayToast(ContractRecordDetailsActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(ContractRecordDetailsActivity.this, "获取取款记录异常：" + throwable.toString());
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.riv_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.riv_photo:
                // No full view opens while no photo address is known.
                if (!imageUrl.trim().equals("")) {
                    Intent intent = new Intent(this, ImageActivity.class);
                    intent.putExtra("imgUrl", imageUrl);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (withdrawDetailDisposable != null) {
            withdrawDetailDisposable.dispose();
        }
        super.onDestroy();
    }
}
