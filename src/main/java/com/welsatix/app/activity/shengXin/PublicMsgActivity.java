/*
 * Shows the stored messages that one contact, passed in as the "info" intent extra, sent to the
 * logged-in user, and lets the user act on them. Records are loaded through the ChatRecord DAO,
 * de-duplicated by message id and shown through PublicMsgAdapter. ReceiveMessage events from
 * EventBus put new records at the top, using the same msgIdList to skip ids already shown. Tapping
 * an approval record that is still pending opens a pass/reject dialog. Passing requests the
 * record's para URL with OkHttp, and on a token error logs in again and calls approval with the
 * new token. Rejecting calls the unApprovalInvoice API, and both paths store the resulting status
 * on the tapped record.
 */
package com.welsatix.app.activity.shengXin;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.WebActivity;
import com.welsatix.app.activitynew.homepage.bean.UnApprovalInvoiceBean;
import com.welsatix.app.adapter.PublicMsgAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.LoginBean;
import com.welsatix.app.bean.PublicMsg;
import com.welsatix.app.bean.ReceiveMessage;
import com.welsatix.app.common.ChatStatus;
import com.welsatix.app.common.OKHttpFactory;
import com.welsatix.app.dao.ChatRecord;
import com.welsatix.app.dao.ChatRecordDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.fragment.model.UserContact;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.StrToMd5;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.MyDialog;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicMsgActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_msglist)
    RecyclerView recyMsglist;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private PublicMsgAdapter publicMsgAdapter;
    private UserContact.DataBean info;
    private ChatRecordDao chatRecordDao;
    private List<ChatRecord> listData;
    private ACache2 loginCache2;
    private ACache loginCache;
    /**
     * Para URL of the approval message last opened in showMyDialog; approval and unApproval both
     * read it instead of taking it as an argument.
     */
    String paraUrl;
    private NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
    /**
     * The network callbacks write their status change to whatever record this holds when the
     * response arrives, not to the record that was tapped when the request was sent.
     */
    private ChatRecord chatRecord; //当前点击的消息
    /**
     * Message ids already present in listData; removeDuplicate fills it at startup and
     * onMessageEvent checks and extends it, so the two share one de-duplication set.
     */
    private ArrayList<String> msgIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //检查任务栈顶是否为当前界面
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> recentTasks = am.getRunningTasks(1);
        if (recentTasks.get(0).topActivity.getClassName().equals(" com.welsatix.app.activity.shengXin.PublicMsgActivity")) {
            recentTasks.remove(recentTasks.get(0));
        }
        setContentView(R.layout.activity_public_msg);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, onMessageEvent receives
        // ReceiveMessage posts on the main thread.
        EventBus.getDefault().register(this);
        loginCache2 = ACache2.get(this, "LoginCache");
        loginCache = ACache.get(this, "LoginCache");
        recyMsglist.setLayoutManager(new LinearLayoutManager(this));
        // The contact must be present: its displayname sets the title and its sxunionid keys the
        // queries, the delete and the lifecycle flags.
        info = (UserContact.DataBean) getIntent().getSerializableExtra("info");
        tvTitle.setText(info.displayname);
        tvOk.setText("删除");
        chatRecordDao = EntityManager.getInstance().getChatRecordDao();
        String sxUnionId = getsxUnionID(this);
        //对聊天记录进行消息去重处理
        listData = removeDuplicate(chatRecordDao.queryBuilder().where(ChatRecordDao.Properties.Whostr.eq(info.sxunionid), ChatRecordDao.Properties.Tousername.eq(sxUnionId)).list());

        if (listData != null) {
            // Reversing flips the DAO query order; onMessageEvent inserts at index 0, so the top
            // of the list is where new messages go.
            Collections.reverse(listData);
            publicMsgAdapter = new PublicMsgAdapter(R.layout.item_receive, listData, info, PublicMsgActivity.this);
            recyMsglist.setAdapter(publicMsgAdapter);
            publicMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter was built on listData itself, so the clicked position indexes it
                    // directly.
                    chatRecord = listData.get(position);
                    // Approval records open the dialog only while their status is "待审核"; once a
                    // review sets another status, tapping does nothing.
                    if (chatRecord.getMsgtype().equals("approval")) {
                        if (chatRecord.getStatus() != null && chatRecord.getStatus().equals("待审核")) {
                            showMyDialog(chatRecord.getContent(), chatRecord.getPara());
                        }
                    } else {
                        String link = chatRecord.getLink();
                        if (link != null) {
                            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                                link = "http://" + link;
                            }
                            Intent intent = new Intent(PublicMsgActivity.this, WebActivity.class);
                            intent.putExtra("link", link);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * 聊天记录去重
     */
    private List<ChatRecord> removeDuplicate(List<ChatRecord> chatTemp) {
        List<ChatRecord> result = new ArrayList<>();
        for (int i = 0; i < chatTemp.size(); i++) {
            ChatRecord o = chatTemp.get(i);
            String currentMsgId = o.getMsgid();
            if (!msgIdList.contains(currentMsgId)) {
                result.add(o);
                msgIdList.add(currentMsgId);
            }
        }
        return result;
    }

    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                delAllMsg();
                break;
        }
    }

    /**
     * 删除所有消息
     */
    private void delAllMsg() {
        // With nothing loaded no confirmation dialog is shown.
        if (listData == null || listData.size() == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要删除所有消息吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The screen is emptied first, then the table. The delete filters only on Whostr,
                // so every stored record from this contact goes, whatever its Tousername. It runs
                // as one SQL delete without detaching entities already cached by the DAO session.
                listData.clear();
                publicMsgAdapter.notifyDataSetChanged();
                EntityManager.getInstance().getChatRecordDao().queryBuilder().where(ChatRecordDao.Properties.Whostr.eq(info.sxunionid)).buildDelete().executeDeleteWithoutDetachingEntities();
                //通知消息列表中的未读标签
                ReceiveMessage message = new ReceiveMessage();
                // The event carries this contact's id with a "0" time, empty content and showRed
                // false. This activity also receives it, but onMessageEvent only acts when
                // isChat() is true.
                message.setCreatetime("0");
                message.setContent("");
                message.setShowRed(false);
                message.setWhoStr(info.sxunionid);
                EventBus.getDefault().post(message);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 审核通知讯息
     */
    private void showMyDialog(String separateValue, String p) {

        if (!isNetWorkAvailable(this)) {
            ToastUtils.displayToast(this, "网络连接错误");
            return;
        }
        if (p == null || p.isEmpty()) {
            return;
        }
        paraUrl = p;
        MyDialog myDialog = new MyDialog(this);
        myDialog.setTitle("审核消息");
        myDialog.setNegativeButtonText("不通过");
        myDialog.setPositiveButtonText("通过");
        myDialog.setContent(separateValue);
        myDialog.setNegativeButtonVisible();
        myDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty argument makes approval use the current login token.
                approval("");
                myDialog.dismiss();
            }
        });
        myDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paraUrl != null && !paraUrl.equals("")) {
                    unApproval();
                } else {
                    ToastUtils.displayToast2(PublicMsgActivity.this, "paraUrl为空");
                }
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * 审核拒接
     */
    private void unApproval() {
        String invoiceNo = paraUrl.split("InvoiceNo=")[1].split("&checkcode")[0];
        Log.d("审核接口", "invoiceNo = " + invoiceNo);

        String access_token = MyApplication.getLoginUser().access_token;
        String sxUnionId = MyApplication.getLoginUser().sxunionid;
        String dispalyname = MyApplication.getLoginUser().displayname;
        apiService.unApprovalInvoice(sxUnionId, access_token, invoiceNo, dispalyname)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UnApprovalInvoiceBean>() {
                    @Override
                    public void accept(UnApprovalInvoiceBean unApprovalInvoiceBean) throws Exception {
                        // For this API errcode "1" means the rejection was accepted. The status
                        // becomes "不通过" and is saved; any other code only shows errmsg.
                        if (unApprovalInvoiceBean.getErrcode().equals("1")) {
                            chatRecord.setStatus("不通过");
                            publicMsgAdapter.notifyDataSetChanged();
                            chatRecordDao.update(chatRecord);
                            ToastUtils.displayToast2(PublicMsgActivity.this, "审核已拒绝");
                        } else {
                            ToastUtils.displayToast2(PublicMsgActivity.this, unApprovalInvoiceBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(PublicMsgActivity.this, "审核异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 审核通过，refAccessToken为空时使用当前登录的token
     */
    private void approval(String refAccessToken) {
        String access_token = MyApplication.getLoginUser().access_token;
        if (refAccessToken.equals("")) {
            refAccessToken = access_token;
        }
        String url = paraUrl + "&access_token=" + refAccessToken + "&sxUnionID=" + MyApplication.getLoginUser().sxunionid;
        Log.d("审核接口", paraUrl);
        SVProgressHUD.showWithStatus(this, "提交中...");
        Request request = new Request.Builder()
                .url(url)
                .build();
        OKHttpFactory.INSTANCE.getOkHttpClient()
                .newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        SVProgressHUD.dismiss(PublicMsgActivity.this);
                    }

                    @Override
                    public void onResponse(Call call, final Response response) {
                        // The body is read here on OkHttp's thread because string() does I/O. If
                        // reading fails, text stays null and the parse below fails inside its try
                        // block.
                        String text = null;
                        try {
                            text = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final String body = text;
                        PublicMsgActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    SVProgressHUD.dismiss(PublicMsgActivity.this);
                                    // The body is converted by OutXMLJson.OutXmlJson and the
                                    // result parsed into PublicMsg with Gson.
                                    String json = OutXMLJson.OutXmlJson(body);
                                    PublicMsg publicMsg = new GsonBuilder().serializeNulls().create().fromJson(json, PublicMsg.class);
                                    // Any errcode other than "0" is treated as completed: the
                                    // status becomes "已确认" and is saved. For errcode "0" the
                                    // outcome is chosen from the errmsg text.
                                    if (!publicMsg.errcode.equals("0")) {
                                        chatRecord.setStatus("已确认");
                                        chatRecordDao.update(chatRecord);
                                        publicMsgAdapter.notifyDataSetChanged();
                                        ToastUtils.displayToast(PublicMsgActivity.this, "审核完成");
                                        return;
                                    }
                                    // An errmsg containing "access" leads to relogin, which calls
                                    // approval again after a successful login; the record is not
                                    // updated on this path.
                                    if (publicMsg.errmsg.contains("access")) {
                                        relogin();
                                    } else {
                                        // Three known messages map to the statuses "已修改", "无记录"
                                        // and "已审核". For any other message the status is
                                        // unchanged, but the record is still saved and the message
                                        // shown.
                                        if (publicMsg.errmsg.contains("销售单内容已被修改")) {
                                            chatRecord.setStatus("已修改");
                                            publicMsgAdapter.notifyDataSetChanged();
                                        } else if (publicMsg.errmsg.contains("找不到销售单记录")) {
                                            chatRecord.setStatus("无记录");
                                            publicMsgAdapter.notifyDataSetChanged();
                                        } else if (publicMsg.errmsg.contains("销售单已经被审核完成")) {
                                            chatRecord.setStatus("已审核");
                                            publicMsgAdapter.notifyDataSetChanged();
                                        }
                                        chatRecordDao.update(chatRecord);
                                        ToastUtils.displayToast(PublicMsgActivity.this, publicMsg.errmsg);
                                    }
                                } catch (Exception e) {
                                    SVProgressHUD.dismiss(PublicMsgActivity.this);
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });

    }

    /**
     * 重新请求Token
     */
    private void relogin() {

        String username = loginCache.getAsString("userName2");
        String password = loginCache.getAsString("password2");
        String dbName = loginCache.getAsString("dbName");
        String serverName = loginCache.getAsString("serverName");

        String pas = StrToMd5.stringToMD5(password);

        NewRetrofitClient.INSTANCE.getRetrofit()
                .create(NewApiService.class)
                .login(serverName, dbName, username, pas)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        if (loginBean.errcode.equals("1")) {
                            String newToken = loginBean.data.get(0).access_token;
                            loginCache.put("access_token", newToken);
                            loginCache2.put("access_token", newToken);
                            MyApplication.getLoginUser().access_token = newToken;
                            approval(newToken);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(PublicMsgActivity.this, "登录失败,请检查输入项或稍后再试");
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        loginCache2.put("currentChat", info.sxunionid);
        ChatStatus.CURRENT_WHO = info.sxunionid;
    }

    @Override
    protected void onStop() {
        super.onStop();
        loginCache2.remove("currentChat");
        loginCache2.put("isChat", "true");
        ChatStatus.chatBackground = true;
        ChatStatus.CURRENT_WHO = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginCache2.remove("isChat");
        ChatStatus.chatBackground = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceiveMessage receiveMessage) {
        if (receiveMessage.isChat()) {
            ChatRecord rec = new ChatRecord();
            rec.setWhostr(receiveMessage.getWhoStr());
            rec.setFromusername(receiveMessage.getFromusername());
            rec.setTousername(receiveMessage.getTousername());
            rec.setMsgtype(receiveMessage.getMsgtype());
            rec.setPara(receiveMessage.getPara());
            rec.setCreatetime(receiveMessage.getCreatetime());
            rec.setContent(receiveMessage.getContent());
            rec.setUrl(receiveMessage.getUrl());
            rec.setMediaid(receiveMessage.getMediaid());
            rec.setDisplayname(receiveMessage.getDisplayName());
            rec.setMsgid(receiveMessage.getMsgid());
            rec.setHeadUrl(receiveMessage.getHeadUrl());
            Log.d("接收时间", "PublicMsgActivity：" + receiveMessage.getCreatetime());
            if (receiveMessage.getMsgtype().equals("approval")) {
                rec.setStatus("待审核");
                rec.setPara(receiveMessage.getPara());
            }
            rec.setTitle(receiveMessage.getTitle());
            rec.setDescription(receiveMessage.getDescription());
            rec.setLink(receiveMessage.getLink());
            if (!msgIdList.contains(rec.getMsgid())) {
                listData.add(0, rec);
                msgIdList.add(rec.getMsgid());
                publicMsgAdapter.notifyDataSetChanged();
                recyMsglist.scrollToPosition(0);
            }
        }
    }

}
