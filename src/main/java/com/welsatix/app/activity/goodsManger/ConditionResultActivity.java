/*
 * Shows a paged list of products found by a search whose request parameters arrive in the
 * launching intent as a serializable map. onCreate hides the cost views when isShowCost is "N",
 * links the header and data horizontal scrollers to each other, and calls request, which posts the
 * map through Retrofit. The reply text goes to useRxParse, which parses it off the main thread
 * with parseData and then builds the Stock2Adapter on the main thread. parseData appends one page
 * of twenty rows to the shared lists field and keeps the reply in jsonStr, so load-more reparses
 * the same reply with a larger page instead of calling the server again.
 */
package com.welsatix.app.activity.goodsManger;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.welsatix.app.adapter.Stock2Adapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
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
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConditionResultActivity extends BaseActivity {

    @BindView(R.id.header_horizontal)
    SyncHorizontalScrollView headerHorizontal;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_zongchengben)
    TextView tvZongchengben;
    @BindView(R.id.lv_data)
    NoscrollListView lvData;
    @BindView(R.id.data_horizontal)
    SyncHorizontalScrollView dataHorizontal;
    @BindView(R.id.lin_data_content)
    LinearLayout linDataContent;
    @BindView(R.id.scroll_content)
    ScrollView scrollContent;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Any value other than "N" leaves the cost header views visible, and the same value is passed
     * to Stock2Adapter.
     */
    private String isShowCost = "N";
    /**
     * Zero-based page index read by parseData; page p covers rows p*20 to p*20+19 of the parsed
     * reply.
     */
    int page = 0;
    /**
     * Accumulates rows across pages; parseData returns this same list, and that is the list handed
     * to Stock2Adapter.
     */
    ArrayList<SearchStockBean.DataBean> lists = new ArrayList<>();
    private Stock2Adapter stock2Adapter;
    private HashMap<String, String> parametersMap;
    /**
     * Last reply text parsed, kept so load-more can reparse it without a new request; null until
     * the first parse.
     */
    private String jsonStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_detail2);
        ButterKnife.bind(this);
        parametersMap = (HashMap<String, String>) getIntent().getExtras().getSerializable("parametersMap");

        // Each scroller is given the other, in both directions, so the header columns and data
        // columns move together.
        dataHorizontal.setScrollView(headerHorizontal);
        headerHorizontal.setScrollView(dataHorizontal);


        isShowCost = getIntent().getExtras().getString("isShowCost");
        //权限判断
        if (isShowCost.equals("N")) {
            tvZongchengben.setVisibility(View.GONE);
        }

        tvTitle.setText("搜寻结果列表");
        //权限判断
        if (isShowCost.equals("N")) {
            textView.setVisibility(View.GONE);
            tvZongchengben.setVisibility(View.GONE);
        }

        //刷新控件
        refreshLayout.setEnableRefresh(false);
        // With pull-to-refresh disabled, only the load-more footer configured here is reachable by
        // the user.
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Clears the accumulated rows before requesting again so a refresh does not append
                // duplicates; the refresh indicator is closed at once, not after the delayed
                // request.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (lists != null) {
                            lists.clear();
                        }
                        request();
                    }
                }, 2000);
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Before the first successful parse there is no adapter or stored reply,
                        // so the load-more spinner is just closed.
                        if (stock2Adapter == null || jsonStr == null) {
                            refreshLayout.finishLoadmore();
                            return;
                        }
                        // Advancing page before parseData makes it append the next twenty rows;
                        // once page*20 reaches the row count the loop adds nothing and the list
                        // stays as it is.
                        page++;
                        parseData(jsonStr);
                        // parseData changed lists in place, so the adapter only has to be told the
                        // data changed.
                        stock2Adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadmore();

                    }
                }, 500);
            }
        });

        request();
    }

    @OnClick(R.id.ll_back)
    public void doClick() {
        finish();
    }

    /**
     * Reads the map from the intent again if the field is null, then always issues the request.
     */
    private void request() {
        if (parametersMap != null) {
            requestInfo();
        } else {
            parametersMap = (HashMap<String, String>) getIntent().getExtras().getSerializable("parametersMap");
            requestInfo();
        }
    }


    private void requestInfo() {
        // This progress HUD is dismissed through close on every outcome: parse error, network
        // failure, empty result or success.
        SVProgressHUD.showWithStatus(ConditionResultActivity.this, "加载中...", SVProgressHUD.SVProgressHUDMaskType.None);//展示数据时显示加载进度条
        NewApiService newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        Call<ResponseBody> responseBodyCall = newApiService.searchProductInfoV2(parametersMap);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String strResult = null;
                try {
                    // Any exception while reading the body, a null body included, or while
                    // converting the text ends in the failure toast and dismisses the HUD.
                    strResult = response.body().string();
                    useRxParse(OutXMLJson.OutXmlJson(strResult));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.displayToast(ConditionResultActivity.this, "查询失败,请减少或增加条件");
                    close();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures only dismiss the HUD, with no message shown.
                close();
            }
        });

    }


    private void useRxParse(String strResult) {
        // The server's exact text for an empty result is caught here before any JSON parsing; an
        // empty reply formatted any other way goes on to parseData.
        if (strResult.equals("{\"errcode\":\"1\",\"errmsg\":\"\", \"data\":[]}")) {
            ToastUtils.displayToast(this, "未查询到有数据");
            close();
        } else {
            // The parse runs on an io thread and the adapter is built on the main thread; an
            // exception thrown in parseData reaches the error consumer below.
            Observable.just(strResult).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
                    .map(new Function<String, ArrayList<SearchStockBean.DataBean>>() {
                        @Override
                        public ArrayList<SearchStockBean.DataBean> apply(String s) throws Exception {
                            return parseData(s);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<SearchStockBean.DataBean>>() {
                @Override
                public void accept(ArrayList<SearchStockBean.DataBean> dataBeans) throws Exception {
                    if (dataBeans != null) {
                        // An empty list also results when the first row reports a failed status,
                        // since parseData then adds nothing.
                        if (dataBeans.isEmpty()) {
                            close();
                            ToastUtils.displayToast(ConditionResultActivity.this, "暂无数据");
                        } else {
                            close();
                            // An adapter is created on the first successful load; later pages
                            // reuse it through notifyDataSetChanged.
                            stock2Adapter = new Stock2Adapter(ConditionResultActivity.this, dataBeans, isShowCost);
                            lvData.setAdapter(stock2Adapter);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    ToastUtils.displayToast(ConditionResultActivity.this, "查询失败,请减少或增加条件");
                    close();
                }
            });
        }
    }

    /**
     * 解析数据  json to list
     */
    private ArrayList<SearchStockBean.DataBean> parseData(String s) {
        // Stored before parsing so load-more can reparse this reply.
        this.jsonStr = s;
        Gson gson = new GsonBuilder().serializeNulls().create();
        SearchStockBean stockBean = gson.fromJson(s, SearchStockBean.class);
        int count = stockBean.data.size();
        if (count != 0) {
            // A "fail" status on the first row triggers a re-login on the main thread, and no rows
            // are added.
            if (stockBean.data.get(0).status != null && stockBean.data.get(0).status.equals("fail")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AccessToken.reLogin(ConditionResultActivity.this);
                    }
                });

            } else {
                // Worked example with 45 rows: page 0 caps count at 20 and adds rows 0 to 19; page
                // 1 caps at 40 and adds 20 to 39; page 2 keeps 45 and adds 40 to 44; page 3 adds
                // none.
                int realCount = ((page + 1) * 20);
                if (realCount < count) {
                    count = realCount;
                }

                List<SearchStockBean.DataBean> data = stockBean.data;
                for (int i = page * 20; i < count; i++) {
                    // index is one-based, so the first row of page 1 gets 21.
                    data.get(i).index = (i + 1);
                    lists.add(data.get(i));
                }
            }
        }
        return lists;
    }


    public void close() {
        // Dismisses only while the HUD is showing, so every exit path can call close whether or
        // not the HUD is still up.
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }

}
