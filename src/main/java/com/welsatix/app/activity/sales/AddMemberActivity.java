/*
 * Runs the add-member screen: it loads staff, the default customer type and, depending on a
 * permission, the member levels, then validates the form and posts a new member. onCreate opens a
 * loading dialog, and the chain getEmployeeInfo → defaultCustormer → defaultPermission closes it
 * again. Each lookup reads the local database first and calls the network only when the table is
 * empty. Saving runs btn_ok → checkCustomerInfo (phone lookup) → either showCusDialog for existing
 * matches or initIsChineseCalendar → addMember. A successful add returns result code 222 to the
 * caller and finishes.
 */
package com.welsatix.app.activity.sales;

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
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.CustTypeAdapter;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.bean.AddMemberBean;
import com.welsatix.app.activity.sales.bean.CustType;
import com.welsatix.app.activity.sales.bean.CustTypeBean;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.MemberBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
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
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddMemberActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_add_name)
    EditText etAddName;
    @BindView(R.id.tv_add_sex)
    TextView tvAddSex;
    @BindView(R.id.tv_cust_type)
    TextView tvCustType;
    @BindView(R.id.et_add_phone)
    EditText etAddPhone;
    @BindView(R.id.tv_add_birth)
    TextView tvAddBirth;
    @BindView(R.id.tv_open_employee)
    TextView tvOpenEmployee;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_employee)
    LinearLayout llEmployee;
    @BindView(R.id.ll_cust_type)
    LinearLayout llCustType;
    @BindView(R.id.ll_birth)
    LinearLayout llBirth;
    @BindView(R.id.ll_marriage_date)
    LinearLayout llMarriageDate;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    /**
     * Service used for the employee, default-customer and member-level lookups; addMember and
     * checkCustomerInfo create their own services from the same client.
     */
    private NewApiService apiService;
    private String sxUnionID;
    private String accessToken;
    /**
     * Display name of the staff member picked in the employee popup. The save request sends
     * employeeId, not this name.
     */
    private String employee;
    /**
     * Starts empty, but onCreate replaces it with the logged-in user's id. So if no one is picked
     * in the employee popup, the member is saved with the current user as the card-opening
     * employee.
     */
    private String employeeId = "";
    /**
     * Null until getEmployeeInfo fills it. The ll_employee click checks for null or empty before
     * showEmployee reads it, and setCusInfo iterates it.
     */
    private ArrayList<Employee> employees;
    /**
     * Filled only by defaultPermission, and only when the create permission's access is "False".
     * Otherwise it stays null and the level popup never opens.
     */
    private ArrayList<CustType> custTypes;
    private CustTypeAdapter adapter = null;
    private EmployeeAdapter eAdapter = null;
    private EmployeeBean.DataBean eDataBean;
    private CustTypeBean.DataBean ctDataBean;
    private PopupWindow custTypeWindow;
    private PopupWindow employeeWindow;
    private PopupWindow sexWindow;
    /**
     * Set to "是" or "否" by initIsChineseCalendar just before each addMember call, and sent as the
     * lunar-reminder flag.
     */
    private String isChineseCalendar;

    /**
     * Snapshot of the form taken by addMember. The success callback reads these fields so the
     * returned intent carries exactly what was posted.
     */
    private String name;
    private String phone;
    private String memberCard;
    private String birth;
    private String custType;
    private String sex;

    MyTimePickerView pvTime;
    /**
     * Shared by both date pickers. For example, 1 May 1990 is shown and sent as "1990/05/01".
     */
    private SimpleDateFormat formatter;
    @BindView(R.id.et_member_card)
    EditText etMemberCard;

    @BindView(R.id.et_year)
    EditText etYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_marriage_date)
    TextView tvMarriageDate;

    /**
     * Single backing list reused by the month and day pickers. onClick clears and refills it from
     * monthList or dateList before each showChoose, so the picker always indexes the list it was
     * opened with.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> dateList = new ArrayList<>();
    //农历生日
    private String lunarBirthday;
    /**
     * Marriage date text from tvMarriageDate in yyyy/MM/dd form; it is empty when none was picked.
     */
    private String marriageDate = "";

    /**
     * Permission key passed to MyApplication.getPermission. Its access value decides whether
     * member levels are loaded for selection.
     */
    public static String POS_frmCustInfo_CreateNormalCustOnly = "POS_frmCustInfo_CreateNormalCustOnly";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        ButterKnife.bind(this);
        // The month and day lists must be filled before any lunar picker can open.
        initList();
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // This dialog stays up through the lookup chain and is closed by defaultPermission or by
        // an error path.
        LoadingDialog.showWithStatus(AddMemberActivity.this, "加载中...");
        getEmployeeInfo();

        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

        //检查是否是输入手机号码
        Intent intent = getIntent();
        // When the screen is opened from SearchMemberActivity, the search text is copied into the
        // phone field only if it is exactly 11 digits. For example, "12345678901" is copied, while
        // a name search leaves the phone blank.
        String tag = intent.getStringExtra("tag");
        if (tag.equals("SearchMemberActivity")) {
            String s = intent.getStringExtra("searchStr");
            if (isPhoneNumber(s)) {
                etAddPhone.setText(s);
            }
        }

    }

    /**
     * Builds the employees list from local EmployeeInfo rows, or from the API when the table is
     * empty. It labels the card-opening employee with the logged-in user, then continues with
     * defaultCustormer and defaultPermission. On failure the chain stops there and the loading
     * dialog shows the error.
     */
    private void getEmployeeInfo() {
        EmployeeInfoDao employeeInfoDao = EntityManager.getInstance().getEmployeeInfoDao();
        if (employeeInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 员工信息（货品销售新增会员）");
            List<EmployeeInfo> employeeInfos = employeeInfoDao.queryBuilder().list();
            employees = new ArrayList<>();
            for (int i = 0; i < employeeInfos.size(); i++) {
                EmployeeInfo e = employeeInfos.get(i);
                employees.add(new Employee(e.getEmployeeid(), e.getDisplayname()));
                // Only the stored id is trimmed before the comparison, so the login employeeid
                // must already have no padding to match.
                if (e.getEmployeeid().trim().equals(employeeId)) {
                    tvOpenEmployee.setText(e.getDisplayname());
                }
            }
            // The later steps run only after employees exists. On the network path they wait for
            // this callback.
            defaultCustormer();
            defaultPermission();

        } else {
            Log.d("localData", "调接口 -- 员工信息（货品销售新增会员）");
            apiService.getEmployeeInfo(sxUnionID, accessToken).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<EmployeeBean>() {
                @Override
                public void accept(EmployeeBean employeeBean) {
                    // An errcode of "1" means success throughout this activity. Any other value
                    // goes through the error branch.
                    if (employeeBean.getErrcode().equals("1")) {
                        employees = new ArrayList<Employee>();
                        for (int i = 0; i < employeeBean.getData().size(); i++) {
                            eDataBean = employeeBean.getData().get(i);
                            employees.add(new Employee(eDataBean.getEmployeeid(), eDataBean.getDisplayname()));
                            if (eDataBean.getEmployeeid().trim().equals(employeeId)) {
                                tvOpenEmployee.setText(eDataBean.getDisplayname());
                            }
                        }
                        defaultCustormer();
                        defaultPermission();
                    } else {
                        // An access-token error triggers a re-login; any other message is shown in
                        // the loading dialog.
                        if (employeeBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(AddMemberActivity.this);
                        } else {
                            LoadingDialog.showErrorWithStatus(AddMemberActivity.this, employeeBean.getErrmsg());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    LoadingDialog.showErrorWithStatus(AddMemberActivity.this, "获取员工资料异常：" + throwable.toString());
                }
            });
        }
    }

    /**
     * Sets the initial customer-type label from the first default-customer record, falling back to
     * "普通顾客" when its newcusttype is blank. defaultPermission may later overwrite this label with
     * the level marked as default.
     */
    private void defaultCustormer() {
        DefaultCustomerInfoDao defaultCustomerInfoDao = EntityManager.getInstance().getDefaultCustomerInfoDao();
        if (defaultCustomerInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 默认顾客（货品销售新增会员）");
            List<DefaultCustomerInfo> defaultCustomerInfos = defaultCustomerInfoDao.queryBuilder().list();
            // Only the first stored record is read; any further rows are ignored.
            String newcusttype = defaultCustomerInfos.get(0).getNewcusttype().trim();
            if (newcusttype.equals("")) {
                tvCustType.setText("普通顾客");
            } else {
                tvCustType.setText(newcusttype);
            }
        } else {
            Log.d("localData", "调接口 -- 默认顾客（货品销售新增会员）");
            apiService.getDefaultCustomerInfo(sxUnionID, accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MemberBean>() {
                        @Override
                        public void accept(MemberBean memberBean) {
                            if (memberBean.getErrcode().equals("1")) {
                                String newcusttype = memberBean.getData().get(0).getNewcusttype().trim();
                                if (newcusttype.equals("")) {
                                    tvCustType.setText("普通顾客");
                                } else {
                                    tvCustType.setText(newcusttype);
                                }
                            } else {
                                // On an error the dialog is closed here, but only access-token
                                // errors act further; other messages are not shown.
                                LoadingDialog.dismiss();
                                if (memberBean.getErrmsg().contains("access token错误")) {
                                    AccessToken.reLogin(AddMemberActivity.this);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LoadingDialog.showErrorWithStatus(AddMemberActivity.this, "获取默认顾客异常：" + throwable.toString());
                        }
                    });
        }
    }

    /**
     * 是否是正确格式的手机号码
     */
    public static boolean isPhoneNumber(String str) {
        // The pattern accepts only digits, and the length check requires exactly 11. "12345678901"
        // passes, "1234567890" fails on length, and "123-4567890" fails the pattern. An empty
        // string matches the pattern but fails the length check.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches() && str.length() == 11;
    }

    /**
     * Loads member levels into custTypes only when the CreateNormalCustOnly permission's access is
     * "False". The local table is used when it has rows, the API otherwise. The level marked "是"
     * (yes) as default becomes the label. In every branch this is the step that closes the startup
     * loading dialog, except on the network error path, which shows the error instead.
     */
    private void defaultPermission() {
        PermissionBean.DataBean dataBean = MyApplication.getPermission(POS_frmCustInfo_CreateNormalCustOnly);
        Log.e("PermissionBean.DataBean", dataBean.getAccess());

        // The comparison is case-sensitive after trimming. "True", "false" or any other value
        // takes the else branch, so levels are not loaded.
        if (dataBean.getAccess().trim().equals("False")) {//没有权限
            //会员级别
            CustomerTypeDao customerTypeDao = EntityManager.getInstance().getCustomerTypeDao();
            if (customerTypeDao.queryBuilder().list().size() > 0) {
                Log.d("localData", "查本地 -- 会员级别（货品销售新增会员）");
                LoadingDialog.dismiss();
                List<CustomerType> customerTypeList = customerTypeDao.queryBuilder().list();
                custTypes = new ArrayList<>();
                for (int i = 0; i < customerTypeList.size(); i++) {
                    CustomerType customerType = customerTypeList.get(i);
                    custTypes.add(new CustType(customerType.getCustType(), customerType.getDefaultCustType()));
                }
                // The loop does not stop at the first match. If two levels are marked "是", the
                // last one in list order ends up on the label.
                if (custTypes.size() != 0) {
                    for (int i = 0; i < custTypes.size(); i++) {
                        if (custTypes.get(i).getDefaultCustType().equals("是")) {
                            tvCustType.setText(custTypes.get(i).getCustType());
                        }
                    }
                }
            } else {
                Log.d("localData", "调接口 -- 会员级别（货品销售新增会员）");
                apiService.getCustType(sxUnionID, accessToken)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CustTypeBean>() {
                            @Override
                            public void accept(CustTypeBean custTypeBean) throws Exception {
                                // The dialog is closed before errcode is checked, so an error
                                // message shown below replaces a dialog that is already dismissed.
                                LoadingDialog.dismiss();
                                if (custTypeBean.getErrcode().equals("1")) {
                                    // A successful response with no rows leaves custTypes null,
                                    // which keeps the level popup disabled.
                                    if (custTypeBean.getData().size() > 0) {
                                        custTypes = new ArrayList<>();
                                        for (int i = 0; i < custTypeBean.getData().size(); i++) {
                                            ctDataBean = custTypeBean.getData().get(i);
                                            custTypes.add(new CustType(ctDataBean.getCustType(), ctDataBean.getDefaultCustType()));
                                        }

                                        if (custTypes.size() != 0) {
                                            for (int i = 0; i < custTypes.size(); i++) {
                                                if (custTypes.get(i).getDefaultCustType().equals("是")) {
                                                    tvCustType.setText(custTypes.get(i).getCustType());
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (custTypeBean.getErrmsg().contains("access token错误")) {
                                        AccessToken.reLogin(AddMemberActivity.this);
                                    } else {
                                        LoadingDialog.showErrorWithStatus(AddMemberActivity.this, custTypeBean.getErrmsg());
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingDialog.showErrorWithStatus(AddMemberActivity.this, "获取会员级别异常：" + throwable.toString());
                            }
                        });
            }
        }else{
            // With permission granted, the level list is never loaded and the label keeps the
            // value from defaultCustormer.
            LoadingDialog.dismiss();
        }
    }

    /**
     * Shows member levels in a full-screen bottom popup. Tapping a row writes the level to the
     * label and closes the popup; tapping ll_nothing only closes it.
     */
    private void showCustType() {
        View contentView = ((ViewGroup) AddMemberActivity.this.findViewById(android.R.id.content)).getChildAt(0);
        View contentInView = View.inflate(AddMemberActivity.this, R.layout.item_cust_type, null);
        RecyclerView rvCustTypeList = (RecyclerView) contentInView.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) contentInView.findViewById(R.id.ll_nothing);

        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custTypeWindow.dismiss();
            }
        });
        // The popup covers the whole window and is focusable, so it takes touches and back presses
        // until dismissed.
        custTypeWindow = new PopupWindow(contentInView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        custTypeWindow.setAnimationStyle(R.style.AnimBottom);
        custTypeWindow.setFocusable(true);
        custTypeWindow.setOutsideTouchable(false);

        rvCustTypeList.setLayoutManager(new LinearLayoutManager(AddMemberActivity.this, LinearLayoutManager.VERTICAL, false));
        // The adapter uses the same custTypes list, so the click position indexes straight into
        // it.
        adapter = new CustTypeAdapter(custTypes);
        rvCustTypeList.setAdapter(adapter);
        adapter.setOnItemClickListener(new CustTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This field is overwritten by addMember, which reads the label text. What matters
                // for the save is tvCustType.
                custType = custTypes.get(position).getCustType();
                tvCustType.setText(custType);
                custTypeWindow.dismiss();
            }
        });

        // Translucent black ARGB tint behind the popup content.
        ColorDrawable colorDrawable = new ColorDrawable(0x50000000);
        custTypeWindow.setBackgroundDrawable(colorDrawable);
        // Anchored to the first child of the activity content view, sliding in from the bottom.
        custTypeWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same popup mechanics as showCustType, reusing the item_cust_type layout with an
     * EmployeeAdapter over employees. Picking a row sets both the visible name and the employeeId
     * that addMember sends.
     */
    private void showEmployee() {
        View contentView = ((ViewGroup) AddMemberActivity.this.findViewById(android.R.id.content)).getChildAt(0);
        View contentInView = View.inflate(AddMemberActivity.this, R.layout.item_cust_type, null);
        RecyclerView rvCustTypeList = (RecyclerView) contentInView.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) contentInView.findViewById(R.id.ll_nothing);

        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                employeeWindow.dismiss();
            }
        });
        employeeWindow = new PopupWindow(contentInView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        employeeWindow.setAnimationStyle(R.style.AnimBottom);
        employeeWindow.setFocusable(true);
        employeeWindow.setOutsideTouchable(false);

        rvCustTypeList.setLayoutManager(new LinearLayoutManager(AddMemberActivity.this, LinearLayoutManager.VERTICAL, false));
        eAdapter = new EmployeeAdapter(employees);
        rvCustTypeList.setAdapter(eAdapter);
        eAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                employee = employees.get(position).getName();
                employeeId = employees.get(position).getId();
                tvOpenEmployee.setText(employee);
                employeeWindow.dismiss();
            }
        });

        ColorDrawable colorDrawable = new ColorDrawable(0x50000000);
        employeeWindow.setBackgroundDrawable(colorDrawable);
        employeeWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fills 12 lunar month names and 30 day names (初一 to 三十). The picker's selected index maps
     * directly to these positions, so index 0 is 正月 or 初一.
     */
    private void initList() {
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
     * Dispatches all bound clicks. Each branch hides the soft keyboard first so pickers and popups
     * are not covered by it.
     */
    @OnClick({R.id.ll_back, R.id.ll_sex, R.id.ll_marriage_date, R.id.ll_employee, R.id.ll_birth, R.id.ll_cust_type, R.id.btn_ok, R.id.tv_month, R.id.tv_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok://保存
                KeyboardUtil.hideKeyboard(this);
                // This check uses the untrimmed name, so a name of only spaces passes here and is
                // rejected later in addMember.
                if (!etAddName.getText().toString().equals("")) {
                    if (isPhoneNumber(etAddPhone.getText().toString())) {
                        LoadingDialog.showWithStatus(AddMemberActivity.this, "新增中");
                        // The "新增中" dialog stays open across the phone lookup and the save. It is
                        // closed by showCusDialog, an error path, or the end of the activity.
                        checkCustomerInfo();
                    } else {
                        ToastUtils.displayToast(this, "请输入有效的手机号码");
                    }
                } else {
                    ToastUtils.displayToast(this, "请先填写会员信息");
                }
                break;
            case R.id.ll_back://返回
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.ll_birth://公历生日
                KeyboardUtil.hideKeyboard(this);
                dateSelector();
                break;
            case R.id.ll_marriage_date:
                KeyboardUtil.hideKeyboard(this);
                dateSelectorV2();
                break;
            case R.id.ll_cust_type://顾客类型选择
                KeyboardUtil.hideKeyboard(this);
                // Guards against opening the popup before the lookup finished or when permission
                // kept the level list unloaded.
                if (custTypes != null && !custTypes.isEmpty()) {
                    showCustType();
                }
                break;
            case R.id.ll_employee://选择开卡员工
                KeyboardUtil.hideKeyboard(this);
                if (employees != null && !employees.isEmpty()) {
                    showEmployee();
                }
                break;
            case R.id.ll_sex://性别选择
                KeyboardUtil.hideKeyboard(this);
                showPopwindow();
                break;

            case R.id.tv_month://月份
                KeyboardUtil.hideKeyboard(this);
                // Clearing first keeps the shared list from mixing months and days.
                dataList.clear();
                dataList.addAll(monthList);
                showChoose(dataList, "月份");
                break;
            case R.id.tv_date://日期
                KeyboardUtil.hideKeyboard(this);
                dataList.clear();
                dataList.addAll(dateList);
                showChoose(dataList, "日期");
                break;
        }
    }

    /**
     * Single-column picker for a lunar month or day. The chosen item is written to tvMonth or
     * tvDate depending on type, and addMember reads those labels.
     */
    private void showChoose(final ArrayList<String> dataList, final String type) {
        /**
         * 选择器
         */
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (type) {
                    case "月份":
                        // options1 is the index in the first column; for example, index 10 in the
                        // month list is 冬月.
                        String m = dataList.get(options1);
                        tvMonth.setText(m);
                        break;
                    case "日期":
                        String d = dataList.get(options1);
                        tvDate.setText(d);
                        break;
                }
            }
        }).setTitleText("请选择").setContentTextSize(20).build();
        // Only the first column is supplied, so options2 and options3 are not used.
        pvOptions.setPicker(dataList, null, null);
        pvOptions.show();
    }

    //新增会员信息
    private void addMember() {
        // Reads the current form into the snapshot fields and posts it with the isChineseCalendar
        // flag and employeeId. On success it returns the new customer to the caller.
        name = etAddName.getText().toString().trim();
        sex = tvAddSex.getText().toString().trim();
        custType = tvCustType.getText().toString().trim();
        phone = etAddPhone.getText().toString().trim();
        memberCard = etMemberCard.getText().toString().trim();
        birth = tvAddBirth.getText().toString().trim();
        marriageDate = tvMarriageDate.getText().toString().trim();
        lunarBirthday = "";
        // The lunar birthday is built only when year, month and day are all filled. For example,
        // "1990", "正月" and "初一" give "1990年正月初一"; otherwise it is sent as an empty string.
        if (!etYear.getText().toString().equals("") && (!tvMonth.getText().toString().equals("")) && (!tvDate.getText().toString().equals(""))) {
            lunarBirthday = etYear.getText().toString() + "年" + tvMonth.getText().toString() + tvDate.getText().toString();
        }

        // The name is trimmed here, so a name of only spaces reaches this branch, closes the
        // dialog and asks for member details.
        if (!name.equals("")) {
            NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                    .addMemberinfoV3(sxUnionID, accessToken, name, sex, custType, memberCard, phone, birth, employeeId, isChineseCalendar, lunarBirthday, marriageDate)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<AddMemberBean>() {
                        @Override
                        public void accept(AddMemberBean addMemberBean) {
                            if (addMemberBean.getErrcode().equals("1")) {
                                ToastUtils.displayToast(AddMemberActivity.this, "新增会员成功");
                                Intent intent = new Intent(AddMemberActivity.this, GoodsSaleV7Activity.class);
                                // The id is taken from the first element of the response data and
                                // is sent back along with the posted fields.
                                intent.putExtra("customerId", addMemberBean.getData().get(0).getCustomerid());
                                intent.putExtra("name", name);
                                intent.putExtra("sex", sex);
                                intent.putExtra("custType", custType);
                                intent.putExtra("phone", phone);
                                // The intent is only a result carrier and is not started. The
                                // caller receives code 222 together with these extras.
                                setResult(222, intent);
                                finish();
                            } else {
                                LoadingDialog.showErrorWithStatus(AddMemberActivity.this, addMemberBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LoadingDialog.showErrorWithStatus(AddMemberActivity.this, "新增会员异常：" + throwable.toString());
                        }
                    });
        } else {
            LoadingDialog.dismiss();
            ToastUtils.displayToast(this, "请输入新增会员信息");
        }
    }

    //农历生日是否启用选择
    private void initIsChineseCalendar() {
        // Chooses the lunar flag from which birthday fields are filled. With none filled, or only
        // the Gregorian date, the flag is "否" (no). With only a complete lunar date it is "是"
        // (yes). With both, the user is asked. Any partial lunar date is rejected. Each accepted
        // case calls addMember exactly once.
        if (tvAddBirth.getText().toString().equals("") && etYear.getText().toString().equals("") && tvMonth.getText().toString().equals("") && tvDate.getText().toString().equals("")) {
            isChineseCalendar = "否";
            addMember();
        } else if (tvAddBirth.getText().toString().equals("") && !etYear.getText().toString().equals("") && !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            isChineseCalendar = "是";
            addMember();
        } else if (!tvAddBirth.getText().toString().equals("") && etYear.getText().toString().equals("") && tvMonth.getText().toString().equals("") && tvDate.getText().toString().equals("")) {
            isChineseCalendar = "否";
            addMember();
        } else if (!tvAddBirth.getText().toString().equals("") && !etYear.getText().toString().equals("") && !tvMonth.getText().toString().equals("") && !tvDate.getText().toString().equals("")) {
            // With both dates filled, confirming sets "是" and cancelling sets "否". Both buttons
            // still save the member.
            new AlertDialog.Builder(AddMemberActivity.this).setTitle("提示").setMessage("是否启用农历生日提醒？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            isChineseCalendar = "是";
                            addMember();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    isChineseCalendar = "否";
                    addMember();
                }
            }).show();
        } else {
            // Reached when only some of year, month and day are filled, whether or not a Gregorian
            // date is set. For example, a year and month without a day land here, and nothing is
            // saved.
            LoadingDialog.dismiss();
            ToastUtils.displayToast2(AddMemberActivity.this, "农历生日信息不完整");
        }
    }

    /**
     * Shows the sex chooser as a full-screen bottom popup and writes "男" or "女" to tvAddSex; that
     * label text is what addMember sends.
     */
    private void showPopwindow() {
        View contentView = ((ViewGroup) AddMemberActivity.this.findViewById(android.R.id.content)).getChildAt(0);
        View contentInView = View.inflate(AddMemberActivity.this, R.layout.item_sex, null);
        TextView ivMan = (TextView) contentInView.findViewById(R.id.iv_man);
        TextView ivWomen = (TextView) contentInView.findViewById(R.id.iv_women);
        TextView tvMan = (TextView) contentInView.findViewById(R.id.tv_man);
        TextView tvWomen = (TextView) contentInView.findViewById(R.id.tv_women);
        LinearLayout llNothing = (LinearLayout) contentInView.findViewById(R.id.ll_nothing);
        ivMan.setVisibility(View.VISIBLE);
        ivWomen.setVisibility(View.VISIBLE);
        tvMan.setText("男");
        tvWomen.setText("女");

        sexWindow = new PopupWindow(contentInView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sexWindow.setAnimationStyle(R.style.AnimBottom);
        sexWindow.setFocusable(true);
        sexWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_man:
                        tvAddSex.setText("男");
                        break;
                    case R.id.tv_women:
                        tvAddSex.setText("女");
                        break;
                }
                sexWindow.dismiss();
            }
        };
        tvMan.setOnClickListener(listener);
        tvWomen.setOnClickListener(listener);
        // ll_nothing shares this listener but matches no case, so tapping it only dismisses the
        // popup.
        llNothing.setOnClickListener(listener);

        ColorDrawable colorDrawable = new ColorDrawable(0x50000000);
        sexWindow.setBackgroundDrawable(colorDrawable);
        sexWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 选择日期
     */
    private void dateSelector() {
        Calendar calendar = Calendar.getInstance();

        // Gregorian birthday picker limited to years from 1899 through the current year. Years do
        // not wrap, while month and day wheels do. The result is formatted into tvAddBirth, which
        // initIsChineseCalendar checks to decide the lunar flag.
        pvTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = formatter.format(date);
                tvAddBirth.setText(time);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setCancelText("取消").setSubmitText("确定").setRange(1899, calendar.get(Calendar.YEAR))
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false).isCyclic(true).isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)
                .isCenterLabel(false)//是否仅显示中间选中项的label文字
                .build();

        pvTime.show();
    }

    /**
     * Marriage-date picker with the same styling and format as dateSelector, but no year range is
     * set here. The result fills tvMarriageDate, which addMember sends as marriageDate.
     */
    private void dateSelectorV2() {
        //时间选择器
        new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = formatter.format(date);
                tvMarriageDate.setText(time);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setCancelText("取消").setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false).isCyclic(true)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)
                .isCenterLabel(false)//是否仅显示中间选中项的label文字
                .build()
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each popup is dismissed only if it was ever created, so it does not stay attached after
        // the activity window is gone.
        if (custTypeWindow != null) {
            custTypeWindow.dismiss();
        }
        if (employeeWindow != null) {
            employeeWindow.dismiss();
        }
        if (sexWindow != null) {
            sexWindow.dismiss();
        }
    }

    /*
     * 检查客户列表
     * */
    private void checkCustomerInfo() {
        // Looks up existing customers by the trimmed phone only; the other filters are passed as
        // empty strings. If matches exist, the user chooses from them; otherwise the save
        // continues through initIsChineseCalendar.
        NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class)
                .getCustomerInfo(sxUnionID, accessToken, "", "", etAddPhone.getText().toString().trim(), "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean bean) throws Exception {
                        if (bean.errcode.equals("1")) {
                            // Any non-empty result stops the save and shows the match list
                            // instead.
                            if (bean.data != null && bean.data.size() != 0) //data有數据
                            {
                                showCusDialog(bean.data);
                            } else {
                                initIsChineseCalendar();
                            }
                        } else {
                            if (bean.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(AddMemberActivity.this);
                            } else {
                                LoadingDialog.showErrorWithStatus(AddMemberActivity.this, bean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network failure shows a fixed message without the exception detail,
                        // and nothing is saved.
                        LoadingDialog.showErrorWithStatus(AddMemberActivity.this, "获取客户列表失败");
                    }
                });
    }

    /**
     * Lists each match as "name:phone" and closes the loading dialog. Choosing an item only fills
     * the form through setCusInfo; the user must press save again, which repeats the phone lookup.
     */
    private void showCusDialog(final List<CustomerInfoBean.DataBean> cusInfo) {
        LoadingDialog.dismiss();
        String[] strings = new String[cusInfo.size()];
        for (int i = 0; i < cusInfo.size(); i++) {
            strings[i] = cusInfo.get(i).customerName + ":" + cusInfo.get(i).mobilePhone;
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(AddMemberActivity.this);
        builder.setTitle("系统已存在该电话号码！");
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CustomerInfoBean.DataBean dataBean = cusInfo.get(i);
                setCusInfo(dataBean);
            }
        });
        builder.show();
    }

    /**
     * Copies an existing customer into the form. Name, sex, phone and the employee label are
     * always set. Level, card, birthday and lunar date are set only when non-blank, so otherwise
     * the current values stay.
     */
    private void setCusInfo(CustomerInfoBean.DataBean cusInfo) {
        etAddName.setText(cusInfo.customerName);
        // "女", "女士" and "小姐" map to "女"; every other value, including blank, maps to "男".
        if (cusInfo.sex.trim().equals("女") || cusInfo.sex.trim().equals("女士") || cusInfo.sex.trim().equals("小姐")) {
            tvAddSex.setText("女");
        } else {
            tvAddSex.setText("男");
        }

        etAddPhone.setText(cusInfo.mobilePhone);
        // Only the label changes, at the first employee whose id matches. employeeId keeps its
        // prior value, and that is what addMember sends. If no id matches, the label is left as it
        // was.
        for (int i = 0; i < employees.size(); i++) {
            Employee e = employees.get(i);
            if (e.getId().trim().equals(cusInfo.kaiKaStaff.trim())) {
                tvOpenEmployee.setText(e.getName());
                break;
            }
        }
        if (!cusInfo.memberType.trim().equals("")) {
            tvCustType.setText(cusInfo.memberType);
        }

        if (!cusInfo.memberCard.trim().equals("")) {
            etMemberCard.setText(cusInfo.memberCard);
        }

        if (!cusInfo.birthday.trim().equals("")) {
            tvAddBirth.setText(cusInfo.birthday);
        }

        // Splits the stored lunar date on "年" and then on "月". For example, "1990年正月初一" gives year
        // "1990", then "正" + "月" = "正月" and day "初一". Every name in monthList ends with 月, so this
        // split rebuilds the picker's values.
        if (!cusInfo.newLunarBirthday.trim().equals("")) {
            String birthday = cusInfo.newLunarBirthday.trim();
            if (!birthday.equals("")) {
                String[] year = birthday.split("年");
                String month = year[1];
                String[] day = month.split("月");
                etYear.setText(year[0]);
                tvMonth.setText(day[0] + "月");
                tvDate.setText(day[1]);
            }
        }
    }
}
