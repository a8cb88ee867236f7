/*
 * Walks 销售对比's three reports for the v2 user: 环比 over the days of March 2025 with and without old
 * material, 占比 of categories for that month, then 同比 for one shop over two periods. Each report is
 * a fragment of the same screen reached through ReportSteps, and its rows are compared as cell
 * texts joined by '|'.
 */
package com.welsatix.app.jobs.reports;

import static com.welsatix.app.jobs.reports.ReportSteps.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welsatix.app.R;
import com.welsatix.app.activitynew.proportion.fragment.SalesMoMFragment;
import com.welsatix.app.activitynew.proportion.fragment.SalesYoYFragment;
import com.welsatix.app.activitynew.proportion.fragment.SortRatioV2Fragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalesComparisonTest {

    /**
     * Reads the adapter's last row, which in these tables is the 总合计 line; an empty adapter would
     * ask for row -1.
     */
    private static String lastRow(RecyclerView list) {
        return Lists.rowLine(list, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void comparesMonthsDaysYearsAndCategoryShares() {
        Activity compare = App.open(App.login(StandIn.USER_V2), "销售对比");

        View mom = ReportSteps.daysOfMarch2025(compare);
        RecyclerView days = (RecyclerView) mom.findViewById(R.id.rv_mom);
        assertEquals("2025/03/05|10000|12000|2000|0", Lists.rowLine(days, 5));
        assertEquals("总合计|15800|17800|2000|0", lastRow(days));
        App.click(mom.findViewById(R.id.tv_barring));
        // tv_barring takes old material out: the total row goes from 15800|17800|2000|0 to
        // 17800|17800|0|0, the first figure gaining the 2000 the third loses. The new answer
        // arrives later, so the test waits for it.
        App.waitFor("the month without old material", () -> lastRow(days).equals("总合计|17800|17800|0|0"));

        App.clickText(compare, "占比");
        View shares = ReportSteps.period(compare, SortRatioV2Fragment.class, day(2025, 3, 1), day(2025, 3, 31));
        // Six rows are the header, four categories and the total. Each share is its amount over
        // 19800, for example 10100 / 19800 = 51.01%.
        RecyclerView ratio = Lists.rows((RecyclerView) shares.findViewById(R.id.rv_ratio), 6);
        assertEquals("货品种类|旧料类别|总销售额|占比\n黄金|10100|51.01%\n钻石|6200|31.31%\n黄金旧料|2000|10.1%\n珍珠|1500|7.58%\n"
                + "总合计|合计|19800.00|100%\n", Lists.rowLines(ratio));

        App.click(compare, R.id.ll_filter);
        Activity filter = App.next(compare);
        // Only this shop is picked in the filter, so the 同比 totals below are that shop's.
        Lists.clickRow((RecyclerView) filter.findViewById(R.id.rv_location), "深圳东门店");
        App.click(filter, R.id.btn_ok);
        App.finishInto(compare, filter);
        App.clickText(compare, "同比");
        View yoy = ReportSteps.fragmentView(compare, SalesYoYFragment.class);
        App.click(yoy.findViewById(R.id.tv_value));
        App.pick(2025, 3);
        App.type(compare, R.id.et_counter, "1");
        App.click(yoy.findViewById(R.id.btn_search));
        // A period count of 1 is refused with a toast; 2 compares March 2025 with March 2024.
        App.waitToast("对比期数不可小于2");
        App.type(compare, R.id.et_counter, "2");
        App.click(yoy.findViewById(R.id.btn_search));
        // 65 rows are the header plus, for each of the two periods, 31 days and a 总合计 line: 1 + 2
        // × 32.
        RecyclerView years = Lists.rows((RecyclerView) yoy.findViewById(R.id.rv_yoy), 65);
        String shown = Lists.rowLines(years);
        assertTrue(shown, shown.startsWith("期数|日期|总金额|纯销售|旧料|退换\n"));
        assertTrue(shown, shown.contains("\n1|2025/03/20|4300|4300|0|0\n") && shown.contains("\n1|总合计|4300|4300|0|0\n"));
        assertTrue(shown, shown.contains("\n2|2024/03/12|2000|2000|0|0\n") && shown.endsWith("\n2|总合计|2000|2000|0|0\n"));
    }
}
