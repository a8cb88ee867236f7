/*
 * Loads the stores the logged-in user manages, turns their codes into a quoted, comma-separated
 * list, and requests a per-employee follow-up summary for that list and an optional date range.
 * The shared fields locationList, startDate, endDate and followList feed every request, the list
 * adapter, the row-tap handler and the Excel export. The store request must succeed before the
 * first summary request, because getAdminLocation is what fills locationList and then calls
 * getFollowSummary. After that, pull-to-refresh, the filter OK button and the store popup all
 * reload through refreshFollowSummary, and the export button writes the current rows to an .xls
 * file.
 */
package com.welsatix.app.activitynew.potentialreport;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ReportExcelUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DailyContactReportActivity extends BaseActivity {

    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.ll_screen_info)
    LinearLayout llScreenInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.tv_outward)
    TextView tvOutward;
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.tv_create_date_from)
    TextView tvCreateDateFrom;
    @BindView(R.id.tv_create_date_to)
    TextView tvCreateDateTo;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_report)
    RecyclerView rvReport;
    @BindView(R.id.trl_report)
    TwinklingRefreshLayout trlReport;

    /**
     * Built in onCreate before getAdminLocation runs, and used by every request in this activity.
     */
    private NewApiService apiService;
    private String access_token; //token
    private String sxUnionID;
    private DailyContactReportAdapter adapter;
    /**
     * Index-aligned with shopList: when an "全部门店" entry exists, it sits at index 0 of both lists,
     * so a popup position maps straight to a store code here.
     */
    private List<WorkingAreaBean.DataBean> dataBeansList;
    /**
     * The store names shown in the popup; showLocation opens only when this holds more than one
     * entry.
     */
    private List<String> shopList;
    private String employeeId;

    /**
     * Cached full code list, so that choosing "全部门店" can restore it after a single store was
     * picked.
     */
    private String locationListTemp = "";
    /**
     * Sent as the store filter. For example, codes A01 and B02 become 'A01','B02', and a single
     * store becomes 'A01'.
     */
    private String locationList = "";

    /**
     * Both dates start empty, so the first request is sent with blank dates. They change only when
     * the OK button is tapped.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Shared by the adapter, the row-tap handlers and exportExcel. refreshFollowSummary refills
     * this same object, so the adapter sees the new rows.
     */
    private List<FollowSummaryBean.DataBean.FollowBean> followList = new ArrayList<>();
    /**
     * Writes picked dates as yyyy/MM/dd; dateSelector later reads that text back to preset the
     * picker.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA); //格式化时间

    /**
     * One handler for all the bound views, dispatched by view id.
     */
    @OnClick({R.id.ll_screen, R.id.ll_choose_shop, R.id.tv_create_date_from, R.id.tv_create_date_to, R.id.btn_ok, R.id.btn_reset, R.id.tv_outward, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_choose_shop:
                //门店下拉选项
                if (shopList != null && shopList.size() > 1) {
                    // With a single store, shopList has one entry and no "全部门店" item, so there is
                    // nothing to choose and the popup stays closed.
                    showLocation();
                }
                break;
            case R.id.ll_screen:
                //点击筛选计数，使每次点击控制显隐，再显示筛选布局
                isShow = !isShow;
                // isShow flips on each tap, so tapping alternates between showing and hiding the
                // filter panel.
                if (isShow) {
                    llScreenInfo.setVisibility(View.VISIBLE);
                } else {
                    llScreenInfo.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_create_date_from:
                //开始日期选择
                dateSelector(tvCreateDateFrom);
                break;
            case R.id.tv_create_date_to:
                //结束日期选择
                dateSelector(tvCreateDateTo);
                break;
            // Reset clears only the visible date fields. startDate, endDate and the shown rows
            // keep their old values until OK is tapped.
            case R.id.btn_reset:
                //点击重置按钮，清空日期
                tvCreateDateFrom.setText("");
                tvCreateDateTo.setText("");
                break;
            // Copies the field texts into startDate and endDate before the request, so empty
            // fields send empty dates. The loading dialog is closed in the refresh callback.
            case R.id.btn_ok:
                llScreenInfo.setVisibility(View.GONE);
                LoadingDialog.showWithStatus(this, "加载中...");
                startDate = tvCreateDateFrom.getText().toString();
                endDate = tvCreateDateTo.getText().toString();
                refreshFollowSummary();
                break;
            case R.id.tv_outward:
                // Exports only when there is at least one row, so no empty file is created.
                if (!followList.isEmpty()) {
                    exportExcel();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_contact_report);
        ButterKnife.bind(this);

        // Read once at creation. Every later request sends these same values.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;

        //下拉刷新
        ProgressLayout headerView = new ProgressLayout(this);
        trlReport.setHeaderView(headerView);
        trlReport.setMaxHeadHeight(80);
        // Load-more is turned off, so only the pull-down refresh path fetches data.
        trlReport.setEnableLoadmore(false);
        // The refresh waits 1 s and then starts the request. finishRefreshing runs right after the
        // request is started, not when the response arrives.
        trlReport.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                //实现下拉刷新逻辑
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshFollowSummary();
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            // Just closes the load-more indicator after 2 s and fetches nothing.
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                //实现上拉加载逻辑
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        rvReport.setLayoutManager(new LinearLayoutManager(this));

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Starts the chain: the store list must arrive before any report request, since it sets
        // locationList.
        getAdminLocation();

    }

    /**
     * 获取门店数据
     */
    private void getAdminLocation() {
        // Runs on a new thread and delivers the result on the main thread, so the callbacks may
        // touch views. The callback picks one of four paths: success with stores, token error, no
        // managed range, or any other message shown as a toast.
        apiService.getAdminLocation(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean bean) {
                        // An errcode of "1" marks success. Any other value falls through to the
                        // errmsg checks.
                        if (bean.getErrcode().equals("1")) {
                            // On an empty store list, it returns before tvShop or locationList is
                            // set, and no summary request is made.
                            if (bean.getData().isEmpty()) {
                                return;
                            }

                            List<WorkingAreaBean.DataBean> newbeanList = new ArrayList<WorkingAreaBean.DataBean>();
                            shopList = new ArrayList<String>();

                            //新增一个全部门店
                            if (bean.getData().size() > 1) {
                                // The aggregate entry is added only when there are two or more
                                // stores, and at index 0 of both lists, which keeps the two lists
                                // index-aligned.
                                newbeanList.add(new WorkingAreaBean.DataBean("全部门店"));
                                shopList.add("全部门店");
                            }

                            newbeanList.addAll(bean.getData());

                            // shopList gets the names in server order, after the optional
                            // aggregate entry.
                            for (int x = 0; x < bean.getData().size(); x++) {
                                shopList.add(bean.getData().get(x).getLocationdesc());
                            }

                            dataBeansList = newbeanList; //后面会用到对应集合，所以需要全局变量

                            //设置初始显示的门店名字
                            tvShop.setText(shopList.get(0));

                            //将门店参数放入activity中
                            StringBuilder buffer = new StringBuilder();

                            // Builds the quoted code list. For codes " A01" and "B02 ", trimming
                            // gives 'A01','B02'.
                            for (int i = 0; i < bean.getData().size(); i++) {

                                String sshopCode = bean.getData().get(i).getCode().trim();
                                if (i == 0) {
                                    buffer.append("'" + sshopCode + "'");
                                } else {
                                    buffer.append(",'" + sshopCode + "'");
                                }

                            }

                            locationList = buffer.toString();
                            // The same string is kept twice: locationList can later be narrowed to
                            // one store, while this copy stays the full list.
                            locationListTemp = buffer.toString(); //做个缓存用于切换"全部"时使用
                            getFollowSummary();

                        } else if (bean.getErrmsg().contains("access token错误")) {
                            // A token error sends the user to log in again, and no report is
                            // loaded.
                            AccessToken.reLogin(DailyContactReportActivity.this);
                        } else if (bean.getErrmsg().equals("没有管理范围")) { //当该账号没有管理门店时，默认自己的门店代号

                            //获取该语句赋给门店名字和code
                            String sLocationDesc = MyApplication.getLoginUser().locationdesc.trim();
                            // The fallback uses the user's own location. shopList gets one entry
                            // and dataBeansList is not set here, so the popup, which needs two
                            // entries, never reads dataBeansList on this path.
                            shopList = new ArrayList<String>();
                            shopList.add(sLocationDesc);
                            tvShop.setText(sLocationDesc);

                            //放进activity里边去
                            locationList = "'" + MyApplication.getLoginUser().userlocation.trim() + "'";
                            getFollowSummary();
                        } else {
                            // Any other failure only shows the server message. locationList stays
                            // empty and no report is requested.
                            ToastUtils.displayToast(DailyContactReportActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network or parse failure shows an error dialog with the exception
                        // text.
                        LoadingDialog.showErrorWithStatus(DailyContactReportActivity.this, "获取管理范围异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取日报表
     */
    private void getFollowSummary() {
        // Called only from getAdminLocation's two success paths. It appends the result to
        // followList and always sets a fresh adapter with the row-tap handler.
        apiService.getFollowSummary(sxUnionID, access_token, locationList, startDate, endDate, "", "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowSummaryBean>() {
                    @Override
                    public void accept(FollowSummaryBean followSummaryBean) throws Exception {
                        // Dismissed before the errcode check, so the loading dialog closes on both
                        // success and server error.
                        LoadingDialog.dismiss();
                        if (followSummaryBean.getErrcode().equals("1")) {
                            // Only the first element of data is read; its follow list becomes the
                            // report rows.
                            followList.addAll(followSummaryBean.getData().get(0).getFollow());
                            adapter = new DailyContactReportAdapter(R.layout.item_daily_summary, followList);
                            rvReport.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(DailyContactReportActivity.this, ReportRecodeActivity.class);
                                    intent.putExtra("searchType", "日常回访");
                                    // startDate and endDate are read from the fields when a row is
                                    // tapped, so a row opens with the current filter dates.
                                    intent.putExtra("startDate", startDate);
                                    intent.putExtra("endDate", endDate);
                                    intent.putExtra("nextStartDate", "");
                                    intent.putExtra("nextEndDate", "");
                                    // The position indexes followList, the same list object the
                                    // adapter shows, so it picks that row's employee.
                                    intent.putExtra("employeeId", followList.get(position).getEmployeeId());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            ToastUtils.displayToast(DailyContactReportActivity.this, followSummaryBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(DailyContactReportActivity.this, "获取报表异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 下拉刷新
     */
    private void refreshFollowSummary() {
        // Sends the same request as getFollowSummary but replaces the rows. Used by
        // pull-to-refresh, the OK button and store selection.
        apiService.getFollowSummary(sxUnionID, access_token, locationList, startDate, endDate, "", "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowSummaryBean>() {
                    @Override
                    public void accept(FollowSummaryBean followSummaryBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (followSummaryBean.getErrcode().equals("1")) {
                            // The list is cleared and refilled rather than replaced, so the
                            // existing adapter, which holds this object, only needs
                            // notifyDataSetChanged.
                            followList.clear();
                            followList.addAll(followSummaryBean.getData().get(0).getFollow());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new DailyContactReportAdapter(R.layout.item_daily_summary, followList);
                                rvReport.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(DailyContactReportActivity.this, ReportRecodeActivity.class);
                                        intent.putExtra("searchType", "日常回访");
                                        intent.putExtra("startDate", startDate);
                                        intent.putExtra("endDate", endDate);
                                        intent.putExtra("nextStartDate", "");
                                        intent.putExtra("nextEndDate", "");
                                        intent.putExtra("employeeId", followList.get(position).getEmployeeId());
                                        startActivity(intent);
                                    }
                                });

                            }
                        } else {
                            ToastUtils.displayToast(DailyContactReportActivity.this, followSummaryBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(DailyContactReportActivity.this, "获取报表异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Writes the current rows to an .xls file under external storage, with a header row and four
     * columns per employee.
     */
    private void exportExcel() {
        //保存路径
        String path = Environment.getExternalStorageDirectory() + "/0_AndroidSxAppExcel";
        // 判断文件夹加是否存在
        File file = new File(path);
        // mkdirs also creates missing parent folders. Its result is not checked before writing.
        if (!file.exists()) {
            // 如果文件夹不存在，则创建新的文件夹
            file.mkdirs();// 创建文件夹
        }

        //取当前时间作为文件名，导出当前详情的时间一般没有重复的
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.CHINA);
        String time = formatter.format(new Date());
        //设置文件名
        String fileName = "/日常联系报表";
        fileName += time + ".xls";

        //读写excel文件需要的东东
        String[] title = {"员工", "新建数", "联系人数", "联系总次数"};
        //1、获取需要的数据，简单的处理

        List<FollowSummaryBean.DataBean.FollowBean> dataList = new ArrayList<>();
        // Copies only the name and the three counts into new beans, so the export gets exactly the
        // four titled columns and not the employee id.
        for (int i = 0; i < followList.size(); i++) {
            FollowSummaryBean.DataBean.FollowBean temp = new FollowSummaryBean.DataBean.FollowBean();
            temp.setEmployeeName(followList.get(i).getEmployeeName());
            temp.setAddNum(followList.get(i).getAddNum());
            temp.setContactNum(followList.get(i).getContactNum());
            temp.setContactCount(followList.get(i).getContactCount());
            dataList.add(temp);
        }

        //2、创建excel文件
        String filePath = path + fileName;
        Log.d("filePath", filePath);
        // initExcel must run first to create the file and header. writeObjListToExcel then appends
        // rows to that same path.
        ReportExcelUtil.initExcel(filePath, fileName, title, this);
        //3、将获取的数据写入excel表格中
        ReportExcelUtil.writeObjListToExcel(dataList, filePath, this, "日常");

    }

    private void showLocation() {
        View view = View.inflate(this, R.layout.item_location, null);
        RecyclerView rvLocation = (RecyclerView) view.findViewById(R.id.rv_location);

        //构建时必须宽和高，不然显示不出来
        final PopupWindow popWindow = new PopupWindow(view, MyUtil.getScreenWidth(this) / 2, 600);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable lets the popup take key events, such as back to dismiss.
        popWindow.setFocusable(true);

        popWindow.setOutsideTouchable(false);

        rvLocation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        LocationAdapter adapter = new LocationAdapter(R.layout.item_area, shopList);
        rvLocation.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {
                //设置对应选项的text
                tvShop.setText(shopList.get(position));

                //将门店参数放入activity中
                if (shopList.get(position).equals("全部门店")) {
                    // The aggregate entry restores the cached full code list instead of a single
                    // code.
                    locationList = locationListTemp;
                } else {
                    // Works only because both lists are aligned: position 0 is the aggregate entry
                    // in each, so position p picks the store whose name was tapped.
                    String code = dataBeansList.get(position).getCode().trim();
                    locationList = "'" + code + "'";
                }
                // The dialog is shown before the request; refreshFollowSummary's callback
                // dismisses it.
                LoadingDialog.showWithStatus(DailyContactReportActivity.this, "加载中...");
                refreshFollowSummary();
                popWindow.dismiss();

            }
        });

        // A background drawable is set so that a touch outside can close the popup.
        popWindow.setBackgroundDrawable(new ColorDrawable());
        // Opens below the store selector, 4 px lower.
        popWindow.showAsDropDown(llChooseShop, 0, 4);
    }

    /**
     * Tracks whether the filter panel is shown; it starts hidden.
     */
    private boolean isShow = false;

    /**
     * 日期选择器
     */
    private void dateSelector(final TextView tvDate) {
        // The picker opens on the date already in the field. If converting that text throws, for
        // example on an empty field, the calendar keeps the current time.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(MyUtil.converToDate(tvDate.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyTimePickerView pvTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is written as yyyy/MM/dd and reaches the request only when OK
                // copies the text into startDate or endDate.
                String text = formatter.format(date);
                tvDate.setText(text);
            }
        })
                .setDate(calendar)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)//默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)
                .isCyclic(true)//是否循环滚动
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .build();
        // Selecting a date only updates the TextView; no request is made until OK is tapped.
        pvTime.show();
    }
}
