/*
 * Shows one repair record for a customer line and lets the user change its review text and pickup
 * date. onCreate reads the login credentials and the customer_id and line_number extras, then
 * getRepairDetail fetches the record off the main thread. On success the first data entry becomes
 * dataBean and initView copies it into the bound views. The review dialog and the date picker
 * change what is shown, and saveRepairComment and saveRepairTakeDate post the new value with the
 * same four identifiers. Coming back from the edit screen with result data triggers a fresh fetch,
 * which replaces dataBean and rewrites the views.
 */
package com.welsatix.app.activitynew.goodsmaintain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.goodsmaintain.bean.RepairDetailBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.network.HomeApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class MaintainManageActivity extends BaseActivity {
    @BindView(R.id.tv_alter)
    TextView tvAlter;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.iv_product_picture)
    RoundCornerImageView ivProductPicture;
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
    @BindView(R.id.tv_maker)
    TextView tvMaker;
    @BindView(R.id.tv_dispose_date)
    TextView tvDisposeDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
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
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    @BindView(R.id.tv_taker)
    TextView tvTaker;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_finish_date)
    TextView tvFinishDate;
    @BindView(R.id.tv_review)
    TextView tvReview;
    @BindView(R.id.tv_alter_review)
    TextView tvAlterReview;
    @BindView(R.id.tv_take_date)
    TextView tvTakeDate;
    @BindView(R.id.tv_alter_date)
    TextView tvAlterDate;

    /**
     * sxunionid and access_token come from the logged-in user. With customer_id and line_number
     * from the launching Intent, they go into every request this screen sends.
     */
    private String sxunionid;
    private String access_token;
    private HomeApiService apiService;
    private String customer_id;
    private String line_number;
    /**
     * Used only for the picker's result: a four-digit year, a two-digit month and a two-digit day,
     * separated by slashes.
     */
    private SimpleDateFormat formatter;
    /**
     * The record on screen. It is null until the first successful fetch and replaced on each
     * refetch. The review dialog, the edit-screen launch and the image click all read it.
     */
    private RepairDetailBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_manage);
        // Binding has to come before getRepairDetail, which touches pbLoading at once and fills
        // the other views when the response arrives.
        ButterKnife.bind(this);

        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class);

        // getStringExtra yields null for a missing extra, and that null is then put into the
        // request maps as it is.
        customer_id = getIntent().getStringExtra("customer_id");
        line_number = getIntent().getStringExtra("line_number");
        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

        getRepairDetail();
    }

    /**
     * Handles the five views whose clicks the binding class forwards here. The view id picks the
     * action: close, open the picker, open the edit screen, open the review dialog, or save the
     * date.
     */
    @OnClick({R.id.ll_back, R.id.tv_alter, R.id.tv_alter_review, R.id.tv_take_date, R.id.tv_alter_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_take_date:
                dateSelector();
                break;
            case R.id.tv_alter:
                // The edit screen receives the whole record and the customer id. Request code 1000
                // is the value onActivityResult checks before it refetches.
                Intent intent = new Intent(this, AlterMaintainInfoActivity.class);
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("customer_id", customer_id);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_alter_review:
                showChangeDialog();
                break;
            case R.id.tv_alter_date:
                // Saving is refused while the date view is empty. Its text comes either from the
                // record's taker date in initView or from the picker.
                if (tvTakeDate.getText().toString().equals("")) {
                    ToastUtils.displayToast2(this, "请先选择取货日期");
                } else {
                    saveRepairTakeDate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the review dialog, pre-filled with the record's current review. OK starts the save
     * and closes the dialog without waiting for the response, so the outcome is reported through
     * LoadingDialog.
     */
    private void showChangeDialog() {
        View passwdLayout = View.inflate(this, R.layout.item_set_review, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(passwdLayout).show();
        final EditText etReview = (EditText) passwdLayout.findViewById(R.id.et_review);
        Button btnOk = (Button) passwdLayout.findViewById(R.id.btn_ok);

        etReview.setText(dataBean.getMaintainReview());

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRepairComment(etReview.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * 保存维修评述
     *
     * @param etReview 评述内容
     */
    private void saveRepairComment(final String etReview) {
        LoadingDialog.showWithStatus(MaintainManageActivity.this, "修改中...");
        // The changed field goes into a one-entry map keyed by its Chinese field name. Gson turns
        // it into a JSON object such as {"维修评述":"new text"}, which is sent as the string value of
        // data.
        Map<String, String> parameterMap = new LinkedHashMap<>();
        parameterMap.put("维修评述", etReview);

        String data = new Gson().toJson(parameterMap);
        Log.d("data", data);

        // LinkedHashMap keeps the form fields in the order they are put.
        Map<String, String> dataMap = new LinkedHashMap<>();
        dataMap.put("sxUnionID", sxunionid);
        dataMap.put("access_token", access_token);
        dataMap.put("customer_id", customer_id);
        dataMap.put("line_number", line_number);
        dataMap.put("data", data);

        // The request runs on a new thread and the callbacks run on the main thread, because they
        // update views and dialogs.
        apiService.saveRepairComment(dataMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        // An errcode of "1" counts as success. Only then is tvReview updated; any
                        // other code shows the server's errmsg.
                        if (bean.errcode.equals("1")) {
                            tvReview.setText(etReview);
                            LoadingDialog.showSuccessWithStatus(MaintainManageActivity.this, "修改成功");
                        } else {
                            LoadingDialog.showErrorWithStatus(MaintainManageActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures arrive here, with the throwable's text added
                        // to the message.
                        LoadingDialog.showErrorWithStatus(MaintainManageActivity.this, "修改评述异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 保存取货日期
     */
    private void saveRepairTakeDate() {
        LoadingDialog.showWithStatus(MaintainManageActivity.this, "修改中...");
        Map<String, String> parameterMap = new LinkedHashMap<>();
        // The date is sent exactly as it is displayed, so its format is whatever the record or the
        // formatter produced.
        parameterMap.put("取货日期", tvTakeDate.getText().toString());

        String data = new Gson().toJson(parameterMap);
        Log.d("data", data);

        Map<String, String> dataMap = new LinkedHashMap<>();
        dataMap.put("sxUnionID", sxunionid);
        dataMap.put("access_token", access_token);
        dataMap.put("customer_id", customer_id);
        dataMap.put("line_number", line_number);
        dataMap.put("data", data);

        apiService.saveRepairTakeDate(dataMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        // On success only a message is shown; the record is not fetched again.
                        if (bean.errcode.equals("1")) {
                            LoadingDialog.showSuccessWithStatus(MaintainManageActivity.this, "取货成功");
                        } else {
                            LoadingDialog.showErrorWithStatus(MaintainManageActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(MaintainManageActivity.this, "取货异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取维修详情
     */
    private void getRepairDetail() {
        // The spinner stays visible until one of the two callbacks hides it. This method runs on
        // create and again after the edit screen returns.
        pbLoading.setVisibility(View.VISIBLE);
        apiService.getRepairDetail(sxunionid, access_token, customer_id, line_number)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RepairDetailBean>() {
                    @Override
                    public void accept(RepairDetailBean bean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Only the first entry of the data list is used.
                        if (bean.getErrcode().equals("1")) {
                            dataBean = bean.getData().get(0);
                            initView();
                        } else {
                            ToastUtils.displayToast2(MaintainManageActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(MaintainManageActivity.this, "获取异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Yes/no fields are compared with 是 after trimming. For example, " 是 " checks a box or shows
     * the review link, while any other value unchecks it or hides the link.
     */
    private void initView() {
        if (dataBean.getCanAlterReview().trim().equals("是")) {
            tvAlterReview.setVisibility(View.VISIBLE);
        } else {
            tvAlterReview.setVisibility(View.GONE);
        }
        tvProductDesc.setText(dataBean.getProductDesc());
        // Detail rows get their Chinese label in front of the value. The remaining fields are
        // shown as they are.
        tvBarcode.setText("条码号：" + dataBean.getBarcode());
        tvMainNo.setText("主石粒数：" + dataBean.getMainNo());
        tvMainWeight.setText("主石石重：" + dataBean.getMainWeight());
        tvPNo.setText("副石粒数：" + dataBean.getpNo());
        tvPWeight.setText("副石石重：" + dataBean.getpWeight());
        tvGoldWeight.setText("金重：" + dataBean.getGoldWeight());
        tvColor.setText("颜色：" + dataBean.getColor());
        tvClarity.setText("净度：" + dataBean.getClarity());
        tvMaker.setText(dataBean.getMaker());
        tvDisposeDate.setText(dataBean.getDisposeDate());
        tvPrice.setText(dataBean.getMaintainPrice());
        cbChange.setChecked(dataBean.getChange().trim().equals("是"));
        cbTophus.setChecked(dataBean.getTophus().trim().equals("是"));
        cbRenovate.setChecked(dataBean.getRenovate().trim().equals("是"));
        cbWeld.setChecked(dataBean.getWeld().trim().equals("是"));
        cbLettering.setChecked(dataBean.getLettering().trim().equals("是"));
        cbOther.setChecked(dataBean.getOther().trim().equals("是"));
        tvRemark.setText(dataBean.getRemark());
        tvType.setText(dataBean.getMaintainProgress());
        tvReceived.setText(dataBean.getReceiver());
        tvTaker.setText(dataBean.getTaker());
        tvDate.setText(dataBean.getReceiverDate());
        tvFinishDate.setText(dataBean.getMaintainFinishDate());
        tvReview.setText(dataBean.getMaintainReview());
        tvTakeDate.setText(dataBean.getTakerDate());

        //加载图片
        if (!TextUtils.isEmpty(dataBean.getMaintainImage())) {
            Glide.with(this).load(dataBean.getMaintainImage()).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivProductPicture);
            ivProductPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MaintainManageActivity.this, ImageActivity.class);
                    intent.putExtra("imgUrl", dataBean.getMaintainImage());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from request 1000 that carries an Intent
        // reloads the record.
        if (requestCode == 1000 && data != null) {
            getRepairDetail();
        }
    }

    /**
     * Opens the day picker at the displayed date. If parsing that text throws, the exception is
     * printed and the picker starts at the current time from Calendar.getInstance.
     */
    private void dateSelector() {
        Calendar crDate = Calendar.getInstance();
        try {
            crDate.setTime(MyUtil.converToDate(tvTakeDate.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        TimePickerView pvTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A chosen date is only displayed here. It reaches the server only when
                // tv_alter_date is tapped.
                String dt = formatter.format(date);
                tvTakeDate.setText(dt);
            }
        })
                .setDate(crDate)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .isYearCyclic(false)//年份是否循环
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .isCenterLabel(false)
                .build();

        pvTime.show();

    }
}
