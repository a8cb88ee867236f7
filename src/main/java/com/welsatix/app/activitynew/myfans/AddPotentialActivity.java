/*
 * Records a follow-up entry for a potential customer. On start it looks up a customer by the phone
 * number passed in the intent and fills in name, phone, WeChat and sex. The user then fills in
 * purchase-reason fields, picks a revisit date and adds up to five barcodes, typed into a dialog
 * or scanned. Saving checks the form, then makes sure a customer code exists, reusing the known
 * one or creating a new member after a duplicate-phone check. It then turns each barcode into a
 * product code and posts the record. The `isSearch` flag switches what the customer lookup
 * callback does, and `customerId`, `codesList`, `goodCodes` and `jsonData` carry state between the
 * asynchronous steps.
 */
package com.welsatix.app.activitynew.myfans;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.GetSimplyProductInfoBean;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activitynew.member.bean.SaveCustInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;
import retrofit2.Response;

/**
 * Implements the EasyPermissions callbacks so that the permission result forwarded in
 * onRequestPermissionsResult reaches onPermissionsGranted or onPermissionsDenied here.
 */
public class AddPotentialActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_style)
    EditText etStyle;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.et_service)
    EditText etService;
    @BindView(R.id.et_gift)
    EditText etGift;
    @BindView(R.id.et_other_reason)
    EditText etOtherReason;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.ll_barcode)
    LinearLayout llBarcode;
    @BindView(R.id.tv_revisit_date)
    TextView tvRevisitDate;
    @BindView(R.id.ll_revisit_date)
    LinearLayout llRevisitDate;
    @BindView(R.id.et_chat)
    EditText etChat;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Rebuilt on every showSexWindow call; kept as a field so the option listener can dismiss the
     * window it belongs to.
     */
    private PopupWindow sexWindow;
    private Gson gson;
    private ApiService apiService;
    private NewApiService newApiService;
    private PotentialApiService potentialApiService;
    /**
     * The same "yyyy/MM/dd" pattern formats the issue date and the picked revisit date, and parses
     * the revisit date back in checkInfo, so all three must share this one format.
     */
    private SimpleDateFormat formatter;
    /**
     * Stays null until a lookup result is adopted or addNewMember returns a new code; the save
     * button uses null to decide whether a duplicate check and member creation are needed, and
     * submit sends it as CustomerID.
     */
    private String customerId;
    /**
     * True makes getCustomerInfo's result fill the form (the initial lookup); false makes it act
     * as the duplicate-phone check before saving.
     */
    private boolean isSearch = false;

    /**
     * Sent as IsChineseCalendar when a new member is created; no code in this class assigns it
     * another value.
     */
    private String isChineseCalendar = "否";

    /**
     * Product codes resolved from codesList by parseSimplyProduct on an IO thread; its size is
     * compared with codesList to tell whether every barcode was resolved.
     */
    private ArrayList<String> goodCodes;
    /**
     * Raw barcodes entered by the user, kept at five or fewer: the dialog rebuilds it from five
     * fields and a scan only appends while the size is below five.
     */
    private ArrayList<String> codesList;
    /**
     * Default payload with an empty Rows array, sent as dataString when no barcodes were entered;
     * getGoodCode replaces it once every barcode resolves.
     */
    private String jsonData = "{\"Rows\":[]}";

    /**
     * Both permissions must be granted before the scanner opens; the same array is passed to the
     * permission request that uses code 101.
     */
    String perms[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_potential);
        ButterKnife.bind(this);

        // Fixed locale keeps the date text the same whatever the device language is.
        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

        // All three services come from the one shared Retrofit instance, so they share its base
        // URL and client setup.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ApiService.class);
        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        potentialApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);

        String phone = getIntent().getStringExtra("phone");
        // Set before the lookup so the result fills the form; that branch also dismisses the
        // loading dialog shown on the next line.
        isSearch = true;
        LoadingDialog.showWithStatus(this, "加载中...");
        getCustomerInfo(phone);

    }

    @OnClick({R.id.ll_back, R.id.ll_barcode, R.id.tv_revisit_date, R.id.tv_save, R.id.ll_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_barcode:
                showDialog();
                break;
            case R.id.ll_sex:
                showSexWindow();
                break;
            case R.id.tv_revisit_date:
                KeyboardUtil.hideKeyboard(this);
                dateSelector();
                break;
            case R.id.tv_save:

                // checkInfo must pass first. With a known customer the flow goes straight to
                // resolving barcodes. Otherwise the phone is queried again in save mode, so a
                // missing customer gets created and an existing one can be adopted.
                if (checkInfo()) {
                    if (customerId != null) {
                        getGoodCode();
                    } else {
                        isSearch = false;
                        getCustomerInfo(tvPhone.getText().toString().trim());
                    }
                }

                break;
        }
    }

    /**
     * 显示条码输入对话框
     */
    private void showDialog() {
        // The dialog has five fixed fields, which matches the five-code cap on codesList.
        View dialogview = View.inflate(this, R.layout.dialog_codes, null);
        EditText edtCode1 = (EditText) dialogview.findViewById(R.id.edt_code1);
        EditText edtCode2 = (EditText) dialogview.findViewById(R.id.edt_code2);
        EditText edtCode3 = (EditText) dialogview.findViewById(R.id.edt_code3);
        EditText edtCode4 = (EditText) dialogview.findViewById(R.id.edt_code4);
        EditText edtCode5 = (EditText) dialogview.findViewById(R.id.edt_code5);

        // Puts each saved code into the first still-empty field, in order; for example codes [A,
        // B] fill field 1 with A and field 2 with B and leave fields 3 to 5 blank.
        if (codesList != null && !codesList.isEmpty()) {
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

        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setView(dialogview);
        normalDialog.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming rebuilds the list from scratch, so codes edited or cleared in
                        // the fields replace what was stored before.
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

                        // Joins the codes with commas and no trailing separator, for example [A,
                        // C] becomes "A,C".
                        if (!codesList.isEmpty()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < codesList.size(); i++) {
                                if (i == codesList.size() - 1) {
                                    stringBuilder.append(codesList.get(i));
                                } else {
                                    stringBuilder.append(codesList.get(i)).append(",");
                                }
                            }

                            tvBarcode.setText(stringBuilder.toString());
                        }
                    }
                });
        // The second button opens the scanner. Text typed in the fields but not confirmed is not
        // copied into codesList, and the scanned code is appended to the list as it stood before
        // the dialog opened.
        normalDialog.setNegativeButton("扫描条码",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        scan();
                    }
                });
        // 显示
        normalDialog.show();
    }


    /**
     * Request code 100 is matched in onActivityResult for the scan result. Code 101 is matched in
     * onPermissionsGranted, so granting the permissions starts the same scan.
     */
    private void scan() {
        if (EasyPermissions.hasPermissions(AddPotentialActivity.this, perms)) {
            //已经打开权限
            Intent intent2 = new Intent(AddPotentialActivity.this, ScanQrActivity.class);
            intent2.putExtra("activity", "TryWearActivity");
            startActivityForResult(intent2, 100);
        } else {
            //没有打开相机权限、
            EasyPermissions.requestPermissions(AddPotentialActivity.this, "拍照需要摄像头权限", 101, perms);
        }
    }

    /**
     * Adds the trimmed text only when it is not blank, so empty fields add nothing; codesList must
     * already exist, which the confirm handler ensures.
     */
    private void setCodeText(EditText editText) {
        if (!editText.getText().toString().trim().isEmpty()) {
            codesList.add(editText.getText().toString().trim());
        }
    }


    /**
     * Queries customers by phone only, with the other filters sent empty. The result is handled on
     * the main thread, and isSearch decides whether it fills the form or checks for duplicates
     * before saving.
     */
    private void getCustomerInfo(String phone) {
        NewRetrofitClient.INSTANCE
                .getRetrofit()
                .create(PotentialApiService.class)
                .getCustomerInfo(
                        MyApplication.getLoginUser().sxunionid,
                        MyApplication.getLoginUser().access_token,
                        "",
                        "",
                        phone,
                        ""
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean customerInfoBean) throws Exception {

                        // Initial-lookup mode: the loading dialog shown in onCreate is closed
                        // here, and success is signalled by errcode "1".
                        if (isSearch) {
                            LoadingDialog.dismiss();
                            if (customerInfoBean.errcode.equals("1")) {
                                if (customerInfoBean.data == null || customerInfoBean.data.isEmpty()) {
                                    // An empty result whose message mentions an access token error
                                    // sends the user to log in again; any other empty result only
                                    // shows a not-found toast.
                                    if (customerInfoBean.errmsg.contains("access token错误")) {
                                        AccessToken.reLogin(AddPotentialActivity.this);
                                    } else {
                                        ToastUtils.displayToast(AddPotentialActivity.this, "未查询到该顾客");
                                    }
                                } else {
                                    // With one match the form is filled directly; with several, a
                                    // chooser dialog does the same fill for the picked entry.
                                    if (customerInfoBean.data.size() == 1) {
                                        CustomerInfoBean.DataBean dataBean = customerInfoBean.data.get(0);
                                        tvName.setText(dataBean.customerName);
                                        tvPhone.setText(dataBean.mobilePhone);
                                        tvWx.setText(dataBean.weiXin);
                                        // Sex is only changed when the stored value is one of
                                        // these three female forms; any other value leaves the
                                        // field as it was.
                                        if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {
                                            tvSex.setText("女");
                                        }
                                        // Adopting this customer means a later save skips the
                                        // duplicate check and member creation.
                                        customerId = dataBean.customerCode;
                                    } else {
                                        //多个会员
                                        String[] items = new String[customerInfoBean.data.size()];
                                        for (int i = 0; i < customerInfoBean.data.size(); i++) {
                                            items[i] = customerInfoBean.data.get(i).customerName + ":" + customerInfoBean.data.get(i).mobilePhone;
                                        }

                                        AlertDialog.Builder builder = new AlertDialog.Builder(AddPotentialActivity.this);
                                        builder.setTitle("请选择");
                                        builder.setItems(items, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                CustomerInfoBean.DataBean dataBean = customerInfoBean.data.get(which);
                                                tvName.setText(dataBean.customerName);
                                                tvPhone.setText(dataBean.mobilePhone);
                                                tvWx.setText(dataBean.weiXin);
                                                if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {
                                                    tvSex.setText("女");
                                                }
                                                customerId = dataBean.customerCode;
                                            }
                                        });
                                        builder.show();
                                    }
                                }

                            } else {
                                ToastUtils.displayToast(AddPotentialActivity.this, customerInfoBean.errmsg);
                            }
                        } else {
                            // Save mode: no match means the phone is free, so a new member is
                            // created; any match asks the user first through showCusDialog.
                            if (customerInfoBean.errcode.equals("1")) {
                                if (customerInfoBean.data == null || customerInfoBean.data.isEmpty()) {
                                    //可以添加新的客户
                                    addNewMember();
                                } else {
                                    //提示是否添加重复的客户
                                    showCusDialog(customerInfoBean.data);
                                }
                            } else {
                                ToastUtils.displayToast(AddPotentialActivity.this, customerInfoBean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The same error message is shown in both modes.
                        LoadingDialog.showErrorWithStatus(AddPotentialActivity.this, "获取信息异常");
                    }
                });
    }

    /**
     * Shown when the phone already exists. "View info" lets the user adopt one of the matches and
     * save against it without creating a member; "continue" creates a new member anyway.
     */
    private void showCusDialog(List<CustomerInfoBean.DataBean> cusInfo) {
        //判断客户是否存在
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("系统已经存在该电话号码，是否继续提交?");
        normalDialog.setNegativeButton("查看信息",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] items = new String[cusInfo.size()];
                        for (int i = 0; i < cusInfo.size(); i++) {
                            items[i] = cusInfo.get(i).customerName + "：" + cusInfo.get(i).mobilePhone;
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(AddPotentialActivity.this);
                        builder.setTitle("请选择");
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                CustomerInfoBean.DataBean dataBean = cusInfo.get(which);
                                tvName.setText(dataBean.customerName);
                                tvPhone.setText(dataBean.mobilePhone);
                                tvWx.setText(dataBean.weiXin);
                                if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {
                                    tvSex.setText("女");
                                }
                                customerId = dataBean.customerCode;
                                // The adopted customer already has a code, so the flow goes
                                // straight to barcode resolution and submit.
                                getGoodCode();
                            }
                        });
                        builder.show();
                        dialog.dismiss();
                    }
                });
        normalDialog.setPositiveButton("继续提交",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addNewMember();
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Creates a member from the form's name, sex, mobile and WeChat; type is fixed to the
     * plain-customer value, the location comes from the logged-in user and every other field is
     * sent empty.
     */
    private void addNewMember() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);

        map.put("CustomerID", "");
        map.put("LocationCode", MyApplication.getLoginUser().userlocation);
        map.put("CustomerName", tvName.getText().toString());
        map.put("Gender", tvSex.getText().toString());
        map.put("CustTag", "");
        map.put("CustType", "普通顾客");
        map.put("Birthday", "");
        map.put("LunarBirthday", "");
        map.put("AreaCode", "");
        map.put("Phone", "");
        map.put("Mobile", tvPhone.getText().toString().trim());
        map.put("Mobile1", "");
        map.put("Email", "");
        map.put("QQ", "");
        map.put("IDCard", "");
        map.put("Address", "");
        map.put("MemberID", "");
        map.put("WeChatID", tvWx.getText().toString().trim());
        map.put("nVIPNo", "");
        map.put("Province", "");
        map.put("City", "");
        map.put("Remark", "");
        map.put("MaritalStatus", "");
        map.put("Education", "");
        map.put("Job", "");
        map.put("MarryDate", "");
        map.put("EngagementDay", "");
        map.put("SpouseBirth", "");
        map.put("Nature", "");
        map.put("Hate", "");
        map.put("BuyingPower", "");
        map.put("SupervisorRemark", "");
        map.put("RefPersonID", "");
        map.put("OpenEmployee", "");
        map.put("FollowEmployee", "");
        map.put("IsChineseCalendar", isChineseCalendar);
        Log.d("isChineseCalendar", "潜在新增会员 == " + isChineseCalendar);

        // Stays visible through getGoodCode, which shows it again, until addPotentialCustomer or
        // an error replaces it.
        LoadingDialog.showWithStatus(AddPotentialActivity.this, "保存中...");

        newApiService.saveCustInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveCustInfoBean>() {
                    @Override
                    public void accept(SaveCustInfoBean saveCustInfoBean) throws Exception {
                        LoadingDialog.dismiss();

                        // On success the first returned entry supplies the new customer code, and
                        // the save continues with barcode resolution.
                        if (saveCustInfoBean.getErrcode().equals("1")) {
                            String customerid = saveCustInfoBean.getData().get(0).getCustomerid();
                            customerId = customerid;
                            getGoodCode();
                        } else {
                            // A token error sends the user to log in again; any other failure
                            // shows the server message followed by a note that the member was not
                            // added.
                            if (saveCustInfoBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(AddPotentialActivity.this);
                            } else {
                                ToastUtils.displayToast(AddPotentialActivity.this, saveCustInfoBean.getErrmsg() + "，新增会员失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AddPotentialActivity.this, "网络请求失败：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取款号
     */
    private void getGoodCode() {
        // Clears results from any earlier attempt, so a retried save does not count product codes
        // resolved before.
        LoadingDialog.showWithStatus(AddPotentialActivity.this, "保存中...");
        if (goodCodes != null) {
            goodCodes.clear();
        }

        // Barcodes are looked up one by one on an IO thread using blocking execute calls. Each
        // result goes through parseSimplyProduct, and UI updates from this thread go through
        // showTip.
        if (codesList != null && !codesList.isEmpty()) {
            Observable
                    .fromIterable(codesList)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String code) {
                            try {
                                Response<ResponseBody> response = apiService.getSimplyProductInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, code).execute();
                                // A missing body skips this code, so goodCodes ends up shorter
                                // than codesList and onComplete will not submit.
                                if (response.body() == null) {
                                    showTip("获取条码号异常", true);
                                    return;
                                }
                                parseSimplyProduct(response.body().string(), code);
                            } catch (IOException e) {
                                showTip("获取条码号异常", true);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showTip("获取条码号失败", true);
                        }

                        @Override
                        public void onComplete() {
                            // Submits only when every barcode produced a product code. For
                            // example, 3 barcodes with 2 resolved gives sizes 3 and 2, so this
                            // returns and the error tip already shown stays on screen.
                            if (goodCodes == null || codesList.size() != goodCodes.size()) {
                                return;
                            }

                            Gson gson = new Gson();
                            ArrayList<Map<String, String>> rows = new ArrayList<>();
                            // Builds one row per product code; codes [P1, P2] give
                            // {"Rows":[{"itemCode":"P1"},{"itemCode":"P2"}]}.
                            for (int i = 0; i < goodCodes.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("itemCode", goodCodes.get(i));
                                rows.add(map);
                            }

                            jsonData = "{" + "\"Rows\":" + gson.toJson(rows) + "}";

                            submit();
                        }
                    });
        } else {
            // Without barcodes the record is submitted at once, with whatever jsonData currently
            // holds.
            submit();
        }
    }

    /**
     * Callers run on the IO thread, so the dialog update is posted to the UI thread; a tip with
     * isErr false changes nothing.
     */
    private void showTip(String content, boolean isErr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isErr) {
                    LoadingDialog.showErrorWithStatus(AddPotentialActivity.this, content);
                }
            }
        });
    }

    /**
     * The issue date is today in the shared format, the revisit date is sent as displayed, and
     * dataString carries the item rows built in getGoodCode.
     */
    private void submit() {
        Date date = new Date();
        String issueDate = formatter.format(date);
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("Location", MyApplication.getLoginUser().userlocation);
        map.put("CustomerID", customerId);
        map.put("EmployeeID", MyApplication.getLoginUser().employeeid);
        map.put("IssueDate", issueDate);
        map.put("BuyingReason", etReason.getText().toString().trim());
        map.put("Price", etPrice.getText().toString().trim());
        map.put("Style", etStyle.getText().toString().trim());
        map.put("Brand", etBrand.getText().toString().trim());
        map.put("Services", etService.getText().toString().trim());
        map.put("Gift", etGift.getText().toString().trim());
        map.put("Others", etOtherReason.getText().toString().trim());
        map.put("Remark", etRemark.getText().toString().trim());
        map.put("FollowSituation", etChat.getText().toString().trim());
        map.put("NextTimesAlert", tvRevisitDate.getText().toString());
        map.put("dataString", jsonData);

        addPotentialCustomer(map);
    }


    /**
     * Final step of the save: errcode "1" shows a success toast and closes the screen; any other
     * code shows the server message and keeps the form open for another try.
     */
    private void addPotentialCustomer(Map<String, String> filed) {
        potentialApiService.addPotentialCustomer(filed)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBody) throws Exception {
                        LoadingDialog.dismiss();
                        if (responseBody.errcode.equals("1")) {
                            ToastUtils.displayToast(AddPotentialActivity.this, "保存成功");
                            finish();
                        } else {
                            ToastUtils.displayToast(AddPotentialActivity.this, responseBody.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AddPotentialActivity.this, "新增保存失败");
                    }
                });
    }


    /**
     * Converts the raw response with OutXMLJson before parsing. A conversion failure shows an
     * error and leaves goodCodes one short, which blocks the submit.
     */
    private void parseSimplyProduct(String responseBody, String code) {
        String json = "";
        try {
            json = OutXMLJson.OutXmlJson(responseBody);
        } catch (Exception e) {
            e.printStackTrace();
            showTip("获取条码号异常", true);
            return;
        }

        // Matches the exact empty-data text, so a not-found barcode is reported by name; any
        // difference in spacing would skip this check and reach the Gson parse instead.
        if (json.equals("{\"errcode\":\"1\",\"errmsg\":\"\", \"data\":[]}")) {
            showTip("未查询到条码号：" + code, true);
            return;
        }

        GetSimplyProductInfoBean productInfoBean = new GsonBuilder().serializeNulls().create().fromJson(json, GetSimplyProductInfoBean.class);

        // errcode "0" is a failure whose message is shown; otherwise the first product in data
        // gives the code, and goodCodes is created on first use.
        if (productInfoBean.getErrcode().equals("0")) {
            showTip(productInfoBean.getErrmsg(), true);
        } else {
            if (goodCodes == null) {
                goodCodes = new ArrayList<>();
            }

            goodCodes.add(productInfoBean.getData().get(0).getProductCode());
        }
    }

    /**
     * 弹出性别选择器
     */
    private void showSexWindow() {
        // The first child of the content frame is the activity's own layout, used only as the
        // anchor for showAtLocation.
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        View view = View.inflate(AddPotentialActivity.this, R.layout.item_sex, null);
        TextView tv_man = (TextView) view.findViewById(R.id.tv_man);
        TextView tv_woman = (TextView) view.findViewById(R.id.tv_women);
        LinearLayout ll_nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);

        // Full-screen and focusable so the popup takes input. The background area (ll_nothing)
        // shares the listener, so tapping it dismisses the popup without changing the sex.
        sexWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sexWindow.setAnimationStyle(R.style.AnimBottom);
        sexWindow.setFocusable(true);
        sexWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_man:
                        tvSex.setText("男");
                        break;
                    case R.id.tv_women:
                        tvSex.setText("女");
                        break;
                }
                sexWindow.dismiss();
            }
        };

        tv_man.setOnClickListener(listener);
        tv_woman.setOnClickListener(listener);
        ll_nothing.setOnClickListener(listener);

        ColorDrawable dw = new ColorDrawable(0x50000000);
        sexWindow.setBackgroundDrawable(dw);
        sexWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 选择时间
     */
    MyTimePickerView pvTime;

    /**
     * The picker starts at the current year and stops at 2100. The picked date is written in the
     * shared format, which checkInfo later parses back.
     */
    private void dateSelector() {
        Calendar startDate = Calendar.getInstance();

        pvTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String string = formatter.format(date);
                tvRevisitDate.setText(string);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setRange(startDate.get(Calendar.YEAR), 2100)
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .build();

        pvTime.show();
    }

    /**
     * Requires a name, at least one of phone or WeChat, and a revisit date that is today or later;
     * each failure shows a toast and blocks the save.
     */
    private boolean checkInfo() {
        if (tvName.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请输入顾客姓名");
            return false;
        }

        String phone = tvPhone.getText().toString().trim();
        String wx = tvWx.getText().toString().trim();
        if (phone.isEmpty() && wx.isEmpty()) {
            ToastUtils.displayToast(this, "请输入顾客电话或者微信");
            return false;
        }

        String revisitDateText = tvRevisitDate.getText().toString();
        if (revisitDateText.isEmpty()) {
            ToastUtils.displayToast(this, "请选择回访日期");
            return false;
        }

        Date nowDate = new Date();
        String now = formatter.format(nowDate);
        // Parsing gives midnight of the chosen day, so today's date would fall before the current
        // moment and fail the after() test; this text comparison accepts today first.
        if (revisitDateText.equals(now)) {
            return true;
        }

        try {
            Date revisitDate = formatter.parse(revisitDateText);
            if (revisitDate.after(new Date())) {
                return true;
            } else {
                ToastUtils.displayToast(this, "回访日期不能小于今天日期");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 101) {
            //已经打开权限
            Intent intent2 = new Intent(this, ScanQrActivity.class);
            intent2.putExtra("activity", "TryWearActivity");
            startActivityForResult(intent2, 100);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 100 && intent != null) {
            if (intent.getExtras() == null) {
                return;
            }

            if (intent.getExtras().getString("QrResult") != null) {
                String barcode = intent.getExtras().getString("QrResult");

                if (codesList == null) {
                    codesList = new ArrayList<>();
                }

                if (codesList.size() < 5) {
                    codesList.add(barcode);
                    if (!codesList.isEmpty()) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Every code is followed by ", ", so [A, B] shows "A, B, ", unlike the
                        // dialog's plain comma join.
                        for (String object : codesList) {
                            stringBuilder.append(object + ", ");
                        }
                        tvBarcode.setText(stringBuilder.toString());
                    }
                } else {
                    ToastUtils.displayToast(AddPotentialActivity.this, "无法添加更多条码");
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
