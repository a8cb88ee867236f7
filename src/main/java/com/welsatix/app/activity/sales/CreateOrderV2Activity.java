/*
 * Shows the confirmation screen for a sales order, built from the member and cart entries passed
 * in the starting Intent, whose ids are matched against rows in the local shopping-cart table. The
 * total in tvPrice is worked out in several places (calulate, the points TextWatcher, the gift and
 * coupon popups and onActivityResult) from shared fields: finalPriceTemp holds the row sum,
 * tvDiscountPrice the coupon total, deposit_amount the deposit, and the points field times
 * marksRate. Server requests for remarks, location settings, purchase uses and valid coupons run
 * on a new thread and deliver results on the main thread, filling fields that later clicks read.
 * Row edits open separate screens under DATA_SAVE and deposits under DATA_TAKE, and the pay button
 * has the server check the order date before everything is handed to CashierV2Activity.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.CouponAdapter;
import com.welsatix.app.activity.sales.adapter.CreateOrderAdapter;
import com.welsatix.app.activity.sales.adapter.SalesRemarkAdapter;
import com.welsatix.app.activity.sales.alterview.AlterDiscountsActivity;
import com.welsatix.app.activity.sales.alterview.AlterOldMaterialActivity;
import com.welsatix.app.activity.sales.alterview.AlterReplaceActivity;
import com.welsatix.app.activity.sales.alterview.AlterSaleV4Activity;
import com.welsatix.app.activity.sales.bean.Coupon;
import com.welsatix.app.activity.sales.bean.CouponBean;
import com.welsatix.app.activity.sales.bean.CouponList;
import com.welsatix.app.activity.sales.bean.DepositDetailBean;
import com.welsatix.app.activity.sales.bean.GoodsInfo;
import com.welsatix.app.activity.sales.bean.LocationSettingInfoBean;
import com.welsatix.app.activity.sales.bean.Old;
import com.welsatix.app.activity.sales.bean.Order;
import com.welsatix.app.activity.sales.bean.SalesRemarkBean;
import com.welsatix.app.activity.sales.bean.Sell;
import com.welsatix.app.activity.sales.bean.StoreInfo;
import com.welsatix.app.activity.sales.utils.KeepPointUtil;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activitynew.member.bean.DataDictionaryBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.LocationSettingInfo;
import com.welsatix.app.dao.LocationSettingInfoDao;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;
import com.zrq.spanbuilder.Spans;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers itself as the points field's focus and text listener, so afterTextChanged below
 * recalculates the total whenever the points entry changes.
 */
public class CreateOrderV2Activity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.btn_pay_for)
    Button btnPayFor;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.ll_dj)
    LinearLayout llDj;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_use_mark)
    TextView tvUseMark;
    @BindView(R.id.tv_discounting)
    TextView tvDiscounting;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_int)
    TextView tvInt;
    @BindView(R.id.ll_use)
    LinearLayout llUse;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    /**
     * Cart entries from the "createGoods" extra. Their ids are the UuId keys used to load matching
     * ShoppingCar rows, and their order matches the rows in data.
     */
    private ArrayList<GoodsInfo> goodsInfos;
    /**
     * Member entries from the "createMember" extra. Only element 0 is read, so the list must not
     * be empty.
     */
    private ArrayList<StoreInfo> storeInfos;
    /**
     * Cart rows reloaded from the local table by getDatas, one per goodsInfos entry and in the
     * same order. calulate sums their sale prices.
     */
    private ArrayList<ShoppingCar> shoppingCars;
    /**
     * Rows shown by the adapter, rebuilt by initProductList. The index pos, the adapter position
     * and the goodsInfos index all refer to the same item.
     */
    private ArrayList<Order> data;
    private CreateOrderAdapter adapter;
    /**
     * Integer and fraction parts of the incoming price, used to draw the fraction in a smaller
     * size.
     */
    private String[] temp;
    private SimpleDateFormat formatter;
    private ArrayList<Coupon> coupons;
    private NewApiService apiService;
    private String accessToken;
    /**
     * Index of the row last opened for editing. onActivityResult and the gift popup write their
     * changes to data at this index.
     */
    private int pos;
    /**
     * Remaining points parsed from tvInt when paying. The amount typed in the points field must
     * not exceed it.
     */
    private Float usableMark;
    private Float editMark;
    /**
     * Sum of exchangeMark over gift rows. getCoupon resets it to 0 before adding, so repeated
     * calls don't accumulate.
     */
    private Float allMark = 0f;
    /**
     * Coupons confirmed in the coupon popup. createOrder turns them into Coupon objects for the
     * cashier.
     */
    private ArrayList<CouponList> couponList = new ArrayList<>();
    private String locationCode = "";
    /**
     * Rounding settings passed to KeepPointUtil. They stay null until getLocationSettingInfo has
     * read the cache or received a server reply.
     */
    private String numDecimal;
    private String roundupType;
    /**
     * Money value of one point. It is 0 until location settings arrive or when shopmarksrate is
     * null, so typed points deduct nothing in that case.
     */
    private double marksRate;
    private int couponNum = 0;
    /**
     * Sum of row prices before coupon, deposit and points deductions. afterTextChanged starts from
     * it so that the deductions are not applied twice.
     */
    private String finalPriceTemp = "";
    private String useCouponFinalPrice = "";
    /**
     * Delete mode. When true, tapping a row removes it rather than opening its editor, and new
     * rows are created already showing the delete state.
     */
    private boolean flag = false;
    private String priceTemp = "";
    /**
     * Deposit details returned from DingJinActivity. An empty deposit_amount counts as 0 in
     * depositValue.
     */
    private String deposit_type = "";
    private String deposit_no = "";
    private String deposit_amount = "";
    /**
     * Purchase-use names from the data dictionary. The way picker opens only when the list has
     * entries.
     */
    private List<String> buyWays;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.ll_way)
    LinearLayout llWay;
    @BindView(R.id.switch_inventory)
    Switch switchInventory;
    /**
     * Text value sent as "nomarks_invoice": "是" while the inventory switch is on and "否" while it
     * is off.
     */
    private String noMarksInvoice = "否";
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    /**
     * Coupons the server offers for the current cart. Their check flags record what the user
     * picked in the popup, and each getCoupon reply replaces the whole list.
     */
    private ArrayList<CouponList> couponLists;
    /**
     * JSON payload of sale, exchange and old-material rows, built by getCoupon and sent as
     * sales_data.
     */
    private String saleStr;
    /**
     * Remark templates for the location. It stays null until the request succeeds, which is why
     * the remark row checks for null before opening the list.
     */
    private List<SalesRemarkBean.DataBean> dataBeans;
    /**
     * Request codes that tell onActivityResult whether a row editor or the deposit screen
     * returned.
     */
    private static final int DATA_SAVE = 1000;
    private static final int DATA_TAKE = 2000;
    String num;
    /**
     * Deposit record passed to the cashier. It is set only when the deposit type is "销售单" and is
     * cleared to null otherwise.
     */
    private DepositDetailBean.DataBean depositDetailBean;
    private SalesRemarkBean.DataBean dataBean;
    @BindView(R.id.switch_send)
    Switch switchSend;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    /**
     * Text flag sent as "send_coupon". It starts as "true" and follows the send switch.
     */
    private String send_coupon = "true";
    private CouponAdapter couponAdapter;
    /**
     * Becomes true when the coupon confirm button finds at least one checked coupon. The popup
     * applies the selection only while it is true.
     */
    private boolean tag = false;
    @BindView(R.id.et_integral)
    EditText etIntegral;
    /**
     * Member details copied from storeInfos in initView. mark defaults to "0" so that getCoupon
     * can parse it.
     */
    private  String memberId = "", memberName = "", phone = "", mark = "", memberLevel = "", sex = "";
    private  String sxUnionID;
    /**
     * Price text received in the Intent. initView splits it for display, and createOrder later
     * overwrites it with tvPrice.
     */
    private  String finalPrice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        // The login user's union id and access token are sent with every request on this screen.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        locationCode = getUserLocation(this).trim();
        // The same yyyy-MM-dd formatter sets today's date here and formats the date picked in
        // dateSelector. That text is what checkInvoiceDate sends to the server.
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        Date curDate = new Date(System.currentTimeMillis());
        tvDate.setText(formatter.format(curDate));

        etIntegral.setOnFocusChangeListener(this);
        etIntegral.addTextChangedListener(this);
        // apiService must exist before getSaleRemark, getLocationSettingInfo and, through
        // initView, getCoupon, because all of them call it.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        getSaleRemark();
        getLocationSettingInfo();
        // buyWays is created before getDataDictionary runs, so the reply always has a list to add
        // to.
        buyWays = new ArrayList<>();
        getDataDictionary();

        Intent intent = getIntent();
        // All four price strings start from the same "finalPrice" extra. Later steps change them
        // separately.
        finalPrice = intent.getStringExtra("finalPrice");
        finalPriceTemp = intent.getStringExtra("finalPrice");
        useCouponFinalPrice = intent.getStringExtra("finalPrice");
        priceTemp = intent.getStringExtra("finalPrice");

        // Called after finalPrice is set, because initView splits it for display and then starts
        // the coupon request.
        initView();

        switchInventory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the switch state as the text the cashier screen expects, not as a
                // boolean.
                if (isChecked) {
                    noMarksInvoice = "是";
                } else {
                    noMarksInvoice = "否";
                }
            }
        });

        switchSend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the text "true" or "false" is forwarded to the cashier.
                if (isChecked) {
                    send_coupon = "true";
                } else {
                    send_coupon = "false";
                }
            }
        });
    }

    /**
     * 查询购买用途选项
     */
    private void getDataDictionary() {

        // The dictionary category is sent wrapped in single quotes. On errcode "1" every returned
        // name is trimmed and appended to buyWays, and the list is not cleared beforehand.
        NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class)
                .getDataDictionary(sxUnionID, accessToken, "'购买用途'")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataDictionaryBean>() {
                    @Override
                    public void accept(DataDictionaryBean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            if (bean.getData().size() > 0) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    buyWays.add(bean.getData().get(i).getName().trim());
                                }
                            }
                        } else {
                            // Any other errcode shows the server message and leaves buyWays
                            // unchanged.
                            ToastUtils.displayToast2(CreateOrderV2Activity.this, bean.getErrmsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast2(CreateOrderV2Activity.this, "获取数据异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Builds the coupon request from the cart, branching on the entry type: "销售" and "换款" rows
     * become Sell, "旧料" rows become Old, and "礼品" rows add their exchange points to allMark. Other
     * types are left out of the payload. The member's points minus the gift points go to tvInt,
     * which checkInvoiceDate reads as the usable points.
     */
    private void getCoupon() {
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        Map<String, Object> productInfo = new HashMap<>();
        ArrayList<Object> products = new ArrayList<>();
        allMark = 0f;
        for (int i = 0; i < goodsInfos.size(); i++) {
            String type = goodsInfos.get(i).getType();
            if (type.equals("销售")) {
                String id = goodsInfos.get(i).getId();
                // The first matching cart row is used. Each goods id must have a row, or get(0)
                // throws.
                List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder().
                        where(ShoppingCarDao.Properties.UuId.eq(id)).list();
                ShoppingCar shoppingCar = shoppingCarList.get(0);
                // A sale row with a blank product id cannot be priced for coupons. The screen
                // shows a toast, finishes, and leaves the loop.
                if (!shoppingCar.getProduct_id().trim().equals("")) {
                    Sell sell = new Sell(shoppingCar.getTag(),
                            shoppingCar.getSales_status(),
                            shoppingCar.getProduct_id(),
                            shoppingCar.getGold_unitPrice(),
                            shoppingCar.getInvgold_unitPrice(),
                            shoppingCar.getGold_weight(),
                            shoppingCar.getQty(),
                            shoppingCar.getWeight(),
                            shoppingCar.getPartno_desc(),
                            shoppingCar.getInv_shopPrice(),
                            shoppingCar.getDiscount_rate(),
                            shoppingCar.getDiamond_price(),
                            shoppingCar.getWork_UnitPrice(),
                            shoppingCar.getWork_price(),
                            shoppingCar.getDiscount_value(),
                            shoppingCar.getSale_price(),
                            shoppingCar.getDetail_remark(),
                            shoppingCar.getNoMarksDiscountRate(),
                            shoppingCar.getItem_type(),
                            shoppingCar.getExchange_invoiceno(),
                            shoppingCar.getDiscount_message(),
                            shoppingCar.getInv_work_price(),
                            shoppingCar.getInv_work_unitprice(),
                            shoppingCar.getInv_diamond_price());
                    products.add(sell);
                } else {
                    ToastUtils.displayToast2(CreateOrderV2Activity.this, "货品资料有问题，请删除货品后重新开单");
                    finish();
                    break;
                }
            } else if (type.equals("换款")) {
                String id = goodsInfos.get(i).getId();
                List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder().
                        where(ShoppingCarDao.Properties.UuId.eq(id)).list();
                ShoppingCar shoppingCar = shoppingCarList.get(0);


                // Exchange rows use the shorter Sell constructor, without the three inventory work
                // and diamond price fields that sale rows pass.
                Sell sell = new Sell(shoppingCar.getTag(),
                        shoppingCar.getSales_status(),
                        shoppingCar.getProduct_id(),
                        shoppingCar.getGold_unitPrice(),
                        shoppingCar.getInvgold_unitPrice(),
                        shoppingCar.getGold_weight(),
                        shoppingCar.getQty(),
                        shoppingCar.getWeight(),
                        shoppingCar.getPartno_desc(),
                        shoppingCar.getInv_shopPrice(),
                        shoppingCar.getDiscount_rate(),
                        shoppingCar.getDiamond_price(),
                        shoppingCar.getWork_UnitPrice(),
                        shoppingCar.getWork_price(),
                        shoppingCar.getDiscount_value(),
                        shoppingCar.getSale_price(),
                        shoppingCar.getDetail_remark(),
                        shoppingCar.getNoMarksDiscountRate(),
                        shoppingCar.getItem_type(),
                        shoppingCar.getExchange_invoiceno(),
                        shoppingCar.getDiscount_message());
                products.add(sell);
            } else if (type.equals("旧料")) {
                String id = goodsInfos.get(i).getId();
                List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder().
                        where(ShoppingCarDao.Properties.UuId.eq(id)).list();
                ShoppingCar shoppingCar = shoppingCarList.get(0);
                // Old-material rows carry detailed material, diamond and barcode fields. The last
                // argument is passed as the fixed text "-1".
                Old old = new Old(shoppingCar.getTag(),
                        shoppingCar.getSales_status(),
                        shoppingCar.getGold_unitPrice(),
                        shoppingCar.getSort_code(),
                        shoppingCar.getMaterial_code(),
                        shoppingCar.getStyle_code(),
                        shoppingCar.getChangeSort(),
                        shoppingCar.getOldBarCode(),
                        shoppingCar.getPartno_desc(),
                        shoppingCar.getGold_weight(),
                        shoppingCar.getPurity(),
                        shoppingCar.getPure_weight(),
                        shoppingCar.getWork_UnitPrice(),
                        shoppingCar.getWork_price(),
                        shoppingCar.getQty(),
                        shoppingCar.getSale_price(),
                        shoppingCar.getDetail_remark(),
                        shoppingCar.getOld_record(),
                        shoppingCar.getDiamond_no(),
                        shoppingCar.getDiamond_weight(),
                        shoppingCar.getDMaterial(),
                        shoppingCar.getColor(),
                        shoppingCar.getClarity(),
                        shoppingCar.getPeripheral_no(),
                        shoppingCar.getPeripheral_weight(),
                        shoppingCar.getPMaterial(),
                        shoppingCar.getItem_weight(),
                        shoppingCar.getGov_barCode(),
                        shoppingCar.getInv_shopPrice(),
                        shoppingCar.getModel_no(),
                        shoppingCar.getOri_productId(),
                        "-1");
                products.add(old);
            } else if (type.equals("礼品")) {
                String exchangeMark = goodsInfos.get(i).getExchangeMark();
                // exchangeMark must be numeric. For example, gifts worth 120 and 80 points make
                // allMark 200.
                allMark = allMark + Float.valueOf(exchangeMark);
            }
        }
        // Float text includes a decimal part. With mark "500" and allMark 120, tvInt shows
        // "380.0".
        Float subtract = Float.valueOf(mark) - allMark;
        tvInt.setText(subtract + "");
        productInfo.put("data", products);
        // Gson wraps the product list as {"data":[...]} before it is sent as sales_data.
        saleStr = new Gson().toJson(productInfo);
        Log.e("couponStr", saleStr);

        Log.d("getValidcoupon", "sxUnionID = " + sxUnionID + "\n" +
                "memberId = " + memberId + "\n" +
                "locationCode = " + locationCode + "\n" +
                "saleStr = " + saleStr);

        // Six form parameters are sent, with openid left empty.
        Map<String, String> params = new HashMap<>(6);
        params.put("access_token", accessToken);
        params.put("sxUnionID", sxUnionID);
        params.put("CustomerID", memberId);
        params.put("openid", "");
        params.put("LocationCode", locationCode);
        params.put("sales_data", saleStr);

        apiService.getValidCoupon(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CouponBean>() {
                    @Override
                    public void accept(CouponBean couponBean) {
                        // Dismisses the loading dialog that onActivityResult shows before calling
                        // this method again.
                        LoadingDialog.dismiss();
                        if (couponBean.getErrcode().equals("1")) {
                            // With a null or empty data list, tvNum and couponLists keep their
                            // earlier values.
                            if (couponBean.getData() != null && !couponBean.getData().isEmpty()) {

                                // A fresh list is built on every non-empty reply, so check marks
                                // from an earlier popup do not carry over.
                                couponLists = new ArrayList<>();
                                couponNum = couponBean.getData().size();

                                // tvNum is the text the coupon row reads to decide whether any
                                // coupon can be opened.
                                tvNum.setText("" + couponNum);

                                for (int i = 0; i < couponBean.getData().size(); i++) {
                                    CouponBean.DataBean dataBean = couponBean.getData().get(i);
                                    CouponList couponList = new CouponList(
                                            dataBean.getPromotionid(),
                                            dataBean.getPromotionname(),
                                            dataBean.getCouponname(),
                                            dataBean.getCouponid(),
                                            dataBean.getCouponno(),
                                            dataBean.getStartdate(),
                                            dataBean.getEnddate(),
                                            dataBean.getCouponamount(),
                                            dataBean.getItemtypename(),
                                            dataBean.getSortname(),
                                            dataBean.getCoupontypename(),
                                            dataBean.getDiscountvalue(),
                                            dataBean.getSalesamount(),
                                            dataBean.getIncludetrade(),
                                            dataBean.getUseqty());
                                    couponLists.add(couponList);
                                }

                            }
                        } else {
                            // An access-token error message sends the user to log in again. Other
                            // errors are shown in the loading dialog.
                            if (couponBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(CreateOrderV2Activity.this);
                            } else {
                                LoadingDialog.showErrorWithStatus(CreateOrderV2Activity.this, couponBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(CreateOrderV2Activity.this, "获取优惠券异常：" + throwable.toString());
                    }
                });

    }

    /**
     * Loads remark templates for the location. On errcode "1" dataBeans is replaced with the
     * server list. Other errors, apart from the token error, are ignored, so dataBeans may stay
     * null.
     */
    private void getSaleRemark() {
        apiService.getSalesRemarkByLocationCode(sxUnionID, accessToken, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesRemarkBean>() {
                    @Override
                    public void accept(SalesRemarkBean salesRemarkBean) {
                        if (salesRemarkBean.getErrcode().equals("1")) {
                            dataBeans = new ArrayList<>();
                            dataBeans.addAll(salesRemarkBean.getData());
                        } else if (salesRemarkBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(CreateOrderV2Activity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(CreateOrderV2Activity.this, "获取销售单备注异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Reads the first cached location setting if the local table has any rows. Otherwise it asks
     * the server, sending the location code wrapped in single quotes. Both paths set the same
     * three fields, and marksRate is parsed only when the rate text is not null.
     */
    private void getLocationSettingInfo() {
        LocationSettingInfoDao locationSettingInfoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        if (locationSettingInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 开单设置（生成订单）");
            LocationSettingInfo locationSettingInfo = locationSettingInfoDao.queryBuilder().list().get(0);
            String shopmarksrate = locationSettingInfo.getShopmarksrate();
            roundupType = locationSettingInfo.getRounduptype();
            numDecimal = locationSettingInfo.getNumdecimal();
            if (shopmarksrate != null) {
                marksRate = Double.parseDouble(shopmarksrate);
            }
        } else {
            Log.d("localData", "调接口 -- 开单设置（生成订单）");
            String locationcodeTemp = "'" + locationCode + "'";
            apiService.getLocationSettingInfoV3(sxUnionID, accessToken, locationcodeTemp)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LocationSettingInfoBean>() {
                        @Override
                        public void accept(LocationSettingInfoBean locationSettingInfoBean) {
                            if (locationSettingInfoBean.getErrcode().equals("1")) {
                                // Uses the first entry of the reply's data list, so a success
                                // reply must contain at least one entry.
                                String shopmarksrate = locationSettingInfoBean.getData().get(0).getShopmarksrate();
                                roundupType = locationSettingInfoBean.getData().get(0).getRounduptype();
                                numDecimal = locationSettingInfoBean.getData().get(0).getNumdecimal();
                                if (shopmarksrate != null) {
                                    marksRate = Double.parseDouble(shopmarksrate);
                                }
                            } else if (locationSettingInfoBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(CreateOrderV2Activity.this);
                            } else {
                                LoadingDialog.showErrorWithStatus(CreateOrderV2Activity.this, locationSettingInfoBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LoadingDialog.showErrorWithStatus(CreateOrderV2Activity.this, "获取权限异常：" + throwable.toString());
                        }
                    });

        }
    }

    /**
     * Reads the goods and member lists from the Intent, fills the member header, and shows the
     * incoming price. It then starts the coupon request and builds the row list, and both of these
     * read goodsInfos as set here.
     */
    private void initView() {
        Intent intent = getIntent();
        goodsInfos = (ArrayList<GoodsInfo>) intent.getSerializableExtra("createGoods");
        storeInfos = (ArrayList<StoreInfo>) intent.getSerializableExtra("createMember");

        memberId = storeInfos.get(0).getMemberId();
        memberName = storeInfos.get(0).getName();
        memberLevel = storeInfos.get(0).getMemberLevel();
        mark = storeInfos.get(0).getMarks();

        // Blank or missing points become "0", because getCoupon parses mark as a number.
        if(mark == null || mark.equals("")){
            mark = "0";
        }

        phone = storeInfos.get(0).getPhone();
        tvPhone.setText(phone);

        sex = storeInfos.get(0).getSex();

        // The first character of the name stands in as the avatar text. An empty or null name
        // leaves it blank.
        if (memberName != null && !memberName.equals("")) {
            String firstWord = memberName.substring(0, 1);
            tvFirst.setText(firstWord);
        } else {
            tvFirst.setText("");
        }
        tvItemName.setText(memberName);
        tvIntegral.setText(mark);
        // An empty or missing level is shown as "普通顾客".
        if(memberLevel!=null &&!memberLevel.equals("")){
            tvItemMember.setText(memberLevel);
        } else{
            tvItemMember.setText("普通顾客");
        }

        // Only "男" and "女" set a sex icon. Any other value keeps the layout's default image.
        if (sex != null && sex.equals("男")) {
            ivSex.setImageResource(R.mipmap.ic_man);
        } else if (sex != null && sex.equals("女")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        }


        // Splits on a literal dot. For example, "2299.50" becomes "2299" and "50", and the integer
        // part is drawn at the larger size. A price with no dot is shown unchanged.
        temp = finalPrice.split("\\.");


        if (temp.length > 1) {

            tvPrice.setText(Spans.builder().text(temp[0]).size(17).text(".").text(temp[1]).size(13).build());

        } else {
            tvPrice.setText(finalPrice);
        }

        getCoupon();

        initProductList();
    }

    /**
     * Reloads the cart rows from the local table in goodsInfos order, so edits that other screens
     * saved to the table are picked up.
     */
    private void getDatas() {
        shoppingCars = new ArrayList<>();
        for (int i = 0; i < goodsInfos.size(); i++) {
            String id = goodsInfos.get(i).getId();
            List<ShoppingCar> shoppingCarList = EntityManager.getInstance().getShoppingCarDao().queryBuilder()
                    .where(ShoppingCarDao.Properties.UuId.eq(id)).list();

            ShoppingCar shoppingCar = shoppingCarList.get(0);
            shoppingCars.add(shoppingCar);
        }
    }

    /**
     * Rebuilds the rows and sets a new adapter on every call, so deleteProduct can simply call it
     * again after removing an item.
     */
    private void initProductList() {
        getDatas();
        data = new ArrayList<>();
        rvProduct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        for (int i = 0; i < shoppingCars.size(); i++) {

            String imageUrl = shoppingCars.get(i).getImageUrl();
            if (imageUrl == null) imageUrl = "";
            // The trimmed tag decides the name source: gifts use the gift name, and every other
            // row uses the part description.
            String typeTemp = shoppingCars.get(i).getTag().trim();
            String name;
            if (!typeTemp.equals("礼品")) {
                name = shoppingCars.get(i).getPartno_desc();
            } else {
                name = shoppingCars.get(i).getGift_name();
            }
            String weight = shoppingCars.get(i).getGold_weight();
            if (weight == null) weight = "";
            String price = shoppingCars.get(i).getSale_price();
            String num = shoppingCars.get(i).getQty();
            String oldCode = shoppingCars.get(i).getOldBarCode();
            String pro_oldCode = shoppingCars.get(i).getProductOldBarCode();
            String sx_oldCode = shoppingCars.get(i).getGov_barCode();
            if (oldCode == null) oldCode = "";
            // The current delete flag is copied into each new row so that the list keeps the
            // delete state after a rebuild.
            Order order = new Order(imageUrl, name, weight, price, typeTemp, num, oldCode, pro_oldCode, sx_oldCode, flag);
            data.add(order);
        }
        adapter = new CreateOrderAdapter(data, this);
        rvProduct.setAdapter(adapter);
        adapter.setAlterListener(new CreateOrderAdapter.AlterListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // In delete mode a tap removes the row, but at least one row must remain. Outside
                // delete mode the tap opens the row's editor.
                if (flag) {
                    if (data.size() > 1) {
                        deleteProduct(pos);
                    } else {
                        ToastUtils.displayToast(CreateOrderV2Activity.this, "至少保留一件货品");
                    }
                } else {
                    alterProduct(pos);
                }
            }
        });
    }

    /**
     * Deletes the cart row from the local table and drops the matching goods entry. It then
     * rebuilds the rows, which refreshes shoppingCars, and only after that recalculates the total,
     * because calulate sums shoppingCars.
     */
    private void deleteProduct(int pos) {
        GoodsInfo goodsInfo = goodsInfos.get(pos);
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        String uuId = goodsInfo.getId();
        List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder().
                where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
        ShoppingCar shoppingCar = shoppingCarList.get(0);
        shoppingCarDao.delete(shoppingCar);
        goodsInfos.remove(pos);
        adapter.notifyDataSetChanged();
        initProductList();
        calulate();
    }

    /**
     * Saves pos so the result can be written back to the right row. The goods type chooses the
     * editor, and each editor receives the member and the cart row. Gift rows are edited in a
     * popup instead.
     */
    private void alterProduct(int pos) {
        this.pos = pos;
        StoreInfo storeInfo = storeInfos.get(0);
        GoodsInfo goodsInfo = goodsInfos.get(pos);
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        String uuId = goodsInfo.getId();
        List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder().
                where(ShoppingCarDao.Properties.UuId.eq(uuId)).list();
        ShoppingCar shoppingCar = shoppingCarList.get(0);
        if (goodsInfo.getType().equals("销售")) {
            Intent intent = new Intent(CreateOrderV2Activity.this, AlterSaleV4Activity.class);
            intent.putExtra("memberInfo", storeInfo);
            intent.putExtra("productInfo", shoppingCar);
            startActivityForResult(intent, DATA_SAVE);
        } else if (goodsInfo.getType().equals("换款")) {
            Intent intent = new Intent(CreateOrderV2Activity.this, AlterReplaceActivity.class);
            intent.putExtra("memberInfo", storeInfo);
            intent.putExtra("productInfo", shoppingCar);
            startActivityForResult(intent, DATA_SAVE);
        } else if (goodsInfo.getType().equals("旧料")) {
            Intent intent = new Intent(CreateOrderV2Activity.this, AlterOldMaterialActivity.class);
            intent.putExtra("memberInfo", storeInfo);
            intent.putExtra("productInfo", shoppingCar);
            startActivityForResult(intent, DATA_SAVE);
        } else if (goodsInfo.getType().equals("礼品")) {
            // Passes the activity's price view so that the gift popup can write the new order
            // total into it.
            showPopwindow(shoppingCar, tvPrice);
        } else if (goodsInfo.getType().equals("优惠")) {
            Intent intent = new Intent(CreateOrderV2Activity.this, AlterDiscountsActivity.class);
            intent.putExtra("memberInfo", storeInfo);
            intent.putExtra("productInfo", shoppingCar);
            startActivityForResult(intent, DATA_SAVE);
        }
    }

    /**
     * Gift editing popup. Quantity changes recompute the line total as unit price × quantity. On
     * OK, a gift whose stored exchangPrice is not "0" saves the quantity and price. A gift whose
     * stored exchangPrice is "0" is paid in points, and its quantity is saved only while quantity
     * × points per gift stays within perMarks.
     */
    private void showPopwindow(ShoppingCar shoppingCar, TextView tvFinalPrice) {
        ViewGroup rootView = findViewById(android.R.id.content);
        View rootLayout = rootView.getChildAt(0);
        View popupView = View.inflate(CreateOrderV2Activity.this, R.layout.item_alter_present, null);
        Button btnOk = popupView.findViewById(R.id.btn_ok);
        ImageView ivImage = popupView.findViewById(R.id.iv_image);
        TextView tvGiftName = popupView.findViewById(R.id.tv_gift_name);
        TextView tvMarks = popupView.findViewById(R.id.tv_marks);
        TextView tvQty = popupView.findViewById(R.id.tv_qty);
        TextView tvPrice = popupView.findViewById(R.id.tv_price);
        EditText etAlterPrice = popupView.findViewById(R.id.et_alter_price);
        TextView tvSubtract = popupView.findViewById(R.id.tv_subtract);
        EditText tvNum = popupView.findViewById(R.id.tv_num);
        TextView tvAdd = popupView.findViewById(R.id.tv_add);
        LinearLayout llNothing = popupView.findViewById(R.id.ll_nothing);

        // storeQty is the stock limit for the plus button and the stock check. perMarks is the
        // points ceiling, and singleMarks the points for one gift.
        String storeQty = shoppingCar.getTotalQty();
        String qty = shoppingCar.getQty();
        String perMarks = shoppingCar.getMark();
        String singleMarks = shoppingCar.getMarks();

        if(shoppingCar.getImageUrl() != null && !shoppingCar.getImageUrl().equals("")){
            Glide.with(this).load(shoppingCar.getImageUrl()).into(ivImage);
        }
        tvGiftName.setText(shoppingCar.getGift_name());
        tvMarks.setText(singleMarks);
        tvQty.setText(storeQty);
        tvNum.setText(qty);
        tvPrice.setText(shoppingCar.getSale_price());
        etAlterPrice.setText(shoppingCar.getExchangPrice());

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_ok:


                        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
                        // A quantity of "0" or blank is changed to "1" before saving.
                        if (tvNum.getText().toString().trim().equals("0")) {
                            tvNum.setText("1");
                        }
                        if (tvNum.getText().toString().trim().equals("")) {
                            tvNum.setText("1");
                            // In the blank case, the line total is recomputed from the unit price
                            // and the new quantity of 1.
                            Float unitPrice = Float.valueOf(etAlterPrice.getText().toString());
                            Float quantity = Float.valueOf(tvNum.getText().toString());
                            Float total = unitPrice * quantity;
                            tvPrice.setText(total + "");
                        }
                        String totalPrice = tvPrice.getText().toString();
                        String perPrice = etAlterPrice.getText().toString();
                        Order order = data.get(pos);
                        if (!perPrice.equals("")) {
                            if (!perPrice.equals("0")) {
                                // The stored exchangPrice, not the typed price, decides the path.
                                // A stored value other than "0" means a paid gift, and its
                                // quantity and total are saved.
                                if (!shoppingCar.getExchangPrice().equals("0")) {
                                    shoppingCar.setQty(tvNum.getText().toString());
                                    shoppingCar.setSale_price(totalPrice);
                                    shoppingCarDao.update(shoppingCar);
                                    order.setPrice(totalPrice);
                                    order.setQty(tvNum.getText().toString());
                                } else {
                                    Float mark = Float.parseFloat(perMarks);
                                    Float marks = Float.parseFloat(singleMarks);

                                    // Worked case: 100 points per gift and quantity 3 give markSum
                                    // 300. With perMarks 250 the check fails, "积分不足" is shown, and
                                    // the popup stays open.
                                    Float singleMark = Float.parseFloat(tvNum.getText().toString());
                                    Float markSum = marks * singleMark;

                                    Float subtractMark = Float.valueOf(perMarks) - markSum;
                                    // tvInt is updated before the check, so it shows perMarks
                                    // minus markSum even when the save is refused.
                                    tvInt.setText(subtractMark + "");

                                    if (markSum <= mark) {
                                        shoppingCar.setQty(tvNum.getText().toString());
                                        shoppingCar.setExchangeMark(markSum + "");
                                        shoppingCarDao.update(shoppingCar);
                                        order.setQty(tvNum.getText().toString());
                                    } else {
                                        ToastUtils.displayToast(CreateOrderV2Activity.this, "积分不足");
                                        return;
                                    }
                                }
                            } else {
                                // A typed price of "0" is accepted only for gifts whose stored
                                // exchangPrice is also "0". Otherwise the user is asked to enter a
                                // unit price.
                                if (shoppingCar.getExchangPrice().equals("0")) {
                                    Float quantity = Float.valueOf(tvNum.getText().toString());
                                    Float totalQty = Float.parseFloat(storeQty);

                                    // A quantity above stock is reset to the stock count before
                                    // the points check runs.
                                    if (quantity > totalQty) {
                                        ToastUtils.displayToast(CreateOrderV2Activity.this, "库存不足");
                                        tvNum.setText(storeQty);
                                    }

                                    Float mark = Float.parseFloat(perMarks);
                                    Float marks = Float.parseFloat(singleMarks);

                                    Float singleMark = Float.parseFloat(tvNum.getText().toString());
                                    Float markSum = marks * singleMark;
                                    Float subtractMark = Float.valueOf(perMarks) - markSum;
                                    tvInt.setText(subtractMark + "");

                                    if (markSum <= mark) {
                                        shoppingCar.setQty(tvNum.getText().toString());
                                        shoppingCar.setExchangeMark(markSum + "");
                                        shoppingCarDao.update(shoppingCar);
                                        order.setQty(tvNum.getText().toString());
                                    } else {
                                        ToastUtils.displayToast(CreateOrderV2Activity.this, "积分不足");
                                        return;
                                    }

                                } else {
                                    ToastUtils.displayToast(CreateOrderV2Activity.this, "请输入礼品单价");
                                    return;
                                }
                            }
                        } else {
                            ToastUtils.displayToast(CreateOrderV2Activity.this, "礼品单价不能为空");
                            return;
                        }

                        adapter.notifyDataSetChanged();
                        Float priceSum = 0f;
                        // Re-adds every row's price text into the activity's total. For example,
                        // "1999.5" and "300.0" give "2299.5". Every row price must be numeric.
                        for (int i = 0; i < data.size(); i++) {
                            Float a = Float.valueOf(data.get(i).getPrice());
                            priceSum = priceSum + a;
                        }
                        tvFinalPrice.setText(priceSum + "");
                        popupWindow.dismiss();
                        break;
                    case R.id.ll_nothing:
                        popupWindow.dismiss();
                        break;
                    case R.id.tv_subtract:
                        KeyboardUtil.hideKeyboard(CreateOrderV2Activity.this);
                        // Minus stops at 1. The quantity text must be a whole number, because
                        // parseInt is used.
                        String num = tvNum.getText().toString();
                        if (!num.equals("1")) {
                            int temp = Integer.parseInt(tvNum.getText().toString()) - 1;
                            tvNum.setText(temp + "");
                            Float total = Float.valueOf(etAlterPrice.getText().toString()) * temp;
                            Log.e("sum", total + "");
                            tvPrice.setText(total + "");
                        }

                        break;
                    case R.id.tv_add:
                        KeyboardUtil.hideKeyboard(CreateOrderV2Activity.this);
                        Float stockCount = Float.parseFloat(storeQty);
                        // Plus is allowed only up to storeQty. The line total is recomputed only
                        // when the unit price is not "0".
                        int a = Integer.parseInt(tvNum.getText().toString()) + 1;
                        if (a <= stockCount) {
                            tvNum.setText(a + "");
                            if (!etAlterPrice.getText().toString().equals("0")) {
                                Float total = Float.valueOf(etAlterPrice.getText().toString()) * a;
                                Log.e("sum", total + "");
                                tvPrice.setText(total + "");
                            }
                        } else {
                            ToastUtils.displayToast(CreateOrderV2Activity.this, "当前库存数不足");
                        }

                        break;
                }
            }
        };
        btnOk.setOnClickListener(onClickListener);
        tvSubtract.setOnClickListener(onClickListener);
        tvAdd.setOnClickListener(onClickListener);
        llNothing.setOnClickListener(onClickListener);
        etAlterPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Recomputes the line total whenever the unit price changes. For example, 12.5
                    // × 4 shows "50.0". If either field is not a number, the total is shown as
                    // "0".
                    Float unitPrice = Float.valueOf(etAlterPrice.getText().toString());
                    Float quantity = Float.valueOf(tvNum.getText().toString());
                    Float total = unitPrice * quantity;
                    Log.e("sum", total + "");
                    tvPrice.setText(total + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    tvPrice.setText("0");
                }

            }
        });
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Applies the same recomputation when the quantity is edited, including
                    // changes made by the plus and minus buttons.
                    Float unitPrice = Float.valueOf(etAlterPrice.getText().toString().trim());
                    Float quantity = Float.valueOf(tvNum.getText().toString().trim());
                    Float total = unitPrice * quantity;
                    Log.e("sum", total + "");
                    tvPrice.setText(total + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    tvPrice.setText("0");
                }

            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Routes the click handlers that ButterKnife binds for the listed views.
     */
    @OnClick({R.id.ll_back, R.id.ll_date, R.id.ll_discount_coupon, R.id.ll_dj, R.id.ll_remark, R.id.ll_way, R.id.btn_pay_for, R.id.tv_delete,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(CreateOrderV2Activity.this);
                // Clears the row views before the screen finishes.
                rvProduct.removeAllViewsInLayout();
                adapter.notifyDataSetChanged();
                finish();
                break;

            case R.id.ll_date:
                dateSelector();
                break;
            case R.id.ll_dj:
                // The deposit screen receives the member id, and its result comes back under
                // DATA_TAKE.
                Intent intent = new Intent(CreateOrderV2Activity.this, DingJinActivity.class);
                intent.putExtra("customer_id", memberId);
                startActivityForResult(intent, DATA_TAKE);
                break;
            case R.id.ll_remark:
                KeyboardUtil.hideKeyboard(CreateOrderV2Activity.this);
                if (dataBeans != null) {
                    showRemark();
                } else {
                    ToastUtils.displayToast(this, "暂无备注语句");
                }
                break;
            case R.id.ll_discount_coupon:
                // tvNum holds the count from the last coupon reply, and "0" means there is nothing
                // to choose.
                if(!tvNum.getText().toString().equals("0")){
                    showPopwindow(finalPriceTemp);
                }else{
                    ToastUtils.displayToast(this,"暂无可用优惠券");
                }

                break;
            case R.id.btn_pay_for:
                // Paying first has the server validate the order date. The cashier screen opens
                // only after that succeeds.
                checkInvoiceDate();
                break;
            case R.id.ll_way:
                if (buyWays.size() > 0) {
                    showChoose(buyWays);
                }
                break;
            case R.id.tv_delete:
                // Toggles delete mode, and setVisiable pushes the new state to every row.
                flag = !flag;
                setVisiable();
                break;
            default:
                break;
        }
    }

    /**
     * Single-level picker over the purchase-use names. The chosen text goes to tvWay, and
     * createOrder forwards it as "buyWay".
     */
    private void showChoose(final List<String> dataList) {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String money = dataList.get(options1);
                tvWay.setText(money);
            }
        }).setTitleText("请选择")
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(dataList, null, null);

        pvOptions.show();
    }

    /**
     * Asks the server whether the chosen date is valid for this location. On errcode "1", a
     * non-zero points entry is compared with the remaining points shown in tvInt. Exceeding them
     * shows an error and resets the field to "0", and that text change triggers afterTextChanged
     * to recompute the total.
     */
    private void checkInvoiceDate() {
        apiService.checkInvoiceDate(sxUnionID, accessToken, locationCode, tvDate.getText().toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        if (responseBean.errcode.equals("1")) {
                            String useMark = etIntegral.getText().toString().trim();
                            String remark = etRemark.getText().toString().trim();
                            // A blank points field counts as "0" and skips the comparison.
                            if (useMark.equals("")) {
                                useMark = "0";
                            }
                            editMark = Float.parseFloat(useMark);
                            String marks = tvInt.getText().toString();
                            // tvInt must hold a number. For example, with 380.0 remaining, an
                            // entry of 500 is refused and 300 goes through.
                            usableMark = Float.parseFloat(marks);
                            if (!useMark.equals("0")) {
                                if (editMark > usableMark) {
                                    LoadingDialog.showErrorWithStatus(CreateOrderV2Activity.this, "可用积分不足");
                                    etIntegral.setText("0");
                                } else {
                                    createOrder(useMark, remark);
                                }
                            } else {
                                createOrder(useMark, remark);
                            }
                        } else {
                            ToastUtils.displayToast(CreateOrderV2Activity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(CreateOrderV2Activity.this, "开单日期无效：" + throwable.toString());
                    }
                });
    }

    /**
     * Builds the coupon list for the cashier: the confirmed coupons when a coupon total is shown,
     * or else one Coupon with empty fields, so the list always has at least one entry. It then
     * reads the final price from tvPrice and passes it on with the member, goods, deposit, date
     * and switch values.
     */
    private void createOrder(String useMark, String remark) {
        if (tvDiscountPrice.getText().toString().equals("0")) {
            coupons = new ArrayList<>();
            Coupon coupon = new Coupon("", "", "", "", "");
            coupons.add(coupon);
        } else {
            if (couponList.size() > 0) {
                coupons = new ArrayList<>();
                for (int i = 0; i < couponList.size(); i++) {
                    // Each Coupon passes the coupon id, number, amount and promotion name, with an
                    // empty fourth value.
                    Coupon coupon = new Coupon(
                            couponList.get(i).getCouponid(),
                            couponList.get(i).getCouponno(),
                            couponList.get(i).getCouponamount(),
                            "",
                            couponList.get(i).getPromotionname());
                    coupons.add(coupon);
                    Log.e("coupons", String.valueOf(coupons));
                }
            } else {
                coupons = new ArrayList<>();
                Coupon coupon = new Coupon("", "", "", "", "");
                coupons.add(coupon);
            }
        }
        finalPrice = tvPrice.getText().toString().trim();

        Intent intent = new Intent(CreateOrderV2Activity.this, CashierV2Activity.class);
        intent.putExtra("price", finalPrice);
        intent.putExtra("useMark", useMark);
        intent.putExtra("remark", remark);
        intent.putExtra("showDate", tvDate.getText().toString());
        intent.putExtra("createMember", storeInfos);
        intent.putExtra("createGoods", goodsInfos);
        intent.putExtra("coupons", coupons);
        intent.putExtra("buyWay", tvWay.getText().toString());
        intent.putExtra("deposit_type", deposit_type);
        intent.putExtra("deposit_no", deposit_no);
        intent.putExtra("deposit_amount", deposit_amount);
        intent.putExtra("depositDetailBean", depositDetailBean);
        intent.putExtra("nomarks_invoice", noMarksInvoice);
        intent.putExtra("send_coupon", send_coupon);
        startActivity(intent);
    }

    /**
     * Only the row sum is rounded half-up to two decimals; the result after deductions is not.
     * Example: rows 1999.5 and 300 give 2299.5; 1000 points at 0.01 deduct 10, a coupon of 50
     * follows, and the price is 2239.5. tvDiscountPrice must hold a number. priceTemp keeps this
     * result.
     */
    private void calulate() {
        // Sums the stored sale prices rather than the row texts, so it reflects what the local
        // table holds after a deletion.
        double discountPrice = 0;
        for (int i = 0; i < shoppingCars.size(); i++) {
            double price = Double.parseDouble(shoppingCars.get(i).getSale_price());
            discountPrice = discountPrice + price;
        }
        BigDecimal bigDecimal = new BigDecimal(discountPrice);
        discountPrice = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        finalPriceTemp = discountPrice + "";
        double roundedTotal = Double.parseDouble(finalPriceTemp);
        String integralTemp = etIntegral.getText().toString().trim();
        if(integralTemp.equals("")){
            integralTemp = "0";
        }
        double useMark = Double.parseDouble(integralTemp);
        double discount = useMark*marksRate;
        // 减去积分抵扣与优惠券金额
        priceTemp = String.valueOf(roundedTotal - discount - Double.parseDouble(tvDiscountPrice.getText().toString().trim()) - depositValue());
        tvPrice.setText(priceTemp);

    }

    /**
     * Switches the delete button text between "完成" and "删除" and sets every row's delete flag to
     * match flag.
     */
    private void setVisiable() {
        if (flag) {
            tvDelete.setText("完成");
        } else {
            tvDelete.setText("删除");
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setDelete(flag);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The deposit now taken, or 0 when none is.
     */
    private double depositValue() {
        // deposit_amount must be empty or numeric, or parseDouble throws.
        return deposit_amount.equals("") ? 0 : Double.parseDouble(deposit_amount);
    }

    /**
     * Shows the remark templates in a bottom popup. A tapped template replaces an empty remark or
     * is appended on a new line, the cursor moves to the end, and the popup closes.
     */
    private void showRemark() {
        ViewGroup rootView = findViewById(android.R.id.content);
        View rootLayout = rootView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvCustType = view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);
        final PopupWindow popWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvCustType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SalesRemarkAdapter adapter = new SalesRemarkAdapter(R.layout.item_sale_remark, dataBeans);
        rvCustType.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                String remark = dataBeans.get(pos).getContent();
                if (etRemark.getText().toString().trim().equals("")) {
                    etRemark.setText(remark);
                } else {
                    etRemark.append("\n" + remark);

                }
                Editable spannable = etRemark.getText();
                int index = spannable.length();
                etRemark.setSelection(index);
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
        popWindow.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Coupon popup over couponLists. Taps toggle check marks, with a per-type limit from useqty.
     * Confirming sums the amounts of the checked coupons, stores them in couponList and shows the
     * new coupon total. Only the difference from the previous total is taken off tvPrice, so
     * confirming twice does not deduct twice.
     */
    private void showPopwindow(String price) {
        ViewGroup rootView = findViewById(android.R.id.content);
        View rootLayout = rootView.getChildAt(0);
        View popupView = View.inflate(CreateOrderV2Activity.this, R.layout.item_discount_coupon, null);
        Button btnChoose = popupView.findViewById(R.id.btn_choose);
        LinearLayout llNothing = popupView.findViewById(R.id.ll_nothing);
        RecyclerView rvDiscountCoupon = popupView.findViewById(R.id.rv_discount_coupon);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        rvDiscountCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        couponAdapter = new CouponAdapter(couponLists);
        rvDiscountCoupon.setAdapter(couponAdapter);

        couponAdapter.setOnItemClickListener(new CouponAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                CouponList couponListTemp = couponLists.get(position);
                // When a tap checks a coupon, the checked coupons of the same type name are
                // counted in list order. The coupon at which the count first exceeds the tapped
                // coupon's useqty is unchecked.
                couponListTemp.setCheck(!couponListTemp.isCheck());
                if (couponListTemp.isCheck()) {
                    int a = 0;
                    for (int i = 0; i < couponLists.size(); i++) {
                        CouponList newCouponList = couponLists.get(i);
                        if (newCouponList.isCheck()) {
                            if (couponListTemp.getCoupontypename().equals(newCouponList.getCoupontypename())) {
                                a++;
                                // For example, with useqty 1, checking the coupon at index 2 while
                                // index 0 is checked unchecks index 2. Checking index 0 while
                                // index 2 is checked unchecks index 2 instead. useqty must be an
                                // integer.
                                if (a > Integer.valueOf(couponListTemp.getUseqty())) {
                                    newCouponList.setCheck(!newCouponList.isCheck());
                                    ToastUtils.displayToast(CreateOrderV2Activity.this, newCouponList.getCoupontypename() + "最多能使用" + newCouponList.getUseqty() + "张");
                                    break;
                                }
                            }

                        }
                    }
                }
                couponAdapter.notifyDataSetChanged();
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_choose:
                        for (int i = 0; i < couponLists.size(); i++) {
                            CouponList myCoupon = couponLists.get(i);
                            if (myCoupon.isCheck()) {
                                tag = true;
                                break;
                            }

                        }
                        // When nothing has been checked, confirming does nothing and the popup
                        // stays open.
                        if (tag) {
                            Float value = 0f;
                            couponList.clear();
                            for (int i = 0; i < couponLists.size(); i++) {
                                CouponList newCouponList = couponLists.get(i);
                                if (newCouponList.isCheck()) {
                                    couponList.add(newCouponList);
                                    Float couponAmount = Float.valueOf(couponLists.get(i).getCouponamount());
                                    value = value + couponAmount;
                                }
                            }
                            // A selection totalling 0 sets value to the negative of the old coupon
                            // total, which adds the earlier coupon amount back to the price.
                            if (value == 0) {
                                value = -Float.valueOf(tvDiscountPrice.getText().toString());
                                tvDiscountPrice.setText("0");
                            } else {
                                // Otherwise value becomes the new total minus the old one. For
                                // example, moving from 50 to 80 gives 30, so 2249.5 becomes
                                // 2219.5.
                                Float previous = Float.valueOf(tvDiscountPrice.getText().toString());
                                tvDiscountPrice.setText(value + "");
                                value = value - previous;
                            }

                            // The change in the coupon total comes off the displayed price, and
                            // the result is rounded half-up to two decimals. It becomes
                            // useCouponFinalPrice.
                            double priceAfterCoupons = Float.valueOf(tvPrice.getText().toString().trim()) - value;
                            BigDecimal bigDecimal=new BigDecimal(priceAfterCoupons);
                           priceAfterCoupons = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                            tvPrice.setText(priceAfterCoupons + "");

                            useCouponFinalPrice = String.valueOf(priceAfterCoupons);

                            popupWindow.dismiss();
                        }
                        break;
                    case R.id.ll_nothing:
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        btnChoose.setOnClickListener(onClickListener);
        llNothing.setOnClickListener(onClickListener);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DATA_SAVE results carry price, num and productDesc for the row at pos. The row sum
        // becomes finalPriceTemp, and the total is that sum less the coupon, the deposit and any
        // points. Coupons are fetched again even when the edit returned no data.
        if (requestCode == DATA_SAVE) {
            if (data != null) {
                // pos was set by alterProduct before the editor opened.
                Order order = this.data.get(pos);
                order.setPrice(data.getStringExtra("price"));
                order.setQty(data.getStringExtra("num"));
                order.setName(data.getStringExtra("productDesc"));
                Float price = 0f;
                for (int i = 0; i < this.data.size(); i++) {
                    Float a = Float.valueOf(this.data.get(i).getPrice());
                    price = price + a;
                }
                finalPriceTemp = price + "";
                tvPrice.setText((price - Double.parseDouble(tvDiscountPrice.getText().toString().trim()) - depositValue()) + "");
                // If points are typed, the points handler runs again so that its deduction is
                // based on the new row sum. It overwrites the total set just above.
                if (etIntegral.getText().length() > 0) {
                    afterTextChanged(etIntegral.getText());
                }
                num = data.getStringExtra("num");
                adapter.notifyDataSetChanged();
            }

            // The loading dialog stays up until the coupon reply, or its error, arrives.
            LoadingDialog.showWithStatus(this, "加载中...");

            getCoupon();

        } else if (requestCode == DATA_TAKE) {
            if (data != null) {
                // The previous deposit is read before the fields are overwritten, since the
                // comment below adds it back.
                double previousDeposit = depositValue();
                deposit_type = data.getStringExtra("deposit_type");
                deposit_no = data.getStringExtra("deposit_no");
                deposit_amount = data.getStringExtra("deposit_amount");

                // Any earlier deposit is added back and the new one comes off the displayed total,
                // rounded half-up. Example: 2239.5 minus 500 gives 1739.5. deposit_amount must be
                // numeric.
                Float finalPrice = Float.valueOf(tvPrice.getText().toString().trim());
                Float dj = Float.valueOf(deposit_amount);

                double priceAfterDeposit = finalPrice + previousDeposit - dj;
                BigDecimal bigDecimal=new BigDecimal(priceAfterDeposit);
                priceAfterDeposit = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

                tvPrice.setText(priceAfterDeposit + "");
                // The deposit row shows the amount as a negative.
                tvDj.setText("-" + deposit_amount);
                // Only a deposit of type "销售单" comes with a detail record.
                if (deposit_type.equals("销售单")) {
                    depositDetailBean = (DepositDetailBean.DataBean) data.getSerializableExtra("dataBean");
                } else {
                    depositDetailBean = null;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key, returns result code 111 with the first goods quantity and the current
        // price text. Default handling then closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            num = goodsInfos.get(0).getQty();
            Intent intent = new Intent();
            intent.putExtra("num", num);
            intent.putExtra("price", tvPrice.getText().toString());
            setResult(111, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Recalculates the total as the points field changes. The base price minus points × marksRate
     * is rounded by KeepPointUtil with the location's rounding settings, and the used points and
     * deduction row are shown.
     */
    @Override
    public void afterTextChanged(Editable s) {
        try {
            double baseprice;
            // Each keystroke starts from a stored base price, not from tvPrice, so the deductions
            // don't compound. Typing 1, then 10, then 100 points deducts only for 100. The base is
            // finalPriceTemp, less the coupon when one is shown, and less the deposit.
            if (!tvDiscountPrice.getText().toString().equals("0")) {
                baseprice = Double.parseDouble(finalPriceTemp)
                        - Double.parseDouble(tvDiscountPrice.getText().toString().trim()) - depositValue();
            } else {
                baseprice = Double.parseDouble(finalPriceTemp) - depositValue();
            }
            String useMark = etIntegral.getText().toString().trim();
            // Worked case: 1000 points at a rate of 0.01 deduct 10, so a base of 2249.5 shows
            // 2239.5 before rounding by KeepPointUtil.
            double price = Double.parseDouble(useMark) * marksRate;
            String finalPrice = KeepPointUtil.keepPoint(baseprice - price + "", roundupType, numDecimal);
            tvPrice.setText(finalPrice);
            tvUseMark.setText(useMark);
            tvDiscounting.setText(price + "");
            llUse.setVisibility(View.VISIBLE);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            // A blank field fails to parse. calulate then restores the total with zero points and
            // the deduction row is hidden. Other text that is not a number leaves the shown total
            // unchanged.
            if (etIntegral.getText().length() == 0) {
                calulate();
                tvDiscounting.setText("0");
                llUse.setVisibility(View.GONE);
            }


        }
    }

    /**
     * 选择开单日期
     */
    private void dateSelector() {
        // Opens a year-month-day picker. The chosen date is formatted with the screen's formatter
        // into tvDate, which checkInvoiceDate sends for validation and createOrder passes to the
        // cashier as "showDate".
        MyTimePickerView myTimePickerView = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateTime = formatter.format(date);
                tvDate.setText(dateTime);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .isCenterLabel(false)
                .build();
        myTimePickerView.show();
    }

}
