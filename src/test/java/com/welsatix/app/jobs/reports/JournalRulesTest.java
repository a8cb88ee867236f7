package com.welsatix.app.jobs.reports;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.support.App;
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
        ExcelExportTest.openWork(home, "收入与支出");
        Activity form = App.next(home);
        App.settle();
        assertEquals("收入与支出", ReportSteps.text(form, R.id.tv_title));
        App.click(form, R.id.tv_start_date);
        ReportSteps.pick(2025, 3, 10);
        App.click(form, R.id.tv_end_date);
        ReportSteps.pick(2025, 3, 10);
        App.click(form, R.id.btn_open_close);
        App.waitFor("the balances", () -> App.topWindow().findViewById(R.id.tv_close) != null);
        View balances = App.topWindow();
        assertEquals("9200 8900", ReportSteps.text(balances, R.id.tv_open) + " " + ReportSteps.text(balances, R.id.tv_close));
        App.click(balances.findViewById(R.id.tv_cancel));

        App.click(form, R.id.btn_get_sales);
        Activity bills = App.next(form);
        final ListView list = bills.findViewById(R.id.lv_data);
        App.waitFor("the day's bills", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        App.click(bills, R.id.tv_ok);
        App.clickText(App.topWindow(), "审核");
        ReportSteps.waitToast("您未选择任何条目");

        list.performItemClick(list.getChildAt(0), 0, 0);
        App.click(bills, R.id.tv_ok);
        App.clickText(App.topWindow(), "审核");
        ReportSteps.waitToast("操作成功");
        JsonObject bill = StandIn.rows("journal_entries").get(1).getAsJsonObject();
        assertEquals("PAY0002 是 李华", bill.get("项目").getAsString() + " " + bill.get("审核状态").getAsString() + " "
                + bill.get("审核人").getAsString());
    }
}
