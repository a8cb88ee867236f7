package com.welsatix.app.jobs.fans;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.myfans.AddPotentialActivity;
import com.welsatix.app.activitynew.myfans.ChattingActivity;
import com.welsatix.app.activitynew.myfans.MassTextActivity;
import com.welsatix.app.activitynew.myfans.MyFansActivity;
import com.welsatix.app.activitynew.myfans.PromotionActivity;
import com.welsatix.app.activitynew.myfans.SettingFansActivity;
import com.welsatix.app.activitynew.qwusercode.QRCodeURLActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The WeChat fans jobs J60-J62 from the v2 home against the stand-in's fans server. */
@RunWith(RobolectricTestRunner.class)
public class FansJobsTest {

    @Test
    public void j60_searchesMyFansByPhoneAndSetsARemark() {
        Activity fans = openMyFans();
        assertTrue(Steps.rowText((RecyclerView) fans.findViewById(R.id.rv_fans), 0).contains("（老顾客）"));

        App.click(fans, R.id.ll_iv_search);
        Steps.search(fans, "13800");
        Steps.waitToast("查询暂无此粉丝");
        Steps.search(fans, "1390000000");
        RecyclerView found = Steps.rows(fans, R.id.rv_search_fans, 2);
        Steps.clickRow(found, 1);
        Activity fan = App.next(fans);
        assertEquals(SettingFansActivity.class, fan.getClass());
        assertTrue(App.texts(fan).contains("赵大伟"));

        App.click(fan, R.id.ll_set_remark);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText(" 婚戒意向 ");
        App.click(dialog.findViewById(R.id.btn_ok));
        Steps.waitToast("设置成功");
        assertEquals("婚戒意向", ((TextView) fan.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("婚戒意向", Steps.row(StandIn.rows("fans"), "uid", "202").get("remark").getAsString());

        App.click(fan, R.id.tv_add);
        Activity potential = App.next(fan);
        assertEquals(AddPotentialActivity.class, potential.getClass());
        App.waitFor("the fan's member record", LoveBankJobsTest.shows(potential, R.id.tv_name, "赵大伟"));

        App.finishInto(fans, fan);
        RecyclerView list = Steps.rows(fans, R.id.rv_fans, 3);
        App.waitFor("the reloaded remark", rowShows(list, 1, "（婚戒意向）"));
    }

    @Test
    public void j61_massMessagesChosenFansSendsThemACouponAndChatsWithOne() {
        Activity fans = openMyFans();
        Activity mass = openMass(fans);
        RecyclerView list = Steps.rows(mass, R.id.rv_fans, 3);

        App.type(mass, R.id.et_msg, "本周六会员日，全场九折");
        App.click(mass, R.id.btn_send);
        Steps.waitToast("请选择粉丝");
        Steps.clickInRow(list, 0, R.id.btn_check);
        Steps.clickInRow(list, 1, R.id.btn_check);
        App.click(mass, R.id.btn_send);
        Steps.waitToast("发送成功");
        assertEquals(6, StandIn.rows("fanchats").size());

        App.click(mass, R.id.iv_send_picture);
        App.click(mass, R.id.ll_promotion);
        Activity coupons = App.next(mass);
        assertEquals(PromotionActivity.class, coupons.getClass());
        Steps.clickRow(Steps.rows(coupons, R.id.rv_promotion, 2), 1);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        App.finishInto(mass, coupons);
        Steps.waitToast("发送成功");
        JsonArray chats = StandIn.rows("fanchats");
        assertEquals(8, chats.size());
        assertEquals("{\"promotionid\":3002,\"image_url\":\"http://images.example/coupons/3002.jpg\"}",
                chats.get(7).getAsJsonObject().get("content").getAsString());

        Steps.clickRow((RecyclerView) fans.findViewById(R.id.rv_fans), 0);
        Activity fan = App.next(fans);
        App.click(fan, R.id.tv_send);
        Activity chat = App.next(fan);
        assertEquals(ChattingActivity.class, chat.getClass());
        RecyclerView history = Steps.rows(chat, R.id.rv_chat, 5);
        assertTrue(Steps.rowText(history, 3).contains("本周六会员日，全场九折"));
        App.type(chat, R.id.et_msg, "   ");
        App.click(chat, R.id.btn_send);
        Steps.waitToast("请输入有效内容");
        App.type(chat, R.id.et_msg, "好的，周六见");
        App.click(chat, R.id.btn_send);
        Steps.rows(history, 6);
        assertEquals("201", Steps.row(StandIn.rows("fanchats"), "content", "好的，周六见").get("to_uid").getAsString());
    }

    @Test
    public void j62_copiesTheEnterpriseWeChatLinksOfAShopEmployee() {
        Activity home = App.login(StandIn.USER_V2);
        open(home, "企微用户码");
        Activity shops = App.next(home);
        RecyclerView list = shops.findViewById(R.id.rv_location_employee);
        int store = Steps.rowWith(list, "总部仓库");
        Steps.clickRow(list, store);
        App.waitFor("the shop without employees", rowShows(list, store, "暂无员工"));

        int shop = Steps.rowWith(list, "深圳华强店");
        Steps.clickRow(list, shop);
        RecyclerView employees = Steps.row(list, shop).findViewById(R.id.rv_employee);
        assertTrue(Steps.rowText(employees, Steps.rowWith(employees, "张敏")).contains("13800000001"));
        Steps.clickRow(employees, Steps.rowWith(employees, "王芳"));
        Activity codes = App.next(shops);
        assertEquals(QRCodeURLActivity.class, codes.getClass());
        RecyclerView links = Steps.rows(codes, R.id.rv_qr_code, 2);
        assertTrue(Steps.rowText(links, 1).contains("领券链接"));
        Steps.clickInRow(links, 1, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) codes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://wx.appvendor.example/coupon/103", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aMassMessageToAllFansReachesEveryFanOfTheEmployeeOnly() {
        Activity mass = openMass(openMyFans());
        Steps.rows(mass, R.id.rv_fans, 3);
        App.click(mass, R.id.tv_choose_all);
        assertEquals("取消全选", ((TextView) mass.findViewById(R.id.tv_choose_all)).getText().toString());
        App.type(mass, R.id.et_msg, "新品到店");
        App.click(mass, R.id.btn_send);
        Steps.waitToast("发送成功");
        JsonArray chats = StandIn.rows("fanchats");
        assertEquals(7, chats.size());
        for (int i = 4; i < 7; i++) {
            assertEquals(101, chats.get(i).getAsJsonObject().get("uid").getAsInt());
            assertEquals(200 + i - 3, chats.get(i).getAsJsonObject().get("to_uid").getAsInt());
        }
    }

    /** v2 home → 我的粉丝 (the home's fans block) → my fans, loaded. */
    static Activity openMyFans() {
        Activity home = App.login(StandIn.USER_V2);
        App.click(home, R.id.ll_my_fans);
        Activity fans = App.next(home);
        assertEquals(MyFansActivity.class, fans.getClass());
        Steps.rows(fans, R.id.rv_fans, 3);
        return fans;
    }

    /** My fans → 群发 (shown to a customer-service employee). */
    static Activity openMass(final Activity fans) {
        App.waitFor("the mass button", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fans.findViewById(R.id.fab_mass).getVisibility() == View.VISIBLE;
            }
        });
        App.click(fans, R.id.fab_mass);
        Activity mass = App.next(fans);
        assertEquals(MassTextActivity.class, mass.getClass());
        return mass;
    }

    static void open(final Activity home, final String label) {
        App.waitFor("the menu entry " + label, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.findText(home.getWindow().getDecorView(), label) != null;
            }
        });
        App.clickText(home, label);
    }

    static Callable<Boolean> rowShows(final RecyclerView list, final int position, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Steps.rowText(list, position).contains(text);
            }
        };
    }
}
