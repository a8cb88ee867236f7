/*
 * Searches products by the text typed into edt_info, shows the results in a two-column grid and
 * opens ProductInfoActivity for a tapped item. The search request runs through Retrofit's
 * asynchronous enqueue, and the raw response body is passed through OutXMLJson.OutXmlJson to get
 * the JSON string handed to parse(). parse() treats a result whose first row lacks Status
 * "success" as a lost login and calls AccessToken.reLogin instead of showing results. dbName is
 * read from the "LoginCache" cache in onCreate and passed to the list adapter.
 */
package com.welsatix.app.activity.shopOption;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.shopOrder.ProductInfoActivity;
import com.welsatix.app.adapter.ProductListAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ProductBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClientSXOrder;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductSearchActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.edt_info)
    EditText edtInfo;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Starts as "" and is replaced in onCreate by the cached "dbName" value, which goes unchanged
     * to ProductListAdapter.
     */
    private String dbName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ACache cache = ACache.get(this, "LoginCache");
        dbName = cache.getAsString("dbName");
    }

    @OnClick({R.id.ll_back, R.id.tv_search})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                // The text is trimmed, so input of only whitespace counts as empty; the same
                // trimmed text is sent as the query.
                if (edtInfo.getText().toString().trim().isEmpty()) {
                    ToastUtils.displayToast(this, "请输入内容");
                } else {
                    KeyboardUtil.hideKeyboard(ProductSearchActivity.this);
                    // A new service instance is created for each search, and the unionid and token
                    // come from BaseActivity helpers.
                    APIService api = RetrofitClientSXOrder.INSTANCE.getRetrofit().create(APIService.class);
                    api.searchProductList(getsxUnionID(ProductSearchActivity.this), getaccess_token(ProductSearchActivity.this), edtInfo.getText().toString().trim())
                            .enqueue(new Callback<ResponseBody>() {
                                // Retrofit on Android delivers these callbacks on the main thread,
                                // so parse() can set the adapter directly.
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    // Reading or converting the body can throw, including when an
                                    // unsuccessful HTTP response has no body; any exception here
                                    // is only printed, and the user sees no message.
                                    try {
                                        String receiveStr = response.body().string();
                                        String json = OutXMLJson.OutXmlJson(receiveStr);
                                        parse(json);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    ToastUtils.displayToast(ProductSearchActivity.this, "网络异常");
                                }
                            });
                }
                break;
        }
    }

    private void parse(String json) {
        // Only this exact string is treated as an empty result; any other text goes on to Gson.
        if (json.equals("{\"Rows\":[]}")) {
            SVProgressHUD.showInfoWithStatus(ProductSearchActivity.this, "未查询到数据");
            return;
        }
        final ProductBean bean = new GsonBuilder().serializeNulls().create().fromJson(json, ProductBean.class);
        // The first row alone decides for the whole result: a null Status, or any value other than
        // "success", sends the user to log in again and shows nothing.
        if (bean.Rows.get(0).Status == null || !bean.Rows.get(0).Status.equals("success")) {
            AccessToken.reLogin(ProductSearchActivity.this);
        } else {
            // bean.Rows becomes the adapter's data as it is, including the first row that carried
            // the status.
            ProductListAdapter adapter = new ProductListAdapter(R.layout.product_list_item, bean.Rows, dbName);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(ProductSearchActivity.this, ProductInfoActivity.class);
                    intent.putExtra("ModelNo", bean.Rows.get(position).ModelNo);
                    startActivity(intent);
                }
            });
        }
    }

}
