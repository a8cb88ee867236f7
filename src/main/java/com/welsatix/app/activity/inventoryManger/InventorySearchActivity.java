/*
 * Lets the user pick product sorts and warehouse locations, then opens an inventory screen
 * filtered by those choices. On creation it takes the sort list and the location list from
 * getSortListCache and getLoctListCache, and fetches each from the API only when that cached text
 * is empty, storing the reply in the "LoginCache" ACache. The two pickers send their choices back
 * through onActivityResult into builderNum and locationBuilder. When nothing was picked,
 * requestSales quotes every code from the cached lists instead. Both payloads pass through
 * OutXMLJson and Gson into bean rows, which fill sortsMap and hashMap, and these go to the next
 * screen as extras.
 */
package com.welsatix.app.activity.inventoryManger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.LocationActivity;
import com.welsatix.app.activity.other.SortActivity2;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.LocationListBean;
import com.welsatix.app.bean.SortListBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.entity.Group;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 库存查询界面
 */

public class InventorySearchActivity extends BaseActivity {

    /**
     * Raw sort-list text. If it is empty or fails to parse, the exception is caught, and
     * requestSales then sends an empty sort code list.
     */
    private String groupListStr = "";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sort_type)
    TextView tvSortType;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    /**
     * Read from "LoginCache" in init and sent with both list requests.
     */
    private String sxUnionID, access_token;
    private APIService apiService;
    private List<Group> groupList = new ArrayList<>();
    /**
     * Sort codes, each in single quotes and joined by commas, sent as "areaBuilder". For example,
     * rows 01 and 02 give '01','02'.
     */
    private StringBuilder builder = new StringBuilder();
    private String locationListStr = "";
    /**
     * Quoted warehouse codes. It stays empty until the location picker returns or requestSales
     * fills it with every code, and once set it is reused by later searches.
     */
    private String locationBuilder = "";
    /**
     * Sort codes returned by the sort picker under "builder". A blank value makes requestSales use
     * every sort.
     */
    private String builderNum = "";
    /**
     * Becomes "Y" once the cached permission flag reads "true". Nothing in this class sets it back
     * to "N".
     */
    private String isShowCost = "N";
    /**
     * Maps sort type to sort number. It is rebuilt on each search.
     */
    private HashMap<String, String> sortsMap;
    /**
     * Maps location description to address code. It is filled by parsing or replaced by the
     * picker's "locMap".
     */
    private HashMap<String, String> hashMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_search);
        ButterKnife.bind(this);
        init();
        // apiService has to exist before either request method runs below, and init has already
        // loaded the credentials those requests send.
        apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        // Each list is requested only when its cached copy is empty, so a warm cache causes no
        // network traffic here.
        locationListStr = getLoctListCache(this);
        if (locationListStr.isEmpty()) {
            requestAddressData();
        }
        groupListStr = getSortListCache(this);
        if (groupListStr.isEmpty()) {
            requestSortData();
        }
    }

    private void init() {
        tvTitle.setText("库存查询");

        ACache aCache = ACache.get(this, "LoginCache");
        sxUnionID = aCache.getAsString("sxUnionID");
        access_token = aCache.getAsString("access_token");
    }

    /**
     * Handles all five bound views. Request code 10 opens the sort picker and 20 the location
     * picker, and onActivityResult tells them apart by these codes.
     */
    @OnClick({R.id.ll_back, R.id.rl_choose_address, R.id.rl_choose_sort, R.id.btn_get_sales, R.id.btn_get_sales2})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_choose_sort:
                if (groupListStr != null) {
                    startActivityForResult(new Intent(this, SortActivity2.class), 10);
                }
                break;
            case R.id.rl_choose_address:
                // The location picker opens only after the location list text is non-empty.
                if (locationListStr != null && !locationListStr.isEmpty()) {
                    startActivityForResult(new Intent(this, LocationActivity.class), 20);
                }
                break;
            // btn_get_sales2 leads to the per-address sum screen, and btn_get_sales to the plain
            // result screen.
            case R.id.btn_get_sales2:
                if (isNetWorkAvailable(this)) {
                    ACache aCache = ACache.get(this, "LoginCache");
                    // Cost is shown when the cached "库存查询" entry equals "true", ignoring case.
                    if (aCache.getAsString("库存查询").equalsIgnoreCase("true")) {
                        isShowCost = "Y";
                    }
                    requestSales(true);
                } else {
                    ToastUtils.displayToast(this, "网络未连接");
                }
                break;
            case R.id.btn_get_sales:
                if (isNetWorkAvailable(this)) {
                    ACache aCache = ACache.get(this, "LoginCache");
                    if (aCache.getAsString("库存查询").equalsIgnoreCase("true")) {
                        isShowCost = "Y";
                    }
                    requestSales(false);
                } else {
                    ToastUtils.displayToast(this, "网络未连接");
                }
                break;
        }
    }

    /**
     * Builds the sort and location filters, then opens one of two screens. With no sort picked,
     * parseData quotes every sort code into builder. Otherwise parseData2 only refreshes sortsMap,
     * and builder takes the picker's string. Locations follow the same pattern, but
     * parseLocation's result is stored in locationBuilder, so later searches take the non-empty
     * branch as if a location had been picked.
     */
    private void requestSales(boolean isSum) {
        //得到选择的分类编号 String
        if (builderNum.trim().equals("")) {
            parseData(groupListStr);
        } else {
            parseData2(groupListStr);
            builder = new StringBuilder(builderNum);
        }
        //得到选择的仓库编号 String
        if (locationBuilder.equals("")) {
            locationBuilder = parseLocation(locationListStr);
        } else {
            parseLocation2(locationListStr);
        }
        // Only the sum screen also receives addressMap.
        if (isSum) {
            Intent intent = new Intent(this, InventoryAddressSumActivity.class);
            intent.putExtra("locationBuilder", locationBuilder);
            intent.putExtra("areaBuilder", builder.toString());
            intent.putExtra("isShowCost", isShowCost);
            //选择的分类 Map
            intent.putExtra("sortMap", sortsMap);
            //选择的仓库 Map
            intent.putExtra("addressMap", hashMap);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, InventoryResultActivity.class);
            intent.putExtra("locationBuilder", locationBuilder);
            intent.putExtra("areaBuilder", builder.toString());
            intent.putExtra("isShowCost", isShowCost);
            intent.putExtra("sortMap", sortsMap);
            startActivity(intent);
        }
    }

    /**
     * Failure handler shared by both list requests. It also closes the loading HUD those requests
     * may leave open.
     */
    private void toast() {
        ToastUtils.displayToast(this, "网络请求失败");
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }

    /**
     * The body is read once into groupListStr, because an OkHttp ResponseBody can be consumed only
     * once, and is cached under "sortList".
     */
    private void requestSortData() {
        apiService.getSortList(sxUnionID, access_token)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.body() != null) {
                                groupListStr = response.body().string();
                                ACache aCache = ACache.get(InventorySearchActivity.this, "LoginCache");
                                aCache.put("sortList", groupListStr);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Closes the HUD whether or not the location list has arrived yet.
                        if (SVProgressHUD.isShowing(InventorySearchActivity.this)) {
                            SVProgressHUD.dismiss(InventorySearchActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        toast();
                    }
                });
    }

    private void requestAddressData() {
        // The HUD opened here is closed by the sort-list callback, by toast(), or by this
        // callback once the sort list is already present.
        SVProgressHUD.showWithStatus(this, "加载中...");
        apiService.getLocationList(sxUnionID, access_token)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.body() != null) {
                                locationListStr = response.body().string();
                                ACache aCache = ACache.get(InventorySearchActivity.this, "LoginCache");
                                aCache.put("locList", locationListStr);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (!groupListStr.isEmpty() && SVProgressHUD.isShowing(InventorySearchActivity.this)) {
                            SVProgressHUD.dismiss(InventorySearchActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        toast();
                    }
                });
    }

    /**
     * The sort picker returns codes in "builder" and names in "builder2". The location picker
     * returns codes in "loc", names in "loc2" and the name-to-code map in "locMap". A blank sort
     * name shows a placeholder, while a blank location name leaves the label unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (RESULT_OK == resultCode && requestCode == 10) {
            if (intent != null) {
                builderNum = intent.getExtras()
                        .getString("builder");
                String sortName = intent.getExtras()
                        .getString("builder2");
                if (!sortName.trim()
                        .equals("")) {
                    tvSortType.setText(sortName);
                } else {
                    tvSortType.setText("您未选择任何种类");
                }

            }
        } else if (RESULT_OK == resultCode && requestCode == 20) {
            if (intent != null) {
                locationBuilder = intent.getExtras()
                        .getString("loc");
                String locName = intent.getExtras()
                        .getString("loc2");
                hashMap = (HashMap<String, String>) intent.getSerializableExtra("locMap");
                if (!locName.trim()
                        .equals("")) {
                    tvLoc.setText(locName);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Rebuilds builder and sortsMap from every row. For example, rows (A, 01) and (B, 02) give
     * '01','02' and {A=01, B=02}. When two rows share a type, the map keeps the last number, but
     * builder holds both.
     */
    private void parseData(String xml) {
        sortsMap = new HashMap<>();
        if (groupList != null) {
            groupList.clear();
        }
        // the list is rebuilt from scratch on every search
        builder.setLength(0);
        try {
            String json = OutXMLJson.OutXmlJson(xml);
            SortListBean dataBean = new GsonBuilder()
                    .serializeNulls()
                    .create()
                    .fromJson(json, SortListBean.class);
            for (int i = 0; i < dataBean.getRows()
                    .size(); i++) {
                String num = dataBean.getRows()
                        .get(i).sortNum;
                String type = dataBean.getRows()
                        .get(i).sortType;
                if (i == 0) {
                    builder.append("'" + num + "'");
                } else {
                    builder.append(",'" + num + "'");
                }
                sortsMap.put(type, num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills sortsMap exactly as parseData does but leaves builder alone, because requestSales
     * replaces builder with the picker's codes right after.
     */
    private void parseData2(String xml) {
        sortsMap = new HashMap<>();
        if (groupList != null) {
            groupList.clear();
        }
        try {
            String json = OutXMLJson.OutXmlJson(xml);
            SortListBean dataBean = new GsonBuilder()
                    .serializeNulls()
                    .create()
                    .fromJson(json, SortListBean.class);
            for (int i = 0; i < dataBean.getRows()
                    .size(); i++) {
                String num = dataBean.getRows()
                        .get(i).sortNum;
                String type = dataBean.getRows()
                        .get(i).sortType;
                sortsMap.put(type, num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects every location into hashMap keyed by description, then joins the codes. The order
     * follows HashMap iteration rather than the response, and duplicate descriptions keep only
     * their last code. A parse failure returns "".
     */
    private String parseLocation(String xml) {
        StringBuilder builder = new StringBuilder();
        hashMap = new HashMap<>();
        try {
            String json = OutXMLJson.OutXmlJson(xml);
            LocationListBean dataBean = new GsonBuilder()
                    .serializeNulls()
                    .create()
                    .fromJson(json, LocationListBean.class);
            for (int i = 0; i < dataBean.getRows()
                    .size(); i++) {
                hashMap.put(dataBean.getRows()
                        .get(i).describe, dataBean.getRows()
                        .get(i).addressCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isFirst = true;
        for (String key : hashMap.keySet()) {
            if (isFirst) {
                builder.append("'" + hashMap.get(key) + "'");
                isFirst = false;
            } else {
                builder.append(",'" + hashMap.get(key) + "'");
            }
        }
        return builder.toString();
    }

    /**
     * Builds the map only when it is absent, so a "locMap" from the location picker is kept as it
     * is.
     */
    private void parseLocation2(String xml) {
        if (hashMap == null) {
            hashMap = new HashMap<>();
            try {
                String json = OutXMLJson.OutXmlJson(xml);
                LocationListBean dataBean = new GsonBuilder()
                        .serializeNulls()
                        .create()
                        .fromJson(json, LocationListBean.class);
                for (int i = 0; i < dataBean.getRows()
                        .size(); i++) {
                    hashMap.put(dataBean.getRows()
                            .get(i).describe, dataBean.getRows()
                            .get(i).addressCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
