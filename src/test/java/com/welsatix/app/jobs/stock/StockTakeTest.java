/*
 * Robolectric tests of the stock-take sheets. They start a sheet for a shop, count typed or
 * scanned barcodes into the local MakeInventory table, upload the counted goods as a batch, and
 * review and approve a sheet's results. Private helpers walk the recurring paths: the first sheet
 * page, the new-sheet chain, finding a sheet by number, opening PD00002's search, counting one
 * barcode and showing a results tab's page. Results are checked in three places: on screen, in the
 * local table through EntityManager's dao, and in StandIn's stocktakes, stocktakeresults and
 * clouddata tables.
 */
package com.welsatix.app.jobs.stock;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.ChooseLocationActivity;
import com.welsatix.app.activity.makeinventory.InventoryResultsActivity;
import com.welsatix.app.activity.makeinventory.InventoryScansActivity;
import com.welsatix.app.activity.makeinventory.ProductInfoActivity;
import com.welsatix.app.activity.makeinventory.RecordDetailsActivity;
import com.welsatix.app.activity.makeinventory.bean.StockTakeBean;
import com.welsatix.app.dao.MakeInventoryDao;
import com.welsatix.app.dao.MakeInventory;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stock-take jobs from the v2 home's 货品盘点 against the stand-in's sheets and the shops' stock. */
@RunWith(RobolectricTestRunner.class)
public class StockTakeTest {

    /** The list of the sheet page shown first (全部). */
    private static RecyclerView sheetList(Activity make) {
        // The wait below also checks getView, because reading the list off a page that has no view
        // yet would fail on a null view.
        FragmentManager pages = ((FragmentActivity) make).getSupportFragmentManager();
        // the pages are made when the first sheets come
        App.waitFor("the sheet pages", () -> !pages.getFragments().isEmpty() && pages.getFragments().get(0).getView() != null);
        // Only the first fragment is read; it is taken as the 全部 page, the one the pager shows
        // first.
        return pages.getFragments().get(0).getView().findViewById(R.id.rv_make_inventory);
    }

    /** 新建 → 货品 → a region → a shop of the popup: asks the stand-in for a new sheet there. */
    private static Activity newSheetAt(Activity make, String shop) {
        // btn_barcode is the popup's 货品. It opens ChooseLocationActivity, where the first of two
        // regions must be 华南, and that region's shop list must hold three rows before the named
        // shop is clicked.
        App.click(make, R.id.ll_add);
        App.click(App.waitView(R.id.btn_barcode));
        Activity choose = App.next(make);
        assertEquals(ChooseLocationActivity.class, choose.getClass());
        RecyclerView regions = Lists.rows(choose, R.id.rv_province, 2);
        assertEquals("华南", Lists.rowText(regions, 0).trim());
        Lists.clickRow(regions, 0);
        RecyclerView shops = (RecyclerView) App.waitView(R.id.rv_area);
        Lists.clickRow(Lists.rows(shops, 3), shop);
        // Returns the location screen rather than the next one, so callers can read the intent it
        // starts or handle the window it raises first.
        return choose;
    }

    /** The position of a sheet in the list. */
    private static int sheetRow(RecyclerView sheets, String number) {
        // A linear scan over the adapter's data by invNo; the index found is the adapter position
        // used to click in that row.
        for (int i = 0; i < sheets.getAdapter().getItemCount(); i++) {
            if (((StockTakeBean.DataBean) Lists.data(sheets).get(i)).getInvNo().equals(number)) {
                return i;
            }
        }
        // A missing number fails the test at once rather than returning a position that would
        // click the wrong row or none.
        throw new AssertionError("no sheet " + number);
    }

    /** The sheet list's 继续盘点 on the unapproved PD00002 → the counting screen → its typed search (no camera here). */
    private static Activity searchOnPD00002(Activity make) {
        RecyclerView sheets = Lists.rows(sheetList(make), 2);
        // btn_go_on is 继续盘点 in the sheet's row; typedSearch then goes on from the counting screen
        // to its typed search for PD00002.
        Lists.clickInRow(sheets, sheetRow(sheets, "PD00002"), R.id.btn_go_on);
        return Steps.typedSearch(make, "PD00002");
    }

    /** Types a barcode into the search screen and counts it; waits for the toast the answer gives. */
    private static void count(Activity search, String barcode, String toast) {
        App.type(search, R.id.et_code, barcode);
        App.click(search, R.id.btn_search);
        // The toast is the only check, so each call must name the exact outcome text, such as
        // 盘点成功, 已盘点 or 没有这个条码.
        App.waitToast(toast);
    }

    @Test
    public void startsAStockTakeSheetForAShopAndForcesASecondOneThatMonth() {
        Activity make = Steps.openFromHome(StandIn.USER_V2, "货品盘点");
        RecyclerView sheets = Lists.rows(sheetList(make), 2);
        assertTrue(Lists.rowText(sheets, 0).contains("PD00003"));
        assertTrue(Lists.rowText(sheets, 1).contains("PD00001"));

        Activity choose = newSheetAt(make, "深圳东门店");
        // The new sheet is passed to the counting screen as a serializable StockTakeBean.DataBean
        // under stockTakeBean, beside its location code and match method.
        Intent scans = App.nextIntent(choose);
        assertEquals(InventoryScansActivity.class.getName(), scans.getComponent().getClassName());
        StockTakeBean.DataBean sheet = (StockTakeBean.DataBean) scans.getSerializableExtra("stockTakeBean");
        // The first new sheet for 深圳东门店 gets PD00005, location code SZ02 and match method BarCode;
        // the second in that month is made only through the force prompt, as PD00006.
        assertEquals("PD00005", sheet.getInvNo());
        assertEquals("SZ02", scans.getStringExtra("locationCode"));
        assertEquals("BarCode", scans.getStringExtra("matchMethod"));

        // a second sheet for that shop in the same month is refused until the user forces it
        choose = newSheetAt(make, "深圳东门店");
        View ask = App.waitWindow("您是否要强制创建一张盘点单");
        assertTrue(App.texts(ask).contains("该地点当月已建立了盘点单号PD00005"));
        App.click(ask.findViewById(R.id.tv_ok));
        scans = App.nextIntent(choose);
        assertEquals("PD00006", ((StockTakeBean.DataBean) scans.getSerializableExtra("stockTakeBean")).getInvNo());

        // Both sheets for SZ02 are in StandIn's stocktakes table: the first is 未审核, and the
        // second's maker is 张敏, the display name USER_V2 logs in with in SessionRulesTest.
        List<JsonObject> made = StandIn.rowsWhere("stocktakes", "locationCode", "SZ02");
        assertEquals(2, made.size());
        assertEquals("未审核", made.get(0).get("state").getAsString());
        assertEquals("张敏", made.get(1).get("maker").getAsString());
    }

    @Test
    public void countsTypedBarcodesKeepsThemLocallyAndUploadsTheBatch() {
        Activity make = Steps.openFromHome(Steps.STOCK_TAKER, "货品盘点");
        Activity search = searchOnPD00002(make);

        // Uploading before anything is counted is refused, so tv_records is first tried with
        // nothing kept.
        App.click(search, R.id.tv_records);
        App.waitToast("请先盘点需暂存的货品");

        count(search, "C0003001", "C0003001盘点成功");
        count(search, "A0001003", "A0001003盘点成功");
        // Worked counts: C0003001 and A0001003 are counted, A9999999 is rejected as unknown and
        // the second C0003001 as already counted. That leaves two pieces, a 5.300 weight and
        // 11560.00 retail, and two local rows in counting order.
        count(search, "A9999999", "没有这个条码A9999999");
        count(search, "C0003001", "C0003001已盘点");
        assertEquals("2", App.text(search, R.id.tv_all_no));
        assertEquals("5.300", App.text(search, R.id.tv_all_gold_weight));
        assertEquals("11560.00", App.text(search, R.id.tv_all_retail_price));
        List<MakeInventory> kept = EntityManager.getInstance().getMakeInventoryDao().queryBuilder()
                .where(MakeInventoryDao.Properties.StockTakeNumber.eq("PD00002")).list();
        assertEquals(2, kept.size());
        assertEquals("A0001003", kept.get(1).getBarcode());

        // The upload clears the screen's count to 0. It writes one 小结货品记录 record holding both
        // goods, a 盘点小结 record with allQty 2 and allPrice 11560, and two stocktakeresults rows for
        // PD00002.
        App.click(search, R.id.tv_records);
        App.waitToast("上传暂存成功");
        assertEquals("0", App.text(search, R.id.tv_all_no));
        List<JsonObject> items = StandIn.rowsWhere("clouddata", "function_name", "小结货品记录");
        assertEquals(1, items.size());
        assertEquals(2, items.get(0).getAsJsonArray("json_data").size());
        JsonObject summary = StandIn.rowsWhere("clouddata", "function_name", "盘点小结").get(0)
                .getAsJsonArray("json_data").get(0).getAsJsonObject();
        assertEquals(2, summary.get("allQty").getAsInt());
        assertEquals("11560", summary.get("allPrice").getAsString());
        assertEquals(2, StandIn.rowsWhere("stocktakeresults", "stockTakeNumber", "PD00002").size());

        // the batch kept in the cloud: its summary, then its goods
        App.click(search, R.id.ll_check);
        Activity results = App.next(search);
        // Tab 3 lists the uploaded batches; its one row shows the 11560 total, and opening it
        // lists the batch's two goods with A0001003 second.
        RecyclerView batches = Lists.rows(page(results, 3), R.id.rv_records, 1);
        assertTrue(Lists.rowText(batches, 0).contains("11560"));
        Lists.clickRow(batches, 0);
        Activity batch = App.next(results);
        assertEquals(RecordDetailsActivity.class, batch.getClass());
        assertTrue(Lists.rowText(Lists.rows(batch, R.id.rv_record_details, 2), 1).contains("A0001003"));
    }

    @Test
    public void keepsTheSheetOfTheResultTabsWhenTheResultsScreenIsRecreated() {
        Activity make = Steps.openFromHome(Steps.STOCK_TAKER, "货品盘点");
        Activity search = searchOnPD00002(make);
        count(search, "C0003001", "C0003001盘点成功");
        App.click(search, R.id.tv_records);
        App.waitToast("上传暂存成功");
        App.click(search, R.id.ll_check);
        // The results screen is built from the intent ll_check starts, so the test holds its
        // controller and can recreate it.
        ActivityController<InventoryResultsActivity> screen = Robolectric.buildActivity(InventoryResultsActivity.class, App.nextIntent(search)).setup();
        // Tab 3 is shown before recreate so that its page exists and is restored rather than made
        // fresh.
        page(screen.get(), 3);
        // as after a rotation: the pages shown come back through their empty constructors
        Activity results = screen.recreate().get();
        App.settle();
        // With only C0003001 uploaded, both the batch row and the counted tab show 5880 after
        // recreation, so the restored pages still show PD00002's figures.
        assertTrue(Lists.rowText(Lists.rows(page(results, 3), R.id.rv_records, 1), 0).contains("5880"));
        assertTrue(Lists.rowText(resultTab(results, 0, 1, "1"), 0).contains("5880"));
    }

    @Test
    public void countsAScannedAccessoryOfAnotherShopByTheQuantityTyped() {
        Activity make = Steps.openFromHome(Steps.STOCK_TAKER, "货品盘点");
        RecyclerView sheets = Lists.rows(sheetList(make), 2);
        Lists.clickInRow(sheets, sheetRow(sheets, "PD00002"), R.id.btn_go_on);
        // The scan callback is called directly with the code a camera would deliver.
        InventoryScansActivity scans = (InventoryScansActivity) App.next(make);
        App.dialogClosed("the loading dialog to close");
        // PJ0002301 is an accessory of 深圳华强店, PD00002 a sheet of 珠海拱北店
        scans.onScanQRCodeSuccess("PJ0002301");
        // The accessory belongs to another shop than the sheet does, yet it still asks for a
        // quantity. The 2 typed becomes both the screen's count and the qty of the first row kept
        // for PD00002.
        View parts = App.waitView(R.id.et_qty_no).getRootView();
        ((EditText) parts.findViewById(R.id.et_qty_no)).setText("2");
        App.click(parts.findViewById(R.id.btn_ok));
        App.waitToast("PJ0002301盘点成功");
        assertEquals("2", App.text(scans, R.id.tv_all_no));
        List<MakeInventory> kept = EntityManager.getInstance().getMakeInventoryDao().queryBuilder()
                .where(MakeInventoryDao.Properties.StockTakeNumber.eq("PD00002")).list();
        assertEquals("2", kept.get(0).getQty());
    }

    @Test
    public void uploadsFromTheCountingScreenOnlyTheGoodsOfItsOwnSheet() {
        Activity make = Steps.openFromHome(Steps.STOCK_TAKER, "货品盘点");
        // a good counted on PD00004 and kept there, not uploaded
        RecyclerView sheets = Lists.rows(sheetList(make), 2);
        Lists.clickInRow(sheets, sheetRow(sheets, "PD00004"), R.id.btn_go_on);
        Activity other = Steps.typedSearch(make, "PD00004");
        count(other, "C0003003", "C0003003盘点成功");
        // Finishing this screen leaves C0003003 kept locally under PD00004 and not uploaded, so
        // the later upload has another sheet's good to leave out.
        other.finish();

        Lists.clickInRow(sheets, sheetRow(sheets, "PD00002"), R.id.btn_go_on);
        Activity scans = App.next(make);
        // Each screen here opens with a loading dialog, and the waits let it close before the next
        // tap.
        App.dialogClosed("the loading dialog to close");
        Activity search = App.openBy(scans, R.id.ll_goods_search);
        App.dialogClosed("the loading dialog to close");
        count(search, "A0001003", "A0001003盘点成功");
        App.click(search, R.id.ll_back);
        // After back, finishInto returns to the counting screen, where ll_over uploads what
        // PD00002 has kept.
        App.finishInto(scans, search);
        App.click(scans, R.id.ll_over);
        App.waitToast("上传暂存成功");
        List<JsonObject> items = StandIn.rowsWhere("clouddata", "function_name", "小结货品记录");
        // The one uploaded record holds A0001003 alone; C0003003, kept on PD00004, stays out.
        assertEquals(1, items.size());
        assertEquals(1, items.get(0).getAsJsonArray("json_data").size());
        assertEquals("A0001003", items.get(0).getAsJsonArray("json_data").get(0).getAsJsonObject().get("barcode").getAsString());
    }

    /** The page of a tab of the results screen (已盘 0, 盘亏 1, 盘盈 2, the batches kept 3), shown. */
    private static View page(Activity results, int tab) {
        ((ViewPager) results.findViewById(R.id.vp_inventory_result)).setCurrentItem(tab);
        // Settling lets the pager make the page. The tag follows FragmentPagerAdapter's naming,
        // android:switcher: plus pager id plus the item id, which by default equals the position.
        App.settle();
        return ((FragmentActivity) results).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_inventory_result + ":" + tab).getView();
    }

    /** The list and piece count of a result tab, once it holds {@code groups} rows. */
    private static RecyclerView resultTab(Activity results, int tab, int groups, String pieces) {
        // Lists.rows waits for the given number of groups; tv_num is then the tab's piece count,
        // compared as text.
        View page = page(results, tab);
        RecyclerView list = Lists.rows(page, R.id.rv_inventory_result, groups);
        assertEquals(pieces, App.text(page, R.id.tv_num));
        return list;
    }

    /** A sheet of the list → its results screen. */
    private static Activity results(Activity make, String number) {
        // Each sheetList call returns the current 全部 page's list, so the row is found and clicked
        // on the same list.
        Lists.clickRow(sheetList(make), sheetRow(sheetList(make), number));
        return App.next(make);
    }

    /** 审核 → the popup's 审核. */
    private static void approve(Activity results) {
        App.click(results, R.id.tv_approval);
        // The popup holds both tv_disapproval and its own tv_approval; the waited view leads to
        // the popup's root, so its tv_approval is clicked rather than the screen's.
        App.click(App.waitView(R.id.tv_disapproval).getRootView().findViewById(R.id.tv_approval));
    }

    @Test
    public void reviewsTheCountedShortageAndSurplusDeletesALineAndApprovesTheSheet() {
        Activity make = Steps.openFromHome(Steps.STOCK_TAKER, "货品盘点");
        Activity search = searchOnPD00002(make);
        count(search, "C0003001", "C0003001盘点成功");
        count(search, "A0001003", "A0001003盘点成功");
        search.finish();

        // PD00002 is of 珠海拱北店 (C0003001-C0003004 in stock); A0001003 is of 深圳东门店
        Activity results = results(make, "PD00002");
        App.settle();
        assertEquals(View.VISIBLE, results.findViewById(R.id.tv_approval).getVisibility());
        // Worked tabs: counted holds C0003001 (戒指) and A0001003 (项链), and shortage holds the
        // shop's other three goods. Surplus holds A0001003 alone at 5680, which with C0003001's
        // 5880 makes the 11560 seen in the counting test.
        RecyclerView counted = resultTab(results, 0, 2, "2");
        assertTrue(Lists.rowText(counted, 0).contains("戒指"));
        assertTrue(Lists.rowText(counted, 1).contains("项链"));
        RecyclerView shortage = resultTab(results, 1, 3, "3");
        assertTrue(Lists.rowText(shortage, 0).contains("戒指"));
        assertTrue(Lists.rowText(shortage, 1).contains("手镯"));
        assertTrue(Lists.rowText(shortage, 2).contains("吊坠"));
        RecyclerView surplus = resultTab(results, 2, 1, "1");
        assertTrue(Lists.rowText(surplus, 0).contains("5680"));

        Lists.clickRow(surplus, 0);
        Activity lines = App.next(results);
        RecyclerView items = Lists.rows(lines, R.id.srv_inventory_info, 1);
        assertTrue(Lists.rowText(items, 0).contains("A0001003"));
        Lists.clickRow(items, 0);
        Activity good = App.next(lines);
        assertEquals(ProductInfoActivity.class, good.getClass());
        assertTrue(App.texts(good).contains("盘盈"));
        // The delete button is in the row of the line list, which stays open behind the good's
        // detail screen.
        Lists.clickInRow(items, 0, R.id.tv_delete);
        App.confirm();
        App.waitToast("删除成功");
        App.click(lines, R.id.ll_back);
        App.finishInto(results, lines);
        // Deleting the surplus line takes A0001003 off the counted tab as well: surplus drops to 0
        // rows and counted to 1.
        resultTab(results, 2, 0, "0");
        resultTab(results, 0, 1, "1");

        approve(results);
        App.waitToast("操作成功");
        // After 操作成功, StandIn's PD00002 row reads 已审核, and opening the sheet again to approve
        // raises the refusal window.
        assertEquals("已审核", StandIn.rowsWhere("stocktakes", "invNo", "PD00002").get(0).get("state").getAsString());

        // approving it again is refused
        approve(results(make, "PD00002"));
        App.waitWindow("盘点单PD00002已审核，不能重复审核");
    }

    @Test
    public void filtersTheCountedTabWhoseFirstLoadFailed() {
        Activity make = Steps.openFromHome(Steps.STOCK_TAKER, "货品盘点");
        // The sheet list is loaded while the session still holds, so only the results screen's
        // first load meets the reset.
        sheetList(make);
        // the session ends on the server: the results screen's first load is refused
        StandIn.reset();
        Activity results = results(make, "PD00002");
        App.waitWindow("access token错误");
        View counted = page(results, 0);
        App.click(counted.findViewById(R.id.iv_screen));
        App.click(App.waitWindow("筛选货品种类").findViewById(R.id.btn_ok));
        // The filter's OK on a tab that never loaded leaves it at 0 pieces.
        assertEquals("0", App.text(counted, R.id.tv_num));
    }
}
