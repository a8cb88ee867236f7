/*
 * Shows the logged-in employee's follow-up records in a list. One request loads them all, and they
 * are revealed in pages of 20 as the user pulls up to load more. getFollowInfo fetches on a new
 * thread, stores the records in reverse order in allData, copies the first page into dataBeans and
 * builds an adapter over that list; loadingData appends later pages; updateData swaps in a
 * caller's list and restarts paging. The fields page and isBottom are shared by all three paths.
 * Requests are held in disposables and cleared when the view is destroyed.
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
import com.welsatix.app.activitynew.dailycontact.DailyContactDetailsV2Activity;
import com.welsatix.app.activitynew.dailycontact.adapter.DailyContactAdapter;
import com.welsatix.app.activitynew.dailycontact.bean.FollowInfoBean;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HaveBeanContactFragment extends Fragment {
    @BindView(R.id.rv_revisit)
    RecyclerView rvRevisit;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    private MemberApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);
    private CompositeDisposable disposables = new CompositeDisposable();
    private DailyContactAdapter adapter;
    /**
     * These are filled from the login user in onCreateView and must be set before getFollowInfo
     * sends them.
     */
    private String sxUnionID, access_token, employeeId;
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
     * allData holds every record, and dataBeans holds only the shown prefix. The adapter is built
     * over dataBeans itself, so changes to it are followed by notifyDataSetChanged.
     */
    private List<FollowInfoBean.DataBean> allData = new ArrayList<>();
    private List<FollowInfoBean.DataBean> dataBeans = new ArrayList<>();

    /**
     * 刷新数据
     */
    public void updateData(List<FollowInfoBean.DataBean> list) {
        // Needs the view to exist, since pbLoading is used. Without an adapter, either because no
        // load has finished or because the last one returned nothing, the given list is ignored
        // and the records are fetched again.
        if (adapter != null) {
            pbLoading.setVisibility(View.VISIBLE);
            dataBeans.clear();
            allData.clear();
            allData.addAll(list);
            page = 0;
            isBottom = false;
            // With page reset to 0 this shows the first 20 items; a list of 20 or fewer also sets
            // isBottom. An empty list empties the shown list without showing ll_nothing.
            loadingData();
            adapter.notifyDataSetChanged();
            pbLoading.setVisibility(View.GONE);
        } else {
            getFollowInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_have_bean_contact, container, false);
        unbinder = ButterKnife.bind(this, view);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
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
        rvRevisit.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This runs after the credentials and layout manager are set, because the response
        // callback relies on both.
        getFollowInfo();
        return view;
    }


    private void getFollowInfo() {
        // Only the union id, token and employee id are filled in; every other argument is passed
        // as an empty string.
        disposables.add(apiService.getFollowInfo(sxUnionID, access_token, "", employeeId, "",
                "", "", "", "", "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowInfoBean>() {
                    @Override
                    public void accept(FollowInfoBean bean) throws Exception {
                        // Only errcode "1" counts as success; anything else hides the spinner and
                        // shows errmsg.
                        if (bean.getErrcode().equals("1")) {
                            if (!bean.getData().isEmpty()) {
                                llNothing.setVisibility(View.GONE);
                                allData.clear();
                                //List 倒序排序
                                for (int i = bean.getData().size() - 1; i >= 0; i--) {
                                    allData.add(bean.getData().get(i));
                                }

                                page = 0;
                                isBottom = false;

                                dataBeans.clear();
                                // Same paging as loadingData with page 0. For example, 45 records
                                // give size 20 and show indexes 0–19, with isBottom still false.
                                int size = (page + 1) * 20;
                                if (size >= allData.size()) {
                                    size = allData.size();
                                    isBottom = true;
                                }
                                for (int i = page * 20; i < size; i++) {
                                    FollowInfoBean.DataBean dataBean = allData.get(i);
                                    dataBeans.add(dataBean);
                                }

                                // A new adapter is made on each non-empty result and replaces the
                                // old one on the list.
                                adapter = new DailyContactAdapter(R.layout.item_daily_contact, dataBeans, getActivity());
                                rvRevisit.setAdapter(adapter);

                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(getActivity(), DailyContactDetailsV2Activity.class);
                                        // The position indexes dataBeans, which is the very list
                                        // the adapter shows.
                                        intent.putExtra("customerId", dataBeans.get(position).getCustomerid());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // The previous adapter and its items, if any, stay as they were.
                                llNothing.setVisibility(View.VISIBLE);
                            }
                            pbLoading.setVisibility(View.GONE);
                        } else {
                            pbLoading.setVisibility(View.GONE);
                            ToastUtils.displayToast2(getActivity(), bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取记录异常：" + e.toString());
                    }
                }));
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
            FollowInfoBean.DataBean bean = allData.get(i);
            dataBeans.add(bean);
        }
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
