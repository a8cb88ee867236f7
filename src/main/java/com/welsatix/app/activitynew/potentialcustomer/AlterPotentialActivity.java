/*
 * Lets the user edit an existing potential-customer record. onCreate reads the record id, customer
 * id, sex, wx, barcode text and barcode list from the launching Intent. It then starts two
 * requests: getSetting fills the channel and purchase-intent option lists, and getSinglePotential
 * fills the form. The user picks channel and purpose from popup grids, an importance level from a
 * picker, and a revisit date. Up to five barcodes can be typed or scanned. On confirm, checkInfo
 * validates the date, getGoodCode resolves each barcode into goodCodes and builds jsonData, then
 * submit builds the request map for editPotentialCustomer.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.GetSimplyProductInfoBean;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activity.visitorcounts.adapter.KindOrStyleAdapter;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;
import com.welsatix.app.activity.visitorcounts.bean.ReceiveSetBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.SinglePotentialBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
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

public class AlterPotentialActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_style)
    EditText etStyle;
    @BindView(R.id.et_gift)
    EditText etGift;
    @BindView(R.id.et_service)
    EditText etService;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.et_other_reason)
    EditText etOtherReason;
    @BindView(R.id.et_chat)
    EditText etChat;
    @BindView(R.id.tv_revisit_date)
    TextView tvRevisitDate;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Shared "yyyy/MM/dd" pattern for the issue date, the revisit date shown by the picker, and
     * checkInfo's comparison. All three must use the same pattern, because checkInfo compares the
     * displayed text with today's formatted string and parses it back.
     */
    private SimpleDateFormat formatter;
    @BindView(R.id.ll_import_level)
    LinearLayout llImportLevel;
    @BindView(R.id.tv_import_level)
    TextView tvImportLevel;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.ll_purpose)
    LinearLayout llPurpose;
    @BindView(R.id.tv_purpose)
    TextView tvPurpose;
    @BindView(R.id.ll_revisit_date)
    LinearLayout llRevisitDate;
    @BindView(R.id.ll_barcode)
    LinearLayout llBarcode;
    private PotentialApiService potentialApiService;
    private ApiService apiService;
    /**
     * Record id taken from the Intent. It is sent to getSinglePotential when loading and as
     * PotentialID when submitting.
     */
    private String potentialNum;
    /**
     * Sex text from the Intent. getSinglePotential maps it to one of two display values instead of
     * using a value from the server record.
     */
    private String sex;
    /**
     * The empty default is replaced in onCreate by the Intent extra, which is null when the extra
     * is absent.
     */
    private String wx = "";
    MyTimePickerView pvTime;
    private String barcode;
    private String cusId;
    /**
     * Holds the popup currently shown by showPopWindow. The item-click and blank-area listeners
     * dismiss whichever popup was created last.
     */
    private PopupWindow popWindow;
    /**
     * The plain string lists are only checked for emptiness in onClick. The matching bean lists
     * are what the popup adapter displays.
     */
    private List<String> wayList = new ArrayList<>();
    private List<KindOrStyleBean> wayBeans = new ArrayList<>();
    private List<String> wantList = new ArrayList<>();
    private List<KindOrStyleBean> wantBeans = new ArrayList<>();
    /**
     * Barcodes entered by the user, either preloaded from the Intent or rebuilt by the dialog and
     * extended by scans. Both the scan path and the five dialog fields limit it to five entries.
     */
    private List<String> codesList;
    private List<String> goodCodes; //真实的铺货编码或者货号
    /**
     * Request payload built in getGoodCode's completion as {"Rows":[{"itemCode":...}]}. submit
     * sends it as dataString whenever codesList is non-empty.
     */
    private String jsonData;
    /**
     * Fixed options for the importance-level picker, filled once in onCreate.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_potential);
        ButterKnife.bind(this);
        // The formatter must exist before any picker, submit or check runs, so it is created right
        // after binding.
        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

        // Both services come from the same shared Retrofit instance. apiService is used for
        // blocking barcode lookups and potentialApiService for loading and saving the record.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ApiService.class);
        potentialApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);

        // Every extra is read before the requests start, because getSinglePotential's callback
        // uses potentialNum, sex, wx and barcode.
        Intent intent = getIntent();
        potentialNum = intent.getStringExtra("potentialNum");
        sex = intent.getStringExtra("sex");
        wx = intent.getStringExtra("wx");
        cusId = intent.getStringExtra("cusId");
        barcode = intent.getStringExtra("barcode");
        codesList = intent.getStringArrayListExtra("codesList");
        // The loading dialog is dismissed in getSinglePotential's callback. getSetting only
        // replaces it with an error status on failure.
        LoadingDialog.showWithStatus(this, "加载中...");
        // The five levels A to E become picker rows in showChoose, where the chosen index is
        // mapped back through this list.
        dataList.add("A");
        dataList.add("B");
        dataList.add("C");
        dataList.add("D");
        dataList.add("E");
        // The two requests run concurrently and neither waits for the other. Until getSetting
        // returns, the channel and purpose rows show an "empty" toast.
        getSetting();
        getSinglePotential();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 101 matches the permission request in scan(). Once permission is granted,
        // the scanner starts with request code 100, just as scan() does, so onActivityResult
        // handles both paths the same way.
        switch (requestCode) {
            case 101: {
                Intent intent = new Intent(this, ScanQrActivity.class);
                intent.putExtra("activity", "TryWearActivity");
                startActivityForResult(intent, 100);
            }
            break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the scanner (request 100) with data are handled. resultCode is not
        // checked, so a returned Intent without QrResult does nothing.
        if (requestCode == 100 && data != null) {
            if (data.getExtras() == null)
                return;
            if (data.getExtras().getString("QrResult") != null) {
                String result = data.getExtras().getString("QrResult");
                if (codesList == null) {
                    codesList = new ArrayList<>();
                }
                // The cap of five matches the five input fields in showDialog. A sixth scan is
                // rejected with a toast and the list is left unchanged.
                if (codesList.size() >= 5) {
                    ToastUtils.displayToast(AlterPotentialActivity.this, "无法添加更多条码");
                } else {
                    codesList.add(result);
                    if (!codesList.isEmpty()) {
                        // This join appends ", " after every code, trailing one included. For
                        // example, codes X and Y display as "X, Y, ", while showDialog's confirm
                        // join gives "X,Y".
                        StringBuilder builder = new StringBuilder();
                        for (String item : codesList) {
                            builder.append(item).append(", ");
                        }
                        tvBarcode.setText(builder.toString());
                    }
                }
            }
        }
        // The superclass is always called, even for request codes this method ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getSetting() {
        // Loads the store's configured option rows. Each row's type decides which option list its
        // description joins.
        NewApiService service = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        service.getSetting(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReceiveSetBean>() {
                    @Override
                    public void accept(ReceiveSetBean receiveSetBean) throws Exception {
                        // An errcode of "1" means success here, the same convention the submit and
                        // load callbacks use.
                        if (receiveSetBean.errcode.equals("1")) {
                            if (!receiveSetBean.data.isEmpty()) {
                                for(int i=0;i<receiveSetBean.data.size();i++){
                                    // Values are trimmed so that rows that are only blank after
                                    // trimming are skipped by the emptiness checks below.
                                    String type = receiveSetBean.data.get(i).type.trim();
                                    String description = receiveSetBean.data.get(i).description.trim();

                                    // Only the channel type and the purchase-intent type are
                                    // collected, and rows of any other type are ignored. Each
                                    // matching row adds both a display string and an unselected
                                    // bean.
                                    switch (type) {
                                        case "渠道":
                                            if (!description.equals("")) {
                                                wayList.add(description);
                                                wayBeans.add(new KindOrStyleBean(description, false));
                                            }

                                            break;
                                        case "购买意向":
                                            if (!description.equals("")) {
                                                wantList.add(description);
                                                wantBeans.add(new KindOrStyleBean(description, false));
                                            }

                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(AlterPotentialActivity.this, receiveSetBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterPotentialActivity.this, "获取设置异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Shows a full-screen bottom popup with a grid of option beans, spanCount columns wide.
     * Tapping an item writes its text into the field chosen by type and closes the popup.
     */
    private void showPopWindow(final String type, final List<KindOrStyleBean> beans, int spanCount) {
        // The first child of the content frame serves as the anchor view for showAtLocation.
        View contentView = ((ViewGroup) AlterPotentialActivity.this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.item_kind_style, null);
        TextView tvTitle = popView.findViewById(R.id.tv_dialog_title);
        RecyclerView rvKind = popView.findViewById(R.id.rv_colour);
        Button btnOk = popView.findViewById(R.id.btn_ok);
        LinearLayout llNothing = popView.findViewById(R.id.ll_nothing);
        // No confirm button is needed, because tapping an item commits the choice immediately.
        btnOk.setVisibility(View.GONE);
        tvTitle.setText(type);
        // Both dimensions match the parent, so the popup covers the screen. The ll_nothing area of
        // the layout acts as the "outside" that closes it, because outside touches are turned off.
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //设置可获取焦点
        popWindow.setFocusable(true);
        //设置点击外部不消失
        popWindow.setOutsideTouchable(false);
        //管理类别
        rvKind.setLayoutManager(new GridLayoutManager(this, spanCount));
        // The adapter wraps the same bean list the caller passed in. Positions from the click
        // listener therefore index beans directly.
        final KindOrStyleAdapter kindAdapter = new KindOrStyleAdapter(R.layout.item_child_colour, beans);
        rvKind.setAdapter(kindAdapter);
        kindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // type is the popup title passed by onClick ("顾客渠道" or "购买意向"), not the settings
                // type from getSetting. A title matching neither case closes the popup without
                // setting any text.
                String itemText = beans.get(position).getDescription();
                switch (type) {
                    case "顾客渠道":
                        tvChannel.setText(itemText);
                        break;
                    case "购买意向":
                        tvPurpose.setText(itemText);
                        break;
                }
                popWindow.dismiss();
            }
        });
        // The popup also closes on a tap in the blank ll_nothing area, since outside touches do
        // not dismiss it.
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_nothing:
                        popWindow.dismiss();
                        break;
                }
            }
        });
        //设置背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Handles every clickable row of the form. The btn_ok path validates, optionally resolves
     * barcodes, and then submits.
     */
    @OnClick({R.id.ll_back, R.id.btn_ok, R.id.tv_revisit_date, R.id.ll_import_level, R.id.ll_barcode, R.id.ll_channel, R.id.ll_purpose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_ok:
                // The loading status appears only after validation passes. editPotentialCustomer
                // or an error callback later replaces it.
                if (checkInfo()) {
                    LoadingDialog.showWithStatus(AlterPotentialActivity.this, "提交中...");
                    //大于0才翻译铺货编码 不管有几个都一样先翻译
                    if (codesList != null && codesList.size() > 0) {
                        // getGoodCode calls submit itself from its completion callback, so submit
                        // is not called here on this path.
                        getGoodCode();
                    } else {
                        submit();
                    }
                }
                break;
            case R.id.tv_revisit_date:
                // The soft keyboard is hidden first so it does not cover the bottom picker.
                KeyboardUtil.hideKeyboard(this);
                dateSelector();
                break;
            case R.id.ll_barcode:
                showDialog();
                break;
            case R.id.ll_import_level:
                KeyboardUtil.hideKeyboard(this);
                showChoose();
                break;
            case R.id.ll_channel:
                // The lists stay empty until getSetting succeeds with matching rows, which is why
                // the toast is shown instead of an empty popup.
                if (wayList.isEmpty()) {
                    ToastUtils.displayToast(this, "暂无渠道可选择");
                } else {
                    showPopWindow("顾客渠道", wayBeans, 2);
                }
                break;
            case R.id.ll_purpose:
                if (wantList.isEmpty()) {
                    ToastUtils.displayToast(this, "暂无意向可选择");
                } else {
                    showPopWindow("购买意向", wantBeans, 2);
                }
                break;
        }
    }

    /**
     * Edits up to five barcodes in a dialog prefilled from codesList. Confirming rebuilds
     * codesList from the fields, and the second button starts a scan.
     */
    private void showDialog() {
        View view = View.inflate(this, R.layout.dialog_codes, null);
        EditText edtCode1 = view.findViewById(R.id.edt_code1);
        EditText edtCode2 = view.findViewById(R.id.edt_code2);
        EditText edtCode3 = view.findViewById(R.id.edt_code3);
        EditText edtCode4 = view.findViewById(R.id.edt_code4);
        EditText edtCode5 = view.findViewById(R.id.edt_code5);
        // Each code goes into the first still-empty field, so codes fill fields 1 to n in list
        // order. Codes beyond the fifth find no empty field and are left out of the dialog.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(AlterPotentialActivity.this);
        builder.setView(view);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming replaces codesList: the list is emptied or created, and setCodeText
                // re-adds each non-blank field in order from field 1 to field 5.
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
                    StringBuilder builder = new StringBuilder();
                    // The codes are joined with "," and no trailing separator. For example, fields
                    // "A", blank and "B" give codesList [A, B] and the text "A,B".
                    for (int j = 0; j < codesList.size(); j++) {
                        if (j == codesList.size() - 1) {
                            builder.append(codesList.get(j));
                        } else {
                            builder.append(codesList.get(j));
                            builder.append(",");
                        }
                    }
                    tvBarcode.setText(builder.toString());
                }
                KeyboardUtil.hideKeyboard(AlterPotentialActivity.this);
            }
        });
        // Scanning closes this dialog. The scanned code is appended to codesList in
        // onActivityResult rather than placed in a field.
        builder.setNegativeButton("扫描条码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                scan();
            }
        });
        builder.show();
    }

    /**
     * Opens the QR scanner if camera and storage permissions are both held. Otherwise it asks for
     * them under request code 101, and onPermissionsGranted finishes the launch.
     */
    private void scan() {
        String[] permissions = new String[]{
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, permissions)) {
            Intent intent = new Intent(this, ScanQrActivity.class);
            intent.putExtra("activity", "TryWearActivity");
            startActivityForResult(intent, 100);
        } else {
            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 101, permissions);
        }
    }

    /**
     * Appends the trimmed field text only when it is non-blank. The caller must have created
     * codesList before calling this.
     */
    private void setCodeText(EditText edtCode) {
        if (!edtCode.getText().toString().trim().isEmpty()) {
            codesList.add(edtCode.getText().toString().trim());
        }
    }

    /**
     * Resolves each barcode in codesList into a product code through a blocking request per code.
     * Submission happens only when every code resolved.
     */
    private void getGoodCode() {
        // Earlier results are cleared so that a repeated confirm does not count codes from a
        // previous attempt. goodCodes stays null until the first successful lookup.
        if (goodCodes != null) {
            goodCodes.clear();
        }
        // fromIterable emits the codes in list order on one io thread, and each onNext blocks on
        // its request. Lookups therefore run one after another, and goodCodes keeps the barcode
        // order. With no observeOn, all callbacks stay on that background thread.
        Observable.fromIterable(codesList)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            // execute() runs synchronously on the current io thread, which is why
                            // this call can sit inside onNext.
                            Response<ResponseBody> response = apiService.getSimplyProductInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, s).execute();
                            if (response.body() == null) {
                                LoadingDialog.showErrorWithStatus(AlterPotentialActivity.this, "获取货品编码异常");
                                return;
                            }
                            // The body is read once as text and handed to parseSimplyProduct
                            // together with the barcode for error messages.
                            String content = response.body().string();
                            parseSimplyProduct(content, s);
                        } catch (IOException e) {
                            LoadingDialog.showErrorWithStatus(AlterPotentialActivity.this, "获取货品编码异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.showErrorWithStatus(AlterPotentialActivity.this, "获取货品编码失败");
                    }

                    @Override
                    public void onComplete() {
                        // goodCodes is null when no code resolved in any attempt. In that case
                        // nothing is submitted.
                        if (goodCodes == null) {
                            return;
                        }
                        // The request is sent only when every barcode produced a product code. For
                        // example, 3 codes with 2 found gives sizes 3 and 2, so submit is not
                        // called.
                        if (codesList.size() == goodCodes.size()) {
                            Gson gson = new Gson();
                            List<Map<String, String>> transferList = new ArrayList<>();
                            for (int i = 0; i < goodCodes.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("itemCode", goodCodes.get(i));
                                transferList.add(map);
                            }
                            String json = gson.toJson(transferList);
                            // The list is wrapped under a Rows key. For example, goodCodes [P1,
                            // P2] become {"Rows":[{"itemCode":"P1"},{"itemCode":"P2"}]}.
                            jsonData = "{" + "\"Rows\":" + json + "}";
                            submit();
                        }
                    }
                });
    }

    /**
     * Converts one XML lookup response to JSON and either reports that nothing was found or
     * appends the first product code to goodCodes. It runs on getGoodCode's io thread, so toasts
     * are posted through runOnUiThread.
     */
    private void parseSimplyProduct(String content, final String code) {
        String json = "";
        try {
            json = OutXMLJson.OutXmlJson(content);
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialog.showErrorWithStatus(AlterPotentialActivity.this, "获取货品编码异常");
            return;
        }
        // This exact string is a success response with an empty data array, meaning the barcode
        // matched no product. No code is added, so the size check in onComplete later stops
        // submission.
        if (json.equals("{\"errcode\":\"1\",\"errmsg\":\"\", \"data\":[]}")) {
            LoadingDialog.dismiss();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.displayToast(AlterPotentialActivity.this, "未查询到条码号：" + code);
                }
            });

        } else {
            Gson gson = new GsonBuilder().serializeNulls().create();
            GetSimplyProductInfoBean bean = gson.fromJson(json, GetSimplyProductInfoBean.class);
            // An errcode of "0" carries a server message, which is shown instead of adding a code.
            if (bean.getErrcode().equals("0")) {
                final String errmsg = bean.getErrmsg();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.displayToast(AlterPotentialActivity.this, errmsg);
                    }
                });
            } else {
                if (goodCodes == null) {
                    goodCodes = new ArrayList<>();
                }
                // Only the first matching product is used, so each barcode adds exactly one entry
                // to goodCodes.
                String goodCode = bean.getData().get(0).getProductCode();
                goodCodes.add(goodCode);
            }
        }
    }

    /**
     * Builds the edit request from the login user, the Intent ids and the current form text.
     * Today's date is used as IssueDate.
     */
    private void submit() {
        Date current = new Date();
        String issueDate = formatter.format(current);
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("Location", MyApplication.getLoginUser().userlocation);
        map.put("CustomerID", cusId);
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
        // The revisit date is sent exactly as displayed, in the formatter's yyyy/MM/dd form.
        map.put("NextTimesAlert", tvRevisitDate.getText().toString());
        // This is the same condition onClick uses to choose the lookup path. When codes exist,
        // submit is only reached from getGoodCode's completion, after jsonData is built. Without
        // codes, an empty Rows array is sent.
        if (codesList != null && codesList.size() > 0) {
            map.put("dataString", jsonData);
        } else {
            map.put("dataString", "{\"Rows\":[]}");
        }
        map.put("PotentialID", potentialNum);
        map.put("ImportLevel", tvImportLevel.getText().toString());
        map.put("Channel", tvChannel.getText().toString());
        map.put("Purpose", tvPurpose.getText().toString());
        editPotentialCustomer(map);
    }

    /**
     * Posts the edit. On success it closes the screen. On a server error the form stays open so
     * the user can correct it and confirm again.
     */
    private void editPotentialCustomer(Map<String, String> map) {
        potentialApiService.editPotentialCustomerV4(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        // The loading dialog is dismissed before errcode is checked, so it closes
                        // on both outcomes of a delivered response.
                        LoadingDialog.dismiss();
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(AlterPotentialActivity.this, "修改提交成功");
                            finish();
                        } else {
                            ToastUtils.displayToast(AlterPotentialActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterPotentialActivity.this, "修改提交失败");
                    }
                });
    }

    /**
     * Loads the record by potentialNum and copies its fields into the form. Sex, wx and barcode
     * come from the Intent, not from the response.
     */
    private void getSinglePotential() {
        potentialApiService.getSinglePotential(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, potentialNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SinglePotentialBean>() {
                    @Override
                    public void accept(SinglePotentialBean singlePotentialBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (singlePotentialBean.errcode.equals("1")) {
                            // An empty data array leaves the form as laid out, with no message
                            // shown.
                            if (singlePotentialBean.data.isEmpty()) {

                            } else {
                                SinglePotentialBean.DataBean bean = singlePotentialBean.data.get(0);
                                tvName.setText(bean.customerName);
                                // Three female forms of the Intent value show as 女. Any other
                                // value, including an empty one, shows as 男.
                                if (sex.trim().equals("女") || sex.trim().equals("女士") || sex.trim().equals("小姐")) {
                                    tvSex.setText("女");
                                } else {
                                    tvSex.setText("男");
                                }
                                tvPhone.setText(bean.mobilePhone);
                                tvWx.setText(wx);
                                tvBarcode.setText(barcode);
                                etReason.setText(bean.unBuyReasons);
                                etPrice.setText(bean.price);
                                etStyle.setText(bean.style);
                                etGift.setText(bean.gifts);
                                etService.setText(bean.service);
                                etBrand.setText(bean.brand);
                                etOtherReason.setText(bean.other);
                                etChat.setText(bean.tracking);
                                // Only the part before the first space is kept, so a date followed
                                // by a time shows just the date, matching the formatter's pattern.
                                String[] split = bean.nextDateStr.split(" ");
                                tvRevisitDate.setText(split[0]);
                                etRemark.setText(bean.remarks);
                                tvImportLevel.setText(bean.importLevel);
                                tvChannel.setText(bean.channel);
                                tvPurpose.setText(bean.purpose);
                            }
                        } else {
                            ToastUtils.displayToast(AlterPotentialActivity.this, singlePotentialBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterPotentialActivity.this, "获取详情失败");
                    }
                });
    }

    /**
     * Requires a revisit date and rejects past days. The date text is compared with today's
     * formatted string first, then parsed.
     */
    private boolean checkInfo() {
        String nextDate = tvRevisitDate.getText().toString();
        if (nextDate.isEmpty()) {
            ToastUtils.displayToast(this, "请选择回访日期");
            return false;
        } else {
            Date current = new Date();
            String todayStr = formatter.format(current);
            // Today needs this separate check: parsing "yyyy/MM/dd" gives midnight, which is
            // already before the current time, so after() alone would reject today.
            if (nextDate.equals(todayStr)) {
                return true;
            } else {
                try {
                    Date next = formatter.parse(nextDate);
                    // A future day parses to its midnight, which is after the current time, so it
                    // passes. Any earlier day fails with a toast.
                    boolean afterNow = next.after(new Date());
                    if (afterNow) {
                        return true;
                    } else {
                        ToastUtils.displayToast(this, "回访日期不能小于今天日期");
                        return false;
                    }
                } catch (ParseException e) {
                    // Text that cannot be parsed reaches the final return true and counts as
                    // valid.
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private void dateSelector() {
        //选时间
        Calendar calendar = Calendar.getInstance();
        // The picker starts at the current year and runs to 2100. Earlier days of the current year
        // can still be picked, but checkInfo rejects them on confirm. The chosen date is written
        // to tvRevisitDate in the shared format.
        pvTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = formatter.format(date);
                tvRevisitDate.setText(time);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setRange(calendar.get(Calendar.YEAR), 2100)
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    private void showChoose() {
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(AlterPotentialActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index in dataList, so row 0 gives "A" and row 4 gives "E".
                String level = dataList.get(options1);
                tvImportLevel.setText(level);
            }
        })
                .setTitleText("请选择")
                .setContentTextSize(20)
                .build();
        // A single level is shown because the second and third option lists are null.
        optionsPickerView.setPicker(dataList, null, null);
        optionsPickerView.show();
    }
}
