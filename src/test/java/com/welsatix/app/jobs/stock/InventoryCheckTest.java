/*
 * Drives the inventory-check screens under Robolectric and checks both the views and the server
 * rows read back through StandIn.rowsWhere. The first test fills the new-mission form through
 * choose and the pickers, saves it, then finds and deletes the same mission in task management.
 * The second test logs in as the stock taker and works two assigned tasks: a sampled check by
 * typed barcode and a blind count. Each screen is reached from the one before through App.next, so
 * the steps must run in the order written.
 */
package com.welsatix.app.jobs.stock;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.inventorycheck.CheckBlindActivity;
import com.welsatix.app.activitynew.inventorycheck.NewCheckActivity;
import com.welsatix.app.activitynew.inventorycheck.TaskCheckListActivity;
import com.welsatix.app.activitynew.inventorycheck.TaskManagerActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Inventory-check missions (set up, manage) and their tasks (carry one out) from the v2 home's 库存核查管理. */
@RunWith(RobolectricTestRunner.class)
public class InventoryCheckTest {

    /** Opens a choice popup of the new-mission screen, ticks the rows showing the names, confirms. */
    private static void choose(Activity screen, int row, String... names) {
        // Tapping the form's row opens the popup, and App.waitView finds its list only once it is
        // shown. Each name is then matched to a row by its text.
        App.click(screen, row);
        RecyclerView list = (RecyclerView) App.waitView(R.id.rv_choose);
        for (String name : names) {
            Lists.clickRow(list, name);
        }
        // btn_ok is looked up from the list's root view, the popup's own window, rather than from
        // the screen.
        App.click(list.getRootView().findViewById(R.id.btn_ok));
    }

    @Test
    public void setsUpASpotCheckMissionForAShopAndDeletesItInTaskManagement() {
        Activity check = Steps.openFromHome(StandIn.USER_V2, "库存核查管理");
        Activity mission = App.openBy(check, R.id.ll_new);
        assertEquals(NewCheckActivity.class, mission.getClass());
        // its shops, kinds and staff come in three answers on start: the shops' confirmation before the staff's crashes
        App.waitFor("the shops, kinds and staff to choose from", () -> App.filled(mission, "locationList")
                && App.filled(mission, "sortList") && App.field(mission, "employeeInfoBeans") != null);

        // The type and period popups are answered with their first entry, and tv_type below
        // confirms that the first type is 库存核查.
        App.click(mission, R.id.ll_type);
        App.pick(0);
        choose(mission, R.id.ll_location, "深圳东门店");
        choose(mission, R.id.ll_sort, "钻石", "珍珠");
        choose(mission, R.id.ll_employee, "李华");
        App.click(mission, R.id.ll_period);
        App.pick(0);
        App.click(mission, R.id.ll_start_date);
        App.pick();
        App.click(mission, R.id.ll_end_date);
        App.pick();
        assertEquals("库存核查", App.text(mission, R.id.tv_type));
        assertEquals("钻石、珍珠", App.text(mission, R.id.tv_sort));

        // A save with no sample quantity is refused with a toast, and only the second save, after
        // et_qty is set to 3, succeeds.
        App.click(mission, R.id.btn_save);
        App.waitToast("请填写抽样件数");
        App.type(mission, R.id.et_qty, "3");
        App.click(mission, R.id.btn_save);
        App.waitToast("保存成功");
        // The mission is saved as M00003, and its lists carry SZ02 for 深圳东门店, E002 for 李华 and both
        // chosen kinds.
        JsonObject saved = StandIn.rowsWhere("verifymissions", "mission_id", "M00003").get(0);
        assertEquals("SZ02", saved.getAsJsonArray("location_list").get(0).getAsJsonObject().get("code").getAsString());
        assertEquals("E002", saved.getAsJsonArray("employee_list").get(0).getAsJsonObject().get("code").getAsString());
        assertEquals(2, saved.getAsJsonArray("sort_list").size());

        App.click(check, R.id.ll_task_manger);
        Activity manage = App.next(check);
        assertEquals(TaskManagerActivity.class, manage.getClass());
        // The new mission is the third row, at index 2. After its delete is confirmed, two rows
        // remain and no M00003 row is left on the server.
        RecyclerView missions = Lists.rows(manage, R.id.rv_task, 3);
        assertTrue(Lists.rowText(missions, 2).contains("深圳东门店"));
        Lists.clickInRow(missions, 2, R.id.btn_delete);
        App.confirm();
        Lists.rows(manage, R.id.rv_task, 2);
        assertEquals(0, StandIn.rowsWhere("verifymissions", "mission_id", "M00003").size());
    }

    @Test
    public void checksTheSampleOfATaskByBarcodeAndCountsATaskBlind() {
        // The stock taker has two tasks: index 0, at 珠海拱北店, is a sampled check, and index 1 is
        // counted blind through the 库存点数 choice.
        Activity check = Steps.openFromHome(Steps.STOCK_TAKER, "库存核查管理");
        App.click(check, R.id.ll_task_list);
        Activity list = App.next(check);
        RecyclerView tasks = Lists.rows(list, R.id.rv_task, 2);
        assertTrue(Lists.rowText(tasks, 0).contains("珠海拱北店"));

        // 库存核查: the sample of two goods of the shop, checked by typed barcode
        Lists.clickRow(tasks, 0);
        Activity sample = App.next(list);
        assertEquals(TaskCheckListActivity.class, sample.getClass());
        RecyclerView goods = Lists.rows(sample, R.id.rv_task, 2);
        assertTrue(Lists.rowText(goods, 1).contains("C0003002"));
        // Three checks in turn: an empty barcode gets a toast, a code outside the sample gets a
        // window naming it, and C0003002 from row 1 succeeds.
        App.click(sample, R.id.btn_check);
        App.waitToast("请输入条码号");
        App.type(sample, R.id.et_barcode, "C0003004");
        App.click(sample, R.id.btn_check);
        App.waitWindow("C0003004不在本次核查任务中");
        App.type(sample, R.id.et_barcode, "C0003002");
        App.click(sample, R.id.btn_check);
        App.waitWindow("核查成功");
        // Only the checked row gains its status mark, so row 0 keeps tv_status GONE.
        App.waitFor("the checked mark", () -> Lists.row(goods, 1).findViewById(R.id.tv_status).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, Lists.row(goods, 0).findViewById(R.id.tv_status).getVisibility());

        // 库存点数: the shop's stock by category and style, counted blind
        Lists.clickRow(tasks, 1);
        App.chooseItem("库存点数");
        Activity blind = App.next(list);
        assertEquals(CheckBlindActivity.class, blind.getClass());
        RecyclerView groups = Lists.rows(blind, R.id.rv_blind, 3);
        // Saving before any count is refused. The count is then typed into the dialog that row 0's
        // tv_qty opens.
        App.click(blind, R.id.tv_save);
        App.waitToast("请先填写需提交内容");
        Lists.clickInRow(groups, 0, R.id.tv_qty);
        View dialog = App.waitView(R.id.et_num).getRootView();
        ((EditText) dialog.findViewById(R.id.et_num)).setText("1");
        App.click(dialog.findViewById(R.id.btn_ok));
        App.click(blind, R.id.tv_save);
        App.waitWindow("保存成功");
        // Row 0 turns 已点数 and its text includes the entered 1, and the server's verifyresults row
        // for sort ZS holds qty 1.
        Lists.waitRow(groups, 0, "已点数");
        assertTrue(Lists.rowText(groups, 0).contains("钻石\n戒指\n2\n1\n赵琳"));
        List<JsonObject> counted = StandIn.rowsWhere("verifyresults", "sort", "ZS");
        assertEquals("1", counted.get(0).get("qty").getAsString());
    }
}
