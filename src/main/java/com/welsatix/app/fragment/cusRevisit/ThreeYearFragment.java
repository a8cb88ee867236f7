/*
 * Shows the customer list the server returns for the "ThreeYear" visit type, and reports each
 * successful fetch back to the server. onCreateView loads the cached database name, sets up
 * pull-to-refresh and reads the credentials, then calls request(). Each refresh calls request()
 * again. A successful reply replaces the customers field, fills or clears the RecyclerView, and
 * ends in saveData(), which posts a JSON summary of that fetch. onDestroyView clears the list
 * subscription before unbinding the views, and getThreeTabList hands the last fetched list to
 * other code.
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

import io.reactivex.Observable;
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
 * One instance may run onCreateView more than once: the root view is reused, while the caches,
 * formatter, refresh listener and credentials are set up again each time.
 */
public class ThreeYearFragment extends BaseFragment {

    /**
     * Inflated only once and kept on the instance, so a later onCreateView reuses this view and
     * ButterKnife is bound to it again.
     */
    View view;
    Unbinder unbinder;

    @BindView(R.id.list_data)
    RecyclerView listData;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_result)
    TextView tvResult;
    /**
     * Read once per onCreateView and sent only by request(); saveData takes its credentials from
     * the login user instead.
     */
    private String sxUnionID, access_token;
    /**
     * Sent as the list filter and copied into the saved record, so both name the same visit type.
     */
    private String visitType = "ThreeYear";
    /**
     * Formats the current time as a 19-character local timestamp, used both as requestDate in the
     * record and as the input for the batch id.
     */
    private SimpleDateFormat formatter;
    private ACache loginCache;
    private ACache2 loginCache2;
    /**
     * Stays empty when neither login cache holds a dbName, and the record is then sent with that
     * empty value.
     */
    private String dbName = "";
    /**
     * Holds only the list request. clear() in onDestroyView disposes it but, unlike dispose(),
     * leaves the container able to take the next onCreateView's request.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Copy of the last server list. It stays null until a successful reply arrives, and an empty
     * reply empties it.
     */
    private ArrayList<GetCustomerListBean.DataBean> customers;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (view == null)            // 首先判断 rootView 是否已经创建
        {
            // 如果未创建，则先 inflate 该布局
            view = View.inflate(getActivity(), R.layout.fragment_tab_all, null);
        }
        // 将 rootView 与片段绑定
        unbinder = ButterKnife.bind(this, view);


        // Both caches are opened under the same name. The first one that holds a dbName wins, so
        // the second is read only as a fallback.
        loginCache = ACache.get(getActivity(), "LoginCache"); // 初始化缓存
        loginCache2 = ACache2.get(getActivity(), "LoginCache"); // 初始化缓存
        if (loginCache.getAsString("dbName") != null) {
            dbName = loginCache.getAsString("dbName");
        } else if (loginCache2.getAsString("dbName") != null) {
            dbName = loginCache2.getAsString("dbName");
        }


        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        // Load-more is switched off, so only the pull-down header triggers a reload; onLoadMore
        // just closes its footer after two seconds.
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The one-second delay runs on the Handler of the thread that creates it.
                // finishRefreshing runs right after request() is started, so the header closes
                // before the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // listData is null once onDestroyView has unbound the views, so a refresh
                        // that fires after that starts no request.
                        if (listData != null) {
                            request();
                        }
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

        // Must be read before the request() call below, which sends these two values.
        sxUnionID = getsxUnionID(getActivity());
        access_token = getaccess_token(getActivity());

        // The layout manager is set once here; request() only swaps adapters.
        listData.setLayoutManager(new LinearLayoutManager(getActivity()));
        request();

        return view;
    }

    /**
     * Fetches the list for visitType, updates the screen, then saves a summary of the fetch. Each
     * call builds a new ApiService and a new subscription.
     */
    private void request() {
        final ApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit()
                .create(ApiService.class);
        String employeeID = getEmployeeID(getActivity());
        Observable<GetCustomerListBean> observable = apiService.getCustomerList(sxUnionID, access_token, visitType, employeeID,"","");
        // The network call runs on a new thread, and replies and errors come back on the main
        // thread because both touch views.
        disposables.add(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCustomerListBean>() {
                    @Override
                    public void accept(final GetCustomerListBean getCustomerListBean) throws Exception {
                        // errcode "1" marks success. Otherwise an errmsg containing "access token"
                        // forces a re-login, and any other message is shown as a toast.
                        if (getCustomerListBean.errcode.equals("1")) {
                            int requestSize = 0;//保存的请求个数
                            // An empty reply still counts as success: customers becomes an empty
                            // list, the empty-result text shows, the old adapter is removed, and
                            // requestSize stays 0.
                            if (getCustomerListBean.data.isEmpty()) {
                                customers = new ArrayList<>();
                                tvResult.setVisibility(View.VISIBLE);
                                listData.setAdapter(null);
                            } else {
                                tvResult.setVisibility(View.GONE);
                            // customers is a new list holding the same entries, so changes to it
                            // do not reach the adapter, which is given the reply's own list.
                            customers = new ArrayList<>();
                            customers.addAll(getCustomerListBean.data);
                                requestSize = getCustomerListBean.data.size();
                                CustomerListAdapter customerListAdapter = new CustomerListAdapter(R.layout.item_customer, getCustomerListBean.data);
                                listData.setAdapter(customerListAdapter);

                                // The click reads from the same reply list that built the adapter,
                                // so position maps to the row that was tapped.
                                customerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(getActivity(), CusDetailActivity.class);
                                        intent.putExtra("customer", getCustomerListBean.data.get(position));
                                        getActivity().startActivity(intent);
                                    }
                                });
                            }
                            // Reached on every successful reply, empty or not, so each load and
                            // each refresh posts one record.
                            Date date = new Date(); //此时date为当前的时间
                            String requestDate = formatter.format(date);//请求日期
                            int intTime = 0;
                            // If dateToStampV2 throws, intTime stays 0 and the batch id goes out
                            // as "0".
                            try {
                                intTime = MyUtil.dateToStampV2(requestDate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String batchId = String.valueOf(intTime);

                            // Records who fetched which visit type, when, and how many rows. For
                            // an empty reply, requestSize is 0 and returnValues is an empty list.
                            SaveDataBean saveDataBean = new SaveDataBean();
                            saveDataBean.dBName = dbName;
                            saveDataBean.userId = MyApplication.getLoginUser().user_id;
                            saveDataBean.displayName = MyApplication.getLoginUser().displayname;
                            saveDataBean.visitType = visitType;
                            saveDataBean.requestDate = requestDate;
                            saveDataBean.requestSize = requestSize;
                            saveDataBean.returnValues = getCustomerListBean.data;

                            Gson gson = new Gson();
                            String jsonData = gson.toJson(saveDataBean);
                            Log.e("jsonData", jsonData);
                            saveData(batchId, jsonData);
                        } else {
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
                        // Network or parsing failures only show a toast; customers and the shown
                        // list keep their previous state.
                        ToastUtils.displayToast(getActivity(), "获取数据异常：" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Posts one fetch record tagged with batchId. A reply whose errcode is not "1" shows its
     * errmsg; success shows nothing.
     */
    private void saveData(String batchId, String jsonData) {
        final ApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit()
                .create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        // These credentials come from the login user, not from the fields request() sends; seqnum
        // repeats the sxunionid value.
        params.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        params.put("access_token", MyApplication.getLoginUser().access_token);
        params.put("function_name", "回访记录");
        params.put("seqnum", MyApplication.getLoginUser().sxunionid);
        params.put("batch_id", batchId);
        params.put("json_data", jsonData);
        Observable<SaveDataV2Bean> observable = apiService.saveDataV2(params);
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveDataV2Bean>() {
                    @Override
                    public void accept(SaveDataV2Bean saveDataV2Bean) throws Exception {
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
     * Converts an XML reply to JSON and reads it as a CustomerList. customers is reset to an empty
     * list first, so it ends up empty even when the conversion fails.
     */
    private void parseDate(String resultXml) {
        customers = new ArrayList<>();
        String resultJson;
        try {
            resultJson = OutXMLJson.OutXmlJson(resultXml);//把xml转换成json
            // Only this exact text counts as no rows. In that case the empty-result text shows,
            // and the adapter is removed if the view still exists.
            if (resultJson.equals("{\"Rows\":[]}")) {
                tvResult.setVisibility(View.VISIBLE);
                if (listData != null) {
                    listData.setAdapter(null);
                }
            } else {
                tvResult.setVisibility(View.GONE);
                Gson gson = new GsonBuilder().serializeNulls().create();
                CustomerList customerList = gson.fromJson(resultJson, CustomerList.class);

                // A first row with status "fail" shows a failure toast and starts a re-login
                // instead of reading the rows.
                if (customerList.Rows.get(0).status != null && customerList.Rows.get(0).status.equals("fail")) {
                    ToastUtils.displayToast(getActivity(), "查询失败");
                    AccessToken.reLogin(getActivity());
                    return;
                }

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
        } catch (Exception e) {
            // Any conversion or parsing failure is printed here and leaves customers as the empty
            // list set above.
            e.printStackTrace();
        }
    }

    /**
     * Never returns null. Before the first successful reply the caller gets a new empty list; after
     * it, the list held here.
     */
    public ArrayList<GetCustomerListBean.DataBean> getThreeTabList() {
        // Before the first reply, each call hands out a different empty list, so anything a caller
        // adds to it is not kept.
        return customers != null ? customers : new ArrayList<GetCustomerListBean.DataBean>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding, so a list reply that arrives later is dropped rather than
        // touching views that unbind sets to null.
        disposables.clear();
        // 和片段解绑
        unbinder.unbind();
    }
}
