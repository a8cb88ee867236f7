/*
 * Runs in one of two modes, chosen once in onCreate from the "task_id" extra. With no task id it
 * fills tasks through getVerifyWorkData, and a row tap goes to openTask. With a task id it fills
 * goods through getVerifyMissionData and shows the barcode bar. onResume reloads the list of
 * whichever mode is active, and only that mode's adapter exists, so taskId must not change after
 * onCreate. A barcode reaches scanVerifyResult in one of two ways: typed in and sent by btn_check,
 * or read by ScanQrActivity after the camera-permission check and returned to onActivityResult.
 * Every server call sends the stored union id and access token, runs on a new thread and hands its
 * answer to the main thread, where the views are changed.
 */
package com.welsatix.app.activitynew.inventorycheck;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.inventorycheck.adapter.TaskCheckListAdapter;
import com.welsatix.app.activitynew.inventorycheck.adapter.TaskCheckListDataAdapter;
import com.welsatix.app.activitynew.inventorycheck.bean.ScanVerifyResultBean;
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyMissionDataBean;
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyWorkDataBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 库存核查任务列表. Without a "task_id" extra it lists the user's inventory-check tasks. A 库存核查
 * task opens this screen again with its task_id: the goods of the task, checked one by one by
 * scanning or typing their barcode. A 库存点数 task opens CheckBlindActivity (count by category),
 * or, with the delete permission, a choice of that and DeleteBlindActivity.
 */
public class TaskCheckListActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code for ScanQrActivity; onActivityResult reads a barcode only from results that
     * carry this code.
     */
    private static final int REQUEST_SCAN = 111;
    /**
     * Passed to EasyPermissions with the camera request; onPermissionsGranted opens the scanner
     * only when this code comes back.
     */
    private static final int REQUEST_PERMISSION = 333;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.et_barcode)
    EditText etBarcode;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.btn_check)
    Button btnCheck;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    /**
     * sxUnionID and access_token are read once from the login user in onCreate and are the first
     * two arguments of every server call here.
     */
    private String sxUnionID;
    private String access_token;
    private NewApiService apiService;
    /** Empty on the task list; the task whose goods are shown otherwise. */
    private String taskId = "";
    /**
     * Stays "False" unless the user has an APP_库存核查管理 permission entry. onCreate trims that
     * entry's value, and openTask compares it with "True" ignoring case, so " true " enables the
     * delete choice while "1" or "yes" does not.
     */
    private String canDelete = "False";
    private String[] perms = {Manifest.permission.CAMERA};

    /**
     * Rows of the task list, used only when taskId is empty; each load clears and refills this
     * same list and then calls notifyDataSetChanged, instead of giving the adapter a new list.
     */
    private List<VerifyWorkDataBean.DataBean> tasks = new ArrayList<>();
    /**
     * Rows of one task's goods, used only when taskId is set and refilled in place the same way.
     */
    private List<VerifyMissionDataBean.DataBean> goods = new ArrayList<>();
    /**
     * onCreate builds only the adapter that matches the mode, and the other stays null; each
     * loader calls notifyDataSetChanged on its own adapter, so a loader must run only in its own
     * mode.
     */
    private TaskCheckListAdapter taskAdapter;
    private TaskCheckListDataAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_check_list);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        rvTask.setLayoutManager(new LinearLayoutManager(this));
        // A missing permission entry leaves canDelete at "False".
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_库存核查管理");
        if (permission != null) {
            canDelete = permission.getDelete().trim();
        }

        // A null or an empty extra both mean list mode; any other value, even one made of spaces,
        // is taken as a task id.
        String id = getIntent().getStringExtra("task_id");
        if (id == null || id.isEmpty()) {
            tvTitle.setText("库存核查任务列表");
            llScan.setVisibility(View.GONE);
            taskAdapter = new TaskCheckListAdapter(R.layout.item_task_check_list, tasks);
            rvTask.setAdapter(taskAdapter);
            // The tapped position is looked up in tasks, the list the adapter was built on.
            taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openTask(tasks.get(position));
                }
            });
        } else {
            // taskId is set only here; in list mode it keeps its empty default, which onResume
            // uses to pick the loader.
            taskId = id;
            String title = getIntent().getStringExtra("title");
            // Falls back to a fixed title when the opener sent none or an empty one.
            tvTitle.setText(title == null || title.isEmpty() ? "库存核查" : title);
            llScan.setVisibility(View.VISIBLE);
            goodsAdapter = new TaskCheckListDataAdapter(R.layout.item_task_check_data, goods, this);
            rvTask.setAdapter(goodsAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts change on the screens this one opens, so the list is read again on return.
        if (taskId.isEmpty()) {
            getVerifyWorkData();
        } else {
            getVerifyMissionData();
        }
    }

    /**
     * Chooses the next screen from the task's mission type. Example: a mission_type of " 库存核查 "
     * matches after trimming, and this activity is reopened with that task's id and its
     * location_desc as the title. Any other type goes to the blind-count screens: straight to
     * CheckBlindActivity unless canDelete is "True", in which case a dialog offers both.
     */
    private void openTask(final VerifyWorkDataBean.DataBean task) {
        if (task.getMission_type().trim().equals("库存核查")) {
            Intent intent = new Intent(this, TaskCheckListActivity.class);
            intent.putExtra("task_id", task.getTask_id());
            intent.putExtra("title", task.getLocation_desc());
            startActivity(intent);
            return;
        }
        if (!canDelete.equalsIgnoreCase("True")) {
            openBlind(CheckBlindActivity.class, task);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(task.getLocation_desc())
                .setItems(new String[]{"库存点数", "删除点数结果"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped entry: 0, the first entry, opens
                        // CheckBlindActivity, and any other index opens DeleteBlindActivity.
                        openBlind(which == 0 ? CheckBlindActivity.class : DeleteBlindActivity.class, task);
                    }
                })
                .show();
    }

    /**
     * Both blind-count screens receive only the task id; the title and the counts are not passed
     * on.
     */
    private void openBlind(Class<?> screen, VerifyWorkDataBean.DataBean task) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("task_id", task.getTask_id());
        startActivity(intent);
    }

    /**
     * Reloads tasks, and the spinner is hidden on every outcome. On an answer the list is cleared
     * first, so an errcode other than "1", or a null data list, leaves it empty and shows
     * llNothing; errmsg is toasted in the first case. On a thrown error, tasks and llNothing keep
     * their previous state and an error dialog shows the throwable.
     */
    private void getVerifyWorkData() {
        pbLoading.setVisibility(View.VISIBLE);
        // The request runs on a fresh thread; observeOn moves the callbacks back to the main
        // thread because they change views.
        apiService.getVerifyWorkData(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VerifyWorkDataBean>() {
                    @Override
                    public void accept(VerifyWorkDataBean bean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        tasks.clear();
                        if (bean.getErrcode().equals("1")) {
                            if (bean.getData() != null) {
                                tasks.addAll(bean.getData());
                            }
                        } else {
                            ToastUtils.displayToast2(TaskCheckListActivity.this, bean.getErrmsg());
                        }
                        taskAdapter.notifyDataSetChanged();
                        llNothing.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(TaskCheckListActivity.this, "获取库存核查任务异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Follows the same flow as getVerifyWorkData, but for the goods of taskId, feeding goods and
     * goodsAdapter; it is also called after each successful check so that the item's new status
     * shows.
     */
    private void getVerifyMissionData() {
        pbLoading.setVisibility(View.VISIBLE);
        apiService.getVerifyMissionData(sxUnionID, access_token, taskId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VerifyMissionDataBean>() {
                    @Override
                    public void accept(VerifyMissionDataBean bean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        goods.clear();
                        if (bean.getErrcode().equals("1")) {
                            if (bean.getData() != null) {
                                goods.addAll(bean.getData());
                            }
                        } else {
                            ToastUtils.displayToast2(TaskCheckListActivity.this, bean.getErrmsg());
                        }
                        goodsAdapter.notifyDataSetChanged();
                        llNothing.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(TaskCheckListActivity.this, "获取库存核查列表异常：" + throwable.toString());
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.iv_scan, R.id.btn_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_scan:
                // The scanner opens straight away when the camera permission is already held;
                // otherwise EasyPermissions asks for it, and onPermissionsGranted opens the
                // scanner after a grant.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    startScan();
                } else {
                    EasyPermissions.requestPermissions(this, "扫描需要摄像头权限", REQUEST_PERMISSION, perms);
                }
                break;
            case R.id.btn_check:
                // Because of the trim, an entry of only spaces counts as empty and is rejected
                // with a toast; a valid code is sent without its surrounding spaces.
                String barcode = etBarcode.getText().toString().trim();
                if (barcode.isEmpty()) {
                    ToastUtils.displayToast(this, "请输入条码号");
                } else {
                    KeyboardUtil.hideKeyboard(this);
                    scanVerifyResult(barcode);
                }
                break;
        }
    }

    private void startScan() {
        Intent intent = new Intent(this, ScanQrActivity.class);
        intent.putExtra("activity", "TaskCheckListActivity");
        startActivityForResult(intent, REQUEST_SCAN);
    }

    /** Marks the task's item with this barcode as checked; the list then shows its new status. */
    private void scanVerifyResult(String barcode) {
        LoadingDialog.showWithStatus(this, "核查中...");
        apiService.scanVerifyResult(sxUnionID, access_token, taskId, barcode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ScanVerifyResultBean>() {
                    @Override
                    public void accept(ScanVerifyResultBean bean) throws Exception {
                        // On success the field is emptied and the goods list is reloaded. On a
                        // refusal or an error the barcode stays in the field, so it can be
                        // corrected and sent again with btn_check.
                        if (bean.getErrcode().equals("1")) {
                            LoadingDialog.showSuccessWithStatus(TaskCheckListActivity.this, "核查成功");
                            etBarcode.setText("");
                            getVerifyMissionData();
                        } else {
                            LoadingDialog.showErrorWithStatus(TaskCheckListActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(TaskCheckListActivity.this, "核查异常：" + throwable.toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers this before onResume, so returning from the scanner both reloads the
        // goods in onResume and sends the scanned code here; a successful check then reloads them
        // once more.
        if (requestCode == REQUEST_SCAN && data != null) {
            String code = data.getStringExtra("QrResult");
            if (code != null && !code.isEmpty()) {
                // The raw scan is shown in the field and its trimmed form is sent: a scan of " A1
                // " shows " A1 " and checks "A1".
                etBarcode.setText(code);
                scanVerifyResult(code.trim());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions reads the grant results and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_PERMISSION) {
            startScan();
        }
    }

    /**
     * Reacts to any request code, since the camera is the only permission this activity requests.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.displayToast(this, "您已经拒绝的该权限");
    }
}
