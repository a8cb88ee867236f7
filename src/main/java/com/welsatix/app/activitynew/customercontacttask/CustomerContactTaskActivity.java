/*
 * Lists the customers to contact for one task, twenty per page, and sends each row's button either
 * to the contact-entry screen or to the record screen. The first page is loaded in onCreate, which
 * also creates the adapter and its listeners. Later pages come from loadMore, which the adapter's
 * load-more listener calls after raising page; each failed later page lowers page again so the
 * same page is asked for next time. listBeans is the list handed to the adapter, so appending to
 * it or changing an item and then notifying the adapter updates the rows. Returning from the
 * contact screen marks that row as contacted without reloading.
 */
package com.welsatix.app.activitynew.customercontacttask;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.clientservice.bean.MessageClientService;
import com.welsatix.app.activitynew.customercontacttask.adapter.ContactCustomerListAdapter;
import com.welsatix.app.activitynew.customercontacttask.bean.ContactCustomerListBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.TaskApiService;
import com.welsatix.app.network.TaskRetrofitClient;
import com.welsatix.app.utils.ToastUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerContactTaskActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_contact_task)
    RecyclerView rvContactTask;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    private ContactCustomerListAdapter adapter;
    /**
     * The page number of the latest request, starting at 1; it is raised before each load-more and
     * rolled back when that load fails.
     */
    private int page = 1;
    /**
     * Null until the first page arrives with at least one row; it is the adapter's data, so
     * additions here show up after a notify.
     */
    private List<ContactCustomerListBean.DataBean.ListsBean> listBeans;
    private String taskId = "";
    private TaskApiService apiService;
    private String sxunionid;
    private String access_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_contact_task);
        ButterKnife.bind(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        // Reads the task id, a type and a launch-source string from the Intent.
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");//任务ID
        String type = intent.getStringExtra("type");
        String position = intent.getStringExtra("position");

        // 处理接受消息
        if (position.equals("通知栏")){
            EventBus.getDefault().postSticky(new MessageClientService(false,"CustomerContactTask",type));
        }

        rvContactTask.setLayoutManager(new LinearLayoutManager(this));

        // 以上数据信息接收完成
        apiService = TaskRetrofitClient.INSTANCE.getRetrofit().create(TaskApiService.class);
        // The first request asks for page 1 with a page size of 20, the same size loadMore uses.
        apiService.getContactCustomerList(access_token,sxunionid,taskId,page,20).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for a non-2xx response, so only the HTTP status code
                // can be shown.
                if (response.body() == null) {
                    pbLoading.setVisibility(View.GONE);
                    ToastUtils.displayToast2(CustomerContactTaskActivity.this, "请求异常："+response.code());
                    return;
                }
                try {
                    String loadJson = response.body().string();
                    Gson gson = new Gson();
                    ContactCustomerListBean contactCustomerListBean = gson.fromJson(loadJson, ContactCustomerListBean.class);
                    // Hidden after parsing, so both the success and the server-error branch clear
                    // the bar.
                    pbLoading.setVisibility(View.GONE);
                    if (contactCustomerListBean.getCode()==0){
                        listBeans = contactCustomerListBean.getData().getLists();
                        // The adapter and both listeners exist only when the first page has rows;
                        // with an empty first page nothing is attached and load-more can never
                        // fire.
                        if (!listBeans.isEmpty()){
                            adapter = new ContactCustomerListAdapter(R.layout.item_customer_contact_task,listBeans);
                            rvContactTask.setAdapter(adapter);
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The button's current text picks the route: "前往联系" opens the
                                    // contact screen for a result, and any other text opens the
                                    // read-only record screen.
                                    if (view.getId() == R.id.btn_task) {
                                         Button btn = view.findViewById(R.id.btn_task);
                                        String text = btn.getText().toString();
                                        if (text.equals("前往联系")){
                                            //前往联系客户
                                            Intent intent = new Intent(CustomerContactTaskActivity.this, CustomerContactActivity.class);
                                            // The row item goes through the Intent as a
                                            // Serializable, which is how the receiving screens
                                            // read the "listBean" extra.
                                            intent.putExtra("listBean", (Serializable) listBeans.get(position));
                                            // The row position goes along so the contact screen
                                            // can send it back and onActivityResult knows which
                                            // row to mark.
                                            intent.putExtra("position",position);
                                            intent.putExtra("taskId", taskId);
                                            startActivityForResult(intent,1000);
                                        }else {
                                            //完成联系客户
                                            Intent intent = new Intent(CustomerContactTaskActivity.this, ContactRecordActivity.class);
                                            intent.putExtra("listBean", (Serializable) listBeans.get(position));
                                            intent.putExtra("taskId", taskId);
                                            startActivity(intent);
                                        }
                                    }

                                }
                            });
                            // Raising page before calling loadMore makes the request ask for the
                            // next page; for example after page 1, reaching the list end sets page
                            // to 2, and a failure sets it back to 1 so the next trigger asks for 2
                            // again.
                            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    page++;
                                    loadMore();
                                }
                            }, rvContactTask);
                        }
                    }else {
                        ToastUtils.displayToast2(CustomerContactTaskActivity.this,contactCustomerListBean.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.displayToast2(CustomerContactTaskActivity.this, "捕获异常："+e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pbLoading.setVisibility(View.GONE);
                ToastUtils.displayToast2(CustomerContactTaskActivity.this, "请求异常："+t.getMessage());
            }
        });
    }

    //加载更多
    private void loadMore(){
        // Repeats the list request with the already-raised page; no progress bar is used here, the
        // adapter's load-more footer shows the state instead.
        apiService.getContactCustomerList(access_token,sxunionid,taskId,page,20).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    page--;
                    adapter.loadMoreFail();
                    ToastUtils.displayToast2(CustomerContactTaskActivity.this, "请求异常："+response.code());
                    return;
                }
                try {
                    String loadJson = response.body().string();
                    Gson gson = new Gson();
                    ContactCustomerListBean contactCustomerListBean = gson.fromJson(loadJson, ContactCustomerListBean.class);
                    if (contactCustomerListBean.getCode()==0){
                        List<ContactCustomerListBean.DataBean.ListsBean> lists = contactCustomerListBean.getData().getLists();
                        // Rows are appended to the shared list and the adapter is told to redraw;
                        // an empty page tells the adapter that no further pages exist.
                        if (!lists.isEmpty()){
                            adapter.loadMoreComplete();
                            listBeans.addAll(lists);
                            adapter.notifyDataSetChanged();
                        }else {
                            adapter.loadMoreEnd();
                        }
                    }else {
                        // Server errors, unreadable bodies and network failures all roll page back
                        // and mark the load as failed, so retrying asks for the same page.
                        page--;
                        adapter.loadMoreFail();
                        ToastUtils.displayToast2(CustomerContactTaskActivity.this,contactCustomerListBean.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    page--;
                    adapter.loadMoreFail();
                    ToastUtils.displayToast2(CustomerContactTaskActivity.this, "捕获异常："+e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                page--;
                adapter.loadMoreFail();
                ToastUtils.displayToast2(CustomerContactTaskActivity.this, "请求异常："+t.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 1000 that carry data are handled; the returned position selects
        // the row, whose contact flag is set to 1 before the list is redrawn.
        if (requestCode ==1000&&data!=null){
            int position = data.getIntExtra("position", -1);
            // 这样子就可以刷新数据
            listBeans.get(position).setFinish_contact(1);
            adapter.notifyDataSetChanged();
        }

    }

}
