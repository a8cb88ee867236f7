/*
 * Shows the sales report tab, where a row of date tags and a goods-type chooser set a date range
 * and a category filter, and two entries open detail screens carrying that state. onClick is the
 * single handler for all of these. The date tags go through initStatus, which selects one tag and
 * recomputes startDate and endDate as yyyy-MM-dd strings. The "more" tag and the type chooser open
 * pickers, and their answers come back through onActivityResult under request codes 1000 and 2000.
 * The store lists and permission flags are only held in fields and forwarded as intent extras.
 */
package com.welsatix.app.activitynew.homepage.reportfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.BaseFragment;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.homepage.ChooseDateActivity;
import com.welsatix.app.activitynew.homepage.ChooseSortActivity;
import com.welsatix.app.activitynew.homepage.SaleRecordActivity;
import com.welsatix.app.activitynew.homepage.StoresDetailsActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 报表 -- 销售
 */
public class SaleReportV2Fragment extends BaseFragment {

    private View view;
    Unbinder unbinder;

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
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.ll_all_stores)
    LinearLayout llAllStores;
    @BindView(R.id.ll_species_analysis)
    LinearLayout llSpeciesAnalysis;

    /**
     * Store list from the constructor or updateData; when it contains no comma, onCreateView also
     * copies it into location.
     */
    private String locationList = "";
    /**
     * Forwarded unchanged as the location extra to the store detail page.
     */
    private String salesLocationList = "";
    /**
     * Category filter for the sales record page, replaced by the sortList the type picker returns;
     * an empty string means no category is chosen.
     */
    private String sortList = "";
    private Date date;
    /**
     * Day-only pattern used for every range boundary, so time-of-day fields set on the calendars
     * never reach the stored strings.
     */
    private SimpleDateFormat formatter;
    private String startDate, endDate; //开始时间和结束时间
    /**
     * Stay "False" when no permission entry is found; otherwise they hold the trimmed values from
     * the permission bean.
     */
    private String canAccess = "False", canViewNetPrice = "False";  //门店权限和员工权限

    /**
     * Single store for the sales record page; stays empty when locationList names several stores
     * separated by commas.
     */
    private String location = "";
    /**
     * Sent to the type picker so it can show the previous choice, and replaced by the list the
     * picker returns.
     */
    private List<OldMaterial> olderTypes = new ArrayList<>();

    /**
     * Only sets up the date pattern; the list fields keep their empty defaults.
     */
    public SaleReportV2Fragment() {
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * The store lists and filter live only in fields, so they do not come back if the fragment is
     * rebuilt through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public SaleReportV2Fragment(String locationList, String salesLocationList, String sortList) {
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        this.locationList = locationList;
        this.salesLocationList = salesLocationList;
        this.sortList = sortList;
    }

    /**
     * Sets location directly, without the comma check in onCreateView, so a list of several stores
     * also becomes location.
     */
    public void updateData(String locationList) {
        this.locationList = locationList;
        this.location=locationList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("初始化", "报表 -- 销售view");
        // Binding must happen here, because initStatus and onActivityResult use the bound views.
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_sale_report_v2, container, false);
        unbinder = ButterKnife.bind(this, view);

        //门店权限和员工权限
        PermissionBean.DataBean dataBeanPermissionNetPrice = MyApplication.getPermission("APP_门店销售统计");
        // Without a permission entry, both flags keep their default "False".
        if (dataBeanPermissionNetPrice != null) {
            canAccess = dataBeanPermissionNetPrice.getView().trim();
            canViewNetPrice = dataBeanPermissionNetPrice.getViewnetprice().trim();
        }

        //设置默认时间
        date = new Date();
        // Both ends start as today, matching the today tag selected next.
        startDate = formatter.format(date);
        endDate = formatter.format(date);
        tvToday.setSelected(true);
        Log.d("SaleReportV2Fragment", "初始日期\n开始时间：" + startDate + "\n结束时间：" + endDate);

        //如果传入的不是all数据
        if (!locationList.contains(",")) {
            location = locationList;
        }

        return view;
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_today, R.id.tv_yesterday, R.id.tv_week, R.id.tv_month, R.id.tv_more, R.id.tv_last_month, R.id.tv_choose, R.id.ll_all_stores, R.id.ll_species_analysis})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_today:
                initStatus("今天");
                break;
            case R.id.tv_yesterday:
                initStatus("昨天");
                break;
            case R.id.tv_week:
                initStatus("本周");
                break;
            case R.id.tv_month:
                initStatus("本月");
                break;
            case R.id.tv_last_month:
                initStatus("上月");
                break;
            case R.id.tv_more:
                // Marks the more tag but keeps the current range; the picker starts from that
                // range, and a new one arrives only through onActivityResult with code 1000.
                initStatus("更多");
                //跳转日期选择页面
                intent = new Intent(getActivity(), ChooseDateActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_choose:
                //跳转商品类型选择页面
                intent = new Intent(getActivity(), ChooseSortActivity.class);
                // Passed as Serializable so the picker can restore the earlier selection; the
                // reply comes back under code 2000.
                intent.putExtra("olderTypes", (Serializable) olderTypes);
                startActivityForResult(intent, 2000);
                break;
            case R.id.ll_all_stores:
                // The store detail page gets the full sales location list, while the sales record
                // page gets the single location and the category filter.
                intent = new Intent(getActivity(), StoresDetailsActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("canAccess", canAccess);
                intent.putExtra("canViewNetPrice", canViewNetPrice);
                intent.putExtra("location", salesLocationList);
                startActivity(intent);
                break;
            case R.id.ll_species_analysis:
                intent = new Intent(getActivity(), SaleRecordActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("canAccess", canAccess);
                intent.putExtra("canViewNetPrice", canViewNetPrice);
                intent.putExtra("location", location);
                intent.putExtra("sortList", sortList);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Only logs; no sales data is loaded here.
        Log.d("初始化", "报表 -- 销售数据");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更多 -- 日期
        if (null != data && requestCode == 1000) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
        }

        //选择商品类型
        if (null != data && requestCode == 2000) {
            sortList = data.getStringExtra("sortList");
            String sortStrList = data.getStringExtra("sortStrList");

            // An empty sortList restores the placeholder label; otherwise the label shows the
            // readable sortStrList from the same reply.
            if (sortList.equals("")) {
                tvChoose.setText("选择货品种类");
            } else {
                tvChoose.setText(sortStrList);
            }
            // Kept so the next opening of the picker shows this selection.
            olderTypes = (List<OldMaterial>) data.getSerializableExtra("olderTypes");
            Log.d("SaleReportV2Fragment", "sortList = " + sortList);
        }
    }

    //点击日期标签设置日期
    private void initStatus(String status) {
        // Each case selects its own tag and clears the other five, so exactly one tag is shown as
        // selected; every case except "更多" also recomputes both dates.
        switch (status) {
            case "今天":
                tvToday.setSelected(true);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);

                date = new Date();
                startDate = formatter.format(date);
                endDate = formatter.format(date);
                break;

            case "昨天":
                tvToday.setSelected(false);
                tvYesterday.setSelected(true);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);

                //设置日期为昨天
                date = new Date();
                // Stepping back through Calendar rolls over month and year borders, so the first
                // of a month gives the last day of the month before.
                Calendar yesterdayCalendar = Calendar.getInstance();
                yesterdayCalendar.setTime(date);
                yesterdayCalendar.add(Calendar.DATE, -1);
                date = yesterdayCalendar.getTime();//获取昨天的时间
                startDate = formatter.format(date);
                endDate = formatter.format(date);
                break;

            case "本周":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(true);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);

                //获得本周一的日期
                Calendar calendar = Calendar.getInstance();
                // With Monday as the first day, setting DAY_OF_WEEK picks the Monday of the week
                // that holds today; on a Wednesday the range runs from two days back to four days
                // ahead.
                calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置以周一为第一天，默认是周日
                calendar.set(Calendar.HOUR_OF_DAY, 0);//时
                calendar.set(Calendar.MINUTE, 0);//分
                calendar.set(Calendar.SECOND, 0);//秒
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);//本周一

                //为开始时间赋值
                startDate = formatter.format(calendar.getTime());

                Calendar c = Calendar.getInstance();

                //设置日期为本周最后一天（周日）
                Calendar cd = Calendar.getInstance();
                // Uses the same week rule as above and ends on Sunday; the time fields do not
                // appear in the day-only string.
                cd.setFirstDayOfWeek(Calendar.MONDAY);//设置以周一为第一天，默认是周日
                cd.set(Calendar.HOUR_OF_DAY, 23);
                cd.set(Calendar.MINUTE, 59);
                cd.set(Calendar.SECOND, 59);
                cd.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);//本周日

                //为结束时间赋值
                endDate = formatter.format(cd.getTime());
                break;

            case "本月":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(true);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);

                //为开始时间赋值
                Calendar monthCalendar = Calendar.getInstance();
                monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
                startDate = formatter.format(monthCalendar.getTime());

                //为结束时间赋值
                Calendar endCalendar = Calendar.getInstance();
                //获取当前月最后一天
                int lastDay = endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                //设置当前月最后一天
                endCalendar.set(Calendar.DAY_OF_MONTH, lastDay);
                // getActualMaximum gives the real length of the current month, for example 29 for
                // February in a leap year, so the end is that month's last day.
                endDate = formatter.format(endCalendar.getTime());
                break;

            case "上月":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(true);
                tvMore.setSelected(false);


                //获得上月第一天
                Calendar lastMonthCalendar = Calendar.getInstance();
                // Steps back a month before setting day 1; if today is the 31st, the month step
                // first clamps to a valid day, and day 1 then gives the first of last month either
                // way.
                lastMonthCalendar.add(Calendar.MONTH, -1);
                lastMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);//获得上个月第一天

                //为开始时间赋值
                startDate = formatter.format(lastMonthCalendar.getTime());

                //为结束时间赋值：获得上月最后一天
                Calendar lastCalendar = Calendar.getInstance();
                // A lenient Calendar treats day 0 as the day before the 1st, so in March this
                // gives the last day of February.
                lastCalendar.set(Calendar.DATE, 0);//本月第0天即上月最后一天
                endDate = formatter.format(lastCalendar.getTime());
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
        // For the "更多" case, the logged dates are the unchanged previous range.
        Log.d("EmployeeReportFragment", status + "的开始时间：" + startDate + "\n结束时间：" + endDate);
    }
}
