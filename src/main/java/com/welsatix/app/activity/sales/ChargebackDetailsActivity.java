/*
 * Shows one past sale, passed in as a History extra, and lets the user send it to the server
 * through either the charge-back or the refund button. onCreate reads the logged-in user's id and
 * token and starts an asynchronous shift-group request. It then copies the History's fields and
 * fills the header and the product list, which comes from the "historyData" extra. Both buttons go
 * through setRefundInvoice, which calls refundInvoiceV2 only once a shift group has arrived and
 * otherwise stops with a toast. Both requests treat errcode "1" as success, send an access-token
 * error to re-login and show any other error message.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.ChargebackDetailsAdapter;
import com.welsatix.app.activity.sales.bean.GetShiftGroupBean;
import com.welsatix.app.activity.sales.bean.History;
import com.welsatix.app.activity.sales.bean.RefundInvoiceBean;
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

public class ChargebackDetailsActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_master_remark)
    TextView tvMasterRemark;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.btn_charge_back)
    Button btnChargeBack;
    @BindView(R.id.btn_refund)
    Button btnRefund;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;

    private String[] temp;
    private String accessToken;
    private String sxUnionID;
    /**
     * Stays null until getShiftGroup's response succeeds; setRefundInvoice uses its emptiness to
     * decide whether a request can be sent.
     */
    private String shiftGroup;
    private String locationCode;
    private History history;
    private String customerId;
    private NewApiService apiService;
    private String orderNo;
    private String saleTime;
    private String level;
    private String imageUrl;
    private String phone;
    private String name;
    private String price;
    private String productName;
    private String productCode;
    private ArrayList<History> historyData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargeback_details);
        ButterKnife.bind(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Started before the Intent is read and answered later on the main thread, so a tap on
        // either action button before the answer arrives finds shiftGroup still unset.
        getShiftGroup();

        Intent intent = getIntent();
        locationCode = intent.getStringExtra("locationCode");
        history = (History) intent.getSerializableExtra("history");
        // This list, not the single history, feeds the product RecyclerView in init().
        historyData = (ArrayList<History>) intent.getSerializableExtra("historyData");

        // All header values come from the History extra, which must be present; init() reads these
        // copies and also history's master remark.
        customerId = history.getCustomerId();
        name = history.getName();
        level = history.getCustType();
        phone = history.getPhone();
        imageUrl = history.getPhotoUrl();
        productName = history.getProductName();
        productCode = history.getCode();
        price = history.getPrice();
        orderNo = history.getOrderNum();
        saleTime = history.getTime();

        init();
    }

    private void init() {

        // The avatar letter is the name's first character, for example "Anna" gives "A"; a null or
        // empty name leaves the letter blank instead of calling substring on it.
        if (name != null && !name.equals("")) {
            String first = name.substring(0, 1);
            tvFirst.setText(first);
        } else {
            tvFirst.setText("");
        }
        tvItemName.setText(name);

        tvItemMember.setText(level);
        tvPhone.setText(phone);
        tvOrderNum.setText(orderNo);
        tvBuyTime.setText(saleTime);
        tvMasterRemark.setText(history.getMaster_remark());
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets every row of historyData with the item_charge_back layout, so the list
        // can show more rows than the one sale in the header.
        ChargebackDetailsAdapter adapter = new ChargebackDetailsAdapter(R.layout.item_charge_back, historyData, this);
        rvProduct.setAdapter(adapter);

    }

    /**
     * The request runs on a new thread, and the callbacks are moved to the main thread so they can
     * touch views, toasts and dialogs.
     */
    private void getShiftGroup() {
        apiService.getShiftGroup(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetShiftGroupBean>() {
                    @Override
                    public void accept(GetShiftGroupBean getShiftGroupBean) {
                        if (getShiftGroupBean.getErrcode().equals("1")) {
                            // Only the first data entry is used, and its shift group is trimmed
                            // before it is stored.
                            shiftGroup = getShiftGroupBean.getData().get(0).getShiftgroup().trim();
                        } else if (getShiftGroupBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(ChargebackDetailsActivity.this);
                        } else {
                            ToastUtils.displayToast(ChargebackDetailsActivity.this, getShiftGroupBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a network or parsing failure shiftGroup stays unset, so later taps on
                        // the action buttons take the "no group" branch in setRefundInvoice.
                        LoadingDialog.showErrorWithStatus(ChargebackDetailsActivity.this, "获取员工组别异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Both action buttons show a loading status before calling setRefundInvoice, which must end it
     * either through a result dialog or by dismissing it itself.
     */
    @OnClick({R.id.btn_charge_back, R.id.ll_back, R.id.btn_refund, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_charge_back:
                LoadingDialog.showWithStatus(this, "退单中");
                setRefundInvoice("退单");
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_refund:
                LoadingDialog.showWithStatus(this, "退款中");
                setRefundInvoice("退款");
                break;
            case R.id.tv_more:
                // Hides the expand control and lifts the remark from one line to up to 100 lines;
                // the control stays hidden, so this runs at most once per screen.
                tvMore.setVisibility(View.GONE);
                tvMasterRemark.setSingleLine(false);
                tvMasterRemark.setMaxLines(100);
                break;
        }
    }

    /**
     * The reason string is sent to the server and is also the start of the success message, so
     * each button's label text decides both.
     */
    private void setRefundInvoice(String reason) {

        // Without a shift group no request is sent.
        if (!TextUtils.isEmpty(shiftGroup)) {
            apiService.refundInvoiceV2(sxUnionID, accessToken, customerId, orderNo, locationCode, reason, shiftGroup)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RefundInvoiceBean>() {
                        @Override
                        public void accept(RefundInvoiceBean refundInvoiceBean) {
                            if (refundInvoiceBean.getErrcode().equals("1")) {
                                LoadingDialog.showSuccessWithStatus(ChargebackDetailsActivity.this, reason + "成功");
                                // The activity closes only after the delay, so the success status
                                // stays on screen for that time.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1200);     //延时1.2s退出页面
                            } else if (refundInvoiceBean.getErrmsg().contains("access token错误")) {
                                // The same access-token check as in getShiftGroup; the user is
                                // sent to log in again and the screen stays open.
                                AccessToken.reLogin(ChargebackDetailsActivity.this);
                            } else {
                                LoadingDialog.showErrorWithStatus(ChargebackDetailsActivity.this, refundInvoiceBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LoadingDialog.showErrorWithStatus(ChargebackDetailsActivity.this, "退单异常：" + throwable.toString());
                        }
                    });
        } else {
            // Closes the loading status shown in onClick, which would otherwise stay up because no
            // request ran.
            LoadingDialog.dismiss();
            ToastUtils.displayToast(this, "获取组别失败，请退出重试");
        }

    }


}
