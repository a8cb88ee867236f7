/*
 * Runs a sales screen: a member is picked, then a product, its price is worked out from the form,
 * and the line is stored as a ShoppingCar row in the local greenDAO store before the order screen
 * opens. Startup chains network calls: sales statuses and the shift group load first, choosing a
 * group saves it, and only that save loads working areas. The chosen location then drives the
 * fetch and local caching of settings, payment methods, remark templates and employees. Text edits
 * run through afterTextChanged, which uses the focused input recorded by onFocusChange to decide
 * which price values to derive. Lines are added by getUnpack or getUnpackV2, either directly or
 * after checkDiscountControl asks the server, and newDatas hands every cart row of the member to
 * the order screen.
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
 * Acts as its own TextWatcher and focus listener for the price inputs. Both are attached only in
 * the request 1002 branch of onActivityResult, so no edit recalculates anything until a product
 * has been chosen through the product search.
 */
public class GoodsSaleV5Activity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Sent as the "tag" extra to OldMaterialActivity from the function menu in showPopwindow.
     */
    private static String TAG = "GoodsSaleActivity";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Result codes compared against the reply of SearchMemberActivity when requestCode is 1000.
     * SEARCHMEMBER and DEFAULTMEMBER read the extras "marks", "customerId", "memberCard",
     * "memberName", "memberLevel" and "sex". NEWMEMBER reads "phone", "name", "custType" and
     * "gender" and clears mark.
     */
    private static int SEARCHMEMBER = 111;
    private static int DEFAULTMEMBER = 444;
    private static int NEWMEMBER = 555;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.iv_add_member)
    ImageView ivAddMember;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.ll_member_search)
    LinearLayout llMemberSearch;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.iv_product)
    RoundCornerImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_inv_price)
    TextView tvInvPrice;
    @BindView(R.id.et_stone_other_storn_wage)
    EditText etStoneOtherStornWage;
    @BindView(R.id.et_gram_other_wage)
    EditText etGramOtherWage;
    @BindView(R.id.et_gram_other_all_wage)
    EditText etGramOtherAllWage;
    @BindView(R.id.et_gram_other_price)
    EditText etGramOtherPrice;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.et_reduced_price)
    EditText etReducedPrice;
    @BindView(R.id.et_final_price)
    EditText etFinalPrice;
    @BindView(R.id.ll_stone_type)
    LinearLayout llStoneType;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    @BindView(R.id.ll_buy_weight)
    LinearLayout llBuyWeight;
    @BindView(R.id.et_buy_weight)
    EditText etBuyWeight;
    @BindView(R.id.ll_buy_num)
    LinearLayout llBuyNum;
    @BindView(R.id.ll_pei_jian)
    LinearLayout llPeiJian;
    @BindView(R.id.ll_discout_value)
    LinearLayout llDiscoutValue;
    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.ll_sales_condition)
    LinearLayout llSalesCondition;
    @BindView(R.id.tv_sales_condition)
    TextView tvSalesCondition;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.tv_stock_qty)
    TextView tvStockQty;
    @BindView(R.id.tv_stock_weight)
    TextView tvStockWeight;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_subtract)
    Button btnSubtract;
    @BindView(R.id.et_accessories_weight)
    EditText etAccessoriesWeight;
    @BindView(R.id.et_accessories_qty)
    EditText etAccessoriesQty;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.btn_create_order)
    Button btnCreateOrder;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    /**
     * Stock count parsed with Float.parseFloat, so a qty with a decimal part such as "3.0" is
     * accepted. The add button and the quantity watcher compare the wanted quantity against it.
     */
    private float count = 0;
    /**
     * Login values copied once in onCreate; sxUnionID and accessToken go with every network
     * request made by this screen.
     */
    String accessToken;
    String sxUnionID;
    String employeeId;
    /**
     * Member fields filled by onActivityResult for requests 1000 and 1001. They are copied into
     * each ShoppingCar row, into the order intent through StoreInfo, and into the extras of the
     * cart and function menu screens.
     */
    String memberName = "";
    String memberCard = "";
    String memberLevel = "";
    String sex = "";
    String mark = "";
    String locationCode = "";
    /**
     * Product fields filled from the product search reply (request 1002) or the discount product
     * reply (request 2000). getUnpack and getUnpackV2 copy them into the cart row. They stay as
     * text and are parsed only where a calculation needs a number.
     */
    String productId = "";
    String pictureUrl = "";
    String productName = "";
    String productWeight = "";
    String productSpec = "";
    String saleType = "";
    String invShoppingPrice = "";
    String shoppingPrice = "";
    String weightPrice = "";
    String wagePrice = "";
    String allPrice = "";
    String stonePrice = "";
    String priceType = "";
    /**
     * An empty customerId means no member is chosen. In that state product search and both add
     * actions refuse with a message. initNew clears only this member field.
     */
    String customerId = "";
    /**
     * Discount rate as text, with "1" meaning full price. Request 1002 turns an empty or "0" reply
     * into "1". The watcher stores here the rates it derives from a typed final price or
     * reduction.
     */
    String discount = "1";
    /**
     * Daily gold price from the product reply. calculateParameter treats an empty or zero value as
     * absent and then falls back to the edited gold price field.
     */
    String dailygoldcost = "";
    String finalPrice = "";
    String specialunitcost = "";
    String qty = "";
    String nomarksdiscountrate = "";
    String itemtype = "";
    String stockweight = "";
    String producttype = "";
    String barCode = "";
    /**
     * Defaults to "Y" until getLocationSettingInfo replaces it. While it is "Y", a line that is
     * not a discount product goes through calculateParameter and the server check in
     * checkDiscountControl before it is added.
     */
    String discountControl = "Y";//是否有折扣限制
    /**
     * roundupType and numDecimal come from the location settings. They are passed with each
     * computed amount to KeepPointUtil.keepPoint and are written into each cart row. Before the
     * settings load they are empty strings.
     */
    String roundupType = "";//取舍方式
    String numDecimal = "";//保留位数
    String discountValueVisible = "";//是否显示折扣配置
    /**
     * Working quantity for the plus and minus buttons. It is read back from tvNum each time, so a
     * quantity typed by hand is respected.
     */
    private int shopNum;
    /**
     * Last total computed by the quantity-mode watcher: label price times quantity times discount,
     * minus the reduction.
     */
    private float sum;
    /**
     * Running total and current item amount used inside calulate. Both are reset at the start of
     * each call.
     */
    BigDecimal totalPrice;
    BigDecimal p;
    /**
     * Parts of invShoppingPrice and productWeight split at the dot. They are used to draw the
     * integer part larger than the decimals.
     */
    private String[] priceTemp;
    private String[] productWeightTemp;
    /**
     * Last element visited by the loops in getWorkingArea and getSaleRemark. Only the lists built
     * from them are read afterwards.
     */
    private WorkingAreaBean.DataBean workingArea;
    private SalesRemarkBean.DataBean dataBean;
    /**
     * Locations offered by showWorkingArea, built from the working-area reply. A null code is
     * stored as an empty id.
     */
    private ArrayList<Employee> workingAreaBeans;
    /**
     * Holds the shift group popup so saveShiftGroup can dismiss it once the server accepts the
     * choice. Each showShiftGroup call replaces it.
     */
    PopupWindow popupWindow;
    /**
     * Remark templates for showRemark. The field is null until getSaleRemark succeeds, and both
     * remark click handlers check for null before opening the list.
     */
    private ArrayList<Employee> dataBeans;
    /**
     * The input that last gained focus, set by onFocusChange. afterTextChanged compares it against
     * each input to decide which values are derived from which. It starts as etDiscount.
     */
    private EditText editText;
    private String uuidStr;
    /**
     * Set by getUnpack when an accessory sold by weight has no weight entered. The buy-now paths
     * clear it before adding and skip newDatas when it has become true.
     */
    private boolean isEmptyWeight;
    /**
     * Outcome of the latest checkDiscountControl reply: true unless the returned message is one of
     * the three refusal texts.
     */
    private boolean isPermission;
    private float price;
    /**
     * Re-entry guard for afterTextChanged. That method sets other watched inputs, and each of
     * those setText calls would otherwise run the watcher again inside itself.
     */
    private boolean isEdit = false;
    /**
     * Message from the discount check, stored on the cart row. When the check returns no data, it
     * keeps the value left by an earlier check.
     */
    private String discountMessage = "";
    /**
     * Group letter loaded from the server, highlighted as "A" to "D" in showShiftGroup and sent
     * back by saveShiftGroup.
     */
    private String shiftGroup = "";
    /**
     * Taken from the location settings. When it equals "版本一", the function menu shows the discount
     * product entry.
     */
    private String appDiscountMethod = "";
    /**
     * True while a discount product from request 2000 is on the form. Both add paths then use
     * getUnpackV2 with a negated price, and the discount check is skipped.
     */
    private boolean isYouHui = false;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    /**
     * Starts as an empty list rather than null, so the sales condition click can test its size
     * before getSalesStatus returns.
     */
    private List<SalesStatusBean.DataBean> salesStatusList = new ArrayList<>();
    /**
     * Retrofit service created once in onCreate. Each request subscribes on a new thread and
     * observes on the Android main thread, so the reply handlers can update views directly.
     */
    private NewApiService apiService;
    @BindView(R.id.ll_you_hui)
    LinearLayout llYouHui;
    @BindView(R.id.et_you_hui)
    EditText etYouHui;
    @BindView(R.id.ll_remark_you_hui)
    LinearLayout llRemarkYouHui;
    @BindView(R.id.et_remark_you_hui)
    EditText etRemarkYouHui;
    /**
     * Product reply value kept as text. "True" in any case shows tvShow for "普货" goods.
     * calInvPrice lets tvPrice follow the computed label price only when this equals "False" in
     * any case.
     */
    private String fix_shopprice = "False";//收银价格是否固定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and ButterKnife binding must come before anything touches the bound views.
        // The login user supplies the ids used by every request.
        setContentView(R.layout.activity_goods_sale_v3);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        // Default focus target, so afterTextChanged has an input to compare against before any
        // input has gained focus.
        editText = etDiscount;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Registered here and unregistered in onDestroy. Any object posted to the default bus
        // resets the form through initNew.
        EventBus.getDefault().register(this);
        // Only these two requests start from here. Working areas, location settings, payment
        // methods, remarks and employees wait until a shift group has been saved.
        getSalesStatus();//获取销售情况
        getShiftGroup();//获取员工组别
    }

    private void getSalesStatus() {
        // Loads the sales status list for the "货品销售" category into salesStatusList. Errcode "1"
        // means success, and an errmsg containing the token error text calls AccessToken.reLogin.
        // Any other failure shows errmsg as a toast. The same three-way reply handling recurs in
        // the other requests of this screen.
        apiService.getSalesStatus(sxUnionID, accessToken, "货品销售")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesStatusBean>() {
                    @Override
                    public void accept(SalesStatusBean salesStatusBean) throws Exception {
                        if (salesStatusBean.getErrcode().equals("1")) {
                            salesStatusList = salesStatusBean.getData();
                        } else if (salesStatusBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV5Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV5Activity.this, salesStatusBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast2(GoodsSaleV5Activity.this, "获取销售情况异常：" + throwable.toString());
                    }
                });
    }

    private void getWorkingArea() {
        // Loads the employee's working areas after a shift group is saved. With more than one
        // area, showWorkingArea lets the user choose. Otherwise the login user's userlocation is
        // used directly. Either way the same four loads follow, and each is keyed by locationCode,
        // so locationCode must be set before they run.
        apiService.getWorkingArea(sxUnionID, accessToken, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) {
                        // Dismisses the loading HUD that saveShiftGroup showed. The error handler
                        // replaces it with an error HUD instead.
                        SVProgressHUD.getInstance(GoodsSaleV5Activity.this).dismissImmediately();
                        if (workingAreaBean.getErrcode().equals("1")) {
                            workingAreaBeans = new ArrayList<>();
                            for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                workingArea = workingAreaBean.getData().get(i);
                                String id = workingArea.getCode();
                                // A null code becomes an empty string before it is stored as the
                                // entry id, so later trim calls on the id have text to work on.
                                if (id == null) id = "";
                                Employee employee = new Employee(id, workingArea.getLocationdesc());
                                workingAreaBeans.add(employee);
                            }
                            // With zero or one entry no choice is shown, and the login user's
                            // userlocation is used without reading the list.
                            if (workingAreaBeans.size() > 1) {
                                showWorkingArea();
                            } else {
                                locationCode = MyApplication.getLoginUser().userlocation.trim();
                                // The settings request takes the code wrapped in single quotes;
                                // for example, "A1" becomes "'A1'". The other three requests read
                                // the bare locationCode field.
                                String locationCodeStr = "'" + locationCode + "'";
                                getLocationSettingInfo(locationCodeStr);
                                getCashierType();//获取付款方式
                                getSaleRemark();//获取销售单备注
                                getEmployeeInfoByLocation();
                            }
                        } else if (workingAreaBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV5Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV5Activity.this, workingAreaBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV5Activity.this, "获取员工工作地点异常：" + throwable.toString());
                    }
                });
    }

    private void getEmployeeInfoByLocation() {
        // Replaces the local employee table with the employees of locationCode, storing id,
        // number, display name and shift group for each. The delete runs before the request, so
        // after a failed request the table stays empty. Replies other than errcode "1" are
        // ignored, and failures are only logged.
        EmployeeAllInfoDao employeeAllInfoDao = EntityManager.getInstance().getEmployeeAllInfoDao();
        employeeAllInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        Log.d("localData", "清空该地点下的员工");
        NewRetrofitClient.INSTANCE.getRetrofit().create(LocalDataApiService.class)
                .getEmployeeInfoByLocation(sxUnionID, locationCode, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmployeeBean>() {
                    @Override
                    public void accept(EmployeeBean employeeBean) throws Exception {
                        if (employeeBean.getErrcode().equals("1")) {
                            if (employeeAllInfoDao != null) {
                                for (int i = 0; i < employeeBean.getData().size(); i++) {
                                    EmployeeBean.DataBean dataBean = employeeBean.getData().get(i);
                                    EmployeeAllInfo employeeAllInfo = new EmployeeAllInfo();
                                    employeeAllInfo.setEmployeeid(dataBean.getEmployeeid());
                                    employeeAllInfo.setEmployeeno(dataBean.getEmployeeno());
                                    employeeAllInfo.setDisplayname(dataBean.getDisplayname());
                                    employeeAllInfo.setShiftgroup(dataBean.getShiftgroup());
                                    employeeAllInfoDao.insert(employeeAllInfo);
                                }
                                Log.d("localData", "存本地 -- " + locationCode + "地点的员工信息");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("localData", "存本地异常 -- " + locationCode + "地点的员工信息");
                    }
                });
    }

    private void showWorkingArea() {
        // Shows the location picker as a full-screen popup anchored at the bottom of the
        // activity's root view. Choosing an entry sets locationCode, caches it in ACache
        // "LoginCache" under "userLocation", runs the same four location loads as the single-area
        // path, and then closes the popup. Taps on the filler areas above and below the list do
        // nothing.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_working_area, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_working_area);
        LinearLayout topNothing = (LinearLayout) view.findViewById(R.id.ll_top_nothing);
        LinearLayout bottomNothing = (LinearLayout) view.findViewById(R.id.ll_buttom_nothing);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAnimationStyle(R.style.AnimBottom);
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        EmployeeAdapter adapter = new EmployeeAdapter((workingAreaBeans));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id is trimmed because it is sent in requests and compared as a key.
                locationCode = workingAreaBeans.get(position).getId().trim();
                ACache.get(GoodsSaleV5Activity.this, "LoginCache").put("userLocation", locationCode);
                String locationCodeStr = "'" + locationCode + "'";
                getLocationSettingInfo(locationCodeStr);
                getCashierType();//获取付款方式
                getSaleRemark();//获取销售单备注
                getEmployeeInfoByLocation();
                window.dismiss();
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                }
            }
        };
        topNothing.setOnClickListener(listener);
        bottomNothing.setOnClickListener(listener);
        // The translucent background darkens the screen behind the popup. A background drawable is
        // also what lets a focusable PopupWindow close on the back key.
        window.setBackgroundDrawable(new ColorDrawable(0x50000000));
        window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void getSaleRemark() {
        // Loads the remark templates for locationCode into dataBeans. Each entry is built from the
        // message id, subject and content. A failure other than the token error shows nothing, so
        // dataBeans keeps its previous value, which is null on the first load, and the remark
        // buttons report that there are no templates.
        apiService.getSalesRemarkByLocationCode(sxUnionID, accessToken, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesRemarkBean>() {
                    @Override
                    public void accept(SalesRemarkBean salesRemarkBean) {
                        if (salesRemarkBean.getErrcode().equals("1")) {
                            dataBeans = new ArrayList<>();
                            for (int i = 0; i < salesRemarkBean.getData().size(); i++) {
                                dataBean = salesRemarkBean.getData().get(i);
                                Employee employee = new Employee(dataBean.getMessageid(), dataBean.getSubject(), dataBean.getContent());
                                dataBeans.add(employee);
                            }
                        } else if (salesRemarkBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV5Activity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV5Activity.this, "获取销售单备注异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取员工组别
     */
    private void getShiftGroup() {
        // Reads the group of the first returned entry as the current group and opens the selection
        // popup. The chain that loads location data starts only from a choice made in that popup.
        apiService.getShiftGroup(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetShiftGroupBean>() {
                    @Override
                    public void accept(GetShiftGroupBean getShiftGroupBean) {
                        if (getShiftGroupBean.getErrcode().equals("1")) {
                            // The group is trimmed before it is stored, because showShiftGroup
                            // compares it exactly with "A" to "D".
                            shiftGroup = getShiftGroupBean.getData().get(0).getShiftgroup().trim();
                            showShiftGroup();
                        } else if (getShiftGroupBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV5Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV5Activity.this, getShiftGroupBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV5Activity.this, "获取员工组别异常：" + throwable.toString());
                    }
                });
    }

    private void showCondition() {
        // Lists salesStatusList in a bottom popup. The chosen description goes into
        // tvSalesCondition, which getUnpack later copies into the cart row as its sales status.
        // Tapping the empty area closes the popup without changing the text.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ConditionAdapter adapter = new ConditionAdapter(salesStatusList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ConditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String saleStatus = salesStatusList.get(position).getDescription().trim();
                tvSalesCondition.setText(saleStatus);
                popWindow.dismiss();
            }
        });
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showRemark(EditText _etRemark) {
        // Offers the remark templates for the given input, which is either the normal remark or
        // the discount product remark. The chosen text replaces a blank input or is appended on a
        // new line, and the cursor moves to the end. For example, an input holding "A" plus a
        // chosen "B" becomes "A", a newline, then "B".
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        EmployeeAdapter adapter = new EmployeeAdapter((dataBeans));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name = dataBeans.get(position).getName();
                if (_etRemark.getText().toString().trim().equals("")) {
                    _etRemark.setText(name);
                } else {
                    _etRemark.append("\n" + name);
                }
                Editable editable = _etRemark.getText();
                int len = editable.length();
                _etRemark.setSelection(len);
                popWindow.dismiss();
            }
        });
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    private void showShiftGroup() {
        // Shows the four group buttons with the current shiftGroup selected. A tap selects only
        // that button, stores its letter and calls saveShiftGroup. The popup stays open until the
        // save succeeds, so a rejected choice can be changed. Taps on the filler areas match cases
        // that do nothing.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_shift_group, null);
        LinearLayout llTopNothing = (LinearLayout) view.findViewById(R.id.ll_top_nothing);
        LinearLayout llButtomNothing = (LinearLayout) view.findViewById(R.id.ll_buttom_nothing);
        Button btn_a = (Button) view.findViewById(R.id.btn_A);
        Button btn_b = (Button) view.findViewById(R.id.btn_B);
        Button btn_c = (Button) view.findViewById(R.id.btn_C);
        Button btn_d = (Button) view.findViewById(R.id.btn_D);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // An empty or unknown group leaves all four buttons in their inflated state.
        if (shiftGroup.equals("A")) {
            btn_a.setSelected(true);
            btn_b.setSelected(false);
            btn_c.setSelected(false);
            btn_d.setSelected(false);
        } else if (shiftGroup.equals("B")) {
            btn_b.setSelected(true);
            btn_a.setSelected(false);
            btn_c.setSelected(false);
            btn_d.setSelected(false);
        } else if (shiftGroup.equals("C")) {
            btn_c.setSelected(true);
            btn_a.setSelected(false);
            btn_b.setSelected(false);
            btn_d.setSelected(false);
        } else if (shiftGroup.equals("D")) {
            btn_d.setSelected(true);
            btn_a.setSelected(false);
            btn_b.setSelected(false);
            btn_c.setSelected(false);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_top_nothing:
                        break;
                    case R.id.ll_buttom_nothing:
                        break;
                    case R.id.btn_A:
                        btn_a.setSelected(true);
                        btn_b.setSelected(false);
                        btn_c.setSelected(false);
                        btn_d.setSelected(false);
                        shiftGroup = "A";
                        saveShiftGroup();
                        break;
                    case R.id.btn_B:
                        btn_b.setSelected(true);
                        btn_a.setSelected(false);
                        btn_c.setSelected(false);
                        btn_d.setSelected(false);
                        shiftGroup = "B";
                        saveShiftGroup();
                        break;
                    case R.id.btn_C:
                        btn_c.setSelected(true);
                        btn_a.setSelected(false);
                        btn_b.setSelected(false);
                        btn_d.setSelected(false);
                        shiftGroup = "C";
                        saveShiftGroup();
                        break;
                    case R.id.btn_D:
                        btn_d.setSelected(true);
                        btn_a.setSelected(false);
                        btn_b.setSelected(false);
                        btn_c.setSelected(false);
                        shiftGroup = "D";
                        saveShiftGroup();
                        break;
                }
            }
        };
        llTopNothing.setOnClickListener(listener);
        llButtomNothing.setOnClickListener(listener);
        btn_a.setOnClickListener(listener);
        btn_b.setOnClickListener(listener);
        btn_c.setOnClickListener(listener);
        btn_d.setOnClickListener(listener);
        ColorDrawable cd = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void saveShiftGroup() {
        // Sends shiftGroup to the server. On success it closes the popup held in popupWindow,
        // shows a loading HUD and starts getWorkingArea, which dismisses that HUD. On failure the
        // popup stays open.
        apiService.saveShiftGroup(sxUnionID, accessToken, shiftGroup)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveShiftGroupBean>() {
                    @Override
                    public void accept(SaveShiftGroupBean saveShiftGroupBean) {
                        if (saveShiftGroupBean.getErrcode().equals("1")) {
                            popupWindow.dismiss();
                            SVProgressHUD.showWithStatus(GoodsSaleV5Activity.this, "加载中...");
                            getWorkingArea();
                        } else if (saveShiftGroupBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV5Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV5Activity.this, saveShiftGroupBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV5Activity.this, "更新员工组别异常：" + throwable.toString());
                    }
                });
    }

    private void getLocationSettingInfo(String locationCodeStr) {
        // Fetches the settings for the quoted location code and keeps the discount control,
        // rounding type, decimal count, discount visibility and discount method of the first entry
        // in fields. That entry, with its invoice format names, is then stored as the only local
        // settings row. The local table is emptied before the request, so after a failure it holds
        // no settings.
        LocationSettingInfoDao locationSettingInfoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        locationSettingInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        Log.d("localData", "清空开单设置");
        apiService.getLocationSettingInfoV3(sxUnionID, accessToken, locationCodeStr)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationSettingInfoBean>() {
                    @Override
                    public void accept(LocationSettingInfoBean locationSettingInfoBean) {
                        if (locationSettingInfoBean.getErrcode().equals("1")) {
                            // Each setting is trimmed, because the later comparisons with "Y" and
                            // "版本一" are exact.
                            discountControl = locationSettingInfoBean.getData().get(0).getDiscountcontrol().trim();
                            roundupType = locationSettingInfoBean.getData().get(0).getRounduptype().trim();
                            numDecimal = locationSettingInfoBean.getData().get(0).getNumdecimal().trim();
                            discountValueVisible = locationSettingInfoBean.getData().get(0).getDiscountvaluevisible().trim();
                            // Only the exact value "Y" shows the discount value row; any other
                            // value hides it.
                            if (discountValueVisible.equals("Y")) {
                                llDiscoutValue.setVisibility(View.VISIBLE);
                            } else {
                                llDiscoutValue.setVisibility(View.GONE);
                            }
                            appDiscountMethod = locationSettingInfoBean.getData().get(0).getAppdiscountmethod().trim();
                            if (locationSettingInfoDao != null) {
                                LocationSettingInfoBean.DataBean dataBean = locationSettingInfoBean.getData().get(0);
                                LocationSettingInfo locationSettingInfo = new LocationSettingInfo();
                                locationSettingInfo.setLocationcode(dataBean.getLocationcode());
                                locationSettingInfo.setRounduptype(dataBean.getRounduptype());
                                locationSettingInfo.setNumdecimal(dataBean.getNumdecimal());
                                locationSettingInfo.setDiscountcontrol(dataBean.getDiscountcontrol());
                                locationSettingInfo.setDiscountvaluevisible(dataBean.getDiscountvaluevisible());
                                locationSettingInfo.setShopmarksrate(dataBean.getShopmarksrate());
                                locationSettingInfo.setAppdiscountmethod(dataBean.getAppdiscountmethod());
                                List<String> list = new ArrayList<>();
                                // The invoice formats are reduced to a list of their names for the
                                // local row.
                                for (int i = 0; i < dataBean.getInvoiceformatname().size(); i++) {
                                    list.add(dataBean.getInvoiceformatname().get(i).getFormat_name());
                                }
                                locationSettingInfo.setInvoiceformatname(list);
                                locationSettingInfoDao.insert(locationSettingInfo);
                                Log.d("localData", "存本地 -- 开单设置");
                            }
                        } else if (locationSettingInfoBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV5Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV5Activity.this, locationSettingInfoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.displayToast(GoodsSaleV5Activity.this, "获取门店一些开单设置异常：" + throwable.toString());
                    }
                });
    }


    private void getCashierType() {
        // Replaces the local payment method table with the methods for locationCode, keeping the
        // account name and image URL of each. The table is cleared before the request, replies
        // other than errcode "1" leave it empty, and failures are only logged.
        PaymentMethodDao paymentMethodDao = EntityManager.getInstance().getPaymentMethodDao();
        paymentMethodDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        Log.d("localData", "清空付款方式");
        apiService.getPaymentMethodV2(sxUnionID, accessToken, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CashierBean>() {
                    @Override
                    public void accept(CashierBean cashierBean) {
                        if (cashierBean.getErrcode().equals("1")) {
                            if (paymentMethodDao != null) {
                                for (int i = 0; i < cashierBean.getData().size(); i++) {
                                    CashierBean.DataBean dataBean = cashierBean.getData().get(i);
                                    PaymentMethod paymentMethod = new PaymentMethod();
                                    paymentMethod.setAccountname(dataBean.getAccountname());
                                    paymentMethod.setImageurl(dataBean.getImageurl());
                                    paymentMethodDao.insert(paymentMethod);
                                }
                                Log.d("localData", "存本地 -- 付款方式");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("localData", "存本地异常 -- 付款方式");
                    }
                });
    }

    @OnClick({R.id.fab_add, R.id.btn_subtract, R.id.tv_new, R.id.btn_add, R.id.tv_member, R.id.ll_remark, R.id.ll_back, R.id.ll_goods_search, R.id.btn_create_order, R.id.btn_add_car, R.id.tv_num, R.id.ll_car, R.id.ll_remark_you_hui, R.id.iv_add_member, R.id.ll_history, R.id.ll_sales_condition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_member:
                Intent intent = new Intent(this, AddMemberActivity.class);
                intent.putExtra("tag", "GoodsSaleActivity");
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_new:
                initNew();
                break;
            case R.id.tv_member:
                Intent intent1 = new Intent(this, SearchMemberActivity.class);
                startActivityForResult(intent1, 1000);
                break;
            case R.id.btn_add:
                // Only products that are not "普货" and are sold in "件数" mode change quantity here;
                // for other sale types the button does nothing. The shown price is label price
                // times quantity. Example: invShoppingPrice "199.50", qty "3" and tvNum "2" give
                // 3, which is within stock, so both price views show 598.50.
                if (!producttype.equals("普货")) {
                    if (saleType != null) {
                        if (saleType.equals("件数")) {
                            count = Float.parseFloat(qty);
                            shopNum = Integer.parseInt(tvNum.getText().toString());
                            shopNum++;
                            if (shopNum <= count) {
                                if (shopNum != 1) {
                                    btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                                }
                                BigDecimal b = new BigDecimal(invShoppingPrice);
                                BigDecimal c = b.multiply(new BigDecimal(shopNum));
                                tvPrice.setText(String.format("%s", c));
                                tvInvPrice.setText(String.format("%s", c));
                                tvNum.setText(shopNum + "");
                            } else {
                                ToastUtils.displayToast(this, "当前库存数：" + qty);
                            }
                        }
                    }
                } else {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                }
                break;
            case R.id.btn_subtract:
                // At quantity one the button does nothing, and reaching one again switches it to
                // the disabled look. Example: tvNum "3" with invShoppingPrice "100" gives quantity
                // 2 and price 200.
                if (!tvNum.getText().toString().equals("1")) {
                    btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                    shopNum = Integer.parseInt(tvNum.getText().toString());
                    shopNum--;
                    if (shopNum == 1) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                    }
                    BigDecimal b = new BigDecimal(invShoppingPrice);
                    BigDecimal c = b.multiply(new BigDecimal(shopNum));
                    tvPrice.setText(String.format("%s", c));
                    tvInvPrice.setText(String.format("%s", c));
                    tvNum.setText(shopNum + "");
                }
                break;
            case R.id.btn_create_order:
                // Buy now: after validation, the current line is added if it is not in this
                // member's cart yet, and then the order screen opens with all of the member's
                // rows.
                finalPrice = etFinalPrice.getText().toString().trim();
                if (!customerId.equals("") && !productId.equals("")) {
                    if (!finalPrice.equals("") || !etYouHui.getText().toString().trim().equals("")) {
                        String uuId = UUID.randomUUID().toString();
                        isHavingProduct();
                        // With discount control on, a discount product skips the server check. A
                        // normal product goes through calculateParameter, and the reply of that
                        // check adds the line and opens the order screen itself, so nothing
                        // follows it here.
                        if (discountControl.equals("Y")) {
                            if (isYouHui) {
                                isEmptyWeight = false;
                                uuidStr = uuId;
                                if (!isHavingProduct()) {
                                    // A discount product is stored with a negative sale price.
                                    // Example: etYouHui "50" gives finalPrice "-50".
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                    getUnpackV2(finalPrice, uuId, discountMessage, 1);
                                }
                                if (!isEmptyWeight) {
                                    newDatas();
                                }
                            } else {
                                calculateParameter(uuId, 1);
                            }
                        } else {
                            // With discount control off, no server check is made. The line is
                            // added directly unless the same product is already in this member's
                            // cart; in that case the order screen still opens with the existing
                            // rows.
                            isEmptyWeight = false;
                            uuidStr = uuId;
                            if (!isHavingProduct()) {
                                if (isYouHui) {
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                    getUnpackV2(finalPrice, uuId, discountMessage, 1);
                                } else {
                                    getUnpack(finalPrice, uuId, discountMessage, 1);
                                }
                            }
                            // isEmptyWeight, cleared above, becomes true when getUnpack rejects an
                            // accessory with no weight, and the order screen then does not open.
                            if (!isEmptyWeight) {
                                newDatas();
                            }
                        }
                    } else {
                        ToastUtils.displayToast(this, "最终售价不能为空");
                    }
                } else {
                    ToastUtils.displayToast(this, "请先选择会员或货品");
                }
                break;
            case R.id.btn_add_car:
                // Add to cart: same validation as buy now, but a product already in this member's
                // cart is reported instead of being passed over. On success the add methods clear
                // the product part of the form.
                String uuId = UUID.randomUUID().toString();
                finalPrice = etFinalPrice.getText().toString().trim();
                if (!customerId.equals("") && !productId.equals("")) {
                    if (!finalPrice.equals("") || !etYouHui.getText().toString().trim().equals("")) {
                        isHavingProduct();
                        if (discountControl.equals("Y")) {
                            if (isYouHui) {
                                if (!isHavingProduct()) {
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                    getUnpackV2(finalPrice, uuId, "", 0);
                                } else {
                                    ToastUtils.displayToast(this, "同个货品只能添加一次");
                                }
                            } else {
                                calculateParameter(uuId, 0);
                            }
                        } else {
                            if (isYouHui) {
                                finalPrice = "-" + etYouHui.getText().toString().trim();
                            }
                            if (!isHavingProduct()) {
                                if (isYouHui) {
                                    getUnpackV2(finalPrice, uuId, "", 0);
                                } else {
                                    getUnpack(finalPrice, uuId, "", 0);
                                }
                            } else {
                                ToastUtils.displayToast(this, "同个货品只能添加一次");
                            }
                        }
                        // The keyboard is hidden whenever validation passed, whether or not a line
                        // was added.
                        KeyboardUtil.hideKeyboard(this);
                    } else {
                        ToastUtils.displayToast(this, "最终售价不能为空");
                    }
                } else {
                    ToastUtils.displayToast(this, "请先选择会员或货品");
                }
                break;
            case R.id.tv_num:
                // For "普货" goods the quantity input was made unfocusable in onActivityResult, so a
                // tap only shows a message and hides the keyboard.
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                    KeyboardUtil.hideKeyboard(this);
                }
                break;
            case R.id.ll_remark:
                KeyboardUtil.hideKeyboard(this);
                if (dataBeans != null) {
                    showRemark(etRemark);
                } else {
                    ToastUtils.displayToast(this, "暂无备注语句");
                }
                break;
            case R.id.ll_remark_you_hui:
                KeyboardUtil.hideKeyboard(this);
                if (dataBeans != null) {
                    showRemark(etRemarkYouHui);
                } else {
                    ToastUtils.displayToast(this, "暂无备注语句");
                }
                break;
            case R.id.ll_sales_condition:
                KeyboardUtil.hideKeyboard(this);
                // salesStatusList starts empty, so this reports that there are no conditions until
                // getSalesStatus has filled it.
                if (salesStatusList.size() != 0) {
                    showCondition();
                } else {
                    ToastUtils.displayToast(this, "暂无销售情况");
                }
                break;
            case R.id.ll_goods_search:
                // The product search receives the location and the member level, and its reply
                // comes back as request 1002.
                if (!customerId.equals("")) {
                    Intent intent2 = new Intent(this, SearchProductActivity.class);
                    intent2.putExtra("locationCode", locationCode);
                    intent2.putExtra("custType", memberLevel);
                    startActivityForResult(intent2, 1002);
                } else {
                    ToastUtils.displayToast(this, "请先选择会员");
                }
                break;
            case R.id.ll_car:
                // Opens the cart screen with the current member's details.
                Intent intent3 = new Intent(this, ShoppingCarActivity.class);
                intent3.putExtra("customerId", customerId);
                intent3.putExtra("memberName", memberName);
                intent3.putExtra("mark", mark);
                intent3.putExtra("memberLevel", memberLevel);
                intent3.putExtra("memberCard", memberCard);
                intent3.putExtra("sex", sex);
                startActivity(intent3);
                break;
            case R.id.ll_history:
                Intent intent4 = new Intent(this, HistoryOrdersActivity.class);
                intent4.putExtra("locationCode", locationCode);
                startActivity(intent4);
                break;
            case R.id.fab_add:
                // Turns the add button by 45 degrees before showing the function menu. Closing the
                // menu runs a 0 to 90 degree turn.
                ObjectAnimator animator = ObjectAnimator.ofFloat(fabAdd, "rotation", 0F, 45F).setDuration(300);
                animator.setInterpolator(new BounceInterpolator());
                animator.start();
                showPopwindow();
                break;
        }
    }

    /**
     * 计算要请求的参数
     *
     * @param uuId
     * @param tag
     */
    private void calculateParameter(String uuId, int tag) {
        // Picks the gold price and label price to send with the discount check. "普货" goods use the
        // product's daily gold price and label price when that gold price is non-zero; otherwise
        // "重量" and "金工石" modes send the edited gold price and the shown label price. Other product
        // types in those modes with a gold price send gold price times accessory weight; for
        // example, "400" and "2.5" give 1000.0. Without a gold price they send the edited values.
        String finalPriceStr = etFinalPrice.getText().toString().trim();
        // An empty daily price counts as zero, and a zero or empty price selects the fallback
        // branches below.
        float dailygoldcostF = dailygoldcost.equals("") ? 0 : Float.parseFloat(dailygoldcost);
        String dailygoldcosts = "";
        String prices = "";
        if (producttype.equals("普货")) {
            if (!dailygoldcost.equals("") && dailygoldcostF != 0) {
                dailygoldcosts = dailygoldcost;
                prices = invShoppingPrice;
            } else {
                if (saleType.equals("重量") || saleType.equals("金工石")) {
                    dailygoldcosts = etGramOtherPrice.getText().toString().trim();
                    prices = tvInvPrice.getText().toString();
                } else {
                    dailygoldcosts = dailygoldcost;
                    prices = invShoppingPrice;
                }
            }
        } else {
            if (saleType.equals("重量") || saleType.equals("金工石")) {
                if (!dailygoldcost.equals("") && dailygoldcostF != 0) {
                    BigDecimal dailyGoldBD = new BigDecimal(dailygoldcost);
                    String accWeightStr = etAccessoriesWeight.getText().toString().trim();
                    // An empty accessory weight counts as zero, so the price sent becomes 0.
                    if (accWeightStr.equals("")) {
                        accWeightStr = "0";
                    }
                    BigDecimal accWeightBD = new BigDecimal(accWeightStr);
                    BigDecimal priceBD = dailyGoldBD.multiply(accWeightBD);
                    dailygoldcosts = dailygoldcost;
                    prices = priceBD + "";
                } else {
                    dailygoldcosts = etGramOtherPrice.getText().toString().trim();
                    prices = tvInvPrice.getText().toString();
                }
            } else {
                dailygoldcosts = dailygoldcost;
                prices = tvInvPrice.getText().toString();
            }
        }
        // The check is asynchronous, so adding the line and opening the order screen happen in its
        // reply, not after this call returns.
        checkDiscountControl(dailygoldcosts, prices, finalPriceStr, uuId, tag);
        Log.e("货品销售", "checkDiscountControl是否有折扣限制：" + discountControl + "\t" + producttype + "--" + saleType
                + "\n接口返回的每日金价--" + dailygoldcost + "\t传接口的每日金价--" + dailygoldcosts
                + "\n接口返回的标签价--" + invShoppingPrice + "\t传接口的标签价--" + prices + "\n最终售价--" + finalPriceStr);
    }

    /**
     * 判断是否有设定了相同货品
     */
    private boolean isHavingProduct() {
        // True when a cart row already links this member to this product. The same product held by
        // a different member does not count.
        return EntityManager.getInstance().getShoppingCarDao().queryBuilder()
                .where(ShoppingCarDao.Properties.MemberId.eq(customerId),
                        ShoppingCarDao.Properties.Product_id.eq(productId))
                .list().size() > 0;
    }

    /**
     * 新增会员和商品
     */
    private void newDatas() {
        // Packs the member as StoreInfo and each of the member's cart rows as GoodsInfo, then
        // opens CreateOrderV2Activity with their total and waits for a reply as request 1003. The
        // list covers every row stored for customerId, including lines added earlier through the
        // cart.
        StoreInfo storeInfo = new StoreInfo(customerId, memberName, mark, memberLevel, memberCard, sex);
        ArrayList<Object> objects = new ArrayList<>();
        ArrayList<GoodsInfo> goodsInfos = new ArrayList<GoodsInfo>();
        objects.add(storeInfo);
        List<ShoppingCar> shoppingCarList = EntityManager.getInstance().getShoppingCarDao().queryBuilder().where(ShoppingCarDao.Properties.MemberId.eq(customerId)).list();
        if (shoppingCarList.size() > 0) {
            for (int i = 0; i < shoppingCarList.size(); i++) {
                // The total is reset for each row, so each GoodsInfo price is that row's sale
                // price printed again as a float. For example, "-50" becomes "-50.0".
                Float price_all = 0.0f;
                Float price = Float.parseFloat(shoppingCarList.get(i).getSale_price());
                price_all += price;
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.setId(shoppingCarList.get(i).getUuId());
                goodsInfo.setLocationCode(shoppingCarList.get(i).getLocation_code());
                goodsInfo.setType(shoppingCarList.get(i).getTag());
                // Gift rows take their name from the gift name and carry no gold weight; other
                // rows use the part description and gold weight.
                if (shoppingCarList.get(i).getTag().equals("礼品")) {
                    goodsInfo.setName(shoppingCarList.get(i).getGift_name());
                    goodsInfo.setGoldWeight("");
                } else {
                    goodsInfo.setName(shoppingCarList.get(i).getPartno_desc());
                    goodsInfo.setGoldWeight(shoppingCarList.get(i).getGold_weight());
                }
                goodsInfo.setPrice(price_all + "");
                goodsInfo.setPicture(shoppingCarList.get(i).getImageUrl());
                goodsInfo.setProductId(shoppingCarList.get(i).getProduct_id());
                goodsInfo.setQty(shoppingCarList.get(i).getQty());
                goodsInfo.setDiscountRate(shoppingCarList.get(i).getDiscount_rate());
                // The final price of an item is the row's discounted unit price, while the price
                // set above carries the sale price.
                goodsInfo.setFinalPrice(shoppingCarList.get(i).getInv_shopPrice());
                goodsInfo.setItemType(shoppingCarList.get(i).getItem_type());
                goodsInfo.setExchangeInvoiceno(shoppingCarList.get(i).getExchange_invoiceno());
                goodsInfo.setGiftType(shoppingCarList.get(i).getGift_type());
                goodsInfo.setMarks(shoppingCarList.get(i).getMarks());
                goodsInfo.setSortCode(shoppingCarList.get(i).getSort_code());
                goodsInfo.setMaterialCode(shoppingCarList.get(i).getMaterial_code());
                goodsInfo.setStyleCode(shoppingCarList.get(i).getStyle_code());
                goodsInfo.setChangeSort(shoppingCarList.get(i).getChangeSort());
                goodsInfo.setBarCode(shoppingCarList.get(i).getOldBarCode());
                goodsInfo.setExchangeMark(shoppingCarList.get(i).getExchangeMark());
                goodsInfo.setDiscountMessage(shoppingCarList.get(i).getDiscount_message());
                goodsInfos.add(goodsInfo);
            }
        }
        Intent intent2 = new Intent(this, CreateOrderV2Activity.class);
        intent2.putExtra("createMember", objects);
        intent2.putExtra("createGoods", goodsInfos);
        intent2.putExtra("finalPrice", calulate(goodsInfos));
        intent2.putExtra("allMark", "0");
        startActivityForResult(intent2, 1003);
        KeyboardUtil.hideKeyboard(this);
    }

    private String calulate(ArrayList<GoodsInfo> goodsInfos) {
        // Adds the prices exactly with BigDecimal, rounds half up to two places and returns the
        // double form, so trailing zeros are dropped. Example: "999.0" and "50.555" give 1049.555,
        // which rounds to 1049.56; "100.0" and "-50.0" give "50.0".
        totalPrice = new BigDecimal("0");
        for (int i = 0; i < goodsInfos.size(); i++) {
            p = new BigDecimal(goodsInfos.get(i).getPrice());
            totalPrice = totalPrice.add(p);
        }
        return "" + new BigDecimal(String.valueOf(totalPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取一些限制的提示信息
     *
     * @param dailygoldcosts
     * @param prices
     * @param finalPriceStr
     * @param uuId
     * @param tag            0:加入购物车 1:立即下单
     */
    private void checkDiscountControl(String dailygoldcosts, String prices, String finalPriceStr, String uuId, int tag) {
        // The received wage and stone inputs are sent exactly as typed, together with the values
        // chosen by calculateParameter.
        String price_gram_wage = etGramOtherAllWage.getText().toString().trim();//实收工费
        String price_stone_wage = etStoneOtherStornWage.getText().toString().trim();//实收石费
        Log.e("checkDiscountControl", "传接口的实收工费：" + price_gram_wage + "\t传接口的实收石费：" + price_stone_wage);
        // The server decides from location, member level, product and the four amounts. The first
        // entry of the reply sets discountMessage and through it isPermission.
        apiService.checkDiscountControlV2(sxUnionID, accessToken, locationCode, memberLevel, productId,
                prices, dailygoldcosts, price_gram_wage, price_stone_wage, finalPriceStr)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiscountControlBean>() {
                    @Override
                    public void accept(DiscountControlBean discountControlBean) {
                        if (discountControlBean.getErrcode().equals("1")) {
                            isPermission = true;
                            if (discountControlBean.getData().size() > 0) {
                                discountMessage = discountControlBean.getData().get(0).getDiscountmessage().trim();
                                // Three message texts refuse the sale. Any other text, or a reply
                                // with no data, allows it.
                                if (discountMessage.equals("不允许") || discountMessage.equals("没有设定相应折扣权限") || discountMessage.equals("需审核后才能输单")) {
                                    isPermission = false;
                                }
                                Log.e("checkDiscountControl", "折扣限制：" + discountMessage);
                            }
                            // tag 0 adds to the cart and rejects a product already in this
                            // member's cart. tag 1 adds the line when it is not there and then
                            // opens the order screen, unless getUnpack rejected an empty accessory
                            // weight.
                            if (tag == 0) {
                                if (isPermission) {
                                    if (!isHavingProduct()) {
                                        getUnpack(finalPrice, uuId, discountMessage, 0);
                                    } else {
                                        ToastUtils.displayToast(GoodsSaleV5Activity.this, "同个货品只能添加一次");
                                    }
                                } else {
                                    ToastUtils.displayToast(GoodsSaleV5Activity.this, "暂无折扣权限");
                                }
                            } else {
                                if (isPermission) {
                                    isEmptyWeight = false;
                                    uuidStr = uuId;
                                    if (!isHavingProduct()) {
                                        getUnpack(finalPrice, uuId, discountMessage, 1);
                                    }
                                    if (!isEmptyWeight) {
                                        newDatas();
                                    }
                                } else {
                                    ToastUtils.displayToast(GoodsSaleV5Activity.this, "暂无折扣权限");
                                }
                            }
                        } else if (discountControlBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV5Activity.this);
                        } else {
                            // Failures other than the token error show a fixed retry message
                            // instead of the server text.
                            ToastUtils.displayToast(GoodsSaleV5Activity.this, "获取折扣权限失败，请重试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV5Activity.this, "获取折扣权限异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Receives any object posted to the default EventBus, since the parameter type is Object, and
     * clears the form on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(Object s) {
        initNew();
    }

    /**
     * 初始化为下一个开单做准备
     */
    private void initNew() {
        // Clearing customerId makes product search and both add actions refuse until a new member
        // is chosen. The other member fields, the sales condition text and the stock labels are
        // left as they were.
        customerId = "";
        llMemberSearch.setVisibility(View.VISIBLE);
        llMemberInfo.setVisibility(View.GONE);
        llGoodInfo.setVisibility(View.GONE);
        llBuyNum.setVisibility(View.GONE);
        llBuyWeight.setVisibility(View.GONE);
        tvPrice.setText("0.00");
        tvInvPrice.setText("0.00");
        llStoneType.setVisibility(View.GONE);
        llPeiJian.setVisibility(View.GONE);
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
        // Leaves discount product mode so that both add actions use getUnpack again.
        isYouHui = false;
        llYouHui.setVisibility(View.GONE);
        etYouHui.setText("");
        etRemarkYouHui.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }

    private void delData(String uuId) {
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
        if (shoppingCarList.size() > 0) {
            shoppingCarDao.delete(shoppingCarList.get(0));
        }
        uuidStr = null;
    }

    private void getUnpack(String finalPrice, String uuId, String discountMessage, int tag) {
        // Builds one ShoppingCar row from the form and product fields and inserts it. The branch
        // follows saleType: "件数" mode, "重量" mode split into "普货" and other product types, and
        // every other mode. Each branch writes the same kinds of columns but takes quantity,
        // weight, wage and stone from different sources. tag 0 means add to cart and clears the
        // product part of the form afterwards; tag 1 leaves the form for the order flow.
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        // Loads the rows of every member for the duplicate scan in "件数" mode.
        List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder().list();
        String discountStr = etDiscount.getText().toString().trim();
        String otherWage = etGramOtherWage.getText().toString().trim();
        String allWage = etGramOtherAllWage.getText().toString().trim();
        String stoneWage = etStoneOtherStornWage.getText().toString().trim();
        String reduct = etReducedPrice.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();
        String priceStr = tvPrice.getText().toString().trim();
        String invPrice = tvInvPrice.getText().toString().trim();
        // An empty reduction is stored as "0". An empty or "0" quantity is reset to "1" before it
        // is read below.
        if (reduct.equals("")) {
            reduct = "0";
        }
        if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
            tvNum.setText("1");
        }
        ShoppingCar shoppingCar = new ShoppingCar();
        // "件数" mode stores the quantity typed in tvNum. Only "普货" goods added to the cart are
        // scanned for the same product id, across the rows of all members.
        if (saleType != null && saleType.equals("件数")) {
            boolean hasInput = false;
            if (producttype.equals("普货") && tag == 0) {
                for (int i = 0; i < shoppingCarList.size(); i++) {
                    if (shoppingCarList.get(i).getProduct_id() != null) {
                        if (shoppingCarList.get(i).getProduct_id().equals(productId)) {
                            hasInput = true;
                            break;
                        }
                    }
                }
            }
            if (!hasInput) {
                shoppingCar.setUuId(uuId);
                shoppingCar.setRoundupType(roundupType);
                shoppingCar.setNumDecimal(numDecimal);
                shoppingCar.setTotalQty(qty);//库存数量
                shoppingCar.setOldBarCode(barCode);
                shoppingCar.setProducttype(producttype);
                shoppingCar.setItemCalMethod(saleType);
                shoppingCar.setMemberId(customerId);
                shoppingCar.setMember(memberName);
                shoppingCar.setMark(mark);
                shoppingCar.setMemberLevel(memberLevel);
                shoppingCar.setSex(sex);
                shoppingCar.setPhone(memberCard);
                shoppingCar.setLocation_code(locationCode);
                shoppingCar.setImageUrl(pictureUrl);
                shoppingCar.setTag("销售");
                shoppingCar.setSales_status(tvSalesCondition.getText().toString());
                shoppingCar.setProduct_id(productId);
                shoppingCar.setGold_unitPrice(dailygoldcost);
                shoppingCar.setSysDailyPrice(dailygoldcost);
                shoppingCar.setInvgold_unitPrice(weightPrice);
                shoppingCar.setInv_work_unitprice(specialunitcost);
                shoppingCar.setInv_work_price(allPrice);
                shoppingCar.setInv_diamond_price(stonePrice);
                shoppingCar.setFix_shopprice(fix_shopprice);
                shoppingCar.setGold_weight(productWeight);
                shoppingCar.setQty(tvNum.getText().toString());//购买件数
                // Only "配件" stores the typed purchase weight; other product types store an empty
                // weight.
                if (producttype.equals("配件")) {
                    shoppingCar.setWeight(etBuyWeight.getText().toString());
                } else {
                    shoppingCar.setWeight("");
                }
                shoppingCar.setTotalWeight(stockweight);//库存重量
                shoppingCar.setPartno_desc(productName);
                shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                shoppingCar.setInv_shopPrice(priceStr);//打折后单价
                shoppingCar.setCalculate_inv_shopPrice(invPrice);//标签价
                shoppingCar.setDiscount_rate(discountStr);//折扣
                shoppingCar.setDiamond_price(stonePrice);
                shoppingCar.setWork_UnitPrice(specialunitcost);
                shoppingCar.setWork_price(allPrice);
                shoppingCar.setDiscount_value(reduct);//减少金额
                shoppingCar.setSale_price(finalPrice);
                shoppingCar.setDetail_remark("");
                shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
                shoppingCar.setItem_type(itemtype);
                shoppingCar.setExchange_invoiceno("");
                shoppingCar.setDiscount_message(discountMessage);
                shoppingCar.setDetail_remark(remark);
                shoppingCarDao.insert(shoppingCar);
            } else {
                // A product id already in the cart ends here with this message, and nothing is
                // inserted or cleared.
                SVProgressHUD.showErrorWithStatus(this, "库存件数不足");
                return;
            }
        } else if (saleType != null && saleType.equals("重量")) {
            // "重量" mode for "普货" goods: the gold price comes from the edited gold price input
            // while the system daily price keeps the product's value, and the wage values come
            // from the two wage inputs.
            if (producttype.equals("普货")) { //普货设定
                shoppingCar.setUuId(uuId);
                shoppingCar.setRoundupType(roundupType);
                shoppingCar.setNumDecimal(numDecimal);
                shoppingCar.setOldBarCode(barCode);
                shoppingCar.setProducttype(producttype);
                shoppingCar.setGold_unitPrice(etGramOtherPrice.getText().toString());
                shoppingCar.setSysDailyPrice(dailygoldcost);
                shoppingCar.setInvgold_unitPrice(weightPrice);
                shoppingCar.setInv_work_unitprice(specialunitcost);
                shoppingCar.setInv_work_price(allPrice);
                shoppingCar.setInv_diamond_price(stonePrice);
                shoppingCar.setFix_shopprice(fix_shopprice);
                shoppingCar.setItemCalMethod(saleType);
                shoppingCar.setMemberId(customerId);
                shoppingCar.setMember(memberName);
                shoppingCar.setMark(mark);
                shoppingCar.setMemberLevel(memberLevel);
                shoppingCar.setSex(sex);
                shoppingCar.setPhone(memberCard);
                shoppingCar.setLocation_code(locationCode);
                shoppingCar.setImageUrl(pictureUrl);
                shoppingCar.setTag("销售");
                shoppingCar.setSales_status(tvSalesCondition.getText().toString());
                shoppingCar.setProduct_id(productId);
                shoppingCar.setGold_weight(productWeight);
                shoppingCar.setQty(tvNum.getText().toString());//购买件数
                shoppingCar.setWeight(etBuyWeight.getText().toString());
                shoppingCar.setTotalQty(qty);//库存件数
                shoppingCar.setTotalWeight(stockweight);//库存重量
                shoppingCar.setPartno_desc(productName);
                shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                shoppingCar.setInv_shopPrice(priceStr);//打折后单价
                shoppingCar.setCalculate_inv_shopPrice(invPrice);//标签价
                shoppingCar.setDiscount_rate(discountStr);//折扣
                shoppingCar.setDiamond_price(stonePrice);
                shoppingCar.setWork_UnitPrice(otherWage); //工费单价
                shoppingCar.setWork_price(allWage);//手动输入的金额
                shoppingCar.setDiscount_value(reduct);//减少金额
                shoppingCar.setSale_price(finalPrice);
                shoppingCar.setDetail_remark("");
                shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
                shoppingCar.setItem_type(itemtype);
                shoppingCar.setExchange_invoiceno("");
                shoppingCar.setDiscount_message(discountMessage);
                shoppingCar.setDetail_remark(remark);
                shoppingCarDao.insert(shoppingCar);
            } else { //配件设定
                // Accessories need a weight. An empty one sets isEmptyWeight, so the buy-now paths
                // do not open the order screen, and nothing is inserted.
                String accessoriesWeight = etAccessoriesWeight.getText().toString();
                if (accessoriesWeight.equals("")) {
                    isEmptyWeight = true;
                    ToastUtils.displayToast(this, "请先输入配件重量");
                    return;
                }
                Float accWeight = Float.valueOf(accessoriesWeight);
                Float weight = Float.valueOf(stockweight);
                // The weight may not exceed the stock weight. Example: stockweight "5.2" with "6"
                // typed stops here, while "5.2" itself is accepted.
                if (accWeight <= weight) {
                    shoppingCar.setUuId(uuId);
                    shoppingCar.setRoundupType(roundupType);
                    shoppingCar.setNumDecimal(numDecimal);
                    shoppingCar.setOldBarCode(barCode);
                    shoppingCar.setProducttype(producttype);
                    shoppingCar.setItemCalMethod(saleType);
                    shoppingCar.setMemberId(customerId);
                    shoppingCar.setMember(memberName);
                    shoppingCar.setMark(mark);
                    shoppingCar.setMemberLevel(memberLevel);
                    shoppingCar.setSex(sex);
                    shoppingCar.setPhone(memberCard);
                    shoppingCar.setLocation_code(locationCode);
                    shoppingCar.setImageUrl(pictureUrl);
                    shoppingCar.setTag("销售");
                    shoppingCar.setSales_status(tvSalesCondition.getText().toString());
                    shoppingCar.setProduct_id(productId);
                    shoppingCar.setGold_unitPrice(etGramOtherPrice.getText().toString());
                    shoppingCar.setSysDailyPrice(dailygoldcost);
                    shoppingCar.setInvgold_unitPrice(weightPrice);
                    shoppingCar.setInv_work_unitprice(specialunitcost);
                    shoppingCar.setInv_work_price(allPrice);
                    shoppingCar.setInv_diamond_price(stonePrice);
                    shoppingCar.setFix_shopprice(fix_shopprice);
                    shoppingCar.setGold_weight(productWeight);
                    // Accessories take the quantity from their own quantity input rather than
                    // tvNum.
                    shoppingCar.setQty(etAccessoriesQty.getText().toString());//购买件数
                    shoppingCar.setWeight(accessoriesWeight);
                    shoppingCar.setTotalQty(qty);//库存件数
                    shoppingCar.setTotalWeight(stockweight);//库存重量
                    shoppingCar.setPartno_desc(productName);
                    shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                    shoppingCar.setInv_shopPrice(priceStr);//打折后单价
                    shoppingCar.setCalculate_inv_shopPrice(invPrice);//标签价
                    shoppingCar.setDiscount_rate(discountStr);//折扣
                    shoppingCar.setDiamond_price(stonePrice);
                    shoppingCar.setWork_UnitPrice(otherWage); //工费单价
                    shoppingCar.setWork_price(allWage);//手动输入的金额
                    shoppingCar.setDiscount_value(reduct);//减少金额
                    shoppingCar.setSale_price(finalPrice);
                    shoppingCar.setDetail_remark("");
                    shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
                    shoppingCar.setItem_type(itemtype);
                    shoppingCar.setExchange_invoiceno("");
                    shoppingCar.setDiscount_message(discountMessage);
                    shoppingCar.setDetail_remark(remark);
                    shoppingCarDao.insert(shoppingCar);
                } else {
                    SVProgressHUD.showErrorWithStatus(this, "库存重量不足");
                    return;
                }
            }
        } else {
            // Every other mode, including "金工石", stores one piece with no purchase weight, and
            // takes the stone price from the edited stone input rather than the product's value.
            shoppingCar.setUuId(uuId);
            shoppingCar.setRoundupType(roundupType);
            shoppingCar.setNumDecimal(numDecimal);
            shoppingCar.setOldBarCode(barCode);
            shoppingCar.setProducttype(producttype);
            shoppingCar.setItemCalMethod(saleType);
            shoppingCar.setMemberId(customerId);
            shoppingCar.setMember(memberName);
            shoppingCar.setMark(mark);
            shoppingCar.setMemberLevel(memberLevel);
            shoppingCar.setSex(sex);
            shoppingCar.setPhone(memberCard);
            shoppingCar.setLocation_code(locationCode);
            shoppingCar.setImageUrl(pictureUrl);
            shoppingCar.setTag("销售");
            shoppingCar.setSales_status(tvSalesCondition.getText().toString());
            shoppingCar.setProduct_id(productId);
            shoppingCar.setGold_unitPrice(etGramOtherPrice.getText().toString());
            shoppingCar.setSysDailyPrice(dailygoldcost);
            shoppingCar.setInvgold_unitPrice(weightPrice);
            shoppingCar.setInv_work_unitprice(specialunitcost);
            shoppingCar.setInv_work_price(allPrice);
            shoppingCar.setInv_diamond_price(stonePrice);
            shoppingCar.setFix_shopprice(fix_shopprice);
            shoppingCar.setGold_weight(productWeight);
            shoppingCar.setQty("1");//购买件数
            shoppingCar.setWeight("");//购买重量
            shoppingCar.setTotalQty(qty);//库存件数
            shoppingCar.setTotalWeight(stockweight);//库存重量
            shoppingCar.setPartno_desc(productName);
            shoppingCar.setOldInv_shopPrice(invShoppingPrice);
            shoppingCar.setInv_shopPrice(priceStr);//打折后单价
            shoppingCar.setCalculate_inv_shopPrice(invPrice);//标签价
            shoppingCar.setDiscount_rate(discountStr);//折扣
            shoppingCar.setDiamond_price(stoneWage);
            shoppingCar.setWork_UnitPrice(otherWage); //工费单价
            shoppingCar.setWork_price(allWage);//手动输入的金额
            shoppingCar.setDiscount_value(reduct);//减少金额
            shoppingCar.setSale_price(finalPrice);
            shoppingCar.setDetail_remark("");
            shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
            shoppingCar.setItem_type(itemtype);
            shoppingCar.setExchange_invoiceno("");
            shoppingCar.setDiscount_message(discountMessage);
            shoppingCar.setDetail_remark(remark);
            shoppingCarDao.insert(shoppingCar);
        }
        Log.d("货品销售",
                "传接口的\n inv_shopPrice = " + priceStr + "\n discount_rate = " + discountStr + "\n sale_price = " + finalPrice);
        // Only the add-to-cart path clears the product inputs and confirms. The member part of the
        // form stays, so more products can be added for the same member.
        if (tag == 0) {
            llGoodInfo.setVisibility(View.GONE);
            llBuyNum.setVisibility(View.GONE);
            llBuyWeight.setVisibility(View.GONE);
            tvPrice.setText("0.00");
            tvInvPrice.setText("0.00");
            llStoneType.setVisibility(View.GONE);
            llPeiJian.setVisibility(View.GONE);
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
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        }
    }

    private void getUnpackV2(String finalPrice, String uuId, String discountMessage, int type) {
        // Inserts the discount product row with sales status "优惠", discount rate "1", reduction
        // "0", the discount remark input as its remark, and finalPrice as given, which the callers
        // pass in negated. type 0 scans every cart row for the same product id and skips the
        // insert on a match, then clears the form and leaves discount mode. type 1 inserts without
        // scanning and leaves the form.
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder().list();
        boolean hasProduct = false;
        String priceStr = tvPrice.getText().toString().trim();
        String invPrice = tvInvPrice.getText().toString().trim();
        String remark = etRemarkYouHui.getText().toString().trim();
        ShoppingCar shoppingCar = new ShoppingCar();
        if (type == 0) {
            for (int i = 0; i < shoppingCarList.size(); i++) {
                if (shoppingCarList.get(i).getProduct_id() != null) {
                    if (shoppingCarList.get(i).getProduct_id().equals(productId)) {
                        hasProduct = true;
                        break;
                    }
                }
            }
        }
        if (!hasProduct) {
            shoppingCar.setUuId(uuId);
            shoppingCar.setRoundupType(roundupType);
            shoppingCar.setNumDecimal(numDecimal);
            shoppingCar.setTotalQty(qty);//库存数量
            shoppingCar.setOldBarCode(barCode);
            shoppingCar.setProducttype(producttype);
            shoppingCar.setItemCalMethod(saleType);
            shoppingCar.setMemberId(customerId);
            shoppingCar.setMember(memberName);
            shoppingCar.setMark(mark);
            shoppingCar.setMemberLevel(memberLevel);
            shoppingCar.setSex(sex);
            shoppingCar.setPhone(memberCard);
            shoppingCar.setLocation_code(locationCode);
            shoppingCar.setImageUrl(pictureUrl);
            shoppingCar.setTag("销售");
            shoppingCar.setSales_status("优惠");
            shoppingCar.setProduct_id(productId);
            shoppingCar.setGold_unitPrice(dailygoldcost);
            shoppingCar.setSysDailyPrice(dailygoldcost);
            shoppingCar.setInvgold_unitPrice(weightPrice);
            shoppingCar.setInv_work_unitprice(specialunitcost);
            shoppingCar.setInv_work_price(allPrice);
            shoppingCar.setInv_diamond_price(stonePrice);
            shoppingCar.setFix_shopprice(fix_shopprice);
            shoppingCar.setGold_weight(productWeight);
            shoppingCar.setQty(tvNum.getText().toString());//购买件数
            shoppingCar.setWeight("");
            shoppingCar.setTotalWeight(stockweight);//库存重量
            shoppingCar.setPartno_desc(productName);
            shoppingCar.setOldInv_shopPrice(invShoppingPrice);
            shoppingCar.setInv_shopPrice(priceStr);//打折后单价
            shoppingCar.setCalculate_inv_shopPrice(invPrice);//标签价
            shoppingCar.setDiscount_rate("1");//折扣
            shoppingCar.setDiamond_price(stonePrice);
            shoppingCar.setWork_UnitPrice(specialunitcost);
            shoppingCar.setWork_price(allPrice);
            shoppingCar.setDiscount_value("0");
            shoppingCar.setSale_price(finalPrice);
            shoppingCar.setDetail_remark("");
            shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
            shoppingCar.setItem_type(itemtype);
            shoppingCar.setExchange_invoiceno("");
            shoppingCar.setDiscount_message(discountMessage);
            shoppingCar.setDetail_remark(remark);
            shoppingCarDao.insert(shoppingCar);
        }
        if (type == 0) {
            llGoodInfo.setVisibility(View.GONE);
            llBuyNum.setVisibility(View.GONE);
            llBuyWeight.setVisibility(View.GONE);
            tvPrice.setText("0.00");
            tvInvPrice.setText("0.00");
            llStoneType.setVisibility(View.GONE);
            llPeiJian.setVisibility(View.GONE);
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
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        }
    }

    private void showPopwindow() {
        // Opens the function menu over the whole screen. Each entry requires a chosen member,
        // detected through the name shown in tvItemName, and passes the member details to its
        // screen. The discount product entry waits for a result as request 2000. Every tap,
        // whether or not it matched an entry, closes the menu and turns the add button.
        final View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_function_v2, null);
        ImageView ivJiuLiao = (ImageView) view.findViewById(R.id.iv_jiuliao);
        ImageView ivHuanKuang = (ImageView) view.findViewById(R.id.iv_huankuang);
        ImageView ivLiPin = (ImageView) view.findViewById(R.id.iv_lipin);
        ImageView ivYouHui = (ImageView) view.findViewById(R.id.iv_youhui);
        // The discount product row is made visible only when the location's discount method is
        // "版本一". Otherwise this code leaves it as inflated.
        if (appDiscountMethod.equals("版本一")) {
            LinearLayout llYouHui = (LinearLayout) view.findViewById(R.id.ll_you_hui);
            llYouHui.setVisibility(View.VISIBLE);
        }
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_publish);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivCancel, "rotation", 0F, 45F).setDuration(300);
        animator.setInterpolator(new BounceInterpolator());
        animator.start();
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_huankuang:
                        if (!tvItemName.getText().toString().equals("")) {
                            Intent intent = new Intent(GoodsSaleV5Activity.this, SearchReplaceActivity.class);
                            intent.putExtra("customerId", customerId);
                            intent.putExtra("memberName", memberName);
                            intent.putExtra("memberLevel", memberLevel);
                            intent.putExtra("memberCard", memberCard);
                            intent.putExtra("sex", sex);
                            intent.putExtra("mark", mark);
                            startActivity(intent);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV5Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_jiuliao:
                        if (!tvItemName.getText().toString().equals("")) {
                            Intent intent2 = new Intent(GoodsSaleV5Activity.this, OldMaterialActivity.class);
                            intent2.putExtra("locationCode", locationCode);
                            intent2.putExtra("customerId", customerId);
                            intent2.putExtra("memberName", memberName);
                            intent2.putExtra("memberLevel", memberLevel);
                            intent2.putExtra("memberCard", memberCard);
                            intent2.putExtra("sex", sex);
                            intent2.putExtra("mark", mark);
                            intent2.putExtra("tag", TAG);
                            intent2.putExtra("roundupType", roundupType);
                            intent2.putExtra("numDecimal", numDecimal);
                            startActivity(intent2);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV5Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_lipin:
                        if (!tvItemName.getText().toString().equals("")) {
                            Intent intent3 = new Intent(GoodsSaleV5Activity.this, PresentActivity.class);
                            intent3.putExtra("locationCode", locationCode);
                            intent3.putExtra("customerId", customerId);
                            intent3.putExtra("memberName", memberName);
                            intent3.putExtra("memberLevel", memberLevel);
                            intent3.putExtra("memberCard", memberCard);
                            intent3.putExtra("sex", sex);
                            intent3.putExtra("mark", mark);
                            startActivity(intent3);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV5Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_youhui:
                        if (!tvItemName.getText().toString().equals("")) {
                            Intent intent4 = new Intent(GoodsSaleV5Activity.this, SearchYHProductActivity.class);
                            intent4.putExtra("locationCode", locationCode);
                            startActivityForResult(intent4, 2000);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV5Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_publish:
                        break;
                    case R.id.ll_nothing:
                        break;
                }
                popWindow.dismiss();
                ObjectAnimator animator = ObjectAnimator.ofFloat(fabAdd, "rotation", 0F, 90F).setDuration(300);
                animator.setInterpolator(new BounceInterpolator());
                animator.start();
            }
        };
        ivJiuLiao.setOnClickListener(listener);
        ivHuanKuang.setOnClickListener(listener);
        ivLiPin.setOnClickListener(listener);
        ivYouHui.setOnClickListener(listener);
        ivCancel.setOnClickListener(listener);
        llNothing.setOnClickListener(listener);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Runs after any dismissal, including the back key, so the add button turns back even when
        // no entry was tapped.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(fabAdd, "rotation", 0F, 90F).setDuration(300);
                animator.setInterpolator(new BounceInterpolator());
                animator.start();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Applies replies from the screens this activity opened: 1000 member search, 1001 new
        // member, 1002 product search, 1003 order screen, 2000 discount product search. Each case
        // needs non-null data. Only request 1000 also looks at resultCode; the others act on any
        // result code.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null) {
            if (resultCode == SEARCHMEMBER) {
                String marks = data.getStringExtra("marks");
                mark = MyUtil.processingPoint(marks);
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
                // Only "男" and "女" change the icon; any other value keeps the previous one.
                if (sex.equals("男")) {
                    ivSex.setImageResource(R.mipmap.ic_man);
                } else if (sex.equals("女")) {
                    ivSex.setImageResource(R.mipmap.ic_women);
                }
                if (memberName != null && !memberName.equals("")) {
                    // The first character of the name fills the avatar text, and an empty or null
                    // name clears it.
                    String firstStr = memberName.substring(0, 1);
                    tvFirst.setText(firstStr);
                } else {
                    tvFirst.setText("");
                }
            } else if (resultCode == DEFAULTMEMBER) {
                // A default member is handled exactly like a searched one.
                String marks = data.getStringExtra("marks");
                mark = MyUtil.processingPoint(marks);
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
                    String firstStr = memberName.substring(0, 1);
                    tvFirst.setText(firstStr);
                } else {
                    tvFirst.setText("");
                }
            } else if (resultCode == NEWMEMBER) {
                // A member created from the search screen arrives under different extra keys and
                // without a mark.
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
                    String firstStr = memberName.substring(0, 1);
                    tvFirst.setText(firstStr);
                } else {
                    tvFirst.setText("");
                }
            }
        }
        if (requestCode == 1001 && data != null) {
            // Reply from AddMemberActivity, read with the same keys as a new member from the
            // search screen, except that gender comes from "sex".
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
            String firstStr = memberName.substring(0, 1);
            tvFirst.setText(firstStr);
        }
        if (requestCode == 1002 && data != null) {
            // A new product first clears every product input and leaves discount product mode, so
            // no value from the previous product carries into the new line.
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
            fix_shopprice = data.getStringExtra("fix_shopprice");
            productId = data.getStringExtra("productId");
            pictureUrl = data.getStringExtra("pictureUrl");
            productName = data.getStringExtra("productName");
            productWeight = data.getStringExtra("productWeight");
            productSpec = data.getStringExtra("productSpec");
            saleType = data.getStringExtra("saleType");
            invShoppingPrice = data.getStringExtra("invShoppingPrice");
            shoppingPrice = data.getStringExtra("shoppingPrice");
            weightPrice = data.getStringExtra("weightPrice");
            wagePrice = data.getStringExtra("wagePrice");
            allPrice = data.getStringExtra("allPrice");
            stonePrice = data.getStringExtra("stonePrice");
            priceType = data.getStringExtra("priceType");
            specialunitcost = data.getStringExtra("specialunitcost");
            discount = data.getStringExtra("discount");
            dailygoldcost = data.getStringExtra("dailygoldcost");
            // An empty or "0" discount becomes "1", so the discount input starts at full price
            // instead of zero.
            if (discount.equals("") || discount.equals("0")) {
                discount = "1";
            }
            qty = data.getStringExtra("qty");
            nomarksdiscountrate = data.getStringExtra("nomarksdiscountrate");
            itemtype = data.getStringExtra("itemtype");
            stockweight = data.getStringExtra("stockweight");
            producttype = data.getStringExtra("producttype");
            tvStockQty.setText("库存件数：" + qty);
            tvStockWeight.setText("库存重量：" + stockweight);
            // "普货" goods cannot have their quantity typed. Other product types show the purchase
            // weight row, which the mode branches below may hide again.
            if (producttype.equals("普货")) {
                tvNum.setFocusable(false);
            } else {
                llBuyWeight.setVisibility(View.VISIBLE);
            }
            barCode = data.getStringExtra("barCode");
            // The goods and payment panels appear only when a product name came back.
            if (productName != null) {
                llGoodInfo.setVisibility(View.VISIBLE);
                llPayInfo.setVisibility(View.VISIBLE);
                String sortDesc = data.getStringExtra("sortDesc");
                tvProductName.setText(productName);
                tvSort.setText(sortDesc);
            }
            // The integer part is shown larger than the decimals, and a weight without a dot is
            // shown as is. Example: "12.345" shows "12" at size 13 and "345" at size 10.
            productWeightTemp = productWeight.split("\\.");
            if (productWeight != null && !productWeight.equals("") && productWeightTemp.length > 1) {
                tvProductWeight.setText(Spans.builder().text(productWeightTemp[0]).size(13)
                        .text(".").text(productWeightTemp[1]).size(10)
                        .build());
            } else {
                tvProductWeight.setText(productWeight);
            }
            if (pictureUrl != null && !pictureUrl.equals("")) {
                Glide.with(this).load(pictureUrl).into(ivProduct);
            }
            tvBarCode.setText(barCode);
            if (priceType != null && !priceType.equals("")) {
                tvSaleType.setText("销售类型：" + priceType);
            }
            // Prices are drawn with the integer part larger, as for the weight. For example,
            // "1280.50" shows "1280" at size 17 and "50" at size 13, while a price without a dot
            // is shown as it is.
            priceTemp = invShoppingPrice.split("\\.");
            if (saleType != null) {
                if (saleType.equals("件数")) {
                    llStoneType.setVisibility(View.GONE);
                    llPeiJian.setVisibility(View.GONE);
                    llGramType.setVisibility(View.GONE);
                    llBuyNum.setVisibility(View.VISIBLE);
                    // "件数" mode shows the quantity controls and starts from the label price, with
                    // the product's shopping price as the final price.
                    etDiscount.setText(discount);
                    etReducedPrice.setText("");
                    if (priceTemp.length > 1) {
                        tvPrice.setText(Spans.builder().text(priceTemp[0]).size(17)
                                .text(".").text(priceTemp[1]).size(13)
                                .build());
                        tvInvPrice.setText(Spans.builder().text(priceTemp[0]).size(17)
                                .text(".").text(priceTemp[1]).size(13)
                                .build());
                    } else {
                        tvPrice.setText(invShoppingPrice);
                        tvInvPrice.setText(invShoppingPrice);
                    }
                    etFinalPrice.setText(shoppingPrice);
                } else if (saleType.equals("金工石")) {
                    llBuyNum.setVisibility(View.GONE);
                    llBuyWeight.setVisibility(View.GONE);
                    llStoneType.setVisibility(View.VISIBLE);
                    llPeiJian.setVisibility(View.GONE);
                    llGramType.setVisibility(View.VISIBLE);
                    if (priceTemp.length > 1) {
                        tvPrice.setText(Spans.builder().text(priceTemp[0]).size(17)
                                .text(".").text(priceTemp[1]).size(13)
                                .build());
                        tvInvPrice.setText(Spans.builder().text(priceTemp[0]).size(17)
                                .text(".").text(priceTemp[1]).size(13)
                                .build());
                    } else {
                        tvPrice.setText(invShoppingPrice);
                        tvInvPrice.setText(invShoppingPrice);
                    }
                    etReducedPrice.setText("");
                    etFinalPrice.setText(shoppingPrice);
                    etGramOtherPrice.setText(weightPrice);
                    if (specialunitcost.equals("")) {
                        specialunitcost = "0";
                    }
                    etGramOtherWage.setText(specialunitcost);
                    etGramOtherAllWage.setText(allPrice);
                    etStoneOtherStornWage.setText(stonePrice);
                    etDiscount.setText(discount);
                } else if (saleType.equals("重量")) {
                    llStoneType.setVisibility(View.GONE);
                    llBuyNum.setVisibility(View.GONE);
                    llBuyWeight.setVisibility(View.GONE);
                    llGramType.setVisibility(View.VISIBLE);
                    if (priceTemp.length > 1) {
                        tvPrice.setText(Spans.builder().text(priceTemp[0]).size(17)
                                .text(".").text(priceTemp[1]).size(13)
                                .build());
                        tvInvPrice.setText(Spans.builder().text(priceTemp[0]).size(17)
                                .text(".").text(priceTemp[1]).size(13)
                                .build());
                    } else {
                        tvPrice.setText(invShoppingPrice);
                        tvInvPrice.setText(invShoppingPrice);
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
            }
            // Modes other than "件数" compute the final price from the filled inputs at once; "件数"
            // mode keeps the shopping price from the reply.
            if (saleType != null && !saleType.equals("件数")) {
                calLastPrice(saleType, producttype);
            }
            // tvShow appears only for "普货" goods whose cashier price is fixed. Other product types
            // in "重量" mode get the accessory row.
            if (producttype.equals("普货")) {
                llPeiJian.setVisibility(View.GONE);
                if (fix_shopprice.equalsIgnoreCase("True")) {
                    tvShow.setVisibility(View.VISIBLE);
                } else {
                    tvShow.setVisibility(View.GONE);
                }
            } else {
                tvShow.setVisibility(View.GONE);
                if (saleType.equals("重量")) {
                    llPeiJian.setVisibility(View.VISIBLE);
                } else {
                    llPeiJian.setVisibility(View.GONE);
                }
            }
            Log.d("货品销售", "接口返回的 fix_shopprice = " + fix_shopprice + "\n接口返回的 producttype = " + producttype + "\n接口返回的 saleType = " + saleType);
            // The focus listener records which input the user is in, and the text listener
            // recalculates. For the first product these listeners are attached only after the form
            // has been filled, so filling it does not run the watcher.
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
        if (requestCode == 1003 && data != null) {
            // The order screen returns a price and a quantity, which are written back into the
            // form.
            etFinalPrice.setText(data.getStringExtra("price"));
            tvNum.setText(data.getStringExtra("num"));
        }
        if (requestCode == 2000 && data != null) {
            // A discount product replaces the product form with the discount panel. All product
            // inputs are cleared, and the fields are filled from the SearchStockBean entry with
            // zero wage and gold price, discount "1" and stock quantity "1".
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
            SearchStockBean.DataBean searchStockDataBean = (SearchStockBean.DataBean) data.getSerializableExtra("dataBean");
            productId = searchStockDataBean.productId;
            pictureUrl = searchStockDataBean.tupianlujing;
            productName = searchStockDataBean.shoushimiaoshu;
            productWeight = searchStockDataBean.jinzhong;
            productSpec = "";
            saleType = searchStockDataBean.itemcalmethod;
            invShoppingPrice = searchStockDataBean.lingshoujiage;
            shoppingPrice = searchStockDataBean.lingshoujiage;
            weightPrice = "0";
            wagePrice = "0";
            allPrice = "0";
            stonePrice = "";
            priceType = searchStockDataBean.xiaoshouleixing;
            specialunitcost = "0";
            discount = "1";
            dailygoldcost = "0";
            qty = "1";
            nomarksdiscountrate = "";
            itemtype = searchStockDataBean.xiaoshouleixing;
            stockweight = "0";
            producttype = searchStockDataBean.productType;
            barCode = searchStockDataBean.tiaomahao;
            tvStockQty.setText("库存件数：" + searchStockDataBean.kucunjianshu);
            tvStockWeight.setText("库存重量：" + searchStockDataBean.kucunzhongliang);
            if (productName != null) {
                llGoodInfo.setVisibility(View.VISIBLE);
                tvProductName.setText(productName);
            }
            // Same weight display as for a regular product.
            productWeightTemp = productWeight.split("\\.");
            if (productWeight != null && !productWeight.equals("") && productWeightTemp.length > 1) {
                tvProductWeight.setText(Spans.builder().text(productWeightTemp[0]).size(13)
                        .text(".").text(productWeightTemp[1]).size(10)
                        .build());
            } else {
                tvProductWeight.setText(productWeight);
            }
            if (pictureUrl != null && !pictureUrl.equals("")) {
                Glide.with(this).load(pictureUrl).into(ivProduct);
            }
            tvBarCode.setText(barCode);
            if (priceType != null && !priceType.equals("")) {
                // Unlike request 1002, the sale type is shown without the prefix label.
                tvSaleType.setText(priceType);
            }
        }
    }

    /**
     * Computes the final price in float. "重量" mode uses (gold price × weight + total wage) ×
     * discount − reduction, with the accessory weight for "配件" and the shown product weight
     * otherwise. "金工石" also adds the stone price before the discount, and any other mode gives 0.
     * KeepPointUtil then rounds with the location settings. Example: 400 × 3.5 + 100 = 1500, × 0.9
     * = 1350, − 20 = 1330.
     */
    private void calLastPrice(String saleType, String producttype) {
        String allPriceStr;
        Float price_discount;
        Float dailyPrice = 0.0f;
        Float allPriceF = 0.0f;
        Float stone_price = 0.0f;
        Float reduce_price = 0.0f;
        String otherDiscount = etDiscount.getText().toString().trim();
        // The weight is read back from the displayed text, which holds the whole number even when
        // it is drawn with spans.
        String weightStr = tvProductWeight.getText().toString().trim();
        String invPriceStr = etGramOtherPrice.getText().toString().trim();
        String stonePrice = etStoneOtherStornWage.getText().toString().trim();
        String otherReduce = etReducedPrice.getText().toString().trim();
        String buy_weight = etAccessoriesWeight.getText().toString();
        allPriceStr = etGramOtherAllWage.getText().toString().trim();
        if (!allPriceStr.equals("")) {
            allPriceF = Float.parseFloat(allPriceStr);
        }
        // Empty inputs count as zero, except the discount, which counts as 1.
        if (!otherDiscount.equals("")) {
            price_discount = Float.parseFloat(otherDiscount);
        } else {
            price_discount = 1.0f;
        }
        if (!invPriceStr.equals("")) {
            dailyPrice = Float.parseFloat(invPriceStr);
        }
        if (!stonePrice.equals("")) {
            stone_price = Float.parseFloat(stonePrice);
        }
        if (!otherReduce.equals("")) {
            reduce_price = Float.parseFloat(otherReduce);
        }
        Float finalPrice;
        Float buy_weightF = 0.0f;
        Float weightF = 0.0f;
        if (!buy_weight.equals("")) {
            buy_weightF = Float.parseFloat(buy_weight);
        }
        if (!weightStr.equals("")) {
            weightF = Float.parseFloat(weightStr);
        }
        if (saleType.equals("重量")) {
            if (producttype.equals("配件")) {
                finalPrice = ((dailyPrice * buy_weightF) + allPriceF) * price_discount - reduce_price;
            } else {
                finalPrice = ((dailyPrice * weightF) + allPriceF) * price_discount - reduce_price;
            }
        } else if (saleType.equals("金工石")) {
            finalPrice = ((dailyPrice * weightF) + allPriceF + stone_price) * price_discount - reduce_price;
        } else {
            finalPrice = 0f;
        }
        String endPriceStr = String.valueOf(finalPrice);
        String endPrice = KeepPointUtil.keepPoint(endPriceStr, roundupType, numDecimal);
        etFinalPrice.setText(endPrice);
    }

    /**
     * Computes the label price exactly with BigDecimal: gold price × weight + total wage, plus the
     * stone price in every mode except "重量". With isFixedPrice true, both price views take the
     * result. Otherwise tvInvPrice always takes it and tvPrice only when fix_shopprice is "False".
     * Example: 400 × 3.5 + 100 = 1500.0, and adding a stone price of 200 gives 1700.0, before
     * KeepPointUtil rounds.
     */
    private void calInvPrice(String saleType, String producttype, boolean isFixedPrice) {
        if (isFixedPrice) {
            String weight;
            if (producttype.equals("配件")) {
                weight = etAccessoriesWeight.getText().toString();
            } else {
                weight = tvProductWeight.getText().toString();
            }
            String dailyPrice;
            String stone_price;
            String price_temp = "";
            String otherAllWage;
            if (!etGramOtherPrice.getText().toString().trim().equals("")) {
                dailyPrice = etGramOtherPrice.getText().toString();
            } else {
                dailyPrice = "0";
            }
            // An empty weight or gold price becomes "0". An empty total wage reaches new
            // BigDecimal and throws NumberFormatException, which afterTextChanged catches.
            if (weight.trim().equals("")) {
                weight = "0";
            }
            if (saleType.equals("重量")) {
                otherAllWage = etGramOtherAllWage.getText().toString();
                BigDecimal dailyPriceBD = new BigDecimal(dailyPrice);
                BigDecimal weightBD = new BigDecimal(weight);
                BigDecimal allWageBD = new BigDecimal(otherAllWage);
                BigDecimal priceBD = dailyPriceBD.multiply(weightBD).add(allWageBD);
                price_temp = KeepPointUtil.keepPoint(String.valueOf(priceBD), roundupType, numDecimal);
                tvPrice.setText(price_temp);//单价
                tvInvPrice.setText(price_temp);
            } else {
                if (!etStoneOtherStornWage.getText().toString().trim().equals("")) {
                    stone_price = etStoneOtherStornWage.getText().toString();
                } else {
                    stone_price = "0";
                }
                otherAllWage = etGramOtherAllWage.getText().toString();
                BigDecimal dailyPriceBD = new BigDecimal(dailyPrice);
                BigDecimal weightBD = new BigDecimal(weight);
                BigDecimal stoneBD = new BigDecimal(stone_price);
                BigDecimal allWageBD = new BigDecimal(otherAllWage);
                BigDecimal goldBD = dailyPriceBD.multiply(weightBD);
                price_temp = KeepPointUtil.keepPoint(String.valueOf(goldBD.add(allWageBD).add(stoneBD)), roundupType, numDecimal);
                tvPrice.setText(price_temp);//单价
                tvInvPrice.setText(price_temp);
            }
        } else {
            String weight;
            if (producttype.equals("配件")) {
                weight = etAccessoriesWeight.getText().toString();
            } else {
                weight = tvProductWeight.getText().toString();
            }
            String dailyPrice;
            String stone_price;
            String price_temp = "";
            String otherAllWage;
            if (!etGramOtherPrice.getText().toString().trim().equals("")) {
                dailyPrice = etGramOtherPrice.getText().toString();
            } else {
                dailyPrice = "0";
            }
            if (weight.trim().equals("")) {
                weight = "0";
            }
            if (saleType.equals("重量")) {
                otherAllWage = etGramOtherAllWage.getText().toString();
                BigDecimal dailyPriceBD = new BigDecimal(dailyPrice);
                BigDecimal weightBD = new BigDecimal(weight);
                BigDecimal allWageBD = new BigDecimal(otherAllWage);
                BigDecimal priceBD = dailyPriceBD.multiply(weightBD).add(allWageBD);
                price_temp = KeepPointUtil.keepPoint(String.valueOf(priceBD), roundupType, numDecimal);
                tvInvPrice.setText(price_temp);//标签价
                // equalsIgnoreCase is used, so "false" in lower case also lets tvPrice follow the
                // label price.
                if (fix_shopprice.equalsIgnoreCase("False")) {
                    tvPrice.setText(price_temp);
                }
            } else {
                if (!etStoneOtherStornWage.getText().toString().trim().equals("")) {
                    stone_price = etStoneOtherStornWage.getText().toString();
                } else {
                    stone_price = "0";
                }
                otherAllWage = etGramOtherAllWage.getText().toString();
                BigDecimal dailyPriceBD = new BigDecimal(dailyPrice);
                BigDecimal weightBD = new BigDecimal(weight);
                BigDecimal stoneBD = new BigDecimal(stone_price);
                BigDecimal allWageBD = new BigDecimal(otherAllWage);
                BigDecimal goldBD = dailyPriceBD.multiply(weightBD);
                price_temp = KeepPointUtil.keepPoint(String.valueOf(goldBD.add(allWageBD).add(stoneBD)), roundupType, numDecimal);
                tvInvPrice.setText(price_temp);//标签价
                if (fix_shopprice.equalsIgnoreCase("False")) {
                    tvPrice.setText(price_temp);//单价
                }
            }
        }

    }

    //输入事件
    @Override
    public void afterTextChanged(Editable s) {
        // Runs for each watched input. The guard makes the nested setText calls below skip
        // recalculation, so one keystroke produces one pass. The focused input held in editText
        // picks the branch, and saleType selects the formulas.
        if (isEdit) return;
        isEdit = true;
        // Half-typed numbers such as "" or "." make the parses throw NumberFormatException. The
        // catch ends the pass, keeping whatever had already been written, and the guard is cleared
        // after it.
        try {
            if (saleType != null) {
                String finalPriceStr = etFinalPrice.getText().toString();
                Float sumf;
                if (saleType.equals("件数")) {
                    // Changing the discount in "件数" mode multiplies the current final price by it,
                    // and the shared step below then recomputes the final price from the label
                    // price, replacing this value. Example: label 1000, quantity 1 and discount
                    // 0.9 end as 900.
                    if (editText.equals(etDiscount)) { //当前输入框 折扣
                        etReducedPrice.setText("0");
                        String discount = etDiscount.getText().toString();
                        if (finalPriceStr.equals("")) {
                            finalPriceStr = "0";
                        }
                        Float finalPrice = Float.parseFloat(finalPriceStr);
                        Float discount_temp = Float.parseFloat(discount);
                        sumf = finalPrice * discount_temp;
                        etFinalPrice.setText("" + sumf);
                    } else if (editText.equals(tvNum)) {
                        String buy_num = tvNum.getText().toString();
                        if (!buy_num.equals("1")) {
                            btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                            count = Float.parseFloat(qty);
                            Float number = Float.parseFloat(buy_num);
                            if (count < number) {
                                String[] qtyStr = qty.split("\\.");
                                tvNum.setText(qtyStr[0]);
                                buy_num = qtyStr[0];
                                if (tvNum.getText().toString().trim().equals("1")) {
                                    btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                                }
                                ToastUtils.displayToast(this, "库存不足");
                            }
                        } else {
                            btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                        }
                        Float price = Float.parseFloat(invShoppingPrice);
                        Float num = Float.parseFloat(buy_num);
                        tvPrice.setText(String.format("%s", price * num));
                        tvInvPrice.setText(String.format("%s", price * num));
                    }
                    // Shared "件数" step. These parses run for every input, so an empty discount or
                    // quantity ends the pass here.
                    String discount = etDiscount.getText().toString();
                    String buy_num = tvNum.getText().toString();
                    String reduce = etReducedPrice.getText().toString();
                    Float reduce_temp = Float.parseFloat(reduce.equals("") ? "0" : reduce);
                    Float discount_temp = Float.parseFloat(discount);
                    Integer buy_num_temp = Integer.parseInt(buy_num);
                    Float invPrice_temp = Float.parseFloat(invShoppingPrice);
                    // Editing the final price derives the discount as final ÷ label price and sets
                    // the reduction to "0". A zero label price resets the discount to 1. Example:
                    // 900 ÷ 1000 gives 0.9.
                    if (editText.equals(etFinalPrice)) { //当前输入框：最终价格
                        String priceStr = tvInvPrice.getText().toString().trim();
                        String finalPStr = etFinalPrice.getText().toString().trim();
                        Float price = Float.parseFloat(priceStr);
                        Float finalPrice = Float.parseFloat(finalPStr);
                        if (price > 0) {
                            Float discountRate = finalPrice / price;
                            etDiscount.setText("" + discountRate);
                            this.discount = "" + discountRate;
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) { //当前编辑框：减少金额
                        String priceStr = tvInvPrice.getText().toString().trim();
                        String keepPrice = KeepPointUtil.keepPoint(priceStr, roundupType, numDecimal);
                        String finalPriStr = etReducedPrice.getText().toString().trim();
                        if (!finalPriStr.equals("")) {
                            Float temp = Float.parseFloat("0");
                            if (!finalPriStr.equals("")) {
                                temp = Float.parseFloat(finalPriStr);
                            }
                            Float finalPrice = Float.parseFloat(keepPrice);
                            Float price = Float.parseFloat(priceStr);
                            Float reducedSum = finalPrice - temp;
                            if (price > 0) {
                                Float discountRate = reducedSum / price;
                                etDiscount.setText("" + discountRate);
                                String reducedSumText = KeepPointUtil.keepPoint(reducedSum + "", roundupType, numDecimal);
                                etFinalPrice.setText(reducedSumText);
                                this.discount = "" + discountRate;
                            } else {
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText(keepPrice);
                        }
                    } else {
                        // Any other input recomputes label price × quantity × discount −
                        // reduction, with an empty or zero quantity counted as 1. Example: 199.5 ×
                        // 2 × 0.9 − 0 gives about 359.1 before rounding.
                        buy_num_temp = tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0") ? 1 : buy_num_temp;
                        sum = invPrice_temp * buy_num_temp * discount_temp - reduce_temp;
                        String sumText = KeepPointUtil.keepPoint(sum + "", roundupType, numDecimal);
                        etFinalPrice.setText(sumText);
                        this.discount = discount;
                    }
                }

                // In "金工石" mode, editing the gold price, wage or stone updates the label price
                // through calInvPrice with isFixedPrice false. A per-gram wage becomes a total by
                // multiplying it by the product weight, e.g. 100 × 3.5 = 350.0.
                if (saleType.equals("金工石")) {
                    if (editText.equals(etGramOtherPrice)) {//当前编辑框：克工费
                        calInvPrice(saleType, producttype, false);
                    } else if (editText.equals(etGramOtherWage)) {
                        String wagePrice = etGramOtherWage.getText().toString();
                        String weight = tvProductWeight.getText().toString();
                        BigDecimal wageBD = new BigDecimal(wagePrice);
                        BigDecimal weightBD = new BigDecimal(weight);
                        BigDecimal allWageBD = wageBD.multiply(weightBD);
                        String allWage = KeepPointUtil.keepPoint(String.valueOf(allWageBD), roundupType, numDecimal);
                        etGramOtherAllWage.setText(allWage); //计算总工费
                        calInvPrice(saleType, producttype, false);
                    } else if (editText.equals(etGramOtherAllWage)) { //当前编辑框：实收克工费
                        String gram = tvProductWeight.getText().toString();
                        String allWage = etGramOtherAllWage.getText().toString();
                        gram = isEmpty(gram);
                        allWage = isEmpty(allWage);
                        if (!allWage.equals("0")) {
                            BigDecimal wageBD = new BigDecimal(allWage);
                            if (!gram.equals("0")) {
                                wageBD = wageBD.divide(new BigDecimal(gram), 2, BigDecimal.ROUND_HALF_UP);//克工费
                                etGramOtherWage.setText("" + wageBD);
                            }
                        }
                        calInvPrice(saleType, producttype, false);
                    } else if (editText.equals(etDiscount)) { //当前编辑框：折扣
                        etReducedPrice.setText("0");
                        String discount = etDiscount.getText().toString();
                        if (finalPriceStr.equals("")) {
                            finalPriceStr = "0";
                        }
                        Float finalPrice = Float.parseFloat(finalPriceStr);
                        Float discount_temp = Float.parseFloat(discount);
                        sumf = finalPrice * discount_temp;
                        etFinalPrice.setText("" + sumf);
                    } else if (editText.equals(etStoneOtherStornWage)) {//当前编辑框：实收钻石
                        calInvPrice(saleType, producttype, false);
                    }

                    // Second step for this mode: the final price and reduction inputs derive the
                    // discount as in "件数" mode. Every other input recomputes the final price with
                    // calLastPrice, passing an empty product type so the product weight is used.
                    if (editText.equals(etFinalPrice)) { //当前输入框：最终价格
                        String priceStr = tvInvPrice.getText().toString().trim();
                        String finalPStr = etFinalPrice.getText().toString().trim();
                        Float price = Float.parseFloat(priceStr);
                        Float finalPrice = Float.parseFloat(finalPStr);
                        if (price > 0) {
                            Float discountRate = finalPrice / price;
                            etDiscount.setText("" + discountRate);
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) { //当前编辑框：减少金额
                        String priceStr = tvInvPrice.getText().toString().trim();
                        String keepPrice = KeepPointUtil.keepPoint(priceStr, roundupType, numDecimal);
                        String finalPriStr = etReducedPrice.getText().toString().trim();
                        if (!finalPriStr.equals("")) {
                            Float temp = Float.parseFloat(finalPriStr.equals("") ? "0" : finalPriStr);
                            Float finalPrice = Float.parseFloat(keepPrice);
                            Float price = Float.parseFloat(priceStr);
                            Float reducedSum = finalPrice - temp;
                            if (price > 0) {
                                Float discountRate = reducedSum / price;
                                etDiscount.setText("" + discountRate);
                                String reducedSumText = KeepPointUtil.keepPoint(reducedSum + "", roundupType, numDecimal);
                                etFinalPrice.setText(reducedSumText);
                                discount = "" + discountRate;
                            } else {
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText(keepPrice);
                        }
                    } else {
                        calLastPrice(saleType, "");
                    }
                }
                if (saleType.equals("重量")) {
                    // Accessories in "重量" mode use the typed accessory weight and call calInvPrice
                    // with isFixedPrice true, so both price views follow the computed label price
                    // whatever fix_shopprice holds.
                    if (producttype.equals("配件")) {
                        if (editText.equals(etGramOtherPrice)) {//当前编辑框：克工费
                            calInvPrice(saleType, producttype, true);
                        } else if (editText.equals(etGramOtherWage)) {
                            String wagePrice = etGramOtherWage.getText().toString();
                            String weight = etAccessoriesWeight.getText().toString();
                            BigDecimal wageBD = new BigDecimal(wagePrice);
                            BigDecimal weightBD = new BigDecimal(weight);
                            BigDecimal allWageBD = wageBD.multiply(weightBD);
                            String allWage = KeepPointUtil.keepPoint(String.valueOf(allWageBD), roundupType, numDecimal);
                            etGramOtherAllWage.setText(allWage); //计算总工费
                            calInvPrice(saleType, producttype, true);

                        } else if (editText.equals(etGramOtherAllWage)) {
                            String gram = etAccessoriesWeight.getText().toString();
                            String allWage = etGramOtherAllWage.getText().toString();
                            gram = isEmpty(gram);
                            allWage = isEmpty(allWage);
                            if (!allWage.equals("0")) {
                                BigDecimal wageBD = new BigDecimal(allWage);
                                if (!gram.equals("0")) {
                                    wageBD = wageBD.divide(new BigDecimal(gram), 2, BigDecimal.ROUND_HALF_UP);//克工费
                                    etGramOtherWage.setText("" + wageBD);
                                }
                            }
                            calInvPrice(saleType, producttype, true);
                        } else if (editText.equals(etDiscount)) { //当前编辑框：折扣
                            etReducedPrice.setText("0");
                            String discount = etDiscount.getText().toString();
                            if (finalPriceStr.equals("")) {
                                finalPriceStr = "0";
                            }
                            Float finalPrice = Float.parseFloat(finalPriceStr);
                            Float discount_temp = Float.parseFloat(discount);
                            sumf = finalPrice * discount_temp;
                            etFinalPrice.setText("" + sumf);
                        } else if (editText.equals(etAccessoriesWeight)) {
                            String weight = etAccessoriesWeight.getText().toString();
                            String wagePrice = etGramOtherWage.getText().toString();
                            BigDecimal wageBD = new BigDecimal(wagePrice);
                            BigDecimal weightBD = new BigDecimal(weight);
                            BigDecimal allWageBD = wageBD.multiply(weightBD);
                            String allWage = KeepPointUtil.keepPoint(String.valueOf(allWageBD), roundupType, numDecimal);
                            etGramOtherAllWage.setText(allWage); //计算总工费
                            calInvPrice(saleType, producttype, true);
                        }

                        if (editText.equals(etFinalPrice)) { //当前输入框：最终价格
                            String priceStr = tvInvPrice.getText().toString().trim();
                            String finalPStr = etFinalPrice.getText().toString().trim();
                            Float price = Float.parseFloat(priceStr);
                            Float finalPrice = Float.parseFloat(finalPStr);
                            if (price > 0) {
                                Float discountRate = finalPrice / price;
                                etDiscount.setText("" + discountRate);
                            } else {
                                etDiscount.setText("1");
                            }
                            etReducedPrice.setText("0");
                        } else if (editText.equals(etReducedPrice)) { //当前编辑框：减少金额
                            String priceStr = tvInvPrice.getText().toString().trim();
                            String keepPrice = KeepPointUtil.keepPoint(priceStr, roundupType, numDecimal);
                            String finalPriStr = etReducedPrice.getText().toString().trim();
                            if (!finalPriStr.equals("")) {
                                Float temp = Float.parseFloat("0");
                                if (!finalPriStr.equals("")) {
                                    temp = Float.parseFloat(finalPriStr);
                                }
                                Float finalPrice = Float.parseFloat(keepPrice);
                                Float price = Float.parseFloat(priceStr);
                                Float reducedSum = finalPrice - temp;
                                if (price > 0) {
                                    Float discountRate = reducedSum / price;
                                    etDiscount.setText("" + discountRate);
                                    String reducedSumText = KeepPointUtil.keepPoint(reducedSum + "", roundupType, numDecimal);
                                    etFinalPrice.setText(reducedSumText);
                                    discount = "" + discountRate;
                                } else {
                                    etDiscount.setText("1");
                                }
                            } else {
                                etDiscount.setText("1");
                                etFinalPrice.setText(keepPrice);
                            }
                        } else {
                            calLastPrice(saleType, producttype);
                        }
                    } else {
                        if (editText.equals(etGramOtherPrice)) {//当前编辑框：克工费
                            calInvPrice(saleType, producttype, false);
                        } else if (editText.equals(etGramOtherWage)) {
                            String wagePrice = etGramOtherWage.getText().toString();
                            String weight = tvProductWeight.getText().toString();
                            BigDecimal wageBD = new BigDecimal(wagePrice);
                            BigDecimal weightBD = new BigDecimal(weight);
                            BigDecimal allWageBD = wageBD.multiply(weightBD);
                            etGramOtherAllWage.setText(KeepPointUtil.keepPoint(String.valueOf(allWageBD), roundupType, numDecimal)); //计算总工费
                            calInvPrice(saleType, producttype, false);
                        } else if (editText.equals(etGramOtherAllWage)) {
                            String gram = tvProductWeight.getText().toString();
                            String allWage = etGramOtherAllWage.getText().toString();
                            gram = isEmpty(gram);
                            allWage = isEmpty(allWage);
                            if (!allWage.equals("0")) {
                                BigDecimal wageBD = new BigDecimal(allWage);
                                if (!gram.equals("0")) {
                                    wageBD = wageBD.divide(new BigDecimal(gram), 2, BigDecimal.ROUND_HALF_UP);//克工费
                                    etGramOtherWage.setText("" + wageBD);
                                }
                            }
                            calInvPrice(saleType, producttype, false);
                        } else if (editText.equals(etDiscount)) { //当前编辑框：折扣
                            etReducedPrice.setText("0");
                            String discount = etDiscount.getText().toString();
                            if (finalPriceStr.equals("")) {
                                finalPriceStr = "0";
                            }
                            Float finalPrice = Float.parseFloat(finalPriceStr);
                            Float discount_temp = Float.parseFloat(discount);
                            sumf = finalPrice * discount_temp;
                            etFinalPrice.setText("" + sumf);
                        }

                        if (editText.equals(etFinalPrice)) { //当前输入框：最终价格
                            String priceStr = tvInvPrice.getText().toString().trim();
                            String finalPStr = etFinalPrice.getText().toString().trim();
                            Float price = Float.parseFloat(priceStr);
                            Float finalPrice = Float.parseFloat(finalPStr);
                            if (price > 0) {
                                Float discountRate = finalPrice / price;
                                etDiscount.setText("" + discountRate);
                            } else {
                                etDiscount.setText("1");
                            }
                            etReducedPrice.setText("0");
                        } else if (editText.equals(etReducedPrice)) { //当前编辑框：减少金额
                            String priceStr = tvInvPrice.getText().toString().trim();
                            String keepPrice = KeepPointUtil.keepPoint(priceStr, roundupType, numDecimal);
                            String finalPriStr = etReducedPrice.getText().toString().trim();
                            if (!finalPriStr.equals("")) {
                                Float temp = Float.parseFloat("0");
                                if (!finalPriStr.equals("")) {
                                    temp = Float.parseFloat(finalPriStr);
                                }
                                Float finalPrice = Float.parseFloat(keepPrice);
                                Float price = Float.parseFloat(priceStr);
                                Float reducedSum = finalPrice - temp;
                                if (price > 0) {
                                    Float discountRate = reducedSum / price;
                                    etDiscount.setText("" + discountRate);
                                    String reducedSumText = KeepPointUtil.keepPoint(reducedSum + "", roundupType, numDecimal);
                                    etFinalPrice.setText(reducedSumText);
                                    discount = "" + discountRate;
                                } else {
                                    etDiscount.setText("1");
                                }
                            } else {
                                etDiscount.setText("1");
                                etFinalPrice.setText(keepPrice);
                            }
                        } else {
                            calLastPrice(saleType, producttype);
                        }

                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Cleared only after the pass, so the next keystroke is handled.
        isEdit = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    //获取焦点事件
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus updates editText. Losing focus leaves the last focused input in
        // place, so a change made by code to another input is still handled as an edit of the
        // focused one.
        if (hasFocus) {
            if (v instanceof EditText) {
                editText = (EditText) v;
            }
        }
    }

    private String isEmpty(String str) {
        // Maps only the exact empty string to "0"; whitespace is returned unchanged.
        if (str.equals("")) {
            return "0";
        }
        return str;
    }

    private static boolean isNumber(String str) {
        String reg = "^-[0-9]+(.[0-9]+)?|^[0-9]+(.[0-9]+)?";
        return Pattern.compile(reg).matcher(str).matches();
    }
}
