package com.welsatix.app.jobs.fans;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.ui.ChooseShopsActivity;
import com.welsatix.app.lvb.liveroom.ui.GeneratePosterActivity;
import com.welsatix.app.lvb.liveroom.ui.LiveRoomActivity;
import com.welsatix.app.lvb.liveroom.ui.SetupManagerActivity;
import com.welsatix.app.lvb.roommanagement.LiveRoomLoginActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live-room jobs J78-J79 from the v2 home's 我的 tab against the stand-in's live server (https). */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Test
    public void j78_createsAFeaturedProductsLiveBindsAManagerStartsAndEndsIt() {
        Activity room = openFromMine(R.id.ll_live_room);
        assertEquals(LiveRoomActivity.class, room.getClass());
        App.waitFor("the anchor", LoveBankJobsTest.shows(room, R.id.tv_anchor_name, "张敏的直播间"));
        App.click(room, R.id.btn_save);
        Steps.waitToast("请输入直播标题");
        App.type(room, R.id.et_room_name, "华强店婚戒专场");
        App.click(room, R.id.ll_start_time);
        Steps.pick(2027, 1, 10, 20, 0);
        App.click(room, R.id.ll_end_time);
        Steps.pick(2027, 1, 10, 22, 0);

        App.click(room, R.id.ll_products);
        Activity choose = App.next(room);
        assertEquals(ChooseShopsActivity.class, choose.getClass());
        RecyclerView goods = Steps.rows(choose, R.id.rv_choose_shops, 4);
        Steps.clickRow(goods, 2);
        Steps.clickRow(goods, 3);
        App.click(choose, R.id.btn_choose);
        App.finishInto(room, choose);
        assertEquals("已选 2 件", ((TextView) room.findViewById(R.id.tv_product_num)).getText().toString());
        App.click(room, R.id.btn_save);
        App.waitFor("the new live", LoveBankJobsTest.shows(room, R.id.tv_state, "未开始"));
        JsonObject live = Steps.row(StandIn.rows("lives"), "id", "504");
        assertEquals("9003,9004", live.get("product_ids").getAsString());
        assertEquals("http://images.example/live/9003.jpg", live.get("cover_url").getAsString());

        App.type(room, R.id.et_room_name, "华强店婚戒专场（七折）");
        App.click(room, R.id.btn_save);
        Steps.waitToast("保存成功");
        assertEquals("华强店婚戒专场（七折）", Steps.row(StandIn.rows("lives"), "id", "504").get("room_name").getAsString());

        App.click(room, R.id.tv_manager);
        Activity managers = App.next(room);
        assertEquals(SetupManagerActivity.class, managers.getClass());
        Steps.rows(managers, R.id.rv_my_manager, 1);
        App.click(managers, R.id.et_search);
        RecyclerView contacts = managers.findViewById(R.id.rv_search_manager);
        int chen = Steps.rowWith(contacts, "陈强");
        Steps.clickInRow(contacts, chen, R.id.btn_add);
        App.waitFor("the bound manager", rowShows(contacts, chen, "移除房管"));
        assertEquals("1001", Steps.row(StandIn.rows("live_managers"), "manage_user_id", "1004").get("user_id").getAsString());

        App.click(room, R.id.tv_poster);
        Activity poster = App.next(room);
        assertEquals(GeneratePosterActivity.class, poster.getClass());
        App.waitFor("the poster's anchor", LoveBankJobsTest.shows(poster, R.id.tv_shop_name, "张敏的直播间"));
        assertEquals("华强店婚戒专场（七折）", ((TextView) poster.findViewById(R.id.tv_title)).getText().toString());

        App.click(room, R.id.btn_start);
        App.waitFor("the live on air", LoveBankJobsTest.shows(room, R.id.tv_state, "直播中"));
        App.type(room, R.id.et_msg, "欢迎来到直播间");
        App.click(room, R.id.btn_send);
        Steps.rows(room, R.id.rv_msg, 1);
        RecyclerView featured = room.findViewById(R.id.rv_products);
        Steps.clickRow(featured, 1);
        Steps.waitToast("已推荐");
        assertEquals(View.VISIBLE, Steps.row(featured, 1).findViewById(R.id.tv_recommend).getVisibility());

        App.click(room, R.id.btn_stop);
        Steps.confirm();
        Steps.waitToast("直播已结束");
        JsonObject ended = Steps.row(StandIn.rows("lives"), "id", "504");
        assertEquals(2, ended.get("state").getAsInt());
        assertEquals(9004, ended.get("recom_productid").getAsInt());
        assertEquals("未创建直播", ((TextView) room.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void j79_moderatesTheChatOfARoomIManageAndMutesASender() {
        Activity manage = openFromMine(R.id.ll_live_room_manager);
        assertEquals(LiveRoomLoginActivity.class, manage.getClass());
        RecyclerView rooms = Steps.rows(manage, R.id.rtmproom_room_listview, 2);
        assertTrue(Steps.rowText(rooms, 1).contains("华强店钻石之夜"));
        Steps.clickRow(rooms, 0);
        App.settle();
        assertEquals("东门店黄金专场", ((TextView) manage.findViewById(R.id.tv_room_name)).getText().toString());
        Steps.rows(manage, R.id.rv_products, 2);
        RecyclerView chat = Steps.rows(manage, R.id.rv_msg, 3);

        Steps.clickRow(chat, 2);
        Steps.confirm();
        Steps.waitToast("操作失败：不能禁言主播或自己");
        Steps.clickRow(chat, 1);
        assertTrue(App.dialogTexts().contains("禁言：观众阿强?"));
        Steps.confirm();
        Steps.waitToast("已禁言");
        App.waitFor("the muted mark", rowShows(chat, 1, "已禁言"));
        JsonArray mutes = StandIn.rows("live_mutes");
        assertEquals("2002", mutes.get(0).getAsJsonObject().get("audience_user_id").getAsString());

        App.type(manage, R.id.et_msg, "请文明发言");
        App.click(manage, R.id.btn_send);
        Steps.rows(chat, 4);
        assertEquals("张敏", Steps.row(StandIn.rows("live_msgs"), "content", "请文明发言").get("nickname").getAsString());
    }

    @Test
    public void aLiveMustEndAfterItStartsAndACancelledLiveIsForgotten() {
        Activity room = openFromMine(R.id.ll_live_room);
        App.type(room, R.id.et_room_name, "周末黄金专场");
        App.click(room, R.id.ll_start_time);
        Steps.pick(2027, 2, 1, 20, 0);
        App.click(room, R.id.ll_end_time);
        Steps.pick(2027, 2, 1, 19, 0);
        App.click(room, R.id.btn_save);
        App.waitFor("the refusal", textShown(room, "创建直播失败：结束时间必须晚于开始时间"));
        assertEquals(3, StandIn.rows("lives").size());

        App.click(room, R.id.ll_end_time);
        Steps.pick(2027, 2, 1, 21, 0);
        App.click(room, R.id.btn_save);
        App.waitFor("the new live", LoveBankJobsTest.shows(room, R.id.tv_state, "未开始"));
        App.click(room, R.id.btn_cancel_live);
        Steps.confirm();
        Steps.waitToast("直播已取消");
        assertEquals(1, Steps.row(StandIn.rows("lives"), "id", "504").get("is_cance").getAsInt());
        assertEquals("未创建直播", ((TextView) room.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("", ((TextView) room.findViewById(R.id.et_room_name)).getText().toString());
    }

    static Callable<Boolean> textShown(final Activity screen, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.texts(screen).contains(text);
            }
        };
    }

    /** v2 home → 我的 → the live entry (shown once the live server says the user streams). */
    static Activity openFromMine(final int entry) {
        final Activity home = App.login(StandIn.USER_V2);
        App.clickText(home, "我的");
        App.waitFor("the live entries", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(entry).getVisibility() == View.VISIBLE;
            }
        });
        App.click(home, entry);
        Activity screen = App.next(home);
        App.settle();
        return screen;
    }

    static Callable<Boolean> rowShows(final RecyclerView list, final int position, final String text) {
        return FansJobsTest.rowShows(list, position, text);
    }
}
