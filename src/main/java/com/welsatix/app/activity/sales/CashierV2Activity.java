/*
 * Runs the checkout step of a sale. It takes the total, customer, cart items, coupons and deposit
 * data from the Intent, lets the user split the total over three payment fields and pick a main
 * seller plus up to three deputies, then submits the invoice. Setup is a chain in which each step
 * starts the next: shift group, payment methods, employees, warranty formats. Each step reads a
 * local table when it has rows and otherwise fetches from the server. Submission turns the fields
 * and cart rows into four JSON payloads; a review answer leads to choosing an approver and polling
 * every 10 seconds, and once saved the invoice number is kept so retries only print.
 */
package com.welsatix.app.activity.sales;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.adapter.PaymentMethodAdapter;
import com.welsatix.app.activity.sales.bean.ApprovalListBean;
import com.welsatix.app.activity.sales.bean.ApprvalMessageBean;
import com.welsatix.app.activity.sales.bean.ApprvalStatusBean;
import com.welsatix.app.activity.sales.bean.Cashier;
import com.welsatix.app.activity.sales.bean.CashierBean;
import com.welsatix.app.activity.sales.bean.Coupon;
import com.welsatix.app.activity.sales.bean.DepositDetailBean;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.GetShiftGroupBean;
import com.welsatix.app.activity.sales.bean.Gift;
import com.welsatix.app.activity.sales.bean.GoodsInfo;
import com.welsatix.app.activity.sales.bean.InvoiceBean;
import com.welsatix.app.activity.sales.bean.LocationSettingInfoBean;
import com.welsatix.app.activity.sales.bean.Old;
import com.welsatix.app.activity.sales.bean.OrderInfo;
import com.welsatix.app.activity.sales.bean.Payment;
import com.welsatix.app.activity.sales.bean.PrintInvoiceBean;
import com.welsatix.app.activity.sales.bean.SaveShiftGroupBean;
import com.welsatix.app.activity.sales.bean.Sell;
import com.welsatix.app.activity.sales.bean.StoreInfo;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.ApprovalInvoice;
import com.welsatix.app.dao.ApprovalInvoiceDao;
import com.welsatix.app.dao.EmployeeAllInfo;
import com.welsatix.app.dao.EmployeeAllInfoDao;
import com.welsatix.app.dao.EmployeeInfo;
import com.welsatix.app.dao.EmployeeInfoDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.LocationSettingInfo;
import com.welsatix.app.dao.LocationSettingInfoDao;
import com.welsatix.app.dao.PaymentMethod;
import com.welsatix.app.dao.PaymentMethodDao;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.StrToMd5;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to focus and text changes of its own payment and seller fields. Focus tells
 * afterTextChanged which field the user is editing, and text changes drive both the seller search
 * and the automatic balancing of the three amounts.
 */
public class CashierV2Activity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_weixin_icon)
    ImageView ivWeixinIcon;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.iv_zhifubao_icon)
    ImageView ivZhifubaoIcon;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.tv_xianjin)
    TextView tvXianjin;
    @BindView(R.id.iv_xianjin)
    ImageView ivXianjin;
    @BindView(R.id.iv_xianjin_icon)
    ImageView ivXianjinIcon;
    @BindView(R.id.ll_xianjin)
    LinearLayout llXianjin;
    @BindView(R.id.btn_cashier)
    Button btnCashier;
    /**
     * Rows holding the payment image for the two non-cash slots. getCashierType and
     * showPaymentMethod show a row only when the account assigned to that slot has an image URL.
     */
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    /**
     * Image row of the cash slot; only showPaymentMethod changes its visibility, after the user
     * reassigns that slot to an account with an image URL.
     */
    @BindView(R.id.ll_xj)
    LinearLayout llXj;
    /**
     * Shows the order total. afterTextChanged parses this text, not the price field, as the amount
     * the three payment fields must add up to.
     */
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    /**
     * The three amount fields; editing one of them rewrites another so that together they keep
     * matching the total shown in tvPayPrice.
     */
    @BindView(R.id.et_xianjin_price)
    EditText etXianjinPrice;
    @BindView(R.id.et_weixin_price)
    EditText etWeixinPrice;
    @BindView(R.id.et_zhifubao_price)
    EditText etZhifubaoPrice;
    /**
     * Shows 是 or 否 for the deposit question; tapping it opens showPopWindow, which also sets
     * work_status.
     */
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    /**
     * Order total as text from the Intent. If it contains a minus sign, isPriceTrue applies the
     * rules for a negative total; it is also sent in OrderInfo and stored with a pending approval.
     */
    private String price;
    private String remark = "";
    /**
     * Order date text from the Intent, sent in OrderInfo and saved with a pending approval;
     * getDate rebuilds it from the device clock.
     */
    private String showDate;
    private ArrayList<StoreInfo> storeInfos;
    private ArrayList<GoodsInfo> goodsInfos;
    private String customerId;
    private String customerName;
    /**
     * First cart discount message containing 需审核, found in onCreate; choose only writes it to the
     * log.
     */
    private String discountMessage = "";

    private String markStr = "";
    private StringBuffer date;
    /**
     * Formats the print time for setPrintInvoice, which derives the userName it sends from the
     * formatted text.
     */
    private SimpleDateFormat formatter;
    /**
     * sexWindow holds the deposit chooser; popWindow and popWindow2 hold the two approver pickers,
     * so getStringToJson, sendApprvalmessage and onDestroy can dismiss them.
     */
    private PopupWindow employeeWindow, sexWindow, popWindow, popWindow2;
    /**
     * Waiting-for-approval popup opened by showApprovalPopwindow; checkApprvalstatus and onDestroy
     * dismiss it. showFormat and showPopwindow declare local variables with the same name, which
     * do not touch this field.
     */
    PopupWindow popupWindow;
    private String groupId;
    private String staffId;
    /**
     * Account id of the approver picked in an approval list, distinct from sxUnionID, the
     * logged-in user's id sent with every request.
     */
    private String sxunionid;
    private String employeeId;
    /**
     * Seller slot the search results fill: 主销 for the main seller, 副销1 to 副销3 for the deputies.
     * afterTextChanged sets it, and the search click handlers and tv_close read it.
     */
    private String type = "";
    private String sxUnionID;
    private String accessToken;
    private NewApiService apiService;
    /**
     * Logged-in user's employee id; onCreate makes it the default main seller id.
     */
    private String myEmployeeId;
    /**
     * EditText that last gained focus, set by onFocusChange; afterTextChanged uses it to choose
     * between seller search and amount balancing. It starts as etMasterPin, so edits before any
     * focus change count as main seller edits.
     */
    private EditText editText;
    @BindView(R.id.et_master_pin)
    EditText etMasterPin;
    @BindView(R.id.et_deputy1_pin)
    EditText etDeputy1Pin;
    @BindView(R.id.et_deputy2_pin)
    EditText etDeputy2Pin;
    @BindView(R.id.et_deputy3_pin)
    EditText etDeputy3Pin;
    @BindView(R.id.tv_master_pin)
    TextView tvMasterPin;
    @BindView(R.id.tv_deputy1_pin)
    TextView tvDeputy1Pin;
    @BindView(R.id.tv_deputy2_pin)
    TextView tvDeputy2Pin;
    @BindView(R.id.tv_deputy3_pin)
    TextView tvDeputy3Pin;
    @BindView(R.id.ll_employee)
    LinearLayout llEmployee;
    @BindView(R.id.rv_employee)
    RecyclerView rvEmployee;
    @BindView(R.id.ll_master)
    LinearLayout llMaster;
    @BindView(R.id.ll_deputy1)
    LinearLayout llDeputy1;
    @BindView(R.id.ll_deputy2)
    LinearLayout llDeputy2;
    @BindView(R.id.ll_deputy3)
    LinearLayout llDeputy3;
    @BindView(R.id.tv_shift_group)
    TextView tvShiftGroup;
    @BindView(R.id.tv_close)
    TextView tvClose;

    private Cashier cashier;
    private ArrayList<Cashier> cashiers;
    OrderInfo orderInfo;
    private String orderInfoStr;
    private ArrayList<Object> sells;
    Sell sell;
    Gift gift;
    Old old;
    private String productInfoStr;
    Payment payment;
    private ArrayList<Payment> payments;
    private Map<String, ArrayList<Payment>> cashierPaymentInfo;
    private String paymentStr;
    Coupon coupon;
    private ArrayList<Coupon> coupons;
    private Map<String, ArrayList<Coupon>> cashierCouponInfo;
    private String couponStr = "";
    private String locationCode;
    /**
     * Full employee list for the pickers and the search, with a blank Employee at index 0 so that
     * choosing it in showEmployee clears a seller slot.
     */
    private ArrayList<Employee> employees;
    private String employee;
    private String[] temp;

    private PaymentMethodAdapter pAdapter = null;
    private EmployeeAdapter eAdapter = null;
    private String shiftGroup;
    private String shiftGroupStr = "";
    private String salesId;
    /**
     * Employee ids of the main and deputy sellers. They are set only by picking from a list and
     * are cleared by afterTextChanged when the text is typed instead, so a hand-typed name carries
     * no id and, for the main seller, fails the submit check.
     */
    private String salesIdStr = "";
    private String sales1IdStr = "";
    private String sales2IdStr = "";
    private String sales3IdStr = "";
    private String salesass1Id;
    private String salesass2Id;
    private String salesass3Id;
    /**
     * Account names written into the payment JSON for the cash, weixin and zhifubao amount slots;
     * showPaymentMethod replaces them when the user reassigns a slot to another account.
     */
    private String weixinStr = "微信";
    private String zhifubaoStr = "支付宝";
    private String xianjinStr = "现金";
    /**
     * Main seller's display name; it is saved with a pending approval when the user leaves the
     * waiting popup.
     */
    private String salesEmployee = "";
    /**
     * Approval polling subscription. It is non-null only while polling runs; setting it to null
     * after dispose also makes a tick that is already queued skip its status request.
     */
    Disposable cashierSubscribe;
    /**
     * Reentrancy guard for afterTextChanged. setText on another amount field inside that method
     * fires the listener again, and this flag makes the nested call return at once instead of
     * recalculating in a loop.
     */
    private boolean isEdit = false;
    private String employeeName;
    private String staffName;
    private int year;
    private int month;
    private int day;
    private String xianJin;
    private String weiXin;
    private String zhiFuBao;
    private boolean isPrinting;
    private String groupName;
    private EmployeeAdapter searchEmployeeAdapter;
    /**
     * Approvers for the picker, filled by getApprovalContractList; index 0 is a prompt row that
     * both pickers ignore.
     */
    ArrayList<Employee> approvalListBeans;
    ApprovalListBean.DataBean approvalListDataBean;
    /**
     * Warranty formats loaded by getLocationSettingInfo. When the list is empty, confirming print
     * skips the format chooser and formatName stays empty.
     */
    private ArrayList<Employee> formatNameList = new ArrayList<>();
    private String formatName = "";
    /**
     * Holds 定金 when the deposit chooser answers yes and is empty otherwise; it travels to the
     * server inside OrderInfo.
     */
    private String work_status = "";
    /**
     * Deposit fields from the Intent, passed unchanged into OrderInfo. When deposit_type is 销售单,
     * getStringToJson also adds an exchange line built from depositDetailBean.
     */
    private String deposit_type = "";
    private String deposit_no = "";
    private String deposit_amount = "";
    private String buyWay = "";
    private DepositDetailBean.DataBean depositDetailBean;
    /**
     * True when a seller slot's text came from a list pick. Tapping the field sets it back to
     * false, so the next typed change reopens the search and clears the id.
     */
    private boolean isChooseMaster = false;
    private boolean isChooseDeputy1 = false;
    private boolean isChooseDeputy2 = false;
    private boolean isChooseDeputy3 = false;

    private String nomarks_invoice = "";
    private String send_coupon="";
    /**
     * Number of the invoice this screen has already saved, from addInvoiceV2 or an approved
     * review. Once it is set, getStringToJson does not resubmit and only prints or closes.
     */
    private String savedInvoiceNo;

    /**
     * Binds views, reads the login user and Intent extras, prefills the main seller and the cash
     * amount, starts the setup chain and only then attaches the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        // Registers the activity with the application, so that finishAll after a save closes it
        // together with the earlier screens.
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // Before any focus change, edits are treated as made in the main seller field.
        editText = etMasterPin;
        rvEmployee.setLayoutManager(new LinearLayoutManager(this));

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        employeeName = MyApplication.getLoginUser().displayname;
        myEmployeeId = MyApplication.getLoginUser().employeeid;
        locationCode = getUserLocation(this).trim();
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // The loading dialog stays up until getLocationSettingInfo, the last setup step, dismisses
        // it, or an error message from any step replaces it.
        LoadingDialog.showWithStatus(CashierV2Activity.this, "加载中...");
        // The logged-in user becomes the default main seller, with salesIdStr holding the matching
        // id. This setText runs before the text listener is attached below, so it does not clear
        // that id.
        etMasterPin.setText(employeeName);
        salesEmployee = employeeName;
        salesIdStr = myEmployeeId;

        sells = new ArrayList<>();
        Intent intent = getIntent();
        price = intent.getStringExtra("price");

        markStr = intent.getStringExtra("useMark");
        remark = intent.getStringExtra("remark");
        showDate = intent.getStringExtra("showDate");
        // storeInfos must hold at least one entry, because the customer id and name are read from
        // index 0.
        storeInfos = (ArrayList<StoreInfo>) intent.getSerializableExtra("createMember");
        goodsInfos = (ArrayList<GoodsInfo>) intent.getSerializableExtra("createGoods");
        coupons = (ArrayList<Coupon>) intent.getSerializableExtra("coupons");
        nomarks_invoice = intent.getStringExtra("nomarks_invoice");
        send_coupon = intent.getStringExtra("send_coupon");
        customerId = storeInfos.get(0).getMemberId();
        customerName = storeInfos.get(0).getName();
        buyWay = intent.getStringExtra("buyWay");
        deposit_type = intent.getStringExtra("deposit_type");
        deposit_no = intent.getStringExtra("deposit_no");
        deposit_amount = intent.getStringExtra("deposit_amount");
        depositDetailBean = (DepositDetailBean.DataBean) intent.getSerializableExtra("depositDetailBean");

        // Keeps the first cart item whose discount message contains 需审核; later matches are
        // ignored, and items without a message are skipped.
        for (int i = 0; i < goodsInfos.size(); i++) {
            if (goodsInfos.get(i).getDiscountMessage() != null && goodsInfos.get(i).getDiscountMessage().contains("需审核")) {
                discountMessage = goodsInfos.get(i).getDiscountMessage();
                break;
            }
        }

        // The whole total goes into the cash field by default, so the weixin and zhifubao fields
        // start empty and the three already add up to the total.
        tvPayPrice.setText(price);
        etXianjinPrice.setText(price);

        // Starts the setup chain; each step calls the next only on success, so a failure leaves
        // the later lists empty.
        getShiftGroup();

        // Focus changes record which field the user is editing; text changes drive the search and
        // the balancing in afterTextChanged.
        etXianjinPrice.setOnFocusChangeListener(this);
        etWeixinPrice.setOnFocusChangeListener(this);
        etZhifubaoPrice.setOnFocusChangeListener(this);
        etMasterPin.setOnFocusChangeListener(this);
        etDeputy1Pin.setOnFocusChangeListener(this);
        etDeputy2Pin.setOnFocusChangeListener(this);
        etDeputy3Pin.setOnFocusChangeListener(this);

        etXianjinPrice.addTextChangedListener(this);
        etWeixinPrice.addTextChangedListener(this);
        etZhifubaoPrice.addTextChangedListener(this);
        etMasterPin.addTextChangedListener(this);
        etDeputy1Pin.addTextChangedListener(this);
        etDeputy2Pin.addTextChangedListener(this);
        etDeputy3Pin.addTextChangedListener(this);

        // Lowercase mm is minutes and uppercase MM is month, so at 14:05 on day 09 of month 03 the
        // text starts 05140903, followed by the four-digit year.
        formatter = new SimpleDateFormat("mmHHddMMyyyy", Locale.CHINA);
    }

    /**
     * First setup step: fetches the shift groups, shows the first one as the current group and
     * then calls getCashierType. An empty list leaves shiftGroupStr empty but the chain still goes
     * on. An error code stops the chain, sending the user to log in again when the message reports
     * a bad access token and otherwise showing the message.
     */
    private void getShiftGroup() {
        apiService.getShiftGroup(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetShiftGroupBean>() {
                    @Override
                    public void accept(GetShiftGroupBean getShiftGroupBean) {
                        if (getShiftGroupBean.getErrcode().equals("1")) {
                            if (getShiftGroupBean.getData().size() > 0) {
                                // Only the first group returned is used; it is trimmed before
                                // display and before being sent as the order's shift group.
                                shiftGroupStr = getShiftGroupBean.getData().get(0).getShiftgroup().trim();
                                tvShiftGroup.setText(shiftGroupStr);
                            }

                            getCashierType();
                        } else {
                            if (getShiftGroupBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(CashierV2Activity.this);
                            } else {
                                LoadingDialog.showErrorWithStatus(CashierV2Activity.this, getShiftGroupBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(CashierV2Activity.this, "获取员工组别异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Sets year, month and day from the device clock and rebuilds showDate without zero padding;
     * month 5 and day 7 give a text ending in /5/7.
     */
    private void getDate() {
        Calendar calendar = Calendar.getInstance();//日历对象
        year = calendar.get(Calendar.YEAR);//获取年份
        // Calendar.MONTH counts from zero, so 1 is added to get the calendar month.
        month = calendar.get(Calendar.MONTH) + 1;//获取月份
        day = calendar.get(Calendar.DAY_OF_MONTH);//获取日
        showDate = year + "/" + month + "/" + day;
    }

    /**
     * Search results shown in rvEmployee. afterTextChanged refills it from employees, and the
     * search click handlers clear it after a pick.
     */
    ArrayList<Employee> employeeDataBeans = new ArrayList<>();
    private EmployeeBean.DataBean eDataBean;

    /**
     * Third setup step: builds employees from the local EmployeeAllInfo table when it has rows,
     * otherwise from the server for locationCode. It then binds the search adapter and moves on to
     * getLocationSettingInfo. The local path reads every stored row as it is, without filtering by
     * location.
     */
    private void getEmployeeInfoByLocation() {
        EmployeeAllInfoDao employeeAllInfoDao = EntityManager.getInstance().getEmployeeAllInfoDao();
        if (employeeAllInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- " + locationCode + "地点的员工信息（收银台）");

            List<EmployeeAllInfo> employeeAllInfos = employeeAllInfoDao.queryBuilder().list();
            employees = new ArrayList<>();
            // Blank first entry, so that picking it in showEmployee clears the seller slot's text
            // and id.
            employees.add(new Employee("", ""));
            for (int i = 0; i < employeeAllInfos.size(); i++) {
                EmployeeAllInfo employeeAllInfo = employeeAllInfos.get(i);
                Employee e = new Employee(employeeAllInfo.getEmployeeid(), employeeAllInfo.getDisplayname());
                employees.add(e);
            }

            // The adapter shows employeeDataBeans, the filtered results, not the full list; the
            // position given to the click handler indexes that filtered list.
            searchEmployeeAdapter = new EmployeeAdapter(employeeDataBeans);
            rvEmployee.setAdapter(searchEmployeeAdapter);
            // Picking a result fills the slot named by type. The isChoose flag is set before
            // setText, so the afterTextChanged call triggered by setText keeps the new id instead
            // of clearing it.
            searchEmployeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    employee = employeeDataBeans.get(position).getName();
                    employeeId = employeeDataBeans.get(position).getId();

                    switch (type) {
                        case "主销":
                            isChooseMaster = true;
                            salesIdStr = employeeId;
                            salesEmployee = employee;
                            etMasterPin.setText(employee);
                            break;

                        case "副销1":
                            isChooseDeputy1 = true;
                            sales1IdStr = employeeId;
                            etDeputy1Pin.setText(employee);
                            break;

                        case "副销2":
                            isChooseDeputy2 = true;
                            sales2IdStr = employeeId;
                            etDeputy2Pin.setText(employee);
                            break;

                        case "副销3":
                            isChooseDeputy3 = true;
                            sales3IdStr = employeeId;
                            etDeputy3Pin.setText(employee);
                            break;
                    }

                    // Clears the results and hides the panel after a pick; the nested
                    // afterTextChanged does not reopen the panel because the slot is now marked as
                    // chosen.
                    employeeDataBeans.clear();
                    searchEmployeeAdapter.notifyDataSetChanged();
                    llEmployee.setVisibility(View.GONE);
                }
            });

            getLocationSettingInfo();
        } else {
            Log.d("localData", "调接口 -- " + locationCode + "地点的员工信息（收银台）");

            // Remote path when the table is empty: builds the same list from the response and
            // handles error codes as getShiftGroup does.
            apiService.getEmployeeInfoByLocation(sxUnionID, locationCode, accessToken)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<EmployeeBean>() {
                        @Override
                        public void accept(EmployeeBean employeeBean) {
                            if (employeeBean.getErrcode().equals("1")) {
                                employees = new ArrayList<>();
                                employees.add(new Employee("", ""));
                                for (int j = 0; j < employeeBean.getData().size(); j++) {
                                    eDataBean = employeeBean.getData().get(j);
                                    Employee e = new Employee(eDataBean.getEmployeeid(), eDataBean.getDisplayname());
                                    employees.add(e);
                                }
                                searchEmployeeAdapter = new EmployeeAdapter(employeeDataBeans);
                                rvEmployee.setAdapter(searchEmployeeAdapter);
                                searchEmployeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        employee = employeeDataBeans.get(position).getName();
                                        employeeId = employeeDataBeans.get(position).getId();

                                        // Same slot handling as the local path, written as an
                                        // if-else chain; an unknown type fills no slot.
                                        if ("主销".equals(type)) {
                                            isChooseMaster = true;
                                            salesIdStr = employeeId;
                                            salesEmployee = employee;
                                            etMasterPin.setText(employee);
                                        } else if ("副销1".equals(type)) {
                                            isChooseDeputy1 = true;
                                            sales1IdStr = employeeId;
                                            etDeputy1Pin.setText(employee);
                                        } else if ("副销2".equals(type)) {
                                            isChooseDeputy2 = true;
                                            sales2IdStr = employeeId;
                                            etDeputy2Pin.setText(employee);
                                        } else if ("副销3".equals(type)) {
                                            isChooseDeputy3 = true;
                                            sales3IdStr = employeeId;
                                            etDeputy3Pin.setText(employee);
                                        }

                                        employeeDataBeans.clear();
                                        searchEmployeeAdapter.notifyDataSetChanged();
                                        llEmployee.setVisibility(View.GONE);
                                    }
                                });

                                // The chain goes on only after a successful response.
                                getLocationSettingInfo();
                            } else {
                                if (employeeBean.getErrmsg().contains("access token错误")) {
                                    AccessToken.reLogin(CashierV2Activity.this);
                                } else {
                                    LoadingDialog.showErrorWithStatus(CashierV2Activity.this, employeeBean.getErrmsg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LoadingDialog.showErrorWithStatus(CashierV2Activity.this, "获取销售员工异常：" + throwable.toString());
                        }
                    });
        }

    }

    /**
     * Builds employees from the EmployeeInfo table or, when it is empty, from getEmployeeInfo
     * without a location. It binds the same search handling as getEmployeeInfoByLocation and then
     * calls getLocationSettingInfo.
     */
    private void getEmployees() {
        EmployeeInfoDao employeeInfoDao = EntityManager.getInstance().getEmployeeInfoDao();
        if (employeeInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 员工信息（收银台）");

            List<EmployeeInfo> employeeInfos = employeeInfoDao.queryBuilder().list();
            employees = new ArrayList<>();
            employees.add(new Employee("", ""));
            for (int i = 0; i < employeeInfos.size(); i++) {
                EmployeeInfo employeeInfo = employeeInfos.get(i);
                Employee e = new Employee(employeeInfo.getEmployeeid(), employeeInfo.getDisplayname());
                employees.add(e);
            }
            searchEmployeeAdapter = new EmployeeAdapter(employeeDataBeans);
            rvEmployee.setAdapter(searchEmployeeAdapter);
            searchEmployeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    employee = employeeDataBeans.get(position).getName();
                    employeeId = employeeDataBeans.get(position).getId();

                    switch (type) {
                        case "主销":
                            isChooseMaster = true;
                            salesIdStr = employeeId;
                            salesEmployee = employee;
                            etMasterPin.setText(employee);
                            break;

                        case "副销1":
                            isChooseDeputy1 = true;
                            sales1IdStr = employeeId;
                            etDeputy1Pin.setText(employee);
                            break;

                        case "副销2":
                            isChooseDeputy2 = true;
                            sales2IdStr = employeeId;
                            etDeputy2Pin.setText(employee);
                            break;

                        case "副销3":
                            isChooseDeputy3 = true;
                            sales3IdStr = employeeId;
                            etDeputy3Pin.setText(employee);
                            break;
                    }

                    employeeDataBeans.clear();
                    searchEmployeeAdapter.notifyDataSetChanged();
                    llEmployee.setVisibility(View.GONE);
                }
            });

            getLocationSettingInfo();
        } else {
            Log.d("localData", "调接口 -- 员工信息（收银台）");

            apiService.getEmployeeInfo(sxUnionID, accessToken)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<EmployeeBean>() {
                        @Override
                        public void accept(EmployeeBean employeeBean) {
                            if (employeeBean.getErrcode().equals("1")) {
                                employees = new ArrayList<>();
                                employees.add(new Employee("", ""));
                                for (int j = 0; j < employeeBean.getData().size(); j++) {
                                    eDataBean = employeeBean.getData().get(j);
                                    Employee e = new Employee(eDataBean.getEmployeeid(), eDataBean.getDisplayname());
                                    employees.add(e);
                                }
                                searchEmployeeAdapter = new EmployeeAdapter(employeeDataBeans);
                                rvEmployee.setAdapter(searchEmployeeAdapter);
                                searchEmployeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        employee = employeeDataBeans.get(position).getName();
                                        employeeId = employeeDataBeans.get(position).getId();

                                        if ("主销".equals(type)) {
                                            isChooseMaster = true;
                                            salesIdStr = employeeId;
                                            salesEmployee = employee;
                                            etMasterPin.setText(employee);
                                        } else if ("副销1".equals(type)) {
                                            isChooseDeputy1 = true;
                                            sales1IdStr = employeeId;
                                            etDeputy1Pin.setText(employee);
                                        } else if ("副销2".equals(type)) {
                                            isChooseDeputy2 = true;
                                            sales2IdStr = employeeId;
                                            etDeputy2Pin.setText(employee);
                                        } else if ("副销3".equals(type)) {
                                            isChooseDeputy3 = true;
                                            sales3IdStr = employeeId;
                                            etDeputy3Pin.setText(employee);
                                        }

                                        employeeDataBeans.clear();
                                        searchEmployeeAdapter.notifyDataSetChanged();
                                        llEmployee.setVisibility(View.GONE);
                                    }
                                });

                                getLocationSettingInfo();
                            } else {
                                if (employeeBean.getErrmsg().contains("access token错误")) {
                                    AccessToken.reLogin(CashierV2Activity.this);
                                } else {
                                    LoadingDialog.showErrorWithStatus(CashierV2Activity.this, employeeBean.getErrmsg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LoadingDialog.showErrorWithStatus(CashierV2Activity.this, "获取销售员工异常：" + throwable.toString());
                        }
                    });
        }

    }

    /**
     * Last payment method entry read from the server response.
     */
    private CashierBean.DataBean dataBean;

    /**
     * Second setup step: builds cashiers from the local PaymentMethod table or from
     * getPaymentMethodV2 for locationCode. It shows the image row of the two non-cash slots only
     * when their default account has an image URL, then calls getEmployeeInfoByLocation. Accounts
     * with other names only feed the payment method picker.
     */
    private void getCashierType() {
        PaymentMethodDao paymentMethodDao = EntityManager.getInstance().getPaymentMethodDao();
        if (paymentMethodDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 付款方式（收银台）");
            List<PaymentMethod> paymentMethods = paymentMethodDao.queryBuilder().list();
            cashiers = new ArrayList<>();
            for (int i = 0; i < paymentMethods.size(); i++) {
                PaymentMethod paymentMethod = paymentMethods.get(i);
                Cashier c = new Cashier(paymentMethod.getAccountname(), paymentMethod.getImageurl());
                cashiers.add(c);
            }
            for (int j = 0; j < cashiers.size(); j++) {
                cashier = cashiers.get(j);
                if (cashier.getAccountName().equals("微信")) {
                    if (cashier.getImageUrl() != null && !cashier.getImageUrl().equals("")) {
                        llWx.setVisibility(View.VISIBLE);
                        // Glide loads with both its memory and disk caches skipped, so the image
                        // is fetched again each time the screen opens.
                        Glide.with(this).load(cashier.getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWeixin);
                    } else {
                        llWx.setVisibility(View.GONE);
                    }
                } else if (cashier.getAccountName().equals("支付宝")) {
                    if (cashier.getImageUrl() != null && !cashier.getImageUrl().equals("")) {
                        llZfb.setVisibility(View.VISIBLE);
                        Glide.with(this).load(cashier.getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivZhifubao);
                    } else {
                        llZfb.setVisibility(View.GONE);
                    }
                }
            }

            // The chain goes on to the employees whichever path filled cashiers.
            getEmployeeInfoByLocation();
        } else {
            Log.d("localData", "调接口 -- 付款方式（收银台）");
            apiService.getPaymentMethodV2(sxUnionID, accessToken, locationCode)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CashierBean>() {
                        @Override
                        public void accept(CashierBean cashierBean) {
                            if (cashierBean.getErrcode().equals("1")) {
                                cashiers = new ArrayList<>();
                                for (int i = 0; i < cashierBean.getData().size(); i++) {
                                    dataBean = cashierBean.getData().get(i);
                                    Cashier c = new Cashier(dataBean.getAccountname(), dataBean.getImageurl());
                                    cashiers.add(c);
                                }
                                for (int j = 0; j < cashiers.size(); j++) {
                                    cashier = cashiers.get(j);
                                    if (cashier.getAccountName().equals("微信")) {
                                        if (cashier.getImageUrl() != null && !cashier.getImageUrl().equals("")) {
                                            llWx.setVisibility(View.VISIBLE);
                                            Glide.with(CashierV2Activity.this).load(cashier.getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWeixin);
                                        } else {
                                            llWx.setVisibility(View.GONE);
                                        }
                                    } else if (cashier.getAccountName().equals("支付宝")) {
                                        if (cashier.getImageUrl() != null && !cashier.getImageUrl().equals("")) {
                                            llZfb.setVisibility(View.VISIBLE);
                                            Glide.with(CashierV2Activity.this).load(cashier.getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivZhifubao);
                                        } else {
                                            llZfb.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                // Reached only when the response has errcode 1.
                                getEmployeeInfoByLocation();

                            } else {
                                if (cashierBean.getErrmsg().contains("access token错误")) {
                                    AccessToken.reLogin(CashierV2Activity.this);
                                } else {
                                    LoadingDialog.showErrorWithStatus(CashierV2Activity.this, cashierBean.getErrmsg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LoadingDialog.showErrorWithStatus(CashierV2Activity.this, "获取支付类型异常：" + throwable.toString());
                        }
                    });
        }

    }

    /**
     * Single handler for all bound clicks: back, the shift group, deposit and payment pickers, the
     * seller pickers and fields, submit and closing the search panel.
     */
    @OnClick({R.id.ll_back, R.id.et_xianjin_price, R.id.et_weixin_price, R.id.et_zhifubao_price, R.id.btn_cashier,
            R.id.tv_shift_group, R.id.tv_master_pin, R.id.tv_deputy1_pin, R.id.tv_deputy2_pin, R.id.tv_deputy3_pin,
            R.id.et_master_pin, R.id.et_deputy1_pin, R.id.et_deputy2_pin, R.id.et_deputy3_pin,
            R.id.ll_weixin, R.id.ll_zhifubao, R.id.ll_xianjin, R.id.tv_deposit, R.id.tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_shift_group:
                showShiftGroup(tvShiftGroup);
                break;

            case R.id.tv_deposit:
                showPopWindow();
                break;

            case R.id.ll_weixin:
                showPaymentMethod(tvWeixin);
                break;

            case R.id.ll_zhifubao:
                showPaymentMethod(tvZhifubao);
                break;

            case R.id.ll_xianjin:
                showPaymentMethod(tvXianjin);
                break;

            // Hides any open search results and the keyboard before showing the full picker for
            // that slot.
            case R.id.tv_master_pin:
                llEmployee.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(CashierV2Activity.this);
                showEmployee(etMasterPin);
                break;

            case R.id.tv_deputy1_pin:
                llEmployee.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(CashierV2Activity.this);
                showEmployee(etDeputy1Pin);
                break;

            case R.id.tv_deputy2_pin:
                llEmployee.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(CashierV2Activity.this);
                showEmployee(etDeputy2Pin);
                break;

            case R.id.tv_deputy3_pin:
                llEmployee.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(CashierV2Activity.this);
                showEmployee(etDeputy3Pin);
                break;

            // Tapping a seller field marks it as not chosen, so the next edit reopens the search
            // and drops the id.
            case R.id.et_master_pin:
                isChooseMaster = false;
                break;

            case R.id.et_deputy1_pin:
                isChooseDeputy1 = false;
                break;

            case R.id.et_deputy2_pin:
                isChooseDeputy2 = false;
                break;

            case R.id.et_deputy3_pin:
                isChooseDeputy3 = false;
                break;


            // Submit: checks the signs, the main seller and the amounts, then asks whether to
            // print. The invoice is built only after that answer, in choose.
            case R.id.btn_cashier:
                if (!isPriceTrue()) {
                    // The message depends on the sign of the total: a negative total allows only
                    // non-positive amounts, a positive one only non-negative amounts.
                    if (price.contains("-")) {
                        ToastUtils.displayToast2(CashierV2Activity.this, "付款方式的金额不可大于0，请核实");
                    } else {
                        ToastUtils.displayToast2(CashierV2Activity.this, "付款方式的金额不可小于0，请核实");
                    }
                    return;
                }

                final String etMasterPinStr = etMasterPin.getText().toString();
                String etXianjinPriceStr = etXianjinPrice.getText().toString();
                String etWeixinPriceStr = etWeixinPrice.getText().toString();
                String etZhifubaoPriceStr = etZhifubaoPrice.getText().toString();
                // Raw, untrimmed texts are kept for payToJson, which turns empty ones into 0.
                xianJin = etXianjinPriceStr;
                weiXin = etWeixinPriceStr;
                zhiFuBao = etZhifubaoPriceStr;
                // salesIdStr is empty when the main seller was typed rather than picked, so a
                // typed name is rejected here even though the field shows text.
                if (etMasterPinStr.equals("") || "".equals(salesIdStr)) {
                    ToastUtils.displayToast(CashierV2Activity.this, "主销员工不能为空");
                } else if (etXianjinPriceStr.equals("") && etWeixinPriceStr.equals("") && etZhifubaoPriceStr.equals("")) {
                    ToastUtils.displayToast(CashierV2Activity.this, "输入金额不能为空");
                } else {
                    String etXianjinPriceStr2 = etXianjinPrice.getText().toString().trim();
                    String etWeixinPriceStr2 = etWeixinPrice.getText().toString().trim();
                    String etZhifubaoPriceStr2 = etZhifubaoPrice.getText().toString().trim();
                    // Passes when at least one of the three trimmed amounts is a plain number;
                    // cash 100 with the other two empty passes, while all three empty was already
                    // stopped above.
                    if (isNumber(etXianjinPriceStr2) || isNumber(etWeixinPriceStr2) || isNumber(etZhifubaoPriceStr2)) {
                        showPopwindow();
                    } else {
                        ToastUtils.displayToast(CashierV2Activity.this, "金额含有无效数字");
                    }
                }
                break;

            // Closes the search panel and clears the text of the slot being searched; that clear
            // also empties the slot's id through afterTextChanged.
            case R.id.tv_close:
                llEmployee.setVisibility(View.GONE);
                switch (type) {
                    case "主销":
                        etMasterPin.setText("");
                        break;

                    case "副销1":
                        etDeputy1Pin.setText("");
                        break;

                    case "副销2":
                        etDeputy2Pin.setText("");
                        break;

                    case "副销3":
                        etDeputy3Pin.setText("");
                        break;
                }
                break;
        }
    }

    /**
     * 判断付款方式的金额含有正负号是否正常
     *
     * @return true：金额正常
     */
    private boolean isPriceTrue() {
        // Rules: with a negative total, every amount must be empty, zero in value ("0", "0.00")
        // or contain a minus sign; with a positive total, no amount may contain one. "0" passes in
        // both cases. Apart from that zero test, only the raw text is checked, not the numbers.
        if (price.contains("-")) {    // 总金额含有负号
            if (!MyUtil.isZero(etXianjinPrice.getText().toString()) && !etXianjinPrice.getText().toString().contains("-")) {
                return false;
            }

            if (!MyUtil.isZero(etWeixinPrice.getText().toString()) && !etWeixinPrice.getText().toString().contains("-")) {
                return false;
            }

            if (!MyUtil.isZero(etZhifubaoPrice.getText().toString()) && !etZhifubaoPrice.getText().toString().contains("-")) {
                return false;
            }
        } else {    // 总金额不含有负号
            if (!etXianjinPrice.getText().toString().equals("0") && etXianjinPrice.getText().toString().contains("-")) {
                return false;
            }

            if (!etWeixinPrice.getText().toString().equals("0") && etWeixinPrice.getText().toString().contains("-")) {
                return false;
            }

            if (!etZhifubaoPrice.getText().toString().equals("0") && etZhifubaoPrice.getText().toString().contains("-")) {
                return false;
            }
        }

        return true;
    }

    /**
     * 是否定金选择窗
     */
    private void showPopWindow() {
        View localView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_sex, null);
        TextView ivMan = (TextView) view.findViewById(R.id.iv_man);
        TextView ivWomen = (TextView) view.findViewById(R.id.iv_women);

        TextView tvMan = (TextView) view.findViewById(R.id.tv_man);
        TextView tvWomen = (TextView) view.findViewById(R.id.tv_women);
        LinearLayout nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);

        // Reuses the item_sex layout as a yes/no chooser: its icon views are hidden and its two
        // labels are relabelled 是 and 否.
        ivMan.setVisibility(View.GONE);
        ivWomen.setVisibility(View.GONE);
        tvMan.setText("是");
        tvWomen.setText("否");

        // Full-screen focusable popup with outside touches disabled, so only the three views wired
        // below close it.
        sexWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sexWindow.setAnimationStyle(R.style.AnimBottom);
        sexWindow.setFocusable(true);
        sexWindow.setOutsideTouchable(false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes marks the order as a deposit through work_status, and no clears it. A tap on
                // ll_nothing matches neither case and only closes the window, leaving the previous
                // answer in place.
                switch (v.getId()) {
                    case R.id.tv_man:
                        tvDeposit.setText("是");
                        work_status = "定金";
                        break;

                    case R.id.tv_women:
                        tvDeposit.setText("否");
                        work_status = "";
                        break;
                }
                sexWindow.dismiss();
            }
        };
        tvMan.setOnClickListener(listener);
        tvWomen.setOnClickListener(listener);
        nothing.setOnClickListener(listener);
        //实例化一个ColorDrawable颜色为半透明，设置Popupwindow弹出框的背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        sexWindow.setBackgroundDrawable(dw);
        sexWindow.showAtLocation(localView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 班组
     */
    private void showShiftGroup(TextView textView) {
        // Bottom popup over the root content view, built the same way as the other pickers on this
        // screen.
        View localView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        LinearLayout nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Fixed choices A to D, each with its id equal to its name.
        final ArrayList<Employee> shiftGroups = new ArrayList<>();
        shiftGroups.add(new Employee("A", "A"));
        shiftGroups.add(new Employee("B", "B"));
        shiftGroups.add(new Employee("C", "C"));
        shiftGroups.add(new Employee("D", "D"));

        final EmployeeAdapter adapter = new EmployeeAdapter(shiftGroups);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                groupName = shiftGroups.get(position).getName();
                groupId = shiftGroups.get(position).getId();

                // For tvShiftGroup the pick becomes the shift group of the next order and is also
                // saved to the server at once; the label is updated in every case.
                if (textView.equals(tvShiftGroup)) {
                    shiftGroupStr = groupId;
                    saveShiftGroup(groupId);
                }

                textView.setText(groupName);
                popWindow.dismiss();
            }
        });

        nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);

        popWindow.showAtLocation(localView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 质保单格式选择列表
     */
    private void showFormat() {
        // Lists the warranty formats from formatNameList; opened by showPopwindow when the user
        // confirms printing and at least one format exists.
        View localView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_working_area, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_working_area);
        LinearLayout nothing = (LinearLayout) view.findViewById(R.id.ll_top_nothing);
        LinearLayout nothing2 = (LinearLayout) view.findViewById(R.id.ll_buttom_nothing);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("请选择你要的质保单");
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        final EmployeeAdapter adapter = new EmployeeAdapter(formatNameList);
        rv.setAdapter(adapter);
        // Choosing a format records formatName and submits with printing. The loading dialog goes
        // up first because the submission runs asynchronously.
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LoadingDialog.showWithStatus(CashierV2Activity.this, "支付中");
                formatName = formatNameList.get(position).getName();
                choose(true);
                popupWindow.dismiss();
            }
        });

        // Taps on the empty areas do nothing, which keeps the chooser open until a format is
        // picked.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_buttom_nothing:
                    case R.id.ll_top_nothing:
                        break;
                }
            }
        };
        nothing.setOnClickListener(listener);
        nothing2.setOnClickListener(listener);

        //实例化一个ColorDrawable颜色为半透明，设置Popupwindow弹出框的背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(localView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds the sales payload from the cart and, through the helpers, the order, payment and
     * coupon payloads, then submits them with getInvoices. isPrint decides whether a saved invoice
     * is printed or the screens simply close.
     */
    private void getStringToJson(boolean isPrint) {
        // Closes the approver picker when this runs from its click handler.
        if (popWindow != null) {
            popWindow.dismiss();
        }

        // An invoice already saved on this screen is not sent again; only its printing is retried.
        if (savedInvoiceNo != null) {
            // Printing after a save goes straight to setPrintInvoice with the stored number.
            if (isPrint) {
                setPrintInvoice(savedInvoiceNo);
            } else {
                LoadingDialog.dismiss();
                // Same closing as after a fresh save, without the delay: a plain Object is posted
                // on the default EventBus and every registered activity is finished.
                EventBus.getDefault().post(new Object());
                MyApplication.getInstance().finishAll();
            }
            return;
        }

        // Cart rows are read from the local ShoppingCar table by the uuid of each goods entry.
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();

        Map<String, ArrayList<Object>> sellInfo = new HashMap<>();
        // sells is cleared on each call, so a second attempt does not duplicate lines.
        sells.clear();

        // A deposit of type 销售单 first adds an exchange line for the earlier sale. Its price is
        // forced negative, so 500 becomes -500 while -500 stays as it is.
        if (deposit_type.equals("销售单")) {
            String salePrice = depositDetailBean.getSalePrice().trim();
            // salePrice must parse as a number; a value of 0 keeps its text and is not negated.
            if (Float.parseFloat(salePrice) > 0) {
                salePrice = "-" + salePrice;
            }

            sells.add(new Sell("换款", "", depositDetailBean.getProductid(), "", "",
                    "", depositDetailBean.getInvqty(), depositDetailBean.getInvweight(),
                    depositDetailBean.getPartnodesc(), depositDetailBean.getInvshopprice(), "1", "",
                    "", "", "", salePrice, depositDetailBean.getRemark(), "",
                    depositDetailBean.getItemtype(), depositDetailBean.getInvoiceno(), ""));
        }

        // 1.销售商品
        sell = new Sell();

        // 2.礼品
        gift = new Gift();

        // 3.旧料
        old = new Old();

        Gson gson = new Gson();
        ShoppingCar shoppingCar;
        // Each goods entry is matched to its cart row by uuid, and the first row is used; if no
        // row matches, get(0) throws. The entry type picks the bean: 销售 and 换款 become Sell with
        // more or fewer fields, 礼品 becomes Gift, 旧料 becomes Old and 优惠 a shorter Sell. Other types
        // add nothing.
        for (int i = 0; i < goodsInfos.size(); i++) {
            if (goodsInfos.get(i).getType().equals("销售")) {
                String uuId = goodsInfos.get(i).getId();
                shoppingCar = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list().get(0);
                sells.add(new Sell(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getProduct_id(), shoppingCar.getGold_unitPrice(), shoppingCar.getInvgold_unitPrice(),
                        shoppingCar.getGold_weight(), shoppingCar.getQty(),
                        shoppingCar.getWeight(), shoppingCar.getPartno_desc(), shoppingCar.getInv_shopPrice(), shoppingCar.getDiscount_rate(), shoppingCar.getDiamond_price(),
                        shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(), shoppingCar.getDiscount_value(), shoppingCar.getSale_price(), shoppingCar.getDetail_remark(),
                        shoppingCar.getNoMarksDiscountRate(), shoppingCar.getItem_type(), shoppingCar.getExchange_invoiceno(), shoppingCar.getDiscount_message(),
                        shoppingCar.getInv_work_price(), shoppingCar.getInv_work_unitprice(), shoppingCar.getInv_diamond_price(), shoppingCar.getDiscontcontrol()));
            } else if (goodsInfos.get(i).getType().equals("换款")) {
                String uuId = goodsInfos.get(i).getId();
                shoppingCar = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list().get(0);
                sells.add(new Sell(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getProduct_id(), shoppingCar.getGold_unitPrice(), shoppingCar.getInvgold_unitPrice(),
                        shoppingCar.getGold_weight(), shoppingCar.getQty(),
                        shoppingCar.getWeight(), shoppingCar.getPartno_desc(), shoppingCar.getInv_shopPrice(), shoppingCar.getDiscount_rate(), shoppingCar.getDiamond_price(),
                        shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(), shoppingCar.getDiscount_value(), shoppingCar.getSale_price(), shoppingCar.getDetail_remark(),
                        shoppingCar.getNoMarksDiscountRate(), shoppingCar.getItem_type(), shoppingCar.getExchange_invoiceno(), shoppingCar.getDiscount_message()));
            } else if (goodsInfos.get(i).getType().equals("礼品")) {
                String uuId = goodsInfos.get(i).getId();
                shoppingCar = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list().get(0);
                sells.add(new Gift(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getGift_code(), shoppingCar.getGift_type(), shoppingCar.getGift_name(),
                        shoppingCar.getQty(),
                        shoppingCar.getExchangeMark(), shoppingCar.getSale_price()));
            } else if (goodsInfos.get(i).getType().equals("旧料")) {
                String uuId = goodsInfos.get(i).getId();
                shoppingCar = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list().get(0);
                sells.add(new Old(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getGold_unitPrice(), shoppingCar.getSort_code(), shoppingCar.getMaterial_code(),
                        shoppingCar.getStyle_code(),
                        shoppingCar.getChangeSort(), shoppingCar.getOldBarCode(), shoppingCar.getPartno_desc(), shoppingCar.getGold_weight(), shoppingCar.getPurity(),
                        shoppingCar.getPure_weight(), shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(), shoppingCar.getQty(), shoppingCar.getSale_price(), shoppingCar.getDetail_remark(),
                        shoppingCar.getOld_record(),
                        shoppingCar.getDiamond_no(), shoppingCar.getDiamond_weight(), shoppingCar.getDMaterial(), shoppingCar.getColor(), shoppingCar.getClarity(), shoppingCar.getPeripheral_no(),
                        shoppingCar.getPeripheral_weight(),
                        shoppingCar.getPMaterial(), shoppingCar.getItem_weight(), shoppingCar.getGov_barCode(), shoppingCar.getInv_shopPrice(), shoppingCar.getModel_no(),
                        shoppingCar.getOri_productId()));
            } else if (goodsInfos.get(i).getType().equals("优惠")) {
                String uuId = goodsInfos.get(i).getId();
                shoppingCar = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list().get(0);
                sells.add(new Sell(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getProduct_id(), shoppingCar.getGold_unitPrice(), shoppingCar.getGold_weight(),
                        shoppingCar.getQty(),
                        shoppingCar.getWeight(), shoppingCar.getPartno_desc(), shoppingCar.getInv_shopPrice(), shoppingCar.getDiscount_rate(), shoppingCar.getDiamond_price(),
                        shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(), shoppingCar.getDiscount_value(), shoppingCar.getSale_price(), shoppingCar.getDetail_remark(),
                        shoppingCar.getNoMarksDiscountRate(), shoppingCar.getItem_type(), shoppingCar.getDiscount_message()));
            }
        }

        // Wrapped under a data key, as are the payment and coupon payloads.
        sellInfo.put("data", sells);

        // Gson serializes each list entry by its own class, so Sell, Gift and Old lines keep their
        // separate fields inside one array.
        productInfoStr = gson.toJson(sellInfo);
        Log.e("sales_data", productInfoStr);


        // The order and payment helpers read the current field values, so they run after the sales
        // lines are built and before submission.
        orderToJson();
        payToJson();
        couponToJson();

        // Nothing is sent when no line was built, for example when no goods type is recognized and
        // there is no deposit line.
        if (sells.size() != 0) {
            getInvoices(isPrint);
        } else {
            LoadingDialog.showErrorWithStatus(this, "销售数据缺失，请退出重试");
        }
    }

    /**
     * 开单json
     */
    private void orderToJson() {
        // Copies the current shift group and seller ids into the fields that are sent, then
        // serializes the order header with the price, date, remark, mark flag, deposit and coupon
        // fields.
        Gson gson = new Gson();
        shiftGroup = shiftGroupStr;
        salesId = salesIdStr;
        salesass1Id = sales1IdStr;
        salesass2Id = sales2IdStr;
        salesass3Id = sales3IdStr;

        orderInfo = new OrderInfo(locationCode, salesId, salesass1Id, salesass2Id, salesass3Id, customerId,
                showDate, price, remark, markStr, shiftGroup, work_status, buyWay, deposit_type, deposit_no, deposit_amount, nomarks_invoice,send_coupon);

        orderInfoStr = gson.toJson(orderInfo);
        Log.e("invoice_data", orderInfoStr);
    }

    /**
     * 付款json
     */
    private void payToJson() {
        // Builds three payment entries from the amounts captured at submit time and serializes
        // them under a data key.
        cashierPaymentInfo = new HashMap<>();
        Gson gson = new Gson();

        // Empty amounts are sent as 0.
        if (xianJin.equals("")) {
            xianJin = "0";
        }

        if (weiXin.equals("")) {
            weiXin = "0";
        }

        if (zhiFuBao.equals("")) {
            zhiFuBao = "0";
        }


        // Any amount equal to zero is sent as 0, so 0.00 becomes 0. If any of the three fails to
        // parse, the exception comes before the checks and none of them is normalized.
        try {
            Float xianjinValue = Float.parseFloat(xianJin);
            Float weixinValue = Float.parseFloat(weiXin);
            Float zhifubaoValue = Float.parseFloat(zhiFuBao);

            if (xianjinValue == 0) {
                xianJin = "0";
            }

            if (weixinValue == 0) {
                weiXin = "0";
            }

            if (zhifubaoValue == 0) {
                zhiFuBao = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        payment = new Payment();
        payments = new ArrayList<>();
        // Always three entries, in the slot order cash, weixin, zhifubao, each named by the
        // account assigned to that slot and each sent even when its amount is 0.
        payments.add(new Payment(xianjinStr, xianJin, ""));
        payments.add(new Payment(weixinStr, weiXin, ""));
        payments.add(new Payment(zhifubaoStr, zhiFuBao, ""));
        cashierPaymentInfo.put("data", payments);
        paymentStr = gson.toJson(cashierPaymentInfo);
        Log.e("payment_data", paymentStr);
    }

    /**
     * 优惠券json
     */
    private void couponToJson() {
        cashierCouponInfo = new HashMap<>();
        Gson gson = new Gson();
        coupon = new Coupon();
        // The coupon list from the Intent is sent as it is, under the data key.
        cashierCouponInfo.put("data", coupons);
        couponStr = gson.toJson(cashierCouponInfo);
        Log.e("coupon_data", couponStr);
    }

    /**
     * The whole string must match an optional leading minus, digits and an optional fractional
     * part. For example 12, -3 and 12.50 pass, while an empty string, +5 and 1. fail.
     */
    private static boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("^-[0-9]+(.[0-9]+)?|^[0-9]+(.[0-9]+)?");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }


    /**
     * 提交销售
     */
    private void getInvoices(boolean isPrint) {
        // Posts the four payloads, with the user id and token, in a single request.
        Map<String, String> maps = new HashMap<>();
        maps.put("sxUnionID", sxUnionID);
        maps.put("access_token", accessToken);
        maps.put("invoice_data", orderInfoStr);
        maps.put("sales_data", productInfoStr);
        maps.put("coupon_data", couponStr);
        maps.put("payment_data", paymentStr);

        apiService.addInvoiceV2(maps)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InvoiceBean>() {
                    @Override
                    public void accept(InvoiceBean invoiceBean) throws Exception {
                        // On success the cart rows are deleted and the invoice number kept before
                        // printing, so a failed print can be retried without saving again.
                        if (invoiceBean.getErrcode().equals("1")) {
                            deleteDatas();

                            LoadingDialog.showSuccessWithStatus(CashierV2Activity.this, "支付成功");
                            if (invoiceBean.getData().size() > 0) {
                                InvoiceBean.DataBean dataBean = invoiceBean.getData().get(0);
                                String invoiceNo = dataBean.getInvoiceno();
                                // With an empty data list the cart is still cleared and the
                                // success message shown, but nothing is printed, stored or closed.
                                savedInvoiceNo = invoiceNo;

                                if (isPrint) {
                                    setPrintInvoice(invoiceNo);
                                } else {
                                    // Waits 1.2 seconds off the main thread so the success message
                                    // can show, then posts the EventBus event and closes every
                                    // activity.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(1200);
                                                EventBus.getDefault().post(new Object());
                                                MyApplication.getInstance().finishAll();
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                            }
                        } else {
                            LoadingDialog.dismiss();
                            // A discount limit or review answer that carries an invoice number
                            // sends that number into the approval flow instead of failing.
                            if ((invoiceBean.getErrmsg().trim().contains("折扣限制") || invoiceBean.getErrmsg().trim().contains("审核")) && invoiceBean.getData().size() > 0) {
                                InvoiceBean.DataBean dataBean = invoiceBean.getData().get(0);
                                String invoiceNo = dataBean.getInvoiceno();
                                getApprovalContractList(isPrint, true, invoiceNo);

                                return;
                            }

                            // A bad access token leads to login again without uploading a log.
                            if (invoiceBean.getErrmsg().trim().contains("access token错误")) {
                                AccessToken.reLogin(CashierV2Activity.this);
                                return;
                            }

                            LoadingDialog.showErrorWithStatus(CashierV2Activity.this, invoiceBean.getErrmsg());
                            String invoice_data = orderInfoStr;
                            String sales_data = productInfoStr;
                            String coupon_data = couponStr;
                            String payment_data = paymentStr;
                            String err = invoiceBean.getErrmsg();
                            String versionName = getVersionName();
                            // Any other failure is shown and a log with all four payloads, the
                            // error message and the app version is uploaded.
                            uploadToServer("invoice_data = " + invoice_data + "\n" +
                                    "sales_data = " + sales_data + "\n" +
                                    "coupon_data = " + coupon_data + "\n" +
                                    "payment_data = " + payment_data + "\n" +
                                    "errmsg = " + err + "\n" +
                                    "APP版本 = " + versionName);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors are shown and logged the same way, with the
                        // exception text as the message.
                        LoadingDialog.showErrorWithStatus(CashierV2Activity.this, "保存销售单异常：" + throwable.toString());
                        String invoice_data = orderInfoStr;
                        String sales_data = productInfoStr;
                        String coupon_data = couponStr;
                        String payment_data = paymentStr;
                        String err = throwable.toString();
                        String versionName = getVersionName();
                        uploadToServer("invoice_data = " + invoice_data + "\n" +
                                "sales_data = " + sales_data + "\n" +
                                "coupon_data = " + coupon_data + "\n" +
                                "payment_data = " + payment_data + "\n" +
                                "errmsg = " + err + "\n" +
                                "APP版本 = " + versionName);
                    }
                });
    }

    /**
     * 上传错误日志到服务器
     */
    private void uploadToServer(String exception) {
        // Sends a text log to the server's saveLog endpoint together with the login user's id,
        // token and display name.
        Log.d("全局异常", "进入");
        String dbName = ACache2.get(this, "LoginCache").getAsString("dbName");
        Map<String, String> map = new HashMap<>(6);
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        // The database name sent is the one cached at login with _hpxs appended.
        map.put("dbname", dbName + "_hpxs");
        map.put("log_data", exception);
        map.put("para_data", MyApplication.getLoginUser().displayname.trim());
        map.put("platform", "ANDROID");

        // 允许在主线程同步发起网络请求
        android.os.StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Lifts strict-mode checks for the calling thread; the request itself still runs on the
        // new thread below.
        StrictMode.setThreadPolicy(policy);

        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute() is synchronous, so it blocks only this background thread, and its
                    // response is ignored.
                    apiService.saveLog(map).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 获取应用版本号
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        // Flag 0 requests the basic package info, which includes versionName.
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /**
     * 获取折扣审核人名单
     */
    private void getApprovalContractList(boolean isPrint, boolean isSave, String invoiceNo) {
        // Loads the approvers. Called with isSave true after the server asks for review of a saved
        // invoice, and the answer then opens showApprovalList2.
        apiService.getApprovalcontractlist(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApprovalListBean>() {
                    @Override
                    public void accept(ApprovalListBean approvalListBean) {
                        if (approvalListBean.getErrcode().equals("1")) {
                            // Index 0 is a prompt row rather than an approver, so both pickers
                            // ignore position 0.
                            approvalListBeans = new ArrayList<>();
                            approvalListBeans.add(new Employee("", "", "需要审核,请选择一个审核人"));
                            for (int i = 0; i < approvalListBean.getData().size(); i++) {
                                approvalListDataBean = approvalListBean.getData().get(i);
                                Employee e = new Employee(approvalListDataBean.getSxunionid(), approvalListDataBean.getEmployeeid(), approvalListDataBean.getDisplayname());
                                approvalListBeans.add(e);
                            }

                            // isSave true means the invoice already exists on the server and an
                            // approval message is sent for it; false means a pick reruns the
                            // submission through showApprovalList.
                            if (isSave) {
                                showApprovalList2(isPrint, invoiceNo);
                            } else {
                                showApprovalList(isPrint);
                            }
                        } else {
                            // Only a bad access token is handled; other error codes end here
                            // without a message.
                            if (approvalListBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(CashierV2Activity.this);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(CashierV2Activity.this, "获取折扣审核名单异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 折扣审核名单选择列表
     */
    private void showApprovalList(boolean isPrint) {
        View localView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        // Stored in the field, so getStringToJson can close the picker when it runs from the click
        // below.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        eAdapter = new EmployeeAdapter(approvalListBeans);
        rv.setAdapter(eAdapter);

        eAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A pick stores the approver and resubmits through getStringToJson, which also
                // closes this picker.
                if (position != 0) {
                    sxunionid = approvalListBeans.get(position).getSxUnionID();
                    staffName = approvalListBeans.get(position).getName();
                    staffId = approvalListBeans.get(position).getId();

                    getStringToJson(isPrint);
                }
            }
        });

        //实例化一个ColorDrawable颜色为半透明，设置Popupwindow弹出框的背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);

        popWindow.showAtLocation(localView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 折扣审核名单选择列表
     */
    private void showApprovalList2(boolean isPrint, final String invoiceNo) {
        View localView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        // Stored in the field, so sendApprvalmessage and onDestroy can close it.
        popWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow2.setAnimationStyle(R.style.AnimBottom);
        popWindow2.setFocusable(true);
        popWindow2.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        eAdapter = new EmployeeAdapter(approvalListBeans);
        rv.setAdapter(eAdapter);

        eAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // The tapped row's name is disabled while the message is sent; sendApprvalmessage
                // closes this picker and opens a new one if sending fails.
                if (position != 0) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_employee_name);
                    textView.setEnabled(false);
                    sxunionid = approvalListBeans.get(position).getSxUnionID();
                    staffName = approvalListBeans.get(position).getName();
                    staffId = approvalListBeans.get(position).getId();

                    //发送审核信息
                    sendApprvalmessage(isPrint, sxunionid, staffId, staffName, invoiceNo);
                }
            }
        });

        //实例化一个ColorDrawable颜色为半透明，设置Popupwindow弹出框的背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow2.setBackgroundDrawable(dw);

        popWindow2.showAtLocation(localView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 发送审核信息
     */
    private void sendApprvalmessage(final boolean isPrint, final String sxunionid, final String staffId, String staffName, final String invoiceNo) {
        // The picker closes before the request, so a failure must reopen it.
        popWindow2.dismiss();
        apiService.sendApprvalmessage(sxUnionID, accessToken, sxunionid, staffId, staffName, invoiceNo)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApprvalMessageBean>() {
                    @Override
                    public void accept(ApprvalMessageBean apprvalMessageBean) {
                        if (apprvalMessageBean.getErrcode().equals("1")) {
                            Log.d("极光推送", "开单发送审核消息");
                            // On success the waiting popup opens and polling starts; the first
                            // status check runs 10 seconds later and then every 10 seconds.
                            showApprovalPopwindow(invoiceNo);

                            cashierSubscribe = Observable.interval(10, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.computation())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) {
                                            // Ticks run on a computation thread. A tick is skipped
                                            // once the subscription is cleared, or while
                                            // MyApplication.getInvoice(invoiceNo) is true;
                                            // setPrintInvoice calls addInvoice with the number
                                            // after a successful print.
                                            if (cashierSubscribe != null && !MyApplication.getInvoice(invoiceNo)) {
                                                checkApprvalstatus(isPrint, invoiceNo);
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            // An error in the interval stream stops polling and
                                            // clears the field.
                                            if (cashierSubscribe != null) {
                                                cashierSubscribe.dispose();
                                                cashierSubscribe = null;
                                            }
                                        }
                                    });
                        } else {
                            ToastUtils.displayToast(CashierV2Activity.this, apprvalMessageBean.getErrmsg());
                            // On failure the message is shown and a new picker opens for another
                            // choice.
                            showApprovalList2(isPrint, invoiceNo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(CashierV2Activity.this, "发送折扣限制信息异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 查询审核状态
     */
    private void checkApprvalstatus(final boolean isPrint, final String approve_invoiceno) {
        // Asks the server for the review state of approve_invoiceno; called by each polling tick.
        Log.e("checkApprvalstatus", "isPrint = " + isPrint);

        apiService.checkApprvalstatus(sxUnionID, accessToken, approve_invoiceno)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApprvalStatusBean>() {
                    @Override
                    public void accept(ApprvalStatusBean apprvalStatusBean) {
                        // Errcode 1 means approved; any other answer is ignored, so the next tick
                        // asks again.
                        if (apprvalStatusBean.getErrcode().equals("1")) {
                            // Same order as after a direct save: the cart is cleared and the
                            // number kept before printing.
                            deleteDatas();
                            savedInvoiceNo = approve_invoiceno;

                            // Polling stops before printing, so no further status requests are
                            // made for this invoice.
                            if (cashierSubscribe != null) {
                                cashierSubscribe.dispose();
                                cashierSubscribe = null;
                            }

                            // Closes the waiting popup opened by showApprovalPopwindow.
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }

                            if (isPrint) {
                                setPrintInvoice(approve_invoiceno);
                            } else {
                                LoadingDialog.showSuccessWithStatus(CashierV2Activity.this, "开单成功");
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1200);
                                            EventBus.getDefault().post(new Object());
                                            MyApplication.getInstance().finishAll();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(CashierV2Activity.this, "查询折扣审核状态异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 等待审核
     */
    private void showApprovalPopwindow(final String invoiceNo) {
        // Shows the waiting popup while the invoice is under review; its only exit is tv_close.
        View localView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_loading, null);
        LinearLayout ll_top_nothing = (LinearLayout) view.findViewById(R.id.ll_top_nothing);
        LinearLayout ll_buttom_nothing = (LinearLayout) view.findViewById(R.id.ll_buttom_nothing);

        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        // The empty areas swallow taps, so only tv_close leaves the popup.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_top_nothing:
                        break;

                    case R.id.ll_buttom_nothing:
                        break;

                    case R.id.tv_close:
                        // Closing stores the pending invoice with the customer, main seller, total
                        // and date in the local ApprovalInvoice table, clears the cart and closes
                        // the screens after 500 ms.
                        ApprovalInvoiceDao approvalInvoiceDao = EntityManager.getInstance().getApprovalInvoiceDao();
                        ApprovalInvoice approvalInvoice = new ApprovalInvoice();
                        approvalInvoice.setCustomerId(customerId);
                        approvalInvoice.setCustomerName(customerName);
                        approvalInvoice.setInvoiceNo(invoiceNo);
                        approvalInvoice.setSalesEmployee(salesEmployee);
                        approvalInvoice.setPaymentAmount(price);
                        approvalInvoice.setTime(showDate);
                        approvalInvoiceDao.insert(approvalInvoice);

                        popupWindow.dismiss();
                        deleteDatas();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                    EventBus.getDefault().post(new Object());
                                    MyApplication.getInstance().finishAll();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                        break;
                }
            }
        };
        ll_top_nothing.setOnClickListener(listener);
        ll_buttom_nothing.setOnClickListener(listener);
        tv_close.setOnClickListener(listener);

        //实例化一个ColorDrawable颜色为半透明，设置Popupwindow弹出框的背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.showAtLocation(localView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 选择是否打印质保单
     */
    private void showPopwindow() {
        // Asks whether to print a warranty after the submit checks pass; both answers lead to
        // submission.
        View localView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_print_order, null);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        LinearLayout nothing1 = (LinearLayout) view.findViewById(R.id.ll_top_nothing);
        LinearLayout nothing2 = (LinearLayout) view.findViewById(R.id.ll_buttom_nothing);

        // Local popup; it does not touch the popupWindow field used for the waiting popup.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_buttom_nothing:
                    case R.id.ll_top_nothing:
                        break;

                    // With formats available the user must pick one first, and showFormat then
                    // submits. Otherwise the invoice is submitted for printing with an empty
                    // format name.
                    case R.id.btn_ok:
                        if (!formatNameList.isEmpty()) {
                            showFormat();
                        } else {
                            LoadingDialog.showWithStatus(CashierV2Activity.this, "支付中");
                            isPrinting = true;
                            choose(true);
                        }
                        popupWindow.dismiss();
                        break;

                    // Cancel still submits the sale, only without printing.
                    case R.id.btn_cancel:
                        LoadingDialog.showWithStatus(CashierV2Activity.this, "支付中");
                        isPrinting = false;
                        choose(false);
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        btnOk.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        nothing1.setOnClickListener(listener);
        nothing2.setOnClickListener(listener);

        //实例化一个ColorDrawable颜色为半透明，设置Popupwindow弹出框的背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(localView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Logs discountMessage and submits, passing isPrint through unchanged.
     */
    @SuppressLint("LongLogTag")
    private void choose(final boolean isPrint) {
        Log.e("CashierActivity - discountMessage", discountMessage);
        getStringToJson(isPrint);
    }

    /**
     * 打印质保单
     */
    private void setPrintInvoice(final String invoiceNo) {
        // A null format name is sent as empty.
        if (formatName == null) {
            formatName = "";
        }
        Date printInvoiceDateStr = new Date();

        //用mmHHddMMyyyy格式化后的字符串str
        String printInvoiceDateStr2 = formatter.format(printInvoiceDateStr);

        // The print time, formatted as described at formatter, is passed through
        // StrToMd5.stringToMD5 and sent as userName, so the value changes every minute.
        final String userName = StrToMd5.stringToMD5(printInvoiceDateStr2);
        Log.d("打印质保单", "时间：" + printInvoiceDateStr2 + "\nuserName = " + userName);

        apiService.printInvoiceV3(sxUnionID, accessToken, userName, invoiceNo, locationCode,formatName)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PrintInvoiceBean>() {
                    @Override
                    public void accept(PrintInvoiceBean printInvoiceBean) {
                        if (printInvoiceBean.getErrcode().equals("1")) {
                            // Marks the invoice through MyApplication.addInvoice, which the
                            // approval polling checks before each status request.
                            MyApplication.addInvoice(invoiceNo);
                            Log.d("打印成功", invoiceNo + " = " + MyApplication.getInvoice(invoiceNo));
                            LoadingDialog.showSuccessWithStatus(CashierV2Activity.this, "打单成功");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1200);
                                        EventBus.getDefault().post(new Object());
                                        MyApplication.getInstance().finishAll();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            if (printInvoiceBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(CashierV2Activity.this);
                            } else {
                                // Print failures only show a toast and leave the screen open; with
                                // savedInvoiceNo set, submitting again retries only the print.
                                ToastUtils.displayToast(CashierV2Activity.this, printInvoiceBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(CashierV2Activity.this, "打印质保单异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取质保单名单
     */
    private void getLocationSettingInfo() {
        // Last setup step; each path dismisses the loading dialog. It appends the warranty format
        // names of the first settings row to formatNameList, and the local path skips blank names.
        LocationSettingInfoDao locationSettingInfoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        if (locationSettingInfoDao.queryBuilder().list().size() > 0) {
            LoadingDialog.dismiss();
            Log.d("localData", "查本地 -- 开单设置（收银台）");

            List<LocationSettingInfo> ceds2 = locationSettingInfoDao.queryBuilder().list();
            List<String> invoiceformatname = ceds2.get(0).getInvoiceformatname();
            if (invoiceformatname.size() > 0) {
                for (int j = 0; j < invoiceformatname.size(); j++) {
                    if (!invoiceformatname.get(j).trim().equals("")) {
                        formatNameList.add(new Employee(invoiceformatname.get(j)));
                    }
                }
            }
        } else {
            Log.d("localData", "调接口 -- 开单设置（收银台）");
            // The location code is sent wrapped in single quotes, so A01 becomes 'A01'.
            String locationCodes = "'" + locationCode + "'";
            apiService.getLocationSettingInfoV3(sxUnionID, accessToken, locationCodes)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LocationSettingInfoBean>() {
                        @Override
                        public void accept(LocationSettingInfoBean cedsBean) {
                            LoadingDialog.dismiss();
                            if (cedsBean.getErrcode().equals("1")) {
                                List<LocationSettingInfoBean.DataBean> ceds = cedsBean.getData();
                                // Only the first returned setting is read; an empty data list
                                // makes get(0) throw, and RxJava passes that exception to the
                                // error consumer.
                                List<LocationSettingInfoBean.DataBean.invoiceformatname> invoiceformatname = ceds.get(0).getInvoiceformatname();
                                if (invoiceformatname.size() > 0) {
                                    for (int j = 0; j < invoiceformatname.size(); j++) {
                                        formatNameList.add(new Employee(invoiceformatname.get(j).getFormat_name()));
                                    }
                                }
                            } else {
                                if (cedsBean.getErrmsg().contains("access token错误")) {
                                    AccessToken.reLogin(CashierV2Activity.this);
                                } else {
                                    LoadingDialog.showErrorWithStatus(CashierV2Activity.this, cedsBean.getErrmsg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LoadingDialog.showErrorWithStatus(CashierV2Activity.this, "获取门店开单设置异常：" + throwable.toString());
                        }
                    });
        }

    }

    /**
     * 清空购物车
     */
    private void deleteDatas() {
        // Removes one cart row per goods entry, the first matching its uuid. Entries without a row
        // are skipped, so a second call finds nothing to remove.
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        for (int i = 0; i < goodsInfos.size(); i++) {
            String uuId = goodsInfos.get(i).getId();
            List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
            if (shoppingCars.size() > 0) {
                shoppingCarDao.delete(shoppingCars.get(0));
            }
        }
    }

    /**
     * 支付方式
     */
    private void showPaymentMethod(TextView textView) {
        View localView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        LinearLayout nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Lists every account in cashiers. The pick renames the tapped slot and changes the
        // account name written into the payment JSON for that slot's amount.
        pAdapter = new PaymentMethodAdapter(cashiers);
        rv.setAdapter(pAdapter);
        pAdapter.setOnItemClickListener(new PaymentMethodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String accountName = cashiers.get(position).getAccountName().trim();
                // A null image URL is treated as empty, which hides the slot's image row.
                String imageUrl = cashiers.get(position).getImageUrl() == null ? "" : cashiers.get(position).getImageUrl().trim();

                if (textView.equals(tvWeixin)) {
                    weixinStr = accountName;
                    textView.setText(accountName);

                    // The icon follows the account name; any name other than the two checked shows
                    // the cash icon.
                    if (accountName.equals("微信")) {
                        ivWeixinIcon.setImageResource(R.mipmap.ic_pay_weixin);
                    } else if (accountName.equals("支付宝")) {
                        ivWeixinIcon.setImageResource(R.mipmap.ic_pay_zhifubao);
                    } else {
                        ivWeixinIcon.setImageResource(R.mipmap.ic_pay_xianjin);
                    }

                    // The image row is shown only when the chosen account has an image URL.
                    if (!imageUrl.equals("")) {
                        llWx.setVisibility(View.VISIBLE);
                        Glide.with(CashierV2Activity.this).load(imageUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWeixin);
                    } else {
                        llWx.setVisibility(View.GONE);
                    }
                } else if (textView.equals(tvZhifubao)) {
                    zhifubaoStr = accountName;
                    textView.setText(accountName);

                    if (accountName.equals("微信")) {
                        ivZhifubaoIcon.setImageResource(R.mipmap.ic_pay_weixin);
                    } else if (accountName.equals("支付宝")) {
                        ivZhifubaoIcon.setImageResource(R.mipmap.ic_pay_zhifubao);
                    } else {
                        ivZhifubaoIcon.setImageResource(R.mipmap.ic_pay_xianjin);
                    }

                    if (!imageUrl.equals("")) {
                        llZfb.setVisibility(View.VISIBLE);
                        Glide.with(CashierV2Activity.this).load(imageUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivZhifubao);
                    } else {
                        llZfb.setVisibility(View.GONE);
                    }
                } else if (textView.equals(tvXianjin)) {
                    xianjinStr = accountName;
                    textView.setText(accountName);

                    if (accountName.equals("微信")) {
                        ivXianjinIcon.setImageResource(R.mipmap.ic_pay_weixin);
                    } else if (accountName.equals("支付宝")) {
                        ivXianjinIcon.setImageResource(R.mipmap.ic_pay_zhifubao);
                    } else {
                        ivXianjinIcon.setImageResource(R.mipmap.ic_pay_xianjin);
                    }

                    if (!imageUrl.equals("")) {
                        llXj.setVisibility(View.VISIBLE);
                        Glide.with(CashierV2Activity.this).load(imageUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivXianjin);
                    } else {
                        llXj.setVisibility(View.GONE);
                    }
                }

                popWindow.dismiss();
            }
        });

        nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        //实例化一个ColorDrawable颜色为半透明，设置Popupwindow弹出框的背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);

        popWindow.showAtLocation(localView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 员工名单
     */
    private void showEmployee(EditText textView) {
        // Full-list picker for one seller slot, opened from the slot's label; the EditText passed
        // in receives the chosen name.
        View localView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        LinearLayout nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Lists all employees, including the blank first entry; picking that entry clears the
        // slot's id and text.
        eAdapter = new EmployeeAdapter(employees);
        rv.setAdapter(eAdapter);
        eAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                employee = employees.get(position).getName();
                employeeId = employees.get(position).getId();

                // The flag and id are set before setText below, so the afterTextChanged call it
                // triggers keeps the id. Only the main seller's name is kept separately, for a
                // pending approval record.
                if (textView.equals(etMasterPin)) {
                    isChooseMaster = true;
                    salesIdStr = employeeId;
                    salesEmployee = employee;
                } else if (textView.equals(etDeputy1Pin)) {
                    isChooseDeputy1 = true;
                    sales1IdStr = employeeId;
                } else if (textView.equals(etDeputy2Pin)) {
                    isChooseDeputy2 = true;
                    sales2IdStr = employeeId;
                } else if (textView.equals(etDeputy3Pin)) {
                    isChooseDeputy3 = true;
                    sales3IdStr = employeeId;
                }

                textView.setText(employee);
                popWindow.dismiss();
            }
        });

        nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        //实例化一个ColorDrawable颜色为半透明，设置Popupwindow弹出框的背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);

        popWindow.showAtLocation(localView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 保存班组
     */
    private void saveShiftGroup(String groupId) {
        // Saves the chosen shift group for the user right after it is picked.
        apiService.saveShiftGroup(sxUnionID, accessToken, groupId)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveShiftGroupBean>() {
                    @Override
                    public void accept(SaveShiftGroupBean saveShiftGroupBean) {
                        // Errcode 0 is the failure case here; success stays silent.
                        if (saveShiftGroupBean.getErrcode().equals("0")) {
                            if (saveShiftGroupBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(CashierV2Activity.this);
                            } else {
                                ToastUtils.displayToast(CashierV2Activity.this, saveShiftGroupBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(CashierV2Activity.this, "更新员工组别异常：" + throwable.toString());
                    }
                });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs for every watched field. It first clears a seller id whose text was typed, then
     * refreshes the search results for the focused seller field, then rebalances the amounts when
     * the focused field is an amount field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (isEdit) {
            return;
        }
        // Set before any setText below, so the nested calls those trigger return at once.
        isEdit = true;

        // s is compared by identity with each field's Editable to find the field that changed,
        // even when it is not the focused one. A list pick's setText keeps the id because
        // isChooseMaster is already true.
        if (s == etMasterPin.getText() && (!isChooseMaster || s.length() == 0)) {
            salesIdStr = "";
        }
        if (s == etDeputy1Pin.getText() && (!isChooseDeputy1 || s.length() == 0)) {
            sales1IdStr = "";
        }
        if (s == etDeputy2Pin.getText() && (!isChooseDeputy2 || s.length() == 0)) {
            sales2IdStr = "";
        }
        if (s == etDeputy3Pin.getText() && (!isChooseDeputy3 || s.length() == 0)) {
            sales3IdStr = "";
        }

        try {
            // Results are cleared on every change and refilled below only for an unchosen seller
            // field that has text.
            employeeDataBeans.clear();
            if (searchEmployeeAdapter != null) {
                searchEmployeeAdapter.notifyDataSetChanged();
            }

            if (searchEmployeeAdapter == null) {
                // The employee list has not loaded, so there is nothing to search.
            } else if (editText.equals(etMasterPin)) {
                if (etMasterPin.getText().toString().equals("")) {
                    llEmployee.setVisibility(View.GONE);
                } else {
                    // type records the slot, so a tapped result fills it.
                    type = "主销";
                    if (!isChooseMaster) {
                        llEmployee.setVisibility(View.VISIBLE);
                        // The panel is half the screen wide and sits below the slot's row with
                        // fixed pixel margins; each deputy slot is placed 125 px lower than the
                        // one before.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(MyUtil.getScreenWidth(this) / 2, 550);
                        lp.addRule(RelativeLayout.BELOW, R.id.ll_master);
                        lp.setMargins(250, 250, 0, 0);
                        llEmployee.setLayoutParams(lp);
                        // Substring match on the trimmed text, so typing an lists every name
                        // containing an.
                        for (int i = 0; i < employees.size(); i++) {
                            if (employees.get(i).getName().contains(etMasterPin.getText().toString().trim())) {
                                employeeDataBeans.add(employees.get(i));
                            }
                        }
                        searchEmployeeAdapter.notifyDataSetChanged();
                    }
                }
            } else if (editText.equals(etDeputy1Pin)) {
                if (etDeputy1Pin.getText().toString().equals("")) {
                    llEmployee.setVisibility(View.GONE);
                } else {
                    type = "副销1";
                    if (!isChooseDeputy1) {
                        llEmployee.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(MyUtil.getScreenWidth(this) / 2, 600);
                        lp.addRule(RelativeLayout.BELOW, R.id.ll_deputy1);
                        lp.setMargins(250, 375, 0, 0);
                        llEmployee.setLayoutParams(lp);
                        for (int i = 0; i < employees.size(); i++) {
                            if (employees.get(i).getName().contains(etDeputy1Pin.getText().toString().trim())) {
                                employeeDataBeans.add(employees.get(i));
                            }
                        }
                        searchEmployeeAdapter.notifyDataSetChanged();
                    }
                }
            } else if (editText.equals(etDeputy2Pin)) {
                if (etDeputy2Pin.getText().toString().equals("")) {
                    llEmployee.setVisibility(View.GONE);
                } else {
                    type = "副销2";
                    if (!isChooseDeputy2) {
                        llEmployee.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(MyUtil.getScreenWidth(this) / 2, 600);
                        lp.addRule(RelativeLayout.BELOW, R.id.ll_deputy2);
                        lp.setMargins(250, 500, 0, 0);
                        llEmployee.setLayoutParams(lp);
                        for (int i = 0; i < employees.size(); i++) {
                            if (employees.get(i).getName().contains(etDeputy2Pin.getText().toString().trim())) {
                                employeeDataBeans.add(employees.get(i));
                            }
                        }
                        searchEmployeeAdapter.notifyDataSetChanged();
                    }
                }
            } else if (editText.equals(etDeputy3Pin)) {
                if (etDeputy3Pin.getText().toString().equals("")) {
                    llEmployee.setVisibility(View.GONE);
                } else {
                    type = "副销3";
                    if (!isChooseDeputy3) {
                        llEmployee.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(MyUtil.getScreenWidth(this) / 2, 600);
                        lp.addRule(RelativeLayout.BELOW, R.id.ll_deputy3);
                        lp.setMargins(250, 625, 0, 0);
                        llEmployee.setLayoutParams(lp);
                        for (int i = 0; i < employees.size(); i++) {
                            if (employees.get(i).getName().contains(etDeputy3Pin.getText().toString().trim())) {
                                employeeDataBeans.add(employees.get(i));
                            }
                        }
                        searchEmployeeAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Total read from tvPayPrice; a text that does not parse throws NumberFormatException,
            // caught below, and no balancing happens.
            Float total = Float.valueOf(tvPayPrice.getText().toString());
            // Editing cash sets weixin to total minus cash minus zhifubao: total 1000, cash 300
            // and zhifubao 200 give 500.00. Editing weixin recomputes zhifubao, and editing
            // zhifubao recomputes cash.
            if (editText.equals(etXianjinPrice)) {
                String xianjin = etXianjinPrice.getText().toString().trim();
                String weixin = etWeixinPrice.getText().toString().trim();
                String zhifubao = etZhifubaoPrice.getText().toString().trim();

                // Empty amounts count as 0 in the sum.
                if (xianjin.equals("")) {
                    xianjin = "0";
                }
                if (weixin.equals("")) {
                    weixin = "0";
                }
                if (zhifubao.equals("")) {
                    zhifubao = "0";
                }

                // The guard needs only one numeric value; a non-numeric one still throws in
                // valueOf and is caught below.
                if (isNumber(xianjin) || isNumber(weixin) || isNumber(zhifubao)) {
                    Float xianjinValue = Float.valueOf(xianjin);
                    Float zhifubaoValue = Float.valueOf(zhifubao);
                    Float val = total - xianjinValue - zhifubaoValue;
                    // Two decimals with DecimalFormat's default half-even rounding, so 333.333
                    // becomes 333.33.
                    DecimalFormat fnum = new DecimalFormat("#0.00");
                    String str = fnum.format(val);
                    // This setText fires afterTextChanged again; isEdit makes that call return.
                    etWeixinPrice.setText(str);
                }
            } else if (editText.equals(etWeixinPrice)) {
                // Weixin focused: zhifubao becomes total minus cash minus weixin.
                String xianjin = etXianjinPrice.getText().toString().trim();
                String weixin = etWeixinPrice.getText().toString().trim();
                String zhifubao = etZhifubaoPrice.getText().toString().trim();

                if (xianjin.equals("")) {
                    xianjin = "0";
                }
                if (weixin.equals("")) {
                    weixin = "0";
                }
                if (zhifubao.equals("")) {
                    zhifubao = "0";
                }

                if (isNumber(xianjin) || isNumber(weixin) || isNumber(zhifubao)) {
                    Float xianjinValue = Float.valueOf(xianjin);
                    Float weixinValue = Float.valueOf(weixin);
                    // Total 1000, cash 300 and weixin 500 give zhifubao 200.00.
                    Float val = total - xianjinValue - weixinValue;
                    DecimalFormat fnum = new DecimalFormat("#0.00");
                    String str = fnum.format(val);
                    etZhifubaoPrice.setText(str);
                }
            } else if (editText.equals(etZhifubaoPrice)) {
                String xianjin = etXianjinPrice.getText().toString().trim();
                String weixin = etWeixinPrice.getText().toString().trim();
                String zhifubao = etZhifubaoPrice.getText().toString().trim();

                if (xianjin.equals("")) {
                    xianjin = "0";
                }
                if (weixin.equals("")) {
                    weixin = "0";
                }
                if (zhifubao.equals("")) {
                    zhifubao = "0";
                }

                // Zhifubao focused: cash becomes total minus weixin minus zhifubao.
                if (isNumber(xianjin) || isNumber(weixin) || isNumber(zhifubao)) {
                    Float weixinValue = Float.valueOf(weixin);
                    Float zhifubaoValue = Float.valueOf(zhifubao);
                    Float val = total - weixinValue - zhifubaoValue;
                    DecimalFormat fnum = new DecimalFormat("#0.00");
                    String str = fnum.format(val);
                    etXianjinPrice.setText(str);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Released, so the next user edit is processed.
        isEdit = false;
    }

    /**
     * Records the EditText that gains focus; afterTextChanged reads it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus counts; a field stays in editText after losing focus until another
        // EditText gains it.
        if (hasFocus) {
            if (v instanceof EditText) {
                editText = (EditText) v;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Stops approval polling when the user leaves with back.
        if (cashierSubscribe != null) {
            cashierSubscribe.dispose();
            cashierSubscribe = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses any popups still attached to the window, then stops polling, so no status
        // request runs after the screen is gone.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        if (popWindow != null) {
            popWindow.dismiss();
        }

        if (popWindow2 != null) {
            popWindow2.dismiss();
        }

        if (cashierSubscribe != null) {
            cashierSubscribe.dispose();
            cashierSubscribe = null;
        }
    }
}
