/*
 * Shows the logged-in employee's VIP customers in a pull-to-refresh RecyclerView and opens
 * MemberDetailsActivity when a row is tapped. onCreateView binds the views, sets up the refresh
 * header, reads the login user's credentials and sends the first getCustomerList request. Later
 * requests come from a pull-down or from updateData when no adapter exists yet. Each successful
 * non-empty response builds a new list and adapter, and an empty one shows the llNothing
 * placeholder. Pending requests are held in compositeDisposable and cleared in onDestroyView
 * before the views are unbound.
 */
package com.welsatix.app.activitynew.customerrevisit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.activitynew.customerrevisit.adapter.CustomerRevisitAdapter;
import com.welsatix.app.activitynew.member.MemberDetailsActivity;
import com.welsatix.app.network.CustomerRevisitApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VipCustomerFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind, so these views
     * are usable only between onCreateView and onDestroyView.
     */
    @BindView(R.id.rv_revisit)
    RecyclerView rvRevisit;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, and a second unbind on the
     * same binding throws IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * These three values are copied from MyApplication.getLoginUser() in onCreateView and sent
     * with every customer-list request.
     */
    private String sxUnionID = "";
    private String access_token = "";
    private String employeeID = "";
    private CustomerRevisitApiService apiService;
    /**
     * Stays null until the first successful response with at least one customer; updateData uses
     * that null to choose between refetching and editing in place.
     */
    private CustomerRevisitAdapter adapter;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;

    /**
     * The same list instance is handed to the adapter, so changing its contents and calling
     * notifyDataSetChanged changes the rows shown; each non-empty response replaces it with a new
     * list.
     */
    private List<GetCustomerListBean.DataBean> dataBeans;
    /**
     * clear() is used rather than dispose(), so the container stays usable if the view is created
     * again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * With an adapter present, the list contents are replaced in place and the passed list is
     * used; otherwise the passed list is ignored and the server is asked again. Example: the
     * adapter shows 5 rows and updateData gets 3, so dataBeans becomes those 3 and the view
     * redraws 3 rows. An empty argument empties the list but does not change llNothing.
     */
    public void updateData(List<GetCustomerListBean.DataBean> dataBeans) {
        if (adapter != null) {
            this.dataBeans.clear();
            this.dataBeans.addAll(dataBeans);
            adapter.notifyDataSetChanged();
        } else {
            getCustomerList();
        }

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container's context is used and attachToRoot is false because the fragment manager
        // attaches the returned view; container must be non-null here.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_vip_customer, container, false);
        // Must run before any use of refreshLayout, rvRevisit or llNothing, since it fills those
        // fields.
        unbinder = ButterKnife.bind(this, view);


        //创建下拉刷新头部
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        //添加view
        refreshLayout.setHeaderView(headerView);
        //设置头部最大高度
        refreshLayout.setMaxHeadHeight(80);
        //设置是否可以 上拉加载
        refreshLayout.setEnableLoadmore(false);
        // After a pull, onRefresh waits 1000 ms, starts a new request and closes the header right
        // away, so the header closes about a second after the pull whatever the response time.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //下拉刷新：延时后重新获取列表
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCustomerList();
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //上拉加载更多：延时后结束加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
        // The service and the credentials must be set before getCustomerList below, because the
        // request reads all of them.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(CustomerRevisitApiService.class);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeID = MyApplication.getLoginUser().employeeid;
        // The layout manager is set before any adapter, which only arrives with the first
        // non-empty response.
        rvRevisit.setLayoutManager(new LinearLayoutManager(getActivity()));
        //获取待回访客户列表
        getCustomerList();

        return view;
    }

    private void getCustomerList() {
        // Sends the literal 'VIP' with its single quotes and two empty trailing strings. The call
        // runs on a new thread and its results come back on the main thread, because both
        // callbacks touch views.
        compositeDisposable.add(apiService.getCustomerListV2(sxUnionID, access_token , "'VIP'" , employeeID , "" , "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCustomerListBean>() {
                    @Override
                    public void accept(final GetCustomerListBean getCustomerListBean) throws Exception {
                        // An errcode of "1" is the success case; any other code is checked through
                        // errmsg.
                        if (getCustomerListBean.errcode.equals("1")) {
                            // An empty result shows llNothing but leaves any adapter set earlier,
                            // and its rows, in place.
                            if (!getCustomerListBean.data.isEmpty()){
                                llNothing.setVisibility(View.GONE);
                                // A fresh list and adapter on each success mean a refresh replaces
                                // the rows instead of adding to them.
                                dataBeans = new ArrayList<>();
                                dataBeans.addAll(getCustomerListBean.data);
                                adapter = new CustomerRevisitAdapter(R.layout.item_customer_revisit, dataBeans, "VIP顾客");
                                rvRevisit.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                        Intent intent = new Intent(getActivity(), MemberDetailsActivity.class);
                                        intent.putExtra("tag", "VipCustomerFragment");
                                        // dataBeans is read at click time, so the tap index
                                        // matches the list the current adapter shows; DataBean
                                        // passes through putExtra, so it must be Serializable or
                                        // Parcelable.
                                        intent.putExtra("dataBean", dataBeans.get(i));
                                        intent.putExtra("type", "回访记录");
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                llNothing.setVisibility(View.VISIBLE);
                            }
                        } else if (getCustomerListBean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            // Any other failure code shows the server's message as a toast.
                            ToastUtils.displayToast(getActivity(), getCustomerListBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Network or parsing failures land here and show an error dialog with the
                        // exception message.
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取待回访顾客异常：" + e.getMessage());
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing pending requests before unbind keeps a late response from touching view fields
        // that unbind has just set to null.
        compositeDisposable.clear();
        unbinder.unbind();
    }
}
