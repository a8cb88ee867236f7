/*
 * A member-record form that creates new customer records or edits existing ones against the
 * server. On start it reads permission values and cached flags, fills the member type from a local
 * default or the server, and loads the employee list that backs both staff pickers. A search
 * dialog feeds getCustomerInfo, which either fills the whole form through setCusInfo or sets only
 * the referrer, depending on which view opened it. Submitting validates the form. A new member
 * (empty customer number) first gets a lookup by mobile that serves as a duplicate check.
 * submitInfo then builds the parameter map, initIsChineseCalendar settles the lunar-birthday flag,
 * and saveCustInfo posts it. State shared across these steps includes dataList, dataList2,
 * employeeMap, jieShaoRenId, isAddMember and isClickCustom.
 */
package com.welsatix.app.activity.memberManger;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.MemberBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.member.bean.SaveCustInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CustomerType;
import com.welsatix.app.bean.JsonBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.dao.DefaultCustomerInfo;
import com.welsatix.app.dao.DefaultCustomerInfoDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.StalkingApiService;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.GetJsonDataUtil;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All view fields are null until ButterKnife.bind runs in onCreate, so every method here assumes
 * onCreate has finished. Network results come back on the main thread through observeOn or
 * Retrofit's enqueue callback, which is what lets them write straight into the views.
 */
public class MemberEntryActivity extends BaseActivity {

    /**
     * Bound views. Most are plain text fields that submitInfo reads and setCusInfo overwrites.
     * Several read-only EditTexts are tap targets listed in doOnClick that open a picker or dialog
     * instead of taking typed input.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_buy_history)
    TextView tvBuyHistory;
    @BindView(R.id.title)
    RelativeLayout title;
    /**
     * Whether this field is empty decides add versus edit in doOnClick, submitInfo and the
     * member-type permission check. Tapping it also opens the customer search. saveCustInfo writes
     * the server's customer id back into it after a successful save.
     */
    @BindView(R.id.edt_customer_num)
    EditText edtCustomerNum;
    /**
     * Starts with the default type from defaultCustomer. It changes only through the member-type
     * picker or a loaded record, and checkInfo rejects submission while it is empty.
     */
    @BindView(R.id.tv_member_type)
    EditText tvMemberType;
    @BindView(R.id.edt_customer_name)
    EditText edtCustomerName;
    @BindView(R.id.tv_gender)
    EditText tvGender;
    @BindView(R.id.tv_customer_tag)
    TextView tvCustomerTag;
    @BindView(R.id.tv_customer_birthday)
    EditText tvCustomerBirthday;
    @BindView(R.id.tv_customer_lunarbirthday)
    EditText tvCustomerLunarbirthday;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_wxnum)
    EditText edtWxnum;
    @BindView(R.id.edt_nVIPNo)
    EditText edtNVIPNo;
    /**
     * Shows the points balance. Only searchIntegral fills it, after a record with a mobile number
     * is loaded, and nothing from it is submitted.
     */
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_marital_status)
    EditText tvMaritalStatus;
    @BindView(R.id.tv_education)
    EditText tvEducation;
    @BindView(R.id.tv_job)
    EditText tvJob;
    @BindView(R.id.tv_marrydate)
    TextView tvMarrydate;
    @BindView(R.id.tv_engagementday)
    TextView tvEngagementday;
    @BindView(R.id.tv_spousebirth)
    TextView tvSpousebirth;
    /**
     * Holds the text "province-city" built by pickBirthAddress or taken from the field's own text.
     * submitInfo splits it back on "-" into Province and City.
     */
    @BindView(R.id.tv_birth_address)
    EditText tvtBirthAddress;
    @BindView(R.id.edt_phone1)
    EditText edtPhone1;
    @BindView(R.id.edt_qq)
    EditText edtQq;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_id_card)
    EditText edtIdCard;
    @BindView(R.id.edt_buyingpower)
    EditText edtBuyingpower;
    @BindView(R.id.edt_nature)
    EditText edtNature;
    @BindView(R.id.edt_hate)
    EditText edtHate;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    /**
     * Both staff fields display employee names from dataList2. submitInfo turns the shown name
     * back into an employee code through employeeMap.
     */
    @BindView(R.id.tv_openemployee)
    EditText tvOpenemployee;
    @BindView(R.id.tv_followemployee)
    EditText tvFollowemployee;
    /**
     * Shows only the referrer's name. The value actually submitted as RefPersonID is jieShaoRenId.
     */
    @BindView(R.id.tv_ref_personID)
    EditText tvRefPersonID;
    /**
     * Customer code of the referrer, sent as RefPersonID. It is set from a lookup made while
     * isClickCustom is false, or from a loaded record's jieShaoRenId. setCusInfo resets it to
     * empty, and typing in tvRefPersonID never changes it.
     */
    private String jieShaoRenId = "";
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.edt_supervisorremark)
    EditText edtSupervisorremark;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Created on first use by parseCustType, parseEmployeeList or parseData, then shared by all
     * three.
     */
    private Gson gson;
    private APIService apiService;
    /**
     * Maps employee display name to employee code. It stays null until the first successful
     * parseEmployeeList. If two employees share a name, the later row's code overwrites the
     * earlier one.
     */
    private HashMap<String, String> employeeMap;//员工
    private NewApiService newApiService;
    /**
     * Holds "是" or "否". It is sent as IsChineseCalendar and is always assigned in
     * initIsChineseCalendar just before saveCustInfo logs it.
     */
    private String isChineseCalendar = "否";

    /**
     * The member-type picker for an existing customer opens only when this equals "False",
     * ignoring case. With the default "True", it stays closed unless a permission entry says
     * otherwise.
     */
    private String canAccessAlter = "True";//修改权限
    /**
     * Gate for the member-type picker while the customer number is empty. It must equal "False",
     * ignoring case, so the default empty string keeps the picker closed when no permission entry
     * exists.
     */
    private String canAccess = "";//普通会员创建权限
    /**
     * One list backs every single-column picker: member type, gender, marital status and
     * education. Each case clears and refills it before showing. showCustType's listener reads
     * this same list when an item is picked, so its contents must not change while a picker is
     * open.
     */
    ArrayList<String> dataList = new ArrayList<>();
    /**
     * Employee names in server row order, filled by parseEmployeeList. Both staff pickers use it.
     */
    ArrayList<String> dataList2 = new ArrayList<>();
    /**
     * True from the submit tap for a new member until the next lookup answers or a record is
     * loaded through setCusInfo. It routes that lookup's result to the duplicate check.
     */
    boolean isAddMember = false;
    /**
     * Supplies the cached flags "会员资料管理View", "会员资料管理Change" and "会员资料管理Add". A missing key never
     * blocks an action.
     */
    private ACache loginCache;                      // 用于获取登陆信息的缓存
    /**
     * Set by doOnClick just before showDialog. getCustomerInfo reads it when the answer arrives,
     * outside add mode, to choose between filling the whole form and setting only the referrer.
     */
    private boolean isClickCustom;//true:点击的是顾客编码  false:点击的是介绍人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_entry);
        // Binding must come before any view access, including the title text set on the next line
        // and the writes made by defaultCustomer.
        ButterKnife.bind(this);
        tvTitle.setText("会员资料管理");
        loginCache = ACache.get(MemberEntryActivity.this, "LoginCache");

        apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        tvOk.setText("提交");
        //普通顾客的修改权限
        PermissionBean.DataBean bean = MyApplication.getPermission("ALL_frmCustInfo_ChangeCustTypeDeny");
        if (bean != null) {
            canAccessAlter = bean.getAccess().trim();
        }
        //会员创建权限
        PermissionBean.DataBean create = MyApplication.getPermission("POS_frmCustInfo_CreateNormalCustOnly");
        if (create != null) {
            canAccess = create.getAccess().trim();
        }
        // The purchase-history link shows only when the cached flag equals "true", ignoring case.
        // A missing key or any other value hides it.
        if (loginCache.getAsString("会员资料管理View") != null && loginCache.getAsString("会员资料管理View").equalsIgnoreCase("true")) {
            tvBuyHistory.setVisibility(View.VISIBLE);
        } else {
            tvBuyHistory.setVisibility(View.GONE);
        }
        //查询默认会员类别
        defaultCustomer();
        //查询员工列表
        requestEmployee();
    }

    //查询员工列表
    private void requestEmployee() {
        // The progress HUD shown here is dismissed on any HTTP response. On a transport failure it
        // is replaced by an error status instead.
        SVProgressHUD.showWithStatus(this, "加载中...");
        Call<ResponseBody> call = apiService.getEmployeeList2(getsxUnionID(this), getaccess_token(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                SVProgressHUD.dismiss(MemberEntryActivity.this);
                try {
                    // The body text goes through OutXMLJson.OutXmlJson to produce the JSON that
                    // parseEmployeeList reads. Any exception here, such as a null body or bad
                    // JSON, is only printed, which leaves both staff pickers with whatever list
                    // they had before.
                    String xmlJson = OutXMLJson.OutXmlJson(response.body().string());
                    parseEmployeeList(xmlJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SVProgressHUD.showErrorWithStatus(MemberEntryActivity.this, "获取员工列表失败");
            }
        });
    }

    /**
     * One handler serves every bound tap target, dispatching on the view id.
     */
    @OnClick({R.id.ll_back, R.id.tv_buy_history, R.id.tv_member_type, R.id.tv_gender, R.id.tv_customer_tag
            , R.id.tv_customer_birthday, R.id.tv_customer_lunarbirthday, R.id.tv_ok, R.id.tv_marital_status, R.id.tv_education
            , R.id.tv_marrydate, R.id.tv_spousebirth, R.id.tv_birth_address, R.id.tv_openemployee, R.id.tv_followemployee, R.id.tv_ref_personID
            , R.id.tv_engagementday, R.id.edt_customer_num})
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_buy_history:
                getBuyHistory();
                break;
            // Tapping the customer-number field searches for the customer to load. Tapping the
            // referrer field below runs the same dialog but routes a match into the referrer only.
            case R.id.edt_customer_num:
                Log.e("edtcustomernum", "点击了顾客编码");
                isClickCustom = true;
                showDialog();
                break;
            case R.id.tv_ref_personID:
                isClickCustom = false;
                showDialog();
                break;
            // The permission value used depends on mode. An empty customer number means a new
            // member and checks canAccess; otherwise canAccessAlter is checked. Either way the
            // picker opens only for "False". For example, with no create-permission entry,
            // canAccess is "" and the toast appears.
            case R.id.tv_member_type:
                if (edtCustomerNum.getText().toString().trim().equals("")) {
                    if (canAccess.equalsIgnoreCase("False")) {
                        // Cleared before the request because parseCustType appends to dataList
                        // rather than replacing it.
                        dataList.clear();
                        // Because observeOn comes before doOnNext, parseCustType runs on the main
                        // thread, and only then does the subscriber show the picker. An exception
                        // in parsing, such as an empty Rows list, reaches the error consumer and
                        // shows the failure status.
                        apiService.getCustType(getsxUnionID(this), getaccess_token(this))
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<ResponseBody>() {
                                    @Override
                                    public void accept(ResponseBody responseBody) throws Exception {
                                        parseCustType(responseBody.string());
                                    }
                                }).subscribe(new Consumer<ResponseBody>() {
                                    @Override
                                    public void accept(ResponseBody responseBody) {
                                        showCustType(dataList, tvMemberType);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        SVProgressHUD.showErrorWithStatus(MemberEntryActivity.this, "获取会员类别失败");
                                    }
                                });
                    } else {
                        ToastUtils.displayToast(MemberEntryActivity.this, "暂无修改会员类别权限");
                    }
                } else {
                    if (canAccessAlter.equalsIgnoreCase("False")) {
                        dataList.clear();
                        apiService.getCustType(getsxUnionID(this), getaccess_token(this))
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<ResponseBody>() {
                                    @Override
                                    public void accept(ResponseBody responseBody) throws Exception {
                                        parseCustType(responseBody.string());
                                    }
                                }).subscribe(new Consumer<ResponseBody>() {
                                    @Override
                                    public void accept(ResponseBody responseBody) {
                                        showCustType(dataList, tvMemberType);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        SVProgressHUD.showErrorWithStatus(MemberEntryActivity.this, "获取会员类别失败");
                                    }
                                });
                    } else {
                        ToastUtils.displayToast(MemberEntryActivity.this, "暂无修改会员类别权限");
                    }
                }
                break;
            // The two labels must match the "女士" test in submitInfo, which maps it to "女" and
            // every other value to "男".
            case R.id.tv_gender:
                dataList.clear();
                dataList.add("先生");
                dataList.add("女士");
                showCustType(dataList, tvGender);
                break;
            case R.id.tv_customer_birthday:
                chooseDate(tvCustomerBirthday);
                break;
            case R.id.tv_customer_lunarbirthday:
                chooseDate(tvCustomerLunarbirthday);
                break;
            case R.id.tv_ok:
                // Validation runs before anything else, so an invalid form triggers neither the
                // duplicate lookup nor the edit confirmation.
                if (!checkInfo())
                    return;
                if (edtCustomerNum.getText().toString().isEmpty()) {
                    // The flag must be set before the lookup call so that getCustomerInfo treats
                    // the answer as a duplicate check rather than a search result. Only the
                    // trimmed mobile is sent as a search term.
                    isAddMember = true;
                    getCustomerInfo("", "", edtPhone.getText().toString().trim(), "");
                } else {
                    // For an existing customer, a confirmation dialog stands between the tap and
                    // submitInfo. Cancelling it sends nothing.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MemberEntryActivity.this);
                    dialog.setTitle("提交");
                    dialog.setMessage("您将修改会员资料,确定提交吗?");
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            submitInfo();
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.tv_marital_status:
                dataList.clear();
                dataList.add("未婚");
                dataList.add("已婚");
                dataList.add("离异");
                dataList.add("丧偶");
                dataList.add("无配偶");
                dataList.add("同居");
                showCustType(dataList, tvMaritalStatus);
                break;
            case R.id.tv_education:
                dataList.clear();
                dataList.add("小学");
                dataList.add("初中");
                dataList.add("中专");
                dataList.add("大专");
                dataList.add("本科");
                dataList.add("研究生");
                dataList.add("博士");
                showCustType(dataList, tvEducation);
                break;
            case R.id.tv_marrydate:
                chooseDate(tvMarrydate);
                break;
            case R.id.tv_spousebirth:
                chooseDate(tvSpousebirth);
                break;
            case R.id.tv_engagementday:
                chooseDate(tvEngagementday);
                break;
            case R.id.tv_birth_address:
                // The province file is parsed on an io thread and the picker is built on the main
                // thread once parsing completes. The emitted string carries no data; it only
                // signals that the option lists are ready.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        String json = initJsonData();
                        emitter.onNext(json);
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) {
                                pickBirthAddress();
                            }
                        });

                break;
            // dataList2 is empty until the employee list request has been parsed, so the picker
            // has no items before then.
            case R.id.tv_openemployee:
                showCustType(dataList2, tvOpenemployee);
                break;
            case R.id.tv_followemployee:
                showCustType(dataList2, tvFollowemployee);
                break;
            default:
                break;
        }
    }

    //跳转消费明细
    private void getBuyHistory() {
        // The trimmed customer number is passed to BuyHistoryActivity under the key "customerId".
        // Before a record is loaded or saved, a toast is shown instead.
        String customerID = edtCustomerNum.getText().toString().trim();
        if (customerID.isEmpty()) {
            ToastUtils.displayToast(MemberEntryActivity.this, "请先搜寻得到顾客编码");
        } else {
            Intent intent = new Intent(MemberEntryActivity.this, BuyHistoryActivity.class);
            intent.putExtra("customerId", customerID);
            startActivity(intent);
        }
    }

    //选择日期
    private void chooseDate(TextView tv) {
        // The picked date is written as a four-digit year, then a two-digit month and a two-digit
        // day, separated by slashes. That text is what submitInfo later sends unchanged.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        TimePickerView pvCustomTime = new TimePickerView.Builder(MemberEntryActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateTime = formatter.format(date);
                tv.setText(dateTime);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvCustomTime.show();
    }

    //dialog 查找会员信息
    private void showDialog() {
        // A new view is inflated on every call, so the dialog opens with empty inputs. The local
        // edtCustomerName shadows the form field of the same name, so only the dialog's input is
        // read here.
        View convertView = View.inflate(MemberEntryActivity.this, R.layout.dialog_customer, null);
        final EditText edtCustomerName = (EditText) convertView.findViewById(R.id.customer_name);
        final EditText edtMemberId = (EditText) convertView.findViewById(R.id.member_id);
        final EditText edtMobile = (EditText) convertView.findViewById(R.id.mobile);
        final EditText wx_num = (EditText) convertView.findViewById(R.id.wx_num);
        new AlertDialog.Builder(MemberEntryActivity.this)
                .setView(convertView)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String customerName = edtCustomerName.getText().toString().trim();
                        String memberId = edtMemberId.getText().toString().trim();
                        String mobile = edtMobile.getText().toString().trim();
                        String weixin = wx_num.getText().toString().trim();
                        // The WeChat input is left out of this emptiness test. If only a WeChat id
                        // is entered, a toast is shown and no lookup runs.
                        if (customerName.isEmpty() && memberId.isEmpty() && mobile.isEmpty()) {
                            ToastUtils.displayToast(MemberEntryActivity.this, "您未输入任何内容");
                        } else {
                            getCustomerInfo(customerName, memberId, mobile, weixin);
                        }
                    }
                }).show();
    }

    //查询会员信息
    private void getCustomerInfo(String customerName, String strID, String mobile, String weChatID) {
        // There are three outcomes for each answer. In add mode it is a duplicate check; otherwise
        // one match is applied directly, and several matches open a chooser. isClickCustom decides
        // whether applying a match fills the whole form or only the referrer.
        com.welsatix.app.network.RetrofitClient.BASE_SERVER.getRetrofit().create(StalkingApiService.class)
                .getCustomerInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, customerName, strID, mobile, weChatID)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(final CustomerInfoBean customerInfoBean) throws Exception {
                        // The flag is copied and cleared before the errcode test, so an error
                        // reply also ends add mode. Any later lookup from the search dialog is
                        // then handled as a normal search.
                        final boolean checkDuplicate = isAddMember;
                        isAddMember = false;
                        if (customerInfoBean.errcode.equals("1")) {
                            // In add mode this lookup is only a duplicate check. A null or empty
                            // result submits at once; any match asks the user first. isAddMember
                            // is set only by the submit button and cleared when a lookup answers.
                            if (checkDuplicate) {
                                if (customerInfoBean.data == null || customerInfoBean.data.size() == 0) {
                                    submitInfo();
                                } else {
                                    showCusDialog(customerInfoBean.data);
                                }
                                return;
                            }
                            // With exactly one match, no chooser appears. The match goes to
                            // setCusInfo, or only its name and code go to the referrer fields.
                            if (customerInfoBean.data != null && customerInfoBean.data.size() == 1) {
                                if (isClickCustom) {
                                    CustomerInfoBean.DataBean dataBean = customerInfoBean.data.get(0);
                                    setCusInfo(dataBean);
                                    return;
                                }
                                tvRefPersonID.setText(customerInfoBean.data.get(0).customerName);
                                jieShaoRenId = customerInfoBean.data.get(0).customerCode;
                                return;
                            } else if (customerInfoBean.data != null && customerInfoBean.data.size() > 1) {
                                // Chooser labels are "name:mobile". The tapped index maps straight
                                // back into customerInfoBean.data, so label order must match data
                                // order.
                                String[] name = new String[customerInfoBean.data.size()];
                                for (int i = 0; i < customerInfoBean.data.size(); i++) {
                                    name[i] = customerInfoBean.data.get(i).customerName + ":" + customerInfoBean.data.get(i).mobilePhone;
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(MemberEntryActivity.this);
                                builder.setTitle("请选择");
                                builder.setItems(name, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (isClickCustom) {
                                            CustomerInfoBean.DataBean dataBean = customerInfoBean.data.get(which);
                                            setCusInfo(dataBean);
                                            return;
                                        }
                                        tvRefPersonID.setText(customerInfoBean.data.get(which).customerName);
                                        jieShaoRenId = customerInfoBean.data.get(which).customerCode;
                                    }
                                });
                                builder.show();
                            } else {
                                // A successful reply with no matches shows the server's errmsg,
                                // the same as a failed reply.
                                ToastUtils.displayToast(MemberEntryActivity.this, customerInfoBean.errmsg);
                            }
                        } else {
                            ToastUtils.displayToast(MemberEntryActivity.this, customerInfoBean.errmsg);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request also clears add mode, so the next lookup is a plain
                        // search.
                        isAddMember = false;
                        SVProgressHUD.showErrorWithStatus(MemberEntryActivity.this, "获取客户列表失败");
                    }
                });
    }

    /**
     * Only the first picker level is used; options1 indexes into the given list. The list is read
     * when the item is picked, not copied when the picker is built.
     */
    private void showCustType(final ArrayList<String> dataList, final EditText tv) {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(MemberEntryActivity.this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String s = dataList.get(options1);
                        tv.setText(s);
                    }
                })
                .setTitleText("请选择")
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(dataList, null, null);
        pvOptions.show();
    }

    private void parseCustType(String body) {
        String custTypeXmlJson = OutXMLJson.OutXmlJson(body);
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().create();
        }
        CustomerType customerType = gson.fromJson(custTypeXmlJson, CustomerType.class);
        // The server signals an expired login through a "fail" status on the first row. In that
        // case no types are added, and the subscriber still opens the picker with the cleared,
        // empty dataList. An empty Rows list throws here.
        if (customerType.Rows.get(0).status != null && customerType.Rows.get(0).status.equals("fail")) {
            AccessToken.reLogin(MemberEntryActivity.this);
        } else {
            for (int i = 0; i < customerType.Rows.size(); i++) {
                dataList.add(customerType.Rows.get(i).huiyuanleixing);
            }
        }
    }

    //默认顾客
    private void defaultCustomer() {
        // The first stored default row is preferred. Only when the local table is empty is the
        // server asked. A blank type falls back to "普通顾客" in both paths, and the server's answer
        // is not written to the local table here.
        DefaultCustomerInfoDao defaultCustomerInfoDao = EntityManager.getInstance().getDefaultCustomerInfoDao();
        final List<DefaultCustomerInfo> list = defaultCustomerInfoDao.queryBuilder().list();
        if (list.size() > 0) {
            //有数据
            Log.d("localData", "查本地 -- 默认顾客（旧版新增会员）");
            String newcusttype = list.get(0).getNewcusttype().trim();
            if (newcusttype.equals("")) {
                tvMemberType.setText("普通顾客");
            } else {
                tvMemberType.setText(newcusttype);
            }
        } else {
            //无数据 调接口查询
            Log.d("localData", "调接口 -- 默认顾客（旧版新增会员）");
            newApiService.getDefaultCustomerInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MemberBean>() {
                        @Override
                        public void accept(MemberBean memberBean) {
                            // Only the first data row is read. Any errcode other than "1" leaves
                            // the member type field unchanged.
                            if (memberBean.getErrcode().equals("1")) {
                                String newcusttype = memberBean.getData().get(0).getNewcusttype().trim();
                                if (newcusttype.equals("")) {
                                    tvMemberType.setText("普通顾客");
                                } else {
                                    tvMemberType.setText(newcusttype);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            SVProgressHUD.showErrorWithStatus(MemberEntryActivity.this, "获取信息异常：" + throwable.toString());
                        }
                    });
        }
    }

    private void parseEmployeeList(String xmlJson) {
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().create();
        }
        CustomerType customerType = gson.fromJson(xmlJson, CustomerType.class);
        // As in parseCustType, a "fail" status on the first row forces a re-login and leaves both
        // lists as they were.
        if (customerType.Rows.get(0).status != null && customerType.Rows.get(0).status.equals("fail")) {
            AccessToken.reLogin(MemberEntryActivity.this);
        } else {
            // dataList2 is rebuilt from scratch, while employeeMap is reused and only added to.
            // Entries from an earlier load stay in the map.
            dataList2.clear();
            if (employeeMap == null) {
                employeeMap = new HashMap<>();
            }
            for (int i = 0; i < customerType.Rows.size(); i++) {
                employeeMap.put(customerType.Rows.get(i).yuangongxingming, customerType.Rows.get(i).yuangongbianma);
                dataList2.add(customerType.Rows.get(i).yuangongxingming);
            }
        }
    }

    //会员存在是否提交
    private void showCusDialog(final List<CustomerInfoBean.DataBean> cusInfos) {
        // Shown only in add mode when the duplicate check finds matches. "查看信息" loads an existing
        // record, which also switches the form to edit mode because the customer number gets
        // filled. "继续提交" calls submitInfo with the customer number still empty, so a new record is
        // created.
        AlertDialog.Builder builder = new AlertDialog.Builder(MemberEntryActivity.this);
        builder.setTitle("提示");
        builder.setMessage("系统已经存在该会员,是否继续提交?");
        builder.setNegativeButton("查看信息", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A single match is loaded directly; several open a "name:mobile" chooser whose
                // index selects the record.
                if (cusInfos.size() == 1) {
                    setCusInfo(cusInfos.get(0));
                } else {
                    String[] name = new String[cusInfos.size()];
                    for (int n = 0; n < cusInfos.size(); n++) {
                        name[n] = cusInfos.get(n).customerName + ":" + cusInfos.get(n).mobilePhone;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(MemberEntryActivity.this);
                    builder.setTitle("请选择");
                    builder.setItems(name, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CustomerInfoBean.DataBean bean = cusInfos.get(i);
                            setCusInfo(bean);
                        }
                    });
                    builder.show();
                }

                // The prompt closes right away, while the chooser, if any, stays open on its own.
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("继续提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                submitInfo();
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    //为了适应查询接口则统一 查询一个查询多个 结构一样
    private void setCusInfo(CustomerInfoBean.DataBean dataBean) {
        isAddMember = false;
        // The form is cleared first, then only non-null fields are filled. A null field leaves its
        // view empty.
        for (TextView tv : new TextView[]{edtCustomerNum, tvMemberType, edtCustomerName, tvGender, edtPhone,
                edtWxnum, edtNVIPNo, tvIntegral, tvOpenemployee, tvFollowemployee, tvCustomerTag, tvMaritalStatus,
                tvEducation, tvJob, tvEngagementday, tvSpousebirth, edtSupervisorremark, edtHate, edtNature,
                tvCustomerBirthday, tvCustomerLunarbirthday, edtEmail, edtIdCard, edtBuyingpower, edtPhone1,
                edtQq, edtAddress, edtRemark, tvRefPersonID, tvMarrydate, tvtBirthAddress}) {
            // tvIntegral is cleared together with the rest, so a previous member's points do not
            // remain on screen while searchIntegral is pending.
            tv.setText("");
        }
        // Reset so that a previous record's referrer is not submitted with this one when the new
        // record has no referrer id.
        jieShaoRenId = "";
        if (dataBean.customerCode != null) {
            edtCustomerNum.setText(dataBean.customerCode);
        }
        if (dataBean.memberType != null) {
            tvMemberType.setText(dataBean.memberType);
        }
        if (dataBean.customerName != null) {
            edtCustomerName.setText(dataBean.customerName);
        }
        if (dataBean.sex != null) {
            tvGender.setText(dataBean.sex);
        }
        if (dataBean.mobilePhone != null) {
            edtPhone.setText(dataBean.mobilePhone);
            // The points lookup searches by mobile number and is then narrowed to this record's
            // trimmed customer code. Records without a mobile number get no points lookup.
            searchIntegral(dataBean.mobilePhone, dataBean.customerCode.trim());
        }
        if (dataBean.weiXin != null) {
            edtWxnum.setText(dataBean.weiXin);
        }
        if (dataBean.memberCard != null) {
            edtNVIPNo.setText(dataBean.memberCard.trim());
        }
        // Reverse lookup from employee code to display name. Before the employee list has loaded,
        // employeeMap is null; the catch then leaves both staff fields empty.
        Set<String> strings;
        try {
            strings = employeeMap.keySet();
            // Stops at the first name whose code matches. If two names map to the same code, which
            // one is shown depends on HashMap iteration order.
            for (String s : strings) {
                if (dataBean.kaiKaStaff != null) {
                    if (dataBean.kaiKaStaff.equals(employeeMap.get(s))) {
                        tvOpenemployee.setText(s);
                        break;
                    }
                }
            }
            for (String s : strings) {
                if (dataBean.genJinStaff != null) {
                    if (dataBean.genJinStaff.equals(employeeMap.get(s))) {
                        tvFollowemployee.setText(s);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataBean.customerTag != null) {
            tvCustomerTag.setText(dataBean.customerTag);
        }
        if (dataBean.maritalStatus != null) {
            tvMaritalStatus.setText(dataBean.maritalStatus);
        }
        if (dataBean.educationLevel != null) {
            tvEducation.setText(dataBean.educationLevel);
        }
        if (dataBean.career != null) {
            tvJob.setText(dataBean.career);
        }
        if (dataBean.dingHunDate != null) {
            tvEngagementday.setText(dataBean.dingHunDate);
        }
        if (dataBean.peiOuBirthday != null) {
            tvSpousebirth.setText(dataBean.peiOuBirthday);
        }
        if (dataBean.storeManagerComments != null) {
            edtSupervisorremark.setText(dataBean.storeManagerComments);
        }
        if (dataBean.nastyOrTaboo != null) {
            edtHate.setText(dataBean.nastyOrTaboo);
        }
        if (dataBean.preference != null) {
            edtNature.setText(dataBean.preference);
        }
        if (dataBean.birthday != null) {
            tvCustomerBirthday.setText(dataBean.birthday);
        }
        if (dataBean.lunarBirthday != null) {
            tvCustomerLunarbirthday.setText(dataBean.lunarBirthday);
        }
        if (dataBean.mailAddress != null) {
            edtEmail.setText(dataBean.mailAddress);
        }
        if (dataBean.IDNumber != null) {
            edtIdCard.setText(dataBean.IDNumber);
        }
        if (dataBean.xiaoFeiLiDuEvaluate != null) {
            edtBuyingpower.setText(dataBean.xiaoFeiLiDuEvaluate);
        }
        if (dataBean.mobilePhone1 != null) {
            edtPhone1.setText(dataBean.mobilePhone1);
        }
        if (dataBean.qq != null) {
            edtQq.setText(dataBean.qq);
        }
        if (dataBean.address != null) {
            edtAddress.setText(dataBean.address);
        }
        if (dataBean.remarks != null) {
            edtRemark.setText(dataBean.remarks);
        }
        // Name and id are copied separately. A record with a referrer name but no id shows the
        // name and leaves jieShaoRenId empty, so no referrer is submitted.
        if (dataBean.jieShaoRenName != null) {
            tvRefPersonID.setText(dataBean.jieShaoRenName);
        }
        if (dataBean.jieShaoRenId != null) {
            jieShaoRenId = dataBean.jieShaoRenId;
        }
        if (dataBean.jieHunAnniversary != null) {
            tvMarrydate.setText(dataBean.jieHunAnniversary);
        }
    }

    //查询会员积分 - 刷新
    private void searchIntegral(String keyStr, final String memberId) {
        // Several members can match one mobile number. The loop shows Avamarks from the first row
        // whose trimmed Customerid equals memberId. Failures and non-"1" errcodes are ignored,
        // leaving the points field empty.
        com.welsatix.app.network.RetrofitClient.INSTANCE.getRetrofit().create(ApiService.class)
                .getMemberinfo(getsxUnionID(MemberEntryActivity.this), getaccess_token(MemberEntryActivity.this), keyStr)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberBean>() {
                    @Override
                    public void accept(MemberBean memberBean) {
                        if (memberBean.getErrcode().equals("1")) {
                            if (memberBean.getData().size() > 0) {
                                for (int i = 0; i < memberBean.getData().size(); i++) {
                                    if (memberBean.getData().get(i).getCustomerid().trim().equals(memberId)) {
                                        tvIntegral.setText(memberBean.getData().get(i).getAvamarks());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    //解析json数据
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Entry i holds the city names of province i in options1Items, in the same order as the file.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Entry [i][c] holds the areas of city c in province i. A city without areas gets a single ""
     * entry, so every city has at least one item.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Builds the lists the birth-address picker needs from the asset "province.json". For example,
     * a province with cities A and B, where B has no areas, adds ["A","B"] to options2Items and
     * [[A's areas], [""]] to options3Items. The returned "" exists only to be emitted by the
     * Observable in doOnClick.
     */
    private String initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        //添加省级、市级数据
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null ||
                        jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            //添加城市数据
            options2Items.add(cityList);
            //添加地区数据
            options3Items.add(province_AreaList);
        }
        return "";
    }

    //选择出生地
    private void pickBirthAddress() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(MemberEntryActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            // The area level is not used. The text is province and city joined by "-"; for
            // example, province P and city C give "P-C", which submitInfo splits back into its two
            // parts.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = options1Items.get(options1).getPickerViewText();
                String city = options2Items.get(options1).get(options2);
                String address = province + "-" + city;
                tvtBirthAddress.setText(address);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // Only the first two levels go to the picker; options3Items is built but not shown.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    //解析省份数据
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        // Each array element is parsed on its own. If an exception occurs, the provinces parsed so
        // far are returned, and input that is not a JSON array yields an empty list.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            if (gson == null) {
                gson = new GsonBuilder().serializeNulls().create();
            }
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    //提交
    private void submitInfo() {
        // Edit and add are gated by separate cached flags. An action is refused only when its flag
        // is present and equals "false", ignoring case.
        if (!edtCustomerNum.getText().toString().trim().isEmpty()) {
            if (loginCache.getAsString("会员资料管理Change") != null && loginCache.getAsString("会员资料管理Change").equalsIgnoreCase("false")) {
                ToastUtils.displayToast(MemberEntryActivity.this, "您没有权限来修改会员");
                return;
            }
        } else {
            if (loginCache.getAsString("会员资料管理Add") != null && loginCache.getAsString("会员资料管理Add").equalsIgnoreCase("false")) {
                ToastUtils.displayToast(MemberEntryActivity.this, "您没有权限添加会员");
                return;
            }
        }

        //如果选择了出生地址则拆分出省市
        String province = "";
        String city = "";
        // The split assumes the "province-city" shape. For example, "P-C" gives Province "P" and
        // City "C"; text without "-" gives that text as Province and an empty City.
        if (!tvtBirthAddress.getText().toString().trim().isEmpty()) {
            String split[] = tvtBirthAddress.getText().toString().trim().split("-");
            province = split[0];
            if (split.length > 1) {
                city = split[1];
            }
        }
        // Keys are the server's parameter names. MemberID and nVIPNo both take the member card
        // field, while AreaCode and Phone are always sent empty.
        final Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(MemberEntryActivity.this));
        map.put("access_token", getaccess_token(MemberEntryActivity.this));
        map.put("CustomerID", edtCustomerNum.getText().toString().trim());
        map.put("LocationCode", getUserLocation(MemberEntryActivity.this));
        map.put("CustomerName", edtCustomerName.getText().toString().trim());
        if (tvGender.getText().toString().equals("女士")) {
            map.put("Gender", "女");
        } else {
            map.put("Gender", "男");
        }
        map.put("CustTag", tvCustomerTag.getText().toString().trim());
        map.put("CustType", tvMemberType.getText().toString().trim());
        map.put("Birthday", tvCustomerBirthday.getText().toString().trim());
        map.put("LunarBirthday", tvCustomerLunarbirthday.getText().toString().trim());
        map.put("AreaCode", "");
        map.put("Phone", "");
        map.put("Mobile", edtPhone.getText().toString().trim());
        map.put("Mobile1", edtPhone1.getText().toString().trim());
        map.put("WeChatID", edtWxnum.getText().toString().trim());
        map.put("Email", edtEmail.getText().toString().trim());
        map.put("QQ", edtQq.getText().toString().trim());
        map.put("IDCard", edtIdCard.getText().toString().trim());
        map.put("Address", edtAddress.getText().toString().trim());
        map.put("MemberID", edtNVIPNo.getText().toString().trim());
        map.put("nVIPNo", edtNVIPNo.getText().toString().trim());
        map.put("Province", province);
        map.put("City", city);
        map.put("SupervisorRemark", edtSupervisorremark.getText().toString().trim());
        map.put("Remark", edtRemark.getText().toString().trim());
        map.put("MaritalStatus", tvMaritalStatus.getText().toString().trim());
        map.put("Education", tvEducation.getText().toString().trim());
        map.put("Job", tvJob.getText().toString().trim());
        map.put("MarryDate", tvMarrydate.getText().toString().trim());
        map.put("EngagementDay", tvEngagementday.getText().toString().trim());
        map.put("SpouseBirth", tvSpousebirth.getText().toString().trim());
        map.put("Nature", edtNature.getText().toString().trim());
        map.put("Hate", edtHate.getText().toString().trim());
        map.put("BuyingPower", edtBuyingpower.getText().toString().trim());
        // The referrer is submitted by code from jieShaoRenId, not by the name shown in
        // tvRefPersonID.
        map.put("RefPersonID", jieShaoRenId);
        // An empty staff field sends an empty code. Otherwise the shown name is converted back to
        // its employee code through employeeMap.
        String openKaStaff = tvOpenemployee.getText().toString().trim();
        if (openKaStaff.isEmpty()) {
            map.put("OpenEmployee", "");
        } else {
            map.put("OpenEmployee", employeeMap.get(openKaStaff));
        }
        String followStaff = tvFollowemployee.getText().toString().trim();
        if (followStaff.isEmpty()) {
            map.put("FollowEmployee", "");
        } else {
            map.put("FollowEmployee", employeeMap.get(followStaff));
        }
        // The map is complete apart from IsChineseCalendar. initIsChineseCalendar adds that entry
        // and then starts the save itself, in some cases only after a dialog.
        initIsChineseCalendar(map);
    }

    //判断用户是否选择农历生日
    private void initIsChineseCalendar(final Map<String, String> map) {
        // Raw, untrimmed texts decide the flag. If neither birthday is set, or only the solar one,
        // the flag is "否"; if only the lunar one is set, it is "是"; if both are set, the user
        // chooses.
        String birthday = tvCustomerBirthday.getText().toString();
        String lunarBirthday = tvCustomerLunarbirthday.getText().toString();

        if (birthday.equals("") && lunarBirthday.equals("")) {
            isChineseCalendar = "否";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfo(map);

        } else if (birthday.equals("") && !lunarBirthday.equals("")) {
            isChineseCalendar = "是";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfo(map);

        } else if (!birthday.equals("") && lunarBirthday.equals("")) {
            isChineseCalendar = "否";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfo(map);

        } else if (!birthday.equals("") && !lunarBirthday.equals("")) {
            // Each button sets the flag and saves. Dismissing the dialog without pressing a button
            // sends nothing.
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否启用农历生日提醒？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isChineseCalendar = "是";
                            map.put("IsChineseCalendar", isChineseCalendar);
                            saveCustInfo(map);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isChineseCalendar = "否";
                            map.put("IsChineseCalendar", isChineseCalendar);
                            saveCustInfo(map);
                        }
                    })
                    .show();
        }
    }

    //进行 提交参数
    private void saveCustInfo(Map<String, String> map) {
        Log.d("isChineseCalendar", "旧版新增会员 == " + isChineseCalendar);
        // The HUD is dismissed on a reply only if it is still showing. A transport error replaces
        // it with an error status.
        SVProgressHUD.showWithStatus(MemberEntryActivity.this, "正在提交...");
        newApiService.saveCustInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveCustInfoBean>() {
                    @Override
                    public void accept(SaveCustInfoBean saveCustInfoBean) throws Exception {
                        if (SVProgressHUD.isShowing(MemberEntryActivity.this)) {
                            SVProgressHUD.dismiss(MemberEntryActivity.this);
                        }
                        if (saveCustInfoBean.getErrcode().equals("1")) {
                            // Writing the returned customer id into the form switches any further
                            // submit on this screen to the edit path.
                            edtCustomerNum.setText(saveCustInfoBean.getData().get(0).getCustomerid());
                            ToastUtils.displayToast(MemberEntryActivity.this, "提交成功");
                        } else {
                            // An access-token error is recognised by matching text in errmsg, and
                            // only that case forces a re-login; any other error shows a generic
                            // failure toast.
                            if (saveCustInfoBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(MemberEntryActivity.this);
                            } else {
                                ToastUtils.displayToast(MemberEntryActivity.this, "提交失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(MemberEntryActivity.this, "网络请求失败：" + throwable.toString());
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The name must be non-empty
     * after trimming, and the member type must be non-empty. The mobile must be exactly 11
     * characters after trimming, so ten digits fail. A non-empty ID card may be at most 18
     * characters, with no minimum. A non-empty email only needs to contain "@".
     */
    private boolean checkInfo() {
        if (edtCustomerName.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(MemberEntryActivity.this, "请输入顾客姓名");
            return false;
        }
        if (tvMemberType.getText().toString().isEmpty()) {
            ToastUtils.displayToast(MemberEntryActivity.this, "您未选择会员类别");
            return false;
        }
        String phone = edtPhone.getText().toString();
        if (!phone.isEmpty()) {
            if (phone.trim().length() != 11) {
                ToastUtils.displayToast(MemberEntryActivity.this, "请输入正确号码");
                return false;
            }
        } else {
            ToastUtils.displayToast(MemberEntryActivity.this, "请输入联系号码");
            return false;
        }
        String cardId = edtIdCard.getText().toString();
        if (!cardId.isEmpty()) {
            if (cardId.length() > 18) {
                ToastUtils.displayToast(MemberEntryActivity.this, "请输入正确的身份证号码");
                return false;
            }
        }
        String email = edtEmail.getText().toString();
        if (!email.isEmpty()) {
            if (!email.contains("@")) {
                ToastUtils.displayToast(MemberEntryActivity.this, "请输入正确的邮箱号码");
                return false;
            }
        }
        return true;
    }
}
