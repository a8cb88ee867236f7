/*
 * Shows one status group of potential customers as a paged list. getPotentialCustomerList fetches
 * every matching customer for the logged-in employee and orders them into allData, and loadingData
 * copies eight at a time into dataBeans, the list the adapter displays. Pulling up at the bottom
 * advances page and appends the next eight, and updateData lets other code swap in its own list
 * through the same paging. The tag string picks the server filter and decides how results are
 * ordered and counted. Each onResume refetches, and onDestroyView cancels pending requests and
 * releases the bound views.
 */
package com.welsatix.app.activitynew.potentialcustomer.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.PotentialDetailsActivity;
import com.welsatix.app.activitynew.potentialcustomer.SearchPotentialCustomerActivity;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PotentialCustomerAdapter;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PotentialCustomerFragmentV2 extends Fragment {

    @BindView(R.id.rv_potential)
    RecyclerView rvPotential;
    @BindView(R.id.trl_potential)
    TwinklingRefreshLayout trlPotential;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    Unbinder unbinder;

    private PotentialCustomerAdapter adapter;

    /**
     * Fixed lower bound sent as StartDate; EndDate is today's date formatted with sdf, so each
     * fetch covers the span from this date up to today.
     */
    private String dateStr = "2018/05/20";
    /**
     * One yyyy/MM/dd formatter serves three uses: the request end date, the today value in the
     * partition step and the date string handed to each new adapter.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    /**
     * The visible prefix of allData (pages 0 to page, in order) and the list passed to the
     * adapter's constructor, so it is cleared and refilled in place rather than reassigned.
     */
    List<PotentialCustomerListBean.DataBean> dataBeans = new ArrayList<>();

    /**
     * Header counts for the "未成交" tag: follow-ups due today, due later and overdue. They are
     * zeroed at each fetch and set only on that tag's branch.
     */
    private int today = 0;
    private int wait = 0;
    private int pass = 0;

    private PotentialApiService apiService;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept across view destruction so onCreateView inflates the layout once and rebinds the same
     * tree afterwards.
     */
    private View view;

    /**
     * Status filter sent to the server, matched in showCount and the ordering branch, and
     * forwarded to the search screen.
     */
    private String tag;

    public PotentialCustomerFragmentV2() {
    }

    /**
     * tag is set through this constructor. The no-arg constructor leaves it null until onCreate
     * takes it back from the saved state, and every later tag.equals / switch depends on it.
     */
    @SuppressLint("ValidFragment")
    public PotentialCustomerFragmentV2(String tag) {
        this.tag = tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tag given to the constructor is never overwritten by saved state.
        if (tag == null && savedInstanceState != null) {
            tag = savedInstanceState.getString("tag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tag", tag);
    }

    /**
     * When an adapter exists, replaces the shown data with list and makes no network call. allData
     * takes list's elements, paging restarts at page 0 and the first eight are shown. Before a
     * successful fetch has created an adapter, list is ignored and a server fetch runs instead.
     */
    public void updateData(List<PotentialCustomerListBean.DataBean> list) {
        if (adapter != null) {
            pbLoading.setVisibility(View.VISIBLE);

            // Cleared before loadingData so page 0 is not appended after the previous rows.
            dataBeans.clear();

            allData.clear();
            allData.addAll(list);
            page = 0;
            isBottom = false;

            loadingData();

            adapter.notifyDataSetChanged();

            pbLoading.setVisibility(View.GONE);
        } else {
            getPotentialCustomerList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates. Later calls reuse the cached view, but ButterKnife must
        // bind again because onDestroyView unbound the fields.
        if (view == null)
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_potential_customer, container, false);
        unbinder = ButterKnife.bind(this, view);

        rvPotential.setLayoutManager(new LinearLayoutManager(getActivity()));

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);

        // Pull-down refresh is off and only bottom load-more is used; fresh data comes from
        // onResume.
        trlPotential.setEnableRefresh(false);
        trlPotential.setBottomView(new LoadingView(getActivity()));
        trlPotential.setMaxHeadHeight(80);
        trlPotential.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // After 500 ms, either reports that there is no more data or advances page and
                // appends the next eight items. finishLoadmore runs in both cases so the footer
                // closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isBottom)
                            ToastUtils.displayToast(getActivity(), "没有更多数据了");
                        else {
                            // With 20 items, page goes from 0 to 1 and loadingData appends items
                            // 8–15; the next pull appends 16–19 and sets isBottom.
                            page++;

                            loadingData();

                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                        }

                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchPotentialCustomerActivity.class);
                // The search screen receives the same status tag.
                intent.putExtra("tag", tag);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        // Runs on every resume, including the first one after onCreateView, so the list is rebuilt
        // whenever the user returns from the screens this fragment starts.
        getPotentialCustomerList();
    }

    /**
     * page is the last page copied into dataBeans. isBottom turns true once loadingData reaches
     * the end of allData, and then it blocks further load-more.
     */
    private int page = 0;
    private boolean isBottom = false;
    private List<PotentialCustomerListBean.DataBean> allData = new ArrayList<>();

    // Appends the current page (8 items per page) from allData to the shown list
    private void loadingData() {
        // For 20 items, page 0 gives end 8 and copies 0–7. Page 2 gives end 24, which is clamped
        // to 20 and sets isBottom, copying 16–19. An exact fit (16 items, page 1) also sets
        // isBottom. An empty allData gives end 0, copies nothing and sets isBottom.
        int end = (page + 1) * 8;
        if (end >= allData.size()) {
            end = allData.size();
            isBottom = true;
        }

        for (int i = page * 8; i < end; i++) {
            PotentialCustomerListBean.DataBean bean = allData.get(i);
            dataBeans.add(bean);
        }
    }

    /**
     * The "未成交" tag shows the three counters, the other three tags show the size of allData, and
     * any other tag leaves the text as it is. tag must be non-null, because a switch on a null
     * String throws NullPointerException.
     */
    private void showCount() {
        switch (tag) {
            case "未成交":
                tvItem.setText("今日回访：" + today + "  |  待回访：" + wait + "  |  已超时：" + pass);
                break;
            case "已成交":
                tvItem.setText("已成交数：" + allData.size());
                break;
            case "无需跟进":
                tvItem.setText("无需跟进数：" + allData.size());
                break;
            case "已完成":
                tvItem.setText("已完成数：" + allData.size());
                break;
            default:
                break;
        }
    }

    private void getPotentialCustomerList() {
        pbLoading.setVisibility(View.VISIBLE);

        // Zeroed up front so the counters never carry values from an earlier fetch.
        today = 0;
        wait = 0;
        pass = 0;

        // Parameters are the logged-in user's fields from MyApplication, the date range and the
        // tag as Status.
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("EmployeeID", MyApplication.getLoginUser().employeeid);
        map.put("StartDate", dateStr);
        map.put("EndDate", sdf.format(new Date()));
        map.put("Status", tag);

        Log.d("潜在", tag + " -- fragment -- 开始调用接口");

        // The request runs on a new thread and the result is delivered on the main thread, so the
        // callbacks can touch views. The subscription sits in disposables so onDestroyView can
        // cancel it.
        disposables.add(apiService.getPotentialCustomerList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PotentialCustomerListBean>() {
                    @Override
                    public void accept(PotentialCustomerListBean bean) throws Exception {
                        // An errcode of "0" takes this early return. Only the progress bar is
                        // hidden, and errmsg decides between re-login (when it mentions the access
                        // token) and a toast; the list and counters stay as they were.
                        if (bean.errcode.equals("0")) {
                            pbLoading.setVisibility(View.GONE);

                            if (bean.errmsg.contains("access token错误"))
                                AccessToken.reLogin(getActivity());
                            else
                                ToastUtils.displayToast(getActivity(), bean.errmsg);
                            return;
                        }

                        // On an empty result, the shown list is cleared if an adapter exists, and
                        // allData, paging and the header text are reset.
                        if (bean.data.isEmpty()) {
                            if (dataBeans != null && adapter != null) {
                                dataBeans.clear();
                                adapter.notifyDataSetChanged();
                            }
                            allData.clear();
                            page = 0;
                            isBottom = true;
                            showCount();
                            pbLoading.setVisibility(View.GONE);
                            llNothing.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            llNothing.setVisibility(View.GONE);
                        }

                        // A non-empty result replaces everything: the shown list, allData and
                        // paging restart from the first page.
                        dataBeans.clear();

                        allData.clear();
                        page = 0;
                        isBottom = false;

                        // For these three tags the server order is reversed: A, B, C arrive and
                        // allData becomes C, B, A. No partitioning or counts are computed.
                        if (tag.equals("已完成") || tag.equals("无需跟进") || tag.equals("已成交"))
                            for (int i = bean.data.size() - 1; i >= 0; i--)
                                allData.add(bean.data.get(i));
                        else {
                            // 今日回访、待回访、已超时

                            List<PotentialCustomerListBean.DataBean> todayList = new ArrayList<>();
                            List<PotentialCustomerListBean.DataBean> pastList = new ArrayList<>();
                            List<PotentialCustomerListBean.DataBean> futureList = new ArrayList<>();

                            // The local today is today's date converted by dateToStampV3. It
                            // shadows the field of the same name, which is why the counters below
                            // are assigned through PotentialCustomerFragmentV2.this.
                            int today = MyUtil.dateToStampV3(sdf.format(new Date()));
                            for (int i = 0; i < bean.data.size(); i++) {
                                PotentialCustomerListBean.DataBean customer = bean.data.get(i);

                                // Only the text before the first space is kept and written back
                                // into the bean, so the comparators below parse just the date
                                // part. dateStr must contain a space. A null or empty nextDateStr
                                // becomes "".
                                String time = customer.dateStr;
                                time = time.substring(0, time.indexOf(" "));

                                String nextTime = customer.nextDateStr;
                                String nextDate = "";
                                if (nextTime != null && !nextTime.equals(""))
                                    nextDate = nextTime.substring(0, nextTime.indexOf(" "));

                                customer.dateStr = time;
                                customer.nextDateStr = nextDate;
                                // Each customer goes into at most one list by comparing its next
                                // date with today: earlier is overdue, later is pending, equal is
                                // due today. If the conversion throws, the trace is printed and
                                // the customer is left out of allData.
                                try {
                                    int dst = MyUtil.dateToStampV3(nextDate);

                                    if (dst < today)
                                        pastList.add(customer);
                                    else if (dst > today)
                                        futureList.add(customer);
                                    else
                                        todayList.add(customer);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            PotentialCustomerFragmentV2.this.today = todayList.size();
                            PotentialCustomerFragmentV2.this.wait = futureList.size();
                            PotentialCustomerFragmentV2.this.pass = pastList.size();

                            // Pending follow-ups sort by next date ascending, so the nearest comes
                            // first. A ParseException is rethrown unchecked and aborts the sort.
                            Collections.sort(futureList, new Comparator<PotentialCustomerListBean.DataBean>() {
                                DateFormat f = new SimpleDateFormat("yyyy/MM/dd");

                                @Override
                                public int compare(PotentialCustomerListBean.DataBean bean1, PotentialCustomerListBean.DataBean bean2) {
                                    try {
                                        String time1 = bean1.nextDateStr;
                                        String time2 = bean2.nextDateStr;
                                        return f.parse(time1).compareTo(f.parse(time2));
                                    } catch (ParseException e) {
                                        throw new IllegalArgumentException(e);
                                    }
                                }
                            });

                            // Overdue entries use the reversed comparison, so the most recent
                            // comes first: next dates falling on days 1, 5 and 3 sort as 5, 3, 1.
                            Collections.sort(pastList, new Comparator<PotentialCustomerListBean.DataBean>() {
                                DateFormat f = new SimpleDateFormat("yyyy/MM/dd");

                                @Override
                                public int compare(PotentialCustomerListBean.DataBean bean1, PotentialCustomerListBean.DataBean bean2) {
                                    try {
                                        String time1 = bean1.nextDateStr;
                                        String time2 = bean2.nextDateStr;
                                        return f.parse(time2).compareTo(f.parse(time1));
                                    } catch (ParseException e) {
                                        throw new IllegalArgumentException(e);
                                    }
                                }
                            });

                            // The final order is due today, then upcoming, then overdue, and
                            // paging slices through this combined list.
                            allData.addAll(todayList);
                            allData.addAll(futureList);
                            allData.addAll(pastList);

                        }

                        // Only the first page is copied here; later pages come through load-more.
                        loadingData();

                        // A new adapter is built on each successful non-empty response and
                        // receives today's date string along with dataBeans. updateData depends on
                        // this adapter existing to take its in-place path.
                        adapter = new PotentialCustomerAdapter(R.layout.item_potential_customer, dataBeans, sdf.format(new Date()));
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // position indexes dataBeans, the list handed to the adapter. The
                                // details screen gets an empty tag, not this fragment's status.
                                PotentialCustomerListBean.DataBean bean = dataBeans.get(position);

                                Intent intent = new Intent(getActivity(), PotentialDetailsActivity.class);
                                intent.putExtra("dataBean", bean);
                                intent.putExtra("tag", "");
                                startActivity(intent);
                            }
                        });
                        rvPotential.setAdapter(adapter);
                        showCount();

                        pbLoading.setVisibility(View.GONE);

                        Log.d("潜在", tag + " -- fragment -- 结束调用接口");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures and exceptions thrown inside the success callback end
                        // here. The progress bar is hidden and the error text is shown in a
                        // dialog.
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取列表异常：" + throwable.toString());
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending requests so their callbacks cannot touch unbound views, and it
        // leaves the composite usable for fetches after the view is recreated.
        disposables.clear();
        unbinder.unbind();
    }
}
