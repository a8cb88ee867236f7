/*
 * Shows one group's contacts and, depending on the "flag" intent extra, either opens a chat with a
 * tapped member or asks to add or remove the tapped contact through the chat API. onCreate reads
 * flag and groupid from the intent, loads rows from the local contact DAO and hands them to
 * setData. For "add" these are the contacts with no group id; for any other flag they are the
 * local matches for a passed GroupMember. setData builds the adapter whose child-click listener
 * stores the tapped row in the user field. showMyDialog and operaMember then read user and flag,
 * so a confirmed dialog always acts on the last-tapped row. Request results come back on the main
 * thread and are reported only as toasts.
 */
package com.welsatix.app.activity.shengXin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.OperateGroupAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.GroupMember;
import com.welsatix.app.bean.SimpleMsg;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.UserContactlist;
import com.welsatix.app.dao.UserContactlistDao;
import com.welsatix.app.fragment.model.UserContact;
import com.welsatix.app.network.ChatApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperateGroupActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.recy_member)
    RecyclerView recyMember;
    /**
     * The default is replaced in onCreate. The code tests for "add", "all" and "delete". A tap
     * under any other value reaches showMyDialog, which does nothing for it.
     */
    private String flag="add";
    private OperateGroupAdapter operateGroupAdapter;
    private UserContactlistDao contactsDao;
    /**
     * The row tapped most recently, shared between the click listener, the confirmation dialog and
     * the add or remove request.
     */
    private UserContactlist user;
    private String groupid;
    /**
     * Each activity instance creates its own ChatApiService from the Retrofit instance held by
     * NewRetrofitClient.INSTANCE.
     */
    ChatApiService groupMessage = NewRetrofitClient.INSTANCE.getRetrofit().create(ChatApiService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_group);
        ButterKnife.bind(this);
        tvTitle.setText("所有成员");
        // The caller must supply flag, because it is dereferenced on the next line.
        flag = getIntent().getStringExtra("flag");
        groupid=getIntent().getStringExtra("groupid");
        contactsDao= EntityManager.getInstance().getContactlistDao();
        if (flag.equals("add")) {
            // The "add" mode lists only local contacts whose Groupid column is null.
            List<UserContactlist> oneUser=contactsDao.queryBuilder().where(UserContactlistDao.Properties.Groupid.isNull()).list();
            setData(oneUser);
        }else {
            // Every mode except "add" takes its members from a serialized GroupMember extra
            // instead of querying for them.
            GroupMember groupMember=(GroupMember)getIntent().getSerializableExtra("groupMember");
            parseGroup(groupMember);
        }
    }

    /**
     * 解析群成员数据
     * @param groupMember
     */
    private void parseGroup(GroupMember groupMember) {
        // errcode "1" is the only value treated as success here and throughout this class.
        if (groupMember.errcode.equals("1")) {
            List<UserContactlist> selectUsers=new ArrayList<>();
            for (int i = 0; i <groupMember.data.size() ; i++) {
                // This runs one DAO query per member, keyed by sxunionid. Members with no local
                // row are dropped, and only the first of several matches is kept. For example, 5
                // members with 3 local rows give a 3-item list, and adapter positions index that
                // shorter list.
                List<UserContactlist> user=contactsDao.queryBuilder().where(UserContactlistDao.Properties.Sxunionid.eq(groupMember.data.get(i).sxunionid)).list();
                if (user.size()>0) {
                    selectUsers.add(user.get(0));
                }
            }
            setData(selectUsers);
        }else {
            // On failure the server's errmsg is shown, unless errcode is empty, in which case a
            // fixed failure text is shown.
            ToastUtils.displayToast(this,groupMember.errcode.isEmpty()?"获取群成员失败":groupMember.errmsg);
        }
    }

    /**
     * The listener captures groupMembers, which is the same list given to the adapter, so a click
     * position maps straight back to its row.
     */
    private void setData(List<UserContactlist> groupMembers) {
        recyMember.setLayoutManager(new LinearLayoutManager(this));
        operateGroupAdapter = new OperateGroupAdapter(R.layout.sxcontact_item, groupMembers, this);
        operateGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                user=groupMembers.get(position);
                if (flag.equals("all")) {
                    // In "all" mode, tapping the signed-in user's own row (compared by sxunionid
                    // from getsxUnionID) does nothing. Any other row opens ChatActivity.
                    if (!getsxUnionID(OperateGroupActivity.this).equals(user.getSxunionid())) {
                        Intent intent=new Intent(OperateGroupActivity.this,ChatActivity.class);
                        // ChatActivity receives only the id and display name, wrapped in a
                        // UserContact.DataBean under the "info" key.
                        UserContact.DataBean bean = new UserContact.DataBean();
                        bean.sxunionid=user.getSxunionid();
                        bean.displayname=user.getDisplayname();
                        intent.putExtra("info",bean);
                        startActivity(intent);
                    }
                }else {
                    // Both "add" and "delete" go through a confirmation dialog before any request
                    // is sent.
                    showMyDialog();
                }
            }
        });
        recyMember.setAdapter(operateGroupAdapter);
    }

    /**
     * 弹出确认dialog
     */
    private void showMyDialog() {
        // The two branches differ only in the message text. Both positive buttons call
        // operaMember, which decides add or delete from flag again.
        if (flag.equals("add")) {
            AlertDialog.Builder builder= new AlertDialog.Builder(this);
            builder.setMessage("确定添加"+user.getDisplayname()+"到群组吗?");

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // operaMember only starts an asynchronous request, so the dialog is dismissed
                    // at once without waiting for the result.
                    operaMember();
                    dialog.dismiss();
                }
            });
//产生一个Dialog
            builder.show();
        }else if (flag.equals("delete")) {
            AlertDialog.Builder builder= new AlertDialog.Builder(this);
            builder.setMessage("确定移除"+user.getDisplayname()+"成员吗?");

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    operaMember();
                    dialog.dismiss();
                }
            });
//产生一个Dialog
            builder.show();
        }

    }

    /**
     * 添加删除成员
     */
    private void operaMember() {
        // The common parameters are the caller's sxUnionID, the access token and the target
        // GroupID. One extra key naming the target contact is added below.
        final HashMap<String,String> param = new HashMap<>();
        param.put("sxUnionID",getsxUnionID(OperateGroupActivity.this));
        param.put("access_token", getaccess_token(OperateGroupActivity.this));
        param.put("GroupID", groupid);
        // Every flag except "delete" falls to the add request in the else branch.
        if (flag.equals("delete")) {
            param.put("delsxUnionID",user.getSxunionid());

            // The call runs on a new thread and is observed on the main thread so the toasts can
            // touch the UI. The subscription is not stored.
            groupMessage.deleteUser(param).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SimpleMsg>() {
                        @Override
                        public void accept(SimpleMsg simpleMsg) throws Exception {
                            if (simpleMsg.errcode.equals("1")) {
                                ToastUtils.displayToast(OperateGroupActivity.this,"删除成功");
                            }else {
                                // A null or empty errmsg falls back to a fixed failure text.
                                String errmsg = simpleMsg.errmsg==null || simpleMsg.errmsg.isEmpty()? "删除失败" : simpleMsg.errmsg;
                                ToastUtils.displayToast(OperateGroupActivity.this,errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A network or parsing failure shows the exception message after a
                            // fixed prefix.
                            ToastUtils.displayToast(OperateGroupActivity.this,"删除异常："+throwable.getMessage());
                        }
                    });
        }else {
            // The add request sends the target contact under addsxUnionID, while the delete
            // request uses delsxUnionID.
            param.put("addsxUnionID",user.getSxunionid());

            groupMessage.addUser(param).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SimpleMsg>() {
                        @Override
                        public void accept(SimpleMsg simpleMsg) throws Exception {
                            if (simpleMsg.errcode.equals("1")) {
                                ToastUtils.displayToast(OperateGroupActivity.this,"添加成功");
                            }else {
                                String errmsg = simpleMsg.errmsg==null || simpleMsg.errmsg.isEmpty()? "添加失败" : simpleMsg.errmsg;
                                ToastUtils.displayToast(OperateGroupActivity.this,errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.displayToast(OperateGroupActivity.this,"添加异常："+throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 解析结果
     * @param resule 结果
     */
    private void parseResult(String resule) {
        // This turns a raw JSON string into SimpleMsg and shows the same success or failure toasts
        // as operaMember, chosen by flag. The Gson instance is built with serializeNulls.
        Gson gson = new GsonBuilder().serializeNulls().create();
        SimpleMsg simpleMsg = gson.fromJson(resule,SimpleMsg.class);
        if (simpleMsg.errcode.equals("1")) {
            if (flag.equals("add")) {
                ToastUtils.displayToast(this,"添加成功");
            }else {
                ToastUtils.displayToast(this,"删除成功");
            }
        }else {
            if (flag.equals("add")) {
                String errmsg = simpleMsg.errmsg==null || simpleMsg.errmsg.isEmpty()? "添加失败" : simpleMsg.errmsg;
                ToastUtils.displayToast(this,errmsg);
            }else {
                String errmsg = simpleMsg.errmsg==null || simpleMsg.errmsg.isEmpty()? "删除失败" : simpleMsg.errmsg;
                ToastUtils.displayToast(this,errmsg);
            }
        }
    }

    /**
     * ButterKnife routes the back row's click here, and the activity closes.
     */
    @OnClick(R.id.ll_back)
    public void click() {
        finish();
    }
}
