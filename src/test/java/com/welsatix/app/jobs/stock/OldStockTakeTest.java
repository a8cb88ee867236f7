/*
 * Tests the old-version stock take reached through 货品盘点 and its ll_old_version button. oldVersion
 * opens that screen and waits for its loading to end. takeAtShenzhenDongmen walks the location
 * tree to 深圳东门店 and returns the take screen its button opens. resultOfPD00004 opens the result of
 * sheet PD00004 as the stock taker. The tests count goods by batch and upload them, add an unknown
 * code in single take, read a result by tag, category and item, and follow an expired session back
 * to login.
 */
package com.welsatix.app.jobs.stock;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.welsatix.app.MainActivity;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ChooseAddress;
import com.welsatix.app.activity.stockTaking.BatchTakeActivity;
import com.welsatix.app.activity.stockTaking.GoodTakeActivity;
import com.welsatix.app.activity.stockTaking.SingleTakeActivity;
import com.welsatix.app.activity.stockTaking.TakeHistoryDetailActivity;
import com.welsatix.app.activity.stockTaking.TakeResult2Activity;
import com.welsatix.app.activity.stockTaking.TakeResult3Activity;
import com.welsatix.app.activity.stockTaking.TakeResultActivity;
import com.welsatix.app.dao.DaoUtils;
import com.welsatix.app.dao.StockTakeDao;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The old-style stock take (旧版): count by batch, upload, local history; results of a sheet. */
@RunWith(RobolectricTestRunner.class)
public class OldStockTakeTest {

    private static Activity oldVersion(String user) {
        Activity make = Steps.openFromHome(user, "货品盘点");
        // App.openBy taps ll_old_version and returns the screen it opens, which must be
        // GoodTakeActivity.
        Activity old = App.openBy(make, R.id.ll_old_version);
        assertEquals(GoodTakeActivity.class, old.getClass());
        // the shops it hands to the location tree: a tap before they come gives an empty tree
        App.hudGone(old);
        return old;
    }

    /**
     * Types the code into the search field and waits for the exact toast that code should produce.
     */
    private static void scan(Activity take, String code, String toast) {
        App.search(take, R.id.edt_input_code, code);
        App.waitToast(toast);
    }

    /** The old version's take screen that {@code button} opens, for 深圳东门店 chosen in the place tree. */
    private static Activity takeAtShenzhenDongmen(int button) {
        Activity old = oldVersion(StandIn.USER_V2);
        App.click(old, button);
        Activity choose = App.next(old);
        assertEquals(ChooseAddress.class, choose.getClass());
        ListView tree = choose.findViewById(R.id.treeview);
        // The tree opens region by region, 华南 and then 广东, so the shop row exists to be checked.
        // tv_ok then confirms the choice.
        Steps.treeClick(tree, "华南");
        Steps.treeClick(tree, "广东");
        Steps.treeClick(tree, "深圳东门店");
        App.click(choose, R.id.tv_ok);
        return App.next(choose);
    }

    @Test
    public void countsABatchForANewSheetUploadsItAndKeepsTheUploadHistory() {
        Activity take = takeAtShenzhenDongmen(R.id.ll_batch);
        assertEquals(BatchTakeActivity.class, take.getClass());
        // The new batch sheet is numbered PD00005, and the uploaded rows are later found by that
        // number.
        assertEquals("PD00005", App.text(take, R.id.tv_take_num));

        scan(take, "A0001003", "A0001003添加成功");
        scan(take, "A0001006", "A0001006添加成功");
        // The second scan of A0001003 is refused as a duplicate. So the count stays 2, and
        // 7960.000 covers only the two distinct goods.
        scan(take, "A0001003", "添加重复条码号");
        assertEquals("2", App.text(take, R.id.all_count));
        assertEquals("7960.000", App.text(take, R.id.all_price));

        App.click(take, R.id.tv_ok);
        Activity scanned = App.next(take);
        Lists.lines(scanned, R.id.lv_list, 6);
        // The result menu item asks a choice, answered with its first entry. The test waits for
        // 2条已上传 and then finds both PD00005 rows on the server.
        Shadows.shadowOf(scanned).clickMenuItem(R.id.action_result);
        App.pick(0);
        App.waitFor("the upload", () -> App.texts(scanned).contains("2条已上传"));
        assertEquals(2, StandIn.rowsWhere("stocktakeresults", "stockTakeNumber", "PD00005").size());

        // The history screen lists the one upload, and its record opens a detail whose second line
        // holds A0001006.
        Shadows.shadowOf(scanned).clickMenuItem(R.id.action_history);
        Activity history = App.next(scanned);
        RecyclerView uploads = Lists.rows(history, R.id.recycler_main, 1);
        assertTrue(Lists.rowText(uploads, 0).contains("盘点单号：PD00005"));
        Lists.clickInRow(uploads, 0, R.id.view_action_record);
        Activity detail = App.next(history);
        assertEquals(TakeHistoryDetailActivity.class, detail.getClass());
        assertTrue(Lists.line(Lists.lines(detail, R.id.lv_data, 2), 1).contains("A0001006"));
    }

    @Test
    public void keepsNoLabelPriceForAnUnknownCodeSearchedAfterAKnownOne() {
        Activity take = takeAtShenzhenDongmen(R.id.ll_single);
        assertEquals(SingleTakeActivity.class, take.getClass());

        // The known A0001006 is searched first, so its result is on screen. The unknown A9999999
        // is then confirmed and added, and its stocktake.db row must keep price 0 rather than
        // A0001006's price.
        App.search(take, R.id.edt_code, "A0001006");
        App.waitText(take, R.id.tv_result1, "18K金珍珠耳环");
        App.search(take, R.id.edt_code, "A9999999");
        App.waitToast("未查询到结果");
        App.click(take, R.id.btn_add);
        App.confirm();
        App.waitToast("A9999999添加成功");
        StockTakeDao counted = (StockTakeDao) DaoUtils.getDao(take, "stocktake.db");
        assertEquals("0", counted.queryBuilder().where(StockTakeDao.Properties.Code.eq("A9999999")).list().get(0).getPrice());
    }

    /** The stock taker's result screen of the unapproved sheet PD00004, from the old version's sheet list. */
    private static Activity resultOfPD00004() {
        Activity old = oldVersion(Steps.STOCK_TAKER);
        App.click(old, R.id.rl_add_take2);
        Activity open = App.next(old);
        // The stock taker has two sheets with PD00004 first, and its result button opens
        // TakeResultActivity.
        RecyclerView sheets = Lists.rows(open, R.id.recycler_main, 2);
        assertTrue(Lists.rowText(sheets, 0).contains("盘点单号：PD00004"));
        Lists.clickInRow(sheets, 0, R.id.view_action_result);
        Activity result = App.next(open);
        assertEquals(TakeResultActivity.class, result.getClass());
        return result;
    }

    @Test
    public void showsTheResultOfAnUnapprovedSheetByTagCategoryAndItem() {
        Activity result = resultOfPD00004();

        // PD00004 of 珠海拱北店 counted C0003001, C0003002 (in stock) and A0001005 (of 广州天河店)
        ListView tags = Lists.lines(result, R.id.lv_data, 3);
        assertEquals("已盘点\n2.0\n5.70\n14760.00\n", Lists.line(tags, 0));
        assertEquals("未盘点\n2.0\n29.00\n18480.00\n", Lists.line(tags, 1));
        assertEquals("盘盈\n1.0\n5.20\n3380.00\n", Lists.line(tags, 2));

        // An empty search is refused with a toast.
        App.type(result, R.id.edt_inventory, "");
        App.click(result, R.id.tv_start);
        App.waitToast("请输入内容");

        // Tag row 1 opens the category screen. Its second category, 吊坠, opens the items, whose
        // second line is C0003004.
        App.click(tags.getAdapter().getView(1, null, tags));
        Activity byCategory = App.next(result);
        assertEquals(TakeResult2Activity.class, byCategory.getClass());
        ListView categories = Lists.lines(byCategory, R.id.lv_data, 2);
        assertTrue(Lists.line(categories, 0).contains("手镯"));
        assertTrue(Lists.line(categories, 1).contains("吊坠"));
        App.click(categories.getAdapter().getView(1, null, categories));
        Activity items = App.next(byCategory);
        assertEquals(TakeResult3Activity.class, items.getClass());
        assertTrue(Lists.line(Lists.lines(items, R.id.lv_data, 2), 1).contains("C0003004"));
    }

    @Test
    public void sendsTheUserBackToLoginWhenTheSessionEndsOnTheCategoryOrItemResult() {
        Activity result = resultOfPD00004();
        ListView tags = Lists.lines(result, R.id.lv_data, 3);
        App.click(tags.getAdapter().getView(1, null, tags));
        Activity byCategory = App.next(result);
        ListView categories = Lists.lines(byCategory, R.id.lv_data, 2);
        // the session ends on the server: the next results asked for are refused with no rows
        StandIn.reset();

        // After the reset, the item screen and then the category screen are opened again. Each
        // starts MainActivity and shows the expired-login toast.
        App.click(categories.getAdapter().getView(1, null, categories));
        Activity items = App.next(byCategory);
        assertEquals(TakeResult3Activity.class, items.getClass());
        assertEquals(MainActivity.class.getName(), App.nextIntent(items).getComponent().getClassName());
        App.waitToast("登录已过期，请重新登录");

        App.click(tags.getAdapter().getView(1, null, tags));
        Activity again = App.next(result);
        assertEquals(TakeResult2Activity.class, again.getClass());
        assertEquals(MainActivity.class.getName(), App.nextIntent(again).getComponent().getClassName());
        App.waitToast("登录已过期，请重新登录");
    }
}
