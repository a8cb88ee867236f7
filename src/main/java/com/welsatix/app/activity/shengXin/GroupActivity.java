/*
 * Shows the signed-in user's groups in a pull-to-refresh list and lets the user create and name a
 * new group. Each load fetches the list through ChatApiService, reshapes every entry as a contact
 * keyed "group"+groupid, merges it with the local contact table and rebuilds the adapter. Creating
 * a group is a chain: addGroup stores the new groupid, showMyDialog asks for a name, and
 * setGroupName sends it and then registers the group key as a push tag with sequence 100. A
 * "success" string posted on EventBus while sequence is 100 reloads the list; the activity listens
 * from onCreate until onDestroy.
 */
package com.welsatix.app.activity.shengXin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.adapter.ContactsAdapter;
import com.welsatix.app.base.AddGroup;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SimpleMsg;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.UserContactlist;
import com.welsatix.app.dao.UserContactlistDao;
import com.welsatix.app.fragment.model.UserContact;
import com.welsatix.app.network.ChatApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.receiver.TagAliasOperatorHelper;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupActivity extends BaseActivity {

  @BindView(R.id.iv_add)
  ImageView ivAdd;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_group)
  TextView tvGroup;
  @BindView(R.id.list_contact)
  RecyclerView listContact;
  @BindView(R.id.ll_back)
  LinearLayout llBack;

  /**
   * Created during field initialisation, before onCreate runs, from the shared Retrofit instance;
   * every request in this class goes through it.
   */
  ChatApiService groupService = NewRetrofitClient.INSTANCE.getRetrofit().create(ChatApiService.class);
  @BindView(R.id.refreshLayout)
  TwinklingRefreshLayout refreshLayout;
  private ContactsAdapter contactsAdapter;
  /**
   * Holds the latest group list; item clicks index into this field, so positions line up with the
   * adapter built from the same list.
   */
  private List<UserContact.DataBean> data;
  /**
   * Set by addGroup from the first entry of its response and read by setGroupName for both the
   * rename and the push tag, so naming needs a successful create first.
   */
  private String groupid;
  private static int GROUP_RECORD = 112;
  /**
   * Sequence passed to the tag helper; setGroupName resets it to 100 before sending, and
   * onMessageEvent reloads only while it equals 100.
   */
  private int sequence = 100;
  private UserContactlistDao dao;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group);
    // Must come after setContentView, because the generated binding searches the decor view for
    // each annotated id and fails if one is missing.
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    dao = EntityManager.getInstance().getContactlistDao();
    llBack.setVisibility(View.VISIBLE);
    tvTitle.setText("群组");
    ivAdd.setVisibility(View.VISIBLE);

    listContact.setLayoutManager(new LinearLayoutManager(this));

    // The first load starts right away; the refresh listener below only triggers later reloads.
    getGroupList();

    refreshLayout.setHeaderView(new ProgressLayout(this));
    refreshLayout.setMaxHeadHeight(80f);
    refreshLayout.setEnableLoadmore(false);
    refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
        // After a 2000 ms pause the reload starts and the header closes at once; the header does
        // not wait for the network reply, which arrives later on the main thread.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            getGroupList();
            refreshLayout.finishRefreshing();
          }
        }, 2000);
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout layout) {

      }
    });
  }

  @OnClick({R.id.ll_back, R.id.iv_add})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.iv_add:
        addGroup();
        break;
    }
  }

  /**
   * Sends only the user ids and an empty image URL; the name goes out in a second request once the
   * server returns the new group's id.
   */
  private void addGroup() {
    HashMap<String, String> map = new HashMap<>();
    map.put("sxUnionID", getsxUnionID(this));
    map.put("access_token", getaccess_token(this));
    map.put("GroupImageURL", "");
    groupService.addGroup(map)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<AddGroup>() {
              @Override
              public void accept(AddGroup addGroup) throws Exception {
                // An errcode of "0" shows the create-failure toast; any other value reads
                // data.get(0), so the response must carry at least one group.
                if (addGroup.errcode.equals("0")) {
                  ToastUtils.displayToast(GroupActivity.this, "群组创建失败");
                } else {
                  groupid = addGroup.data.get(0).groupid;
                  showMyDialog();
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                ToastUtils.displayToast(GroupActivity.this, "建立群组异常");
              }
            });
  }

  /**
   * Applies the same branching as addGroup's success handler, but to a raw JSON string.
   */
  private void parseAddResult(String data) {
    GsonBuilder gsonb = new GsonBuilder();
    Gson gson = gsonb.serializeNulls().create();
    AddGroup addGroup = gson.fromJson(data, AddGroup.class);

    if (addGroup.errcode.equals("0")) {
      ToastUtils.displayToast(this, "群组创建失败");
    } else {
      groupid = addGroup.data.get(0).groupid;
      showMyDialog();
    }
  }

  public void getGroupList() {
    HashMap<String, String> map = new HashMap<>();
    // Captured once, so the local lookup below filters on the same user id the request was sent
    // for.
    final String unionID = MyApplication.getLoginUser().sxunionid;
    map.put("sxUnionID", unionID);
    map.put("access_token", MyApplication.getLoginUser().access_token);
    groupService.getGroupList(map)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<UserContact>() {
              @Override
              public void accept(UserContact userContact) throws Exception {
                // Reshapes each group into a contact row: for example, groupid 42 becomes
                // sxunionid "group42", who becomes the current user, and displayname copies
                // groupname.
                for (int i = 0; i < userContact.data.size(); i++) {
                  UserContact.DataBean data = userContact.data.get(i);
                  data.sxunionid = "group" + data.groupid;
                  data.who = MyApplication.getLoginUser().sxunionid;
                  data.displayname = data.groupname;
                  data.groupname = userContact.data.get(i).groupname;
                  // keep the stored unread flag and last message of an already known group
                  List<UserContactlist> list = dao.queryBuilder()
                          .where(UserContactlistDao.Properties.Sxunionid.eq(data.sxunionid),
                                  UserContactlistDao.Properties.Who.eq(unionID)).list();
                  // A stored true unread flag and a non-empty stored last message override the
                  // server copy; otherwise the server values stay, and insertOrReplace writes the
                  // row back either way.
                  if (list != null && list.size() > 0) {
                    if (list.get(0).getShengxin())
                      data.shengxin = true;
                    if (list.get(0).getLastmsg() != null && !list.get(0).getLastmsg().isEmpty())
                      data.lastmsg = list.get(0).getLastmsg();
                  }
                  dao.insertOrReplace(ShengXinUtils.contact2dao(data));
                }
                // Assigns the field, not the loop's local variable, so the click handler below
                // reads this list.
                data = userContact.data;

                // Every load builds a new adapter and replaces the old one instead of updating it.
                contactsAdapter = new ContactsAdapter(R.layout.sxcontact_item, data, GroupActivity.this);
                listContact.setAdapter(contactsAdapter);
                contactsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                  @Override
                  public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    UserContact.DataBean item = data.get(i);
                    Intent intent = new Intent(GroupActivity.this, GroupInfoActivity.class);
                    intent.putExtra("groupid", item.groupid);
                    intent.putExtra("groupname", item.groupname);
                    intent.putExtra("groupdesc", item.groupdesc);
                    intent.putExtra("groupimageurl",item.groupimageurl);
                    // GROUP_RECORD (112) is the request code for the info screen's result.
                    startActivityForResult(intent, GROUP_RECORD);
                  }
                });

              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                ToastUtils.displayToast(GroupActivity.this, "获取群组异常：" + throwable.getMessage());
              }
            });
  }

  private void showMyDialog() {
    View dialogView = View.inflate(this, R.layout.group_dialog, null);
    final TextView tvDialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
    final EditText editText = (EditText) dialogView.findViewById(R.id.editText);
    tvDialogTitle.setText("设置群名");
    editText.setHint("请您输入群名");

    AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setView(dialogView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Empty or whitespace-only input shows a toast and skips the rename; the dialog
                // still closes, because the positive button of a standard AlertDialog dismisses
                // it.
                String content = editText.getText().toString().trim();
                if (content.isEmpty()) {
                  ToastUtils.displayToast(GroupActivity.this, "请输入有效的内容");
                } else {
                  setGroupName(content);
                }
              }
            }).setNegativeButton("取消", null);
    builder.show();
  }

  private void setGroupName(String name) {
    HashMap<String, String> map = new HashMap<>();
    map.put("sxUnionID", getsxUnionID(this));
    map.put("access_token", getaccess_token(this));
    map.put("GroupID", groupid);
    map.put("GroupName", name);
    map.put("GroupDesc", "");
    map.put("GroupImageURL", "");
    groupService.editGroupInfo(map)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<SimpleMsg>() {
              @Override
              public void accept(SimpleMsg simpleMsg) throws Exception {
                // An errcode of "0" shows the server's errmsg; any other value treats the rename
                // as done and adds the tag "group"+groupid, the same key the list rows use.
                if (simpleMsg.errcode.equals("0")) {
                  ToastUtils.displayToast(GroupActivity.this, simpleMsg.errmsg);
                } else {
                  Set<String> tag = new LinkedHashSet<String>();
                  tag.add("group" + groupid);
                  sequence = 100;
                  addTag(tag);
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                ToastUtils.displayToast(GroupActivity.this, "修改异常：" + throwable.getMessage());
              }
            });
  }

  private void addTag(Set<String> tags) {
    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
    // action 1: add tags
    tagAliasBean.action = 1;
    tagAliasBean.tags = tags;
    tagAliasBean.isAliasAction = false;
    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), sequence, tagAliasBean);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(String event) {
    // Any other string event is ignored; a matching one reloads the list so the newly named group
    // appears.
    if (event.equals("success")) {
      if (sequence == 100) {
        getGroupList();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Matches the register call in onCreate, so EventBus stops delivering events to a finished
    // activity.
    EventBus.getDefault().unregister(this);
  }


}
