/*
 * Shows a follow-up task summary for the logged-in employee over a date range and a set of stores,
 * and can export the rows to an Excel file. onCreate reads the login fields, sets the default
 * dates to the month so far, then calls getAdminLocation. That call fills the store list and the
 * quoted store-code string, then requests the summary. getFollowTaskSummary keeps every returned
 * row for export and groups the "工作任务" and "会员任务" rows by description into two RecyclerViews. Date
 * buttons, the date picker, the store popup and pull-to-refresh each update startDate, endDate or
 * locationList and request again, so the date text views must be kept in step with the fields.
 */
package com.welsatix.app.activitynew.followtask;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activitynew.followtask.adapter.PerformanceTaskAdapter;
import com.welsatix.app.activitynew.followtask.adapter.ReviewTaskAdapter;
import com.welsatix.app.activitynew.followtask.bean.FollowTaskSummaryBean;
import com.welsatix.app.activitynew.followtask.bean.ReviewPerformanceBean;
import com.welsatix.app.activitynew.followtask.bean.TaskBean;
import com.welsatix.app.activitynew.homepage.ChooseDateActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.FollowTaskApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.TaskExcelUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that EasyPermissions can report the storage-permission outcome
 * to onPermissionsGranted and onPermissionsDenied after onRequestPermissionsResult forwards the
 * result.
 */
public class FollowTaskSummaryActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_date_from)
    TextView tvDateFrom;
    @BindView(R.id.tv_date_to)
    TextView tvDateTo;
    @BindView(R.id.rv_review_task)
    RecyclerView rvReviewTask;
    @BindView(R.id.rv_member_task)
    RecyclerView rvMemberTask;
    @BindView(R.id.rv_performance_task)
    RecyclerView rvPerformanceTask;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.tv_outward)
    TextView tvOutward;
    @BindView(R.id.trl_task)
    TwinklingRefreshLayout trlTask;

    private String sxUnionID;
    private String access_token;
    private String employeeId;
    /**
     * Starts as the trimmed store code from the login user. It is overwritten when a single store
     * is picked in the popup.
     */
    private String locationCode;//员工所属门店code

    /**
     * Retrofit service built once in onCreate and reused by both summary requests.
     */
    private FollowTaskApiService apiService;
    /**
     * Held in yyyy-MM-dd form. It is passed to ChooseDateActivity and ReviewTaskAdapter, but the
     * summary request reads the date text views instead, so every path that changes this field
     * also sets tvDateFrom.
     */
    private String startDate;//开始日期
    private String endDate;//结束日期
    /**
     * Comma-separated store codes, each in single quotes, for example 'A01','B02' for two stores.
     * It stays empty until getAdminLocation succeeds, so any earlier summary request would send an
     * empty list.
     */
    private String locationList = "";//门店列表
    /**
     * When built from the admin range, entries line up index by index with dataBeansList, and
     * entry 0 is "全部门店" whenever there is more than one store.
     */
    private List<String> shopList;//门店描述集合
    /**
     * Set only in the admin-range branch. In the no-admin-range branch it stays null, and shopList
     * then has a single entry, so the popup that reads it cannot open.
     */
    private List<WorkingAreaBean.DataBean> dataBeansList;
    /**
     * After onCreate this holds yesterday's date, because the same field is reused for the one-day
     * subtraction.
     */
    private Date date;//日期
    private SimpleDateFormat formatter;
    /**
     * Rows of the last non-empty successful summary, of every type. The export reads them, and
     * they are cleared when a successful response has no data.
     */
    private List<FollowTaskSummaryBean.DataBean> taskDataBeans;
    private String periodMonth = "";
    /**
     * One list instance backs reviewTaskAdapter for its whole life. Both summary methods clear and
     * refill it in place, so the adapter only needs notifyDataSetChanged.
     */
    private List<TaskBean> reviewTaskBeans;
    /**
     * Null until the first summary that returns data. The empty-data path checks for null before
     * notifying, but getCustomerSummary does not.
     */
    private ReviewTaskAdapter reviewTaskAdapter;
    private SimpleDateFormat simpleDateFormat;

    /**
     * Request code 101 is used for this permission set, both in the click handler and in
     * onRequestPermissionsResult.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Computed once in onCreate, so they do not roll over if the screen stays open past midnight.
     */
    private String today = "";
    private String yesterday = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_task_summary);
        ButterKnife.bind(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        // Trimmed because the code is later put between quotes in locationList, where stray spaces
        // would become part of the code.
        locationCode = MyApplication.getLoginUser().userlocation.trim();

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(FollowTaskApiService.class);

        //评论任务
        rvReviewTask.setLayoutManager(new LinearLayoutManager(this));
        //会员任务
        rvMemberTask.setLayoutManager(new LinearLayoutManager(this));
        //绩效任务
        rvPerformanceTask.setLayoutManager(new LinearLayoutManager(this));

        ProgressLayout headerView = new ProgressLayout(this);
        trlTask.setHeaderView(headerView);
        //头部最大高度
        trlTask.setMaxHeadHeight(80);

        trlTask.setEnableLoadmore(false);
        // Only refresh does work here. Load-more is disabled on the line above, so its listener
        // just closes the footer.
        trlTask.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits 1000 ms and then sends the summary request. finishRefreshing is called as
                // soon as the request is sent, not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFollowTaskSummary();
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

        // Created before any request, so the export click can read its size even if no summary has
        // arrived yet.
        taskDataBeans = new ArrayList<>();

        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        //设置显示的日期默认为本月1号至今天
        Calendar calendar = Calendar.getInstance();
        // Day 1 of the current month gives the default start. For example, on the 17th the range
        // runs from the 1st to the 17th.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startDate = simpleDateFormat.format(calendar.getTime());
        tvDateFrom.setText(startDate);

        date = new Date();
        // endDate and today share the same formatted value, so the "today" button and the default
        // end date agree.
        endDate = simpleDateFormat.format(date);
        today = simpleDateFormat.format(date);
        tvDateTo.setText(endDate);

        //昨日
        calendar.setTime(date);
        // Calendar rolls the month back when needed. On the 1st, yesterday becomes the last day of
        // the previous month.
        calendar.add(Calendar.DATE, -1);
        date = calendar.getTime();
        yesterday = simpleDateFormat.format(date);

        reviewTaskBeans = new ArrayList<>();

        // The first summary is requested only from inside this call, after locationList has been
        // built from the response.
        getAdminLocation();
    }

    @OnClick({R.id.ll_back, R.id.tv_today, R.id.tv_yesterday, R.id.ll_date, R.id.ll_choose_shop, R.id.tv_outward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_today://今日
                // Sets the selection state of the two quick-range buttons, then writes both the
                // text views and the fields. The request reads the views, and later adapters and
                // the date picker read the fields.
                tvToday.setSelected(true);
                tvYesterday.setSelected(false);
                tvDateFrom.setText(today);
                tvDateTo.setText(today);

                startDate = today;
                endDate = today;

                //获取任务摘要
                getFollowTaskSummary();
                break;

            case R.id.tv_yesterday://昨日
                tvToday.setSelected(false);
                tvYesterday.setSelected(true);
                tvDateFrom.setText(yesterday);
                tvDateTo.setText(yesterday);

                startDate = yesterday;
                endDate = yesterday;

                //获取任务摘要
                getFollowTaskSummary();
                break;

            case R.id.ll_date://选择日期
                // The picker receives the current range and returns the new one under the same
                // extra keys. Request code 1000 is matched in onActivityResult.
                Intent intent = new Intent(this, ChooseDateActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                startActivityForResult(intent, 1000);
                break;

            case R.id.ll_choose_shop://选择门店
                // The menu opens only when there is a choice to make: more than one entry, which
                // in practice means "全部门店" plus two or more stores. shopList is null until the
                // store response arrives.
                if (shopList != null && shopList.size() > 1) {
                    //显示仓库门店
                    initImage(ivDown);
                    showLocation();
                }
                break;

            case R.id.tv_outward://导出
                /*
                 * 获取读写权限
                 * */
                if (EasyPermissions.hasPermissions(this, perms)) {
                    //已经获取权限
                    //数据集中有数据才可以导出
                    if (taskDataBeans.size() > 0) {
                        exportExcel();
                    } else {
                        ToastUtils.displayToast(this, "暂无数据汇出");
                    }
                } else {
                    //动态申请权限
                    EasyPermissions.requestPermissions(this, "需要读写SD卡", 101, perms);
                }
                break;
        }
    }

    /*
     * 导出Excel
     * */
    private void exportExcel() {
        //创建任务明细表
        String filePath = Environment.getExternalStorageDirectory() + "/0_AndroidSxAppExcel";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // A timestamp down to the second in the file name gives each export its own file instead
        // of overwriting the last one.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.CHINA);
        String fileName = "/员工任务统计" + sdf.format(new Date()) + ".xls";

        // Column order must match the five fields copied into ReviewPerformanceBean below, because
        // the util writes them as rows under these headers.
        String[] title = {"种类", "员工", "目标", "已完成", "完成率"};

        List<ReviewPerformanceBean> dataList = new ArrayList<>();
        // Only the rows of the last successful summary are exported, across every task
        // type.
        for (int i = 0; i < taskDataBeans.size(); i++) {
            // Copies only the five exported fields of each row into a fresh bean, keeping the row
            // order of the response.
            ReviewPerformanceBean reviewTask = new ReviewPerformanceBean();

            reviewTask.description = taskDataBeans.get(i).getDescription();
            reviewTask.displayname = taskDataBeans.get(i).getDisplayname();
            reviewTask.counter = taskDataBeans.get(i).getCounter();
            reviewTask.finish = taskDataBeans.get(i).getFinish();
            reviewTask.percentage = taskDataBeans.get(i).getPercentage();

            dataList.add(reviewTask);

        }
        String filePathName = filePath + fileName;
        Log.d("filePath", filePathName);

        // initExcel creates the workbook with the header row before writeObjListToExcel appends
        // the rows at the same path, so the two calls must stay in this order.
        TaskExcelUtil.initExcel(filePathName, fileName, title, this);
        TaskExcelUtil.writeObjListToExcel(dataList, filePathName, this);
    }

    //获取管理范围
    private void getAdminLocation() {
        // Uses a separate NewApiService, built per call, because the store range comes from a
        // different service interface.
        NewApiService newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        newApiService.getAdminLocation(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) {
                        // Errcode "1" means success. With success and an empty data list, nothing
                        // is set and no summary is requested.
                        if (workingAreaBean.getErrcode().equals("1")) {
                            if (!workingAreaBean.getData().isEmpty()) {
                                List<WorkingAreaBean.DataBean> dataBeans = new ArrayList<>();
                                shopList = new ArrayList<>();
                                StringBuilder sb = new StringBuilder();
                                // With two or more stores, a "全部门店" entry is put at index 0 of
                                // both lists, so a popup position indexes shopList and
                                // dataBeansList alike.
                                if (workingAreaBean.getData().size() > 1) {
                                    WorkingAreaBean.DataBean temp = new WorkingAreaBean.DataBean("全部门店");
                                    dataBeans.add(temp);
                                    shopList.add("全部门店");
                                }

                                dataBeans.addAll(workingAreaBean.getData());
                                //添加门店描述
                                for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                    shopList.add(workingAreaBean.getData().get(i).getLocationdesc());
                                }
                                dataBeansList = dataBeans;
                                // Shows entry 0: "全部门店" when there are several stores, otherwise
                                // the single store's description, which matches the default of
                                // querying every store.
                                tvShop.setText(shopList.get(0));
                                //添加门店代码
                                for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                    //去掉前后空格
                                    String location = workingAreaBean.getData().get(i).getCode().trim();
                                    // Builds the quoted list. For codes A01 and B02 the loop
                                    // yields 'A01' and then ,'B02', giving 'A01','B02'.
                                    if (i == 0) {
                                        sb.append("'" + location + "'");
                                    } else {
                                        sb.append(",'" + location + "'");
                                    }
                                }
                                //默认查询全部管理门店
                                locationList = sb.toString();

                                // Requested only after locationList is set, so the first summary
                                // covers all managed stores.
                                getFollowTaskSummary();
                            }
                        } else if (workingAreaBean.getErrmsg().contains("access token错误")) {
                            // An expired or wrong token sends the user to log in again, and no
                            // summary is loaded.
                            AccessToken.reLogin(FollowTaskSummaryActivity.this);
                        } else if (workingAreaBean.getErrmsg().equals("没有管理范围")) {
                            //没有管理范围的话，则用员工所属门店
                            String locationDesc = MyApplication.getLoginUser().locationdesc.trim();
                            shopList = new ArrayList<>();
                            shopList.add(locationDesc);
                            tvShop.setText(locationDesc);
                            locationList = "'" + locationCode + "'";

                            getFollowTaskSummary();
                        } else {
                            // Any other error message is shown as a toast, and the lists keep
                            // whatever they showed before.
                            ToastUtils.displayToast(FollowTaskSummaryActivity.this, workingAreaBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parsing failures show an error status with the exception
                        // text.
                        LoadingDialog.showErrorWithStatus(FollowTaskSummaryActivity.this, "获取管理范围异常：" + throwable.toString());
                    }
                });
    }

    //获取任务摘要
    private void getFollowTaskSummary() {
        // The server expects these exact key names. location_list carries the quoted,
        // comma-separated codes built in getAdminLocation or showLocation.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);//商行unionid
        map.put("access_token", access_token);//access_token
        map.put("location_list", locationList);//门店list
        // The dates are read from the text views, not from startDate and endDate, so every date
        // change must update the views before calling here.
        map.put("StartDate", tvDateFrom.getText().toString());//开始日期
        map.put("EndDate", tvDateTo.getText().toString());//结束日期

        Log.d("员工任务统计", "location_list = " + locationList +
                "\nstartDate = " + startDate +
                "\nendDate = " + endDate);

        // The request runs on a new thread, and the result is delivered on the main thread so the
        // adapters can be touched directly.
        apiService.getFollowTaskSummaryV2(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowTaskSummaryBean>() {
                    @Override
                    public void accept(final FollowTaskSummaryBean followTaskSummaryBean) throws Exception {
                        // A success with data replaces taskDataBeans and rebuilds both lists. A success
                        // without data clears them.
                        if (followTaskSummaryBean.getErrcode().equals("1")) {
                            if (followTaskSummaryBean.getData().size() != 0) {
                                //将数据集整合到集合中，以备汇出excel
                                taskDataBeans.clear();
                                taskDataBeans.addAll(followTaskSummaryBean.getData());

                                List<FollowTaskSummaryBean.DataBean> reviewTaskBeanList = new ArrayList<>();//评论任务集合
                                List<FollowTaskSummaryBean.DataBean> performanceTaskBeanList = new ArrayList<>();//绩效任务集合
                                List<FollowTaskSummaryBean.DataBean> memberTaskBeanList = new ArrayList<>();//会员任务集合
                                /*
                                 * 将不同类型的数据（工作任务，会员任务）区分出来，然后记录在不同的集合中，
                                 * 以便区分进行展示
                                 * */
                                for (int i = 0; i < followTaskSummaryBean.getData().size(); i++) {
                                    FollowTaskSummaryBean.DataBean dataBean = followTaskSummaryBean.getData().get(i);
                                    // Rows are sorted by their type string. Rows of any other type
                                    // are kept only in taskDataBeans for export and are not shown
                                    // in either list.
                                    switch (dataBean.getType()) {
                                        case "工作任务":
                                            reviewTaskBeanList.add(dataBean);
                                            break;

                                        case "会员任务":
                                            memberTaskBeanList.add(dataBean);
                                            break;
                                    }
                                }

                                // LinkedHashMap keeps descriptions in the order they first appear,
                                // so the groups show in server order.
                                Map<String, List<FollowTaskSummaryBean.DataBean>> reviewTaskMap = new LinkedHashMap<>();
                                reviewTaskBeans.clear();
                                //将评论任务集合按description进行分离，并放到Map中
                                for (int i = 0; i < reviewTaskBeanList.size(); i++) {
                                    // Inside this loop the name refers to this local group list,
                                    // not the field. The field is used again after the loop.
                                    List<FollowTaskSummaryBean.DataBean> reviewTaskBeans = new ArrayList<>();
                                    for (int n = 0; n < reviewTaskBeanList.size(); n++) {
                                        if (reviewTaskBeanList.get(n).getDescription()
                                                .equals(reviewTaskBeanList.get(i).getDescription())) {
                                            reviewTaskBeans.add(reviewTaskBeanList.get(n));
                                        }
                                    }
                                    reviewTaskMap.put(reviewTaskBeanList.get(i).getDescription(), reviewTaskBeans);
                                }
                                //遍历Map，取出List，并存放到列表集合中
                                for (String key : reviewTaskMap.keySet()) {
                                    List<FollowTaskSummaryBean.DataBean> taskBeans = reviewTaskMap.get(key);
                                    // Each group becomes one TaskBean, labelled with its first
                                    // row's description and holding the group's rows.
                                    reviewTaskBeans.add(new TaskBean(taskBeans.get(0).getDescription(), taskBeans));
                                }
                                //评论任务
                                reviewTaskAdapter = new ReviewTaskAdapter(R.layout.item_review_task, reviewTaskBeans, FollowTaskSummaryActivity.this, startDate, endDate);
                                rvReviewTask.setAdapter(reviewTaskAdapter);
                                //评论任务列表点击事件
                                reviewTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Tapping a group toggles its expanded flag, except for
                                        // groups whose type is "合计". The whole list is redrawn
                                        // after each toggle.
                                        if (!reviewTaskBeans.get(position).getType().equals("合计"))
                                            if (reviewTaskBeans.get(position).isExpanded()) {
                                                reviewTaskBeans.get(position).setExpanded(false);
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                reviewTaskBeans.get(position).setExpanded(true);
                                                adapter.notifyDataSetChanged();
                                            }
                                    }
                                });

                                Map<String, List<FollowTaskSummaryBean.DataBean>> memberTaskMap = new LinkedHashMap<>();
                                // A local list, captured by the click listener below, so each
                                // response gives the member adapter its own list.
                                List<TaskBean> memberTaskBeans = new ArrayList<>();
                                //将会员任务集合按description进行分离，并放到Map中
                                for (int i = 0; i < memberTaskBeanList.size(); i++) {
                                    List<FollowTaskSummaryBean.DataBean> memberTasks = new ArrayList<>();
                                    for (int n = 0; n < memberTaskBeanList.size(); n++) {
                                        if (memberTaskBeanList.get(n).getDescription()
                                                .equals(memberTaskBeanList.get(i).getDescription())) {
                                            memberTasks.add(memberTaskBeanList.get(n));
                                        }
                                    }
                                    memberTaskMap.put(memberTaskBeanList.get(i).getDescription(), memberTasks);
                                }
                                //遍历Map，取出List，并存放到列表集合中
                                for (String key : memberTaskMap.keySet()) {
                                    List<FollowTaskSummaryBean.DataBean> taskBeans = memberTaskMap.get(key);
                                    memberTaskBeans.add(new TaskBean(taskBeans.get(0).getDescription(), taskBeans));
                                }
                                //会员任务
                                final PerformanceTaskAdapter memberTaskAdapter = new PerformanceTaskAdapter(R.layout.item_performance_task, memberTaskBeans, FollowTaskSummaryActivity.this);
                                rvMemberTask.setAdapter(memberTaskAdapter);
                                //会员任务列表点击事件
                                memberTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        if (!memberTaskBeans.get(position).getType().equals("合计"))
                                            if (memberTaskBeans.get(position).isExpanded()) {
                                                memberTaskBeans.get(position).setExpanded(false);
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                memberTaskBeans.get(position).setExpanded(true);
                                                adapter.notifyDataSetChanged();
                                            }
                                    }
                                });
                            } else {
                                // An empty success clears the export rows and the shared review
                                // list, refreshes the review adapter if one exists, and detaches
                                // the member adapter so its list disappears.
                                taskDataBeans.clear();
                                reviewTaskBeans.clear();
                                if (reviewTaskAdapter != null) {
                                    reviewTaskAdapter.notifyDataSetChanged();
                                }
                                rvMemberTask.setAdapter(null);
                            }
                            // Closes the loading dialog that the store popup opens before
                            // requesting.
                            LoadingDialog.dismiss();
                        } else if (followTaskSummaryBean.getErrmsg().contains("access token错误")) {
                            // The loading dialog is not dismissed on this path; the re-login flow
                            // takes over.
                            AccessToken.reLogin(FollowTaskSummaryActivity.this);
                        } else {
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast(FollowTaskSummaryActivity.this, followTaskSummaryBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures show an error status. The loading dialog and the lists are left
                        // as they were.
                        LoadingDialog.showErrorWithStatus(FollowTaskSummaryActivity.this, "获取摘要异常：" + throwable.toString());
                    }
                });
    }

    //获取评论任务
    private void getCustomerSummary(String date) {
        // Requests a single day, using the same date for start and end, with the current store
        // list.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);//商行unionid
        map.put("access_token", access_token);//access_token
        map.put("location_list", locationList);//门店list
        map.put("StartDate", date);//开始日期
        map.put("EndDate", date);//结束日期

        Log.d("员工任务统计", "location_list = " + locationList + "\n时间 = "+date);

        // Refreshes only the review list, in place. reviewTaskAdapter must already exist, and
        // taskDataBeans and the member list are not touched, so the export still reflects the last
        // full summary.
        apiService.getCustomerSummary(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowTaskSummaryBean>() {
                    @Override
                    public void accept(final FollowTaskSummaryBean followTaskSummaryBean) throws Exception {
                        if (followTaskSummaryBean.getErrcode().equals("1")) {
                            if (followTaskSummaryBean.getData().size() != 0) {
                                List<FollowTaskSummaryBean.DataBean> reviewTaskBeanList = new ArrayList<>();//评论任务集合
                                /*
                                 * 只取出工作任务类型的数据进行展示
                                 * */
                                for (int i = 0; i < followTaskSummaryBean.getData().size(); i++) {
                                    FollowTaskSummaryBean.DataBean dataBean = followTaskSummaryBean.getData().get(i);
                                    // Only "工作任务" rows are kept, and they are grouped by
                                    // description exactly as in getFollowTaskSummary.
                                    switch (dataBean.getType()) {
                                        case "工作任务":
                                            reviewTaskBeanList.add(dataBean);
                                            break;
                                    }
                                }

                                Map<String, List<FollowTaskSummaryBean.DataBean>> reviewTaskMap = new LinkedHashMap<>();
                                reviewTaskBeans.clear();
                                //将评论任务集合按description进行分离，并放到Map中
                                for (int i = 0; i < reviewTaskBeanList.size(); i++) {
                                    // As in the other method, this local list hides the field
                                    // inside the loop. After the loop the name refers to the
                                    // shared field again.
                                    List<FollowTaskSummaryBean.DataBean> reviewTaskBeans = new ArrayList<>();
                                    for (int n = 0; n < reviewTaskBeanList.size(); n++) {
                                        if (reviewTaskBeanList.get(n).getDescription()
                                                .equals(reviewTaskBeanList.get(i).getDescription())) {
                                            reviewTaskBeans.add(reviewTaskBeanList.get(n));
                                        }
                                    }
                                    reviewTaskMap.put(reviewTaskBeanList.get(i).getDescription(), reviewTaskBeans);
                                }
                                //遍历Map，取出List，并存放到列表集合中
                                for (String key : reviewTaskMap.keySet()) {
                                    List<FollowTaskSummaryBean.DataBean> taskBeans = reviewTaskMap.get(key);
                                    reviewTaskBeans.add(new TaskBean(taskBeans.get(0).getDescription(), taskBeans));
                                }
                                //评论任务
                                reviewTaskAdapter.notifyDataSetChanged();
                            } else {
                                // With no rows, the list is emptied and a short toast reports that
                                // there are no task records.
                                reviewTaskBeans.clear();
                                reviewTaskAdapter.notifyDataSetChanged();
                                ToastUtils.displayToast2(FollowTaskSummaryActivity.this, "没有任务记录");
                            }


                        } else if (followTaskSummaryBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(FollowTaskSummaryActivity.this);
                        } else {
                            // Dismisses any loading dialog and shows the server's message.
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast(FollowTaskSummaryActivity.this, followTaskSummaryBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(FollowTaskSummaryActivity.this, "获取摘要异常：" + throwable.toString());
                    }
                });
    }

    //显示门店菜单
    private void showLocation() {
        View inflate = View.inflate(this, R.layout.item_location, null);
        RecyclerView rvLocation = inflate.findViewById(R.id.rv_location);

        // The popup is half the screen wide and 600 pixels tall.
        final PopupWindow popWindow = new PopupWindow(inflate, MyUtil.getScreenWidth(this) / 2, 600);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable lets the popup take touch and back-key events. Together with the background
        // set below, this makes a tap outside it dismiss it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rvLocation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Lists the descriptions in shopList, so a tapped position maps to the same index in
        // dataBeansList.
        LocationAdapter locationAdapter = new LocationAdapter(R.layout.item_area, shopList);
        rvLocation.setAdapter(locationAdapter);

        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StringBuilder strLocationList = new StringBuilder();
                //显示门店描述
                tvShop.setText(shopList.get(position));
                //全部门店
                if (shopList.get(position).equals("全部门店")) {
                    // Starts at 1 to skip the "全部门店" entry, which has no code. For stores A01 and
                    // B02, this gives 'A01','B02', with no comma after the last one.
                    for (int n = 1; n < dataBeansList.size(); n++) {
                        WorkingAreaBean.DataBean dataBean = dataBeansList.get(n);
                        if (n == dataBeansList.size() - 1) {
                            strLocationList.append("'");
                            strLocationList.append(dataBean.getCode().trim());
                            strLocationList.append("'");
                        } else {
                            strLocationList.append("'");
                            strLocationList.append(dataBean.getCode().trim());
                            strLocationList.append("'");
                            strLocationList.append(",");
                        }
                    }
                    locationList = strLocationList.toString();
                } else {
                    // Relies on shopList and dataBeansList being index-aligned. The chosen code
                    // also replaces locationCode.
                    locationCode = dataBeansList.get(position).getCode().trim();//门店code
                    locationList = "'" + locationCode + "'";//门店code
                }
                //根据当前选择的门店获取任务摘要
                LoadingDialog.showWithStatus(FollowTaskSummaryActivity.this, "加载中...");
                getFollowTaskSummary();
                popWindow.dismiss();
            }
        });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, whether by selection, an outside tap or back, flips the arrow
                // back to pointing down.
                initImage(ivDown);
            }
        });

        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置好参数之后再show
        popWindow.showAsDropDown(llChooseShop, 0, 4);
    }

    //切换箭头图片
    private void initImage(ImageView imageView) {
        // Compares the drawable's constant state with the two arrow resources to find which one is
        // showing, then swaps it. If neither matches, the image is left as it is.
        if (imageView.getDrawable().getCurrent().getConstantState()
                .equals(getResources().getDrawable(R.mipmap.ic_new_down).getConstantState())) {
            imageView.setImageResource(R.mipmap.ic_new_up);
        } else if (imageView.getDrawable().getCurrent().getConstantState()
                .equals(getResources().getDrawable(R.mipmap.ic_new_up).getConstantState())) {
            imageView.setImageResource(R.mipmap.ic_new_down);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied for
        // this request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        switch (requestCode) {
            // For request 101, the export branch runs right after forwarding. A denial is reported
            // separately through the toast in onPermissionsDenied.
            case 101:
                if (taskDataBeans.size() > 0) {
                    exportExcel();
                } else {
                    ToastUtils.displayToast(this, "暂无数据汇出");
                }
                break;

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Shown when the storage request is refused, in which case exportExcel cannot write its file.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.displayToast(this, "您已经拒绝的该权限");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    startDate = data.getStringExtra("startDate");// 开始日期
                    endDate = data.getStringExtra("endDate");// 结束日期
                    // The text views are updated before the request because getFollowTaskSummary
                    // reads the dates from them.
                    tvDateFrom.setText(startDate);
                    tvDateTo.setText(endDate);
                    getFollowTaskSummary();
                }
                break;
        }
    }
}
