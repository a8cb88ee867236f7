package com.welsatix.app.jobs.messages;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.dao.ChatRecord;
import com.welsatix.app.dao.ChatRecordDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.fragment.ContactFragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;
import com.welsatix.app.utils.OutXMLJson;

import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * What the message tests share: the other party's side (the checkout asking for an approval and polling), the
 * messages the push service and the notice socket would deliver (the stand-in's /test/messages/pushes, handed to the
 * app's receiver or socket listener), the v1 contacts.
 */
final class Talk {

    /** The v1 user li (李华), on whose device the chats run. */
    static final String ME = "896b4fd46d5e15c2f68fd1dd297eb892";
    /** The v2 user zhang (张敏), the approver of the discount requests and the reader of the v2 消息 tab. */
    static final String ZHANG = "da065e1067caa64f0a39bca1e0698487";
    static final String SALE_A = "SZ01-2024060001";
    static final String SALE_B = "SZ01-2024060002";

    private Talk() {
    }

    /** An asmx call of the stand-in through the JVM's proxy (parameters: name, value, …): its errcode JSON. */
    static JsonObject call(String path, String... params) {
        return new JsonParser().parse(OutXMLJson.OutXmlJson(StandIn.call(path, params))).getAsJsonObject();
    }

    /** The checkout (the v1 user at the counter) asks the approver (an sxunionid) to approve these sales; gives the cashier's token. */
    static String cashierAsking(String approver, String... sales) {
        StandIn.start();
        String cashier = StandIn.login(StandIn.USER_V1).get("access_token").getAsString();
        for (String sale : sales) {
            requestApproval(cashier, approver, sale);
        }
        return cashier;
    }

    /** The checkout asks an approver (of approval_contacts) to approve a sale, as CashierV2Activity.sendApprvalmessage does. */
    static void requestApproval(String cashierToken, String approver, String invoiceNo) {
        JsonObject who = StandIn.row("approval_contacts", "sxunionid", approver);
        JsonObject answer = call("/sxapp/sales/invoice.asmx/send_apprvalmessage", "sxUnionID", ME, "access_token", cashierToken,
                "approval_sxUnionID", approver, "approval_employeeId", who.get("employeeid").getAsString(),
                "approval_employeeName", who.get("displayname").getAsString(), "invoiceno", invoiceNo);
        if (!"1".equals(answer.get("errcode").getAsString())) {
            throw new AssertionError("send_apprvalmessage: " + answer);
        }
    }

    /** The checkout's poll: check_apprvalstatus of a sale. */
    static JsonObject approvalStatus(String cashierToken, String invoiceNo) {
        return call("/sxapp/sales/invoice.asmx/check_apprvalstatus", "sxUnionID", ME, "access_token", cashierToken,
                "invoiceno", invoiceNo);
    }

    /**
     * Puts the stand-in back to its seed with the messages waiting for me read, as the app marks them once it has
     * them (update_msgReceivedStatus); the home then fetches none on start.
     */
    static void nothingWaiting() {
        StandIn.start();
        JsonObject me = StandIn.login(StandIn.USER_V1);
        String id = me.get("sxunionid").getAsString();
        for (JsonObject m : StandIn.rowsWhere("chatmessages", "receiver", id)) {
            JsonObject answer = call("/sxapp/message/default.asmx/update_msgReceivedStatus", "sxUnionID", id,
                    "access_token", me.get("access_token").getAsString(), "msgid", m.get("msgid").getAsString());
            if (!"1".equals(answer.get("errcode").getAsString())) {
                throw new AssertionError("update_msgReceivedStatus: " + answer);
            }
        }
    }

    /** The messages the server would push to a user now (filters: name, value, …). */
    static List<JsonObject> pushesFor(String receiver, String... filters) {
        String[] params = new String[filters.length + 2];
        params[0] = "receiver";
        params[1] = receiver;
        System.arraycopy(filters, 0, params, 2, filters.length);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call("/test/messages/pushes", params).getAsJsonArray("data")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A colleague's message waiting for me, as the colleague's sendmessage stores it. */
    static JsonObject waiting(String msgid, String from, String to, String content) {
        call("/test/messages/add_message", "msgid", msgid, "receiver", ME, "fromusername", from, "tousername", to,
                "msgtype", "text", "content", content, "createtime", "1714640000000", "status", "unread");
        return StandIn.row(pushesFor(ME), "msgid", msgid);
    }

    /** Hands a text frame to the v2 notice socket (MyApplication.sxWebSocket) as its server would send it. */
    static void notice(String frame) {
        try {
            Field f = MyApplication.SocketClient.class.getDeclaredField("webSocket");
            f.setAccessible(true);
            WebSocket socket = (WebSocket) f.get(MyApplication.sxClientService);
            Field l = socket.getClass().getDeclaredField("listener");
            l.setAccessible(true);
            ((WebSocketListener) l.get(socket)).onMessage(socket, frame);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        App.settle();
    }

    /** The push service's broadcast of one custom message (a JSON array holding it) to the app's receiver. */
    static void push(Context context, JsonObject message) {
        JsonArray payload = new JsonArray();
        payload.add(message);
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory("com.welsatix.app")
                .setPackage("com.welsatix.app").putExtra("cn.jpush.android.MESSAGE", payload.toString());
        context.sendBroadcast(intent);
        App.settle();
    }

    static String field(JsonElement row, String name) {
        return row.getAsJsonObject().get(name).getAsString();
    }

    /**
     * The device's task list as a launched app sees it: the screen on top (ChatActivity and PublicMsgActivity look at
     * it when they open; Robolectric's list is empty until a test sets it).
     */
    static void onTop(Activity screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = screen.getComponentName();
        Shadows.shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * Opens the chat with a colleague of the v1 联系人 tab (row 0 王芳, 1 陈强), once the messages that waited at login
     * (王芳's two, fetched by the 盛讯 tab as the home opens) are stored: the chat shows the stored ones when it opens.
     */
    static Intent chatWith(Activity home, int row) {
        records("sx0003", 2);
        App.tab(home, 1);
        RecyclerView contacts = Lists.rows(App.fragment(home, ContactFragment.class).getView(), R.id.list_contact, 4);
        onTop(home);
        Lists.clickInRow(contacts, row, R.id.ll_item);
        return App.nextIntent(home);
    }

    /** The chat records stored for a conversation, once there are {@code count}. */
    static List<ChatRecord> records(final String whostr, final int count) {
        final ChatRecordDao dao = EntityManager.getInstance().getChatRecordDao();
        App.waitFor(count + " records of " + whostr + App.lastToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dao.queryBuilder().where(ChatRecordDao.Properties.Whostr.eq(whostr)).list().size() == count;
            }
        });
        return dao.queryBuilder().where(ChatRecordDao.Properties.Whostr.eq(whostr)).list();
    }
}
