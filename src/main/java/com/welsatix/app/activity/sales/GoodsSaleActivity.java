/*
 * Runs the screen for selling one product to one member. The seller picks a member and a product
 * through other screens, adjusts price fields that are recalculated as they are typed, then adds
 * the item to the local shopping-cart table or goes on to order creation. On start it fetches sale
 * remarks, the shift group and store settings. Saving a shift group then fetches the employee's
 * working areas, which set locationCode. Activity results fill shared member and product fields,
 * afterTextChanged recalculates prices from the field that last had focus, and both order buttons
 * may first ask the server for discount permission before getUnpack inserts a ShoppingCar row.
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
import android.text.Selection;
import android.text.Spannable;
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
import com.welsatix.app.activity.sales.bean.DiscountControlBean;
import com.welsatix.app.activity.sales.bean.Employee;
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
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TextWatcher and OnFocusChangeListener itself, so one watcher instance serves nine
 * fields. afterTextChanged cannot tell from its argument which field changed, so it relies on
 * editText, which onFocusChange sets.
 */
public class GoodsSaleActivity extends BaseActivity  implements View.OnFocusChangeListener, TextWatcher{

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.ll_member_search)
    LinearLayout llMemberSearch;
    @BindView(R.id.iv_product)
    RoundCornerImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.btn_subtract)
    Button btnSubtract;
    /**
     * Quantity field for piece-count items. It is an EditText, so typing in it also reaches
     * afterTextChanged, and it is made non-focusable when the product type is "普货".
     */
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.ll_buy_num)
    LinearLayout llBuyNum;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_add_member)
    ImageView ivAddMember;
    /**
     * Shows the label price. Later code parses its text back as a number for the discount check,
     * the order row and the final-price-to-discount conversion.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Its displayed text is also the product weight read by calLastPrice, calInvPrice and the wage
     * conversions in afterTextChanged.
     */
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;
    @BindView(R.id.et_stone_other_storn_wage)
    EditText etStoneOtherStornWage;
    @BindView(R.id.ll_stone_type)
    LinearLayout llStoneType;
    @BindView(R.id.et_gram_other_all_wage)
    EditText etGramOtherAllWage;
    @BindView(R.id.et_gram_other_wage)
    EditText etGramOtherWage;
    @BindView(R.id.et_gram_other_price)
    EditText etGramOtherPrice;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.et_reduced_price)
    EditText etReducedPrice;
    @BindView(R.id.et_final_price)
    EditText etFinalPrice;
    /**
     * Weight typed for accessory products. For weight-priced non-"普货" items it replaces the
     * product weight in the price formulas, and getUnpack refuses it when it is larger than
     * stockweight.
     */
    @BindView(R.id.et_accessories_weight)
    EditText etAccessoriesWeight;
    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.btn_create_order)
    Button btnCreateOrder;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_discout_value)
    LinearLayout llDiscoutValue;


    /**
     * Also sent as the "tag" extra when opening OldMaterialActivity.
     */
    private static final String TAG = "GoodsSaleActivity";
    /**
     * Scratch quantity that the plus and minus buttons parse from tvNum.
     */
    private int shopNum;
    /**
     * These three codes are compared with resultCode only for request 1000. The new-member code
     * reads different extra keys (phone, name, custType, gender) from the other two.
     */
    private static final int SEARCHMEMBER = 111;//搜索出来的会员标识
    private static final int DEFAULTMEMBER = 444;//默认会员标识
    private static final int NEWMEMBER = 555;//新增会员标识
    /**
     * productWeight split on '.' for the two-size weight display; priceTemp below does the same
     * for invShoppingPrice.
     */
    private String[] productWeightTemp;
    String barCode = "";//商品条码
    private String[] priceTemp;
    private float price;
    /**
     * Piece-count total before rounding, written in afterTextChanged as label price × quantity ×
     * discount − reduction.
     */
    private float sum;//商品总价
    private NewApiService apiService;
    String sxUnionID;
    String accessToken;
    String employeeId;
    /**
     * Remark choices from getSaleRemark. It stays null until that call succeeds, and the remark
     * button checks for null before opening the list.
     */
    private ArrayList<Employee> dataBeans;
    private SalesRemarkBean.DataBean dataBean;
    /**
     * Stock quantity parsed from qty each time the plus button or a quantity edit checks the
     * limit.
     */
    private float count = 0;//商品库存
    private ArrayList<Employee> workingAreaBeans;
    private WorkingAreaBean.DataBean workingArea;
    /**
     * Set true by getUnpack when an accessory weight is missing. The create-order paths reset it,
     * call getUnpack, then skip newDatas while it is true.
     */
    private boolean isEmptyWeight;
    /**
     * UUID of the row being created for an order; delData clears it.
     */
    private String uuidStr;
    /**
     * Result of the last discount-permission check: true unless the server message is one of three
     * refusal texts.
     */
    private boolean isPermission;
    /**
     * The member fields below are filled from activity results. They are copied into cart rows and
     * into the extras of the cart, replace, old-material and gift screens. An empty customerId
     * means no member is chosen.
     */
    String memberName = "";
    String memberCard = "";
    String memberLevel = "";
    String sex = "";
    String mark = "";
    /**
     * Set from the chosen working area, or from the login user's location when there is at most
     * one area. It is sent with history, product search, the discount check and each cart row.
     */
    String locationCode = "";//区域属性
    /**
     * The product fields below are overwritten from the product-search result (request 1002) and
     * read by the price recalculation and by getUnpack.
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
    String customerId = "";
    /**
     * Starts at "1". An empty or "0" discount from the search result also becomes "1", and
     * piece-count edits store the current discount text here.
     */
    String discount = "1";
    String dailygoldcost = "";
    String finalPrice = "";
    String specialunitcost = "";
    String qty = "";
    String nomarksdiscountrate = "";
    String itemtype = "";
    String stockweight = "";
    String producttype = "";
    /**
     * The default "Y" means adding and creating an order ask the server for permission until the
     * store settings say otherwise.
     */
    String discountControl = "Y";
    /**
     * These two are passed unchanged to KeepPointUtil and saved on each row getUnpack inserts.
     * They stay empty until the store settings arrive.
     */
    String roundupType = "";//四舍五入位数
    String numDecimal = "";//金额小数位
    String discountValueVisible = "";//是否显示折扣
    /**
     * The last EditText that gained focus. afterTextChanged branches on it, so a programmatic
     * change to an unfocused field is handled as if the focused one changed. It starts as
     * etDiscount so it is never null.
     */
    private EditText editText;
    /**
     * Message from the last discount check. It is stored on cart rows and, through newDatas, on
     * each GoodsInfo.
     */
    private String discountMessage = "";//折扣限制
    private String shiftGroup = "";//班组
    private String appDiscountMethod = "";//折扣规则
    /**
     * Held as a field so that a successful saveShiftGroup can dismiss the shift-group popup.
     */
    PopupWindow popupWindow;

    /**
     * ButterKnife.bind must run before any view field is used, and apiService must exist before
     * the three requests start. The three requests run in parallel and may finish in any order;
     * only the shift-group response opens a popup. The EventBus registration here is matched by
     * the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sale);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        editText = etDiscount;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        EventBus.getDefault().register(this);
        getSaleRemark();//销售备注
        getShiftGroup();//班组
        getLocationSettingInfo();//门店设置信息
    }

    /**
     * 获取员工工作点
     */
    private void getWorkingArea() {
        // Called from saveShiftGroup after a loading HUD is shown. A token error sends the user to
        // log in again; other error codes are shown as a toast, and a failed request shows an
        // error HUD.
        apiService.getWorkingArea(sxUnionID, accessToken, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                        // Dismissed before the error-code check, so the loading HUD closes on both
                        // success and error replies.
                        SVProgressHUD.getInstance(GoodsSaleActivity.this).dismissImmediately();
                        if (workingAreaBean.getErrcode().equals("1")) {
                            workingAreaBeans = new ArrayList<>();
                            for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                workingArea = workingAreaBean.getData().get(i);
                                String id = workingArea.getCode();
                                // A null code is stored as "" because the selection handler trims
                                // the id.
                                if (id == null)
                                    id = "";
                                workingAreaBeans.add(new Employee(id,
                                        workingArea.getLocationdesc()));
                            }
                            // Two or more areas open a chooser. With one area or none, the login
                            // user's trimmed location is used without asking.
                            if (workingAreaBeans.size() > 1) {
                                showWorkingArea();
                            } else {
                                locationCode = MyApplication.getLoginUser().userlocation.trim();
                            }
                        } else {
                            // An error text containing "access token错误" sends the user back to log
                            // in; each request in this class uses the same test.
                            if (workingAreaBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleActivity.this);
                            }else {
                                ToastUtils.displayToast(GoodsSaleActivity.this, workingAreaBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleActivity.this, "获取员工工作地点异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Shows workingAreaBeans in a full-screen popup at the bottom of the root view. The popup is
     * focusable and outside touches do not close it. Choosing a row sets locationCode, saves it in
     * the "LoginCache" ACache under "userLocation" and closes the popup.
     */
    private void showWorkingArea() {
        // The first child of the content frame is the layout set in onCreate; it serves as the
        // popup anchor here and in the other popups.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_working_area, null);
        RecyclerView rv_working_area = view.findViewById(R.id.rv_working_area);
        LinearLayout ll_top_nothing = view.findViewById(R.id.ll_top_nothing);
        LinearLayout ll_buttom_nothing = view.findViewById(R.id.ll_buttom_nothing);
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //使其聚集
        popWindow.setFocusable(true);
        //设置不允许在外点击消失
        popWindow.setOutsideTouchable(false);

        rv_working_area.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        EmployeeAdapter adapter = new EmployeeAdapter(workingAreaBeans);
        rv_working_area.setAdapter(adapter);
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                locationCode = workingAreaBeans.get(position).getId().trim();
                ACache.get(GoodsSaleActivity.this, "LoginCache").put("userLocation", locationCode);
                popWindow.dismiss();
            }
        });
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                }
            }
        };
        ll_top_nothing.setOnClickListener(clickListener);
        ll_buttom_nothing.setOnClickListener(clickListener);
        //设置背景色
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        //设置好参数之后再show
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //销售单备注
    private void getSaleRemark() {
        // Turns each remark row into an Employee of message id, subject and content, replacing the
        // whole list on each success. Non-token errors are not shown, so dataBeans stays null and
        // the remark button then reports that there are no remarks.
        apiService.getSalesRemark(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesRemarkBean>() {
                    @Override
                    public void accept(SalesRemarkBean salesRemarkBean) throws Exception {
                        if (salesRemarkBean.getErrcode().equals("1")) {
                            dataBeans = new ArrayList<>();
                            for (int i = 0; i < salesRemarkBean.getData().size(); i++) {
                                dataBean = salesRemarkBean.getData().get(i);
                                dataBeans.add(new Employee(dataBean.getMessageid(),
                                        dataBean.getSubject(), dataBean.getContent()));
                            }
                        } else {
                            if (salesRemarkBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleActivity.this);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleActivity.this, "获取销售单备注异常：" + throwable.toString());
                    }
                });
    }

    //    获取班组
    private void getShiftGroup() {
        // Reads the shift group from the first data row, trimmed, and opens the shift-group popup
        // right away, so the seller sees it each time this screen is created.
        apiService.getShiftGroup(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetShiftGroupBean>() {
                    @Override
                    public void accept(GetShiftGroupBean getShiftGroupBean) throws Exception {
                        if (getShiftGroupBean.getErrcode().equals("1")) {
                            shiftGroup = getShiftGroupBean.getData().get(0).getShiftgroup().trim();
                            showShiftGroup();
                        }else {
                            if (getShiftGroupBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleActivity.this);
                            }else {
                                ToastUtils.displayToast(GoodsSaleActivity.this, getShiftGroupBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleActivity.this, "获取员工组别异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Lists dataBeans in a popup. Each tap adds that entry's name to the remark field and closes
     * the popup; tapping the blank area closes it without a change.
     */
    private void showRemark() {
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rv_cust_type = view.findViewById(R.id.rv_cust_type);
        LinearLayout ll_nothing = view.findViewById(R.id.ll_nothing);
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //使其聚集
        popWindow.setFocusable(true);
        //设置不允许在外点击消失
        popWindow.setOutsideTouchable(false);

        rv_cust_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        EmployeeAdapter adapter = new EmployeeAdapter(dataBeans);
        rv_cust_type.setAdapter(adapter);
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name = dataBeans.get(position).getName();
                // An empty field takes the name; otherwise the name goes on a new line, so picking
                // "A" then "B" gives "A\nB".
                if (etRemark.getText().toString().trim().equals("")) {
                    etRemark.setText(name);
                } else {
                    etRemark.append("\n" + name);
                }
                // Moves the cursor to the end so typing continues after the inserted remark.
                CharSequence text = etRemark.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                popWindow.dismiss();
            }
        });
        ll_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        //设置背景色
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        //设置好参数之后再show
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Opens a full-screen popup with four buttons A to D, marking the one equal to shiftGroup.
     * Pressing a button marks only that one, stores its letter and calls saveShiftGroup, which
     * closes the popup once the save succeeds.
     */
    private void showShiftGroup() {
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_shift_group, null);
        LinearLayout ll_top_nothing = view.findViewById(R.id.ll_top_nothing);
        LinearLayout ll_buttom_nothing = view.findViewById(R.id.ll_buttom_nothing);
        Button btn_A = view.findViewById(R.id.btn_A);
        Button btn_B = view.findViewById(R.id.btn_B);
        Button btn_C = view.findViewById(R.id.btn_C);
        Button btn_D = view.findViewById(R.id.btn_D);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        //使其聚集
        popupWindow.setFocusable(true);
        //设置不允许在外点击消失
        popupWindow.setOutsideTouchable(false);

        // A value other than A to D leaves all four buttons unselected.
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

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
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
        ll_top_nothing.setOnClickListener(clickListener);
        ll_buttom_nothing.setOnClickListener(clickListener);
        btn_A.setOnClickListener(clickListener);
        btn_B.setOnClickListener(clickListener);
        btn_C.setOnClickListener(clickListener);
        btn_D.setOnClickListener(clickListener);
        //设置背景色
        ColorDrawable drawable = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(drawable);
        //设置好参数之后再show
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends the chosen letter. On success it closes the popup, shows a loading HUD and fetches
     * working areas, so the chain is getShiftGroup, the popup, this save, then getWorkingArea. On
     * failure the popup stays open for another choice.
     */
    private void saveShiftGroup() {
        apiService.saveShiftGroup(sxUnionID, accessToken, shiftGroup)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveShiftGroupBean>() {
                    @Override
                    public void accept(SaveShiftGroupBean saveShiftGroupBean) throws Exception {
                        if (saveShiftGroupBean.getErrcode().equals("1")) {
                            popupWindow.dismiss();
                            SVProgressHUD.showWithStatus(GoodsSaleActivity.this, "加载中...");
                            getWorkingArea();//获取员工工作点
                        } else {
                            if (saveShiftGroupBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleActivity.this);
                            }else {
                                ToastUtils.displayToast(GoodsSaleActivity.this, saveShiftGroupBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleActivity.this, "更新员工组别异常：" + throwable.toString());
                    }
                });
    }

    //获取门店一些开单设置
    private void getLocationSettingInfo() {
        // Reads the store settings from the first data row: whether discounts need a server check
        // ("Y"), the rounding settings used by KeepPointUtil and stored on cart rows, and whether
        // the reduction row is shown. Until this returns, discountControl is "Y" and the server
        // check is made.
        apiService.getLocationSettingInfo(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationSettingInfoBean>() {
                    @Override
                    public void accept(LocationSettingInfoBean locationSettingInfoBean) throws Exception {
                        if (locationSettingInfoBean.getErrcode().equals("1")) {
                            discountControl = locationSettingInfoBean.getData().get(0).getDiscountcontrol().trim();
                            roundupType = locationSettingInfoBean.getData().get(0).getRounduptype().trim();
                            numDecimal = locationSettingInfoBean.getData().get(0).getNumdecimal().trim();
                            discountValueVisible = locationSettingInfoBean.getData().get(0).getDiscountvaluevisible().trim();
                            appDiscountMethod = locationSettingInfoBean.getData().get(0).getAppdiscountmethod().trim();
                            if (discountValueVisible.equals("Y"))
                                llDiscoutValue.setVisibility(View.VISIBLE);
                            else
                                llDiscoutValue.setVisibility(View.GONE);
                        } else {
                            if (locationSettingInfoBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleActivity.this);
                            }else {
                                ToastUtils.displayToast(GoodsSaleActivity.this, locationSettingInfoBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleActivity.this, "获取门店一些开单设置异常：" + throwable.toString());
                    }
                });

    }

    /**
     * One ButterKnife handler for all the listed views, dispatched on the view id. The request
     * codes 1000, 1001 and 1002 used here, and 1003 from newDatas, are matched in
     * onActivityResult.
     */
    @OnClick({
            R.id.ll_back, R.id.tv_new, R.id.ll_car, R.id.ll_history, R.id.tv_member, R.id.btn_subtract,
            R.id.btn_add, R.id.iv_add_member, R.id.btn_add_car, R.id.fab_add, R.id.ll_goods_search,
            R.id.ll_remark, R.id.btn_create_order, R.id.tv_num
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_new:
                initNew();
                break;
            case R.id.ll_car:
                Intent car = new Intent(this, ShoppingCarActivity.class);
                car.putExtra("customerId", customerId);
                car.putExtra("memberName", memberName);
                car.putExtra("mark", mark);
                car.putExtra("memberLevel", memberLevel);
                car.putExtra("memberCard", memberCard);
                car.putExtra("sex", sex);
                startActivity(car);
                break;
            case R.id.ll_history:
                startActivity(new Intent(this, HistoryOrdersActivity.class)
                        .putExtra("locationCode", locationCode));
                break;
            case R.id.tv_member:
                startActivityForResult(new Intent(this, SearchMemberActivity.class), 1000);
                break;
            case R.id.ll_goods_search:
                // Refused while no member is chosen. The search gets locationCode and memberLevel
                // (as "custType") and returns to request 1002.
                if (!customerId.equals("")) {
                    Intent search = new Intent(this, SearchProductActivity.class);
                    search.putExtra("locationCode", locationCode);
                    search.putExtra("custType", memberLevel);
                    startActivityForResult(search, 1002);
                } else {
                    ToastUtils.displayToast(this, "请先选择会员");
                }
                break;
            case R.id.btn_subtract:
                // Decrements unless the quantity is "1", then recomputes the label price as
                // invShoppingPrice × quantity and the final price as label × discount − reduction
                // in BigDecimal. For example, 100 each, 3→2, discount 0.9 and reduction 10 give
                // 200 and 170.0. Once product listeners are attached, each setText here also runs
                // afterTextChanged.
                if (!tvNum.getText().toString().equals("1")) {
                    btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                    shopNum = Integer.parseInt(tvNum.getText().toString());
                    shopNum--;
                    tvNum.setText(shopNum + "");
                    if (shopNum == 1) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                    }
                    String reduced = etReducedPrice.getText().toString().trim();
                    if (reduced.equals(""))
                        reduced = "0";
                    BigDecimal item_price = new BigDecimal(invShoppingPrice).multiply(new BigDecimal(tvNum.getText().toString()));
                    BigDecimal last = item_price.multiply(new BigDecimal(etDiscount.getText().toString())).subtract(new BigDecimal(reduced));
                    etFinalPrice.setText(last + "");
                    tvPrice.setText(item_price + "");
                }
                break;
            case R.id.btn_add:
                // Only non-"普货" items priced by "件数" can grow, and never past the stock qty. For
                // example, with qty "3" and 3 already shown, the click only shows a toast with the
                // stock.
                if (!producttype.equals("普货")) {
                    if (saleType != null && saleType.equals("件数")) {
                        // qty is the stock count from the product search, parsed as a float, for
                        // example "3.0".
                        count = Float.parseFloat(qty);
                        shopNum = Integer.parseInt(tvNum.getText().toString());
                        shopNum++;
                        if (shopNum <= count) {
                            tvNum.setText(shopNum + "");
                            if (shopNum != 1) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                            }
                            BigDecimal item_price = new BigDecimal(invShoppingPrice).multiply(new BigDecimal(tvNum.getText().toString()));
                            BigDecimal last = item_price.multiply(new BigDecimal(etDiscount.getText().toString()));
                            String reduced = etReducedPrice.getText().toString().trim();
                            if (reduced.equals(""))
                                reduced = "0";
                            last = last.subtract(new BigDecimal(reduced));
                            Log.e("etFinalPrice", String.format("%s", last));
                            etFinalPrice.setText(String.format("%s", last));
                            tvPrice.setText(String.format("%s", item_price));
                        } else {
                            ToastUtils.displayToast(this, "当前库存数：" + qty);
                        }
                    }
                } else {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                }
                break;
            case R.id.iv_add_member:
                // Opens the add-member screen with tag "GoodsSaleActivity"; its result comes back
                // on request 1001.
                Intent intent = new Intent(this, AddMemberActivity.class);
                intent.putExtra("tag", "GoodsSaleActivity");
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_add_car: {
                // A fresh UUID identifies the cart row this click may create. With discountControl
                // "Y" the insert waits for the server check in checkDiscountControl (flag 0).
                // Otherwise the row is inserted at once with an empty discount message, unless
                // this member already has the product in the cart.
                String uuid = UUID.randomUUID().toString();
                //最终售价
                finalPrice = etFinalPrice.getText().toString().trim();
                if (!customerId.equals("") && !tvProductName.getText().toString().equals("")) {
                    if (!finalPrice.equals("")) {
                        isHavingProduct();
                        if (discountControl.equals("Y")) {
                            calculateParameter(uuid, 0);
                        } else {
                            if (!isHavingProduct()) {
                                getUnpack(finalPrice, uuid, "" , 0);
                            } else {
                                ToastUtils.displayToast(this, "同个货品只能添加一次");
                            }
                        }
                        KeyboardUtil.hideKeyboard(this);
                    } else {
                        ToastUtils.displayToast(this, "最终售价不能为空");
                    }
                } else {
                    ToastUtils.displayToast(this, "请先选择会员或货品");
                }
                break;
            }
            case R.id.ll_remark:
                KeyboardUtil.hideKeyboard(this);
                if (dataBeans != null) {
                    showRemark();
                } else {
                    ToastUtils.displayToast(this, "暂无备注语句");
                }
                break;
            case R.id.btn_create_order:
                //最终售价
                finalPrice = etFinalPrice.getText().toString().trim();
                // Same checks as adding to the cart, but flag 1 goes on to order creation. Without
                // the server check, the row is inserted only if this member lacks the product.
                // newDatas then opens the order screen with all of the member's cart rows, unless
                // getUnpack stopped for a missing accessory weight.
                if (!customerId.equals("") && !tvProductName.getText().toString().equals("")) {
                    if (!finalPrice.equals("")) {
                        String uuid = UUID.randomUUID().toString();
                        isHavingProduct();
                        if (discountControl.equals("Y")) {
                            calculateParameter(uuid,1);
                        } else {
                            isEmptyWeight = false;
                            uuidStr = uuid;
                            if (!isHavingProduct()) {
                                getUnpack(finalPrice, uuid, discountMessage , 1);
                            }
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
            case R.id.fab_add:
                // Turns the button 45 degrees before opening the menu; closing the menu runs a
                // 0→90 turn.
                ObjectAnimator animator = ObjectAnimator.ofFloat(fabAdd, "rotation", 0F, 45F).setDuration(300);
                animator.setInterpolator(new BounceInterpolator());
                animator.start();

                showPopwindow();
                break;
            case R.id.tv_num:
                // The quantity of "普货" items cannot be edited, so a tap only shows a toast and
                // hides the keyboard.
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                    KeyboardUtil.hideKeyboard(this);
                }
                break;
        }
    }

    /**
     * Chooses the gold price and label price sent for the discount check; the sale price is always
     * the final-price text. "普货" with a nonzero daily gold cost sends dailygoldcost and
     * invShoppingPrice. Without one, "重量" and "金工石" send the typed gold price and the shown label
     * price, and other types send dailygoldcost and invShoppingPrice. Other weight or "金工石"
     * products follow the comment below or use the typed gold price and shown label price; the
     * rest send dailygoldcost and the shown label price.
     */
    private void calculateParameter(String uuid, int flag) {
        String salePrice = etFinalPrice.getText().toString().trim();
        // An empty daily gold cost counts as 0, so "" and "0" both take the branches for no gold
        // price.
        float floatGoldPrice = dailygoldcost.equals("") ? 0F : Float.parseFloat(dailygoldcost);
        String DailyGoldPrice = "";//每日金价
        String mstandardprice = "";//标签价
        if (producttype.equals("普货")) {
            if (!dailygoldcost.equals("") && floatGoldPrice != 0) {
                DailyGoldPrice = dailygoldcost;
                mstandardprice = invShoppingPrice;
            } else {
                if (saleType.equals("重量") || saleType.equals("金工石")) {
                    DailyGoldPrice = etGramOtherPrice.getText().toString().trim();
                    mstandardprice = tvPrice.getText().toString();
                } else {
                    DailyGoldPrice = dailygoldcost;
                    mstandardprice = invShoppingPrice;
                }
            }
        } else {
            if (saleType.equals("重量") || saleType.equals("金工石")) {
                if (!dailygoldcost.equals("") && floatGoldPrice != 0) {
                    // Accessories sold by weight send gold price × typed accessory weight as the
                    // label price, e.g. 400 × 2.5 = 1000.0. An empty accessory weight counts as 0.
                    String accessoriesWeight = etAccessoriesWeight.getText().toString();
                    BigDecimal gold_price = new BigDecimal(dailygoldcost).multiply(new BigDecimal(accessoriesWeight.equals("") ? "0" : accessoriesWeight));
                    DailyGoldPrice = dailygoldcost;
                    mstandardprice = String.valueOf(gold_price);
                } else {
                    DailyGoldPrice = etGramOtherPrice.getText().toString().trim();
                    mstandardprice = tvPrice.getText().toString();
                }
            } else {
                DailyGoldPrice = dailygoldcost;
                mstandardprice = tvPrice.getText().toString();
            }
        }
        //是否有折扣限制
        checkDiscountControl(DailyGoldPrice, mstandardprice, salePrice, uuid, flag);
        // Logged right after the request is started, so it records what was sent, not the server's
        // answer.
        Log.e("checkDiscountControl", "是否有折扣限制：" + discountControl + "\t" + producttype + "--" + saleType + "\n" + "接口返回的每日金价--" + dailygoldcost + "\t" + "传接口的每日金价--" + DailyGoldPrice + "\n" + "接口返回的标签价--" + invShoppingPrice + "\t" + "传接口的标签价--" + mstandardprice + "\n" + "最终售价--" + salePrice);
    }

    //同一商品只能添加一次
    private boolean isHavingProduct() {
        // True when a cart row already exists for this member and product id; rows of other
        // members do not count.
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> list = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.MemberId.eq(customerId),
                ShoppingCarDao.Properties.Product_id.eq(productId)).list();
        return list.size() > 0;
    }

    /**
     * Builds the order screen's input from every cart row of the current member, not only the item
     * just added, plus one StoreInfo holding the member fields. Gift rows ("礼品") use the gift name
     * and no gold weight, and FinalPrice is taken from the row's label price. The total comes from
     * calulate, and the result returns on request 1003.
     */
    private void newDatas() {
        StoreInfo storeInfo = new StoreInfo(customerId, memberName, mark, memberLevel, memberCard, sex);
        ArrayList<StoreInfo> members = new ArrayList<>();
        ArrayList<GoodsInfo> goods = new ArrayList<>();
        members.add(storeInfo);
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> list = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.MemberId.eq(customerId)).list();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Reset for each row, so each price is that row's sale price passed through Float;
                // for example, "1999.50" becomes "1999.5".
                Float shopprice = 0F;
                shopprice += Float.parseFloat(list.get(i).getSale_price());
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.setId(list.get(i).getUuId());
                goodsInfo.setLocationCode(list.get(i).getLocation_code());
                goodsInfo.setType(list.get(i).getTag());
                if (list.get(i).getTag().equals("礼品")) {
                    goodsInfo.setName(list.get(i).getGift_name());
                    goodsInfo.setGoldWeight("");
                } else {
                    goodsInfo.setName(list.get(i).getPartno_desc());
                    goodsInfo.setGoldWeight(list.get(i).getGold_weight());
                }
                goodsInfo.setPrice(shopprice + "");
                goodsInfo.setPicture(list.get(i).getImageUrl());
                goodsInfo.setProductId(list.get(i).getProduct_id());
                goodsInfo.setQty(list.get(i).getQty());
                goodsInfo.setDiscountRate(list.get(i).getDiscount_rate());
                goodsInfo.setFinalPrice(list.get(i).getInv_shopPrice());
                goodsInfo.setItemType(list.get(i).getItem_type());
                goodsInfo.setExchangeInvoiceno(list.get(i).getExchange_invoiceno());
                goodsInfo.setGiftType(list.get(i).getGift_type());
                goodsInfo.setMarks(list.get(i).getMarks());
                goodsInfo.setSortCode(list.get(i).getSort_code());
                goodsInfo.setMaterialCode(list.get(i).getMaterial_code());
                goodsInfo.setStyleCode(list.get(i).getStyle_code());
                goodsInfo.setChangeSort(list.get(i).getChangeSort());
                goodsInfo.setBarCode(list.get(i).getOldBarCode());
                goodsInfo.setExchangeMark(list.get(i).getExchangeMark());
                //折扣限制
                goodsInfo.setDiscountMessage(list.get(i).getDiscount_message());
                goods.add(goodsInfo);
            }
        }
        Intent intent = new Intent(this, CreateOrderActivity.class);
        intent.putExtra("createMember", members);
        intent.putExtra("createGoods", goods);
        // The sum of all the member's cart prices, rounded to two places by calulate.
        intent.putExtra("finalPrice", calulate(goods));
        intent.putExtra("allMark", "0");
        startActivityForResult(intent, 1003);
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * Accumulators used by calulate.
     */
    BigDecimal totalPrice;
    BigDecimal itemPrice;

    //计算商品数值
    private String calulate(ArrayList<GoodsInfo> goods) {
        // Sums the price strings in BigDecimal, rounds half-up to two places and returns the
        // double as text, so trailing zeros are dropped. For example, 10.5 + 20.5 gives "31.0",
        // 10.5 + 20.25 gives "30.75", and an empty list gives "0.0".
        totalPrice = new BigDecimal("0");
        for (int i = 0; i < goods.size(); i++) {
            itemPrice = new BigDecimal(goods.get(i).getPrice());
            totalPrice = totalPrice.add(itemPrice);
        }
        BigDecimal bg = new BigDecimal(String.valueOf(totalPrice));
        return (bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + "";
    }

    //判断是否有折扣权限
    private void checkDiscountControl(String mgoldprice, String mstandardprice, String msaleprice, String uuid, int flag) {
        // Asks the server whether this price is allowed for the location, member level and
        // product. On success, permission is granted unless the first data row's message is one of
        // three refusal texts; with no data rows, permission is granted and discountMessage keeps
        // its earlier value. Flag 0 inserts the row unless this member already has the product.
        // Flag 1 inserts the same way, then opens the order screen through newDatas unless the
        // accessory weight was missing.
        apiService.checkDiscountControl(sxUnionID, accessToken, locationCode, memberLevel, productId, mstandardprice, mgoldprice, msaleprice)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiscountControlBean>() {
                    @Override
                    public void accept(DiscountControlBean discountControlBean) throws Exception {
                        if (discountControlBean.getErrcode().equals("1")) {
                            //true:有折扣权限，false：无折扣权限
                            isPermission = true;
                            // Only row 0's message is used, trimmed and matched exactly.
                            if (discountControlBean.getData().size() > 0) {
                                discountMessage = discountControlBean.getData().get(0).getDiscountmessage().trim();
                                if (discountMessage.equals("不允许") || discountMessage.equals("没有设定相应折扣权限") || discountMessage.equals("需审核后才能输单")) {
                                    isPermission = false;
                                }
                                Log.e("checkDiscountControl", "折扣限制：" + discountMessage);
                            }
                            if (flag == 0) {
                                //true:有折扣权限，false：无折扣权限
                                if (isPermission) {
                                    if (!isHavingProduct()) {
                                        getUnpack(finalPrice, uuid, discountMessage , 0);
                                    } else {
                                        ToastUtils.displayToast(GoodsSaleActivity.this, "同个货品只能添加一次");
                                    }
                                } else {
                                    ToastUtils.displayToast(GoodsSaleActivity.this, "暂无折扣权限");
                                }
                            } else {
                                //true:有折扣权限，false：无折扣权限
                                if (isPermission) {
                                    isEmptyWeight = false;
                                    uuidStr = uuid;
                                    if (!isHavingProduct()) {
                                        getUnpack(finalPrice, uuid, discountMessage , 1);
                                    }
                                    if (!isEmptyWeight) {
                                        newDatas();
                                    }
                                } else {
                                    ToastUtils.displayToast(GoodsSaleActivity.this, "暂无折扣权限");
                                }
                            }
                        } else {
                            if (discountControlBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(GoodsSaleActivity.this);
                            }else {
                                // Non-token failures show a fixed retry message rather than the
                                // server's text.
                                ToastUtils.displayToast(GoodsSaleActivity.this, "获取折扣权限失败，请重试");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(GoodsSaleActivity.this, "获取折扣权限异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Receives every event posted to the default bus while this screen is registered, whatever its
     * type, and resets the page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(Object object) {
        initNew();
    }

    //初始化页面
    private void initNew() {
        // Clears the chosen member and the product area back to the start state; with customerId
        // empty, product search and both order buttons refuse until a member is picked again.
        // Stored product fields such as productId and saleType keep their values. When product
        // listeners are attached, the cleared texts also pass through afterTextChanged, which
        // catches the parse failures of empty text.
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
    }

    /**
     * Unregisters the bus subscription made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //删除购物车一条数据
    private void delData(String deluuid) {
        // Deletes the first cart row with that UUID, if there is one, and clears uuidStr in either
        // case.
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> listTemp = shoppingCarDao.queryBuilder()
                .where(ShoppingCarDao.Properties.UuId.eq(deluuid))
                .list();
        if (listTemp.size() > 0) {
            shoppingCarDao.delete(listTemp.get(0));
        }
        uuidStr = null;
    }

    /**
     * Builds one ShoppingCar row from the stored product and member fields plus the typed price
     * fields, and inserts it; a blank reduction is saved as "0". saleType chooses the branch: "件数"
     * keeps the typed quantity and the search-result wages. "重量" saves quantity "1" and the typed
     * gold price and wages. Any other value, "金工石" included, also saves the typed stone amount as
     * the diamond price. Failure paths return before the flag-0 reset of the product area.
     */
    private void getUnpack(String sale_price, String uuid, String discountMessage, int flag) {
        ShoppingCar shoppingCar;
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        // All cart rows regardless of member; the "普货" check below looks across every member's
        // rows.
        List<ShoppingCar> listTemp = shoppingCarDao.queryBuilder().list();
        //  商品折扣
        String discount_rate = etDiscount.getText().toString().trim();
        //  商品金耗
        String gold_wage = etGramOtherWage.getText().toString().trim();
        //  商品工费
        String stone_wage = etGramOtherAllWage.getText().toString().trim();
        //  商品钻石
        String stone_work_price = etStoneOtherStornWage.getText().toString().trim();
        //  立减金额
        String discount_value = etReducedPrice.getText().toString().trim();
        //  商品备注
        String remark = etRemark.getText().toString().trim();
        //  商品标签价
        String markPrice = tvPrice.getText().toString().trim();
        if (discount_value.equals(""))
            discount_value = "0";
        // An empty or "0" quantity becomes "1" before it is saved.
        if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0"))
            tvNum.setText("1");
        if (saleType != null && saleType.equals("件数")) {
            boolean isHavingProduct = false;
            // Adding a piece-count "普货" product to the cart is refused when any cart row already
            // has its product id; creating an order skips this check.
            if (producttype.equals("普货") && flag == 0) {
                for (int i = 0; i < listTemp.size(); i++) {
                    if (listTemp.get(i).getProduct_id() != null) {
                        if (listTemp.get(i).getProduct_id().equals(productId)) {
                            isHavingProduct = true;
                            break;
                        }
                    }
                }
            }
            if (isHavingProduct) {
                SVProgressHUD.showErrorWithStatus(this, "库存件数不足");
                return;
            } else {
                // Piece-count rows keep the typed quantity and the stock qty as the total, with
                // dailygoldcost as the gold price and the search-result wage and stone values.
                shoppingCar = new ShoppingCar();
                //唯一标识
                shoppingCar.setUuId(uuid);
                //四舍五入位
                shoppingCar.setRoundupType(roundupType);
                //金额小数位数
                shoppingCar.setNumDecimal(numDecimal);
                //当前款件数库存件数
                shoppingCar.setTotalQty(qty);
                //条码
                shoppingCar.setOldBarCode(barCode);
                //普货/配件
                shoppingCar.setProducttype(producttype);
                //计算方式：重量/件数/金工石
                shoppingCar.setItemCalMethod(saleType);
                //会员id
                shoppingCar.setMemberId(customerId);
                //会员名称
                shoppingCar.setMember(memberName);
                //会员积分
                shoppingCar.setMark(mark);
                //会员等级
                shoppingCar.setMemberLevel(memberLevel);
                //会员性别
                shoppingCar.setSex(sex);
                //会员手机号码
                shoppingCar.setPhone(memberCard);
                //区域属性
                shoppingCar.setLocation_code(locationCode);
                //商品图片网址
                shoppingCar.setImageUrl(pictureUrl);
                //销售
                shoppingCar.setTag("销售");
                shoppingCar.setSales_status("");
                //商品id
                shoppingCar.setProduct_id(productId);
                //当日金价
                shoppingCar.setGold_unitPrice(dailygoldcost);
                //  商品固价
                shoppingCar.setInvgold_unitPrice(weightPrice);
                //  商品克重
                shoppingCar.setGold_weight(productWeight);
                //  商品件数
                shoppingCar.setQty(tvNum.getText().toString());
                shoppingCar.setWeight("");
                //  商品名称
                shoppingCar.setPartno_desc(productName);
                //  商品标签价
                shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                //  商品标签价
                shoppingCar.setInv_shopPrice(markPrice);
                //  商品折扣
                shoppingCar.setDiscount_rate(discount_rate);
                //  商品钻石
                shoppingCar.setDiamond_price(stonePrice);
                //  商品金耗
                shoppingCar.setWork_UnitPrice(specialunitcost);
                //  商品工费
                shoppingCar.setWork_price(allPrice);
                //  立减金额
                shoppingCar.setDiscount_value(discount_value);
                //  销售价
                shoppingCar.setSale_price(sale_price);
                shoppingCar.setDetail_remark("");
                shoppingCar.setNoMarksDiscountRate("");
                shoppingCar.setItem_type(itemtype);
                shoppingCar.setExchange_invoiceno("");
                //折扣限制字段
                shoppingCar.setDiscount_message(discountMessage);
                //  商品备注
                shoppingCar.setDetail_remark(remark);
                // Each call inserts a new row; duplicate checks happen before getUnpack is called
                // or in the "普货" test above.
                shoppingCarDao.insert(shoppingCar);
            }
        } else if (saleType != null && saleType.equals("重量")) {
            if (producttype.equals("普货")) {
                // "普货" sold by weight saves the typed gold price and typed wage fields, quantity
                // "1" and no weight.
                shoppingCar = new ShoppingCar();
                //唯一标识
                shoppingCar.setUuId(uuid);
                //四舍五入位
                shoppingCar.setRoundupType(roundupType);
                //金额小数位数
                shoppingCar.setNumDecimal(numDecimal);
                //条码
                shoppingCar.setOldBarCode(barCode);
                //普货/配件
                shoppingCar.setProducttype(producttype);
                //  商品金价
                shoppingCar.setGold_unitPrice(etGramOtherPrice.getText().toString());
                //  商品固价
                shoppingCar.setInvgold_unitPrice(weightPrice);
                //计算方式：重量/件数/金工石
                shoppingCar.setItemCalMethod(saleType);
                //会员id
                shoppingCar.setMemberId(customerId);
                //会员名称
                shoppingCar.setMember(memberName);
                //会员积分
                shoppingCar.setMark(mark);
                //会员等级
                shoppingCar.setMemberLevel(memberLevel);
                //会员性别
                shoppingCar.setSex(sex);
                //会员手机号码
                shoppingCar.setPhone(memberCard);
                //区域属性
                shoppingCar.setLocation_code(locationCode);
                //商品图片网址
                shoppingCar.setImageUrl(pictureUrl);
                //销售
                shoppingCar.setTag("销售");
                shoppingCar.setSales_status("");
                //商品id
                shoppingCar.setProduct_id(productId);
                //  商品克重
                shoppingCar.setGold_weight(productWeight);
                //  商品件数
                shoppingCar.setQty("1");
                shoppingCar.setWeight("");
                //  商品名称
                shoppingCar.setPartno_desc(productName);
                //  商品标签价
                shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                //  商品标签价
                shoppingCar.setInv_shopPrice(markPrice);
                //  商品折扣
                shoppingCar.setDiscount_rate(discount_rate);
                //  商品钻石
                shoppingCar.setDiamond_price(stonePrice);
                //  商品金耗
                shoppingCar.setWork_UnitPrice(gold_wage);
                //  商品工费
                shoppingCar.setWork_price(stone_wage);
                //  立减金额
                shoppingCar.setDiscount_value(discount_value);
                //  销售价
                shoppingCar.setSale_price(sale_price);
                shoppingCar.setDetail_remark("");
                shoppingCar.setNoMarksDiscountRate("");
                shoppingCar.setItem_type(itemtype);
                shoppingCar.setExchange_invoiceno("");
                //折扣限制字段
                shoppingCar.setDiscount_message(discountMessage);
                //  商品备注
                shoppingCar.setDetail_remark(remark);
                shoppingCarDao.insert(shoppingCar);
            } else {
                // Accessory items sold by weight need a typed weight no larger than stockweight;
                // for example, 2.5 against a stock of 3 is saved, while 3.5 fails with a stock
                // message. A missing weight sets isEmptyWeight so the create-order path does not
                // open the order screen.
                String weight = etAccessoriesWeight.getText().toString();
                if (weight.equals("")) {
                    isEmptyWeight = true;
                    ToastUtils.displayToast(this, "请先输入配件重量");
                    return;
                }
                Float item_weight = Float.valueOf(weight);
                Float stock_weight = Float.valueOf(stockweight);
                if (item_weight <= stock_weight) {
                    shoppingCar = new ShoppingCar();
                    //唯一标识
                    shoppingCar.setUuId(uuid);
                    //四舍五入位
                    shoppingCar.setRoundupType(roundupType);
                    //金额小数位数
                    shoppingCar.setNumDecimal(numDecimal);
                    //条码
                    shoppingCar.setOldBarCode(barCode);
                    //普货/配件
                    shoppingCar.setProducttype(producttype);
                    //计算方式：重量/件数/金工石
                    shoppingCar.setItemCalMethod(saleType);
                    //会员id
                    shoppingCar.setMemberId(customerId);
                    //会员名称
                    shoppingCar.setMember(memberName);
                    //会员积分
                    shoppingCar.setMark(mark);
                    //会员等级
                    shoppingCar.setMemberLevel(memberLevel);
                    //会员性别
                    shoppingCar.setSex(sex);
                    //会员手机号码
                    shoppingCar.setPhone(memberCard);
                    //区域属性
                    shoppingCar.setLocation_code(locationCode);
                    //商品图片网址
                    shoppingCar.setImageUrl(pictureUrl);
                    //销售
                    shoppingCar.setTag("销售");
                    shoppingCar.setSales_status("");
                    //商品id
                    shoppingCar.setProduct_id(productId);
                    //当日金价
                    shoppingCar.setGold_unitPrice(etGramOtherPrice.getText().toString());
                    //  商品固价
                    shoppingCar.setInvgold_unitPrice(weightPrice);
                    //  商品克重
                    shoppingCar.setGold_weight(productWeight);
                    //  商品件数
                    shoppingCar.setQty("1");
                    //  商品重量
                    shoppingCar.setWeight(weight);
                    //  商品名称
                    shoppingCar.setPartno_desc(productName);
                    //  商品标签价
                    shoppingCar.setOldInv_shopPrice(invShoppingPrice);
                    //  商品标签价
                    shoppingCar.setInv_shopPrice(markPrice);
                    //  商品折扣
                    shoppingCar.setDiscount_rate(discount_rate);
                    //  商品钻石
                    shoppingCar.setDiamond_price(stonePrice);
                    //  商品金耗
                    shoppingCar.setWork_UnitPrice(gold_wage);
                    //  商品工费
                    shoppingCar.setWork_price(stone_wage);
                    //  立减金额
                    shoppingCar.setDiscount_value(discount_value);
                    //  销售价
                    shoppingCar.setSale_price(sale_price);
                    shoppingCar.setDetail_remark("");
                    shoppingCar.setNoMarksDiscountRate("");
                    shoppingCar.setItem_type(itemtype);
                    shoppingCar.setExchange_invoiceno("");
                    //折扣限制字段
                    shoppingCar.setDiscount_message(discountMessage);
                    //  商品备注
                    shoppingCar.setDetail_remark(remark);
                    shoppingCarDao.insert(shoppingCar);
                } else {
                    SVProgressHUD.showErrorWithStatus(this, "库存重量不足");
                    return;
                }
            }
        } else {
            // Reached for "金工石" and for any other or missing saleType.
            shoppingCar = new ShoppingCar();
            //唯一标识
            shoppingCar.setUuId(uuid);
            //四舍五入位
            shoppingCar.setRoundupType(roundupType);
            //金额小数位数
            shoppingCar.setNumDecimal(numDecimal);
            //条码
            shoppingCar.setOldBarCode(barCode);
            //普货/配件
            shoppingCar.setProducttype(producttype);
            //计算方式：重量/件数/金工石
            shoppingCar.setItemCalMethod(saleType);
            //会员id
            shoppingCar.setMemberId(customerId);
            //会员名称
            shoppingCar.setMember(memberName);
            //会员积分
            shoppingCar.setMark(mark);
            //会员等级
            shoppingCar.setMemberLevel(memberLevel);
            //会员性别
            shoppingCar.setSex(sex);
            //会员手机号码
            shoppingCar.setPhone(memberCard);
            //区域属性
            shoppingCar.setLocation_code(locationCode);
            //商品图片网址
            shoppingCar.setImageUrl(pictureUrl);
            //销售
            shoppingCar.setTag("销售");
            shoppingCar.setSales_status("");
            //商品id
            shoppingCar.setProduct_id(productId);
            //当日金价
            shoppingCar.setGold_unitPrice(etGramOtherPrice.getText().toString());
            //  商品固价
            shoppingCar.setInvgold_unitPrice(weightPrice);
            //  商品克重
            shoppingCar.setGold_weight(productWeight);
            //  商品件数
            shoppingCar.setQty("1");
            shoppingCar.setWeight("");
            //  商品名称
            shoppingCar.setPartno_desc(productName);
            //  商品标签价
            shoppingCar.setOldInv_shopPrice(invShoppingPrice);
            //  商品标签价
            shoppingCar.setInv_shopPrice(markPrice);
            //  商品折扣
            shoppingCar.setDiscount_rate(discount_rate);
            //  商品钻石
            shoppingCar.setDiamond_price(stone_work_price);
            //  商品金耗
            shoppingCar.setWork_UnitPrice(gold_wage);
            //  商品工费
            shoppingCar.setWork_price(stone_wage);
            //  立减金额
            shoppingCar.setDiscount_value(discount_value);
            //  销售价
            shoppingCar.setSale_price(sale_price);
            shoppingCar.setDetail_remark("");
            shoppingCar.setNoMarksDiscountRate("");
            shoppingCar.setItem_type(itemtype);
            shoppingCar.setExchange_invoiceno("");
            //折扣限制字段
            shoppingCar.setDiscount_message(discountMessage);
            //  商品备注
            shoppingCar.setDetail_remark(remark);
            shoppingCarDao.insert(shoppingCar);
        }
        //flag=0加入购物车,flag=1创建订单
        if (flag == 0){
            // After an add, the product area is cleared but the member stays, so another product
            // can be chosen for the same member.
            llGoodInfo.setVisibility(View.GONE);
            llBuyNum.setVisibility(View.GONE);
            tvPrice.setText("0.00");
            llStoneType.setVisibility(View.GONE);
            llGramType.setVisibility(View.GONE);
            llPayInfo.setVisibility(View.GONE);
            tvProductName.setText("");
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

    //显示弹框
    private void showPopwindow() {
        // 利用layoutInflater获得View
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // Full-screen menu with the old-material, replace and gift entries. Each entry opens its
        // screen only when a member name is shown, and passes the member fields. Any click on the
        // menu, the blank area included, closes it and turns the floating button.
        View view = View.inflate(this, R.layout.item_function, null);

        ImageView iv_jiuliao = view.findViewById(R.id.iv_jiuliao);
        ImageView iv_huankuang = view.findViewById(R.id.iv_huankuang);
        ImageView iv_lipin = view.findViewById(R.id.iv_lipin);
        ImageView iv_publish = view.findViewById(R.id.iv_publish);
        LinearLayout ll_nothing = view.findViewById(R.id.ll_nothing);

        // The menu's own button turns 45 degrees as the menu opens.
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_publish, "rotation", 0F, 45F).setDuration(300);
        animator.setInterpolator(new BounceInterpolator());
        animator.start();

        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //使其聚集
        popWindow.setFocusable(true);
        //设置不允许在外点击消失
        popWindow.setOutsideTouchable(false);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_huankuang:
                        if (!tvItemName.getText().toString().equals("")) {
                            // 功能 - 换框
                            Intent reStore = new Intent(GoodsSaleActivity.this, SearchReplaceActivity.class);
                            // The replace screen gets the member fields only, without
                            // locationCode.
                            reStore.putExtra("customerId", customerId);
                            reStore.putExtra("memberName", memberName);
                            reStore.putExtra("memberLevel", memberLevel);
                            reStore.putExtra("memberCard", memberCard);
                            reStore.putExtra("sex", sex);
                            reStore.putExtra("mark", mark);
                            startActivity(reStore);
                        } else {
                            ToastUtils.displayToast(GoodsSaleActivity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_jiuliao:
                        if (!tvItemName.getText().toString().equals("")) {
                            // Old-material also receives locationCode, TAG and the store rounding
                            // settings.
                            Intent oldMaterialActivity = new Intent(GoodsSaleActivity.this, OldMaterialActivity.class);
                            oldMaterialActivity.putExtra("locationCode", locationCode);
                            oldMaterialActivity.putExtra("customerId", customerId);
                            oldMaterialActivity.putExtra("memberName", memberName);
                            oldMaterialActivity.putExtra("memberLevel", memberLevel);
                            oldMaterialActivity.putExtra("memberCard", memberCard);
                            oldMaterialActivity.putExtra("sex", sex);
                            oldMaterialActivity.putExtra("mark", mark);
                            oldMaterialActivity.putExtra("tag", TAG);
                            oldMaterialActivity.putExtra("roundupType", roundupType);
                            oldMaterialActivity.putExtra("numDecimal", numDecimal);
                            startActivity(oldMaterialActivity);
                        } else {
                            ToastUtils.displayToast(GoodsSaleActivity.this, "请先选择会员");
                        }
                        break;
                    case R.id.iv_lipin:
                        if (!tvItemName.getText().toString().equals("")) {
                            // The gift screen gets locationCode and the member fields.
                            Intent present = new Intent(GoodsSaleActivity.this, PresentActivity.class);
                            present.putExtra("locationCode", locationCode);
                            present.putExtra("customerId", customerId);
                            present.putExtra("memberName", memberName);
                            present.putExtra("memberLevel", memberLevel);
                            present.putExtra("memberCard", memberCard);
                            present.putExtra("sex", sex);
                            present.putExtra("mark", mark);
                            startActivity(present);
                        } else {
                            ToastUtils.displayToast(GoodsSaleActivity.this, "请先选择会员");
                        }
                        break;
                }
                popWindow.dismiss();
                ObjectAnimator animator = ObjectAnimator.ofFloat(fabAdd, "rotation", 0F, 90F).setDuration(300);
                animator.setInterpolator(new BounceInterpolator());
                animator.start();
            }
        };
        iv_jiuliao.setOnClickListener(clickListener);
        iv_huankuang.setOnClickListener(clickListener);
        iv_lipin.setOnClickListener(clickListener);
        iv_publish.setOnClickListener(clickListener);
        ll_nothing.setOnClickListener(clickListener);
        //设置背景色
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        //设置好参数之后再show
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Runs on each dismiss, including the one caused by a menu click, which also starts its
        // own turn animation.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(fabAdd, "rotation", 0F, 90F).setDuration(300);
                animator.setInterpolator(new BounceInterpolator());
                animator.start();
            }
        });
    }

    /**
     * Dispatches on the request code and ignores a null data intent for every code. Members come
     * from 1000 (search, with three result codes) and 1001 (add member), products come from 1002,
     * and 1003 brings back a price and quantity from the order screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null) {
            if (resultCode == SEARCHMEMBER) {//搜索出来返回数据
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
                // Only "男" and "女" change the icon; any other value leaves the previous one.
                if (sex.equals("男"))
                    ivSex.setImageResource(R.mipmap.ic_man);
                else if (sex.equals("女"))
                    ivSex.setImageResource(R.mipmap.ic_women);
                // The avatar text is the first character of the name, or empty when there is no
                // name.
                if (memberName != null && !memberName.equals("")) {
                    String firsrChar = memberName.substring(0, 1);
                    tvFirst.setText(firsrChar);
                } else {
                    tvFirst.setText("");
                }
            } else if (resultCode == DEFAULTMEMBER) {//默认散客返回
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
                if (sex.equals("男"))
                    ivSex.setImageResource(R.mipmap.ic_man);
                else if (sex.equals("女"))
                    ivSex.setImageResource(R.mipmap.ic_women);
                if (memberName != null && !memberName.equals("")) {
                    String firsrChar = memberName.substring(0, 1);
                    tvFirst.setText(firsrChar);
                } else {
                    tvFirst.setText("");
                }
            } else if (resultCode == NEWMEMBER) {//新增会员返回会员数据
                // New-member results carry no points, so mark and the points view are cleared.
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
                if (sex.equals("男"))
                    ivSex.setImageResource(R.mipmap.ic_man);
                else if (sex.equals("女"))
                    ivSex.setImageResource(R.mipmap.ic_women);
                if (memberName != null && !memberName.equals("")) {
                    String firsrChar = memberName.substring(0, 1);
                    tvFirst.setText(firsrChar);
                } else {
                    tvFirst.setText("");
                }
            }
        }
        // Handled like a new member from search, except that the gender arrives under the key
        // "sex" rather than "gender".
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
            if (sex.equals("男"))
                ivSex.setImageResource(R.mipmap.ic_man);
            else if (sex.equals("女"))
                ivSex.setImageResource(R.mipmap.ic_women);
            String firsrChar = memberName.substring(0, 1);
            tvFirst.setText(firsrChar);
        }
        if (requestCode == 1002 && data != null) {
            // Watchers are removed before clearing and refilling so these writes do not trigger
            // recalculation. Adding them back at the end keeps one registration per field across
            // repeated picks.
            etGramOtherPrice.removeTextChangedListener(this);
            etGramOtherAllWage.removeTextChangedListener(this);
            etDiscount.removeTextChangedListener(this);
            etGramOtherWage.removeTextChangedListener(this);
            etStoneOtherStornWage.removeTextChangedListener(this);
            etReducedPrice.removeTextChangedListener(this);
            etFinalPrice.removeTextChangedListener(this);
            etAccessoriesWeight.removeTextChangedListener(this);
            tvNum.removeTextChangedListener(this);
            tvProductName.setText("");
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
            // An empty or "0" discount becomes "1", while a value such as "0.9" is kept.
            if (discount.equals("") || discount.equals("0"))
                discount = "1";
            qty = data.getStringExtra("qty");
            nomarksdiscountrate = data.getStringExtra("nomarksdiscountrate");
            itemtype = data.getStringExtra("itemtype");
            stockweight = data.getStringExtra("stockweight");
            producttype = data.getStringExtra("producttype");
            // The quantity of "普货" items is locked by making the field non-focusable.
            if (producttype.equals("普货"))
                tvNum.setFocusable(false);
            barCode = data.getStringExtra("barCode");

            // The product panels open only when a name came back.
            if (productName != null) {
                llGoodInfo.setVisibility(View.VISIBLE);
                llPayInfo.setVisibility(View.VISIBLE);
                tvProductName.setText(productName);
            }
            // Splits on a literal dot: "3.25" gives "3" and "25".
            productWeightTemp = productWeight.split("\\.");
            // A weight with a '.' is shown in two parts at sizes 13 and 10; otherwise as is.
            if (productWeight != null && !productWeight.equals("")) {
                if (productWeightTemp.length > 1) {
                    tvProductWeight.setText(Spans.builder().text(productWeightTemp[0]).size(13)
                            .text(".").text(productWeightTemp[1]).size(10).build());
                } else {
                    tvProductWeight.setText(productWeight);
                }
            }
            // Glide loads the picture only for a non-empty URL; otherwise the default image set
            // above stays.
            if (pictureUrl != null && !pictureUrl.equals("")) {
                Glide.with(this).load(pictureUrl).into(ivProduct);
            }
            tvBarCode.setText(barCode);
            // The price-type label keeps its old text when no type is given.
            if (priceType != null && !priceType.equals("")) {
                tvSaleType.setText(priceType);
            }

            // Same split for the label price, drawn at sizes 17 and 13; for example, "1280.50"
            // shows "1280" large and ".50" small.
            priceTemp = invShoppingPrice.split("\\.");
            // Piece-count items show the quantity row and take the final price straight from
            // shoppingPrice, without calLastPrice.
            if (saleType != null && saleType.equals("件数")) {
                llStoneType.setVisibility(View.GONE);
                llGramType.setVisibility(View.GONE);
                llBuyNum.setVisibility(View.VISIBLE);
                etDiscount.setText(discount);
                etReducedPrice.setText("");
                if (priceTemp.length > 1) {
                    tvPrice.setText(Spans.builder().text(priceTemp[0]).size(17).text(".").text(priceTemp[1]).size(13).build());
                } else {
                    tvPrice.setText(invShoppingPrice);
                }
                etFinalPrice.setText(shoppingPrice);
            } else if (saleType != null && saleType.equals("金工石")) {
                // "金工石" shows both the stone and weight panels and fills the gold price, per-gram
                // wage, total wage, stone amount and discount.
                llBuyNum.setVisibility(View.GONE);
                llStoneType.setVisibility(View.VISIBLE);
                llGramType.setVisibility(View.VISIBLE);
                if (priceTemp.length > 1) {
                    tvPrice.setText(Spans.builder().text(priceTemp[0]).size(17).text(".").text(priceTemp[1]).size(13).build());
                } else {
                    tvPrice.setText(invShoppingPrice);
                }
                etReducedPrice.setText("");
                etFinalPrice.setText(shoppingPrice);
                etGramOtherPrice.setText(weightPrice);
                // An empty per-gram wage is shown as "0" so that later BigDecimal parsing of the
                // field succeeds.
                if (specialunitcost.equals(""))
                    specialunitcost = "0";
                etGramOtherWage.setText(specialunitcost);
                etGramOtherAllWage.setText(allPrice);
                etStoneOtherStornWage.setText(stonePrice);
                etDiscount.setText(discount);
            } else if (saleType != null && saleType.equals("重量")) {
                // Weight-priced items fill the same fields except the stone amount.
                llStoneType.setVisibility(View.GONE);
                llBuyNum.setVisibility(View.GONE);
                llGramType.setVisibility(View.VISIBLE);
                if (priceTemp.length > 1) {
                    tvPrice.setText(Spans.builder().text(priceTemp[0]).size(17).text(".").text(priceTemp[1]).size(13).build());
                } else {
                    tvPrice.setText(invShoppingPrice);
                }
                etReducedPrice.setText("");
                etFinalPrice.setText(shoppingPrice);
                etGramOtherPrice.setText(weightPrice);
                if (specialunitcost.equals(""))
                    specialunitcost = "0";
                etGramOtherWage.setText(specialunitcost);
                etGramOtherAllWage.setText(allPrice);
                etDiscount.setText(discount);
            }
            // For weight and "金工石" items, the final price is recomputed from the filled fields and
            // replaces shoppingPrice.
            if (saleType != null && !saleType.equals("件数")) {
                calLastPrice(saleType, producttype);//计算接口返回最终售价
            }
            // For each product, text listeners are attached only after the fields above are filled
            // and calLastPrice has run, so filling them does not start the recalculation. Before
            // any product is picked, no field recalculates.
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

        //创建订单返回
        if (requestCode == 1003 && data != null) {
            // With watchers attached, these writes also pass through afterTextChanged.
            etFinalPrice.setText(data.getStringExtra("price"));
            tvNum.setText(data.getStringExtra("num"));
        }
    }

    //根据接口返回计算最终售价
    private void calLastPrice(String sale_type, String producttype) {
        // Computes the final price in float from the current field texts, taking empty fields as
        // amount 0, discount 1, gold price 0, stone 0, reduction 0 and weight 0. "重量" uses (gold ×
        // weight + total wage) × discount − reduction, with the accessory weight for "配件"; "金工石"
        // also adds the stone amount inside the brackets. For example, gold 400, weight 5, wage
        // 200, discount 0.5 and reduction 50 give 1050.0. Other sale types give 0.
        String discountTemp = etDiscount.getText().toString().trim();
        // The weight is read from the display text, which holds the product weight from the search
        // result.
        String weightTemp = tvProductWeight.getText().toString().trim();
        String goldTemp = etGramOtherPrice.getText().toString().trim();
        String storneTemp = etStoneOtherStornWage.getText().toString().trim();
        String reducedTemp = etReducedPrice.getText().toString().trim();
        String accessoriesWeightTemp = etAccessoriesWeight.getText().toString();
        String amountTemp = etGramOtherAllWage.getText().toString().trim();
        Float amount = 0F;
        Float discount;
        Float goldPrice;
        Float storne = 0F;
        Float reduced;
        Float lastprice = 0F;
        Float weight = 0F;
        Float accessoriesWeight = 0F;
        if (!amountTemp.equals(""))
            amount = Float.parseFloat(amountTemp);
        if (!discountTemp.equals(""))
            discount = Float.parseFloat(discountTemp);
        else
            discount = 1F;
        if (!goldTemp.equals(""))
            goldPrice = Float.parseFloat(goldTemp);
        else
            goldPrice = 0F;
        if (!storneTemp.equals(""))
            storne = Float.parseFloat(storneTemp);
        if (!reducedTemp.equals(""))
            reduced = Float.parseFloat(reducedTemp);
        else
            reduced = 0F;
        if (!accessoriesWeightTemp.equals(""))
            accessoriesWeight = Float.parseFloat(accessoriesWeightTemp);
        if (!weightTemp.equals(""))
            weight = Float.parseFloat(weightTemp);

        if (sale_type.equals("重量")) {
            if (producttype.equals("配件"))
                //  配件重量
                lastprice = (goldPrice * accessoriesWeight + amount) * discount - reduced;
            else
                lastprice = (goldPrice * weight + amount) * discount - reduced;
        } else if (sale_type.equals("金工石")) {
            lastprice = (goldPrice * weight + amount + storne) * discount - reduced;
        }
        // Rounded with the store's roundupType and numDecimal before display.
        String lastPriceText = KeepPointUtil.keepPoint(String.valueOf(lastprice), roundupType, numDecimal);
        etFinalPrice.setText(lastPriceText);
    }

    //计算标签价
    private void calInvPrice(String sale_type, String producttype) {
        // Recomputes the shown label price in BigDecimal: gold price × weight + total wage for
        // "重量", plus the stone amount otherwise. The weight is the accessory weight for "配件" and
        // the product weight text for others. An empty gold price, weight or stone counts as 0,
        // but the total wage is parsed as is, so an empty wage throws NumberFormatException, which
        // afterTextChanged catches. For example, 400 × 5 + 200 = 2200. Rounded with the fixed
        // arguments "5" and "2", not the store settings.
        String product_weight_temp, gold_temp, amount_temp, storne_temp, marktemp;
        if (producttype.equals("配件"))
            product_weight_temp = etAccessoriesWeight.getText().toString();
        else
            product_weight_temp = tvProductWeight.getText().toString();
        if (!etGramOtherPrice.getText().toString().trim().equals(""))
            gold_temp = etGramOtherPrice.getText().toString();
        else
            gold_temp = "0";
        if (product_weight_temp.trim().equals(""))
            product_weight_temp = "0";
        if (sale_type.equals("重量")) {
            amount_temp = etGramOtherAllWage.getText().toString();
            BigDecimal flashGold_Rate = new BigDecimal(gold_temp);
            BigDecimal product_weight = new BigDecimal(product_weight_temp);
            BigDecimal wagerate = new BigDecimal(amount_temp);
            BigDecimal price = flashGold_Rate.multiply(product_weight).add(wagerate);
            marktemp = String.valueOf(price);
            tvPrice.setText(KeepPointUtil.keepPoint(marktemp, "5", "2"));
        } else {
            if (!etStoneOtherStornWage.getText().toString().trim().equals(""))
                storne_temp = etStoneOtherStornWage.getText().toString();
            else
                storne_temp = "0";
            amount_temp = etGramOtherAllWage.getText().toString();
            BigDecimal flashGold_Rate = new BigDecimal(gold_temp);
            BigDecimal product_weight = new BigDecimal(product_weight_temp);
            BigDecimal rateSt = new BigDecimal(storne_temp);
            BigDecimal rateMik = new BigDecimal(amount_temp);
            BigDecimal price = flashGold_Rate.multiply(product_weight).add(rateMik).add(rateSt);
            marktemp = String.valueOf(price);
            tvPrice.setText(KeepPointUtil.keepPoint(marktemp, "5", "2"));
        }
    }

    //    输入完毕后响应
    boolean isEdit = false;

    /**
     * Shared handler for all nine watched fields; it ignores its argument and branches on saleType
     * and on editText. For each sale type, an edit to the final price derives the discount as
     * final ÷ label price and zeroes the reduction. An edit elsewhere updates the derived fields,
     * then recomputes the final price. A NumberFormatException from any parse ends the pass,
     * leaving whatever was already written.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Re-entry guard: setText calls inside this method fire it again, and those nested calls
        // return at once, so one edit is handled once.
        if (isEdit)
            return;
        else
            isEdit = true;
        try {
            //  件数
            if (saleType != null && saleType.equals("件数")) {
                String disTemp = etFinalPrice.getText().toString();
                // A discount edit zeroes the reduction and scales the current final price, for
                // example 1000 × 0.8 gives 800.0. The common step below then replaces that value
                // with the full formula.
                if (editText.equals(etDiscount)) {
                    // 折扣
                    etReducedPrice.setText("0");
                    String discountTemp = etDiscount.getText().toString();
                    if (disTemp.equals(""))
                        disTemp = "0";
                    Float disscount_price = Float.parseFloat(disTemp);
                    Float discount = Float.parseFloat(discountTemp);
                    disscount_price = disscount_price * discount;
                    etFinalPrice.setText(disscount_price + "");
                } else if (editText.equals(tvNum)) {
                    // 件数
                    String item_num_one = tvNum.getText().toString();
                    // Above stock, the quantity is cut to the integer part of qty, so typing 5
                    // with qty "3.0" shows "3". The label price becomes invShoppingPrice ×
                    // quantity in float.
                    if (!item_num_one.equals("1")) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_subtract_num);
                        count = Float.parseFloat(qty);
                        Float item_num = Float.parseFloat(item_num_one);
                        if (count < item_num) {
                            String temp[] = qty.split("\\.");
                            tvNum.setText(temp[0]);
                            if (tvNum.getText().toString().trim().equals("1")) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                            }
                            ToastUtils.displayToast(this, "库存不足");
                        }
                    } else {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_new_un_subtract_num);
                    }
                    Float inv_price = Float.parseFloat(invShoppingPrice);
                    Float item_num = Float.parseFloat(tvNum.getText().toString());
                    tvPrice.setText(String.format("%s", inv_price * item_num));
                } else if (editText.equals(etReducedPrice)) {
                    // 立减
                }

                String discountTemp = etDiscount.getText().toString();
                String item_num_temp = tvNum.getText().toString();
                String reducedTemp = etReducedPrice.getText().toString();
                if (reducedTemp.equals(""))
                    reducedTemp = "0";
                Float reduced = Float.parseFloat(reducedTemp);
                Float discount = Float.parseFloat(discountTemp);
                // The quantity must be a whole number; text such as "2.5" or "" fails here and
                // ends the pass.
                Integer item_num = Integer.parseInt(item_num_temp);
                Float inv_price = Float.parseFloat(invShoppingPrice);
                // Editing the final price derives the discount: a final of 900 on a label of 1000
                // gives 0.9, and a label of 0 sets the discount to "1".
                if (editText.equals(etFinalPrice)) {
                    String mTempPriceTemp = tvPrice.getText().toString().trim();
                    String cTempPriceTemp = etFinalPrice.getText().toString().trim();
                    Float mTempPrice = Float.parseFloat(mTempPriceTemp);
                    Float cTempPrice = Float.parseFloat(cTempPriceTemp);
                    if (mTempPrice > 0) {
                        mTempPrice = cTempPrice / mTempPrice;
                        etDiscount.setText(mTempPrice + "");
                        this.discount = mTempPrice + "";
                    } else {
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                } else {
                    // A quantity of "0" counts as 1. For example, price 1000, quantity 2, discount
                    // 0.5 and reduction 100 give 900.0 before the store rounding.
                    if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0"))
                        item_num = 1;
                    sum = inv_price * item_num * discount - reduced;
                    String lastPrice = KeepPointUtil.keepPoint(String.valueOf(sum), roundupType, numDecimal);
                    etFinalPrice.setText(lastPrice);
                    this.discount = discountTemp;
                }
            }

            //  金工石
            if (saleType != null && saleType.equals("金工石")) {
                String disTemp = etFinalPrice.getText().toString();
                // For "金工石", gold price and stone edits only refresh the label price; the common
                // step below recomputes the final price.
                if (editText.equals(etGramOtherPrice)) {
                    // 重量 - 当日金价
                    calInvPrice(saleType, producttype);

                } else if (editText.equals(etGramOtherWage)) {
                    // 重量 - 金耗
                    String etGramOtherWageTemp = etGramOtherWage.getText().toString();
                    // A per-gram wage edit sets the total wage to per-gram × product weight, for
                    // example 20 × 5 = 100.
                    String tvProductWeightTemp = tvProductWeight.getText().toString();
                    BigDecimal allWager = new BigDecimal(etGramOtherWageTemp).multiply(new BigDecimal(tvProductWeightTemp));
                    etGramOtherAllWage.setText(allWager + "");
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etGramOtherAllWage)) {
                    // 重量 - 工费
                    String tempAll = etGramOtherAllWage.getText().toString();
                    // A total-wage edit sets the per-gram wage to total ÷ weight, for example 150
                    // ÷ 5 gives 30.0; isEdit blocks the nested watcher call.
                    String tvproductWeightTemp = tvProductWeight.getText().toString();
                    Float tempAllF = Float.valueOf(tempAll);
                    Float tvproductWeightTempF = Float.valueOf(tvproductWeightTemp);
                    tempAllF = tempAllF / tvproductWeightTempF;
                    etGramOtherWage.setText(tempAllF + "");//金耗因工费自动变化
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etStoneOtherStornWage)) {
                    // 重量 - 钻石工费
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etDiscount)) {
                    // 计算需要传入立减
                    etReducedPrice.setText("0");
                    String mDiscount = etDiscount.getText().toString();
                    if (disTemp.equals(""))
                        disTemp = "0";
                    Float nFinalPrice = Float.parseFloat(disTemp);
                    Float mmDiscount = Float.parseFloat(mDiscount);
                    nFinalPrice = nFinalPrice * mmDiscount;
                    etFinalPrice.setText(nFinalPrice + "");
                } else if (editText.equals(etReducedPrice)) {
                    // 立减

                }
                if (editText.equals(etFinalPrice)) {
                    String mTempPriceTemp = tvPrice.getText().toString().trim();
                    String cTempPriceTemp = etFinalPrice.getText().toString().trim();
                    Float mTempPrice = Float.parseFloat(mTempPriceTemp);
                    Float cTempPrice = Float.parseFloat(cTempPriceTemp);
                    if (mTempPrice > 0) {
                        mTempPrice = cTempPrice / mTempPrice;
                        etDiscount.setText(mTempPrice + "");
                    } else {
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                } else {
                    // calLastPrice's "金工石" formula ignores the product type, so "" is passed.
                    calLastPrice(saleType, "");
                }
            }

            //  重量
            if (saleType != null && saleType.equals("重量")) {
                String disTemp = etFinalPrice.getText().toString();
                // 配件
                if (producttype.equals("配件")) {
                    // Accessory items use the typed accessory weight in place of the product
                    // weight for every wage conversion.
                    if (editText.equals(etGramOtherPrice)) {
                        // 重量 - 配件 - 当日金价
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) {
                        // 重量 - 配件 - 金耗
                        String etGramOtherWageTemp = etGramOtherWage.getText().toString();
                        String etAccessoriesWeighttemp = etAccessoriesWeight.getText().toString();
                        BigDecimal allWager = new BigDecimal(etGramOtherWageTemp).multiply(new BigDecimal(etAccessoriesWeighttemp));
                        etGramOtherAllWage.setText(allWager + "");
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) {
                        // 重量 - 配件 - 工费
                        String tempAll = etGramOtherAllWage.getText().toString();
                        String etAccessoriesWeighttemp = etAccessoriesWeight.getText().toString();
                        Float tempAllF = Float.valueOf(tempAll);
                        Float etAccessoriesWeighttempF = Float.valueOf(etAccessoriesWeighttemp);
                        tempAllF = tempAllF / etAccessoriesWeighttempF;
                        etGramOtherWage.setText(tempAllF + "");//金耗因工费自动变化
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) {
                        // 计算需要传入立减
                        etReducedPrice.setText("0");
                        String mDiscount = etDiscount.getText().toString();
                        if (disTemp.equals(""))
                            disTemp = "0";
                        Float nFinalPrice = Float.parseFloat(disTemp);
                        Float mmDiscount = Float.parseFloat(mDiscount);
                        nFinalPrice = nFinalPrice * mmDiscount;
                        etFinalPrice.setText(nFinalPrice + "");
                    } else if (editText.equals(etReducedPrice)) {

                    } else if (editText.equals(etAccessoriesWeight)) {
                        // 配件-重量
                        String etGramOtherWageTemp = etAccessoriesWeight.getText().toString();
                        // Changing the accessory weight recomputes the total wage as per-gram ×
                        // weight, for example 20 × 2.5 = 50.0, then the label price.
                        String etAccessoriesWeighttemp = etGramOtherWage.getText().toString();
                        BigDecimal allWager = new BigDecimal(etAccessoriesWeighttemp).multiply(new BigDecimal(etGramOtherWageTemp));
                        etGramOtherAllWage.setText(allWager + "");
                        calInvPrice(saleType, producttype);
                    }
                    if (editText.equals(etFinalPrice)){
                        String mTempPriceTemp = tvPrice.getText().toString().trim();
                        String cTempPriceTemp = etFinalPrice.getText().toString().trim();
                        Float mTempPrice = Float.parseFloat(mTempPriceTemp);
                        Float cTempPrice = Float.parseFloat(cTempPriceTemp);
                        if (mTempPrice > 0) {
                            mTempPrice = cTempPrice / mTempPrice;
                            etDiscount.setText(mTempPrice + "");
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    }else {
                        calLastPrice(saleType, producttype);
                    }
                } else {
                    // 普货
                    if (editText.equals(etGramOtherPrice)) {
                        // 重量 - 当日金价
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) {
                        // 重量 - 金耗
                        String etGramOtherWageTemp = etGramOtherWage.getText().toString();
                        // Same conversions as "金工石", using the product weight and no stone field.
                        String tvProductWeightTemp = tvProductWeight.getText().toString();
                        BigDecimal allWager = new BigDecimal(etGramOtherWageTemp).multiply(new BigDecimal(tvProductWeightTemp));
                        etGramOtherAllWage.setText(allWager + "");
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) {
                        // 重量 - 工费
                        String tempAll = etGramOtherAllWage.getText().toString();
                        String tvproductWeightTemp = tvProductWeight.getText().toString();
                        Float tempAllF = Float.valueOf(tempAll);
                        Float tvproductWeightTempF = Float.valueOf(tvproductWeightTemp);
                        tempAllF = tempAllF / tvproductWeightTempF;
                        etGramOtherWage.setText(tempAllF + "");//金耗因工费自动变化
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) {
                        // 计算需要传入立减
                        etReducedPrice.setText("0");
                        String mDiscount = etDiscount.getText().toString();
                        if (disTemp.equals(""))
                            disTemp = "0";
                        Float nFinalPrice = Float.parseFloat(disTemp);
                        Float mmDiscount = Float.parseFloat(mDiscount);
                        nFinalPrice = nFinalPrice * mmDiscount;
                        etFinalPrice.setText(nFinalPrice + "");
                    } else if (editText.equals(etReducedPrice)) {
                        // 立减
                    }
                    if (editText.equals(etFinalPrice)) {
                        String mTempPriceTemp = tvPrice.getText().toString().trim();
                        String cTempPriceTemp = etFinalPrice.getText().toString().trim();
                        Float mTempPrice = Float.parseFloat(mTempPriceTemp);
                        Float cTempPrice = Float.parseFloat(cTempPriceTemp);
                        if (mTempPrice > 0) {
                            mTempPrice = cTempPrice / mTempPrice;
                            etDiscount.setText(mTempPrice + "");
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else {
                        calLastPrice(saleType, producttype);
                    }
                }
            }
        } catch (NumberFormatException w) {
            w.printStackTrace();
        }
        // Also reset after a caught parse failure, so the next edit is handled.
        isEdit = false;
    }

    /**
     * Required by TextWatcher; all recalculation happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Only gaining focus counts; losing focus keeps editText on the previous field until another
     * EditText takes focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (view instanceof EditText)
                editText = (EditText) view;
        }
    }

    /**
     * 数字格式检测
     */
    private static boolean isNumber(String str) {
        // Matches an optional leading minus, digits and an optional fraction part: "-3.5" and "12"
        // match, while ".5" and "" do not.
        String reg = "^-[0-9]+(.[0-9]+)?|^[0-9]+(.[0-9]+)?";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
