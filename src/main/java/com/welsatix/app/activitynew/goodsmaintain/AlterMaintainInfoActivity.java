/*
 * Edits one existing repair record. onCreate fills the form from the RepairDetailBean in the
 * intent, and the user then changes the six repair-item boxes, the texts, the price and the finish
 * date. Save runs checkInfo and then saveRepairInfo, which sends the form as one JSON string
 * together with the login pair, the customer id, the product id and the line number. Opening the
 * goods editor for request 2000 only records that the goods may have changed, and onBackPressed
 * turns that into result 111. The state these steps share is the login pair, customerId and
 * dataBean, all read in onCreate before any click can arrive.
 */
package com.welsatix.app.activitynew.goodsmaintain;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.welsatix.app.activitynew.goodsmaintain.bean.RepairDetailBean;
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
 * 修改维修资料: the full edit of one repair record opened from MaintainManageActivity ("dataBean",
 * "customer_id"). The fields are those of AddMaintainInfoActivity, saved under the record's line
 * number; goods the customer brought can also be edited (AlterOwnGoodsInfoActivity). Any change
 * returns result 111 so the record is read again.
 */
public class AlterMaintainInfoActivity extends BaseActivity {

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
    @BindView(R.id.tv_alter_goods)
    TextView tvAlterGoods;

    /**
     * sxUnionID and access_token come from the logged-in user at creation and go into every save
     * request as they are.
     */
    private String sxUnionID;
    private String access_token;
    /**
     * The customer_id extra is passed on to the goods editor and to the save request; it is null
     * if the caller left it out.
     */
    private String customerId;
    /**
     * The record being edited. onCreate reads every shown value from it and the save takes its
     * product id and item from it, so it must stay non-null for the whole life of the screen.
     */
    private RepairDetailBean.DataBean dataBean;
    /** Set once AlterOwnGoodsInfoActivity has saved the goods. */
    private boolean goodsChanged = false;
    /**
     * Pattern for a date chosen in the picker: a four-digit year, then a two-digit month and a
     * two-digit day, separated by slashes. A date loaded from the record is shown as received and
     * is not reformatted.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    /**
     * Fills the form once from the intent. Nothing reloads it later, so goods changed in the other
     * screen are not shown here again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_info);
        ButterKnife.bind(this);
        tvTitle.setText("修改维修资料");
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        // The caller must supply a serializable dataBean, because every getter below is called on
        // it directly.
        dataBean = (RepairDetailBean.DataBean) getIntent().getSerializableExtra("dataBean");
        customerId = getIntent().getStringExtra("customer_id");

        // These are read-only goods facts. text() turns a null field into an empty string, so a
        // label such as 条码号： still shows with nothing after it.
        tvProductDesc.setText(dataBean.getProductDesc());
        tvBarcode.setText("条码号：" + text(dataBean.getBarcode()));
        tvMainNo.setText("主石粒数：" + text(dataBean.getMainNo()));
        tvMainWeight.setText("主石石重：" + text(dataBean.getMainWeight()));
        tvPNo.setText("副石粒数：" + text(dataBean.getpNo()));
        tvPWeight.setText("副石石重：" + text(dataBean.getpWeight()));
        tvGoldWeight.setText("金重：" + text(dataBean.getGoldWeight()));
        tvColor.setText("颜色：" + text(dataBean.getColor()));
        tvClarity.setText("净度：" + text(dataBean.getClarity()));

        // A box is ticked only when the stored value is 是 after trimming; null, 否 or any other
        // text leaves it clear.
        cbChange.setChecked(isYes(dataBean.getChange()));
        cbTophus.setChecked(isYes(dataBean.getTophus()));
        cbRenovate.setChecked(isYes(dataBean.getRenovate()));
        cbWeld.setChecked(isYes(dataBean.getWeld()));
        cbLettering.setChecked(isYes(dataBean.getLettering()));
        cbOther.setChecked(isYes(dataBean.getOther()));
        etRequest.setText(text(dataBean.getMaintainRequest()));
        // The price is trimmed here and again on save, so a stored " 120 " shows as "120".
        etMaintainPrice.setText(text(dataBean.getMaintainPrice()).trim());
        // The finish date keeps the record's text until the picker replaces it, and the save sends
        // back whatever is shown.
        tvFinishDate.setText(text(dataBean.getMaintainFinishDate()));
        etProgress.setText(text(dataBean.getMaintainProgress()));
        etRemark.setText(text(dataBean.getRemark()));
        // Only goods the customer brought have goods data of their own to edit.
        tvAlterGoods.setVisibility(isYes(dataBean.getIsOwnGood()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Yes test shared by the six boxes and the goods-edit link: " 是 " gives true, while "否" and
     * null give false.
     */
    private static boolean isYes(String value) {
        return value != null && value.trim().equals("是");
    }

    /**
     * One handler serves the four clickable views; the binding class routes their taps here and
     * the switch picks the case by view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_finish_date, R.id.btn_save, R.id.tv_alter_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_alter_goods:
                // The goods editor gets the same record and customer id. Request code 2000 is what
                // onActivityResult checks to note a goods change.
                Intent intent = new Intent(this, AlterOwnGoodsInfoActivity.class);
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("customer_id", customerId);
                startActivityForResult(intent, 2000);
                break;
            case R.id.ll_finish_date:
                dateSelector();
                break;
            case R.id.btn_save:
                // Validation runs first; if it fails, a toast is shown and nothing is sent.
                if (checkInfo()) {
                    saveRepairInfo();
                }
                break;
        }
    }

    /**
     * Opens a year-month-day picker that an outside tap cannot close, so only its two buttons end
     * it. A confirmed choice is written through formatter, and cancelling leaves the old text.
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
     * Returns true when at least one repair item is ticked and the price is either empty or parses
     * as a BigDecimal. For example, "12.50" and "1e3" pass and "12a" fails; an empty price also
     * passes and is sent as an empty string.
     */
    private boolean checkInfo() {
        if (!cbChange.isChecked() && !cbTophus.isChecked() && !cbRenovate.isChecked() && !cbWeld.isChecked()
                && !cbLettering.isChecked() && !cbOther.isChecked()) {
            ToastUtils.displayToast(this, "请选择维修项目");
            return false;
        }
        String price = etMaintainPrice.getText().toString().trim();
        if (!price.isEmpty()) {
            try {
                // Only whether the text parses matters here. The parsed value is discarded, and
                // saveRepairInfo sends the trimmed text, not a normalised number.
                new BigDecimal(price);
            } catch (NumberFormatException e) {
                ToastUtils.displayToast(this, "请填写正确的维修金额");
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the record JSON from the form and posts it with the keys that pick out the record.
     * The request runs on a new thread and its reply is handled on the main thread.
     */
    private void saveRepairInfo() {
        // LinkedHashMap keeps the put order, so Gson writes the keys in this order, for example
        // {"改圈":"是","松石":"否",...}. Each box is always sent as 是 or 否 and is never left out.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("改圈", cbChange.isChecked() ? "是" : "否");
        param.put("松石", cbTophus.isChecked() ? "是" : "否");
        param.put("翻新", cbRenovate.isChecked() ? "是" : "否");
        param.put("焊接", cbWeld.isChecked() ? "是" : "否");
        param.put("刻字", cbLettering.isChecked() ? "是" : "否");
        param.put("其他", cbOther.isChecked() ? "是" : "否");
        // Request, progress and remark are sent untrimmed and the price trimmed. The date goes as
        // displayed, which is an empty string if the record had none and none was picked.
        param.put("维修要求", etRequest.getText().toString());
        param.put("维修金额", etMaintainPrice.getText().toString().trim());
        param.put("维修完成日期", tvFinishDate.getText().toString());
        param.put("维修进度", etProgress.getText().toString());
        param.put("备注", etRemark.getText().toString());
        String data = new Gson().toJson(param);
        Log.d("data", data);

        // The loading dialog opens before the request and is closed by the success handler; the
        // error handler shows an error status in its place.
        LoadingDialog.showWithStatus(this, "保存中...");
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("customer_id", customerId);
        // product_id and line_number together pick out the record to overwrite. Both come from
        // dataBean as loaded, because this screen never changes them.
        map.put("product_id", dataBean.getProductId());
        // The record's 项目 is its line number, as GoodsMaintainActivity passes it.
        map.put("line_number", dataBean.getItem());
        map.put("data", data);
        NewRetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class)
                .saveRepairInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        // errcode "1" means success, and the screen finishes with result 111 and a
                        // data extra. Any other code shows errmsg and keeps the form open so Save
                        // can be pressed again.
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast2(AlterMaintainInfoActivity.this, "修改成功");
                            Intent intent = new Intent();
                            intent.putExtra("data", "修改成功");
                            setResult(111, intent);
                            finish();
                        } else {
                            ToastUtils.displayToast2(AlterMaintainInfoActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing failures land here; the screen stays open with its
                        // entries intact.
                        LoadingDialog.showErrorWithStatus(AlterMaintainInfoActivity.this, "保存异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Any reply to request 2000 that carries an Intent marks the goods as changed; the result code
     * itself is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AlterOwnGoodsInfoActivity returns data only after a successful save.
        if (requestCode == 2000 && data != null) {
            goodsChanged = true;
        }
    }

    /**
     * Both the toolbar back row and the system back key end here. super is not called, so finish()
     * alone closes the screen, with result 111 only after a goods save and the default result
     * otherwise.
     */
    @Override
    public void onBackPressed() {
        if (goodsChanged) {
            Intent intent = new Intent();
            intent.putExtra("data", "修改成功");
            setResult(111, intent);
        }
        finish();
    }

    /**
     * Null-to-empty helper for text fields; non-null values pass through untouched, spaces
     * included.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
