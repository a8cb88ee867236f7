/*
 * Shows one love bank contract, identified by the accountNo extra, together with its withdrawal
 * records, and lets the user open an edit screen or apply for a withdrawal. onCreate reads the
 * login credentials and intent extras, then starts two independent RxJava requests. The detail
 * reply fills the contract views through initView, and the withdraw reply fills both lists through
 * initWithdraw. The tag extra picks the mode: the apply tag turns on per-item date checks, any
 * other tag may reveal the edit row, and the view tag makes back navigation return a result.
 * Screens opened for a result trigger a refetch when the user comes back.
 */
package com.welsatix.app.lovebank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lovebank.adapter.NoTakeAdapter;
import com.welsatix.app.lovebank.adapter.WithdrawAdapter;
import com.welsatix.app.lovebank.bean.AccountInfoDetailBean;
import com.welsatix.app.lovebank.bean.WithdrawBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;
import com.welsatix.app.network.LoveBankApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 合约详情
 */

public class ContractDetailsActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contract_code)
    TextView tvContractCode;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_product_code)
    TextView tvProductCode;
    @BindView(R.id.tv_commitment)
    TextView tvCommitment;
    @BindView(R.id.riv_photo)
    RoundImageView rivPhoto;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.tv_main_stone)
    TextView tvMainStone;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_clarity)
    TextView tvClarity;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_first_sex)
    TextView tvFirstSex;
    @BindView(R.id.tv_first_phone)
    TextView tvFirstPhone;
    @BindView(R.id.tv_first_card)
    TextView tvFirstCard;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_second_sex)
    TextView tvSecondSex;
    @BindView(R.id.tv_second_phone)
    TextView tvSecondPhone;
    @BindView(R.id.tv_second_card)
    TextView tvSecondCard;
    @BindView(R.id.tv_withdrawals)
    TextView tvWithdrawals;
    @BindView(R.id.rv_withdrawals)
    RecyclerView rvWithdrawals;
    @BindView(R.id.tv_un_withdrawals)
    TextView tvUnWithdrawals;
    @BindView(R.id.rv_un_withdrawals)
    RecyclerView rvUnWithdrawals;
    @BindView(R.id.riv_product_photo)
    RoundCornerImageView rivProductPhoto;
    @BindView(R.id.ll_alter)
    LinearLayout llAlter;

    /**
     * Created once in onCreate and shared by both fetch methods and their refetches.
     */
    private LoveBankApiService apiService;
    private String sxunionid, access_token;
    /**
     * Contract number from the intent; it is sent with every request and forwarded to each screen
     * this activity opens.
     */
    private String accountNo = "";
    /**
     * First element of the detail reply. It stays null until a successful, non-empty detail reply
     * arrives, so back navigation checks it before reading the photo URL.
     */
    private AccountInfoDetailBean.DataBean dataBean;
    private int position;  //标识合约在列表中的位置
    /**
     * Mode string from the intent, compared with the apply tag in onCreate and with the view tag
     * on back navigation.
     */
    private String tag = "";
    private boolean canApply = false;  //标识是否能申请取款
    /**
     * Today's month and day in MM/dd form, compared with the month-day part of each not-taken item
     * dated in the current year.
     */
    private String nowDate = "";
    /**
     * Current four-digit year, parsed from the output of formatter.
     */
    private int year;
    private SimpleDateFormat formatter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_details);
        ButterKnife.bind(this);
        // Credentials are read once here and reused by every request, including the refetches made
        // after returning from child screens.
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(LoveBankApiService.class);
        accountNo = getIntent().getStringExtra("accountNo");
        // Falls back to -1 when the caller passes no position; the value is only echoed back in
        // the result.
        position = getIntent().getIntExtra("position", -1);
        tag = getIntent().getStringExtra("tag");

        // In apply mode, items are only flagged as eligible; otherwise the edit row is shown only
        // when the status extra contains the data-error marker.
        if (tag.equals("申请取款")) {
            canApply = true;
        } else {
            String status = getIntent().getStringExtra("status");
            if (status.contains("资料有误")) {
                llAlter.setVisibility(View.VISIBLE);
            }
        }
        // The year and month-day are captured once at creation, so eligibility is judged against
        // the day the screen opened, even on later refetches.
        formatter = new SimpleDateFormat("yyyy", Locale.CHINA);
        SimpleDateFormat monthDayFormatter = new SimpleDateFormat("MM/dd", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        nowDate = monthDayFormatter.format(curDate);
        year = Integer.parseInt(str);
        // The two requests are independent and may finish in either order; each one updates only
        // its own views.
        getAccountInfoDetail();
        getWithdraw();

    }

    //获取取款记录列表
    private void getWithdraw() {
        // Runs the request on a new thread and delivers the result on the main thread so the
        // callbacks can touch views. An errcode of "1" means success. An errmsg containing the
        // token-error marker sends the user to log in again, any other errmsg is toasted, and
        // transport failures toast the throwable's text.
        apiService.getWithdraw(sxunionid, access_token, accountNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WithdrawBean>() {
                    @Override
                    public void accept(WithdrawBean withdrawBean) throws Exception {
                        if (withdrawBean.getErrcode().equals("1")) {
                            initWithdraw(withdrawBean);
                        } else {
                            if (withdrawBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(ContractDetailsActivity.this);
                            } else {
                                ToastUtils.displayToast(ContractDetailsActivity.this, withdrawBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(ContractDetailsActivity.this, throwable.toString());
                    }
                });
    }

    /**
     * Binds the first data element: the withdrawn list goes to rvWithdrawals and the not-taken
     * list to rvUnWithdrawals, each with a count label. The method runs again after every refetch,
     * so it replaces the layout managers and adapters instead of updating them.
     */
    private void initWithdraw(WithdrawBean withdrawBean) {
        final List<WithdrawBean.DataBean.WithdrawListBean> withdrawList = withdrawBean.getData().get(0).getWithdraw_list();
        tvWithdrawals.setText("共" + withdrawList.size() + "条");
        rvWithdrawals.setLayoutManager(new LinearLayoutManager(this));
        rvUnWithdrawals.setLayoutManager(new LinearLayoutManager(this));
        WithdrawAdapter withdrawAdapter = new WithdrawAdapter(R.layout.item_withdraw, withdrawList, this);
        rvWithdrawals.setAdapter(withdrawAdapter);
        // Tapping a record opens its yearly detail screen, keyed by accountNo and that record's
        // withdraw year.
        withdrawAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ContractDetailsActivity.this, ContractRecordDetailsActivity.class);
                intent.putExtra("accountNo", accountNo);
                intent.putExtra("withdraw_year", withdrawList.get(position).getWithdraw_year());
                startActivity(intent);
            }
        });
        // In apply mode, each not-taken item gets a canApply flag and a click handler. Outside
        // apply mode, the server list is shown as it is, with no click handling.
        if (canApply) {
            final List<WithdrawBean.DataBean.NotakeListBean> noList = new ArrayList<>();
            for (int i = 0; i < withdrawBean.getData().get(0).getNotake_list().size(); i++) {
                WithdrawBean.DataBean.NotakeListBean listBean = withdrawBean.getData().get(0).getNotake_list().get(i);
                String date = listBean.getDate();
                // The first four characters of the item date are its year; comparing it with the
                // current year picks one of three cases.
                int y = Integer.parseInt(date.substring(0, 4));

                String monthDay = "";
                // Same year: characters 5 to 9 hold the month and day, converted with the same
                // helper as today's MM/dd. The item becomes eligible once today is on or after
                // that day. A conversion failure marks the item ineligible instead of aborting the
                // loop.
                if (y == year) {
                    try {
                        monthDay = date.substring(5, 10);
                        int monthDayStamp = MyUtil.dateToStampV4(monthDay);
                        int nowDateStamp = MyUtil.dateToStampV4(nowDate);
                        if (nowDateStamp >= monthDayStamp) {
                            listBean.setCanApply(true);
                        } else {
                            listBean.setCanApply(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listBean.setCanApply(false);
                    }
                } else if (y < year) {
                    listBean.setCanApply(true);
                } else {
                    listBean.setCanApply(false);
                }
                // noList holds the same bean objects, so the flags set above are what the adapter
                // and the click handler read.
                noList.add(listBean);
            }
            tvUnWithdrawals.setText("共" + noList.size() + "条");
            NoTakeAdapter noTakeAdapter = new NoTakeAdapter(R.layout.item_no_take, noList, canApply);
            rvUnWithdrawals.setAdapter(noTakeAdapter);
            noTakeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only eligible items open the registration screen, with the bean passed as
                    // Serializable. Request code 2000 makes onActivityResult refetch the withdraw
                    // lists on return.
                    boolean canClick = noList.get(position).isCanApply();
                    if (canClick) {
                        Intent intent = new Intent(ContractDetailsActivity.this, RegisterInfoActivity.class);
                        intent.putExtra("accountNo", accountNo);
                        intent.putExtra("noTakeList", (Serializable) noList.get(position));
                        startActivityForResult(intent, 2000);
                    } else {
                        ToastUtils.displayToast2(ContractDetailsActivity.this, "未到可取款时间");
                    }
                }
            });
        } else {
            List<WithdrawBean.DataBean.NotakeListBean> noList = withdrawBean.getData().get(0).getNotake_list();
            tvUnWithdrawals.setText("共" + noList.size() + "条");
            NoTakeAdapter noTakeAdapter = new NoTakeAdapter(R.layout.item_no_take, noList, canApply);
            rvUnWithdrawals.setAdapter(noTakeAdapter);
        }
    }

    //获取合约详情信息
    private void getAccountInfoDetail() {
        // Uses the same threading and error handling as getWithdraw. A successful reply with an
        // empty data list is ignored, leaving dataBean and the views unchanged.
        apiService.getAccountInfoDetail(sxunionid, access_token, accountNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountInfoDetailBean>() {
                    @Override
                    public void accept(AccountInfoDetailBean accountInfoDetailBean) throws Exception {
                        if (accountInfoDetailBean.getErrcode().equals("1")) {
                            if (!accountInfoDetailBean.getData().isEmpty()) {
                                dataBean = accountInfoDetailBean.getData().get(0);
                                initView();
                            }
                        } else {
                            if (accountInfoDetailBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(ContractDetailsActivity.this);
                            } else {
                                ToastUtils.displayToast(ContractDetailsActivity.this, accountInfoDetailBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(ContractDetailsActivity.this, throwable.toString());
                    }
                });
    }

    /**
     * Fills every contract view from dataBean; it runs on the main thread after each successful
     * detail fetch.
     */
    private void initView() {
        // Images are requested from Glide only when the URL is non-blank after trimming, so a
        // blank URL leaves the view's current image in place.
        if (!dataBean.getGroup_photo_url().trim().equals("")) {
            Glide.with(this)
                    .load(dataBean.getGroup_photo_url())
                    .into(rivPhoto);
        }
        tvTitle.setText(dataBean.getCustomer_name() + "&" + dataBean.getShare_customer_name() + "的爱情银行合约");
        tvContractCode.setText(dataBean.getAccount_no());
        String account_date = dataBean.getAccount_date();
        // Keeps only the text before the first space, so a date-time value of the form "D T" shows
        // as "D"; a value with no space is shown whole.
        String[] split = account_date.split(" ");
        if (split.length > 1) {
            account_date = split[0];
        }
        tvDate.setText(account_date);
        tvProductCode.setText(dataBean.getBarcode());
        tvCommitment.setText(dataBean.getCommitmentparty());
        if (!dataBean.getProduct_image_url().trim().equals("")) {
            Glide.with(this)
                    .load(dataBean.getProduct_image_url())
                    .into(rivProductPhoto);
        }
        tvProductDesc.setText(dataBean.getPartnodesc());
        tvMainStone.setText("主石：" + dataBean.getDiamond_weight());
        tvColor.setText("颜色：" + dataBean.getColor());
        tvClarity.setText("净度：" + dataBean.getClarity());
        // The trimmed price string is formatted by MyUtil.processingPoint before the currency sign
        // is added.
        tvPrice.setText("￥" + MyUtil.processingPoint(dataBean.getSalesprice().trim()));
        tvFirstName.setText(dataBean.getCustomer_name());
        tvFirstSex.setText(dataBean.getGender());
        tvFirstPhone.setText(dataBean.getMobile());
        tvFirstCard.setText(dataBean.getIdcard());
        tvSecondName.setText(dataBean.getShare_customer_name());
        tvSecondSex.setText(dataBean.getShare_gender());
        tvSecondPhone.setText(dataBean.getShare_mobile());
        tvSecondCard.setText(dataBean.getShare_idcard());
    }

    /**
     * In view mode, the back row returns result code 111 with the list position and, once details
     * have loaded, the group photo URL, so the caller can update that row; other modes just
     * finish. The edit row opens AlterContractActivity with the current dataBean under request
     * code 1000.
     */
    @OnClick({R.id.ll_back, R.id.ll_alter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (tag.equals("查看合约")) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    if (dataBean != null) {
                        intent.putExtra("url", dataBean.getGroup_photo_url());
                    }
                    setResult(111, intent);
                }
                finish();
                break;
            case R.id.ll_alter:
                Intent intent = new Intent(ContractDetailsActivity.this, AlterContractActivity.class);
                intent.putExtra("dataBean", dataBean);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    /**
     * The result code and data are ignored. Returning from the edit screen (1000) reloads both the
     * details and the lists, and returning from registration (2000) reloads only the lists, even
     * when the child screen was cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            getAccountInfoDetail();
            getWithdraw();
        } else if (requestCode == 2000) {
            getWithdraw();
        }
    }

    /**
     * Mirrors the back-row handling so the system back key returns the same result in view mode;
     * in every mode it then hands over to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        // 结果需在结束页面前设置
        if (tag.equals("查看合约")) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            if (dataBean != null) {
                intent.putExtra("url", dataBean.getGroup_photo_url());
            }
            setResult(111, intent);
            finish();
        }
        super.onBackPressed();
    }
}
