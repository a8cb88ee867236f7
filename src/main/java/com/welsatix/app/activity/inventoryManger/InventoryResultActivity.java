/*
 * Shows an inventory summary table for the location, area and cost choices passed in the Intent.
 * request fetches the whole result once. useRxParse then parses it off the main thread and binds
 * an adapter, and each pull-up load re-parses the stored jsonStr for the next slice.
 * parseSummaryData is the shared step: it appends up to 20 rows to summaryList, keeps running
 * totals in the all* fields and adds one totals row when the last slice is reached. Tapping a row
 * opens a detail screen, and the title button opens a chart built from the same JSON.
 */
package com.welsatix.app.activity.inventoryManger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.welsatix.app.adapter.StockSummaryAdapter;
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
import retrofit2.Response;

/**
 * 库存查询  库存摘要列表
 * ListView总览列表
 */
public class InventoryResultActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.header_horizontal)
    SyncHorizontalScrollView headerHorizontal;
    @BindView(R.id.lv_data)
    NoscrollListView lvData;
    @BindView(R.id.data_horizontal)
    SyncHorizontalScrollView dataHorizontal;
    @BindView(R.id.tv_all_cost)
    TextView tvAllCost;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Passed unchanged to getStockSummary as query values.
     */
    private String locationBuilder;
    private String areaBuilder;
    /**
     * "N" hides the total-cost view; the value is also sent to the request, the adapter and the
     * detail screen.
     */
    private String isShowCost = "";

    private StockSummaryAdapter stockSummaryAdapter;
    /**
     * The single list the adapter shows; parseSummaryData appends to it and returns it, so the
     * adapter and later pages share this instance.
     */
    private ArrayList<StockSummaryBean> summaryList = new ArrayList<>();

    /**
     * Maps a row's huoPinZhongLei to the sortCode sent to the detail screen.
     */
    private HashMap<String, String> sortsMap;//商品种类

    /**
     * Last parsed response, reused for later pages and the chart screen without a new request;
     * null until the first parse.
     */
    private String jsonStr;

    /**
     * Zero-based index of the 20-row slice parseSummaryData reads next.
     */
    int page = 0;
    /**
     * Set once the last slice is appended; from then on the final list item is the totals row.
     */
    boolean isBottom = false;

    /**
     * Running sums over every row appended so far; nothing in this class resets them, so they
     * cover all pages shown.
     */
    double allzongJinZhong = 0.00;
    double allZongJianZhong = 0.00;
    double allZongLingShouJia = 0.00;
    double allJinaShu = 0.00;
    double allZongChengBen = 0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_summay);
        ButterKnife.bind(this);

        // Each scroller is given the other so the header columns and the data columns scroll
        // together.
        dataHorizontal.setScrollView(headerHorizontal);
        headerHorizontal.setScrollView(dataHorizontal);

        tvTitle.setText("库存摘要列表");
        tvOk.setText("切换视图");

        locationBuilder = getIntent().getStringExtra("locationBuilder");
        areaBuilder = getIntent().getStringExtra("areaBuilder");
        isShowCost = getIntent().getStringExtra("isShowCost");
        sortsMap = (HashMap<String, String>) getIntent().getExtras().getSerializable("sortMap");

        if (isShowCost.equals("N")){
            tvAllCost.setVisibility(View.GONE);
        }

        request();


        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击汇总，不操作
                if (isBottom && position == summaryList.size()-1){
                    return;
                }
                // HashMap.get yields null when the category is not in the map, and that null is
                // sent as is.
                String sortCode = sortsMap.get(summaryList.get(position).huoPinZhongLei);
                String diDianBianMa = summaryList.get(position).diDianBianMa;

                Intent intent = new Intent(InventoryResultActivity.this, InventoryResult2Activity.class);
                intent.putExtra("sortCode", sortCode);
                intent.putExtra("didianbianma", diDianBianMa);
                intent.putExtra("isShowCost", isShowCost);
                startActivity(intent);
            }
        });

        // Only pull-up loading is used; onRefresh just closes the header.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                /**
                 * 使用Handler延迟0.5秒加载下一页并关闭加载控件
                 */
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (isBottom) {
                            ToastUtils.displayToast(InventoryResultActivity.this, "没有更多数据了");
                        } else {
                            // Incremented before parsing so parseSummaryData takes the next slice
                            // of the stored JSON, e.g. page 1 reads rows 20 to 39; this runs on
                            // the main thread.
                            page++;

                            parseSummaryData(jsonStr);
                            if (stockSummaryAdapter != null) {
                                // The adapter holds the same summaryList, so notifying it is
                                // enough to show the appended rows.
                                stockSummaryAdapter.notifyDataSetChanged();
                            }
                        }

                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void click(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_ok:
                // Sends the whole stored JSON, not just the rows shown so far.
                Intent intent = new Intent(this, InventoryPiechartActivity.class);
                intent.putExtra("jsonStr", jsonStr);
                startActivity(intent);
                break;
        }
    }

    /**
     * 库存查询
     */
    private void request() {
        // Clears earlier rows before a new query; the totals and page index are not cleared here.
        summaryList.clear();
        SVProgressHUD.showWithStatus(this, "加载中...", SVProgressHUD.SVProgressHUDMaskType.None);
        APIService apiManager = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        Call<ResponseBody> call = apiManager.getStockSummary(getsxUnionID(this), getaccess_token(this), locationBuilder, areaBuilder, isShowCost);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any failure reading or converting the body, including a null body, falls
                    // into the catch below.
                    String result = OutXMLJson.OutXmlJson(response.body().string());
                    useRxParse(result);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.displayToast(InventoryResultActivity.this, "查询失败，请重新选择条件查询");
                    // Hides the progress HUD opened in request; safe to call when it is already
                    // gone because of the isShowing check.
                    close();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                close();
                ToastUtils.displayToast(InventoryResultActivity.this, "网络请求失败");
            }
        });


    }

    public void close() {
        if (SVProgressHUD.isShowing(this))
            SVProgressHUD.dismiss(this);
    }

    /**
     * RxJava 线程操作 开启解析数据
     *
     * @param jsonStr 传入的String
     */
    private void useRxParse(String jsonStr) {

        // observeOn(io) before map means parsing runs on an io thread, not the new thread; results
        // are delivered on the main thread so views can be touched.
        Observable.just(jsonStr).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io()).map(new Function<String, ArrayList<StockSummaryBean>>() {
            @Override
            public ArrayList<StockSummaryBean> apply(String s) throws Exception {
                return parseSummaryData(s);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<StockSummaryBean>>() {
                    @Override
                    public void accept(ArrayList<StockSummaryBean> summaryList) throws Exception {
                        // This is the field summaryList returned by parseSummaryData; it is empty
                        // only when no rows were appended.
                        if (summaryList != null){
                            if (summaryList.isEmpty()) {
                                ToastUtils.displayToast(InventoryResultActivity.this, "暂无数据");

                            } else {
                                stockSummaryAdapter = new StockSummaryAdapter(InventoryResultActivity.this,
                                        summaryList, isShowCost);
                                lvData.setAdapter(stockSummaryAdapter);

                            }
                        }

                        // The HUD is closed on both the success and the error path.
                        close();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtils.displayToast(InventoryResultActivity.this, "查询失败，请重新选择条件查询");
                        close();
                    }
                });
    }

    /**
     * 解析当前页的数据并追加到列表，到最后一页时追加总合计行
     *
     * @param jsonStr 查询结果的Json
     * @return 当前的列表数据
     */
    private ArrayList<StockSummaryBean> parseSummaryData(String jsonStr) {
        // Stored so onLoadMore and the chart button can reuse the response.
        this.jsonStr = jsonStr;
        Gson gson = new GsonBuilder().serializeNulls().create();
        final StockSummary summary = gson.fromJson(jsonStr, StockSummary.class);
        // With no parsed result or no rows, the list is returned unchanged and isBottom stays
        // false.
        if (summary == null || summary.getRows() == null) {
            return summaryList;
        }
        int size = summary.getRows().size();
        if (size != 0) {
            // A first row with status "fail" is handled as an expired login and no rows are added;
            // reLogin is posted to the UI thread because this may run on an io thread.
            if (summary.getRows().get(0).status != null &&
                    summary.getRows().get(0).status.equals("fail")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AccessToken.reLogin(InventoryResultActivity.this);
                    }
                });

            } else {
                // Example with 45 rows: page 0 covers 0–19, page 1 covers 20–39, and page 2 clamps
                // end from 60 to 45 and sets isBottom. With exactly 20 rows the first page is
                // already the last.
                int start = page * 20;
                int end = (page + 1) * 20;
                if (end >= size) {
                    end = size;
                    isBottom = true;
                }
                for (int i = start; i < end; i++) {
                    StockSummaryBean stockSummaryBean = new StockSummaryBean();
                    // One-based position over the whole result, not within the page.
                    stockSummaryBean.index = i + 1;
                    stockSummaryBean.diDianMiaoShu = summary.getRows().get(i).didianmiaoshu;
                    stockSummaryBean.diDianBianMa = summary.getRows().get(i).didianbianma;
                    stockSummaryBean.huoPinZhongLei = summary.getRows().get(i).huopinzhonglei;
                    stockSummaryBean.chengSe = summary.getRows().get(i).chengse;
                    stockSummaryBean.kuanShi = summary.getRows().get(i).kuanshi;
                    stockSummaryBean.zongJinZhong = summary.getRows().get(i).zongjinzhong;
                    stockSummaryBean.zongJianZhong = summary.getRows().get(i).zongjianzhong;
                    stockSummaryBean.zongLingShouJia = summary.getRows().get(i).zonglingshou;
                    stockSummaryBean.jianShu = summary.getRows().get(i).jianshu;
                    stockSummaryBean.zongChengBen = summary.getRows().get(i).zongchengben;

                    summaryList.add(stockSummaryBean);

                    allzongJinZhong += summary.getRows().get(i).zongjinzhong;
                    allZongJianZhong += summary.getRows().get(i).zongjianzhong;
                    allZongLingShouJia += summary.getRows().get(i).zonglingshou;
                    allJinaShu += summary.getRows().get(i).jianshu;
                    allZongChengBen += summary.getRows().get(i).zongchengben;

                }
                // Added only once, because after isBottom onLoadMore no longer parses; its index
                // is list size plus one, e.g. 46 after 45 rows.
                if (isBottom){
                    StockSummaryBean stockSummaryBean = new StockSummaryBean();
                    stockSummaryBean.index = summaryList.size()+1;
                    stockSummaryBean.diDianMiaoShu = "总合计";
                    stockSummaryBean.zongJinZhong = allzongJinZhong;
                    stockSummaryBean.zongJianZhong = allZongJianZhong;
                    stockSummaryBean.zongLingShouJia = allZongLingShouJia;
                    stockSummaryBean.jianShu = allJinaShu;
                    stockSummaryBean.zongChengBen = allZongChengBen;

                    summaryList.add(stockSummaryBean);
                }
            }
        }
        return summaryList;

    }
}
