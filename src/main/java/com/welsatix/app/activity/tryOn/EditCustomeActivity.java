/*
 * Lets a user edit a potential customer's record. onCreate fills the form from a serialized bean
 * passed in the Intent. The submit button checks for a name, an 11-character phone and a follow-up
 * date of today or later. If barcodes were entered in the five-field dialog, getGoodCode looks
 * each one up on an io thread, parseSimplyProduct collects the returned item codes, and onComplete
 * wraps them as Rows JSON. submit then builds a string map from the form, session values and that
 * JSON, and editPotentialCustomer posts it and shows the reply as a toast; close dismisses the
 * progress HUD on the UI thread and can trigger a new login.
 */
package com.welsatix.app.activity.tryOn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.SinglePotentialBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SimpleMsg;
import com.welsatix.app.bean.SimplyProductInfo;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.network.StalkingApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class EditCustomeActivity extends BaseActivity {
    @BindView(R.id.edt_cus_name)
    EditText edtCusName;
    @BindView(R.id.edt_cus_phone)
    EditText edtCusPhone;
    @BindView(R.id.edt_alter_time)
    EditText edtAlterTime;
    @BindView(R.id.edt_codes)
    EditText edtCodes;
    @BindView(R.id.edt_buy_reason)
    EditText edtBuyReason;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.edt_style)
    EditText edtStyle;
    @BindView(R.id.edt_gift)
    EditText edtGift;
    @BindView(R.id.edt_services)
    EditText edtServices;
    @BindView(R.id.edt_brand)
    EditText edtBrand;
    @BindView(R.id.edt_others)
    EditText edtOthers;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.edt_follow_situation)
    EditText edtFollowSituation;
    /**
     * Created in onCreate and used only for the per-barcode product lookups; the edit request
     * itself goes through a separate client built in editPotentialCustomer.
     */
    private APIService apiService;
    /**
     * Created lazily by parseResult with serializeNulls and then reused across calls.
     */
    private Gson gson;
    /**
     * Taken from the bean's customerCode and sent as CustomerID; it stays null when the Intent
     * carried no bean.
     */
    private String cusId;
    /**
     * Rebuilt on every dateSelector call, so each picker shown is a fresh instance.
     */
    TimePickerView pvTime;
    /**
     * Sent as PotentialID so the server knows which record to update; null if no bean was passed.
     */
    private String potentialID;

    /**
     * One pattern serves display, validation and IssueDate, so a date picked as today formats to
     * exactly the same string as today and checkInfo can compare them directly.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_potential_customer);
        ButterKnife.bind(this);
        apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        tvTitle.setText("潜客资料修改");
        Intent intent = getIntent();
        // When the extra is missing, every field stays empty and both cusId and potentialID remain
        // null.
        SinglePotentialBean.DataBean dataBean = (SinglePotentialBean.DataBean) intent.getSerializableExtra("singlePotential");
        if (dataBean != null) {
            edtCusName.setText(dataBean.customerName);
            edtCusPhone.setText(dataBean.mobilePhone);
            edtBuyReason.setText(dataBean.unBuyReasons);
            edtPrice.setText(dataBean.price);
            edtStyle.setText(dataBean.style);
            edtGift.setText(dataBean.gifts);
            edtServices.setText(dataBean.service);
            edtBrand.setText(dataBean.brand);
            edtOthers.setText(dataBean.other);
            edtRemark.setText(dataBean.remarks);
            edtFollowSituation.setText(dataBean.tracking);
            if (dataBean.nextDateStr != null) {
                // Keeps only the text before the first space, so a value shaped like "datepart
                // time" shows just the date part, matching the picker's format.
                String timeStr = dataBean.nextDateStr.substring(0, dataBean.nextDateStr.indexOf(" "));
                edtAlterTime.setText(timeStr);
            }
            cusId = dataBean.customerCode;
            potentialID = dataBean.potentialID;
        }
    }

    /**
     * Item codes in the order their lookups succeeded; null until the first success, and compared
     * against codesList's size before anything is submitted.
     */
    private ArrayList<String> goodCodes;
    /**
     * Written only by onComplete and read by submit when barcodes were entered.
     */
    private String jsonData;

    /**
     * 根据条码号请求货品数据
     */
    private void getGoodCode() {
        // Cleared so codes resolved by an earlier attempt cannot count toward this attempt's size
        // check.
        goodCodes = null;
        // subscribeOn without observeOn means onNext and onComplete run on an io thread, which is
        // why close and the toasts are posted with runOnUiThread.
        Observable.fromIterable(codesList)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String code) {
                        try {
                            String token = getsxUnionID(EditCustomeActivity.this);
                            String access_token = getaccess_token(EditCustomeActivity.this);
                            Call<ResponseBody> call = apiService.getSimplyProductInfo(token, access_token, code);
                            // A blocking execute is used because onNext already runs on a
                            // background thread, and it keeps the lookups sequential.
                            Response<ResponseBody> response = call.execute();
                            // A missing body dismisses the HUD and skips this code; the stream
                            // still moves on to the next code.
                            if (response.body() == null) {
                                close(false);
                                return;
                            }
                            // The body is XML, which parseSimplyProduct converts to JSON before
                            // parsing.
                            String result = response.body().string();
                            parseSimplyProduct(result);
                        } catch (IOException e) {
                            close(false);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so nothing is submitted.
                        close(false);
                    }

                    @Override
                    public void onComplete() {
                        // Nothing is submitted unless every code produced an item code. close has
                        // already dismissed the progress HUD for failed lookups.
                        if (goodCodes == null || goodCodes.size() != codesList.size()) return;

                        Gson gson = new Gson();
                        // Each item code becomes its own one-entry map.
                        List<Map<String, String>> mapList = new ArrayList<>();
                        for (int i = 0; i < goodCodes.size(); i++) {
                            Map<String, String> eachItem = new HashMap<>();
                            eachItem.put("itemCode", goodCodes.get(i));
                            mapList.add(eachItem);
                        }
                        // For codes resolving to X and Y this yields
                        // {"Rows":[{"itemCode":"X"},{"itemCode":"Y"}]}.
                        jsonData = "{\"Rows\":" + gson.toJson(mapList) + "}";
                        submit();
                    }
                });
    }

    /**
     * 解析根据条码号请求回来的数据
     *
     * @param xmlString 查询条码到货品的接口，返回的XML字符串
     */
    private void parseSimplyProduct(String xmlString) {
        // If conversion throws, the progress HUD is dismissed and this code is skipped.
        String result = "";
        try {
            result = OutXMLJson.OutXmlJson(xmlString);
        } catch (Exception e) {
            e.printStackTrace();
            close(false);
            return;
        }

        // An empty Rows array means the barcode is unknown. The other codes still resolve, but
        // onComplete then submits nothing.
        if (result.equals("{\"Rows\":[]}")) {
            close(false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.displayToast(EditCustomeActivity.this, "未查询到条码号");
                }
            });
            return;
        }

        Gson gson = new GsonBuilder().serializeNulls().create();
        SimplyProductInfo info = gson.fromJson(result, SimplyProductInfo.class);
        // Only the first row is read; a status of "fail" dismisses the HUD and calls reLogin, and
        // this code adds nothing to goodCodes.
        if (info.Rows.get(0).status != null && info.Rows.get(0).status.equals("fail")) {
            close(true);
            return;
        }
        // Created on first success; the sequential stream keeps appends in the same order as
        // codesList.
        if (goodCodes == null) goodCodes = new ArrayList<>();
        goodCodes.add(info.Rows.get(0).huopinbianma);
    }

    /**
     * 返回异常提示
     *
     * @param reLogin 重新登录
     */
    private void close(final boolean reLogin) {
        // Posted to the UI thread because the lookup callbacks call this from an io thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SVProgressHUD.isShowing(EditCustomeActivity.this)) {
                    SVProgressHUD.dismiss(EditCustomeActivity.this);
                }
                if (reLogin) {
                    AccessToken.reLogin(EditCustomeActivity.this);
                }
            }
        });
    }

    /**
     * 提交数据
     */
    private void submit() {
        // IssueDate is always the day of submission, not a date taken from the form.
        Date date = new Date();
        String dateStr = simpleDateFormat.format(date);

        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(this));
        map.put("access_token", getaccess_token(this));
        map.put("Location", getUserLocation(this));
        map.put("CustomerID", cusId);
        map.put("EmployeeID", getEmployeeID(this));
        map.put("IssueDate", dateStr);
        // Free-text fields are trimmed; NextTimesAlert below is not, since it is only ever filled
        // by the picker.
        map.put("BuyingReason", edtBuyReason.getText().toString().trim());
        map.put("Price", edtPrice.getText().toString().trim());
        map.put("Style", edtStyle.getText().toString().trim());
        map.put("Brand", edtBrand.getText().toString().trim());
        map.put("Services", edtServices.getText().toString().trim());
        map.put("Gift", edtGift.getText().toString().trim());
        map.put("Others", edtOthers.getText().toString().trim());
        map.put("Remark", edtRemark.getText().toString().trim());
        map.put("FollowSituation", edtFollowSituation.getText().toString().trim());
        map.put("NextTimesAlert", edtAlterTime.getText().toString());
        // Without barcodes an empty Rows array is sent, so the server always gets a dataString
        // value.
        if (codesList != null && codesList.size() > 0) {
            map.put("dataString", jsonData);
        } else {
            map.put("dataString", "{\"Rows\":[]}");
        }
        map.put("PotentialID", potentialID);
        editPotentialCustomer(map);
    }

    /**
     * One handler serves all four views; the generated binding class forwards each view's clicks
     * here.
     */
    @OnClick({R.id.edt_codes, R.id.edt_alter_time, R.id.btn_submit,R.id.ll_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.edt_codes://货品条码号
                showDialog();
                break;
            case R.id.edt_alter_time://预约回访日期
                dateSelector();
                break;
            case R.id.btn_submit://提交数据
                // true means every required check in checkInfo passed.
                boolean isNull = checkInfo();
                if (isNull) {
                    // The HUD is shown before either path; close or the request's error handler is
                    // what takes it down again.
                    SVProgressHUD.showWithStatus(this, "提交中...");
                    //有货品条码号
                    if (codesList != null && codesList.size() > 0) {
                        getGoodCode();
                    } else {
                        submit();
                    }
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }


    /**
     * Reads only the first row of the reply: a success status gives a success toast, any error
     * text other than the token error is shown as is, and everything else is reported as an
     * expired login. cusId is cleared before the reply is parsed.
     */
    private void parseResult(String result) {
        cusId = null;

        if (gson == null) gson = new GsonBuilder().serializeNulls().create();
        SimpleMsg simpleMsg = gson.fromJson(result, SimpleMsg.class);
        if (simpleMsg.Rows.get(0).status != null && simpleMsg.Rows.get(0).status.equals("success")) {
            ToastUtils.displayToast(this, "提交成功");
        } else if (simpleMsg.Rows.get(0).errmsg != null && !simpleMsg.Rows.get(0).errmsg.equals("Access Token不正确")) {
            ToastUtils.displayToast2(this, simpleMsg.Rows.get(0).errmsg);
        } else {
            ToastUtils.displayToast(this, "登录过期，请重新登录");
        }
    }

    /**
     * 检查信息是否完整
     *
     * @return true表示都填写了，可以提交
     */
    private boolean checkInfo() {
        // Checks run in form order and stop at the first failure, so only one toast appears.
        if (edtCusName.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请输入顾客姓名");
            return false;
        }
        String cusPhone = edtCusPhone.getText().toString().trim();
        if (cusPhone.isEmpty()) {
            ToastUtils.displayToast(this, "请输入顾客电话");
            return false;
        } else if (cusPhone.length() != 11) {
            ToastUtils.displayToast(this, "请输入正确的号码");
            return false;
        }
        String nextTime = edtAlterTime.getText().toString();
        if (nextTime.isEmpty()) {
            ToastUtils.displayToast(this, "请选择回访日期");
            return false;
        }

        Date now = new Date();
        String nowDateStr = simpleDateFormat.format(now);
        // Needed because today's date parses to midnight, which is earlier than now and would fail
        // the after check below.
        if (nextTime.equals(nowDateStr)) {
            return true;
        }

        try {
            Date nextDate = simpleDateFormat.parse(nextTime);
            // A future date parses to its midnight, which is after now, so it passes; any earlier
            // date is rejected.
            boolean havePassed = nextDate.after(new Date());
            if (!havePassed) {
                ToastUtils.displayToast(this, "回访日期不能小于今天日期");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 选择日期
     */
    private void dateSelector() {
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date goes through the shared format, so checkInfo can compare it with
                // today as a string.
                String dateStr = simpleDateFormat.format(date);
                edtAlterTime.setText(dateStr);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * 弹出货品条码号的对话框
     */
    private void showDialog() {
        // The dialog has five barcode fields, so at most five codes can be entered.
        View view = View.inflate(this, R.layout.dialog_codes, null);
        EditText edtCode1 = (EditText) view.findViewById(R.id.edt_code1);
        EditText edtCode2 = (EditText) view.findViewById(R.id.edt_code2);
        EditText edtCode3 = (EditText) view.findViewById(R.id.edt_code3);
        EditText edtCode4 = (EditText) view.findViewById(R.id.edt_code4);
        EditText edtCode5 = (EditText) view.findViewById(R.id.edt_code5);

        //已存在的数据
        if (codesList != null && !codesList.isEmpty()) {
            // Each stored code goes into the first empty field, so codes A and B reopen in fields
            // 1 and 2.
            for (int i = 0; i < codesList.size(); i++) {
                if (edtCode1.getText().toString().isEmpty()) {
                    edtCode1.setText(codesList.get(i));
                } else if (edtCode2.getText().toString().isEmpty()) {
                    edtCode2.setText(codesList.get(i));
                } else if (edtCode3.getText().toString().isEmpty()) {
                    edtCode3.setText(codesList.get(i));
                } else if (edtCode4.getText().toString().isEmpty()) {
                    edtCode4.setText(codesList.get(i));
                } else if (edtCode5.getText().toString().isEmpty()) {
                    edtCode5.setText(codesList.get(i));
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming rebuilds the list from the five fields, replacing whatever was stored
                // before.
                if (codesList == null) {
                    codesList = new ArrayList<>();
                } else {
                    codesList.clear();
                }
                setCodeText(edtCode1);
                setCodeText(edtCode2);
                setCodeText(edtCode3);
                setCodeText(edtCode4);
                setCodeText(edtCode5);

                if (!codesList.isEmpty()) {
                    StringBuilder codesText = new StringBuilder();
                    // Each code gets a trailing ", ", so A and B display as "A, B, ".
                    for (String s : codesList) {
                        codesText.append(s + ", ");
                    }
                    edtCodes.setText(codesText.toString());
                }
            }
        }).show();
    }

    /**
     * Null until the dialog is first confirmed; click and submit both treat null as no barcodes.
     */
    private ArrayList<String> codesList;

    private void setCodeText(EditText edtCode) {
        String eachCode = edtCode.getText().toString().trim();
        // Blank fields are skipped, so the list holds only non-empty, trimmed codes.
        if (!eachCode.isEmpty()) {
            codesList.add(edtCode.getText().toString().trim());
        }
    }


    private void editPotentialCustomer(Map<String, String> map) {
        // Uses a different client and a separate API interface from the lookups, builds them on
        // each call, runs the request on a new thread, and handles the result on the main thread.
        com.welsatix.app.network.RetrofitClient.BASE_SERVER
                .getRetrofit()
                .create(StalkingApiService.class)
                .editPotentialCustomer(map)
                .subscribeOn(Schedulers.newThread())
                //请求完成后在主线程更新UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseBean>() {
                            @Override
                            public void accept(ResponseBean bean) throws Exception {
                                close(false);
                                // errcode "1" counts as success; any other value shows the
                                // server's errmsg.
                                if (bean.errcode.equals("1")) {
                                    ToastUtils.displayToast(EditCustomeActivity.this, "修改提交成功");
                                } else {
                                    ToastUtils.displayToast(EditCustomeActivity.this, bean.errmsg);
                                }

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the HUD is switched to an error state instead of
                                // being dismissed through close.
                                SVProgressHUD.showErrorWithStatus(EditCustomeActivity.this, "修改提交失败");
                            }
                        });
    }
}
