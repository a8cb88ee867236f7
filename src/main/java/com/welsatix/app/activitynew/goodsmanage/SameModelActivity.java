/*
 * Lists the products that share one model number and lets the user switch between in-stock items
 * only and all items. onCreate reads the credentials, the model and a price-visibility flag, then
 * runs the first search. Each change of the switch sets stockOnly and searches again, and each
 * reply replaces the list's adapter. Tapping a row opens GoodsInfoActivity for that product.
 * canViewNetPrice, stockOnly and model hold the current query and are read by every search.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmanage.adapter.GoodsManageAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SameModelActivity extends BaseActivity {
    private NewApiService apiService;
    private String sxUnionID;
    private String access_token;
    /**
     * Sent as Y or N. It stays N unless the intent's flag equals True, ignoring case.
     */
    private String canViewNetPrice = "N";
    /**
     * Starts as Y, so the first search asks for in-stock items only until the switch is changed.
     */
    private String stockOnly = "Y";
    private String model = "";
    @BindView(R.id.rv_model)
    RecyclerView rvModel;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.switch_inventory)
    Switch switchInventory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_model);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both branches show the progress bar and search again; only the StockOnly value differs.
        // Each toggle starts a new request without waiting for an earlier one to finish.
        switchInventory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    stockOnly = "Y";
                    pbLoading.setVisibility(View.VISIBLE);
                    searchProductInfoV3();
                } else {
                    stockOnly = "N";
                    pbLoading.setVisibility(View.VISIBLE);
                    searchProductInfoV3();
                }
            }
        });
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        model = getIntent().getStringExtra("model");
        // The intent must carry canViewNetPrice, because equalsIgnoreCase is called on it directly
        // and a missing extra would throw.
        if (getIntent().getStringExtra("canViewNetPrice").equalsIgnoreCase("True")) {
            canViewNetPrice = "Y";
        }
        rvModel.setLayoutManager(new LinearLayoutManager(this));
        // This first search uses the defaults set above, so StockOnly is Y.
        searchProductInfoV3();
    }

    /**
     * Builds the query from the current model, stockOnly and canViewNetPrice and sends it. A reply
     * replaces whatever the list showed before.
     */
    private void searchProductInfoV3() {
        // single quotes are doubled so the model cannot end the SQL string literal
        String json_data = "{\"data\":[{\"sql_where\":\"ManuPartNo = '" + String.valueOf(model).replace("'", "''") + "'\"}]}";

        // For model X1 the filter in json_data is {"data":[{"sql_where":"ManuPartNo = 'X1'"}]}. A
        // null model turns into the text null inside that filter, because String.valueOf is used.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        // The location list is sent empty on every search.
        map.put("LocationCode_list", "");
        map.put("canViewNetPrice", canViewNetPrice);
        map.put("StockOnly", stockOnly);
        map.put("json_data", json_data);
        Log.d("同款模号", "canViewNetPrice = " + canViewNetPrice + "\njson_data = " + json_data);

        apiService.searchProductInfoV3(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SearchStockBean>() {
            @Override
            public void accept(SearchStockBean searchStockBean) throws Exception {
                pbLoading.setVisibility(View.GONE);
                // Only errcode "1" is success. Otherwise errmsg is shown as a toast, and the rows
                // from the previous search stay on screen.
                if (searchStockBean.errcode.equals("1")) {
                    if (searchStockBean.data != null && !searchStockBean.data.isEmpty()) {
                        GoodsManageAdapter goodsManageAdapter = new GoodsManageAdapter(R.layout.item_good_manage_search_info, searchStockBean.data, SameModelActivity.this, false);
                        rvModel.setAdapter(goodsManageAdapter);
                        goodsManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Passes the tapped row's position and its data object on. Result
                                // code 2000 tags this request for the result that comes back.
                                Intent intent = new Intent(SameModelActivity.this, GoodsInfoActivity.class);
                                intent.putExtra("position", position);
                                intent.putExtra("dataBean", searchStockBean.data.get(position));
                                startActivityForResult(intent, 2000);
                            }
                        });
                    } else {
                        // Clearing the adapter removes rows from an earlier search, for example
                        // when switching to in-stock only leaves no matches.
                        rvModel.setAdapter(null);
                    }
                } else {
                    ToastUtils.displayToast2(SameModelActivity.this, searchStockBean.errmsg);

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                pbLoading.setVisibility(View.GONE);
                // Hides the spinner and shows the error text. The list from the last successful
                // search stays visible.
                ToastUtils.displayToast2(SameModelActivity.this, "获取货品异常：" + throwable.toString());
            }
        });
    }

}
