package com.welsatix.app.jobs.reports;

import static com.welsatix.app.jobs.reports.ReportSteps.day;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welsatix.app.R;
import com.welsatix.app.support.App;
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
        App.clickText(home, "员工任务统计");
        Activity summary = App.next(home);
        App.settle();
        App.click(summary, R.id.ll_date);
        Activity chooser = App.next(summary);
        ReportSteps.chooseDates(chooser, day(2025, 3, 1), day(2025, 3, 31));
        App.finishInto(summary, chooser);
        return summary;
    }

    @Test
    public void j73_taskTargetsAgainstDoneByEmployeeDownToTheContent() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = App.login(StandIn.USER_V2);
        App.clickText(home, "员工任务统计");
        Activity today = App.next(home);
        App.settle();
        App.click(today, R.id.tv_outward);
        ReportSteps.waitToast("暂无数据汇出");
        today.finish();

        Activity summary = marchTasks(home);
        RecyclerView work = ReportSteps.rows((RecyclerView) summary.findViewById(R.id.rv_review_task), 2);
        RecyclerView members = ReportSteps.rows((RecyclerView) summary.findViewById(R.id.rv_member_task), 1);
        assertEquals("3天|3|2|1|67%\n3周|1|0|1|0%\n", ReportSteps.rowTexts(work));
        assertEquals("生日|1|1|100%\n", ReportSteps.rowTexts(members));
        App.click(ReportSteps.row(work, 0));
        RecyclerView staff = ReportSteps.row(work, 0).findViewById(R.id.rv_task);
        assertEquals("张敏|1|1|0|100%\n王芳|1|1|0|100%\n李华|1|0|1|0%\n", ReportSteps.rowTexts(staff));

        App.click(ReportSteps.row(staff, 0));
        Activity detail = App.next(summary);
        RecyclerView tasks = ReportSteps.rows((RecyclerView) detail.findViewById(R.id.rv_detail), 1);
        assertEquals("华强店散客|散客|已完成|SZ01-2025030001|2025-03-05\n", ReportSteps.rowTexts(tasks));
        App.click(ReportSteps.row(tasks, 0));
        Activity content = App.next(detail);
        RecyclerView notes = ReportSteps.rows((RecyclerView) content.findViewById(R.id.rv_detail), 1);
        assertEquals("2025-03-08 10:00|电话回访，顾客对手镯很满意\n", ReportSteps.rowTexts(notes));

        App.click(summary, R.id.ll_choose_shop);
        RecyclerView shops = App.topWindow().findViewById(R.id.rv_location);
        for (int i = 0; i < shops.getAdapter().getItemCount(); i++) {
            View row = ReportSteps.row(shops, i);
            if (App.findText(row, "深圳东门店") != null) {
                App.click(row);
                break;
            }
        }
        ReportSteps.rows(work, 1);
        assertEquals("3天|1|0|1|0%\n", ReportSteps.rowTexts(work));
    }
}
