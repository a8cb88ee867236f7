/*
 * Shows the logged-in user's public-type contacts in a list and opens a message screen for the one
 * tapped. onCreate binds views, reads the login user's union id and token, builds the chat API
 * service and only then calls getList, which needs all three set. getList sends the two
 * credentials, keeps only entries whose type is "public" in publicList, and attaches an adapter
 * only when that list ends up non-empty; otherwise the empty-state layout stays visible.
 * publicList is shared between the response handler and the item click handler, which indexes it
 * by position.
 */
package com.welsatix.app.activitynew.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shengXin.PublicMsgActivity;
import com.welsatix.app.adapter.ContactsAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.fragment.model.UserContact;
import com.welsatix.app.network.ChatApiService;
import com.welsatix.app.network.NewRetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class SystemMessagesActivity extends BaseActivity {

  @BindView(R.id.ll_back)
  LinearLayout llBack;
  @BindView(R.id.rv_system_message)
  RecyclerView rvSystemMessage;
  @BindView(R.id.ll_nothing)
  LinearLayout llNothing;

  private String sxUnionID;
  private String access_token;
  private ChatApiService userService;
  private ArrayList<UserContact.DataBean> publicList;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_system_messages);

    ButterKnife.bind(this);

    // Read once here and reused for the request, so a later change of login user is not picked up
    // by this screen.
    sxUnionID = MyApplication.getLoginUser().sxunionid;
    access_token = MyApplication.getLoginUser().access_token;
    publicList = new ArrayList<>();

    rvSystemMessage.setLayoutManager(new LinearLayoutManager(this));
    userService = NewRetrofitClient.INSTANCE.getRetrofit().create(ChatApiService.class);
    llBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SystemMessagesActivity.this.finish();
      }
    });
    getList();
  }

    private void getList() {
        // The double-brace initializer creates an anonymous HashMap subclass that holds a
        // reference to this activity.
        HashMap<String, String> logindata = new HashMap<String, String>() {{
            put("sxUnionID", sxUnionID);
            put("access_token", access_token);
        }};
        // The request runs on a new thread and the result is delivered on the main thread, which
        // the handler needs because it changes views.
        userService.getContactList(logindata)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserContact>() {
                    @Override
                    public void accept(UserContact userContact) throws Exception {
                        // Only errcode "1" counts as success; any other code leaves the screen in
                        // its empty state.
                        if (userContact.errcode.equals("1")) {
                            if (userContact.data.isEmpty()) {
                                return;
                            }
                            // Example: entries typed public, private, public leave two items in
                            // publicList, in their original order.
                            for (int i = 0; i < userContact.data.size(); i++) {
                                UserContact.DataBean serviceListBean = userContact.data.get(i);
                                if (serviceListBean.type.equals("public")) {
                                    publicList.add(serviceListBean);
                                }
                            }
                            // Returning here keeps llNothing shown and no adapter set when none of
                            // the contacts is public.
                            if (publicList.isEmpty()) {
                                return;
                            }
                            llNothing.setVisibility(View.GONE);
                            // The click handler indexes publicList by adapter position, which
                            // relies on the adapter listing publicList in the same order.
                            ContactsAdapter adapter = new ContactsAdapter(R.layout.sxcontact_item, publicList, SystemMessagesActivity.this);
                            rvSystemMessage.setAdapter(adapter);
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    UserContact.DataBean item = publicList.get(position);
                                    Intent intent = new Intent();
                                    intent.setClass(SystemMessagesActivity.this, PublicMsgActivity.class);
                                    // Passing the entry as an extra requires DataBean to be
                                    // Parcelable or Serializable.
                                    intent.putExtra("info", item);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    // The error is consumed with no action, so a failed request leaves the empty
                    // state showing.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
