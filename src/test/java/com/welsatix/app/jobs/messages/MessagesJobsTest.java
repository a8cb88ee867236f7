/*
 * Runs the message screens against StandIn's tables and the app's local database, covering
 * approval of discount requests, service and system notices, groups, one-to-one chat and pushes.
 * Requests and messages are set up through Talk before or after login and delivered either as
 * notices or as pushes to a running activity. Each outcome is checked on screen, in the local DAOs
 * and in StandIn's tables such as invoices and chatmessages. Notifications are read by the fixed
 * id 1077, which a later push replaces.
 */
package com.welsatix.app.jobs.messages;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.WebActivity;
import com.welsatix.app.activity.shengXin.ChatActivity;
import com.welsatix.app.activity.shengXin.GroupInfoActivity;
import com.welsatix.app.activity.shengXin.PublicMsgActivity;
import com.welsatix.app.activitynew.clientservice.GoodInfoActivity;
import com.welsatix.app.dao.ChatRecord;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.UserContactlistDao;
import com.welsatix.app.fragment.ShengxinFragment;
import com.welsatix.app.fragment.model.UserContact;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message jobs: chat, groups, system and service messages, discount approval, push. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    /**
     * The app keeps one database session for the process (DaoManger), so this JVM's earlier tests left their chat
     * records, service messages and contacts in it: each test starts as a fresh install, with none stored.
     */
    @Before
    public void freshInstall() {
        // Only these three tables are emptied; any other stored data carries over between tests.
        EntityManager.getInstance().getChatRecordDao().deleteAll();
        EntityManager.getInstance().getClientServiceDao().deleteAll();
        EntityManager.getInstance().getContactlistDao().deleteAll();
    }

    /**
     * Reads the invoice's confirmflag from StandIn's invoices table, the value an approval or
     * refusal writes.
     */
    static String confirmFlag(String invoiceNo) {
        return StandIn.row("invoices", "invoiceno", invoiceNo).get("confirmflag").getAsString();
    }

    @Test
    public void approvesOneDiscountRequestRefusesAnotherAndTheCheckoutSeesIt() {
        // Three requests go to ZHANG, two for SALE_A and one for SALE_B; this is why the tab reads
        // 3条待审核 and the list has three rows, with SALE_B on top and the first SALE_A request at
        // the bottom.
        String cashier = Talk.cashierAsking(Talk.ZHANG, Talk.SALE_A, Talk.SALE_A, Talk.SALE_B);
        final Activity home = App.loginAs(StandIn.USER_V2);
        // Each approval push addressed to ZHANG is delivered as its JSON text.
        for (JsonObject notice : Talk.pushesFor(Talk.ZHANG, "msgtype", "approval")) {
            Talk.notice(notice.toString());
        }
        // Tab 3 holds the entry 审批与服务消息 that opens the requests, and its dot must show while
        // requests wait.
        App.tab(home, 3);
        assertTrue(App.texts(home).contains("[3条待审核] 王芳申请折扣审核：销售单" + Talk.SALE_B));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_approval_new).getVisibility());

        App.clickText(home, "审批与服务消息");
        Activity messages = App.next(home);
        RecyclerView list = Lists.rows(messages, R.id.rv_detail, 3);
        assertTrue(Lists.rowText(list, 0).contains(Talk.SALE_B) && Lists.rowText(list, 2).contains(Talk.SALE_A + "，顾客孙丽"));
        // tv_more on the bottom request opens the sale's goods: two lines, the first with its 0.85
        // discount.
        Lists.clickInRow(list, 2, R.id.tv_more);
        Activity goods = App.next(messages);
        assertEquals(GoodInfoActivity.class, goods.getClass());
        RecyclerView lines = Lists.rows(goods, R.id.rv_detail, 2);
        assertTrue(App.texts(goods).contains("销售单号：" + Talk.SALE_A));
        assertTrue(Lists.rowText(lines, 0).contains("18K金钻石项链") && Lists.rowText(lines, 0).contains("折扣：0.85")
                && Lists.rowText(lines, 1).contains("足金转运珠"));

        // list still refers to the requests screen, so its rows are read there after the goods
        // screen was opened.
        assertTrue(Lists.rowText(list, 2).contains("消息待审核"));
        // Worked order: approving row 2 approves SALE_A; row 1 is the second request for the same
        // sale and is turned away as already approved; row 0, SALE_B, is refused. Each row's text
        // changes to match its outcome.
        Lists.clickRow(list, 2);
        App.clickOnTop("通过");
        App.waitToast("审核完成");
        assertTrue(Lists.rowText(list, 2).contains("已确认审核"));
        Lists.clickRow(list, 1);
        App.clickOnTop("通过");
        App.waitToast("销售单已经被审核完成");
        assertTrue(Lists.rowText(list, 1).contains("该单已经被审核,不能重复审核"));
        Lists.clickRow(list, 0);
        App.clickOnTop("不通过");
        App.waitToast("审核已拒绝");
        assertTrue(Lists.rowText(list, 0).contains("审核未通过"));

        // The invoices end approved for SALE_A and refused for SALE_B, and the cashier polling
        // each sale sees errcode 1 for the first and errmsg 不通过 for the second.
        assertEquals("已审核 不通过", confirmFlag(Talk.SALE_A) + " " + confirmFlag(Talk.SALE_B));
        assertEquals("1", Talk.approvalStatus(cashier, Talk.SALE_A).get("errcode").getAsString());
        assertEquals("不通过", Talk.approvalStatus(cashier, Talk.SALE_B).get("errmsg").getAsString());
        // The dot is awaited rather than checked at once, since it may clear after the last toast.
        App.waitFor("the tab's dot cleared", () -> home.findViewById(R.id.iv_approval_new).getVisibility() == View.GONE);
    }

    /** The approvals account opened with none stored shows a request pushed while it is open. */
    @Test
    public void showsARequestPushedWhileTheApprovalsAccountIsOpenWithNoneStored() {
        Talk.cashierAsking(Talk.ME, Talk.SALE_B);
        Activity home = App.loginAs(StandIn.USER_V1);
        Talk.chatWith(home, 0);
        UserContact.DataBean info = new UserContact.DataBean();
        // The account's id is the approval push's fromusername, so the push sent next belongs to
        // this open screen.
        info.sxunionid = Talk.field(Talk.pushesFor(Talk.ME, "msgtype", "approval").get(0), "fromusername");
        info.displayname = "审批助手";
        Activity account = App.start(new Intent(home, PublicMsgActivity.class).putExtra("info", info));
        // The push arrives after the screen started with nothing stored, and the list must still
        // grow to one pending row.
        Talk.push(home, Talk.pushesFor(Talk.ME, "msgtype", "approval").get(0));
        RecyclerView list = Lists.rows(account, R.id.recy_msglist, 1);
        assertTrue(Lists.rowText(list, 0).contains("消息待审核"));
    }

    @Test
    public void readsServiceAndSystemMessagesOpensALinkAndClearsThem() {
        Activity home = App.login(StandIn.USER_V2);
        // Three kinds of notice go in: a text one addressed to ME, the sxpub001 notices for ZHANG,
        // and one with no msgtype.
        Talk.notice("{\"msgtype\":\"text\",\"title\":\"李华的通知\",\"tousername\":\"" + Talk.ME + "\"}");
        for (JsonObject notice : Talk.pushesFor(Talk.ZHANG, "fromusername", "sxpub001")) {
            Talk.notice(notice.toString());
        }
        Talk.notice("{\"title\":\"无类型的通知\"}");
        App.tab(home, 3);
        assertTrue(App.texts(home).contains("系统将于今晚22:00至23:00维护，请提前完成开单"));

        App.clickText(home, "审批与服务消息");
        Activity messages = App.next(home);
        // Only the two sxpub001 notices are listed, the maintenance one first.
        RecyclerView list = Lists.rows(messages, R.id.rv_detail, 2);
        assertTrue(Lists.rowText(list, 0).contains("系统维护通知") && Lists.rowText(list, 1).contains("春季新品上市"));
        // Clicking the spring notice's row starts WebActivity carrying that notice's link as the
        // link extra.
        Lists.clickRow(list, 1);
        Intent web = App.nextIntent(messages);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wx.appvendor.example/notice/spring", web.getStringExtra("link"));
        // After confirmation the list is empty and the service table keeps one row, the notice
        // addressed to ME: the clear removes only the listed notices, and the untyped notice left
        // no row.
        App.click(messages, R.id.tv_clean);
        App.confirm();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(1, EntityManager.getInstance().getClientServiceDao().count());
        assertEquals(Talk.ME, EntityManager.getInstance().getClientServiceDao().loadAll().get(0).getToUserName());

        App.clickText(home, "系统消息");
        Activity system = App.next(home);
        // The system screen lists two accounts, 系统通知 before 审批助手.
        RecyclerView accounts = Lists.rows(system, R.id.rv_system_message, 2);
        assertTrue(Lists.rowText(accounts, 0).contains("系统通知") && Lists.rowText(accounts, 1).contains("审批助手"));
        Talk.onTop(system);
        // ll_item of the first account opens PublicMsgActivity titled with that account's name.
        Lists.clickInRow(accounts, 0, R.id.ll_item);
        Activity account = App.next(system);
        assertEquals(PublicMsgActivity.class, account.getClass());
        assertEquals("系统通知", App.text(account, R.id.tv_title));
    }

    @Test
    public void createsAGroupAndChangesItsMembersAndDescription() {
        Activity home = App.login(StandIn.USER_V1);
        App.clickText(home, "群组");
        Activity groups = App.next(home);
        // Two groups exist before; the name given to the dialog becomes the new group, listed as
        // the third row.
        RecyclerView list = Lists.rows(groups, R.id.list_contact, 2);
        assertTrue(Lists.rowText(list, 0).contains("华强店早班群") && Lists.rowText(list, 1).contains("店长群"));
        App.click(groups, R.id.iv_add);
        App.waitFor("the name dialog", () -> App.dialogTexts().contains("设置群名"));
        App.confirm("周末促销群");
        list = Lists.rows(groups, R.id.list_contact, 3);
        assertTrue(Lists.rowText(list, 2).contains("周末促销群"));

        Lists.clickInRow(list, 0, R.id.ll_item);
        Activity info = App.next(groups);
        assertEquals(GroupInfoActivity.class, info.getClass());
        // The first group's member grid shows two members and an add cell as its last row; tapping
        // that cell opens the contact picker.
        RecyclerView members = Lists.rows(info, R.id.recy_member, 3);
        assertTrue(Lists.rowText(members, 1).contains("王芳") && Lists.rowText(members, 2).contains("添加成员"));
        Lists.clickRow(members, 2);
        Activity add = App.next(info);
        RecyclerView contacts = Lists.rows(add, R.id.recy_member, 6);
        // Worked picks: contact 0 is 王芳, already a member, so the add is refused; contact 1 is
        // added.
        Lists.clickInRow(contacts, 0, R.id.ll_item);
        App.confirm();
        App.waitToast("王芳已在群组中");
        Lists.clickInRow(contacts, 1, R.id.ll_item);
        App.confirm();
        App.waitToast("添加成功");

        App.click(info, R.id.ll_delete);
        Activity delete = App.next(info);
        // The delete screen lists two rows and the second is removed.
        Lists.clickInRow(Lists.rows(delete, R.id.recy_member, 2), 1, R.id.ll_item);
        App.confirm();
        App.waitToast("删除成功");
        App.click(info, R.id.tv_group_desc);
        App.confirm("周六排班请提前确认");
        App.waitToast("操作成功");
        // Builds the names of groupid 1's members in table order, each followed by a space, so the
        // expected string ends in a space.
        String inGroup = "";
        for (JsonElement m : StandIn.rows("chat_group_members")) {
            inGroup += Talk.field(m, "groupid").equals("1") ? Talk.field(m, "displayname") + " " : "";
        }
        assertEquals("李华 陈强 ", inGroup);
        assertEquals("周六排班请提前确认", StandIn.row("chat_groups", "groupid", "1").get("groupdesc").getAsString());
    }

    @Test
    public void chatsInTextAndPictureKeepsTheMessagesAndOpensALink() throws IOException {
        Activity home = App.login(StandIn.USER_V1);
        // chatWith(home, 0) gives the intent for the first contact, whose chat is with 王芳 and
        // already holds two messages.
        Activity chat = App.start(Talk.chatWith(home, 0));
        assertEquals("王芳", App.text(chat, R.id.tv_title));
        RecyclerView list = Lists.rows(chat, R.id.chat_list, 2);
        assertTrue(Lists.rowText(list, 0).contains("今天的早会九点开始") && Lists.rowText(list, 1).contains("新款婚戒图册"));

        // Sending an empty field is refused with a toast and adds no record: the typed text below
        // becomes the third record, not the fourth.
        App.click(chat, R.id.btn_send);
        App.waitToast("请输入有效内容");
        App.type(chat, R.id.edit_text, "收到，马上到");
        App.click(chat, R.id.btn_send);
        // The third local record is the sent text; its msgid finds the server row, which must
        // carry receiver sx0003 and the typed content.
        ChatRecord sent = Talk.records("sx0003", 3).get(2);
        JsonObject waiting = StandIn.row("chatmessages", "msgid", sent.getMsgid());
        assertEquals("sx0003 收到，马上到", waiting.get("receiver").getAsString() + " " + waiting.get("content").getAsString());
        assertTrue(Lists.rowText(list, 2).contains("收到，马上到"));

        File picture = new File(chat.getCacheDir(), "counter.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        // A 40 by 30 bitmap compressed as JPEG at quality 90 gives a real image file for the photo
        // picker to return.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        // The stream is closed before the pick so the file is complete when the app reads it.
        out.close();
        App.click(chat, R.id.img_reply_layout_add);
        App.pickPhotos(chat, picture.getPath());
        App.waitToast("图片发送成功");
        // The picture becomes the fourth record, typed image with 图片 text; its url must equal the
        // server row's and fetch a non-empty body.
        sent = Talk.records("sx0003", 4).get(3);
        assertEquals("image [图片]", sent.getMsgtype() + " " + sent.getContent());
        assertEquals(sent.getUrl(), StandIn.row("chatmessages", "msgid", sent.getMsgid()).get("url").getAsString());
        assertTrue(StandIn.bytes(new URL(sent.getUrl()).openStream()).length > 0);

        // Row 1 is the catalog message; its ll_link opens WebActivity with the catalog link.
        Lists.clickInRow(list, 1, R.id.ll_link);
        Intent web = App.nextIntent(chat);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wx.appvendor.example/catalog/rings", web.getStringExtra("link"));
    }

    @Test
    public void storesAPushOnceShowsItInTheLeftChatAndNotifiesTheScreenToOpen() {
        Talk.cashierAsking(Talk.ME, Talk.SALE_B);
        Activity home = App.loginAs(StandIn.USER_V1);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, Talk.chatWith(home, 0)).setup();
        // The chat is paused and stopped, so it is not in front when pushes come: a notification
        // is expected while its list still takes the message.
        chat.pause().stop();

        JsonObject message = Talk.waiting("M0101", "sx0003", Talk.ME, "今晚盘点改到八点");
        // The same push twice must leave one record: two stored plus this one make three, with
        // M0101 third.
        Talk.push(home, message);
        Talk.push(home, message);
        assertEquals("M0101", Talk.records("sx0003", 3).get(2).getMsgid());
        assertTrue(Lists.rowText(Lists.rows(chat.get(), R.id.chat_list, 3), 2).contains("今晚盘点改到八点"));
        // The contact's lastmsg for sx0003 takes the pushed text.
        assertEquals("今晚盘点改到八点", EntityManager.getInstance().getContactlistDao().queryBuilder()
                .where(UserContactlistDao.Properties.Sxunionid.eq("sx0003")).unique().getLastmsg());
        // The server row's status turns to read once the app acknowledges the push.
        App.waitFor("M0101 acknowledged", () -> "read".equals(StandIn.row("chatmessages", "msgid", "M0101").get("status").getAsString()));
        NotificationManager notices = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 1077 shows the sender's name as title with the text; its intent opens
        // ChatActivity with the sender's contact in the info extra.
        Notification shown = Shadows.shadowOf(notices).getNotification(1077);
        assertEquals("王芳：今晚盘点改到八点", shown.extras.getString(Notification.EXTRA_TITLE) + "：" + shown.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("sx0003", ((UserContact.DataBean) opens.getSerializableExtra("info")).sxunionid);

        // An approval push posts under the same id 1077, replacing the chat notice; its intent now
        // opens the approvals account, which lists the SALE_B request and lets it be approved
        // there.
        Talk.push(home, Talk.pushesFor(Talk.ME, "msgtype", "approval").get(0));
        opens = Shadows.shadowOf(Shadows.shadowOf(notices).getNotification(1077).contentIntent).getSavedIntent();
        assertEquals(PublicMsgActivity.class.getName(), opens.getComponent().getClassName());
        Activity account = App.start(opens);
        RecyclerView list = Lists.rows(account, R.id.recy_msglist, 1);
        assertTrue(Lists.rowText(list, 0).contains("消息待审核") && Lists.rowText(list, 0).contains(Talk.SALE_B));
        Lists.clickRow(list, 0);
        App.clickOnTop("通过");
        App.waitToast("审核完成");
        assertEquals("已审核", confirmFlag(Talk.SALE_B));
        chat.destroy();
    }

    @Test
    public void approvalOfASaleChangedSinceTheRequestIsRefusedAndTheCheckoutKeepsWaiting() {
        String cashier = Talk.cashierAsking(Talk.ZHANG, Talk.SALE_A);
        Activity home = App.loginAs(StandIn.USER_V2);
        Talk.notice(Talk.pushesFor(Talk.ZHANG, "msgtype", "approval").get(0).toString());
        Talk.call("/test/messages/set_line", "invoiceno", Talk.SALE_A, "linenumber", "1", "salesprice", "7300");
        App.tab(home, 3);
        App.clickText(home, "审批与服务消息");
        RecyclerView list = Lists.rows(App.next(home), R.id.rv_detail, 1);
        Lists.clickRow(list, 0);
        // Approving the changed sale is refused with a prompt to resend, the row says the sale was
        // modified, and the cashier still reads 待审核.
        App.clickOnTop("通过");
        App.waitToast("销售单内容已被修改，请重新发送审核申请");
        assertTrue(Lists.rowText(list, 0).contains("该单已修改,请重新发送审核申请"));
        assertEquals("待审核", Talk.approvalStatus(cashier, Talk.SALE_A).get("errmsg").getAsString());
    }

    @Test
    public void aGroupMessageOpensTheGroupConversationAndTheReplyWaitsForTheOtherMembers() {
        // Messages fetched on start join the conversations only if the contacts' answer came first (a race of the
        // app's, see ShengxinFragment.saveMessage): none are waiting here, so the group's is the one conversation.
        Talk.nothingWaiting();
        Activity home = App.loginAs(StandIn.USER_V1);
        App.clickText(home, "群组");
        Lists.rows(App.next(home), R.id.list_contact, 2);
        // A push from sx0003 to group1 lands in the group's conversation: one row with the group
        // name and the text, and the iv_new dot shown.
        Talk.push(home, Talk.waiting("M0201", "sx0003", "group1", "明早八点到店盘点"));

        View tab = App.fragment(home, ShengxinFragment.class).getView();
        RecyclerView conversations = Lists.rows(tab, R.id.list_contact, 1);
        assertTrue(Lists.rowText(conversations, 0).contains("华强店早班群") && Lists.rowText(conversations, 0).contains("明早八点到店盘点"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_new).getVisibility());
        Talk.onTop(home);
        Lists.clickInRow(conversations, 0, R.id.ll_item);
        Activity chat = App.next(home);
        assertEquals("华强店早班群", App.text(chat, R.id.tv_title));
        App.type(chat, R.id.edit_text, "收到");
        App.click(chat, R.id.btn_send);
        // group1 then holds two records, the push and the reply; the reply's server row carries
        // receiver sx0003 and tousername group1 with the typed text.
        JsonObject reply = StandIn.row("chatmessages", "msgid", Talk.records("group1", 2).get(1).getMsgid());
        assertEquals("sx0003 group1 收到", reply.get("receiver").getAsString() + " " + reply.get("tousername").getAsString()
                + " " + reply.get("content").getAsString());
    }

    @Test
    public void notifiesOnTheLoginScreenAPushWhoseSenderOrGroupHasNoContactRow() {
        Talk.nothingWaiting();
        Activity home = App.loginAs(StandIn.USER_V1);
        // Contacts must be stored before the pushes, so sx0099 and group9 are missing from a
        // filled table rather than from an empty one.
        App.waitFor("the contacts", () -> EntityManager.getInstance().getContactlistDao().count() > 0);
        // MainActivity is started by class name as the login screen, and the pushes are delivered
        // to it instead of to the home.
        Activity login = App.start(new Intent(Intent.ACTION_MAIN).setClassName("com.welsatix.app", "com.welsatix.app.MainActivity"));
        NotificationManager notices = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Talk.push(login, Talk.waiting("M0301", "sx0099", Talk.ME, "新同事报到"));
        // Both pushes post under id 1077, the group one replacing the first, and each shows its
        // own text although neither sender nor group has a contact row.
        assertEquals("新同事报到", Shadows.shadowOf(notices).getNotification(1077).extras.getString(Notification.EXTRA_TEXT));
        Talk.push(login, Talk.waiting("M0302", "sx0003", "group9", "新群今晚开会"));
        assertEquals("新群今晚开会", Shadows.shadowOf(notices).getNotification(1077).extras.getString(Notification.EXTRA_TEXT));
    }
}
