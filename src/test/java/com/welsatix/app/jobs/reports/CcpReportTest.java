/*
 * Drives the ccp report of the v2 员工报表 tab through the UI and checks its figures against the
 * seeded sales. The first test loads March 2025, narrows it with the shop filter popup, opens the
 * per-employee detail table, and checks the toast shown when the chosen shops have no staff.
 * figures() joins six summary fields so that a whole screen state is checked in one assertion. The
 * second test starts the detail screen directly with a hand-built row.
 */
package com.welsatix.app.jobs.reports;

import static com.welsatix.app.jobs.reports.ReportSteps.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welsatix.app.R;
import com.welsatix.app.activitynew.ccp.CcpReportDetailActivity;
import com.welsatix.app.activitynew.ccp.bean.GetCcpInfoBean;
import com.welsatix.app.activitynew.homepage.reportfragment.EmployeeReportFragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CcpReportTest {

    /**
     * Space-joins target, turnover, finish ratio, jewelry turnover, gold turnover and customers
     * received, in that order, e.g. 38000 17800 46.84% 7700 10100 3.
     */
    private static String figures(Activity ccp) {
        return App.text(ccp, R.id.tv_target) + " " + App.text(ccp, R.id.tv_turnover) + " "
                + App.text(ccp, R.id.tv_finish) + " " + App.text(ccp, R.id.tv_turnover_jewelry) + " "
                + App.text(ccp, R.id.tv_turnover_gold) + " " + App.text(ccp, R.id.tv_reception_customer);
    }

    /** Opens the filter, toggles the shops shown by these names and confirms. */
    private static void filterShops(Activity ccp, String... shops) {
        App.click(ccp, R.id.ll_screen);
        View popup = App.topWindow();
        App.click(popup.findViewById(R.id.ll_location));
        RecyclerView list = popup.findViewById(R.id.rv_location);
        // Each click toggles a shop, so naming a shop that is already chosen deselects it.
        for (String shop : shops) {
            Lists.clickRow(list, shop);
        }
        App.click(popup.findViewById(R.id.btn_ok));
    }

    @Test
    public void kpiTableOfTheMonthForAllShopsAndOneShop() {
        Activity home = ReportSteps.reportsTab("员工报表");
        App.click(ReportSteps.fragmentView(home, EmployeeReportFragment.class).findViewById(R.id.ll_ccp));
        Activity ccp = App.next(home);
        // Waits for the first load before the period is changed, so the answer for the chosen
        // period is not confused with the first one.
        App.waitFor("the first load", () -> App.text(ccp, R.id.tv_target).length() > 0);
        ReportSteps.choosePeriod(ccp, ccp.findViewById(R.id.ll_date), day(2025, 3, 1), day(2025, 3, 31));
        App.waitText(ccp, R.id.tv_target, "38000");
        // Finish is turnover over target: 17800 / 38000 = 46.84%, and turnover splits into 7700
        // jewelry + 10100 gold.
        assertEquals("38000 17800 46.84% 7700 10100 3", figures(ccp));

        filterShops(ccp, "深圳东门店");
        App.waitText(ccp, R.id.tv_target, "8000");
        // For one shop: 4300 / 8000 = 53.75%, all of it gold.
        assertEquals("8000 4300 53.75% 0 4300 1", figures(ccp));
        App.click(ccp, R.id.tv_choose);
        Activity detail = App.next(ccp);
        String table = App.texts(detail.findViewById(R.id.ll_ccp)).replace('\n', '|');
        assertTrue(table, table.contains("|李华|深圳东门店|店员|晚班|E002|8000|3000|5000|"));

        // 深圳东门店 is toggled off again, which leaves only 总部仓库, and that shop has no employees.
        filterShops(ccp, "深圳东门店", "总部仓库");
        App.waitToast("所选门店没有员工");
    }

    @Test
    public void detailTableShowsARowWhoseRatiosAreMissing() {
        App.login(StandIn.USER_V2);
        GetCcpInfoBean.DataBean row = new GetCcpInfoBean.DataBean();
        row.setEmployeeName("李华");
        row.setFinish("0.5");
        ArrayList<GetCcpInfoBean.DataBean> rows = new ArrayList<>();
        rows.add(row);
        // Opened directly with a one-row list under the extra ccpDataBeans; every other field of
        // the row stays unset.
        Activity detail = App.start(new Intent(RuntimeEnvironment.getApplication(), CcpReportDetailActivity.class)
                .putExtra("ccpDataBeans", rows));
        String table = App.texts(detail.findViewById(R.id.ll_ccp)).replace('\n', '|');
        // The finish value 0.5 must appear as 50.0%, and the row must render even though its other
        // ratios are missing.
        assertTrue(table, table.contains("|李华|") && table.contains("|50.0%|"));
        App.dialogClosed("the table");
    }
}
