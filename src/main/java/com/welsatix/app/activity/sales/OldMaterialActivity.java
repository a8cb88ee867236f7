/*
 * Builds one trade-in (old material) line item and inserts it as a ShoppingCar row in the local
 * database. On creation it reads member, location and rounding settings from the launching Intent.
 * It loads the category, colour and style lists from the local Sort table, or from the server when
 * that table is empty, and requests today's gold cost for the location. The user picks values from
 * popup grids while a single TextWatcher recomputes weights, labour charges and the total recycle
 * amount, choosing its formula by whichever EditText last gained focus. A search screen can
 * prefill the form through onActivityResult, and confirming either fetches a product description
 * first or writes the row directly, then finishes the screen.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.bean.GoldCostBean;
import com.welsatix.app.activity.sales.adapter.OldMaterialAdapter;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.OldMaterialDescBean;
import com.welsatix.app.activity.sales.bean.OldProductBean;
import com.welsatix.app.activity.sales.utils.KeepPointUtil;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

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
import java.util.UUID;

/**
 * 旧料活动
 */
public class OldMaterialActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {


    /**
     * Sent as the "tag" extra when the search screen is launched.
     */
    private static String TAG = "OldMaterialActivity";
    /**
     * EXCHANGE through SALE are the seven values that type takes; addDataBase maps each one to the
     * sales-status text stored on the cart row.
     */
    private static int EXCHANGE = 1;
    private static int RECYCLE = 2;
    private static int BACK = 4;
    private static int TUCK = 3;
    private static int SALE = 7;
    private static int THIS = 5;
    private static int THE = 6;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_colour)
    LinearLayout llColour;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.tv_colour)
    TextView tvColour;
    /**
     * Selection popup; showPopwindow replaces it on every call and onDestroy dismisses it.
     */
    private PopupWindow popWindow;
    @BindView(R.id.ll_exchange_type)
    LinearLayout llExchangeType;
    @BindView(R.id.ll_older_type)
    LinearLayout llOlderType;
    @BindView(R.id.tv_exchange_type)
    TextView tvExchangeType;
    @BindView(R.id.tv_older_type)
    TextView tvOlderType;
    @BindView(R.id.et_recycle)
    EditText etRecycle;
    @BindView(R.id.et_wage)
    EditText etWage;
    @BindView(R.id.et_recycle_wage)
    EditText etRecycleWage;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_before_weight)
    EditText etBeforeWeight;
    @BindView(R.id.et_depreciation)
    EditText etDepreciation;
    @BindView(R.id.et_after_weight)
    EditText etAfterWeight;
    @BindView(R.id.et_all_wage)
    EditText etAllWage;
    @BindView(R.id.et_old_price)
    EditText etOldPrice;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_recycle)
    TextView tvRecycle;
    @BindView(R.id.tv_tuck)
    TextView tvTuck;
    @BindView(R.id.tv_back_buy)
    TextView tvBackBuy;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_this_brand)
    TextView tvThisBrand;
    @BindView(R.id.tv_the_brand)
    TextView tvTheBrand;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Description of the chosen category; initDescInfo looks its code up by this text.
     */
    private String olderType = "";
    private String colour = "";
    /**
     * Majorclass of the chosen category, used to filter the colour rows in allData; empty until a
     * category is picked or prefilled.
     */
    private String classify = "";
    private String style;
    private String exchangeType;
    /**
     * Starts as the launching Intent's "tag" extra and is overwritten by the search screen's
     * result; btn_ok and addDataBase branch on its value.
     */
    private String tag;
    /**
     * Loop variable for the network branch of initData.
     */
    private OldMaterialBean.DataBean dataBean;
    /**
     * Every category, colour and style row, whether from the local table or the server; the colour
     * popup filters it by classify. It stays null until one of the initData paths fills it.
     */
    private List<OldMaterialBean.DataBean> allData;
    private List<OldMaterial> olderTypes;
    private List<OldMaterial> exchangeTypes;
    private List<OldMaterial> colours;
    private List<OldMaterial> styles;
    /**
     * Description of the item last tapped in a popup.
     */
    private String temp;
    private String olderTypeCode;
    private String colourCode;
    private String exchangeTypeCode;
    /**
     * Style code used until a style is picked or prefilled; it is sent to getTradePartNoDesc and
     * stored on the cart row.
     */
    private String styleCode = "Z";
    private NewApiService apiService;
    private String accessToken;
    private String sxUnionID;
    private PopupWindow popupWindow;
    /**
     * Set by initProductDesc from the first row of its reply and stored as the part description
     * unless the record came from the search screen.
     */
    private String productDesc;
    /**
     * numDecimal and roundupType come from the Intent, are passed to every KeepPointUtil.keepPoint
     * call and are stored on the cart row.
     */
    private String numDecimal = "";
    private String roundupType = "";
    /**
     * Today's gold cost rows, appended asynchronously by getGoldCoat; until that reply arrives,
     * picking a colour cannot prefill the per-gram price.
     */
    private List<GoldCostBean.DataBean> goldCoatDataBeans;
    private String locationCode;
    /**
     * Current sales mode, one of the seven constants above.
     */
    private int type;
    /**
     * Last EditText to gain focus; afterTextChanged uses it to choose a formula. Code that sets
     * text programmatically swaps it temporarily to steer or silence that handler, then restores
     * it.
     */
    private EditText editText;
    /**
     * Record returned by the search screen; addDataBase copies its details when tag names either
     * search screen.
     */
    private OldProductBean.DataBean oldDataBean;
    /**
     * Re-entrancy guard: afterTextChanged writes into other watched fields, and each write calls
     * the handler again, which returns at once while this is true.
     */
    private boolean isEdit = false;
    /**
     * Taken from the search result and passed to getTradePartNoDesc; empty when nothing was
     * searched.
     */
    private String dMaterial = "";
    private String mark;
    private String memberLevel, memberName, phone, sex, customerId;
    // 当前旧料类别下的成色
    List<OldMaterial> category = new ArrayList<>();
    private OldMaterialAdapter adapter = null;
    /**
     * Result of isEquivalence's recalculation; the close button of showErrorMessage writes it into
     * the total field.
     */
    private String calulatePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_material);
        ButterKnife.bind(this);

        // Exchange is the default mode, which matches the tab shown as selected.
        tvExchange.setSelected(true);
        type = EXCHANGE;


        // Login id and token used by every request in this screen.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Purity defaults to 1, so after weight equals before weight until purity is edited. It is
        // set before the watchers are attached below, so afterTextChanged does not run while
        // editText is still null.
        etDepreciation.setText("1");
        Intent intent = getIntent();
        locationCode = intent.getStringExtra("locationCode");
        tag = intent.getStringExtra("tag");
        customerId = intent.getStringExtra("customerId");
        memberName = intent.getStringExtra("memberName");
        memberLevel = intent.getStringExtra("memberLevel");
        // The "memberCard" extra is kept as phone and stored in the cart's phone column.
        phone = intent.getStringExtra("memberCard");
        sex = intent.getStringExtra("sex");
        mark = intent.getStringExtra("mark");
        roundupType = intent.getStringExtra("roundupType");
        numDecimal = intent.getStringExtra("numDecimal");

        // Fills allData and the pick lists; with the network path they are only ready once the
        // reply arrives.
        initData();

        // Created before the request so that the success callback has a list to append to.
        goldCoatDataBeans = new ArrayList<>();
        getGoldCoat();

        // All eight numeric fields share one focus listener and one TextWatcher; focus sets
        // editText, and afterTextChanged reads it.
        etRecycle.setOnFocusChangeListener(this);
        etBeforeWeight.setOnFocusChangeListener(this);
        etDepreciation.setOnFocusChangeListener(this);
        etAfterWeight.setOnFocusChangeListener(this);
        etWage.setOnFocusChangeListener(this);
        etAllWage.setOnFocusChangeListener(this);
        etRecycleWage.setOnFocusChangeListener(this);
        etOldPrice.setOnFocusChangeListener(this);
        etRecycle.addTextChangedListener(this);
        etBeforeWeight.addTextChangedListener(this);
        etDepreciation.addTextChangedListener(this);
        etAfterWeight.addTextChangedListener(this);
        etWage.addTextChangedListener(this);
        etAllWage.addTextChangedListener(this);
        etRecycleWage.addTextChangedListener(this);
        etOldPrice.addTextChangedListener(this);
    }

    /**
     * Loads category, colour and style data, preferring the local Sort table and calling
     * getProductTypeInfo only when that table has no rows.
     */
    private void initData() {

        SortDao sortDao = EntityManager.getInstance().getSortDao();

        // 有本地数据 --> 查本地
        // 没有本地数据 --> 调接口
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（货品销售）");
            // Each Sort row is copied into a DataBean, so allData has the same shape on both
            // paths.
            List<Sort> sortList = sortDao.queryBuilder().list();
            List<OldMaterialBean.DataBean> dataBeens = new ArrayList<>();
            olderTypes = new ArrayList<>();
            exchangeTypes = new ArrayList<>();
            colours = new ArrayList<>();
            styles = new ArrayList<>();


            // A row goes to at most one list because its type is compared with three different
            // strings; rows of any other type end up only in allData.
            for (int i = 0; i < sortList.size(); i++) {
                Sort sort = sortList.get(i);
                OldMaterialBean.DataBean dataBean = new OldMaterialBean.DataBean();
                dataBean.setSelect(false);
                dataBean.setType(sort.getType());
                dataBean.setMajorclass(sort.getMajorclass());
                dataBean.setCode(sort.getCode());
                dataBean.setDescription(sort.getDescription());
                dataBean.setItemcalmethod(sort.getItemcalmethod());
                dataBeens.add(dataBean);

                if (sort.getType().equals("成色")) { // 成色
                    colours.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                }

                // Category rows, except those of majorclass "旧料类", go into olderTypes and
                // exchangeTypes as separate objects in the same order. Index i therefore names the
                // same category in both lists, which the category pick in showPopwindow relies on,
                // while the selection flags stay independent.
                if (sort.getType().equals("货品种类") && (!sort.getMajorclass().equals("旧料类"))) { // 货品种类
                    olderTypes.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                    exchangeTypes.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                }

                if (sort.getType().equals("款式")) { // 款式
                    styles.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                }
            }
            allData = dataBeens;
        } else {
            Log.d("localData", "调接口 -- 货品种类（货品销售）");
            // Asynchronous path: until the reply arrives on the main thread, allData and the four
            // lists keep their previous values, null on first load.
            apiService.getProductTypeInfo(sxUnionID, accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean oldMaterialBean) {
                            // Errcode "1" means success; an empty or null data list leaves every
                            // list unset.
                            if (oldMaterialBean.getErrcode().equals("1")) {
                                if (oldMaterialBean.getData() != null && !oldMaterialBean.getData().isEmpty()) {
                                    allData = oldMaterialBean.getData();

                                    olderTypes = new ArrayList<>();
                                    exchangeTypes = new ArrayList<>();
                                    colours = new ArrayList<>();
                                    styles = new ArrayList<>();

                                    for (int i = 0; i < oldMaterialBean.getData().size(); i++) {
                                        // Same split as the local branch, so olderTypes and
                                        // exchangeTypes stay index-aligned here too.
                                        dataBean = oldMaterialBean.getData().get(i);

                                        if (dataBean.getType().equals("成色")) { // 成色
                                            colours.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                        }

                                        if (dataBean.getType().equals("货品种类") && (!dataBean.getMajorclass().equals("旧料类"))) { // 货品种类
                                            olderTypes.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                            exchangeTypes.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                        }

                                        if (dataBean.getType().equals("款式")) { // 款式
                                            styles.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                        }
                                    }
                                }
                            } else {
                                // A token error sends the user to log in again; any other message
                                // is shown as a toast.
                                if (oldMaterialBean.getErrmsg().contains("access token错误"))
                                    AccessToken.reLogin(OldMaterialActivity.this);
                                else
                                    ToastUtils.displayToast(OldMaterialActivity.this, oldMaterialBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            // Network or parse failures are reported with the exception text.
                            LoadingDialog.showErrorWithStatus(OldMaterialActivity.this, "获取货品种类异常" + e.toString());
                        }
                    });
        }
    }

    /**
     * Several EditTexts are bound here, but only the ids with a case below do anything when
     * tapped.
     */
    @OnClick({R.id.ll_back, R.id.tv_search, R.id.tv_exchange, R.id.tv_recycle, R.id.tv_tuck, R.id.tv_back_buy,
            R.id.ll_older_type, R.id.ll_colour, R.id.ll_style, R.id.ll_exchange_type, R.id.et_old_price,
            R.id.et_before_weight, R.id.tv_this_brand, R.id.tv_the_brand, R.id.tv_sale, R.id.et_depreciation,
            R.id.et_after_weight, R.id.et_wage, R.id.et_all_wage, R.id.et_recycle, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Hides the keyboard before closing so it does not stay on the previous screen.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.ll_older_type: // 旧料类别
                showPopwindow("选择旧料类别", olderTypes);
                break;
            case R.id.ll_exchange_type: // 兑换类别
                showPopwindow("选择兑换类别", exchangeTypes);
                break;
            case R.id.ll_style: // 款式
                showPopwindow("选择款式", styles);
                break;
            case R.id.ll_colour: // 成色
                // A colour list only makes sense within a category, so the colour popup is refused
                // until one is chosen.
                if (tvOlderType.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast(this, "请先选择旧料类别");
                    return;
                }
                // Rebuilds the colour list for the current majorclass and marks the entry whose
                // description equals the shown colour, so the popup opens with it highlighted.
                // When classify is empty, the previous list is shown unchanged.
                if (!classify.equals("")) {
                    category.clear();
                    for (int i = 0; i < allData.size(); i++) {
                        OldMaterialBean.DataBean dataBean = allData.get(i);
                        if (dataBean.getType().equals("成色") && dataBean.getMajorclass().equals(classify)) {
                            OldMaterial oldMaterial = new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod());
                            if (oldMaterial.getDescription().equals(tvColour.getText().toString()))
                                oldMaterial.setSelect(true);
                            category.add(oldMaterial);
                        }
                    }
                }
                showPopwindow("选择成色", category);
                break;
            case R.id.btn_ok:
                KeyboardUtil.hideKeyboard(this);
                // Category, colour, exchange category and total recycle amount are required; style
                // is optional because styleCode has a default.
                if (tvOlderType.getText().toString().equals("") || tvColour.getText().toString().equals("")
                        || tvExchangeType.getText().toString().equals("")
                        || etRecycleWage.getText().toString().equals("")) {
                    ToastUtils.displayToast(this, "请先完善旧料信息");
                    return;
                }
                // Whether or not a per-gram price was entered, a record that did not come from the
                // search screen first gets its description from initProductDesc, which then calls
                // addDataBase. A searched record is stored at once with the description it already
                // carries.
                if (!etRecycle.getText().toString().equals("")) {
                    if (!tag.equals("SearchOldMaterialInfoActivity")) {
                        initProductDesc();
                    } else
                        addDataBase();
                } else {
                    if (!tag.equals("SearchOldMaterialInfoActivity")) {
                        initProductDesc();
                    } else
                        addDataBase();
                }
                break;
            // Each mode tab marks itself selected, clears the other six and sets type; only type
            // reaches the stored row.
            case R.id.tv_exchange: //兑换
                tvExchange.setSelected(true);
                tvRecycle.setSelected(false);
                tvTuck.setSelected(false);
                tvBackBuy.setSelected(false);
                tvThisBrand.setSelected(false);
                tvTheBrand.setSelected(false);
                tvSale.setSelected(false);
                type = EXCHANGE;
                break;
            case R.id.tv_recycle: //回收
                tvExchange.setSelected(false);
                tvRecycle.setSelected(true);
                tvTuck.setSelected(false);
                tvBackBuy.setSelected(false);
                tvThisBrand.setSelected(false);
                tvTheBrand.setSelected(false);
                tvSale.setSelected(false);
                type = RECYCLE;
                break;
            case R.id.tv_tuck: //折短
                tvExchange.setSelected(false);
                tvRecycle.setSelected(false);
                tvTuck.setSelected(true);
                tvBackBuy.setSelected(false);
                tvThisBrand.setSelected(false);
                tvTheBrand.setSelected(false);
                tvSale.setSelected(false);
                type = TUCK;
                break;
            case R.id.tv_back_buy: //回购
                tvExchange.setSelected(false);
                tvRecycle.setSelected(false);
                tvTuck.setSelected(false);
                tvBackBuy.setSelected(true);
                tvThisBrand.setSelected(false);
                tvTheBrand.setSelected(false);
                tvSale.setSelected(false);
                type = BACK;
                break;
            case R.id.tv_sale: //内销
                tvExchange.setSelected(false);
                tvRecycle.setSelected(false);
                tvTuck.setSelected(false);
                tvBackBuy.setSelected(false);
                tvThisBrand.setSelected(false);
                tvTheBrand.setSelected(false);
                tvSale.setSelected(true);
                type = SALE;
                break;
            case R.id.tv_this_brand: //本品牌
                tvExchange.setSelected(false);
                tvRecycle.setSelected(false);
                tvBackBuy.setSelected(false);
                tvTuck.setSelected(false);
                tvThisBrand.setSelected(true);
                tvTheBrand.setSelected(false);
                tvSale.setSelected(false);
                type = THIS;
                break;
            case R.id.tv_the_brand: //外品牌
                tvExchange.setSelected(false);
                tvRecycle.setSelected(false);
                tvTuck.setSelected(false);
                tvBackBuy.setSelected(false);
                tvThisBrand.setSelected(false);
                tvTheBrand.setSelected(true);
                tvSale.setSelected(false);
                type = THE;
                break;

            // Opens the info screen with request code 1000, passing this screen's tag and the
            // current record (null before any search); the answer arrives in onActivityResult.
            case R.id.tv_search: //旧料查询
                Intent goToOldMaterialInfo = new Intent(this, OldMaterialInfoActivity.class);
                goToOldMaterialInfo.putExtra("tag", TAG);
                goToOldMaterialInfo.putExtra("oldDataBean", oldDataBean);
                startActivityForResult(goToOldMaterialInfo, 1000);
                break;
        }
    }

    /**
     * 显示回收价格有误的提示框
     */
    private void showErrorMessage() {
        // First child of the content view, used only as the anchor for showAtLocation.
        View view = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // 加载弹窗布局
        View localView = View.inflate(this, R.layout.item_amend, null);
        LinearLayout llButtomNothing = (LinearLayout) localView.findViewById(R.id.ll_buttom_nothing);
        LinearLayout llTopNothing = (LinearLayout) localView.findViewById(R.id.ll_top_nothing);
        TextView tvClose = (TextView) localView.findViewById(R.id.tv_close);

        // 配置
        popupWindow = new PopupWindow(localView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen, focusable popup; outside touches do not dismiss it.
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Taps on the two filler areas are consumed without dismissing. Only the close
                    // button dismisses, and it first writes calulatePrice into the total field.
                    case R.id.ll_buttom_nothing:
                        break;
                    case R.id.ll_top_nothing:
                        break;
                    case R.id.tv_close:
                        etRecycleWage.setText(calulatePrice);
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        llButtomNothing.setOnClickListener(clickListener);
        llTopNothing.setOnClickListener(clickListener);
        tvClose.setOnClickListener(clickListener);

        // 显示并配置背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        // Semi-transparent background that dims the screen behind the popup.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing both popups keeps them from outliving the activity's window.
        if (popupWindow != null) popupWindow.dismiss();
        if (popWindow != null) popWindow.dismiss();
    }

    /**
     * Recomputes per-gram price × after weight − total labour, rounded with KeepPointUtil, keeps
     * it in calulatePrice, and returns whether the entered total lies strictly within 5 of it.
     * Example: price 300, after weight 2, labour 20 gives 580; a total of 583 differs by 3 and
     * returns true, while 586 differs by 6 and returns false. Empty inputs count as 0, but an
     * empty total makes parseFloat throw NumberFormatException.
     */
    private boolean isEquivalence() {
        String recycle = ((!etRecycle.getText().toString().equals("")) ? etRecycle.getText().toString() : "0");
        String allWage = ((!etAllWage.getText().toString().equals("")) ? etAllWage.getText().toString() : "0");
        String afterWeight = ((!etAfterWeight.getText().toString().equals("")) ? etAfterWeight.getText().toString() : "0");
        String finallyRecycle = etRecycleWage.getText().toString();

        BigDecimal bigRecycle = new BigDecimal(recycle);
        BigDecimal bigAfterWeight = new BigDecimal(afterWeight);
        BigDecimal bigAllWage = new BigDecimal(allWage);
        calulatePrice = KeepPointUtil.keepPoint(String.valueOf(bigRecycle.multiply(bigAfterWeight).subtract(bigAllWage)), roundupType, numDecimal);

        float finallyRecycleF = Float.parseFloat(finallyRecycle);
        float calulatePriceF = Float.parseFloat(calulatePrice);

        float v = finallyRecycleF - calulatePriceF;

        return v < 5 && v > -5;
    }

    /**
     * 获取物料描述
     */
    private void initProductDesc() {
        // Sends the category, style, colour and stone material codes. On success it takes the
        // description of the first returned row and only then calls addDataBase, so the row is
        // written after this reply. It relies on the data list having at least one entry.
        apiService.getTradePartNoDesc(sxUnionID, accessToken, olderTypeCode, styleCode, colourCode, dMaterial)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OldMaterialDescBean>() {
                    @Override
                    public void accept(OldMaterialDescBean oldMaterialDescBean) {
                        if (oldMaterialDescBean.getErrcode().equals("1")) {
                            productDesc = oldMaterialDescBean.getData().get(0).getPartnodesc();
                            addDataBase();
                        } else {
                            if (oldMaterialDescBean.getErrmsg().contains("access token错误"))
                                AccessToken.reLogin(OldMaterialActivity.this);
                            else
                                ToastUtils.displayToast(OldMaterialActivity.this, oldMaterialDescBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A failure here means addDataBase is never reached, so nothing is stored.
                        LoadingDialog.showErrorWithStatus(OldMaterialActivity.this, "生成旧料的物料描述异常" + e.toString());

                    }
                });
    }

    /**
     * 保存该条旧料信息
     */
    private void addDataBase() {
        // Fresh UUID that identifies this cart row.
        final String uuId = UUID.randomUUID().toString();
        String recycle = etRecycle.getText().toString().trim(); //每克折前回收価
        String beforeWeight = etBeforeWeight.getText().toString().trim(); //折前金重
        String afterWeight = etAfterWeight.getText().toString().trim(); // 足金折后重
        String wage = etWage.getText().toString().trim(); //单克加工费
        String allWage = etAllWage.getText().toString().trim(); //折后加工费
        String finallyRecycle = etRecycleWage.getText().toString().trim(); //总回收金额
        String remark = etRemark.getText().toString().trim(); //备注
        String purity = etDepreciation.getText().toString().trim();  //成色
        // Empty fields become 0, and purity becomes 1. The total has no default because btn_ok
        // already requires it.
        if (recycle.equals("")) recycle = "0";
        if (beforeWeight.equals("")) beforeWeight = "0";
        if (afterWeight.equals("")) afterWeight = "0";
        if (purity.equals("")) purity = "1";
        if (wage.equals("")) wage = "0";
        if (allWage.equals("")) allWage = "0";

        // The stored sale price is never positive: a total of 580 becomes "-580.0", while 0 and
        // negative totals are kept as parsed, for example "0.0".
        float finallyRecycleF = Float.parseFloat(finallyRecycle);
        String sale_price;
        if (finallyRecycleF > 0) {
            sale_price = String.valueOf(finallyRecycleF * -1);
        } else sale_price = String.valueOf(finallyRecycleF);

        if (sale_price.equals(""))
            return;


        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();

        ShoppingCar shoppingCar = new ShoppingCar();
        // Maps the mode constant to its status text; a value matching none of the seven leaves the
        // status unset.
        if (type == EXCHANGE) shoppingCar.setSales_status("兑换");
        else if (type == RECYCLE) shoppingCar.setSales_status("回收");
        else if (type == TUCK) shoppingCar.setSales_status("折短");
        else if (type == BACK) shoppingCar.setSales_status("回购");
        else if (type == THIS) shoppingCar.setSales_status("本品牌");
        else if (type == THE) shoppingCar.setSales_status("外品牌");
        else if (type == SALE) shoppingCar.setSales_status("内销");
        shoppingCar.setUuId(uuId);
        shoppingCar.setRoundupType(roundupType);
        shoppingCar.setNumDecimal(numDecimal);
        shoppingCar.setMemberId(customerId);
        shoppingCar.setMember(memberName);
        shoppingCar.setMark(mark);
        shoppingCar.setMemberLevel(memberLevel);
        shoppingCar.setSex(sex);
        shoppingCar.setPhone(phone);

        shoppingCar.setLocation_code(locationCode);
        // The "旧料" tag marks this cart row as an old-material item.
        shoppingCar.setTag("旧料");
        shoppingCar.setSort_code(olderTypeCode);
        shoppingCar.setMaterial_code(colourCode);
        shoppingCar.setStyle_code(styleCode);
        shoppingCar.setChangeSort(exchangeTypeCode);
        shoppingCar.setGold_unitPrice(recycle);
        shoppingCar.setGold_weight(beforeWeight); // 折前金重
        shoppingCar.setPure_weight(afterWeight); // 足金折后重
        shoppingCar.setWork_UnitPrice(wage);
        shoppingCar.setWork_price(allWage);
        // Each old-material entry is stored as a single piece.
        shoppingCar.setQty("1");
        shoppingCar.setSale_price(sale_price);
        shoppingCar.setDetail_remark(remark);
        shoppingCar.setPurity(purity);

        //设置其他参数
        if (tag.equals("SearchOldMaterialInfoActivity")) {
            shoppingCar.setDiamond_no(oldDataBean.getDiamondno());
            shoppingCar.setDiamond_weight(oldDataBean.getDiamondweight());
            shoppingCar.setDMaterial(oldDataBean.getDmaterial());
            shoppingCar.setColor(oldDataBean.getColor());
            shoppingCar.setClarity(oldDataBean.getClarity());
            shoppingCar.setPeripheral_no(oldDataBean.getPno());
            shoppingCar.setPeripheral_weight(oldDataBean.getPweight());
            shoppingCar.setPMaterial(oldDataBean.getPmaterial());
            shoppingCar.setItem_weight(oldDataBean.getItemweight());
            shoppingCar.setGov_barCode(oldDataBean.getGovbarcode());
            shoppingCar.setInv_shopPrice(etOldPrice.getText().toString());
            shoppingCar.setModel_no(oldDataBean.getManupartno());
            shoppingCar.setOri_productId(oldDataBean.getProductid());
            shoppingCar.setImageUrl(oldDataBean.getImageurl());
            shoppingCar.setOldBarCode(oldDataBean.getBarcode());
            shoppingCar.setPartno_desc(oldDataBean.getPartnodesc());
            shoppingCar.setOld_record("是");// 是否包含旧记录
        } else if (tag.equals("OldMaterialInfoActivity")) {
            shoppingCar.setDiamond_no(oldDataBean.getDiamondno());
            shoppingCar.setDiamond_weight(oldDataBean.getDiamondweight());
            shoppingCar.setDMaterial(oldDataBean.getDmaterial());
            shoppingCar.setColor(oldDataBean.getColor());
            shoppingCar.setClarity(oldDataBean.getClarity());
            shoppingCar.setPeripheral_no(oldDataBean.getPno());
            shoppingCar.setPeripheral_weight(oldDataBean.getPweight());
            shoppingCar.setPMaterial(oldDataBean.getPmaterial());
            shoppingCar.setItem_weight(oldDataBean.getItemweight());
            shoppingCar.setGov_barCode(oldDataBean.getGovbarcode());
            shoppingCar.setInv_shopPrice(etOldPrice.getText().toString());
            shoppingCar.setModel_no(oldDataBean.getManupartno());
            shoppingCar.setOri_productId(oldDataBean.getProductid());
            shoppingCar.setImageUrl(oldDataBean.getImageurl());
            shoppingCar.setOldBarCode(oldDataBean.getBarcode());
            shoppingCar.setPartno_desc(productDesc);
            shoppingCar.setOld_record("是");// 是否包含旧记录
        } else {
            shoppingCar.setDiamond_no("");
            shoppingCar.setDiamond_weight("");
            shoppingCar.setDMaterial("");
            shoppingCar.setColor("");
            shoppingCar.setClarity("");
            shoppingCar.setPeripheral_no("");
            shoppingCar.setPeripheral_weight("");
            shoppingCar.setPMaterial("");
            shoppingCar.setItem_weight("");
            shoppingCar.setGov_barCode("");
            shoppingCar.setInv_shopPrice(etOldPrice.getText().toString());
            shoppingCar.setModel_no("");
            shoppingCar.setOri_productId("");
            shoppingCar.setImageUrl("");
            shoppingCar.setOldBarCode("");
            shoppingCar.setPartno_desc(productDesc);
            shoppingCar.setOld_record("否");// 是否包含旧记录
        }

        // Runs on the thread that calls addDataBase; both callers, the click handler and the
        // initProductDesc callback, run on the main thread.
        shoppingCarDao.insert(shoppingCar);

        LoadingDialog.showSuccessWithStatus(OldMaterialActivity.this, "添加成功");
        // Waits 1.2 seconds before finishing so the success message stays visible.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1200);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Maps the chosen descriptions back to codes, taking the first entry whose description matches
     * in each list; a code keeps its earlier value when nothing matches.
     */
    private void initDescInfo() {
        for (int i = 0; i < olderTypes.size(); i++) {
            if (olderTypes.get(i).getDescription().equals(olderType)) {
                olderTypeCode = olderTypes.get(i).getCode();
                break;
            }
        }

        for (int i = 0; i < colours.size(); i++) {
            if (colours.get(i).getDescription().equals(colour)) {
                colourCode = colours.get(i).getCode();
                break;
            }
        }

        for (int i = 0; i < styles.size(); i++) {
            if (styles.get(i).getDescription().equals(style)) {
                styleCode = styles.get(i).getCode();
                break;
            }
        }

        for (int i = 0; i < exchangeTypes.size(); i++) {
            if (exchangeTypes.get(i).getDescription().equals(exchangeType)) {
                exchangeTypeCode = exchangeTypes.get(i).getCode();
                break;
            }
        }

    }

    /**
     * Shows a full-screen popup listing oldMaterials in a grid. The title text also selects what a
     * tap does, so every call site must pass one of the four titles compared below.
     */
    private void showPopwindow(final String type, final List<OldMaterial> oldMaterials) {
        // Anchor view for showAtLocation.
        View view = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // 加载弹窗布局
        View localView = View.inflate(this, R.layout.item_colour, null);
        TextView tvDialogTitle = (TextView) localView.findViewById(R.id.tv_dialog_title);
        RecyclerView rvColour = (RecyclerView) localView.findViewById(R.id.rv_colour);
        LinearLayout ll_nothing = (LinearLayout) localView.findViewById(R.id.ll_nothing);
        tvDialogTitle.setText(type);
        // 配置
        popWindow = new PopupWindow(localView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Same popup configuration as showErrorMessage: bottom animation, focusable, outside
        // touches ignored.
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        // 设置规格
        GridLayoutManager mgr = new GridLayoutManager(this, 3);
        // Three items per row.
        rvColour.setLayoutManager(mgr);
        // The adapter gets the caller's list itself, so selection flags set here persist in the
        // activity's lists.
        adapter = new OldMaterialAdapter(oldMaterials);
        rvColour.setAdapter(adapter);
        adapter.setOnItemClickListener(new OldMaterialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every branch below starts from the tapped item's description.
                temp = oldMaterials.get(position).getDescription();
                // Picking a category also sets the exchange category to the same entry, clears the
                // colour and rebuilds the colour list for the new majorclass, because a colour
                // from another class would no longer fit.
                if (type.equals("选择旧料类别")) { // 选择旧料类别
                    classify = oldMaterials.get(position).getMajorclass();
                    olderType = temp;
                    exchangeType = temp;
                    tvOlderType.setText(olderType);
                    tvExchangeType.setText(olderType);
                    tvColour.setText("");
                    category.clear();
                    for (int i = 0; i < allData.size(); i++) {
                        OldMaterialBean.DataBean dataBean = allData.get(i);
                        if (dataBean.getType().equals("成色") && dataBean.getMajorclass().equals(classify)) {
                            category.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                        }
                    }
                    // Flags the tapped index in both oldMaterials and exchangeTypes, relying on
                    // the two lists being built in the same order by initData. Both codes take the
                    // tapped category's code.
                    for (int i = 0; i < oldMaterials.size(); i++) {
                        if (i == position) {
                            oldMaterials.get(i).setSelect(true);
                            exchangeTypes.get(i).setSelect(true);
                            olderTypeCode = oldMaterials.get(i).getCode();
                            exchangeTypeCode = oldMaterials.get(i).getCode();
                        } else {
                            oldMaterials.get(i).setSelect(false);
                            exchangeTypes.get(i).setSelect(false);
                        }
                    }

                    popWindow.dismiss();
                } else if (type.equals("选择成色")) { // 选择成色
                    // The colour's own code is stored first and may be replaced below by the gold
                    // cost row's material code.
                    colour = temp;
                    tvColour.setText(colour);
                    colourCode = oldMaterials.get(position).getCode();
                    for (int i = 0; i < goldCoatDataBeans.size(); i++) {
                        GoldCostBean.DataBean dataBean = goldCoatDataBeans.get(i);
                        // The day's gold cost is matched on majorclass and colour description. If
                        // nothing matches, the unit price keeps its previous value and colourCode
                        // stays the code of the picked colour.
                        if (classify.trim().equals(dataBean.getMajor_classes().trim()) && colour.equals(dataBean.getDescription().trim())) {
                            // editText is set to etRecycle so the setText below runs the per-gram
                            // price branch of afterTextChanged, which recomputes the total. For
                            // example, a cost of 300 with after weight 2 and labour 20 gives 580
                            // before rounding. The previous focus is restored afterwards.
                            EditText focused = editText;
                            editText = etRecycle;
                            etRecycle.setText(dataBean.getTrade_cost());
                            editText = focused;
                            colourCode = dataBean.getMaterial_code();
                            break;
                        }
                    }

                    popWindow.dismiss();

                } else if (type.equals("选择款式")) { // 选择款式
                    // Style pick: exactly one style is flagged, and its code replaces the default.
                    style = temp;
                    tvStyle.setText(style);
                    setSelect(oldMaterials, position);
                    styleCode = oldMaterials.get(position).getCode();

                    popWindow.dismiss();
                } else if (type.equals("选择兑换类别")) {
                    // Exchange category can also be chosen on its own, overriding the one set by
                    // the category pick.
                    exchangeType = temp;
                    tvExchangeType.setText(exchangeType);
                    setSelect(oldMaterials, position);
                    exchangeTypeCode = oldMaterials.get(position).getCode();
                    popWindow.dismiss();
                }
            }
        });

        // Tapping the empty area above the grid closes the popup without changing anything.
        ll_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_nothing:
                        popWindow.dismiss();
                        break;
                }
            }
        });
        // 显示并配置背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        // Dims the screen behind the grid.
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 设置末被点击的item为未选中状态
     *
     * @param list
     */
    private void setSelect(List<OldMaterial> list, int position) {
        // Leaves exactly one flagged item when position is in range, and none when it is out of
        // range.
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelect(true);
            } else list.get(i).setSelect(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nested calls caused by the setText writes below return here; every return path and the
        // catch reset the flag, so the next user edit is handled.
        if (isEdit) return;
        isEdit = true;
        try {
            // A total typed by hand, or a write made while onActivityResult points editText here,
            // is kept as is with no recalculation.
            if (editText.equals(etRecycleWage)) {
                isEdit = false;
                return;
            }
            // With an old price, total = old price − total labour, rounded; for example 1000 − 20
            // gives 980. An empty old price falls through to the general formula at the end.
            if (editText.equals(etOldPrice)) {
                if (!etOldPrice.getText().toString().equals("")) {
                    String palatinateGold = isEmpty(etOldPrice.getText().toString().trim());
                    String foldAfterWage = isEmpty(etAllWage.getText().toString().trim());
                    Float palatinateGoldF = Float.parseFloat(palatinateGold);
                    Float foldAfterWageF = Float.parseFloat(foldAfterWage);
                    String finalGoldPriceT = KeepPointUtil.keepPoint(String.valueOf(String.valueOf(palatinateGoldF - foldAfterWageF)), roundupType, numDecimal);
                    etRecycleWage.setText(finalGoldPriceT);
                    isEdit = false;
                    return;
                }
            }
            // Purity or before weight changed: after weight = purity × before weight, and total
            // labour = per-gram labour × after weight, rounded. For example 0.99 × 10 gives 9.90,
            // and at 2 per gram the labour is 19.80.
            if ((editText.equals(etDepreciation)) || (editText.equals(etBeforeWeight))) {

                Log.e("etDepreciation", "etDepreciation");
                //  足金折后重量 = 折前金重 * 成色
                String depreciation = isEmpty(etDepreciation.getText().toString()); // 成色
                String beforeWeight = isEmpty(etBeforeWeight.getText().toString()); // 折前金重
                String wage = isEmpty(etWage.getText().toString());

                BigDecimal bigDepreciation = new BigDecimal(depreciation);
                BigDecimal bigBeforeWeight = new BigDecimal(beforeWeight);
                BigDecimal bigWage = new BigDecimal(wage);

                BigDecimal afterWeight = bigDepreciation.multiply(bigBeforeWeight);// 足金折后重 = 折前金重 * 成色

                etAfterWeight.setText(afterWeight + "");

                // 折后加工费(合计加工费) = 工费 * 足金折后重
                BigDecimal allWage = bigWage.multiply(afterWeight);
                String setMultiplyWage = KeepPointUtil.keepPoint(String.valueOf(allWage), roundupType, numDecimal);
                etAllWage.setText(setMultiplyWage);

                // Without a per-gram price but with an old price, total = old price − unrounded
                // labour; otherwise the general formula at the end applies.
                if (etRecycle.getText().toString().equals("") && !etOldPrice.getText().toString().equals("")) {
                    BigDecimal recycleWage = new BigDecimal(etOldPrice.getText().toString()).subtract(allWage); //总回收价，旧的回收金价
                    etRecycleWage.setText(recycleWage + "");
                    isEdit = false;
                    return;
                }
            } else if (editText.equals(etAfterWeight)) {
                Log.e("etAfterWeight", "etAfterWeight");
                //折后加工费(合计加工费) = 工费 * 足金折后重
                String beforeWeight = isEmpty(etBeforeWeight.getText().toString()); // 折前金重
                // After weight cannot be checked against a zero before weight, so the entry is
                // cleared with a prompt.
                if (new BigDecimal(beforeWeight).signum() == 0) {
                    ToastUtils.displayToast(OldMaterialActivity.this, "请先输入折前金重");
                    etAfterWeight.setText("");
                } else {
                    String afterWeight = isEmpty(etAfterWeight.getText().toString()); // 足金折后重
                    String wage = isEmpty(etWage.getText().toString()); // 单克加工费


                    // Only an empty field, which isEmpty turns into "0", skips this; text such as
                    // "0.0" still divides.
                    if (!afterWeight.equals("0")) {
                        BigDecimal bigBeforeWeight = new BigDecimal(beforeWeight);  // 折前金重
                        BigDecimal bigAfterWeight = new BigDecimal(afterWeight);  // 足金折后重

                        // Purity = after weight ÷ before weight to two places, where rounding mode
                        // 4 is ROUND_HALF_UP. For example 9.57 ÷ 10 = 0.957 becomes 0.96.
                        BigDecimal depreciation = bigAfterWeight.divide(bigBeforeWeight, 2, 4);   // 成色 = 足金折后重 / 折前金重

                        etDepreciation.setText("" + depreciation);

                        BigDecimal bigWage = new BigDecimal(wage);  // 单克加工费
                        BigDecimal allWage = bigWage.multiply(bigAfterWeight);  // 折后加工费（合计加工费） = 单克加工费 * 足金折后重
                        etAllWage.setText("" + allWage);

                        if (etRecycle.getText().toString().equals("") && !etOldPrice.getText().toString().equals("")) {
                            // 总回收价 = 旧料价格 - 折后加工费（合计加工费）
                            BigDecimal oldGoldPrice = new BigDecimal(etOldPrice.getText().toString()); // 旧料价格
                            BigDecimal recycleWage = oldGoldPrice.subtract(allWage);
                            etRecycleWage.setText("" + recycleWage);
                            isEdit = false;
                            return;
                        }
                    }
                }
            } else if (editText.equals(etWage)) {
                // Per-gram labour changed: total labour = labour × after weight, rounded, then the
                // same old-price rule as above.
                String afterWeight = isEmpty(etAfterWeight.getText().toString()); // 足金折后重
                String wage = isEmpty(etWage.getText().toString()); // 单克加工费

                BigDecimal bigAfterWeight = new BigDecimal(afterWeight); // 足金折后重
                BigDecimal bigWage = new BigDecimal(wage);  // 单克加工费
                BigDecimal allWage = bigWage.multiply(bigAfterWeight); //折后加工费（合计加工费） = 单克加工费 * 足金折后重

                String setMultiplyWage = KeepPointUtil.keepPoint(String.valueOf(allWage), roundupType, numDecimal);
                etAllWage.setText(setMultiplyWage);

                if (etRecycle.getText().toString().equals("") && !etOldPrice.getText().toString().equals("")) {
                    BigDecimal recycleWage = new BigDecimal(etOldPrice.getText().toString()).subtract(allWage); //总回收价，旧的回收金价
                    etRecycleWage.setText(recycleWage + "");
                    isEdit = false;
                    return;
                }
            } else if (editText.equals(etAllWage)) {
                Log.e("etAllWage", "etAllWage");
                String afterWeight = isEmpty(etAfterWeight.getText().toString()); // 足金折后重
                String allWage = isEmpty(etAllWage.getText().toString()); // 折后加工费（合计加工费）

                // An empty labour total skips straight to the general formula.
                if (!allWage.equals("0")) {
                    BigDecimal bigAllWage = new BigDecimal(allWage); // 折后加工费（合计加工费）

                    if (new BigDecimal(afterWeight).signum() != 0) {
                        // 工费 = 折后加工费 / 足金折后重
                        BigDecimal bigAfterWeight = new BigDecimal(afterWeight); // 足金折后重
                        // Per-gram labour = total labour ÷ after weight to two places, half up;
                        // for example 25 ÷ 9.9 ≈ 2.525 becomes 2.53. It is skipped while after
                        // weight is zero.
                        BigDecimal divide = bigAllWage.divide(bigAfterWeight, 2, 4);
                        etWage.setText(divide + "");
                    }

                    if (etRecycle.getText().toString().equals("") && !etOldPrice.getText().toString().equals("")) {
                        BigDecimal recycleWage = new BigDecimal(etOldPrice.getText().toString()).subtract(bigAllWage); //总回收价，旧的回收金价
                        etRecycleWage.setText(recycleWage + "");
                        isEdit = false;
                        return;
                    }

                }
            } else if (editText.equals(etRecycle)) {
                String recycle = isEmpty(etRecycle.getText().toString()); // 每克回收價
                String allWage = isEmpty(etAllWage.getText().toString()); // 折后加工费（合计加工费）
                BigDecimal bigAllWage = new BigDecimal(allWage);
                // A cleared or "0" per-gram price switches to the old-price formula; an empty old
                // price throws NumberFormatException, which the catch absorbs, leaving the total
                // unchanged.
                if (recycle.equals("0")) {
                    // 总回收价 = 旧料价格 - 折后加工费（合计加工费）
                    BigDecimal oldGoldPrice = new BigDecimal(etOldPrice.getText().toString()); // 旧料价格
                    BigDecimal recycleWage = oldGoldPrice.subtract(bigAllWage);
                    etRecycleWage.setText("" + recycleWage);
                    isEdit = false;
                    return;
                }
            }

            // 总回收价 = 每克回收价 * 足金折后重 - 折后加工费（合计加工费）

            String recycle = isEmpty(etRecycle.getText().toString()); // 每克回收價
            String afterWeight = isEmpty(etAfterWeight.getText().toString()); // 足金折后重
            String allWage = isEmpty(etAllWage.getText().toString()); // 折后加工费（合计加工费）

            BigDecimal bigRecycle = new BigDecimal(recycle);
            BigDecimal bigAfterWeight = new BigDecimal(afterWeight);
            BigDecimal bigAllWage = new BigDecimal(allWage);
            String setSubtractWage = KeepPointUtil.keepPoint(String.valueOf(bigRecycle.multiply(bigAfterWeight).subtract(bigAllWage)), roundupType, numDecimal);
            etRecycleWage.setText(setSubtractWage);


        } catch (NumberFormatException e) {
            // Text that cannot be parsed, such as a lone ".", ends here and leaves the other
            // fields as they were.
            e.printStackTrace();
            if (etBeforeWeight.getText().toString().length() < 0) {
                etAfterWeight.setText("");
            } else if (etAfterWeight.getText().toString().length() < 0) {
                etDepreciation.setText("1");
            } else if (etAllWage.getText().toString().length() < 0) {
                etWage.setText("");
            }
        }
        // Re-enables the handler for the next user edit.
        isEdit = false;

    }

    /**
     * Only an exact empty string becomes "0"; whitespace is passed on and fails parsing later.
     */
    private String isEmpty(String trim) {
        if (trim.equals("")) return "0";
        else
            return trim;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's request code 1000 is handled; a null Intent, such as after
        // backing out, changes nothing.
        if (requestCode == 1000 && data != null) {
            // With editText pointing at the total field, every setText below returns early in
            // afterTextChanged, so these writes do not trigger formulas; the previous focus is
            // restored at the end.
            EditText focused = editText;
            editText = etRecycleWage;
            tag = data.getStringExtra("tag");
            oldDataBean = (OldProductBean.DataBean) data.getSerializableExtra("oldDataBean");

            dMaterial = oldDataBean.getDmaterial();

            // Before weight comes from the record; after weight = current purity × before weight,
            // for example 1 × 12.5 gives 12.5.
            if (!oldDataBean.getGoldweight().trim().equals("")) {
                etBeforeWeight.setText(oldDataBean.getGoldweight());
                String depreciation = isEmpty(etDepreciation.getText().toString()); // 成色
                String beforeWeight = isEmpty(etBeforeWeight.getText().toString()); // 折前金重
                BigDecimal bigDepreciation = new BigDecimal(depreciation);
                BigDecimal bigBeforeWeight = new BigDecimal(beforeWeight);

                BigDecimal afterWeight = bigDepreciation.multiply(bigBeforeWeight);// 足金折后重 = 折前金重 * 成色

                etAfterWeight.setText(afterWeight + "");
            }

            // Old price and total both take the record's shop price, the total after rounding.
            etOldPrice.setText(oldDataBean.getShopprice());
            if (!oldDataBean.getShopprice().equals(""))
                etRecycleWage.setText(KeepPointUtil.keepPoint(String.valueOf(oldDataBean.getShopprice()), roundupType, numDecimal));

            // The sort code is used for both the category and the exchange category.
            getDescInfo(oldDataBean.getSort(), oldDataBean.getStyle(), oldDataBean.getMaterial(), oldDataBean.getSort());
            editText = focused;

        }
    }

    /**
     * Flags and shows the entries whose codes match the given values, storing their descriptions
     * and codes; a code with no match leaves that field unchanged.
     */
    private void getDescInfo(String sort, String style, String material, String changeSort) {

        // Runs first because it sets classify, which the colour search below needs.
        for (int i = 0; i < olderTypes.size(); i++) {
            OldMaterial oldMaterial = olderTypes.get(i);
            if (oldMaterial.getCode().equals(sort)) {
                oldMaterial.setSelect(true);
                tvOlderType.setText(olderTypes.get(i).getDescription());
                classify = oldMaterial.getMajorclass();
                olderTypeCode = sort;
                break;
            }
        }

        for (int i = 0; i < styles.size(); i++) {
            OldMaterial oldMaterial = styles.get(i);
            if (oldMaterial.getCode().equals(style)) {
                oldMaterial.setSelect(true);
                tvStyle.setText(styles.get(i).getDescription());
                styleCode = style;
                break;
            }
        }

        for (int i = 0; i < colours.size(); i++) {
            OldMaterial oldMaterial = colours.get(i);
            // A colour code is looked up only within the category's majorclass.
            if (oldMaterial.getMajorclass().equals(classify) && oldMaterial.getCode().equals(material)) {
                oldMaterial.setSelect(true);
                colour = colours.get(i).getDescription();
                tvColour.setText(colours.get(i).getDescription());
                colourCode = material;
                break;
            }
        }

        for (int i = 0; i < exchangeTypes.size(); i++) {
            OldMaterial oldMaterial = exchangeTypes.get(i);
            if (oldMaterial.getCode().equals(changeSort)) {
                oldMaterial.setSelect(true);
                tvExchangeType.setText(exchangeTypes.get(i).getDescription());
                exchangeTypeCode = changeSort;
                break;
            }
        }
    }

    /**
     * 获取当天系统金价
     */
    private void getGoldCoat() {
        // Asks for the gold cost of today's date in yyyy-MM-dd form at this location.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String time = sdf.format(new Date());
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(this));
        map.put("access_token", getaccess_token(this));
        map.put("location_code", locationCode);
        map.put("gold_date", time);
        Log.e("locationCode", locationCode);
        apiService.getGoldCost(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GoldCostBean>() {
                    @Override
                    public void accept(GoldCostBean goldCostBeans) throws Exception {
                        // Only successful replies are kept; rows are appended to the list the
                        // colour pick searches.
                        if (goldCostBeans.getErrcode().equals("1")) {
                            goldCoatDataBeans.addAll(goldCostBeans.getData());
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Failures are ignored, so the list stays empty and colour picks leave the
                    // per-gram price untouched.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Only gaining focus updates editText; losing focus keeps it, so editText always names the
        // last focused field.
        if (hasFocus && v instanceof EditText) {
            editText = (EditText) v;
        }
    }
}
