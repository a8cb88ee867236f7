/*
 * Shows the verification rows of one inventory-check task, lets the user tick rows, filter them by
 * sort or style description, and send the ticked rows' keys to a delete request.
 * getVerifyMissionData fills two lists from the server response. dataTemp keeps every row, while
 * data is what the adapter shows, and both hold the same row objects, so a tick made in the
 * visible list changes the row in both. The sort and style dropdowns call initList, which rebuilds
 * data from dataTemp. A successful delete clears the select-all box and reloads everything through
 * getVerifyMissionData.
 */
package com.welsatix.app.activitynew.inventorycheck;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.welsatix.app.activitynew.inventorycheck.adapter.DeleteBlindAdapter;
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

public class DeleteBlindActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.ll_verify)
    LinearLayout llVerify;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_blind)
    RecyclerView rvBlind;
    @BindView(R.id.cb_choose)
    CheckBox cbChoose;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Read from the "task_id" intent extra and sent with both the list fetch and the delete
     * request; it becomes null if the extra is absent.
     */
    private String task_id = "";
    private String sxUnionID, access_token;
    private NewApiService apiService;
    /**
     * Both flags stay the string "False" unless the permission entry exists; viewnetprice is
     * compared case-insensitively against "True" to show llVerify and to pick the dropdown width
     * divisor.
     */
    private String viewnetprice = "False", canDelete = "False";
    private DeleteBlindAdapter adapter;
    /**
     * data is the list the adapter displays, and it is refilled in place so the adapter keeps the
     * same reference; dataTemp holds every row of the last fetch and is where each filter starts.
     */
    private List<VerifyMissionDataBean.DataBean> data = new ArrayList<>();
    private List<VerifyMissionDataBean.DataBean> dataTemp = new ArrayList<>();
    /**
     * Dropdown choices: each list starts with a catch-all entry, followed by distinct trimmed
     * descriptions in first-seen order.
     */
    private List<String> sortList = new ArrayList<>();
    private List<String> styleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_blind);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        task_id = getIntent().getStringExtra("task_id");
        rvBlind.setLayoutManager(new LinearLayoutManager(this));
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // If no permission entry is found, the "False" defaults are kept and the verify column
        // stays in its layout state.
        PermissionBean.DataBean per = MyApplication.getPermission("APP_库存核查管理");
        if (per != null) {
            viewnetprice = per.getViewnetprice().trim();
            canDelete = per.getDelete().trim();
        }
        if (viewnetprice.equalsIgnoreCase("True")) {
            llVerify.setVisibility(View.VISIBLE);
        }
        // The fetch runs last because it uses pbLoading, rvBlind and apiService, which are set up
        // above.
        getVerifyMissionData();
    }

    /**
     * Loads the task's rows and rebuilds the lists, the adapter and the dropdown choices; it runs
     * at start and after each successful delete. A new adapter is made on each success, so any
     * filter the user picked is dropped and all rows show again.
     */
    private void getVerifyMissionData() {
        pbLoading.setVisibility(View.VISIBLE);
        // The request runs on a new thread and results come back on the main thread, so both
        // callbacks may touch views.
        apiService.getVerifyMissionData(sxUnionID, access_token, task_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VerifyMissionDataBean>() {
                    @Override
                    public void accept(VerifyMissionDataBean bean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Only errcode "1" counts as success; anything else shows errmsg in a
                        // toast and leaves the current lists as they were.
                        if (bean.getErrcode().equals("1")) {
                            // All four lists are cleared first so a reload does not append to what
                            // the previous fetch left.
                            data.clear();
                            dataTemp.clear();
                            styleList.clear();
                            sortList.clear();
                            sortList.add("全部");
                            styleList.add("全部");
                            dataTemp.addAll(bean.getData());
                            data.addAll(bean.getData());
                            // The adapter wraps the data field itself, so initList can change data
                            // and just notify this adapter.
                            adapter = new DeleteBlindAdapter(R.layout.item_delete_blind, data);
                            rvBlind.setAdapter(adapter);
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.cb_choose:
                                            // The row checkbox flips the flag on the row object at
                                            // this visible position; because data and dataTemp
                                            // share objects, the tick survives a later filter
                                            // change. The select-all box is not updated here.
                                            data.get(position).setSelect(!data.get(position).isSelect());
                                            adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            // Every row adds its trimmed sort and style description, duplicates
                            // included; the loops below remove the repeats.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                VerifyMissionDataBean.DataBean b = bean.getData().get(i);
                                sortList.add(b.getSort_desc().trim());
                                styleList.add(b.getStyle_desc().trim());
                            }
                            // remove duplicate descriptions, keeping the first occurrence
                            for (int m = 0; m < sortList.size(); m++) {
                                // n walks from the end down toward m, so removing index n never
                                // shifts an index still to be checked; e.g. [catch-all, A, B, A]
                                // at m=1 removes index 3 and gives [catch-all, A, B].
                                for (int n = sortList.size() - 1; n > m; n--) {
                                    if (sortList.get(m).equals(sortList.get(n))) {
                                        sortList.remove(n);
                                    }
                                }
                            }
                            for (int m = 0; m < styleList.size(); m++) {
                                for (int n = styleList.size() - 1; n > m; n--) {
                                    if (styleList.get(m).equals(styleList.get(n))) {
                                        styleList.remove(n);
                                    }
                                }
                            }
                        } else {
                            ToastUtils.displayToast2(DeleteBlindActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // On failure only the progress bar is hidden and the exception text shown;
                        // lists and adapter stay as before.
                        LoadingDialog.showErrorWithStatus(DeleteBlindActivity.this, "获取库存核查列表异常：" + e.toString());
                    }
                });

    }

    /**
     * One handler for all five bound views, chosen by view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_sort, R.id.ll_style, R.id.cb_choose, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_choose:
                // Select-all copies the checkbox's new state only to rows in data, the visible
                // list; rows hidden by a filter keep their flags.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(cbChoose.isChecked());
                }
                // adapter stays null until the first successful fetch, so select-all before then
                // changes flags without redrawing.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.ll_sort:
                // The dropdown opens only when a description exists beyond the catch-all entry.
                // The divisor sets popup width: screen width / 5 with net price visible, else / 4,
                // e.g. 1080 px gives 216 or 270.
                if (sortList.size() > 1) {
                    if (viewnetprice.equalsIgnoreCase("True")) {
                        showSortOrStyle(5, sortList, llSort, "货品种类");
                    } else {
                        showSortOrStyle(4, sortList, llSort, "货品种类");
                    }
                }
                break;
            case R.id.ll_style:
                if (styleList.size() > 1) {
                    if (viewnetprice.equalsIgnoreCase("True")) {
                        showSortOrStyle(5, styleList, llStyle, "款式");
                    } else {
                        showSortOrStyle(4, styleList, llStyle, "款式");
                    }
                }
                break;
            case R.id.tv_delete:
                // Only ticked rows in the visible list are sent; each entry carries product type,
                // material, sort and style, the same four keys initList matches rows on.
                BlindBean blind = new BlindBean();
                List<BlindBean.DataBean> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelect()) {
                        BlindBean.DataBean db = new BlindBean.DataBean();
                        db.setProduct_type(data.get(i).getProduct_type());
                        db.setMaterial(data.get(i).getMaterial());
                        db.setSort(data.get(i).getSort());
                        db.setStyle(data.get(i).getStyle());
                        list.add(db);
                    }
                }
                blind.setData(list);
                Gson gson = new Gson();
                // This local String shadows the data field, so from here on data means the JSON
                // text, not the row list.
                String data = gson.toJson(blind);
                Log.e("data",data);
                // No ticked rows is detected by comparing the serialized text with the empty-array
                // form; any other text is passed to deleteVerifyResult.
                if(data.equals("{\"data\":[]}")){
                    ToastUtils.displayToast2(this,"未选中删除项");
                }else{
                    deleteVerifyResult(data);
                }
        }
    }

    /**
     * Sends the selected keys as JSON in a form map along with the login credentials and task id.
     * The loading dialog stays up until a callback replaces it with a success or error status.
     */
    private void deleteVerifyResult(String data) {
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
                    public void accept(ResponseBean bean) throws Exception {
                        if (bean.errcode.equals("1")) {
                            LoadingDialog.showSuccessWithStatus(DeleteBlindActivity.this, "删除成功");
                            // After success the select-all box is unchecked and the list
                            // refetched, which rebuilds the adapter and drops any filter.
                            cbChoose.setChecked(false);
                            getVerifyMissionData();
                        } else {
                            LoadingDialog.showErrorWithStatus(DeleteBlindActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request leaves rows and ticks as they were, so the user can
                        // retry.
                        LoadingDialog.showErrorWithStatus(DeleteBlindActivity.this, "删除异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Shows list in a popup under view, width screen width / num and height 600; picking an entry
     * filters through initList with the type label, then dismisses the popup.
     */
    private void showSortOrStyle(int num, List<String> list, LinearLayout view, String type) {
        View location = View.inflate(DeleteBlindActivity.this, R.layout.item_location, null);
        RecyclerView rv = location.findViewById(R.id.rv_location);
        final PopupWindow window = new PopupWindow(location, MyUtil.getScreenWidth(DeleteBlindActivity.this) / num, 600);
        window.setAnimationStyle(R.style.AnimBottom);
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        rv.setLayoutManager(new LinearLayoutManager(DeleteBlindActivity.this, LinearLayoutManager.VERTICAL, false));
        LocationAdapter adapter = new LocationAdapter(R.layout.item_area, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // type is the label onClick passed in, which initList uses to choose sort or style
                // matching.
                initList(type, list.get(position));
                window.dismiss();
            }
        });
        window.setBackgroundDrawable(new ColorDrawable());
        window.showAsDropDown(view, 0, 4);
    }

    /**
     * Rebuilds data from dataTemp filtered by one description: the sort label matches
     * getSort_desc, any other type matches getStyle_desc, and the catch-all entry restores every
     * row. Filters do not stack, so picking a style after a sort starts again from all rows.
     */
    private void initList(String type, String text) {
        // carry the current selection and input over to the full list before filtering
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < dataTemp.size(); j++) {
                // A row counts as the same when product type, material, sort and style are all
                // equal after trimming; its input quantity and tick are then copied onto the
                // dataTemp row.
                if (data.get(i).getProduct_type().trim().equals(dataTemp.get(j).getProduct_type().trim())
                        && data.get(i).getMaterial().trim().equals(dataTemp.get(j).getMaterial().trim())
                        && data.get(i).getSort().trim().equals(dataTemp.get(j).getSort().trim())
                        && data.get(i).getStyle().trim().equals(dataTemp.get(j).getStyle().trim())) {
                    dataTemp.get(j).setInputQty(data.get(i).getInputQty());
                    dataTemp.get(j).setSelect(data.get(i).isSelect());
                }
            }
        }
        if (type.equals("货品种类")) {
            // data is cleared and refilled rather than replaced, because the adapter holds this
            // exact list and only notifyDataSetChanged tells it to redraw.
            data.clear();
            if (text.equals("全部")) {
                data.addAll(dataTemp);
            } else {
                for (int i = 0; i < dataTemp.size(); i++) {
                    // The row's description is trimmed to match the trimmed entries the dropdown
                    // was built from.
                    if (text.equals(dataTemp.get(i).getSort_desc().trim())) {
                        data.add(dataTemp.get(i));
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            data.clear();
            if (text.equals("全部")) {
                data.addAll(dataTemp);
            } else {
                for (int i = 0; i < dataTemp.size(); i++) {
                    if (text.equals(dataTemp.get(i).getStyle_desc().trim())) {
                        data.add(dataTemp.get(i));
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
