/*
 * Shows one screen built in onCreateView: a banner, two entry rows and a list of conversation rows
 * kept in the conversations field, which the adapter shares. loadConversations rebuilds that list
 * from the local database. It runs on creation, on each resume, after each ReceiveMessage event
 * and after a pull has fetched the stored messages. getUnreadMessage hands each message not yet
 * stored to saveMessage, acknowledges it to the server, and then reloads. getAdList fills the
 * banner and adLinks side by side. onDestroyView unregisters from the event bus and sets unbinder
 * to null, which the later callbacks check before touching views.
 */
package com.welsatix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.WebActivity;
import com.welsatix.app.activity.shengXin.ChatActivity;
import com.welsatix.app.activity.shengXin.GroupActivity;
import com.welsatix.app.activity.shengXin.PublicMsgActivity;
import com.welsatix.app.activity.shengXin.ShengXinUtils;
import com.welsatix.app.activitynew.myfans.MyFansActivity;
import com.welsatix.app.adapter.ContanctListAdapter;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.AdUrl;
import com.welsatix.app.bean.ReceiveMessage;
import com.welsatix.app.bean.UnReadMsg;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.dao.ChatRecord;
import com.welsatix.app.dao.ChatRecordDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.UserContactlist;
import com.welsatix.app.dao.UserContactlistDao;
import com.welsatix.app.network.ChatApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.GlideImageLoader2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The v1 盛讯 tab: the advertising banner, the 群组 entry, the 我的粉丝 entry (shown once the
 * home screen finds the employee's fans account) and the conversations, newest first. The
 * conversations are the rows of the local contact table marked shengxin for this user; a pull
 * fetches the messages that arrived while the app was away, and the push receiver's events update
 * the rows while the tab is open.
 */
public class ShengxinFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ban_ad)
    Banner banAd;
    @BindView(R.id.list_contact)
    RecyclerView listContact;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    /**
     * Null before onCreateView and after onDestroyView; loadConversations and the banner callback
     * read it as the flag that the views exist.
     */
    private Unbinder unbinder;

    private UserContactlistDao userContactlistDao;
    private ChatRecordDao chatRecordDao;
    /**
     * The adapter was handed this same list, so it is cleared and refilled in place and never
     * reassigned; a click's position indexes into it.
     */
    private List<UserContactlist> conversations = new ArrayList<>();
    private ContanctListAdapter adapter;
    /**
     * Runs parallel to the banner's image list: entry i is the link for image i, and getAdList
     * adds to both or to neither.
     */
    private List<String> adLinks = new ArrayList<>();
    /**
     * Set by initFans; the row is shown when the view exists.
     */
    private boolean hasFans = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shengxin, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText("盛讯");
        userContactlistDao = EntityManager.getInstance().getContactlistDao();
        chatRecordDao = EntityManager.getInstance().getChatRecordDao();
        // initFans may have run before the view existed, when llFans was still null; the flag is
        // applied here instead.
        if (hasFans) {
            llFans.setVisibility(View.VISIBLE);
        }

        listContact.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ContanctListAdapter(R.layout.item_contact_list, conversations, getActivity());
        listContact.setAdapter(adapter);
        // Both the DAOs and the list must be set before any row can be clicked, since
        // openConversation writes through userContactlistDao.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openConversation(conversations.get(position));
            }
        });

        refreshLayout.setHeaderView(new ProgressLayout(getActivity()));
        refreshLayout.setMaxHeadHeight(80f);
        // Only the pull-down refresh is used; the load-more callback below is left empty.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getUnreadMessage();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });

        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        loadConversations();
        getAdList();
        // The stored messages are fetched once on creation as well, not only on a pull.
        getUnreadMessage();
        return view;
    }

    /**
     * Called by HomeActivity when the employee has a fans account.
     */
    public void initFans() {
        hasFans = true;
        // llFans is null when the view does not exist yet or has been unbound; then only the flag
        // is kept.
        if (llFans != null) {
            llFans.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_fans, R.id.ll_main_item})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_fans:
                startActivity(new Intent(getActivity(), MyFansActivity.class));
                break;
            case R.id.ll_main_item:
                startActivity(new Intent(getActivity(), GroupActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a chat: its unread mark was cleared and messages may have been sent.
        loadConversations();
    }

    /**
     * Rows of this user's conversations, newest message first. Each row shows the last stored
     * message of its conversation when there is one.
     */
    private void loadConversations() {
        // Called from onResume, the event handler and a network callback. Without this check, a
        // reload after onDestroyView would reach a null ivNew.
        if (unbinder == null) {
            return;
        }
        String me = MyApplication.getLoginUser().sxunionid;
        // Keeps only rows whose who is the logged-in user's sxunionid and whose shengxin flag is
        // true.
        List<UserContactlist> rows = userContactlistDao.queryBuilder()
                .where(UserContactlistDao.Properties.Who.eq(me), UserContactlistDao.Properties.Shengxin.eq(true))
                .list();
        boolean groupUnread = false;
        for (UserContactlist row : rows) {
            // One query per row. The record taken as the last message is the last one this query
            // returns, and a row with no records keeps its stored lastmsg and time.
            List<ChatRecord> records = chatRecordDao.queryBuilder()
                    .where(ChatRecordDao.Properties.Whostr.eq(row.getSxunionid())).list();
            if (!records.isEmpty()) {
                ChatRecord last = records.get(records.size() - 1);
                row.setLastmsg(last.getContent());
                row.setCreateTime(last.getCreatetime());
            }
            // The ivNew mark shows when any group row (non-null groupid) still has its unread flag
            // set.
            if (row.getGroupid() != null && row.getShowred()) {
                groupUnread = true;
            }
        }
        // Newest first by createTime read as a number. Times "200", "100" and null sort as 200,
        // 100, then the null one, because time() turns it into 0. The sort is stable, so rows with
        // equal times keep their query order.
        Collections.sort(rows, new Comparator<UserContactlist>() {
            @Override
            public int compare(UserContactlist o1, UserContactlist o2) {
                return Long.compare(time(o2.getCreateTime()), time(o1.getCreateTime()));
            }
        });
        conversations.clear();
        conversations.addAll(rows);
        adapter.notifyDataSetChanged();
        ivNew.setVisibility(groupUnread ? View.VISIBLE : View.GONE);
    }

    /**
     * Null, empty or non-numeric times all yield 0, so such rows sink to the end of the list.
     */
    private long time(String createTime) {
        try {
            return Long.parseLong(createTime);
        } catch (Exception e) {
            return 0;
        }
    }

    private void openConversation(UserContactlist row) {
        // The unread mark is cleared and saved before leaving, so the reload in onResume shows the
        // row without it.
        row.setShowred(false);
        userContactlistDao.update(row);
        Intent intent = new Intent();
        // Enterprise accounts have their own message screen, as in the push notifications.
        if ("public".equals(row.getType())) {
            intent.setClass(getActivity(), PublicMsgActivity.class);
        } else {
            intent.setClass(getActivity(), ChatActivity.class);
        }
        intent.putExtra("info", ShengXinUtils.dao2contact(row));
        startActivity(intent);
    }

    /**
     * Events of the push receiver and the chat screen: the conversation's last message, time and
     * unread mark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceiveMessage msgEvent) {
        // An event without a conversation key cannot be matched to a row and is ignored.
        if (msgEvent.getWhoStr() == null) {
            return;
        }
        // Only the first row with that sxunionid is updated. An event for a conversation with no
        // row is dropped, and no row is created.
        List<UserContactlist> rows = userContactlistDao.queryBuilder()
                .where(UserContactlistDao.Properties.Sxunionid.eq(msgEvent.getWhoStr())).list();
        if (rows.isEmpty()) {
            return;
        }
        UserContactlist row = rows.get(0);
        row.setLastmsg(msgEvent.getContent());
        row.setCreateTime(msgEvent.getCreatetime());
        row.setShowred(msgEvent.isShowRed());
        // Setting shengxin and who puts the row into loadConversations' filter even if it was not
        // in it before.
        row.setShengxin(true);
        row.setWho(MyApplication.getLoginUser().sxunionid);
        userContactlistDao.update(row);
        loadConversations();
    }

    /**
     * Messages kept by the server while the app was away: each new one is stored like a pushed
     * one, acknowledged, and marks its conversation unread.
     */
    private void getUnreadMessage() {
        // Read once, so the query and every acknowledgement below use the same identity.
        final String me = MyApplication.getLoginUser().sxunionid;
        final String accessToken = MyApplication.getLoginUser().access_token;
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", me);
        map.put("access_token", accessToken);
        final ChatApiService chatApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ChatApiService.class);
        // The request runs on a new thread and the results arrive on the main thread, so the
        // database writes and loadConversations below run on the main thread.
        chatApiService.getUnreadMessage(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UnReadMsg>() {
                    @Override
                    public void accept(UnReadMsg unReadMsg) throws Exception {
                        // The spinner is stopped on both success and error; refreshLayout is null
                        // once the view has been unbound.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                        }
                        // Only errcode "1" with data counts as success; any other reply just stops
                        // the spinner.
                        if (!"1".equals(unReadMsg.errcode) || unReadMsg.data == null) {
                            return;
                        }
                        for (UnReadMsg.DataBean data : unReadMsg.data) {
                            // Skips messages without an id and those already stored under the same
                            // msgid. A message the server returns again after it was stored is
                            // therefore neither inserted a second time nor acknowledged again.
                            if (data.msgid == null || !chatRecordDao.queryBuilder()
                                    .where(ChatRecordDao.Properties.Msgid.eq(data.msgid)).list().isEmpty()) {
                                continue;
                            }
                            saveMessage(data, me);
                            // Each new message is acknowledged on its own call, and the results
                            // are ignored whether the call succeeds or fails.
                            chatApiService.updateMsgReceivedStatus(me, accessToken, data.msgid).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                }
                            });
                        }
                        // A single reload after the whole batch, not one per message.
                        loadConversations();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                        }
                        ToastUtils.displayToast(getActivity(), "获取离线消息异常");
                    }
                });
    }

    private void saveMessage(UnReadMsg.DataBean data, String me) {
        // Group messages belong to the group's conversation ("group" + id), others to the sender.
        String whoStr;
        // A recipient that starts with "group" and is under 40 characters makes the group the
        // conversation. Otherwise the sender is. For example, to "group12" from "u1" gives
        // "group12", and to "u2" from "u1" gives "u1".
        if (data.tousername != null && data.tousername.startsWith("group") && data.tousername.length() < 40) {
            whoStr = data.tousername;
        } else {
            whoStr = data.fromusername;
        }
        String content = data.content;
        // Image and link messages are stored with placeholder text as their content, and that text
        // becomes the row's last message.
        if ("image".equals(data.msgtype)) {
            content = "[图片]";
        } else if ("link".equals(data.msgtype)) {
            content = "[链接消息]";
        }
        ChatRecord record = new ChatRecord();
        record.setMsgid(data.msgid);
        record.setWhostr(whoStr);
        record.setFromusername(data.fromusername);
        record.setTousername(data.tousername);
        record.setMsgtype(data.msgtype);
        record.setPara(data.para);
        record.setCreatetime(data.createtime);
        record.setContent(content);
        record.setUrl(data.url);
        record.setMediaid(data.mediaid);
        record.setTitle(data.title);
        record.setDescription(data.description);
        record.setLink(data.link);
        record.setStatus("待审核");
        // The display name and picture come from the sender's contact row when one exists;
        // otherwise they stay unset.
        List<UserContactlist> senders = userContactlistDao.queryBuilder()
                .where(UserContactlistDao.Properties.Sxunionid.eq(data.fromusername)).list();
        if (!senders.isEmpty()) {
            record.setDisplayname(senders.get(0).getDisplayname());
            record.setHeadUrl(senders.get(0).getUserimageurl());
        }
        chatRecordDao.insert(record);

        // The conversation row is updated and marked unread. If there is no row, the message is
        // stored but no row shows it.
        List<UserContactlist> rows = userContactlistDao.queryBuilder()
                .where(UserContactlistDao.Properties.Sxunionid.eq(whoStr)).list();
        if (!rows.isEmpty()) {
            UserContactlist row = rows.get(0);
            row.setLastmsg(content);
            row.setCreateTime(data.createtime);
            row.setShowred(true);
            row.setShengxin(true);
            row.setWho(me);
            userContactlistDao.update(row);
        }
    }

    /**
     * Banner pictures; a tap opens the picture's link.
     */
    private void getAdList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class).getAdviseImageList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The response can arrive after onDestroyView, when banAd is already null.
                if (unbinder == null) {
                    return;
                }
                try {
                    // The body goes through OutXMLJson before Gson parses it. Any failure in
                    // reading or parsing, a missing body included, is caught and leaves the banner
                    // as it was.
                    AdUrl adUrl = new Gson().fromJson(OutXMLJson.OutXmlJson(response.body().string()), AdUrl.class);
                    List<String> images = new ArrayList<>();
                    adLinks.clear();
                    if (adUrl.Rows != null) {
                        for (AdUrl.RowsBean row : adUrl.Rows) {
                            // Rows with status "fail" or without a picture url are skipped, and
                            // the image and its link are added together so their indexes stay
                            // aligned.
                            if ("fail".equals(row.status) || row.url == null || row.url.isEmpty()) {
                                continue;
                            }
                            images.add(row.url);
                            adLinks.add(row.hyperlink);
                        }
                    }
                    showBanner(images);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    private void showBanner(List<String> images) {
        // With no usable pictures the banner is hidden rather than started empty.
        if (images.isEmpty()) {
            banAd.setVisibility(View.GONE);
            return;
        }
        banAd.setVisibility(View.VISIBLE);
        banAd.setBannerStyle(1);
        banAd.setIndicatorGravity(6);
        banAd.isAutoPlay(true);
        // Each picture stays 3000 ms before the banner moves on.
        banAd.setDelayTime(3000);
        banAd.setImages(images);
        banAd.setImageLoader(new GlideImageLoader2());
        banAd.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes adLinks, which getAdList filled in step with the images.
                String link = adLinks.get(position);
                if (link == null || link.isEmpty()) {
                    return;
                }
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    link = "http://" + link;
                }
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("link", link);
                startActivity(intent);
            }
        });
        banAd.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment stops receiving events before its views are cleared, and the null unbinder
        // then tells the later callbacks that the view is gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        unbinder = null;
    }
}
