/*
 * Drives the visitor-count screens the way a user would, through the App and Lists helpers, and
 * checks both the screens and the receive_logs rows that StandIn keeps. The v2 test adds two
 * receptions, edits the first, deletes the second and reads the day's statistics tab. The v1 test
 * records two receptions and reads the shop statistics and their detail. Each screen read waits on
 * logLoaded first, since each save reloads the list and a read before that would see the old rows.
 */
package com.welsatix.app.jobs.members;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activity.visitorcounts.AlterVisitorCountsActivity;
import com.welsatix.app.activity.visitorcounts.VisitorCountsActivity;
import com.welsatix.app.activity.visitorcounts.VisitorCountsV2Activity;
import com.welsatix.app.activity.visitorcounts.fragment.StatisticsFragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The visitor jobs: reception logs on the v2 screen (csflow 版本二) and the v1 one, and their statistics. */
@RunWith(RobolectricTestRunner.class)
public class VisitorJobsTest {

    @Test
    public void addsEditsAndDeletesReceptionLogsThatTheDaysStatisticsCount() {
        Activity visitors = visitorsV2();
        Activity add = App.openBy(visitors, R.id.fab_add);
        MembersJobsTest.loaded(add);
        App.click(add, R.id.btn_ok);
        // With no visitor counted the save is refused; the two ll_new_add clicks that follow give
        // this reception two new customers.
        App.waitToast("接待人数不能为0");
        App.click(add, R.id.ll_new_add);
        App.click(add, R.id.ll_new_add);
        App.click(add, R.id.ll_channel);
        App.clickOnTop("朋友介绍");
        App.click(add, R.id.ll_search);
        Activity search = App.next(add);
        App.type(search, R.id.et_member_card, "13900000001");
        App.click(search, R.id.btn_search);
        App.waitFor("the member found", () -> App.texts(search).contains("林小红"));
        App.clickText(search, "林小红");
        App.finishInto(add, search);
        // 接触货品: a kind of the popup, its count raised from 1 by +, then the same kind once more
        for (int times : new int[]{2, 1}) {
            // Worked count: the first pass sets 2 with one ll_add press and the second adds 1 of
            // the same kind, so the saved data holds 戒指 at 3, as asserted below.
            App.click(add, R.id.btn_add);
            View kinds = App.waitView(R.id.rv_colour).getRootView();
            Lists.clickRow(Lists.rows(kinds, R.id.rv_colour, 4), "戒指");
            if (times == 2) {
                // ll_add and btn_ok are looked up under the root of the view holding rv_colour,
                // where the popup's controls sit.
                App.click(kinds.findViewById(R.id.ll_add));
            }
            App.click(kinds.findViewById(R.id.btn_ok));
        }
        App.click(add, R.id.btn_ok);
        App.waitToast("保存成功");
        // StandIn.last gives the newest receive_logs row; the member picked in the search must
        // come back as a non-empty customerid, which is kept to check that the edit leaves it in
        // place.
        JsonObject saved = StandIn.last("receive_logs");
        String member = saved.get("customerid").getAsString();
        assertTrue(member, !member.isEmpty());
        assertTrue(saved.get("data").getAsString().contains("\"接触货品\":{\"戒指\":\"3\"}"));
        App.finishInto(visitors, add);
        // Lists.rows is given 1 here and 2 below: the list must show one reception after the first
        // save and two after the second.
        Lists.rows(visitors, R.id.srv_visit, 1);

        add = App.openBy(visitors, R.id.fab_add);
        // The second reception is a single old-customer visit with no channel or member, so the
        // day counts 2 + 1 = 3 visitors in tv_all_num.
        App.click(add, R.id.ll_old_add);
        App.click(add, R.id.btn_ok);
        App.waitToast("保存成功");
        App.finishInto(visitors, add);
        RecyclerView list = Lists.rows(visitors, R.id.srv_visit, 2);
        // The table's size is read after both saves, so the first reception is the row at logs - 2
        // and the second at logs - 1, however many rows came before.
        int logs = StandIn.rows("receive_logs").size();
        assertEquals("3", App.text(visitors, R.id.tv_all_num));

        Lists.clickRow(list, 0);
        Activity details = App.next(visitors);
        App.waitFor("the reception", () -> App.texts(details).contains("朋友介绍"));
        Activity alter = App.openBy(details, R.id.ll_alter);
        assertEquals(AlterVisitorCountsActivity.class, alter.getClass());
        // One return visitor is added to the first reception: its 2 new customers plus 1 return
        // make numberclient 3 and returnclient 1, and the member must survive the edit.
        App.click(alter, R.id.ll_return_add);
        App.click(alter, R.id.btn_ok);
        App.waitToast("修改成功");
        JsonObject first = StandIn.rows("receive_logs").get(logs - 2).getAsJsonObject();
        assertEquals("3", first.get("numberclient").getAsString());
        assertEquals("1", first.get("returnclient").getAsString());
        assertEquals(member, first.get("customerid").getAsString());

        // Row 1 is the later old-customer reception; deleting it leaves one row on screen and one
        // row fewer in the table.
        App.clickText(Lists.row(list, 1), "删除");
        App.confirm();
        App.waitToast("删除成功");
        Lists.rows(list, 1);
        assertEquals(logs - 1, StandIn.rows("receive_logs").size());

        App.clickText(visitors, "统计");
        android.view.View stats = App.fragment(visitors, StatisticsFragment.class).getView();
        // Only the edited first reception is left, so the statistics show its 2 new customers and
        // tv_all_time reads 1.
        App.waitFor("the day's statistics", () -> App.texts(stats).contains("新顾客:2"));
        assertEquals("1", App.text(stats, R.id.tv_all_time));
    }

    @Test
    public void countsTheReceptionsOfTheShopInTheStatistics() {
        Activity visitors = App.openV1(MembersJobsTest.homeV1(), "访客统计");
        assertEquals(VisitorCountsActivity.class, visitors.getClass());
        MembersJobsTest.channelsLoaded(visitors);
        logLoaded(visitors);
        App.click(visitors, R.id.btn_add);
        // The v1 screen refuses a zero count in a dialog rather than in the toast the v2 screen
        // uses.
        App.waitFor("the refusal", () -> App.dialogTexts().contains("接待人数不能为0"));
        receive(visitors, "3", "微信推广");
        receive(visitors, "2", "老顾客");
        Lists.rows(visitors, R.id.srv_visit, 2);

        App.click(visitors, R.id.ll_statistics);
        Activity statistics = App.next(visitors);
        RecyclerView shops = Lists.rows(statistics, R.id.rv_statistics, 1);
        String shop = Lists.rowLines(shops, " ");
        // Receptions of 3 and 2 visitors give the shop row 5 and 2, with each channel once;
        // rowLines joins the row's texts with spaces, so "5 2" matches the two adjacent fields.
        assertTrue(shop, shop.contains("深圳东门店") && shop.contains("5 2") && shop.contains("微信推广:1") && shop.contains("老顾客:1"));

        App.clickText(Lists.row(shops, 0), "详情");
        Activity detail = App.next(statistics);
        App.waitFor("the employees' counts", () -> App.texts(detail).contains("李华"));
        assertTrue(App.texts(detail), App.texts(detail).contains("微信推广") && App.texts(detail).contains("5"));
    }

    // ---- steps

    /** Records one reception on the v1 screen: the number of visitors and how they came. */
    static void receive(Activity visitors, String number, String channel) {
        App.type(visitors, R.id.et_visit_num, number);
        App.click(visitors, R.id.ll_visit_way);
        App.clickOnTop(channel);
        App.click(visitors, R.id.btn_add);
        App.waitToast("保存成功");
        // Each save reloads the day's list, so the next step waits for that load before reading
        // rows.
        logLoaded(visitors);
    }

    /** Waits until the day's receptions came (the first ones, or those reloaded after a save): each load sets a new list. */
    static void logLoaded(final Activity visitors) {
        // pb_loading going GONE marks the end of a load; a check on the rows alone could pass on
        // the list from before the save.
        App.waitFor("the day's receptions", () -> visitors.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
    }

    /** The v2 home's 访客 block (it opens once the home's menus are built), for the user whose csflow_version is 版本二. */
    static Activity visitorsV2() {
        // Opening the block from the v2 home must land on VisitorCountsV2Activity, and its first
        // load is awaited before any test step.
        Activity visitors = App.openBy(MembersJobsTest.homeV2(), R.id.ll_visitor);
        assertEquals(VisitorCountsV2Activity.class, visitors.getClass());
        logLoaded(visitors);
        return visitors;
    }
}
