/*
 * Shows visitor statistics for one or more stores over a date range, as a list of per-store
 * summary cards plus a bar chart of product-contact counts. Start-up first asks the server for the
 * user's managed locations (getWorkingArea), which fills the store list, picks a default store,
 * loads that store's employees and then requests the statistics. Each later change to store,
 * employee or shift group, or date range updates the shared filter fields (locationCode,
 * employeeId, shiftGroup and the two date text views) and issues the same statistics request
 * again. Every response goes through initView, which rebuilds the chart and the store cards from
 * scratch. Users without a management range are locked to their own location and employee id.
 */
package com.welsatix.app.activity.visitorcounts;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.GetShiftGroupBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.visitorcounts.adapter.StatisticsAdapter;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;
import com.welsatix.app.activity.visitorcounts.bean.StatisticsItemBean;
import com.welsatix.app.activity.visitorcounts.bean.StatisticsV1Bean;
import com.welsatix.app.activitynew.homepage.ChooseDateActivity;
import com.welsatix.app.activitynew.qwusercode.bean.EmployeeInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.UserInfo;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.RetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Description：访客统计
 */
public class StatisticsActivity extends BaseActivity {

    /**
     * Views are injected by ButterKnife.bind in onCreate, so none of these may be touched before
     * that call.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.rv_statistics)
    RecyclerView rvStatistics;
    @BindView(R.id.tv_visit_date_from)
    TextView tvVisitDateFrom;
    @BindView(R.id.ll_visit_date)
    LinearLayout llVisitDate;
    @BindView(R.id.tv_visit_date_to)
    TextView tvVisitDateTo;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ccv_sort)
    ColumnChartView ccvSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;

    /**
     * Together with access_token, this is sent as the first two arguments of every request in this
     * class.
     */
    private String sxUnionID;
    private String access_token;
    private String employeeId = "";//员工id
    /**
     * Location filter in the form the statistics request expects: a code wrapped in single quotes,
     * for example "'S01'", or whatever string the custom-location screen returns.
     */
    private String locationCode = "";
    /**
     * The same location code without quotes; it is used to match the user's own store in the
     * managed-location list and to load employees.
     */
    private String locCode = "";
    /**
     * One of "A" to "D" when a whole shift group is chosen in the employee picker, otherwise
     * empty.
     */
    private String shiftGroup = "";//班组

    /**
     * Kept parallel to staffList: index k in both lists refers to the same picker row, and
     * placeholder rows carry an empty id.
     */
    private ArrayList<Employee> employeeList = new ArrayList<>();//员工选择器
    private EmployeeAdapter eAdapter = null;
    private List<String> staffList = new ArrayList<>();//员工集合
    /**
     * Scratch holder reused while looping over the employee response in getEmployees.
     */
    private EmployeeBean.DataBean eDataBean;//员工信息

    private NewApiService apiService;
    private SimpleDateFormat formatter;
    /**
     * Kept index-aligned with dataBeansList; both start with the "自定义" entry, so a picker position
     * can index either list.
     */
    private List<String> shopList;//地点名称集合
    private List<WorkingAreaBean.DataBean> dataBeansList;//地点集合
    private String group = "";//组别
    private String position = "";//岗位

    /**
     * Set to false when the server reports no management range; date changes then reload data with
     * the user's own employee id.
     */
    private boolean isHaveAdminLocation = true;//是否有管理范围

    //图表
    private ArrayList<ArrayList<Integer>> objects;
    /**
     * Both flags are always true here, so the chart always gets axes with category labels.
     */
    private boolean isHasAxes = true;//是否有轴
    private boolean isHasAxesNames = true;//是否有名称

    /**
     * Reads the logged-in user, defaults both dates to today and starts the chain with
     * getWorkingArea; apiService must exist before that call, so the order of these steps matters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        ButterKnife.bind(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        // Trims the user's location and wraps it in single quotes, for example " S01 " becomes
        // "'S01'" here and "S01" in locCode.
        locationCode = "'" + MyApplication.getLoginUser().userlocation.trim() + "'";

        locCode = MyApplication.getLoginUser().userlocation.trim();

        // Both dates are shown as year-month-day text, and getStatistics later reads them straight
        // back from the views.
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        tvVisitDateFrom.setText(formatter.format(date));
        tvVisitDateTo.setText(formatter.format(date));

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        getWorkingArea();
    }

    /**
     * Routes the four clickable areas: back, store picker, date range and employee picker.
     */
    @OnClick({R.id.ll_back, R.id.ll_choose_shop, R.id.ll_visit_date, R.id.tv_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_choose_shop://选择门店
                // More than two entries means "自定义" plus at least two real stores. With one
                // managed store (size 2), or in the no-management-range mode (size 1), a toast is
                // shown instead.
                if (shopList != null && shopList.size() > 2) {
                    // Flips the arrow to point up before the popup opens; the popup's dismiss
                    // listener flips it back.
                    initImage();
                    showLocation();
                } else {
                    ToastUtils.displayToast(this, "暂无可选门店");
                }
                break;
            case R.id.ll_visit_date://选择起止时间
                // Opens the date range screen with empty defaults; its result comes back under
                // request code 1000.
                Intent intent = new Intent(this, ChooseDateActivity.class);
                intent.putExtra("startDate", "");
                intent.putExtra("endDate", "");
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_choose://选择员工
                // The list is empty until the employee response arrives, or after a location with
                // no employees was loaded, so a tap does nothing then.
                if (!staffList.isEmpty())
                    showEmployee();
                break;
        }
    }

    /**
     * Looks up the user's position. A store manager ("店长") gets the full employee list plus the
     * A–D group entries. A group leader ("组长") first fetches their own shift group and then gets
     * only that group's employees.
     */
    private void getUserInfo() {
        apiService.getUserInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(final UserInfo userInfo) throws Exception {
                        if (userInfo.errcode.equals("1")) {
                            // An empty data list with errcode "1" is treated as "no information
                            // found", and the method stops before data.get(0).
                            if (userInfo.data.isEmpty()) {
                                ToastUtils.displayToast(StatisticsActivity.this, "未查询的信息");
                                return;
                            }
                            UserInfo.DataBean dataBean = userInfo.data.get(0);
                            position = dataBean.position.trim();
                            if (!position.equals("") && position.equals("店长")) {
                                tvChoose.setVisibility(View.VISIBLE);
                                getEmployees("");
                            } else if (!position.equals("") && position.equals("组长")) {
                                tvChoose.setVisibility(View.VISIBLE);
                                getShiftGroup();
                            }
                        } else {
                            if (userInfo.errmsg != null)
                                ToastUtils.displayToast(StatisticsActivity.this, userInfo.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(StatisticsActivity.this, "获取用户信息异常");
                    }
                });
    }

    /**
     * Fetches the user's shift group and passes it on to getEmployees. It reads the first data
     * element only, so a successful response is expected to contain at least one.
     */
    private void getShiftGroup() {
        apiService.getShiftGroup(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetShiftGroupBean>() {
                    @Override
                    public void accept(final GetShiftGroupBean getShiftGroupBean) throws Exception {
                        if (getShiftGroupBean.getErrcode().equals("1")) {
                            group = getShiftGroupBean.getData().get(0).getShiftgroup().trim();

                            getEmployees(group);
                        } else {
                            ToastUtils.displayToast(StatisticsActivity.this, getShiftGroupBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(StatisticsActivity.this, "获取用户信息异常");
                    }
                });
    }

    /**
     * Appends picker rows to employeeList and staffList without clearing them, so a second call
     * would duplicate entries. The group argument decides between the manager layout and the
     * group-leader layout.
     */
    private void getEmployees(final String group) {
        RetrofitClient.INSTANCE.getRetrofit().create(ApiService.class)
                .getEmployeeInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmployeeBean>() {
                    @Override
                    public void accept(final EmployeeBean employeeBean) {
                        if (employeeBean.getErrcode().equals("1")) {
                            // Manager layout: five placeholder rows with empty ids, labelled "全部"
                            // and "A组" to "D组", come before every employee. showEmployee turns the
                            // group labels back into shiftGroup letters.
                            if (group.equals("")) {
                                employeeList.add(new Employee("", ""));
                                staffList.add("全部");
                                employeeList.add(new Employee("", ""));
                                staffList.add("A组");
                                employeeList.add(new Employee("", ""));
                                staffList.add("B组");
                                employeeList.add(new Employee("", ""));
                                staffList.add("C组");
                                employeeList.add(new Employee("", ""));
                                staffList.add("D组");

                                for (int i = 0; i < employeeBean.getData().size(); i++) {
                                    eDataBean = employeeBean.getData().get(i);
                                    employeeList.add(new Employee(eDataBean.getEmployeeid(), eDataBean.getDisplayname()));
                                    staffList.add(eDataBean.getDisplayname());
                                }
                            } else {
                                // Group-leader layout: one placeholder labelled with the group
                                // (for example "B组"), then only employees whose trimmed shift
                                // group equals that group, such as "B".
                                employeeList.add(new Employee("", ""));
                                staffList.add(group + "组");
                                for (int i = 0; i < employeeBean.getData().size(); i++) {
                                    eDataBean = employeeBean.getData().get(i);
                                    if (eDataBean.getShiftgroup().trim().equals(group)) {
                                        employeeList.add(new Employee(eDataBean.getEmployeeid(), eDataBean.getDisplayname()));
                                        staffList.add(eDataBean.getDisplayname());
                                    }
                                }
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(StatisticsActivity.this, employeeBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(StatisticsActivity.this, "获取销售员工异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * 展示销售员工
     */
    private void showEmployee() {
        // Builds a single-column picker over staffList. The selected index is also used on
        // employeeList, which relies on the two lists staying parallel.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String enterState = staffList.get(options1);
                        tvChoose.setText(enterState);
                        // Placeholder rows give an empty id, so choosing "B组" results in
                        // employeeId "" with shiftGroup "B", while choosing a person gives their
                        // id with shiftGroup "".
                        employeeId = employeeList.get(options1).getId();
                        switch (enterState) {
                            case "A组":
                                shiftGroup = "A";
                                break;
                            case "B组":
                                shiftGroup = "B";
                                break;
                            case "C组":
                                shiftGroup = "C";
                                break;
                            case "D组":
                                shiftGroup = "D";
                                break;
                            default:
                                shiftGroup = "";
                                break;
                        }
                        // Every selection reloads the statistics with the updated filters.
                        getStatistics();
                    }
                })
                .setTitleText("请选择")
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(staffList, null, null);
        pvOptions.show();
    }

    /**
     * Requests statistics using the current field filters and the dates shown on screen. On
     * success the list and chart are rebuilt. An "access token错误" message triggers a re-login, and
     * any other error is shown in a dialog.
     */
    private void getStatistics() {
        pbLoading.setVisibility(View.VISIBLE);
        String dateFrom = tvVisitDateFrom.getText().toString().trim();
        String dateTo = tvVisitDateTo.getText().toString().trim();
        Log.e("获取访客记录", "\nlocationList = " + locationCode + "\nemployeeId = " + employeeId + "\nshiftGroup = " + shiftGroup
                + "\nvisitDateFrom = " + dateFrom + "\nvisitDateTo = " + dateTo);
        apiService.getStatisticsV1B(sxUnionID, access_token, locationCode, employeeId, shiftGroup, dateFrom, dateTo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatisticsV1Bean>() {
                    @Override
                    public void accept(StatisticsV1Bean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            initView(bean.getData());

                            pbLoading.setVisibility(View.GONE);
                        } else {
                            // Matching is a substring check on the server message, so only
                            // messages containing that exact text lead to the re-login flow.
                            if (bean.getErrmsg().contains("access token错误"))
                                AccessToken.reLogin(StatisticsActivity.this);
                            else
                                LoadingDialog.showErrorWithStatus(StatisticsActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(StatisticsActivity.this, "获取数据异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Same request as getStatistics, but the location codes and employee id come from the
     * arguments instead of the fields. The no-management-range path uses it with the user's own
     * location and employee id.
     */
    private void getStatisticsV2(String codes, String employeedId) {
        pbLoading.setVisibility(View.VISIBLE);
        String dateFrom = tvVisitDateFrom.getText().toString().trim();
        String dateTo = tvVisitDateTo.getText().toString().trim();
        Log.e("获取访客记录", "\nlocationList = " + codes + "\nemployeeId = " + employeedId + "\nshiftGroup = " + shiftGroup
                + "\nvisitDateFrom = " + dateFrom + "\nvisitDateTo = " + dateTo);
        apiService.getStatisticsV1B(sxUnionID, access_token, codes, employeedId, shiftGroup, dateFrom, dateTo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatisticsV1Bean>() {
                    @Override
                    public void accept(StatisticsV1Bean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            initView(bean.getData());

                            pbLoading.setVisibility(View.GONE);
                        } else {
                            if (bean.getErrmsg().contains("access token错误"))
                                AccessToken.reLogin(StatisticsActivity.this);
                            else
                                LoadingDialog.showErrorWithStatus(StatisticsActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(StatisticsActivity.this, "获取数据异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Rebuilds the whole screen from one response. Only rows whose displayname is "合计" feed the
     * store cards. Rows of type "接触货品" from the whole response feed the bar chart.
     */
    private void initView(List<StatisticsV1Bean.DataBean> dataBeanList) {
        List<StatisticsV1Bean.DataBean> dataBeans = new ArrayList<>();
        ArrayList<KindOrStyleBean> kindOrStyleBeans = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (dataBeanList.get(i).getDisplayname().equals("合计"))
                dataBeans.add(dataBeanList.get(i));
            if (dataBeanList.get(i).getType().trim().equals("接触货品"))
                kindOrStyleBeans.add(new KindOrStyleBean(dataBeanList.get(i).getDescription(), dataBeanList.get(i).getValue()));
        }

        // Bubble sort on the parsed counts in descending order, for example counts 3, 9, 5 end as
        // 9, 5, 3. Counts must be integer strings, or parseInt throws.
        for (int i = 0; i < kindOrStyleBeans.size() - 1; i++) {
            for (int j = 0; j < kindOrStyleBeans.size() - 1 - i; j++) {
                KindOrStyleBean current = kindOrStyleBeans.get(j);
                KindOrStyleBean next = kindOrStyleBeans.get(j + 1);
                if (Integer.parseInt(current.getCount()) < Integer.parseInt(next.getCount())) {
                    Collections.swap(kindOrStyleBeans, j, j + 1);
                }
            }
        }

        // Pads short lists with blank zero entries before charting; an empty list stays empty, so
        // the chart section is not shown.
        swapList(kindOrStyleBeans);
        if (kindOrStyleBeans.size() > 0) {
            llSort.setVisibility(View.VISIBLE);
            //接触货品条形图
            setColumnDatas(kindOrStyleBeans, ccvSort);
        }

        // Maps each store name to four single-key maps, always in the order total batches, total
        // people, channel and purchase intent. LinkedHashMap keeps stores in first-seen order.
        Map<String, List<Map<String, List<StatisticsV1Bean.DataBean>>>> map = new LinkedHashMap<>();
        String currentStore = "";
        if (!dataBeans.isEmpty())
            currentStore = dataBeans.get(0).getLocation_desc();
        // For each "合计" row, the group for its store is rebuilt from all rows and stored again
        // under the same key. Rows for stores X, X, Y give X, then the same X again (overwritten
        // in place), then Y. A later return to X keeps X in first position.
        for (int i = 0; i < dataBeans.size(); i++) {
            if (currentStore.equals(dataBeans.get(i).getLocation_desc())) {
                List<StatisticsV1Bean.DataBean> totalPcsList;
                Map<String, List<StatisticsV1Bean.DataBean>> totalPcsMap;
                List<StatisticsV1Bean.DataBean> totalPeopleList;
                Map<String, List<StatisticsV1Bean.DataBean>> totalPeopleMap;
                List<StatisticsV1Bean.DataBean> walkInList;
                Map<String, List<StatisticsV1Bean.DataBean>> walkInMap;
                List<StatisticsV1Bean.DataBean> purchasingList;
                Map<String, List<StatisticsV1Bean.DataBean>> purchasingMap;

                totalPcsList = new ArrayList<>();
                totalPcsMap = new LinkedHashMap<>();
                totalPeopleList = new ArrayList<>();
                totalPeopleMap = new LinkedHashMap<>();
                walkInList = new ArrayList<>();
                walkInMap = new LinkedHashMap<>();
                purchasingList = new ArrayList<>();
                purchasingMap = new LinkedHashMap<>();

                for (int j = 0; j < dataBeans.size(); j++) {
                    if (currentStore.equals(dataBeans.get(j).getLocation_desc())) {
                        switch (dataBeans.get(j).getType()) {
                            // Within "客流进店分析", only the description "总批次" counts as batches; every
                            // other description of that type is put into the people list.
                            case "客流进店分析":
                                if (dataBeans.get(j).getDescription().equals("总批次"))
                                    totalPcsList.add(dataBeans.get(j));
                                else
                                    totalPeopleList.add(dataBeans.get(j));
                                break;
                            case "顾客渠道"://渠道
                                walkInList.add(dataBeans.get(j));
                                break;
                            case "购买意向"://意向
                                purchasingList.add(dataBeans.get(j));
                                break;
                        }
                    }
                }
                totalPcsMap.put("总批次", totalPcsList);
                totalPeopleMap.put("总人数", totalPeopleList);
                walkInMap.put("顾客渠道", walkInList);
                purchasingMap.put("购买意向", purchasingList);
                List<Map<String, List<StatisticsV1Bean.DataBean>>> storeData = new ArrayList<>();
                storeData.add(totalPcsMap);
                storeData.add(totalPeopleMap);
                storeData.add(walkInMap);
                storeData.add(purchasingMap);

                map.put(currentStore, storeData);//每个门店数据
            } else {
                currentStore = dataBeans.get(i).getLocation_desc();

                List<StatisticsV1Bean.DataBean> totalPcsList;
                Map<String, List<StatisticsV1Bean.DataBean>> totalPcsMap;
                List<StatisticsV1Bean.DataBean> totalPeopleList;
                Map<String, List<StatisticsV1Bean.DataBean>> totalPeopleMap;
                List<StatisticsV1Bean.DataBean> walkInList;
                Map<String, List<StatisticsV1Bean.DataBean>> walkInMap;
                List<StatisticsV1Bean.DataBean> purchasingList;
                Map<String, List<StatisticsV1Bean.DataBean>> purchasingMap;

                totalPcsList = new ArrayList<>();
                totalPcsMap = new LinkedHashMap<>();
                totalPeopleList = new ArrayList<>();
                totalPeopleMap = new LinkedHashMap<>();
                walkInList = new ArrayList<>();
                walkInMap = new LinkedHashMap<>();
                purchasingList = new ArrayList<>();
                purchasingMap = new LinkedHashMap<>();

                for (int j = 0; j < dataBeans.size(); j++) {
                    if (currentStore.equals(dataBeans.get(j).getLocation_desc())) {
                        switch (dataBeans.get(j).getType()) {
                            case "客流进店分析":
                                if (dataBeans.get(j).getDescription().equals("总批次"))
                                    totalPcsList.add(dataBeans.get(j));
                                else
                                    totalPeopleList.add(dataBeans.get(j));
                                break;
                            case "顾客渠道"://渠道
                                walkInList.add(dataBeans.get(j));
                                break;
                            case "购买意向"://意向
                                purchasingList.add(dataBeans.get(j));
                                break;
                        }
                    }
                }
                totalPcsMap.put("总批次", totalPcsList);
                totalPeopleMap.put("总人数", totalPeopleList);
                walkInMap.put("顾客渠道", walkInList);
                purchasingMap.put("购买意向", purchasingList);
                List<Map<String, List<StatisticsV1Bean.DataBean>>> storeData = new ArrayList<>();
                storeData.add(totalPcsMap);
                storeData.add(totalPeopleMap);
                storeData.add(walkInMap);
                storeData.add(purchasingMap);

                map.put(currentStore, storeData);//每个门店数据
            }
        }
        Log.d("map", map.toString());

        // Turns each store's grouped rows into one card bean for StatisticsAdapter.
        final List<StatisticsItemBean> items = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, List<StatisticsV1Bean.DataBean>>>> entry : map.entrySet()) {
            StatisticsItemBean itemBean = new StatisticsItemBean();
            itemBean.setLocation(entry.getKey());
            Log.d("访客统计数据", entry.getKey());
            for (int i = 0; i < entry.getValue().size(); i++) {
                Map<String, List<StatisticsV1Bean.DataBean>> stringListMap = entry.getValue().get(i);
                for (Map.Entry<String, List<StatisticsV1Bean.DataBean>> stringListEntry : stringListMap.entrySet()) {
                    // Same list as entryValue below, since it is looked up with the entry's own
                    // key.
                    List<StatisticsV1Bean.DataBean> entryValue1 = stringListMap.get(stringListEntry.getKey());
                    List<StatisticsV1Bean.DataBean> entryValue = stringListEntry.getValue();
                    switch (stringListEntry.getKey()) {
                        case "总批次":
                            // Takes the first row only. Each store must have at least one "总批次"
                            // row and one other "客流进店分析" row, or get(0) throws on the empty list.
                            itemBean.setTotalBatch(entryValue1.get(0).getValue());
                            break;
                        case "总人数":
                            itemBean.setTotalQty(entryValue1.get(0).getValue());
                            break;
                        case "顾客渠道":
                            // Every channel row is copied as a description and value pair, in
                            // response order.
                            List<StatisticsItemBean.WayBean> wayBeans = new ArrayList<>();
                            for (int j = 0; j < entryValue.size(); j++) {
                                StatisticsItemBean.WayBean wayBean = new StatisticsItemBean.WayBean();
                                wayBean.setDescription(entryValue.get(j).getDescription());
                                wayBean.setValue(entryValue.get(j).getValue());
                                wayBeans.add(wayBean);
                            }
                            itemBean.setWayBeans(wayBeans);
                            Log.d("访客统计数据", wayBeans.toString());
                            break;
                        case "购买意向":
                            List<StatisticsItemBean.ReasonBean> reasonBeans = new ArrayList<>();
                            for (int j = 0; j < entryValue.size(); j++) {
                                StatisticsItemBean.ReasonBean reasonBean = new StatisticsItemBean.ReasonBean();
                                reasonBean.setDescription(entryValue.get(j).getDescription());
                                reasonBean.setValue(entryValue.get(j).getValue());
                                reasonBeans.add(reasonBean);
                            }
                            itemBean.setReasonBeans(reasonBeans);
                            Log.d("访客统计数据", reasonBeans.toString());
                            break;
                    }
                }
            }

            items.add(itemBean);
            System.out.println("key:" + entry.getKey() + " value:" + entry.getValue());
        }

        // A new layout manager and adapter are installed on every refresh, replacing the previous
        // cards.
        rvStatistics.setLayoutManager(new LinearLayoutManager(this));
        StatisticsAdapter adapter = new StatisticsAdapter(R.layout.item_statistics, items, this);
        rvStatistics.setAdapter(adapter);
        // The detail button passes the current filters and the clicked card's store name to
        // StatisticsDetailActivity. The location code is the full filter string, so it may cover
        // several stores after a custom selection.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_detail://详情
                        Intent intent = new Intent(StatisticsActivity.this, StatisticsDetailActivity.class);
                        intent.putExtra("employeeId", employeeId);//员工id
                        intent.putExtra("locationCode", locationCode);//地点编号
                        intent.putExtra("locationDesc", items.get(position).getLocation());//地点名称
                        intent.putExtra("shiftGroup", shiftGroup);//班组
                        intent.putExtra("dateFrom", tvVisitDateFrom.getText().toString());//起始日期
                        intent.putExtra("dateTo", tvVisitDateTo.getText().toString());//截止时间
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 获取用户管理范围
     */
    private void getWorkingArea() {
        // Sent with employeeId, which is still empty when onCreate calls this.
        apiService.getAdminLocation(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(final WorkingAreaBean workingAreaBean) throws Exception {
                        if (workingAreaBean.getErrcode().equals("1")) {
                            // Index 0 of both lists is the "自定义" entry, so the real stores start
                            // at index 1 and positions line up with the popup list.
                            dataBeansList = new ArrayList<>();
                            dataBeansList.add(new WorkingAreaBean.DataBean("自定义"));
                            dataBeansList.addAll(workingAreaBean.getData());

                            shopList = new ArrayList<>();
                            shopList.add("自定义");

                            boolean isHave = false;
                            for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                shopList.add(workingAreaBean.getData().get(i).getLocationdesc());
                                // If the user's own location is among the managed stores, its name
                                // is shown and locationCode keeps the value set in onCreate.
                                if (workingAreaBean.getData().get(i).getCode().trim().equals(locCode)) {
                                    tvShop.setText(workingAreaBean.getData().get(i).getLocationdesc());
                                    isHave = true;
                                }
                            }
                            // Otherwise the first real store becomes the default. This needs at
                            // least one managed store, or get(1) throws.
                            if (!isHave) {
                                tvShop.setText(shopList.get(1));
                                locationCode = "'" + dataBeansList.get(1).getCode().trim() + "'";
                                locCode = dataBeansList.get(1).getCode();
                            }

                            // Employees and statistics are requested independently; both are
                            // asynchronous, so their responses may arrive in either order.
                            getEmployeeById(locCode);
                            tvChoose.setVisibility(View.VISIBLE);
                            getStatistics();
                        } else {
                            if (workingAreaBean.getErrmsg().contains("access token错误"))
                                AccessToken.reLogin(StatisticsActivity.this);
                            else {
                                // This exact message switches to personal mode. The employee
                                // picker is hidden, the store list holds only the user's own
                                // location (so the store picker shows a toast), and data are
                                // limited to the user's own employee id.
                                if (workingAreaBean.getErrmsg().equals("没有管理范围")) {
                                    isHaveAdminLocation = false;

                                    tvChoose.setVisibility(View.GONE);

                                    dataBeansList = new ArrayList<>();
                                    shopList = new ArrayList<>();
                                    String locationDesc = MyApplication.getLoginUser().locationdesc.trim();
                                    shopList.add(locationDesc);
                                    tvShop.setText(locationDesc);

                                    locationCode = "'" + MyApplication.getLoginUser().userlocation.trim() + "'";
                                    employeeId = MyApplication.getLoginUser().employeeid;
                                    getStatisticsV2(locationCode, MyApplication.getLoginUser().employeeid);
                                } else {
                                    LoadingDialog.showErrorWithStatus(StatisticsActivity.this, workingAreaBean.getErrmsg() + "，请重登再试");
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(StatisticsActivity.this, "获取地点异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 地点id得到员工
     */
    private void getEmployeeById(String locationCode) {
        employeeList.clear();
        staffList.clear();

        employeeList.add(new Employee("", ""));
        staffList.add("全部");
        apiService.getEmployeeInfo(sxUnionID, access_token, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmployeeInfoBean>() {
                    @Override
                    public void accept(EmployeeInfoBean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            // An empty response also removes the placeholder, leaving staffList
                            // empty so the employee picker will not open.
                            if (bean.getData().isEmpty()) {
                                employeeList.clear();
                                staffList.clear();
                            }
                            for (int i = 0; i < bean.getData().size(); i++) {
                                EmployeeInfoBean.DataBean dataBean = bean.getData().get(i);
                                employeeList.add(new Employee(dataBean.getEmployeeid(), dataBean.getDisplayname()));
                                staffList.add(dataBean.getDisplayname());
                            }
                        } else {
                            ToastUtils.displayToast2(StatisticsActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast2(StatisticsActivity.this, throwable.toString());
                    }
                });
    }

    /**
     * 显示地点
     */
    private void showLocation() {
        // Shows the store list in a popup half the screen wide and 600 pixels tall, anchored 4
        // pixels below the store selector.
        View popView = View.inflate(this, R.layout.item_location, null);
        RecyclerView rv_location = popView.findViewById(R.id.rv_location);
        final PopupWindow popWindow = new PopupWindow(popView, MyUtil.getScreenWidth(this) / 2, 600);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        // Setting a background drawable, as done below, lets the focusable popup handle dismissal.
        popWindow.setOutsideTouchable(false);

        rv_location.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        LocationAdapter adapter = new LocationAdapter(R.layout.item_area, shopList);
        rv_location.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The "自定义" row opens ChooseVisitorLocActivity with the full location list,
                // including the "自定义" entry; its result comes back under request code 2000.
                if (shopList.get(position).equals("自定义")) {
                    popWindow.dismiss();

                    Intent intent = new Intent(StatisticsActivity.this, ChooseVisitorLocActivity.class);
                    intent.putExtra("dataBeansList", (Serializable) dataBeansList);
                    startActivityForResult(intent, 2000);
                } else {
                    tvChoose.setVisibility(View.VISIBLE);
                    tvShop.setText(shopList.get(position));
                    // position indexes dataBeansList directly because of the shared "自定义" entry.
                    // employeeId and shiftGroup are cleared, as they belong to the previous store.
                    employeeId = "";
                    shiftGroup = "";
                    tvChoose.setText("全部");
                    // Wraps the selected code in single quotes, the same format onCreate uses,
                    // while getEmployeeById below receives the bare code.
                    locationCode = "'" + dataBeansList.get(position).getCode().trim() + "'";
                    getStatistics();
                    getEmployeeById(dataBeansList.get(position).getCode().trim());
                    popWindow.dismiss();
                }
            }
        });
        // However the popup closes, the arrow is toggled back to its down state.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.showAsDropDown(llChooseShop, 0, 4);
    }

    /**
     * 切换上下三角
     */
    private void initImage() {
        // Compares drawables by ConstantState to tell which arrow is showing and swaps to the
        // other one. If the current image is neither arrow, nothing changes.
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState()))
            ivDown.setImageResource(R.mipmap.ic_up);
        else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState()))
            ivDown.setImageResource(R.mipmap.ic_down);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Date result: the new range goes into the text views that both statistics methods read.
        // The reload then follows the current mode, using the user's own employee id when there is
        // no management range.
        if (requestCode == 1000 && data != null) {
            String startDate = data.getStringExtra("startDate");
            String endDate = data.getStringExtra("endDate");
            tvVisitDateFrom.setText(startDate);
            tvVisitDateTo.setText(endDate);

            if (isHaveAdminLocation) {
                getStatistics();
            } else {
                employeeId = MyApplication.getLoginUser().employeeid;
                getStatisticsV2(locationCode, MyApplication.getLoginUser().employeeid);
            }
        }
        // Custom location result: the returned string is used as the location filter as is.
        // Employee and group filters are cleared, and the employee picker is hidden because no
        // single store's staff applies.
        if (requestCode == 2000 && data != null) {
            locationCode = data.getStringExtra("locationCode");
            tvShop.setText("自定义");
            tvChoose.setVisibility(View.GONE);
            employeeId = "";
            shiftGroup = "";
            getStatistics();
        }
    }

    /**
     * 转换数据，设置条形图的数值
     *
     * @param colChaDatas
     */
    private void setColumnDatas(ArrayList<KindOrStyleBean> colChaDatas, ColumnChartView ccv) {
        // One value per column and no stacking. setColumnDatasByParams relies on this, since each
        // inner list in objects holds exactly one value.
        final int numSubColumns = 1;
        //true为堆积柱状图，false为普通柱状图
        final boolean isStacked = false;

        ccv.setZoomEnabled(false);
        ccv.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        setColumnDatasByParams(numSubColumns, isStacked, colChaDatas, ccv);
    }

    /**
     * Builds one column per entry, labels the X axis with the descriptions and limits the visible
     * window to six columns. numSubColumns must not exceed the single value stored per entry, or
     * objects.get(i).get(j) goes out of range.
     */
    private void setColumnDatasByParams(int numSubColumns, boolean isStacked, ArrayList<KindOrStyleBean> colChaDatas, ColumnChartView ccv) {
        int numColumns = colChaDatas.size();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        objects = new ArrayList<>();
        for (int i = 0; i < colChaDatas.size(); i++) {
            ArrayList<Integer> integers = new ArrayList<>();
            int data = Integer.parseInt(colChaDatas.get(i).getCount());
            integers.add(data);
            objects.add(integers);
        }
        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<>();
            for (int j = 0; j < numSubColumns; ++j) {
                int data = objects.get(i).get(j);
                // Zero counts, including the padding entries from swapList, are drawn in a
                // different colour from real counts.
                if (data != 0)
                    values.add(new SubcolumnValue(data, Color.parseColor("#2888FF")));
                else
                    values.add(new SubcolumnValue(data, Color.parseColor("#1AC5C5C5")));
            }
            Column column = new Column(values);
            //是否有数据标注
            column.setHasLabelsOnlyForSelected(false);
            column.setHasLabels(true);
            // The last label call decides: with value selection enabled below, labels appear only
            // on the column the user selects.
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
        }
        ColumnChartData columnChartData = new ColumnChartData(columns);
        //设置堆叠
        columnChartData.setStacked(isStacked);
        //设置标签颜色
        columnChartData.setValueLabelBackgroundColor(Color.parseColor("#818181"));
        columnChartData.setValueLabelBackgroundEnabled(true);
        columnChartData.setValueLabelBackgroundAuto(false);
        // Each column takes 0.2 of its slot width.
        columnChartData.setFillRatio(0.2f);
        if (isHasAxes) {
            Axis axisX = new Axis();
            List<AxisValue> label = new ArrayList<>();
            for (int i = 0; i < numColumns; i++) {
                // Axis positions match column indexes, so column i is labelled with the
                // description of entry i; padding entries get empty labels.
                label.add(new AxisValue(i).setLabel(colChaDatas.get(i).getDescription()));
            }
            Axis axisY = new Axis().setHasLines(true);
            if (isHasAxesNames) {
                axisX.setTextSize(10);
                axisY.setInside(false);
                axisX.setValues(label);
                axisX.setHasTiltedLabels(false);
                //无字符时不显示
                axisX.setMaxLabelChars(0);
                axisX.setTextColor(Color.parseColor("#000000"));
                axisY.setTextColor(Color.parseColor("#818181"));
            }
            columnChartData.setAxisXBottom(axisX);
            columnChartData.setAxisYLeft(axisY);
        } else {
            columnChartData.setAxisXBottom(null);
            columnChartData.setAxisYLeft(null);
        }
        ccv.setColumnChartData(columnChartData);
        ccv.setValueSelectionEnabled(true);
        // The window spans from column 0 to at most six columns wide, and from 0 up to the chart's
        // maximum viewport height plus 1000. With the usual seven padded entries, six columns are
        // visible and the rest is reached by scrolling.
        Viewport v = new Viewport(0, ccv.getMaximumViewport().height() + 1000, colChaDatas.size() > 6 ? 6 : colChaDatas.size(), 0);
        ccv.setCurrentViewport(v);
        ccv.moveTo(0, 0);
    }

    /**
     * Pads lists of one to five entries to seven entries with blank "0" items; for example, three
     * entries get four more. A list of six or more is left as it is, and an empty list matches no
     * case and stays empty.
     */
    private void swapList(ArrayList<KindOrStyleBean> list) {
        if (list.size() > 6)
            return;
        switch (list.size()) {
            case 1:
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                break;
            case 2:
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                break;
            case 3:
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                break;
            case 4:
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                break;
            case 5:
                list.add(new KindOrStyleBean("", "0"));
                list.add(new KindOrStyleBean("", "0"));
                break;
        }
    }
}
