/*
 * Shows the signed-in employee's sales figures for a chosen period. onCreate copies the
 * credentials and the view flag, then selects the 本日 tab. Each tab click goes through choose,
 * which marks the tab, writes startDate and endDate and shows the range, then calls getMySalesVol.
 * That method reads the date fields, queries off the main thread and handles the reply on the main
 * thread. A success renders the first data row, or zeros when there is none; a token error sends
 * the user to log in again, and any other error shows the server's message.
 */
package com.welsatix.app.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.homepage.bean.GetMySalesVolBean;
import com.welsatix.app.activitynew.homepage.utils.DayUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.HomeApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 我的销售 of the v1 我的 tab (row shown with APP_员工销售统计): the logged-in employee's sales for
 * a period picked from the tabs, through the same get_mysalesvol query as the v2 PersonalActivity.
 * Opens on 本日.
 */
public class MySaleActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_all_qty)
    TextView tvAllQty;
    @BindView(R.id.tv_all_gold_weight)
    TextView tvAllGoldWeight;
    @BindView(R.id.tv_all_poll)
    TextView tvAllPoll;
    @BindView(R.id.tv_average_unit_price)
    TextView tvAverageUnitPrice;
    @BindView(R.id.tv_ticket_unit_price)
    TextView tvTicketUnitPrice;
    @BindView(R.id.tv_un_plain_price)
    TextView tvUnPlainPrice;
    @BindView(R.id.tv_plain_price)
    TextView tvPlainPrice;
    @BindView(R.id.tv_un_plain_old_price)
    TextView tvUnPlainOldPrice;
    @BindView(R.id.tv_plain_old_price)
    TextView tvPlainOldPrice;

    /**
     * Copied once from the logged-in user in onCreate and reused by every later query.
     */
    private String sxUnionID;
    private String access_token;
    /**
     * The View flag of APP_员工销售统计, sent as can_view like the v2 我的 tab does.
     */
    private String canView = "False";
    /**
     * Every date sent to the server and shown in tvDate uses this pattern.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Written by choose and read by getMySalesVol; both fields are always set together before a
     * load starts.
     */
    private String startDate;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sale);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_员工销售统计");
        if (permission != null) {
            // Overwritten only when the permission exists, so without it the query is sent with
            // "False".
            canView = permission.getView().trim();
        }
        // The first load covers today.
        choose(tvToday);
    }

    @OnClick({R.id.ll_back, R.id.tv_today, R.id.tv_yesterday, R.id.tv_week, R.id.tv_month, R.id.tv_last_month, R.id.tv_year})
    public void onClick(View view) {
        // Every other id in the @OnClick list is one of the six TextView tabs, so the cast holds.
        if (view.getId() == R.id.ll_back) {
            finish();
        } else {
            choose((TextView) view);
        }
    }

    /**
     * Highlights the tab, sets the dates of its period and loads them.
     */
    private void choose(TextView tab) {
        // Exactly one tab ends up selected; the rest are cleared each time.
        TextView[] tabs = {tvToday, tvYesterday, tvWeek, tvMonth, tvLastMonth, tvYear};
        for (TextView textView : tabs) {
            textView.setSelected(textView == tab);
        }
        // Starts at the current moment, and each case moves from there.
        Calendar calendar = Calendar.getInstance();
        switch (tab.getId()) {
            case R.id.tv_today:
                startDate = formatter.format(new Date());
                endDate = startDate;
                break;
            case R.id.tv_yesterday:
                // Calendar rolls across month and year bounds, so on the 1st this gives the last
                // day of the previous month.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                startDate = formatter.format(calendar.getTime());
                endDate = startDate;
                break;
            case R.id.tv_week:
                // Sunday to Saturday, as on the other screens.
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                // With Sunday as the first day of the week, this moves to the Sunday of the
                // current week; on a Wednesday that is three days back, and Saturday below is
                // three days ahead.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                startDate = formatter.format(calendar.getTime());
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                endDate = formatter.format(calendar.getTime());
                break;
            case R.id.tv_month:
                // The start is the 1st of this month; the end comes from DayUtil for that same
                // month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                startDate = formatter.format(calendar.getTime());
                endDate = formatter.format(DayUtil.getSupportEndDayofMonth(calendar.getTime()));
                break;
            case R.id.tv_last_month:
                // The day is set to 1 before stepping back a month, so any day in a month yields
                // the 1st of the month before as the start.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, -1);
                startDate = formatter.format(calendar.getTime());
                endDate = formatter.format(DayUtil.getSupportEndDayofMonth(calendar.getTime()));
                break;
            case R.id.tv_year:
                // Year bounds come entirely from DayUtil, not from this calendar.
                startDate = formatter.format(DayUtil.getCurrentYearStartTime());
                endDate = formatter.format(DayUtil.getCurrentYearEndTime());
                break;
        }
        // A single-day period shows one date; otherwise the text is "start 至 end".
        tvDate.setText(startDate.equals(endDate) ? startDate : startDate + " 至 " + endDate);
        // Runs after both dates are set, because the query reads them from the fields.
        getMySalesVol();
    }

    private void getMySalesVol() {
        // Dismissed when any reply arrives; replaced by an error state on failure.
        LoadingDialog.showWithStatus(this, "加载中...");
        HomeApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class);
        // The request runs on a new thread and the result is observed on the main thread, so the
        // consumers below may touch views.
        apiService.getMySalesVol(sxUnionID, access_token, canView, "", startDate, endDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetMySalesVolBean>() {
                    @Override
                    public void accept(GetMySalesVolBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // "1" means success; the two other branches tell a token error apart from
                        // any other message.
                        if (bean.getErrcode().equals("1")) {
                            // A null or empty list still renders, as zeros; only the first row is
                            // ever used.
                            if (bean.getData() == null || bean.getData().isEmpty()) {
                                showData(null);
                            } else {
                                showData(bean.getData().get(0));
                            }
                        } else if (bean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(MySaleActivity.this);
                        } else {
                            ToastUtils.displayToast(MySaleActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures leave the figures from the previous load on screen.
                        LoadingDialog.showErrorWithStatus(MySaleActivity.this, "网络连接失败");
                    }
                });
    }

    /**
     * A period without sales (no row) shows zeros.
     */
    private void showData(GetMySalesVolBean.DataBean data) {
        // Each figure falls back to "0" when there is no row or the value is missing.
        tvAllPrice.setText("销售额：" + value(data == null ? null : data.getTotal_amount()));
        tvAllQty.setText("成交件数：" + value(data == null ? null : data.getTotal_qty()));
        tvAllGoldWeight.setText("成交金重：" + value(data == null ? null : data.getTotal_goldweight()));
        tvAllPoll.setText("成交单数：" + value(data == null ? null : data.getTotal_invoice()));
        tvAverageUnitPrice.setText("件单价：" + value(data == null ? null : data.getItem_average_amount()));
        tvTicketUnitPrice.setText("单均金额：" + value(data == null ? null : data.getInvoice_average_amount()));
        // The amount is followed by its quantity, so amount "1200" with quantity "3" shows
        // 非素销售额：1200（3件）.
        tvUnPlainPrice.setText("非素销售额：" + value(data == null ? null : data.getNongold_amount())
                + "（" + value(data == null ? null : data.getNongold_qty()) + "件）");
        // Gold shows amount, pieces and weight, for example 素金销售额：500（2件，3.5克）.
        tvPlainPrice.setText("素金销售额：" + value(data == null ? null : data.getGold_amount())
                + "（" + value(data == null ? null : data.getGold_qty()) + "件，"
                + value(data == null ? null : data.getGold_goldweight()) + "克）");
        tvUnPlainOldPrice.setText("非素旧料：" + value(data == null ? null : data.getNongold_trade_amount()));
        tvPlainOldPrice.setText("素金旧料：" + value(data == null ? null : data.getGold_trade_amount()));
    }

    private String value(String text) {
        // Only null or empty becomes "0"; any other text is shown as it arrives, without number
        // formatting.
        return text == null || text.isEmpty() ? "0" : text;
    }
}
