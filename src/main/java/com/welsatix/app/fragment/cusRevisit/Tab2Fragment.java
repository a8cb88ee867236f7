/*
 * Shows the customers returned for visitType "ThreeMonths" in list_data, or tv_result when the
 * reply is empty, and reports each successful fetch that arrives while the view is bound to
 * saveDataV2 as a "回访记录" record. onCreateView binds the views, reads dbName from the login caches
 * and the credentials, wires pull-down refresh and calls request(). request() fetches with
 * getCustomerList on a new thread, swaps the adapter and customers on the main thread, then
 * serializes a SaveDataBean for saveData(). customers is shared with getTab2List, and disposables
 * ties pending fetches to the view's lifetime.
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

public class Tab2Fragment extends BaseFragment {
    /**
     * Set by each bind in onCreateView and used by onDestroyView to null the bound fields.
     */
    Unbinder unbinder;
    /**
     * Inflated only once; later onCreateView calls bind this same View again.
     */
    View view;
    @BindView(R.id.refreshLayout)
    com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.list_data)
    RecyclerView listData;
    /**
     * Read in onCreateView before the first request() and sent as its first two arguments.
     */
    private String sxUnionID;
    private String access_token;
    /**
     * Replaced on each successful fetch and returned as is by getTab2List.
     */
    private ArrayList<GetCustomerListBean.DataBean> customers;
    /**
     * Sent to getCustomerList and copied into each saved record's visitType.
     */
    private String visitType = "ThreeMonths";
    private ACache loginCache;
    private ACache2 loginCache2;
    private SimpleDateFormat formatter;
    /**
     * Keeps its initial value when neither login cache holds a dbName.
     */
    private String dbName = "";
    /**
     * Cleared in onDestroyView so a fetch reply cannot reach the callbacks after the views are
     * unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_tab_all, null);
        }
        unbinder = ButterKnife.bind(this, view);
        loginCache = ACache.get(getActivity(), "LoginCache");
        loginCache2 = ACache2.get(getActivity(), "LoginCache");
        // ACache is tried first; ACache2 under the same name is read only when ACache has no
        // dbName.
        if (loginCache.getAsString("dbName") != null) {
            dbName = loginCache.getAsString("dbName");
        } else if (loginCache2.getAsString("dbName") != null) {
            dbName = loginCache2.getAsString("dbName");
        }
        // The formatted time becomes requestDate and is also the input for batch_id.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SinaRefreshView refreshViewHeader = new SinaRefreshView(getActivity());
        refreshLayout.setHeaderView(refreshViewHeader);
        refreshLayout.setMaxHeadHeight(80);
        // Load-more is off, so only pull-down refresh fetches again; onLoadMore below only closes
        // its indicator after 2000 ms.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the fetch when onDestroyView has already unbound the views during
                        // the 1000 ms delay.
                        if (listData != null) {
                            request();
                        }
                        // The indicator closes right after the fetch starts, not when its reply
                        // arrives.
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
        // Must run before the request() below, which sends these values.
        sxUnionID = getsxUnionID(getActivity());
        access_token = getaccess_token(getActivity());
        listData.setLayoutManager(new LinearLayoutManager(getActivity()));
        request();
        return view;
    }

    /**
     * Private, so only onCreateView and the refresh listener start a fetch here; an earlier fetch
     * still in flight is not cancelled.
     */
    private void request() {
        ApiService service = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        String employeeID = getEmployeeID(getActivity());
        // The network call runs on a new thread and the callbacks on the main thread; the last two
        // query arguments are always empty strings.
        disposables.add(service.getCustomerList(
                sxUnionID,
                access_token,
                visitType,
                employeeID,
                "",
                "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCustomerListBean>() {
                    @Override
                    public void accept(final GetCustomerListBean getCustomerListBean) throws Exception {
                        int size = 0;
                        // Only errcode "1" is success; any other code is handled through errmsg.
                        if (getCustomerListBean.errcode.equals("1")) {
                            // An empty reply empties customers too, so getTab2List returns no rows
                            // from an earlier load.
                            if (getCustomerListBean.data.isEmpty()) {
                                customers = new ArrayList<>();
                                tvResult.setVisibility(View.VISIBLE);
                                listData.setAdapter(null);
                            } else {
                                tvResult.setVisibility(View.GONE);
                                customers = new ArrayList<>();
                                customers.addAll(getCustomerListBean.data);
                                // size stays 0 for an empty reply and otherwise matches the row
                                // count, so 5 customers give requestSize 5.
                                size = getCustomerListBean.data.size();
                                // The adapter shows the reply's own list; customers is a separate
                                // list with the same elements.
                                CustomerListAdapter adapter = new CustomerListAdapter(R.layout.item_customer, getCustomerListBean.data);
                                listData.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent iCusDetailActivity = new Intent(getActivity(), CusDetailActivity.class);
                                        // position indexes the reply list captured by this
                                        // callback, the same list the adapter displays.
                                        iCusDetailActivity.putExtra("customer", getCustomerListBean.data.get(position));
                                        getActivity().startActivity(iCusDetailActivity);
                                    }
                                });

                            }
                            //存数据
                            Date d = new Date();
                            // Reached for empty replies too, so an empty result is still recorded.
                            String returnDate = formatter.format(d);
                            int showList = 0;
                            try {
                                // If the conversion throws, showList stays 0 and batch_id is "0".
                                showList = MyUtil.dateToStampV2(returnDate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String batch_id = String.valueOf(showList);
                            SaveDataBean saveDataBean = new SaveDataBean();
                            saveDataBean.dBName = dbName;
                            saveDataBean.userId = MyApplication.getLoginUser().user_id;
                            saveDataBean.displayName = MyApplication.getLoginUser().displayname;
                            saveDataBean.visitType = visitType;
                            saveDataBean.requestDate = returnDate;
                            saveDataBean.requestSize = size;
                            // The saved JSON embeds every returned customer.
                            saveDataBean.returnValues = getCustomerListBean.data;
                            String str = new Gson().toJson(saveDataBean);
                            Log.e("jsonData", str);
                            // Runs only after a successful fetch; failed fetches are not recorded.
                            saveData(batch_id, str);
                        } else {
                            // Case-sensitive substring test; an errmsg containing "access token"
                            // leads to re-login rather than a toast.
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
                        // Errors keep the list and customers from the last successful fetch.
                        ToastUtils.displayToast(getActivity(), "获取数据异常：" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Uses the login user's sxunionid and access_token from MyApplication, not this fragment's
     * fields.
     */
    private void saveData(String batch_id, String jsonData) {
        ApiService service = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("function_name", "回访记录");
        // seqnum repeats the sxUnionID value.
        map.put("seqnum", MyApplication.getLoginUser().sxunionid);
        map.put("batch_id", batch_id);//时间戳
        map.put("json_data", jsonData);
        service.saveDataV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveDataV2Bean>() {
                    @Override
                    public void accept(SaveDataV2Bean saveDataV2Bean) throws Exception {
                        // Success is silent; a non-"1" errcode or an error shows a toast.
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

    /**
     * Resets customers, converts the reply with OutXMLJson and checks it; any exception is printed
     * and swallowed.
     */
    private void parseDate(String back) {
        customers = new ArrayList<>();
        try {
            String json = OutXMLJson.OutXmlJson(back);
            // Exact match, so only this compact form counts as empty.
            boolean dataEmpty = json.equals("{\"Rows\":[]}");
            if (dataEmpty) {
                tvResult.setVisibility(View.VISIBLE);
                if (listData != null) {
                    listData.setAdapter(null);
                }
            } else {
                tvResult.setVisibility(View.GONE);
                Gson gson = new GsonBuilder().serializeNulls().create();
                CustomerList backList = gson.fromJson(json, CustomerList.class);
                // Only the first row's status decides failure; "fail" shows a toast and starts
                // re-login.
                if (backList.Rows.get(0).status != null && backList.Rows.get(0).status.equals("fail")) {
                    ToastUtils.displayToast(getActivity(), "查询失败");
                    AccessToken.reLogin(getActivity());
                } else {
                    for (int i = 0; i < backList.Rows.size(); i++) {
                        CustomerListBean customerListBean = new CustomerListBean();
                        customerListBean.setCustName(backList.Rows.get(i).CustName);
                        customerListBean.setCustomerID(backList.Rows.get(i).CustomerID);
                        customerListBean.setDaogouyuan(backList.Rows.get(i).daogouyuan);
                        customerListBean.setGukexingming(backList.Rows.get(i).gukexingming);
                        customerListBean.setShishoujine(backList.Rows.get(i).shishoujine);
                        customerListBean.setXiaoshoudanhao(backList.Rows.get(i).xiaoshoudanhao);
                        customerListBean.setXiaoshouriqi(backList.Rows.get(i).xiaoshouriqi);
                        customerListBean.setYidongdianhua(backList.Rows.get(i).yidongdianhua);
                        customerListBean.setWx(backList.Rows.get(i).wx);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<GetCustomerListBean.DataBean> getTab2List() {
        if (customers != null) {
            return customers;
        }
        // Before the first successful fetch customers is null, so a new empty list is returned;
        // otherwise the live field itself is returned.
        return new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() keeps the composite reusable for a view recreated by this same fragment.
        disposables.clear();
        // Leaves the bound fields null; unbinding again without a new bind throws
        // IllegalStateException.
        unbinder.unbind();
    }

}
