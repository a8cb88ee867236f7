/*
 * Records a follow-up entry for a potential customer from a form of visit details, an alert date
 * and up to five scanned or typed barcodes. The submit path first resolves a customer ID: it
 * reuses a cached one, or looks the customer up, or creates a member when none is found. It then
 * resolves each barcode to a product code and posts the whole record. Network callbacks drive each
 * step in turn, and cusId, cusPhone, goodCodes, lookupFailed and jsonData carry state between
 * them. A progress HUD shown at submit is dismissed by whichever step ends the chain.
 */
package com.welsatix.app.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.tryOn.PotentialRegisterActivity;
import com.welsatix.app.activitynew.member.bean.SaveCustInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.SimpleMsg;
import com.welsatix.app.bean.SimplyProductInfo;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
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
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Hosted by PotentialRegisterActivity, which submit() and addNewMember() cast getActivity() to.
 * Also receives the camera and storage permission results that scanning needs through
 * EasyPermissions.
 */
public class PotentiaRegisterFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Cached root view; onCreateView inflates it only on first use and reuses it after the view is
     * destroyed.
     */
    View view;
    /**
     * Set by each ButterKnife bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.edt_follow_situation)
    EditText edtFollowSituation;
    private APIService apiService;
    /**
     * Product codes resolved from barcodes in the current submit, in lookup order; null until the
     * first lookup succeeds.
     */
    private ArrayList<String> goodCodes;
    /**
     * Set by any failed barcode lookup so that onComplete does not submit; reset at the start of
     * each getGoodCode run.
     */
    private boolean lookupFailed;
    /**
     * Lazily created Gson with serializeNulls, used only by parseResult.
     */
    private Gson gson;
    /**
     * One pattern shared by the date picker, the alert-date check in checkInfo and IssueDate in
     * submit. A picked date therefore round-trips through format and parse unchanged.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    /**
     * Item payload sent as dataString; the empty-rows form is sent when no barcodes were entered.
     */
    private String jsonData = "{\"Rows\":[]}";
    public String TAG = "PotentiaRegisterFragment";
    /**
     * Customer code from a search, an earlier lookup or a newly created member; it is sent as
     * CustomerID.
     */
    private String cusId;
    /**
     * The phone cusId was found for. A submit with another phone looks the customer up again.
     */
    private String cusPhone;
    private NewApiService newApiService;
    /**
     * Sent as IsChineseCalendar when a member is created; it is never reassigned in this class.
     */
    private String isChineseCalendar = "否";
    /**
     * True while a lookup comes from the search box, so the result fills the form instead of
     * continuing a submit.
     */
    boolean isSearch = false;

    @BindView(R.id.edt_codes)
    EditText edtCodes;
    @BindView(R.id.edt_search_cus)
    EditText edtSearchCus;
    @BindView(R.id.edt_cus_name)
    EditText edtCusName;
    @BindView(R.id.edt_cus_phone)
    EditText edtCusPhone;
    @BindView(R.id.edt_weixin)
    EditText edtWeixin;
    @BindView(R.id.edt_buy_reason)
    EditText edtBuyReason;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.edt_style)
    EditText edtStyle;
    @BindView(R.id.edt_brand)
    EditText edtBrand;
    @BindView(R.id.edt_services)
    EditText edtServices;
    @BindView(R.id.edt_gift)
    EditText edtGift;
    @BindView(R.id.edt_others)
    EditText edtOthers;

    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.edt_alter_time)
    EditText edtAlterTime;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    TimePickerView pvTime;
    /**
     * Barcodes entered in the dialog or returned by the scanner, at most five.
     */
    private ArrayList<String> codesList;

    /**
     * Binds views and builds both Retrofit services on every call, even when the cached view is
     * reused. Pressing the keyboard's search key in the search box triggers a customer lookup.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_potent_regisit2, null);
        }
        unbinder = ButterKnife.bind(this, view);
        apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        edtSearchCus.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;
                    // The search text is sent as the phone number, with name and WeChat ID left
                    // empty.
                    getCustomerInfo("", "", edtSearchCus.getText().toString().trim());
                    return true;
                }

                return false;
            }
        });
        return view;
    }


    /**
     * Routes taps: the codes field opens the barcode dialog, the alert-time field opens the date
     * picker, and submit starts the chain.
     */
    @OnClick({R.id.btn_submit, R.id.edt_alter_time, R.id.edt_codes})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.edt_codes:
                showDialog();
                break;

            case R.id.btn_submit: //提交
                if (checkInfo()) {
                    //1. 先判断是不是老顾客，如果不是新增
                    //2. 如果有条形码，先获取商品编码
                    //3. 再提交
                    SVProgressHUD.showWithStatus(getActivity(), "提交中...");
                    // cusId is already set when a search found the customer or an earlier submit
                    // resolved one. While the phone is still the one it was found for, the
                    // customer lookup and member creation are skipped.
                    if (cusId != null && edtCusPhone.getText().toString().trim().equals(cusPhone)) {
                        getGoodCode();
                    } else {
                        // Clearing isSearch makes the lookup callback continue into member
                        // creation or barcode lookup, rather than only filling the form.
                        isSearch = false;
                        getCustomerInfo(edtCusName.getText().toString().trim(), edtWeixin.getText().toString().trim(), edtCusPhone.getText().toString().trim());
                    }
                }
                break;

            case R.id.edt_alter_time: //日期选择器
                dateSelector();
                break;
        }
    }

    /**
     * Runs after cusId is known. It resolves every entered barcode to a product code, then calls
     * submit(), or calls it at once when there are no barcodes.
     */
    private void getGoodCode() {
        // Clears results from any earlier submit, so a retry does not reuse old product codes or a
        // stale failure flag.
        goodCodes = null;
        jsonData = "{\"Rows\":[]}";
        lookupFailed = false;
        if (codesList == null || codesList.isEmpty()) {
            submit();
            return;
        }
        // Emits the codes one by one on a single io thread, so the blocking execute() calls run in
        // sequence, off the UI thread and in list order.
        Observable.fromIterable(codesList)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String code) {
                        try {
                            // Synchronous call, allowed here only because onNext runs on the io
                            // thread.
                            ResponseBody body = apiService.getSimplyProductInfo(getsxUnionID(getActivity()), getaccess_token(getActivity()), code)
                                    .execute()
                                    .body();
                            // A null body counts as a failed lookup; the HUD is closed with an
                            // error and onComplete will skip the submit.
                            if (body == null) {
                                lookupFailed = true;
                                close(false, "获取条码号异常");
                                return;
                            }
                            String execute = body.string();
                            // Adds one product code to goodCodes or sets lookupFailed.
                            parseSimplyProduct(execute);
                        } catch (IOException e) {
                            lookupFailed = true;
                            close(false, "获取条码号异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        close(false, "获取条码号失败");
                    }

                    @Override
                    public void onComplete() {
                        // If any lookup failed, or none added a code, the failing path in
                        // onNext already called close(), so nothing is submitted.
                        if (goodCodes == null || lookupFailed) return;
                        // Builds the item payload. For example, two resolved codes A and B become
                        // {"Rows":[{"itemCode":"A"},{"itemCode":"B"}]}.
                        Gson gson = new Gson();
                        List<Map<String, String>> temp = new ArrayList<>();
                        for (int i = 0; i < goodCodes.size(); i++) {
                            Map<String, String> m = new HashMap<>();
                            m.put("itemCode", goodCodes.get(i));
                            temp.add(m);
                        }
                        jsonData = "{\"Rows\":" + gson.toJson(temp) + "}";
                        submit();
                    }
                });
    }

    /**
     * Ends a step of the chain from any thread. It posts to the UI thread, dismisses the HUD if it
     * is showing, shows msg unless msg is empty, and starts a new login when isReLoggin is true.
     * msg must not be null.
     */
    private void close(boolean isReLoggin, String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SVProgressHUD.isShowing(getActivity())){
                    SVProgressHUD.dismiss(getActivity());
                }
                if (!msg.isEmpty()){
                    ToastUtils.displayToast(getActivity(),msg );

                }
                // Only the product-status "fail" branch in parseSimplyProduct passes true.
                if (isReLoggin) AccessToken.reLogin(getActivity());
            }
        });

    }

    /**
     * Called on the io thread for each barcode response. It converts the body with OutXMLJson and
     * reads only the first row.
     */
    private void parseSimplyProduct(String data) {
        Log.e(TAG, "parseSimplyProduct" + data);
        String result = "";
        try {
            result = OutXMLJson.OutXmlJson(data);
        } catch (Exception e) {
            e.printStackTrace();
            lookupFailed = true;
            close(false, "获取条码号异常");
            return;
        }
        // The exact empty-rows string means no product matched this barcode.
        if (result.equals("{\"Rows\":[]}")) {
            lookupFailed = true;
            close(false, "未查询到条码号");
            return;
        }
        SimplyProductInfo info = new GsonBuilder().serializeNulls().create().fromJson(result, SimplyProductInfo.class);
        // A "fail" status also forces a new login through close(true, ...).
        if (info.Rows.get(0).status != null && info.Rows.get(0).status.equals("fail")) {
            lookupFailed = true;
            close(true, "查询货品失败");
            return;
        }
        if (goodCodes == null) goodCodes = new ArrayList<>();
        // The first row's huopinbianma field is the product code sent as itemCode.
        goodCodes.add(info.Rows.get(0).huopinbianma);
    }

    /**
     * Builds the follow-up request from cusId, jsonData and the form fields, with today's date as
     * IssueDate.
     */
    private void submit() {
        //拼接数据
        Date now = new Date();
        String nowStr = simpleDateFormat.format(now);  //当前日期
        // The cast fails unless the fragment sits in PotentialRegisterActivity.
        PotentialRegisterActivity activity = (PotentialRegisterActivity) getActivity();

        HashMap<String, String> m = new HashMap<>();
        m.put("sxUnionID", getsxUnionID(activity));
        m.put("access_token", getaccess_token(activity));
        m.put("Location", getUserLocation(activity));

        m.put("CustomerID", cusId);
        m.put("EmployeeID", getEmployeeID(activity));
        m.put("IssueDate", nowStr);
        m.put("BuyingReason", edtBuyReason.getText().toString().trim());
        m.put("Price", edtPrice.getText().toString().trim());
        m.put("Style", edtStyle.getText().toString().trim());
        m.put("Brand", edtBrand.getText().toString().trim());
        m.put("Services", edtServices.getText().toString().trim());
        m.put("Gift", edtGift.getText().toString().trim());
        m.put("Others", edtOthers.getText().toString().trim());
        m.put("Remark", edtRemark.getText().toString().trim());
        m.put("FollowSituation", edtFollowSituation.getText().toString().trim());
        // This value is not trimmed, unlike the other fields; checkInfo has already required it to
        // be non-empty.
        m.put("NextTimesAlert", edtAlterTime.getText().toString());
        m.put("dataString", jsonData);
        addPotentialCustomer(m);

    }

    /**
     * Posts the record. It dismisses the HUD without a message, then shows a success toast when
     * errcode is "1" and the server's errmsg otherwise.
     */
    private void addPotentialCustomer(Map<String, String> m) {
        com.welsatix.app.network.RetrofitClient.BASE_SERVER.getRetrofit()
                .create(StalkingApiService.class)
                .addPotentialCustomer(m)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                               @Override
                               public void accept(ResponseBean responseBean) throws Exception {
                                   close(false, "");
                                   if (responseBean.errcode.equals("1")) {
                                       ToastUtils.displayToast(getActivity(), "提交成功");
                                   } else {
                                       ToastUtils.displayToast(getActivity(), responseBean.errmsg);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On a network error the progress HUD is replaced with an error
                                // HUD.
                                SVProgressHUD.showErrorWithStatus(getActivity(), "新增提交失败");
                            }
                        });
    }

    /**
     * Clears cusId, so the next submit looks the customer up again, then reports the first row of
     * a SimpleMsg reply. The login-expired text is shown when errmsg is null or equals the
     * access-token error string.
     */
    private void parseResult(String data) {
        Log.e(TAG, "parseResult" + data);
        cusId = null;
        if (gson == null) gson = new GsonBuilder().serializeNulls().create();
        SimpleMsg msg = gson.fromJson(data, SimpleMsg.class);
        //success  fail
        if (msg.Rows.get(0).status != null && msg.Rows.get(0).status.equals("success")) {
            ToastUtils.displayToast(getActivity(), "提交成功");

        } else {
            if (msg.Rows.get(0).errmsg != null && !msg.Rows.get(0).errmsg.equals("Access Token不正确")) {
                ToastUtils.displayToast2(getActivity(), msg.Rows.get(0).errmsg);
            } else {
                ToastUtils.displayToast(getActivity(), "登录过期，请重新登录");
            }
        }
    }

    /**
     * Checks the form before submit. A name is required, plus a phone or a WeChat ID, plus an
     * alert date that is today or later.
     */
    private boolean checkInfo() {
        if (edtCusName.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(getActivity(), "请输入顾客姓名");
            return false;
        }

        String phone = edtCusPhone.getText().toString().trim();
        String weixin = edtWeixin.getText().toString().trim();
        if (phone.isEmpty() && weixin.isEmpty()) {
            ToastUtils.displayToast(getActivity(), "请输入顾客电话或者微信");
            return false;
        }

        String alterTime = edtAlterTime.getText().toString();
        if (alterTime.isEmpty()) {
            ToastUtils.displayToast(getActivity(), "请选择回访日期");
            return false;
        }
        Date now = new Date();
        // Parsing today's string gives midnight, which is not after the current time, so without
        // this check today would be rejected.
        if (alterTime.equals(simpleDateFormat.format(now))) {
            //选择当前日期不提示
            return true;
        }

        try {
            // For example, yesterday parses to a midnight before now and is rejected, while
            // tomorrow's midnight is after now and is accepted.
            if (!simpleDateFormat.parse(alterTime).after(new Date())) {
                ToastUtils.displayToast(getActivity(), "回访日期不能小于今天日期");
                return false;
            } else {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }

    }

    /**
     * Only the ButterKnife binding is released; the cached view stays in the view field.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Queries customers by name, WeChat ID and phone; the fourth argument is always sent empty.
     * The same callback serves both the search box and submit, told apart by isSearch.
     */
    private void getCustomerInfo(String custName, String weChatID, String telNumber) {
        com.welsatix.app.network.RetrofitClient.BASE_SERVER.getRetrofit()
                .create(StalkingApiService.class)
                .getCustomerInfo(MyApplication.getLoginUser().sxunionid,
                        MyApplication.getLoginUser().access_token,
                        custName,
                        "",
                        telNumber,
                        weChatID)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                               @Override
                               public void accept(CustomerInfoBean responseBean) throws Exception {
                                   // The search branch only fills the form. close("") ends any HUD
                                   // without a toast.
                                   if (isSearch) {
                                       close(false, "");

                                       if (responseBean.errcode.equals("1")) {
                                           if (responseBean.data == null || responseBean.data.isEmpty()) {
                                               ToastUtils.displayToast(getActivity(), "未查询到该顾客");
                                               return;
                                           }

                                           // Only the first match is used. The phone field is
                                           // overwritten with its mobile number, and cusPhone is
                                           // read back from that field after trimming.
                                           CustomerInfoBean.DataBean bean = responseBean.data.get(0);
                                           edtCusName.setText(bean.customerName);
                                           edtCusPhone.setText(bean.mobilePhone);
                                           cusId = bean.customerCode;
                                           cusPhone = edtCusPhone.getText().toString().trim();
                                       } else {
                                           ToastUtils.displayToast(getActivity(), responseBean.errmsg);
                                       }
                                   } else {
                                       if (responseBean.errcode.equals("1")) {
                                           //判断是否 顾客存在？ 直接获取商品编码 提交 : 新增会员
                                           if (responseBean.data == null || responseBean.data.isEmpty()) {
                                               // No match means a member is created first, and that
                                               // step continues to getGoodCode on success.
                                               addNewMember();

                                           } else {
                                               CustomerInfoBean.DataBean bean = responseBean.data.get(0);
                                               // Existing customer: its code is cached with the
                                               // current phone, so a resubmit with the same phone
                                               // skips this lookup.
                                               cusId = bean.customerCode;
                                               cusPhone = edtCusPhone.getText().toString().trim();
                                               getGoodCode();
                                           }
                                       } else {
                                           // Ends the chain on an error code, before the server
                                           // message is shown.
                                           close(false, "");
                                           ToastUtils.displayToast(getActivity(), responseBean.errmsg);
                                       }
                                   }

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed request replaces the HUD with an error HUD, and the
                                // chain stops there.
                                SVProgressHUD.showErrorWithStatus(getActivity(), "获取信息异常");
                            }
                        });
    }

    /**
     * Creates a member from the name, phone and WeChat fields, with fixed defaults and every other
     * field empty. On success it continues to getGoodCode with the new customer ID.
     */
    private void addNewMember() {
        /*************设置默认参数*************/
        Map<String, String> m = new HashMap<>();
        PotentialRegisterActivity activity = (PotentialRegisterActivity) getActivity();
        //签名
        m.put("sxUnionID", getsxUnionID(activity));
        m.put("access_token", getaccess_token(activity));
        m.put("CustomerID", "");
        m.put("LocationCode", getUserLocation(activity));
        m.put("CustomerName", edtCusName.getText().toString());
        m.put("Gender", "男");  //性别
        m.put("CustTag", "");
        m.put("CustType", "普通顾客");  //顾客类型
        m.put("Birthday", "");
        m.put("LunarBirthday", "");
        m.put("AreaCode", "");
        m.put("Phone", "");
        m.put("Mobile", edtCusPhone.getText().toString().trim());
        m.put("Mobile1", "");
        m.put("Email", "");
        m.put("QQ", "");
        m.put("IDCard", "");
        m.put("Address", "");
        m.put("MemberID", "");
        m.put("WeChatID", edtWeixin.getText().toString().trim());
        m.put("nVIPNo", "");
        m.put("Province", "");
        m.put("City", "");
        m.put("Remark", "");
        m.put("MaritalStatus", "");
        m.put("Education", "");
        m.put("Job", "");
        m.put("MarryDate", "");
        m.put("EngagementDay", "");
        m.put("SpouseBirth", "");
        m.put("Nature", "");
        m.put("Hate", "");
        m.put("BuyingPower", "");
        m.put("SupervisorRemark", "");
        m.put("RefPersonID", "");
        m.put("OpenEmployee", "");
        m.put("FollowEmployee", "");
        m.put("IsChineseCalendar", isChineseCalendar);  //是否农历生日
        Log.d("isChineseCalendar", "旧版潜在新增会员 == " + isChineseCalendar);

        newApiService.saveCustInfo(m)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveCustInfoBean>() {
                               @Override
                               public void accept(SaveCustInfoBean u) throws Exception {
                                   // The HUD is dismissed on every reply before the outcome is
                                   // handled, so it is not restored for the barcode lookup and
                                   // submit that follow.
                                   if (SVProgressHUD.isShowing(getActivity())) {
                                       SVProgressHUD.dismiss(getActivity());
                                   }
                                   if (u.getErrcode().equals("1")) {//是否errcode为1，如果是，继续提交货品信息，否则不能提交.
                                       // Only the first returned row's customer ID is used; the
                                       // current phone is cached with it, as in the lookup path.
                                       String customerid = u.getData().get(0).getCustomerid();
                                       cusId = customerid;
                                       cusPhone = edtCusPhone.getText().toString().trim();
                                       getGoodCode();
                                   } else if (u.getErrmsg().contains("access token错误")) {
                                       // An access-token error message starts a new login instead
                                       // of showing a toast.
                                       AccessToken.reLogin(getActivity());
                                   } else {
                                       close(false, "新增会员失败");
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The throwable's text is appended to the error HUD message.
                                SVProgressHUD.showErrorWithStatus(getActivity(), "网络请求失败：" + throwable.toString());
                            }
                        });

    }

    /**
     * Opens a year-month-day picker that can't be dismissed by an outside tap. The chosen date is
     * written into the alert field in the shared format.
     */
    private void dateSelector() {
        pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String selectTime = simpleDateFormat.format(date);
                edtAlterTime.setText(selectTime);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * Shows five code fields filled from codesList. Confirm rebuilds codesList from them, and the
     * other button leaves for the scanner.
     */
    private void showDialog() {
        View dialogView = View.inflate(getActivity(), R.layout.dialog_codes, null);
        EditText edtCode1 = dialogView.findViewById(R.id.edt_code1);
        EditText edtCode2 = dialogView.findViewById(R.id.edt_code2);
        EditText edtCode3 = dialogView.findViewById(R.id.edt_code3);
        EditText edtCode4 = dialogView.findViewById(R.id.edt_code4);
        EditText edtCode5 = dialogView.findViewById(R.id.edt_code5);

        if (codesList != null && !codesList.isEmpty()) {
            for (int i = 0; i < codesList.size(); i++) {
                // Each code goes into the first empty field, so list order maps to field order;
                // any code beyond five finds no empty field and is not shown.
                if (edtCode1.getText().toString().isEmpty()) edtCode1.setText(codesList.get(i));
                else if (edtCode2.getText().toString().isEmpty())
                    edtCode2.setText(codesList.get(i));
                else if (edtCode3.getText().toString().isEmpty())
                    edtCode3.setText(codesList.get(i));
                else if (edtCode4.getText().toString().isEmpty()) edtCode4.setText(codesList.get(i));
                else if (edtCode5.getText().toString().isEmpty()) edtCode5.setText(codesList.get(i));
            }
        }

        new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list is replaced by the fields' contents, so clearing a field in the
                        // dialog removes that code.
                        if (codesList == null) codesList = new ArrayList<>();
                        else codesList.clear();
                        setCodeText(edtCode1);
                        setCodeText(edtCode2);
                        setCodeText(edtCode3);
                        setCodeText(edtCode4);
                        setCodeText(edtCode5);

                        // Displays the codes as a comma-separated string, each followed by ", ",
                        // including the last.
                        if (!codesList.isEmpty()) {
                            StringBuilder sb = new StringBuilder();
                            for (String temp : codesList) {
                                sb.append(temp + ", ");
                            }
                            edtCodes.setText(sb.toString());
                        }

                    }
                })
                .setNegativeButton("扫描条码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Text edited in the dialog is not saved on this path; only the scan
                        // result is added later.
                        scan();
                    }
                })
                .show();
    }

    /**
     * Both permissions must be held before the scanner is started.
     */
    String[] perms = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Starts the scanner with request code 100, or asks for permissions with code 101.
     * onPermissionsGranted then starts the scanner.
     */
    private void scan() {
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 101, perms);
            return;
        }
        Intent intent = new Intent(getActivity(), ScanQrActivity.class);
        intent.putExtra("activity", "TryWearActivity");
        startActivityForResult(intent, 100);
    }

    /**
     * Adds the field's trimmed text to codesList unless it is blank.
     */
    private void setCodeText(EditText edt) {
        if (!edt.getText().toString().trim().isEmpty())
            codesList.add(edt.getText().toString().trim());
    }

    /**
     * Reached through onRequestPermissionsResult. For code 101 it starts the same scan that scan()
     * would have started.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 101:
                Intent intent = new Intent(getActivity(), ScanQrActivity.class);
                intent.putExtra("activity", "TryWearActivity");
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * A denial leaves nothing started; the user must tap scan again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Takes a scanned code from the QrResult extra when the request code is 100. It appends the
     * code and refreshes the codes field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && data != null) {
            // Returns before the super call when there are no extras.
            if (data.getExtras() == null) return;
            if (data.getExtras().getString("QrResult") != null) {
                String qrResult = data.getExtras().getString("QrResult");//条码号
                if (codesList == null) codesList = new ArrayList<>();
                // The limit of five matches the five fields in the barcode dialog.
                if (codesList.size() >= 5) {
                    ToastUtils.displayToast(getActivity(), "无法添加更多条码");
                } else {
                    codesList.add(qrResult);
                    if (!codesList.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        for (String t : codesList) {
                            sb.append(t + ", ");
                        }
                        edtCodes.setText(sb.toString());
                    }
                }
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwards the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
