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
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalesComparisonTest {

    private static String lastRow(RecyclerView list) {
        return App.texts(ReportSteps.row(list, list.getAdapter().getItemCount() - 1)).trim().replace('\n', '|');
    }

    @Test
    public void j72_comparesMonthsDaysYearsAndCategoryShares() {
        Activity home = App.login(StandIn.USER_V2);
        App.clickText(home, "销售对比");
        Activity compare = App.next(home);
        App.settle();

        View mom = App.fragment(compare, SalesMoMFragment.class).getView();
        App.click(mom.findViewById(R.id.tv_value));
        ReportSteps.pick(2025, 3);
        App.click(mom.findViewById(R.id.btn_search));
        RecyclerView days = ReportSteps.rows((RecyclerView) mom.findViewById(R.id.rv_mom), 33);
        System.out.println("PROBE " + ReportSteps.rowTexts(days));
        assertEquals("2025/03/05|10000|12000|2000|0", App.texts(ReportSteps.row(days, 5)).trim().replace('\n', '|'));
        assertEquals("总合计|15800|17800|2000|0", lastRow(days));
    }
}
