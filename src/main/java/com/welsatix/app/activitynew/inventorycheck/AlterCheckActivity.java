/*
 * Edits an existing check mission passed in through the "verifyAdminDataBean" intent extra and
 * saves it back to the server. onCreate starts a fixed chain of calls. getAdminLocation fills the
 * store choices, getProductTypeInfo fills the goods choices, and getEmployeeInfo loads all
 * employees. Only then does initView mark the mission's stores, goods and employees as selected
 * and fill the form. Three KindOrStyleBean lists back the selection popups, while the matching
 * CheckBean.DataBean lists and the TextViews hold the current choice that btn_save serializes.
 * Changing the stores rebuilds the employee choices, so employees have to be chosen after stores.
 */
package com.welsatix.app.activitynew.inventorycheck;

import android.content.Intent;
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
import android.widget.ProgressBar;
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
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyAdminDataBean;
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
 * Needs a VerifyAdminDataBean.DataBean under the extra "verifyAdminDataBean"; without it initView
 * leaves the form unfilled.
 */
public class AlterCheckActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.tv_sort)
    TextView tvSort;

    @BindView(R.id.tv_employee)
    TextView tvEmployee;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_period)
    TextView tvPeriod;

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;

    @BindView(R.id.tv_end_date)
    TextView tvEndDate;


    /**
     * Sample count. It is shown with vQty and llQty only for missions of type "库存核查", yet its text
     * goes into every save.
     */
    @BindView(R.id.et_qty)
    EditText etQty;

    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.v_qty)
    View vQty;

    @BindView(R.id.ll_qty)
    LinearLayout llQty;

    /**
     * Hidden only by initView, which means only after the whole loading chain has finished with a
     * mission present.
     */
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;


    @BindView(R.id.switch_show)
    Switch switchShow;

    @BindView(R.id.ll_location)
    LinearLayout llLocation;


    @BindView(R.id.ll_sort)
    LinearLayout llSort;

    @BindView(R.id.ll_employee)
    LinearLayout llEmployee;


    @BindView(R.id.ll_start_date)
    LinearLayout llStartDate;

    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;

    @BindView(R.id.ll_period)
    LinearLayout llPeriod;

    /**
     * Popup choices for stores, goods and employees. Each bean's select flag is flipped in place
     * by showPopWindow, so the flags persist between openings of a popup.
     */
    private List<KindOrStyleBean> locationList = new ArrayList<>();
    private List<KindOrStyleBean> sortList = new ArrayList<>();
    private List<KindOrStyleBean> employeeList = new ArrayList<>();

    /**
     * Quoted, comma-joined codes such as 'A','B'. locationCodeList is what initEmployeeList
     * filters on.
     */
    private String locationCodeList = "";
    private String sortCodeList = "";
    private String employeeCodeList = "";

    /**
     * The current selections as code and name pairs. These lists are serialized into the saved
     * CheckBean, while the TextViews show the same names joined by "、".
     */
    private List<CheckBean.DataBean> location_list = new ArrayList<>();
    private List<CheckBean.DataBean> sort_list = new ArrayList<>();
    private List<CheckBean.DataBean> employee_list = new ArrayList<>();

    /**
     * Value sent as show_material. It starts at "否" and is kept in step with switchShow by the
     * listener set in onCreate.
     */
    private String showMaterial = "否";

    private String sxUnionID;
    private String access_token;
    private String employeeId;
    /**
     * The user's own store code wrapped in single quotes, the form that initEmployeeList strips
     * and splits.
     */
    private String locationCode;
    private NewApiService apiService;
    private List<WorkingAreaBean.DataBean> locationDataBeans;
    private List<OldMaterial> olderTypes;
    /**
     * All employees, which initEmployeeList filters by store. It stays null until getEmployeeInfo
     * has run.
     */
    private List<EmployeeInfoBean.DataBean> employeeInfoBeans;
    /**
     * The mission being edited. Its mission id is copied into the saved CheckBean.
     */
    private VerifyAdminDataBean.DataBean dataBean;

    /**
     * The latest popup. The popup's button listener dismisses it through this field.
     */
    private PopupWindow popWindow;
    private SimpleDateFormat formatter;

    /**
     * Reads the login session, wires the switch and then starts the loading chain. The listener is
     * set before the chain, so the setChecked call in initView also updates showMaterial.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_check);

        // Has to run before any bound view is touched, including switchShow just below.
        ButterKnife.bind(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        // A userlocation of " S1 " becomes 'S1', matching the quoted codes built from the
        // selections.
        locationCode = "'" + MyApplication.getLoginUser().userlocation.trim() + "'";

        // Writes picked dates for the start and end fields.
        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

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

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        // May be null. initView then does nothing and the form keeps its layout defaults.
        dataBean = (VerifyAdminDataBean.DataBean) getIntent().getSerializableExtra("verifyAdminDataBean");

        getAdminLocation();
    }

    /**
     * Fills the form from dataBean once all three choice lists are loaded. It runs last in the
     * chain because matching the mission's entries needs locationList, sortList and the employee
     * choices built from employeeInfoBeans.
     */
    private void initView() {
        if (dataBean != null) {
            // Only missions of type "库存核查" show and prefill the sample count row.
            if (dataBean.getMission_type().trim().equals("库存核查")) {
                vQty.setVisibility(View.VISIBLE);
                llQty.setVisibility(View.VISIBLE);
                etQty.setText(dataBean.getQty());
            }

            pbLoading.setVisibility(View.GONE);

            // Keeps the text before the first space, which drops any time part. A string made only
            // of spaces splits into no elements, so the length check keeps it unchanged.
            String startDate = dataBean.getStart_date();
            String[] startDateArray = startDate.split(" ");

            if (startDateArray.length != 0) startDate = startDateArray[0];

            tvStartDate.setText(startDate);


            String endDate = dataBean.getEnd_date();
            String[] endDateArray = endDate.split(" ");

            if (endDateArray.length != 0) endDate = endDateArray[0];

            tvEndDate.setText(endDate);

            tvPeriod.setText(dataBean.getPeriod());

            tvType.setText(dataBean.getMission_type().trim());

            List<VerifyAdminDataBean.DataBean.LocationListBean> locationBeans = dataBean.getLocation_list();
            StringBuilder locationCodes = new StringBuilder();
            StringBuilder locationNames = new StringBuilder();
            // For each code in the mission, the first choice whose trimmed getCount equals it is
            // flagged, copied into location_list and appended to both builders. A code with no
            // matching choice is skipped.
            for (int i = 0; i < locationBeans.size(); i++) {
                for (int j = 0; j < locationList.size(); j++) {
                    KindOrStyleBean kindOrStyleBean = locationList.get(j);
                    if (locationBeans.get(i).getCode().trim().equals(kindOrStyleBean.getCount().trim())) {
                        locationList.get(j).setSelect(true);

                        location_list.add(new CheckBean.DataBean(kindOrStyleBean.getCount(), kindOrStyleBean.getDescription()));

                        locationCodes.append(",'").append(kindOrStyleBean.getCount()).append("'");
                        locationNames.append("、").append(kindOrStyleBean.getDescription());
                        break;
                    }
                }
            }

            // Drops the leading "、". Descriptions X and Y build "、X、Y", which is shown as "X、Y".
            // With no match the text stays empty, and checkInfo then blocks saving.
            // With no management scope locationList is empty and the user's own store, preselected
            // in getAdminLocation, is kept.
            boolean ownStore = locationList.isEmpty() && !location_list.isEmpty();
            String locations = locationNames.length() > 0 ? locationNames.substring(1, locationNames.length()) : (ownStore ? tvLocation.getText().toString() : "");
            tvLocation.setText(locations);

            // Drops the leading comma, so ",'A','B'" becomes "'A','B'". In the own-store case the
            // fallback is locationCode, for example 'S1'.
            locationCodeList = locationCodes.length() > 0 ? locationCodes.substring(1, locationCodes.length()) : (ownStore ? locationCode : "");

            // Must come before the employee matching below. It rebuilds employeeList for these
            // stores and clears tvEmployee, which the employee loop then refills.
            initEmployeeList(locationCodeList);


            // Goods are matched the same way. No code string is built here, because sort_list
            // carries the codes to the save.
            List<VerifyAdminDataBean.DataBean.SortListBean> sortListBeans = dataBean.getSort_list();
            StringBuilder sortNames = new StringBuilder();
            for (int i = 0; i < sortListBeans.size(); i++) {
                for (int j = 0; j < sortList.size(); j++) {
                    KindOrStyleBean kindOrStyleBean = sortList.get(j);
                    if (sortListBeans.get(i).getCode().trim().equals(kindOrStyleBean.getCount().trim())) {
                        sortList.get(j).setSelect(true);

                        sort_list.add(new CheckBean.DataBean(kindOrStyleBean.getCount(), kindOrStyleBean.getDescription()));

                        sortNames.append("、").append(kindOrStyleBean.getDescription());
                        break;
                    }
                }
            }
            String sorts = sortNames.length() > 0 ? sortNames.substring(1, sortNames.length()) : "";
            tvSort.setText(sorts);

            // setChecked fires the listener set in onCreate, which sets showMaterial to "是". Any
            // other value leaves the default "否".
            if (dataBean.getShow_material().trim().equals("是")) {
                switchShow.setChecked(true);
            }


            // Only employees of the selected stores can match, since employeeList was just
            // rebuilt. Mission employees from other stores are left out of both tvEmployee and
            // employee_list.
            List<VerifyAdminDataBean.DataBean.EmployeeListBean> employeeListBeans = dataBean.getEmployee_list();
            StringBuilder employeeNames = new StringBuilder();
            for (int i = 0; i < employeeListBeans.size(); i++) {
                for (int j = 0; j < employeeList.size(); j++) {
                    KindOrStyleBean kindOrStyleBean = employeeList.get(j);
                    if (employeeListBeans.get(i).getCode().trim().equals(kindOrStyleBean.getCount().trim())) {
                        employeeList.get(j).setSelect(true);

                        employee_list.add(new CheckBean.DataBean(kindOrStyleBean.getCount(), kindOrStyleBean.getDescription()));

                        employeeNames.append("、").append(kindOrStyleBean.getDescription());
                        break;
                    }
                }
            }
            String employees = employeeNames.length() > 0 ? employeeNames.substring(1, employeeNames.length()) : "";
            tvEmployee.setText(employees);
        }
    }

    /**
     * Stores use a two-column grid, goods and employees three. Each title passed to showPopWindow
     * is also the key its OK button switches on, so these strings must equal the cases there
     * exactly.
     */
    @OnClick({R.id.ll_back, R.id.ll_end_date, R.id.ll_period, R.id.ll_start_date, R.id.ll_location,
            R.id.ll_employee, R.id.ll_sort, R.id.btn_save})
    public void onClick(View view) {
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

            case R.id.ll_employee:
                showPopWindow("选择参与员工", employeeList, 3);
                break;


            case R.id.ll_start_date:
                dateSelector(tvStartDate);
                break;

            case R.id.ll_end_date:
                dateSelector(tvEndDate);
                break;

            case R.id.ll_period:
                setPeriod();
                break;


            // Builds the payload only after checkInfo passes. Texts come from the views,
            // take_photo is fixed to "否", and the three selection lists go in as they stand.
            case R.id.btn_save:
                if (checkInfo()) {
                    CheckBean checkBean = new CheckBean();

                    checkBean.setMission_id(dataBean.getMission_id());
                    checkBean.setMission_type(tvType.getText().toString());
                    checkBean.setStart_date(tvStartDate.getText().toString());
                    checkBean.setEnd_date(tvEndDate.getText().toString());
                    checkBean.setPeriod(tvPeriod.getText().toString());
                    // Sent for every mission type. It may be empty when the count row is hidden.
                    checkBean.setQty(etQty.getText().toString());
                    checkBean.setTake_photo("否");
                    checkBean.setShow_material(showMaterial);

                    checkBean.setLocation_list(location_list);
                    checkBean.setSort_list(sort_list);
                    checkBean.setEmployee_list(employee_list);

                    Gson gson = new Gson();
                    String data = gson.toJson(checkBean);
                    Log.e("data", data);
                    saveVerifyData(data);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Checks stores, goods, employees and type, and then the sample count for "库存核查" only. It
     * toasts the first gap it finds and returns false. Period and dates are not checked.
     */
    private boolean checkInfo() {
        if (tvLocation.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请选择参与门店");
            return false;

        } else if (tvSort.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请选择参与货品");
            return false;

        } else if (tvEmployee.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请选择参与员工");
            return false;

        } else if (tvType.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请选择任务类型");
            return false;

        } else if (tvType.getText().toString().trim().equals("库存核查")
                && etQty.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请填写抽样件数");
            return false;
        }
        return true;
    }

    /**
     * Posts the JSON with save_mode "change". On errcode "1" it hands result code 111 with the
     * extra "change" back to the caller and closes. Any other errcode shows errmsg and keeps the
     * form open for another try.
     */
    private void saveVerifyData(String data) {
        LoadingDialog.showWithStatus(this, "保存中...");
        // LinkedHashMap keeps the parameters in insertion order.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("save_mode", "change");
        map.put("data", data);
        // The request runs on a new thread and the result is handled on the main thread, where the
        // views, setResult and finish are used.
        apiService.saveVerifyData(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(final ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (responseBean.errcode.equals("1")) {

                            ToastUtils.displayToast2(AlterCheckActivity.this, "保存成功");
                            Intent intent = new Intent();
                            intent.putExtra("change", "修改成功");
                            setResult(111, intent);
                            finish();

                        } else {
                            ToastUtils.displayToast2(AlterCheckActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // Replaces the loading dialog's status with the error instead of
                        // dismissing it.
                        LoadingDialog.showErrorWithStatus(AlterCheckActivity.this, "新建任务异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Shows a full-screen popup from the bottom listing the given choices. The adapter works on
     * the caller's list itself, so taps change the select flags at once. OK turns the flagged
     * beans into the new selection. Tapping ll_nothing only closes the popup, leaving the changed
     * flags but not the lists or texts.
     */
    private void showPopWindow(final String title, final List<KindOrStyleBean> list, int spanCount) {
        // The activity's root view serves only as the anchor for showAtLocation.
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View inflate = View.inflate(AlterCheckActivity.this, R.layout.item_inventory_check_choose, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        RecyclerView rvChoose = inflate.findViewById(R.id.rv_choose);
        Button btnOk = inflate.findViewById(R.id.btn_ok);
        LinearLayout nothing = inflate.findViewById(R.id.ll_nothing);

        tvTitle.setText(title);

        popWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable, so the popup takes touches and the back key. Touches outside it don't dismiss
        // it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rvChoose.setLayoutManager(new GridLayoutManager(AlterCheckActivity.this, spanCount));
        KindOrStyleAdapter adapter = new KindOrStyleAdapter(R.layout.item_child_colour, list);
        rvChoose.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping "全部" selects it alone and clears every other entry. Tapping any other
                // entry toggles just that entry and leaves "全部" as it is, so "全部" can end up
                // selected beside other entries and is then saved as an entry whose code is "全部".
                if (list.get(position).getDescription().equals("全部")) {
                    KindOrStyleBean allBean;
                    for (int i = 0; i < list.size(); i++) {
                        allBean = list.get(i);
                        if (i == position) {
                            allBean.setSelect(true);
                        } else {
                            allBean.setSelect(false);
                        }
                    }
                } else {
                    KindOrStyleBean bean = list.get(position);
                    bean.setSelect(!bean.isSelect());
                }
                adapter.notifyDataSetChanged();
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_ok:
                        // Collects the flagged beans in list order, which sets the order of the
                        // codes and names built below.
                        List<KindOrStyleBean> checkList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isSelect()) {
                                checkList.add(list.get(i));
                            }
                        }

                        switch (title) {
                            // Rebuilds location_list from scratch, then reloads employee choices
                            // for the new stores. That empties tvEmployee, so checkInfo asks for a
                            // fresh employee choice, and that choice's OK clears the old
                            // employee_list before refilling it.
                            case "选择参与门店":
                                location_list.clear();
                                StringBuilder locationCodes = new StringBuilder();
                                StringBuilder locationNames = new StringBuilder();
                                for (int i = 0; i < checkList.size(); i++) {
                                    locationCodes.append(",'").append(checkList.get(i).getCount()).append("'");
                                    locationNames.append("、").append(checkList.get(i).getDescription());

                                    location_list.add(new CheckBean.DataBean(checkList.get(i).getCount(), checkList.get(i).getDescription()));
                                }
                                // Choosing nothing leaves the code string and the text empty, and
                                // checkInfo rejects the empty text on save.
                                locationCodeList = locationCodes.length() > 0 ? locationCodes.substring(1, locationCodes.length()) : "";
                                String locations = locationNames.length() > 0 ? locationNames.substring(1, locationNames.length()) : "";
                                tvLocation.setText(locations);

                                initEmployeeList(locationCodeList);
                                break;

                            case "选择参与货品":
                                sort_list.clear();
                                StringBuilder sortCodes = new StringBuilder();
                                StringBuilder sortNames = new StringBuilder();
                                for (int i = 0; i < checkList.size(); i++) {
                                    sortCodes.append(",'").append(checkList.get(i).getCount()).append("'");
                                    sortNames.append("、").append(checkList.get(i).getDescription());

                                    sort_list.add(new CheckBean.DataBean(checkList.get(i).getCount(), checkList.get(i).getDescription()));
                                }
                                sortCodeList = sortCodes.length() > 0 ? sortCodes.substring(1, sortCodes.length()) : "";
                                String sorts = sortNames.length() > 0 ? sortNames.substring(1, sortNames.length()) : "";
                                tvSort.setText(sorts);
                                break;

                            case "选择参与员工":
                                employee_list.clear();
                                StringBuilder employeeCodes = new StringBuilder();
                                StringBuilder employeeNames = new StringBuilder();
                                for (int i = 0; i < checkList.size(); i++) {
                                    employeeCodes.append(",'").append(checkList.get(i).getCount()).append("'");
                                    employeeNames.append("、").append(checkList.get(i).getDescription());

                                    employee_list.add(new CheckBean.DataBean(checkList.get(i).getCount(), checkList.get(i).getDescription()));
                                }
                                employeeCodeList = employeeCodes.length() > 0 ? employeeCodes.substring(1, employeeCodes.length()) : "";
                                String employees = employeeNames.length() > 0 ? employeeNames.substring(1, employeeNames.length()) : "";
                                tvEmployee.setText(employees);
                                break;
                        }
                        break;

                    case R.id.ll_nothing:
                        break;
                }
                // Both buttons close the popup after their case has run.
                popWindow.dismiss();
            }
        };

        btnOk.setOnClickListener(listener);
        nothing.setOnClickListener(listener);

        // An ARGB color with alpha 0x50 over black, dimming the screen behind the popup content.
        ColorDrawable dw = new ColorDrawable(0x50000000);

        popWindow.setBackgroundDrawable(dw);
        //在底部显示
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * First step of the loading chain. Every parsed response, including the re-login branch, goes
     * on to getProductTypeInfo. Only a failed request stops the chain, and then initView never
     * runs and pbLoading is never hidden.
     */
    private void getAdminLocation() {
        apiService.getAdminLocation(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) {
                        // errcode "1" marks success. Data that is null or empty leaves
                        // locationList empty.
                        if (workingAreaBean.getErrcode().equals("1")) {

                            if (workingAreaBean.getData() != null && !workingAreaBean.getData().isEmpty()) {
                                locationDataBeans = new ArrayList<>();
                                locationDataBeans.addAll(workingAreaBean.getData());

                                for (int i = 0; i < locationDataBeans.size(); i++) {
                                    WorkingAreaBean.DataBean dataBean = locationDataBeans.get(i);
                                    // Description first and code second, both trimmed. initView
                                    // and initEmployeeList compare these codes with trimmed or
                                    // quote-stripped values.
                                    locationList.add(
                                            new KindOrStyleBean(
                                                    dataBean.getLocationdesc().trim(),
                                                    dataBean.getCode().trim(), false));
                                }
                            }


                        } else if (workingAreaBean.getErrmsg().contains("access token错误")) {
                            // Sends the user to log in again. The chain still continues below.
                            AccessToken.reLogin(AlterCheckActivity.this);

                        } else if (workingAreaBean.getErrmsg().equals("没有管理范围")) {
                            // The user has no management scope, so the user's own store is
                            // preselected in both the text and location_list, and initView keeps
                            // it.
                            String locationdesc = MyApplication.getLoginUser().locationdesc.trim();
                            tvLocation.setText(locationdesc);
                            location_list.add(new CheckBean.DataBean(MyApplication.getLoginUser().userlocation.trim(), locationdesc));

                        } else {
                            LoadingDialog.showErrorWithStatus(AlterCheckActivity.this, workingAreaBean.getErrmsg());
                        }

                        getProductTypeInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(AlterCheckActivity.this, "获取管理范围异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Second step. Builds sortList with a leading "全部" entry followed by every entry of type
     * "货品种类", taken from the local Sort table when it has rows and from the server otherwise. Both
     * paths then call getEmployeeInfo, except when the request fails.
     */
    private void getProductTypeInfo() {
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（库存核查管理）");
            // This local list shadows the field, so the field is reached as this.sortList.
            List<Sort> sortList = sortDao.queryBuilder().list();
            olderTypes = new ArrayList<>();
            KindOrStyleBean allBean = new KindOrStyleBean("全部", "全部", false);
            this.sortList.add(allBean);
            for (int i = 0; i < sortList.size(); i++) {
                Sort sort = sortList.get(i);
                if (sort.getType().equals("货品种类")) {
                    olderTypes.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(),
                            sort.getDescription(), sort.getItemcalmethod()));
                    this.sortList.add(new KindOrStyleBean(sort.getDescription(), sort.getCode(), false));
                }
            }

            getEmployeeInfo();

        } else {
            Log.d("localData", "调接口 -- 货品种类（库存核查管理）");
            apiService.getProductTypeInfo(sxUnionID, access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean oldMaterialBean) throws Exception {
                            if (oldMaterialBean.getErrcode().equals("1")) {

                                // On the server path "全部" is added only when data is non-empty. An
                                // empty answer leaves the goods choices empty.
                                if (oldMaterialBean.getData() != null && !oldMaterialBean.getData().isEmpty()) {
                                    olderTypes = new ArrayList<>();
                                    KindOrStyleBean allBean = new KindOrStyleBean("全部", "全部", false);
                                    sortList.add(allBean);
                                    for (int i = 0; i < oldMaterialBean.getData().size(); i++) {
                                        OldMaterialBean.DataBean dataBean = oldMaterialBean.getData().get(i);
                                        if (dataBean.getType().equals("货品种类")) {
                                            olderTypes.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(),
                                                    dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                            sortList.add(new KindOrStyleBean(dataBean.getDescription(), dataBean.getCode(), false));
                                        }
                                    }
                                }
                            } else {
                                LoadingDialog.showErrorWithStatus(AlterCheckActivity.this, oldMaterialBean.getErrmsg());
                            }

                            getEmployeeInfo();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(AlterCheckActivity.this, "获取种类异常：" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Third step. Loads every employee into employeeInfoBeans, from the local table when it has
     * rows and from the server otherwise, then calls initView. A server errcode other than "1"
     * still calls initView with an empty list, so the employee choices then hold only "全部".
     */
    private void getEmployeeInfo() {
        EmployeeAllInfoDao managerEmployeeInfoDao = EntityManager.getInstance().getEmployeeAllInfoDao();
        if (managerEmployeeInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 全公司员工信息（库存核查管理）");
            List<EmployeeAllInfo> employeeAllInfoList = managerEmployeeInfoDao.queryBuilder().list();
            employeeInfoBeans = new ArrayList<>();
            for (int i = 0; i < employeeAllInfoList.size(); i++) {
                EmployeeAllInfo employeeAllInfo = employeeAllInfoList.get(i);
                employeeInfoBeans.add(new EmployeeInfoBean.DataBean(employeeAllInfo.getLocation_code(),
                        employeeAllInfo.getEmployeeid(), employeeAllInfo.getDisplayname(), employeeAllInfo.getShiftgroup()));
            }

            initView();
        } else {
            Log.d("localData", "调接口 -- 全公司员工信息（库存核查管理）");
            apiService.getEmployeeInfoV2(sxUnionID, access_token, "", "否")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<EmployeeInfoBean>() {
                        @Override
                        public void accept(EmployeeInfoBean employeeInfoBean) throws Exception {
                            employeeInfoBeans = new ArrayList<>();
                            if (employeeInfoBean.getErrcode().equals("1")) {
                                employeeInfoBeans.addAll(employeeInfoBean.getData());
                            } else {
                                LoadingDialog.showErrorWithStatus(AlterCheckActivity.this, employeeInfoBean.getErrmsg());
                            }

                            initView();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(AlterCheckActivity.this, "获取员工异常：" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Rebuilds the employee choices for the given stores. "全部" comes first, then each employee
     * whose trimmed location code equals one of the stores, grouped in store order.
     * employeeInfoBeans has to be filled first.
     */
    private void initEmployeeList(String locationCodeList) {
        if (employeeList == null) return;
        employeeList.clear();
        KindOrStyleBean allBean = new KindOrStyleBean("全部", "全部", false);
        employeeList.add(allBean);
        // Strips the quotes and splits on commas, so "'S1','S2'" becomes S1 and S2, and S1's staff
        // are listed before S2's.
        String[] locationArray = locationCodeList.replace("'", "").split(",");

        for (int i = 0; i < locationArray.length; i++) {
            for (int j = 0; j < employeeInfoBeans.size(); j++) {
                EmployeeInfoBean.DataBean dataBean = employeeInfoBeans.get(j);
                if (dataBean.getLocation_code().trim().equals(locationArray[i])) {
                    employeeList.add(new KindOrStyleBean(dataBean.getDisplayname(), dataBean.getEmployeeid(), false));
                }
            }
        }

        // Clears the shown employees because earlier picks may not belong to the new stores.
        // initView refills the text right after. After a popup change the user has to pick again.
        tvEmployee.setText("");
    }

    /**
     * Opens a year-month-day picker that starts at the date in tvDate and writes the choice back
     * as yyyy/MM/dd. Start and end are picked separately, and their order is not checked.
     */
    private void dateSelector(final TextView tvDate) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        try {
            Date date = MyUtil.converToDate(tvDate.getText().toString());
            selectedDate.setTime(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        MyTimePickerView pvTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateString = formatter.format(date);
                tvDate.setText(dateString);
            }
        })
                .setDate(selectedDate)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .build();

        pvTime.show();
    }

    /**
     * Offers "每天" or one weekday. options1 indexes ways, so position 2 gives "周二".
     */
    private void setPeriod() {
        final List<String> ways = Arrays.asList("每天", "周一", "周二", "周三", "周四", "周五", "周六", "周日");
        final OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = ways.get(options1);
                tvPeriod.setText(tx);
            }
        })
                .setTitleText("请选择周期")
                .setContentTextSize(20)//设置滚轮文字大小
                .build();

        // Passing null for the second and third lists gives a single-column picker.
        pvOptions.setPicker(ways, null, null);
        pvOptions.show();
    }
}
