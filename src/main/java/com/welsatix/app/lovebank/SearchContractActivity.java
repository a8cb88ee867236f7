/*
 * Shows the user's accounts, lets them search by keyword, and filters the shown rows by review
 * status using three toggle tabs. getAccountList and searchAccount both fill accountTempList with
 * the raw server rows. They put the same rows into accountList with withdrawable rows first, and
 * sort them into three status buckets. accountList is the adapter's backing list, so tabs,
 * searches and results edit it in place and then call notifyDataSetChanged. The adapter is built
 * only by getAccountList. Tapping a row opens ContractDetailsActivity with request code 1000, and
 * the returned url is written back onto that row.
 */
package com.welsatix.app.lovebank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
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

/**
 * 功能:搜索合约
 */
public class SearchContractActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_contract)
    RecyclerView rvContract;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * The three status tabs. A tab's selected state marks which bucket is shown, and at most one
     * tab is selected at a time, because selecting one deselects the other two.
     */
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_no_pass)
    TextView tvNoPass;

    private LoveBankApiService apiService;
    /**
     * Stays null until getAccountList first succeeds, so searchAccount refreshes the view only
     * after that.
     */
    private AccountListAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled, never replaced, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<AccountListBean.DataBean> accountList;
    /**
     * Unfiltered rows in the order the server returned them; used to restore the full list when a
     * selected tab is tapped again.
     */
    private List<AccountListBean.DataBean> accountTempList;
    /**
     * Status buckets built from accountList after each load or search, so they keep its
     * withdrawable-first order; a status matching none of the three strings lands in no bucket.
     */
    private List<AccountListBean.DataBean> passList;
    private List<AccountListBean.DataBean> checkList;
    private List<AccountListBean.DataBean> noPassList;
    /**
     * Credentials are read once in onCreate and sent with every request from this screen.
     */
    private String sxunionid;
    private String access_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contract);
        ButterKnife.bind(this);

        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(LoveBankApiService.class);

        rvContract.setLayoutManager(new LinearLayoutManager(this));

        // The lists must exist before the first response arrives, because its callback clears and
        // fills them.
        accountTempList = new ArrayList<>();
        accountList = new ArrayList<>();
        passList = new ArrayList<>();
        checkList = new ArrayList<>();
        noPassList = new ArrayList<>();

        // The initial load also creates the adapter and attaches the row click handler.
        getAccountList();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a query; returning true consumes it, and
                // any other action returns false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAccount();
                    // Tabs are cleared as soon as the search starts, because a successful result
                    // replaces the list with unfiltered rows.
                    tvPass.setSelected(false);
                    tvCheck.setSelected(false);
                    tvNoPass.setSelected(false);
                    return true;
                }
                return false;
            }
        });

        ProgressLayout headerView = new ProgressLayout(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setMaxHeadHeight(80);
        // Pull-to-refresh only: load-more is disabled, so onLoadMore below just closes its
        // indicator.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits 1000 ms, then starts a reload. finishRefreshing runs right after the
                // request is sent, not when the response arrives, because getAccountList returns
                // at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reload builds a fresh adapter, so the shown list is the full,
                        // unfiltered result.
                        getAccountList();
                        tvPass.setSelected(false);
                        tvCheck.setSelected(false);
                        tvNoPass.setSelected(false);
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Closes the load-more indicator after 2000 ms without loading anything.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Queries the server with the trimmed search text. On success it rebuilds the same lists as
     * getAccountList but reuses the existing adapter instead of creating a new one.
     */
    private void searchAccount() {
        // The dialog is dismissed when a response arrives; on a network error it switches to an
        // error display showing the throwable's text.
        LoadingDialog.showWithStatus(this,"搜索中...");
        apiService.searchAccount(sxunionid, access_token, etSearch.getText().toString().trim())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountListBean>() {

                    @Override
                    public void accept(AccountListBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // Errcode "1" means success. Any other code is checked for the token
                        // message first, and only otherwise shown as a toast.
                        if (bean.getErrcode().equals("1")) {
                            KeyboardUtil.hideKeyboard(SearchContractActivity.this);
                            accountTempList.clear();
                            accountTempList.addAll(bean.getData());
                            accountList.clear();

                            // The partition keeps each group's server order, with rows whose
                            // trimmed withdraw status equals "可取款" first. Example: A (other), B
                            // ("可取款"), C (other) becomes B, A, C.
                            List<AccountListBean.DataBean> overdraftedList = new ArrayList<>();
                            List<AccountListBean.DataBean> normalList = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (bean.getData().get(i).getWithdraw_status().trim().equals("可取款")) {
                                    overdraftedList.add(bean.getData().get(i));
                                } else {
                                    normalList.add(bean.getData().get(i));
                                }
                            }
                            accountList.addAll(overdraftedList);
                            accountList.addAll(normalList);

                            passList.clear();
                            checkList.clear();
                            noPassList.clear();
                            for (int i = 0; i < accountList.size(); i++) {
                                // Buckets are filled from the reordered accountList, so each keeps
                                // the withdrawable-first order.
                                switch (accountList.get(i).getStatus()) {
                                    case "已审核":
                                        passList.add(accountList.get(i));
                                        break;
                                    case "资料有误":
                                        checkList.add(accountList.get(i));
                                        break;
                                    case "拒绝申请":
                                        noPassList.add(accountList.get(i));
                                        break;
                                }
                            }

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else if(bean.getErrmsg().contains("access token错误")){
                            AccessToken.reLogin(SearchContractActivity.this);
                        }else {
                            // Any other failure empties the list and every bucket, so tabs cannot
                            // show rows from an earlier search. The server message is then shown.
                            accountTempList.clear();
                            accountList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                            passList.clear();
                            checkList.clear();
                            noPassList.clear();

                            ToastUtils.displayToast(SearchContractActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(SearchContractActivity.this,throwable.toString());
                    }
                });

    }

    /**
     * Loads all accounts without a loading dialog. It applies the same ordering and bucketing as
     * searchAccount, then sets a new adapter on the RecyclerView.
     */
    private void getAccountList() {
        apiService.getAccountList(sxunionid, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountListBean>() {
                    @Override
                    public void accept(AccountListBean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            accountTempList.clear();
                            accountTempList.addAll(bean.getData());
                            accountList.clear();

                            List<AccountListBean.DataBean> overdraftedList = new ArrayList<>();
                            List<AccountListBean.DataBean> normalList = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (bean.getData().get(i).getWithdraw_status().trim().equals("可取款")) {
                                    overdraftedList.add(bean.getData().get(i));
                                } else {
                                    normalList.add(bean.getData().get(i));
                                }
                            }
                            accountList.addAll(overdraftedList);
                            accountList.addAll(normalList);

                            passList.clear();
                            checkList.clear();
                            noPassList.clear();
                            for (int i = 0; i < accountList.size(); i++) {
                                switch (accountList.get(i).getStatus()) {
                                    case "已审核":
                                        passList.add(accountList.get(i));
                                        break;
                                    case "资料有误":
                                        checkList.add(accountList.get(i));
                                        break;
                                    case "拒绝申请":
                                        noPassList.add(accountList.get(i));
                                        break;
                                }
                            }

                            // Each call creates a new adapter over the same accountList instance
                            // that the tabs and onActivityResult edit.
                            adapter = new AccountListAdapter(R.layout.item_account_list, accountList, SearchContractActivity.this);
                            rvContract.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(SearchContractActivity.this, ContractDetailsActivity.class);
                                    intent.putExtra("tag", "查看合约");
                                    // position indexes accountList as currently shown, so the
                                    // tapped row is used even while a tab filter is active.
                                    intent.putExtra("status", accountList.get(position).getStatus());
                                    intent.putExtra("accountNo", accountList.get(position).getAccount_no());
                                    // The position goes out with the request, and onActivityResult
                                    // reads it back to find the row to update.
                                    intent.putExtra("position", position);
                                    startActivityForResult(intent, 1000);
                                }
                            });
                        } else if(bean.getErrmsg().contains("access token错误")){
                            AccessToken.reLogin(SearchContractActivity.this);
                        } else {
                            ToastUtils.displayToast(SearchContractActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors are only shown as a toast; the list keeps its previous
                        // contents.
                        ToastUtils.displayToast(SearchContractActivity.this, throwable.toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 is handled, and the result code is not checked. A result with no data,
        // or with no position (default -1), changes nothing.
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    int position = data.getIntExtra("position", -1);
                    if (position != -1) {
                        String url = data.getStringExtra("url");
                        // The row object is shared with accountTempList and the buckets, so the
                        // new url stays on it after switching tabs.
                        accountList.get(position).setGroup_photo_url(url);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Each tab toggles. Tapping an unselected tab selects only that tab and shows its bucket;
     * tapping the selected tab clears it and restores accountTempList. Example: with pass
     * selected, tapping check leaves only check selected and shows checkList. Restoring uses
     * accountTempList, so rows come back in server order rather than withdrawable-first.
     */
    @OnClick({R.id.ll_back, R.id.tv_pass, R.id.tv_check, R.id.tv_no_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_pass:
                if (!tvPass.isSelected()) {
                    tvPass.setSelected(true);
                    tvCheck.setSelected(false);
                    tvNoPass.setSelected(false);

                    accountList.clear();
                    accountList.addAll(passList);
                    adapter.notifyDataSetChanged();
                } else {
                    tvPass.setSelected(false);
                    accountList.clear();
                    accountList.addAll(accountTempList);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_check:
                if (!tvCheck.isSelected()) {
                    tvPass.setSelected(false);
                    tvCheck.setSelected(true);
                    tvNoPass.setSelected(false);

                    accountList.clear();
                    accountList.addAll(checkList);
                    adapter.notifyDataSetChanged();
                } else {
                    tvCheck.setSelected(false);
                    accountList.clear();
                    accountList.addAll(accountTempList);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_no_pass:
                if (!tvNoPass.isSelected()) {
                    tvPass.setSelected(false);
                    tvCheck.setSelected(false);
                    tvNoPass.setSelected(true);

                    accountList.clear();
                    accountList.addAll(noPassList);
                    adapter.notifyDataSetChanged();
                } else {
                    tvNoPass.setSelected(false);
                    accountList.clear();
                    accountList.addAll(accountTempList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
