/*
 * Handles incoming push custom-message broadcasts for chat. Each payload is parsed into a
 * ReceiveMessage, its receipt is reported to the message server, and repeats by msgid are dropped.
 * The message is then filled in from the local contact table, stored as a ChatRecord and
 * dispatched. Dispatch in showMsg reads shared static ChatStatus fields (current conversation,
 * background flag, screen state, STATUS) to decide whether to post the message on EventBus, mark
 * the contact row unread and raise a system notification. initData must run first on every
 * broadcast because the other methods use the cache values and DAOs it sets.
 */
package com.welsatix.app.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.welsatix.app.MainActivity;
import com.welsatix.app.R;
import com.welsatix.app.activity.shengXin.ChatActivity;
import com.welsatix.app.activity.shengXin.PublicMsgActivity;
import com.welsatix.app.activity.shengXin.ShengXinUtils;
import com.welsatix.app.bean.ReceiveMessage;
import com.welsatix.app.common.APIService2;
import com.welsatix.app.common.ChatStatus;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.dao.ChatRecord;
import com.welsatix.app.dao.ChatRecordDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.UserContactlist;
import com.welsatix.app.dao.UserContactlistDao;
import com.welsatix.app.utils.ACache2;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "MyReceiver";
    private Gson gson;
    /**
     * Login cache opened by initData; it supplies the token, own union id and sound setting read
     * on each broadcast.
     */
    private ACache2 loginCache = null;
    private String accessToken;
    private String SXUnionId;
    /**
     * Raw cached sound setting; playVoice treats only the exact string "true" as enabled.
     */
    private String sound;
    /**
     * DAOs are fetched once from EntityManager and kept for later broadcasts handled by the same
     * instance.
     */
    private ChatRecordDao chatRecordDao=null;
    private UserContactlistDao userContactlistDao=null;
    private MediaPlayer mediaPlayer;
    /**
     * Retrofit service for the MESSAGE client, created when the receiver is constructed; used to
     * report that a message was received.
     */
    APIService2 messageService= RetrofitClient.MESSAGE.getRetrofit().create(APIService2.class);
    /**
     * Set to true in onReceive when the target name marks a group; showMsg and showNotification
     * branch on it.
     */
    private boolean isGroup=false;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Refreshes cached credentials before anything else, because getReceiveMessage sends
        // SXUnionId and accessToken to the server.
        initData(context);
        // Any exception in parsing, database work or dispatch is caught below and ends handling
        // silently, so a bad payload produces no record and no notification.
        try {
            Bundle bundle = intent.getExtras();
            // Only custom-message broadcasts are handled; any other action falls through and does
            // nothing.
            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String dataInfo= bundle.getString("cn.jpush.android.MESSAGE");
                Log.d("极光推送","接收消息 == "+dataInfo);
                // With no contacts stored locally the payload is ignored before parsing, so no
                // receipt is reported either.
                if (userContactlistDao.queryBuilder().list().size()<=0 ){
                    return;
                }
                ReceiveMessage msg = getReceiveMessage(dataInfo);
                // Receipt was already reported inside getReceiveMessage, so a repeated msgid is
                // still acknowledged but not stored or shown twice.
                List<ChatRecord> duplicates = chatRecordDao.queryBuilder().where(ChatRecordDao.Properties.Msgid.eq(msg.getMsgid())).list();//去重
                if (duplicates.size()>0){
                    return;
                }
                String toUser = msg.getTousername();
                // A target such as "group123" (starts with "group", length 8 < 40) counts as a
                // group; a group target of 40 or more characters is handled as a one-to-one
                // message.
                if (toUser.startsWith("group")&&toUser.length()<40) {
                    isGroup=true;
                    // Your own messages echoed back to a group are skipped, so they are neither
                    // saved nor notified.
                    if (SXUnionId.equals(msg.getFromusername())) {
                        return;
                    }
                    // whoStr names the conversation the record belongs to: the group id for
                    // groups, the sender for one-to-one chats.
                    msg.setWhoStr(msg.getTousername());
                } else {
                    msg.setWhoStr(msg.getFromusername());
                }
                // Header data comes from the sender's contact row; for an unknown sender the head
                // URL, display name and showTime flag stay unset.
                List<UserContactlist> contactlist = userContactlistDao.queryBuilder().where(UserContactlistDao.Properties.Sxunionid.eq(msg.getFromusername())).list();
                if (contactlist.size() > 0) {
                    msg.setHeadUrl(contactlist.get(0).getUserimageurl());
                    msg.setDisplayName(contactlist.get(0).getDisplayname());
                    // Only messages from known senders carry the showTime flag into the EventBus
                    // event.
                    msg.setShowTime(ChatStatus.showTime);
                }
                // Saved before dispatch so screens reacting to the EventBus post can already read
                // the record.
                save2db(msg);
                showMsg(context,msg);
                // showTime is consumed by one message: after the first message is saved with it
                // true, later ones record false until other code sets it again.
                if (ChatStatus.showTime) {
                    ChatStatus.showTime = false;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Picks one branch in fixed priority: open conversation, then chat in background, then STATUS
     * 1, 2, 0. setChat tells subscribers whether the message belongs to the open chat, setShowRed
     * whether to show an unread dot.
     */
    private void showMsg(Context context,ReceiveMessage msg) {
        if (isGroup){//是群消息
            // The open group conversation gets the message without an unread dot; a notification
            // is raised only when the screen is off.
            if (ChatStatus.CURRENT_WHO!=null&&ChatStatus.CURRENT_WHO.equals(msg.getTousername())){//当前正处于该会话--隐藏红点
                msg.setChat(true);
                msg.setShowRed(false);
                EventBus.getDefault().post(msg);
                if (ChatStatus.SCREEN_OFF) {
                    showNotification(2, msg, context);
                }
            }else if (ChatStatus.chatBackground){//后台,掉落onPause
                msg.setChat(true);
                msg.setShowRed(false);
                EventBus.getDefault().post(msg);
                showNotification(2, msg, context);
            }else if (ChatStatus.STATUS == 1){
                msg.setChat(false);
                // whoStr is forced to the group id so the list screen updates the group row, not
                // the sender.
                msg.setWhoStr(msg.getTousername());
                msg.setShowRed(true);
                EventBus.getDefault().post(msg);
                if (ChatStatus.SCREEN_OFF) {
                    showNotification(1, msg, context);
                }
            }else if (ChatStatus.STATUS == 2){//在会话界面收到消息
                msg.setChat(false);
                msg.setShowRed(true);
                EventBus.getDefault().post(msg);
                showNotification(2, msg, context);

            }else if (ChatStatus.STATUS == 0){//在主界面收到消息
                Log.e(TAG,"group_MAIN_OR_EXIT");
                // On the main screen no chat list is live, so the group's contact row is updated
                // directly with the last message and unread dot; unique() with limit(1) yields
                // null when the group is not stored, which the check below handles.
                UserContactlist contactlist=userContactlistDao.queryBuilder().where(UserContactlistDao.Properties.Sxunionid.eq(msg.getTousername())).limit(1).unique();
                if (contactlist!=null){
                    contactlist.setLastmsg(msg.getContent());
                    contactlist.setShowred(true);
                    contactlist.setShengxin(true);
                    // The row is tagged with the logged-in user's union id from the cache.
                    contactlist.setWho(loginCache.getAsString("sxUnionID"));
                    userContactlistDao.update(contactlist);
                }
                msg.setChat(false);
                msg.setShowRed(true);
                EventBus.getDefault().post(msg);
                showNotification(0, msg, context);
            } else {
                // For any other STATUS value the group row is updated without an EventBus post;
                // list().get(0) requires at least one matching row, otherwise an exception ends
                // handling in onReceive.
                UserContactlist contactlist=userContactlistDao.queryBuilder().where(UserContactlistDao.Properties.Sxunionid.eq(msg.getTousername())).list().get(0);
                if (contactlist!=null){
                    contactlist.setLastmsg(msg.getContent());
                    contactlist.setShowred(true);
                    contactlist.setShengxin(true);
                    contactlist.setWho(loginCache.getAsString("sxUnionID"));
                    userContactlistDao.update(contactlist);
                }
                showNotification(0, msg, context);
            }
        }else {//不是组消息
            // A one-to-one message counts as the open chat only when its sender is the current
            // conversation and the target id is longer than 30 characters.
            if (ChatStatus.CURRENT_WHO!=null&&msg.getFromusername().equals(ChatStatus.CURRENT_WHO)&&msg.getTousername().length()>30){
                msg.setChat(true);
                msg.setShowRed(false);
                EventBus.getDefault().post(msg);
                if (ChatStatus.SCREEN_OFF) {
                    showNotification(2, msg, context);
                }
            }else if (ChatStatus.chatBackground){//后台,掉落onPause
                msg.setChat(true);
                msg.setShowRed(false);
                EventBus.getDefault().post(msg);
                showNotification(2, msg, context);
            }else if (ChatStatus.STATUS == 1){
                msg.setChat(false);
                msg.setShowRed(true);
                EventBus.getDefault().post(msg);
                if (ChatStatus.SCREEN_OFF) {
                    showNotification(1, msg, context);
                }
            }else if (ChatStatus.STATUS == 2) {
                msg.setChat(false);
                msg.setShowRed(true);
                EventBus.getDefault().post(msg);
                showNotification(2, msg, context);
            }else if (ChatStatus.STATUS == 0){//在主界面收到消息
                UserContactlist contactlist=userContactlistDao.queryBuilder().where(UserContactlistDao.Properties.Sxunionid.eq(msg.getFromusername())).limit(1).unique();
                if (contactlist!=null){
                    contactlist.setLastmsg(msg.getContent());
                    contactlist.setShowred(true);
                    contactlist.setShengxin(true);
                    contactlist.setWho(loginCache.getAsString("sxUnionID"));
                    userContactlistDao.update(contactlist);
                }
                showNotification(0, msg, context);
            }
        }
    }

    /**
     * Plays a tip sound only when the cached sound setting is "true"; a null or any other value
     * plays nothing. Errors from creating or starting the player are printed and swallowed.
     */
    public void playVoice(Context context,ReceiveMessage msg){
        if (sound!=null&&sound.equals("true")){
            try {
                if (!msg.equals("approval")) {
                    mediaPlayer = MediaPlayer.create(context, R.raw.sxtip);
                }else {
                    mediaPlayer = MediaPlayer.create(context, R.raw.sxmp3);
                }
                mediaPlayer.start();
                //确认结束
                mediaPlayer.setLooping(false);
                // Looping is off, so completion fires after one play and the player is stopped
                // then.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayer.stop();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * typeNotice 0 opens MainActivity; any other value opens the conversation named by whoStr. If
     * that contact is not stored, the method returns and no notification is shown.
     */
    private void showNotification(int typeNotice, ReceiveMessage msg,Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context,createNotificationChannel(context));
        } else {
            builder = new Notification.Builder(context);
        }
        Intent notificationIntent;
        if (typeNotice==0){
            notificationIntent = new Intent(context, MainActivity.class);
        }else {
            notificationIntent = new Intent();
            List<UserContactlist> userContactlists = userContactlistDao.queryBuilder().where(
                    UserContactlistDao.Properties.Sxunionid.eq(msg.getWhoStr())).list();
            if (userContactlists.size()>0){
                // A contact typed "public" opens the public-account screen; every other type opens
                // the normal chat screen, both receiving the contact converted by dao2contact.
                if (userContactlists.get(0).getType()!=null&&userContactlists.get(0).getType().equals("public")){//公众号
                    notificationIntent.setClass(context, PublicMsgActivity.class);
                }else {
                    notificationIntent.setClass(context, ChatActivity.class);
                }
                notificationIntent.putExtra("info",  ShengXinUtils.dao2contact(userContactlists.get(0)));
            }else {
                return;
            }
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
        // replaced by those of the latest notification.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);//->用于跳转的intent 需要PendingIntent
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.sxlogo));//->通知栏大图标
        builder.setSmallIcon(R.drawable.sxlogo);//->通知栏小图标

        builder.setContentText(msg.getContent());//->不是必填字段
        // Priority only affects versions before O; from O on the channel's importance applies.
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setAutoCancel(true);
        // The notification carries no sound of its own.
        builder.setSound(null);
        if (isGroup){
            // For groups the title becomes the group's display name instead of the sender's.
            List<UserContactlist> list = userContactlistDao.queryBuilder().where(UserContactlistDao.Properties.Sxunionid.eq(msg.getTousername())).list();
            if (list.size()>0) {
                msg.setDisplayName(list.get(0).getDisplayname());
            }
        }
        builder.setContentTitle(msg.getDisplayName());//->不是必填字段
        // The fixed id 1077 makes each new notification replace the previous one, so at most one
        // is visible.
        mNotificationManager.notify(1077, builder.build());
    }

    /**
     * Returns the channel id to pass to the Builder on O and later, creating the channel on each
     * call; below O it returns null and no channel is used.
     */
    public static String createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "sx_channelId";
            String channelName = "通知设置";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            createNotificationChannel(context,channelId, channelName, importance);
            return channelId;
        } else {
            return null;
        }
    }

    /**
     * Only called on O or later, since NotificationChannel does not exist on older versions.
     */
    private static void createNotificationChannel(Context context,String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription("高版本通知设置");
        channel.enableVibration(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    private void initData(Context context) {
        // Values are re-read on every broadcast, so a login or logout between messages is picked
        // up.
        loginCache = ACache2.get(context, "LoginCache");
        accessToken = loginCache.getAsString("access_token");
        SXUnionId = loginCache.getAsString("sxUnionID");
        sound=loginCache.getAsString("sound");
        if (chatRecordDao==null){
            chatRecordDao = EntityManager.getInstance().getChatRecordDao();
        }
        if (userContactlistDao==null){
            userContactlistDao = EntityManager.getInstance().getContactlistDao();
        }
    }

    private ReceiveMessage getReceiveMessage(String dataInfo) {
        ReceiveMessage receiveMessage = null;
        // The payload must be a JSON array; each element is deserialized in turn and only the last
        // one is kept.
        JsonArray asJsonArray = new JsonParser().parse(dataInfo).getAsJsonArray();
        if (gson==null) {
            gson=new GsonBuilder().serializeNulls().create();
        }
        for (JsonElement jsonElement : asJsonArray) {
            receiveMessage = gson.fromJson(jsonElement, ReceiveMessage.class);
        }
        // An empty array leaves receiveMessage null, so this call throws and onReceive's catch
        // ends handling.
        if (receiveMessage.getMsgtype().equals("image")) {
            // Image and link messages get a placeholder text, which becomes the stored content and
            // the notification text.
            receiveMessage.setContent("[图片]");
        } else if (receiveMessage.getMsgtype().equals("link")) {
            receiveMessage.setContent("[链接消息]");
        }
        // Reports receipt by msgid asynchronously; both callbacks are empty, so the outcome is
        // ignored and never blocks saving.
        messageService.updateMsgReceivedStatus(SXUnionId,accessToken, receiveMessage.getMsgid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        return receiveMessage;
    }

    /**
     * Copies the dispatched message into a new ChatRecord; whoStr and header fields must be set
     * beforehand, as onReceive does.
     */
    private void save2db(ReceiveMessage msg) {
        ChatRecord record=new ChatRecord();
        record.setWhostr(msg.getWhoStr());
        record.setFromusername(msg.getFromusername());
        record.setTousername(msg.getTousername());
        record.setMsgtype(msg.getMsgtype());
        record.setPara(msg.getPara());
        record.setCreatetime(msg.getCreatetime());
        record.setContent(msg.getContent());
        record.setUrl(msg.getUrl());
        record.setMediaid(msg.getMediaid());
        record.setDisplayname(msg.getDisplayName());
        record.setMsgid(msg.getMsgid());
        record.setHeadUrl(msg.getHeadUrl());
        // Takes the shared showTime flag as it stands now, before onReceive clears it.
        record.setShowTime(ChatStatus.showTime);
        // Every received record starts with the same fixed status label.
        record.setStatus("待审核");
        record.setPara(msg.getPara());
        record.setTitle(msg.getTitle());
        record.setDescription(msg.getDescription());
        record.setLink(msg.getLink());
        chatRecordDao.insert(record);
    }
}
