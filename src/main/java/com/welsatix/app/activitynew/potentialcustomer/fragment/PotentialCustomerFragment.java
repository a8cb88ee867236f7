/*
 * Fetches a list of potential customers for one status tag, reorders it, and shows it in a
 * RecyclerView eight rows at a time. Each onResume, and updateData when no adapter exists yet,
 * calls getPotentialCustomerList, which sends the login user's credentials, a date range and the
 * tag. On the main thread it rebuilds allData, resets paging and creates a new adapter over
 * dataBeans. loadingData copies the current page from allData into dataBeans, and the pull-up
 * load-more listener advances page and calls it again. Requests are held in disposables and
 * cleared when the view is destroyed.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 功能：按状态 tag 分页显示潜客列表
 */
public class PotentialCustomerFragment extends Fragment {

    @BindView(R.id.rv_potential)
    RecyclerView rvPotential;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are only valid between
     * those two calls.
     */
    Unbinder unbinder;

    private PotentialCustomerAdapter adapter;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_item)
    TextView tvItem;
    private View view;

    private PotentialApiService apiService;
    private CompositeDisposable disposables = new CompositeDisposable();

    private String dateStr = "2018/05/20";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    /**
     * The rows the adapter actually shows; it grows by one page per loadingData call and is the
     * same list the adapter was built with, so it is cleared and refilled rather than replaced.
     */
    List<PotentialCustomerListBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Follow-up counters for the "未成交" summary line; they are reset to zero at the start of every
     * request and recounted from allData.
     */
    private int today = 0;
    private int wait = 0;
    private int pass = 0;

    /**
     * Zero-based page index into allData; page n covers indices n*8 up to (n+1)*8.
     */
    private int page = 0;
    /**
     * Becomes true once the last page of allData has been copied, after which load-more only shows
     * a toast.
     */
    private boolean isBottom = false;
    /**
     * The full, already ordered list for this tag, from which loadingData takes pages.
     */
    private List<PotentialCustomerListBean.DataBean> allData = new ArrayList<>();

    private String tag;
    @BindView(R.id.trl_potential)
    TwinklingRefreshLayout trlPotential;
    /**
     * Copy of the last non-empty response; it is non-null only after a non-empty response, which
     * is also when adapter is created, so it doubles as a check that the adapter exists.
     */
    private List<PotentialCustomerListBean.DataBean> listData;

    public PotentialCustomerFragment() {

    }

    /**
     * When the system recreates the fragment it uses the no-arg constructor, so tag is saved in
     * onSaveInstanceState and read back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public PotentialCustomerFragment(String tag) {
        this.tag = tag;
    }

    /**
     * 用传入的列表替换数据并从第一页重新显示；尚未创建 adapter 时改为请求接口
     *
     * @param list
     */
    public void updateData(final List<PotentialCustomerListBean.DataBean> list) {
        // With an adapter already attached, the passed list replaces allData as given, without the
        // date reordering done after a request, and the display restarts at the first page.
        if (adapter != null) {
            pbLoading.setVisibility(View.VISIBLE);
            dataBeans.clear();
            allData.clear();
            allData.addAll(list);
            page = 0;
            isBottom = false;
            // Must run before notifyDataSetChanged, because it is what refills the cleared
            // dataBeans with the first page.
            loadingData();
            adapter.notifyDataSetChanged();
            pbLoading.setVisibility(View.GONE);
        } else {
            getPotentialCustomerList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only reads the saved tag when no constructor set one, so a tag passed in directly is not
        // overwritten.
        if (tag == null && savedInstanceState != null) {
            tag = savedInstanceState.getString("tag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tag", tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment's view is recreated,
        // so it is only inflated the first time.
        if (view == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_potential_customer, container, false);
        }
        unbinder = ButterKnife.bind(this, view);

        rvPotential.setLayoutManager(new LinearLayoutManager(getActivity()));
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);


        // Pull-down refresh is turned off; the layout is used only for pull-up load-more.
        trlPotential.setEnableRefresh(false);
        trlPotential.setBottomView(new LoadingView(getActivity()));
        trlPotential.setMaxHeadHeight(80);

        trlPotential.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                // The 500 ms delay lets the loading footer show before the next page is appended.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (isBottom) {

                            ToastUtils.displayToast(getActivity(), "没有更多数据了");
                        } else {
                            page++;
                            loadingData();
                            // The adapter may not exist yet if no non-empty response has arrived.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // Runs on both branches, so the footer always stops after each pull.
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }


        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        // The list is requested again every time the fragment resumes, so returning from the
        // detail screen shows fresh data.
        getPotentialCustomerList();
    }

    /**
     * 从 allData 中追加当前页（每页 8 条）到 dataBeans
     */
    private void loadingData() {
        // Example with 20 items: page 0 copies 0–7, page 1 copies 8–15, and page 2 caps loadingNum
        // at 20, copies 16–19 and sets isBottom. With exactly 8 items the first page already sets
        // isBottom, and with none nothing is copied and isBottom is set.
        int loadingNum = (page + 1) * 8;

        if (loadingNum >= allData.size()) {
            loadingNum = allData.size();
            isBottom = true;
        }

        for (int i = (page * 8); i < loadingNum; i++) {
            PotentialCustomerListBean.DataBean dataBean = allData.get(i);
            dataBeans.add(dataBean);
        }
    }


    /**
     * 获取潜客列表
     */
    private void getPotentialCustomerList() {
        pbLoading.setVisibility(View.VISIBLE);

        // The counters are zeroed before the request so repeated calls do not add to old totals.
        today = 0;
        wait = 0;
        pass = 0;

        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("EmployeeID", MyApplication.getLoginUser().employeeid);
        // The range runs from the fixed dateStr to today, formatted in the same yyyy/MM/dd
        // pattern.
        map.put("StartDate", dateStr);
        map.put("EndDate", sdf.format(new Date()));
        map.put("Status", tag);

        Log.d("潜在", tag + " -- fragment -- " + "开始调用接口");

        disposables.add(apiService.getPotentialCustomerList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PotentialCustomerListBean>() {
                    @Override
                    public void accept(PotentialCustomerListBean bean) throws Exception {
                        // An errcode of "0" takes this message branch; a message containing the
                        // token-error text sends the user to log in again, and any other message
                        // is shown as a toast.
                        if (bean.errcode.equals("0")) {
                            pbLoading.setVisibility(View.GONE);
                            //收到的消息是token错误
                            if (bean.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(getActivity());
                            } else {
                                ToastUtils.displayToast(getActivity(), bean.errmsg);
                            }
                        } else if (bean.data.isEmpty()) {
                            // Clears the shown rows only if a list was shown before; on a first
                            // empty response there is no adapter, and only the empty-state view is
                            // shown.
                            if (listData != null) {
                                listData.clear();
                                dataBeans.clear();
                                allData.clear();
                                adapter.notifyDataSetChanged();
                            }
                            pbLoading.setVisibility(View.GONE);
                            llNothing.setVisibility(View.VISIBLE);
                        } else {
                            llNothing.setVisibility(View.GONE);
                            /**
                             * 将全局的数据bean copy一份，保证数据还原
                             */
                            listData = new ArrayList<>();
                            listData.addAll(bean.data);
                            dataBeans.clear();
                            allData.clear();
                            page = 0;
                            isBottom = false;

                            /**
                             * 除已完成、无需跟进、已成交外：未超时的排在前面，已超时的反序排在后面
                             * 其余状态按接口返回顺序显示
                             */

                            if (!tag.equals("已完成") && !tag.equals("无需跟进") && !tag.equals("已成交")) {
                                List<PotentialCustomerListBean.DataBean> dataBeanList = MyUtil.invertOrderListV2(listData);

                                List<PotentialCustomerListBean.DataBean> timeOutList = new ArrayList<>();
                                List<PotentialCustomerListBean.DataBean> surplusList = new ArrayList<>();

                                // Today's stamp is taken from the formatted date so it compares on
                                // the same basis as each nextDateStr.
                                int nowDate = MyUtil.dateToStampV3(sdf.format(new Date()));

                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    try {
                                        int date = MyUtil.dateToStampV3(dataBeanList.get(i).nextDateStr);
                                        if (date < nowDate) {
                                            timeOutList.add(dataBeanList.get(i));
                                        } else {
                                            surplusList.add(dataBeanList.get(i));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                List<PotentialCustomerListBean.DataBean> tempList = MyUtil.invertOrderList(timeOutList);

                                allData.addAll(surplusList);
                                allData.addAll(tempList);
                            } else {
                                allData.addAll(listData);
                            }

                            loadingData();
                            // A new adapter is built on every non-empty response, bound to
                            // dataBeans and to today's date string.
                            adapter = new PotentialCustomerAdapter(R.layout.item_potential_customer, dataBeans, sdf.format(new Date()));
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // position indexes dataBeans, which is the adapter's own list,
                                    // so it matches the tapped row.
                                    PotentialCustomerListBean.DataBean dataBean = dataBeans.get(position);

                                    Intent intent = new Intent(getActivity(), PotentialDetailsActivity.class);
                                    intent.putExtra("dataBean", dataBean);
                                    intent.putExtra("tag", "");
                                    startActivity(intent);
                                }
                            });
                            rvPotential.setAdapter(adapter);

                            // Each entry counts once as overdue (pass), due today (today) or later
                            // (wait); an entry whose date throws is counted in none of them.
                            for (int i = 0; i < allData.size(); i++) {
                                try {
                                    int data = MyUtil.dateToStampV3((allData.get(i).nextDateStr));
                                    int nowData = MyUtil.dateToStampV3(sdf.format(new Date()));

                                    if (data < nowData) {
                                        pass++;
                                    } else if (data == nowData) {
                                        today++;
                                    } else {
                                        wait++;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Only these four tags set the summary text; any other tag leaves
                            // tvItem as it was.
                            switch (tag) {
                                case "已成交":
                                    tvItem.setText("已成交数：" + allData.size());
                                    break;
                                case "已完成":
                                    tvItem.setText("已完成数：" + allData.size());
                                    break;
                                case "无需跟进":
                                    tvItem.setText("无需跟进数：" + allData.size());
                                    break;
                                case "未成交":
                                    tvItem.setText("今日回访：" + today + "  |  待回访：" + wait + "  |  已超时：" + pass);
                                    break;

                            }

                            pbLoading.setVisibility(View.GONE);
                            Log.d("潜在", tag + " -- fragment -- " + "结束调用接口");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Network or parsing failures end here: the spinner is hidden and the
                        // throwable's text is shown in an error dialog.
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取列表异常：" + throwable.toString());
                    }
                }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear cancels pending requests so no callback touches unbound views, while leaving the
        // container usable for requests made after the view is recreated.
        disposables.clear();
        unbinder.unbind();
    }
}
