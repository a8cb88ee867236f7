/*
 * onCreateView binds the views, picks dbName from the two login caches, reads the credentials and
 * wires pull-down refresh before the first request(). request() calls getCustomerList off the main
 * thread. Back on the main thread it replaces both the adapter and the customers field, then
 * builds a SaveDataBean and hands its JSON to saveData(), which posts it with a batch_id.
 * customers is the state shared with getTab1List. disposables links pending fetches to the view,
 * so onDestroyView can stop them before the bound fields are cleared.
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
 * Lists the customers the server returns for visitType "ThreeWeeks" in list_data, or shows
 * tv_result when there are none. Every successful fetch that arrives while the view is bound,
 * empty or not, is also reported to saveDataV2 as a "回访记录" record.
 */
public class Tab1Fragment extends BaseFragment {
    Unbinder unbinder;
    /**
     * Kept when the view is recreated: onCreateView inflates only while this is still null, and
     * otherwise binds the same View again.
     */
    View view;
    /**
     * Read in onCreateView before the first request() and passed as the first two arguments of
     * getCustomerList.
     */
    private String sxUnionID;
    private String access_token;
    @BindView(R.id.refreshLayout)
    com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.list_data)
    RecyclerView listData;
    private ArrayList<GetCustomerListBean.DataBean> customers;
    /**
     * Sent to getCustomerList and copied into each saved record's visitType.
     */
    private String visitType = "ThreeWeeks";
    private ACache loginCache;
    private ACache2 loginCache2;
    private SimpleDateFormat formatter;
    /**
     * Keeps its initial value when neither login cache holds a dbName.
     */
    private String dbName = "";
    /**
     * Holds the fetch subscriptions; onDestroyView clears it so a reply arriving after the views
     * are unbound is not delivered to the callbacks below.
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
        // ACache is tried first; ACache2 under the same cache name is read only when ACache has no
        // dbName.
        if (loginCache.getAsString("dbName") != null) {
            dbName = loginCache.getAsString("dbName");
        } else if (loginCache2.getAsString("dbName") != null) {
            dbName = loginCache2.getAsString("dbName");
        }
        // Second-resolution pattern; the same formatted string becomes requestDate and is also fed
        // to MyUtil.dateToStampV2 for batch_id.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SinaRefreshView refreshViewHeader = new SinaRefreshView(getActivity());
        refreshLayout.setHeaderView(refreshViewHeader);
        refreshLayout.setMaxHeadHeight(80);
        // With load-more disabled only a pull-down starts a new fetch; onLoadMore below just
        // closes its indicator after 2000 ms.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // listData is null once onDestroyView has unbound the views, so a refresh
                        // whose 1000 ms delay ends after that skips the fetch.
                        if (listData != null) {
                            request();
                        }
                        // The indicator closes as soon as the fetch is started, not when its reply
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
        // Both credentials must be set before the request() call below, which sends them.
        sxUnionID = getsxUnionID(getActivity());
        access_token = getaccess_token(getActivity());
        // The layout manager is set once per view; each fetch only swaps the adapter.
        listData.setLayoutManager(new LinearLayoutManager(getActivity()));
        request();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void request(){
        // Each call starts a new subscription; a fetch already in flight is not cancelled, and its
        // reply is handled as well.
        ApiService service = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        String employeeID = getEmployeeID(getActivity());
        // The network call runs on a new thread and both callbacks on the main thread, so the view
        // updates below happen on the UI thread; the last two query arguments are always empty
        // strings.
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
                        // Only errcode "1" counts as success; every other code goes to the errmsg
                        // branch.
                        if (getCustomerListBean.errcode.equals("1")) {
                            // customers is emptied here too, so getTab1List returns no rows from an
                            // earlier load.
                            if (getCustomerListBean.data.isEmpty()) {
                                customers = new ArrayList<>();
                                tvResult.setVisibility(View.VISIBLE);
                                listData.setAdapter(null);
                            } else {
                                tvResult.setVisibility(View.GONE);
                                customers = new ArrayList<>();
                                customers.addAll(getCustomerListBean.data);
                                // size stays 0 for an empty reply and otherwise equals the row
                                // count, so a reply of 3 customers gives requestSize 3.
                                size = getCustomerListBean.data.size();
                                // The adapter gets the reply's own list, while customers is a
                                // separate list holding the same elements.
                                CustomerListAdapter adapter = new CustomerListAdapter(R.layout.item_customer, getCustomerListBean.data);
                                listData.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent iCusDetailActivity = new Intent(getActivity(), CusDetailActivity.class);
                                        // position indexes the reply list captured by this
                                        // callback, which is the list the adapter shows.
                                        iCusDetailActivity.putExtra("customer", getCustomerListBean.data.get(position));
                                        getActivity().startActivity(iCusDetailActivity);
                                    }
                                });

                            }
                            //存数据
                            Date d = new Date();
                            // The record is built and sent for empty replies too, with requestSize
                            // 0.
                            String returnDate = formatter.format(d);
                            int showList = 0;
                            try {
                                // If the conversion throws, showList stays 0 and batch_id is sent
                                // as "0".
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
                            // The whole reply list goes into the JSON, so the saved record carries
                            // every returned customer.
                            saveDataBean.returnValues = getCustomerListBean.data;
                            String str = new Gson().toJson(saveDataBean);
                            Log.e("jsonData",str);
                            // Reached only after a successful fetch; failed fetches are not
                            // recorded.
                            saveData(batch_id, str);
                        } else {
                            // A case-sensitive substring match: a message containing "access
                            // token" sends the user to re-login instead of showing a toast.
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
                        // Network or parsing errors land here; customers and the list keep what
                        // the last successful fetch put there.
                        ToastUtils.displayToast(getActivity(), "获取数据异常：" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Credentials come from MyApplication's login user, not from the sxUnionID and access_token
     * fields that request() sends.
     */
    private void saveData(String batch_id, String jsonData){
        ApiService service = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        Map<String,String> map = new HashMap<>();
        map.put("sxUnionID",MyApplication.getLoginUser().sxunionid);
        map.put("access_token",MyApplication.getLoginUser().access_token);
        map.put("function_name","回访记录");
        // seqnum carries the same value as sxUnionID.
        map.put("seqnum",MyApplication.getLoginUser().sxunionid);
        map.put("batch_id",batch_id);//时间戳
        map.put("json_data",jsonData);
        service.saveDataV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveDataV2Bean>() {
                    @Override
                    public void accept(SaveDataV2Bean saveDataV2Bean) throws Exception {
                        // A successful save is silent; only a non-"1" errcode or a thrown error
                        // shows a toast.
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
     * Converts the reply with OutXMLJson and checks the result, resetting customers to an empty
     * list first; any exception is printed and swallowed.
     */
    private void parseDate(String back) {
        customers = new ArrayList<>();
        try {
            String json = OutXMLJson.OutXmlJson(back);
            // Exact string comparison, so only this compact form with no whitespace is treated as
            // empty.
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
                // Only the first row's status is checked; "fail" there shows a toast and starts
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

    /**
     * Never returns null. A non-null result is the live list field itself, not a copy, and is
     * replaced on each fetch.
     */
    public ArrayList<GetCustomerListBean.DataBean> getTab1List() {
        if (customers != null) {
            return customers;
        }
        // customers is null until the first successful fetch, so callers then get a fresh empty
        // list.
        return new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() rather than dispose() keeps the composite usable, because the same fragment can
        // create its view again and call request() once more.
        disposables.clear();
        // After this the bound fields are null; unbinding again without a new bind throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
