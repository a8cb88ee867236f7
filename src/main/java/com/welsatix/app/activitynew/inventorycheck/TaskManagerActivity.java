/*
 * Lists inventory-check tasks fetched from the server and lets the user edit or delete each one.
 * onCreate binds the views, reads the login user's id and token, builds the API service and then
 * calls getVerifyAdminData. That method shows the spinner, fetches tasks off the main thread and
 * installs a fresh TaskManagerAdapter on the main thread. Row buttons either open
 * AlterCheckActivity with request code 1000 or, after a confirm dialog, call deleteVerifyData.
 * After a successful delete, or a return from the edit screen carrying a result Intent,
 * getVerifyAdminData runs again so the list is rebuilt from the server.
 */
package com.welsatix.app.activitynew.inventorycheck;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.inventorycheck.adapter.TaskManagerAdapter;
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyAdminDataBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TaskManagerActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    /**
     * Login user id and access token, copied once in onCreate and sent with both the list request
     * and the delete request.
     */
    private String sxUnionID;
    private String access_token;
    private NewApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_manager);
        ButterKnife.bind(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rvTask.setLayoutManager(new LinearLayoutManager(this));

        // Must be created before getVerifyAdminData runs below, since both requests go through
        // this service.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        getVerifyAdminData();
    }

    /**
     * Loads the task list. Each call replaces the RecyclerView's adapter with a new one built from
     * the latest response, so rows are never patched in place.
     */
    private void getVerifyAdminData() {
        pbLoading.setVisibility(View.VISIBLE);

        // The request runs on a new thread and its callbacks run on the main thread, which is what
        // lets them touch the progress bar and RecyclerView.
        apiService.getVerifyAdminData(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VerifyAdminDataBean>() {
                    @Override
                    public void accept(final VerifyAdminDataBean verifyAdminDataBean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // An errcode of "1" marks success. Any other code shows the server's
                        // errmsg as a toast and leaves the previous adapter, if any, in place.
                        if (verifyAdminDataBean.getErrcode().equals("1")) {
                            TaskManagerAdapter taskManagerAdapter = new TaskManagerAdapter(R.layout.item_task_manager, verifyAdminDataBean.getData());
                            rvTask.setAdapter(taskManagerAdapter);
                            // The listener only receives taps on children registered with
                            // addOnClickListener in TaskManagerAdapter, which are btn_alter and
                            // btn_delete.
                            taskManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (view.getId() == R.id.btn_alter) {
                                        Intent intent = new Intent(TaskManagerActivity.this, AlterCheckActivity.class);
                                        // position indexes the same response list the adapter was
                                        // built from, because verifyAdminDataBean is the final
                                        // value captured from this load.
                                        intent.putExtra("verifyAdminDataBean", verifyAdminDataBean.getData().get(position));
                                        // Request code 1000 is matched in onActivityResult to
                                        // trigger a reload.
                                        startActivityForResult(intent, 1000);
                                    } else if (view.getId() == R.id.btn_delete) {
                                        final VerifyAdminDataBean.DataBean dataBean = verifyAdminDataBean.getData().get(position);
                                        new AlertDialog.Builder(TaskManagerActivity.this)
                                                .setTitle("提示")
                                                .setMessage("是否要删除该" + dataBean.getMission_type().trim() + "任务？")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Deletion starts only from the positive button; the
                                                        // negative button has no listener and just closes
                                                        // the dialog.
                                                        deleteVerifyData(dataBean.getMission_id());
                                                    }
                                                })
                                                .setNegativeButton("取消", null)
                                                .show();
                                    }
                                }
                            });
                        } else {
                            ToastUtils.displayToast2(TaskManagerActivity.this, verifyAdminDataBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hides the spinner before reporting, so a failed load does not leave it
                        // showing.
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(TaskManagerActivity.this, "获取任务管理异常：" + throwable.toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the edit screen returned an Intent. If that screen finishes without
        // setting a result Intent, the current list is kept.
        if (requestCode == 1000 && data != null) {
            getVerifyAdminData();
        }
    }

    /**
     * Deletes one task by mission id behind a loading dialog, then reloads the list if the server
     * reports success.
     */
    private void deleteVerifyData(String missionId) {
        LoadingDialog.showWithStatus(this, "删除中...");

        apiService.deleteVerifyData(sxUnionID, access_token, missionId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        // The loading dialog is closed before either outcome, so the toast or the
                        // reloaded list is visible.
                        LoadingDialog.dismiss();
                        if (responseBean.errcode.equals("1")) {
                            getVerifyAdminData();
                        } else {
                            ToastUtils.displayToast2(TaskManagerActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only reports the throwable text, and the list is not
                        // reloaded.
                        LoadingDialog.showErrorWithStatus(TaskManagerActivity.this, "删除任务异常：" + throwable.toString());
                    }
                });
    }

}
