/*
 * Drives the v1 销售业绩查询 form for the v2 user and drills through its LockTableView tables. It goes
 * from shops for March 2025 to one shop's categories and then to one category's sale lines. It
 * then opens a shop with no rows and finally queries April. Each table is read as all texts under
 * contentView joined by '|', so every assertion is a run of cells in display order.
 */
package com.welsatix.app.jobs.reports;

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
public class StoreSalesTest {

    /** On the 销售业绩查询 form: the dates (y, m, d) and 查询. */
    static void query(Activity form, int[] from, int[] to) {
        // days waits for the form's shop and kind lists before the wheels are used, so the 查询 sent
        // next carries them.
        ReportSteps.days(form, from, to);
        App.click(form, R.id.btn_get_sales);
    }

    @Test
    public void storeSalesByShopThenCategoryThenLines() {
        Activity home = App.login(StandIn.USER_V2);
        Activity form = App.openBy(home, R.id.tv_old_sale);
        query(form, new int[]{2025, 3, 1}, new int[]{2025, 3, 31});
        Activity shops = App.next(form);
        // The table is read only once the list below the locked header holds 5 rows.
        RecyclerView table = ReportSteps.tableRows(shops.findViewById(R.id.contentView), 5);
        String shown = App.texts(shops.findViewById(R.id.contentView)).replace('\n', '|');
        // Each 合计 column is sales plus old material, and 合计(不含积分) adds both groups: for 深圳华强店,
        // 7700 + (5800 − 2000) = 11500.
        assertTrue(shown, shown.startsWith("门店|非素销售|非素旧料|非素合计|素金销售|素金旧料|素金合计|积分礼品|合计(不含积分)|合计(含积分)|"
                + "深圳华强店|7700.00|0.00|7700.00|5800.00|-2000.00|3800.00|0.00|11500.00|11500.00|"
                + "深圳东门店|0.00|0.00|0.00|4300.00|0.00|4300.00|0.00|4300.00|4300.00|"));
        // The total row adds up the shops, 11500 + 4300 = 15800, with old material counted
        // negative.
        assertTrue(shown, shown.endsWith("|合计|7700.00|0.00|7700.00|10100.00|-2000.00|8100.00|0.00|15800.00|15800.00|"));
        Lists.clickRow(table, 0);
        Activity categories = App.next(shops);
        RecyclerView byCategory = ReportSteps.tableRows(categories.findViewById(R.id.contentView), 5);
        shown = App.texts(categories.findViewById(R.id.contentView)).replace('\n', '|');
        assertTrue(shown, shown.contains("|深圳华强店|黄金|5800.00|0.00|0.00|0.00|0.00|5800.00|1|0|0|1.0|10.00|0.00|0.00|10.00|"));
        // Old material shows as a negative amount, -2000.00, which lowers the shop's 素金 total.
        assertTrue(shown, shown.contains("|深圳华强店|黄金旧料|0.00|0.00|0.00|1900.00|2000.00|-2000.00|0|0|1|0.0|0.00|0.00|5.00|-5.00|"));
        Lists.clickRow(byCategory, 1);
        Activity lines = App.next(categories);
        ReportSteps.tableRows(lines.findViewById(R.id.contentView), 1);
        shown = App.texts(lines.findViewById(R.id.contentView)).replace('\n', '|');
        assertTrue(shown, shown.contains("|1|2025-03-05|华强店散客|张敏|王芳|销售|足金龙凤手镯|6000|0.97|5800|450|580|550|300|0|0|5800|B0000302|"));
        // Closing the two drill-down screens leaves the shop table on top, so its row 2 can be
        // clicked next.
        lines.finish();
        categories.finish();

        // Row 2 of the shop table has nothing to show: the next screen opens and only toasts
        // 未查询到结果.
        Lists.clickRow(table, 2);
        Activity empty = App.next(shops);
        App.waitToast("未查询到结果");
        empty.finish();
        // Finishing the shop table returns to the form, whose lists are already filled, so query
        // can run again for April.
        shops.finish();

        query(form, new int[]{2025, 4, 1}, new int[]{2025, 4, 30});
        Activity april = App.next(form);
        ReportSteps.tableRows(april.findViewById(R.id.contentView), 5);
        shown = App.texts(april.findViewById(R.id.contentView)).replace('\n', '|');
        // Only 深圳华强店 sold in April, so its row and the 合计 row carry the same figures: 3000 − 800 =
        // 2200.
        assertTrue(shown, shown.contains("|深圳华强店|0.00|0.00|0.00|3000.00|-800.00|2200.00|0.00|2200.00|2200.00|"));
        assertTrue(shown, shown.endsWith("|合计|0.00|0.00|0.00|3000.00|-800.00|2200.00|0.00|2200.00|2200.00|"));
    }
}
