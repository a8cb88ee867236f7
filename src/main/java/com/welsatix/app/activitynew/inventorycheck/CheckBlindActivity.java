/*
 * Shows the stock rows of one inventory-check task, lets the user type a blind count per row,
 * filter the rows by goods category or style, and submit counts or batch-delete rows on the
 * server. onCreate reads the login credentials and task id and checks the permission entry to
 * decide whether approval controls appear. Then getVerifyMissionData loads rows into two lists:
 * data, the rows the adapter shows, and dataTemp, the full set that filters are rebuilt from.
 * Counts enter data through showChangeDialog, initList rebuilds data from dataTemp for a filter
 * choice, and the save button serializes rows with Gson and calls saveVerifyResult or
 * deleteVerifyResult depending on the button's label. Each successful reload builds a new adapter,
 * so changes to isDeleteNow or isShowColour show only after getVerifyMissionData runs again.
 */
package com.welsatix.app.activitynew.inventorycheck;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.inventorycheck.adapter.CheckBlindAdapter;
import com.welsatix.app.activitynew.inventorycheck.bean.BlindBean;
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyMissionDataBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 盘点盲点
 */
public class CheckBlindActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.cb_choose)
    CheckBox cbChoose;
    @BindView(R.id.rv_blind)
    RecyclerView rvBlind;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_verify)
    LinearLayout llVerify;
    @BindView(R.id.tv_colour)
    TextView tvColour;
    /**
     * Taken from the logged-in user in onCreate and sent with every request in this screen.
     */
    private String sxUnionID, access_token;
    private NewApiService apiService;
    /**
     * Read from the launching Intent's "task_id" extra; getStringExtra returns null if the extra
     * is absent.
     */
    private String task_id = "";//任务id
    private CheckBlindAdapter adapter;
    /**
     * Stays "False" unless the permission entry exists. Compared case-insensitively with "True",
     * it shows the verify bar and delete toggle, widens the filter popups and makes a save reload
     * the list from the server.
     */
    private String approve = "False";
    //数据源
    private List<VerifyMissionDataBean.DataBean> data = new ArrayList<>();
    //数据源备份
    private List<VerifyMissionDataBean.DataBean> dataTemp = new ArrayList<>();
    /**
     * Distinct trimmed category descriptions with "全部" always at index 0, so a size above 1 means
     * there is at least one real value to pick.
     */
    private List<String> sortList = new ArrayList<>();//货品种类
    private List<String> styleList = new ArrayList<>();//款式
    /**
     * The adapter receives this only when it is constructed, which is why each toggle of it is
     * followed by a reload.
     */
    private boolean isDeleteNow = false;//记录是否处于批量删除状态
    /**
     * Turned on when the first loaded row's material is not "全部"; it also goes to the adapter at
     * construction.
     */
    private boolean isShowColour = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_blind);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        task_id = getIntent().getStringExtra("task_id");
        //设置RecyclerView
        rvBlind.setLayoutManager(new LinearLayoutManager(this));
        //网络请求APIServices
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        //判断权限
        PermissionBean.DataBean permissionBean = MyApplication.getPermission("APP_库存核查管理");
        if (permissionBean != null) {
            // Trimmed so spaces around the server value don't defeat the "True" comparison below.
            approve = permissionBean.getApprove().trim();
        }
        if (approve.equalsIgnoreCase("True")) {
            llVerify.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        }

        //请求网络数据
        getVerifyMissionData();

    }

    //盘点盲点列表
    private void getVerifyMissionData() {
        pbLoading.setVisibility(View.VISIBLE);
        // The request runs on a new thread and its result is delivered on the main thread, so both
        // callbacks can touch views directly.
        apiService.getVerifyMissionData(sxUnionID, access_token, task_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VerifyMissionDataBean>() {
                    @Override
                    public void accept(VerifyMissionDataBean verifyMissionDataBean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // errcode "1" means success; any other code only shows errmsg and leaves
                        // the current lists and adapter as they were.
                        if (verifyMissionDataBean.getErrcode().equals("1")) {
                            // All four lists are emptied first so repeated reloads (mode toggles,
                            // saves, deletions, returning from another screen) don't pile up rows,
                            // and any filter choice is dropped because data is refilled with every
                            // row.
                            dataTemp.clear();
                            data.clear();
                            sortList.clear();
                            styleList.clear();
                            //向全部项添加----全部
                            sortList.add("全部");
                            styleList.add("全部");
                            //添加数据
                            dataTemp.addAll(verifyMissionDataBean.getData());
                            //添加数据
                            data.addAll(verifyMissionDataBean.getData());
                            //判断是否显示成色
                            if (!verifyMissionDataBean.getData().isEmpty() && !verifyMissionDataBean.getData().get(0).getMaterial().trim().equals("全部")) {
                                // Decided from the first row only; an empty result leaves the flag
                                // and the title's visibility as they were.
                                isShowColour = true;
                                tvColour.setVisibility(View.VISIBLE);//显示成色标题
                            }

                            //设置适配器
                            adapter = new CheckBlindAdapter(R.layout.item_check_blind, data, approve, isDeleteNow, isShowColour);
                            // A new adapter is built on every successful load so it takes the
                            // current approve, isDeleteNow and isShowColour values.
                            rvBlind.setAdapter(adapter);
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // position indexes the filtered data list the adapter shows,
                                    // not dataTemp.
                                    if (view.getId() == R.id.tv_qty) {
                                        // Count entry is blocked while batch selection is on, so
                                        // typing counts and choosing rows for deletion don't mix.
                                        if (isDeleteNow) {
                                            ToastUtils.displayToast2(CheckBlindActivity.this, "批量选择状态下不可盲点，请先取消选择！");
                                        } else {
                                            showChangeDialog(position);
                                        }
                                    } else if (view.getId() == R.id.cb_choose) {
                                        // Flips the row's selection; notifyDataSetChanged then
                                        // redraws every row rather than just this one.
                                        if (data.get(position).isSelect()) {
                                            data.get(position).setSelect(false);
                                        } else {
                                            data.get(position).setSelect(true);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });

                            //获取货品种类和款式
                            for (int i = 0; i < verifyMissionDataBean.getData().size(); i++) {
                                // Descriptions are trimmed before collecting, matching the trimmed
                                // comparison initList uses when filtering.
                                VerifyMissionDataBean.DataBean dataBean = verifyMissionDataBean.getData().get(i);
                                sortList.add(dataBean.getSort_desc().trim());
                                styleList.add(dataBean.getStyle_desc().trim());
                            }

                            //去除货品种类列表中重复数据
                            for (int i = 0; i < sortList.size(); i++) {
                                // For each i, entries from the end down to i+1 that equal entry i
                                // are removed; scanning backwards keeps the indices still to be
                                // checked valid after a remove. Example ["全部","金","银","金"]: at
                                // i=1, j=3 matches and is removed, leaving ["全部","金","银"] in order
                                // of first appearance. A row described as "全部" merges into the
                                // leading entry.
                                for (int j = sortList.size() - 1; j > i; j--) {
                                    if (sortList.get(i).equals(sortList.get(j))) {
                                        sortList.remove(j);
                                    }
                                }
                            }
                            //去除款式列表中重复数据
                            for (int i = 0; i < styleList.size(); i++) {
                                // Same backward duplicate removal as for the category list,
                                // applied to the style descriptions.
                                for (int j = styleList.size() - 1; j > i; j--) {
                                    if (styleList.get(i).equals(styleList.get(j))) {
                                        styleList.remove(j);
                                    }
                                }
                            }
                        } else {
                            // The server's message is shown as given; the progress bar was already
                            // hidden above.
                            ToastUtils.displayToast2(CheckBlindActivity.this, verifyMissionDataBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // A network or parsing failure only hides the progress bar and shows the
                        // throwable's text; the lists keep their previous content.
                        LoadingDialog.showErrorWithStatus(CheckBlindActivity.this, "获取库存核查列表异常：" + throwable.toString());
                    }
                });

    }

    @OnClick({R.id.ll_back, R.id.ll_sort, R.id.ll_style, R.id.cb_choose, R.id.tv_delete, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_sort:
                // The popup opens only when there is something besides "全部"; approvers get divisor
                // 5 and others 4, which sets the popup width in showSortOrStyle.
                if (sortList.size() > 1) {
                    if (approve.equalsIgnoreCase("True")) {
                        showSortOrStyle(5, sortList, llSort, "货品种类");
                    } else {
                        showSortOrStyle(4, sortList, llSort, "货品种类");
                    }
                }
                break;
            case R.id.ll_style:
                if (sortList.size() > 1) {
                    if (approve.equalsIgnoreCase("True")) {
                        showSortOrStyle(5, styleList, llStyle, "款式");
                    } else {
                        showSortOrStyle(4, styleList, llStyle, "款式");
                    }
                }
                break;
            case R.id.cb_choose:
                // Applies the header checkbox state to each row in the current filtered list; rows
                // hidden by a filter keep their selection.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(cbChoose.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // The mode is read from the button's label: "批量选择" means normal mode. Switching
                // changes both labels, the flag and the header checkbox's visibility, then reloads
                // so the new adapter gets the flag.
                if (tvDelete.getText().toString().equals("批量选择")) {
                    tvDelete.setText("取消选择");
                    tvSave.setText("删除");

                    isDeleteNow = true;
                    cbChoose.setVisibility(View.VISIBLE);
                    getVerifyMissionData();
                } else {
                    tvDelete.setText("批量选择");
                    tvSave.setText("提交");

                    isDeleteNow = false;
                    cbChoose.setVisibility(View.GONE);
                    getVerifyMissionData();
                }
                break;
            case R.id.tv_save:
                // The save button's label chooses the action: "提交" submits counts, any other label
                // (set to "删除" in batch mode) deletes the selected rows.
                if (tvSave.getText().toString().equals("提交")) {
                    BlindBean blindBean = new BlindBean();
                    List<BlindBean.DataBean> blindList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        // Only rows with a typed count that are not yet marked saved are sent;
                        // getInputQty must not return null here.
                        if (!data.get(i).getInputQty().equals("")) {
                            if (!data.get(i).isSave()) {
                                BlindBean.DataBean dataBean = new BlindBean.DataBean();
                                dataBean.setProduct_type(data.get(i).getProduct_type());
                                dataBean.setMaterial(data.get(i).getMaterial());
                                dataBean.setSort(data.get(i).getSort());
                                dataBean.setStyle(data.get(i).getStyle());
                                // The quantity is sent as the raw text typed in the dialog, with
                                // no number check.
                                dataBean.setQty(data.get(i).getInputQty());
                                blindList.add(dataBean);
                            }
                        }
                    }
                    blindBean.setData(blindList);
                    String json = new Gson().toJson(blindBean);
                    Log.e("data", json);
                    // The string compared is the serialized form when the data list is empty, so
                    // this detects that no row qualified.
                    if (json.equals("{\"data\":[]}")) {
                        ToastUtils.displayToast2(this, "请先填写需提交内容");
                    } else {
                        // blindList is passed along so a non-approver can mark these rows saved
                        // locally after success.
                        saveVerifyResult(json, blindList);
                    }
                } else {
                    BlindBean blindBean = new BlindBean();
                    List<BlindBean.DataBean> blindList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        // Only the selected rows in the current filtered list go out, each with
                        // its four identifying fields and no quantity.
                        if (data.get(i).isSelect()) {
                            BlindBean.DataBean dataBean = new BlindBean.DataBean();
                            dataBean.setProduct_type(data.get(i).getProduct_type());
                            dataBean.setMaterial(data.get(i).getMaterial());
                            dataBean.setSort(data.get(i).getSort());
                            dataBean.setStyle(data.get(i).getStyle());
                            blindList.add(dataBean);
                        }
                    }
                    blindBean.setData(blindList);
                    String json = new Gson().toJson(blindBean);
                    Log.e("data", json);
                    if (json.equals("{\"data\":[]}")) {
                        ToastUtils.displayToast2(this, "未选中删除项");
                    } else {
                        deleteVerifyResult(json);
                    }
                }

                break;
        }
    }

    //提交盘点结果
    private void saveVerifyResult(String data, List<BlindBean.DataBean> blindList) {
        // Sent as form fields, with the rows in the "data" field as a JSON string.
        LoadingDialog.showWithStatus(this, "提交中...");
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("task_id", task_id);
        map.put("data", data);
        apiService.saveVerifyResult(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        if (responseBean.errcode.equals("1")) {
                            LoadingDialog.showSuccessWithStatus(CheckBlindActivity.this, "保存成功");
                            // Approvers reload the task from the server. Others keep the current
                            // list and filter, and the submitted rows are marked saved, so the
                            // next submit skips them.
                            if (approve.equalsIgnoreCase("True")) {
                                getVerifyMissionData();
                            } else {
                                initTempList(blindList);
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(CheckBlindActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(CheckBlindActivity.this, "提交异常：" + throwable.toString());
                    }
                });
    }

    //删除已提交项目
    private void deleteVerifyResult(String data) {
        // Same form fields as saving; the JSON carries only the identifying fields of the selected
        // rows.
        LoadingDialog.showWithStatus(this, "删除中...");
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("task_id", task_id);
        map.put("data", data);
        apiService.deleteVerifyResult(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        if (responseBean.errcode.equals("1")) {
                            LoadingDialog.showSuccessWithStatus(CheckBlindActivity.this, "删除成功");
                            // Unchecked so the header checkbox matches the reloaded rows.
                            cbChoose.setChecked(false);
                            getVerifyMissionData();
                        } else {
                            LoadingDialog.showErrorWithStatus(CheckBlindActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(CheckBlindActivity.this, "删除异常：" + throwable.toString());
                    }
                });
    }

    //选择货品种类、款式
    private void showSortOrStyle(int num, final List<String> strings, final LinearLayout ll, final String text) {
        View view = View.inflate(this, R.layout.item_location, null);
        RecyclerView rv_location = view.findViewById(R.id.rv_location);
        // Width is screen width divided by num, e.g. a 1080 px screen gives 216 px with num 5 or
        // 270 px with num 4; height is fixed at 600 px.
        final PopupWindow popWindow = new PopupWindow(view, MyUtil.getScreenWidth(this) / num, 600);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        //设置RecyclerView
        rv_location.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The popup lists the strings exactly as held, so index 0 is always "全部".
        LocationAdapter locationAdapter = new LocationAdapter(R.layout.item_area, strings);
        rv_location.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // text is the label passed by the caller, and initList uses it to decide which
                // field to filter on.
                initList(text, strings.get(position));
                popWindow.dismiss();
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable());
        // Anchored just under the tapped filter, 4 px down.
        popWindow.showAsDropDown(ll, 0, 4);
    }


    //盲点-----筛选列表
    private void initList(String text, String choice) {
        //把已填写的件数同步到备份数据
        for (int i = 0; i < data.size(); i++) {
            // Typed counts in the visible rows are copied to every dataTemp entry with the same
            // product_type, material, sort and style after trimming, so counts survive a change of
            // filter.
            for (int j = 0; j < dataTemp.size(); j++) {
                if (data.get(i).getProduct_type().trim().equals(dataTemp.get(j).getProduct_type().trim())
                        && data.get(i).getMaterial().trim().equals(dataTemp.get(j).getMaterial().trim())
                        && data.get(i).getSort().trim().equals(dataTemp.get(j).getSort().trim())
                        && data.get(i).getStyle().trim().equals(dataTemp.get(j).getStyle().trim())) {
                    dataTemp.get(j).setInputQty(data.get(i).getInputQty());
                }
            }
        }

        // Any label other than "货品种类" filters by style. Only one filter applies at a time, since
        // each choice starts again from all rows in dataTemp. Example: rows with sort_desc 金, 银, 金
        // and choice 金 leave two rows in data.
        if (text.equals("货品种类")) {
            data.clear();
            if (choice.equals("全部")) {
                // "全部" restores every row in the order the server sent them.
                data.addAll(dataTemp);
            } else {
                for (int i = 0; i < dataTemp.size(); i++) {
                    if (choice.equals(dataTemp.get(i).getSort_desc().trim())) {
                        data.add(dataTemp.get(i));
                    }
                }
            }
            adapter.notifyDataSetChanged();

        } else {
            // The style branch rebuilds data from dataTemp the same way, comparing the trimmed
            // style description.
            data.clear();
            if (choice.equals("全部")) {
                data.addAll(dataTemp);
            } else {
                for (int i = 0; i < dataTemp.size(); i++) {
                    if (choice.equals(dataTemp.get(i).getStyle_desc().trim())) {
                        data.add(dataTemp.get(i));
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    //循环遍历将已提交的项目标记为已保存
    private void initTempList(List<BlindBean.DataBean> blindList) {
        // Each submitted row is matched by the same four trimmed fields in both data and dataTemp,
        // so the saved mark stays after the filter changes.
        for (int i = 0; i < blindList.size(); i++) {

            for (int j = 0; j < data.size(); j++) {
                if (blindList.get(i).getProduct_type().trim().equals(data.get(j).getProduct_type().trim())
                        && blindList.get(i).getMaterial().trim().equals(data.get(j).getMaterial().trim())
                        && blindList.get(i).getSort().trim().equals(data.get(j).getSort().trim())
                        && blindList.get(i).getStyle().trim().equals(data.get(j).getStyle().trim())) {
                    // A saved row is skipped by later submits until a reload replaces the rows.
                    data.get(j).setSave(true);
                }
            }

            for (int k = 0; k < dataTemp.size(); k++) {
                if (blindList.get(i).getProduct_type().trim().equals(dataTemp.get(k).getProduct_type().trim())
                        && blindList.get(i).getMaterial().trim().equals(dataTemp.get(k).getMaterial().trim())
                        && blindList.get(i).getSort().trim().equals(dataTemp.get(k).getSort().trim())
                        && blindList.get(i).getStyle().trim().equals(dataTemp.get(k).getStyle().trim())) {
                    dataTemp.get(k).setSave(true);
                }
            }
        }
        // One redraw after all marks are set, rather than one per match.
        adapter.notifyDataSetChanged();
    }

    //数量盲点弹窗
    private void showChangeDialog(final int position) {
        // The dialog shows as soon as it is built; its views are then looked up in the inflated
        // layout.
        View view = View.inflate(this, R.layout.item_set_num, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
        final EditText etQty = view.findViewById(R.id.et_num);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("请填写件数");
        Button btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the raw text at the position tapped in the filtered list; an empty entry
                // clears the count and leaves the row out of the next submit.
                data.get(position).setInputQty(etQty.getText().toString());
                adapter.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returning screen, whatever the request or result code, which resets
        // filters and builds a new adapter.
        getVerifyMissionData();
    }
}
