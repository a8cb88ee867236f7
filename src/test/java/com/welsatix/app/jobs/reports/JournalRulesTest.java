/*
 * Drives the v1 收入与支出 form on a single day: reads that day's opening and closing balances, then
 * opens the bills list and checks that 审核 needs a checked row and that an approved bill is stored
 * with its status and approver.
 */
package com.welsatix.app.jobs.reports;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JournalRulesTest {

    /** The v1 收入与支出: a bill booked on the end day moves the closing balance only; approval needs a checked row. */
    @Test
    public void balancesOfADayAndApprovalOfCheckedBillsOnly() {
        Activity home = App.login(StandIn.USER_V1);
        Activity form = App.openV1(home, "收入与支出");
        assertEquals("收入与支出", App.text(form, R.id.tv_title));
        // Start and end are the same day, so the popup's two figures are that one day's opening
        // and closing balances.
        ReportSteps.days(form, new int[]{2025, 3, 10}, new int[]{2025, 3, 10});
        App.click(form, R.id.btn_open_close);
        // The balances come up in their own window, so their views are reached through the root
        // view of tv_close rather than through the form.
        View balances = App.waitView(R.id.tv_close).getRootView();
        assertEquals("9200 8900", App.text(balances, R.id.tv_open) + " " + App.text(balances, R.id.tv_close));
        App.click(balances.findViewById(R.id.tv_cancel));

        App.click(form, R.id.btn_get_sales);
        Activity bills = App.next(form);
        ListView list = Lists.lines(bills, R.id.lv_data, 2);
        App.click(bills, R.id.tv_ok);
        App.clickOnTop("审核");
        App.waitToast("您未选择任何条目");

        // Checking the first row is what turns the same 审核 path from the 未选择 toast into 操作成功.
        list.performItemClick(list.getChildAt(0), 0, 0);
        App.click(bills, R.id.tv_ok);
        App.clickOnTop("审核");
        App.waitToast("操作成功");
        // The second stored journal_entries row is read back to see the approval status and
        // approver that were written.
        JsonObject bill = StandIn.rows("journal_entries").get(1).getAsJsonObject();
        assertEquals("PAY0002 是 李华", bill.get("项目").getAsString() + " " + bill.get("审核状态").getAsString() + " "
                + bill.get("审核人").getAsString());
    }
}
