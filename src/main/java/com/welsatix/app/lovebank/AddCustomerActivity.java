/*
 * Collects a new customer's profile on one form and posts it to the server, returning the saved
 * customer's id to the caller. onCreate shows a loading dialog, then runs a chain: defaultCustomer
 * sets the default level, defaultPermission loads the level list, and getEmployeeInfo loads staff
 * and dismisses the dialog. Each step reads its local database table when it has rows and calls
 * the network only when it is empty. Pickers, popups and dialogs write into the TextViews and into
 * hidden id fields for staff and referrer. Saving runs checkInfo, then saveCustomerInfo builds the
 * request map, initIsChineseCalendar adds the lunar flag (sometimes after asking the user), and
 * saveCustInfo sends it.
 */
package com.welsatix.app.lovebank;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.AddMemberActivity;
import com.welsatix.app.activity.sales.bean.CustType;
import com.welsatix.app.activity.sales.bean.CustTypeBean;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.MemberBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activitynew.member.adapter.ReferrerAdapter;
import com.welsatix.app.activitynew.member.bean.SaveCustInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.CustomerType;
import com.welsatix.app.dao.CustomerTypeDao;
import com.welsatix.app.dao.DefaultCustomerInfo;
import com.welsatix.app.dao.DefaultCustomerInfoDao;
import com.welsatix.app.dao.EmployeeInfo;
import com.welsatix.app.dao.EmployeeInfoDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 新增会员
 */

public class AddCustomerActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_customer_label)
    EditText etCustomerLabel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    /**
     * Gregorian birthday, written as yyyy-MM-dd by dateSelector. It sits beside the three lunar
     * fields that follow, and initIsChineseCalendar compares the two groups to choose the lunar
     * flag.
     */
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.et_year)
    EditText etYear;       //农历
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_standby_phone)
    EditText etStandbyPhone;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_card)
    EditText etCard;              //会员卡号
    @BindView(R.id.tv_follow_staff)
    TextView tvFollowStaff;
    @BindView(R.id.tv_opened_employees)
    TextView tvOpenedEmployees;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_referrer)
    TextView tvReferrer;
    @BindView(R.id.ll_marriage)
    LinearLayout llMarriage;
    @BindView(R.id.ll_marriage_date)
    LinearLayout llMarriageDate;
    @BindView(R.id.ll_engagement_date)
    LinearLayout llEngagementDate;
    @BindView(R.id.ll_mate_birthday)
    LinearLayout llMateBirthday;
    @BindView(R.id.ll_education)
    LinearLayout llEducation;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.et_hobby)
    EditText etHobby;
    @BindView(R.id.et_hate)
    EditText etHate;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.ll_follow_staff)
    LinearLayout llFollowStaff;
    @BindView(R.id.ll_opened_employees)
    LinearLayout llOpenedEmployees;
    @BindView(R.id.ll_referrer)
    LinearLayout llReferrer;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.tv_marriage_date)
    TextView tvMarriageDate;
    @BindView(R.id.tv_engagement_date)
    TextView tvEngagementDate;
    @BindView(R.id.tv_mate_birthday)
    TextView tvMateBirthday;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Both popups are kept as fields so their item listeners can dismiss them and onDestroy can
     * close any that are still open.
     */
    private PopupWindow sexWindow;
    private PopupWindow referrerWindow;
    /**
     * Scratch list reused by the marriage, education, lunar month and lunar day pickers; each of
     * those clicks clears it and refills it before opening a picker.
     */
    private ArrayList<String> dataList;
    /**
     * Stays null until employees load, so the staff click handlers open no picker before the data
     * arrives.
     */
    private ArrayList<Employee> employees;
    /**
     * Stays null until customer levels load, or when the server returns no levels; the level click
     * handler checks for that.
     */
    private ArrayList<CustType> custTypes;

    private NewApiService newApiService;
    private PotentialApiService potentialApiService;
    /**
     * These three ids are empty until the user picks someone, and are then sent as they stand in
     * OpenEmployee, FollowEmployee and RefPersonID.
     */
    private String openEmployeeId = "";
    private String fllowEmployeeId = "";
    private String referrerId = "";
    private String sxUnionID;
    private String accessToken;
    private String locationCode;
    /**
     * Written when a level is picked, but the request reads the level from tvLevel, not from this
     * field.
     */
    private String custType;
    /**
     * names and ids are parallel lists: index i in both belongs to the same employee, and
     * showChoose uses that to map a picked name to its id.
     */
    private ArrayList<String> names = new ArrayList<>();    //员工姓名
    private ArrayList<String> ids = new ArrayList<>();      //员工id
    /**
     * Level names in load order, used as the level picker's options.
     */
    private ArrayList<String> levels = new ArrayList<>();    //会员级别
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> dateList = new ArrayList<>();
    /**
     * When no permission entry exists, the value stays "True" and the level picker stays blocked;
     * the server value is trimmed and compared with "False" ignoring case.
     */
    private String canAccess = "True";      //仅可新增普通顾客权限，为False时才可修改会员级别
    /**
     * Either "是" or "否". It is set just before each save and kept in a field so saveCustInfo can
     * log it.
     */
    private String isChineseCalendar = "否";
    private String lunarBirthday = "";
    /**
     * Never reassigned in this class, so CustomerID is always sent empty.
     */
    private String customerId = "";

    /**
     * The order matters here: views are bound first, the lunar lists are filled next, and the user
     * and session values and the Retrofit services are set up before defaultCustomer, because that
     * chain uses sxUnionID, accessToken and newApiService.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        ButterKnife.bind(this);

        dataList = new ArrayList<>();
        initList();
        // Prefills the phone field from the launching intent's "mobile" extra.
        etPhone.setText(getIntent().getStringExtra("mobile"));

        PermissionBean.DataBean bean = MyApplication.getPermission(AddMemberActivity.POS_frmCustInfo_CreateNormalCustOnly);
        if (bean != null) {
            canAccess = bean.getAccess().trim();
        }
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        locationCode = MyApplication.getLoginUser().userlocation;
        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        potentialApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);
        // This dialog stays up until getEmployeeInfo dismisses it at the end of the load chain, or
        // until an error status replaces it.
        LoadingDialog.showWithStatus(this, "加载中...");

        defaultCustomer();
    }

    /**
     * One handler serves every clickable row. Most branches hide the soft keyboard first, so the
     * picker or popup is not covered by it.
     */
    @OnClick({R.id.ll_back, R.id.ll_sex, R.id.ll_level, R.id.ll_birthday, R.id.tv_month, R.id.tv_date, R.id.ll_follow_staff,
            R.id.ll_opened_employees, R.id.ll_referrer, R.id.tv_save, R.id.ll_marriage, R.id.ll_marriage_date, R.id.ll_engagement_date,
            R.id.ll_mate_birthday, R.id.ll_education})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_sex:   //选择性别
                KeyboardUtil.hideKeyboard(this);
                showSexWindow();
                break;

            case R.id.ll_level: //选择会员级别
                KeyboardUtil.hideKeyboard(this);
                // Only an explicit "False" opens the picker. For example, "True", or the untouched
                // default, shows the no-permission toast instead.
                if (canAccess.equalsIgnoreCase("False")) {
                    if (custTypes != null && !custTypes.isEmpty()) {
                        showChoose(levels, null, "会员级别");
                    }
                } else {
                    ToastUtils.displayToast(this, "暂无修改会员级别权限");
                }
                break;

            case R.id.ll_birthday:  //生日
                KeyboardUtil.hideKeyboard(this);
                dateSelector(tvBirthday);
                break;

            case R.id.ll_marriage:  //婚姻状况
                KeyboardUtil.hideKeyboard(this);
                // Each static picker clears and refills the shared dataList right before use, so
                // one picker's options never leak into another.
                dataList.clear();
                dataList.add("未婚");
                dataList.add("已婚");
                dataList.add("离异");
                dataList.add("丧偶");
                dataList.add("无配偶");
                dataList.add("同居");
                showChoose(dataList, null, "婚姻状况");
                break;

            case R.id.ll_marriage_date: //结婚日期
                KeyboardUtil.hideKeyboard(this);
                dateSelector(tvMarriageDate);
                break;

            case R.id.ll_engagement_date:   //订婚日期
                KeyboardUtil.hideKeyboard(this);
                dateSelector(tvEngagementDate);
                break;

            case R.id.ll_mate_birthday: //另一半的生日
                KeyboardUtil.hideKeyboard(this);
                dateSelector(tvMateBirthday);
                break;

            case R.id.ll_education: //学历
                KeyboardUtil.hideKeyboard(this);
                dataList.clear();
                dataList.add("小学");
                dataList.add("初中");
                dataList.add("中专");
                dataList.add("大专");
                dataList.add("本科");
                dataList.add("研究生");
                dataList.add("博士");
                showChoose(dataList, null, "学历");
                break;

            case R.id.tv_month: //农历月份
                KeyboardUtil.hideKeyboard(this);
                dataList.clear();
                dataList.addAll(monthList);
                showChoose(dataList, null, "月份");
                break;

            case R.id.tv_date:  //农历日期
                KeyboardUtil.hideKeyboard(this);
                dataList.clear();
                dataList.addAll(dateList);
                showChoose(dataList, null, "日期");
                break;

            case R.id.ll_follow_staff: //跟进员工
                KeyboardUtil.hideKeyboard(this);
                if (employees != null && !employees.isEmpty()) {
                    showChoose(names, ids, "跟进员工");
                }
                break;

            case R.id.ll_opened_employees: //开卡员工
                KeyboardUtil.hideKeyboard(this);
                if (employees != null && !employees.isEmpty()) {
                    showChoose(names, ids, "开卡员工");
                }
                break;

            // The keyboard is not hidden here; searchReferrer hides it only when the search is
            // confirmed.
            case R.id.ll_referrer:  //选择推荐人
                searchReferrer();
                break;

            case R.id.tv_save:  //保存客户信息
                // Nothing is sent unless every check in checkInfo passes; saveCustomerInfo then
                // continues through initIsChineseCalendar.
                if (checkInfo()) {
                    saveCustomerInfo();
                }
                break;
        }
    }

    /**
     * 保存客户信息
     */
    private void saveCustomerInfo() {

        // Every value is read from the views at tap time and trimmed. Fields the user left alone
        // go as empty strings, and AreaCode, Phone, Province and City are always sent empty. The
        // card field fills both MemberID and nVIPNo. IsChineseCalendar is left out here and added
        // by initIsChineseCalendar.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", accessToken);
        map.put("CustomerID", customerId);      //客户ID
        map.put("LocationCode", locationCode);  //门店代码
        map.put("CustomerName", etName.getText().toString().trim());    //客户名称
        map.put("Gender", tvSex.getText().toString().trim());     //性别（男/女）
        map.put("CustTag", etCustomerLabel.getText().toString().trim());    //客户标签
        map.put("CustType", tvLevel.getText().toString().trim());   //客户类型
        map.put("Birthday", tvBirthday.getText().toString().trim());    //公历生日（yyyy-MM-dd）
        // Reset on every save, so a lunar date from an earlier attempt is not sent again. It is
        // built only when year, month and day are all filled. For example, "1990", "正月" and "初一"
        // give "1990年正月初一"; if any part is blank it stays empty.
        lunarBirthday = "";     //农历生日（yyyy年MM月dd日）
        if (!etYear.getText().toString().equals("") && !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            lunarBirthday = etYear.getText().toString() + "年" + tvMonth.getText().toString() + tvDate.getText().toString();
        }
        map.put("LunarBirthday", lunarBirthday);
        map.put("AreaCode", "");               //区号
        map.put("Phone", "");                   //电话
        map.put("Mobile", etPhone.getText().toString().trim());               //手机
        map.put("Mobile1", etStandbyPhone.getText().toString().trim());              //手机2
        map.put("WeChatID", etWx.getText().toString().trim());                  //微信号
        map.put("Email", etEmail.getText().toString().trim());                  //邮箱
        map.put("QQ", etQq.getText().toString().trim());                     //QQ
        map.put("IDCard", etIdNumber.getText().toString().trim());                 //身份证号
        map.put("Address", etAddress.getText().toString().trim());                //地址
        map.put("MemberID", etCard.getText().toString().trim());   //会员卡号
        map.put("nVIPNo", etCard.getText().toString().trim());   //会员卡号
        map.put("Province", "");              //省
        map.put("City", "");                  //市
        map.put("SupervisorRemark", etComment.getText().toString().trim());          //主管备注
        map.put("Remark", etRemark.getText().toString().trim());              //备注
        map.put("MaritalStatus", tvMarriage.getText().toString().trim());       //婚姻状态
        map.put("Education", tvEducation.getText().toString().trim());          //学历
        map.put("Job", etJob.getText().toString().trim());                      //职业
        map.put("MarryDate", tvMarriageDate.getText().toString().trim());       //结婚日期
        map.put("EngagementDay", tvEngagementDate.getText().toString().trim()); //订婚日期
        map.put("SpouseBirth", tvMateBirthday.getText().toString().trim());     //另一半生日
        map.put("Nature", etHobby.getText().toString().trim());                 //性格/爱好
        map.put("Hate", etHate.getText().toString().trim());                    //厌恶
        map.put("BuyingPower", etEvaluate.getText().toString().trim());         //购买力评估
        map.put("RefPersonID", referrerId);      //推荐人ID
        map.put("OpenEmployee", openEmployeeId);           //开卡员工ID
        map.put("FollowEmployee", fllowEmployeeId);         //跟进员工ID

        initIsChineseCalendar(map);
    }

    /**
     * Sets the lunar flag from which birthday fields are filled. Nothing filled, or only the
     * Gregorian date, gives "否"; only the three lunar fields gives "是"; all four asks the user.
     * Any other mix, for example a year and month with no day, only shows a toast and sends
     * nothing.
     */
    private void initIsChineseCalendar(final Map<String, String> map) {

        if (tvBirthday.getText().toString().equals("") && etYear.getText().toString().equals("")
                && tvMonth.getText().toString().equals("") && tvDate.getText().toString().equals("")) {
            isChineseCalendar = "否";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfo(map);
        } else if (tvBirthday.getText().toString().equals("") && !etYear.getText().toString().equals("")
                && !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            isChineseCalendar = "是";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfo(map);
        } else if (!tvBirthday.getText().toString().equals("") && etYear.getText().toString().equals("")
                && tvMonth.getText().toString().equals("") && tvDate.getText().toString().equals("")) {
            isChineseCalendar = "否";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfo(map);
        } else if (!tvBirthday.getText().toString().equals("") && !etYear.getText().toString().equals("")
                && !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            // The map is captured as final because the request is sent later, from whichever
            // dialog button the user taps. Each button sets the flag first and then saves.
            new AlertDialog.Builder(this)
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
                    }).show();
        } else {
            ToastUtils.displayToast2(this, "农历生日信息不完整");
        }
    }

    /**
     * Sends the finished map on a new thread and handles the reply on the main thread. The log
     * line prints a copy of the map without access_token; the real request still carries it.
     */
    private void saveCustInfo(Map<String, String> map) {

        //日志中不输出access_token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        Log.d("saveCustInfo", "isChineseCalendar == " + isChineseCalendar + "\nlunarBirthday = " + lunarBirthday + "\nmap = " + logMap.toString());
        LoadingDialog.showWithStatus(this, "保存中...");
        newApiService.saveCustInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveCustInfoBean>() {
                    @Override
                    public void accept(SaveCustInfoBean saveCustInfoBean) throws Exception {
                        LoadingDialog.dismiss();
                        // errcode "1" means success. The new customer id is read from the first
                        // element of data, and the caller gets result code 111 with the id, name,
                        // mobile and sex. The "card" extra is filled from the ID-number field.
                        if (saveCustInfoBean.getErrcode().equals("1")) {
                            ToastUtils.displayToast(AddCustomerActivity.this, "保存成功");
                            Intent intent = new Intent();
                            intent.putExtra("customerId", saveCustInfoBean.getData().get(0).getCustomerid());
                            intent.putExtra("name", etName.getText().toString().trim());
                            intent.putExtra("mobile", etPhone.getText().toString().trim());
                            intent.putExtra("sex", tvSex.getText().toString().trim());
                            intent.putExtra("card", etIdNumber.getText().toString().trim());
                            setResult(111, intent);
                            finish();
                        } else if (saveCustInfoBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(AddCustomerActivity.this);
                        } else {
                            ToastUtils.displayToast(AddCustomerActivity.this, saveCustInfoBean.getErrmsg() + "，保存失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Replaces the saving dialog with an error status that shows the
                        // throwable's text.
                        LoadingDialog.showErrorWithStatus(AddCustomerActivity.this, "网络请求失败：" + throwable.toString());
                    }
                });
    }

    /**
     * Stops at the first failing rule and shows its toast. The name must be non-blank. The mobile
     * must be 11 characters after trimming: "12345678901" passes and a 10-character number fails,
     * and only the length is checked. An ID number, when filled, may be at most 18 characters. An
     * email, when filled, must contain "@".
     */
    private boolean checkInfo() {

        if (etName.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请输入顾客姓名");
            return false;
        }
        String mobile = etPhone.getText().toString();
        if (mobile.isEmpty()) {
            ToastUtils.displayToast(this, "请输入联系号码");
            return false;
        } else {
            if (mobile.trim().length() != 11) {
                ToastUtils.displayToast(this, "请输入正确号码");
                return false;
            }
        }
        String idCard = etIdNumber.getText().toString();
        if (!idCard.isEmpty()) {
            if (idCard.length() > 18) {
                ToastUtils.displayToast(this, "请输入正确的身份证号码");
                return false;
            }
        }
        String email = etEmail.getText().toString();
        if (!email.isEmpty()) {
            if (!email.contains("@")) {
                ToastUtils.displayToast(this, "请输入正确的邮箱号码");
                return false;
            }
        }
        return true;
    }

    /**
     * 获取爱情银行默认顾客
     */
    private void defaultCustomer() {

        // First step of the load chain. When the local table has rows, the first row's
        // new-customer type becomes the shown level, with "普通顾客" used when it is blank. Otherwise
        // the same rule is applied to the server's first data element.
        DefaultCustomerInfoDao defaultDao = EntityManager.getInstance().getDefaultCustomerInfoDao();
        if (defaultDao.queryBuilder().list().size() > 0) {  //查询本地数据库
            Log.d("localData", "查本地 -- 默认顾客（爱情银行新增会员）");
            String custType = defaultDao.queryBuilder().list().get(0).getNewcusttype().trim();
            if (custType.equals("")) {
                tvLevel.setText("普通顾客");
            } else {
                tvLevel.setText(custType);
            }
        } else {    //请求数据
            Log.d("localData", "调接口 -- 默认顾客（爱情银行新增会员）");
            newApiService.getDefaultCustomerInfo(sxUnionID, accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MemberBean>() {
                        @Override
                        public void accept(MemberBean memberBean) {
                            if (memberBean.getErrcode().equals("1")) {
                                String custType = memberBean.getData().get(0).getNewcusttype().trim();
                                if (custType.equals("")) {
                                    tvLevel.setText("普通顾客");
                                } else {
                                    tvLevel.setText(custType);
                                }
                            } else if (memberBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(AddCustomerActivity.this);
                            } else {
                                ToastUtils.displayToast(AddCustomerActivity.this, memberBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LoadingDialog.showErrorWithStatus(AddCustomerActivity.this, "获取信息异常：" + throwable.toString());
                        }
                    });
        }

        // Runs right away and does not wait for the network request above. On the local path
        // defaultPermission runs after this method has set tvLevel, so a level flagged "是"
        // overrides it. On the network path, whichever reply arrives last decides what tvLevel
        // shows.
        defaultPermission();
    }

    /**
     * 显示会员级别
     */
    private void defaultPermission() {

        // Builds custTypes and levels in the same order as the source rows, so custTypes.get(i) is
        // the entry that was just added. A level whose default flag is "是" is written to tvLevel;
        // when several have it, the last one wins.
        CustomerTypeDao typeDao = EntityManager.getInstance().getCustomerTypeDao();
        if (typeDao.queryBuilder().list().size() > 0) {     //查询本地数据库
            Log.d("localData", "查本地 -- 会员级别（爱情银行新增会员）");
            List<CustomerType> list = typeDao.queryBuilder().list();
            custTypes = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CustomerType type = list.get(i);
                custTypes.add(new CustType(type.getCustType(), type.getDefaultCustType()));
                levels.add(type.getCustType());     //加到本地集合
                if (type.getDefaultCustType().equals("是")) {
                    tvLevel.setText(custTypes.get(i).getCustType());
                }
            }
            getEmployeeInfo();
        } else {    //请求数据
            Log.d("localData", "调接口 -- 会员级别（爱情银行新增会员）");
            newApiService.getCustType(sxUnionID, accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CustTypeBean>() {
                        @Override
                        public void accept(CustTypeBean custTypeBean) throws Exception {

                            // When the server returns errcode "1" with an empty list, custTypes
                            // stays null and the level picker never opens, but the chain still
                            // goes on to employees.
                            if (custTypeBean.getErrcode().equals("1")) {
                                if (custTypeBean.getData().size() > 0) {
                                    custTypes = new ArrayList<>();
                                    for (int i = 0; i < custTypeBean.getData().size(); i++) {
                                        CustTypeBean.DataBean bean = custTypeBean.getData().get(i);
                                        custTypes.add(new CustType(bean.getCustType(), bean.getDefaultCustType()));
                                        levels.add(bean.getCustType());     //加到本地集合
                                        if (bean.getDefaultCustType().equals("是")) {
                                            tvLevel.setText(custTypes.get(i).getCustType());
                                        }
                                    }
                                }
                                // Employee loading, which dismisses the loading dialog shown in
                                // onCreate, is chained here. On this path it runs only after
                                // customer types were fetched successfully from the network.
                                getEmployeeInfo();
                            } else {
                                // On a server error or a network failure the chain stops here:
                                // employees are not loaded, and the loading dialog turns into an
                                // error status.
                                LoadingDialog.showErrorWithStatus(AddCustomerActivity.this, custTypeBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(AddCustomerActivity.this, "获取会员级别失败");
                        }
                    });
        }
    }

    /**
     * 初始化员工信息
     */
    private void getEmployeeInfo() {

        // Last step of the load chain, and the one that dismisses the loading dialog on success.
        // Local rows or server data fill employees together with the parallel names and ids lists
        // that the staff pickers read.
        EmployeeInfoDao employeeDao = EntityManager.getInstance().getEmployeeInfoDao();
        if (employeeDao.queryBuilder().list().size() > 0) { //查询数据库
            Log.d("localData", "查本地 -- 员工信息（爱情银行）");
            LoadingDialog.dismiss();

            List<EmployeeInfo> infoList = employeeDao.queryBuilder().list();
            employees = new ArrayList<>();
            for (int i = 0; i < infoList.size(); i++) {
                EmployeeInfo employeeInfo = infoList.get(i);
                employees.add(new Employee(employeeInfo.getEmployeeid(), employeeInfo.getDisplayname()));
                names.add(employeeInfo.getDisplayname());   //添加到本地集合
                ids.add(employeeInfo.getEmployeeid());
            }
        } else {    //请求数据
            Log.d("localData", "调接口 -- 员工信息（爱情银行）");
            // Reads sxunionid and access_token from the login user again instead of using the
            // fields set in onCreate.
            newApiService.getEmployeeInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<EmployeeBean>() {
                        @Override
                        public void accept(EmployeeBean employeeBean) throws Exception {
                            // Dismissed before errcode is checked, so any server reply ends the
                            // loading state, including an access-token error or another error
                            // message.
                            LoadingDialog.dismiss();
                            if (employeeBean.getErrcode().equals("1")) {
                                employees = new ArrayList<>();
                                for (int i = 0; i < employeeBean.getData().size(); i++) {
                                    EmployeeBean.DataBean bean = employeeBean.getData().get(i);
                                    employees.add(new Employee(bean.getEmployeeid(), bean.getDisplayname()));
                                    names.add(bean.getDisplayname());   //添加到本地集合
                                    ids.add(bean.getEmployeeid());
                                }
                            } else if (employeeBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(AddCustomerActivity.this);
                            } else {
                                ToastUtils.displayToast(AddCustomerActivity.this, employeeBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(AddCustomerActivity.this, "获取员工信息异常");
                        }
                    });
        }
    }

    /**
     * 显示信息展示框
     */
    private void showChoose(final ArrayList<String> dataList, final ArrayList<String> employeeIds, final String type) {

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // The callback's first index is the picked row. type picks which view to fill. For the
            // two staff types, the same index also reads employeeIds; for example, picking row 2
            // under "跟进员工" shows names[2] and stores ids[2] as the follow-up staff id. Every other
            // type is called with null ids and never reads them.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                switch (type) {
                    case "日期":
                        String date = dataList.get(options1);
                        tvDate.setText(date);
                        break;

                    case "月份":
                        String month = dataList.get(options1);
                        tvMonth.setText(month);
                        break;

                    case "学历":
                        String degree = dataList.get(options1);
                        tvEducation.setText(degree);
                        break;

                    case "婚姻状况":
                        String state = dataList.get(options1);
                        tvMarriage.setText(state);
                        break;

                    case "会员级别":
                        custType = dataList.get(options1);
                        tvLevel.setText(custType);
                        break;

                    case "跟进员工":
                        String name = dataList.get(options1);
                        tvFollowStaff.setText(name);
                        fllowEmployeeId = employeeIds.get(options1);
                        break;

                    case "开卡员工":
                        String oName = dataList.get(options1);
                        tvOpenedEmployees.setText(oName);
                        openEmployeeId = employeeIds.get(options1);
                        break;
                }
            }
        })
                .setTitleText("请选择")
                .setContentTextSize(20)
                .build();

        // A single-level picker over the given list. The callback reads the same list object
        // later, so the static pickers see dataList as it is at the moment of selection.
        pvOptions.setPicker(dataList, null, null);
        pvOptions.show();
    }

    /**
     * 查询推荐人
     */
    private void searchReferrer() {

        // Inflates a form with four search fields: name, member id, mobile and WeChat. The search
        // runs only when at least one of them is non-blank after trimming.
        View dialogView = View.inflate(this, R.layout.dialog_customer, null);

        final EditText edtCustomerName = (EditText) dialogView.findViewById(R.id.customer_name);
        final EditText edtMemberId = (EditText) dialogView.findViewById(R.id.member_id);
        final EditText edtMobile = (EditText) dialogView.findViewById(R.id.mobile);
        final EditText wx_num = (EditText) dialogView.findViewById(R.id.wx_num);
        new android.app.AlertDialog.Builder(this)
                .setView(dialogView)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        String customerName = edtCustomerName.getText().toString().trim();
                        String memberId = edtMemberId.getText().toString().trim();
                        String mobile = edtMobile.getText().toString().trim();
                        String wechat = wx_num.getText().toString().trim();
                        if (customerName.isEmpty() && memberId.isEmpty() && mobile.isEmpty() && wechat.isEmpty()) {
                            ToastUtils.displayToast(AddCustomerActivity.this, "您未输入任何内容");
                            return;
                        }
                        KeyboardUtil.hideKeyboard(AddCustomerActivity.this);
                        LoadingDialog.showWithStatus(AddCustomerActivity.this, "搜索中...");
                        // The loading dialog shown just before this call is dismissed, or turned
                        // into an error status, by getCustomerInfo's callbacks.
                        getCustomerInfo(customerName, memberId, mobile, wechat);
                    }
                })
                .show();
    }

    /**
     * 显示推荐人列表
     */
    private void showReferrer(final List<CustomerInfoBean.DataBean> dataBeans) {

        //背景view
        final View bgView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // The popup is created with -1 for width and height, which is MATCH_PARENT, so it covers
        // the whole screen. It is anchored to the content root's first child. Being focusable and
        // touchable outside, it also closes on an outside tap or Back.
        View view = View.inflate(this, R.layout.item_choose_referrer, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_referrer);
        referrerWindow = new PopupWindow(view, -1, -1);
        //设置动画
        referrerWindow.setAnimationStyle(R.style.AnimBottom);
        //设置焦点可获得
        referrerWindow.setFocusable(true);
        referrerWindow.setOutsideTouchable(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ReferrerAdapter adapter = new ReferrerAdapter(R.layout.item_referrer, dataBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row sets both the referrer's shown name and the customerCode sent as
                // RefPersonID, then closes the list.
                referrerId = dataBeans.get(position).customerCode;
                tvReferrer.setText(dataBeans.get(position).customerName);
                referrerWindow.dismiss();
            }
        });

        //背景色
        ColorDrawable dw = new ColorDrawable(0x50000000);
        referrerWindow.setBackgroundDrawable(dw);
        referrerWindow.showAtLocation(bgView, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取输入条件的顾客信息
     *
     * @param customerName
     * @param memberId
     * @param mobile
     * @param wechat
     */
    private void getCustomerInfo(String customerName, String memberId, String mobile, String wechat) {

        // Searches customers with all four criteria, blank ones included. Zero matches shows a
        // toast. Exactly one match becomes the referrer at once. Two or more open showReferrer
        // with a copy of the result list.
        potentialApiService.getCustomerInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token,
                customerName, memberId, mobile, wechat)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bean.errcode.equals("1")) {
                            KeyboardUtil.hideKeyboard(AddCustomerActivity.this);
                            if (bean.data == null || bean.data.isEmpty()) {
                                ToastUtils.displayToast(AddCustomerActivity.this, "未查询到该顾客");
                            } else {
                                if (bean.data.size() == 1) {
                                    tvReferrer.setText(bean.data.get(0).customerName);
                                    referrerId = bean.data.get(0).customerCode;
                                } else if (bean.data.size() > 1) {
                                    List<CustomerInfoBean.DataBean> userList = new ArrayList<>();
                                    userList.addAll(bean.data);
                                    showReferrer(userList);
                                }
                            }
                        } else if (bean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(AddCustomerActivity.this);
                        } else {
                            ToastUtils.displayToast(AddCustomerActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AddCustomerActivity.this, "获取信息异常");
                    }
                });
    }

    /**
     * 性别选择
     */
    private void showSexWindow() {

        //背景view
        final View bgView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // The sex popup is anchored at the bottom of the screen, and outside taps do not close it.
        // All three rows share one listener: the man and woman rows write their label, and the
        // "nothing" row only closes the popup, so any earlier choice stays.
        View view = View.inflate(this, R.layout.item_sex, null);
        LinearLayout llMan = (LinearLayout) view.findViewById(R.id.ll_man);
        LinearLayout llWomen = (LinearLayout) view.findViewById(R.id.ll_women);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        sexWindow = new PopupWindow(view, -1, -1);
        //设置动画
        sexWindow.setAnimationStyle(R.style.AnimBottom);
        //设置焦点可获得
        sexWindow.setFocusable(true);
        sexWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_man:   //男
                        tvSex.setText("男");
                        break;

                    case R.id.ll_women: //女
                        tvSex.setText("女");
                        break;
                }
                sexWindow.dismiss();
            }
        };
        llMan.setOnClickListener(listener);
        llWomen.setOnClickListener(listener);
        llNothing.setOnClickListener(listener);

        //背景色
        ColorDrawable dw = new ColorDrawable(0x50000000);
        sexWindow.setBackgroundDrawable(dw);
        sexWindow.showAtLocation(bgView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 日期选择
     */
    private void dateSelector(final TextView tvDate) {

        // Here the parameter tvDate hides the lunar-day field of the same name, so the picked date
        // goes into whichever view was passed in. The picker opens on that view's current date. If
        // parsing the text throws, it opens on today.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        //日期
        Calendar endDate = Calendar.getInstance();
        try{
            endDate.setTime(MyUtil.converToDate(tvDate.getText().toString()));
        }catch (Exception e){
            e.printStackTrace();
        }

        MyTimePickerView pvTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats as yyyy-MM-dd, the format the request map sends for Birthday and the
                // other date fields.
                String time = dateFormat.format(date);
                tvDate.setText(time);
            }
        })
                .setDate(endDate)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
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

    /**
     * 初始化信息集合
     */
    private void initList() {

        // Fills the lunar month labels (12) and lunar day labels (30) that the month and day
        // pickers copy into dataList. They are filled once, from onCreate, before any click can
        // open those pickers.
        monthList.add("正月");
        monthList.add("二月");
        monthList.add("三月");
        monthList.add("四月");
        monthList.add("五月");
        monthList.add("六月");
        monthList.add("七月");
        monthList.add("八月");
        monthList.add("九月");
        monthList.add("十月");
        monthList.add("冬月");
        monthList.add("腊月");

        dateList.add("初一");
        dateList.add("初二");
        dateList.add("初三");
        dateList.add("初四");
        dateList.add("初五");
        dateList.add("初六");
        dateList.add("初七");
        dateList.add("初八");
        dateList.add("初九");
        dateList.add("初十");
        dateList.add("十一");
        dateList.add("十二");
        dateList.add("十三");
        dateList.add("十四");
        dateList.add("十五");
        dateList.add("十六");
        dateList.add("十七");
        dateList.add("十八");
        dateList.add("十九");
        dateList.add("二十");
        dateList.add("廿一");
        dateList.add("廿二");
        dateList.add("廿三");
        dateList.add("廿四");
        dateList.add("廿五");
        dateList.add("廿六");
        dateList.add("廿七");
        dateList.add("廿八");
        dateList.add("廿九");
        dateList.add("三十");
    }

    /**
     * Dismisses any popup still showing, so it does not outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sexWindow != null) {
            sexWindow.dismiss();
        }
        if (referrerWindow != null) {
            referrerWindow.dismiss();
        }
    }
}
