/*
 * Shows the logged-in user's accounts in a list, lets the user search them, and opens a details
 * screen when a row is tapped. onCreate reads the user's sxunionid and access_token, builds the
 * API service and starts getAccountList, which creates the adapter over the shared accountList on
 * success. searchAccount, fired by the keyboard's search action, refills that same list and only
 * notifies the adapter. Both requests run on a new thread and deliver results on the main thread.
 * errcode "1" means success, and an access token error sends the user to log in again.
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
import com.welsatix.app.lovebank.adapter.AccountListAdapter;
import com.welsatix.app.lovebank.bean.AccountListBean;
import com.welsatix.app.network.LoveBankApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ApplyActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;

    /**
     * Both credentials come from the stored login user in onCreate and are sent with every request
     * below.
     */
    private String sxunionid;
    private String access_token;
    private LoveBankApiService apiService;
    private AccountListAdapter adapter;
    /**
     * The adapter and the item click handler share this list, so an adapter position indexes
     * straight into it. Searches change it in place instead of replacing it, which keeps the
     * adapter pointing at the same object.
     */
    private List<AccountListBean.DataBean> accountList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        ButterKnife.bind(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(LoveBankApiService.class);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));

        // The list must exist before getAccountList runs, because its success callback adds into
        // it and hands it to the adapter.
        accountList = new ArrayList<>();
        getAccountList();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A search action is consumed by returning true even when the trimmed text is
                // empty, in which case nothing happens. Other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!etSearch.getText().toString().trim().equals("")) {
                        searchAccount();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void searchAccount() {
        // The loading dialog is dismissed on success and replaced by an error dialog on failure.
        LoadingDialog.showWithStatus(ApplyActivity.this, "搜索中...");
        apiService.searchAccount(sxunionid, access_token, etSearch.getText().toString().trim())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountListBean>() {
                    @Override
                    public void accept(AccountListBean accountListBean) throws Exception {
                        LoadingDialog.dismiss();
                        // errcode is compared as the string "1". Any other value counts as an
                        // error, and errmsg then decides between re-login and a toast.
                        if (accountListBean.getErrcode().equals("1")) {
                            KeyboardUtil.hideKeyboard(ApplyActivity.this);
                            // Clearing first makes the list show only the search result, not the
                            // earlier full load.
                            accountList.clear();

                            // Accounts that can be withdrawn are listed first
                            List<AccountListBean.DataBean> withdrawable = new ArrayList<>();
                            List<AccountListBean.DataBean> others = new ArrayList<>();
                            // Splitting into two lists keeps the server's order within each group.
                            // For example, rows A (other), B (withdrawable), C (other), D
                            // (withdrawable) end up as B, D, A, C.
                            for (int i = 0; i < accountListBean.getData().size(); i++) {
                                if (accountListBean.getData().get(i).getWithdraw_status().trim().equals("可取款")) {
                                    withdrawable.add(accountListBean.getData().get(i));
                                } else {
                                    others.add(accountListBean.getData().get(i));
                                }
                            }
                            accountList.addAll(withdrawable);
                            accountList.addAll(others);

                            // adapter stays null until getAccountList has succeeded. In that case
                            // the list is filled but nothing is displayed yet.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else if (accountListBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(ApplyActivity.this);
                        } else {
                            // A failed search empties the visible list. If no adapter exists yet,
                            // the list is left as it is and only the toast appears.
                            if (adapter != null) {
                                accountList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            ToastUtils.displayToast(ApplyActivity.this, accountListBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures, and exceptions thrown inside the success callback, end
                        // up here. The exception text is shown in an error dialog, which also
                        // takes the place of the loading dialog.
                        LoadingDialog.showErrorWithStatus(ApplyActivity.this, throwable.toString());
                    }
                });
    }

    private void getAccountList() {
        // Runs once from onCreate. It appends without clearing, so it relies on accountList being
        // empty at that point.
        apiService.getAccountList(sxunionid, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountListBean>() {
                    @Override
                    public void accept(AccountListBean accountListBean) throws Exception {
                        if (accountListBean.getErrcode().equals("1")) {

                            // Accounts that can be withdrawn are listed first
                            List<AccountListBean.DataBean> withdrawable = new ArrayList<>();
                            List<AccountListBean.DataBean> others = new ArrayList<>();
                            for (int i = 0; i < accountListBean.getData().size(); i++) {
                                if (accountListBean.getData().get(i).getWithdraw_status().trim().equals("可取款")) {
                                    withdrawable.add(accountListBean.getData().get(i));
                                } else {
                                    others.add(accountListBean.getData().get(i));
                                }
                            }
                            accountList.addAll(withdrawable);
                            accountList.addAll(others);

                            // The adapter is created only here, over accountList itself, so later
                            // in-place changes to that list appear after notifyDataSetChanged.
                            adapter = new AccountListAdapter(R.layout.item_account_list, accountList, ApplyActivity.this);
                            rvOrder.setAdapter(adapter);

                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                    // The tapped row's account number is read from accountList at
                                    // the adapter position. It is passed to
                                    // ContractDetailsActivity together with the "tag" extra.
                                    Intent intent = new Intent(ApplyActivity.this, ContractDetailsActivity.class);
                                    intent.putExtra("tag", "申请取款");
                                    intent.putExtra("accountNo", accountList.get(position).getAccount_no());
                                    startActivity(intent);
                                }
                            });
                        } else if (accountListBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(ApplyActivity.this);
                        } else {
                            ToastUtils.displayToast(ApplyActivity.this, accountListBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike a failed search, a failed first load is reported with a toast and
                        // leaves adapter null.
                        ToastUtils.displayToast(ApplyActivity.this, throwable.toString());
                    }
                });
    }
}
