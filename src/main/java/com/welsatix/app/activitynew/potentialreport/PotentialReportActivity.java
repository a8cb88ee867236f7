/*
 * Shows a per-employee summary of potential customers for the stores the user manages, with date
 * filters, store switching, pull-to-refresh and Excel export. onCreate reads the login user's
 * credentials and starts getAdminLocation, which builds the store lists and the quoted store-code
 * string, then calls getFollowSummary for the first load. Every later reload goes through
 * refreshFollowSummary, which refills the shared potentialList in place and reuses the adapter.
 * The store filter and four date strings are fields sent with each request, so any path that
 * changes them must call a reload afterwards.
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

/**
 * 潜在跟进汇总
 */

public class PotentialReportActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.rv_report)
    RecyclerView rvReport;
    @BindView(R.id.trl_report)
    TwinklingRefreshLayout trlReport;
    @BindView(R.id.ll_screen_info)
    LinearLayout llScreenInfo;
    @BindView(R.id.tv_outward)
    TextView tvOutward;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.tv_create_date_from)
    TextView tvCreateDateFrom;
    @BindView(R.id.tv_create_date_to)
    TextView tvCreateDateTo;
    @BindView(R.id.tv_next_date_form)
    TextView tvNextDateForm;
    @BindView(R.id.tv_next_date_to)
    TextView tvNextDateTo;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Copied from the login user in onCreate and sent with every request.
     */
    private String access_token;
    private String sxUnionID;
    private String employeeId;
    private NewApiService apiService;
    private PotentialSummaryAdapter adapter;
    /**
     * Kept index-aligned with shopList: when there is more than one store, both start with a 全部门店
     * entry, so position i in the popup maps to dataBeansList.get(i).
     */
    private List<WorkingAreaBean.DataBean> dataBeansList;
    /**
     * Popup labels; null until getAdminLocation succeeds, and the store picker opens only when
     * this holds more than one entry.
     */
    private List<String> shopList;
    /**
     * Full quoted code list saved once, so choosing 全部门店 after a single store can restore it.
     */
    private String locationListTemp = "";
    /**
     * Store filter sent with every report request, e.g. codes A01 and B02 become "'A01','B02'". It
     * is restored from locationListTemp when the 全部门店 entry is picked.
     */
    private String locationList = "";
    /**
     * Date filters sent with each request; empty until OK is pressed, because they are copied from
     * the text views only in the btn_ok branch.
     */
    private String startDate = "";
    private String endDate = "";
    private String nextStartDate = "";
    private String nextEndDate = "";
    /**
     * The adapter's backing list; refreshFollowSummary clears and refills this same instance so
     * notifyDataSetChanged can pick up the new rows.
     */
    private List<FollowSummaryBean.DataBean.PotentialBean> potentialList = new ArrayList<>();
    /**
     * Format written into the date fields and therefore sent to the server as typed filter values.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    private boolean isShow = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potential_report);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;

        // Pull-down header only; load-more is switched off, so onLoadMore only closes its footer.
        ProgressLayout headerView = new ProgressLayout(this);
        trlReport.setHeaderView(headerView);
        trlReport.setMaxHeadHeight(80);
        trlReport.setEnableLoadmore(false);
        trlReport.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits one second, starts the request and closes the spinner immediately; the
                // rows arrive later through refreshFollowSummary's callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshFollowSummary();
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // 上拉加载，没有更多

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        // Built before getAdminLocation because that call and every report request use apiService.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        // Entry point of the load chain: the report is requested only after the store range is
        // known.
        getAdminLocation();

    }


    @OnClick({R.id.ll_back, R.id.ll_screen, R.id.tv_outward, R.id.ll_choose_shop, R.id.tv_create_date_from,
            R.id.tv_create_date_to, R.id.tv_next_date_form, R.id.tv_next_date_to, R.id.btn_reset, R.id.btn_ok})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_screen:
                    // Each tap flips the filter panel between shown and hidden.
                    isShow = !isShow;
                if(isShow){
                    llScreenInfo.setVisibility(View.VISIBLE);
                }else {
                    llScreenInfo.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_outward:
                // Export runs only when the list holds rows, so an empty report produces no file.
                if(!potentialList.isEmpty()){
                    /** 导出excel**/
                    exportExcel();
                }
                break;

            case R.id.ll_choose_shop:
                // Users with one store, including the 没有管理范围 fallback, cannot open the picker,
                // which also keeps the dataBeansList lookup in showLocation from running while
                // that list is unset.
                if(shopList != null && shopList.size()>1){
                    showLocation();
                }

                break;
            case R.id.tv_create_date_from:
                dateSelector(tvCreateDateFrom);
                break;
            case R.id.tv_create_date_to:
                dateSelector(tvCreateDateTo);
                break;
            case R.id.tv_next_date_form:
                dateSelector(tvNextDateForm);
                break;
            case R.id.tv_next_date_to:
                dateSelector(tvNextDateTo);
                break;
            // Clears only what is shown; the date fields sent with requests keep their old values
            // until OK is pressed.
            case R.id.btn_reset:
                tvCreateDateFrom.setText("");
                tvCreateDateTo.setText("");
                tvNextDateForm.setText("");
                tvNextDateTo.setText("");
                break;
            // Hides the panel, copies the four dates into the request fields and reloads;
            // refreshFollowSummary's callback closes the loading dialog on a server reply.
            case R.id.btn_ok:
                llScreenInfo.setVisibility(View.GONE);
                LoadingDialog.showWithStatus(PotentialReportActivity.this, "加载中...");
                startDate = tvCreateDateFrom.getText().toString();
                endDate = tvCreateDateTo.getText().toString();
                nextStartDate = tvNextDateForm.getText().toString();
                nextEndDate = tvNextDateTo.getText().toString();
                refreshFollowSummary();
                break;
        }
    }

    /**
     * 获取管理范围
     */
    private void getAdminLocation(){

        // The request runs on a new thread and results are handled on the main thread, where views
        // may be touched.
        apiService.getAdminLocation(sxUnionID, access_token,employeeId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WorkingAreaBean>() {
            @Override
            public void accept(WorkingAreaBean bean) {
                if(bean.getErrcode().equals("1")){
                    // An empty success leaves shopList and locationList unset and loads no report.
                    if(bean.getData().isEmpty()){
                        return;
                    }
                    List<WorkingAreaBean.DataBean> list = new ArrayList<>();
                    shopList = new ArrayList<>();
                    // The 全部门店 placeholder is added to both lists, keeping them aligned. Example:
                    // stores A01 and B02 give shopList [全部门店, descA, descB] and dataBeansList
                    // [placeholder, A01, B02].
                    if(bean.getData().size()>1){
                        list.add(new WorkingAreaBean.DataBean("全部门店"));
                        shopList.add("全部门店");
                    }
                    list.addAll(bean.getData());
                    for (int i = 0; i < bean.getData().size(); i++){
                        shopList.add(bean.getData().get(i).getLocationdesc());
                    }
                    dataBeansList = list;

                    // Shows 全部门店 when several stores exist, otherwise the only store.
                    tvShop.setText(shopList.get(0));

                    StringBuilder stringBuilder = new StringBuilder();
                    // Codes are trimmed and a comma is placed only between entries; the loop reads
                    // bean.getData(), so the placeholder is not included.
                    for (int i = 0;i < bean.getData().size(); i++){
                        String location = bean.getData().get(i).getCode().trim();
                        if(i==0){
                            stringBuilder.append("'" + location +"'");
                        }else {
                            stringBuilder.append(",'" + location +"'");
                        }
                    }
                    locationList = stringBuilder.toString();          //管理范围
                    locationListTemp = stringBuilder.toString();
                    // Called only after locationList is set, since the report request filters by
                    // it.
                    getFollowSummary();             //获取报表
                }else if(bean.getErrmsg().contains("access token错误")){
                    // An access-token error sends the user back to login instead of loading the
                    // report.
                    AccessToken.reLogin(PotentialReportActivity.this);
                }else if(bean.getErrmsg().equals("没有管理范围")){
                    // No managed range falls back to the user's own store; dataBeansList and
                    // locationListTemp stay unset, which is only reachable from the picker, and
                    // the picker is blocked for a single store.
                    String locationDesc = MyApplication.getLoginUser().locationdesc.trim();
                    shopList = new ArrayList<>();
                    shopList.add(locationDesc);

                    tvShop.setText(locationDesc);
                    String location = MyApplication.getLoginUser().userlocation.trim();
                    locationList = "'" + location +"'";
                    getFollowSummary();             //获取报表
                }else {
                    // Any other failure only shows the server message; no report is requested.
                    ToastUtils.displayToast(PotentialReportActivity.this, bean.getErrmsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LoadingDialog.showErrorWithStatus(PotentialReportActivity.this, "获取管理范围异常：" + throwable.toString());
            }
        });
    }

    /**
     * 获取跟进汇总报表
     */
    private void getFollowSummary(){
        // Initial load, sending the current store and date filters; it appends the first
        // DataBean's potential rows to potentialList and attaches a new adapter.
        apiService.getFollowSummary(sxUnionID,access_token,locationList,startDate,endDate,nextStartDate,nextEndDate)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FollowSummaryBean>() {
            @Override
            public void accept(FollowSummaryBean bean) throws Exception {
                // Dismissed before the status check, so the dialog closes on a failed status as
                // well.
                LoadingDialog.dismiss();
                if(bean.getErrcode().equals("1")){
                    potentialList.addAll(bean.getData().get(0).getPotential());
                    adapter = new PotentialSummaryAdapter(R.layout.item_follow_summary,potentialList);
                    rvReport.setAdapter(adapter);
                    // Opens the detail screen with search type 潜客, the current date fields and the
                    // tapped row's employee ID; the dates are read at tap time.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(PotentialReportActivity.this, ReportRecodeActivity.class);
                            intent.putExtra("searchType","潜客");
                            intent.putExtra("startDate",startDate);
                            intent.putExtra("endDate",endDate);
                            intent.putExtra("nextStartDate",nextStartDate);
                            intent.putExtra("nextEndDate",nextEndDate);
                            intent.putExtra("employeeId",potentialList.get(position).getEmployeeId());
                            startActivity(intent);
                        }
                    });
                }else {
                    ToastUtils.displayToast(PotentialReportActivity.this, bean.getErrmsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LoadingDialog.showErrorWithStatus(PotentialReportActivity.this, "获取报表异常：" + throwable.toString());
            }
        });
    }

    /**
     * 刷新跟进汇总报表
     */
    private void refreshFollowSummary(){
        // Same request as getFollowSummary, but it replaces the list contents and reuses the
        // adapter when one exists.
        apiService.getFollowSummary(sxUnionID,access_token,locationList,startDate,endDate,nextStartDate,nextEndDate)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FollowSummaryBean>() {
            @Override
            public void accept(FollowSummaryBean bean) throws Exception {
                LoadingDialog.dismiss();
                if(bean.getErrcode().equals("1")){
                    // Cleared first so the new rows replace the old ones instead of being
                    // appended.
                    potentialList.clear();
                    potentialList.addAll(bean.getData().get(0).getPotential());
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter = new PotentialSummaryAdapter(R.layout.item_follow_summary,potentialList);
                        rvReport.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(PotentialReportActivity.this, ReportRecodeActivity.class);
                                intent.putExtra("searchType","潜客");
                                intent.putExtra("startDate",startDate);
                                intent.putExtra("endDate",endDate);
                                intent.putExtra("nextStartDate",nextStartDate);
                                intent.putExtra("nextEndDate",nextEndDate);
                                intent.putExtra("employeeId",potentialList.get(position).getEmployeeId());
                                startActivity(intent);
                            }
                        });
                    }

                }else {
                    ToastUtils.displayToast(PotentialReportActivity.this, bean.getErrmsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LoadingDialog.showErrorWithStatus(PotentialReportActivity.this, "获取报表异常：" + throwable.toString());
            }
        });
    }
    /**
     * 导出excel
     */
    private void exportExcel() {

        // Exports go to a fixed folder under the external storage root, created on first use.
        String dirPath = Environment.getExternalStorageDirectory() + "/0_AndroidSxAppExcel";
        File file = new File(dirPath);
        if(!file.exists()){
            file.mkdirs();
        }

        // 保存文件的路径
        String savePath = dirPath;
        // 文件名称
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.CHINA);
        Date date = new Date();
        // Begins with a slash so it can be appended directly to the folder path; the same string
        // is also passed to initExcel.
        String dateStr = "/潜在联系报表" + formatter.format(date) + ".xls";
        // Six headers, in the same order as the six fields copied into each row below.
        String[] title = { "员工", "新建数", "需回访","已回访", "已成交" , "无需跟进"};
        List<FollowSummaryBean.DataBean.PotentialBean> followCustomerList = new ArrayList<>();
        // Copies only the exported columns into new beans, leaving employeeId unset in the export
        // rows.
        for (int i = 0; i < potentialList.size(); i++){
            FollowSummaryBean.DataBean.PotentialBean followBean = new FollowSummaryBean.DataBean.PotentialBean();
            followBean.setEmployeeName(potentialList.get(i).getEmployeeName());
            followBean.setAddNum(potentialList.get(i).getAddNum());
            followBean.setNeedNum(potentialList.get(i).getNeedNum());
            followBean.setRevisitNum(potentialList.get(i).getRevisitNum());
            followBean.setBuyNum(potentialList.get(i).getBuyNum());
            followBean.setFinishNum(potentialList.get(i).getFinishNum());
            followCustomerList.add(followBean);
        }

        String filePath = savePath + dateStr;
        Log.d("filePath", filePath);

        // The file is initialised with its header row first, then the copied rows are written to
        // the same path.
        ReportExcelUtil.initExcel(filePath, dateStr, title, PotentialReportActivity.this);
        ReportExcelUtil.writeObjListToExcel(followCustomerList, filePath, PotentialReportActivity.this,"潜在");
    }

    /**
     * Store picker popup anchored under the store selector; choosing an entry sets locationList,
     * reloads the report with the current date filters and closes the popup.
     */
    private void showLocation() {
        //pop显示条目的view
        View view = View.inflate(this, R.layout.item_location, null);
        RecyclerView rvLocation = (RecyclerView) view.findViewById(R.id.rv_location);
        //把view添加到PopupWindow中作为它的内容
        final PopupWindow popWindow = new PopupWindow(view, MyUtil.getScreenWidth(this) / 2, 600);
        popWindow.setAnimationStyle(R.style.AnimBottom); //载入自定义的进入和退出动画效果

        // Focusable so the popup receives touches and key events, including Back, while open.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvLocation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        LocationAdapter adapter = new LocationAdapter(R.layout.item_area, shopList);
        rvLocation.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvShop.setText(shopList.get(position));
                // 全部门店 sends the full admin range list. Any other position takes the code at the same
                // index in dataBeansList.
                if(shopList.get(position).equals("全部门店")){
                    locationList = locationListTemp;
                }else {
                    String location = dataBeansList.get(position).getCode().trim();
                    locationList = "'" + location +"'";
                }
                // Reload keeps the date fields and swaps only the store filter.
                LoadingDialog.showWithStatus(PotentialReportActivity.this, "加载中...");
                refreshFollowSummary();
                popWindow.dismiss();
            }
        });

        popWindow.setBackgroundDrawable(new ColorDrawable());
        // Appears just below the store row, shifted down by 4 pixels.
        popWindow.showAsDropDown(llChooseShop, 0, 4);
    }

    /**
     * 日期选择器
     */
    private void dateSelector(final TextView tvDate){
        // Opens the picker at the date already in the field; if conversion throws, the exception
        // is printed and the picker starts at today.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        try {
            selectedDate.setTime(MyUtil.converToDate(tvDate.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyTimePickerView pvTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is written back in yyyy/MM/dd and used only after OK copies it
                // into the request fields.
                String format = formatter.format(date);
                tvDate.setText(format);
            }
        }).setDate(selectedDate)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .build();
        // Cancel and outside taps are handled by the picker; a cancelled pick leaves the field
        // unchanged.
        pvTime.show();
    }

}
