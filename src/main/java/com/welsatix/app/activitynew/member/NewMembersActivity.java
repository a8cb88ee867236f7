/*
 * Form screen that creates a new member customer or, after the phone number matches an existing
 * customer, edits that customer. onCreate reads permissions and login values, then runs
 * defaultCustomer, defaultPermission and getEmployeeInfo in a chain. Each of the three reads a
 * local table when it has rows and otherwise asks the server, filling the default level, the level
 * list and the employee list. Pickers, popups and dialogs write their choices into the text views
 * and into separate id fields. Saving validates the form, looks up the phone number for new
 * entries, builds a flat string map from the views and posts it; isAddMember switches the flow
 * between create and update.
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All form state lives in the bound views plus a few id fields. The views' text, not a model
 * object, is what saveCustomerInfo sends, so whatever sets a label also sets the saved value.
 * Staff and referrer are the exceptions: their ids are kept apart from the names on screen.
 */
public class NewMembersActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_customer_label)
    TextView tvCustomerLabel;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_opened_employees)
    TextView tvOpenedEmployees;
    @BindView(R.id.tv_follow_staff)
    TextView tvFollowStaff;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.tv_referrer)
    TextView tvReferrer;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.tv_engagement_date)
    TextView tvEngagementDate;
    @BindView(R.id.tv_marriage_date)
    TextView tvMarriageDate;
    @BindView(R.id.tv_mate_birthday)
    TextView tvMateBirthday;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.et_hobby)
    EditText etHobby;
    @BindView(R.id.et_hate)
    EditText etHate;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.et_year)
    EditText etYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_date)
    TextView tvDate;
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
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.ll_customer_group)
    LinearLayout llCustomerGroup;
    @BindView(R.id.ll_opened_employees)
    LinearLayout llOpenedEmployees;
    @BindView(R.id.ll_follow_staff)
    LinearLayout llFollowStaff;
    @BindView(R.id.ll_referrer)
    LinearLayout llReferrer;
    @BindView(R.id.ll_marriage)
    LinearLayout llMarriage;
    @BindView(R.id.ll_education)
    LinearLayout llEducation;
    @BindView(R.id.ll_engagement_date)
    LinearLayout llEngagementDate;
    @BindView(R.id.ll_marriage_date)
    LinearLayout llMarriageDate;
    @BindView(R.id.ll_mate_birthday)
    LinearLayout llMateBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.et_bracelet_size)
    EditText etBraceletSize;
    @BindView(R.id.et_ring_size)
    EditText etRingSize;

    /**
     * Kept as fields only so onDestroy can dismiss a popup that is still showing; each one is
     * built anew every time it opens.
     */
    private PopupWindow sexWindow;
    private PopupWindow referrerWindow;
    /**
     * Sent as OpenEmployee, FollowEmployee and RefPersonID. The text views show only names, so any
     * code that changes one of these labels must change the matching id too. An empty string goes
     * out when nothing was chosen.
     */
    private String openEmployeeId = "";
    private String fllowEmployeeId = "";
    private String referrerId = "";
    /**
     * Scratch list shared by the month, day, education and marriage pickers. It is cleared and
     * refilled before each showChoose call, so the picker gets only the current set of choices.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * names and ids are parallel lists: entry i of each comes from the same employee. showChoose
     * relies on this to turn the picked index in names into the id in ids.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<CustType> custTypes;
    private ArrayList<Employee> employees;
    /**
     * Level names for the 会员级别 picker, appended in the order the customer types were loaded.
     */
    private ArrayList<String> levels = new ArrayList<>();
    private NewApiService newApiService;
    private PotentialApiService potentialApiService;
    /**
     * Lunar month and day choices. Both lists start with an empty entry, so picking it blanks the
     * field.
     */
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> dateList = new ArrayList<>();

    private String custType;
    private String sxUnionID;
    private String accessToken;
    private String locationCode;
    /**
     * Permission flags held as strings. Every check compares them to False, ignoring case, so any
     * other value, even an empty one, grants the right. The defaults deny adding and changing, and
     * canAccess stays True until a permission record replaces it.
     */
    private String canAdd = "False";
    private String canAccess = "True";
    private String canChange = "False";
    /**
     * Sent as IsChineseCalendar. It is set by initIsChineseCalendar just before each save.
     */
    private String isChineseCalendar = "否";
    /**
     * Rebuilt from the three lunar fields on every save; as a field it is also available to
     * saveCustInfo for logging.
     */
    private String lunarBirthday = "";
    /**
     * True while creating a member. setCusInfo sets it to false; after that the phone lookup is
     * skipped, saves send customerId, and they need the change permission.
     */
    private boolean isAddMember = true;
    /**
     * Stays empty for a new member, so CustomerID goes out empty; after an existing customer is
     * loaded it holds that customer's trimmed code.
     */
    private String customerId = "";
    private String customerTag = "";
    private List<CustomerInfoBean.DataBean.GroupBean> groupBeans;

    /**
     * The order matters. ButterKnife.bind must run before any view is touched, and initList before
     * the lunar pickers can open. The login values and both services must exist before
     * defaultCustomer starts the loading chain, whose last step, getEmployeeInfo, dismisses the
     * loading dialog shown here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_members);
        ButterKnife.bind(this);
        initList();
        // If a permission record is missing, the field defaults stay. trim removes padding from
        // the server values before the False checks.
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_会员资料管理");
        if (permission != null) {
            canAdd = permission.getAdd().trim();
            canChange = permission.getChange().trim();
        }
        // This record only feeds canAccess, which controls the level picker.
        PermissionBean.DataBean permission2 = MyApplication.getPermission(AddMemberActivity.POS_frmCustInfo_CreateNormalCustOnly);
        if (permission2 != null) {
            canAccess = permission2.getAccess().trim();
        }
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        locationCode = MyApplication.getLoginUser().userlocation;
        // Both services come from the same Retrofit instance; newApiService handles loading and
        // saving, potentialApiService handles the customer searches.
        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        potentialApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);
        LoadingDialog.showWithStatus(this, "加载中...");
        defaultCustomer();
    }

    @OnClick({R.id.ll_back, R.id.ll_level, R.id.ll_customer_group, R.id.ll_opened_employees,
            R.id.ll_follow_staff, R.id.ll_referrer, R.id.ll_marriage, R.id.ll_education,
            R.id.ll_engagement_date, R.id.ll_marriage_date, R.id.ll_mate_birthday,
            R.id.ll_birthday, R.id.tv_date, R.id.tv_month, R.id.iv_clean, R.id.ll_sex, R.id.btn_save})
    public void onClick(View view) {
        // A single handler serves every clickable row. Most cases hide the soft keyboard first so
        // the picker or popup is not covered by it.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_month:
                KeyboardUtil.hideKeyboard(this);
                // The list is copied into dataList so that monthList itself survives when dataList
                // is later refilled for another picker.
                dataList.clear();
                dataList.addAll(monthList);
                showChoose(dataList, null, "月份");
                break;
            case R.id.tv_date:
                KeyboardUtil.hideKeyboard(this);
                dataList.clear();
                dataList.addAll(dateList);
                showChoose(dataList, null, "日期");
                break;
            case R.id.ll_birthday:
                KeyboardUtil.hideKeyboard(this);
                // true makes the clear icon appear after a pick; the other date rows pass false,
                // so only the solar birthday can be cleared.
                dateSelector(tvBirthday, true);
                break;
            case R.id.iv_clean:
                // An empty birthday lets initIsChineseCalendar treat the solar birthday as not
                // given.
                tvBirthday.setText("");
                ivClean.setVisibility(View.GONE);
                break;
            case R.id.ll_sex:
                KeyboardUtil.hideKeyboard(this);
                showSexWindow();
                break;
            case R.id.ll_referrer:
                // Unlike the other rows, this one does not hide the keyboard first, because the
                // dialog it opens takes text input.
                searchReferrer();
                break;
            case R.id.ll_mate_birthday:
                KeyboardUtil.hideKeyboard(this);
                dateSelector(tvMateBirthday, false);
                break;
            case R.id.ll_marriage_date:
                KeyboardUtil.hideKeyboard(this);
                dateSelector(tvMarriageDate, false);
                break;
            case R.id.ll_engagement_date:
                KeyboardUtil.hideKeyboard(this);
                dateSelector(tvEngagementDate, false);
                break;
            case R.id.ll_education:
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
            case R.id.ll_marriage:
                KeyboardUtil.hideKeyboard(this);
                dataList.clear();
                dataList.add("未婚");
                dataList.add("已婚");
                dataList.add("离异");
                dataList.add("丧偶");
                dataList.add("无配偶");
                dataList.add("同居");
                showChoose(dataList, null, "婚姻状况");
                break;
            case R.id.ll_customer_group:
                // The result comes back in onActivityResult under request code 1000.
                Intent intent = new Intent(this, CustomerGroupV2Activity.class);
                intent.putExtra("customerTag", customerTag);
                intent.putExtra("groups", (Serializable) groupBeans);
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_level:
                KeyboardUtil.hideKeyboard(this);
                // The level picker opens only when canAccess is False (ignoring case) and levels
                // have loaded. Any other canAccess value shows the no-permission toast, and with
                // no levels loaded the tap does nothing.
                if (canAccess.equalsIgnoreCase("False")) {
                    if (custTypes != null && !custTypes.isEmpty()) {
                        showChoose(levels, null, "会员级别");
                    }
                } else {
                    ToastUtils.displayToast(this, "暂无修改会员级别权限");
                }
                break;
            case R.id.ll_follow_staff:
                KeyboardUtil.hideKeyboard(this);
                // The tap does nothing until getEmployeeInfo has filled employees. names and ids
                // are filled in the same loop, so they are ready at the same time.
                if (employees != null && !employees.isEmpty()) {
                    showChoose(names, ids, "跟进员工");
                }
                break;
            case R.id.ll_opened_employees:
                KeyboardUtil.hideKeyboard(this);
                if (employees != null && !employees.isEmpty()) {
                    showChoose(names, ids, "开卡员工");
                }
                break;
            case R.id.btn_save:
                // Adding permission is checked for both new and edit saves; an edit also needs
                // canChange, which saveCustomerInfo checks.
                if (canAdd.equalsIgnoreCase("False")) {
                    ToastUtils.displayToast(this, "您没有权限添加会员");
                } else {
                    Log.d("保存点击事件", "拦截");
                    // The button is disabled before validation so a double tap cannot send two
                    // saves. The validation, duplicate-lookup and save failure branches re-enable
                    // it, as does closing one of its dialogs without a choice, and a successful
                    // save finishes the screen.
                    btnSave.setEnabled(false);
                    if (checkInfo()) {
                        Log.d("是否新增", "==" + isAddMember);
                        // A new entry first looks for customers with the same phone number. Once a
                        // customer has been loaded, the lookup is skipped.
                        if (isAddMember) {
                            checkCustomerInfo();
                        } else {
                            saveCustomerInfo();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Searches customers by the trimmed phone number alone; the other search terms are passed
     * empty. No match saves at once. A match opens showCusDialog, which never saves by itself. A
     * server error or a failed request re-enables the button, and no loading dialog is shown
     * during the lookup.
     */
    private void checkCustomerInfo() {
        potentialApiService.getCustomerInfo(sxUnionID, accessToken,
                "", "", etPhone.getText().toString().trim(), "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean bean) throws Exception {
                        // An errcode of 1 counts as success here, as in every other reply handler
                        // on this screen.
                        if (bean.errcode.equals("1")) {
                            // An empty or missing list means no customer has this number.
                            if (bean.data == null || bean.data.size() == 0) {
                                saveCustomerInfo();
                            } else {
                                showCusDialog(bean.data);
                            }
                        } else {
                            btnSave.setEnabled(true);
                            ToastUtils.displayToast(NewMembersActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        btnSave.setEnabled(true);
                        LoadingDialog.showErrorWithStatus(NewMembersActivity.this, "获取客户列表失败");
                    }
                });
    }

    /**
     * Lists each match as name:phone. Picking one calls setCusInfo, which turns the form into an
     * edit of that customer; the user must then tap save again. Closing the dialog without a
     * choice re-enables the button.
     */
    private void showCusDialog(final List<CustomerInfoBean.DataBean> cusInfo) {
        String[] ss = new String[cusInfo.size()];
        for (int i = 0; i < cusInfo.size(); i++) {
            ss[i] = cusInfo.get(i).customerName + ":" + cusInfo.get(i).mobilePhone;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统已存在该电话号码！");
        builder.setItems(ss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index, and it matches the order of both ss and
                // cusInfo.
                CustomerInfoBean.DataBean bean = cusInfo.get(which);
                setCusInfo(bean);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnSave.setEnabled(true);
            }
        });
        builder.show();
    }

    /**
     * Loads an existing customer into the form and switches to edit mode, so the next save updates
     * this customer code. Blank server fields leave the current form value in place, but
     * referrerId is always replaced. Without loaded employees the staff fields stay as they are.
     */
    private void setCusInfo(CustomerInfoBean.DataBean bean) {
        // The save tap that led here disabled the button. Enabling it lets the user review the
        // loaded data and save again.
        btnSave.setEnabled(true);
        isAddMember = false;
        customerId = bean.customerCode.trim();
        etName.setText(bean.customerName);
        // Any of 女, 女士 or 小姐 becomes 女; every other value, empty included, becomes 男.
        if (bean.sex.trim().equals("女") || bean.sex.trim().equals("女士")
                || bean.sex.trim().equals("小姐")) {
            tvSex.setText("女");
        } else {
            tvSex.setText("男");
        }
        etPhone.setText(bean.mobilePhone);
        // The employee labels and openEmployeeId and fllowEmployeeId, which are what gets saved,
        // are set from the matching employees. Without a match they keep their current values.
        for (int i = 0; employees != null && i < employees.size(); i++) {
            Employee employee = employees.get(i);
            // Ids are compared after trimming, but the id stored is the untrimmed one from the
            // employee list.
            if (employee.getId().trim().equals(bean.kaiKaStaff.trim())) {
                tvOpenedEmployees.setText(employee.getName());
                openEmployeeId = employee.getId();
            }
            if (employee.getId().trim().equals(bean.genJinStaff.trim())) {
                tvFollowStaff.setText(employee.getName());
                fllowEmployeeId = employee.getId();
            }
        }
        if (!bean.memberType.trim().equals("")) {
            tvLevel.setText(bean.memberType);
        }
        if (!bean.memberCard.trim().equals("")) {
            etCard.setText(bean.memberCard);
        }
        if (!bean.jieShaoRenName.trim().equals("")) {
            tvReferrer.setText(bean.jieShaoRenName);
        }
        referrerId = bean.jieShaoRenId;
        if (!bean.customerTag.trim().equals("")) {
            tvCustomerLabel.setText(bean.customerTag.trim());
        }
        if (!bean.maritalStatus.trim().equals("")) {
            tvMarriage.setText(bean.maritalStatus);
        }
        if (!bean.educationLevel.trim().equals("")) {
            tvEducation.setText(bean.educationLevel);
        }
        if (!bean.career.trim().equals("")) {
            etJob.setText(bean.career);
        }
        if (!bean.dingHunDate.trim().equals("")) {
            tvEngagementDate.setText(bean.dingHunDate);
        }
        if (!bean.peiOuBirthday.trim().equals("")) {
            tvMateBirthday.setText(bean.peiOuBirthday);
        }
        if (!bean.jieHunAnniversary.trim().equals("")) {
            tvMarriageDate.setText(bean.jieHunAnniversary);
        }
        if (!bean.storeManagerComments.trim().equals("")) {
            etComment.setText(bean.storeManagerComments);
        }
        if (!bean.preference.trim().equals("")) {
            etHobby.setText(bean.preference);
        }
        if (!bean.nastyOrTaboo.trim().equals("")) {
            etHate.setText(bean.nastyOrTaboo);
        }
        if (!bean.xiaoFeiLiDuEvaluate.trim().equals("")) {
            etEvaluate.setText(bean.xiaoFeiLiDuEvaluate);
        }
        if (!bean.IDNumber.trim().equals("")) {
            etIdNumber.setText(bean.IDNumber);
        }
        if (!bean.birthday.trim().equals("")) {
            tvBirthday.setText(bean.birthday);
        }
        // Example: 1990年正月初一 splits on 年 into 1990 and 正月初一, then on 月 into 正 and 初一. The month
        // gets its 月 back, giving year 1990, month 正月 and day 初一. These are the same three pieces
        // saveCustomerInfo joins again when saving.
        if (!bean.newLunarBirthday.trim().equals("")) {
            String s = bean.newLunarBirthday.trim();
            if (!s.equals("")) {
                String[] dates = s.split("年");
                String[] dates2 = dates[1].split("月");
                etYear.setText(dates[0]);
                tvMonth.setText(dates2[0] + "月");
                tvDate.setText(dates2[1]);
            }
        }
        if (!bean.mobilePhone1.trim().equals("")) {
            etStandbyPhone.setText(bean.mobilePhone1);
        }
        if (!bean.mailAddress.trim().equals("")) {
            etEmail.setText(bean.mailAddress);
        }
        if (!bean.weiXin.trim().equals("")) {
            etWx.setText(bean.weiXin);
        }
        if (!bean.qq.trim().equals("")) {
            etQq.setText(bean.qq);
        }
        if (!bean.address.trim().equals("")) {
            etAddress.setText(bean.address);
        }
        if (!bean.remarks.trim().equals("")) {
            etRemark.setText(bean.remarks);
        }
    }

    /**
     * Builds the request map from the current view text and hands it to initIsChineseCalendar,
     * which adds IsChineseCalendar and sends it. Most values are a view's trimmed text; AreaCode,
     * Phone, Province and City always go out empty. An edit without the change permission is
     * refused here, and the button is re-enabled.
     */
    private void saveCustomerInfo() {
        if (!isAddMember && canChange.equalsIgnoreCase("False")) {
            btnSave.setEnabled(true);
            ToastUtils.displayToast(this, "您没有权限修改会员");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("sxUnionID", sxUnionID);
            map.put("access_token", accessToken);
            //如果是新增传""，修改传入CustomerID
            map.put("CustomerID", customerId);
            map.put("LocationCode", locationCode);
            map.put("CustomerName", etName.getText().toString().trim());
            map.put("Gender", tvSex.getText().toString().trim());
            map.put("CustTag", tvCustomerLabel.getText().toString().trim());
            map.put("CustType", tvLevel.getText().toString().trim());
            map.put("Birthday", tvBirthday.getText().toString().trim());
            // Reset first so a value from an earlier attempt is never sent; it stays empty unless
            // all three lunar parts are filled. Example: 1990, 正月 and 初一 give 1990年正月初一, the form
            // setCusInfo splits.
            lunarBirthday = "";
            if (!etYear.getText().toString().equals("") && !tvMonth.getText().toString().equals("")
                    && !tvDate.getText().toString().equals("")) {
                lunarBirthday = etYear.getText().toString() + "年" +
                        tvMonth.getText().toString() + tvDate.getText().toString();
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
            // The card number is sent under two keys, MemberID and nVIPNo.
            map.put("MemberID", etCard.getText().toString().trim());
            //会员卡号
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
            // These are ids, not the names on screen. The referrer comes from the search or from
            // the loaded customer; the staff come from the pickers, the loaded customer or the
            // logged-in employee default.
            map.put("RefPersonID", referrerId);
            //开卡员工
            map.put("OpenEmployee", openEmployeeId);
            //跟进员工
            map.put("FollowEmployee", fllowEmployeeId);
            map.put("ring_size", etRingSize.getText().toString().trim());
            map.put("bracelet_size", etBraceletSize.getText().toString().trim());
            // The map is not sent here; the next step may first ask the user about the lunar
            // reminder.
            initIsChineseCalendar(map);
        }
    }

    /**
     * Each branch needs the lunar fields either all filled or all empty; any mix reaches the last
     * branch and stops the save. Example: empty solar date, year 1990, month 正月 and an empty day
     * match none of the first four branches, so the incomplete-lunar toast is shown and the button
     * re-enabled.
     */
    private void initIsChineseCalendar(final Map<String, String> map) {
        //阳历、农历都为空 IsChineseCalendar = "否"
        if (tvBirthday.getText().toString().equals("") && etYear.getText().toString().equals("") &&
                tvMonth.getText().toString().equals("") && tvDate.getText().toString().equals("")) {
            isChineseCalendar = "否";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfo(map);
        }
        //只填了农历 IsChineseCalendar = "是"
        else if (tvBirthday.getText().toString().equals("") && !etYear.getText().toString().equals("") &&
                !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            isChineseCalendar = "是";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfo(map);
        }
        //只填了阳历 IsChineseCalendar = "否"
        else if (!tvBirthday.getText().toString().equals("") && etYear.getText().toString().equals("") &&
                tvMonth.getText().toString().equals("") && tvDate.getText().toString().equals("")) {
            isChineseCalendar = "否";
            map.put("IsChineseCalendar", isChineseCalendar);
            saveCustInfo(map);
        }
        //阳历和农历都填了 弹出提示
        else if (!tvBirthday.getText().toString().equals("") && !etYear.getText().toString().equals("") &&
                !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            // The dialog's callbacks run after this method returns and use the map captured here.
            // Both buttons save; only a dismissal without a button re-enables the save button.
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
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            btnSave.setEnabled(true);
                        }
                    })
                    .show();
        }
        //数据不完整
        else {
            btnSave.setEnabled(true);
            ToastUtils.displayToast2(this, "农历生日信息不完整");
        }
    }

    /**
     * Sends the finished map. On success it sets result code 111 and closes the screen, so the
     * calling screen can act on that code. An access-token error sends the user to log in again;
     * any other error shows the server message. Every failure path re-enables the save button.
     */
    private void saveCustInfo(Map<String, String> map) {
        //日志中不输出access_token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        Log.d("saveCustInfo", "isChineseCalendar == " +
                isChineseCalendar + "\nlunarBirthday = " + lunarBirthday +
                "\nmap = " + logMap.toString());
        // The success callback dismisses this dialog; the error callback replaces it with an error
        // status.
        LoadingDialog.showWithStatus(this, "保存中...");
        newApiService.saveCustInfoV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveCustInfoBean>() {
                    @Override
                    public void accept(SaveCustInfoBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bean.getErrcode().equals("1")) {
                            ToastUtils.displayToast(NewMembersActivity.this, "保存成功");
                            setResult(111);
                            finish();
                        } else {
                            btnSave.setEnabled(true);
                            // The server's message text is the only sign of a token error, so the
                            // substring must match exactly.
                            if (bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(NewMembersActivity.this);
                            } else {
                                ToastUtils.displayToast(NewMembersActivity.this,
                                        bean.getErrmsg() + "，保存失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        btnSave.setEnabled(true);
                        LoadingDialog.showErrorWithStatus(NewMembersActivity.this,
                                "网络请求失败：" + e.toString());
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which re-enables the save button
     * and shows a toast. The name must not be blank, and the phone must be non-empty and 11
     * characters long after trimming. The ID number may be at most 18 characters and the email
     * must contain @; both are checked only after the phone passes, and both may be left empty.
     */
    private boolean checkInfo() {
        String name = etName.getText().toString().trim();
        //判断姓名是否为空
        if (name.isEmpty()) {
            btnSave.setEnabled(true);
            ToastUtils.displayToast(this, "请输入顾客姓名");
            return false;
        } else {
            String phone = etPhone.getText().toString();
            // The emptiness check uses the untrimmed text. A phone of only spaces passes it, trims
            // to length 0, and gets the wrong-number toast rather than the missing-number one.
            if (!phone.isEmpty()) {
                //判断手机号码是否正确
                if (phone.trim().length() != 11) {
                    btnSave.setEnabled(true);
                    ToastUtils.displayToast(this, "请输入正确号码");
                    return false;
                } else {
                    String idNumber = etIdNumber.getText().toString();
                    // Only an upper limit is set: 18 characters or fewer pass, so a 15-character
                    // number is accepted, as is any shorter text.
                    if (!idNumber.isEmpty() && idNumber.length() > 18) {
                        btnSave.setEnabled(true);
                        ToastUtils.displayToast(this, "请输入正确的身份证号码");
                        return false;
                    }
                    String email = etEmail.getText().toString();
                    if (!email.isEmpty() && !email.contains("@")) {
                        btnSave.setEnabled(true);
                        ToastUtils.displayToast(this, "请输入正确的邮箱号码");
                        return false;
                    }
                }
            } else {
                btnSave.setEnabled(true);
                ToastUtils.displayToast(this, "请输入联系号码");
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the starting level text from the default customer setting: the first row of the local
     * table if there is one, otherwise the first entry of the server reply. A blank value becomes
     * 普通顾客. defaultPermission is called straight away without waiting for a reply, so when the
     * tables are empty the three loaders' requests are all started in turn.
     */
    private void defaultCustomer() {
        DefaultCustomerInfoDao defaultCustomerInfoDao = EntityManager.getInstance().getDefaultCustomerInfoDao();
        // The table is queried twice, once to count its rows and once to read the first one.
        if (defaultCustomerInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 默认顾客（新版新增会员）");
            DefaultCustomerInfo data = defaultCustomerInfoDao.queryBuilder().list().get(0);
            String newcusttype = data.getNewcusttype().trim();
            if (newcusttype.equals("")) {
                tvLevel.setText("普通顾客");
            } else {
                tvLevel.setText(newcusttype);
            }
        } else {
            Log.d("localData", "调接口 -- 默认顾客（新版新增会员）");
            newApiService.getDefaultCustomerInfo(sxUnionID, accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MemberBean>() {
                        @Override
                        public void accept(MemberBean bean) {
                            if (bean.getErrcode().equals("1")) {
                                // Only the first entry of the server data is used.
                                String newcusttype = bean.getData().get(0).getNewcusttype().trim();
                                if (newcusttype.equals("")) {
                                    tvLevel.setText("普通顾客");
                                } else {
                                    tvLevel.setText(newcusttype);
                                }
                            } else {
                                if (bean.getErrmsg().contains("access token错误")) {
                                    AccessToken.reLogin(NewMembersActivity.this);
                                } else {
                                    ToastUtils.displayToast(NewMembersActivity.this, bean.getErrmsg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LoadingDialog.showErrorWithStatus(NewMembersActivity.this,
                                    "获取信息异常：" + throwable.toString());
                        }
                    });
        }
        defaultPermission();
    }

    /**
     * Fills custTypes and levels from the local customer-type table, or from the server when the
     * table is empty, and shows the type flagged 是 as the default level. This can overwrite what
     * defaultCustomer wrote. With local data it runs later and wins; with server calls, whichever
     * reply arrives last decides. If several types are flagged, the last one in order stays.
     */
    private void defaultPermission() {
        CustomerTypeDao customerTypeDao = EntityManager.getInstance().getCustomerTypeDao();
        if (customerTypeDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 会员级别（新版新增会员）");
            // This local list hides the dataList field, which is left untouched.
            List<CustomerType> dataList = customerTypeDao.queryBuilder().list();
            custTypes = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                CustomerType data = dataList.get(i);
                custTypes.add(new CustType(data.getCustType(), data.getDefaultCustType()));
                levels.add(data.getCustType());
                if (data.getDefaultCustType().equals("是")) {
                    // custTypes.get(i) is the entry just added, because custTypes is created empty
                    // right before the loop.
                    tvLevel.setText(custTypes.get(i).getCustType());
                }
            }
        } else {
            Log.d("localData", "调接口 -- 会员级别（新版新增会员）");
            newApiService.getCustType(sxUnionID, accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CustTypeBean>() {
                        @Override
                        public void accept(CustTypeBean bean) throws Exception {
                            if (bean.getErrcode().equals("1")) {
                                // An empty server list leaves custTypes null, so the level row
                                // will not open a picker.
                                if (bean.getData().size() > 0) {
                                    custTypes = new ArrayList<>();
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        CustTypeBean.DataBean data = bean.getData().get(i);
                                        custTypes.add(new CustType(data.getCustType(), data.getDefaultCustType()));
                                        levels.add(data.getCustType());
                                        if (data.getDefaultCustType().equals("是")) {
                                            tvLevel.setText(custTypes.get(i).getCustType());
                                        }
                                    }
                                }
                            } else {
                                LoadingDialog.showErrorWithStatus(NewMembersActivity.this, bean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            LoadingDialog.showErrorWithStatus(NewMembersActivity.this, "获取会员级别失败");
                        }
                    });
        }
        getEmployeeInfo();
    }

    /**
     * Loads employees, names and ids from the local table or the server. It preselects the
     * logged-in employee as both opening and follow-up staff, setting the labels and the ids that
     * get saved. As the last loader it dismisses the loading dialog from onCreate; in the local
     * case it does so at once, even if an earlier loader's server reply is still pending.
     */
    private void getEmployeeInfo() {
        EmployeeInfoDao employeeInfoDao = EntityManager.getInstance().getEmployeeInfoDao();
        if (employeeInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 员工信息（新版新增会员）");
            LoadingDialog.dismiss();
            List<EmployeeInfo> dataList = employeeInfoDao.queryBuilder().list();
            employees = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                EmployeeInfo data = dataList.get(i);
                employees.add(new Employee(data.getEmployeeid(), data.getDisplayname()));
                names.add(data.getDisplayname());
                ids.add(data.getEmployeeid());
                // If the logged-in employee id is not in the list, both staff labels stay empty
                // and empty ids are sent unless the user picks someone.
                if (data.getEmployeeid().equals(MyApplication.getLoginUser().employeeid)) {
                    tvOpenedEmployees.setText(data.getDisplayname());
                    openEmployeeId = data.getEmployeeid();
                    tvFollowStaff.setText(data.getDisplayname());
                    fllowEmployeeId = data.getEmployeeid();
                }
            }
        } else {
            Log.d("localData", "调接口 -- 员工信息（新版新增会员）");
            // The login values are read again here; they come from the same getLoginUser source as
            // the fields set in onCreate.
            newApiService.getEmployeeInfo(MyApplication.getLoginUser().sxunionid,
                    MyApplication.getLoginUser().access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<EmployeeBean>() {
                        @Override
                        public void accept(EmployeeBean bean) throws Exception {
                            LoadingDialog.dismiss();
                            if (bean.getErrcode().equals("1")) {
                                employees = new ArrayList<Employee>();
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    EmployeeBean.DataBean data = bean.getData().get(i);
                                    employees.add(new Employee(data.getEmployeeid(), data.getDisplayname()));
                                    names.add(data.getDisplayname());
                                    ids.add(data.getEmployeeid());
                                    if (data.getEmployeeid().equals(MyApplication.getLoginUser().employeeid)) {
                                        tvOpenedEmployees.setText(data.getDisplayname());
                                        openEmployeeId = data.getEmployeeid();
                                        tvFollowStaff.setText(data.getDisplayname());
                                        fllowEmployeeId = data.getEmployeeid();
                                    }
                                }
                            } else {
                                if (bean.getErrmsg().contains("access token错误")) {
                                    AccessToken.reLogin(NewMembersActivity.this);
                                } else {
                                    ToastUtils.displayToast(NewMembersActivity.this, bean.getErrmsg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            LoadingDialog.showErrorWithStatus(NewMembersActivity.this, "获取员工信息异常");
                        }
                    });
        }
    }

    /**
     * Builds a one-column picker over dataList and sends the chosen index, by type, to the
     * matching label. ids is read only for the two staff types and is null for the others. For the
     * staff types, names and ids must line up by index.
     */
    private void showChoose(final ArrayList<String> dataList, final ArrayList<String> ids, final String type) {
        final OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (type) {
                    case "日期": {
                        // Example: in the day picker, index 1 is 初一, while index 0, the empty
                        // entry, blanks the day.
                        String s = dataList.get(options1);
                        tvDate.setText(s);
                        break;
                    }
                    case "月份": {
                        String s = dataList.get(options1);
                        tvMonth.setText(s);
                        break;
                    }
                    case "学历": {
                        String s = dataList.get(options1);
                        tvEducation.setText(s);
                        break;
                    }
                    case "婚姻状况":
                        String marriage = dataList.get(options1);
                        tvMarriage.setText(marriage);
                        break;
                    case "会员级别": {
                        // custType is stored here, but the level that gets saved is read back from
                        // tvLevel.
                        custType = dataList.get(options1);
                        tvLevel.setText(custType);
                        break;
                    }
                    case "跟进员工":
                        String followStaffName = dataList.get(options1);
                        tvFollowStaff.setText(followStaffName);
                        // The id comes from the same index in ids, so the saved id matches the
                        // name shown.
                        fllowEmployeeId = ids.get(options1);
                        break;
                    case "开卡员工":
                        String openEmployeeName = dataList.get(options1);
                        tvOpenedEmployees.setText(openEmployeeName);
                        openEmployeeId = ids.get(options1);
                        break;
                }
            }
        }).setTitleText("请选择").setContentTextSize(20).build();
        pickerView.setPicker(dataList, null, null);
        pickerView.show();
    }

    /**
     * Asks for name, member id, mobile or WeChat number in a dialog and searches only when at
     * least one is non-blank; otherwise it just shows a toast. Nothing changes until a search
     * result is applied in getCustomerInfo or showReferrer.
     */
    private void searchReferrer() {
        View view = View.inflate(this, R.layout.dialog_customer, null);
        final EditText edtCustomerName = view.findViewById(R.id.customer_name);
        final EditText edtMemberId = view.findViewById(R.id.member_id);
        final EditText edtMobile = view.findViewById(R.id.mobile);
        final EditText wx_num = view.findViewById(R.id.wx_num);
        new AlertDialog.Builder(NewMembersActivity.this)
                .setView(view)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String customerName = edtCustomerName.getText().toString().trim();
                        String memberId = edtMemberId.getText().toString().trim();
                        String mobile = edtMobile.getText().toString().trim();
                        String wxNum = wx_num.getText().toString().trim();
                        if (customerName.isEmpty() && memberId.isEmpty() && mobile.isEmpty() && wxNum.isEmpty())
                            ToastUtils.displayToast(NewMembersActivity.this, "您未输入任何内容");
                        else {
                            KeyboardUtil.hideKeyboard(NewMembersActivity.this);
                            LoadingDialog.showWithStatus(NewMembersActivity.this, "搜索中...");
                            getCustomerInfo(customerName, memberId, mobile, wxNum);
                        }
                    }
                })
                .show();
    }

    /**
     * Shows a full-screen popup list for several matches. Tapping one stores its customer code as
     * referrerId, shows its name and closes the popup. Closing the popup without a tap keeps the
     * previous referrer.
     */
    private void showReferrer(final List<CustomerInfoBean.DataBean> dataBeans) {
        //activity的根布局，作为PopupWindow显示的父视图
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(this, R.layout.item_choose_referrer, null);
        RecyclerView rvReferrer = contentView.findViewById(R.id.rv_referrer);
        referrerWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        referrerWindow.setAnimationStyle(R.style.AnimBottom);
        referrerWindow.setFocusable(true);
        referrerWindow.setOutsideTouchable(true);
        //设置RecyclerView
        rvReferrer.setLayoutManager(new LinearLayoutManager(this));
        ReferrerAdapter adapter = new ReferrerAdapter(R.layout.item_referrer, dataBeans);
        rvReferrer.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The code, not the name, becomes the saved referrer id, the same field setCusInfo
                // fills from jieShaoRenId.
                referrerId = dataBeans.get(position).customerCode;
                tvReferrer.setText(dataBeans.get(position).customerName);
                referrerWindow.dismiss();
            }
        });
        ColorDrawable dw = new ColorDrawable(0x50000000);
        referrerWindow.setBackgroundDrawable(dw);
        referrerWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Runs the referrer search with all four terms, using the same search call as
     * checkCustomerInfo. No result shows a toast, one result is taken directly, and more than one
     * opens showReferrer with a copy of the list.
     */
    private void getCustomerInfo(String customerName, String memberId, String mobile, String wxNum) {
        potentialApiService.getCustomerInfo(MyApplication.getLoginUser().sxunionid,
                MyApplication.getLoginUser().access_token, customerName, memberId, mobile, wxNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bean.errcode.equals("1")) {
                            KeyboardUtil.hideKeyboard(NewMembersActivity.this);
                            if (bean.data == null || bean.data.isEmpty()) {
                                ToastUtils.displayToast(NewMembersActivity.this, "未查询到该顾客");
                            } else if (bean.data.size() == 1) {
                                tvReferrer.setText(bean.data.get(0).customerName);
                                referrerId = bean.data.get(0).customerCode;
                            } else if (bean.data.size() > 1) {
                                List<CustomerInfoBean.DataBean> CustomerInfos = new ArrayList<>();
                                CustomerInfos.addAll(bean.data);
                                showReferrer(CustomerInfos);
                            }
                        } else {
                            if (bean.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(NewMembersActivity.this);
                            } else {
                                ToastUtils.displayToast(NewMembersActivity.this, bean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LoadingDialog.showErrorWithStatus(NewMembersActivity.this, "获取信息异常");
                    }
                });
    }

    /**
     * Bottom popup with male, female and a third row. The third row only closes the popup and
     * keeps the current value. Outside touches are set not to close it.
     */
    private void showSexWindow() {
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        //加载弹出框的布局
        View contentView = View.inflate(this, R.layout.item_sex, null);
        LinearLayout llMan = contentView.findViewById(R.id.ll_man);
        LinearLayout llWomen = contentView.findViewById(R.id.ll_women);
        LinearLayout llNothing = contentView.findViewById(R.id.ll_nothing);
        //设置宽高
        sexWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置动画
        sexWindow.setAnimationStyle(R.style.AnimBottom);
        //设置可以获取焦点
        sexWindow.setFocusable(true);
        //设置不可点击外部区域关闭
        sexWindow.setOutsideTouchable(false);
        //设置点击事件
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_man:
                        tvSex.setText("男");
                        break;
                    case R.id.ll_women:
                        tvSex.setText("女");
                        break;
                }
                // The popup closes after any row, including the third one, which changes nothing.
                sexWindow.dismiss();
            }
        };
        llMan.setOnClickListener(onClickListener);
        llWomen.setOnClickListener(onClickListener);
        llNothing.setOnClickListener(onClickListener);
        //设置背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        sexWindow.setBackgroundDrawable(dw);
        sexWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Opens a year-month-day picker set to the date currently in the given view and writes the
     * pick back as yyyy-MM-dd, for example 2020-03-05. If converting the current text or setting
     * it throws, the picker starts at the present date. For the solar birthday, a pick also shows
     * the clear icon.
     */
    private void dateSelector(final TextView tvDate, final boolean isBirthday) {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(MyUtil.converToDate(tvDate.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyTimePickerView pvTime = new MyTimePickerView.Builder(NewMembersActivity.this,
                new MyTimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String dateStr = formatter.format(date);
                        tvDate.setText(dateStr);
                        if (isBirthday) {
                            ivClean.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setDate(calendar)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }

    /**
     * Fills the lunar month and day lists once, from onCreate. Months run from 正月 to 腊月 and days
     * from 初一 to 三十. Index 0 of each list is empty, so choosing it clears that field; if the other
     * lunar fields are empty too, a save goes through with no lunar birthday.
     */
    private void initList() {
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
     * Dismisses any popup still showing so it is not left attached to a finished activity.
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

    /**
     * Takes the tag-and-group text returned by the customer group screen (request 1000) and shows
     * it in the label, which saveCustomerInfo sends as CustTag. A result with no data leaves the
     * label unchanged, and resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null) {
            String tagAndGroup = data.getStringExtra("tagAndGroup");
            tvCustomerLabel.setText(tagAndGroup);
        }
    }
}
