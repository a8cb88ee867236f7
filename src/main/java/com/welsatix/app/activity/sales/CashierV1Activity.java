/*
 * Drives a point-of-sale checkout screen. It takes the cart total, customer, goods and coupons
 * from the launching Intent, lets the user split the amount across three payment rows, and lets
 * them pick a shift group and up to four sales staff. It then submits one invoice request built
 * from four JSON strings. Loading runs as a chain in which each step starts the next only on
 * success: shift group, then payment methods, then staff list, then print formats; the last three
 * read local greenDAO tables when those hold rows and call the API otherwise. When the server
 * refuses the invoice over a discount limit, a supervisor is picked, an approval message is sent,
 * and an RxJava interval polls the approval status every ten seconds. Shared mutable fields carry
 * state between these callbacks, notably the focused EditText that the single TextWatcher uses to
 * tell which field changed, and the isEdit flag that stops its own writes from re-entering it.
 */
package com.welsatix.app.activity.sales;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.StrToMd5;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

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
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 结算页面（新）
 */
public class CashierV1Activity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {
    /**
     * These ButterKnife-bound views are filled by ButterKnife.bind in onCreate, so none may be
     * touched before that call. Each of the three payment rows pairs an icon, a label, an amount
     * field and an image container (ll_wx, ll_zfb, ll_xj). The container's visibility follows
     * whether the account chosen for that row has an image URL.
     */
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.rv_employee)
    RecyclerView rvEmployee;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_deputy1)
    LinearLayout llDeputy1;
    @BindView(R.id.ll_deputy2)
    LinearLayout llDeputy2;
    @BindView(R.id.ll_deputy3)
    LinearLayout llDeputy3;
    /**
     * llEmployee is the floating suggestion panel that holds rvEmployee. afterTextChanged
     * repositions it and shows it under whichever sales slot is being typed in. Item clicks,
     * tv_close and empty text hide it again.
     */
    @BindView(R.id.ll_employee)
    LinearLayout llEmployee;
    @BindView(R.id.ll_master)
    LinearLayout llMaster;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.ll_xianjin)
    LinearLayout llXianjin;
    @BindView(R.id.ll_xj)
    LinearLayout llXj;
    @BindView(R.id.iv_weixin_icon)
    ImageView ivWeixinIcon;
    @BindView(R.id.iv_zhifubao_icon)
    ImageView ivZhifubaoIcon;
    @BindView(R.id.iv_xianjin_icon)
    ImageView ivXianjinIcon;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.iv_xianjin)
    ImageView ivXianjin;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;
    @BindView(R.id.tv_xianjin)
    TextView tvXianjin;
    /**
     * The four name fields are both typed into, which starts the search, and written by the
     * pickers. The id for each slot is kept separately in salesIdStr and sales1IdStr to
     * sales3IdStr. Only those ids are submitted, never the visible text.
     */
    @BindView(R.id.et_master_pin)
    EditText etMasterPin;
    @BindView(R.id.et_deputy1_pin)
    EditText etDeputy1Pin;
    @BindView(R.id.et_deputy2_pin)
    EditText etDeputy2Pin;
    @BindView(R.id.et_deputy3_pin)
    EditText etDeputy3Pin;
    /**
     * The amount fields hold free text. afterTextChanged keeps the three summing to the total by
     * rewriting one other field whenever one is edited. The checkout button reads them as strings.
     */
    @BindView(R.id.et_xianjin_price)
    EditText etXianjinPrice;
    @BindView(R.id.et_weixin_price)
    EditText etWeixinPrice;
    @BindView(R.id.et_zhifubao_price)
    EditText etZhifubaoPrice;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.btn_cashier)
    Button btnCashier;
    /**
     * tvPayPrice shows the total from the Intent. afterTextChanged parses it again on every edit
     * as the sum the three amounts must reach.
     */
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_master_pin)
    TextView tvMasterPin;
    @BindView(R.id.tv_shift_group)
    TextView tvShiftGroup;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_deputy1_pin)
    TextView tvDeputy1Pin;
    @BindView(R.id.tv_deputy2_pin)
    TextView tvDeputy2Pin;
    @BindView(R.id.tv_deputy3_pin)
    TextView tvDeputy3Pin;

    /**
     * The total as a string taken straight from the Intent. A "-" in it marks a negative order,
     * which isPriceTrue and the checkout toast test with contains("-"). The same string is sent in
     * the order JSON and stored with any pending-approval record.
     */
    private String price;   // 支付金额
    private String markStr = "";    // 积分
    private String remark = ""; // 备注
    private ArrayList<StoreInfo> storeInfos;
    private String customerId, customerName;
    private String showDate;
    private int year, month, day;
    private StringBuffer date;
    /**
     * The pattern "mmHHddMMyyyy" puts minutes first, then hours, day, month and year.
     * setPrintInvoice formats the current time with it and hashes the result to build the print
     * request's username parameter.
     */
    private SimpleDateFormat formatter;     // 时间

    private ArrayList<GoodsInfo> goodsInfos;

    /**
     * cashier and dataBean are reused as loop scratch while cashiers is built, so after loading
     * they only hold the last entry seen.
     */
    private Cashier cashier;    // 支付方式数据（汇总）
    private CashierBean.DataBean dataBean;  // 支付方式数据（明细）

    /**
     * The payment account list, in the order it was loaded from the table or the API.
     * showPaymentMethod shows it unchanged and indexes it with the clicked position.
     */
    private ArrayList<Cashier> cashiers;

    /**
     * A snapshot of the three amount fields, taken when the checkout button passes its first
     * check. payToJson then normalizes these same fields in place, so they must be read before
     * choose runs.
     */
    private String xianJin, weiXin, zhiFuBao;       // 支付金额

    /**
     * Login values are read once in onCreate. Every request here passes sxUnionID and accessToken,
     * and the trimmed locationCode scopes the staff list, payment methods, print settings and the
     * order.
     */
    private String accessToken, sxUnionID, employeeName, locationCode, myEmployeeId;
    /**
     * Loop scratch for getApprovalContractList; after a load it holds the last supervisor row.
     */
    ApprovalListBean.DataBean approvalListDataBean;
    /**
     * Read only when deposit_type is "销售单", to build the leading exchange row in getStringToJson.
     */
    private DepositDetailBean.DataBean depositDetailBean;
    private String discountMessage = "";    // 折扣信息
    /**
     * getApprovalContractList rebuilds this list with a placeholder prompt at index 0, and both
     * supervisor popups ignore clicks on that entry.
     */
    ArrayList<Employee> approvalListBeans;

    private NewApiService apiService;

    /**
     * Loop scratch for the network staff loaders; after a load it holds the last response row.
     */
    private EmployeeBean.DataBean eDataBean;    // 销售员工信息（明细）
    /**
     * Every staff loader starts this list with a blank Employee("", "") at index 0. Picking that
     * entry in showEmployee empties the slot. afterTextChanged filters this list into
     * employeeDataBeans.
     */
    private ArrayList<Employee> employees;      // 销售员工信息（汇总）
    private ArrayList<Coupon> coupons;      // 优惠券
    /**
     * Scratch holding the last picked name and id, only used between a picker click and the slot
     * fields.
     */
    private String employee, employeeId;    // 当前选中的员工

    /**
     * orderToJson copies these from shiftGroupStr and the slot ids at submit time, so editing the
     * slots afterwards does not alter an order that is already built.
     */
    private String shiftGroup, salesId, salesass1Id, salesass2Id, salesass3Id;
    /**
     * getStringToJson rebuilds the four JSON strings on each submit. getInvoices reuses them
     * unchanged when it uploads an error log.
     */
    private String orderInfoStr, paymentStr, couponStr = "", productInfoStr;    // 所有产品信息

    /**
     * A mixed list of Sell, Gift and Old objects. Gson serializes each element by its runtime
     * class, so the rows in sales_data carry different field sets depending on the item kind.
     */
    private ArrayList<Object> sells;
    private PaymentMethodAdapter pAdapter = null;
    private EmployeeAdapter eAdapter = null, searchEmployeeAdapter = null;  // 销售员工适配器

    /**
     * The ids submitted for the four sales slots. salesIdStr starts as the logged-in employee id,
     * so a checkout without any picking still names the user as main seller. The deputy ids start
     * empty and are reset to "" when their field is emptied.
     */
    private String salesIdStr = "", sales1IdStr = "", sales2IdStr = "", sales3IdStr = "";   // 员工工号
    /**
     * The labels sent with each amount in payToJson. showPaymentMethod replaces each with the
     * account name picked for that row, so a row can be submitted under any loaded account name.
     */
    private String weixinStr = "微信", zhifubaoStr = "支付宝", xianjinStr = "现金";    // 支付方式
    /**
     * The display name paired with salesIdStr. It is stored only in the local ApprovalInvoice
     * record written when the approval waiting popup is closed.
     */
    private String salesEmployee = "";  // 记录主销人员
    /**
     * The group code sent with the order. It is filled from the first shift group returned at load
     * and replaced by the A to D picker, which also saves the choice to the server.
     */
    private String shiftGroupStr = ""; // 班组

    Payment payment;        // 支付数据（明细）
    private ArrayList<Payment> payments;        // 支付数据（汇总）
    Coupon coupon;      // 优惠券数据（明细）
    private Map<String, ArrayList<Payment>> cashierPaymentInfo; // 支付数据（汇总）
    private Map<String, ArrayList<Coupon>> cashierCouponInfo; // 优惠券数据（汇总）
    /**
     * getStringToJson reassigns sell, gift and old for each goods line, so they hold the last item
     * built.
     */
    Sell sell;
    Gift gift;
    Old old;
    OrderInfo orderInfo;
    /**
     * Only showApprovalList creates popWindow, and getStringToJson dismisses it first, so a
     * resubmission from that list closes it. sexWindow is the yes/no deposit chooser.
     */
    private PopupWindow popWindow, sexWindow;   // popupWindow 单选框
    /**
     * The approval waiting popup. checkApprvalstatus closes it once approval arrives, and
     * onDestroy closes it as well.
     */
    PopupWindow popupWindow;    // 折扣限制 popupWindow
    private PopupWindow employeeWindow; // 员工 popupWindow
    private EditText editText;

    /**
     * isEdit is true only while afterTextChanged runs, so the setText calls it makes on other
     * fields return at once instead of recomputing again.
     */
    private boolean isPrinting, isEdit = false;    // 是否点击打印操作
    /**
     * Print format names loaded by getLocationSettingInfo. When the list is non-empty, the print
     * prompt shows a format picker first; otherwise printing sends formatName as its initial empty
     * string.
     */
    private ArrayList<Employee> formatNameList = new ArrayList<>();

    /**
     * work_status is "定金" after the deposit chooser's yes option and "" otherwise. deposit_type,
     * deposit_no and deposit_amount come from the Intent and go into OrderInfo unchanged. A
     * deposit_type of "销售单" also adds a leading exchange row in getStringToJson.
     */
    private String formatName = "", work_status = "", deposit_type = "", deposit_no = "", deposit_amount = "";
    private String staffId, staffName, groupId, groupName;
    /**
     * Both values pass from the Intent into OrderInfo unchanged.
     */
    private String nomarks_invoice = "", buyWay = "";     // 订单无积分标志

    /**
     * Each flag becomes true after a name is picked for that slot from a list, and false after the
     * slot's field is tapped. While it is true, edits to the slot do not open the suggestion
     * panel, which keeps the picker's own setText from reopening it.
     */
    private boolean isChooseMaster = false, isChooseDeputy1 = false, isChooseDeputy2 = false, isChooseDeputy3 = false;
    private PopupWindow popWindow2;
    /**
     * The ten-second approval polling subscription. It is set to null on dispose so the tick
     * handler can tell the timer has stopped. It is disposed on approval, on a stream error, on
     * back press and on destroy.
     */
    Disposable cashierSubscribe;    // 定时查询审核状态 订阅事件
    /**
     * type names the slot the suggestion panel was last opened for ("主销", or "副销1" to "副销3"). Item
     * clicks and tv_close route by this value, not by the focused field.
     */
    private String sxunionid, type = "";
    /**
     * The filtered list behind searchEmployeeAdapter. The code clears and refills this one list,
     * then calls notifyDataSetChanged on the adapter built from it.
     */
    ArrayList<Employee> employeeDataBeans = new ArrayList<>();  // 销售人员数据

    /**
     * Reads the login, the Intent extras and the first discount message that needs approval, shows
     * the total, and starts the loading chain with getShiftGroup. The progress HUD shown here
     * stays up until getLocationSettingInfo finishes. Listeners are attached only after the
     * default texts are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        MyApplication.getInstance().addActivity(this);  // 加入Activity栈中进行统一管理
        ButterKnife.bind(this);

        // editText starts as the main seller field, so afterTextChanged has a field to branch on
        // before any field has gained focus.
        editText = etMasterPin;
        rvEmployee.setLayoutManager(new LinearLayoutManager(this));
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        employeeName = MyApplication.getLoginUser().displayname;
        myEmployeeId = MyApplication.getLoginUser().employeeid;
        // Trimmed once here and then used as it stands for every location-scoped request and for
        // the order.
        locationCode = getUserLocation(this).trim();
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);  // 数据请求类

        SVProgressHUD.showWithStatus(this, "加载中...");

        // 绑定 默认员工信息（界面显示）
        etMasterPin.setText(employeeName);

        // Makes the logged-in user the default main seller, matching the name put into etMasterPin
        // above.
        salesEmployee = employeeName;
        salesIdStr = myEmployeeId;

        // 接收上层界面传递过来的数据
        sells = new ArrayList<>();
        Intent intent = getIntent();
        price = intent.getStringExtra("price");
        markStr = intent.getStringExtra("useMark");
        remark = intent.getStringExtra("remark");
        showDate = intent.getStringExtra("showDate");
        // The extras are cast without checks. storeInfos needs at least one entry, because its
        // first entry supplies customerId and customerName. goodsInfos must be present, because
        // the discount scan and every later step iterate it.
        storeInfos = (ArrayList<StoreInfo>) intent.getSerializableExtra("createMember");
        goodsInfos = (ArrayList<GoodsInfo>) intent.getSerializableExtra("createGoods");
        coupons = (ArrayList<Coupon>) intent.getSerializableExtra("coupons");
        nomarks_invoice = intent.getStringExtra("nomarks_invoice");

        customerId = storeInfos.get(0).getMemberId();
        customerName = storeInfos.get(0).getName();

        buyWay = intent.getStringExtra("buyWay");
        deposit_type = intent.getStringExtra("deposit_type");
        deposit_no = intent.getStringExtra("deposit_no");
        deposit_amount = intent.getStringExtra("deposit_amount");
        depositDetailBean = (DepositDetailBean.DataBean) intent.getSerializableExtra("depositDetailBean");

        // 记录需审核的折扣信息
        for (int i = 0; i < goodsInfos.size(); i++) {
            if (goodsInfos.get(i).getDiscountMessage() != null) {
                if (goodsInfos.get(i).getDiscountMessage().contains("需审核")) {
                    discountMessage = goodsInfos.get(i).getDiscountMessage();
                    break;
                }
            }
        }
        tvPayPrice.setText(price);  // 绑定 总支付金额

        getShiftGroup();    // 获取 班组信息

        // Puts the whole total into the xianjin row by default. This runs before the text watchers
        // are attached, so it does not trigger the split recalculation.
        etXianjinPrice.setText(price);  // 设置默认支付金额（现金）

        // Focus listeners record which EditText has focus; afterTextChanged relies on that record
        // to know which field changed.
        etXianjinPrice.setOnFocusChangeListener(this);
        etWeixinPrice.setOnFocusChangeListener(this);
        etZhifubaoPrice.setOnFocusChangeListener(this);
        etMasterPin.setOnFocusChangeListener(this);
        etDeputy1Pin.setOnFocusChangeListener(this);
        etDeputy2Pin.setOnFocusChangeListener(this);
        etDeputy3Pin.setOnFocusChangeListener(this);

        // One watcher serves all seven fields and receives no reference to the changed field, so
        // it branches on editText instead.
        etXianjinPrice.addTextChangedListener(this);
        etWeixinPrice.addTextChangedListener(this);
        etZhifubaoPrice.addTextChangedListener(this);
        etMasterPin.addTextChangedListener(this);
        etDeputy1Pin.addTextChangedListener(this);
        etDeputy2Pin.addTextChangedListener(this);
        etDeputy3Pin.addTextChangedListener(this);

        formatter = new SimpleDateFormat("mmHHddMMyyyy", Locale.CHINA);  // 时间
    }

    /**
     * 获取 上班班组
     */
    private void getShiftGroup() {
        // The first link of the loading chain. When errcode is "1", the shift group comes from the
        // first entry if there is one, and getCashierType runs even when the list is empty. Any
        // other errcode, or a network error, stops the chain and replaces the HUD with an error or
        // hands over to the token handler.
        apiService.getShiftGroup(sxUnionID, accessToken).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GetShiftGroupBean>() {
            @Override
            public void accept(GetShiftGroupBean getShiftGroupBean) {
                // errcode is compared as a string. "1" means success everywhere in this class
                // except saveShiftGroup, which reacts only to "0".
                if (getShiftGroupBean.getErrcode().equals("1")) {
                    if (getShiftGroupBean.getData().size() > 0) {
                        shiftGroupStr = getShiftGroupBean.getData().get(0).getShiftgroup().trim();
                        tvShiftGroup.setText(shiftGroupStr);    // 绑定 班组信息
                    }

                    getCashierType();   // 获取 支付方式

                } else {
                    // A message containing "access token错误" goes to AccessToken.reLogin instead of
                    // being shown; the same check follows each request in this class.
                    if (getShiftGroupBean.getErrmsg().contains("access token错误")) {
                        AccessToken.reLogin(CashierV1Activity.this);
                    } else {
                        SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, getShiftGroupBean.getErrmsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, "获取员工组别异常：" + e.toString());
            }
        });
    }

    /**
     * 获取 日期时间
     */
    private void getDate() {
        // Builds showDate as year/month/day without zero padding, adding one to Calendar's
        // zero-based month. Otherwise showDate keeps the value from the Intent.
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);

        showDate = year + "/" + month + "/" + day;
    }

    /**
     * 获取 收银台 适用销售员工
     */
    private void getEmployeeInfoByLocation() {
        // 数据库操作
        EmployeeAllInfoDao employeeAllInfoDao =
                EntityManager.getInstance().getEmployeeAllInfoDao();

        // The third link of the loading chain. If the local EmployeeAllInfo table has any row, the
        // whole table is used without filtering on locationCode; otherwise the API is queried for
        // this location. Either way the staff list is built, the search adapter is attached, and
        // getLocationSettingInfo runs next.
        if (employeeAllInfoDao.queryBuilder().list().size() > 0) {   // 查本地数据
            Log.d("localData", "查本地 -- " + locationCode + "地点的员工信息（收银台）");
            List<EmployeeAllInfo> employeeAllInfos = employeeAllInfoDao.queryBuilder().list();

            employees = new ArrayList<>();
            // The blank entry at index 0 lets the picker popup empty a slot.
            employees.add(new Employee("", ""));    // 手动添加一个空白
            for (int i = 0; i < employeeAllInfos.size(); i++) {
                EmployeeAllInfo employeeAllInfo = employeeAllInfos.get(i);
                employees.add(new Employee(employeeAllInfo.getEmployeeid(), employeeAllInfo.getDisplayname()));
            }

            // The search adapter is built on employeeDataBeans, not on employees, so it shows only
            // the current filter result, which starts empty.
            searchEmployeeAdapter = new EmployeeAdapter(employeeDataBeans);
            rvEmployee.setAdapter(searchEmployeeAdapter);

            // A click fills the slot named by type with the picked name and id and marks it
            // chosen, so the setText that follows does not reopen the panel while that field has
            // focus. The filter list is then emptied and the panel hidden.
            searchEmployeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    employee = employeeDataBeans.get(position).getName();
                    employeeId = employeeDataBeans.get(position).getId();
                    switch (type) {
                        case "主销":
                            isChooseMaster = true;
                            salesIdStr = employeeId;    // 记录主销人员工号
                            salesEmployee = employee;   // 记录主销人员信息
                            etMasterPin.setText(employee);
                            break;
                        case "副销1":
                            isChooseDeputy1 = true;
                            sales1IdStr = employeeId;   // 记录副销1员工工号
                            etDeputy1Pin.setText(employee);
                            break;
                        case "副销2":
                            isChooseDeputy2 = true;
                            sales2IdStr = employeeId;   // 记录副销2员工工号
                            etDeputy2Pin.setText(employee);
                            break;
                        case "副销3":
                            isChooseDeputy3 = true;
                            sales3IdStr = employeeId;   // 记录副销3员工工号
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
            Log.d("localData", "调接口 -- " + locationCode + "地点的员工信息（收银台）");
            // The network branch builds the same list from the response and attaches the same
            // click handler, written with if/else instead of switch.
            apiService.getEmployeeInfoByLocation(sxUnionID, locationCode, accessToken).
                    subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<EmployeeBean>() {
                @Override
                public void accept(EmployeeBean employeeBean) {
                    if (employeeBean.getErrcode().equals("1")) {
                        employees = new ArrayList<>();
                        employees.add(new Employee("", ""));    // 手动添加一个空白
                        for (int i = 0; i < employeeBean.getData().size(); i++) {
                            eDataBean = employeeBean.getData().get(i);
                            employees.add(new Employee(eDataBean.getEmployeeid(), eDataBean.getDisplayname()));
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
                                    salesIdStr = employeeId;    // 记录主销人员工号
                                    salesEmployee = employee;   // 记录主销人员信息
                                    etMasterPin.setText(employee);
                                } else if ("副销1".equals(type)) {
                                    isChooseDeputy1 = true;
                                    sales1IdStr = employeeId;   // 记录副销1员工工号
                                    etDeputy1Pin.setText(employee);
                                } else if ("副销2".equals(type)) {
                                    isChooseDeputy2 = true;
                                    sales2IdStr = employeeId;   // 记录副销2员工工号
                                    etDeputy2Pin.setText(employee);
                                } else if ("副销3".equals(type)) {
                                    isChooseDeputy3 = true;
                                    sales3IdStr = employeeId;   // 记录副销3员工工号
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
                            AccessToken.reLogin(CashierV1Activity.this);
                        } else {
                            SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, employeeBean.getErrmsg());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, "获取销售员工异常：" + e.toString());
                }
            });
        }
    }

    /**
     * 获取 销售员工
     */
    private void getEmployees() {
        // Works like getEmployeeInfoByLocation but reads the EmployeeInfo table. When that table
        // is empty it uses the getEmployeeInfo request, which takes no location. It also ends by
        // calling getLocationSettingInfo.
        EmployeeInfoDao employeeInfoDao = EntityManager.getInstance().getEmployeeInfoDao();

        if (employeeInfoDao.queryBuilder().list().size() > 0) {   // 查本地数据
            Log.d("localData", "查本地 -- 员工信息（收银台）");
            List<EmployeeInfo> employeeInfos = employeeInfoDao.queryBuilder().list();

            employees = new ArrayList<>();
            employees.add(new Employee("", ""));    // 手动添加一个空白
            for (int i = 0; i < employeeInfos.size(); i++) {
                EmployeeInfo employeeInfo = employeeInfos.get(i);
                employees.add(new Employee(employeeInfo.getEmployeeid(), employeeInfo.getDisplayname()));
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
                            salesIdStr = employeeId;    // 记录主销人员工号
                            salesEmployee = employee;   // 记录主销人员信息
                            etMasterPin.setText(employee);
                            break;
                        case "副销1":
                            isChooseDeputy1 = true;
                            sales1IdStr = employeeId;   // 记录副销1员工工号
                            etDeputy1Pin.setText(employee);
                            break;
                        case "副销2":
                            isChooseDeputy2 = true;
                            sales2IdStr = employeeId;   // 记录副销2员工工号
                            etDeputy2Pin.setText(employee);
                            break;
                        case "副销3":
                            isChooseDeputy3 = true;
                            sales3IdStr = employeeId;   // 记录副销3员工工号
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
            apiService.getEmployeeInfo(sxUnionID, accessToken).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<EmployeeBean>() {
                @Override
                public void accept(EmployeeBean employeeBean) {
                    if (employeeBean.getErrcode().equals("1")) {
                        employees = new ArrayList<>();
                        employees.add(new Employee("", ""));    // 手动添加一个空白
                        for (int i = 0; i < employeeBean.getData().size(); i++) {
                            eDataBean = employeeBean.getData().get(i);
                            employees.add(new Employee(eDataBean.getEmployeeid(), eDataBean.getDisplayname()));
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
                                    salesIdStr = employeeId;    // 记录主销人员工号
                                    salesEmployee = employee;   // 记录主销人员信息
                                    etMasterPin.setText(employee);
                                } else if ("副销1".equals(type)) {
                                    isChooseDeputy1 = true;
                                    sales1IdStr = employeeId;   // 记录副销1员工工号
                                    etDeputy1Pin.setText(employee);
                                } else if ("副销2".equals(type)) {
                                    isChooseDeputy2 = true;
                                    sales2IdStr = employeeId;   // 记录副销2员工工号
                                    etDeputy2Pin.setText(employee);
                                } else if ("副销3".equals(type)) {
                                    isChooseDeputy3 = true;
                                    sales3IdStr = employeeId;   // 记录副销3员工工号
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
                            AccessToken.reLogin(CashierV1Activity.this);
                        } else {
                            SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, employeeBean.getErrmsg());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, "获取销售员工异常：" + e.toString());
                }
            });
        }
    }

    /**
     * 获取 支付方式
     */
    private void getCashierType() {
        // The second link of the loading chain. It builds cashiers from the PaymentMethod table
        // when that has rows, or else from getPaymentMethodV2 for this location. It shows the "微信"
        // and "支付宝" image rows only when their image URL is non-empty, then calls
        // getEmployeeInfoByLocation.
        PaymentMethodDao paymentMethodDao = EntityManager.getInstance().getPaymentMethodDao();

        if (paymentMethodDao.queryBuilder().list().size() > 0) {   // 查本地数据
            Log.d("localData", "查本地 -- 付款方式（收银台）");
            List<PaymentMethod> paymentMethods = paymentMethodDao.queryBuilder().list();

            cashiers = new ArrayList<>();
            for (int i = 0; i < paymentMethods.size(); i++) {
                cashiers.add(new Cashier(paymentMethods.get(i).getAccountname(), paymentMethods.get(i).getImageurl()));
            }

            for (int i = 0; i < cashiers.size(); i++) {
                cashier = cashiers.get(i);
                // 微信
                if (cashier.getAccountName().equals("微信")) {
                    if (cashier.getImageUrl() != null && !cashier.getImageUrl().equals("")) {
                        llWx.setVisibility(View.VISIBLE);

                        // Glide skips both the memory and the disk cache here, so the image is
                        // fetched again every time it is loaded.
                        Glide.with(this).load(cashier.getImageUrl()).skipMemoryCache(true).
                                diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWeixin);
                    } else {
                        llWx.setVisibility(View.GONE);
                    }

                } else if (cashier.getAccountName().equals("支付宝")) {
                    // 支付宝
                    if (cashier.getImageUrl() != null && !cashier.getImageUrl().equals("")) {
                        llZfb.setVisibility(View.VISIBLE);

                        Glide.with(this).load(cashier.getImageUrl()).skipMemoryCache(true).
                                diskCacheStrategy(DiskCacheStrategy.NONE).into(ivZhifubao);
                    } else {
                        llZfb.setVisibility(View.GONE);
                    }
                }
            }

            getEmployeeInfoByLocation();
        } else {
            Log.d("localData", "调接口 -- 付款方式（收银台）");
            apiService.getPaymentMethodV2(sxUnionID, accessToken, locationCode).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CashierBean>() {
                @Override
                public void accept(CashierBean cashierBean) {
                    if (cashierBean.getErrcode().equals("1")) {
                        cashiers = new ArrayList<>();
                        for (int i = 0; i < cashierBean.getData().size(); i++) {
                            dataBean = cashierBean.getData().get(i);
                            cashiers.add(new Cashier(dataBean.getAccountname(), dataBean.getImageurl()));
                        }

                        for (int i = 0; i < cashiers.size(); i++) {
                            cashier = cashiers.get(i);
                            // 微信
                            if (cashier.getAccountName().equals("微信")) {
                                if (cashier.getImageUrl() != null && !cashier.getImageUrl().equals("")) {
                                    llWx.setVisibility(View.VISIBLE);

                                    Glide.with(CashierV1Activity.this).load(cashier.getImageUrl()).skipMemoryCache(true).
                                            diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWeixin);
                                } else {
                                    llWx.setVisibility(View.GONE);
                                }

                            } else if (cashier.getAccountName().equals("支付宝")) {
                                // 支付宝
                                if (cashier.getImageUrl() != null && !cashier.getImageUrl().equals("")) {
                                    llZfb.setVisibility(View.VISIBLE);

                                    Glide.with(CashierV1Activity.this).load(cashier.getImageUrl()).skipMemoryCache(true).
                                            diskCacheStrategy(DiskCacheStrategy.NONE).into(ivZhifubao);
                                } else {
                                    llZfb.setVisibility(View.GONE);
                                }
                            }
                        }

                        getEmployeeInfoByLocation();
                    } else {
                        if (cashierBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(CashierV1Activity.this);
                        } else {
                            SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, cashierBean.getErrmsg());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, "获取支付类型异常：" + e.toString());
                }
            });
        }
    }

    /**
     * One ButterKnife handler covers every clickable view. The name fields are in the list so that
     * tapping them resets their chosen flag.
     */
    @OnClick({R.id.ll_back, R.id.et_xianjin_price, R.id.et_weixin_price, R.id.et_zhifubao_price,
            R.id.tv_close, R.id.btn_cashier, R.id.tv_master_pin,
            R.id.tv_deputy1_pin, R.id.tv_deputy2_pin, R.id.tv_deputy3_pin, R.id.ll_weixin, R.id.ll_zhifubao,
            R.id.ll_xianjin, R.id.tv_shift_group, R.id.tv_deposit, R.id.et_master_pin, R.id.et_deputy1_pin,
            R.id.et_deputy2_pin, R.id.et_deputy3_pin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();   // 返回
                break;
            case R.id.ll_weixin:
                showPaymentMethod(tvWeixin);    // 微信
                break;
            case R.id.ll_zhifubao:
                showPaymentMethod(tvZhifubao);  // 支付宝
                break;
            case R.id.ll_xianjin:
                showPaymentMethod(tvXianjin);   // 现金
                break;
            // Checkout validates in order: the amount signs against the total, then a non-empty
            // main seller, then at least one non-empty amount, then the number pattern. Only after
            // all four does it open the print prompt.
            case R.id.btn_cashier:  // 立即结算
                // 支付金额
                if (!isPriceTrue()) {
                    // The toast wording depends on the sign of the total. isPriceTrue rejects
                    // positive amounts on a negative total and negative amounts otherwise.
                    if (price.contains("-")) {
                        ToastUtils.displayToast2(this, "付款方式的金额不可大于0，请核实");
                    } else {
                        ToastUtils.displayToast2(this, "付款方式的金额不可小于0，请核实");
                    }
                    return;
                }

                String pin = etMasterPin.getText().toString();
                xianJin = etXianjinPrice.getText().toString();
                weiXin = etWeixinPrice.getText().toString();
                zhiFuBao = etZhifubaoPrice.getText().toString();

                if (pin.equals("")) {
                    ToastUtils.displayToast(this, "主销员工不能为空");
                } else if (xianJin.equals("") && weiXin.equals("") && zhiFuBao.equals("")) {
                    ToastUtils.displayToast(this, "输入金额不能为空");
                } else {
                    String xianjinText = etXianjinPrice.getText().toString().trim();
                    String weixinText = etWeixinPrice.getText().toString().trim();
                    String zhifubaoText = etZhifubaoPrice.getText().toString().trim();

                    if (!isNumber(xianjinText) && !isNumber(weixinText) && !isNumber(zhifubaoText)) {
                        ToastUtils.displayToast(this, "金额含有无效数字");
                    } else {
                        showPopwindow();    // 是否打印质保单
                    }
                }
                break;
            case R.id.tv_shift_group:   // 上班班组
                showShiftGroup(tvShiftGroup);
                break;
            case R.id.tv_deposit:   // 定金
                showPopWindow();
                break;
            // Hides the suggestion panel and the keyboard before showing the full staff picker, so
            // only one list is on screen.
            case R.id.tv_master_pin:    // 主销
                llEmployee.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(CashierV1Activity.this);
                showEmployee(etMasterPin);  // 主销员工
                break;
            // Tapping the field itself clears the chosen flag, so the next edit in it opens the
            // suggestion panel again.
            case R.id.et_master_pin:
                isChooseMaster = false;
                break;
            case R.id.tv_deputy1_pin:   // 副销1
                llEmployee.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(CashierV1Activity.this);
                showEmployee(etDeputy1Pin); // 副销员工1
                break;
            case R.id.et_deputy1_pin:
                isChooseDeputy1 = false;
                break;
            case R.id.tv_deputy2_pin:   // 副销2
                llEmployee.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(CashierV1Activity.this);
                showEmployee(etDeputy2Pin); // 副销员工2
                break;
            case R.id.et_deputy2_pin:
                isChooseDeputy2 = false;
                break;
            case R.id.tv_deputy3_pin:   // 副销3
                llEmployee.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(CashierV1Activity.this);
                showEmployee(etDeputy3Pin); // 副销员工3
                break;
            case R.id.et_deputy3_pin:
                isChooseDeputy3 = false;
                break;
            case R.id.tv_close: // 关闭
                llEmployee.setVisibility(View.GONE);
                // Clears the text of the slot named in type; that setText("") hides the list
                // through afterTextChanged. A deputy slot also drops its stored id.
                switch (type) {
                    case "主销":
                        etMasterPin.setText("");
                        break;
                    case "副销1":
                        sales1IdStr = "";
                        etDeputy1Pin.setText("");
                        break;
                    case "副销2":
                        sales2IdStr = "";
                        etDeputy2Pin.setText("");
                        break;
                    case "副销3":
                        sales3IdStr = "";
                        etDeputy3Pin.setText("");
                        break;
                }
                break;
        }
    }

    /**
     * 检查支付金额是否正确（负数商品必须为负数金额）
     */
    private boolean isPriceTrue() {
        // For a negative total, every amount that MyUtil.isZero does not treat as zero must
        // contain "-". For any other total, every amount except the exact text "0" must not.
        // Example: total "-60" with -30, -20 and -10 passes, but xianjin "30" fails; total "100"
        // with weixin "-5" fails.
        if (price.contains("-")) {
            if (!MyUtil.isZero(etXianjinPrice.getText().toString())) {
                if (!etXianjinPrice.getText().toString().contains("-")) {
                    return false;
                }
            }

            if (!MyUtil.isZero(etWeixinPrice.getText().toString())) {
                if (!etWeixinPrice.getText().toString().contains("-")) {
                    return false;
                }
            }

            if (!MyUtil.isZero(etZhifubaoPrice.getText().toString())) {
                if (!etZhifubaoPrice.getText().toString().contains("-")) {
                    return false;
                }
            }
        } else {
            // Only the exact string "0" skips this test, but texts such as "0.00" pass anyway
            // because they contain no "-".
            if (!etXianjinPrice.getText().toString().equals("0")) {
                if (etXianjinPrice.getText().toString().contains("-")) {
                    return false;
                }
            }

            if (!etWeixinPrice.getText().toString().equals("0")) {
                if (etWeixinPrice.getText().toString().contains("-")) {
                    return false;
                }
            }

            if (!etZhifubaoPrice.getText().toString().equals("0")) {
                if (etZhifubaoPrice.getText().toString().contains("-")) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 定金
     */
    private void showPopWindow() {
        // Reuses the item_sex two-option layout as a yes/no deposit chooser by hiding its icons
        // and relabelling its options. Yes sets work_status to "定金", no clears it, and a tap on
        // the blank area only closes the window.
        ViewGroup parent = findViewById(android.R.id.content);
        View parentView = parent.getChildAt(0);

        View view = View.inflate(this, R.layout.item_sex, null);
        TextView ivMan = view.findViewById(R.id.iv_man);
        TextView ivWomen = view.findViewById(R.id.iv_women);
        TextView tvMan = view.findViewById(R.id.tv_man);
        TextView tvWomen = view.findViewById(R.id.tv_women);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);

        ivMan.setVisibility(View.GONE);
        ivWomen.setVisibility(View.GONE);
        tvMan.setText("是");
        tvWomen.setText("否");

        sexWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sexWindow.setAnimationStyle(R.style.AnimBottom);
        sexWindow.setFocusable(true);
        sexWindow.setOutsideTouchable(false);

        // The listener dismisses the window in every case, including the blank area, whose id
        // matches no case.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        llNothing.setOnClickListener(listener);

        ColorDrawable dw = new ColorDrawable(0x50000000);
        sexWindow.setBackgroundDrawable(dw);
        sexWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 上班班组
     *
     * @param textView 显示班组的控件
     */
    private void showShiftGroup(TextView textView) {
        // Offers the fixed groups A to D. When the target is tvShiftGroup, the pick becomes
        // shiftGroupStr and is saved to the server at once through saveShiftGroup, without waiting
        // for checkout.
        ViewGroup parent = findViewById(android.R.id.content);
        View parentView = parent.getChildAt(0);

        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvCustType = view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);

        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAnimationStyle(R.style.AnimBottom);
        window.setFocusable(true);
        window.setOutsideTouchable(false);

        rvCustType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 班组选项
        ArrayList<Employee> shiftGroups = new ArrayList<>();
        // Employee serves here as a plain id/name pair; each option uses the same letter for both.
        shiftGroups.add(new Employee("A", "A"));
        shiftGroups.add(new Employee("B", "B"));
        shiftGroups.add(new Employee("C", "C"));
        shiftGroups.add(new Employee("D", "D"));

        EmployeeAdapter adapter = new EmployeeAdapter(shiftGroups);
        rvCustType.setAdapter(adapter);
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                groupName = shiftGroups.get(position).getName();
                groupId = shiftGroups.get(position).getId();

                // View does not override equals, so this compares identity with the bound field.
                if (textView.equals(tvShiftGroup)) {
                    shiftGroupStr = groupId;    // 记录班组

                    // 更新员工组别
                    saveShiftGroup(groupId);
                }

                textView.setText(groupName);

                window.dismiss();
            }
        });

        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        ColorDrawable dw = new ColorDrawable(0x50000000);
        window.setBackgroundDrawable(dw);
        window.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 单选框（质保单格式）
     */
    private void showFormat() {
        // Lists formatNameList. Picking an entry stores its name in formatName and submits with
        // printing on. Taps on the two blank areas do nothing, so the list stays up until a format
        // is chosen.
        ViewGroup parent = findViewById(android.R.id.content);
        View parentView = parent.getChildAt(0);

        View view = View.inflate(this, R.layout.item_working_area, null);
        RecyclerView rvType = view.findViewById(R.id.rv_working_area);
        LinearLayout llTopNothing = view.findViewById(R.id.ll_top_nothing);
        LinearLayout llButtomNothing = view.findViewById(R.id.ll_buttom_nothing);
        TextView tvTitle = view.findViewById(R.id.tv_title);

        tvTitle.setText("请选择你要的质保单");

        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAnimationStyle(R.style.AnimBottom);
        window.setFocusable(true);
        window.setOutsideTouchable(false);

        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        EmployeeAdapter adapter = new EmployeeAdapter(formatNameList);
        rvType.setAdapter(adapter);
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                formatName = formatNameList.get(position).getName();

                choose(true);   // 打印
                window.dismiss();
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_top_nothing:
                        break;
                    case R.id.ll_buttom_nothing:
                        break;
                }
            }
        };

        llTopNothing.setOnClickListener(listener);
        llButtomNothing.setOnClickListener(listener);

        ColorDrawable dw = new ColorDrawable(0x50000000);
        window.setBackgroundDrawable(dw);
        window.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 获取相关支付结算相关数据，并拼接为 JSON字符串
     *
     * @param isPrint 是否打印质保单
     */
    private void getStringToJson(boolean isPrint) {
        // Closes the supervisor list if it is open, because showApprovalList calls this method
        // straight from an item click.
        if (popWindow != null) {
            popWindow.dismiss();
        }

        // 数据库操作
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();

        Map<String, ArrayList<Object>> map = new HashMap<>();   // 汇总的销售明细类

        // Cleared so that a repeated submit does not send rows twice.
        sells.clear();

        // For deposit_type "销售单", a "换款" row built from depositDetailBean goes first, with its
        // sale price forced negative: "300" becomes "-300", while "-300" and "0" stay as they are.
        // The local float named price hides the field price only inside this block.
        if (deposit_type.equals("销售单")) {
            // 换款单 需要前置
            String priceStr = depositDetailBean.getSalePrice().trim();
            float price = Float.parseFloat(priceStr);
            if (price > 0) {
                priceStr = "-" + priceStr;
            }

            sells.add(new Sell("换款", "", depositDetailBean.getProductid(), "", "", "",
                    depositDetailBean.getInvqty(), depositDetailBean.getInvweight(), depositDetailBean.getPartnodesc(),
                    depositDetailBean.getInvshopprice(), "1", "", "", "", "",
                    priceStr, depositDetailBean.getRemark(), "", depositDetailBean.getItemtype(), depositDetailBean.getInvoiceno(), ""));
        }

        sell = new Sell();
        gift = new Gift();
        old = new Old();

        Gson gson = new Gson();

        // 循环获取每件商品的信息
        for (int i = 0; i < goodsInfos.size(); i++) {
            if (goodsInfos.get(i).getType().equals("销售")) {
                String uuId = goodsInfos.get(i).getId();
                List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
                ShoppingCar shoppingCar = shoppingCars.get(0);

                sell = new Sell(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getProduct_id(),
                        shoppingCar.getGold_unitPrice(), shoppingCar.getInvgold_unitPrice(), shoppingCar.getGold_weight(), shoppingCar.getQty(), shoppingCar.getWeight(), shoppingCar.getPartno_desc(),
                        shoppingCar.getInv_shopPrice(), shoppingCar.getDiscount_rate(), shoppingCar.getDiamond_price(),
                        shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(), shoppingCar.getDiscount_value(),
                        shoppingCar.getSale_price(), shoppingCar.getDetail_remark(),
                        shoppingCar.getNoMarksDiscountRate(), shoppingCar.getItem_type(),
                        shoppingCar.getExchange_invoiceno(), shoppingCar.getDiscount_message());

                sells.add(sell);
            } else if (goodsInfos.get(i).getType().equals("换款")) {
                String uuId = goodsInfos.get(i).getId();
                List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
                ShoppingCar shoppingCar = shoppingCars.get(0);

                sell = new Sell(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getProduct_id(),
                        shoppingCar.getGold_unitPrice(), shoppingCar.getInvgold_unitPrice(), shoppingCar.getGold_weight(), shoppingCar.getQty(), shoppingCar.getWeight(), shoppingCar.getPartno_desc(),
                        shoppingCar.getInv_shopPrice(), shoppingCar.getDiscount_rate(), shoppingCar.getDiamond_price(),
                        shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(), shoppingCar.getDiscount_value(),
                        shoppingCar.getSale_price(), shoppingCar.getDetail_remark(),
                        shoppingCar.getNoMarksDiscountRate(), shoppingCar.getItem_type(),
                        shoppingCar.getExchange_invoiceno(), shoppingCar.getDiscount_message());

                sells.add(sell);
            } else if (goodsInfos.get(i).getType().equals("礼品")) {
                String uuId = goodsInfos.get(i).getId();
                List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
                ShoppingCar shoppingCar = shoppingCars.get(0);

                gift = new Gift(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getGift_code(),
                        shoppingCar.getGift_type(), shoppingCar.getGift_name(), shoppingCar.getQty(),
                        shoppingCar.getExchangeMark(), shoppingCar.getSale_price());

                sells.add(gift);
            } else if (goodsInfos.get(i).getType().equals("旧料")) {
                String uuId = goodsInfos.get(i).getId();
                List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
                ShoppingCar shoppingCar = shoppingCars.get(0);

                old = new Old(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getGold_unitPrice(),
                        shoppingCar.getSort_code(), shoppingCar.getMaterial_code(), shoppingCar.getStyle_code(),
                        shoppingCar.getChangeSort(), shoppingCar.getOldBarCode(), shoppingCar.getPartno_desc(),
                        shoppingCar.getGold_weight(), shoppingCar.getPurity(), shoppingCar.getPure_weight(),
                        shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(), shoppingCar.getQty(),
                        shoppingCar.getSale_price(), shoppingCar.getDetail_remark(), shoppingCar.getOld_record(),
                        shoppingCar.getDiamond_no(), shoppingCar.getDiamond_weight(), shoppingCar.getDMaterial(),
                        shoppingCar.getColor(), shoppingCar.getClarity(), shoppingCar.getPeripheral_no(),
                        shoppingCar.getPeripheral_weight(), shoppingCar.getPMaterial(), shoppingCar.getItem_weight(),
                        shoppingCar.getGov_barCode(), shoppingCar.getInv_shopPrice(), shoppingCar.getModel_no(),
                        shoppingCar.getOri_productId());

                sells.add(old);
            } else if (goodsInfos.get(i).getType().equals("优惠")) {
                String uuId = goodsInfos.get(i).getId();
                List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
                ShoppingCar shoppingCar = shoppingCars.get(0);

                // This Sell constructor takes no invgold unit price and no exchange invoice
                // number, unlike the constructor used for the sale and exchange rows.
                sell = new Sell(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getProduct_id(),
                        shoppingCar.getGold_unitPrice(), shoppingCar.getGold_weight(), shoppingCar.getQty(),
                        shoppingCar.getWeight(), shoppingCar.getPartno_desc(), shoppingCar.getInv_shopPrice(),
                        shoppingCar.getDiscount_rate(), shoppingCar.getDiamond_price(), shoppingCar.getWork_UnitPrice(),
                        shoppingCar.getWork_price(), shoppingCar.getDiscount_value(), shoppingCar.getSale_price(),
                        shoppingCar.getDetail_remark(), shoppingCar.getNoMarksDiscountRate(), shoppingCar.getItem_type(),
                        shoppingCar.getDiscount_message()); // 添加优惠信息

                sells.add(sell);
            }
        }

        // Wrapped as {"data": [...]}, the same envelope used for payments and coupons.
        map.put("data", sells);

        productInfoStr = gson.toJson(map); // json格式，即 所有产品信息
        Log.e("sales_data", productInfoStr);

        // The order, payment and coupon JSON are built after the products and before the request,
        // because getInvoices only reads the four string fields.
        orderToJson();  // 订单信息
        payToJson();    // 付款方式
        couponToJson();     // 优惠券信息

        // The list is empty when no goods line had a known type and no deposit row was added; that
        // case shows an error instead of posting.
        if (sells.size() != 0) {
            getInvoices(isPrint);   // 保存销售单
        } else {
            SVProgressHUD.showErrorWithStatus(this, "销售数据缺失，请退出重试");
        }
    }

    /**
     * 订单信息
     */
    private void orderToJson() {
        // 请求必须的信息（总表）
        Gson gson = new Gson();

        // Copies the current slot ids and shift group into the order fields at submit time.
        // OrderInfo takes them by position, together with the Intent values, the total, the
        // remark, the points and work_status.
        shiftGroup = shiftGroupStr;
        salesId = salesIdStr;
        salesass1Id = sales1IdStr;  // 销售顾问
        salesass2Id = sales2IdStr;  // 销售顾问2
        salesass3Id = sales3IdStr;  // 销售顾问3

        orderInfo = new OrderInfo(locationCode, salesId, salesass1Id, salesass2Id, salesass3Id, customerId,
                showDate, price, remark, markStr, shiftGroup, work_status, buyWay, deposit_type, deposit_no,
                deposit_amount, nomarks_invoice);

        orderInfoStr = gson.toJson(orderInfo); // json格式，即订单信息
        Log.e("invoice_data", orderInfoStr);
    }

    /**
     * 付款方式
     */
    private void payToJson() {
        // Rewrites xianJin, weiXin and zhiFuBao in place. Empty text becomes "0", and any value
        // that parses to zero, such as "0.00", also becomes "0". If any of the three fails to
        // parse, the catch skips every zero rewrite, because all parsing happens before the first
        // assignment.
        cashierPaymentInfo = new HashMap<>();

        // 请求必须的信息（总表）
        Gson gson = new Gson();

        if (xianJin.equals("")) {
            xianJin = "0";
        }
        if (weiXin.equals("")) {
            weiXin = "0";
        }
        if (zhiFuBao.equals("")) {
            zhiFuBao = "0";
        }

        // 金额为 0 时统一写为 "0"
        try {
            Float xianJinStr = Float.parseFloat(xianJin);
            Float weiXinStr = Float.parseFloat(weiXin);
            Float zhiFuBaoStr = Float.parseFloat(zhiFuBao);
            // The Float is unboxed for == 0, so "-0" and "0.000" both count as zero.
            if (xianJinStr == 0) {
                xianJin = "0";
            }
            if (weiXinStr == 0) {
                weiXin = "0";
            }
            if (zhiFuBaoStr == 0) {
                zhiFuBao = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        payment = new Payment();
        payments = new ArrayList<>();
        // Always three entries in a fixed order, each labelled with its row's current account name
        // and with an empty third argument.
        payments.add(new Payment(xianjinStr, xianJin, ""));
        payments.add(new Payment(weixinStr, weiXin, ""));
        payments.add(new Payment(zhifubaoStr, zhiFuBao, ""));

        cashierPaymentInfo.put("data", payments);

        paymentStr = gson.toJson(cashierPaymentInfo); // json格式，即付款方式信息
        Log.e("payment_data", paymentStr);
    }

    /**
     * 优惠券信息
     */
    private void couponToJson() {
        // Serializes the coupons list from the Intent under the key "data", in the same envelope
        // as the other payloads.
        cashierCouponInfo = new HashMap<>();

        // 请求必须的信息（总表）
        Gson gson = new Gson();
        coupon = new Coupon();

        cashierCouponInfo.put("data", coupons);

        couponStr = gson.toJson(cashierCouponInfo); // json格式，即优惠券信息
        Log.e("coupon_data", couponStr);
    }

    /**
     * Accepts an optional leading minus, then digits, then an optional part made of one character
     * followed by digits. Examples: "12" and "-3.50" match; "" and "12." do not.
     */
    private static boolean isNumber(String str) {
        return Pattern.compile("^-[0-9]+(.[0-9]+)?|^[0-9]+(.[0-9]+)?").matcher(str).matches();
    }

    /**
     * Posts the four JSON strings with the login values through addInvoiceV2. On success it clears
     * the cart, then either prints or, after half a second, posts an event and closes all
     * activities. A discount-limit or approval refusal that returns an invoice number starts the
     * approval path. Other refusals and network errors are shown, and the request data is uploaded
     * as a log.
     */
    private void getInvoices(boolean isPrint) {
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", accessToken);
        map.put("invoice_data", orderInfoStr);
        map.put("sales_data", productInfoStr);
        map.put("coupon_data", couponStr);
        map.put("payment_data", paymentStr);

        apiService.addInvoiceV2(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InvoiceBean>() {
            @Override
            public void accept(InvoiceBean invoiceBean) throws Exception {
                if (invoiceBean.getErrcode().equals("1")) {
                    // The cart rows are deleted before printing, so a failed print does not leave
                    // the sold goods in the cart.
                    deleteDatas();  // 清空当前购物车数据

                    SVProgressHUD.showSuccessWithStatus(CashierV1Activity.this, "支付成功");
                    // With an empty data list, nothing further happens after the success message.
                    if (invoiceBean.getData().size() > 0) {
                        String invoiceno = invoiceBean.getData().get(0).getInvoiceno();    // 获取单号

                        if (isPrint) { // 打印质保单
                            setPrintInvoice(invoiceno);
                        } else {
                            // 支付成功之后 模拟延时 500ms 发送更新界面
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
                        }
                    }
                } else {
                    // Clears the "支付中" HUD before deciding how to react to the refusal.
                    SVProgressHUD.dismiss(CashierV1Activity.this);

                    // If the message contains either keyword and at least one invoice row came
                    // back, the user picks a supervisor for that invoice number. A match with no
                    // rows falls through to the generic handling below.
                    if (invoiceBean.getErrmsg().trim().contains("折扣限制") || invoiceBean.getErrmsg().trim().contains("审核")) {
                        if (invoiceBean.getData().size() > 0) {
                            String invoiceNo = invoiceBean.getData().get(0).getInvoiceno();

                            getApprovalContractList(isPrint, true, invoiceNo);  // 核销

                            return;
                        }
                    }

                    if (invoiceBean.getErrmsg().trim().contains("access token错误")) {
                        AccessToken.reLogin(CashierV1Activity.this);
                    } else {
                        SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, invoiceBean.getErrmsg());

                        // The uploaded log puts each JSON string on its own line after its key,
                        // followed by the server message.
                        uploadToServer(
                                "invoice_data = " + orderInfoStr + "\n" +
                                        "sales_data = " + productInfoStr + "\n" +
                                        "coupon_data = " + couponStr + "\n" +
                                        "payment_data = " + paymentStr + "\n" +
                                        "errmsg = " + invoiceBean.getErrmsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, "保存销售单异常：" + throwable.toString());

                uploadToServer(
                        "invoice_data = " + orderInfoStr + "\n" +
                                "sales_data = " + productInfoStr + "\n" +
                                "coupon_data = " + couponStr + "\n" +
                                "payment_data = " + paymentStr + "errmsg = " + throwable.toString());
            }
        });
    }

    /**
     * Runs a blocking Retrofit execute on a new background thread, so neither caller waits on the
     * network. The permissive StrictMode policy is still set on the calling thread and stays in
     * force there afterwards. An IOException is only printed.
     */
    private void uploadToServer(String errMsg) {
        Log.d("全局异常", "进入");
        ACache2 aCache = ACache2.get(CashierV1Activity.this, "LoginCache");
        String dbName = aCache.getAsString("dbName");

        // The capacity matches the six entries put below.
        Map<String, String> map = new HashMap<>(6);
        // "dbname" 数据库名字是必需的，每个业务类，其后都拼接上相关后缀名，做数据分离
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("dbname", dbName + "_hpxs");
        map.put("log_data", errMsg);   // 错误日志信息
        map.put("para_data", MyApplication.getLoginUser().displayname.trim());   // 操作人员
        map.put("platform", "ANDROID");

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build(); // 允许在主线程中同步请求
        StrictMode.setThreadPolicy(policy);

        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    apiService.saveLog(map).execute(); // 发送错误日志信息
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 开单超过折扣限制时的 获取 销售主管信息
     */
    private void getApprovalContractList(boolean isPrint, boolean flag, String invoiceNo) {
        // Loads the supervisors who may approve. flag picks the popup: true shows
        // showApprovalList2 for an invoice that already exists, false shows showApprovalList,
        // which resubmits the whole order. A non-"1" errcode without the token message is ignored,
        // so no popup appears.
        apiService.getApprovalcontractlist(sxUnionID, accessToken).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApprovalListBean>() {
            @Override
            public void accept(ApprovalListBean approvalListBean) {
                if (approvalListBean.getErrcode().equals("1")) {
                    approvalListBeans = new ArrayList<>();
                    // The placeholder row puts the prompt text in the third constructor argument,
                    // where supervisor rows put their display name, and leaves both ids empty.
                    approvalListBeans.add(new Employee("", "", "需要审核,请选择一个审核人"));   // 主动添加一个选项
                    for (int i = 0; i < approvalListBean.getData().size(); i++) {
                        approvalListDataBean = approvalListBean.getData().get(i);

                        approvalListBeans.add(new Employee(approvalListDataBean.getSxunionid(), approvalListDataBean.getEmployeeid(),
                                approvalListDataBean.getDisplayname()));
                    }

                    // list 为审核主管信息
                    if (flag) {
                        showApprovalList2(isPrint, invoiceNo);
                    } else {
                        showApprovalList(isPrint);
                    }
                } else {
                    if (approvalListBean.getErrmsg().contains("access token错误")) {
                        AccessToken.reLogin(CashierV1Activity.this);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, "获取折扣审核名单异常：" + e.toString());
            }
        });
    }

    /**
     * 显示主管选项
     */
    private void showApprovalList(boolean isPrint) {
        // Shows the supervisor list in popWindow. Picking someone records sxunionid, staffName and
        // staffId, then rebuilds and posts the whole order through getStringToJson, which closes
        // this popup first.
        ViewGroup parent = findViewById(android.R.id.content);
        View parentView = parent.getChildAt(0);

        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvType = view.findViewById(R.id.rv_cust_type);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        eAdapter = new EmployeeAdapter(approvalListBeans);
        rvType.setAdapter(eAdapter);
        eAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    return;
                }

                // 记录所选审核人
                sxunionid = approvalListBeans.get(position).getSxUnionID();
                staffName = approvalListBeans.get(position).getName();
                staffId = approvalListBeans.get(position).getId();

                getStringToJson(isPrint);   // 保存销售单
            }
        });

        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示主管选项（核销）
     */
    private void showApprovalList2(boolean isPrint, String invoiceNo) {
        // Shows the supervisor list for an invoice the server has already created. A pick sends
        // the approval message for invoiceNo instead of resubmitting. sendApprvalmessage closes
        // this popup when its answer arrives.
        ViewGroup parent = findViewById(android.R.id.content);
        View parentView = parent.getChildAt(0);

        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvType = view.findViewById(R.id.rv_cust_type);
        popWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow2.setAnimationStyle(R.style.AnimBottom);
        popWindow2.setFocusable(true);
        popWindow2.setOutsideTouchable(false);

        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        eAdapter = new EmployeeAdapter(approvalListBeans);
        rvType.setAdapter(eAdapter);
        eAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    return;
                }

                // 记录所选审核人
                sxunionid = approvalListBeans.get(position).getSxUnionID();
                staffName = approvalListBeans.get(position).getName();
                staffId = approvalListBeans.get(position).getId();

                sendApprvalmessage(isPrint, sxunionid, staffId, staffName, invoiceNo);  // 发送审核消息
            }
        });

        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow2.setBackgroundDrawable(dw);
        popWindow2.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 发送核销信息
     */
    private void sendApprvalmessage(boolean isPrint, String sxunionid, String staffId, String staffName, String invoiceno) {
        // On success it shows the waiting popup and starts polling. On a refused message it shows
        // the error and reopens the supervisor list so another person can be chosen. A network
        // error only shows a message and leaves popWindow2 open.
        apiService.sendApprvalmessage(sxUnionID, accessToken, sxunionid, staffId, staffName, invoiceno)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApprvalMessageBean>() {
            @Override
            public void accept(ApprvalMessageBean approvalMessageBean) {
                // Dismissed on both success and refusal; a refusal opens a new popWindow2 below.
                popWindow2.dismiss();

                if (approvalMessageBean.getErrcode().equals("1")) {
                    Log.d("极光推送", "开单发送审核消息");
                    showApprovalPopwindow(invoiceno);

                    // 每 10 秒查询一次审核状态
                    cashierSubscribe = Observable.interval(10, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
                            .subscribe(new Consumer<Long>() {
                                           @Override
                                           public void accept(Long aLong) {
                                               if (cashierSubscribe != null) {
                                                   // setPrintInvoice calls MyApplication.addInvoice
                                                   // with this number after a successful print. A tick
                                                   // whose getInvoice check returns true skips the
                                                   // status request.
                                                   boolean isTrue = MyApplication.getInvoice(invoiceno);
                                                   if (!isTrue) {
                                                       checkApprvalstatus(isPrint, invoiceno); // 检查核销状态
                                                   }
                                               }
                                           }
                                       }, new Consumer<Throwable>() {
                                           @Override
                                           public void accept(Throwable throwable) {
                                               // An error in the interval stream ends it; the
                                               // subscription is dropped here, so the later dispose
                                               // calls find nothing left.
                                               if (cashierSubscribe != null) {
                                                   cashierSubscribe.dispose();
                                                   cashierSubscribe = null;
                                               }
                                           }
                                       }
                            );
                } else {
                    ToastUtils.displayToast(CashierV1Activity.this, approvalMessageBean.getErrmsg());

                    // 发送核销消息失败时，需要重新选择
                    showApprovalList2(isPrint, invoiceno);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable thr) {
                SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, "发送折扣限制信息异常：" + thr.toString());
            }
        });
    }

    /**
     * 查询折扣审核状态
     *
     * @param isPrint   是否打印质保单
     * @param invoiceno 销售单号
     */
    private void checkApprvalstatus(boolean isPrint, String invoiceno) {
        // Called from the polling tick. Any errcode other than "1" is treated as still pending and
        // ignored, so the timer keeps asking.
        Log.e("checkApprvalstatus", "isPrint = " + isPrint);

        apiService.checkApprvalstatus(sxUnionID, accessToken, invoiceno).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApprvalStatusBean>() {
            @Override
            public void accept(ApprvalStatusBean apprvalStatusBean) {
                // Approval clears the cart, stops the timer and closes the waiting popup. It then
                // either prints, or shows success and closes all activities after half a second.
                if (apprvalStatusBean.getErrcode().equals("1")) {
                    deleteDatas();  // 清空当前购物车数据

                    // 批准通过，取消订阅(关闭计时器)
                    if (cashierSubscribe != null) {
                        cashierSubscribe.dispose();
                        cashierSubscribe = null;
                    }

                    if (popupWindow != null) {
                        popupWindow.dismiss();  // 关闭核销提示popWindow
                    }

                    if (isPrint) {    // 打印质保单
                        setPrintInvoice(invoiceno);
                    } else {
                        SVProgressHUD.showSuccessWithStatus(CashierV1Activity.this, "开单成功");

                        // 开单成功之后 模拟延时 500ms 发送更新界面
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
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, "查询折扣审核状态异常：" + throwable.toString());
            }
        });
    }

    /**
     * 显示提示信息（等待折扣审核时，一直显示）
     *
     * @param invoiceno 销售单号
     */
    private void showApprovalPopwindow(String invoiceno) {
        // Keeps a full-screen waiting popup up while polling runs. Its blank areas ignore taps,
        // and tv_close lets the user leave without waiting for approval.
        ViewGroup parent = findViewById(android.R.id.content);
        View parentView = parent.getChildAt(0);

        View view = View.inflate(this, R.layout.item_loading, null);
        LinearLayout llTopNothing = view.findViewById(R.id.ll_top_nothing);
        LinearLayout llButtomNothing = view.findViewById(R.id.ll_buttom_nothing);
        TextView tvTitle = view.findViewById(R.id.tv_close);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_top_nothing:   // 最上面空白区域
                        break;
                    case R.id.ll_buttom_nothing:    // 最下面空白区域
                        break;
                    // Leaving early records the invoice locally as an ApprovalInvoice with the
                    // customer, the invoice number, the main seller, the total and showDate. It
                    // then clears the cart and closes all activities after half a second.
                    case R.id.tv_close: // 关闭

                        ApprovalInvoiceDao approvalInvoiceDao = EntityManager.getInstance().getApprovalInvoiceDao();
                        ApprovalInvoice invoice = new ApprovalInvoice();
                        invoice.setCustomerId(customerId);
                        invoice.setCustomerName(customerName);
                        invoice.setInvoiceNo(invoiceno);
                        invoice.setSalesEmployee(salesEmployee);
                        invoice.setPaymentAmount(price);
                        invoice.setTime(showDate);

                        approvalInvoiceDao.insert(invoice);

                        popupWindow.dismiss();

                        deleteDatas();  // 清空当前购物车数据

                        // 模拟延时 500ms 发送更新界面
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

        llTopNothing.setOnClickListener(onClickListener);
        llButtomNothing.setOnClickListener(onClickListener);
        tvTitle.setOnClickListener(onClickListener);

        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 单选框（是否打印质保单）
     */
    private void showPopwindow() {
        // Asks whether to print the slip. Confirm shows the "支付中" HUD, then opens the format
        // picker when formats exist and otherwise submits with printing on. Cancel submits without
        // printing. The blank areas ignore taps.
        ViewGroup parent = findViewById(android.R.id.content);
        View parentView = parent.getChildAt(0);

        View view = View.inflate(this, R.layout.item_print_order, null);
        Button btnOk = view.findViewById(R.id.btn_ok);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        LinearLayout llTopNothing = view.findViewById(R.id.ll_top_nothing);
        LinearLayout llButtomNothing = view.findViewById(R.id.ll_buttom_nothing);

        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAnimationStyle(R.style.AnimBottom);
        window.setFocusable(true);
        window.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_ok:   // 确定
                        SVProgressHUD.showWithStatus(CashierV1Activity.this, "支付中");

                        if (!formatNameList.isEmpty()) {
                            showFormat();   // 单选框
                        } else {
                            // isPrinting mirrors the choice, while choose receives the flag
                            // directly.
                            isPrinting = true;
                            choose(true);
                        }

                        window.dismiss();
                        break;
                    case R.id.btn_cancel:
                        SVProgressHUD.showWithStatus(CashierV1Activity.this, "支付中");
                        isPrinting = false;
                        choose(false);
                        window.dismiss();
                        break;
                    case R.id.ll_top_nothing:   // 最上面空白区域
                        break;
                    case R.id.ll_buttom_nothing:    // 最下面空白区域
                        break;
                }
            }
        };

        btnOk.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        llTopNothing.setOnClickListener(listener);
        llButtomNothing.setOnClickListener(listener);

        ColorDrawable dw = new ColorDrawable(0x50000000);
        window.setBackgroundDrawable(dw);
        window.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 保存销售单
     *
     * @param isPrint 是否打印质保单
     */
    @SuppressLint("LongLogTag")
    private void choose(boolean isPrint) {
        // Logs the discount message found in onCreate and passes the print flag on to
        // getStringToJson; discountMessage does not change the request.
        Log.e("CashierActivity - discountMessage", discountMessage);

        getStringToJson(isPrint);
    }

    /**
     * 打印质保单
     *
     * @param invoiceno 销售单号
     */
    private void setPrintInvoice(String invoiceno) {
        // A null formatName is sent as an empty string.
        if (formatName == null) {
            formatName = "";
        }

        Date date = new Date();
        String nowTime = formatter.format(date);

        // The username parameter is StrToMd5.stringToMD5 applied to the current time in the
        // minute-first pattern. That pattern has no seconds, so two prints within the same minute
        // send the same value.
        String username = StrToMd5.stringToMD5(nowTime);

        Log.d("打印质保单", "时间：" + nowTime + "\n" + "userName = " + username);

        apiService.printInvoiceV3(sxUnionID, accessToken, username, invoiceno, locationCode, formatName)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PrintInvoiceBean>() {
            @Override
            public void accept(PrintInvoiceBean printInvoiceBean) {
                // On success the invoice is registered with MyApplication.addInvoice, which the
                // approval polling checks, and the screen closes after half a second. A failure
                // shows the message and leaves the screen open, with the cart already cleared.
                if (printInvoiceBean.getErrcode().equals("1")) {
                    MyApplication.addInvoice(invoiceno);
                    boolean isSuccess = MyApplication.getInvoice(invoiceno);
                    Log.d("打印成功", invoiceno + " = " + isSuccess);

                    SVProgressHUD.showSuccessWithStatus(CashierV1Activity.this, "打单成功");

                    // 打印成功之后 模拟延时 500ms 发送更新界面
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
                } else {
                    if (printInvoiceBean.getErrmsg().contains("access token错误")) {
                        AccessToken.reLogin(CashierV1Activity.this);
                    } else {
                        ToastUtils.displayToast(CashierV1Activity.this, printInvoiceBean.getErrmsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable thr) {
                SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, "打印质保单异常：" + thr.toString());
            }
        });
    }

    /**
     * 获取 门店开单设置
     */
    private void getLocationSettingInfo() {
        // The last link of the loading chain, and the step that hides the loading HUD. The local
        // path reads the first LocationSettingInfo row and skips blank format names. The API path
        // adds every name from the first data entry. Either way, formatNameList is appended to and
        // never cleared here.
        LocationSettingInfoDao infoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        if (infoDao.queryBuilder().list().size() > 0) {
            SVProgressHUD.dismiss(this);  // SVProgressHUD消失
            Log.d("localData", "查本地 -- 开单设置（收银台）");
            List<LocationSettingInfo> infos = infoDao.queryBuilder().list();

            List<String> formatName = infos.get(0).getInvoiceformatname();    // 质保单格式
            if (formatName.size() > 0) {
                for (int i = 0; i < formatName.size(); i++) {
                    if (!formatName.get(i).trim().equals("")) {
                        formatNameList.add(new Employee(formatName.get(i)));
                    }
                }
            }
        } else {
            Log.d("localData", "调接口 -- 开单设置（收银台）");

            // The code is sent wrapped in single quotes; for example ABC is sent as 'ABC'.
            String locationCodeStr = "'" + locationCode + "'";
            apiService.getLocationSettingInfoV3(sxUnionID, accessToken, locationCodeStr).
                    subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<LocationSettingInfoBean>() {
                        @Override
                        public void accept(LocationSettingInfoBean bean) {
                            // The HUD is dismissed before errcode is checked, so it goes away on
                            // both success and refusal.
                            SVProgressHUD.dismiss(CashierV1Activity.this);  // SVProgressHUD消失

                            if (bean.getErrcode().equals("1")) {
                                List<LocationSettingInfoBean.DataBean> data = bean.getData();

                                List<LocationSettingInfoBean.DataBean.invoiceformatname> formatName = data.get(0).getInvoiceformatname();    // 质保单格式
                                if (formatName.size() > 0) {
                                    for (int i = 0; i < formatName.size(); i++) {
                                        LocationSettingInfoBean.DataBean.invoiceformatname invoiceName = formatName.get(i);
                                        formatNameList.add(new Employee(invoiceName.getFormat_name()));  // 开单格式
                                    }
                                }
                            } else {
                                if (bean.getErrmsg().contains("access token错误")) {
                                    AccessToken.reLogin(CashierV1Activity.this);
                                } else {
                                    SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, bean.getErrmsg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, "获取门店开单设置异常：" + e.toString());
                        }
                    });
        }
    }

    /**
     * 删除调购物车数据
     */
    private void deleteDatas() {
        // 数据库操作
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();

        // For every goods line, deletes the first cart row with that uuid and skips lines whose
        // row is already gone, so a second call has no effect.
        for (int i = 0; i < goodsInfos.size(); i++) {
            String uuId = goodsInfos.get(i).getId();
            List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
            if (shoppingCars.size() > 0) {
                ShoppingCar shoppingCar2 = shoppingCars.get(0);
                shoppingCarDao.delete(shoppingCar2);
            }
        }
    }

    /**
     * 显示 支付方式
     *
     * @param textView 显示支付方式的控件
     */
    private void showPaymentMethod(TextView textView) {
        // Lets any of the three payment rows take any loaded account. The pick becomes that row's
        // label for payToJson. The icon is chosen by name: "微信", "支付宝", or the xianjin icon for
        // anything else. The row's image container shows only when the account has an image URL.
        ViewGroup parent = findViewById(android.R.id.content);
        View parentView = parent.getChildAt(0);

        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvType = view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);

        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAnimationStyle(R.style.AnimBottom);
        window.setFocusable(true);
        window.setOutsideTouchable(false);

        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pAdapter = new PaymentMethodAdapter(cashiers);
        rvType.setAdapter(pAdapter);
        pAdapter.setOnItemClickListener(new PaymentMethodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String accountName = cashiers.get(position).getAccountName().trim();
                // A null image URL counts as empty, which hides the row's image container.
                String image = cashiers.get(position).getImageUrl() == null ? "" : cashiers.get(position).getImageUrl().trim();

                if (textView.equals(tvWeixin)) { // 微信支付
                    weixinStr = accountName;
                    textView.setText(accountName);

                    if (accountName.equals("微信")) {
                        ivWeixinIcon.setImageResource(R.mipmap.ic_pay_weixin);
                    } else if (accountName.equals("支付宝")) {
                        ivWeixinIcon.setImageResource(R.mipmap.ic_pay_zhifubao);
                    } else {
                        ivWeixinIcon.setImageResource(R.mipmap.ic_pay_xianjin);
                    }

                    if (!image.equals("")) {
                        llWx.setVisibility(View.VISIBLE);

                        Glide.with(CashierV1Activity.this).load(image).skipMemoryCache(true).
                                diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWeixin);
                    } else {
                        llWx.setVisibility(View.GONE);
                    }
                } else if (textView.equals(tvZhifubao)) { // 支付宝
                    zhifubaoStr = accountName;
                    textView.setText(accountName);

                    if (accountName.equals("微信")) {
                        ivZhifubaoIcon.setImageResource(R.mipmap.ic_pay_weixin);
                    } else if (accountName.equals("支付宝")) {
                        ivZhifubaoIcon.setImageResource(R.mipmap.ic_pay_zhifubao);
                    } else {
                        ivZhifubaoIcon.setImageResource(R.mipmap.ic_pay_xianjin);
                    }

                    if (!image.equals("")) {
                        llZfb.setVisibility(View.VISIBLE);

                        Glide.with(CashierV1Activity.this).load(image).skipMemoryCache(true).
                                diskCacheStrategy(DiskCacheStrategy.NONE).into(ivZhifubao);
                    } else {
                        llZfb.setVisibility(View.GONE);
                    }
                } else if (textView.equals(tvXianjin)) { // 现金支付
                    xianjinStr = accountName;
                    textView.setText(accountName);

                    if (accountName.equals("微信")) {
                        ivXianjinIcon.setImageResource(R.mipmap.ic_pay_weixin);
                    } else if (accountName.equals("支付宝")) {
                        ivXianjinIcon.setImageResource(R.mipmap.ic_pay_zhifubao);
                    } else {
                        ivXianjinIcon.setImageResource(R.mipmap.ic_pay_xianjin);
                    }

                    if (!image.equals("")) {
                        llXj.setVisibility(View.VISIBLE);

                        Glide.with(CashierV1Activity.this).load(image).skipMemoryCache(true).
                                diskCacheStrategy(DiskCacheStrategy.NONE).into(ivXianjin);
                    } else {
                        llXj.setVisibility(View.GONE);
                    }
                }

                window.dismiss();
            }
        });

        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        ColorDrawable dw = new ColorDrawable(0x50000000);
        window.setBackgroundDrawable(dw);
        window.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 销售人员
     *
     * @param textView 显示员工姓名的输入框
     */
    private void showEmployee(EditText textView) {
        // A full staff picker over employees, blank entry included. The pick sets the slot's id
        // and chosen flag before setText, so the watcher does not open the suggestion panel while
        // that field has focus. Picking the blank entry sets an empty name; for a deputy slot, the
        // watcher then also clears the stored id.
        ViewGroup parent = findViewById(android.R.id.content);
        View parentView = parent.getChildAt(0);

        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvType = view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);

        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAnimationStyle(R.style.AnimBottom);
        window.setFocusable(true);
        window.setOutsideTouchable(false);

        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        eAdapter = new EmployeeAdapter(employees);
        rvType.setAdapter(eAdapter);
        eAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                employee = employees.get(position).getName();
                employeeId = employees.get(position).getId();

                // View does not override equals, so each branch compares identity with a bound
                // field.
                if (textView.equals(etMasterPin)) {
                    isChooseMaster = true;
                    salesIdStr = employeeId;    // 记录主销人员工号
                    salesEmployee = employee;   // 记录主销人员信息
                } else if (textView.equals(etDeputy1Pin)) {
                    isChooseDeputy1 = true;
                    sales1IdStr = employeeId;   // 记录副销1员工工号
                } else if (textView.equals(etDeputy2Pin)) {
                    isChooseDeputy2 = true;
                    sales2IdStr = employeeId;   // 记录副销2员工工号
                } else if (textView.equals(etDeputy3Pin)) {
                    isChooseDeputy3 = true;
                    sales3IdStr = employeeId;   // 记录副销3员工工号
                }

                textView.setText(employee);
                window.dismiss();
            }
        });

        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        ColorDrawable dw = new ColorDrawable(0x50000000);
        window.setBackgroundDrawable(dw);
        window.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 更新员工组别
     *
     * @param groupId 班组
     */
    private void saveShiftGroup(String groupId) {
        // Only errcode "0" is handled, with the token check or a toast; any other errcode counts
        // as saved. The displayed group has already changed before this answer arrives.
        apiService.saveShiftGroup(sxUnionID, accessToken, groupId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SaveShiftGroupBean>() {
            @Override
            public void accept(SaveShiftGroupBean saveShiftGroupBean) {
                if (saveShiftGroupBean.getErrcode().equals("0")) {
                    if (saveShiftGroupBean.getErrmsg().contains("access token错误")) {
                        AccessToken.reLogin(CashierV1Activity.this);
                    } else {
                        ToastUtils.displayToast(CashierV1Activity.this, saveShiftGroupBean.getErrmsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                SVProgressHUD.showErrorWithStatus(CashierV1Activity.this, "更新员工组别异常：" + e.toString());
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
     * Handles edits to all seven fields and uses editText to tell which one changed. Name fields
     * drive the suggestion panel; amount fields rebalance so the three rows add up to the total.
     * The isEdit guard stops the setText calls made here from re-entering.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (isEdit) {
            return;
        }
        isEdit = true;

        try {
            // The filter result is emptied on every edit, amount edits included, so the panel
            // content is always rebuilt from scratch.
            employeeDataBeans.clear();
            if (searchEmployeeAdapter != null) {
                searchEmployeeAdapter.notifyDataSetChanged();
            }

            if (editText.equals(etMasterPin)) {   // 主销员工姓名
                // Empty text hides the panel. For deputy slots it also clears the stored id; the
                // main slot keeps salesIdStr.
                if (etMasterPin.getText().toString().equals("")) {
                    llEmployee.setVisibility(View.GONE);
                } else {
                    type = "主销";
                    if (!isChooseMaster && searchEmployeeAdapter != null) {
                        llEmployee.setVisibility(View.VISIBLE);
                        // The panel width is half the screen width from MyUtil.getScreenWidth. The
                        // height and margins are fixed pixel values that differ per slot.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(MyUtil.getScreenWidth(this) / 2, 550);
                        lp.addRule(RelativeLayout.BELOW, R.id.ll_master);
                        lp.setMargins(250, 250, 0, 0);
                        llEmployee.setLayoutParams(lp);

                        // A substring match on the trimmed text: typing "李" lists every name
                        // containing it. Text made only of spaces trims to "", which every name
                        // contains, so the whole list appears, blank entry included.
                        for (int i = 0; i < employees.size(); i++) {
                            if (employees.get(i).getName().contains(etMasterPin.getText().toString().trim())) {
                                employeeDataBeans.add(employees.get(i));
                            }
                        }

                        searchEmployeeAdapter.notifyDataSetChanged();
                    }
                }
            } else if (editText.equals(etDeputy1Pin)) {   // 副销1员工姓名
                if (etDeputy1Pin.getText().toString().equals("")) {
                    llEmployee.setVisibility(View.GONE);
                    sales1IdStr = "";
                } else {
                    type = "副销1";
                    if (!isChooseDeputy1 && searchEmployeeAdapter != null) {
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
            } else if (editText.equals(etDeputy2Pin)) {   // 副销2员工姓名
                if (etDeputy2Pin.getText().toString().equals("")) {
                    llEmployee.setVisibility(View.GONE);
                    sales2IdStr = "";
                } else {
                    type = "副销2";
                    if (!isChooseDeputy2 && searchEmployeeAdapter != null) {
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
            } else if (editText.equals(etDeputy3Pin)) {   // 副销3员工姓名
                if (etDeputy3Pin.getText().toString().equals("")) {
                    llEmployee.setVisibility(View.GONE);
                    sales3IdStr = "";
                } else {
                    type = "副销3";
                    if (!isChooseDeputy3 && searchEmployeeAdapter != null) {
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

            // Parsed on every edit. A NumberFormatException here or below jumps to the catch,
            // after any panel work above has already been done.
            Float zhifu = Float.valueOf(tvPayPrice.getText().toString()); // 总支付金额
            // The amount rows rotate: editing xianjin rewrites weixin, editing weixin rewrites
            // zhifubao, and editing zhifubao rewrites xianjin, each as the total minus the other
            // two. Example: total 100 and xianjin 30 with zhifubao empty gives weixin 100 - 30 - 0
            // = 70.00. Then typing weixin 50 sets zhifubao to 100 - 30 - 50 = 20.00.
            if (editText.equals(etXianjinPrice)) {   // 现金
                String xianjinText = etXianjinPrice.getText().toString().trim();
                String weixinText = etWeixinPrice.getText().toString().trim();
                String zhifubaoText = etZhifubaoPrice.getText().toString().trim();

                // 空金额按 0 计算
                if (xianjinText.equals("")) {
                    xianjinText = "0";
                }
                if (weixinText.equals("")) {
                    weixinText = "0";
                }
                if (zhifubaoText.equals("")) {
                    zhifubaoText = "0";
                }

                // The computation runs when any one of the three texts matches the pattern. A text
                // that still fails Float.valueOf throws and is caught below, leaving the target
                // field unchanged.
                if (isNumber(xianjinText) || isNumber(weixinText) || isNumber(zhifubaoText)) {
                    Float xianjinValue = Float.valueOf(xianjinText);
                    Float zhifubaoValue = Float.valueOf(zhifubaoText);

                    Float weixinPrice = zhifu - xianjinValue - zhifubaoValue;
                    // "#0.00" keeps two decimals and at least one integer digit: 7.5 becomes
                    // "7.50" and 0.4 becomes "0.40". A negative result keeps its minus sign, which
                    // isPriceTrue later checks.
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    etWeixinPrice.setText(decimalFormat.format(weixinPrice));
                }
            } else if (editText.equals(etWeixinPrice)) {   // 微信
                String xianjinText = etXianjinPrice.getText().toString().trim();
                String weixinText = etWeixinPrice.getText().toString().trim();
                String zhifubaoText = etZhifubaoPrice.getText().toString().trim();

                // 空金额按 0 计算
                if (xianjinText.equals("")) {
                    xianjinText = "0";
                }
                if (weixinText.equals("")) {
                    weixinText = "0";
                }
                if (zhifubaoText.equals("")) {
                    zhifubaoText = "0";
                }

                if (isNumber(xianjinText) || isNumber(weixinText) || isNumber(zhifubaoText)) {
                    Float xianjinValue = Float.valueOf(xianjinText);
                    Float weixinValue = Float.valueOf(weixinText);

                    Float zhifubaoPrice = zhifu - xianjinValue - weixinValue;
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    etZhifubaoPrice.setText(decimalFormat.format(zhifubaoPrice));
                }
            } else if (editText.equals(etZhifubaoPrice)) {   // 支付宝
                String xianjinText = etXianjinPrice.getText().toString().trim();
                String weixinText = etWeixinPrice.getText().toString().trim();
                String zhifubaoText = etZhifubaoPrice.getText().toString().trim();

                // 空金额按 0 计算
                if (xianjinText.equals("")) {
                    xianjinText = "0";
                }
                if (weixinText.equals("")) {
                    weixinText = "0";
                }
                if (zhifubaoText.equals("")) {
                    zhifubaoText = "0";
                }

                if (isNumber(xianjinText) || isNumber(weixinText) || isNumber(zhifubaoText)) {
                    Float weixinValue = Float.valueOf(weixinText);
                    Float zhifubaoValue = Float.valueOf(zhifubaoText);

                    Float xianjinPrice = zhifu - weixinValue - zhifubaoValue;
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    etXianjinPrice.setText(decimalFormat.format(xianjinPrice));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // isEdit is reset only after the whole body has run; the nested setText calls above hit
        // the early return while it is still true.
        isEdit = false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus updates editText, so it keeps naming the last focused field even
        // after focus has left it.
        if (hasFocus) {
            if (v instanceof EditText) {
                editText = ((EditText) v);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Disposes the approval timer after the default back handling.
        super.onBackPressed();

        if (cashierSubscribe != null) {
            cashierSubscribe.dispose();
            cashierSubscribe = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the approval timer and dismisses the three popups held in fields, so none of them
        // outlives the activity. Popups held only in local variables are not handled here.
        if (cashierSubscribe != null) {
            cashierSubscribe.dispose();
            cashierSubscribe = null;
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        if (popWindow != null) {
            popWindow.dismiss();
        }

        if (popWindow2 != null) {
            popWindow2.dismiss();
        }
    }
}
