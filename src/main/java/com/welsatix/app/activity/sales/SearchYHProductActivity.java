/*
 * Shows a searchable list of discounted stock items for one location and returns the tapped item
 * to the calling screen. onCreate reads the location code from the launching intent, builds the
 * API client and at once runs firstProductInfo, which loads the list with an empty keyword. After
 * that, the search button or the Enter key runs searchProductInfoV3 with the typed keyword. Both
 * queries send the same kind of form map to the same endpoint and refill the shared dataBeans
 * list; the adapter is created on the first non-empty result and only refreshed afterwards.
 * Tapping a row sets result code 333 with that row under the extra "dataBean" and closes the
 * screen.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.SearchProductV2Adapter;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠品
 */
public class SearchYHProductActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    private String sxUnionID;
    private String accessToken;
    private NewApiService apiService;
    /**
     * A single list instance kept for the screen's life: both queries clear and refill it in
     * place, and item clicks index into it, so it must stay in step with the rows on screen.
     */
    private List<SearchStockBean.DataBean> dataBeans;
    /**
     * Stays null until the first response that has data, which is why the empty-result branches
     * check it before refreshing.
     */
    private SearchProductV2Adapter adapter;
    /**
     * Location code taken from the "locationCode" extra and sent quoted as LocationCode_list; if
     * the extra is missing, the quoted text null is sent.
     */
    private String location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product_v2);
        ButterKnife.bind(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;

        location = getIntent().getStringExtra("locationCode");
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        dataBeans = new ArrayList<>();
        apiService = NewRetrofitClient.INSTANCE
                .getRetrofit()
                .create(NewApiService.class);

        // Runs before the key listener is attached, so the first load starts without waiting for
        // any input.
        firstProductInfo();

        etContext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search and is consumed. The matching key-up
                // and every other key return false, so the EditText still handles ordinary typing.
                if (KeyEvent.KEYCODE_ENTER == keyCode &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    //执行查询操作
                    searchProductInfoV3();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Searches with the trimmed text of etContext. The inline progress bar shows and the keyboard
     * hides while the request runs, and the results replace the list on the main thread.
     */
    private void searchProductInfoV3() {
        pbLoading.setVisibility(View.VISIBLE);
        KeyboardUtil.hideKeyboard(SearchYHProductActivity.this);

        // LocationCode_list takes the location wrapped in single quotes, so A01 is sent as 'A01'.
        String where = "";
        where = "'" + location + "'";

        // Escape the search text for the SQL string literal and for the JSON string it is embedded in
        String keyword = etContext.getText().toString().trim()
                .replace("'", "''")
                .replace("\\", "\\\\")
                .replace("\"", "\\\"");

        // The escaped keyword sits between the % wildcards of the LIKE pattern. The escaping order
        // matters: single quotes are doubled, then backslashes, and only then do double quotes get
        // a backslash, so that added backslash is not doubled again; for example O'Re"x becomes
        // O''Re\"x. The filter and the sort settings go in two separate objects of the data array.
        String jsonData = "{\"data\":[{" +
                "\"sql_where\":" +
                "\"c1.G5Desc = '费用类' and BarCode like '%" + keyword + "%'\"" +
                "}, {" +
                "\"sql_order\":\"价格\", ";

        jsonData += "\"sort_order\":\"Asc\"";

        jsonData += "}]}";

        Log.d("json_data", jsonData);

        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("LocationCode_list", where);
        // canViewNetPrice and StockOnly are sent with the same fixed values by both query methods.
        map.put("canViewNetPrice", "N");
        map.put("StockOnly", "Y");
        map.put("json_data", jsonData);

        // The request runs on a new thread, and observeOn moves both callbacks back to the main
        // thread so they can touch views.
        apiService.searchProductInfoV3(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean bean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Any errcode other than "1" only hides the progress bar: the list and
                        // adapter stay as they were and no message is shown.
                        if (bean.errcode.equals("1")) {
                            // Non-empty data replaces the list contents in place. The adapter and
                            // its click listener are set up once, on the first such response, and
                            // later responses only call notifyDataSetChanged.
                            if (bean.data != null && !bean.data.isEmpty()) {
                                dataBeans.clear();
                                dataBeans.addAll(bean.data);
                                if (adapter == null) {
                                    adapter = new SearchProductV2Adapter(R.layout.item_product_v2,
                                            dataBeans, SearchYHProductActivity.this);
                                    rvSearch.setAdapter(adapter);
                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // position indexes dataBeans, which holds the rows
                                            // from the latest successful response.
                                            SearchStockBean.DataBean bean = dataBeans.get(position);
                                            Intent intent = new Intent();
                                            intent.putExtra("dataBean", bean);
                                            setResult(333, intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty or missing data list clears the rows shown before and
                                // shows the toast "暂无优惠".
                                dataBeans.clear();
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                                ToastUtils.displayToast(SearchYHProductActivity.this, "暂无优惠");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Network or parsing failures hide the progress bar and show the exception
                        // text as a toast.
                        pbLoading.setVisibility(View.GONE);
                        ToastUtils.displayToast(SearchYHProductActivity.this, e.toString());
                    }
                });
    }

    /**
     * Initial load called from onCreate. It sends the same request as searchProductInfoV3, but
     * with nothing between the % wildcards, which is exactly what a search with an empty keyword
     * sends. It uses a LoadingDialog instead of the inline progress bar.
     */
    private void firstProductInfo() {
        LoadingDialog.showWithStatus(this, "获取中...");
        String where = "";
        where = "'" + location + "'";

        String jsonData = "{\"data\":[{" +
                "\"sql_where\":" +
                "\"c1.G5Desc = '费用类' and BarCode like '%%'\"" +
                "}, {" +
                "\"sql_order\":\"价格\", ";

        jsonData += "\"sort_order\":\"Asc\"";

        jsonData += "}]}";

        Log.d("json_data", jsonData);

        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("LocationCode_list", where);
        map.put("canViewNetPrice", "N");
        map.put("StockOnly", "Y");
        map.put("json_data", jsonData);

        apiService.searchProductInfoV3(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean bean) throws Exception {
                        // The dialog is dismissed first in both callbacks, so it is gone before
                        // any result or error is handled.
                        LoadingDialog.dismiss();
                        // Result handling matches searchProductInfoV3; whichever of the two
                        // methods first receives data creates the adapter.
                        if (bean.errcode.equals("1")) {
                            if (bean.data != null && !bean.data.isEmpty()) {
                                dataBeans.clear();
                                dataBeans.addAll(bean.data);
                                if (adapter == null) {
                                    adapter = new SearchProductV2Adapter(R.layout.item_product_v2,
                                            dataBeans, SearchYHProductActivity.this);
                                    rvSearch.setAdapter(adapter);
                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            SearchStockBean.DataBean bean = dataBeans.get(position);
                                            Intent intent = new Intent();
                                            intent.putExtra("dataBean", bean);
                                            setResult(333, intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                dataBeans.clear();
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                                ToastUtils.displayToast(SearchYHProductActivity.this, "暂无优惠");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LoadingDialog.dismiss();
                        ToastUtils.displayToast(SearchYHProductActivity.this, e.toString());
                    }
                });
    }

    /**
     * Back closes without setResult, so the caller gets RESULT_CANCELED and no "dataBean". Search
     * runs the query again with the current text.
     */
    @OnClick({R.id.ll_back, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_search:
                searchProductInfoV3();
                break;
        }

    }

}
