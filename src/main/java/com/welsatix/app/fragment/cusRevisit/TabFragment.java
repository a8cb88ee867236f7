/*
 * Shows the "ThreeDays" visit-type customer list in a RecyclerView, fetched from the server every
 * time with no local store. onCreateView sets up the views and refresh header and then calls
 * request(); pull-to-refresh calls it again. A response with errcode "1" replaces the customers
 * copy that getTabList() returns, binds a CustomerListAdapter whose item clicks open
 * CusDetailActivity, and posts a summary of the request through saveData(). Other responses send
 * the user to log in again when the message mentions the access token, and otherwise show a toast.
 */
package com.welsatix.app.fragment.cusRevisit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.CusDetailActivity;
import com.welsatix.app.activity.cusRevisit.adapter.CustomerListAdapter;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.activity.cusRevisit.bean.SaveDataBean;
import com.welsatix.app.activity.makeinventory.bean.SaveDataV2Bean;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.CustomerList;
import com.welsatix.app.bean.CustomerListBean;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 全部
 */
public class TabFragment extends BaseFragment {
    /**
     * Kept on the fragment instance, so a later onCreateView reuses the inflated layout.
     */
    View view;
    /**
     * Set on every onCreateView and released in onDestroyView; the bound views are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_result)
    TextView tvResult;

    @BindView(R.id.list_data)
    RecyclerView listData;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Passed unchanged to getCustomerList and recorded in the saved request summary.
     */
    private String visitType = "ThreeDays";

    private ACache loginCache;
    private ACache2 loginCache2;

    private String sxUnionID;
    private String access_token;
    private ArrayList<GetCustomerListBean.DataBean> customers;
    /**
     * Formats the request time for the summary and as input to the batch id.
     */
    private SimpleDateFormat formatter;
    /**
     * Stays "" when neither login cache holds a "dbName" entry.
     */
    private String dbName = "";
    /**
     * Holds the list subscriptions so onDestroyView can cancel any still pending; saveData's
     * subscription is not added.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once per fragment instance; ButterKnife binds again on each call because
        // onDestroyView unbinds.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_tab_all, null);
        }

        unbinder = ButterKnife.bind(this, view);

        // The ACache value is preferred; ACache2 is read only when the first returns null.
        loginCache = ACache.get(getActivity(), "LoginCache");
        loginCache2 = ACache2.get(getActivity(), "LoginCache");
        if (loginCache.getAsString("dbName") != null) {
            dbName = loginCache.getAsString("dbName");
        } else if (loginCache2.getAsString("dbName") != null) {
            dbName = loginCache2.getAsString("dbName");
        }

        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setMaxHeadHeight(80);
        // Load-more is switched off, so the refresh listener only sees pull-to-refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Runs request() 1000 ms after the pull, on the thread that created this Handler.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (listData != null) {
                            request();
                        }
                        // The header closes once the request is issued, without waiting for its
                        // response.
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Only closes the load-more footer after 2000 ms; nothing is loaded.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        //访问参数
        sxUnionID = getsxUnionID(getActivity());
        // Read once and reused by every later request().
        access_token = getaccess_token(getActivity());

        // The layout manager is set before the first request so the adapter attached in the
        // callback can lay out its rows.
        listData.setLayoutManager(new LinearLayoutManager(getActivity()));

        //注：初次获取数据需访问网络
        request();

        return view;
    }

    /**
     * Fetches the list on a new thread and handles the result on the main thread, where the views
     * are updated.
     */
    private void request() {
        ApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        String employeeID = getEmployeeID(getActivity());
        disposables.add(apiService.getCustomerList(sxUnionID, access_token, visitType, employeeID, "", "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCustomerListBean>() {
                    @Override
                    public void accept(final GetCustomerListBean getCustomerListBean) throws Exception {
                        // Only errcode "1" counts as success; any other value goes to the errmsg
                        // branch.
                        if (getCustomerListBean.errcode.equals("1")) {
                            int requestSize = 0;
                            // An empty result clears the list and empties customers, so getTabList
                            // returns no rows from an earlier load.
                            if (getCustomerListBean.data.isEmpty()) {//空
                                customers = new ArrayList<>();
                                tvResult.setVisibility(View.VISIBLE);
                                listData.setAdapter(null);
                            } else {
                                tvResult.setVisibility(View.GONE);
                                customers = new ArrayList<>();
                                customers.addAll(getCustomerListBean.data);
                                // Recorded as the row count in the summary; it stays 0 for an
                                // empty result.
                                requestSize = getCustomerListBean.data.size();

                                // The adapter is given the server list itself, while customers
                                // holds a separate copy of the same elements.
                                CustomerListAdapter adapter = new CustomerListAdapter(R.layout.item_customer, getCustomerListBean.data);
                                listData.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(getActivity(), CusDetailActivity.class);
                                        // Reads from the response list held by this callback, so
                                        // the position indexes the same list the adapter shows.
                                        intent.putExtra("customer", getCustomerListBean.data.get(position));
                                        getActivity().startActivity(intent);
                                    }
                                });
                            }

                            //保存记录
                            Date requestDay = new Date();
                            String requestDate = formatter.format(requestDay);
                            // Stays 0 if MyUtil.dateToStampV2 throws, so batch_id is then "0".
                            int batchID = 0;
                            try {
                                batchID = MyUtil.dateToStampV2(requestDate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String batch_id = String.valueOf(batchID);

                            // Built on every errcode "1" response, so empty results are reported
                            // too, with requestSize 0.
                            SaveDataBean saveDataBean = new SaveDataBean();
                            saveDataBean.dBName = dbName;
                            saveDataBean.userId = MyApplication.getLoginUser().user_id;
                            saveDataBean.displayName = MyApplication.getLoginUser().displayname;
                            saveDataBean.visitType = visitType;
                            saveDataBean.requestDate = requestDate;
                            saveDataBean.requestSize = requestSize;
                            // The raw server data is what gets serialized as returnValues.
                            saveDataBean.returnValues = getCustomerListBean.data;
                            String json_data = new Gson().toJson(saveDataBean);
                            Log.e("jsonData", json_data);
                            saveData(batch_id, json_data);
                        } else {//跳转登录页面
                            // Only an errmsg containing "access token" triggers a new login; any
                            // other message is shown as a toast.
                            if (getCustomerListBean.errmsg.contains("access token")) {
                                AccessToken.reLogin(getActivity());
                            } else {
                                ToastUtils.displayToast(getActivity(), getCustomerListBean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors only show a toast; the current list and
                        // customers are kept.
                        ToastUtils.displayToast(getActivity(), "获取数据异常：" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 保存回访记录
     *
     * @param batch_id
     * @param jsonData
     */
    private void saveData(String batch_id, String jsonData) {
        // Posts the summary through saveDataV2; a result other than errcode "1" or an error only
        // shows a toast.
        ApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        // Credentials come from the logged-in user, not from the fields set in onCreateView.
        params.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        params.put("access_token", MyApplication.getLoginUser().access_token);
        params.put("function_name", "回访记录");
        // seqnum is sent with the same sxunionid value as sxUnionID.
        params.put("seqnum", MyApplication.getLoginUser().sxunionid);
        params.put("batch_id", batch_id);
        params.put("json_data", jsonData);
        apiService.saveDataV2(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveDataV2Bean>() {
                    @Override
                    public void accept(SaveDataV2Bean saveDataV2Bean) throws Exception {
                        //ErrCode 为 1 表示成功
                        if (!saveDataV2Bean.errcode.equals("1")) {
                            ToastUtils.displayToast(getActivity(), saveDataV2Bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(getActivity(), "保存记录异常：" + throwable.getMessage());
                    }
                });
    }

    //将XML转化为JSON并解析。
    private void parseDate(String result) {//解析后台返回的字符串
        // Starts by replacing customers with a new empty list.
        customers = new ArrayList<>();
        try {
            String tempStr = OutXMLJson.OutXmlJson(result);//xml输出格式的转换
            String temp = "{\"Rows\":[]}";
            // An exact match with an empty "Rows" array means no data; any other converted text is
            // parsed with Gson.
            if (tempStr.equals(temp)) {
                tvResult.setVisibility(View.VISIBLE);
                if (listData != null) {
                    listData.setAdapter(null);
                }
            } else {
                tvResult.setVisibility(View.GONE);
                Gson gson = new GsonBuilder().serializeNulls().create();
                CustomerList customerList = gson.fromJson(tempStr, CustomerList.class);
                // Only the first row's status is checked; "fail" there shows a toast and sends the
                // user to log in again.
                if (customerList.Rows.get(0).status != null && customerList.Rows.get(0).status.equals("fail")) {
                    ToastUtils.displayToast(getActivity(), "查询失败");
                    AccessToken.reLogin(getActivity());
                } else {
                    for (int i = 0; i < customerList.Rows.size(); i++) {
                        CustomerListBean customerListBean = new CustomerListBean();
                        customerListBean.setCustName(customerList.Rows.get(i).CustName);
                        customerListBean.setCustomerID(customerList.Rows.get(i).CustomerID);
                        customerListBean.setDaogouyuan(customerList.Rows.get(i).daogouyuan);
                        customerListBean.setGukexingming(customerList.Rows.get(i).gukexingming);
                        customerListBean.setShishoujine(customerList.Rows.get(i).shishoujine);
                        customerListBean.setXiaoshoudanhao(customerList.Rows.get(i).xiaoshoudanhao);
                        customerListBean.setXiaoshouriqi(customerList.Rows.get(i).xiaoshouriqi);
                        customerListBean.setYidongdianhua(customerList.Rows.get(i).yidongdianhua);
                        customerListBean.setWx(customerList.Rows.get(i).wx);
                    }
                }
            }
        } catch (Exception e) {
            // Conversion or parsing errors are printed and swallowed, leaving the views as they
            // were.
            e.printStackTrace();
        }
    }

    /**
     * Returns the copy from the last successful fetch. Before any such fetch it returns a new
     * empty list, never null.
     */
    public ArrayList<GetCustomerListBean.DataBean> getTabList() {
        if (customers != null) {
            return customers;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending list request before unbinding, so its callback cannot touch views
        // that unbind has cleared.
        disposables.clear();
        unbinder.unbind();
    }
}
