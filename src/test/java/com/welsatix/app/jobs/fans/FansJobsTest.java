/*
 * Covers the fans screens end to end under Robolectric: searching fans and setting a remark, mass
 * messages with text and a coupon, chatting with one fan, and copying an employee's links. Every
 * test starts through loginV2, which waits until the home has stored the user's uid in shared
 * preferences, because the fans screens read it when they open. openMyFans and openMass build on
 * that. Assertions read both the views and the rows StandIn keeps, chiefly fanchats, which holds
 * four messages before any test sends.
 */
package com.welsatix.app.jobs.fans;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The WeChat fans jobs from the v2 home against the stand-in's fans server. */
@RunWith(RobolectricTestRunner.class)
public class FansJobsTest {

    @Test
    public void searchesMyFansByPhoneAndSetsARemark() {
        Activity fans = openMyFans();
        // Row 0 shows the fan's existing remark in parentheses.
        assertTrue(Lists.rowText((RecyclerView) fans.findViewById(R.id.rv_fans), 0).contains("（老顾客）"));

        App.click(fans, R.id.ll_iv_search);
        // The first number matches no fan and gives a toast; the second matches two fans, shown in
        // the search list.
        App.search(fans, R.id.et_search, "13800");
        App.waitToast("查询暂无此粉丝");
        App.search(fans, R.id.et_search, "1390000000");
        RecyclerView found = Lists.rows(fans, R.id.rv_search_fans, 2);
        Lists.clickRow(found, 1);
        Activity fan = App.next(fans);
        assertEquals(SettingFansActivity.class, fan.getClass());
        assertTrue(App.texts(fan).contains("赵大伟"));

        App.click(fan, R.id.ll_set_remark);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText(" 婚戒意向 ");
        // The remark was typed with spaces around it; the checks below show it saved and displayed
        // trimmed.
        App.click(dialog.findViewById(R.id.btn_ok));
        App.waitToast("设置成功");
        assertEquals("婚戒意向", App.text(fan, R.id.tv_remark));
        // The row with uid 202 in fans belongs to the fan opened from the search.
        assertEquals("婚戒意向", StandIn.row("fans", "uid", "202").get("remark").getAsString());

        App.click(fan, R.id.tv_add);
        Activity potential = App.next(fan);
        assertEquals(AddPotentialActivity.class, potential.getClass());
        App.waitText(potential, R.id.tv_name, "赵大伟");
        // The sex choice opens in a separate window, so its button is found through
        // App.topWindow().
        App.click(potential, R.id.ll_sex);
        App.click(App.topWindow().findViewById(R.id.tv_man));
        assertEquals("男", App.text(potential, R.id.tv_sex));

        // Back on my fans, the list reloads and row 1 shows the new remark.
        App.finishInto(fans, fan);
        RecyclerView list = Lists.rows(fans, R.id.rv_fans, 3);
        Lists.waitRow(list, 1, "（婚戒意向）");
    }

    @Test
    public void massMessagesChosenFansSendsThemACouponAndChatsWithOne() {
        Activity fans = openMyFans();
        Activity mass = openMass(fans);
        RecyclerView list = Lists.rows(mass, R.id.rv_fans, 3);

        App.type(mass, R.id.et_msg, "本周六会员日，全场九折");
        App.click(mass, R.id.btn_send);
        App.waitToast("请选择粉丝");
        // Sending with nobody chosen was refused. Now two fans are ticked and each gets one
        // message, so the four stored rows become six.
        Lists.clickInRow(list, 0, R.id.btn_check);
        Lists.clickInRow(list, 1, R.id.btn_check);
        App.click(mass, R.id.btn_send);
        App.waitToast("发送成功");
        assertEquals(6, StandIn.rows("fanchats").size());

        App.click(mass, R.id.iv_send_picture);
        App.click(mass, R.id.ll_promotion);
        Activity coupons = App.next(mass);
        assertEquals(PromotionActivity.class, coupons.getClass());
        Lists.clickRow(Lists.rows(coupons, R.id.rv_promotion, 2), 1);
        // Confirms the coupon in the dialog. After returning, it is sent to both fans, who are
        // still chosen, making eight rows.
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        App.finishInto(mass, coupons);
        App.waitToast("发送成功");
        JsonArray chats = StandIn.rows("fanchats");
        assertEquals(8, chats.size());
        // The coupon message's content is a JSON string of the promotion id and its image address,
        // compared as exact text.
        assertEquals("{\"promotionid\":3002,\"image_url\":\"http://images.example/coupons/3002.jpg\"}",
                chats.get(7).getAsJsonObject().get("content").getAsString());

        Lists.clickRow((RecyclerView) fans.findViewById(R.id.rv_fans), 0);
        Activity fan = App.next(fans);
        App.click(fan, R.id.tv_send);
        Activity chat = App.next(fan);
        assertEquals(ChattingActivity.class, chat.getClass());
        // The chat with the fan in row 0 has five rows, with the earlier mass text at index 3.
        RecyclerView history = Lists.rows(chat, R.id.rv_chat, 5);
        assertTrue(Lists.rowText(history, 3).contains("本周六会员日，全场九折"));
        // Text that is only spaces is refused with a toast, and nothing is added to the chat.
        App.type(chat, R.id.et_msg, "   ");
        App.click(chat, R.id.btn_send);
        App.waitToast("请输入有效内容");
        send(chat, "好的，周六见", history, 6);
        // The stored message is addressed to uid 201, the fan of row 0.
        assertEquals("201", StandIn.row("fanchats", "content", "好的，周六见").get("to_uid").getAsString());
        // Braces are kept exactly as typed; the message appears in row 6, once the seventh row
        // exists.
        send(chat, "{周六} 到店看新款", history, 7);
        assertTrue(Lists.rowText(history, 6).contains("{周六} 到店看新款"));
    }

    @Test
    public void copiesTheEnterpriseWeChatLinksOfAShopEmployee() {
        Activity shops = App.open(loginV2(), "企微用户码");
        RecyclerView list = shops.findViewById(R.id.rv_location_employee);
        // Rows are found by their text, so the order of the places does not matter.
        int store = Lists.rowWith(list, "总部仓库");
        Lists.clickRow(list, store);
        // Expanding a place with no staff shows an empty-staff line inside that row.
        Lists.waitRow(list, store, "暂无员工");

        int shop = Lists.rowWith(list, "深圳华强店");
        Lists.clickRow(list, shop);
        // Expanding a shop shows its staff in a list nested inside the shop's row.
        RecyclerView employees = Lists.row(list, shop).findViewById(R.id.rv_employee);
        assertTrue(Lists.rowText(employees, Lists.rowWith(employees, "张敏")).contains("13800000001"));
        Lists.clickRow(employees, Lists.rowWith(employees, "王芳"));
        Activity codes = App.next(shops);
        assertEquals(QRCodeURLActivity.class, codes.getClass());
        RecyclerView links = Lists.rows(codes, R.id.rv_qr_code, 2);
        assertTrue(Lists.rowText(links, 1).contains("领券链接"));
        Lists.clickInRow(links, 1, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) codes.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the second link puts its address on the clipboard as plain text.
        assertEquals("http://wx.appvendor.example/coupon/103", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aMassMessageToAllFansReachesEveryFanOfTheEmployeeOnly() {
        Activity mass = openMass(openMyFans());
        Lists.rows(mass, R.id.rv_fans, 3);
        // Select all switches the button's label to its cancel form.
        App.click(mass, R.id.tv_choose_all);
        assertEquals("取消全选", App.text(mass, R.id.tv_choose_all));
        App.type(mass, R.id.et_msg, "新品到店");
        App.click(mass, R.id.btn_send);
        App.waitToast("发送成功");
        JsonArray chats = StandIn.rows("fanchats");
        assertEquals(7, chats.size());
        // Three new rows follow the four existing ones, all from uid 101. At i = 4 the target is
        // 200 + 4 - 3 = 201, then 202 and 203.
        for (int i = 4; i < 7; i++) {
            assertEquals(101, chats.get(i).getAsJsonObject().get("uid").getAsInt());
            assertEquals(200 + i - 3, chats.get(i).getAsJsonObject().get("to_uid").getAsInt());
        }
    }

    /** Types a message into the screen's box, sends it and waits for the chat list to show it (its rows then). */
    static void send(Activity screen, String text, RecyclerView chat, int rows) {
        App.type(screen, R.id.et_msg, text);
        App.click(screen, R.id.btn_send);
        // Lists.rows waits for the chat list to reach this count, which is how the send is
        // confirmed.
        Lists.rows(chat, rows);
    }

    /**
     * Logs the v2 user in, once the home has fetched the user's account on the fans server (its address, token and
     * uid: answers in a row): the fans and live screens read it when they open.
     */
    static Activity loginV2() {
        Activity home = App.login(StandIn.USER_V2);
        SharedPreferences account = home.getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
        // Polls until the uid is nonzero; 0 is the default returned for a missing key.
        App.waitFor("the user's fans account", () -> account.getInt("myUid", 0) != 0);
        return home;
    }

    /** v2 home → 我的粉丝 (the home's fans block) → my fans, loaded. */
    static Activity openMyFans() {
        Activity home = loginV2();
        App.click(home, R.id.ll_my_fans);
        Activity fans = App.next(home);
        assertEquals(MyFansActivity.class, fans.getClass());
        // Returns only once three fan rows have loaded.
        Lists.rows(fans, R.id.rv_fans, 3);
        return fans;
    }

    /** My fans → 群发 (shown to a customer-service employee). */
    static Activity openMass(final Activity fans) {
        // Waits until the mass button is visible before clicking it.
        App.waitFor("the mass button", () -> fans.findViewById(R.id.fab_mass).getVisibility() == View.VISIBLE);
        App.click(fans, R.id.fab_mass);
        Activity mass = App.next(fans);
        assertEquals(MassTextActivity.class, mass.getClass());
        return mass;
    }
}
