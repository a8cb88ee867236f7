/*
 * Shows a store's sales detail records as a scrollable table with a frozen header row, twenty
 * records per page. On creation it reads the logged-in user's credentials and the location,
 * category and date-range filters from the launching intent. request then fetches every record in
 * one call off the main thread. On success, parse builds the header and the first page into
 * mTableDatas, and setData hands them to a LockTableView. Each pull-up load-more advances page and
 * calls loadMoreData, which appends the next slice of the already-fetched saleBean4 list; isMax
 * stops the paging once that list is used up.
 */
package com.welsatix.app.activitynew.shopsales;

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

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.shopsales.bean.SalesSummaryStep4Bean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.locktableview.LockTableView;
import com.welsatix.app.view.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopSalesResultV3Activity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Credentials sent with every API request, copied from the logged-in user in initView.
     */
    private String sxUnionID;
    private String access_token;
    /**
     * Location filter from the intent; request wraps it in single quotes before sending, so after
     * the first call the field holds the quoted form.
     */
    private String localCode;
    private String sortCode;
    /**
     * Date-range bounds passed unchanged from the intent extras to the API.
     */
    private String start;
    private String end;
    /**
     * Every record from the last successful response; paging slices this list and does not fetch
     * again.
     */
    private List<SalesSummaryStep4Bean.DataBean> saleBean4;
    /**
     * Table rows as lists of cell strings: index 0 is the header row built by parse, and later
     * rows are appended in display order.
     */
    private ArrayList<ArrayList<String>> mTableDatas;

    @BindView(R.id.contentView)
    LinearLayout mContentView;
    /**
     * Zero-based page index; page p covers records p*20 up to (p+1)*20, exclusive.
     */
    int page = 0;
    /**
     * Becomes true once a page reaches the end of saleBean4; load-more then reports that there is
     * no more data instead of advancing page.
     */
    boolean isMax = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, and initView writes to the bound title
        // view, so these calls must stay in this order.
        setContentView(R.layout.activity_sale_detail4);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView() {
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        // These four extras come from the launching screen and are used as-is as the query
        // filters.
        localCode = getIntent().getStringExtra("localCode");
        sortCode = getIntent().getStringExtra("sortCode");
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
    }

    private void initData() {
        request();
    }

    private void request() {
        // The dialog stays up until one of the two subscriber callbacks dismisses it.
        LoadingDialog.showWithStatus(this, "加载中...");
        NewApiService apiService1 = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Quotes the location code once, so 001 becomes '001'; a value that already starts with a
        // quote is left alone, which keeps repeated calls from wrapping it twice.
        if (!this.localCode.startsWith("'")) {
            this.localCode = "'" + this.localCode + "'";
        }
        // A fresh list for each request, so results from an earlier call are not mixed in.
        this.saleBean4 = new ArrayList<>();
        Log.d("旧版门店销售", "locationList = " + this.localCode + "\nsortList = " + this.sortCode);
        // The call runs on a new thread and its result is delivered on the main thread, where the
        // dialog and the views may be updated; the last argument is sent as an empty string.
        apiService1.getSalesSummaryStep4(sxUnionID, access_token, this.localCode, this.sortCode, this.start, this.end, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesSummaryStep4Bean>() {
                    @Override
                    public void accept(SalesSummaryStep4Bean salesSummaryStep4Bean) throws Exception {
                        LoadingDialog.dismiss();
                        // errcode "1" means success; any other value is handled as an error, and
                        // errmsg decides how.
                        if (salesSummaryStep4Bean.errcode.equals("1")) {
                            // An empty result only shows a toast; no table is built, so the
                            // content area stays empty.
                            if (salesSummaryStep4Bean.data.size() == 0) {
                                ToastUtils.displayToast(ShopSalesResultV3Activity.this, "未查询到结果");
                                return;
                            }
                            saleBean4.addAll(salesSummaryStep4Bean.data);
                            parse();
                            if (mTableDatas != null && mTableDatas.size() > 0) {
                                setData();
                            }
                        } else {
                            // A token error in the message sends the user through re-login; any
                            // other error message is shown as it is.
                            if (salesSummaryStep4Bean.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(ShopSalesResultV3Activity.this);
                            } else {
                                ToastUtils.displayToast(ShopSalesResultV3Activity.this, salesSummaryStep4Bean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.dismiss();
                        // Network or parsing failures end up here, and the exception text is shown
                        // to the user.
                        ToastUtils.displayToast(ShopSalesResultV3Activity.this, "获取数据异常：" + throwable.toString());
                    }
                });
    }

    private void parse() {
        // Rebuilds the table from scratch: the header first, then only the rows of the current
        // page.
        mTableDatas = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Header labels; their order must match the 33 cells appended for each row here and in
        // loadMoreData.
        titles.add("序号");
        titles.add("收据日期");
        titles.add("顾客姓名");
        titles.add("主销");
        titles.add("副销");
        titles.add("状态");
        titles.add("首饰描述");
        titles.add("标签价");
        titles.add("折扣");
        titles.add("最终售价");
        titles.add("当天金价");
        titles.add("实销金价");
        titles.add("实销金价(不含工费)");
        titles.add("零售工费");
        titles.add("旧金工费");
        titles.add("旧金金费");
        titles.add("实销金额");
        titles.add("条码号");
        titles.add("证书编号");
        titles.add("主石粒数");
        titles.add("主石石重");
        titles.add("副石粒数");
        titles.add("副石石重");
        titles.add("颜色");
        titles.add("净度");
        titles.add("件重");
        titles.add("证书金重");
        titles.add("旧料折后金重");
        titles.add("旧金类别");
        titles.add("兑换类别");
        titles.add("手寸");
        titles.add("销售类型");
        titles.add("销售款式");
        mTableDatas.add(titles);
        int total = saleBean4.size();
        // Exclusive end of the page. With 45 records, page 0 gives 20, which is below 45, so rows
        // 0-19 are added and isMax stays false. With 15 records, 20 >= 15, so pageEnd is clamped
        // to 15 and isMax becomes true.
        int maxIdxPage0 = (page + 1) * 20;
        int pageEnd = 0;
        if (maxIdxPage0 >= total) {
            isMax = true;
            pageEnd = total;
        } else {
            pageEnd = maxIdxPage0;
        }
        for (int i = page * 20; i < pageEnd; i++) {
            ArrayList<String> content = new ArrayList<>();
            // The row number is the overall index plus one, so numbering carries on across pages
            // and the second page starts at 21.
            content.add(String.valueOf(i + 1));
            content.add(saleBean4.get(i).shoujuriqi);
            content.add(saleBean4.get(i).gukexingming);
            content.add(saleBean4.get(i).zhuxiao);
            content.add(saleBean4.get(i).fuxiao);
            content.add(saleBean4.get(i).zhuangtai);
            content.add(saleBean4.get(i).shoushimiaoshu);
            content.add(saleBean4.get(i).biaoqianjia);
            content.add(saleBean4.get(i).zhekou);
            content.add(saleBean4.get(i).zuizhongshoujia);
            content.add(saleBean4.get(i).dangtianjinjia);
            content.add(saleBean4.get(i).shixiaojinjia);
            content.add(saleBean4.get(i).shixiaojinjia2);
            content.add(saleBean4.get(i).lingshougongfei);
            content.add(saleBean4.get(i).jiujingongfei);
            content.add(saleBean4.get(i).jiujingjinfei);
            content.add(saleBean4.get(i).shixiaojine);
            content.add(saleBean4.get(i).tiaomahao);
            content.add(saleBean4.get(i).zhengshubianhao);
            content.add(saleBean4.get(i).zhushilishu);
            content.add(saleBean4.get(i).zhushishizhong);
            content.add(saleBean4.get(i).fushilishu);
            content.add(saleBean4.get(i).fushishizhong);
            content.add(saleBean4.get(i).yanse);
            content.add(saleBean4.get(i).jingdu);
            content.add(saleBean4.get(i).jianzhong);
            content.add(saleBean4.get(i).zhengshujinzhong);
            content.add(saleBean4.get(i).jiuliaozhehoujinzhong);
            content.add(saleBean4.get(i).jiujinleibie);
            content.add(saleBean4.get(i).duihuanleibie);
            content.add(saleBean4.get(i).shoucun);
            content.add(saleBean4.get(i).xiaoshouleixing);
            content.add(saleBean4.get(i).xiaoshoukuanshi);
            mTableDatas.add(content);
        }
    }

    private void setData() {
        // The table is drawn into the bound mContentView container using the rows from parse.
        final LockTableView mLockTableView = new LockTableView(this, mContentView, mTableDatas);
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
                .setNullableString("") //空值替换值
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                })
                .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                    @Override
                    public void onLeft(HorizontalScrollView view) {
                        Log.e("滚动边界", "滚动到最左边");
                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {
                        Log.e("滚动边界", "滚动到最右边");
                    }
                })
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh(final XRecyclerView mXRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {
                        // Pull-to-refresh only stops the spinner after one second; it neither
                        // fetches again nor rebuilds the rows.
                        Log.e("onRefresh", Thread.currentThread().toString());
                        //核心刷新逻辑，这里仅模拟1s刷新...
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mXRecyclerView.refreshComplete();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onLoadMore(final XRecyclerView mXRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {
                        //核心刷新逻辑，这里仅模拟1s刷新...
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //核心加载数据逻辑，注意是将增量数据加到现有的二维数组中
                                if (!isMax) {
                                    page++;
                                    loadMoreData();
                                    // Passes the list handed to this listener back to the table so
                                    // the view redraws with the new rows.
                                    mLockTableView.setTableDatas(mTableDatas);
                                } else {
                                    mXRecyclerView.setNoMore(true);
                                    ToastUtils.displayToast(ShopSalesResultV3Activity.this, "没有更多数据了");
                                }
                                // The load-more spinner is stopped in both branches.
                                mXRecyclerView.loadMoreComplete();
                            }
                        }, 1000);
                    }
                })
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View item, int position) {
                    }
                })
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View item, int position) {
                    }
                })
                .setOnItemSeletor(R.color.dashline_color) //设置点击背景色
                .show(); //显示表格,此方法必须调用
        // Load-more has to be enabled here, or onLoadMore, and with it the paging, never runs.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(true);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(true);
        mLockTableView.getTableScrollView().setRefreshProgressStyle(4);
    }

    @OnClick(R.id.ll_back)
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Appends the rows of the current page index to mTableDatas and leaves earlier rows untouched;
     * the caller increments page first. It uses the same end-of-list clamp as parse and sets isMax
     * when the slice reaches the last record.
     */
    private void loadMoreData() {
        int total = saleBean4.size();
        int maxIdxPage = (page + 1) * 20;
        int pageEnd = 0;
        if (maxIdxPage >= total) {
            isMax = true;
            pageEnd = total;
        } else {
            pageEnd = maxIdxPage;
        }
        for (int i = page * 20; i < pageEnd; i++) {
            ArrayList<String> content = new ArrayList<>();
            // The cell order mirrors parse and the header; change all three together.
            content.add(String.valueOf(i + 1));
            content.add(saleBean4.get(i).shoujuriqi);
            content.add(saleBean4.get(i).gukexingming);
            content.add(saleBean4.get(i).zhuxiao);
            content.add(saleBean4.get(i).fuxiao);
            content.add(saleBean4.get(i).zhuangtai);
            content.add(saleBean4.get(i).shoushimiaoshu);
            content.add(saleBean4.get(i).biaoqianjia);
            content.add(saleBean4.get(i).zhekou);
            content.add(saleBean4.get(i).zuizhongshoujia);
            content.add(saleBean4.get(i).dangtianjinjia);
            content.add(saleBean4.get(i).shixiaojinjia);
            content.add(saleBean4.get(i).shixiaojinjia2);
            content.add(saleBean4.get(i).lingshougongfei);
            content.add(saleBean4.get(i).jiujingongfei);
            content.add(saleBean4.get(i).jiujingjinfei);
            content.add(saleBean4.get(i).shixiaojine);
            content.add(saleBean4.get(i).tiaomahao);
            content.add(saleBean4.get(i).zhengshubianhao);
            content.add(saleBean4.get(i).zhushilishu);
            content.add(saleBean4.get(i).zhushishizhong);
            content.add(saleBean4.get(i).fushilishu);
            content.add(saleBean4.get(i).fushishizhong);
            content.add(saleBean4.get(i).yanse);
            content.add(saleBean4.get(i).jingdu);
            content.add(saleBean4.get(i).jianzhong);
            content.add(saleBean4.get(i).zhengshujinzhong);
            content.add(saleBean4.get(i).jiuliaozhehoujinzhong);
            content.add(saleBean4.get(i).jiujinleibie);
            content.add(saleBean4.get(i).duihuanleibie);
            content.add(saleBean4.get(i).shoucun);
            content.add(saleBean4.get(i).xiaoshouleixing);
            content.add(saleBean4.get(i).xiaoshoukuanshi);
            mTableDatas.add(content);
        }
    }


}
