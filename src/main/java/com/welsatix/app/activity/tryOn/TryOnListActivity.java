/*
 * Shows the potential-customer rows for the date range passed in the extras, 20 rows per page, in
 * a list whose header and data areas scroll horizontally together. request() fetches the data
 * through Retrofit, passes the body through OutXMLJson.OutXmlJson, and hands the result to
 * parseData. parseData keeps the last JSON in jsonStr, so load-more can cut the next 20 rows from
 * it without a new network call. The page and isMax fields are shared paging state:
 * pull-to-refresh clears the list, resets them and fetches again, and load-more advances page. A
 * "fail" status on the first row starts AccessToken.reLogin.
 */
package com.welsatix.app.activity.tryOn;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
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
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welsatix.app.R;
import com.welsatix.app.adapter.TryOnDataAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.TryOnList;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.NoscrollListView;
import com.welsatix.app.view.SVProgressHUD;
import com.welsatix.app.view.SyncHorizontalScrollView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TryOnListActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.header_horizontal)

    SyncHorizontalScrollView mHeaderHorizontal;
    @BindView(R.id.lv_data)
    NoscrollListView lvData;
    @BindView(R.id.data_horizontal)
    SyncHorizontalScrollView mDataHorizontal;
    @BindView(R.id.lin_data_content)
    LinearLayout linDataContent;
    @BindView(R.id.scroll_content)
    ScrollView scrollContent;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Filled from the intent extras in onCreate and sent unchanged with every request.
     */
    private String startDate;
    private String endDate;
    private TryOnDataAdapter tryOnDataAdapter;
    /**
     * Rows from every page parsed so far, in order. Load-more appends to it and refresh clears it.
     */
    private ArrayList<TryOnList.RowsBean> dataList;
    /**
     * The last JSON parsed. Load-more re-parses it at the next page index.
     */
    private String jsonStr;
    /**
     * Zero-based page index: page n covers rows 20n to 20n+19 of the parsed result.
     */
    int page = 0;
    /**
     * Becomes true once a page reaches the end of the rows. Load-more then only shows a "no more"
     * message, until a refresh resets it.
     */
    boolean isMax = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_on_list);
        ButterKnife.bind(this);
        // getExtras is used without a null check, so this screen must be started with an intent
        // that carries both extras, as TryOnActivity does.
        Bundle bundle = getIntent().getExtras();
        startDate = bundle.getString("startDate");
        endDate = bundle.getString("endDate");

        // Each scroll view gets the other as its partner, so scrolling either one horizontally
        // moves both, keeping the column headers over their data.
        mDataHorizontal.setScrollView(mHeaderHorizontal);
        mHeaderHorizontal.setScrollView(mDataHorizontal);

        tvTitle.setText("潜在客户列表");

        //设置刷新视图
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setMaxHeadHeight(80);//刷新头大小
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a 2000 ms delay, clears the rows, resets paging and fetches again.
                // finishRefreshing runs right after the request is enqueued, so the refresh header
                // closes before the new data arrives; the HUD covers the wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dataList != null) {
                            dataList.clear();
                        }
                        // restart paging from the first page
                        page = 0;
                        isMax = false;
                        request();
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // No network call is made here. The page index is advanced and the stored JSON is
                // parsed again, so parseData appends the next 20 rows. The adapter check skips
                // load-more until a first successful parse has created one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isMax) {
                            ToastUtils.displayToast(TryOnListActivity.this, "没有更多了");
                        } else if (tryOnDataAdapter != null) {
                            page++;
                            // parseData also creates a new adapter over the same list. The notify
                            // call then goes to that new adapter.
                            parseData(jsonStr);
                            tryOnDataAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
        request();
    }

    @OnClick(R.id.ll_back)
    public void click(){
        finish();
    }

    private void request() {
        // The HUD is dismissed either by parseData or by one of the two error paths below.
        SVProgressHUD.showWithStatus(this, "加载中...");
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .getTryOnList(getsxUnionID(this),getaccess_token(this),startDate,endDate)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The body is read once and converted to JSON by OutXMLJson before
                        // parsing. Any exception here closes the HUD and shows a message.
                        try {
                            // The body is read once and converted to JSON by OutXMLJson before
                            // parsing. Any exception here closes the HUD and shows a message.
                            parseData(OutXMLJson.OutXmlJson(response.body().string()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (SVProgressHUD.isShowing(TryOnListActivity.this)) {
                                SVProgressHUD.dismiss(TryOnListActivity.this);
                            }
                            ToastUtils.displayToast(TryOnListActivity.this, "数据加载失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // onFailure covers transport errors only; an error response from the
                        // server still reaches onResponse and is handled there.
                        if (SVProgressHUD.isShowing(TryOnListActivity.this)) {
                            SVProgressHUD.dismiss(TryOnListActivity.this);
                        }
                        ToastUtils.displayToast(TryOnListActivity.this, "网络连接失败");
                    }
                });
    }

    /**
     * Turns one page of the JSON into rows and appends them to dataList. It handles three cases:
     * an empty result shows a toast, a "fail" status on the first row starts a re-login, and
     * anything else adds rows 20*page up to the end of that page.
     */
    private void parseData(String jsonStr) {
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }

        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        this.jsonStr = jsonStr;
        Gson gson = new GsonBuilder().serializeNulls().create();

        final TryOnList tryOnList = gson.fromJson(jsonStr, TryOnList.class);

        // Only this exact text counts as an empty result. Any other response goes on to read the
        // first row.
        if (jsonStr.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(this, "未查询到结果");
        } else if (tryOnList.getRows().get(0).status!=null&&tryOnList.getRows().get(0).status.equals("fail")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AccessToken.reLogin(TryOnListActivity.this);
                }
            });
        } else {


            int size = tryOnList.getRows().size();

            // Finds where the current page ends. With 45 rows: page 0 gives temp 20, which is less
            // than 45, so rows 0 to 19 are added. Page 2 gives temp 60, which is at least 45, so
            // isMax is set and rows 40 to 44 are added. With exactly 40 rows, page 1 already sets
            // isMax.
            int temp = (page + 1) * 20;

            if (temp >= size) {
                isMax = true;
            } else {
                size = temp;
            }

            for (int i = 20 * page; i < size; i++) {
                TryOnList.RowsBean bean = new TryOnList.RowsBean();
                // The sequence number is the row's 1-based position in the whole result, not
                // within its page, so it keeps counting across pages.
                bean.setXuHao(String.valueOf(i + 1));
                bean.setShiDaiDanHao(tryOnList.getRows().get(i).getShiDaiDanHao());
                bean.setHuiFangRiQi(tryOnList.getRows().get(i).getHuiFangRiQi());
                bean.setJingShouRen(tryOnList.getRows().get(i).getJingShouRen());
                bean.setGuKeXingMing(tryOnList.getRows().get(i).getGuKeXingMing());
                bean.setGuKeDianHua(tryOnList.getRows().get(i).getGuKeDianHua());
                // Only this code field is trimmed before display. trim is called on it directly,
                // so a row without this field would fail here.
                bean.setShouShiBianMa(tryOnList.getRows().get(i).getShouShiBianMa().trim());
                bean.setShouShiMiaoShu(tryOnList.getRows().get(i).getShouShiMiaoShu());
                bean.setYuanYin(tryOnList.getRows().get(i).getYuanYin());
                bean.setGuKePingGu(tryOnList.getRows().get(i).getGuKePingGu());
                bean.setXiangMu(tryOnList.getRows().get(i).getXiangMu());

                //添加到列表集合
                dataList.add(bean);
            }


             // A new adapter is built on every parse over the same growing dataList, so the list
             // always shows all pages loaded so far.
             tryOnDataAdapter=new TryOnDataAdapter(this, dataList);
            lvData.setAdapter(tryOnDataAdapter);
        }
    }
}
