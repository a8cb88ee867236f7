/*
 * Lets the user edit one cart line of a member's sale and store it back in the local ShoppingCar
 * table. onCreate reads the member and the cart row from the Intent, fills the form through
 * initView, and starts loading sales statuses, remark phrases and opening settings. While the user
 * types, one TextWatcher, afterTextChanged, recalculates label price, wages, discount rate,
 * discount value and final price. It works from the line's sale type (件数, 重量 or another type such
 * as 金工石) and from the last focused field, which onFocusChange records in editText. Saving either
 * writes at once through AlterShoppingCar or, when discount control is on, first passes through
 * calculateParameter and the server check in checkDiscountControl; the edited values go back to
 * the caller with result code 111.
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

import static com.welsatix.app.activity.sales.utils.KeepPointUtil.keepPoint;

//修改销售货品
public class AlterSaleV3Activity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_sales_condition)
    LinearLayout llSalesCondition;
    @BindView(R.id.tv_sales_condition)
    TextView tvSalesCondition;
    /**
     * Quantity entry for the line; despite its prefix it is an EditText. onCreate makes it
     * unfocusable for 普货 items, and its text drives 件数 pricing through afterTextChanged and the
     * plus and minus buttons.
     */
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    /**
     * The discount value, discount rate and final price fields are kept consistent by
     * afterTextChanged: editing one of them recomputes the others from the label price in
     * tvInvPrice.
     */
    @BindView(R.id.et_reduced_price)
    EditText etReducedPrice;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.et_final_price)
    EditText etFinalPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_subtract)
    Button btnSubtract;
    /**
     * tvPrice and tvInvPrice both show a label price. calInvPrice always updates tvInvPrice but
     * leaves tvPrice alone on non-accessory lines unless fix_shopprice is "False"; tvInvPrice is
     * the base that discount rates are measured against.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_alter)
    Button btnAlter;
    /**
     * Total collected wage (实收工费). afterTextChanged keeps it equal to per-gram wage times weight,
     * and derives the per-gram wage back from it when it is edited directly.
     */
    @BindView(R.id.et_gram_other_all_wage)
    EditText etGramOtherAllWage;
    @BindView(R.id.et_stone_other_storn_wage)
    EditText etStoneOtherStornWage;
    @BindView(R.id.et_accessories_weight)
    EditText etAccessoriesWeight;
    @BindView(R.id.et_buy_weight)
    EditText etBuyWeight;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    @BindView(R.id.ll_stone_type)
    LinearLayout llStoneType;
    @BindView(R.id.ll_buy_weight)
    LinearLayout llBuyWeight;
    @BindView(R.id.ll_pei_jian)
    LinearLayout llPeiJian;
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.tv_inv_price)
    TextView tvInvPrice;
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
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.iv_product)
    RoundCornerImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.tv_stock_qty)
    TextView tvStockQty;
    @BindView(R.id.tv_stock_weight)
    TextView tvStockWeight;
    @BindView(R.id.ll_discout_value)
    LinearLayout llDiscoutValue;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;
    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.et_accessories_qty)
    EditText etAccessoriesQty;
    @BindView(R.id.ll_qty)
    LinearLayout llQty;
    @BindView(R.id.ll_buy_num)
    LinearLayout llBuyNum;
    @BindView(R.id.et_gram_other_price)
    EditText etGramOtherPrice;
    @BindView(R.id.et_gram_other_wage)
    EditText etGramOtherWage;
    /**
     * Both come from the launching Intent; shoppingCar is the object whose fields AlterShoppingCar
     * overwrites and then updates in the database.
     */
    private StoreInfo memberInfo;
    private ShoppingCar shoppingCar;
    private static final String TAG = "货品销售";
    /**
     * Remark choices for the popup; stays null until getSaleRemark succeeds, which is what the
     * ll_remark click checks.
     */
    private ArrayList<Employee> dataBeans;
    private float count;  //数据库当前商品库存数量
    private SalesRemarkBean.DataBean dataBean;
    private String productId;
    private String locationCode;
    private String saleType;
    /**
     * Stock quantity as text (from getTotalQty). It is parsed as the upper bound when the quantity
     * is raised, and an over-large typed quantity is cut back to its integer part.
     */
    private String qty;
    private String roundupType;
    private String numDecimal;
    private String sxUnionID;
    private String accessToken;
    private String producttype;
    /**
     * Per-unit base that 件数 pricing multiplies by the quantity, e.g. "100" with 3 pieces gives
     * 300.
     */
    private String invShoppingPrice;//标签价
    private String memberLevel;
    private NewApiService apiService;
    /**
     * An empty string means there is no daily gold price; calculateParameter then sends the typed
     * gram price for 重量 and 金工石 lines instead.
     */
    private String dailygoldcost = "";
    /**
     * Set to true on each successful check response before the returned message is inspected.
     */
    private boolean isPermission;    //针对于折扣限制判断用户是否有权限输单
    /**
     * Re-entry guard for afterTextChanged: the watcher's own setText calls fire it again, and this
     * flag makes those nested calls return at once.
     */
    private boolean isEdit = false;
    /**
     * The last EditText that gained focus; afterTextChanged compares against it to decide which
     * field the user is editing.
     */
    private EditText editText;
    private String discountControl = "Y";  //折扣限制
    private String discountValueVisible = "";  //优惠标记
    /**
     * Starts as the cart's stored message, is replaced by the server answer in
     * checkDiscountControl, and is written back to the cart on save.
     */
    private String discountMessage = "";    //折扣限制的信息
    private int shopNum;  //加减的数量
    private float price;
    /**
     * Last unrounded 件数 final price, computed as label price × quantity × rate − value.
     */
    private float sum;
    private String stockweight;
    /**
     * Starts as an empty list rather than null, so the sales-condition click can test isEmpty
     * before getSalesStatus has answered.
     */
    private List<SalesStatusBean.DataBean> salesStatusList = new ArrayList<>();
    /**
     * Compared case-insensitively with "True" and "False"; onCreate replaces this default with the
     * cart's value before it is read.
     */
    private String fix_shopprice = "False";

    /**
     * Requires the "memberInfo" and "productInfo" extras, because their getters are called
     * directly with no null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_sale_v2);
        // Must run before any bound view is read, including those in initView.
        ButterKnife.bind(this);
        sxUnionID = getsxUnionID(this);
        accessToken = getaccess_token(this);
        // One service instance serves getSalesStatus and getSaleRemark; getLocationSettingInfo and
        // checkDiscountControl create their own.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        Intent intent = getIntent();
        memberInfo = (StoreInfo) intent.getSerializableExtra("memberInfo");
        shoppingCar = (ShoppingCar) intent.getSerializableExtra("productInfo");
        memberLevel = memberInfo.getMemberLevel();
        productId = shoppingCar.getProduct_id();
        locationCode = shoppingCar.getLocation_code();
        saleType = shoppingCar.getItemCalMethod();
        roundupType = shoppingCar.getRoundupType();
        numDecimal = shoppingCar.getNumDecimal();
        producttype = shoppingCar.getProducttype().trim();
        qty = shoppingCar.getTotalQty();
        invShoppingPrice = shoppingCar.getOldInv_shopPrice();
        invShoppingPrice = shoppingCar.getOldInv_shopPrice();
        dailygoldcost = shoppingCar.getSysDailyPrice();
        discountMessage = shoppingCar.getDiscount_message();
        fix_shopprice = shoppingCar.getFix_shopprice();

        // Order matters: initView fills the fields before any focus or text listener is attached,
        // so loading the stored values triggers no recalculation. editText is then seeded with the
        // gram-price field so the watcher has a field to compare with before the user focuses
        // anything.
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

        // 普货 items cannot change quantity, and the tvShow notice appears only when their label
        // price is fixed. Other product types also reveal the accessory section for 重量 and the
        // stone section for 金工石.
        if (producttype.equals("普货")) {
            tvNum.setFocusable(false);
            if (fix_shopprice.equalsIgnoreCase("True")) {
                tvShow.setVisibility(View.VISIBLE);
            } else {
                tvShow.setVisibility(View.GONE);
            }
        } else {
            tvShow.setVisibility(View.GONE);
            if (saleType.equals("重量")) {
                llPeiJian.setVisibility(View.VISIBLE);
            } else if (saleType.equals("金工石")) {
                llStoneType.setVisibility(View.VISIBLE);
            }
        }
        // The settings read may be local, while the other two loads are network calls delivered on
        // the main thread, so their results can arrive in any order and after the user has started
        // editing.
        getLocationSettingInfo();
        getSalesStatus();
        getSaleRemark();
    }

    /**
     * Loads the selectable sales-status entries for the "货品销售" scene. Errcode "1" means success; a
     * message mentioning an access-token error sends the user to log in again, and any other
     * failure is shown as a toast.
     */
    private void getSalesStatus() {
        apiService.getSalesStatus(sxUnionID, accessToken, "货品销售")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SalesStatusBean>() {
            @Override
            public void accept(SalesStatusBean bean) throws Exception {
                if (bean.getErrcode().equals("1")) {
                    salesStatusList = bean.getData();
                } else {
                    if (bean.getErrmsg().contains("access token错误")) {
                        AccessToken.reLogin(AlterSaleV3Activity.this);
                    } else {
                        ToastUtils.displayToast(AlterSaleV3Activity.this, bean.getErrmsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                ToastUtils.displayToast2(AlterSaleV3Activity.this, "获取销售情况异常：" + e.toString());
            }
        });
    }

    /**
     * Loads preset remark phrases and wraps each one as an Employee built from message id, subject
     * and content, for EmployeeAdapter. A non-success response leaves dataBeans null; on failure
     * only token errors are acted on, and other errors are silent.
     */
    private void getSaleRemark() {
        apiService.getSalesRemark(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SalesRemarkBean>() {
            @Override
            public void accept(SalesRemarkBean bean) {
                if (bean.getErrcode().equals("1")) {
                    dataBeans = new ArrayList<>();
                    // The dataBean field is reused as the loop variable, so after the loop it
                    // holds the last entry.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        dataBean = bean.getData().get(i);
                        dataBeans.add(new Employee(dataBean.getMessageid(), dataBean.getSubject(),
                                dataBean.getContent()));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (e.getMessage() != null && e.getMessage().contains("access token错误")) {
                    AccessToken.reLogin(AlterSaleV3Activity.this);
                }
            }
        });
    }
    /**
     * Reads the opening settings from the first locally stored LocationSettingInfo row and asks
     * the server only when that table is empty. Both paths set discountControl and
     * discountValueVisible and show the discount-value row only when the latter is "Y". Until the
     * server path answers, discountControl keeps its default "Y".
     */
    private void getLocationSettingInfo() {
        LocationSettingInfoDao locationSettingInfoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        if (locationSettingInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData","查本地 -- 开单设置（修改销售货品）");
            LocationSettingInfo info = locationSettingInfoDao.queryBuilder().list().get(0);
            discountControl = info.getDiscountcontrol().trim();
            discountValueVisible = info.getDiscountvaluevisible().trim();
            if (discountValueVisible.equals("Y")) {
                llDiscoutValue.setVisibility(View.VISIBLE);
            } else {
                llDiscoutValue.setVisibility(View.GONE);
            }
        } else {
            Log.d("localData","调接口 -- 开单设置（修改销售货品）");
            NewApiService service = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
            // The location code is sent wrapped in single quotes, e.g. A01 becomes 'A01'.
            String locationCodes = "'" + locationCode + "'";
            service.getLocationSettingInfoV3(sxUnionID, accessToken, locationCodes).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LocationSettingInfoBean>() {
                @Override
                public void accept(LocationSettingInfoBean bean) {
                    if (bean.getErrcode().equals("1")) {
                        // Only the first returned entry is used.
                        discountControl = bean.getData().get(0).getDiscountcontrol().trim();
                        discountValueVisible = bean.getData().get(0).getDiscountvaluevisible().trim();
                        if (discountValueVisible.equals("Y")) {
                            llDiscoutValue.setVisibility(View.VISIBLE);
                        } else {
                            llDiscoutValue.setVisibility(View.GONE);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    if (e.getMessage() != null && e.getMessage().contains("access token错误")) {
                        AccessToken.reLogin(AlterSaleV3Activity.this);
                    }
                }
            });
        }

    }

    /**
     * Fills the form from memberInfo and shoppingCar. Which price inputs get values depends on
     * saleType: 件数 fills quantity (and buy weight for 配件); 重量 fills gram price and wages (plus
     * accessory weight and count for 配件); any other type fills both the gram and the stone
     * sections.
     */
    private void initView() {
        String name = memberInfo.getName();
        if (name != null && !name.equals("")) {
            // Shows the first character of the name; a null or empty name leaves it blank.
            String first = name.substring(0, 1);
            tvFirst.setText(first);
        } else {
            tvFirst.setText("");
        }
        tvItemName.setText(memberInfo.getName());
        tvIntegral.setText(memberInfo.getMarks());
        tvItemMember.setText(memberInfo.getMemberLevel());
        tvPhone.setText(memberInfo.getPhone());
        // The minus button gets the disabled icon only when the stored quantity is exactly "1"
        // after trimming.
        if (!shoppingCar.getQty().trim().equals("1")) {
            btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
        } else {
            btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
        }
        tvNum.setText(shoppingCar.getQty());
        if (memberInfo.getSex().equals("男")) {
            ivSex.setImageResource(R.mipmap.ic_man);
        } else if (memberInfo.getSex().equals("女")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        }
        tvProductName.setText(shoppingCar.getPartno_desc());
        tvProductWeight.setText(shoppingCar.getGold_weight());
        tvBarCode.setText(shoppingCar.getOldBarCode());
        tvSaleType.setText(shoppingCar.getItem_type());
        // Glide is called only for a non-empty image URL.
        if (!shoppingCar.getImageUrl().equals("")) {
            Glide.with(this).load(shoppingCar.getImageUrl()).into(ivProduct);
        }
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
        // The rate goes through String.valueOf, so it appears in the default string form of
        // whatever getDiscount_rate returns.
        etDiscount.setText(String.valueOf(shoppingCar.getDiscount_rate()));
        etReducedPrice.setText(shoppingCar.getDiscount_value());
        etFinalPrice.setText(shoppingCar.getSale_price());
        etRemark.setText(shoppingCar.getDetail_remark());
        // tvPrice shows the stored label price and tvInvPrice the stored calculated one;
        // AlterShoppingCar writes both back from these views.
        tvPrice.setText(shoppingCar.getInv_shopPrice());
        tvInvPrice.setText(shoppingCar.getCalculate_inv_shopPrice());
        tvStockQty.setText("库存件数：" + shoppingCar.getTotalQty());
        tvStockWeight.setText("库存重量：" + shoppingCar.getTotalWeight());
        tvSalesCondition.setText(shoppingCar.getSales_status());
        Log.d(TAG, "接口返回的 fix_shopprice = " + fix_shopprice
                +"\n接口返回的 producttype = " +producttype
                +"\n接口返回的 saleType = " + saleType);

    }

    /**
     * Copies the form back onto shoppingCar according to saleType and updates its row through
     * ShoppingCarDao, then shows success. After one second it returns result code 111 with "num",
     * "price" (the final price text) and "productDesc", then finishes. For 重量 配件 lines, an empty
     * weight or a weight above stock aborts without saving.
     */
    private void AlterShoppingCar() {
        String strRemark = etRemark.getText().toString().trim();
        // Resetting an empty or "0" quantity to "1" also fires afterTextChanged, because tvNum
        // carries the text watcher; that pass recalculates from whichever field last had focus.
        if (tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")) {
            tvNum.setText("1");
        }
        //直接修改ShoppingCar数据库
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        // Discount message, sales status and both label prices are saved for every sale type,
        // before the type-specific fields.
        shoppingCar.setDiscount_message(discountMessage);
        shoppingCar.setSales_status(tvSalesCondition.getText().toString());
        String price = tvPrice.getText().toString().trim();
        shoppingCar.setInv_shopPrice(price);
        String calculate_inv_shopPrice = tvInvPrice.getText().toString().trim();
        shoppingCar.setCalculate_inv_shopPrice(calculate_inv_shopPrice);
        // Declared outside the branches so the log and the delayed result after them can read the
        // chosen values.
        String num;
        String disPrice;
        String disRate;
        String salePrice;
        if (saleType.equals("件数")) {
            num = tvNum.getText().toString();  // 件数
            disRate = etDiscount.getText().toString(); // 折扣率
            disPrice = etReducedPrice.getText().toString();    // 折扣值
            salePrice = etFinalPrice.getText().toString(); // 销售价
            shoppingCar.setQty(num);
            if (producttype.equals("配件")) {
                shoppingCar.setWeight(etBuyWeight.getText().toString());
            }
            shoppingCar.setDiscount_rate(disRate);
            shoppingCar.setDiscount_value(disPrice);
            shoppingCar.setSale_price(salePrice);
            shoppingCar.setDetail_remark(strRemark);
            // Update writes this entity's existing row in place.
            shoppingCarDao.update(shoppingCar);
        } else if (saleType.equals("重量")) {
            // 重量 lines and 金工石 or other lines report "1" as num to the caller, even when an
            // accessory count is saved into qty below.
            num = "1";
            if (producttype.equals("配件")) {
                String gold_unitPrice = etGramOtherPrice.getText().toString();
                String work_unitPrice = etGramOtherWage.getText().toString();
                String work_price = etGramOtherAllWage.getText().toString();
                String weight = etAccessoriesWeight.getText().toString();
                disRate = etDiscount.getText().toString(); // 折扣率
                disPrice = etReducedPrice.getText().toString();    // 折扣值
                salePrice = etFinalPrice.getText().toString(); // 销售价
                if (weight.equals("")) {
                    ToastUtils.displayToast2(this, "配件重量不可为空");
                    return;
                }
                // A missing stock weight counts as "0", so any positive weight then fails the
                // check. Example: weight "5.2" against stock "3" shows 库存不足 and returns with
                // nothing saved.
                stockweight = shoppingCar.getTotalWeight();
                if (stockweight == null) {
                    stockweight = "0";
                }
                // These parses are outside afterTextChanged's catch, so the weight text and the
                // stock text must both be numeric.
                Float weightNum = Float.valueOf(weight);
                Float stockNum = Float.valueOf(stockweight);
                if (weightNum <= stockNum) {
                    shoppingCar.setGold_unitPrice(gold_unitPrice);
                    shoppingCar.setWork_UnitPrice(work_unitPrice);
                    shoppingCar.setWork_price(work_price);
                    shoppingCar.setQty(etAccessoriesQty.getText().toString());
                    shoppingCar.setWeight(weight);
                    shoppingCar.setDiscount_rate(disRate);
                    shoppingCar.setDiscount_value(disPrice);
                    shoppingCar.setSale_price(salePrice);
                    shoppingCar.setDetail_remark(strRemark);
                    shoppingCarDao.update(shoppingCar);
                } else {
                    SVProgressHUD.showErrorWithStatus(this, "库存不足");
                    return;
                }
            } else {
                String gold_unitPrice = etGramOtherPrice.getText().toString();
                String work_unitPrice = etGramOtherWage.getText().toString();
                String work_price = etGramOtherAllWage.getText().toString();
                disRate = etDiscount.getText().toString(); // 折扣率
                disPrice = etReducedPrice.getText().toString();    // 折扣值
                salePrice = etFinalPrice.getText().toString(); // 销售价
                shoppingCar.setGold_unitPrice(gold_unitPrice);
                shoppingCar.setWork_UnitPrice(work_unitPrice);
                shoppingCar.setWork_price(work_price);
                shoppingCar.setDiscount_rate(disRate);
                shoppingCar.setDiscount_value(disPrice);
                shoppingCar.setSale_price(salePrice);
                shoppingCar.setDetail_remark(strRemark);
                // In this file llBuyWeight is made visible only for 件数 配件 lines.
                if (llBuyWeight.getVisibility() == View.VISIBLE) {
                    shoppingCar.setWeight(etBuyWeight.getText().toString());
                }
                shoppingCarDao.update(shoppingCar);
            }
        } else {
            // Every sale type other than 件数 and 重量 takes this path, which also saves the stone
            // fee.
            num = "1";
            String gold_unitPrice = etGramOtherPrice.getText().toString();
            String work_unitPrice = etGramOtherWage.getText().toString();
            String work_price = etGramOtherAllWage.getText().toString();
            String diamond_price = etStoneOtherStornWage.getText().toString();
            disRate = etDiscount.getText().toString(); // 折扣率
            disPrice = etReducedPrice.getText().toString();    // 折扣值
            salePrice = etFinalPrice.getText().toString(); // 销售价
            shoppingCar.setGold_unitPrice(gold_unitPrice);
            shoppingCar.setWork_UnitPrice(work_unitPrice);
            shoppingCar.setWork_price(work_price);
            shoppingCar.setDiamond_price(diamond_price);
            shoppingCar.setDiscount_rate(disRate);
            shoppingCar.setDiscount_value(disPrice);
            shoppingCar.setSale_price(salePrice);
            shoppingCar.setDetail_remark(strRemark);
            shoppingCarDao.update(shoppingCar);
        }
        Log.d(TAG, "修改之后传接口的\n inv_shopPrice = " + price
                + "\n discount_rate = " + disRate + "\n sale_price = " + salePrice);
        SVProgressHUD.showSuccessWithStatus(this, "修改成功");
        // Copied into final locals so the delayed Runnable can read them.
        final String resultNum = num;
        final String resultPrice = salePrice;
        // During the one-second delay the success indicator stays visible; the result is set and
        // the activity finished only after it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("num", resultNum);
                intent.putExtra("price", resultPrice);
                intent.putExtra("productDesc", shoppingCar.getPartno_desc());
                setResult(111, intent);
                finish();
            }
        }, 1000);
    }

    /**
     * Handles the bound clicks. Changes made here by setText on tvNum or etFinalPrice also run
     * afterTextChanged against the last focused field, so the values left on screen are whatever
     * that pass produces.
     */
    @OnClick({R.id.ll_back, R.id.ll_sales_condition, R.id.tv_num, R.id.ll_remark, R.id.btn_subtract, R.id.btn_add, R.id.btn_alter})
    public void onClick(View view) {
        BigDecimal bigPrice;
        switch (view.getId()) {
            case R.id.btn_subtract: // 减号按钮
                // A quantity of "1" or an empty quantity is not decremented, so the button cannot
                // go below 1 from there.
                if (!tvNum.getText().toString().equals("1") && !tvNum.getText().toString().equals("")) {
                    btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
                    shopNum = Integer.parseInt(tvNum.getText().toString());
                    --shopNum;
                    if (shopNum == 1) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
                    }

                    // Example: label price "100", quantity 3 → 2 gives 200; with rate "0.9" and
                    // value "10" the final price is 200 × 0.9 − 10 = 170.0. An empty rate counts
                    // as 1 and an empty value as 0.
                    bigPrice = new BigDecimal(invShoppingPrice).multiply(new BigDecimal(shopNum));
                    tvPrice.setText(String.format("%s", bigPrice));
                    tvInvPrice.setText(String.format("%s", bigPrice));
                    // This setText runs the watcher before etFinalPrice is written below, so the
                    // explicit final price set here is the one that remains unless that later
                    // watcher pass changes it.
                    tvNum.setText(shopNum + "");
                    // 折扣值
                    String discountValue = etReducedPrice.getText().toString().trim();
                    if (discountValue.equals("")) discountValue = "0";
                    String discountRate = etDiscount.getText().toString().trim();
                    if (discountRate.equals("")) discountRate = "1";
                    BigDecimal etDis = bigPrice.multiply(new BigDecimal(discountRate));
                    BigDecimal bigSub = etDis.subtract(new BigDecimal(discountValue));
                    etFinalPrice.setText(String.format("%s", bigSub));
                }
                break;
            case R.id.tv_num:
                if (producttype.equals("普货")) {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                    KeyboardUtil.hideKeyboard(this);
                }
                break;
            case R.id.btn_add:  // 加号按钮
                // 普货 quantity cannot be increased; for other types the button acts only on 件数
                // lines.
                if (!producttype.equals("普货")) {  // 普货不允许修改件数
                    if (saleType != null && saleType.equals("件数")) {
                        // Stock is parsed again on each tap, e.g. "3.0" → 3, so raising 3 to 4
                        // only shows the stock toast. No final price is set here; any change to it
                        // comes from the watcher pass that tvNum.setText triggers.
                        count = Float.parseFloat(qty);
                        shopNum = tvNum.getText().toString().equals("") ? 1 : Integer.parseInt(tvNum.getText().toString());
                        ++shopNum;
                        if (shopNum <= count) {
                            if (shopNum != 1) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
                            }
                            bigPrice = new BigDecimal(invShoppingPrice).multiply(new BigDecimal(shopNum));
                            tvPrice.setText(String.format("%s", bigPrice));
                            tvInvPrice.setText(String.format("%s", bigPrice));
                            tvNum.setText(shopNum + "");
                        } else {
                            ToastUtils.displayToast(this, "当前库存数：" + qty);
                        }
                    }
                } else {
                    ToastUtils.displayToast(this, "普货无法修改件数");
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            // The remark picker needs dataBeans from getSaleRemark; before it arrives, or if it
            // failed, only a toast appears.
            case R.id.ll_remark:
                KeyboardUtil.hideKeyboard(this);
                if (dataBeans != null) {
                    showRemark();
                } else {
                    ToastUtils.displayToast(this, "暂无备注语句");
                }
                break;
            case R.id.btn_alter:  // 修改按钮
                // With discount control on ("Y"), saving waits for the server check in
                // checkDiscountControl. discountControl is "Y" until settings load, so a save
                // before then is checked as well.
                if (discountControl.equals("Y")){  //折扣率限制
                    calculateParameter();
                } else {
                    AlterShoppingCar();
                }
                break;
            // The status picker opens only once getSalesStatus has filled the list.
            case R.id.ll_sales_condition:
                KeyboardUtil.hideKeyboard(this);
                if(!salesStatusList.isEmpty()){
                    showCondition();
                } else {
                    ToastUtils.displayToast(this,"暂无销售情况");
                }
                break;
        }
    }
    /**
     * Chooses which label price and daily gold price to send to the discount check, then calls
     * checkDiscountControl. The log that follows runs before the server answers, so it never shows
     * the outcome.
     */
    private void calculateParameter() {
        String finalPrice = etFinalPrice.getText().toString().trim();   //销售价

        float dailyGoldPrice;
        if (!dailygoldcost.equals("")) {
            dailyGoldPrice = Float.parseFloat(dailygoldcost);
        } else {
            // -1 marks "no daily price", so the zero tests below match only an explicit 0.
            dailyGoldPrice = -1;
        }
        String sendDailyGoldPrice;  //传接口的每日金价
        String sendInvPrice; //传接口的标签价
        // For 普货, the typed gram price and computed label price are sent only on a 重量 or 金工石 line
        // with no usable daily price; otherwise the stored daily price and original label price go
        // out unchanged.
        if (producttype.equals("普货")) {
            if (dailygoldcost.equals("") || dailyGoldPrice == 0) {
                if (saleType.equals("重量") || saleType.equals("金工石")) {
                    sendDailyGoldPrice = etGramOtherPrice.getText().toString().trim();
                    sendInvPrice = tvInvPrice.getText().toString();
                } else {
                    sendDailyGoldPrice = dailygoldcost;
                    sendInvPrice = invShoppingPrice;
                }
            } else {
                sendDailyGoldPrice = dailygoldcost;
                sendInvPrice = invShoppingPrice;
            }
        } else {
            if (saleType.equals("重量") || saleType.equals("金工石")) {
                if (dailygoldcost.equals("") || dailyGoldPrice == 0) {
                    sendDailyGoldPrice = etGramOtherPrice.getText().toString().trim();
                    sendInvPrice = tvInvPrice.getText().toString();
                } else {
                    String weight = etAccessoriesWeight.getText().toString();     //重量
                    if (weight.equals("")) {
                        weight = "0";
                    }
                    // With a daily price, the label price becomes daily price × entered accessory
                    // weight, e.g. "500" × "2.5" sends "1250.0"; an empty weight sends 0.
                    BigDecimal bigInvPrice = new BigDecimal(dailygoldcost).multiply(new BigDecimal(weight));
                    sendDailyGoldPrice = dailygoldcost;
                    sendInvPrice = String.valueOf(bigInvPrice);
                }
            } else {
                // 件数 lines of non-普货 items send the daily price as stored (possibly empty) and the
                // current tvInvPrice.
                sendDailyGoldPrice = dailygoldcost;
                sendInvPrice = tvInvPrice.getText().toString();
            }
        }

        checkDiscountControl(sendInvPrice, sendDailyGoldPrice);
        Log.e(TAG, "修改checkDiscountControl是否有折扣限制：" + discountControl + "\t" + producttype + "=" + saleType +
                "\n接口返回的每日金价=" + dailygoldcost + "\t传接口的每日金价=" + sendDailyGoldPrice +
                "\n接口返回的标签价=" + invShoppingPrice + "\t传接口的标签价=" + sendInvPrice +
                "\n最终售价=" + finalPrice);
    }

    /**
     * Shows the sales-status list in a full-screen popup anchored to the bottom of the activity's
     * root view. Picking an entry copies its trimmed description into tvSalesCondition, which
     * AlterShoppingCar saves, and tapping ll_nothing closes the popup without a change.
     */
    private void showCondition() {
        ViewGroup listContainer = (ViewGroup) findViewById(android.R.id.content);
        final View contentView = listContainer.getChildAt(0);
        View dialogView = View.inflate(this, R.layout.item_cust_type, null);

        final RecyclerView rv = dialogView.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = dialogView.findViewById(R.id.ll_nothing);

        final PopupWindow popWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final ConditionAdapter adapter = new ConditionAdapter(salesStatusList);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ConditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index salesStatusList directly, so the adapter must show that same
                // list in order.
                String description = salesStatusList.get(position).getDescription().trim();
                tvSalesCondition.setText(description);
                popWindow.dismiss();
            }
        });
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });

        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Builds the same popup as showCondition, but over the remark phrases from getSaleRemark.
     */
    private void showRemark() {
        ViewGroup listContainer = (ViewGroup) findViewById(android.R.id.content);
        final View contentView = listContainer.getChildAt(0);
        View dialogView = View.inflate(this, R.layout.item_cust_type, null);

        final RecyclerView rv = dialogView.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = dialogView.findViewById(R.id.ll_nothing);

        final PopupWindow popWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final EmployeeAdapter adapter = new EmployeeAdapter(dataBeans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String subject = dataBeans.get(position).getName();
                // A picked phrase becomes the remark when the remark is blank; otherwise it is
                // appended on a new line, and the cursor then moves to the end of the text.
                if (etRemark.getText().toString().trim().equals("")) {
                    etRemark.setText(subject);
                } else {
                    etRemark.append("\n" + subject);
                }
                Editable etCls = etRemark.getText();  //设置光标在文字末尾
                etRemark.setSelection(etCls.length());
                popWindow.dismiss();
            }
        });
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });

        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * @param num         标签价
     * @param dailyGoldPrice 每日金价
     */
    private void checkDiscountControl(String num, String dailyGoldPrice) {
        // Sends the label price (num), the daily gold price, the current wages, the stone fee and
        // the final price, together with member level and product, to the server. On errcode "1"
        // permission is granted unless the first data entry's message is "不允许", "没有设定相应折扣权限" or
        // "需审核后才能输单", and only a granted check runs AlterShoppingCar. An empty data list grants
        // permission and keeps the previous discountMessage; failures other than a token error
        // show nothing.
        String finalPrice = etFinalPrice.getText().toString().trim();   //销售价
        NewApiService service = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        String realMoney = etGramOtherAllWage.getText().toString().trim();   //实收工费
        String realStoneMoney = etStoneOtherStornWage.getText().toString().trim(); //实收石费
        Log.e("修改checkDiscountControl", "传接口的实收工费：" + realMoney + "\t传接口的实收石费：" + realStoneMoney);
        // Wage, stone fee and final price are read from the fields at the time of the call, not
        // taken from calculateParameter.
        service.checkDiscountControlV2(sxUnionID, accessToken, locationCode, memberLevel, productId,
                num, dailyGoldPrice, realMoney, realStoneMoney, finalPrice)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DiscountControlBean>() {
            @Override
            public void accept(DiscountControlBean bean) {
                if (bean.getErrcode().equals("1")) {
                    isPermission = true;
                    if (bean.getData().size() > 0) {
                        // The trimmed message is kept even when it denies permission, but it is
                        // saved only by a later successful save.
                        discountMessage = bean.getData().get(0).getDiscountmessage().trim();
                        if (discountMessage.equals("不允许") || discountMessage.equals("没有设定相应折扣权限")
                                || discountMessage.equals("需审核后才能输单")) {
                            isPermission = false;
                        }
                        Log.e("修改checkDiscountControl", "折扣限制：" + discountMessage);
                    }
                    // A non-"1" errcode shows the retry toast, and the cart stays unchanged.
                    if (isPermission) {
                        AlterShoppingCar();
                    }else{
                        ToastUtils.displayToast(AlterSaleV3Activity.this,"暂无折扣权限");
                    }
                } else {
                    ToastUtils.displayToast(AlterSaleV3Activity.this,"获取折扣权限失败，请重试");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (e.getMessage() != null && e.getMessage().contains("access token错误")) {
                    AccessToken.reLogin(AlterSaleV3Activity.this);
                }
            }
        });
    }

    //计算实际售价(重量是克重*克价) = (克重*克价+实收工费)*折扣率-折扣值
    public void calLastPrice(String strSaleType, String produceType) {
        // Recomputes the final price from the form with Float arithmetic and formats it with
        // keepPoint. Example for a 重量 non-配件 line: gram price 500, product weight 2.5, wage 100,
        // rate 0.9 and value 25 give (1250 + 100) × 0.9 − 25 = 1190. For any type other than 重量
        // and 金工石 the sum stays 0.
        Float newSumWeight = 0.0f;
        Float tmp = 0.0f;
        String srtDis = etDiscount.getText().toString().trim();   //折扣率
        String tw = tvProductWeight.getText().toString().trim();  //重量
        String gold_unitPrice = etGramOtherPrice.getText().toString().trim();  //克价
        String ds = etStoneOtherStornWage.getText().toString().trim();  //石费
        String strRedPrice = etReducedPrice.getText().toString().trim();  //折扣值
        String pw = etAccessoriesWeight.getText().toString();  //配件重量
        String strRealgongPrice = etGramOtherAllWage.getText().toString().trim();  //实收工费
        // The wage is parsed with no empty check, so an empty wage throws NumberFormatException
        // here; afterTextChanged catches it, and the final price is left as it was.
        Float realgongPrice = Float.parseFloat(strRealgongPrice);

        // Empty inputs fall back to defaults: rate to 1, every other amount to 0.
        Float Disconunt = 1.0f;
        if (!srtDis.equals("")) {
            Disconunt = Float.parseFloat(srtDis);
        }
        Float tgoldPrice = 0.0f;
        if (!gold_unitPrice.equals("")) {
            tgoldPrice = Float.parseFloat(gold_unitPrice);
        }

        Float dss = 0.0f;
        if (!ds.equals("")) {
            dss = Float.parseFloat(ds);
        }
        Float RedicedPrice = 0.0f;
        if (!strRedPrice.equals("")) {
            RedicedPrice = Float.parseFloat(strRedPrice);
        }
        Float PeiJianWeight = 0.0f;
        if (!pw.equals("")) {
            PeiJianWeight = Float.parseFloat(pw);
        }
        Float sw = 0.0f;
        if (!tw.equals("")) {
            sw = Float.parseFloat(tw);
        }
        if (strSaleType.equals("重量")) {
            if (produceType.equals("配件")) {
                newSumWeight = (tgoldPrice * PeiJianWeight+realgongPrice) * Disconunt - RedicedPrice;  //重量*单价+实收工费
            } else {
                newSumWeight = (tgoldPrice * sw+realgongPrice) * Disconunt - RedicedPrice;  //重量*单价+实收工费
            }
        } else if (strSaleType.equals("金工石")) {
            // The 金工石 formula does not look at produceType; it always uses the product weight and
            // adds the stone fee.
            newSumWeight = (tgoldPrice * sw + realgongPrice + dss) * Disconunt - RedicedPrice;
        }
        // keepPoint applies the line's rounding type and decimal count from the cart.
        String redicedPrice = KeepPointUtil.keepPoint(String.valueOf(newSumWeight), roundupType, numDecimal);
        etFinalPrice.setText(redicedPrice);
    }

    //计算标签价  金 (克重*克价)+实收工费; 金工石(克重*克价)+实收工费+石费
    private void calInvPrice(String saleType, String productType, boolean isPeiJian) {
        // Computes the label price as gram price × weight + wage, plus the stone fee for any type
        // other than 重量, and formats it with keepPoint. Weight is the accessory weight for 配件 and
        // the product weight otherwise. Empty gram price, weight and stone fee count as 0, but an
        // empty wage makes the BigDecimal constructor throw NumberFormatException. Example: 500 ×
        // 2.5 + 100 + 300 = 1650.0.
        if (isPeiJian) {
            String weightNum = "";
            if (productType.equals("配件")) {
                weightNum = etAccessoriesWeight.getText().toString();
            } else {
                weightNum = tvProductWeight.getText().toString();
            }
            String goldCont = "";   //克价
            if (!etGramOtherPrice.getText().toString().trim().equals("")) {
                goldCont = etGramOtherPrice.getText().toString();
            } else {
                goldCont = "0";
            }
            // The weight is trimmed only for this emptiness test; non-empty text goes to
            // BigDecimal untrimmed.
            if (weightNum.trim().equals("")) {
                weightNum = "0";
            }
            if (saleType.equals("重量")) {
                String artWage = etGramOtherAllWage.getText().toString();  //工费
                BigDecimal gn = new BigDecimal(goldCont);   //金价
                BigDecimal wn = new BigDecimal(weightNum);    //重量
                BigDecimal an = new BigDecimal(artWage); //工费
                // With isPeiJian true, both price views are written whatever fix_shopprice says.
                String price = keepPoint(String.valueOf(gn.multiply(wn).add(an)), roundupType, numDecimal);   //标签价=金价*重量+工费
                //配件计算
                tvPrice.setText(price);
                tvInvPrice.setText(price);
            } else {
                String stoneWage = "";   //石费
                if (!etStoneOtherStornWage.getText().toString().trim().equals("")) {
                    stoneWage = etStoneOtherStornWage.getText().toString();
                } else {
                    stoneWage = "0";
                }
                String artWage = etGramOtherAllWage.getText().toString();  //工费

                BigDecimal gn = new BigDecimal(goldCont);   //金价
                BigDecimal wn = new BigDecimal(weightNum);    //重量
                BigDecimal sn = new BigDecimal(stoneWage);    //石费
                BigDecimal an = new BigDecimal(artWage); //工费
                String price = keepPoint(String.valueOf(gn.multiply(wn).add(an).add(sn)), roundupType, numDecimal);   //重量*单价+实收工费,重量*单价+实收工费+石费
                tvPrice.setText(price);
                tvInvPrice.setText(price);
            }
        } else {
            String weightNum = "";
            if (productType.equals("配件")) {
                weightNum = etAccessoriesWeight.getText().toString();
            } else {
                weightNum = tvProductWeight.getText().toString();
            }
            String goldCont = "";   //克价
            if (!etGramOtherPrice.getText().toString().trim().equals("")) {
                goldCont = etGramOtherPrice.getText().toString();
            } else {
                goldCont = "0";
            }
            if (weightNum.trim().equals("")) {
                weightNum = "0";
            }
            if (saleType.equals("重量")) {
                String artWage = etGramOtherAllWage.getText().toString();  //工费
                BigDecimal gn = new BigDecimal(goldCont);   //金价
                BigDecimal wn = new BigDecimal(weightNum);    //重量
                BigDecimal an = new BigDecimal(artWage); //工费
                String price = keepPoint(String.valueOf(gn.multiply(wn).add(an)), roundupType, numDecimal);   //标签价=金价*重量+工费
                // On non-accessory lines a fixed label price keeps tvPrice, while tvInvPrice still
                // follows the fields and so drives the discount maths.
                if (fix_shopprice.equalsIgnoreCase("False")) {
                    tvPrice.setText(price);
                }
                tvInvPrice.setText(price);
            } else {
                String stoneWage = "";   //石费
                if (!etStoneOtherStornWage.getText().toString().trim().equals("")) {
                    stoneWage = etStoneOtherStornWage.getText().toString();
                } else {
                    stoneWage = "0";
                }
                String artWage = etGramOtherAllWage.getText().toString();  //工费

                BigDecimal gn = new BigDecimal(goldCont);   //金价
                BigDecimal wn = new BigDecimal(weightNum);    //重量
                BigDecimal sn = new BigDecimal(stoneWage);    //石费
                BigDecimal an = new BigDecimal(artWage); //工费
                String price = keepPoint(String.valueOf(gn.multiply(wn).add(an).add(sn)), roundupType, numDecimal);   //重量*单价+实收工费,重量*单价+实收工费+石费
                if (fix_shopprice.equalsIgnoreCase("False")) {
                    tvPrice.setText(price);
                }
                tvInvPrice.setText(price);
            }
        }
    }

    /**
     * Required by TextWatcher; the work is done only in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * One watcher serves every priced field. It ignores which Editable changed and goes by
     * editText, the last field that gained focus, then recomputes the dependent fields for the
     * current saleType. Its own setText calls re-enter and return at the isEdit check, so derived
     * values never cascade, and further steps are called explicitly. A NumberFormatException from
     * any parse ends the pass early and keeps whatever was already set.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (isEdit) {
            return;
        }
        // Set before any setText below and cleared only after the try block.
        isEdit = true;
        try {
            // 件数 lines: the first chain handles rate and quantity edits, then the shared part
            // below sets rate or final price.
            if (saleType != null && saleType.equals("件数")) {
                String strprice = etFinalPrice.getText().toString();
                // The product set here does not last: control continues to the final else below,
                // which rewrites the final price as label price × quantity × rate − 0, e.g. 100 ×
                // 2 × 0.9 = 180.0 before rounding.
                if (editText.equals(etDiscount)) { // 销售件数时手动输入折扣率
                    etReducedPrice.setText("0"); // 输入折扣率时折扣值默认为0
                    String strDiscount = etDiscount.getText().toString();   // 折扣
                    Float mprice = Float.parseFloat(strprice.equals("") ? "0" : strprice);
                    Float discount = Float.parseFloat(strDiscount);
                    Float price = mprice * discount;
                    etFinalPrice.setText(price + "");  // 最终售价
                } else if (editText.equals(tvNum)) {
                    String strNum = tvNum.getText().toString();
                    // A quantity above stock is cut back to the integer part of qty, e.g. stock
                    // "3.0" and input 5 become "3"; this setText does not re-enter because isEdit
                    // is set.
                    if (!strNum.equals("1")) {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_subtract);
                        count = Float.parseFloat(qty);
                        if (count < Float.parseFloat(strNum)) {
                            String[] split = qty.split("\\.");
                            tvNum.setText(split[0]);
                            if (tvNum.getText().toString().trim().equals("1")) {
                                btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
                            }
                            ToastUtils.displayToast(this, "库存不足");
                        }
                    } else {
                        btnSubtract.setBackgroundResource(R.mipmap.ic_un_subtract);
                    }
                    // tvPrice and tvInvPrice become label price × quantity as Float text, e.g. 100
                    // × 3 → "300.0".
                    Float invPrice = Float.parseFloat(invShoppingPrice);   // 标签价
                    Float num = Float.parseFloat(tvNum.getText().toString());   //  数量
                    tvPrice.setText(String.format("%s", invPrice * num));
                    tvInvPrice.setText(String.format("%s", invPrice * num));
                }
                // These parses run for every 件数 edit, so an empty rate or quantity throws here and
                // ends the pass.
                String strDiscount = etDiscount.getText().toString();   // 折扣
                String num = tvNum.getText().toString();   //  数量
                String disValue = etReducedPrice.getText().toString(); // 折扣值
                Float discount_value = Float.parseFloat(disValue.equals("") ? "0" : disValue);  // 折扣值
                Float discount = Float.parseFloat(strDiscount);   // 折扣
                Integer numNum = Integer.parseInt(num);   //  数量
                Float bigPrice = Float.parseFloat(invShoppingPrice);   // big标签价
                if (editText.equals(etFinalPrice)) {  // 输入最终售价
                    // 原标签价 和 实收售价 对比，实收售价/原标签价 算出折扣率，将折扣值默认为0
                    String strTv_inv_price = tvInvPrice.getText().toString().trim();
                    String strMoney = etFinalPrice.getText().toString().trim();
                    Float invPrice = Float.parseFloat(strTv_inv_price);
                    Float strFloat = Float.parseFloat(strMoney);
                    // A zero or negative label price cannot give a rate, so the rate resets to 1.
                    // Example: label 200 and final 150 give a rate of 0.75.
                    if(invPrice>0){
                        Float discountRate = strFloat / invPrice;
                        etDiscount.setText(discountRate + "");
                    }else{
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                } else if (editText.equals(etReducedPrice)) {
                    // 根据折扣值算出最终售价
                    String invPrice = tvInvPrice.getText().toString().trim(); // 原标签价
                    // Example: label price 200 and value 20 give rate (200 − 20) / 200 = 0.9 and
                    // final 180 after keepPoint. The rate divides by the unrounded label price,
                    // and an empty value restores rate 1 and the rounded label price.
                    String keptInvPrice = keepPoint(invPrice,roundupType,numDecimal);   //保留小数
                    String inputNum = etReducedPrice.getText().toString().trim();
                    if (!inputNum.equals("")) {
                        Float reduced = Float.parseFloat("0");
                        if (!inputNum.equals("")) {
                            reduced = Float.parseFloat(inputNum);
                        }
                        Float keptPrice = Float.parseFloat(keptInvPrice);   // 保留后标签价
                        Float oldPrice = Float.parseFloat(invPrice);  // 原标签价
                        Float price = keptPrice - reduced;
                        if(oldPrice>0){
                            Float zhekou = price / oldPrice;
                            etDiscount.setText(zhekou + "");  // 折扣率
                            String keepNum = keepPoint(String.valueOf(price), roundupType, numDecimal);   //保留小数
                            etFinalPrice.setText(keepNum);
                        }else{
                            etDiscount.setText("1");
                        }
                    } else {
                        etDiscount.setText("1");   // 折扣率
                        etFinalPrice.setText(keptInvPrice);
                    }
                } else {
                    // 件数为空或0时按1件计算
                    Integer countNum = tvNum.getText().toString().equals("") || tvNum.getText().toString().equals("0")
                            ? Integer.valueOf(1) : numNum;

                    // Example: 100 × 2 × 0.9 − 10 = 170.0, which keepPoint then formats.
                    sum = (bigPrice * countNum) * discount - discount_value;
                    String stringDouble = keepPoint(String.valueOf(sum), roundupType, numDecimal);   //保留小数

                    etFinalPrice.setText(stringDouble);
                }
            }
            // 金工石 and similar lines: the first chain updates the derived wage and the label price,
            // and the second chain sets rate or final price.
            if (saleType != null && saleType.equals("金工石")) {
                String strprice = etFinalPrice.getText().toString();
                if (editText.equals(etGramOtherPrice)) {
                    calInvPrice(saleType, producttype, false);
                } else if (editText.equals(etGramOtherWage)) { //克工费
                    String itemGraryWage = etGramOtherWage.getText().toString();
                    String weight = tvProductWeight.getText().toString();
                    // Total wage = per-gram wage × product weight, e.g. 40 × 2.5 = 100.0 before
                    // rounding.
                    String allGraryWage = keepPoint(String.valueOf(new BigDecimal(itemGraryWage).multiply(new BigDecimal(weight))), roundupType, numDecimal);   //保留小数
                    etGramOtherAllWage.setText(allGraryWage);  //实收工费
                    calInvPrice(saleType, producttype, false);
                } else if (editText.equals(etGramOtherAllWage)) {  //实收工费
                    String weight = isEmpty(tvProductWeight.getText().toString());
                    String AllWage = isEmpty(etGramOtherAllWage.getText().toString());
                    if (!AllWage.equals("0")) {
                        BigDecimal big = new BigDecimal(AllWage);
                        if (!weight.equals("0")) {
                            // The per-gram wage is derived back from the total to 2 places,
                            // half-up, e.g. 150 / 2.5 = 60.00; this is skipped when either value
                            // is empty or exactly "0".
                            BigDecimal gramwage = big.divide(new BigDecimal(weight), 2, BigDecimal.ROUND_HALF_UP);
                            etGramOtherWage.setText(gramwage + "");
                        }
                    }
                    calInvPrice(saleType, producttype, false);   //计算标签价
                } else if (editText.equals(etDiscount)) {   //折扣率
                    // The product computed here is overwritten by calLastPrice below, because an
                    // etDiscount edit falls into the second chain's else branch.
                    etReducedPrice.setText("0"); // 输入折扣率时折扣值默认为0
                    String strDiscount = etDiscount.getText().toString();   // 折扣
                    Float mprice = Float.parseFloat(strprice.equals("") ? "0" : strprice);
                    Float discount = Float.parseFloat(strDiscount);
                    Float price = mprice * discount;
                    etFinalPrice.setText(price + "");  // 最终售价
                } else if (editText.equals(etStoneOtherStornWage)) {  //石工费
                    calInvPrice(saleType, producttype, false);
                }
                // The second chain runs after the first for the same edit, so the label price is
                // already current here.
                if (editText.equals(etFinalPrice)) {
                    // 原标签价 和 实收售价 对比，实收售价/原标签价 算出折扣率，将折扣值默认为0
                    String strTv_inv_price = tvInvPrice.getText().toString().trim();
                    String strMoney = etFinalPrice.getText().toString().trim();
                    Float invPrice = Float.parseFloat(strTv_inv_price);
                    Float strFloat = Float.parseFloat(strMoney);
                    if(invPrice>0){
                        Float discountRate = strFloat / invPrice;
                        etDiscount.setText(discountRate + "");
                    }else{
                        etDiscount.setText("1");
                    }
                    etReducedPrice.setText("0");
                } else if (editText.equals(etReducedPrice)) {  //折扣值
                    // 根据折扣值算出最终售价
                    String invPrice = tvInvPrice.getText().toString().trim(); // 原标签价
                    String keptInvPrice = keepPoint(invPrice,roundupType,numDecimal);   //保留小数
                    String inputNum = etReducedPrice.getText().toString().trim();
                    if (!inputNum.equals("")) {
                        Float reduced = Float.parseFloat("0");
                        if (!inputNum.equals("")) {
                            reduced = Float.parseFloat(inputNum);
                        }
                        Float keptPrice = Float.parseFloat(keptInvPrice);   // 保留后标签价
                        Float oldPrice = Float.parseFloat(invPrice);  // 原标签价
                        Float price = keptPrice - reduced;
                        if(oldPrice>0){
                            Float zhekou = price / oldPrice;   // 折扣率
                            etDiscount.setText(zhekou + "");  // 折扣率
                            String keepPoint = keepPoint(String.valueOf(price), roundupType, numDecimal);   //保留小数
                            etFinalPrice.setText(keepPoint);
                        }else{
                            etDiscount.setText("1");
                        }                    } else {
                        etDiscount.setText("1");   // 折扣率
                        etFinalPrice.setText(keptInvPrice);
                    }
                } else { //计算实际售价
                    // Every edit other than final price and discount value, including gram price,
                    // wages, stone fee and rate, ends with a full recompute from the fields.
                    calLastPrice(saleType, "");
                }
            }
            // 重量 lines: 配件 uses the accessory weight and writes both price views (isPeiJian true);
            // other products use the product weight and respect fix_shopprice.
            if (saleType != null && saleType.equals("重量")) {
                String strprice = etFinalPrice.getText().toString();
                if (producttype.equals("配件")) {
                    if (editText.equals(etGramOtherPrice)) {
                        calInvPrice(saleType, producttype, true);
                    } else if (editText.equals(etGramOtherWage)) { //克工费
                        String itemGraryWage = etGramOtherWage.getText().toString();
                        String weight = etAccessoriesWeight.getText().toString(); //配件重量
                        // Example: per-gram wage 40 and accessory weight 3 give a total of 120.
                        String allGraryWage = keepPoint(String.valueOf(new BigDecimal(itemGraryWage).multiply(new BigDecimal(weight))), roundupType, numDecimal);   //保留小数
                        etGramOtherAllWage.setText(allGraryWage);   //实收工费

                        calInvPrice(saleType, producttype, true);  //计算标签价
                    } else if (editText.equals(etGramOtherAllWage)) {   //实收工费
                        String weight = isEmpty(etAccessoriesWeight.getText().toString());   //配件重量
                        String AllWage = isEmpty(etGramOtherAllWage.getText().toString());  //实收工费
                        if (!AllWage.equals("0")) {
                            BigDecimal big = new BigDecimal(AllWage);
                            if (!weight.equals("0")) {
                                BigDecimal gramwage = big.divide(new BigDecimal(weight), 2, BigDecimal.ROUND_HALF_UP);  // 克工费
                                etGramOtherWage.setText(gramwage + "");
                            }
                        }
                        calInvPrice(saleType, producttype, true);   //计算标签价
                    } else if (editText.equals(etDiscount)) {
                        etReducedPrice.setText("0");
                        String strDiscount = etDiscount.getText().toString();   // 折扣
                        Float mprice = Float.parseFloat(strprice.equals("") ? "0" : strprice);
                        Float discount = Float.parseFloat(strDiscount);
                        Float price = mprice * discount;
                        etFinalPrice.setText(price + "");  // 最终售价
                    } else if (editText.equals(etAccessoriesWeight)) {  //配件重量
                        // Editing the accessory weight recomputes the total wage from the
                        // unchanged per-gram wage, then the label price; calLastPrice below then
                        // refreshes the final price.
                        String weight = etAccessoriesWeight.getText().toString(); //配件重量
                        String itemGraryWage = etGramOtherWage.getText().toString();  //克工费
                        String allGraryWage = keepPoint(String.valueOf(new BigDecimal(itemGraryWage).multiply(new BigDecimal(weight))), roundupType, numDecimal);   //保留小数
                        etGramOtherAllWage.setText(allGraryWage);  //实收工费
                        calInvPrice(saleType, producttype, true);
                    }
                    if (editText.equals(etFinalPrice)) {
                        // 原标签价 和 实收售价 对比，实收售价/原标签价 算出折扣率，将折扣值默认为0
                        String strTv_inv_price = tvInvPrice.getText().toString().trim();
                        String strMoney = etFinalPrice.getText().toString().trim();
                        Float invPrice = Float.parseFloat(strTv_inv_price);
                        Float strFloat = Float.parseFloat(strMoney);
                        if(invPrice>0){
                            Float discountRate = strFloat / invPrice;
                            etDiscount.setText(discountRate + "");
                        }else{
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) {
                        // 根据折扣值算出最终售价
                        String invPrice = tvInvPrice.getText().toString().trim(); // 原标签价
                        String keptInvPrice = keepPoint(invPrice,roundupType,numDecimal);   //保留小数
                        String inputNum = etReducedPrice.getText().toString().trim();
                        if (!inputNum.equals("")) {
                            Float reduced = Float.parseFloat("0");
                            if (!inputNum.equals("")) {
                                reduced = Float.parseFloat(inputNum);
                            }
                            Float keptPrice = Float.parseFloat(keptInvPrice);   // 保留后标签价
                            Float oldPrice = Float.parseFloat(invPrice);  // 原标签价
                            Float price = keptPrice - reduced;
                            if(oldPrice>0){
                                Float zhekou = price / oldPrice;
                                etDiscount.setText(zhekou + "");  // 折扣率
                                String keePrice = keepPoint(String.valueOf(price), roundupType, numDecimal);   //保留小数
                                etFinalPrice.setText(keePrice);
                            }else{
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");   // 折扣率
                            etFinalPrice.setText(keptInvPrice);
                        }
                    } else {
                        //计算实际售价
                        calLastPrice(saleType, producttype);
                    }
                } else {
                    // Non-accessory weight lines go through the same steps with the product
                    // weight; that weight is a TextView, so there is no weight-edit branch.
                    if (editText.equals(etGramOtherPrice)) {
                        calInvPrice(saleType, producttype, false);
                    } else if (editText.equals(etGramOtherWage)) { //克工费
                        String itemGraryWage = etGramOtherWage.getText().toString();
                        String weight = tvProductWeight.getText().toString();
                        String allGraryWage = keepPoint(String.valueOf(new BigDecimal(itemGraryWage).multiply(new BigDecimal(weight))), roundupType, numDecimal);   //保留小数
                        etGramOtherAllWage.setText(allGraryWage);  //实收工费
                        calInvPrice(saleType, producttype, false);
                    } else if (editText.equals(etGramOtherAllWage)) {  //实收工费
                        String weight = isEmpty(tvProductWeight.getText().toString());
                        String AllWage = isEmpty(etGramOtherAllWage.getText().toString());
                        if (!AllWage.equals("0")) {
                            BigDecimal big = new BigDecimal(AllWage);
                            if (!weight.equals("0")) {
                                BigDecimal gramwage = big.divide(new BigDecimal(weight), 2, BigDecimal.ROUND_HALF_UP);
                                etGramOtherWage.setText(gramwage + "");
                            }
                        }
                        calInvPrice(saleType, producttype, false);   //计算标签价
                    } else if (editText.equals(etDiscount)) {
                        etReducedPrice.setText("0");
                        String strDiscount = etDiscount.getText().toString();   // 折扣
                        Float mprice = Float.parseFloat(strprice.equals("") ? "0" : strprice);
                        Float discount = Float.parseFloat(strDiscount);
                        Float price = mprice * discount;
                        etFinalPrice.setText(price + "");  // 最终售价
                    }
                    // Same rate and value handling as the accessory branch, against the tvInvPrice
                    // just refreshed.
                    if (editText.equals(etFinalPrice)) {
                        // 原标签价 和 实收售价 对比，实收售价/原标签价 算出折扣率，将折扣值默认为0
                        String strTv_inv_price = tvInvPrice.getText().toString().trim();
                        String strMoney = etFinalPrice.getText().toString().trim();
                        Float invPrice = Float.parseFloat(strTv_inv_price);
                        Float strFloat = Float.parseFloat(strMoney);
                        if(invPrice>0){
                            Float discountRate = strFloat / invPrice;
                            etDiscount.setText(discountRate + "");
                        }else{
                            etDiscount.setText("1");
                        }
                        etReducedPrice.setText("0");
                    } else if (editText.equals(etReducedPrice)) {
                        // 根据折扣值算出最终售价
                        String invPrice = tvInvPrice.getText().toString().trim(); // 原标签价
                        String keptInvPrice = keepPoint(invPrice,roundupType,numDecimal);   //保留小数
                        String inputNum = etReducedPrice.getText().toString().trim();
                        if (!inputNum.equals("")) {
                            Float reduced = Float.parseFloat("0");
                            if (!inputNum.equals("")) {
                                reduced = Float.parseFloat(inputNum);
                            }
                            Float keptPrice = Float.parseFloat(keptInvPrice);   // 保留后标签价
                            Float oldPrice = Float.parseFloat(invPrice);  // 原标签价
                            Float price = keptPrice - reduced;
                            if(oldPrice>0){
                                Float zhekou = price / oldPrice;
                                etDiscount.setText(zhekou + "");  // 折扣率
                                String keepPrice = keepPoint(String.valueOf(price), roundupType, numDecimal);   //保留小数
                                etFinalPrice.setText(keepPrice);
                            }else{
                                etDiscount.setText("1");
                            }
                        } else {
                            etDiscount.setText("1");   // 折扣率
                            etFinalPrice.setText(keptInvPrice);
                        }
                    } else {
                        //计算实际售价
                        calLastPrice(saleType, producttype);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Cleared so the next user keystroke is recalculated.
        isEdit = false;
    }


    /**
     * Maps exactly "" to "0" and returns every other string unchanged, whitespace included; it
     * does not check for null.
     */
    private String isEmpty(String inputStr) {
        String str;
        if (inputStr.equals("")) {
            str = "0";
        } else {
            str = inputStr;
        }
        return str;
    }

    /**
     * 添加监听
     *
     * @param v        View控件，本实例指的是EditText控件
     * @param hasFocus 是否进入输入状态。具体可参考setOnFocusChangeListener方法
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only an EditText gaining focus updates editText; losing focus keeps the old value, so
        // the watcher goes on treating the last focused field as the edited one, even for
        // programmatic changes.
        if (hasFocus && v instanceof EditText) {
            editText = (EditText) v;
        }
    }

}
