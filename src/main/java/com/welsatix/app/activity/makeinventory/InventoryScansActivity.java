/*
 * Runs a camera stock-take screen. Each code decoded by the ZBar view is sent to the presenter
 * with the stock take number, location and match method. Results come back through the contract
 * methods this class implements, which show the item, ask for the quantity or weight of an
 * accessory, or list several matches to choose from. Each shown result adds to float totals of
 * pieces, gold weight and retail price, and each call to saveLocalDatabase stores a MakeInventory
 * row tagged with the current batch number. The batch number is kept in SharedPreferences. The
 * on-screen totals are saved in InventoryData per stock take and location when the screen is left,
 * and the upload posts the current batch's rows.
 */
package com.welsatix.app.activity.makeinventory;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.adapter.ChooseGoodsAdapter;
import com.welsatix.app.activity.makeinventory.bean.AllInfoBean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeBean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeResultBean;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.utils.KeepPointUtil;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseMvpActivity;
import com.welsatix.app.bean.UserInfo;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.InventoryData;
import com.welsatix.app.dao.InventoryDataDao;
import com.welsatix.app.dao.MakeInventory;
import com.welsatix.app.dao.MakeInventoryDao;
import com.welsatix.app.network.ChatApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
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

/**
 * Serves as both the stock-take view contract and the ZBar delegate, so decoded text arrives in
 * onScanQRCodeSuccess and presenter results arrive in the contract methods below.
 */
public class InventoryScansActivity extends BaseMvpActivity<InventoryScansActivity, InventoryScansPresent> implements InventoryScansContract.IInventoryScansView, QRCodeView.Delegate {
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_certificate_no)
    TextView tvCertificateNo;
    @BindView(R.id.tv_retail_price)
    TextView tvRetailPrice;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.tv_main_stone)
    TextView tvMainStone;
    @BindView(R.id.tv_deputy_stone)
    TextView tvDeputyStone;
    @BindView(R.id.tv_special_cost)
    TextView tvSpecialCost;
    @BindView(R.id.tv_special_unit_cost)
    TextView tvSpecialUnitCost;
    @BindView(R.id.tv_inventory_no)
    TextView tvInventoryNo;
    @BindView(R.id.tv_taker)
    TextView tvTaker;
    @BindView(R.id.tv_all_no)
    TextView tvAllNo;
    @BindView(R.id.tv_all_gold_weight)
    TextView tvAllGoldWeight;
    @BindView(R.id.tv_all_retail_price)
    TextView tvAllRetailPrice;
    /**
     * Read once from the login user when the activity is constructed, and sent with every scan and
     * lookup request; the upload maps in saveData and saveDataV2 read MyApplication.getLoginUser()
     * again instead.
     */
    private String sxUnionID = MyApplication.getLoginUser().sxunionid;
    private String access_token = MyApplication.getLoginUser().access_token;
    @BindView(R.id.ll_over)
    LinearLayout llOver;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.zv_scan)
    ZBarView zvScan;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Holds the text of the most recent decode; requestInfo receives it directly.
     */
    private String codeStr = "";
    /**
     * Stays null until getProductTypeInfo succeeds with data, and holds only entries whose type is
     * "货品种类"; while it is null, the sort-code lookups in showPopWindow and initView leave the type
     * label empty.
     */
    private List<OldMaterial> olderTypes;
    /**
     * Chooser popup built by chooseProductDialog, kept so that results and errors can close it.
     */
    private PopupWindow popWindow;
    private String stockTakeNumber;
    private String locationCode = "";
    private String locationDesc = "";
    /**
     * These running totals mirror the three total TextViews. init and onActivityResult restore
     * them, calculate adds to them, and addBatch zeroes them.
     */
    private float allGoldWeight = 0;
    private float allQty = 0;
    private float allPrice = 0;
    private InventoryDataDao inventoryDataDao;
    /**
     * InventoryData rows for this stock take and location description as loaded in init; only the
     * first row is used, and addDatabase updates it or inserts a new row when none was found.
     */
    private List<InventoryData> list;
    private StockTakeBean.DataBean stockTakeBean;
    /**
     * Accessory quantity/weight popup built by showPopWindow; initViewAfterScan dismisses it
     * together with the chooser.
     */
    private PopupWindow popupWindow;
    private String maker;
    private String taker;
    private String type = "";
    /**
     * Batch number written into every saved MakeInventory row; saveData uploads only rows with the
     * current value, and saveDataV2 and addBatch each advance it by one and persist it.
     */
    private int batch;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String userImageUrl;
    private MakeInventoryDao makeInventoryDao;
    private SharedPreferences sp;
    /**
     * Today's date as yyyy/MM/dd, set in init and stored as the upload date of every saved row.
     */
    private String stockTakeDate;
    private NewApiService apiService;
    /**
     * Passed through from the intent into every code scan request and on to the search screen.
     */
    private String matchMethod = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_scans);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected InventoryScansPresent createPresenter() {
        return new InventoryScansPresent(this);
    }

    /**
     * The loading dialog shown here is dismissed only when the product-type reply arrives. That
     * request is chained after the user-info reply, so a failed user-info call leaves the error
     * dialog showing and olderTypes null.
     */
    @Override
    protected void init() {
        super.init();
        zvScan.setDelegate(this);
        taker = getEmployeeName(this);
        LoadingDialog.showWithStatus(this, "加载中...");
        stockTakeDate = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date());

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        Intent intent = getIntent();
        // locationCode and type must be present, because trim and equals are called on them
        // directly; any type value other than the two checked leaves the title unchanged.
        locationCode = intent.getStringExtra("locationCode").trim();
        matchMethod = intent.getStringExtra("matchMethod");
        type = intent.getStringExtra("type");
        if (type.equals("货品")) {
            tvTitle.setText("手输条码号盘点");
        } else if (type.equals("证书")) {
            tvTitle.setText("手输证书号盘点");
        }
        Log.e("盘点地点编码", locationCode);
        // Two ways in: from MakeInventoryFragment the number and description come as plain extras,
        // and otherwise they are taken, trimmed, from a serialized StockTakeBean.DataBean.
        if (intent.getStringExtra("TAG").equals("MakeInventoryFragment")) {
            stockTakeNumber = intent.getStringExtra("StockTakeNumber");
            locationDesc = intent.getStringExtra("locationDesc");
        } else {
            stockTakeBean = (StockTakeBean.DataBean) intent.getSerializableExtra("stockTakeBean");
            locationDesc = stockTakeBean.getLocationdes().trim();
            stockTakeNumber = stockTakeBean.getInvNo().trim();
        }
        tvTaker.setText(taker);
        tvInventoryNo.setText(stockTakeNumber);

        inventoryDataDao = EntityManager.getInstance().getInventoryDataDao();
        // Filtering on both the stock take number and the location description keeps totals
        // separate per location within one stock take.
        list = inventoryDataDao.queryBuilder().where(InventoryDataDao.Properties.StockTakeNumber.eq(stockTakeNumber), InventoryDataDao.Properties.LocationDesc.eq(locationDesc)).list();
        if (list.size() > 0) {
            InventoryData inventoryData = list.get(0);
            // Totals are stored as the displayed text (for example "12.500") and parsed back to
            // floats, so the stored strings must be numeric.
            allGoldWeight = Float.parseFloat(inventoryData.getAllGoldWeight());
            allQty = Float.parseFloat(inventoryData.getAllQty());
            allPrice = Float.parseFloat(inventoryData.getAllRetailPrice());
            tvAllGoldWeight.setText(inventoryData.getAllGoldWeight());
            tvAllNo.setText(inventoryData.getAllQty());
            tvAllRetailPrice.setText(inventoryData.getAllRetailPrice());
        }
        //用于保存批次
        sp = getSharedPreferences("inventory.batch", Context.MODE_PRIVATE);
        // Defaults to 1 when nothing has been saved yet; because it lives in preferences, the
        // batch number survives leaving and reopening the screen.
        batch = sp.getInt("batch", 1);
        makeInventoryDao = EntityManager.getInstance().getMakeInventoryDao();
        // maker and userImageUrl stay null until this reply succeeds with data, and they are
        // copied into every record saved and into the upload summary.
        NewRetrofitClient.INSTANCE.getRetrofit().create(ChatApiService.class)
                .getUserInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // Product types are requested before errcode is checked, so they load
                        // whether or not the user lookup succeeded.
                        getProductTypeInfo();
                        if (userInfo.errcode.equals("1")) {
                            if (userInfo.data.isEmpty()) {
                                ToastUtils.displayToast(InventoryScansActivity.this, "未查询的信息");
                            } else {
                                UserInfo.DataBean userInfoBean = userInfo.data.get(0);
                                maker = userInfoBean.displayname;
                                userImageUrl = userInfoBean.userimageurl;
                            }
                        } else {
                            if (userInfo.errmsg != null) {
                                ToastUtils.displayToast(InventoryScansActivity.this, userInfo.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(InventoryScansActivity.this, "获取用户信息异常");
                    }
                });
    }

    /**
     * 获取商品类型
     */
    private void getProductTypeInfo() {
        // Any reply dismisses the loading dialog first. An empty or null data list returns early,
        // which leaves olderTypes null.
        apiService.getProductTypeInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OldMaterialBean>() {
                    @Override
                    public void accept(OldMaterialBean dataBean) {
                        LoadingDialog.dismiss();
                        if (dataBean.getErrcode().equals("1")) {
                            if (dataBean.getData() == null || dataBean.getData().isEmpty()) {
                                return;
                            }
                            olderTypes = new ArrayList<>();
                            for (int i = 0; i < dataBean.getData().size(); i++) {
                                OldMaterialBean.DataBean data = dataBean.getData().get(i);
                                if (data.getType().equals("货品种类")) {
                                    olderTypes.add(new OldMaterial(data.getType(), data.getMajorclass(),
                                            data.getCode(), data.getDescription(), data.getItemcalmethod()));
                                }
                            }
                        } else if (dataBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(InventoryScansActivity.this);
                        } else {
                            ToastUtils.displayToast(InventoryScansActivity.this, dataBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(InventoryScansActivity.this, throwable.toString());
                    }
                });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Every decode goes straight to a stock-take request; recognition is restarted by
        // refresh() once a result, error or popup dismissal is handled.
        codeStr = result;
        Log.d("扫描条码号", codeStr);
        requestInfo(codeStr);
    }

    /**
     * 访问接口之前的准备
     *
     * @param itemCode
     */
    private void requestInfo(String itemCode) {
        LoadingDialog.showWithStatus(this, "加载中...");
        parseMap(0, itemCode, "", "", "");
    }

    /**
     * 扫描获取数据
     *
     * @param flag
     * @param itemCode
     * @param productID
     * @param qty
     * @param weight
     */
    private void parseMap(int flag, String itemCode, String productID, String qty, String weight) {
        // Builds the shared request fields, then branches on flag. With 0, a scanned code is
        // matched by matchMethod. With 1, the accessory popup sends the product id with the typed
        // qty and weight and passes true. Any other value comes from the chooser list, with empty
        // qty and weight, and passes false.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("stockTakeNumber", stockTakeNumber);
        map.put("locationCode", locationCode);
        if (flag == 0) {
            map.put("matchMethod", matchMethod);
            map.put("itemCode", itemCode);
            mPresenter.saveStockTakeResult(map, type, locationCode);
        } else if (flag == 1) {
            //配件输入数量和重量
            map.put("productID", productID);
            map.put("qty", qty);
            map.put("weight", weight);
            mPresenter.saveStockTakeResultByProductID(map, productID, qty, weight, true, type, locationCode);
        } else {
            map.put("productID", productID);
            map.put("qty", qty);
            map.put("weight", weight);
            mPresenter.saveStockTakeResultByProductID(map, productID, qty, weight, false, type, locationCode);
        }
    }

    /**
     * Back stops recognition and persists the displayed totals before finishing. "Over" uploads
     * the batch, the search entry hands the current totals to the search screen, and "check" opens
     * the results screen.
     */
    @OnClick({R.id.ll_back, R.id.ll_goods_search, R.id.ll_check, R.id.ll_over})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                zvScan.stopSpot();
                addDatabase();
                finish();
                break;
            case R.id.ll_over:
                //上传
                saveData();
                break;
            case R.id.ll_goods_search:
                //搜索
                Intent searchIntent = new Intent(InventoryScansActivity.this, SearchInventoryProductActivity.class);
                // The activity is registered with MyApplication before the search screen opens.
                MyApplication.getInstance().addActivity(InventoryScansActivity.this);
                searchIntent.putExtra("stockTakeNumber", stockTakeNumber);
                searchIntent.putExtra("locationCode", locationCode);
                searchIntent.putExtra("allGoldWeight", tvAllGoldWeight.getText().toString().trim());
                searchIntent.putExtra("allNo", tvAllNo.getText().toString().trim());
                searchIntent.putExtra("allRetailPrice", tvAllRetailPrice.getText().toString().trim());
                searchIntent.putExtra("matchMethod", matchMethod);
                searchIntent.putExtra("type", type);
                // Request code 1000 is what onActivityResult checks to adopt the totals the search
                // screen returns.
                startActivityForResult(searchIntent, 1000);
                break;
            case R.id.ll_check:
                Intent intent = new Intent(InventoryScansActivity.this, InventoryResultsActivity.class);
                intent.putExtra("TAG", "InventoryScansActivity");
                intent.putExtra("StockTakeNumber", stockTakeNumber);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }

    }

    /**
     * Stores the displayed text rather than the floats, so init can show the stored strings
     * unchanged next time. With no row found at init, a new row keyed by stock take number and
     * location description is inserted.
     */
    private void addDatabase() {
        if (list.size() > 0) {
            InventoryData inventoryData = list.get(0);
            inventoryData.setAllGoldWeight(tvAllGoldWeight.getText().toString().trim());
            inventoryData.setAllQty(tvAllNo.getText().toString().trim());
            inventoryData.setAllRetailPrice(tvAllRetailPrice.getText().toString().trim());
            inventoryDataDao.update(inventoryData);
        } else {
            InventoryData inventoryData = new InventoryData();
            inventoryData.setStockTakeNumber(stockTakeNumber);
            inventoryData.setLocationDesc(locationDesc);
            inventoryData.setAllGoldWeight(tvAllGoldWeight.getText().toString().trim());
            inventoryData.setAllQty(tvAllNo.getText().toString().trim());
            inventoryData.setAllRetailPrice(tvAllRetailPrice.getText().toString().trim());
            inventoryDataDao.insert(inventoryData);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already begins finishing, but the stop and the save below still run
        // in this same call.
        super.onBackPressed();
        zvScan.stopSpot();
        addDatabase();
        finish();

    }

    @Override
    protected void onStart() {
        super.onStart();
        //显示扫描框并开始识别
        zvScan.startCamera();
        zvScan.setType(BarcodeType.ALL, null);
        zvScan.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zvScan.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zvScan.onDestroy();
        super.onDestroy();
    }

    /**
     * 展示Dialog
     */
    @Override
    public void showErrorDialog(String result) {
        // Recognition resumes after the refresh delay and the chooser popup closes before the
        // error shows; the accessory popup is left as is.
        refresh();
        if (popWindow != null) {
            popWindow.dismiss();
        }
        LoadingDialog.showErrorWithStatus(this, result);
    }

    @Override
    public void showToast(String result) {
        refresh();
        if (popWindow != null) {
            popWindow.dismiss();
        }
        ToastUtils.displayToast(this, result);
    }

    /**
     * 取消dialog
     */
    @Override
    public void dismissDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showPopWindow(StockTakeResultBean.DataBean resultBean) {
        // The first child of the content view is used only as the anchor for the full-screen
        // popup.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View v = viewGroup.getChildAt(0);
        View view = View.inflate(this, R.layout.item_parts_information, null);
        ImageView ivProduct = view.findViewById(R.id.iv_product);
        TextView tvProductName = view.findViewById(R.id.tv_product_name);
        TextView tvCertificateNo = view.findViewById(R.id.tv_certificate_no);
        TextView tvRetailPrice = view.findViewById(R.id.tv_retail_price);
        TextView tvProductType = view.findViewById(R.id.tv_product_type);
        TextView tvGoldWeight = view.findViewById(R.id.tv_gold_weight);
        TextView tvSaleType = view.findViewById(R.id.tv_sale_type);
        TextView tvMainStone = view.findViewById(R.id.tv_main_stone);
        TextView tvDeputyStone = view.findViewById(R.id.tv_deputy_stone);
        TextView tvSpecialCost = view.findViewById(R.id.tv_special_cost);
        TextView tvSpecialUnitCost = view.findViewById(R.id.tv_special_unit_cost);
        // Stock quantity and stock weight are shown for reference beside the two input fields.
        TextView tvQty = view.findViewById(R.id.tv_qty);
        TextView tvWeight = view.findViewById(R.id.tv_weight);
        EditText etQty = view.findViewById(R.id.et_qty_no);
        EditText etWeight = view.findViewById(R.id.et_weight_no);
        Button btnOk = view.findViewById(R.id.btn_ok);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);

        // The placeholder is set first, so a result with a null or empty image URL never shows a
        // previous image.
        ivProduct.setImageResource(R.mipmap.ic_no_picture);
        if (resultBean.getImageurl() != null && !resultBean.getImageurl().equals("")) {
            Glide.with(this)
                    .load(resultBean.getImageurl())
                    .into(ivProduct);
        }
        // Sort codes are compared trimmed on both sides and the first match wins; with no match,
        // the type text stays empty.
        if (olderTypes != null && !resultBean.getSort().trim().equals("")) {
            for (int i = 0; i < olderTypes.size(); i++) {
                if (resultBean.getSort().trim().equals(olderTypes.get(i).getCode().trim())) {
                    tvProductType.setText(olderTypes.get(i).getDescription());
                    break;
                }
            }
        }
        tvProductName.setText(resultBean.getPartnodesc());
        tvCertificateNo.setText(resultBean.getGovbarcode());
        tvGoldWeight.setText(resultBean.getGoldweight());
        tvSaleType.setText(resultBean.getItemtype());
        tvRetailPrice.setText(resultBean.getShopprice());
        tvMainStone.setText(resultBean.getDiamondweight());
        tvDeputyStone.setText(resultBean.getPweight());
        tvQty.setText(resultBean.getStockqty());
        tvWeight.setText(resultBean.getStockweight());
        tvSpecialCost.setText(resultBean.getSpecialcost());
        tvSpecialUnitCost.setText(resultBean.getSpecialunitcost());

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        //设置可获取焦点，外部点击不关闭
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        //监听部件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is shared by btnOk and llNothing, but only btn_ok has a case, so
                // taps on llNothing do nothing.
                switch (v.getId()) {
                    case R.id.btn_ok:
                        KeyboardUtil.hideKeyboard(InventoryScansActivity.this);
                        // At least one of quantity or weight is required; when only one is given,
                        // the other is sent as an empty string.
                        if (etQty.getText().toString().equals("") && etWeight.getText().toString().equals("")) {
                            ToastUtils.displayToast(InventoryScansActivity.this, "请输入配件的重量或者数量");
                            return;
                        }
                        String qty = etQty.getText().toString();
                        String weight = etWeight.getText().toString();
                        parseMap(1, "", resultBean.getProductid(), qty, weight);
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        // Closing the popup by any route restarts recognition, including after OK sends the
        // request.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refresh();
            }
        });
        llNothing.setOnClickListener(listener);
        btnOk.setOnClickListener(listener);
        // 0x50000000 is a translucent black behind the popup content.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void initViewAfterScan(StockTakeResultBean.DataBean resultBean, boolean flag, String qtyStr, String weightStr) {
        // Both popups are closed even when resultBean is null; only a non-null result updates the
        // screen and totals.
        KeyboardUtil.hideKeyboard(InventoryScansActivity.this);
        if (popWindow != null) {
            popWindow.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (resultBean != null) {
            initView(resultBean, flag, qtyStr, weightStr);
        }
    }

    @Override
    public void saveLocalDatabase(StockTakeResultBean.DataBean resultBean, boolean flag, String qtyStr, String weightStr) {
        // Adds one row per call. With flag false the row takes the result's own stock quantity and
        // gold weight. With flag true it takes the entered strings, which may be empty.
        MakeInventory mk = new MakeInventory();
        mk.setBatch(batch);
        mk.setMaker(maker);
        mk.setImageUrl(userImageUrl);
        mk.setPartnodesc(resultBean.getPartnodesc());
        mk.setPartno(resultBean.getPartno());
        mk.setGovbarcode(resultBean.getGovbarcode());
        mk.setBarcode(resultBean.getBarcode());
        mk.setShopprice(resultBean.getShopprice());
        mk.setStockTakeNumber(stockTakeNumber);
        mk.setUploadDate(stockTakeDate);
        mk.setProductImage(resultBean.getImageurl());
        if (!flag) {
            //证书或者货品扫描盘点走这
            mk.setQty(resultBean.getStockqty());
            mk.setGoldweight(resultBean.getGoldweight());
        } else {
            //带有配件的结果页面输入
            mk.setQty(qtyStr);
            mk.setGoldweight(weightStr);
        }
        // Rows are only inserted here, never removed, so saveData finds every row of the current
        // batch.
        makeInventoryDao.insert(mk);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void chooseProductDialog(StockTakeResultBean bean) {
        // Lists every match in a full-screen popup; a tap sends that product id with flag 2, and
        // the popup stays open until initViewAfterScan or an error closes it.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View v = viewGroup.getChildAt(0);
        View view = View.inflate(this, R.layout.item_choose_goods, null);
        RecyclerView myRecyclerView = view.findViewById(R.id.rv_choose_goods);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //设置可获取焦点，外部点击不关闭
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        myRecyclerView.setLayoutManager(layoutManager);
        // Copies the results into a new local list that shadows the field list, so the
        // InventoryData rows are untouched.
        List<StockTakeResultBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            list.add(bean.getData().get(i));
        }
        ChooseGoodsAdapter adapter = new ChooseGoodsAdapter(R.layout.item_inventory_goods, list, this, locationCode, olderTypes);
        myRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择当前
                parseMap(2, "", list.get(position).getProductid(), "", "");
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refresh();
            }
        });
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void saveDataV2(String batchId, String goodsListStr) {
        batch++;
        sp.edit().putInt("batch", batch).commit();
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        // The summary is posted under the function name "盘点小结" with the batch id and the JSON text
        // passed in.
        map.put("function_name", "盘点小结");
        map.put("seqnum", stockTakeNumber);
        map.put("batch_id", batchId);
        map.put("json_data", goodsListStr);
        mPresenter.saveDataV2(map);
    }

    @Override
    public void addBatch() {
        //批次加1
        batch++;
        sp.edit().putInt("batch", batch).commit();
        ToastUtils.displayToast(InventoryScansActivity.this, "上传暂存成功");
        // The reset texts use the same decimal places that calculate uses for gold weight and
        // price.
        tvAllGoldWeight.setText("0.000");
        tvAllNo.setText("0");
        tvAllRetailPrice.setText("0.00");
        allPrice = 0;
        allQty = 0;
        allGoldWeight = 0;
    }

    @Override
    public void refreshVibrate() {
        vibrate();
    }

    private void initView(StockTakeResultBean.DataBean resultBean, boolean flag, String qtyStr, String weightStr) {
        // Products whose type is "配件" skip the vibration here.
        if (!resultBean.getProducttype().trim().equals("配件")) {
            vibrate();
        }
        // All fields are cleared before filling them, so a field the new result leaves unset never
        // shows the previous item's value.
        refresh();
        tvProductName.setText("");
        tvCertificateNo.setText("");
        tvGoldWeight.setText("");
        tvSaleType.setText("");
        tvRetailPrice.setText("");
        tvMainStone.setText("");
        tvDeputyStone.setText("");
        tvProductType.setText("");
        tvSpecialCost.setText("");
        tvSpecialUnitCost.setText("");
        ivProduct.setImageResource(R.mipmap.ic_no_picture);
        if (resultBean.getImageurl() != null && !resultBean.getImageurl().equals("")) {
            Glide.with(this)
                    .load(resultBean.getImageurl())
                    .into(ivProduct);
        }
        if (olderTypes != null && !resultBean.getSort().trim().equals("")) {
            for (int i = 0; i < olderTypes.size(); i++) {
                if (resultBean.getSort().trim().equals(olderTypes.get(i).getCode().trim())) {
                    tvProductType.setText(olderTypes.get(i).getDescription());
                    break;
                }
            }
        }
        tvProductName.setText(resultBean.getPartnodesc());
        tvCertificateNo.setText(resultBean.getGovbarcode());
        tvGoldWeight.setText(resultBean.getGoldweight());
        tvSaleType.setText(resultBean.getItemtype());
        tvRetailPrice.setText(resultBean.getShopprice());
        tvMainStone.setText(resultBean.getDiamondweight());
        tvDeputyStone.setText(resultBean.getPweight());
        tvSpecialCost.setText(resultBean.getSpecialcost());
        tvSpecialUnitCost.setText(resultBean.getSpecialunitcost());

        // The totals change only after the fields are filled, and only for non-null results.
        calculate(resultBean, flag, qtyStr, weightStr);

    }

    /**
     * With flag true, an empty quantity counts as 1 for the price but adds nothing to the piece
     * total: qtyStr "3", weightStr "" and price "120.5" add 3 pieces, no weight and 361.5. With
     * flag false, each result adds 1 piece plus its own gold weight and price; "5.2" and "1999"
     * add 1, 5.2 and 1999. Any non-empty text must be numeric.
     */
    public void calculate(StockTakeResultBean.DataBean resultBean, boolean flag, String qtyStr, String weightStr) {
        if (flag) {
            float qty = 1;
            if (!qtyStr.trim().equals("")) {
                //输入了数量
                qty = Float.parseFloat(qtyStr);
                allQty += qty;
            }
            if (!weightStr.trim().equals("")) {
                //输入了重量
                float weight = Float.parseFloat(weightStr);
                allGoldWeight += weight;
            }
            if (!resultBean.getShopprice().trim().equals("")) {
                float price = qty * Float.parseFloat(resultBean.getShopprice());
                allPrice += price;
            }
        } else {
            allQty += 1;
            if (!resultBean.getGoldweight().trim().equals("")) {
                float weight = Float.parseFloat(resultBean.getGoldweight());
                allGoldWeight += weight;
            }
            if (!resultBean.getShopprice().trim().equals("")) {
                float price = Float.parseFloat(resultBean.getShopprice());
                allPrice += price;
            }
        }
        // Price is shown with 2 decimals and gold weight with 3; the piece total is formatted by
        // KeepPointUtil.keepPoint.
        tvAllRetailPrice.setText((retainDigit(allPrice, 2)));
        tvAllNo.setText(KeepPointUtil.keepPoint(String.valueOf(allQty), "5", "0"));
        tvAllGoldWeight.setText(retainDigit(allGoldWeight, 3));
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so 2.345f, which is 2.34500002861 as a
     * double, rounds half-up to "2.35" at two digits.
     */
    private String retainDigit(double doubleNum, int digit) {
        //按指定位数四舍五入保留小数
        BigDecimal b = new BigDecimal(doubleNum);
        return b.setScale(digit, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 重新开始识别
     */
    private void refresh() {
        // Resumes recognition 800 ms later on the calling thread's looper; it is called after
        // every shown result, error, toast and popup dismissal.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        zvScan.startSpot();
                    }
                }, 800);
    }


    /**
     * 扫描成功震动
     */
    private void vibrate() {
        // The 200 ms vibration is skipped when the system returns no vibrator.
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    /**
     * 保存
     */
    private void saveData() {
        // The batch id is the current time converted by MyUtil.dateToStampV2; it stays "0" if that
        // conversion throws.
        String batchIdStr = "0";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String time = sdf.format(new Date());
        try {
            int stamp = MyUtil.dateToStampV2(time);
            batchIdStr = String.valueOf(stamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only records of this stock take tagged with the current batch are uploaded, and nothing
        // is sent when there are none. The totals sent are rebuilt here from the stored records
        // with BigDecimal rather than taken from the on-screen float totals, and empty strings
        // count as zero.
        List<MakeInventory> mkList = makeInventoryDao.queryBuilder().where(MakeInventoryDao.Properties.Batch.eq(batch), MakeInventoryDao.Properties.StockTakeNumber.eq(stockTakeNumber)).list();
        if (mkList.size() == 0) {
            ToastUtils.displayToast(InventoryScansActivity.this, "请先盘点需暂存的货品");
            return;
        }
        LoadingDialog.showWithStatus(this, "上传中...");
        BigDecimal allWeight = new BigDecimal("0");
        BigDecimal allQty = new BigDecimal("0");
        BigDecimal allShopPrice = new BigDecimal("0");
        // Adding with BigDecimal gives exact sums: gold weights "5.20" and "3.10" give 8.30. Each
        // shop price is added once per record, without the quantity weighting that calculate
        // applies.
        for (int i = 0; i < mkList.size(); i++) {
            String goldweight = mkList.get(i).getGoldweight();
            if (!goldweight.isEmpty()) {
                allWeight = allWeight.add(new BigDecimal(goldweight));
            }
            String qty = mkList.get(i).getQty();
            if (!qty.isEmpty()) {
                allQty = allQty.add(new BigDecimal(qty));
            }
            String shopprice = mkList.get(i).getShopprice();
            if (!shopprice.isEmpty()) {
                allShopPrice = allShopPrice.add(new BigDecimal(shopprice));
            }
        }
        String allQtyText = String.valueOf(allQty);
        // Integer.parseInt below needs keepPoint to return whole-number text.
        allQtyText = KeepPointUtil.keepPoint(allQtyText, "5", "0");
        Log.d("总合计", "盘点单号 = " + stockTakeNumber);
        Log.d("总合计", "总金重 = " + allWeight);
        Log.d("总合计", "总件数 = " + allQty);
        Log.d("总合计", "总零售价 = " + allShopPrice);
        List<AllInfoBean> allInfoBeanList = new ArrayList<>();
        // Builds a single summary entry with weight, pieces, price, record count, time, maker,
        // image and batch id; it goes to the presenter as JSON beside the batch id.
        AllInfoBean allInfoBean = new AllInfoBean();
        allInfoBean.allGoldWeight = String.valueOf(allWeight);
        allInfoBean.allQty = Integer.parseInt(allQtyText);
        allInfoBean.allPrice = String.valueOf(allShopPrice);
        allInfoBean.allItem = String.valueOf(mkList.size());
        allInfoBean.time = time;
        allInfoBean.name = maker;
        allInfoBean.image = userImageUrl;
        allInfoBean.batch_id = batchIdStr;
        allInfoBeanList.add(allInfoBean);
        Gson gson = new Gson();
        String JsonData = gson.toJson(allInfoBeanList);
        // Gson serializes the MakeInventory rows as they are stored, and they are posted under
        // "小结货品记录"; the rows are not deleted here.
        String saveJSon = gson.toJson(mkList);
        Log.d("json_data", "jsonData = " + saveJSon);
        Log.d("json_data", "allJsonData = " + JsonData);
        Log.d("json_data", "batchIdStr = " + batchIdStr);
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("function_name", "小结货品记录");
        map.put("seqnum", stockTakeNumber);
        map.put("batch_id", batchIdStr);
        map.put("json_data", saveJSon);
        mPresenter.saveData(map, batchIdStr, JsonData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (data != null) {
                // The batch is read again from preferences, which hold the stored value, and the
                // returned totals replace the screen's; each returned extra must parse as a float.
                batch = sp.getInt("batch", 1);
                tvAllGoldWeight.setText(data.getStringExtra("allGoldWeight"));
                tvAllNo.setText(data.getStringExtra("allNo"));
                tvAllRetailPrice.setText(data.getStringExtra("allRetailPrice"));
                allPrice = Float.valueOf(data.getStringExtra("allRetailPrice"));
                allQty = Float.valueOf(data.getStringExtra("allNo"));
                allGoldWeight = Float.valueOf(data.getStringExtra("allGoldWeight"));
            }
        }
    }

}
