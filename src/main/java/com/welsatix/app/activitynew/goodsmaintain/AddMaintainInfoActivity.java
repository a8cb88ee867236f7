/*
 * Shows one piece of goods passed in the launching intent and lets the user tick repair kinds,
 * enter a request, amount, progress and remark, and pick a finish date, then posts the form to the
 * server. onCreate reads the login user and the intent extras once, and onClick routes the three
 * tappable views. Save runs checkInfo before saveRepairInfo, which packs the form into a JSON
 * string and sends it with the ids through HomeApiService. The request runs on a new thread and
 * its result is handled on the main thread, where the activity either returns to its caller or
 * shows the server's message.
 */
package com.welsatix.app.activitynew.goodsmaintain;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmaintain.bean.SearchCustomerBuyProductBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.HomeApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 新增维修资料: registers a repair of one of the customer's goods (a purchased item or one the
 * customer brought, as CustomerMaintainActivity lists them). The repair kinds, request, amount,
 * finish date, progress and remark are saved as one JSON string keyed by their Chinese labels;
 * success returns result 111 so the list is read again.
 */
public class AddMaintainInfoActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.tv_main_no)
    TextView tvMainNo;
    @BindView(R.id.tv_main_weight)
    TextView tvMainWeight;
    @BindView(R.id.tv_p_no)
    TextView tvPNo;
    @BindView(R.id.tv_p_weight)
    TextView tvPWeight;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_clarity)
    TextView tvClarity;
    @BindView(R.id.cb_change)
    CheckBox cbChange;
    @BindView(R.id.cb_tophus)
    CheckBox cbTophus;
    @BindView(R.id.cb_renovate)
    CheckBox cbRenovate;
    @BindView(R.id.cb_weld)
    CheckBox cbWeld;
    @BindView(R.id.cb_lettering)
    CheckBox cbLettering;
    @BindView(R.id.cb_other)
    CheckBox cbOther;
    @BindView(R.id.et_request)
    EditText etRequest;
    @BindView(R.id.et_maintain_price)
    EditText etMaintainPrice;
    @BindView(R.id.ll_finish_date)
    LinearLayout llFinishDate;
    @BindView(R.id.tv_finish_date)
    TextView tvFinishDate;
    @BindView(R.id.et_progress)
    EditText etProgress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Login credentials copied from MyApplication in onCreate and sent with every save request.
     */
    private String sxUnionID;
    private String access_token;
    /**
     * Customer id from the "custemorId" extra; it is sent as customer_id.
     */
    private String customerId;
    /**
     * The goods being repaired, from the "data" extra; its fields fill the header and its product
     * id goes into the request.
     */
    private SearchCustomerBuyProductBean.DataBean dataBean;
    /**
     * "yyyy/MM/dd" pads month and day to two digits; this text is sent as-is, so changing the
     * pattern changes what the server stores.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since the binding looks up every
        // required view id in the window and throws if one is missing.
        setContentView(R.layout.activity_maintain_info);
        ButterKnife.bind(this);
        tvTitle.setText("新增维修资料");
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        dataBean = (SearchCustomerBuyProductBean.DataBean) getIntent().getSerializableExtra("data");
        customerId = getIntent().getStringExtra("custemorId");

        // Each detail line is a Chinese label plus the value; text() turns a null field into an
        // empty string so a line never reads "null".
        tvProductDesc.setText(dataBean.getProductDesc());
        tvBarcode.setText("条码号：" + text(dataBean.getBarcode()));
        tvMainNo.setText("主石粒数：" + text(dataBean.getMainNo()));
        tvMainWeight.setText("主石石重：" + text(dataBean.getMainWeight()));
        tvPNo.setText("副石粒数：" + text(dataBean.getpNo()));
        tvPWeight.setText("副石石重：" + text(dataBean.getpWeight()));
        tvGoldWeight.setText("金重：" + text(dataBean.getGoldWeight()));
        tvColor.setText("颜色：" + text(dataBean.getColor()));
        tvClarity.setText("净度：" + text(dataBean.getClarity()));
    }

    @OnClick({R.id.ll_back, R.id.ll_finish_date, R.id.btn_save})
    public void onClick(View view) {
        // One handler serves all three views the binding wires up, telling them apart by id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_finish_date:
                dateSelector();
                break;
            case R.id.btn_save:
                // Nothing is sent unless checkInfo passes; it shows its own toast on failure.
                if (checkInfo()) {
                    saveRepairInfo();
                }
                break;
        }
    }

    /**
     * Builds a fresh picker on each tap; only confirming writes the date, so cancelling keeps
     * whatever tvFinishDate already showed, and taps outside the picker do not close it.
     */
    private void dateSelector() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvFinishDate.setText(formatter.format(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .build();
        pvTime.show();
    }

    /**
     * Requires at least one repair kind ticked; the amount may be left blank, but if filled it
     * must parse as a BigDecimal, so "12.5" passes while "12,5" or "abc" throws
     * NumberFormatException and fails.
     */
    private boolean checkInfo() {
        if (!cbChange.isChecked() && !cbTophus.isChecked() && !cbRenovate.isChecked() && !cbWeld.isChecked()
                && !cbLettering.isChecked() && !cbOther.isChecked()) {
            ToastUtils.displayToast(this, "请选择维修项目");
            return false;
        }
        // Trimmed here and again in saveRepairInfo, so the value checked is the value sent.
        String price = etMaintainPrice.getText().toString().trim();
        if (!price.isEmpty()) {
            try {
                new BigDecimal(price);
            } catch (NumberFormatException e) {
                ToastUtils.displayToast(this, "请填写正确的维修金额");
                return false;
            }
        }
        return true;
    }

    private void saveRepairInfo() {
        // LinkedHashMap keeps insertion order, so Gson writes the keys in this order: six yes/no
        // repair kinds, then the free-text fields.
        Map<String, String> param = new LinkedHashMap<>();
        // Each box becomes "是" when ticked and "否" otherwise, so all six keys are present in every
        // request.
        param.put("改圈", cbChange.isChecked() ? "是" : "否");
        param.put("松石", cbTophus.isChecked() ? "是" : "否");
        param.put("翻新", cbRenovate.isChecked() ? "是" : "否");
        param.put("焊接", cbWeld.isChecked() ? "是" : "否");
        param.put("刻字", cbLettering.isChecked() ? "是" : "否");
        param.put("其他", cbOther.isChecked() ? "是" : "否");
        param.put("维修要求", etRequest.getText().toString());
        param.put("维修金额", etMaintainPrice.getText().toString().trim());
        // Sent as whatever text tvFinishDate holds at save time; picking a date is not required.
        param.put("维修完成日期", tvFinishDate.getText().toString());
        param.put("维修进度", etProgress.getText().toString());
        param.put("备注", etRemark.getText().toString());
        String data = new Gson().toJson(param);
        Log.d("data", data);

        LoadingDialog.showWithStatus(this, "保存中...");
        // Request fields: the login pair, the customer and product ids, and the JSON string built
        // above under "data".
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("customer_id", customerId);
        map.put("product_id", dataBean.getProductId());
        // An empty line number makes a new repair record.
        map.put("line_number", "");
        map.put("data", data);
        NewRetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class)
                .saveRepairInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        // "1" is the success code; any other code shows errmsg and leaves the form
                        // open for another try.
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast2(AddMaintainInfoActivity.this, "保存成功");
                            Intent intent = new Intent();
                            intent.putExtra("data", "保存成功");
                            // The result must be set before finish() for the caller to receive it.
                            setResult(111, intent);
                            finish();
                        } else {
                            ToastUtils.displayToast2(AddMaintainInfoActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request or parsing failure shows the throwable's text in the loading
                        // dialog, and the form stays open.
                        LoadingDialog.showErrorWithStatus(AddMaintainInfoActivity.this, "保存异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Null-safe text for the header labels.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
