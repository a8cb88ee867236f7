/*
 * Checks the 销售报表 fragment on the 报表 tab. It covers the March 2025 totals and payment split, the
 * category rows and one category's styles, and the April totals after the period changes. It also
 * checks that the chooser refuses a start after the end, and that the 交易笔数 switch counts invoices
 * instead of pieces.
 */
package com.welsatix.app.jobs.reports;

import static com.welsatix.app.jobs.reports.ReportSteps.day;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.reportfragment.SaleReportFragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalesReportTest {

    @Test
    public void salesReportTotalsByCategoryAndStyleForTwoMonths() {
        Activity home = ReportSteps.reportsTab();
        View report = ReportSteps.period(home, SaleReportFragment.class, day(2025, 3, 1), day(2025, 3, 31));
        // The period's answer comes after the chooser closes, so the test waits for the new total
        // before reading the other fields.
        App.waitText(report, R.id.tv_real_total, "17800");
        assertEquals("4", App.text(report, R.id.tv_qty_total));
        assertEquals("19.35", App.text(report, R.id.tv_weight_total));
        assertEquals("2000", App.text(report, R.id.tv_old_real_total));
        // 19800 is the 17800 sold plus 2000 of old material; April below works the same way, 3000
        // + 800 = 3800.
        assertEquals("19800", App.text(report, R.id.tv_all_price));
        // Label and amount views pair up in order whatever their ids say: tv_pay1 names what
        // tv_cash holds, tv_pay2 what tv_swiping_card holds, and tv_pay3 what tv_wx_zfb holds.
        assertEquals("现金 8300 微信支付 6000 银联刷卡 1500", App.text(report, R.id.tv_pay1) + " "
                + App.text(report, R.id.tv_cash) + " " + App.text(report, R.id.tv_pay2) + " "
                + App.text(report, R.id.tv_swiping_card) + " " + App.text(report, R.id.tv_pay3) + " "
                + App.text(report, R.id.tv_wx_zfb));

        App.click(report.findViewById(R.id.ll_new));
        // ll_new shows one row per category; the pieces column 1 + 2 + 1 matches the 4 in
        // tv_qty_total.
        RecyclerView categories = Lists.rows((RecyclerView) report.findViewById(R.id.rv_new), 3);
        assertEquals("钻石|1|2.35|6200|3200\n黄金|2|17|10100|1900\n珍珠|1|0|1500|800\n", Lists.rowLines(categories));
        // Row 1 is 黄金, whose two pieces split into the two style rows below: 5800 + 4300 = 10100.
        Lists.clickRow(categories, 1);
        // The click's intent is taken and started directly to get the style screen.
        Intent styles = App.nextIntent(home);
        Activity style = App.start(styles);
        RecyclerView rows = Lists.rows((RecyclerView) style.findViewById(R.id.rv_sale_style), 2);
        assertEquals("手镯|1|10|5800|1000\n吊坠|1|7|4300|900\n", Lists.rowLines(rows));

        // The same fragment view is asked for April through its 更多, so report still points at the
        // fields checked below.
        ReportSteps.period(home, SaleReportFragment.class, day(2025, 4, 1), day(2025, 4, 30));
        App.waitText(report, R.id.tv_real_total, "3000");
        assertEquals("800", App.text(report, R.id.tv_old_real_total));
        assertEquals("3800", App.text(report, R.id.tv_all_price));

        App.click(report.findViewById(R.id.tv_more));
        Activity chooser = App.next(home);
        // The start 2025-04-30 comes after the end 2025-04-01, so the chooser refuses it with a
        // toast.
        App.chooseDates(chooser, day(2025, 4, 30), day(2025, 4, 1));
        App.waitToast("开始日期不能晚于结束日期");
    }

    /** 交易笔数 counts the sales (invoices) instead of the pieces; the amounts stay. */
    @Test
    public void tradeSwitchCountsInvoicesInsteadOfPieces() {
        Activity home = ReportSteps.reportsTab();
        View report = ReportSteps.period(home, SaleReportFragment.class, day(2025, 3, 1), day(2025, 3, 31));
        // Waiting for the piece count first makes the switch act on the loaded March answer rather
        // than on today's.
        App.waitText(report, R.id.tv_qty_total, "4");
        App.click(report.findViewById(R.id.switch_statistics));
        App.waitText(report, R.id.tv_qty_total, "3");
        assertEquals("17800 1 2000", App.text(report, R.id.tv_real_total) + " "
                + App.text(report, R.id.tv_old_qty_total) + " " + App.text(report, R.id.tv_old_real_total));
    }
}
