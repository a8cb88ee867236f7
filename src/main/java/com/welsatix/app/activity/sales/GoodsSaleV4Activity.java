/*
 * Runs a sales-entry screen: a clerk picks a member and a product, adjusts gold price, wages,
 * discount and reduction, and then either stores the item as a row in the local ShoppingCar table
 * or goes on to order creation. Startup loads sales statuses and the shift group. Picking and
 * saving a group loads the working location, which then loads location settings, payment methods,
 * remark phrases and employees, caching several of them in local DAO tables. Member and product
 * details arrive through onActivityResult and sit in string fields that every later step reads.
 * One TextWatcher, keyed by the last focused field, recomputes list price, discount and final
 * price according to saleType, and add-to-cart and create-order pass through a server discount
 * check when the location's discountControl is "Y".
 */
package com.welsatix.app.activity.sales;

import android.animation.ObjectAnimator;
import android.app.Activity;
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

public class GoodsSaleV4Activity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Copied from the logged-in user in onCreate, together with accessToken and employeeId, and
     * passed as the first arguments of almost every API call.
     */
    String sxUnionID;
    String accessToken;
    String employeeId;
    /**
     * Created once in onCreate and shared by most requests. getEmployeeInfoByLocation builds a
     * separate LocalDataApiService instead.
     */
    private NewApiService apiService;
    /**
     * Holds the shift-group popup so that saveShiftGroup's success callback can dismiss it. Each
     * call to showShiftGroup replaces it with a new window.
     */
    PopupWindow popupWindow;
    /**
     * Last piece-mode final price computed in afterTextChanged, as unit price × count × discount −
     * reduction, before it is rounded for display.
     */
    private float sum;
    /**
     * invShoppingPrice split at the decimal point, so the integer part and the fraction can be
     * drawn in different text sizes. For example "1299.50" gives ["1299", "50"].
     */
    private String[] priceTemp;
    /**
     * productWeight split at the decimal point, for the same two-size display of the weight.
     */
    private String[] productWeightTemp;
    /**
     * Remark phrases built by getSaleRemark. The field stays null until the first successful
     * reply, and onClick checks for null before opening either remark popup.
     */
    private ArrayList<Employee> dataBeans;
    /**
     * Last remark entry read in getSaleRemark's loop. It is kept only while the list is being
     * built.
     */
    private SalesRemarkBean.DataBean dataBean;
    /**
     * The EditText that most recently gained focus, set by onFocusChange. One TextWatcher serves
     * all nine price fields, so afterTextChanged compares against this field to decide which
     * formula to run. It starts as etDiscount so the comparisons never see null.
     */
    private EditText editText;
    /**
     * Locations returned for the employee, wrapped as Employee(code, description) so that
     * EmployeeAdapter can list them in showWorkingArea.
     */
    private ArrayList<Employee> workingAreaBeans;
    private WorkingAreaBean.DataBean workingArea;
    /**
     * Stock quantity parsed from qty as a float. The plus button and the count field compare the
     * requested piece count against it.
     */
    private float count = 0;
    /**
     * Member details filled by onActivityResult from the member search or add screens. An empty
     * customerId means no member is chosen; the goods search and both cart buttons check for that,
     * and initNew sets it back to "".
     */
    String memberName = "";
    String memberCard = "";
    String memberLevel = "";
    String sex = "";
    String mark = "";
    /**
     * Trimmed store location code, taken from the login user or from the location popup. It is
     * sent to every location-scoped request, stored on each cart row, and passed to the history
     * and search screens.
     */
    String locationCode = "";
    /**
     * An empty productId means no product is selected. Cart actions refuse to run while it is
     * empty, and it is cleared after an item is added with tag 0.
     */
    String productId = "";
    String pictureUrl = "";
    String productName = "";
    String productWeight = "";
    String productSpec = "";
    /**
     * Pricing mode of the selected product. "件数" is priced per piece, "重量" by weight, and "金工石" by
     * weight plus wages plus stone fee. Any other value takes the generic branch in getUnpack and
     * runs no formulas in afterTextChanged.
     */
    String saleType = "";
    /**
     * Per-piece list price as text. Piece-mode arithmetic parses it with BigDecimal or Float, so
     * it must be numeric by the time the count buttons or watcher run.
     */
    String invShoppingPrice = "";
    /**
     * Price from the product result that is placed in etFinalPrice as the starting final price in
     * all three sale modes.
     */
    String shoppingPrice = "";
    String weightPrice = "";
    String wagePrice = "";
    String allPrice = "";
    String stonePrice = "";
    String priceType = "";
    String customerId = "";
    /**
     * Discount rate as a multiplier, where "1" means no discount. A product result with "" or "0"
     * is replaced by "1", and piece-mode edits write back the ratio they compute.
     */
    String discount = "1";
    /**
     * Daily gold price from the product result. When it is empty or zero, calculateParameter sends
     * the typed gold price and the shown list price instead.
     */
    String dailygoldcost = "";
    /**
     * Final price read from etFinalPrice when add or create is pressed. For 优惠 items it gets a "-"
     * prefix. checkDiscountControl's callback reads this field, not its own parameter, when it
     * adds the item to the cart.
     */
    String finalPrice = "";

    /**
     * Compared case-insensitively with "True"/"False". When it is "False", edits to gold price,
     * wages or stone fee recompute the list price through calInvPrice. When it is "True" on a "普货"
     * product, tvShow is made visible.
     */
    private String fix_shopprice = "False";
    String specialunitcost = "";
    String qty = "";
    String nomarksdiscountrate = "";
    String itemtype = "";
    String stockweight = "";
    String producttype = "";
    String barCode = "";
    /**
     * Defaults to "Y" until location settings arrive. When it is "Y", ordinary items go through
     * calculateParameter and the server discount check before they reach the cart.
     */
    String discountControl = "Y";
    /**
     * Rounding settings from the location, passed with numDecimal to KeepPointUtil.keepPoint for
     * every displayed final price. Both stay "" until getLocationSettingInfo succeeds.
     */
    String roundupType = "";
    String numDecimal = "";
    /**
     * Location setting. "Y" shows the discount-value row and any other value hides it.
     */
    String discountValueVisible = "";
    /**
     * Piece count parsed from tvNum while the plus and minus buttons run.
     */
    private int shopNum;
    /**
     * Re-entry guard for afterTextChanged. The handler writes into watched fields, and without
     * this flag each write would call it again recursively.
     */
    private boolean isEdit = false;
    /**
     * Scratch values for calulate, which sums cart prices into totalPrice.
     */
    BigDecimal itemPrice;
    BigDecimal totalPrice;
    /**
     * resultCode values from the member screens that onActivityResult tests for request 1000, plus
     * the new-member code 555.
     */
    private static int SEARCHMEMBER = 111;
    private static int DEFAULTMEMBER = 444;
    private static int NEWMEMBER = 555;
    /**
     * Sent as the "tag" extra when OldMaterialActivity is opened from the function popup.
     */
    private static String TAG = "GoodsSaleActivity";
    /**
     * Message from the last discount check. It is stored on the cart row and passed to getUnpack
     * or getUnpackV2 when an order is created.
     */
    private String discountMessage = "";
    /**
     * Shift group letter loaded by getShiftGroup and changed by the popup buttons. saveShiftGroup
     * sends this field, so it must be set before that call.
     */
    private String shiftGroup = "";
    /**
     * Location setting. When it equals "版本一", the 优惠 entry in the function popup is shown.
     */
    private String appDiscountMethod = "";
    /**
     * Starts as an empty list so the size check in onClick works before getSalesStatus replies.
     */
    private List<SalesStatusBean.DataBean> salesStatusList = new ArrayList<>();
    /**
     * UUID of the cart row added during create-order. delData clears it.
     */
    private String uuidStr;
    /**
     * getUnpack sets this to true when the accessory weight is empty. The create-order paths reset
     * it first and open the order screen only if it is still false afterwards.
     */
    private boolean isEmptyWeight;
    /**
     * Result of the last server discount check: true unless the first returned message is one of
     * the three refusals tested in checkDiscountControl.
     */
    private boolean isPermission;
    /**
     * True after a 优惠 item is picked (request 2000). Add and create then build a row through
     * getUnpackV2 with a negative sale price instead of using the normal price inputs.
     */
    private boolean isYouHui = false;

    /**
     * Views injected by ButterKnife.bind in onCreate. None of them may be touched before that
     * call.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.ll_member_search)
    LinearLayout llMemberSearch;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.iv_add_member)
    ImageView ivAddMember;
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.et_stone_other_storn_wage)
    EditText etStoneOtherStornWage;
    @BindView(R.id.et_gram_other_all_wage)
    EditText etGramOtherAllWage;
    @BindView(R.id.et_gram_other_wage)
    EditText etGramOtherWage;
    @BindView(R.id.et_gram_other_price)
    EditText etGramOtherPrice;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.et_reduced_price)
    EditText etReducedPrice;
    @BindView(R.id.et_final_price)
    EditText etFinalPrice;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.iv_product)
    RoundCornerImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_sales_condition)
    TextView tvSalesCondition;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;
    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    @BindView(R.id.ll_stone_type)
    LinearLayout llStoneType;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.btn_subtract)
    Button btnSubtract;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.ll_buy_num)
    LinearLayout llBuyNum;
    @BindView(R.id.ll_sales_condition)
    LinearLayout llSalesCondition;
    @BindView(R.id.tv_stock_qty)
    TextView tvStockQty;
    @BindView(R.id.tv_stock_weight)
    TextView tvStockWeight;
    @BindView(R.id.et_buy_weight)
    EditText etBuyWeight;
    @BindView(R.id.et_accessories_weight)
    EditText etAccessoriesWeight;
    @BindView(R.id.et_accessories_qty)
    EditText etAccessoriesQty;
    @BindView(R.id.ll_buy_weight)
    LinearLayout llBuyWeight;
    @BindView(R.id.btn_create_order)
    Button btnCreateOrder;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.ll_discout_value)
    LinearLayout llDiscoutValue;
    @BindView(R.id.ll_you_hui)
    LinearLayout llYouHui;
    @BindView(R.id.et_you_hui)
    EditText etYouHui;
    @BindView(R.id.ll_remark_you_hui)
    LinearLayout llRemarkYouHui;
    @BindView(R.id.et_remark_you_hui)
    EditText etRemarkYouHui;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;


    /**
     * Binds views, copies login credentials and registers with EventBus, then starts two
     * independent requests. getWorkingArea is called only after a shift group is saved from the
     * popup that getShiftGroup opens. Until the user picks a group, locationCode, rounding
     * settings and remark phrases therefore stay empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sale_v3);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        // Gives afterTextChanged a non-null field to compare against before any field has gained
        // focus.
        editText = etDiscount;

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Enables getEventBusMsg. It is paired with the unregister in onDestroy so EventBus does
        // not keep this activity alive.
        EventBus.getDefault().register(this);
        getSalesStatus();
        getShiftGroup();

    }

    //获取销售情况
    private void getSalesStatus() {
        // Fetches sales statuses with a fixed "货品销售" argument. As in the other requests, errcode
        // "1" means success, an errmsg containing the access-token text sends the user to log in
        // again, and any other message is shown as a toast.
        apiService.getSalesStatus(sxUnionID, accessToken, "货品销售")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesStatusBean>() {
                    @Override
                    public void accept(SalesStatusBean salesStatusBean) throws Exception {
                        if (salesStatusBean.getErrcode().equals("1")) {
                            // Replaces the list that showCondition's adapter reads. The
                            // ll_sales_condition click stays disabled until this reply is
                            // non-empty.
                            salesStatusList = salesStatusBean.getData();
                        } else if (salesStatusBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV4Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV4Activity.this, salesStatusBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast2(GoodsSaleV4Activity.this, "获取销售情况异常：" + throwable.toString());
                    }
                });
    }

    //获取员工工作地点
    private void getWorkingArea() {
        // Loads the locations the employee may work at. RxJava runs the call on a new thread and
        // delivers the reply on the main thread, so the callbacks can touch views.
        apiService.getWorkingArea(sxUnionID, accessToken, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) {
                        // Closes the "加载中..." HUD that saveShiftGroup shows just before it calls
                        // this method.
                        SVProgressHUD.getInstance(GoodsSaleV4Activity.this).dismissImmediately();
                        if (workingAreaBean.getErrcode().equals("1")) {
                            workingAreaBeans = new ArrayList<>();
                            for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                workingArea = workingAreaBean.getData().get(i);
                                String code = workingArea.getCode();

                                // A null code becomes "" so that the trim in showWorkingArea's
                                // click handler works on every entry.
                                if (code == null) {
                                    code = "";
                                }
                                workingAreaBeans.add(new Employee(code, workingArea.getLocationdesc()));
                            }
                            // With more than one location the user chooses one from a popup. With
                            // one or zero entries, the login user's own location is used and the
                            // dependent data loads at once.
                            if (workingAreaBeans.size() > 1) {
                                showWorkingArea();
                            } else {
                                locationCode = MyApplication.getLoginUser().userlocation.trim();
                                // Wraps the code in single quotes, so S01 becomes 'S01', the form
                                // that getLocationSettingInfoV3 receives. The other
                                // location-scoped calls take the bare locationCode.
                                String temp = "'" + locationCode + "'";

                                // These four loads all read the locationCode field, which is why
                                // it is assigned just above.
                                getLocationSettingInfo(temp);
                                getCashierType();
                                getSaleRemark();
                                getEmployeeInfoByLocation();
                            }
                        } else if (workingAreaBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV4Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV4Activity.this, workingAreaBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV4Activity.this, "获取员工工作地点异常：" + throwable.toString());
                    }
                });
    }

    //获取该地点下的员工信息并存本地
    private void getEmployeeInfoByLocation() {
        // Refreshes the local employee table for the chosen location. The delete runs before the
        // request starts, so if the request fails or returns a non-"1" code the table is left
        // empty and only a log line records it.
        EmployeeAllInfoDao employeeAllInfoDao = EntityManager.getInstance().getEmployeeAllInfoDao();
        employeeAllInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();//  清空之前本地的数据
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
                                    EmployeeBean.DataBean data = employeeBean.getData().get(i);//接口返回的数据
                                    EmployeeAllInfo employeeAllInfo = new EmployeeAllInfo();
                                    employeeAllInfo.setEmployeeid(data.getEmployeeid());
                                    employeeAllInfo.setEmployeeno(data.getEmployeeno());//员工工号
                                    employeeAllInfo.setDisplayname(data.getDisplayname());//员工姓名
                                    employeeAllInfo.setShiftgroup(data.getShiftgroup());//班组
                                    // Inserts one local row per returned employee, with id,
                                    // number, display name and shift group.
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

    //显示员工工作地点选择弹框
    private void showWorkingArea() {
        // Shows a full-screen popup listing workingAreaBeans. Choosing an entry fixes locationCode
        // and starts the same four loads as the single-location path in getWorkingArea.
        Activity activity = (Activity) this;
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        View parent = viewGroup.getChildAt(0);
        View view = View.inflate(this, R.layout.item_working_area, null);
        RecyclerView rvWorkingArea = (RecyclerView) view.findViewById(R.id.rv_working_area);
        LinearLayout llTopNothing = (LinearLayout) view.findViewById(R.id.ll_top_nothing);
        LinearLayout llButtomNothing = (LinearLayout) view.findViewById(R.id.ll_buttom_nothing);

        final PopupWindow popWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //设置PopupWindow可获得焦点
        popWindow.setFocusable(true);
        //设置PopupWindow不能响应外部点击事件
        popWindow.setOutsideTouchable(false);
        rvWorkingArea.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(workingAreaBeans);
        rvWorkingArea.setAdapter(employeeAdapter);
        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the chosen, trimmed code under "userLocation" in the "LoginCache" ACache
                // before loading the location's settings, payment methods, remarks and employees.
                locationCode = workingAreaBeans.get(position).getId().trim();
                ACache.get(GoodsSaleV4Activity.this, "LoginCache").put("userLocation", locationCode);
                String temp = "'" + locationCode + "'";
                getLocationSettingInfo(temp);
                getCashierType();
                getSaleRemark();
                getEmployeeInfoByLocation();//获取该地点下的员工信息
                popWindow.dismiss();
            }
        });
        // The blank areas above and below the list get a listener that does nothing, so tapping
        // them does not dismiss the popup. Outside touches are also turned off just above.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_top_nothing:
                    case R.id.ll_buttom_nothing:
                        break;
                }
            }
        };
        llTopNothing.setOnClickListener(onClickListener);
        llButtomNothing.setOnClickListener(onClickListener);
        //设置背景颜色
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //获取销售备注信息
    private void getSaleRemark() {
        // Loads the remark phrases for the location into dataBeans. Errors other than an expired
        // token are ignored without a toast, which leaves dataBeans at its previous value.
        apiService.getSalesRemarkByLocationCode(sxUnionID, accessToken, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesRemarkBean>() {
                    @Override
                    public void accept(SalesRemarkBean salesRemarkBean) {
                        if (salesRemarkBean.getErrcode().equals("1")) {
                            // A new list on each success, so switching location drops the previous
                            // location's phrases.
                            dataBeans = new ArrayList<>();
                            for (int i = 0; i < salesRemarkBean.getData().size(); i++) {
                                dataBean = salesRemarkBean.getData().get(i);
                                dataBeans.add(new Employee(dataBean.getMessageid(), dataBean.getSubject(), dataBean.getContent()));
                            }
                        } else if (salesRemarkBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV4Activity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV4Activity.this, "获取销售单备注异常：" + throwable.toString());
                    }
                });

    }

    //获取员工组别
    private void getShiftGroup() {
        // Reads the employee's current shift group from the first data entry, trims it, and then
        // opens the shift-group popup. That popup is the only route onward to getWorkingArea.
        apiService.getShiftGroup(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetShiftGroupBean>() {
                    @Override
                    public void accept(GetShiftGroupBean getShiftGroupBean) {

                        if (getShiftGroupBean.getErrcode().equals("1")) {
                            shiftGroup = getShiftGroupBean.getData().get(0).getShiftgroup().trim();
                            showShiftGroup();
                        } else if (getShiftGroupBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV4Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV4Activity.this, getShiftGroupBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV4Activity.this, "获取员工组别异常：" + throwable.toString());
                    }
                });
    }

    //显示销售情况弹框
    private void showCondition() {
        // Popup listing salesStatusList. Picking an entry writes its trimmed description into
        // tvSalesCondition, which getUnpack stores as the row's sales status.
        Activity activity = (Activity) this;
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        //获取区域外部视图，这里是content元素
        View parent = viewGroup.getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);

        final PopupWindow popWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //设置PopupWindow可获得焦点
        popWindow.setFocusable(true);
        //设置PopupWindow不能响应外部点击事件
        popWindow.setOutsideTouchable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ConditionAdapter conditionAdapter = new ConditionAdapter(salesStatusList);
        recyclerView.setAdapter(conditionAdapter);

        conditionAdapter.setOnItemClickListener(new ConditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name = salesStatusList.get(position).getDescription().trim();
                tvSalesCondition.setText(name);
                popWindow.dismiss();
            }
        });
        // Tapping the blank area closes this popup without changing the condition.
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        //设置背景颜色
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        //显示PopupWindow
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //显示备注信息弹框
    private void showRemark(final EditText etRemark) {
        // Remark-phrase picker shared by the normal remark field and the 优惠 remark field. The
        // caller passes the target, so the same adapter feeds either field.
        Activity activity = (Activity) this;
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        //获取区域外部视图，这里是content元素
        View parent = viewGroup.getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvRemark = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);

        final PopupWindow popWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //设置PopupWindow可获得焦点
        popWindow.setFocusable(true);
        //设置PopupWindow不能响应外部点击事件
        popWindow.setOutsideTouchable(false);
        rvRemark.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(dataBeans);
        rvRemark.setAdapter(employeeAdapter);

        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name = dataBeans.get(position).getName();
                // An empty field is replaced by the phrase, and otherwise the phrase is appended
                // on a new line. For example, picking "B" when the field holds "A" leaves "A\nB".
                if (etRemark.getText().toString().trim().equals("")) {
                    etRemark.setText(name);
                } else {
                    etRemark.append("\n" + name);
                }
                Editable etable = etRemark.getText();
                int length = etable.length();
                // Moves the cursor to the end so further typing continues after the inserted
                // phrase.
                etRemark.setSelection(length);
                popWindow.dismiss();
            }
        });
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        //设置背景颜色
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        //显示PopupWindow
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Shows four group buttons, marks the current shiftGroup, and saves whenever one is pressed.
     * The blank areas do nothing, so the popup stays open until saveShiftGroup succeeds and
     * dismisses it.
     */
    private void showShiftGroup() {
        Activity activity = (Activity) this;
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        //获取区域外部视图，这里是content元素
        View parent = viewGroup.getChildAt(0);
        View view = View.inflate(this, R.layout.item_shift_group, null);

        LinearLayout llTopNothing = (LinearLayout) view.findViewById(R.id.ll_top_nothing);
        LinearLayout llButtomNothing = (LinearLayout) view.findViewById(R.id.ll_buttom_nothing);
        final Button btnA = (Button) view.findViewById(R.id.btn_A);
        final Button btnB = (Button) view.findViewById(R.id.btn_B);
        final Button btnC = (Button) view.findViewById(R.id.btn_C);
        final Button btnD = (Button) view.findViewById(R.id.btn_D);

        // Kept in the field rather than a local, because saveShiftGroup's asynchronous callback
        // must close it.
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        //设置PopWindow可获得焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow不可响应外部点击事件
        popupWindow.setOutsideTouchable(false);

        // Pre-selects the button matching the loaded group. A value other than "A" to "D" leaves
        // every button unselected.
        if (shiftGroup.equals("A")) {
            btnA.setSelected(true);
            btnB.setSelected(false);
            btnC.setSelected(false);
            btnD.setSelected(false);
        } else if (shiftGroup.equals("B")) {
            btnB.setSelected(true);
            btnA.setSelected(false);
            btnC.setSelected(false);
            btnD.setSelected(false);
        } else if (shiftGroup.equals("C")) {
            btnC.setSelected(true);
            btnA.setSelected(false);
            btnB.setSelected(false);
            btnD.setSelected(false);
        } else if (shiftGroup.equals("D")) {
            btnD.setSelected(true);
            btnA.setSelected(false);
            btnB.setSelected(false);
            btnC.setSelected(false);
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_top_nothing:
                    case R.id.ll_buttom_nothing:
                        break;
                    case R.id.btn_A:
                        btnA.setSelected(true);
                        btnB.setSelected(false);
                        btnC.setSelected(false);
                        btnD.setSelected(false);
                        // shiftGroup is set before saveShiftGroup because that method sends the
                        // field, not a parameter.
                        shiftGroup = "A";
                        saveShiftGroup();
                        break;
                    case R.id.btn_B:
                        btnB.setSelected(true);
                        btnA.setSelected(false);
                        btnC.setSelected(false);
                        btnD.setSelected(false);
                        shiftGroup = "B";
                        saveShiftGroup();
                        break;
                    case R.id.btn_C:
                        btnC.setSelected(true);
                        btnA.setSelected(false);
                        btnB.setSelected(false);
                        btnD.setSelected(false);
                        shiftGroup = "C";
                        saveShiftGroup();
                        break;
                    case R.id.btn_D:
                        btnD.setSelected(true);
                        btnA.setSelected(false);
                        btnB.setSelected(false);
                        btnC.setSelected(false);
                        shiftGroup = "D";
                        saveShiftGroup();
                        break;
                }

            }
        };
        llTopNothing.setOnClickListener(onClickListener);
        llButtomNothing.setOnClickListener(onClickListener);
        btnA.setOnClickListener(onClickListener);
        btnB.setOnClickListener(onClickListener);
        btnC.setOnClickListener(onClickListener);
        btnD.setOnClickListener(onClickListener);

        ColorDrawable dw = new ColorDrawable(0x50000000);
        //设置弹窗背景
        popupWindow.setBackgroundDrawable(dw);
        //设置弹窗位置
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //保存员工组别
    private void saveShiftGroup() {
        // Sends shiftGroup to the server. On success it closes the popup, shows a loading HUD and
        // calls getWorkingArea, which starts all location loading. On failure the popup stays open
        // so another button can be pressed.
        apiService.saveShiftGroup(sxUnionID, accessToken, shiftGroup)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveShiftGroupBean>() {
                    @Override
                    public void accept(SaveShiftGroupBean saveShiftGroupBean) {
                        if (saveShiftGroupBean.getErrcode().equals("1")) {
                            popupWindow.dismiss();
                            SVProgressHUD.showWithStatus(GoodsSaleV4Activity.this, "加载中...");
                            getWorkingArea();
                        } else if (saveShiftGroupBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV4Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV4Activity.this, saveShiftGroupBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV4Activity.this, "更新员工组别异常：" + throwable.toString());
                    }
                });
    }


    /**
     * temp is the quoted location code. The local settings table is cleared before the request.
     * The first data entry then provides discountControl, rounding, decimal count, discount-row
     * visibility and the discount method, each trimmed so that later equality checks against "Y"
     * or "版本一" match exactly.
     */
    private void getLocationSettingInfo(final String temp) {
        LocationSettingInfoDao locationSettingInfoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        locationSettingInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();//  清空之前本地的数据
        Log.d("localData", "清空开单设置");
        apiService.getLocationSettingInfoV3(sxUnionID, accessToken, temp)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationSettingInfoBean>() {
                    @Override
                    public void accept(LocationSettingInfoBean locationSettingInfoBean) {
                        if (locationSettingInfoBean.getErrcode().equals("1")) {
                            discountControl = locationSettingInfoBean.getData().get(0).getDiscountcontrol().trim();
                            roundupType = locationSettingInfoBean.getData().get(0).getRounduptype().trim();
                            numDecimal = locationSettingInfoBean.getData().get(0).getNumdecimal().trim();
                            discountValueVisible = locationSettingInfoBean.getData().get(0).getDiscountvaluevisible().trim();

                            // Only an exact "Y" shows the discount-value row.
                            if (discountValueVisible.equals("Y")) {
                                llDiscoutValue.setVisibility(View.VISIBLE);
                            } else {
                                llDiscoutValue.setVisibility(View.GONE);
                            }
                            appDiscountMethod = locationSettingInfoBean.getData().get(0).getAppdiscountmethod().trim();

                            if (locationSettingInfoDao != null) {
                                LocationSettingInfoBean.DataBean data = locationSettingInfoBean.getData().get(0);
                                LocationSettingInfo locationSetting = new LocationSettingInfo();
                                locationSetting.setLocationcode(data.getLocationcode());
                                locationSetting.setRounduptype(data.getRounduptype());
                                locationSetting.setNumdecimal(data.getNumdecimal());
                                locationSetting.setDiscountcontrol(data.getDiscountcontrol());
                                locationSetting.setDiscountvaluevisible(data.getDiscountvaluevisible());
                                locationSetting.setShopmarksrate(data.getShopmarksrate());
                                locationSetting.setAppdiscountmethod(data.getAppdiscountmethod());
                                // The nested invoice-format entries are flattened into a list of
                                // their names for the local LocationSettingInfo row.
                                List<String> strings = new ArrayList<>();
                                for (int i = 0; i < data.getInvoiceformatname().size(); i++) {
                                    strings.add(data.getInvoiceformatname().get(i).getFormat_name());
                                }
                                locationSetting.setInvoiceformatname(strings);
                                locationSettingInfoDao.insert(locationSetting);
                                Log.d("localData", "存本地 -- 开单设置");
                            }
                        } else if (locationSettingInfoBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV4Activity.this);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV4Activity.this, locationSettingInfoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.displayToast(GoodsSaleV4Activity.this, "获取门店一些开单设置异常：" + throwable.toString());
                    }
                });

    }

    //获取收款方式并存本地
    private void getCashierType() {
        // Same clear-then-refill pattern as the employee cache: the local payment-method table is
        // emptied first, then one row with name and image URL is inserted per returned method. A
        // failed request leaves the table empty.
        final PaymentMethodDao paymentMethodDao = EntityManager.getInstance().getPaymentMethodDao();
        paymentMethodDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();//  清空之前本地的数据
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
                                    CashierBean.DataBean data = cashierBean.getData().get(i);
                                    PaymentMethod paymentMethod = new PaymentMethod();
                                    paymentMethod.setAccountname(data.getAccountname());//付款方式名称
                                    paymentMethod.setImageurl(data.getImageurl());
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

    /**
     * One handler for every ButterKnife-bound click, dispatched by view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_car, R.id.fab_add, R.id.iv_add_member, R.id.tv_new, R.id.ll_goods_search, R.id.ll_remark, R.id.ll_sales_condition,
            R.id.btn_subtract, R.id.btn_add, R.id.tv_member, R.id.tv_num, R.id.btn_add_car, R.id.btn_create_order,
            R.id.ll_remark_you_hui, R.id.ll_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_car:
                // The cart screen receives the current member's id and details, so it can show
                // that member's rows.
                Intent intent1 = new Intent(GoodsSaleV4Activity.this, ShoppingCarActivity.class);
                intent1.putExtra("customerId", customerId);
                intent1.putExtra("memberName", memberName);
                intent1.putExtra("mark", mark);
                intent1.putExtra("memberLevel", memberLevel);
                intent1.putExtra("memberCard", memberCard);
                intent1.putExtra("sex", sex);
                startActivity(intent1);
                break;
            case R.id.ll_history:
                Intent intent6 = new Intent(GoodsSaleV4Activity.this, HistoryOrdersActivity.class);
                intent6.putExtra("locationCode", locationCode);
                startActivity(intent6);
                break;
            case R.id.fab_add:
                // Turns the floating button 45 degrees with a bounce while the function popup
                // opens. The popup's dismiss listener plays the matching rotation.
                ObjectAnimator animator = ObjectAnimator.ofFloat(fabAdd, "rotation", 0f, 45f).setDuration(300);
                animator.setInterpolator(new BounceInterpolator());
                animator.start();
                showPopwindow();
                break;
            case R.id.ll_sales_condition:
                KeyboardUtil.hideKeyboard(GoodsSaleV4Activity.this);
                // An empty list means getSalesStatus has not succeeded, so a toast is shown
                // instead of an empty popup.
                if (salesStatusList.size() != 0) {
                    showCondition();
                } else {
                    ToastUtils.displayToast(GoodsSaleV4Activity.this, "暂无销售情况");
                }
                break;
            case R.id.ll_remark:
                KeyboardUtil.hideKeyboard(GoodsSaleV4Activity.this);
                // A null dataBeans means no remark reply has arrived for any location yet.
                if (dataBeans != null) {
                    showRemark(etRemark);
                } else {
                    ToastUtils.displayToast(GoodsSaleV4Activity.this, "暂无备注语句");
                }
                break;
            case R.id.ll_remark_you_hui:
                KeyboardUtil.hideKeyboard(GoodsSaleV4Activity.this);
                if (dataBeans != null) {
                    showRemark(etRemarkYouHui);
                } else {
                    ToastUtils.displayToast(GoodsSaleV4Activity.this, "暂无备注语句");
                }
                break;
            case R.id.ll_goods_search:
                // Product search needs a member because the member level is sent as "custType".
                // The chosen product comes back under request code 1002.
                if (!customerId.equals("")) {
                    Intent intent = new Intent(GoodsSaleV4Activity.this, SearchProductActivity.class);
                    intent.putExtra("locationCode", locationCode);
                    intent.putExtra("custType", memberLevel);
                    startActivityForResult(intent, 1002);
                } else {
                    ToastUtils.displayToast(this, "请先选择会员");
                }
                break;
            case R.id.iv_add_member:
                // The "tag" extra identifies the caller to AddMemberActivity. Its result is read
                // under request code 1001.
                Intent intent4 = new Intent(GoodsSaleV4Activity.this, AddMemberActivity.class);
                intent4.putExtra("tag", "GoodsSaleActivity");
                startActivityForResult(intent4, 1001);
                break;
            case R.id.tv_member:
                Intent intent5 = new Intent(GoodsSaleV4Activity.this, SearchMemberActivity.class);
                startActivityForResult(intent5, 1000);
                break;
            case R.id.tv_new:
                initNew();
                break;
            case R.id.tv_num:
                // For "普货" the count field is made unfocusable when the product loads. A tap here
                // only explains why and hides the keyboard.
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                    KeyboardUtil.hideKeyboard(GoodsSaleV4Activity.this);
                }
                break;
            case R.id.btn_subtract:
                // Minus does nothing at a count of "1". Otherwise it recomputes list =
                // invShoppingPrice × count and final = list × discount − reduction, with an empty
                // discount treated as 1 and an empty reduction as 0. Example: price 200, count 3
                // to 2, discount 0.9, reduction 10 gives list 400 and final 350.0.
                if (!tvNum.getText().toString().equals("1")) {
                    btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                    shopNum = Integer.parseInt(tvNum.getText().toString());
                    shopNum--;
                    // tvNum and etFinalPrice are watched once a product has loaded, so these
                    // setText calls also run afterTextChanged.
                    tvNum.setText(shopNum + "");
                    if (shopNum == 1) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                    }

                    String reducePriceTemp = etReducedPrice.getText().toString().trim();
                    String reducePrice = reducePriceTemp.equals("") ? "0" : reducePriceTemp;
                    BigDecimal price = new BigDecimal(invShoppingPrice);
                    BigDecimal priceResult = price.multiply(new BigDecimal(tvNum.getText().toString()));

                    String discountTemp = etDiscount.getText().toString().trim();
                    BigDecimal afterDis = priceResult.multiply(new BigDecimal(discountTemp.equals("") ? "1" : discountTemp));

                    BigDecimal finalPrice = afterDis.subtract(new BigDecimal(reducePrice));
                    etFinalPrice.setText(String.format("%s", finalPrice));
                    tvPrice.setText(String.format("%s", priceResult));
                }
                break;
            case R.id.btn_add:
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                } else {
                    // Plus applies only in "件数" mode and stops at the stock count in qty. With qty
                    // "3.0", a fourth piece is refused and the stock count is shown instead.
                    if (saleType != null && saleType.equals("件数")) {
                        count = Float.parseFloat(qty);
                        shopNum = Integer.parseInt(tvNum.getText().toString());
                        shopNum++;
                        if (shopNum <= count) {
                            tvNum.setText(shopNum + "");
                            if (shopNum != 1) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                            }
                            // Same list and final formula as the minus button. Here the discount
                            // text is parsed as it stands, without a default for an empty field.
                            BigDecimal price = new BigDecimal(invShoppingPrice);
                            BigDecimal priceResult = price.multiply(new BigDecimal(tvNum.getText().toString()));

                            BigDecimal afterDis = priceResult.multiply(new BigDecimal(etDiscount.getText().toString()));

                            String reducePriceTemp = etReducedPrice.getText().toString().trim();
                            String reducePrice = reducePriceTemp.equals("") ? "0" : reducePriceTemp;
                            BigDecimal finalPrice = afterDis.subtract(new BigDecimal(reducePrice));
                            Log.e("etFinalPrice", String.format("%s", finalPrice));
                            etFinalPrice.setText(String.format("%s", finalPrice));
                            tvPrice.setText(String.format("%s", priceResult));
                        } else {
                            ToastUtils.displayToast(this, "当前库存数：" + qty);
                        }
                    }
                }
                break;
            case R.id.btn_add_car:
                // A fresh UUID becomes the cart row's key, and delData later looks rows up by it.
                String uuId = UUID.randomUUID().toString();
                finalPrice = etFinalPrice.getText().toString().trim();


                // Both a member and a product are required before anything is added.
                if (customerId.equals("") || productId.equals("")) {
                    ToastUtils.displayToast(this, "请先选择会员或货品");
                } else {
                    // A normal item needs a final price, and a 优惠 item needs an amount. Only when
                    // both fields are empty is the add refused.
                    if (finalPrice.equals("") && etYouHui.getText().toString().trim().equals("")) {
                        ToastUtils.displayToast(this, "最终售价不能为空");
                    } else {
                        // Checks the local cart for a row with the same member and product, and
                        // blocks a second identical entry.
                        boolean isHavingProduct = isHavingProduct();
                        // With discount control, ordinary items are not added here.
                        // calculateParameter sends them to the server check, and its callback adds
                        // them. 优惠 items skip the check but are still deduplicated.
                        if (discountControl.equals("Y")) {
                            if (isYouHui) {
                                if (!isHavingProduct) {
                                    // A 优惠 amount is stored as a negative sale price, so an amount
                                    // of 50 becomes "-50" and reduces the order total in calulate.
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                    getUnpackV2(finalPrice, uuId, "", 0);
                                } else {
                                    ToastUtils.displayToast(this, "同个货品只能添加一次");
                                }
                            } else {
                                calculateParameter(uuId, 0);
                            }
                        } else {
                            // Without discount control the negative 优惠 price is applied first, and
                            // both item kinds share the same duplicate check before insertion.
                            if (isYouHui) {
                                finalPrice = "-" + etYouHui.getText().toString().trim();
                            }
                            if (!isHavingProduct) {
                                if (isYouHui) {
                                    getUnpackV2(finalPrice, uuId, "", 0);
                                } else {
                                    getUnpack(finalPrice, uuId, "", 0);
                                }
                            } else {
                                ToastUtils.displayToast(this, "同个货品只能添加一次");
                            }
                        }
                        KeyboardUtil.hideKeyboard(this);
                    }

                }
                break;
            case R.id.btn_create_order:
                // Create-order first adds the current item as a cart row with tag 1, which leaves
                // the form filled, and then opens the order screen with every cart row of the
                // member.
                finalPrice = etFinalPrice.getText().toString().trim();
                if (customerId.equals("") || productId.equals("")) {
                    ToastUtils.displayToast(this, "请先选择会员或货品");
                } else {
                    if (finalPrice.equals("") && etYouHui.getText().toString().trim().equals("")) {
                        ToastUtils.displayToast(this, "最终售价不能为空");
                    } else {
                        // Each create-order attempt gets its own row key, kept in uuidStr.
                        String uuIdI = UUID.randomUUID().toString();
                        boolean isHavingProduct = isHavingProduct();
                        // With discount control, ordinary items continue inside
                        // checkDiscountControl's callback, which also opens the order screen once
                        // permission is granted.
                        if (discountControl.equals("Y")) {//开单有折扣限制
                            if (isYouHui) {
                                // Reset before adding, because newDatas should open only if no
                                // step set the flag. getUnpackV2 never sets it.
                                isEmptyWeight = false;
                                uuidStr = uuIdI;
                                // If this product is already in the member's cart, no new row is
                                // added, but the order screen still opens with the existing rows.
                                if (!isHavingProduct) {
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                    getUnpackV2(finalPrice, uuIdI, discountMessage, 1);
                                }
                                if (!isEmptyWeight) {
                                    newDatas();
                                }
                            } else {
                                calculateParameter(uuIdI, 1);
                            }
                        } else {//开单无折扣限制
                            // No discount control: the item is added directly and the order screen
                            // opens unless getUnpack reported a missing accessory weight.
                            isEmptyWeight = false;
                            uuidStr = uuIdI;
                            if (!isHavingProduct) {
                                if (isYouHui) {
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                }
                                // getUnpack is called even for a 优惠 item on this path. The
                                // negative price set just above is what makes such a row a
                                // deduction.
                                getUnpack(finalPrice, uuIdI, discountMessage, 1);
                            }
                            if (!isEmptyWeight) {
                                newDatas();
                            }
                        }
                    }
                }
                break;
        }
    }

    //计算最终售价的参数及更新折扣率
    private void calculateParameter(String uuId, int i) {
        // Chooses which gold price and list price to send to the discount check, based on product
        // type, sale type and whether a daily gold price exists. The tag argument i (0 = add to
        // cart, 1 = create order) is passed through unchanged.
        String finalPrice = etFinalPrice.getText().toString().trim();
        String dailyGoldCost;//传接口的每日金价
        String shopPrice;//传接口的标签价
        // An empty daily price counts as 0, so "" and "0" take the same fallback branch below.
        float dailyGold = dailygoldcost.equals("") ? 0 : Float.parseFloat(dailygoldcost);
        // For "普货", a missing daily price in weight modes makes the typed gold price and the
        // displayed list price be sent. Every other case sends the product's own daily price and
        // invShoppingPrice.
        if (producttype.equals("普货")) {
            if (dailygoldcost.equals("") || dailyGold == 0) {//普货的每日金价如果为0，则传前台的重量价
                if (saleType.equals("重量") || saleType.equals("金工石")) {
                    dailyGoldCost = etGramOtherPrice.getText().toString().trim();
                    shopPrice = tvPrice.getText().toString();
                } else {
                    dailyGoldCost = dailygoldcost;
                    shopPrice = invShoppingPrice;
                }
            } else {//否则传接口返回的每日金价
                dailyGoldCost = dailygoldcost;
                shopPrice = invShoppingPrice;
            }
        } else {//非普货
            // Non-"普货" weight items with a daily price send daily price × accessory weight as the
            // list price. For example 500 × 2.5 gives "1250.0", and an empty weight gives 0.
            if (saleType.equals("重量") || saleType.equals("金工石")) {
                if (dailygoldcost.equals("") || dailyGold == 0) {
                    dailyGoldCost = etGramOtherPrice.getText().toString().trim();
                    shopPrice = tvPrice.getText().toString();
                } else {
                    BigDecimal dailyGoldPrice = new BigDecimal(dailygoldcost);
                    String gram = etAccessoriesWeight.getText().toString().trim();
                    gram = gram.equals("") ? "0" : gram;
                    BigDecimal shopPriceByWeight = dailyGoldPrice.multiply(new BigDecimal(gram));
                    dailyGoldCost = dailygoldcost;
                    shopPrice = String.valueOf(shopPriceByWeight);
                }

            } else { //其他的传接口返回的每日金价
                dailyGoldCost = dailygoldcost;
                shopPrice = tvPrice.getText().toString();
            }
        }

        // The check runs asynchronously. What happens next, adding to the cart or opening the
        // order, is decided in checkDiscountControl's callback.
        checkDiscountControl(dailyGoldCost, shopPrice, finalPrice, uuId, i);
        //是否有折扣限制的提示信息
        Log.e("checkDiscountControl", "是否有折扣限制：" + discountControl + "\t" + producttype + "--" + saleType + "\n" +
                "接口返回的每日金价--" + dailygoldcost + "\t" + "传接口的每日金价--" + dailyGoldCost + "\n" +
                "接口返回的标签价--" + invShoppingPrice + "\t" + "传接口的标签价--" + shopPrice + "\n" +
                "最终售价--" + finalPrice);
    }

    //是否有该货品
    private boolean isHavingProduct() {
        // Queries the local cart for rows matching both the current member and product. Any match
        // returns true, which blocks a second add of the same item for that member.
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> list = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.MemberId.eq(customerId),
                ShoppingCarDao.Properties.Product_id.eq(productId)).list();
        return list.size() > 0;
    }

    //去开单
    private void newDatas() {
        // Collects every cart row of the current member into GoodsInfo objects, pairs them with a
        // one-element member list, and opens CreateOrderV2Activity under request code 1003. Its
        // reply restores the final price and count.
        StoreInfo member = new StoreInfo(customerId, memberName, mark, memberLevel, memberCard, sex);
        ArrayList<StoreInfo> memberList = new ArrayList<>();
        ArrayList<GoodsInfo> goodsInfoList = new ArrayList<>();
        memberList.add(member);
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.MemberId.eq(customerId)).list();
        if (shoppingCars.size() > 0) {
            for (int i = 0; i < shoppingCars.size(); i++) {
                // The stored sale price is parsed as a float, so "350" becomes "350.0" in the
                // GoodsInfo price. A non-numeric stored price throws here.
                float salePrice = Float.parseFloat(shoppingCars.get(i).getSale_price());
                float v = 0f + salePrice;
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.setId(shoppingCars.get(i).getUuId());
                goodsInfo.setLocationCode(shoppingCars.get(i).getLocation_code());
                goodsInfo.setType(shoppingCars.get(i).getTag());
                // Gift rows take their name from the gift name and carry no gold weight. All other
                // tags use the product description and weight.
                if (shoppingCars.get(i).getTag().equals("礼品")) {
                    goodsInfo.setName(shoppingCars.get(i).getGift_name());
                    goodsInfo.setGoldWeight("");
                } else {
                    goodsInfo.setName(shoppingCars.get(i).getPartno_desc());
                    goodsInfo.setGoldWeight(shoppingCars.get(i).getGold_weight());
                }
                goodsInfo.setPrice(v + "");
                goodsInfo.setPicture(shoppingCars.get(i).getImageUrl());
                goodsInfo.setProductId(shoppingCars.get(i).getProduct_id());
                goodsInfo.setQty(shoppingCars.get(i).getQty());
                goodsInfo.setDiscountRate(shoppingCars.get(i).getDiscount_rate());
                // The GoodsInfo final price is filled from the row's stored list price, while the
                // price above comes from its sale price.
                goodsInfo.setFinalPrice(shoppingCars.get(i).getInv_shopPrice());
                goodsInfo.setItemType(shoppingCars.get(i).getItem_type());
                goodsInfo.setExchangeInvoiceno(shoppingCars.get(i).getExchange_invoiceno());
                goodsInfo.setGiftType(shoppingCars.get(i).getGift_type());
                goodsInfo.setMarks(shoppingCars.get(i).getMarks());
                goodsInfo.setSortCode(shoppingCars.get(i).getSort_code());
                goodsInfo.setMaterialCode(shoppingCars.get(i).getMaterial_code());
                goodsInfo.setStyleCode(shoppingCars.get(i).getStyle_code());
                goodsInfo.setChangeSort(shoppingCars.get(i).getChangeSort());
                goodsInfo.setBarCode(shoppingCars.get(i).getOldBarCode());
                goodsInfo.setExchangeMark(shoppingCars.get(i).getExchangeMark());
                goodsInfo.setDiscountMessage(shoppingCars.get(i).getDiscount_message());
                goodsInfoList.add(goodsInfo);
            }
        }
        Intent intent = new Intent(GoodsSaleV4Activity.this, CreateOrderV2Activity.class);
        intent.putExtra("createMember", memberList);
        intent.putExtra("createGoods", goodsInfoList);
        intent.putExtra("finalPrice", calulate(goodsInfoList));
        intent.putExtra("allMark", "0");
        startActivityForResult(intent, 1003);
        KeyboardUtil.hideKeyboard(this);
    }

    //合计金额
    private String calulate(ArrayList<GoodsInfo> list) {
        // Adds the price strings exactly with BigDecimal, rounds half up to two places, and
        // returns the double as text. For example "350.0", "-50" and "99.995" sum to 399.995,
        // which becomes "400.0".
        totalPrice = new BigDecimal("0");
        for (int i = 0; i < list.size(); i++) {
            itemPrice = new BigDecimal(list.get(i).getPrice());
            totalPrice = totalPrice.add(itemPrice);
        }
        return "" + new BigDecimal(String.valueOf(totalPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //是否有折扣限制
    private void checkDiscountControl(String dailyGoldCost, String shopPrice, String finalPrice, final String uuId, final int tag) {
        // Sends the typed total wage and stone fee together with the chosen prices and final
        // price. On errcode "1", permission is granted unless the first returned message is one of
        // three refusals. A reply with no data counts as granted and keeps the previous
        // discountMessage.
        String helpWage = etGramOtherAllWage.getText().toString().trim();
        String helpDiamondWage = etStoneOtherStornWage.getText().toString().trim();
        Log.e("checkDiscountControl", "传接口的实收工费：" + helpWage + "\t" + "传接口的实收石费：" + helpDiamondWage);
        apiService.checkDiscountControlV2(sxUnionID, accessToken, locationCode, memberLevel, productId, shopPrice, dailyGoldCost
                , helpWage, helpDiamondWage, finalPrice)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiscountControlBean>() {
                    @Override
                    public void accept(DiscountControlBean discountControlBean) {
                        if (discountControlBean.getErrcode().equals("1")) {
                            isPermission = true;
                            if (discountControlBean.getData().size() > 0) {
                                discountMessage = discountControlBean.getData().get(0).getDiscountmessage().trim();
                                // Any of these three messages withholds permission, and both tags
                                // then show "暂无折扣权限" instead of adding.
                                if (discountMessage.equals("不允许") || discountMessage.equals("没有设定相应折扣权限") || discountMessage.equals("需审核后才能输单")) {
                                    isPermission = false;
                                }
                                Log.e("checkDiscountControl", "折扣限制：" + discountMessage);
                            }
                            // Tag 0 only adds to the cart and resets the product inputs. Tag 1
                            // also opens the order screen.
                            if (tag == 0) {
                                if (isPermission) {
                                    if (!isHavingProduct()) {
                                        // Uses the activity's finalPrice field, which onClick
                                        // filled from etFinalPrice before the request started.
                                        getUnpack(GoodsSaleV4Activity.this.finalPrice, uuId, discountMessage, 0);
                                    } else {
                                        ToastUtils.displayToast(GoodsSaleV4Activity.this, "同个货品只能添加一次");
                                    }
                                } else {
                                    ToastUtils.displayToast(GoodsSaleV4Activity.this, "暂无折扣权限");
                                }
                            } else {
                                if (isPermission) {
                                    // Same order as the direct create-order path: reset the weight
                                    // flag, add if the product is new to this member's cart, then
                                    // open the order unless the weight was missing.
                                    isEmptyWeight = false;
                                    uuidStr = uuId;
                                    if (!isHavingProduct()) {
                                        getUnpack(GoodsSaleV4Activity.this.finalPrice, uuId, discountMessage, 1);
                                    }
                                    if (!isEmptyWeight) {
                                        newDatas();
                                    }
                                } else {
                                    ToastUtils.displayToast(GoodsSaleV4Activity.this, "暂无折扣权限");
                                }
                            }
                        } else if (discountControlBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV4Activity.this);
                        } else {
                            // Any other failure shows a generic retry message instead of the
                            // server text.
                            ToastUtils.displayToast(GoodsSaleV4Activity.this, "获取折扣权限失败，请重试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV4Activity.this, "获取折扣权限异常：" + throwable.toString());
                    }
                });
    }


    /**
     * Subscribed to every posted object, not one event type, so any EventBus post resets the form
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(Object msg) {
        initNew();
    }

    /**
     * Clears the member and product selection and hides the product panels. locationCode and the
     * loaded location settings are kept. Sale-type fields such as saleType and qty keep their old
     * values until the next product is picked.
     */
    private void initNew() {
        // An empty customerId relocks goods search and both cart buttons until another member is
        // chosen.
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
        isYouHui = false;
        llYouHui.setVisibility(View.GONE);
        etYouHui.setText("");
        etRemarkYouHui.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Deletes the first cart row whose UuId equals id, if there is one, and then clears uuidStr
     * whether or not a row was found.
     */
    private void delData(String id) {
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(id)).list();
        if (shoppingCars.size() > 0) {
            shoppingCarDao.delete(shoppingCars.get(0));
        }
        uuidStr = null;
    }

    //添加到购物车
    private void getUnpack(String finalPrice, String uuId, String discountMessage, int tag) {
        // Builds one ShoppingCar row from the product fields and the current inputs and inserts
        // it. The branch is chosen by saleType, and it returns early on the refusals. With tag 0
        // it then clears the product inputs for the next item, keeping the member.
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().list();
        final String discount = etDiscount.getText().toString().trim();//折扣率
        String helpGramWage = etGramOtherWage.getText().toString().trim();//工费单价/实收（g）
        String helpGramAllWage = etGramOtherAllWage.getText().toString().trim();//工费/实收
        String diamondPrice = etStoneOtherStornWage.getText().toString().trim();//石费
        String discountPrice = etReducedPrice.getText().toString().trim();//减价金额
        String detail_remark = etRemark.getText().toString().trim();
        String inv_shopPrice = tvPrice.getText().toString().trim();
        // An empty reduction is stored as "0" rather than as an empty string.
        discountPrice = discountPrice.equals("") ? "0" : discountPrice;
        // An empty or zero count becomes "1" before the row reads it. The setText also runs the
        // watcher.
        if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
            tvNum.setText("1");
        }

        ShoppingCar shoppingCar = new ShoppingCar();
        if (saleType != null && saleType.equals("件数")) {
            boolean isHavingProduct = false;
            // For "普货" items added with tag 0, any existing cart row with this productId, for any
            // member, refuses the add with "库存件数不足".
            if (producttype.equals("普货") && tag == 0) {
                for (int i = 0; i < shoppingCars.size(); i++) {
                    if (shoppingCars.get(i).getProduct_id() != null && shoppingCars.get(i).getProduct_id().equals(productId)) {
                        isHavingProduct = true;
                        break;
                    }
                }
            }
            if (isHavingProduct) {
                SVProgressHUD.showErrorWithStatus(GoodsSaleV4Activity.this, "库存件数不足");
                return;
            } else {
                shoppingCar.setUuId(uuId);
                shoppingCar.setRoundupType(roundupType);
                shoppingCar.setNumDecimal(numDecimal);
                shoppingCar.setTotalQty(qty);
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
                shoppingCar.setGold_unitPrice(dailygoldcost);//金价单价(每日传接口的)
                shoppingCar.setSysDailyPrice(dailygoldcost);//系统每日金价
                shoppingCar.setInvgold_unitPrice(weightPrice);//开单金价 元（接口返回的）
                shoppingCar.setInv_work_unitprice(specialunitcost);
                shoppingCar.setInv_work_price(allPrice);//实收工费（接口返回的）
                shoppingCar.setInv_diamond_price(stonePrice);//实收石费
                shoppingCar.setFix_shopprice(fix_shopprice);//是否固定标签价
                shoppingCar.setGold_weight(productWeight);
                shoppingCar.setQty(tvNum.getText().toString());
                // Only "配件" items store the typed purchase weight in piece mode. Other items store
                // an empty weight.
                if (producttype.equals("配件")) {
                    shoppingCar.setWeight(etBuyWeight.getText().toString());
                } else {
                    shoppingCar.setWeight("");
                }

                shoppingCar.setTotalWeight(stockweight);
                shoppingCar.setPartno_desc(productName);//货品名称
                shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                shoppingCar.setInv_shopPrice(inv_shopPrice);
                shoppingCar.setDiscount_rate(discount);
                shoppingCar.setDiamond_price(stonePrice);
                shoppingCar.setWork_UnitPrice(specialunitcost);
                shoppingCar.setWork_price(allPrice);
                shoppingCar.setDiscount_value(discountPrice);
                shoppingCar.setSale_price(finalPrice);
                // The detail remark is set to "" and later overwritten by the typed remark. The
                // last call decides the stored value.
                shoppingCar.setDetail_remark("");
                shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
                shoppingCar.setItem_type(itemtype);
                shoppingCar.setExchange_invoiceno("");
                shoppingCar.setDiscount_message(discountMessage);
                shoppingCar.setDetail_remark(detail_remark);
                shoppingCarDao.insert(shoppingCar);
            }
        } else if (saleType != null && saleType.equals("重量")) {
            // Weight mode. "普货" items store the typed gold price and the typed per-gram and total
            // wages. Other items must first pass the accessory-weight checks below.
            if (producttype.equals("普货")) {
                shoppingCar.setUuId(uuId);
                shoppingCar.setRoundupType(roundupType);
                shoppingCar.setNumDecimal(numDecimal);
                shoppingCar.setOldBarCode(barCode);
                shoppingCar.setProducttype(producttype);
                shoppingCar.setGold_unitPrice(etGramOtherPrice.getText().toString());//金价单价(前台的)
                shoppingCar.setSysDailyPrice(dailygoldcost);
                shoppingCar.setInvgold_unitPrice(weightPrice);//开单金价 元（接口返回的）
                shoppingCar.setInv_work_unitprice(specialunitcost);
                shoppingCar.setInv_work_price(allPrice);//实收工费（接口返回的）
                shoppingCar.setInv_diamond_price(stonePrice);//实收石费（接口返回的）
                shoppingCar.setFix_shopprice(fix_shopprice);//是否固定标签价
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
                shoppingCar.setQty(tvNum.getText().toString());
                shoppingCar.setWeight(etBuyWeight.getText().toString());
                shoppingCar.setTotalQty(qty);
                shoppingCar.setTotalWeight(stockweight);
                shoppingCar.setPartno_desc(productName);
                shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                shoppingCar.setInv_shopPrice(inv_shopPrice);
                shoppingCar.setDiscount_rate(discount);
                shoppingCar.setDiamond_price(stonePrice);
                shoppingCar.setWork_UnitPrice(helpGramWage);
                shoppingCar.setWork_price(helpGramAllWage);
                shoppingCar.setDiscount_value(discountPrice);
                shoppingCar.setSale_price(finalPrice);
                shoppingCar.setDetail_remark("");
                shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
                shoppingCar.setItem_type(itemtype);
                shoppingCar.setExchange_invoiceno("");
                shoppingCar.setDiscount_message(discountMessage);
                shoppingCar.setDetail_remark(detail_remark);
                shoppingCarDao.insert(shoppingCar);
            } else {
                // An empty accessory weight aborts without inserting, and sets isEmptyWeight so
                // create-order does not open the order screen.
                String accessoriesWeightTemp = etAccessoriesWeight.getText().toString();
                if (accessoriesWeightTemp.equals("")) {
                    isEmptyWeight = true;
                    ToastUtils.displayToast(GoodsSaleV4Activity.this, "请先输入配件重量");
                    return;
                } else {
                    // The typed weight may not exceed the stock weight. With stock 5.0, a weight
                    // of 3.2 is inserted and 6 is refused with "库存重量不足".
                    Float accessoriesWeight = Float.valueOf(accessoriesWeightTemp);
                    Float stockWeight = Float.valueOf(stockweight);
                    if (accessoriesWeight <= stockWeight) {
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
                        shoppingCar.setGold_unitPrice(etGramOtherPrice.getText().toString());//金价单价(前台的)
                        shoppingCar.setSysDailyPrice(dailygoldcost);
                        shoppingCar.setInvgold_unitPrice(weightPrice);//开单金价 元（接口返回的）
                        shoppingCar.setInv_work_unitprice(specialunitcost);
                        shoppingCar.setInv_work_price(allPrice);//实收工费（接口返回的）
                        shoppingCar.setInv_diamond_price(stonePrice);//实收石费（接口返回的）
                        shoppingCar.setFix_shopprice(fix_shopprice);//是否固定标签价
                        shoppingCar.setGold_weight(productWeight);
                        // Accessory rows take their quantity from the accessory quantity field
                        // rather than tvNum.
                        shoppingCar.setQty(etAccessoriesQty.getText().toString());
                        shoppingCar.setWeight(accessoriesWeightTemp);

                        shoppingCar.setTotalQty(qty);
                        shoppingCar.setTotalWeight(stockweight);
                        shoppingCar.setPartno_desc(productName);
                        shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                        shoppingCar.setInv_shopPrice(inv_shopPrice);
                        shoppingCar.setDiscount_rate(discount);
                        shoppingCar.setDiamond_price(stonePrice);
                        shoppingCar.setWork_UnitPrice(helpGramWage);
                        shoppingCar.setWork_price(helpGramAllWage);
                        shoppingCar.setDiscount_value(discountPrice);
                        shoppingCar.setSale_price(finalPrice);
                        shoppingCar.setDetail_remark("");
                        shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
                        shoppingCar.setItem_type(itemtype);
                        shoppingCar.setExchange_invoiceno("");
                        shoppingCar.setDiscount_message(discountMessage);
                        shoppingCar.setDetail_remark(detail_remark);
                        shoppingCarDao.insert(shoppingCar);
                    } else {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV4Activity.this, "库存重量不足");
                        return;
                    }
                }

            }
        } else {
            // "金工石" and any other sale type. The quantity is fixed at "1", the weight is empty,
            // and the stone fee comes from the typed stone field instead of the product result.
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
            shoppingCar.setGold_unitPrice(etGramOtherPrice.getText().toString());//金价单价(前台的)
            shoppingCar.setSysDailyPrice(dailygoldcost);
            shoppingCar.setInvgold_unitPrice(weightPrice);//开单金价 元（接口返回的）
            shoppingCar.setInv_work_unitprice(specialunitcost);
            shoppingCar.setInv_work_price(allPrice);//实收工费（接口返回的）
            shoppingCar.setInv_diamond_price(stonePrice);//实收石费（接口返回的）
            shoppingCar.setFix_shopprice(fix_shopprice);//是否固定标签价
            shoppingCar.setGold_weight(productWeight);
            shoppingCar.setQty("1");
            shoppingCar.setWeight("");
            shoppingCar.setTotalQty(qty);
            shoppingCar.setTotalWeight(stockweight);
            shoppingCar.setPartno_desc(productName);
            shoppingCar.setOldInv_shopPrice(invShoppingPrice);
            shoppingCar.setInv_shopPrice(inv_shopPrice);
            shoppingCar.setDiscount_rate(discount);
            shoppingCar.setDiamond_price(diamondPrice);
            shoppingCar.setWork_UnitPrice(helpGramWage);
            shoppingCar.setWork_price(helpGramAllWage);
            shoppingCar.setDiscount_value(discountPrice);
            shoppingCar.setSale_price(finalPrice);
            shoppingCar.setDetail_remark("");
            shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
            shoppingCar.setItem_type(itemtype);
            shoppingCar.setExchange_invoiceno("");
            shoppingCar.setDiscount_message(discountMessage);
            shoppingCar.setDetail_remark(detail_remark);
            shoppingCarDao.insert(shoppingCar);
        }
        Log.d("货品销售", "传接口的\n" +
                " inv_shopPrice = " + inv_shopPrice + "\n" +
                " discount_rate = " + discount + "\n" +
                " sale_price = " + finalPrice
        );
        // Only tag 0 clears the product inputs and shows "添加成功". With tag 1 the form is left as
        // is, because the order screen opens next.
        if (tag == 0) {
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
            SVProgressHUD.showSuccessWithStatus(GoodsSaleV4Activity.this, "添加成功");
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
     * Builds a 优惠 row. Its status is "优惠", its discount rate "1" and reduction "0", its sale price
     * is the negative amount passed in, and its remark comes from the 优惠 remark field. With tag 0
     * it first looks for any cart row with the same productId.
     */
    private void getUnpackV2(String finalPrice, String uuId, String discountMessage, int tag) {
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCars = shoppingCarDao.queryBuilder().list();
        String inv_shopPrice = tvPrice.getText().toString().trim();
        String detail_remark = etRemarkYouHui.getText().toString().trim();
        ShoppingCar shoppingCar = new ShoppingCar();
        boolean isHavingProduct = false;
        if (tag == 0) {
            for (int i = 0; i < shoppingCars.size(); i++) {
                if (shoppingCars.get(i).getProduct_id() != null && shoppingCars.get(i).getProduct_id().equals(productId)) {
                    isHavingProduct = true;
                    break;
                }
            }
        }
        // The row is inserted only when no matching productId was found. With tag 1 the search is
        // skipped and the row is always inserted.
        if (!isHavingProduct) {
            shoppingCar.setUuId(uuId);
            shoppingCar.setRoundupType(roundupType);
            shoppingCar.setNumDecimal(numDecimal);
            shoppingCar.setTotalQty(qty);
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
            shoppingCar.setGold_unitPrice(dailygoldcost);//金价单价(每日传接口的)
            shoppingCar.setSysDailyPrice(dailygoldcost);//系统每日金价
            shoppingCar.setInvgold_unitPrice(weightPrice);//开单金价 元（接口返回的）
            shoppingCar.setInv_work_unitprice(specialunitcost);
            shoppingCar.setInv_work_price(allPrice);//实收工费（接口返回的）
            shoppingCar.setInv_diamond_price(stonePrice);//实收石费
            shoppingCar.setFix_shopprice(fix_shopprice);//是否固定标签价
            shoppingCar.setGold_weight(productWeight);
            shoppingCar.setQty(tvNum.getText().toString());
            shoppingCar.setWeight("");
            shoppingCar.setTotalWeight(stockweight);
            shoppingCar.setPartno_desc(productName);//货品名称
            shoppingCar.setOldInv_shopPrice(invShoppingPrice);
            shoppingCar.setInv_shopPrice(inv_shopPrice);
            shoppingCar.setDiscount_rate("1");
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
            shoppingCar.setDetail_remark(detail_remark);
            shoppingCarDao.insert(shoppingCar);
        }

        // Tag 0 clears both the normal inputs and the 优惠 inputs and leaves 优惠 mode, so the next
        // pick starts as a normal item.
        if (tag == 0) {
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
            SVProgressHUD.showSuccessWithStatus(GoodsSaleV4Activity.this, "添加成功");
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
     * Function popup with entries for old material, exchange, gift and 优惠. Each entry first
     * requires a member, judged by a non-empty member name in tvItemName, and passes the member
     * details on.
     */
    private void showPopwindow() {
        Activity activity = (Activity) this;
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        //获取区域外部视图，这里是content元素
        View parent = viewGroup.getChildAt(0);
        View view = View.inflate(this, R.layout.item_function_v2, null);
        ImageView iv_jiuliao = (ImageView) view.findViewById(R.id.iv_jiuliao);
        ImageView iv_huankuang = (ImageView) view.findViewById(R.id.iv_huankuang);
        ImageView iv_lipin = (ImageView) view.findViewById(R.id.iv_lipin);
        ImageView ivYouhui = (ImageView) view.findViewById(R.id.iv_youhui);
        LinearLayout llYouhui = (LinearLayout) view.findViewById(R.id.ll_you_hui);
        // The 优惠 entry is hidden unless the location's discount method is "版本一".
        if (appDiscountMethod.equals("版本一")) {
            llYouhui.setVisibility(View.VISIBLE);
        }
        ImageView iv_publish = (ImageView) view.findViewById(R.id.iv_publish);
        LinearLayout ll_nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_publish, "rotation", 0f, 45f).setDuration(300);
        animator.setInterpolator(new BounceInterpolator());
        animator.start();
        final PopupWindow popWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //设置PopupWindow可获得焦点
        popWindow.setFocusable(true);
        //设置PopupWindow不能响应外部点击事件
        popWindow.setOutsideTouchable(false);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_jiuliao:
                        // A non-empty name field stands for "member selected". Without one, a
                        // toast is shown and the popup still closes.
                        if (!tvItemName.getText().toString().equals("")) {
                            Intent intent = new Intent(GoodsSaleV4Activity.this, OldMaterialActivity.class);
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
                        } else {
                            ToastUtils.displayToast(GoodsSaleV4Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_huankuang:
                        if (!tvItemName.getText().toString().equals("")) {
                            Intent intent = new Intent(GoodsSaleV4Activity.this, SearchReplaceActivity.class);
                            intent.putExtra("customerId", customerId);
                            intent.putExtra("memberName", memberName);
                            intent.putExtra("memberLevel", memberLevel);
                            intent.putExtra("memberCard", memberCard);
                            intent.putExtra("sex", sex);
                            intent.putExtra("mark", mark);
                            startActivity(intent);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV4Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_lipin:
                        if (!tvItemName.getText().toString().equals("")) {
                            Intent intent = new Intent(GoodsSaleV4Activity.this, PresentActivity.class);
                            intent.putExtra("locationCode", locationCode);
                            intent.putExtra("customerId", customerId);
                            intent.putExtra("memberName", memberName);
                            intent.putExtra("memberLevel", memberLevel);
                            intent.putExtra("memberCard", memberCard);
                            intent.putExtra("sex", sex);
                            intent.putExtra("mark", mark);
                            startActivity(intent);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV4Activity.this, "请先选择会员");
                        }
                        break;
                    // 优惠 search returns its pick under request code 2000, which switches the
                    // screen into 优惠 mode.
                    case R.id.iv_youhui:
                        if (!tvItemName.getText().toString().equals("")) {
                            Intent intent = new Intent(GoodsSaleV4Activity.this, SearchYHProductActivity.class);
                            intent.putExtra("locationCode", locationCode);
                            startActivityForResult(intent, 2000);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV4Activity.this, "请先选择会员");
                        }
                        break;
                }
                // Every click in the popup, including blank space and the centre icon, closes it
                // and turns the floating button.
                popWindow.dismiss();
                ObjectAnimator animator = ObjectAnimator.ofFloat(fabAdd, "rotation", 0f, 90f).setDuration(300);
                animator.setInterpolator(new BounceInterpolator());
                animator.start();
            }
        };
        iv_jiuliao.setOnClickListener(onClickListener);
        iv_huankuang.setOnClickListener(onClickListener);
        iv_lipin.setOnClickListener(onClickListener);
        ivYouhui.setOnClickListener(onClickListener);
        iv_publish.setOnClickListener(onClickListener);
        ll_nothing.setOnClickListener(onClickListener);

        //设置背景颜色
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The dismiss listener turns the floating button again, so closing by back press animates
        // too.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(fabAdd, "rotation", 0f, 90f).setDuration(300);
                animator.setInterpolator(new BounceInterpolator());
                animator.start();
            }
        });
    }

    /**
     * Dispatches on requestCode, and every branch requires a non-null data intent. 1000 and 1001
     * set the member, 1002 loads a product and wires the price watchers, 1003 restores the final
     * price and count, and 2000 loads a 优惠 item.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null) {  //来至会员搜索页面
            // Search results and default-member results read the same extras. Points pass through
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
                // Only "男" and "女" change the gender icon. Any other value leaves the previous
                // image.
                if (sex.equals("男")) {
                    ivSex.setImageResource(R.mipmap.ic_man);
                } else if (sex.equals("女")) {
                    ivSex.setImageResource(R.mipmap.ic_women);
                }
                // Shows the first character of the name as an avatar, or nothing for an empty or
                // null name.
                if (memberName != null && !memberName.equals("")) {
                    String first = memberName.substring(0, 1);
                    tvFirst.setText(first);
                } else {
                    tvFirst.setText("");
                }

            } else if (resultCode == DEFAULTMEMBER) {
                // Handled the same way as a search result.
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
                    String first = memberName.substring(0, 1);
                    tvFirst.setText(first);
                } else {
                    tvFirst.setText("");
                }
            } else if (resultCode == NEWMEMBER) {       //新增会员页面跳转  555
                // The new-member reply uses different extra keys ("phone", "name", "custType",
                // "gender") and carries no points, so the points display is cleared.
                customerId = data.getStringExtra("customerId");
                memberCard = data.getStringExtra("phone");
                memberName = data.getStringExtra("name");
                memberLevel = data.getStringExtra("custType");
                sex = data.getStringExtra("gender");
                mark = "";
                tvIntegral.setText(mark);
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
                    String first = memberName.substring(0, 1);
                    tvFirst.setText(first);
                } else {
                    tvFirst.setText("");
                }
            }

        }
        // AddMemberActivity's reply. Same keys as the new-member branch except gender, which is
        // read from "sex".
        if (requestCode == 1001 && data != null) {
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
            // Takes the name's first character directly, without the empty check used in the other
            // member branches.
            String first = memberName.substring(0, 1);
            tvFirst.setText(first);
        }

        // A new product: first clear every input and 优惠 state so nothing from the previous product
        // leaks into the formulas, then read the product extras.
        if (requestCode == 1002 && data != null) {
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
            weightPrice = data.getStringExtra("weightPrice");//金价单价
            wagePrice = data.getStringExtra("wagePrice");//工费单价
            allPrice = data.getStringExtra("allPrice");//工费
            stonePrice = data.getStringExtra("stonePrice");//石费
            priceType = data.getStringExtra("priceType");
            specialunitcost = data.getStringExtra("specialunitcost");//混合工费单价
            discount = data.getStringExtra("discount");
            dailygoldcost = data.getStringExtra("dailygoldcost");
            // A missing or zero discount becomes "1", so an item without a discount keeps its full
            // price.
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
            // "普货" items get an unfocusable count field. Other items show the purchase-weight row,
            // which the weight modes below hide again.
            if (producttype.equals("普货")) {
                tvNum.setFocusable(false);
            } else {
                llBuyWeight.setVisibility(View.VISIBLE);
            }
            barCode = data.getStringExtra("barCode");
            if (productName != null) {
                llGoodInfo.setVisibility(View.VISIBLE);
                llPayInfo.setVisibility(View.VISIBLE);
                String sortDesc = data.getStringExtra("sortDesc");
                tvProductName.setText(productName);
                tvSort.setText(sortDesc);
            }
            // For example "12.35" gives ["12", "35"], drawn with a larger integer part and a
            // smaller fraction. A weight without a dot is shown as is.
            productWeightTemp = productWeight.split("\\.");

            if (productWeight != null && !productWeight.equals("")) {
                if (productWeightTemp.length > 1) {
                    tvProductWeight.setText(Spans.builder().text(productWeightTemp[0]).size(13)
                            .text(".").text(productWeightTemp[1]).size(10).build());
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

            // Split the same way for the larger list-price display.
            priceTemp = invShoppingPrice.split("\\.");

            // Piece mode shows only the count controls. The list price is the unit price, and the
            // final price starts at shoppingPrice.
            if (saleType != null && saleType.equals("件数")) {
                llStoneType.setVisibility(View.GONE);
                llGramType.setVisibility(View.GONE);
                llBuyNum.setVisibility(View.VISIBLE);
                etDiscount.setText(discount);
                etReducedPrice.setText("");
                if (priceTemp.length > 1) {
                    tvPrice.setText(Spans.builder().text(priceTemp[0]).size(17)
                            .text(".").text(priceTemp[1]).size(13).build());
                } else {
                    tvPrice.setText(invShoppingPrice);
                }
                etFinalPrice.setText(shoppingPrice);
            } else if (saleType != null && saleType.equals("金工石")) {
                // Gold, wage and stone mode shows both the gram panel and the stone panel,
                // pre-filled with the product's gold price, per-gram wage, total wage and stone
                // fee.
                llBuyNum.setVisibility(View.GONE);
                llBuyWeight.setVisibility(View.GONE);
                llStoneType.setVisibility(View.VISIBLE);
                llGramType.setVisibility(View.VISIBLE);
                if (priceTemp.length > 1) {
                    tvPrice.setText(Spans.builder().text(priceTemp[0]).size(17)
                            .text(".").text(priceTemp[1]).size(13).build());
                } else {
                    tvPrice.setText(invShoppingPrice);
                }
                etReducedPrice.setText("");
                etFinalPrice.setText(shoppingPrice);
                etGramOtherPrice.setText(weightPrice);
                // An empty per-gram wage becomes "0" so the wage field always holds a number for
                // the BigDecimal formulas.
                if (specialunitcost.equals("")) {
                    specialunitcost = "0";
                }
                etGramOtherWage.setText(specialunitcost);
                etGramOtherAllWage.setText(allPrice);
                etStoneOtherStornWage.setText(stonePrice);
                etDiscount.setText(discount);
            } else if (saleType != null && saleType.equals("重量")) {
                // Weight mode shows only the gram panel, with the same pre-filled gold price and
                // wages as above.
                llStoneType.setVisibility(View.GONE);
                llBuyNum.setVisibility(View.GONE);
                llBuyWeight.setVisibility(View.GONE);
                llGramType.setVisibility(View.VISIBLE);
                if (priceTemp.length > 1) {
                    tvPrice.setText(Spans.builder().text(priceTemp[0]).size(17)
                            .text(".").text(priceTemp[1]).size(13).build());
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
            // Weight-based modes recompute the final price right away from the pre-filled fields.
            // Piece mode keeps shoppingPrice.
            if (saleType != null && !saleType.equals("件数")) {
                calLastPrice(saleType, producttype);//计算最终售价
            }
            // The fixed-price notice appears only for "普货" items whose fix_shopprice is "True".
            if (producttype.equals("普货")) {
                if (fix_shopprice.equalsIgnoreCase("True")) {
                    tvShow.setVisibility(View.VISIBLE);
                } else {
                    tvShow.setVisibility(View.GONE);
                }
            } else {
                tvShow.setVisibility(View.GONE);
            }


            Log.d("货品销售", "接口返回的" +
                    " fix_shopprice = " + fix_shopprice + "\n" +
                    "接口返回的 producttype = " + producttype + "\n" +
                    "接口返回的 saleType = " + saleType
            );
            // Focus listeners record which field the user is editing, and text listeners route
            // every change through afterTextChanged. Both are wired here, after a product is
            // loaded.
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
            // Restores the final price and piece count returned by the order screen.
            etFinalPrice.setText(data.getStringExtra("price"));
            String num = data.getStringExtra("num");
            tvNum.setText(num);
        }
        if (requestCode == 2000 && data != null) {
            // Enters 优惠 mode. All normal price panels are hidden and the inputs cleared, so only
            // the 优惠 amount and remark remain to fill.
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

            // The picked item comes back as a serialized SearchStockBean.DataBean. Its fields
            // supply the product id, picture, name, weight, sale type, price, product type and bar
            // code.
            SearchStockBean.DataBean dataBean = (SearchStockBean.DataBean) data.getSerializableExtra("dataBean");
            productId = dataBean.productId;
            pictureUrl = dataBean.tupianlujing;
            productName = dataBean.shoushimiaoshu;
            productWeight = dataBean.jinzhong;
            productSpec = "";
            saleType = dataBean.itemcalmethod;
            invShoppingPrice = dataBean.lingshoujiage;
            shoppingPrice = dataBean.lingshoujiage;
            // Neutral pricing values, so the 优惠 row's stored gold price, wages and discount do not
            // alter the negative amount the user enters.
            weightPrice = "0";//金价单价
            wagePrice = "0";//工费单价
            allPrice = "0";//工费
            stonePrice = "";//石费
            priceType = dataBean.xiaoshouleixing;
            specialunitcost = "0";//混合工费单价
            discount = "1";
            dailygoldcost = "0";
            qty = "1";
            nomarksdiscountrate = "";
            itemtype = dataBean.xiaoshouleixing;
            stockweight = "0";
            producttype = dataBean.productType;
            barCode = dataBean.tiaomahao;

            tvStockQty.setText("库存件数：" + dataBean.kucunjianshu);
            tvStockWeight.setText("库存重量：" + dataBean.kucunzhongliang);
            if (productName != null) {
                llGoodInfo.setVisibility(View.VISIBLE);
                tvProductName.setText(productName);
            }
            productWeightTemp = productWeight.split("\\.");

            if (productWeight != null && !productWeight.equals("")) {
                if (productWeightTemp.length > 1) {
                    tvProductWeight.setText(Spans.builder().text(productWeightTemp[0]).size(13)
                            .text(".").text(productWeightTemp[1]).size(10).build());
                } else {
                    tvProductWeight.setText(productWeight);
                }
            }
            if (pictureUrl != null && !pictureUrl.equals("")) {
                Glide.with(this).load(pictureUrl).into(ivProduct);
            }
            tvBarCode.setText(barCode);
            if (priceType != null && !priceType.equals("")) {
                tvSaleType.setText(priceType);
            }

        }

    }

    /**
     * Recomputes the final price from the visible inputs with float arithmetic. Empty fields count
     * as 0, and an empty discount counts as 1. Other sale types leave the result at 0. The result
     * is rounded by KeepPointUtil with the location's settings and written to etFinalPrice.
     */
    private void calLastPrice(String saleType, String producttype) {
        Float priceValue;
        Float productWeightValue = 0f;
        Float accessoriesWeightValue = 0f;
        Float helpgramAllCost = 0f;
        Float result = 0f;

        String discountValue = etDiscount.getText().toString().trim();
        // The weight is read from the displayed weight text, not from the productWeight field.
        String productWeight = tvProductWeight.getText().toString().trim();
        String helpgramCost = etGramOtherPrice.getText().toString().trim();
        String helpDiamondCost = etStoneOtherStornWage.getText().toString().trim();
        String discountPrice = etReducedPrice.getText().toString().trim();
        String accessoriesWeight = etAccessoriesWeight.getText().toString();
        String helpgramAllCostValue = etGramOtherAllWage.getText().toString().trim();
        if (!helpgramAllCostValue.equals("")) {
            helpgramAllCost = Float.parseFloat(helpgramAllCostValue);
        }
        if (!discountValue.equals("")) {
            priceValue = Float.parseFloat(discountValue);
        } else {
            priceValue = 1f;
        }

        Float helpgramCostValue;
        if (!helpgramCost.equals("")) {
            helpgramCostValue = Float.parseFloat(helpgramCost);
        } else {
            helpgramCostValue = 0f;
        }
        Float helpDiamondCostValue;
        if (!helpDiamondCost.equals("")) {
            helpDiamondCostValue = Float.parseFloat(helpDiamondCost);
        } else {
            helpDiamondCostValue = 0f;
        }
        Float discountPriceValue;
        if (!discountPrice.equals("")) {
            discountPriceValue = Float.parseFloat(discountPrice);
        } else {
            discountPriceValue = 0f;
        }

        if (!accessoriesWeight.equals("")) {
            accessoriesWeightValue = Float.parseFloat(accessoriesWeight);
        }
        if (!productWeight.equals("")) {
            productWeightValue = Float.parseFloat(productWeight);
        }

        // Weight mode: (gold price × weight + total wage) × discount − reduction. "配件" items use
        // the accessory weight. For example (500 × 10 + 200) × 0.95 − 50 = 4890.
        if (saleType.equals("重量")) {
            if (producttype.equals("配件")) {
                result = (helpgramCostValue * accessoriesWeightValue + helpgramAllCost) * priceValue - discountPriceValue;
            } else {
                result = (helpgramCostValue * productWeightValue + helpgramAllCost) * priceValue - discountPriceValue;
            }
        } else if (saleType.equals("金工石")) {
            // Gold, wage and stone mode adds the stone fee before the discount is applied. For
            // example (480 × 3.5 + 150 + 300) × 1 − 0 = 2130.
            result = (helpgramCostValue * productWeightValue + helpgramAllCost + helpDiamondCostValue) * priceValue - discountPriceValue;
        }
        final String resultPrice = KeepPointUtil.keepPoint(String.valueOf(result), roundupType, numDecimal);

        etFinalPrice.setText(resultPrice);
    }

    /**
     * Recomputes the undiscounted list price with exact BigDecimal arithmetic and writes it to
     * tvPrice. The result is rounded with fixed arguments "5" and "2", not the location settings.
     */
    private void calInvPrice(String saleType, String producttype) {
        String helpgramCost;
        String result;
        String weight;
        // "配件" items are priced on the typed accessory weight. Other items use the displayed
        // product weight.
        if (producttype.equals("配件")) {
            weight = etAccessoriesWeight.getText().toString();
        } else {
            weight = tvProductWeight.getText().toString();
        }

        if (!etGramOtherPrice.getText().toString().trim().equals("")) {
            helpgramCost = etGramOtherPrice.getText().toString();
        } else {
            helpgramCost = "0";
        }
        if (weight.trim().equals("")) {
            weight = "0";
        }
        // Weight mode: gold price × weight + total wage. An empty total-wage field throws
        // NumberFormatException, which afterTextChanged catches.
        if (saleType.equals("重量")) {

            String helpgramAllCost = etGramOtherAllWage.getText().toString();
            BigDecimal helpgramCostBigDecimal = new BigDecimal(helpgramCost);//实收金价/g
            BigDecimal weightBigDecimal = new BigDecimal(weight);//每件重量
            BigDecimal helpgramAllCostBigDecimal = new BigDecimal(helpgramAllCost);//实收工费
            BigDecimal multiply = helpgramCostBigDecimal.multiply(weightBigDecimal);
            BigDecimal add = multiply.add(helpgramAllCostBigDecimal);
            result = KeepPointUtil.keepPoint(String.valueOf(add), "5", "2");
        } else {
            // Gold, wage and stone mode also adds the stone fee, with an empty stone field counted
            // as 0. For example 480 × 3.5 + 150 + 300 = 2130.0.
            String helpDiamondCost;
            if (!etStoneOtherStornWage.getText().toString().trim().equals("")) {
                helpDiamondCost = etStoneOtherStornWage.getText().toString();
            } else {
                helpDiamondCost = "0";
            }
            String helpgramAllCost = etGramOtherAllWage.getText().toString();
            BigDecimal helpgramCostBigDecimal = new BigDecimal(helpgramCost);//实收金价
            BigDecimal weightBigDecimal = new BigDecimal(weight);//每件重量
            BigDecimal helpDiamondCostBigDecimal = new BigDecimal(helpDiamondCost);//实收石费
            BigDecimal helpgramAllCostBigDecimal = new BigDecimal(helpgramAllCost);//实收工费
            BigDecimal multiply = helpgramCostBigDecimal.multiply(weightBigDecimal);
            BigDecimal add = multiply.add(helpgramAllCostBigDecimal).add(helpDiamondCostBigDecimal);
            result = KeepPointUtil.keepPoint(String.valueOf(add), "5", "2");
        }

        tvPrice.setText(result);
    }

    /**
     * Unused TextWatcher hook. All recomputation happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Unused TextWatcher hook. All recomputation happens in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Handles a change in any watched field. The editText field, the last focused field, decides
     * the formula, not the changed Editable s, so programmatic writes to other fields count as
     * edits of the focused one. Nested calls are ignored while isEdit is set, and a
     * NumberFormatException aborts the rest of the pass.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Writes made below into watched fields call this method again before it returns. This
        // early exit stops them from recomputing in turn.
        if (isEdit) {
            return;
        }
        isEdit = true;
        // Partly typed numbers such as "" or "-" throw while parsing. The catch keeps the screen
        // alive and lets isEdit be reset below.
        try {
            // Piece mode. The first block reacts to discount or count edits, and the second block
            // then sets the final price.
            if (saleType != null && saleType.equals("件数")) {
                String etFinal = etFinalPrice.getText().toString();
                Float finalPriceValue;
                // A discount edit sets the reduction to "0" and multiplies the current final price
                // by the new rate, for example 1000 × 0.9 = 900.0. The formula block below then
                // recomputes the final price from the unit price.
                if (editText.equals(etDiscount)) {
                    etReducedPrice.setText("0");
                    String discountText = etDiscount.getText().toString();
                    String zero;
                    if (etFinal.equals("")) {
                        zero = "0";
                        finalPriceValue = Float.parseFloat(zero);
                    } else {
                        finalPriceValue = Float.parseFloat(etFinal);
                    }
                    Float discountValue = Float.parseFloat(discountText);
                    float v = finalPriceValue * discountValue;
                    etFinalPrice.setText("" + v);
                } else if (editText.equals(tvNum)) {
                    // A count above stock is cut back to the integer part of qty, so "5.0" gives
                    // "5" with a "库存不足" toast. The list price becomes unit price × count.
                    String numText = tvNum.getText().toString();
                    if (!numText.equals("1")) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                        count = Float.parseFloat(qty);
                        Float parseFloat = Float.parseFloat(numText);
                        if (count < parseFloat) {
                            String[] temp = qty.split("\\.");
                            tvNum.setText(temp[0]);
                            if (tvNum.getText().toString().trim().equals("1")) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                            }
                            ToastUtils.displayToast(GoodsSaleV4Activity.this, "库存不足");
                        }
                    } else {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                    }
                    Float invShoppingPriceValue = Float.parseFloat(invShoppingPrice);
                    Float numValue = Float.parseFloat(tvNum.getText().toString());
                    tvPrice.setText(String.format("%s", invShoppingPriceValue * numValue));
                }

                // Values are read again because the branch above may have changed the reduction or
                // the count.
                String discountText = etDiscount.getText().toString();
                String numText = tvNum.getText().toString();
                String c = etReducedPrice.getText().toString();
                Float reducePriceTemp = Float.parseFloat(c.equals("") ? "0" : c);
                Float discountValue = Float.parseFloat(discountText);

                Integer num = Integer.parseInt(numText);
                Float invShoppingPriceValue = Float.parseFloat(invShoppingPrice);
                // Editing the final price derives the discount as final ÷ list, for example 900 ÷
                // 1000 = 0.9, and sets the reduction to "0". A zero list price sets the discount
                // to "1".
                if (editText.equals(etFinalPrice)) {
                    String listPrice = tvPrice.getText().toString().trim();
                    String finalPriceText = etFinalPrice.getText().toString().trim();
                    Float listPriceValue = Float.parseFloat(listPrice);
                    Float newFinalPrice = Float.parseFloat(finalPriceText);
                    if (listPriceValue > 0) {
                        Float newDiscount = newFinalPrice / listPriceValue;
                        etDiscount.setText("" + newDiscount);
                        discount = "" + newDiscount;
                    } else {
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                } else if (editText.equals(etReducedPrice)) {
                    // Editing the reduction sets final = rounded list − reduction and discount =
                    // final ÷ unrounded list. For example list 1000 with reduction 100 gives final
                    // 900 and discount 0.9. An empty reduction sets discount "1" and restores the
                    // rounded list price.
                    String listPrice = tvPrice.getText().toString().trim();
                    String keptListPrice = KeepPointUtil.keepPoint(listPrice, roundupType, numDecimal);
                    String reducedPriceText = etReducedPrice.getText().toString().trim();
                    if (!reducedPriceText.equals("")) {
                        String zero = "0";
                        Float keptListPriceValue;
                        Float reducedPriceValue;
                        reducedPriceValue = Float.parseFloat(zero);
                        if (!reducedPriceText.equals("")) {
                            reducedPriceValue = Float.parseFloat(reducedPriceText);
                        }
                        keptListPriceValue = Float.parseFloat(keptListPrice);
                        Float listPriceValue = Float.parseFloat(listPrice);
                        Float newFinalPrice = keptListPriceValue - reducedPriceValue;
                        if (listPriceValue > 0) {
                            Float newDiscount = newFinalPrice / listPriceValue;
                            etDiscount.setText("" + newDiscount);
                            String disPrice = KeepPointUtil.keepPoint(String.valueOf(newFinalPrice), roundupType, numDecimal);
                            etFinalPrice.setText(disPrice);
                            discount = "" + newDiscount;
                        } else {
                            etDiscount.setText("1");
                        }
                    } else {
                        etDiscount.setText("1");
                        etFinalPrice.setText(keptListPrice);
                    }
                } else {
                    // Any other edit, count or discount, gives final = unit price × count ×
                    // discount − reduction, for example 200 × 3 × 0.9 − 0 = 540, rounded with the
                    // location settings. An empty or zero count counts as 1.
                    if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
                        num = 1;
                    }
                    sum = invShoppingPriceValue * num * discountValue - reducePriceTemp;
                    String disPrice = KeepPointUtil.keepPoint(String.valueOf(sum), roundupType, numDecimal);
                    etFinalPrice.setText(disPrice);
                    discount = discountText;
                }
            }
            // Gold, wage and stone mode. The first block updates wages or the list price, and the
            // second block sets discount, reduction or final price.
            if (saleType != null && saleType.equals("金工石")) {
                String etFinal = etFinalPrice.getText().toString();

                // A gold-price edit recomputes the list price unless the product's list price is
                // fixed.
                if (editText.equals(etGramOtherPrice)) {
                    if (fix_shopprice.equalsIgnoreCase("False")) {
                        calInvPrice(saleType, producttype);
                    }
                } else if (editText.equals(etGramOtherWage)) {
                    // A per-gram wage edit sets the total wage to per-gram wage × product weight,
                    // for example 20 × 3.5 = 70.0, rounded with the location settings.
                    String helpgramCost = etGramOtherWage.getText().toString();
                    String weight = tvProductWeight.getText().toString();

                    String c = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(helpgramCost).multiply(new BigDecimal(weight))), roundupType, numDecimal);
                    etGramOtherAllWage.setText(c);
                    if (fix_shopprice.equalsIgnoreCase("False")) {
                        calInvPrice(saleType, producttype);
                    }
                } else if (editText.equals(etGramOtherAllWage)) {
                    // A total-wage edit sets the per-gram wage to total ÷ weight, rounded half up
                    // to two places, for example 100 ÷ 3 = 33.33. This is skipped when either
                    // value is zero or empty.
                    String weight = tvProductWeight.getText().toString();
                    weight = isEmpty(weight);
                    String allWage = etGramOtherAllWage.getText().toString();
                    allWage = isEmpty(allWage);
                    if (!allWage.equals("0")) {
                        BigDecimal allWageBigDecimal = new BigDecimal(allWage);
                        if (!weight.equals("0")) {
                            BigDecimal weightBigDecimal = new BigDecimal(weight);
                            BigDecimal divide = allWageBigDecimal.divide(weightBigDecimal, 2, BigDecimal.ROUND_HALF_UP);
                            etGramOtherWage.setText("" + divide);
                        }
                    }
                    if (fix_shopprice.equalsIgnoreCase("False")) {
                        calInvPrice(saleType, producttype);
                    }
                } else if (editText.equals(etDiscount)) {
                    // Same discount handling as piece mode: the reduction is set to "0" and the
                    // current final price is multiplied by the rate. calLastPrice below then
                    // replaces that final price.
                    etReducedPrice.setText("0");
                    String discountText = etDiscount.getText().toString();
                    Float discountValue;
                    Float finalPriceValue;
                    if (etFinal.equals("")) {
                        finalPriceValue = 0f;
                    } else {
                        finalPriceValue = Float.parseFloat(etFinal);
                    }
                    discountValue = Float.parseFloat(discountText);
                    float v = finalPriceValue * discountValue;
                    etFinalPrice.setText("" + v);
                } else if (editText.equals(etStoneOtherStornWage) && fix_shopprice.equalsIgnoreCase("False")) {
                    calInvPrice(saleType, producttype);
                }

                // Final-price edits derive the discount and reduction-price edits derive discount
                // and final, as in piece mode. Every other edit recomputes the final price through
                // calLastPrice.
                if (editText.equals(etFinalPrice)) {
                    String listPrice = tvPrice.getText().toString().trim();
                    String finalPriceText = etFinalPrice.getText().toString().trim();
                    Float listPriceValue = Float.parseFloat(listPrice);
                    Float newFinalPrice = Float.parseFloat(finalPriceText);
                    if (listPriceValue > 0) {
                        Float newDiscount = newFinalPrice / listPriceValue;
                        etDiscount.setText("" + newDiscount);
                    } else {
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                } else if (editText.equals(etReducedPrice)) {
                    String listPrice = tvPrice.getText().toString().trim();
                    String keptListPrice = KeepPointUtil.keepPoint(listPrice, roundupType, numDecimal);
                    String reducedPriceText = etReducedPrice.getText().toString().trim();
                    if (!reducedPriceText.equals("")) {
                        String zero = "0";
                        Float keptListPriceValue;
                        Float reducedPriceValue;
                        reducedPriceValue = Float.parseFloat(zero);
                        if (!reducedPriceText.equals("")) {
                            reducedPriceValue = Float.parseFloat(reducedPriceText);
                        }
                        keptListPriceValue = Float.parseFloat(keptListPrice);
                        Float listPriceValue = Float.parseFloat(listPrice);
                        Float newFinalPrice = keptListPriceValue - reducedPriceValue;
                        if (listPriceValue > 0) {
                            Float newDiscount = newFinalPrice / listPriceValue;
                            etDiscount.setText("" + newDiscount);
                            String disPrice = KeepPointUtil.keepPoint(String.valueOf(newFinalPrice), roundupType, numDecimal);
                            etFinalPrice.setText(disPrice);
                            discount = "" + newDiscount;
                        } else {
                            etDiscount.setText("1");
                        }
                    } else {
                        etDiscount.setText("1");
                        etFinalPrice.setText(keptListPrice);
                    }
                } else {
                    // The product type is passed as "", which is enough here because the 金工石
                    // formula never looks at it.
                    calLastPrice(saleType, "");
                }
            }

            // Weight mode. "配件" items work on the typed accessory weight and always recompute the
            // list price. Other items use the product weight and respect fix_shopprice.
            if (saleType != null && saleType.equals("重量")) {
                String etFinal = etFinalPrice.getText().toString();
                if (producttype.equals("配件")) {
                    Float finalPriceValue;
                    // For accessories a gold-price edit always recomputes the list price, with no
                    // fixed-price check.
                    if (editText.equals(etGramOtherPrice)) {
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) {
                        // Total wage = per-gram wage × accessory weight. An empty accessory weight
                        // throws and ends the pass.
                        String helpgramCost = etGramOtherWage.getText().toString();
                        String weight = etAccessoriesWeight.getText().toString();

                        String c = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(helpgramCost).multiply(new BigDecimal(weight))), roundupType, numDecimal);
                        etGramOtherAllWage.setText(c);
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) {
                        // Per-gram wage = total wage ÷ accessory weight, rounded half up to two
                        // places. This is skipped when either value is zero or empty.
                        String weight = etAccessoriesWeight.getText().toString();
                        weight = isEmpty(weight);
                        String allWage = etGramOtherAllWage.getText().toString();
                        allWage = isEmpty(allWage);
                        if (!allWage.equals("0")) {
                            BigDecimal allWageBigDecimal = new BigDecimal(allWage);
                            if (!weight.equals("0")) {
                                BigDecimal weightBigDecimal = new BigDecimal(weight);
                                BigDecimal divide = allWageBigDecimal.divide(weightBigDecimal, 2, BigDecimal.ROUND_HALF_UP);
                                etGramOtherWage.setText("" + divide);
                            }
                        }
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) {
                        // Same discount handling as the other modes. calLastPrice in the second
                        // block then sets the final price.
                        etReducedPrice.setText("0");
                        String discountText = etDiscount.getText().toString();
                        Float discountValue;
                        if (etFinal.equals("")) {
                            finalPriceValue = 0f;
                        } else {
                            finalPriceValue = Float.parseFloat(etFinal);
                        }
                        discountValue = Float.parseFloat(discountText);
                        float v = finalPriceValue * discountValue;
                        etFinalPrice.setText("" + v);
                    } else if (editText.equals(etAccessoriesWeight)) {
                        // An accessory-weight edit recomputes the total wage from the per-gram
                        // wage and the new weight, and then the list price. For example 20 × 2.5 =
                        // 50.0.
                        String weight = etAccessoriesWeight.getText().toString();

                        String wage = etGramOtherWage.getText().toString();

                        String c = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(wage).multiply(new BigDecimal(weight))), roundupType, numDecimal);
                        etGramOtherAllWage.setText(c);
                        calInvPrice(saleType, producttype);
                    }
                    // Same final-price and reduction derivations as piece mode. Other edits
                    // recompute the final price with the "配件" weight formula.
                    if (editText.equals(etFinalPrice)) {
                        String listPrice = tvPrice.getText().toString().trim();
                        String finalPriceText = etFinalPrice.getText().toString().trim();
                        Float listPriceValue = Float.parseFloat(listPrice);
                        Float newFinalPrice = Float.parseFloat(finalPriceText);
                        if (listPriceValue > 0) {
                            Float newDiscount = newFinalPrice / listPriceValue;
                            etDiscount.setText("" + newDiscount);
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) {
                        String listPrice = tvPrice.getText().toString().trim();
                        String keptListPrice = KeepPointUtil.keepPoint(listPrice, roundupType, numDecimal);
                        String reducedPriceText = etReducedPrice.getText().toString().trim();
                        if (!reducedPriceText.equals("")) {
                            String zero = "0";
                            Float keptListPriceValue;
                            Float reducedPriceValue;
                            reducedPriceValue = Float.parseFloat(zero);
                            if (!reducedPriceText.equals("")) {
                                reducedPriceValue = Float.parseFloat(reducedPriceText);
                            }
                            keptListPriceValue = Float.parseFloat(keptListPrice);
                            Float listPriceValue = Float.parseFloat(listPrice);
                            Float newFinalPrice = keptListPriceValue - reducedPriceValue;
                            if (listPriceValue > 0) {
                                Float newDiscount = newFinalPrice / listPriceValue;
                                etDiscount.setText("" + newDiscount);
                                String disPrice = KeepPointUtil.keepPoint(String.valueOf(newFinalPrice), roundupType, numDecimal);
                                etFinalPrice.setText(disPrice);
                                discount = "" + newDiscount;
                            } else {
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText(keptListPrice);
                        }
                    } else {
                        calLastPrice(saleType, producttype);
                    }
                } else {
                    // Non-accessory weight items. Gold-price and wage edits update the list price
                    // only when it is not fixed.
                    if (editText.equals(etGramOtherPrice)) {
                        if (fix_shopprice.equalsIgnoreCase("False")) {
                            calInvPrice(saleType, producttype);
                        }
                    } else if (editText.equals(etGramOtherWage)) {
                        // Total wage = per-gram wage × displayed product weight, rounded with the
                        // location settings.
                        String helpgramCost = etGramOtherWage.getText().toString();
                        String weight = tvProductWeight.getText().toString();

                        String c = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(helpgramCost).multiply(new BigDecimal(weight))), roundupType, numDecimal);
                        etGramOtherAllWage.setText(c);
                        if (fix_shopprice.equalsIgnoreCase("False")) {
                            calInvPrice(saleType, producttype);
                        }
                    } else if (editText.equals(etGramOtherAllWage)) {
                        // Per-gram wage = total wage ÷ displayed product weight, rounded half up
                        // to two places. This is skipped when either value is zero or empty.
                        String weight = tvProductWeight.getText().toString();
                        weight = isEmpty(weight);
                        String allWage = etGramOtherAllWage.getText().toString();
                        allWage = isEmpty(allWage);
                        if (!allWage.equals("0")) {
                            BigDecimal allWageBigDecimal = new BigDecimal(allWage);
                            if (!weight.equals("0")) {
                                BigDecimal weightBigDecimal = new BigDecimal(weight);
                                BigDecimal divide = allWageBigDecimal.divide(weightBigDecimal, 2, BigDecimal.ROUND_HALF_UP);
                                etGramOtherWage.setText("" + divide);
                            }
                        }

                        if (fix_shopprice.equalsIgnoreCase("False")) {
                            calInvPrice(saleType, producttype);
                        }
                    } else if (editText.equals(etDiscount)) {
                        // Same discount handling as the other modes. The final price is then
                        // recomputed by calLastPrice.
                        etReducedPrice.setText("0");
                        String discountText = etDiscount.getText().toString();
                        Float discountValue;
                        Float finalPriceValue;
                        if (etFinal.equals("")) {
                            finalPriceValue = 0f;
                        } else {
                            finalPriceValue = Float.parseFloat(etFinal);
                        }
                        discountValue = Float.parseFloat(discountText);
                        float v = finalPriceValue * discountValue;
                        etFinalPrice.setText("" + v);
                    }

                    // Same final-price and reduction derivations as the other modes, with the
                    // remaining edits routed to calLastPrice.
                    if (editText.equals(etFinalPrice)) {
                        String listPrice = tvPrice.getText().toString().trim();
                        String finalPriceText = etFinalPrice.getText().toString().trim();
                        Float listPriceValue = Float.parseFloat(listPrice);
                        Float newFinalPrice = Float.parseFloat(finalPriceText);
                        if (listPriceValue > 0) {
                            Float newDiscount = newFinalPrice / listPriceValue;
                            etDiscount.setText("" + newDiscount);
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) {
                        String listPrice = tvPrice.getText().toString().trim();
                        String keptListPrice = KeepPointUtil.keepPoint(listPrice, roundupType, numDecimal);
                        String reducedPriceText = etReducedPrice.getText().toString().trim();
                        if (!reducedPriceText.equals("")) {
                            String zero = "0";
                            Float keptListPriceValue;
                            Float reducedPriceValue;
                            reducedPriceValue = Float.parseFloat(zero);
                            if (!reducedPriceText.equals("")) {
                                reducedPriceValue = Float.parseFloat(reducedPriceText);
                            }
                            keptListPriceValue = Float.parseFloat(keptListPrice);
                            Float listPriceValue = Float.parseFloat(listPrice);
                            Float newFinalPrice = keptListPriceValue - reducedPriceValue;
                            if (listPriceValue > 0) {
                                Float newDiscount = newFinalPrice / listPriceValue;
                                etDiscount.setText("" + newDiscount);
                                String disPrice = KeepPointUtil.keepPoint(String.valueOf(newFinalPrice), roundupType, numDecimal);
                                etFinalPrice.setText(disPrice);
                                discount = "" + newDiscount;
                            } else {
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText(keptListPrice);
                        }
                    } else {
                        calLastPrice(saleType, producttype);
                    }
                }


            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Cleared after both normal completion and a caught parse failure, so the next user edit
        // is handled again.
        isEdit = false;
    }

    /**
     * Records the field that just gained focus for afterTextChanged. Losing focus leaves the
     * previous value in place.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && (v instanceof EditText)) {
            editText = (EditText) v;
        }
    }

    /**
     * Turns "" into "0" so the value can go to BigDecimal. Any other text, including whitespace,
     * is returned unchanged.
     */
    private String isEmpty(String val) {
        if (val.equals("")) {
            val = "0";
        }
        return val;
    }

    /**
     * Matches a whole string of digits with an optional fractional part, optionally preceded by a
     * minus sign, for example "42" or "-3.5".
     */
    private static boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("^-[0-9]+(.[0-9]+)?|^[0-9]+(.[0-9]+)?");
        return pattern.matcher(str).matches();
    }

}
