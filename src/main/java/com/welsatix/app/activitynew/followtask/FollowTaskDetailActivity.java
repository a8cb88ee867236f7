/*
 * Lists one employee's follow-task items of a given type within a date range and opens the visit
 * content of a chosen item. onCreate copies the type, employee id and name, and start and end
 * dates from the intent, and shows the name as the title. It then sends one request with these
 * values plus the user's union id and token. A non-empty success builds an adapter whose click
 * handler forwards to FollowTaskContentActivity; an empty success leaves the list blank, and
 * errors show a dialog.
 */
package com.welsatix.app.activitynew.followtask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.followtask.adapter.FollowTaskDetailAdapter;
import com.welsatix.app.activitynew.followtask.bean.FollowTaskDetailBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.FollowTaskApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FollowTaskDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;

    private FollowTaskApiService apiService;

    /**
     * Kept as a field because the click handler, which runs later, forwards it unchanged to the
     * content screen.
     */
    private String type = "";

    private String employeeId = "";
    private String employeeName = "";
    private String startDate = "";
    private String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_task_detail);
        ButterKnife.bind(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String sxUnionID = MyApplication.getLoginUser().sxunionid;

        String accessToken = MyApplication.getLoginUser().access_token;

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(FollowTaskApiService.class);

        // The extras overwrite the empty defaults; a missing extra yields null, which goes into
        // the request map as null.
        type = getIntent().getStringExtra("type");
        employeeId = getIntent().getStringExtra("employeeId");
        employeeName = getIntent().getStringExtra("employeeName");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");

        tvTitle.setText(employeeName);

        rvDetail.setLayoutManager(new LinearLayoutManager(this));

        Map<String, String> params = new HashMap<>();
        params.put("sxUnionID", sxUnionID);
        params.put("access_token", accessToken);
        params.put("type", type);
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        params.put("employee_id", employeeId);

        Log.d("任务统计详情", "type = " + type + "\nemployee_id = " + employeeId + "\nstart_date = " + startDate + "\nend_date = " + endDate);

        apiService.getFollowTaskDetail(params)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowTaskDetailBean>() {
                    @Override
                    public void accept(FollowTaskDetailBean followTaskDetailBean) throws Exception {

                        pbLoading.setVisibility(View.GONE);

                        if(followTaskDetailBean.getErrcode().equals("1")) {

                            // An empty result list skips the adapter entirely, so no click handler
                            // is installed and the screen stays blank with the progress bar
                            // hidden.
                            if(!followTaskDetailBean.getData().isEmpty()) {
                                FollowTaskDetailAdapter adapter = new FollowTaskDetailAdapter(R.layout.item_follow_task_detail, followTaskDetailBean.getData());
                                rvDetail.setAdapter(adapter);

                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                        // Read from the response list, the same list given to the
                                        // adapter, so the clicked position indexes it directly.
                                        FollowTaskDetailBean.DataBean dataBean = followTaskDetailBean.getData().get(position);

                                        Log.d("任务统计详情", "followtask_id = " + dataBean.getFollowtask_id());

                                        // A followtask_id of "0" shows a toast instead of opening
                                        // the content screen. The check applies to every type,
                                        // including the invoice-based ones, whose content screen
                                        // uses invoice_no.
                                        if(!dataBean.getFollowtask_id().equals("0")) {
                                            Intent intent = new Intent(FollowTaskDetailActivity.this, FollowTaskContentActivity.class);
                                            intent.putExtra("type", type);
                                            // The content screen puts this value first in its
                                            // title, so the customer's name appears there, not the
                                            // employee's.
                                            intent.putExtra("employeeName", dataBean.getCustomername());
                                            // Both ids are sent regardless of type, and
                                            // FollowTaskContentActivity picks the one its type
                                            // switch needs.
                                            intent.putExtra("followtask_id", dataBean.getFollowtask_id());
                                            intent.putExtra("invoice_no", dataBean.getInvoiceno());
                                            startActivity(intent);
                                        } else {
                                            ToastUtils.displayToast2(FollowTaskDetailActivity.this, "暂无回访记录");
                                        }

                                    }
                                });

                            }

                        } else {
                            // A non-success errcode shows errmsg in an error dialog, and the list
                            // stays empty.
                            LoadingDialog.showErrorWithStatus(FollowTaskDetailActivity.this, followTaskDetailBean.getErrmsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        pbLoading.setVisibility(View.GONE);

                        LoadingDialog.showErrorWithStatus(FollowTaskDetailActivity.this, throwable.toString());

                    }
                });

    }

}
