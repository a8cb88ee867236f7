/*
 * Shows a stock detail table for the place code and sort code passed in the launching intent, with
 * a header and a data area in two linked horizontal scroll views. One network request fetches all
 * rows. The response is turned into JSON and cut into pages of twenty rows that are appended to
 * the shared list. The raw JSON is kept in jsonStr, so load-more cuts the next page from it
 * without another request. Pull-to-refresh clears the list, resets paging and requests again. A
 * progress HUD is shown for each request and dismissed through close() on each outcome.
 */
package com.welsatix.app.activity.inventoryManger;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welsatix.app.R;
import com.welsatix.app.adapter.StockDetailAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.StockDetail;
import com.welsatix.app.bean.StockDetailBean;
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
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class InventoryResult2Activity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.data_horizontal)
    SyncHorizontalScrollView dataHorizontal;
    @BindView(R.id.header_horizontal)
    SyncHorizontalScrollView headerHorizontal;
    @BindView(R.id.lv_data)
    NoscrollListView lvData;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_detail_cost)
    TextView tvDetailCost;
    /**
     * Replaced with a new instance each time a parse returns a non-empty list; load-more only
     * notifies it, so it stays null until some result has rows.
     */
    private StockDetailAdapter stockDetailAdapter;
    private String sortCode;
    private String didianbianma;//地点编码
    /**
     * Read from the intent and sent unchanged to both the server and the adapter; "N" also hides
     * the cost header.
     */
    private String isShowCost = "";
    /**
     * Last response text; load-more re-slices it instead of fetching again.
     */
    private String jsonStr;

    /**
     * Zero-based page index into the cached response, twenty rows per page.
     */
    int page = 0;
    /**
     * Set by parseData once the slice just appended reaches the last row.
     */
    private boolean isBottom = false;

    /**
     * Accumulates rows across pages and is the list every parseData call returns.
     */
    ArrayList<StockDetailBean> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stock_detail);
        ButterKnife.bind(this);

        // Each scroll view is linked to the other, in both directions.
        dataHorizontal.setScrollView(headerHorizontal);
        headerHorizontal.setScrollView(dataHorizontal);

        tvTitle.setText("库存明细列表");
        sortCode = getIntent().getStringExtra("sortCode");
        didianbianma = getIntent().getStringExtra("didianbianma");
        isShowCost = getIntent().getStringExtra("isShowCost");

        // Any value other than "N" keeps the cost header visible.
        if (isShowCost.equals("N")) {
            tvDetailCost.setVisibility(View.GONE);
        }
        request();

//刷新加多功能
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the 2-second delay the accumulated rows are dropped and paging
                        // reset, so the next parse starts again at page 0.
                        if (lists != null) {
                            lists.clear();
                        }
                        page = 0;
                        isBottom = false;

                        request();

                        // Refresh is marked finished as soon as the request is queued, not when
                        // its response arrives.
                        refreshLayout.finishRefreshing();

                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // No further page exists once isBottom is set, so only a toast is shown.
                if (isBottom) {
                    ToastUtils.displayToast(InventoryResult2Activity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Advancing the page and reparsing jsonStr appends the next twenty
                            // rows to the same list object the adapter was given.
                            page++;
                            parseData(jsonStr);

                            // Guards the case where no non-empty result has created the adapter
                            // yet.
                            if (stockDetailAdapter != null) {
                                stockDetailAdapter.notifyDataSetChanged();
                            }
                            refreshLayout.finishLoadmore();
                        }
                    }, 800);
                }
            }
        });


    }

    /**
     * Dismisses the HUD only if it is still showing, so it can be called from any outcome path.
     */
    public void close() {
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }

    @OnClick(R.id.ll_back)
    public void click(View view) {
        // Only the back view is routed here by the binding.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    private void request() {
        SVProgressHUD.showWithStatus(this, "加载中...", SVProgressHUD.SVProgressHUDMaskType.None);
        // The place code and sort code are each wrapped in single quotes before sending, alongside
        // the union ID and access token helpers.
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .getStockDetail(getsxUnionID(this), getaccess_token(this), "'" + didianbianma + "'", "'" + sortCode + "'", isShowCost)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body or any exception from the conversion or the parse setup
                            // lands in the catch, which dismisses the HUD without a toast.
                            String s = OutXMLJson.OutXmlJson(response.body().string());
                            useRxParse(s);

                        } catch (Exception e) {
                            e.printStackTrace();
                            close();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        close();
                        // A network failure dismisses the HUD and shows a failure toast.
                        ToastUtils.displayToast(InventoryResult2Activity.this, "网络请求失败");
                    }
                });
    }

    /**
     * Parses on the main thread, since parsing appends to the list the adapter shows, and touches
     * views only on the main thread.
     */
    private void useRxParse(String s) {
        Observable.just(s)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, ArrayList<StockDetailBean>>() {
                    @Override
                    public ArrayList<StockDetailBean> apply(String s) throws Exception {
                        return parseData(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<StockDetailBean>>() {
                    @Override
                    public void accept(ArrayList<StockDetailBean> stockDetailBeen) throws Exception {
                        close();
                        // parseData returns the shared lists field in every branch, so the adapter
                        // always receives that same list object, including after a refresh has
                        // cleared and refilled it.
                        if (stockDetailBeen != null) {
                            if (stockDetailBeen.isEmpty()) {
                                // Also reached when the server reports a failed status, since that
                                // branch adds no rows.
                                ToastUtils.displayToast(InventoryResult2Activity.this, "暂无数据");
                            } else {
                                stockDetailAdapter = new StockDetailAdapter(InventoryResult2Activity.this, stockDetailBeen, isShowCost);
                                lvData.setAdapter(stockDetailAdapter);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        close();
                    }
                });
    }


    private ArrayList<StockDetailBean> parseData(String s) {
        // Cached before parsing so onLoadMore can reuse this exact response.
        jsonStr = s;
        StockDetail stockDetail = new GsonBuilder().serializeNulls().create().fromJson(s, StockDetail.class);

        int all = stockDetail.Rows.size();

        // An empty Rows array leaves lists untouched.
        if (all == 0) {
            return lists;
        } else if (stockDetail.Rows.get(0).status != null && stockDetail.Rows.get(0).status.equals("fail")) {
            /* 自动登录 */
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AccessToken.reLogin(InventoryResult2Activity.this);
                }
            });
            return lists;
        } else {
            /* 加载分页数据到listview中 **/
            int begin = page * 20;
            // With 45 rows, page 0 covers 0–19 and page 1 covers 20–39. Page 2 gets finish 60,
            // which is clamped to 45 with isBottom set, so rows 40–44 are added. With exactly 40
            // rows, page 1's finish equals 40, so isBottom is already set there and no empty page
            // follows.
            int finish = (page + 1) * 20;
            if (finish >= all) {
                isBottom = true;
                finish = all;
            }
            List<StockDetail.RowsBean> rows = stockDetail.Rows;
            for (int i = begin; i < finish; i++) {
                StockDetailBean bean = new StockDetailBean();
                // Index is the 1-based position in the full response, so row i = 20 gets 21.
                bean.setIndex(i + 1);
                bean.setDidianmiaoshu(rows.get(i).didianmiaoshu);
                bean.setHuopinzhonglei(rows.get(i).huopinzhonglei);
                bean.setKuanshi(rows.get(i).kuanshi);
                bean.setHuopinbianhao(rows.get(i).huopinbianhao);
                bean.setHuopinmiaoshu(rows.get(i).huopinmiaoshu);
                bean.setZhengshujinzhong(rows.get(i).zhengshujinzhong);
                bean.setJianzhong(rows.get(i).jianzhong);
                bean.setLingshoujiage(rows.get(i).lingshoujiage);
                bean.setZhengshubianhao(rows.get(i).zhengshubianhao);
                bean.setTiaomahao(rows.get(i).tiaomahao);
                bean.setCunfang(rows.get(i).cunfang);
                bean.setWeizhi(rows.get(i).weizhi);
                bean.setZongchengben(rows.get(i).zongchengben);
                // Appends rather than replaces, so earlier pages stay in the list.
                lists.add(bean);
            }
            return lists;
        }

    }

}
