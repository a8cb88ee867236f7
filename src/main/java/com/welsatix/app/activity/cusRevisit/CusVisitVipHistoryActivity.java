/*
 * Shows the server-side visit history for one VIP customer and lets the user search it by name or
 * phone. onCreate reads the customer id and credentials, and request() fetches the list. The
 * result goes into listData and into the customers field, which startSear later filters;
 * pull-to-refresh calls request() again. Search terms are kept in an ACache entry "history" as one
 * comma-joined string, newest first, and initResultItem turns that string into the suggestion
 * list. The aCache field is assigned only in the iv_search click branch, so initResultItem and the
 * clearSearch branch run after that tap.
 */
package com.welsatix.app.activity.cusRevisit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.adapter.RvAdapter;
import com.welsatix.app.adapter.SearchViewUtils;
import com.welsatix.app.adapter.VipCusHistoryAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CusVisitVipHistoryActivity extends BaseActivity {

    @BindView(R.id.list_data)
    RecyclerView listData;
    @BindView(R.id.tv_result)
    TextView tvResult;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.clearSearch)
    ImageView clearSearch;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.cardView_search)
    CardView mCardViewSearch;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    //保存获取的顾客列表结果
    private ArrayList<GetCustomerListBean.DataBean> customers;
    /**
     * Credentials and the customer id read once in onCreate; request() sends all three to
     * getCustomerList.
     */
    private String sxUnionId, accessToken, customerid;
    private String employeeID;
    /**
     * Holds the matches of the latest search; startSear clears and refills this same object, which
     * is the list placed in the outgoing Intent.
     */
    ArrayList<GetCustomerListBean.DataBean> resultList;
    private ACache aCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_histroy);
        ButterKnife.bind(this);
        tvTitle.setText("顾客回访列表");

        // getExtras() must be non-null here; "customerid" becomes the last argument of the
        // getCustomerList call.
        customerid = getIntent().getExtras().getString("customerid");
        employeeID = getEmployeeID(this);
        accessToken = getaccess_token(this);
        sxUnionId = getsxUnionID(this);

        listData.setLayoutManager(new LinearLayoutManager(this));
        ivSearch.setVisibility(View.GONE);

        request();
        initRefreshLayout();
    }

    /**
     * Rebuilds the suggestion list from the cached history. For example, "bob,ann" gives ["bob",
     * "ann", "历史记录"]. Tapping an entry reruns startSear with that text. Tapping the clear item
     * wipes the cache and rebuilds the list, so only the trailing label is left.
     */
    private void initResultItem() {
        ArrayList<String> strings = new ArrayList<>();
        if (aCache.getAsString("history") != null) {
            String[] split = aCache.getAsString("history").split(",");
            for (int i = 0; i < split.length; i++) {
                strings.add(split[i]);
            }
        }
        // This label is always appended last, so the list has at least one row even when no
        // history exists.
        strings.add("历史记录");
        RvAdapter rAdapter = new RvAdapter(strings, new RvAdapter.IListener() {
            @Override
            public void normalItemClick(String value) {
                startSear(value);
            }

            @Override
            public void clearItemClick() {
                // Clears the whole cache opened under the name "history" in the iv_search branch,
                // not only the "history" key. The list is then rebuilt from empty storage.
                aCache.clear();
                initResultItem();
            }
        });
        recyclerView.setAdapter(rAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_back, R.id.iv_search, R.id.iv_search_back, R.id.clearSearch})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.clearSearch:
                // The clearSearch icon submits the search rather than clearing the field. The text
                // is trimmed, so input made only of spaces counts as empty and only shows a toast.
                String value = mEtSearch.getText().toString().trim();
                if (value.isEmpty()) {
                    ToastUtils.displayToast(CusVisitVipHistoryActivity.this, "请输入有效内容");
                } else {
                    if (aCache.getAsString("history") != null) {
                        String history = aCache.getAsString("history");
                        // Prepends the new term: with stored "ann" and input "bob", the stored
                        // value becomes "bob,ann". Repeated terms are kept, and a term containing
                        // a comma later splits into several entries.
                        StringBuilder sb = new StringBuilder(value);
                        sb.append("," + history);
                        aCache.put("history", sb.toString());
                    } else
                        aCache.put("history", value);
                    startSear(value);

                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_search:
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mEtSearch.requestFocus();

                // The only place aCache is assigned; it must run before initResultItem, which
                // reads it.
                aCache = ACache.get(this, "history");
                initResultItem();
                // The iv_search_back branch makes the same call with the same arguments.
                SearchViewUtils.handleToolBar(getApplicationContext(), mCardViewSearch, mEtSearch);

                break;
            case R.id.iv_search_back:
                SearchViewUtils.handleToolBar(getApplicationContext(), mCardViewSearch, mEtSearch);
                break;

        }
    }


    /**
     * Fetches the "VIPHistory" list for this customer, with an empty fifth argument. The call runs
     * on a new thread and the result is handled on the main thread. Success requires errcode "1".
     * An empty data list shows tvResult and detaches the adapter; otherwise the rows are copied
     * into a fresh customers list. Any other errcode shows errmsg, and a thrown error shows its
     * message in a toast.
     */
    private void request() {
        ApiService api = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        // Reads the employee id again into a local that shadows the field of the same name.
        String employeeID = getEmployeeID(this);
        api.getCustomerList(sxUnionId, accessToken, "VIPHistory", employeeID, "", customerid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getCustomerListBean -> {
                    if (getCustomerListBean.errcode.equals("1")) {
                        if (getCustomerListBean.data.isEmpty()) {
                            tvResult.setVisibility(View.VISIBLE);
                            listData.setAdapter(null);


                        } else {
                            tvResult.setVisibility(View.GONE);

                            // A new list is built on every successful load instead of appending,
                            // so repeated refreshes do not duplicate rows.
                            customers = new ArrayList<GetCustomerListBean.DataBean>();
                            customers.addAll(getCustomerListBean.data);
                            VipCusHistoryAdapter adapter = new VipCusHistoryAdapter(R.layout.item_customer_history, customers);
                            listData.setAdapter(adapter);
                        }

                    } else {
                        ToastUtils.displayToast(CusVisitVipHistoryActivity.this, getCustomerListBean.errmsg);

                    }


                }, throwable -> {
                    ToastUtils.displayToast(CusVisitVipHistoryActivity.this, "获取数据异常：" + throwable.getMessage());


                });

    }

    /**
     * Sets up pull-to-refresh only. The header is capped at 80, and load-more is turned off.
     */
    private void initRefreshLayout() {
        //设置支持刷新加载
        SinaRefreshView headerView = new SinaRefreshView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //访问数据
                        request();

                        // Runs right after request() starts the asynchronous call, so the header
                        // closes before the new data arrives.
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Fetches nothing; it only closes the load-more footer after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束加载
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });


    }

    /**
     * Filters the loaded customers. A name matches by substring, but a phone number must match in
     * full: "Li" matches "Li Wei", while "1380" does not match "13800000000". If there are
     * matches, they open SeachResActivity; if there are none, or no customers are loaded, a toast
     * is shown.
     */
    private void startSear(String value) {
        if (resultList == null) {
            resultList = new ArrayList<>();

        } else
            resultList.clear();
        if (!customers.isEmpty()) {
            for (int i = 0; i < customers.size(); i++) {
                if (customers.get(i).custermerName.contains(value) ||
                        customers.get(i).mobliePhone.equals(value)) {
                    resultList.add(customers.get(i));
                }
            }

            if (!resultList.isEmpty()) {
                Intent intent = new Intent(CusVisitVipHistoryActivity.this, SeachResActivity.class);
                // The list travels as a Serializable extra. SeachResActivity reads it back with
                // getSerializable("list").
                intent.putExtra("list", resultList);
                intent.putExtra("vip", true);
                // A non-null "isvip" together with "vip" true makes SeachResActivity pick
                // CustomerAdapterVip2.
                intent.putExtra("isvip", "a");
                startActivity(intent);
            } else {
                ToastUtils.displayToast(CusVisitVipHistoryActivity.this, "未查询到结果");
            }

        } else {
            ToastUtils.displayToast(CusVisitVipHistoryActivity.this, "未查询到结果");
        }
    }
}
