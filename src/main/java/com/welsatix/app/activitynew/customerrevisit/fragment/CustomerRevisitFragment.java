/*
 * Shows a paged list of customers due for a revisit. getCustomerList fetches the whole list for
 * the current visitType in one request, keeps it in allData, and copies it into dataBeans twenty
 * records at a time. dataBeans is the list the adapter was built over, so adding to it and
 * notifying the adapter shows more rows. Pulling up at the bottom calls loadingData for the next
 * twenty until isBottom is set. The owning screen can push a new list through updateData, and
 * returning from the member details screen refetches with the visitType that screen sends back.
 */
package com.welsatix.app.activitynew.customerrevisit.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.welsatix.app.activitynew.member.BuyingSummaryActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerRevisitFragment extends Fragment {


    @BindView(R.id.rv_revisit)
    RecyclerView rvRevisit;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    private CustomerRevisitApiService apiService;
    private CustomerRevisitAdapter adapter;
    private Map<String, String> time = new HashMap<>();
    /**
     * The default filter is the nine tag names the adapter knows, each in single quotes and
     * comma-separated, sent as one string with the list request.
     */
    private String visitType = "'ThreeDays','ThreeWeeks','ThreeMonths','HalfYear','OneYear','TwoYear','ThreeYear','Birthday','MarryDate'";
    /**
     * Login values, copied from MyApplication in initView and sent with every list request.
     */
    private String sxUnionID = "";
    private String access_token = "";
    private String employeeID = "";
    /**
     * The rows currently shown. The adapter holds this same list, so it must be changed in place
     * with clear and add, never replaced.
     */
    private List<GetCustomerListBean.DataBean> dataBeans = new ArrayList<>();


    /**
     * The system recreates fragments through this no-argument constructor, so a recreated instance
     * starts from the default visitType.
     */
    public CustomerRevisitFragment(){
    }

    @SuppressLint("ValidFragment")
    public CustomerRevisitFragment(String visitType){
        this.visitType = visitType;

    }

    /**
     * Replaces the shown list with the caller's data without a request and restarts at page 0. If
     * no adapter exists yet (no non-empty list has loaded), data is ignored and a fresh request
     * for visitType is made instead.
     */
    public void updateData(String visitType,List<GetCustomerListBean.DataBean> data){
        this.visitType = visitType;
        if (adapter != null){
            pbLoading.setVisibility(View.VISIBLE);
            dataBeans.clear();
            // allData gets the new list and loadingData copies its first twenty records into
            // dataBeans. With an empty list, loadingData copies nothing and sets isBottom.
            allData.clear();
            allData.addAll(data);
            page = 0;
            isBottom = false;
            loadingData();
            if (data.isEmpty()){
                llNothing.setVisibility(View.VISIBLE);
            } else {
                llNothing.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            pbLoading.setVisibility(View.GONE);
        } else {
            getCustomerList();
        }
    }



    private View rootView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onDestroyView, so a fragment returning from the back
        // stack reuses it. Binding and initView still run each time, so the list is fetched again.
        if (rootView == null) {
            rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_customer_revisit, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        // Only load-more is used: pull-to-refresh is turned off, and the bottom view shows a
        // loading indicator while the next page is added.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setBottomView(new LoadingView(getActivity()));
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The next page is added after a 500 ms delay on a Handler created here on the
                // main thread. finishLoadmore then ends the loading animation in either case.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isBottom becomes true once the last page has been copied, so any further
                        // pull only shows a no-more-data toast.
                        if (isBottom){
                            ToastUtils.displayToast(getActivity(),"没有更多数据了");
                        } else {
                            // page is increased before loadingData so that it copies the slice
                            // after the one already shown.
                            page++;
                            loadingData();
                            if (adapter != null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                        refreshLayout.finishLoadmore();

                    }
                }, 500);


            }
        });

        return rootView;
    }

    /**
     * The full result of the last request or updateData. dataBeans holds only its first (page + 1)
     * × 20 entries.
     */
    private List<GetCustomerListBean.DataBean> allData = new ArrayList<>();
    private int page = 0;
    private boolean isBottom = false;
    /**
     * Holds the pending list request so onDestroyView can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Appends allData from index page×20 up to min((page+1)×20, size) to dataBeans, and sets
     * isBottom when that end reaches the list size. With 45 records, page 0 copies 0–19 and page 1
     * copies 20–39; page 2 caps max at 45, copies 40–44 and sets isBottom. With exactly 40
     * records, page 1 already sets isBottom, so no empty page follows.
     */
    private void loadingData() {

        int max = (page + 1) * 20;
        if (max >= allData.size()){
            max = allData.size();
            isBottom = true;
        }
        for (int i = page * 20; i < max; i++) {
            GetCustomerListBean.DataBean dataBean = allData.get(i);
            dataBeans.add(dataBean);
        }
    }

    private void initView() {


        // Reads the logged-in user's ids once per view creation; every request uses these three
        // values.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(CustomerRevisitApiService.class);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeID = MyApplication.getLoginUser().employeeid;

        rvRevisit.setLayoutManager(new LinearLayoutManager(getActivity()));

        getCustomerList();

    }



    private void getCustomerList() {
        pbLoading.setVisibility(View.VISIBLE);
        Log.d("顾客回访","visitType = " + visitType);
        // The request runs on a new thread, and its result is delivered on the main thread, where
        // both callbacks touch views.
        disposables.add(apiService.getCustomerListV2(sxUnionID,access_token,visitType,employeeID,"","")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCustomerListBean>() {
                    @Override
                    public void accept(GetCustomerListBean bean) throws Exception {
                        // errcode "1" is success. An empty list shows ll_nothing and clears the
                        // visible rows and the held result, so a later pull-up finds no more.
                        if (bean.errcode.equals("1")){
                            if (bean.data.isEmpty()){
                                llNothing.setVisibility(View.VISIBLE);
                                dataBeans.clear();
                                allData.clear();
                                isBottom = true;
                                if (adapter != null){
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                llNothing.setVisibility(View.GONE);
                                // A non-empty result restarts paging, and the same twenty-per-page
                                // slice as loadingData is copied here for page 0.
                                allData.clear();
                                allData.addAll(bean.data);
                                page = 0;
                                isBottom = false;
                                dataBeans.clear();

                                int max = (page + 1) * 20;
                                if (max >= allData.size()){
                                    max = allData.size();
                                    isBottom = true;
                                }

                                for (int i = page * 20; i < max; i++) {
                                    GetCustomerListBean.DataBean dataBean = allData.get(i);
                                    dataBeans.add(dataBean);
                                }

                                // A new adapter is created on each successful non-empty result,
                                // always with the awaiting-revisit tag, so rows use that section's
                                // layout whatever visitType was requested.
                                adapter = new CustomerRevisitAdapter(R.layout.item_customer_revisit,dataBeans,"待回访顾客");
                                rvRevisit.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(getActivity(), MemberDetailsActivity.class);
                                        intent.putExtra("tag","CustomerRevisitFragment");
                                        // position indexes dataBeans, which is the list the
                                        // adapter shows. Request code 1000 is the one
                                        // onActivityResult checks to refetch.
                                        intent.putExtra("dataBean",(Serializable) dataBeans.get(position));
                                        intent.putExtra("type","顾客回访");
                                        intent.putExtra("visitType",visitType);
                                        startActivityForResult(intent,1000);
                                    }
                                });

                                // Only taps on tv_sale_no, registered in the adapter's convert,
                                // open the sale summary for that row's saleNo.
                                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        if (view.getId() == R.id.tv_sale_no){
                                            Intent intent = new Intent(getActivity(), BuyingSummaryActivity.class);
                                            intent.putExtra("invoiceNo",dataBeans.get(position).saleNo);
                                            startActivity(intent);
                                        }
                                    }
                                });

                            }
                            pbLoading.setVisibility(View.GONE);
                        } else if (bean.errmsg.contains("access token错误")){
                            AccessToken.reLogin(getActivity());
                        } else {
                            pbLoading.setVisibility(View.GONE);
                            LoadingDialog.showErrorWithStatus(getActivity(), bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Network and parsing failures arrive here, and the message is shown after
                        // a fixed prefix.
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取待回访顾客异常：" + e.getMessage());
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear cancels a request still in flight, so its callback cannot reach views that unbind
        // is about to null. Unlike dispose, it leaves the container usable for the request made
        // when the view is created again.
        disposables.clear();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the details screen started with code 1000 triggers a refetch, using
        // the visitType it sent back. A result with no data keeps the current list.
        if (requestCode == 1000 && data != null){
            visitType = data.getStringExtra("visitType");
            getCustomerList();
        }
    }
}
