/*
 * Lets the user edit one cart line (a ShoppingCar received in the intent, together with the
 * member's StoreInfo) and writes the edited values back to the local ShoppingCar table. onCreate
 * copies the intent data into fields, fills the form for the item's calculation method, and starts
 * three independent loads (location settings, sales statuses, remark phrases) whose results land
 * in fields that the click handlers read later. Nine input fields share one focus listener and one
 * TextWatcher: onFocusChange records the focused field in editText, and afterTextChanged uses it
 * to decide which derived values to recompute, with isEdit blocking re-entry from its own setText
 * calls. Saving goes from the alter click, optionally through the server discount-permission
 * check, to AlterShoppingCar, which after one second returns num, price and productDesc with
 * result code 111 and finishes.
 */
package com.welsatix.app.activity.sales.alterview;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.ConditionAdapter;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.bean.DiscountControlBean;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.LocationSettingInfoBean;
import com.welsatix.app.activity.sales.bean.SalesRemarkBean;
import com.welsatix.app.activity.sales.bean.SalesStatusBean;
import com.welsatix.app.activity.sales.bean.StoreInfo;
import com.welsatix.app.activity.sales.utils.KeepPointUtil;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.LocationSettingInfo;
import com.welsatix.app.dao.LocationSettingInfoDao;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售单据--修改销售货品
 */
public class AlterSaleV2Activity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.btn_alter)
    Button btnAlter;
    @BindView(R.id.iv_product)
    RoundCornerImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_subtract)
    Button btnSubtract;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.tv_stock_qty)
    TextView tvStockQty;
    @BindView(R.id.tv_stock_weight)
    TextView tvStockWeight;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.ll_buy_num)
    LinearLayout llBuyNum;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    @BindView(R.id.et_buy_weight)
    EditText etBuyWeight;
    @BindView(R.id.ll_buy_weight)
    LinearLayout llBuyWeight;
    @BindView(R.id.et_gram_other_price)
    EditText etGramOtherPrice;
    @BindView(R.id.et_gram_other_wage)
    EditText etGramOtherWage;
    @BindView(R.id.et_gram_other_all_wage)
    EditText etGramOtherAllWage;
    @BindView(R.id.et_accessories_weight)
    EditText etAccessoriesWeight;
    @BindView(R.id.et_accessories_qty)
    EditText etAccessoriesQty;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.ll_stone_type)
    LinearLayout llStoneType;
    @BindView(R.id.et_stone_other_storn_wage)
    EditText etStoneOtherStornWage;
    @BindView(R.id.ll_qty)
    LinearLayout llQty;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.ll_discout_value)
    LinearLayout llDiscoutValue;
    @BindView(R.id.et_reduced_price)
    EditText etReducedPrice;
    @BindView(R.id.et_final_price)
    EditText etFinalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_sales_condition)
    TextView tvSalesCondition;
    @BindView(R.id.ll_sales_condition)
    LinearLayout llSalesCondition;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;

    /**
     * Read once in onCreate and sent with every server call; an error text containing "access
     * token错误" leads to AccessToken.reLogin.
     */
    private String accessToken;
    private String sxUnionID;
    /**
     * The cart row being edited; AlterShoppingCar sets the edited values on this same object and
     * passes it to the DAO update, and its getters also feed the stock checks.
     */
    private ShoppingCar shoppingCar;
    private StoreInfo memberInfo;
    private NewApiService apiService;
    /**
     * Trimmed product category: "普货" blocks every quantity change, and "配件" switches the weight
     * source from tvProductWeight to etAccessoriesWeight.
     */
    private String producttype;
    private String locationCode;
    /**
     * Item calculation method from the cart row: initView and AlterShoppingCar treat "件数" and "重量"
     * specially and every other value like a gold-wage-stone item, while afterTextChanged reacts
     * only to "件数", "重量" and "金工石".
     */
    private String saleType;
    private String stockweight;
    private String discountValueVisible = "";
    /**
     * Defaults to "Y", so before the settings load a save is routed through the server discount
     * check; discountValueVisible controls the reduction row.
     */
    private String discountControl = "Y";
    /**
     * Replaced by the server list when getSalesStatus succeeds; it stays empty otherwise, and
     * onClick shows a toast instead of the picker while it is empty.
     */
    private List<SalesStatusBean.DataBean> salesStatusList = new ArrayList<>();
    /**
     * Total last computed by afterTextChanged for "件数" items (unit tag price × count × discount −
     * reduction) before rounding.
     */
    private float sum;
    private SalesRemarkBean.DataBean dataBean;
    /**
     * Stays null until getSaleRemark succeeds, which is the test onClick uses before opening the
     * remark picker.
     */
    private ArrayList<Employee> dataBeans;
    /**
     * Scratch values for the + and − buttons: shopNum is the new count, count the stock quantity
     * parsed as a float.
     */
    private int shopNum;
    private float count;
    /**
     * Stock quantity text from getTotalQty; the + button and the count watcher parse it as the
     * upper limit, and the watcher keeps only its integer part when clamping.
     */
    private String qty;
    /**
     * Unit tag price taken from getOldInv_shopPrice; for "件数" items the tag shown in tvPrice is
     * this value times the count.
     */
    private String invShoppingPrice;
    private String memberLevel;
    /**
     * The field that last gained focus, used by afterTextChanged to know which edit started a
     * recalculation; it starts as etGramOtherPrice so the comparisons have a value before any
     * focus change.
     */
    private EditText editText;
    /**
     * Rounding mode and decimal count handed to KeepPointUtil.keepPoint whenever a wage or price
     * is rounded.
     */
    private String roundupType;
    private String numDecimal;
    private float price;
    /**
     * Re-entrancy guard: afterTextChanged sets several watched fields, and each setText would call
     * it again without this flag.
     */
    private boolean isEdit = false;
    private String dailygoldcost = ""; //接口返回的每日金价
    /**
     * Starts with the cart's stored message, is replaced by the server's reply in
     * checkDiscountControl, and is written back to the cart on save.
     */
    private String discountMessage = ""; //折扣是否受限
    private String productId;
    /**
     * Set by each discount-check reply; only a true value lets that reply call AlterShoppingCar.
     */
    private boolean isPermission; //是否有折扣权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras must be present: memberInfo and shoppingCar are used below without a null
        // check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_sale_v2);
        ButterKnife.bind(this);
        sxUnionID = getsxUnionID(this);
        accessToken = getaccess_token(this);
        // Shared Retrofit service for the status and remark calls; the settings and discount calls
        // create their own instance.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        //获取Intent对象
        Intent intent = getIntent();
        memberInfo = (StoreInfo) intent.getSerializableExtra("memberInfo");
        shoppingCar = (ShoppingCar) intent.getSerializableExtra("productInfo");
        memberLevel = memberInfo.getMemberLevel();
        productId = shoppingCar.getProduct_id();
        locationCode = shoppingCar.getLocation_code();
        saleType = shoppingCar.getItemCalMethod();
        roundupType = shoppingCar.getRoundupType();
        numDecimal = shoppingCar.getNumDecimal();
        // The product type is trimmed once here, so every later comparison against "普货" or "配件"
        // sees the value without surrounding spaces.
        producttype = shoppingCar.getProducttype().trim();
        qty = shoppingCar.getTotalQty();
        invShoppingPrice = shoppingCar.getOldInv_shopPrice();
        dailygoldcost = shoppingCar.getSysDailyPrice();
        discountMessage = shoppingCar.getDiscount_message();
        // initView fills the fields before any TextWatcher is attached, so loading the stored
        // values does not start a recalculation.
        initView();
        editText = etGramOtherPrice;
        // Focus listeners feed editText; the watchers below then recompute whenever one of these
        // nine fields changes.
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
        // "普货" items keep their count: the count field cannot take focus, and the buttons and
        // tv_num click show a toast instead.
        if (producttype.equals("普货")){
            tvNum.setFocusable(false);
        }
        //获取开单设置--是否显示折扣
        getLocationSettingInfo();
        //销售情况
        getSalesStatus();
        getSaleRemark();
    }

    // 获取销售状态
    private void getSalesStatus() {
        // Asks for the status list of "货品销售"; the request runs on a new thread and the reply is
        // handled on the main thread, where the views may be touched.
        apiService.getSalesStatus(sxUnionID, accessToken, "货品销售")
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesStatusBean>() {
                    @Override
                    public void accept(SalesStatusBean salesStatusBean) throws Exception {
                        // Errcode "1" means success; any other code shows the server's message, or
                        // forces a new login when it reports a bad token.
                        if (salesStatusBean.getErrcode().equals("1")) {
                            salesStatusList = salesStatusBean.getData();
                        } else {
                            if (salesStatusBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(AlterSaleV2Activity.this);
                            } else {
                                ToastUtils.displayToast(AlterSaleV2Activity.this, salesStatusBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing failure only shows a toast, leaving salesStatusList
                        // as it was.
                        ToastUtils.displayToast2(AlterSaleV2Activity.this, "获取销售情况异常：" + throwable.toString());
                    }
                });
    }

    //获取销售备注
    private void getSaleRemark() {
        // Only a success reply builds the list; other error codes are ignored, so dataBeans stays
        // null and the picker reports that no remarks exist.
        apiService.getSalesRemark(sxUnionID, accessToken).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SalesRemarkBean>() {
            @Override
            public void accept(SalesRemarkBean salesRemarkBean) {
                if (salesRemarkBean.getErrcode().equals("1")) {
                    // A new list is made on each success; every remark is turned into an Employee
                    // built from its message id, subject and content, which EmployeeAdapter
                    // displays.
                    dataBeans = new ArrayList<>();
                    for (int i = 0; i < salesRemarkBean.getData().size(); i++) {
                        // The dataBean field is overwritten on each pass, so after the loop it
                        // holds the last remark.
                        dataBean = salesRemarkBean.getData().get(i);
                        dataBeans.add(new Employee(dataBean.getMessageid(), dataBean.getSubject(), dataBean.getContent()));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Only a bad-token failure is acted on; other failures pass without notice.
                if (throwable.getMessage() != null && throwable.getMessage().contains("access token错误")) {
                    AccessToken.reLogin(AlterSaleV2Activity.this);
                }
            }
        });
    }

    //本地数据库查询数据（开单设置）
    private void getLocationSettingInfo() {
        // Reads discount control, and whether the reduction row is shown, from the first locally
        // cached location setting. Only when nothing is cached does it ask the server, and that
        // reply is not cached here. Until either answer arrives, discountControl stays "Y" and
        // discountValueVisible "".
        LocationSettingInfoDao locationSettingInfoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        if (locationSettingInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 开单设置（修改销售货品）");
            // Only the first cached row is read, whatever location it belongs to.
            LocationSettingInfo locationSettingInfo = locationSettingInfoDao.queryBuilder().list().get(0);
            discountControl = locationSettingInfo.getDiscountcontrol().trim(); //是否折扣限制
            discountValueVisible = locationSettingInfo.getDiscountvaluevisible().trim();
            if (discountValueVisible.equals("Y")) {
                llDiscoutValue.setVisibility(View.VISIBLE);
            } else {
                llDiscoutValue.setVisibility(View.GONE);
            }
        } else {
            Log.d("localData", "调接口 -- 开单设置（修改销售货品）");
            NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
            // The location code is wrapped in single quotes before sending, so "A01" goes out as
            // "'A01'".
            String locationCodes = "'" + locationCode + "'";
            apiService.getLocationSettingInfoV3(sxUnionID, accessToken, locationCodes).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LocationSettingInfoBean>() {
                @Override
                public void accept(LocationSettingInfoBean locationSettingInfoBean) {
                    // A success reply is expected to carry at least one entry, since the first one
                    // is read without a size check.
                    if (locationSettingInfoBean.getErrcode().equals("1")) {
                        //获取各种信息
                        discountControl = locationSettingInfoBean.getData().get(0).getDiscountcontrol().trim(); //是否折扣限制
                        discountValueVisible = locationSettingInfoBean.getData().get(0).getDiscountvaluevisible().trim();
                        if (discountValueVisible.equals("Y")) {
                            llDiscoutValue.setVisibility(View.VISIBLE);
                        } else {
                            llDiscoutValue.setVisibility(View.GONE);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    if (throwable.getMessage() != null && throwable.getMessage().contains("access token错误")) {
                        AccessToken.reLogin(AlterSaleV2Activity.this);
                    }
                }
            });
        }
    }

    private void initView() {
        // The avatar shows the first character of the member's name; a null or empty name leaves
        // it blank.
        String first = memberInfo.getName();
        if (first != null && !first.equals("")) {
            String s = first.substring(0, 1);
            tvFirst.setText(s); //名字
        } else {
            tvFirst.setText("");
        }
        tvItemName.setText(memberInfo.getName()); //名字
        tvIntegral.setText(memberInfo.getMarks());
        tvItemMember.setText(memberInfo.getMemberLevel());
        tvPhone.setText(memberInfo.getPhone());
        // A count of exactly "1" gets the greyed minus icon, since the minus button never goes
        // below one.
        if (!shoppingCar.getQty().trim().equals("1")) {
            btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
        } else {
            btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
        }
        tvNum.setText(shoppingCar.getQty());
        // Only the two listed values set a gender icon; any other value leaves the layout's image.
        if (memberInfo.getSex().equals("男")) {
            ivSex.setImageResource(R.mipmap.ic_man); //设置图片
        } else if (memberInfo.getSex().equals("女")) {
            ivSex.setImageResource(R.mipmap.ic_women); //设置图片
        }
        tvProductName.setText(shoppingCar.getPartno_desc());
        tvProductWeight.setText(shoppingCar.getGold_weight());
        tvBarCode.setText(shoppingCar.getOldBarCode());
        tvSaleType.setText(shoppingCar.getItem_type());
        if (!shoppingCar.getImageUrl().equals("")) {
            Glide.with(this)
                    .load(shoppingCar.getImageUrl())
                    .into(ivProduct);
        }
        // The visible sections follow the calculation method: count items show the count row (plus
        // weight for "配件"), weight items the gram section, and everything else both gram and stone
        // sections.
        if (saleType.equals("件数")) {
            llBuyNum.setVisibility(View.VISIBLE);
            if (producttype.equals("配件")) {
                llBuyWeight.setVisibility(View.VISIBLE);
                etBuyWeight.setText(shoppingCar.getWeight());
            }
        } else if (saleType.equals("重量")) {
            llGramType.setVisibility(View.VISIBLE);
            etGramOtherPrice.setText(shoppingCar.getGold_unitPrice());
            etGramOtherWage.setText(shoppingCar.getWork_UnitPrice());
            etGramOtherAllWage.setText(shoppingCar.getWork_price());
            if (producttype.equals("配件")) {
                etAccessoriesWeight.setText(shoppingCar.getWeight());
                etAccessoriesQty.setText(shoppingCar.getQty());
            }
        } else {
            llGramType.setVisibility(View.VISIBLE);
            llStoneType.setVisibility(View.VISIBLE);
            etGramOtherPrice.setText(shoppingCar.getGold_unitPrice());
            etGramOtherWage.setText(shoppingCar.getWork_UnitPrice());
            etGramOtherAllWage.setText(shoppingCar.getWork_price());
            etAccessoriesWeight.setText(shoppingCar.getWeight());
            etStoneOtherStornWage.setText(shoppingCar.getDiamond_price());
        }
        // The discount rate goes through String.valueOf, so a null rate would show as the text
        // "null".
        etDiscount.setText(String.valueOf(shoppingCar.getDiscount_rate()));
        etReducedPrice.setText(shoppingCar.getDiscount_value());
        etFinalPrice.setText(shoppingCar.getSale_price());
        etRemark.setText(shoppingCar.getDetail_remark());
        // tvPrice holds the stored total tag price, while invShoppingPrice keeps the per-unit tag
        // used for count-based totals.
        tvPrice.setText(shoppingCar.getInv_shopPrice());
        tvStockQty.setText("库存件数：" + shoppingCar.getTotalQty());
        tvStockWeight.setText("库存重量：" + shoppingCar.getTotalWeight());
        tvSalesCondition.setText(shoppingCar.getSales_status());
    }

    @OnClick({R.id.ll_back, R.id.btn_alter, R.id.btn_add, R.id.btn_subtract, R.id.tv_num, R.id.ll_sales_condition, R.id.ll_remark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_alter: //修改
                // Until the location settings have loaded, discountControl is "Y", so the row is
                // checked as well.
                if (discountControl.equals("Y")) { //控制折扣时，请求折扣权限
                    //计算所需要的参数：当前金价、标签价、工费、石费
                    calculateParameter();
                } else { //没控制折扣，直接修改
                    AlterShoppingCar();
                }
                break;
            // Only "件数" items react to + once past the "普货" check; for other methods the button
            // does nothing.
            case R.id.btn_add:
                if (!producttype.equals("普货")) {
                    if (saleType != null && saleType.equals("件数")) {
                        // Stock limits the count: with qty "3.00" and the field at "3", shopNum
                        // becomes 4, 4 > 3.0, so a toast shows the stock and the field keeps 3.
                        count = Float.parseFloat(qty);
                        String numText = tvNum.getText().toString().trim();
                        shopNum = numText.equals("") ? 0 : Integer.parseInt(numText);
                        shopNum += 1;
                        if (shopNum <= count) {
                            // This setText already fires afterTextChanged, which recomputes
                            // according to the focused field; the lines below then set the final
                            // price and tag directly.
                            tvNum.setText(shopNum + "");
                            if (shopNum != 1) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
                            }
                        } else {
                            ToastUtils.displayToast(this, "当前库存数：" + qty);
                            break;
                        }

                        String discount = etReducedPrice.getText().toString().trim();
                        if (discount.equals("")) { //空 ---> 0
                            discount = "0";
                        }
                        // Tag = unit price × count and final = tag × discount − reduction, with an
                        // empty discount read as 1 and an empty reduction as 0; unit 100, count 2,
                        // discount 0.9, reduction 10 give tag 200 and final 170.0.
                        BigDecimal invShopPrice = new BigDecimal(invShoppingPrice).multiply(new BigDecimal(tvNum.getText().toString()));
                        BigDecimal lastPrice = invShopPrice.multiply(new BigDecimal(etDiscount.getText().toString().equals("") ? "1" : etDiscount.getText().toString())).subtract(new BigDecimal(discount));
                        Log.e("etFinalPrice", String.format("%s", lastPrice));
                        etFinalPrice.setText(String.format("%s", lastPrice));
                        tvPrice.setText(String.format("%s", invShopPrice));
                    }
                } else {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                }
                break;
            case R.id.btn_subtract:
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                    break;
                }
                // The button does nothing at a count of 1 or less, or an empty count, so the count
                // never drops below 1.
                // Only the upper limit needs a stock check.
                String subNumText = tvNum.getText().toString().trim();
                if (!subNumText.equals("") && Integer.parseInt(subNumText) > 1) {
                    btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
                    // The count is read again from the field after the guard above, then lowered
                    // by one; reaching 1 switches the icon to the greyed one.
                    shopNum = Integer.parseInt(tvNum.getText().toString());
                    shopNum -= 1;
                    tvNum.setText(shopNum + "");
                    if (shopNum == 1) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
                    }
                    String discount = etReducedPrice.getText().toString().trim();
                    if (discount.equals("")) { //空 ---> 0
                        discount = "0";
                    }
                    // Same tag and final formula as for +, using the lowered count.
                    BigDecimal invShopPrice = new BigDecimal(invShoppingPrice).multiply(new BigDecimal(tvNum.getText().toString()));
                    BigDecimal lastPrice = invShopPrice.multiply(new BigDecimal(etDiscount.getText().toString().equals("") ? "1" : etDiscount.getText().toString())).subtract(new BigDecimal(discount));
                    etFinalPrice.setText(String.format("%s", lastPrice));
                    tvPrice.setText(String.format("%s", invShopPrice));
                }
                break;
            // "普货" items cannot take focus in the count field, so a tap only explains why and
            // closes the keyboard.
            case R.id.tv_num:
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                    KeyboardUtil.hideKeyboard(AlterSaleV2Activity.this);
                }
                break;
            case R.id.ll_remark: //备注
                KeyboardUtil.hideKeyboard(AlterSaleV2Activity.this); //隐藏键盘
                // The picker opens only once getSaleRemark has built the list.
                if (dataBeans != null) {
                    showRemark();
                } else {
                    ToastUtils.displayToast(this, "暂无备注语句");
                }
                break;
            case R.id.ll_sales_condition: //销售情况
                KeyboardUtil.hideKeyboard(AlterSaleV2Activity.this); //隐藏键盘
                // The status picker needs a non-empty list from getSalesStatus.
                if (!salesStatusList.isEmpty()) {
                    showCondition();
                } else {
                    ToastUtils.displayToast(this, "暂无销售情况");
                }
                break;
        }
    }

    //计算折扣限制所需要的参数
    private void calculateParameter() {
        // The final price is read here only for the log line below; the discount check reads it
        // again itself.
        String finalPrice = etFinalPrice.getText().toString().trim();
        // -1 marks "no daily price"; together with the empty-string test below, an empty or zero
        // daily price sends the typed gold price instead.
        float sysDailyGoldCost = -1;
        if (!dailygoldcost.equals("")) {
            sysDailyGoldCost = Float.parseFloat(dailygoldcost);
        }
        String goldCost = "";
        String price = "";
        // For "普货" items the daily price and unit tag are sent when a daily price exists; without
        // one, weight and "金工石" items send the typed gold price and the current tag total.
        if (producttype.equals("普货")) {
            if (dailygoldcost.equals("") || sysDailyGoldCost == 0) {
                if (saleType.equals("重量") || saleType.equals("金工石")) {
                    goldCost = etGramOtherPrice.getText().toString().trim();
                    price = tvPrice.getText().toString();
                } else {
                    goldCost = dailygoldcost;
                    price = invShoppingPrice;
                }
            } else {
                goldCost = dailygoldcost;
                price = invShoppingPrice;
            }
        } else {
            // Other categories with a weight-based method and a daily price send daily price × the
            // weight in etAccessoriesWeight (empty counts as 0): 400 × 2.5 gives the price text
            // "1000.0".
            if (saleType.equals("重量") || saleType.equals("金工石")) {
                if (dailygoldcost.equals("") || sysDailyGoldCost == 0) {
                    goldCost = etGramOtherPrice.getText().toString().trim();
                    price = tvPrice.getText().toString();
                } else {
                    String gram = etAccessoriesWeight.getText().toString(); //克重
                    if (gram.equals("")) {
                        gram = "0";
                    }
                    BigDecimal goldPrice = new BigDecimal(dailygoldcost).multiply(new BigDecimal(gram)); //金价
                    goldCost = dailygoldcost;
                    price = String.valueOf(goldPrice);
                }
            } else {
                // Count-based items of other categories send the daily price (possibly empty) with
                // the current tag total.
                goldCost = dailygoldcost;
                price = tvPrice.getText().toString();
            }
        }
        // The check runs asynchronously, so the log below is written before any reply arrives.
        checkDiscountControl(price, goldCost);
        Log.e("修改checkDiscountControl", "是否有折扣限制：" + discountControl + "\t" + producttype + "=" + saleType + "\n" +
                "接口返回的每日金价=" + dailygoldcost + "\t传接口的每日金价=" + goldCost + "\n" + "接口返回的标签价=" + invShoppingPrice + "\t传接口的标签价=" + price + "\n" +
                "最终售价=" + finalPrice);
    }

    //销售情况
    private void showCondition() {
        // The popup is anchored to the activity's root view and fills the screen.
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvType = (RecyclerView) popView.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) popView.findViewById(R.id.ll_nothing);

        final PopupWindow popWindow = new PopupWindow(popView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable so it receives touches and the back key; outside touches are off, and the
        // empty area's click listener below dismisses it instead.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ConditionAdapter conditionAdapter = new ConditionAdapter(salesStatusList);
        rvType.setAdapter(conditionAdapter);
        //销售情况
        conditionAdapter.setOnItemClickListener(new ConditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The chosen description is only shown here; AlterShoppingCar copies the text into
                // the cart on save.
                String type = salesStatusList.get(position).getDescription().trim();
                tvSalesCondition.setText(type);
                popWindow.dismiss();
            }
        });
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //点击空白地方，关闭popWindow
                popWindow.dismiss();
            }
        });
        //设置背景颜色变暗
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //展示备注
    private void showRemark() {
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvType = (RecyclerView) popView.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) popView.findViewById(R.id.ll_nothing);

        final PopupWindow popWindow = new PopupWindow(popView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(dataBeans);
        rvType.setAdapter(employeeAdapter);
        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A picked remark replaces an empty remark field, otherwise it is appended on a
                // new line, and the cursor moves to the end.
                String name = dataBeans.get(position).getName();
                if (etRemark.getText().toString().trim().equals("")) { //备注为空
                    etRemark.setText(name);
                } else {
                    etRemark.append("\n" + name);
                }
                Editable text = etRemark.getText();
                etRemark.setSelection(text.length());
                popWindow.dismiss();
            }
        });
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //点击空白地方，关闭popWindow
                popWindow.dismiss();
            }
        });
        //设置背景颜色变暗
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //判断是否有折扣的权限
    private void checkDiscountControl(String price, String dailyGoldCost) {
        // Sends location, member level, product id, the price and gold cost picked by
        // calculateParameter, both actual fees and the final price; the server decides whether the
        // discount is allowed.
        String finalPrice = etFinalPrice.getText().toString().trim();
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit()
                .create(NewApiService.class);
        String gramOtherAllWage = etGramOtherAllWage.getText().toString().trim(); //实收工费
        String sternOtherAllWage = etStoneOtherStornWage.getText().toString().trim(); //实收石费
        Log.e("修改checkDiscountControl", "传接口的实收工费：" + gramOtherAllWage + "\t传接口的实收石费：" + sternOtherAllWage);
        apiService.checkDiscountControlV2(sxUnionID, accessToken, locationCode, memberLevel, productId,
                price, dailyGoldCost, gramOtherAllWage, sternOtherAllWage, finalPrice).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DiscountControlBean>() {
            @Override
            public void accept(DiscountControlBean discountControlBean) {
                // On success permission is granted unless the first entry's message is one of the
                // three listed refusals; a reply with no entries counts as allowed.
                if (discountControlBean.getErrcode().equals("1")) {
                    isPermission = true;
                    if (discountControlBean.getData().size() > 0) {
                        // The message is kept in the field so AlterShoppingCar stores it on the
                        // cart.
                        discountMessage = discountControlBean.getData().get(0).getDiscountmessage().trim();
                        if (discountMessage.equals("不允许") || discountMessage.equals("没有设定相应折扣权限") || discountMessage.equals("需审核后才能输单")) {
                            isPermission = false;
                        }
                        Log.e("修改checkDiscountControl", "折扣限制：" + discountMessage);
                    }
                    if (isPermission) { //有权限，提交修改
                        AlterShoppingCar();
                    } else {
                        ToastUtils.displayToast(AlterSaleV2Activity.this, "暂无折扣权限");
                    }

                } else {
                    // A non-success code leaves the cart untouched and asks the user to retry.
                    ToastUtils.displayToast(AlterSaleV2Activity.this, "获取折扣权限失败，请重试");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failure other than a bad token is not reported, and the save does not happen.
                if (throwable.getMessage() != null && throwable.getMessage().contains("access token错误")) {
                    AccessToken.reLogin(AlterSaleV2Activity.this);
                }
            }
        });
    }

    //修改
    private void AlterShoppingCar() {
        String remark = etRemark.getText().toString().trim();
        // An empty or "0" count is replaced with "1" before it is read; this setText also fires
        // afterTextChanged.
        if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
            tvNum.setText("1");
        }
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        // Status, discount message and tag total are set for every method; the rest depends on the
        // calculation method.
        shoppingCar.setDiscount_message(discountMessage);
        shoppingCar.setSales_status(tvSalesCondition.getText().toString());
        String invPrice = tvPrice.getText().toString().trim();
        shoppingCar.setInv_shopPrice(invPrice);
        String num = ""; //件数
        String price = ""; //最终售价
        // Count items save the typed count, plus the weight from etBuyWeight for "配件", along with
        // discount, reduction, final price and remark.
        if (saleType.equals("件数")) {
            num = tvNum.getText().toString();
            String discount = etDiscount.getText().toString();
            String reducedPrice = etReducedPrice.getText().toString();
            price = etFinalPrice.getText().toString();
            shoppingCar.setQty(num);
            if (producttype.equals("配件")) {
                shoppingCar.setWeight(etBuyWeight.getText().toString());
            }
            shoppingCar.setDiscount_rate(discount);
            shoppingCar.setDiscount_value(reducedPrice);
            shoppingCar.setSale_price(price);
            shoppingCar.setDetail_remark(remark);
            shoppingCarDao.update(shoppingCar);
        } else if (saleType.equals("重量")) {
            String gramOtherPrice = etGramOtherPrice.getText().toString();
            String gramOtherWage = etGramOtherWage.getText().toString();
            String gramOtherAllWage = etGramOtherAllWage.getText().toString();
            String accessoriesWeight = etAccessoriesWeight.getText().toString();
            String discount = etDiscount.getText().toString();
            String reducedPrice = etReducedPrice.getText().toString();
            price = etFinalPrice.getText().toString();
            // Weight-based lines always report a count of "1" back to the caller, whatever the
            // cart holds.
            num = "1";
            if (producttype.equals("配件")) {
                // "配件" weight items need a weight that does not exceed the stock weight (a null
                // stock counts as 0): stock "5.2" and weight "6" stop with "库存不足" and nothing is
                // saved.
                if (accessoriesWeight.equals("")) {
                    ToastUtils.displayToast2(this, "配件重量不可为空");
                    return;
                } else {
                    stockweight = shoppingCar.getTotalWeight();
                    if (stockweight == null) {
                        stockweight = "0";
                    }
                    Float withdraweight = Float.valueOf(accessoriesWeight);
                    Float per_gram = Float.valueOf(stockweight);
                    if (!(withdraweight <= per_gram)) {
                        SVProgressHUD.showErrorWithStatus(this, "库存不足");
                        return;
                    }
                }
                shoppingCar.setGold_unitPrice(gramOtherPrice);
                shoppingCar.setWork_UnitPrice(gramOtherWage);
                shoppingCar.setWork_price(gramOtherAllWage);
                // For "配件" the quantity comes from etAccessoriesQty, which has no watcher and is
                // saved as typed.
                shoppingCar.setQty(etAccessoriesQty.getText().toString());
                shoppingCar.setWeight(accessoriesWeight);
                shoppingCar.setDiscount_rate(discount);
                shoppingCar.setDiscount_value(reducedPrice);
                shoppingCar.setSale_price(price);
                shoppingCar.setDetail_remark(remark);
                shoppingCarDao.update(shoppingCar);
            } else {
                shoppingCar.setGold_unitPrice(gramOtherPrice);
                shoppingCar.setWork_UnitPrice(gramOtherWage);
                shoppingCar.setWork_price(gramOtherAllWage);
                shoppingCar.setDiscount_rate(discount);
                shoppingCar.setDiscount_value(reducedPrice);
                shoppingCar.setSale_price(price);
                shoppingCar.setDetail_remark(remark);
                shoppingCar.setWeight(etBuyWeight.getText().toString());
                shoppingCarDao.update(shoppingCar);
            }
        } else {
            // Every method other than "件数" and "重量" also saves the stone fee and reports a count
            // of "1".
            String gramOtherPrice = etGramOtherPrice.getText().toString();
            String gramOtherWage = etGramOtherWage.getText().toString();
            String gramOtherAllWage = etGramOtherAllWage.getText().toString();
            String sternOtherAllWage = etStoneOtherStornWage.getText().toString();
            String discount = etDiscount.getText().toString();
            price = etFinalPrice.getText().toString();
            String reducedPrice = etReducedPrice.getText().toString();
            num = "1";
            shoppingCar.setGold_unitPrice(gramOtherPrice);
            shoppingCar.setWork_UnitPrice(gramOtherWage);
            shoppingCar.setWork_price(gramOtherAllWage);
            shoppingCar.setDiamond_price(sternOtherAllWage);
            shoppingCar.setDiscount_rate(discount);
            shoppingCar.setDiscount_value(reducedPrice);
            shoppingCar.setSale_price(price);
            shoppingCar.setDetail_remark(remark);
            shoppingCarDao.update(shoppingCar);
        }
        // The success message stays for one second; then the result intent (code 111) carries
        // count, final price and description back and the screen closes.
        SVProgressHUD.showSuccessWithStatus(this, "修改成功");
        // Copies the results into effectively final locals so the delayed Runnable can use them.
        String finalNum = num;
        String finalPrice = price;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("num", finalNum);
                intent.putExtra("price", finalPrice);
                intent.putExtra("productDesc", shoppingCar.getPartno_desc());
                setResult(111, intent);
                finish();
            }
        }, 1000);
    }

    /**
     * Final price = (gold price × weight + actual wage [+ stone fee]) × discount − reduction; for
     * "重量" with gold 400, weight 2, wage 100, discount 0.9 and reduction 20 this is about 790
     * before rounding.
     */
    public void calLastPrice(String type, String producttype) { //type代表商品类型，producttype代商品用分类
        String discount = etDiscount.getText().toString().trim();
        String goldWeight = tvProductWeight.getText().toString().trim(); //商品重量
        String goldPrice = etGramOtherPrice.getText().toString().trim();
        String sternAllWage = etStoneOtherStornWage.getText().toString().trim(); //实收石工费
        String reduced = etReducedPrice.getText().toString().trim();
        String accessorieswWeight = etAccessoriesWeight.getText().toString(); //配件克重
        // The actual wage is parsed without an empty check, so an empty field throws
        // NumberFormatException here; afterTextChanged catches it and the final price keeps its
        // old value.
        Float real_work_price = Float.parseFloat(etGramOtherAllWage.getText().toString().trim());
        Float work_rate;
        Float gold_price = 0f;
        Float sternAllWages = 0f;
        Float mReduced = 0f;
        Float price = 0f;
        // Other empty inputs fall back to neutral values: discount 1, and 0 for gold price, stone
        // fee, reduction and both weights.
        if (!discount.equals("")) {
            work_rate = Float.parseFloat(discount);
        } else {
            work_rate = 1f;
        }
        if (!goldPrice.equals("")) {
            gold_price = Float.parseFloat(goldPrice);
        }
        if (!sternAllWage.equals("")) {
            sternAllWages = Float.parseFloat(sternAllWage);
        }
        if (!reduced.equals("")) {
            mReduced = Float.parseFloat(reduced);
        }
        Float gram = 0f; //克重
        if (!accessorieswWeight.equals("")) {
            gram = Float.parseFloat(accessorieswWeight);
        }
        Float weight = 0f; //商品重量
        if (!goldWeight.equals("")) {
            weight = Float.parseFloat(goldWeight);
        }
        // Weight comes from the accessory field for "配件" and from the product weight otherwise;
        // any type besides "重量" and "金工石" leaves the price at 0.
        if (type.equals("重量")) { //注意一下配件
            if (producttype.equals("配件")) {
                price = (gold_price * gram + real_work_price) * work_rate - mReduced;
            } else {
                price = (gold_price * weight + real_work_price) * work_rate - mReduced;
            }
        } else if (type.equals("金工石")) {
            price = (gold_price * weight + real_work_price + sternAllWages) * work_rate - mReduced;
        }
        String priceText = String.valueOf(price);
        // The float result is rounded by keepPoint with the line's rounding mode and decimals
        // before display.
        String s = KeepPointUtil.keepPoint(priceText, roundupType, numDecimal); //精准到千分位和舍入规则
        etFinalPrice.setText(s);
    }

    //算标签价
    private void calInvPrice(String type, String producttype) { //type代表商品类型，producttype代商品用分类
        String goldWeight; //商品重量
        // "配件" lines weigh by the typed accessory weight, others by the product weight label; an
        // empty weight or gold price counts as 0.
        if (producttype.equals("配件")) {
            goldWeight = etAccessoriesWeight.getText().toString();
        } else {
            goldWeight = tvProductWeight.getText().toString();
        }
        String price = "0";
        if (!etGramOtherPrice.getText().toString().trim().equals("")) {
            price = etGramOtherPrice.getText().toString();
        }
        if (goldWeight.trim().equals("")) {
            goldWeight = "0";
        }
        // "重量" tag = gold price × weight + actual wage, in BigDecimal: 400 × 2.5 + 150 gives
        // "1150.0"; the actual wage has no empty fallback, so an empty field throws and leaves the
        // tag unchanged.
        if (type.equals("重量")) { //重量消费
            String allWage = etGramOtherAllWage.getText().toString(); //实收工费
            BigDecimal goldPrice = new BigDecimal(price); //克价
            BigDecimal weight = new BigDecimal(goldWeight);
            BigDecimal allPrice = new BigDecimal(allWage);
            BigDecimal invPrice = goldPrice.multiply(weight).add(allPrice); //金额 = 克价 * 重量 + 实收工费
            tvPrice.setText(invPrice + "");
        } else {
            // Every other method adds the stone fee (empty counts as 0): tag = gold price × weight
            // + actual wage + stone fee.
            String stone = "0";
            if (!etStoneOtherStornWage.getText().toString().trim().equals("")) {
                stone = etStoneOtherStornWage.getText().toString();
            }
            String allWage = etGramOtherAllWage.getText().toString();//实收工费
            BigDecimal goldPrice = new BigDecimal(price); //克价
            BigDecimal weight = new BigDecimal(goldWeight); //克重
            BigDecimal stonePrice = new BigDecimal(stone); //石金额
            BigDecimal allPrice = new BigDecimal(allWage); //工费
            BigDecimal invPrice = goldPrice.multiply(weight).add(allPrice).add(stonePrice); //标签价 = 克价 * 重量 + 实收工费 + 实收石费
            tvPrice.setText(invPrice + "");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blocks nested calls: every setText below fires this method again, and those calls return
        // at once until isEdit is cleared at the end.
        if (isEdit) {
            return;
        }
        isEdit = true;
        try {
            // Count items: the focused field picks a first step, then the shared block below
            // recalculates final price, discount or both.
            if (saleType != null && saleType.equals("件数")) {
                String reduced = etFinalPrice.getText().toString();
                // A discount edit clears the reduction and multiplies the current final price by
                // the discount; the shared block then ends in its last branch and recomputes the
                // final price from unit price × count × discount.
                if (editText.equals(etDiscount)) { //折扣
                    etReducedPrice.setText("0");
                    String discount = etDiscount.getText().toString();
                    if (reduced.equals("")) { //空 ---> 0
                        reduced = "0";
                    }
                    Float reducedPrice = Float.parseFloat(reduced);
                    Float disCount = Float.parseFloat(discount);
                    Float finalPrice = reducedPrice * disCount;
                    etFinalPrice.setText(finalPrice + "");
                } else if (editText.equals(tvNum)) { //件数
                    String num = tvNum.getText().toString();
                    if (!num.equals("1")) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
                        count = Float.parseFloat(qty);
                        Float nums = Float.parseFloat(num);
                        if (count < nums) { //输入的购买数比库存大
                            String[] ints = qty.split("\\."); //库存不可以是0.00的格式
                            num = ints[0];
                            tvNum.setText(num);
                            if (tvNum.getText().toString().trim().equals("1")) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
                            }
                            ToastUtils.displayToast(this, "库存不足");
                        }
                    } else {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
                    }

                    // The tag then follows the count: unit 100 × count 3 shows 300.0.
                    Float invShopPrice = Float.parseFloat(invShoppingPrice);
                    Float numssss = Float.parseFloat(num);
                    tvPrice.setText(String.format("%s", invShopPrice * numssss)); //标签价根据件数
                }

                String discount = etDiscount.getText().toString();
                String qty = tvNum.getText().toString();
                String reducedPrice = etReducedPrice.getText().toString();
                if (reducedPrice.equals("")) {
                    reducedPrice = "0";
                }
                // An empty discount or count fails parsing here; the catch below skips the rest,
                // so the fields keep their values until the input parses.
                Float reducedPric = Float.parseFloat(reducedPrice);
                Float disCount = Float.parseFloat(discount);
                Integer qt = Integer.parseInt(qty);
                Float invPrice = Float.parseFloat(invShoppingPrice);
                // Editing the final price derives the discount from it and clears the reduction:
                // tag 200 and final 150 give discount 0.75.
                if (editText.equals(etFinalPrice)) { //实收售价
                    String price = tvPrice.getText().toString().trim();
                    String final_price = etFinalPrice.getText().toString().trim();
                    Float aFloat = Float.parseFloat(price);
                    Float bFloat = Float.parseFloat(final_price);
                    if (aFloat > 0) {
                        Float scale = bFloat / aFloat;
                        etDiscount.setText(scale + "");
                    } else {
                        etDiscount.setText("1"); //标签价为0，折扣率为1
                    }
                    etReducedPrice.setText("0");
                } else if (editText.equals(etReducedPrice)) { //减价
                    String tvPriceStr = tvPrice.getText().toString().trim();
                    String price = KeepPointUtil.keepPoint(tvPriceStr, roundupType, numDecimal);
                    String redutext = etReducedPrice.getText().toString().trim();
                    if (!redutext.equals("")) { //减价不为空
                        Float redu = Float.parseFloat("0");
                        if (!redutext.equals("")) {
                            redu = Float.parseFloat(redutext);
                        }
                        Float reductText = Float.parseFloat(price);
                        Float inv_price = Float.parseFloat(tvPriceStr);
                        Float sum = reductText - redu;
                        if (inv_price > 0) {
                            Float scale = sum / inv_price;
                            etDiscount.setText(scale + "");
                            String finalPrice = KeepPointUtil.keepPoint(String.valueOf(sum), roundupType, numDecimal); //精准到千分位和舍入规则
                            etFinalPrice.setText(finalPrice);
                        } else { //分母为0时，折扣应该输入为1
                            etDiscount.setText("1");
                        }
                    } else { //减价为空
                        // An empty reduction resets the discount to 1 and the final price to the
                        // rounded tag.
                        etDiscount.setText("1");
                        etFinalPrice.setText(price);
                    }
                } else {
                    // Any other field recomputes final = unit × count × discount − reduction; a
                    // count of "0" is treated as 1 (an empty count already failed parsing above);
                    // unit 100, count 2, discount 0.9, reduction 10 give 170.
                    qt = tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0") ? 1 : qt;
                    sum = invPrice * qt * disCount - reducedPric;
                    String sumText = String.valueOf(sum);
                    String finalPrice = KeepPointUtil.keepPoint(sumText, roundupType, numDecimal); //精准到千分位和舍入规则
                    etFinalPrice.setText(finalPrice);
                }
            }
            // "金工石" lines: gold-price, wage and stone edits first rebuild the tag through
            // calInvPrice, then the final price is set by the branch below.
            if (saleType != null && saleType.equals("金工石")) {
                String reduced = etFinalPrice.getText().toString();
                if (editText.equals(etGramOtherPrice)) { //金价，要算标签价
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etGramOtherWage)) { //工费
                    // A per-gram wage edit sets the actual wage to wage × product weight, rounded:
                    // 20 × 3.5 gives 70.0 before rounding; this setText does not recurse because
                    // of isEdit.
                    String wage = etGramOtherWage.getText().toString();
                    String productWeight = tvProductWeight.getText().toString();
                    String wageAll = String.valueOf(new BigDecimal(wage).multiply(new BigDecimal(productWeight))); //实收工费
                    wageAll = KeepPointUtil.keepPoint(wageAll, roundupType, numDecimal); //精准到千分位和舍入规则
                    etGramOtherAllWage.setText(wageAll);
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etGramOtherAllWage)) { //实收工费
                    String weight = tvProductWeight.getText().toString();
                    String allWage = etGramOtherAllWage.getText().toString();
                    String weights = isEmpty(weight);
                    String allWages = isEmpty(allWage);
                    // The wage check compares text: only an empty field or the exact text "0"
                    // counts as zero. The weight is compared by value.
                    if (!allWages.equals("0")) { //工费不为0
                        BigDecimal wageAll = new BigDecimal(allWages);
                        if (new BigDecimal(weights).signum() != 0) { //商品重量不为0
                            // The per-gram wage is the actual wage divided by the weight, kept to
                            // 2 decimals rounding half up: 100 / 3 gives 33.33.
                            BigDecimal wageDivide = wageAll.divide(new BigDecimal(weights), 2, BigDecimal.ROUND_HALF_UP);
                            etGramOtherWage.setText(wageDivide + "");
                        }
                    }
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etDiscount)) { //折扣
                    // As for count items, a discount edit clears the reduction and multiplies the
                    // current final price by the discount.
                    etReducedPrice.setText("0");
                    String discount = etDiscount.getText().toString();
                    if (reduced.equals("")) { //空 ---> 0
                        reduced = "0";
                    }
                    Float reducedPrice = Float.parseFloat(reduced);
                    Float disCount = Float.parseFloat(discount);
                    Float finalPrice = reducedPrice * disCount;
                    etFinalPrice.setText(finalPrice + "");
                } else if (editText.equals(etStoneOtherStornWage)) { //石费
                    calInvPrice(saleType, producttype);
                }

                // The second step mirrors the count branch for final-price and reduction edits;
                // any other edit recomputes the final price through calLastPrice using the product
                // weight.
                if (editText.equals(etFinalPrice)) { //实收售价
                    String price = tvPrice.getText().toString().trim();
                    String final_price = etFinalPrice.getText().toString().trim();
                    Float aFloat = Float.parseFloat(price);
                    Float bFloat = Float.parseFloat(final_price);
                    if (aFloat > 0) {
                        Float scale = bFloat / aFloat;
                        etDiscount.setText(scale + "");
                    } else {
                        etDiscount.setText("1"); //标签价为0，折扣率为1
                    }
                    etReducedPrice.setText("0");
                } else if (editText.equals(etReducedPrice)) { //减价
                    String tvPriceStr = tvPrice.getText().toString().trim();
                    String price = KeepPointUtil.keepPoint(tvPriceStr, roundupType, numDecimal);
                    String redutext = etReducedPrice.getText().toString().trim();
                    if (!redutext.equals("")) { //减价不为空
                        Float redu = Float.parseFloat("0");
                        if (!redutext.equals("")) {
                            redu = Float.parseFloat(redutext);
                        }
                        Float reductText = Float.parseFloat(price);
                        Float inv_price = Float.parseFloat(tvPriceStr);
                        Float sum = reductText - redu;
                        if (inv_price > 0) {
                            Float scale = sum / inv_price;
                            etDiscount.setText(scale + "");
                            String finalPrice = KeepPointUtil.keepPoint(String.valueOf(sum), roundupType, numDecimal); //精准到千分位和舍入规则
                            etFinalPrice.setText(finalPrice);
                        } else { //分母为0时，折扣应该输入为1
                            etDiscount.setText("1");
                        }
                    } else { //减价为空
                        etDiscount.setText("1");
                        etFinalPrice.setText(price);
                    }
                } else {
                    calLastPrice(saleType, "");
                }
            }
            // "重量" lines split by category: "配件" uses the typed accessory weight for wages and
            // tag, others the product weight label.
            if (saleType != null && saleType.equals("重量")) {
                String reduced = etFinalPrice.getText().toString();
                if (producttype.equals("配件")) {
                    if (editText.equals(etGramOtherPrice)) { //金价，要算标签价
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) { //工费
                        String wage = etGramOtherWage.getText().toString();
                        String productWeight = etAccessoriesWeight.getText().toString();
                        String wageAll = String.valueOf(new BigDecimal(wage).multiply(new BigDecimal(productWeight))); //实收工费
                        wageAll = KeepPointUtil.keepPoint(wageAll, roundupType, numDecimal); //精准到千分位和舍入规则
                        etGramOtherAllWage.setText(wageAll);
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) { //实收工费
                        String weight = etAccessoriesWeight.getText().toString();
                        String allWage = etGramOtherAllWage.getText().toString();
                        String weights = isEmpty(weight);
                        String allWages = isEmpty(allWage);
                        // Here both the wage and the weight are compared as text, so only an empty
                        // field or the exact text "0" skips the division.
                        if (!allWages.equals("0")) { //工费不为0
                            BigDecimal wageAll = new BigDecimal(allWages);
                            if (!weights.equals("0")) { //商品重量不为0
                                BigDecimal wageDivide = wageAll.divide(new BigDecimal(weights), 2, BigDecimal.ROUND_HALF_UP);
                                etGramOtherWage.setText(wageDivide + "");
                            }
                        }
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) { //折扣
                        etReducedPrice.setText("0");
                        String discount = etDiscount.getText().toString();
                        if (reduced.equals("")) { //空 ---> 0
                            reduced = "0";
                        }
                        Float reducedPrice = Float.parseFloat(reduced);
                        Float disCount = Float.parseFloat(discount);
                        Float finalPrice = reducedPrice * disCount;
                        etFinalPrice.setText(finalPrice + "");
                    } else if (editText.equals(etAccessoriesWeight)) { //重量
                        String accessoriesWeight = etAccessoriesWeight.getText().toString(); //配件克重
                        String gramOtherWage = etGramOtherWage.getText().toString(); //工费
                        String gramOtherPrice = etGramOtherPrice.getText().toString(); //金价
                        //金额
                        BigDecimal weight = new BigDecimal(gramOtherPrice).multiply(new BigDecimal(accessoriesWeight));
                        //工费
                        BigDecimal work = new BigDecimal(gramOtherWage).multiply(new BigDecimal(accessoriesWeight));
                        BigDecimal invShopPrices = weight.add(work);
                        tvPrice.setText(invShopPrices + "");
                        String wageAll = String.valueOf(work); //实收工费
                        wageAll = KeepPointUtil.keepPoint(wageAll, roundupType, numDecimal); //精准到千分位和舍入规则
                        etGramOtherAllWage.setText(wageAll);
                        calInvPrice(saleType, producttype);
                    }
                    // After the first step, final-price and reduction edits are handled as for
                    // count items, and any other edit recomputes the final price through
                    // calLastPrice.
                    if (editText.equals(etFinalPrice)) { //实收售价
                        String price = tvPrice.getText().toString().trim();
                        String final_price = etFinalPrice.getText().toString().trim();
                        Float aFloat = Float.parseFloat(price);
                        Float bFloat = Float.parseFloat(final_price);
                        if (aFloat > 0) {
                            Float scale = bFloat / aFloat;
                            etDiscount.setText(scale + "");
                        } else {
                            etDiscount.setText("1"); //标签价为0，折扣率为1
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) { //减价
                        String tvPriceStr = tvPrice.getText().toString().trim();
                        String price = KeepPointUtil.keepPoint(tvPriceStr, roundupType, numDecimal);
                        String redutext = etReducedPrice.getText().toString().trim();
                        if (!redutext.equals("")) { //减价不为空
                            Float redu = Float.parseFloat("0");
                            if (!redutext.equals("")) {
                                redu = Float.parseFloat(redutext);
                            }
                            Float reductText = Float.parseFloat(price);
                            Float inv_price = Float.parseFloat(tvPriceStr);
                            Float sum = reductText - redu;
                            if (inv_price > 0) {
                                Float scale = sum / inv_price;
                                etDiscount.setText(scale + "");
                                String finalPrice = KeepPointUtil.keepPoint(String.valueOf(sum), roundupType, numDecimal); //精准到千分位和舍入规则
                                etFinalPrice.setText(finalPrice);
                            } else { //分母为0时，折扣应该输入为1
                                etDiscount.setText("1");
                            }
                        } else { //减价为空
                            etDiscount.setText("1");
                            etFinalPrice.setText(price);
                        }
                    } else {
                        calLastPrice(saleType, producttype);
                    }
                } else {
                    // Non-"配件" weight lines have the same steps but no weight-edit branch, since
                    // the weight comes from the product label.
                    if (editText.equals(etGramOtherPrice)) { //金价，要算标签价
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) { //工费
                        String wage = etGramOtherWage.getText().toString();
                        String productWeight = tvProductWeight.getText().toString();
                        String wageAll = String.valueOf(new BigDecimal(wage).multiply(new BigDecimal(productWeight))); //实收工费
                        wageAll = KeepPointUtil.keepPoint(wageAll, roundupType, numDecimal); //精准到千分位和舍入规则
                        etGramOtherAllWage.setText(wageAll);
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) { //实收工费
                        String weight = tvProductWeight.getText().toString();
                        String allWage = etGramOtherAllWage.getText().toString();
                        String weights = isEmpty(weight);
                        String allWages = isEmpty(allWage);
                        if (!allWages.equals("0")) { //工费不为0
                            BigDecimal wageAll = new BigDecimal(allWages);
                            if (!weights.equals("0")) { //商品重量不为0
                                BigDecimal wageDivide = wageAll.divide(new BigDecimal(weights), 2, BigDecimal.ROUND_HALF_UP);
                                etGramOtherWage.setText(wageDivide + "");
                            }
                        }
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) { //折扣
                        etReducedPrice.setText("0");
                        String discount = etDiscount.getText().toString();
                        if (reduced.equals("")) { //空 ---> 0
                            reduced = "0";
                        }
                        Float reducedPrice = Float.parseFloat(reduced);
                        Float disCount = Float.parseFloat(discount);
                        Float finalPrice = reducedPrice * disCount;
                        etFinalPrice.setText(finalPrice + "");
                    }
                    // Same second step: derive the discount from a typed final price or reduction,
                    // otherwise recompute through calLastPrice.
                    if (editText.equals(etFinalPrice)) { //实收售价
                        String price = tvPrice.getText().toString().trim();
                        String final_price = etFinalPrice.getText().toString().trim();
                        Float aFloat = Float.parseFloat(price);
                        Float bFloat = Float.parseFloat(final_price);
                        if (aFloat > 0) {
                            Float scale = bFloat / aFloat;
                            etDiscount.setText(scale + "");
                        } else {
                            etDiscount.setText("1"); //标签价为0，折扣率为1
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) { //减价
                        String tvPriceStr = tvPrice.getText().toString().trim();
                        String price = KeepPointUtil.keepPoint(tvPriceStr, roundupType, numDecimal);
                        String redutext = etReducedPrice.getText().toString().trim();
                        if (!redutext.equals("")) { //减价不为空
                            Float redu = Float.parseFloat("0");
                            if (!redutext.equals("")) {
                                redu = Float.parseFloat(redutext);
                            }
                            Float reductText = Float.parseFloat(price);
                            Float inv_price = Float.parseFloat(tvPriceStr);
                            Float sum = reductText - redu;
                            if (inv_price > 0) {
                                Float scale = sum / inv_price;
                                etDiscount.setText(scale + "");
                                String finalPrice = KeepPointUtil.keepPoint(String.valueOf(sum), roundupType, numDecimal); //精准到千分位和舍入规则
                                etFinalPrice.setText(finalPrice);
                            } else { //分母为0时，折扣应该输入为1
                                etDiscount.setText("1");
                            }
                        } else { //减价为空
                            etDiscount.setText("1");
                            etFinalPrice.setText(price);
                        }
                    } else {
                        calLastPrice(saleType, producttype);
                    }
                }
            }

        } catch (NumberFormatException e) {
            // Partial input such as "" or "." ends the recalculation early and leaves the other
            // fields as they were; isEdit is still cleared below.
            e.printStackTrace();
        }
        isEdit = false;
    }

    //判断是否为空
    private String isEmpty(String value) {
        // Only the exact empty string becomes "0"; blank text with spaces is returned unchanged.
        if (value.equals("")) {
            value = "0";
        }
        return value;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored, so editText keeps pointing at the last field that gained focus.
        if (hasFocus) {
            if (v instanceof EditText) {
                //记录当前获得焦点的输入框
                editText = (EditText) v;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
