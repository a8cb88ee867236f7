/*
 * Shows the message tab. It has a summary line for locally stored service and approval messages,
 * and a list of contact tasks fetched from the task API. onCreateView binds the views, wires the
 * task list to its adapter, registers for sticky MessageClientService events and fills both
 * groups. onHiddenChanged and each event refill them, and onDestroyView undoes the registration
 * and the binding. The unbinder field doubles as the sign that the view still exists, so network
 * callbacks and visibility changes that come after onDestroyView do nothing.
 */
package com.welsatix.app.activitynew.homepage.fragment;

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
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.clientservice.MessagesActivity;
import com.welsatix.app.activitynew.clientservice.bean.MessageClientService;
import com.welsatix.app.activitynew.customercontacttask.CustomerContactTaskActivity;
import com.welsatix.app.activitynew.customercontacttask.adapter.SummaryTaskAdapter;
import com.welsatix.app.activitynew.customercontacttask.bean.ListBean;
import com.welsatix.app.activitynew.homepage.SystemMessagesActivity;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.dao.ClientService;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.network.TaskApiService;
import com.welsatix.app.network.TaskRetrofitClient;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The v2 消息 tab. Three groups: approval and service messages kept in the local ClientService
 * table (→ MessagesActivity), the system / enterprise accounts (→ SystemMessagesActivity), and the
 * head office's customer contact tasks (→ CustomerContactTaskActivity for one task). A red dot
 * marks a group while the last MessageClientService event for it says something new came in; the
 * screens behind post the event that clears it.
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_approval)
    LinearLayout llApproval;
    @BindView(R.id.tv_approval_msg)
    TextView tvApprovalMsg;
    @BindView(R.id.iv_approval_new)
    ImageView ivApprovalNew;
    @BindView(R.id.ll_system)
    LinearLayout llSystem;
    @BindView(R.id.iv_task_new)
    ImageView ivTaskNew;
    @BindView(R.id.tv_task_nothing)
    TextView tvTaskNothing;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    /**
     * Set in onCreateView and nulled in onDestroyView; every refresh path tests it to tell whether
     * the bound views can still be touched.
     */
    Unbinder unbinder;

    /**
     * The same list instance is handed to the adapter, so refreshes must clear and refill it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<ListBean.DataBean.ListsBean> taskList = new ArrayList<>();
    private SummaryTaskAdapter taskAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Binding must come first, since the RecyclerView and text views used by the calls below
        // are null until then.
        unbinder = ButterKnife.bind(this, view);
        rvTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskAdapter = new SummaryTaskAdapter(R.layout.item_summary_task, taskList);
        rvTask.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes taskList directly because it is the adapter's own data list.
                ListBean.DataBean.ListsBean task = taskList.get(position);
                Intent intent = new Intent(getActivity(), CustomerContactTaskActivity.class);
                intent.putExtra("taskId", task.getId());
                // "type" carries the value of getTask_status() to the task screen.
                intent.putExtra("type", task.getTask_status());
                // Any place other than "通知栏"; the task screen posts no event then.
                intent.putExtra("position", "消息");
                startActivity(intent);
            }
        });
        // Registered here so the sticky event of a message that came in earlier is delivered at
        // once.
        EventBus.getDefault().register(this);
        showServiceMessage();
        getTaskList();
        return view;
    }

    @OnClick({R.id.ll_approval, R.id.ll_system})
    public void onClick(View view) {
        // Only the two row ids wired in MessageFragment_ViewBinding reach this switch.
        switch (view.getId()) {
            case R.id.ll_approval:
                startActivity(new Intent(getActivity(), MessagesActivity.class));
                break;
            case R.id.ll_system:
                startActivity(new Intent(getActivity(), SystemMessagesActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageClientService messageClientService) {
        // Returns when the views are unbound, since unbind sets the view fields to null.
        if (ivApprovalNew == null) {
            return;
        }
        // The event's flag decides the dot: true shows it and false hides it, so a screen clears
        // the dot by posting an event with the flag false.
        int visibility = messageClientService.isHaveApproval() ? View.VISIBLE : View.GONE;
        // The constant is on the left, so a null source falls to the else branch; any source other
        // than "CustomerContactTask" is treated as a service or approval message.
        if ("CustomerContactTask".equals(messageClientService.getFrom())) {
            ivTaskNew.setVisibility(visibility);
            getTaskList();
        } else {
            ivApprovalNew.setVisibility(visibility);
            showServiceMessage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The home screen shows and hides the tabs; coming back refreshes the groups.
        if (!hidden && unbinder != null) {
            showServiceMessage();
            getTaskList();
        }
    }

    /**
     * The newest stored message for this user, and how many approvals still wait.
     */
    private void showServiceMessage() {
        // Recipient names are compared after trimming on both sides, so stray whitespace in stored
        // rows still matches.
        String sxunionid = MyApplication.getLoginUser().sxunionid.trim();
        // The whole table is read with no ordering; the row shown is whichever matching row comes
        // last in the order the query returns.
        List<ClientService> list = EntityManager.getInstance().getClientServiceDao().queryBuilder().list();
        ClientService last = null;
        int waiting = 0;
        for (ClientService clientService : list) {
            if (clientService.getToUserName() == null || !clientService.getToUserName().trim().equals(sxunionid)) {
                continue;
            }
            // Later matches overwrite earlier ones, while pending approvals are counted over all
            // of this user's rows, not just the last. Example: rows A (this user, approval, 待审核),
            // B (other user) and C (this user, service) give waiting 1 and last C, so the text is
            // "[1条待审核] " followed by C's content.
            last = clientService;
            if ("approval".equals(clientService.getMsgType()) && "待审核".equals(clientService.getStatus())) {
                waiting++;
            }
        }
        if (last == null) {
            tvApprovalMsg.setText("暂无消息");
        } else {
            // Null or empty content falls back to the title.
            String content = last.getContent() != null && !last.getContent().isEmpty() ? last.getContent() : last.getTitle();
            tvApprovalMsg.setText(waiting > 0 ? "[" + waiting + "条待审核] " + content : content);
        }
    }

    /**
     * First page of the user's contact tasks, every status.
     */
    private void getTaskList() {
        // A service proxy is created on every call from the shared Retrofit instance.
        TaskApiService apiService = TaskRetrofitClient.INSTANCE.getRetrofit().create(TaskApiService.class);
        apiService.lists(MyApplication.getLoginUser().access_token, MyApplication.getLoginUser().sxunionid, null, 1, 20)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A response that arrives after onDestroyView is dropped because the list
                        // and text views no longer exist.
                        if (unbinder == null) {
                            return;
                        }
                        try {
                            // A null body or malformed JSON throws here and ends in the catch
                            // below with a toast, leaving the current list as it was.
                            ListBean listBean = new Gson().fromJson(response.body().string(), ListBean.class);
                            if (listBean.getCode() == 0) {
                                // On success the list is replaced, not appended, so repeated
                                // refreshes show only the latest page; missing data leaves it
                                // empty and makes tvTaskNothing visible.
                                taskList.clear();
                                if (listBean.getData() != null && listBean.getData().getLists() != null) {
                                    taskList.addAll(listBean.getData().getLists());
                                }
                                taskAdapter.notifyDataSetChanged();
                                tvTaskNothing.setVisibility(taskList.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                // A nonzero code keeps the previous list and shows the server's
                                // message.
                                ToastUtils.displayToast(getActivity(), listBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.displayToast(getActivity(), "获取联系任务异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures show a toast only while the view is bound.
                        if (unbinder != null) {
                            ToastUtils.displayToast(getActivity(), "获取联系任务异常：" + t.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering pairs with the register in onCreateView; nulling unbinder afterwards turns
        // pending callbacks and onHiddenChanged into no-ops.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        unbinder = null;
    }
}
