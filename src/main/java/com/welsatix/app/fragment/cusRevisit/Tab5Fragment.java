/*
 * Loads the customer list for the "Birthday" visit type from the server, shows it in a
 * RecyclerView with pull-to-refresh, and opens CusDetailActivity when a row is tapped.
 * onCreateView reads dbName and the credentials, then calls request(). request() runs
 * getCustomerList off the main thread, updates the views on the main thread, and stores the rows
 * in customers, which getTab5List exposes. After each successful response, request() packs the
 * rows into a SaveDataBean, serializes it with Gson, and passes it to saveData together with a
 * batch id built from the current time. onDestroyView clears the pending request subscriptions
 * before the views are unbound.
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

public class Tab5Fragment extends BaseFragment
{
    /**
     * Kept across onCreateView calls, so the layout is inflated only once and reused when the
     * fragment's view is created again; ButterKnife binds it again each time.
     */
    View view;
    /**
     * Holds the binding from the latest onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.list_data)
    RecyclerView  listData;
    @BindView(R.id.tv_result)
    TextView      tvResult;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Both caches are opened under the same "LoginCache" name; dbName is looked up in loginCache
     * first and in loginCache2 only when the first returns null.
     */
    private ACache loginCache;
    private ACache2 loginCache2;

    /**
     * Read once in onCreateView and reused by every later request(), including refreshes.
     */
    private String  sxUnionID;
    private String  access_token;
    /**
     * Sent as the filter to getCustomerList and copied into every saved record as visitType.
     */
    private String   visitType="Birthday";
    /**
     * Null until the first successful response; each success or empty result then replaces it with
     * a new list instead of changing the old one.
     */
    private ArrayList<GetCustomerListBean.DataBean> customers;
    /**
     * Holds the getCustomerList subscriptions. clear() in onDestroyView disposes them but keeps
     * the container usable, so a recreated view can add new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    //记录是否是下拉刷新
    boolean isRefresh = false;

    /**
     * Stays "" if neither cache holds a value, and that empty value is then written into each
     * saved record.
     */
    private String dbName = "";
    private SimpleDateFormat formatter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (view == null)
        {
            view = View.inflate(getActivity(), R.layout.fragment_tab_all, null);
        }
        // Binding happens on every call, even when view was reused, because onDestroyView unbinds
        // the previous binding.
        unbinder = ButterKnife.bind(this,view);

        loginCache = ACache.get(getActivity(), "LoginCache");
        loginCache2 = ACache2.get(getActivity(), "LoginCache");

        // The first cache wins, so if both caches hold a dbName, loginCache2's value is ignored.
        if (loginCache.getAsString("dbName") != null)
        {
            dbName = loginCache.getAsString("dbName");
        }
        else if (loginCache2.getAsString("dbName") != null)
        {
            dbName = loginCache2.getAsString("dbName");
        }

        // The same formatted string feeds both requestDate and the batch id, so the two always
        // describe the same second.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);


        //设置样式刷新显示的位置
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setMaxHeadHeight(80);
        // Load-more is turned off, so the onLoadMore handler below only matters if load-more is
        // enabled again.
        refreshLayout.setEnableLoadmore(false);
        //刷新监听
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter()
        {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout)
            {
                //在这里执行刷新的方法
                new Handler().postDelayed(new Runnable()
                {
                    // Runs one second after the pull. request() is asynchronous, so
                    // finishRefreshing hides the header before the response arrives. The listData
                    // null check skips the request once ButterKnife has unbound the view.
                    public void run()
                    {
                        //在这里加载网络数据或执行其它操作
                        if (listData != null)
                        {
                            request();
                        }
                        isRefresh = true;
                        //结束刷新，通常放在网络請求回调
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout)
            {
                //这里是上拉加载更多的方法
                new Handler().postDelayed(new Runnable()
                {
                    // Only closes the load-more footer after two seconds; no data is loaded here.
                    public void run()
                    {
                        //结束上拉加载更多
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });


        // Both values must be set before the request() call below, because request() passes them
        // straight to getCustomerList.
        sxUnionID = getsxUnionID(getActivity());
        access_token = getaccess_token(getActivity());
        listData.setLayoutManager(new LinearLayoutManager(getActivity()));
        request();

        return view;
    }

    private void request()
    {
        // A new service proxy is created on every call instead of being kept in a field.
        ApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);

        // Unlike the token and union ID, the employee ID is read again on each request. The two
        // trailing arguments to getCustomerList are always passed as empty strings.
        final String  employeeID = getEmployeeID(getActivity());

        Observable<GetCustomerListBean> observable = apiService.getCustomerList(sxUnionID,
                access_token, visitType,employeeID,"","");

        // The network call runs on a new thread and the callbacks run on the main thread, so the
        // views can be changed inside them; the subscription is tracked in disposables.
        disposables.add(observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCustomerListBean>()
                {
                    @Override
                    public void accept(final GetCustomerListBean getCustomerListBean) throws Exception
                    {
                        // Only errcode "1" counts as success. Any other code goes to the else
                        // branch and no record is saved.
                        if (getCustomerListBean.errcode.equals("1"))
                        {
                            // Becomes requestSize in the saved record: 0 for an empty result,
                            // otherwise the number of rows returned.
                            int listSize = 0;

                            // On an empty result the list is cleared and customers is emptied
                            // too, so getTab5List does not return rows from an earlier load.
                            if (getCustomerListBean.data.isEmpty())
                            {
                                customers = new ArrayList<>();
                                // An empty result shows the tvResult message and removes the
                                // adapter, so no rows from the previous load stay on screen.
                                tvResult.setVisibility(View.VISIBLE);
                                listData.setAdapter(null);
                                listSize = 0;
                            }
                            else
                            {
                                tvResult.setVisibility(View.GONE);

                                // customers is a separate list with the same row objects, while
                                // the adapter and the click handler both use
                                // getCustomerListBean.data directly.
                                customers = new ArrayList<>();
                                customers.addAll(getCustomerListBean.data);

                                listSize = getCustomerListBean.data.size();

                                CustomerListAdapter listAdapter = new CustomerListAdapter(R.layout.item_customer,getCustomerListBean.data);
                                listData.setAdapter(listAdapter);

                                listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position)
                                    {
                                        Intent intent = new Intent(getActivity(), CusDetailActivity.class);
                                        // position comes from the adapter built on this same data
                                        // list, so it always points at the row that was tapped.
                                        intent.putExtra("customer",getCustomerListBean.data.get(position));
                                        getActivity().startActivity(intent);
                                    }
                                });
                            }

                            //保存记录
                            Date curDate = new Date();//获取当前时间

                            String nowTime = formatter.format(curDate);

                            // If dateToStampV2 throws, the record is still saved, with batch id
                            // "0".
                            int batchId = 0;

                            try
                            {
                                // nowTime has the formatter's exact pattern, so it parses back
                                // into the int that becomes batch_id through String.valueOf.
                                batchId = MyUtil.dateToStampV2(nowTime);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            SaveDataBean  saveDataBean = new SaveDataBean();
                            saveDataBean.dBName = dbName;
                            saveDataBean.userId = MyApplication.getLoginUser().user_id;
                            saveDataBean.displayName = MyApplication.getLoginUser().displayname;
                            saveDataBean.visitType = visitType;
                            saveDataBean.requestDate = nowTime;
                            saveDataBean.requestSize = listSize;
                            // Every returned row is stored in the record, or an empty list when
                            // nothing came back, so the saved JSON grows with the result size.
                            saveDataBean.returnValues = getCustomerListBean.data;

                            Gson gson = new Gson();
                            String strValue = gson.toJson(saveDataBean);

                            Log.e("jsonData",strValue);

                            //在这里保存记录
                            saveData(String.valueOf(batchId),strValue);
                        }
                        else
                        {
                            // A message containing "access token" sends the user to log in again
                            // without a toast; any other error text is shown as a toast.
                            if (getCustomerListBean.errmsg.contains("access token"))
                            {
                                AccessToken.reLogin(getActivity());
                            }
                            else
                            {
                                ToastUtils.displayToast(getActivity(), getCustomerListBean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // Network or parsing failures end here, with no list update and no saved
                        // record.
                        ToastUtils.displayToast(getActivity(), "获取数据异常：" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends one fetch record to saveDataV2. The credentials come from MyApplication's login user,
     * not from the sxUnionID and access_token fields, and seqnum reuses the union ID. On success
     * nothing is shown; a toast appears only for a non-"1" errcode or an error.
     */
    private void saveData(String batchId,String jsonData)
    {
        ApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);

        Map<String,String> params = new HashMap<>();
        params.put("sxUnionID",MyApplication.getLoginUser().sxunionid);
        params.put("access_token",MyApplication.getLoginUser().access_token);
        params.put("function_name","回访记录");
        params.put("seqnum",MyApplication.getLoginUser().sxunionid);
        params.put("batch_id",batchId);
        params.put("json_data",jsonData);

        Observable<SaveDataV2Bean> observable = apiService.saveDataV2(params);

        observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveDataV2Bean>()
                {
                    @Override
                    public void accept(SaveDataV2Bean saveDataBean) throws Exception
                    {
                        if (!saveDataBean.errcode.equals("1"))
                        {
                            ToastUtils.displayToast(getActivity(),saveDataBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        ToastUtils.displayToast(getActivity(),"保存记录异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Empties customers first, then unwraps the response with OutXMLJson. Only the exact literal
     * {"Rows":[]} counts as empty. A first row with status "fail" triggers a toast and re-login;
     * otherwise each row's fields are copied into a new CustomerListBean. Any exception is caught
     * and printed, so bad input leaves customers empty.
     */
    private void parseDate(String json)
    {
        Log.e("生日回访返回的数据",json);

        customers = new ArrayList<>();

        try
        {
            json = OutXMLJson.OutXmlJson(json);
            Log.e("生日回访json", json);

            if (json.equals("{\"Rows\":[]}"))
            {
                tvResult.setVisibility(View.VISIBLE);
                if (listData != null)
                {
                    listData.setAdapter(null);
                }
            } else
            {
                tvResult.setVisibility(View.GONE);
                Gson gson = new GsonBuilder().serializeNulls().create();
                CustomerList customerList = gson.fromJson(json, CustomerList.class);

                if (customerList.Rows.get(0).status != null && customerList.Rows.get(0).status.equals("fail"))
                {
                    ToastUtils.displayToast(getActivity(), "查询失败");
                    AccessToken.reLogin(getActivity());
                }
                else
                {
                    for (int i = 0; i < customerList.Rows.size(); i++)
                    {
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
                        customerListBean.setBeiZhu(customerList.Rows.get(i).beiZhu);
                    }
                }
            }
        }
        catch (Exception error)
        {
            error.printStackTrace();
        }
    }

    /**
     * Works like parseDate but takes JSON that is already unwrapped and catches no exceptions, so
     * a Gson error reaches the caller. It returns early on empty, on "fail", or when the first
     * row's xiaoshoudanhao is null, and in those cases customers keeps its earlier contents,
     * because it is only replaced after these checks.
     */
    private void parseDate2(String json)
    {
        if (json.equals("{\"Rows\":[]}"))
        {
            tvResult.setVisibility(View.VISIBLE);
            if (listData != null)
            {
                listData.setAdapter(null);
            }

            return;
        }
        tvResult.setVisibility(View.GONE);
        Gson gson = new GsonBuilder().serializeNulls().create();
        CustomerList customerList = gson.fromJson(json, CustomerList.class);

        if (customerList.Rows.get(0).status != null && customerList.Rows.get(0).status.equals("fail"))
        {
            ToastUtils.displayToast(getActivity(), "查询失败");
            AccessToken.reLogin(getActivity());
            return;
        }

        if (customerList.Rows.get(0).xiaoshoudanhao == null)
        {
            return;
        }

        customers = new ArrayList<>();

        for (int i = 0; i < customerList.Rows.size(); i++)
        {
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
            customerListBean.setBeiZhu(customerList.Rows.get(i).beiZhu);

        }
    }

    /**
     * Never returns null. Before the first successful load it returns a new empty list each call,
     * so anything a caller adds to it is lost.
     */
    public ArrayList<GetCustomerListBean.DataBean> getTab5List()
    {
        return customers != null? customers : new ArrayList<GetCustomerListBean.DataBean>();
    }

    /**
     * Pending results are disposed before unbinding, so no callback writes to tvResult or listData
     * after their references are gone.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        disposables.clear();
        unbinder.unbind();
    }
}
