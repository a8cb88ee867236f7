/*
 * Edits one shopping-cart line for a member. onCreate reads the member and the cart line from the
 * intent, fills the form according to the sale type ("件数", "重量", or any other type, which gets the
 * gold-and-stone layout), then loads discount settings and remark phrases. While the user types,
 * onFocusChange records the focused field, and afterTextChanged recomputes the label price,
 * discount, reduction and final price starting from that field; the isEdit flag keeps its own
 * setText calls from recursing. Saving goes either straight to AlterShoppingCar or, under a
 * discount limit, first through calculateParameter and the server check in checkDiscountControl.
 * AlterShoppingCar writes the form into the ShoppingCar row through its DAO and, one second later,
 * returns result code 111 with the count, final price and description.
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
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.bean.DiscountControlBean;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.LocationSettingInfoBean;
import com.welsatix.app.activity.sales.bean.SalesRemarkBean;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The activity is both the focus listener and the text watcher for nine input fields, so a single
 * afterTextChanged serves every field and must branch on editText to tell which value the user is
 * editing.
 */
public class AlterSaleActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Count field. Typed values are checked against stock in afterTextChanged, and the add and
     * subtract buttons rewrite it directly.
     */
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.iv_product)
    RoundCornerImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.btn_subtract)
    Button btnSubtract;
    @BindView(R.id.btn_add)
    Button btnAdd;

    @BindView(R.id.et_gram_other_price)
    EditText etGramOtherPrice;
    @BindView(R.id.et_gram_other_wage)
    EditText etGramOtherWage;
    @BindView(R.id.et_gram_other_all_wage)
    EditText etGramOtherAllWage;
    @BindView(R.id.et_stone_other_storn_wage)
    EditText etStoneOtherStornWage;
    @BindView(R.id.et_accessories_weight)
    EditText etAccessoriesWeight;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.et_reduced_price)
    EditText etReducedPrice;
    @BindView(R.id.et_final_price)
    EditText etFinalPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.btn_alter)
    Button btnAlter;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_buy_num)
    LinearLayout llBuyNum;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;

    @BindView(R.id.ll_stone_type)
    LinearLayout llStoneType;

    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    private String sxUnionID;
    /**
     * Field that last gained focus, set by onFocusChange; afterTextChanged branches on it rather
     * than on which watched field actually fired. It starts as etGramOtherPrice, so changes made
     * before any field gains focus, such as those from the count buttons, are handled as if that
     * field changed.
     */
    private EditText editText;
    private float price;
    /**
     * Stock quantity parsed from qty as a float; it is refreshed right before each comparison with
     * the count.
     */
    private float count;
    private String accessToken;
    private String saleType;
    /**
     * roundupType and numDecimal come from the cart line and are passed with every value rounded
     * through KeepPointUtil.keepPoint.
     */
    private String roundupType;
    private StoreInfo memberInfo;
    private ShoppingCar shoppingCar;
    private String productId;
    private String memberLevel;
    private String locationCode;
    /**
     * Remark phrases for the popup; stays null until a remark load returns errcode "1".
     */
    private ArrayList<Employee> dataBeans;
    private String numDecimal;
    /**
     * Daily gold price from the cart line. An empty value means none, and calculateParameter also
     * treats 0 as none when choosing what to send to the server.
     */
    private String dailygoldcost = "";
    /**
     * Re-entry guard for afterTextChanged: true while a recalculation runs, so the setText calls
     * it makes on other watched fields return at once instead of recursing.
     */
    private boolean isEdit = false;//默认没有做处理
    private String producttype;
    /**
     * Stock quantity as text and the upper bound for the count; when a typed count exceeds it, the
     * count is reset to the part of qty before any '.'.
     */
    private String qty;
    /**
     * Unit label price from getOldInv_shopPrice. Count-based totals multiply it by the count, so
     * it stays fixed while tvPrice shows the running total.
     */
    private String invShoppingPrice;
    /**
     * This stays "Y" until settings are loaded. Only "Y" turns on the server permission check.
     */
    private String discountControl = "Y";
    /**
     * "Y" shows llDiscoutValue; any other loaded value hides it.
     */
    private String discountValueVisible = "";
    /**
     * Starts from the cart line, is replaced by the message returned from the discount check, and
     * is written back into the line on every save.
     */
    private String discountMessage = "";
    /**
     * Last count-based final price before rounding, as computed in afterTextChanged.
     */
    private float sum;
    /**
     * Working count for the add and subtract buttons, parsed from tvNum on each tap.
     */
    private int shopNum;
    /**
     * Result of the latest successful discount check: set to true on each such response, then
     * cleared if a refusal message comes back.
     */
    private boolean isPermission;
    /**
     * Total stock weight that caps an accessory's weight on save; null counts as "0".
     */
    private String stockweight;
    /**
     * Holds the last remark row seen while the remark response is converted.
     */
    private SalesRemarkBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_sale);
        ButterKnife.bind(this);
        sxUnionID = getsxUnionID(this);
        accessToken = getaccess_token(this);
        Intent intent = getIntent();
        // Both extras are dereferenced at once, so both must be present. The member supplies the
        // display data and level; the cart line supplies every price, weight and rounding setting
        // this screen edits.
        memberInfo = (StoreInfo) intent.getSerializableExtra("memberInfo");
        shoppingCar = (ShoppingCar) intent.getSerializableExtra("productInfo");

        memberLevel = memberInfo.getMemberLevel();
        productId = shoppingCar.getProduct_id();
        locationCode = shoppingCar.getLocation_code();
        saleType = shoppingCar.getItemCalMethod();
        roundupType = shoppingCar.getRoundupType();
        numDecimal = shoppingCar.getNumDecimal();
        // producttype is trimmed because it is compared with equals against "普货" and "配件"
        // throughout the class.
        producttype = shoppingCar.getProducttype().trim();
        qty = shoppingCar.getTotalQty();
        invShoppingPrice = shoppingCar.getOldInv_shopPrice();

        dailygoldcost = shoppingCar.getSysDailyPrice();
        discountMessage = shoppingCar.getDiscount_message();

        // initView fills the form before any listener is attached, so the stored values appear as
        // they are and trigger no recalculation.
        initView();
        editText = etGramOtherPrice;
        etGramOtherPrice.setOnFocusChangeListener(this);
        etGramOtherAllWage.setOnFocusChangeListener(this);
        etDiscount.setOnFocusChangeListener(this);
        etGramOtherWage.setOnFocusChangeListener(this);
        etStoneOtherStornWage.setOnFocusChangeListener(this);
        etReducedPrice.setOnFocusChangeListener(this);
        etFinalPrice.setOnFocusChangeListener(this);
        etAccessoriesWeight.setOnFocusChangeListener(this);
        // Every editable value gets the same two listeners. A field left out of these lists would
        // neither update editText nor trigger recalculation.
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
        // For "普货" the count can't gain focus, so it can't be typed into; tapping it shows a
        // message in onClick, and the add button refuses as well.
        if (producttype.equals("普货")) {
            tvNum.setFocusable(false);//设置不可编辑
        }

        // Both loads are asynchronous when they go to the network, so their results may arrive
        // after the user has started editing.
        getLocationSettingInfo();
        getSaleRemark();
    }

    /**
     * 获取备注语句
     */
    private void getSaleRemark() {
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        Observable<SalesRemarkBean> callLogB = apiService.getSalesRemark(sxUnionID, accessToken);
        // The request runs on a new thread and its result is handled on the main thread, where the
        // remark popup reads dataBeans.
        callLogB.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesRemarkBean>() {
                    @Override
                    public void accept(SalesRemarkBean bean) throws Exception {
                        // Only errcode "1" fills the list. Any other code leaves dataBeans as it
                        // was, which is null on the first load, and the remark row then reports
                        // that no phrases exist.
                        if (bean.getErrcode().equals("1")) {
                            // A fresh list replaces any earlier one; each Employee is built from
                            // one row's message id, subject and content.
                            dataBeans = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                dataBean = bean.getData().get(i);
                                dataBeans.add(new Employee(dataBean.getMessageid(), dataBean.getSubject(), dataBean.getContent()));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Only an error whose message contains the token-error text triggers
                        // reLogin; any other failure is ignored and dataBeans keeps its value.
                        if (e.getMessage() != null && e.getMessage().contains("access token错误")) {
                            AccessToken.reLogin(AlterSaleActivity.this);
                        }
                    }
                });
    }


    /**
     * 查本地或调接口获取开单设置：是否有折扣限制、是否显示折扣金额
     */
    private void getLocationSettingInfo() {
        LocationSettingInfoDao locationSettingInfoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        // Any stored settings row skips the network call. The first row is used, with no filter on
        // locationCode.
        if (locationSettingInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 开单设置（修改销售货品）");
            LocationSettingInfo locationSettingInfo = locationSettingInfoDao.queryBuilder().list().get(0);
            // trim() matters because the flag is compared with equals against "Y", both here and
            // in onClick.
            discountControl = locationSettingInfo.getDiscountcontrol().trim();//   Y有折扣限制   N没有
            discountValueVisible = locationSettingInfo.getDiscountvaluevisible().trim();
            if (discountValueVisible.equals("Y")) {
                llDiscoutValue.setVisibility(View.VISIBLE);//折扣金额框
            } else {
                llDiscoutValue.setVisibility(View.GONE);
            }
        } else {
            Log.d("localData", "调接口 -- 开单设置（修改销售货品）");
            NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
            // The location code is sent wrapped in single quotes.
            Observable<LocationSettingInfoBean> callLogB = apiService.getLocationSettingInfoV3(sxUnionID, accessToken, "'" + locationCode + "'");
            callLogB.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LocationSettingInfoBean>() {
                        @Override
                        public void accept(LocationSettingInfoBean bean) throws Exception {
                            // Only errcode "1" applies the settings, read from the first data row.
                            // Otherwise, or on failure, discountControl keeps its current value
                            // and the discount-amount row keeps the visibility set by the layout.
                            if (bean.getErrcode().equals("1")) {
                                discountControl = bean.getData().get(0).getDiscountcontrol().trim();//   Y有折扣限制   N没有
                                discountValueVisible = bean.getData().get(0).getDiscountvaluevisible().trim();

                                if (discountValueVisible.equals("Y")) {
                                    llDiscoutValue.setVisibility(View.VISIBLE);//折扣金额框
                                } else {
                                    llDiscoutValue.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            if (e.getMessage() != null && e.getMessage().contains("access token错误")) {
                                AccessToken.reLogin(AlterSaleActivity.this);
                            }
                        }
                    });
        }
    }

    /**
     * 显示会员信息和购物车货品信息
     */
    private void initView() {

        tvItemName.setText(memberInfo.getName());
        tvIntegral.setText(memberInfo.getMarks());
        tvItemMember.setText(memberInfo.getMemberLevel());
        tvPhone.setText(memberInfo.getPhone());
        // The subtract icon shows as disabled only when the stored count is exactly "1"; onClick
        // and afterTextChanged keep it in step afterwards.
        if (!shoppingCar.getQty().trim().equals("1")) {
            btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
        } else {
            btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
        }
        tvNum.setText(shoppingCar.getQty());
        // Only "男" and "女" set an icon; any other value leaves ivSex as laid out.
        if (memberInfo.getSex().equals("男"))
            ivSex.setImageResource(R.mipmap.ic_man);
        else if (memberInfo.getSex().equals("女"))
            ivSex.setImageResource(R.mipmap.ic_women);

        //设置商品货品信息
        tvProductName.setText(shoppingCar.getPartno_desc());
        tvProductWeight.setText(shoppingCar.getGold_weight());
        tvBarCode.setText(shoppingCar.getOldBarCode());
        tvSaleType.setText(shoppingCar.getItem_type());
        // An empty URL skips Glide and leaves ivProduct as laid out.
        if (!shoppingCar.getImageUrl().equals(""))
            Glide.with(this).load(shoppingCar.getImageUrl()).into(ivProduct);


        // The sale type picks the input section. "件数" shows the count row; "重量" shows the gold
        // section and adds the weight row only for "配件"; any other type shows the gold and stone
        // sections and also fills the accessory weight and stone fee.
        if (saleType.equals("件数")) {
            llBuyNum.setVisibility(View.VISIBLE);
        }
        //货品信息
        else if (saleType.equals("重量")) {
            llGramType.setVisibility(View.VISIBLE);
            etGramOtherPrice.setText(shoppingCar.getGold_unitPrice());
            etGramOtherWage.setText(shoppingCar.getWork_UnitPrice());
            etGramOtherAllWage.setText(shoppingCar.getWork_price());

            if (producttype.equals("配件")) {
                llWeight.setVisibility(View.VISIBLE);
                etAccessoriesWeight.setText(shoppingCar.getWeight());
            }

        } else {//金工石
            llGramType.setVisibility(View.VISIBLE);
            llStoneType.setVisibility(View.VISIBLE);
            etGramOtherPrice.setText(shoppingCar.getGold_unitPrice());
            etGramOtherWage.setText(shoppingCar.getWork_UnitPrice());
            etGramOtherAllWage.setText(shoppingCar.getWork_price());
            etAccessoriesWeight.setText(shoppingCar.getWeight());
            etStoneOtherStornWage.setText(shoppingCar.getDiamond_price());
        }

        // The discount, reduction, final price and remark are filled for every sale type.
        etDiscount.setText(String.valueOf(shoppingCar.getDiscount_rate()));
        etReducedPrice.setText(shoppingCar.getDiscount_value());
        etFinalPrice.setText(shoppingCar.getSale_price());
        etRemark.setText(shoppingCar.getDetail_remark());

        //显示标签价
        tvPrice.setText(shoppingCar.getInv_shopPrice());
    }

    /**
     * 数据视图更新至数据库
     */
    private void AlterShoppingCar() {
        // Copies the form into shoppingCar and updates its row. Which fields are written depends
        // on the sale type, and the accessory stock check can stop the save before anything is
        // written.
        String num;
        String price;
        String detailRemark = etRemark.getText().toString().trim();
        //件数为空或0时置为1
        if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
            // This setText fires afterTextChanged for whichever field last had focus, so the
            // count-based totals may be recomputed before they are read below.
            tvNum.setText("1");
        }
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        // Set before the sale-type branches, so every update below stores it, including the one
        // that follows a server check that replaced it.
        shoppingCar.setDiscount_message(discountMessage);

        // Count sale: saves the count, the label total from tvPrice, the discount, reduction,
        // final price and remark, and returns the final price to the caller.
        if (saleType.equals("件数")) {
            num = tvNum.getText().toString();
            String tvDiscount = etDiscount.getText().toString();
            String tvSaleDiscountAmount = etReducedPrice.getText().toString();
            String tvSalePrice = etFinalPrice.getText().toString();
            //标签价
            String tvInvPrice = tvPrice.getText().toString().trim();
            shoppingCar.setInv_shopPrice(tvInvPrice);
            shoppingCar.setQty(num);
            shoppingCar.setDiscount_rate(tvDiscount);
            shoppingCar.setDiscount_value(tvSaleDiscountAmount);
            shoppingCar.setSale_price(tvSalePrice);
            shoppingCar.setDetail_remark(detailRemark);
            shoppingCarDao.update(shoppingCar);
            price = tvSalePrice;

        } else if (saleType.equals("重量")) {
            String etGoldPrice = etGramOtherPrice.getText().toString();//金料单价
            String etGoldWage = etGramOtherWage.getText().toString();//工费单价
            String etAllWage = etGramOtherAllWage.getText().toString();
            String etAccWeight = etAccessoriesWeight.getText().toString();
            String tvDiscount = etDiscount.getText().toString();
            String tvSaleDiscountAmount = etReducedPrice.getText().toString();
            String tvSalePrice = etFinalPrice.getText().toString();
            price = tvSalePrice;
            // Weight-based sales always report a count of "1" back to the caller.
            num = "1";

            // An accessory must have a weight, and that weight may not exceed the line's total
            // stock weight. For example, 3.5 against a stock of 5 saves, while 6 shows "库存不足" and
            // returns without updating the row or finishing.
            if (producttype.equals("配件")) {
                if (etAccWeight.equals("")) {
                    ToastUtils.displayToast2(this, "配件重量不可为空");
                    return;
                }
                //库存部分
                stockweight = shoppingCar.getTotalWeight();
                if (stockweight == null) {
                    stockweight = "0";
                }
                Float subStockWeight = Float.valueOf(etAccWeight);
                Float stockWeights = Float.valueOf(stockweight);
                if (subStockWeight <= stockWeights) {
                    //标签价
                    String tvInvPrice = tvPrice.getText().toString().trim();
                    shoppingCar.setInv_shopPrice(tvInvPrice);
                    shoppingCar.setGold_unitPrice(etGoldPrice);
                    shoppingCar.setWork_UnitPrice(etGoldWage);
                    shoppingCar.setWork_price(etAllWage);
                    shoppingCar.setWeight(etAccWeight);
                    shoppingCar.setDiscount_rate(tvDiscount);
                    shoppingCar.setDiscount_value(tvSaleDiscountAmount);
                    shoppingCar.setSale_price(tvSalePrice);
                    shoppingCar.setDetail_remark(detailRemark);
                    shoppingCarDao.update(shoppingCar);

                } else {
                    SVProgressHUD.showErrorWithStatus(this, "库存不足");
                    return;
                }
            } else {
                // A non-accessory weight sale writes neither the weight nor the label price; only
                // the prices, wages, discount values and remark change.
                shoppingCar.setGold_unitPrice(etGoldPrice);
                shoppingCar.setWork_UnitPrice(etGoldWage);
                shoppingCar.setWork_price(etAllWage);
                shoppingCar.setDiscount_rate(tvDiscount);
                shoppingCar.setDiscount_value(tvSaleDiscountAmount);
                shoppingCar.setSale_price(tvSalePrice);
                shoppingCar.setDetail_remark(detailRemark);
                shoppingCarDao.update(shoppingCar);
            }
        } else {
            // Every other sale type, such as "金工石", also saves the stone fee, but not the label
            // price or the accessory weight.
            String etGoldPrice = etGramOtherPrice.getText().toString();//金料单价
            String etGoldWage = etGramOtherWage.getText().toString();//工费单价
            String etAllWage = etGramOtherAllWage.getText().toString();
            String diamondPrice = etStoneOtherStornWage.getText().toString();//石工费
            String tvDiscount = etDiscount.getText().toString();
            String tvSaleDiscountAmount = etReducedPrice.getText().toString();
            String tvSalePrice = etFinalPrice.getText().toString();
            price = tvSalePrice;
            num = "1";

            shoppingCar.setGold_unitPrice(etGoldPrice);
            shoppingCar.setWork_UnitPrice(etGoldWage);
            shoppingCar.setWork_price(etAllWage);
            shoppingCar.setDiamond_price(diamondPrice);
            shoppingCar.setDiscount_rate(tvDiscount);
            shoppingCar.setDiscount_value(tvSaleDiscountAmount);
            shoppingCar.setSale_price(tvSalePrice);
            shoppingCar.setDetail_remark(detailRemark);
            shoppingCarDao.update(shoppingCar);
        }
        // The success message shows at once; the result and finish() follow 1000 ms later, while
        // the message is on screen.
        SVProgressHUD.showSuccessWithStatus(this, "修改成功");
        // Final copies let the delayed Runnable read the count and price chosen above.
        final String resultNum = num;
        final String resultPrice = price;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("num", resultNum);//结果返回
                intent.putExtra("price", resultPrice);
                intent.putExtra("productDesc", shoppingCar.getPartno_desc());
                // The caller receives result code 111 with the extras "num", "price" and
                // "productDesc"; ll_back finishes without setting any result.
                setResult(111, intent);//结果码
                finish();
            }
        }, 1000);
    }

    /**
     * Row for the discount amount, shown or hidden from the loaded discountvaluevisible setting.
     */
    @BindView(R.id.ll_discout_value)
    LinearLayout llDiscoutValue;

    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;

    /**
     * One handler for all bound clicks, branching on the view id.
     */
    @OnClick({R.id.btn_subtract, R.id.btn_add, R.id.btn_alter, R.id.ll_remark, R.id.ll_back,R.id.tv_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_num:
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                    KeyboardUtil.hideKeyboard(this);
                }
                break;
            case R.id.btn_subtract:
                // Decrements only when the count is neither "1" nor empty, so a count of 1 stays
                // at 1. Prices are recomputed directly with BigDecimal: final price = unit price ×
                // count × discount − reduction, where an empty discount counts as 1 and an empty
                // reduction as 0. For example, unit 100, count 3 → 2, discount 0.9 and reduction
                // 10 give 170.0 and a label price of 200.
                if (!tvNum.getText().toString().equals("1") && !tvNum.getText().toString().equals("")) {
                    btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
                    shopNum = Integer.parseInt(tvNum.getText().toString());
                    shopNum--;
                    // This setText, and the one on etFinalPrice below, fire afterTextChanged,
                    // which recalculates according to the focused field.
                    tvNum.setText("" + shopNum);
                    if (shopNum == 1) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
                    }

                    String reducedStr = etReducedPrice.getText().toString().trim();
                    if (reducedStr.equals("")) {
                        reducedStr = "0";
                    }
                    BigDecimal bigUnitPrice = new BigDecimal(invShoppingPrice);
                    BigDecimal bigNum = new BigDecimal(tvNum.getText().toString());
                    BigDecimal bigDiscount = new BigDecimal(etDiscount.getText().toString().equals("") ? "1" : etDiscount.getText().toString());
                    BigDecimal bigReduced = new BigDecimal(reducedStr);
                    BigDecimal bigFinalPrice = bigUnitPrice.multiply(bigNum).multiply(bigDiscount).subtract(bigReduced);

                    etFinalPrice.setText(String.format("%s", bigFinalPrice));
                    tvPrice.setText(String.format("%s", bigUnitPrice.multiply(bigNum)));//标签价
                }
                break;
            case R.id.btn_add:
                // Adding needs a product type other than "普货" and a "件数" sale; for other sale
                // types a tap does nothing.
                if (!producttype.equals("普货")) {//只有件数才存在加减
                    if (saleType != null && saleType.equals("件数")) {
                        // qty is parsed as a float, so a value such as "3.00" works, and an empty
                        // count counts as 1 before the increment. With qty "3.00", a count of 2
                        // becomes 3, while a count of 3 would become 4 and only shows the stock
                        // message.
                        count = Float.parseFloat(qty);
                        shopNum = tvNum.getText().toString().equals("") ? 1 : Integer.parseInt(tvNum.getText().toString());
                        shopNum++;
                        if (shopNum <= count) {
                            tvNum.setText("" + shopNum);
                            if (shopNum != 1)
                                btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
                            //计算实收价
                            String reducedStr = etReducedPrice.getText().toString().trim();
                            if (reducedStr.equals("")) {
                                reducedStr = "0";
                            }
                            // Same price formula as the subtract branch, applied to the new count.
                            BigDecimal bigUnitPrice = new BigDecimal(invShoppingPrice);
                            BigDecimal bigNum = new BigDecimal(tvNum.getText().toString());
                            BigDecimal bigDiscount = new BigDecimal(etDiscount.getText().toString().equals("") ? "1" : etDiscount.getText().toString());
                            BigDecimal bigReduced = new BigDecimal(reducedStr);
                            BigDecimal bigFinalPrice = bigUnitPrice.multiply(bigNum).multiply(bigDiscount).subtract(bigReduced);

                            Log.e("etFinalPrice",String.format("%s", bigFinalPrice));
                            etFinalPrice.setText(String.format("%s", bigFinalPrice));
                            tvPrice.setText(String.format("%s", bigUnitPrice.multiply(bigNum)));//标签价
                        } else
                            ToastUtils.displayToast(this, "当前库存数：" + qty);
                    }
                } else
                    ToastUtils.displayToast(this, "普货无法修改件数");
                break;
            case R.id.btn_alter:
                // With a discount limit ("Y"), the line is saved only after the server grants
                // permission. Before the settings arrive discountControl is "Y", so the line is
                // checked as well.
                if (discountControl.equals("Y")) {
                    //有折扣限制时先校验折扣权限
                    calculateParameter();
                } else
                    AlterShoppingCar();
                break;
            case R.id.ll_remark:
                // The keyboard is hidden before the popup opens; the popup needs dataBeans, which
                // is null until a remark load succeeds.
                KeyboardUtil.hideKeyboard(this);
                if (dataBeans != null)
                    showRemark();
                else
                    ToastUtils.displayToast(this, "暂无备注语句");
                break;
        }
    }

    /**
     * 点击确认计算相关参数
     */
    private void calculateParameter() {
        String goldprice = "";
        String invPrice = "";

        String lastPrice = etFinalPrice.getText().toString().trim();

        // -1 marks an empty daily price. The checks below also test the string for emptiness, so a
        // daily price is used only when it is non-empty and non-zero.
        float dailyGoldCost = -1.0f;
        if (!dailygoldcost.equals("")) {
            dailyGoldCost = Float.parseFloat(dailygoldcost);
        }

        // For "普货" with a usable daily price, the daily price is sent with the unit label price
        // invShoppingPrice. Without one, weight and gold-stone sales send the gold price field and
        // tvPrice, while count sales still send the daily text, which may be empty or "0", with
        // invShoppingPrice.
        if (producttype.equals("普货")) {//是普货
            if (!dailygoldcost.equals("") && dailyGoldCost != 0.0f) {
                goldprice = dailygoldcost;
                invPrice = invShoppingPrice;
            } else {
                if (saleType.equals("重量") || saleType.equals("金工石")) {
                    goldprice = etGramOtherPrice.getText().toString().trim();
                    invPrice = tvPrice.getText().toString();
                } else {//件数
                    goldprice = dailygoldcost;
                    invPrice = invShoppingPrice;
                }
            }
        } else {//非普货
            // For other product types with a weight or gold-stone sale and a usable daily price,
            // the label price sent is daily price × the accessory weight field, with an empty
            // field counting as 0. For example, 400 × 2.5 gives "1000.0".
            if (saleType.equals("重量") || saleType.equals("金工石")) {//重量  金工石
                if (!dailygoldcost.equals("") && dailyGoldCost != 0.0f) {
                    String etWeight = etAccessoriesWeight.getText().toString();
                    if (etWeight.equals("")) {
                        etWeight = "0";
                    }
                    BigDecimal bigDailyGoldCost = new BigDecimal(dailygoldcost);
                    BigDecimal bigWeight = new BigDecimal(etWeight);
                    BigDecimal bigInvPrice = bigDailyGoldCost.multiply(bigWeight);
                    goldprice = dailygoldcost;
                    invPrice = String.valueOf(bigInvPrice);
                } else {
                    goldprice = etGramOtherPrice.getText().toString().trim();
                    invPrice = tvPrice.getText().toString();
                }
            } else {//件数
                // Count sales of other product types send the daily text together with the running
                // label total from tvPrice.
                goldprice = dailygoldcost;
                invPrice = tvPrice.getText().toString();
            }
        }

        // The save continues only inside checkDiscountControl's response handler. The log below
        // runs as soon as the request is sent and does not wait for the response.
        checkDiscountControl(invPrice, goldprice);//获取折扣权限

        Log.e("修改checkDiscountControl", "是否有折扣限制：" + discountControl + "\t" + producttype + "=" + saleType
                + "\n接口返回的每日金价=" + dailygoldcost + "\t" + "传接口的每日金价=" + goldprice
                + "\n接口返回的标签价=" + invShoppingPrice + "\t" + "传接口的标签价=" + invPrice
                + "\n最终售价=" + lastPrice);
    }

    /**
     * 备注
     */
    private void showRemark() {
        // 用于定位PopupWindow的View
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // The popup is anchored to the first child of the content frame, which is the root of the
        // layout set in onCreate.
        View contentViewLogin = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_cust_type);
        LinearLayout ll_nothing = view.findViewById(R.id.ll_nothing);
        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow的弹出和消失效果
        popWindow.setAnimationStyle(R.style.AnimBottom);

        // 设置PopupWindow可获得焦点
        popWindow.setFocusable(true);
        // 设置PopupWindow外部点击不关闭
        popWindow.setOutsideTouchable(false);

        // Lists the loaded remark phrases. The adapter gets dataBeans itself, the same list the
        // click handler indexes by position.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final EmployeeAdapter adapter = new EmployeeAdapter(dataBeans);
        recyclerView.setAdapter(adapter);
        // Adapter子项点击事件
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A chosen phrase replaces a blank remark and is otherwise appended on a new line,
                // so remark "A" plus phrase "B" gives "A\nB". The cursor then moves to the end and
                // the popup closes.
                String itemName = dataBeans.get(position).getName();
                if (etRemark.getText().toString().trim().equals(""))
                    etRemark.setText(itemName);
                else
                    etRemark.append("\n" + itemName);
                Editable etable = etRemark.getText();
                etRemark.setSelection(etable.length());
                popWindow.dismiss();
            }
        });


        // ll_nothing closes the popup without changing the remark. With outside touches disabled,
        // this and picking a phrase are the two ways this code dismisses it.
        ll_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // 设置PopupWindow的背景
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        // Shown at the bottom, centered horizontally, filling the screen, with the AnimBottom
        // style set above.
        popWindow.showAtLocation(contentViewLogin, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 校验折扣权限，有权限时修改交易货品
     *
     * @param productPrice 销售单价(对应数据库的Inv_shopPrice)
     * @param dailyPrice   每日单价
     */
    private void checkDiscountControl(String productPrice, String dailyPrice) {
        // Sends the location, member level, product, the chosen label and daily prices, the total
        // wage and stone fee as typed, and the final price. Only the response decides whether
        // AlterShoppingCar runs.
        String lastPrice = etFinalPrice.getText().toString().trim();
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        String etAllWage = etGramOtherAllWage.getText().toString().trim();
        String etSotneWage = etStoneOtherStornWage.getText().toString().trim();

        Log.e("修改checkDiscountControl", "传接口的实收工费：" + etAllWage + "\t"
                + "传接口的实收石费：" + etSotneWage);
        Observable<DiscountControlBean> addVipB = apiService.checkDiscountControlV2(sxUnionID, accessToken, locationCode, memberLevel,
                productId, productPrice, dailyPrice, etAllWage, etSotneWage, lastPrice);
        addVipB.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiscountControlBean>() {
                    @Override
                    public void accept(DiscountControlBean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            // errcode "1" grants permission unless the first data row carries one
                            // of the three refusal messages. An empty data list grants it and
                            // leaves discountMessage unchanged.
                            isPermission = true;
                            if (bean.getData().size() > 0) {
                                // The message is kept even when it allows the change, so
                                // AlterShoppingCar stores it on the line.
                                discountMessage = bean.getData().get(0).getDiscountmessage().trim();//获取折扣限制
                                if (discountMessage.equals("不允许") || discountMessage.equals("没有设定相应折扣权限") || discountMessage.equals("需审核后才能输单")) {
                                    isPermission = false;
                                }
                                Log.e("修改checkDiscountControl", "折扣限制：" + discountMessage);
                            }
                            if (isPermission)
                                AlterShoppingCar();//权限判断
                            else
                                ToastUtils.displayToast(AlterSaleActivity.this, "暂无折扣权限");
                        } else {
                            // A non-"1" errcode saves nothing and asks the user to retry. A failed
                            // request also saves nothing, and only a token error leads to reLogin.
                            ToastUtils.displayToast(AlterSaleActivity.this, "获取折扣权限失败，请重试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e.getMessage() != null && e.getMessage().contains("access token错误")) {
                            AccessToken.reLogin(AlterSaleActivity.this);
                        }
                    }
                });
    }


    /**
     * 重量、金工石，重新计算实收价，配件按配件重量计算
     */
    public void calLastPrice(String itemCalMethod, String proType) {
        // Recomputes the final price for weight and gold-stone sales from the fields. Blank values
        // count as 0, except the discount, which counts as 1. afterTextChanged passes "" as
        // proType for "金工石", so "配件" only matters for a "重量" sale.
        String etDiscount = this.etDiscount.getText().toString().trim();
        String tvweight = tvProductWeight.getText().toString().trim();
        String etGoldPrice = this.etGramOtherPrice.getText().toString().trim();
        String etStornWage = this.etStoneOtherStornWage.getText().toString().trim();
        String tvSaleDiscountAmount = this.etReducedPrice.getText().toString().trim();
        String etWeight = etAccessoriesWeight.getText().toString();
        String etAllWage = this.etGramOtherAllWage.getText().toString().trim();

        Float discountRate = 1f;
        Float goldPrice = 0f;
        Float stornWage;
        Float saleDiscountAmount;
        Float accWeight;
        Float lastPrice = 0f;

        // The total wage is parsed without a blank check, so an empty field throws
        // NumberFormatException here. Called from afterTextChanged, that exception is caught there
        // and the final price keeps its old value.
        Float allWage = Float.parseFloat(etAllWage);

        if (!etDiscount.equals("")) {
            discountRate = Float.parseFloat(etDiscount);
        }
        if (!etGoldPrice.equals("")) {
            goldPrice = Float.parseFloat(etGoldPrice);//金价
        }
        if (!etStornWage.equals("")) {
            stornWage = Float.parseFloat(etStornWage);
        } else {
            stornWage = 0f;
        }
        if (!tvSaleDiscountAmount.equals("")) {
            saleDiscountAmount = Float.parseFloat(tvSaleDiscountAmount);
        } else {
            saleDiscountAmount = 0f;
        }

        //重量
        if (!etWeight.equals("")) {
            accWeight = Float.parseFloat(etWeight);
        } else {
            accWeight = 0f;
        }
        // Non-accessory weight sales and gold-stone sales use the product weight from
        // tvProductWeight, not the accessory field.
        Float weight;
        if (!tvweight.equals("")) {
            weight = Float.parseFloat(tvweight);
        } else {
            weight = 0f;
        }

        // Example for "重量" without "配件": gold 400, weight 2.5, total wage 50, discount 0.9 and
        // reduction 10 give (1000 + 50) × 0.9 − 10, about 935. Any other method leaves lastPrice
        // at 0.
        if (itemCalMethod.equals("重量")) {
            if (proType.equals("配件")) {//配件
                //重量   实收价=(金价*配件重量+金工费) *折扣-折扣金额
                lastPrice = (goldPrice * accWeight + allWage) * discountRate - saleDiscountAmount;
            } else {//非配件
                //重量   实收价=(金价*重量+金工费) *折扣-折扣金额
                lastPrice = (goldPrice * weight + allWage) * discountRate - saleDiscountAmount;
            }
        } else if (itemCalMethod.equals("金工石")) {
            //金工石  实收价=(金价*重量+金工费+石工费) *折扣-折扣金额
            lastPrice = (goldPrice * weight + allWage + stornWage) * discountRate - saleDiscountAmount;
        }

        // The float result is rounded by KeepPointUtil with the line's roundupType and numDecimal
        // before it is shown.
        String finalLastPrice = KeepPointUtil.keepPoint(String.valueOf(lastPrice), roundupType, numDecimal);
        etFinalPrice.setText(finalLastPrice);//实收价格
    }

    /**
     * 修改标签价
     */
    private void calInvPrice(String itemCalMethod, String proType) {
        // Label price = gold price × weight + total wage, plus the stone fee in the second branch.
        // The weight is the accessory field for "配件" and the product weight otherwise, and a blank
        // gold price or weight counts as 0.
        String tvweight;
        if (proType.equals("配件")) {
            tvweight = etAccessoriesWeight.getText().toString();
        } else {
            tvweight = tvProductWeight.getText().toString();
        }
        String etGoldPrice;
        if (!this.etGramOtherPrice.getText().toString().trim().equals("")) {
            etGoldPrice = this.etGramOtherPrice.getText().toString();//金价
        } else {
            etGoldPrice = "0";
        }
        if (tvweight.trim().equals(""))
            tvweight = "0";

        if (itemCalMethod.equals("重量")) {
            // The total wage has no default, so a blank field makes the BigDecimal constructor
            // throw NumberFormatException, which afterTextChanged catches. For example, 400 × 2.5
            // + 50 gives 1050.0.
            String tvGoldWage = etGramOtherAllWage.getText().toString();
            BigDecimal bigGoldPrice = new BigDecimal(etGoldPrice);
            BigDecimal bigWeight = new BigDecimal(tvweight);
            BigDecimal bigWage = new BigDecimal(tvGoldWage);
            BigDecimal bigInvPrice = bigGoldPrice.multiply(bigWeight).add(bigWage);
            tvPrice.setText("" + bigInvPrice);
        } else {//金工石
            String etStornWage;
            if (!this.etStoneOtherStornWage.getText().toString().trim().equals("")) {
                etStornWage = this.etStoneOtherStornWage.getText().toString();
            } else {
                etStornWage = "0";
            }
            String tvGoldWage = etGramOtherAllWage.getText().toString();
            BigDecimal bigGoldPrice = new BigDecimal(etGoldPrice);
            BigDecimal bigWeight = new BigDecimal(tvweight);
            BigDecimal bigStoneWage = new BigDecimal(etStornWage);
            BigDecimal bigWage = new BigDecimal(tvGoldWage);
            BigDecimal bigInvPrice = bigGoldPrice.multiply(bigWeight).add(bigWage).add(bigStoneWage);
            tvPrice.setText("" + bigInvPrice);
        }
    }

    /**
     * 输入值改变时，改变件数时，也要修改标签价
     *
     * @param editable
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Runs for every change to a watched field, including changes this method makes itself.
        // isEdit turns those inner calls into no-ops, so only the first change is handled and the
        // derived fields are set without setting off further passes.
        if (isEdit) {
            return;
        }

        // At most one sale-type block below matches. Each one branches on editText, the focused
        // field, not on the field that fired.
        isEdit = true;
        try {
            //件数的价格捆绑在一起更新
            if (saleType != null && saleType.equals("件数")) {
                // Count sale. lastPrice is read before any change, for use by the discount branch.
                String lastPrice = etFinalPrice.getText().toString();
                // For a discount edit the reduction is reset to 0 and the final price is scaled.
                // The common step below then replaces that price with unit price × count ×
                // discount, because editText is neither the final price nor the reduction; for
                // example, unit 100, count 2 and discount 0.9 give 180.
                if (editText.equals(etDiscount)) {//实收价=实收价*折扣
                    etReducedPrice.setText("0");
                    String etDiscount = this.etDiscount.getText().toString();
                    Float lastPriceD;
                    if (!lastPrice.equals("")) {
                        lastPriceD = Float.parseFloat(lastPrice);
                    } else {
                        lastPriceD = 0f;
                    }

                    Float discount = Float.parseFloat(etDiscount);//折扣
                    Float sum = lastPriceD * discount;
                    etFinalPrice.setText("" + sum);
                } else if (editText.equals(tvNum)) {//件数
                    String tvNum = this.tvNum.getText().toString();
                    // Any count other than "1" is checked against stock. A count that is too large
                    // is reset to the part of qty before the dot; for example, qty "3.00" with a
                    // typed 5 gives 3.
                    if (!tvNum.equals("1")) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
                        count = Float.parseFloat(qty);
                        Float shopCount = Float.parseFloat(tvNum);
                        if (count >= shopCount) {
                        } else {
                            //重置件数为最大数量
                            String[] split = qty.split("\\.");
                            this.tvNum.setText(split[0]);
                            if (this.tvNum.getText().toString().trim().equals("1")) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
                            }
                            ToastUtils.displayToast(this, "库存不足");
                        }
                    } else
                        btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);

                    // Label price is unit price × the count left in the field after any reset. For
                    // example, 100 × 3 = 300.
                    Float a = Float.parseFloat(invShoppingPrice);
                    Float b = Float.parseFloat(this.tvNum.getText().toString());
                    tvPrice.setText(String.format("%s", a * b));//标签价
                }

                // These reads see the resets made above. A blank discount or count throws
                // NumberFormatException and the catch skips the rest of the pass, while a blank
                // reduction counts as 0.
                String discount = this.etDiscount.getText().toString();//折扣
                String numStr = this.tvNum.getText().toString();//件数string
                String etDiscountAmount = this.etReducedPrice.getText().toString();//折扣金额

                if (etDiscountAmount.equals("")) {
                    etDiscountAmount = "0";
                }

                Float discountAmount = Float.parseFloat(etDiscountAmount);
                Float disCount = Float.parseFloat(discount);//Float类型的折扣
                Integer num = Integer.parseInt(numStr);//int数量
                // Count totals always start from the unit price invShoppingPrice, not from the
                // label total shown in tvPrice.
                float a = Float.parseFloat(invShoppingPrice);//标签价

                // Editing the final price derives the discount from the label total and clears the
                // reduction; for example, 180 over a label of 200 gives 0.9. A label of 0 or less
                // sets the discount to 1.
                if (editText.equals(etFinalPrice)) {//实收价格
                    //改变实收价      折扣=实收价/标签价
                    String invPrice = tvPrice.getText().toString().trim();
                    String finalPrice = etFinalPrice.getText().toString().trim();
                    Float invPriceF = Float.parseFloat(invPrice);
                    Float etLastPriceF = Float.parseFloat(finalPrice);
                    if (invPriceF > 0) {
                        Float disCountPrice = etLastPriceF / invPriceF;
                        etDiscount.setText("" + disCountPrice);//折扣
                    } else
                        etDiscount.setText("1");
                    etReducedPrice.setText("0");//置零折扣金额
                } else if (editText.equals(etReducedPrice)) {//折扣金额
                    // Editing the reduction subtracts it from the label total rounded by
                    // KeepPointUtil, then divides by the unrounded label to get the discount; a
                    // label of 200 and a reduction of 20 give a final price of 180 and a discount
                    // of 0.9. A blank reduction resets the discount to 1 and the final price to
                    // the rounded label.
                    String invPrice = tvPrice.getText().toString().trim();
                    String discount_value = KeepPointUtil.keepPoint(invPrice, roundupType, numDecimal);

                    String reducedStr = etReducedPrice.getText().toString().trim();
                    if (!reducedStr.equals("")) {
                        Float reduced = Float.parseFloat("0");
                        if (!reducedStr.equals("")) {
                            reduced = Float.parseFloat(reducedStr);
                        }

                        Float discountValueF = Float.parseFloat(discount_value);
                        Float invPriceF = Float.parseFloat(invPrice);
                        //先减去折扣金额得到实收价，再除以标签价，得到折扣
                        Float lastPriceF = discountValueF - reduced;
                        if (invPriceF > 0) {
                            Float disCountPrice = lastPriceF / invPriceF;
                            etDiscount.setText("" + disCountPrice);//折扣
                            String finalLastPrice = KeepPointUtil.keepPoint(String.valueOf(lastPriceF), roundupType, numDecimal);
                            etFinalPrice.setText(finalLastPrice);
                        } else
                            etDiscount.setText("1");

                    } else {
                        etDiscount.setText("1");
                        etFinalPrice.setText(discount_value);
                    }
                } else {
                    // Reached with a count of "0" (a blank count already threw above), which is
                    // then priced as 1. For example, unit 100, count 2, discount 0.9 and reduction
                    // 10 give 170 before rounding.
                    if (this.tvNum.getText().toString().equals("") || this.tvNum.getText().toString().equals("0")) {
                        num = 1;
                    }
                    sum = a * num * disCount - discountAmount;

                    String discount_value = KeepPointUtil.keepPoint(String.valueOf(sum), roundupType, numDecimal);
                    etFinalPrice.setText(discount_value);
                }
            }

            // Gold-stone sale. The edited field first updates the wage pair or the label price,
            // then the second chain sets the discount or the final price.
            if (saleType != null && saleType.equals("金工石")) {
                String lastPrice = etFinalPrice.getText().toString();
                if (editText.equals(etGramOtherPrice)) {
                    //标签价=金价*重量   +金工费+石工费
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etGramOtherWage)) {//总工费   =单价工费*重量
                    // Unit wage × product weight gives the total wage, for example 20 × 2.5 =
                    // 50.0, and calInvPrice then rebuilds the label price from it.
                    String otherWage = etGramOtherWage.getText().toString();
                    String tvWeight = tvProductWeight.getText().toString();
                    BigDecimal bigWage = new BigDecimal(otherWage);
                    BigDecimal bigWeight = new BigDecimal(tvWeight);
                    BigDecimal bigAllWage = bigWage.multiply(bigWeight);
                    etGramOtherAllWage.setText("" + bigAllWage);
                    //标签价=金价*重量   +金工费+石工费
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etGramOtherAllWage)) {//单价工费   =总工费/重量
                    // The reverse: total wage ÷ product weight gives the unit wage, for example 50
                    // ÷ 2.5 = 20.0, and the label price is rebuilt the same way.
                    String etAllWage = etGramOtherAllWage.getText().toString();
                    String tvWeight = tvProductWeight.getText().toString();
                    Float goldAllWorkNum = Float.valueOf(etAllWage);
                    Float weight = Float.valueOf(tvWeight);
                    Float goldWorkUnitPrice = goldAllWorkNum / weight;
                    etGramOtherWage.setText("" + goldWorkUnitPrice);
                    //标签价=金价*重量   +金工费+石工费
                    calInvPrice(saleType, producttype);
                } else if (editText.equals(etDiscount)) {//实收价=实收价*折扣
                    // As in the count sale, the scaled final price does not last: a discount edit
                    // falls through to calLastPrice below, which recomputes it from the fields.
                    etReducedPrice.setText("0");
                    String etDiscount = this.etDiscount.getText().toString();
                    Float lastPriceD;
                    if (!lastPrice.equals("")) {
                        lastPriceD = Float.parseFloat(lastPrice);
                    } else {
                        lastPriceD = 0f;
                    }
                    Float discount = Float.parseFloat(etDiscount);//折扣
                    Float sum = lastPriceD * discount;
                    etFinalPrice.setText("" + sum);
                } else if (editText.equals(etStoneOtherStornWage)) {//石工费变   标签价全变
                    //标签价=金价*重量   +金工费+石工费
                    calInvPrice(saleType, producttype);
                }


                // Final-price and reduction edits derive the discount as in the count sale. Every
                // other edit, including those handled above, ends in calLastPrice with "" as
                // proType.
                if (editText.equals(etFinalPrice)) {//实收价格
                    //改变实收价      折扣=实收价/标签价
                    String invPrice = tvPrice.getText().toString().trim();
                    String finalPrice = etFinalPrice.getText().toString().trim();
                    Float invPriceF = Float.parseFloat(invPrice);
                    Float etLastPriceF = Float.parseFloat(finalPrice);
                    if (invPriceF > 0) {
                        Float disCountPrice = etLastPriceF / invPriceF;
                        etDiscount.setText("" + disCountPrice);//折扣
                    } else
                        etDiscount.setText("1");
                    etReducedPrice.setText("0");//置零折扣金额
                } else if (editText.equals(etReducedPrice)) {//折扣金额
                    String invPrice = tvPrice.getText().toString().trim();
                    String discount_value = KeepPointUtil.keepPoint(invPrice, roundupType, numDecimal);

                    String reducedStr = etReducedPrice.getText().toString().trim();
                    if (!reducedStr.equals("")) {
                        Float reduced = Float.parseFloat("0");
                        if (!reducedStr.equals("")) {
                            reduced = Float.parseFloat(reducedStr);
                        }

                        Float discountValueF = Float.parseFloat(discount_value);
                        Float invPriceF = Float.parseFloat(invPrice);
                        //先减去折扣金额得到实收价，再除以标签价，得到折扣
                        Float lastPriceF = discountValueF - reduced;
                        if (invPriceF > 0) {
                            Float disCountPrice = lastPriceF / invPriceF;
                            etDiscount.setText("" + disCountPrice);//折扣
                            String finalLastPrice = KeepPointUtil.keepPoint(String.valueOf(lastPriceF), roundupType, numDecimal);
                            etFinalPrice.setText(finalLastPrice);
                        } else
                            etDiscount.setText("1");

                    } else {
                        etDiscount.setText("1");
                        etFinalPrice.setText(discount_value);
                    }
                } else {
                    calLastPrice(saleType, "");
                }
            }

            // Weight sale, split by "配件": accessories use the accessory weight field and other
            // products use the product weight.
            if (saleType != null && saleType.equals("重量")) {//重量
                String lastPrice = etFinalPrice.getText().toString();
                if (producttype.equals("配件")) {
                    if (editText.equals(etGramOtherPrice)) {//单价变   标签价全变      配件重量*单价
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) {//总工费   =单价工费*配件重量
                        String otherWage = etGramOtherWage.getText().toString();
                        String accWeight = etAccessoriesWeight.getText().toString();
                        BigDecimal bigWage = new BigDecimal(otherWage);
                        BigDecimal bigWeight = new BigDecimal(accWeight);
                        BigDecimal bigAllWage = bigWage.multiply(bigWeight);
                        etGramOtherAllWage.setText("" + bigAllWage);
                        //标签价=金价*重量   +金工费
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) {//单价工费   =总工费/配件重量
                        String etAllWage = etGramOtherAllWage.getText().toString();
                        String etWeight = etAccessoriesWeight.getText().toString();
                        // Unit wage = total wage ÷ accessory weight, for example 50 ÷ 2.5 = 20.0.
                        Float goldAllWorkNum = Float.valueOf(etAllWage);
                        Float weight = Float.valueOf(etWeight);
                        Float goldWorkUnitPrice = goldAllWorkNum / weight;
                        etGramOtherWage.setText("" + goldWorkUnitPrice);
                        //标签价=金价*重量   +金工费
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) {//实收价=实收价*折扣
                        etReducedPrice.setText("0");
                        String etDiscount = this.etDiscount.getText().toString();
                        Float lastPriceD;
                        if (!lastPrice.equals("")) {
                            lastPriceD = Float.parseFloat(lastPrice);
                        } else {
                            lastPriceD = 0f;
                        }
                        Float discount = Float.parseFloat(etDiscount);//折扣
                        Float sum = lastPriceD * discount;
                        etFinalPrice.setText("" + sum);
                    } else if (editText.equals(etAccessoriesWeight)) {//配件重量变   标签价全变
                        // Accessory weight edit: label price = gold price × weight + unit wage ×
                        // weight, and total wage = unit wage × weight. For example, gold 400, unit
                        // wage 20 and weight 2.5 give 1050.0 and 50.0, and calInvPrice then
                        // recomputes the same label from the new total wage.
                        String accWeight = etAccessoriesWeight.getText().toString();
                        String otherWage = etGramOtherWage.getText().toString();
                        String etGoldPrice = etGramOtherPrice.getText().toString();
                        BigDecimal bigGoldPrice = new BigDecimal(etGoldPrice);
                        BigDecimal bigWage = new BigDecimal(otherWage);
                        BigDecimal bigWeight = new BigDecimal(accWeight);

                        BigDecimal bigInvPriceGold = bigGoldPrice.multiply(bigWeight);//金价
                        BigDecimal bigInvPriceWage = bigWage.multiply(bigWeight);//工费
                        //标签价=(金价*重量) +工费
                        BigDecimal bigInvPrice = bigInvPriceGold.add(bigInvPriceWage);
                        tvPrice.setText("" + bigInvPrice);//标签价

                        etGramOtherAllWage.setText("" + bigInvPriceWage);
                        //重量修改后重新计算标签价
                        calInvPrice(saleType, producttype);
                    }

                    // Same discount and reduction handling as above. Every other edit recomputes
                    // the final price through calLastPrice, using the accessory weight.
                    if (editText.equals(etFinalPrice)) {//实收价格
                        //改变实收价      折扣=实收价/标签价
                        String invPrice = tvPrice.getText().toString().trim();
                        String finalPrice = etFinalPrice.getText().toString().trim();
                        Float invPriceF = Float.parseFloat(invPrice);
                        Float etLastPriceF = Float.parseFloat(finalPrice);
                        if (invPriceF > 0) {
                            Float disCountPrice = etLastPriceF / invPriceF;
                            etDiscount.setText("" + disCountPrice);//折扣
                        } else
                            etDiscount.setText("1");
                        etReducedPrice.setText("0");//置零折扣金额
                    } else if (editText.equals(etReducedPrice)) {//折扣金额
                        String invPrice = tvPrice.getText().toString().trim();
                        String discount_value = KeepPointUtil.keepPoint(invPrice, roundupType, numDecimal);

                        String reducedStr = etReducedPrice.getText().toString().trim();
                        if (!reducedStr.equals("")) {
                            Float reduced = Float.parseFloat("0");
                            if (!reducedStr.equals("")) {
                                reduced = Float.parseFloat(reducedStr);
                            }

                            Float discountValueF = Float.parseFloat(discount_value);
                            Float invPriceF = Float.parseFloat(invPrice);
                            //先减去折扣金额得到实收价，再除以标签价，得到折扣
                            Float lastPriceF = discountValueF - reduced;
                            if (invPriceF > 0) {
                                Float disCountPrice = lastPriceF / invPriceF;
                                etDiscount.setText("" + disCountPrice);//折扣
                                String finalLastPrice = KeepPointUtil.keepPoint(String.valueOf(lastPriceF), roundupType, numDecimal);
                                etFinalPrice.setText(finalLastPrice);
                            } else
                                etDiscount.setText("1");

                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText(discount_value);
                        }
                    } else {
                        //重新计算实收价格
                        calLastPrice(saleType, producttype);
                    }
                } else {
                    // Non-accessory weight sale: works as for gold-stone, but the wage pair uses
                    // the product weight and the label price has no stone fee.
                    if (editText.equals(etGramOtherPrice)) {//单价变   标签价全变      重量*单价
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherWage)) {//总工费   =单价工费*重量
                        String otherWage = etGramOtherWage.getText().toString();
                        String accWeight = tvProductWeight.getText().toString();
                        BigDecimal bigWage = new BigDecimal(otherWage);
                        BigDecimal bigWeight = new BigDecimal(accWeight);
                        BigDecimal bigAllWage = bigWage.multiply(bigWeight);
                        etGramOtherAllWage.setText("" + bigAllWage);
                        //标签价=金价*重量   +金工费
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etGramOtherAllWage)) {//单价工费   =总工费/重量
                        String etAllWage = etGramOtherAllWage.getText().toString();
                        String etWeight = tvProductWeight.getText().toString();
                        Float goldAllWorkNum = Float.valueOf(etAllWage);
                        Float weight = Float.valueOf(etWeight);
                        Float goldWorkUnitPrice = goldAllWorkNum / weight;
                        etGramOtherWage.setText("" + goldWorkUnitPrice);
                        //标签价=金价*重量   +金工费
                        calInvPrice(saleType, producttype);
                    } else if (editText.equals(etDiscount)) {//实收价=实收价*折扣
                        etReducedPrice.setText("0");
                        String etDiscount = this.etDiscount.getText().toString();
                        Float lastPriceD;
                        if (!lastPrice.equals("")) {
                            lastPriceD = Float.parseFloat(lastPrice);
                        } else {
                            lastPriceD = 0f;
                        }
                        Float discount = Float.parseFloat(etDiscount);//折扣
                        Float sum = lastPriceD * discount;
                        etFinalPrice.setText("" + sum);
                    }
                    // Every other edit, including gold price and wage edits, ends in calLastPrice
                    // with the product weight.
                    if (editText.equals(etFinalPrice)) {//实收价格
                        //改变实收价      折扣=实收价/标签价
                        String invPrice = tvPrice.getText().toString().trim();
                        String finalPrice = etFinalPrice.getText().toString().trim();
                        Float invPriceF = Float.parseFloat(invPrice);
                        Float etLastPriceF = Float.parseFloat(finalPrice);
                        if (invPriceF > 0) {
                            Float disCountPrice = etLastPriceF / invPriceF;
                            etDiscount.setText("" + disCountPrice);//折扣
                        } else
                            etDiscount.setText("1");
                        etReducedPrice.setText("0");//置零折扣金额
                    } else if (editText.equals(etReducedPrice)) {//折扣金额
                        String invPrice = tvPrice.getText().toString().trim();
                        String discount_value = KeepPointUtil.keepPoint(invPrice, roundupType, numDecimal);

                        String reducedStr = etReducedPrice.getText().toString().trim();
                        if (!reducedStr.equals("")) {
                            Float reduced = Float.parseFloat("0");
                            if (!reducedStr.equals("")) {
                                reduced = Float.parseFloat(reducedStr);
                            }

                            Float discountValueF = Float.parseFloat(discount_value);
                            Float invPriceF = Float.parseFloat(invPrice);
                            //先减去折扣金额得到实收价，再除以标签价，得到折扣
                            Float lastPriceF = discountValueF - reduced;
                            if (invPriceF > 0) {
                                Float disCountPrice = lastPriceF / invPriceF;
                                etDiscount.setText("" + disCountPrice);//折扣
                                String finalLastPrice = KeepPointUtil.keepPoint(String.valueOf(lastPriceF), roundupType, numDecimal);
                                etFinalPrice.setText(finalLastPrice);
                            } else
                                etDiscount.setText("1");

                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText(discount_value);
                        }
                    } else {
                        //重新计算实收价格
                        calLastPrice(saleType, producttype);
                    }
                }
            }
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught, which blank or partial input such as "."
            // produces. The rest of that pass is skipped, and fields already set keep their new
            // values.
            e.printStackTrace();
        }
        // Reset after the try, so a caught parse failure doesn't cause later edits to be ignored.
        isEdit = false;//重置
    }


    /**
     * 监听当前获得焦点的输入框
     */
    @Override
    public void onFocusChange(View view, boolean b) {

        // Only gaining focus changes editText. Losing focus keeps the last field, so later
        // programmatic changes are still handled as edits of that field.
        if (b && view instanceof EditText) {
            editText = (EditText) view;
        }
    }

    /**
     * 文本监听
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Left empty; only afterTextChanged reacts to edits.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

}
