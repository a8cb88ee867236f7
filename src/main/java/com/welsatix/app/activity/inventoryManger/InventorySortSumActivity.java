/*
 * Shows per-category stock totals for one location. onCreate reads the location, cost flag, area
 * filter and category map from the launching Intent, then requestData fetches rows through
 * Retrofit and passes the body through OutXMLJson. useRxParse parses the rows off the main thread
 * and gives the resulting list to StockAddressSumAdapter on the main thread. parseSummaryData
 * groups the rows by each key of sortsMap, keeps categories with a positive piece count, and
 * appends a grand-total row. Tapping any row except that last total opens InventoryResultActivity
 * with the tapped row's values.
 */
package com.welsatix.app.activity.inventoryManger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.welsatix.app.R;
import com.welsatix.app.adapter.StockAddressSumAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.StockSummary;
import com.welsatix.app.bean.StockSummaryBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.NoscrollListView;
import com.welsatix.app.view.SVProgressHUD;
import com.welsatix.app.view.SyncHorizontalScrollView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class InventorySortSumActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.header_horizontal)
    SyncHorizontalScrollView headerHorizontal;
    @BindView(R.id.lv_data)
    NoscrollListView lvData;
    @BindView(R.id.data_horizontal)
    SyncHorizontalScrollView dataHorizontal;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_all_cost)
    TextView tvAllCost;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    /**
     * Keys of sortsMap in the map's iteration order; this order decides the order of the category
     * rows.
     */
    ArrayList<String> sortKeysList = new ArrayList<>();
    private String jsonStr;
    private String didianbianma;
    private String addressName;
    private String isShowCost;
    private String areaBuilder;
    /**
     * Its keys are matched against each row's huopinzhonglei, and its values are sent on, quoted,
     * as areaBuilder when a row is clicked.
     */
    private HashMap<String, String> sortsMap;
    private StockAddressSumAdapter stockSummaryAdapter;
    /**
     * Category rows followed by one total row; the same instance is returned by parseSummaryData,
     * given to the adapter, and indexed by position in the click handler.
     */
    private ArrayList<StockSummaryBean> summaryList = new ArrayList<>();
    int page = 0;
    boolean isBottom = false;
    /**
     * Starts at 1 and grows once per kept category, so the total row takes the next number: three
     * kept categories get 1, 2 and 3, and the total gets 4.
     */
    private int indexNum = 1;
    /**
     * Grand totals, each summed from the kept category rows in parseSummaryData and copied into
     * the total row.
     */
    double allzongJinZhong = 0;//总金重
    double allZongJianZhong = 0;//总件重
    double allZongLingShouJia = 0;//总零售价
    double allJinaShu = 0;//总件数
    double allZongChengBen = 0;//总成本


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_address_sum);
        ButterKnife.bind(this);
        tvSort.setVisibility(View.VISIBLE);
        tvTitle.setText("货品合计列表");
        dataHorizontal.setScrollView(headerHorizontal);
        headerHorizontal.setScrollView(dataHorizontal);
        // getExtras() must be non-null, and isShowCost and sortsMap must be present, because both
        // are dereferenced below without a null check.
        didianbianma = getIntent().getExtras().getString("didianbianma");
        isShowCost = getIntent().getExtras().getString("isShowCost");
        areaBuilder = getIntent().getExtras().getString("areaBuilder");
        addressName = getIntent().getExtras().getString("addressName");
        sortsMap = (HashMap<String, String>) getIntent().getExtras().getSerializable("sortsMap");
        sortKeysList.clear();
        for (String key : sortsMap.keySet() ) {
            sortKeysList.add(key);
        }
        // enqueue returns at once, so the list and listener setup below runs before any rows
        // arrive.
        requestData();
        // Only the exact value "N" hides the total cost view; any other value leaves it visible.
        if (isShowCost.equals("N")) {
            tvAllCost.setVisibility(View.GONE);
        }
        //加载更多
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the grand-total row, which has no category to open, so taps
                // on it are ignored.
                if (position == summaryList.size() - 1) {
                    return;
                }
                Intent intent = new Intent(InventorySortSumActivity.this, InventoryResultActivity.class);
                // The code is wrapped in single quotes, the same way requestData quotes
                // didianbianma.
                intent.putExtra("locationBuilder", "'" + summaryList.get(position).diDianBianMa + "'");
                intent.putExtra("isShowCost", isShowCost);
                intent.putExtra("sortMap", sortsMap);
                // Looks up the sortsMap value for the row's category key and quotes it.
                intent.putExtra("areaBuilder", "'" + sortsMap.get(summaryList.get(position).huoPinZhongLei) + "'");
                startActivity(intent);
            }
        });

    }

    /**
     * tv_ok is routed here too, but only ll_back has a case, so a tv_ok click does nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }


    /**
     * 汇总查询
     */
    private void requestData() {
        // Empties the list first, so parseSummaryData appends to an empty list.
        summaryList.clear();
        // Each outcome calls close(): the network failure, the parse exception, the Rx success
        // path and the Rx error path.
        SVProgressHUD.showWithStatus(InventorySortSumActivity.this, "加载中...", SVProgressHUD.SVProgressHUDMaskType.None);
        // didianbianma is quoted here, while areaBuilder is sent exactly as it came from the
        // Intent.
        retrofit2.Call<ResponseBody> call = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .getStockSummary(getsxUnionID(InventorySortSumActivity.this), getaccess_token(InventorySortSumActivity.this),
                        "'" + didianbianma + "'", areaBuilder, isShowCost);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for error responses; the NullPointerException
                    // then lands in the catch below and shows the failure toast.
                    String json = response.body().string();
                    String OutJson = OutXMLJson.OutXmlJson(json);
                    useRxParse(OutJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.displayToast(InventorySortSumActivity.this, "查询失败");
                    close();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                close();
                ToastUtils.displayToast(InventorySortSumActivity.this, "网络请求失败");
            }
        });
    }

    public void close() {
        if (SVProgressHUD.isShowing(InventorySortSumActivity.this)) {
            SVProgressHUD.dismiss(InventorySortSumActivity.this);
        }
    }

    private void useRxParse(String jsonStr) {
        // subscribeOn only affects the emission of just(); observeOn(io) moves the parse onto an
        // io thread, and the second observeOn brings the result back to the main thread.
        Observable.just(jsonStr).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .map(new Function<String, ArrayList<StockSummaryBean>>() {
                    @Override
                    public ArrayList<StockSummaryBean> apply(String s) {
                        return parseSummaryData(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<StockSummaryBean>>() {
                    @Override
                    public void accept(ArrayList<StockSummaryBean> list) {
                        if (list != null) {
                            // An empty list means the response had no rows or its status was
                            // "fail"; any other response gets at least the total row.
                            if (list.isEmpty()) {
                                ToastUtils.displayToast(InventorySortSumActivity.this, "暂无数据");
                            } else {
                                stockSummaryAdapter = new StockAddressSumAdapter(InventorySortSumActivity.this, list, isShowCost, true);
                                lvData.setAdapter(stockSummaryAdapter);
                            }
                        }
                        close();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.displayToast(InventorySortSumActivity.this, "查询失败");
                        close();
                    }
                });
    }

    //先分类再汇总
    private ArrayList<StockSummaryBean> parseSummaryData(String resultData) {
        // Keeps the cleaned response text in the field.
        jsonStr = resultData;
        Gson gson = new GsonBuilder().serializeNulls().create();
        // A Gson syntax error or a null rows list throws here and reaches the error Consumer in
        // useRxParse, which shows the failure toast.
        StockSummary stockSummary = gson.fromJson(resultData, StockSummary.class);
        int size = stockSummary.getRows().size();
        if (size != 0) {
            // Only the first row's status is checked; this runs on an io thread, so reLogin is
            // posted to the UI thread.
            if (stockSummary.getRows().get(0).status != null && stockSummary.getRows().get(0).status.equals("fail")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AccessToken.reLogin(InventorySortSumActivity.this);
                    }
                });

            } else {
                // Loops over every category and scans every row for each one, so the cost is
                // categories × rows.
                for (int i = 0; i < sortKeysList.size(); i++) {
                    double sumJinZhong = 0;
                    double sumJianZhong = 0;
                    double sumLingShouJia = 0;
                    double sumChengBen = 0;
                    int jianShuSum = 0;
                    String sortKey = sortKeysList.get(i);
                    for (int j = 0; j < size; j++) {
                        if (sortKey.equals(stockSummary.getRows().get(j).huopinzhonglei)) {
                            sumJinZhong = sumJinZhong + stockSummary.getRows().get(j).zongjinzhong;
                            sumJianZhong = sumJianZhong + stockSummary.getRows().get(j).zongjianzhong;
                            sumLingShouJia = sumLingShouJia + stockSummary.getRows().get(j).zonglingshou;
                            // The running count is cast to int after each step, so fractions are
                            // dropped: jianshu values 1.5 and 1.5 give 1 and then 2, not 3.
                            jianShuSum = (int) (jianShuSum + stockSummary.getRows().get(j).jianshu);
                            sumChengBen = sumChengBen + stockSummary.getRows().get(j).zongchengben;
                        }
                    }
                    // A category with no matching rows, or with a zero piece count, gets no row
                    // and uses no index number.
                    if (jianShuSum > 0) {
                        StockSummaryBean summaryBean = new StockSummaryBean();
                        summaryBean.diDianMiaoShu = addressName;
                        summaryBean.index = indexNum;
                        // Every category row carries the same didianbianma, which the click
                        // handler quotes and passes on.
                        summaryBean.diDianBianMa =didianbianma ;
                        summaryBean.huoPinZhongLei = sortKey;
                        summaryBean.zongJinZhong = sumJinZhong;
                        summaryBean.zongJianZhong = sumJianZhong;
                        summaryBean.zongLingShouJia = sumLingShouJia;
                        summaryBean.jianShu = jianShuSum;
                        summaryBean.zongChengBen = sumChengBen;
                        summaryList.add(summaryBean);
                        indexNum++;
                        allzongJinZhong = allzongJinZhong + sumJinZhong;
                        allZongJianZhong = allZongJianZhong + sumJianZhong;
                        allZongLingShouJia = allZongLingShouJia + sumLingShouJia;
                        allJinaShu = allJinaShu + jianShuSum;
                        allZongChengBen = allZongChengBen + sumChengBen;
                    }
                }

                // Added whenever rows exist and status is not "fail", even when no category
                // matched; then it is the only row, with index 1 and zero totals.
                StockSummaryBean summaryAll = new StockSummaryBean();
                summaryAll.diDianMiaoShu = "总合计";
                summaryAll.index = indexNum;
                summaryAll.zongJinZhong = allzongJinZhong;
                summaryAll.zongJianZhong = allZongJianZhong;
                summaryAll.zongLingShouJia = allZongLingShouJia;
                summaryAll.jianShu = allJinaShu;
                summaryAll.zongChengBen = allZongChengBen;
                summaryList.add(summaryAll);
            }
        }
        // Returns the field itself, not a copy, so the adapter and the click handler share this
        // list.
        return summaryList;
    }
}
