/*
 * Looks up old material by the code typed into etCore, using the logged-in user's union ID and
 * access token read in onCreate. A search starts from the Enter key or the search button, runs
 * getProductinfo off the main thread, and lists the returned items in rvSearch. Tapping a row
 * opens OldMaterialDetailsActivity with that item wrapped in a one-element list, using request
 * code 1000. When that screen returns data, the tag and list are passed on to this screen's caller
 * with result code 111, and this screen closes, so a pick only reaches the caller through the
 * details screen.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class SearchOldMaterialActivity extends BaseActivity {

    @BindView(R.id.et_core)
    EditText etCore;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    /**
     * searchType is fixed at "1" and sent unchanged with every query; tag holds the value returned
     * by the details screen and is only passed on.
     */
    private String sxUnionID, accessToken,searchType = "1",tag;
    private String code;
    private SearchOldProductAdapter adapter;
    private OldProductBean.DataBean dataBean, oldDataBean;
    /**
     * data backs the adapter for the latest search; dataBeans is the one-item list sent to, or
     * returned from, the details screen.
     */
    private ArrayList<OldProductBean.DataBean> data, dataBeans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_old_material);
        ButterKnife.bind(this);

        //初始化数据
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        // Both credentials are read once here and reused for every search made from this screen.
        accessToken = MyApplication.getLoginUser().access_token;

        // Only ACTION_DOWN of Enter is handled, so one key press sends one request rather than one
        // per down and up event; returning true consumes the key.
        etCore.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Unlike the button path, this path neither shows pbLoading nor hides the
                    // keyboard before searching.
                    OldProductSearch();
                    return true;
                }
                return false;
            }
        });
    }


    //获取旧料信息
    private void OldProductSearch() {
        code = etCore.getText().toString().trim();
        // A service proxy is created for each search call.
        NewApiService retrofit = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // The text is trimmed first, so input made only of spaces counts as empty and shows a
        // toast instead of a request.
        if (!code.isEmpty()) {
            // Work runs on a new thread and the result is observed on the main thread, so both
            // callbacks can touch views directly.
            retrofit.getProductinfo(sxUnionID, accessToken, searchType, code)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldProductBean>() {
                        @Override
                        public void accept(OldProductBean oldProductBean) {
                            // An errcode of "1" means success; any other value is handled by
                            // checking errmsg.
                            if (oldProductBean.getErrcode().equals("1")) {
                                searchOldProduct(oldProductBean);
                            } else {
                                // A message containing the access-token error text sends the user
                                // to AccessToken.reLogin; any other message is shown as a toast
                                // after the spinner is hidden.
                                if (oldProductBean.getErrmsg().contains("access token错误")) {
                                    AccessToken.reLogin(SearchOldMaterialActivity.this);
                                } else {
                                    pbLoading.setVisibility(View.GONE);
                                    ToastUtils.displayToast(SearchOldMaterialActivity.this, oldProductBean.getErrmsg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Network or parsing failures show an error dialog that includes the
                            // throwable's text.
                            LoadingDialog.showErrorWithStatus(SearchOldMaterialActivity.this, "获取旧料异常：" + throwable.toString());
                        }
                    });
        } else {
            ToastUtils.displayToast(this, "请先输入正确的条码号");
        }
    }


    //显示查询到的旧料
    private void searchOldProduct(OldProductBean bean) {
        // A null list and an empty list both end in the "not found" branch.
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            pbLoading.setVisibility(View.GONE);
            // A new list is built for each search, so earlier results are replaced rather than
            // appended.
            data = new ArrayList<>();
            rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Items are copied in order, so three returned items give three rows at positions 0 to
            // 2.
            for (int i = 0; i < bean.getData().size(); i++) {
                dataBean = bean.getData().get(i);
                data.add(dataBean);
            }
            adapter = new SearchOldProductAdapter(data);
            rvSearch.setAdapter(adapter);
            adapter.setOnItemClickListener(new SearchOldProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The chosen item is wrapped in a new list because the details screen receives
                    // "dataBeans" as a list extra.
                    dataBeans = new ArrayList<>();
                    oldDataBean = data.get(position);
                    dataBeans.add(oldDataBean);
                    Intent intent = new Intent(SearchOldMaterialActivity.this, OldMaterialDetailsActivity.class);
                    intent.putExtra("dataBeans", dataBeans);
                    // Request code 1000 is the one onActivityResult matches.
                    startActivityForResult(intent, 1000);
                }
            });
        } else {
            pbLoading.setVisibility(View.GONE);
            // Clears rows still shown from an earlier search.
            rvSearch.removeAllViewsInLayout();
            ToastUtils.displayToast(this, "未查找到该货品信息");
        }
    }

    @OnClick({R.id.btn_search, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                code = etCore.getText().toString().trim();
                if (!code.equals("")) {
                    // The spinner is shown before the request; the success path and the errmsg
                    // toast path hide it again.
                    pbLoading.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideKeyboard(SearchOldMaterialActivity.this);
                    OldProductSearch();
                } else {
                    ToastUtils.displayToast(SearchOldMaterialActivity.this, "请先输入正确的条码号");
                }
                break;
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(this);
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode and a non-null Intent are checked; resultCode is ignored, so any
        // returned data is passed on.
        if (requestCode == 1000 && data != null) {
            tag = data.getStringExtra("tag");
            dataBeans = (ArrayList<OldProductBean.DataBean>) data.getSerializableExtra("dataBeans");
            Intent intent = new Intent();
            intent.putExtra("tag", tag);
            intent.putExtra("dataBeans", dataBeans);
            // The caller must match 111; this screen closes right after handing the data back.
            setResult(111, intent);
            finish();
        }
    }
}
