/*
 * Loads the customer revisit list for the "OneYear" visit type into a pull-to-refresh RecyclerView
 * and records each load on the server. onCreateView binds the views, resolves the database name
 * and credentials, and calls request. A delayed pull-down refresh calls request again. A
 * successful response updates the list and customers, which getTab4List exposes, then builds a
 * JSON record that saveData posts. Only the list call is tracked in the CompositeDisposable that
 * onDestroyView clears.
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
 * Depends on BaseFragment helpers that read credentials and the employee id through the host
 * activity, so the fragment must be attached before its view is built.
 */
public class Tab4Fragment extends BaseFragment {

    /**
     * Kept across view recreation. Because inflation happens only while it is null, later
     * onCreateView calls rebind to the same View.
     */
    View view;
    Unbinder unbinder;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.list_data)
    RecyclerView listData;
    /**
     * Null before the first successful response. After that it is replaced wholesale on every
     * success and never merged with earlier rows.
     */
    private ArrayList<GetCustomerListBean.DataBean> customers;
    private ACache loginCache;
    private ACache2 loginCache2;
    private String sxUnionID;
    private String access_token;
    private SimpleDateFormat formatter;
    /**
     * Passed as the visit-type query argument and repeated in the saved record's visitType.
     */
    private String visitType="OneYear";//年访
    boolean isRefresh = false;
    /**
     * Remains empty if neither cache has a "dbName" value, and that empty value is what the saved
     * record carries.
     */
    private String dbName = "";
    /**
     * Tracks the list request only, letting onDestroyView cancel it before the bound views become
     * null.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_tab_all, null);
        }
        // The Unbinder is replaced on every call. onDestroyView releases the current one.
        unbinder = ButterKnife.bind(this, view);

        loginCache = ACache.get(getActivity(), "LoginCache");
        loginCache2 = ACache2.get(getActivity(), "LoginCache");
        // The first cache's "dbName" wins. The second cache is used only when the first returns
        // null, and otherwise the field stays empty.
        if (loginCache.getAsString("dbName") != null) {
            dbName = loginCache.getAsString("dbName");
        } else if (loginCache2.getAsString("dbName") != null) {
            dbName = loginCache2.getAsString("dbName");
        }

        // The 24-hour pattern yields "yyyy-MM-dd HH:mm:ss" strings, used both as the request date
        // and as the input for the batch id.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setMaxHeadHeight(80);
        // With load-more disabled, pulling down is the only gesture that triggers a reload.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The reload starts 1000 ms after the pull. finishRefreshing is called as soon as
                // request is started, so the header hides before the response returns.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Once the view is unbound, listData is null, so a delayed refresh after
                        // destruction makes no call.
                        if (listData != null) {
                            request();
                        }
                        isRefresh = true;
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        // Read once per view creation. Refreshes reuse these values until onCreateView runs again.
        sxUnionID = getsxUnionID(getActivity());
        access_token = getaccess_token(getActivity());
        listData.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is loaded once on view creation without a pull gesture.
        request();
        return view;
    }

    /**
     * Queries the list for visitType and the current employee, with the last two arguments always
     * empty strings. It then updates the list and calls saveData.
     */
    private void request() {
        ApiService server = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        String employeeID = getEmployeeID(getActivity());
        // The network work runs on a new thread and results arrive on the main thread. The
        // Disposable is kept so that leaving the view stops delivery.
        disposables.add(server.getCustomerList(sxUnionID, access_token, visitType, employeeID, "", "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<GetCustomerListBean>() {
                            @Override
                            public void accept(GetCustomerListBean getCustomerListBean) throws Exception {
                                // Success is errcode "1". Otherwise an errmsg mentioning "access
                                // token" triggers a re-login, and any other errmsg is shown as a
                                // toast.
                                if (getCustomerListBean.errcode.equals("1")) {
                                    int sizeCount=0;
                                    // When the result is empty customers is emptied too, so
                                    // getTab4List returns no rows from an earlier load.
                                    if (getCustomerListBean.data.isEmpty()) {
                                        customers = new ArrayList<>();
                                        tvResult.setVisibility(View.VISIBLE);
                                        listData.setAdapter(null);
                                    } else {
                                        tvResult.setVisibility(View.GONE);
                                        // A separate list with the same elements, so callers of
                                        // getTab4List do not hold the adapter's list object.
                                        customers = new ArrayList<>();
                                        customers.addAll(getCustomerListBean.data);
                                        sizeCount =getCustomerListBean.data.size();

                                        // The click handler indexes the same response list the
                                        // adapter shows, so positions line up with the rows.
                                        final CustomerListAdapter customerListAdapter = new CustomerListAdapter(R.layout.item_customer, getCustomerListBean.data);
                                        listData.setAdapter(customerListAdapter);
                                        customerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                Intent intent = new Intent(getActivity(), CusDetailActivity.class);
                                                intent.putExtra("customer", getCustomerListBean.data.get(position));
                                                getActivity().startActivity(intent);
                                            }
                                        });
                                    }

                                    // The formatted current time goes to MyUtil.dateToStampV2 to
                                    // get the batch id. If it throws, batch_id remains 0 and the
                                    // batch id string becomes "0".
                                    Date date = new Date();
                                    String applyTime = formatter.format(date);
                                    int batch_id = 0;
                                    try {
                                        batch_id = MyUtil.dateToStampV2(applyTime);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    String batchID = String.valueOf(batch_id);

                                    // Built for every successful response, even an empty one. For
                                    // 5 rows requestSize is 5, and for none it stays 0.
                                    SaveDataBean params = new SaveDataBean();
                                    params.dBName = dbName;
                                    params.userId = MyApplication.getLoginUser().user_id;
                                    params.displayName = MyApplication.getLoginUser().displayname;
                                    params.visitType = visitType;
                                    params.requestDate = applyTime;
                                    params.requestSize = sizeCount;
                                    // The raw response rows are embedded whole, so the JSON length
                                    // scales with the result size.
                                    params.returnValues = getCustomerListBean.data;
                                    Gson gson = new Gson();
                                    String jsonData = gson.toJson(params);
                                    Log.e("jsonData", jsonData);
                                    saveData(batchID,jsonData);
                                } else if (getCustomerListBean.errmsg.contains("access token")) {
                                    AccessToken.reLogin(getActivity());
                                } else {
                                    ToastUtils.displayToast(getActivity(), getCustomerListBean.errmsg);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network or parsing errors show the throwable's message. The list
                                // and customers keep their previous contents.
                                ToastUtils.displayToast(getActivity(), "获取数据异常：" + throwable.getMessage());
                            }
                        }));
    }
    /**
     * Sends the record as form fields built from the logged-in user. It is called only after a
     * successful list load.
     */
    private void saveData(String batchID, String jsonData) {
        ApiService server = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        // Uses the credentials held by MyApplication's login user, not the sxUnionID and
        // access_token fields read in onCreateView.
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("function_name", "回访记录");
        // seqnum reuses the union id value.
        map.put("seqnum", MyApplication.getLoginUser().sxunionid);
        map.put("batch_id", batchID);
        map.put("json_data", jsonData);

        // Not added to disposables, so it outlives onDestroyView and its toasts use whatever
        // getActivity() returns then.
        server.saveDataV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<SaveDataV2Bean>() {
                            @Override
                            public void accept(SaveDataV2Bean bean) throws Exception {
                                // Nothing is shown on success. Only a non-"1" errcode surfaces its
                                // errmsg.
                                if (!bean.errcode.equals("1")) {
                                    ToastUtils.displayToast(getActivity(), bean.errmsg);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.displayToast(getActivity(), "保存记录异常："+throwable.getMessage());
                            }
                        });
    }

    private void parseDate(String xml) {
        customers = new ArrayList<>();
        try {
            String xmlRlt = OutXMLJson.OutXmlJson(xml);
            if (xmlRlt.equals("{\"Rows\":[]}")) {
                tvResult.setVisibility(View.VISIBLE);
                if (listData != null)
                    listData.setAdapter(null);
            } else {
                tvResult.setVisibility(View.GONE);
                Gson gson = new GsonBuilder().serializeNulls().create();
                CustomerList data = gson.fromJson(xmlRlt, CustomerList.class);

                if (data.Rows.get(0).status != null && data.Rows.get(0).status.equals("fail")) {
                    ToastUtils.displayToast(getActivity(), "查询失败");
                    AccessToken.reLogin(getActivity());
                } else {
                    for (int i = 0; i < data.Rows.size(); i++) {
                        CustomerListBean bean = new CustomerListBean();
                        bean.setCustName(data.Rows.get(i).CustName);
                        bean.setCustomerID(data.Rows.get(i).CustomerID);
                        bean.setDaogouyuan(data.Rows.get(i).daogouyuan);
                        bean.setGukexingming(data.Rows.get(i).gukexingming);
                        bean.setShishoujine(data.Rows.get(i).shishoujine);
                        bean.setXiaoshoudanhao(data.Rows.get(i).xiaoshoudanhao);
                        bean.setXiaoshouriqi(data.Rows.get(i).xiaoshouriqi);
                        bean.setYidongdianhua(data.Rows.get(i).yidongdianhua);
                        bean.setWx(data.Rows.get(i).wx);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the rows from the latest successful load, or a new empty list before the first one,
     * never null. The list returned is the field itself.
     */
    public ArrayList<GetCustomerListBean.DataBean> getTab4List() {
        if (customers != null) {
            return customers;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding and pending work; the view field is kept for the next onCreateView.
        disposables.clear();
        unbinder.unbind();
    }
}
