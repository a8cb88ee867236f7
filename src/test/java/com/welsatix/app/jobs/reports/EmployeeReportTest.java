/*
 * Checks the staff sales ranking of the v2 员工报表 tab, one employee's category analysis, a change of
 * period, and the same ranking through the v1 员工销售统计 form. The ranking and the analysis come from
 * the seeded March 2025 sales. The April period reuses the same fragment view, so its fields are
 * waited on again. The v1 part queries through StoreSalesTest.query and reads the result table
 * screen, and then a month with no data must end in a toast.
 */
package com.welsatix.app.jobs.reports;

import static com.welsatix.app.jobs.reports.ReportSteps.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.reportfragment.EmployeeReportFragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmployeeReportTest {

    @Test
    public void ranksTheStaffAndAnalysesOneEmployeeByCategory() {
        Activity home = ReportSteps.reportsTab("员工报表");
        View report = ReportSteps.period(home, EmployeeReportFragment.class, day(2025, 3, 1), day(2025, 3, 31));
        App.waitText(report, R.id.tv_all_price, "17800.00");
        RecyclerView ranking = Lists.rows((RecyclerView) report.findViewById(R.id.rv_employee_sale), 3);
        // Each row is rank, name, a total, then two parts that add up to it, e.g. 5800 + 6200 =
        // 12000 for 张敏.
        assertEquals("1|张敏|12000|5800|6200|10|5\n2|李华|4300|4300|0|7|0\n3|王芳|1500|0|1500|0|0\n", Lists.rowLines(ranking));

        Lists.clickRow(ranking, 0);
        Activity analysis = App.next(home);
        App.waitText(analysis, R.id.tv_all_main, "10000");
        assertEquals("12000 2000 5 2", App.text(analysis, R.id.tv_main_sale) + " " + App.text(analysis, R.id.tv_main_dh)
                + " " + App.text(analysis, R.id.tv_main_dh_gold_weight) + " " + App.text(analysis, R.id.tv_main_qty));
        App.waitFor("the category table", () -> App.texts(analysis.findViewById(R.id.ll_sale_analyse)).contains("合计"));
        String table = App.texts(analysis.findViewById(R.id.ll_sale_analyse)).replace('\n', '|');
        // Old gold taken in counts as negative in the net columns: 5 and 2000 become -5 and -2000.
        assertTrue(table, table.contains("|钻石|2.35|6200|0|0|0|0|2.35|6200|0|0|0|0|2.35|6200|黄金|10|5800|"));
        assertTrue(table, table.contains("|黄金旧料|0|0|0|0|5|2000|-5|-2000|0|0|0|0|-5|-2000|合计|"));

        ReportSteps.period(home, EmployeeReportFragment.class, day(2025, 4, 1), day(2025, 4, 30));
        App.waitText(report, R.id.tv_all_price, "3000.00");
        // Lists.rows(ranking, 1) is used to wait until the ranking holds only one row.
        assertEquals("1|张敏|3000|3000|0|5|2\n", Lists.rowLines(Lists.rows(ranking, 1)));

        // the same ranking from the v1 我的一天 grid: 员工销售统计
        Activity v1 = App.loginAs(StandIn.USER_V1);
        Activity form = App.openV1(v1, "员工销售统计");
        StoreSalesTest.query(form, new int[]{2025, 3, 1}, new int[]{2025, 3, 31});
        Activity staff = App.next(form);
        ReportSteps.tableRows(staff.findViewById(R.id.contentView), 3);
        String shown = App.texts(staff.findViewById(R.id.contentView)).replace('\n', '|');
        assertTrue(shown, shown.contains("|1|深圳华强店|E001|张敏|12000.00|0.00|0.00|2|0|2|10000.00|0.00|0.00|0.00|0|0|0|0.00|"));
        assertTrue(shown, shown.contains("|2|深圳华强店|E003|王芳|1500.00|0.00|0.00|1|0|1|1500.00|12000.00|0.00|0.00|2|0|2|10000.00|"));
        // The old result screen is closed first, so that App.next(form) below returns the new one.
        staff.finish();
        StoreSalesTest.query(form, new int[]{2025, 5, 1}, new int[]{2025, 5, 31});
        App.next(form);
        // May 2025 has no data for this form, so the query ends in the toast 未查到数据.
        App.waitToast("未查到数据");
    }
}
