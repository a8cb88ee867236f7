/*
 * Lets a user view and edit one product's retail price and, with the right permission, its cost
 * breakdown, then save either set to the server. onCreate reads the login tokens and product id
 * and loads the retail price. When the permission flag is "True", that load chains into the cost
 * load, and initView runs only after the last load succeeds: it locks fields by price type and
 * attaches this activity as focus and text listener. onFocusChange records the last focused box in
 * editText, and afterTextChanged uses it with isSetCost to choose which figures to recompute with
 * BigDecimal. The save buttons turn the edited fields into a JSON map of Double values and send it
 * with a remark and a sync flag.
 */
package com.welsatix.app.activitynew.goodsAlterManage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.goodsAlterManage.bean.ProductInfoNetPriceBean;
import com.welsatix.app.activitynew.goodsAlterManage.bean.ProductInfoShopPriceBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as the one focus listener and the one text watcher for every editable figure, so a single
 * callback serves all fields and tells them apart only through the editText field, never through
 * its own arguments.
 */
public class AlterPriceActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_main_price)
    EditText etMainPrice;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.et_wage)
    EditText etWage;
    @BindView(R.id.et_wage_until)
    EditText etWageUntil;
    @BindView(R.id.et_inv_wage)
    EditText etInvWage;
    @BindView(R.id.et_total_price)
    EditText etTotalPrice;
    @BindView(R.id.tv_rage)
    TextView tvRage;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.et_price_remark)
    EditText etPriceRemark;
    @BindView(R.id.btn_save_price)
    Button btnSavePrice;
    @BindView(R.id.switch_fixed_price)
    Switch switchFixedPrice;
    @BindView(R.id.v_cost)
    View vCost;
    @BindView(R.id.v_price)
    View vPrice;
    @BindView(R.id.et_main_cost)
    EditText etMainCost;
    @BindView(R.id.tv_main_stone_weight)
    TextView tvMainStoneWeight;
    @BindView(R.id.et_main_until)
    EditText etMainUntil;
    @BindView(R.id.et_deputy1_cost)
    EditText etDeputy1Cost;
    @BindView(R.id.tv_deputy1_stone_weight)
    TextView tvDeputy1StoneWeight;
    @BindView(R.id.et_deputy1_until)
    EditText etDeputy1Until;
    @BindView(R.id.et_deputy2_cost)
    EditText etDeputy2Cost;
    @BindView(R.id.tv_deputy2_stone_weight)
    TextView tvDeputy2StoneWeight;
    @BindView(R.id.et_deputy2_until)
    EditText etDeputy2Until;
    @BindView(R.id.et_deputy3_cost)
    EditText etDeputy3Cost;
    @BindView(R.id.tv_deputy3_stone_weight)
    TextView tvDeputy3StoneWeight;
    @BindView(R.id.et_deputy3_until)
    EditText etDeputy3Until;
    @BindView(R.id.et_deputy4_cost)
    EditText etDeputy4Cost;
    @BindView(R.id.tv_deputy4_stone_weight)
    TextView tvDeputy4StoneWeight;
    @BindView(R.id.et_deputy4_until)
    EditText etDeputy4Until;
    @BindView(R.id.et_wage_cost)
    EditText etWageCost;
    @BindView(R.id.et_cost_wage_until)
    EditText etCostWageUntil;
    @BindView(R.id.tv_cost_gold_weight)
    TextView tvCostGoldWeight;
    @BindView(R.id.et_gold_cost)
    EditText etGoldCost;
    @BindView(R.id.et_gold_until)
    EditText etGoldUntil;
    @BindView(R.id.et_pei_cost)
    EditText etPeiCost;
    @BindView(R.id.et_inlay_cost)
    EditText etInlayCost;
    @BindView(R.id.et_craft_cost)
    EditText etCraftCost;
    @BindView(R.id.et_service_cost)
    EditText etServiceCost;
    @BindView(R.id.et_other_cost)
    EditText etOtherCost;
    @BindView(R.id.et_certificate_cost)
    EditText etCertificateCost;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_gold_attrition_rate)
    TextView tvGoldAttritionRate;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.btn_save_cost)
    Button btnSaveCost;
    @BindView(R.id.switch_fixed_cost)
    Switch switchFixedCost;
    @BindView(R.id.et_cost_remark)
    EditText etCostRemark;
    @BindView(R.id.et_cost)
    EditText etCost;
    @BindView(R.id.ll_cost)
    LinearLayout llCost;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Read from the launching intent under the key "productId" and passed to both load requests
     * and both save requests.
     */
    private String productId = "";
    private NewApiService apiService;
    /**
     * Login credentials, copied once in onCreate and sent with each request.
     */
    private String sxunionid, access_token;
    /**
     * Permission flag kept as text. It is compared with "True" ignoring case to show the cost tab
     * and load costs, and with "False" to skip the cost listeners; it keeps its "False" default
     * when no permission entry is found.
     */
    private String canViewNetPrice = "False";
    /**
     * Reentrancy guard for afterTextChanged: it is set while that method writes computed values
     * into other watched fields, so the callbacks those writes fire return at once instead of
     * recomputing again.
     */
    private boolean isEdit = false;
    /**
     * Which tab is shown: false for the retail price tab, which is the start state, and true after
     * the cost tab title is tapped. afterTextChanged reads it to choose between the price formulas
     * and the cost formulas.
     */
    private boolean isSetCost = false;
    /**
     * Sent as text with the retail save; the fixed price switch sets it to "true" or "false".
     */
    private String syncFixStockPrice = "false";
    /**
     * Sent as text with the cost save; the fixed cost switch sets it to "true" or "false".
     */
    private String syncFixStockCost = "false";
    /**
     * Trimmed price type from the retail load. initView and initPriceData switch on "件数", "重量" and
     * "金工石", and any other value matches none of their cases.
     */
    private String priceType = "";

    //价格数据
    private String returnInvStone = "", returnWage = "",
            returnWageUntil = "", returnInvPrice = "",
            returnMainCost = "", returnMainUntil = "",returnMainWeight = "",
            returnDeputyCost = "", returnDeputyUntil = "",returnDeputyWeight = "",
            returnDeputy2Cost = "", returnDeputy2Until = "",returnDeputy2Weight = "",
            returnDeputy3Cost = "", returnDeputy3Until = "",returnDeputy3Weight = "",
            returnDeputy4Cost = "", returnDeputy4Until = "",returnDeputy4Weight = "",
            returnWageCost = "", returnWageUntil1 = "",returnGoldWeight = "",
            returnGoldCost = "", returnGoldUntil = "",returnPeiCost = "",
            returnInlayCost = "", returnCraftCost = "",returnServiceCost = "",
            returnOtherCost = "", returnCertificateCost = "",returnGoldAttritionRate = "",
            returnCost = "", returnTotalCost = "",returnInvWage = "";
    /**
     * Starts as the main input for the price type, set in initView, so a change made before any
     * focus event is still routed to the right formula.
     */
    private EditText editText;//记录最后输入焦点编辑框


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_price);
        // Binds the @BindView fields and the @OnClick handler; every view access below depends on
        // this running after setContentView.
        ButterKnife.bind(this);
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        productId = getIntent().getStringExtra("productId");
        // Builds the request interface from the shared Retrofit instance; both loads and both
        // saves go through it.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        //权限设置
        PermissionBean.DataBean per = MyApplication.getPermission("APP_货品资料管理");
        // Without a permission entry the flag keeps its "False" default, so the cost tab title
        // stays as the layout sets it and costs are never loaded.
        if (per != null) {
            canViewNetPrice = per.getViewnetprice().trim();
        }
        // Only the cost tab title and the rate row are revealed here; the cost panel itself
        // becomes visible when that title is tapped.
        if (canViewNetPrice.equalsIgnoreCase("True")) {//是否有权限查看成本
            llRate.setVisibility(View.VISIBLE);
            tvCost.setVisibility(View.VISIBLE);
        }

        //修改零售价格
        switchFixedPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Kept as text and passed unchanged to the retail save request.
                if (isChecked) {
                    syncFixStockPrice = "true";
                } else {
                    syncFixStockPrice = "false";
                }
            }
        });
        //修改成本
        switchFixedCost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Kept as text and passed unchanged to the cost save request.
                if (isChecked) {
                    syncFixStockCost = "true";
                } else {
                    syncFixStockCost = "false";
                }
            }
        });

        //获取零售价格和成本页面数据
        getProductInfoShopPrice();
    }

    /**
     * 专柜价格
     */
    private void getProductInfoShopPrice() {
        // Runs the request on a new thread and delivers the result on the main thread, so both
        // callbacks may touch views directly. The progress bar is hidden in the success callback
        // and in the error callback.
        apiService.getProductInfoShopPrice(sxunionid, access_token, productId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductInfoShopPriceBean>() {
                    @Override
                    public void accept(ProductInfoShopPriceBean bean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // An errcode of "1" marks success. Any other code shows the server
                        // message, and initView is not reached, so the form gets no listeners.
                        if (bean.getErrcode().equals("1")){
                            // Only the first entry of the data list is used.
                            ProductInfoShopPriceBean.DataBean data = bean.getData().get(0);
                            returnInvStone = data.getInvStone();
                            returnWage = data.getWage();
                            returnWageUntil = data.getWageUntil();
                            returnInvPrice = data.getInvPrice();
                            returnInvWage = data.getInvWage();
                            // The fields are filled before initView attaches the text watcher, so
                            // loading them does not trigger any recomputation.
                            etMainPrice.setText(data.getInvStone());
                            etWage.setText(data.getWage());
                            etWageUntil.setText(data.getWageUntil());
                            etInvWage.setText(data.getInvWage());
                            tvPriceType.setText(data.getPriceType());
                            etTotalPrice.setText(data.getInvPrice());
                            tvGoldWeight.setText(data.getGoldWeight());
                            // Trimmed here because initView and initPriceData compare it by exact
                            // string match.
                            priceType = data.getPriceType().trim();
                            // With cost permission the cost load runs next and calls initView
                            // itself, so initView runs once, after both loads, and not twice.
                            if (canViewNetPrice.equalsIgnoreCase("True")) {
                                tvRage.setText(data.getInvRate());
                                getProductInfoNetPrice();
                            } else {
                                initView();
                            }
                        } else {
                            ToastUtils.displayToast2(AlterPriceActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing failure shows the exception text, and the form
                        // again stays without listeners.
                        pbLoading.setVisibility(View.GONE);
                        ToastUtils.displayToast2(AlterPriceActivity.this,
                                "获取零售价格数据异常,请退出重试：" + throwable.toString());
                    }
                });
    }


    /**
     * 获取成本
     */
    private void getProductInfoNetPrice() {
        // Called only from the success path of the retail load, and only when the permission flag
        // is "True".
        apiService.getProductInfoNetPrice(sxunionid, access_token, productId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductInfoNetPriceBean>() {
                    @Override
                    public void accept(ProductInfoNetPriceBean bean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        if (bean.getErrcode().equals("1")){
                            // As with the retail load, only the first data entry is read, and
                            // every field is written before any watcher exists.
                            ProductInfoNetPriceBean.DataBean data = bean.getData().get(0);

                            returnMainCost = data.getMainCost();
                            etMainCost.setText(returnMainCost);

                            returnMainUntil = data.getMainUntil();
                            etMainUntil.setText(returnMainUntil);

                            returnMainWeight = data.getMainWeight();
                            tvMainStoneWeight.setText(returnMainWeight);

                            returnDeputyCost = data.getDeputyCost();
                            etDeputy1Cost.setText(returnDeputyCost);

                            returnDeputyUntil = data.getDeputyUntil();
                            etDeputy1Until.setText(returnDeputyUntil);

                            returnDeputyWeight = data.getDeputyWeight();
                            tvDeputy1StoneWeight.setText(returnDeputyWeight);

                            returnDeputy2Cost = data.getDeputy2Cost();
                            etDeputy2Cost.setText(returnDeputy2Cost);

                            returnDeputy2Until = data.getDeputy2Until();
                            etDeputy2Until.setText(returnDeputy2Until);

                            returnDeputy2Weight = data.getDeputy2Weight();
                            tvDeputy2StoneWeight.setText(returnDeputy2Weight);

                            returnDeputy3Cost = data.getDeputy3Cost();
                            etDeputy3Cost.setText(returnDeputy3Cost);

                            returnDeputy3Until = data.getDeputy3Until();
                            etDeputy3Until.setText(returnDeputy3Until);

                            returnDeputy3Weight = data.getDeputy3Weight();
                            tvDeputy3StoneWeight.setText(returnDeputy3Weight);

                            returnDeputy4Cost = data.getDeputy4Cost();
                            etDeputy4Cost.setText(returnDeputy4Cost);

                            returnDeputy4Until = data.getDeputy4Until();
                            etDeputy4Until.setText(returnDeputy4Until);

                            returnDeputy4Weight = data.getDeputy4Weight();
                            tvDeputy4StoneWeight.setText(returnDeputy4Weight);

                            returnWageCost = data.getWageCost();
                            etWageCost.setText(returnWageCost);

                            // The cost panel has its own wage unit field, filled from this
                            // response, separate from the retail one.
                            returnWageUntil1 = data.getWageUntil();
                            etCostWageUntil.setText(returnWageUntil1);

                            // The gold weight on the cost tab comes from getCostWeight, not from
                            // the retail response, and it is the divisor for both the wage unit
                            // cost and the gold unit cost.
                            returnGoldWeight = data.getCostWeight();
                            tvCostGoldWeight.setText(returnGoldWeight);

                            returnGoldCost = data.getGoldCost();
                            etGoldCost.setText(returnGoldCost);

                            returnGoldUntil = data.getGoldUntil();
                            etGoldUntil.setText(returnGoldUntil);

                            returnPeiCost = data.getPeiCost();
                            etPeiCost.setText(returnPeiCost);

                            returnInlayCost = data.getInlayCost();
                            etInlayCost.setText(returnInlayCost);

                            returnCraftCost = data.getCraftCost();
                            etCraftCost.setText(returnCraftCost);

                            returnServiceCost = data.getServiceCost();
                            etServiceCost.setText(returnServiceCost);

                            returnOtherCost = data.getOtherCost();
                            etOtherCost.setText(returnOtherCost);

                            returnCertificateCost = data.getCertificateCost();
                            etCertificateCost.setText(returnCertificateCost);

                            returnGoldAttritionRate = data.getGoldAttritionRate();
                            tvGoldAttritionRate.setText(returnGoldAttritionRate);

                            returnCost = data.getCost();
                            // etCost is an editable cost that calculateTotalCost adds like the
                            // others. tvTotalCost below is read-only and is later rewritten only
                            // by calculateTotalCost.
                            etCost.setText(returnCost);

                            returnTotalCost = data.getTotalCost();
                            tvTotalCost.setText(returnTotalCost);

                            // initView runs here, so the cost listeners are attached only after
                            // all cost values are in place.
                            initView();
                        } else {
                            ToastUtils.displayToast2(AlterPriceActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        ToastUtils.displayToast2(AlterPriceActivity.this,
                                "获取成本数据异常,请退出重试：" + throwable.toString());
                    }
                });
    }

    /**
     * 根据价格类型动态控制控件禁用或禁用，并设置监听
     */
    private void initView() {
        //根据价格类型，控制控件禁用与禁用，并设置监听
        switch (priceType) {
            case "件数":
                // 件数 (by piece): the component fields are locked and only the total is edited.
                // afterTextChanged has no branch for etTotalPrice, so the typed total is saved as
                // it stands.
                etMainPrice.setFocusable(false);
                etMainPrice.setSelected(true);
                etMainPrice.setTextColor(Color.parseColor("#818181"));

                etWage.setFocusable(false);
                etWage.setSelected(true);
                etWage.setTextColor(Color.parseColor("#818181"));

                etWageUntil.setFocusable(false);
                etWageUntil.setSelected(true);
                etWageUntil.setTextColor(Color.parseColor("#818181"));

                etInvWage.setFocusable(false);
                etInvWage.setSelected(true);
                etInvWage.setTextColor(Color.parseColor("#818181"));

                // The default target for afterTextChanged until another box gains focus.
                editText =etTotalPrice;
                etTotalPrice.setOnFocusChangeListener(this);
                etTotalPrice.addTextChangedListener(this);
                break;
            // 重量 (by weight): the main stone price and the total are locked. The total follows the
            // two wage fields, and the wage and the unit wage follow each other through the gold
            // weight.
            case "重量":
                etMainPrice.setFocusable(false);
                etMainPrice.setSelected(true);
                etMainPrice.setTextColor(Color.parseColor("#818181"));

                etTotalPrice.setFocusable(false);
                etTotalPrice.setSelected(true);
                etTotalPrice.setTextColor(Color.parseColor("#818181"));

                editText=etWage;
                etWage.setOnFocusChangeListener(this);
                etWage.addTextChangedListener(this);
                etWageUntil.setOnFocusChangeListener(this);
                etWageUntil.addTextChangedListener(this);
                etInvWage.setOnFocusChangeListener(this);
                etInvWage.addTextChangedListener(this);
                break;
            // 金工石: only the total is locked. It is rebuilt from the main stone price plus both
            // wages whenever any of them changes.
            case "金工石":
                etTotalPrice.setFocusable(false);
                etTotalPrice.setSelected(true);
                etTotalPrice.setTextColor(Color.parseColor("#818181"));

                editText = etMainPrice;
                etMainPrice.setOnFocusChangeListener(this);
                etMainPrice.addTextChangedListener(this);
                etWage.setOnFocusChangeListener(this);
                etWage.addTextChangedListener(this);
                etWageUntil.setOnFocusChangeListener(this);
                etWageUntil.addTextChangedListener(this);
                etInvWage.setOnFocusChangeListener(this);
                etInvWage.addTextChangedListener(this);
                break;
        }

        //成本权限设置
        if (canViewNetPrice.equalsIgnoreCase("False")) {
            // Without cost permission no cost field gets a listener, so cost edits never recompute
            // anything.
            return;
        }
        // Every cost box, the unit price ones included, gets the same listener pair. The weight
        // views and the total view are TextViews and are only written, never watched.
        etMainCost.setOnFocusChangeListener(this);
        etMainCost.addTextChangedListener(this);

        etMainUntil.setOnFocusChangeListener(this);
        etMainUntil.addTextChangedListener(this);

        etDeputy1Cost.setOnFocusChangeListener(this);
        etDeputy1Cost.addTextChangedListener(this);

        etDeputy1Until.setOnFocusChangeListener(this);
        etDeputy1Until.addTextChangedListener(this);

        etDeputy2Cost.setOnFocusChangeListener(this);
        etDeputy2Cost.addTextChangedListener(this);

        etDeputy2Until.setOnFocusChangeListener(this);
        etDeputy2Until.addTextChangedListener(this);

        etDeputy3Cost.setOnFocusChangeListener(this);
        etDeputy3Cost.addTextChangedListener(this);

        etDeputy3Until.setOnFocusChangeListener(this);
        etDeputy3Until.addTextChangedListener(this);

        etDeputy4Cost.setOnFocusChangeListener(this);
        etDeputy4Cost.addTextChangedListener(this);

        etDeputy4Until.setOnFocusChangeListener(this);
        etDeputy4Until.addTextChangedListener(this);

        etWageCost.setOnFocusChangeListener(this);
        etWageCost.addTextChangedListener(this);

        etCostWageUntil.setOnFocusChangeListener(this);
        etCostWageUntil.addTextChangedListener(this);

        etGoldCost.setOnFocusChangeListener(this);
        etGoldCost.addTextChangedListener(this);

        etGoldUntil.setOnFocusChangeListener(this);
        etGoldUntil.addTextChangedListener(this);

        etPeiCost.setOnFocusChangeListener(this);
        etPeiCost.addTextChangedListener(this);

        etInlayCost.setOnFocusChangeListener(this);
        etInlayCost.addTextChangedListener(this);

        etCraftCost.setOnFocusChangeListener(this);
        etCraftCost.addTextChangedListener(this);

        etServiceCost.setOnFocusChangeListener(this);
        etServiceCost.addTextChangedListener(this);

        etOtherCost.setOnFocusChangeListener(this);
        etOtherCost.addTextChangedListener(this);

        etCertificateCost.setOnFocusChangeListener(this);
        etCertificateCost.addTextChangedListener(this);

        etCost.setOnFocusChangeListener(this);
        etCost.addTextChangedListener(this);

    }

    /**
     * ButterKnife routes these five views here. The tab handlers only swap which panel and
     * underline are visible and restyle the two titles; they do not reload or recompute any data.
     */
    @OnClick({R.id.ll_back, R.id.tv_cost, R.id.tv_price, R.id.btn_save_cost, R.id.btn_save_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_cost: //成本
                // Switching to the cost tab makes afterTextChanged use the cost formulas from the
                // next change on.
                isSetCost = true;
                tvCost.setTextSize(17);
                tvCost.setTextColor(Color.parseColor("#2888FF"));
                tvPrice.setTextSize(14);
                tvPrice.setTextColor(Color.parseColor("#000000"));
                llCost.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.GONE);
                vCost.setVisibility(View.VISIBLE);
                vPrice.setVisibility(View.GONE);
                break;
            case R.id.tv_price://零售价格
                isSetCost = false;
                tvPrice.setTextSize(17);
                tvPrice.setTextColor(Color.parseColor("#2888FF"));
                tvCost.setTextSize(14);
                tvCost.setTextColor(Color.parseColor("#000000"));
                llPrice.setVisibility(View.VISIBLE);
                llCost.setVisibility(View.GONE);
                vPrice.setVisibility(View.VISIBLE);
                vCost.setVisibility(View.GONE);
                break;
            case R.id.btn_save_cost:
                // A blank remark, after trimming, blocks the save; the remark itself is sent
                // untrimmed.
                if (etCostRemark.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast2(this, "修改备注不能为空");
                } else {
                    try {
                        // init throws NumberFormatException on a field that is not a number, which
                        // aborts the save before any request is built.
                        initCostData();
                    } catch (NumberFormatException e) {
                        ToastUtils.displayToast2(this, "数值格式不正确");
                    }
                }
                break;
            case R.id.btn_save_price:
                if (etPriceRemark.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast2(this, "修改备注不能为空");
                } else {
                    try {
                        initPriceData();
                    } catch (NumberFormatException e) {
                        ToastUtils.displayToast2(this, "数值格式不正确");
                    }
                }
                break;
        }
    }

    /**
     * 专柜价格保存数据
     */
    private void initPriceData() {
        // LinkedHashMap keeps insertion order, so the JSON lists its keys in the order they are
        // put below.
        Map<String,Double> map = new LinkedHashMap<>();

        // The keys sent depend on the price type: 件数 sends only the total, 重量 sends the three wage
        // figures plus the total, and 金工石 also adds the main stone price. An unmatched type sends
        // an empty JSON object.
        switch (priceType){
            case "件数":
                map.put("零售价格", init(etTotalPrice.getText().toString()));
                break;
            case "重量":
                map.put("精品工费", init(etWage.getText().toString()));
                map.put("精品工费单价", init(etWageUntil.getText().toString()));
                map.put("零售工费", init(etInvWage.getText().toString()));
                map.put("零售价格", init(etTotalPrice.getText().toString()));
                break;
            case "金工石":
                map.put("主石零售价",init(etMainPrice.getText().toString()));
                map.put("精品工费", init(etWage.getText().toString()));
                map.put("精品工费单价", init(etWageUntil.getText().toString()));
                map.put("零售工费", init(etInvWage.getText().toString()));
                map.put("零售价格", init(etTotalPrice.getText().toString()));
                break;
        }

        // Values are Double, so for example 件数 with a total of 1350 gives {"零售价格":1350.0}.
        String data = new Gson().toJson(map);//转换json格式

        editProductInfoShopPrice(data);
    }

    /**
     * 成本保存数据
     */
    private void initCostData() {
        // All fifteen entries are sent whatever the price type, and blank fields go as 0.0. Unit
        // price fields are not included; only the costs and the totals derived from them are sent.
        Map<String,Double> map = new LinkedHashMap<>();
        map.put("主石成本", init(etMainCost.getText().toString()));
        map.put("副石1成本", init(etDeputy1Cost.getText().toString()));
        map.put("副石2成本", init(etDeputy2Cost.getText().toString()));
        map.put("副石3成本", init(etDeputy3Cost.getText().toString()));
        map.put("副石4成本", init(etDeputy4Cost.getText().toString()));
        map.put("成本工费", init(etWageCost.getText().toString()));
        map.put("成本金费", init(etGoldCost.getText().toString()));
        map.put("配件成本", init(etPeiCost.getText().toString()));
        map.put("超镶嵌费", init(etInlayCost.getText().toString()));
        map.put("工艺费", init(etCraftCost.getText().toString()));
        map.put("营运成本", init(etServiceCost.getText().toString()));
        map.put("其他成本", init(etOtherCost.getText().toString()));
        map.put("证书成本", init(etCertificateCost.getText().toString()));
        map.put("成品成本价", init(etCost.getText().toString()));
        // The total is read from the read-only view, so it is whatever calculateTotalCost or the
        // cost load last wrote there.
        map.put("总成本", init(tvTotalCost.getText().toString()));
        String data = new Gson().toJson(map);
        editProductInfoNetPrice(data);

    }

    /**
     * 保存零售价格修改数据
     *
     * @param data
     */
    private void editProductInfoShopPrice(String data) {
        // Logs the product, the sync flag and the payload before sending.
        Log.d("修改价格", "productId = " + productId + "\nsyncFixStockPrice = " +
                syncFixStockPrice + "\ndata = " + data);
        // Shows a loading status, which the callbacks below follow with a success or error status.
        LoadingDialog.showWithStatus(this, "保存中...");
        apiService.editProductInfoShopPrice(sxunionid, access_token, productId, syncFixStockPrice,
                etPriceRemark.getText().toString(), data).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        // errcode "1" means the save succeeded. Otherwise the server message is
                        // shown together with the JSON that was sent.
                        if (bean.errcode.equals("1")) {
                            LoadingDialog.showSuccessWithStatus(AlterPriceActivity.this, "保存成功");
                        } else {
                            LoadingDialog.showErrorWithStatus(AlterPriceActivity.this, bean.errmsg + "\n" + data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request shows the exception text along with the payload.
                        LoadingDialog.showErrorWithStatus(AlterPriceActivity.this,
                                "保存零售价格异常：" + throwable.toString() + "\n" + data);
                    }
                });

    }

    /**
     * 保存成本
     *
     * @param data
     */
    private void editProductInfoNetPrice(String data) {
        // Follows the same steps as editProductInfoShopPrice but sends the cost flag and the cost
        // remark.
        Log.d("修改价格", "productId = " + productId + "\nsyncFixStockCost = " +
                syncFixStockCost + "\ndata = " + data);

        LoadingDialog.showWithStatus(this, "保存中...");
        apiService.editProductInfoNetPrice(sxunionid, access_token, productId, syncFixStockCost,
                etCostRemark.getText().toString(), data).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        if (bean.errcode.equals("1")) {
                            LoadingDialog.showSuccessWithStatus(AlterPriceActivity.this, "保存成功");
                        } else {
                            LoadingDialog.showErrorWithStatus(AlterPriceActivity.this, bean.errmsg + "\n" + data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterPriceActivity.this,
                                "保存成本异常：" + throwable.toString() + "\n" + data);
                    }
                });
    }

    /**
     * Not needed by this screen; all the work happens in afterTextChanged once the edit has been
     * applied.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Recomputes dependent figures after any watched box changes. It ignores the Editable and
     * branches on editText, the last focused box, within the tab chosen by isSetCost. Empty fields
     * count as 0 through initStr. Text that BigDecimal cannot parse, such as a lone "-" or ".",
     * throws NumberFormatException, which is caught, so the edit stays as typed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // The writes below fire this method again for the target field; the flag makes those
        // nested calls return at once, so one keystroke gives one pass.
        if (isEdit) return;
        isEdit = true;
        try {
            // Price tab: each branch rebuilds the total from the current wage fields, plus the
            // main stone price for 金工石.
            if (!isSetCost) {//设置价格
                if (editText.equals(etMainPrice)){//主石零售价
                    String mainPrice = initStr(etMainPrice.getText().toString().trim());
                    BigDecimal bigMP = new BigDecimal(mainPrice);

                    String wage = initStr(etWage.getText().toString().trim());
                    BigDecimal bigWage = new BigDecimal(wage);

                    String invWage = initStr(etInvWage.getText().toString().trim());
                    BigDecimal bigInvWage = new BigDecimal(invWage);

                    // Example: main stone 1000, wage 300 and retail wage 50 give a total of 1350.
                    BigDecimal totalPrice = bigWage.add(bigInvWage).add(bigMP);
                    etTotalPrice.setText(String.valueOf(totalPrice));//设置零售价格

                }else if (editText.equals(etWage)){//精品工费
                    String wage = initStr(etWage.getText().toString().trim());
                    BigDecimal bigWage = new BigDecimal(wage);//精品工费

                    String invWage = initStr(etInvWage.getText().toString().trim());
                    BigDecimal bigInvWage = new BigDecimal(invWage);//零售工费
                    // In this branch the total is fine wage + retail wage, plus the main stone
                    // price for 金工石. Example: 300 + 50 gives 350, or 1350 with a main stone
                    // price of 1000.
                    BigDecimal totalPrice = bigWage.add(bigInvWage).add(mainStoneRetail());
                    etTotalPrice.setText(String.valueOf(totalPrice)); //设置零售价格

                    String goldWeight = initStr(tvGoldWeight.getText().toString().trim());//金工石重量
                    // The division is skipped when the weight is zero in value; an empty weight
                    // counts, because initStr maps it to "0". Otherwise the unit price is rounded
                    // half up to two places. Example: wage 300 over weight 4 gives 75.00, and wage
                    // 100 over weight 3 gives 33.33.
                    if (new BigDecimal(goldWeight).signum() != 0) {
                        BigDecimal bigGoldWeight = new BigDecimal(goldWeight);//金工石重量
                        BigDecimal wageUntil = bigWage.divide(bigGoldWeight, 2, RoundingMode.HALF_UP);
                        etWageUntil.setText(String.valueOf(wageUntil));//计算精品工费单价
                    }
                }else if (editText.equals(etWageUntil)){//精品工费单价
                    // Unit wage times gold weight gives the wage without rounding; for example
                    // 75.00 × 4.0 shows as 300.000, since BigDecimal multiplication adds the
                    // scales of its operands. A blank or zero weight gives a wage of 0.
                    String wageUntil = initStr(etWageUntil.getText().toString().trim());
                    BigDecimal bigWageUntil = new BigDecimal(wageUntil);

                    String goldWeight = initStr(tvGoldWeight.getText().toString().trim());//金工石重量
                    BigDecimal bigGoldWeight = new BigDecimal(goldWeight);

                    BigDecimal wage = bigWageUntil.multiply(bigGoldWeight);
                    etWage.setText(String.valueOf(wage)); //计算精品工费

                    String invWage = initStr(etInvWage.getText().toString().trim());
                    BigDecimal bigInvWage = new BigDecimal(invWage);//零售工费

                    // The total uses the wage just computed and does not re-read etWage.
                    BigDecimal totalPrice = bigInvWage.add(wage).add(mainStoneRetail());
                    etTotalPrice.setText(String.valueOf(totalPrice));//计算零售价格

                }else if (editText.equals(etInvWage)){//零售工费
                    // Changing only the retail wage leaves the wage and the unit wage alone and
                    // just rebuilds the total.
                    String invWage = initStr(etInvWage.getText().toString().trim());
                    BigDecimal bigInvWage = new BigDecimal(invWage);

                    String wage = initStr(etWage.getText().toString().trim());
                    BigDecimal bigWage = new BigDecimal(wage);//精品工费

                    BigDecimal totalPrice = bigWage.add(bigInvWage).add(mainStoneRetail());
                    etTotalPrice.setText(String.valueOf(totalPrice)); //计算零售价格
                }
            } else {//设置成本

                // Cost tab: each stone cost, the wage cost and the gold cost pair with a unit
                // price through a weight view. Editing a cost derives the unit price by rounded
                // division, and editing a unit price derives the cost by exact multiplication;
                // both then refresh the total.
                if (editText.equals(etMainCost)){//主石成本
                    String mainCost = initStr(etMainCost.getText().toString().trim());
                    BigDecimal bigMainCost = new BigDecimal(mainCost);

                    String mainWeight = initStr(tvMainStoneWeight.getText().toString().trim());
                    if (new BigDecimal(mainWeight).signum() != 0){
                        BigDecimal bigWeight = new BigDecimal(mainWeight);
                        // Same rule as the wage branch: a weight of zero in value skips the
                        // division. Example: cost 1000 over weight 3 gives a unit cost of 333.33.
                        BigDecimal mainUntil =  bigMainCost.divide(bigWeight, 2,
                                RoundingMode.HALF_UP);
                        etMainUntil.setText(String.valueOf(mainUntil)); //计算主石成本单价
                    }

                    calculateTotalCost();//计算总成本

                }else if (editText.equals(etMainUntil)){//主石成本单价
                    // Example: a unit of 333.33 at weight 3 gives a cost of 999.99, so a cost of
                    // 1000 divided and then multiplied back does not return exactly 1000.
                    String mainUntil = initStr(etMainUntil.getText().toString().trim());
                    BigDecimal bigMainUntil = new BigDecimal(mainUntil);
                    String mainWeight = initStr(tvMainStoneWeight.getText().toString().trim());
                    BigDecimal bigWeight = new BigDecimal(mainWeight);

                    BigDecimal mainCost = bigMainUntil.multiply(bigWeight);
                    etMainCost.setText(String.valueOf(mainCost)); //计算主石成本

                    calculateTotalCost();//计算总成本

                }else if (editText.equals(etDeputy1Cost)){//副石1成本
                    // Deputy stones 1 to 4 repeat the main stone rules, each with its own weight
                    // view.
                    String deputy1Cost = initStr(etDeputy1Cost.getText().toString().trim());
                    BigDecimal bigD1Cost = new BigDecimal(deputy1Cost);

                    String d1Weight = initStr(tvDeputy1StoneWeight.getText().toString().trim());
                    if (new BigDecimal(d1Weight).signum() != 0){
                        BigDecimal bigD1Weight = new BigDecimal(d1Weight);
                        BigDecimal d1Until =  bigD1Cost.divide(bigD1Weight, 2,
                                RoundingMode.HALF_UP);
                        etDeputy1Until.setText(String.valueOf(d1Until)); //计算副石1成本单价
                    }

                   calculateTotalCost();//计算总成本

                }else if (editText.equals(etDeputy1Until)){//副石1成本单价
                    String deputy1Until = initStr(etDeputy1Until.getText().toString().trim());
                    BigDecimal bigD1Until = new BigDecimal(deputy1Until);
                    String d1Weight = initStr(tvDeputy1StoneWeight.getText().toString().trim());
                    BigDecimal bigD1Weight = new BigDecimal(d1Weight);

                    BigDecimal d1Cost = bigD1Until.multiply(bigD1Weight);
                    etDeputy1Cost.setText(String.valueOf(d1Cost)); //计算副石1成本

                    calculateTotalCost();//计算总成本

                }else if (editText.equals(etDeputy2Cost)){//副石2成本
                    String deputy2Cost = initStr(etDeputy2Cost.getText().toString().trim());
                    BigDecimal bigD2Cost = new BigDecimal(deputy2Cost);

                    String d2Weight = initStr(tvDeputy2StoneWeight.getText().toString().trim());
                    if (new BigDecimal(d2Weight).signum() != 0){
                        BigDecimal bigD2Weight = new BigDecimal(d2Weight);
                        BigDecimal d2Until =  bigD2Cost.divide(bigD2Weight, 2,
                                RoundingMode.HALF_UP);
                        etDeputy2Until.setText(String.valueOf(d2Until)); //计算副石2成本单价
                    }

                    calculateTotalCost();//计算总成本

                }else if (editText.equals(etDeputy2Until)){//副石2成本单价
                    String deputy2Until = initStr(etDeputy2Until.getText().toString().trim());
                    BigDecimal bigD2Until = new BigDecimal(deputy2Until);
                    String d2Weight = initStr(tvDeputy2StoneWeight.getText().toString().trim());
                    BigDecimal bigD2Weight = new BigDecimal(d2Weight);

                    BigDecimal d2Cost = bigD2Until.multiply(bigD2Weight);
                    etDeputy2Cost.setText(String.valueOf(d2Cost)); //计算副石2成本

                    calculateTotalCost();//计算总成本

                }else if (editText.equals(etDeputy3Cost)){//副石3成本
                    String deputy3Cost = initStr(etDeputy3Cost.getText().toString().trim());
                    BigDecimal bigD3Cost = new BigDecimal(deputy3Cost);

                    String d3Weight = initStr(tvDeputy3StoneWeight.getText().toString().trim());
                    if (new BigDecimal(d3Weight).signum() != 0){
                        BigDecimal bigD3Weight = new BigDecimal(d3Weight);
                        BigDecimal d3Until =  bigD3Cost.divide(bigD3Weight, 2,
                                RoundingMode.HALF_UP);
                        etDeputy3Until.setText(String.valueOf(d3Until)); //计算副石3成本单价
                    }

                    calculateTotalCost();//计算总成本

                }else if (editText.equals(etDeputy3Until)){//副石3成本单价
                    String deputy3Until = initStr(etDeputy3Until.getText().toString().trim());
                    BigDecimal bigD3Until = new BigDecimal(deputy3Until);
                    String d3Weight = initStr(tvDeputy3StoneWeight.getText().toString().trim());
                    BigDecimal bigD3Weight = new BigDecimal(d3Weight);

                    BigDecimal d3Cost = bigD3Until.multiply(bigD3Weight);
                    etDeputy3Cost.setText(String.valueOf(d3Cost)); //计算副石3成本

                    calculateTotalCost();//计算总成本

                }else if (editText.equals(etDeputy4Cost)){//副石4成本
                    String deputy4Cost = initStr(etDeputy4Cost.getText().toString().trim());
                    BigDecimal bigD4Cost = new BigDecimal(deputy4Cost);

                    String d4Weight = initStr(tvDeputy4StoneWeight.getText().toString().trim());
                    if (new BigDecimal(d4Weight).signum() != 0){
                        BigDecimal bigD4Weight = new BigDecimal(d4Weight);
                        BigDecimal d4Until =  bigD4Cost.divide(bigD4Weight, 2,
                                RoundingMode.HALF_UP);
                        etDeputy4Until.setText(String.valueOf(d4Until)); //计算副石4成本单价
                    }

                    calculateTotalCost();//计算总成本

                }else if (editText.equals(etDeputy4Until)){//副石4成本单价
                    String deputy4Until = initStr(etDeputy4Until.getText().toString().trim());
                    BigDecimal bigD4Until = new BigDecimal(deputy4Until);
                    String d4Weight = initStr(tvDeputy4StoneWeight.getText().toString().trim());
                    BigDecimal bigD4Weight = new BigDecimal(d4Weight);

                    BigDecimal d4Cost = bigD4Until.multiply(bigD4Weight);
                    etDeputy4Cost.setText(String.valueOf(d4Cost)); //计算副石4成本

                    calculateTotalCost();//计算总成本

                }else if (editText.equals(etWageCost)){//成本工费
                    // The wage cost and the gold cost both divide by the gold weight on the cost
                    // tab, not by the one on the retail tab.
                    String wageCost = initStr(etWageCost.getText().toString().trim());
                    BigDecimal bigWageCost = new BigDecimal(wageCost);

                    String goldWeight = initStr(tvCostGoldWeight.getText().toString().trim());
                    if (new BigDecimal(goldWeight).signum() != 0){
                        BigDecimal bigGoldWeight = new BigDecimal(goldWeight);
                        BigDecimal wageUntil =  bigWageCost.divide(bigGoldWeight, 2,
                                RoundingMode.HALF_UP);
                        etCostWageUntil.setText(String.valueOf(wageUntil)); //计算成本工费单价
                    }

                    calculateTotalCost();//计算总成本

                }else if (editText.equals(etCostWageUntil)){//成本工费单价
                    String wageUntil = initStr(etCostWageUntil.getText().toString().trim());
                    BigDecimal bigWageUntil = new BigDecimal(wageUntil);
                    String goldWeight = initStr(tvCostGoldWeight.getText().toString().trim());
                    BigDecimal bigGoldWeight = new BigDecimal(goldWeight);

                    BigDecimal wageCost = bigWageUntil.multiply(bigGoldWeight);
                    etWageCost.setText(String.valueOf(wageCost)); //计算成本工费

                    calculateTotalCost();//计算总成本

                }else if (editText.equals(etGoldCost)){//金费成本
                    String goldCost = initStr(etGoldCost.getText().toString().trim());
                    BigDecimal bigGoldCost = new BigDecimal(goldCost);

                    String goldWeight = initStr(tvCostGoldWeight.getText().toString().trim());
                    if (new BigDecimal(goldWeight).signum() != 0){
                        BigDecimal bigGoldWeight = new BigDecimal(goldWeight);
                        BigDecimal goldUntil =  bigGoldCost.divide(bigGoldWeight, 2,
                                RoundingMode.HALF_UP);
                        etGoldUntil.setText(String.valueOf(goldUntil)); //计算金费成本单价
                    }

                    calculateTotalCost();//计算总成本

                }else if (editText.equals(etGoldUntil)){//金费成本单价
                    String goldUntil = initStr(etGoldUntil.getText().toString().trim());
                    BigDecimal bigGoldUntil = new BigDecimal(goldUntil);
                    String goldWeight = initStr(tvCostGoldWeight.getText().toString().trim());
                    BigDecimal bigGoldWeight = new BigDecimal(goldWeight);

                    BigDecimal goldCost = bigGoldUntil.multiply(bigGoldWeight);
                    etGoldCost.setText(String.valueOf(goldCost)); //计算金费成本

                    calculateTotalCost();//计算总成本

                }else  if (editText.equals(etPeiCost)){//配件成本
                    // These costs have no unit price, so a change only refreshes the total.
                    calculateTotalCost();//计算总成本
                }else if (editText.equals(etInlayCost)){//超镶嵌费
                    calculateTotalCost();//计算总成本
                }else if (editText.equals(etCraftCost)){//工艺费
                    calculateTotalCost();//计算总成本
                }else if (editText.equals(etServiceCost)){//营运成本
                    calculateTotalCost();//计算总成本
                }else if (editText.equals(etOtherCost)){//其他成本
                    calculateTotalCost();//计算总成本
                }else if (editText.equals(etCertificateCost)){//证书成本
                    calculateTotalCost();//计算总成本
                }else if (editText.equals(etCost)){//成品成本价
                    calculateTotalCost();//计算总成本
                }
            }
        } catch (NumberFormatException e) {
            // The trace is printed and the rest of the branch is skipped; any field already
            // written earlier in the branch keeps its new value.
            e.printStackTrace();
        }
        // Reset outside the try, so a caught parse error does not block later recomputation.
        isEdit = false;
    }

    /**
     * 计算总成本: //主石成本+副石1成本+副石2成本+副石3成本+副石4成本+工费成本+金费成本+
     //成品成本价+营运成本+配件成本+超镶嵌费+工艺费+其他成本+证书成本
     */
    private void calculateTotalCost() {
        // Sums the fourteen cost fields named in the doc comment; unit price fields are not part
        // of the sum, and blank fields count as 0.
        String mCost = initStr(etMainCost.getText().toString().trim());
        BigDecimal bigMCost = new BigDecimal(mCost);
        String d1Cost = initStr(etDeputy1Cost.getText().toString().trim());
        BigDecimal bigD1Cost = new BigDecimal(d1Cost);
        String d2Cost = initStr(etDeputy2Cost.getText().toString().trim());
        BigDecimal bigD2Cost = new BigDecimal(d2Cost);
        String d3Cost = initStr(etDeputy3Cost.getText().toString().trim());
        BigDecimal bigD3Cost = new BigDecimal(d3Cost);
        String d4Cost = initStr(etDeputy4Cost.getText().toString().trim());
        BigDecimal bigD4Cost = new BigDecimal(d4Cost);
        String wCost = initStr(etWageCost.getText().toString().trim());
        BigDecimal bigWCost = new BigDecimal(wCost);
        String gold = initStr(etGoldCost.getText().toString().trim());
        BigDecimal bigGold = new BigDecimal(gold);
        String pei = initStr(etPeiCost.getText().toString().trim());
        BigDecimal bigPei = new BigDecimal(pei);
        String inlay = initStr(etInlayCost.getText().toString().trim());
        BigDecimal bigInlay = new BigDecimal(inlay);
        String craft = initStr(etCraftCost.getText().toString().trim());
        BigDecimal bigCraft = new BigDecimal(craft);
        String serv = initStr(etServiceCost.getText().toString().trim());
        BigDecimal bigServ = new BigDecimal(serv);
        String other = initStr(etOtherCost.getText().toString().trim());
        BigDecimal bigOther = new BigDecimal(other);
        String certificate = initStr(etCertificateCost.getText().toString().trim());
        BigDecimal bigCertificate = new BigDecimal(certificate);
        String cost = initStr(etCost.getText().toString().trim());
        BigDecimal bigCost = new BigDecimal(cost);

        // Example: main stone 1000, gold 2000 and wage cost 300, with all else blank, give 3300.
        // The result takes the largest scale among the parts, so 1000 + 0.5 shows as 1000.5.
        BigDecimal totalCost = bigMCost.add(bigD1Cost).add(bigD2Cost).add(bigD3Cost).add(bigD4Cost)
                .add(bigWCost).add(bigGold).add(bigPei).add(bigInlay).add(bigCraft).add(bigServ)
                .add(bigOther).add(bigCertificate).add(bigCost);

       // tvTotalCost has no watcher, so writing it triggers nothing further.
       tvTotalCost.setText(String.valueOf(totalCost));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is recorded; losing focus keeps the previous target, and the type
        // check means only edit boxes become targets.
        if (hasFocus && (v instanceof EditText)) {
            editText = (EditText) v;
        }
    }


    /**
     * The main stone retail price that a 金工石 retail total includes (金工石加主石零售价); 0 for
     * other price types.
     */
    private BigDecimal mainStoneRetail() {
        // For 重量 this is 0 even though the locked main stone field shows a value, so the loaded
        // main stone price never enters a by-weight total. Unparsable text here throws
        // NumberFormatException, which afterTextChanged catches.
        return priceType.equals("金工石") ? new BigDecimal(initStr(etMainPrice.getText().toString().trim())) : BigDecimal.ZERO;
    }

    /**
     * Maps an empty string to "0" so that BigDecimal can parse blank fields, and returns any other
     * text unchanged. Callers pass trimmed view text, so input made only of spaces also becomes
     * "0".
     */
    private String initStr(String string) {
        if (!string.equals("")) {
            return string;
        } else {
            return "0";
        }
    }

    /**
     * Null or blank text becomes 0.0. Any other text goes to Double.valueOf, which throws
     * NumberFormatException for non-numeric input; the save buttons catch it and show a message.
     */
    private Double init(String string) {
        if (string == null || string.trim().equals("")) {
            return 0.0;
        } else {
            // Double.valueOf also accepts exponent forms such as "1e3", which gives 1000.0.
            return Double.valueOf(string.trim());
        }
    }
}
