/*
 * Shows the logged-in user's chat contacts in a pull-to-refresh list, first from the local contact
 * table and then from the server's contact list. Each load goes through showContacts, which moves
 * entries of type "public" into publicList for PublicActivity and puts the rest into contactList,
 * the list the adapter draws. saveContact writes server entries to the contact table while keeping
 * each row's conversation state, and openChat marks a row before starting ChatActivity. unbinder
 * also works as the view-alive flag: onDestroyView sets it to null, and the network callbacks
 * check it before touching views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shengXin.ChatActivity;
import com.welsatix.app.activity.shengXin.PublicActivity;
import com.welsatix.app.activity.shengXin.ShengXinUtils;
import com.welsatix.app.adapter.ContactsAdapter;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.dao.ChatRecord;
import com.welsatix.app.dao.ChatRecordDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.UserContactlist;
import com.welsatix.app.dao.UserContactlistDao;
import com.welsatix.app.fragment.model.UserContact;
import com.welsatix.app.network.ChatApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The v1 联系人 tab: the colleagues of the chat address book and the 企业号 entry (the enterprise
 * accounts). The list shows the local contact table at once and is refreshed from get_contactlist,
 * whose rows are stored for the chat screens and the push receiver. Tapping a colleague opens the
 * chat and puts it on the 盛讯 conversation list.
 */
public class ContactFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.list_contact)
    RecyclerView listContact;
    private Unbinder unbinder;

    private UserContactlistDao userContactlistDao;
    /**
     * Colleagues shown in the list; enterprise accounts are kept apart for the 企业号 entry.
     */
    private List<UserContact.DataBean> contactList = new ArrayList<>();
    /**
     * Entries of type "public"; the whole list is handed to PublicActivity when ll_public is
     * tapped.
     */
    private ArrayList<UserContact.DataBean> publicList = new ArrayList<>();
    private ContactsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText("联系人");
        userContactlistDao = EntityManager.getInstance().getContactlistDao();

        listContact.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given contactList itself, so showContacts refills that same list in place
        // and then only needs notifyDataSetChanged.
        adapter = new ContactsAdapter(R.layout.sxcontact_item, contactList, getActivity());
        listContact.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes contactList, which holds only the non-public entries, the same
                // list the adapter shows.
                openChat(contactList.get(position));
            }
        });

        refreshLayout.setHeaderView(new ProgressLayout(getActivity()));
        refreshLayout.setMaxHeadHeight(80f);
        // Only pull-down refresh is used; the onLoadMore below is left empty.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getContactList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });

        // The adapter must exist before this call, because showContacts notifies it. Local rows
        // are shown first so the list is not empty while the request runs.
        showLocalContacts();
        getContactList();
        return view;
    }

    @OnClick({R.id.ll_public})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_public:
                Intent intent = new Intent(getActivity(), PublicActivity.class);
                // Sends the entries split off by the last load; the list is empty if none had type
                // "public".
                intent.putExtra("publicList", publicList);
                startActivity(intent);
                break;
        }
    }

    /**
     * The contacts stored for this user (groups excluded; they have their own screen).
     */
    private void showLocalContacts() {
        // Both conditions must hold: the row belongs to the current user and has no groupid.
        List<UserContactlist> rows = userContactlistDao.queryBuilder()
                .where(UserContactlistDao.Properties.Who.eq(MyApplication.getLoginUser().sxunionid),
                        UserContactlistDao.Properties.Groupid.isNull())
                .list();
        List<UserContact.DataBean> list = new ArrayList<>();
        for (UserContactlist row : rows) {
            list.add(ShengXinUtils.dao2contact(row));
        }
        showContacts(list);
    }

    private void showContacts(List<UserContact.DataBean> list) {
        contactList.clear();
        publicList.clear();
        // A null type does not match "public", so such an entry goes to contactList.
        for (UserContact.DataBean dataBean : list) {
            if ("public".equals(dataBean.type)) {
                publicList.add(dataBean);
            } else {
                contactList.add(dataBean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void getContactList() {
        // Captured once, so every row from this response is stored for the user who made the
        // request.
        final String me = MyApplication.getLoginUser().sxunionid;
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", me);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        // The request runs on a new thread, and the result is handled on the main thread, where
        // both the views and the DAO are used.
        NewRetrofitClient.INSTANCE.getRetrofit().create(ChatApiService.class).getContactList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserContact>() {
                    @Override
                    public void accept(UserContact userContact) throws Exception {
                        // A null unbinder means the view has been destroyed, so the result is
                        // dropped before any view is touched.
                        if (unbinder == null) {
                            return;
                        }
                        refreshLayout.finishRefreshing();
                        // "1" is the success code. A null data list becomes an empty one, which
                        // clears both lists on screen.
                        if (userContact.errcode.equals("1")) {
                            List<UserContact.DataBean> list = userContact.data == null
                                    ? new ArrayList<UserContact.DataBean>() : userContact.data;
                            for (UserContact.DataBean dataBean : list) {
                                saveContact(dataBean, me);
                            }
                            showContacts(list);
                        } else if (userContact.errmsg != null && userContact.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else if (userContact.errmsg != null) {
                            ToastUtils.displayToast(getActivity(), userContact.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error toast is shown even after the view is gone, but the refresh
                        // header is only stopped while the view exists.
                        if (unbinder != null) {
                            refreshLayout.finishRefreshing();
                        }
                        ToastUtils.displayToast(getActivity(), "获取联系人异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Stores one contact for this user. The row's place on the conversation list, its last
     * message and unread mark are kept from the stored row.
     */
    private void saveContact(UserContact.DataBean dataBean, String me) {
        // The list adapters read these without a null check.
        if (dataBean.userimageurl == null) {
            dataBean.userimageurl = "";
        }
        if (dataBean.sex == null) {
            dataBean.sex = "";
        }
        // Setting who here, like the empty-string filling above, also changes the bean that
        // showContacts displays afterwards.
        dataBean.who = me;
        // The lookup uses sxunionid alone, so a row stored earlier for any user is found and then
        // replaced.
        List<UserContactlist> stored = userContactlistDao.queryBuilder()
                .where(UserContactlistDao.Properties.Sxunionid.eq(dataBean.sxunionid)).list();
        UserContactlist row = ShengXinUtils.contact2dao(dataBean);
        // For example, if the stored row has shengxin true, showred true and lastmsg "hi", the new
        // row keeps all three even though the server bean carried none. An empty stored lastmsg
        // leaves whatever contact2dao set.
        if (!stored.isEmpty()) {
            UserContactlist old = stored.get(0);
            row.setShengxin(old.getShengxin());
            row.setShowred(old.getShowred());
            if (old.getLastmsg() != null && !old.getLastmsg().isEmpty()) {
                row.setLastmsg(old.getLastmsg());
            }
            if (old.getCreateTime() != null) {
                row.setCreateTime(old.getCreateTime());
            }
        } else {
            // messages fetched before this contact came in: its conversation goes on the list now
            List<ChatRecord> records = EntityManager.getInstance().getChatRecordDao().queryBuilder()
                    .where(ChatRecordDao.Properties.Whostr.eq(dataBean.sxunionid))
                    .orderDesc(ChatRecordDao.Properties.Createtime).limit(1).list();
            // When a record is found, the contact goes on the conversation list marked unread,
            // showing that record's content and time.
            if (!records.isEmpty()) {
                row.setShengxin(true);
                row.setShowred(true);
                row.setLastmsg(records.get(0).getContent());
                row.setCreateTime(records.get(0).getCreatetime());
            }
        }
        // Replaces any row with the same sxunionid, since that is the table's key.
        userContactlistDao.insertOrReplace(row);
    }

    /**
     * Opens the chat and puts the contact on the 盛讯 conversation list.
     */
    private void openChat(UserContact.DataBean contact) {
        List<UserContactlist> stored = userContactlistDao.queryBuilder()
                .where(UserContactlistDao.Properties.Sxunionid.eq(contact.sxunionid)).list();
        // Without a stored row nothing is marked, but the chat still opens.
        if (!stored.isEmpty()) {
            UserContactlist row = stored.get(0);
            row.setShengxin(true);
            row.setShowred(false);
            row.setWho(MyApplication.getLoginUser().sxunionid);
            // update finds the row by its sxunionid key.
            userContactlistDao.update(row);
        }
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("info", contact);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Nulling after unbind is what the subscribers check, so they skip view work once the view
        // is gone.
        unbinder = null;
    }
}
