/*
 * Shows the detailed rows of one stock-take result, 20 per page, for the takeNum, type and
 * sortCode from the launching intent. request sends those three values to the service, converts
 * the reply through OutXMLJson and passes it to useRxParse. useRxParse runs parseData on an IO
 * thread and builds or refreshes the adapter on the main thread. Unlike the summary screen, no
 * rows are filtered or kept between pages. Each load-more parses jsonStr again and converts only
 * the next slice of the response's data into listData.
 */
package com.welsatix.app.activity.stockTaking;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.welsatix.app.R;
import com.welsatix.app.adapter.InventoryResultAdapter3;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.InventoryResult;
import com.welsatix.app.bean.InventoryResultBean;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 盘点管理-盘点结果-详情
 */

public class TakeResult3Activity extends BaseActivity {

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


    /**
     * Created on the first non-empty result; while it is null, load-more only reports that there
     * is no more data.
     */
    private InventoryResultAdapter3 inventoryResultAdapter;
    private String type;
    private String takeNum;
    /**
     * Third value sent with takeNum and type in the detail request.
     */
    private String sortCode;
    /**
     * Last JSON text seen by parseData, parsed again for every later page.
     */
    private String jsonStr;

    /**
     * The single list parseData returns and the adapter receives; each page is appended to it.
     */
    ArrayList<InventoryResultBean> listData = new ArrayList<>();



    /**
     * Zero-based page index; page p covers data positions p*20 up to, but not including, (p+1)*20.
     */
    int page = 0;
    /**
     * Set when a page reaches the end of data; load-more then only shows a toast.
     */
    boolean isBottom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_inventory_result3);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        takeNum = getIntent().getStringExtra("takeNum");
        sortCode = getIntent().getStringExtra("sortCode");


        request();

        dataHorizontal.setScrollView(headerHorizontal);
        headerHorizontal.setScrollView(dataHorizontal);

        tvTitle.setText("盘点详情");

        // Only the load-more footer is active; pull-down refresh is turned off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setOnRefreshListener((new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The next page comes from the stored jsonStr after 500 ms, with no new network
                // call.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (isBottom || inventoryResultAdapter == null) {
                            ToastUtils.displayToast(TakeResult3Activity.this, "没有更多数据了");
                        } else {
                            page++;
                            parseData(jsonStr);
                            inventoryResultAdapter.notifyDataSetChanged();
                        }
                        // Runs on both branches so the loading footer always stops.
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
     * Clears listData and shows the HUD, then requests the detail rows; the last two arguments are
     * sent as empty strings.
     */
    private void request() {
        listData.clear();
        SVProgressHUD.showWithStatus(this, "加载中...", SVProgressHUD.SVProgressHUDMaskType.None);
        Retrofit retrofit = RetrofitClient.STOCK_TAKE.getRetrofit();
        Call<ResponseBody> call = retrofit.create(APIService.class).getStockTakeResultDetail(getsxUnionID(this), getaccess_token(this), takeNum, type, sortCode, "", "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any exception while reading or converting the body only dismisses the HUD.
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
                // On network failure a toast is shown and the HUD is dismissed; there is no retry.
                ToastUtils.displayToast(TakeResult3Activity.this, "网络未连接");
                close();
            }
        });
    }

    /**
     * parseData runs on an IO scheduler, and the list it returns is handled on the main thread.
     * That list is always the listData field, so the adapter is built over it once and afterwards
     * only notified.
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
                            // The list is empty when data was empty or the error branch ran; the
                            // toast shows and no adapter is created.
                            if (datas.isEmpty()) {
                                ToastUtils.displayToast(TakeResult3Activity.this, "暂无数据");
                            } else {
                                if (inventoryResultAdapter != null) {
                                    inventoryResultAdapter.notifyDataSetChanged();
                                } else {
                                    inventoryResultAdapter = new InventoryResultAdapter3(TakeResult3Activity.this, datas);
                                    lvData.setAdapter(inventoryResultAdapter);

                                }
                            }
                        }
                        // Reached on every outcome so the HUD is dismissed; errors in parseData,
                        // such as Double.valueOf on a non-numeric amount, end in the error
                        // consumer.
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

    public void close() {
        if (SVProgressHUD.isShowing(TakeResult3Activity.this)) {
            SVProgressHUD.dismiss(TakeResult3Activity.this);
        }
    }

    /**
     * Parses the whole response on every call but converts only rows start to end-1 of data, so
     * earlier pages are not converted again.
     */
    private ArrayList<InventoryResultBean> parseData(String res) {
        jsonStr = res;
        InventoryResult InventoryResult = new GsonBuilder().serializeNulls().create().fromJson(res, com.welsatix.app.bean.InventoryResult.class);
        int size = InventoryResult.data.size();
        if (size != 0 || InventoryResult.errmsg != null && InventoryResult.errmsg.contains("access token错误")) {
            String code = InventoryResult.errcode;
            // Any errcode other than "1" with data, or the expired-token errmsg "access token错误"
            // without data, triggers a re-login on the UI thread, because the first parse runs on
            // an IO thread.
            if (code.equals("1")) {
                // 每页20条
                int start = page * 20;
                int end = (page + 1) * 20;
                // Clipping example: with 45 rows, page 2 gets start 40 and end 60, cut to 45, and
                // isBottom is set; with 20 rows, isBottom is set on page 0.
                if (end >= size) {
                    end = size;
                    isBottom = true;
                }
                for (int i = start; i < end; i++) {
                    com.welsatix.app.bean.InventoryResult.RowsBean row = InventoryResult.data.get(i);
                    // Blank amounts are replaced with "0" before Double.valueOf parses them.
                    if (row.jianShu.isEmpty()) {
                        row.jianShu = "0";
                    }
                    if (row.jinZhong.isEmpty()) {
                        row.jinZhong = "0";
                    }
                    if (row.lingShouJiaGe.isEmpty()) {
                        row.lingShouJiaGe = "0";
                    }
                    InventoryResultBean bean = new InventoryResultBean();
                    // xuHao is the 1-based position in the full response, so numbering continues
                    // across pages; for example, the first row of page 1 gets 21.
                    bean.xuHao = i + 1;
                    bean.leiXing = row.leiXing;
                    bean.huoPinBianMa = row.huoPinBianMa;
                    bean.tiaoMaHao = row.tiaoMaHao;
                    bean.huoPinMiaoShu = row.huoPinMiaoShu;
                    bean.huoPinZhongLei = row.huoPinZhongLei;
                    bean.kuanShi = row.kuanShi;
                    bean.jiuLiaoZhongLei = row.jiuLiaoZhongLei;
                    bean.jiJiaFangShi = row.jiJiaFangShi;
                    bean.jianShu = Double.valueOf(row.jianShu);
                    bean.jinZhong = Double.valueOf(row.jinZhong);
                    bean.lingShouJiaGe = Double.valueOf(row.lingShouJiaGe);
                    listData.add(bean);
                }
            } else {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AccessToken.reLogin(TakeResult3Activity.this);
                    }
                });

            }
        }
        return listData;
    }

}
