/*
 * Searches old material in the same layout as the other search screen, but starts at once with a
 * "barCode" extra from the launching intent. Later searches come from the Enter key or the search
 * button and call getProductinfo off the main thread with the user's stored credentials. Results
 * fill rvSearch; tapping a row returns that single item to the caller as "oldDataBean", with TAG
 * under "tag" and result code 111, and closes the screen without opening any detail screen.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.SearchOldProductAdapter;
import com.welsatix.app.activity.sales.bean.OldProductBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchOldMaterialInfoActivity extends BaseActivity {
    @BindView(R.id.et_core)
    EditText etCore;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * TAG is sent back as "tag", so a caller that receives result code 111 from more than one
     * screen can tell them apart.
     */
    private static String TAG = "SearchOldMaterialInfoActivity";

    private String barCode,sxUnionID, accessToken, searchType = "1";
    private String code;
    private SearchOldProductAdapter adapter;
    private OldProductBean.DataBean dataBean, oldDataBean;
    private ArrayList<OldProductBean.DataBean> data, dataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_old_material);
        ButterKnife.bind(this);

        // The spinner is shown up front because onCreate may start a search at once; it is hidden
        // again when no barcode is given.
        pbLoading.setVisibility(View.VISIBLE);
        //初始化数据
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;

        // The launching intent supplies "barCode"; an empty value skips the automatic search.
        barCode = getIntent().getStringExtra("barCode");
        if (!barCode.equals("")) {
            // The code is shown in the field so the user can see and edit what was searched.
            etCore.setText(barCode);
            OldProductSearch(barCode);
        } else {
            pbLoading.setVisibility(View.GONE);
        }

        etCore.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The Enter path passes the trimmed text straight to the request, with no
                    // empty check here.
                    OldProductSearch(etCore.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    //获取旧料信息
    private void OldProductSearch(String s) {
        // A service proxy is created for each call.
        NewApiService retrofit = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        retrofit.getProductinfo(sxUnionID, accessToken, searchType, s)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OldProductBean>() {
                    @Override
                    public void accept(OldProductBean oldProductBean) {
                        // On success, an empty list shows a "no goods" toast here before
                        // searchOldProduct is reached.
                        if (oldProductBean.getErrcode().equals("1")) {
                            if (oldProductBean.getData().size() > 0) {
                                searchOldProduct(oldProductBean);
                            } else {
                                pbLoading.setVisibility(View.GONE);
                                ToastUtils.displayToast(SearchOldMaterialInfoActivity.this, "暂无货品");
                            }
                        }else{
                            // For every failed errcode the spinner is hidden first, then errmsg
                            // decides between re-login and a toast.
                            pbLoading.setVisibility(View.GONE);
                            if (oldProductBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(SearchOldMaterialInfoActivity.this);
                            } else {
                                ToastUtils.displayToast(SearchOldMaterialInfoActivity.this, oldProductBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parsing failures show an error dialog with the throwable's
                        // text.
                        LoadingDialog.showErrorWithStatus(SearchOldMaterialInfoActivity.this, "获取旧料异常：" + throwable.toString());
                    }
                });
    }

    //显示查询到的旧料
    private void searchOldProduct(OldProductBean bean) {
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            pbLoading.setVisibility(View.GONE);
            // The list is rebuilt on each search, so old rows are replaced.
            data = new ArrayList<>();
            rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            for (int i = 0; i < bean.getData().size(); i++) {
                dataBean = bean.getData().get(i);
                data.add(dataBean);
            }
            adapter = new SearchOldProductAdapter(data);
            rvSearch.setAdapter(adapter);
            adapter.setOnItemClickListener(new SearchOldProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The item is read from the response list, which has the same order as data,
                    // so position matches the tapped row.
                    oldDataBean = bean.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("tag",TAG);
                    intent.putExtra("oldDataBean",oldDataBean);
                    // The item goes straight back to the caller, and this screen closes right
                    // after.
                    setResult(111, intent);//保存result code
                    finish();
                }
            });
        } else {
            pbLoading.setVisibility(View.GONE);
            // Clears rows left from an earlier result.
            rvSearch.removeAllViewsInLayout();
            ToastUtils.displayToast(this, "未查找到该货品信息");
        }
    }

    @OnClick({R.id.btn_search, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                code = etCore.getText().toString().trim();
                // Trimmed empty input only shows a toast; otherwise the spinner is shown and the
                // keyboard hidden before the request.
                if (!code.equals("")) {
                    pbLoading.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideKeyboard(SearchOldMaterialInfoActivity.this);
                    OldProductSearch(code);
                } else {
                    ToastUtils.displayToast(SearchOldMaterialInfoActivity.this, "请先输入正确的条码号");
                }
                break;
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(this);
                // Closing this way sets no result, so the caller gets RESULT_CANCELED and no item.
                finish();
                break;
        }
    }
}
