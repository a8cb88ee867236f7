/*
 * Builds a member filter screen. On creation it loads the stores the logged-in employee may
 * search, then member levels, follow-up employees and product kinds, each into a grid of toggles.
 * On confirm it packs every chosen condition into a string map for ScreeningResultActivity.
 * Loading is chained: getWorkingArea creates the API service and, on a usable answer, calls
 * getCustType and getFollowEmployee, and getCustType then calls getProductTypeInfo, so each later
 * call relies on the service and store list set earlier. Selection state lives in the select flag
 * of each bean in four shared lists, which the adapters display, initLocationOrSort reads and
 * resetView clears. Member levels and product kinds come from the local database when it has rows,
 * otherwise from the server.
 */
package com.welsatix.app.activitynew.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.CustType;
import com.welsatix.app.activity.sales.bean.CustTypeBean;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseLocationAdapter;
import com.welsatix.app.activitynew.member.adapter.ChooseCustTypeAdapter;
import com.welsatix.app.activitynew.member.adapter.ChooseTypeAdapter;
import com.welsatix.app.activitynew.member.adapter.FollowEmployeeAdapter;
import com.welsatix.app.activitynew.member.bean.FollowEmployeeBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.CustomerType;
import com.welsatix.app.dao.CustomerTypeDao;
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 会员筛选
 */

public class ScreeningMembersActivity extends BaseActivity {
    /**
     * The views below are bound by ButterKnife.bind in onCreate, so none of them may be used
     * before that call.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    /**
     * Grid of store choices, hidden until ll_location is tapped; it gets an adapter only after
     * getWorkingArea receives a usable answer.
     */
    @BindView(R.id.rv_location)
    RecyclerView rvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.rv_cust_type)
    RecyclerView rvCustType;
    @BindView(R.id.rv_kind)
    RecyclerView rvKind;
    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;
    /**
     * Range inputs are sent as raw text without parsing, so an empty or non-numeric entry is
     * passed on unchanged.
     */
    @BindView(R.id.et_start_age)
    EditText etStartAge;
    @BindView(R.id.et_end_age)
    EditText etEndAge;
    /**
     * Date fields hold the text written by dateSelector and are sent as is; an empty field sends
     * an empty string.
     */
    @BindView(R.id.tv_start_effective_date)
    TextView tvStartEffectiveDate;
    @BindView(R.id.tv_end_effective_date)
    TextView tvEndEffectiveDate;
    @BindView(R.id.tv_start_buy_date)
    TextView tvStartBuyDate;
    @BindView(R.id.tv_end_buy_date)
    TextView tvEndBuyDate;
    @BindView(R.id.tv_start_final_date)
    TextView tvStartFinalDate;
    @BindView(R.id.tv_end_final_date)
    TextView tvEndFinalDate;
    @BindView(R.id.et_start_buy_no)
    EditText etStartBuyNo;
    @BindView(R.id.et_end_buy_no)
    EditText etEndBuyNo;
    @BindView(R.id.et_start_buy_price)
    EditText etStartBuyPrice;
    @BindView(R.id.et_end_buy_price)
    EditText etEndBuyPrice;
    @BindView(R.id.et_start_marks)
    EditText etStartMarks;
    @BindView(R.id.et_end_marks)
    EditText etEndMarks;
    @BindView(R.id.et_start_use_marks)
    EditText etStartUseMarks;
    @BindView(R.id.et_end_use_marks)
    EditText etEndUseMarks;
    /**
     * Reset clears every condition, while OK sends the current ones; both are routed through
     * onClick.
     */
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * The two gender toggles store their value in the view's selected state; initLocationOrSort
     * turns that state into the gender parameter.
     */
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.tv_create_date_from)
    TextView tvCreateDateFrom;
    @BindView(R.id.tv_create_date_to)
    TextView tvCreateDateTo;

    /**
     * Login identity copied in onCreate; it is sent with every request and placed in the result
     * map.
     */
    private String sxunionid, access_token;
    /**
     * Created in getWorkingArea and reused by every later request, so those requests must run only
     * after it.
     */
    private NewApiService newApiService;
    /**
     * Replaced by the trimmed access text of the permission when one exists, and sent unchanged as
     * can_viewall.
     */
    private String can_viewall = "false";//可以搜寻所有会员
    /**
     * Whether the store grid is expanded; it is flipped by ll_location and forced to false by
     * resetView.
     */
    private boolean isLocation = false;
    /**
     * Backing lists shared with the adapters; each bean's select flag is the selection and is
     * flipped in place by item clicks.
     */
    private List<WorkingAreaBean.DataBean> locationDataBeans;
    private List<CustTypeBean.DataBean> memberTypeDataBeans;
    private List<FollowEmployeeBean.DataBean> followEmployeeBeans;
    /**
     * Holds only product kinds whose type is 货品种类; initLocationOrSort reads it into sortList.
     */
    private List<OldMaterialBean.DataBean> olderTypes;
    private FollowEmployeeAdapter followEmployeeAdapter;
    private ChooseLocationAdapter locationAdapter;
    private ChooseCustTypeAdapter chooseCustTypeAdapter;
    private ChooseTypeAdapter chooseTypeAdapter;
    private ArrayList<CustType> custTypes;

    /**
     * Quoted, comma-joined codes of every store the user may search, for example 'S1','S2'; used
     * as the default store filter and as the store argument of the follow-employee request.
     */
    private String locationList = "";//传入的value
    /**
     * Store filter actually sent; it equals locationList unless some stores are selected.
     */
    private String locationCodeList = "";//传出去的value
    /**
     * Built by initLocationOrSort as quoted, comma-joined codes, and empty when nothing is chosen.
     */
    private String sortList = "";
    private String memberTypeList = "";
    private String gender = "";
    /**
     * Set to true only when getWorkingArea gets errcode 1; it decides whether store codes are read
     * through getCode or getAread.
     */
    private boolean isManage = false;
    /**
     * Unquoted, comma-joined employee ids, for example 12,15.
     */
    private String followEmployeeIds = "";

    /**
     * Binds the views, reads the login user and the search-all permission, then starts the loading
     * chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening_members);
        ButterKnife.bind(this);
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        // The lists exist before any request, so the callbacks can add to them and resetView can
        // loop over them even if nothing loaded.
        locationDataBeans = new ArrayList<>();
        memberTypeDataBeans = new ArrayList<>();
        followEmployeeBeans = new ArrayList<>();
        olderTypes = new ArrayList<>();

        // A null permission leaves can_viewall at its default false.
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_可以搜寻所有会员");
        if (permission != null)
            can_viewall = permission.getAccess().trim();

        // Starts the chain; every grid on the screen is filled from its callbacks.
        getWorkingArea();

    }

    /**
     * One handler for every tappable view: date fields open a picker, the gender and store headers
     * toggle state, and btn_ok builds the query.
     */
    @OnClick({R.id.tv_create_date_from, R.id.tv_create_date_to, R.id.tv_man, R.id.tv_woman, R.id.ll_back, R.id.ll_location, R.id.tv_start_effective_date, R.id.tv_end_effective_date, R.id.tv_start_buy_date, R.id.tv_end_buy_date, R.id.tv_start_final_date, R.id.tv_end_final_date, R.id.btn_reset, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_location:
                // Each tap swaps between showing the store grid with an up arrow and hiding it
                // with a down arrow.
                if (!isLocation) {
                    isLocation = true;
                    rvLocation.setVisibility(View.VISIBLE);
                    ivLocation.setImageResource(R.mipmap.ic_gray_up);
                } else {
                    isLocation = false;
                    rvLocation.setVisibility(View.GONE);
                    ivLocation.setImageResource(R.mipmap.ic_gray_down);
                }
                break;
            case R.id.tv_start_effective_date:
                dateSelector(tvStartEffectiveDate);
                break;
            case R.id.tv_end_effective_date:
                dateSelector(tvEndEffectiveDate);
                break;
            case R.id.tv_start_buy_date:
                dateSelector(tvStartBuyDate);
                break;
            case R.id.tv_end_buy_date:
                dateSelector(tvEndBuyDate);
                break;
            case R.id.tv_start_final_date:
                dateSelector(tvStartFinalDate);
                break;
            case R.id.tv_end_final_date:
                dateSelector(tvEndFinalDate);
                break;
            case R.id.btn_reset:
                resetView();
                break;
            case R.id.btn_ok:
                //整理已选的筛选条件
                initLocationOrSort();
                // initLocationOrSort just above must run first, because the store, level, kind,
                // employee and gender fields used here are refreshed only there; every value is a
                // String, empty when its field is blank.
                Map<String, String> map = new HashMap();
                map.put("sxUnionID", sxunionid);
                map.put("access_token", access_token);
                map.put("can_viewall", can_viewall);//可以搜寻所有会员
                map.put("location_list", locationCodeList);//门店
                map.put("member_type", memberTypeList);//会员级别
                map.put("gender", gender);//性别
                // Text inputs are read straight from the views, so the map holds exactly what is
                // on screen at the moment of the tap.
                map.put("age_from", etStartAge.getText().toString());
                map.put("age_to", etEndAge.getText().toString());
                map.put("birthday_from", tvStartEffectiveDate.getText().toString());
                map.put("birthday_to", tvEndEffectiveDate.getText().toString());
                map.put("buydate_from", tvStartBuyDate.getText().toString());
                map.put("buydate_to", tvEndBuyDate.getText().toString());
                map.put("lastbuydate_from", tvStartFinalDate.getText().toString());
                map.put("lastbuydate_to", tvEndFinalDate.getText().toString());
                map.put("buytimes_from", etStartBuyNo.getText().toString());
                map.put("buytimes_to", etEndBuyNo.getText().toString());
                map.put("buyamounts_from", etStartBuyPrice.getText().toString());
                map.put("buyamounts_to", etEndBuyPrice.getText().toString());
                map.put("ttlmarks_from", etStartMarks.getText().toString());
                map.put("ttlmarks_to", etEndMarks.getText().toString());
                map.put("avamarks_from", etStartUseMarks.getText().toString());
                map.put("avamarks_to", etEndUseMarks.getText().toString());
                map.put("buy_sortlist", sortList);//品种类别
                map.put("follow_employeeids", followEmployeeIds);//跟进员工
                map.put("createdate_from",tvCreateDateFrom.getText().toString());
                map.put("createdate_to", tvCreateDateTo.getText().toString());

                // Logs every parameter except access_token under the tag 会员筛选.
                Log.d("会员筛选", "sxUnionID = " + sxunionid +
                        "\ncan_viewall = " + can_viewall +
                        "\nlocation_list = " + locationCodeList +
                        "\nmember_type = " + memberTypeList +
                        "\ngender = " + gender +
                        "\nage_from = " + etStartAge.getText().toString() +
                        " — age_to = " + etEndAge.getText().toString() +
                        "\nbirthday_from = " + tvStartEffectiveDate.getText().toString() +
                        " — birthday_to = " + tvEndEffectiveDate.getText().toString() +
                        "\nbuydate_from = " + tvStartBuyDate.getText().toString() +
                        " — buydate_to = " + tvEndBuyDate.getText().toString() +
                        "\nlastbuydate_from = " + tvStartFinalDate.getText().toString() +
                        " — tvEndFinalDate = " + tvEndFinalDate.getText().toString() +
                        "\nbuytimes_from = " + etStartBuyNo.getText().toString() +
                        " — buytimes_to = " + etEndBuyNo.getText().toString() +
                        "\nbuyamounts_from = " + etStartBuyPrice.getText().toString() +
                        " — buyamounts_to = " + etEndBuyPrice.getText().toString() +
                        "\nttlmarks_from = " + etStartMarks.getText().toString() +
                        " — ttlmarks_to = " + etEndMarks.getText().toString() +
                        "\navamarks_from = " + etStartUseMarks.getText().toString() +
                        " — avamarks_to = " + etEndUseMarks.getText().toString() +
                        "\nbuy_sortlist = " + sortList +
                        "\nfollow_employeeids = " + followEmployeeIds +
                        "\ncreatedate_from = " + tvCreateDateFrom.getText().toString() +
                        "\ncreatedate_to = " + tvCreateDateTo.getText().toString());

                // HashMap is Serializable, so the cast lets the whole map travel as one extra
                // under the key map; this screen is not finished, so the user can come back and
                // change the filters.
                Intent intent = new Intent(this, ScreeningResultActivity.class);
                intent.putExtra("map", (Serializable) map);
                startActivity(intent);
                break;
            case R.id.tv_man:
                // The toggles are independent; having both on yields the same gender parameter as
                // having both off.
                tvMan.setSelected(!tvMan.isSelected());
                break;
            case R.id.tv_woman:
                tvWoman.setSelected(!tvWoman.isSelected());
                break;
            case R.id.tv_create_date_from:
                dateSelector(tvCreateDateFrom);
                break;
            case R.id.tv_create_date_to:
                dateSelector(tvCreateDateTo);
                break;
        }
    }

    /**
     * Returns every filter to its empty state: collapses the store grid, clears all four selection
     * lists and every text field, and restores the store filter to the full locationList.
     */
    private void resetView() {
        isLocation = false;
        rvLocation.setVisibility(View.GONE);
        ivLocation.setImageResource(R.mipmap.ic_gray_down);
        // Falls back to all searchable stores rather than to an empty string, matching the default
        // used by initLocationOrSort.
        locationCodeList = locationList;
        memberTypeList = "";
        sortList = "";
        followEmployeeIds = "";
        gender = "";

        tvMan.setSelected(false);
        tvWoman.setSelected(false);

        for (int i = 0; i < locationDataBeans.size(); i++) {
            locationDataBeans.get(i).setSelect(false);
        }
        // Adapters stay null until their lists load, so each refresh is guarded; the loops above
        // still run over whatever rows exist.
        if (locationAdapter!=null){
            locationAdapter.notifyDataSetChanged();
        }

        for (int i = 0; i < memberTypeDataBeans.size(); i++) {
            memberTypeDataBeans.get(i).setSelect(false);
        }
        if (chooseCustTypeAdapter!=null){
            chooseCustTypeAdapter.notifyDataSetChanged();
        }

        for (int i = 0; i < olderTypes.size(); i++) {
            olderTypes.get(i).setSelect(false);
        }
        if (chooseTypeAdapter!=null){
            chooseTypeAdapter.notifyDataSetChanged();
        }

        for (int i = 0; i < followEmployeeBeans.size(); i++) {
            followEmployeeBeans.get(i).setSelect(false);
        }
        if (followEmployeeAdapter!=null){
            followEmployeeAdapter.notifyDataSetChanged();
        }

        etStartAge.setText("");
        etEndAge.setText("");
        tvStartEffectiveDate.setText("");
        tvEndEffectiveDate.setText("");
        tvStartBuyDate.setText("");
        tvEndBuyDate.setText("");
        tvStartFinalDate.setText("");
        tvEndFinalDate.setText("");
        etStartBuyNo.setText("");
        etEndBuyNo.setText("");
        etStartBuyPrice.setText("");
        etEndBuyPrice.setText("");
        etStartMarks.setText("");
        etEndMarks.setText("");
        etStartUseMarks.setText("");
        etEndUseMarks.setText("");
        tvCreateDateFrom.setText("");
        tvCreateDateTo.setText("");
    }

    /**
     * Rebuilds the store, level, kind, employee and gender parameters from the current selections,
     * resetting each one first so that a deselection made since the last tap is not kept.
     */
    private void initLocationOrSort() {
        locationCodeList = locationList;
        memberTypeList = "";
        sortList = "";
        followEmployeeIds = "";
        gender = "";

        // Both or neither toggle selected gives an empty gender, while a single one gives its
        // quoted value; for example, only tvMan selected gives '男'.
        if (tvMan.isSelected() && tvWoman.isSelected()) {
            gender = "";
        } else if (tvMan.isSelected()) {
            gender = "'男'";
        } else if (tvWoman.isSelected()) {
            gender = "'女'";
        }

        //处理地点筛选
        StringBuilder building = new StringBuilder();
        for (int i = 0; i < locationDataBeans.size(); i++) {
            // Stores from an errcode 1 answer are read through getCode; the single fallback store
            // built in getWorkingArea is read through getAread, because isManage stays false on
            // that path.
            String code = isManage ? locationDataBeans.get(i).getCode().trim() : locationDataBeans.get(i).getAread().trim();
            if (locationDataBeans.get(i).isSelect()) {
                // Each chosen code is appended in quotes with a leading comma.
                building.append(",'" + code + "'");
            }
        }
        // Dropping the first character removes the leading comma: selecting S1 and S2 builds
        // ,'S1','S2' and sends 'S1','S2'; with nothing selected, the default locationList is kept.
        if (!building.toString().equals(""))
            locationCodeList = building.toString().substring(1, building.length());

        //会员级别
        StringBuilder building1 = new StringBuilder();
        // Member levels are joined the same way from getCustType; the result stays empty when none
        // is chosen.
        for (int i = 0; i < memberTypeDataBeans.size(); i++) {
            String code = memberTypeDataBeans.get(i).getCustType().trim();
            if (memberTypeDataBeans.get(i).isSelect()) {
                building1.append(",'" + code + "'");
            }
        }
        if (!building1.toString().equals(""))
            memberTypeList = building1.toString().substring(1, building1.length());

        //品种类别
        StringBuilder building2 = new StringBuilder();
        // Product kinds are joined the same way from getCode.
        for (int i = 0; i < olderTypes.size(); i++) {
            String code = olderTypes.get(i).getCode().trim();
            if (olderTypes.get(i).isSelect()) {
                building2.append(",'" + code + "'");
            }
        }
        if (!building2.toString().equals(""))
            sortList = building2.toString().substring(1, building2.length());

        //跟进员工
        StringBuilder building3 = new StringBuilder();
        // Employee ids are joined without quotes, so ids 12 and 15 give 12,15.
        for (int i = 0; i < followEmployeeBeans.size(); i++) {
            String code = followEmployeeBeans.get(i).getEmployeeid().trim();
            if (followEmployeeBeans.get(i).isSelect()) {
                building3.append("," + code);
            }
        }
        if (!building3.toString().equals(""))
            followEmployeeIds = building3.toString().substring(1, building3.length());
    }

    /**
     * Requests the stores the logged-in employee manages, then fills the store grid and continues
     * the chain; the work runs on a new thread and the answer is handled on the main thread, so
     * views can be changed in the callback.
     */
    private void getWorkingArea() {
        // The service created here is reused by getFollowEmployee, getCustType and
        // getProductTypeInfo.
        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        newApiService.getSalesLocation(sxunionid, access_token, MyApplication.getLoginUser().employeeid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                        // errcode 1 means the employee has a managed store list, so isManage is
                        // set and store codes come from getCode.
                        if (workingAreaBean.getErrcode().equals("1")) {
                            isManage = true;
                            locationDataBeans.addAll(workingAreaBean.getData());
                            StringBuilder buildin = new StringBuilder();
                            // Joins every returned code into locationList, quoting each one and
                            // putting a comma before all but the first; for example, S1 and S2
                            // give 'S1','S2'.
                            for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                String code = workingAreaBean.getData().get(i).getCode().trim();
                                if (i == 0) {
                                    buildin.append("'" + code + "'");
                                } else {
                                    buildin.append(",'" + code + "'");
                                }
                            }
                            locationList = buildin.toString();
                            //管理的门店
                            locationCodeList = locationList;

                            // The grid has two columns; tapping a store flips its select flag and
                            // redraws the grid.
                            rvLocation.setLayoutManager(new GridLayoutManager(ScreeningMembersActivity.this, 2));
                            locationAdapter = new ChooseLocationAdapter(R.layout.item_filter, locationDataBeans);
                            rvLocation.setAdapter(locationAdapter);
                            locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    locationDataBeans.get(position).setSelect(!locationDataBeans.get(position).isSelect());
                                    adapter.notifyDataSetChanged();
                                }
                            });

                            // Both calls depend on newApiService and locationList set above, so
                            // they are made only here and in the fallback branch.
                            getCustType();
                            getFollowEmployee();
                        } else if (workingAreaBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(ScreeningMembersActivity.this);
                        } else if (workingAreaBean.getErrmsg().equals("没有管理范围")) {
                            String location = MyApplication.getLoginUser().userlocation.trim();
                            String locationdesc = MyApplication.getLoginUser().locationdesc.trim();
                            locationDataBeans.add(new WorkingAreaBean.DataBean(location, locationdesc));

                            locationList = "'" + location + "'";
                            //管理的门店
                            locationCodeList = locationList;

                            rvLocation.setLayoutManager(new GridLayoutManager(ScreeningMembersActivity.this, 2));
                            locationAdapter = new ChooseLocationAdapter(R.layout.item_filter, locationDataBeans);
                            rvLocation.setAdapter(locationAdapter);
                            locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    locationDataBeans.get(position).setSelect(!locationDataBeans.get(position).isSelect());
                                    adapter.notifyDataSetChanged();
                                }
                            });

                            getCustType();
                            getFollowEmployee();
                        } else {
                            // Any other error only shows its message, and the later lists are not
                            // requested.
                            LoadingDialog.showErrorWithStatus(ScreeningMembersActivity.this, workingAreaBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport failures show the throwable's message and also stop the chain.
                        LoadingDialog.showErrorWithStatus(ScreeningMembersActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * 获取跟进员工列表
     */
    private void getFollowEmployee() {
        // Asks for the employees of the stores in locationList, so it must run after locationList
        // is built.
        newApiService.getFollowEmployee(sxunionid, access_token, locationList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowEmployeeBean>() {
                    @Override
                    public void accept(FollowEmployeeBean followEmployeeBean) throws Exception {
                        if (followEmployeeBean.getErrcode().equals("1")) {
                            followEmployeeBeans.addAll(followEmployeeBean.getData());
                            // The grid gets an adapter only when more than one employee comes
                            // back; with one or none, followEmployeeAdapter stays null and nothing
                            // can be selected, although the rows are still kept in
                            // followEmployeeBeans.
                            if (followEmployeeBean.getData().size() > 1) {
                                rvFollow.setLayoutManager(new GridLayoutManager(ScreeningMembersActivity.this, 3));
                                followEmployeeAdapter = new FollowEmployeeAdapter(R.layout.item_filter, followEmployeeBeans);
                                rvFollow.setAdapter(followEmployeeAdapter);
                                followEmployeeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        followEmployeeBeans.get(position).setSelect(!followEmployeeBeans.get(position).isSelect());
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            // Errors here show a toast and do not affect the level and kind loads.
                            ToastUtils.displayToast2(ScreeningMembersActivity.this, followEmployeeBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast2(ScreeningMembersActivity.this, "获取跟进员工异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 获取会员级别
     */
    private void getCustType() {
        // Uses the cached member levels when the local table has any row, and the server
        // otherwise; either way, getProductTypeInfo runs next only after member levels are
        // obtained.
        CustomerTypeDao customerTypeDao = EntityManager.getInstance().getCustomerTypeDao();
        if (customerTypeDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 会员级别（会员筛选）");
            List<CustomerType> list = customerTypeDao.queryBuilder().list();
            for (int i = 0; i < list.size(); i++) {
                CustomerType customerType = list.get(i);
                // Each stored row becomes a bean built from its getCustType and getDefaultCustType
                // values.
                CustTypeBean.DataBean dataBean = new CustTypeBean.DataBean(false,customerType.getCustType(),customerType.getDefaultCustType());
                memberTypeDataBeans.add(dataBean);
            }
            // The grid has three columns; tapping a level flips its select flag and redraws the
            // grid.
            rvCustType.setLayoutManager(new GridLayoutManager(ScreeningMembersActivity.this, 3));
            chooseCustTypeAdapter = new ChooseCustTypeAdapter(R.layout.item_filter, memberTypeDataBeans);
            rvCustType.setAdapter(chooseCustTypeAdapter);
            chooseCustTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    memberTypeDataBeans.get(position).setSelect(!memberTypeDataBeans.get(position).isSelect());
                    adapter.notifyDataSetChanged();
                }
            });
            getProductTypeInfo();
        } else {
            Log.d("localData", "调接口 -- 会员级别（会员筛选）");
            newApiService.getCustType(sxunionid, access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CustTypeBean>() {
                        @Override
                        public void accept(CustTypeBean custTypeBean) throws Exception {
                            // An empty data list leaves the level grid without an adapter, yet
                            // getProductTypeInfo still runs.
                            if (custTypeBean.getErrcode().equals("1")) {
                                memberTypeDataBeans.addAll(custTypeBean.getData());
                                if (custTypeBean.getData().size() > 0) {
                                    rvCustType.setLayoutManager(new GridLayoutManager(ScreeningMembersActivity.this, 3));
                                    chooseCustTypeAdapter = new ChooseCustTypeAdapter(R.layout.item_filter, memberTypeDataBeans);
                                    rvCustType.setAdapter(chooseCustTypeAdapter);
                                    chooseCustTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            memberTypeDataBeans.get(position).setSelect(!memberTypeDataBeans.get(position).isSelect());
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                                getProductTypeInfo();
                            } else {
                                // A server error shows its message and skips the product kinds.
                                LoadingDialog.showErrorWithStatus(ScreeningMembersActivity.this, custTypeBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A transport failure also skips the product kinds and shows a fixed
                            // message.
                            LoadingDialog.showErrorWithStatus(ScreeningMembersActivity.this, "获取会员级别失败");
                        }
                    });
        }
    }

    /**
     * 获取品种列表
     */
    private void getProductTypeInfo() {
        // Uses the same cache-first pattern for product kinds; on either path, only entries whose
        // type is 货品种类 are shown.
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（会员筛选）");
            List<Sort> list = sortDao.queryBuilder().list();
            // The loading dialog is dismissed on the cache path and on the server success path,
            // since this is the last step of the chain.
            LoadingDialog.dismiss();
            for (int i = 0; i < list.size(); i++) {
                Sort sort = list.get(i);
                if (sort.getType().equals("货品种类")) {
                    // Cached rows are copied field by field into new beans, so toggling select
                    // changes these beans and not the Sort entities.
                    OldMaterialBean.DataBean dataBean = new OldMaterialBean.DataBean();
                    dataBean.setSelect(false);
                    dataBean.setType(sort.getType());
                    dataBean.setMajorclass(sort.getMajorclass());
                    dataBean.setCode(sort.getCode());
                    dataBean.setDescription(sort.getDescription());
                    dataBean.setItemcalmethod(sort.getItemcalmethod());
                    olderTypes.add(dataBean);
                }
            }
            rvKind.setLayoutManager(new GridLayoutManager(ScreeningMembersActivity.this, 3));
            chooseTypeAdapter = new ChooseTypeAdapter(R.layout.item_filter, olderTypes);
            rvKind.setAdapter(chooseTypeAdapter);
            chooseTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    olderTypes.get(position).setSelect(!olderTypes.get(position).isSelect());
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            Log.d("localData", "调接口 -- 货品种类（会员筛选）");
            newApiService.getProductTypeInfo(sxunionid, access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean response) throws Exception {
                            // This endpoint is treated as failed on errcode 0 and as successful on
                            // any other value, unlike the earlier requests, which test for 1.
                            if (response.getErrcode().equals("0")) {
                                LoadingDialog.showErrorWithStatus(ScreeningMembersActivity.this, response.getErrmsg());
                            } else {
                                LoadingDialog.dismiss();
                                // A null or empty list leaves the kind grid without an adapter,
                                // although the dialog is already dismissed.
                                if (response.getData() != null && !response.getData().isEmpty()) {
                                    for (int i = 0; i < response.getData().size(); i++) {
                                        OldMaterialBean.DataBean t = response.getData().get(i);
                                        //根据类型名称筛选出所需要的
                                        if (t.getType().equals("货品种类"))
                                            olderTypes.add(t);
                                    }
                                    rvKind.setLayoutManager(new GridLayoutManager(ScreeningMembersActivity.this, 3));
                                    chooseTypeAdapter = new ChooseTypeAdapter(R.layout.item_filter, olderTypes);
                                    rvKind.setAdapter(chooseTypeAdapter);
                                    chooseTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            olderTypes.get(position).setSelect(!olderTypes.get(position).isSelect());
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A transport failure shows its message prefixed with 获取种类异常.
                            LoadingDialog.showErrorWithStatus(ScreeningMembersActivity.this, "获取种类异常：" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Opens a year-month-day picker set to the date already shown in tvDate and writes the chosen
     * date back in yyyy-MM-dd form, so start and end fields are filled independently.
     */
    private void dateSelector(final TextView tvDate) {
        // Declared final so the anonymous listener below can use it.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // If the current text cannot be converted, the exception is printed and the picker opens
        // on the current date held by the calendar.
        try {
            Date date = MyUtil.converToDate(tvDate.getText().toString());
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyTimePickerView pvTime = new MyTimePickerView.Builder(ScreeningMembersActivity.this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date replaces the field's text and becomes the value that btn_ok
                // sends.
                String time = formatter.format(date);
                tvDate.setText(time);
            }
        }).setDate(calendar)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)//背景颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        // A new picker is built on every tap, so each field opens at its own current value.
        pvTime.show();
    }
}
