/*
 * Checks the v2 员工任务统计 summary: task targets against tasks done, per task type and per employee,
 * drilling down from an employee's tasks to their notes, and then the shop filter. marchTasks()
 * opens the screen from the 首页 grid and sets March 2025 for all shops. The storage permission is
 * granted up front, so the export click on the default period reaches its no-data toast.
 */
package com.welsatix.app.jobs.reports;

import static com.welsatix.app.jobs.reports.ReportSteps.day;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.welsatix.app.R;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FollowTaskReportTest {

    /** From the v2 首页 grid: 员工任务统计 for March 2025, all shops. */
    static Activity marchTasks(Activity home) {
        Activity summary = App.open(home, "员工任务统计");
        ReportSteps.choosePeriod(summary, summary.findViewById(R.id.ll_date), day(2025, 3, 1), day(2025, 3, 31));
        return summary;
    }

    @Test
    public void taskTargetsAgainstDoneByEmployeeDownToTheContent() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = App.login(StandIn.USER_V2);
        Activity today = App.open(home, "员工任务统计");
        App.click(today, R.id.tv_outward);
        App.waitToast("暂无数据汇出");
        today.finish();

        Activity summary = marchTasks(home);
        RecyclerView work = Lists.rows((RecyclerView) summary.findViewById(R.id.rv_review_task), 2);
        RecyclerView members = Lists.rows((RecyclerView) summary.findViewById(R.id.rv_member_task), 1);
        // Columns are type, target, done, not done and rate: 2 done of 3 gives 67%, and 0 of 1
        // gives 0%.
        assertEquals("3天|3|2|1|67%\n3周|1|0|1|0%\n", Lists.rowLines(work));
        assertEquals("生日|1|1|100%\n", Lists.rowLines(members));
        Lists.clickRow(work, 0);
        // Clicking a row expands a per-employee list inside that same row, and the three
        // employees' counts add up to the row's 3 and 2.
        RecyclerView staff = Lists.row(work, 0).findViewById(R.id.rv_task);
        assertEquals("张敏|1|1|0|100%\n王芳|1|1|0|100%\n李华|1|0|1|0%\n", Lists.rowLines(staff));

        Lists.clickRow(staff, 0);
        Activity detail = App.next(summary);
        RecyclerView tasks = Lists.rows((RecyclerView) detail.findViewById(R.id.rv_detail), 1);
        assertEquals("华强店散客|散客|已完成|SZ01-2025030001|2025-03-05\n", Lists.rowLines(tasks));
        // The task row opens its content screen, which holds the follow-up notes.
        Lists.clickRow(tasks, 0);
        Activity content = App.next(detail);
        RecyclerView notes = Lists.rows((RecyclerView) content.findViewById(R.id.rv_detail), 1);
        assertEquals("2025-03-08 10:00|电话回访，顾客对手镯很满意\n", Lists.rowLines(notes));

        App.click(summary, R.id.ll_choose_shop);
        Lists.clickRow((RecyclerView) App.topWindow().findViewById(R.id.rv_location), "深圳东门店");
        // With only 深圳东门店 chosen, just 李华's open task remains, so the list drops to one row at 0%.
        Lists.rows(work, 1);
        assertEquals("3天|1|0|1|0%\n", Lists.rowLines(work));
    }
}
