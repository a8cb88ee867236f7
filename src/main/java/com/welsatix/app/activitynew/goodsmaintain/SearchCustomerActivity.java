/*
 * Searches members by the keyword typed into the card field, lists the matches and opens the
 * maintenance screen for the chosen one. Pressing the keyboard's search action or the search
 * button runs the same check that the trimmed text is not empty, hides the keyboard and calls
 * getCustomerInfoALL. That method calls the member API off the main thread and, back on the main
 * thread, shows the empty view, a fresh list, or the server's error message. onCreate reads the
 * login credentials once, and every request reuses them. A scan result under request code 111 only
 * fills the text field and does not start a search.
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
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//搜索客户界面
public class SearchCustomerActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_member_card)
    EditText etMemberCard;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;

    /**
     * Read once from the logged-in user in onCreate and sent with every search request without
     * being read again.
     */
    private String sxunionid, access_token;
    private MemberApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_maintain_member);
        ButterKnife.bind(this);

        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        // One service instance per activity, built before any search can be triggered.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);

        etMemberCard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, returning true even when the input is empty
                // so nothing else handles it; any other action returns false and keeps its default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input counts as empty, matching the search button's check.
                    if (etMemberCard.getText().toString().trim().equals("")) {
                        ToastUtils.displayToast(SearchCustomerActivity.this, "请输入需要搜寻的会员信息");
                    } else {
                        KeyboardUtil.hideKeyboard(SearchCustomerActivity.this);
                        getCustomerInfoALL();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * The binding class wires both the back row and the search button to this one method, so it
     * branches on the view id.
     */
    @OnClick({R.id.ll_back, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_search:
                if (etMemberCard.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast(this, "请输入需要搜寻的会员信息");
                } else {
                    KeyboardUtil.hideKeyboard(this);
                    getCustomerInfoALL();
                }
                break;

        }
    }

    /**
     * Each call sends a new request with the current trimmed text; the result replaces the list
     * adapter as a whole rather than adding to it.
     */
    private void getCustomerInfoALL() {
        SVProgressHUD.showWithStatus(SearchCustomerActivity.this, "搜索中...");

        // A new layout manager is set on every search, replacing the previous one.
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        String keyWord = etMemberCard.getText().toString().trim();
        // The request runs on a new thread and its result is handled on the main thread, because
        // the callbacks touch views.
        apiService.getCustomerInfoV3(sxunionid, access_token, keyWord)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean basicInfoBean) throws Exception {
                        // The progress indicator is dismissed before the code check, so it closes
                        // for both success and error responses.
                        SVProgressHUD.dismiss(SearchCustomerActivity.this);
                        // Only the string "1" takes the result path; any other code shows errmsg
                        // and leaves the current list and empty view as they were.
                        if (basicInfoBean.errcode.equals("1")) {
                            KeyboardUtil.hideKeyboard(SearchCustomerActivity.this);
                            if (basicInfoBean.data.isEmpty()) {//未找到数据
                                llNothing.setVisibility(View.VISIBLE);
                                // The adapter is cleared so earlier results do not stay on screen
                                // behind the empty view.
                                rvSearch.setAdapter(null);
                            } else {
                                llNothing.setVisibility(View.GONE);

                                List<CustomerInfoBean.DataBean> dataBeans = new ArrayList<>();

                                // Copies the data in reverse order, e.g. a response [A, B, C] is
                                // shown as C, B, A.
                                for (int i = basicInfoBean.data.size() - 1; i >= 0; i--) {
                                    dataBeans.add(basicInfoBean.data.get(i));
                                }

                                SearchCustomerAdapter mAdapter = new SearchCustomerAdapter(R.layout.item_maintain_search_member, dataBeans);
                                rvSearch.setAdapter(mAdapter);

                                // Click positions index dataBeans, the same reversed list given to
                                // the adapter, so a click on position 0 in the example opens C.
                                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(SearchCustomerActivity.this, CustomerMaintainActivity.class);
                                        // The item is passed under the key "dataBean" and is cast
                                        // to Serializable to fit putExtra.
                                        intent.putExtra("dataBean", (Serializable) dataBeans.get(position));
                                        startActivity(intent);
                                    }
                                });
                            }

                        } else {
                            ToastUtils.displayToast(SearchCustomerActivity.this, basicInfoBean.errmsg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure path shows an error status that takes the place of the
                        // "搜索中..." indicator and includes the exception message.
                        SVProgressHUD.showErrorWithStatus(SearchCustomerActivity.this, "获取会员异常：" + throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 marks a scan result; a missing intent or missing extras leave the field
        // unchanged.
        if (requestCode == 111 && data != null) {  //扫码返回
            if (data.getExtras() == null)
                return;
            String member_card;
            if ((member_card = data.getExtras().getString("QrResult")) != null) {
                etMemberCard.setText(member_card);
            }
        }
    }
}
