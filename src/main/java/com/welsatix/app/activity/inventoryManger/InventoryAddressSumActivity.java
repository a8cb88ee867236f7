/*
 * Shows a paged table of stock totals per location. It reads filter strings and two maps from the
 * intent, fetches one summary response through Retrofit, and folds the response rows into one
 * StockSummaryBean per location name. The response is fetched only once and kept in jsonStr. Each
 * load-more gesture re-parses that cached text for the next 20 location names instead of calling
 * the server again. summaryList is shared by the adapter and every parse, so each page appends to
 * the rows already shown and a 总合计 row is added on the last page. Tapping a row opens
 * InventorySortSumActivity for that location, and tv_ok hands the cached JSON to
 * InventoryPiechartActivity.
 */
package com.welsatix.app.activity.inventoryManger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 地点合计
 */

public class InventoryAddressSumActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all_cost)
    TextView tvAllCost;
    @BindView(R.id.header_horizontal)
    SyncHorizontalScrollView headerHorizontal;
    @BindView(R.id.lv_data)
    NoscrollListView lvData;
    @BindView(R.id.data_horizontal)
    SyncHorizontalScrollView dataHorizontal;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Stays null until a parse yields at least one row; it is then created either in useRxParse or
     * in onLoadMore.
     */
    private StockAddressSumAdapter stockSummaryAdapter;
    /**
     * The single list behind the adapter. parseSummaryData appends to it and returns this same
     * instance, so notifyDataSetChanged shows new pages without a new adapter.
     */
    private ArrayList<StockSummaryBean> summaryList = new ArrayList<StockSummaryBean>();
    /**
     * Location names taken from addressMap's keys in HashMap iteration order, which has no defined
     * ordering. Page slices index into this list, so its order decides which names fall on which
     * page.
     */
    ArrayList<String> addressCodeList = new ArrayList<String>();
    /**
     * Zero-based index of 20-name slices. The first parse consumes page 0, and load-more
     * increments it before each later parse.
     */
    int page = 0;  //分页标记
    boolean isBottom = false; //判断是否是最后一页
    /**
     * Set at the start of each parse to the unwrapped response text. Load-more and the pie chart
     * button reuse it, and it stays null until the first response reaches parseSummaryData.
     */
    private String jsonStr; //返回的数据
    private String isShowCost;

    private String locationBuilder;
    private String areaBuilder;
    private HashMap<String, String> sortsMap;
    private HashMap<String, String> addressMap;
    /**
     * Running 1-based number given to each location row that passes the jianshu filter, so
     * numbering stays continuous across pages even when locations are skipped.
     */
    private int indexNum = 1;
    /**
     * Totals carried across all pages. Only rows that are actually added contribute, and the last
     * page copies the totals into the 总合计 row.
     */
    double allzongJinZhong = 0;
    double allZongJianZhong = 0;
    double allZongLingShouJia = 0;
    double allJinaShu = 0;
    double allZongChengBen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_address_sum);
        ButterKnife.bind(this);
        tvTitle.setText("地点合计列表");
        // Each horizontal scroller is given the other, so scrolling the header moves the data
        // columns and the reverse.
        dataHorizontal.setScrollView(headerHorizontal);
        headerHorizontal.setScrollView(dataHorizontal);

        // The extras are read without null checks, so the caller must supply every key.
        // addressMap, which maps a location name to its code, must be present before the name list
        // below is built.
        locationBuilder = getIntent().getExtras().getString("locationBuilder");
        areaBuilder = getIntent().getExtras().getString("areaBuilder");
        isShowCost = getIntent().getExtras().getString("isShowCost");
        sortsMap = (HashMap<String, String>) getIntent().getExtras().getSerializable("sortMap");
        addressMap = (HashMap<String, String>) getIntent().getExtras().getSerializable("addressMap");

        addressCodeList.clear();
        for (String key : addressMap.keySet()) {
            addressCodeList.add(key); //获取地点名字
        }


        // Only the exact string "N" hides the cost header; any other value keeps it visible. The
        // same string is also sent with the request and passed to the adapter.
        if (isShowCost.equals("N")) {
            tvAllCost.setVisibility(View.GONE);
        }

        requestData();
        // Pull-down refresh is turned off, so only the bottom load-more gesture is used, and
        // onRefresh just ends its animation.
        refreshLayout.setEnableRefresh(false);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setMaxHeadHeight(80f);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The delayed Runnable runs through a Handler on the thread that delivered the
                // gesture, so here parseSummaryData runs on the UI thread, unlike the first parse
                // in useRxParse.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isBottom) {
                            ToastUtils.displayToast(InventoryAddressSumActivity.this, "没有更多数据了");

                        } else if (jsonStr != null) {
                            // page is advanced before parsing so the cached response is sliced at
                            // the next 20 names. For example, with 45 names the calls cover
                            // indices 0–19, then 20–39, then 40–44, and the last call sets
                            // isBottom.
                            page++;
                            parseSummaryData(jsonStr);
                            // The adapter can still be null if the first page added no rows, so it
                            // is created on the first page that adds any.
                            if (stockSummaryAdapter == null) {
                                stockSummaryAdapter = new StockAddressSumAdapter(InventoryAddressSumActivity.this, summaryList, isShowCost, false);
                                lvData.setAdapter(stockSummaryAdapter);
                            } else {
                                stockSummaryAdapter.notifyDataSetChanged();
                            }
                        }
                        // Reached on every path, including the no-more-data toast and the
                        // not-yet-loaded case, so the footer spinner always stops.
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });


        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on the last row are ignored once all pages are loaded, since that row is
                // then the 总合计 total, which has no diDianBianMa.
                if(isBottom && position == summaryList.size()-1){
                    return;
                }
                Intent intent = new Intent(InventoryAddressSumActivity.this, InventorySortSumActivity.class);
                // Only the tapped bean's code and name are sent, along with sortsMap, isShowCost
                // and areaBuilder unchanged; locationBuilder is not forwarded.
                intent.putExtra("didianbianma", summaryList.get(position).diDianBianMa);
                intent.putExtra("sortsMap", sortsMap);
                intent.putExtra("isShowCost", isShowCost);
                intent.putExtra("areaBuilder", areaBuilder);
                intent.putExtra("addressName", summaryList.get(position).diDianMiaoShu);
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent(this, InventoryPiechartActivity.class);
                // Sends the cached response text, which is null if the button is pressed before
                // the first response has been parsed.
                intent.putExtra("jsonStr", jsonStr);
                startActivity(intent);
                break;
        }
    }


    private void requestData() {
        // Only the list is emptied here. page, isBottom, indexNum and the totals keep their field
        // initial values because requestData is called only from onCreate.
        summaryList.clear();
        SVProgressHUD.showWithStatus(this, "加载中...", SVProgressHUD.SVProgressHUDMaskType.None);
        Retrofit retrofit = RetrofitClient.INSTANCE.getRetrofit();
        APIService myInterface = retrofit.create(APIService.class);
        // The first two arguments come from inherited BaseActivity helpers; the other three are
        // the filters read from the intent.
        Call<ResponseBody> call = myInterface.getStockSummary(getsxUnionID(this), getaccess_token(this), locationBuilder, areaBuilder, isShowCost);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    // For a non-success HTTP code, body() is null. That case, along with read or
                    // OutXmlJson errors, lands in the catch block, which shows the failure toast.
                    String json = response.body().string();
                    // The text returned here is what parseSummaryData stores in jsonStr.
                    json = OutXMLJson.OutXmlJson(json); //解析输出
                    useRxParse(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.displayToast(InventoryAddressSumActivity.this, "查询失败,请重新选择条件查询");
                    close();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                close();
                ToastUtils.displayToast(InventoryAddressSumActivity.this, "网络请求失败");
            }
        });
    }

    /**
     * Dismisses the progress HUD only if it is showing, so every success and failure path can call
     * this without checking first.
     */
    public void close() {
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }

    private void useRxParse(String json) {
        // The map step runs on an io thread, because the observeOn before it takes over from the
        // newThread subscription. The subscriber then runs on the main thread, where the ListView
        // is touched.
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .map(new Function<String, ArrayList<StockSummaryBean>>() {
                    @Override
                    public ArrayList<StockSummaryBean> apply(String s) throws Exception {
                        return parseSummaryData(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<StockSummaryBean>>() {
                    @Override
                    public void accept(ArrayList<StockSummaryBean> data) {
                        // data is the shared summaryList. It is empty when the response has no
                        // rows, when the first row reports "fail", or when no location on the
                        // first page has positive jianshu.
                        if (data != null) {
                            if (data.isEmpty()) {
                                ToastUtils.displayToast(InventoryAddressSumActivity.this, "暂无数据");
                            } else {
                                // The adapter wraps the shared list, so pages that load-more
                                // appends appear after notifyDataSetChanged.
                                stockSummaryAdapter = new StockAddressSumAdapter(InventoryAddressSumActivity.this, data, isShowCost, false);
                                lvData.setAdapter(stockSummaryAdapter);
                            }
                        }
                        close();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        t.printStackTrace();
                        ToastUtils.displayToast(InventoryAddressSumActivity.this, "查询失败,请重新选择条件查询");
                        close();
                    }
                });
    }


    /**
     * Turns the summary JSON into rows for the current page, appends them to summaryList and
     * returns that same list. Every call re-parses the whole response and, for each name on the
     * page, scans all rows again.
     */
    private ArrayList<StockSummaryBean> parseSummaryData(String json) {
        // jsonStr is stored before parsing, so even text that then fails to parse is what
        // load-more and the pie chart button reuse.
        jsonStr = json;
        Gson gson = new GsonBuilder().serializeNulls().create();
        StockSummary summary = gson.fromJson(json, StockSummary.class);
        // size counts server rows, not locations; several rows can share one location code and are
        // summed below.
        int size = summary.getRows().size();
        if (size == 0) {
            // No rows: the list is returned unchanged and isBottom stays false.
            return summaryList;
        } else {
            // Only the first row's status is checked. A "fail" status starts AccessToken.reLogin
            // on the UI thread, because this method may be running on the io thread, and no rows
            // are added.
            if (summary.getRows().get(0).status != null) {
                if (summary.getRows().get(0).status.equals("fail")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AccessToken.reLogin(InventoryAddressSumActivity.this);
                        }
                    });
                    return summaryList;
                }
            }
        }

        // currentSize is the exclusive end of this page's slice, capped at the list size, and
        // reaching the cap marks the last page. With exactly 20 names, page 0 gives 20 ≥ 20, so
        // the first call is already the last and appends the total.
        int currentSize = (page + 1) * 20;
        if (currentSize >= addressCodeList.size()) {
            currentSize = addressCodeList.size();
            isBottom = true;
        }
        for (int i = page * 20; i < currentSize; i++) {
            String addressName = addressCodeList.get(i);
            double zongJinZhong = 0;
            double zongJianZhong = 0;
            double zongLingShouJia = 0;
            double jianshu = 0;
            double zongChengBen = 0;

            // Each server row whose didianbianma equals this name's code from addressMap adds its
            // five amounts into the per-location sums.
            for (int j = 0; j < size; j++) {
                if (addressMap.get(addressName).equals(summary.getRows().get(j).didianbianma)) {
                    zongJinZhong = zongJinZhong + summary.getRows().get(j).zongjinzhong;
                    zongJianZhong = zongJianZhong + summary.getRows().get(j).zongjianzhong;
                    zongLingShouJia = zongLingShouJia + summary.getRows().get(j).zonglingshou;
                    jianshu = jianshu + summary.getRows().get(j).jianshu;
                    zongChengBen = zongChengBen + summary.getRows().get(j).zongchengben;

                }
            }

            // Locations whose summed jianshu is not positive are dropped and advance neither
            // indexNum nor the overall totals, so a page can add fewer than 20 rows.
            if (jianshu>0){
                StockSummaryBean bean = new StockSummaryBean();
                bean.diDianMiaoShu = addressName;
                bean.index = indexNum;
                bean.diDianBianMa = addressMap.get(addressName);
                bean.jianShu = jianshu;
                bean.zongJinZhong = zongJinZhong;
                bean.zongJianZhong = zongJianZhong;
                bean.zongLingShouJia = zongLingShouJia;
                bean.zongChengBen = zongChengBen;
                summaryList.add(bean);
                indexNum++;
                allzongJinZhong += zongJinZhong;
                allZongJianZhong += zongJianZhong;
                allZongLingShouJia += zongLingShouJia;
                allJinaShu += jianshu;
                allZongChengBen += zongChengBen;
            }
        }


        // The total row is added only on the call that sets isBottom. Its index,
        // summaryList.size()+1, equals the next indexNum, because each earlier location row took
        // one index starting at 1.
        if (isBottom) {
            StockSummaryBean totalBean = new StockSummaryBean();
            totalBean.diDianMiaoShu = "总合计";
            totalBean.index = summaryList.size()+1;
            totalBean.zongJinZhong = allzongJinZhong;
            totalBean.zongJianZhong = allZongJianZhong;
            totalBean.zongLingShouJia = allZongLingShouJia;
            totalBean.jianShu = allJinaShu;
            totalBean.zongChengBen = allZongChengBen;
            summaryList.add(totalBean);
        }


        return summaryList;
    }



}
