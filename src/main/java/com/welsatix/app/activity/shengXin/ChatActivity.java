/*
 * Shows one chat conversation, with either a single contact or a group, and sends text and image
 * messages to it. onCreate loads the stored ChatRecord rows for the contact into msgList, which
 * ChatItemAdapter renders as own (1), other (2) or link (3) bubbles. sendMsg adds a bubble at
 * once, then posts the message through ChatApiService, and sendMessage stores it on success or
 * calls relogin, which calls sendMsg again with a fresh token. Images go through pickPhoto,
 * onActivityResult, getMediaID, initFile, uploadToServer and finally sendMsg with msgType "image",
 * while incoming messages arrive through the EventBus handler onMessageEvent. The fields sendStr,
 * msgType, sendTime, showTime, mediaid and imgUrl hold state between these steps and are read
 * again in the result callbacks, so a second send started before the first returns changes what
 * the first one stores.
 */
package com.welsatix.app.activity.shengXin;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.my.UserInfoActivity;
import com.welsatix.app.activity.other.WebActivity;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.adapter.ChatItemAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ChatIMGMessage;
import com.welsatix.app.bean.ChatMessage;
import com.welsatix.app.bean.ChatMultipleItem;
import com.welsatix.app.bean.LoginBean;
import com.welsatix.app.bean.MessageReult;
import com.welsatix.app.bean.ReceiveMessage;
import com.welsatix.app.bean.SaveMediaInfo;
import com.welsatix.app.bean.ShowChatMsg;
import com.welsatix.app.bean.SimpleMsg;
import com.welsatix.app.common.ChatStatus;
import com.welsatix.app.common.OKHttpFactory;
import com.welsatix.app.dao.ChatRecord;
import com.welsatix.app.dao.ChatRecordDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.UserContactlist;
import com.welsatix.app.dao.UserContactlistDao;
import com.welsatix.app.fragment.model.UserContact;
import com.welsatix.app.network.ChatApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.ImageUtils;
import com.welsatix.app.utils.OssService;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.StrToMd5;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.MyDialog;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity {

    private static final String TAG = "ChatActivity";

    @BindView(R.id.chat_list)
    RecyclerView chatList;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Own avatar URL, taken from the contact-list row whose Sxunionid equals the logged-in user's
     * id. It stays null when no such row exists.
     */
    private String userimageurl;
    /**
     * The contact or group passed in the "info" extra. A non-null groupid marks a group chat and
     * decides the header icon, the TargetType sent, and which info screen iv_more opens.
     */
    private UserContact.DataBean userInfo;
    /**
     * Millisecond timestamp, as a string, of the send in progress. sendMessage and parseJson reuse
     * it as the stored record's create time.
     */
    private String sendTime;
    /**
     * Either "text" or "image". The send button or the upload callback sets it before sendMsg, and
     * the result handlers read it to choose the stored content.
     */
    private String msgType = "text";
    private String sxUnionID;
    /**
     * When non-empty, sendMsg sends this text instead of the input box. It carries a preset
     * confirmation text, and on failure it keeps the unsent text so that a retry after relogin
     * sends the same words.
     */
    private String sendStr = "";
    private ChatItemAdapter chatItemAdapter;
    private ChatRecordDao chatRecordDao;
    ChatApiService messageService = NewRetrofitClient.INSTANCE.getRetrofit().create(ChatApiService.class);
    /**
     * True when the new message is more than five minutes after the last item in msgList. It is
     * stored with the bubble and the record so the adapter can show a time header.
     */
    boolean showTime = false;

    private ACache loginCache;
    private ACache2 loginCache2;
    private List<ChatMultipleItem> msgList;
    /**
     * Set only for group chats and handed to the adapter.
     */
    private String myName;

    /**
     * Remote URL and media id that saveMediaInfo returns for the picked image. Both are attached
     * to the outgoing image message and to its stored record.
     */
    private String imgUrl;//文件地址
    private String mediaid;

    private Gson gson;

    /**
     * Request codes that let onActivityResult tell the group-info and user-info results apart. The
     * photo picker uses 233.
     */
    private static int GROUP_RECORD = 112;
    private static int USER_RECORD = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        if (rti.get(0).topActivity.getClassName().equals(" com.welsatix.app.activity.shengXin.ChatActivity")) {
            rti.remove(rti.get(0));
        }
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // The DAOs come from the shared EntityManager. The contact-list lookup only fills
        // userimageurl for own outgoing bubbles.
        chatRecordDao = EntityManager.getInstance().getChatRecordDao();
        UserContactlistDao userContactlistDao = EntityManager.getInstance().getContactlistDao();
        sxUnionID = getsxUnionID(this);
        List<UserContactlist> userContactlists = userContactlistDao.queryBuilder().where(UserContactlistDao.Properties.Sxunionid.eq(sxUnionID)).list();
        if (userContactlists.size() > 0) {
            userimageurl = userContactlists.get(0).getUserimageurl();
        }
        // The "info" extra is required: the title, the record query and every send read fields of
        // userInfo.
        userInfo = (UserContact.DataBean) getIntent().getSerializableExtra("info");
        tvTitle.setText(userInfo.displayname);
        if (userInfo.groupid != null) {
            ivMore.setBackgroundResource(R.drawable.qunzu);
            myName = getDisplayName(this);
        } else {
            ivMore.setBackgroundResource(R.drawable.user);
        }
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(chatItemAdapter);
        loginCache2 = ACache2.get(this, "LoginCache");
        loginCache = ACache.get(this, "LoginCache");
        msgList = new ArrayList<>();
        EventBus.getDefault().register(this);
        // All records filed under this contact's id, in the order the query returns them, become
        // the initial history.
        List<ChatRecord> chatRecords = chatRecordDao.queryBuilder().where(ChatRecordDao.Properties.Whostr.eq(userInfo.sxunionid)).list();
        // 显示类型：1 自己发送，2 对方发送，3 链接
        int showType = 2;
        // The sender decides the side: a record whose trimmed fromusername equals the own id is
        // type 1, otherwise type 2. A "link" record switches to type 3 whoever sent it.
        for (int i = 0; i < chatRecords.size(); i++) {
            if (chatRecords.get(i).getFromusername().trim().equals(sxUnionID.trim())) {
                showType = 1;
            } else {
                showType = 2;
            }
            ChatRecord chatRecord = chatRecords.get(i);
            String msgType = chatRecord.getMsgtype();
            ShowChatMsg showChatMsg = new ShowChatMsg();
            showChatMsg.createTime = chatRecord.getCreatetime();
            showChatMsg.showTime = chatRecord.getShowTime();
            showChatMsg.headImg = chatRecord.getHeadUrl();
            showChatMsg.displayName = chatRecord.getDisplayname();
            showChatMsg.msgType = chatRecord.getMsgtype();
            if (chatRecord.getUrl() != null) {
                showChatMsg.url = chatRecord.getUrl();
            }
            showChatMsg.msgContent = chatRecord.getContent();
            if (msgType.equals("link")) {
                showType = 3;
                showChatMsg.title = chatRecord.getTitle();
                showChatMsg.description = chatRecord.getDescription();
                showChatMsg.link = chatRecord.getLink();
            }
            msgList.add(new ChatMultipleItem(showType, showChatMsg));
        }
        // The adapter is built only after msgList is filled. Later code appends to msgList and
        // calls notifyDataSetChanged instead of building a new adapter.
        chatItemAdapter = new ChatItemAdapter(msgList, this, myName);
        chatList.setAdapter(chatItemAdapter);
        chatList.scrollToPosition(chatItemAdapter.getItemCount() - 1);
        chatItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChatMultipleItem chatMultipleItem = msgList.get(position);
                String content = chatMultipleItem.getShowChatMsg().msgContent;
                if (chatMultipleItem.getShowChatMsg().link != null && !chatMultipleItem.getShowChatMsg().link.isEmpty()) {
                    String link = chatMultipleItem.getShowChatMsg().link;
                    if (!link.startsWith("http://") && !link.startsWith("https://")) {
                        link = "http://" + link;
                    }
                    Intent intent2 = new Intent(ChatActivity.this, WebActivity.class);
                    intent2.putExtra("link", link);
                    startActivity(intent2);
                } else if (content.startsWith("http://") || content.startsWith("https://")) {
                    Intent intent2 = new Intent(ChatActivity.this, WebActivity.class);
                    intent2.putExtra("link", content);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(ChatActivity.this, ImageActivity.class);
                    intent2.putExtra("imgUrl", msgList.get(position).getShowChatMsg().url);
                    startActivity(intent2);
                }

            }
        });
    }

    /**
     * Asks the user to confirm a review message. The positive button sends a GET to url with the
     * token and the own id appended after '&', so url is expected to carry a query string already.
     * The dialog is dismissed right after the request is queued, without waiting for the reply.
     */
    private void showMyDialog(final String msg, String url) {
        final String requestUrl = url + "&access_token=" + getaccess_token(this) + "&sxUnionID=" + getsxUnionID(this);
        final MyDialog myDialog = new MyDialog(this);
        myDialog.setTitle("审核消息");
        myDialog.setContent(msg);
        myDialog.setNegativeButtonVisible();
        myDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OKHttpFactory.INSTANCE.getOkHttpClient().newCall(new Request.Builder().url(requestUrl).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body is read on OkHttp's callback thread, and the parsing and any
                        // send are posted to the UI thread. The reply is converted from XML to
                        // JSON by OutXMLJson before Gson reads it.
                        final String body = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String result = OutXMLJson.OutXmlJson(body);
                                    Gson gson = new GsonBuilder().serializeNulls().create();
                                    SimpleMsg simpleMsg = gson.fromJson(result, SimpleMsg.class);
                                    // errcode "1" sends the preset confirmation text at once. An
                                    // errmsg that mentions "access" stores the same text and logs
                                    // in again, and relogin then sends it with the new token. A
                                    // network failure is ignored.
                                    if (simpleMsg.errcode != null && simpleMsg.errcode.equals("1")) {
                                        sendStr = "[审核消息已确认]";
                                        sendMsg("");
                                    } else if (simpleMsg.errmsg != null) {
                                        if (simpleMsg.errmsg.contains("access")) {
                                            sendStr = "[审核消息已确认]";
                                            relogin();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                myDialog.dismiss();
            }
        });
        myDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }


    @OnClick({R.id.ll_back, R.id.btn_send, R.id.img_reply_layout_add, R.id.iv_more})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            // Resets to a text message and clears sendStr so that sendMsg reads the input box.
            case R.id.btn_send:
                msgType = "text";
                sendStr = "";
                sendMsg("");
                break;
            case R.id.img_reply_layout_add:
                pickPhoto();
                break;
            case R.id.iv_more:
                // Both info screens are started for a result, so a RESULT_OK return lets
                // onActivityResult clear the visible conversation.
                if (userInfo.groupid != null) {//群组
                    Intent intent = new Intent(ChatActivity.this, GroupInfoActivity.class);
                    intent.putExtra("groupid", userInfo.groupid);
                    intent.putExtra("groupname", userInfo.groupname);
                    intent.putExtra("groupdesc", userInfo.groupdesc);
                    intent.putExtra("groupimageurl", userInfo.groupimageurl);
                    startActivityForResult(intent, GROUP_RECORD);
                } else {//用户
                    Intent intent = new Intent(ChatActivity.this, UserInfoActivity.class);
                    intent.putExtra("sxunionid", userInfo.sxunionid);
                    intent.putExtra("showInfo", true);
                    startActivityForResult(intent, USER_RECORD);
                }
                break;

        }
    }

    /**
     * Allows exactly one photo without preview. Request code 233 is what onActivityResult matches
     * to start the upload.
     */
    public void pickPhoto() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setPreviewEnabled(false)
                .start(ChatActivity.this, 233);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * An empty accessToken means the logged-in user's stored token is used. relogin passes a fresh
     * token instead.
     */
    private void sendMsg(String accessToken) {


        if (!isNetWorkAvailable(ChatActivity.this)) {
            ToastUtils.displayToast(this, "网络未连接");
            return;
        }
        // A preset sendStr takes priority over the input box. The box is cleared either way.
        if (sendStr.isEmpty()) {
            sendStr = editText.getText().toString().trim();
        }
        editText.setText("");
        // Only text needs content: an image message sends the media id and URL and has no text.
        if (msgType.equals("text") && sendStr.isEmpty()) {
            ToastUtils.displayToast(this, "请输入有效内容");
            return;
        }
        sendTime = System.currentTimeMillis() + "";
        // Example: the last item created at 1,000,000 ms and a send at 1,400,000 ms differ by
        // 400,000 ms, which exceeds 300,000, so showTime is true. With an empty list the previous
        // value is kept, which starts as false.
        if (msgList.size() > 0) {
            showTime = Long.valueOf(sendTime) - Long.valueOf(msgList.get(msgList.size() - 1).getShowChatMsg().createTime) > 5 * 60 * 1000;
        }


        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        if (accessToken.equals("")) {
            map.put("access_token", MyApplication.getLoginUser().access_token);
        } else {
            map.put("access_token", accessToken);
        }
        if (userInfo.groupid != null) {
            map.put("TargetType", "group");
        } else {
            map.put("TargetType", "user");
        }
        // The message is sent as a single-element JSON object {"data":[message]} in the
        // jsonMessage form field, with nulls serialized.
        List<Object> outgoingList = new ArrayList<>();
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().create();
        }
        if (msgType.equals("text")) {
            ChatMessage message = new ChatMessage();
            message.MsgType = msgType;
            message.ToUserName = userInfo.sxunionid;
            message.FromUserName = getsxUnionID(this);
            message.CreateTime = sendTime;
            message.Content = sendStr;
            outgoingList.add(message);
            HashMap<String, List<Object>> messageData = new HashMap<>();
            messageData.put("data", outgoingList);
            String json = gson.toJson(messageData);
            map.put("jsonMessage", json);
            ShowChatMsg showChatMsg = new ShowChatMsg();
            showChatMsg.createTime = sendTime;
            showChatMsg.showTime = showTime;
            showChatMsg.headImg = userimageurl;
            showChatMsg.displayName = "";
            showChatMsg.msgType = msgType;
            showChatMsg.msgContent = sendStr;
            // The bubble is added before the server answers, and this code does not remove it if
            // the send fails.
            msgList.add(new ChatMultipleItem(1, showChatMsg));

            Log.e(TAG, "发送的字符串:" + json);

        } else {
            ChatIMGMessage chatIMGMessage = new ChatIMGMessage();
            chatIMGMessage.MsgType = msgType;
            chatIMGMessage.FromUserName = getsxUnionID(this);
            chatIMGMessage.ToUserName = userInfo.sxunionid;
            chatIMGMessage.CreateTime = sendTime;
            chatIMGMessage.Mediaid = mediaid;
            chatIMGMessage.Url = imgUrl;
            outgoingList.add(chatIMGMessage);
            HashMap<String, List<Object>> messageData = new HashMap<>();
            messageData.put("data", outgoingList);
            String json = gson.toJson(messageData);
            map.put("jsonMessage", json);
            ShowChatMsg showChatMsg = new ShowChatMsg();
            showChatMsg.createTime = sendTime;
            showChatMsg.showTime = showTime;
            showChatMsg.headImg = userimageurl;
            showChatMsg.displayName = "";
            showChatMsg.msgType = msgType;
            // The image bubble shows the local file path of chooseFile, not the uploaded URL, with
            // a fixed placeholder as its text.
            showChatMsg.url = chooseFile.getPath();
            showChatMsg.msgContent = "[图片]";
            msgList.add(new ChatMultipleItem(1, showChatMsg));
        }
        chatItemAdapter.notifyDataSetChanged();

        chatList.scrollToPosition(chatItemAdapter.getItemCount() - 1);
        // The request runs on a new thread, and its result or error is delivered on the main
        // thread.
        messageService.sendMessage(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageReult>() {
                    @Override
                    public void accept(MessageReult messageReult) throws Exception {
                        sendMessage(messageReult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(ChatActivity.this, "发送消息异常：" + throwable.getMessage());
                    }
                });

    }

    /**
     * Handles the send reply. errcode "1" builds a ChatRecord from the shared fields, takes msgid
     * from the first data element, and inserts it. Only a text send clears sendStr, so after a
     * failure sendStr still holds the text. A reply message containing "access token" calls
     * relogin, which resends it, and any other failure shows a toast.
     */
    private void sendMessage(MessageReult result) {
        if (result.errcode.equals("1")) {
            userInfo.lastmsg = sendStr;
            if (msgType.equals("image")) {
                ToastUtils.displayToast(ChatActivity.this, "图片发送成功");
            }
            ChatRecord chatRecord = new ChatRecord();
            chatRecord.setWhostr(userInfo.sxunionid);
            if (msgType.equals("text")) {
                chatRecord.setContent(sendStr);
            } else {
                chatRecord.setContent("[图片]");
            }
            chatRecord.setCreatetime(sendTime);
            chatRecord.setFromusername(sxUnionID);
            chatRecord.setTousername(userInfo.sxunionid);
            chatRecord.setShowTime(showTime);
            chatRecord.setMsgtype(msgType);
            chatRecord.setMsgid(result.data.get(0).msgid);
            chatRecord.setMediaid(mediaid);
            chatRecord.setUrl(imgUrl);
            chatRecord.setHeadUrl(userimageurl);
            chatRecordDao.insert(chatRecord);
            if (msgType.equals("text")) {
                sendStr = "";
            }
        } else {
            if (result.msg != null) {
                String msg = result.msg;
                Log.e("提示信息", msg);
                if (msg.contains("access token")) {
                    relogin();
                } else {
                    ToastUtils.displayToast(this, msg);
                }
            } else {
                ToastUtils.displayToast(ChatActivity.this, "发送失败");
            }
        }
    }

    /**
     * Same handling as sendMessage, but it parses a raw JSON string. On success it also posts a
     * ReceiveMessage with showRed false, carrying the stored content and time, to other EventBus
     * subscribers.
     */
    private void parseJson(String result) {
        Log.e(TAG, "MESSAGE_RESULT: " + result);
        Gson gson = new GsonBuilder().serializeNulls().create();
        MessageReult messageReult = gson.fromJson(result, MessageReult.class);
        if (messageReult.errcode.equals("1")) {
            userInfo.lastmsg = sendStr;
            if (msgType.equals("image")) {
                ToastUtils.displayToast(ChatActivity.this, "图片发送成功");
            }
            ChatRecord chatRecord = new ChatRecord();
            chatRecord.setWhostr(userInfo.sxunionid);
            if (msgType.equals("text")) {
                chatRecord.setContent(sendStr);
            } else {
                chatRecord.setContent("[图片]");
            }
            chatRecord.setCreatetime(sendTime);
            chatRecord.setFromusername(sxUnionID);
            chatRecord.setTousername(userInfo.sxunionid);
            chatRecord.setShowTime(showTime);
            chatRecord.setMsgtype(msgType);
            chatRecord.setMsgid(messageReult.data.get(0).msgid);
            chatRecord.setMediaid(mediaid);
            chatRecord.setUrl(imgUrl);
            chatRecord.setHeadUrl(userimageurl);
            chatRecordDao.insert(chatRecord);
            ReceiveMessage receiveMessage = new ReceiveMessage();
            receiveMessage.setContent(chatRecord.getContent());
            receiveMessage.setShowRed(false);
            receiveMessage.setCreatetime(sendTime);
            receiveMessage.setWhoStr(userInfo.sxunionid);
            EventBus.getDefault().post(receiveMessage);
            if (msgType.equals("text")) {
                sendStr = "";
            }

        } else {
            if (messageReult.msg != null) {
                String msg = messageReult.msg;
                Log.e("提示信息", msg);
                if (msg.contains("access token")) {
                    relogin();
                } else {
                    ToastUtils.displayToast(this, msg);
                }
            } else {
                ToastUtils.displayToast(ChatActivity.this, "发送失败");
            }
        }
    }

    /**
     * Logs in again with the user name, password, database and server stored in loginCache,
     * MD5-hashing the password first. On errcode "1" it writes the new token to both caches and
     * calls sendMsg with it. Any other errcode does nothing, and a transport error shows an error
     * HUD.
     */
    private void relogin() {
        String name = loginCache.getAsString("userName2");
        String pw = loginCache.getAsString("password2");
        String dbname = loginCache.getAsString("dbName");
        String loginUrl = loginCache.getAsString("serverName");
        String md5Str = StrToMd5.stringToMD5(pw);
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        apiService.login(loginUrl, dbname, name, md5Str)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        if (loginBean.errcode.equals("1")) {
                            String token = loginBean.data.get(0).access_token;
                            loginCache.put("access_token", token);
                            loginCache2.put("access_token", token);
                            sendMsg(token);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(ChatActivity.this, "登录失败,请检查输入项或稍后再试");
                    }
                });
    }


    /**
     * Delivered on the main thread, so the handler can change msgList and the adapter directly.
     * Only events whose isChat() is true are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ReceiveMessage msgEvent) {
        if (msgEvent.isChat()) {
            // 更新界面
            ShowChatMsg showChatMsg = new ShowChatMsg();
            showChatMsg.msgContent = msgEvent.getContent();
            showChatMsg.showTime = msgEvent.isShowTime();
            showChatMsg.createTime = msgEvent.getCreatetime();
            showChatMsg.headImg = msgEvent.getHeadUrl();
            showChatMsg.msgType = msgEvent.getMsgtype();
            if (msgEvent.getUrl() != null) {
                showChatMsg.url = msgEvent.getUrl();
            }
            // Defaults to the other-side bubble. Only the two matched branches below can turn a
            // link into type 3.
            int viewType = 2;
            // Only approval messages carry para, which the adapter receives in the bubble.
            if (msgEvent.getMsgtype().equals("approval")) {
                showChatMsg.para = msgEvent.getPara();
            }
            // A message addressed to this contact's id, with an id shorter than 40 characters,
            // shows the sender's display name. A message from this contact shows no name. An event
            // that matches neither branch is still appended, with no display name set.
            if (msgEvent.getTousername().length() < 40 && msgEvent.getTousername().equals(userInfo.sxunionid)) {
                showChatMsg.displayName = msgEvent.getDisplayName();
                if (showChatMsg.msgType.equals("link")) {
                    showChatMsg.title = msgEvent.getTitle();
                    showChatMsg.description = msgEvent.getDescription();
                    showChatMsg.link = msgEvent.getLink();
                    viewType = 3;
                }
            } else if (msgEvent.getFromusername().equals(userInfo.sxunionid)) {
                showChatMsg.displayName = "";
                if (showChatMsg.msgType.equals("link")) {
                    showChatMsg.title = msgEvent.getTitle();
                    showChatMsg.description = msgEvent.getDescription();
                    showChatMsg.link = msgEvent.getLink();
                    viewType = 3;
                }
            }

            msgList.add(new ChatMultipleItem(viewType, showChatMsg));
            chatItemAdapter.notifyDataSetChanged();
            chatList.scrollToPosition(chatItemAdapter.getItemCount() - 1);
        }
    }

    /**
     * 处理选择的图片；从群组信息界面或个人信息界面返回后清空聊天界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the picked photo. The size is taken in whole megabytes by integer division, so
        // 9,437,184 bytes gives 9 and is rejected, while 8.9 MB gives 8 and is accepted.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                chooseFile = new File(photos.get(0));
                Long chooseFileSize = chooseFile.length() / 1024 / 1024;
                if (chooseFileSize > 8) {
                    ToastUtils.displayToast(this, "您选择的图片太大无法上传");
                    return;
                }

                // The file's MD5 and a fixed "jpg" extension register the media before upload,
                // whatever the picked file's real format.
                String md5 = ImageUtils.getFileMD5(chooseFile);
                String extName = "jpg";
                getMediaID(md5, extName);
            }
        }
        // After the user-info or group-info screen returns OK, only the in-memory list is cleared
        // here. An empty ReceiveMessage with create time "0" is posted for this contact to other
        // subscribers.
        if (resultCode == RESULT_OK && requestCode == USER_RECORD) {
            msgList.clear();
            chatItemAdapter.notifyDataSetChanged();
            ReceiveMessage receiveMessage = new ReceiveMessage();
            receiveMessage.setContent("");
            receiveMessage.setShowRed(false);
            receiveMessage.setCreatetime("0");
            receiveMessage.setWhoStr(userInfo.sxunionid);
            EventBus.getDefault().post(receiveMessage);
        }
        if (resultCode == RESULT_OK && requestCode == GROUP_RECORD) {
            msgList.clear();
            chatItemAdapter.notifyDataSetChanged();
            ReceiveMessage receiveMessage = new ReceiveMessage();
            receiveMessage.setCreatetime("0");
            receiveMessage.setContent("");
            receiveMessage.setShowRed(false);
            receiveMessage.setWhoStr(userInfo.sxunionid);
            EventBus.getDefault().post(receiveMessage);
        }
    }

    /**
     * Set when a photo is picked. initFile compresses it, and the image branch of sendMsg shows
     * its path.
     */
    File chooseFile = null;


    /**
     * Registers the image's MD5 and extension with saveMediaInfo. On errcode "1" it stores the
     * returned URL and media id for the later send, then compresses the file under the returned
     * filename.
     */
    private void getMediaID(String md5, String extString) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", getaccess_token(this));
        map.put("Mediatype", "image");
        map.put("Title", "");
        map.put("url", "");
        map.put("md5", md5);
        map.put("extension", extString);
        messageService.saveMediaInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveMediaInfo>() {
                    @Override
                    public void accept(SaveMediaInfo saveMediaInfo) throws Exception {
                        if (saveMediaInfo.errcode.equals("1")) {
                            String filename = saveMediaInfo.data.get(0).filename;
                            imgUrl = saveMediaInfo.data.get(0).url;
                            mediaid = saveMediaInfo.data.get(0).mediaid;
                            initFile(filename);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(ChatActivity.this, "获取异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Same handling as the getMediaID callback, applied to a raw JSON response string.
     */
    private void parseMediaJson(String response) {
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().create();
        }
        SaveMediaInfo saveMediaInfo = gson.fromJson(response, SaveMediaInfo.class);
        if (saveMediaInfo.errcode.equals("1")) {
            String filename = saveMediaInfo.data.get(0).filename;
            imgUrl = saveMediaInfo.data.get(0).url;
            mediaid = saveMediaInfo.data.get(0).mediaid;
            initFile(filename);
        }
    }

    /**
     * Compresses chooseFile at quality 70 under the server-given filename on an IO thread, then
     * moves back to the main thread. A null result or an error only shows a retry toast.
     */
    private void initFile(final String getFilename) {
        Observable.just(chooseFile.getPath())
                .subscribeOn(Schedulers.io())//在IO线程进行转换
                .observeOn(Schedulers.io())//这样不会阻塞UI线程
                .map(new Function<String, File>() {//拿出照片进行转换
                    @Override
                    public File apply(String o) {
                        return ImageUtils.compressBitmap(ChatActivity.this, o, 70, getFilename);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//在主线程中处理结果
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        if (file != null) {
                            uploadToServer(file);
                        } else {
                            ToastUtils.displayToast(ChatActivity.this, "请重试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.displayToast(ChatActivity.this, "请重试");
                    }
                });
    }

    /**
     * Uploads the compressed file under the "appImages/" prefix. When the progress callback
     * reports 100 or more, it switches to the UI thread and sends the image message, which uses
     * the imgUrl and mediaid stored by getMediaID.
     */
    private void uploadToServer(File file) {
        Log.e("file信息", file.getName() + "  " + file.getPath());
        OssService ossService = new OssService(ChatActivity.this.getApplicationContext(),
                "YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET",
                "http://oss-cn-shenzhen.aliyuncs.com",
                "sxapp");
        ossService.initOSSClient();
        ossService.beginupload(ChatActivity.this,
                "appImages/" + file.getName(), file.getPath());
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(double progress) {
                if (progress >= 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            msgType = "image";
                            sendMsg("");
                        }
                    });

                }
            }
        });
    }

    /**
     * Publishes this contact as the chat in the foreground, both in the cache and in
     * ChatStatus.CURRENT_WHO, each time the screen becomes visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loginCache2.put("currentChat", userInfo.sxunionid);
        ChatStatus.CURRENT_WHO = userInfo.sxunionid;
        Log.e(TAG, "ONRESUME:" + ChatStatus.CURRENT_WHO);
    }

    /**
     * Clears the foreground contact and marks the chat as backgrounded. onDestroy removes that
     * mark again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        loginCache2.remove("currentChat");
        loginCache2.put("isChat", "true");
        ChatStatus.chatBackground = true;
        ChatStatus.CURRENT_WHO = null;
        Log.e(TAG, "ONstop:" + ChatStatus.CURRENT_WHO);
    }

    /**
     * Unregisters from EventBus, balancing the registration made in onCreate, and drops the
     * background flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginCache2.remove("isChat");
        ChatStatus.chatBackground = false;
        EventBus.getDefault().unregister(this);

    }


}
