/*
 * Shows one sales-volume summary passed in through the Intent and lets the user re-query it for
 * another date range. onCreate reads the login user's credentials and the Intent extras, then
 * initView copies the first record of dataBean into the bound text views. Tapping the chooser
 * flips the arrow icon and opens a drop-down of period labels. Picking a label runs getSalesVol,
 * where initStatus turns the label into startDate and endDate, the request runs off the main
 * thread, and on success dataBean is refilled in place and initView runs again. Closing the popup
 * flips the arrow back.
 */
package com.welsatix.app.activitynew;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activitynew.homepage.bean.GetMySalesVolBean;
import com.welsatix.app.activitynew.homepage.utils.DayUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.HomeApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PersonalActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_average_unit_price)
    TextView tvAverageUnitPrice;

    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_all_qty)
    TextView tvAllQty;
    @BindView(R.id.tv_all_gold_weight)
    TextView tvAllGoldWeight;
    @BindView(R.id.tv_un_plain_price)
    TextView tvUnPlainPrice;
    @BindView(R.id.tv_un_plain_qty)
    TextView tvUnPlainQty;
    @BindView(R.id.tv_un_plain_gold_weight)
    TextView tvUnPlainGoldWeight;
    @BindView(R.id.tv_plain_price)
    TextView tvPlainPrice;
    @BindView(R.id.tv_plain_qty)
    TextView tvPlainQty;
    @BindView(R.id.tv_plain_gold_weight)
    TextView tvPlainGoldWeight;
    @BindView(R.id.tv_un_plain_old_price)
    TextView tvUnPlainOldPrice;
    @BindView(R.id.tv_un_plain_old_qty)
    TextView tvUnPlainOldQty;
    @BindView(R.id.tv_un_plain_old_gold_weight)
    TextView tvUnPlainOldGoldWeight;
    @BindView(R.id.tv_plain_old_price)
    TextView tvPlainOldPrice;
    @BindView(R.id.tv_plain_old_qty)
    TextView tvPlainOldQty;
    @BindView(R.id.tv_plain_old_gold_weight)
    TextView tvPlainOldGoldWeight;
    @BindView(R.id.tv_all_poll)
    TextView tvAllPoll;

    /**
     * Credentials are copied from the login user once in onCreate and sent unchanged with every
     * re-query.
     */
    private String sxUnionID;
    private String access_token;
    private String employeeId;
    private String type;
    /**
     * Only the yyyy-MM-dd date part is ever formatted, so the times of day set in initStatus do
     * not reach the request.
     */
    private SimpleDateFormat formatter;
    private Date date;
    private String startDate;
    private String endDate;
    /**
     * Labels shown in the period popup; each one must match a case in initStatus, or startDate and
     * endDate keep their previous values.
     */
    private List<String> dateList;
    /**
     * The default is replaced by the Intent extra in onCreate, which is null when the extra is
     * absent.
     */
    private String can_view = "false";
    private String locationCode = "";
    /**
     * Holds the current figures; only element 0 is read, and getSalesVol clears and refills this
     * same list rather than replacing it.
     */
    private List<GetMySalesVolBean.DataBean> dataBean;
    @BindView(R.id.tv_ticket_unit_price)
    TextView tvTicketUnitPrice;
    @BindView(R.id.tv_un_plain_average_unit_price)
    TextView tvUnPlainAverageUnitPrice;
    @BindView(R.id.tv_plain_average_unit_price)
    TextView tvPlainAverageUnitPrice;
    @BindView(R.id.tv_un_plain_old_average_unit_price)
    TextView tvUnPlainOldAverageUnitPrice;
    @BindView(R.id.tv_plain_old_average_unit_price)
    TextView tvPlainOldAverageUnitPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Binding must happen before initView, because every text view field stays null until
        // then.
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        formatter = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        can_view = getIntent().getStringExtra("can_view");
        locationCode = getIntent().getStringExtra("locationCode");
        type = getIntent().getStringExtra("type");
        tvDate.setText(type);
        // The deserialized list is later changed with clear() and addAll(), so it must be a list
        // type that supports them.
        dataBean = (List<GetMySalesVolBean.DataBean>) getIntent().getSerializableExtra("dataBean");
        dateList = new ArrayList<>();
        dateList.add("本日");
        dateList.add("昨日");
        dateList.add("本周");
        dateList.add("本月");
        dateList.add("上月");
        dateList.add("本季");
        dateList.add("三个月");
        dateList.add("半年");
        dateList.add("一年");
        dateList.add("本年");
        // Fills the screen straight from the Intent data, with no network call on first display.
        initView();
    }

    /**
     * Requires dataBean to hold at least one record, or get(0) throws; any further records are
     * ignored.
     */
    private void initView() {
        tvAllPrice.setText(dataBean.get(0).getTotal_amount());
        tvAllQty.setText(dataBean.get(0).getTotal_qty());
        tvAllGoldWeight.setText(dataBean.get(0).getTotal_goldweight());
        tvPlainQty.setText(dataBean.get(0).getGold_qty());
        tvPlainGoldWeight.setText(dataBean.get(0).getGold_goldweight());
        tvPlainAverageUnitPrice.setText(dataBean.get(0).getGold_average_amount());
        tvPlainPrice.setText(dataBean.get(0).getGold_amount());
        tvUnPlainQty.setText(dataBean.get(0).getNongold_qty());
        tvUnPlainGoldWeight.setText(dataBean.get(0).getNongold_goldweight());
        tvUnPlainAverageUnitPrice.setText(dataBean.get(0).getNongold_average_amount());
        tvUnPlainPrice.setText(dataBean.get(0).getNongold_amount());
        // Minus signs are stripped from the trade weights and quantities so they show as
        // magnitudes, for example "-3.5" shows as "3.5"; the matching amounts and averages keep
        // their sign.
        tvPlainOldGoldWeight.setText(dataBean.get(0).getGold_trade_goldweight().replace("-",""));
        tvPlainOldAverageUnitPrice.setText(dataBean.get(0).getGold_trade_average_amount());
        tvPlainOldQty.setText(dataBean.get(0).getGold_trade_qty().replace("-",""));
        tvPlainOldPrice.setText(dataBean.get(0).getGold_trade_amount());
        tvUnPlainOldGoldWeight.setText(dataBean.get(0).getNongold_trade_goldweight().replace("-",""));
        tvUnPlainOldAverageUnitPrice.setText(dataBean.get(0).getNongold_trade_average_amount());
        tvUnPlainOldQty.setText(dataBean.get(0).getNongold_trade_qty().replace("-",""));
        tvUnPlainOldPrice.setText(dataBean.get(0).getNongold_trade_amount());
        tvAverageUnitPrice.setText(dataBean.get(0).getItem_average_amount());
        tvTicketUnitPrice.setText(dataBean.get(0).getInvoice_average_amount());
        tvAllPoll.setText(dataBean.get(0).getTotal_invoice());
    }

    /**
     * Both ids are wired to this method by the view binding, which also suppresses rapid repeated
     * taps.
     */
    @OnClick({R.id.ll_back, R.id.ll_choose})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_choose:
                // Flips the arrow before the popup opens; the popup's dismiss listener flips it
                // back, so the icon stays paired with the popup state.
                initImage();
                showLocation();
                break;
        }
    }

    /**
     * The status label picks the date range; the request also sends can_view and locationCode from
     * the Intent, unchanged.
     */
    private void getSalesVol(final String status) {
        HomeApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class);
        // Must run before the request is built, because startDate and endDate are read as
        // arguments on the next line.
        initStatus(status);
        // The request runs on a new thread and results are delivered on the main thread, so the
        // views can be updated inside the callbacks.
        apiService.getMySalesVol(sxUnionID, access_token, can_view, locationCode, startDate, endDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetMySalesVolBean>() {
                               @Override
                               public void accept(GetMySalesVolBean getMySalesVolBean) throws Exception {
                                   // An errcode of "1" counts as success; any other value shows
                                   // the server's errmsg and leaves the current figures on screen.
                                   if (getMySalesVolBean.getErrcode().equals("1")){
                                       dataBean.clear();
                                       // Refilling the same list keeps the dataBean reference
                                       // valid for later re-queries.
                                       dataBean.addAll(getMySalesVolBean.getData());
                                       initView();
                                   }else {
                                       ToastUtils.displayToast(PersonalActivity.this,getMySalesVolBean.getErrmsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.displayToast(PersonalActivity.this,"网络连接失败");
                            }
                        });
    }
    /**
     * Builds a new popup on every tap, sized to a third of the screen width and 600 pixels high.
     */
    private void showLocation() {
        View view = View.inflate(this, R.layout.item_location,null);
        RecyclerView rvLocation = (RecyclerView) view.findViewById(R.id.rv_location);
        final PopupWindow popWindow =new PopupWindow(view,MyUtil.getScreenWidth(this)/3, 600);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable so the popup takes input while it is open.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvLocation.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter is given dateList directly, so a list position maps straight to the label
        // used in the click handler.
        LocationAdapter adapter = new LocationAdapter(R.layout.item_area,dateList);
        rvLocation.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Starts the query before the label updates; the label changes even if the request
                // later fails.
                getSalesVol(dateList.get(position));
                tvDate.setText(dateList.get(position));
                // Dismissing here also fires the dismiss listener below, which turns the arrow
                // back.
                popWindow.dismiss();
            }
        });
        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        // A background drawable is set before showing the popup, which is needed for it to be
        // dismissed by touches outside it.
        popWindow.setBackgroundDrawable(new ColorDrawable());
        // Anchored under the chooser with a 4-pixel vertical offset.
        popWindow.showAsDropDown(llChoose, 0, 4);
    }

    /**
     * Converts a period label into inclusive yyyy-MM-dd bounds in startDate and endDate, both
     * based on the device's current date.
     */
    private void initStatus(String status) {
        switch (status) {
            case "本日":
                date = new Date();
                startDate = formatter.format(date);
                endDate = formatter.format(date);
                break;
            case "昨日":
                date = new Date();
                // Calendar.add rolls over month and year boundaries, so on the 1st of a month the
                // start and end are both the last day of the previous month.
                Calendar yesterday = Calendar.getInstance();
                yesterday.setTime(date);
                yesterday.add(Calendar.DAY_OF_MONTH, -1);
                date = yesterday.getTime();
                startDate = formatter.format(date);
                endDate = formatter.format(date);
                break;
            case "本周":
                Calendar weekStart= Calendar.getInstance();
                // With Sunday as the first day, setting DAY_OF_WEEK below moves within the
                // Sunday-to-Saturday week that contains today.
                weekStart.setFirstDayOfWeek(Calendar.SUNDAY);//以周日为一周的起始
                weekStart.set(Calendar.HOUR_OF_DAY, 0);
                weekStart.set(Calendar.MINUTE, 0);
                weekStart.set(Calendar.SECOND, 0);// 时分秒

                // On a Wednesday this moves back three days to the Sunday; on a Sunday it keeps
                // today.
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                startDate = formatter.format(weekStart.getTime());

                Calendar.getInstance();
                Calendar weekEnd = Calendar.getInstance();
                weekEnd.setFirstDayOfWeek(Calendar.SUNDAY);//以周日为一周的起始
                // 设置 23:59:59
                weekEnd.set(Calendar.HOUR_OF_DAY, 23);
                weekEnd.set(Calendar.MINUTE, 59);
                weekEnd.set(Calendar.SECOND, 59);// 时分秒

                // On a Wednesday this moves forward three days to the Saturday, so the range
                // covers the whole week, including days still ahead.
                weekEnd.set(Calendar.DAY_OF_WEEK,Calendar.SATURDAY);
                endDate = formatter.format(weekEnd.getTime());
                break;
            case "本月":
                Calendar a = Calendar.getInstance();
                // Day 1 of the current month is the start.
                a.set(Calendar.DATE, 1);//把日期设置为当月第一天
                startDate = formatter.format(a.getTime());
                Calendar ca = Calendar.getInstance();
                // getActualMaximum gives the length of the current month (28 to 31), so the end is
                // its last day.
                ca.set(Calendar.DATE, ca.getActualMaximum(Calendar.DATE));
                endDate = formatter.format(ca.getTime());
                break;
            case "上月":
                Calendar cal = Calendar.getInstance();
                // Moving back one month first, then setting day 1, gives the first day of the
                // previous month even when today's day number does not exist in that month.
                cal.add(Calendar.MONTH, -1);//获取上月First day
                cal.set(Calendar.DAY_OF_MONTH, 1);
                startDate = formatter.format(cal.getTime());
                Calendar calendar = Calendar.getInstance(); //获取上月last day
                // Day 0 is taken leniently as the day before the 1st, which is the last day of the
                // previous month.
                calendar.set(Calendar.DAY_OF_MONTH, 0);
                endDate = formatter.format(calendar.getTime());
                break;
            case "本季":
                startDate = formatter.format(DayUtil.getCurrentQuarterStartTime());
                endDate = formatter.format(DayUtil.getCurrentQuarterEndTime());
                break;
            case "三个月":
                Date threeMonthsEnd = new Date();
                Calendar threeMonthsStart = Calendar.getInstance();
                // Counting back three months is clamped by Calendar, so from the 31st into a
                // 30-day month it gives the 30th; the end is today.
                threeMonthsStart.setTime(threeMonthsEnd);
                // Calendar.MONTH:月份减三
                threeMonthsStart.add(Calendar.MONTH, -3);
                Date threeMonthsAgo = threeMonthsStart.getTime();
                startDate = formatter.format(threeMonthsAgo);
                endDate = formatter.format(threeMonthsEnd);
                break;
            case "半年":
                startDate = formatter.format(DayUtil.getHalfYearStartTime());
                endDate = formatter.format(DayUtil.getHalfYearEndTime());
                break;
            case "一年":
                // A rolling one-year window ending today, unlike the calendar-year case below,
                // which comes from DayUtil.
                Date yearEnd = new Date();
                Calendar yearStart = Calendar.getInstance();
                yearStart.setTime(yearEnd);
                // Calendar.YEAR:年份减一
                yearStart.add(Calendar.YEAR, -1);
                Date yearsAgo = yearStart.getTime();
                startDate = formatter.format(yearsAgo);
                endDate = formatter.format(yearEnd);
                break;
            case "本年":
                startDate = formatter.format(DayUtil.getCurrentYearStartTime());
                endDate = formatter.format(DayUtil.getCurrentYearEndTime());
                break;
        }
        // Logs the resolved range for each query.
        Log.d("PersonalActivity",status + "的开始时间：" + startDate + "\n" + "结束时间：" + endDate);
    }

    /**
     * Flips the arrow between its down and up images by comparing the current drawable's
     * ConstantState with each resource's.
     */
    private void initImage(){
        Drawable.ConstantState state1 = ivDown.getDrawable().getCurrent().getConstantState();
        Drawable.ConstantState state2 = getResources().getDrawable(R.mipmap.ic_white_down).getConstantState();
        Drawable.ConstantState state3 = getResources().getDrawable(R.mipmap.ic_white_up).getConstantState();
        // Down becomes up; if the current image matches neither resource, nothing changes.
        if (state1.equals(state2)) {
            ivDown.setImageResource(R.mipmap.ic_white_up);
        } else if (state1.equals(state3)) {
            ivDown.setImageResource(R.mipmap.ic_white_down);
        }
    }
}
