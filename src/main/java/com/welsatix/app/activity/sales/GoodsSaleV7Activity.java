/*
 * Runs the goods-sale screen: picking a shift group and a working area, loading store settings,
 * choosing a member and a product, editing linked price fields, and adding a ShoppingCar row or
 * going straight to order creation. Startup is chained: onCreate calls getShiftGroup, whose
 * success opens the shift-group popup; saving a group calls getWorkingArea, which either asks for
 * an area or loads settings, payment methods, remarks and staff for the user's location. Product
 * extras from onActivityResult fill shared string fields that the price calculators,
 * checkDiscountControl and getUnpack all read. afterTextChanged recomputes prices according to
 * editText, the field that last gained focus.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.ConditionAdapter;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.adapter.SalesRemarkAdapter;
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
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;
import com.zrq.spanbuilder.Spans;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own focus listener and TextWatcher; onActivityResult registers it on the
 * price, wage, discount, quantity and weight fields once a product arrives, so focus picks the
 * field that drives afterTextChanged.
 */
public class GoodsSaleV7Activity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Passed as the "tag" extra to AddMemberActivity and OldMaterialActivity; the log calls in
     * this class use other tag strings.
     */
    private static String TAG = "GoodsSaleActivity";
    /**
     * Result codes that SearchMemberActivity returns for request 1000; onActivityResult reads
     * different extra keys for the new-member code (555) than for the search (111) and default
     * (444) codes.
     */
    private static int SEARCHMEMBER = 111, DEFAULTMEMBER = 444, NEWMEMBER = 555;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.btn_subtract)
    Button btnSubtract;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    /**
     * Quantity input, despite the tv prefix; it is an EditText watched by afterTextChanged, and
     * the plus and minus buttons rewrite its text directly.
     */
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;
    @BindView(R.id.ll_buy_num)
    LinearLayout llBuyNum;
    @BindView(R.id.ll_member_search)
    LinearLayout llMemberSearch;
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.iv_product)
    RoundCornerImageView ivProduct;
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.tv_gov_bar_code)
    TextView tvGovBarCode;
    @BindView(R.id.tv_old_bar_code)
    TextView tvOldBarCode;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_stock_qty)
    TextView tvStockQty;
    @BindView(R.id.tv_stock_weight)
    TextView tvStockWeight;
    @BindView(R.id.tv_sales_condition)
    TextView tvSalesCondition;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_inv_price)
    TextView tvInvPrice;
    @BindView(R.id.btn_create_order)
    Button btnCreateOrder;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.iv_add_member)
    ImageView ivAddMember;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_stone_type)
    LinearLayout llStoneType;
    @BindView(R.id.et_stone_other_storn_wage)
    EditText etStoneOtherStornWage;
    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    @BindView(R.id.et_gram_other_all_wage)
    EditText etGramOtherAllWage;
    @BindView(R.id.et_gram_other_wage)
    EditText etGramOtherWage;
    @BindView(R.id.et_gram_other_price)
    EditText etGramOtherPrice;
    /**
     * Discount rate as a multiplier, for example 0.9; it is both typed by the user and rewritten
     * by the calculators, which divide the final price by the sale price.
     */
    @BindView(R.id.et_discount)
    EditText etDiscount;
    /**
     * Reduction amount subtracted from the after-discount price; the discount and final-price
     * branches of afterTextChanged reset it to "0".
     */
    @BindView(R.id.et_reduced_price)
    EditText etReducedPrice;
    /**
     * Final selling price; its text is what add-to-cart and create-order treat as the price, and
     * an empty value blocks both unless a preferential amount is entered.
     */
    @BindView(R.id.et_final_price)
    EditText etFinalPrice;
    @BindView(R.id.ll_sales_condition)
    LinearLayout llSalesCondition;
    @BindView(R.id.ll_you_hui)
    LinearLayout llYouHui;
    @BindView(R.id.et_remark_you_hui)
    EditText etRemarkYouHui;
    @BindView(R.id.ll_remark_you_hui)
    LinearLayout llRemarkYouHui;
    /**
     * Amount of a preferential (request 2000) item; add and order prefix it with "-" so it is
     * stored as a negative sale price.
     */
    @BindView(R.id.et_you_hui)
    EditText etYouHui;
    @BindView(R.id.ll_pei_jian)
    LinearLayout llPeiJian;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.ll_discout_value)
    LinearLayout llDiscoutValue;
    @BindView(R.id.ll_buy_weight)
    LinearLayout llBuyWeight;
    /**
     * Purchase weight; for piece items with auto_weight it is filled as quantity times the
     * per-piece stock weight.
     */
    @BindView(R.id.et_buy_weight)
    EditText etBuyWeight;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    /**
     * Shows the member's points; the material-item check parses this text as a float, so it must
     * hold a number when g5desc is "物料类".
     */
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.et_accessories_qty)
    EditText etAccessoriesQty;
    /**
     * Accessory weight typed for weight-priced non-普货 items; getUnpack refuses to insert without
     * it and rejects values above stockweight.
     */
    @BindView(R.id.et_accessories_weight)
    EditText etAccessoriesWeight;
    /**
     * Built in onCreate from the shared Retrofit instance; every server call here goes through it
     * except the staff download, which creates a LocalDataApiService.
     */
    private NewApiService apiService;
    /**
     * sxUnionID and accessToken are read from the login user in onCreate and sent with every
     * request; a response whose errmsg mentions an access-token error sends the user to re-login.
     */
    String sxUnionID;
    String accessToken;
    String employeeId;
    /**
     * Stock piece count parsed from qty; the plus button and the quantity branch of
     * afterTextChanged compare the requested quantity against it.
     */
    private float count = 0;
    private int shopNum;
    private float price;
    /**
     * Empty string means no member is chosen; product search, the function menu, add-to-cart and
     * create-order all refuse to run while it is empty.
     */
    String customerId = "";
    /**
     * Member details filled by onActivityResult; mark holds the member's points as text and is
     * forced to "0" for a newly created member.
     */
    String memberName = "", memberCard = "", memberLevel = "", sex = "", mark = "";
    /**
     * Plain store code used by most requests; getLocationSettingInfo receives it wrapped in single
     * quotes instead.
     */
    String locationCode = ""; //门店
    /**
     * Product fields come from the product-search extras (request 1002) or from the preferential
     * item (request 2000) and stay until the next product replaces them.
     */
    String productId = "", pictureUrl = "", productName = "", productWeight = "", productSpec = "", saleType = "";
    /**
     * Label price parts as strings: invShoppingPrice is the unit price used for piece items,
     * weightPrice the label gold price, allPrice the label total wage and stonePrice the label
     * stone fee.
     */
    String invShoppingPrice = "", shoppingPrice = "", weightPrice = "", wagePrice = "", allPrice = "", stonePrice = "", priceType = "";  //价格相关
    /**
     * "1" means no discount; onActivityResult replaces an empty or "0" discount extra with "1" so
     * multiplying by it leaves the price unchanged.
     */
    String discount = "1"; //折扣

    String specialunitcost = ""; //特殊工费
    String dailygoldcost = ""; //每日金价
    /**
     * Set from etFinalPrice when add or order is tapped; the preferential path overwrites it with
     * the negated preferential amount before insertion.
     */
    String finalPrice = ""; //实价

    /**
     * Stock piece count as text; it bounds the quantity and divides stockweight to get a per-piece
     * weight when auto_weight applies.
     */
    String qty = "";   //库存件数
    String nomarksdiscountrate = "";
    String itemtype = "";
    /**
     * Re-entrancy guard: afterTextChanged sets watched fields itself, and each setText would call
     * afterTextChanged again; while true, those nested calls return at once.
     */
    private boolean isEdit;  //是否正在联动修改输入框
    /**
     * Last watched EditText that gained focus; afterTextChanged compares it with each field to
     * choose what to recompute, so it starts as etDiscount to never be null.
     */
    private EditText editText; //当前获取焦点的EditText
    String stockweight = ""; //库存重量
    String producttype = ""; //商品类型， 普货，非普货
    /**
     * Result of the piece-sale formula unit price × quantity × discount − reduction, kept after
     * rounding is applied to the displayed text.
     */
    private float sum; //件数销售计算出的最终售价
    String barCode = ""; //条码号
    /**
     * Store setting; while it is "Y", normal items go through the server discount check before
     * being added, otherwise they are inserted directly.
     */
    String discountControl = "Y"; //有无折扣限制
    /**
     * Set to the new row's UUID on the create-order paths and cleared by delData.
     */
    private String uuidStr;
    /**
     * isPermission comes from the last discount-check reply; isEmptyWeight is set by getUnpack
     * when the accessory weight is empty and stops the order screen from opening.
     */
    private boolean isPermission, isEmptyWeight; // 权限和配件重量为空
    /**
     * roundupType and numDecimal come from the store settings and are passed to
     * KeepPointUtil.keepPoint whenever a price is rounded for display.
     */
    String roundupType = ""; //进位类型
    String numDecimal = ""; //保留几位小数
    String discountValueVisible = "";
    String g5desc = "";
    /**
     * Message from the last discount check; create-order paths store it on the cart row, while
     * add-to-cart passes an empty message or the fresh reply.
     */
    private String discountMessage = "";

    /**
     * Kept as a field so saveShiftGroup can dismiss the shift-group popup only after the server
     * accepts the choice.
     */
    PopupWindow popupWindow;
    /**
     * shiftGroup holds A to D from the server or the popup; appDiscountMethod "版本一" makes the
     * function menu show the preferential entry.
     */
    private String shiftGroup = "", appDiscountMethod = ""; //员工班组 A,B,C,D；优惠方式版本
    /**
     * True after a preferential item is picked (request 2000); add and order then negate etYouHui
     * and, under discount control, use getUnpackV2 instead of the discount check.
     */
    private boolean isYouHui = false; //是否是优惠商品

    /**
     * Null until getSaleRemark succeeds; both remark buttons test for null and show a toast
     * instead of the popup.
     */
    private List<SalesRemarkBean.DataBean> dataBeans;
    private SalesRemarkBean.DataBean dataBean;
    private List<SalesStatusBean.DataBean> salesStatusList = new ArrayList<>();
    /**
     * Copied from the product extras onto every cart row; starts as "False".
     */
    private String fix_shopprice = "False";
    /**
     * When "Y", create-order requires the member's cart to hold at least one item that is neither
     * a gift nor a material item.
     */
    private String salesWithGift = "N"; //开单设置是否能买物料或者礼品
    /**
     * Areas returned by getWorkingArea, wrapped as Employee(code, description) so EmployeeAdapter
     * can list them.
     */
    private ArrayList<Employee> workingAreaBeans;
    private WorkingAreaBean.DataBean workingArea;
    /**
     * Points each unit of a material item costs; the points check compares the member's points
     * with itemMarks × quantity.
     */
    private String itemMarks = "0"; //物料所需积分
    private String oldBarCode = "", govBarCode = "";
    /**
     * When the text contains "是", quantity changes set the weight to quantity × (stockweight /
     * qty), with the per-piece weight rounded to 3 decimals.
     */
    private String auto_weight = "否"; //配件是否按件数自动计算重量
    /**
     * invShoppingPrice split at the decimal point so the integer and fraction parts can be drawn
     * at different sizes.
     */
    private String[] priceTemp;
    /**
     * Working values of calulate; totalPrice is reset to zero at the start of each call.
     */
    BigDecimal linePrice, totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain every id bound above, since ButterKnife.bind fills them in the
        // next line and later code uses them without null checks.
        setContentView(R.layout.activity_goods_sale_v3);
        // Binding must come before any view field is touched, including the editText default set a
        // few lines below.
        ButterKnife.bind(this);

        // Credentials are read once here; if the login user changes, this screen keeps using the
        // values captured at creation.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        // Gives afterTextChanged a starting field so its equals checks never run against null
        // before any watched field gains focus.
        editText = etDiscount; //获取焦点的EditText初始化为etDiscount

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        //注册事件
        EventBus.getDefault().register(GoodsSaleV7Activity.this);

        // Loads the sales-condition list independently of the shift-group chain; the list stays
        // empty if this fails, and the condition button then shows a toast.
        getSalesStatus(); //获取销售情况

        // Starts the setup chain: shift group, then working area, then settings, payment methods,
        // remarks and staff.
        getShiftGroup();
    }

    /**
     * 销售情况
     */
    private void getSalesStatus() {
        // Success is errcode "1"; any other code shows errmsg, except an access-token error, which
        // triggers re-login. The other requests below follow the same pattern unless noted.
        apiService.getSalesStatus(sxUnionID, accessToken, "货品销售")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesStatusBean>() {
                    @Override
                    public void accept(SalesStatusBean salesStatusBean) throws Exception {
                        if (salesStatusBean.getErrcode().equals("1")) {
                            // Replaces the whole list; showCondition indexes into it by the
                            // clicked position.
                            salesStatusList = salesStatusBean.getData();
                        } else {
                            if (salesStatusBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleV7Activity.this);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV7Activity.this, salesStatusBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast2(GoodsSaleV7Activity.this, "获取销售情况异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取员工工作地点, 查询到员工多个工作地点, 提示员工选择一个
     */
    private void getWorkingArea() {
        // The loading dialog is dismissed on a reply and replaced by an error status on failure,
        // so it never stays open after the request ends.
        LoadingDialog.showWithStatus(this, "加载中...");
        apiService.getWorkingArea(sxUnionID, accessToken, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (workingAreaBean.getErrcode().equals("1")) {
                            // Rebuilt on every call, so choosing a new shift group and reloading
                            // areas does not append duplicates.
                            workingAreaBeans = new ArrayList<>();
                            for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                workingArea = workingAreaBean.getData().get(i);
                                String areaId = workingArea.getCode();
                                // A null area code becomes "" so the later trim on the chosen id
                                // cannot throw.
                                if (areaId == null) {
                                    areaId = "";
                                }
                                Employee employee = new Employee(areaId, workingArea.getLocationdesc());
                                workingAreaBeans.add(employee);
                            }

                            // More than one area opens the chooser; one area, or none, falls back
                            // to the login user's userlocation rather than the returned area code.
                            if(workingAreaBeans.size() > 1){
                                showWorkingArea();
                            } else {
                                locationCode = MyApplication.getLoginUser().userlocation.trim();
                                // Settings are requested with the code in single quotes, for
                                // example S01 becomes 'S01'; the other three loaders get the plain
                                // code.
                                String quotedLocationCode = "'" + locationCode + "'";
                                // These four requests run in parallel with no ordering between
                                // their replies; each writes only its own table or field.
                                getLocationSettingInfo(quotedLocationCode);
                                getCashierType();
                                getSaleRemark();
                                getEmployeeInfoByLocation();
                            }
                        } else {
                            if (workingAreaBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleV7Activity.this);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV7Activity.this, workingAreaBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(GoodsSaleV7Activity.this, "获取员工工作地点异常：" + throwable.toString());
                    }
                });
    }

    //获取当前地点所有员工信息并存本地
    private void getEmployeeInfoByLocation() {
        // The staff table is emptied before the request, so a failed request leaves it empty
        // rather than holding another location's staff.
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
                        // Non-success replies are ignored without a toast; only a thrown error is
                        // logged.
                        if (employeeBean.getErrcode().equals("1")) {
                            if (employeeAllInfoDao != null) {
                                for (int i = 0; i < employeeBean.getData().size(); i++) {
                                    EmployeeBean.DataBean dataBean = employeeBean.getData().get(i);

                                    EmployeeAllInfo employeeAllInfo = new EmployeeAllInfo();
                                    employeeAllInfo.setEmployeeid(dataBean.getEmployeeid());
                                    employeeAllInfo.setEmployeeno(dataBean.getEmployeeno());
                                    employeeAllInfo.setDisplayname(dataBean.getDisplayname());
                                    employeeAllInfo.setShiftgroup(dataBean.getShiftgroup());
                                    // One row per returned employee; the table was cleared first,
                                    // so rows are not duplicated across reloads.
                                    employeeAllInfoDao.insert(employeeAllInfo);
                                }
                                Log.d("localData", "存本地 -- " + locationCode + "地点的员工信息");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("localData", "存本地异常 -- " + locationCode + "地点的员工信息");
                    }
                });
    }

    //展示所有的工作地点
    private void showWorkingArea() {
        // The first child of the content view serves as the anchor the popup is shown against.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(GoodsSaleV7Activity.this, R.layout.item_working_area, null);
        RecyclerView rvCustType = (RecyclerView) contentView.findViewById(R.id.rv_working_area);
        LinearLayout llTop = (LinearLayout) contentView.findViewById(R.id.ll_top_nothing);
        LinearLayout llButton = (LinearLayout) contentView.findViewById(R.id.ll_buttom_nothing);

        // Full-screen, focusable popup with outside touches disabled; the blank top and bottom
        // strips belong to the popup's own layout.
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvCustType.setLayoutManager(new LinearLayoutManager(GoodsSaleV7Activity.this, LinearLayoutManager.VERTICAL, false));
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(workingAreaBeans);
        rvCustType.setAdapter(employeeAdapter);
        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The chosen code becomes locationCode for all later requests and intents on this
                // screen.
                locationCode = workingAreaBeans.get(pos).getId().trim();
                // Stores the choice under "userLocation" in the "LoginCache" cache, so other
                // screens reading that key see the same location.
                ACache aCache = ACache.get(GoodsSaleV7Activity.this, "LoginCache");
                aCache.put("userLocation", locationCode);
                // Same quoting and the same four loaders as the single-area case in
                // getWorkingArea.
                String quotedLocationCode = "'" + locationCode + "'";
                getLocationSettingInfo(quotedLocationCode);
                getCashierType();
                getSaleRemark();
                getEmployeeInfoByLocation();
                // Dismissed only after an area is picked; the blank-area listener below does
                // nothing, so tapping outside the list does not close it.
                popWindow.dismiss();
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_top_nothing:

                        break;
                    case R.id.ll_buttom_nothing:

                        break;
                }
            }
        };
        llTop.setOnClickListener(listener);
        llButton.setOnClickListener(listener);
        // ARGB colour with alpha 0x50 (80 of 255), a translucent black backdrop behind the list.
        ColorDrawable cd = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(cd);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 获取销售备注
     */
    private void getSaleRemark() {
        // Remarks are fetched per location, so switching areas loads that area's remark phrases.
        apiService.getSalesRemarkByLocationCode(sxUnionID, accessToken, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesRemarkBean>() {
                    @Override
                    public void accept(SalesRemarkBean salesRemarkBean) throws Exception {
                        if (salesRemarkBean.getErrcode().equals("1")) {
                            // A fresh list on each success; its being non-null is what enables the
                            // two remark popups.
                            dataBeans = new ArrayList<>();
                            dataBeans.addAll(salesRemarkBean.getData());
                        } else if (salesRemarkBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsSaleV7Activity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(GoodsSaleV7Activity.this, "获取销售单备注异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取员工班组
     */
    private void getShiftGroup() {
        apiService.getShiftGroup(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetShiftGroupBean>() {
                    @Override
                    public void accept(GetShiftGroupBean shiftGroupBean) throws Exception {
                        if (shiftGroupBean.getErrcode().equals("1")) {
                            // Takes the first element's group; an empty data list throws inside
                            // the consumer and is reported through the error handler instead of
                            // opening the popup.
                            shiftGroup = shiftGroupBean.getData().get(0).getShiftgroup().trim();
                            // Every successful reply opens the group popup, so each visit to this
                            // screen asks for the shift group before loading areas.
                            showShiftGroup();
                        } else {
                            if (shiftGroupBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleV7Activity.this);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV7Activity.this, shiftGroupBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(GoodsSaleV7Activity.this, "获取员工组别异常：" + throwable.toString());
                    }
                });
    }

    //展示销售情况
    private void showCondition() {
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(GoodsSaleV7Activity.this, R.layout.item_cust_type, null);
        RecyclerView rvCustType = (RecyclerView) contentView.findViewById(R.id.rv_cust_type);
        LinearLayout llButton = (LinearLayout) contentView.findViewById(R.id.ll_nothing);

        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvCustType.setLayoutManager(new LinearLayoutManager(GoodsSaleV7Activity.this, LinearLayoutManager.VERTICAL, false));
        // The adapter is given salesStatusList itself; the click handler reads descriptions from
        // that same list by position.
        ConditionAdapter conditionAdapter = new ConditionAdapter(salesStatusList);
        rvCustType.setAdapter(conditionAdapter);
        conditionAdapter.setOnItemClickListener(new ConditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                String sales_status = salesStatusList.get(pos).getDescription().trim();
                // The chosen description is later copied into each cart row's sales_status by
                // getUnpack.
                tvSalesCondition.setText(sales_status);

                popWindow.dismiss();
            }
        });

        // Unlike the area and shift-group popups, tapping the blank strip here closes the popup
        // without choosing.
        llButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });

        ColorDrawable cd = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(cd);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //展示备注语句
    private void showRemark(final EditText et) {
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(GoodsSaleV7Activity.this, R.layout.item_cust_type, null);
        RecyclerView rvCustType = (RecyclerView) contentView.findViewById(R.id.rv_cust_type);
        LinearLayout llButton = (LinearLayout) contentView.findViewById(R.id.ll_nothing);

        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvCustType.setLayoutManager(new LinearLayoutManager(GoodsSaleV7Activity.this, LinearLayoutManager.VERTICAL, false));
        SalesRemarkAdapter salesRemarkAdapter = new SalesRemarkAdapter(R.layout.item_sale_remark, dataBeans);
        rvCustType.setAdapter(salesRemarkAdapter);
        salesRemarkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String content = dataBeans.get(position).getContent();
                // An empty field (after trimming) is replaced; otherwise the phrase is appended on
                // a new line, so "A" plus "B" gives "A\nB".
                if (et.getText().toString().trim().equals("")) {
                    et.setText(content);
                } else {
                    et.append("\n" + content);
                }
                // Moves the cursor to the end so further typing continues after the inserted
                // phrase.
                Editable etable = et.getText();
                int index = etable.length();
                et.setSelection(index);

                popWindow.dismiss();
            }
        });

        llButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });

        ColorDrawable cd = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(cd);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 展示员工组别弹窗
     */
    private void showShiftGroup() {
        final View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(GoodsSaleV7Activity.this, R.layout.item_shift_group, null);
        LinearLayout llTopClick = (LinearLayout) contentView.findViewById(R.id.ll_top_nothing);
        LinearLayout llBottomClick = (LinearLayout) contentView.findViewById(R.id.ll_buttom_nothing);
        final Button btnA = (Button) contentView.findViewById(R.id.btn_A);
        final Button btnB = (Button) contentView.findViewById(R.id.btn_B);
        final Button btnC = (Button) contentView.findViewById(R.id.btn_C);
        final Button btnD = (Button) contentView.findViewById(R.id.btn_D);

        // Stored in the field rather than a local so saveShiftGroup's success handler can close
        // this popup.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        // Pre-selects the current group; any value other than A to D leaves all four buttons
        // unselected.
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
        // Clicks on the blank strips do nothing, so the popup stays open until a group is chosen
        // and saved.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_top_nothing:

                        break;
                    case R.id.ll_buttom_nothing:

                        break;
                    // Each group button updates the selection and shiftGroup at once, but the
                    // popup closes only when saveShiftGroup succeeds.
                    case R.id.btn_A:
                        btnA.setSelected(true);
                        btnB.setSelected(false);
                        btnC.setSelected(false);
                        btnD.setSelected(false);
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
        llTopClick.setOnClickListener(clickListener);
        llBottomClick.setOnClickListener(clickListener);
        btnA.setOnClickListener(clickListener);
        btnB.setOnClickListener(clickListener);
        btnC.setOnClickListener(clickListener);
        btnD.setOnClickListener(clickListener);
        ColorDrawable cd = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 保存员工班组
     */
    private void saveShiftGroup() {
        apiService.saveShiftGroup(sxUnionID, accessToken, shiftGroup)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveShiftGroupBean>() {
                    @Override
                    public void accept(SaveShiftGroupBean saveShiftGroupBean) throws Exception {
                        // On success the popup is closed and getWorkingArea continues the chain;
                        // on failure it stays open so another group can be tapped.
                        if (saveShiftGroupBean.getErrcode().equals("1")) {
                            popupWindow.dismiss();
                            getWorkingArea();  //获取员工工作地点
                        } else {
                            if (saveShiftGroupBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleV7Activity.this);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV7Activity.this, saveShiftGroupBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(GoodsSaleV7Activity.this, "更新员工组别异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取开单设置
     */
    private void getLocationSettingInfo(String locationCode) {
        LocationSettingInfoDao locationSettingInfoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        // Clears the stored settings before the request, so a failed request leaves no settings
        // row at all.
        locationSettingInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        Log.d("localData", "清空开单设置");
        apiService.getLocationSettingInfoV3(sxUnionID, accessToken, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationSettingInfoBean>() {
                    @Override
                    public void accept(LocationSettingInfoBean locationSettingInfoBean) throws Exception {
                        if (locationSettingInfoBean.getErrcode().equals("1")) {
                            // An empty data list throws here and goes to the error consumer,
                            // leaving the settings fields as they were (discountControl "Y",
                            // salesWithGift "N", the others "" on first load). With discountControl
                            // anything but "Y", adding and ordering skip the server discount check.
                            discountControl = locationSettingInfoBean.getData().get(0).getDiscountcontrol().trim();
                            roundupType = locationSettingInfoBean.getData().get(0).getRounduptype().trim();
                            numDecimal = locationSettingInfoBean.getData().get(0).getNumdecimal().trim();
                            discountValueVisible = locationSettingInfoBean.getData().get(0).getDiscountvaluevisible().trim();
                            // Only the exact value "Y" shows the discount-value row; anything else
                            // hides it.
                            if (discountValueVisible.equals("Y")) {
                                llDiscoutValue.setVisibility(View.VISIBLE);
                            } else {
                                llDiscoutValue.setVisibility(View.GONE);
                            }
                            appDiscountMethod = locationSettingInfoBean.getData().get(0).getAppdiscountmethod().trim();
                            // Drives the gift check on create-order; the other settings above feed
                            // rounding and the discount-check routing.
                            salesWithGift = locationSettingInfoBean.getData().get(0).getSaleswithgift().trim();
                            //本地保存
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

                                // Flattens the invoice-format objects to their names so the entity
                                // can hold a plain string list.
                                List<String> invoiceformatnameList = new ArrayList<>();
                                for (int i = 0; i < dataBean.getInvoiceformatname().size(); i++) {
                                    String format_name = dataBean.getInvoiceformatname().get(i).getFormat_name();
                                    invoiceformatnameList.add(format_name);
                                }
                                locationSettingInfo.setInvoiceformatname(invoiceformatnameList);

                                locationSettingInfoDao.insert(locationSettingInfo);
                                Log.d("localData", "存本地 -- 开单设置");
                            }
                        } else {
                            if (locationSettingInfoBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleV7Activity.this);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV7Activity.this, locationSettingInfoBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(GoodsSaleV7Activity.this, "获取门店一些开单设置异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取支付方式
     */
    private void getCashierType() {
        PaymentMethodDao paymentMethodDao = EntityManager.getInstance().getPaymentMethodDao();
        // Like the staff and settings tables, payment methods are wiped before the request, so a
        // failure leaves the table empty.
        paymentMethodDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        Log.d("localData", "清空付款方式");
        apiService.getPaymentMethodV2(sxUnionID, accessToken, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CashierBean>() {
                    @Override
                    public void accept(CashierBean cashierBean) throws Exception {
                        if (cashierBean.getErrcode().equals("1")) {
                            // Only the account name and image URL are saved for each method.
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
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("localData", "存本地异常 -- 付款方式");
                    }
                });
    }

    /**
     * ButterKnife routes clicks on all listed ids to this method; each case below handles one id.
     */
    @OnClick({R.id.ll_back, R.id.btn_subtract, R.id.btn_add, R.id.btn_add_car, R.id.tv_member, R.id.btn_create_order
            , R.id.ll_remark, R.id.fab_add, R.id.ll_history, R.id.ll_car, R.id.tv_num, R.id.ll_remark_you_hui
            , R.id.iv_add_member, R.id.ll_goods_search, R.id.ll_sales_condition, R.id.tv_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add_member:
                // Request 1001; onActivityResult reads phone, name, custType and sex extras from
                // the member-creation screen.
                Intent intent0 = new Intent(GoodsSaleV7Activity.this, AddMemberActivity.class);
                intent0.putExtra("tag",TAG);
                startActivityForResult(intent0, 1001);
                break;
            case R.id.tv_member:
                // Request 1000; the result code tells which member-source branch onActivityResult
                // takes.
                Intent intent = new Intent(GoodsSaleV7Activity.this, SearchMemberActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_history:
                Intent historyIntent = new Intent(GoodsSaleV7Activity.this, HistoryOrdersActivity.class);
                historyIntent.putExtra("locationCode",locationCode);
                startActivity(historyIntent);
                break;
            case R.id.ll_goods_search:
                // A member must be chosen first because the search passes memberLevel as custType,
                // and add-to-cart needs customerId.
                if (!customerId.equals("")) {
                    Intent intentGoods = new Intent(GoodsSaleV7Activity.this, SearchProductActivity.class);
                    intentGoods.putExtra("locationCode", locationCode);
                    intentGoods.putExtra("custType", memberLevel);
                    startActivityForResult(intentGoods, 1002);
                } else {
                    ToastUtils.displayToast(GoodsSaleV7Activity.this, "请先选择会员");
                }
                break;
            case R.id.ll_car:
                // Opens the cart for the current member without waiting for a result;
                // salesWithGift is passed so the cart screen sees the same setting.
                Intent intentCar = new Intent(GoodsSaleV7Activity.this, ShoppingCarV2Activity.class);
                intentCar.putExtra("customerId", customerId);
                intentCar.putExtra("memberName", memberName);
                intentCar.putExtra("mark", mark);
                intentCar.putExtra("memberLevel", memberLevel);
                intentCar.putExtra("memberCard", memberCard);
                intentCar.putExtra("sex", sex);
                intentCar.putExtra("salesWithGift", salesWithGift);
                startActivity(intentCar);
                break;
            case R.id.btn_add:
                // Only non-普货 items priced by piece change quantity here; 普货 gets a toast, and
                // other sale types do nothing.
                if (!producttype.equals("普货")) {
                    if (saleType != null && saleType.equals("件数")) {
                        // qty must parse as a number; the limit is the stock count, compared after
                        // incrementing.
                        count = Float.parseFloat(qty);
                        shopNum = Integer.parseInt(tvNum.getText().toString());
                        shopNum++;

                        // Example: stock "3" and quantity 3 gives shopNum 4, which exceeds 3, so
                        // only the stock toast appears and nothing changes.
                        if (shopNum <= count) {
                            // The minus button is shown as enabled whenever the new quantity is
                            // above 1.
                            if (shopNum != 1) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                            }
                            // Price is unit label price × quantity, e.g. 120.50 × 2 = 241.00; both
                            // the sale and after-discount displays get the same product, with no
                            // discount applied here.
                            BigDecimal multiply = new BigDecimal(invShoppingPrice).multiply(new BigDecimal(shopNum));
                            tvPrice.setText(String.format("%s", multiply));  //销售价
                            tvInvPrice.setText(String.format("%s", multiply));  //折后价

                            // Setting the quantity text fires afterTextChanged, which then
                            // recomputes the final price from the field that last had focus.
                            tvNum.setText("" + shopNum);

                            // Weight follows quantity: per-piece weight is stockweight / qty
                            // rounded half-up to 3 decimals, then multiplied, e.g. 10 / 3 = 3.333,
                            // × 2 = 6.666.
                            if (auto_weight.contains("是") && !(qty == null || qty.trim().equals(""))) {
                                String accessoriesQty = tvNum.getText().toString();
                                BigDecimal bigQty = new BigDecimal(accessoriesQty);
                                BigDecimal bigQty2 = new BigDecimal(qty);
                                BigDecimal stock = new BigDecimal(stockweight);
                                BigDecimal bigWeight = bigQty.multiply(stock.divide(bigQty2, 3, BigDecimal.ROUND_HALF_UP));
                                etBuyWeight.setText(String.valueOf(bigWeight));
                            }
                        } else {
                            ToastUtils.displayToast(GoodsSaleV7Activity.this, "当前库存数：" + qty);
                        }
                    }
                } else {
                    ToastUtils.displayToast(GoodsSaleV7Activity.this, "普货无法修改件数");
                }
                break;
            case R.id.btn_subtract:
                // Nothing happens at quantity "1"; otherwise the count drops by one and the minus
                // icon turns disabled when it reaches 1.
                String tv_num = tvNum.getText().toString();
                if (!tv_num.equals("1")) {
                    btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                    shopNum = Integer.parseInt(tvNum.getText().toString());
                    shopNum--;
                    if (shopNum == 1) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                    }

                    // Same unit price × quantity recalculation as the plus button, applied to both
                    // price displays.
                    BigDecimal multiply = new BigDecimal(invShoppingPrice).multiply(new BigDecimal(shopNum));
                    tvPrice.setText(String.format("%s", multiply));  //销售价
                    tvInvPrice.setText(String.format("%s", multiply));  //折后价

                    tvNum.setText("" + shopNum);

                    if (auto_weight.contains("是") && !(qty == null || qty.trim().equals(""))) {
                        String accessoriesQty = tvNum.getText().toString();
                        BigDecimal bigQty = new BigDecimal(accessoriesQty);
                        BigDecimal bigQty2 = new BigDecimal(qty);
                        BigDecimal stock = new BigDecimal(stockweight);
                        BigDecimal bigWeight = bigQty.multiply(stock.divide(bigQty2, 3, BigDecimal.ROUND_HALF_UP));
                        etBuyWeight.setText(String.valueOf(bigWeight));
                    }
                }
                break;
            case R.id.fab_add:
                // Rotates the add button 45 degrees as the menu opens; the menu's dismiss handling
                // rotates it again.
                ObjectAnimator rotate = ObjectAnimator.ofFloat(fabAdd, "rotation", 0f, 45f).setDuration(300);
                rotate.setInterpolator(new BounceInterpolator());
                rotate.start();
                showPopwindow();
                break;
            case R.id.btn_add_car: {
                //积分限制
                if(g5desc.equals("物料类")){
                    String integral = tvIntegral.getText().toString();
                    String shopNum = tvNum.getText().toString();
                    float i = Float.parseFloat(integral);
                    float num = Float.parseFloat(shopNum);
                    if ( i < (Float.parseFloat(itemMarks)*num)){
                        ToastUtils.displayToast2(this,"积分不足以销售该货品");
                        return;
                    }
                }
                // A new UUID per attempt becomes the cart row's id, so two adds of the same
                // product still get distinct rows.
                String uuid = UUID.randomUUID().toString();
                // The final price is read into the field now; the discount-check reply later
                // inserts using this same value.
                finalPrice = etFinalPrice.getText().toString().trim();
                if (!customerId.equals("") && !productId.equals("")) {
                    // A price is required: either a final price or, for preferential items, a
                    // preferential amount.
                    if (finalPrice.equals("") && etYouHui.getText().toString().trim().equals("")) {
                        ToastUtils.displayToast(GoodsSaleV7Activity.this, "最终售价不能为空");
                    } else {
                        // Checked against the cart before routing; the discount-check path repeats
                        // this check when its reply arrives.
                        boolean isHaving = isHavingProduct();
                        // Under discount control, preferential items skip the server check and go
                        // to getUnpackV2, while normal items are checked first and inserted
                        // asynchronously.
                        if (discountControl.equals("Y")) { //有折扣限制
                            if (isYouHui) {
                                if (!isHaving) {
                                    // The preferential amount is stored as a negative sale price,
                                    // e.g. "50" becomes "-50", so it lowers the order total in
                                    // calulate.
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                    getUnpackV2(finalPrice, uuid, "", 0);
                                } else {
                                    ToastUtils.displayToast(GoodsSaleV7Activity.this, "同个货品只能添加一次");
                                }
                            } else {
                                // Returns immediately; insertion happens in checkDiscountControl's
                                // reply only if the server grants permission.
                                calculateParameter(uuid, 0);
                            }
                        } else {
                            // Without discount control, preferential items are still negated but
                            // inserted through getUnpack like normal goods.
                            if (isYouHui) {
                                finalPrice = "-" + etYouHui.getText().toString().trim();
                            }
                            if (!isHaving) {
                                getUnpack(finalPrice, uuid, "", 0);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV7Activity.this, "同个货品只能添加一次");
                            }
                        }
                        // Runs as soon as the add is dispatched, even though the discount-check
                        // reply may still be pending.
                        KeyboardUtil.hideKeyboard(GoodsSaleV7Activity.this);
                    }
                } else {
                    ToastUtils.displayToast(GoodsSaleV7Activity.this, "请先选择会员或货品");
                }
                break;
            }
            case R.id.ll_remark:
                KeyboardUtil.hideKeyboard(GoodsSaleV7Activity.this);
                // dataBeans is null until getSaleRemark has succeeded for the current location.
                if (dataBeans != null) {
                    showRemark(etRemark);
                } else {
                    ToastUtils.displayToast(GoodsSaleV7Activity.this, "暂无备注语句");
                }
                break;
            case R.id.ll_remark_you_hui:
                KeyboardUtil.hideKeyboard(GoodsSaleV7Activity.this);
                if (dataBeans != null) {
                    showRemark(etRemarkYouHui);
                } else {
                    ToastUtils.displayToast(GoodsSaleV7Activity.this, "暂无备注语句");
                }
                break;
            case R.id.ll_sales_condition:
                KeyboardUtil.hideKeyboard(GoodsSaleV7Activity.this);
                // The list is empty until getSalesStatus succeeds.
                if (salesStatusList.size() != 0) {
                    showCondition();
                } else {
                    ToastUtils.displayToast(GoodsSaleV7Activity.this, "暂无销售情况");
                }
                break;
            case R.id.tv_num:
                // 普货 quantity is fixed, so tapping the field only explains why and closes the
                // keyboard; onActivityResult also makes it non-focusable for 普货.
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(GoodsSaleV7Activity.this, "普货无法修改件数");
                    KeyboardUtil.hideKeyboard(GoodsSaleV7Activity.this);
                }
                break;
            case R.id.tv_new:
                // Clears member and product so a new sale can start.
                initNew();
                break;
            case R.id.btn_create_order:
                // Same validation as add-to-cart, except the points check comes after the price
                // check here.
                finalPrice = etFinalPrice.getText().toString().trim();
                if (!customerId.equals("") && !productId.equals("")) {
                    if (finalPrice.equals("") && etYouHui.getText().toString().trim().equals("")) {
                        ToastUtils.displayToast(GoodsSaleV7Activity.this, "最终售价不能为空");
                    } else {
                        if (g5desc.equals("物料类")) {
                            String integral = tvIntegral.getText().toString();
                            String shopNum = tvNum.getText().toString();
                            float i = Float.parseFloat(integral);
                            float num = Float.parseFloat(shopNum);
                            if ( i < (Float.parseFloat(itemMarks)*num)){
                                ToastUtils.displayToast2(this,"积分不足以销售该货品");
                                return;
                            }
                        }
                        String uuid = UUID.randomUUID().toString();
                        boolean isHaving = isHavingProduct();
                        // Under discount control, preferential items are inserted and the order
                        // screen is opened at once; normal items wait for the server check.
                        if (discountControl.equals("Y")) { //有折扣限制
                            if (isYouHui) {
                                // getUnpackV2 never sets isEmptyWeight, so clearing it here leaves
                                // the order free to open.
                                isEmptyWeight = false;
                                uuidStr = uuid;
                                // If this product is already in the cart, nothing new is inserted,
                                // but the order still opens with the existing cart.
                                if (!isHaving) {
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                    getUnpackV2(finalPrice, uuid, discountMessage, 1);
                                }
                                // With gifts enforced, a cart row with a null g5desc stops the
                                // order; otherwise at least one row must be neither "礼品" nor
                                // "物料类", e.g. a cart of only gifts is refused.
                                if (salesWithGift.equals("Y")) { //是否需要查礼品
                                    ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
                                    List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder()
                                            .where(ShoppingCarDao.Properties.MemberId.eq(customerId)).list();
                                    boolean isChange = false;
                                    for (int i = 0; i < shoppingCarList.size(); i++) {
                                        ShoppingCar shoppingCar = shoppingCarList.get(i);
                                        if (shoppingCar.getG5desc() == null) {
                                            ToastUtils.displayToast2(this, "请先清空购物车再重新添加货品");
                                            return;
                                        }
                                        if (!shoppingCar.getG5desc().equals("礼品") && !shoppingCar.getG5desc().equals("物料类")) {
                                            isChange = true;
                                            break;
                                        }
                                    }
                                    if (isChange) {
                                        if (!isEmptyWeight) {
                                            newDatas();
                                        }
                                    } else {
                                        ToastUtils.displayToast2(this, "礼品或物料类货品不能单独销售");
                                    }
                                } else {
                                    if (!isEmptyWeight) {
                                        newDatas();
                                    }
                                }
                            } else {
                                // The order continues in checkDiscountControl's reply, which
                                // repeats the insert and gift checks for isCreate 1.
                                calculateParameter(uuid, 1);
                            }
                        } else {
                            // Without discount control, insertion is synchronous, so isEmptyWeight
                            // reflects this attempt when it is read below.
                            isEmptyWeight = false;
                            uuidStr = uuid;
                            if (!isHaving) {
                                if (isYouHui) {
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                }
                                // getUnpack with createOrder 1 keeps the product on screen and
                                // sets isEmptyWeight when an accessory has no weight, which then
                                // keeps newDatas from running.
                                getUnpack(finalPrice, uuid, discountMessage, 1);
                            }
                            if (salesWithGift.equals("Y")) { //是否需要查礼品
                                ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
                                List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder()
                                        .where(ShoppingCarDao.Properties.MemberId.eq(customerId)).list();
                                boolean isChange = false;
                                for (int i = 0; i < shoppingCarList.size(); i++) {
                                    ShoppingCar shoppingCar = shoppingCarList.get(i);
                                    if (shoppingCar.getG5desc() == null) {
                                        ToastUtils.displayToast2(this, "请先清空购物车再重新添加货品");
                                        return;
                                    }
                                    if (!shoppingCar.getG5desc().equals("礼品") && !shoppingCar.getG5desc().equals("物料类")) {
                                        isChange = true;
                                        break;
                                    }
                                }
                                if (isChange) {
                                    if (!isEmptyWeight) {
                                        newDatas();
                                    }
                                } else {
                                    ToastUtils.displayToast2(this, "礼品或物料类货品不能单独销售");
                                }
                            } else {
                                if (!isEmptyWeight) {
                                    newDatas();
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.displayToast(GoodsSaleV7Activity.this, "请先选择会员或货品");
                }
                break;
        }
    }

    /**
     * Chooses which gold price and which label price the server discount check receives, depending
     * on product type, sale type and whether a daily gold price exists.
     */
    private void calculateParameter(String uuid, int isCreate) {
        String final_Price = etFinalPrice.getText().toString().trim();
        String goldPrice = "";
        String accessoriesWeight = "";
        String invPriceTemp = "";
        // An empty daily gold price counts as 0, which selects the typed-price branches below.
        float goldUnitPrice = dailygoldcost.equals("") ? 0 : Float.parseFloat(dailygoldcost);
        // For 普货 without a daily price, weight-type items send the typed gold price and the
        // displayed sale price; all other cases send dailygoldcost and invShoppingPrice.
        if (producttype.equals("普货")) {
            if (dailygoldcost.equals("") || goldUnitPrice == 0) {
                if (saleType.equals("重量") || saleType.equals("金工石")) {
                    goldPrice = etGramOtherPrice.getText().toString().trim();
                    invPriceTemp = tvPrice.getText().toString();  //传入折扣条件的销售价
                } else {
                    goldPrice = dailygoldcost;
                    invPriceTemp = invShoppingPrice;  //传入折扣条件的销售价
                }
            } else {
                goldPrice = dailygoldcost;
                invPriceTemp = invShoppingPrice;  //传入折扣条件的销售价
            }
        } else {
            if (saleType.equals("重量") || saleType.equals("金工石")) {
                if (dailygoldcost.equals("") || goldUnitPrice == 0) {
                    goldPrice = etGramOtherPrice.getText().toString().trim();
                    invPriceTemp = tvPrice.getText().toString();  //传入折扣条件的销售价
                } else { //有每日金价时，按金价乘配件重量计算
                    BigDecimal goldPriceBD = new BigDecimal(dailygoldcost);
                    accessoriesWeight = etAccessoriesWeight.getText().toString().trim();
                    if (accessoriesWeight.equals("")) {
                        accessoriesWeight = "0";
                    }
                    BigDecimal weightBD = new BigDecimal(accessoriesWeight);
                    BigDecimal multiplyWage = goldPriceBD.multiply(weightBD);
                    goldPrice = dailygoldcost;
                    invPriceTemp = String.valueOf(multiplyWage);  //传入折扣条件的销售价
                }
            } else {
                // Non-普货 items with other sale types send dailygoldcost and the displayed sale
                // price.
                goldPrice = dailygoldcost;
                invPriceTemp = tvPrice.getText().toString();  //传入折扣条件的销售价
            }
        }

        //检查折扣限制
        checkDiscountControl(goldPrice, invPriceTemp, final_Price, uuid, isCreate);
        Log.e("货品销售", "checkDiscountControl是否有折扣限制：" + discountControl + "\t" + producttype + "--" + saleType
                + "\n接口返回的每日金价--" + dailygoldcost + "\t传接口的每日金价--" + goldPrice
                + "\n接口返回的标签价--" + invShoppingPrice + "\t传接口的标签价--" + invPriceTemp
                + "\n最终售价--" + final_Price);
    }

    /**
     * True when any cart row has both this member's id and the current product id; rows of other
     * members do not count.
     */
    private boolean isHavingProduct() { //判断购物车里有没有同个货品
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder()
                .where(ShoppingCarDao.Properties.MemberId.eq(customerId)
                        , ShoppingCarDao.Properties.Product_id.eq(productId)).list();
        return shoppingCarList.size() > 0;
    }

    /**
     * Builds the order payload from every cart row of the current member, clears the product area,
     * and opens CreateOrderV2Activity for request 1003.
     */
    private void newDatas() {
        StoreInfo storeInfo = new StoreInfo(customerId, memberName, mark, memberLevel, memberCard, sex);
        ArrayList<StoreInfo> storeInfos = new ArrayList<>();
        ArrayList<GoodsInfo> goodsInfos = new ArrayList<>();
        storeInfos.add(storeInfo);

        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder()
                .where(ShoppingCarDao.Properties.MemberId.eq(customerId)).list();
        if (shoppingCarList.size() > 0) {
            for (int i = 0; i < shoppingCarList.size(); i++) {
                // Reset inside the loop, so each line's price is just that row's sale_price parsed
                // as a float.
                Float mSumPrice = 0.0f;
                Float price = Float.parseFloat(shoppingCarList.get(i).getSale_price());
                mSumPrice = mSumPrice + price;
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.setId(shoppingCarList.get(i).getUuId());
                goodsInfo.setLocationCode(shoppingCarList.get(i).getLocation_code());
                goodsInfo.setType(shoppingCarList.get(i).getTag());
                // Gift rows carry gift_name and no weight; every other tag uses the product
                // description and gold weight.
                if (shoppingCarList.get(i).getTag().equals("礼品")) {
                    goodsInfo.setName(shoppingCarList.get(i).getGift_name());
                    goodsInfo.setGoldWeight("");
                } else {
                    goodsInfo.setName(shoppingCarList.get(i).getPartno_desc());
                    goodsInfo.setGoldWeight(shoppingCarList.get(i).getGold_weight());
                }
                // Float-to-string gives text such as "241.0" or "-50.0", which calulate parses
                // with BigDecimal.
                goodsInfo.setPrice(mSumPrice + "");  //销售价
                goodsInfo.setPicture(shoppingCarList.get(i).getImageUrl());
                goodsInfo.setProductId(shoppingCarList.get(i).getProduct_id());
                goodsInfo.setQty(shoppingCarList.get(i).getQty());
                goodsInfo.setDiscountRate(shoppingCarList.get(i).getDiscount_rate());
                // The line's final price comes from the row's inv_shopPrice, the displayed sale
                // price saved at insertion.
                goodsInfo.setFinalPrice(shoppingCarList.get(i).getInv_shopPrice());  //折后价
                goodsInfo.setItemType(shoppingCarList.get(i).getItem_type());
                goodsInfo.setExchangeInvoiceno(shoppingCarList.get(i).getExchange_invoiceno());
                goodsInfo.setGiftType(shoppingCarList.get(i).getGift_type());
                goodsInfo.setMarks(shoppingCarList.get(i).getMarks());
                goodsInfo.setSortCode(shoppingCarList.get(i).getSort_code());
                goodsInfo.setMaterialCode(shoppingCarList.get(i).getMaterial_code());
                goodsInfo.setStyleCode(shoppingCarList.get(i).getStyle_code());
                goodsInfo.setChangeSort(shoppingCarList.get(i).getChangeSort());
                // Rows store the current barCode under OldBarCode, so this passes the sale
                // barcode.
                goodsInfo.setBarCode(shoppingCarList.get(i).getOldBarCode());
                goodsInfo.setExchangeMark(shoppingCarList.get(i).getExchangeMark());
                goodsInfo.setDiscountMessage(shoppingCarList.get(i).getDiscount_message());
                goodsInfos.add(goodsInfo);
            }
        }
        //清空数据
        llGoodInfo.setVisibility(View.GONE); //商品信息
        llBuyNum.setVisibility(View.GONE);   //购买数量
        llBuyWeight.setVisibility(View.GONE);   //购买重量
        tvPrice.setText("0.00"); //销售价
        tvInvPrice.setText("0.00"); //折后价
        llStoneType.setVisibility(View.GONE);
        llPeiJian.setVisibility(View.GONE);
        llGramType.setVisibility(View.GONE);
        llPayInfo.setVisibility(View.GONE);   //支付方式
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

        Intent intent = new Intent(GoodsSaleV7Activity.this, CreateOrderV2Activity.class);
        intent.putExtra("createMember", storeInfos);
        intent.putExtra("createGoods", goodsInfos);
        // The order total is the rounded sum of the line prices, including negative preferential
        // lines.
        String priceSum = calulate(goodsInfos);
        intent.putExtra("finalPrice", priceSum); //实价
        intent.putExtra("allMark", "0");
        startActivityForResult(intent, 1003);
        KeyboardUtil.hideKeyboard(GoodsSaleV7Activity.this);
    }

    /**
     * Sums the price strings exactly with BigDecimal, rounds half-up to 2 decimals and returns the
     * double's text, e.g. "241.0" + "-50.0" gives "191.0".
     */
    private String calulate(ArrayList<GoodsInfo> list) {
        totalPrice = new BigDecimal("0");
        for (int i = 0; i < list.size(); i++) {
            linePrice = new BigDecimal(list.get(i).getPrice());
            totalPrice = totalPrice.add(linePrice);
        }
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(totalPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
        // doubleValue drops trailing zeros, so 191.00 becomes "191.0", not "191.00".
        return bigDecimal.doubleValue() + "";
    }

    /**
     * Called on the main thread for any event type posted on the default bus; the event itself is
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(Object event) {
        initNew();
    }

    private void initNew() {
        // Clearing customerId is what blocks product search, the menu actions and add or order
        // until a member is chosen again; the other member fields keep old text.
        customerId = "";
        //清空数据
        llMemberSearch.setVisibility(View.VISIBLE);  //会员搜索
        llMemberInfo.setVisibility(View.GONE);    //会员信息
        llGoodInfo.setVisibility(View.GONE); //商品信息
        llBuyNum.setVisibility(View.GONE);   //购买数量
        llBuyWeight.setVisibility(View.GONE);   //购买重量
        tvPrice.setText("0.00"); //销售价
        tvInvPrice.setText("0.00"); //折后价
        llStoneType.setVisibility(View.GONE);
        llPeiJian.setVisibility(View.GONE);
        llGramType.setVisibility(View.GONE);
        llPayInfo.setVisibility(View.GONE);   //支付方式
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
        //反注册事件
        EventBus.getDefault().unregister(GoodsSaleV7Activity.this);
    }

    /**
     * Deletes the first cart row with this UUID, if any, and always clears uuidStr.
     */
    private void delData(String uuId) {
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder()
                .where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
        if (shoppingCarList.size() > 0) {
            shoppingCarDao.delete(shoppingCarList.get(0));
        }
        uuidStr = null;
    }

    /**
     * 加入购物车
     */
    private void getUnpack(String price, String uuid, String message, int createOrder) {
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        // All cart rows, across every member; the 普货 duplicate scan below looks at this whole
        // list.
        List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder().list();
        // These locals hide the discount and price fields; the row stores what is on screen now,
        // not the values loaded with the product.
        String discount = etDiscount.getText().toString().trim();
        String otherWage = etGramOtherWage.getText().toString().trim();
        String otherAllWage = etGramOtherAllWage.getText().toString().trim();
        String stoneAllWage = etStoneOtherStornWage.getText().toString().trim();
        String discountVaule = etReducedPrice.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();
        String price_ShoppingPrice = tvPrice.getText().toString().trim();
        String price_invShopPrice = tvInvPrice.getText().toString().trim();

        // An empty reduction is stored as "0".
        if (discountVaule.equals("")) {
            discountVaule = "0";
        }

        // Empty or "0" quantity is forced to "1" before it is copied; the setText also fires
        // afterTextChanged.
        if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
            tvNum.setText("1");
        }


        ShoppingCar shoppingCar = new ShoppingCar();
        shoppingCar.setG5desc(g5desc); //货物类型
        shoppingCar.setItemMarks(itemMarks);
        boolean isProductAlready = false;
        if (saleType != null && saleType.equals("件数")) {
            // Only when adding a 普货 piece item: any cart row, of any member, with the same product
            // id makes the add fail with the stock message and inserts nothing.
            if (producttype.equals("普货") && createOrder == 0) {
                for (int i = 0; i < shoppingCarList.size(); i++) {
                    if (shoppingCarList.get(i).getProduct_id() != null && shoppingCarList.get(i).getProduct_id().equals(productId)) {
                        isProductAlready = true;
                        break;
                    }
                }
            }
            if (isProductAlready) {
                LoadingDialog.showErrorWithStatus(this, "库存件数不足");
                return;
            } else {
                shoppingCar.setUuId(uuid);
                shoppingCar.setRoundupType(roundupType);
                shoppingCar.setNumDecimal(numDecimal);
                // Stock count and weight returned with the product are recorded so later screens
                // can see what was available before purchase.
                shoppingCar.setTotalQty(qty); //记录购买前接口返回的库存
                shoppingCar.setOldBarCode(barCode);
                shoppingCar.setProductOldBarCode(oldBarCode);
                shoppingCar.setGov_barCode(govBarCode);
                shoppingCar.setProducttype(producttype);
                shoppingCar.setItemCalMethod(saleType); //销售类型 => 件数
                shoppingCar.setMemberId(customerId);
                shoppingCar.setMember(memberName);
                shoppingCar.setMark(mark);
                shoppingCar.setMemberLevel(memberLevel);
                shoppingCar.setSex(sex);
                shoppingCar.setPhone(memberCard);
                shoppingCar.setLocation_code(locationCode);
                shoppingCar.setImageUrl(pictureUrl);
                shoppingCar.setTag("销售"); //商品类型 => 销售
                shoppingCar.setSales_status(tvSalesCondition.getText().toString());
                shoppingCar.setProduct_id(productId);
                // Piece rows take the daily gold price as the unit gold price; the weight and
                // other branches take the typed gold price instead.
                shoppingCar.setGold_unitPrice(dailygoldcost); //每日金价
                shoppingCar.setSysDailyPrice(dailygoldcost); //接口每日金价
                shoppingCar.setInvgold_unitPrice(weightPrice);
                shoppingCar.setInv_work_unitprice(specialunitcost);
                shoppingCar.setInv_work_price(allPrice);
                shoppingCar.setInv_diamond_price(stonePrice);
                shoppingCar.setFix_shopprice(fix_shopprice);
                shoppingCar.setGold_weight(productWeight); //重量
                shoppingCar.setQty(tvNum.getText().toString()); //数量
                // Only accessories (配件) carry a purchase weight on piece rows; everything else
                // stores an empty weight.
                if(producttype.equals("配件")){
                    shoppingCar.setWeight(etBuyWeight.getText().toString()); //配件才有购买重量
                }else {
                    shoppingCar.setWeight("");
                }
                shoppingCar.setTotalWeight(stockweight); //记录购买前接口返回的重量
                shoppingCar.setPartno_desc(productName);
                shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                shoppingCar.setInv_shopPrice(price_ShoppingPrice);  //销售价
                shoppingCar.setCalculate_inv_shopPrice(price_invShopPrice);  //折后价
                shoppingCar.setDiscount_rate(discount);
                shoppingCar.setDiamond_price(stonePrice);
                shoppingCar.setWork_UnitPrice(specialunitcost);
                shoppingCar.setWork_price(allPrice);
                shoppingCar.setDiscount_value(discountVaule);
                // sale_price is the price argument, which is either the final price or a negative
                // preferential amount.
                shoppingCar.setSale_price(price);
                shoppingCar.setDetail_remark("");
                shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
                shoppingCar.setItem_type(itemtype);
                shoppingCar.setExchange_invoiceno("");
                shoppingCar.setDiscount_message(message);
                // Overwrites the empty remark set a few lines earlier with the text of etRemark.
                shoppingCar.setDetail_remark(remark); //备注
                shoppingCar.setDiscontcontrol(discountControl);
                shoppingCar.setAuto_weight(auto_weight);
                shoppingCarDao.insert(shoppingCar);
            }
        } else if (saleType != null && saleType.equals("重量")) {
            // 普货 sold by weight need no accessory input; quantity and purchase weight are copied
            // from the screen.
            if (producttype.equals("普货")) { //普货不用输入
                shoppingCar.setUuId(uuid);
                shoppingCar.setRoundupType(roundupType);
                shoppingCar.setNumDecimal(numDecimal);
                shoppingCar.setOldBarCode(barCode);
                shoppingCar.setProductOldBarCode(oldBarCode);
                shoppingCar.setGov_barCode(govBarCode);
                shoppingCar.setProducttype(producttype);
                String otherPrice = etGramOtherPrice.getText().toString();
                shoppingCar.setGold_unitPrice(otherPrice); //黄金金价
                shoppingCar.setSysDailyPrice(dailygoldcost); //接口每日金价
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
                shoppingCar.setQty(tvNum.getText().toString());
                shoppingCar.setWeight(etBuyWeight.getText().toString());
                shoppingCar.setTotalQty(qty);
                shoppingCar.setTotalWeight(stockweight);
                shoppingCar.setPartno_desc(productName);
                shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                shoppingCar.setInv_shopPrice(price_ShoppingPrice);
                shoppingCar.setCalculate_inv_shopPrice(price_invShopPrice);
                shoppingCar.setDiscount_rate(discount);
                shoppingCar.setDiamond_price(stonePrice);
                shoppingCar.setWork_UnitPrice(otherWage);  //标签工费
                shoppingCar.setWork_price(otherAllWage);  //标签工费总额
                shoppingCar.setDiscount_value(discountVaule);
                shoppingCar.setSale_price(price);
                shoppingCar.setDetail_remark("");
                shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
                shoppingCar.setItem_type(itemtype);
                shoppingCar.setExchange_invoiceno("");
                shoppingCar.setDiscount_message(message);
                shoppingCar.setDetail_remark(remark); //备注
                shoppingCar.setDiscontcontrol(discountControl);
                shoppingCar.setAuto_weight(auto_weight);
                shoppingCarDao.insert(shoppingCar);
            } else { //配件需要输入
                String accessoriesWeight = etAccessoriesWeight.getText().toString();
                if (accessoriesWeight.equals("")) {
                    isEmptyWeight = true;
                    ToastUtils.displayToast(GoodsSaleV7Activity.this, "请先输入配件重量");
                    return;
                } else {
                    Float weightF = Float.valueOf(accessoriesWeight);
                    Float stockweightF = Float.valueOf(stockweight);
                    // Weight must not exceed stock, e.g. 3.2 against 5.0 is inserted, 6 against
                    // 5.0 is refused; both are parsed as Float, so non-numeric text throws.
                    if (weightF <= stockweightF) {
                        shoppingCar.setUuId(uuid);
                        shoppingCar.setRoundupType(roundupType);
                        shoppingCar.setNumDecimal(numDecimal);
                        shoppingCar.setOldBarCode(barCode);
                        shoppingCar.setProductOldBarCode(oldBarCode);
                        shoppingCar.setGov_barCode(govBarCode);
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
                        String otherPrice = etGramOtherPrice.getText().toString();
                        shoppingCar.setGold_unitPrice(otherPrice); //黄金金价
                        shoppingCar.setSysDailyPrice(dailygoldcost); //接口每日金价
                        shoppingCar.setInvgold_unitPrice(weightPrice);
                        shoppingCar.setInv_work_unitprice(specialunitcost);
                        shoppingCar.setInv_work_price(allPrice);
                        shoppingCar.setInv_diamond_price(stonePrice);
                        shoppingCar.setFix_shopprice(fix_shopprice);
                        shoppingCar.setGold_weight(productWeight);
                        // Accessory rows take quantity from the accessory-quantity field and
                        // weight from the accessory-weight field.
                        shoppingCar.setQty(etAccessoriesQty.getText().toString());
                        shoppingCar.setWeight(accessoriesWeight+""); //配件重量
                        shoppingCar.setTotalQty(qty);
                        shoppingCar.setTotalWeight(stockweight);
                        shoppingCar.setPartno_desc(productName);
                        shoppingCar.setOldInv_shopPrice(invShoppingPrice); //标签价
                        shoppingCar.setInv_shopPrice(price_ShoppingPrice);//销售价
                        shoppingCar.setCalculate_inv_shopPrice(price_invShopPrice);//折后价
                        shoppingCar.setDiscount_rate(discount);
                        shoppingCar.setDiamond_price(stonePrice);
                        shoppingCar.setWork_UnitPrice(otherWage); //标签工费
                        shoppingCar.setWork_price(otherAllWage);  //标签工费总额
                        shoppingCar.setDiscount_value(discountVaule);
                        shoppingCar.setSale_price(price);
                        shoppingCar.setDetail_remark("");
                        shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
                        shoppingCar.setItem_type(itemtype);
                        shoppingCar.setExchange_invoiceno("");
                        shoppingCar.setDiscount_message(message);
                        shoppingCar.setDetail_remark(remark);
                        shoppingCar.setDiscontcontrol(discountControl);
                        shoppingCar.setAuto_weight(auto_weight);
                        shoppingCarDao.insert(shoppingCar);
                    } else {
                        LoadingDialog.showErrorWithStatus(this, "库存重量不足");
                        return;
                    }
                }
            }
        } else {
            // Any other sale type, such as 金工石, is stored as quantity "1" with no weight and with
            // the typed stone fee as diamond_price.
            shoppingCar.setUuId(uuid);
            shoppingCar.setRoundupType(roundupType);
            shoppingCar.setNumDecimal(numDecimal);
            shoppingCar.setOldBarCode(barCode);
            shoppingCar.setProductOldBarCode(oldBarCode);
            shoppingCar.setGov_barCode(govBarCode);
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
            String otherPrice = etGramOtherPrice.getText().toString();
            shoppingCar.setGold_unitPrice(otherPrice); //黄金金价
            shoppingCar.setSysDailyPrice(dailygoldcost); //接口每日金价
            shoppingCar.setInvgold_unitPrice(weightPrice);
            shoppingCar.setInv_work_unitprice(specialunitcost);
            shoppingCar.setInv_work_price(allPrice);
            shoppingCar.setInv_diamond_price(stonePrice);
            shoppingCar.setFix_shopprice(fix_shopprice);
            shoppingCar.setGold_weight(productWeight);
            shoppingCar.setQty("1");
            shoppingCar.setWeight("");
            shoppingCar.setTotalQty(qty);
            shoppingCar.setTotalWeight(stockweight);
            shoppingCar.setPartno_desc(productName);
            shoppingCar.setOldInv_shopPrice(invShoppingPrice);
            shoppingCar.setInv_shopPrice(price_ShoppingPrice);
            shoppingCar.setCalculate_inv_shopPrice(price_invShopPrice);
            shoppingCar.setDiscount_rate(discount);
            shoppingCar.setDiamond_price(stoneAllWage);
            shoppingCar.setWork_UnitPrice(otherWage);  //标签工费
            shoppingCar.setWork_price(otherAllWage);  //标签工费总额
            shoppingCar.setDiscount_value(discountVaule);
            shoppingCar.setSale_price(price);
            shoppingCar.setDetail_remark("");
            shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
            shoppingCar.setItem_type(itemtype);
            shoppingCar.setExchange_invoiceno("");
            shoppingCar.setDiscount_message(message);
            shoppingCar.setDetail_remark(remark);
            shoppingCar.setDiscontcontrol(discountControl);
            shoppingCar.setAuto_weight(auto_weight);
            shoppingCarDao.insert(shoppingCar);
        }

        Log.d("货品销售", "传接口的\n inv_shopPrice = " + price_ShoppingPrice + "\n discount_rate = " + discount + "\n sale_price = " + price);
        // Only the add path resets the product fields; the order path leaves them for newDatas,
        // which clears them itself.
        if (createOrder == 0) {
            llGoodInfo.setVisibility(View.GONE); //商品信息
            llBuyNum.setVisibility(View.GONE);   //购买数量
            llBuyWeight.setVisibility(View.GONE);   //购买重量
            tvPrice.setText("0.00"); //销售价
            tvInvPrice.setText("0.00"); //折后价
            llStoneType.setVisibility(View.GONE);
            llPeiJian.setVisibility(View.GONE);
            llGramType.setVisibility(View.GONE);
            llPayInfo.setVisibility(View.GONE);   //支付方式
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

            LoadingDialog.showSuccessWithStatus(this, "添加成功");
        }
    }

    /**
     * Inserts a preferential row with fixed discount "1", reduction "0", status "优惠" and the
     * preferential remark; price is the negative amount passed in.
     */
    private void getUnpackV2(String price, String uuid, String message, int createOrder) {
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder().list();
        String price_ShoppingPrice = tvPrice.getText().toString().trim();
        String price_invShopPrice = tvInvPrice.getText().toString().trim();
        String remark = etRemarkYouHui.getText().toString().trim();

        boolean isProductAlready = false;
        ShoppingCar shoppingCar = new ShoppingCar();
        // The duplicate scan runs only when adding and covers every cart row, of any member, with
        // the same product id.
        if (createOrder == 0) {
            for (int i = 0; i < shoppingCarList.size(); i++) {
                if (shoppingCarList.get(i).getProduct_id() != null && shoppingCarList.get(i).getProduct_id().equals(productId)) {
                    isProductAlready = true;
                    break;
                }
            }
        }
        if (!isProductAlready) {
            shoppingCar.setUuId(uuid);
            shoppingCar.setRoundupType(roundupType);
            shoppingCar.setNumDecimal(numDecimal);
            shoppingCar.setTotalQty(qty);
            shoppingCar.setOldBarCode(barCode);
            shoppingCar.setProductOldBarCode(oldBarCode);
            shoppingCar.setGov_barCode(govBarCode);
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
            shoppingCar.setGold_unitPrice(dailygoldcost); //每日金价
            shoppingCar.setSysDailyPrice(dailygoldcost); //接口每日金价
            shoppingCar.setInvgold_unitPrice(weightPrice);
            shoppingCar.setInv_work_unitprice(specialunitcost);
            shoppingCar.setInv_work_price(allPrice);
            shoppingCar.setInv_diamond_price(stonePrice);
            shoppingCar.setFix_shopprice(fix_shopprice);
            shoppingCar.setGold_weight(productWeight); //重量
            shoppingCar.setQty(tvNum.getText().toString()); //数量
            shoppingCar.setWeight("");
            shoppingCar.setTotalWeight(stockweight);
            shoppingCar.setPartno_desc(productName);
            shoppingCar.setOldInv_shopPrice(invShoppingPrice); //标签价
            shoppingCar.setInv_shopPrice(price_ShoppingPrice); //销售价
            shoppingCar.setCalculate_inv_shopPrice(price_invShopPrice); //折后价
            shoppingCar.setDiscount_rate("1"); //折扣
            shoppingCar.setDiamond_price(stonePrice); //标签石费
            shoppingCar.setWork_UnitPrice(specialunitcost); //标签工费
            shoppingCar.setWork_price(allPrice); //标签工费总额
            shoppingCar.setDiscount_value("0");
            shoppingCar.setSale_price(price);  //最终售价
            shoppingCar.setDetail_remark("");
            shoppingCar.setNoMarksDiscountRate(nomarksdiscountrate);
            shoppingCar.setItem_type(itemtype);
            shoppingCar.setExchange_invoiceno("");
            shoppingCar.setDiscount_message(message);
            shoppingCar.setDetail_remark(remark);
            shoppingCar.setG5desc(g5desc); //货物类型
            shoppingCar.setItemMarks(itemMarks);
            shoppingCar.setDiscontcontrol(discountControl);
            shoppingCar.setAuto_weight(auto_weight);
            shoppingCarDao.insert(shoppingCar);
        } else {
            // A duplicate product is refused with this stock message and nothing is inserted.
            LoadingDialog.showErrorWithStatus(this, "库存件数不足");
            return;
        }

        // The add path also clears the preferential state so the next product is treated as
        // normal.
        if (createOrder == 0) {
            llGoodInfo.setVisibility(View.GONE); //商品信息
            llBuyNum.setVisibility(View.GONE);   //购买数量
            llBuyWeight.setVisibility(View.GONE);   //购买重量
            tvPrice.setText("0.00"); //销售价
            tvInvPrice.setText("0.00"); //折后价
            llStoneType.setVisibility(View.GONE);
            llPeiJian.setVisibility(View.GONE);
            llGramType.setVisibility(View.GONE);
            llPayInfo.setVisibility(View.GONE);   //支付方式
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

            LoadingDialog.showSuccessWithStatus(this, "添加成功");
        }
    }

    //弹出菜单并设置点击事件
    private void showPopwindow() {
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(this, R.layout.item_function_v2, null);
        ImageView ivJiuLiao = (ImageView) contentView.findViewById(R.id.iv_jiuliao);
        ImageView ivHuanKuang = (ImageView) contentView.findViewById(R.id.iv_huankuang);
        ImageView ivLiPin = (ImageView) contentView.findViewById(R.id.iv_lipin);
        ImageView ivYouHui = (ImageView) contentView.findViewById(R.id.iv_youhui);
        ImageView ivWuLiao = (ImageView) contentView.findViewById(R.id.iv_wuliao);
        // The preferential entry is hidden by default and shown only for the store setting "版本一".
        if (appDiscountMethod.equals("版本一")) {
            LinearLayout llYouHui = (LinearLayout) contentView.findViewById(R.id.ll_you_hui);
            llYouHui.setVisibility(View.VISIBLE);
        }
        ImageView ivPublish = (ImageView) contentView.findViewById(R.id.iv_publish);
        LinearLayout nothing = (LinearLayout) contentView.findViewById(R.id.ll_nothing);

        // The menu's own button rotates 45 degrees as the menu appears.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(ivPublish, "rotation", 0f, 45f).setDuration(300);
        rotate.setInterpolator(new BounceInterpolator());
        rotate.start();

        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_jiuliao:
                        // Old-material entry passes the member and the store's rounding settings;
                        // it is started without expecting a result.
                        if (!customerId.equals("")) {
                            Intent intent = new Intent(GoodsSaleV7Activity.this, OldMaterialActivity.class);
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
                            ToastUtils.displayToast(GoodsSaleV7Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_huankuang:
                        if (!customerId.equals("")) {
                            Intent intent = new Intent(GoodsSaleV7Activity.this, SearchReplaceActivity.class);
                            intent.putExtra("customerId", customerId);
                            intent.putExtra("memberName", memberName);
                            intent.putExtra("memberLevel", memberLevel);
                            intent.putExtra("memberCard", memberCard);
                            intent.putExtra("sex", sex);
                            intent.putExtra("mark", mark);
                            startActivity(intent);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV7Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_lipin:
                        if (!customerId.equals("")) {
                            Intent intent = new Intent(GoodsSaleV7Activity.this, PresentActivity.class);
                            intent.putExtra("locationCode", locationCode);
                            intent.putExtra("customerId", customerId);
                            intent.putExtra("memberName", memberName);
                            intent.putExtra("memberLevel", memberLevel);
                            intent.putExtra("memberCard", memberCard);
                            intent.putExtra("sex", sex);
                            intent.putExtra("mark", mark);
                            startActivity(intent);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV7Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_youhui:
                        if (!customerId.equals("")) {
                            Intent intent = new Intent(GoodsSaleV7Activity.this, SearchYHProductActivity.class);
                            intent.putExtra("locationCode", locationCode);
                            // Request 2000; the result is handled as a preferential item.
                            startActivityForResult(intent, 2000);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV7Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_wuliao:
                        if (!customerId.equals("")) { //搜索物料类
                            Intent intent = new Intent(GoodsSaleV7Activity.this, SearchWLProductActivity.class);
                            intent.putExtra("custType", memberLevel);
                            intent.putExtra("locationCode", locationCode);
                            // Material items reuse request 1002, so they load through the same
                            // product handler as normal goods.
                            startActivityForResult(intent, 1002);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV7Activity.this, "请先选择会员");
                        }
                        break;
                }
                // Every click, including the blank area and the menu's own button, closes the menu
                // and rotates the add button.
                popWindow.dismiss();
                ObjectAnimator rotate = ObjectAnimator.ofFloat(fabAdd, "rotation", 0f, 90f).setDuration(300);
                rotate.setInterpolator(new BounceInterpolator());
                rotate.start();
            }
        };

        ivJiuLiao.setOnClickListener(listener);
        ivHuanKuang.setOnClickListener(listener);
        ivLiPin.setOnClickListener(listener);
        ivYouHui.setOnClickListener(listener);
        ivWuLiao.setOnClickListener(listener);
        ivPublish.setOnClickListener(listener);
        nothing.setOnClickListener(listener);

        ColorDrawable cd = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(cd);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dismissing by any means, including the clicks above, runs the same rotation again.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator rotate = ObjectAnimator.ofFloat(fabAdd, "rotation", 0f, 90f).setDuration(300);
                rotate.setInterpolator(new BounceInterpolator());
                rotate.start();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1000 results are ignored unless the code is one of the three member codes; the
        // search and default codes read identical extras.
        if (requestCode == 1000 && intent != null) {
            if (resultCode == SEARCHMEMBER) {
                mark = intent.getStringExtra("marks");
                // Points come back as text and are passed through MyUtil.processingPoint before
                // display and use in the points check.
                mark = MyUtil.processingPoint(mark);
                customerId = intent.getStringExtra("customerId");
                memberCard = intent.getStringExtra("memberCard");
                memberName = intent.getStringExtra("memberName");
                memberLevel = intent.getStringExtra("memberLevel");
                sex = intent.getStringExtra("sex");

                llMemberSearch.setVisibility(View.GONE);  //会员搜索
                llMemberInfo.setVisibility(View.VISIBLE);    //会员信息
                tvItemName.setText(memberName);
                tvItemMember.setText(memberLevel);
                tvPhone.setText(memberCard);
                tvIntegral.setText(mark);
                // Only "男" and "女" change the icon; any other value keeps the previous icon.
                if (sex.equals("男")) {
                    ivSex.setImageResource(R.mipmap.ic_man);
                } else if (sex.equals("女")) {
                    ivSex.setImageResource(R.mipmap.ic_women);
                }
                // The avatar shows the first character of the name, or nothing for a null or empty
                // name.
                if (memberName != null && !memberName.equals("")) {
                    String first = memberName.substring(0, 1);
                    tvFirst.setText(first);
                } else {
                    tvFirst.setText("");
                }
            } else if (resultCode == DEFAULTMEMBER) {
                mark = intent.getStringExtra("marks");
                mark = MyUtil.processingPoint(mark);
                customerId = intent.getStringExtra("customerId");
                memberCard = intent.getStringExtra("memberCard");
                memberName = intent.getStringExtra("memberName");
                memberLevel = intent.getStringExtra("memberLevel");
                sex = intent.getStringExtra("sex");

                llMemberSearch.setVisibility(View.GONE);  //会员搜索
                llMemberInfo.setVisibility(View.VISIBLE);    //会员信息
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
            } else if (resultCode == NEWMEMBER) {
                // A new member from the search screen uses different keys (phone, name, custType,
                // gender) and starts with "0" points.
                customerId = intent.getStringExtra("customerId");
                memberCard = intent.getStringExtra("phone");
                memberName = intent.getStringExtra("name");
                memberLevel = intent.getStringExtra("custType");
                sex = intent.getStringExtra("gender");
                mark = "0";
                tvIntegral.setText(mark);

                llMemberSearch.setVisibility(View.GONE);  //会员搜索
                llMemberInfo.setVisibility(View.VISIBLE);    //会员信息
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
        // Result of AddMemberActivity; this one reads the gender from "sex" and always takes the
        // first character of the name.
        if (requestCode == 1001 && intent != null) {
            customerId = intent.getStringExtra("customerId");
            memberCard = intent.getStringExtra("phone");
            memberName = intent.getStringExtra("name");
            memberLevel = intent.getStringExtra("custType");
            sex = intent.getStringExtra("sex");
            mark = "0";
            tvIntegral.setText(mark);

            llMemberSearch.setVisibility(View.GONE);  //会员搜索
            llMemberInfo.setVisibility(View.VISIBLE);    //会员信息
            tvItemName.setText(memberName);
            tvItemMember.setText(memberLevel);
            tvPhone.setText(memberCard);
            if (sex.equals("男")) {
                ivSex.setImageResource(R.mipmap.ic_man);
            } else if (sex.equals("女")) {
                ivSex.setImageResource(R.mipmap.ic_women);
            }
            String first = memberName.substring(0, 1);
            tvFirst.setText(first);
        }
        // A product was chosen: every product field and input is cleared first, so nothing from
        // the previous product leaks into the new one.
        if (requestCode == 1002 && intent != null) {
            isYouHui = false;
            llYouHui.setVisibility(View.GONE);
            etYouHui.setText("");
            etAccessoriesWeight.setText("");
            etRemarkYouHui.setText("");
            tvProductName.setText("");
            tvBarCode.setText("");
            tvOldBarCode.setText("");
            tvGovBarCode.setText("");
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

            // These extras overwrite the product fields read by the calculators, getUnpack and the
            // discount check.
            auto_weight = intent.getStringExtra("auto_weight");
            g5desc = intent.getStringExtra("g5desc");
            itemMarks = intent.getStringExtra("itemMarks");
            fix_shopprice = intent.getStringExtra("fix_shopprice");
            productId = intent.getStringExtra("productId");
            pictureUrl = intent.getStringExtra("pictureUrl");
            productName = intent.getStringExtra("productName");
            productWeight = intent.getStringExtra("productWeight");
            productSpec = intent.getStringExtra("productSpec");
            saleType = intent.getStringExtra("saleType");
            invShoppingPrice = intent.getStringExtra("invShoppingPrice");
            shoppingPrice = intent.getStringExtra("shoppingPrice");
            weightPrice = intent.getStringExtra("weightPrice");
            wagePrice = intent.getStringExtra("wagePrice");
            allPrice = intent.getStringExtra("allPrice");
            stonePrice = intent.getStringExtra("stonePrice");
            priceType = intent.getStringExtra("priceType");
            specialunitcost = intent.getStringExtra("specialunitcost");
            discount = intent.getStringExtra("discount");
            dailygoldcost = intent.getStringExtra("dailygoldcost");
            // An empty or "0" discount becomes "1", so discount multiplication leaves prices
            // unchanged.
            if (discount.equals("") || discount.equals("0")) {
                discount = "1";
            }
            qty = intent.getStringExtra("qty");
            nomarksdiscountrate = intent.getStringExtra("nomarksdiscountrate");
            itemtype = intent.getStringExtra("itemtype");
            stockweight = intent.getStringExtra("stockweight");
            producttype = intent.getStringExtra("producttype");
            tvStockQty.setText("库存件数：" + qty);
            tvStockWeight.setText("库存重量：" + stockweight);
            // 普货 quantity cannot be focused or typed; other types show the purchase-weight row.
            if (producttype.equals("普货")) {
                tvNum.setFocusable(false);
            } else {
                llBuyWeight.setVisibility(View.VISIBLE);
            }

            barCode = intent.getStringExtra("barCode");
            oldBarCode = intent.getStringExtra("oldBarCode");
            govBarCode = intent.getStringExtra("govbarcode");
            // A product name is taken as a sign of valid product data and shows the info and
            // payment rows.
            if (productName != null) {
                String sortDesc = intent.getStringExtra("sortDesc");
                llGoodInfo.setVisibility(View.VISIBLE); //商品信息
                llPayInfo.setVisibility(View.VISIBLE);  //支付信息
                tvProductName.setText(productName);
                tvSort.setText(sortDesc);
            }
            // A null weight leaves the weight view empty, as it was cleared above.
            if (productWeight == null){

            }else if (!productWeight.equals("")) {
                tvProductWeight.setText(productWeight);
            }

            if (pictureUrl != null && !pictureUrl.equals("")) {
                Glide.with(this).load(pictureUrl).into(ivProduct);
            }

            tvBarCode.setText(barCode);
            tvOldBarCode.setText(oldBarCode);
            tvGovBarCode.setText(govBarCode);

            if (priceType != null && !priceType.equals("")) {
                tvSaleType.setText("销售类型：" + priceType);
            }

            // Example: "1280.50" splits into "1280" and "50", drawn at sizes 17 and 13 with a "."
            // between; "1280" has no fraction and is set as plain text.
            priceTemp = invShoppingPrice.split("\\.");
            // Piece items show the quantity row, the loaded discount and the server's
            // shoppingPrice as the final price.
            if (saleType != null && saleType.equals("件数")) {
                llStoneType.setVisibility(View.GONE);
                llPeiJian.setVisibility(View.GONE);
                llGramType.setVisibility(View.GONE);
                llBuyNum.setVisibility(View.VISIBLE);
                etDiscount.setText(discount);
                etReducedPrice.setText("");
                if (priceTemp.length > 1) {
                    tvPrice.setText(Spans.builder()
                            .text(priceTemp[0]).size(17)
                            .text(".")
                            .text(priceTemp[1]).size(13)
                            .build());
                    tvInvPrice.setText(Spans.builder()
                            .text(priceTemp[0]).size(17)
                            .text(".")
                            .text(priceTemp[1]).size(13)
                            .build());
                } else {
                    tvPrice.setText(invShoppingPrice);
                    tvInvPrice.setText(invShoppingPrice);
                }
                etFinalPrice.setText(shoppingPrice);
            } else if (saleType != null && saleType.equals("金工石")) {
                llBuyNum.setVisibility(View.GONE);
                llBuyWeight.setVisibility(View.GONE);
                llStoneType.setVisibility(View.VISIBLE);
                llPeiJian.setVisibility(View.GONE);
                llGramType.setVisibility(View.VISIBLE);
                if (priceTemp.length > 1) {
                    tvPrice.setText(Spans.builder()
                            .text(priceTemp[0]).size(17)
                            .text(".")
                            .text(priceTemp[1]).size(13)
                            .build());
                    tvInvPrice.setText(Spans.builder()
                            .text(priceTemp[0]).size(17)
                            .text(".")
                            .text(priceTemp[1]).size(13)
                            .build());
                } else {
                    tvPrice.setText(invShoppingPrice);
                    tvInvPrice.setText(invShoppingPrice);
                }
                etReducedPrice.setText("");
                etFinalPrice.setText(shoppingPrice);
                etGramOtherPrice.setText(weightPrice);
                // An empty special unit cost becomes "0" in the field as well, which changes
                // calInvPrice to use the typed unit wage.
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
                            .text(priceTemp[0]).size(17)
                            .text(".")
                            .text(priceTemp[1]).size(13)
                            .build());
                    tvInvPrice.setText(Spans.builder()
                            .text(priceTemp[0]).size(17)
                            .text(".")
                            .text(priceTemp[1]).size(13)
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

            // Non-piece items get their final price computed from the freshly filled fields
            // instead of keeping shoppingPrice.
            if (saleType != null && !saleType.equals("件数")) {
                calLastPrice(saleType, producttype);
            }
            // The accessory inputs appear only for non-普货 items sold by weight.
            if (producttype.equals("普货")) {
                llPeiJian.setVisibility(View.GONE);
            } else {
                if (saleType.equals("重量")) {
                    llPeiJian.setVisibility(View.VISIBLE);
                } else {
                    llPeiJian.setVisibility(View.GONE);
                }
            }



            Log.d("货品销售", "接口返回的 fix_shopprice = " + fix_shopprice + "\n接口返回的 producttype = " + producttype + "\n接口返回的 saleType = " + saleType);

            // Listeners are attached after the fields are filled, so filling them for the first
            // product does not trigger afterTextChanged recalculation.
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

            etAccessoriesQty.setOnFocusChangeListener(this);
            etAccessoriesQty.addTextChangedListener(this);
            etBuyWeight.setOnFocusChangeListener(this);
            etBuyWeight.addTextChangedListener(this);
        }

        // Coming back from the order screen, it sends back a price and quantity that are put into
        // the final-price and quantity fields.
        if (requestCode == 1003 && intent != null) {
            etFinalPrice.setText(intent.getStringExtra("price"));
            tvNum.setText(intent.getStringExtra("num"));
        }

        // A preferential item replaces the normal product view: detail rows are hidden, the
        // preferential row is shown and isYouHui routes add and order to the negative-price path.
        if (requestCode == 2000 && intent != null) {
            isYouHui = true;
            llYouHui.setVisibility(View.VISIBLE);
            llGoodInfo.setVisibility(View.GONE); //商品信息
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
            tvProductWeight.setText("");
            ivProduct.setImageResource(R.mipmap.ic_no_picture);

            SearchStockBean.DataBean dataBean = (SearchStockBean.DataBean) intent.getSerializableExtra("dataBean");

            // Product fields come from the returned DataBean, with fixed defaults: quantity and
            // discount "1", daily and gold prices "0", and no special cost.
            productId = dataBean.productId;
            pictureUrl = dataBean.tupianlujing;
            productName = dataBean.shoushimiaoshu;
            productWeight = dataBean.jinzhong;
            productSpec = "";
            saleType = dataBean.itemcalmethod;
            invShoppingPrice = dataBean.lingshoujiage;
            shoppingPrice = dataBean.lingshoujiage;
            weightPrice = "0";
            wagePrice = "0";
            allPrice = "0";
            stonePrice = "";
            priceType = dataBean.xiaoshouleixing;
            specialunitcost = "0";
            discount = "1";
            dailygoldcost = "0";
            qty = "1";
            nomarksdiscountrate = "";
            itemtype = dataBean.xiaoshouleixing;
            stockweight = "0";
            producttype = dataBean.productType;

            barCode = dataBean.tiaomahao;
            oldBarCode = dataBean.oldBarcode;
            tvStockQty.setText("库存件数：" + dataBean.kucunjianshu);
            tvStockWeight.setText("库存重量：" + dataBean.kucunzhongliang);

            if (productName != null) {
                llGoodInfo.setVisibility(View.VISIBLE); //商品信息
                tvProductName.setText(productName);
            }
            if (productWeight == null){

            }else if (!productWeight.equals("")) {
                tvProductWeight.setText(productWeight);
            }

            if (pictureUrl != null && !pictureUrl.equals("")) {
                Glide.with(this).load(pictureUrl).into(ivProduct);
            }

            tvBarCode.setText(barCode);
            tvOldBarCode.setText(oldBarCode);
            tvGovBarCode.setText(govBarCode);
            if (priceType != null && !priceType.equals("")) {
                // Unlike the product branch, the sale type is shown without the "销售类型：" prefix.
                tvSaleType.setText(priceType);
            }
        }
    }

    /**
     * 重量变化后，计算最终售价
     */
    private void calLastPrice(String saleType, String producttype) {
        String discountStr = etDiscount.getText().toString().trim();
        String productWeightStr = tvProductWeight.getText().toString().trim();
        String gramOtherPricStr = etGramOtherPrice.getText().toString().trim();
        String stoneAllWageStr = etStoneOtherStornWage.getText().toString().trim();
        String reducedPriceStr = etReducedPrice.getText().toString().trim();
        String accessoriesWeightStr = etAccessoriesWeight.getText().toString();
        String gramOtherAllWage = etGramOtherAllWage.getText().toString().trim();
        // Empty inputs default to 0, except the discount, which defaults to 1.
        Float gramAllWage = 0.0f;
        if (!gramOtherAllWage.equals("")) {
            gramAllWage = Float.parseFloat(gramOtherAllWage);
        }

        Float discount2 = 1.0f;
        if (!discountStr.equals("")) {
            discount2 = Float.parseFloat(discountStr);
        }
        Float gramOtherPric = 0.0f;
        if (!gramOtherPricStr.equals("")) {
            gramOtherPric = Float.parseFloat(gramOtherPricStr);
        }
        Float stoneAllWage = 0.0f;
        if (!stoneAllWageStr.equals("")) {
            stoneAllWage = Float.parseFloat(stoneAllWageStr);
        }
        Float reducedPrice = 0.0f;
        if (!reducedPriceStr.equals("")) {
            reducedPrice = Float.parseFloat(reducedPriceStr);
        }
        Float accessoriesWeight = 0.0f;
        if (!accessoriesWeightStr.equals("")) {
            accessoriesWeight = Float.parseFloat(accessoriesWeightStr);
        }
        Float productWeight = 0.0f;
        if (!productWeightStr.equals("")) {
            productWeight = Float.parseFloat(productWeightStr);
        }
        Float allP = 0.0f;
        if (saleType.equals("重量")) {
            if (producttype.equals("配件")) {
                // Example: price 450, weight 3.2 and wage 100 gives 1540; × 0.95 = 1463; − 13 =
                // 1450.
                allP = (gramOtherPric * accessoriesWeight + gramAllWage) * discount2 - reducedPrice;
            } else {
                allP = (gramOtherPric * productWeight + gramAllWage) * discount2 - reducedPrice;
            }
        } else if (saleType.equals("金工石")) {
            allP = (gramOtherPric * productWeight + gramAllWage + stoneAllWage) * discount2 - reducedPrice;
        }
        // Float result rounded by the store's roundupType and numDecimal before display.
        String price = KeepPointUtil.keepPoint(String.valueOf(allP), roundupType, numDecimal);
        etFinalPrice.setText(price);
    }

    /**
     * 重量变化后，按折扣1计算最终售价，再反算折扣
     */
    private void calLastPriceV2(String saleType, String producttype) {
        String productWeightStr = tvProductWeight.getText().toString().trim();
        String gramOtherPricStr = etGramOtherPrice.getText().toString().trim();
        String stoneAllWageStr = etStoneOtherStornWage.getText().toString().trim();
        String reducedPriceStr = etReducedPrice.getText().toString().trim();
        String accessoriesWeightStr = etAccessoriesWeight.getText().toString();
        String gramOtherAllWage = etGramOtherAllWage.getText().toString().trim();
        Float gramAllWage = 0.0f;
        if (!gramOtherAllWage.equals("")) {
            gramAllWage = Float.parseFloat(gramOtherAllWage);
        }

        Float discount2 = 1.0f;
        Float gramOtherPric = 0.0f;
        if (!gramOtherPricStr.equals("")) {
            gramOtherPric = Float.parseFloat(gramOtherPricStr);
        }
        Float stoneAllWage = 0.0f;
        if (!stoneAllWageStr.equals("")) {
            stoneAllWage = Float.parseFloat(stoneAllWageStr);
        }
        Float reducedPrice = 0.0f;
        if (!reducedPriceStr.equals("")) {
            reducedPrice = Float.parseFloat(reducedPriceStr);
        }
        Float accessoriesWeight = 0.0f;
        if (!accessoriesWeightStr.equals("")) {
            accessoriesWeight = Float.parseFloat(accessoriesWeightStr);
        }
        Float productWeight = 0.0f;
        if (!productWeightStr.equals("")) {
            productWeight = Float.parseFloat(productWeightStr);
        }
        Float allP = 0.0f;
        if (saleType.equals("重量")) {
            if (producttype.equals("配件")) {
                allP = (gramOtherPric * accessoriesWeight + gramAllWage) * discount2 - reducedPrice;
            } else {
                allP = (gramOtherPric * productWeight + gramAllWage) * discount2 - reducedPrice;
            }
        } else if (saleType.equals("金工石")) {
            // Example for 金工石: 450 × 3.2 + 100 + 200 − 0 = 1740 as the final price.
            allP = (gramOtherPric * productWeight + gramAllWage + stoneAllWage) * discount2 - reducedPrice;
        }

        String price = KeepPointUtil.keepPoint(String.valueOf(allP), roundupType, numDecimal);
        etFinalPrice.setText(price);
        // Runs while afterTextChanged holds isEdit, so setting the discount text does not start
        // another recalculation.
        calDiscount();
    }

    /**
     * 计算折扣
     */
    private void calDiscount() {
        String invShopPrice = tvPrice.getText().toString().trim();
        String invShopPrice2 = tvInvPrice.getText().toString().trim();
        Float shopPrice = Float.parseFloat(invShopPrice);
        Float invPrice = Float.parseFloat(invShopPrice2);
        if (shopPrice > 0) {
            Float discountRate = invPrice / shopPrice;
            etDiscount.setText(discountRate + "");
        } else {
            etDiscount.setText("1");
        }
    }

    /**
     * 计算售价、折后价
     */
    private void calInvPrice(String saleType, String producttype) {
        String goldWeight = "0";
        String otherPrice = "0";
        // The label gold price is used unless it is empty or 0; then the typed gold price is used,
        // or 0 when that is empty too.
        String goldPrice = weightPrice;  //计算销售价用的金价
        Float weightPriceF = 0.0f;

        // Accessories use the typed accessory weight; other items use the displayed product
        // weight; an empty weight counts as 0.
        if (producttype.equals("配件")) {
            goldWeight = etAccessoriesWeight.getText().toString();
        } else {
            goldWeight = tvProductWeight.getText().toString();
        }
        String otherPriceT = etGramOtherPrice.getText().toString().trim();
        if (!otherPriceT.equals("")) {
            otherPrice = etGramOtherPrice.getText().toString();
        }


        if (!weightPrice.equals("")) {
            weightPriceF = Float.parseFloat(weightPrice);
        }
        if (weightPriceF == 0){
            String goldPriceT = etGramOtherPrice.getText().toString().trim();
            if (!goldPriceT.equals("")) {
                goldPrice = etGramOtherPrice.getText().toString();
            } else {
                goldPrice = "0";
            }
        }

        if (goldWeight.trim().equals("")) {
            goldWeight = "0";
        }
        if (saleType.equals("重量")) {
            String otherAllWage = "0";
            String otherAllWageT = etGramOtherAllWage.getText().toString().trim();
            if (!otherAllWageT.equals("")) {
                otherAllWage = etGramOtherAllWage.getText().toString();
            }
            String wagePrice = "0";  //用于计算销售价的工费
            // Label wage per gram comes from the special unit cost, unless it is empty or "0";
            // then the typed unit wage is used, and an empty one makes BigDecimal throw, which
            // afterTextChanged catches.
            if (specialunitcost.equals("") || specialunitcost.equals("0")) {
                wagePrice = etGramOtherWage.getText().toString(); //标签工费
                wagePrice = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(wagePrice)
                        .multiply(new BigDecimal(goldWeight))), roundupType, numDecimal);
            } else {
                wagePrice = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(specialunitcost)
                        .multiply(new BigDecimal(goldWeight))), roundupType, numDecimal);
            }

            // Example: label price 450, weight 3.2, unit wage 20: wage 64, so the sale price is
            // 1440 + 64 = 1504.
            BigDecimal weightPriceBD = new BigDecimal(goldPrice);
            BigDecimal goldWeightBD = new BigDecimal(goldWeight);
            BigDecimal wageBD = new BigDecimal(wagePrice);
            BigDecimal multiplyWage = weightPriceBD.multiply(goldWeightBD);
            BigDecimal finalPriceBD = multiplyWage.add(wageBD);
            // Rounded with the fixed arguments "5" and "2" rather than the store settings.
            String invPrice = KeepPointUtil.keepPoint(String.valueOf(finalPriceBD), "5", "2");
            tvPrice.setText(invPrice);  //销售价

            // After-discount price uses the typed gold price and typed total wage, e.g. 460 × 3.2
            // + 80 = 1552.
            BigDecimal otherPriceBD = new BigDecimal(otherPrice);  //文本框的每日金价
            BigDecimal goldWeightBD2 = new BigDecimal(goldWeight);
            BigDecimal otherAllWageBD = new BigDecimal(otherAllWage);  //输入的工费总额
            BigDecimal multiplyWage2 = otherPriceBD.multiply(goldWeightBD2);
            BigDecimal finalPriceBD2 = multiplyWage2.add(otherAllWageBD);
            String invPrice2 = KeepPointUtil.keepPoint(String.valueOf(finalPriceBD2), "5", "2");
            tvInvPrice.setText(invPrice2);  //折后价
        } else {
            // 金工石 and any other non-weight type: label stone fee and label total wage fall back to
            // the typed fields when their label values are empty or 0.
            String stonePrice2 = "0";
            String stonePriceT = etStoneOtherStornWage.getText().toString().trim();
            if (!stonePriceT.equals("")) {
                stonePrice2 = etStoneOtherStornWage.getText().toString();
            }

            float stonePriceF = 0.0f;
            if (!stonePrice.equals("")) {
                stonePriceF = Float.parseFloat(stonePrice);
            }

            String labelStonePrice = stonePrice;
            if (stonePriceF == 0) {
                String stonePrice3 = etStoneOtherStornWage.getText().toString().trim();
                if (!stonePrice3.equals("")) {
                    labelStonePrice = etStoneOtherStornWage.getText().toString();
                } else {
                    labelStonePrice = "0";
                }
            }

            String otherAllWage = "0";
            String otherAllWageT = etGramOtherAllWage.getText().toString().trim();
            if (!otherAllWageT.equals("")) {
                otherAllWage = etGramOtherAllWage.getText().toString();
            }

            float allPriceF = 0.0f;
            if (!allPrice.equals("")) {
                allPriceF = Float.parseFloat(allPrice);
            }

            String labelAllPrice = allPrice;
            if (allPriceF == 0) {
                // The typed total wage is used as is; empty text makes the BigDecimal below throw,
                // which the caller catches.
                labelAllPrice = etGramOtherAllWage.getText().toString(); //取输入的工费总额
            }

            BigDecimal weightPriceBD = new BigDecimal(goldPrice);
            BigDecimal goldWeightBD = new BigDecimal(goldWeight);
            BigDecimal stoneBD = new BigDecimal(labelStonePrice);
            BigDecimal wageBD = new BigDecimal(labelAllPrice);
            BigDecimal multiplyWage = weightPriceBD.multiply(goldWeightBD);
            // Sale price is gold price × weight + wage + stone, e.g. 450 × 3.2 + 100 + 200 = 1740.
            BigDecimal finalPriceBD = multiplyWage.add(wageBD).add(stoneBD);
            String invPrice = KeepPointUtil.keepPoint(String.valueOf(finalPriceBD), "5", "2");
            tvPrice.setText(invPrice);  //销售价

            BigDecimal otherPriceBD = new BigDecimal(otherPrice);
            BigDecimal goldWeightBD2 = new BigDecimal(goldWeight);
            BigDecimal otherAllWageBD = new BigDecimal(otherAllWage);
            BigDecimal stoneBD2 = new BigDecimal(stonePrice2);
            BigDecimal multiplyWage2 = otherPriceBD.multiply(goldWeightBD2);
            // After-discount price adds the typed stone fee to the typed gold value and typed
            // total wage.
            BigDecimal finalPriceBD2 = multiplyWage2.add(otherAllWageBD).add(stoneBD2);
            String invPrice2 = KeepPointUtil.keepPoint(String.valueOf(finalPriceBD2), "5", "2");
            tvInvPrice.setText(invPrice2);  //折后价
        }

    }

    /**
     * 计算售价、折后价
     */
    private void calInvPriceV2(String saleType, String producttype) {
        String goldWeight = "0";
        String otherPrice = "0";
        Float weightPriceF = 0.0f;

        if (producttype.equals("配件")) {
            goldWeight = etAccessoriesWeight.getText().toString();
        } else {
            goldWeight = tvProductWeight.getText().toString();
        }
        String otherPriceT = etGramOtherPrice.getText().toString().trim();
        if (!otherPriceT.equals("")) {
            otherPrice = etGramOtherPrice.getText().toString();
        }

        String weightPrice2 = "0";
        if (!weightPrice.equals("")) {
            weightPriceF = Float.parseFloat(weightPrice);
        }
        // Label gold price, or the typed one when the label price is empty or 0; an empty typed
        // price becomes 0.
        if (weightPriceF == 0){
            weightPrice2 = etGramOtherPrice.getText().toString().trim();
            if (!weightPrice2.equals("")) {
                weightPrice2 = etGramOtherPrice.getText().toString();
            } else {
                weightPrice2 = otherPrice;
            }
        } else {
            weightPrice2 = weightPrice;
        }

        if (goldWeight.trim().equals("")) {
            goldWeight = "0";
        }
        if (saleType.equals("重量")) {
            String otherAllWage = "0";
            String otherAllWageT = etGramOtherAllWage.getText().toString().trim();
            if (!otherAllWageT.equals("")) {
                otherAllWage = etGramOtherAllWage.getText().toString();
            }
            float allPriceF = 0.0f;
            if (!allPrice.equals("")) {
                allPriceF = Float.parseFloat(allPrice);
            }
            String labelAllPrice = allPrice;
            if (allPriceF == 0) {
                labelAllPrice = etGramOtherAllWage.getText().toString(); //取输入的工费总额
            }

            BigDecimal weightPriceBD = new BigDecimal(weightPrice2);
            BigDecimal goldWeightBD = new BigDecimal(goldWeight);
            BigDecimal wageBD = new BigDecimal(labelAllPrice);
            BigDecimal multiplyWage = weightPriceBD.multiply(goldWeightBD);
            BigDecimal finalPriceBD = multiplyWage.add(wageBD);
            // Rounded with the store's roundupType and numDecimal instead of the fixed arguments
            // used in calInvPrice.
            String invPrice = KeepPointUtil.keepPoint(String.valueOf(finalPriceBD), roundupType, numDecimal);
            tvPrice.setText(invPrice);  //销售价

            BigDecimal otherPriceBD = new BigDecimal(otherPrice);
            BigDecimal goldWeightBD2 = new BigDecimal(goldWeight);
            BigDecimal otherAllWageBD = new BigDecimal(otherAllWage);
            BigDecimal multiplyWage2 = otherPriceBD.multiply(goldWeightBD2);
            BigDecimal finalPriceBD2 = multiplyWage2.add(otherAllWageBD);
            String invPrice2 = KeepPointUtil.keepPoint(String.valueOf(finalPriceBD2), roundupType, numDecimal);
            tvInvPrice.setText(invPrice2);  //折后价
        } else {
            String stonePrice2 = "0";
            String stonePriceT = etStoneOtherStornWage.getText().toString().trim();
            if (!stonePriceT.equals("")) {
                stonePrice2 = etStoneOtherStornWage.getText().toString();
            }

            float stonePriceF = 0.0f;
            if (!stonePrice.equals("")) {
                stonePriceF = Float.parseFloat(stonePrice);
            }

            String labelStonePrice = stonePrice;
            if (stonePriceF == 0) {
                String stonePrice3 = etStoneOtherStornWage.getText().toString().trim();
                if (!stonePrice3.equals("")) {
                    labelStonePrice = etStoneOtherStornWage.getText().toString();
                } else {
                    labelStonePrice = "0";
                }
            }

            String otherAllWage = "0";
            String otherAllWageT = etGramOtherAllWage.getText().toString().trim();
            if (!otherAllWageT.equals("")) {
                otherAllWage = etGramOtherAllWage.getText().toString();
            }

            float allPriceF = 0.0f;
            if (!allPrice.equals("")) {
                allPriceF = Float.parseFloat(allPrice);
            }

            String labelAllPrice = allPrice;
            if (allPriceF == 0) {
                labelAllPrice = etGramOtherAllWage.getText().toString(); //取输入的工费总额
            }

            BigDecimal weightPriceBD = new BigDecimal(weightPrice2);
            BigDecimal goldWeightBD = new BigDecimal(goldWeight);
            BigDecimal stoneBD = new BigDecimal(labelStonePrice);
            BigDecimal wageBD = new BigDecimal(labelAllPrice);
            BigDecimal multiplyWage = weightPriceBD.multiply(goldWeightBD);
            BigDecimal finalPriceBD = multiplyWage.add(wageBD).add(stoneBD);
            String invPrice = KeepPointUtil.keepPoint(String.valueOf(finalPriceBD), roundupType, numDecimal);
            tvPrice.setText(invPrice);  //销售价

            BigDecimal otherPriceBD = new BigDecimal(otherPrice);
            BigDecimal goldWeightBD2 = new BigDecimal(goldWeight);
            BigDecimal otherAllWageBD = new BigDecimal(otherAllWage);
            BigDecimal stoneBD2 = new BigDecimal(stonePrice2);
            BigDecimal multiplyWage2 = otherPriceBD.multiply(goldWeightBD2);
            BigDecimal finalPriceBD2 = multiplyWage2.add(otherAllWageBD).add(stoneBD2);
            String invPrice2 = KeepPointUtil.keepPoint(String.valueOf(finalPriceBD2), roundupType, numDecimal);
            tvInvPrice.setText(invPrice2);  //折后价
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Any NumberFormatException from an empty or half-typed field is caught, which stops the rest
     * of the update and leaves fields as they are; isEdit is cleared afterwards either way.
     */
    @Override
    public void afterTextChanged(Editable s) {
        //按当前获取焦点的输入框联动计算价格、折扣
        if (isEdit) {
            return;
        }
        isEdit = true;
        try {
            // Piece items: the first block handles discount and quantity edits, the second block
            // then sets the final price or discount.
            if (saleType != null && saleType.equals("件数")) {
                String invShopPrice2 = etFinalPrice.getText().toString();

                // Discount edit: the reduction is reset and the current final price is multiplied,
                // e.g. 241 × 0.9 = 216.9; the formula branch further down then rewrites the final
                // price.
                if (editText.equals(etDiscount)) { //折扣变化
                    etReducedPrice.setText("0");
                    String discountT = etDiscount.getText().toString();
                    Float final_P = Float.parseFloat(invShopPrice2.equals("") ? "0" : invShopPrice2);
                    Float discountF = Float.parseFloat(discountT);
                    Float allP = final_P * discountF;
                    etFinalPrice.setText(allP + "");
                } else if (editText.equals(tvNum)) { //数量变化
                    String numT = tvNum.getText().toString();

                    if (!numT.equals("1")) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                        count = Float.parseFloat(qty);
                        Float fnumT = Float.parseFloat(numT);
                        if (count < fnumT) {
                            String[] qtyTemp = qty.split("\\.");
                            tvNum.setText(qtyTemp[0]);
                            numT = tvNum.getText().toString();
                            if(tvNum.getText().toString().trim().equals("1")){
                                btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                            }
                            ToastUtils.displayToast(GoodsSaleV7Activity.this, "库存不足");
                        }
                    } else {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                    }

                    // Both price displays become unit price × quantity as a float, e.g. 120.5 × 2
                    // shows "241.0".
                    Float fprices = Float.parseFloat(invShoppingPrice);
                    Float fnumTs = Float.parseFloat(numT);
                    tvPrice.setText(String.format("%s", fprices * fnumTs));  //销售价
                    tvInvPrice.setText(String.format("%s", fprices * fnumTs));  //折后价

                    if (auto_weight.contains("是") && !(qty == null || qty.trim().equals(""))) {
                        String accessoriesQty = tvNum.getText().toString();
                        BigDecimal bigQty = new BigDecimal(accessoriesQty);
                        BigDecimal bigQty2 = new BigDecimal(qty);
                        BigDecimal stock = new BigDecimal(stockweight);
                        BigDecimal bigWeight = bigQty.multiply(stock.divide(bigQty2, 3, BigDecimal.ROUND_HALF_UP));
                        etBuyWeight.setText(String.valueOf(bigWeight));
                    }
                }

                //折扣相关判断
                String discountF = etDiscount.getText().toString();
                String numF = tvNum.getText().toString();
                String reducedPriceF = etReducedPrice.getText().toString();
                Float reducedPriceF2 = Float.parseFloat(reducedPriceF.equals("") ? "0" : reducedPriceF);
                Float discountF2 = Float.parseFloat(discountF);
                Integer numF2 = Integer.parseInt(numF);
                Float priceF2 = Float.parseFloat(invShoppingPrice);  //销售价

                // Final-price edit: discount is final / sale price, e.g. 200 / 241 ≈ 0.82988; the
                // reduction is reset to 0 and the discount field is stored.
                if (editText.equals(etFinalPrice)) { //最终售价变化，折扣=最终售价/销售价
                    String invShopPrice = tvPrice.getText().toString().trim(); //销售价
                    String invShopPrice0 = etFinalPrice.getText().toString().trim(); //最终售价
                    Float invShopPriceF = Float.parseFloat(invShopPrice); //销售价
                    Float invShopPriceF0 = Float.parseFloat(invShopPrice0); //最终售价
                    if (invShopPriceF > 0) {
                        Float discountF1 = invShopPriceF0 / invShopPriceF;
                        etDiscount.setText(discountF1 + "");
                        discount = discountF1 + "";
                    } else {
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                } else if (editText.equals(etReducedPrice)) { //折让金额变化，然后修改最终售价，折扣
                    String invShopPrice = tvInvPrice.getText().toString().trim(); //折后价
                    String invShopPriceKept = KeepPointUtil.keepPoint(invShopPrice, roundupType, numDecimal);
                    String zhekouje = etReducedPrice.getText().toString().trim(); //折让金额
                    if (!zhekouje.equals("")) {
                        Float zhekoujeF = Float.parseFloat("0");
                        if (!zhekouje.equals("")) {
                            zhekoujeF = Float.parseFloat(zhekouje);
                        }
                        Float invShopPriceF = Float.parseFloat(invShopPriceKept);
                        Float zhekouF = Float.parseFloat(invShopPrice);
                        // Example: after-discount 241.0 and reduction 11 give final 230 and
                        // discount ≈ 0.95436.
                        Float zhehoujiaF = invShopPriceF - zhekoujeF; //最终售价
                        if (zhekouF > 0) {
                            Float discountF1 = zhehoujiaF / zhekouF;
                            etDiscount.setText(discountF1 + "");
                            String finalPriceT = KeepPointUtil.keepPoint(String.valueOf(zhehoujiaF), roundupType, numDecimal);
                            etFinalPrice.setText(finalPriceT);
                            discount = discountF1 + "";
                        } else {
                            etDiscount.setText("1");
                        }
                    } else {
                        // Clearing the reduction resets the discount to 1 and the final price to
                        // the rounded after-discount price.
                        etDiscount.setText("1");
                        etFinalPrice.setText(invShopPriceKept);
                    }
                } else { //按单价、数量、折扣和折让金额计算最终售价
                    if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
                        // A quantity of "0" is priced as 1.
                        numF2 = 1;
                    }
                    // Example: 120.5 × 2 × 0.9 − 10 = 206.9, then rounded with the store settings.
                    sum = priceF2 * numF2 * discountF2 - reducedPriceF2;
                    String finalPrice = KeepPointUtil.keepPoint(String.valueOf(sum), roundupType, numDecimal);
                    etFinalPrice.setText(finalPrice);
                    discount = discountF;
                }
            }

            // 金工石: the first block updates wages or prices for the edited field, the second sets
            // the final price or discount.
            if (saleType != null && saleType.equals("金工石")) {
                String invShopPrice2 = etFinalPrice.getText().toString();

                if (editText.equals(etGramOtherPrice)) { //金价变化，重新计算销售价和折后价
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etGramOtherWage)) { //单位工费变化，总工费=单位工费*重量
                    // Unit wage edit: total wage = unit wage × product weight, rounded, e.g. 30 ×
                    // 3.2 = 96.
                    String gramOtherWage = etGramOtherWage.getText().toString();
                    String productWeightT = tvProductWeight.getText().toString();
                    String multiplyWage = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(gramOtherWage)
                            .multiply(new BigDecimal(productWeightT))), roundupType, numDecimal);
                    etGramOtherAllWage.setText(multiplyWage);
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etGramOtherAllWage)) { //总工费变化，单位工费=总工费/重量
                    // Total wage edit: unit wage = total / weight to 2 decimals half-up, e.g. 96 /
                    // 3.2 = 30.00; skipped when either text is empty or "0".
                    String productWeightV = isEmpty(tvProductWeight.getText().toString());
                    String gramOtherAllWageV = isEmpty(etGramOtherAllWage.getText().toString());
                    if (!gramOtherAllWageV.equals("0")) {
                        BigDecimal gramOtherAllWage = new BigDecimal(gramOtherAllWageV);
                        if (!productWeightV.equals("0")) {
                            BigDecimal floatweight = gramOtherAllWage.divide(new BigDecimal(productWeightV), 2, BigDecimal.ROUND_HALF_UP);
                            etGramOtherWage.setText(floatweight + ""); //单位工费
                        }
                    }
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etDiscount)) { //折扣变化，最终售价跟着变化
                    etReducedPrice.setText("0");
                    String discountT = etDiscount.getText().toString();
                    Float final_P = Float.parseFloat(invShopPrice2.equals("") ? "0" : invShopPrice2);
                    Float discountF = Float.parseFloat(discountT);
                    Float allP = final_P * discountF;
                    etFinalPrice.setText(allP + "");
                } else if (editText.equals(etStoneOtherStornWage)) { //石费变化，重新计算销售价和折后价
                    calInvPrice(saleType, producttype);
                }

                // Final-price and reduction edits work as for piece items, using the displayed
                // sale and after-discount prices.
                if (editText.equals(etFinalPrice)) { //最终售价变化，折扣=最终售价/销售价
                    String invShopPrice = tvPrice.getText().toString().trim(); //销售价
                    String invShopPrice0 = etFinalPrice.getText().toString().trim(); //最终售价
                    Float invShopPriceF = Float.parseFloat(invShopPrice);
                    Float invShopPriceF0 = Float.parseFloat(invShopPrice0);
                    if (invShopPriceF > 0) {
                        Float discountF = invShopPriceF0 / invShopPriceF;
                        etDiscount.setText(discountF + "");
                    } else {
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                } else if (editText.equals(etReducedPrice)) { //折让金额变化，然后修改最终售价，折扣
                    String invShopPrice = tvInvPrice.getText().toString().trim(); //折后价
                    String invShopPriceKept = KeepPointUtil.keepPoint(invShopPrice, roundupType, numDecimal);
                    String zhekouje = etReducedPrice.getText().toString().trim(); //折让金额
                    if (!zhekouje.equals("")) {
                        Float zhekoujeF = Float.parseFloat("0");
                        if (!zhekouje.equals("")) {
                            zhekoujeF = Float.parseFloat(zhekouje);
                        }
                        Float invShopPriceF = Float.parseFloat(invShopPriceKept);
                        Float zhekouF = Float.parseFloat(invShopPrice);
                        Float zhehoujiaF = invShopPriceF - zhekoujeF; //最终售价
                        if (zhekouF > 0) {
                            Float discountF = zhehoujiaF / zhekouF;
                            etDiscount.setText(discountF + "");
                            String finalPriceT = KeepPointUtil.keepPoint(String.valueOf(zhehoujiaF), roundupType, numDecimal);
                            etFinalPrice.setText(finalPriceT);
                            discount = discountF + "";
                        } else {
                            etDiscount.setText("1");
                        }
                    } else {
                        etDiscount.setText("1");
                        etFinalPrice.setText(invShopPriceKept);
                    }
                } else {
                    // Any other edit, including discount and price fields, recomputes the
                    // undiscounted final price and rewrites the discount as after-discount / sale
                    // price; the empty producttype does not change the 金工石 formula.
                    calLastPriceV2(saleType, "");
                }
            }

            // Weight items split into accessories (weights from the accessory fields) and other
            // products (weight from the product display).
            if (saleType != null && saleType.equals("重量")) {
                String final_Price = etFinalPrice.getText().toString();
                if (producttype.equals("配件")) {
                    if (editText.equals(etGramOtherPrice)) {
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) {
                        String gramOtherWage = etGramOtherWage.getText().toString();
                        String productWeightT = etAccessoriesWeight.getText().toString();
                        String multiplyWage = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(gramOtherWage).multiply(new BigDecimal(productWeightT))), roundupType, numDecimal);
                        etGramOtherAllWage.setText(multiplyWage);
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) {
                        String productWeightV = isEmpty(etAccessoriesWeight.getText().toString());
                        String gramOtherAllWageV = isEmpty(etGramOtherAllWage.getText().toString());
                        if (!gramOtherAllWageV.equals("0")) {
                            BigDecimal gramOtherAllWage = new BigDecimal(gramOtherAllWageV);
                            if (!productWeightV.equals("0")) {
                                BigDecimal floatweight = gramOtherAllWage.divide(new BigDecimal(productWeightV), 2, BigDecimal.ROUND_HALF_UP);
                                etGramOtherWage.setText(floatweight + "");
                            }
                        }
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) { //折扣
                        etReducedPrice.setText("0");
                        String discountT = etDiscount.getText().toString();
                        Float final_P = Float.parseFloat(final_Price.equals("") ? "0" : final_Price);
                        Float discountF = Float.parseFloat(discountT);
                        Float allP = final_P * discountF;
                        etFinalPrice.setText(allP + "");
                    } else if (editText.equals(etAccessoriesQty)) {
                        if (auto_weight.contains("是") && !(qty == null || qty.trim().equals(""))) {
                            String accessoriesQty = etAccessoriesQty.getText().toString();
                            BigDecimal bigQty = new BigDecimal(accessoriesQty);
                            BigDecimal bigQty2 = new BigDecimal(qty);
                            BigDecimal stock = new BigDecimal(stockweight);
                            BigDecimal bigWeight = bigQty.multiply(stock.divide(bigQty2, 3, BigDecimal.ROUND_HALF_UP));
                            etAccessoriesWeight.setText(String.valueOf(bigWeight));

                            String accessoriesWeight = etAccessoriesWeight.getText().toString();
                            String gramOtherWage = etGramOtherWage.getText().toString();
                            String multiplyWage = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(gramOtherWage).multiply(new BigDecimal(accessoriesWeight))), roundupType, numDecimal);
                            etGramOtherAllWage.setText(multiplyWage);
                            calInvPrice(saleType, producttype);
                        }
                    } else if (editText.equals(etAccessoriesWeight)) {
                        String accessoriesWeight = etAccessoriesWeight.getText().toString();
                        String gramOtherWage = etGramOtherWage.getText().toString();
                        String multiplyWage = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(gramOtherWage).multiply(new BigDecimal(accessoriesWeight))), roundupType, numDecimal);
                        etGramOtherAllWage.setText(multiplyWage);
                        calInvPrice(saleType, producttype);
                    }

                    if (editText.equals(etFinalPrice)) { //最终售价变化，折扣=最终售价/销售价
                        String invShopPrice = tvPrice.getText().toString().trim(); //销售价
                        String invShopPrice0 = etFinalPrice.getText().toString().trim(); //最终售价
                        Float invShopPriceF = Float.parseFloat(invShopPrice);
                        Float invShopPriceF0 = Float.parseFloat(invShopPrice0);
                        if (invShopPriceF > 0) {
                            Float discountF = invShopPriceF0 / invShopPriceF;
                            etDiscount.setText(discountF + "");
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) { //折让金额变化，然后修改最终售价，折扣
                        String invShopPrice = tvInvPrice.getText().toString().trim(); //折后价
                        String invShopPriceKept = KeepPointUtil.keepPoint(invShopPrice, roundupType, numDecimal);
                        String zhekouje = etReducedPrice.getText().toString().trim(); //折让金额
                        if (!zhekouje.equals("")) {
                            Float zhekoujeF = Float.parseFloat("0");
                            if (!zhekouje.equals("")) {
                                zhekoujeF = Float.parseFloat(zhekouje);
                            }
                            Float invShopPriceF = Float.parseFloat(invShopPriceKept);
                            Float zhekouF = Float.parseFloat(invShopPrice);
                            Float zhehoujiaF = invShopPriceF - zhekoujeF; //最终售价
                            if (zhekouF > 0) {
                                Float discountF = zhehoujiaF / zhekouF;
                                etDiscount.setText(discountF + "");
                                String finalPriceT = KeepPointUtil.keepPoint(String.valueOf(zhehoujiaF), roundupType, numDecimal);
                                etFinalPrice.setText(finalPriceT);
                                discount = discountF + "";
                            } else {
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText(invShopPriceKept);
                        }
                    } else {
                        // Other accessory edits recompute the final price from accessory weight at
                        // discount 1 and then rewrite the discount.
                        calLastPriceV2(saleType, producttype);
                    }
                } else {
                    if (editText.equals(etGramOtherPrice)) { //金价变化，重新计算销售价和折后价
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) { //单位工费变化，总工费=单位工费*重量
                        String gramOtherWage = etGramOtherWage.getText().toString();
                        String productWeightT = tvProductWeight.getText().toString();
                        String multiplyWage = KeepPointUtil.keepPoint(String.valueOf(new BigDecimal(gramOtherWage).multiply(new BigDecimal(productWeightT))), roundupType, numDecimal);
                        etGramOtherAllWage.setText(multiplyWage);
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) { //总工费变化，单位工费=总工费/重量
                        String productWeightV = isEmpty(tvProductWeight.getText().toString());
                        String gramOtherAllWageV = isEmpty(etGramOtherAllWage.getText().toString());
                        if (!gramOtherAllWageV.equals("0")) {
                            BigDecimal gramOtherAllWage = new BigDecimal(gramOtherAllWageV);
                            if (!productWeightV.equals("0")) {
                                BigDecimal floatweight = gramOtherAllWage.divide(new BigDecimal(productWeightV), 2, BigDecimal.ROUND_HALF_UP);
                                etGramOtherWage.setText(floatweight + "");
                            }
                        }
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) { //折扣变化，最终售价跟着变化
                        etReducedPrice.setText("0");
                        String discountT = etDiscount.getText().toString();
                        Float final_P = Float.parseFloat(final_Price.equals("") ? "0" : final_Price);
                        Float discountF = Float.parseFloat(discountT);
                        Float allP = final_P * discountF;
                        etFinalPrice.setText(allP + "");
                    }


                    if (editText.equals(etFinalPrice)) { //最终售价变化，折扣=最终售价/销售价
                        String invShopPrice = tvPrice.getText().toString().trim(); //销售价
                        String invShopPrice0 = etFinalPrice.getText().toString().trim(); //最终售价
                        Float invShopPriceF = Float.parseFloat(invShopPrice);
                        Float invShopPriceF0 = Float.parseFloat(invShopPrice0);
                        if (invShopPriceF > 0) {
                            Float discountF = invShopPriceF0 / invShopPriceF;
                            etDiscount.setText(discountF + "");
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) { //折让金额变化，然后修改最终售价，折扣
                        String invShopPrice = tvInvPrice.getText().toString().trim(); //折后价
                        String invShopPriceKept = KeepPointUtil.keepPoint(invShopPrice, roundupType, numDecimal);
                        String zhekouje = etReducedPrice.getText().toString().trim(); //折让金额
                        if (!zhekouje.equals("")) {
                            Float zhekoujeF = Float.parseFloat("0");
                            if (!zhekouje.equals("")) {
                                zhekoujeF = Float.parseFloat(zhekouje);
                            }
                            Float invShopPriceF = Float.parseFloat(invShopPriceKept);
                            Float zhekouF = Float.parseFloat(invShopPrice);
                            Float zhehoujiaF = invShopPriceF - zhekoujeF; //最终售价
                            if (zhekouF > 0) {
                                Float discountF = zhehoujiaF / zhekouF;
                                etDiscount.setText(discountF + "");
                                String finalPriceT = KeepPointUtil.keepPoint(String.valueOf(zhehoujiaF), roundupType, numDecimal);
                                etFinalPrice.setText(finalPriceT);
                                discount = discountF + "";
                            } else {
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText(invShopPriceKept);
                        }
                    } else {
                        // As for accessories, remaining edits end with calLastPriceV2, which sets
                        // the final price and then the discount.
                        calLastPriceV2(saleType, producttype);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        isEdit = false;
    }

    /**
     * 设置获取焦点的Edittext
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus changes the target; losing focus keeps the last field, and
        // non-EditText views are ignored.
        if (hasFocus && v instanceof EditText) {
            editText = (EditText) v;
        }
    }

    /**
     * 检测折扣限制,配件是带重量的
     */
    private void checkDiscountControl(String goldUnitPrice, String invShopPrice, String finalPrice, String uuId, int isCreate) {
        String otherWage = etGramOtherAllWage.getText().toString().trim();
        String stoneAllWage = etStoneOtherStornWage.getText().toString().trim();
        String accessoriesWeight = etAccessoriesWeight.getText().toString().trim();
        Log.e("checkDiscountControl", "传接口的实收工费：" + otherWage + "\t传接口的实收石费：" + stoneAllWage
                + "\t传接口的配件重量：" + accessoriesWeight);
        apiService.checkDiscountControlV3(sxUnionID, accessToken
                , locationCode, memberLevel, productId
                , invShopPrice, goldUnitPrice, otherWage, stoneAllWage, finalPrice, accessoriesWeight)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiscountControlBean>() {
                    @Override
                    public void accept(DiscountControlBean discountControlBean) throws Exception {
                        if (discountControlBean.getErrcode().equals("1")) {
                            // Permission is granted unless the first message is "不允许",
                            // "没有设定相应折扣权限" or "需审核后才能输单"; an empty data list keeps it granted.
                            isPermission = true;
                            if (discountControlBean.getData().size() > 0) {
                                discountMessage = discountControlBean.getData().get(0).getDiscountmessage().trim();
                                if(discountMessage.equals("不允许") || discountMessage.equals("没有设定相应折扣权限") || discountMessage.equals("需审核后才能输单")){
                                    isPermission = false;
                                }
                                Log.e("checkDiscountControl", "折扣限制：" + discountMessage);
                            }
                            if (isCreate == 0) { //加入购物车
                                // Add path: rechecks the cart for this member and product, since
                                // the cart may have changed while the request ran.
                                if(isPermission){
                                    boolean isHaving = isHavingProduct();
                                    if (!isHaving) {
                                        // Inserts using the activity's finalPrice field set at
                                        // click time, not the finalPrice argument sent to the
                                        // server.
                                        getUnpack(GoodsSaleV7Activity.this.finalPrice, uuId, discountMessage, 0);
                                    } else {
                                        ToastUtils.displayToast(GoodsSaleV7Activity.this, "同个货品只能添加一次");
                                    }
                                }else {
                                    ToastUtils.displayToast(GoodsSaleV7Activity.this, "暂无折扣权限");
                                }
                            } else {
                                // Order path mirrors the no-control branch of onClick: insert if
                                // new, run the gift rule when salesWithGift is "Y", then newDatas
                                // unless isEmptyWeight.
                                if(isPermission){
                                    isEmptyWeight = false;
                                    uuidStr = uuId;
                                    boolean isHaving = isHavingProduct();
                                    if (!isHaving) {
                                        getUnpack(GoodsSaleV7Activity.this.finalPrice, uuId, discountMessage, 1);
                                    }

                                    if (salesWithGift.equals("Y")) { //是否需要查礼品
                                        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
                                        List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder()
                                                .where(ShoppingCarDao.Properties.MemberId.eq(customerId)).list();
                                        boolean isChange = false;
                                        for (int i = 0; i < shoppingCarList.size(); i++) {
                                            ShoppingCar shoppingCar = shoppingCarList.get(i);
                                            if (shoppingCar.getG5desc() == null) {
                                                ToastUtils.displayToast2(GoodsSaleV7Activity.this, "请先清空购物车再重新添加货品");
                                                return;
                                            }
                                            if (!shoppingCar.getG5desc().equals("礼品") && !shoppingCar.getG5desc().equals("物料类")) {
                                                isChange = true;
                                                break;
                                            }
                                        }
                                        if (isChange) {
                                            if (!isEmptyWeight) {
                                                newDatas();
                                            }
                                        } else {
                                            ToastUtils.displayToast2(GoodsSaleV7Activity.this, "礼品或物料类货品不能单独销售");
                                        }
                                    } else {
                                        if (!isEmptyWeight) {
                                            newDatas();
                                        }
                                    }
                                }else {
                                    ToastUtils.displayToast(GoodsSaleV7Activity.this, "暂无折扣权限");
                                }
                            }
                        } else {
                            if (discountControlBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleV7Activity.this);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV7Activity.this, discountControlBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request inserts nothing and only shows the error.
                        LoadingDialog.showErrorWithStatus(GoodsSaleV7Activity.this, "获取折扣权限异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 空的时候返回0
     */
    private String isEmpty(String str) {
        // Only an exactly empty string becomes "0"; whitespace is returned unchanged.
        if (str.equals("")) {
            return "0";
        }
        return str;
    }

    /**
     * matches() needs the whole string to fit: an optional leading minus, digits, then optionally
     * one character and more digits; e.g. "-12.5" and "30" match, "" does not.
     */
    private static boolean isNumber(String str) {
        String regex = "^-[0-9]+(.[0-9]+)?|^[0-9]+(.[0-9]+)?";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
