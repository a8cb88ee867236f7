/*
 * Drives the live-room screens end to end under Robolectric. Each test logs in, opens an entry,
 * acts through the App and Lists helpers, and then checks both the screens and the rows StandIn
 * holds. openFromMine is the shared way in: it waits for the entry to become visible and for the
 * opened screen's loading box to vanish, so later steps find a loaded room. The tests cover
 * building, editing, staffing, advertising, starting and ending a live; a manager moderating chat;
 * the empty room list for the v1 user; refused inputs and cancelling; and emptying the manager
 * list through search. The created live is looked up in StandIn under id 504 afterwards.
 */
package com.welsatix.app.jobs.fans;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.ui.ChooseShopsActivity;
import com.welsatix.app.lvb.liveroom.ui.GeneratePosterActivity;
import com.welsatix.app.lvb.liveroom.ui.LiveRoomActivity;
import com.welsatix.app.lvb.liveroom.ui.SetupManagerActivity;
import com.welsatix.app.lvb.roommanagement.LiveRoomLoginActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live-room jobs from the v2 home's 我的 tab against the stand-in's live server (https). */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Test
    public void createsAFeaturedProductsLiveBindsAManagerStartsAndEndsIt() {
        Activity room = openFromMine(R.id.ll_live_room);
        assertEquals(LiveRoomActivity.class, room.getClass());
        App.waitText(room, R.id.tv_anchor_name, "张敏的直播间");
        // The first save has no title yet, so the screen refuses it with a toast and creates no
        // live.
        App.click(room, R.id.btn_save);
        App.waitToast("请输入直播标题");
        App.type(room, R.id.et_room_name, "华强店婚戒专场");
        // Start 20:00 and end 22:00 on the same day, which passes the end-after-start rule that
        // the fourth test trips.
        times(room, 2027, 1, 10, 20, 22);

        App.click(room, R.id.ll_products);
        Activity choose = App.next(room);
        assertEquals(ChooseShopsActivity.class, choose.getClass());
        // The chooser waits for four goods; rows 2 and 3 end up picked, and the save stores them
        // as product_ids 9003,9004.
        RecyclerView goods = Lists.rows(choose, R.id.rv_choose_shops, 4);
        Lists.clickRow(goods, 2);
        // a search run and cancelled lists all the goods anew: a pick there counts as well
        App.click(choose, R.id.ll_iv_search);
        App.search(choose, R.id.et_search, "A0000906");
        // The search narrows the same RecyclerView to one row, and cancelling restores all four.
        Lists.rows(goods, 1);
        App.click(choose, R.id.tv_cancel);
        Lists.rows(goods, 4);
        Lists.clickRow(goods, 3);
        App.click(choose, R.id.btn_choose);
        App.finishInto(room, choose);
        assertEquals("已选 2 件", App.text(room, R.id.tv_product_num));
        App.click(room, R.id.btn_save);
        // 未开始 appears only once the save has created the live.
        App.waitText(room, R.id.tv_state, "未开始");
        JsonObject live = StandIn.row("lives", "id", "504");
        assertEquals("9003,9004", live.get("product_ids").getAsString());
        assertEquals("http://images.example/live/9003.jpg", live.get("cover_url").getAsString());

        // A second save on the open room updates row 504 in place, so the new title is read back
        // from that same row.
        App.type(room, R.id.et_room_name, "华强店婚戒专场（七折）");
        App.click(room, R.id.btn_save);
        App.waitToast("保存成功");
        // The progress box must be gone before StandIn is read, or the update may not have landed
        // yet.
        App.hudGone(room);
        assertEquals("华强店婚戒专场（七折）", StandIn.row("lives", "id", "504").get("room_name").getAsString());

        App.click(room, R.id.tv_manager);
        Activity managers = App.next(room);
        assertEquals(SetupManagerActivity.class, managers.getClass());
        // One manager exists before any is added.
        Lists.rows(managers, R.id.rv_my_manager, 1);
        App.click(managers, R.id.et_search);
        App.search(managers, R.id.et_search, "陈");
        RecyclerView contacts = Lists.rows(managers, R.id.rv_search_manager, 1);
        // Adding flips the row's button to 移除房管, and the stored row links manager 1004 to user
        // 1001.
        Lists.clickInRow(contacts, 0, R.id.btn_add);
        Lists.waitRow(contacts, 0, "移除房管");
        assertEquals("1001", StandIn.row("live_managers", "manage_user_id", "1004").get("user_id").getAsString());
        // An empty search lists every contact, so both managers can be found by name with rowWith
        // rather than by a fixed index.
        App.type(managers, R.id.et_search, "");
        assertTrue(Lists.rowText(contacts, Lists.rowWith(contacts, "王芳")).contains("移除房管"));
        assertTrue(Lists.rowText(contacts, Lists.rowWith(contacts, "陈强")).contains("移除房管"));
        // reopened, 我的房管 lists 王芳 and 陈强; once 王芳 is removed, 陈强 is its row 0 but the contacts' row 1
        App.click(room, R.id.tv_manager);
        Activity again = App.next(room);
        RecyclerView mine = Lists.rows(again, R.id.rv_my_manager, 2);
        RecyclerView all = Lists.rows(again, R.id.rv_search_manager, 6);
        Lists.clickInRow(mine, 0, R.id.btn_add);
        // Each waitRow confirms a removal before the next click, because row 0 of the 我的房管 list
        // changes after the first removal.
        Lists.waitRow(all, 0, "设为房管");
        Lists.clickInRow(mine, 0, R.id.btn_add);
        Lists.waitRow(all, 1, "设为房管");
        assertTrue(Lists.rowText(all, 0), Lists.rowText(all, 0).contains("王芳") && Lists.rowText(all, 0).contains("设为房管"));
        // Both removals are stored: no live_managers row is left for user 1001.
        assertTrue(StandIn.rowsWhere("live_managers", "user_id", "1001").isEmpty());

        App.click(room, R.id.tv_poster);
        Activity poster = App.next(room);
        assertEquals(GeneratePosterActivity.class, poster.getClass());
        App.waitText(poster, R.id.tv_shop_name, "张敏的直播间");
        assertEquals("华强店婚戒专场（七折）", App.text(poster, R.id.tv_title));

        App.click(room, R.id.btn_start);
        App.waitText(room, R.id.tv_state, "直播中");
        // Once the live is on air, a chat message goes through the shared send helper of
        // FansJobsTest.
        FansJobsTest.send(room, "欢迎来到直播间", (RecyclerView) room.findViewById(R.id.rv_msg), 1);
        RecyclerView featured = room.findViewById(R.id.rv_products);
        // Featuring row 1 shows its tv_recommend mark, and ending the live later stores that pick
        // as recom_productid 9004.
        Lists.clickRow(featured, 1);
        App.waitToast("已推荐");
        assertEquals(View.VISIBLE, Lists.row(featured, 1).findViewById(R.id.tv_recommend).getVisibility());

        // Stopping needs a confirmation; the stored state then becomes 2 and the screen returns to
        // 未创建直播.
        App.click(room, R.id.btn_stop);
        App.confirm();
        App.waitToast("直播已结束");
        JsonObject ended = StandIn.row("lives", "id", "504");
        assertEquals(2, ended.get("state").getAsInt());
        assertEquals(9004, ended.get("recom_productid").getAsInt());
        assertEquals("未创建直播", App.text(room, R.id.tv_state));
    }

    @Test
    public void moderatesTheChatOfARoomIManageAndMutesASender() {
        // The manager entry opens a login screen, not the room itself.
        Activity manage = openFromMine(R.id.ll_live_room_manager);
        assertEquals(LiveRoomLoginActivity.class, manage.getClass());
        // the list of rooms is put in once the screen has logged in to the live server
        App.waitFor("the rooms I manage", () -> manage.findViewById(R.id.rtmproom_room_listview) != null);
        // Two rooms are managed; row 0 is opened, and settle lets its products and chat load.
        RecyclerView rooms = Lists.rows(manage, R.id.rtmproom_room_listview, 2);
        assertTrue(Lists.rowText(rooms, 1).contains("华强店钻石之夜"));
        Lists.clickRow(rooms, 0);
        App.settle();
        assertEquals("东门店黄金专场", App.text(manage, R.id.tv_room_name));
        Lists.rows(manage, R.id.rv_products, 2);
        RecyclerView chat = Lists.rows(manage, R.id.rv_msg, 3);

        // Chat row 2 is refused with a toast; row 1 asks for a confirmation naming the sender
        // before muting.
        Lists.clickRow(chat, 2);
        App.confirm();
        App.waitToast("操作失败：不能禁言主播或自己");
        Lists.clickRow(chat, 1);
        assertTrue(App.dialogTexts().contains("禁言：观众阿强?"));
        App.confirm();
        App.waitToast("已禁言");
        Lists.waitRow(chat, 1, "已禁言");
        JsonArray mutes = StandIn.rows("live_mutes");
        // The mute is stored against audience user 2002, and the muted row shows 已禁言.
        assertEquals("2002", mutes.get(0).getAsJsonObject().get("audience_user_id").getAsString());

        // The manager's own message becomes the fourth chat row.
        FansJobsTest.send(manage, "请文明发言", chat, 4);
        assertEquals("张敏", StandIn.row("live_msgs", "content", "请文明发言").get("nickname").getAsString());
    }

    @Test
    public void aManagerOfNoRoomOnAirIsToldThereIsNone() {
        // The v1 user waits for a non-empty live accessToken in shared preferences before the tabs
        // are used.
        Activity home = App.login(StandIn.USER_V1);
        App.waitFor("the live token", () -> home.getSharedPreferences("com.tencent.demo", 0).getString("accessToken", "").length() > 0);
        // 我的 shows the entry only with the permissions, which 我的一天 loads: 我的 is opened again once they came
        App.tab(home, 2);
        App.waitFor("the permissions", () -> MyApplication.getPermission("APP_直播") != null);
        App.tab(home, 0);
        App.tab(home, 3);
        App.waitFor("the manager entry", () -> home.findViewById(R.id.rl_fang_guan).getVisibility() == View.VISIBLE);
        Activity manage = App.openBy(home, R.id.rl_fang_guan);
        App.waitFor("the empty-list tip", () -> manage.findViewById(R.id.rtmproom_tip_null_list_textview) != null
                && manage.findViewById(R.id.rtmproom_tip_null_list_textview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLiveMustEndAfterItStartsAndACancelledLiveIsForgotten() {
        Activity room = openFromMine(R.id.ll_live_room);
        App.type(room, R.id.et_room_name, "周末黄金专场");
        times(room, 2027, 2, 1, 20, 19);
        // An eleven-digit audience base is refused; once it is cleared, the save is refused again
        // because the end (19:00) is before the start (20:00).
        App.type(room, R.id.et_base_play_num, "10000000000");
        App.click(room, R.id.btn_save);
        App.waitFor("the refusal of the audience base", () -> App.texts(room).contains("请输入正确的基础观看人数"));
        App.type(room, R.id.et_base_play_num, "");
        App.click(room, R.id.btn_save);
        App.waitFor("the refusal", () -> App.texts(room).contains("创建直播失败：结束时间必须晚于开始时间"));
        // Neither refused save adds a live, so the seeded three remain.
        assertEquals(3, StandIn.rows("lives").size());

        App.click(room, R.id.ll_end_time);
        // Moving the end to 21:00 makes the range valid, and the save creates live 504.
        App.pick(2027, 2, 1, 21, 0);
        App.click(room, R.id.btn_save);
        App.waitText(room, R.id.tv_state, "未开始");
        // Cancelling needs a confirmation, stores is_cance 1, and clears the screen, including the
        // title field.
        App.click(room, R.id.btn_cancel_live);
        App.confirm();
        App.waitToast("直播已取消");
        assertEquals(1, StandIn.row("lives", "id", "504").get("is_cance").getAsInt());
        assertEquals("未创建直播", App.text(room, R.id.tv_state));
        assertEquals("", App.text(room, R.id.et_room_name));
    }

    @Test
    public void removingTheOnlyManagerWhileSearchingEmptiesTheManagerList() {
        Activity room = openFromMine(R.id.ll_live_room);
        App.click(room, R.id.tv_manager);
        Activity managers = App.next(room);
        Lists.rows(managers, R.id.rv_my_manager, 1);
        App.click(managers, R.id.et_search);
        // Tapping the search field lists all six contacts; the current manager's row is found by
        // text, since its index is not fixed.
        RecyclerView contacts = Lists.rows(managers, R.id.rv_search_manager, 6);
        int wang = Lists.rowWith(contacts, "王芳");
        Lists.clickInRow(contacts, wang, R.id.btn_add);
        Lists.waitRow(contacts, wang, "设为房管");
        // Cancelling the search after the removal must leave the count at 0 and the 我的房管 list
        // empty.
        App.click(managers, R.id.tv_cancel);
        App.hudGone(managers);
        assertEquals("0", App.text(managers, R.id.tv_manager_num));
        assertEquals(0, Lists.size((RecyclerView) managers.findViewById(R.id.rv_my_manager)));
    }

    /** Picks the live's start and end: a day, the hours (on the hour). */
    private static void times(Activity room, int year, int month, int day, int startHour, int endHour) {
        // The start is picked first, then the end, each as a tap on its row followed by the
        // picker's date and hour; minutes are always 0.
        App.click(room, R.id.ll_start_time);
        App.pick(year, month, day, startHour, 0);
        App.click(room, R.id.ll_end_time);
        App.pick(year, month, day, endHour, 0);
    }

    /**
     * v2 home → 我的 → the live entry (shown once the live server says the user streams), once its screen has logged
     * in to the live server (its loading box gone): a step before then has no room to act on.
     */
    static Activity openFromMine(final int entry) {
        // Logs in as the v2 user through the FansJobsTest helper.
        final Activity home = FansJobsTest.loginV2();
        App.clickText(home, "我的");
        App.waitFor("the live entries", () -> home.findViewById(entry).getVisibility() == View.VISIBLE);
        Activity screen = App.openBy(home, entry);
        App.hudGone(screen);
        return screen;
    }
}
