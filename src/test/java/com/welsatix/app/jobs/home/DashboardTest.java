/*
 * Seeds today's sales, an older sale, a new member and a reception in StandIn, then logs in as
 * USER_V2 to check the 首页 dashboard. The figures are checked for all shops and for one chosen
 * shop, along with the ranking whose rows open a shop's details. HomeSupport supplies sale, line,
 * today and the ranking cells.
 */
package com.welsatix.app.jobs.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.StoresDetailsActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.welsatix.app.jobs.home.HomeSupport.line;
import static com.welsatix.app.jobs.home.HomeSupport.sale;
import static com.welsatix.app.jobs.home.HomeSupport.today;
import static org.junit.Assert.assertEquals;

/** The 首页 dashboard of today, all shops or one, and the per-shop ranking, from the stored sales and members. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void showsTodaysFiguresOfAllShopsOrOneAndRanksTheShops() {
        StandIn.start();
        // Today's sales are 3380 plus 6620 at SZ01 and 4000 at SZ02, 14000 in all. Only the 按重
        // line counts as 素金: 3380 of 14000 is 24.14%, leaving 10620 at 75.86%. The older sale of
        // 999 is left out.
        sale("T-SZ01-1", "SZ01", "E001", today(), line("按重", "1", "5.2", "3380"), line("按件", "1", "0.3", "6620"));
        sale("T-SZ02-1", "SZ02", "E003", today(), line("按件", "2", "0", "4000"));
        sale("T-SZ01-0", "SZ01", "E001", "2024-05-01", line("按件", "1", "0", "999"));
        // One member filed today at SZ02 and one reception of 3 clients give the 1, 1 and 3 shown
        // below.
        StandIn.call("/test/home/add_member", "顾客编码", "C900", "顾客姓名", "周新", "注册地点编码", "SZ02", "会员建档日期", today());
        StandIn.call("/test/home/add_reception", "location_code", "SZ02", "receivedate", today(), "numberclient", "3");

        Activity home = App.loginAs(StandIn.USER_V2);
        // The ranking's adapter being set marks the day's figures as loaded.
        App.waitFor("today's ranking", () -> ((RecyclerView) home.findViewById(R.id.rv_sale_total)).getAdapter() != null);
        assertEquals("全部门店", App.text(home, R.id.tv_shop));
        assertEquals("14000", App.text(home, R.id.tv_sales_amount));
        assertEquals("素金：3380  (24.14%)", App.text(home, R.id.tv_gold_amount));
        assertEquals("非素：10620  (75.86%)", App.text(home, R.id.tv_nogold_amount));
        assertEquals("2", App.text(home, R.id.tv_invoice_count));
        assertEquals("1", App.text(home, R.id.tv_member_count));
        assertEquals("1", App.text(home, R.id.tv_visitor_count));
        assertEquals("3", App.text(home, R.id.tv_visitor));
        RecyclerView ranking = home.findViewById(R.id.rv_sale_total);
        // Shops are ranked by today's sales: 10000, then 4000, then the shop with no sale at 0.
        assertEquals(Arrays.asList("深圳华强店", "深圳东门店", "广州天河店"), HomeSupport.cells(ranking, R.id.tv_shop));
        assertEquals(Arrays.asList("10000", "4000", "0"), HomeSupport.cells(ranking, R.id.tv_price));

        App.click(home, R.id.ll_choose_shop);
        // Choosing 深圳东门店 limits the figures to SZ02: 4000, none of it 素金, so 0 (0%) against 4000
        // (100.0%), with one invoice.
        App.clickOnTop("深圳东门店");
        App.waitText(home, R.id.tv_sales_amount, "4000");
        assertEquals("深圳东门店", App.text(home, R.id.tv_shop));
        assertEquals("素金：0  (0%)", App.text(home, R.id.tv_gold_amount));
        assertEquals("非素：4000  (100.0%)", App.text(home, R.id.tv_nogold_amount));
        assertEquals("1", App.text(home, R.id.tv_invoice_count));

        // Row 1 of the ranking opens StoresDetailsActivity with today as startDate and the shop
        // code quoted as 'SZ02'.
        Lists.clickRow(ranking, 1);
        Intent details = App.nextIntent(home);
        assertEquals(StoresDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(today(), details.getStringExtra("startDate"));
        assertEquals("'SZ02'", details.getStringExtra("location"));
    }
}
