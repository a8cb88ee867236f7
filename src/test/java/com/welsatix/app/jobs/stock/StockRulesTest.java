/*
 * Robolectric tests that drive the stock screens from the home page through the App and Lists
 * helpers, then check what the screens show and the rows StandIn keeps in its tables. Each test
 * opens its own chain of screens from home. The tests cover the quantity popup for an accessory,
 * an unknown barcode that is added after confirmation and uploaded with the sheet, and a repair
 * whose good was taken, which refuses a change.
 */
package com.welsatix.app.jobs.stock;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activity.stockTaking.SingleTakeActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Rules the stock jobs rest on: a one-shop stock taker's new sheet, accessories counted by quantity, unknown codes kept
 * as surplus, taken repairs fixed.
 */
@RunWith(RobolectricTestRunner.class)
public class StockRulesTest {

    /**
     * No location screen comes between 货品 and counting here: after btn_barcode the test goes
     * straight to the typed search on PD00005.
     */
    @Test
    public void aShopOfOneLocationStartsItsSheetFromThePopupAndCountsAnAccessoryByQuantity() {
        // 珠海拱北店 is the one shop its stock taker manages: 新建 asks only 货品 or 证书
        Activity make = Steps.openFromHome(Steps.STOCK_TAKER, "货品盘点");
        // its sheets first: their answer closes the app's one loading dialog, whichever screen shows it then
        App.dialogClosed("the loading dialog to close");
        App.click(make, R.id.ll_add);
        App.click(App.waitView(R.id.btn_barcode));
        Activity search = Steps.typedSearch(make, "PD00005");

        App.type(search, R.id.et_code, "C0003005");
        App.click(search, R.id.btn_search);
        View popup = App.waitView(R.id.et_qty_no).getRootView();
        // Confirming while the quantity field is still empty must be refused with a toast, so the
        // count is taken only after 3 is typed.
        App.click(popup.findViewById(R.id.btn_ok));
        App.waitToast("请输入配件的重量或者数量");
        ((EditText) popup.findViewById(R.id.et_qty_no)).setText("3");
        App.click(popup.findViewById(R.id.btn_ok));
        App.waitToast("C0003005盘点成功");
        // The totals follow the typed quantity, not the number of scans: one search of C0003005
        // counts as 3 pieces, and the result row kept for product 3005 holds qty 3.
        assertEquals("3", App.text(search, R.id.tv_all_no));
        assertEquals("60.00", App.text(search, R.id.tv_all_retail_price));
        assertEquals("3", StandIn.rowsWhere("stocktakeresults", "productid", "3005").get(0).get("qty").getAsString());
    }

    @Test
    public void aCodeOfNoProductIsAddedOnConfirmationAndUploadedAsSurplus() {
        Activity make = Steps.openFromHome(StandIn.USER_V2, "货品盘点");
        Activity old = App.openBy(make, R.id.ll_old_version);
        App.hudGone(old);
        App.click(old, R.id.ll_single);
        Activity choose = App.next(old);
        ListView tree = choose.findViewById(R.id.treeview);
        for (String name : new String[]{"华南", "广东", "深圳东门店"}) {
            Steps.treeClick(tree, name);
        }
        App.click(choose, R.id.tv_ok);
        Activity take = App.next(choose);
        assertEquals(SingleTakeActivity.class, take.getClass());

        // The unknown code first finds nothing, and 添加 asks for confirmation before adding
        // A9999999. The known A0001006 is added without that question once its name has shown.
        App.search(take, R.id.edt_code, "A9999999");
        App.waitToast("未查询到结果");
        App.click(take, R.id.btn_add);
        App.waitWindow("未查询到该货品，确定要添加A9999999这件货品吗？");
        App.confirm();
        App.waitToast("A9999999添加成功");
        App.search(take, R.id.edt_code, "A0001006");
        App.waitText(take, R.id.tv_result1, "18K金珍珠耳环");
        App.click(take, R.id.btn_add);
        App.waitToast("A0001006添加成功");

        App.click(take, R.id.tv_ok);
        Activity scanned = App.next(take);
        App.waitFor("the local list", () -> ((ListView) scanned.findViewById(R.id.lv_list)).getAdapter() != null);
        // The result menu's first choice uploads both lines in the order they were added. The
        // unknown code's row carries its barcode but no product id, and the known one carries
        // P1006.
        Shadows.shadowOf(scanned).clickMenuItem(R.id.action_result);
        App.pick(0);
        App.waitFor("the upload", () -> App.texts(scanned).contains("2条已上传"));
        List<JsonObject> counted = StandIn.rowsWhere("stocktakeresults", "stockTakeNumber", "PD00005");
        assertEquals("", counted.get(0).get("productid").getAsString());
        assertEquals("A9999999", counted.get(0).get("barcode").getAsString());
        assertEquals("P1006", counted.get(1).get("productid").getAsString());
    }

    @Test
    public void aRepairWhoseGoodWasTakenIsNoLongerChanged() {
        Activity repairs = Steps.openFromHome(StandIn.USER_V2, "货品维修");
        RecyclerView list = Lists.rows(repairs, R.id.rv_maintain, 2);
        Lists.clickRow(list, 0);
        Activity repair = App.next(repairs);
        // The repair screen shows its price and no review marker, yet saving from the edit screen
        // is refused because the good was taken.
        App.waitText(repair, R.id.tv_price, "30");
        assertEquals(View.GONE, repair.findViewById(R.id.tv_alter_review).getVisibility());
        App.click(repair, R.id.tv_alter);
        Activity edit = App.next(repair);
        App.click(edit, R.id.btn_save);
        App.waitToast("货品已取走，不能修改");
    }
}
