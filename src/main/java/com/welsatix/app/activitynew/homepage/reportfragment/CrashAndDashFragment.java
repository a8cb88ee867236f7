/*
 * Shows an income-and-expense report for the chosen locations over a selected date range. A range
 * tab or the date chooser sets startDate and endDate. showOpenNCloseBalance then fetches the
 * opening and closing balance up to endDate, and only if that succeeds does it chain to
 * getJournalaccount for the range. getJournalaccount fills the totals and the row list and wires
 * clicks for viewing or deleting a row. A confirmed delete goes through deletePaymentInfo and
 * reloads the rows. All requests depend on the credentials, formatter and apiService that
 * onCreateView sets, so no load may start before the view is created.
 */
package com.welsatix.app.activitynew.homepage.reportfragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.BaseFragment;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.utils.KeepPointUtil;
import com.welsatix.app.activitynew.homepage.AddBillActivity;
import com.welsatix.app.activitynew.homepage.BillingDetailsActivity;
import com.welsatix.app.activitynew.homepage.ChooseDateActivity;
import com.welsatix.app.activitynew.homepage.adapter.CrashAndDashAdapter;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.bean.IncomePayout;
import com.welsatix.app.bean.OpenNCloseBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CrashAndDashFragment extends BaseFragment {

    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_last_month)
    TextView tvLastMonth;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_brought)
    TextView tvBrought;
    @BindView(R.id.rv_crash_dash)
    RecyclerView rvCrashDash;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_no)
    TextView tvNo;
    /**
     * Login credentials copied in onCreateView and sent with every request.
     */
    private String sxUnionID, access_token;
    /**
     * The report service created in onCreateView. getJournalaccount and deletePaymentInfo use it,
     * while the balance request builds its own service.
     */
    private ReportApiService apiService;
    /**
     * Range bounds formatted as yyyy-MM-dd. The requests read these shared fields, so they must be
     * set before a load is triggered.
     */
    private String startDate;
    private String endDate;
    private SimpleDateFormat formatter;
    /**
     * Scratch values used only by the "yesterday" branch.
     */
    private Date date;
    private Calendar calendar;
    /**
     * Locations sent with each request. While it is empty, onCreateView and lazyLoad skip loading.
     */
    private String locationList = "";
    /**
     * Sent to the server as a string. It stays "False" unless a permission entry for this report
     * is found.
     */
    private String canViewNetPrice = "False";

    public CrashAndDashFragment() {
    }

    @SuppressLint("ValidFragment")
    public CrashAndDashFragment(String locationList) {
        this.locationList = locationList;
    }

    /**
     * 刷新数据
     */
    public void updateData(String locationList, boolean isAnim) {
        // The new list is always stored, but a reload happens only when isAnim is true; otherwise
        // the list takes effect on the next load.
        this.locationList = locationList;
        if (isAnim) {
            LoadingDialog.showWithStatus(getActivity(), "加载中...");
            showOpenNCloseBalance();
        }
    }

    private View view;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("初始化", "报表 -- 收支view");
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_crash_and_dash, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Starts with the "today" tab selected, to match the default range set below.
        tvToday.setSelected(true);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        PermissionBean.DataBean data = MyApplication.getPermission("APP_收入与支出");
        if (data != null) {
            // The permission value is trimmed before it is compared without regard to case further
            // down.
            canViewNetPrice = data.getViewnetprice().trim();
        }
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Both range bounds start as today's date, so the first load covers a single day.
        endDate = startDate = formatter.format(new Date());
        rvCrashDash.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When net prices may not be viewed, the tvNo view is shown.
        if (canViewNetPrice.equalsIgnoreCase("False")) {
            tvNo.setVisibility(View.VISIBLE);
        }
        Log.d("收支报表", "locationList = " + locationList);
        // The first load happens here only if a location list was already supplied; otherwise it
        // waits for updateData or lazyLoad.
        if (!locationList.equals("")) {
            showOpenNCloseBalance();
        }
        return view;
    }

    @OnClick({R.id.tv_today, R.id.tv_yesterday, R.id.tv_week, R.id.tv_month, R.id.tv_last_month, R.id.tv_more,
        R.id.tv_add})
    public void onClick(View view) {
        // Each range tab marks itself selected, shows the loading dialog, sets startDate and
        // endDate, and reloads from the balance request onward.
        switch (view.getId()) {
            case R.id.tv_today:
                initStatus("今天");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                startDate = formatter.format(new Date());
                endDate = formatter.format(new Date());
                showOpenNCloseBalance();
                break;
            case R.id.tv_yesterday:
                initStatus("昨天");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                // Steps the current date back one day, so the range both starts and ends on
                // yesterday.
                date = new Date();
                calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, -1);
                date = calendar.getTime();
                startDate = formatter.format(date);
                endDate = formatter.format(date);
                showOpenNCloseBalance();
                break;

            case R.id.tv_week:
                initStatus("本周");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                //获得当前时间
                Calendar cal = Calendar.getInstance();
                //设置每周开始于星期日
                cal.setFirstDayOfWeek(Calendar.SUNDAY);
                //把时间设为当天0点0分0秒
                cal.set(Calendar.HOUR_OF_DAY, 00);
                cal.set(Calendar.MINUTE, 00);
                cal.set(Calendar.SECOND, 00);
                //把天设为星期中的一天，即把时间设为本周第一天
                cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                // Only the date part is formatted, so the time set above does not reach the
                // request.
                startDate = formatter.format(cal.getTime());
                Calendar.getInstance();

                cal = Calendar.getInstance();
                cal.setFirstDayOfWeek(Calendar.SUNDAY);
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                // With the same Sunday-first week, SATURDAY is the last day of the current week.
                cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                endDate = formatter.format(cal.getTime());
                showOpenNCloseBalance();
                break;
            case R.id.tv_month:
                initStatus("本月");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                Calendar monthStart = Calendar.getInstance();
                monthStart.set(Calendar.DAY_OF_MONTH, 1);
                startDate = formatter.format(monthStart.getTime());
                Calendar monthEnd = Calendar.getInstance();
                // getActualMaximum gives the length of the current month, for example 30 for a
                // 30-day month, so endDate is the last day of this month.
                monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DATE));
                endDate = formatter.format(monthEnd.getTime());
                showOpenNCloseBalance();
                break;
            case R.id.tv_last_month:
                initStatus("上月");
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                Calendar lastMonthStart = Calendar.getInstance();
                // Moves to the previous month before pinning the day to 1, so startDate is the
                // first day of last month.
                lastMonthStart.add(Calendar.MONTH, -1);
                lastMonthStart.set(Calendar.DAY_OF_MONTH, 1);
                startDate = formatter.format(lastMonthStart.getTime());
                Calendar lastMonthEnd = Calendar.getInstance();//过去一月
                // Day 0 rolls back to the last day of the previous month. For example, when the
                // previous month has 30 days it becomes day 30 of that month.
                lastMonthEnd.set(Calendar.DAY_OF_MONTH, 0);
                endDate = formatter.format(lastMonthEnd.getTime());
                showOpenNCloseBalance();
                break;

            case R.id.tv_more:
                initStatus("更多");
                // The current range is passed to the date chooser. The range it returns is read in
                // onActivityResult under request 1001.
                Intent intent = new Intent(getActivity(), ChooseDateActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_add:
                // Adding a bill returns under request 1002, which reloads the rows.
                startActivityForResult(new Intent(getActivity(), AddBillActivity.class), 1002);
                break;
        }
    }

    /**
     * 获取承上结余
     */
    private void showOpenNCloseBalance() {
        Log.d("报表", "CrashAndDashFragment -- location：" + locationList + "endDate = " + endDate);
        // The balance only needs the end of the range, so startDate is not sent.
        Map<String, String> body = new HashMap<>();
        body.put("sxUnionID", sxUnionID);
        body.put("access_token", access_token);
        body.put("locationList", locationList);
        body.put("EndDate", endDate);
        body.put("canViewNetPrice", canViewNetPrice);
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getOpenNcloseBalance(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OpenNCloseBean>() {
                    @Override
                    public void accept(OpenNCloseBean bean) throws Exception {
                        // errcode "1" means success. Only the first data row's balances are shown.
                        if (bean.getErrcode().equals("1")) {
                            String openBalance = bean.getData().get(0).getOpenbalance();
                            String closBalance = bean.getData().get(0).getClosebalance();
                            tvBalance.setText(openBalance);
                            tvBrought.setText(closBalance);
                            // The rows are fetched only after the balances succeed. On failure the
                            // chain stops here, and the error dialog replaces the loading one.
                            getJournalaccount();
                        } else {
                            LoadingDialog.showErrorWithStatus(getActivity(), bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取承上结余失败：" + throwable.getMessage());
                    }
                });
    }


    /**
     * 获取收入支出账单
     */
    private void getJournalaccount() {
        Map<String, String> body = new HashMap<>();
        body.put("sxUnionID", sxUnionID);
        body.put("access_token", access_token);
        // This request sends the locations under the key "Location" and also sends the start of
        // the range.
        body.put("Location", locationList);
        body.put("StartDate", startDate);
        body.put("EndDate", endDate);
        body.put("canViewNetPrice", canViewNetPrice);
        apiService.getJournalaccount(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IncomePayout>() {
                    @Override
                    public void accept(IncomePayout incomePayout) throws Exception {
                        // Dismisses the loading dialog shown by the tab or by updateData, before
                        // the response is checked.
                        LoadingDialog.dismiss();
                        if (incomePayout.errcode.equals("1")) {
                            // An empty result sets both totals to zero and swaps the list for the
                            // empty-state view.
                            if (incomePayout.data.isEmpty()) {
                                tvExpend.setText("0");
                                tvIncome.setText("0");
                                llNothing.setVisibility(View.VISIBLE);
                                rvCrashDash.setVisibility(View.GONE);
                            } else {
                                llNothing.setVisibility(View.GONE);
                                rvCrashDash.setVisibility(View.VISIBLE);
                                //修改收支数据
                                List<IncomePayout.DataBean> dataBeans = new ArrayList<>();
                                // The copy holds the same row objects, so the values filled in by
                                // the loop below also appear in the adapter's rows.
                                dataBeans.addAll(incomePayout.data);
                                double payout = 0;
                                double income = 0;
                                for (int i = 0; i < incomePayout.data.size(); i++) {
                                    IncomePayout.DataBean data = incomePayout.data.get(i);
                                    // Blank amounts become "0" so Double.valueOf can parse them.
                                    // Any other text that is not a number would make the parse
                                    // throw.
                                    if (data.zhiChu.isEmpty()) {
                                        data.zhiChu = "0";
                                    }
                                    if (data.shouRu.isEmpty()) {
                                        data.shouRu = "0";
                                    }
                                    double rowIncome = Double.valueOf(data.shouRu);
                                    double rowPayout = Double.valueOf(data.zhiChu);
                                    // Each row's subtotal is its income minus its expense. For
                                    // example, income "100" with a blank expense becomes 100 − 0 =
                                    // 100.
                                    data.xiaoJi = rowIncome - rowPayout;
                                    payout += rowPayout;
                                    income += rowIncome;
                                }
                                // The summed totals are passed through KeepPointUtil.keepPoint
                                // before they are shown.
                                String pay = KeepPointUtil.keepPoint(String.valueOf(payout), "5", "2");
                                String shou = KeepPointUtil.keepPoint(String.valueOf(income), "5", "2");
                                tvExpend.setText(pay);
                                tvIncome.setText(shou);
                                // A new adapter is built on every load and replaces the previous
                                // one.
                                CrashAndDashAdapter adapter = new CrashAndDashAdapter(R.layout.item_crash_dash, dataBeans);
                                rvCrashDash.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        //查看账单详情
                                        IncomePayout.DataBean dataBean = dataBeans.get(position);
                                        Intent intent = new Intent(getActivity(), BillingDetailsActivity.class);
                                        intent.putExtra("dataBean", dataBean);
                                        // The detail screen returns under request 1000, which
                                        // reloads the rows.
                                        startActivityForResult(intent, 1000);
                                    }
                                });
                                adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                                        //弹出删除提示
                                        IncomePayout.DataBean bean = dataBeans.get(position);
                                        // Only rows whose trimmed shenHeZhuangTai differs from "是"
                                        // can be deleted. The long press is consumed either way.
                                        if (!bean.shenHeZhuangTai.trim().equals("是"))
                                            showDialog(bean);
                                        return true;
                                    }
                                });
                            }
                        } else {
                            ToastUtils.displayToast(getActivity(), incomePayout.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取账单失败：" + throwable.getMessage());
                    }
                });
    }

    private void showDialog(final IncomePayout.DataBean dataBean) {
        // The first space-separated part of riQi is shown, so the text after the first space is
        // left out of the prompt. If riQi has no space, the whole value is shown.
        String[] split = dataBean.riQi.split(" ");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定要删除 " + split[0] + " 的“" + dataBean.leiBie + " — " + dataBean.ziLeiBie + "” 账单吗?");
        // Cancel has no listener, so it only closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //删除账单
                deletePaymentInfo(dataBean.xiangMu);
            }
        });
        builder.show();
    }

    /**
     * 删除账单
     */
    private void deletePaymentInfo(String recordID) {
        LoadingDialog.showWithStatus(getActivity(), "删除中...");
        apiService.deletePaymentInfo(sxUnionID, access_token, recordID)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        // On success only the rows are reloaded, not the balances, and that reload
                        // shows no loading dialog of its own.
                        if (responseBean.errcode.equals("1")) {
                            getJournalaccount();
                            ToastUtils.displayToast(getActivity(), "删除成功");
                        } else {
                            ToastUtils.displayToast(getActivity(), responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "删除账单异常：" + throwable.toString());
                    }
                });
    }


    @Override
    protected void lazyLoad() {
        Log.d("初始化", "报表 -- 收支数据");
        // Loads only once onCreateView has run and a location list exists, because the requests
        // need the state that onCreateView sets.
        if (view != null) {
            Log.d("收支报表", "locationList = " + locationList);
            if (!locationList.equals("")) {
                showOpenNCloseBalance();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the detail screen (1000) or from adding a bill (1002) reloads the rows
        // without refetching the balances. resultCode is not checked, so this reload runs however
        // the screen closes.
        if (requestCode == 1000 || requestCode == 1002) {
            LoadingDialog.showWithStatus(getActivity(), "刷新中...");
            getJournalaccount();
        }
        if (requestCode == 1001) {
            // The date chooser is only acted on when it returns data. Its extras replace both
            // bounds, and then the full reload runs. No loading dialog is shown for this path.
            if (data != null) {
                startDate = data.getStringExtra("startDate");
                endDate = data.getStringExtra("endDate");
                showOpenNCloseBalance();
            }
        }
    }

    /**
     * 初始化按钮状态
     */
    private void initStatus(String status) {
        // Exactly one of the six range tabs ends up selected. Any other string leaves the
        // selection unchanged.
        switch (status) {
            case "今天":
                tvToday.setSelected(true);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);
                break;
            case "昨天":
                tvToday.setSelected(false);
                tvYesterday.setSelected(true);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);

                break;
            case "本周":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(true);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);


                break;
            case "本月":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(true);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);

                break;
            case "上月":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(true);
                tvMore.setSelected(false);

                break;
            case "更多":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(true);
                break;
        }
    }
}
