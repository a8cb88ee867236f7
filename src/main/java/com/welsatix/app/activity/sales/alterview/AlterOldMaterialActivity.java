/*
 * Edits an old-material line that is already stored in the local shopping-cart database. onCreate
 * reads the cart item from the intent and fills the form from it. It then fetches catalogue
 * entries, and once they arrive initView and getDescInfo preselect the stored status tab and the
 * entries that match the item's codes. Every numeric field shares one TextWatcher and one focus
 * listener, and the focused field decides which derived values afterTextChanged recomputes. The
 * save button may first fetch a product description; updateDatas then writes the form back through
 * ShoppingCarDao and returns result code 111 to the caller.
 */
package com.welsatix.app.activity.sales.alterview;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.OldMaterialInfoActivity;
import com.welsatix.app.activity.sales.adapter.OldMaterialAdapter;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.OldMaterialDescBean;
import com.welsatix.app.activity.sales.bean.StoreInfo;
import com.welsatix.app.activity.sales.utils.KeepPointUtil;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.RetrofitClient;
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
 * 旧料修改界面
 */
public class AlterOldMaterialActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Besides naming the screen, this is sent as the "tag" extra when OldMaterialInfoActivity is
     * opened from tv_search.
     */
    private static String TAG = "AlterOldMaterialActivity";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_recycle)
    EditText etRecycle;
    @BindView(R.id.et_before_weight)
    EditText etBeforeWeight;
    @BindView(R.id.et_after_weight)
    EditText etAfterWeight;
    @BindView(R.id.ll_older_type)
    LinearLayout llOlderType;
    @BindView(R.id.ll_colour)
    LinearLayout llColour;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.tv_recycle)
    TextView tvRecycle;
    @BindView(R.id.tv_tuck)
    TextView tvTuck;
    @BindView(R.id.tv_back_buy)
    TextView tvBackBuy;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_this_brand)
    TextView tvThisBrand;
    @BindView(R.id.tv_the_brand)
    TextView tvTheBrand;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_wage)
    EditText etWage;
    @BindView(R.id.et_all_wage)
    EditText etAllWage;
    @BindView(R.id.et_recycle_wage)
    EditText etRecycleWage;
    @BindView(R.id.tv_older_type)
    TextView tvOlderType;
    @BindView(R.id.tv_colour)
    TextView tvColour;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.btn_alter)
    Button btnAlter;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_depreciation)
    EditText etDepreciation;
    @BindView(R.id.tv_exchange_type)
    TextView tvExchangeType;
    @BindView(R.id.ll_exchange_type)
    LinearLayout llExchangeType;
    @BindView(R.id.et_old_price)
    EditText etOldPrice;
    private StoreInfo memberInfo;
    /**
     * Cart row being edited. Every field is prefilled from it, updateDatas writes the form back
     * into it and updates the row, and onActivityResult can replace it with a returned copy.
     */
    private ShoppingCar shoppingCar;
    /**
     * Sales status picked in the tab row, or taken from the cart item by initView. It is saved as
     * sales_status.
     */
    private String type;
    /**
     * Pop-up created by showErrorMessage. Each call replaces the reference, so onDestroy can
     * dismiss only the latest one.
     */
    private PopupWindow popupWindow;
    private String sxUnionID;
    private String accessToken;
    /**
     * Descriptions picked in the selection grids. initDescInfo maps them back to catalogue codes.
     */
    private String olderType;
    private String colour;
    private String style;
    private String exchangeType;
    /**
     * Catalogue lists built in initData. olderTypes and exchangeTypes get separate objects made
     * from the same entries in the same order, so index i names the same entry in both lists.
     */
    private ArrayList<OldMaterial> olderTypes;
    private ArrayList<OldMaterial> colours;
    private ArrayList<OldMaterial> styles;
    private ArrayList<OldMaterial> exchangeTypes;//兑换款式
    /**
     * Reused as the loop variable in initData and left pointing at the last catalogue entry.
     */
    private OldMaterialBean.DataBean dataBean;
    /**
     * Major class of the chosen old type. It limits which colour entries are matched and offered,
     * and stays "" until an old type is matched or picked.
     */
    private String classify = "";
    /**
     * Raw catalogue entries, kept so the colour list can be refiltered whenever classify changes.
     */
    private List<OldMaterialBean.DataBean> allData;
    /**
     * Selection grid created by showPopwindow; each new grid replaces this reference.
     */
    private PopupWindow popWindow;
    /**
     * Field that last gained focus. afterTextChanged dispatches on this field, not on which
     * Editable changed.
     */
    private EditText editText;
    /**
     * Re-entry guard. A setText on a watched field inside afterTextChanged calls afterTextChanged
     * again at once, and while this is true that nested call returns immediately.
     */
    private boolean isEdit = false;
    private String temp;
    /**
     * Rounding settings copied from the cart item. They are passed to KeepPointUtil.keepPoint for
     * every derived money value that gets rounded.
     */
    private String roundupType = "";
    private String numDecimal = "";
    private OldMaterialAdapter adapter = null;
    /**
     * Starts as the cart's part description and is replaced by the server's when initProductDesc
     * succeeds. It is saved and also returned to the caller.
     */
    private String productDesc = "";
    private String dMaterial = "";
    /**
     * Codes of the chosen entries, saved as the cart's sort, style, material and change-sort
     * codes.
     */
    private String olderTypeCode;
    private String styleCode;
    private String colourCode;
    private String exchangeTypeCode;//兑换旧料款式
    /**
     * Colour entries filtered to the current classify. It is rebuilt on each old-type pick and
     * each time the colour grid opens.
     */
    ArrayList<OldMaterial> category = new ArrayList<>();
    /**
     * Rounded price computed by isEquivalence. The close button of showErrorMessage writes it into
     * the recycle price field.
     */
    private String calulatePrice ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_old_material);
        ButterKnife.bind(this);
        // Credentials sent with every request made from this screen.
        sxUnionID = getsxUnionID(this);
        accessToken = getaccess_token(this);
        Intent intent = getIntent();
        memberInfo = (StoreInfo)intent.getSerializableExtra("memberInfo");
        shoppingCar = (ShoppingCar) intent.getSerializableExtra("productInfo");
        // Rounding settings are read before anything else, because every derived amount passes
        // through them.
        roundupType = shoppingCar.getRoundupType();
        numDecimal = shoppingCar.getNumDecimal();
        productDesc = shoppingCar.getPartno_desc();
        // The request runs asynchronously and its result is handled on the main thread after
        // onCreate returns, so the fields and listeners below are in place by then.
        initData();
        // zeroTurnEmpty shows a stored "0" as an empty field; purity and old price are shown
        // exactly as stored.
        etRecycle.setText(zeroTurnEmpty(shoppingCar.getGold_unitPrice()));
        etBeforeWeight.setText(zeroTurnEmpty(shoppingCar.getGold_weight()));
        etDepreciation.setText(shoppingCar.getPurity());
        etAfterWeight.setText(zeroTurnEmpty(shoppingCar.getPure_weight()));
        etOldPrice.setText(shoppingCar.getInv_shopPrice());
        etWage.setText(zeroTurnEmpty(shoppingCar.getWork_UnitPrice()));
        etAllWage.setText(zeroTurnEmpty(shoppingCar.getWork_price()));
        // The sale price is stored negative for old material, so it is negated for display. For
        // example, a stored "-2682.0" shows as "2682.0".
        float price = Float.parseFloat(shoppingCar.getSale_price());
        etRecycleWage.setText(String.valueOf(price * -1));
        etRemark.setText(shoppingCar.getDetail_remark());
        // Focus tracking tells afterTextChanged which field the user is editing.
        etRecycle.setOnFocusChangeListener(this);
        etBeforeWeight.setOnFocusChangeListener(this);
        etDepreciation.setOnFocusChangeListener(this);
        etAfterWeight.setOnFocusChangeListener(this);
        etWage.setOnFocusChangeListener(this);
        etAllWage.setOnFocusChangeListener(this);
        etRecycleWage.setOnFocusChangeListener(this);
        etOldPrice.setOnFocusChangeListener(this);

        // Watchers are attached only after prefilling, so the prefill setText calls above trigger
        // no recomputation.
        etRecycle.addTextChangedListener(this);
        etBeforeWeight.addTextChangedListener(this);
        etDepreciation.addTextChangedListener(this);
        etAfterWeight.addTextChangedListener(this);
        etWage.addTextChangedListener(this);
        etAllWage.addTextChangedListener(this);
        etRecycleWage.addTextChangedListener(this);
        etOldPrice.addTextChangedListener(this);
        // Starts at the remark field, which has no watcher and matches no branch in
        // afterTextChanged. Any change before a watched field reports focus therefore goes to the
        // generic recycle-price formula, and the equals calls there never run on null.
        editText = etRemark;
    }

    /**
     * Runs only from the success path of initData, after all four lists exist. It selects the tab
     * matching the stored status and sets type; an unrecognised status leaves the tabs and type
     * untouched. It then calls getDescInfo.
     */
    private void initView() {
        // The watcher is attached by now, so this setText triggers afterTextChanged.
        etDepreciation.setText(shoppingCar.getPurity());
        if (shoppingCar.getSales_status().equals("兑换")) {
            tvRecycle.setSelected(false);
            tvTuck.setSelected(false);
            tvBackBuy.setSelected(false);
            tvExchange.setSelected(true);
            tvThisBrand.setSelected(false);
            tvTheBrand.setSelected(false);
            tvSale.setSelected(false);
            type = "兑换";
        }else if (shoppingCar.getSales_status().equals("回收")) {
            tvExchange.setSelected(false);
            tvTuck.setSelected(false);
            tvBackBuy.setSelected(false);
            tvRecycle.setSelected(true);
            tvThisBrand.setSelected(false);
            tvTheBrand.setSelected(false);
            tvSale.setSelected(false);
            type = "回收";
        } else if (shoppingCar.getSales_status().equals("折短")) {
            tvExchange.setSelected(false);
            tvRecycle.setSelected(false);
            tvBackBuy.setSelected(false);
            tvTuck.setSelected(true);
            tvThisBrand.setSelected(false);
            tvTheBrand.setSelected(false);
            tvSale.setSelected(false);
            type = "折短";
        } else if (shoppingCar.getSales_status().equals("回购")) {
            tvExchange.setSelected(false);
            tvRecycle.setSelected(false);
            tvTuck.setSelected(false);
            tvBackBuy.setSelected(true);
            tvThisBrand.setSelected(false);
            tvTheBrand.setSelected(false);
            tvSale.setSelected(false);
            type = "回购";
        }else if (shoppingCar.getSales_status().equals("本品牌")) {
            tvExchange.setSelected(false);
            tvRecycle.setSelected(false);
            tvTuck.setSelected(false);
            tvBackBuy.setSelected(false);
            tvThisBrand.setSelected(true);
            tvTheBrand.setSelected(false);
            tvSale.setSelected(false);
            type = "本品牌";
        }else if (shoppingCar.getSales_status().equals("外品牌")) {
            tvExchange.setSelected(false);
            tvRecycle.setSelected(false);
            tvTuck.setSelected(false);
            tvBackBuy.setSelected(false);
            tvThisBrand.setSelected(false);
            tvTheBrand.setSelected(true);
            tvSale.setSelected(false);
            type = "外品牌";
        }else if (shoppingCar.getSales_status().equals("内销")) {
            tvExchange.setSelected(false);
            tvRecycle.setSelected(false);
            tvTuck.setSelected(false);
            tvBackBuy.setSelected(false);
            tvThisBrand.setSelected(false);
            tvTheBrand.setSelected(false);
            tvSale.setSelected(true);
            type = "内销";
        }
        getDescInfo();
    }

    /**
     * Marks the catalogue entries that match the cart's stored codes, shows their descriptions and
     * seeds the code fields, so a save without re-picking keeps the codes. Each loop stops at the
     * first match, and no match leaves that text and code unchanged.
     */
    private void getDescInfo() {
        String sortCode = shoppingCar.getSort_code();
        String materialCode = shoppingCar.getMaterial_code();
        String styleCode = shoppingCar.getStyle_code();
        String changeSort = shoppingCar.getChangeSort();
        //旧料品种
        for (int i = 0; i < olderTypes.size(); i++) {
            OldMaterial oldMaterial = olderTypes.get(i);
            if(oldMaterial.getCode().equals(sortCode)) {
                oldMaterial.setSelect(true);
                tvOlderType.setText(olderTypes.get(i).getDescription());
                // Set here so that the colour lookup below, and later the colour grid, are limited
                // to this major class.
                classify = oldMaterial.getMajorclass();
                olderTypeCode = sortCode;
                break;
            }
        }
        //品色成色
        for (int i = 0; i < colours.size(); i++) {
            OldMaterial oldMaterial = colours.get(i);
            // A colour must match both the code and the class. For example, a colour code listed
            // under two classes resolves to the entry under the item's old-type class.
            if(oldMaterial.getMajorclass().equals(classify) && oldMaterial.getCode().equals(materialCode)) {
                oldMaterial.setSelect(true);
                tvColour.setText(colours.get(i).getDescription());
                colourCode = materialCode;
                break;
            }
        }
        //款式
        for (int i = 0; i < styles.size(); i++) {
            OldMaterial oldMaterial = styles.get(i);
            if(oldMaterial.getCode().equals(styleCode)) {
                oldMaterial.setSelect(true);
                tvStyle.setText(styles.get(i).getDescription());
                this.styleCode = styleCode;
                break;
            }
        }
        for (int i = 0; i < exchangeTypes.size(); i++) {
            OldMaterial oldMaterial = exchangeTypes.get(i);
            if(oldMaterial.getCode().equals(changeSort)) {
                oldMaterial.setSelect(true);
                tvExchangeType.setText(exchangeTypes.get(i).getDescription());
                exchangeTypeCode = changeSort;
                break;
            }
        }
        // Closes the loading dialog opened by initData; the successful load ends here.
        LoadingDialog.dismiss();
    }

    /**
     * Fetches the catalogue, splits it into the colour, old-type, exchange-type and style lists,
     * then calls initView. Errors are shown in the loading dialog.
     */
    private void initData() {
        LoadingDialog.showWithStatus(this, "加载中...");
        RetrofitClient
                .INSTANCE
                .getRetrofit()
                .create(ApiService.class)
                .getProductTypeInfo(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OldMaterialBean>() {
                    @Override
                    public void accept(OldMaterialBean oldMaterialBean) throws Exception {
                        // Errcode "1" is success; any other value shows the server's errmsg.
                        if (oldMaterialBean.getErrcode().equals("1")) {
                            // Empty data returns before any list is built and before initView
                            // runs.
                            if (oldMaterialBean.getData() == null || oldMaterialBean.getData().isEmpty()) {
                                return;
                            } else {
                                allData = oldMaterialBean.getData();
                                olderTypes = new ArrayList<>();
                                exchangeTypes = new ArrayList<>();
                                colours = new ArrayList<>();
                                styles = new ArrayList<>();
                                for (int i = 0; i < oldMaterialBean.getData().size(); i++) {
                                    dataBean = oldMaterialBean.getData().get(i);
                                    // Entries are sorted by their type string; each entry can land
                                    // in at most one of the three type groups.
                                    if (dataBean.getType().equals("成色")) {
                                        colours.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(),dataBean.getItemcalmethod()));
                                    }
                                    if (dataBean.getType().equals("货品种类")) {
                                        // Entries whose major class is "旧料类" or "回收类" are left out
                                        // of the old-type and exchange lists. Each kept entry
                                        // becomes two separate objects, so selection flags in the
                                        // two lists stay independent.
                                        if (!dataBean.getMajorclass().equals("旧料类") && !dataBean.getMajorclass().equals("回收类")) {
                                            olderTypes.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(),dataBean.getItemcalmethod()));
                                            exchangeTypes.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(),dataBean.getItemcalmethod()));
                                        }
                                    }
                                    if (dataBean.getType().equals("款式")) {
                                        styles.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(),dataBean.getItemcalmethod()));
                                    }
                                }
                                // getDescInfo iterates all four lists, so initView must run only
                                // after they are built.
                                initView();
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(AlterOldMaterialActivity.this, oldMaterialBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.dismiss();
                        // A message containing "access token错误" sends the user to log in again;
                        // any other failure shows the message.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("access token错误")) {
                            AccessToken.reLogin(AlterOldMaterialActivity.this);
                        } else {
                            LoadingDialog.showErrorWithStatus(AlterOldMaterialActivity.this, throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Maps the chosen descriptions back to codes by linear search, and the first match wins. A
     * null or unmatched description leaves that code as it was.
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
     * Each tab case leaves exactly one of the seven tabs selected and sets type to match it.
     */
    @OnClick({R.id.ll_back, R.id.tv_recycle, R.id.tv_tuck, R.id.tv_back_buy, R.id.tv_exchange, R.id.tv_this_brand, R.id.tv_the_brand, R.id.tv_sale, R.id.btn_alter, R.id.ll_older_type, R.id.ll_colour, R.id.ll_style, R.id.tv_search,R.id.ll_exchange_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_recycle:
                tvExchange.setSelected(false);
                tvTuck.setSelected(false);
                tvBackBuy.setSelected(false);
                tvRecycle.setSelected(true);
                tvThisBrand.setSelected(false);
                tvTheBrand.setSelected(false);
                tvSale.setSelected(false);
                type = "回收";
                break;
            case R.id.tv_tuck:
                tvExchange.setSelected(false);
                tvRecycle.setSelected(false);
                tvBackBuy.setSelected(false);
                tvTuck.setSelected(true);
                tvThisBrand.setSelected(false);
                tvTheBrand.setSelected(false);
                tvSale.setSelected(false);
                type = "折短";
                break;
            case R.id.tv_back_buy:
                tvExchange.setSelected(false);
                tvRecycle.setSelected(false);
                tvTuck.setSelected(false);
                tvBackBuy.setSelected(true);
                tvThisBrand.setSelected(false);
                tvTheBrand.setSelected(false);
                tvSale.setSelected(false);
                type = "回购";
                break;
            case R.id.tv_exchange:
                tvRecycle.setSelected(false);
                tvTuck.setSelected(false);
                tvBackBuy.setSelected(false);
                tvExchange.setSelected(true);
                tvThisBrand.setSelected(false);
                tvTheBrand.setSelected(false);
                tvSale.setSelected(false);
                type = "兑换";
                break;
            case R.id.tv_this_brand:
                tvExchange.setSelected(false);
                tvRecycle.setSelected(false);
                tvBackBuy.setSelected(false);
                tvTuck.setSelected(false);
                tvThisBrand.setSelected(true);
                tvTheBrand.setSelected(false);
                tvSale.setSelected(false);
                type = "本品牌";
                break;
            case R.id.tv_the_brand:
                tvExchange.setSelected(false);
                tvRecycle.setSelected(false);
                tvTuck.setSelected(false);
                tvBackBuy.setSelected(false);
                tvThisBrand.setSelected(false);
                tvTheBrand.setSelected(true);
                tvSale.setSelected(false);
                type = "外品牌";
                break;
            case R.id.tv_sale:
                tvExchange.setSelected(false);
                tvRecycle.setSelected(false);
                tvTuck.setSelected(false);
                tvBackBuy.setSelected(false);
                tvThisBrand.setSelected(false);
                tvTheBrand.setSelected(false);
                tvSale.setSelected(true);
                type = "内销";
                break;
            case R.id.btn_alter:
                KeyboardUtil.hideKeyboard(AlterOldMaterialActivity.this);
                // Saving requires old type, colour, exchange type and recycle price. Style and the
                // weight fields may stay empty.
                if (tvOlderType.getText().toString().equals("") || tvColour.getText().toString().equals("") ||
                        tvExchangeType.getText().toString().equals("") ||etRecycleWage.getText().toString().equals("")) {
                    ToastUtils.displayToast(this, "请先完善旧料信息");
                    break;
                }

                // Whether or not the recycle unit price is filled, the path depends only on
                // old_record. For "否" the description is fetched first and initProductDesc then
                // calls updateDatas; any other value saves directly with the current productDesc.
                if(!etRecycle.getText().toString().equals("")){
                    if(shoppingCar.getOld_record().trim().equals("否")){
                        initProductDesc();
                    } else {
                        updateDatas();
                    }
                } else {
                    if(shoppingCar.getOld_record().trim().equals("否")){
                        initProductDesc();
                    } else {
                        updateDatas();
                    }
                }

                break;
            case R.id.ll_older_type:
                showPopwindow("选择旧料款式", olderTypes);
                break;
            case R.id.ll_colour:
                // Colours are filtered by the old type's major class, so an old type must be
                // chosen first.
                if (tvOlderType.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast(AlterOldMaterialActivity.this, "请先选择旧料类别");
                    break;
                }
                // The list is rebuilt from fresh objects, so the selection flag is recomputed by
                // comparing descriptions with the shown colour. With classify empty, the previous
                // category contents are reused as they are.
                if (!classify.equals("")) {
                    category.clear();
                    for (int i = 0; i < allData.size(); i++) {
                        OldMaterialBean.DataBean dataBean = allData.get(i);
                        if (dataBean.getType().equals("成色") && dataBean.getMajorclass().equals(classify)) {
                            OldMaterial instance = new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(),dataBean.getItemcalmethod());
                            if (instance.getDescription().equals(tvColour.getText().toString())) {
                                instance.setSelect(true);
                            }
                            category.add(instance);
                        }
                    }
                }
                showPopwindow("选择成色", category);
                break;
            case R.id.ll_style:
                showPopwindow("选择款式", styles);
                break;
            case R.id.ll_exchange_type:
                showPopwindow("选择兑换款式",exchangeTypes);
                break;
            case R.id.tv_search:
                // Opens OldMaterialInfoActivity with request code 1000; onActivityResult reads
                // back the updated cart item.
                Intent intent = new Intent(this, OldMaterialInfoActivity.class);
                intent.putExtra("tag", TAG);
                intent.putExtra("shoppingCar", shoppingCar);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    /**
     * Asks the server for the description of the chosen codes. On success it takes the first
     * entry's partnodesc and saves. On failure it shows a toast or error dialog and does not save.
     */
    private void initProductDesc() {
        RetrofitClient
                .INSTANCE
                .getRetrofit()
                .create(ApiService.class)
                .getTradePartNoDesc(sxUnionID, accessToken, olderTypeCode, styleCode, colourCode, dMaterial)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OldMaterialDescBean>() {
                    @Override
                    public void accept(OldMaterialDescBean oldMaterialDescBean) throws Exception {
                        if(oldMaterialDescBean.getErrcode().equals("1")){
                            productDesc = oldMaterialDescBean.getData().get(0).getPartnodesc();
                            updateDatas();
                        } else {
                            ToastUtils.displayToast(AlterOldMaterialActivity.this, oldMaterialDescBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterOldMaterialActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * Copies every field into the cart item, updates the row, shows a success dialog and, 1200 ms
     * later, finishes with result code 111. The result carries "num" as "1", the recycle price
     * text and the description. Empty numeric fields are stored as "0"; purity, old price and
     * remark are stored as typed.
     */
    private void updateDatas() {
        String recycle = etRecycle.getText().toString();
        String beforeWeight = etBeforeWeight.getText().toString();
        String afterWeight = etAfterWeight.getText().toString();
        String wage = etWage.getText().toString();
        String allWage = etAllWage.getText().toString();
        String recyclePrice = etRecycleWage.getText().toString();
        // Parsed only to decide the sign below; onClick has already rejected an empty field.
        Float price = Float.parseFloat(recyclePrice);
        String remark = etRemark.getText().toString();
        String purity = etDepreciation.getText().toString();

        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        shoppingCar.setPartno_desc(productDesc);
        shoppingCar.setSales_status(type);
        shoppingCar.setSort_code(olderTypeCode);
        shoppingCar.setMaterial_code(colourCode);
        shoppingCar.setStyle_code(styleCode);
        shoppingCar.setChangeSort(exchangeTypeCode);
        shoppingCar.setGold_unitPrice(emptyTurnZero(recycle));
        shoppingCar.setGold_weight(emptyTurnZero(beforeWeight));
        shoppingCar.setPurity(purity);
        shoppingCar.setPure_weight(emptyTurnZero(afterWeight));
        shoppingCar.setWork_UnitPrice(emptyTurnZero(wage));
        shoppingCar.setWork_price(emptyTurnZero(allWage));
        shoppingCar.setInv_shopPrice(etOldPrice.getText().toString());
        // Stored sale prices are kept at or below zero. A negative entry is stored as typed,
        // otherwise it is negated as a Float and shown as well: 2682 becomes "-2682.0", and 0
        // becomes "-0.0".
        if (price < 0) {
            shoppingCar.setSale_price(recyclePrice);
        } else {
            Float temp = price * -1;
            shoppingCar.setSale_price(""+temp);
            etRecycleWage.setText(""+temp);
        }
        shoppingCar.setDetail_remark(remark);
        shoppingCarDao.update(shoppingCar);
        LoadingDialog.showSuccessWithStatus(this, "修改成功");
        // The delay lets the success dialog be seen. The result reads the recycle price field when
        // the delay ends, so it carries the negated value.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent result = new Intent();
                result.putExtra("num", "1");
                result.putExtra("price", etRecycleWage.getText().toString());
                result.putExtra("productDesc", productDesc);
                setResult(111, result);
                finish();
            }
        }, 1200);
    }

    /**
     * Shows a full-screen pop-up from item_amend, anchored at the bottom. The top and bottom areas
     * swallow taps, and only the close button dismisses it, first writing calulatePrice into the
     * recycle price field; isEquivalence therefore has to run first to fill that value.
     */
    private void showErrorMessage() {
        View tempView = ((ViewGroup) AlterOldMaterialActivity.this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(AlterOldMaterialActivity.this, R.layout.item_amend, null);
        LinearLayout llBackground = popView.findViewById(R.id.ll_top_nothing);
        LinearLayout llNothing = popView.findViewById(R.id.ll_buttom_nothing);
        TextView tvClose = popView.findViewById(R.id.tv_close);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        // Outside touches are off and both background areas have listeners, so only tv_close
        // closes the pop-up.
        popupWindow.setOutsideTouchable(false);
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_top_nothing:
                        break;
                    case R.id.ll_buttom_nothing:
                        break;
                    case R.id.tv_close:
                        etRecycleWage.setText(calulatePrice);
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        llBackground.setOnClickListener(clickListener);
        llNothing.setOnClickListener(clickListener);
        tvClose.setOnClickListener(clickListener);
        // Semi-transparent black, so the screen behind shows through dimmed.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(tempView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Dismisses any open pop-up so it does not outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    /**
     * Computes recycle unit price × after weight − total wage, rounds it into calulatePrice, and
     * reports whether the entered recycle price is strictly within 5 of it. Empty inputs count as
     * 0, except the entered price. Example: 300 × 9 − 18 = 2682; an entry of 2680 gives −2 and
     * true, and 2690 gives 8 and false.
     */
    private boolean isEquivalence() {
        String recycle = etRecycle.getText().toString().equals("") ? "0" : etRecycle.getText().toString();
        String allWage = etAllWage.getText().toString().equals("") ? "0" : etAllWage.getText().toString();
        String afterWeight = etAfterWeight.getText().toString().equals("") ? "0" : etAfterWeight.getText().toString();
        String recyclePrice = etRecycleWage.getText().toString();
        BigDecimal recycleDecimal = new BigDecimal(recycle);
        BigDecimal afterWeightDecimal = new BigDecimal(afterWeight);
        BigDecimal allWageDecimal = new BigDecimal(allWage);
        String price = String.valueOf(((recycleDecimal.multiply(afterWeightDecimal)).subtract(allWageDecimal)));
        calulatePrice = KeepPointUtil.keepPoint(price, roundupType, numDecimal);
        float v = Float.parseFloat(recyclePrice) - Float.parseFloat(calulatePrice);
        if (v < 5 && v > -5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The title doubles as the mode key: the item click branches on it, so the titles passed from
     * onClick must match the strings compared here exactly. The adapter wraps the given list
     * itself, so flags set on it show the next time the grid opens.
     */
    private void showPopwindow(final String type, final ArrayList<OldMaterial> oldMaterials) {
        View tempView = ((ViewGroup) AlterOldMaterialActivity.this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(AlterOldMaterialActivity.this, R.layout.item_colour, null);
        TextView tvDialogTitle = popView.findViewById(R.id.tv_dialog_title);
        RecyclerView recyclerView = popView.findViewById(R.id.rv_colour);
        LinearLayout llBackground = popView.findViewById(R.id.ll_nothing);
        tvDialogTitle.setText(type);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new OldMaterialAdapter(oldMaterials);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OldMaterialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                temp = oldMaterials.get(position).getDescription();
                // Picking an old type also sets the exchange type to the same entry, switches
                // classify, clears the shown colour and rebuilds category for the new class.
                if (type.equals("选择旧料款式")) {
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
                            category.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(),dataBean.getItemcalmethod()));
                        }
                    }
                    // Flags and codes are set in both lists by the same index, which relies on
                    // olderTypes and exchangeTypes being parallel.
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
                } else if (type.equals("选择成色")) {
                    colour = temp;
                    tvColour.setText(colour);
                    colourCode = oldMaterials.get(position).getCode();
                    popWindow.dismiss();
                } else if (type.equals("选择款式")) {
                    style = temp;
                    tvStyle.setText(style);
                    setSelect(oldMaterials, position);
                    styleCode = oldMaterials.get(position).getCode();
                    popWindow.dismiss();
                } else if (type.equals("选择兑换款式")) {
                    exchangeType = temp;
                    tvExchangeType.setText(exchangeType);
                    setSelect(oldMaterials, position);
                    exchangeTypeCode = oldMaterials.get(position).getCode();
                    popWindow.dismiss();
                }

            }
        });

        // Tapping the empty background closes the grid without changing the selection.
        llBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_nothing:
                        popWindow.dismiss();
                        break;
                }
            }
        });
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(tempView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Leaves only the entry at position flagged; a position outside the list leaves none flagged.
     */
    private void setSelect(ArrayList<OldMaterial> oldMaterials, int position) {
        for (int i = 0; i < oldMaterials.size(); i++) {
            if (i == position) {
                oldMaterials.get(i).setSelect(true);
            } else {
                oldMaterials.get(i).setSelect(false);
            }
        }
    }

    /**
     * Only the exact string "0" becomes empty; "0.00" is shown as it is.
     */
    private String zeroTurnEmpty(String value) {
        if (value.equals("0")) {
            return "";
        }
        return value;
    }

    /**
     * Inverse of zeroTurnEmpty, used on save so empty numeric fields are stored as "0".
     */
    private String emptyTurnZero(String value) {
        if (value.equals("")) {
            return "0";
        }
        return value;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Recomputes the derived fields from whichever field last gained focus. Branches that do not
     * return fall through to the generic formula at the end. Every setText here re-enters this
     * method, and the isEdit guard stops it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (isEdit) {
            return;
        }
        isEdit = true;
        try {
            // Typing in the recycle price itself derives nothing.
            if (editText.equals(etRecycleWage)) {
                isEdit = false;
                return;
            }
            // Recycle price = old price − total wage, computed with Float and then rounded.
            // Example: 3000 − 18 gives "2982.0" before keepPoint. An empty old price falls through
            // to the generic formula.
            if (editText.equals(etOldPrice)) {
                if (!etOldPrice.getText().toString().equals("")) {
                    String oldPrice = isEmpty(etOldPrice.getText().toString().trim());
                    String allWage = isEmpty(etAllWage.getText().toString().trim());
                    Float price = Float.parseFloat(oldPrice);
                    Float wage = Float.parseFloat(allWage);
                    String sub = String.valueOf(price - wage);
                    String recyclePrice = KeepPointUtil.keepPoint(sub, roundupType, numDecimal);
                    etRecycleWage.setText(recyclePrice);
                    isEdit = false;
                    return;
                }
            } else if (editText.equals(etDepreciation) || editText.equals(etBeforeWeight)) {
                Log.e("etDepreciation", "etDepreciation");
                String depreciation = isEmpty(etDepreciation.getText().toString());
                String beWeight = isEmpty(etBeforeWeight.getText().toString());
                String wage = isEmpty(etWage.getText().toString());
                BigDecimal depreciationDecimal = new BigDecimal(depreciation);
                BigDecimal beforeWeightDecimal = new BigDecimal(beWeight);
                BigDecimal afterWeightDecimal = depreciationDecimal.multiply(beforeWeightDecimal);
                etAfterWeight.setText("" + afterWeightDecimal);
                BigDecimal wageDecimal = new BigDecimal(wage);
                BigDecimal allWageDecimal = wageDecimal.multiply(afterWeightDecimal);
                String allWage = String.valueOf(allWageDecimal);
                String price = KeepPointUtil.keepPoint(allWage, roundupType, numDecimal);
                etAllWage.setText(price);
                if ((etRecycle.getText().toString().equals("")) && (!etOldPrice.getText().toString().equals(""))) {
                    BigDecimal oldPriceDecimal = new BigDecimal(etOldPrice.getText().toString());
                    BigDecimal sub = oldPriceDecimal.subtract(allWageDecimal);
                    etRecycleWage.setText("" + sub);
                    isEdit = false;
                    return;
                }
            } else if (editText.equals(etAfterWeight)) {
                Log.e("etAfterWeight", "etAfterWeight");
                Log.e("etAfterWeight", "etAfterWeight");
                String beforeWeight = isEmpty(etBeforeWeight.getText().toString());
                if (new BigDecimal(beforeWeight).signum() != 0) {
                    String afterWeight = isEmpty(etAfterWeight.getText().toString());
                    String wage = isEmpty(etWage.getText().toString());
                    if (!afterWeight.equals("0")) {
                        BigDecimal beforeWeightDecimal = new BigDecimal(beforeWeight);
                        BigDecimal afterWeightDecimal = new BigDecimal(afterWeight);
                        BigDecimal depreciationDecimal = afterWeightDecimal.divide(beforeWeightDecimal, 2, BigDecimal.ROUND_HALF_UP);
                        etDepreciation.setText("" + depreciationDecimal);
                        BigDecimal wageDecimal = new BigDecimal(wage);
                        BigDecimal allWageDecimal = wageDecimal.multiply(afterWeightDecimal);
                        etAllWage.setText("" + allWageDecimal);
                        if ((etRecycle.getText().toString().equals("")) && (!etOldPrice.getText().toString().equals(""))) {
                            BigDecimal oldPrice = new BigDecimal(etOldPrice.getText().toString());
                            BigDecimal sub = oldPrice.subtract(allWageDecimal);
                            etRecycleWage.setText("" + sub);
                            isEdit = false;
                            return;
                        }
                    }
                } else {
                    ToastUtils.displayToast(this, "请先输入折前金重");
                    etAfterWeight.setText("");
                }

            } else if (editText.equals(etWage)) {
                String afterWeight = isEmpty(etAfterWeight.getText().toString());
                String wage = isEmpty(etWage.getText().toString());
                BigDecimal afterWeightDecimal = new BigDecimal(afterWeight);
                BigDecimal wageDecimal = new BigDecimal(wage);
                BigDecimal allWageDecimal = wageDecimal.multiply(afterWeightDecimal);
                String allWages = String.valueOf(allWageDecimal);
                String allWage = KeepPointUtil.keepPoint(allWages, roundupType, numDecimal);
                etAllWage.setText(allWage);
                if ((etRecycle.getText().toString().equals("")) && (!etOldPrice.getText().toString().equals(""))) {
                    BigDecimal oldPriceDecimal = new BigDecimal(etOldPrice.getText().toString());
                    BigDecimal sub = oldPriceDecimal.subtract(allWageDecimal);
                    etRecycleWage.setText("" + sub);
                    isEdit = false;
                    return;
                }
            } else if (editText.equals(etAllWage)) {
                Log.e("etAllWage", "etAllWage");
                String afterWeight = isEmpty(etAfterWeight.getText().toString());
                String allWage = isEmpty(etAllWage.getText().toString());
                if (!allWage.equals("0")) {
                    BigDecimal allWageDecimal = new BigDecimal(allWage);
                    if (new BigDecimal(afterWeight).signum() != 0) {
                        BigDecimal afterWeightDecimal = new BigDecimal(afterWeight);
                        BigDecimal wageDecimal = allWageDecimal.divide(afterWeightDecimal, 2, BigDecimal.ROUND_HALF_UP);
                        etWage.setText("" + wageDecimal);
                    }
                    if ((etRecycle.getText().toString().equals("")) && (!etOldPrice.getText().toString().equals(""))) {
                        BigDecimal oldPriceDecimal = new BigDecimal(etOldPrice.getText().toString());
                        BigDecimal sub = oldPriceDecimal.subtract(allWageDecimal);
                        etRecycleWage.setText("" + sub);
                        isEdit = false;
                        return;
                    }
                }
            } else if (editText.equals(etRecycle)) {
                String recycle = isEmpty(etRecycle.getText().toString());
                String allWage = isEmpty(etAllWage.getText().toString());
                BigDecimal allWageDecimal = new BigDecimal(allWage);
                if (recycle.equals("0")) {
                    BigDecimal oldPriceDecimal = new BigDecimal(etOldPrice.getText().toString());
                    BigDecimal sub = oldPriceDecimal.subtract(allWageDecimal);
                    etRecycleWage.setText("" + sub);
                    isEdit = false;
                    return;
                }
            }

            // Generic formula: recycle price = recycle unit price × after weight − total wage,
            // then rounded. Example: 300 × 9.0 − 18.0 = 2682.0 before keepPoint. Empty fields
            // count as 0.
            String recycle = isEmpty(etRecycle.getText().toString());
            String afterWeight = isEmpty(etAfterWeight.getText().toString());
            String allWage = isEmpty(etAllWage.getText().toString());
            BigDecimal recycleDecimal = new BigDecimal(recycle);
            BigDecimal afterWeightDecimal = new BigDecimal(afterWeight);
            BigDecimal allWageDecimal = new BigDecimal(allWage);
            String recyclePrice = String.valueOf(((recycleDecimal.multiply(afterWeightDecimal)).subtract(allWageDecimal)));
            recyclePrice = KeepPointUtil.keepPoint(recyclePrice, roundupType, numDecimal);
            etRecycleWage.setText(recyclePrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            if (etBeforeWeight.getText().toString().length() < 0) {
                etAfterWeight.setText("");
            } else if (etAfterWeight.getText().toString().length() < 0) {
                etDepreciation.setText("1");
            }else if (etAllWage.getText().toString().length() < 0 ) {
                etWage.setText("");
            }

        }
        // Reset so the next user edit is recomputed; every return path above resets it as well.
        isEdit = false;
    }

    /**
     * Same mapping as emptyTurnZero; it gives BigDecimal and Float "0" instead of an empty string.
     */
    private String isEmpty(String value) {
        if (value.equals("")) {
            return "0";
        }
        return value;
    }

    /**
     * Only gaining focus is recorded, so after focus leaves a field, editText still points at the
     * last watched field that had focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && (v instanceof EditText)) {
            editText = (EditText) v;
        }
    }

    /**
     * Replaces the cart item with the one returned from the search screen and refills the weights
     * and old price. Each setText runs afterTextChanged for the currently focused field. Total
     * wage is then recomputed in Float as after weight × unit wage (9 × 2 = 18.0), shown, and
     * written to the database straight away, before any save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null) {
            shoppingCar = (ShoppingCar) data.getSerializableExtra("shoppingCar");
            etBeforeWeight.setText(shoppingCar.getGold_weight());
            etAfterWeight.setText(shoppingCar.getPure_weight());
            etOldPrice.setText(shoppingCar.getInv_shopPrice());
            String weight = etAfterWeight.getText().toString();
            String wage = etWage.getText().toString();
            Float goldWeight = Float.valueOf(weight);
            Float goldPriceUnit = Float.valueOf(wage.equals("") ? "0" : wage);
            Float goldPrice = goldWeight * goldPriceUnit;
            etAllWage.setText(""+goldPrice);

            ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
            shoppingCar.setWork_price(""+goldPrice);
            shoppingCarDao.update(shoppingCar);
        }
    }
}
