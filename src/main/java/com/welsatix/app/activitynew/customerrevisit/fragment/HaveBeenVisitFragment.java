/*
 * Lists the employee's customers that have already been revisited. One request loads them all, and
 * they are revealed in pages of 20 as the user pulls up to load more. getCustomerList fetches on a
 * new thread, fills allData in server order, copies the first page into dataBeans and builds an
 * adapter over that list; loadingData appends later pages; updateData swaps in a caller's list and
 * restarts paging. The fields page and isBottom link these paths. A token error sends the user to
 * log in again, and pending requests are cleared when the view is destroyed.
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
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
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

public class HaveBeenVisitFragment extends Fragment {
    @BindView(R.id.rv_revisit)
    RecyclerView rvRevisit;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Created in onCreateView, so any request made before that has no service to call.
     */
    private CustomerRevisitApiService apiService;
    private String sxUnionID = "", access_token = "", employeeID = "";
    private CustomerRevisitAdapter adapter;
    private List<GetCustomerListBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Zero-based index of the last 20-item page copied from allData into dataBeans.
     */
    private int page = 0;
    /**
     * Becomes true once dataBeans reaches the end of allData, which stops further load-more
     * paging.
     */
    private boolean isBottom = false;

    /**
     * Holds every record from the last load or update; dataBeans, which the adapter shows, is a
     * prefix of it.
     */
    private List<GetCustomerListBean.DataBean> allData = new ArrayList<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 刷新数据
     *
     * @param list
     */
    public void updateData(List<GetCustomerListBean.DataBean> list) {
        // Requires onCreateView to have run, since pbLoading and apiService are set up there.
        // Without an adapter the given list is ignored and the records are fetched again.
        if (adapter != null) {
            pbLoading.setVisibility(View.VISIBLE);
            dataBeans.clear();
            allData.clear();
            allData.addAll(list);
            page = 0;
            isBottom = false;
            // With page 0 this shows at most 20 items and sets isBottom when the list has 20 or
            // fewer. An empty list empties the shown list without showing ll_nothing.
            loadingData();
            adapter.notifyDataSetChanged();
            pbLoading.setVisibility(View.GONE);
        } else {
            getCustomerList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater comes from the container's context, so this needs a non-null container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_have_been_visit, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Pull-down refresh is off, so the only gesture is pull-up load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setBottomView(new LoadingView(getActivity()));
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // After 500 ms the next page is taken from allData in memory; no request is made.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isBottom) {
                            ToastUtils.displayToast(getActivity(), "没有更多数据了");
                        } else {
                            page++;
                            loadingData();
                            if (adapter != null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // The footer is finished in both branches, so it closes even when there is
                        // no more data.
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(CustomerRevisitApiService.class);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeID = MyApplication.getLoginUser().employeeid;
        rvRevisit.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This is called last, because it needs apiService, the credentials and the layout manager
        // set above.
        getCustomerList();
        return view;
    }

    /**
     * Appends page number `page` and never clears, so callers clear dataBeans when they restart.
     * For 45 records: page 1 gives size 40 and adds 20–39; page 2 gives 60, which is clamped to
     * 45, adds 40–44 and sets isBottom.
     */
    private void loadingData() {
        int size = (page + 1) * 20;                      //每页加载20条
        if (size >= allData.size()) {
            size = allData.size();
            isBottom = true;
        }
        for (int i = page * 20; i < size; i++) {
            GetCustomerListBean.DataBean bean = allData.get(i);
            dataBeans.add(bean);
        }
    }

    private void getCustomerList() {
        pbLoading.setVisibility(View.VISIBLE);
        // The third argument is the literal 'History', quotes included; the last two are empty
        // strings.
        disposables.add(apiService.getCustomerListV2(sxUnionID, access_token, "'History'", employeeID, "", "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCustomerListBean>() {
                    @Override
                    public void accept(final GetCustomerListBean getCustomerListBean) throws Exception {
                        // Only errcode "1" counts as success; other results are checked for a
                        // token error before falling back to a toast.
                        if (getCustomerListBean.errcode.equals("1")) {
                            if (!getCustomerListBean.data.isEmpty()) {
                                llNothing.setVisibility(View.GONE);
                                allData.clear();
                                allData.addAll(getCustomerListBean.data);

                                page = 0;
                                isBottom = false;

                                dataBeans.clear();
                                // Same paging as loadingData with page 0. For example, 12 records
                                // give size 20, which is clamped to 12, so all of them show and
                                // isBottom is set.
                                int size = (page + 1) * 20;
                                if (size >= allData.size()) {
                                    size = allData.size();
                                    isBottom = true;
                                }
                                for (int i = page * 20; i < size; i++) {
                                    GetCustomerListBean.DataBean dataBean = allData.get(i);
                                    dataBeans.add(dataBean);
                                }

                            // A new adapter is made on each non-empty result and replaces the old
                            // one on the list.
                            adapter = new CustomerRevisitAdapter(R.layout.item_customer_revisit, dataBeans,"已回访记录");
                                rvRevisit.setAdapter(adapter);

                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(getActivity(), MemberDetailsActivity.class);
                                        intent.putExtra("tag", "HaveBeenVisitFragment");
                                        // The whole record object is passed on, and its position
                                        // indexes dataBeans, the list the adapter shows.
                                        intent.putExtra("dataBean", dataBeans.get(position));
                                        intent.putExtra("type","回访记录");
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // The previous adapter and its items, if any, stay as they were.
                                llNothing.setVisibility(View.VISIBLE);
                            }
                            pbLoading.setVisibility(View.GONE);
                        } else if (getCustomerListBean.errmsg.contains("access token错误")) {
                            // On this branch the progress bar is left as it is and control passes
                            // to the re-login flow.
                            AccessToken.reLogin(getActivity());
                        } else {
                            pbLoading.setVisibility(View.GONE);
                            ToastUtils.displayToast(getActivity(), getCustomerListBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Transport failures end here, and the dialog shows the exception message.
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取待回访顾客异常：" + e.getMessage());
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing pending requests first keeps their callbacks from touching the views that
        // unbind sets to null next.
        disposables.clear();
        unbinder.unbind();
    }

}
