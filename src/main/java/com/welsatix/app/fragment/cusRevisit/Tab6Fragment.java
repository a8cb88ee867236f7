/*
 * Shows the logged-in employee's VIP customers in a pull-to-refresh list and records each fetch on
 * the server. onCreateView resolves the database name from one of two login caches and sets up the
 * refresh layout. It then reads the union id and token and calls request(). Each successful fetch
 * rebuilds the adapter, then serializes the response into a SaveDataBean that saveData posts under
 * a time-derived batch id. A long press opens a confirmation dialog, and delVip sends a "DEL" call
 * through a second Retrofit client, removing the row locally when the server answers success. The
 * fetch subscription lives in a CompositeDisposable that onDestroyView clears.
 */
package com.welsatix.app.fragment.cusRevisit;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.welsatix.app.activity.cusRevisit.CusVisitVipHistoryActivity;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.activity.cusRevisit.bean.SaveDataBean;
import com.welsatix.app.activity.makeinventory.bean.SaveDataV2Bean;
import com.welsatix.app.adapter.VipCustomerAdapter;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.CustomerList;
import com.welsatix.app.common.APIService;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tab6Fragment extends BaseFragment {
    /**
     * Sent as the visit-type filter to getCustomerList and copied into every saved snapshot, so
     * the record says which list it came from.
     */
    private String visitType = "VIP";
    /**
     * Filled in onCreateView from "dbName" in LoginCache, trying ACache first and ACache2 only
     * when the first has no value; it stays empty if neither has it.
     */
    private String dbName = "";//数据库的名字

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a fragment whose view was destroyed reuses the
        // same hierarchy; binding still runs every time because onDestroyView unbinds.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.vip_customer_layout, null);
        }
        unbinder = ButterKnife.bind(this, view);
        loginCache = ACache.get(getActivity(), "LoginCache");
        loginCache2 = ACache2.get(getActivity(), "LoginCache");
        if (loginCache.getAsString("dbName") != null) {
            dbName = loginCache.getAsString("dbName");
        } else if (loginCache2.getAsString("dbName") != null) {
            dbName = loginCache2.getAsString("dbName");
        }

        /**
         * 记录请求时间
         */
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        listData.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setMaxHeadHeight(80);
        // Load-more is switched off, so only pull-down refresh is active; onLoadMore merely closes
        // the footer after 2000 ms.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Refresh waits 1000 ms, starts a fetch, and closes the header at once without
                // waiting for the response; the listData null check skips the fetch if ButterKnife
                // has already cleared the bound fields.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listData != null) {
                            request();
                        }
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
        // Union id and token are read once here and reused by every request(), while delVip reads
        // them afresh on each call.
        sxUnionID = getsxUnionID(getActivity());
        access_token = getaccess_token(getActivity());
        // The list is fetched on every onCreateView, including when the cached view is reused.
        request();
        return view;
    }

    /**
     * Used both for the readable requestDate and for the string that dateToStampV2 turns into the
     * batch id; both come from the same Date, so they describe the same moment.
     */
    private SimpleDateFormat formatter;
    /**
     * Holds fetch subscriptions so a view teardown can cancel deliveries to views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Queries the employee's list with two empty trailing arguments, runs the call on a new thread
     * and handles the result on the main thread. Errcode "1" counts as success, and only then is a
     * snapshot saved.
     */
    private void request() {
        ApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        final String loginName = getEmployeeID(getActivity());
        disposables.add(apiService.getCustomerList(sxUnionID, access_token, visitType, loginName, "", "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCustomerListBean>() {
                    @Override
                    public void accept(GetCustomerListBean getCustomerListBean) throws Exception {
                        if (getCustomerListBean.errcode.equals("1")) {
                            int requestSize = 0;//返回的个数
                            // On an empty result, customers becomes a new empty list, so
                            // getTab6List returns no rows, the placeholder text appears and the
                            // adapter is removed; requestSize stays 0 but the snapshot is still
                            // saved.
                            if (getCustomerListBean.data.isEmpty()) {
                                customers = new ArrayList<>();
                                tvResult.setVisibility(View.VISIBLE);
                                listData.setAdapter(null);
                            } else {
                                tvResult.setVisibility(View.GONE);
                                customers = new ArrayList<>();
                                customers.addAll(getCustomerListBean.data);
                                //保存了本地的数据
                                requestSize = getCustomerListBean.data.size();
                                // A new adapter and new listeners are built on each fetch. delVip
                                // later removes from customers and notifies this adapter, so both
                                // must refer to the current fetch.
                                vipCustomerAdapter = new VipCustomerAdapter(R.layout.item_customer3, customers);
                                listData.setAdapter(vipCustomerAdapter);
                                vipCustomerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The position indexes customers, and only the customerid
                                        // is handed to the history screen.
                                        GetCustomerListBean.DataBean listBean = customers.get(position);
                                        Intent intent = new Intent(getActivity(), CusVisitVipHistoryActivity.class);
                                        intent.putExtra("customerid", listBean.customerid);
                                        getActivity().startActivity(intent);
                                    }
                                });
                                vipCustomerAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                                        showDialog(position);
                                        // Returning true marks the long press as handled by the
                                        // dialog.
                                        return true;
                                    }
                                });
                            }
                            //保存到数据库中去
                            Date currentTime = new Date();
                            String requestTime = formatter.format(currentTime);
                            int batchId = 0;
                            try {
                                // If the conversion throws, batchId stays 0 and the snapshot is
                                // still sent under batch "0".
                                batchId = MyUtil.dateToStampV2(formatter.format(currentTime));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            SaveDataBean saveDataBean = new SaveDataBean();
                            saveDataBean.dBName = dbName;
                            saveDataBean.userId = MyApplication.getLoginUser().user_id;
                            saveDataBean.displayName = MyApplication.getLoginUser().displayname;
                            saveDataBean.visitType = visitType;
                            saveDataBean.requestDate = requestTime;
                            saveDataBean.requestSize = requestSize;//请求获取了多少个
                            // The raw response list is stored, not the local copy; for an empty
                            // response it is an empty list, matching requestSize 0.
                            saveDataBean.returnValues = getCustomerListBean.data;//这里存储到数据库中去

                            // Gson without serializeNulls omits null fields of the bean, unlike
                            // the parser in delVip.
                            String jsonData = new Gson().toJson(saveDataBean);
                            Log.e("jsonData", jsonData);//就是需要保存的json串
                            saveData(String.valueOf(batchId), jsonData);
                        } else {
                            // Any failure message mentioning "access token" sends the user to log
                            // in again; other failures only show the server's message.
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
                        ToastUtils.displayToast(getActivity(), "获取数据异常：" + throwable.getMessage());
                    }
                }));
    }

    //保存到数据库接口
    private void saveData(String batchId, String jsonData) {
        ApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);

        // Credentials come from the logged-in user in MyApplication rather than the fragment's
        // fields, and seqnum reuses the union id. function_name labels the record as a visit
        // record.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("function_name", "回访记录");
        map.put("seqnum", MyApplication.getLoginUser().sxunionid);
        map.put("batch_id", batchId);
        map.put("json_data", jsonData);

        apiService.saveDataV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveDataV2Bean>() {
                    @Override
                    public void accept(SaveDataV2Bean saveDataBean) throws Exception {
                        // A successful save is silent; only a non-"1" errcode or a transport error
                        // reaches the user.
                        if (!saveDataBean.errcode.equals("1")) {
                            ToastUtils.displayToast(getActivity(), saveDataBean.errmsg);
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
     * The position is captured when the long press happens, and the negative button has no
     * listener, so it only dismisses.
     */
    private void showDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定要移除该会员吗?");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delVip(position);
            }
        });
        builder.show();
    }

    /**
     * Uses the other RetrofitClient and APIService, whose reply is XML-wrapped JSON. OutXMLJson
     * unwraps it before Gson parses it into CustomerList, and only the first row's status is
     * inspected.
     */
    private void delVip(final int position) {
        String customerid = customers.get(position).customerid;
        com.welsatix.app.common.RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .addSalesVIP(getsxUnionID(getActivity()), getaccess_token(getActivity()), getEmployeeID(getActivity()), customerid, "DEL")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A missing body, an empty Rows list or bad JSON throws here and ends
                            // in the catch below, so nothing changes on screen.
                            String data = OutXMLJson.OutXmlJson(response.body().string());
                            Gson json = new GsonBuilder().serializeNulls().create();
                            CustomerList customerList = json.fromJson(data, CustomerList.class);
                            // Status "fail" is read as an expired session and forces a re-login;
                            // "成功" removes the row; any other or null status leaves the list
                            // untouched.
                            if (customerList.Rows.get(0).status != null && customerList.Rows.get(0).status.equals("fail")) {
                                ToastUtils.displayToast(getActivity(), "查询失败");
                                AccessToken.reLogin(getActivity());
                            } else if (customerList.Rows.get(0).status != null && customerList.Rows.get(0).status.equals("成功")) {
                                ToastUtils.displayToast(getActivity(), "移除成功");
                                // Removes by the captured position, so the index must still match
                                // the same customer when the reply arrives.
                                customers.remove(position);
                                vipCustomerAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * These three views are assigned by ButterKnife in onCreateView and cleared by unbind in
     * onDestroyView.
     */
    @BindView(R.id.list_data)
    RecyclerView listData;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_result)
    TextView tvResult;
    View view;
    /**
     * Null until the first successful fetch, then replaced with a fresh list by each fetch.
     */
    private ArrayList<GetCustomerListBean.DataBean> customers;
    private VipCustomerAdapter vipCustomerAdapter;
    private ACache loginCache;
    private ACache2 loginCache2;
    private String sxUnionID;
    private String access_token;
    Unbinder unbinder;

    /**
     * 返回当前的会员列表，尚未加载时返回空列表
     */
    public ArrayList<GetCustomerListBean.DataBean> getTab6List() {
        // The same list instance the fragment displays is returned, not a copy.
        if (customers != null) {
            return customers;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view itself is kept for reuse; the pending requests and the ButterKnife bindings are
        // released here.
        disposables.clear();
        // Unbinding after clear() means no pending fetch can touch the released views.
        unbinder.unbind();
    }
}
