/*
 * Drives a goods lookup screen: a keyword search, a scanned code or a drawer of filters is turned
 * into a SQL-style where clause, wrapped in JSON and passed to the presenter, and the show* view
 * methods fill the result list and summary line. Startup asks for search locations; the callbacks
 * then chain the filter loads (locations, kinds with styles and 成色, colors, clarities, cut
 * grades), each giving a grid adapter over a list of items with a selected flag. Every search
 * recomputes the quoted code strings from those flags. Header sorting reruns the last kind of
 * search with an order entry appended to the JSON.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseLocationAdapter;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseSearchLocationAdapter;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseStyleColourAdapter;
import com.welsatix.app.activitynew.goodsmanage.adapter.GoodsManageAdapter;
import com.welsatix.app.activitynew.goodsmanage.bean.SearchLocationBean;
import com.welsatix.app.base.BaseMvpActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the contract's view, so presenter answers arrive in the show* methods below, and as the
 * EasyPermissions callback target for the camera request that the scan button needs.
 */
public class GoodsManageActivity extends BaseMvpActivity<GoodsManageActivity, GoodsManagePresent>
        implements GoodsManageContract.IGoodManageView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.dl_filter)
    DrawerLayout dlFilter;
    @BindView(R.id.rv_all_goods)
    RecyclerView rvAllGoods;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.switch_inventory)
    Switch switchInventory;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_desc)
    ImageView ivDesc;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ll_gold_weight)
    LinearLayout llGoldWeight;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.iv_gold_weight)
    ImageView ivGoldWeight;
    @BindView(R.id.ll_barcode)
    LinearLayout llBarcode;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.iv_barcode)
    ImageView ivBarcode;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rv_location)
    RecyclerView rvLocation;
    @BindView(R.id.rv_kind)
    RecyclerView rvKind;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_kind)
    LinearLayout llKind;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_colour)
    LinearLayout llColour;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.ll_clarity)
    LinearLayout llClarity;
    @BindView(R.id.ll_cut)
    LinearLayout llCut;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.rv_colour)
    RecyclerView rvColour;
    @BindView(R.id.rv_style)
    RecyclerView rvStyle;
    @BindView(R.id.rv_clarity)
    RecyclerView rvClarity;
    @BindView(R.id.rv_cut)
    RecyclerView rvCut;
    @BindView(R.id.rv_color)
    RecyclerView rvColor;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_kind)
    ImageView ivKind;
    @BindView(R.id.iv_style)
    ImageView ivStyle;
    @BindView(R.id.iv_colour)
    ImageView ivColour;
    @BindView(R.id.iv_color)
    ImageView ivColor;
    @BindView(R.id.iv_clarity)
    ImageView ivClarity;
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    @BindView(R.id.et_start_price)
    EditText etStartPrice;
    @BindView(R.id.et_end_price)
    EditText etEndPrice;
    @BindView(R.id.et_start_gold_weight)
    EditText etStartGoldWeight;
    @BindView(R.id.et_end_gold_weight)
    EditText etEndGoldWeight;
    @BindView(R.id.et_start_item_weight)
    EditText etStartItemWeight;
    @BindView(R.id.et_end_item_weight)
    EditText etEndItemWeight;
    @BindView(R.id.et_start_m_no)
    EditText etStartMNo;
    @BindView(R.id.et_end_m_no)
    EditText etEndMNo;
    @BindView(R.id.et_start_m_weight)
    EditText etStartMWeight;
    @BindView(R.id.et_end_m_weight)
    EditText etEndMWeight;
    @BindView(R.id.et_collection_name)
    EditText etCollectionName;
    @BindView(R.id.et_old_barcode)
    EditText etOldBarcode;
    @BindView(R.id.et_mold_factory)
    EditText etMoldFactory;
    @BindView(R.id.et_ori_manu_part_no)
    EditText etOriManuPartNo;
    @BindView(R.id.et_part_no)
    EditText etPartNo;
    @BindView(R.id.et_factory_name)
    EditText etFactoryName;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_start_shou_cun)
    EditText etStartShouCun;
    @BindView(R.id.et_end_shou_cun)
    EditText etEndShouCun;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_sale_date)
    LinearLayout llSaleDate;
    @BindView(R.id.et_gov_barCode)
    EditText etGovBarCode;

    /**
     * Login values read once in onCreate and sent with every presenter request.
     */
    private String sxUnionID;
    private String access_token;
    private String employeeId;
    /**
     * Working areas for the location filter, used only when no search locations were returned;
     * showToast and showOwnPlace may fill it with the user's own location instead.
     */
    private List<WorkingAreaBean.DataBean> workingAreas;
    /**
     * Search locations from showSearchLocation; when non-empty they replace workingAreas as the
     * source of selected location codes.
     */
    private List<SearchLocationBean.DataBean> searchLocation;
    private List<OldMaterial> sortData;
    private List<OldMaterial> styleData;
    private List<OldMaterial> colourData;
    /**
     * Every product-type row from showStyleColour; the 成色 list is rebuilt from it whenever that
     * panel opens, filtered by the chosen kinds.
     */
    private List<OldMaterialBean.DataBean> allData;
    /**
     * Filled only by chooseOlderTypeSize, so it reflects the kinds selected at that call and must
     * be refreshed before use.
     */
    private List<OldMaterial> chooseSortData;

    private ChooseLocationAdapter locationAdapter;
    private ChooseStyleColourAdapter kindAdapter;
    private ChooseStyleColourAdapter styleAdapter;
    private ChooseStyleColourAdapter colourAdapter;
    private ChooseStyleColourAdapter colorAdapter;
    private ChooseStyleColourAdapter clarityAdapter;
    private ChooseStyleColourAdapter pairNameAdapter;

    /**
     * Stays true until showPairName ends the filter load chain; while true, opening the filter
     * drawer starts the chain again.
     */
    private boolean isFirst = true;
    /**
     * Expanded state of each filter panel; the matching click case flips it together with the
     * list's visibility and arrow icon.
     */
    private boolean isLocation = false;
    private boolean isKind = false;
    private boolean isStyle = false;
    private boolean isColour = false;
    private boolean isColor = false;
    private boolean isClarity = false;
    private boolean isCut = false;
    /**
     * Set in showSearchLocation: true makes appendSelectedLocations read searchLocation, false
     * makes it read workingAreas.
     */
    private boolean isHaveSearchLocation;

    /**
     * Quoted, comma-separated lists as they go into an In clause, for example "'A01','B02'"; an
     * empty string adds no clause, except sort, which falls back to sortList.
     */
    private String locationCodeList = "";
    private String sort = "";
    private String style = "";
    private String material = "";
    private String clarity = "";
    private String color = "";
    private String pairName = "";
    /**
     * "Y" or "N" from the 货品查询 permission; sent with every search and decides whether the summary
     * shows total cost.
     */
    private String canViewNetPrice = "N";
    /**
     * StockOnly value for filter searches: "Y" by default and from the switch or stock tab, "N"
     * from the switch or the all tab. Keyword searches send "N" regardless.
     */
    private String stockOnly = "Y";
    /**
     * Last request body built by a search; formatOrder overwrites it before appending its order
     * entry.
     */
    private String jsonData = "";
    /**
     * Every location code, built when the locations load; resetView puts locationCodeList back to
     * it.
     */
    private String locationList;
    /**
     * Every kind code from showStyleColour, used as sort whenever no kind is selected, so a Sort
     * In clause is still added.
     */
    private String sortList = "";

    /**
     * When true the request sends an empty LocationCode_list; each search recomputes it from the
     * current selections.
     */
    private boolean isAllLocation = true;
    private List<OldMaterial> colorData = new ArrayList<>();
    private List<OldMaterial> clarityData = new ArrayList<>();
    private List<OldMaterial> pairNameData = new ArrayList<>();

    /**
     * Records whether the last search came from the filter drawer (true) or from the keyword box
     * or scanner (false); formatOrder uses it to rebuild the same kind of query.
     */
    private boolean isConditionSearch = false;
    /**
     * Reused where-clause buffer; initSql empties and refills it, and callers cut the trailing "
     * and " off.
     */
    private StringBuilder jsonStr;
    /**
     * Sort direction per result header; each starts at "Desc", so the first click on a header
     * sorts "Asc". Every new search puts all four back to "Desc".
     */
    private String descRank = "Desc";
    private String priceRank = "Desc";
    private String goldWeightRank = "Desc";
    private String barcodeRank = "Desc";

    /**
     * Rebuilt with each non-empty result set; onActivityResult refreshes it after the detail
     * screen edits an item.
     */
    private GoodsManageAdapter goodsManageAdapter;

    /**
     * Current result rows, indexed by list position; the detail screen's result is written back
     * into the row at the returned position.
     */
    private List<SearchStockBean.DataBean> searchStockBean;

    /**
     * Both must be granted before the scanner opens, here and in onRequestPermissionsResult.
     */
    private String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Which column a keyword search matches, set from the sort popup; only the four labels handled
     * in the switches are ever assigned.
     */
    private String searchType = "条码号";
    /**
     * True after the sale tab is chosen; the OK button and formatOrder then use the sales search,
     * which sends a date range instead of StockOnly.
     */
    private boolean isSearchSales = false;

    /**
     * Binds views, reads the login, sets the stock tab as the default mode to match stockOnly "Y",
     * and starts the load chain by asking for search locations.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_manage);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        rvAllGoods.setLayoutManager(new LinearLayoutManager(this));
        // Locked closed so the drawer cannot be swiped open; it opens only through the filter
        // button.
        dlFilter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tvStock.setSelected(true);

        // The permission's net-price value must be exactly "True" after trimming; any other text
        // leaves net prices hidden.
        if (MyApplication.getPermission("APP_货品查询").getViewnetprice().trim().trim().equals("True")) {
            canViewNetPrice = "Y";
        } else {
            canViewNetPrice = "N";
        }
        // The switch and the stock/all tabs both write stockOnly, so whichever the user touched
        // last wins.
        switchInventory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    stockOnly = "Y";
                } else {
                    stockOnly = "N";
                }
            }
        });
        // The keyboard's search action runs a keyword search over the whole stock; blank input is
        // ignored but the action is still consumed by returning true.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!etSearch.getText().toString().trim().equals("")) {
                        isConditionSearch = false;
                        // Keyword searches send StockOnly "N" and clear isConditionSearch, so a
                        // later header sort rebuilds a keyword query.
                        searchProductInfo(etSearch.getText().toString(), "N", false);
                    }
                    return true;
                }
                return false;
            }
        });
        rvColour.setLayoutManager(new GridLayoutManager(this, 3));
        jsonStr = new StringBuilder();
        workingAreas = new ArrayList<>();
        searchLocation = new ArrayList<>();
        sortData = new ArrayList<>();

        // Stays up while the chain of filter loads runs; showPairName dismisses it at the end.
        LoadingDialog.showWithStatus(this, "加载中...");

        // Asks for search locations first; showSearchLocation then picks between those and the
        // working areas and continues the chain.
        mPresenter.getSearchLocation(sxUnionID, access_token, employeeId);
    }

    /**
     * 搜寻货品库存
     */
    private void searchProductInfo(String search, String inventoryFlag, boolean isSearchByCondition) {
        // Shared path for keyword, scanner and filter searches: the headers go back to unsorted,
        // the location and kind lists are recomputed from the selection flags, then the where
        // clause comes either from the filter fields or from one like clause on the chosen column.
        descRank = "Desc";
        priceRank = "Desc";
        goldWeightRank = "Desc";
        barcodeRank = "Desc";
        tvDesc.setSelected(false);
        tvPrice.setSelected(false);
        tvGoldWeight.setSelected(false);
        tvBarcode.setSelected(false);
        ivDesc.setImageResource(R.mipmap.ic_default_rank);
        ivPrice.setImageResource(R.mipmap.ic_default_rank);
        ivGoldWeight.setImageResource(R.mipmap.ic_default_rank);
        ivBarcode.setImageResource(R.mipmap.ic_default_rank);

        // Both builders collect "'code'," per selected item; the trailing comma is cut before the
        // value is stored.
        StringBuilder locationCode = new StringBuilder();
        StringBuilder sortCode = new StringBuilder();

        appendSelectedLocations(locationCode);

        // No selected location means searching all locations, sent as an empty LocationCode_list
        // rather than the full list.
        if (!locationCode.toString().equals("")) {
            isAllLocation = false;
            // For selections A01 and B02 the builder holds "'A01','B02',", and this keeps
            // "'A01','B02'".
            locationCodeList = locationCode.substring(0, locationCode.length() - 1);// 要搜寻的区域
        } else {
            isAllLocation = true;
        }
        for (int i = 0; i < sortData.size(); i++) {
            if (sortData.get(i).isSelect()) {
                sortCode.append("'" + sortData.get(i).getCode().trim() + "',");
            }
        }
        // The kind list is recomputed here but reaches the query only through initSql on the
        // filter path.
        if (!sortCode.toString().equals("")) {
            sort = sortCode.substring(0, sortCode.length() - 1);
        } else {
            // Nothing selected falls back to every kind, so the clause is Sort In (all kinds)
            // rather than no clause.
            sort = sortList;
        }

        // 条件搜索
        if (isSearchByCondition) {
            // 要搜寻的款式
            style = "";
            // 要搜寻的成色
            material = "";
            // 要搜寻的颜色
            color = "";
            // 要搜寻的净度
            clarity = "";
            // 要搜寻的车工
            pairName = "";
            // Fields are cleared first because initList leaves a field untouched when nothing is
            // selected, and a stale value would otherwise stay in the query.
            initList(styleData, "款式");
            initList(colourData, "成色");
            initList(colorData, "颜色");
            initList(clarityData, "净度");
            initList(pairNameData, "车工");
            // Needs sort, style, material, color, clarity and pairName already set by the steps
            // above.
            initSql();
            // 删除最后一个and
            String sql = jsonStr.substring(0, jsonStr.length() - 5);
            jsonData = toJsonData(sql);
        } else {
            Log.d("货品搜寻", "搜寻条件 == " + searchType);
            // Typing "12" with 条码号 chosen gives the where clause "BarCode like '%12%'".
            switch (searchType) {
                case "条码号":
                    jsonData = toJsonData(likeClause("BarCode", search));
                    break;
                case "证书号":
                    jsonData = toJsonData(likeClause("GovBarCode", search));
                    break;
                case "描述":
                    jsonData = toJsonData(likeClause("PartNoDesc", search));
                    break;
                case "旧条码号":
                    jsonData = toJsonData(likeClause("OldBarCode", search));
                    break;
            }
        }

        LoadingDialog.showWithStatus(this, "搜索中...");

        HashMap<String, String> params = new HashMap<>();
        params.put("sxUnionID", sxUnionID);
        params.put("access_token", access_token);
        // Either way the key is present, since the request expects LocationCode_list even when
        // empty.
        if (isAllLocation) {
            params.put("LocationCode_list", "");
        } else {
            params.put("LocationCode_list", locationCodeList);
        }
        params.put("canViewNetPrice", canViewNetPrice);
        // Keyword callers pass "N"; the OK button passes the current stockOnly.
        params.put("StockOnly", inventoryFlag);
        params.put("json_data", jsonData);
        Log.d("货品搜寻", "isAllLocation = " + isAllLocation
                + "\nLocationCode_list = " + locationCodeList
                + "\n种类 = " + sort
                + "\n款式 = " + style
                + "\n成色 = " + material
                + "\n颜色 = " + color
                + "\n净度 = " + clarity
                + "\n车工 = " + pairName
                + "\ncanViewNetPrice = " + canViewNetPrice
                + "\nStockOnly = " + inventoryFlag
                + "\njson_data = " + jsonData);
        // The flag goes along so the result callback knows whether the drawer should close.
        mPresenter.searchProductInfo(params, isSearchByCondition);
    }

    /**
     * 搜寻销售库存
     */
    private void searchInvProductInfo() {
        // Sales search: same header reset and selection handling as searchProductInfo but always
        // built from the filter fields, and it sends the two date texts instead of StockOnly.
        descRank = "Desc";
        priceRank = "Desc";
        goldWeightRank = "Desc";
        barcodeRank = "Desc";
        tvDesc.setSelected(false);
        tvPrice.setSelected(false);
        tvGoldWeight.setSelected(false);
        tvBarcode.setSelected(false);
        ivDesc.setImageResource(R.mipmap.ic_default_rank);
        ivPrice.setImageResource(R.mipmap.ic_default_rank);
        ivGoldWeight.setImageResource(R.mipmap.ic_default_rank);
        ivBarcode.setImageResource(R.mipmap.ic_default_rank);

        StringBuilder locationCode = new StringBuilder();
        StringBuilder sortCode = new StringBuilder();

        // Location selection is read the same way as for stock searches, including the fallback to
        // all locations.
        appendSelectedLocations(locationCode);

        if (!locationCode.toString().equals("")) {
            isAllLocation = false;
            locationCodeList = locationCode.substring(0, locationCode.length() - 1);// 要搜寻的区域
        } else {
            isAllLocation = true;
        }
        for (int i = 0; i < sortData.size(); i++) {
            if (sortData.get(i).isSelect()) {
                sortCode.append("'" + sortData.get(i).getCode().trim() + "',");
            }
        }
        if (!sortCode.toString().equals("")) {
            sort = sortCode.substring(0, sortCode.length() - 1);
        } else {
            sort = sortList;
        }

        // 要搜寻的款式
        style = "";
        // 要搜寻的成色
        material = "";
        // 要搜寻的颜色
        color = "";
        // 要搜寻的净度
        clarity = "";
        // 要搜寻的车工
        pairName = "";
        initList(styleData, "款式");
        initList(colourData, "成色");
        initList(colorData, "颜色");
        initList(clarityData, "净度");
        initList(pairNameData, "车工");
        // Builds the where clause from the drawer fields; the same trailing " and " cut follows.
        initSql();
        // 删除最后一个and
        String sql = jsonStr.substring(0, jsonStr.length() - 5);
        jsonData = toJsonData(sql);

        LoadingDialog.showWithStatus(this, "搜索中...");

        HashMap<String, String> params = new HashMap<>();
        params.put("sxUnionID", sxUnionID);
        params.put("access_token", access_token);
        if (isAllLocation) {
            params.put("LocationCode_list", "");
        } else {
            params.put("LocationCode_list", locationCodeList);
        }
        params.put("canViewNetPrice", canViewNetPrice);
        // Dates go as shown in the text views, in the picker's year-month-day form, or empty after
        // a reset.
        params.put("start_date", tvStartDate.getText().toString());
        params.put("end_date", tvEndDate.getText().toString());
        params.put("json_data", jsonData);

        Log.d("货品搜寻", "isAllLocation = " + isAllLocation
                + "\nLocationCode_list = " + locationCodeList
                + "\n种类 = " + sort
                + "\n款式 = " + style
                + "\n成色 = " + material
                + "\n颜色 = " + color
                + "\n净度 = " + clarity
                + "\n车工 = " + pairName
                + "\ncanViewNetPrice = " + canViewNetPrice
                + "\nstart_date = " + tvStartDate.getText().toString()
                + "\nend_date = " + tvEndDate.getText().toString()
                + "\njson_data = " + jsonData);
        // Results arrive through showInvProductInfo, whose adapter and detail screen get the sales
        // flag.
        mPresenter.searchInvProductInfo(params);
    }

    /**
     * Turns the selected items of one filter list into a quoted list and stores it in the field
     * named by the label. Colors, clarities and cut grades use the trimmed description; kinds of
     * style and 成色 use the code.
     */
    private void initList(List<OldMaterial> listData, String type) {
        StringBuilder sb = new StringBuilder();

        // The label decides which attribute of each item is quoted, so a wrong label would send
        // codes where descriptions are expected.
        if (type.equals("颜色") || type.equals("净度") || type.equals("车工")) {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).isSelect()) {
                    sb.append("'" + listData.get(i).getDescription().trim() + "',");
                }
            }
        } else {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).isSelect()) {
                    sb.append("'" + listData.get(i).getCode().trim() + "',");
                }
            }
        }


        // With nothing selected the target field keeps whatever the caller left, which is why
        // callers blank these fields first.
        if (sb.toString().equals("")) {
            return;
        }
        switch (type) {
            case "款式":
                // Selecting two styles with codes S1 and S2 gives "'S1','S2'," and then stores
                // "'S1','S2'".
                style = sb.substring(0, sb.length() - 1);
                break;
            case "成色":
                material = sb.substring(0, sb.length() - 1);
                break;
            case "颜色":
                color = sb.substring(0, sb.length() - 1);
                break;
            case "净度":
                clarity = sb.substring(0, sb.length() - 1);
                break;
            case "车工":
                pairName = sb.substring(0, sb.length() - 1);
                break;
        }
    }

    /**
     * Rebuilds jsonStr as a chain of clauses joined by " and ", in a fixed order: kinds, numeric
     * ranges, the quoted In lists, then text matches.
     */
    private void initSql() {
        // The builder is shared, so clauses from the previous search must go before new ones are
        // added.
        jsonStr.delete(0, jsonStr.length());// 清除之前数据

        // Passing a null field tells addMap to use the given value, here the prepared quoted list.
        addMap("包括", "Sort", null, sort);
        // Each range field pair sends a lower and an upper bound on the same column; either side
        // may be empty and is then skipped.
        addMap("大于等于", "ShopPrice", etStartPrice, "");
        // The 小于 label produces an inclusive "<=" bound, as addMap shows.
        addMap("小于", "ShopPrice", etEndPrice, "");
        addMap("大于等于", "CertWeight2", etStartGoldWeight, "");
        addMap("小于", "CertWeight2", etEndGoldWeight, "");
        addMap("大于等于", "ItemWeight", etStartItemWeight, "");
        addMap("小于", "ItemWeight", etEndItemWeight, "");
        addMap("大于等于", "CirLenght", etStartShouCun, "");
        addMap("小于", "CirLenght", etEndShouCun, "");
        addMap("大于等于", "DiamondNo", etStartMNo, "");
        addMap("小于", "DiamondNo", etEndMNo, "");
        addMap("大于等于", "DiamondWeight", etStartMWeight, "");
        addMap("小于", "DiamondWeight", etEndMWeight, "");
        // Empty lists add nothing, so an unselected filter does not restrict results.
        addMap("包括", "Style", null, style);
        addMap("包括", "Material", null, material);
        addMap("包括", "Color", null, color);
        addMap("包括", "Clarity", null, clarity);
        addMap("包括", "PairName", null, pairName);
        // Text fields become contains matches such as CollectionName like '%gold%'.
        addMap("相似", "CollectionName", etCollectionName, "");
        addMap("相似", "OldBarCode", etOldBarcode, "");
        addMap("相似", "ManuPartNo", etMoldFactory, "");
        // This field alone needs an exact match.
        addMap("等于", "OriManuPartNo", etOriManuPartNo, "");
        addMap("相似", "govbarcode", etGovBarCode, "");
        addMap("相似", "i.partno", etPartNo, "");
        addMap("相似", "PartNoDesc", etProductName, "");
        addMap("相似", "ManuName", etFactoryName, "");

    }

    /**
     * Appends one clause to jsonStr for a label: 大于等于 gives ">=", 小于 gives "<=", 包括 gives In
     * (...), 相似 gives a contains like, 等于 gives equality. A text field, when given, overrides the
     * value argument.
     */
    private void addMap(String label, String key, EditText et, String value) {
        if (et != null) {
            // Single quotes are doubled so typed text stays inside its quoted SQL literal:
            // "O'Neil" becomes "O''Neil".
            value = et.getText().toString().trim().replace("'", "''");
        }

        // Empty values add nothing, so blank fields and empty lists never produce a clause.
        if (!value.isEmpty()) {
            switch (label) {
                case "大于等于":
                    // Accepts "12", "12.", "12.5", ".5" and "-3"; anything else, such as "1e3" or
                    // "abc", is skipped without a message, so bounds are never quoted.
                    if (value.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) {
                        jsonStr.append(key + " >= " + value + " and ");
                    }
                    break;
                case "小于":
                    // Same number check as the lower bound, but the clause uses "<=".
                    if (value.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) {
                        jsonStr.append(key + " <= " + value + " and ");
                    }
                    break;
                case "包括":
                    // The value must already be a quoted list; for kinds "'R','N'" this gives
                    // "Sort In ('R','N') and ".
                    jsonStr.append(key + " In" + " (" + value + ")" + " and ");
                    break;
                case "相似":
                    // With "abc" typed the clause is "ManuName like '%abc%' and ".
                    jsonStr.append(key + " like '%" + value + "%' and ");
                    break;
                case "等于":
                    jsonStr.append(key + " = '" + value + "' and ");
                    break;
            }
        }
    }

    @Override
    protected GoodsManagePresent createPresenter() {
        return new GoodsManagePresent(this);
    }

    /**
     * One handler for every bound click target, dispatching on the view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_filter, R.id.ll_desc, R.id.ll_price, R.id.ll_gold_weight, R.id.ll_barcode,
            R.id.btn_reset, R.id.btn_ok, R.id.ll_location, R.id.ll_scan, R.id.ll_kind, R.id.ll_colour, R.id.ll_style,
            R.id.ll_color, R.id.ll_clarity, R.id.ll_cut, R.id.ll_sort, R.id.tv_start_date, R.id.tv_end_date,
            R.id.tv_stock, R.id.tv_sale, R.id.tv_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_filter:
                // Opening the drawer before the chain finishes starts it again; later opens just
                // show the loaded lists.
                if (isFirst) {
                    LoadingDialog.showWithStatus(GoodsManageActivity.this, "加载中...");
                    mPresenter.getProductTypeInfo(sxUnionID, access_token);
                }
                dlFilter.openDrawer(GravityCompat.END);
                break;
            case R.id.ll_desc:
                // Each header keeps its own direction and only flips when clicked: price clicked
                // twice sends Asc, then Desc.
                if (descRank.equals("Desc")) {
                    descRank = "Asc";
                } else {
                    descRank = "Desc";
                }
                // Only the clicked header is highlighted; initImage also resets the other three
                // arrows.
                tvDesc.setSelected(true);
                tvPrice.setSelected(false);
                tvGoldWeight.setSelected(false);
                tvBarcode.setSelected(false);
                initImage("描述", descRank);
                formatOrder("描述", descRank);
                break;
            case R.id.ll_price:
                if (priceRank.equals("Desc")) {
                    priceRank = "Asc";
                } else {
                    priceRank = "Desc";
                }
                tvDesc.setSelected(false);
                tvPrice.setSelected(true);
                tvGoldWeight.setSelected(false);
                tvBarcode.setSelected(false);
                initImage("价格", priceRank);
                formatOrder("价格", priceRank);
                break;
            case R.id.ll_gold_weight:
                if (goldWeightRank.equals("Desc")) {
                    goldWeightRank = "Asc";
                } else {
                    goldWeightRank = "Desc";
                }
                tvDesc.setSelected(false);
                tvPrice.setSelected(false);
                tvGoldWeight.setSelected(true);
                tvBarcode.setSelected(false);
                initImage("金重", goldWeightRank);
                formatOrder("金重", goldWeightRank);
                break;
            case R.id.ll_barcode:
                if (barcodeRank.equals("Desc")) {
                    barcodeRank = "Asc";
                } else {
                    barcodeRank = "Desc";
                }
                tvDesc.setSelected(false);
                tvPrice.setSelected(false);
                tvGoldWeight.setSelected(false);
                tvBarcode.setSelected(true);
                initImage("条码号", barcodeRank);
                formatOrder("条码号", barcodeRank);
                break;
            case R.id.btn_reset:
                resetView();
                break;
            case R.id.btn_ok:
                // Marks the filter path so header sorting afterwards rebuilds this filter query.
                isConditionSearch = true;
                // The sale tab decides between the sales request with dates and the stock request
                // with stockOnly.
                if (isSearchSales) {
                    searchInvProductInfo();// 搜寻销售库存
                } else {
                    searchProductInfo("", stockOnly, true);// 普通搜索
                }
                break;
            case R.id.ll_location:
                // Toggles the arrow first; its current image decides the new one, independently of
                // isLocation.
                initImage(ivLocation);
                if (!isLocation) {
                    isLocation = true;
                    rvLocation.setVisibility(View.VISIBLE);
                } else {
                    isLocation = false;
                    rvLocation.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_kind:
                initImage(ivKind);
                if (!isKind) {
                    isKind = true;
                    rvKind.setVisibility(View.VISIBLE);
                } else {
                    isKind = false;
                    rvKind.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_style:
                initImage(ivStyle);
                if (!isStyle) {
                    isStyle = true;
                    rvStyle.setVisibility(View.VISIBLE);
                } else {
                    isStyle = false;
                    rvStyle.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_colour:
                initImage(ivColour);
                if (!isColour) {
                    isColour = true;
                    rvColour.setVisibility(View.VISIBLE);

                    // Also refreshes chooseSortData, which the loop below reads.
                    int total = chooseOlderTypeSize();//获取已选中种类的数量
                    if (total != 0) {// 有选中就根据选中的种类进行筛选
                        // colourData is the same list object the colour adapter was built with in
                        // showStyleColour, so clearing and refilling it in place lets
                        // notifyDataSetChanged show the new items.
                        colourData.clear();
                        List<OldMaterialBean.DataBean> dataBeanList = allData;// 获取全部数据
                        // For each chosen kind, adds every 成色 row whose major class matches; two
                        // chosen kinds with the same major class add the same rows twice.
                        for (int i = 0; i < chooseSortData.size(); i++) {

                            for (int j = 0; j < dataBeanList.size(); j++) {
                                OldMaterialBean.DataBean dataBean = dataBeanList.get(j);
                                if (dataBean.getType().equals("成色")) {
                                    if (dataBean.getMajorclass().equals(chooseSortData.get(i).getMajorclass())) {
                                        OldMaterial oldMaterial = new OldMaterial(dataBean.getType(),
                                                dataBean.getMajorclass(), dataBean.getCode(),
                                                dataBean.getDescription(), dataBean.getItemcalmethod());
                                        colourData.add(oldMaterial);
                                    }
                                }
                            }
                        }
                    } else {// 没有选中筛出成色放到适配器
                        // With no kind chosen, every 成色 row from allData is listed.
                        colourData.clear();
                        List<OldMaterialBean.DataBean> dataBeanList = allData;// 获取全部数据
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            OldMaterialBean.DataBean dataBean = dataBeanList.get(i);
                            if (dataBean.getType().equals("成色")) {
                                OldMaterial oldMaterial = new OldMaterial(dataBean.getType(),
                                        dataBean.getMajorclass(), dataBean.getCode(),
                                        dataBean.getDescription(), dataBean.getItemcalmethod());
                                colourData.add(oldMaterial);
                            }
                        }
                    }
                    // Rows here are new objects, so selections made before the panel was reopened
                    // are not carried over.
                    colourAdapter.notifyDataSetChanged();
                } else {
                    isColour = false;
                    rvColour.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_color:
                initImage(ivColor);
                if (!isColor) {
                    isColor = true;
                    rvColor.setVisibility(View.VISIBLE);
                } else {
                    isColor = false;
                    rvColor.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_clarity:
                initImage(ivClarity);
                if (!isClarity) {
                    isClarity = true;
                    rvClarity.setVisibility(View.VISIBLE);
                } else {
                    isClarity = false;
                    rvClarity.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_cut:
                initImage(ivCut);
                if (!isCut) {
                    isCut = true;
                    rvCut.setVisibility(View.VISIBLE);
                } else {
                    isCut = false;
                    rvCut.setVisibility(View.GONE);
                }
                break;
            // Flips the search-type arrow and shows the popup; the popup's dismiss listener flips
            // it back.
            case R.id.ll_sort: {
                initImage();
                showSort();

            }
            break;


            case R.id.ll_scan:
                // Both camera and storage must be granted; otherwise the request with code 111 is
                // answered in onRequestPermissionsResult.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    Intent intent = new Intent(this, ScanQrActivity.class);
                    intent.putExtra("activity", "GoodsManageActivity");
                    startActivityForResult(intent, 1000);
                } else {
                    // The rationale text asks for camera access; the answer arrives in
                    // onRequestPermissionsResult and the EasyPermissions callbacks.
                    EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 111, perms);
                }

                break;
            case R.id.tv_start_date:
                dateSelector(tvStartDate);
                break;
            case R.id.tv_end_date:
                dateSelector(tvEndDate);
                break;
            case R.id.tv_stock:
                tvStock.setSelected(true);
                tvSale.setSelected(false);
                tvAll.setSelected(false);
                llSaleDate.setVisibility(View.GONE);
                isSearchSales = false;
                // Stock tab restores StockOnly "Y" for filter searches and hides the date range.
                stockOnly = "Y";
                break;
            case R.id.tv_sale:
                tvStock.setSelected(false);
                tvSale.setSelected(true);
                tvAll.setSelected(false);
                // The sale tab leaves stockOnly as it was; the sales request does not send it.
                llSaleDate.setVisibility(View.VISIBLE);
                isSearchSales = true;
                break;
            case R.id.tv_all:
                tvStock.setSelected(false);
                tvSale.setSelected(false);
                tvAll.setSelected(true);
                llSaleDate.setVisibility(View.GONE);
                isSearchSales = false;
                // All tab sends StockOnly "N", so sold items are included along with stock.
                stockOnly = "N";
                break;
        }
    }

    /**
     * Sets the arrow of the sorted header to the direction and puts the other three back to the
     * default icon.
     */
    private void initImage(String search, String rank) {
        switch (search) {
            case "描述":
                if (rank.equals("Asc")) {
                    ivDesc.setImageResource(R.mipmap.ic_asc);
                } else {
                    ivDesc.setImageResource(R.mipmap.ic_desc);
                }
                ivPrice.setImageResource(R.mipmap.ic_default_rank);
                ivGoldWeight.setImageResource(R.mipmap.ic_default_rank);
                ivBarcode.setImageResource(R.mipmap.ic_default_rank);
                break;
            case "价格":
                if (rank.equals("Asc")) {
                    ivPrice.setImageResource(R.mipmap.ic_asc);
                } else {
                    ivPrice.setImageResource(R.mipmap.ic_desc);
                }
                ivDesc.setImageResource(R.mipmap.ic_default_rank);
                ivGoldWeight.setImageResource(R.mipmap.ic_default_rank);
                ivBarcode.setImageResource(R.mipmap.ic_default_rank);
                break;
            case "金重":
                if (rank.equals("Asc")) {
                    ivGoldWeight.setImageResource(R.mipmap.ic_asc);
                } else {
                    ivGoldWeight.setImageResource(R.mipmap.ic_desc);
                }
                ivDesc.setImageResource(R.mipmap.ic_default_rank);
                ivPrice.setImageResource(R.mipmap.ic_default_rank);
                ivBarcode.setImageResource(R.mipmap.ic_default_rank);
                break;
            case "条码号":
                if (rank.equals("Asc")) {
                    ivBarcode.setImageResource(R.mipmap.ic_asc);
                } else {
                    ivBarcode.setImageResource(R.mipmap.ic_desc);
                }
                ivDesc.setImageResource(R.mipmap.ic_default_rank);
                ivPrice.setImageResource(R.mipmap.ic_default_rank);
                ivGoldWeight.setImageResource(R.mipmap.ic_default_rank);
                break;
        }
    }

    /**
     * 指定排序
     */
    private void formatOrder(String search, String rank) {
        // Reruns the last kind of search with an order entry. Locations and kinds are recomputed,
        // the where clause is rebuilt as the last search built it, then "]}" is cut from the JSON
        // and ",{\"sql_order\":...}]}" appended. The header's label text is sent as sql_order.
        boolean isByStockOnly;
        StringBuilder locationCode = new StringBuilder();
        StringBuilder sortCode = new StringBuilder();

        appendSelectedLocations(locationCode);

        if (!locationCode.toString().equals("")) {
            isAllLocation = false;
            locationCodeList = locationCode.substring(0, locationCode.length() - 1);// 要搜寻的区域
        } else {
            isAllLocation = true;
        }
        for (int i = 0; i < sortData.size(); i++) {
            if (sortData.get(i).isSelect()) {
                sortCode.append("'" + sortData.get(i).getCode().trim() + "',");
            }
        }
        if (!sortCode.toString().equals("")) {
            sort = sortCode.substring(0, sortCode.length() - 1);
        } else {
            sort = sortList;
        }

        // The filter path sends the current stockOnly; the keyword path sends "N", matching what
        // searchProductInfo sent for keywords.
        if (isConditionSearch) {
            isByStockOnly = true;
            // 要搜寻的款式
            style = "";
            // 要搜寻的成色
            material = "";
            // 要搜寻的颜色
            color = "";
            // 要搜寻的净度
            clarity = "";
            // 要搜寻的车工
            pairName = "";
            // Fields are not blanked first here, so a filter with nothing selected keeps the value
            // from the last search.
            initList(styleData, "款式");
            initList(colourData, "成色");
            initList(colorData, "颜色");
            initList(clarityData, "净度");
            initList(pairNameData, "车工");
            initSql();
            // 删除最后一个and
            String sql = jsonStr.substring(0, jsonStr.length() - 5);
            Log.d("sql", sql);
            jsonData = toJsonData(sql);
            // 加上排序
            // {"data":[{"sql_where":"Material ='P' and Clarity ='VS1'"}, {"sql_order": "shopprice", "sort_order": "Asc"}]}
            jsonData = jsonData.substring(0, jsonData.length() - 2) + ",{\"sql_order\":\"" + search + "\", \"sort_order\":\"" + rank + "\"}]}";
        } else {
            // Keyword sorting re-reads the search box instead of reusing a scanned code, so after
            // a scan it sorts by whatever text the box holds.
            isByStockOnly = false;
            Log.d("货品搜寻", "搜寻条件 == " + searchType);

            switch (searchType) {
                case "条码号":
                    jsonData = toJsonData(likeClause("BarCode", etSearch.getText().toString().trim()));
                    break;
                case "证书号":
                    jsonData = toJsonData(likeClause("GovBarCode", etSearch.getText().toString().trim()));
                    break;
                case "描述":
                    jsonData = toJsonData(likeClause("PartNoDesc", etSearch.getText().toString().trim()));
                    break;
                case "旧条码号":
                    jsonData = toJsonData(likeClause("OldBarCode", etSearch.getText().toString().trim()));
                    break;
            }
            // Same cut of the closing "]}" and append of the order entry as on the filter path.
            jsonData = jsonData.substring(0, jsonData.length() - 2) + ",{\"sql_order\":\"" + search + "\", \"sort_order\":\"" + rank + "\"}]}";
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("sxUnionID", sxUnionID);
        params.put("access_token", access_token);
        if (isAllLocation) {
            params.put("LocationCode_list", "");
        } else {
            params.put("LocationCode_list", locationCodeList);
        }

        params.put("canViewNetPrice", canViewNetPrice);
        // A sale-tab filter search is resorted through the sales request with the current dates,
        // returning before StockOnly is added.
        if (isSearchSales && isConditionSearch) {
            params.put("start_date", tvStartDate.getText().toString());
            params.put("end_date", tvEndDate.getText().toString());
            params.put("json_data", jsonData);
            mPresenter.searchInvProductInfo(params);
            return;
        }
        // StockOnly is only added for stock searches; the sales branch returned above without it.
        params.put("StockOnly", isByStockOnly ? stockOnly : "N");
        params.put("json_data", jsonData);
        Log.d("货品搜寻", "isAllLocation = " + isAllLocation
                + "\nLocationCode_list = " + locationCodeList
                + "\n种类 = " + sort
                + "\n款式 = " + style
                + "\n成色 = " + material
                + "\n颜色 = " + color
                + "\n净度 = " + clarity
                + "\n车工 = " + pairName
                + "\ncanViewNetPrice = " + canViewNetPrice
                + "\nStockOnly = " + (isByStockOnly ? stockOnly : "N")
                + "\njson_data = " + jsonData);
        // Passes isConditionSearch along, as searchProductInfo passes its own flag.
        mPresenter.searchProductInfo(params, isConditionSearch);
    }

    /**
     * Clears every filter: the code lists go back to everything, every selection flag is cleared,
     * adapters are refreshed and the range, text and date fields are emptied.
     */
    private void resetView() {
        // locationList is null until a location callback builds it, so this can store null; the
        // next search recomputes locationCodeList from the flags anyway.
        locationCodeList = locationList;
        sort = sortList;
        style = "";
        material = "";
        color = "";
        clarity = "";
        pairName = "";

        // Flags are cleared on the lists themselves because the adapters render from those same
        // lists.
        for (int i = 0; i < workingAreas.size(); i++) {
            workingAreas.get(i).setSelect(false);
        }
        for (int i = 0; i < sortData.size(); i++) {
            sortData.get(i).setSelect(false);
        }
        for (int i = 0; i < styleData.size(); i++) {
            styleData.get(i).setSelect(false);
        }
        for (int i = 0; i < colourData.size(); i++) {
            colourData.get(i).setSelect(false);
        }
        for (int i = 0; i < colorData.size(); i++) {
            colorData.get(i).setSelect(false);
        }
        for (int i = 0; i < clarityData.size(); i++) {
            clarityData.get(i).setSelect(false);
        }
        for (int i = 0; i < pairNameData.size(); i++) {
            pairNameData.get(i).setSelect(false);
        }

        for (int i = 0; i < searchLocation.size(); i++) {
            searchLocation.get(i).setSelect(false);
        }

        if (locationAdapter != null) {
            locationAdapter.notifyDataSetChanged();
        }
        // The search-location adapter is not kept in a field, so it is reached through the
        // RecyclerView.
        if (isHaveSearchLocation && rvLocation.getAdapter() != null) {
            rvLocation.getAdapter().notifyDataSetChanged();
        }
        notifyAdapter(kindAdapter);
        notifyAdapter(styleAdapter);
        notifyAdapter(colourAdapter);
        notifyAdapter(colorAdapter);
        notifyAdapter(clarityAdapter);
        notifyAdapter(pairNameAdapter);

        // Clearing the fields is enough, since addMap skips empty values on the next search.
        etStartPrice.setText("");
        etEndPrice.setText("");
        etStartGoldWeight.setText("");
        etEndGoldWeight.setText("");
        etStartItemWeight.setText("");
        etEndItemWeight.setText("");
        etStartMNo.setText("");
        etEndMNo.setText("");
        etStartMWeight.setText("");
        etEndMWeight.setText("");
        etMoldFactory.setText("");
        etGovBarCode.setText("");
        etPartNo.setText("");
        etFactoryName.setText("");
        etStartShouCun.setText("");
        etEndShouCun.setText("");
        etProductName.setText("");
        tvStartDate.setText("");
        tvEndDate.setText("");
    }

    /**
     * Adapters are null until their load step has run, so each refresh is guarded.
     */
    private void notifyAdapter(ChooseStyleColourAdapter adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Appends the chosen search locations, or the chosen working areas without them, as 'code',. */
    private void appendSelectedLocations(StringBuilder locationCode) {
        // isHaveSearchLocation picks the source, so selections in the other list are ignored.
        if (isHaveSearchLocation) {
            for (int i = 0; i < searchLocation.size(); i++) {
                if (searchLocation.get(i).isSelect()) {
                    locationCode.append("'" + searchLocation.get(i).code.trim() + "',");
                }
            }
        } else {
            for (int i = 0; i < workingAreas.size(); i++) {
                if (workingAreas.get(i).isSelect()) {
                    locationCode.append("'" + workingAreas.get(i).getCode().trim() + "',");
                }
            }
        }
    }

    /**
     * Builds a contains match with quotes doubled: text "12'3" on BarCode gives BarCode like
     * '%12''3%'.
     */
    private String likeClause(String column, String text) {
        return column + " like '%" + text.replace("'", "''") + "%'";
    }

    /**
     * Wraps one where clause as {"data":[{"sql_where":"..."}]}; formatOrder depends on the result
     * ending in "]}".
     */
    private String toJsonData(String sqlWhere) {
        Map<String, List<Map<String, Object>>> map = new HashMap<>();
        List<Map<String, Object>> sql_where = new ArrayList<>();
        Map<String, Object> where = new HashMap<>();
        where.put("sql_where", sqlWhere);
        sql_where.add(where);
        map.put("data", sql_where);
        return new GsonBuilder().disableHtmlEscaping().create().toJson(map);
    }

    /**
     * Request 1000 is the scanner and runs a keyword search with its code; request 2000 is the
     * detail screen and writes its edits back into the shown row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned code is searched with the current searchType and StockOnly "N", like a typed
        // keyword.
        if (requestCode == 1000) {
            if (data != null) {
                String qrResult = data.getStringExtra("QrResult");
                if (!qrResult.isEmpty()) {
                    LoadingDialog.showWithStatus(this, "搜索中...");
                    isConditionSearch = false;
                    searchProductInfo(qrResult, "N", false);
                }
            }
        } else if (requestCode == 2000) {
            // Position -1 means no position came back, and nothing is changed.
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                String imgUrl = data.getStringExtra("imageUrl");
                String model = data.getStringExtra("model");
                String shouCun = data.getStringExtra("shouCun");
                String secondStyle = data.getStringExtra("secondStyle");
                String shape = data.getStringExtra("shape");
                String collectionName = data.getStringExtra("collectionName");
                String collectionDesc = data.getStringExtra("collectionDesc");
                // The row at the returned position is updated in place and the whole list
                // refreshed.
                if (position != -1) {
                    searchStockBean.get(position).tupianlujing = imgUrl;
                    searchStockBean.get(position).mohao = model;
                    searchStockBean.get(position).shoucun = shouCun;
                    searchStockBean.get(position).secondStyle = secondStyle;
                    searchStockBean.get(position).waiguanxingzhuang = shape;
                    searchStockBean.get(position).xiLieMingChen = collectionName;
                    searchStockBean.get(position).xiLieKuanShi = collectionDesc;
                    goodsManageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The request is forwarded to EasyPermissions so its granted and denied callbacks run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // When request 111 ends with both permissions granted, the scanner opens at once, as the
        // scan button would have.
        if (requestCode == 111 && EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, ScanQrActivity.class);
            intent.putExtra("activity", "GoodsManageActivity");
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Nothing to do here; opening the scanner happens in onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Any denial just shows a toast; the scan button can request again later.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.displayToast(this, "您已经拒绝的该权限");
    }

    /**
     * Handles the search-location list: empty falls back to working areas, otherwise the locations
     * become the filter source, all selected codes start as the whole list, and the product-type
     * load begins.
     */
    @Override
    public void showSearchLocation(List<SearchLocationBean.DataBean> data) {
        searchLocation = data;

        // Working areas are requested only when there are no search locations; showToast covers
        // the case where the user has neither.
        if (searchLocation.isEmpty()) {
            isHaveSearchLocation = false;
            mPresenter.getWorkingArea(sxUnionID, access_token, employeeId);// 获取库存位置
        } else {
            isHaveSearchLocation = true;
            // Codes ["A01", "B02"] give "'A01','B02'", with no trailing comma to cut.
            StringBuilder sb = new StringBuilder();// 要搜寻的位置默认全部
            for (int i = 0; i < searchLocation.size(); i++) {
                String code = searchLocation.get(i).code.trim();
                if (i == 0) {
                    sb.append("'" + code + "'");
                } else {
                    sb.append(",'" + code + "'");
                }
            }
            locationList = sb.toString();
            locationCodeList = locationList;

            rvLocation.setLayoutManager(new GridLayoutManager(this, 2));

            // The adapter is kept only in the RecyclerView; its click listener flips the item in
            // data, which is also the searchLocation list.
            ChooseSearchLocationAdapter adapter = new ChooseSearchLocationAdapter(R.layout.item_filter, data);

            rvLocation.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    data.get(position).setSelect(!data.get(position).isSelect());
                    adapter.notifyDataSetChanged();
                }
            });
            // With working areas the chain continues only from the filter drawer or showToast,
            // since showWorkingArea does not request product types.
            mPresenter.getProductTypeInfo(sxUnionID, access_token);// 获取种类、款式、成色，随后依次获取颜色、净度、车工
        }
    }

    /**
     * Fills the location filter from working areas: the full quoted list becomes the default, and
     * the grid adapter toggles selection flags on the same list.
     */
    @Override
    public void showWorkingArea(List<WorkingAreaBean.DataBean> data) {
        workingAreas = data;
        // Same quoted list building as showSearchLocation, for example "'W1','W2'".
        StringBuilder sb = new StringBuilder();// 要搜寻的位置默认全部
        for (int i = 0; i < workingAreas.size(); i++) {
            String code = workingAreas.get(i).getCode().trim();
            if (i == 0) {
                sb.append("'" + code + "'");
            } else {
                sb.append(",'" + code + "'");
            }
        }
        locationList = sb.toString();
        locationCodeList = locationList;

        rvLocation.setLayoutManager(new GridLayoutManager(this, 2));

        locationAdapter = new ChooseLocationAdapter(R.layout.item_filter, data);

        rvLocation.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                data.get(position).setSelect(!data.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * An access-token error sends the user to log in again; the 没有管理范围 message sets up the user's
     * own location; any other message is shown as a toast.
     */
    @Override
    public void showToast(String msg) {
        // Matched with contains, so any message that includes the token error text triggers the
        // login.
        if (msg.contains("access token错误")) {
            AccessToken.reLogin(this);
        } else {
            // Adds the login location to workingAreas and uses it as the only default location,
            // giving for example "'S01'".
            if (msg.equals("没有管理范围")) {
                String userLocation = MyApplication.getLoginUser().userlocation.trim();
                String locationDesc = MyApplication.getLoginUser().locationdesc.trim();

                // Added to the existing list rather than replacing it.
                workingAreas.add(new WorkingAreaBean.DataBean(userLocation, locationDesc));
                locationList = "'" + userLocation + "'";
                locationCodeList = locationList;

                rvLocation.setLayoutManager(new GridLayoutManager(GoodsManageActivity.this, 2));
                locationAdapter = new ChooseLocationAdapter(R.layout.item_filter, workingAreas);
                rvLocation.setAdapter(locationAdapter);
                locationAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        workingAreas.get(position).setSelect(!workingAreas.get(position).isSelect());
                        adapter.notifyDataSetChanged();
                    }
                });
                // Continues the load chain here, since this path does not go through
                // showSearchLocation.
                mPresenter.getProductTypeInfo(sxUnionID, access_token);
            } else {
                ToastUtils.displayToast(GoodsManageActivity.this, msg);
            }
        }
    }

    /**
     * Errors show in the loading dialog's error state, except the token error, which goes to
     * login.
     */
    @Override
    public void showErrorDialog(String message) {
        if (message.contains("access token错误")) {
            AccessToken.reLogin(GoodsManageActivity.this);
        } else {
            LoadingDialog.showErrorWithStatus(GoodsManageActivity.this, message);
        }
    }

    /**
     * Closes whichever loading dialog a search or load step opened.
     */
    @Override
    public void dismissDialog() {
        LoadingDialog.dismiss();
    }

    /**
     * Restricts searching to the login location: isAllLocation is cleared and workingAreas holds
     * only that location, so later searches keep it unless the user selects it.
     */
    @Override
    public void showOwnPlace() {// 使用自身的位置作为搜索范围
        LoadingDialog.dismiss();
        // The location is quoted but not trimmed here, unlike the other location lists.
        locationCodeList = "'" + MyApplication.getLoginUser().userlocation + "'";
        isAllLocation = false;
        // Cleared first so only the user's own location remains selectable.
        workingAreas.clear();
        workingAreas.add(new WorkingAreaBean.DataBean(
                false,
                MyApplication.getLoginUser().userlocation,
                "",
                MyApplication.getLoginUser().locationdesc));

        rvLocation.setLayoutManager(new GridLayoutManager(this, 2));
        locationAdapter = new ChooseLocationAdapter(R.layout.item_filter, workingAreas);
        rvLocation.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                workingAreas.get(position).setSelect(!workingAreas.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * An empty result only shows a toast and keeps the previous list; otherwise the rows get their
     * position as index and a new adapter replaces the old one.
     */
    @Override
    public void showAllProductInfo(List<SearchStockBean.DataBean> data, boolean isConditionSearch) {
        if (data.size() == 0) {
            ToastUtils.displayToast(GoodsManageActivity.this, "查询暂无此货品");
        } else {
            // A new list each time, so positions from the previous adapter do not apply to it.
            searchStockBean = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                SearchStockBean.DataBean dataBean = data.get(i);
                // Each row's index equals its position in the list, starting at 0.
                dataBean.index = i;
                searchStockBean.add(dataBean);
            }

            KeyboardUtil.hideKeyboard(GoodsManageActivity.this);
            // The last argument marks stock results; showInvProductInfo passes true for sales
            // results.
            goodsManageAdapter = new GoodsManageAdapter(R.layout.item_good_manage_search_info, searchStockBean, GoodsManageActivity.this, false);
            rvAllGoods.setAdapter(goodsManageAdapter);
            // The position is sent so onActivityResult can write edits back to the same row.
            goodsManageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(GoodsManageActivity.this, GoodsInfoActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("dataBean", (Serializable) searchStockBean.get(position));
                    intent.putExtra("isSearchSales", false);
                    startActivityForResult(intent, 2000);
                }
            });
            // Uses the parameter, not the field, so only results of a filter search close the
            // drawer.
            if (isConditionSearch) {
                dlFilter.closeDrawers();
            }
        }
    }

    /**
     * Builds the summary line from the first summary row only, so data must hold at least one row;
     * count is shown as the number of rows displayed.
     */
    @Override
    public void showProductAllInfo(List<SearchStockBean.SummaryDataBean> data, int count) {
        // For quantity 5 and weight 12.3 the line starts "库存件数：5  |  库存重量：12.3".
        String goldWeight = data.get(0).goldWeight;
        String inventoryQty = data.get(0).inventoryQty;
        String inventoryWeight = data.get(0).inventoryWeight;
        String itemWeight = data.get(0).itemWeight;
        String recordNum = data.get(0).recordNum;
        String totalCost = data.get(0).totalCost;
        String summary = "库存件数：" + inventoryQty + "  |  库存重量：" + inventoryWeight + "  |  金重：" + goldWeight + "  |  件重："
                + itemWeight + "  |  记录条数：" + recordNum + "  |  显示条数：" + count;

        // Total cost is appended only when net prices may be shown.
        if (canViewNetPrice.equals("Y")) {
            tvInfo.setText(summary + "  |  总成本：" + totalCost);
        } else {
            tvInfo.setText(summary);
        }
    }

    /**
     * Same as showAllProductInfo, but the adapter and detail screen are told these are sales
     * results.
     */
    @Override
    public void showInvProductInfo(List<SearchStockBean.DataBean> data) {
        if (data.size() == 0) {
            ToastUtils.displayToast(GoodsManageActivity.this, "查询暂无此货品");
        } else {
            searchStockBean = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                SearchStockBean.DataBean dataBean = data.get(i);
                dataBean.index = i;
                searchStockBean.add(dataBean);
            }

            KeyboardUtil.hideKeyboard(GoodsManageActivity.this);
            // The last argument marks sales results.
            goodsManageAdapter = new GoodsManageAdapter(R.layout.item_good_manage_search_info, searchStockBean, GoodsManageActivity.this, true);
            rvAllGoods.setAdapter(goodsManageAdapter);
            goodsManageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(GoodsManageActivity.this, GoodsInfoActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("dataBean", (Serializable) searchStockBean.get(position));
                    intent.putExtra("isSearchSales", true);
                    startActivityForResult(intent, 2000);
                }
            });
            // Uses the field, so the drawer closes when the last search was a filter search.
            if (isConditionSearch) {
                dlFilter.closeDrawers();
            }

        }
    }

    /**
     * Sales counterpart of showProductAllInfo: the sale quantity, weight and gold weight fill the
     * first three slots, again from the first row.
     */
    @Override
    public void showInvProductAllInfo(List<SearchStockBean.SummaryDataBean> data, int count) {
        // The sales fields are read into the same local names as the stock summary uses.
        String goldWeight = data.get(0).saleGoldWeight;
        String inventoryQty = data.get(0).saleQty;
        String inventoryWeight = data.get(0).saleWeight;
        String itemWeight = data.get(0).itemWeight;
        String recordNum = data.get(0).recordNum;
        String totalCost = data.get(0).totalCost;
        String summary = "销售件数：" + inventoryQty + "  |  销售重量：" + inventoryWeight + "  |  销售金重：" + goldWeight + "  |  件重："
                + itemWeight + "  |  记录条数：" + recordNum+ "  |  显示条数：" + count;

        if (canViewNetPrice.equals("Y")) {
            tvInfo.setText(summary + "  |  总成本：" + totalCost);
        } else {
            tvInfo.setText(summary);
        }

    }

    /**
     * Counts selected kinds and rebuilds chooseSortData from them, so two selected kinds return 2
     * and leave both in the list.
     */
    private int chooseOlderTypeSize() {
        int total = 0;
        chooseSortData = new ArrayList<>();
        for (int i = 0; i < sortData.size(); i++) {
            if (sortData.get(i).isSelect()) {
                total++;
                chooseSortData.add(sortData.get(i));
            }
        }
        return total;
    }

    /**
     * Stores kinds, styles and 成色 and all type rows, sets every kind as the default sort list,
     * builds the three grids, then requests colors to continue the chain.
     */
    @Override
    public void showStyleColour(List<OldMaterialBean.DataBean> allData, List<OldMaterial> olderTypeList, List<OldMaterial> styleList, List<OldMaterial> colourList) {
        this.allData = allData;

        sortData = olderTypeList;
        styleData = styleList;
        colourData = colourList;

        // Kind codes R and N give "'R','N'", which becomes both sortList and sort.
        StringBuilder sb = new StringBuilder();// 要搜寻的种类默认全部
        for (int i = 0; i < olderTypeList.size(); i++) {
            String code = olderTypeList.get(i).getCode().trim();
            if (i == 0) {
                sb.append("'" + code + "'");
            } else {
                sb.append(",'" + code + "'");
            }
        }
        sortList = sb.toString();
        sort = sortList;

        rvKind.setLayoutManager(new GridLayoutManager(this, 3));

        // The adapter shares olderTypeList with sortData, so the click toggles below are what the
        // searches read.
        kindAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, olderTypeList, false);

        rvKind.setAdapter(kindAdapter);
        kindAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                olderTypeList.get(position).setSelect(!olderTypeList.get(position).isSelect());
                adapter.notifyDataSetChanged();

                // Closing the 成色 panel on any kind change means the next open rebuilds it for the
                // new kind selection.
                isColour = false;// 种类有改动就自动关闭成色列表并更换图标
                rvColour.setVisibility(View.GONE);
                ivColour.setImageResource(R.mipmap.ic_gray_down);
            }
        });

        rvStyle.setLayoutManager(new GridLayoutManager(this, 3));

        styleAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, styleList, false);

        rvStyle.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                styleList.get(position).setSelect(!styleList.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });

        // Built over colourList, the same list as colourData, which the 成色 panel refills in place.
        colourAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, colourList, true);

        rvColour.setAdapter(colourAdapter);
        colourAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                colourList.get(position).setSelect(!colourList.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        // Next step of the chain: colors, then clarity, then cut grade.
        mPresenter.getColor(sxUnionID, access_token, "Color");
    }

    /**
     * Stores the color list, builds its grid, and requests clarities as the next step.
     */
    @Override
    public void showColor(List<OldMaterial> data) {
        colorData = data;

        rvColor.setLayoutManager(new GridLayoutManager(this, 3));
        colorAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, data, false);

        rvColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                data.get(position).setSelect(!data.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        // Continues the chain with clarity.
        mPresenter.getClarity(sxUnionID, access_token, "Clarity");
    }

    /**
     * Stores the clarity list, builds its grid, and requests cut grades as the last step.
     */
    @Override
    public void showClarity(List<OldMaterial> data) {
        clarityData = data;

        rvClarity.setLayoutManager(new GridLayoutManager(this, 3));

        clarityAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, data, false);

        rvClarity.setAdapter(clarityAdapter);
        clarityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                data.get(position).setSelect(!data.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        // Continues the chain with cut grades.
        mPresenter.getPairName(sxUnionID, access_token, "PairName");
    }

    /**
     * Last step of the chain: builds the cut-grade grid, closes the loading dialog and marks the
     * filters as loaded.
     */
    @Override
    public void showPairName(List<OldMaterial> data) {
        pairNameData = data;

        rvCut.setLayoutManager(new GridLayoutManager(this, 3));
        pairNameAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, pairNameData, false);
        rvCut.setAdapter(pairNameAdapter);
        pairNameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                data.get(position).setSelect(!data.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        // This is the dismiss for the dialog opened in onCreate or by the first drawer open.
        LoadingDialog.dismiss();
        // From now on opening the drawer no longer reloads the filters.
        isFirst = false;
    }

    /**
     * Flips a panel arrow between down and up by comparing the drawable's constant state with each
     * icon's; a drawable that matches neither is left as it is.
     */
    private void initImage(ImageView ivs) {
        // The ImageView does not report which resource it shows, so the constant state is the only
        // comparison available here.
        if (ivs.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_gray_down).getConstantState())) {
            ivs.setImageResource(R.mipmap.ic_gray_up);
        } else if (ivs.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_gray_up).getConstantState())) {
            ivs.setImageResource(R.mipmap.ic_gray_down);
        }
    }

    /**
     * Same flip for the search-type arrow, using its own pair of icons.
     */
    private void initImage() {
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }

    /**
     * Shows the search-type chooser under the type label; a choice updates the label and
     * searchType for the next keyword or scan search.
     */
    private void showSort() {
        View view = View.inflate(this, R.layout.item_set_sort_v2, null);

        TextView tvBarcode = view.findViewById(R.id.tv_barcode);
        TextView tvGovBarcode = view.findViewById(R.id.tv_gov_barcode);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        TextView tv_old_barcode = view.findViewById(R.id.tv_old_barcode);
        // Width is a third of the screen; height is 200 dp converted by dp2px.
        final PopupWindow popWindow = new PopupWindow(view, MyUtil.getScreenWidth(this) / 3, dp2px(200));

        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option writes the same label to the view and to searchType, so the shown
                // type always matches the searched column.
                switch (v.getId()) {
                    case R.id.tv_barcode:
                        tvSort.setText("条码号");
                        searchType = "条码号";
                        break;
                    case R.id.tv_gov_barcode:
                        tvSort.setText("证书号");
                        searchType = "证书号";
                        break;
                    case R.id.tv_description:
                        tvSort.setText("描述");
                        searchType = "描述";
                        break;
                    case R.id.tv_old_barcode:
                        tvSort.setText("旧条码号");
                        searchType = "旧条码号";
                        break;
                }
                // Dismissing also runs the dismiss listener, which flips the arrow back.
                popWindow.dismiss();
            }
        };

        tvBarcode.setOnClickListener(listener);
        tvGovBarcode.setOnClickListener(listener);
        tvDescription.setOnClickListener(listener);
        tv_old_barcode.setOnClickListener(listener);

        // Closing the popup by any route flips the arrow once, undoing the flip made when it
        // opened.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        popWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Drops 4 pixels below the type label, aligned with its left edge.
        popWindow.showAsDropDown(llSort, 0, 4);
    }

    /**
     * Multiplies by screen density and truncates: 200 dp at density 2.75 gives 550 px.
     */
    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    /**
     * Opens a day picker starting on the date already shown, or today if that text does not parse,
     * and writes the choice back as year-month-day.
     */
    private void dateSelector(final TextView tvDate) {
        // Same pattern as the dates the sales request sends, with zero-padded month and day.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        // An empty or unparsable text throws; the catch leaves the calendar at the current time.
        try {
            Date date = MyUtil.converToDate(tvDate.getText().toString());
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only confirming the picker changes the text view; cancelling leaves the old date.
        new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateText = format.format(date);
                tvDate.setText(dateText);
            }
        })
                .setDate(calendar)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .build().show();
    }
}
