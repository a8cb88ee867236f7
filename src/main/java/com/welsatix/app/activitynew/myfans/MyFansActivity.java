/*
 * Lists the logged-in employee's fans in pages of 20, with a keyword search mode and a button that
 * opens MassTextActivity. onCreate reads the login user and a stored accessToken. When that token
 * is present, getEmployeeBaseInfo runs first; on success it stores the profile and
 * customer-service flag, then loads page 1 through getFansList(int). Scrolling to the end calls
 * loadMore, which appends the next page to the same list. Searching fills a second recycler that
 * replaces the main list while shown. Tapping a fan opens SettingFansActivity for result 1000, and
 * returning from it reloads page 1. accessToken, pageSize and listBeans are shared by all request
 * callbacks.
 */
package com.welsatix.app.activitynew.myfans;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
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
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.myfans.adapter.FansListAdapter;
import com.welsatix.app.activitynew.myfans.bean.EmployeeBaseInfoBean;
import com.welsatix.app.activitynew.myfans.bean.FansListBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.GetSxbAccessTokenBean;
import com.welsatix.app.network.FansApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyFansActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_iv_search)
    LinearLayout llIvSearch;
    @BindView(R.id.rv_fans)
    RecyclerView rvFans;
    /**
     * llMyFans and llSearch are alternative header panels; onClick shows one and hides the other.
     */
    @BindView(R.id.ll_my_fans)
    LinearLayout llMyFans;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_search_fans)
    RecyclerView rvSearchFans;
    @BindView(R.id.fab_mass)
    FloatingActionButton fabMass;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;

    /**
     * apiService is created only in onCreate's non-empty-token branch, and every request method
     * dereferences it.
     */
    private FansApiService apiService;
    /**
     * accessToken is read from shared preferences and sent with every fan API call. The login
     * user's access_token, two fields down, is used only by getSxbAccessToken.
     */
    private String accessToken;
    private String sxUnionID;
    private String access_token;
    private String employeeId;
    /**
     * Despite the name, this holds the current page number, starting at 1. It is incremented
     * before loadMore and decremented when that request fails. For example, if page 2 fails it
     * goes back to 1, so the next load-more asks for page 2 again.
     */
    private int pageSize = 1;
    private String baseUrl;
    private FansListAdapter adapter;
    private List<FansListBean.ListBean> listBeans;
    private FansListAdapter searchAdapter;
    private List<FansListBean.ListBean> searchListBeans;
    /**
     * Passed unchanged to every FansListAdapter this screen builds.
     */
    private String enablePrivatePhone = "否";
    /**
     * Only the value 1 makes the mass-text button visible once a non-empty first page arrives.
     */
    private int is_customer_service = 0;


    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        enablePrivatePhone = MyApplication.getLoginUser().secretphone;
        // A null value from the login user is replaced with the same literal as the field
        // initializer.
        if (enablePrivatePhone == null) {
            enablePrivatePhone = "否";
        }
        rvFans.setLayoutManager(new LinearLayoutManager(this));
        rvSearchFans.setLayoutManager(new LinearLayoutManager(this));
        // The same preferences file is later written by getSxbAccessToken and getEmployeeBaseInfo.
        SharedPreferences sp = getSharedPreferences("com.tencent.demo", MODE_PRIVATE);
        accessToken = sp.getString("accessToken", "");
        baseUrl = sp.getString("baseUrl", "");
        // With an empty stored token no request is made: apiService stays null, the empty-state
        // view is shown and the search entry point is hidden.
        if (!accessToken.equals("")){
            llIvSearch.setVisibility(View.VISIBLE);
            // This dialog stays up through the employee-info request and is dismissed by the later
            // fan-list response or by an error path.
            LoadingDialog.showWithStatus(this, "加载中...");
            apiService = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(FansApiService.class);
            getEmployeeBaseInfo();
        }else {
            llNothing.setVisibility(View.VISIBLE);
            llIvSearch.setVisibility(View.GONE);
        }

        // Only the keyboard's search action starts a query. Other actions return false, so the
        // default editor handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Trimmed text may be empty, and it is still sent as the keyword.
                        String searchStr = etSearch.getText().toString().trim();
                        getFansList(searchStr);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索粉丝
     */
    private void getFansList(String searchStr){
        // Search always asks for page 1 with 20 results and registers no load-more, so at most the
        // first 20 matches are shown.
        apiService.getFansList(accessToken, employeeId, 0, 20, 1, searchStr).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // On a non-success HTTP status body() is null. The resulting exception lands
                    // in the catch below and is shown as an error dialog.
                    String json = response.body().string();
                    FansListBean fansListBean = new Gson().fromJson(json, FansListBean.class);
                    LoadingDialog.dismiss();
                    if (fansListBean.code == 1) {
                        // An empty result only shows a toast; whichever list was visible stays
                        // visible.
                        if (fansListBean.list.isEmpty()) {
                            ToastUtils.displayToast(MyFansActivity.this, "查询暂无此粉丝");
                        } else {
                            rvSearchFans.setVisibility(View.VISIBLE);
                            rvFans.setVisibility(View.GONE);
                            // The previous search list is emptied, then replaced, and a fresh
                            // adapter is created for each search.
                            if (searchListBeans != null) {
                                if (!searchListBeans.isEmpty()) {
                                    searchListBeans.clear();
                                }
                            }
                            searchListBeans = fansListBean.list;
                            searchAdapter = new FansListAdapter(R.layout.item_fans_list, searchListBeans, MyFansActivity.this,enablePrivatePhone);
                            rvSearchFans.setAdapter(searchAdapter);
                            // The listener indexes searchListBeans at click time, so position i
                            // refers to the results currently shown.
                            searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                    Intent intent = new Intent(MyFansActivity.this, SettingFansActivity.class);
                                    intent.putExtra("tag", "MyFansActivity");
                                    intent.putExtra("accessToken", accessToken);
                                    intent.putExtra("employeeId", employeeId);
                                    intent.putExtra("listBean", (Serializable) searchListBeans.get(i));
                                    // Request code 1000 is what onActivityResult checks to reload
                                    // the list.
                                    startActivityForResult(intent, 1000);
                                }
                            });
                        }
                    } else {
                        ToastUtils.displayToast(MyFansActivity.this, fansListBean.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.showErrorWithStatus(MyFansActivity.this, "搜寻粉丝异常：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.showErrorWithStatus(MyFansActivity.this, "搜寻粉丝异常：" + t.getMessage());
            }
        });
    }

    /**
     * 重新获取盛讯token
     */
    private void getSxbAccessToken() {
        Retrofit retrofit = NewRetrofitClient.INSTANCE.getRetrofit();
        NewApiService api = retrofit.create(NewApiService.class);
        // Exchanges the login user's sxUnionID and access_token for a new accessToken and base
        // URL. The request runs on a new thread and the result is handled on the main thread.
        Observable<GetSxbAccessTokenBean> observable = api.getSxbAccessToken(sxUnionID, access_token);
        observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetSxbAccessTokenBean>() {
                    @Override
                    public void accept(GetSxbAccessTokenBean bean) throws Exception {
                        // errcode is compared as the string "1". On success only the first data
                        // entry is used, and an empty list ends the method silently with the
                        // dialog still shown.
                        if (bean.getErrcode().equals("1")) {
                            List<GetSxbAccessTokenBean.DataBean> data = bean.getData();
                            if (data.isEmpty()) {
                                return;
                            }
                            GetSxbAccessTokenBean.DataBean dataBean = data.get(0);
                            SharedPreferences.Editor edit = getSharedPreferences("com.tencent.demo", MODE_PRIVATE).edit();
                            edit.putString("baseUrl", dataBean.getWxserverurl());
                            edit.putString("accessToken", dataBean.getSxbaccess_token());
                            // commit writes synchronously, so the stored token and base URL are in
                            // place before the follow-up request.
                            edit.commit();
                            // The field must also be updated, because getEmployeeBaseInfo reads
                            // accessToken from the field, not from preferences.
                            accessToken = dataBean.getSxbaccess_token();
                            getEmployeeBaseInfo();
                        } else {
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast(MyFansActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(MyFansActivity.this, "获取盛讯token失败" + throwable.getMessage());
                    }
                });
    }

    /**
     * 获取当前id&wpid
     */
    private void getEmployeeBaseInfo(){
        apiService.getEmployeeBaseInfo(accessToken, employeeId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    EmployeeBaseInfoBean bean = new Gson().fromJson(json, EmployeeBaseInfoBean.class);
                    // On success the nickname, avatar and customer-service flag are stored. The
                    // flag is also kept in memory for getFansList, which is then called for the
                    // first page.
                    if (bean.code == 1) {
                        SharedPreferences.Editor edit = getSharedPreferences("com.tencent.demo", MODE_PRIVATE).edit();
                        edit.putString("myName", bean.user_info.nickname);
                        edit.putString("myImgUrl", bean.user_info.avatar);
                        edit.putInt("isCustomerService", bean.is_customer_service);
                        edit.commit();
                        is_customer_service = bean.is_customer_service;
                        getFansList(pageSize);
                    } else {
                        LoadingDialog.dismiss();
                        // A failure whose message contains this literal is silent: the dialog is
                        // dismissed and no toast is shown.
                        if (bean.msg.contains("没有该员工相关的资料")) {
                            return;
                        }
                        ToastUtils.displayToast(MyFansActivity.this, bean.msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.showErrorWithStatus(MyFansActivity.this, "获取id&wpid失败：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.showErrorWithStatus(MyFansActivity.this, "获取id&wpid异常：" + t.getMessage());
            }
        });
    }

    /**
     *获取粉丝列表
     */
    private void getFansList(int page){
        // Called with pageSize from getEmployeeBaseInfo and with 1 from onActivityResult. Each
        // successful call builds a new adapter, which resets the list view.
        apiService.getFansList(accessToken, employeeId, 0, 20, page, "").enqueue(new Callback<ResponseBody>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    FansListBean fansListBean = new Gson().fromJson(json, FansListBean.class);
                    LoadingDialog.dismiss();
                    if (fansListBean.code == 1) {
                        // An empty first page shows the empty-state view and hides the mass-text
                        // button.
                        if (fansListBean.list.isEmpty()) {
                            llNothing.setVisibility(View.VISIBLE);
                            fabMass.setVisibility(View.GONE);
                        } else {
                            llNothing.setVisibility(View.GONE);
                            // The button is only made visible here; for any other flag value its
                            // visibility is left as it was.
                            if (is_customer_service == 1){
                                fabMass.setVisibility(View.VISIBLE);
                            }
                            // listBeans is the list handed to the adapter, so loadMore can append
                            // to it and then refresh the adapter.
                            listBeans = fansListBean.list;
                            adapter = new FansListAdapter(R.layout.item_fans_list, listBeans, MyFansActivity.this,enablePrivatePhone);
                            rvFans.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                    Intent intent = new Intent(MyFansActivity.this, SettingFansActivity.class);
                                    intent.putExtra("tag", "MyFansActivity");
                                    intent.putExtra("accessToken", accessToken);
                                    intent.putExtra("employeeId", employeeId);
                                    intent.putExtra("listBean", (Serializable) listBeans.get(i));
                                    startActivityForResult(intent, 1000);
                                }
                            });
                            // Registered on each new adapter. It fires when rvFans scrolls to its
                            // end and advances pageSize before requesting.
                            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    pageSize++;
                                    loadMore();
                                }
                            }, rvFans);
                        }
                    } else {
                        ToastUtils.displayToast(MyFansActivity.this, fansListBean.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.showErrorWithStatus(MyFansActivity.this, "获取粉丝列表异常：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.showErrorWithStatus(MyFansActivity.this, "获取粉丝列表异常：" + t.getMessage());
            }
        });
    }

    /**
     * 加载更多粉丝
     */
    private void loadMore(){
        // Requests the page that pageSize already points to; the load-more callback has
        // incremented it.
        apiService.getFansList(accessToken, employeeId, 0, 20, pageSize, "").enqueue(new Callback<ResponseBody>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    FansListBean fansListBean = new Gson().fromJson(json, FansListBean.class);
                    LoadingDialog.dismiss();
                    if (fansListBean.code == 1){
                        // A non-empty page is appended and marked complete. An empty page calls
                        // loadMoreEnd, which stops further load-more callbacks for this adapter.
                        if (!fansListBean.list.isEmpty()){
                            adapter.loadMoreComplete();
                            if (fansListBean.list.isEmpty()) {
                                llNothing.setVisibility(View.VISIBLE);
                            } else {
                                listBeans.addAll(fansListBean.list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }else {
                        // A server-side error rolls pageSize back, and loadMoreFail lets the user
                        // retry the same page.
                        pageSize--;
                        adapter.loadMoreFail();
                        ToastUtils.displayToast(MyFansActivity.this,fansListBean.msg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // A parse or body error is handled the same way as a server error: the page is
                    // rolled back and marked failed.
                    pageSize--;
                    adapter.loadMoreFail();
                    LoadingDialog.showErrorWithStatus(MyFansActivity.this,"获取粉丝列表异常："+e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pageSize--;
                adapter.loadMoreFail();
                // A network failure also rolls back the page, so a retry requests the same page
                // number.
                LoadingDialog.showErrorWithStatus(MyFansActivity. this,"获取粉丝列表异常："+t.getMessage());
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_iv_search, R.id.tv_cancel, R.id.fab_mass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_iv_search:
                // Switching to search only swaps the panels; the main list and any earlier search
                // results are kept.
                llMyFans.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                // Cancel restores the main list panel and clears the text, but it keeps the last
                // search adapter.
                KeyboardUtil.hideKeyboard(this); //隐藏软键盘
                llMyFans.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                rvFans.setVisibility(View.VISIBLE);
                rvSearchFans.setVisibility(View.GONE);
                etSearch.setText("");
                break;
            case R.id.fab_mass:
                // Opens the mass-text screen with no extras.
                startActivity(new Intent(this, MassTextActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 1000 triggers a reload. Resetting pageSize to 1 makes the
        // next load-more ask for page 2.
        if (requestCode == 1000){
            LoadingDialog.showWithStatus(this, "刷新中...");
            pageSize = 1;
            getFansList(1);
        }
    }
}
