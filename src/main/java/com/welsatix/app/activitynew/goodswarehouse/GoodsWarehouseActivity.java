/*
 * Builds the filter for a goods stock-in summary and opens StockInSummaryActivity with it.
 * onCreate reads the logged-in user's credentials, sets both dates to today and fills the date
 * presets. It then starts a load chain: getWorkingArea fills the location choices, and only after
 * that succeeds does getProductTypeInfo fill the category choices, from the local Sort table when
 * it has rows and from the API otherwise. The date wheels, the preset picker, the multi-select
 * popups and the switch all write the shared startDate, endDate, location, sort and partShow
 * fields. The search button reads those fields as they are at that moment.
 */
package com.welsatix.app.activitynew.goodswarehouse;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activity.visitorcounts.adapter.KindOrStyleAdapter;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;
import com.welsatix.app.activitynew.homepage.utils.DayUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GoodsWarehouseActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.ll_start_date)
    LinearLayout llStartDate;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.cb_more_info)
    CheckBox cbMoreInfo;
    @BindView(R.id.cb_include_tax)
    CheckBox cbIncludeTax;
    @BindView(R.id.cb_add_show)
    CheckBox cbAddShow;
    @BindView(R.id.cb_part_show)
    CheckBox cbPartShow;
    @BindView(R.id.switch_part_show)
    Switch switchPartShow;
    /**
     * The range in the formatter's pattern and the values sent on search. They start as today, are
     * rewritten by the presets and the date wheel, and every writer also updates tvStartDate and
     * tvEndDate so the labels and fields agree.
     */
    private String startDate = "", endDate = "";
    /**
     * Scratch holder reused by onCreate and by the 本日 and 昨日 presets; the value only matters
     * within the step that sets it.
     */
    private Date date;
    /**
     * One formatter is shared by onCreate, dateSelector and chooseItem, so every shown and sent
     * date has the same pattern.
     */
    private SimpleDateFormat formatter;
    /**
     * Preset labels shown in chooseItem's wheel. The picked index selects a label, and the switch
     * there matches on the label text, so each string here must equal a case label there.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * location and sort hold quoted, comma-joined codes such as 'A','B', built by the popup; an
     * empty string means nothing was chosen. partShow mirrors the switch as the text "true" or
     * "false".
     */
    private String location = "", sort = "", partShow = "false";
    /**
     * Holds the most recent popup so the shared button listener can dismiss it; each showPopWindow
     * call replaces it.
     */
    private PopupWindow popWindow;
    /**
     * Each bean's isSelect flag lives on the list object itself, so ticks persist between openings
     * of the popup. Both lists are appended to without being cleared first.
     */
    private List<KindOrStyleBean> sortList = new ArrayList<>();
    private List<KindOrStyleBean> locationList = new ArrayList<>();
    /**
     * Copied from the login user in onCreate and passed to every API request.
     */
    private String sxunionid, access_token, employeeId;
    /**
     * Retrofit service used for both the location and the category requests.
     */
    private NewApiService newApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_warehouse);
        ButterKnife.bind(this);
        // The credentials and the service must be set before getWorkingArea runs at the end of
        // onCreate, because its request uses them.
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        // Keeps partShow in step with the switch, so the search extra reflects the switch's last
        // position.
        switchPartShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                //判断开关的状态
                if (isCheck) {
                    partShow = "true";
                } else {
                    partShow = "false";
                }
            }
        });

        // With SimpleDateFormat, a year field of any length other than two prints the full year,
        // so "yyy" gives a four-digit year followed by month and day.
        formatter = new SimpleDateFormat("yyy/MM/dd", Locale.CHINA);
        date = new Date();
        // Both ends start at the same day, giving a one-day range until the user changes it.
        startDate = formatter.format(date);
        endDate = formatter.format(date);
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);

        // The order here is the order of the wheel; chooseItem maps the picked position back to
        // this list.
        dateList.add("本日");
        dateList.add("昨日");
        dateList.add("本周");
        dateList.add("上周");
        dateList.add("本月");
        dateList.add("上月");
        dateList.add("三个月");
        dateList.add("本季");
        dateList.add("半年");
        dateList.add("本年");
        dateList.add("自定义");

        // Starts the chain: locations first, then categories from inside its success branches.
        getWorkingArea();
    }

    /**
     * One handler serves every bound click; each case either closes the screen, opens a picker or
     * launches the search.
     */
    @OnClick({R.id.ll_back, R.id.ll_start_date, R.id.ll_end_date, R.id.btn_search,
            R.id.ll_date, R.id.ll_location, R.id.ll_sort, R.id.cb_add_show, R.id.cb_include_tax,
            R.id.cb_more_info, R.id.cb_part_show})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_start_date:
                // The flag tells dateSelector which field, startDate or endDate, receives the
                // picked day.
                dateSelector(tvStartDate, true);
                break;
            case R.id.ll_end_date:
                dateSelector(tvEndDate, false);
                break;
            case R.id.btn_search:
                // The extras are plain strings. The "locationList" and "sortList" keys carry the
                // joined code strings, and they are "" when nothing was picked.
                Intent intent = new Intent(this, StockInSummaryActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("locationList", location);
                intent.putExtra("sortList", sort);
                intent.putExtra("partShow", partShow);
                startActivity(intent);
                break;
            case R.id.ll_date:
                chooseItem();
                break;
            case R.id.ll_location:
                // The location popup opens only when there are at least two choices. In the
                // no-scope branch of getWorkingArea the single location is already preselected, so
                // there is nothing to choose.
                if (locationList.size() > 1) {
                    showPopWindow("选择入库地点", locationList, 2);
                }
                break;
            case R.id.ll_sort:
                // The category popup opens even if sortList is still empty, and it uses three grid
                // columns where locations use two.
                showPopWindow("选择货品种类", sortList, 3);
                break;
        }
    }

    //地点、分类弹窗
    private void showPopWindow(String title, final List<KindOrStyleBean> list, int column) {
        // The first child of the content frame is used only as the anchor for showAtLocation.
        final View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(this, R.layout.item_kind_style, null);
        TextView tvDialogTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        RecyclerView rv_other = (RecyclerView) contentView.findViewById(R.id.rv_colour);
        Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
        LinearLayout llNothing = (LinearLayout) contentView.findViewById(R.id.ll_nothing);
        tvDialogTitle.setText(title);
        // A full-screen, focusable window with outside touches off sends every tap to the popup's
        // own views, including the llNothing area.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);// 取得焦点
        popWindow.setOutsideTouchable(false);// 非PopupWindow区域不可触摸
        // The column argument sets how many choices share a grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, column);
        rv_other.setLayoutManager(layoutManager);
        KindOrStyleAdapter adapter;
        adapter = new KindOrStyleAdapter(R.layout.item_child_colour, list);
        rv_other.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the flag on the shared bean right away. A tick therefore stays on the
                // list even if the popup closes through llNothing without OK, and the filter
                // string is rebuilt only on OK.
                KindOrStyleBean bean = list.get(position);
                bean.setSelect(!bean.isSelect());
                adapter.notifyDataSetChanged();
            }
        });

        // One listener serves both the OK button and llNothing. Only OK rebuilds the filter, and
        // both paths reach the dismiss at the end.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_ok) {
                    boolean status = false;
                    StringBuilder codes = new StringBuilder();
                    StringBuilder descriptions = new StringBuilder();
                    List<KindOrStyleBean> selects = new ArrayList<>();
                    // Each selected item appends ",'x'" to codes and "，desc" to descriptions,
                    // where x is its getCount value. With x values A and B selected, codes becomes
                    // ",'A','B'".
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect()) {
                            selects.add(list.get(i));
                            codes.append("," + "'" + list.get(i).getCount() + "'");
                            descriptions.append("，" + list.get(i).getDescription());
                            status = true;
                        }
                    }
                    // The switch dispatches on the title text, so these case labels must stay
                    // identical to the titles passed from onClick.
                    switch (title) {
                        case "选择入库地点":
                            // When nothing is selected, status stays false and the previous filter
                            // and label are kept. Pressing OK with every tick cleared therefore
                            // changes nothing.
                            if (status) {
                                tvLocation.setText("");
                                // substring(1) drops the single leading comma, turning ",'A','B'"
                                // into "'A','B'".
                                location = codes.toString().substring(1, codes.toString().length());//最终选择的选项
                                Log.d("货品入库", "location_list == " + location);
                                if (!descriptions.toString().equals("")) {
                                    // The full-width comma is one character, so substring(1)
                                    // removes exactly the leading separator from the label text.
                                    String location_num = descriptions.toString().substring(1, descriptions.toString().length());
                                    tvLocation.setText(location_num);
                                }
                            }
                            break;
                        case "选择货品种类":
                            if (status) {
                                tvSort.setText("");
                                sort = codes.toString().substring(1, codes.toString().length());//最终选择的选项
                                Log.d("货品入库", "sort_list == " + sort);
                                if (!descriptions.toString().equals("")) {
                                    String product_num = descriptions.toString().substring(1, descriptions.toString().length());
                                    tvSort.setText(product_num);
                                }
                            }
                            break;
                    }
                }
                // Runs for both OK and llNothing, so every tap on either view closes the popup.
                popWindow.dismiss();
            }
        };
        btn_ok.setOnClickListener(l);
        llNothing.setOnClickListener(l);
        // An ARGB colour whose alpha is 0x50 gives a translucent black backdrop behind the
        // choices.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 获取员工工作区域
     */
    private void getWorkingArea() {
        // The request runs on a new thread and the result is delivered on the main thread, so the
        // list appends and view updates below happen on the UI thread.
        newApiService.getAdminLocation(sxunionid, access_token, employeeId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean bean) {
                        // An errcode of "1" means success. Each area becomes an unselected choice,
                        // labelled by its description and keyed by its code. Categories are
                        // requested only when the list is non-empty.
                        if (bean.getErrcode().equals("1")) {
                            if (bean.getData() != null && !bean.getData().isEmpty()) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    String code = bean.getData().get(i).getCode();
                                    String locationDesc = bean.getData().get(i).getLocationdesc();
                                    locationList.add(new KindOrStyleBean(locationDesc, code, false));
                                }
                                getProductTypeInfo();
                            }
                        } else if (bean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(GoodsWarehouseActivity.this);
                        } else if (bean.getErrmsg().equals("没有管理范围")) {
                            String userLocation = MyApplication.getLoginUser().userlocation.trim();
                            String locationDesc = MyApplication.getLoginUser().locationdesc.trim();
                            location = "'" + userLocation + "'";
                            tvLocation.setText(locationDesc);
                            locationList.add(new KindOrStyleBean(locationDesc, userLocation, false));
                            getProductTypeInfo();
                        } else {
                            LoadingDialog.showErrorWithStatus(GoodsWarehouseActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request shows the error, and categories are then not loaded
                        // because getProductTypeInfo is reached only from the success branches.
                        LoadingDialog.showErrorWithStatus(GoodsWarehouseActivity.this, "获取入库地点异常："
                                + throwable.getMessage());
                    }
                });
    }

    /**
     * 获取货品种类：本地有数据则查本地，否则调接口
     */
    private void getProductTypeInfo() {
        // The local Sort table acts as a cache. If it holds any rows, the API is skipped.
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        // Rows of any type count here. If the table has rows but none of type 货品种类, sortList stays
        // empty and the API is still not called.
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（货品入库）");
            List<Sort> sortList1 = sortDao.queryBuilder().list();
            for (int i = 0; i < sortList1.size(); i++) {
                Sort bean = sortList1.get(i);
                // Keeps only rows of type 货品种类; other types in the same table are ignored.
                if (bean.getType().equals("货品种类")) {
                    sortList.add(new KindOrStyleBean(bean.getDescription(), bean.getCode(), false));
                }
            }
        } else {
            Log.d("localData", "调接口 -- 货品种类（货品入库）");
            // The API path only appends to sortList; nothing in this method writes the result back
            // to the local table.
            newApiService.getProductTypeInfo(sxunionid, access_token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean bean) throws Exception {
                            // Success is again an errcode of "1". A null or empty data list leaves
                            // sortList empty without any message.
                            if (bean.getErrcode().equals("1")) {
                                if (bean.getData() != null && !bean.getData().isEmpty()) {
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        OldMaterialBean.DataBean dataBean = bean.getData().get(i);
                                        if (dataBean.getType().equals("货品种类")) {
                                            sortList.add(new KindOrStyleBean(dataBean.getDescription(),
                                                    dataBean.getCode(), false));
                                        }
                                    }
                                }
                            } else {
                                LoadingDialog.showErrorWithStatus(GoodsWarehouseActivity.this, bean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(GoodsWarehouseActivity.this, "获取种类异常：" +
                                    throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Opens a year-month-day wheel that starts on the date currently shown in tvDate and writes
     * the chosen day back to that label and to the matching field.
     */
    private void dateSelector(final TextView tvDate, final boolean isStart) {
        Calendar selectedDate = Calendar.getInstance();
        try {
            // If the label text cannot be parsed, the exception is only printed and the wheel
            // opens on the current date.
            selectedDate.setTime(MyUtil.converToDate(tvDate.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyTimePickerView pvTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a day by hand sets tvType to 自定义, because the range may no longer match
                // a preset.
                String time = formatter.format(date);
                tvDate.setText(time);
                tvType.setText("自定义");
                // Only the field chosen by isStart changes, so the other end of the range keeps
                // its value. A start later than the end is not checked here.
                if (isStart) {
                    startDate = time;
                } else {
                    endDate = time;
                }
            }
        }).setDate(selectedDate)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .isYearCyclic(false) // 是否循环滚动（年）
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // Shown at once; the listener above is the only place this picker changes the state.
        pvTime.show();
    }

    /**
     * Shows dateList as a single wheel and turns the picked preset into startDate and endDate,
     * updating both date labels to match.
     */
    private void chooseItem() {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes dateList; the other two indexes go unused because
                        // setPicker is given a single column.
                        String dateStr = dateList.get(options1);
                        tvType.setText(dateStr);
                        switch (dateStr) {
                            case "本日":
                                date = new Date();
                                startDate = formatter.format(date);
                                endDate = formatter.format(date);
                                tvStartDate.setText(startDate);
                                tvEndDate.setText(endDate);
                                break;
                            case "昨日":
                                date = new Date();
                                Calendar yesterday = Calendar.getInstance();
                                yesterday.setTime(date);
                                // Steps back one day through Calendar, which handles month and
                                // year rollover. On the first of a month this yields the last day
                                // of the previous month.
                                yesterday.add(Calendar.DATE, -1);
                                date = yesterday.getTime();
                                startDate = formatter.format(date);
                                endDate = formatter.format(date);
                                tvStartDate.setText(startDate);
                                tvEndDate.setText(endDate);
                                break;
                            case "本周":
                                Calendar weekCalendar = Calendar.getInstance();
                                // Weeks run from Sunday to Saturday. On a Wednesday, start becomes
                                // the preceding Sunday and end the following Saturday. The time
                                // fields do not reach the text, because the pattern prints only
                                // the date.
                                weekCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
                                weekCalendar.set(Calendar.HOUR_OF_DAY, 0);
                                weekCalendar.set(Calendar.MINUTE, 0);
                                weekCalendar.set(Calendar.SECOND, 0);
                                weekCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                                startDate = formatter.format(weekCalendar.getTime());

                                weekCalendar = Calendar.getInstance();
                                weekCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
                                weekCalendar.set(Calendar.HOUR_OF_DAY, 23);
                                weekCalendar.set(Calendar.MINUTE, 59);
                                weekCalendar.set(Calendar.SECOND, 59);
                                weekCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                                endDate = formatter.format(weekCalendar.getTime());
                                tvStartDate.setText(startDate);
                                tvEndDate.setText(endDate);
                                break;
                            case "上周":
                                // These DayUtil calls return strings that are used as they are,
                                // while the other DayUtil calls below return values that go
                                // through formatter.
                                startDate = DayUtil.getPreWeekStartTime();
                                endDate = DayUtil.getPreWeekEndTime();
                                tvStartDate.setText(startDate);
                                tvEndDate.setText(endDate);
                                break;
                            case "本月":
                                Calendar monthCalendar = Calendar.getInstance();
                                // Day 1 is the month's start, and getActualMaximum gives that
                                // month's last day, which is 28 to 31 depending on the month and
                                // leap year.
                                monthCalendar.set(Calendar.DATE, 1);
                                String startDateStr = formatter.format(monthCalendar.getTime());
                                startDate = startDateStr;
                                monthCalendar = Calendar.getInstance();
                                monthCalendar.set(Calendar.DATE, monthCalendar.getActualMaximum(Calendar.DATE));
                                String endDateStr = formatter.format(monthCalendar.getTime());
                                endDate = endDateStr;
                                tvStartDate.setText(startDate);
                                tvEndDate.setText(endDate);
                                break;
                            case "上月":
                                Calendar lastMonthCalendar = Calendar.getInstance();
                                // One month back, then day 1, gives the first day of the previous
                                // month.
                                lastMonthCalendar.add(Calendar.MONTH, -1);
                                lastMonthCalendar.set(Calendar.DATE, 1);
                                String lastMonthStart = formatter.format(lastMonthCalendar.getTime());
                                startDate = lastMonthStart;
                                lastMonthCalendar = Calendar.getInstance();
                                // Setting DATE to 0 rolls back to the last day of the previous
                                // month. In March this gives the last day of February.
                                lastMonthCalendar.set(Calendar.DATE, 0);
                                String lastMonthEnd = formatter.format(lastMonthCalendar.getTime());
                                endDate = lastMonthEnd;
                                tvStartDate.setText(startDate);
                                tvEndDate.setText(endDate);
                                break;
                            case "三个月":
                                Date today = new Date();
                                Date threeMonthsAgo = new Date();
                                Calendar c = Calendar.getInstance();
                                c.setTime(today);
                                // Goes back three months to the same day of the month. If that day
                                // does not exist, Calendar clamps it to the month's last day, so
                                // the 31st can become the 30th, 29th or 28th.
                                c.add(Calendar.MONTH, -3);
                                threeMonthsAgo = c.getTime();
                                startDate = formatter.format(threeMonthsAgo);
                                endDate = formatter.format(today);
                                tvStartDate.setText(startDate);
                                tvEndDate.setText(endDate);
                                break;
                            case "本季":
                                // The quarter, half-year and year bounds come from DayUtil and are
                                // formatted with the shared pattern.
                                startDate = formatter.format(DayUtil.getCurrentQuarterStartTime());
                                endDate = formatter.format(DayUtil.getCurrentQuarterEndTime());
                                tvStartDate.setText(startDate);
                                tvEndDate.setText(endDate);
                                break;
                            case "半年":
                                startDate = formatter.format(DayUtil.getHalfYearStartTime());
                                endDate = formatter.format(DayUtil.getHalfYearEndTime());
                                tvStartDate.setText(startDate);
                                tvEndDate.setText(endDate);
                                break;
                            case "本年":
                                startDate = formatter.format(DayUtil.getCurrentYearStartTime());
                                endDate = formatter.format(DayUtil.getCurrentYearEndTime());
                                tvStartDate.setText(startDate);
                                tvEndDate.setText(endDate);
                                break;
                            // 自定义 leaves both dates unchanged; the user then sets them through the
                            // two date fields.
                            case "自定义":
                                break;
                        }
                        Log.d("货品入库", "开始时间 == " + startDate + "\n结束时间 == " + endDate);
                    }
                }).setTitleText("请选择日期区间").setContentTextSize(18).build();
        // The labels passed here are the same list indexed in onOptionsSelect.
        pickerView.setPicker(dateList, null, null);
        pickerView.show();
    }
}
