/*
 * Drives a point-of-sale screen where a clerk picks a member and a product, adjusts its prices,
 * and either stores the line in the local shopping-cart table or goes on to order creation.
 * Start-up is a chain of callbacks: the shift group is fetched and offered in a picker, and saving
 * a choice loads the working areas. The resolved location then triggers four loads that refresh
 * the local settings, payment-method, remark-phrase and employee data. Selection screens report
 * back through onActivityResult, which fills many shared String fields that the price logic and
 * the cart-row builders read later. Price inputs are kept in step by afterTextChanged, which
 * dispatches on the EditText that last gained focus. Adding a line goes straight to getUnpack or
 * getUnpackV2, or first through an asynchronous server discount check when discountControl is "Y".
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
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.bean.CashierBean;
import com.welsatix.app.activity.sales.bean.DiscountControlBean;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.GetShiftGroupBean;
import com.welsatix.app.activity.sales.bean.GoodsInfo;
import com.welsatix.app.activity.sales.bean.LocationSettingInfoBean;
import com.welsatix.app.activity.sales.bean.SalesRemarkBean;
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
 * The activity is its own focus listener and text watcher for the price inputs. onFocusChange
 * records which field the user is in, and the single afterTextChanged uses that field, not the
 * changed Editable, to decide what to recompute.
 */
public class GoodsSaleV2Activity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_car)
    LinearLayout llCar;

    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.ll_member_search)
    LinearLayout llMemberSearch;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.iv_add_member)
    ImageView ivAddMember;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.iv_product)
    RoundCornerImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    /**
     * Product weight display. Its text is parsed back as the weight in the price formulas, so
     * whatever is shown here must read as a plain number.
     */
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;
    /**
     * Stone fee input. It enters the 金工石 totals in calInvPrice and calLastPrice, is sent to the
     * discount check as stoneWage, and is stored as the diamond price of rows whose sale type is
     * neither 件数 nor 重量.
     */
    @BindView(R.id.et_stone_other_storn_wage)
    EditText etStoneOtherStornWage;
    /**
     * Total labor fee. It and the per-gram labor field below are kept consistent by
     * afterTextChanged: per-gram wage × weight gives this total, and this total ÷ weight gives the
     * per-gram wage.
     */
    @BindView(R.id.et_gram_other_all_wage)
    EditText etGramOtherAllWage;
    /**
     * Per-gram gold price, used as the multiplier of weight in both the label total and the final
     * price. Weight-based rows store it as their gold unit price.
     */
    @BindView(R.id.et_gram_other_price)
    EditText etGramOtherPrice;
    @BindView(R.id.et_gram_other_wage)
    EditText etGramOtherWage;
    @BindView(R.id.ll_stone_type)
    LinearLayout llStoneType;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    @BindView(R.id.btn_add)
    Button btnAdd;
    /**
     * An EditText despite its prefix: it holds the piece count, is watched like the price fields
     * once a product is chosen, and is made non-focusable for 普货 products.
     */
    @BindView(R.id.tv_num)
    EditText tvNum;

    @BindView(R.id.ll_discout_value)
    LinearLayout llDiscoutValue;
    /**
     * Discount rate as a multiplier, where 0.9 means 90% of the label, not a percentage. This
     * field is also the initial value of the editText field.
     */
    @BindView(R.id.et_discount)
    EditText etDiscount;
    /**
     * Fixed amount taken off after the rate is applied; an empty value counts as 0 everywhere it
     * is read.
     */
    @BindView(R.id.et_reduced_price)
    EditText etReducedPrice;
    /**
     * Final sale price. Its text becomes the stored sale price of a cart row and is sent to the
     * server discount check.
     */
    @BindView(R.id.et_final_price)
    EditText etFinalPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.btn_create_order)
    Button btnCreateOrder;

    @BindView(R.id.ll_buy_num)
    LinearLayout llBuyNum;
    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    /**
     * Label total shown to the user. It is read back as text for stored rows, for the discount
     * check and for the rate derivations, so every value written to it has to parse as a number.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;

    @BindView(R.id.btn_subtract)
    Button btnSubtract;
    /**
     * Weight typed by the user for 配件 products sold by weight. It replaces the product weight in
     * their price formulas and must not exceed the stock weight when the row is stored.
     */
    @BindView(R.id.et_accessories_weight)
    EditText etAccessoriesWeight;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;

    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_you_hui)
    LinearLayout llYouHui;
    /**
     * Amount of a discount-item line. It is stored negated as the sale price, so "50" becomes
     * "-50".
     */
    @BindView(R.id.et_you_hui)
    EditText etYouHui;
    @BindView(R.id.ll_remark_you_hui)
    LinearLayout llRemarkYouHui;
    @BindView(R.id.et_remark_you_hui)
    EditText etRemarkYouHui;

    /**
     * Credentials of the logged-in user, read once in onCreate and passed to every request.
     */
    String sxUnionID, accessToken;
    String employeeId;
    /**
     * Store location used for all per-location requests and for cart rows. It stays empty until a
     * working area is resolved in getWorkingArea or picked in showWorkingArea.
     */
    String locationCode = "";
    /**
     * Selected member. An empty customerId means no member is chosen, and the add, create-order
     * and product-search actions refuse to go on in that case.
     */
    String memberName = "", memberCard = "", memberLevel = "", sex = "", mark = "", customerId = "";
    /**
     * Attributes of the chosen product, copied from the extras of the product-search or
     * discount-item result and later written into cart rows. discount starts at "1", meaning no
     * reduction.
     */
    String productId = "", pictureUrl = "", productName = "", productWeight = "",
            productSpec = "", saleType = "", invShoppingPrice = "", shoppingPrice = ""
            , weightPrice = "", wagePrice = "", allPrice = "", stonePrice = "", priceType = "", discount = "1"
            , dailygoldcost = "", finalPrice = "", specialunitcost = "", qty = "", nomarksdiscountrate = "", itemtype = "";
    /**
     * discountControl starts as "Y", so the server discount check is used until the location
     * settings replace it. roundupType and numDecimal are passed to KeepPointUtil for every
     * location-specific rounding.
     */
    String stockweight = "", producttype = "", barCode = "", discountControl = "Y", roundupType = "", numDecimal = "";
    /**
     * "Y" from the location settings shows the discount row; any other value hides it.
     */
    String discountValueVisible = "";
    /**
     * Working areas as id and description pairs for the area picker, rebuilt on each successful
     * working-area response.
     */
    private ArrayList<Employee> workingAreaBeans;
    /**
     * Remark phrases for the current location. It stays null until the first successful remark
     * response, which is what the two remark buttons test before opening the picker.
     */
    private ArrayList<Employee> dataBeans;
    /**
     * Holds the last element visited by the working-area loop; dataBean below does the same for
     * the remark loop.
     */
    private WorkingAreaBean.DataBean workingArea;
    private SalesRemarkBean.DataBean dataBean;
    private String[] priceTemp, productWeightTemp;
    /**
     * The field the user last focused, which afterTextChanged treats as the source of an edit. It
     * starts as etDiscount, so a change before any focus still has a target.
     */
    private EditText editText;
    /**
     * Re-entry guard for afterTextChanged. Its own setText calls on watched fields run the watcher
     * again synchronously, and this flag makes those nested calls return at once.
     */
    private boolean isEdit = false;
    /**
     * Scratch values for afterTextChanged and the plus button: sum is the last computed price and
     * count is the stock quantity parsed from qty.
     */
    private float sum, count = 0;
    private float price;
    private int shopNum;
    /**
     * Text of the last server discount verdict. It is stored on the cart row and carried on to
     * order creation.
     */
    private String discountMessage = "";
    private static String TAG = "GoodsSaleActivity";
    /**
     * Result codes that the member-search screen may return for request 1000; each case reads its
     * own set of extra keys.
     */
    private static int SEARCHMEMBER = 111, DEFAULTMEMBER = 444, NEWMEMBER = 555;
    /**
     * Whether the latest discount check allows the sale. It is set to true on each successful
     * check and cleared by the three refusal messages.
     */
    private boolean isPermission;
    /**
     * Set by getUnpack when a 配件 weight row is refused because no weight was entered. The
     * create-order paths reset it before calling and do not open the order screen when it becomes
     * true.
     */
    private boolean isEmptyWeight;
    private String uuidStr;

    private NewApiService apiService;

    /**
     * Shift group letter "A" to "D". It is loaded from the server, preselects a picker button, and
     * is sent back when the user picks another.
     */
    private String shiftGroup = "";
    /**
     * Discount method from the location settings; "版本一" makes the discount-item entry visible in
     * the function menu.
     */
    private String appDiscountMethod = "";

    /**
     * True while the form holds a discount item picked via request 2000. The add and create-order
     * paths then store a negated amount instead of using the regular pricing.
     */
    private boolean isYouHui = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sale);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        // Gives afterTextChanged a source field before the user focuses anything.
        editText = etDiscount;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Registered for the activity's lifetime and unregistered in onDestroy; any posted event
        // resets the form through getEventBusMsg.
        EventBus.getDefault().register(this);

        // Starts the start-up chain: shift group, then its picker, then saving the choice, then
        // working areas, then the per-location loads.
        getShiftGroup();
    }

    /**
     * Loads the employee's working areas after the shift group is saved. With more than one area
     * the user picks one; otherwise the login user's location is used and the per-location loads
     * run at once.
     */
    private void getWorkingArea() {
        apiService.getWorkingArea(sxUnionID, accessToken, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean bean) {
                        // Closes the loading indicator that saveShiftGroup showed. The failure
                        // handler below shows an error status instead.
                        SVProgressHUD.getInstance(GoodsSaleV2Activity.this).dismissImmediately();
                        // Every response handler in this activity treats errcode "1" as success.
                        if (bean.getErrcode().equals("1")) {
                            workingAreaBeans = new ArrayList<>();

                            for (int i = 0; i < bean.getData().size(); i++) {
                                workingArea = bean.getData().get(i);
                                String id = workingArea.getCode();
                                // A missing code becomes "" so that the picker's later trim() call
                                // has a string to work on.
                                if (id == null) {
                                    id = "";
                                }
                                workingAreaBeans.add(new Employee(id, workingArea.getLocationdesc()));
                            }
                            // For zero or one area the list is ignored, and the stored login
                            // location, trimmed, is used instead of the area's own code.
                            if (workingAreaBeans.size() > 1) {
                                showWorkingArea();
                            } else {
                                locationCode = MyApplication.getLoginUser().userlocation.trim();
                                // The settings request expects the code wrapped in single quotes,
                                // so "A01" is sent as "'A01'".
                                String param = "'" + locationCode + "'";
                                getLocationSettingInfo(param);
                                getCashierType();
                                getSaleRemark();
                                getEmployeeInfoByLocation();
                            }
                        } else {
                            // A token error sends the user back to login; any other server message
                            // is only shown as a toast.
                            if (bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleV2Activity.this);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV2Activity.this, bean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV2Activity.this, "获取员工工作地点异常：" + throwable.toString());
                    }
                });

    }

    /**
     * Replaces the local employee table with the staff of locationCode. The table is emptied
     * before the request is sent, so a failed request leaves it empty; failures are only logged.
     */
    private void getEmployeeInfoByLocation() {
        final EmployeeAllInfoDao employeeAllInfoDao = EntityManager.getInstance().getEmployeeAllInfoDao();
        // Runs synchronously on the calling thread and removes every row, not only the rows of
        // this location.
        employeeAllInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        Log.d("localData", "清空该地点下的员工");

        NewRetrofitClient.INSTANCE.getRetrofit().create(LocalDataApiService.class)
                .getEmployeeInfoByLocation(sxUnionID, locationCode, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmployeeBean>() {
                    @Override
                    public void accept(EmployeeBean bean) throws Exception {
                        // Rows are inserted one by one in response order, each with id, number,
                        // display name and shift group.
                        if (bean.getErrcode().equals("1") && employeeAllInfoDao != null) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                EmployeeBean.DataBean dataBean = bean.getData().get(i);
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
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("localData", "存本地异常 -- " + locationCode + "地点的员工信息");
                    }
                });
    }

    /**
     * Shows a full-screen picker of working areas. Choosing one fixes locationCode, caches it,
     * runs the four per-location loads and closes the picker.
     */
    private void showWorkingArea() {
        // The content root only serves as the anchor for showAtLocation.
        final View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View inflate = View.inflate(this, R.layout.item_working_area, null);
        RecyclerView rvCustType = (RecyclerView) inflate.findViewById(R.id.rv_working_area);
        LinearLayout llNothing = (LinearLayout) inflate.findViewById(R.id.ll_top_nothing);
        LinearLayout llBottomNothing = (LinearLayout) inflate.findViewById(R.id.ll_buttom_nothing);
        final PopupWindow popWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);

        // 新建一个支持动画的PopwWindow
        popWindow.setFocusable(true);
        // Focusable with outside touches disabled, so the picker captures input while it is shown.
        popWindow.setOutsideTouchable(false);
        // 新建线性管理器
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCustType.setLayoutManager(manager);
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(workingAreaBeans);
        //适配器加载数据
        rvCustType.setAdapter(employeeAdapter);

        //接着要给RecyclerView加点击事件
        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The id is trimmed before use, matching the trim applied to the login location in
                // the single-area path.
                locationCode = workingAreaBeans.get(position).getId().trim();
                // Caches the choice under "userLocation" in the "LoginCache" store, which is
                // separate from the login user object read in getWorkingArea.
                ACache.get(GoodsSaleV2Activity.this, "LoginCache").put("userLocation", locationCode);
                String param = "'" + locationCode + "'";
                getLocationSettingInfo(param);
                getCashierType();
                getSaleRemark();
                getEmployeeInfoByLocation();
                popWindow.dismiss();
            }
        });

        // Taps on the blank top and bottom areas are consumed without any action, so they do not
        // close the picker.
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
        llNothing.setOnClickListener(listener);
        llBottomNothing.setOnClickListener(listener);

        // Semi-transparent black dim behind the picker; alpha 0x50 is about 31% opacity.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));

        popWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Loads the remark phrases of locationCode into dataBeans for showRemark. Server errors other
     * than a token error are ignored silently, leaving the previous list in place.
     */
    private void getSaleRemark() {
        apiService.getSalesRemarkByLocationCode(sxUnionID, accessToken, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesRemarkBean>() {
                    @Override
                    public void accept(SalesRemarkBean bean) {
                        if (bean.getErrcode().equals("1")) {
                            // A fresh list replaces the previous one, so phrases from an earlier
                            // location do not mix in.
                            dataBeans = new ArrayList<>();

                            for (int i = 0; i < bean.getData().size(); i++) {
                                dataBean = bean.getData().get(i);
                                dataBeans.add(new Employee(dataBean.getMessageid(), dataBean.getSubject(), dataBean.getContent()));
                            }
                        } else {
                            if (bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleV2Activity.this);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV2Activity.this, "获取销售单备注异常：" + throwable.toString());
                    }
                });
    }


    /**
     * Reads the employee's shift group and, on success, opens the group picker. Only the first
     * data element is used.
     */
    private void getShiftGroup() {
        apiService.getShiftGroup(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetShiftGroupBean>() {
                    @Override
                    public void accept(GetShiftGroupBean bean) {
                        if (bean.getErrcode().equals("1")) {
                            shiftGroup = bean.getData().get(0).getShiftgroup().trim();
                            showShiftGroup();
                        } else {
                            if (bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleV2Activity.this);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV2Activity.this, bean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV2Activity.this, "获取员工组别异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Opens a picker of remark phrases and writes the chosen phrase into the given field, so the
     * same picker serves both the regular remark and the discount-item remark.
     */
    private void showRemark(final EditText editText) {
        final View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View inflate = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvCustType = (RecyclerView) inflate.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) inflate.findViewById(R.id.ll_nothing);
        final PopupWindow popWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);

        // 新建一个支持动画的PopwWindow
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        // 新建线性管理器
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCustType.setLayoutManager(manager);
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(dataBeans);
        //适配器加载数据
        rvCustType.setAdapter(employeeAdapter);

        //接着要给RecyclerView加点击事件
        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String remark = dataBeans.get(position).getName();
                // A blank field, even one holding only whitespace, is replaced by the phrase;
                // otherwise the phrase goes on a new line, so "A" plus phrase "B" gives "A\nB".
                if (editText.getText().toString().trim().equals("")) {
                    editText.setText(remark);
                } else {
                    editText.append("" + "\n" + remark);
                }
                Editable etext = editText.getText();
                // Moves the cursor to the end so further typing continues after the inserted
                // phrase.
                editText.setSelection(etext.length());
                popWindow.dismiss();
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // Unlike the area and shift pickers, this picker closes on a tap on its blank
                    // area.
                    case R.id.ll_nothing:
                        popWindow.dismiss();
                        break;
                }
            }
        };
        llNothing.setOnClickListener(listener);

        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));

        popWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Shows the shift group picker with the current group preselected. The popup is kept in the
     * popupWindow field because saveShiftGroup closes it only after the server accepts the choice.
     */
    private void showShiftGroup() {
        final View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View inflate = View.inflate(this, R.layout.item_shift_group, null);
        LinearLayout llNothing = (LinearLayout) inflate.findViewById(R.id.ll_top_nothing);
        LinearLayout llBottomNothing = (LinearLayout) inflate.findViewById(R.id.ll_buttom_nothing);
        final Button btnA = (Button) inflate.findViewById(R.id.btn_A);
        final Button btnB = (Button) inflate.findViewById(R.id.btn_B);
        final Button btnC = (Button) inflate.findViewById(R.id.btn_C);
        final Button btnD = (Button) inflate.findViewById(R.id.btn_D);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        // 新建一个支持动画的PopwWindow
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        // A group other than the four letters leaves every button unselected.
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

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_top_nothing:
                        break;
                    case R.id.ll_buttom_nothing:

                        break;
                    // Each button updates the highlight and the field before saving. The picker
                    // stays open until a save succeeds, so a failed save can be tried again.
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
        llNothing.setOnClickListener(listener);
        llBottomNothing.setOnClickListener(listener);
        btnA.setOnClickListener(listener);
        btnB.setOnClickListener(listener);
        btnC.setOnClickListener(listener);
        btnD.setOnClickListener(listener);

        ColorDrawable colorDrawable = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(colorDrawable);

        popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends shiftGroup to the server. On success it closes the picker, shows a loading indicator
     * and continues the start-up chain with getWorkingArea.
     */
    private void saveShiftGroup() {
        apiService.saveShiftGroup(sxUnionID, accessToken, shiftGroup)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveShiftGroupBean>() {
                    @Override
                    public void accept(SaveShiftGroupBean bean) {
                        if (bean.getErrcode().equals("1")) {
                            popupWindow.dismiss();
                            // This indicator is dismissed in the success handler of
                            // getWorkingArea.
                            SVProgressHUD.showWithStatus(GoodsSaleV2Activity.this, "加载中...");
                            getWorkingArea();
                        } else {
                            if (bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleV2Activity.this);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV2Activity.this, bean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV2Activity.this, "更新员工组别异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Shared between showShiftGroup, which creates it, and saveShiftGroup, which dismisses it.
     */
    PopupWindow popupWindow;

    /**
     * 门店一些开单设置
     */
    private void getLocationSettingInfo(String param) {
        // Refreshes the location's sale settings. The local table is cleared, then the first
        // returned record sets the rounding, discount-control and discount-method fields and is
        // stored locally.
        final LocationSettingInfoDao locationSettingInfoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        // Cleared before the request is sent, so if it fails the local settings table stays empty
        // while the fields keep their earlier values.
        locationSettingInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        Log.d("localData", "清空开单设置");

        apiService.getLocationSettingInfoV3(sxUnionID, accessToken, param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationSettingInfoBean>() {
                    @Override
                    public void accept(LocationSettingInfoBean bean) {
                        if (bean.getErrcode().equals("1")) {
                            // Only the first record is used, and each value is trimmed before it
                            // is compared elsewhere.
                            discountControl = bean.getData().get(0).getDiscountcontrol().trim();
                            roundupType = bean.getData().get(0).getRounduptype().trim();
                            numDecimal = bean.getData().get(0).getNumdecimal().trim();
                            discountValueVisible = bean.getData().get(0).getDiscountvaluevisible().trim();

                            // Toggles the discount row as soon as the settings arrive.
                            if (discountValueVisible.equals("Y")) {
                                llDiscoutValue.setVisibility(View.VISIBLE);
                            } else {
                                llDiscoutValue.setVisibility(View.GONE);
                            }

                            appDiscountMethod = bean.getData().get(0).getAppdiscountmethod().trim();

                            if (locationSettingInfoDao != null) {
                                LocationSettingInfoBean.DataBean dataBean = bean.getData().get(0);
                                LocationSettingInfo locationSettingInfo = new LocationSettingInfo();
                                locationSettingInfo.setLocationcode(dataBean.getLocationcode());
                                locationSettingInfo.setRounduptype(dataBean.getRounduptype());
                                locationSettingInfo.setNumdecimal(dataBean.getNumdecimal());
                                locationSettingInfo.setDiscountcontrol(dataBean.getDiscountcontrol());
                                locationSettingInfo.setDiscountvaluevisible(dataBean.getDiscountvaluevisible());
                                locationSettingInfo.setShopmarksrate(dataBean.getShopmarksrate());
                                locationSettingInfo.setAppdiscountmethod(dataBean.getAppdiscountmethod());

                                // Invoice format entries are flattened to their names before being
                                // stored.
                                List<String> name = new ArrayList<>();
                                for (int i = 0; i < dataBean.getInvoiceformatname().size(); i++) {
                                    name.add(dataBean.getInvoiceformatname().get(i).getFormat_name());
                                }
                                locationSettingInfo.setInvoiceformatname(name);
                                locationSettingInfoDao.insert(locationSettingInfo);
                                Log.d("localData", "存本地 -- 开单设置");
                            }
                        } else {
                            if (bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleV2Activity.this);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV2Activity.this, bean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.displayToast(GoodsSaleV2Activity.this, "获取门店一些开单设置异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 查询门店付款方式接口
     */
    private void getCashierType() {
        // Replaces the local payment-method table with the methods of locationCode. Like the
        // employee load, it clears the table first and only logs failures.
        final PaymentMethodDao paymentMethodDao = EntityManager.getInstance().getPaymentMethodDao();
        paymentMethodDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        Log.d("localData", "清空付款方式");

        apiService.getPaymentMethodV2(sxUnionID, accessToken, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CashierBean>() {
                    @Override
                    public void accept(CashierBean bean) {
                        // Each method stores only its account name and image URL.
                        if (bean.getErrcode().equals("1") && paymentMethodDao != null) {

                            for (int i = 0; i < bean.getData().size(); i++) {
                                CashierBean.DataBean dataBean = bean.getData().get(i);
                                PaymentMethod paymentMethod = new PaymentMethod();
                                paymentMethod.setAccountname(dataBean.getAccountname());
                                paymentMethod.setImageurl(dataBean.getImageurl());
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


    /**
     * Handles every bound button of the form. The add and create-order cases check for a member
     * and a product, then either insert a cart row directly or go through the asynchronous server
     * discount check, depending on discountControl and on whether a discount item is on the form.
     */
    @OnClick({R.id.ll_back, R.id.iv_add_member, R.id.btn_add, R.id.btn_subtract,
            R.id.ll_remark, R.id.ll_remark_you_hui,
            R.id.btn_add_car, R.id.btn_create_order, R.id.tv_new, R.id.ll_car, R.id.tv_member, R.id.ll_goods_search, R.id.tv_num, R.id.fab_add, R.id.ll_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add_member:
                Intent intent1 = new Intent(GoodsSaleV2Activity.this, AddMemberActivity.class);
                intent1.putExtra("tag", "GoodsSaleActivity");
                startActivityForResult(intent1, 1001);
                break;
            case R.id.btn_add:
                // Piece counts of 普货 products cannot be changed; only 件数 products of other types
                // respond to the plus button.
                if (!producttype.equals("普货")) {
                    if (saleType != null && saleType.equals("件数")) {
                        // The stock quantity arrives as a string and may have decimals, so it is
                        // compared with the incremented count as a float.
                        count = Float.parseFloat(qty);
                        shopNum = Integer.parseInt(tvNum.getText().toString());
                        shopNum++;
                        // A count above stock is refused with a toast that shows the stock figure,
                        // and the count stays unchanged.
                        if (shopNum <= count) {
                            tvNum.setText("" + shopNum);
                            if (shopNum != 1) {
                                // Switches the minus button to its active image once the count is
                                // above 1.
                                btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                            }
                            // Label total = unit price × count, and final = label × rate −
                            // reduction. For 100 × 3 at rate 0.9 with a reduction of 10, this
                            // gives 300, then 270, then 260.
                            BigDecimal p = new BigDecimal(invShoppingPrice).multiply(new BigDecimal(tvNum.getText().toString()));
                            BigDecimal finalPrice = p.multiply(new BigDecimal(etDiscount.getText().toString()));
                            String reduced = etReducedPrice.getText().toString().trim();
                            if (reduced.equals("")) {
                                reduced = "0";
                            }
                            BigDecimal reducedPrice = finalPrice.subtract(new BigDecimal(reduced));
                            Log.e("etFinalPrice", String.format("%s", reducedPrice));
                            // String.format("%s") on a BigDecimal keeps its scale, so whether
                            // "260.0" or "260" appears depends on the scale of the input strings.
                            etFinalPrice.setText(String.format("%s", reducedPrice));
                            tvPrice.setText(String.format("%s", p));
                        } else {
                            ToastUtils.displayToast(this, "当前库存数：" + qty);
                        }
                    }
                } else {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                }
                break;
            case R.id.btn_add_car:
                // Each cart row gets a fresh random id, which later code uses to identify the row.
                String uuId = UUID.randomUUID().toString();
                finalPrice = etFinalPrice.getText().toString().trim();
                // Both a member and a product must be chosen. initNew and a successful add both
                // clear productId, so a second add needs a new product.
                if (customerId.equals("") || productId.equals("")) {
                    ToastUtils.displayToast(this, "请先选择会员或货品");
                } else {
                    // An empty final price is accepted only for a discount item, whose amount
                    // comes from etYouHui instead.
                    if (finalPrice.equals("") && etYouHui.getText().toString().trim().equals("")) {
                        ToastUtils.displayToast(this, "最终售价不能为空");
                    } else {
                        isHavingProduct();
                        // With discount control, regular items wait for the server verdict
                        // (calculateParameter, then checkDiscountControl) and are added in its
                        // callback, while discount items are added at once.
                        if (discountControl.equals("Y")) {
                            if (isYouHui) {
                                if (!isHavingProduct()) {
                                    // The discount amount is stored negated, so entering 50 yields
                                    // a sale price of "-50", which lowers the order total.
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                    getUnpackV2(finalPrice, uuId, "", 0);
                                } else {
                                    ToastUtils.displayToast(GoodsSaleV2Activity.this, "同个货品只能添加一次");
                                }
                            } else {
                                calculateParameter(uuId, 0);
                            }
                        } else {
                            // Without discount control no server check is made, and a discount
                            // item is added through getUnpack with the negated amount, like a
                            // regular item.
                            if (isYouHui) {
                                finalPrice = "-" + etYouHui.getText().toString().trim();
                            }
                            if (!isHavingProduct()) {
                                getUnpack(finalPrice, uuId, "", 0);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV2Activity.this, "同个货品只能添加一次");
                            }
                        }

                        // Runs right after the synchronous paths; on the checked path it runs once
                        // the server request has only been sent.
                        KeyboardUtil.hideKeyboard(GoodsSaleV2Activity.this);
                    }
                }
                break;
            case R.id.btn_subtract:
                // The count never drops below 1; at 1 the button does nothing.
                if (!tvNum.getText().toString().equals("1")) {
                    btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                    shopNum = Integer.parseInt(tvNum.getText().toString());
                    shopNum--;
                    tvNum.setText("" + shopNum);
                    // The minus button turns inactive when the count is back at 1.
                    if (shopNum == 1) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                    }
                    String reduced = etReducedPrice.getText().toString().trim();
                    if (reduced.equals("")) {
                        reduced = "0";
                    }
                    BigDecimal p = new BigDecimal(invShoppingPrice).multiply(new BigDecimal(tvNum.getText().toString()));
                    // Same formula as the plus button: 100 × 2 at rate 0.9, minus 10, gives 170.
                    BigDecimal finalPrice = p.multiply(new BigDecimal(etDiscount.getText().toString())).subtract(new BigDecimal(reduced));
                    etFinalPrice.setText(String.format("%s", finalPrice));
                    tvPrice.setText(String.format("%s", p));
                }
                break;
            // Works like the add-to-cart path, but the row is stored with type 1, so the form is
            // not cleared, and then the member's cart is handed to the order screen.
            case R.id.btn_create_order:
                finalPrice = etFinalPrice.getText().toString().trim();
                if (customerId.equals("") || productId.equals("")) {
                    ToastUtils.displayToast(this, "请先选择会员或货品");
                } else {
                    if (finalPrice.equals("") && etYouHui.getText().toString().trim().equals("")) {
                        ToastUtils.displayToast(this, "最终售价不能为空");
                    } else {
                        String uuId1 = UUID.randomUUID().toString();
                        isHavingProduct();
                        if (discountControl.equals("Y")) {
                            if (isYouHui) {
                                // Cleared before storing, so only this attempt's missing-weight
                                // refusal can stop the order screen.
                                isEmptyWeight = false;
                                uuidStr = uuId1;
                                // When the product is already in this member's cart no row is
                                // stored, but the order screen still opens with the cart as it is.
                                if (!isHavingProduct()) {
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                    getUnpackV2(finalPrice, uuId1, discountMessage, 1);
                                }

                                if (!isEmptyWeight) {
                                    newDatas();
                                }
                            } else {
                                // On this path newDatas runs in the discount-check callback, after
                                // the server replies.
                                calculateParameter(uuId1, 1);
                            }
                        } else {
                            // Without discount control, the discount amount, when present, is
                            // negated below and stored through getUnpack.
                            isEmptyWeight = false;
                            uuidStr = uuId1;
                            if (!isHavingProduct()) {
                                if (isYouHui) {
                                    finalPrice = "-" + etYouHui.getText().toString().trim();
                                }
                                getUnpack(finalPrice, uuId1, discountMessage, 1);
                            }

                            if (!isEmptyWeight) {
                                newDatas();
                            }
                        }


                    }
                }
                break;
            case R.id.tv_new:
                initNew();
                break;
            case R.id.ll_car:
                Intent intent2 = new Intent(GoodsSaleV2Activity.this, ShoppingCarActivity.class);
                // The cart screen receives the current member's details; an empty customerId is
                // passed as it is.
                intent2.putExtra("customerId", customerId);
                intent2.putExtra("memberName", memberName);
                intent2.putExtra("mark", mark);
                intent2.putExtra("memberLevel", memberLevel);
                intent2.putExtra("memberCard", memberCard);
                intent2.putExtra("sex", sex);
                startActivity(intent2);
                break;
            case R.id.tv_member:
                Intent intent3 = new Intent(GoodsSaleV2Activity.this, SearchMemberActivity.class);
                startActivityForResult(intent3, 1000);
                break;
            case R.id.ll_goods_search:
                // Product search needs a member because the member level is sent as the customer
                // type.
                if (!customerId.equals("")) {
                    Intent intent4 = new Intent(GoodsSaleV2Activity.this, SearchProductActivity.class);
                    intent4.putExtra("locationCode", locationCode);
                    intent4.putExtra("custType", memberLevel);
                    // Request 1002; its result fills the product fields in onActivityResult.
                    startActivityForResult(intent4, 1002);
                } else {
                    ToastUtils.displayToast(GoodsSaleV2Activity.this, "请先选择会员");
                }
                break;
            case R.id.tv_num:
                // Tapping the count field of a 普货 product only explains why it cannot be edited
                // and hides the keyboard.
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                    KeyboardUtil.hideKeyboard(GoodsSaleV2Activity.this);
                }
                break;
            case R.id.ll_remark:
                KeyboardUtil.hideKeyboard(GoodsSaleV2Activity.this);
                // dataBeans stays null until remark phrases load, so the picker is offered only
                // after a successful load.
                if (dataBeans != null) {
                    showRemark(etRemark);
                } else {
                    ToastUtils.displayToast(this, "暂无备注语句");
                }
                break;
            case R.id.ll_remark_you_hui:
                KeyboardUtil.hideKeyboard(GoodsSaleV2Activity.this);
                if (dataBeans != null) {
                    showRemark(etRemarkYouHui);
                } else {
                    ToastUtils.displayToast(this, "暂无备注语句");
                }
                break;
            case R.id.fab_add:
                // Rotates the floating button by 45 degrees as the menu opens; showPopwindow
                // rotates it again when the menu closes.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(fabAdd, "rotation", 0, 45).setDuration(300);
                animator1.setInterpolator(new BounceInterpolator());
                animator1.start();
                showPopwindow();
                break;
            case R.id.ll_history:
                Intent intent = new Intent(this, HistoryOrdersActivity.class);
                // The history screen is scoped to the current location.
                intent.putExtra("locationCode", locationCode);
                startActivity(intent);
                break;
        }
    }


    /**
     * 根据是否有折扣限制来创建对应的接口和参数
     */
    private void calculateParameter(String uuId, int type) {
        // Picks the two prices the discount check compares. checkDailyPrice is the gold unit price
        // and checkLabelPrice is the label price. A nonzero server daily gold cost takes
        // priority; otherwise weight-based items use the edited gold price and the displayed
        // total. An empty dailygoldcost counts as 0 here.
        String finalPriceText = etFinalPrice.getText().toString().trim();

        String checkDailyPrice, checkLabelPrice;

        float daily = dailygoldcost.equals("") ? 0f : Float.parseFloat(dailygoldcost);

        if (producttype.equals("普货")) {
            if (!dailygoldcost.equals("") && daily != 0) {
                checkDailyPrice = dailygoldcost;
                checkLabelPrice = invShoppingPrice;
            } else {
                // For weight-sold 普货, tvPrice holds the label total last written by calInvPrice or
                // by the product result, so edits to the gold price or labor reach the check.
                if (saleType.equals("重量") || saleType.equals("金工石")) {
                    checkDailyPrice = etGramOtherPrice.getText().toString().trim();
                    checkLabelPrice = tvPrice.getText().toString();
                } else {
                    // Other 普货 sale types send dailygoldcost even when it is empty or "0", paired
                    // with the unit label price.
                    checkDailyPrice = dailygoldcost;
                    checkLabelPrice = invShoppingPrice;
                }
            }
        } else {
            if (saleType.equals("重量") || saleType.equals("金工石")) {
                if (!dailygoldcost.equals("") && daily != 0) {
                    checkDailyPrice = dailygoldcost;
                    // With a daily gold cost, the label sent for 配件-style weight items is daily
                    // cost × entered accessory weight, for example 400 × 2.5 = 1000.0. An empty
                    // accessory weight counts as 0.
                    String accessoriesWeight = etAccessoriesWeight.getText().toString();
                    BigDecimal labelPriceBD = new BigDecimal(dailygoldcost).multiply(new BigDecimal(accessoriesWeight.equals("") ? "0" : accessoriesWeight));
                    checkLabelPrice = String.valueOf(labelPriceBD);
                } else {
                    checkDailyPrice = etGramOtherPrice.getText().toString().trim();
                    checkLabelPrice = tvPrice.getText().toString();
                }
            } else {
                // Non-普货 piece items send the displayed label total, which for 2 pieces at 100 is
                // 200, rather than the unit price invShoppingPrice.
                checkDailyPrice = dailygoldcost;
                checkLabelPrice = tvPrice.getText().toString();
            }
        }

        // The request is asynchronous, so this method returns before any row is stored; the
        // callback of checkDiscountControl does the storing.
        checkDiscountControl(checkDailyPrice, checkLabelPrice, finalPriceText, uuId, type);

        // This log runs right after the request is sent, not after the reply.
        Log.e("checkDiscountControl", "是否有折扣限制：" + discountControl + "\t" + producttype + "--" + saleType
                + "\n接口返回的每日金价--"+dailygoldcost+ "\t传接口的每日金价--"+checkDailyPrice+
                "\n接口返回的标签价--"+invShoppingPrice+"\t传接口的标签价--"+checkLabelPrice+"\n最终售价--"+finalPriceText);
    }

    /**
     * True when this member's cart already has a row for the current product id; rows of other
     * members are not counted.
     */
    private boolean isHavingProduct() {
        List<ShoppingCar> goods = EntityManager.getInstance().getShoppingCarDao()
                .queryBuilder().where(ShoppingCarDao.Properties.MemberId.eq(customerId),
                        ShoppingCarDao.Properties.Product_id.eq(productId)).list();
        if (goods.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the order payload from every cart row of the current member, including rows stored
     * earlier and other kinds such as gifts, and opens the order screen with the summed price.
     */
    private void newDatas() {
        final StoreInfo storeInfo = new StoreInfo(customerId, memberName, mark, memberLevel, memberCard, sex);
        final ArrayList<StoreInfo> storeInfos = new ArrayList<>();
        final ArrayList<GoodsInfo> goodsInfos = new ArrayList<>();

        storeInfos.add(storeInfo);

        // Only this member's rows are read. An empty cart still opens the order screen, with an
        // empty goods list and a total of "0.0".
        List<ShoppingCar> lists = EntityManager.getInstance().getShoppingCarDao().queryBuilder().where(ShoppingCarDao.Properties.MemberId.eq(customerId)).list();
        if (lists.size() > 0) {
            GoodsInfo goodsInfo;
            for (int i = 0; i < lists.size(); i++) {
                Float startPrice = 0.0f;
                // The sale price string is parsed as a float, so "-50" from a discount row becomes
                // -50.0 and "1200" becomes 1200.0 in the price text below.
                Float salePrice = startPrice + Float.parseFloat(lists.get(i).getSale_price());

                //处理购物车里的货品
                goodsInfo = new GoodsInfo();
                goodsInfo.setId(lists.get(i).getUuId());
                goodsInfo.setLocationCode(lists.get(i).getLocation_code());
                goodsInfo.setType(lists.get(i).getTag());
                // Gift rows carry their gift name and no gold weight; every other row uses the
                // product description and its stored gold weight.
                if (lists.get(i).getTag().equals("礼品")) {
                    goodsInfo.setName(lists.get(i).getGift_name());
                    goodsInfo.setGoldWeight("");
                } else {
                    goodsInfo.setName(lists.get(i).getPartno_desc());
                    goodsInfo.setGoldWeight(lists.get(i).getGold_weight());
                }
                goodsInfo.setPrice("" + salePrice);
                goodsInfo.setPicture(lists.get(i).getImageUrl());
                goodsInfo.setProductId(lists.get(i).getProduct_id());
                goodsInfo.setQty(lists.get(i).getQty());
                goodsInfo.setDiscountRate(lists.get(i).getDiscount_rate());
                // The order item's final price is taken from the row's label total, while price
                // above holds the sale price.
                goodsInfo.setFinalPrice(lists.get(i).getInv_shopPrice());
                goodsInfo.setItemType(lists.get(i).getItem_type());
                goodsInfo.setExchangeInvoiceno(lists.get(i).getExchange_invoiceno());
                goodsInfo.setGiftType(lists.get(i).getGift_type());
                goodsInfo.setMarks(lists.get(i).getMarks());
                goodsInfo.setSortCode(lists.get(i).getSort_code());
                goodsInfo.setMaterialCode(lists.get(i).getMaterial_code());
                goodsInfo.setStyleCode(lists.get(i).getStyle_code());
                goodsInfo.setChangeSort(lists.get(i).getChangeSort());
                goodsInfo.setBarCode(lists.get(i).getOldBarCode());
                goodsInfo.setExchangeMark(lists.get(i).getExchangeMark());
                goodsInfo.setDiscountMessage(lists.get(i).getDiscount_message());

                goodsInfos.add(goodsInfo);
            }
        }


        Intent intent = new Intent(GoodsSaleV2Activity.this, CreateOrderV2Activity.class);

        intent.putExtra("createMember", storeInfos);
        intent.putExtra("createGoods", goodsInfos);
        // The total is computed from the price strings just built, so it matches the sum of the
        // listed items.
        intent.putExtra("finalPrice", calulate(goodsInfos));
        intent.putExtra("allMark", "0");

        // Request 1003; the order screen may send back a price and a count, which are put back
        // into the form.
        startActivityForResult(intent, 1003);


        KeyboardUtil.hideKeyboard(GoodsSaleV2Activity.this);
    }

    /**
     * Scratch values for calulate, kept as fields.
     */
    BigDecimal p, totalPrice;

    /**
     * Adds the item prices exactly as BigDecimals, rounds half up to two places, and returns the
     * result through a double, which drops trailing zeros: 1200.0 plus -49.5 gives 1150.50,
     * returned as "1150.5".
     */
    private String calulate(ArrayList<GoodsInfo> goodsInfos) {
        totalPrice = new BigDecimal("0");
        for (int i = 0; i < goodsInfos.size(); i++) {
            p = new BigDecimal(goodsInfos.get(i).getPrice());
            totalPrice = totalPrice.add(p);
        }
        return "" + new BigDecimal(String.valueOf(totalPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Asks the server whether the entered prices are allowed for this member level and product. It
     * then stores the row for add-to-cart (type 0), or stores it and opens the order screen (type
     * 1). Nothing is stored when permission is refused or the request fails.
     */
    private void checkDiscountControl(String checkDailyPrice, String checkLabelPrice, String finalPriceText, final String uuId, final int type) {
        // The wages are read at send time, so later edits do not affect this request.
        String stoneWage = etStoneOtherStornWage.getText().toString().trim();
        String goldWage = etGramOtherAllWage.getText().toString().trim();

        Log.e("checkDiscountControl", "传接口的实收工费："+goldWage+"\t传接口的实收石费："+stoneWage);

        apiService.checkDiscountControlV2(sxUnionID, accessToken,
                locationCode, memberLevel, productId,
                checkLabelPrice, checkDailyPrice, goldWage, stoneWage, finalPriceText)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiscountControlBean>() {
                    @Override
                    public void accept(DiscountControlBean bean) {
                        // Permission starts as granted on every successful reply and is withdrawn
                        // only by one of the three refusal messages; any other message, or an
                        // empty list, allows the sale.
                        if (bean.getErrcode().equals("1")) {
                            isPermission = true;
                            // With an empty list, discountMessage keeps the text of the previous
                            // check, and that text is what gets stored on the row.
                            if (bean.getData().size() > 0) {
                                discountMessage = bean.getData().get(0).getDiscountmessage().trim();
                                if (discountMessage.equals("不允许") || discountMessage.equals("没有设定相应折扣权限") || discountMessage.equals("需审核后才能输单")) {
                                    isPermission = false;
                                }
                                Log.e("checkDiscountControl", "折扣限制：" + discountMessage);
                            }

                            // Type 0 is the add-to-cart path and any other value is the
                            // create-order path, matching the argument onClick passed through
                            // calculateParameter.
                            if (type == 0) {
                                if (isPermission) {
                                    // The duplicate test runs here, after the reply, against the
                                    // cart as it is at that moment.
                                    if (!isHavingProduct()) {
                                        // Uses the field finalPrice, which onClick set from
                                        // etFinalPrice, not the finalPriceText sent for the check.
                                        getUnpack(finalPrice, uuId, discountMessage, 0);
                                    } else {
                                        ToastUtils.displayToast(GoodsSaleV2Activity.this, "同个货品只能添加一次");
                                    }
                                } else {
                                    ToastUtils.displayToast(GoodsSaleV2Activity.this, "暂无折扣权限");
                                }
                            } else {
                                // On the create-order path, the row is stored without clearing the
                                // form, and the order screen opens even when the product was
                                // already in the cart, unless a missing accessory weight stopped
                                // getUnpack.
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
                                    ToastUtils.displayToast(GoodsSaleV2Activity.this, "暂无折扣权限");
                                }
                            }
                        } else {
                            // Non-token failures show a fixed retry message rather than the
                            // server's text.
                            if (bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleV2Activity.this);
                            } else {
                                ToastUtils.displayToast(GoodsSaleV2Activity.this, "获取折扣权限失败，请重试");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleV2Activity.this, "获取折扣权限异常：" + throwable.toString());
                    }
                });
    }


    // 注册这个方法表示要接收事件，最重要
    @Subscribe(threadMode = ThreadMode.MAIN)    //指定构造为主线程
    public void getEventBusMsg(Object msg) {
        // The parameter type is Object, so with EventBus's default event inheritance any event
        // posted to the default bus while the activity is registered resets the form.
        initNew();
    }

    /**
     * Clears the member and product selections and the price inputs back to their state before any
     * selection. Cart rows in the local table are not touched.
     */
    private void initNew() {
        // Of the member fields, only customerId is cleared, and it is the one field the add,
        // create-order and product-search checks look at.
        customerId = "";
        llMemberSearch.setVisibility(View.VISIBLE);
        llMemberInfo.setVisibility(View.GONE);

        llGoodInfo.setVisibility(View.GONE);
        llBuyNum.setVisibility(View.GONE);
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
        // The count goes back to "1" together with the inactive minus image, so the button's look
        // matches the count.
        tvNum.setText("1");
        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
        ivProduct.setImageResource(R.mipmap.ic_default);

        // Leaves discount-item mode as well.
        isYouHui = false;
        llYouHui.setVisibility(View.GONE);
        etYouHui.setText("");
        etRemarkYouHui.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void delData(String key) {
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> list = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(key)).list();
        if (list.size() > 0) {
            shoppingCarDao.delete(list.get(0));
        }
        uuidStr = null;
    }

    /**
     * Builds and inserts one cart row for a regular item, choosing fields by saleType, and for
     * type 0 then clears the product part of the form. Most values are read straight from the form
     * at call time, while finalPrice, uuId and discountMessage come from the caller.
     */
    private void getUnpack(String finalPrice, String uuId, String discountMessage, int type) {
        boolean flag = false;
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        // Every cart row of every member is loaded, for the 普货 stock test below.
        List<ShoppingCar> lists = shoppingCarDao.queryBuilder().list();
        String rate = etDiscount.getText().toString().trim();
        String gramWage = etGramOtherWage.getText().toString().trim();
        String gramAllPrice = etGramOtherAllWage.getText().toString().trim();
        String stoneWage = etStoneOtherStornWage.getText().toString().trim();
        String reducedPrice = etReducedPrice.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();
        // tvPrice may carry size spans; toString() yields the plain digits, which become the row's
        // label total.
        String price = tvPrice.getText().toString().trim();
        if (reducedPrice.equals("")) {
            reducedPrice = "0";
        }

        // An empty or "0" count is forced to "1" before any row reads it.
        if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
            tvNum.setText("1");
        }

        // 件数 rows store the entered count and use the server daily cost as the gold unit price.
        if (saleType != null && saleType.equals("件数")) {
            // On the add-to-cart path, a 普货 product can be in the cart only once across all
            // members: any existing row with the same product id makes the insert fail with
            // "库存件数不足". The create-order path skips this test.
            if (producttype.equals("普货") && type == 0) {
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getProduct_id() != null) {
                        if (lists.get(i).getProduct_id().equals(productId)) {
                            flag = true;
                            break;
                        } else {
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                }
            }

            // On refusal nothing is stored and the form is left as it is, even for type 0.
            if (flag) {
                SVProgressHUD.showErrorWithStatus(this, "库存件数不足");
                return;
            } else {
                ShoppingCar goods = new ShoppingCar();
                goods.setUuId(uuId);
                goods.setRoundupType(roundupType);
                goods.setNumDecimal(numDecimal);
                goods.setTotalQty(qty);
                goods.setOldBarCode(barCode);
                goods.setProducttype(producttype);
                goods.setItemCalMethod(saleType);
                goods.setMemberId(customerId);
                goods.setMember(memberName);
                goods.setMark(mark);
                goods.setMemberLevel(memberLevel);
                goods.setSex(sex);
                goods.setPhone(memberCard);
                goods.setLocation_code(locationCode);
                goods.setImageUrl(pictureUrl);
                goods.setTag("销售");
                goods.setSales_status("");
                goods.setProduct_id(productId);
                goods.setGold_unitPrice(dailygoldcost);
                goods.setSysDailyPrice(dailygoldcost);
                goods.setInvgold_unitPrice(weightPrice);
                goods.setGold_weight(productWeight);
                goods.setQty(tvNum.getText().toString());
                goods.setWeight("");
                goods.setTotalWeight(stockweight);
                goods.setPartno_desc(productName);
                goods.setOldInv_shopPrice(invShoppingPrice);
                // Stores the label total from tvPrice next to the original unit price, which is
                // kept as OldInv_shopPrice.
                goods.setInv_shopPrice(price);
                goods.setDiscount_rate(rate);
                goods.setDiamond_price(stonePrice);
                goods.setWork_UnitPrice(specialunitcost);
                goods.setWork_price(allPrice);
                goods.setDiscount_value(reducedPrice);
                goods.setSale_price(finalPrice);
                goods.setDetail_remark("");
                goods.setNoMarksDiscountRate("");
                goods.setItem_type(itemtype);
                goods.setExchange_invoiceno("");
                goods.setDiscount_message(discountMessage);
                goods.setDetail_remark(remark);
                shoppingCarDao.insert(goods);
            }
        } else if (saleType != null && saleType.equals("重量")) {
            // For 重量 sales, 普货 rows store a count of "1" and the labor values currently in the
            // gram fields.
            if (producttype.equals("普货")) {
                ShoppingCar goods = new ShoppingCar();
                goods.setUuId(uuId);
                goods.setRoundupType(roundupType);
                goods.setNumDecimal(numDecimal);
                goods.setOldBarCode(barCode);
                goods.setProducttype(producttype);
                goods.setGold_unitPrice(etGramOtherPrice.getText().toString());
                goods.setSysDailyPrice(dailygoldcost);
                goods.setInvgold_unitPrice(weightPrice);
                goods.setItemCalMethod(saleType);
                goods.setMemberId(customerId);
                goods.setMember(memberName);
                goods.setMark(mark);
                goods.setMemberLevel(memberLevel);
                goods.setSex(sex);
                goods.setPhone(memberCard);
                goods.setLocation_code(locationCode);
                goods.setImageUrl(pictureUrl);
                goods.setTag("销售");
                goods.setSales_status("");
                goods.setProduct_id(productId);
                goods.setGold_weight(productWeight);
                goods.setQty("1");
                goods.setWeight("");
                goods.setTotalQty(qty);
                goods.setTotalWeight(stockweight);
                goods.setPartno_desc(productName);
                goods.setOldInv_shopPrice(invShoppingPrice);
                goods.setInv_shopPrice(price);
                goods.setDiscount_rate(rate);
                goods.setDiamond_price(stonePrice);
                goods.setWork_UnitPrice(gramWage);
                goods.setWork_price(gramAllPrice);
                goods.setDiscount_value(reducedPrice);
                goods.setSale_price(finalPrice);
                goods.setDetail_remark("");
                goods.setNoMarksDiscountRate("");
                goods.setItem_type(itemtype);
                goods.setExchange_invoiceno("");
                goods.setDiscount_message(discountMessage);
                goods.setDetail_remark(remark);
                shoppingCarDao.insert(goods);
            } else {
                // Other product types sold by weight, such as 配件, need an entered weight no larger
                // than the stock weight; with a stock of 3.0, an entry of 2.5 is stored and 3.5 is
                // refused.
                String weight = etAccessoriesWeight.getText().toString();
                if (weight.equals("")) {
                    // This flag tells the create-order callers not to open the order screen.
                    isEmptyWeight = true;
                    ToastUtils.displayToast(this, "请先输入配件重量");
                    return;
                } else {
                    Float weightValue = Float.valueOf(weight);
                    Float stockWeightValue = Float.valueOf(stockweight);
                    if (weightValue <= stockWeightValue) {
                        ShoppingCar goods = new ShoppingCar();
                        goods.setUuId(uuId);
                        goods.setRoundupType(roundupType);
                        goods.setNumDecimal(numDecimal);
                        goods.setOldBarCode(barCode);
                        goods.setProducttype(producttype);
                        goods.setItemCalMethod(saleType);
                        goods.setMemberId(customerId);
                        goods.setMember(memberName);
                        goods.setMark(mark);
                        goods.setMemberLevel(memberLevel);
                        goods.setSex(sex);
                        goods.setPhone(memberCard);
                        goods.setLocation_code(locationCode);
                        goods.setImageUrl(pictureUrl);
                        goods.setTag("销售");
                        goods.setSales_status("");
                        goods.setProduct_id(productId);
                        goods.setGold_unitPrice(etGramOtherPrice.getText().toString());
                        goods.setSysDailyPrice(dailygoldcost);
                        goods.setInvgold_unitPrice(weightPrice);
                        goods.setGold_weight(productWeight);
                        // These rows record the weight taken and leave the count empty.
                        goods.setQty("");
                        goods.setWeight(weight);
                        goods.setTotalQty(qty);
                        goods.setTotalWeight(stockweight);
                        goods.setPartno_desc(productName);
                        goods.setOldInv_shopPrice(invShoppingPrice);
                        goods.setInv_shopPrice(price);
                        goods.setDiscount_rate(rate);
                        goods.setDiamond_price(stonePrice);
                        goods.setWork_UnitPrice(gramWage);
                        goods.setWork_price(gramAllPrice);
                        goods.setDiscount_value(reducedPrice);
                        goods.setSale_price(finalPrice);
                        goods.setDetail_remark("");
                        goods.setNoMarksDiscountRate("");
                        goods.setItem_type(itemtype);
                        goods.setExchange_invoiceno("");
                        goods.setDiscount_message(discountMessage);
                        goods.setDetail_remark(remark);
                        shoppingCarDao.insert(goods);
                    } else {
                        SVProgressHUD.showErrorWithStatus(this, "库存重量不足");
                        return;
                    }
                }
            }
        } else {
            // 金工石 and any other sale type end here. The diamond price comes from the edited stone
            // fee field rather than from the product's stonePrice.
            ShoppingCar goods = new ShoppingCar();
            goods.setUuId(uuId);
            goods.setRoundupType(roundupType);
            goods.setNumDecimal(numDecimal);
            goods.setOldBarCode(barCode);
            goods.setProducttype(producttype);
            goods.setItemCalMethod(saleType);
            goods.setMemberId(customerId);
            goods.setMember(memberName);
            goods.setMark(mark);
            goods.setMemberLevel(memberLevel);
            goods.setSex(sex);
            goods.setPhone(memberCard);
            goods.setLocation_code(locationCode);
            goods.setImageUrl(pictureUrl);
            goods.setTag("销售");
            goods.setSales_status("");
            goods.setProduct_id(productId);
            goods.setGold_unitPrice(etGramOtherPrice.getText().toString());
            goods.setSysDailyPrice(dailygoldcost);
            goods.setInvgold_unitPrice(weightPrice);
            goods.setGold_weight(productWeight);
            goods.setQty("1");
            goods.setWeight("");
            goods.setTotalQty(qty);
            goods.setTotalWeight(stockweight);
            goods.setPartno_desc(productName);
            goods.setOldInv_shopPrice(invShoppingPrice);
            goods.setInv_shopPrice(price);
            goods.setDiscount_rate(rate);
            goods.setDiamond_price(stoneWage);
            goods.setWork_UnitPrice(gramWage);
            goods.setWork_price(gramAllPrice);
            goods.setDiscount_value(reducedPrice);
            goods.setSale_price(finalPrice);
            goods.setDetail_remark("");
            goods.setNoMarksDiscountRate("");
            goods.setItem_type(itemtype);
            goods.setExchange_invoiceno("");
            goods.setDiscount_message(discountMessage);
            goods.setDetail_remark(remark);
            shoppingCarDao.insert(goods);
        }

        // Only add-to-cart clears the product part of the form and shows the confirmation; the
        // member fields stay as they are.
        if (type == 0) {
            llGoodInfo.setVisibility(View.GONE);
            llBuyNum.setVisibility(View.GONE);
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
            ivProduct.setImageResource(R.mipmap.ic_default);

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
     * Stores a discount-item row with sale status "优惠", rate "1", reduction "0", the negated
     * amount passed as finalPrice, and the remark from the discount section. For type 0 it then
     * resets the form and leaves discount-item mode.
     */
    private void getUnpackV2(String finalPrice, String uuId, String discountMessage, int type) {
        boolean flag = false;
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> lists = shoppingCarDao.queryBuilder().list();
        final ShoppingCar goods = new ShoppingCar();
        // The label total is taken from whatever tvPrice shows at this point.
        final String price = tvPrice.getText().toString().trim();
        String remark = etRemarkYouHui.getText().toString().trim();
        // On the add-to-cart path, a product id that is already present in any member's cart row
        // means no row is inserted.
        if (type == 0) {
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getProduct_id() != null) {
                    if (lists.get(i).getProduct_id().equals(productId)) {
                        flag = true;
                        break;
                    } else {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
            }
        }

        if (!flag) {
            goods.setUuId(uuId);
            goods.setRoundupType(roundupType);
            goods.setNumDecimal(numDecimal);
            goods.setTotalQty(qty);
            goods.setOldBarCode(barCode);
            goods.setProducttype(producttype);
            goods.setItemCalMethod(saleType);
            goods.setMemberId(customerId);
            goods.setMember(memberName);
            goods.setMark(mark);
            goods.setMemberLevel(memberLevel);
            goods.setSex(sex);
            goods.setPhone(memberCard);
            goods.setLocation_code(locationCode);
            goods.setImageUrl(pictureUrl);
            goods.setTag("销售");
            goods.setSales_status("优惠");
            goods.setProduct_id(productId);
            goods.setGold_unitPrice(dailygoldcost);
            goods.setSysDailyPrice(dailygoldcost);
            goods.setInvgold_unitPrice(weightPrice);
            goods.setGold_weight(productWeight);
            // The count comes from the form and is "1" unless it was changed.
            goods.setQty(tvNum.getText().toString());
            goods.setWeight("");
            goods.setTotalWeight(stockweight);
            goods.setPartno_desc(productName);
            goods.setOldInv_shopPrice(invShoppingPrice);
            goods.setInv_shopPrice(price);
            goods.setDiscount_rate("1");
            goods.setDiamond_price(stonePrice);
            goods.setWork_UnitPrice(specialunitcost);
            goods.setWork_price(allPrice);
            goods.setDiscount_value("0");
            goods.setSale_price(finalPrice);
            goods.setDetail_remark("");
            goods.setNoMarksDiscountRate("");
            goods.setItem_type(itemtype);
            goods.setExchange_invoiceno("");
            goods.setDiscount_message(discountMessage);
            goods.setDetail_remark(remark);
            shoppingCarDao.insert(goods);
        }


        // Unlike getUnpack, this also clears discount-item mode along with the product fields.
        if (type == 0) {
            llGoodInfo.setVisibility(View.GONE);
            llBuyNum.setVisibility(View.GONE);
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
            ivProduct.setImageResource(R.mipmap.ic_default);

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
     * Opens the function menu over the form. Its entries each open another screen for the current
     * member, and the discount-item search is one of them when enabled. Each handled tap in the
     * menu closes it.
     */
    private void showPopwindow() {
        final View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View inflate = View.inflate(this, R.layout.item_function_v2, null);
        ImageView ivJiuliao = (ImageView) inflate.findViewById(R.id.iv_jiuliao);
        ImageView ivHuankuang = (ImageView) inflate.findViewById(R.id.iv_huankuang);
        ImageView ivLipin = (ImageView) inflate.findViewById(R.id.iv_lipin);
        ImageView ivYouhui = (ImageView) inflate.findViewById(R.id.iv_youhui);

        // The discount-item entry is made visible only for the "版本一" discount method.
        if (appDiscountMethod.equals("版本一")) {
            LinearLayout ll_you_hui = (LinearLayout) inflate.findViewById(R.id.ll_you_hui);
            ll_you_hui.setVisibility(View.VISIBLE);
        }

        final ImageView ivPublish = (ImageView) inflate.findViewById(R.id.iv_publish);
        LinearLayout llNothing = (LinearLayout) inflate.findViewById(R.id.ll_nothing);

        // Turns the menu's own button by 45 degrees as the menu appears.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivPublish, "rotation", 0, 45).setDuration(300);
        animator1.setInterpolator(new BounceInterpolator());
        animator1.start();

        final PopupWindow popWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);

        // 新建一个支持动画的PopwWindow
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_jiuliao:
                        // Each entry requires a chosen member, tested through the displayed member
                        // name rather than through customerId.
                        if (!tvItemName.getText().toString().equals("")) {
                            Intent intent5 = new Intent(GoodsSaleV2Activity.this, OldMaterialActivity.class);
                            intent5.putExtra("locationCode", locationCode);
                            intent5.putExtra("customerId", customerId);
                            intent5.putExtra("memberName", memberName);
                            intent5.putExtra("memberLevel", memberLevel);
                            intent5.putExtra("memberCard", memberCard);
                            intent5.putExtra("sex", sex);
                            intent5.putExtra("mark", mark);
                            // Passes TAG, "GoodsSaleActivity", as the caller tag.
                            intent5.putExtra("tag", TAG);
                            intent5.putExtra("roundupType", roundupType);
                            intent5.putExtra("numDecimal", numDecimal);
                            startActivity(intent5);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV2Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_huankuang:
                        if (!tvItemName.getText().toString().equals("")) {
                            Intent intent8 = new Intent(GoodsSaleV2Activity.this, SearchReplaceActivity.class);
                            intent8.putExtra("customerId", customerId);
                            intent8.putExtra("memberName", memberName);
                            intent8.putExtra("memberLevel", memberLevel);
                            intent8.putExtra("memberCard", memberCard);
                            intent8.putExtra("sex", sex);
                            intent8.putExtra("mark", mark);
                            startActivity(intent8);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV2Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_lipin:
                        if (!tvItemName.getText().toString().equals("")) {
                            Intent intent7 = new Intent(GoodsSaleV2Activity.this, PresentActivity.class);
                            intent7.putExtra("locationCode", locationCode);
                            intent7.putExtra("customerId", customerId);
                            intent7.putExtra("memberName", memberName);
                            intent7.putExtra("memberLevel", memberLevel);
                            intent7.putExtra("memberCard", memberCard);
                            intent7.putExtra("sex", sex);
                            intent7.putExtra("mark", mark);
                            startActivity(intent7);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV2Activity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_youhui:
                        if (!tvItemName.getText().toString().equals("")) {
                            Intent intent9 = new Intent(GoodsSaleV2Activity.this, SearchYHProductActivity.class);
                            intent9.putExtra("locationCode", locationCode);
                            // Request 2000; its result puts the form into discount-item mode.
                            startActivityForResult(intent9, 2000);
                        } else {
                            ToastUtils.displayToast(GoodsSaleV2Activity.this, "请先选择会员");
                        }
                        break;
                }
                // Any handled tap, including the menu button and the blank area, closes the menu
                // after the switch.
                popWindow.dismiss();

                ObjectAnimator animator1 = ObjectAnimator.ofFloat(fabAdd, "rotation", 00, 90).setDuration(300);
                animator1.setInterpolator(new BounceInterpolator());
                animator1.start();
            }
        };
        ivJiuliao.setOnClickListener(listener);
        ivHuankuang.setOnClickListener(listener);
        ivLipin.setOnClickListener(listener);
        ivYouhui.setOnClickListener(listener);
        ivPublish.setOnClickListener(listener);
        llNothing.setOnClickListener(listener);


        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));

        popWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // 监听消失事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The dismiss listener runs on every dismissal, including ones not made through
                // the click listener above.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(fabAdd, "rotation", 00, 90).setDuration(300);
                animator1.setInterpolator(new BounceInterpolator());
                animator1.start();
            }
        });

    }

    /**
     * Dispatches results by request code: 1000 is member search, 1001 new member, 1002 product
     * search, 1003 the order screen, and 2000 discount-item search. Results that come without data
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null) {
            // Search and default members send the same extra keys, including points under "marks".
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
                // Only "男" and "女" select an icon; any other value keeps the previous image.
                if (sex.equals("男")) {
                    ivSex.setImageResource(R.mipmap.ic_man);
                } else if (sex.equals("女")) {
                    ivSex.setImageResource(R.mipmap.ic_women);
                }

                // The first character of the name becomes the avatar letter, so "AB" shows "A".
                if (memberName != null && !memberName.equals("")) {
                    String first = memberName.substring(0, 1);
                    tvFirst.setText(first);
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
                    String first = memberName.substring(0, 1);
                    tvFirst.setText(first);
                } else {
                    tvFirst.setText("");
                }
            } else if (resultCode == NEWMEMBER) {
                // New members come back under different keys ("phone", "name", "custType",
                // "gender") and with no points.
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
                    String first = memberName.substring(0, 1);
                    tvFirst.setText(first);
                } else {
                    tvFirst.setText("");
                }
            }
        }

        // The add-member result is used whatever its result code, and the gender arrives under
        // "sex".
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
            if (memberName != null && !memberName.equals("")) {
                String first = memberName.substring(0, 1);
                tvFirst.setText(first);
            } else {
                tvFirst.setText("");
            }
        }

        // A new product replaces the previous one: discount-item mode and all price inputs are
        // cleared first, then the product extras are read.
        if (requestCode == 1002 && data != null) {
            isYouHui = false;
            llYouHui.setVisibility(View.GONE);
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
            btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
            ivProduct.setImageResource(R.mipmap.ic_default);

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
            // An empty or zero discount becomes "1", so the rate never wipes out the price.
            if (discount.equals("") || discount.equals("0")) {
                discount = "1";
            }
            qty = data.getStringExtra("qty");
            nomarksdiscountrate = data.getStringExtra("nomarksdiscountrate");
            itemtype = data.getStringExtra("itemtype");
            stockweight = data.getStringExtra("stockweight");
            producttype = data.getStringExtra("producttype");
            // Makes the count field non-focusable for 普货, so it can never become the editText
            // source.
            if (producttype.equals("普货")) {
                tvNum.setFocusable(false);
            }
            barCode = data.getStringExtra("barCode");

            // Product details are shown only when a name came back.
            if (productName != null) {
                llGoodInfo.setVisibility(View.VISIBLE);
                llPayInfo.setVisibility(View.VISIBLE);
                String sort = data.getStringExtra("sortDesc");
                tvProductName.setText(productName);
                tvSort.setText(sort);
            }

            if (productWeight != null && !productWeight.equals("")) {
                // A weight such as "5.26" is split into "5" and "26" and rebuilt as spans of
                // different sizes, while a value without a point is shown as it is. The flattened
                // text still reads "5.26", which the price formulas parse.
                productWeightTemp = productWeight.split("\\.");
                if (productWeightTemp.length > 1) {
                    tvProductWeight.setText(Spans.builder()
                            .text(productWeightTemp[0]).size(13)
                            .text(".").text(productWeightTemp[1]).size(10)
                            .build());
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

            // The unit price gets the same split, used by each sale-type branch below.
            priceTemp = invShoppingPrice.split("\\.");

            // 件数 shows the count controls, 金工石 shows both the stone and gram rows, and 重量 shows
            // only the gram row. Each branch seeds the price inputs from the product result.
            if (saleType != null && saleType.equals("件数")) {
                llStoneType.setVisibility(View.GONE);
                llGramType.setVisibility(View.GONE);
                llBuyNum.setVisibility(View.VISIBLE);
                etDiscount.setText(discount);
                etReducedPrice.setText("");
                if (priceTemp.length > 1) {
                    tvPrice.setText(Spans.builder()
                            .text(priceTemp[0]).size(17)
                            .text(".").text(priceTemp[1]).size(13)
                            .build());
                } else {
                    tvPrice.setText(invShoppingPrice);
                }

                // The search result's shopping price is the initial final price for piece sales.
                etFinalPrice.setText(shoppingPrice);
            } else if (saleType != null && saleType.equals("金工石")) {
                llBuyNum.setVisibility(View.GONE);
                llStoneType.setVisibility(View.VISIBLE);
                llGramType.setVisibility(View.VISIBLE);
                if (priceTemp.length > 1) {
                    tvPrice.setText(Spans.builder()
                            .text(priceTemp[0]).size(17)
                            .text(".").text(priceTemp[1]).size(13)
                            .build());
                } else {
                    tvPrice.setText(invShoppingPrice);
                }
                etReducedPrice.setText("");
                etFinalPrice.setText(shoppingPrice);
                etGramOtherPrice.setText(weightPrice);
                // An empty per-gram labor value is shown as "0".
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
                llGramType.setVisibility(View.VISIBLE);
                if (priceTemp.length > 1) {
                    tvPrice.setText(Spans.builder()
                            .text(priceTemp[0]).size(17)
                            .text(".").text(priceTemp[1]).size(13)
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

            // For weight-based sales, the final price is recomputed from the seeded fields right
            // away, replacing the seeded shopping price.
            if (saleType != null && !saleType.equals("件数")) {
                calLastPrice(saleType, producttype);
            }

            // Listeners are attached only here, so edits to the form before the first product
            // result trigger no recalculation, and that first product's seeding writes above
            // happen before any watcher exists.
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

        // Puts back the price and count returned by the order screen.
        if (requestCode == 1003 && data != null) {
            etFinalPrice.setText(data.getStringExtra("price"));
            tvNum.setText(data.getStringExtra("num"));
        }

        // Switches the form into discount-item mode. The regular pricing sections are hidden and
        // cleared, and the product fields are filled from the returned stock record, with fixed
        // values for gold cost, labor, discount and quantity.
        if (requestCode == 2000 && data != null) {
            isYouHui = true;
            llYouHui.setVisibility(View.VISIBLE);
            llGoodInfo.setVisibility(View.GONE);
            llPayInfo.setVisibility(View.GONE);
            llStoneType.setVisibility(View.GONE);
            llGramType.setVisibility(View.GONE);
            llBuyNum.setVisibility(View.GONE);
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
            ivProduct.setImageResource(R.mipmap.ic_default);

            // The stock record arrives as a Serializable extra.
            SearchStockBean.DataBean dataBean = (SearchStockBean.DataBean) data.getSerializableExtra("dataBean");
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

            if (productName != null) {
                llGoodInfo.setVisibility(View.VISIBLE);
                tvProductName.setText(productName);
            }

            if (productWeight != null && !productWeight.equals("")) {
                productWeightTemp = productWeight.split("\\.");
                if (productWeightTemp.length > 1) {
                    tvProductWeight.setText(Spans.builder()
                            .text(productWeightTemp[0]).size(13)
                            .text(".").text(productWeightTemp[1]).size(10)
                            .build());
                } else {
                    tvProductWeight.setText(productWeight);
                }
            }

            if (pictureUrl != null && !pictureUrl.equals("")) {
                Glide.with(this).load(pictureUrl).into(ivProduct);
            }
            tvBarCode.setText(barCode);
            if (priceType != null && !priceType.equals("")) {
                // Unlike the product result, this shows the sale type without the "销售类型：" prefix.
                tvSaleType.setText(priceType);
            }
        }
    }

    /**
     * Recomputes the final price from the form for weight-based sales and writes it rounded with
     * the location rules. Empty inputs count as 0, except the rate, which counts as 1.
     */
    private void calLastPrice(String saleType, String producttype) {
        Float rateValue, gramPriceValue, allWageValue = 0f, stoneWageValue, weightValue = 0f, gramWeightValue = 0f, reducedPriceValue, finalSum = 0f;
        String rate = etDiscount.getText().toString().trim();
        // The product weight is read back from its display, where the spans flatten to plain
        // digits.
        String gramWeight = tvProductWeight.getText().toString().trim();
        String gramPrice = etGramOtherPrice.getText().toString().trim();
        String stoneWage = etStoneOtherStornWage.getText().toString().trim();
        String reducedPrice = etReducedPrice.getText().toString().trim();
        String weight = etAccessoriesWeight.getText().toString();

        String tempStr = etGramOtherAllWage.getText().toString().trim();
        if (!tempStr.equals("")) {
            allWageValue = Float.parseFloat(tempStr);
        }

        if (!rate.equals("")) {
            rateValue = Float.parseFloat(rate);
        } else {
            rateValue = 1f;
        }
        if (!gramPrice.equals("")) {
            gramPriceValue = Float.parseFloat(gramPrice);
        } else {
            gramPriceValue = 0f;
        }
        if (!stoneWage.equals("")) {
            stoneWageValue = Float.parseFloat(stoneWage);
        } else {
            stoneWageValue = 0f;
        }
        if (!reducedPrice.equals("")) {
            reducedPriceValue = Float.parseFloat(reducedPrice);
        } else {
            reducedPriceValue = 0f;
        }
        if (!weight.equals("")) {
            weightValue = Float.parseFloat(weight);
        }
        if (!gramWeight.equals("")) {
            gramWeightValue = Float.parseFloat(gramWeight);
        }
        // For 重量, 配件 use the entered weight and all other types use the product weight: 400 per
        // gram × 5.2 g + 100 labor = 2180, × 0.9 = 1962, − 20 = 1942.
        if (saleType.equals("重量")) {
            if (producttype.equals("配件")) {
                finalSum = (((gramPriceValue * weightValue) + allWageValue) * rateValue) - reducedPriceValue;
            } else {
                finalSum = (((gramPriceValue * gramWeightValue) + allWageValue) * rateValue) - reducedPriceValue;
            }
        } else if (saleType.equals("金工石")) {
            // 金工石 adds the stone fee before the rate is applied: (400 × 5.2 + 100 + 50) × 0.9 − 20
            // = 1987.
            finalSum = (((gramPriceValue * gramWeightValue) + allWageValue + stoneWageValue) * rateValue) - reducedPriceValue;
        }

        // Any other sale type leaves finalSum at 0. The value passes through
        // String.valueOf(float), so 1942 arrives as "1942.0" before KeepPointUtil applies
        // roundupType and numDecimal.
        String result = KeepPointUtil.keepPoint(String.valueOf(finalSum), roundupType, numDecimal);
        etFinalPrice.setText(result);
    }

    /**
     * Recomputes the label total shown in tvPrice: gold price × weight + total labor, plus the
     * stone fee for sale types other than 重量. BigDecimal keeps the arithmetic exact before
     * rounding.
     */
    private void calInvPrice(String saleType, String producttype) {
        String weightStr;
        // 配件 products use the entered weight, and all others the displayed product weight.
        if (producttype.equals("配件")) {
            weightStr = etAccessoriesWeight.getText().toString();
        } else {
            weightStr = tvProductWeight.getText().toString();
        }

        String goldPrice, stoneWage, goldWage;

        if (!etGramOtherPrice.getText().toString().trim().equals("")) {
            goldPrice = etGramOtherPrice.getText().toString();
        } else {
            goldPrice = "0";
        }
        if (weightStr.trim().equals("")) {
            weightStr = "0";
        }
        if (saleType.equals("重量")) {
            // The total labor text is used as it is, so an empty field makes BigDecimal throw
            // NumberFormatException; afterTextChanged catches it and tvPrice stays as it was.
            goldWage = etGramOtherAllWage.getText().toString();
            BigDecimal goldPriceBD = new BigDecimal(goldPrice);
            BigDecimal weightBD = new BigDecimal(weightStr);
            BigDecimal goldWageBD = new BigDecimal(goldWage);
            BigDecimal total = goldPriceBD.multiply(weightBD).add(goldWageBD);
            // Rounds with the fixed arguments "5" and "2" instead of the location's roundupType
            // and numDecimal. For 400 × 5.2 + 100, the total passed in is 2180.0.
            String totalStr = KeepPointUtil.keepPoint(String.valueOf(total), "5", "2");
            tvPrice.setText(totalStr);
        } else {
            if (!etStoneOtherStornWage.getText().toString().trim().equals("")) {
                stoneWage = etStoneOtherStornWage.getText().toString();
            } else {
                stoneWage = "0";
            }
            goldWage = etGramOtherAllWage.getText().toString();
            BigDecimal goldPriceBD = new BigDecimal(goldPrice);
            BigDecimal weightBD = new BigDecimal(weightStr);
            BigDecimal stoneWageBD = new BigDecimal(stoneWage);
            BigDecimal goldWageBD = new BigDecimal(goldWage);
            // The stone fee is added last: 400 × 5.2 + 100 + 50 gives 2230.0 before rounding.
            BigDecimal total = goldPriceBD.multiply(weightBD).add(goldWageBD).add(stoneWageBD);
            String totalStr = KeepPointUtil.keepPoint(String.valueOf(total), "5", "2");
            tvPrice.setText(totalStr);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * One handler serves all nine watched fields. It branches on the sale type and on editText,
     * the field that last gained focus, then writes the derived fields. The isEdit guard makes the
     * watcher calls caused by those writes return at once, so one user keystroke produces one
     * recalculation.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 首先判断前面是否有修改，若有，则直接return
        if (isEdit) {
            return;
        } else {
            isEdit = true;
        }

        // Partial input such as "" or "." makes a parse throw; the catch below abandons the rest
        // of the recalculation and keeps whatever was already written.
        try {
            if (saleType != null && saleType.equals("件数")) {
                String price = etFinalPrice.getText().toString();
                // Editing the rate clears the reduction and multiplies the current final price by
                // it; the general branch further down then overwrites the final price again from
                // count, unit price and rate.
                if (editText.equals(etDiscount)) {
                    etReducedPrice.setText("0");
                    String rate = etDiscount.getText().toString();
                    if (price.equals("")) {
                        price = "0";
                    }
                    Float priceNum = Float.parseFloat(price);
                    Float rateFloat = Float.parseFloat(rate);

                    sum = priceNum * rateFloat;
                    etFinalPrice.setText("" + sum);
                } else if (editText.equals(tvNum)) {
                    // A typed count above stock is cut back to the integer part of qty, so a qty
                    // of "3.00" resets the count to "3" and shows a toast.
                    String count = tvNum.getText().toString();
                    if (!count.equals("1")) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                        this.count = Float.parseFloat(qty);
                        Float countFloat = Float.parseFloat(count);
                        if (this.count < countFloat) {
                            String num[] = qty.split("\\.");
                            tvNum.setText(num[0]);
                            if (tvNum.getText().toString().trim().equals("1")) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                            }
                            ToastUtils.displayToast(this, "库存不足");
                        }
                    } else {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                    }
                    // The label total is unit price × count computed as floats, so 100 × 3 shows
                    // "300.0".
                    Float priceFloat = Float.parseFloat(invShoppingPrice);
                    Float countFloat = Float.parseFloat(tvNum.getText().toString());
                    tvPrice.setText(String.format("%s", priceFloat * countFloat));
                }

                String rate = etDiscount.getText().toString();
                String count = tvNum.getText().toString();
                String reduced = etReducedPrice.getText().toString();
                if (reduced.equals("")) {
                    reduced = "0";
                }
                float reducedPrice = Float.parseFloat(reduced);

                Float rateFloat = Float.parseFloat(rate);
                // The count must be a whole number here; an empty count throws and ends the
                // recalculation.
                Integer countNum = Integer.parseInt(count);
                Float unitPriceFloat = Float.parseFloat(invShoppingPrice);
                // Editing the final price derives the rate from it: 170 against a label of 200
                // gives 0.85, and the reduction resets to "0". A label of 0 or less sets the rate
                // to "1".
                if (editText.equals(etFinalPrice)) {
                    String labelPriceText = tvPrice.getText().toString().trim();
                    String finalPriceText = etFinalPrice.getText().toString().trim();
                    Float labelPriceFloat = Float.parseFloat(labelPriceText);
                    Float finalPriceFloat = Float.parseFloat(finalPriceText);
                    if (labelPriceFloat > 0) {
                        Float discountFloat = finalPriceFloat / labelPriceFloat;
                        etDiscount.setText("" + discountFloat);
                        discount = "" + discountFloat;
                    } else {
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                } else if (editText.equals(etReducedPrice)) {
                    // Editing the reduction subtracts it from the rounded label total: 200 − 30 =
                    // 170, giving a rate of 0.85. An empty reduction restores rate "1" and puts
                    // the rounded label back as the final price.
                    String labelPriceText = tvPrice.getText().toString().trim();
                    String result = KeepPointUtil.keepPoint(labelPriceText, roundupType, numDecimal);
                    String reductionText = etReducedPrice.getText().toString().trim();

                    if (!reductionText.equals("")) {
                        Float reductionFloat = Float.parseFloat("0");
                        if (!reductionText.equals("")) {
                            reductionFloat = Float.parseFloat(reductionText);
                        }
                        Float roundedPriceFloat = Float.parseFloat(result);
                        Float labelPriceFloat = Float.parseFloat(labelPriceText);
                        Float reducedSumFloat = roundedPriceFloat - reductionFloat;
                        if (labelPriceFloat > 0) {
                            Float discountFloat = reducedSumFloat / labelPriceFloat;
                            etDiscount.setText("" + discountFloat);
                            String reducedSumText = KeepPointUtil.keepPoint(String.valueOf(reducedSumFloat), roundupType, numDecimal);
                            etFinalPrice.setText(reducedSumText);
                            discount = "" + discountFloat;
                        } else {
                            etDiscount.setText("1");
                        }
                    } else {
                        etDiscount.setText("1");
                        etFinalPrice.setText("" + result);
                    }
                } else {
                    // Every other source field, including the rate and count edits handled above,
                    // ends here: final = count × unit price × rate − reduction, so 2 × 100 × 0.9 −
                    // 10 gives 170 before rounding. An empty or "0" count counts as 1.
                    if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
                        countNum = 1;
                    }
                    sum = (countNum * unitPriceFloat * rateFloat) - reducedPrice;
                    String result = KeepPointUtil.keepPoint(String.valueOf(sum), roundupType, numDecimal);
                    etFinalPrice.setText(result);
                    // Keeps the discount field in step with the rate text just used.
                    discount = "" + rate;
                }
            }
            // For 金工石, gold price, labor and stone edits first refresh the label total through
            // calInvPrice; then, unless the edited field was the final price or the reduction,
            // calLastPrice recomputes the final price from the form.
            if (saleType != null && saleType.equals("金工石")) {
                String price = etFinalPrice.getText().toString();
                if (editText.equals(etGramOtherPrice)) {
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etGramOtherWage)) {
                    String gramWage = etGramOtherWage.getText().toString();
                    String gramWeight = tvProductWeight.getText().toString();
                    // Per-gram labor × product weight gives the total labor: 20 × 5.2 = 104.0. The
                    // write to the total field does not re-enter this handler.
                    BigDecimal allWageBD = new BigDecimal(gramWage).multiply(new BigDecimal(gramWeight));
                    etGramOtherAllWage.setText("" + allWageBD);
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etGramOtherAllWage)) {
                    String gramAllWage = etGramOtherAllWage.getText().toString();
                    String gramWeight = tvProductWeight.getText().toString();
                    Float allWageFloat = Float.valueOf(gramAllWage);
                    Float weightFloat = Float.valueOf(gramWeight);
                    // This is the reverse direction: total labor ÷ product weight gives the
                    // per-gram labor, so 104 ÷ 5.2 gives 20.0.
                    Float gramWageFloat = allWageFloat / weightFloat;
                    etGramOtherWage.setText("" + gramWageFloat);
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etDiscount)) {
                    // As for piece sales, a rate edit first scales the current final price, and
                    // the calLastPrice call below then replaces it.
                    etReducedPrice.setText("0");
                    String rate = etDiscount.getText().toString();
                    if (price.equals("")) {
                        price = "0";
                    }
                    Float priceNum = Float.parseFloat(price);
                    Float rateFloat = Float.parseFloat(rate);

                    sum = priceNum * rateFloat;
                    etFinalPrice.setText("" + sum);
                } else if (editText.equals(etStoneOtherStornWage)) {
                    calInvPrice(saleType, producttype);
                }

                if (editText.equals(etFinalPrice)) {
                    String labelPriceText = tvPrice.getText().toString().trim();
                    String finalPriceText = etFinalPrice.getText().toString().trim();
                    Float labelPriceFloat = Float.parseFloat(labelPriceText);
                    Float finalPriceFloat = Float.parseFloat(finalPriceText);
                    if (labelPriceFloat > 0) {
                        Float discountFloat = finalPriceFloat / labelPriceFloat;
                        etDiscount.setText("" + discountFloat);
                    } else {
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                } else if (editText.equals(etReducedPrice)) {
                    String labelPriceText = tvPrice.getText().toString().trim();
                    String result = KeepPointUtil.keepPoint(labelPriceText, roundupType, numDecimal);
                    String reductionText = etReducedPrice.getText().toString().trim();

                    if (!reductionText.equals("")) {
                        Float reductionFloat = Float.parseFloat("0");
                        if (!reductionText.equals("")) {
                            reductionFloat = Float.parseFloat(reductionText);
                        }
                        Float roundedPriceFloat = Float.parseFloat(result);
                        Float labelPriceFloat = Float.parseFloat(labelPriceText);
                        Float reducedSumFloat = roundedPriceFloat - reductionFloat;
                        if (labelPriceFloat > 0) {
                            Float discountFloat = reducedSumFloat / labelPriceFloat;
                            etDiscount.setText("" + discountFloat);
                            String reducedSumText = KeepPointUtil.keepPoint(String.valueOf(reducedSumFloat), roundupType, numDecimal);
                            etFinalPrice.setText(reducedSumText);
                            discount = "" + discountFloat;
                        } else {
                            etDiscount.setText("1");
                        }
                    } else {
                        etDiscount.setText("1");
                        etFinalPrice.setText("" + result);
                    }
                } else {
                    // The product type is passed as "" because the 金工石 formula does not depend on
                    // it.
                    calLastPrice(saleType, "");
                }
            }

            // For 重量, the same edit handling is split by product type: 配件 use the entered
            // accessory weight for labor and totals, and all other types use the product weight.
            if (saleType != null && saleType.equals("重量")) {
                String price = etFinalPrice.getText().toString();

                if (producttype.equals("配件")) {
                    if (editText.equals(etGramOtherPrice)) {
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) {
                        String gramWage = etGramOtherWage.getText().toString();
                        String gramWeight = etAccessoriesWeight.getText().toString();
                        BigDecimal allWageBD = new BigDecimal(gramWage).multiply(new BigDecimal(gramWeight));
                        etGramOtherAllWage.setText("" + allWageBD);
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) {
                        String gramAllWage = etGramOtherAllWage.getText().toString();
                        String gramWeight = etAccessoriesWeight.getText().toString();
                        Float allWageFloat = Float.valueOf(gramAllWage);
                        Float weightFloat = Float.valueOf(gramWeight);
                        Float gramWageFloat = allWageFloat / weightFloat;
                        etGramOtherWage.setText("" + gramWageFloat);
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) {
                        etReducedPrice.setText("0");
                        String rate = etDiscount.getText().toString();
                        if (price.equals("")) {
                            price = "0";
                        }
                        Float priceNum = Float.parseFloat(price);
                        Float rateFloat = Float.parseFloat(rate);

                        sum = priceNum * rateFloat;
                        etFinalPrice.setText("" + sum);
                    } else if (editText.equals(etAccessoriesWeight)) {
                        // Changing the accessory weight rescales the total labor with the current
                        // per-gram labor, for example 20 × 2.5 = 50.0, and refreshes the label
                        // total.
                        String productWeight = etAccessoriesWeight.getText().toString();
                        String gramWage = etGramOtherWage.getText().toString();
                        BigDecimal allWageBD = new BigDecimal(gramWage).multiply(new BigDecimal(productWeight));
                        etGramOtherAllWage.setText("" + allWageBD);
                        calInvPrice(saleType, producttype);
                    }

                    if (editText.equals(etFinalPrice)) {
                        String labelPriceText = tvPrice.getText().toString().trim();
                        String finalPriceText = etFinalPrice.getText().toString().trim();
                        Float labelPriceFloat = Float.parseFloat(labelPriceText);
                        Float finalPriceFloat = Float.parseFloat(finalPriceText);
                        if (labelPriceFloat > 0) {
                            Float discountFloat = finalPriceFloat / labelPriceFloat;
                            etDiscount.setText("" + discountFloat);
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) {
                        String labelPriceText = tvPrice.getText().toString().trim();
                        String result = KeepPointUtil.keepPoint(labelPriceText, roundupType, numDecimal);
                        String reductionText = etReducedPrice.getText().toString().trim();

                        if (!reductionText.equals("")) {
                            Float reductionFloat = Float.parseFloat("0");
                            if (!reductionText.equals("")) {
                                reductionFloat = Float.parseFloat(reductionText);
                            }
                            Float roundedPriceFloat = Float.parseFloat(result);
                            Float labelPriceFloat = Float.parseFloat(labelPriceText);
                            Float reducedSumFloat = roundedPriceFloat - reductionFloat;
                            if (labelPriceFloat > 0) {
                                Float discountFloat = reducedSumFloat / labelPriceFloat;
                                etDiscount.setText("" + discountFloat);
                                String reducedSumText = KeepPointUtil.keepPoint(String.valueOf(reducedSumFloat), roundupType, numDecimal);
                                etFinalPrice.setText(reducedSumText);
                                discount = "" + discountFloat;
                            } else {
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText("" + result);
                        }
                    } else {
                        calLastPrice(saleType, producttype);
                    }
                } else {
                    // Non-配件 weight sales have no accessory weight input to react to; the
                    // remaining cases mirror the 配件 branch, using the product weight.
                    if (editText.equals(etGramOtherPrice)) {
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) {
                        String gramWage = etGramOtherWage.getText().toString();
                        String productWeight = tvProductWeight.getText().toString();
                        BigDecimal allWageBD = new BigDecimal(gramWage).multiply(new BigDecimal(productWeight));
                        etGramOtherAllWage.setText(String.valueOf(allWageBD));
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) {
                        String gramAllWage = etGramOtherAllWage.getText().toString();
                        String gramWeight = tvProductWeight.getText().toString();
                        Float allWageFloat = Float.valueOf(gramAllWage);
                        Float weightFloat = Float.valueOf(gramWeight);
                        Float gramWageFloat = allWageFloat / weightFloat;
                        etGramOtherWage.setText("" + gramWageFloat);
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) {
                        etReducedPrice.setText("0");
                        String rate = etDiscount.getText().toString();
                        if (price.equals("")) {
                            price = "0";
                        }
                        Float priceNum = Float.parseFloat(price);
                        Float rateFloat = Float.parseFloat(rate);

                        sum = priceNum * rateFloat;
                        etFinalPrice.setText("" + sum);
                    }

                    if (editText.equals(etFinalPrice)) {
                        String labelPriceText = tvPrice.getText().toString().trim();
                        String finalPriceText = etFinalPrice.getText().toString().trim();
                        Float labelPriceFloat = Float.parseFloat(labelPriceText);
                        Float finalPriceFloat = Float.parseFloat(finalPriceText);
                        if (labelPriceFloat > 0) {
                            Float discountFloat = finalPriceFloat / labelPriceFloat;
                            etDiscount.setText("" + discountFloat);
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) {
                        String labelPriceText = tvPrice.getText().toString().trim();
                        String result = KeepPointUtil.keepPoint(labelPriceText, roundupType, numDecimal);
                        String reductionText = etReducedPrice.getText().toString().trim();

                        if (!reductionText.equals("")) {
                            Float reductionFloat = Float.parseFloat("0");
                            if (!reductionText.equals("")) {
                                reductionFloat = Float.parseFloat(reductionText);
                            }
                            Float roundedPriceFloat = Float.parseFloat(result);
                            Float labelPriceFloat = Float.parseFloat(labelPriceText);
                            Float reducedSumFloat = roundedPriceFloat - reductionFloat;
                            if (labelPriceFloat > 0) {
                                Float discountFloat = reducedSumFloat / labelPriceFloat;
                                etDiscount.setText("" + discountFloat);
                                String reducedSumText = KeepPointUtil.keepPoint(String.valueOf(reducedSumFloat), roundupType, numDecimal);
                                etFinalPrice.setText(reducedSumText);
                                discount = "" + discountFloat;
                            } else {
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText("" + result);
                        }
                    } else {
                        calLastPrice(saleType, producttype);
                    }
                }
            }


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Also runs after a caught parse failure, so the next edit is handled again.
        isEdit = false;
    }


    /**
     * Only a gain of focus on an EditText updates editText. Losing focus keeps the old value, so
     * the last field the user entered stays the source of later edits.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v instanceof EditText) {
                editText = (EditText) v;
            }
        }
    }


    private static boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("^-[0-9]+(.[0-9]+)?|^[0-9]+(.[0-9]+)?");
        return pattern.matcher(str).matches();
    }
}
