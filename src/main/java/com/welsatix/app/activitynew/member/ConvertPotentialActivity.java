/*
 * Converts the potential customer passed in through the intent into a saved potential-customer
 * follow-up record, creating a member first when needed. onCreate fills the form from the
 * "dataBean" extra and loads the channel and purchase-intent options from the settings service;
 * the picker and popup methods only write the chosen values into text views. Saving runs
 * checkInfo, then either goes straight to getGoodCode when a customer code is known, or looks the
 * customer up by phone or WeChat ID and then creates a member through addNewMember or lets the
 * user reuse an existing one. getGoodCode turns the entered or scanned barcodes into product codes
 * on a background thread, builds the jsonData rows and calls submit, which posts the record
 * through addPotentialCustomer and closes the screen on success. customerId, codesList, goodCodes
 * and jsonData are state shared across these steps, so each step reads what the previous one left
 * there.
 */
package com.welsatix.app.activitynew.member;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import retrofit2.Call;

/**
 * Implements the EasyPermissions callbacks so that the camera and storage request made before
 * barcode scanning can open the scanner once it is granted. Views are bound by ButterKnife in
 * onCreate, and taps on the bound rows reach the single onClick handler.
 */
public class ConvertPotentialActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_wx)
    TextView etWx;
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
    @BindView(R.id.et_chat)
    EditText etChat;
    @BindView(R.id.ll_revisit_date)
    LinearLayout llRevisitDate;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.ll_barcode)
    LinearLayout llBarcode;
    @BindView(R.id.tv_import_level)
    TextView tvImportLevel;
    @BindView(R.id.ll_import_level)
    LinearLayout llImportLevel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_revisit_date)
    TextView tvRevisitDate;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.tv_purpose)
    TextView tvPurpose;
    @BindView(R.id.ll_purpose)
    LinearLayout llPurpose;
    /**
     * Chooses which branch of getCustomerInfo runs: true fills the form from the lookup result,
     * while false treats the lookup as the duplicate check that comes before saving. onClick sets
     * it to false before the save-time lookup.
     */
    private boolean isSearch = false;//是否查询
    private Gson gson;
    /**
     * Filled by parseSimplyProduct with one product code per barcode that resolves. It stays null
     * until the first successful lookup, and the save goes on only when it ends up the same size
     * as codesList.
     */
    private ArrayList<String> goodCodes;//用于存储商品ID
    /**
     * Raw barcodes, kept to at most five by the dialog's five fields and by the scan handler. It
     * is null until the dialog is confirmed or a scan returns.
     */
    private ArrayList<String> codesList;
    /**
     * Item rows sent as "dataString" by submit. It starts as an empty Rows array and is rebuilt by
     * getGoodCode only after every barcode resolves; for example, one resolved code P1 gives
     * {"Rows":[{"itemCode":"P1"}]}.
     */
    private String jsonData = "{\"Rows\":[]}";
    private NewApiService newApiService;
    private PotentialApiService potentialApiService;
    /**
     * Customer code the record is saved against. It is seeded from the intent in onCreate and
     * replaced by a lookup choice or by the code returned when addNewMember creates a member;
     * while it is null, saving searches for the customer first.
     */
    private String customerId;
    /**
     * Sent unchanged as IsChineseCalendar when a new member is created, and nothing in this class
     * changes it.
     */
    private String isChineseCalendar = "否";
    /**
     * Shared yyyy/MM/dd formatter for the issue date, the revisit-date text and the today check in
     * checkInfo. Because all three use it, the revisit text can be compared directly with today's
     * formatted date.
     */
    private SimpleDateFormat formatter;
    /**
     * Importance levels offered by showChoose, filled with A to E in onCreate. The picker index
     * maps straight into this list.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    MyTimePickerView pvTime;
    private PopupWindow popWindow;
    /**
     * Channel option texts. This list only tells onClick whether any option exists, while wayBeans
     * holds the same descriptions as the selectable items in the popup.
     */
    private List<String> wayList = new ArrayList<>();
    private List<KindOrStyleBean> wayBeans = new ArrayList<>();
    /**
     * Purchase-intent texts and beans, filled by getSetting in the same way as the channel pair
     * above.
     */
    private List<String> wantList = new ArrayList<>();
    private List<KindOrStyleBean> wantBeans = new ArrayList<>();

    /**
     * Both permissions must already be held before scan opens the scanner directly; when either is
     * missing, the two are requested together under request code 101.
     */
    String[] perms = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private ApiService apiService;//简单货品信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, so that the annotated views exist when
        // they are bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_potential);
        ButterKnife.bind(this);

        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        // All three services come from the same shared Retrofit client: apiService for the
        // blocking barcode lookups, newApiService for creating members and potentialApiService for
        // saving the record.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ApiService.class);
        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        potentialApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);

        // The caller must put a CustomerInfoBean.DataBean under "dataBean"; the bean, its
        // customerName and its sex are used here without null checks.
        CustomerInfoBean.DataBean dataBean = (CustomerInfoBean.DataBean) getIntent().getSerializableExtra("dataBean");
        customerId = dataBean.customerCode;
        etName.setText(dataBean.customerName.trim());
        // Any of the three female forms, after trimming, shows 女; every other value, including an
        // empty string, shows 男. For example, "女士 " trims to 女士 and shows 女.
        if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")){
            tvSex.setText("女");
        }else {
            tvSex.setText("男");
        }

        etPhone.setText(dataBean.mobilePhone);
        etWx.setText(dataBean.weiXin);

        // The options load asynchronously, so until the response arrives the channel and intent
        // rows report that there is nothing to choose.
        getSetting();

        // The order here fixes the picker indices, so choosing the first wheel item in showChoose
        // yields "A" and the fifth yields "E".
        dataList.add("A");
        dataList.add("B");
        dataList.add("C");
        dataList.add("D");
        dataList.add("E");
    }

    /**
     * Fetches the settings list on a new thread and handles it on the main thread, sorting each
     * entry by its trimmed type: 渠道 entries feed the channel popup, 购买意向 entries feed the
     * purchase-intent popup, and other types are ignored. Blank descriptions are dropped. Because
     * entries are appended rather than replaced, a second call would add the same options again.
     */
    private void getSetting() {
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getSetting(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReceiveSetBean>() {
                    @Override
                    public void accept(final ReceiveSetBean bean) throws Exception {
                        // Only errcode "1" counts as success; any other value shows errmsg. A
                        // request failure is reported by the second consumer along with the
                        // exception message.
                        if (bean.errcode.equals("1")){
                            if (!bean.data.isEmpty()){
                                for (int i = 0; i < bean.data.size(); i ++){
                                    String type = bean.data.get(i).type.trim();
                                    String description = bean.data.get(i).description.trim();
                                    switch (type) {
                                        case "渠道":
                                            if (!description.equals("")){
                                                wayList.add(description);
                                                wayBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                        case "购买意向":
                                            if (!description.equals("")){
                                                wantList.add(description);
                                                wantBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                    }
                                }
                            }
                        }else {
                            LoadingDialog.showErrorWithStatus(ConvertPotentialActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(ConvertPotentialActivity.this, "获取设置异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Single click handler for every bound row; each case either finishes the screen, starts the
     * save chain, or opens a picker that writes into one text view.
     */
    @OnClick({R.id.ll_back, R.id.tv_save, R.id.ll_barcode, R.id.tv_revisit_date, R.id.ll_import_level, R.id.ll_channel, R.id.ll_purpose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // Saving requires checkInfo to pass. With a known customerId the record goes
                // straight to barcode resolution; otherwise the phone and WeChat ID are looked up
                // first, so that an existing member can be reused or a new one created.
                if (checkInfo()){
                    if (customerId != null){
                        getGoodCode();
                    }else {
                        isSearch = false;
                        getCustomerInfo(etPhone.getText().toString().trim(), etWx.getText().toString().trim());
                    }
                }
                break;
            case R.id.ll_barcode:
                showDialog();
                break;
            case R.id.ll_import_level://重要等级
                KeyboardUtil.hideKeyboard(this);
                showChoose();
                break;
            case R.id.ll_channel://顾客渠道
                // The lists stay empty until getSetting succeeds, so the popup opens only when
                // there is something to pick. The count of 2 lays the options out in two columns.
                if (!wayList.isEmpty()) {
                    showPopWindow("顾客渠道", wayBeans, 2);
                } else {
                    ToastUtils.displayToast(this, "暂无渠道可选择");
                }
                break;
            case R.id.ll_purpose://购买意向
                if (!wantList.isEmpty()) {
                    showPopWindow("购买意向", wantBeans, 2);
                } else {
                    ToastUtils.displayToast(this, "暂无意向可选择");
                }
                break;
            case R.id.tv_revisit_date:
                KeyboardUtil.hideKeyboard(this);
                dateSelector();
                break;
        }
    }

    /**
     * Builds a fresh single-column options picker over dataList each time it is opened. The
     * selected index options1 indexes dataList directly, and the second and third columns are
     * passed as null and unused.
     */
    private void showChoose() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String s = dataList.get(options1);
                tvImportLevel.setText(s);
            }
        })
                .setTitleText("请选择")
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(dataList, null, null);
        pvOptions.show();
    }

    //顾客渠道、购买意向选择弹窗
    private void showPopWindow(final String type, final List<KindOrStyleBean> value, int count) {
        // The type string is both the popup title and the key that decides which text view
        // receives the pick, so it must be exactly 顾客渠道 or 购买意向; any other title closes the popup
        // without writing anything. The popup is anchored to the first child of the content view,
        // which is the activity's own layout root.
        View decorView = findViewById(android.R.id.content);
        View rootView = ((ViewGroup) decorView).getChildAt(0);
        View view = View.inflate(this, R.layout.item_kind_style, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        RecyclerView rv_kinds = (RecyclerView) view.findViewById(R.id.rv_colour);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        // With the OK button hidden, a single tap on an item both selects it and closes the popup.
        btnOk.setVisibility(View.GONE);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        tvTitle.setText(type);//设置标题
        // The popup is sized to match the parent, so it covers the screen, and outside touches are
        // not set to dismiss it; the ll_nothing area is the tap-to-close backdrop instead.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rv_kinds.setLayoutManager(new GridLayoutManager(this, count));//设置网格横向、几列
        KindOrStyleAdapter adapter = new KindOrStyleAdapter(R.layout.item_child_colour, value);
        rv_kinds.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped bean is read from value, the same list that was handed to the
                // adapter, so the position lines up with the item shown.
                String description = value.get(position).getDescription();
                switch (type) {
                    case "顾客渠道":
                        tvChannel.setText(description);
                        break;
                    case "购买意向":
                        tvPurpose.setText(description);
                        break;
                }
                popWindow.dismiss();
            }
        });
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_nothing) {
                    popWindow.dismiss();
                }
            }
        });

        ColorDrawable drawable = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(drawable);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Opens a five-field barcode editor prefilled from codesList. Each stored code goes into the
     * first field that is still empty, so ["A","B"] fills fields one and two; a sixth code would
     * find no empty field and be left out.
     */
    private void showDialog() {
        View view = View.inflate(this, R.layout.dialog_codes, null);
        final EditText edtCode1 = (EditText) view.findViewById(R.id.edt_code1);
        final EditText edtCode2 = (EditText) view.findViewById(R.id.edt_code2);
        final EditText edtCode3 = (EditText) view.findViewById(R.id.edt_code3);
        final EditText edtCode4 = (EditText) view.findViewById(R.id.edt_code4);
        final EditText edtCode5 = (EditText) view.findViewById(R.id.edt_code5);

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

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Confirming replaces codesList with the fields' current contents instead
                        // of appending to it, so edits and clears made in the dialog take effect.
                        if (codesList == null) {
                            codesList = new ArrayList<>();
                        } else {
                            codesList.clear();
                        }

                        // Fields are read in order, so codesList keeps the order shown on screen
                        // and skips blank fields.
                        setCodeText(edtCode1);
                        setCodeText(edtCode2);
                        setCodeText(edtCode3);
                        setCodeText(edtCode4);
                        setCodeText(edtCode5);

                        if (!codesList.isEmpty()){
                            // Joins the codes with commas and no trailing separator, so
                            // ["A","B","C"] is displayed as "A,B,C".
                            StringBuilder code = new StringBuilder();
                            for (int i = 0; i < codesList.size(); i++) {
                                if (i == codesList.size() - 1) {
                                    code.append(codesList.get(i));
                                } else {
                                    code.append(codesList.get(i));
                                    code.append(",");
                                }
                            }

                            tvBarcode.setText(code.toString());
                        }

                    }
                })
                .setNegativeButton("扫描条码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The scan button does not keep the dialog's edits; the scanned code is
                        // appended to codesList later, when the scanner returns to
                        // onActivityResult.
                        scan();
                    }
                });

        builder.show();
    }

    /**
     * Opens ScanQrActivity with request code 100 when both permissions are already held. Otherwise
     * it asks for them under request code 101, and onPermissionsGranted opens the scanner once
     * they are granted.
     */
    private void scan() {

        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(ConvertPotentialActivity.this, ScanQrActivity.class);
            intent.putExtra("activity", "TryWearActivity");
            startActivityForResult(intent, 100);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限",
                    101, perms);
        }
    }

    /**
     * Appends the field's trimmed text to codesList when it is not blank. codesList must already
     * be non-null, which the confirm handler ensures just before calling this.
     */
    private void setCodeText(EditText edtCode) {

        if (!edtCode.getText().toString().trim().isEmpty()) {
            codesList.add(edtCode.getText().toString().trim());
        }
    }

    //获取顾客信息
    private void getCustomerInfo(String mobile, String weixin) {
        // Queries customers by mobile number and WeChat ID, with the two preceding query arguments
        // passed empty, and handles the result on the main thread; isSearch decides whether the
        // result fills the form or decides how saving continues.
        NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class)
                .getCustomerInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, "", "", mobile, weixin)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(final CustomerInfoBean customerInfoBean) throws Exception {

                        // In search mode the loading dialog is dismissed first, so every outcome
                        // below leaves the screen usable.
                        if (isSearch) {
                            LoadingDialog.dismiss();
                            if (customerInfoBean.errcode.equals("1")) {
                                if (customerInfoBean.data == null || customerInfoBean.data.isEmpty()) {
                                    // An empty result whose errmsg reports an access-token error
                                    // sends the user to log in again; any other empty result only
                                    // reports that no customer matched.
                                    if (customerInfoBean.errmsg.contains("access token错误")) {
                                        AccessToken.reLogin(ConvertPotentialActivity.this);
                                    } else {
                                        ToastUtils.displayToast(ConvertPotentialActivity.this, "未查询到该顾客");
                                    }
                                } else if (customerInfoBean.data.size() == 1) {
                                    CustomerInfoBean.DataBean dataBean = customerInfoBean.data.get(0);
                                    etName.setText(dataBean.customerName);
                                    etPhone.setText(dataBean.mobilePhone);
                                    etWx.setText(dataBean.weiXin);
                                    if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")){
                                        tvSex.setText("女");
                                    }
                                    customerId = dataBean.customerCode;
                                } else {
                                    // Several matches are listed as "name:mobile", and the tapped
                                    // entry fills the form and sets customerId in the same way as
                                    // a single match.
                                    String[] menuName = new String[customerInfoBean.data.size()];
                                    for (int i = 0; i < customerInfoBean.data.size(); i++) {
                                        menuName[i] = customerInfoBean.data.get(i).customerName + ":" + customerInfoBean.data.get(i).mobilePhone;
                                    }
                                    AlertDialog.Builder choose = new AlertDialog.Builder(ConvertPotentialActivity.this);
                                    choose.setTitle("请选择");
                                    choose.setItems(menuName, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            CustomerInfoBean.DataBean bean = customerInfoBean.data.get(which);
                                            etName.setText(bean.customerName);
                                            etPhone.setText(bean.mobilePhone);
                                            etWx.setText(bean.weiXin);
                                            if (bean.sex.trim().equals("女") || bean.sex.trim().equals("女士") || bean.sex.trim().equals("小姐")){
                                                tvSex.setText("女");
                                            }
                                            customerId = bean.customerCode;
                                        }
                                    });
                                    choose.show();
                                }
                            } else {
                                ToastUtils.displayToast(ConvertPotentialActivity.this, customerInfoBean.errmsg);
                            }
                        } else {
                            // On the save path, an empty or missing list means the phone or WeChat
                            // ID is unknown, so a new member is created before the potential record
                            // is saved.
                            if (customerInfoBean.errcode.equals("1")) {
                                if (customerInfoBean.data == null || customerInfoBean.data.isEmpty()) {
                                    addNewMember();//添加新顾客
                                } else {
                                    showCusDialog(customerInfoBean.data);
                                }
                            } else {
                                ToastUtils.displayToast(ConvertPotentialActivity.this, customerInfoBean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request or parsing failure in either mode ends here with a generic
                        // message.
                        LoadingDialog.showErrorWithStatus(ConvertPotentialActivity.this, "获取信息异常");
                    }
                });
    }

    //已存在顾客时的提示弹窗
    private void showCusDialog(final List<CustomerInfoBean.DataBean> cusInfo) {
        // Warns that customers with this number already exist. "查看信息" lists them, and picking one
        // adopts its code and saves the record against that existing customer through getGoodCode;
        // "继续提交" ignores the matches and creates a new member through addNewMember.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("系统已经存在该电话号码，是否继续提交?");
        builder.setNegativeButton("查看信息", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] menuName = new String[cusInfo.size()];
                for (int i = 0; i < cusInfo.size(); i++) {
                    menuName[i] = cusInfo.get(i).customerName + "：" + cusInfo.get(i).mobilePhone;
                }
                AlertDialog.Builder choose = new AlertDialog.Builder(ConvertPotentialActivity.this);
                choose.setTitle("请选择");
                choose.setItems(menuName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CustomerInfoBean.DataBean bean = cusInfo.get(which);

                        etName.setText(bean.customerName);
                        etPhone.setText(bean.mobilePhone);
                        etWx.setText(bean.weiXin);
                        if (bean.sex.trim().equals("女") || bean.sex.trim().equals("女士") || bean.sex.trim().equals("小姐")){
                            tvSex.setText("女");
                        }
                        customerId = bean.customerCode;
                        getGoodCode();
                    }
                });
                choose.show();
                // The prompt is closed only after the chooser is shown, so the chooser replaces it
                // on screen.
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("继续提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addNewMember();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //添加新顾客
    private void addNewMember(){
        // Creates a member from the form's name, sex, mobile and WeChat ID, with the store
        // location taken from the logged-in user and every other profile field blank; the empty
        // CustomerID asks the service for a new record. On success the returned code becomes
        // customerId and saving continues with getGoodCode.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("CustomerID", "");
        map.put("LocationCode", MyApplication.getLoginUser().userlocation);
        map.put("CustomerName", etName.getText().toString());
        map.put("Gender", tvSex.getText().toString());
        map.put("CustTag", "");
        map.put("CustType", "普通顾客");
        map.put("Birthday", "");
        map.put("LunarBirthday", "");
        map.put("AreaCode", "");
        map.put("Phone", "");
        map.put("Mobile", etPhone.getText().toString().trim());
        map.put("Mobile1", "");
        map.put("Email", "");
        map.put("QQ", "");
        map.put("IDCard", "");
        map.put("Address", "");
        map.put("MemberID", "");
        map.put("WeChatID", etWx.getText().toString().trim());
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

        LoadingDialog.showWithStatus(this, "保存中...");
        newApiService.saveCustInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveCustInfoBean>() {
                    @Override
                    public void accept(final SaveCustInfoBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bean.getErrcode().equals("1")) {
                            // Only the first data entry is read; a success response is expected to
                            // carry the new member's code there.
                            String custId = bean.getData().get(0).getCustomerid();
                            customerId = custId;
                            getGoodCode();
                        } else {
                            // On failure, an access-token error leads to re-login and any other
                            // error is shown with a note that the member was not added.
                            if (bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(ConvertPotentialActivity.this);
                            } else {
                                ToastUtils.displayToast(ConvertPotentialActivity.this, bean.getErrmsg() + "，新增会员失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(ConvertPotentialActivity.this, "网络请求失败：" + throwable.toString());
                    }
                });
    }

    //查询条码对应的商品编号后提交
    private void getGoodCode() {

        // The loading dialog opened here stays up through submit and is dismissed by
        // addPotentialCustomer's success handler, or replaced by an error status.
        LoadingDialog.showWithStatus(ConvertPotentialActivity.this, "保存中...");
        // Clearing goodCodes on each save attempt keeps codes from an earlier attempt from
        // counting toward this attempt's size check.
        if (goodCodes != null) {
            goodCodes.clear();
        }

        // With no barcodes, submit runs at once with the current jsonData.
        if (codesList == null || codesList.isEmpty()) {
            submit();
        } else {
            // Each barcode is looked up in turn on an io thread using a blocking call.execute, so
            // every lookup has finished before onComplete runs and goodCodes is complete when it
            // is checked.
            Observable.fromIterable(codesList)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String productCode) {
                            Call<ResponseBody> call = apiService.getSimplyProductInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, productCode);
                            try {
                                retrofit2.Response<ResponseBody> response = call.execute();
                                // A null body reports an error and skips this code, which later
                                // makes the size check fail.
                                if (response.body() == null) {
                                    showTip("获取条码号异常", true);
                                    return;
                                }
                                String data = response.body().string();

                                parseSimplyProduct(data, productCode);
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
                            // Submission goes on only when every barcode produced a product code.
                            // For example, with codes ["X","Y"] where Y is not found, goodCodes
                            // holds one entry, 2 differs from 1, and nothing is saved while the
                            // error tip stays visible.
                            if (goodCodes == null || codesList.size() != goodCodes.size()) {
                                return;
                            }
                            Gson gson = new Gson();
                            ArrayList<Map<String, String>> outJsonDataList = new ArrayList<>();
                            for (int i = 0; i < goodCodes.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("itemCode", goodCodes.get(i));
                                outJsonDataList.add(map);
                            }
                            // Builds the rows by hand around Gson's array output, so two resolved
                            // codes P1 and P2 give {"Rows":[{"itemCode":"P1"},{"itemCode":"P2"}]}.
                            jsonData = "{" + "\"Rows\":" + gson.toJson(outJsonDataList) + "}";

                            // Here submit runs on the io thread that delivered onComplete; the
                            // network call it starts still reports back on the main thread.
                            submit();
                        }
                    });
        }
    }

    /**
     * Lookup errors arise on the io thread, so the message is posted to the UI thread before it is
     * shown; with isError false nothing is shown.
     */
    private void showTip(final String msg, final boolean isError) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isError) {
                    LoadingDialog.showErrorWithStatus(ConvertPotentialActivity.this, msg);
                }
            }
        });
    }

    /**
     * Collects today's date as IssueDate together with the store, customer, employee and every
     * form field, and hands the map to addPotentialCustomer. customerId must already be set by the
     * earlier steps.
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
        // NextTimesAlert carries the revisit-date text exactly as shown, in the yyyy/MM/dd form
        // that dateSelector writes and checkInfo has already checked.
        map.put("NextTimesAlert", tvRevisitDate.getText().toString());
        // dataString carries the item rows built by getGoodCode, or the empty Rows array when no
        // barcodes were given.
        map.put("dataString", jsonData);
        map.put("ImportLevel", tvImportLevel.getText().toString());//重要等级
        map.put("Channel", tvChannel.getText().toString());//顾客渠道
        map.put("Purpose", tvPurpose.getText().toString());//购买意向

        addPotentialCustomer(map);
    }

    /**
     * Posts the record and closes the screen on errcode "1". Any other errcode shows errmsg and
     * leaves the form open for another attempt, and a request failure shows a save-failure
     * message.
     */
    private void addPotentialCustomer(Map<String, String> map) {
        potentialApiService.addPotentialCustomerV4(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(final ResponseBean bean) throws Exception {
                        LoadingDialog.dismiss();

                        if (bean.errcode.equals("1")){
                            ToastUtils.displayToast(ConvertPotentialActivity.this, "保存成功");
                            finish();
                        }else {
                            ToastUtils.displayToast(ConvertPotentialActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(ConvertPotentialActivity.this, "新增保存失败");
                    }
                });
    }

    /**
     * Converts the lookup's XML into JSON with OutXMLJson; if the conversion fails, an error is
     * reported and no product code is added.
     */
    private void parseSimplyProduct(String xml, String productCode) {
        String simplyProductInfo = "";
        try {
            simplyProductInfo = OutXMLJson.OutXmlJson(xml);
        } catch (Exception e) {
            e.printStackTrace();
            showTip("获取条码号异常", true);
            return;
        }

        // An exact string comparison: only text identical to this literal, spacing included, is
        // treated as "barcode not found"; anything else goes on to Gson parsing.
        String temp = "{\"errcode\":\"1\",\"errmsg\":\"\", \"data\":[]}";
        if (simplyProductInfo.equals(temp)) {
            showTip("未查询到条码号：" + productCode, true);
            return;
        }

        Gson gson = new GsonBuilder().serializeNulls().create();
        final GetSimplyProductInfoBean getSimplyProductInfoBean = gson.fromJson(simplyProductInfo, GetSimplyProductInfoBean.class);

        GetSimplyProductInfoBean.DataBean dataBean;
        // errcode "0" shows the service's errmsg. Any other value is treated as success, and the
        // product code of the first data entry is appended to goodCodes.
        if (getSimplyProductInfoBean.getErrcode().equals("0")) {
            showTip(getSimplyProductInfoBean.getErrmsg(), true);
        } else {
            // goodCodes is created lazily, which is why getGoodCode's size check also allows for
            // it being null.
            if (goodCodes == null) {
                goodCodes = new ArrayList<>();
            }
            dataBean = getSimplyProductInfoBean.getData().get(0);
            String itemCode = dataBean.getProductCode();
            goodCodes.add(itemCode);
        }
    }

    //选择日期
    private void dateSelector() {
        // Offers years from the current year to 2100, so earlier years can't be picked; the month
        // and day wheels wrap around but the year wheel does not. The chosen date is formatted
        // with the shared formatter, so checkInfo can compare its text directly.
        Calendar selectedDate = Calendar.getInstance();

        pvTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateText = formatter.format(date);
                tvRevisitDate.setText(dateText);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY) //年月日
                .setCancelText("取消")
                .setSubmitText("确定")
                .setRange(selectedDate.get(Calendar.YEAR), 2100)
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))//标题字色
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false) //是否显示标签
                .build();

        pvTime.show();
    }

    //检查信息
    private boolean checkInfo(){
        // Requires a name, a phone number or WeChat ID, and a revisit date that is not before
        // today, showing a toast and returning false at the first check that fails.
        if (etName.getText().toString().trim().isEmpty()){
            ToastUtils.displayToast(this, "请输入顾客姓名");
            return false;
        }

        String mobile = etPhone.getText().toString().trim();
        String wx = etWx.getText().toString().trim();
        if (mobile.isEmpty() && wx.isEmpty()){
            ToastUtils.displayToast(this, "请输入顾客电话或者微信");
            return false;
        }

        String s = tvRevisitDate.getText().toString();
        if (s.isEmpty()){
            ToastUtils.displayToast(this, "请选择回访日期");
            return false;
        }

        //回访日期和今天比较大小
        Date date = new Date();
        String currentDate = formatter.format(date);
        // Today's date matches the formatted text and passes, even though midnight today is
        // earlier than the current time.
        if (s.equals(currentDate)){ //选择的是今天可以提交
            return true;
        }else { //选择的日期大于今天可以提交
            try {
                // Any other date parses to midnight of that day, so an earlier day falls before
                // now and is rejected, while a later day falls after now and is accepted.
                Date reviewDate = formatter.parse(s);
                Date nowDate = new Date();
                boolean after = reviewDate.after(nowDate);
                if (after){//时间在当前时间之后
                    return true;
                }else {
                    ToastUtils.displayToast(this, "回访日期不能小于今天日期");
                    return false;
                }
            } catch (ParseException e) {
                // Text that fails to parse falls through to the final return true.
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Opens the scanner after the request made by scan is granted, using the same request code 100
     * so that onActivityResult handles the returned code.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 101){
            Intent intent = new Intent(this, ScanQrActivity.class);
            intent.putExtra("activity", "TryWearActivity");
            startActivityForResult(intent, 100);
        }
    }

    /**
     * A scan result for request 100 is appended unless codesList already holds five codes. The
     * displayed text joins codes with ", " and ends with that separator, so two scans show "A, B,
     * " rather than the dialog's "A,B" form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && data != null) {
            if (data.getExtras() == null){
                return;
            }
            if (data.getExtras().getString("QrResult") != null) {
                String result = data.getExtras().getString("QrResult");
                //扫码结果
                if (codesList == null) {
                    codesList = new ArrayList<>();
                }
                if (codesList.size() >= 5){
                    ToastUtils.displayToast(this, "无法添加更多条码");
                }else {
                    codesList.add(result);
                    if (!codesList.isEmpty()){
                        StringBuilder code = new StringBuilder();
                        for (String s : codesList) {
                            code.append(s).append(", ");
                        }

                        tvBarcode.setText(code.toString());
                    }
                }
            }
        }
        // super runs for every result, including ones this method ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
