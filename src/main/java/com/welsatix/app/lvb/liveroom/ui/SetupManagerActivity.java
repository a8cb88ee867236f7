/*
 * Lets the logged-in user see which contacts are bound as managers of their live room, search the
 * contacts, and bind or unbind each one. Loading runs as a chain: getBindManageIds fetches the
 * bound user ids into list, then getContactlist fetches every contact into dataBeans, marks those
 * whose id is in list, and fills both RecyclerViews. Tapping a row calls bindManageUser with the
 * contact's index in dataBeans; on success that flips the contact's isAdd flag and redraws
 * whichever search adapter contactListAdapter holds. The search list is rebuilt by refreshList
 * from dataBeans, so it does nothing until the first contact load has finished.
 */
package com.welsatix.app.lvb.liveroom.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.fragment.model.UserContact;
import com.welsatix.app.lvb.liveroom.adapter.ContactListAdapter;
import com.welsatix.app.lvb.liveroom.bean.BindManageIdsBean;
import com.welsatix.app.lvb.liveroom.bean.ResponseBean;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as focus and text listener on etSearch in onCreate; of those callbacks only
 * onTextChanged does any work.
 */
public class SetupManagerActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_manager_num)
    TextView tvManagerNum;
    @BindView(R.id.rv_my_manager)
    RecyclerView rvMyManager;
    @BindView(R.id.ll_my_manager)
    LinearLayout llMyManager;
    @BindView(R.id.rv_search_manager)
    RecyclerView rvSearchManager;
    /**
     * Holds the access token that is read before each live-room request.
     */
    private SharedPreferences sp;
    /**
     * Serves the bound-id and bind/unbind requests; the contact list comes from a separate client
     * in getContactlist.
     */
    private ApiService apiService;
    /**
     * Every contact from the last successful contact load; null before it. Its isAdd flags mark
     * bound contacts, and bindManageUser indexes into it by position.
     */
    private List<UserContact.DataBean> dataBeans;
    /**
     * Bound contacts shown in rvMyManager, in the order of list; that list's click handler removes
     * rows from it.
     */
    private List<UserContact.DataBean> dataBeanList;
    /**
     * The search-list adapter most recently set by getContactlist or refreshList; bindManageUser
     * refreshes this one after a successful change.
     */
    private ContactListAdapter contactListAdapter;
    /**
     * Bound user ids from the last successful getBindManageIds; replaced on each reload.
     */
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setup_manager);
        ButterKnife.bind(this);
        // This progress is dismissed by getContactlist's success path or by an error code from
        // getBindManageIds; on a failure it is replaced by an error status.
        SVProgressHUD.showWithStatus(this, "加载中...");
        sp = getSharedPreferences("com.tencent.demo", MODE_PRIVATE);
        apiService = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(ApiService.class);
        etSearch.setOnFocusChangeListener(this);
        etSearch.addTextChangedListener(this);
        // The keyboard's search key is the only place typing filters the list; returning true
        // consumes that action, and any other action is passed on.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshList();
                    return true;
                }
                return false;
            }
        });
        // Starts the load chain: bound ids first, then contacts.
        getBindManageIds();
    }

    /**
     * Rebuilds the search list from contacts whose user_id or displayname contains the trimmed
     * query. An empty query matches every contact. The else-if keeps a contact from being added
     * twice when both fields match. Does nothing until dataBeans is loaded.
     */
    private void refreshList() {
        if (dataBeans == null)
            return;
        final List<UserContact.DataBean> dataBeanList = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            // String.contains is case-sensitive: with the query " ann " trimmed to "ann",
            // displayname "Joanne" matches but "Ann" does not.
            if (dataBeans.get(i).user_id.contains(etSearch.getText().toString().trim()))
                dataBeanList.add(dataBeans.get(i));
            else if (dataBeans.get(i).displayname.contains(etSearch.getText().toString().trim()))
                dataBeanList.add(dataBeans.get(i));
        }
        // A fresh adapter and listener replace the previous ones on each filter, and the field is
        // reassigned so bindManageUser redraws the list that is actually shown.
        rvSearchManager.setLayoutManager(new LinearLayoutManager(this));
        contactListAdapter = new ContactListAdapter(R.layout.item_search_manager, dataBeanList, this, false);
        rvSearchManager.setAdapter(contactListAdapter);
        contactListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Here position indexes the filtered list, so the contact is read from the local
                // dataBeanList, and bindManageUser gets the contact's index in dataBeans.
                UserContact.DataBean dataBean = dataBeanList.get(position);
                String user_id = dataBean.user_id;
                // The flag sent is the opposite of the current state: isAdd true sends isbind 0,
                // and false sends 1.
                if (dataBean.isAdd())
                    bindManageUser(user_id, 0, dataBeans.indexOf(dataBean));
                else
                    bindManageUser(user_id, 1, dataBeans.indexOf(dataBean));

            }
        });
    }


    /**
     * Reads the token, asks for the ids bound to the logged-in user, and on success passes control
     * to getContactlist.
     */
    private void getBindManageIds() {
        String accesstoken = sp.getString("accessToken", "");
        apiService.getBindManageIds(accesstoken, MyApplication.getLoginUser().user_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for a non-2xx reply, so that case ends in the
                    // catch below, as do read and parse errors.
                    String json = response.body().string();
                    BindManageIdsBean bindManageIdsBean = new Gson().fromJson(json, BindManageIdsBean.class);
                    // A code of 1 marks success; any other value shows the server's msg.
                    if (bindManageIdsBean.code == 1) {
                        list = new ArrayList<>();
                        list.addAll(bindManageIdsBean.ids);
                        // Contacts are fetched only after list is set, because getContactlist
                        // marks bound contacts by matching them against it.
                        getContactlist();
                    } else {
                        SVProgressHUD.dismiss(SetupManagerActivity.this);
                        ToastUtils.displayToast(SetupManagerActivity.this, bindManageIdsBean.msg);
                    }

                } catch (Exception e) {
                    SVProgressHUD.showErrorWithStatus(SetupManagerActivity.this, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The error status replaces the loading progress.
                SVProgressHUD.showErrorWithStatus(SetupManagerActivity.this, "获取绑定房管列表失败");
            }
        });
    }


    private void getContactlist() {
        // The request runs on a new thread and the result is delivered on the main thread, so
        // accept can touch the views.
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getContactlist(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserContact>() {
                    @Override
                    public void accept(UserContact userContact) throws Exception {
                        SVProgressHUD.dismiss(SetupManagerActivity.this);
                        // errcode is a string here, and "1" means success.
                        if (userContact.errcode.equals("1")) {
                            dataBeans = new ArrayList<>();
                            dataBeans.addAll(userContact.data);
                            // The count and the manager list are rebuilt on every load, even when
                            // no id is bound.
                            if (list != null) {
                                // Counts the bound ids, not the matched contacts, so an id with no
                                // matching contact still counts.
                                tvManagerNum.setText(String.valueOf(list.size()));
                                dataBeanList = new ArrayList<>();
                                // mark contacts that are already bound as managers
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < dataBeans.size(); j++) {
                                        if (dataBeans.get(j).user_id.equals(list.get(i))) {
                                            dataBeans.get(j).setAdd(true);
                                            dataBeanList.add(dataBeans.get(j));
                                        }
                                    }
                                }
                                rvMyManager.setLayoutManager(new LinearLayoutManager(SetupManagerActivity.this));
                                ContactListAdapter contactListAdapter = new ContactListAdapter(R.layout.item_my_manager, dataBeanList, SetupManagerActivity.this, true);
                                rvMyManager.setAdapter(contactListAdapter);
                                contactListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The row is removed at once, without waiting for the
                                        // reply; the contact's isAdd flag flips only if
                                        // bindManageUser succeeds.
                                        bindManageUser(dataBeanList.get(position).user_id, 0, dataBeans.indexOf(dataBeanList.get(position)));
                                        dataBeanList.remove(position);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                            rvSearchManager.setLayoutManager(new LinearLayoutManager(SetupManagerActivity.this));
                            // The search list starts with all contacts unfiltered, so a row's
                            // position equals its index in dataBeans and is passed straight
                            // through.
                            contactListAdapter = new ContactListAdapter(R.layout.item_search_manager, dataBeans, SetupManagerActivity.this, false);
                            rvSearchManager.setAdapter(contactListAdapter);
                            contactListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    UserContact.DataBean dataBean = dataBeans.get(position);
                                    String user_id = dataBean.user_id;
                                    if (dataBean.isAdd())
                                        bindManageUser(user_id, 0, position);
                                    else
                                        bindManageUser(user_id, 1, position);

                                }
                            });
                        } else {
                            // On an error code dataBeans keeps its previous value, which is null
                            // on the first load.
                            ToastUtils.displayToast(SetupManagerActivity.this, userContact.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error status replaces the loading progress.
                        SVProgressHUD.showErrorWithStatus(SetupManagerActivity.this, "获取用户失败");
                    }
                });
    }

    /**
     * position must index dataBeans; isbind is passed to the server as given.
     */
    private void bindManageUser(String user_id, int isbind, int position) {
        String accesstoken = sp.getString("accessToken", "");
        apiService.bindManageUser(accesstoken, MyApplication.getLoginUser().user_id, user_id, isbind).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    ResponseBean responseBean = new Gson().fromJson(json, ResponseBean.class);
                    if (responseBean.code == 1) {
                        // Flips the flag. Example: binding an unbound contact sends 1, and on
                        // success its isAdd becomes true, so the next tap on it sends 0.
                        dataBeans.get(position).setAdd(dataBeans.get(position).isAdd() ? false : true);
                        // Only the search adapter is redrawn here; the manager list and count are
                        // rebuilt when Cancel reloads.
                        contactListAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.displayToast(SetupManagerActivity.this, responseBean.msg);
                    }

                } catch (Exception e) {
                    SVProgressHUD.showErrorWithStatus(SetupManagerActivity.this, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SVProgressHUD.showErrorWithStatus(SetupManagerActivity.this, "操作失败");
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.et_search, R.id.iv_delete, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.et_search:
                // Tapping the field switches to search mode: the manager section is hidden and the
                // search list is shown.
                tvCancel.setVisibility(View.VISIBLE);
                llMyManager.setVisibility(View.GONE);
                rvSearchManager.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete:
                // Clearing the text fires onTextChanged, which hides this button and refreshes;
                // the call below then rebuilds the list once more.
                etSearch.setText("");
                refreshList();
                break;
            case R.id.tv_cancel:
                llMyManager.setVisibility(View.VISIBLE);
                rvSearchManager.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                // Clearing the text refreshes the now hidden search list through onTextChanged.
                etSearch.setText("");
                KeyboardUtil.hideKeyboard(this);
                SVProgressHUD.showWithStatus(this, "加载中...");
                // The reload rebuilds the count and both lists, so changes made while searching
                // appear in the manager section.
                getBindManageIds();
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
            refreshList();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
