/*
 * Shows a refreshable list of potential customers to revisit, filtered by a status the user picks
 * from a dropdown, and opens a detail screen for a tapped customer. getPotentialCustomerList
 * builds each request from BaseFragment's ID and token helpers, the fixed start date, today's date
 * and the current status. On the main thread it then rebuilds listData and a new adapter from the
 * response. The first onCreateView, a dropdown pick and pull-to-refresh all call it, so status
 * must be set before the call. Subscriptions sit in disposables, which onDestroyView clears before
 * it unbinds the views the callbacks touch.
 */
package com.welsatix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.welsatix.app.R;
import com.welsatix.app.activity.tryOn.PotentialRevisitActivity;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;
import com.welsatix.app.adapter.ListDropDownAdapter;
import com.welsatix.app.adapter.PotentialListAdapter;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.network.RetrofitClient;
import com.welsatix.app.network.StalkingApiService;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class PotentiaRevisitFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind on each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Holds the request subscriptions; clear() in onDestroyView drops responses still pending, and
     * the container stays usable for the next view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PotentialListAdapter potentialListAdapter;
    @BindView(R.id.tv_change_status)
    TextView tvChangeStatus;
    /**
     * Status sent with every request; it starts as the first dropdown option and is replaced by
     * whichever option the user picks.
     */
    private String status = "未成交";
    @BindView(R.id.recy_cus)
    RecyclerView recyclerView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    View view;
    /**
     * Rows in display order; the item click handler indexes into this same list, so it must stay
     * in step with the adapter.
     */
    private List<PotentialCustomerListBean.DataBean> listData;
    /**
     * Start of the requested date range, in the same yyyy/MM/dd form that sdf produces for the end
     * date.
     */
    private String dateStr = "2018/05/20";//默认展示从这天开始的操作记录
    /**
     * Formats today's date for EndDate, for the today check on each row and for the adapter; the
     * server's date part must use this pattern for those comparisons to match.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused, but bindings, listeners and the first
        // load are still set up again on every call.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_potentia_revisit, null);
        }
        unbinder = ButterKnife.bind(this, view);
        //状态下拉选项
        final List<String> strings = new ArrayList<>();
        strings.add("未成交");
        strings.add("已成交");
        strings.add("已完成");
        final ListDropDownAdapter listDropDownAdapter = new ListDropDownAdapter(getActivity(), strings);
        listView.setAdapter(listDropDownAdapter);//与list构建适配器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //点击事件监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen option becomes the new status and is reloaded; setImage then hides
                // the dropdown, which must be visible for an option to be clicked.
                listDropDownAdapter.setSelectPosition(position);
                status = strings.get(position);
                tvChangeStatus.setText(status);
                SVProgressHUD.showWithStatus(getActivity(), "加载中...");
                getPotentialCustomerList();
                setImage();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Initial load with the default status, without the loading HUD.
        getPotentialCustomerList();
        //刷新
        ProgressLayout header = new ProgressLayout(getActivity());
        refreshLayout.setHeaderView(header);
        refreshLayout.setMaxHeadHeight(80);
        // Load-more is switched off, so the pull-up gesture does not reach onLoadMore below.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a 1000 ms delay the request is sent and the header is closed straight
                // away, so the spinner stops before the new data arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPotentialCustomerList();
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
        return view;
    }

    private void getPotentialCustomerList() {
        // A new service proxy is created on every call from the shared Retrofit instance.
        StalkingApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit().create(StalkingApiService.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(getActivity()));
        map.put("access_token", getaccess_token(getActivity()));
        map.put("EmployeeID", getEmployeeID(getActivity()));
        // Date range runs from the fixed start date to today, e.g. 2018/05/20 to the device's
        // current yyyy/MM/dd.
        map.put("StartDate", dateStr);
        map.put("EndDate", sdf.format(new Date()));
        map.put("Status", status);
        // Network work runs on a new thread and results come back on the main thread, where views
        // and listData are touched.
        disposables.add(apiService.getPotentialCustomerList(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PotentialCustomerListBean>() {
                    @Override
                    public void accept(PotentialCustomerListBean bean) throws Exception {
                        // The HUD is dismissed on every successful response, before the result is
                        // examined.
                        SVProgressHUD.dismiss(getActivity());
                        // An errcode of "0" is shown as a message and leaves the current list as
                        // it is; any other code is read as a data response.
                        if (bean.errcode.equals("0")) {
                            ToastUtils.displayToast(getActivity(), bean.errmsg);
                        } else {
                            // Empty result: old rows are cleared only if an earlier load created
                            // listData and its adapter, then the empty-state text is shown.
                            if (bean.data.isEmpty()) {
                                if (listData != null) {
                                    listData.clear();
                                    potentialListAdapter.notifyDataSetChanged();
                                }
                                tvNoData.setVisibility(View.VISIBLE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                // A fresh list and a fresh adapter are built on each non-empty
                                // load rather than updating the old ones.
                                listData = new LinkedList<PotentialCustomerListBean.DataBean>();
                                for (int i = 0; i < bean.data.size(); i++) {
                                    PotentialCustomerListBean.DataBean dataBean = bean.data.get(i);
                                    //只保留空格前的日期部分
                                    String dateStr = dataBean.dateStr;
                                    // Keeps the text before the first space, e.g. "2018/05/21
                                    // 10:30" becomes "2018/05/21"; a value with no space gives
                                    // indexOf -1 and substring throws. The local dateStr shadows
                                    // the field, which stays unchanged.
                                    String substring = dateStr.substring(0, dateStr.indexOf(" "));

                                    String nextDateStr = dataBean.nextDateStr;
                                    // Same trimming for the next revisit date, which must also
                                    // contain a space.
                                    String nextStr = nextDateStr.substring(0, nextDateStr.indexOf(" "));

                                    dataBean.dateStr = substring;
                                    dataBean.nextDateStr = nextStr;
                                    // Rows whose next revisit date is today are inserted at the
                                    // front and the rest are appended in server order; rows
                                    // A(today), B, C(today) end up as C, A, B.
                                    if (dataBean.nextDateStr.equals(sdf.format(new Date()))) {
                                        listData.add(0, dataBean);
                                    } else {
                                        listData.add(dataBean);
                                    }
                                }

                                // The adapter also gets today's date in the same form compared
                                // above.
                                potentialListAdapter = new PotentialListAdapter(R.layout.potential_cus_item, listData,sdf.format(new Date()));
                                potentialListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        //获取列表数据
                                        PotentialCustomerListBean.DataBean dataBean = listData.get(position);
                                        // position indexes listData, the list handed to this
                                        // adapter, so the tapped row's bean is passed as the
                                        // extra.
                                        Intent it = new Intent(getActivity(), PotentialRevisitActivity.class);
                                        it.putExtra("potentialCustomer", dataBean);
                                        getActivity().startActivity(it);
                                    }
                                });
                                recyclerView.setAdapter(potentialListAdapter);


                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request shows an error HUD and keeps whatever list is already
                        // displayed.
                        SVProgressHUD.showErrorWithStatus(getActivity(), "获取列表失败");
                    }
                }));
    }

    /**
     * Tapping the status bar only toggles the dropdown; the reload happens when an option is
     * picked.
     */
    @OnClick({R.id.ll_status})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_status:
                setImage();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are cleared before unbinding, so no pending response writes to view fields
        // after unbind nulls them.
        disposables.clear();
        unbinder.unbind();
    }


    //切换下拉列表的显示与箭头图标
    private void setImage() {
        // Visibility is the only state, so each call flips it: VISIBLE becomes GONE with the down
        // arrow, and anything else becomes VISIBLE with the up arrow.
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
            ivStatus.setImageResource(R.drawable.arrow_down);
        } else {
            listView.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.arrow_up);
        }
    }
}
