/*
 * Drives a goods search screen that turns either a keyword or a set of drawer filters into a SQL
 * where-fragment, wraps it in a json_data payload and hands it to the presenter with location
 * codes and permission flags. Filter data arrives through a chain of presenter callbacks started
 * in onCreate: locations or working areas, then kinds, styles and 成色 records, then colour,
 * clarity, cut, sale type and the second-style tree. Each show* callback builds its grid and
 * requests the next list. The ticked state lives in the bean lists' isSelect flags, which every
 * search method reads and resetView clears. Results return through a stock or a sales callback
 * pair, and the column headers re-send the last kind of search with a sort order.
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
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseLocationV2Adapter;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseSearchLocationAdapter;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseStyleColourAdapter;
import com.welsatix.app.activitynew.goodsmanage.adapter.GoodsManageAdapter;
import com.welsatix.app.activitynew.goodsmanage.adapter.SecondStyleListAdapter;
import com.welsatix.app.activitynew.goodsmanage.bean.MySearchLocationBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SearchLocationBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SecondStyleBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SecondStyleListNode;
import com.welsatix.app.base.BaseMvpActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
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
 * Acts as the view that GoodsManageV2Present calls back, and receives the EasyPermissions
 * callbacks for the permission request made before opening the scanner.
 */
public class GoodsManageV2Activity extends BaseMvpActivity<GoodsManageV2Activity, GoodsManageV2Present> implements GoodsManageV2Contract.IGoodManageView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.rv_all_goods)
    RecyclerView rvAllGoods;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.rv_location)
    RecyclerView rvLocation;
    @BindView(R.id.ll_kind)
    LinearLayout llKind;
    @BindView(R.id.rv_kind)
    RecyclerView rvKind;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.rv_style)
    RecyclerView rvStyle;
    @BindView(R.id.ll_second_style)
    LinearLayout llSecondStyle;
    @BindView(R.id.rv_second_style)
    RecyclerView rvSecondStyle;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.rv_color)
    RecyclerView rvColor;
    @BindView(R.id.ll_clarity)
    LinearLayout llClarity;
    @BindView(R.id.rv_clarity)
    RecyclerView rvClarity;
    @BindView(R.id.ll_item_type)
    LinearLayout llItemType;
    @BindView(R.id.rv_item_type)
    RecyclerView rvItemType;
    @BindView(R.id.ll_cut)
    LinearLayout llCut;
    @BindView(R.id.rv_cut)
    RecyclerView rvCut;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_kind)
    ImageView ivKind;
    @BindView(R.id.iv_colour)
    ImageView ivColour;
    @BindView(R.id.iv_color)
    ImageView ivColor;
    @BindView(R.id.iv_style)
    ImageView ivStyle;
    @BindView(R.id.iv_clarity)
    ImageView ivClarity;
    @BindView(R.id.iv_item_type)
    ImageView ivItemType;
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    @BindView(R.id.iv_second_style)
    ImageView ivSecondStyle;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_colour)
    LinearLayout llColour;
    @BindView(R.id.rv_colour)
    RecyclerView rvColour;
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
    @BindView(R.id.et_start_shou_cun)
    EditText etStartShouCun;
    @BindView(R.id.et_end_shou_cun)
    EditText etEndShouCun;
    @BindView(R.id.et_start_m_no)
    EditText etStartMNo;
    @BindView(R.id.et_end_m_no)
    EditText etEndMNo;
    @BindView(R.id.et_start_m_weight)
    EditText etStartMWeight;
    @BindView(R.id.et_end_m_weight)
    EditText etEndMWeight;
    @BindView(R.id.et_mold_factory)
    EditText etMoldFactory;
    @BindView(R.id.et_gov_barCode)
    EditText etGovBarCode;
    @BindView(R.id.et_part_no)
    EditText etPartNo;
    @BindView(R.id.et_factory_name)
    EditText etFactoryName;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.dl_filter)
    DrawerLayout dlFilter;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_barcode)
    LinearLayout llBarcode;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.iv_barcode)
    ImageView ivBarcode;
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
    @BindView(R.id.cb_accurate_search)
    CheckBox cbAccurateSearch;
    @BindView(R.id.ll_sale_date)
    LinearLayout llSaleDate;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_all_take)
    TextView tvAllTake;
    @BindView(R.id.tv_been_take)
    TextView tvBeenTake;
    @BindView(R.id.tv_un_take)
    TextView tvUnTake;
    @BindView(R.id.tv_all_type)
    TextView tvAllType;
    @BindView(R.id.tv_pu_huo)
    TextView tvPuHuo;
    @BindView(R.id.tv_pei_jian)
    TextView tvPeiJian;
    @BindView(R.id.et_collection_name)
    EditText etCollectionName;
    @BindView(R.id.et_old_barcode)
    EditText etOldBarcode;
    @BindView(R.id.et_barcode)
    EditText etBarcode;
    @BindView(R.id.et_ori_manu_part_no)
    EditText etOriManuPartNo;
    @BindView(R.id.et_specification)
    EditText etSpecification;
    @BindView(R.id.switch_inventory)
    Switch switchInventory;

    /**
     * Both permissions must be held before the scanner opens; the same array is checked again
     * after request code 111 returns.
     */
    private String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Login values copied once in onCreate and sent with every presenter request.
     */
    private String sxUnionID;
    private String access_token;
    private String employeeId;
    /**
     * Stays true until showSecondStyleDesc ends the filter-data chain; while it is true, opening
     * the drawer restarts that chain from getProductTypeInfo.
     */
    private boolean isFirst = true;
    /**
     * Open or closed state of each collapsible drawer section; each header click flips it together
     * with the section's arrow icon.
     */
    private boolean isLocation = false;
    private boolean isKind = false;
    private boolean isStyle = false;
    private boolean isSecondStyle = false;
    private boolean isColour = false;
    private boolean isColor = false;
    private boolean isClarity = false;
    private boolean isItemType = false;
    private boolean isCut = false;
    /**
     * Quoted, comma-joined location codes such as 'A01','B02'; sent only when isAllLocation is
     * false.
     */
    private String locationCodeList = "";
    /**
     * Quoted kind codes for the "Sort in (...)" clause; with no kind ticked it falls back to
     * sortList, so an untouched kind grid still limits the search to the loaded kinds.
     */
    private String sort = "";
    /**
     * Quoted value lists built by initList and initSecondStyleList; an empty string means initSql
     * adds no clause for that field.
     */
    private String style = "";
    private String material = "";
    private String clarity = "";
    private String color = "";
    private String pairName = "";
    private String itemType = "";
    private String secondStyle = "";
    /**
     * "Y" or "N" sent as canViewNetPrice; it also decides whether the summary line shows total
     * cost.
     */
    private String canViewNetPrice = "N";
    /**
     * Stock-only flag set by the stock and all tabs and by the inventory switch; whichever changed
     * last decides the value.
     */
    private String stockOnly = "Y";
    /**
     * Last json_data payload; each search method rebuilds it rather than reading the previous one.
     */
    private String jsonData = "";
    /**
     * True when no location is ticked; requests then send an empty LocationCode_list instead of
     * locationCodeList.
     */
    private boolean isAllLocation = true;

    /**
     * Shared buffer that initSql fills with "clause and " pieces; each caller strips the final
     * five characters, " and ", after initSql returns.
     */
    private StringBuilder jsonStr;
    /**
     * Rows of the current result; their indices match adapter positions, which onActivityResult
     * relies on to write edits back.
     */
    private List<SearchStockBean.DataBean> searchStockBean;
    private ChooseLocationV2Adapter locationAdapter;
    private ChooseStyleColourAdapter kindAdapter;
    private ChooseStyleColourAdapter styleAdapter;
    private ChooseStyleColourAdapter colourAdapter;
    private ChooseStyleColourAdapter colorAdapter;
    private ChooseStyleColourAdapter clarityAdapter;
    private ChooseStyleColourAdapter pairNameAdapter;
    private ChooseStyleColourAdapter itemTypeAdapter;
    private GoodsManageAdapter goodsManageAdapter;
    private SecondStyleListAdapter secondStyleListAdapter;

    /**
     * Every product-type record from the presenter; opening the 成色 section filters it by type and
     * majorclass to rebuild colourData.
     */
    private List<OldMaterialBean.DataBean> allData;
    /**
     * When this list is non-empty it is used instead of workingAreas, both for the location grid
     * and in appendSelectedLocations.
     */
    private List<SearchLocationBean.DataBean> searchLocation;
    private List<OldMaterial> colourData;
    private List<OldMaterial> styleData;
    /**
     * The kinds that were ticked the last time chooseOlderTypeSize ran, in sortData order.
     */
    private List<OldMaterial> chooseSortData;
    private List<MySearchLocationBean.DataBean> workingAreas;
    /**
     * These lists start empty so resetView and the search methods can iterate them before their
     * callbacks arrive; styleData, colourData and secondStyleListNodes are assigned only inside
     * their callbacks.
     */
    private List<OldMaterial> colorData = new ArrayList<>();
    private List<OldMaterial> clarityData = new ArrayList<>();
    private List<OldMaterial> pairNameData = new ArrayList<>();
    private List<OldMaterial> itemTypeData = new ArrayList<>();
    private List<SecondStyleBean.DataBean> secondStyleData = new ArrayList<>();
    /**
     * Flattened tree from parseSecondStyle, each parent followed by its children; the adapter,
     * itemClick and checkClick all index it by position.
     */
    private List<SecondStyleListNode> secondStyleListNodes;
    private List<OldMaterial> sortData;
    /**
     * Every loaded kind code, quoted and comma-joined; the default value of sort.
     */
    private String sortList = "";
    /**
     * Every location or working-area code joined the same way; resetView restores locationCodeList
     * to it.
     */
    private String locationList;
    /**
     * True when the last search came from the drawer and false for keyword or scan searches;
     * formatOrder uses it to rebuild the same kind of query.
     */
    private boolean isConditionSearch = false;
    /**
     * Per-column sort directions; they start at "Desc" and are reset to it on each new search, so
     * the first header tap sorts ascending.
     */
    private String descRank = "Desc";
    private String priceRank = "Desc";
    private String goldWeightRank = "Desc";
    private String barcodeRank = "Desc";
    /**
     * Keyword column chosen in the sort popup; its label picks the column in searchProductInfo and
     * formatOrder.
     */
    private String searchType = "条码号";
    /**
     * True while the sales tab is selected; drawer searches then go to searchInvProductInfo with a
     * date range.
     */
    private boolean isSearchSales = false;
    private boolean isHaveSearchLocation;
    /**
     * initSql adds an ImageURL clause only for the labels "已拍照" and "未拍照".
     */
    private String takePicture = "所有货品";
    /**
     * initSql adds a TrankStart clause only for "普货" or "配件"; any other label, including both
     * "所有货品" and "全部", adds nothing.
     */
    private String productType = "所有货品";
    /**
     * Mirrors the checkbox: true builds "= 'key'", false builds "like '%key%'".
     */
    private boolean isAccurateSearch = false;
    /**
     * Access string from the sales-data permission; it keeps "true" when that permission record is
     * absent.
     */
    private String canAccess = "true";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds the @BindView fields, and every view
        // access below depends on that binding.
        setContentView(R.layout.activity_good_manage);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        rvAllGoods.setLayoutManager(new LinearLayoutManager(this));
        // Locked closed so the drawer cannot be swiped open; only the ll_filter click opens it.
        dlFilter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Initial tab selections match the defaults of stockOnly, takePicture and productType.
        tvStock.setSelected(true);
        tvAllTake.setSelected(true);
        tvAllType.setSelected(true);
        PermissionBean.DataBean permission1 = MyApplication.getPermission("APP_货品查询");
        // Only the exact text "True" after trimming grants net-price viewing; any other value
        // gives "N".
        if (permission1.getViewnetprice().trim().trim().equals("True")) {
            canViewNetPrice = "Y";
        } else {
            canViewNetPrice = "N";
        }
        PermissionBean.DataBean permission2 = MyApplication.getPermission("APP_货品搜寻可搜寻销售资料");
        if (permission2 != null) {
            canAccess = permission2.getAccess().trim();
        }
        // The sales tab is hidden only when the access text equals "False", ignoring case.
        if (canAccess.equalsIgnoreCase("False")) {
            tvSale.setVisibility(View.GONE);
        }
        //Switch设置点击事件
        switchInventory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the same stockOnly field the stock and all tabs write, so the later of
                // the two actions wins.
                if (isChecked) {
                    stockOnly = "Y";
                } else {
                    stockOnly = "N";
                }
            }
        });
        //搜索框键盘监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; it is consumed even when the box
                // is blank, and a blank key starts no search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!etSearch.getText().toString().trim().equals("")) {
                        isConditionSearch = false;
                        // Keyword searches pass "N", so StockOnly is "N" regardless of the tab or
                        // switch; the key is passed untrimmed.
                        searchProductInfo(etSearch.getText().toString(), "N", false);
                    }
                    return true;
                }
                return false;
            }
        });
        // Only the 成色 grid gets its layout manager here, because showStyleColour attaches
        // colourAdapter without setting one, unlike the other grids.
        rvColour.setLayoutManager(new GridLayoutManager(this, 3));
        // These start empty so the search methods and resetView can iterate them before the
        // presenter callbacks replace them.
        jsonStr = new StringBuilder();
        workingAreas = new ArrayList<>();
        searchLocation = new ArrayList<>();
        sortData = new ArrayList<>();
        // Starts the loading chain, which continues in showSearchLocation.
        mPresenter.getSearchLocation(sxUnionID, access_token, employeeId);
    }

    /**
     * Builds and sends a stock search; the stockOnly parameter shadows the field, so the value
     * passed in is what is sent as StockOnly.
     */
    private void searchProductInfo(String searchKey, String stockOnly, boolean isCondition) {
        //排序条件重置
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
        StringBuilder locationCodes = new StringBuilder();
        StringBuilder sortCodes = new StringBuilder();
        appendSelectedLocations(locationCodes);
        // Strips the trailing comma: 'A','B', becomes 'A','B'. With nothing ticked,
        // locationCodeList keeps its old value but is not sent.
        if (!locationCodes.toString().equals("")) {
            isAllLocation = false;
            locationCodeList = locationCodes.substring(0, locationCodes.length() - 1);
        } else {
            isAllLocation = true;
        }
        // Kinds are collected the same way; with none ticked, sort falls back to the full
        // sortList.
        for (int i = 0; i < sortData.size(); i++) {
            if (sortData.get(i).isSelect()) {
                sortCodes.append("'" + sortData.get(i).getCode().trim() + "',");
            }
        }
        if (!sortCodes.toString().equals("")) {
            sort = sortCodes.substring(0, sortCodes.length() - 1);
        } else {
            sort = sortList;
        }
        if (isCondition) {
            //高级筛选
            style = "";
            material = "";
            color = "";
            clarity = "";
            pairName = "";
            itemType = "";
            secondStyle = "";
            initList(styleData, "款式");
            initList(colourData, "成色");
            initList(colorData, "颜色");
            initList(clarityData, "净度");
            initList(pairNameData, "车工");
            initList(itemTypeData, "销售类型");
            initSecondStyleList();
            // initSql refills jsonStr, and the last five characters it leaves are the trailing "
            // and ".
            initSql();
            String sql = jsonStr.substring(0, jsonStr.length() - 5);
            Map<String, Object> map = new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> sqlWhere = new HashMap<>();
            sqlWhere.put("sql_where", sql);
            list.add(sqlWhere);
            map.put("data", list);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // With one kind R and a minimum price of 100 this yields {"data":[{"sql_where":"Sort
            // in ('R') and ShopPrice >= 100"}]}.
            jsonData = gson.toJson(map);
        } else {
            //查询
            Log.d("货品搜寻", "搜寻条件 == " + searchType);
            //转义单引号，避免破坏sql语句
            searchKey = searchKey.replace("'", "''");
            // The cases match the six popup labels; there is no default, so any other label would
            // leave jsonData at its previous value.
            switch (searchType) {
                case "条码号":
                    // For key 123, exact mode gives BarCode = '123' and partial mode gives BarCode
                    // like '%123%'; the other five columns follow the same pattern.
                    if (isAccurateSearch) {
                        jsonData = "{\"data\":[{\"sql_where\":\"BarCode = '" + searchKey + "'\"}]}";
                    } else {
                        jsonData = "{\"data\":[{\"sql_where\":\"BarCode like '%" + searchKey + "%'\"}]}";
                    }
                    break;
                case "证书号":
                    if (isAccurateSearch) {
                        jsonData = "{\"data\":[{\"sql_where\":\"GovBarCode = '" + searchKey + "'\"}]}";
                    } else {
                        jsonData = "{\"data\":[{\"sql_where\":\"GovBarCode like '%" + searchKey + "%'\"}]}";
                    }
                    break;
                case "描述":
                    if (isAccurateSearch) {
                        jsonData = "{\"data\":[{\"sql_where\":\"PartNoDesc = '" + searchKey + "'\"}]}";
                    } else {
                        jsonData = "{\"data\":[{\"sql_where\":\"PartNoDesc like '%" + searchKey + "%'\"}]}";
                    }
                    break;
                case "模号":
                    if (isAccurateSearch) {
                        jsonData = "{\"data\":[{\"sql_where\":\"ManuPartNo = '" + searchKey + "'\"}]}";
                    } else {
                        jsonData = "{\"data\":[{\"sql_where\":\"ManuPartNo like '%" + searchKey + "%'\"}]}";
                    }
                    break;
                case "旧条码号":
                    if (isAccurateSearch) {
                        jsonData = "{\"data\":[{\"sql_where\":\"OldBarCode = '" + searchKey + "'\"}]}";
                    } else {
                        jsonData = "{\"data\":[{\"sql_where\":\"OldBarCode like '%" + searchKey + "%'\"}]}";
                    }
                    break;
                case "外观形状":
                    if (isAccurateSearch) {
                        jsonData = "{\"data\":[{\"sql_where\":\"i.shape = '" + searchKey + "'\"}]}";
                    } else {
                        jsonData = "{\"data\":[{\"sql_where\":\"i.shape like '%" + searchKey + "%'\"}]}";
                    }
                    break;
            }
        }

        LoadingDialog.showWithStatus(this, "搜索中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        // An empty LocationCode_list stands for no location filter.
        if (isAllLocation) {
            map.put("LocationCode_list", "");
        } else {
            map.put("LocationCode_list", locationCodeList);
        }
        map.put("canViewNetPrice", canViewNetPrice);
        map.put("StockOnly", stockOnly);
        map.put("json_data", jsonData);
        Log.d("货品搜寻", "isAllLocation = " + isAllLocation + "\nLocationCode_list = " + locationCodeList + "\n种类 = " + sort + "\n款式 = " + style + "\n成色 = " + material + "\n颜色 = " + color + "\n净度 = " + clarity + "\n车工 = " + pairName + "\n销售类型 = " + itemType + "\ncanViewNetPrice = " + canViewNetPrice + "\nStockOnly = " + stockOnly + "\njson_data = " + jsonData);
        // isCondition travels with the request so showAllProductInfo knows whether to close the
        // drawer.
        mPresenter.searchProductInfo(map, isCondition);
    }

    /**
     * Sends a sales search. It always uses the drawer conditions, adds the two date labels as
     * start_date and end_date, and sends no StockOnly.
     */
    private void searchInvProductInfo() {
        //排序条件重置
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
        StringBuilder locationCodes = new StringBuilder();
        StringBuilder sortCodes = new StringBuilder();
        appendSelectedLocations(locationCodes);
        if (!locationCodes.toString().equals("")) {
            isAllLocation = false;
            locationCodeList = locationCodes.substring(0, locationCodes.length() - 1);
        } else {
            isAllLocation = true;
        }
        for (int i = 0; i < sortData.size(); i++) {
            if (sortData.get(i).isSelect()) {
                sortCodes.append("'" + sortData.get(i).getCode().trim() + "',");
            }
        }
        if (!sortCodes.toString().equals("")) {
            sort = sortCodes.substring(0, sortCodes.length() - 1);
        } else {
            sort = sortList;
        }
        // The fields are cleared for the same reason as in searchProductInfo: initList leaves a
        // field untouched when nothing in its list is ticked.
        style = "";
        material = "";
        color = "";
        clarity = "";
        pairName = "";
        itemType = "";
        secondStyle = "";
        initList(styleData, "款式");
        initList(colourData, "成色");
        initList(colorData, "颜色");
        initList(clarityData, "净度");
        initList(pairNameData, "车工");
        initList(itemTypeData, "销售类型");
        initSecondStyleList();
        initSql();
        String sql = jsonStr.substring(0, jsonStr.length() - 5);
        Map<String, Object> map = new HashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> sqlWhere = new HashMap<>();
        sqlWhere.put("sql_where", sql);
        list.add(sqlWhere);
        map.put("data", list);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        jsonData = gson.toJson(map);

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
        // The dates are sent exactly as displayed: yyyy-MM-dd from the picker, or empty after a
        // reset.
        params.put("start_date", tvStartDate.getText().toString());
        params.put("end_date", tvEndDate.getText().toString());
        params.put("json_data", jsonData);
        Log.d("货品搜寻", "isAllLocation = " + isAllLocation + "\nLocationCode_list = " + locationCodeList + "\n种类 = " + sort + "\n款式 = " + style + "\n成色 = " + material + "\n颜色 = " + color + "\n净度 = " + clarity + "\n车工 = " + pairName + "\ncanViewNetPrice = " + canViewNetPrice + "\nstart_date = " + tvStartDate.getText().toString() + "\nend_date = " + tvEndDate.getText().toString() + "\njson_data = " + jsonData);
        mPresenter.searchInvProductInfo(params);
    }

    //非排序条件筛选 设置sql语句
    private void initList(List<OldMaterial> list, String type) {
        // Builds a quoted, comma-joined list of the ticked entries and stores it in the field
        // named by type.
        StringBuilder builder = new StringBuilder();
        // 款式 and 成色 match by code; colour, clarity, cut and sale type match by description text.
        // For example, ticked codes R and N give 'R','N',.
        if (!type.equals("颜色") && !type.equals("净度") && !type.equals("车工") && !type.equals("销售类型")) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    builder.append("'" + list.get(i).getCode().trim() + "',");
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    builder.append("'" + list.get(i).getDescription().trim() + "',");
                }
            }
        }
        // When nothing is ticked, the method returns without touching the field, which is why
        // callers clear the fields first.
        if (builder.toString().equals("")) {
            return;
        }
        // The trailing comma is dropped with the substring; a label not listed here builds the
        // list but stores it nowhere.
        switch (type) {
            case "款式":
                style = builder.substring(0, builder.length() - 1);
                break;
            case "成色":
                material = builder.substring(0, builder.length() - 1);
                break;
            case "颜色":
                color = builder.substring(0, builder.length() - 1);
                break;
            case "净度":
                clarity = builder.substring(0, builder.length() - 1);
                break;
            case "车工":
                pairName = builder.substring(0, builder.length() - 1);
                break;
            case "销售类型":
                itemType = builder.substring(0, builder.length() - 1);
                break;
        }
    }

    /**
     * Only rows whose children are null add their full_desc, which in parseSecondStyle's tree
     * means level-2 rows. A ticked parent adds nothing itself, since ticking it already ticks each
     * of its children.
     */
    private void initSecondStyleList() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < secondStyleListNodes.size(); i++) {
            SecondStyleListNode listNode = secondStyleListNodes.get(i);
            if (listNode.getChildren() == null) {
                if (listNode.isSelect()) {
                    builder.append("'" + listNode.getItem().getFull_desc().trim() + "',");
                }
            }

        }
        if (builder.toString().equals("")) {
            return;
        }
        // The quoted descriptions end up in the "c2.GBDesc+'/'+i.AdvStyleDesc in (...)" clause in
        // initSql.
        secondStyle = builder.substring(0, builder.length() - 1);
    }

    private void initSql() {
        // Emptied first, so the buffer holds only this call's clauses even though it is a shared
        // field.
        jsonStr.delete(0, jsonStr.length());
        // The clauses are appended in this order, and each one only when its value is non-empty.
        // For a price range of 100 to 500 and kind R the buffer becomes "Sort in ('R') and
        // ShopPrice >= 100 and ShopPrice <= 500 and ".
        addMap("包括", "Sort", null, sort);
        // Range rows read their editor (the fourth argument is ignored), while list rows pass the
        // prebuilt string with a null editor.
        addMap("大于等于", "ShopPrice", etStartPrice, "");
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
        addMap("包括", "i.Style", null, style);
        addMap("包括", "Material", null, material);
        addMap("包括", "i.Color", null, color);
        addMap("包括", "Clarity", null, clarity);
        addMap("包括", "PairName", null, pairName);
        addMap("包括", "i.ItemType", null, itemType);
        addMap("包括", "c2.GBDesc+'/'+i.AdvStyleDesc", null, secondStyle);
        addMap("相似", "CollectionName", etCollectionName, "");
        addMap("相似", "OldBarCode", etOldBarcode, "");
        addMap("相似", "BarCode", etBarcode, "");
        addMap("相似", "ManuPartNo", etMoldFactory, "");
        // The original part number is the one text field matched exactly; every other text field
        // uses like.
        addMap("等于", "OriManuPartNo", etOriManuPartNo, "");
        addMap("相似", "govbarcode", etGovBarCode, "");
        addMap("相似", "i.partno", etPartNo, "");
        addMap("相似", "PartNoDesc", etProductName, "");
        addMap("相似", "ManuName", etFactoryName, "");
        addMap("相似", "i.remark", etRemark, "");
        addMap("相似", "i.Specification", etSpecification, "");
        // A null ImageURL counts as '', so "未拍照" matches items with no URL and "已拍照" matches those
        // with one.
        if (takePicture.equals("已拍照")) {
            jsonStr.append("isnull(i.ImageURL,'') <> '' and ");
        } else if (takePicture.equals("未拍照")) {
            jsonStr.append("isnull(i.ImageURL,'') = '' and ");
        }
        // 配件 selects rows whose TrankStart is 'A' and 普货 excludes them; the extra leading space
        // only adds whitespace to the buffer.
        if (productType.equals("普货")) {
            jsonStr.append(" i.TrankStart <> 'A' and ");
        } else if (productType.equals("配件")) {
            jsonStr.append("i.TrankStart = 'A' and ");
        }
    }

    /**
     * Arguments are the operator label, the column expression, and then an editor or a fixed
     * value; the trimmed editor text replaces s whenever an editor is given.
     */
    private void addMap(String searchType, String type, EditText editText, String s) {
        if (editText != null) {
            s = editText.getText().toString().trim();
        }
        // An empty value appends nothing, so blank fields and unticked lists add no clause.
        if (!s.isEmpty()) {
            switch (searchType) {
                case "大于等于":
                    // Bounds are written unquoted, and only when isNumber accepts them, so "12a"
                    // is dropped silently instead of reaching the query.
                    if (isNumber(s)) {
                        jsonStr.append(type + " >= " + s + " and ");
                    }
                    break;
                case "小于":
                    // The upper bound is written as "<=", so it is inclusive: 500 keeps items
                    // priced exactly 500.
                    if (isNumber(s)) {
                        jsonStr.append(type + " <= " + s + " and ");
                    }
                    break;
                case "包括":
                    // 包括 values arrive already quoted and comma-joined from the callers and are
                    // inserted as-is.
                    jsonStr.append(type + " in (" + s + ") and ");
                    break;
                case "相似":
                    // Quotes are doubled as in the keyword search, and the value is wrapped as
                    // like '%value%'.
                    jsonStr.append(type + " like '%" + s.replace("'", "''") + "%' and ");
                    break;
                case "等于":
                    jsonStr.append(type + " = '" + s.replace("'", "''") + "' and ");
                    break;
            }

        }

    }

    /**
     * Uses BigDecimal parsing as the test: "12", "-3.5" and "1E3" pass, while "" and "abc" throw
     * NumberFormatException and return false.
     */
    private boolean isNumber(String s) {
        try {
            new BigDecimal(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected GoodsManageV2Present createPresenter() {
        // Builds the presenter with this activity as its view.
        return new GoodsManageV2Present(this);
    }


    /**
     * A single ButterKnife handler for every listed id, dispatched by view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_scan, R.id.ll_filter, R.id.ll_location, R.id.ll_kind, R.id.ll_colour, R.id.ll_color, R.id.ll_style, R.id.ll_clarity, R.id.ll_item_type, R.id.ll_cut, R.id.ll_second_style, R.id.btn_reset, R.id.btn_ok, R.id.tv_stock, R.id.tv_sale, R.id.tv_all, R.id.ll_sort, R.id.ll_barcode, R.id.ll_desc, R.id.ll_price, R.id.ll_gold_weight, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_all_take, R.id.tv_been_take, R.id.tv_un_take, R.id.tv_all_type, R.id.tv_pu_huo, R.id.tv_pei_jian, R.id.cb_accurate_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_scan:
                // The scanner opens only when both permissions are held; otherwise request 111 is
                // made, and onRequestPermissionsResult opens the scanner after the grant.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    Intent intent = new Intent(this, ScanQrActivity.class);
                    intent.putExtra("activity", "GoodsManageActivity");
                    // The scan result comes back in onActivityResult under request code 1000.
                    startActivityForResult(intent, 1000);
                } else {
                    //若没有获得权限，申请获取权限
                    EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 111, perms);
                }
                break;
            case R.id.ll_filter:
                // On the first open, the filter lists are loaded starting from product types; the
                // drawer opens at once even while loading runs.
                if (isFirst) {
                    LoadingDialog.showWithStatus(this, "加载中...");
                    mPresenter.getProductTypeInfo(sxUnionID, access_token);
                }
                dlFilter.openDrawer(Gravity.END);
                break;
            case R.id.ll_location:
                // Each section header flips its arrow icon and then its grid's visibility, so the
                // two stay paired only while they begin in matching states.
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
            case R.id.ll_colour:
                initImage(ivColour);
                if (!isColour) {
                    isColour = true;
                    rvColour.setVisibility(View.VISIBLE);
                    // The 成色 options depend on the ticked kinds and are rebuilt on every open.
                    // With kinds R and P ticked, the list holds the 成色 records with R's
                    // majorclass, then those with P's; with none ticked, it holds every 成色 record.
                    int olderTypeSize = chooseOlderTypeSize();
                    if (olderTypeSize != 0) {
                        // The entries in colourData are replaced by newly built OldMaterial
                        // objects before the adapter is told to refresh.
                        colourData.clear();
                        for (int i = 0; i < chooseSortData.size(); i++) {
                            for (int j = 0; j < allData.size(); j++) {
                                OldMaterialBean.DataBean dataBean = allData.get(j);
                                if (dataBean.getType().equals("成色")) {
                                    if (dataBean.getMajorclass().equals(chooseSortData.get(i).getMajorclass())) {
                                        OldMaterial oldMaterial = new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod());
                                        colourData.add(oldMaterial);
                                    }
                                }
                            }
                        }

                    } else {
                        colourData.clear();
                        for (int i = 0; i < allData.size(); i++) {
                            OldMaterialBean.DataBean dataBean = allData.get(i);
                            if (dataBean.getType().equals("成色")) {
                                OldMaterial oldMaterial = new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod());
                                colourData.add(oldMaterial);
                            }
                        }
                    }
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
            case R.id.ll_item_type:
                initImage(ivItemType);
                if (!isItemType) {
                    isItemType = true;
                    rvItemType.setVisibility(View.VISIBLE);
                } else {
                    isItemType = false;
                    rvItemType.setVisibility(View.GONE);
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
            case R.id.ll_second_style:
                initImage(ivSecondStyle);
                if (!isSecondStyle) {
                    isSecondStyle = true;
                    rvSecondStyle.setVisibility(View.VISIBLE);
                } else {
                    isSecondStyle = false;
                    rvSecondStyle.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_reset:
                resetView();
                break;
            case R.id.btn_ok:
                // Marks condition mode so later header sorting rebuilds a drawer query; the sales
                // tab sends the query to the sales search instead.
                isConditionSearch = true;
                if (!isSearchSales)
                    searchProductInfo("", stockOnly, true);
                else searchInvProductInfo();
                break;
            case R.id.tv_stock:
                // The stock tab sets StockOnly to "Y" and hides the date row; the sales tab below
                // leaves stockOnly alone, since sales requests do not send it.
                tvStock.setSelected(true);
                tvSale.setSelected(false);
                tvAll.setSelected(false);
                llSaleDate.setVisibility(View.GONE);
                isSearchSales = false;
                stockOnly = "Y";
                break;
            case R.id.tv_sale:
                tvStock.setSelected(false);
                tvSale.setSelected(true);
                tvAll.setSelected(false);
                llSaleDate.setVisibility(View.VISIBLE);
                isSearchSales = true;
                break;
            case R.id.tv_all:
                tvStock.setSelected(false);
                tvSale.setSelected(false);
                tvAll.setSelected(true);
                llSaleDate.setVisibility(View.GONE);
                isSearchSales = false;
                // The all tab sends "N", so items are not limited to stock.
                stockOnly = "N";
                break;
            case R.id.ll_sort:
                // Flips the arrow up and shows the popup; dismissing the popup flips the arrow
                // back.
                initImage();
                showSort();
                break;
            case R.id.ll_barcode:
                // Toggles this column's direction; after any search the rank is "Desc", so the
                // first tap gives "Asc".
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
                // Re-sends the current kind of search with this column's label as sql_order; the
                // other three headers below work the same way.
                formatOrder("条码号", barcodeRank);
                break;
            case R.id.ll_desc:
                if (descRank.equals("Desc")) {
                    descRank = "Asc";
                } else {
                    descRank = "Desc";
                }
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
            case R.id.tv_start_date:
                dateSelector(tvStartDate);
                break;
            case R.id.tv_end_date:
                dateSelector(tvEndDate);
                break;
            case R.id.cb_accurate_search:
                // The checkbox has already changed state when the click arrives, so its new state
                // is copied into isAccurateSearch.
                if (cbAccurateSearch.isChecked()) {
                    isAccurateSearch = true;
                } else {
                    isAccurateSearch = false;
                }
                break;
            case R.id.tv_all_take:
                tvAllTake.setSelected(true);
                tvBeenTake.setSelected(false);
                tvUnTake.setSelected(false);
                takePicture = "所有货品";
                break;
            case R.id.tv_been_take:
                tvAllTake.setSelected(false);
                tvBeenTake.setSelected(true);
                tvUnTake.setSelected(false);
                takePicture = "已拍照";
                break;
            case R.id.tv_un_take:
                tvAllTake.setSelected(false);
                tvBeenTake.setSelected(false);
                tvUnTake.setSelected(true);
                takePicture = "未拍照";
                break;
            case R.id.tv_all_type:
                tvAllType.setSelected(true);
                tvPuHuo.setSelected(false);
                tvPeiJian.setSelected(false);
                // "全部" adds no product-type clause in initSql, the same as the default label.
                productType = "全部";
                break;
            case R.id.tv_pu_huo:
                tvAllType.setSelected(false);
                tvPuHuo.setSelected(true);
                tvPeiJian.setSelected(false);
                productType = "普货";
                break;
            case R.id.tv_pei_jian:
                tvAllType.setSelected(false);
                tvPuHuo.setSelected(false);
                tvPeiJian.setSelected(true);
                productType = "配件";
                break;
        }
    }

    //设置排序图标
    private void initImage(String order, String rank) {
        // The chosen column shows its asc or desc icon and the other three return to the default
        // icon; an unknown label changes nothing.
        switch (order) {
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
            case "描述":
                if (rank.equals("Asc")) {
                    ivDesc.setImageResource(R.mipmap.ic_asc);
                } else {
                    ivDesc.setImageResource(R.mipmap.ic_desc);
                }
                ivBarcode.setImageResource(R.mipmap.ic_default_rank);
                ivPrice.setImageResource(R.mipmap.ic_default_rank);
                ivGoldWeight.setImageResource(R.mipmap.ic_default_rank);
                break;
            case "价格":
                if (rank.equals("Asc")) {
                    ivPrice.setImageResource(R.mipmap.ic_asc);
                } else {
                    ivPrice.setImageResource(R.mipmap.ic_desc);
                }
                ivBarcode.setImageResource(R.mipmap.ic_default_rank);
                ivDesc.setImageResource(R.mipmap.ic_default_rank);
                ivGoldWeight.setImageResource(R.mipmap.ic_default_rank);
                break;
            case "金重":
                if (rank.equals("Asc")) {
                    ivGoldWeight.setImageResource(R.mipmap.ic_asc);
                } else {
                    ivGoldWeight.setImageResource(R.mipmap.ic_desc);
                }
                ivBarcode.setImageResource(R.mipmap.ic_default_rank);
                ivDesc.setImageResource(R.mipmap.ic_default_rank);
                ivPrice.setImageResource(R.mipmap.ic_default_rank);
                break;
        }
    }

    /**
     * Re-sends a search with a sort order. It reads the current drawer state and keyword box
     * rather than the previous jsonData, so edits made since the last search are included. stock
     * defaults to "N", which matches the keyword searches.
     */
    private void formatOrder(String order, String rank) {
        String stock = "N";
        StringBuilder locationCodes = new StringBuilder();
        StringBuilder sortCodes = new StringBuilder();
        appendSelectedLocations(locationCodes);
        if (!locationCodes.toString().equals("")) {
            isAllLocation = false;
            locationCodeList = locationCodes.substring(0, locationCodes.length() - 1);
        } else {
            isAllLocation = true;
        }
        for (int i = 0; i < sortData.size(); i++) {
            if (sortData.get(i).isSelect()) {
                sortCodes.append("'" + sortData.get(i).getCode().trim() + "',");
            }
        }
        if (!sortCodes.toString().equals("")) {
            sort = sortCodes.substring(0, sortCodes.length() - 1);
        } else {
            sort = sortList;
        }
        if (isConditionSearch) {
            //高级筛选
            stock = stockOnly;
            style = "";
            material = "";
            color = "";
            clarity = "";
            pairName = "";
            itemType = "";
            // Fields are cleared before initList for the same stale-value reason as in the other
            // search methods.
            secondStyle = "";
            initList(styleData, "款式");
            initList(colourData, "成色");
            initList(colorData, "颜色");
            initList(clarityData, "净度");
            initList(pairNameData, "车工");
            initList(itemTypeData, "销售类型");
            initSecondStyleList();
            initSql();
            String sql = jsonStr.substring(0, jsonStr.length() - 5);
            Log.d("sql", sql);
            Map<String, Object> map = new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> sqlWhere = new HashMap<>();
            sqlWhere.put("sql_where", sql);
            list.add(sqlWhere);
            map.put("data", list);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            jsonData = gson.toJson(map);
            // This local jsonStr shadows the buffer field; the payload built from it is the value
            // that reaches the request.
            String jsonStr = gson.toJson(map);
            // Removing the final "]}" and appending a second element turns
            // {"data":[{"sql_where":"X"}]} into {"data":[{"sql_where":"X"},{"sql_order":"价格",
            // "sort_order":"Asc"}]}.
            jsonData = jsonStr.substring(0, jsonStr.length() - 2) + ",{\"sql_order\":\"" + order + "\", \"sort_order\":\"" + rank + "\"}]}";
        } else {
            //查询
            Log.d("货品搜寻", "搜寻条件 == " + searchType);
            //转义单引号，避免破坏sql语句
            String searchKey = etSearch.getText().toString().trim().replace("'", "''");
            // Computed once for all six columns: exact mode gives = '123', partial mode gives like
            // '%123%'.
            String match = isAccurateSearch ? " = '" + searchKey + "'" : " like '%" + searchKey + "%'";
            switch (searchType) {
                case "条码号":
                    jsonData = "{\"data\":[{\"sql_where\":\"BarCode" + match + "\"}," + "{\"sql_order\":\"" + order + "\", \"sort_order\":\"" + rank + "\"}]}";
                    break;
                case "证书号":
                    jsonData = "{\"data\":[{\"sql_where\":\"GovBarCode" + match + "\"}," + "{\"sql_order\":\"" + order + "\", \"sort_order\":\"" + rank + "\"}]}";
                    break;
                case "描述":
                    jsonData = "{\"data\":[{\"sql_where\":\"PartNoDesc" + match + "\"}," + "{\"sql_order\":\"" + order + "\", \"sort_order\":\"" + rank + "\"}]}";
                    break;
                case "模号":
                    jsonData = "{\"data\":[{\"sql_where\":\"ManuPartNo" + match + "\"}," + "{\"sql_order\":\"" + order + "\", \"sort_order\":\"" + rank + "\"}]}";
                    break;
                case "旧条码号":
                    jsonData = "{\"data\":[{\"sql_where\":\"OldBarCode" + match + "\"}," + "{\"sql_order\":\"" + order + "\", \"sort_order\":\"" + rank + "\"}]}";
                    break;
                case "外观形状":
                    jsonData = "{\"data\":[{\"sql_where\":\"i.shape" + match + "\"}," + "{\"sql_order\":\"" + order + "\", \"sort_order\":\"" + rank + "\"}]}";
                    break;
            }
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        if (isAllLocation) {
            map.put("LocationCode_list", "");
        } else {
            map.put("LocationCode_list", locationCodeList);
        }
        map.put("canViewNetPrice", canViewNetPrice);
        // A sorted drawer search on the sales tab goes to the sales endpoint with the date range,
        // and returns before StockOnly is added.
        if (isSearchSales && isConditionSearch) {
            map.put("start_date", tvStartDate.getText().toString());
            map.put("end_date", tvEndDate.getText().toString());
            map.put("json_data", jsonData);
            mPresenter.searchInvProductInfo(map);
            return;
        }
        map.put("StockOnly", stock);
        map.put("json_data", jsonData);

        Log.d("货品搜寻", "isAllLocation = " + isAllLocation + "\nLocationCode_list = " + locationCodeList + "\n种类 = " + sort + "\n款式 = " + style + "\n成色 = " + material + "\n颜色 = " + color + "\n净度 = " + clarity + "\n车工 = " + pairName + "\ncanViewNetPrice = " + canViewNetPrice + "\nStockOnly = " + stock + "\njson_data = " + jsonData);
        // isConditionSearch is passed so the result handler closes the drawer only for
        // drawer-origin searches.
        mPresenter.searchProductInfo(map, isConditionSearch);
    }

    //重置筛选条件
    private void resetView() {
        // Restores the full location list and all kinds, and clears every list-built clause value.
        locationCodeList = locationList;
        sort = sortList;
        style = "";
        material = "";
        color = "";
        clarity = "";
        pairName = "";
        itemType = "";
        secondStyle = "";
        // Unticks every bean in every list the searches read, including both location sources; the
        // grids are refreshed below.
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
        for (int i = 0; i < itemTypeData.size(); i++) {
            itemTypeData.get(i).setSelect(false);
        }
        for (int i = 0; i < secondStyleListNodes.size(); i++) {
            secondStyleListNodes.get(i).setSelect(false);
        }
        for (int i = 0; i < searchLocation.size(); i++) {
            searchLocation.get(i).setSelect(false);
        }
        // locationAdapter exists only on the working-area path; the search-location adapter is
        // reached through rvLocation instead.
        if (locationAdapter != null)
            locationAdapter.notifyDataSetChanged();
        if (isHaveSearchLocation && rvLocation.getAdapter() != null)
            rvLocation.getAdapter().notifyDataSetChanged();
        // notifyAdapter skips adapters whose callbacks have not run yet.
        notifyAdapter(kindAdapter);
        notifyAdapter(styleAdapter);
        notifyAdapter(colourAdapter);
        notifyAdapter(colorAdapter);
        notifyAdapter(clarityAdapter);
        notifyAdapter(pairNameAdapter);
        notifyAdapter(itemTypeAdapter);
        if (secondStyleListAdapter != null)
            secondStyleListAdapter.notifyDataSetChanged();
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
        etRemark.setText("");
        etCollectionName.setText("");
        etOldBarcode.setText("");
        etBarcode.setText("");
        etOriManuPartNo.setText("");
        etSpecification.setText("");
        // Clearing the date labels means a sales search right after a reset sends empty dates.
        tvStartDate.setText("");
        tvEndDate.setText("");
        // Tabs return to their onCreate defaults; productType is set to "所有货品", which adds no
        // clause, the same as "全部".
        tvStock.setSelected(true);
        tvSale.setSelected(false);
        tvAll.setSelected(false);
        llSaleDate.setVisibility(View.GONE);
        isSearchSales = false;
        stockOnly = "Y";
        tvAllTake.setSelected(true);
        tvBeenTake.setSelected(false);
        tvUnTake.setSelected(false);
        takePicture = "所有货品";
        tvAllType.setSelected(true);
        tvPuHuo.setSelected(false);
        tvPeiJian.setSelected(false);
        productType = "所有货品";

    }

    /**
     * Null-guarded because each adapter exists only after its presenter callback has run.
     */
    private void notifyAdapter(ChooseStyleColourAdapter adapter) {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /** Appends the chosen search locations, or the chosen working areas without them, as 'code',. */
    private void appendSelectedLocations(StringBuilder codes) {
        // Only one source is read, chosen by isHaveSearchLocation; callers strip the trailing
        // comma this leaves.
        if (isHaveSearchLocation) {
            for (int i = 0; i < searchLocation.size(); i++) {
                if (searchLocation.get(i).isSelect()) {
                    codes.append("'" + searchLocation.get(i).code.trim() + "',");
                }
            }
        } else {
            for (int i = 0; i < workingAreas.size(); i++) {
                if (workingAreas.get(i).isSelect()) {
                    codes.append("'" + workingAreas.get(i).getCode().trim() + "',");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the scanner: a non-empty QrResult runs a keyword search on the current
        // column and match mode, with StockOnly "N".
        if (requestCode == 1000) {
            if (data != null) {
                String result = data.getStringExtra("QrResult");
                if (!result.isEmpty()) {
                    LoadingDialog.showWithStatus(this, "搜索中...");
                    isConditionSearch = false;
                    searchProductInfo(result, "N", false);
                }
            }
        } else if (requestCode == 2000) {
            // Request 2000 is the detail screen: a position of -1 means there is nothing to
            // update.
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                String imageUrl = data.getStringExtra("imageUrl");
                String mohao = data.getStringExtra("model");
                String shoucun = data.getStringExtra("shouCun");
                String secondStyle = data.getStringExtra("secondStyle");
                String waiguanxindzhuan = data.getStringExtra("shape");
                String xiliemingchen = data.getStringExtra("collectionName");
                String xilieKuanshi = data.getStringExtra("collectionDesc");
                if (position != -1) {
                    // Writes the seven edited fields back into the row at that position and
                    // refreshes the list, so the change shows without a new search.
                    searchStockBean.get(position).tupianlujing = imageUrl;
                    searchStockBean.get(position).mohao = mohao;
                    searchStockBean.get(position).shoucun = shoucun;
                    searchStockBean.get(position).secondStyle = secondStyle;
                    searchStockBean.get(position).waiguanxingzhuang = waiguanxindzhuan;
                    searchStockBean.get(position).xiLieMingChen = xiliemingchen;
                    searchStockBean.get(position).xiLieKuanShi = xilieKuanshi;
                    goodsManageAdapter.notifyDataSetChanged();
                }
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied;
        // after request 111 the scanner opens here once both permissions are held.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把申请权限的回调交由EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (requestCode == 111 && EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, ScanQrActivity.class);
            intent.putExtra("activity", "GoodsManageActivity");
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Left empty because onRequestPermissionsResult already opens the scanner.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown on any denial, whatever the request code.
        ToastUtils.displayToast(this, "您已经拒绝的该权限");
    }

    @Override
    public void showSearchLocation(List<SearchLocationBean.DataBean> parents) {
        // An empty list switches to working areas. That path does not request product types, so
        // the isFirst check on ll_filter starts the filter loading later.
        searchLocation = parents;
        if (searchLocation.isEmpty()) {
            isHaveSearchLocation = false;
            mPresenter.getWorkingArea(sxUnionID, access_token);
        } else {
            isHaveSearchLocation = true;
            // Joins every code with commas and no trailing comma, e.g. 'A','B'; this becomes both
            // the full list and the starting locationCodeList.
            StringBuilder sb = new StringBuilder();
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
            // The adapter is kept only in rvLocation, which is how resetView refreshes it.
            ChooseSearchLocationAdapter adapter = new ChooseSearchLocationAdapter(R.layout.item_filter, parents);
            rvLocation.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap flips the bean's tick and redraws the grid; the searches read the tick
                    // through appendSelectedLocations.
                    parents.get(position).setSelect(!parents.get(position).isSelect());
                    adapter.notifyDataSetChanged();
                }
            });
            // Continues the loading chain; showStyleColour is the next step.
            mPresenter.getProductTypeInfo(sxUnionID, access_token);
        }
    }

    @Override
    public void showWorkingArea(List<MySearchLocationBean.DataBean> parents) {
        // Same join and grid setup as the search-location path, but the adapter is kept in
        // locationAdapter, and no further load is requested.
        workingAreas = parents;
        StringBuilder sb = new StringBuilder();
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
        locationAdapter = new ChooseLocationV2Adapter(R.layout.item_filter, parents);
        rvLocation.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                parents.get(position).setSelect(!parents.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showToast(String message) {
        // A message containing the token-error text triggers re-login instead of a toast;
        // showErrorDialog below applies the same rule.
        if (message.contains("access token错误")) {
            //验证失败，重新登录
            AccessToken.reLogin(this);
        } else {
            ToastUtils.displayToast(this, message);
        }
    }

    @Override
    public void showErrorDialog(String msg) {
        if (msg.contains("access token错误")) {
            //验证失败，重新登录
            AccessToken.reLogin(this);
        } else {
            LoadingDialog.showErrorWithStatus(this, msg);
        }
    }

    @Override
    public void dismissDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void dismissProgressBar() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showAllProductInfo(List<SearchStockBean.DataBean> data, boolean isConditionSearch) {
        // An empty result only shows a toast; the previous list and adapter stay on screen.
        if (data.size() == 0) {
            ToastUtils.displayToast(this, "查询暂无此货品");
        } else {
            searchStockBean = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                SearchStockBean.DataBean dataBean = data.get(i);
                // index records each row's position within this result.
                dataBean.index = i;
                searchStockBean.add(dataBean);
            }
            KeyboardUtil.hideKeyboard(this);
            // A new adapter is built for every result; its last argument is false here and true in
            // the sales handler.
            goodsManageAdapter = new GoodsManageAdapter(R.layout.item_good_manage_search_info, searchStockBean, this, false);
            rvAllGoods.setAdapter(goodsManageAdapter);
            goodsManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(GoodsManageV2Activity.this, GoodsInfoActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("dataBean", (Serializable) searchStockBean.get(position));
                    intent.putExtra("isSearchSales", false);
                    // Opens the detail screen under request 2000 with the tapped position, which
                    // onActivityResult uses to write edits back.
                    startActivityForResult(intent, 2000);
                }
            });
            // Only drawer searches close the drawer.
            if (isConditionSearch) {
                dlFilter.closeDrawers();
            }

        }
    }

    @Override
    public void showProductAllInfo(List<SearchStockBean.SummaryDataBean> data, int itemCount) {
        // Totals come from the first summary row only; itemCount is shown as the number of
        // displayed rows.
        String goldTotal = data.get(0).goldWeight;
        String invTotal = data.get(0).inventoryQty;
        String invWeightTotal = data.get(0).inventoryWeight;
        String itemTotal = data.get(0).itemWeight;
        String recordNum = data.get(0).recordNum;
        String totalCost = data.get(0).totalCost;
        String msg = "库存件数：" + invTotal + "  |  库存重量：" + invWeightTotal + "  |  金重：" + goldTotal + "  |  件重：" + itemTotal + "  |  记录条数：" + recordNum + "  |  显示条数：" + itemCount;
        // The total-cost figure is appended only when net-price viewing was granted in onCreate.
        if (canViewNetPrice.equals("Y")) {
            msg = msg + "  |  总成本：" + totalCost;
        }
        tvInfo.setText(msg);
    }

    @Override
    public void showInvProductInfo(List<SearchStockBean.DataBean> data) {
        // Mirrors showAllProductInfo for sales results, but passes true to the adapter and to the
        // detail screen's isSearchSales extra.
        if (data.size() == 0) {
            ToastUtils.displayToast(this, "查询暂无此货品");
        } else {
            searchStockBean = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                SearchStockBean.DataBean dataBean = data.get(i);
                dataBean.index = i;
                searchStockBean.add(dataBean);
            }
            KeyboardUtil.hideKeyboard(this);
            goodsManageAdapter = new GoodsManageAdapter(R.layout.item_good_manage_search_info, searchStockBean, this, true);
            rvAllGoods.setAdapter(goodsManageAdapter);
            goodsManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(GoodsManageV2Activity.this, GoodsInfoActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("dataBean", (Serializable) searchStockBean.get(position));
                    intent.putExtra("isSearchSales", true);
                    startActivityForResult(intent, 2000);
                }
            });
            if (isConditionSearch) {
                dlFilter.closeDrawers();
            }
        }
    }

    @Override
    public void showInvProductAllInfo(List<SearchStockBean.SummaryDataBean> data, int itemCount) {
        // Same layout as the stock summary, using the sale quantity, sale weight and sale
        // gold-weight fields.
        String goldTotal = data.get(0).saleGoldWeight;
        String invTotal = data.get(0).saleQty;
        String invWeightTotal = data.get(0).saleWeight;
        String itemTotal = data.get(0).itemWeight;
        String recordNum = data.get(0).recordNum;
        String totalCost = data.get(0).totalCost;
        String msg = "销售件数：" + invTotal + "  |  销售重量：" + invWeightTotal + "  |  销售金重：" + goldTotal + "  |  件重：" + itemTotal + "  |  记录条数：" + recordNum + "  |  显示条数：" + itemCount;
        if (canViewNetPrice.equals("Y")) {
            msg = msg + "  |  总成本：" + totalCost;
        }
        tvInfo.setText(msg);

    }

    /**
     * Rebuilds chooseSortData from the ticked kinds, in sortData order, and returns how many there
     * are; the caller treats 0 as "use every kind".
     */
    private int chooseOlderTypeSize() {
        chooseSortData = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < sortData.size(); i++) {
            if (sortData.get(i).isSelect()) {
                count++;
                chooseSortData.add(sortData.get(i));
            }
        }
        return count;
    }

    @Override
    public void showStyleColour(List<OldMaterialBean.DataBean> allData, List<OldMaterial> sortData, List<OldMaterial> styleData, List<OldMaterial> colourData) {
        // Keeps the four lists that the kind, style and 成色 grids and the searches share, then
        // builds sortList from every kind code.
        this.allData = allData;
        this.sortData = sortData;
        this.styleData = styleData;
        this.colourData = colourData;
        //设置全部种类
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sortData.size(); i++) {
            String code = sortData.get(i).getCode().trim();
            if (i == 0) {
                sb.append("'" + code + "'");
            } else {
                sb.append(",'" + code + "'");
            }
        }
        sortList = sb.toString();
        sort = sortList;
        rvKind.setLayoutManager(new GridLayoutManager(this, 3));
        kindAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, sortData, false);
        rvKind.setAdapter(kindAdapter);
        // A kind tap also collapses the 成色 section and resets its arrow, because 成色 options depend
        // on the ticked kinds and must be rebuilt on the next open.
        kindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sortData.get(position).setSelect(!sortData.get(position).isSelect());
                adapter.notifyDataSetChanged();
                isColour = false;
                rvColour.setVisibility(View.GONE);
                ivColour.setImageResource(R.mipmap.ic_gray_down);
            }
        });
        rvStyle.setLayoutManager(new GridLayoutManager(this, 3));
        styleAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, styleData, false);
        rvStyle.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                styleData.get(position).setSelect(!styleData.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        // rvColour already has its layout manager from onCreate; the true flag differs from every
        // other grid's adapter.
        colourAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, colourData, true);
        rvColour.setAdapter(colourAdapter);
        colourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                colourData.get(position).setSelect(!colourData.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        // Next step in the loading chain: colour, then clarity, cut, sale type and second style,
        // each requested by the previous callback.
        mPresenter.getColor(sxUnionID, access_token, "Color");
    }

    @Override
    public void showColor(List<OldMaterial> colorData) {
        // Like each grid step below, it keeps the list the searches read, builds a three-column
        // grid whose taps flip isSelect, and requests the next list.
        this.colorData = colorData;
        rvColor.setLayoutManager(new GridLayoutManager(this, 3));
        colorAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, colorData, false);
        rvColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                colorData.get(position).setSelect(!colorData.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        mPresenter.getClarity(sxUnionID, access_token, "Clarity");
    }

    @Override
    public void showClarity(List<OldMaterial> clarityData) {
        this.clarityData = clarityData;
        rvClarity.setLayoutManager(new GridLayoutManager(this, 3));
        clarityAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, clarityData, false);
        rvClarity.setAdapter(clarityAdapter);
        clarityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clarityData.get(position).setSelect(!clarityData.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        // showPairName fills the cut grid, and its descriptions feed the PairName clause.
        mPresenter.getPairName(sxUnionID, access_token, "PairName");
    }

    @Override
    public void showPairName(List<OldMaterial> pairNameData) {
        this.pairNameData = pairNameData;
        rvCut.setLayoutManager(new GridLayoutManager(this, 3));
        pairNameAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, pairNameData, false);
        rvCut.setAdapter(pairNameAdapter);
        pairNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pairNameData.get(position).setSelect(!pairNameData.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        mPresenter.getItemType(sxUnionID, access_token, "ItemType");
    }

    @Override
    public void showItemType(List<OldMaterial> data) {
        this.itemTypeData = data;
        rvItemType.setLayoutManager(new GridLayoutManager(this, 3));
        itemTypeAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, itemTypeData, false);
        rvItemType.setAdapter(itemTypeAdapter);
        itemTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                data.get(position).setSelect(!data.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        // The final request; its empty argument is passed as-is.
        mPresenter.getSecondStyleDesc(sxUnionID, access_token, "");
    }

    @Override
    public void showSecondStyleDesc(List<SecondStyleBean.DataBean> data) {
        this.secondStyleData = data;
        rvSecondStyle.setLayoutManager(new LinearLayoutManager(this));
        // Flattens the records into parent and child rows before the adapter is built, since the
        // adapter and both click handlers index the flat list.
        secondStyleListNodes = parseSecondStyle(secondStyleData);
        secondStyleListAdapter = new SecondStyleListAdapter(R.layout.item_second_style_list, secondStyleListNodes, this);
        secondStyleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A row tap expands or collapses the row, and a tap on a child view inside the row
                // ticks or unticks it.
                itemClick(position);
            }
        });
        secondStyleListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                checkClick(position);
            }
        });
        rvSecondStyle.setAdapter(secondStyleListAdapter);
        // End of the loading chain: this closes the loading dialog that ll_filter opened and stops
        // later drawer opens from reloading.
        LoadingDialog.dismiss();
        isFirst = false;
    }

    /**
     * Toggles the row's expanded flag; for a parent, each child's visibility follows the new
     * value, while a child tap only flips its own flag.
     */
    private void itemClick(int position) {
        SecondStyleListNode listNode = secondStyleListNodes.get(position);
        listNode.setExpanded(!listNode.isExpanded());
        if (listNode.getLevel() == 1) {
            for (int i = 0; i < listNode.getChildren().size(); i++) {
                listNode.getChildren().get(i).setShow(listNode.isExpanded());
            }
        }
        secondStyleListAdapter.notifyDataSetChanged();
    }

    /**
     * Ticking a parent sets every child to the same state. Ticking a child sets the parent to
     * ticked when any sibling is ticked, so unticking the last ticked child unticks the parent.
     */
    private void checkClick(int position) {
        SecondStyleListNode listNode = secondStyleListNodes.get(position);
        listNode.setSelect(!listNode.isSelect());
        if (listNode.getLevel() == 1) {
            for (int i = 0; i < listNode.getChildren().size(); i++) {
                listNode.getChildren().get(i).setSelect(listNode.isSelect());
            }
        } else if (listNode.getLevel() == 2) {
            //任一子项选中时父项也选中
            SecondStyleListNode parentNode = listNode.getParentNode();
            boolean isSelect = false;
            for (int i = 0; i < parentNode.getChildren().size(); i++) {
                if (parentNode.getChildren().get(i).isSelect()) {
                    isSelect = true;
                    break;
                }
            }
            parentNode.setSelect(isSelect);
        }
        secondStyleListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a two-level tree. For A, A, B this gives parent A (item: first A record) with
     * children A1 and A2, then parent B with child B1.
     */
    private List<SecondStyleListNode> parseSecondStyle(List<SecondStyleBean.DataBean> data) {
        List<SecondStyleListNode> listNodes = new ArrayList<>();
        String stylecode = "";
        for (int i = 0; i < data.size(); i++) {
            SecondStyleBean.DataBean dataBean = data.get(i);
            String mStylecode = dataBean.getStylecode().trim();
            // Only the previous record's code is compared, so grouping assumes rows sorted by
            // stylecode; A, B, A would create two A parents, each listing both A records.
            if (!stylecode.equals(mStylecode)) {
                SecondStyleListNode listNode = new SecondStyleListNode(1);
                listNode.setItem(dataBean);
                listNode.setShow(true);
                List<SecondStyleListNode> children = new ArrayList<>();
                // Children are gathered from the whole list, not just the following rows, and each
                // child keeps a link to its parent for checkClick.
                for (int j = 0; j < data.size(); j++) {
                    SecondStyleBean.DataBean childBean = data.get(j);
                    if (dataBean.getStylecode().trim().equals(childBean.getStylecode().trim())) {
                        SecondStyleListNode childNode = new SecondStyleListNode(2);
                        childNode.setItem(childBean);
                        childNode.setParentNode(listNode);
                        children.add(childNode);
                    }
                }
                listNode.setChildren(children);
                listNodes.add(listNode);
                stylecode = mStylecode;
            }
        }
        // Flattens the tree so each parent is followed directly by its children, matching the row
        // order the adapter displays.
        List<SecondStyleListNode> list = new ArrayList<>();
        for (int i = 0; i < listNodes.size(); i++) {
            SecondStyleListNode parent = listNodes.get(i);
            list.add(parent);
            for (int j = 0; j < parent.getChildren().size(); j++) {
                list.add(parent.getChildren().get(j));
            }
        }
        return list;
    }

    //初始化展开图片
    private void initImage(ImageView imageView) {
        // Identifies the current icon by comparing drawable constant states and swaps down for up
        // or up for down; any other icon is left unchanged.
        if (imageView.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_gray_down).getConstantState())) {
            imageView.setImageResource(R.mipmap.ic_gray_up);
        } else if (imageView.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_gray_up).getConstantState())) {
            imageView.setImageResource(R.mipmap.ic_gray_down);
        }
    }

    //初始化排序图片
    private void initImage() {
        // Same toggle for the arrow next to the keyword-column label.
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }

    private void showSort() {
        View view = View.inflate(this, R.layout.item_set_sort_v2, null);
        TextView tvBarcode = (TextView) view.findViewById(R.id.tv_barcode);
        TextView tvGovBarcode = (TextView) view.findViewById(R.id.tv_gov_barcode);
        TextView tvDescription = (TextView) view.findViewById(R.id.tv_description);
        TextView tvOldBarcode = (TextView) view.findViewById(R.id.tv_old_barcode);
        TextView tvModel = (TextView) view.findViewById(R.id.tv_model);
        TextView tvShape = (TextView) view.findViewById(R.id.tv_shape);
        // The popup is a third of the screen wide and 300dp tall, and it is shown below llSort
        // with a 4-pixel offset.
        final PopupWindow popupWindow = new PopupWindow(view, MyUtil.getScreenWidth(this) / 3, dp2px(300));
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_barcode:
                        // Each option sets both the visible label and searchType, which the next
                        // keyword search and formatOrder read.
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
                    case R.id.tv_model:
                        tvSort.setText("模号");
                        searchType = "模号";
                        break;
                    case R.id.tv_shape:
                        tvSort.setText("外观形状");
                        searchType = "外观形状";
                        break;
                }
                // Any choice dismisses the popup, and the dismiss listener flips the arrow back.
                popupWindow.dismiss();
            }
        };
        tvBarcode.setOnClickListener(listener);
        tvGovBarcode.setOnClickListener(listener);
        tvDescription.setOnClickListener(listener);
        tvOldBarcode.setOnClickListener(listener);
        tvModel.setOnClickListener(listener);
        tvShape.setOnClickListener(listener);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.showAsDropDown(llSort, 0, 4);
    }

    private int dp2px(int dp) {
        // Multiplies by screen density and truncates: 300dp at density 3.0 gives 900 pixels, and
        // at 1.5 gives 450.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (scale * dp);
    }

    private void dateSelector(final TextView tvDate) {
        // Dates are shown and sent as yyyy-MM-dd, the text searchInvProductInfo reads back from
        // the label.
        final SimpleDateFormat sdFormate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar selectedDate = Calendar.getInstance();
        try {
            // The picker opens on the date already in the label; if parsing throws, as with an
            // empty label after a reset, it opens on the current date.
            Date date = MyUtil.converToDate(tvDate.getText().toString());
            selectedDate.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyTimePickerView.Builder builder = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the chosen date back into the same label that was tapped.
                String format = sdFormate.format(date);
                tvDate.setText(format);
            }
        });
        // Year-month-day picker in which months and days wrap around but years do not, and an
        // outside tap does not cancel it.
        MyTimePickerView timePickerView = builder.setDate(selectedDate)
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
                .isCenterLabel(false)
                .build();
        timePickerView.show();
    }


}
