package com.welsatix.app.jobs.messages;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.WebActivity;
import com.welsatix.app.activity.shengXin.ChatActivity;
import com.welsatix.app.activity.shengXin.GroupInfoActivity;
import com.welsatix.app.activity.shengXin.PublicMsgActivity;
import com.welsatix.app.activitynew.clientservice.GoodInfoActivity;
import com.welsatix.app.activitynew.clientservice.MessagesActivity;
import com.welsatix.app.dao.ChatRecord;
import com.welsatix.app.dao.ChatRecordDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.UserContactlistDao;
import com.welsatix.app.fragment.ContactFragment;
import com.welsatix.app.fragment.ShengxinFragment;
import com.welsatix.app.fragment.model.UserContact;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message jobs: chat J75, groups J76, system and service messages J77, discount approval J19, push N1. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    static void tab(Activity home, int index) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(index).select();
        App.settle();
    }

    static String flag(String invoiceNo) {
        JsonArray rows = StandIn.rows("invoices");
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i).getAsJsonObject();
            if (r.get("invoiceno").getAsString().equals(invoiceNo)) {
                return r.get("confirmflag").getAsString();
            }
        }
        throw new AssertionError("no invoice " + invoiceNo);
    }

    @Test
    public void j19_approvesOneDiscountRequestRefusesAnotherAndTheCheckoutSeesIt() {
        StandIn.start();
        String cashier = StandIn.login(StandIn.USER_V1).get("access_token").getAsString();
        Talk.requestApproval(cashier, Talk.SALE_A);
        Talk.requestApproval(cashier, Talk.SALE_A);
        Talk.requestApproval(cashier, Talk.SALE_B);

        final Activity home = App.loginAs(StandIn.USER_V2);
        for (JsonObject notice : Talk.pushes("msgtype", "approval")) {
            Talk.notice(notice.toString());
        }
        tab(home, 3);
        assertTrue(App.texts(home), App.texts(home).contains("[3条待审核] 王芳申请折扣审核：销售单" + Talk.SALE_B));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_approval_new).getVisibility());

        App.clickText(home, "审批与服务消息");
        Activity messages = App.next(home);
        assertEquals(MessagesActivity.class, messages.getClass());
        RecyclerView list = Talk.rows(messages, R.id.rv_detail, 3);
        assertTrue(Talk.rowText(list, 0).contains(Talk.SALE_B) && Talk.rowText(list, 2).contains(Talk.SALE_A));
        assertTrue(Talk.rowText(list, 2).contains("消息待审核"));

        App.click(Talk.row(list, 2).findViewById(R.id.tv_more));
        Activity goods = App.next(messages);
        assertEquals(GoodInfoActivity.class, goods.getClass());
        RecyclerView lines = Talk.rows(goods, R.id.rv_detail, 2);
        assertTrue(App.texts(goods).contains("销售单号：" + Talk.SALE_A));
        assertTrue(Talk.rowText(lines, 0).contains("18K金钻石项链") && Talk.rowText(lines, 0).contains("折扣：0.85")
                && Talk.rowText(lines, 1).contains("足金转运珠"));

        App.click(Talk.row(list, 2));
        Talk.inDialog("通过");
        Talk.waitToast("审核完成");
        assertTrue(Talk.rowText(list, 2), Talk.rowText(list, 2).contains("已确认审核"));
        App.click(Talk.row(list, 1));
        Talk.inDialog("通过");
        Talk.waitToast("销售单已经被审核完成");
        assertTrue(Talk.rowText(list, 1).contains("该单已经被审核,不能重复审核"));
        App.click(Talk.row(list, 0));
        Talk.inDialog("不通过");
        Talk.waitToast("审核已拒绝");
        assertTrue(Talk.rowText(list, 0).contains("审核未通过"));

        assertEquals("已审核", flag(Talk.SALE_A));
        assertEquals("不通过", flag(Talk.SALE_B));
        assertEquals("1", Talk.approvalStatus(cashier, Talk.SALE_A).get("errcode").getAsString());
        assertEquals("不通过", Talk.approvalStatus(cashier, Talk.SALE_B).get("errmsg").getAsString());
        App.waitFor("the tab's dot cleared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.iv_approval_new).getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void j77_readsServiceAndSystemMessagesOpensALinkAndClearsThem() {
        final Activity home = App.login(StandIn.USER_V2);
        for (JsonObject notice : Talk.pushes("fromusername", "sxpub001")) {
            Talk.notice(notice.toString());
        }
        Talk.notice("{\"title\":\"无类型的通知\"}");
        tab(home, 3);
        assertTrue(App.texts(home).contains("系统将于今晚22:00至23:00维护，请提前完成开单"));

        App.clickText(home, "审批与服务消息");
        Activity messages = App.next(home);
        RecyclerView list = Talk.rows(messages, R.id.rv_detail, 2);
        assertTrue(Talk.rowText(list, 0).contains("系统维护通知") && Talk.rowText(list, 1).contains("春季新品上市"));
        App.click(Talk.row(list, 1));
        Intent web = App.nextIntent(messages);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wx.appvendor.example/notice/spring", web.getStringExtra("link"));
        App.click(messages, R.id.tv_clean);
        Talk.confirm(null);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, EntityManager.getInstance().getClientServiceDao().count());

        App.clickText(home, "系统消息");
        Activity system = App.next(home);
        RecyclerView accounts = Talk.rows(system, R.id.rv_system_message, 2);
        assertTrue(Talk.rowText(accounts, 0).contains("系统通知") && Talk.rowText(accounts, 1).contains("审批助手"));
        Talk.onTop(system);
        App.click(Talk.row(accounts, 0).findViewById(R.id.ll_item));
        Activity account = App.next(system);
        assertEquals(PublicMsgActivity.class, account.getClass());
        assertEquals("系统通知", ((TextView) account.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void j76_createsAGroupAndChangesItsMembersAndDescription() {
        Activity home = App.login(StandIn.USER_V1);
        App.clickText(home, "群组");
        Activity groups = App.next(home);
        RecyclerView list = Talk.rows(groups, R.id.list_contact, 2);
        assertTrue(Talk.rowText(list, 0).contains("华强店早班群") && Talk.rowText(list, 1).contains("店长群"));

        App.click(groups, R.id.iv_add);
        App.waitFor("the name dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.dialogTexts().contains("设置群名");
            }
        });
        Talk.confirm("周末促销群");
        list = Talk.rows(groups, R.id.list_contact, 3);
        assertTrue(Talk.rowText(list, 2).contains("周末促销群"));

        App.click(Talk.row(list, 0).findViewById(R.id.ll_item));
        Activity info = App.next(groups);
        assertEquals(GroupInfoActivity.class, info.getClass());
        RecyclerView members = Talk.rows(info, R.id.recy_member, 3);
        assertTrue(Talk.rowText(members, 0).contains("张敏") && Talk.rowText(members, 1).contains("王芳")
                && Talk.rowText(members, 2).contains("添加成员"));

        App.click(Talk.row(members, 2));
        Activity add = App.next(info);
        RecyclerView contacts = Talk.rows(add, R.id.recy_member, 5);
        assertTrue(Talk.rowText(contacts, 0).contains("王芳") && Talk.rowText(contacts, 1).contains("陈强"));
        App.click(Talk.row(contacts, 0).findViewById(R.id.ll_item));
        Talk.confirm(null);
        Talk.waitToast("王芳已在群组中");
        App.click(Talk.row(contacts, 1).findViewById(R.id.ll_item));
        Talk.confirm(null);
        Talk.waitToast("添加成功");

        App.click(info, R.id.ll_delete);
        Activity delete = App.next(info);
        RecyclerView current = Talk.rows(delete, R.id.recy_member, 2);
        App.click(Talk.row(current, 1).findViewById(R.id.ll_item));
        Talk.confirm(null);
        Talk.waitToast("删除成功");

        App.click(info, R.id.tv_group_desc);
        Talk.confirm("周六排班请提前确认");
        Talk.waitToast("操作成功");
        JsonArray stored = StandIn.rows("chat_group_members");
        String inGroup = "";
        for (int i = 0; i < stored.size(); i++) {
            JsonObject m = stored.get(i).getAsJsonObject();
            inGroup += m.get("groupid").getAsString().equals("1") ? m.get("displayname").getAsString() + " " : "";
        }
        assertEquals("张敏 陈强 ", inGroup);
        assertEquals("周六排班请提前确认", StandIn.rows("chat_groups").get(0).getAsJsonObject().get("groupdesc").getAsString());
    }

    /** The stored chat records of a conversation. */
    static List<ChatRecord> records(String whostr) {
        return EntityManager.getInstance().getChatRecordDao().queryBuilder()
                .where(ChatRecordDao.Properties.Whostr.eq(whostr)).list();
    }

    /** Opens the chat with a colleague from the v1 联系人 tab. */
    static Intent chatWith(Activity home, int row) {
        tab(home, 1);
        View tab = App.fragment(home, ContactFragment.class).getView();
        RecyclerView contacts = Talk.rows(tab, R.id.list_contact, 3);
        Talk.onTop(home);
        App.click(Talk.row(contacts, row).findViewById(R.id.ll_item));
        return App.nextIntent(home);
    }

    @Test
    public void j75_chatsWithAColleagueKeepsTheMessagesAndOpensALink() {
        Activity home = App.login(StandIn.USER_V1);
        Activity chat = App.start(chatWith(home, 0));
        assertEquals("王芳", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = Talk.rows(chat, R.id.chat_list, 2);
        assertTrue(Talk.rowText(list, 0).contains("今天的早会九点开始") && Talk.rowText(list, 1).contains("新款婚戒图册"));

        App.click(chat, R.id.btn_send);
        Talk.waitToast("请输入有效内容");
        App.type(chat, R.id.edit_text, "收到，马上到");
        App.click(chat, R.id.btn_send);
        App.waitFor("the sent message stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return records("sx0003").size() == 3;
            }
        });
        ChatRecord sent = records("sx0003").get(2);
        assertEquals("收到，马上到", sent.getContent());
        JsonArray stored = StandIn.rows("chatmessages");
        JsonObject waiting = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals(sent.getMsgid() + " sx0003 收到，马上到", waiting.get("msgid").getAsString() + " "
                + waiting.get("receiver").getAsString() + " " + waiting.get("content").getAsString());
        assertTrue(Talk.rowText(Talk.rows(chat, R.id.chat_list, 3), 2).contains("收到，马上到"));

        App.click(Talk.row(list, 1).findViewById(R.id.ll_link));
        Intent web = App.nextIntent(chat);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wx.appvendor.example/catalog/rings", web.getStringExtra("link"));
    }

    @Ignore("the storage's PUT is answered once StandInServer matches the route /appImages/* by prefix (ComputedMessages.storePicture)")
    @Test
    public void j75_sendsAPictureThatTheStorageKeeps() throws IOException {
        Activity home = App.login(StandIn.USER_V1);
        Activity chat = App.start(chatWith(home, 1));
        File picture = new File(chat.getCacheDir(), "counter.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        App.click(chat, R.id.img_reply_layout_add);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        App.result(chat, App.nextIntent(chat), Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        Talk.waitToast("图片发送成功");
        ChatRecord sent = records("sx0004").get(0);
        JsonObject media = StandIn.rows("chat_media").get(0).getAsJsonObject();
        assertEquals("image [图片] true", sent.getMsgtype() + " " + sent.getContent() + " " + media.get("stored").getAsString());
        JsonObject waiting = Talk.row(StandIn.rows("chatmessages"), "msgid", sent.getMsgid());
        assertEquals(media.get("url").getAsString(), waiting.get("url").getAsString());
        assertEquals(sent.getUrl(), waiting.get("url").getAsString());
    }

    @Test
    public void n1_storesAPushOnceShowsItInTheLeftChatAndNotifiesTheScreenToOpen() {
        StandIn.start();
        String cashier = StandIn.login(StandIn.USER_V1).get("access_token").getAsString();
        Talk.requestApproval(cashier, Talk.SALE_B);
        Activity home = App.loginAs(StandIn.USER_V1);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, chatWith(home, 0)).setup();
        chat.pause().stop();
        Talk.call("/test/messages/add_message", "msgid", "M0101", "receiver", Talk.ME, "fromusername", "sx0003",
                "tousername", Talk.ME, "msgtype", "text", "content", "今晚盘点改到八点", "createtime", "1714640000000", "status", "unread");

        JsonObject message = Talk.withId(Talk.pushes("fromusername", "sx0003"), "M0101");
        Talk.push(home, message);
        Talk.push(home, message);
        assertEquals(1, EntityManager.getInstance().getChatRecordDao().queryBuilder()
                .where(ChatRecordDao.Properties.Msgid.eq("M0101")).list().size());
        assertTrue(Talk.rowText(Talk.rows(chat.get(), R.id.chat_list, 3), 2).contains("今晚盘点改到八点"));
        assertEquals("今晚盘点改到八点", EntityManager.getInstance().getContactlistDao().queryBuilder()
                .where(UserContactlistDao.Properties.Sxunionid.eq("sx0003")).unique().getLastmsg());
        assertEquals("read", Talk.row(StandIn.rows("chatmessages"), "msgid", "M0101").get("status").getAsString());
        Notification shown = Shadows.shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1077);
        assertEquals("王芳", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("今晚盘点改到八点", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("sx0003", ((UserContact.DataBean) opens.getSerializableExtra("info")).sxunionid);

        Talk.push(home, Talk.pushes("msgtype", "approval").get(0));
        shown = Shadows.shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1077);
        opens = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PublicMsgActivity.class.getName(), opens.getComponent().getClassName());
        Activity account = App.start(opens);
        RecyclerView list = Talk.rows(account, R.id.recy_msglist, 1);
        assertTrue(Talk.rowText(list, 0).contains("消息待审核") && Talk.rowText(list, 0).contains(Talk.SALE_B));
        App.click(Talk.row(list, 0));
        Talk.inDialog("通过");
        Talk.waitToast("审核完成");
        assertEquals("已审核", flag(Talk.SALE_B));
        chat.destroy();
    }

    @Test
    public void approvalOfASaleChangedSinceTheRequestIsRefusedUntilItIsAskedAgain() {
        StandIn.start();
        String cashier = StandIn.login(StandIn.USER_V1).get("access_token").getAsString();
        Talk.requestApproval(cashier, Talk.SALE_A);
        Activity home = App.loginAs(StandIn.USER_V2);
        Talk.notice(Talk.pushes("msgtype", "approval").get(0).toString());
        Talk.call("/test/messages/set_line", "invoiceno", Talk.SALE_A, "linenumber", "1", "salesprice", "7300");
        tab(home, 3);
        App.clickText(home, "审批与服务消息");
        Activity messages = App.next(home);
        RecyclerView list = Talk.rows(messages, R.id.rv_detail, 1);
        App.click(Talk.row(list, 0));
        Talk.inDialog("通过");
        Talk.waitToast("销售单内容已被修改，请重新发送审核申请");
        assertTrue(Talk.rowText(list, 0).contains("该单已修改,请重新发送审核申请"));
        assertEquals("待审核", Talk.approvalStatus(cashier, Talk.SALE_A).get("errmsg").getAsString());

        Talk.requestApproval(cashier, Talk.SALE_A);
        Talk.notice(Talk.withId(Talk.pushes("msgtype", "approval"), "AP0002").toString());
        messages.finish();
        App.clickText(home, "审批与服务消息");
        messages = App.next(home);
        list = Talk.rows(messages, R.id.rv_detail, 2);
        App.click(Talk.row(list, 0));
        Talk.inDialog("通过");
        Talk.waitToast("审核完成");
        assertEquals("1", Talk.approvalStatus(cashier, Talk.SALE_A).get("errcode").getAsString());
    }

    @Test
    public void aGroupMessageOpensTheGroupConversationAndTheReplyWaitsForTheOtherMembers() {
        Activity home = App.login(StandIn.USER_V1);
        App.clickText(home, "群组");
        Talk.rows(App.next(home), R.id.list_contact, 2);
        Talk.call("/test/messages/add_message", "msgid", "M0201", "receiver", Talk.ME, "fromusername", "sx0003",
                "tousername", "group1", "msgtype", "text", "content", "明早八点到店盘点", "createtime", "1714640000000", "status", "unread");
        Talk.push(home, Talk.withId(Talk.pushes(), "M0201"));

        View tab = App.fragment(home, ShengxinFragment.class).getView();
        RecyclerView conversations = Talk.rows(tab, R.id.list_contact, 1);
        assertTrue(Talk.rowText(conversations, 0).contains("华强店早班群") && Talk.rowText(conversations, 0).contains("明早八点到店盘点"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_new).getVisibility());
        Talk.onTop(home);
        App.click(Talk.row(conversations, 0).findViewById(R.id.ll_item));
        Activity chat = App.next(home);
        assertEquals("华强店早班群", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        Talk.rows(chat, R.id.chat_list, 1);
        App.type(chat, R.id.edit_text, "收到");
        App.click(chat, R.id.btn_send);
        App.waitFor("the reply stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return records("group1").size() == 2;
            }
        });
        String msgid = records("group1").get(1).getMsgid();
        String waiting = "";
        for (JsonElement e : StandIn.rows("chatmessages")) {
            JsonObject m = e.getAsJsonObject();
            waiting += m.get("msgid").getAsString().equals(msgid)
                    ? m.get("receiver").getAsString() + " " + m.get("tousername").getAsString() + " " + m.get("content").getAsString() : "";
        }
        assertEquals("sx0003 group1 收到", waiting);
    }
}
