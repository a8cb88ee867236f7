/*
 * Edits one shopping-cart line, passed in as a serialized ShoppingCar together with the member's
 * StoreInfo, saves it to the local ShoppingCarDao and returns result 111 with the count, sale
 * price and product description. All price fields share one TextWatcher and one focus listener.
 * onFocusChange stores the last focused EditText in editText, and afterTextChanged uses it to pick
 * which dependent prices to recompute; the isEdit flag blocks re-entry from its own setText calls.
 * The item's saleType and producttype decide which fields are visible and which formulas apply.
 * When discountControl is "Y", saving first passes a server discount check; settings, sales
 * statuses and remarks load at start.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.ConditionAdapter;
import com.welsatix.app.activity.sales.adapter.SalesRemarkAdapter;
import com.welsatix.app.activity.sales.bean.DiscountControlBean;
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
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改购物车中的销售货品（件数、金价、工费、石费、折扣及最终售价）
 */
public class AlterSaleV4Activity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.tv_gov_bar_code)
    TextView tvGovBarCode;
    @BindView(R.id.tv_old_bar_code)
    TextView tvOldBarCode;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;
    @BindView(R.id.iv_product)
    RoundCornerImageView ivProduct;
    @BindView(R.id.et_gram_other_price)
    EditText etGramOtherPrice;
    @BindView(R.id.et_gram_other_wage)
    EditText etGramOtherWage;
    @BindView(R.id.et_gram_other_all_wage)
    EditText etGramOtherAllWage;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    @BindView(R.id.et_stone_other_storn_wage)
    EditText etStoneOtherStornWage;
    @BindView(R.id.et_accessories_weight)
    EditText etAccessoriesWeight;
    @BindView(R.id.et_accessories_qty)
    EditText etAccessoriesQty;
    @BindView(R.id.ll_pei_jian)
    LinearLayout llPeiJian;
    @BindView(R.id.ll_stone_type)
    LinearLayout llStoneType;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    /**
     * Reduction amount. Editing it recomputes the final price from the rounded in-stock price and
     * resets the discount rate; editing the discount rate or the final price sets it back to "0".
     */
    @BindView(R.id.et_reduced_price)
    EditText etReducedPrice;
    /**
     * Final sale price. Nearly every recalculation and both count buttons write it; it is saved as
     * sale_price and returned to the caller as "price".
     */
    @BindView(R.id.et_final_price)
    EditText etFinalPrice;
    @BindView(R.id.et_you_hui)
    EditText etYouHui;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.btn_alter)
    Button btnAlter;
    /**
     * Stored total wage of the inventory item. onCreate ends the screen when it is null. In the
     * 金工石 label-price formula of calInvPrice, a non-zero value here replaces the typed total wage.
     */
    private String allPrice = "";
    /**
     * Stored per-gram wage. For 重量 items, any non-empty value other than "0" replaces the typed
     * per-gram wage when calInvPrice builds the label price.
     */
    private String specialunitcost = "";
    /**
     * Stored stone fee. For 金工石 items a non-zero value replaces the typed stone fee in the label
     * price, while the in-stock price always uses the typed fee.
     */
    private String stonePrice = "";
    /**
     * Rounding settings from the cart row, passed unchanged to KeepPointUtil.keepPoint for the
     * wage totals and final prices this screen computes.
     */
    private String roundupType;
    private String numDecimal;
    private String memberLevel;
    private String itemMarks;
    /**
     * Credentials sent with every API request. A reply or failure that mentions an access-token
     * error sends the user to log in again.
     */
    private String sxUnionID;
    private String accessToken;
    private StoreInfo memberInfo;  //会员信息
    /**
     * Daily gold price from the cart row. calculateParameter treats an empty or zero value as
     * missing and then sends the typed gold price instead.
     */
    private String dailygoldcost = "";
    /**
     * Stored gold unit price that calInvPrice uses for the label price. When it is empty or zero,
     * the typed gold price is used instead.
     */
    private String weightPrice = ""; //(产品价格)
    /**
     * Working count for the add and subtract buttons, parsed again from tvNum on each press.
     */
    private int shopNum;
    private String locationCode;
    private String productId;
    private String saleType;
    /**
     * qty is the stock piece count that caps tvNum. stockweight is only set while an accessory
     * sold by weight is being saved.
     */
    private String producttype, qty, stockweight;
    /**
     * count holds the stock count as a float for the cap checks. sum keeps the last final price
     * computed in the 件数 branch of afterTextChanged.
     */
    private float count, price, sum;
    private ShoppingCar shoppingCar;
    /**
     * Re-entry guard for afterTextChanged. It is true while a recalculation runs, so the watcher
     * calls fired by that recalculation's own setText calls return at once.
     */
    private boolean isEdit = false;
    /**
     * Starts as "Y", so until settings arrive the save button goes through the server discount
     * check.
     */
    private String discountControl = "Y";
    private String discountValueVisible = "";
    /**
     * Last EditText that gained focus. afterTextChanged treats it as the field the user changed,
     * whichever view actually fired the watcher.
     */
    private EditText editText;
    private NewApiService apiService;
    /**
     * Latest discount message, taken from the cart row or from the last discount-check reply, and
     * written back on save.
     */
    private String discountMessage = "";
    /**
     * Original per-unit label price. In the 件数 flows, the label and in-stock prices are this value
     * times the count.
     */
    private String invShoppingPrice;
    /**
     * Set on each successful discount-check reply: true unless the first returned message is one
     * of the three refusal texts.
     */
    private boolean isPermission;
    /**
     * Filled by getSalesStatus. While it is empty, tapping the sales-status row shows a toast
     * instead of the popup.
     */
    private List<SalesStatusBean.DataBean> salesStatusList = new ArrayList<>();
    /**
     * Stays null until getSaleRemark succeeds, and onClick opens the remark popup only when it is
     * non-null.
     */
    private List<SalesRemarkBean.DataBean> dataBeans;
    private SalesRemarkBean.DataBean dataBean;
    private String fix_shopprice = "False";
    /**
     * Compared with "物料类" on save to decide whether the member's points must cover the item.
     */
    private String g5desc = "";
    /**
     * Defaults to "否". When the value contains "是", the sell weight follows the count as count
     * times the average stock weight per piece.
     */
    private String auto_weight = "否";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before any view is touched here. It also binds the view fields
        // declared at the end of the class.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_sale_v2);
        ButterKnife.bind(this);
        sxUnionID = getsxUnionID(this);
        accessToken = getaccess_token(this);
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        Intent intent = getIntent();
        // Both extras are read at once with no null check, so callers must supply "memberInfo" and
        // "productInfo".
        memberInfo = (StoreInfo) intent.getSerializableExtra("memberInfo");
        shoppingCar = (ShoppingCar) intent.getSerializableExtra("productInfo");
        memberLevel = memberInfo.getMemberLevel();
        productId = shoppingCar.getProduct_id();
        locationCode = shoppingCar.getLocation_code();
        saleType = shoppingCar.getItemCalMethod();
        roundupType = shoppingCar.getRoundupType();
        numDecimal = shoppingCar.getNumDecimal();
        // Trimmed because producttype is compared with fixed strings such as "普货" and "配件"
        // throughout.
        producttype = shoppingCar.getProducttype().trim();
        qty = shoppingCar.getTotalQty();
        invShoppingPrice = shoppingCar.getOldInv_shopPrice();
        dailygoldcost = shoppingCar.getSysDailyPrice();
        weightPrice = shoppingCar.getInvgold_unitPrice();
        allPrice = shoppingCar.getInv_work_price();
        specialunitcost = shoppingCar.getInv_work_unitprice();
        // allPrice and itemMarks are later read with equals and parseFloat. A null in either shows
        // a prompt to re-add the item and finishes the screen.
        if (allPrice == null) {
            ToastUtils.displayToast2(this, "请重新添加该货品");
            finish();
        }
        g5desc = shoppingCar.getG5desc();
        itemMarks = shoppingCar.getItemMarks();
        if (itemMarks == null) {
            ToastUtils.displayToast2(this, "请重新添加该货品");
            finish();
        }
        stonePrice = shoppingCar.getInv_diamond_price();
        discountMessage = shoppingCar.getDiscount_message();
        if (shoppingCar.getAuto_weight() != null) {
            auto_weight = shoppingCar.getAuto_weight();
        }
        // initView runs before any listener is attached, so its setText calls never reach
        // afterTextChanged and the saved values are shown unchanged.
        initView();

        // Gives afterTextChanged a non-null field to compare against before the user has focused
        // anything.
        editText = etGramOtherPrice;//默认先得到焦点的控件
        //设置textView的焦点监听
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

        // The accessory count and buy weight join the same scheme, so auto weight and the price
        // fields follow them too.
        etAccessoriesQty.setOnFocusChangeListener(this);
        etAccessoriesQty.addTextChangedListener(this);
        etBuyWeight.setOnFocusChangeListener(this);
        etBuyWeight.addTextChangedListener(this);

        // For "普货" the count cannot be focused and no extra section opens here. Otherwise 重量 opens
        // the accessory section and 金工石 the stone section.
        if (producttype.equals("普货")) {
            tvNum.setFocusable(false);
        } else if (saleType.equals("重量")) {
            llPeiJian.setVisibility(View.VISIBLE);
        } else if (saleType.equals("金工石")) {
            llStoneType.setVisibility(View.VISIBLE);
        }

        // Settings may load synchronously from the local table. The status and remark lists arrive
        // later, so their popups show a toast until then.
        getLocationSettingInfo();
        getSalesStatus();
        getSaleRemark();
    }

    /**
     * 获取销售情况
     */
    private void getSalesStatus() {
        // Errcode "1" replaces salesStatusList. An access-token error message triggers re-login,
        // any other error reply is shown as a toast, and a network failure is shown with the
        // throwable's text.
        apiService.getSalesStatus(sxUnionID, accessToken, "货品销售")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesStatusBean>() {
                    @Override
                    public void accept(SalesStatusBean salesStatusBean) throws Exception {
                        if (salesStatusBean.getErrcode().equals("1")) {
                            salesStatusList = salesStatusBean.getData();
                        } else {
                            if (salesStatusBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(AlterSaleV4Activity.this);
                            } else {
                                ToastUtils.displayToast(AlterSaleV4Activity.this, salesStatusBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast2(AlterSaleV4Activity.this, "获取销售情况异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取销售备注
     */
    private void getSaleRemark() {
        // Errcode "1" fills a fresh dataBeans list. A token error triggers re-login, other error
        // replies leave dataBeans as it was, and network failures open an error dialog.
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
                            AccessToken.reLogin(AlterSaleV4Activity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(AlterSaleV4Activity.this, "获取销售单备注异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取系统设置（开单参数设置）
     * discountControl    开单设置中的 是否有折扣限制
     * discountValueVisible  折扣限制权限为 是否可以输入减免优惠
     */
    private void getLocationSettingInfo() {
        // Uses the first row of the local settings table whenever the table has any rows; only an
        // empty table leads to the server request.
        LocationSettingInfoDao locationSettingInfoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        if (locationSettingInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 开单设置（修改销售货品）");
            LocationSettingInfo locationSettingInfo = locationSettingInfoDao.queryBuilder().list().get(0);
            // A discountValueVisible of "Y" shows the reduction block; any other value hides it.
            discountControl = locationSettingInfo.getDiscountcontrol().trim();
            discountValueVisible = locationSettingInfo.getDiscountvaluevisible().trim();
            if (discountValueVisible.equals("Y")) {
                llDiscoutValue.setVisibility(View.VISIBLE);//打开减免优惠模块
            } else {
                llDiscoutValue.setVisibility(View.GONE);//关闭减免优惠模块
            }
        } else {
            Log.d("localData", "调接口 -- 开单设置（修改销售货品）");
            // Local client, separate from the apiService field built in onCreate.
            NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
            // The location code is sent wrapped in single quotes, so a code X is sent as 'X'.
            String location = "'" + locationCode + "'";
            apiService.getLocationSettingInfoV3(sxUnionID, accessToken, location)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LocationSettingInfoBean>() {
                        @Override
                        public void accept(LocationSettingInfoBean locationSettingInfoBean) {
                            // Until a successful answer arrives, discountControl stays "Y", and
                            // pressing save goes through the server's discount check.
                            if (locationSettingInfoBean.getErrcode().equals("1")) {
                                // Only the first entry of the returned data is read.
                                discountControl = locationSettingInfoBean.getData().get(0).getDiscountcontrol().trim();
                                discountValueVisible = locationSettingInfoBean.getData().get(0).getDiscountvaluevisible().trim();

                                if (discountValueVisible.equals("Y")) {
                                    llDiscoutValue.setVisibility(View.VISIBLE);//打开减免优惠模块
                                } else {
                                    llDiscoutValue.setVisibility(View.GONE);//关闭减免优惠模块
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Only token errors are handled here. Other failures leave
                            // discountControl at "Y" and the reduction block as laid out.
                            if (throwable.getMessage() != null && throwable.getMessage().contains("access token错误")) {
                                AccessToken.reLogin(AlterSaleV4Activity.this);
                            }
                        }
                    });
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        String name = memberInfo.getName();
        // Shows the first character of the member's name as avatar text; a null or empty name
        // gives a blank.
        if (name != null && !name.equals("")) {
            String substring = name.substring(0, 1);
            tvFirst.setText(substring);
        } else {
            tvFirst.setText("");
        }

        tvItemName.setText(memberInfo.getName());
        tvIntegral.setText(memberInfo.getMarks());
        tvItemMember.setText(memberInfo.getMemberLevel());
        tvPhone.setText(memberInfo.getPhone());

        // The subtract button shows its disabled image when the trimmed count is exactly "1".
        if (!shoppingCar.getQty().trim().equals("1")) {
            btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
        } else {
            btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
        }
        tvNum.setText(shoppingCar.getQty());
        //判断男女
        if (memberInfo.getSex().equals("男")) {
            ivSex.setImageResource(R.mipmap.ic_man);
        } else if (memberInfo.getSex().equals("女")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        }

        tvProductName.setText(shoppingCar.getPartno_desc());
        tvProductWeight.setText(shoppingCar.getGold_weight());
        tvBarCode.setText(shoppingCar.getOldBarCode());
        tvOldBarCode.setText(shoppingCar.getProductOldBarCode());
        if (shoppingCar.getGov_barCode() != null) {
            tvGovBarCode.setText(shoppingCar.getGov_barCode());
        }
        tvSaleType.setText(shoppingCar.getItem_type());
        // The product image is loaded with Glide only when the URL is not empty.
        if (!shoppingCar.getImageUrl().equals("")) {
            Glide.with(this).load(shoppingCar.getImageUrl()).into(ivProduct);
        }

        // 件数 shows the count row, plus buy weight for 配件. 重量 shows the gram section, with
        // accessory weight and count for 配件 or buy weight otherwise. Any other saleType is treated
        // as 金工石 and gets both gram and stone sections.
        if (saleType.equals("件数")) {
            llBuyNum.setVisibility(View.VISIBLE);//打开 件数购买数量
            if (producttype.equals("配件")) {
                llBuyWeight.setVisibility(View.VISIBLE);//打开 重量购买数量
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
            } else {
                etBuyWeight.setText(shoppingCar.getWeight());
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

        // The discount rate is put into the field as text through String.valueOf.
        etDiscount.setText(String.valueOf(shoppingCar.getDiscount_rate()));
        etReducedPrice.setText(shoppingCar.getDiscount_value());
        etFinalPrice.setText(shoppingCar.getSale_price());
        etRemark.setText(shoppingCar.getDetail_remark());
        // The text of tvPrice and tvInvPrice is the base for the discount math and is saved back
        // as inv_shopPrice and calculate_inv_shopPrice.
        tvPrice.setText(shoppingCar.getInv_shopPrice());//标签价
        tvInvPrice.setText(shoppingCar.getCalculate_inv_shopPrice());//在库价
        tvStockQty.setText("库存件数：" + shoppingCar.getTotalQty());
        tvStockWeight.setText("库存重量：" + shoppingCar.getTotalWeight());

        tvSalesCondition.setText(shoppingCar.getSales_status());
        Log.d("货品销售", "接口返回的 fix_shopprice = " + fix_shopprice + "\n接口返回的 producttype = " + producttype + "\n接口返回的 saleType = " + saleType);
    }

    /**
     * 修改购物车内容
     */
    private void AlterShoppingCar() {
        // Copies the screen values into shoppingCar according to saleType, updates the row, then
        // returns after a delay. Only the 配件 weight checks can stop the save early.
        String remark = etRemark.getText().toString().trim();
        // An empty or "0" count is replaced by "1" before any value is read.
        if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
            tvNum.setText("1");
        }
        ShoppingCarDao shoppingCarOperator = EntityManager.getInstance().getShoppingCarDao();
        String num;
        String discountRate;
        String discountValue;
        String salePrice;
        // Message, sales status and both prices are written for every saleType before the branch.
        shoppingCar.setDiscount_message(discountMessage);
        shoppingCar.setSales_status(tvSalesCondition.getText().toString());
        String inv_ShoppingPrice = tvPrice.getText().toString().trim();//标签价
        shoppingCar.setInv_shopPrice(inv_ShoppingPrice);
        String inv_ShoppingPrice_Total = tvInvPrice.getText().toString().trim();//在库价
        shoppingCar.setCalculate_inv_shopPrice(inv_ShoppingPrice_Total);
        // 件数 saves count, discount rate, reduction, final price and remark; accessories also save
        // the buy weight.
        if (saleType.equals("件数")) {
            num = tvNum.getText().toString();
            discountRate = etDiscount.getText().toString();
            discountValue = etReducedPrice.getText().toString();
            salePrice = etFinalPrice.getText().toString();
            shoppingCar.setQty(num);
            if (producttype.equals("配件")) {
                shoppingCar.setWeight(etBuyWeight.getText().toString());
            }
            shoppingCar.setDiscount_rate(discountRate);
            shoppingCar.setDiscount_value(discountValue);
            shoppingCar.setSale_price(salePrice);
            shoppingCar.setDetail_remark(remark);
            shoppingCarOperator.update(shoppingCar);
        } else if (saleType.equals("重量")) {
            String goldPrice = etGramOtherPrice.getText().toString();//金价
            String wageUnitPrice = etGramOtherWage.getText().toString();//工费（单价）
            String wageAllPrice = etGramOtherAllWage.getText().toString();//工费（总工费）
            String tvProductWeight = etAccessoriesWeight.getText().toString();
            discountRate = etDiscount.getText().toString();
            discountValue = etReducedPrice.getText().toString();
            salePrice = etFinalPrice.getText().toString();
            // 重量 and 金工石 always report "1" to the caller; accessories store etAccessoriesQty on
            // the row separately.
            num = "1";

            if (producttype.equals("配件")) {
                // Accessory weight is required and must not exceed the total stock weight; a
                // missing stock weight counts as 0. Example: stock 5.2 and entry 5.3 gives "库存不足",
                // and nothing is saved.
                if (tvProductWeight.equals("")) {
                    ToastUtils.displayToast2(this, "配件重量不可为空");
                    return;
                }
                stockweight = shoppingCar.getTotalWeight();
                if (stockweight == null) {
                    stockweight = "0";
                }
                Float qty = Float.valueOf(tvProductWeight);
                Float stockQty = Float.valueOf(stockweight);
                if (!(qty <= stockQty)) {
                    LoadingDialog.showErrorWithStatus(this, "库存不足");
                    return;
                }

                shoppingCar.setGold_unitPrice(goldPrice);
                shoppingCar.setWork_UnitPrice(wageUnitPrice);
                shoppingCar.setWork_price(wageAllPrice);
                shoppingCar.setQty(etAccessoriesQty.getText().toString());
                shoppingCar.setWeight(tvProductWeight);
                shoppingCar.setDiscount_rate(discountRate);
                shoppingCar.setDiscount_value(discountValue);
                shoppingCar.setSale_price(salePrice);
                shoppingCar.setDetail_remark(remark);
                shoppingCarOperator.update(shoppingCar);
            } else {
                shoppingCar.setGold_unitPrice(goldPrice);
                shoppingCar.setWork_UnitPrice(wageUnitPrice);
                shoppingCar.setWork_price(wageAllPrice);
                shoppingCar.setDiscount_rate(discountRate);
                shoppingCar.setDiscount_value(discountValue);
                shoppingCar.setSale_price(salePrice);
                shoppingCar.setDetail_remark(remark);
                // Non-accessory 重量 items take their saved weight from the buy-weight field.
                shoppingCar.setWeight(etBuyWeight.getText().toString());
                shoppingCarOperator.update(shoppingCar);
            }
        } else {
            String goldPrice = etGramOtherPrice.getText().toString();//金价
            String wageUnitPrice = etGramOtherWage.getText().toString();//工费（单价）
            String wageAllPrice = etGramOtherAllWage.getText().toString();//工费（总工费）
            // This local variable hides the stonePrice field, so the stored stone fee is left as
            // it was.
            String stonePrice = etStoneOtherStornWage.getText().toString(); //石费
            discountRate = etDiscount.getText().toString();
            discountValue = etReducedPrice.getText().toString();
            salePrice = etFinalPrice.getText().toString();
            num = "1";

            shoppingCar.setGold_unitPrice(goldPrice);
            shoppingCar.setWork_UnitPrice(wageUnitPrice);
            shoppingCar.setWork_price(wageAllPrice);
            shoppingCar.setDiamond_price(stonePrice);
            shoppingCar.setDiscount_rate(discountRate);
            shoppingCar.setDiscount_value(discountValue);
            shoppingCar.setSale_price(salePrice);
            shoppingCar.setDetail_remark(remark);
            shoppingCarOperator.update(shoppingCar);
        }
        Log.d("货品销售", "修改之后传接口的\n inv_shopPrice = " + inv_ShoppingPrice + "\n discount_rate = " + discountRate + "\n sale_price = " + salePrice);
        LoadingDialog.showSuccessWithStatus(this, "修改成功");
        final String finalNum = num;
        final String finalSalePrice = salePrice;
        // The 1200 ms delay leaves the success dialog visible. The screen then returns result 111
        // with "num", "price" and "productDesc" and finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("num", finalNum);
                intent.putExtra("price", finalSalePrice);
                intent.putExtra("productDesc", shoppingCar.getPartno_desc());
                setResult(111, intent);
                finish();
            }
        }, 1200);
    }

    @OnClick({R.id.btn_subtract, R.id.btn_add, R.id.btn_alter, R.id.ll_sales_condition, R.id.tv_num, R.id.ll_remark, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_sales_condition:
                // The keyboard is hidden first so the popup is not covered.
                KeyboardUtil.hideKeyboard(this);
                if (!salesStatusList.isEmpty()) {
                    showCondition();
                } else {
                    ToastUtils.displayToast(this, "暂无销售情况");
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
            // Acts only when the count is neither "1" nor empty. Label and in-stock price become
            // invShoppingPrice times the new count, and the final price becomes label times rate
            // minus reduction, with an empty rate read as 1 and an empty reduction as 0. Example:
            // price 200, count 3 to 2: label 400; rate 0.9 and reduction 10 give 350.0.
            case R.id.btn_subtract:
                if (!tvNum.getText().toString().equals("1") && !tvNum.getText().toString().equals("")) {
                    btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
                    shopNum = Integer.parseInt(tvNum.getText().toString());
                    shopNum--;
                    if (shopNum == 1) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
                    }
                    BigDecimal bigDecimalPrice = new BigDecimal(String.valueOf(invShoppingPrice));
                    BigDecimal bigDecimalNum = new BigDecimal(String.valueOf(shopNum));
                    bigDecimalPrice = bigDecimalPrice.multiply(bigDecimalNum);
                    tvPrice.setText(String.format("%s", bigDecimalPrice));//标签价
                    tvInvPrice.setText(String.format("%s", bigDecimalPrice));//在库价

                    // This setText fires afterTextChanged, which recalculates from the last
                    // focused field; the final-price write below happens after that and replaces
                    // its result.
                    tvNum.setText("" + shopNum);
                    //最终售价
                    String discontPrice = etReducedPrice.getText().toString().trim();
                    if (discontPrice.equals("")) {
                        discontPrice = "0";
                    }
                    String discountRate = etDiscount.getText().toString().trim();
                    if (discountRate.equals("")) discountRate = "1";
                    BigDecimal bigDecimalDiscount = new BigDecimal(discountRate);
                    BigDecimal bigDecimalDiscontPrice = new BigDecimal(discontPrice);
                    bigDecimalPrice = bigDecimalPrice.multiply(bigDecimalDiscount).subtract(bigDecimalDiscontPrice);
                    etFinalPrice.setText(String.format("%s", bigDecimalPrice));//最终售价
                    // Auto weight is count times (totalWeight divided by totalQty, to 3 places,
                    // rounded half up). Example: 10 over 3 pieces gives 3.333 per piece, and count
                    // 2 gives 6.666.
                    if (auto_weight.contains("是") && shoppingCar.getTotalQty() != null && !shoppingCar.getTotalQty().trim().equals("") && shoppingCar.getTotalWeight() != null) {
                        BigDecimal qtyNum = new BigDecimal(tvNum.getText().toString());
                        BigDecimal totalQty = new BigDecimal(shoppingCar.getTotalQty());
                        BigDecimal totalWeight = new BigDecimal(shoppingCar.getTotalWeight());
                        BigDecimal sellWeightButton = (new BigDecimal(qtyNum.multiply(totalWeight.divide(totalQty, 3, BigDecimal.ROUND_HALF_UP)).toString()));
                        etBuyWeight.setText(String.valueOf(sellWeightButton));
                    }
                }
                break;
            case R.id.btn_add:
                // Add is refused for 普货 and only does something for 件数, where the new count must
                // not exceed the stock count.
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                    return;
                }
                if (saleType != null && saleType.equals("件数")) {
                    count = Float.parseFloat(qty);
                    // An empty count is treated as 1, so the first press gives 2. Example: with
                    // qty "5" and count 5, a press makes 6, which is above 5, so only the stock
                    // toast appears.
                    shopNum = tvNum.getText().toString().equals("") ? 1 : Integer.parseInt(tvNum.getText().toString());
                    shopNum++;
                    if (shopNum <= count) {
                        if (shopNum != 1) {
                            btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
                        }
                        BigDecimal bigDecimalPrice = new BigDecimal(String.valueOf(invShoppingPrice));
                        // The final price is not set here. The tvNum change reaches
                        // afterTextChanged, whose last branch recomputes it unless the last
                        // focused field is the final price or the reduction.
                        bigDecimalPrice = bigDecimalPrice.multiply(new BigDecimal(String.valueOf(shopNum)));
                        tvPrice.setText(String.format("%s", bigDecimalPrice));//标签价
                        tvInvPrice.setText(String.format("%s", bigDecimalPrice));//在库价
                        tvNum.setText("" + shopNum);
                        if (auto_weight.contains("是") && shoppingCar.getTotalQty() != null && !shoppingCar.getTotalQty().trim().equals("") && shoppingCar.getTotalWeight() != null) {
                            BigDecimal qtyNum = new BigDecimal(tvNum.getText().toString());
                            BigDecimal totalQty = new BigDecimal(shoppingCar.getTotalQty());
                            BigDecimal totalWeight = new BigDecimal(shoppingCar.getTotalWeight());
                            BigDecimal sellWeightButton = (new BigDecimal(qtyNum.multiply(totalWeight.divide(totalQty, 3, BigDecimal.ROUND_HALF_UP)).toString()));
                            etBuyWeight.setText(String.valueOf(sellWeightButton));
                        }
                    } else {
                        ToastUtils.displayToast(this, "当前库存数：" + qty);
                    }
                }
                break;
            // For 普货 a tap on the count only shows a toast and hides the keyboard; the field was
            // made non-focusable in onCreate.
            case R.id.tv_num:
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                    KeyboardUtil.hideKeyboard(this);
                }
                break;
            case R.id.btn_alter:
                // For "物料类" items, the member's points must cover itemMarks times the count.
                // Example: 500 points, itemMarks 120 and count 5 need 600, so the save is refused.
                if (g5desc.equals("物料类")) {
                    String numbers = tvIntegral.getText().toString();
                    String item_num = tvNum.getText().toString();
                    float n = Float.parseFloat(numbers);
                    float m = Float.parseFloat(item_num);
                    if (n < (Float.parseFloat(itemMarks) * m)) {
                        //判断积分不足时直接在前端退出
                        ToastUtils.displayToast2(this, "积分不足以销售该货品");
                        return;
                    }
                }
                // With discountControl "Y" the save waits for the asynchronous server check;
                // otherwise it runs at once.
                if (discountControl.equals("Y")) {
                    calculateParameter();
                } else {
                    AlterShoppingCar();
                }
                break;
        }
    }

    /**
     * 销售情况选择框
     */
    private void showCondition() {
        // Anchors to the first child of the content view and opens a full-screen, focusable popup
        // over a translucent black background. The blank area dismisses it.
        View decorView = getWindow().getDecorView();
        ViewGroup parent = (ViewGroup) decorView.findViewById(android.R.id.content);
        View contentView = parent.getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);
        //新建一个PopupWindow
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);//进出动画效果
        popWindow.setFocusable(true);//是否获取焦点
        popWindow.setOutsideTouchable(false);//能否被外部点击

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shows salesStatusList itself, so click positions index that list. The chosen
        // description, trimmed, goes into tvSalesCondition and is saved by AlterShoppingCar.
        ConditionAdapter adapter = new ConditionAdapter(salesStatusList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ConditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String description = salesStatusList.get(position).getDescription().trim();
                tvSalesCondition.setText(description);
                popWindow.dismiss();
            }
        });

        //点击空白区域会自动消失
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        ColorDrawable drawable = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(drawable);
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示销售单备注
     */
    private void showRemark() {
        // Uses the same item_cust_type layout, anchor and popup settings as showCondition, but
        // lists dataBeans with SalesRemarkAdapter.
        View decorView = getWindow().getDecorView();
        ViewGroup parent = (ViewGroup) decorView.findViewById(android.R.id.content);
        View contentView = parent.getChildAt(0);

        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);

        //新建一个PopupWindow
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);//进出动画效果
        popWindow.setFocusable(true);//是否获取焦点
        popWindow.setOutsideTouchable(false);//能否被外部点击

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        SalesRemarkAdapter adapter = new SalesRemarkAdapter(R.layout.item_sale_remark, dataBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A picked remark replaces a blank remark or is appended on a new line, so "A"
                // plus pick "B" gives "A\nB"; the cursor then moves to the end.
                String content = dataBeans.get(position).getContent();
                if (etRemark.getText().toString().trim().equals("")) {
                    etRemark.setText(content);
                } else {
                    etRemark.append("\n" + content);
                }

                CharSequence text = etRemark.getText();
                etRemark.setSelection(text.length());
                popWindow.dismiss();
            }
        });

        //点击空白区域会自动消失
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        ColorDrawable drawable = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(drawable);
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 按货品类型和计价方式确定传给折扣限制接口的金价和标签价
     */
    private void calculateParameter() {
        // Read here only for the log line; checkDiscountControl reads the field again itself.
        String finalSellPrice = etFinalPrice.getText().toString().trim();
        // -1 marks a missing daily price. Together with the equals("") checks below, both an empty
        // and a zero daily price count as missing.
        float daliyGold = -1;
        if (!this.dailygoldcost.equals("")) {
            daliyGold = Float.parseFloat(this.dailygoldcost);
        }
        String dailygoldcost;
        String invShoppingPrice;
        // 普货 with no daily price sends the typed gold price and the current label for 重量 and 金工石,
        // and the stored values for other methods. With a daily price it always sends the daily
        // price and the original per-unit label.
        if (producttype.equals("普货")) {
            if (this.dailygoldcost.equals("") || daliyGold == 0) {
                if (saleType.equals("重量") || saleType.equals("金工石")) {
                    dailygoldcost = etGramOtherPrice.getText().toString().trim();
                    invShoppingPrice = tvPrice.getText().toString();
                } else {
                    dailygoldcost = this.dailygoldcost;
                    invShoppingPrice = this.invShoppingPrice;
                }
            } else {
                dailygoldcost = this.dailygoldcost;//当前金价
                invShoppingPrice = this.invShoppingPrice;
            }
        } else {
            // Non-普货 by weight: with no daily price it sends the typed gold price and current
            // label; otherwise the label is daily price times the accessory weight. Example: 400
            // times 2.5 gives 1000.0, and an empty weight gives 0.
            if (saleType.equals("重量") || saleType.equals("金工石")) {
                if (this.dailygoldcost.equals("") || daliyGold == 0) {
                    dailygoldcost = etGramOtherPrice.getText().toString().trim();
                    invShoppingPrice = tvPrice.getText().toString();//标签价
                } else {
                    String weightNum = etAccessoriesWeight.getText().toString();
                    if (weightNum.equals("")) {//判断重量数字是否为空
                        weightNum = "0";
                    }
                    BigDecimal bigDecimalPrice = new BigDecimal(this.dailygoldcost);
                    BigDecimal bigDecimalGram = new BigDecimal(weightNum);
                    BigDecimal bigDecimalInv_shopPrice = bigDecimalPrice.multiply(bigDecimalGram);//标签价计算
                    dailygoldcost = this.dailygoldcost;
                    invShoppingPrice = String.valueOf(bigDecimalInv_shopPrice);
                }
            } else {
                // Non-普货 items with any other pricing method send the daily price and the current
                // label.
                dailygoldcost = this.dailygoldcost;
                invShoppingPrice = tvPrice.getText().toString();
            }
        }
        // The check is asynchronous, so the log line below runs before any reply arrives.
        checkDiscountControl(invShoppingPrice, dailygoldcost);
        Log.e("货品销售", "修改checkDiscountControl是否有折扣限制：" + discountControl + "\t" + producttype + "=" + saleType + "\n接口返回的每日金价=" + this.dailygoldcost + "\t传接口的每日金价=" + dailygoldcost + "\n接口返回的标签价=" + this.invShoppingPrice + "\t传接口的标签价=" + invShoppingPrice + "\n最终售价=" + finalSellPrice);
    }


    /**
     * 减免优惠  判断是否有折扣限制
     * authority 权限
     * 不允许 : 需要选择另一种
     * 允许   :直接进入主页面/转入购物车
     * 需审核 : 等待审核，不进入主界面
     * 判断标准：金价+(件数)标签价+最终售价的参数
     * isPermission =true  有折扣权限  isPermission =false 没有折扣权限
     */
    private void checkDiscountControl(final String inv_shopPrice, final String goldcost) {
        // Besides the label and gold price chosen by the caller, it sends the current final price,
        // total wage, stone fee and accessory weight as trimmed text, with empty fields sent as
        // "".
        String finalSellPrice = etFinalPrice.getText().toString().trim();
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        String allPrice = etGramOtherAllWage.getText().toString().trim();
        String stonePrice = etStoneOtherStornWage.getText().toString().trim();
        String passWeight = etAccessoriesWeight.getText().toString().trim();
        Log.e("修改checkDiscountControl", "传接口的实收工费：" + allPrice + "\t传接口的实收石费：" + stonePrice + "\t传接口的配件重量：" + passWeight);
        apiService.checkDiscountControlV3(sxUnionID, accessToken, locationCode, memberLevel, productId, inv_shopPrice, goldcost, allPrice, stonePrice, finalSellPrice, passWeight)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiscountControlBean>() {
                    @Override
                    public void accept(DiscountControlBean discountControlBean) {
                        // Errcode "1" starts as permitted: empty data allows the save, and a first
                        // message matching one of the three refusal texts blocks it. Any other
                        // errcode shows a retry toast. On failure only token errors are handled,
                        // and the screen stays open.
                        if (discountControlBean.getErrcode().equals("1")) {
                            isPermission = true;
                            //拿到提示后   --   1.有问题（不允许，需要选择另一种减免方式）   2.可以进入主界面/转入购物车   3.信息：提交 审核
                            if (discountControlBean.getData().size() > 0) {
                                // The message is kept in discountMessage and written to the row on
                                // save, whichever reply it came from.
                                discountMessage = discountControlBean.getData().get(0).getDiscountmessage().trim();
                                if (discountMessage.equals("不允许") || discountMessage.equals("没有设定相应折扣权限") || discountMessage.equals("需审核后才能输单")) {
                                    isPermission = false;
                                }
                                Log.e("修改checkDiscountControl", "折扣限制：" + discountMessage);
                            }
                            if (isPermission) {
                                AlterShoppingCar();
                            } else {
                                ToastUtils.displayToast(AlterSaleV4Activity.this, "暂无折扣权限");
                            }
                        } else {
                            //提示：获取折扣限制失败
                            ToastUtils.displayToast(AlterSaleV4Activity.this, "获取折扣权限失败，请重试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable.getMessage() != null && throwable.getMessage().contains("access token错误")) {
                            AccessToken.reLogin(AlterSaleV4Activity.this);
                        }
                    }
                });
    }

    /**
     * 计算最终售价
     * <p>
     * 算式 = (金价 x 重量 + 工费 (+ 石费)) x 件数 - 优惠价格 = 最终售价
     *
     * @param goldTxt       计价方式
     * @param accessoryType 货品类型
     */
    public void calLastPrice(String goldTxt, String accessoryType) {
        // Works in float. Empty inputs count as 0, except the total wage, whose empty text throws
        // NumberFormatException; afterTextChanged catches it and leaves the final price and rate
        // as they were.
        Float accWeightF = 0.0F;
        Float accGoldPriceF = 0.0F;
        String weight = tvProductWeight.getText().toString().trim();
        String unitPriceStr = etGramOtherPrice.getText().toString().trim();
        String stonePriceStr = etStoneOtherStornWage.getText().toString().trim();
        String reducePriceStr = etReducedPrice.getText().toString().trim();
        String accWeightOfAccStr = etAccessoriesWeight.getText().toString();
        Float allPriceAccFloat = Float.parseFloat(etGramOtherAllWage.getText().toString().trim());
        // number always ends as 1.0, so the piece count never enters this formula.
        Float number = 1.0f;
        if (!number.equals("")) {
            number = Float.parseFloat("1");
        }
        Float unitPriceF = 0.0F;
        if (!unitPriceStr.equals("")) {
            unitPriceF = Float.parseFloat(unitPriceStr);
        }
        Float stonePriceF = 0.0F;
        if (!stonePriceStr.equals("")) {
            stonePriceF = Float.parseFloat(stonePriceStr);
        }
        Float reducePriceF = 0.0F;
        if (!reducePriceStr.equals("")) {
            reducePriceF = Float.parseFloat(reducePriceStr);
        }
        if (!accWeightOfAccStr.equals("")) {
            accWeightF = Float.parseFloat(accWeightOfAccStr);
        }

        Float weightF = 0.0F;
        if (!weight.equals("")) {
            weightF = Float.parseFloat(weight);
        }
        Float price = 0.0F;
        // Accessories use the accessory weight, other items the product weight; a goldTxt other
        // than 重量 or 金工石 leaves 0. Example before rounding: gold 400, weight 2.5, wage 150, stone
        // 0, reduction 50 gives 1100.
        if (goldTxt.equals("重量")) {//重量计算方式
            if (accessoryType.equals("配件")) {//配件计算方式
                price = (unitPriceF * accWeightF + allPriceAccFloat) * number - reducePriceF;
            } else {
                price = (unitPriceF * weightF + allPriceAccFloat) * number - reducePriceF;
            }
        } else if (goldTxt.equals("金工石")) {//金工石计算方式
            price = (unitPriceF * weightF + allPriceAccFloat + stonePriceF) * number - reducePriceF;
        }
        // The result is rounded with the item's settings, and calDiscount then refreshes the rate
        // from the two price labels.
        String keepPrice = KeepPointUtil.keepPoint(String.valueOf(price), roundupType, numDecimal);
        etFinalPrice.setText(keepPrice);//实际售价 重量方式

        calDiscount();
    }

    /**
     * 刷新折扣率
     * <p>
     * 折扣率 = 在库价 / 标签价
     */
    private void calDiscount() {
        // Example: label 1200 and in-stock 1080 give a rate of 0.9. A label of 0 or less gives
        // "1". This runs inside afterTextChanged's guard, so the setText does not loop back.
        String sellPrice = tvPrice.getText().toString().trim();//sellPrice..标签价格
        String invCalPrice = tvInvPrice.getText().toString().trim();//invCalPrice..在库价格
        Float InvPriceF = Float.parseFloat(sellPrice);
        Float invCalF = Float.parseFloat(invCalPrice);
        if (InvPriceF > 0) {
            Float discountRate = invCalF / InvPriceF;
            etDiscount.setText("" + discountRate);
        } else {
            etDiscount.setText("1");
        }
    }


    /**
     * 计算标签价和在库价（分重量和金工石）
     * 重量 = 金价 * 重量（配件用配件重量）+ 工费
     * 金工石 = 金价 * 重量 + 工费 + 石费
     */
    private void calInvPrice(String methodType, String productType) {
        // Writes tvPrice and tvInvPrice. The label price prefers the stored inventory prices when
        // they are non-zero, while the in-stock price always uses the typed fields; both pass
        // through keepPoint with the fixed arguments "5" and "2".
        String weightS;
        String goldprice = "0";
        // Accessories are priced on the typed accessory weight, other items on the displayed
        // product weight.
        if (productType.equals("配件")) {
            weightS = etAccessoriesWeight.getText().toString();
        } else {
            weightS = tvProductWeight.getText().toString();
        }
        if (!etGramOtherPrice.getText().toString().trim().equals("") && !etGramOtherPrice.getText().toString().trim().equals("")) {
            goldprice = etGramOtherPrice.getText().toString();
        }
        String priceS = "0";
        Float weightPriceF = 0f;
        // The label uses the stored gold unit price, or the typed gold price when that is empty or
        // zero; an empty typed price stays "0".
        if (!weightPrice.equals("")) {
            weightPriceF = Float.parseFloat(weightPrice);
        }
        if (weightPriceF == 0f) {
            if (!etGramOtherPrice.getText().toString().trim().equals("")) {
                priceS = etGramOtherPrice.getText().toString();
            }
        } else {
            priceS = weightPrice;
        }

        // An empty weight is priced as 0.
        if (weightS.trim().equals("")) {//判断数量是否为空
            weightS = "0";
        }
        String wage = "0";
        String stonePrices = "0";//石价格（选框）
        String allPrices = "0";//加工总费用
        if (methodType.equals("重量")) {
            if (!etGramOtherAllWage.getText().toString().trim().equals("")) {
                allPrices = etGramOtherAllWage.getText().toString();
            }
            // The label wage is per-gram wage times weight, rounded by settings. The per-gram wage
            // is the stored value unless it is empty or "0"; an empty typed wage then throws
            // NumberFormatException, which afterTextChanged catches.
            if (specialunitcost.equals("") || specialunitcost.equals("0")) {
                //按照开单设置计算值传递给接口
                String wageText = etGramOtherWage.getText().toString();
                BigDecimal cal = (new BigDecimal(wageText)).multiply(new BigDecimal(weightS));
                wage = KeepPointUtil.keepPoint(String.valueOf(cal), roundupType, numDecimal);
            } else {
                BigDecimal cal = (new BigDecimal(specialunitcost)).multiply(new BigDecimal(weightS));
                wage = KeepPointUtil.keepPoint(String.valueOf(cal), roundupType, numDecimal);
            }

            // Example before keepPoint: stored gold 400, weight 2.5, per-gram 20 give label 1000 +
            // 50 = 1050; typed gold 380 and total wage 60 give in-stock 950 + 60 = 1010.
            BigDecimal costBigDecimal = new BigDecimal(priceS);
            BigDecimal bigDecimalNum = new BigDecimal(weightS);
            BigDecimal bigDecimalWage = new BigDecimal(wage);
            //标签价计算
            BigDecimal bigDecimalInv_shopPrice = costBigDecimal.multiply(bigDecimalNum).add(bigDecimalWage);
            String inv_shopPrice = KeepPointUtil.keepPoint(String.valueOf(bigDecimalInv_shopPrice), "5", "2");
            tvPrice.setText(inv_shopPrice);//标签价

            BigDecimal bigDecimalGold = new BigDecimal(goldprice);
            BigDecimal bigDecimalWeight = new BigDecimal(weightS);
            BigDecimal bigDecimalAllWage = new BigDecimal(allPrices);
            //在库价计算
            BigDecimal bigDecimalInvPrice = bigDecimalGold.multiply(bigDecimalWeight).add(bigDecimalAllWage);
            String total_inv_shopPrice = KeepPointUtil.keepPoint(String.valueOf(bigDecimalInvPrice), "5", "2");
            tvInvPrice.setText(total_inv_shopPrice);//在库价
        } else {//金工石类型
            // The in-stock price uses the typed stone fee; the label uses the stored fee unless it
            // is zero, then the typed one.
            String stoneWage = "0";//总石费
            if (!etStoneOtherStornWage.getText().toString().trim().equals("")) {
                stoneWage = etStoneOtherStornWage.getText().toString();
            }
            Float stonePriceF = 0f;
            if (!stonePrice.equals("")) {
                stonePriceF = Float.parseFloat(stonePrice);
            }
            if (stonePriceF == 0f) {
                if (!etStoneOtherStornWage.getText().toString().trim().equals("")) {
                    stonePrices = etStoneOtherStornWage.getText().toString();
                }
            } else {
                stonePrices = stonePrice;
            }

            if (!etGramOtherAllWage.getText().toString().trim().equals("")) {//如果工费不为空
                allPrices = etGramOtherAllWage.getText().toString();
            }
            String wagePrices;//标签价使用的工费
            Float allPriceF = 0f;
            // The label wage is the stored total wage unless it is zero; then the typed field is
            // used as is, and empty text there throws NumberFormatException.
            if (!allPrice.equals("")) {
                allPriceF = Float.parseFloat(allPrice);
            }
            if (allPriceF == 0f) {
                wagePrices = etGramOtherAllWage.getText().toString();
            } else {
                wagePrices = allPrice;
            }

            // Example before keepPoint: gold 400 and weight 2 with wage 150 and stone 300 give 800
            // + 150 + 300 = 1250.
            BigDecimal costBigDecimal = new BigDecimal(priceS);
            BigDecimal bigDecimalNum = new BigDecimal(weightS);
            BigDecimal bigDecimalStone = new BigDecimal(stonePrices);
            BigDecimal bigDecimalWage = new BigDecimal(wagePrices);
            //标签价计算
            BigDecimal bigDecimalInv_shopPrice = costBigDecimal.multiply(bigDecimalNum).add(bigDecimalWage).add(bigDecimalStone);

            String inv_shopPrice = KeepPointUtil.keepPoint(String.valueOf(bigDecimalInv_shopPrice), "5", "2");
            tvPrice.setText(inv_shopPrice);//标签价
            BigDecimal bigDecimalGold = new BigDecimal(goldprice);
            BigDecimal bigDecimalWeight = new BigDecimal(weightS);
            BigDecimal bigDecimalStoneWage = new BigDecimal(stoneWage);
            BigDecimal bigDecimalAllWage = new BigDecimal(allPrices);
            //在库价计算
            BigDecimal bigDecimalInvPrice = bigDecimalGold.multiply(bigDecimalWeight).add(bigDecimalAllWage).add(bigDecimalStoneWage);
            String total_inv_shopPrice = KeepPointUtil.keepPoint(String.valueOf(bigDecimalInvPrice), "5", "2");
            tvInvPrice.setText(total_inv_shopPrice);//在库价
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Every setText below fires this method again; the guard makes those nested calls return
        // at once, so each user keystroke gives one pass.
        if (isEdit)
            return;
        isEdit = true;
        try {
            // 件数 runs two steps: first reacting to the discount rate or count, then recomputing
            // the final price, rate or reduction from the same focused field.
            if (saleType != null && saleType.equals("件数")) {
                String editTextSellPrice = etFinalPrice.getText().toString();//实际售价
                // Changing the rate zeroes the reduction and scales the final price, but the
                // closing else branch below then replaces it. Example: price 200, count 2, rate
                // 0.9 end as 360 after rounding.
                if (editText.equals(etDiscount)) {
                    etReducedPrice.setText("0");
                    String editTextDiscount = etDiscount.getText().toString();//折扣率
                    Float f = Float.parseFloat((editTextSellPrice.equals("")) ? "0" : editTextSellPrice);
                    Float g = Float.parseFloat(editTextDiscount);
                    Float result = f * g;
                    etFinalPrice.setText(result + "");
                } else if (editText.equals(tvNum)) {//件数更改
                    String editTextNum = tvNum.getText().toString();//件数
                    if (!editTextNum.equals("1")) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
                        count = Float.parseFloat(qty);
                        Float t = Float.parseFloat(editTextNum);
                        if (count < t) {
                            String[] split = qty.split("\\.");
                            tvNum.setText(split[0]);
                            editTextNum = tvNum.getText().toString();
                            if (tvNum.getText().toString().trim().equals("1")) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
                            }
                            ToastUtils.displayToast(this, "库存不足");
                        }
                    } else {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
                    }
                    Float a = Float.parseFloat(invShoppingPrice);
                    Float b = Float.parseFloat(editTextNum);
                    tvPrice.setText(String.format("%s", a * b));//标签价
                    tvInvPrice.setText(String.format("%s", a * b));//在库价

                    if (auto_weight.contains("是") && shoppingCar.getTotalQty() != null && !shoppingCar.getTotalQty().trim().equals("") && shoppingCar.getTotalWeight() != null) {
                        BigDecimal qtyNum = new BigDecimal(tvNum.getText().toString());
                        BigDecimal totalQty = new BigDecimal(shoppingCar.getTotalQty());
                        BigDecimal totalWeight = new BigDecimal(shoppingCar.getTotalWeight());
                        BigDecimal sellWeightButton = (new BigDecimal(qtyNum.multiply(totalWeight.divide(totalQty, 3, BigDecimal.ROUND_HALF_UP)).toString()));
                        etBuyWeight.setText(String.valueOf(sellWeightButton));
                    }
                }
                // An empty or non-numeric rate or count throws here, and the rest of the pass
                // stops inside the catch.
                String editTextDiscount = etDiscount.getText().toString();//折扣率
                String editTextNum = tvNum.getText().toString();//件数
                String discountPrice = etReducedPrice.getText().toString();//优惠价格
                Float discountPriceF = Float.parseFloat((discountPrice.equals("")) ? "0" : discountPrice);
                Float discountRate = Float.parseFloat(editTextDiscount);
                Integer qtyNum = Integer.parseInt(editTextNum);
                Float orgPrice = Float.parseFloat(invShoppingPrice);
                // Editing the final price sets rate = final divided by label. Example: 900 over
                // 1000 gives 0.9, and the reduction is reset to 0.
                if (editText.equals(etFinalPrice)) {//最终售价
                    String editTextPrice = tvPrice.getText().toString().trim();//sellPrice..标签售价
                    String editTextSell = etFinalPrice.getText().toString().trim();//实际售价
                    Float aF = Float.parseFloat(editTextPrice);//标签售价
                    Float bF = Float.parseFloat(editTextSell);//实际售价
                    if (aF > 0) {
                        Float result = bF / aF;//折扣率
                        etDiscount.setText("" + result);
                    } else {
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                } else if (editText.equals(etReducedPrice)) {
                    String editTextPrice = tvInvPrice.getText().toString().trim();//在库价
                    String keptInvPrice = KeepPointUtil.keepPoint(editTextPrice, roundupType, numDecimal);//按设置取舍
                    String reducedStr = etReducedPrice.getText().toString().trim();//减免金额
                    if (!reducedStr.equals("")) {//减免金额不为空
                        Float a = Float.parseFloat("0");
                        if (!reducedStr.equals("")) {
                            a = Float.parseFloat(reducedStr);
                        }
                        Float b = Float.parseFloat(keptInvPrice);
                        Float d = Float.parseFloat(editTextPrice);
                        Float c = b - a;
                        if (d > 0) {
                            Float result = c / d;//折扣率
                            etDiscount.setText("" + result);
                            String finalPriceStr = String.valueOf(c);
                            String keppPoint = KeepPointUtil.keepPoint(finalPriceStr, roundupType, numDecimal);
                            etFinalPrice.setText(keppPoint);
                        } else {
                            etDiscount.setText("1");
                        }
                    } else {
                        etDiscount.setText("1");
                        etFinalPrice.setText(keptInvPrice);
                    }
                } else {
                    if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
                        qtyNum = 1;
                    }
                    sum = orgPrice * qtyNum * discountRate - discountPriceF;
                    String sumStr = String.valueOf(sum);
                    String keptSum = KeepPointUtil.keepPoint(sumStr, roundupType, numDecimal);
                    etFinalPrice.setText(keptSum);
                }
            }

            // 金工石 first updates wages and the two prices from the field that was edited, then
            // settles the final price, rate or reduction in the second chain.
            if (saleType != null && saleType.equals("金工石")) {
                String editTextSellPrice = tvPrice.getText().toString().trim();//标签售价
                if (editText.equals(etGramOtherPrice)) {
                    calInvPrice(saleType, producttype);//计算在库价格
                } else if (editText.equals(etGramOtherWage)) {
                    String wageS = etGramOtherWage.getText().toString();
                    String weightS = tvProductWeight.getText().toString();
                    BigDecimal wage = (new BigDecimal(wageS)).multiply(new BigDecimal(weightS));
                    String allWage = KeepPointUtil.keepPoint(String.valueOf(wage), roundupType, numDecimal);
                    etGramOtherAllWage.setText(allWage);
                    calInvPrice(saleType, producttype);//计算在库价格
                } else if (editText.equals(etGramOtherAllWage)) {
                    String weightS = isEmpty(tvProductWeight.getText().toString());
                    String wageS = isEmpty(etGramOtherAllWage.getText().toString());
                    if (!wageS.equals("0")) {
                        BigDecimal wage = new BigDecimal(wageS);
                        if (new BigDecimal(weightS).signum() != 0) {
                            // Per-gram wage = total wage / weight, to two decimals, half up: 100 /
                            // 3 = 33.33. This is skipped when the total wage is empty or exactly
                            // "0", or the weight is empty or zero.
                            BigDecimal gramWage = wage.divide(new BigDecimal(weightS), 2, BigDecimal.ROUND_HALF_UP);
                            etGramOtherWage.setText("" + gramWage);
                        }
                    }
                    // calInvPrice runs even when the per-gram wage was not derived.
                    calInvPrice(saleType, producttype);//计算在库价格
                } else if (editText.equals(etDiscount)) {
                    etReducedPrice.setText("0");
                    String editTextDiscount = etDiscount.getText().toString();//折扣率
                    Float f = Float.parseFloat((editTextSellPrice.equals("")) ? "0" : editTextSellPrice);
                    Float g = Float.parseFloat(editTextDiscount);
                    Float result = f * g;
                    etFinalPrice.setText(KeepPointUtil.keepPoint(String.valueOf(result), roundupType, numDecimal));
                } else if (editText.equals(etStoneOtherStornWage)) {
                    calInvPrice(saleType, producttype);//计算在库价格
                }

                // Final-price and reduction edits work as in the 件数 branch. Any other field except
                // the rate goes to calLastPrice with an empty type, so the product weight is used
                // and the rate is recomputed.
                if (editText.equals(etFinalPrice)) {//最终售价
                    String editTextPrice = tvPrice.getText().toString().trim();//sellPrice..标签售价
                    String editTextSell = etFinalPrice.getText().toString().trim();//实际售价
                    Float aF = Float.parseFloat(editTextPrice);//标签售价
                    Float bF = Float.parseFloat(editTextSell);//实际售价
                    if (aF > 0) {
                        Float result = bF / aF;//折扣率
                        etDiscount.setText("" + result);
                    } else {
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                } else if (editText.equals(etReducedPrice)) {
                    String editTextPrice = tvInvPrice.getText().toString().trim();//在库价
                    String keptInvPrice = KeepPointUtil.keepPoint(editTextPrice, roundupType, numDecimal);//按设置取舍
                    String reducedStr = etReducedPrice.getText().toString().trim();//减免金额
                    if (!reducedStr.equals("")) {//减免金额不为空

                        Float a = Float.parseFloat("0");
                        if (!reducedStr.equals("")) {
                            a = Float.parseFloat(reducedStr);
                        }
                        Float b = Float.parseFloat(keptInvPrice);
                        Float d = Float.parseFloat(editTextPrice);
                        Float c = b - a;
                        if (d > 0) {
                            Float result = c / d;//折扣率
                            etDiscount.setText("" + result);
                            String finalPriceStr = String.valueOf(c);
                            String keppPoint = KeepPointUtil.keepPoint(finalPriceStr, roundupType, numDecimal);
                            etFinalPrice.setText(keppPoint);
                        } else {
                            etDiscount.setText("1");
                        }
                    } else {
                        etDiscount.setText("1");
                        etFinalPrice.setText(keptInvPrice);
                    }
                } else if (!editText.equals(etDiscount)) {
                    calLastPrice(saleType, "");//计算最终售价
                }
            }

            // 重量 follows the same pattern; accessories base their wage and price on the typed
            // accessory weight, other items on the product weight.
            if (saleType != null && saleType.equals("重量")) {
                String editTextSellPrice = tvPrice.getText().toString().trim();//标签售价
                if (producttype.equals("配件")) {
                    if (editText.equals(etGramOtherPrice)) {
                        calInvPrice(saleType, producttype);//计算在库价格
                    } else if (editText.equals(etGramOtherWage)) {
                        String wageS = etGramOtherWage.getText().toString();
                        String weightS = etAccessoriesWeight.getText().toString();
                        BigDecimal wage = (new BigDecimal(wageS)).multiply(new BigDecimal(weightS));
                        String allWage = KeepPointUtil.keepPoint(String.valueOf(wage), roundupType, numDecimal);
                        etGramOtherAllWage.setText(allWage);
                        calInvPrice(saleType, producttype);//计算在库价格
                    } else if (editText.equals(etGramOtherAllWage)) {
                        String weightS = isEmpty(etAccessoriesWeight.getText().toString());
                        String wageS = isEmpty(etGramOtherAllWage.getText().toString());
                        if (!wageS.equals("0")) {
                            BigDecimal wage = new BigDecimal(wageS);
                            if (new BigDecimal(weightS).signum() != 0) {
                                BigDecimal gramWage = wage.divide(new BigDecimal(weightS), 2, BigDecimal.ROUND_HALF_UP);
                                etGramOtherWage.setText("" + gramWage);
                            }
                        }
                        calInvPrice(saleType, producttype);//计算在库价格
                    } else if (editText.equals(etDiscount)) {
                        etReducedPrice.setText("0");
                        String editTextDiscount = etDiscount.getText().toString();//折扣率
                        Float f = Float.parseFloat((editTextSellPrice.equals("")) ? "0" : editTextSellPrice);
                        Float g = Float.parseFloat(editTextDiscount);
                        Float result = f * g;
                        etFinalPrice.setText(KeepPointUtil.keepPoint(String.valueOf(result), roundupType, numDecimal));
                    } else if (editText.equals(etAccessoriesQty)) {
                        if (auto_weight.contains("是") && shoppingCar.getTotalQty() != null && !shoppingCar.getTotalQty().trim().equals("") && shoppingCar.getTotalWeight() != null) {
                            BigDecimal qtyNum = new BigDecimal(etAccessoriesQty.getText().toString());
                            BigDecimal totalQty = new BigDecimal(shoppingCar.getTotalQty());
                            BigDecimal totalWeight = new BigDecimal(shoppingCar.getTotalWeight());
                            BigDecimal sellWeightButton = (new BigDecimal(qtyNum.multiply(totalWeight.divide(totalQty, 3, BigDecimal.ROUND_HALF_UP)).toString()));
                            etAccessoriesWeight.setText(String.valueOf(sellWeightButton));
                            //总工费 = 单位工费 * 配件重量
                            String weightS = etAccessoriesWeight.getText().toString();//克重
                            String wageS = etGramOtherWage.getText().toString();//单位工费
                            BigDecimal wage = (new BigDecimal(wageS)).multiply(new BigDecimal(weightS));//加工费
                            String allWage = KeepPointUtil.keepPoint(String.valueOf(wage), roundupType, numDecimal);
                            etGramOtherAllWage.setText(allWage);//总工费
                            calInvPrice(saleType, producttype);//计算在库价格
                        }
                    } else if (editText.equals(etAccessoriesWeight)) {
                        //总工费 = 单位工费 * 配件重量
                        String weightS = etAccessoriesWeight.getText().toString();//克重
                        String wageS = etGramOtherWage.getText().toString();//单位工费
                        BigDecimal wage = (new BigDecimal(wageS)).multiply(new BigDecimal(weightS));//加工费
                        String allWage = KeepPointUtil.keepPoint(String.valueOf(wage), roundupType, numDecimal);
                        etGramOtherAllWage.setText(allWage);//总工费
                        calInvPrice(saleType, producttype);//计算在库价格
                    }

                    if (editText.equals(etFinalPrice)) {//最终售价
                        String editTextPrice = tvPrice.getText().toString().trim();//SellPrice..标签售价
                        String editTextSell = etFinalPrice.getText().toString().trim();//实际售价
                        Float aF = Float.parseFloat(editTextPrice);//标签售价
                        Float bF = Float.parseFloat(editTextSell);//实际售价
                        if (aF > 0) {
                            Float result = bF / aF;//折扣率
                            etDiscount.setText("" + result);
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) {
                        String editTextPrice = tvInvPrice.getText().toString().trim();//在库价
                        String keptInvPrice = KeepPointUtil.keepPoint(editTextPrice, roundupType, numDecimal);//按设置取舍
                        String reducedStr = etReducedPrice.getText().toString().trim();//减免金额
                        if (!reducedStr.equals("")) {//减免金额不为空
                            Float a = Float.parseFloat("0");
                            if (!reducedStr.equals("")) {
                                a = Float.parseFloat(reducedStr);
                            }
                            Float b = Float.parseFloat(keptInvPrice);
                            Float d = Float.parseFloat(editTextPrice);
                            Float c = b - a;
                            if (d > 0) {
                                Float result = c / d;//折扣率
                                etDiscount.setText("" + result);
                                String finalPriceStr = String.valueOf(c);
                                String keppPoint = KeepPointUtil.keepPoint(finalPriceStr, roundupType, numDecimal);
                                etFinalPrice.setText(keppPoint);
                            } else {
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText(keptInvPrice);
                        }
                    } else if (!editText.equals(etDiscount)) {
                        calLastPrice(saleType, producttype);//计算最终售价
                    }
                } else {
                    if (editText.equals(etGramOtherPrice)) {
                        calInvPrice(saleType, producttype);//计算在库价格
                    } else if (editText.equals(etGramOtherWage)) {
                        String wageS = etGramOtherWage.getText().toString();
                        String weightS = tvProductWeight.getText().toString();
                        BigDecimal wage = (new BigDecimal(wageS)).multiply(new BigDecimal(weightS));
                        String allWage = KeepPointUtil.keepPoint(String.valueOf(wage), roundupType, numDecimal);
                        etGramOtherAllWage.setText(allWage);
                        calInvPrice(saleType, producttype);//计算在库价格
                    } else if (editText.equals(etGramOtherAllWage)) {
                        String weightS = isEmpty(tvProductWeight.getText().toString());
                        String wageS = isEmpty(etGramOtherAllWage.getText().toString());
                        if (!wageS.equals("0")) {
                            BigDecimal wage = new BigDecimal(wageS);
                            if (new BigDecimal(weightS).signum() != 0) {
                                BigDecimal gramWage = wage.divide(new BigDecimal(weightS), 2, BigDecimal.ROUND_HALF_UP);
                                etGramOtherWage.setText("" + gramWage);
                            }
                        }
                        calInvPrice(saleType, producttype);//计算在库价格
                    } else if (editText.equals(etDiscount)) {
                        etReducedPrice.setText("0");
                        String editTextDiscount = etDiscount.getText().toString();//折扣率
                        Float f = Float.parseFloat((editTextSellPrice.equals("")) ? "0" : editTextSellPrice);
                        Float g = Float.parseFloat(editTextDiscount);
                        Float result = f * g;
                        etFinalPrice.setText(KeepPointUtil.keepPoint(String.valueOf(result), roundupType, numDecimal));
                    }

                    if (editText.equals(etFinalPrice)) {//最终售价
                        String editTextPrice = tvPrice.getText().toString().trim();//sellPrice..标签售价
                        String editTextSell = etFinalPrice.getText().toString().trim();//实际售价
                        Float aF = Float.parseFloat(editTextPrice);//标签售价
                        Float bF = Float.parseFloat(editTextSell);//实际售价
                        if (aF > 0) {
                            Float result = bF / aF;//折扣率
                            etDiscount.setText("" + result);
                        } else {
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) {
                        String editTextPrice = tvInvPrice.getText().toString().trim();//在库价
                        String keptInvPrice = KeepPointUtil.keepPoint(editTextPrice, roundupType, numDecimal);//按设置取舍
                        String reducedStr = etReducedPrice.getText().toString().trim();//减免金额
                        if (!reducedStr.equals("")) {//减免金额不为空

                            Float a = Float.parseFloat("0");
                            if (!reducedStr.equals("")) {
                                a = Float.parseFloat(reducedStr);
                            }
                            Float b = Float.parseFloat(keptInvPrice);
                            Float d = Float.parseFloat(editTextPrice);
                            Float c = b - a;
                            if (d > 0) {
                                Float result = c / d;//折扣率
                                etDiscount.setText("" + result);
                                String finalPriceStr = String.valueOf(c);
                                String keppPoint = KeepPointUtil.keepPoint(finalPriceStr, roundupType, numDecimal);
                                etFinalPrice.setText(keppPoint);
                            } else {
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");
                            etFinalPrice.setText(keptInvPrice);
                        }
                    } else if (!editText.equals(etDiscount)) {
                        calLastPrice(saleType, producttype);//计算最终售价
                    }
                }
            }
        } catch (NumberFormatException n) {
            n.printStackTrace();
        }
        isEdit = false;
    }

    /**
     * Maps exactly "" to "0" so BigDecimal can parse the text; text made only of spaces is
     * returned as is.
     */
    private String isEmpty(String s) {
        if (s.equals("")) {
            return "0";
        } else {
            return s;
        }
    }

    /**
     * Losing focus does not clear editText. Text changed by code, such as the count buttons, is
     * therefore handled as an edit of the last focused field.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v instanceof EditText) {
            editText = (EditText) v;
        }
    }

    /**
     * Left empty on purpose; all the work runs in afterTextChanged, once the text is final.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.tv_stock_weight)
    TextView tvStockWeight;
    @BindView(R.id.tv_stock_qty)
    TextView tvStockQty;
    @BindView(R.id.ll_qty)
    LinearLayout llQty;
    /**
     * Buy weight. auto weight writes it from the count, and it is saved as the weight for 件数
     * accessories and non-accessory 重量 items.
     */
    @BindView(R.id.et_buy_weight)
    EditText etBuyWeight;
    @BindView(R.id.ll_buy_weight)
    LinearLayout llBuyWeight;
    @BindView(R.id.ll_buy_num)
    LinearLayout llBuyNum;
    /**
     * Reduction block, shown or hidden by discountValueVisible.
     */
    @BindView(R.id.ll_discout_value)
    LinearLayout llDiscoutValue;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.et_remark_you_hui)
    EditText etRemarkYouHui;
    @BindView(R.id.ll_remark_you_hui)
    LinearLayout llRemarkYouHui;
    @BindView(R.id.ll_you_hui)
    LinearLayout llYouHui;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_sales_condition)
    LinearLayout llSalesCondition;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_subtract)
    Button btnSubtract;
    /**
     * Editable count field, capped by the stock count and read as the saved quantity.
     */
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    /**
     * Shows the sales status picked from the popup; AlterShoppingCar saves its text.
     */
    @BindView(R.id.tv_sales_condition)
    TextView tvSalesCondition;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_show)
    TextView tvShow;
    /**
     * The member's points as text; the 物料类 check on save parses it as a float.
     */
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    /**
     * tvPrice holds the label price and tvInvPrice the in-stock price as plain numeric text, which
     * the discount formulas parse with Float.parseFloat.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_inv_price)
    TextView tvInvPrice;

}
