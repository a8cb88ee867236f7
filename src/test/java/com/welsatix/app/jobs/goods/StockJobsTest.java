/*
 * Drives the stock screens through Robolectric as a user would, with the App and Lists helpers
 * clicking views and waiting for StandIn's answers, then checks the figures and rows shown. It
 * covers stock lookup drilled down from location to piece, the v2 inventory report, pie-chart
 * analysis, the stock-in report, and making, selecting, listing and settling transfers. The
 * helpers at the end open pickers, read pie slices and compare screen text. The later transfer
 * tests rely on sendTwoPiecesFromSz01ToSz02 producing order DB0004, which lineState reads back
 * from StandIn.
 */
package com.welsatix.app.jobs.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.github.mikephil.charting.data.PieEntry;
import com.welsatix.app.R;
import com.welsatix.app.activity.inventoryManger.TotalPricePieActivity;
import com.welsatix.app.activitynew.goodstransfer.GoodsTransferActivity;
import com.welsatix.app.activitynew.homepage.fragment.HomePageFragment;
import com.welsatix.app.activitynew.homepage.reportfragment.InventoryReportFragment;
import com.welsatix.app.jobs.reports.ReportSteps;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.TransferApiService;
import com.welsatix.app.fragment.inventoryManger.PiechartFragment1;
import com.welsatix.app.fragment.inventoryManger.PiechartFragment4;
import com.welsatix.app.fragment.inventoryManger.PiechartFragment5;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;
import com.welsatix.app.utils.OutXMLJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The stock jobs from the v1 and v2 homes against the stand-in's seeded stock, stock-ins and transfers. */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {

    @Test
    public void looksUpStockByLocationCategoryAndDetail() {
        // stockSearch returns only once both pickers have their lists, so the location and
        // category screens opened below are never empty.
        Activity search = stockSearch(App.login(StandIn.USER_V1));
        Activity locations = App.openBy(search, R.id.rl_choose_address);
        // With the tree's choice cleared by tv_ok, going back is refused with a toast and the
        // picker stays in use for the rows chosen next.
        App.click(locations, R.id.tv_ok);
        locations.onBackPressed();
        assertEquals("至少选择一个地点", ShadowToast.getTextOfLatestToast());
        // The positions count the tree's rows as they stand at each click.
        choose(locations, 0, 1, 2, 3);
        locations.onBackPressed();
        // finishInto hands the picker's result back to the search screen before the category
        // picker is opened.
        App.finishInto(search, locations);
        Activity sorts = App.openBy(search, R.id.rl_choose_sort);
        App.click(sorts, R.id.tv_ok);
        choose(sorts, 0, 1, 2);
        sorts.onBackPressed();
        App.finishInto(search, sorts);

        // btn_get_sales2 opens the list by location. Each row click below goes one level deeper:
        // location, category, summary, then the pieces.
        App.click(search, R.id.btn_get_sales2);
        Activity byLocation = App.next(search);
        ListView rows = Lists.linesAtLeast(byLocation, R.id.lv_data, 2);
        // assertShows needs these texts next to each other and in this order in the screen text.
        assertShows(byLocation, "深圳东门店", "5.000", "5.980", "7960.00", "2", "3680.00");
        clickListRow(rows, 0);
        Activity byCategory = App.next(byLocation);
        ListView cats = Lists.linesAtLeast(byCategory, R.id.lv_data, 1);
        assertShows(byCategory, "深圳华强店", "钻石");
        clickListRow(cats, 0);
        Activity summary = App.next(byCategory);
        ListView sums = Lists.linesAtLeast(summary, R.id.lv_data, 1);
        assertShows(summary, "深圳华强店", "钻石", "18K金", "戒指", "6.450", "6.750", "16760.00", "2", "7800.00");
        clickListRow(sums, 0);
        Activity detail = App.next(summary);
        Lists.linesAtLeast(detail, R.id.lv_data, 2);
        assertShows(detail, "A0001001", "3200", "钻石", "戒指", "JZ-18K-001", "18K金钻石女戒", "2.35", "2.45", "6880");
        assertShows(detail, "A0001002", "4600");

        // The same stock is then reached from the v2 reports tab. Clicking 黄金 and then 手镯 opens
        // the pieces of that kind.
        Activity home = ReportSteps.reportsTab("库存报表");
        RecyclerView kinds = ReportSteps.fragmentView(home, InventoryReportFragment.class).findViewById(R.id.rv_sort);
        Lists.clickRow(kinds, "黄金");
        Lists.clickRow(kinds, "手镯");
        Activity pieces = App.next(home);
        RecyclerView rowsOfPieces = pieces.findViewById(R.id.rv_inventory_detail);
        Lists.clickRow(rowsOfPieces, "A0001004");
        Activity product = App.next(pieces);
        // waitText holds until the barcode is shown, so the description and price read below
        // belong to the loaded product.
        App.waitText(product, R.id.tv_barcode, "A0001004");
        assertEquals("足金手镯", App.text(product, R.id.tv_productDesc));
        assertEquals("18900", App.text(product, R.id.tv_invPrice));
    }

    @Test
    public void theStockReportOfAUserWhoMayNotSeeCostsShowsItsCategories() {
        StandIn.start();
        // The cost right of 库存查询 is turned off before login, so the home loads a user without it.
        StandIn.call("/test/home/set_permission", "FunctionName", "APP_库存查询", "viewnetprice", "False");
        Activity home = App.loginAs(StandIn.USER_V2);
        // The report is opened only once the home fragment's accessFunctionName is filled, so the
        // permission set above is the one in effect.
        App.waitFor("the user's permissions", () -> App.filled(App.fragment(home, HomePageFragment.class), "accessFunctionName"));
        App.clickText(home, "报表");
        App.clickWhenShown(home, "库存报表");
        View report = ReportSteps.fragmentView(home, InventoryReportFragment.class);
        Lists.rowsShowing((RecyclerView) report.findViewById(R.id.rv_sort), "黄金");
        // Quantity and retail totals are still shown without the cost right.
        assertEquals("2111", App.text(report, R.id.tv_all_qty));
        assertEquals("82140.00", App.text(report, R.id.tv_total_retail_price));
    }

    @Test
    public void analysesTheStockOfTwoShopsInPieCharts() {
        Activity search = stockSearch(App.login(StandIn.USER_V1));
        // Location rows 1, 2 and 3 make a choice with no stock, and the search ends in the 暂无数据
        // toast.
        chooseLocations(search, 1, 2, 3);
        App.click(search, R.id.btn_get_sales);
        App.next(search);
        App.waitToast("暂无数据");

        // Rows 0, 1, 3 and 4 cover two shops. Their summary needs at least three lines before
        // tv_ok leads on to the pies.
        chooseLocations(search, 0, 1, 3, 4);
        App.click(search, R.id.btn_get_sales);
        Activity summary = App.next(search);
        Lists.linesAtLeast(summary, R.id.lv_data, 3);
        App.click(summary, R.id.tv_ok);
        Activity pies = App.next(summary);
        // The first pie splits the two shops 33.3 to 66.7 percent, and the gold pie 51.0 to 49.0.
        assertEquals(Arrays.asList(33.3f, 66.7f), slices(pies, PiechartFragment1.class));
        App.click(pies, R.id.tv_ok);
        Activity goldPies = App.next(pies);
        assertEquals(Arrays.asList(51.0f, 49.0f), slices(goldPies, PiechartFragment4.class));
    }

    @Test
    public void theGoldWeightPieOfStockWithoutGoldShowsAShareOfNought() {
        // started by intent: every category the picker offers has stock with gold weight (物料 is not offered), so the
        // gold pies get SZ01's 物料 summary as the summary screen would hand it on
        StandIn.start();
        JsonObject li = StandIn.login(StandIn.USER_V1);
        // getStockSummary is called directly for SZ01's WL category without the cost right. The
        // text that OutXmlJson makes of the answer is handed to TotalPricePieActivity as its
        // jsonStr extra.
        String packaging = OutXMLJson.OutXmlJson(StandIn.call("/IsxApp.asmx/getStockSummary", "sxUnionID", li.get("sxunionid").getAsString(),
                "access_token", li.get("access_token").getAsString(), "Location", "'SZ01'", "Sort", "'WL'", "canViewNetPrice", "False"));
        Activity goldPies = App.start(new Intent(RuntimeEnvironment.getApplication(), TotalPricePieActivity.class).putExtra("jsonStr", packaging));
        // With no gold weight, the charts still draw slices of 0, one in the first and two in the
        // second, rather than none.
        assertEquals(Arrays.asList(0.0f), slices(goldPies, PiechartFragment4.class));
        assertEquals(Arrays.asList(0.0f, 0.0f), slices(goldPies, PiechartFragment5.class));
    }

    @Test
    public void checksGoodsReceivedInAPeriodAndAnOrdersLines() {
        Activity report = App.open(App.login(StandIn.USER_V2), "入库报表查询");
        // pickDate takes year, month and day. The first search has its start after its end and is
        // refused with a toast.
        pickDate(report, R.id.ll_start_date, 2024, 6, 30);
        pickDate(report, R.id.ll_end_date, 2024, 1, 1);
        App.click(report, R.id.btn_search);
        App.next(report);
        App.waitToast("开始日期不能晚于结束日期");

        // This range finds three orders. The first is RK0001 of 深圳华强店, and its lines include the
        // three barcodes checked below.
        pickDate(report, R.id.ll_start_date, 2024, 3, 1);
        pickDate(report, R.id.ll_end_date, 2024, 5, 31);
        App.click(report, R.id.btn_search);
        Activity orders = App.next(report);
        RecyclerView list = orders.findViewById(R.id.rv_summary);
        Lists.rows(list, 3);
        Lists.clickRow(list, 0);
        assertShows(orders, "RK0001", "深圳华强店");
        Activity lines = App.next(orders);
        // The wait holds until the lines have loaded. The assertion then prints the whole screen
        // text if any barcode is missing.
        App.waitFor("the order's lines", () -> App.texts(lines).contains("A0001001"));
        String shown = App.texts(lines);
        assertTrue(shown, shown.contains("A0001001") && shown.contains("A0001002") && shown.contains("A0001007"));
    }

    @Test
    public void sendsTwoPiecesToAnotherShop() {
        Activity transfers = App.open(App.login(StandIn.USER_V2), "货品调配");
        Activity places = App.openBy(transfers, R.id.ll_add);
        App.click(places, R.id.tv_choose);
        // Going on before any place is chosen only gives the 请先选择调货地点 toast.
        assertEquals("请先选择调货地点", ShadowToast.getTextOfLatestToast());
        App.dialogClosed("the transfer places");
        App.click(places, R.id.ll_off_place);
        // App.pick chooses by position in the list just opened: the first place sends and the
        // second receives. The screen then shows 深圳华强店, the sending shop SZ01.
        App.pick(0);
        App.click(places, R.id.ll_into_place);
        App.pick(1);
        assertShows(places, "深圳华强店");
        Activity begin = App.openBy(places, R.id.tv_choose);

        Activity goods = App.openBy(begin, R.id.ll_goods_choose);
        App.search(goods, R.id.et_code, "A000100");
        RecyclerView found = goods.findViewById(R.id.rv_other_search);
        Lists.rows(found, 3);
        // Row 0 is clicked twice, and the saved order below holds A0001001 and A0001002. The toast
        // after the second click names A0001002.
        Lists.clickRow(found, 0);
        Lists.clickRow(found, 0);
        assertEquals("货品“A0001002”添加成功", ShadowToast.getTextOfLatestToast());

        Activity submit = App.openBy(begin, R.id.ll_submit);
        App.dialogClosed("the places of the order");
        App.type(submit, R.id.et_remark, "补货");
        App.click(submit, R.id.btn_ok);
        App.waitToast("保存调货单成功");
        // The new order is looked up in StandIn's transfers table by number DB0004. Its sending
        // and receiving codes follow the places picked, and its lines follow the order the pieces
        // were added.
        JsonObject order = StandIn.row("transfers", "调货单号", "DB0004");
        assertEquals("SZ01", order.get("转出地点编码").getAsString());
        assertEquals("SZ02", order.get("转入地点编码").getAsString());
        JsonArray lines = order.getAsJsonArray("lines");
        assertEquals(2, lines.size());
        assertEquals("A0001001", lines.get(0).getAsJsonObject().get("条码号").getAsString());
        assertEquals("A0001002", lines.get(1).getAsJsonObject().get("条码号").getAsString());
    }

    @Test
    public void selectsAllOfTheShopsGoodsBeforeAnyAreListed() {
        Activity places = App.openBy(App.open(App.login(StandIn.USER_V2), "货品调配"), R.id.ll_add);
        App.click(places, R.id.ll_off_place);
        App.pick(0);
        App.click(places, R.id.ll_into_place);
        App.pick(1);
        Activity goods = App.openBy(App.openBy(places, R.id.tv_choose), R.id.ll_goods_choose);
        // The tv_pu_huo filter is applied and select-all is pressed before any goods are listed,
        // and the count stays at 已选0件.
        App.click(goods, R.id.ll_filter);
        App.click(goods, R.id.tv_pu_huo);
        App.click(goods, R.id.btn_ok);
        App.click(goods, R.id.cb_all);
        assertEquals("已选0件", App.text(goods, R.id.tv_choose_num));
    }

    @Test
    public void transferListKeepsItsTabWhenTheScreenIsRecreated() {
        App.login(StandIn.USER_V2);
        sendTwoPiecesFromSz01ToSz02();
        // setup takes the activity through create, start and resume, and recreate destroys and
        // rebuilds it as a configuration change would. The rebuilt screen must still show DB0004
        // on its first tab.
        ActivityController<GoodsTransferActivity> transfers = Robolectric.buildActivity(GoodsTransferActivity.class).setup();
        transfers.recreate();
        App.waitFor("the transfer on the first tab", () -> App.texts(transfers.get()).contains("DB0004"));
    }

    @Test
    public void transferTabsLeftBeforeTheirAnswerShowNoError() {
        Activity home = App.login(StandIn.USER_V2);
        sendTwoPiecesFromSz01ToSz02();
        Activity transfers = App.open(home, "货品调配");
        TabLayout tabs = transfers.findViewById(R.id.tl_transfer);
        // Tab 3 is left at once, so its answer can arrive while the first tab is showing. settle
        // runs the pending work, and no 获取调货单异常 dialog may have appeared.
        tabs.getTabAt(3).select();
        tabs.getTabAt(0).select();
        App.waitFor("the transfer on the first tab", () -> App.texts(transfers).contains("DB0004"));
        App.settle();
        assertFalse(App.dialogTexts(), App.dialogTexts().contains("获取调货单异常"));
    }

    @Test
    public void receivesOneTransferredPieceAndReturnsTheOther() {
        Activity home = App.login(StandIn.USER_V1);
        sendTwoPiecesFromSz01ToSz02();
        // openV1 opens the transfer menu of the v1 home. btn_get_start searches with the screen's
        // defaults, which find the one order.
        Activity menu = App.openV1(home, "货品调配");
        App.clickText(menu, "调货单查询");
        Activity search = App.next(menu);
        App.click(search, R.id.btn_get_start);
        Activity orders = App.next(search);
        RecyclerView list = orders.findViewById(R.id.lv_data);
        Lists.rows(list, 1);
        Lists.clickRow(list, 0);
        Activity lines = App.next(orders);
        RecyclerView items = lines.findViewById(R.id.lv_data);
        Lists.rows(items, 2);

        App.click(lines, R.id.tv_ok);
        App.chooseItem("点收货品");
        // With no row chosen, choosing 点收货品 only gives the 您未选择任何条目 toast.
        assertEquals("您未选择任何条目", ShadowToast.getTextOfLatestToast());

        Lists.clickRow(items, 0);
        App.click(lines, R.id.tv_ok);
        App.chooseItem("点收货品");
        App.waitFor("the receipt", lineState("1", "已点收"));
        Lists.clickRow(items, 0);
        Lists.clickRow(items, 1);
        App.click(lines, R.id.tv_ok);
        App.chooseItem("回收货品");
        App.waitFor("the return", lineState("2", "已回收"));
        assertEquals("SZ02", StandIn.row("products", "条码号", "A0001001").get("地点编码").getAsString());
        assertEquals("SZ01", StandIn.row("products", "条码号", "A0001002").get("地点编码").getAsString());
    }

    /** 库存查询 on the v1 home, once it has the places and categories its pickers offer (the home's answers, else its own). */
    private static Activity stockSearch(Activity home) {
        Activity search = App.openV1(home, "库存查询");
        // The wait ends once both fields, read through App.field, are non-empty text.
        App.waitFor("the places and categories", () -> !String.valueOf(App.field(search, "locationListStr")).isEmpty()
                && !String.valueOf(App.field(search, "groupListStr")).isEmpty());
        return search;
    }

    /**
     * The order that sending goods to another shop makes, saved by the sending shop's user (zhang, SZ01) through the
     * app's transfer client.
     */
    private static void sendTwoPiecesFromSz01ToSz02() {
        JsonObject zhang = StandIn.login(StandIn.USER_V2);
        Map<String, String> order = new HashMap<>();
        order.put("sxUnionID", zhang.get("sxunionid").getAsString());
        order.put("access_token", zhang.get("access_token").getAsString());
        // TranDate is today in yyyy-MM-dd with the ROOT locale, so the digits and separators do
        // not vary with the default locale.
        order.put("TranDate", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date()));
        order.put("FmLocation", "SZ01");
        order.put("ToLocation", "SZ02");
        order.put("Remark", "补货");
        // MatchMethod PartNo makes each itemCode a part number, JZ-18K-001 and JZ-18K-002, where
        // GoodsRulesTest matches by barcode.
        order.put("MatchMethod", "PartNo");
        order.put("dataString", "{\"Rows\":[{\"itemCode\":\"JZ-18K-001\",\"Qty\":\"1\",\"Weight\":\"\"},"
                + "{\"itemCode\":\"JZ-18K-002\",\"Qty\":\"1\",\"Weight\":\"\"}]}");
        // errcode 1 means the order was saved. Any refusal fails the calling test here, before its
        // screens are opened.
        assertEquals("1", NewRetrofitClient.INSTANCE.getRetrofit().create(TransferApiService.class)
                .saveStockTransfer(order).blockingFirst().errcode);
    }

    /**
     * Makes a check for App.waitFor that reads DB0004 afresh from StandIn on every call. It
     * compares the 确认状态 of the given line, counted from 1, hence the minus one. A number past the
     * last line throws IndexOutOfBoundsException.
     */
    static Callable<Boolean> lineState(final String line, final String state) {
        return () -> {
            JsonArray lines = StandIn.row("transfers", "调货单号", "DB0004").getAsJsonArray("lines");
            return state.equals(lines.get(Integer.parseInt(line) - 1).getAsJsonObject().get("确认状态").getAsString());
        };
    }

    /** Opens a date row's picker, turns its wheels to the date and confirms. */
    private static void pickDate(Activity screen, int row, int year, int month, int day) {
        App.click(screen, row);
        App.pick(year, month, day);
    }

    /** Clears the location tree, clicks its rows in turn and returns the choice to the search screen. */
    static void chooseLocations(Activity search, int... rows) {
        // tv_ok is pressed before any row so the tree starts with no choice. onBackPressed and
        // finishInto then deliver the chosen rows to the search screen.
        Activity tree = App.openBy(search, R.id.rl_choose_address);
        App.click(tree, R.id.tv_ok);
        choose(tree, rows);
        tree.onBackPressed();
        App.finishInto(search, tree);
    }

    /** The percentages of the pie a chart fragment of the screen shows, once drawn. */
    static List<Float> slices(Activity screen, Class<? extends Fragment> chart) {
        final Fragment f = App.fragment(screen, chart);
        // The pie counts as drawn once its data is set. The view is looked up again after the wait
        // to read it.
        App.waitFor("the pie", () -> ((PieChart) f.getView().findViewById(R.id.spread_pie_chart)).getData() != null);
        List<Float> out = new ArrayList<>();
        // Only the first data set is read, one value per slice in entry order.
        for (PieEntry e : ((PieChart) f.getView().findViewById(R.id.spread_pie_chart)).getData().getDataSetByIndex(0).getValues()) {
            out.add(e.getValue());
        }
        return out;
    }

    /** The screen shows these texts one after another. */
    static void assertShows(Activity screen, String... texts) {
        String shown = App.texts(screen);
        // Each text is followed by a newline and the whole is searched as one block. So the texts
        // must be adjacent and in order in App.texts, with a line break after the last.
        StringBuilder b = new StringBuilder();
        for (String t : texts) {
            b.append(t).append('\n');
        }
        assertTrue(shown, shown.contains(b.toString()));
    }

    /** Clicks tree rows in turn (a closed node opens, a leaf toggles). */
    static void choose(Activity tree, int... positions) {
        ListView list = tree.findViewById(R.id.treeview);
        for (int p : positions) {
            // Each click settles before the next, so rows that a click brings up are in place for
            // the positions that follow.
            clickListRow(list, p);
        }
    }

    static void clickListRow(ListView list, int position) {
        // getView builds the row afresh with no recycled view. performItemClick fires the list's
        // item listener with that view, position and id, and settle lets the resulting work run.
        ListAdapter a = list.getAdapter();
        list.performItemClick(a.getView(position, null, list), position, a.getItemId(position));
        App.settle();
    }
}
