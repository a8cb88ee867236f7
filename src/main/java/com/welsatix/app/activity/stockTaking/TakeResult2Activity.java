/*
 * Shows one stock-take result as a table of InventoryResultBean rows for a single leiXing type, 20
 * rows per page. onCreate reads the type and takeNum extras and calls request. request converts
 * the reply text through OutXMLJson and hands it to useRxParse. useRxParse runs parseData off the
 * UI thread, then builds the adapter once or refreshes it on the main thread. parseData keeps the
 * JSON in jsonStr and the filtered rows in srcList, so each load-more only advances page and
 * slices again. listData is the one list returned every time and grows page by page until isBottom
 * stops paging.
 */
package com.welsatix.app.activity.stockTaking;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.welsatix.app.R;
import com.welsatix.app.adapter.InventoryResultAdapter2;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.InventoryResult;
import com.welsatix.app.bean.InventoryResultBean;
import com.welsatix.app.bean.SortListBean;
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 盘点管理-盘点结果-汇总
 */

public class TakeResult2Activity extends BaseActivity {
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
    @BindView(R.id.lin_data_content)
    LinearLayout linDataContent;
    @BindView(R.id.scroll_content)
    ScrollView scrollContent;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Created on the first non-empty result; while it is null, load-more only reports that there
     * is no more data.
     */
    private InventoryResultAdapter2 inventoryResultAdapter;
    /**
     * leiXing value from the launching intent; parseData keeps only rows whose leiXing equals it.
     */
    private String type;
    private String takeNum;
    /**
     * Last JSON text given to parseData; load-more parses it again instead of calling the server.
     */
    private String jsonStr;
    /**
     * Maps sortType to sortNum from the cached sort list; stays null until the adapter is first
     * built, then is passed to it.
     */
    private HashMap<String, String> sortMap;
    /**
     * The one list parseData returns; each page of up to 20 rows is appended to it, and request
     * clears it.
     */
    ArrayList<InventoryResultBean> listData = new ArrayList<>();
    /**
     * Zero-based page index; page p covers srcList positions p*20 up to, but not including,
     * (p+1)*20.
     */
    int page = 0;
    /**
     * Running counter used as xuHao for kept rows, so they are numbered 1, 2, 3 and so on in
     * srcList order.
     */
    int num = 0;
    /**
     * Set once a page reaches the end of srcList; load-more then shows a toast instead of parsing.
     */
    boolean isBottom = false;
    /**
     * All rows of the chosen type, built only on the first successful parse and reused for every
     * later page.
     */
    ArrayList<InventoryResultBean> srcList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_inventory_result2);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        takeNum = getIntent().getStringExtra("takeNum");

        request(takeNum);

        dataHorizontal.setScrollView(headerHorizontal);
        headerHorizontal.setScrollView(dataHorizontal);

        tvTitle.setText("盘点结果");

        // Pull-down refresh is turned off; only the bottom load-more gesture is used, with a
        // LoadingView footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setOnRefreshListener((new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // After 500 ms the next page is appended from the stored jsonStr; no new network
                // request is made.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (isBottom || inventoryResultAdapter == null) {
                            ToastUtils.displayToast(TakeResult2Activity.this, "没有更多数据了");
                        } else {
                            // parseData appends page `page` to listData; with 45 kept rows, page 1
                            // adds positions 20 to 39, and page 2 adds 40 to 44 and sets isBottom.
                            page++;
                            parseData(jsonStr);
                            inventoryResultAdapter.notifyDataSetChanged();
                        }
                        // Called on both branches so the footer's loading state always ends.
                        refreshLayout.finishLoadmore();
                    }
                }, 500);


            }
        }));
    }

    @OnClick({R.id.ll_back})
    public void click(View v) {
        switch (v.getId()) {

            case R.id.ll_back:
                finish();
                break;

        }
    }


    /**
     * Clears listData, shows the progress HUD, and asks the stock-take service for the result of
     * takeNum, sending the union ID and access token from BaseActivity.
     */
    private void request(String takeNum) {
        listData.clear();
        SVProgressHUD.showWithStatus(this, "加载中...", SVProgressHUD.SVProgressHUDMaskType.None);
        Retrofit retrofit = RetrofitClient.STOCK_TAKE.getRetrofit();
        Call<ResponseBody> call = retrofit.create(APIService.class).getStockTakeResult(getsxUnionID(this), getaccess_token(this), takeNum);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any exception while reading or converting the body, including a missing
                    // body, only dismisses the HUD and shows no message.
                    String res = response.body().string();
                    String json = OutXMLJson.OutXmlJson(res);
                    useRxParse(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    close();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure a toast is shown and the HUD is dismissed; nothing is
                // retried.
                ToastUtils.displayToast(TakeResult2Activity.this, "网络未连接");
                close();
            }
        });
    }

    /**
     * Builds sortMap from cached sort-list text: it is converted by OutXMLJson, parsed into
     * SortListBean, and each row is mapped from sortType to sortNum. A repeated sortType keeps the
     * last sortNum. If parsing fails, sortMap keeps whatever it holds so far, possibly nothing,
     * but is no longer null, so it is not loaded again.
     */
    private void parseSortData(String json) {
        sortMap = new HashMap<>();
        String res = "";
        try {
            res = OutXMLJson.OutXmlJson(json);

            SortListBean listBean = new GsonBuilder().serializeNulls().create().fromJson(res, SortListBean.class);

            for (int i = 0; i < listBean.getRows().size(); i++) {
                String sortNum = listBean.getRows().get(i).sortNum;
                String sortName = listBean.getRows().get(i).sortType;
                sortMap.put(sortName, sortNum);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * parseData runs on an IO scheduler and its result is handled on the main thread. datas is
     * always the listData field, since parseData returns it on every path, so the adapter is built
     * over listData and later pages are appended to that same list before notifyDataSetChanged.
     */
    private void useRxParse(String res) {
        Observable.just(res)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .map(new Function<String, ArrayList<InventoryResultBean>>() {
                    @Override
                    public ArrayList<InventoryResultBean> apply(String res) {
                        return parseData(res);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<InventoryResultBean>>() {
                    @Override
                    public void accept(ArrayList<InventoryResultBean> datas) {
                        if (datas != null) {
                            // The list is empty when data was empty, no row matched type, or the
                            // error branch ran; the toast shows and no adapter is created.
                            if (datas.isEmpty()) {
                                ToastUtils.displayToast(TakeResult2Activity.this, "暂无数据");
                            } else {
                                if (inventoryResultAdapter != null) {
                                    inventoryResultAdapter.notifyDataSetChanged();
                                } else {
                                    // Sort data is read from the local cache only here, just
                                    // before the adapter is first built.
                                    if (sortMap == null) {
                                        String json = getSortListCache(TakeResult2Activity.this);
                                        parseSortData(json);
                                    }
                                    inventoryResultAdapter = new InventoryResultAdapter2(TakeResult2Activity.this, datas, takeNum, sortMap);
                                    lvData.setAdapter(inventoryResultAdapter);

                                }
                            }
                        }
                        // Reached on every outcome so the HUD is dismissed; exceptions from
                        // parseData, such as Double.valueOf on a non-numeric amount, go to the
                        // error consumer below instead.
                        close();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        close();
                    }
                });
    }

    /**
     * Dismisses the progress HUD only if it is still showing; every request path ends here.
     */
    public void close() {
        if (SVProgressHUD.isShowing(TakeResult2Activity.this)) {
            SVProgressHUD.dismiss(TakeResult2Activity.this);
        }
    }

    /**
     * Parses res, stores it in jsonStr for later pages, and appends page `page` of srcList to
     * listData.
     */
    private ArrayList<InventoryResultBean> parseData(String res) {
        jsonStr = res;
        InventoryResult InventoryResult = new GsonBuilder().serializeNulls().create().fromJson(res, com.welsatix.app.bean.InventoryResult.class);
        int size = InventoryResult.data.size();
        // When data is empty and errmsg is not the expired-token "access token错误", listData is
        // returned unchanged.
        if (size != 0 || InventoryResult.errmsg != null && InventoryResult.errmsg.contains("access token错误")) {
            String code = InventoryResult.errcode;
            // Any errcode other than "1" with data, or the expired-token errmsg without data,
            // triggers a re-login. That call is posted to the UI thread because the first parse
            // runs on an IO thread.
            if (code.equals("1")) {
                if (srcList == null) {
                    srcList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        com.welsatix.app.bean.InventoryResult.RowsBean row = InventoryResult.data.get(i);
                        // Blank amounts become "0" so Double.valueOf below can parse them.
                        if (row.jianShu.isEmpty()) {
                            row.jianShu = "0";
                        }
                        if (row.jinZhong.isEmpty()) {
                            row.jinZhong = "0";
                        }
                        if (row.lingShouJiaGe.isEmpty()) {
                            row.lingShouJiaGe = "0";
                        }

                        // Rows of other types are skipped and do not use up a serial number.
                        if (row.leiXing.equals(type)) {
                            InventoryResultBean bean = new InventoryResultBean();
                            num += 1;
                            bean.xuHao = num;
                            bean.leiXing = this.type;
                            bean.huoPinZhongLei = row.huoPinZhongLei;
                            bean.kuanShi = row.kuanShi;
                            bean.jiuLiaoZhongLei = row.jiuLiaoZhongLei;
                            bean.jiJiaFangShi = row.jiJiaFangShi;
                            bean.jianShu = Double.valueOf(row.jianShu);
                            bean.jinZhong = Double.valueOf(row.jinZhong);
                            bean.lingShouJiaGe = Double.valueOf(row.lingShouJiaGe);
                            srcList.add(bean);
                        }
                    }
                }
                // With no kept rows, the empty list is returned and isBottom is not set; load-more
                // is still refused because no adapter gets created.
                if (srcList.size() == 0) {
                    return listData;
                }
                // 每页20条
                int start = page * 20;
                int end = (page + 1) * 20;
                // The last page may be short: with 45 rows, page 2 gets start 40 and end 60,
                // clipped to 45, and isBottom is set. An exact multiple also sets it, as with 40
                // rows on page 1, where end equals the size.
                if (end >= srcList.size()) {
                    end = srcList.size();
                    isBottom = true;
                }
                for (int i = start; i < end; i++) {
                    InventoryResultBean row = srcList.get(i);
                    listData.add(row);
                }
            } else {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AccessToken.reLogin(TakeResult2Activity.this);
                    }
                });

            }
        }
        return listData;
    }

}
