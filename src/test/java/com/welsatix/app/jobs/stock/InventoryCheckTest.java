package com.welsatix.app.jobs.stock;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.inventorycheck.CheckBlindActivity;
import com.welsatix.app.activitynew.inventorycheck.NewCheckActivity;
import com.welsatix.app.activitynew.inventorycheck.TaskCheckListActivity;
import com.welsatix.app.activitynew.inventorycheck.TaskManagerActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Inventory-check missions J37 (set up, manage) and J38 (carry out a task) from the v2 home's 库存核查管理. */
@RunWith(RobolectricTestRunner.class)
public class InventoryCheckTest {

    /** Opens a choice popup of the new-mission screen, ticks the rows showing the names, confirms. */
    private static void choose(Activity screen, int row, String... names) {
        App.click(screen, row);
        RecyclerView list = (RecyclerView) Steps.waitView(R.id.rv_choose);
        for (String name : names) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (Steps.rowText(list, i).trim().equals(name)) {
                    Steps.clickRow(list, i);
                }
            }
        }
        App.click(list.getRootView().findViewById(R.id.btn_ok));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void j37_setsUpASpotCheckMissionForAShopAndDeletesItInTaskManagement() {
        Activity check = Steps.openFromHome(StandIn.USER_V2, "库存核查管理");
        App.click(check, R.id.ll_new);
        Activity mission = App.next(check);
        assertEquals(NewCheckActivity.class, mission.getClass());
        App.settle();

        App.click(mission, R.id.ll_type);
        Steps.pick(0);
        choose(mission, R.id.ll_location, "深圳东门店");
        choose(mission, R.id.ll_sort, "钻石", "珍珠");
        choose(mission, R.id.ll_employee, "李华");
        App.click(mission, R.id.ll_period);
        Steps.pick(0);
        App.click(mission, R.id.ll_start_date);
        Steps.pickDate();
        App.click(mission, R.id.ll_end_date);
        Steps.pickDate();
        assertEquals("库存核查", text(mission, R.id.tv_type));
        assertEquals("钻石、珍珠", text(mission, R.id.tv_sort));

        App.click(mission, R.id.btn_save);
        Steps.waitToast("请填写抽样件数");
        App.type(mission, R.id.et_qty, "3");
        App.click(mission, R.id.btn_save);
        Steps.waitToast("保存成功");
        JsonObject saved = Steps.rowsWhere("verifymissions", "mission_id", "M00003").get(0);
        assertEquals("SZ02", saved.getAsJsonArray("location_list").get(0).getAsJsonObject().get("code").getAsString());
        assertEquals("E002", saved.getAsJsonArray("employee_list").get(0).getAsJsonObject().get("code").getAsString());
        assertEquals(2, saved.getAsJsonArray("sort_list").size());

        App.click(check, R.id.ll_task_manger);
        Activity manage = App.next(check);
        assertEquals(TaskManagerActivity.class, manage.getClass());
        RecyclerView missions = Steps.rows(manage, R.id.rv_task, 3);
        assertTrue(Steps.rowText(missions, 2).contains("深圳东门店"));
        Steps.clickInRow(missions, 2, R.id.btn_delete);
        Steps.confirm();
        Steps.rows(manage, R.id.rv_task, 2);
        assertEquals(0, Steps.rowsWhere("verifymissions", "mission_id", "M00003").size());
    }

    @Test
    public void j38_checksTheSampleOfATaskByBarcodeAndCountsATaskBlind() {
        Activity check = Steps.openFromHome(Steps.STOCK_TAKER, "库存核查管理");
        App.click(check, R.id.ll_task_list);
        Activity list = App.next(check);
        RecyclerView tasks = Steps.rows(list, R.id.rv_task, 2);
        assertTrue(Steps.rowText(tasks, 0).contains("珠海拱北店"));

        // 库存核查: the sample of two goods of the shop, checked by typed barcode
        Steps.clickRow(tasks, 0);
        Activity sample = App.next(list);
        assertEquals(TaskCheckListActivity.class, sample.getClass());
        RecyclerView goods = Steps.rows(sample, R.id.rv_task, 2);
        assertTrue(Steps.rowText(goods, 1).contains("C0003002"));
        App.click(sample, R.id.btn_check);
        Steps.waitToast("请输入条码号");
        App.type(sample, R.id.et_barcode, "C0003004");
        App.click(sample, R.id.btn_check);
        Steps.waitWindow("C0003004不在本次核查任务中");
        App.type(sample, R.id.et_barcode, "C0003002");
        App.click(sample, R.id.btn_check);
        Steps.waitWindow("核查成功");
        App.waitFor("the checked mark", () -> Steps.row(goods, 1).findViewById(R.id.tv_status).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, Steps.row(goods, 0).findViewById(R.id.tv_status).getVisibility());

        // 库存点数: the shop's stock by category and style, counted blind
        Steps.clickRow(tasks, 1);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Activity blind = App.next(list);
        assertEquals(CheckBlindActivity.class, blind.getClass());
        RecyclerView groups = Steps.rows(blind, R.id.rv_blind, 3);
        App.click(blind, R.id.tv_save);
        Steps.waitToast("请先填写需提交内容");
        Steps.clickInRow(groups, 0, R.id.tv_qty);
        View dialog = Steps.waitView(R.id.et_num).getRootView();
        ((EditText) dialog.findViewById(R.id.et_num)).setText("1");
        App.click(dialog.findViewById(R.id.btn_ok));
        App.click(blind, R.id.tv_save);
        Steps.waitWindow("保存成功");
        App.waitFor("the count saved", () -> Steps.rowText(groups, 0).contains("已点数"));
        assertTrue(Steps.rowText(groups, 0).contains("钻石\n戒指\n2\n1\n赵琳"));
        List<JsonObject> counted = Steps.rowsWhere("verifyresults", "sort", "ZS");
        assertEquals("1", counted.get(0).get("qty").getAsString());
    }
}
