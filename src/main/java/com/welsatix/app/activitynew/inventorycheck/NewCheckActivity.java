/*
 * Builds and submits a new inventory check task from a form. On creation it reads the logged-in
 * user's identity, then loads three sources: locations from the server, product kinds and
 * company-wide employees from the local database or, when that is empty, the server. Each source
 * becomes a list of KindOrStyleBean rows for a shared multi-select popup. Confirming the popup
 * writes quoted codes, joined descriptions and CheckBean.DataBean entries into the activity's
 * fields. The employees offered are derived from the confirmed locations, so locations come first
 * and changing them resets the employee choice. Save validates the form, serializes a CheckBean
 * with Gson and posts it as a new task.
 */
package com.welsatix.app.activitynew.inventorycheck;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activity.visitorcounts.adapter.KindOrStyleAdapter;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;
import com.welsatix.app.activitynew.inventorycheck.bean.CheckBean;
import com.welsatix.app.activitynew.member.bean.EmployeeInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EmployeeAllInfo;
import com.welsatix.app.dao.EmployeeAllInfoDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Views are bound by ButterKnife in onCreate, so none of these fields may be touched before bind
 * runs.
 */
public class NewCheckActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.et_qty)
    EditText etQty;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_period)
    LinearLayout llPeriod;
    @BindView(R.id.ll_qty)
    LinearLayout llQty;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.v_qty)
    View vQty;
    @BindView(R.id.ll_start_date)
    LinearLayout llStartDate;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.ll_employee)
    LinearLayout llEmployee;
    @BindView(R.id.tv_employee)
    TextView tvEmployee;
    @BindView(R.id.switch_show)
    Switch switchShow;

    /**
     * Raw server rows for the user's management range; stays null unless the response has errcode
     * "1" and non-empty data.
     */
    private List<WorkingAreaBean.DataBean> locationDataBeans;//门店-管理范围-所有
    private List<OldMaterial> olderTypes;//门店-货品种类-所有
    /**
     * Company-wide employee rows; null until the local table or the server response fills it, and
     * initEmployeeList stops after its "全部" row while it is null.
     */
    private List<EmployeeInfoBean.DataBean> employeeInfoBeans;//门店-员工-所有
    /**
     * Popup rows for the three pickers; the adapter draws these same objects, so their select
     * flags carry ticks from one popup opening to the next.
     */
    private List<KindOrStyleBean> locationList = new ArrayList<>();//门店-管理范围
    private List<KindOrStyleBean> sortList = new ArrayList<>();//门店-货品种类
    private List<KindOrStyleBean> employeeList = new ArrayList<>();//门店-员工

    /**
     * Quoted, comma-joined codes of the confirmed locations, e.g. "'001','002'", or "" when
     * nothing is confirmed; initEmployeeList parses this format back into codes.
     */
    private String locationCodeList = "";//选中门店
    /**
     * Same quoted, comma-joined format as locationCodeList, rebuilt each time the product or
     * employee popup is confirmed.
     */
    private String sortCodeList = "";//选中货品
    private String employeeCodeList = "";//选中员工

    /**
     * Entries sent in the saved CheckBean; each list is cleared and rebuilt when its popup is
     * confirmed, so a second confirmation replaces the first.
     */
    private List<CheckBean.DataBean> location_list = new ArrayList<>();
    private List<CheckBean.DataBean> sort_list = new ArrayList<>();
    private List<CheckBean.DataBean> employee_list = new ArrayList<>();

    /**
     * Sent as show_material; switches between "是" and "否" only when the switch is toggled.
     */
    private String showMaterial = "否";

    /**
     * Holds only the most recently shown popup, so the OK and backdrop listeners can dismiss it.
     */
    private PopupWindow popWindow;
    private String sxUnionID;
    private String access_token;
    private String employeeId;
    private String locationCode;
    private SimpleDateFormat formatter;
    private NewApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_check);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        // Wrapped in single quotes to match the locationCodeList format, so it can be assigned to
        // it directly when the server reports no management range.
        locationCode = "'" + MyApplication.getLoginUser().userlocation.trim() + "'";
        // Formats picked dates as yyyy-MM-dd; the same text is what dateSelector parses back when
        // the picker is reopened.
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        switchShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showMaterial = "是";
                } else {
                    showMaterial = "否";
                }
            }
        });

        // The service must exist before the three loaders below, since each of them calls it.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // The three loads complete in no fixed order. Server callbacks are posted to the main
        // thread and run after onCreate returns, while the local-database branches finish at once,
        // so cached employees are ready before any location response arrives.
        getAdminLocation();
        getProductTypeInfo();
        getEmployeeInfo();
    }

    @OnClick({R.id.ll_back, R.id.ll_location, R.id.ll_sort, R.id.ll_type,
            R.id.ll_period, R.id.ll_start_date, R.id.ll_end_date, R.id.ll_employee,
            R.id.btn_save})
    public void onClick(View view) {
        // Locations use a two-column grid and products and employees three; the popup title passed
        // here also picks how the OK button stores the selection.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_location:
                showPopWindow("选择参与门店", locationList, 2);
                break;
            case R.id.ll_sort:
                showPopWindow("选择参与货品", sortList, 3);
                break;
            case R.id.ll_type:
                setType();
                break;
            case R.id.ll_period:
                setPeriod();
                break;
            case R.id.ll_start_date:
                dateSelector(tvStartDate);
                break;
            case R.id.ll_end_date:
                dateSelector(tvEndDate);
                break;
            case R.id.ll_employee:
                // employeeList only gets rows once initEmployeeList has run for some location, so
                // the employee popup is refused until a location is shown in tvLocation.
                if (!tvLocation.getText().toString().equals("")) {
                    showPopWindow("选择参与员工", employeeList, 3);
                } else {
                    ToastUtils.displayToast2(this, "请先选择参与门店");
                }
                break;
            case R.id.btn_save:
                // Field values are read straight from the labels, so an unset period or date is
                // sent as an empty string.
                if (checkInfo()) {
                    CheckBean data = new CheckBean();
                    // A new task has no id yet; the empty mission_id goes with save_mode "add" in
                    // saveVerifyData.
                    data.setMission_id("");
                    data.setMission_type(tvType.getText().toString());
                    data.setStart_date(tvStartDate.getText().toString());
                    data.setEnd_date(tvEndDate.getText().toString());
                    data.setPeriod(tvPeriod.getText().toString());
                    data.setQty(etQty.getText().toString());
                    // This screen always sends take_photo as "否"; there is no control for it.
                    data.setTake_photo("否");
                    data.setShow_material(showMaterial);
                    data.setLocation_list(location_list);
                    data.setSort_list(sort_list);
                    data.setEmployee_list(employee_list);
                    // The whole CheckBean, including the three DataBean lists, is serialized into
                    // one JSON string and sent as a single "data" form field.
                    String json = new Gson().toJson(data);
                    Log.e("data", json);
                    saveVerifyData(json);
                }
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first empty field with a toast naming it. Quantity
     * is required only when the type is "库存核查"; period and dates are not checked.
     */
    private boolean checkInfo() {
        if (tvLocation.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(NewCheckActivity.this, "请选择参与门店");
            return false;
        }
        if (tvSort.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(NewCheckActivity.this, "请选择参与货品");
            return false;
        }
        if (tvEmployee.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(NewCheckActivity.this, "请选择参与员工");
            return false;
        }
        if (tvType.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(NewCheckActivity.this, "请选择任务类型");
            return false;
        } else if (tvType.getText().toString().trim().equals("库存核查")) {
            if (etQty.getText().toString().trim().isEmpty()) {
                ToastUtils.displayToast(NewCheckActivity.this, "请填写抽样件数");
                return false;
            }
        }
        return true;
    }

    /**
     * Posts the task JSON together with the session credentials. The loading dialog is dismissed
     * before the result is examined; only errcode "1" counts as saved and closes the screen, and
     * any other code shows errmsg and keeps the form open for another try.
     */
    private void saveVerifyData(String data) {
        LoadingDialog.showWithStatus(this, "保存中...");

        // LinkedHashMap keeps the fields in insertion order when the map is sent.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("save_mode", "add");
        map.put("data", data);

        apiService.saveVerifyData(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast2(NewCheckActivity.this, "保存成功");
                            finish();
                        } else {
                            ToastUtils.displayToast2(NewCheckActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures end up here and are shown through the
                        // loading dialog with the exception text.
                        LoadingDialog.showErrorWithStatus(NewCheckActivity.this, "新建任务异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Builds a new full-screen popup on every call around the given list. Ticks are stored in the
     * list's beans, not in the popup, so they survive reopening. On OK the title string chooses
     * which fields receive the result, so a title passed in must match one of the case labels
     * below exactly.
     */
    private void showPopWindow(String title, List<KindOrStyleBean> list, int spanCount) {

        // The first child of the content frame is the activity's root layout and serves as the
        // anchor for showAtLocation.
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.item_inventory_check_choose, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        RecyclerView rv = view.findViewById(R.id.rv_choose);
        Button btnOk = view.findViewById(R.id.btn_ok);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);
        tvTitle.setText(title);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);                //设置PopupWindow的弹出和消失效果
        popWindow.setFocusable(true);                                   //设置PopupWindow可获得焦点
        // Outside touches do not dismiss the popup; closing goes through the OK button or the
        // blank ll_nothing area.
        popWindow.setOutsideTouchable(false);//设置点击popupWindow外屏幕其它地方是否消失

        rv.setLayoutManager(new GridLayoutManager(this, spanCount));

        KindOrStyleAdapter adapter = new KindOrStyleAdapter(R.layout.item_child_colour, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping "全部" ticks it and clears every other row; tapping any other row only
                // toggles that row and leaves "全部" as it was. Example: rows [全部, A, B] with A
                // ticked; tapping 全部 leaves only 全部 ticked, and tapping B next leaves 全部 and B
                // ticked.
                if (list.get(position).getDescription().equals("全部")) {
                    for (int i = 0; i < list.size(); i++) {
                        KindOrStyleBean bean = list.get(i);
                        if (i == position) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                    }
                } else {
                    KindOrStyleBean bean = list.get(position);
                    bean.setSelect(!bean.isSelect());
                }
                // A full refresh is needed because the "全部" branch can change every row, not just
                // the tapped one.
                adapter.notifyDataSetChanged();
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_ok:
                        // Selected rows are collected in list order, which fixes the order of
                        // codes, descriptions and DataBean entries.
                        List<KindOrStyleBean> select = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isSelect()) {
                                select.add(list.get(i));
                            }
                        }

                        switch (title) {
                            case "选择参与门店":
                                // Cleared first so that this confirmation fully replaces any
                                // earlier one.
                                location_list.clear();
                                StringBuilder code_handle = new StringBuilder();
                                StringBuilder des_handle = new StringBuilder();
                                for (int i = 0; i < select.size(); i++) {
                                    // Each code gets a leading comma and single quotes and each
                                    // description a leading "、"; with codes 001 and 002 named X
                                    // and Y the builders hold ",'001','002'" and "、X、Y".
                                    // getCount() supplies the code and getDescription() the label.
                                    code_handle.append(",'").append(select.get(i).getCount()).append("'");
                                    des_handle.append("、").append(select.get(i).getDescription());
                                    location_list.add(new CheckBean.DataBean(select.get(i).getCount(), select.get(i).getDescription()));
                                }
                                // substring(1) drops the leading separator, giving "'001','002'"
                                // and "X、Y"; with nothing ticked both become "".
                                locationCodeList = code_handle.length() > 0 ? code_handle.substring(1, code_handle.length()) : "";
                                String location = des_handle.length() > 0 ? des_handle.substring(1, des_handle.length()) : "";
                                tvLocation.setText(location);

                                // Locations must be confirmed before employees can be offered,
                                // since employeeList is filled from the confirmed locations.
                                initEmployeeList(locationCodeList);
                                employee_list.clear();
                                employeeCodeList = "";
                                tvEmployee.setText("");
                                break;
                            case "选择参与货品":
                                // A ticked "全部" row is stored like any other, so choosing it alone
                                // gives sortCodeList "'全部'" and one DataBean built from "全部" and
                                // "全部".
                                sort_list.clear();
                                StringBuilder code_hand = new StringBuilder();
                                StringBuilder des_hand = new StringBuilder();
                                for (int i = 0; i < select.size(); i++) {
                                    code_hand.append(",'").append(select.get(i).getCount()).append("'");
                                    des_hand.append("、").append(select.get(i).getDescription());
                                    sort_list.add(new CheckBean.DataBean(select.get(i).getCount(), select.get(i).getDescription()));
                                }
                                sortCodeList = code_hand.length() > 0 ? code_hand.substring(1, code_hand.length()) : "";
                                String sort = des_hand.length() > 0 ? des_hand.substring(1, des_hand.length()) : "";
                                tvSort.setText(sort);
                                break;
                            case "选择参与员工":
                                // Unlike the location branch, this branch touches nothing else; it
                                // only replaces employee_list, employeeCodeList and tvEmployee.
                                employee_list.clear();
                                StringBuilder code_hands = new StringBuilder();
                                StringBuilder des_hands = new StringBuilder();
                                for (int i = 0; i < select.size(); i++) {
                                    code_hands.append(",'").append(select.get(i).getCount()).append("'");
                                    des_hands.append("、").append(select.get(i).getDescription());
                                    employee_list.add(new CheckBean.DataBean(select.get(i).getCount(), select.get(i).getDescription()));
                                }
                                employeeCodeList = code_hands.length() > 0 ? code_hands.substring(1, code_hands.length()) : "";
                                String employee = des_hands.length() > 0 ? des_hands.substring(1, des_hands.length()) : "";
                                tvEmployee.setText(employee);
                                break;
                        }
                        // Dismissed only after the selection has been copied into the fields.
                        popWindow.dismiss();
                        break;
                    // Closes without applying, but any ticks made while open stay on the list
                    // beans and show the next time this popup opens.
                    case R.id.ll_nothing:
                        popWindow.dismiss();
                        break;
                }
            }
        };
        btnOk.setOnClickListener(listener);
        llNothing.setOnClickListener(listener);

        // A translucent dark backdrop fills the popup area around the content.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);

        // Shown at the bottom center of the activity's root view, using the AnimBottom style set
        // above.
        popWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 获取管理范围
     */
    private void getAdminLocation() {
        // Loads the user's management range. On success with data it appends one unticked row per
        // location, with trimmed description and code, and adds no "全部" row. A token error sends
        // the user to log in again. When the message is "没有管理范围", the user's own location is
        // filled in as already confirmed and the employee rows are built for it at once. Any other
        // error shows errmsg.
        apiService.getAdminLocation(sxUnionID, access_token, employeeId).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<WorkingAreaBean>() {
                              @Override
                              public void accept(WorkingAreaBean workingAreaBean) {
                                  if (workingAreaBean.getErrcode().equals("1")) {
                                      if (workingAreaBean.getData() != null && !workingAreaBean.getData().isEmpty()) {
                                          locationDataBeans = new ArrayList<>();
                                          locationDataBeans.addAll(workingAreaBean.getData());
                                          for (int i = 0; i < locationDataBeans.size(); i++) {
                                              WorkingAreaBean.DataBean areaBean = locationDataBeans.get(i);
                                              locationList.add(new KindOrStyleBean(areaBean.getLocationdesc().trim(), areaBean.getCode().trim(), false));
                                          }
                                      }
                                  } else if (workingAreaBean.getErrmsg().contains("access token错误")) {
                                      AccessToken.reLogin(NewCheckActivity.this);
                                  } else if (workingAreaBean.getErrmsg().equals("没有管理范围")) {
                                      // Mirrors a popup confirmation: sets the label, the DataBean
                                      // list and the quoted code string together, so checkInfo
                                      // sees a location without the popup being used.
                                      String locationDesc = MyApplication.getLoginUser().locationdesc.trim();
                                      tvLocation.setText(locationDesc);
                                      location_list.add(new CheckBean.DataBean(MyApplication.getLoginUser().userlocation.trim(), locationDesc));
                                      locationCodeList = locationCode;
                                      // If employees have not arrived yet this yields only the
                                      // "全部" row; the server callback in getEmployeeInfo rebuilds
                                      // the list once they do.
                                      initEmployeeList(locationCodeList);
                                  } else {
                                      LoadingDialog.showErrorWithStatus(NewCheckActivity.this, workingAreaBean.getErrmsg());
                                  }
                              }
                          }

                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(NewCheckActivity.this, "获取管理范围异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * 获取货品信息
     */
    private void getProductTypeInfo() {
        // Prefers the local Sort table and calls the server only when the table is empty. Either
        // way only rows whose type is "货品种类" are kept, after a leading "全部" row. In the server
        // branch that row is added only when the response has data, so an empty response leaves
        // sortList empty.
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（库存核查管理）");
            // The table is queried a second time to get the rows; the size check above used a
            // separate query.
            List<Sort> sorts = sortDao.queryBuilder().list();
            olderTypes = new ArrayList<>();
            sortList.add(new KindOrStyleBean("全部", "全部", false));
            for (int i = 0; i < sorts.size(); i++) {
                Sort sort = sorts.get(i);
                if (sort.getType().equals("货品种类")) {
                    olderTypes.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(),
                            sort.getDescription(), sort.getItemcalmethod()));
                    sortList.add(new KindOrStyleBean(sort.getDescription(), sort.getCode(), false));
                }
            }
        } else {
            Log.d("localData", "调接口 -- 货品种类（库存核查管理）");
            apiService.getProductTypeInfo(sxUnionID, access_token).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean oldMaterialBean) throws Exception {
                            if (oldMaterialBean.getErrcode().equals("1")) {
                                if (oldMaterialBean.getData() != null && !oldMaterialBean.getData().isEmpty()) {
                                    olderTypes = new ArrayList<>();
                                    sortList.add(new KindOrStyleBean("全部", "全部", false));
                                    for (int i = 0; i < oldMaterialBean.getData().size(); i++) {
                                        OldMaterialBean.DataBean dataBean = oldMaterialBean.getData().get(i);
                                        if (dataBean.getType().equals("货品种类")) {
                                            olderTypes.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(),
                                                    dataBean.getDescription(), dataBean.getItemcalmethod()));
                                            sortList.add(new KindOrStyleBean(dataBean.getDescription(), dataBean.getCode(), false));
                                        }
                                    }
                                }
                            } else {
                                LoadingDialog.showErrorWithStatus(NewCheckActivity.this, oldMaterialBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(NewCheckActivity.this, "获取种类异常：" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 获取全公司员工信息
     */
    private void getEmployeeInfo() {
        // Prefers the local employee table and falls back to the server. The local branch runs
        // synchronously inside onCreate, before any location can be confirmed, so it has no rows
        // to build and does not call initEmployeeList. The server branch does call it when
        // locations were confirmed before the response came back.
        EmployeeAllInfoDao employeeInfo = EntityManager.getInstance().getEmployeeAllInfoDao();
        if (employeeInfo.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 全公司员工信息（库存核查管理）");
            List<EmployeeAllInfo> employeeAllInfos = employeeInfo.queryBuilder().list();
            employeeInfoBeans = new ArrayList<>();
            for (int i = 0; i < employeeAllInfos.size(); i++) {
                EmployeeAllInfo allInfo = employeeAllInfos.get(i);
                employeeInfoBeans.add(new EmployeeInfoBean.DataBean(allInfo.getLocation_code(),
                        allInfo.getEmployeeid(), allInfo.getDisplayname(), allInfo.getShiftgroup()));
            }
        } else {
            Log.d("localData", "调接口 -- 全公司员工信息（库存核查管理）");
            apiService.getEmployeeInfoV2(sxUnionID, access_token, "", "否")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<EmployeeInfoBean>() {
                        @Override
                        public void accept(EmployeeInfoBean employeeInfoBean) throws Exception {
                            if (employeeInfoBean.getErrcode().equals("1")) {
                                employeeInfoBeans = new ArrayList<>();
                                employeeInfoBeans.addAll(employeeInfoBean.getData());
                                // Covers responses that arrive after the no-management-range
                                // fallback or after the user confirmed locations; without it the
                                // employee popup would hold only "全部".
                                if (!locationCodeList.isEmpty()) {
                                    initEmployeeList(locationCodeList);
                                }
                            } else {
                                LoadingDialog.showErrorWithStatus(NewCheckActivity.this, employeeInfoBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(NewCheckActivity.this, "获取员工异常：" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Rebuilds the employee rows for the given quoted code string: a "全部" row first, then each
     * employee whose trimmed location code equals one of the codes, grouped by location in the
     * order the codes appear.
     */
    private void initEmployeeList(String locationCodeList) {
        if (employeeList == null) {
            return;
        }
        // Clearing drops any earlier employee ticks from the popup list. Confirming locations
        // also clears tvEmployee and employee_list, so employees must be confirmed again.
        employeeList.clear();
        employeeList.add(new KindOrStyleBean("全部", "全部", false));
        if (employeeInfoBeans == null) {
            return;
        }
        // Quotes are stripped and the text split on commas, so "'001','002'" becomes ["001",
        // "002"]; an empty string splits to [""], which matches only employees whose trimmed
        // location code is empty.
        String[] code = locationCodeList.replace("'", "").split(",");
        for (int i = 0; i < code.length; i++) {
            for (int j = 0; j < employeeInfoBeans.size(); j++) {
                EmployeeInfoBean.DataBean dataBean = employeeInfoBeans.get(j);
                if (dataBean.getLocation_code().trim().equals(code[i])) {
                    employeeList.add(new KindOrStyleBean(dataBean.getDisplayname(), dataBean.getEmployeeid(), false));
                }
            }
        }

    }

    /**
     * 选择日期
     */
    private void dateSelector(final TextView tvDate) {
        // Starts the picker on the date already shown in the label; if converToDate throws, the
        // exception is printed and the calendar keeps the current date and time.
        Calendar selectedDate = Calendar.getInstance();
        try {
            selectedDate.setTime(MyUtil.converToDate(tvDate.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyTimePickerView pickerView = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The start and end labels are set independently; nothing here compares them to
                // each other.
                String formatDate = formatter.format(date);
                tvDate.setText(formatDate);
            }
        }).setDate(selectedDate).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .isCenterLabel(false)//是否只显示中间的label
                .build();
        pickerView.show();
    }

    //任务类型
    private void setType() {
        // options1 indexes this list, so the order of the labels is the order shown in the picker.
        // Choosing "库存核查" shows the quantity row, which checkInfo then requires; choosing the
        // other type hides the row, but whatever etQty already holds is still sent as qty.
        final List way = Arrays.asList("库存核查", "库存点数");
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String value = (String) way.get(options1);
                tvType.setText(value);

                if (value.equals("库存核查")) {
                    vQty.setVisibility(View.VISIBLE);
                    llQty.setVisibility(View.VISIBLE);
                } else {
                    vQty.setVisibility(View.GONE);
                    llQty.setVisibility(View.GONE);
                }


            }
        }).setTitleText("请选择任务类型")
                .setContentTextSize(20)
                .build();

        pickerView.setPicker(way, null, null);
        pickerView.show();
    }

    //周期
    private void setPeriod() {
        // The chosen label is sent verbatim as the task period; checkInfo does not require it, so
        // an unchosen period is sent as an empty string.
        final List way = Arrays.asList("每天", "周一", "周二", "周三", "周四", "周五", "周六", "周日");
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String value = (String) way.get(options1);
                tvPeriod.setText(value);

            }
        }).setTitleText("请选择周期")
                .setContentTextSize(20)
                .build();

        pickerView.setPicker(way, null, null);
        pickerView.show();
    }
}
