/*
 * Edits an existing member record: onCreate reads the login user, three permission flags and the
 * customer passed in the intent, fills the form, builds the lunar month and day lists, then loads
 * employees and after them member levels, each from the local database when it has rows and
 * otherwise from the server. Taps on form rows open pickers, popups or dialogs that write back
 * into the text views and into the id fields openEmployeeId, fllowEmployeeId and referrerId.
 * Saving runs checkInfo, then a lookup of the phone number if it changed, then builds a parameter
 * map from the views, settles the lunar-calendar flag and posts the map. Success returns result
 * code 111 with the name and customer id and finishes. The save button stays disabled along that
 * path and is turned back on in its failure and cancel branches.
 */
package com.welsatix.app.activitynew.member;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.welsatix.app.activity.sales.bean.CustType;
import com.welsatix.app.activity.sales.bean.CustTypeBean;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activitynew.member.adapter.ReferrerAdapter;
import com.welsatix.app.activitynew.member.bean.SaveCustInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.dao.CustomerType;
import com.welsatix.app.dao.CustomerTypeDao;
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
 * 修改会员页面
 */
public class AlterMemberActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_opened_employees)
    LinearLayout llOpenedEmployees;
    @BindView(R.id.tv_opened_employees)
    TextView tvOpenedEmployees;
    @BindView(R.id.ll_follow_staff)
    LinearLayout llFollowStaff;
    @BindView(R.id.tv_follow_staff)
    TextView tvFollowStaff;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.ll_referrer)
    LinearLayout llReferrer;
    @BindView(R.id.tv_referrer)
    TextView tvReferrer;
    @BindView(R.id.tv_customer_label)
    TextView tvCustomerLabel;
    @BindView(R.id.ll_customer_group)
    LinearLayout llCustomerGroup;
    @BindView(R.id.ll_marriage)
    LinearLayout llMarriage;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.ll_education)
    LinearLayout llEducation;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.ll_engagement_date)
    LinearLayout llEngagementDate;
    @BindView(R.id.tv_engagement_date)
    TextView tvEngagementDate;
    @BindView(R.id.ll_mate_birthday)
    LinearLayout llMateBirthday;
    @BindView(R.id.tv_mate_birthday)
    TextView tvMateBirthday;
    @BindView(R.id.ll_marriage_date)
    LinearLayout llMarriageDate;
    @BindView(R.id.tv_marriage_date)
    TextView tvMarriageDate;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.et_hobby)
    EditText etHobby;
    @BindView(R.id.et_hate)
    EditText etHate;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.et_bracelet_size)
    EditText etBraceletSize;
    @BindView(R.id.et_ring_size)
    EditText etRingSize;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.et_year)
    EditText etYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.et_standby_phone)
    EditText etStandbyPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_save_date)
    Button btnSaveDate;

    /**
     * Login credentials copied from the logged-in user in onCreate and sent with the level lookup,
     * the phone lookup and the save map.
     */
    private String accessToken;
    private String sxUnionID;
    /**
     * Built in onCreate and used for the employee list, the member levels and both save methods.
     */
    private NewApiService newApiService;
    /**
     * 开卡员工id
     */
    private String openEmployeeId = "";
    /**
     * 跟进员工id
     */
    private String fllowEmployeeId = "";
    /**
     * 会员等级
     */
    private String custType;

    /**
     * The user's location, copied in onCreate and sent as LocationCode in the save map.
     */
    private String locationCode;
    /**
     * 推荐人id
     */
    private String referrerId = "";

    /**
     * Shared scratch list for the education, marriage, month and day pickers; each of those click
     * branches clears and refills it before calling showChoose, so the picker always shows the
     * list for the row just tapped.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Parallel lists filled together by getEmployeeInfo, so index i in names is the display name
     * of the employee whose id is ids.get(i); showChoose relies on this to map the picked row back
     * to an id.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * Stays null until getEmployeeInfo finishes; while it is null or empty, tapping an employee
     * row opens nothing, and setCusInfo skips its employee lookup.
     */
    private ArrayList<Employee> employees;
    /**
     * Null until getCustType stores at least one level; the level row only opens its picker once
     * this holds data. levels holds the names shown in that picker, in the same order.
     */
    private ArrayList<CustType> custTypes;
    private ArrayList<String> levels = new ArrayList<>();
    /**
     * Filled once by initList; index 0 of both lists is an empty string, so picking it blanks the
     * month or day and makes the lunar birthday incomplete for the save checks.
     */
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> dateList = new ArrayList<>();
    /**
     * Kept in fields only so onDestroy can dismiss whichever popup was created last.
     */
    private PopupWindow sexWindow;
    private PopupWindow referrerWindow;
    /**
     * The customer being edited, passed as a Serializable extra named "dataBean"; onCreate and
     * initView dereference it directly, so the activity must be started with it, and its
     * customerCode is the CustomerID the save sends.
     */
    private CustomerInfoBean.DataBean dataBean;
    /**
     * 是否可以修改
     */
    private String canChange = "False";
    /**
     * 是否禁止修改会员级别
     */
    private String canAccess = "True";

    /**
     * Sent as IsChineseCalendar; initIsChineseCalendar sets it to "是" or "否" right before each
     * save and saveCustInfo logs it.
     */
    private String isChineseCalendar = "否";
    /**
     * 农历生日（年月日）
     */
    private String lunarBirthday = "";
    private APIService apiService;
    /**
     * Access value of the employee-change permission; the open and follow employee pickers open
     * only when it equals "True" ignoring case, so the default "False" keeps them closed if the
     * permission is absent.
     */
    private String canChangeEmployee = "False";
    /**
     * Trimmed code of the existing customer chosen in the duplicate-phone dialog, set in
     * setCusInfo.
     */
    private String customerId = "";
    /**
     * Trimmed tag of the opened record, passed to CustomerGroupV2Activity as the current
     * selection.
     */
    private String customerTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_member);
        ButterKnife.bind(this);
        // Session values are read once here; later requests reuse these copies.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        locationCode = MyApplication.getLoginUser().userlocation;
        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);

        // canChange takes the change flag of the member-data permission; when the permission is
        // missing it stays "False" and the save button only shows a no-permission toast.
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_会员资料管理");
        if(permission != null) {
            canChange = permission.getChange().trim();
        }

        // The employee-change permission uses its access flag, not its change flag.
        PermissionBean.DataBean permission1 = MyApplication.getPermission("APP_可修改开卡和跟进员工");
        if(permission1 != null) {
            canChangeEmployee = permission1.getAccess().trim();
        }

        // canAccess defaults to "True", and the level row opens its picker only on "False", so a
        // missing permission leaves the member level locked.
        PermissionBean.DataBean permission2 = MyApplication.getPermission("ALL_frmCustInfo_ChangeCustTypeDeny");
        if(permission2 != null) {
            canAccess = permission2.getAccess().trim();
        }

        // The extra must be present: the following lines and initView dereference it without a
        // null check.
        dataBean = (CustomerInfoBean.DataBean) getIntent().getSerializableExtra("dataBean");

        // Seeding the ids from the record means a save without touching these pickers sends the
        // record's current open employee, follow employee and referrer.
        openEmployeeId = dataBean.kaiKaStaff;
        fllowEmployeeId = dataBean.genJinStaff;
        referrerId = dataBean.jieShaoRenId;
        // initView fills the form, initList builds the lunar lists, and getEmployeeInfo then
        // chains into getCustType, which dismisses the loading dialog shown below.
        initView();
        initList();
        // This dialog is dismissed by getCustType, by an employee-list error message, or replaced
        // by the error status of either request.
        LoadingDialog.showWithStatus(this, "加载中...");
        getEmployeeInfo();
    }

    private void initView() {
        etName.setText(dataBean.customerName);
        // The three female forms map to "女"; any other value, including an empty one, shows "男".
        // For example "女士" shows "女" and "" shows "男". The sex field must not be null, since trim
        // is called on it.
        if(dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {
            tvSex.setText("女");
        }
        else {
            tvSex.setText("男");
        }
        etPhone.setText(dataBean.mobilePhone);
        tvLevel.setText(dataBean.memberType);
        etCard.setText(dataBean.memberCard);
        tvReferrer.setText(dataBean.jieShaoRenName);
        // Kept in a field because the group row hands it to CustomerGroupV2Activity.
        customerTag = dataBean.customerTag.trim();
        tvCustomerLabel.setText(customerTag);
        tvMarriage.setText(dataBean.maritalStatus);
        tvEducation.setText(dataBean.educationLevel);
        etJob.setText(dataBean.career);
        tvEngagementDate.setText(dataBean.dingHunDate);
        tvMateBirthday.setText(dataBean.peiOuBirthday);
        tvMarriageDate.setText(dataBean.jieHunAnniversary);
        etComment.setText(dataBean.storeManagerComments);
        etHobby.setText(dataBean.preference);
        etHate.setText(dataBean.nastyOrTaboo);
        etEvaluate.setText(dataBean.xiaoFeiLiDuEvaluate);
        etIdNumber.setText(dataBean.IDNumber);
        tvBirthday.setText(dataBean.birthday);
        // The clear icon appears only when the record has a solar birthday; dateSelector shows it
        // again after a birthday is picked.
        if(!dataBean.birthday.equals("")) {
            ivClean.setVisibility(View.VISIBLE);
        }
        // Splits the stored lunar birthday back into the three inputs. For "1990年正月初五", splitting
        // on 年 gives "1990" and "正月初五", and splitting the second part on 月 gives "正" and "初五", so
        // the month shows "正月" and the day "初五". Any non-empty value must contain both 年 and 月 in
        // that order.
        String lunarText = dataBean.newLunarBirthday.trim();
        if(!lunarText.equals("")) {
            String[] split = lunarText.split("年");
            String[] monthAndDay = split[1].split("月");
            etYear.setText(split[0]);
            tvMonth.setText(monthAndDay[0] + "月");
            tvDate.setText(monthAndDay[1]);
        }
        etStandbyPhone.setText(dataBean.mobilePhone1);
        etEmail.setText(dataBean.mailAddress);
        etWx.setText(dataBean.weiXin);
        etQq.setText(dataBean.qq);
        etAddress.setText(dataBean.address);
        etRemark.setText(dataBean.remarks);
        etRingSize.setText(dataBean.ringSize);
        etBraceletSize.setText(dataBean.braceletSize);
        // Names stored on the record; getEmployeeInfo replaces them with the display name of the
        // matching employee when one is found.
        tvOpenedEmployees.setText(dataBean.kaiKaStaffName);
        tvFollowStaff.setText(dataBean.genJinStaffName);
    }

    @OnClick({R.id.ll_back, R.id.ll_opened_employees, R.id.ll_sex, R.id.iv_clean, R.id.ll_birthday, R.id.ll_level, R.id.ll_referrer, R.id.ll_follow_staff,
            R.id.ll_customer_group, R.id.ll_education, R.id.ll_marriage, R.id.ll_engagement_date, R.id.ll_mate_birthday, R.id.ll_marriage_date,
            R.id.btn_save_date, R.id.tv_date, R.id.tv_month})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_opened_employees:
                /**
                 * 开卡员工
                 */
                KeyboardUtil.hideKeyboard(this);
                // Both conditions are needed: the permission must be "True" and the employee list
                // must already be loaded; before loading finishes the tap does nothing and shows
                // no message.
                if(canChangeEmployee.equalsIgnoreCase("True")) {
                    if(employees != null && !employees.isEmpty()) {
                        showChoose(names, ids, "开卡员工");
                    }
                }
                else {
                    ToastUtils.displayToast(this, "暂无修改开卡员工权限");
                }
                break;
            case R.id.ll_follow_staff:
                /**
                 * 跟进员工
                 */
                KeyboardUtil.hideKeyboard(this);
                if(canChangeEmployee.equalsIgnoreCase("True")) {
                    if(employees != null && !employees.isEmpty()) {
                        showChoose(names, ids, "跟进员工");
                    }
                }
                else {
                    ToastUtils.displayToast(this, "暂无修改跟进员工权限");
                }
                break;
            case R.id.ll_sex:
                KeyboardUtil.hideKeyboard(this);
                showSexWindow();
                break;
            case R.id.ll_birthday:
                KeyboardUtil.hideKeyboard(this);
                // true marks this as the birthday field, so a picked date also shows the clear
                // icon.
                dateSelector(tvBirthday, true);
                break;
            case R.id.iv_clean:
                // Clearing leaves the birthday empty, which initIsChineseCalendar treats as no
                // solar birthday.
                tvBirthday.setText("");
                ivClean.setVisibility(View.GONE);
                break;
            case R.id.ll_level:
                KeyboardUtil.hideKeyboard(this);
                // The picker opens only when the deny permission value is "False" and levels have
                // loaded; ids are passed as null because only the level name is kept.
                if(canAccess.equalsIgnoreCase("False")) {
                    if(custTypes != null && !custTypes.isEmpty()) {
                        showChoose(levels, null,"会员级别");
                    }
                }
                else {
                    ToastUtils.displayToast(this, "暂无修改会员级别权限");
                }
                break;
            case R.id.ll_referrer:
                KeyboardUtil.hideKeyboard(this);
                searchReferrer();
                break;
            case R.id.ll_customer_group:
                // Request code 1000 is matched in onActivityResult, which writes the returned tag
                // text into tvCustomerLabel.
                Intent intent = new Intent(this, CustomerGroupV2Activity.class);
                intent.putExtra("customerTag", customerTag);
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_education:
                KeyboardUtil.hideKeyboard(this);
                // The fixed education options; the picked text is stored as shown and sent as
                // Education.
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
            case R.id.ll_marriage:
                KeyboardUtil.hideKeyboard(this);
                // The fixed marital-status options; the picked text is sent as MaritalStatus.
                dataList.clear();
                dataList.add("未婚");
                dataList.add("已婚");
                dataList.add("离异");
                dataList.add("丧偶");
                dataList.add("无配偶");
                dataList.add("同居");
                showChoose(dataList, null, "婚姻状况");
                break;
            case R.id.tv_month:
                KeyboardUtil.hideKeyboard(this);
                dataList.clear();
                // Copies rather than passes monthList so the shared dataList can be cleared by
                // later pickers without emptying the month list.
                dataList.addAll(monthList);
                showChoose(dataList, null, "月份");
                break;
            case R.id.tv_date:
                KeyboardUtil.hideKeyboard(this);
                dataList.clear();
                dataList.addAll(dateList);
                showChoose(dataList, null, "日期");
                break;
            case R.id.ll_engagement_date:
                /**
                 * 订婚日期
                 */
                KeyboardUtil.hideKeyboard(this);
                // false keeps the birthday clear icon untouched for the other date fields.
                dateSelector(tvEngagementDate, false);
                break;
            case R.id.ll_mate_birthday:
                /**
                 * 配偶生日
                 */
                KeyboardUtil.hideKeyboard(this);
                dateSelector(tvMateBirthday, false);
                break;
            case R.id.ll_marriage_date:
                /**
                 * 婚姻日期
                 */
                KeyboardUtil.hideKeyboard(this);
                dateSelector(tvMarriageDate, false);
                break;
            case R.id.btn_save_date:
                // The permission string is compared ignoring case; any value other than "False"
                // lets the save proceed.
                if(canChange.equalsIgnoreCase("False")) {
                    ToastUtils.displayToast(this, "您没有权限修改会员");
                }
                else {
                    Log.d("保存点击事件", "拦截");
                    btnSaveDate.setEnabled(false);
                    // The button stays disabled from here until a check fails, a request fails,
                    // the user picks an existing customer or closes that list, or the activity
                    // finishes. This stops a second tap from sending a second save. Each failing
                    // branch below must turn it back on.
                    if (checkInfo()) {
                        // An unchanged phone number skips the duplicate lookup and saves straight
                        // away; a changed one must first be checked against existing customers.
                        if(etPhone.getText().toString().trim().equals(dataBean.mobilePhone.trim())) {
                            saveCustomerInfo();
                        }
                        else {
                            checkCustomerInfo();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检测客户是否已存在
     */
    private void checkCustomerInfo() {
        // Searches existing customers by the typed phone only; the name, member and WeChat fields
        // are sent as empty strings. Results are handled on the main thread.
        NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class).getCustomerInfo(sxUnionID, accessToken, "", "", etPhone.getText().toString().trim(), "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean customerInfoBean) throws Exception {
                        // errcode "1" marks a successful lookup; any other code re-enables the
                        // button and shows the server message without re-login.
                        if (customerInfoBean.errcode.equals("1")) {
                            // A non-empty lookup result means the new number already belongs to
                            // someone. The user is shown those customers instead of saving. Only
                            // an empty or missing list goes on to save.
                            if(customerInfoBean.data != null && customerInfoBean.data.size() != 0) {
                                showCusDialog(customerInfoBean.data);
                            }
                            else {
                                saveCustomerInfo();
                            }
                        }
                        else {
                            btnSaveDate.setEnabled(true);
                            ToastUtils.displayToast(AlterMemberActivity.this, customerInfoBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parse failure ends the save attempt and lets the user tap
                        // save again.
                        btnSaveDate.setEnabled(true);
                        LoadingDialog.showErrorWithStatus(AlterMemberActivity.this, "获取客户列表失败");
                    }
                });
    }

    private void showCusDialog(List<CustomerInfoBean.DataBean> cusInfo) {
        // Labels are built as name:phone in the same order as cusInfo, so the tapped index selects
        // the matching record.
        String[] cus = new String[cusInfo.size()];
        for (int i = 0; i < cusInfo.size(); i++) {
            cus[i] = cusInfo.get(i).customerName + ":" + cusInfo.get(i).mobilePhone;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统已存在该电话号码！");
        builder.setItems(cus, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking a customer only copies that customer's details into the form through
                // setCusInfo, which turns the button back on; nothing is saved until save is
                // tapped again.
                CustomerInfoBean.DataBean dataBean = cusInfo.get(which);
                setCusInfo(dataBean);
            }
        });
        // Backing out of the list also ends the attempt, so the button must be enabled here too.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnSaveDate.setEnabled(true);
            }
        });
        builder.show();
    }

    /**
     * 选择日期
     */
    private void dateSelector(TextView tvDate, boolean isBirthday) {
        // Every picked date is written back into the same view as yyyy-MM-dd, the text that the
        // save map later reads.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the date already in the view; if the conversion throws, for example
        // on an empty field, the exception is swallowed and the calendar keeps the current time.
        try {
            calendar.setTime(MyUtil.converToDate(tvDate.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = formatter.format(date);
                tvDate.setText(format);
                // Only the birthday field has a clear icon, so only it is made visible after a
                // pick.
                if(isBirthday) {
                    ivClean.setVisibility(View.VISIBLE);
                }
            }
        })
                .setDate(calendar)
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
                .build().show();
    }

    /**
     * 获取员工信息
     */
    private void getEmployeeInfo() {
        // Any rows in the local employee table are used instead of calling the server; only an
        // empty table triggers the network request. Both paths end in getCustType.
        EmployeeInfoDao employeeInfoDao = EntityManager.getInstance().getEmployeeInfoDao();
        if(employeeInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 员工信息（新版修改会员）");
            List<EmployeeInfo> employeeInfos = employeeInfoDao.queryBuilder().list();
            employees = new ArrayList<>();
            for (int i = 0; i < employeeInfos.size(); i++) {
                EmployeeInfo employeeInfo = employeeInfos.get(i);
                employees.add(new Employee(employeeInfo.getEmployeeid(), employeeInfo.getDisplayname()));
                // Ids are compared trimmed, so padded ids still match; one employee can match both
                // the open and the follow staff.
                if(employeeInfo.getEmployeeid().trim().equals(dataBean.kaiKaStaff.trim())) {
                    tvOpenedEmployees.setText(employeeInfo.getDisplayname());
                }
                if(employeeInfo.getEmployeeid().trim().equals(dataBean.genJinStaff.trim())) {
                    tvFollowStaff.setText(employeeInfo.getDisplayname());
                }
                // Appending name and id in the same iteration keeps the two lists parallel for
                // showChoose.
                names.add(employeeInfo.getDisplayname());
                ids.add(employeeInfo.getEmployeeid());
            }

            getCustType();
        }
        else {
            Log.d("localData", "调接口 -- 员工信息（新版修改会员）");
            newApiService.getEmployeeInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<EmployeeBean>() {
                        @Override
                        public void accept(EmployeeBean bean) throws Exception {
                            // Mirrors the local path. The loop variable dataBean shadows the
                            // field, which is why the record is reached through
                            // AlterMemberActivity.this.dataBean.
                            if (bean.getErrcode().equals("1")) {
                                employees = new ArrayList<Employee>();
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    EmployeeBean.DataBean dataBean = bean.getData().get(i);
                                    employees.add(new Employee(dataBean.getEmployeeid(), dataBean.getDisplayname()));
                                    if(dataBean.getEmployeeid().trim().equals(AlterMemberActivity.this.dataBean.kaiKaStaff.trim())) {
                                        tvOpenedEmployees.setText(dataBean.getDisplayname());
                                    }
                                    if(dataBean.getEmployeeid().trim().equals(AlterMemberActivity.this.dataBean.genJinStaff.trim())) {
                                        tvFollowStaff.setText(dataBean.getDisplayname());
                                    }
                                    names.add(dataBean.getDisplayname());
                                    ids.add(dataBean.getEmployeeid());
                                }
                                getCustType();
                            }
                            else {
                                // On a token error the user is sent to log in again; on any other
                                // error the loading dialog is dismissed and getCustType is not
                                // called, so the level picker stays closed.
                                if (bean.getErrmsg().contains("access token错误")) {
                                    AccessToken.reLogin(AlterMemberActivity.this);
                                } else {
                                    LoadingDialog.dismiss();
                                    ToastUtils.displayToast(AlterMemberActivity.this, bean.getErrmsg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request also skips getCustType; its error status replaces
                            // the loading dialog.
                            LoadingDialog.showErrorWithStatus(AlterMemberActivity.this, "获取员工信息异常");
                        }
                    });
        }

    }

    /**
     * 修改性别
     */
    private void showSexWindow() {
        // The popup is anchored to the first child of the content view so it can cover the whole
        // screen from the bottom.
        ViewGroup contentView = findViewById(android.R.id.content);
        View childAt = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_sex, null);
        LinearLayout llMan = view.findViewById(R.id.ll_man);
        LinearLayout llWomen = view.findViewById(R.id.ll_women);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);
        // A new full-screen window is built on every tap; focusable plus non-outside-touchable
        // means it closes only through one of its three rows.
        sexWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        sexWindow.setAnimationStyle(R.style.AnimBottom);
        //设置可以获得焦点
        sexWindow.setFocusable(true);
        //设置点击这外点击失效
        sexWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ll_man and ll_women set the text; ll_nothing falls to default, leaving the
                // current sex unchanged, and every choice dismisses the window.
                switch (v.getId()) {
                    case R.id.ll_man:
                        tvSex.setText("男");
                        break;
                    case R.id.ll_women:
                        tvSex.setText("女");
                        break;
                    default:
                        break;
                }
                sexWindow.dismiss();
            }
        };

        llMan.setOnClickListener(listener);
        llWomen.setOnClickListener(listener);
        llNothing.setOnClickListener(listener);

        // The window's background drawable fills the full-screen area behind the bottom panel.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        sexWindow.setBackgroundDrawable(dw);
        sexWindow.showAtLocation(childAt, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 获取会员级别
     */
    private void getCustType() {
        CustomerTypeDao customerTypeDao = EntityManager.getInstance().getCustomerTypeDao();
        // Same local-first rule as the employees: any stored level rows are used and the server is
        // not called.
        if(customerTypeDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 会员级别（新版修改会员）");
            // This is the end of the startup chain, so the loading dialog from onCreate is
            // dismissed here.
            LoadingDialog.dismiss();
            List<CustomerType> customerTypes = customerTypeDao.queryBuilder().list();
            custTypes = new ArrayList<>();
            for (int i = 0; i < customerTypes.size(); i++) {
                CustomerType customerType = customerTypes.get(i);
                custTypes.add(new CustType(customerType.getCustType(), customerType.getDefaultCustType()));
                levels.add(customerType.getCustType());
            }
        }
        else {
            Log.d("localData", "调接口 -- 会员级别（新版修改会员）");
            newApiService.getCustType(sxUnionID, accessToken).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CustTypeBean>() {
                        @Override
                        public void accept(CustTypeBean bean) throws Exception {
                            // Dismissed before checking errcode so the dialog never stays up on a
                            // server-side error.
                            LoadingDialog.dismiss();
                            if (bean.getErrcode().equals("1")) {
                                // An empty level list leaves custTypes null, so the level row
                                // keeps opening nothing.
                                if (bean.getData().size() > 0) {
                                    custTypes = new ArrayList<CustType>();
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        CustTypeBean.DataBean dataBean = bean.getData().get(i);
                                        custTypes.add(new CustType(dataBean.getCustType(), dataBean.getDefaultCustType()));
                                        levels.add(dataBean.getCustType());
                                    }

                                }
                            }
                            else {
                                // A non-success code shows the server message; unlike the employee
                                // request there is no re-login branch here.
                                LoadingDialog.showErrorWithStatus(AlterMemberActivity.this, bean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(AlterMemberActivity.this, "获取会员级别失败\n" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * The type string decides which view the picked row is written to. ids is read only for the
     * two employee types, so the other callers pass null.
     */
    private void showChoose(ArrayList<String> dataList, ArrayList<String> ids, String type) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (type) {
                    case "开卡员工":
                        // options1 indexes both lists: picking row 2 shows names.get(2) and stores
                        // ids.get(2), which is only correct because the two lists are parallel.
                        String openEmployeeName = dataList.get(options1);
                        tvOpenedEmployees.setText(openEmployeeName);
                        openEmployeeId = ids.get(options1);
                        break;
                    case "跟进员工":
                        String followStaffName = dataList.get(options1);
                        tvFollowStaff.setText(followStaffName);
                        fllowEmployeeId = ids.get(options1);
                        break;
                    case "会员级别":
                        // custType is stored, but the save map reads the level from tvLevel's
                        // text, so the view is what gets sent.
                        custType = dataList.get(options1);
                        tvLevel.setText(custType);
                        break;
                    case "婚姻状况":
                        String marriage = dataList.get(options1);
                        tvMarriage.setText(marriage);
                        break;
                    case "学历":
                        String education = dataList.get(options1);
                        tvEducation.setText(education);
                        break;
                    case "月份":
                        // Picking row 0 of the month or day list writes an empty string, leaving
                        // the lunar birthday incomplete.
                        String month = dataList.get(options1);
                        tvMonth.setText(month);
                        break;
                    case "日期":
                        String date = dataList.get(options1);
                        tvDate.setText(date);
                        break;
                    default:
                        break;
                }
            }
        }).setTitleText("请选择").setContentTextSize(20)//设置滚轮文字大小
                .build();
        // Only the first wheel is used; the second and third lists are null.
        pvOptions.setPicker(dataList, null, null);//三级选择器
        pvOptions.show();
    }

    /**
     * 查询推荐人
     */
    private void searchReferrer() {
        // The dialog offers four search fields; at least one must be filled before a search is
        // sent.
        View view = View.inflate(this, R.layout.dialog_customer, null);
        EditText customer = view.findViewById(R.id.customer_name);
        EditText member = view.findViewById(R.id.member_id);
        EditText ed_mobile = view.findViewById(R.id.mobile);
        EditText wx_num = view.findViewById(R.id.wx_num);
        new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String customerName = customer.getText().toString().trim();
                        String memberId = member.getText().toString().trim();
                        String mobile = ed_mobile.getText().toString().trim();
                        String wxNum = wx_num.getText().toString().trim();
                        // With all four empty the dialog still closes after the toast, and the
                        // user must tap the referrer row again.
                        if(customerName.isEmpty() && memberId.isEmpty() && mobile.isEmpty() && wxNum.isEmpty()) {
                            ToastUtils.displayToast(AlterMemberActivity.this, "您未输入任何内容");
                        }
                        else {
                            KeyboardUtil.hideKeyboard(AlterMemberActivity.this);
                            LoadingDialog.showWithStatus(AlterMemberActivity.this, "搜索中...");
                            // Results are applied in getCustomerInfo, which may set the referrer
                            // directly or open showReferrer.
                            getCustomerInfo(customerName, memberId, mobile, wxNum);
                        }
                    }
                })
                .show();
    }

    /**
     * 展示推荐人
     * @param dataBeans
     */
    private void showReferrer(List<CustomerInfoBean.DataBean> dataBeans) {
        ViewGroup contentView = findViewById(android.R.id.content);
        View childAt = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_choose_referrer, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_referrer);
        // Unlike the sex popup, this one can be closed by touching outside, leaving the referrer
        // unchanged.
        referrerWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        referrerWindow.setAnimationStyle(R.style.AnimBottom);
        //设置可以获得焦点
        referrerWindow.setFocusable(true);
        //点击弹窗外部可关闭弹窗
        referrerWindow.setOutsideTouchable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ReferrerAdapter adapter = new ReferrerAdapter(R.layout.item_referrer, dataBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The customer's code, not its name, becomes referrerId and is sent as
                // RefPersonID.
                referrerId = dataBeans.get(i).customerCode;
                tvReferrer.setText(dataBeans.get(i).customerName);
                referrerWindow.dismiss();
            }
        });
        ColorDrawable dw = new ColorDrawable(0x50000000);
        referrerWindow.setBackgroundDrawable(dw);
        referrerWindow.showAtLocation(childAt, Gravity.CENTER, 0, 0);
    }

    private void getCustomerInfo(String customerName, String memberId, String mobile, String wxNum) {
        // Sends every filled search field; empty ones go as empty strings.
        NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class).getCustomerInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, customerName, memberId, mobile, wxNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean customerInfoBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (customerInfoBean.errcode.equals("1")) {
                            KeyboardUtil.hideKeyboard(AlterMemberActivity.this);
                            // Zero matches show a toast, exactly one is applied without asking,
                            // and more than one opens the choice popup.
                            if (customerInfoBean.data == null || customerInfoBean.data.isEmpty()) {
                                ToastUtils.displayToast(AlterMemberActivity.this, "未查询到该顾客");
                            }
                            else if (customerInfoBean.data.size() == 1) {
                                tvReferrer.setText(customerInfoBean.data.get(0).customerName);
                                referrerId = customerInfoBean.data.get(0).customerCode;
                            }
                            else if (customerInfoBean.data.size() > 1) {
                                // The popup works on its own copy of the result list.
                                List<CustomerInfoBean.DataBean> dataBeans = new ArrayList<>();
                                dataBeans.addAll(customerInfoBean.data);
                                showReferrer(dataBeans);
                            }
                        }
                        else {
                            // A token error sends the user to log in again; other errors show the
                            // server message.
                            if(customerInfoBean.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(AlterMemberActivity.this);
                            }
                            else {
                                ToastUtils.displayToast(AlterMemberActivity.this, customerInfoBean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterMemberActivity.this, "获取信息异常");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both popups are dismissed so neither stays attached after the activity is gone.
        if(sexWindow != null) {
            sexWindow.dismiss();
        }
        if(referrerWindow != null) {
            referrerWindow.dismiss();
        }
    }

    //-----------保存修改的内容----------------

    private void saveCustomerInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", accessToken);
        // CustomerID always comes from the opened record, even after setCusInfo copied another
        // customer's details into the form, because setCusInfo's parameter shadows the field.
        map.put("CustomerID", dataBean.customerCode);
        map.put("LocationCode", locationCode);
        map.put("CustomerName", etName.getText().toString().trim());
        // Gender, tag, level and birthday are read from the view text, so whatever the pickers
        // wrote is exactly what is sent.
        map.put("Gender", tvSex.getText().toString().trim());
        map.put("CustTag", tvCustomerLabel.getText().toString().trim());
        map.put("CustType", tvLevel.getText().toString().trim());
        map.put("Birthday", tvBirthday.getText().toString().trim());

        //农历生日（年月日）
        lunarBirthday = "";
        // All three lunar parts are needed. For year "1990", month "正月" and day "初五" this builds
        // "1990年正月初五", the same shape initView splits apart; any missing part sends an empty
        // string.
        if(!etYear.getText().toString().equals("") && !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            lunarBirthday = etYear.getText().toString() + "年" + tvMonth.getText().toString() + tvDate.getText().toString();
        }
        map.put("LunarBirthday", lunarBirthday);
        // These keys are always sent empty.
        map.put("AreaCode", "");
        map.put("Phone", "");
        map.put("Mobile", etPhone.getText().toString().trim());
        map.put("Mobile1", etStandbyPhone.getText().toString().trim());
        map.put("WeChatID", etWx.getText().toString().trim());
        map.put("Email", etEmail.getText().toString().trim());
        map.put("QQ", etQq.getText().toString().trim());
        map.put("IDCard", etIdNumber.getText().toString().trim());
        map.put("Address", etAddress.getText().toString().trim());
        // The card number is sent twice, as MemberID and nVIPNo.
        map.put("MemberID", etCard.getText().toString().trim());
        map.put("nVIPNo", etCard.getText().toString().trim());
        map.put("Province", "");
        map.put("City", "");
        map.put("SupervisorRemark", etComment.getText().toString().trim());
        map.put("Remark", etRemark.getText().toString().trim());
        map.put("MaritalStatus", tvMarriage.getText().toString().trim());
        map.put("Education", tvEducation.getText().toString().trim());
        map.put("Job", etJob.getText().toString().trim());
        map.put("MarryDate", tvMarriageDate.getText().toString().trim());
        map.put("EngagementDay", tvEngagementDate.getText().toString().trim());
        map.put("SpouseBirth", tvMateBirthday.getText().toString().trim());
        map.put("Nature", etHobby.getText().toString().trim());
        map.put("Hate", etHate.getText().toString().trim());
        map.put("BuyingPower", etEvaluate.getText().toString().trim());
        // Referrer and employee ids come from the fields set by the pickers, not from the
        // displayed names.
        map.put("RefPersonID", referrerId);
        map.put("OpenEmployee", openEmployeeId);
        map.put("FollowEmployee", fllowEmployeeId);
        map.put("ring_size", etRingSize.getText().toString().trim());
        map.put("bracelet_size", etBraceletSize.getText().toString().trim());

        // The map is not posted here: initIsChineseCalendar adds IsChineseCalendar and either
        // posts it or waits on a dialog.
        initIsChineseCalendar(map);
    }

    /**
     * Chooses IsChineseCalendar from which birthdays are filled, using the raw text without
     * trimming. Example: birthday "1990-05-01" with year, month and day all set asks the user,
     * while birthday set, year "1990" and month blank matches no case and reaches the final else.
     */
    private void initIsChineseCalendar(Map<String, String> map) {
        //农历和公历都未填，“否”
        if(tvBirthday.getText().toString().equals("") && etYear.getText().toString().equals("") && tvMonth.getText().toString().equals("") && tvDate.getText().toString().equals("")) {
            isChineseCalendar = "否";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfo(map);
        }
        //仅填写农历，为“是”
        else if(tvBirthday.getText().toString().equals("") && !etYear.getText().toString().equals("") && !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            isChineseCalendar = "是";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfo(map);
        }
        //仅填写公历，为“否”
        else if (!tvBirthday.getText().toString().equals("") && etYear.getText().toString().equals("") && tvMonth.getText().toString().equals("") && tvDate.getText().toString().equals("")) {
            isChineseCalendar = "否";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfo(map);
        }
        //公历和农历都填写，需要弹框提示
        else if(!tvBirthday.getText().toString().equals("") && !etYear.getText().toString().equals("") && !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            // When both birthdays are filled, confirm sends "是", cancel sends "否", and both save.
            new android.support.v7.app.AlertDialog.Builder(AlterMemberActivity.this)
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
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Backing out of the dialog sends nothing, so the button must be
                            // enabled again.
                            btnSaveDate.setEnabled(true);
                        }
                    })
                    .show();
        }
        else {
            // Reached when only some of the lunar year, month and day are filled; the save stops
            // and the button is turned back on.
            btnSaveDate.setEnabled(true);
            ToastUtils.displayToast2(AlterMemberActivity.this, "农历生日信息不完整");
        }
    }

    private void saveCustInfo(Map<String, String> map) {
        Log.d("isChineseCalendar", "是否启用农历生日 == " + isChineseCalendar);
        // Shown here and dismissed first in the response handler; a network error replaces it with
        // an error status.
        LoadingDialog.showWithStatus(this, "保存中...");
        newApiService.saveCustInfoV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveCustInfoBean>() {
                    @Override
                    public void accept(SaveCustInfoBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bean.getErrcode().equals("1")) {
                            ToastUtils.displayToast(AlterMemberActivity.this, "保存修改成功");
                            Intent intent = new Intent();
                            intent.putExtra("custname", etName.getText().toString().trim());
                            // A successful response must carry at least one data item, since its
                            // customer id is returned to the caller along with the name under
                            // result code 111.
                            intent.putExtra("customerId", bean.getData().get(0).getCustomerid().trim());
                            setResult(111, intent);
                            finish();
                        }
                        else {
                            // Re-enabled before the token check so the user can retry after any
                            // server-side failure.
                            btnSaveDate.setEnabled(true);
                            if(bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(AlterMemberActivity.this);
                            }
                            else {
                                ToastUtils.displayToast(AlterMemberActivity.this, bean.getErrmsg() + "，保存修改失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parse failures also end the attempt with the button enabled.
                        btnSaveDate.setEnabled(true);
                        LoadingDialog.showErrorWithStatus(AlterMemberActivity.this, "网络请求失败：" + throwable.toString());
                    }
                });
    }

    /**
     * Checks run in order: name, phone, ID number, email. The first failing check re-enables the
     * button, shows its toast and returns false, so later checks do not run.
     */
    private boolean checkInfo() {
        if(etName.getText().toString().trim().isEmpty()) {
            btnSaveDate.setEnabled(true);
            ToastUtils.displayToast(this, "请输入顾客姓名");
            return false;
        }
        String phone = etPhone.getText().toString();
        // An empty phone fails; text containing "隐私号码" skips the length rule; anything else must
        // be exactly 11 characters after trimming, so a 10-character entry fails.
        if(!phone.isEmpty()) {
            if(!phone.contains("隐私号码")) {
                if(phone.trim().length() != 11) {
                    btnSaveDate.setEnabled(true);
                    ToastUtils.displayToast(this, "请输入正确号码");
                    return false;
                }
            }
        }
        else {
            btnSaveDate.setEnabled(true);
            ToastUtils.displayToast(this, "请输入联系号码");
            return false;
        }
        String idNumber = etIdNumber.getText().toString();
        if(!idNumber.isEmpty()) {
            // Only the upper bound is checked, on the untrimmed text: 19 or more characters fail,
            // while shorter values pass.
            if (idNumber.length() > 18) {
                btnSaveDate.setEnabled(true);
                ToastUtils.displayToast(this, "请输入正确的身份证号码");
                return false;
            }
        }

        String email = etEmail.getText().toString();
        if(!email.isEmpty()) {
            // The only email rule is the presence of "@"; an empty email passes.
            if (!email.contains("@")) {
                btnSaveDate.setEnabled(true);
                ToastUtils.displayToast(this, "请输入正确的邮箱号码");
                return false;
            }
        }
        return true;
    }

    private void initList() {
        // Both lists start with an empty entry that lets the user blank the field. Month names end
        // in 月, which keeps the save concatenation and the split in initView consistent. Running
        // again would append duplicates, so this runs once from onCreate.
        monthList.add("");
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
        // Thirty-one entries: the blank one followed by thirty lunar days.
        dateList.add("");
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
     * 选中已存在的客户，展示信息
     * @param dataBean
     */
    private void setCusInfo(CustomerInfoBean.DataBean dataBean) {
        // Choosing an existing customer ends the current save attempt, so the button is enabled
        // again.
        btnSaveDate.setEnabled(true);
        customerId = dataBean.customerCode.trim();
        // Name, sex and phone are always overwritten; the later fields are replaced only when the
        // chosen customer has a non-empty value, so blank values keep what the form already shows.
        etName.setText(dataBean.customerName);
        if(dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {
            tvSex.setText("女");
        }
        else {
            tvSex.setText("男");
        }
        etPhone.setText(dataBean.mobilePhone);
        // Runs only when employees are loaded; a match sets both the shown name and the id sent on
        // the next save.
        for(int i=0;employees != null && i<employees.size();i++) {
            Employee employee = employees.get(i);
            if (employee.getId().trim().equals(dataBean.kaiKaStaff.trim())) {
                tvOpenedEmployees.setText(employee.getName());
                openEmployeeId = employee.getId();
            }
            if (employee.getId().trim().equals(dataBean.genJinStaff.trim())) {
                tvFollowStaff.setText(employee.getName());
                fllowEmployeeId = employee.getId();
            }
        }
        if(!dataBean.memberType.trim().equals("")) {
            tvLevel.setText(dataBean.memberType);
        }
        if(!dataBean.memberCard.trim().equals("")) {
            etCard.setText(dataBean.memberCard);
        }
        // The referrer id changes only together with a non-empty referrer name, keeping the shown
        // name and the sent id from the same customer.
        if(!dataBean.jieShaoRenName.trim().equals("")) {
            tvReferrer.setText(dataBean.jieShaoRenName);
            referrerId = dataBean.jieShaoRenId;
        }

        if(!dataBean.customerTag.trim().equals("")) {
            tvCustomerLabel.setText(dataBean.customerTag.trim());
        }
        if(!dataBean.maritalStatus.trim().equals("")) {
            tvMarriage.setText(dataBean.maritalStatus);
        }
        if(!dataBean.educationLevel.trim().equals("")) {
            tvEducation.setText(dataBean.educationLevel);
        }
        if(!dataBean.career.trim().equals("")) {
            etJob.setText(dataBean.career);
        }
        if(!dataBean.dingHunDate.trim().equals("")) {
            tvEngagementDate.setText(dataBean.dingHunDate);
        }
        if(!dataBean.peiOuBirthday.trim().equals("")) {
            tvMateBirthday.setText(dataBean.peiOuBirthday);
        }
        if(!dataBean.jieHunAnniversary.trim().equals("")) {
            tvMarriageDate.setText(dataBean.jieHunAnniversary);
        }
        if(!dataBean.storeManagerComments.trim().equals("")) {
            etComment.setText(dataBean.storeManagerComments);
        }
        if(!dataBean.preference.trim().equals("")) {
            etHobby.setText(dataBean.preference);
        }
        if(!dataBean.nastyOrTaboo.trim().equals("")) {
            etHate.setText(dataBean.nastyOrTaboo);
        }
        if(!dataBean.xiaoFeiLiDuEvaluate.trim().equals("")) {
            etEvaluate.setText(dataBean.xiaoFeiLiDuEvaluate);
        }
        if(!dataBean.IDNumber.trim().equals("")) {
            etIdNumber.setText(dataBean.IDNumber);
        }
        // The clear icon is not touched here, so it keeps its previous visibility.
        if(!dataBean.birthday.trim().equals("")) {
            tvBirthday.setText(dataBean.birthday);
        }
        if(!dataBean.newLunarBirthday.trim().equals("")) {
            // Uses the same 年/月 split as initView, with the same requirement that both characters
            // appear.
            String lunarText = dataBean.newLunarBirthday.trim();
            if(!lunarText.equals("")) {
                String[] split = lunarText.split("年");
                String[] monthAndDay = split[1].split("月");
                etYear.setText(split[0]);
                tvMonth.setText(monthAndDay[0] + "月");
                tvDate.setText(monthAndDay[1]);
            }
        }
        if(!dataBean.mobilePhone1.trim().equals("")) {
            etStandbyPhone.setText(dataBean.mobilePhone1);
        }
        if(!dataBean.mailAddress.trim().equals("")) {
            etEmail.setText(dataBean.mailAddress);
        }
        if(!dataBean.weiXin.trim().equals("")) {
            etWx.setText(dataBean.weiXin);
        }
        if(!dataBean.qq.trim().equals("")) {
            etQq.setText(dataBean.qq);
        }
        if(!dataBean.address.trim().equals("")) {
            etAddress.setText(dataBean.address);
        }
        if(!dataBean.remarks.trim().equals("")) {
            etRemark.setText(dataBean.remarks);
        }
    }

    private void saveCustomerInfoV2() {
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", accessToken);
        // Builds the same map as saveCustomerInfo except that CustomerID is empty and the ring and
        // bracelet sizes are not included.
        map.put("CustomerID", "");
        map.put("LocationCode", locationCode);
        map.put("CustomerName", etName.getText().toString().trim());
        map.put("Gender", tvSex.getText().toString().trim());
        map.put("CustTag", tvCustomerLabel.getText().toString().trim());
        map.put("CustType", tvLevel.getText().toString().trim());

        map.put("Birthday", tvBirthday.getText().toString().trim());

        //农历生日（年月日）
        lunarBirthday = "";
        if(!etYear.getText().toString().equals("") && !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            lunarBirthday = etYear.getText().toString() + "年" + tvMonth.getText().toString() + tvDate.getText().toString();
        }
        map.put("LunarBirthday", lunarBirthday);
        map.put("AreaCode", "");
        map.put("Phone", "");
        map.put("Mobile", etPhone.getText().toString().trim());
        map.put("Mobile1", etStandbyPhone.getText().toString().trim());
        map.put("WeChatID", etWx.getText().toString().trim());
        map.put("Email", etEmail.getText().toString().trim());
        map.put("QQ", etQq.getText().toString().trim());
        map.put("IDCard", etIdNumber.getText().toString().trim());
        map.put("Address", etAddress.getText().toString().trim());
        map.put("MemberID", etCard.getText().toString().trim());
        map.put("nVIPNo", etCard.getText().toString().trim());
        map.put("Province", "");
        map.put("City", "");
        map.put("SupervisorRemark", etComment.getText().toString().trim());
        map.put("Remark", etRemark.getText().toString().trim());
        map.put("MaritalStatus", tvMarriage.getText().toString().trim());
        map.put("Education", tvEducation.getText().toString().trim());
        map.put("Job", etJob.getText().toString().trim());
        map.put("MarryDate", tvMarriageDate.getText().toString().trim());
        map.put("EngagementDay", tvEngagementDate.getText().toString().trim());
        map.put("SpouseBirth", tvMateBirthday.getText().toString().trim());
        map.put("Nature", etHobby.getText().toString().trim());
        map.put("Hate", etHate.getText().toString().trim());
        map.put("BuyingPower", etEvaluate.getText().toString().trim());
        map.put("RefPersonID", referrerId);
        map.put("OpenEmployee", openEmployeeId);
        map.put("FollowEmployee", fllowEmployeeId);

        initIsChineseCalendarV2(map);
    }

    /**
     * Same classification as initIsChineseCalendar, but with no branch for a partly filled lunar
     * birthday and no cancel handler on the dialog, so those cases post nothing.
     */
    private void initIsChineseCalendarV2(Map<String, String> map) {
        //农历和公历都未填，“否”
        if(tvBirthday.getText().toString().equals("") && etYear.getText().toString().equals("") && tvMonth.getText().toString().equals("") && tvDate.getText().toString().equals("")) {
            isChineseCalendar = "否";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfoV2(map);
        }
        //仅填写农历，为“是”
        else if(tvBirthday.getText().toString().equals("") && !etYear.getText().toString().equals("") && !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            isChineseCalendar = "是";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfoV2(map);
        }
        //仅填写公历，为“否”
        else if (!tvBirthday.getText().toString().equals("") && etYear.getText().toString().equals("") && tvMonth.getText().toString().equals("") && tvDate.getText().toString().equals("")) {
            isChineseCalendar = "否";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfoV2(map);
        }
        //公历和农历都填写，需要弹框提示
        else if(!tvBirthday.getText().toString().equals("") && !etYear.getText().toString().equals("") && !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            new android.support.v7.app.AlertDialog.Builder(AlterMemberActivity.this)
                    .setTitle("提示")
                    .setMessage("是否启用农历生日提醒？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isChineseCalendar = "是";
                            map.put("IsChineseCalendar", isChineseCalendar);
                            saveCustInfoV2(map);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isChineseCalendar = "否";
                            map.put("IsChineseCalendar", isChineseCalendar);
                            saveCustInfoV2(map);
                        }
                    })
                    .show();
        }
    }

    private void saveCustInfoV2(Map<String, String> map) {
        Log.d("saveCustInfo", "isChineseCalendar == " + isChineseCalendar + "\nlunarBirthday = " + lunarBirthday + "\nmap = " + map.toString());
        // Posts to the same endpoint as saveCustInfo, and success returns the same result code 111
        // and extras; the failure branches leave the save button as it is.
        LoadingDialog.showWithStatus(this, "保存中...");
        newApiService.saveCustInfoV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveCustInfoBean>() {
                    @Override
                    public void accept(SaveCustInfoBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bean.getErrcode().equals("1")) {
                            ToastUtils.displayToast(AlterMemberActivity.this, "保存成功");
                            Intent intent = new Intent();
                            intent.putExtra("custname", etName.getText().toString().trim());
                            intent.putExtra("customerId", bean.getData().get(0).getCustomerid().trim());
                            setResult(111, intent);
                            finish();
                        }
                        else {
                            if(bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(AlterMemberActivity.this);
                            }
                            else {
                                ToastUtils.displayToast(AlterMemberActivity.this, bean.getErrmsg() + "，保存失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterMemberActivity.this, "网络请求失败：" + throwable.toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 from the group row is handled; without data the label stays unchanged.
        if(requestCode == 1000) {
            if(data != null) {
                // The save map reads the tag from tvCustomerLabel, so this text is what gets sent,
                // while customerTag keeps the value from the opened record.
                String tagAndGroup = data.getStringExtra("tagAndGroup");
                tvCustomerLabel.setText(tagAndGroup);
            }
        }
    }
}
