/*
 * Shows the order-confirmation screen for one member's cart and leads to payment. It reads the
 * goods lines and member from the Intent, loads each matching ShoppingCar row from the local
 * table, and lists them with the amount payable. Three server calls fill shared state: the store's
 * remark phrases, its points rate and rounding settings, and the coupons valid for the current
 * sales lines. The payable amount in tvPrice is rewritten by several paths that share
 * finalPriceTemp, priceTemp, useCouponFinalPrice and the discount shown in tvDiscountPrice:
 * calulate after cart edits, the points TextWatcher, and the coupon popup. Paying first has the
 * server check the chosen order date, then checks the points entered and starts CashierActivity
 * with the order data.
 */
package com.welsatix.app.activity.sales;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.CouponAdapter;
import com.welsatix.app.activity.sales.adapter.CreateOrderAdapter;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.alterview.AlterOldMaterialActivity;
import com.welsatix.app.activity.sales.alterview.AlterReplaceActivity;
import com.welsatix.app.activity.sales.alterview.AlterSaleActivity;
import com.welsatix.app.activity.sales.bean.Coupon;
import com.welsatix.app.activity.sales.bean.CouponBean;
import com.welsatix.app.activity.sales.bean.CouponList;
import com.welsatix.app.activity.sales.bean.Employee;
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
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;
import com.zrq.spanbuilder.Spans;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Registered in onCreate as both the focus listener and the TextWatcher of etIntegral; the
 * TextWatcher methods near the end drive the points deduction.
 */
public class CreateOrderActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_int)
    TextView tvInt;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_integral)
    EditText etIntegral;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_discounting)
    TextView tvDiscounting;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_pay_for)
    Button btnPayFor;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_use_mark)
    TextView tvUseMark;
    @BindView(R.id.ll_use)
    LinearLayout llUse;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    /**
     * Goods lines from the Intent. Index i here matches index i of shoppingCars and data, because
     * getDatas and initProductList build those by walking this list in order.
     */
    private ArrayList<GoodsInfo> goodsInfos;
    /**
     * Member info from the Intent; only entry 0 is ever read.
     */
    private ArrayList<StoreInfo> storeInfos;
    /**
     * Copied from storeInfos.get(0) in initView; mark becomes "0" when empty so Float.valueOf can
     * parse it.
     */
    private String memberId = "", memberName = "", phone = "", mark = "", memberLevel = "", sex = "";
    private NewApiService apiService;
    /*
     * 拿到商品的出货数据
     * */
    private ArrayList<ShoppingCar> shoppingCars;
    /**
     * allMark comes from the Intent and is subtracted from the member's marks for tvInt; editMark
     * and usableMark are filled in checkInvoiceDate from the points field and tvInt.
     */
    private Float allMark, editMark, usableMark;

    /*
     * 权限所需数据
     * */
    private double marksRate;
    /**
     * Starts as the "finalPrice" extra and is split by initView for the styled total; createOrder
     * replaces it with the text of tvPrice.
     */
    private String finalPrice = "";

    /**
     * Remark phrases; null until getSaleRemark succeeds, which is what the ll_remark click tests
     * before opening the list.
     */
    private ArrayList<Employee> dataBeans;

    /*
     * 优惠券的变量
     * */
    private ArrayList<CouponList> couponList = new ArrayList<>();
    /**
     * Every coupon the server reports as valid, with its check state; rebuilt on each non-empty
     * getCoupon response and listed by the coupon popup.
     */
    private ArrayList<CouponList> couponLists;
    /**
     * Count of valid coupons from the last non-empty response, shown in tvNum.
     */
    private int couponNum = 0;
    private CouponAdapter couponAdapter;
    /**
     * Cart total before points and coupons. calulate rewrites it as the sum of sale prices rounded
     * half-up to 2 decimals, and afterTextChanged starts from it.
     */
    private String finalPriceTemp = "";
    /**
     * Price after the last coupon confirmation; compared with priceTemp in afterTextChanged to
     * choose the base price.
     */
    private String useCouponFinalPrice = "";

    /*
     * 选择日期
     * */
    private SimpleDateFormat formatter;
    /**
     * JSON of the sales lines sent as "sales_data" by getCoupon.
     */
    private String saleStr;

    /*
     * 商品的删除
     * */
    private boolean flag = false;
    private CreateOrderAdapter adapter;
    private String accessToken;
    private String sxUnionID;
    /**
     * Row index last opened by alterProduct; onActivityResult and the gift popup write back to
     * data.get(pos).
     */
    private int pos;
    private String locationCode;
    /**
     * Rows shown by CreateOrderAdapter, rebuilt from shoppingCars by initProductList.
     */
    private ArrayList<Order> data;
    private ArrayList<Coupon> coupons;
    /**
     * Last price computed by calulate, as String.valueOf of a double.
     */
    private String priceTemp = "";
    private SalesRemarkBean.DataBean dataBean;
    /**
     * Integer and fractional parts of finalPrice split on the dot.
     */
    private String[] temp;
    /**
     * Store rounding settings passed to KeepPointUtil.keepPoint; both stay null until
     * getLocationSettingInfo succeeds.
     */
    private String roundupType;
    private String numDecimal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);

        // Registers the activity with the application object.
        MyApplication.getInstance().addActivity(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        // Store code sent with coupon requests and the order-date check.
        locationCode = getUserLocation(this).trim();
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        //格式化日期
        Date createDate = new Date();
        // The order date defaults to today in the yyyy-MM-dd format.
        tvDate.setText(formatter.format(createDate));

        //给EditText控件设为焦点改变监听器
        etIntegral.setOnFocusChangeListener(this);
        etIntegral.addTextChangedListener(this);

        //实例化Retorfit
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        //获取商品的门店备注
        getSaleRemark();
        //获取权限
        getLocationSettingInfo();

        Intent intent = getIntent();
        // The four price strings start from the same extra; later code moves them apart and
        // afterTextChanged compares useCouponFinalPrice with priceTemp.
        finalPrice = intent.getStringExtra("finalPrice");
        finalPriceTemp = intent.getStringExtra("finalPrice");
        useCouponFinalPrice = intent.getStringExtra("finalPrice");
        priceTemp = intent.getStringExtra("finalPrice");

        // Must run after the price strings are set, because initView splits finalPrice.
        initView();
    }

    /**
     * Collects every cart line of type "销售", "换款" or "旧料" into one JSON request and asks the
     * server for the coupons valid for this member and store; lines of any other type, such as
     * "礼品", are left out of the request.
     */
    private void getCoupon() {
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        Map<String, Object> map = new HashMap<>();
        ArrayList<Object> sell = new ArrayList<>();
        //收集购物车中商品的销售数据
        for (int i = 0; i < goodsInfos.size(); i++) {
            // Rows are looked up by UuId equal to the goods id; get(0) takes the first match and
            // throws IndexOutOfBoundsException when none exists.
            if (goodsInfos.get(i).getType().equals("销售")) {
                String id = goodsInfos.get(i).getId();
                ShoppingCar shoppingCar = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(id)).list().get(0);
                Sell sellItem = new Sell(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getProduct_id(), shoppingCar.getGold_unitPrice(),
                        shoppingCar.getInvgold_unitPrice(), shoppingCar.getGold_weight(), shoppingCar.getQty(), shoppingCar.getWeight(),
                        shoppingCar.getPartno_desc(), shoppingCar.getInv_shopPrice(), shoppingCar.getDiscount_rate(), shoppingCar.getDiamond_price(),
                        shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(), shoppingCar.getDiscount_value(), shoppingCar.getSale_price(),
                        shoppingCar.getDetail_remark(), shoppingCar.getNoMarksDiscountRate(), shoppingCar.getItem_type(), shoppingCar.getExchange_invoiceno(), shoppingCar.getDiscount_message());
                sell.add(sellItem);
            } else if (goodsInfos.get(i).getType().equals("换款")) {
                String id = goodsInfos.get(i).getId();
                ShoppingCar shoppingCar = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(id)).list().get(0);
                Sell sellItem = new Sell(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getProduct_id(), shoppingCar.getGold_unitPrice(),
                        shoppingCar.getInvgold_unitPrice(), shoppingCar.getGold_weight(), shoppingCar.getQty(), shoppingCar.getWeight(),
                        shoppingCar.getPartno_desc(), shoppingCar.getInv_shopPrice(), shoppingCar.getDiscount_rate(), shoppingCar.getDiamond_price(),
                        shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(), shoppingCar.getDiscount_value(), shoppingCar.getSale_price(),
                        shoppingCar.getDetail_remark(), shoppingCar.getNoMarksDiscountRate(), shoppingCar.getItem_type(), shoppingCar.getExchange_invoiceno(), shoppingCar.getDiscount_message());
                sell.add(sellItem);
            } else if (goodsInfos.get(i).getType().equals("旧料")) {
                String id = goodsInfos.get(i).getId();
                ShoppingCar shoppingCar = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(id)).list().get(0);
                // "旧料" lines use the Old bean with its own field set; the last argument is always
                // the string "-1".
                Old old = new Old(shoppingCar.getTag(), shoppingCar.getSales_status(), shoppingCar.getGold_unitPrice(), shoppingCar.getSort_code(),
                        shoppingCar.getMaterial_code(), shoppingCar.getStyle_code(), shoppingCar.getChangeSort(),
                        shoppingCar.getOldBarCode(), shoppingCar.getPartno_desc(), shoppingCar.getGold_weight(), shoppingCar.getPurity(), shoppingCar.getPure_weight(),
                        shoppingCar.getWork_UnitPrice(), shoppingCar.getWork_price(), shoppingCar.getQty(), shoppingCar.getSale_price(),
                        shoppingCar.getDetail_remark(), shoppingCar.getOld_record(), shoppingCar.getDiamond_no(), shoppingCar.getDiamond_weight(), shoppingCar.getDMaterial(), shoppingCar.getColor(),
                        shoppingCar.getClarity(), shoppingCar.getPeripheral_no(), shoppingCar.getPeripheral_weight(), shoppingCar.getPMaterial(),
                        shoppingCar.getItem_weight(), shoppingCar.getGov_barCode(), shoppingCar.getInv_shopPrice(), shoppingCar.getModel_no(), shoppingCar.getOri_productId(),"-1");
                sell.add(old);
            }
        }

        // Wrapping under "data" gives a body of the form {"data":[{...},{...}]}.
        map.put("data", sell);
        Gson gson = new Gson();
        saleStr = gson.toJson(map);

        Log.e("couponStr", saleStr);

        Log.d("getValidcoupon", "sxUnionID = " + sxUnionID + "\nmemberId = " + memberId
                + "\nlocationCode = " + locationCode + "\nsaleStr = " + saleStr);

        // openid is always sent empty.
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
                        // The progress HUD is dismissed for every response, whatever the error
                        // code; the throwable path shows an error instead.
                        SVProgressHUD.dismiss(CreateOrderActivity.this);
                        if (couponBean.getErrcode().equals("1")) {
                            // When data is null or empty, couponLists, couponNum and tvNum keep
                            // their earlier values.
                            if (couponBean.getData() != null && !couponBean.getData().isEmpty()) {
                                // A fresh list drops the check state of earlier coupons, so a
                                // reload after onActivityResult starts with nothing selected in
                                // the popup.
                                couponLists = new ArrayList<>();

                                couponNum = couponBean.getData().size();
                                tvNum.setText("" + couponNum);

                                for (int i = 0; i < couponBean.getData().size(); i++) {
                                    CouponBean.DataBean dataBean = couponBean.getData().get(i);
                                    CouponList liw = new CouponList(dataBean.getPromotionid(), dataBean.getPromotionname(),
                                            dataBean.getCouponname(), dataBean.getCouponid(),
                                            dataBean.getCouponno(), dataBean.getStartdate(), dataBean.getEnddate(),
                                            dataBean.getCouponamount(), dataBean.getItemtypename(), dataBean.getSortname(), dataBean.getCoupontypename(),
                                            dataBean.getDiscountvalue(), dataBean.getSalesamount(), dataBean.getIncludetrade(),dataBean.getUseqty());
                                    couponLists.add(liw);
                                }
                            }
                        } else if (couponBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(CreateOrderActivity.this);
                        } else {
                            SVProgressHUD.showErrorWithStatus(CreateOrderActivity.this, couponBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(CreateOrderActivity.this, "获取优惠券异常：" + throwable.toString());
                    }
                });

    }

    /**
     * 获取门店备注
     */
    private void getSaleRemark() {
        // Remark phrases are turned into Employee items for EmployeeAdapter; dataBeans is replaced
        // only on an errcode of "1".
        apiService.getSalesRemark(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesRemarkBean>() {
                    @Override
                    public void accept(SalesRemarkBean salesRemarkBean) {
                        if (salesRemarkBean.getErrcode().equals("1")) {
                            // A fresh list each time, so a repeated call does not duplicate
                            // phrases.
                            dataBeans = new ArrayList<>();
                            for (int i = 0; i < salesRemarkBean.getData().size(); i++) {
                                dataBean = salesRemarkBean.getData().get(i);
                                Employee employee = new Employee(dataBean.getMessageid(), dataBean.getSubject(), dataBean.getContent());
                                dataBeans.add(employee);
                            }

                        } else if (salesRemarkBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(CreateOrderActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(CreateOrderActivity.this, "获取销售单备注异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取权限
     */
    private void getLocationSettingInfo() {
        // Reads only the first settings entry; marksRate keeps 0.0 when shopmarksrate is null.
        apiService.getLocationSettingInfo(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationSettingInfoBean>() {
                    @Override
                    public void accept(LocationSettingInfoBean locationSettingInfoBean) {
                        if (locationSettingInfoBean.getErrcode().equals("1")) {
                            String shopMarksRate = locationSettingInfoBean.getData().get(0).getShopmarksrate();
                            //权限值
                            roundupType = locationSettingInfoBean.getData().get(0).getRounduptype();
                            numDecimal = locationSettingInfoBean.getData().get(0).getNumdecimal();
                            if (shopMarksRate != null) {
                                // A non-numeric rate makes Double.parseDouble throw inside the
                                // callback.
                                marksRate = Double.parseDouble(shopMarksRate);
                            }
                        } else if (locationSettingInfoBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(CreateOrderActivity.this);
                        } else {
                            SVProgressHUD.showErrorWithStatus(CreateOrderActivity.this, locationSettingInfoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.showErrorWithStatus(CreateOrderActivity.this, "获取权限异常：" + throwable.toString());
                    }
                });
    }

    /*
     * 显示界面数据
     * */
    private void initView() {
        Intent intent = getIntent();
        goodsInfos = (ArrayList<GoodsInfo>) intent.getSerializableExtra("createGoods");
        storeInfos = (ArrayList<StoreInfo>) intent.getSerializableExtra("createMember");
        // A missing "allMark" extra makes Float.valueOf throw, so the caller must always pass it.
        allMark = Float.valueOf(intent.getStringExtra("allMark"));

        memberId = storeInfos.get(0).getMemberId();
        memberName = storeInfos.get(0).getName();
        memberLevel = storeInfos.get(0).getMemberLevel();
        mark = storeInfos.get(0).getMarks();
        if (mark.equals("")) {
            mark = "0";
        }
        phone = storeInfos.get(0).getPhone();
        tvPhone.setText(phone);
        sex = storeInfos.get(0).getSex();
        if (memberName != null && !memberName.equals("")) {
            // Only the first character of the name is shown in the avatar circle, e.g. "Lee" shows
            // "L".
            String substring = memberName.substring(0, 1);
            tvFirst.setText(substring);
        } else {
            tvFirst.setText("");
        }
        tvItemName.setText(memberName);
        tvIntegral.setText(mark);
        // Example: marks "1200" and allMark 200.0 show "1000.0" in tvInt; checkInvoiceDate later
        // reads this text as the usable points.
        Float v = Float.valueOf(mark) - allMark;
        tvInt.setText("" + v);
        // An empty level shows "普通顾客".
        if (memberLevel.equals("")) {
            tvItemMember.setText("普通顾客");
        } else {
            tvItemMember.setText(memberLevel);
        }
        // Any sex other than "男" or "女", or null, leaves the layout's default image.
        if (sex != null && sex.equals("男")) {
            ivSex.setImageResource(R.mipmap.ic_man);
        } else if (sex != null && sex.equals("女")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        }
        //商品实付总额
        temp = finalPrice.split("\\.");
        if (temp.length > 1) {
            CharSequence styledPrice = Spans.builder().text(temp[0]).size(17).text(".").text(temp[1]).size(13).build();//实付金额
            tvPrice.setText(styledPrice);
        } else {
            tvPrice.setText(finalPrice);
        }


        // Runs without a HUD here; getCoupon still dismisses one if present.
        getCoupon();

        //填充商品列表
        initProductList();

    }

    /*
     * 拿到购物车中的数据
     * */
    private void getDatas() {
        shoppingCars = new ArrayList<>();
        //显示购物车中的全部信息
        for (int i = 0; i < goodsInfos.size(); i++) {
            String id = goodsInfos.get(i).getId();
            ShoppingCar shoppingCar = EntityManager.getInstance().getShoppingCarDao().queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(id)).list().get(0);
            shoppingCars.add(shoppingCar);
        }
    }

    /*
     * 初始化商品列表
     * */
    private void initProductList() {
        getDatas();
        data = new ArrayList<>();
        rvProduct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        for (int i = 0; i < shoppingCars.size(); i++) {
            String image = shoppingCars.get(i).getImageUrl();
            // Null image, gold weight and old barcode become "" so the Order fields are never
            // null.
            if (image == null) {
                image = "";
            }
            String tag = shoppingCars.get(i).getTag().trim();
            String name;
            // "礼品" rows show the gift name, every other tag shows the part description.
            if (!tag.equals("礼品")) {
                name = shoppingCars.get(i).getPartno_desc();
            } else {
                name = shoppingCars.get(i).getGift_name();
            }
            String gold_weight = shoppingCars.get(i).getGold_weight();
            if (gold_weight == null || gold_weight.equals("")) {
                gold_weight = "";
            }
            String sale_price = shoppingCars.get(i).getSale_price();
            String qty = shoppingCars.get(i).getQty();
            String oldBarCode = shoppingCars.get(i).getOldBarCode();
            if (oldBarCode == null) {
                oldBarCode = "";
            }

            data.add(new Order(image, name, gold_weight, sale_price, tag, qty, oldBarCode, flag));
        }
        adapter = new CreateOrderAdapter(data, this);
        rvProduct.setAdapter(adapter);
        adapter.setAlterListener(new CreateOrderAdapter.AlterListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (flag) {
                    // The last remaining row cannot be deleted.
                    if (data.size() > 1) {
                        deleteProduct(position);
                    } else {
                        ToastUtils.displayToast(CreateOrderActivity.this, "至少保留一件货品");
                    }
                } else {
                    alterProduct(position);
                }

            }
        });

    }

    /*
     * 单个商品的删除
     * */
    private void deleteProduct(int position) {
        GoodsInfo goodsInfo = goodsInfos.get(position);

        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        String id = goodsInfo.getId();
        ShoppingCar shoppingCar = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(id)).list().get(0);
        shoppingCarDao.delete(shoppingCar);
        goodsInfos.remove(position);
        adapter.notifyDataSetChanged();
        initProductList();
        calulate();
    }

    /*
     * 单个商品的修改
     * */
    private void alterProduct(int position) {
        // Saved so the edit result or gift popup can update the matching row later.
        pos = position;
        StoreInfo storeInfo = storeInfos.get(0);
        GoodsInfo goodsInfo = goodsInfos.get(position);

        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        String id = goodsInfo.getId();
        ShoppingCar shoppingCar = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.UuId.eq(id)).list().get(0);

        // The three sale-like types open an edit screen with request code 1000 and come back
        // through onActivityResult; "礼品" edits in a popup; any other type does nothing.
        if (goodsInfo.getType().equals("销售")) {
            Intent intent = new Intent(this, AlterSaleActivity.class);
            intent.putExtra("memberInfo", storeInfo);
            intent.putExtra("productInfo", shoppingCar);
            startActivityForResult(intent, 1000);

        } else if (goodsInfo.getType().equals("换款")) {
            Intent intent = new Intent(this, AlterReplaceActivity.class);
            intent.putExtra("memberInfo", storeInfo);
            intent.putExtra("productInfo", shoppingCar);
            startActivityForResult(intent, 1000);

        } else if (goodsInfo.getType().equals("旧料")) {
            Intent intent = new Intent(this, AlterOldMaterialActivity.class);
            intent.putExtra("memberInfo", storeInfo);
            intent.putExtra("productInfo", shoppingCar);
            startActivityForResult(intent, 1000);
        } else if (goodsInfo.getType().equals("礼品")) {
            // The activity's tvPrice is passed as tvFinalPrice because the popup declares its own
            // local tvPrice and tvNum, which hide the fields of the same names.
            showPopwindow(shoppingCar, tvPrice);
        }
    }

    /**
     * 修改礼品业务的界面
     *
     * @param shoppingCar
     */
    private void showPopwindow(ShoppingCar shoppingCar, TextView tvFinalPrice) {
        View viewParent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        @SuppressLint("InflateParams") View inflate = View.inflate(this, R.layout.item_alter_present, null);
        Button button = (Button) inflate.findViewById(R.id.btn_ok);
        ImageView ivImage = (ImageView) inflate.findViewById(R.id.iv_image);
        TextView tvGiftName = (TextView) inflate.findViewById(R.id.tv_gift_name);
        TextView tvMarks = (TextView) inflate.findViewById(R.id.tv_marks);
        TextView tvQty = (TextView) inflate.findViewById(R.id.tv_qty);
        TextView tvPrice = (TextView) inflate.findViewById(R.id.tv_price);
        EditText etAlterPrice = (EditText) inflate.findViewById(R.id.et_alter_price);
        TextView tvSubtract = (TextView) inflate.findViewById(R.id.tv_subtract);
        EditText tvNum = (EditText) inflate.findViewById(R.id.tv_num);
        TextView tvAdd = (TextView) inflate.findViewById(R.id.tv_add);
        LinearLayout llNothing = (LinearLayout) inflate.findViewById(R.id.ll_nothing);

        // qtyStr is the stock limit, numStr the current quantity, giftMarks the points per unit,
        // giftMark the points the quantity is checked against.
        String qtyStr = shoppingCar.getTotalQty();
        String numStr = shoppingCar.getQty();
        String giftMark = shoppingCar.getMark();
        String giftMarks = shoppingCar.getMarks();
        // A null image URL makes equals throw here.
        if (!shoppingCar.getImageUrl().equals("")) {
            Glide.with(this).load(shoppingCar.getImageUrl()).into(ivImage);
        }
        tvGiftName.setText(shoppingCar.getGift_name());
        tvMarks.setText(giftMarks);
        tvQty.setText(qtyStr);
        tvNum.setText(numStr);
        tvPrice.setText(shoppingCar.getSale_price());
        etAlterPrice.setText(shoppingCar.getExchangPrice());

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        final PopupWindow popupWindow = new PopupWindow(inflate, width, height);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_ok: {
                        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();

                        // A quantity of "0" or "" is raised to 1 before any check; setting the
                        // text also fires the quantity watcher, which recomputes the local price.
                        if (tvNum.getText().toString().trim().equals("0")) {
                            tvNum.setText("1");
                        }

                        if (tvNum.getText().toString().trim().equals("")) {
                            tvNum.setText("1");
                            Float ep = Float.valueOf(etAlterPrice.getText().toString());
                            Float tn = Float.valueOf(tvNum.getText().toString());
                            Float price = ep * tn;
                            tvPrice.setText("" + price);
                        }

                        String price = tvPrice.getText().toString();
                        String ep = etAlterPrice.getText().toString();
                        Order order = data.get(pos);
                        if (ep.equals("")) {//单价为空的情况下
                            ToastUtils.displayToast(CreateOrderActivity.this, "礼品单价不能为空");
                            return;
                        } else if (ep.equals("0")) {//单价为0的情况下
                            if (shoppingCar.getExchangPrice().equals("0")) {
                                /*
                                 * 再次判断库存的变化
                                 * */
                                Float numValue = Float.valueOf(tvNum.getText().toString());//获取输入框中的数量，将Float
                                Float qtyValue = Float.parseFloat(qtyStr);//获取库存量，将类型转为Float
                                // When the quantity exceeds stock it is cut back to the stock
                                // count and the flow goes on with that count.
                                if (numValue > qtyValue) {
                                    ToastUtils.displayToast(CreateOrderActivity.this, "库存不足");
                                    tvNum.setText(qtyStr);
                                }

                                /*
                                 * 进行积分的判断
                                 * */
                                Float giftMarkValue = Float.parseFloat(giftMark);
                                Float giftMarksValue = Float.parseFloat(giftMarks);
                                Float exchangeNum = Float.parseFloat(tvNum.getText().toString());
                                // Example: 100 points per unit times 3 gives 300; with giftMark
                                // "500" tvInt shows "200.0" and the row is saved because 300 <=
                                // 500.
                                Float exchangeMarks = giftMarksValue * exchangeNum;
                                Float markInt = Float.valueOf(giftMark) - exchangeMarks;
                                tvInt.setText("" + markInt);
                                // tvInt is updated before the check, so it also shows a negative
                                // remainder when points are short.
                                if (exchangeMarks <= giftMarkValue) {
                                    shoppingCar.setQty(tvNum.getText().toString());
                                    shoppingCar.setExchangeMark("" + exchangeMarks);
                                    shoppingCarDao.update(shoppingCar);
                                    order.setQty(tvNum.getText().toString());
                                } else {
                                    ToastUtils.displayToast(CreateOrderActivity.this, "积分不足");
                                    return;
                                }
                            } else {
                                ToastUtils.displayToast(CreateOrderActivity.this, "请输入礼品单价");
                                return;
                            }
                        } else {//都不为空的情况下

                            if (shoppingCar.getExchangPrice().equals("0")) {
                                /*
                                 * 进行积分的判断
                                 * */
                                Float giftMarkValue = Float.parseFloat(giftMark);
                                Float giftMarksValue = Float.parseFloat(giftMarks);
                                Float exchangeNum = Float.parseFloat(tvNum.getText().toString());
                                Float exchangeMarks = giftMarksValue * exchangeNum;
                                Float markInt = Float.valueOf(giftMark) - exchangeMarks;
                                tvInt.setText("" + markInt);
                                if (exchangeMarks <= giftMarkValue) {
                                    shoppingCar.setQty(tvNum.getText().toString());
                                    shoppingCar.setExchangeMark("" + exchangeMarks);
                                    shoppingCarDao.update(shoppingCar);
                                    order.setQty(tvNum.getText().toString());
                                } else {
                                    ToastUtils.displayToast(CreateOrderActivity.this, "积分不足");
                                    return;
                                }
                            } else {
                                // Priced gifts store the price shown in the popup, which the
                                // watchers keep equal to unit price times quantity.
                                shoppingCar.setQty(tvNum.getText().toString());
                                shoppingCar.setSale_price(price);
                                shoppingCarDao.update(shoppingCar);
                                order.setPrice(price);
                                order.setQty(tvNum.getText().toString());
                            }

                        }
                        adapter.notifyDataSetChanged();
                        //计算总金额
                        Float sum = 0F;
                        for (int i = 0; i < data.size(); i++) {
                            Float priceValue = Float.valueOf(data.get(i).getPrice());
                            sum = sum + priceValue;
                        }
                        tvFinalPrice.setText("" + sum);
                        getDatas();
                        calulate();
                        popupWindow.dismiss();
                        break;
                    }
                    case R.id.tv_subtract:
                        KeyboardUtil.hideKeyboard(CreateOrderActivity.this);
                        // Decrement stops at 1; example: unit price 25 and "3" give "2" and
                        // "50.0".
                        if (!tvNum.getText().toString().equals("1") && !tvNum.getText().toString().equals("")) {
                            String s = tvNum.getText().toString();
                            int i = Integer.parseInt(s) - 1;
                            tvNum.setText("" + i);
                            Float ep = Float.valueOf(etAlterPrice.getText().toString());
                            Float sum = ep * i;
                            Log.e("sum", "" + sum);
                            tvPrice.setText("" + sum);
                        }
                        break;
                    case R.id.tv_add:
                        KeyboardUtil.hideKeyboard(CreateOrderActivity.this);
                        Float qtyValue = Float.parseFloat(qtyStr);
                        String s = tvNum.getText().toString();
                        // An empty quantity counts as 0, so add gives 1; example: stock "5" and
                        // quantity "5" give 6, which is refused.
                        int i = (s.equals("") ? 0 : Integer.parseInt(s)) + 1;
                        Float v = (float) i;
                        if (v <= qtyValue) {
                            tvNum.setText("" + i);
                            // For a zero unit price the local price is not recomputed here.
                            if (!etAlterPrice.getText().toString().equals("0")) {
                                Float ep = Float.valueOf(etAlterPrice.getText().toString());
                                Float sum = ep * v;
                                Log.e("sum", "" + sum);
                                tvPrice.setText("" + sum);
                            }
                        } else {
                            ToastUtils.displayToast(CreateOrderActivity.this, "当前库存数不足");
                        }

                        break;
                    case R.id.ll_nothing:
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        button.setOnClickListener(clickListener);
        tvSubtract.setOnClickListener(clickListener);
        tvAdd.setOnClickListener(clickListener);
        llNothing.setOnClickListener(clickListener);
        etAlterPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or non-numeric price or quantity shows a price of "0".
                try {
                    Float ep = Float.valueOf(etAlterPrice.getText().toString());
                    Float tn = Float.valueOf(tvNum.getText().toString());
                    Float sum = ep * tn;
                    Log.e("sum", "" + sum);
                    tvPrice.setText("" + sum);
                } catch (NumberFormatException n) {
                    n.printStackTrace();
                    tvPrice.setText("0");
                }

            }
        });

        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    Float ep = Float.valueOf(etAlterPrice.getText().toString().trim());
                    Float tn = Float.valueOf(tvNum.getText().toString().trim());
                    Float sum = ep * tn;
                    Log.e("sum", "" + sum);
                    tvPrice.setText("" + sum);
                } catch (NumberFormatException n) {
                    n.printStackTrace();
                    tvPrice.setText("0");
                }
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popupWindow.showAtLocation(viewParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * ButterKnife routes the six bound views here.
     */
    @OnClick({R.id.ll_back, R.id.tv_delete, R.id.ll_date, R.id.ll_discount_coupon, R.id.ll_remark, R.id.btn_pay_for})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(this);
                // Leaves without calling setResult; only the hardware back key in onKeyDown sets a
                // result.
                rvProduct.removeAllViewsInLayout();
                adapter.notifyDataSetChanged();
                finish();
                break;
            case R.id.tv_delete:
                flag = !flag;
                setVisiable();
                break;
            case R.id.ll_date:
                dateSelector();
                break;
            case R.id.ll_discount_coupon:
                //弹出框确认
                if (!tvNum.getText().toString().equals("0")) {
                    showPopwindow(finalPriceTemp);
                } else {
                    ToastUtils.displayToast(CreateOrderActivity.this, "暂无可用优惠券");
                }
                break;
            case R.id.ll_remark:
                KeyboardUtil.hideKeyboard(this);
                if (dataBeans != null) {
                    showRemark();
                } else {
                    ToastUtils.displayToast(this, "暂无备注语句");
                }
                break;
            case R.id.btn_pay_for:
                // Payment waits for the server to accept the order date.
                checkInvoiceDate();
                break;
        }

    }

    /**
     * Asks the server whether tvDate is a valid order date for this store, then checks the points
     * entered against tvInt before calling createOrder.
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
                            String remarkStr = etRemark.getText().toString().trim();
                            // An empty points field counts as 0 and skips the points check.
                            if (useMark.equals("")) {
                                useMark = "0";
                            }
                            editMark = Float.parseFloat(useMark);
                            String inTegral = tvInt.getText().toString();
                            usableMark = Float.parseFloat(inTegral);
                            if (!useMark.equals("0")) {
                                // Example: 500 entered with tvInt "300.0" shows an error;
                                // resetting the field to "0" fires afterTextChanged and restores
                                // the price without points.
                                if (editMark > usableMark) {
                                    SVProgressHUD.showErrorWithStatus(CreateOrderActivity.this, "可用积分不足");
                                    etIntegral.setText("0");
                                } else {
                                    createOrder(useMark, remarkStr);
                                }
                            } else {
                                createOrder(useMark, remarkStr);
                            }
                        } else {
                            ToastUtils.displayToast(CreateOrderActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(CreateOrderActivity.this, "开单日期无效：" + throwable.toString());
                    }
                });
    }

    /**
     * 新建订单
     */
    private void createOrder(String useMark, String remarkStr) {
        // Compares the discount text with exactly "0"; the coupon popup writes "0" when all
        // coupons are cleared.
        if (tvDiscountPrice.getText().toString().equals("0")) {
            coupons = new ArrayList<>();
            Coupon coupon = new Coupon("", "", "", "", "");
            coupons.add(coupon);
        } else {
            if (couponList.size() > 0) {
                coupons = new ArrayList<>();
                for (int i = 0; i < couponList.size(); i++) {
                    Coupon coupon = new Coupon(couponList.get(i).getCouponid(), couponList.get(i).getCouponno(),
                            couponList.get(i).getCouponamount(), "", couponList.get(i).getPromotionname());
                    coupons.add(coupon);
                    Log.e("coupons", String.valueOf(coupons));
                }
            } else {
                coupons = new ArrayList<>();
                Coupon coupon = new Coupon("", "", "", "", "");
                coupons.add(coupon);
            }

        }

        // The cashier receives the on-screen price, which already includes points and coupon
        // deductions.
        finalPrice = tvPrice.getText().toString().trim();
        //跳转支付界面
        Intent intent = new Intent(CreateOrderActivity.this, CashierActivity.class);
        intent.putExtra("price", finalPrice);
        intent.putExtra("useMark", useMark);
        intent.putExtra("remark", remarkStr);
        intent.putExtra("showDate", tvDate.getText().toString());
        intent.putExtra("createMember", storeInfos);
        intent.putExtra("createGoods", goodsInfos);
        intent.putExtra("coupons", coupons);
        startActivity(intent);
    }

    /*
     * 商品金额的计算
     * */
    private void calulate() {
        double sum = 0;
        for (int i = 0; i < shoppingCars.size(); i++) {
            String s = shoppingCars.get(i).getSale_price();
            // A null or non-numeric sale price makes parseDouble throw.
            double p = Double.parseDouble(s);
            sum = sum + p;
        }
        // new BigDecimal(double) keeps the exact binary value, so half-up rounding acts on that
        // value.
        BigDecimal b = new BigDecimal(sum);
        finalPriceTemp = "" + b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double temp = Double.parseDouble(finalPriceTemp);
        String editMark = etIntegral.getText().toString().trim();
        if (editMark.equals("")) {
            editMark = "0";
        }
        Double useMark = Double.parseDouble(editMark) * marksRate;
        Double discountPrice = Double.parseDouble(tvDiscountPrice.getText().toString().trim());
        Double finalPriceValue = temp - useMark - discountPrice;
        // The result is not rounded again, so float arithmetic may leave more than 2 decimals.
        priceTemp = String.valueOf(finalPriceValue);


        tvPrice.setText(priceTemp);
    }

    /*
     * 显示商品的删除按钮
     * */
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

    /*
     * 显示备注语句
     * */
    private void showRemark() {
        View viewParent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        @SuppressLint("InflateParams") View inflate = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvCustType = (RecyclerView) inflate.findViewById(R.id.rv_cust_type);
        LinearLayout llNot = (LinearLayout) inflate.findViewById(R.id.ll_nothing);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        final PopupWindow popWindow = new PopupWindow(inflate, width, height);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvCustType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(dataBeans);
        rvCustType.setAdapter(employeeAdapter);
        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name = dataBeans.get(position).getName();
                // The first phrase fills an empty field; each later one is appended on a new line.
                if (etRemark.getText().toString().trim().equals("")) {
                    etRemark.setText(name);
                } else {
                    etRemark.append("\n" + name);
                }
                //让光标一直显示在EditText后面
                Editable text = etRemark.getText();
                etRemark.setSelection(text.length());
                popWindow.dismiss();
            }

        });
        llNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(viewParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //显示优惠券
    private void showPopwindow(String finalPrice) {
        View viewParent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        @SuppressLint("InflateParams") View inflate = View.inflate(this, R.layout.item_discount_coupon, null);
        Button btnChoose = (Button) inflate.findViewById(R.id.btn_choose);
        LinearLayout llNothing = (LinearLayout) inflate.findViewById(R.id.ll_nothing);
        RecyclerView rvDiscountCoupon = (RecyclerView) inflate.findViewById(R.id.rv_discount_coupon);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        final PopupWindow popupWindow = new PopupWindow(inflate, width, height);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        rvDiscountCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // couponLists is the list the adapter shows and the click handlers index into.
        couponAdapter = new CouponAdapter(couponLists);
        rvDiscountCoupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new CouponAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final CouponList clickedCoupon = couponLists.get(position);
                clickedCoupon.setCheck(!clickedCoupon.isCheck());

                // Only a newly checked coupon is tested against its type's limit; unchecking is
                // always allowed.
                if (clickedCoupon.isCheck()) {
                    int k = 0;
                    // Counts checked coupons of the same type in list order and unchecks the one
                    // at which the count passes useqty. Example: limit "2" with coupons of one
                    // type checked at positions 0, 2 and 5 unchecks position 5, even if position 2
                    // was the one just tapped.
                    for (int j = 0; j < couponLists.size(); j++) {
                        final CouponList coupon = couponLists.get(j);
                        if (coupon.isCheck()) {
                            if (clickedCoupon.getCoupontypename().equals(coupon.getCoupontypename())) {
                                k++;
                                if (k > Integer.valueOf(clickedCoupon.getUseqty())) {
                                    coupon.setCheck(false);
                                    ToastUtils.displayToast(CreateOrderActivity.this, coupon.getCoupontypename() + "最多能使用" + coupon.getUseqty() + "张");
                                    break;
                                }
                            }
                        }
                    }
                }

                couponAdapter.notifyDataSetChanged();
            }
        });
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_choose:
                        for (int i = 0; i < couponLists.size(); i++) {
                            if (couponLists.get(i).isCheck()) {
                                tag = true;
                                break;
                            }
                        }
                        // Confirmation is ignored until at least one coupon has been checked.
                        if (tag) {
                            Float sum1 = 0F;
                            couponList.clear();
                            for (int i = 0; i < couponLists.size(); i++) {
                                if (couponLists.get(i).isCheck()) {
                                    CouponList coupon = couponLists.get(i);
                                    // couponList holds the coupons checked at the last
                                    // confirmation. createOrder sends every entry to the cashier.
                                    couponList.add(coupon);
                                    Float couponAmount = Float.valueOf(couponLists.get(i).getCouponamount());
                                    sum1 = sum1 + couponAmount;
                                }
                            }
                            // Only the change from the earlier discount is applied, since tvPrice
                            // already includes it. Example: shown "30.0" and a new sum of 50 make
                            // sum1 20, so 20 more comes off.
                            Float previousDiscount = Float.valueOf(tvDiscountPrice.getText().toString());
                            // With nothing checked, sum1 becomes minus the old discount, adding it
                            // back to the price, and the discount text becomes "0".
                            if (sum1 == 0) {
                                sum1 = Float.valueOf(tvDiscountPrice.getText().toString()) * (-1);
                                tvDiscountPrice.setText("0");
                            } else {
                                tvDiscountPrice.setText("" + sum1);
                                sum1 = sum1 - previousDiscount;
                            }

                            // The change in discount is taken off the price currently on screen, then
                            // rounded half-up to 2 decimals. Example: "300.0" minus 30 shows
                            // 270.0.
                            double couponsNum = Float.valueOf(tvPrice.getText().toString().trim()) - sum1;
                            BigDecimal b = new BigDecimal(couponsNum);
                            Double couponsNumTemp = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tvPrice.setText("" + couponsNumTemp);
                            // afterTextChanged may start from this value when a coupon discount is
                            // shown.
                            useCouponFinalPrice = String.valueOf(couponsNumTemp);
                            popupWindow.dismiss();
                        }
                        break;
                    case R.id.ll_nothing:
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        btnChoose.setOnClickListener(clickListener);
        llNothing.setOnClickListener(clickListener);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popupWindow.showAtLocation(viewParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Set true by the confirm button once any coupon is checked; confirmation runs only while it
     * is true.
     */
    private boolean tag = false;

    /**
     * Neither request code nor result code is checked. Any result carrying data overwrites price,
     * qty and name of data.get(pos). The total is then recomputed from the cart rows with the
     * points and coupon deduction. Coupons are then always reloaded, and getCoupon's success
     * handler dismisses the progress HUD.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // pos must still point at the row opened by alterProduct.
            Order order = this.data.get(pos);
            order.setPrice(data.getStringExtra("price"));
            order.setQty(data.getStringExtra("num"));
            order.setName(data.getStringExtra("productDesc"));
            Float sum = 0F;
            for (int i = 0; i < this.data.size(); i++) {
                Float priceValue = Float.valueOf(this.data.get(i).getPrice());
                sum = sum + priceValue;
            }
            tvPrice.setText("" + sum);
            // getDatas re-reads the cart rows so calulate sums the stored values, replacing the
            // total written just above.
            getDatas();
            calulate();
            num = data.getStringExtra("num");
            adapter.notifyDataSetChanged();
        }
        SVProgressHUD.showWithStatus(CreateOrderActivity.this, "加载中...");
        getCoupon();
    }

    /**
     * Written by onActivityResult and onKeyDown; onKeyDown returns it as the "num" result extra.
     */
    String num;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the hardware back key sets this result; super then handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Reports the quantity of the first goods line and the current tvPrice text.
            num = goodsInfos.get(0).getQty();
            Intent intent = new Intent();
            intent.putExtra("num", num);
            intent.putExtra("price", tvPrice.getText().toString());
            setResult(0x6f, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Recomputes the payable price on every edit of the points field. With a coupon discount
     * shown, it starts from finalPriceTemp minus that discount when priceTemp differs from
     * useCouponFinalPrice, otherwise from useCouponFinalPrice. With no discount it starts from
     * finalPriceTemp. Points times marksRate
     * is subtracted, then rounded by the store's roundupType and numDecimal. Example: base 279.0
     * and 500 points at rate 0.01 pass "274.0" to keepPoint.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        try {
            Double aDouble;
            if (!tvDiscountPrice.getText().toString().equals("0")) {
                //优惠券抵扣的金额不为0
                if (!useCouponFinalPrice.equals(priceTemp)) {
                    aDouble = Double.valueOf(finalPriceTemp) - Double.valueOf(tvDiscountPrice.getText().toString().trim());
                } else {
                    aDouble = Double.valueOf(useCouponFinalPrice);
                }
            } else {
                aDouble = Double.valueOf(finalPriceTemp);
            }
            // Empty or non-numeric points text makes Double.valueOf throw before tvPrice changes,
            // leading to the catch.
            String integarl = etIntegral.getText().toString().trim();

            Double integr = Double.valueOf(integarl) * marksRate;

            String realPrice = KeepPointUtil.keepPoint(String.valueOf(aDouble - integr), roundupType, numDecimal);

            tvPrice.setText(realPrice);

            // Shows the points used and their money value, e.g. "500" and "5.0", and reveals the
            // deduction row.
            tvUseMark.setText(integarl);
            tvDiscounting.setText(String.valueOf(integr));
            llUse.setVisibility(View.VISIBLE);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Only an emptied field resets: calulate rebuilds the total with zero points and the
            // deduction row is hidden. Other unparsable text leaves the screen unchanged.
            if (etIntegral.getText().length() == 0) {
                //使用积分为空的情况下
                calulate();
                tvDiscounting.setText("0");
                llUse.setVisibility(View.GONE);
            }
        }
    }

    /*
     * 选择日期
     * */
    private void dateSelector() {
        MyTimePickerView pvTime = new MyTimePickerView.Builder(CreateOrderActivity.this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = formatter.format(date);
                tvDate.setText(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .isYearCyclic(false)//是否循环滚动
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }


    /**
     * Focus changes on etIntegral have no effect; only the text callbacks act.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }


}
