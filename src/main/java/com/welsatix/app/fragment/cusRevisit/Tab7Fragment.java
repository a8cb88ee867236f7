/*
 * Shows the "History" visit-type customer list in a ListView, backed by a local table of
 * CustomerVisit rows. When the view is created it reads that table: stored rows are shown as they
 * are, and only an empty table triggers request() to fetch from the server. Pull-to-refresh
 * empties the table and calls request() again, which turns each returned DataBean into a
 * CustomerVisit, stores the whole batch in one transaction and shows it. After each response with
 * errcode "1" it serializes a summary of the request (database name, user, visit type, time, row
 * count and raw data) and posts it through saveData(). Pending list requests are held in a
 * CompositeDisposable that onDestroyView clears before ButterKnife unbinds the views.
 */
package com.welsatix.app.fragment.cusRevisit;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.activity.cusRevisit.bean.SaveDataBean;
import com.welsatix.app.activity.makeinventory.bean.SaveDataV2Bean;
import com.welsatix.app.adapter.CustomerVisitAdapter;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.CustomerList;
import com.welsatix.app.dao.CustomerVisit;
import com.welsatix.app.dao.CustomerVisitDao;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.DaoUtil;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Tab7Fragment extends BaseFragment {
    /**
     * Root view kept on the fragment instance, so a later onCreateView reuses the inflated layout
     * instead of inflating again.
     */
    View view;
    Unbinder unbinder;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.list_data)
    ListView listData;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Passed unchanged to getCustomerList and recorded in the saved request summary.
     */
    private String visitType = "History";

    private ACache loginCache;
    private ACache2 loginCache2;

    private String sxUnionID;
    private String access_token;
    /**
     * Copy of the last non-empty server result; an empty result leaves the previous copy in place.
     */
    private ArrayList<GetCustomerListBean.DataBean> customers;

    boolean isRefresh = false;
    /**
     * Local store for the list; onCreateView reads it, request() fills it and pull-to-refresh
     * empties it.
     */
    private CustomerVisitDao customerVisitDao;
    /**
     * Formats the request time both for the saved summary and as input to the batch id.
     */
    private SimpleDateFormat formatter;
    /**
     * Stays "" when neither login cache holds a "dbName" entry.
     */
    private String dbName = "";
    /**
     * Collects the list subscriptions so onDestroyView can cancel any still pending; the saveData
     * subscription is not added here.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is created only once per fragment instance; ButterKnife still binds on
        // each call because unbind ran in onDestroyView.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_tab_7, null);
        }

        unbinder = ButterKnife.bind(this, view);

        // Both caches are opened under the same "LoginCache" name; the ACache value wins and
        // ACache2 is read only when the first returns null.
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
        // Load-more is switched off, so the only gesture that reaches the listener is
        // pull-to-refresh.
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The Handler is created in the refresh callback, so the delayed Runnable runs on
                // that thread after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Clearing the table first keeps request() from inserting the new batch
                        // alongside rows from the earlier load.
                        customerVisitDao.deleteAll();
                        if (listData != null) {
                            request();
                        }
                        isRefresh = true;
                        // The header closes as soon as request() has been issued; the response
                        // arrives later and updates the list on its own.
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Only closes the load-more footer after 2000 ms; no data is loaded here.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        //访问参数
        sxUnionID = getsxUnionID(getActivity());
        // Both values are read once here and reused by every later request(), including refreshes.
        access_token = getaccess_token(getActivity());

        //第一次获取数据
        customerVisitDao = DaoUtil.getCustomerVisitDao(getActivity());
        // Any stored row means the list is shown from the table without a network call, until the
        // user pulls to refresh.
        List<CustomerVisit> list = customerVisitDao.queryBuilder().list();
        if (list.size() == 0) {
            //注：初次获取数据需访问网络
            request();
        } else {
            // Shows the stored rows directly; tvResult keeps whatever visibility the layout gives
            // it.
            listData.setAdapter(new CustomerVisitAdapter(getActivity(), list));
        }

        return view;
    }

    /**
     * Fetches the list on a new thread and handles the result on the main thread, where views, the
     * table and the toast are updated.
     */
    private void request() {
        ApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);

        // Sent as an empty day filter on every call.
        String despatchDay = "";
        String employeeID = getEmployeeID(getActivity());
        disposables.add(apiService.getCustomerList(sxUnionID, access_token, visitType, employeeID, despatchDay, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCustomerListBean>() {
                    @Override
                    public void accept(GetCustomerListBean getCustomerListBean) throws Exception {
                        // Only errcode "1" counts as success; any other value goes to the errmsg
                        // branch below.
                        if (getCustomerListBean.errcode.equals("1")) {
                            int requestSize = 0;
                            // An empty result shows the no-data text and removes the adapter, but
                            // leaves the table and the customers field as they were.
                            if (getCustomerListBean.data.isEmpty()) {//空
                                tvResult.setVisibility(View.VISIBLE);
                                listData.setAdapter(null);
                            } else {
                                tvResult.setVisibility(View.GONE);
                                customers = new ArrayList<>();
                                customers.addAll(getCustomerListBean.data);

                                // Recorded as the row count in the summary; it stays 0 when the
                                // data list is empty.
                                requestSize = getCustomerListBean.data.size();

                                ArrayList<CustomerVisit> list = new ArrayList<>();
                                for (int i = 0; i < customers.size(); i++) {
                                    CustomerVisit customerVisit = new CustomerVisit();
                                    customerVisit.setCustName(customers.get(i).custname);
                                    customerVisit.setCustomerID(customers.get(i).customerid);
                                    customerVisit.setDaogouyuan(customers.get(i).sales);
                                    customerVisit.setGukexingming(customers.get(i).custermerName);
                                    // Example: "积分:12.50" splits on the ASCII colon into two
                                    // parts, so "12.50" goes through MyUtil.processingPoint and
                                    // "积分:" is put back in front; a value with no colon has one
                                    // part and is stored as it is.
                                    String realPrice = customers.get(i).realPrice;
                                    //积分金额单独处理
                                    if (realPrice.contains("积分")) {
                                        String[] jieguo = realPrice.split(":");
                                        if (jieguo.length > 1) {
                                            realPrice = "积分:" + MyUtil.processingPoint(jieguo[1]);
                                        }
                                    }
                                    customerVisit.setShishoujine(realPrice);
                                    customerVisit.setXiaoshoudanhao(customers.get(i).saleNo);
                                    customerVisit.setXiaoshouriqi(customers.get(i).saleDate);
                                    customerVisit.setYidongdianhua(customers.get(i).mobliePhone);
                                    customerVisit.setWx(customers.get(i).weChat);
                                    customerVisit.setBeiZhu(customers.get(i).remark);
                                    list.add(customerVisit);
                                }

                                // The whole batch is written in one transaction, and the same list
                                // then feeds the adapter.
                                customerVisitDao.insertInTx(list);
                                listData.setAdapter(new CustomerVisitAdapter(getActivity(), list));
                            }

                            //保存记录
                            Date requestDay = new Date();
                            String requestDate = formatter.format(requestDay);
                            // Stays 0 when MyUtil.dateToStampV2 throws on the formatted time, so
                            // batch_id is then "0".
                            int batchID = 0;
                            try {
                                batchID = MyUtil.dateToStampV2(requestDate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String batch_id = String.valueOf(batchID);

                            // Built even when the result was empty, so every errcode "1" response
                            // is reported with requestSize 0 or the row count.
                            SaveDataBean saveDataBean = new SaveDataBean();
                            saveDataBean.dBName = dbName;
                            saveDataBean.userId = MyApplication.getLoginUser().user_id;
                            saveDataBean.displayName = MyApplication.getLoginUser().displayname;
                            saveDataBean.visitType = visitType;
                            saveDataBean.requestDate = requestDate;
                            saveDataBean.requestSize = requestSize;
                            saveDataBean.returnValues = getCustomerListBean.data;
                            // The raw server data goes into returnValues, not the converted
                            // CustomerVisit rows.
                            String json_data = new Gson().toJson(saveDataBean);
                            Log.e("jsonData", json_data);
                            saveData(batch_id, json_data);
                        } else {//跳转登录页面
                            // Only an errmsg containing "access token" sends the user to log in
                            // again; any other message is shown as a toast.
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
                        // Network or parsing errors only show a toast; the list and the table are
                        // left unchanged.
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
        // Posts one summary through saveDataV2; the result is only checked for errcode "1" and a
        // failure only shows a toast.
        ApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        // Credentials come from MyApplication.getLoginUser(), not from the sxUnionID and
        // access_token fields set in onCreateView.
        params.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        params.put("access_token", MyApplication.getLoginUser().access_token);
        params.put("function_name", "回访记录");
        // seqnum carries the same sxunionid value as the sxUnionID parameter.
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
            // The converted text is compared exactly with an empty "Rows" array to detect no data;
            // any other text, even with no rows, goes on to Gson.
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
                        CustomerVisit customerListBean = new CustomerVisit();
                        customerListBean.setCustName(customerList.Rows.get(i).CustName);
                        customerListBean.setCustomerID(customerList.Rows.get(i).CustomerID);
                        customerListBean.setDaogouyuan(customerList.Rows.get(i).daogouyuan);
                        customerListBean.setGukexingming(customerList.Rows.get(i).gukexingming);

                        // Amounts are rewritten by the same colon-split rule used in request().
                        String realPrice = customerList.Rows.get(i).shishoujine;
                        //积分金额单独处理
                        if (realPrice.contains("积分")) {
                            String[] jieguo = realPrice.split(":");
                            if (jieguo.length > 1) {
                                realPrice = "积分:" + MyUtil.processingPoint(jieguo[1]);
                            }
                        }
                        customerListBean.setShishoujine(realPrice);

                        customerListBean.setXiaoshoudanhao(customerList.Rows.get(i).xiaoshoudanhao);
                        customerListBean.setXiaoshouriqi(customerList.Rows.get(i).xiaoshouriqi);
                        customerListBean.setYidongdianhua(customerList.Rows.get(i).yidongdianhua);
                        customerListBean.setWx(customerList.Rows.get(i).wx);
                        customerListBean.setBeiZhu(customerList.Rows.get(i).beiZhu);
                    }
                }
            }
        } catch (Exception e) {
            // Conversion or parsing errors are printed and swallowed, so the list keeps whatever
            // it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending list request before the views are unbound, so its callback cannot
        // reach views that unbind has cleared.
        disposables.clear();
        unbinder.unbind();
    }
}
