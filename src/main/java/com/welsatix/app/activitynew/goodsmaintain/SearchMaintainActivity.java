/*
 * Lets a logged-in user look up members by the text typed into the card field, then open one
 * member for maintenance. onCreate binds the views, reads the login user's union id and token
 * once, and builds the API service. The keyboard search action and the search button both reject
 * blank input and then call getCustomerInfoALL. That method fetches matches off the main thread
 * and lists them in reverse order on the main thread. Tapping a row starts
 * CustomerMaintainActivity with that row's bean and closes this screen.
 */
package com.welsatix.app.activitynew.goodsmaintain;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.goodsmaintain.adapter.SearchCustomerAdapter;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchMaintainActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_member_card)
    EditText etMemberCard;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    /**
     * Set from the login user in onCreate, so every search sends the union id and token that were
     * current when the screen was created.
     */
    private String sxunionid;
    private String access_token;
    private MemberApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_maintain_member);
        // Binding has to happen before the listener below is attached, because etMemberCard stays
        // null until ButterKnife assigns it.
        ButterKnife.bind(this);
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);

        etMemberCard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed; for any other action the method returns
                // false, which leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only input shows a toast and sends no request; onClick
                    // repeats the same check for the search button.
                    if (etMemberCard.getText().toString().trim().equals("")) {
                        ToastUtils.displayToast(SearchMaintainActivity.this, "请输入需要搜寻的会员信息");
                    } else {
                        KeyboardUtil.hideKeyboard(SearchMaintainActivity.this);
                        getCustomerInfoALL();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The generated binding forwards clicks on both views here, and the switch picks the action by
     * the clicked view's id.
     */
    @OnClick({R.id.ll_back, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(SearchMaintainActivity.this);
                finish();
                break;
            case R.id.btn_search:
                if (etMemberCard.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast(SearchMaintainActivity.this, "请输入需要搜寻的会员信息");
                } else {
                    KeyboardUtil.hideKeyboard(SearchMaintainActivity.this);
                    getCustomerInfoALL();
                }
                break;
        }
    }

    private void getCustomerInfoALL() {
        LoadingDialog.showWithStatus(this, "搜索中...");
        // A fresh LinearLayoutManager is set on every search, so the list has one before the first
        // adapter is attached.
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        String toString = etMemberCard.getText().toString().trim();
        // The trimmed text is the query. Work is subscribed on a new thread and observed on the
        // main thread, so both consumers can touch views directly.
        apiService.getCustomerInfoV3(sxunionid, access_token, toString)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean dataBean) throws Exception {
                        LoadingDialog.dismiss();
                        // Only errcode "1" counts as success; any other code dismisses the loading
                        // dialog and shows the server's errmsg as a toast.
                        if (dataBean.errcode.equals("1")) {
                            KeyboardUtil.hideKeyboard(SearchMaintainActivity.this);
                            if (dataBean.data.isEmpty()) {
                                llNothing.setVisibility(View.VISIBLE);
                            } else {
                                llNothing.setVisibility(View.GONE);
                                // Show results in reverse order
                                List<CustomerInfoBean.DataBean> dataBeans = new ArrayList<>();
                                // Copies the list from the last index down to 0. For example, [A,
                                // B, C] becomes [C, B, A], so a row position indexes dataBeans and
                                // not dataBean.data.
                                for (int i = dataBean.data.size() - 1; i >= 0; i--) {
                                    dataBeans.add(dataBean.data.get(i));
                                }
                                SearchCustomerAdapter adapter = new SearchCustomerAdapter(R.layout.item_maintain_search_member, dataBeans);
                                rvSearch.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(SearchMaintainActivity.this, CustomerMaintainActivity.class);
                                        // The bean is passed as a Serializable extra. finish()
                                        // then removes this search screen, so going back from the
                                        // maintenance screen skips it.
                                        intent.putExtra("dataBean", (Serializable) dataBeans.get(position));
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                        } else {
                            ToastUtils.displayToast(SearchMaintainActivity.this, dataBean.errmsg);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure, the loading dialog switches to an error status that includes
                        // the throwable's message.
                        LoadingDialog.showErrorWithStatus(SearchMaintainActivity.this, "获取会员异常：" + throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 is handled. A non-null QrResult string replaces the field text,
        // but no search is started.
        if (requestCode == 111) {
            if (data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                if (data.getExtras().getString("QrResult") != null) {
                    String qrresult = data.getExtras().getString("QrResult");
                    etMemberCard.setText(qrresult);
                }
            }
        }

    }
}
