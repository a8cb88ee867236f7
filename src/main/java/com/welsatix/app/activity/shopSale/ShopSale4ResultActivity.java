/*
 * Shows a store sales detail table built from one network query. onCreate reads the store list,
 * category list, date range and title from the launching Intent and calls request. request sends
 * one Retrofit call, and its callback hands the converted body to parseResponse. parseResponse
 * runs parseData on a background scheduler, which turns the body into string rows in mTableDatas,
 * then builds a LockTableView on the main thread. Load-more only re-reads the saved jsonStr and
 * appends the next 20 rows; it never goes back to the network.
 */
package com.welsatix.app.activity.shopSale;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SaleBean4;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;
import com.welsatix.app.view.locktableview.LockTableView;
import com.welsatix.app.view.xrecyclerview.XRecyclerView;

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

/**
 * 门店销售
 */
public class ShopSale4ResultActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.contentView)
    LinearLayout mContentView;

    /**
     * Zero-based index of the last 20-row page copied into mTableDatas; onLoadMore increments it
     * before calling loadMoreData.
     */
    int page = 0;
    /**
     * Header row at index 0 followed by data rows; the same list object is given to LockTableView,
     * so rows appended later by loadMoreData land in the list the table was built on.
     */
    private ArrayList<ArrayList<String>> mTableDatas;
    /**
     * Set once the current page reaches the last row of the response; after that onLoadMore shows
     * the no-more message instead of paging.
     */
    boolean isMax = false;

    /**
     * Values passed through to getSalesSummaryStep4; localCode is wrapped in single quotes by
     * request before sending.
     */
    private String start, end, sortCode, localCode;
    /**
     * Converted response text kept by parseData so loadMoreData can parse it again without a
     * second request.
     */
    private String jsonStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_detail4);
        ButterKnife.bind(this);
        // The localCode extra must be present, because request calls startsWith on it.
        localCode = getIntent().getStringExtra("localCode");//门店编号列表
        sortCode = getIntent().getStringExtra("sortCode");//大类编号列表
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        request();
    }

    private void request() {
        // Every exit path below dismisses this dialog: both Retrofit callbacks and both Rx
        // consumers in parseResponse.
        SVProgressHUD.showWithStatus(this, "加载中...");
        APIService apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        // The startsWith check stops a second call to request from quoting the value twice: A01
        // becomes 'A01', and 'A01' stays unchanged.
        if (!localCode.startsWith("\'")) { //门店编号加引号
            localCode = "\'"  + localCode + "\'";
        }
        Log.d("旧版门店销售", "locationList = " +localCode
                + "\nsortList = " + sortCode
                + "\nemployeeID = " + getMyEployeeID(this)
                + "\nstartDate = " + start
                + "\nEndDate = " + end
        );

        // The session values come from BaseActivity helpers; enqueue returns at once and the
        // result arrives in the callbacks below.
        apiService.getSalesSummaryStep4(getsxUnionID(this), getaccess_token(this),
                localCode, sortCode, start, end, getMyEployeeID(this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The body is converted by OutXMLJson before parsing. On any exception
                            // the progress dialog is dismissed and a message is shown.
                            String res = response.body().string();
                            // parseResponse returns before parsing finishes, so on success the
                            // dialog stays up until the Rx subscriber dismisses it.
                            parseResponse(OutXMLJson.OutXmlJson(res));
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (SVProgressHUD.isShowing(ShopSale4ResultActivity.this)) {
                                SVProgressHUD.dismiss(ShopSale4ResultActivity.this);
                            }
                            ToastUtils.displayToast(ShopSale4ResultActivity.this, "加载失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Reached on transport errors such as no connection, not on error status
                        // codes, which go to onResponse.
                        if (SVProgressHUD.isShowing(ShopSale4ResultActivity.this)) {
                            SVProgressHUD.dismiss(ShopSale4ResultActivity.this);
                        }
                        ToastUtils.displayToast(ShopSale4ResultActivity.this, "网络连接失败");
                    }
                });
    }

    /**
     * Chain order: the value is emitted on a new thread, parseData runs in map on the io
     * scheduler, and the consumers run on the main thread. Any exception thrown inside parseData,
     * such as malformed JSON, goes to the error consumer.
     */
    private void parseResponse(final String jsonData) {
        Observable.just(jsonData)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .map(new Function<String, ArrayList<ArrayList<String>>>() {
                    @Override
                    public ArrayList<ArrayList<String>> apply(String jsonData) {
                        return parseData(jsonData);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<ArrayList<String>>>() {
                    @Override
                    public void accept(ArrayList<ArrayList<String>> strings) {
                        if (SVProgressHUD.isShowing(ShopSale4ResultActivity.this)) {
                            SVProgressHUD.dismiss(ShopSale4ResultActivity.this);
                        }
                        // Reads the field, which is the same list parseData returned. An empty
                        // result or a "fail" status adds no header row, so no table is built in
                        // those cases.
                        if (mTableDatas != null && mTableDatas.size() > 0) {
                            setData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        if (SVProgressHUD.isShowing(ShopSale4ResultActivity.this)) {
                            SVProgressHUD.dismiss(ShopSale4ResultActivity.this);
                        }
                        ToastUtils.displayToast(ShopSale4ResultActivity.this, "加载失败");
                    }
                });
    }

    /**
     * Builds the table over mTableDatas with the first row locked as a header. It wires
     * pull-to-refresh and load-more to the local paging in loadMoreData.
     */
    private void setData() {
        LockTableView mLockTableView = new LockTableView(this, mContentView, mTableDatas);
        mLockTableView.setLockFristColumn(false) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(130) //列最大宽度
                .setMinColumnWidth(30) //列最小宽度
                .setMinRowHeight(10) //行最小高度
                .setMaxRowHeight(30) //行最大高度
                .setTextViewSize(13) //单元格字体大小
                .setFristRowBackGroudColor(R.color.black3) //表头背景色
                .setTableHeadTextColor(R.color.white) //表头字体颜色
                .setTableContentTextColor(R.color.black_deep) //单元格字体颜色
                .setNullableString("") //空值替换成字符串
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    //横向滚动监听事件
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                }).setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                    //滚动状态监听事件
                    @Override
                    public void onLeft(HorizontalScrollView view) {
                        Log.e("滚动边界", "滚动到最左边");
                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {
                        Log.e("滚动边界", "滚动到最右边");
                    }
                }).setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh(final XRecyclerView mXRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {
                        Log.e("onRefresh", Thread.currentThread().toString());
                        // Refresh does not request new data; it only ends the spinner after one
                        // second.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mXRecyclerView.refreshComplete();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onLoadMore(final XRecyclerView mXRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {
                        // After a one-second delay, either appends the next 20 rows from jsonStr
                        // or marks the list as finished. loadMoreComplete runs in both branches so
                        // the loading footer always closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isMax) {
                                    page++;
                                    loadMoreData(jsonStr);
                                    // This mTableDatas is the listener's parameter, which shadows
                                    // the field that loadMoreData appended to.
                                    mLockTableView.setTableDatas(mTableDatas);
                                } else {
                                    mXRecyclerView.setNoMore(true);
                                    ToastUtils.displayToast(ShopSale4ResultActivity.this, "没有更多数据了");
                                }
                                mXRecyclerView.loadMoreComplete();
                            }
                        }, 1000);
                    }
                }).setOnItemClickListenter(new LockTableView.OnItemClickListenter() {//单元格点击监听事件
            @Override
            public void onItemClick(View v, int position) {
            }
        }).setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {//单元格长按监听事件
            @Override
            public void onItemLongClick(View v, int position) {
            }
        }).setOnItemSeletor(R.color.dashline_color).show(); //设置Item被选中颜色
        // These are set after show() and switch on the pull and load-more gestures that trigger
        // the listeners above.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(true);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(true);
        mLockTableView.getTableScrollView().setRefreshProgressStyle(4);
    }


    /**
     * Only the back container is handled, and it closes the screen; tvOk is bound but has no click
     * handler here.
     */
    @OnClick({
            R.id.ll_back
    })
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Runs on the io scheduler. It keeps the text in jsonStr, replaces mTableDatas with a fresh
     * list and fills it with the header plus the page selected by page. Gson parses before the
     * empty check, so malformed text throws before any branch is taken.
     */
    private ArrayList<ArrayList<String>> parseData(String jsonData) {
        jsonStr = jsonData;
        mTableDatas = new ArrayList<>();
        Gson gson = new GsonBuilder().serializeNulls().create();
        final SaleBean4 mSaleBean = gson.fromJson(jsonData, SaleBean4.class);

        // Only this exact text counts as an empty result; the list then stays empty and setData is
        // not called.
        if (jsonData.equals("{\"Rows\":[]}")) {
            // Posted to the UI thread because this method runs on the io scheduler.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.displayToast(ShopSale4ResultActivity.this, "未查询到结果");
                }
            });
        } else {
            // Only the first row's status is checked; "fail" sends the user to re-login and builds
            // no table.
            if (mSaleBean.getRows().get(0).status != null
                    && mSaleBean.getRows().get(0).status.equals("fail")) {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AccessToken.reLogin(ShopSale4ResultActivity.this);
                    }
                });
            } else {

                //设置表头title
                ArrayList<String> headRow = new ArrayList<>();
                // There are 33 header columns, and each data row below adds 33 cells in the same
                // order; adding or moving a column means changing this list, the row loop here and
                // the loop in loadMoreData together.
                headRow.add("序号");
                headRow.add("收据日期");
                headRow.add("顾客姓名");
                headRow.add("主销");
                headRow.add("副销");
                headRow.add("状态");
                headRow.add("首饰描述");
                headRow.add("标签价");
                headRow.add("折扣");
                headRow.add("最终售价");
                headRow.add("当天金价");
                headRow.add("实销金价");
                headRow.add("实销金价(不含工费)");
                headRow.add("零售工费");
                headRow.add("旧金工费");
                headRow.add("旧金金费");
                headRow.add("实销金额");
                headRow.add("条码号");
                headRow.add("证书编号");
                headRow.add("主石粒数");
                headRow.add("主石石重");
                headRow.add("副石粒数");
                headRow.add("副石石重");
                headRow.add("颜色");
                headRow.add("净度");
                headRow.add("件重");
                headRow.add("证书金重");
                headRow.add("旧料折后金重");
                headRow.add("旧金类别");
                headRow.add("兑换类别");
                headRow.add("手寸");
                headRow.add("销售类型");
                headRow.add("销售款式");

                // Kept at index 0 so that setLockFristRow(true) in setData pins it as the header.
                mTableDatas.add(headRow); //加入表头

                // 每页20行
                int start, end;
                // Example with 45 rows: page 0 takes rows 0 to 19, page 1 takes rows 20 to 39, and
                // page 2 computes end 60, which is clamped to 45 and sets isMax.
                start = page * 20;
                end = 20 * (page + 1);
                // Because the test is >=, a response with exactly 20 rows sets isMax on the first
                // page, so the first load-more reports that there is no more data.
                if (end >= mSaleBean.getRows().size()) {
                    isMax = true;
                    end = mSaleBean.getRows().size();
                }

                for (int j = start; j < end; j++) {
                    ArrayList<String> ss = new ArrayList<>();
                    // The number is taken from the absolute index, so numbering continues across
                    // pages: the first row of page 1 shows 21.
                    int m = j + 1;
                    ss.add(String.valueOf(m)); //序号
                    ss.add(mSaleBean.getRows().get(j).shoujuriqi); // 收据日期
                    ss.add(mSaleBean.getRows().get(j).gukexingming); // 顾客姓名
                    ss.add(mSaleBean.getRows().get(j).zhuxiao); // 主销
                    ss.add(mSaleBean.getRows().get(j).fuxiao); // 副销
                    ss.add(mSaleBean.getRows().get(j).zhuangtai); // 状态
                    ss.add(mSaleBean.getRows().get(j).shoushimiaoshu); // 首饰描述
                    ss.add(mSaleBean.getRows().get(j).biaoqianjia); // 标签价
                    ss.add(mSaleBean.getRows().get(j).zhekou); // 折扣
                    ss.add(mSaleBean.getRows().get(j).zuizhongshoujia); // 最终售价
                    ss.add(mSaleBean.getRows().get(j).dangtianjinjia); // 当天金价
                    ss.add(mSaleBean.getRows().get(j).shixiaojinjia); // 实销金价
                    ss.add(mSaleBean.getRows().get(j).shixiaojinjia2); //实销金价(不含工费)
                    ss.add(mSaleBean.getRows().get(j).lingshougongfei); // 零售工费
                    ss.add(mSaleBean.getRows().get(j).jiujingongfei); // 旧金工费
                    ss.add(mSaleBean.getRows().get(j).jiujingjinfei); // 旧金金费
                    ss.add(mSaleBean.getRows().get(j).shixiaojine); //实销金额
                    ss.add(mSaleBean.getRows().get(j).tiaomahao); // 条码号
                    ss.add(mSaleBean.getRows().get(j).zhengshubianhao); // 证书编号
                    ss.add(mSaleBean.getRows().get(j).zhushilishu); // 主石粒数
                    ss.add(mSaleBean.getRows().get(j).zhushishizhong); // 主石石重
                    ss.add(mSaleBean.getRows().get(j).fushilishu); // 副石粒数
                    ss.add(mSaleBean.getRows().get(j).fushishizhong); // 副石石重
                    ss.add(mSaleBean.getRows().get(j).yanse); // 颜色
                    ss.add(mSaleBean.getRows().get(j).jingdu); // 净度
                    ss.add(mSaleBean.getRows().get(j).jianzhong); // 件重
                    ss.add(mSaleBean.getRows().get(j).zhengshujinzhong); // 证书金重
                    ss.add(mSaleBean.getRows().get(j).jiuliaozhehoujinzhong); // 旧料折后金重
                    ss.add(mSaleBean.getRows().get(j).jiujinleibie); // 旧金类别
                    ss.add(mSaleBean.getRows().get(j).duihuanleibie); // 兑换类别
                    ss.add(mSaleBean.getRows().get(j).shoucun); // 手寸
                    ss.add(mSaleBean.getRows().get(j).xiaoshouleixing); // 销售类型
                    ss.add(mSaleBean.getRows().get(j).xiaoshoukuanshi); // 销售款式

                    mTableDatas.add(ss);
                }
            }
        }

        return mTableDatas;
    }

    /**
     * Appends page number page of the rows in jsonStr to mTableDatas using the same 20-row
     * arithmetic as parseData, but adds no header and does no empty or status check. It relies on
     * parseData having already filled jsonStr and mTableDatas, and on onLoadMore having
     * incremented page.
     */
    private void loadMoreData(String jsonData) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        final SaleBean4 mSaleBean = gson.fromJson(jsonData, SaleBean4.class);

        int start, end;
        start = page * 20;
        end = 20 * (page + 1);
        // With 45 rows and page 2, start is 40 and end is clamped from 60 to 45, so the last 5
        // rows are added and isMax is set.
        if (end >= mSaleBean.getRows().size()) {
            isMax = true;
            end = mSaleBean.getRows().size();
        }

        for (int j = start; j < end; j++) {
            ArrayList<String> ss = new ArrayList<>();
            int m = j + 1;
            // The cells must stay in the same order as headRow in parseData, or values will land
            // under the wrong header.
            ss.add(String.valueOf(m)); //序号
            ss.add(mSaleBean.getRows().get(j).shoujuriqi); // 收据日期
            ss.add(mSaleBean.getRows().get(j).gukexingming); // 顾客姓名
            ss.add(mSaleBean.getRows().get(j).zhuxiao); // 主销
            ss.add(mSaleBean.getRows().get(j).fuxiao); // 副销
            ss.add(mSaleBean.getRows().get(j).zhuangtai); // 状态
            ss.add(mSaleBean.getRows().get(j).shoushimiaoshu); // 首饰描述
            ss.add(mSaleBean.getRows().get(j).biaoqianjia); // 标签价
            ss.add(mSaleBean.getRows().get(j).zhekou); // 折扣
            ss.add(mSaleBean.getRows().get(j).zuizhongshoujia); // 最终售价
            ss.add(mSaleBean.getRows().get(j).dangtianjinjia); // 当天金价
            ss.add(mSaleBean.getRows().get(j).shixiaojinjia); // 实销金价
            ss.add(mSaleBean.getRows().get(j).shixiaojinjia2); //实销金价(不含工费)
            ss.add(mSaleBean.getRows().get(j).lingshougongfei); // 零售工费
            ss.add(mSaleBean.getRows().get(j).jiujingongfei); // 旧金工费
            ss.add(mSaleBean.getRows().get(j).jiujingjinfei); // 旧金金费
            ss.add(mSaleBean.getRows().get(j).shixiaojine); //实销金额
            ss.add(mSaleBean.getRows().get(j).tiaomahao); // 条码号
            ss.add(mSaleBean.getRows().get(j).zhengshubianhao); // 证书编号
            ss.add(mSaleBean.getRows().get(j).zhushilishu); // 主石粒数
            ss.add(mSaleBean.getRows().get(j).zhushishizhong); // 主石石重
            ss.add(mSaleBean.getRows().get(j).fushilishu); // 副石粒数
            ss.add(mSaleBean.getRows().get(j).fushishizhong); // 副石石重
            ss.add(mSaleBean.getRows().get(j).yanse); // 颜色
            ss.add(mSaleBean.getRows().get(j).jingdu); // 净度
            ss.add(mSaleBean.getRows().get(j).jianzhong); // 件重
            ss.add(mSaleBean.getRows().get(j).zhengshujinzhong); // 证书金重
            ss.add(mSaleBean.getRows().get(j).jiuliaozhehoujinzhong); // 旧料折后金重
            ss.add(mSaleBean.getRows().get(j).jiujinleibie); // 旧金类别
            ss.add(mSaleBean.getRows().get(j).duihuanleibie); // 兑换类别
            ss.add(mSaleBean.getRows().get(j).shoucun); // 手寸
            ss.add(mSaleBean.getRows().get(j).xiaoshouleixing); // 销售类型
            ss.add(mSaleBean.getRows().get(j).xiaoshoukuanshi); // 销售款式

            mTableDatas.add(ss);
        }
    }
}
