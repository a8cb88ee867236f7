package com.welsatix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.clientservice.bean.MessageClientService;
import com.welsatix.app.bean.LoginBean;
import com.welsatix.app.common.OKHttpFactory;
import com.welsatix.app.dao.ClientService;
import com.welsatix.app.dao.EntityManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The Application. It holds, for the whole process, what the screens share: the logged-in user,
 * the permission map built by the home screens, the invoices already printed during checkout,
 * the screens of a flow that are closed together, and the two web sockets (the system notices
 * and, for customer-service staff, the WeChat-fan chat).
 */
public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    private static MyApplication instance;

    private static LoginBean.DataBean loginUser;

    private static Map<String, PermissionBean.DataBean> permissionMap = new HashMap<>();

    private static final Set<String> printedInvoices = Collections.synchronizedSet(new HashSet<String>());

    /**
     * The WeChat-fan customer-service chat socket, opened by webSocket; null when closed.
     */
    public static SocketClient clientService;

    /**
     * The system-notice socket (ws://…/wss?device=SxApp…), opened by sxWebSocket; null when
     * closed.
     */
    public static SocketClient sxClientService;

    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    // ---- the logged-in user ----

    /**
     * The user of the last successful login (set by the login screen), or null before one.
     */
    public static LoginBean.DataBean getLoginUser() {
        return loginUser;
    }

    public static void setLoginUser(LoginBean.DataBean user) {
        loginUser = user;
    }

    // ---- permissions ----

    /**
     * Replaces the permission map: function name (e.g. "APP_货品盘点") to its permission row,
     * as the home screens build it from the server's list.
     */
    public static void setPermissionMap(Map<String, PermissionBean.DataBean> map) {
        permissionMap = map != null ? map : new HashMap<String, PermissionBean.DataBean>();
    }

    /**
     * The permission row of the function name, or null when the user has none for it.
     */
    public static PermissionBean.DataBean getPermission(String functionName) {
        return permissionMap.get(functionName);
    }

    // ---- invoices printed during checkout ----

    /**
     * Records that the warranty of invoiceNo has been printed.
     */
    public static void addInvoice(String invoiceNo) {
        printedInvoices.add(invoiceNo);
    }

    /**
     * True once addInvoice recorded invoiceNo; the approval poll stops asking then.
     */
    public static boolean getInvoice(String invoiceNo) {
        return printedInvoices.contains(invoiceNo);
    }

    // ---- screens closed together ----

    /**
     * Registers a screen of a flow (cart, checkout, transfer…) to be closed by finishAll.
     */
    public void addActivity(Activity activity) {
        synchronized (activities) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    /**
     * The registered screen of the class named className that is still open, or null.
     */
    public Activity getActivity(String className) {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                    return activity;
                }
            }
            return null;
        }
    }

    /**
     * Finishes every registered screen and forgets them.
     */
    public void finishAll() {
        List<Activity> toFinish;
        synchronized (activities) {
            toFinish = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    // ---- web sockets ----

    /**
     * An open web socket, as the home screens keep and close it.
     */
    public static class SocketClient {
        private final WebSocket webSocket;

        SocketClient(WebSocket webSocket) {
            this.webSocket = webSocket;
        }

        public void close() {
            webSocket.close(1000, null);
        }
    }

    /**
     * Opens the WeChat-fan chat socket at url (closing one still open) and logs in with
     * loginJson once it is open. What the chat server sends is logged.
     */
    public static void webSocket(String url, final String loginJson) {
        if (clientService != null) {
            clientService.close();
        }
        clientService = open(url, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send(loginJson);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Log.d(TAG, "chat socket: " + text);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.w(TAG, "chat socket failed: " + t);
            }
        });
    }

    /**
     * Opens the system-notice socket at url (closing one still open). Each notice (a JSON object
     * with the keys of a push message: msgtype, content, title, description, url, link, para,
     * invoiceno, createtime, tousername; case does not matter) is stored as a ClientService
     * message for the messages screen; an approval request ("approval") comes in as "待审核" and
     * lights the messages tab (a MessageClientService event).
     */
    public static void sxWebSocket(String url) {
        if (sxClientService != null) {
            sxClientService.close();
        }
        sxClientService = open(url, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Log.d(TAG, "notice socket: " + text);
                try {
                    saveNotice(text);
                } catch (RuntimeException e) {
                    Log.w(TAG, "notice not stored: " + e);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.w(TAG, "notice socket failed: " + t);
            }
        });
    }

    private static SocketClient open(String url, WebSocketListener listener) {
        // A socket waits for messages without a time limit.
        OkHttpClient client = OKHttpFactory.INSTANCE.getOkHttpClient().newBuilder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(url).build();
        return new SocketClient(client.newWebSocket(request, listener));
    }

    private static void saveNotice(String text) {
        JsonObject json;
        try {
            JsonElement element = new JsonParser().parse(text);
            if (!element.isJsonObject()) {
                return;
            }
            json = element.getAsJsonObject();
        } catch (RuntimeException e) {
            Log.w(TAG, "notice is not JSON: " + text);
            return;
        }
        String msgType = field(json, "msgtype");
        if (msgType == null) {
            return;
        }
        ClientService notice = new ClientService();
        notice.setMsgType(msgType);
        String toUser = field(json, "tousername");
        if (toUser == null && loginUser != null) {
            toUser = loginUser.sxunionid;
        }
        notice.setToUserName(toUser);
        notice.setContent(field(json, "content"));
        notice.setTitle(field(json, "title"));
        notice.setDescription(field(json, "description"));
        notice.setUrl(field(json, "url"));
        notice.setLink(field(json, "link"));
        notice.setPara(field(json, "para"));
        notice.setInvoiceNo(field(json, "invoiceno"));
        // The messages screen reads createTime as epoch milliseconds.
        String createTime = field(json, "createtime");
        notice.setCreateTime(createTime != null ? createTime : String.valueOf(System.currentTimeMillis()));
        boolean approval = "approval".equals(msgType);
        String status = field(json, "status");
        notice.setStatus(status == null && approval ? "待审核" : status);
        EntityManager.getInstance().getClientServiceDao().insert(notice);
        if (approval) {
            EventBus.getDefault().postSticky(new MessageClientService(true, msgType, ""));
        }
    }

    /**
     * The text of the key of json named name, whatever its case; null when absent or null.
     */
    private static String field(JsonObject json, String name) {
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                JsonElement value = entry.getValue();
                if (value == null || value.isJsonNull()) {
                    return null;
                }
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return null;
    }
}
