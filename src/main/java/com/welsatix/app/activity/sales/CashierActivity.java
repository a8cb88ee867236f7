/*
 * Drives the checkout step for a cart. It receives the total, member, goods and coupons through
 * the Intent, then loads shift group, payment methods, employees and print formats in one chained
 * sequence. The cashier splits the total across three amount rows that rebalance as they are
 * edited. Submitting rebuilds sale, gift and trade-in lines from local ShoppingCar rows,
 * serializes four JSON payloads and posts them as one invoice. Success clears those cart rows,
 * optionally prints, and finishes all activities; a discount-review reply instead sends an
 * approval request and polls its status every ten seconds.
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
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.ApprovalInvoice;
import com.welsatix.app.dao.ApprovalInvoiceDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/*
 * 该Activity是在支付订单以后，会跳转到该界面，进行确定付款方式的金额等信息
 *
 * 点击开单按钮，向后台发送该次订单的数据，完成支付，开单
 *
 * */
public class CashierActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.ll_xj)
    LinearLayout llXj;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;//微信支付方式
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;//支付宝支付方式
    @BindView(R.id.ll_xianjin)
    LinearLayout llXianjin;//现金支付方式

    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.et_xianjin_price)
    EditText etXianjinPrice;
    @BindView(R.id.tv_xianjin)
    TextView tvXianjin;
    @BindView(R.id.et_weixin_price)
    EditText etWeixinPrice;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.et_zhifubao_price)
    EditText etZhifubaoPrice;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;

    @BindView(R.id.btn_cashier)
    Button btnCashier;

    @BindView(R.id.tv_shift_group)
    TextView tvShiftGroup;

    @BindView(R.id.iv_xianjin)
    ImageView ivXianjin;

    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;

    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;

    @BindView(R.id.iv_xianjin_icon)
    ImageView ivXianjinIcon;
    @BindView(R.id.iv_weixin_icon)
    ImageView ivWeixinIcon;
    @BindView(R.id.iv_zhifubao_icon)
    ImageView ivZhifubaoIcon;
    @BindView(R.id.tv_master_pin)
    TextView tvMasterPin;
    @BindView(R.id.tv_deputy1_pin)
    TextView tvDeputy1Pin;
    @BindView(R.id.tv_deputy2_pin)
    TextView tvDeputy2Pin;
    @BindView(R.id.tv_deputy3_pin)
    TextView tvDeputy3Pin;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;


    /**
     * Payment methods returned by getCashierType, in server order; showPaymentMethod hands this
     * same list to its adapter, so a clicked position indexes straight into it.
     */
    private ArrayList<Cashier> cashiers;
    private Cashier cashier;
    /**
     * Handle of the approval-status poll started in sendApprvalmessage; it is non-null only while
     * polling, and every place that stops the poll disposes it and sets it back to null so the
     * tick consumer's null check sees the stop.
     */
    Disposable cashierSubscribe;

    private NewApiService apiService;
    private String accessToken;
    /**
     * Order total as text from the Intent. Its sign is read by searching for "-" rather than by
     * parsing, both in isPriceTrue and in the submit toasts, and the same text goes into OrderInfo
     * and the locally saved ApprovalInvoice.
     */
    private String price;
    private String markStr = "";
    private String remark = "";
    private String shiftGroup;
    private String customerId;
    private ArrayList<StoreInfo> storeInfos;
    private ArrayList<GoodsInfo> goodsInfos;
    PopupWindow popupWindow;

    /**
     * Shift group sent with the invoice: the trimmed first entry from getShiftGroup, or the id
     * chosen in showShiftGroup; it stays "" when the server has no saved group and none is picked.
     */
    private String shiftGroupStr = "";
    /**
     * Employee ids for the master seller and the three deputies. The master defaults to the
     * logged-in employee in onCreate; deputies stay "" unless picked, and orderToJson copies all
     * four into OrderInfo as they are.
     */
    private String salesIdStr = "";
    private String sales1IdStr = "";
    private String sales2IdStr = "";
    private String sales3IdStr = "";
    /**
     * Names under which each amount row is sent. They start as the three default labels and are
     * replaced in showPaymentMethod, so if the 微信 row is switched to 支付宝, weixinStr becomes 支付宝
     * and that row's amount is posted under that name.
     */
    private String weixinStr = "微信";
    private String zhifubaoStr = "支付宝";
    private String xianjinStr = "现金";

    /**
     * Raw text of the three amount fields, captured when the submit button is pressed; payToJson
     * later rewrites empty or zero values to "0" in place.
     */
    private String xianJin;
    private String weiXin;
    private String zhiFuBao;

    private String showDate;
    private int year;
    private int month;
    private int day;

    /**
     * Seller choices for showEmployee, rebuilt on each successful getEmployees reply; index 0 is a
     * blank Employee("", "") so a role can be cleared by picking it.
     */
    private ArrayList<Employee> employees;
    /**
     * Reviewer choices for both reviewer popups; index 0 is a prompt row that the click handlers
     * ignore.
     */
    ArrayList<Employee> approvalListBeans;
    ApprovalListBean.DataBean approvalListDataBean;

    private CashierBean.DataBean dataBean;
    private EmployeeBean.DataBean eDataBean;


    private String employee;
    private String employeeId;

    private StringBuffer date;

    private String[] temp;

    /**
     * popWindow holds the reviewer list from showApprovalList and is dismissed when
     * getStringToJson runs; popWindow2 holds the post-save reviewer list and is dismissed when
     * sendApprvalmessage gets a reply; sexWindow holds the deposit choice. Several methods declare
     * locals with the same names, and those leave these fields untouched.
     */
    private PopupWindow popWindow, popWindow2, sexWindow;
    private PaymentMethodAdapter pAdapter = null;
    private EmployeeAdapter eAdapter = null;

    private ArrayList<Coupon> coupons;

    private String customerName;

    private String salesId;
    private String salesass1Id;
    private String salesass2Id;
    private String salesass3Id;
    private String salesEmployee = "";

    private String orderInfoStr;
    private String couponStr = "";
    private String productInfoStr;
    private EditText editText;
    private String paymentStr;
    /**
     * Guard for afterTextChanged: true while that method writes the balancing amount, so the
     * nested text-change callback returns at once.
     */
    private boolean isEdit = false;

    /**
     * Each map has the single key "data", so Gson yields payloads shaped as {"data":[...]}.
     */
    private Map<String, ArrayList> cashierSellInfo;
    private Map<String, ArrayList<Coupon>> cashierCouponInfo;
    private Map<String, ArrayList<Payment>> cashierPaymentInfo;

    private String employeeName;
    private String myEmployeeId;

    private String groupName;
    private String groupId;

    /**
     * Lines for sales_data in cart order; it mixes Sell, Gift and Old objects, hence the Object
     * element type.
     */
    private ArrayList<Object> sells;

    OrderInfo orderInfo;
    Old old;
    Sell sell;
    Gift gift;
    Coupon coupon;
    Payment payment;
    private ArrayList<Payment> payments;

    private String sxUnionID;

    /**
     * Store code from getUserLocation; it is sent with the payment-method query, the invoice and
     * the print request, and matched against the server's store list in getLocationSettingInfo.
     */
    private String locationCode;
    /**
     * Warranty format names for this store, filled once by getLocationSettingInfo. When it is
     * empty, the print path skips the format picker and prints with formatName "".
     */
    private ArrayList<Employee> formatNameList = new ArrayList<>();
    /**
     * Format chosen in showFormat; setPrintInvoice turns null into "" before sending.
     */
    private String formatName = "";
    private String staffId;
    private String staffName;
    private String sxunionid;
    /**
     * First discount message among the goods that contains 需审核, else ""; in this file it is only
     * written to the log by choose.
     */
    private String discountMessage;
    private boolean isPrinting;
    /**
     * Deposit flag for OrderInfo: "定金" after choosing 是 in showPopWindow, "" after 否 or by
     * default.
     */
    private String work_status = "";


    /**
     * Reads the login user and the Intent, shows a loading HUD and starts the data-loading chain.
     * The Intent must carry createMember with at least one entry and createGoods, since both are
     * read below without checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        discountMessage = "";
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        employeeName = MyApplication.getLoginUser().displayname;
        myEmployeeId = MyApplication.getLoginUser().employeeid;
        // Trimmed here because getLocationSettingInfo matches it against trimmed codes from the
        // server.
        locationCode = getUserLocation(CashierActivity.this).trim();
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        // The HUD stays until getLocationSettingInfo, the last link of the chain, replies; a
        // failure earlier in the chain replaces it with an error status instead.
        SVProgressHUD.showWithStatus(CashierActivity.this, "加载中...");
        //将默认的销售员设置为当前的用户
        tvMasterPin.setText(employeeName);
        // The master seller defaults to the logged-in user, so the submit check on tvMasterPin
        // passes unless the display name is empty or the blank entry is picked later.
        salesEmployee = employeeName;
        salesIdStr = myEmployeeId;
        //接收购物车传过来的参数
        Intent intent = getIntent();
        price = intent.getStringExtra("price");
        markStr = intent.getStringExtra("useMark");
        remark = intent.getStringExtra("remark");
        showDate = intent.getStringExtra("showDate");
        storeInfos = (ArrayList<StoreInfo>) intent.getSerializableExtra("createMember");
        goodsInfos = (ArrayList<GoodsInfo>) intent.getSerializableExtra("createGoods");
        coupons = (ArrayList<Coupon>) intent.getSerializableExtra("coupons");

        // Only the first member entry is used; it supplies the customer id sent in OrderInfo and
        // the name stored with a pending review.
        customerId = storeInfos.get(0).getMemberId();
        customerName = storeInfos.get(0).getName();
        // Stops at the first goods whose message contains 需审核; goods with a null message are
        // skipped by the null test before contains runs.
        for (int i = 0; i < goodsInfos.size(); i++) {
            if (goodsInfos.get(i).getDiscountMessage() != null && goodsInfos.get(i).getDiscountMessage().contains("需审核")) {
                discountMessage = goodsInfos.get(i).getDiscountMessage();
                break;
            }
        }
        tvPayPrice.setText(price);
        // The whole total starts in the cash row, so an untouched form pays everything in that row
        // and payToJson sends "0" for the two empty rows. This setText runs before the text
        // listeners are attached below, so it does not reach afterTextChanged while editText is
        // still null.
        etXianjinPrice.setText(price);

        // Each link starts the next only on errcode "1", so a failed step leaves the later lists
        // unloaded, for example employees stays null and formatNameList stays empty.
        getShiftGroup();//先调取班组信息接口，然后就会自动调取支付类型和业务员查询的接口

        //给根据支付类型得来的支付金额设置FocusChangeListener
        etXianjinPrice.setOnFocusChangeListener(this);
        // Focus tells afterTextChanged which row the user is editing; the focused row keeps its
        // typed value while another row is recomputed.
        etWeixinPrice.setOnFocusChangeListener(this);
        etZhifubaoPrice.setOnFocusChangeListener(this);

        //给根据支付类型得来的支付金额设置afterTextChanged
        etXianjinPrice.addTextChangedListener(this);
        etWeixinPrice.addTextChangedListener(this);
        etZhifubaoPrice.addTextChangedListener(this);
    }

    /*
     * 获取门店所在工作区域的班组信息
     *
     * */
    private void getShiftGroup() {
        // First link of the loading chain. Like the other calls here, the request runs on a new
        // thread and the reply is observed on the main thread, so the consumers may touch views
        // directly.
        apiService.getShiftGroup(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetShiftGroupBean>() {
                    @Override
                    public void accept(GetShiftGroupBean getShiftGroupBean) {
                        // errcode "1" marks success in every reply handled by this class except
                        // saveShiftGroup, which checks for "0" as failure.
                        if (getShiftGroupBean.getErrcode().equals("1")) {
                            if (getShiftGroupBean.getData().size() > 0) {
                                //展示最近一次保存的班组信息
                                shiftGroupStr = getShiftGroupBean.getData().get(0).getShiftgroup().trim();
                                tvShiftGroup.setText(shiftGroupStr);
                            }

                            // Called even when the data list is empty, so a store without a saved
                            // shift group still loads the rest.
                            getCashierType();
                        } else {
                            // An errmsg containing "access token错误" sends the user to log in
                            // again; any other message is shown in the HUD, and the chain stops
                            // here.
                            if (getShiftGroupBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(CashierActivity.this);
                            } else {
                                SVProgressHUD.showErrorWithStatus(CashierActivity.this, getShiftGroupBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a network or parsing error the chain also stops, leaving the HUD in
                        // its error state.
                        SVProgressHUD.showErrorWithStatus(CashierActivity.this, "获取员工组别异常：" + throwable.toString());
                    }
                });
    }

    /*
     * 获取当前日期
     *
     * */
    private void getDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);

        showDate = year + "/" + month + "/" + day;
    }

    /*
     * 获取该门店的员工列表信息
     * */
    private void getEmployees() {
        // Third link: builds the seller list and then requests the store's print settings.
        apiService.getEmployeeInfo(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmployeeBean>() {
                    @Override
                    public void accept(EmployeeBean employeeBean) {
                        //拿到所有的员工数据
                        if (employeeBean.getErrcode().equals("1")) {
                            //判断获取到的实体数据中的errcode是1不是1
                            employees = new ArrayList<>();
                            // Blank first entry; picking it in showEmployee sets that role's id
                            // and label to "".
                            employees.add(0, new Employee("", ""));
                            for (int i = 0; i < employeeBean.getData().size(); i++) {
                                // eDataBean is a field overwritten on each pass; after the loop it
                                // holds the last employee of the reply.
                                eDataBean = employeeBean.getData().get(i);
                                Employee modelEmployee = new Employee(eDataBean.getEmployeeid(), eDataBean.getDisplayname());
                                employees.add(modelEmployee);
                            }
                            //执行员工数据加载以后的操作
                            getLocationSettingInfo();
                        } else {
                            if (employeeBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(CashierActivity.this);
                            } else {
                                SVProgressHUD.showErrorWithStatus(CashierActivity.this, employeeBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(CashierActivity.this, "获取销售员工异常：" + throwable.toString());
                    }
                });
    }

    /*
     * 获取当前的支付类型
     *
     * */
    private void getCashierType() {
        // Second link: loads payment methods for locationCode, then calls getEmployees.
        apiService.getPaymentMethodV2(sxUnionID, accessToken, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CashierBean>() {
                    @Override
                    public void accept(CashierBean cashierBean) {
                        if (cashierBean.getErrcode().equals("1")) {
                            //判断获取到的实体数据中的errcode是1不是1
                            cashiers = new ArrayList<>();
                            for (int i = 0; i < cashierBean.getData().size(); i++) {
                                dataBean = cashierBean.getData().get(i);
                                Cashier modelCashier = new Cashier(dataBean.getAccountname(), dataBean.getImageurl());
                                cashiers.add(modelCashier);
                            }
                            // Only entries named exactly 微信 or 支付宝 change the layout: a non-empty
                            // imageUrl shows that row's image container and loads the image,
                            // otherwise the container is hidden. The cash container is not touched
                            // here. Both loads skip Glide's memory and disk caches, so each load
                            // fetches the URL again.
                            for (int i = 0; i < cashiers.size(); i++) {
                                cashier = cashiers.get(i);
                                if (cashier.getAccountName().equals("微信")) {
                                    if (cashier.getImageUrl() != null && !cashier.getImageUrl().equals("")) {
                                        llWx.setVisibility(View.VISIBLE);
                                        Glide.with(CashierActivity.this).load(cashier.getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWeixin);
                                    } else {
                                        llWx.setVisibility(View.GONE);
                                    }
                                } else if (cashier.getAccountName().equals("支付宝")) {
                                    if (cashier.getImageUrl() != null && !cashier.getImageUrl().equals("")) {
                                        llZfb.setVisibility(View.VISIBLE);
                                        Glide.with(CashierActivity.this).load(cashier.getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivZhifubao);
                                    } else {
                                        llZfb.setVisibility(View.GONE);
                                    }
                                }
                            }

                            //执行支付类型数据加载以后的操作
                            getEmployees();

                        } else {
                            if (cashierBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(CashierActivity.this);
                            } else {
                                SVProgressHUD.showErrorWithStatus(CashierActivity.this, cashierBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(CashierActivity.this, "获取支付类型异常：" + throwable.toString());
                    }
                });
    }

    /*
     * 点击支付方式   下拉选择支付方式
     * */
    @OnClick({R.id.ll_back, R.id.iv_weixin, R.id.iv_xianjin, R.id.iv_zhifubao, R.id.btn_cashier, R.id.ll_xianjin, R.id.ll_weixin, R.id.ll_zhifubao, R.id.tv_shift_group, R.id.tv_deposit,
            R.id.tv_master_pin, R.id.tv_deputy1_pin, R.id.tv_deputy2_pin, R.id.tv_deputy3_pin})
    public void onClick(View view) {
        // One handler for all bound clicks; btn_cashier validates and then opens the print prompt,
        // and the other cases open pickers or close the screen.
        switch (view.getId()) {
            case R.id.tv_deposit:
                showPopWindow();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_cashier:
                // Sign check first. For a negative total the toast says amounts may not be above
                // 0, otherwise that they may not be below 0; either way nothing else runs.
                if (!isPriceTrue()) {
                    if (price.contains("-")) {
                        ToastUtils.displayToast2(CashierActivity.this, "付款方式的金额不可大于0，请核实");
                    } else {
                        ToastUtils.displayToast2(CashierActivity.this, "付款方式的金额不可小于0，请核实");
                    }
                    return;
                }
//                开单提交会发送的信息：
//                invoice_data(开单的基本信息)；sales_data（商品的信息）；coupon_data（优惠券的信息）；payment_data（付款方式的信息）
                String masterPin = tvMasterPin.getText().toString();
                // Stored in fields because payToJson reads them later, after the print prompt and
                // any format choice.
                xianJin = etXianjinPrice.getText().toString();
                weiXin = etWeixinPrice.getText().toString();
                zhiFuBao = etZhifubaoPrice.getText().toString();
                if (masterPin.equals("")) {
                    ToastUtils.displayToast(CashierActivity.this, "主销员工不能为空");
                } else if (xianJin.equals("") && weiXin.equals("") && zhiFuBao.equals("")) {
                    ToastUtils.displayToast(CashierActivity.this, "输入金额不能为空");
                } else {
                    String xianjin = etXianjinPrice.getText().toString().trim();
                    String weixin = etWeixinPrice.getText().toString().trim();
                    String zhifubao = etZhifubaoPrice.getText().toString().trim();
                    // The form passes when at least one row matches isNumber. Example: cash "150",
                    // 微信 "50.00" and 支付宝 "" passes, since "150" matches.
                    if (!isNumber(xianjin) && !isNumber(weixin) && !isNumber(zhifubao)) {
                        ToastUtils.displayToast(CashierActivity.this, "金额含有无效数字");
                    } else {
                        // Next step is the print prompt; the invoice is sent only from there.
                        showPopwindow();
                    }
                }
                break;
            case R.id.ll_xianjin://根据弹出窗口点选用什么样的支付方式
                showPaymentMethod(tvXianjin);
                break;
            case R.id.ll_weixin:
                showPaymentMethod(tvWeixin);
                break;
            case R.id.ll_zhifubao:
                showPaymentMethod(tvZhifubao);
                break;
            // Always passes tvShiftGroup, so a choice in that picker is also saved on the server.
            case R.id.tv_shift_group:
                showShiftGroup(tvShiftGroup);
                break;
            case R.id.tv_master_pin:
                showEmployee(tvMasterPin);
                break;
            case R.id.tv_deputy1_pin:
                showEmployee(tvDeputy1Pin);
                break;
            case R.id.tv_deputy2_pin:
                showEmployee(tvDeputy2Pin);
                break;
            case R.id.tv_deputy3_pin:
                showEmployee(tvDeputy3Pin);
                break;
        }
    }

    /*
     * 当手动输入各项具体的付款金额的时候，如果订单价格是正则，不能用“-”，如果实际价格是负的，对应的付款方式的金额，则需要是负的，也就是要对应上。
     * 因此，需要对用户输入的价格做一些判断，判断是否和实际价格对应上
     * 返回值为true，则代表付款方式的正负是对的；
     * 返回值为false，则代表付款方式的正负是不对的，就不允许用户执行开单操作
     * */
    private boolean isPriceTrue() {
        // Checks signs as text, and zero amounts by value. For a negative order (price contains
        // "-"), every field must be empty, zero in value or contain "-". Otherwise no field may
        // contain "-". Example: price "-200" with cash "-150", WeChat "-50.00" and Alipay "0",
        // "0.00" or "" passes. For a positive order an empty field passes.
        if (price.contains("-")) {
            if (MyUtil.isZero(etXianjinPrice.getText().toString()) || etXianjinPrice.getText().toString().contains("-")) {
                if (MyUtil.isZero(etWeixinPrice.getText().toString()) || etWeixinPrice.getText().toString().contains("-")) {
                    if (MyUtil.isZero(etZhifubaoPrice.getText().toString()) || etZhifubaoPrice.getText().toString().contains("-")) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            if (etXianjinPrice.getText().toString().equals("0") || !etXianjinPrice.getText().toString().contains("-")) {
                if (etWeixinPrice.getText().toString().equals("0") || !etWeixinPrice.getText().toString().contains("-")) {
                    if (etZhifubaoPrice.getText().toString().equals("0") || !etZhifubaoPrice.getText().toString().contains("-")) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /*
     * 展示选择是否为定金的弹窗
     * */
    private void showPopWindow() {
        // Reuses the item_sex layout as a yes/no picker: the two image views are hidden and the
        // two labels become 是 and 否.
        ViewGroup contentView = findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_sex, null);
        TextView iv_man = (TextView) view.findViewById(R.id.iv_man);
        TextView iv_women = (TextView) view.findViewById(R.id.iv_women);
        TextView tvMan = (TextView) view.findViewById(R.id.tv_man);
        TextView tvWomen = (TextView) view.findViewById(R.id.tv_women);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);

        iv_man.setVisibility(View.GONE);
        iv_women.setVisibility(View.GONE);
        tvMan.setText("是");
        tvWomen.setText("否");

        // The window fills the screen and is focusable, so the dimmed background covers the page
        // and the back key closes it.
        sexWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sexWindow.setAnimationStyle(R.style.AnimBottom);
        sexWindow.setFocusable(true);
        sexWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_man:
                        tvDeposit.setText("是");
                        // This value goes into OrderInfo as work_status when the invoice is built.
                        work_status = "定金";
                        break;
                    case R.id.tv_women:
                        tvDeposit.setText("否");
                        work_status = "";
                        break;
                }
                // Reached for every listener click, so tapping the empty area ll_nothing also
                // closes the window without changing the choice.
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

    /*
     * 展示选择班组类型的窗口
     * */
    private void showShiftGroup(TextView tv) {
        // Offers four fixed groups A to D; Employee is reused as an id/name pair with both set to
        // the letter.
        ViewGroup contentView = findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        // This local popWindow is separate from the field of the same name.
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        final ArrayList<Employee> shiftGroups = new ArrayList<>();
        shiftGroups.add(new Employee("A", "A"));
        shiftGroups.add(new Employee("B", "B"));
        shiftGroups.add(new Employee("C", "C"));
        shiftGroups.add(new Employee("D", "D"));

        EmployeeAdapter adapter = new EmployeeAdapter(shiftGroups);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                groupName = shiftGroups.get(position).getName();
                groupId = shiftGroups.get(position).getId();
                // On a choice, shiftGroupStr changes at once and saveShiftGroup sends it; the
                // local value is used for the invoice whatever the save replies.
                if (tv.equals(tvShiftGroup)) {
                    shiftGroupStr = groupId;
                    saveShiftGroup(groupId);
                }
                tv.setText(groupName);
                popWindow.dismiss();
            }
        });

        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*
     * 选择质保单格式的弹窗，选中后开单并打印
     * */
    private void showFormat() {
        // Shown after OK in the print prompt when formatNameList is not empty; picking a format
        // stores its name and submits with printing on.
        ViewGroup contentView = findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_working_area, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_working_area);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_top_nothing);
        LinearLayout llBottom = (LinearLayout) view.findViewById(R.id.ll_buttom_nothing);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("请选择你要的质保单");
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        EmployeeAdapter adapter = new EmployeeAdapter(formatNameList);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                formatName = formatNameList.get(position).getName();
                choose(true);
                popupWindow.dismiss();
            }
        });
        // Taps on the empty areas are consumed without closing the window, so it closes by picking
        // a format or by the back key.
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
        llNothing.setOnClickListener(listener);
        llBottom.setOnClickListener(listener);

        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /*
     * 点击开单后，调用该方法存入各项数据类型至json字符串中去
     * */
    private void getStringToJson(boolean isPrint) {
        // Closes the reviewer list from showApprovalList if one was shown.
        if (popWindow != null) {
            popWindow.dismiss();
        }
        //1）查询到所有的购物车数据，包括各种类型的数据
        ShoppingCarDao shoppingDao = EntityManager.getInstance().getShoppingCarDao();
        //2)定义一套map，然后转为json，以传给接口用
        cashierSellInfo = new HashMap<String, ArrayList>();//定义了一个String跟ArrayList的map
        //定义各自属于一个的属性的对象类型，然后放到对应的ArrayList<Object>数组中
        sell = new Sell();
        // New list on every call so a repeated submit does not carry lines from an earlier
        // attempt.
        sells = new ArrayList<>();
        gift = new Gift();
        old = new Old();

        Gson gson = new Gson();
        //3)查询数据库
        String uuId;
        List<ShoppingCar> goodsList = null;
        ShoppingCar shoppingCar;
        // Each goods id is looked up in the local cart table and its first row becomes one line:
        // 销售 and 换款 both become Sell with the same fields, 礼品 a Gift and 旧料 an Old; other types
        // add nothing. Every listed goods id must have a cart row, since get(0) is taken without a
        // size check.
        for (int i = 0; i < goodsInfos.size(); i++) {
            if (goodsInfos.get(i).getType().equals("销售")) {
                uuId = goodsInfos.get(i).getId();
                goodsList = shoppingDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
                shoppingCar = goodsList.get(0);
                Sell sell = new Sell(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getProduct_id(),
                        shoppingCar.getGold_unitPrice(), shoppingCar.getInvgold_unitPrice(), shoppingCar.getGold_weight(), shoppingCar.getQty(),
                        shoppingCar.getWeight(), shoppingCar.getPartno_desc(), shoppingCar.getInv_shopPrice(), shoppingCar.getDiscount_rate(), shoppingCar.getDiamond_price(),
                        shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(), shoppingCar.getDiscount_value(), shoppingCar.getSale_price(),
                        shoppingCar.getDetail_remark(), shoppingCar.getNoMarksDiscountRate(), shoppingCar.getItem_type(), shoppingCar.getExchange_invoiceno(), shoppingCar.getDiscount_message());
                sells.add(sell);
            } else if (goodsInfos.get(i).getType().equals("换款")) {
                uuId = goodsInfos.get(i).getId();
                goodsList = shoppingDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
                shoppingCar = goodsList.get(0);
                Sell sell = new Sell(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getProduct_id(),
                        shoppingCar.getGold_unitPrice(), shoppingCar.getInvgold_unitPrice(), shoppingCar.getGold_weight(), shoppingCar.getQty(),
                        shoppingCar.getWeight(), shoppingCar.getPartno_desc(), shoppingCar.getInv_shopPrice(), shoppingCar.getDiscount_rate(), shoppingCar.getDiamond_price(),
                        shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(), shoppingCar.getDiscount_value(), shoppingCar.getSale_price(),
                        shoppingCar.getDetail_remark(), shoppingCar.getNoMarksDiscountRate(), shoppingCar.getItem_type(), shoppingCar.getExchange_invoiceno(), shoppingCar.getDiscount_message());

                sells.add(sell);
            } else if (goodsInfos.get(i).getType().equals("礼品")) {
                uuId = goodsInfos.get(i).getId();
                goodsList = shoppingDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
                shoppingCar = goodsList.get(0);

                sells.add(new Gift(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getGift_code(), shoppingCar.getGift_type(), shoppingCar.getGift_name(),
                        shoppingCar.getQty(), shoppingCar.getExchangeMark(), shoppingCar.getSale_price()));
            } else if (goodsInfos.get(i).getType().equals("旧料")) {
                uuId = goodsInfos.get(i).getId();
                goodsList = shoppingDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
                shoppingCar = goodsList.get(0);

                sells.add(new Old(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getGold_unitPrice(), shoppingCar.getSort_code(),
                        shoppingCar.getMaterial_code(), shoppingCar.getStyle_code(), shoppingCar.getChangeSort(), shoppingCar.getOldBarCode(), shoppingCar.getPartno_desc(), shoppingCar.getGold_weight(),
                        shoppingCar.getPurity(), shoppingCar.getPure_weight(), shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(),
                        shoppingCar.getQty(), shoppingCar.getSale_price(), shoppingCar.getDetail_remark(), shoppingCar.getOld_record(), shoppingCar.getDiamond_no(),
                        shoppingCar.getDiamond_weight(), shoppingCar.getDMaterial(), shoppingCar.getColor(), shoppingCar.getClarity(), shoppingCar.getPeripheral_no(),
                        shoppingCar.getPeripheral_weight(), shoppingCar.getPMaterial(), shoppingCar.getItem_weight(), shoppingCar.getGov_barCode(), shoppingCar.getInv_shopPrice(),
                        shoppingCar.getModel_no(), shoppingCar.getOri_productId()));
            }
        }


        // Wrapped as {"data":[...]} and logged before the other payloads are built.
        cashierSellInfo.put("data", sells);
        productInfoStr = gson.toJson(cashierSellInfo);//Map转json
        Log.e("sales_data", productInfoStr);


        // All four strings must be built before getInvoices, which reads them from fields; the
        // same strings are sent to saveLog if the save fails.
        orderToJson();
        payToJson();
        couponToJson();
        getInvoices(isPrint);
    }

    /*
     * 门店号，主销员工id，副销员工id，会员id，消费时间，消费金额，标识(暂时不用)、（备注）、（班组组别）
     *
     * */
    private void orderToJson() {
        // Copies the chosen sellers and shift group into fields and builds the invoice header:
        // store, master and three deputy ids, customer id, the Intent's showDate and price,
        // remark, markStr, shift group and deposit flag.
        Gson gson = new Gson();
        shiftGroup = shiftGroupStr;
        salesId = salesIdStr;
        salesass1Id = sales1IdStr;
        salesass2Id = sales2IdStr;
        salesass3Id = sales3IdStr;
        orderInfo = new OrderInfo(locationCode, salesId, salesass1Id, salesass2Id, salesass3Id, customerId, showDate,
                price, remark, markStr, shiftGroup, work_status);
        orderInfoStr = gson.toJson(orderInfo);
        Log.e("invoice_data", orderInfoStr);
    }

    /*
     * 支付方式名称1{key}:支付方式金额1{key}:支付方式备注1{key},支付方式名称2{key}:支付方式金额2{key}:支付方式备注2{key}
     * */
    private void payToJson() {
        // Always sends three payments, in the order cash row, 微信 row, 支付宝 row, each named by its
        // row's current label and with an empty remark.
        cashierPaymentInfo = new HashMap<>();
        Gson gson = new Gson();
        // Empty rows become "0". Example: cash "150", 微信 "50.00", 支付宝 "" gives amounts "150",
        // "50.00" and "0".
        if (xianJin.equals("")) {
            xianJin = "0";
        }
        if (weiXin.equals("")) {
            weiXin = "0";
        }
        if (zhiFuBao.equals("")) {
            zhiFuBao = "0";
        }
        // Values that parse to zero are rewritten as "0", so "0.00" is sent as "0". The three
        // parses share one try, so if the first fails the other two keep their text as typed.
        try {
            Float xianJin_f = Float.parseFloat(xianJin);
            Float weiXin_f = Float.parseFloat(weiXin);
            Float zhiFuBao_f = Float.parseFloat(zhiFuBao);
            if (xianJin_f == 0) {
                xianJin = "0";
            }
            if (weiXin_f == 0) {
                weiXin = "0";
            }
            if (zhiFuBao_f == 0) {
                zhiFuBao = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        payment = new Payment();
        payments = new ArrayList<>();
        payments.add(new Payment(xianjinStr, xianJin, ""));
        payments.add(new Payment(weixinStr, weiXin, ""));
        payments.add(new Payment(zhifubaoStr, zhiFuBao, ""));

        cashierPaymentInfo.put("data", payments);
        paymentStr = gson.toJson(cashierPaymentInfo);
        Log.e("payment_data", paymentStr);
    }

    /**
     * Sends the Intent's coupon list unchanged under "data".
     */
    private void couponToJson() {
        cashierCouponInfo = new HashMap<>();
        Gson gson = new Gson();
        coupon = new Coupon();

        cashierCouponInfo.put("data", coupons);
        couponStr = gson.toJson(cashierCouponInfo);
        Log.e("coupon_data", couponStr);
    }

    /*
     * 判断字符串是否是一个数字字符串
     * */
    private static boolean isNumber(String str) {
        // Accepts an optional leading "-", then digits, then an optional fractional part;
        // matches() tests the whole string, so "-3" and "12.50" pass while "", ".5" and "1e5"
        // fail.
        String reg = "^-[0-9]+(.[0-9]+)?|^[0-9]+(.[0-9]+)?";
        return Pattern.compile(reg).matcher(str).matches();
    }

    /*
     * 开单接口，请求服务器存入各项数据
     * */
    private void getInvoices(final boolean isPrint) {

        // Posts the four payloads with the user's credentials as six form fields.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", accessToken);
        map.put("invoice_data", orderInfoStr);
        map.put("sales_data", productInfoStr);
        map.put("coupon_data", couponStr);
        map.put("payment_data", paymentStr);


        apiService.addInvoice(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InvoiceBean>() {
                    @Override
                    public void accept(InvoiceBean invoiceBean) throws Exception {
                        if (invoiceBean.getErrcode().equals("1")) {
                            // Cart rows are deleted before printing, so they are gone even if the
                            // print request fails.
                            deleteDatas();
                            SVProgressHUD.showSuccessWithStatus(CashierActivity.this, "支付成功");
                            // With an empty data list the success HUD shows but neither printing
                            // nor finishing happens, and the screen stays open.
                            if (invoiceBean.getData().size() > 0) {
                                String invoiceno = invoiceBean.getData().get(0).getInvoiceno();
                                if (isPrint) {
                                    //开单成功，并且需要打印
                                    setPrintInvoice(invoiceno);
                                } else {
                                    //开单成功，不需要打印
                                    new Thread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // The 500 ms pause lets the success HUD be seen
                                                        // before a bare Object event is posted on EventBus
                                                        // and every activity registered with MyApplication
                                                        // is finished.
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
                            // A failure reply whose errmsg mentions 折扣限制 or 审核 and which still
                            // returns an invoice number leads to the reviewer flow with isSave
                            // true for that number.
                            SVProgressHUD.dismiss(CashierActivity.this);
                            if ((invoiceBean.getErrmsg().trim().contains("折扣限制") || invoiceBean.getErrmsg().trim().contains("审核"))
                                    && invoiceBean.getData().size() > 0) {
                                String invoiceno = invoiceBean.getData().get(0).getInvoiceno();
                                getApprovalContractList(isPrint, true, invoiceno);
                            } else if (invoiceBean.getErrmsg().trim().contains("access token错误")) {
                                AccessToken.reLogin(CashierActivity.this);
                            } else {
                                SVProgressHUD.showErrorWithStatus(CashierActivity.this, invoiceBean.getErrmsg());

                                // Any other error reply sends the four payloads to saveLog after
                                // showing the message.
                                uploadToServer("invoice_data = " + orderInfoStr + "\nsales_data = " + productInfoStr + "\ncoupon_data = " + couponStr + "\npayment_data = " + paymentStr);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(CashierActivity.this, "保存销售单异常：" + throwable.toString());

                        // Network or parsing errors log the same payloads.
                        uploadToServer("invoice_data = " + orderInfoStr + "\nsales_data = " + productInfoStr + "\ncoupon_data = " + couponStr + "\npayment_data = " + paymentStr);

                    }
                });

    }

    /**
     * Blocking call: execute() waits for the response on a new background thread, so neither
     * caller, both on the main thread because of observeOn(mainThread), waits on the network.
     */
    private void uploadToServer(String logData) {
        Log.d("全局异常", "进入");
        // Capacity six, one slot per entry below.
        Map<String, String> map = new HashMap<>(6);
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        // Fixed log target values; para_data carries the user's trimmed display name.
        map.put("dbname", "huopinxiaoshou");
        map.put("log_data", logData);
        map.put("para_data", MyApplication.getLoginUser().displayname.trim());
        map.put("platform", "ANDROID");

        //在主线程中进行网络请求
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // The upload below runs on its own thread. The permit-all policy stays in effect for the
        // main thread after this method returns.
        StrictMode.setThreadPolicy(threadPolicy);
        // A local service instance, shadowing the field, used only by the upload thread.
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    apiService.saveLog(map).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
     * 获取折扣审核人名单，准备选择审核人
     * */
    private void getApprovalContractList(final boolean isPrint, final boolean isSave, final String invoiceNo) {
        // Loads reviewers, prepends a prompt row, then opens the list matching isSave: true leads
        // to showApprovalList2 for invoiceNo, false to showApprovalList.
        apiService.getApprovalcontractlist(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApprovalListBean>() {
                    @Override
                    public void accept(ApprovalListBean approvalListBean) {
                        if (approvalListBean.getErrcode().equals("1")) {
                            //判断获取到的实体数据中的errcode是1不是1
                            approvalListBeans = new ArrayList<>();
                            approvalListBeans.add(0, new Employee("", "", "需要审核,请选择一个审核人"));
                            for (int i = 0; i < approvalListBean.getData().size(); i++) {
                                approvalListDataBean = approvalListBean.getData().get(i);
                                Employee approver = new Employee(approvalListDataBean.getSxunionid(), approvalListDataBean.getEmployeeid(), approvalListDataBean.getDisplayname());
                                approvalListBeans.add(approver);
                            }
                            //执行审核人数据加载以后的操作
                            if (isSave) {
                                //保存状态
                                showApprovalList2(isPrint, invoiceNo);
                            } else {
                                //默认状态
                                showApprovalList(isPrint);
                            }

                        } else if (approvalListBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(CashierActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(CashierActivity.this, "获取折扣审核名单异常：" + throwable.toString());
                    }
                });
    }

    /*
     * 点击开单，展示员工名单，准备选择审核人-点击开单
     * */
    private void showApprovalList(final boolean isPrint) {
        // Picking a reviewer other than the prompt row stores it in sxunionid, staffName and
        // staffId and then rebuilds and resubmits the whole invoice through getStringToJson, which
        // also closes this window.
        ViewGroup contentView = findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_cust_type);

        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        eAdapter = new EmployeeAdapter(approvalListBeans);
        rv.setAdapter(eAdapter);

        eAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    return;
                }
                sxunionid = approvalListBeans.get(position).getSxUnionID();
                staffName = approvalListBeans.get(position).getName();
                staffId = approvalListBeans.get(position).getId();

                getStringToJson(isPrint);
            }
        });


        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*
     * 保存订单成功以后，再一次选择审核人-保存-查看-打印
     * */
    private void showApprovalList2(final boolean isPrint, final String invoiceNo) {
        // Opened for an invoice already saved pending review; picking a reviewer sends that
        // reviewer a request for invoiceNo. Kept in popWindow2 so the reply handler can close it.
        ViewGroup contentView = findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_cust_type);

        popWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow2.setAnimationStyle(R.style.AnimBottom);
        popWindow2.setFocusable(true);
        popWindow2.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        eAdapter = new EmployeeAdapter(approvalListBeans);
        rv.setAdapter(eAdapter);

        eAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    return;
                }
                sxunionid = approvalListBeans.get(position).getSxUnionID();
                staffName = approvalListBeans.get(position).getName();
                staffId = approvalListBeans.get(position).getId();

                sendApprvalmessage(isPrint, sxunionid, staffId, staffName, invoiceNo);
            }
        });


        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow2.setBackgroundDrawable(dw);
        popWindow2.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*
     * 向选中的审核人发送折扣审核消息
     * */
    private void sendApprvalmessage(final boolean isPrint, String sxunionid, String staffId, String staffName, final String invoiceNo) {
        // The request names the reviewer and the saved invoice number. On success a waiting window
        // opens and polling starts; on a failure reply the error is toasted and a fresh reviewer
        // list is shown for the same invoice.
        apiService.sendApprvalmessage(sxUnionID, accessToken, sxunionid, staffId, staffName, invoiceNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApprvalMessageBean>() {
                    @Override
                    public void accept(final ApprvalMessageBean apvMessageBean) {
                        // Closed on every reply; the failure branch below opens a new list.
                        popWindow2.dismiss();
                        if (apvMessageBean.getErrcode().equals("1")) {
                            //判断获取到的实体数据中的errcode是1不是1
                            /*
                             开启定时器，不断向服务器发送[查询审核接口]
                             当返回值的状态为审核通过以后，则关闭定时器，修改该Activity的PopWindow的内容
                             同时调取打印接口
                            */

                            showApprovalPopwindow(invoiceNo);
                            // Polls the approval state every 10 seconds; the first check runs 10
                            // seconds after the request, not at once. Ticks arrive on a
                            // computation thread, and checkApprvalstatus moves its result to the
                            // main thread. The subscription stops on approval, on a timer error,
                            // on back press, or when the screen is destroyed.
                            cashierSubscribe = Observable.interval(10, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.computation())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) {
                                            //执行间隔任务
                                            if (cashierSubscribe != null) {
                                                // Skips the query once MyApplication.getInvoice
                                                // reports the number; setPrintInvoice records it
                                                // with addInvoice after a print succeeds.
                                                if (!MyApplication.getInvoice(invoiceNo)) {
                                                    checkApprvalstatus(isPrint, invoiceNo);
                                                }
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            //如果出现异常则关闭定时器
                                            if (cashierSubscribe != null) {
                                                cashierSubscribe.dispose();
                                                cashierSubscribe = null;
                                            }
                                        }
                                    });
                        } else {
                            ToastUtils.displayToast(CashierActivity.this, apvMessageBean.getErrmsg());
                            showApprovalList2(isPrint, invoiceNo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(CashierActivity.this, "发送折扣限制信息异常：" + throwable.toString());
                    }
                });
    }

    /**
     * One status query per tick. errcode "1" means approved: cart rows are removed, the poll
     * stops, the waiting window closes, and the invoice is printed or the app returns through the
     * same 500 ms finish step. Any other reply changes nothing, so the next tick asks again.
     */
    private void checkApprvalstatus(final boolean isPrint, String invoiceNoStr) {
        Log.e("checkApprvalstatus", "isPrint = " + isPrint);
        apiService.checkApprvalstatus(sxUnionID, accessToken, invoiceNoStr)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApprvalStatusBean>() {
                    @Override
                    public void accept(ApprvalStatusBean stringBean) {
                        if (stringBean.getErrcode().equals("1")) {
                            //审核通过
                            deleteDatas();
                            if (cashierSubscribe != null) {
                                cashierSubscribe.dispose();
                                cashierSubscribe = null;
                            }

                            // popupWindow is the waiting window from showApprovalPopwindow.
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            if (isPrint) {
                                setPrintInvoice(invoiceNoStr);
                            } else {
                                SVProgressHUD.showSuccessWithStatus(CashierActivity.this, "开单成功");
                                new Thread(
                                        new Runnable() {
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
                        SVProgressHUD.showErrorWithStatus(CashierActivity.this, "查询折扣审核状态异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Waiting window shown while the review is pending. Only the close label acts: it stores the
     * invoice locally as an ApprovalInvoice with customer, invoice number, master seller name,
     * total and showDate, removes the cart rows, and finishes all activities after 500 ms. Taps on
     * the top and bottom areas do nothing.
     */
    private void showApprovalPopwindow(final String invoiceNo) {
        ViewGroup contentView = findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_loading, null);
        LinearLayout llNothingTop = (LinearLayout) view.findViewById(R.id.ll_top_nothing);
        LinearLayout llNothingBottom = (LinearLayout) view.findViewById(R.id.ll_buttom_nothing);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        // Stored in the field so checkApprvalstatus and onDestroy can close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    //需要点击关闭按钮（并非顶部和底部）后，执行消息通知的命令、返回首页的命令以及保存数据记录的命令。

                    case R.id.ll_buttom_nothing:
                    case R.id.ll_top_nothing:
                        break;
                    case R.id.tv_close:
                        //保存审核数据，然后刷新数据即可
                        ApprovalInvoiceDao dao = EntityManager.getInstance().getApprovalInvoiceDao();
                        ApprovalInvoice approvalInvoice = new ApprovalInvoice();
                        approvalInvoice.setCustomerId(customerId);
                        approvalInvoice.setCustomerName(customerName);
                        approvalInvoice.setInvoiceNo(invoiceNo);
                        approvalInvoice.setSalesEmployee(salesEmployee);
                        approvalInvoice.setPaymentAmount(price);
                        approvalInvoice.setTime(showDate);
                        //保存至数据库
                        dao.insert(approvalInvoice);

                        popupWindow.dismiss();
                        deleteDatas();
                        new Thread(
                                new Runnable() {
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


        llNothingTop.setOnClickListener(listener);
        llNothingBottom.setOnClickListener(listener);
        tvClose.setOnClickListener(listener);


        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /*
     * 确认是否打印质保单的弹窗
     *
     * */
    private void showPopwindow() {
        // Asks whether to print. OK shows the paying HUD and either opens the format picker or
        // submits with printing; Cancel submits without printing. Taps on the empty areas match no
        // case, so the window stays open.
        ViewGroup contentView = findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_print_order, null);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        LinearLayout llNothingTop = (LinearLayout) view.findViewById(R.id.ll_top_nothing);
        LinearLayout llNothingBottom = (LinearLayout) view.findViewById(R.id.ll_buttom_nothing);
        // Local window; the popupWindow field keeps pointing at the review waiting window.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_ok:
                        SVProgressHUD.showWithStatus(CashierActivity.this, "支付中");
                        if (!formatNameList.isEmpty()) {
                            //有质保单格式可选的话
                            showFormat();
                        } else {
                            //没有的话
                            isPrinting = true;
                            choose(true);
                        }
                        popupWindow.dismiss();
                        break;
                    case R.id.btn_cancel:
                        SVProgressHUD.showWithStatus(CashierActivity.this, "支付中");
                        isPrinting = false;
                        choose(false);
                        popupWindow.dismiss();
                        break;
                }
            }
        };


        btnOk.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        llNothingTop.setOnClickListener(listener);
        llNothingBottom.setOnClickListener(listener);


        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Logs discountMessage, then builds and sends the invoice. The lint suppression covers the log
     * tag, which is longer than Android's tag length limit.
     */
    @SuppressLint("LongLogTag")
    private void choose(boolean isPrint) {
        Log.e("CashierActivity - discountMessage", discountMessage);
        getStringToJson(isPrint);
    }

    /**
     * Prints the warranty for an invoice with the chosen format. A success records the number via
     * addInvoice, which the approval poll checks, and finishes all activities after 500 ms; a
     * failure reply only toasts and leaves the screen open.
     */
    private void setPrintInvoice(String invoicenoStr) {
        if (formatName == null) {
            formatName = "";
        }
        apiService.printInvoiceV2(sxUnionID, accessToken, invoicenoStr, locationCode, formatName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PrintInvoiceBean>() {
                    @Override
                    public void accept(PrintInvoiceBean printInvoiceBean) {
                        if (printInvoiceBean.getErrcode().equals("1")) {
                            //记录该单已打印
                            MyApplication.addInvoice(invoicenoStr);
                            Log.d("打印成功", invoicenoStr + " = " + MyApplication.getInvoice(invoicenoStr));
                            SVProgressHUD.showSuccessWithStatus(CashierActivity.this, "打单成功");

                            new Thread(
                                    new Runnable() {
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
                        } else if (printInvoiceBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(CashierActivity.this);
                        } else {
                            ToastUtils.displayToast(CashierActivity.this, printInvoiceBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(CashierActivity.this, "打印质保单异常：" + throwable.toString());
                    }
                });
    }

    /*
     * 获取小票配置模板信息
     * */
    private void getLocationSettingInfo() {
        // Last link of the loading chain, so any reply closes the loading HUD first.
        apiService.getLocationSettingInfo(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationSettingInfoBean>() {
                    @Override
                    public void accept(LocationSettingInfoBean bean) {
                        SVProgressHUD.dismiss(CashierActivity.this);
                        if (bean.getErrcode().equals("1")) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // The first store whose trimmed code equals locationCode wins. Its
                                // format names are appended without clearing the list; this runs
                                // once per screen, since the chain starts only in onCreate.
                                if (bean.getData().get(i).getLocationcode().trim().equals(locationCode)) {
                                    List<LocationSettingInfoBean.DataBean.invoiceformatname> list = bean.getData().get(i).getInvoiceformatname();
                                    if (list.size() > 0) {
                                        for (int a = 0; a < list.size(); a++) {
                                            formatNameList.add(new Employee(list.get(a).getFormat_name()));
                                        }
                                    }
                                    break;
                                }
                            }
                        } else {
                            if (bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(CashierActivity.this);
                            } else {
                                SVProgressHUD.showErrorWithStatus(CashierActivity.this, bean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(CashierActivity.this, "获取门店开单设置异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Removes the first cart row for each goods id and skips ids with no row, so calling it again
     * after the rows are gone does nothing. It runs after a direct save, after approval, and when
     * the waiting window is closed.
     */
    private void deleteDatas() {
        //开单成功后，清空本地购物车中已开单的商品
        ShoppingCarDao carDao = EntityManager.getInstance().getShoppingCarDao();
        String uuId;
        for (int i = 0; i < goodsInfos.size(); i++) {
            uuId = goodsInfos.get(i).getId();
            List<ShoppingCar> goodsList = carDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
            if (goodsList.size() > 0) {
                ShoppingCar shoppingCar = goodsList.get(0);
                carDao.delete(shoppingCar);
            }
        }
    }

    /*
     * 展示选择支付方式的弹窗
     * */
    private void showPaymentMethod(TextView tv) {

        // Lets a row switch to another payment method: the row's label and send name become the
        // picked name, its icon follows the name (微信, 支付宝, anything else the cash icon), and its
        // image container shows the method's image when imageUrl is non-empty and hides otherwise.
        // Example: picking 现金 for the 微信 row sets weixinStr to 现金 and shows the cash icon.
        ViewGroup contentView = findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        pAdapter = new PaymentMethodAdapter(cashiers);
        rv.setAdapter(pAdapter);

        pAdapter.setOnItemClickListener(new PaymentMethodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name = cashiers.get(position).getAccountName().trim();
                // A null imageUrl counts as "", so the row's container is hidden.
                String url = cashiers.get(position).getImageUrl() == null ? "" : cashiers.get(position).getImageUrl().trim();
                if (tv.equals(tvWeixin)) {
                    weixinStr = name;
                    tv.setText(name);
                    if (name.equals("微信")) {
                        ivWeixinIcon.setImageResource(R.mipmap.ic_pay_weixin);
                    } else if (name.equals("支付宝")) {
                        ivWeixinIcon.setImageResource(R.mipmap.ic_pay_zhifubao);
                    } else {
                        ivWeixinIcon.setImageResource(R.mipmap.ic_pay_xianjin);
                    }
                    if (!url.equals("")) {
                        llWx.setVisibility(View.VISIBLE);
                        Glide.with(CashierActivity.this).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWeixin);
                    } else {
                        llWx.setVisibility(View.GONE);
                    }
                } else if (tv.equals(tvZhifubao)) {
                    zhifubaoStr = name;
                    tv.setText(name);
                    if (name.equals("微信")) {
                        ivZhifubaoIcon.setImageResource(R.mipmap.ic_pay_weixin);
                    } else if (name.equals("支付宝")) {
                        ivZhifubaoIcon.setImageResource(R.mipmap.ic_pay_zhifubao);
                    } else {
                        ivZhifubaoIcon.setImageResource(R.mipmap.ic_pay_xianjin);
                    }
                    if (!url.equals("")) {
                        llZfb.setVisibility(View.VISIBLE);
                        Glide.with(CashierActivity.this).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivZhifubao);
                    } else {
                        llZfb.setVisibility(View.GONE);
                    }
                } else if (tv.equals(tvXianjin)) {
                    xianjinStr = name;
                    tv.setText(name);
                    if (name.equals("微信")) {
                        ivXianjinIcon.setImageResource(R.mipmap.ic_pay_weixin);
                    } else if (name.equals("支付宝")) {
                        ivXianjinIcon.setImageResource(R.mipmap.ic_pay_zhifubao);
                    } else {
                        ivXianjinIcon.setImageResource(R.mipmap.ic_pay_xianjin);
                    }
                    if (!url.equals("")) {
                        llXj.setVisibility(View.VISIBLE);
                        Glide.with(CashierActivity.this).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivXianjin);
                    } else {
                        llXj.setVisibility(View.GONE);
                    }
                }
                popWindow.dismiss();
            }
        });

        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*
     * 展示主销/副销1/副销2/副销3 员工名字的选择弹窗
     * */
    private void showEmployee(TextView tv) {

        // Assigns a seller to the role whose label was tapped. Picking the blank first entry sets
        // that role's id and label to ""; for the master role that leaves tvMasterPin empty, which
        // the submit check rejects.
        ViewGroup contentView = findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        eAdapter = new EmployeeAdapter(employees);
        rv.setAdapter(eAdapter);

        eAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                employee = employees.get(position).getName();
                employeeId = employees.get(position).getId();
                if (tv.equals(tvMasterPin)) {
                    salesIdStr = employeeId;
                    // salesEmployee is the master's name, saved with a pending review in
                    // showApprovalPopwindow.
                    salesEmployee = employee;
                } else if (tv.equals(tvDeputy1Pin)) {
                    sales1IdStr = employeeId;

                } else if (tv.equals(tvDeputy2Pin)) {
                    sales2IdStr = employeeId;

                } else if (tv.equals(tvDeputy3Pin)) {
                    sales3IdStr = employeeId;
                }
                tv.setText(employee);
                popWindow.dismiss();
            }
        });

        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*
     * 更新门店员工的班组信息
     * */
    private void saveShiftGroup(String shiftgroup) {
        // Saves the chosen shift group on the server. Only errcode "0" counts as a failure here;
        // any other code is treated as done and shows nothing.
        apiService.saveShiftGroup(sxUnionID, accessToken, shiftgroup)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveShiftGroupBean>() {
                    @Override
                    public void accept(SaveShiftGroupBean saveShiftGroupBean) {
                        if (saveShiftGroupBean.getErrcode().equals("0")) {
                            if (saveShiftGroupBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(CashierActivity.this);
                            } else {
                                ToastUtils.displayToast(CashierActivity.this, saveShiftGroupBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(CashierActivity.this, "更新员工组别异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Required by TextWatcher; only afterTextChanged does work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /*
     * 该方法是：
     * 当选中对应的输入框（先点击哪个，就对那个进行解析），在输入价格后调取设置其他输入框数据
     * isEdit 防止给其他输入框赋值时再次触发本方法
     * */
    @Override
    public void afterTextChanged(Editable s) {

        if (isEdit) {
            return;
        }
        isEdit = true;
        try {
            // Total taken from the displayed text; a non-numeric value throws
            // NumberFormatException, caught below, and nothing changes.
            Float price = Float.valueOf(tvPayPrice.getText().toString());
            // The row the user last focused keeps its value and another row absorbs the rest:
            // editing cash recomputes 微信 as total − cash − 支付宝, editing 微信 recomputes 支付宝 as total
            // − cash − 微信, and editing 支付宝 recomputes cash as total − 微信 − 支付宝. Example: total
            // 200, cash typed 150, 支付宝 empty gives 微信 "50.00".
            if (editText.equals(etXianjinPrice)) {
                String etXianjinStr = etXianjinPrice.getText().toString().trim();
                String etWeixinStr = etWeixinPrice.getText().toString().trim();
                String etZhifubaoStr = etZhifubaoPrice.getText().toString().trim();
                if (etXianjinStr.equals("")) {
                    etXianjinStr = "0";
                }
                if (etWeixinStr.equals("")) {
                    etWeixinStr = "0";
                }
                if (etZhifubaoStr.equals("")) {
                    etZhifubaoStr = "0";
                }
                // Empty rows count as 0. The test passes if any one row matches isNumber; if
                // another row still holds non-numeric text, Float.valueOf throws and the catch
                // leaves the other rows unchanged.
                if (isNumber(etXianjinStr) || isNumber(etWeixinStr) || isNumber(etZhifubaoStr)) {
                    Float etXianjinStr_f = Float.valueOf(etXianjinStr);
                    Float etZhifubaoStr_f = Float.valueOf(etZhifubaoStr);

                    Float etWeixinStr_f = price - etXianjinStr_f - etZhifubaoStr_f;

                    // Two decimals hide float residue from the subtraction, and a negative
                    // remainder keeps its sign, e.g. total 200 and cash 230 gives "-30.00".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    etWeixinPrice.setText(df.format(etWeixinStr_f));/*
                                                                    * 该赋值方法，将会再次执行afterTextChanged方法
                                                                    * */
                }

            } else if (editText.equals(etWeixinPrice)) {
                String etXianjinStr = etXianjinPrice.getText().toString().trim();
                String etWeixinStr = etWeixinPrice.getText().toString().trim();
                String etZhifubaoStr = etZhifubaoPrice.getText().toString().trim();
                if (etXianjinStr.equals("")) {
                    etXianjinStr = "0";
                }
                if (etWeixinStr.equals("")) {
                    etWeixinStr = "0";
                }
                if (etZhifubaoStr.equals("")) {
                    etZhifubaoStr = "0";
                }
                if (isNumber(etXianjinStr) || isNumber(etWeixinStr) || isNumber(etZhifubaoStr)) {
                    Float etXianjinStr_f = Float.valueOf(etXianjinStr);
                    Float etWeixinStr_f = Float.valueOf(etWeixinStr);

                    Float etZhifubaoStr_f = price - etXianjinStr_f - etWeixinStr_f;

                    DecimalFormat df = new DecimalFormat("#0.00");
                    etZhifubaoPrice.setText(df.format(etZhifubaoStr_f));
                }
            } else if (editText.equals(etZhifubaoPrice)) {
                String etXianjinStr = etXianjinPrice.getText().toString().trim();
                String etWeixinStr = etWeixinPrice.getText().toString().trim();
                String etZhifubaoStr = etZhifubaoPrice.getText().toString().trim();
                if (etXianjinStr.equals("")) {
                    etXianjinStr = "0";
                }
                if (etWeixinStr.equals("")) {
                    etWeixinStr = "0";
                }
                if (etZhifubaoStr.equals("")) {
                    etZhifubaoStr = "0";
                }
                if (isNumber(etXianjinStr) || isNumber(etWeixinStr) || isNumber(etZhifubaoStr)) {
                    Float etWeixinStr_f = Float.valueOf(etWeixinStr);
                    Float etZhifubaoStr_f = Float.valueOf(etZhifubaoStr);
                    Float etXianjinStr_f = price - etWeixinStr_f - etZhifubaoStr_f;

                    DecimalFormat df = new DecimalFormat("#0.00");
                    etXianjinPrice.setText(df.format(etXianjinStr_f));
                }
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Reset after the catch so a failed parse does not block later edits.
        isEdit = false;
    }

    /*
     * 该方法用于确认当前点击的是哪个输入框（先点击哪个，就对那个进行解析）
     * */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Records the last EditText to gain focus; losing focus does not clear it, so
        // afterTextChanged keeps treating that row as the edited one.
        if (hasFocus && v instanceof EditText) {
            editText = (EditText) v;
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the approval poll when leaving by the back key; super.onBackPressed finishes the
        // activity first.
        super.onBackPressed();
        if (cashierSubscribe != null) {
            cashierSubscribe.dispose();
            cashierSubscribe = null;
        }

    }

    @Override
    protected void onDestroy() {
        // Closes the popups held in fields and stops the poll, so none of them outlives the
        // screen.
        super.onDestroy();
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
