/*
 * Shows a per-staff sales statistics table for a shop location and date range, whose filters
 * arrive as intent extras. onCreate reads the filters and the cached permission flag, then
 * request() calls the salesStatistics endpoint. The response text goes to parseData, which runs
 * parse() off the main thread to fill mTableDatas and then builds the LockTableView in setData()
 * on the main thread. mTableDatas, jsonStr and canAccessStaffSell are shared across these steps.
 * Tapping a table row opens StaffSell2SActivity for that row's location and staff, and the
 * title-bar button hands the raw response to StaffSellChartActivity.
 */
package com.welsatix.app.activity.shopSale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SellerAchievement;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;
import com.welsatix.app.view.locktableview.LockTableView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaffSellActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.contentView)
    LinearLayout mContentView;

    /**
     * Name of the logged-in user from getDisplayName. Without the view-others permission, only
     * rows whose staffName equals it are shown, and it is forwarded to the chart screen.
     */
    private String disPlayName = "";
    /**
     * Maps a site description, as shown in column 1 of the table, to the location value the
     * drill-down screen receives as locStr. A description missing from the map gives null.
     */
    private HashMap<String, String> locMap;
    /**
     * Sort, location and date filters are taken from the intent in onCreate and passed unchanged
     * to the request and to the drill-down screen.
     */
    private String sortStr;
    private String locStr;
    private String startDate;
    private String endDate;
    /**
     * Table rows for LockTableView. Index 0 is the header, and each later row has 18 cells in the
     * same order; parse() replaces the list on every call.
     */
    private ArrayList<ArrayList<String>> mTableDatas;
    /**
     * Last response text after unwrapping. It stays null until a response arrives, and it is what
     * the ranking button hands to the chart screen.
     */
    private String jsonStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_achievement);
        ButterKnife.bind(this);
        tvTitle.setText("员工销售统计");
        tvOk.setText("排行");
        // Extras are read before request() because the call sends locStr, sortStr and the dates.
        locMap = (HashMap<String, String>) getIntent().getSerializableExtra("locMap");
        sortStr = getIntent().getStringExtra("sortStr");
        locStr = getIntent().getStringExtra("locStr");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // Only the exact cached string "true" grants the view-others permission; any other value
        // leaves canAccessStaffSell false.
        if (ACache.get(this, "LoginCache").getAsString("员工销售统计-可查看其他员工Access").equals("true")) {
            canAccessStaffSell = true;

        }
        // The display name must be set before request(), since parse compares row names against
        // it.
        disPlayName = getDisplayName(this);
        request();
    }

    /**
     * Shows a loading HUD and posts the statistics query asynchronously. The HUD is dismissed when
     * a response arrives, and on a network failure it is replaced by an error status.
     */
    public void request() {
        SVProgressHUD.showWithStatus(this, "加载中");
        APIService shopSellService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        shopSellService.salesStatistics(getsxUnionID(this),
                getaccess_token(this),
                locStr,
                sortStr,
                startDate,
                endDate).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                SVProgressHUD.dismiss(StaffSellActivity.this);
                // Read or parse exceptions are only printed, so the screen stays empty with no
                // message. This includes the null body Retrofit gives for a non-2xx response.
                try {
                    String json = response.body().string();
                    String xmlJson = OutXMLJson.OutXmlJson(json);
                    // parseData also stores this text in jsonStr for the ranking button.
                    parseData(xmlJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                SVProgressHUD.showErrorWithStatus(StaffSellActivity.this, "请求失败");
            }
        });
    }

    /**
     * Turns the response into table rows on a worker thread. If the first row has status "fail",
     * re-login is posted to the UI thread and the empty list is returned, so setData is skipped.
     * Otherwise the header row is added, followed by either every row or only the user's own rows.
     */
    private ArrayList<ArrayList<String>> parse(String json) {
        mTableDatas = new ArrayList<>();
        Gson gson = new GsonBuilder().serializeNulls().create();
        SellerAchievement staffSell = gson.fromJson(json, SellerAchievement.class);
        // parseData has already screened out the exact empty-Rows text, so Rows.get(0) is reached
        // only for other responses. Only the first row's status is checked.
        if (staffSell.Rows.get(0).status != null && staffSell.Rows.get(0).status.equals("fail")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AccessToken.reLogin(StaffSellActivity.this);
                }
            });
        } else {
            // The header has 18 titles, and every data row below must add its cells in the same
            // order so the columns line up: serial, site, staff number, staff name, seven
            // main-sale cells, then seven secondary-sale cells.
            ArrayList<String> list = new ArrayList<>();
            list.add("序号");
            list.add("地点描述");
            list.add("员工编号");
            list.add("员工名称");
            list.add("总销售(主销)");
            list.add("总换款(主销)");
            list.add("总回收(主销)");
            list.add("销售件数(主销)");
            list.add("换款件数(主销)");
            list.add("总件数(主销)");
            list.add("主销合计");
            list.add("总销售(副销)");
            list.add("总换款(副销)");
            list.add("总回收(副销)");
            list.add("销售件数(副销)");
            list.add("换款件数(副销)");
            list.add("总件数(副销)");
            list.add("副销合计");
            mTableDatas.add(list);
            //有访问权限
            if (canAccessStaffSell) {
                for (int i = 0; i < staffSell.Rows.size(); i++) {
                    SellerAchievement.RowsBean staffSellBean = staffSell.Rows.get(i);
                    ArrayList<String> rowCells = new ArrayList<>();
                    // The serial is the position in the server's order, e.g. the third row gets
                    // "3"; rows are not re-sorted here.
                    rowCells.add(String.valueOf(i + 1));
                    rowCells.add(staffSellBean.siteDesc);
                    rowCells.add(staffSellBean.staffNum);
                    rowCells.add(staffSellBean.staffName);
                    // Money values are fixed to two decimals, e.g. 1234.5 becomes "1234.50", and
                    // Locale.CHINA keeps '.' as the decimal point. The count fields are already
                    // strings and are added as they come.
                    rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.sellMoneyMain));
                    rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.changeMoneyMain));
                    rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.recycleMoneyMain));
                    rowCells.add(staffSellBean.sellCountMain);
                    rowCells.add(staffSellBean.changCountMain);
                    rowCells.add(staffSellBean.allCountMain);
                    rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.allMain));
                    rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.sellMoneySecondary));
                    rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.changeMoneySecondary));
                    rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.recycleMoneySecondary));
                    rowCells.add(staffSellBean.sellCountSecondary);
                    rowCells.add(staffSellBean.changCountSecondary);
                    rowCells.add(staffSellBean.allCountSecondary);
                    rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.allSecondary));
                    mTableDatas.add(rowCells);
                }
            } else {
                for (int i = 0; i < staffSell.Rows.size(); i++) {
                    SellerAchievement.RowsBean staffSellBean = staffSell.Rows.get(i);
                    // A null staffName never matches. Every matching row gets serial "1", so two
                    // rows carrying the user's name would both show 1.
                    if (staffSellBean.staffName != null && staffSellBean.staffName.equals(disPlayName)) {
                        ArrayList<String> rowCells = new ArrayList<>();
                        rowCells.add(String.valueOf(1));
                        rowCells.add(staffSellBean.siteDesc);
                        rowCells.add(staffSellBean.staffNum);
                        rowCells.add(staffSellBean.staffName);
                        rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.sellMoneyMain));
                        rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.changeMoneyMain));
                        rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.recycleMoneyMain));
                        rowCells.add(staffSellBean.sellCountMain);
                        rowCells.add(staffSellBean.changCountMain);
                        rowCells.add(staffSellBean.allCountMain);
                        rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.allMain));
                        rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.sellMoneySecondary));
                        rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.changeMoneySecondary));
                        rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.recycleMoneySecondary));
                        rowCells.add(staffSellBean.sellCountSecondary);
                        rowCells.add(staffSellBean.changCountSecondary);
                        rowCells.add(staffSellBean.allCountSecondary);
                        rowCells.add(String.format(Locale.CHINA, "%.2f", staffSellBean.allSecondary));
                        mTableDatas.add(rowCells);
                    }
                }
            }
        }
        return mTableDatas;
    }

    /**
     * Stores the text for the ranking button, then either shows a no-data toast or parses and
     * renders. The empty check is an exact string match, so an empty result written with spaces or
     * extra fields goes on to parse.
     */
    private void parseData(String json) {
        jsonStr = json;
        if (json.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(this, "未查到数据");
        } else {
            // parse runs on a new thread, because map follows observeOn(newThread). Only the
            // subscriber runs on the main thread, where views may be touched.
            Observable.just(json)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .map(new Function<String, ArrayList<ArrayList<String>>>() {
                        @Override
                        public ArrayList<ArrayList<String>> apply(String s) {
                            return parse(json);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<ArrayList<String>>>() {
                        @Override
                        public void accept(ArrayList<ArrayList<String>> arrayLists) {
                            // Checks the field that parse filled, which is the same object as the
                            // emitted list. The empty list from the fail branch skips rendering,
                            // while a header row alone still renders.
                            if (mTableDatas != null && mTableDatas.size() > 0) {
                                setData();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Parse errors, such as malformed JSON, are printed and nothing is
                            // shown.
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Builds a fresh LockTableView inside mContentView from mTableDatas, with the header row and
     * serial column locked while scrolling.
     */
    private void setData() {
        LockTableView mLockTableView = new LockTableView(StaffSellActivity.this, mContentView, mTableDatas);
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(120) //列最大宽度
                .setMinColumnWidth(10) //列最小宽度
                .setMinRowHeight(10)//行最小高度
                .setMaxRowHeight(30)//行最大高度
                .setTextViewSize(13) //单元格字体大小
                .setFristRowBackGroudColor(R.color.black3)//表头背景色
                .setTableHeadTextColor(R.color.white) //表头字体颜色
                .setTableContentTextColor(R.color.black_deep) //单元格字体颜色
                .setNullableString("") //空值替换值
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Cells are read in header order: 1 is the site description, 2 the staff
                        // number and 3 the staff name. The listener uses position directly as an
                        // index into mTableDatas.
                        ArrayList<String> rows = mTableDatas.get(position);
                        Intent intent = new Intent(StaffSellActivity.this, StaffSell2SActivity.class);
                        // The site description is turned back into a location value through
                        // locMap; the other filters are passed on unchanged.
                        intent.putExtra("locStr", locMap.get(rows.get(1)));
                        intent.putExtra("sortStr", sortStr);
                        intent.putExtra("startDate", startDate);
                        intent.putExtra("endDate", endDate);
                        intent.putExtra("employeeName", rows.get(3));
                        intent.putExtra("employeeID", rows.get(2));
                        startActivity(intent);
                    }
                })
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
                .setOnItemSeletor(R.color.dashline_color)
                .show(); //显示表格,此方法必须调用
        // The whole result comes from one request, so pull-to-refresh and load-more are switched
        // off on the table's scroll view after show().
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);
    }

    /**
     * ll_back closes the screen. tv_ok opens the ranking chart only after a non-empty response; if
     * jsonStr is null or equals the exact empty-Rows text, a no-data toast appears instead.
     */
    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                if (jsonStr != null && !jsonStr.equals("{\"Rows\":[]}")) {
                    Intent intent = new Intent(this, StaffSellChartActivity.class);
                    intent.putExtra("jsonStr", jsonStr);
                    intent.putExtra("canAccessStaffSell", canAccessStaffSell);
                    intent.putExtra("disPlayName", disPlayName);
                    startActivity(intent);
                } else {
                    ToastUtils.displayToast(this, "未查询到数据");
                }
                break;
        }
    }
    /**
     * Defaults to false and is set only in onCreate from the cached flag. parse uses it to choose
     * between all rows and the user's own rows, and it is forwarded to the chart screen.
     */
    private boolean canAccessStaffSell;
}
