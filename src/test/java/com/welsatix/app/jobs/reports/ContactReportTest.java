/*
 * Checks the v2 潜在联系报表 and 日常联系报表 contact reports: per-employee counts for March 2025, the records
 * behind a row, and the date-range check. report() opens a report from the 首页 grid, waits for its
 * first load, sets both dates in the filter panel and confirms. The test then waits for the
 * filtered rows. Clicking an employee row opens a screen listing that employee's records.
 */
package com.welsatix.app.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.welsatix.app.R;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactReportTest {

    /** Opens a contact report from the v2 首页 grid and filters it to the days given (y, m, d each). */
    private static Activity report(Activity home, String label, int[] from, int[] to) {
        Activity report = App.open(home, label);
        final RecyclerView all = report.findViewById(R.id.rv_report);
        // Filtering only after the first load keeps the unfiltered and the filtered answers in a
        // known order.
        App.waitFor("the first load", () -> all.getAdapter() != null);
        App.click(report, R.id.ll_screen);
        App.click(report, R.id.tv_create_date_from);
        App.pick(from[0], from[1], from[2]);
        App.click(report, R.id.tv_create_date_to);
        App.pick(to[0], to[1], to[2]);
        // The date fields show the year, then a zero-padded month and day, e.g. 2025/03/01
        // 2025/03/31.
        assertEquals(String.format("%d/%02d/%02d %d/%02d/%02d", from[0], from[1], from[2], to[0], to[1], to[2]),
                App.text(report, R.id.tv_create_date_from) + " " + App.text(report, R.id.tv_create_date_to));
        App.click(report, R.id.btn_ok);
        return report;
    }

    @Test
    public void potentialAndDailyContactCountsPerEmployeeAndTheRecordsBehind() {
        Activity home = App.login(StandIn.USER_V2);
        Activity potential = report(home, "潜在联系报表", new int[]{2025, 3, 1}, new int[]{2025, 3, 31});
        RecyclerView staff = Lists.rows((RecyclerView) potential.findViewById(R.id.rv_report), 2);
        assertEquals("李华|1|0|0|0|1\n王芳|2|1|2|1|0\n", Lists.rowLines(staff));
        // Row 1 is 王芳, whose contact records open next.
        Lists.clickRow(staff, 1);
        Activity records = App.next(potential);
        String shown = Lists.rowLines(Lists.rows((RecyclerView) records.findViewById(R.id.rv_report), 2));
        assertTrue(shown, shown.contains("华强店散客") && shown.contains("介绍新到珍珠项链") && shown.contains("确认到店时间"));

        App.click(potential, R.id.ll_screen);
        App.click(potential, R.id.tv_create_date_from);
        // Only the start moves, to 2025/04/01, while the end stays 2025/03/31, so confirming must
        // be refused with a toast.
        App.pick(2025, 4, 1);
        App.click(potential, R.id.btn_ok);
        App.waitToast("开始日期不能晚于结束日期");

        Activity daily = report(home, "日常联系报表", new int[]{2025, 3, 1}, new int[]{2025, 3, 31});
        // the first, unfiltered load shows 2 rows too (张敏 3 3 4, 李华 2 2 2): wait for the filtered answer's rows
        RecyclerView contacts = Lists.rowsShowing(daily, R.id.rv_report, "张敏 1 1 2", "李华 1 1 1");
        assertEquals("张敏|1|1|2\n李华|1|1|1\n", Lists.rowLines(contacts));
        // Row 0 is 张敏, whose follow-up records open next.
        Lists.clickRow(contacts, 0);
        Activity follows = App.next(daily);
        shown = Lists.rowLines(Lists.rows((RecyclerView) follows.findViewById(R.id.rv_report), 2));
        assertTrue(shown, shown.contains("邀请参加春季新品会") && shown.contains("确认新品会到场"));
    }
}
