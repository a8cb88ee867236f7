/*
 * Searches product sales information by keyword and returns the row the user picks to the calling
 * screen. The keyboard search action sends the trimmed text along with the user's credentials. A
 * successful response fills dataBeans and sets a new adapter. Tapping a row puts that row into the
 * result intent with code 111 and closes the screen.
 */
package com.welsatix.app.lovebank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lovebank.adapter.SearchProductInfoAdapter;
import com.welsatix.app.lovebank.bean.SaveInfoBean;
import com.welsatix.app.network.LoveBankApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:搜索商品信息
 */
public class SearchProductInfoActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    private LoveBankApiService apiService;
    /**
     * Recreated on each successful search; the failure branch updates it only after an earlier
     * search has created it.
     */
    private SearchProductInfoAdapter adapter;
    private String sxunionid;
    private String access_token;
    /**
     * Backing list for the adapter, cleared and refilled in place on each response.
     */
    private List<SaveInfoBean.DataBean> dataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_product_info);
        ButterKnife.bind(this);

        // Credentials are read once here and sent with every search.
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(LoveBankApiService.class);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvGoods.setLayoutManager(new LinearLayoutManager(this));

        dataBeans = new ArrayList<>();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action sends a request; other editor actions return false so
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSalesInfo();

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * No loading dialog is shown. The response is handled on the main thread because of observeOn.
     */
    private void getSalesInfo() {
        apiService.getSalesInfo(sxunionid, access_token, etSearch.getText().toString().trim())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveInfoBean>() {
                    @Override
                    public void accept(final SaveInfoBean saveInfoBean) throws Exception {
                        // Errcode "1" means success: the keyboard is hidden and the new rows
                        // replace the previous results.
                        if (saveInfoBean.getErrcode().equals("1")) {
                            KeyboardUtil.hideKeyboard(SearchProductInfoActivity.this);

                            dataBeans.clear();
                            dataBeans.addAll(saveInfoBean.getData());

                            adapter = new SearchProductInfoAdapter(R.layout.item_product_info, dataBeans, SearchProductInfoActivity.this);
                            rvGoods.setAdapter(adapter);
                            // The click reads dataBeans at the tapped position, so it sees the
                            // rows from the latest response.
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent();
                                    // The cast requires the row object to be Serializable at
                                    // runtime. The row is returned under the key "saveInfoBean"
                                    // with result code 111.
                                    intent.putExtra("saveInfoBean", (Serializable) dataBeans.get(position));
                                    setResult(111, intent);
                                    finish();
                                }
                            });
                        } else if(saveInfoBean.getErrmsg().contains("access token错误")){
                            // A token error triggers reLogin and leaves the shown rows unchanged.
                            AccessToken.reLogin(SearchProductInfoActivity.this);
                        }else {
                            // For other errors, rows are replaced by the response's data only if
                            // an adapter exists; the server message is shown either way.
                            if (adapter != null){
                                dataBeans.clear();
                                dataBeans.addAll(saveInfoBean.getData());
                                adapter.notifyDataSetChanged();
                            }

                            ToastUtils.displayToast(SearchProductInfoActivity.this, saveInfoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors are only shown as a toast; the previous results stay on
                        // screen.
                        ToastUtils.displayToast(SearchProductInfoActivity.this, throwable.toString());
                    }
                });
    }
}
