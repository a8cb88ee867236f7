/*
 * Runs a sales screen where staff pick a member and a product, adjust linked price fields, and
 * then add the item to a cart stored in a local table or go straight to order creation. On start
 * it loads sales-status options and the staff member's shift group. Saving a group leads to the
 * working-area lookup, which loads location settings, payment methods, remark templates and
 * employees; several of these replace rows in local greenDAO tables. Member and product data
 * arrive through onActivityResult from search screens and are kept in string fields. The add and
 * create handlers later copy those fields into ShoppingCar rows. afterTextChanged keeps the price
 * fields consistent, using the last focused EditText and an isEdit guard, and a server discount
 * check must approve the price before the row is written when the location's discount control is
 * "Y".
 */
package com.welsatix.app.activity.sales;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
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
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.ConditionAdapter;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.bean.CashierBean;
import com.welsatix.app.activity.sales.bean.DiscountControlBean;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.GetShiftGroupBean;
import com.welsatix.app.activity.sales.bean.GoodsInfo;
import com.welsatix.app.activity.sales.bean.LocationSettingInfoBean;
import com.welsatix.app.activity.sales.bean.SalesRemarkBean;
import com.welsatix.app.activity.sales.bean.SalesStatusBean;
import com.welsatix.app.activity.sales.bean.SaveShiftGroupBean;
import com.welsatix.app.activity.sales.bean.StoreInfo;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.sales.utils.KeepPointUtil;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.dao.EmployeeAllInfo;
import com.welsatix.app.dao.EmployeeAllInfoDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.LocationSettingInfo;
import com.welsatix.app.dao.LocationSettingInfoDao;
import com.welsatix.app.dao.PaymentMethod;
import com.welsatix.app.dao.PaymentMethodDao;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.network.LocalDataApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;
import com.zrq.spanbuilder.Spans;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the focus and text listener interfaces itself, so a single onFocusChange and a single
 * afterTextChanged serve every price field that onActivityResult registers them on.
 */
public class GoodsSaleV3Activity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {
    @BindView(R.id.ll_you_hui)
    LinearLayout llYouHui;
    @BindView(R.id.et_you_hui)
    EditText etYouHui;
    @BindView(R.id.ll_remark_you_hui)
    LinearLayout llRemarkYouHui;
    @BindView(R.id.et_remark_you_hui)
    EditText etRemarkYouHui;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_sales_condition)
    LinearLayout llSalesCondition;
    /**
     * Quantity typed for a weight-sold product that is not "普货"; getUnpack stores this, not tvNum,
     * as the row quantity in that case.
     */
    @BindView(R.id.et_accessories_qty)
    EditText etAccessoriesQty;
    @BindView(R.id.ll_buy_num)
    LinearLayout llBuyNum;
    /**
     * Shown for non-"普货" products after a product search; getUnpack stores its text as the row
     * weight for "配件" sold by count and for "普货" sold by weight.
     */
    @BindView(R.id.et_buy_weight)
    EditText etBuyWeight;
    @BindView(R.id.ll_buy_weight)
    LinearLayout llBuyWeight;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.ll_member_search)
    LinearLayout llMemberSearch;
    @BindView(R.id.iv_add_member)
    ImageView ivAddMember;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.btn_create_order)
    Button btnCreateOrder;
    /**
     * Stone charge. calInvPrice and calLastPrice add it into the price for sale types other than
     * "重量", and getUnpack stores it for sale types other than "件数" and "重量".
     */
    @BindView(R.id.et_stone_other_storn_wage)
    EditText etStoneOtherStornWage;
    @BindView(R.id.ll_stone_type)
    LinearLayout llStoneType;
    /**
     * Total labour charge. afterTextChanged keeps it in step with the per-gram rate field: rate ×
     * weight in one direction and total ÷ weight in the other.
     */
    @BindView(R.id.et_gram_other_all_wage)
    EditText etGramOtherAllWage;
    @BindView(R.id.et_gram_other_wage)
    EditText etGramOtherWage;
    /**
     * Per-gram gold price. It starts from weightPrice and feeds calInvPrice and calLastPrice;
     * calculateParameter also sends it as the gold price when the product has no daily price.
     */
    @BindView(R.id.et_gram_other_price)
    EditText etGramOtherPrice;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    /**
     * Discount rate used as a multiplier, e.g. 0.9. It is also the initial value of editText, so a
     * text change before any field gains focus is handled as a discount edit.
     */
    @BindView(R.id.et_discount)
    EditText etDiscount;
    /**
     * Coupon amount. The count-sale recalculation and calLastPrice subtract it from the discounted
     * total; afterTextChanged also derives a new discount rate from it.
     */
    @BindView(R.id.et_reduced_price)
    EditText etReducedPrice;
    /**
     * Final sale price. The add and create handlers capture its text into finalPrice, which
     * getUnpack saves as the row's sale price.
     */
    @BindView(R.id.et_final_price)
    EditText etFinalPrice;
    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.iv_product)
    RoundCornerImageView ivProduct;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.tv_sales_condition)
    TextView tvSalesCondition;
    /**
     * Weight label. calLastPrice, calInvPrice and the wage conversions parse its text as the
     * product weight, so it must contain only the number.
     */
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;
    @BindView(R.id.et_accessories_weight)
    EditText etAccessoriesWeight;
    @BindView(R.id.btn_subtract)
    Button btnSubtract;
    /**
     * Item count for "件数" sales. afterTextChanged reacts to edits here by checking stock and
     * recomputing tvPrice as list price × count.
     */
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.tv_stock_qty)
    TextView tvStockQty;
    @BindView(R.id.tv_stock_weight)
    TextView tvStockWeight;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    /**
     * List price. It may be shown through Spans when it has a decimal part, yet afterTextChanged
     * and calculateParameter parse its text directly as a number.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Shown or hidden by the location setting discountValueVisible in getLocationSettingInfo.
     */
    @BindView(R.id.ll_discout_value)
    LinearLayout llDiscoutValue;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    /**
     * Created once in onCreate from the shared Retrofit client. Every request in this class goes
     * through it except the employee download, which builds its own LocalDataApiService.
     */
    private NewApiService apiService;
    /**
     * Sent as the "tag" extra when the function popup opens OldMaterialActivity.
     */
    private static String TAG = "GoodsSaleActivity";
    /**
     * Result codes that SearchMemberActivity can return for request 1000. onActivityResult reads
     * different extra keys for NEWMEMBER than for the other two codes.
     */
    private static int SEARCHMEMBER = 111;
    private static int DEFAULTMEMBER = 444;
    private static int NEWMEMBER = 555;
    /**
     * Parts of invShoppingPrice split at the decimal point; they are used only to format tvPrice.
     */
    private String[] priceTemp;
    /**
     * Parts of productWeight split at the decimal point; they are used only to format the weight
     * label.
     */
    private String[] productWeightTemp;
    /**
     * Stock count parsed from qty when the count is raised by the plus button or typed into tvNum.
     */
    private float count = 0;
    /**
     * Remark templates wrapped as Employee items. The field stays null until getSaleRemark
     * succeeds, and that null is what both remark buttons test before opening the picker.
     */
    private ArrayList<Employee> dataBeans;
    /**
     * Holds the last remark item read in the loop; it is used only while dataBeans is being built.
     */
    private SalesRemarkBean.DataBean dataBean;
    /**
     * Selectable working areas. More than one entry opens the picker popup; otherwise the login
     * user's location is used.
     */
    private ArrayList<Employee> workingAreaBeans;
    /**
     * Last area item read in the loop; it is used only while workingAreaBeans is being built.
     */
    private WorkingAreaBean.DataBean workingArea;
    /**
     * Empty until getSalesStatus succeeds, so before then the condition button shows a toast
     * instead of the popup.
     */
    private List<SalesStatusBean.DataBean> salesStatusList = new ArrayList<>();
    /**
     * Last total computed for a "件数" sale in afterTextChanged, before rounding.
     */
    private float sum;//最终售价
    /**
     * Session values copied from the logged-in user in onCreate and passed with every request.
     */
    String sxUnionID;
    String accessToken;
    String employeeId;
    /**
     * Member fields set by onActivityResult and copied into each cart row and into the extras for
     * the member screens. An empty customerId means no member is chosen.
     */
    String memberName = "";
    String memberCard = "";
    String memberLevel = "";
    String sex = "";
    /**
     * Points shown for the member; new members start with "".
     */
    String mark = ""; //积分
    String customerId = ""; //会员id
    /**
     * Store location for this session. It stays "" until getWorkingArea or the area picker sets
     * it, and every location-based request reads it.
     */
    String locationCode = "";
    //配货获取
    String productId = "";
    String pictureUrl = "";
    String productName = "";
    String productWeight = "";
    String productSpec = "";
    /**
     * Pricing mode that selects the branches in getUnpack, calculateParameter, onActivityResult
     * and afterTextChanged. The code checks for "件数", "重量" and "金工石".
     */
    String saleType = "";
    /**
     * List price from the product result. It is the base for "件数" totals (list × count) and is
     * stored on each row as the original list price.
     */
    String invShoppingPrice = "";
    /**
     * Retail price from the product result; it is written into the final price field when a
     * product is chosen.
     */
    String shoppingPrice = "";
    String weightPrice = "";
    String wagePrice = "";
    String allPrice = "";
    String stonePrice = "";
    String priceType = "";
    /**
     * Replaced by the product result, where "" or "0" becomes "1". afterTextChanged overwrites it
     * with derived rates.
     */
    String discount = "1"; //折扣，默认为1
    /**
     * When this is blank or zero, calculateParameter falls back to the typed gold price and the
     * displayed list price for weight-based sales.
     */
    String dailygoldcost = ""; //每日金价
    String finalPrice = "";
    String specialunitcost = ""; //工费每克价格
    /**
     * Parsed as a float for stock checks. It is also split at the dot to restore a valid whole
     * count when too many are typed.
     */
    String qty = ""; //库存数量，配货需要
    /**
     * Copied unchanged from the product result into each cart row.
     */
    String nomarksdiscountrate = "";
    String itemtype = "";
    String stockweight = "";
    /**
     * Product type. The code branches on "普货" and "配件" to decide which weight and count fields
     * apply and whether the count may change.
     */
    String producttype = "";
    /**
     * Copied into each cart row as the old bar code.
     */
    String barCode = "";
    /**
     * Defaults to "Y", so the server discount check runs until the location settings say
     * otherwise.
     */
    String discountControl = "Y"; //折扣限制。Y:有折扣限制；N:没有折扣限制
    /**
     * roundupType and numDecimal come from the location settings and are passed to KeepPointUtil
     * whenever a price is rounded; getUnpack also stores them on each row.
     */
    String roundupType = ""; //舍位类型
    String numDecimal = ""; //结算保留小数位数
    /**
     * Copied from the location settings; only "Y" shows the discount row.
     */
    String discountValueVisible = ""; //控制折扣价隐藏 Y：显示；N:隐藏
    /**
     * Re-entrancy guard for afterTextChanged. The handler itself calls setText on watched fields,
     * and without the guard each such call would start another recalculation inside the first one.
     */
    private boolean isEdit = false;
    /**
     * Last EditText that gained focus. afterTextChanged compares against it to decide which field
     * the user changed.
     */
    private EditText editText;
    /**
     * Result of the latest discount check. It is false when the server message is one of three
     * refusal texts.
     */
    private boolean isPermission;
    /**
     * Message from the latest discount check, saved on the cart row. It stays "" when no check has
     * returned data.
     */
    private String discountMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before any use of the views, and the session fields must be set before
        // the two requests below read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sale_v3);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        // Starts with the discount field as the current edit target until a field gains focus.
        editText = etDiscount;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Registration here pairs with unregistration in onDestroy; while registered, any posted
        // event resets the screen through getEventBusMsg.
        EventBus.getDefault().register(this);
        // The two requests run in parallel. The location-dependent loading starts only after the
        // shift-group popup from getShiftGroup has been answered and saved.
        getSalesStatus();
        getShiftGroup();
    }

    /**
     * 获取销售情况
     */
    private void getSalesStatus() {
        // Requests the options for the "货品销售" screen. As in the other requests here, errcode "1"
        // means success, an error message containing the token text calls AccessToken.reLogin, and
        // any other message is shown as a toast.
        apiService.getSalesStatus(sxUnionID, accessToken, "货品销售")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesStatusBean>() {
                    @Override
                    public void accept(SalesStatusBean salesStatusBean) throws Exception {
                        if (salesStatusBean.getErrcode().equals("1")) {
                            salesStatusList = salesStatusBean.getData();
                        } else if (salesStatusBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV3Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV3Activity.this, salesStatusBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast2(GoodsSaleV3Activity.this, "获取销售情况异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取当前员工工作地点
     */
    private void getWorkingArea() {
        // Called after the shift group is saved. The loading HUD shown by saveShiftGroup is
        // dismissed first on success; on failure the error HUD takes its place.
        apiService.getWorkingArea(sxUnionID, accessToken, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) {
                        SVProgressHUD.getInstance(GoodsSaleV3Activity.this).dismissImmediately();
                        if (workingAreaBean.getErrcode().equals("1")) {
                            // A fresh list is built on each call, so a repeated lookup does not
                            // add duplicate areas.
                            workingAreaBeans = new ArrayList<>();
                            for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                workingArea = workingAreaBean.getData().get(i);
                                String code = workingArea.getCode();
                                // A null code becomes "" so that the trim in the picker callback
                                // does not run on null.
                                if (code == null) {
                                    code = "";
                                }
                                workingAreaBeans.add(new Employee(code, workingArea.getLocationdesc()));
                            }
                            // With one area or none, the location comes from the login user rather
                            // than from the list.
                            if (workingAreaBeans.size() > 1) {
                                showWorkingArea();
                            } else {
                                locationCode = MyApplication.getLoginUser().userlocation.trim();
                                // The settings request expects the code wrapped in single quotes,
                                // e.g. A1 becomes 'A1'. The four loads that follow all read
                                // locationCode, so it must be set first.
                                String locationParam = "'" + locationCode + "'";
                                getLocationSettingInfo(locationParam);
                                getCashierType();
                                getSaleRemark();
                                getEmployeeInfoByLocation();
                            }
                        } else if (workingAreaBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV3Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV3Activity.this, workingAreaBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV3Activity.this, "获取员工工作地点异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Replaces the local employee table with the employees of locationCode. The delete runs
     * synchronously before the request is sent, so if the request fails the table is left empty.
     */
    private void getEmployeeInfoByLocation() {
        EmployeeAllInfoDao employeeAllInfoDao = EntityManager.getInstance().getEmployeeAllInfoDao();
        employeeAllInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        Log.d("localData", "清空该地点下的员工");
        NewRetrofitClient.INSTANCE.getRetrofit().create(LocalDataApiService.class)
                .getEmployeeInfoByLocation(sxUnionID, locationCode, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmployeeBean>() {
                    @Override
                    public void accept(EmployeeBean bean) throws Exception {
                        if (bean.getErrcode().equals("1") && employeeAllInfoDao != null) {
                            // Inserts one row per returned employee, copying the id, number,
                            // display name and shift group.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                EmployeeBean.DataBean data = bean.getData().get(i);
                                EmployeeAllInfo employeeAllInfo = new EmployeeAllInfo();
                                employeeAllInfo.setEmployeeid(data.getEmployeeid());
                                employeeAllInfo.setEmployeeno(data.getEmployeeno());
                                employeeAllInfo.setDisplayname(data.getDisplayname());
                                employeeAllInfo.setShiftgroup(data.getShiftgroup());
                                employeeAllInfoDao.insert(employeeAllInfo);
                            }
                            Log.d("localData", "存本地 -- " + locationCode + "地点的员工信息");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("localData", "存本地异常 -- " + locationCode + "地点的员工信息");
                    }
                });
    }

    /**
     * 弹出层显示员工地点
     */
    private void showWorkingArea() {
        // The popup is anchored to the first child of the content view and fills the whole screen.
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.item_working_area, null);
        RecyclerView rv_working_area = popView.findViewById(R.id.rv_working_area);
        LinearLayout ll_top_nothing = popView.findViewById(R.id.ll_top_nothing);
        LinearLayout ll_buttom_nothing = popView.findViewById(R.id.ll_buttom_nothing);
        PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //动画效果
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        // Outside touches are off, so in the code shown only an item click closes this popup.
        popWindow.setOutsideTouchable(false);  //设置是否点击Outside部分让其消失

        rv_working_area.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter lists the areas built in getWorkingArea, in response order.
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(workingAreaBeans);
        rv_working_area.setAdapter(employeeAdapter);
        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The trimmed code becomes the session location and is cached under "userLocation"
                // in the "LoginCache" store. The same four location-dependent loads as in
                // getWorkingArea follow.
                locationCode = workingAreaBeans.get(position).getId().trim();
                ACache.get(GoodsSaleV3Activity.this, "LoginCache").put("userLocation", locationCode);
                //获取该用户可操作功能
                String locationParam = "'" + locationCode + "'";
                getLocationSettingInfo(locationParam);
                getCashierType();
                getSaleRemark();
                getEmployeeInfoByLocation();
                popWindow.dismiss();
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ll_buttom_nothing || id == R.id.ll_top_nothing) {

                }
            }
        };

        ll_top_nothing.setOnClickListener(listener);
        ll_buttom_nothing.setOnClickListener(listener);
        //设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        // 设置好参数之后再show
        popWindow.showAtLocation(parent, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取销售备注
     */
    private void getSaleRemark() {
        // Builds dataBeans from the remark templates for locationCode. Each item keeps the message
        // id, subject and content, and the picker inserts its getName() value. Errors other than
        // the token error are ignored without a message.
        apiService.getSalesRemarkByLocationCode(sxUnionID, accessToken, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesRemarkBean>() {
                    @Override
                    public void accept(SalesRemarkBean salesRemarkBean) {
                        if (salesRemarkBean.getErrcode().equals("1")) {
                            // A new list replaces the old one, so templates from a previous
                            // location do not remain.
                            dataBeans = new ArrayList<>();
                            for (int i = 0; i < salesRemarkBean.getData().size(); i++) {
                                dataBean = salesRemarkBean.getData().get(i);
                                dataBeans.add(new Employee(dataBean.getMessageid(), dataBean.getSubject(), dataBean.getContent()));
                            }
                        } else if (salesRemarkBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV3Activity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV3Activity.this, "获取销售单备注异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Shift-group popup. It is kept as a field because saveShiftGroup dismisses it after a
     * successful save.
     */
    private PopupWindow popupWindow;

    /**
     * 获取员工组别
     */
    private void getShiftGroup() {
        // Reads the staff member's current group from the first record and shows the group popup
        // on success. Answering that popup starts the rest of the setup.
        apiService.getShiftGroup(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetShiftGroupBean>() {
                    @Override
                    public void accept(GetShiftGroupBean getShiftGroupBean) {
                        if (getShiftGroupBean.getErrcode().equals("1")) {
                            // Trimmed so that the equals checks in showShiftGroup can match "A" to
                            // "D".
                            shiftGroup = getShiftGroupBean.getData().get(0).getShiftgroup().trim();
                            showShiftGroup();
                        } else if (getShiftGroupBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV3Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV3Activity.this, getShiftGroupBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV3Activity.this, "获取员工组别异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 弹出显示销售情况
     */
    private void showCondition() {
        // Lists salesStatusList. Choosing an entry writes its trimmed description into
        // tvSalesCondition, which getUnpack later saves as the row's sales status.
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv_cust_type = popView.findViewById(R.id.rv_cust_type);
        LinearLayout ll_nothing = popView.findViewById(R.id.ll_nothing);
        PopupWindow popWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //动画效果
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);  //设置是否点击Outside部分让其消失

        rv_cust_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter shares the same list instance that getSalesStatus stored.
        ConditionAdapter conditionAdapter = new ConditionAdapter(salesStatusList);
        rv_cust_type.setAdapter(conditionAdapter);
        conditionAdapter.setOnItemClickListener(new ConditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String description = salesStatusList.get(position).getDescription().trim();
                tvSalesCondition.setText(description);
                popWindow.dismiss();
            }
        });

        // Tapping the empty area closes the list without changing the chosen status.
        ll_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        //设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        // 设置好参数之后再show
        popWindow.showAtLocation(parent, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    /**
     * Remark picker shared by the normal remark field and the 优惠 remark field; the target EditText
     * is passed in.
     */
    private void showRemark(EditText editText) {
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv_cust_type = popView.findViewById(R.id.rv_cust_type);
        LinearLayout ll_nothing = popView.findViewById(R.id.ll_nothing);
        PopupWindow popWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //动画效果
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);  //设置是否点击Outside部分让其消失

        rv_cust_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        EmployeeAdapter employeeAdapter = new EmployeeAdapter(dataBeans);
        rv_cust_type.setAdapter(employeeAdapter);
        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name = dataBeans.get(position).getName();
                // A blank field receives the text; otherwise it is appended on a new line, so
                // picking "A" then "B" gives "A\nB".
                if (editText.getText().toString().trim().equals("")) {
                    editText.setText(name);
                } else {
                    editText.append("\n" + name);
                }
                Editable text = editText.getText();
                // Moves the cursor to the end so that typing continues after the inserted text.
                editText.setSelection(text.length());
                popWindow.dismiss();
            }
        });

        ll_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        //设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        // 设置好参数之后再show
        popWindow.showAtLocation(parent, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    /**
     * Uses the popupWindow field rather than a local variable so that saveShiftGroup can close the
     * popup once the server has accepted the group.
     */
    private void showShiftGroup() {
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.item_shift_group, null);
        LinearLayout ll_top_nothing = popView.findViewById(R.id.ll_top_nothing);
        LinearLayout ll_buttom_nothing = popView.findViewById(R.id.ll_buttom_nothing);
        Button btn_A = popView.findViewById(R.id.btn_A);
        Button btn_B = popView.findViewById(R.id.btn_B);
        Button btn_C = popView.findViewById(R.id.btn_C);
        Button btn_D = popView.findViewById(R.id.btn_D);
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //动画效果
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);  //设置是否点击外部弹出部分让其消失
        //初始化数据
        if (shiftGroup.equals("A")) {
            btn_A.setSelected(true);
            btn_B.setSelected(false);
            btn_C.setSelected(false);
            btn_D.setSelected(false);
        } else if (shiftGroup.equals("B")) {
            btn_B.setSelected(true);
            btn_A.setSelected(false);
            btn_C.setSelected(false);
            btn_D.setSelected(false);
        } else if (shiftGroup.equals("C")) {
            btn_C.setSelected(true);
            btn_A.setSelected(false);
            btn_B.setSelected(false);
            btn_D.setSelected(false);
        } else if (shiftGroup.equals("D")) {
            btn_D.setSelected(true);
            btn_A.setSelected(false);
            btn_B.setSelected(false);
            btn_C.setSelected(false);
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id){
                    case R.id.ll_buttom_nothing:
                    case R.id.ll_top_nothing:
                        break;
                    // Each group button updates the selection, stores its letter in shiftGroup and
                    // saves it at once. The popup stays open until the save succeeds, so after a
                    // failed save another group can be picked.
                    case R.id.btn_A:
                        btn_A.setSelected(true);
                        btn_B.setSelected(false);
                        btn_C.setSelected(false);
                        btn_D.setSelected(false);
                        shiftGroup = "A";
                        saveShiftGroup();
                        break;
                    case R.id.btn_B:
                        btn_B.setSelected(true);
                        btn_A.setSelected(false);
                        btn_C.setSelected(false);
                        btn_D.setSelected(false);
                        shiftGroup = "B";
                        saveShiftGroup();
                        break;
                    case R.id.btn_C:
                        btn_C.setSelected(true);
                        btn_A.setSelected(false);
                        btn_B.setSelected(false);
                        btn_D.setSelected(false);
                        shiftGroup = "C";
                        saveShiftGroup();
                        break;
                    case R.id.btn_D:
                        btn_D.setSelected(true);
                        btn_A.setSelected(false);
                        btn_B.setSelected(false);
                        btn_C.setSelected(false);
                        shiftGroup = "D";
                        saveShiftGroup();
                        break;
                }
            }
        };

        ll_top_nothing.setOnClickListener(listener);
        ll_buttom_nothing.setOnClickListener(listener);
        btn_A.setOnClickListener(listener);
        btn_B.setOnClickListener(listener);
        btn_C.setOnClickListener(listener);
        btn_D.setOnClickListener(listener);

        //设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        // 设置好参数之后再show
        popupWindow.showAtLocation(parent, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    /**
     * 保存员工组别
     */
    private void saveShiftGroup() {
        // Sends shiftGroup. On success it closes the group popup and shows a loading HUD, which
        // getWorkingArea later dismisses. On failure it shows the server message or error and
        // leaves the popup open.
        apiService.saveShiftGroup(sxUnionID, accessToken, shiftGroup)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveShiftGroupBean>() {
                    @Override
                    public void accept(SaveShiftGroupBean saveShiftGroupBean) {
                        if (saveShiftGroupBean.getErrcode().equals("1")) {
                            popupWindow.dismiss();
                            SVProgressHUD.showWithStatus(GoodsSaleV3Activity.this, "加载中...");
                            getWorkingArea();
                        } else if (saveShiftGroupBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV3Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV3Activity.this, saveShiftGroupBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV3Activity.this, "更新员工组别异常："+throwable.toString());
                    }
                });
    }

    /**
     * 获取当前地点销售设置
     */
    private void getLocationSettingInfo(String locationParam) {
        // Replaces the local settings table with the first settings record for the quoted location
        // param. It also copies the record's values into the fields used for rounding, discount
        // control, discount-row visibility and the 优惠 entry.
        LocationSettingInfoDao locationSettingInfoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        // The table is cleared before the request, so if the request fails the table stays empty
        // and the fields keep their previous values.
        locationSettingInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        Log.d("localData", "清空开单设置");
        apiService.getLocationSettingInfoV3(sxUnionID, accessToken, locationParam)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationSettingInfoBean>() {
                    @Override
                    public void accept(LocationSettingInfoBean locationSettingInfoBean) {
                        if (locationSettingInfoBean.getErrcode().equals("1")) {
                            // Only the first record is read, and each value is trimmed before use.
                            discountControl = locationSettingInfoBean.getData().get(0).getDiscountcontrol().trim();
                            roundupType = locationSettingInfoBean.getData().get(0).getRounduptype().trim();
                            numDecimal = locationSettingInfoBean.getData().get(0).getNumdecimal().trim();
                            discountValueVisible = locationSettingInfoBean.getData().get(0).getDiscountvaluevisible().trim();
                            // Only "Y" shows the discount row; any other value hides it.
                            if (discountValueVisible.equals("Y")) {
                                llDiscoutValue.setVisibility(View.VISIBLE);
                            } else {
                                llDiscoutValue.setVisibility(View.GONE);
                            }
                            // showPopwindow compares this value with "版本一" to decide whether to
                            // show the 优惠 entry.
                            appDiscountMethod = locationSettingInfoBean.getData().get(0).getAppdiscountmethod().trim();
                            if (locationSettingInfoDao != null) {
                                LocationSettingInfoBean.DataBean data = locationSettingInfoBean.getData().get(0);
                                LocationSettingInfo locationSettingInfo = new LocationSettingInfo();
                                locationSettingInfo.setLocationcode(data.getLocationcode());
                                locationSettingInfo.setRounduptype(data.getRounduptype());
                                locationSettingInfo.setNumdecimal(data.getNumdecimal());
                                locationSettingInfo.setDiscountcontrol(data.getDiscountcontrol());
                                locationSettingInfo.setDiscountvaluevisible(data.getDiscountvaluevisible());
                                locationSettingInfo.setShopmarksrate(data.getShopmarksrate());
                                locationSettingInfo.setAppdiscountmethod(data.getAppdiscountmethod());
                                List<String> dataList = new ArrayList<>();
                                // The invoice format names are flattened into a plain list of
                                // strings for the local row.
                                for (int i = 0; i < data.getInvoiceformatname().size(); i++) {
                                    dataList.add(data.getInvoiceformatname().get(i).getFormat_name());
                                }
                                locationSettingInfo.setInvoiceformatname(dataList);
                                locationSettingInfoDao.insert(locationSettingInfo);
                                Log.d("localData", "存本地 -- 开单设置");
                            }
                        } else if (locationSettingInfoBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV3Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV3Activity.this, locationSettingInfoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.displayToast(GoodsSaleV3Activity.this, "获取门店一些开单设置异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取付款方式
     */
    private void getCashierType() {
        // Replaces the local payment-method table with the methods for locationCode, storing only
        // the account name and image URL of each. As with employees, the table is cleared before
        // the request, so a failed request leaves it empty.
        PaymentMethodDao paymentMethodDao = EntityManager.getInstance().getPaymentMethodDao();
        paymentMethodDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        Log.d("localData", "清空付款方式");
        apiService.getPaymentMethodV2(sxUnionID, accessToken, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CashierBean>() {
                    @Override
                    public void accept(CashierBean cashierBean) {
                        if (cashierBean.getErrcode().equals("1") && paymentMethodDao != null) {
                            for (int i = 0; i < cashierBean.getData().size(); i++) {
                                CashierBean.DataBean data = cashierBean.getData().get(i);
                                PaymentMethod paymentMethod = new PaymentMethod();
                                paymentMethod.setAccountname(data.getAccountname());
                                paymentMethod.setImageurl(data.getImageurl());
                                paymentMethodDao.insert(paymentMethod);
                            }
                            Log.d("localData", "存本地 -- 付款方式");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("localData", "存本地异常 -- 付款方式");
                    }
                });
    }

    @OnClick({R.id.fab_add, R.id.iv_add_member, R.id.ll_back, R.id.ll_history, R.id.tv_new, R.id.tv_member, R.id.ll_car,
            R.id.ll_goods_search, R.id.btn_subtract, R.id.btn_add, R.id.btn_add_car, R.id.btn_create_order, R.id.ll_sales_condition, R.id.tv_num,
            R.id.ll_remark, R.id.ll_remark_you_hui})
    public void onClick(View view) {
        // ButterKnife binds this handler to every view listed in the annotation; the view id
        // selects the action.
        switch (view.getId()) {
            case R.id.iv_add_member:
                // Request 1001 is handled in onActivityResult with the new member's data.
                Intent intent = new Intent(this, AddMemberActivity.class);
                intent.putExtra("tag", "GoodsSaleActivity");
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_num:
                // The count of a "普货" product cannot be changed. onActivityResult also makes the
                // count field unfocusable when such a product is chosen.
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                    KeyboardUtil.hideKeyboard(this);
                }
                break;
            case R.id.btn_add:
                // Only non-"普货" products sold by count can be increased; for other sale types this
                // button does nothing.
                if (!producttype.equals("普货")) {
                    if (saleType != null && saleType.equals("件数")) {
                        // The new count is checked against stock: with qty "3", pressing plus at a
                        // count of 3 gives 4 > 3, so only the stock toast appears.
                        count = Float.parseFloat(qty);
                        int i = Integer.parseInt(tvNum.getText().toString());
                        shopNum = i + 1;
                        if (shopNum > count) {
                            ToastUtils.displayToast(this, "当前库存数：" + qty);
                        } else {
                            tvNum.setText("" + shopNum);
                            // The minus button switches to its active image once the count is
                            // above 1.
                            if (shopNum != 1) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                            }
                            // Totals are recomputed with BigDecimal: list price 100.5 × count 2 =
                            // 201.0, × discount 0.9 = 180.90, minus coupon 10 = 170.90 as the
                            // final price, while tvPrice shows 201.0. A blank coupon counts as 0.
                            BigDecimal invShoppingPriceB = new BigDecimal(invShoppingPrice);
                            BigDecimal num = new BigDecimal(tvNum.getText().toString());
                            BigDecimal count = invShoppingPriceB.multiply(num);
                            BigDecimal discount = count.multiply(new BigDecimal(etDiscount.getText().toString()));
                            String reduced = etReducedPrice.getText().toString().trim();
                            if (reduced.equals("")) {
                                reduced = "0";
                            }
                            BigDecimal subtract = discount.subtract(new BigDecimal(reduced));
                            Log.e("etFinalPrice", String.format("%s", subtract));
                            etFinalPrice.setText(String.format("%s", subtract));
                            tvPrice.setText(String.format("%s", count));
                        }

                    }
                } else {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                }
                break;
            case R.id.btn_subtract:
                //如果当前为1，此时还是为1不变
                if (!tvNum.getText().toString().equals("1")) {
                    btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                    // Decreasing needs no stock check. Reaching 1 switches the button back to its
                    // inactive image, and the price is recomputed the same way as for the plus
                    // button.
                    int n = Integer.parseInt(tvNum.getText().toString());
                    shopNum = n - 1;
                    tvNum.setText("" + shopNum);
                    if (shopNum == 1) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                    }
                    String reduced = etReducedPrice.getText().toString().trim();
                    if (reduced.equals("")) {
                        reduced = "0";
                    }
                    BigDecimal invShoppingPriceB = new BigDecimal(invShoppingPrice);
                    BigDecimal num = new BigDecimal(tvNum.getText().toString());
                    BigDecimal count = invShoppingPriceB.multiply(num);
                    BigDecimal discount = count.multiply(new BigDecimal(etDiscount.getText().toString()));
                    BigDecimal subtract = discount.subtract(new BigDecimal(reduced));
                    etFinalPrice.setText(String.format("%s", subtract));
                    tvPrice.setText(String.format("%s", count));
                }
                break;
            case R.id.fab_add:
                // Rotates the button 45 degrees with a bounce over 300 ms, then opens the function
                // popup, whose dismiss listener rotates it again.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(fabAdd, "rotation", 0F, 45F).setDuration(300);
                rotation.setInterpolator(new BounceInterpolator());
                rotation.start();
                showPopwindow();
                break;
            case R.id.tv_new:
                // Clears the member and product to start a new sale.
                initNew();
                break;
            case R.id.tv_member:
                // Request 1000; SearchMemberActivity answers with one of the three member result
                // codes.
                startActivityForResult(new Intent(this, SearchMemberActivity.class), 1000);
                break;
            case R.id.ll_car:
                Intent intentCar = new Intent(this, ShoppingCarActivity.class);
                // Passes the current member fields as extras to the cart screen.
                intentCar.putExtra("customerId", customerId);
                intentCar.putExtra("memberName", memberName);
                intentCar.putExtra("mark", mark);
                intentCar.putExtra("memberLevel", memberLevel);
                intentCar.putExtra("memberCard", memberCard);
                intentCar.putExtra("sex", sex);
                startActivity(intentCar);
                break;
            case R.id.ll_history:
                Intent intentHistory = new Intent(this, HistoryOrdersActivity.class);
                // The history screen receives only the session location.
                intentHistory.putExtra("locationCode", locationCode);
                startActivity(intentHistory);
                break;
            case R.id.ll_goods_search:
                // A member must be chosen first. The product search receives the member level as
                // "custType", and its result is handled as request 1002.
                if (!customerId.equals("")) {
                    Intent infoGoods = new Intent(this, SearchProductActivity.class);
                    infoGoods.putExtra("locationCode", locationCode);
                    infoGoods.putExtra("custType", memberLevel);
                    startActivityForResult(infoGoods, 1002);
                } else {
                    ToastUtils.displayToast(this, "请先选择会员");
                }
                break;
            case R.id.btn_add_car:
                // Captures the final price into the field that getUnpack saves as the sale price.
                finalPrice = etFinalPrice.getText().toString().trim();
                // Both a member and a product must be chosen.
                if (customerId.equals("") || productId.equals("")) {
                    ToastUtils.displayToast(this, "请先选择会员或货品");
                } else {
                    // An empty final price is accepted only when a 优惠 amount is typed, because
                    // that amount then becomes the price.
                    if (finalPrice.equals("") && etYouHui.getText().toString().trim().equals("")) {
                        ToastUtils.displayToast(this, "最终售价不能为空");
                    } else {
                        // Each new cart row gets a fresh random UUID as its key.
                        String uuid = UUID.randomUUID().toString();
                        isHavingProduct();
                        //有折扣限制是调接口
                        if (discountControl.equals("Y")) {
                            //加购物车有优惠的时候
                            if (isYouHui) {
                                // On the 优惠 path the amount is stored negated, e.g. "50" becomes
                                // "-50". The item is added without the server discount check,
                                // provided this member does not already have this product in the
                                // cart.
                                if (!isHavingProduct()) {
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                    getUnpackV2(finalPrice, uuid, "", 0);
                                } else {
                                    ToastUtils.displayToast(this, "同个货品只能添加一次");
                                }
                            } else {
                                // Other items go through calculateParameter, which sends the
                                // prices to the server check; the row is written only when that
                                // request returns.
                                calculateParameter(uuid, 0);
                            }
                        } else {
                            // Without discount control the row is written straight away, with the
                            // same negation for 优惠 amounts and the same limit of one row per
                            // member and product.
                            if (isYouHui) {
                                finalPrice = "-" + etYouHui.getText().toString().trim();
                            }
                            if (!isHavingProduct()) {
                                getUnpack(finalPrice, uuid, "", 0);
                            } else {
                                ToastUtils.displayToast(this, "同个货品只能添加一次");
                            }
                        }
                        KeyboardUtil.hideKeyboard(this);
                    }
                }
                break;
            case R.id.btn_create_order:
                // Same validation as adding to the cart, but the row is written with index 1 and
                // the order screen opens afterwards.
                finalPrice = etFinalPrice.getText().toString().trim();
                if (customerId.equals("") || productId.equals("")) {
                    ToastUtils.displayToast(this, "请先选择会员或货品");
                } else {
                    if (finalPrice.equals("") && etYouHui.getText().toString().trim().equals("")) {
                        ToastUtils.displayToast(this, "最终售价不能为空");
                    } else {
                        String uuid = UUID.randomUUID().toString();
                        isHavingProduct();
                        if (discountControl.equals("Y")) {
                            //有优惠
                            if (isYouHui) {
                                // isEmptyWeight is reset before getUnpack can set it, so a value
                                // left from an earlier attempt cannot block the order screen. If
                                // the member already has this product in the cart, nothing is
                                // inserted, but newDatas still opens the order screen with the
                                // existing rows.
                                isEmptyWeight = false;
                                uuidStr = uuid;
                                if (!isHavingProduct()) {
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                    getUnpackV2(finalPrice, uuid, discountMessage, 1);
                                }
                                if (!isEmptyWeight) {
                                    newDatas();
                                }
                            } else {
                                // calculateParameter leaves both the insert and the order screen
                                // to the callback of the server check.
                                calculateParameter(uuid, 1);
                            }
                        } else {
                            isEmptyWeight = false;
                            uuidStr = uuid;
                            if (!isHavingProduct()) {
                                if (isYouHui) {
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                }
                                getUnpack(finalPrice, uuid, discountMessage, 1);
                            }
                            // getUnpack sets isEmptyWeight when a weight-sold non-"普货" product has
                            // no weight typed; in that case the order screen is not opened.
                            if (!isEmptyWeight) {
                                newDatas();
                            }
                        }
                    }
                }
                break;
            case R.id.ll_sales_condition: //销售情况
                KeyboardUtil.hideKeyboard(this);
                // The popup opens only once getSalesStatus has filled the list.
                if (salesStatusList.size() != 0) {
                    showCondition();
                } else {
                    ToastUtils.displayToast(this, "暂无销售情况");
                }
                break;
            case R.id.ll_remark: //备注
                KeyboardUtil.hideKeyboard(this);
                // The picker opens only once getSaleRemark has built the template list.
                if (dataBeans != null) {
                    showRemark(etRemark);
                } else {
                    ToastUtils.displayToast(this, "暂无备注语句");
                }
                break;
            case R.id.ll_remark_you_hui: //优惠后备注
                KeyboardUtil.hideKeyboard(this);
                if (dataBeans != null) {
                    showRemark(etRemarkYouHui);
                } else {
                    ToastUtils.displayToast(this, "暂无备注语句");
                }
                break;
        }
    }

    private String uuidStr;

    /**
     * @param index 0加购物车,1为创建 isYouHui == false的情况
     */
    private void calculateParameter(String uuid, int index) {
        // Chooses the gold price and list price sent to checkDiscountControl. The choice depends
        // on the product type, the sale type, and whether the product came with a daily gold
        // price.
        String finalPriceS = etFinalPrice.getText().toString().trim();
        // A blank daily price is treated as 0 for the checks below.
        float iscanshu = dailygoldcost.equals("") ? 0 : Float.parseFloat(dailygoldcost);
        //普货默认接口返回每日金价为0
        String dailygoldcostStr;
        String invShoppingPriceStr;
        // For "普货" with a missing or zero daily price and a weight-based sale type, the typed
        // per-gram price and the displayed list price are sent. Every other "普货" case sends the
        // stored daily price and the stored list price.
        if (producttype.equals("普货")) {
            if (dailygoldcost.equals("") || iscanshu == 0) {
                if (saleType.equals("重量") || saleType.equals("金工石")) {
                    dailygoldcostStr = etGramOtherPrice.getText().toString().trim();
                    invShoppingPriceStr = tvPrice.getText().toString();
                } else {
                    dailygoldcostStr = dailygoldcost;
                    invShoppingPriceStr = invShoppingPrice;
                }
            } else {
                dailygoldcostStr = dailygoldcost;
                invShoppingPriceStr = invShoppingPrice;
            }
        } else {
            // For other product types sold by weight, a missing or zero daily price uses the typed
            // values as above. A real daily price is multiplied by the typed accessory weight,
            // e.g. 420 × 3.5 = 1470.0 is sent as the list price; a blank weight gives 0.
            if (saleType.equals("重量") || saleType.equals("金工石")) {
                if (dailygoldcost.equals("") || iscanshu == 0) {
                    dailygoldcostStr = etGramOtherPrice.getText().toString().trim();
                    invShoppingPriceStr = tvPrice.getText().toString();
                } else {
                    BigDecimal bigDailygoldcost = new BigDecimal(dailygoldcost);
                    String accessoriesWeight = etAccessoriesWeight.getText().toString().trim();
                    if (accessoriesWeight.equals("")) {
                        accessoriesWeight = "0";
                    }
                    BigDecimal multiply = bigDailygoldcost.multiply(new BigDecimal(accessoriesWeight));
                    dailygoldcostStr = dailygoldcost;
                    invShoppingPriceStr = String.valueOf(multiply);
                }
            } else {
                // Other products sold by count send the daily price and the displayed list price.
                dailygoldcostStr = dailygoldcost;
                invShoppingPriceStr = tvPrice.getText().toString();
            }
        }
        // The server check is asynchronous; the cart row is written in its callback, not here.
        checkDiscountControl(dailygoldcostStr, invShoppingPriceStr, finalPriceS, uuid, index);
        Log.e("checkDiscountControl", "是否有折扣限制：" + discountControl + "\t" + producttype + "--" + saleType +
                "\n接口返回的每日金价--" + dailygoldcost + "\t传接口的每日金价--" + dailygoldcostStr + "\n接口返回的标签价--" + invShoppingPrice + "\t传接口的标签价--" + invShoppingPriceStr + "\n" +
                "最终售价--" + finalPriceS);
    }

    /**
     * Set by getUnpack when a required accessory weight is missing; the create-order flow reads it
     * to decide whether to open the order screen.
     */
    private boolean isEmptyWeight;

    /**
     * True when the local cart already has a row for the current member and product. The add and
     * create flows use it to allow each product only once per member.
     */
    private boolean isHavingProduct() {
        List<ShoppingCar> shoppingCars = EntityManager.getInstance().getShoppingCarDao().queryBuilder()
                .where(ShoppingCarDao.Properties.MemberId.eq(customerId),
                        ShoppingCarDao.Properties.Product_id.eq(productId)).list();
        return shoppingCars.size() > 0;
    }

    /**
     * Builds the input for the order screen from every cart row of the current member and opens
     * CreateOrderV1Activity as request 1003. The member goes into a one-element StoreInfo list and
     * each row becomes a GoodsInfo.
     */
    private void newDatas() {
        StoreInfo storeInfo = new StoreInfo(customerId, memberName, mark, memberLevel, memberCard, sex);
        ArrayList<StoreInfo> storeInfoList = new ArrayList<>();
        ArrayList<GoodsInfo> goodsInfos = new ArrayList<>();
        storeInfoList.add(storeInfo); //会员
        List<ShoppingCar> shoppingCars = EntityManager.getInstance().getShoppingCarDao().queryBuilder().where(ShoppingCarDao.Properties.MemberId.eq(customerId)).list();
        if (shoppingCars.size() > 0) {
            for (int j = 0; j < shoppingCars.size(); j++) {
                // zongjine starts at 0 for each row, so each GoodsInfo price is just that row's
                // sale price as a float string, e.g. "-50" becomes "-50.0".
                Float zongjine = 0f;
                Float v = Float.parseFloat(shoppingCars.get(j).getSale_price());
                zongjine += v;
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.setId(shoppingCars.get(j).getUuId());
                goodsInfo.setLocationCode(shoppingCars.get(j).getLocation_code());
                goodsInfo.setType(shoppingCars.get(j).getTag());  //货品或者礼品
                // Rows tagged "礼品" take the gift name and an empty gold weight; other rows take
                // the product description and the stored gold weight.
                if (shoppingCars.get(j).getTag().equals("礼品")) {
                    goodsInfo.setName(shoppingCars.get(j).getGift_name()); //商品名称
                    goodsInfo.setGoldWeight(""); //多金重，礼品不需要
                } else {
                    goodsInfo.setName(shoppingCars.get(j).getPartno_desc()); //商品名称
                    goodsInfo.setGoldWeight(shoppingCars.get(j).getGold_weight()); //多金重，礼品不需要
                }
                goodsInfo.setPrice("" + zongjine); //受应售价
                goodsInfo.setPicture(shoppingCars.get(j).getImageUrl()); //图片
                goodsInfo.setProductId(shoppingCars.get(j).getProduct_id()); //货品id
                goodsInfo.setQty(shoppingCars.get(j).getQty()); //件数
                goodsInfo.setDiscountRate(shoppingCars.get(j).getDiscount_rate()); //折扣
                goodsInfo.setFinalPrice(shoppingCars.get(j).getInv_shopPrice()); //标签价格
                goodsInfo.setItemType(shoppingCars.get(j).getItem_type());
                //换购货品使用字页
                goodsInfo.setExchangeInvoiceno(shoppingCars.get(j).getExchange_invoiceno());
                goodsInfo.setGiftType(shoppingCars.get(j).getGift_type());
                //积分折扣
                goodsInfo.setMarks(shoppingCars.get(j).getMarks()); //积分折扣
                goodsInfo.setSortCode(shoppingCars.get(j).getSort_code());
                goodsInfo.setMaterialCode(shoppingCars.get(j).getMaterial_code());
                goodsInfo.setStyleCode(shoppingCars.get(j).getStyle_code());
                goodsInfo.setChangeSort(shoppingCars.get(j).getChangeSort());
                //旧料
                goodsInfo.setBarCode(shoppingCars.get(j).getOldBarCode());
                //是否有换购货品
                goodsInfo.setExchangeMark(shoppingCars.get(j).getExchangeMark());
                //折扣说明文字
                goodsInfo.setDiscountMessage(shoppingCars.get(j).getDiscount_message());
                goodsInfos.add(goodsInfo); //添加货品
            }
        }
        Intent intent = new Intent(GoodsSaleV3Activity.this, CreateOrderV1Activity.class);
        intent.putExtra("createMember", storeInfoList);
        intent.putExtra("createGoods", goodsInfos);
        // The order total passed along is the sum of the per-row prices set above.
        String calulate = calulate(goodsInfos);
        intent.putExtra("finalPrice", calulate);
        intent.putExtra("allMark", "0");
        startActivityForResult(intent, 1003);
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * Working values for calulate; they are held as fields but only matter during a call.
     */
    BigDecimal itemPrice;
    BigDecimal totalPrice;

    //购物车内总金额
    private String calulate(ArrayList<GoodsInfo> priceList) {
        // Adds the row prices as BigDecimal, rounds half up to two places, then converts through
        // double, so trailing zeros drop: 120.0 + 35.555 = 155.555 gives "155.56", while 100.0 +
        // 55.5 gives "155.5".
        totalPrice = new BigDecimal("0");
        for (int i = 0; i < priceList.size(); i++) {
            itemPrice = new BigDecimal(priceList.get(i).getPrice());
            totalPrice = totalPrice.add(itemPrice);
        }
        return "" + new BigDecimal(String.valueOf(totalPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Sends the chosen prices plus the typed total wage and stone charge to the server discount
     * check. On success it adds the item to the cart (index 0), or adds it and opens the order
     * screen (index 1). The finalPriceS param goes to the server, while getUnpack receives the
     * finalPrice field captured in onClick.
     */
    private void checkDiscountControl(String dailygoldcost, String invShoppingPrice, String finalPriceS, String uuid, int index) {
        String etGramOtherWageStr = etGramOtherAllWage.getText().toString().trim();
        String stoneWageStr = etStoneOtherStornWage.getText().toString().trim();
        Log.e("checkDiscountControl", "传接口的实收工费：" + etGramOtherWageStr + "\t传接口的实收石费：" + stoneWageStr);
        apiService.checkDiscountControlV2(sxUnionID, accessToken, locationCode, memberLevel, productId, invShoppingPrice, dailygoldcost,
                etGramOtherWageStr, stoneWageStr, finalPriceS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiscountControlBean>() {
                    @Override
                    public void accept(DiscountControlBean discountControlBean) {
                        if (discountControlBean.getErrcode().equals("1")) {
                            // Permission is set to true on each successful response and withdrawn
                            // only when the first message is one of the three refusal texts. An
                            // empty data list leaves it true and keeps the previous
                            // discountMessage.
                            isPermission = true;
                            if (discountControlBean.getData().size() > 0) {
                                discountMessage = discountControlBean.getData().get(0).getDiscountmessage().trim();
                                if (discountMessage.equals("不允许") || discountMessage.equals("没有设定相应折扣权限") || discountMessage.equals("需审核后才能输单")) {
                                    isPermission = false;
                                }
                                Log.e("checkDiscountControl", "折扣限制：" + discountMessage);
                            }
                            // When adding to the cart, a duplicate for this member and product is
                            // refused with a toast, and a refused discount shows a no-permission
                            // toast.
                            if (index == 0) {
                                if (isPermission) {
                                    if (!isHavingProduct()) {
                                        getUnpack(finalPrice, uuid, discountMessage, 0);
                                    } else {
                                        ToastUtils.displayToast(GoodsSaleV3Activity.this, "同个货品只能添加一次");
                                    }
                                } else {
                                    ToastUtils.displayToast(GoodsSaleV3Activity.this, "暂无折扣权限");
                                }
                            } else {
                                // When creating an order, the row is written unless a duplicate
                                // exists. The order screen then opens unless getUnpack reported a
                                // missing weight.
                                if (isPermission) {
                                    isEmptyWeight = false;
                                    uuidStr = uuid;
                                    if (!isHavingProduct()) {
                                        getUnpack(finalPrice, uuid, discountMessage, 1);
                                    }
                                    if (!isEmptyWeight) {
                                        newDatas();
                                    }
                                } else {
                                    ToastUtils.displayToast(GoodsSaleV3Activity.this, "暂无折扣权限");
                                }
                            }
                        } else if (discountControlBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV3Activity.this);
                        } else {
                            // Other server errors show a generic retry toast rather than the
                            // server text.
                            ToastUtils.displayToast(GoodsSaleV3Activity.this, "获取折扣权限失败，请重试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV3Activity.this, "获取折扣权限异常：" + throwable.toString());
                    }
                });
    }

    /**
     * The parameter type is Object, so any event posted on the default EventBus resets the screen
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(Object msg) {
        initNew();
    }

    private void initNew() {
        // Among the member fields only customerId is cleared. The name, level and other member
        // strings keep their values, but the search, add and create handlers test customerId, and
        // the function popup tests the cleared name label.
        customerId = "";
        llMemberSearch.setVisibility(View.VISIBLE);
        llMemberInfo.setVisibility(View.GONE);
        llGoodInfo.setVisibility(View.GONE);
        llBuyNum.setVisibility(View.GONE);
        llBuyWeight.setVisibility(View.GONE);
        tvPrice.setText("0.00");
        llStoneType.setVisibility(View.GONE);
        llGramType.setVisibility(View.GONE);
        llPayInfo.setVisibility(View.GONE);
        tvItemName.setText("");
        tvProductName.setText("");
        productId = "";
        etStoneOtherStornWage.setText("");
        etGramOtherAllWage.setText("");
        etGramOtherWage.setText("");
        etGramOtherPrice.setText("");
        etDiscount.setText("");
        etReducedPrice.setText("");
        etFinalPrice.setText("");
        etRemark.setText("");
        tvNum.setText("1");
        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
        ivProduct.setImageResource(R.mipmap.ic_no_picture);
        // Leaves 优惠 mode so that the next product is priced normally.
        isYouHui = false;
        llYouHui.setVisibility(View.GONE);
        etYouHui.setText("");
        etRemarkYouHui.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so that posted events no longer reach this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void delData(String uuid) {
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuid)).list();
        if (shoppingCars.size() > 0) {
            shoppingCarDao.delete(shoppingCars.get(0));
        }
        uuidStr = null;
    }

    /**
     * @param index      0：加购物车，1：创建订单
     */
    private void getUnpack(String finalPrice, String uuid, String discountMessage, int index) {
        // Writes one ShoppingCar row for the current product from the current field values. With
        // index 0 it then clears the product part of the form; with index 1 it leaves the form for
        // the order flow. A failed check returns early, writing nothing and skipping the reset.
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        // Loads the rows of every member for the duplicate scan below.
        List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().list();
        //折扣
        String discount = etDiscount.getText().toString().trim();
        //实收工费
        String etGramOtherWageStr = etGramOtherWage.getText().toString().trim();
        //实收工费
        String etGramOtherAllWageStr = etGramOtherAllWage.getText().toString().trim();
        //实收石费
        String etStoneOtherStornWageStr = etStoneOtherStornWage.getText().toString().trim();
        //优惠金额
        String couponStr = etReducedPrice.getText().toString().trim();
        //备注
        String detail_remark = etRemark.getText().toString().trim();
        //仪器价
        String invPrice = tvPrice.getText().toString().trim();
        // A blank coupon is stored as "0".
        if (couponStr.equals("")) {
            couponStr = "0";
        }
        // An empty or zero count is reset to 1 in the field before the row reads it.
        if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
            tvNum.setText("1");
        }
        ShoppingCar shoppingCar = new ShoppingCar();
        boolean isHavingGood = false;
        if (saleType != null && saleType.equals("件数")) {
            // For "普货" sold by count and added to the cart, an existing row with this product id,
            // for any member, blocks the insert, and the stock-shortage message is shown.
            if (producttype.equals("普货") && index == 0) {
                for (int i = 0; i < shoppingCars.size(); i++) {
                    //判断购物车中是否含有此品类
                    if (shoppingCars.get(i).getProduct_id() != null && shoppingCars.get(i).getProduct_id().equals(productId)) {
                        isHavingGood = true;
                        break;
                    } else {
                        isHavingGood = false;
                    }
                }
            }
            if (!isHavingGood) {
                shoppingCar.setUuId(uuid);
                shoppingCar.setRoundupType(roundupType); //舍位类型
                shoppingCar.setNumDecimal(numDecimal); //保留小数位数
                shoppingCar.setTotalQty(qty); //库存件数
                shoppingCar.setOldBarCode(barCode); //标签号，旧料需要
                shoppingCar.setProducttype(producttype);
                shoppingCar.setItemCalMethod(saleType); //销售类型
                shoppingCar.setMemberId(customerId);
                shoppingCar.setMember(memberName);
                shoppingCar.setMark(mark);
                shoppingCar.setMemberLevel(memberLevel);  //会员等级
                shoppingCar.setSex(sex);
                shoppingCar.setPhone(memberCard);
                shoppingCar.setLocation_code(locationCode); //门店代码
                shoppingCar.setImageUrl(pictureUrl); //图片
                shoppingCar.setTag("销售"); //货品类型，销售、礼品
                shoppingCar.setSales_status(tvSalesCondition.getText().toString());
                shoppingCar.setProduct_id(productId); //货品id
                shoppingCar.setGold_unitPrice(dailygoldcost);
                shoppingCar.setSysDailyPrice(dailygoldcost);
                shoppingCar.setInvgold_unitPrice(weightPrice); //标签金价（无需传给接口）
                shoppingCar.setGold_weight(productWeight);  //商品克重
                shoppingCar.setQty(tvNum.getText().toString()); //件数
                // Only "配件" rows record the typed purchase weight; other count sales store "".
                if (producttype.equals("配件")) {
                    shoppingCar.setWeight(etBuyWeight.getText().toString());
                } else {
                    shoppingCar.setWeight("");
                }
                shoppingCar.setTotalWeight(stockweight);
                shoppingCar.setPartno_desc(productName); //货品描述
                // The row keeps both the product's original list price and the list price
                // currently displayed.
                shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                shoppingCar.setInv_shopPrice(invPrice);
                shoppingCar.setDiscount_rate(discount); //默认为1，再计算价格之前不变
                shoppingCar.setDiamond_price(stonePrice); //其他品类使用，这里是石费
                shoppingCar.setWork_UnitPrice(specialunitcost); //工费每克价格
                shoppingCar.setWork_price(allPrice);
                shoppingCar.setDiscount_value(couponStr); //优惠金额
                shoppingCar.setSale_price(finalPrice); //实际售价=受应售价
                shoppingCar.setDetail_remark("");
                shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
                shoppingCar.setItem_type(itemtype);
                shoppingCar.setExchange_invoiceno("");
                shoppingCar.setDiscount_message(discountMessage);
                shoppingCar.setDetail_remark(detail_remark);
                shoppingCarDao.insert(shoppingCar);
            } else {
                SVProgressHUD.showErrorWithStatus(this, "库存件数不足");
                return;
            }
        } else if (saleType != null && saleType.equals("重量")) {
            // "普货" sold by weight takes the typed gold price and the typed wage fields instead of
            // the product's stored values.
            if (producttype.equals("普货")) {
                shoppingCar.setUuId(uuid);
                shoppingCar.setRoundupType(roundupType); //舍位类型
                shoppingCar.setNumDecimal(numDecimal); //保留小数位数
                shoppingCar.setOldBarCode(barCode); //标签号，旧料需要
                shoppingCar.setProducttype(producttype);
                shoppingCar.setGold_unitPrice(etGramOtherPrice.getText().toString());
                shoppingCar.setSysDailyPrice(dailygoldcost);
                shoppingCar.setInvgold_unitPrice(weightPrice);
                shoppingCar.setItemCalMethod(saleType); //销售类型
                shoppingCar.setMemberId(customerId);
                shoppingCar.setMember(memberName);
                shoppingCar.setMark(mark);
                shoppingCar.setMemberLevel(memberLevel);  //会员等级
                shoppingCar.setSex(sex);
                shoppingCar.setPhone(memberCard);
                shoppingCar.setLocation_code(locationCode); //门店代码
                shoppingCar.setImageUrl(pictureUrl); //图片
                shoppingCar.setTag("销售"); //货品类型，销售、礼品
                shoppingCar.setSales_status(tvSalesCondition.getText().toString());
                shoppingCar.setProduct_id(productId); //货品id
                shoppingCar.setGold_weight(productWeight);  //商品克重
                shoppingCar.setQty(tvNum.getText().toString()); //件数
                shoppingCar.setWeight(etBuyWeight.getText().toString());
                shoppingCar.setTotalQty(qty); //当前开单件数
                shoppingCar.setTotalWeight(stockweight);
                shoppingCar.setPartno_desc(productName); //货品描述
                shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                shoppingCar.setInv_shopPrice(invPrice);
                shoppingCar.setDiscount_rate(discount); //默认为1，再计算价格之前不变
                shoppingCar.setDiamond_price(stonePrice); //其他品类使用，这里是石费
                shoppingCar.setWork_UnitPrice(etGramOtherWageStr); //工费每克价格
                shoppingCar.setWork_price(etGramOtherAllWageStr);
                shoppingCar.setDiscount_value(couponStr); //优惠金额
                shoppingCar.setSale_price(finalPrice); //实际售价=受应售价
                shoppingCar.setDetail_remark("");
                shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
                shoppingCar.setItem_type(itemtype);
                shoppingCar.setExchange_invoiceno("");
                shoppingCar.setDiscount_message(discountMessage);
                shoppingCar.setDetail_remark(detail_remark);
                shoppingCarDao.insert(shoppingCar);
            } else {
                // Other products sold by weight need a typed weight. A blank weight sets
                // isEmptyWeight so that the create flow stays on this screen.
                String accessoriesWeight = etAccessoriesWeight.getText().toString();
                if (accessoriesWeight.equals("")) {
                    isEmptyWeight = true;
                    ToastUtils.displayToast(this, "请先输入配件重量");
                    return;
                }
                Float accessoriesWeightF = Float.valueOf(accessoriesWeight);
                Float stockweightF = Float.valueOf(stockweight);
                // The weight must not exceed the available stock weight: 3.5 against 4.0 is
                // written, while 4.2 against 4.0 is refused with a HUD message.
                if (accessoriesWeightF <= stockweightF) {
                    shoppingCar.setUuId(uuid);
                    shoppingCar.setRoundupType(roundupType); //舍位类型
                    shoppingCar.setNumDecimal(numDecimal); //保留小数位数
                    shoppingCar.setOldBarCode(barCode); //标签号，旧料需要
                    shoppingCar.setProducttype(producttype);
                    shoppingCar.setItemCalMethod(saleType); //销售类型
                    shoppingCar.setMemberId(customerId);
                    shoppingCar.setMember(memberName);
                    shoppingCar.setMark(mark);
                    shoppingCar.setMemberLevel(memberLevel);  //会员等级
                    shoppingCar.setSex(sex);
                    shoppingCar.setPhone(memberCard);
                    shoppingCar.setLocation_code(locationCode); //门店代码
                    shoppingCar.setImageUrl(pictureUrl); //图片
                    shoppingCar.setTag("销售"); //货品类型，销售、礼品
                    shoppingCar.setSales_status(tvSalesCondition.getText().toString());
                    shoppingCar.setProduct_id(productId); //货品id
                    shoppingCar.setGold_unitPrice(etGramOtherPrice.getText().toString());
                    shoppingCar.setSysDailyPrice(dailygoldcost);
                    shoppingCar.setInvgold_unitPrice(weightPrice);
                    shoppingCar.setGold_weight(productWeight);//商品克重
                    // For these products the quantity comes from the separate quantity field, not
                    // from tvNum.
                    shoppingCar.setQty(etAccessoriesQty.getText().toString()); //件数
                    shoppingCar.setWeight(accessoriesWeight);
                    shoppingCar.setTotalQty(qty); //当前开单件数
                    shoppingCar.setTotalWeight(stockweight);
                    shoppingCar.setPartno_desc(productName); //货品描述
                    shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                    shoppingCar.setInv_shopPrice(invPrice);
                    shoppingCar.setDiscount_rate(discount); //默认为1，再计算价格之前不变
                    shoppingCar.setDiamond_price(stonePrice); //其他品类使用，这里是石费
                    shoppingCar.setWork_UnitPrice(etGramOtherWageStr); //工费每克价格
                    shoppingCar.setWork_price(etGramOtherAllWageStr);
                    shoppingCar.setDiscount_value(couponStr); //优惠金额
                    shoppingCar.setSale_price(finalPrice); //实际售价=受应售价
                    shoppingCar.setDetail_remark("");
                    shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
                    shoppingCar.setItem_type(itemtype);
                    shoppingCar.setExchange_invoiceno("");
                    shoppingCar.setDiscount_message(discountMessage);
                    shoppingCar.setDetail_remark(detail_remark);
                    shoppingCarDao.insert(shoppingCar);
                } else {
                    SVProgressHUD.showErrorWithStatus(this, "库存重量不足");
                    return;
                }
            }
        } else {
            // Any other sale type, including "金工石" or none, is stored as a single piece with the
            // typed stone, wage and gold-price fields.
            shoppingCar.setUuId(uuid);
            shoppingCar.setRoundupType(roundupType); //舍位类型
            shoppingCar.setNumDecimal(numDecimal); //保留小数位数
            shoppingCar.setOldBarCode(barCode); //标签号，旧料需要
            shoppingCar.setProducttype(producttype);
            shoppingCar.setItemCalMethod(saleType); //销售类型
            shoppingCar.setMemberId(customerId);
            shoppingCar.setMember(memberName);
            shoppingCar.setMark(mark);
            shoppingCar.setMemberLevel(memberLevel);  //会员等级
            shoppingCar.setSex(sex);
            shoppingCar.setPhone(memberCard);
            shoppingCar.setLocation_code(locationCode); //门店代码
            shoppingCar.setImageUrl(pictureUrl); //图片
            shoppingCar.setTag("销售"); //货品类型，销售、礼品
            shoppingCar.setSales_status(tvSalesCondition.getText().toString());
            shoppingCar.setProduct_id(productId); //货品id
            shoppingCar.setGold_unitPrice(etGramOtherPrice.getText().toString());
            shoppingCar.setSysDailyPrice(dailygoldcost);
            shoppingCar.setInvgold_unitPrice(weightPrice);
            shoppingCar.setGold_weight(productWeight);//商品克重
            shoppingCar.setQty("1"); //件数
            shoppingCar.setWeight("");
            shoppingCar.setTotalQty(qty); //当前开单件数
            shoppingCar.setTotalWeight(stockweight);
            shoppingCar.setPartno_desc(productName); //货品描述
            shoppingCar.setOldInv_shopPrice(invShoppingPrice);
            shoppingCar.setInv_shopPrice(invPrice);
            shoppingCar.setDiscount_rate(discount); //默认为1，再计算价格之前不变
            shoppingCar.setDiamond_price(etStoneOtherStornWageStr); //其他品类使用，这里是石费
            shoppingCar.setWork_UnitPrice(etGramOtherWageStr); //工费每克价格
            shoppingCar.setWork_price(etGramOtherAllWageStr);
            shoppingCar.setDiscount_value(couponStr); //优惠金额
            shoppingCar.setSale_price(finalPrice); //实际售价=标签价
            shoppingCar.setDetail_remark("");
            shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
            shoppingCar.setItem_type(itemtype);
            shoppingCar.setExchange_invoiceno("");
            shoppingCar.setDiscount_message(discountMessage);
            shoppingCar.setDetail_remark(detail_remark);
            shoppingCarDao.insert(shoppingCar);
        }
        // After an add to the cart, the product fields are cleared and the count is reset to 1,
        // while the member stays selected for the next product. When the text watchers are
        // attached, these setText calls also pass through afterTextChanged.
        if (index == 0) {
            llGoodInfo.setVisibility(View.GONE);
            llBuyNum.setVisibility(View.GONE);
            llBuyWeight.setVisibility(View.GONE);
            tvPrice.setText("0.00");
            llStoneType.setVisibility(View.GONE);
            llGramType.setVisibility(View.GONE);
            llPayInfo.setVisibility(View.GONE);
            tvProductName.setText("");
            productId = "";
            etStoneOtherStornWage.setText("");
            etGramOtherAllWage.setText("");
            etGramOtherWage.setText("");
            etGramOtherPrice.setText("");
            etDiscount.setText("");
            etReducedPrice.setText("");
            etFinalPrice.setText("");
            tvNum.setText("1");
            btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
            ivProduct.setImageResource(R.mipmap.ic_no_picture);
            SVProgressHUD.showSuccessWithStatus(this, "添加成功");
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 优惠
     *
     * @param index 0：加购物车，1：创建订单
     */
    private void getUnpackV2(String finalPrice, String uuid, String discountMessage, int index) {
        // Writes the cart row for a 优惠 item. The sale price is the negated amount prepared by the
        // caller, the discount rate is fixed at "1", the discount value at "0" and the sales
        // status at "优惠", and the remark comes from the 优惠 remark field.
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().list();
        //仪器价
        String invPrice = tvPrice.getText().toString().trim();
        //备注
        String detail_remark = etRemarkYouHui.getText().toString().trim();
        ShoppingCar shoppingCar = new ShoppingCar();
        boolean isHavingGood = false;
        // When adding to the cart, scans the rows of every member for this product id; a match
        // skips the insert.
        if (index == 0) {
            for (int i = 0; i < shoppingCars.size(); i++) {
                //判断购物车中是否含有此品类
                if (shoppingCars.get(i).getProduct_id() != null && shoppingCars.get(i).getProduct_id().equals(productId)) {
                    isHavingGood = true;
                    break;
                } else {
                    isHavingGood = false;
                }
            }
        }
        if (!isHavingGood) {
            shoppingCar.setUuId(uuid);
            shoppingCar.setRoundupType(roundupType); //舍位类型
            shoppingCar.setNumDecimal(numDecimal); //保留小数位数
            shoppingCar.setTotalQty(qty); //库存件数
            shoppingCar.setOldBarCode(barCode); //标签号，旧料需要
            shoppingCar.setProducttype(producttype);
            shoppingCar.setItemCalMethod(saleType); //销售类型
            shoppingCar.setMemberId(customerId);
            shoppingCar.setMember(memberName);
            shoppingCar.setMark(mark);
            shoppingCar.setMemberLevel(memberLevel);  //会员等级
            shoppingCar.setSex(sex);
            shoppingCar.setPhone(memberCard);
            shoppingCar.setLocation_code(locationCode); //门店代码
            shoppingCar.setImageUrl(pictureUrl); //图片
            shoppingCar.setTag("销售"); //货品类型，销售、礼品
            shoppingCar.setSales_status("优惠");
            shoppingCar.setProduct_id(productId); //货品id
            shoppingCar.setGold_unitPrice(dailygoldcost);
            shoppingCar.setSysDailyPrice(dailygoldcost);
            shoppingCar.setInvgold_unitPrice(weightPrice); //标签金价（无需传给接口）
            shoppingCar.setGold_weight(productWeight);  //商品克重
            shoppingCar.setQty(tvNum.getText().toString()); //件数
            shoppingCar.setWeight("");
            shoppingCar.setTotalWeight(stockweight);
            shoppingCar.setPartno_desc(productName); //货品描述
            shoppingCar.setOldInv_shopPrice(invShoppingPrice);
            shoppingCar.setInv_shopPrice(invPrice);
            shoppingCar.setDiscount_rate("1"); //默认为1，再计算价格之前不变
            shoppingCar.setDiamond_price(stonePrice); //石费
            shoppingCar.setWork_UnitPrice(specialunitcost); //工费每克价格
            shoppingCar.setWork_price(allPrice);
            shoppingCar.setDiscount_value("0"); //优惠金额
            shoppingCar.setSale_price(finalPrice); //实际售价=受应售价
            shoppingCar.setDetail_remark("");
            shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
            shoppingCar.setItem_type(itemtype);
            shoppingCar.setExchange_invoiceno("");
            shoppingCar.setDiscount_message(discountMessage);
            shoppingCar.setDetail_remark(detail_remark);
            shoppingCarDao.insert(shoppingCar);
        }

        // After an add to the cart, clears the product fields and leaves 优惠 mode, while the member
        // stays selected.
        if (index == 0) {
            llGoodInfo.setVisibility(View.GONE);
            llBuyNum.setVisibility(View.GONE);
            llBuyWeight.setVisibility(View.GONE);
            tvPrice.setText("0.00");
            llStoneType.setVisibility(View.GONE);
            llGramType.setVisibility(View.GONE);
            llPayInfo.setVisibility(View.GONE);
            tvProductName.setText("");
            productId = "";
            etStoneOtherStornWage.setText("");
            etGramOtherAllWage.setText("");
            etGramOtherWage.setText("");
            etGramOtherPrice.setText("");
            etDiscount.setText("");
            etReducedPrice.setText("");
            etFinalPrice.setText("");
            tvNum.setText("1");
            btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
            ivProduct.setImageResource(R.mipmap.ic_no_picture);
            isYouHui = false;
            llYouHui.setVisibility(View.GONE);
            etYouHui.setText("");
            etRemarkYouHui.setText("");
            SVProgressHUD.showSuccessWithStatus(this, "添加成功");
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Opens the function popup. Each of its four entries needs a selected member, which is judged
     * by the member name label not being empty.
     */
    private void showPopwindow() {
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.item_function_v2, null);
        ImageView ivJiuliao = popView.findViewById(R.id.iv_jiuliao);
        ImageView ivHuankuang = popView.findViewById(R.id.iv_huankuang);
        ImageView ivLipin = popView.findViewById(R.id.iv_lipin);
        ImageView ivYouhui = popView.findViewById(R.id.iv_youhui);
        // The 优惠 entry is shown only when the location setting equals "版本一".
        if (appDiscountMethod.equals("版本一")) {
            LinearLayout llYouHui = popView.findViewById(R.id.ll_you_hui);
            llYouHui.setVisibility(View.VISIBLE);
        }
        ImageView ivPublish = popView.findViewById(R.id.iv_publish);
        LinearLayout ll_nothing = popView.findViewById(R.id.ll_nothing);

        // Rotates the popup's own button 45 degrees with a bounce, the same way as the main
        // button.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(ivPublish, "rotation", 0F, 45F).setDuration(300);
        rotate.setInterpolator(new BounceInterpolator());
        rotate.start();

        PopupWindow popWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //动画效果
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.iv_jiuliao:
                        //旧料
                        if (tvItemName.getText().toString().equals("")) {
                            ToastUtils.displayToast(GoodsSaleV3Activity.this, "请先选择会员");
                        } else {
                            // Opens OldMaterialActivity with the location, the member fields, TAG
                            // and the two rounding settings.
                            Intent intent = new Intent(GoodsSaleV3Activity.this, OldMaterialActivity.class);
                            intent.putExtra("locationCode", locationCode);
                            intent.putExtra("customerId", customerId);
                            intent.putExtra("memberName", memberName);
                            intent.putExtra("memberLevel", memberLevel);
                            intent.putExtra("memberCard", memberCard);
                            intent.putExtra("sex", sex);
                            intent.putExtra("mark", mark);
                            intent.putExtra("tag", TAG);
                            intent.putExtra("roundupType", roundupType);
                            intent.putExtra("numDecimal", numDecimal);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_huankuang:
                        //换框
                        if (tvItemName.getText().toString().equals("")) {
                            ToastUtils.displayToast(GoodsSaleV3Activity.this, "请先选择会员");
                        } else {
                            // Passes only the member fields, without the location.
                            Intent intent = new Intent(GoodsSaleV3Activity.this, SearchReplaceActivity.class);
                            intent.putExtra("customerId", customerId);
                            intent.putExtra("memberName", memberName);
                            intent.putExtra("memberLevel", memberLevel);
                            intent.putExtra("memberCard", memberCard);
                            intent.putExtra("sex", sex);
                            intent.putExtra("mark", mark);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_lipin:
                        //礼品
                        if (tvItemName.getText().toString().equals("")) {
                            ToastUtils.displayToast(GoodsSaleV3Activity.this, "请先选择会员");
                        } else {
                            Intent intent = new Intent(GoodsSaleV3Activity.this, PresentActivity.class);
                            intent.putExtra("locationCode", locationCode);
                            intent.putExtra("customerId", customerId);
                            intent.putExtra("memberName", memberName);
                            intent.putExtra("memberLevel", memberLevel);
                            intent.putExtra("memberCard", memberCard);
                            intent.putExtra("sex", sex);
                            intent.putExtra("mark", mark);
                            startActivity(intent);
                        }

                        break;
                    case R.id.iv_youhui:
                        //优惠
                        if (tvItemName.getText().toString().equals("")) {
                            ToastUtils.displayToast(GoodsSaleV3Activity.this, "请先选择会员");
                        } else {
                            // The chosen item comes back as request 2000 and switches the screen
                            // into 优惠 mode.
                            Intent intent = new Intent(GoodsSaleV3Activity.this, SearchYHProductActivity.class);
                            intent.putExtra("locationCode", locationCode);
                            startActivityForResult(intent, 2000);
                        }
                        break;
                }
                // Any click handled here, including the empty area and the centre button, closes
                // the popup and rotates the main button.
                popWindow.dismiss();
                ObjectAnimator rotation = ObjectAnimator.ofFloat(fabAdd, "rotation", 0F, 90F).setDuration(300);
                rotation.setInterpolator(new BounceInterpolator());
                rotation.start();
            }
        };

        ivJiuliao.setOnClickListener(listener);
        ivHuankuang.setOnClickListener(listener);
        ivLipin.setOnClickListener(listener);
        ivYouhui.setOnClickListener(listener);
        ivPublish.setOnClickListener(listener);
        ll_nothing.setOnClickListener(listener);

        //设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        // 设置好参数之后再show
        popWindow.showAtLocation(parent, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        // Closing the popup in any way also rotates the main button.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator rotation = ObjectAnimator.ofFloat(fabAdd, "rotation", 0F, 90F).setDuration(300);
                rotation.setInterpolator(new BounceInterpolator());
                rotation.start();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Applies results from the member, product, order and 优惠 screens according to the request
        // code; each block does nothing when the intent is null.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (data != null) {
                // Search and default results use the same extra keys. Points pass through
                // MyUtil.processingPoint before they are shown.
                if (resultCode == SEARCHMEMBER) {
                    mark = MyUtil.processingPoint(data.getStringExtra("marks"));
                    customerId = data.getStringExtra("customerId");
                    memberCard = data.getStringExtra("memberCard");
                    memberName = data.getStringExtra("memberName");
                    memberLevel = data.getStringExtra("memberLevel");
                    sex = data.getStringExtra("sex");
                    llMemberSearch.setVisibility(View.GONE);
                    llMemberInfo.setVisibility(View.VISIBLE);
                    tvItemName.setText(memberName);
                    tvItemMember.setText(memberLevel);
                    tvPhone.setText(memberCard);
                    tvIntegral.setText(mark);
                    // Only "男" and "女" change the icon; any other value keeps the previous image.
                    if (sex.equals("男")) {
                        ivSex.setImageResource(R.mipmap.ic_man);
                    } else if (sex.equals("女")) {
                        ivSex.setImageResource(R.mipmap.ic_women);
                    }
                    // Shows the first character of the name, or nothing when the name is empty or
                    // null.
                    if (memberName != null && !memberName.equals("")) {
                        String firstName = memberName.substring(0, 1);
                        tvFirst.setText(firstName);
                    } else {
                        tvFirst.setText("");
                    }
                } else if (resultCode == DEFAULTMEMBER) {
                    mark = MyUtil.processingPoint(data.getStringExtra("marks"));
                    customerId = data.getStringExtra("customerId");
                    memberCard = data.getStringExtra("memberCard");
                    memberName = data.getStringExtra("memberName");
                    memberLevel = data.getStringExtra("memberLevel");
                    sex = data.getStringExtra("sex");
                    llMemberSearch.setVisibility(View.GONE);
                    llMemberInfo.setVisibility(View.VISIBLE);
                    tvItemName.setText(memberName);
                    tvItemMember.setText(memberLevel);
                    tvPhone.setText(memberCard);
                    tvIntegral.setText(mark);
                    if (sex.equals("男")) {
                        ivSex.setImageResource(R.mipmap.ic_man);
                    } else if (sex.equals("女")) {
                        ivSex.setImageResource(R.mipmap.ic_women);
                    }
                    if (memberName != null && !memberName.equals("")) {
                        String firstName = memberName.substring(0, 1);
                        tvFirst.setText(firstName);
                    } else {
                        tvFirst.setText("");
                    }
                } else if (resultCode == NEWMEMBER) {
                    // A new member comes back with "phone", "name", "custType" and "gender" and
                    // without points, so mark is cleared.
                    customerId = data.getStringExtra("customerId");
                    memberCard = data.getStringExtra("phone");
                    memberName = data.getStringExtra("name");
                    memberLevel = data.getStringExtra("custType");
                    mark = "";
                    tvIntegral.setText(mark);
                    sex = data.getStringExtra("gender");
                    llMemberSearch.setVisibility(View.GONE);
                    llMemberInfo.setVisibility(View.VISIBLE);
                    tvItemName.setText(memberName);
                    tvItemMember.setText(memberLevel);
                    tvPhone.setText(memberCard);
                    if (sex.equals("男")) {
                        ivSex.setImageResource(R.mipmap.ic_man);
                    } else if (sex.equals("女")) {
                        ivSex.setImageResource(R.mipmap.ic_women);
                    }
                    if (memberName != null && !memberName.equals("")) {
                        String firstName = memberName.substring(0, 1);
                        tvFirst.setText(firstName);
                    } else {
                        tvFirst.setText("");
                    }
                }
            }
        }
        if (requestCode == 1001) {
            if (data != null) {
                // The add-member screen returns "phone", "name", "custType" and "sex", and points
                // are cleared the same way as for NEWMEMBER.
                customerId = data.getStringExtra("customerId");
                memberCard = data.getStringExtra("phone");
                memberName = data.getStringExtra("name");
                memberLevel = data.getStringExtra("custType");
                mark = "";
                tvIntegral.setText(mark);
                sex = data.getStringExtra("sex");
                llMemberSearch.setVisibility(View.GONE);
                llMemberInfo.setVisibility(View.VISIBLE);
                tvItemName.setText(memberName);
                tvItemMember.setText(memberLevel);
                tvPhone.setText(memberCard);
                if (sex.equals("男")) {
                    ivSex.setImageResource(R.mipmap.ic_man);
                } else if (sex.equals("女")) {
                    ivSex.setImageResource(R.mipmap.ic_women);
                }
                String firstName = memberName.substring(0, 1);
                tvFirst.setText(firstName);
            }
        }
        if (requestCode == 1002) {
            if (data != null) {
                // For a product chosen in the search screen, every product field and the 优惠 mode
                // are cleared first, then the new values are read from the extras.
                isYouHui = false;
                llYouHui.setVisibility(View.GONE);
                etYouHui.setText("");
                etAccessoriesWeight.setText("");
                etRemarkYouHui.setText("");
                tvProductName.setText("");
                tvBarCode.setText("");
                tvSort.setText("");
                tvSaleType.setText("销售类型：");
                tvProductWeight.setText("");
                tvSalesCondition.setText("");
                productId = "";
                etStoneOtherStornWage.setText("");
                etGramOtherAllWage.setText("");
                etGramOtherWage.setText("");
                etGramOtherPrice.setText("");
                etDiscount.setText("");
                etReducedPrice.setText("");
                etFinalPrice.setText("");
                etRemark.setText("");
                tvNum.setText("1");
                etBuyWeight.setText("");
                etAccessoriesQty.setText("");
                llBuyWeight.setVisibility(View.GONE);
                btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                ivProduct.setImageResource(R.mipmap.ic_no_picture);
                productId = data.getStringExtra("productId"); //货品id
                pictureUrl = data.getStringExtra("pictureUrl"); //图片
                productName = data.getStringExtra("productName"); //货品描述
                productWeight = data.getStringExtra("productWeight"); //重量
                productSpec = data.getStringExtra("productSpec"); //货品%
                saleType = data.getStringExtra("saleType"); //销售类型
                invShoppingPrice = data.getStringExtra("invShoppingPrice");  //仪器标签价
                shoppingPrice = data.getStringExtra("shoppingPrice"); //无折扣零售价，初始数据
                weightPrice = data.getStringExtra("weightPrice"); //克重每克价格
                wagePrice = data.getStringExtra("wagePrice"); //普通克重工费
                allPrice = data.getStringExtra("allPrice"); //普通管理工费
                stonePrice = data.getStringExtra("stonePrice"); //石费 : 其他按照石费传（如足金值查询传值）
                priceType = data.getStringExtra("priceType"); //销售类型
                specialunitcost = data.getStringExtra("specialunitcost"); //特殊克重工费
                discount = data.getStringExtra("discount");  //默认接口返回为1
                dailygoldcost = data.getStringExtra("dailygoldcost"); //每日金价：接口返回
                // A blank or zero discount from the search becomes "1", which leaves prices
                // unchanged.
                if (discount.equals("") || discount.equals("0")) { //默认为1
                    discount = "1";
                }
                qty = data.getStringExtra("qty"); //客户当前可用件数
                nomarksdiscountrate = data.getStringExtra("nomarksdiscountrate");
                itemtype = data.getStringExtra("itemtype");
                stockweight = data.getStringExtra("stockweight"); //当前可用重量
                producttype = data.getStringExtra("producttype");
                tvStockQty.setText("库存件数：" + qty);
                tvStockWeight.setText("库存重量：" + stockweight);
                // "普货" counts cannot be edited, so the count field stops taking focus; other
                // products show the purchase-weight row.
                if (producttype.equals("普货")) {
                    tvNum.setFocusable(false);
                } else {
                    llBuyWeight.setVisibility(View.VISIBLE);
                }
                barCode = data.getStringExtra("barCode");
                // The goods and payment sections appear only when a product name came back.
                if (productName != null) {
                    llGoodInfo.setVisibility(View.VISIBLE);
                    llPayInfo.setVisibility(View.VISIBLE);
                    String sortDesc = data.getStringExtra("sortDesc");

                    tvProductName.setText(productName);
                    tvSort.setText(sortDesc);
                }
                // A null weight splits into an empty array, so no span formatting is tried; a
                // weight without a dot, such as "5", is shown as it is.
                productWeightTemp = productWeight == null ? new String[0] : productWeight.split("\\.");
                if (productWeight != null && !productWeight.equals("")) {
                    if (productWeightTemp.length > 1) {
                        tvProductWeight.setText(Spans.builder()
                                .text(productWeightTemp[0])
                                .size(13)
                                .text(".")
                                .text(productWeightTemp[1])
                                .size(10)
                                .build()
                        );
                    } else {
                        tvProductWeight.setText(productWeight);
                    }
                }
                if (pictureUrl != null && !pictureUrl.equals("")) {
                    Glide.with(this).load(pictureUrl).into(ivProduct);
                }
                tvBarCode.setText(barCode);
                if (priceType != null && !priceType.equals("")) {
                    tvSaleType.setText("销售类型：" + priceType);
                }

                // The list price is split the same way for display, and a value without a decimal
                // part is shown as it is.
                priceTemp = invShoppingPrice.split("\\.");
                // For "件数" the stone and gram rows are hidden, the count row is shown, the
                // discount field gets the product discount and the final price gets the
                // undiscounted retail price.
                if (saleType != null && saleType.equals("件数")) {
                    llStoneType.setVisibility(View.GONE);
                    llGramType.setVisibility(View.GONE);
                    llBuyNum.setVisibility(View.VISIBLE);
                    etDiscount.setText(discount);
                    etReducedPrice.setText("");
                    if (priceTemp.length > 1) {
                        tvPrice.setText(Spans.builder()
                                .text(priceTemp[0])
                                .size(17)
                                .text(".")
                                .text(priceTemp[1])
                                .size(13)
                                .build());
                    } else {
                        tvPrice.setText(invShoppingPrice);
                    }
                    etFinalPrice.setText(shoppingPrice);
                } else if (saleType != null && saleType.equals("金工石")) {
                    llBuyNum.setVisibility(View.GONE);
                    llBuyWeight.setVisibility(View.GONE);
                    llStoneType.setVisibility(View.VISIBLE);
                    llGramType.setVisibility(View.VISIBLE);
                    if (priceTemp.length > 1) {
                        tvPrice.setText(Spans.builder()
                                .text(priceTemp[0])
                                .size(17)
                                .text(".")
                                .text(priceTemp[1])
                                .size(13)
                                .build());
                    } else {
                        tvPrice.setText(invShoppingPrice);
                    }
                    etReducedPrice.setText("");
                    etFinalPrice.setText(shoppingPrice);
                    etGramOtherPrice.setText(weightPrice);
                    //工费每克价格为空时默认为0
                    if (specialunitcost.equals("")) {
                        specialunitcost = "0";
                    }
                    etGramOtherWage.setText(specialunitcost);
                    etGramOtherAllWage.setText(allPrice);
                    etStoneOtherStornWage.setText(stonePrice);
                    etDiscount.setText(discount);


                } else if (saleType != null && saleType.equals("重量")) {
                    llStoneType.setVisibility(View.GONE);
                    llBuyNum.setVisibility(View.GONE);
                    llBuyWeight.setVisibility(View.GONE);
                    llGramType.setVisibility(View.VISIBLE);
                    if (priceTemp.length > 1) {
                        tvPrice.setText(Spans.builder()
                                .text(priceTemp[0])
                                .size(17)
                                .text(".")
                                .text(priceTemp[1])
                                .size(13)
                                .build());
                    } else {
                        tvPrice.setText(invShoppingPrice);
                    }
                    etReducedPrice.setText("");
                    etFinalPrice.setText(shoppingPrice);
                    etGramOtherPrice.setText(weightPrice);
                    if (specialunitcost.equals("")) {
                        specialunitcost = "0";
                    }
                    etGramOtherWage.setText(specialunitcost);
                    etGramOtherAllWage.setText(allPrice);
                    etDiscount.setText(discount);
                }
                // For every sale type other than "件数", the final price is recalculated at once
                // from the filled fields, replacing shoppingPrice.
                if (saleType != null && !saleType.equals("件数")) {
                    calLastPrice(saleType, producttype);
                }

                // The focus and text listeners are attached to the price fields here; the request
                // 2000 path below does not attach them.
                etGramOtherPrice.setOnFocusChangeListener(this);
                etGramOtherAllWage.setOnFocusChangeListener(this);
                etDiscount.setOnFocusChangeListener(this);
                etGramOtherWage.setOnFocusChangeListener(this);
                etStoneOtherStornWage.setOnFocusChangeListener(this);
                etReducedPrice.setOnFocusChangeListener(this);
                etFinalPrice.setOnFocusChangeListener(this);
                etAccessoriesWeight.setOnFocusChangeListener(this);
                tvNum.setOnFocusChangeListener(this);
                etGramOtherPrice.addTextChangedListener(this);
                etGramOtherAllWage.addTextChangedListener(this);
                etDiscount.addTextChangedListener(this);
                etGramOtherWage.addTextChangedListener(this);
                etStoneOtherStornWage.addTextChangedListener(this);
                etReducedPrice.addTextChangedListener(this);
                etFinalPrice.addTextChangedListener(this);
                etAccessoriesWeight.addTextChangedListener(this);
                tvNum.addTextChangedListener(this);
            }
        }

        if (requestCode == 1003) {
            if (data != null) {
                // The order screen can send back a price and a count. When the watchers are
                // attached, afterTextChanged handles these writes as edits of the last focused
                // field.
                etFinalPrice.setText(data.getStringExtra("price"));
                tvNum.setText(data.getStringExtra("num"));
            }
        }

        if (requestCode == 2000) {
            if (data != null) {
                // For an item chosen for 优惠, the goods sections are hidden, the 优惠 row is shown,
                // and the product fields are filled from the SearchStockBean item with neutral
                // defaults: discount "1", zero prices and quantity "1".
                isYouHui = true;
                llYouHui.setVisibility(View.VISIBLE);
                llGoodInfo.setVisibility(View.GONE);
                llPayInfo.setVisibility(View.GONE);
                llStoneType.setVisibility(View.GONE);
                llGramType.setVisibility(View.GONE);
                llBuyNum.setVisibility(View.GONE);
                llBuyWeight.setVisibility(View.GONE);
                etYouHui.setText("");
                etAccessoriesWeight.setText("");
                etRemarkYouHui.setText("");
                tvProductName.setText("");
                productId = "";
                etStoneOtherStornWage.setText("");
                etGramOtherAllWage.setText("");
                etGramOtherWage.setText("");
                etGramOtherPrice.setText("");
                etDiscount.setText("");
                etReducedPrice.setText("");
                etFinalPrice.setText("");
                etRemark.setText("");
                tvNum.setText("1");
                ivProduct.setImageResource(R.mipmap.ic_no_picture);
                SearchStockBean.DataBean databean = (SearchStockBean.DataBean) data.getSerializableExtra("dataBean");
                productId = databean.productId; //货品id
                pictureUrl = databean.tupianlujing; //图片
                productName = databean.shoushimiaoshu; //货品描述
                productWeight = databean.jinzhong; //重量
                productSpec = ""; //货品%
                saleType = databean.itemcalmethod; //销售类型
                invShoppingPrice = databean.lingshoujiage;  //仪器标签价
                shoppingPrice = databean.lingshoujiage; //无折扣零售价，初始数据
                weightPrice = "0"; //克重每克价格
                wagePrice = "0"; //普通克重工费
                allPrice = "0"; //普通管理工费
                stonePrice = ""; //石费 : 其他按照石费传（如足金值查询传值）
                priceType = databean.xiaoshouleixing; //销售类型
                specialunitcost = "0"; //特殊克重工费
                discount = "1";  //默认接口返回为1
                dailygoldcost = "0"; //每日金价：接口返回

                qty = "1"; //客户当前可用件数
                nomarksdiscountrate = "";
                itemtype = databean.xiaoshouleixing;
                stockweight = "0"; //当前可用重量
                producttype = databean.productType;
                barCode = databean.tiaomahao;
                // The stock labels show the item's own stock values, while qty and stockweight are
                // fixed defaults.
                tvStockQty.setText("库存件数：" + databean.kucunjianshu);
                tvStockWeight.setText("库存重量：" + databean.kucunzhongliang);
                if (productName != null) {
                    llGoodInfo.setVisibility(View.VISIBLE);
                    tvProductName.setText(productName);
                }
                productWeightTemp = productWeight.split("\\.");
                if (productWeight != null && !productWeight.equals("")) {
                    if (productWeightTemp.length > 1) {
                        tvProductWeight.setText(Spans.builder()
                                .text(productWeightTemp[0])
                                .size(13)
                                .text(".")
                                .text(productWeightTemp[1])
                                .size(10)
                                .build()
                        );
                    } else {
                        tvProductWeight.setText(productWeight);
                    }
                }
                if (pictureUrl != null && !pictureUrl.equals("")) {
                    Glide.with(this).load(pictureUrl).into(ivProduct);
                }
                tvBarCode.setText(barCode);
                if (priceType != null && !priceType.equals("")) {
                    // The sale-type label shows priceType without the prefix used on the 1002
                    // path.
                    tvSaleType.setText(priceType);
                }
            }
        }

    }

    //根据金价、重量、工费、石费、折扣和优惠金额计算最终售价
    private void calLastPrice(String salesType, String pType) {
        // Recomputes the final price for weight-based sales from the form fields. Blank fields
        // count as 0, except the discount, which counts as 1.
        Float invPrice = 0F;
        Float pWeight = 0F;
        Float invePrice = 0F;
        Float stonePrice = 0F;
        Float coupon = 0F;
        Float accessoryWeightF = 0F;
        String vipDiscount = etDiscount.getText().toString().trim();
        // The weight is parsed from the text of the weight label.
        String weightBuy = tvProductWeight.getText().toString().trim();
        String invPriceStr = etGramOtherPrice.getText().toString().trim();
        String stonePriceStr = etStoneOtherStornWage.getText().toString().trim();
        String couponStr = etReducedPrice.getText().toString().trim();
        String accessoryWeight = etAccessoriesWeight.getText().toString();
        String allWageStr = etGramOtherAllWage.getText().toString().trim();
        if (!allWageStr.equals("")) {
            invePrice = Float.parseFloat(allWageStr);
        }
        Float discountF;
        if (!vipDiscount.equals("")) {
            discountF = Float.parseFloat(vipDiscount);
        } else {
            discountF = 1F;
        }
        if (!invPriceStr.equals("")) {
            invPrice = Float.parseFloat(invPriceStr);
        }
        if (!stonePriceStr.equals("")) {
            stonePrice = Float.parseFloat(stonePriceStr);
        } else {
            stonePrice = 0F;
        }
        if (!couponStr.equals("")) {
            coupon = Float.parseFloat(couponStr);
        } else {
            coupon = 0F;
        }
        if (!accessoryWeight.equals("")) {
            accessoryWeightF = Float.parseFloat(accessoryWeight);
        }
        if (!weightBuy.equals("")) {
            pWeight = Float.parseFloat(weightBuy);
        }
        Float allPriceS = 0F;
        // For "重量": (gold price × weight + total wage) × discount − coupon, using the typed
        // accessory weight for "配件" and the product weight otherwise; e.g. (400 × 5.2 + 60) × 0.95
        // − 20 = 2013. For "金工石" the stone charge is added inside the brackets, and any other type
        // leaves 0. The arithmetic is float.
        if (salesType.equals("重量")) {
            if (pType.equals("配件")) {
                allPriceS = (invPrice * accessoryWeightF + invePrice) * discountF - coupon;
            } else {
                allPriceS = (invPrice * pWeight + invePrice) * discountF - coupon;
            }
        } else if (salesType.equals("金工石")) {
            allPriceS = (invPrice * pWeight + invePrice + stonePrice) * discountF - coupon;
        }
        // Rounding follows the location's roundupType and numDecimal.
        String etFinalPriceStr = KeepPointUtil.keepPoint(String.valueOf(allPriceS), roundupType, numDecimal);
        etFinalPrice.setText(etFinalPriceStr);
    }

    /**
     * Recomputes the list price in tvPrice with BigDecimal: gold price × weight + total wage, plus
     * the stone charge when the sale type is not "重量". For example 400 × 5.2 + 60 = 2140.0, or
     * 2440.0 with a stone charge of 300.
     */
    private void calInvPrice(String saleType, String producttype) {
        String weightStr = "";
        // "配件" use the typed accessory weight and other products the label weight; a blank gold
        // price, weight or stone charge counts as 0.
        if (producttype.equals("配件")) {
            weightStr = etAccessoriesWeight.getText().toString();
        } else {
            weightStr = tvProductWeight.getText().toString();
        }
        String ePrice = "0";
        String eWeight = "0";
        String eStonePrice = "0";
        String eInvinitial = "0";

        if (!etGramOtherPrice.getText().toString().trim().equals("")) {
            ePrice = etGramOtherPrice.getText().toString();
        }
        if (!weightStr.trim().equals("")) {
            eWeight = weightStr;
        }
        if (saleType.equals("重量")) {
            // The total wage is read without a blank check. An empty wage field makes the
            // BigDecimal constructor throw NumberFormatException, which afterTextChanged catches,
            // so tvPrice keeps its old value.
            eInvinitial = etGramOtherAllWage.getText().toString();
            BigDecimal ePriceE = new BigDecimal(ePrice);
            BigDecimal eWeightE = new BigDecimal(eWeight);
            BigDecimal eInvinitialE = new BigDecimal(eInvinitial);
            BigDecimal priceE = ePriceE.multiply(eWeightE).add(eInvinitialE);
            // Rounded with fixed arguments rather than the location settings.
            tvPrice.setText(KeepPointUtil.keepPoint(String.valueOf(priceE), "5", "2"));
        } else {
            if (!etStoneOtherStornWage.getText().toString().trim().equals("")) {
                eStonePrice = etStoneOtherStornWage.getText().toString();
            }

            eInvinitial = etGramOtherAllWage.getText().toString();
            BigDecimal ePriceE = new BigDecimal(ePrice);
            BigDecimal eWeightE = new BigDecimal(eWeight);
            BigDecimal eStonePriceE = new BigDecimal(eStonePrice);
            BigDecimal eInvinitialE = new BigDecimal(eInvinitial);
            BigDecimal priceE = ePriceE.multiply(eWeightE).add(eInvinitialE).add(eStonePriceE);
            tvPrice.setText(KeepPointUtil.keepPoint(String.valueOf(priceE), "5", "2"));
        }
    }

    /**
     * Count after the last press of the plus or minus button.
     */
    private int shopNum;

    /**
     * Maps "" to "0" so that the wage conversions can compare with "0" and build BigDecimals;
     * whitespace is not trimmed.
     */
    private String isEmpty(String str) {
        if (str.equals("")) {
            str = "0";
        }
        return str;
    }


    /**
     * Group letter loaded from the server and changed in the group popup; saveShiftGroup sends it.
     */
    private String shiftGroup = "";
    /**
     * Set from the location settings; showPopwindow compares it with "版本一".
     */
    private String appDiscountMethod = ""; //为版本一时显示优惠入口
    //优惠时
    private boolean isYouHui = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after an edit of a watched field and recomputes the linked price fields, based on the
     * last focused field and the sale type. All number parsing sits in one try block, so a
     * NumberFormatException from a blank or half-typed number stops the rest of the recalculation
     * and the typed text stays.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Edits made by this handler itself return here at once.
        if (isEdit) {
            return;
        }
        isEdit = true;
        try {
            if (saleType != null && saleType.equals("件数")) {
                String finalPriceStr = etFinalPrice.getText().toString();
                // A discount edit on a count sale clears the coupon and sets the final price to
                // current final × discount. The else branch further down then replaces that value
                // with list × count × discount, e.g. list 100, count 2 and discount 0.9 give
                // 180.0.
                if (editText.equals(etDiscount)) {
                    etReducedPrice.setText("0");
                    //修改折扣率时，实际售价 = 当前售价*折扣
                    String eDiscount = etDiscount.getText().toString();
                    Float f = Float.parseFloat(finalPriceStr.equals("") ? "0" : finalPriceStr);
                    Float eDiscountF = Float.parseFloat(eDiscount);
                    Float endPrice = f * eDiscountF;
                    etFinalPrice.setText("" + endPrice);
                    //修改件数
                } else if (editText.equals(tvNum)) {
                    // A count edit checks stock: a count above stock is cut back to the whole part
                    // of qty (qty "3.0" with 5 typed gives 3), and tvPrice becomes list × count.
                    String numStr = tvNum.getText().toString();
                    if (!numStr.equals("1")) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                        count = Float.parseFloat(qty);
                        Float num = Float.parseFloat(numStr);
                        if (count < num) {
                            String[] split = qty.split("\\.");
                            tvNum.setText(split[0]);
                            if (tvNum.getText().toString().trim().equals("1")) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                            }
                            ToastUtils.displayToast(this, "库存不足");
                        }
                    } else {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                    }
                    Float f = Float.parseFloat(invShoppingPrice);
                    Float num = Float.parseFloat(tvNum.getText().toString());
                    tvPrice.setText(String.format("%s", f * num));
                }
                // These parses run for every count-sale edit, so a blank discount or count throws
                // here and skips the rest.
                String eDiscountStr4 = etDiscount.getText().toString();
                String numStr = tvNum.getText().toString();
                String couponStr = etReducedPrice.getText().toString();
                Float coupon = Float.parseFloat(couponStr.equals("") ? "0" : couponStr);
                Float eDiscount4 = Float.parseFloat(eDiscountStr4);
                Integer num = Integer.parseInt(numStr);
                Float invShoppingPrice1 = Float.parseFloat(invShoppingPrice);


                //当在修改售价时
                if (editText.equals(etFinalPrice)) {
                    //仪器售价
                    String invShoppingPriceStr = tvPrice.getText().toString().trim();
                    //售价
                    String price = etFinalPrice.getText().toString().trim();
                    // Editing the final price sets the discount to final ÷ list price, e.g. 180 ÷
                    // 200 = 0.9, and clears the coupon. A list price of 0 or less gives a discount
                    // of 1.
                    Float invShoppingF = Float.parseFloat(invShoppingPriceStr);
                    Float finalPriceF = Float.parseFloat(price);
                    if (invShoppingF > 0) {
                        Float standardDiscount = finalPriceF / invShoppingF;
                        etDiscount.setText("" + standardDiscount);
                        discount = "" + standardDiscount;
                    } else {
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                    //当在修改优惠券时
                } else if (editText.equals(etReducedPrice)) {
                    // Editing the coupon sets discount = (rounded list − coupon) ÷ list; e.g. list
                    // 200 and coupon 15 give a final price of 185 and a discount of 0.925. A blank
                    // coupon resets the discount to 1 and the final price to the rounded list
                    // price.
                    String invShoppingPricestr = tvPrice.getText().toString().trim();
                    String oldPriceStr = KeepPointUtil.keepPoint(invShoppingPricestr, roundupType, numDecimal);
                    String couponText = etReducedPrice.getText().toString().trim();
                    if (!couponText.equals("")) {
                        //最终折扣率 = （售价 - 优惠券）/仪器售价
                        float couponPrice = Float.parseFloat("0");
                        if (!couponText.equals("")) {
                            couponPrice = Float.parseFloat(couponText);
                        } else {
                            couponPrice = 0f;
                        }
                        Float oldPrice = Float.parseFloat(oldPriceStr);
                        float ir = Float.parseFloat(invShoppingPricestr);
                        float sub = oldPrice - couponPrice;
                        if (ir > 0) {
                            Float standardDiscount = sub / ir;
                            etDiscount.setText("" + standardDiscount);
                            String sub2Str = KeepPointUtil.keepPoint(String.valueOf(sub), roundupType, numDecimal);
                            etFinalPrice.setText(sub2Str);
                            discount = "" + standardDiscount;
                        } else {
                            etDiscount.setText("1");
                        }
                    } else {
                        etDiscount.setText("1");
                        etFinalPrice.setText(oldPriceStr);
                    }
                } else {
                    // Any other edit recomputes list × count × discount − coupon, treating an
                    // empty or zero count as 1; e.g. 100 × 2 × 0.9 − 10 = 170.0 before rounding.
                    Integer n = tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0") ? 1 : num;
                    sum = invShoppingPrice1 * n * eDiscount4 - coupon;
                    String sumStr2 = KeepPointUtil.keepPoint(String.valueOf(sum), roundupType, numDecimal);
                    etFinalPrice.setText(sumStr2);
                    // Keeps the discount field value in sync with the typed rate for later rows.
                    discount = eDiscountStr4;
                }
            }
            //金工石
            if (saleType != null && saleType.equals("金工石")) {
                String finalPriceStr = etFinalPrice.getText().toString();
                // For "金工石", editing the gold price or the stone charge only refreshes the list
                // price; calLastPrice in the final else below sets the final price.
                if (editText.equals(etGramOtherPrice)) {
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etGramOtherWage)) {
                    // A per-gram wage edit sets total wage = rate × weight, e.g. 11.5 × 5.2 =
                    // 59.80 before rounding, then refreshes the list price.
                    String wage = etGramOtherWage.getText().toString();
                    String weightBuy = tvProductWeight.getText().toString();
                    String invinitial = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(wage).multiply(new BigDecimal(weightBuy))), roundupType, numDecimal);
                    etGramOtherAllWage.setText(invinitial);
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etGramOtherAllWage)) {
                    // A total wage edit sets the per-gram rate = total ÷ weight at two places
                    // rounded half up, e.g. 60 ÷ 5.2 = 11.54. A zero or blank total or weight
                    // leaves the rate unchanged.
                    String weight = isEmpty(tvProductWeight.getText().toString());
                    String wage = isEmpty(etGramOtherAllWage.getText().toString());
                    if (!wage.equals("0")) {
                        BigDecimal ww = new BigDecimal(wage);
                        if (!weight.equals("0")) {
                            BigDecimal www = ww.divide(new BigDecimal(weight), 2, BigDecimal.ROUND_HALF_UP);
                            etGramOtherWage.setText(www + "");
                        }
                    }
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etDiscount)) {
                    // As for count sales, this product of final × discount is then replaced by
                    // calLastPrice in the else branch below.
                    etReducedPrice.setText("0");
                    //修改折扣率时，实际售价 = 当前售价*折扣
                    String eDiscount = etDiscount.getText().toString();
                    Float f = Float.parseFloat(finalPriceStr.equals("") ? "0" : finalPriceStr);
                    Float eDiscountF = Float.parseFloat(eDiscount);
                    Float endPrice = f * eDiscountF;
                    etFinalPrice.setText("" + endPrice);
                } else if (editText.equals(etStoneOtherStornWage)) {
                    calInvPrice(saleType, producttype);
                }


                //当在修改售价时
                if (editText.equals(etFinalPrice)) {
                    //仪器售价 = 标签金价 + 加工工费 + 石费
                    //售价
                    String invShoppingPriceStr = tvPrice.getText().toString().trim();
                    String price = etFinalPrice.getText().toString().trim();
                    // The final-price and coupon handling is the same as for count sales.
                    Float invShoppingF = Float.parseFloat(invShoppingPriceStr);
                    Float finalPriceF = Float.parseFloat(price);
                    if (invShoppingF > 0) {
                        Float standardDiscount = finalPriceF / invShoppingF;
                        etDiscount.setText("" + standardDiscount);
                    } else {
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                    //当在修改优惠券时
                } else if (editText.equals(etReducedPrice)) {
                    String invShoppingPricestr = tvPrice.getText().toString().trim();
                    String oldPriceStr = KeepPointUtil.keepPoint(invShoppingPricestr, roundupType, numDecimal);
                    String couponText = etReducedPrice.getText().toString().trim();
                    if (!couponText.equals("")) {
                        //最终折扣率 = （售价 - 优惠券）/仪器售价
                        float couponPrice = Float.parseFloat("0");
                        if (!couponText.equals("")) {
                            couponPrice = Float.parseFloat(couponText);
                        } else {
                            couponPrice = 0f;
                        }
                        Float oldPrice = Float.parseFloat(oldPriceStr);
                        float ir = Float.parseFloat(invShoppingPricestr);
                        float sub = oldPrice - couponPrice;
                        if (ir > 0) {
                            Float standardDiscount = sub / ir;
                            etDiscount.setText("" + standardDiscount);
                            String sub2Str = KeepPointUtil.keepPoint(String.valueOf(sub), roundupType, numDecimal);
                            etFinalPrice.setText(sub2Str);
                            discount = "" + standardDiscount;
                        } else {
                            etDiscount.setText("1");
                        }
                    } else {
                        etDiscount.setText("1");
                        etFinalPrice.setText(oldPriceStr);
                    }
                } else {
                    // Every other edit recomputes the final price. The product type is passed
                    // empty because the "金工石" formula does not use it.
                    calLastPrice(saleType, "");
                }
            }
            //重量
            if (saleType != null && saleType.equals("重量")) {
                String finalPriceStr = etFinalPrice.getText().toString();
                // "重量" sales of "配件" use the typed accessory weight in every conversion.
                if (producttype.equals("配件")) {
                    if (editText.equals(etGramOtherPrice)) {
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) {
                        String wage = etGramOtherWage.getText().toString();
                        String weightBuy = etAccessoriesWeight.getText().toString();
                        String invinitial = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(wage).multiply(new BigDecimal(weightBuy))), roundupType, numDecimal);
                        etGramOtherAllWage.setText(invinitial);
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) {
                        String weight = isEmpty(etAccessoriesWeight.getText().toString());
                        String wage = isEmpty(etGramOtherAllWage.getText().toString());
                        if (!wage.equals("0")) {
                            BigDecimal ww = new BigDecimal(wage);
                            if (!weight.equals("0")) {
                                BigDecimal www = ww.divide(new BigDecimal(weight), 2, BigDecimal.ROUND_HALF_UP);
                                etGramOtherWage.setText(www + "");
                            }
                        }
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) {
                        etReducedPrice.setText("0");
                        //修改折扣率时，实际售价 = 当前售价*折扣
                        String eDiscount = etDiscount.getText().toString();
                        Float f = Float.parseFloat(finalPriceStr.equals("") ? "0" : finalPriceStr);
                        Float eDiscountF = Float.parseFloat(eDiscount);
                        Float endPrice = f * eDiscountF;
                        etFinalPrice.setText("" + endPrice);
                    } else if (editText.equals(etAccessoriesWeight)) {
                        // A weight edit recomputes the total wage as per-gram rate × new weight,
                        // then refreshes the list price; the final price follows through
                        // calLastPrice below.
                        String weightBuy = etAccessoriesWeight.getText().toString();
                        String wage = etGramOtherWage.getText().toString();
                        String invinitial = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(wage).multiply(new BigDecimal(weightBuy))), roundupType, numDecimal);
                        etGramOtherAllWage.setText(invinitial);
                        calInvPrice(saleType, producttype);
                    }

                    //当在修改售价时
                    if (editText.equals(etFinalPrice)) {
                        String invShoppingPriceStr = tvPrice.getText().toString().trim();
                        String price = etFinalPrice.getText().toString().trim();
                        Float invShoppingF = Float.parseFloat(invShoppingPriceStr);
                        Float finalPriceF = Float.parseFloat(price);
                        if (invShoppingF > 0) {
                            Float standardDiscount = finalPriceF / invShoppingF;
                            etDiscount.setText("" + standardDiscount);
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                        //当在修改优惠券时
                    } else if (editText.equals(etReducedPrice)) {
                        String invShoppingPricestr = tvPrice.getText().toString().trim();
                        String oldPriceStr = KeepPointUtil.keepPoint(invShoppingPricestr, roundupType, numDecimal);
                        String couponText = etReducedPrice.getText().toString().trim();
                        if (!couponText.equals("")) {
                            //最终折扣率 = （售价 - 优惠券）/仪器售价
                            float couponPrice = Float.parseFloat("0");
                            if (!couponText.equals("")) {
                                couponPrice = Float.parseFloat(couponText);
                            } else {
                                couponPrice = 0f;
                            }
                            Float oldPrice = Float.parseFloat(oldPriceStr);
                            float ir = Float.parseFloat(invShoppingPricestr);
                            float sub = oldPrice - couponPrice;
                            if (ir > 0) {
                                Float standardDiscount = sub / ir;
                                etDiscount.setText("" + standardDiscount);
                                String sub2Str = KeepPointUtil.keepPoint(String.valueOf(sub), roundupType, numDecimal);
                                etFinalPrice.setText(sub2Str);
                                discount = "" + standardDiscount;
                            } else {
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText(oldPriceStr);
                        }
                    } else {
                        // With the "配件" product type, calLastPrice multiplies by the accessory
                        // weight instead of the label weight.
                        calLastPrice(saleType, producttype);
                    }
                } else {
                    // "重量" sales of other products use the label weight, as "金工石" does but without
                    // a stone charge.
                    if (editText.equals(etGramOtherPrice)) {
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) {
                        String wage = etGramOtherWage.getText().toString();
                        String weightBuy = tvProductWeight.getText().toString();
                        // Same conversion as above, but built step by step from the label weight:
                        // e.g. rate 12 × weight 5 = 60 before rounding.
                        BigDecimal wageBD = new BigDecimal(wage);
                        BigDecimal weightBD = new BigDecimal(weightBuy);
                        BigDecimal multiply = wageBD.multiply(weightBD);
                        String invinitial = KeepPointUtil.keepPoint(String.valueOf(multiply), roundupType, numDecimal);
                        etGramOtherAllWage.setText(invinitial);
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) {
                        String weight = isEmpty(tvProductWeight.getText().toString());
                        String wage = isEmpty(etGramOtherAllWage.getText().toString());
                        if (!wage.equals("0")) {
                            BigDecimal ww = new BigDecimal(wage);
                            if (!weight.equals("0")) {
                                BigDecimal www = ww.divide(new BigDecimal(weight), 2, BigDecimal.ROUND_HALF_UP);
                                etGramOtherWage.setText(www + "");
                            }
                        }
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) {
                        etReducedPrice.setText("0");
                        //修改折扣率时，实际售价 = 当前售价*折扣
                        String eDiscount = etDiscount.getText().toString();
                        Float f = Float.parseFloat(finalPriceStr.equals("") ? "0" : finalPriceStr);
                        Float eDiscountF = Float.parseFloat(eDiscount);
                        Float endPrice = f * eDiscountF;
                        etFinalPrice.setText("" + endPrice);
                    }

                    //当在修改售价时
                    if (editText.equals(etFinalPrice)) {
                        //标签售价
                        String invShoppingPriceStr = tvPrice.getText().toString().trim();
                        //售价
                        String price = etFinalPrice.getText().toString().trim();
                        Float invShoppingF = Float.parseFloat(invShoppingPriceStr);
                        Float finalPriceF = Float.parseFloat(price);
                        if (invShoppingF > 0) {
                            Float standardDiscount = finalPriceF / invShoppingF;
                            etDiscount.setText("" + standardDiscount);
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                        //当在修改优惠券时
                    } else if (editText.equals(etReducedPrice)) {
                        String invShoppingPricestr = tvPrice.getText().toString().trim();
                        String oldPriceStr = KeepPointUtil.keepPoint(invShoppingPricestr, roundupType, numDecimal);
                        String couponText = etReducedPrice.getText().toString().trim();
                        if (!couponText.equals("")) {
                            //最终折扣率 = （售价 - 优惠券）/仪器售价
                            float couponPrice = Float.parseFloat("0");
                            if (!couponText.equals("")) {
                                couponPrice = Float.parseFloat(couponText);
                            } else {
                                couponPrice = 0f;
                            }
                            Float oldPrice = Float.parseFloat(oldPriceStr);
                            float ir = Float.parseFloat(invShoppingPricestr);
                            float sub = oldPrice - couponPrice;
                            if (ir > 0) {
                                Float standardDiscount = sub / ir;
                                etDiscount.setText("" + standardDiscount);
                                String sub2Str = KeepPointUtil.keepPoint(String.valueOf(sub), roundupType, numDecimal);
                                etFinalPrice.setText(sub2Str);
                                discount = "" + standardDiscount;
                            } else {
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText(oldPriceStr);
                        }
                    } else {
                        // Recomputes the final price using the product weight.
                        calLastPrice(saleType, producttype);
                    }
                }
            }

        } catch (NumberFormatException e) {
            // A parse failure ends the recalculation early, but the guard below is still released
            // so later edits are handled.
            e.printStackTrace();
        }
        // Clearing the guard only after all setText calls keeps the nested callbacks from
        // recalculating.
        isEdit = false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus gains are recorded; losing focus keeps the field, so later text changes made
        // by code are treated as edits of the last focused field.
        if (hasFocus && v instanceof EditText) {
            editText = (EditText) v;
        }
    }

    /**
     * 判断是否为数字（可带负号）
     */
    private static boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("^-[0-9]+(.[0-9]+)?|^[0-9]+(.[0-9]+)?");
        return pattern.matcher(str).matches();
    }
}
