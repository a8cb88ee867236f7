/*
 * Walks the v2 收支报表 journal through one month: its totals and bills, adding a bill, approving it
 * and deleting another, then an April total. choices() waits for each picker list of the add
 * screen, because each list is filled from its own answer. The sub types come only after a main
 * type is chosen. The stored bill is read back with StandIn.last to check the fields the form
 * sent.
 */
package com.welsatix.app.jobs.reports;

import static com.welsatix.app.jobs.reports.ReportSteps.day;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.reportfragment.CrashAndDashFragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IncomeExpenseTest {

    /** Waits until a list of choices of the add screen (shops, main and sub types, accounts) has come from its answer. */
    private static void choices(Activity add, String list) {
        // The last toast is added to the wait's message, so a failed wait shows any error the
        // screen reported.
        App.waitFor("the " + list + " to choose from" + App.lastToast(), () -> App.filled(add, list));
    }

    @Test
    public void journalBalancesANewBillItsApprovalAndADeletion() {
        Activity home = ReportSteps.reportsTab("收支报表");
        View report = ReportSteps.period(home, CrashAndDashFragment.class, day(2025, 3, 1), day(2025, 3, 31));
        App.waitText(report, R.id.tv_income, "1200.00");
        // Expenses are the two outgoing bills: 300 + 200 = 500.00.
        assertEquals("8700 8700 500.00", App.text(report, R.id.tv_balance) + " " + App.text(report, R.id.tv_brought)
                + " " + App.text(report, R.id.tv_expend));
        RecyclerView bills = Lists.rows((RecyclerView) report.findViewById(R.id.rv_crash_dash), 3);
        assertEquals("营业收入|—|其他收入|2025-03-03|+1200|已审核\n日常支出|—|水电费|2025-03-10|-300|未审核\n"
                + "日常支出|—|办公用品|2025-03-15|-200|已审核\n", Lists.rowLines(bills));

        App.click(report.findViewById(R.id.tv_add));
        Activity add = App.next(home);
        choices(add, "shops");
        App.click(add, R.id.ll_shop);
        App.chooseItem("深圳东门店");
        App.click(add, R.id.rb_expend);
        choices(add, "mainTypes");
        App.click(add, R.id.ll_main_type);
        App.chooseItem("日常支出");
        choices(add, "subTypes");
        App.click(add, R.id.ll_sub_type);
        App.chooseItem("员工餐费");
        choices(add, "accounts");
        App.click(add, R.id.ll_account);
        App.chooseItem("现金");
        App.pickDate(add, R.id.ll_date, 2025, 3, 31);
        App.click(add, R.id.btn_save);
        // Saving with no amount is refused with a toast.
        App.waitToast("请输入金额");
        App.type(add, R.id.et_amount, "120");
        App.click(add, R.id.btn_save);
        App.waitToast("保存成功");
        JsonObject saved = StandIn.last("journal_entries");
        // A new bill is stored as not yet approved (否).
        assertEquals("PAY0005 SZ02 员工餐费 120 否", saved.get("项目").getAsString() + " " + saved.get("地点编码").getAsString() + " "
                + saved.get("子类别").getAsString() + " " + saved.get("支出").getAsString() + " " + saved.get("审核状态").getAsString());
        App.finishInto(home, add);
        Lists.rows(bills, 4);
        // Expenses grow by the new bill: 500 + 120 = 620.00.
        App.waitText(report, R.id.tv_expend, "620.00");

        // Row 3 is the bill just added, which starts unapproved.
        Lists.clickRow(bills, 3);
        Activity details = App.next(home);
        App.click(details, R.id.btn_approval);
        App.waitToast("审核成功");
        assertEquals("已审核", App.text(details, R.id.tv_status));
        App.finishInto(home, details);

        // A long press on row 1, the unapproved 水电费 bill, asks for confirmation before it is
        // deleted.
        Lists.row(bills, 1).performLongClick();
        App.confirm();
        App.waitToast("删除成功");
        Lists.rows(bills, 3);

        // The same fragment is set to April, and its fields are waited on again.
        ReportSteps.period(home, CrashAndDashFragment.class, day(2025, 4, 1), day(2025, 4, 30));
        App.waitText(report, R.id.tv_expend, "150.00");
        assertEquals("8730 8730", App.text(report, R.id.tv_balance) + " " + App.text(report, R.id.tv_brought));
    }
}
