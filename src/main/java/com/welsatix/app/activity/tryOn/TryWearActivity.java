/*
 * Runs a try-on form: customer details, a product code and boxes for why the customer did not buy,
 * all sent to saveTryOn as one map of form fields. When the intent carries SeqNum, onCreate loads
 * that record through getSingleTryOn and parseSingleData, which fill the form and set
 * ShouShiBianMa; after that, submitting calls saveData directly. Without SeqNum, submitting first
 * resolves the typed or scanned code through getPartNo and parseSimplyProduct, sometimes through a
 * choice dialog, and only then calls saveData. A phone search fills cusMap so saveData can send
 * the customer id that matches the name in the form. Server replies are passed through OutXMLJson
 * before Gson reads them, and a "fail" status on the first row leads to AccessToken.reLogin.
 */
package com.welsatix.app.activity.tryOn;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CustomerType;
import com.welsatix.app.bean.LoginBean2;
import com.welsatix.app.bean.SimplyProductInfo;
import com.welsatix.app.bean.SingleTryOn;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The RadioGroup listener is empty; the EasyPermissions callbacks exist so the QR scanner can open
 * once the camera request is granted.
 */
public class TryWearActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks{
    private static final String TAG = "TryWearActivity";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_customer_phone)
    EditText tvCustomerPhone;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.edt_customer_name)
    EditText edtCustomerName;
    @BindView(R.id.tv_gender)
    Spinner tvGender;
    /**
     * Holds the code typed or scanned for a new record; in edit mode parseSingleData fills it with
     * the stored part code and makes it unfocusable.
     */
    @BindView(R.id.edt_code)
    EditText edtCode;
    /**
     * cbPrice1, cbPrice2 and cbPrice3 stand for the Price codes "0", "1" and "2" in both saveData
     * and parseSingleData. The views do not make them exclusive; checkInfo does.
     */
    @BindView(R.id.cb_price1)
    CheckBox cbPrice1;
    @BindView(R.id.cb_price2)
    CheckBox cbPrice2;
    @BindView(R.id.cb_price3)
    CheckBox cbPrice3;
    @BindView(R.id.edt_expect_price)
    EditText edtExpectPrice;
    /**
     * cbCheck1 to cbCheck5 are sent as "1"/"0" flags in Color, Clarity, Material, Cutting and
     * CustGift, in that order, and parseSingleData restores them from the same fields.
     */
    @BindView(R.id.cb_check1)
    CheckBox cbCheck1;
    @BindView(R.id.cb_check2)
    CheckBox cbCheck2;
    @BindView(R.id.cb_check3)
    CheckBox cbCheck3;
    @BindView(R.id.cb_check4)
    CheckBox cbCheck4;
    @BindView(R.id.cb_check5)
    CheckBox cbCheck5;//不喜欢
    @BindView(R.id.cb_check8)
    CheckBox cbCheck8;
    @BindView(R.id.edt_brand)
    EditText edtBrand;
    @BindView(R.id.cb_check10)
    CheckBox cbCheck10;
    @BindView(R.id.group4)
    LinearLayout group4;
    /**
     * Its checked state is sent as Others and adds the other-reason text to getReason;
     * parseSingleData checks it again when the stored Reason contains the other-reason marker.
     */
    @BindView(R.id.cb_check11)
    CheckBox cbCheck11;
    @BindView(R.id.cb_check20)
    CheckBox cbCheck20; //基本满意
    /**
     * cbPrice4, cbPrice5 and cbPrice6 form the style group and map to Style codes "0", "1" and
     * "2"; as with the price boxes, only checkInfo keeps them exclusive.
     */
    @BindView(R.id.cb_price4)
    CheckBox cbPrice4;//款式原因
    @BindView(R.id.cb_price5)
    CheckBox cbPrice5;//款式原因
    @BindView(R.id.cb_price6)
    CheckBox cbPrice6;//款式原因
    @BindView(R.id.edt_other_reason)
    EditText edtOtherReason; //填写其他原因
    /**
     * Tapping this field does not open a keyboard entry path here; doClick fetches the employee
     * list and fills the field from a picker.
     */
    @BindView(R.id.edt_handlerBy)
    EditText edtHandlerBy;
    @BindView(R.id.tv_customer_assessment)
    EditText tvCustomerAssessment; //客户评价
    @BindView(R.id.iv_decodeQr)
    ImageView ivQR; //扫二维码图标
    @BindView(R.id.tv_title)
    TextView tvTitle; //标题栏
    @BindView(R.id.tv_code)
    TextView tvCode; //编码标签，修改状态下显示货品编码


    /**
     * Written by the search click and again by checkInfo after the length check passes;
     * getCustomerInfo reads it as the phone filter.
     */
    private String mobilePhone = ""; //手机号
    /**
     * Created lazily and shared by parseEmployeeList and parseCustomerInfo2; the other parsers
     * build their own local Gson with the same settings.
     */
    private Gson gson;

    /**
     * Rebuilt on each employee fetch (cleared, not reallocated, after the first time) and passed
     * to showCustType, so picker index i is row i of the last reply.
     */
    private ArrayList<String> empList;
    private String other;
    /**
     * Non-null only in edit mode; saveData sends an empty string for each one when it is null,
     * which is how a new record is told apart from an update.
     */
    private String SeqNum,LineNumber; //用于修改资料传过来的单据号和单据行号参数
    /**
     * Stays null until parseSingleData succeeds. Once set, btn_sure skips the code lookup and
     * saveData sends this value as PartNo. If the edit-mode load fails, it stays null and
     * submitting takes the new-record path.
     */
    private String ShouShiBianMa; //从资料修改过来，要用到的货品编号

    /**
     * Both permissions must be held before the scanner opens; the same array is checked in doClick
     * and again in onPermissionsGranted.
     */
    String[] perms = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Holds at most one entry, from customer name to customer code, set by the last phone search.
     * saveData sends a CustomerID only when the trimmed name in the form still equals that key, so
     * editing the name after a search sends an empty id.
     */
    private HashMap<String, String> cusMap = new HashMap<>();
    /**
     * Holds at most one entry, keyed by the trimmed code text at the time of the lookup; saveData
     * reads it back with the current trimmed text.
     */
    private HashMap<String, String> partNoMap = new HashMap<>(); //key条码号，value货品编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_wear);
        // Must run before any bound view is used, including the title changes just below.
        ButterKnife.bind(this);

        //获取上一个界面传递过来的参数
        //资料修改状态
        if(getIntent().getStringExtra("SeqNum") != null){
            SeqNum = getIntent().getExtras().getString("SeqNum");
            LineNumber = getIntent().getExtras().getString("LineNumber");
            // The request is asynchronous, so the form fields and ShouShiBianMa are only filled
            // when parseSingleData runs later.
            getSingleTryOn(SeqNum,LineNumber);  //获取之前接口调用录入的资料

            tvOk.setText("");
            tvTitle.setText("资料修改");
            btnSure.setText("确认修改");
        }else{
            tvOk.setText("潜在客户");
            tvTitle.setText("试戴管理");
        }
    }

    @OnClick({R.id.ll_back, R.id.iv_search, R.id.btn_sure, R.id.tv_ok,
            R.id.edt_handlerBy,R.id.iv_decodeQr})
    public void doClick(View view) {
        // Each case matches one of the ids listed in @OnClick; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_search:
                // The check is on length alone: an empty entry gets one toast, any trimmed entry
                // other than 11 characters gets another, and only an 11-character entry starts the
                // lookup.
                mobilePhone = tvCustomerPhone.getText().toString().trim();
                if (mobilePhone.isEmpty()) {
                    ToastUtils.displayToast(this, "输入号码,查询顾客信息");
                } else {
                    if (mobilePhone.length() != 11) {
                        ToastUtils.displayToast(this, "请输入有效的手机号");
                    }else{
                        getCustomerInfo();
                    }
                }

                break;
            case R.id.btn_sure:
                // Both branches run checkInfo and show the progress HUD. The HUD is dismissed
                // later by parseData or by an error path, not here.
                if(ShouShiBianMa != null){
                    if(checkInfo()){
                        SVProgressHUD.showWithStatus(this, "正在提交...");
                        saveData();
                    }
                }else{
                    if (checkInfo()) {
                        SVProgressHUD.showWithStatus(this, "正在提交...");
                        getPartNo();
                    }
                }

                break;
            case R.id.tv_ok:
                Intent intent = new Intent(this, TryOnActivity.class);
                startActivity(intent);
                break;
            case R.id.edt_handlerBy:
                // The employee list is fetched again on every tap. Because observeOn comes before
                // doOnNext, parsing runs on the main thread and fills empList before the
                // subscriber opens the picker. An exception thrown while parsing goes to the error
                // consumer and shows the network-failure toast.
                RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                        .getEmployeeList(getsxUnionID(this), getaccess_token(this))
                        .subscribeOn(Schedulers.newThread())  //开启一个子线程用于处理网络请求
                        .observeOn(AndroidSchedulers.mainThread()) //指定观察者的操作执行在主线程
                        .doOnNext(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                parseEmployeeList(responseBody.string());
                            }
                        }).subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) {
                        showCustType(empList, edtHandlerBy);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.displayToast(TryWearActivity.this, "网络连接失败");
                    }
                });
                break;
            case R.id.iv_decodeQr:
                // The scanner is started with request code 100, which onActivityResult matches;
                // 101 is the permission request code that onPermissionsGranted matches.
                if(EasyPermissions.hasPermissions(this, perms)){
                    Intent intent1 = new Intent(this, ScanQrActivity.class);
                    intent1.putExtra("activity", "TryWearActivity");
                    startActivityForResult(intent1,100);
                }else{
                    EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 101, perms);
                }
                break;
        }
    }

    /**
     * Builds a one-level OptionsPickerView: only options1 is used, as an index into dataList, and
     * the chosen string replaces the target field's text.
     */
    private void showCustType(final ArrayList<String> dataList, final EditText target) {
        OptionsPickerView builder = new OptionsPickerView.Builder(this, new
                OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View
                            v) {
                        //返回的分别是三个级别的选中位置
                        String tx = dataList.get(options1);
                        target.setText(tx);
                    }
                }).setTitleText("请选择").setContentTextSize(20).build();

        builder.setPicker(dataList, null, null);
        builder.show();
    }

    /**
     * Unwraps the XML reply to JSON, and if the first row does not report "fail", copies each
     * row's yuangongxingming into empList in order. For example, three rows give a three-item list
     * whose picker index 2 is row 2.
     */
    private void parseEmployeeList(String resStr) {
        String json = OutXMLJson.OutXmlJson(resStr);
        if(gson == null){
            gson = new GsonBuilder()
                    .serializeNulls()
                    .create();
        }
        CustomerType customerType = gson.fromJson(json, CustomerType.class);
        if(customerType.Rows.get(0).status != null && customerType.Rows.get(0).status.equals("fail")){
            //用于判断时间戳或accessToken是否过期，如果为true，则显示用户重新登陆
            AccessToken.reLogin(this);
        }else{
            if(empList == null){
                empList = new ArrayList<>();
            }else{
                empList.clear();
            }
            for (int i = 0; i < customerType.Rows.size(); i++) {
                empList.add(customerType.Rows.get(i).yuangongxingming);
            }
        }
    }

    /**
     * Looks up the trimmed code text. Retrofit delivers the callback on the main thread, so
     * parseSimplyProduct may touch views directly. A read or parse exception only dismisses the
     * HUD, with no toast.
     */
    private void getPartNo(){
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .getSimplyProductInfo(getsxUnionID(this), getaccess_token(this),
                        edtCode.getText().toString().trim())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String res = response.body().string();
                            parseSimplyProduct(res);
                        } catch (Exception e) {
                            if (SVProgressHUD.isShowing(TryWearActivity.this)) {
                                SVProgressHUD.dismiss(TryWearActivity.this);
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(TryWearActivity.this, "网络连接失败");
                        if (SVProgressHUD.isShowing(TryWearActivity.this)) {
                            SVProgressHUD.dismiss(TryWearActivity.this);
                        }
                    }
                });
    }

    /**
     * Shows its own loading HUD. parseSingleData dismisses it on success, and each failure path
     * dismisses it and shows a toast.
     */
    private void getSingleTryOn(String SeqNum, String LineNumber){
        SVProgressHUD.showWithStatus(this, "加载中...");
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .getSingleTryOn(getsxUnionID(this),getaccess_token(this),SeqNum, LineNumber)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String resStr = response.body().string();
                            parseSingleData(OutXMLJson.OutXmlJson(resStr));
                        } catch (Exception e) {
                            if (SVProgressHUD.isShowing(TryWearActivity.this)) {
                                SVProgressHUD.dismiss(TryWearActivity.this);
                            }
                            ToastUtils.displayToast(TryWearActivity.this, "加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (SVProgressHUD.isShowing(TryWearActivity.this)) {
                            SVProgressHUD.dismiss(TryWearActivity.this);
                        }
                        ToastUtils.displayToast(TryWearActivity.this,"网络请求失败");
                    }
                });
    }

    /**
     * Dismisses the loading HUD before anything else, so every branch below leaves it closed.
     */
    private void parseSingleData(String json){
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
        // An empty result is recognised only by this exact JSON text; it is compared as a string,
        // not parsed.
        if(json.equals("{\"Rows\":[]}")){
            SVProgressHUD.showInfoWithStatus(this, "未查询到该条码号对应的信息");
        }else{
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .create();
            SingleTryOn singleTryOn = gson.fromJson(json, SingleTryOn.class);
            if(singleTryOn.Rows.get(0).status != null && singleTryOn.Rows.get(0).status.equals("fail")){
                //用于判断时间戳或accessToken是否过期，如果为true，则显示用户重新登陆
                AccessToken.reLogin(this);
            }else{
                //价位原因
                if(singleTryOn.Rows.get(0).Price.equals("0")){cbPrice1.setChecked(true);}
                if(singleTryOn.Rows.get(0).Price.equals("1")){cbPrice2.setChecked(true);}
                if(singleTryOn.Rows.get(0).Price.equals("2")){cbPrice3.setChecked(true);}
                //顾客所期望的价格
                edtExpectPrice.setText(singleTryOn.Rows.get(0).ExpectPrice);
                //不喜欢的原因
                if(singleTryOn.Rows.get(0).Color.equals("1")){cbCheck1.setChecked(true);}//颜色
                if(singleTryOn.Rows.get(0).Clarity.equals("1")){cbCheck2.setChecked(true);}//品级
                if(singleTryOn.Rows.get(0).Material.equals("1")){cbCheck3.setChecked(true);}//成色
                if(singleTryOn.Rows.get(0).Cutting.equals("1")){cbCheck4.setChecked(true);}//工艺
                if(singleTryOn.Rows.get(0).CustGift.equals("1")){cbCheck5.setChecked(true);}//礼品
                //三个款式原因
                if(singleTryOn.Rows.get(0).Style.equals("0")){
                    cbPrice4.setChecked(true);
                }else{
                    if(singleTryOn.Rows.get(0).Style.equals("1")){
                        cbPrice5.setChecked(true);
                    }else{
                        if(singleTryOn.Rows.get(0).Style.equals("2")){
                            cbPrice6.setChecked(true);
                        }
                    }
                }
                //其他品牌
                if(singleTryOn.Rows.get(0).OtherBrand.equals("1")){cbCheck8.setChecked(true);}

                //选择其他类型商品
                if(singleTryOn.Rows.get(0).OtherChoice.equals("1")){cbCheck10.setChecked(true);}

                //基本满意
                if(singleTryOn.Rows.get(0).Fair.equals("1")){cbCheck20.setChecked(true);}

                //截取“其他原因：”之后的字符串单独显示
                if(!singleTryOn.Rows.get(0).Reason.equals("")){
                    if(singleTryOn.Rows.get(0).Reason.contains("其他原因：")){
                        cbCheck11.setChecked(true);
                        int index = singleTryOn.Rows.get(0).Reason.lastIndexOf("：");
                        String ss = singleTryOn.Rows.get(0).Reason.substring(index+1);
                        edtOtherReason.setText(ss);
                    }
                }

                tvCustomerPhone.setText(singleTryOn.Rows.get(0).gukeDianHua);//顾客电话号码
                tvCustomerAssessment.setText(singleTryOn.Rows.get(0).Comment);//顾客评价
                edtCustomerName.setText(singleTryOn.Rows.get(0).gukeXingMing);//顾客姓名
                edtHandlerBy.setText(singleTryOn.Rows.get(0).fuZeRen);//获取负责人
                //显示标题栏和顶部标签
                ivQR.setVisibility(View.GONE); //修改状态下，不用显示二维码图标
                tvCode.setText("货品编码");
                edtCode.setHint("货品编码");
                edtCode.setFocusable(false); //修改状态下，货品编码不做编辑
                //获取货品编码
                ShouShiBianMa = singleTryOn.Rows.get(0).shouShiBianMa;
                edtCode.setText(ShouShiBianMa.trim());
            }
        }
    }

    private void parseSimplyProduct(String resStr){

        // Stays empty if unwrapping throws, so the code below then sees an empty string instead of
        // a reply.
        String json = "";
        try {
            json = OutXMLJson.OutXmlJson(resStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(json.equals("{\"Rows\":[]}")){
            if (SVProgressHUD.isShowing(TryWearActivity.this)) {
                SVProgressHUD.dismiss(TryWearActivity.this);
            }
            ToastUtils.displayToast(this, "未查询到该条码对应的信息");
        }else{
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .create();
            final SimplyProductInfo productInfo = gson.fromJson(json,
                    SimplyProductInfo.class);
            if(productInfo.Rows.get(0).status != null && productInfo.Rows.get(0).status.equals("fail")){
                //用于判断时间戳或accessToken是否过期，如果为true，则显示用户重新登陆
                AccessToken.reLogin(TryWearActivity.this);
            }else{
                int len = productInfo.Rows.size();
                // With exactly one match, the code is mapped to its huopinbianma and saved at
                // once; the HUD shown by btn_sure stays up until parseData closes it.
                if(len == 1){
                    partNoMap.clear();
                    partNoMap.put(edtCode.getText().toString().trim().trim(), productInfo.Rows.get(0
                    ).huopinbianma);
                    saveData();

                }else {
                    // With several matches, each item reads "huopinbianma:huopinmiaoshu" in row
                    // order, so the tapped index maps back to the same row. For example, with
                    // three rows, tapping the second gives which = 1 and Rows.get(1).
                    final String[] items = new String[len];
                    for (int i = 0; i < len; i++) {
                        items[i] = productInfo.Rows.get(i).huopinbianma + ":" + productInfo.Rows.get(i
                        ).huopinmiaoshu;
                    }
                    AlertDialog.Builder dialog;// 创建列表对话框
                    dialog = new AlertDialog.Builder(TryWearActivity.this);
                    dialog.setTitle("请选择一个对应货品编码");
                    // The dialog cannot be cancelled, so the flow ends with a choice and a save
                    // while the progress HUD is still showing.
                    dialog.setCancelable(false);
                    dialog.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            partNoMap.clear();
                            partNoMap.put(edtCode.getText().toString().trim(), productInfo
                                    .Rows.get(which).huopinbianma);
                            saveData();
                        }
                    });
                    dialog.show();
                }
            }
        }
    }


    /**
     * Builds the form map for saveTryOn from the current views. checkInfo must have passed first,
     * because the single-choice codes below rely on at most one box per group being checked.
     */
    private void saveData(){
        // Computed first, but it depends only on view state, so its position in the method does
        // not change the result.
        String reasonStr = getReason();
        Map params = new HashMap<>();
        params.put("sxUnionID", getsxUnionID(this));
        params.put("access_token", getaccess_token(this));
        params.put("HandleBy", edtHandlerBy.getText().toString().trim());
        //单号和行号，资料修改时才用，也就是说，资料修改默认点击这个按钮就是保存资料
        if(SeqNum != null){
            params.put("SeqNum",SeqNum);
        }else{
            params.put("SeqNum","");
        }
        if(LineNumber != null){
            params.put("LineNumber",LineNumber);
        }else{
            params.put("LineNumber","");
        }
        params.put("Location", getUserLocation(this));
        // Sends the stored customer code only when the current name is exactly the key from the
        // last search; otherwise it sends an empty id.
        if (cusMap.get(edtCustomerName.getText().toString().trim()) != null) {
            params.put("CustomerID", cusMap.get(edtCustomerName.getText().toString().trim()));
        } else {
            params.put("CustomerID", "");
        }
        params.put("CustomerName", edtCustomerName.getText().toString());
        params.put("CustomerMobile", tvCustomerPhone.getText().toString());
        // Sends the spinner's selected item as text, so the spinner must have a selection when
        // this runs.
        params.put("Gender", tvGender.getSelectedItem().toString());
        // In edit mode the loaded code is sent; otherwise the value comes from partNoMap under the
        // current trimmed code text, which matches the key set in parseSimplyProduct while the
        // field is unchanged.
        if(ShouShiBianMa != null){
            params.put("PartNo", ShouShiBianMa);
        }else{
            params.put("PartNo", partNoMap.get(edtCode.getText().toString().trim()));
        }

        //price 价位原因
        if(cbPrice1.isChecked()){
            params.put("Price", "0");
        }else if(cbPrice2.isChecked()){
            params.put("Price", "1");
        }else{
            if(cbPrice3.isChecked()){
                params.put("Price", "2");
            }else{
                params.put("Price", "3");
            }
        }
        //理想价格
        if (edtExpectPrice.getText().toString().isEmpty()) {
            params.put("ExpectPrice", "0");
        } else {
            params.put("ExpectPrice", edtExpectPrice.getText().toString());
        }
        params.put("Color", get_tag(cbCheck1));
        params.put("Clarity", get_tag(cbCheck2));
        params.put("Material", get_tag(cbCheck3));
        params.put("Cutting", get_tag(cbCheck4));
        params.put("CustGift", get_tag(cbCheck5));
        //三个款式原因
        if(cbPrice4.isChecked()){
            params.put("Style", "0");
        }else{
            if(cbPrice5.isChecked()){
                params.put("Style", "1");
            }else{
                if(cbPrice6.isChecked()){
                    params.put("Style", "2");
                }else{
                    params.put("Style", "3");
                }
            }
        }
        params.put("OtherBrand", get_tag(cbCheck8));
        // The blank test trims, but a non-blank brand is sent as typed, including any surrounding
        // spaces.
        if (edtBrand.getText().toString().trim().equals("")) {
            params.put("BrandName", "");
        } else {
            params.put("BrandName", edtBrand.getText().toString());
        }
        params.put("OtherChoice", get_tag(cbCheck10));
        params.put("Fair", get_tag(cbCheck20));
        // Others becomes "1" whenever the other-reason text is non-blank, even if cbCheck11 is
        // unchecked; otherwise it follows the box.
        if (!edtOtherReason.getText().toString().trim().isEmpty()) {
            params.put("Others", "1");
        } else {
            params.put("Others", get_tag(cbCheck11));
        }
        params.put("OthersReason", reasonStr);
        params.put("Comment", tvCustomerAssessment.getText().toString().trim());

        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .saveTryOn(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Any exception while reading or parsing the reply dismisses the HUD and
                        // asks the user to save again, as a network failure does.
                        try {
                            String resStr = response.body().string();
                            parseData(resStr);
                        } catch (Exception e) {
                            if (SVProgressHUD.isShowing(TryWearActivity.this)) {
                                SVProgressHUD.dismiss(TryWearActivity.this);
                            }
                            ToastUtils.displayToast(TryWearActivity.this, "提交失败请重新保存");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (SVProgressHUD.isShowing(TryWearActivity.this)) {
                            SVProgressHUD.dismiss(TryWearActivity.this);
                        }
                        ToastUtils.displayToast(TryWearActivity.this, "提交失败请重新保存");
                    }
                });
    }

    /**
     * Builds a readable summary in a fixed order: price box labels, the expected price, fixed
     * phrases for the dislike boxes, style labels, other brand with its name, the satisfied box,
     * other product type, and the other-reason text. Every part ends with a comma, so the result
     * is either empty or ends in a comma. For example, cbPrice2 checked, an expected price of 500
     * and cbCheck1 give "price2 label,expected-price phrase500,colour phrase,".
     */
    private String getReason() {
        StringBuilder sb = new StringBuilder();
        if (cbPrice1.isChecked()) {
            sb.append(cbPrice1.getText().toString().trim());
            sb.append(",");
        }
        if (cbPrice2.isChecked()) {
            sb.append(cbPrice2.getText().toString().trim());
            sb.append(",");
        }
        if (cbPrice3.isChecked()) {
            sb.append(cbPrice3.getText().toString().trim());
            sb.append(",");
        }
        // Included whenever the field has text, whether or not a price box is checked.
        if (!edtExpectPrice.getText().toString().isEmpty()) {
            sb.append("顾客所期望的价格：" + edtExpectPrice.getText().toString().trim());
            sb.append(",");
        }
        if (cbCheck1.isChecked()) {
            sb.append("颜色不合意");
            sb.append(",");
        }
        if (cbCheck2.isChecked()) {
            sb.append("品级不合意");
            sb.append(",");
        }
        if (cbCheck3.isChecked()) {
            sb.append("成色不合意");
            sb.append(",");
        }
        if (cbCheck4.isChecked()) {
            sb.append("工艺不合意");
            sb.append(",");
        }
        if (cbCheck5.isChecked()) {
            sb.append("无礼品赠送");
            sb.append(",");
        }

        if (cbPrice4.isChecked()) {
            sb.append(cbPrice4.getText().toString().trim());
            sb.append(",");
        }
        if (cbPrice5.isChecked()) {
            sb.append(cbPrice5.getText().toString().trim());
            sb.append(",");
        }
        if (cbPrice6.isChecked()) {
            sb.append(cbPrice6.getText().toString().trim());
            sb.append(",");
        }

        if (cbCheck8.isChecked()) {
            sb.append("选择其他品牌为:");
            sb.append(edtBrand.getText().toString().trim());
            sb.append(",");
        }
        if (cbCheck20.isChecked()) {
            sb.append("基本满意");
            sb.append(",");
        }

        if (cbCheck10.isChecked()) {
            sb.append("已选择其他类型商品");
            sb.append(",");
        }
        if (cbCheck11.isChecked()) {
            sb.append("其他原因：");
            sb.append(edtOtherReason.getText().toString());
            sb.append(",");
        }
        return sb.toString();
    }

    /**
     * Turns a box's checked state into the "1"/"0" flag the save call expects.
     */
    private String get_tag(CheckBox cb) {
        if (cb.isChecked()) {
            return "1";
        } else {
            return "0";
        }
    }


    /**
     * The checks run in a fixed order and stop at the first failure with its own toast. For
     * example, cbPrice1 and cbPrice3 checked together fail the second test. On success it also
     * stores the phone in mobilePhone.
     */
    private boolean checkInfo() {
        //价位原因，三个CheckBox只能选一个
        if (cbPrice1.isChecked() && cbPrice2.isChecked()) {
            ToastUtils.displayToast(this, "价位原因只能选一个");
            return false;
        }
        if (cbPrice1.isChecked() && cbPrice3.isChecked()) {
            ToastUtils.displayToast(this, "价位原因只能选一个");
            return false;
        }
        if (cbPrice2.isChecked() && cbPrice3.isChecked()) {
            ToastUtils.displayToast(this, "价位原因只能选一个");
            return false;
        }

        //款式原因，第一个和第二个和第三个CheckBox不能同时选择
        if (cbPrice4.isChecked() && cbPrice5.isChecked()) {
            ToastUtils.displayToast(this, "款式原因只能选一个");
            return false;
        }
        if (cbPrice5.isChecked() && cbPrice6.isChecked()) {
            ToastUtils.displayToast(this, "款式原因只能选一个");
            return false;
        }
        if (cbPrice4.isChecked() && cbPrice6.isChecked()) {
            ToastUtils.displayToast(this, "款式原因只能选一个");
            return false;
        }

        //价位原因有一个被选中。该项下的理想价格则必须填写
        if (cbPrice1.isChecked() && edtExpectPrice.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请填写理想价格");
            return false;
        }
        if (cbPrice2.isChecked() && edtExpectPrice.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请填写理想价格");
            return false;
        }
        if (cbPrice3.isChecked() && edtExpectPrice.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请填写理想价格");
            return false;
        }

        if (cbCheck11.isChecked() && edtOtherReason.getText().toString().isEmpty()) {
            ToastUtils.displayToast(this, "请填写其他原因");
            return false;
        }

        if (cbCheck8.isChecked() && edtBrand.getText().toString().equals("")) {
            ToastUtils.displayToast(this, "请选择其他品牌名");
            return false;
        }

        if (edtCode.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请输入条码号");
            return false;
        }
        if (edtCustomerName.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请输入顾客姓名");
            return false;
        }
        if (tvCustomerPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请输入联系号码");
            return false;
        }
        // As in the search click, only the length is tested: the trimmed number must have exactly
        // 11 characters.
        String temp = tvCustomerPhone.getText().toString().trim();
        if (temp.length() != 11) {
            ToastUtils.displayToast(this, "请输入正确的号码");
            return false;
        } else {
            mobilePhone = tvCustomerPhone.getText().toString().trim();
        }
        return true;
    }

    //加载顾客资料（新）
    private void getCustomerInfo() {
        // Searches by the phone in mobilePhone alone, with the other filter arguments sent as
        // empty strings. Unlike the other loaders, this one passes the already unwrapped JSON to
        // its parser.
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .getCustomerInfo2(
                        getsxUnionID(this), getaccess_token(this),
                        "",
                        "",
                        mobilePhone,
                        "")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String res = response.body().string();
                            parseCustomerInfo2(OutXMLJson.OutXmlJson(res));
                        } catch (Exception e) {
                            if (SVProgressHUD.isShowing(TryWearActivity.this)) {
                                SVProgressHUD.dismiss(TryWearActivity.this);
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(TryWearActivity.this, "网络连接失败");
                        if (SVProgressHUD.isShowing(TryWearActivity.this)) {
                            SVProgressHUD.dismiss(TryWearActivity.this);
                        }
                    }
                });
    }

    /**
     * Dismisses any HUD first. An empty Rows list gives a toast; a single row fills the name and
     * cusMap at once; several rows offer a choice.
     */
    private void parseCustomerInfo2(String resStr) {
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }

        if(gson == null){
            gson = new GsonBuilder()
                    .serializeNulls()
                    .create();
        }

        final CustomerType customerType = gson.fromJson(resStr, CustomerType.class);
        if (customerType.Rows != null && customerType.Rows.size() == 0) {
            ToastUtils.displayToast(this, "未查询到该客户,请重新输入条码");
        } else {
            if(customerType.Rows.get(0).status != null && customerType.Rows.get(0).status.equals("fail")){
                //用于判断时间戳或accessToken是否过期，如果为true，则显示用户重新登陆
                AccessToken.reLogin(this);
            }else{
                final int len = customerType.Rows.size();
                if (len == 1) {
                    edtCustomerName.setText(customerType.Rows.get(0).gukexingming);
                    cusMap.clear();
                    cusMap.put(customerType.Rows.get(0).gukexingming, customerType.Rows.get(0).gukebianma);
                } else {
                    // Each choice reads "gukexingming:yidongdianhua" in row order, so which
                    // indexes the same row. The dialog can be cancelled, and cancelling leaves the
                    // name field and cusMap unchanged.
                    final String[] names = new String[len];
                    for (int i = 0; i < len; i++) {
                        names[i] = customerType.Rows.get(i).gukexingming + ":" + customerType.Rows.get(i).yidongdianhua;
                    }
                    AlertDialog.Builder dialog = new AlertDialog.Builder(TryWearActivity.this);
                    dialog.setTitle("请选择");
                    dialog.setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            edtCustomerName.setText(customerType.Rows.get(which).gukexingming);
                            cusMap.clear();
                            cusMap.put(customerType.Rows.get(which).gukexingming, customerType.Rows.get(which).gukebianma);
                        }
                    });
                    dialog.show();
                }
            }
        }
    }

    private String getOthersReason() {
        other = "";
        StringBuilder reason = new StringBuilder();
        if (cbCheck10.isChecked()) {
            String checkedReason = cbCheck10.getText().toString();
            if (reason.length() != 0) {
                reason.append("," + checkedReason);
            } else {
                reason.append(checkedReason);
            }
        }
        if (cbCheck11.isChecked()) {
            String checkedReason = cbCheck11.getText().toString();
            other = edtOtherReason.getText().toString().trim();
            if (reason.length() != 0) {
                reason.append("," + checkedReason);
            } else {
                reason.append(checkedReason);
            }
        }
        return reason.toString();
    }

    private String getDislikeReason() {
        StringBuilder reason = new StringBuilder();
        if (cbCheck1.isChecked()) {
            String checkedReason = cbCheck1.getText().toString();
            if (reason.length() != 0) {
                reason.append("," + checkedReason);
            } else {
                reason.append(checkedReason);
            }
        }
        if (cbCheck2.isChecked()) {
            String checkedReason = cbCheck2.getText().toString();
            if (reason.length() != 0) {
                reason.append("," + checkedReason);
            } else {
                reason.append(checkedReason);
            }
        }
        if (cbCheck3.isChecked()) {
            String checkedReason = cbCheck3.getText().toString();
            if (reason.length() != 0) {
                reason.append("," + checkedReason);
            } else {
                reason.append(checkedReason);
            }
        }
        if (cbCheck4.isChecked()) {
            String checkedReason = cbCheck4.getText().toString();
            if (reason.length() != 0) {
                reason.append("," + checkedReason);
            } else {
                reason.append(checkedReason);
            }
        }
        if (cbCheck5.isChecked()) {
            String checkedReason = cbCheck5.getText().toString();
            if (reason.length() != 0) {
                reason.append("," + checkedReason);
            } else {
                reason.append(checkedReason);
            }
        }
        return reason.toString();
    }

    /**
     * Reads the save reply. A "fail" whose errmsg mentions the token leads to re-login, any other
     * "fail" shows a retry toast, and "success" shows a success toast with the form left as it is.
     * A status that is neither gives no message. Any exception while parsing gives the retry
     * toast.
     */
    private void parseData(String resStr) {
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
        try {
            String json = OutXMLJson.OutXmlJson(resStr);
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .create();
            LoginBean2 bean = gson.fromJson(json, LoginBean2.class);
            String status = bean.getRows().get(0).status;
            if(bean.getRows().get(0).status != null && status.equals("fail")){
                String errmsg = bean.getRows().get(0).errmsg;
                if(errmsg.contains("Token不正确")){
                    //用于判断时间戳或accessToken是否过期，如果为true，则显示用户重新登陆
                    AccessToken.reLogin(this);
                }else{
                    ToastUtils.displayToast(this, "提交失败，稍后再试");
                }
            }else if(bean.getRows().get(0).status != null && status.equals("success")){
                ToastUtils.displayToast(this, "提交成功");
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.displayToast(this, "提交失败，稍后再试");
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Checks all of perms again, because this callback can run when only some of the requested
        // permissions were granted; the scanner opens only once every permission is held.
        if(requestCode == 101 && EasyPermissions.hasPermissions(this, this.perms)){
            Intent intent = new Intent(this, ScanQrActivity.class);
            intent.putExtra("activity", "TryWearActivity");
            startActivityForResult(intent,100);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Takes the QrResult extra from the scanner request (code 100) and puts it in the code field.
     * partNoMap is not touched, because the lookup runs again on the next submit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode ==100 && data != null){
            if(data.getExtras() == null){
                return;
            }else{
                if(data.getExtras().getString("QrResult") != null){
                    String result = data.getExtras().getString("QrResult");
                    edtCode.setText(result);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
