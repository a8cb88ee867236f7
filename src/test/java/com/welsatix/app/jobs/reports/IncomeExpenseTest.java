package com.welsatix.app.jobs.reports;

import static com.welsatix.app.jobs.reports.ReportSteps.day;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.reportfragment.CrashAndDashFragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IncomeExpenseTest {

    private static View journal(Activity home, int[] from, int[] to) {
        View report = ReportSteps.fragmentView(home, CrashAndDashFragment.class);
        App.click(report.findViewById(R.id.tv_more));
        Activity chooser = App.next(home);
        ReportSteps.chooseDates(chooser, from, to);
        App.finishInto(home, chooser);
        return report;
    }

    @Test
    public void j71_journalBalancesANewBillItsApprovalAndADeletion() {
        Activity home = App.login(StandIn.USER_V2);
        App.clickText(home, "报表");
        ReportSteps.clickWhenShown(home, "收支报表");
        View report = journal(home, day(2025, 3, 1), day(2025, 3, 31));
        ReportSteps.waitText(report, R.id.tv_income, "1200.00");
        assertEquals("8700 8700 500.00", ReportSteps.text(report, R.id.tv_balance) + " " + ReportSteps.text(report, R.id.tv_brought)
                + " " + ReportSteps.text(report, R.id.tv_expend));
        RecyclerView bills = ReportSteps.rows((RecyclerView) report.findViewById(R.id.rv_crash_dash), 3);
        assertEquals("营业收入|—|其他收入|2025-03-03|+1200|已审核\n日常支出|—|水电费|2025-03-10|-300|未审核\n"
                + "日常支出|—|办公用品|2025-03-15|-200|已审核\n", ReportSteps.rowTexts(bills));

        App.click(report.findViewById(R.id.tv_add));
        Activity add = App.next(home);
        App.settle();
        App.click(add, R.id.ll_shop);
        ReportSteps.chooseItem("深圳东门店");
        App.click(add, R.id.rb_expend);
        App.click(add, R.id.ll_main_type);
        ReportSteps.chooseItem("日常支出");
        App.click(add, R.id.ll_sub_type);
        ReportSteps.chooseItem("员工餐费");
        App.click(add, R.id.ll_account);
        ReportSteps.chooseItem("现金");
        ReportSteps.pickDate(add, R.id.ll_date, day(2025, 3, 31));
        App.click(add, R.id.btn_save);
        ReportSteps.waitToast("请输入金额");
        App.type(add, R.id.et_amount, "120");
        App.click(add, R.id.btn_save);
        ReportSteps.waitToast("保存成功");
        JsonArray stored = StandIn.rows("journal_entries");
        JsonObject saved = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("PAY0005 SZ02 员工餐费 120 否", saved.get("项目").getAsString() + " " + saved.get("地点编码").getAsString() + " "
                + saved.get("子类别").getAsString() + " " + saved.get("支出").getAsString() + " " + saved.get("审核状态").getAsString());
        App.finishInto(home, add);
        ReportSteps.rows(bills, 4);
        ReportSteps.waitText(report, R.id.tv_expend, "620.00");

        App.click(ReportSteps.row(bills, 3));
        Activity details = App.next(home);
        App.click(details, R.id.btn_approval);
        ReportSteps.waitToast("审核成功");
        assertEquals("已审核", ReportSteps.text(details, R.id.tv_status));
        App.finishInto(home, details);

        ReportSteps.row(bills, 1).performLongClick();
        ReportSteps.confirm();
        ReportSteps.waitToast("删除成功");
        ReportSteps.rows(bills, 3);

        journal(home, day(2025, 4, 1), day(2025, 4, 30));
        ReportSteps.waitText(report, R.id.tv_expend, "150.00");
        assertEquals("8730 8730", ReportSteps.text(report, R.id.tv_balance) + " " + ReportSteps.text(report, R.id.tv_brought));
    }
}
