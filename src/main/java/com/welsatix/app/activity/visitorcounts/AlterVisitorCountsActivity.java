/*
 * Loads one saved visitor-reception record passed in the launching intent, fills the edit form
 * from it, lets the user change counts, status, customer details, touched goods, styles, reasons,
 * purposes, channel and assistant, and posts the whole form back to the server. onCreate binds the
 * views, runs initView on the record, then starts three independent requests (working areas,
 * employees, settings) whose callbacks fill the pick lists and restore the record's earlier
 * choices. State lives in shared fields (status, customerId, staffId, locationCode,
 * kindOrStyleBeans and the selectable bean lists) that pickers and popups write into. alterVisitor
 * reads those fields, calls parseJsonData to rebuild jsonData, and sends everything through
 * editReceiveLogV5.
 */
package com.welsatix.app.activity.visitorcounts;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.MemberBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activity.visitorcounts.adapter.KindAdapter;
import com.welsatix.app.activity.visitorcounts.adapter.KindOrStyleAdapter;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;
import com.welsatix.app.activity.visitorcounts.bean.ReceiveSetBean;
import com.welsatix.app.activity.visitorcounts.bean.SaveReceiveLogBean;
import com.welsatix.app.activity.visitorcounts.bean.SingleReceiveLogBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 修改客流量信息页面
 */

public class AlterVisitorCountsActivity extends BaseActivity {
    /**
     * Every bound view from here down to llDeputyPin is assigned by ButterKnife.bind in onCreate,
     * so none of them may be touched before that call runs.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_visit_date)
    LinearLayout llVisitDate;
    @BindView(R.id.tv_visit_date)
    TextView tvVisitDate;
    @BindView(R.id.ll_new_subtract)
    LinearLayout llNewSubtract;
    @BindView(R.id.ll_new_add)
    LinearLayout llNewAdd;
    @BindView(R.id.tv_new_num)
    TextView tvNewNum;
    @BindView(R.id.tv_old_num)
    TextView tvOldNum;
    @BindView(R.id.ll_old_subtract)
    LinearLayout llOldSubtract;
    @BindView(R.id.ll_old_add)
    LinearLayout llOldAdd;
    @BindView(R.id.ll_return_subtract)
    LinearLayout llReturnSubtract;
    @BindView(R.id.ll_return_add)
    LinearLayout llReturnAdd;
    @BindView(R.id.tv_return_num)
    TextView tvReturnNum;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.ll_style_info)
    LinearLayout llStyleInfo;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_buy_qty)
    LinearLayout llBuyQty;
    @BindView(R.id.tv_buy_qty)
    TextView tvBuyQty;
    @BindView(R.id.ll_buy_amount)
    LinearLayout llBuyAmount;
    @BindView(R.id.tv_buy_amount)
    TextView tvBuyAmount;
    @BindView(R.id.ll_reason_buy)
    LinearLayout llReasonBuy;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_potential)
    TextView tvPotential;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_un_finish)
    TextView tvUnFinish;
    @BindView(R.id.tv_reason_buy)
    TextView tvReasonBuy;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.tv_visitor_sex)
    TextView tvVisitorSex;
    @BindView(R.id.iv_new_subtract)
    ImageView ivNewSubtract;
    @BindView(R.id.iv_new_add)
    ImageView ivNewAdd;
    @BindView(R.id.iv_old_subtract)
    ImageView ivOldSubtract;
    @BindView(R.id.iv_old_add)
    ImageView ivOldAdd;
    @BindView(R.id.iv_return_subtract)
    ImageView ivReturnSubtract;
    @BindView(R.id.iv_return_add)
    ImageView ivReturnAdd;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.ll_new_visitor)
    LinearLayout llNewVisitor;
    @BindView(R.id.ll_old_visitor)
    LinearLayout llOldVisitor;
    @BindView(R.id.ll_return_visitor)
    LinearLayout llReturnVisitor;
    @BindView(R.id.switch_additional_sales)
    Switch switchAdditionalSales;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_visitor_age)
    LinearLayout llVisitorAge;
    @BindView(R.id.tv_visitor_age)
    TextView tvVisitorAge;
    @BindView(R.id.ll_visitor_sex)
    LinearLayout llVisitorSex;
    @BindView(R.id.ll_visitor_relation)
    LinearLayout llVisitorRelation;
    @BindView(R.id.tv_visitor_relation)
    TextView tvVisitorRelation;
    @BindView(R.id.ll_visitor_address)
    LinearLayout llVisitorAddress;
    @BindView(R.id.tv_visitor_address)
    TextView tvVisitorAddress;
    @BindView(R.id.ll_additional_sales)
    LinearLayout llAdditionalSales;
    @BindView(R.id.tv_additional_sales)
    TextView tvAdditionalSales;
    @BindView(R.id.et_visitor_name)
    EditText etVisitorName;
    @BindView(R.id.et_visitor_phone)
    EditText etVisitorPhone;
    @BindView(R.id.et_visitor_wx)
    EditText etVisitorWx;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.tv_deputy_pin)
    TextView tvDeputyPin;
    @BindView(R.id.ll_deputy_pin)
    LinearLayout llDeputyPin;
    /**
     * Created in onCreate after initView has run; initView makes no request, so that order is
     * fine.
     */
    private NewApiService apiService;
    /**
     * These four values are read from the logged-in user when the activity object is constructed,
     * before onCreate; all requests reuse the same credentials.
     */
    private String sxUnionID = MyApplication.getLoginUser().sxunionid;
    private String access_token = MyApplication.getLoginUser().access_token;
    private String employeeId = MyApplication.getLoginUser().employeeid;
    /**
     * Starts as the user's own location, is replaced by the record's location in initView, and may
     * be replaced again by the shop popup; alterVisitor sends whichever value was written last.
     */
    private String locationCode = MyApplication.getLoginUser().userlocation.trim();
    /**
     * Written by initView from the record and by setStatus on each status tap; sent as-is, so a
     * value that matches no setStatus case is still submitted unchanged.
     */
    private String status = "";
    /**
     * Scratch fields that the getSetting loop overwrites for each settings entry.
     */
    private String type, description;
    private List<String> sexList = new ArrayList<>();
    /**
     * The three labels shown by the add-on sales picker; initView maps the stored value to one of
     * them and alterVisitor maps the label back.
     */
    private List<String> additionalList = new ArrayList<>();
    /*PopupWindow*/
    private PopupWindow popWindow;
    /**
     * Kept as a field so the item-click and outside-area handlers in showChannelPopWindow can
     * close the popup they belong to.
     */
    private PopupWindow channelPopWindow;
    /**
     * Built in onCreate and used only by dateSelector, so the picked time is shown as "yyyy/MM/dd
     * HH:mm".
     */
    private SimpleDateFormat formatter;
    /**
     * Comes from the launching intent and is sent as "IDNo" to identify the record being edited.
     */
    private String idNo;
    /**
     * The plain string lists below feed the option pickers or the empty checks in onClick; all of
     * them are filled by getSetting.
     */
    private List<String> ageList = new ArrayList<>();
    private List<String> relationList = new ArrayList<>();
    private List<String> addressList = new ArrayList<>();
    private List<String> kindList = new ArrayList<>();
    private List<String> styleList = new ArrayList<>();
    private List<String> reasonList = new ArrayList<>();
    private List<String> purposeList = new ArrayList<>();
    private List<String> qtyList = new ArrayList<>();
    private List<String> amountList = new ArrayList<>();
    private List<String> channelList = new ArrayList<>();
    /**
     * Each bean list parallels the string list of the same settings type and carries a select flag
     * the popups toggle; parseJsonData reads the flags when saving.
     */
    private List<KindOrStyleBean> kindBeans = new ArrayList<>();
    private List<KindOrStyleBean> styleBeans = new ArrayList<>();
    private List<KindOrStyleBean> reasonBeans = new ArrayList<>();
    private List<KindOrStyleBean> purposeBeans = new ArrayList<>();
    private List<KindOrStyleBean> qtyBeans = new ArrayList<>();
    private List<KindOrStyleBean> amountBeans = new ArrayList<>();
    private List<KindOrStyleBean> channelBeans = new ArrayList<>();
    /**
     * Built in the same loop and order as shopList, so position i of the location popup maps to
     * dataBeansList entry i.
     */
    private List<WorkingAreaBean.DataBean> dataBeansList;
    /**
     * Stays null until getWorkingArea succeeds; the shop click checks for null before opening the
     * popup.
     */
    private List<String> shopList;
    /**
     * staffList and employeeList are filled together with a blank entry at index 0, so a picker
     * position indexes both lists and picking the blank gives an empty staffId.
     */
    private List<String> staffList = new ArrayList<>();
    private ArrayList<Employee> employeeList;
    private EmployeeBean.DataBean eDataBean;
    /**
     * Empty unless the record's salesass matches a loaded employee or the user picks one in
     * showEmployee.
     */
    private String staffId = "";
    /**
     * Taken from the record in initView and replaced when a member comes back from the search
     * screen.
     */
    private String customerId = "";
    // 是否附加推销
    private String isAppend = "是", append = "";
    // 接触货品/接触款式/不购买原因/购买目的
    private String jsonData = "{\"data\":[{\"接触货品\":{}},{\"接触款式\":[]},{\"不购买原因\":[]},{\"购买目的\":[]}]}";
    /**
     * The touched-goods rows shown in rvSort, each a description plus a count kept as a string;
     * filled from the record, extended by the category popup, changed by the row buttons and read
     * by parseJsonData.
     */
    private List<KindOrStyleBean> kindOrStyleBeans = new ArrayList<>();
    /**
     * Replaced with a new instance whenever a category row is added, together with its row-click
     * handler.
     */
    private KindAdapter kindAdapter;
    /**
     * The record passed in the intent; initView and kindAndStyleAndReason both read it, and only
     * its first data entry is used.
     */
    private SingleReceiveLogBean receiveLogBean;
    private SingleReceiveLogBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_visitor);
        ButterKnife.bind(this);
        // The intent must carry "receiveLogBean", because initView dereferences it right away.
        receiveLogBean = (SingleReceiveLogBean) getIntent().getSerializableExtra("receiveLogBean");
        idNo = getIntent().getStringExtra("idNo");
        // Only the layout manager is set here; rvSort gets its adapter later, once the settings
        // have loaded or a category is added.
        rvSort.setLayoutManager(new LinearLayoutManager(this));
        // Must run before the three requests below, because the employee callback reads
        // dataBean.salesass and the working-area callback compares against the locationCode that
        // initView sets.
        initView();
        formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Fixed choices for the sex picker; this is why the sex click needs no empty check.
        sexList.add("男");
        sexList.add("女");
        // Label order here sets the order in the add-on sales picker.
        additionalList.add("未推销");
        additionalList.add("未成功");
        additionalList.add("成功");
        switchAdditionalSales.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAppend = "是";
                } else {
                    isAppend = "否";
                }
            }
        });
        // The three requests run at the same time and may finish in any order; each callback fills
        // only its own lists and views.
        getWorkingArea();
        getEmployees();
        // Shows a loading dialog that only the success path of this request dismisses.
        getSetting();
    }

    private void initView() {
        // Assumes the record holds at least one data entry; an empty list throws here.
        dataBean = receiveLogBean.data.get(0);
        locationCode = dataBean.location.trim();
        String date = dataBean.receivedate;
        String time_str;
        // Keeps the date part and cuts the time to hours and minutes, so "<day> 14:30:00" is shown
        // as "<day> 14:30"; a time part needs at least one colon or times[1] throws.
        String[] time_array = date.split(" ");
        if (time_array.length > 1) {
            String[] times = time_array[1].split(":");
            time_str = times[0] + ":" + times[1];
        } else {
            // With no time part the shown text becomes the date plus a single trailing space, and
            // that text is what alterVisitor sends as receive_date.
            time_str = "";
        }
        String contact_str = time_array[0] + " " + time_str;
        tvVisitDate.setText(contact_str);
        // Each counter shows the stored number or "0" and turns on its minus icon when the number
        // is above zero.
        setClientNum(tvNewNum, dataBean.newclient, ivNewSubtract);
        setClientNum(tvOldNum, dataBean.oldclient, ivOldSubtract);
        setClientNum(tvReturnNum, dataBean.returnclient, ivReturnSubtract);
        // Stored in the field as well as passed on, so an unknown stored status is still kept for
        // saving.
        status = dataBean.status;
        setStatus(status);
        // 客户信息
        customerId = dataBean.customerid;
        etVisitorName.setText(dataBean.customername);
        etVisitorPhone.setText(dataBean.mobile);
        etVisitorWx.setText(dataBean.wechat);
        tvVisitorAge.setText(dataBean.agerange);
        tvVisitorSex.setText(dataBean.sex);
        tvVisitorRelation.setText(dataBean.relation);
        tvVisitorAddress.setText(dataBean.livearea);
        // Maps the stored add-on value to a picker label: "是" gives "成功", "否" gives "未成功",
        // anything else gives "未推销". The value must not be null because trim is called on it.
        String addon = dataBean.addonsales.trim();
        String add_str = "未推销";
        if (addon.equals("是")) {
            add_str = "成功";
        } else if (addon.equals("否")) {
            add_str = "未成功";
        }
        tvAdditionalSales.setText(add_str);
        // 备注
        etRemark.setText(dataBean.remark);
        // 购买/未购买
        tvBuyQty.setText(dataBean.salesqty);
        tvBuyAmount.setText(dataBean.salesamount);
        tvChannel.setText(dataBean.channel);
    }

    /**
     * A null or empty value shows "0" and leaves the minus icon as the layout sets it; any other
     * value must parse as an integer or Integer.parseInt throws.
     */
    private void setClientNum(TextView textView, String result, ImageView subIv) {
        if (result == null || result.equals("")) {
            textView.setText("0");
        } else {
            textView.setText(result);
            if (Integer.parseInt(result) > 0) {
                subIv.setImageResource(R.mipmap.ic_new_subtract_num);
            }
        }
    }

    // 获取类别/款式/原因等设置
    private void getSetting() {
        // The dialog stays up until this request succeeds or is replaced by an error display.
        LoadingDialog.showWithStatus(this, "加载中...");
        apiService.getSetting(sxUnionID, access_token).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReceiveSetBean>() {
                    @Override
                    public void accept(ReceiveSetBean receiveSetBean) throws Exception {
                        // An errcode of "1" is treated as success here and in every other request
                        // on this screen.
                        if (receiveSetBean.errcode.equals("1")) {
                            if (!receiveSetBean.data.isEmpty()) {
                                for (int i = 0; i < receiveSetBean.data.size(); i++) {
                                    // Both fields are trimmed, so each settings entry must carry a
                                    // non-null type and description.
                                    type = receiveSetBean.data.get(i).type.trim();
                                    description = receiveSetBean.data.get(i).description.trim();
                                    // Sorts each entry into the lists for its type; entries with
                                    // an unlisted type or an empty description are skipped. Where
                                    // a type has both a string list and a bean list, both are
                                    // appended in the same step, so their positions line up.
                                    switch (type) {
                                        // Age range, living area and relation only feed option
                                        // pickers, so they need no bean list with select flags.
                                        case "年龄段":
                                            if (!description.equals("")) {
                                                ageList.add(description);
                                            }
                                            break;
                                        case "居住区域":
                                            if (!description.equals("")) {
                                                addressList.add(description);
                                            }
                                            break;
                                        case "关系":
                                            if (!description.equals("")) {
                                                relationList.add(description);
                                            }
                                            break;
                                        // Category beans are only picked from in the category
                                        // popup; the restored touched-goods rows are built
                                        // separately from the record.
                                        case "接触货品类别":
                                            if (!description.equals("")) {
                                                kindList.add(description);
                                                kindBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                        case "接触货品款式":
                                            if (!description.equals("")) {
                                                styleList.add(description);
                                                styleBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                        case "不购买原因":
                                            if (!description.equals("")) {
                                                reasonList.add(description);
                                                reasonBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                        case "购买目的":
                                            if (!description.equals("")) {
                                                purposeList.add(description);
                                                purposeBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                        case "购买件数":
                                            if (!description.equals("")) {
                                                qtyList.add(description);
                                                qtyBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                        case "购买金额":
                                            if (!description.equals("")) {
                                                amountList.add(description);
                                                amountBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                        case "渠道":
                                            if (!description.equals("")) {
                                                channelList.add(description);
                                                channelBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                    }
                                }
                            }
                            // Runs only after all the bean lists are filled, so the record's saved
                            // styles, reasons and purposes can be matched and flagged; it runs
                            // even when the settings list is empty.
                            kindAndStyleAndReason();
                            LoadingDialog.dismiss();
                        } else {
                            // On failure the restore step is skipped, so rvSort gets no adapter
                            // from the record.
                            LoadingDialog.showErrorWithStatus(AlterVisitorCountsActivity.this, receiveSetBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterVisitorCountsActivity.this, "获取设置异常：" + throwable.getMessage());
                    }
                });
    }

    // 款式/接触货品/未购买原因/购买目的
    private void kindAndStyleAndReason() {
        // json_data must not be null; an empty list skips the whole block, and rvSort stays
        // without an adapter until a category is added.
        if (!receiveLogBean.json_data.isEmpty()) {
            List<SingleReceiveLogBean.JsonDataBean> json_data = receiveLogBean.json_data;
            // 款式
            List<String> list_style = new ArrayList<>();
            // 未购买原因
            List<String> list_reason = new ArrayList<>();
            // 购买目的
            List<String> list_purpose = new ArrayList<>();
            for (int a = 0; a < json_data.size(); a++) {
                String type = json_data.get(a).type.trim();
                if (type.equals("接触货品")) {
                    // Touched-goods entries become count rows straight from the record, without
                    // being matched against the category settings.
                    kindOrStyleBeans.add(new KindOrStyleBean(json_data.get(a).description, json_data.get(a).value));
                } else if (type.equals("接触款式")) {
                    // The saved description is always shown, but only the first setting bean with
                    // the same trimmed text is flagged; parseJsonData sends flagged beans only, so
                    // an entry with no matching setting is shown here but not sent back on save.
                    list_style.add(json_data.get(a).description);
                    for (int b = 0; b < styleBeans.size(); b++) {
                        if (json_data.get(a).description.trim().equals(styleBeans.get(b).getDescription().trim())) {
                            styleBeans.get(b).setSelect(true);
                            break;
                        }
                    }
                } else if (type.equals("不购买原因")) {
                    // Same matching rule as for styles, against the reason beans.
                    list_reason.add(json_data.get(a).description);
                    for (int b = 0; b < reasonBeans.size(); b++) {
                        if (json_data.get(a).description.trim().equals(reasonBeans.get(b).getDescription().trim())) {
                            reasonBeans.get(b).setSelect(true);
                            break;
                        }
                    }
                } else if (type.equals("购买目的")) {
                    // Same matching rule as for styles, against the purpose beans.
                    list_purpose.add(json_data.get(a).description);
                    for (int b = 0; b < purposeBeans.size(); b++) {
                        if (json_data.get(a).description.trim().equals(purposeBeans.get(b).getDescription().trim())) {
                            purposeBeans.get(b).setSelect(true);
                            break;
                        }
                    }
                }
            }
            kindAdapter = new KindAdapter(R.layout.item_kind, kindOrStyleBeans);
            rvSort.setAdapter(kindAdapter);
            // Plus adds one to the row count; minus takes one off above 1 and removes the row at
            // 1. A count of "1" with minus removes the row, and a count of "3" with plus becomes
            // "4". The count text must parse as an integer.
            kindAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int s_num = Integer.parseInt(kindOrStyleBeans.get(position).getCount());
                    if (view.getId() == R.id.ll_add) {
                        kindOrStyleBeans.get(position).setCount("" + (s_num + 1));
                    } else if (view.getId() == R.id.ll_subtract) {
                        if (s_num > 1) {
                            kindOrStyleBeans.get(position).setCount("" + (s_num - 1));
                        } else {
                            kindOrStyleBeans.remove(position);
                        }
                    }
                    // A full refresh is used because a removal shifts every later position.
                    kindAdapter.notifyDataSetChanged();
                }
            });
            // Joins the saved styles with "、", so A, B, C show as "A、B、C", and reveals the style
            // info row only when at least one style was saved.
            if (!list_style.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int a = 0; a < list_style.size(); a++) {
                    if (a == list_style.size() - 1) {
                        sb.append(list_style.get(a));
                    } else {
                        sb.append(list_style.get(a) + "、");
                    }
                }
                llStyleInfo.setVisibility(View.VISIBLE);
                tvStyle.setText(String.valueOf(sb));
            }
            // Same join for the reasons; this row is not hidden when empty.
            if (!list_reason.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int a = 0; a < list_reason.size(); a++) {
                    if (a == list_reason.size() - 1) {
                        sb.append(list_reason.get(a));
                    } else {
                        sb.append(list_reason.get(a) + "、");
                    }
                }
                tvReason.setText(String.valueOf(sb));
            }
            // Same join for the purposes.
            if (!list_purpose.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int a = 0; a < list_purpose.size(); a++) {
                    if (a == list_purpose.size() - 1) {
                        sb.append(list_purpose.get(a));
                    } else {
                        sb.append(list_purpose.get(a) + "、");
                    }
                }
                tvReasonBuy.setText(String.valueOf(sb));
            }
        }
    }

    // 获取地点
    private void getWorkingArea() {
        // Runs without a loading dialog; a failure only shows an error.
        apiService.getWorkingArea(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                        if (workingAreaBean.getErrcode().equals("1")) {
                            // Both lists are rebuilt from the same data in the same order, which
                            // keeps their positions aligned for showLocation.
                            dataBeansList = new ArrayList<>();
                            dataBeansList.addAll(workingAreaBean.getData());
                            shopList = new ArrayList<>();
                            for (int a = 0; a < workingAreaBean.getData().size(); a++) {
                                shopList.add(workingAreaBean.getData().get(a).getLocationdesc());
                            }
                            // With exactly one location its name is shown and locationCode is left
                            // alone; otherwise the name whose trimmed code equals locationCode is
                            // shown, and with no match (or no locations) tvShop keeps its layout
                            // text.
                            if (shopList.size() != 1) {
                                for (int a = 0; a < dataBeansList.size(); a++) {
                                    if (dataBeansList.get(a).getCode().trim().equals(locationCode)) {
                                        tvShop.setText(dataBeansList.get(a).getLocationdesc());
                                        break;
                                    }
                                }
                            } else {
                                tvShop.setText(shopList.get(0));
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(AlterVisitorCountsActivity.this, workingAreaBean.getErrmsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterVisitorCountsActivity.this, "获取地点异常：" + throwable.getMessage());
                    }
                });
    }

    // 获取销售员工
    private void getEmployees() {
        // Fills the assistant picker and preselects the record's assistant.
        apiService.getEmployeeInfo(sxUnionID, access_token).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmployeeBean>() {
                    @Override
                    public void accept(EmployeeBean employeeBean) {
                        if (employeeBean.getErrcode().equals("1")) {
                            // employeeList is recreated on each success and gets a blank
                            // placeholder at index 0 so the picker offers an empty choice;
                            // staffList gets the same placeholder to keep positions aligned.
                            employeeList = new ArrayList<>();
                            employeeList.add(new Employee("", ""));
                            staffList.add("");
                            for (int a = 0; a < employeeBean.getData().size(); a++) {
                                eDataBean = employeeBean.getData().get(a);
                                String eId = eDataBean.getEmployeeid().trim();
                                String eName = eDataBean.getDisplayname().trim();
                                employeeList.add(new Employee(eId, eName));
                                staffList.add(eName);
                                // The record's salesass must not be null; when an id matches,
                                // staffId and the shown name are taken from that employee,
                                // otherwise staffId stays "".
                                if (eId.equals(dataBean.salesass.trim())) {
                                    staffId = eId;
                                    tvDeputyPin.setText(eName);
                                }
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(AlterVisitorCountsActivity.this, employeeBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(AlterVisitorCountsActivity.this, "获取销售员工异常：" + throwable.getMessage());
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.ll_choose_shop, R.id.ll_visit_date, R.id.btn_ok, R.id.ll_search, R.id.ll_new_add,
            R.id.ll_new_subtract, R.id.ll_old_add, R.id.ll_old_subtract, R.id.ll_additional_sales, R.id.ll_return_add,
            R.id.ll_return_subtract, R.id.tv_finish, R.id.tv_potential, R.id.tv_pay, R.id.ll_visitor_age,
            R.id.ll_visitor_sex, R.id.ll_visitor_relation, R.id.ll_visitor_address, R.id.ll_deputy_pin, R.id.btn_add,
            R.id.ll_style, R.id.ll_reason, R.id.tv_un_finish, R.id.ll_reason_buy, R.id.ll_buy_qty,
            R.id.ll_buy_amount, R.id.ll_channel})
    public void onClick(View view) {
        // One handler serves every bound clickable view and dispatches on the view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_ok:
                alterVisitor();
                break;
            case R.id.ll_search:// 搜索会员
                Intent intent = new Intent(AlterVisitorCountsActivity.this, SearchCustomerActivity.class);
                // Request code 1000 is the value onActivityResult checks for.
                startActivityForResult(intent, 1000);
                break;
            case R.id.btn_add:
                // Every category flag is cleared before opening, so each time the popup starts
                // with nothing picked; the style, reason and purpose popups keep their flags so
                // earlier choices show as selected.
                if (!kindList.isEmpty()) {
                    for (int a = 0; a < kindBeans.size(); a++) {
                        kindBeans.get(a).setSelect(false);
                    }
                    // The last argument is the number of grid columns: category and style use 4,
                    // reasons and purposes use 2.
                    showPopWindow("添加货品类别", kindBeans, 4);
                } else {
                    ToastUtils.displayToast(AlterVisitorCountsActivity.this, "暂无类别可选择");
                }
                break;
            case R.id.ll_new_subtract:// 新顾客人数减少
                // The last argument 0 is the floor, so visitor counts never go below zero.
                setClientCount(tvNewNum, false, ivNewSubtract, 0);
                break;
            case R.id.ll_new_add:// 新顾客人数增加
                setClientCount(tvNewNum, true, ivNewSubtract, 0);
                break;
            case R.id.ll_old_subtract:// 老顾客人数减少
                setClientCount(tvOldNum, false, ivOldSubtract, 0);
                break;
            case R.id.ll_old_add:// 老顾客人数增加
                setClientCount(tvOldNum, true, ivOldSubtract, 0);
                break;
            case R.id.ll_return_subtract:// 返单顾客人数减少
                setClientCount(tvReturnNum, false, ivReturnSubtract, 0);
                break;
            case R.id.ll_return_add:// 返单顾客人数增加
                setClientCount(tvReturnNum, true, ivReturnSubtract, 0);
                break;
            case R.id.ll_buy_qty:// 购买件数
                // The keyboard is hidden first so it does not stay open over the picker.
                KeyboardUtil.hideKeyboard(this);
                if (!qtyList.isEmpty()) {
                    showOption(qtyList, tvBuyQty);
                } else {
                    ToastUtils.displayToast(AlterVisitorCountsActivity.this, "暂无件数可选择");
                }
                break;
            case R.id.ll_buy_amount:// 购买金额
                KeyboardUtil.hideKeyboard(this);
                if (!amountList.isEmpty()) {
                    showOption(amountList, tvBuyAmount);
                } else {
                    ToastUtils.displayToast(AlterVisitorCountsActivity.this, "暂无金额可选择");
                }
                break;
            case R.id.ll_visitor_age:// 年龄段
                KeyboardUtil.hideKeyboard(this);
                if (!ageList.isEmpty()) {
                    showOption(ageList, tvVisitorAge);
                } else {
                    ToastUtils.displayToast(AlterVisitorCountsActivity.this, "暂无年龄段可选择");
                }
                break;
            case R.id.ll_visitor_sex:// 性别
                KeyboardUtil.hideKeyboard(this);
                showOption(sexList, tvVisitorSex);
                break;
            case R.id.ll_visitor_relation:// 关系
                KeyboardUtil.hideKeyboard(this);
                if (!relationList.isEmpty()) {
                    showOption(relationList, tvVisitorRelation);
                } else {
                    ToastUtils.displayToast(AlterVisitorCountsActivity.this, "暂无关系可选择");
                }
                break;
            case R.id.ll_visitor_address:// 居住区域
                KeyboardUtil.hideKeyboard(this);
                if (!addressList.isEmpty()) {
                    showOption(addressList, tvVisitorAddress);
                } else {
                    ToastUtils.displayToast(AlterVisitorCountsActivity.this, "暂无地址可选择");
                }
                break;
            case R.id.ll_additional_sales:// 是否成功推销
                KeyboardUtil.hideKeyboard(this);
                if (!additionalList.isEmpty()) {
                    showOption(additionalList, tvAdditionalSales);
                }
                break;
            case R.id.ll_style:// 款式
                if (!styleList.isEmpty()) {
                    showPopWindow("添加货品款式", styleBeans, 4);
                } else {
                    ToastUtils.displayToast(AlterVisitorCountsActivity.this, "暂无款式可选择");
                }
                break;
            case R.id.ll_reason:// 未购原因
                if (!reasonList.isEmpty()) {
                    showPopWindow("添加未购原因", reasonBeans, 2);
                } else {
                    ToastUtils.displayToast(AlterVisitorCountsActivity.this, "暂无原因可选择");
                }
                break;
            case R.id.ll_reason_buy:// 购买目的
                if (!purposeList.isEmpty()) {
                    showPopWindow("添加购买原因", purposeBeans, 2);
                } else {
                    ToastUtils.displayToast(AlterVisitorCountsActivity.this, "暂无原因可选择");
                }
                break;
            case R.id.ll_choose_shop:
                // The popup opens only when there are at least two shops; initImage flips the
                // arrow here and the popup's dismiss listener flips it back.
                if (shopList != null && shopList.size() > 1) {
                    initImage();
                    showLocation();
                } else {
                    ToastUtils.displayToast(AlterVisitorCountsActivity.this, "暂无可选门店");
                }
                break;
            case R.id.tv_finish:// 已成交
                // Each status tap stores the status and highlights only the matching button.
                setStatus("已成交");
                break;
            case R.id.tv_potential:// 潜在顾客
                setStatus("潜在顾客");
                break;
            case R.id.tv_pay:// 交定金
                setStatus("交定金");
                break;
            case R.id.tv_un_finish:// 未成交
                setStatus("未成交");
                break;
            case R.id.ll_visit_date:// 时间
                dateSelector();
                break;
            case R.id.ll_channel:
                if (!channelList.isEmpty()) {
                    // Channels use their own popup, which takes a single tap and has no confirm
                    // step.
                    showChannelPopWindow(channelBeans, 2);
                } else {
                    ToastUtils.displayToast(AlterVisitorCountsActivity.this, "暂无渠道可选择");
                }
                break;
            case R.id.ll_deputy_pin:
                KeyboardUtil.hideKeyboard(this);
                // employeeList is set only after the employee request succeeds, so the picker opens
                // only then.
                if (employeeList != null) {
                    showEmployee();
                }
                break;
        }
    }

    // 保存接触
    private void alterVisitor() {
        // Runs first so jsonData reflects the rows and flags as they are at save time.
        parseJsonData();
        LoadingDialog.showWithStatus(AlterVisitorCountsActivity.this, "保存中...");
        String newNum = tvNewNum.getText().toString();
        String oldNum = tvOldNum.getText().toString();
        String returnNum = tvReturnNum.getText().toString();
        // The total is the sum of the three counters; 2 new, 1 old and 0 return send number_client
        // "3".
        int allNum = Integer.parseInt(newNum) + Integer.parseInt(oldNum) + Integer.parseInt(returnNum);
        // Maps the label back to the stored value; "未推销" matches neither branch and leaves append
        // at its current value, which starts empty.
        if (tvAdditionalSales.getText().equals("未成功")) {
            append = "否";
        } else if (tvAdditionalSales.getText().equals("成功")) {
            append = "是";
        }
        // Every field is sent as a string in one form map.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("IDNo", idNo);
        map.put("location_code", locationCode);
        // Sent exactly as shown, either from the record's own text or in the picker's "yyyy/MM/dd
        // HH:mm" form.
        map.put("receive_date", tvVisitDate.getText().toString());
        map.put("number_client", allNum + "");
        map.put("new_client", newNum);
        map.put("old_client", oldNum);
        map.put("return_client", returnNum);
        map.put("status", status);
        map.put("addon_sales", append);
        // This holds the customerid loaded in initView, or the member picked through the search
        // screen.
        map.put("customer_id", customerId);
        map.put("customer_name", etVisitorName.getText().toString().trim());
        map.put("mobile", etVisitorPhone.getText().toString().trim());
        map.put("wechat", etVisitorWx.getText().toString().trim());
        map.put("age_range", tvVisitorAge.getText().toString().trim());
        map.put("sex", tvVisitorSex.getText().toString().trim());
        map.put("relation", tvVisitorRelation.getText().toString().trim());
        map.put("live_area", tvVisitorAddress.getText().toString().trim());
        map.put("sales_ass", staffId);
        map.put("remark", etRemark.getText().toString().trim());
        map.put("sales_qty", tvBuyQty.getText().toString().trim());
        map.put("sales_amount", tvBuyAmount.getText().toString().trim());
        map.put("channel", tvChannel.getText().toString().trim());
        // Sent empty; the chosen purposes travel inside jsonData.
        map.put("purpose", "");
        map.put("data", jsonData);
        apiService.editReceiveLogV5(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveReceiveLogBean>() {
                    @Override
                    public void accept(SaveReceiveLogBean bean) throws Exception {
                        // The dialog is closed before errcode is checked; success closes the
                        // screen, while failure only shows a toast and keeps the form for another
                        // try.
                        LoadingDialog.dismiss();
                        if (bean.getErrcode().equals("1")) {
                            ToastUtils.displayToast(AlterVisitorCountsActivity.this, "修改成功");
                            finish();
                        } else {
                            ToastUtils.displayToast(AlterVisitorCountsActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterVisitorCountsActivity.this, "修改异常：" + throwable.getMessage());
                    }
                });
    }

    /*数据转json字符串*/
    private void parseJsonData() {
        // Builds
        // {"data":[{"接触货品":{description:count}},{"接触款式":[...]},{"不购买原因":[...]},{"购买目的":[...]}]},
        // the same shape as the field's starting value, and stores it in jsonData.
        Gson gson = new Gson();
        // 接触货品 Map--key,value
        Map<String, Object> kindMap = new HashMap<>();
        Map<String, String> kindLastMap = new HashMap<>();
        if (!kindOrStyleBeans.isEmpty()) {
            for (int i = 0; i < kindOrStyleBeans.size(); i++) {
                // Keyed by description, so rows with the same description are merged and their
                // counts added. Rows "A"=2 and "A"=3 give {"A":"5"}. HashMap also does not
                // keep row order.
                String kindCount = kindOrStyleBeans.get(i).getCount();
                String prevCount = kindLastMap.get(kindOrStyleBeans.get(i).getDescription());
                if (prevCount != null) {
                    // Both counts must parse as integers, or Integer.parseInt throws and the save
                    // stops.
                    kindCount = "" + (Integer.parseInt(prevCount) + Integer.parseInt(kindCount));
                }
                kindLastMap.put(kindOrStyleBeans.get(i).getDescription(), kindCount);
            }
        }
        // These Log.e calls write the built payload to the log at error level.
        Log.e("解析json数据", "接触货品Map = " + gson.toJson(kindLastMap));
        kindMap.put("接触货品", kindLastMap);
        Log.e("解析json数据", "接触货品 = " + gson.toJson(kindMap));
        // 款式 List<String>
        List<String> styleList = new ArrayList<>();
        // Only flagged style beans are sent, in settings order rather than tap order: with
        // settings A, B, C and B, A flagged, the list is ["A","B"].
        if (!styleBeans.isEmpty()) {
            for (int i = 0; i < styleBeans.size(); i++) {
                if (styleBeans.get(i).isSelect()) {
                    styleList.add(styleBeans.get(i).getDescription());
                }
            }
        }
        Map<String, List<String>> styleMap = new HashMap<>();
        styleMap.put("接触款式", styleList);
        Log.e("解析json数据", "接触款式 = " + gson.toJson(styleMap));
        // 不购买原因
        List<String> reasonList = new ArrayList<>();
        // Same rule for reasons: flagged beans only, in settings order.
        if (!reasonBeans.isEmpty()) {
            for (int i = 0; i < reasonBeans.size(); i++) {
                if (reasonBeans.get(i).isSelect()) {
                    reasonList.add(reasonBeans.get(i).getDescription());
                }
            }
        }
        Map<String, List<String>> reasonMap = new HashMap<>();
        reasonMap.put("不购买原因", reasonList);
        Log.e("解析json数据", "不购买原因 = " + gson.toJson(reasonMap));
        // 购买目的
        List<String> purposeList = new ArrayList<>();
        // Same rule for purposes.
        if (!purposeBeans.isEmpty()) {
            for (int i = 0; i < purposeBeans.size(); i++) {
                if (purposeBeans.get(i).isSelect()) {
                    purposeList.add(purposeBeans.get(i).getDescription());
                }
            }
        }
        Map<String, List<String>> purposeMap = new HashMap<>();
        purposeMap.put("购买目的", purposeList);
        Log.e("解析json数据", "购买目的 = " + gson.toJson(purposeMap));
        // The list order here fixes the order of the four sections inside "data".
        List<Map> listMap = new ArrayList<>();
        listMap.add(kindMap);
        listMap.add(styleMap);
        listMap.add(reasonMap);
        listMap.add(purposeMap);
        Map<String, List<Map>> map = new HashMap<>();
        map.put("data", listMap);
        jsonData = gson.toJson(map);
        Log.e("解析json数据", jsonData);
    }

    /**
     * One popup for the four kinds of pick. A title that contains "类别" shows the count row and
     * allows a single choice; any other title toggles items one by one. The confirm switch
     * compares whole title strings, so the titles passed from onClick must match its case labels
     * exactly.
     */
    private void showPopWindow(final String type, final List<KindOrStyleBean> list, int spanCount) {
        //获取当前activity的根view
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // 设置布局文件
        View popView = View.inflate(this, R.layout.item_kind_style, null);
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_dialog_title);
        TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        RecyclerView rvColour = (RecyclerView) popView.findViewById(R.id.rv_colour);
        Button btnOk = (Button) popView.findViewById(R.id.btn_ok);
        LinearLayout llNothing = (LinearLayout) popView.findViewById(R.id.ll_nothing);
        LinearLayout llNum = (LinearLayout) popView.findViewById(R.id.ll_num);
        LinearLayout ll_add = (LinearLayout) popView.findViewById(R.id.ll_add);
        LinearLayout ll_subtract = (LinearLayout) popView.findViewById(R.id.ll_subtract);
        ImageView ivSubtract = (ImageView) popView.findViewById(R.id.iv_subtract);
        tvTitle.setText(type);
        // Only the category popup shows the quantity row that tvNum belongs to.
        if (type.contains("类别")) {
            llNum.setVisibility(View.VISIBLE);
        }
        // 创建PopupWindow对象
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //  设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置PopupWindow可获得焦点
        popWindow.setFocusable(true);
        // 设置PopupWindow可触摸弹窗区域，点击外部是否隐藏
        popWindow.setOutsideTouchable(false);
        // The grid uses the column count passed by the caller.
        rvColour.setLayoutManager(new GridLayoutManager(this, spanCount));
        // The adapter works on the caller's own bean list, so every tap changes styleBeans,
        // reasonBeans, purposeBeans or kindBeans directly; those flags stay changed even when the
        // popup is closed through ll_nothing without confirming.
        KindOrStyleAdapter kindOrStyleAdapter = new KindOrStyleAdapter(R.layout.item_child_colour, list);
        rvColour.setAdapter(kindOrStyleAdapter);
        kindOrStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the tapped bean is flagged and all others are cleared.
                if (type.contains("类别")) {
                    for (int a = 0; a < list.size(); a++) {
                        KindOrStyleBean kindOrStyleBean = list.get(a);
                        if (a == position) {
                            kindOrStyleBean.setSelect(true);
                        } else {
                            kindOrStyleBean.setSelect(false);
                        }
                    }
                } else {
                    // Multiple choice: the tapped bean's flag is flipped.
                    KindOrStyleBean kindOrStyleBean = list.get(position);
                    kindOrStyleBean.setSelect(!kindOrStyleBean.isSelect());
                }
                adapter.notifyDataSetChanged();
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_add:
                        // The quantity starts from the layout's tvNum text and has a floor of 1:
                        // at 2, minus gives 1 and greys the icon; at 1, minus does nothing.
                        setClientCount(tvNum, true, ivSubtract, 1);
                        break;
                    case R.id.ll_nothing:
                        popWindow.dismiss();
                        break;
                    case R.id.ll_subtract:
                        setClientCount(tvNum, false, ivSubtract, 1);
                        break;
                    case R.id.btn_ok: {
                        // Collects the flagged beans in list order for the text rows below.
                        List<KindOrStyleBean> kindOrStyleBeanList = new ArrayList<>();
                        boolean isSelect = false;
                        for (int b = 0; b < list.size(); b++) {
                            if (list.get(b).isSelect()) {
                                kindOrStyleBeanList.add(list.get(b));
                                isSelect = true;
                            }
                        }
                        switch (type) {
                            case "添加货品类别": {
                                if (isSelect) {
                                    // Adds only the first flagged bean as a new row with the
                                    // chosen quantity; a row with the same description may already
                                    // exist, and parseJsonData adds such rows together when
                                    // saving.
                                    for (int c = 0; c < list.size(); c++) {
                                        if (list.get(c).isSelect()) {
                                            kindOrStyleBeans.add(new KindOrStyleBean(list.get(c).getDescription(), tvNum.getText().toString()));
                                            break;
                                        }
                                    }
                                    // A new adapter and child-click handler are attached on each
                                    // add; the handler keeps the same rules as the one in
                                    // kindAndStyleAndReason, so a change there must be made in
                                    // both.
                                    kindAdapter = new KindAdapter(R.layout.item_kind, kindOrStyleBeans);
                                    rvSort.setAdapter(kindAdapter);
                                    kindAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            int s_num = Integer.parseInt(kindOrStyleBeans.get(position).getCount());
                                            if (view.getId() == R.id.ll_add) {
                                                kindOrStyleBeans.get(position).setCount("" + (s_num + 1));
                                            } else if (view.getId() == R.id.ll_subtract) {
                                                if (s_num > 1) {
                                                    kindOrStyleBeans.get(position).setCount("" + (s_num - 1));
                                                } else {
                                                    kindOrStyleBeans.remove(position);
                                                }
                                            }
                                            kindAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                                break;
                            }
                            case "添加货品款式":
                                if (isSelect) {
                                    StringBuilder sb = new StringBuilder();
                                    for (int a = 0; a < kindOrStyleBeanList.size(); a++) {
                                        if (a == kindOrStyleBeanList.size() - 1) {
                                            sb.append(kindOrStyleBeanList.get(a).getDescription());
                                        } else {
                                            sb.append(kindOrStyleBeanList.get(a).getDescription() + "、");
                                        }
                                    }
                                    // Styles are joined with "、" and their row is shown; with
                                    // nothing flagged the row is hidden and cleared.
                                    llStyleInfo.setVisibility(View.VISIBLE);
                                    tvStyle.setText(sb.toString());
                                } else {
                                    llStyleInfo.setVisibility(View.GONE);
                                    tvStyle.setText("");
                                }
                                break;
                            case "添加未购原因":
                                if (isSelect) {
                                    StringBuilder sb = new StringBuilder();
                                    for (int a = 0; a < kindOrStyleBeanList.size(); a++) {
                                        if (a == kindOrStyleBeanList.size() - 1) {
                                            sb.append(kindOrStyleBeanList.get(a).getDescription());
                                        } else {
                                            sb.append(kindOrStyleBeanList.get(a).getDescription() + "、");
                                        }
                                    }
                                    // With nothing flagged the reason text is cleared.
                                    tvReason.setText(sb.toString());
                                } else {
                                    tvReason.setText("");
                                }
                                break;
                            case "添加购买原因":
                                if (isSelect) {
                                    StringBuilder sb = new StringBuilder();
                                    for (int a = 0; a < kindOrStyleBeanList.size(); a++) {
                                        if (a == kindOrStyleBeanList.size() - 1) {
                                            sb.append(kindOrStyleBeanList.get(a).getDescription());
                                        } else {
                                            sb.append(kindOrStyleBeanList.get(a).getDescription() + "、");
                                        }
                                    }
                                    // With nothing flagged the purpose text is cleared.
                                    tvReasonBuy.setText(sb.toString());
                                } else {
                                    tvReasonBuy.setText("");
                                }
                                break;
                        }
                        // Every confirm closes the popup, even when nothing was picked.
                        popWindow.dismiss();
                        break;
                    }
                }
            }
        };
        // One listener covers confirm, the outside area and both quantity buttons.
        btnOk.setOnClickListener(onClickListener);
        llNothing.setOnClickListener(onClickListener);
        ll_add.setOnClickListener(onClickListener);
        ll_subtract.setOnClickListener(onClickListener);
        ColorDrawable colorDrawable = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(colorDrawable);
        // 设置PopupWindow显示在底部居中位置
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showEmployee() {
/*弹出选择员工*/
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = staffList.get(options1);
                tvDeputyPin.setText(tx);
                staffId = employeeList.get(options1).getId();
            }
        }).setTitleText("请选择").setContentTextSize(20).build();
        // Only the first level is used; the second and third levels are null.
        optionsPickerView.setPicker(staffList, null, null);
        optionsPickerView.show();
    }

    /**
     * Single-column picker that writes the chosen string into the given text view; the caller
     * makes sure the list is not empty.
     */
    private void showOption(final List<String> list, final TextView textView) {
/*弹出选项选择*/
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = list.get(options1);
                textView.setText(tx);
            }
        }).setTitleText("请选择").setContentTextSize(20).build();
        optionsPickerView.setPicker(list, null, null);
        optionsPickerView.show();
    }

    /**
     * Exactly one of the four buttons is highlighted for a known status; an unknown string is
     * stored but leaves the highlights as they were.
     */
    private void setStatus(String s) {
        status = s;
        switch (s) {
            case "已成交":
                tvFinish.setSelected(true);
                tvPotential.setSelected(false);
                tvPay.setSelected(false);
                tvUnFinish.setSelected(false);
                break;
            case "潜在顾客":
                tvFinish.setSelected(false);
                tvPotential.setSelected(true);
                tvPay.setSelected(false);
                tvUnFinish.setSelected(false);
                break;
            case "交定金":
                tvFinish.setSelected(false);
                tvPotential.setSelected(false);
                tvPay.setSelected(true);
                tvUnFinish.setSelected(false);
                break;
            case "未成交":
                tvFinish.setSelected(false);
                tvPotential.setSelected(false);
                tvPay.setSelected(false);
                tvUnFinish.setSelected(true);
                break;
        }
    }

    /**
     * Works on any counter view (the parameter name does not limit it); max is the floor. With max
     * 0 and text "1", minus greys the icon and shows "0", and a further minus at "0" does nothing.
     * Plus has no upper bound and always turns the icon on. The text must parse as an integer.
     */
    private void setClientCount(TextView tvNewNum, boolean isIncrease, ImageView subIv, int max) {
        String new_str = tvNewNum.getText().toString().trim();
        int new_num = Integer.parseInt(new_str);
        if (isIncrease) {//增加
            new_num++;
            tvNewNum.setText("" + new_num);
            subIv.setImageResource(R.mipmap.ic_new_subtract_num);
        } else {
            // The icon is greyed only on the step that reaches the floor.
            if (new_num > max) {//减少
                if (new_num == max + 1) {
                    subIv.setImageResource(R.mipmap.ic_new_un_subtract_num);
                }
                new_num--;
                tvNewNum.setText("" + new_num);
            }
        }
    }

    private void showLocation() {
        // The local popWindow below hides the field of the same name, so onDestroy never sees this
        // popup.
        View popView = View.inflate(this, R.layout.item_location, null);
        RecyclerView rvLocation = (RecyclerView) popView.findViewById(R.id.rv_location);
        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        PopupWindow popWindow = new PopupWindow(popView, MyUtil.getScreenWidth(this) / 2, 600);
        //  设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置PopupWindow可获得焦点
        popWindow.setFocusable(true);
        // 设置PopupWindow可触摸弹窗区域，点击外部是否隐藏
        popWindow.setOutsideTouchable(false);
        rvLocation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // shopList is passed straight in, so the row positions match dataBeansList.
        LocationAdapter locationAdapter = new LocationAdapter(R.layout.item_area, shopList);
        rvLocation.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvShop.setText(shopList.get(position));
                // The code is taken as stored, without the trim used in getWorkingArea.
                locationCode = dataBeansList.get(position).getCode();
                popWindow.dismiss();
            }
        });
        // Flips the arrow back however the popup closes.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        // 设置好参数之后再show
        popWindow.setBackgroundDrawable(new ColorDrawable());
        // 以向下展开的形式显示在门店选择栏下面
        popWindow.showAsDropDown(llChooseShop, 0, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent with request code 1000 is used, whatever the result code.
        if ((requestCode == 1000) && (data != null)) {
            // The result must carry "memberInfo" with a non-null member id and customer name,
            // since both are trimmed; the phone field is not changed here.
            MemberBean.DataBean dataBean = (MemberBean.DataBean) data.getSerializableExtra("memberInfo");
            customerId = dataBean.getMemberid().trim();
            etVisitorName.setText(dataBean.getCustomername().trim());
            // A null WeChat id leaves the field as it was.
            if (dataBean.getWechatid() != null) {
                etVisitorWx.setText(dataBean.getWechatid().trim());
            }
            String sex = dataBean.getGender();
            if (sex != null) {
                // A gender containing "女" or "小姐" shows "女", any other non-null gender shows "男",
                // and a null gender leaves the field alone.
                if (sex.contains("女") || sex.contains("小姐")) {
                    tvVisitorSex.setText("女");
                } else {
                    tvVisitorSex.setText("男");
                }
            }
        }
    }

    private void initImage() {
        // Compares the current drawable's constant state with each arrow image and swaps to the
        // other one; if it matches neither, nothing changes.
        if (ivDown.getDrawable().getCurrent().getConstantState()
                .equals(this.getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState()
                .equals(this.getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }

    private void dateSelector() {
        new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Written with the Locale.CHINA formatter, so a pick shows as "yyyy/MM/dd HH:mm"
                // with zero-padded fields.
                String dateTime = formatter.format(date);

                tvVisitDate.setText(dateTime);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .isCenterLabel(false)
                .build()
                .show();
    }

    /**
     * Single-choice channel popup built on the same layout as showPopWindow: the confirm button is
     * hidden and a tap writes the channel and closes the popup, without changing any bean flag.
     */
    private void showChannelPopWindow(final List<KindOrStyleBean> list, int spanCount) {
        //获取当前activity的根view
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // 设置布局文件
        View popView = View.inflate(this, R.layout.item_kind_style, null);
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_dialog_title);
        RecyclerView rvColour = (RecyclerView) popView.findViewById(R.id.rv_colour);
        Button btnOk = (Button) popView.findViewById(R.id.btn_ok);
        LinearLayout llNothing = (LinearLayout) popView.findViewById(R.id.ll_nothing);
        // No confirm step here, so the button is hidden.
        btnOk.setVisibility(View.GONE);
        tvTitle.setText("添加顾客渠道");
        // 创建PopupWindow对象
        channelPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //  设置动画
        channelPopWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置PopupWindow可获得焦点
        channelPopWindow.setFocusable(true);
        // 设置PopupWindow可触摸弹窗区域，点击外部是否隐藏
        channelPopWindow.setOutsideTouchable(false);
        // The grid uses the column count the caller passes, 2 for channels.
        rvColour.setLayoutManager(new GridLayoutManager(this, spanCount));
        KindOrStyleAdapter kindOrStyleAdapter = new KindOrStyleAdapter(R.layout.item_child_colour, list);
        rvColour.setAdapter(kindOrStyleAdapter);
        kindOrStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String channel = list.get(position).getDescription();
                tvChannel.setText(channel);
                channelPopWindow.dismiss();
            }
        });
        // Only the outside area gets a listener, and it closes the popup.
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_nothing:
                        channelPopWindow.dismiss();
                        break;
                }
            }
        });
        ColorDrawable colorDrawable = new ColorDrawable(0x50000000);
        channelPopWindow.setBackgroundDrawable(colorDrawable);
        // 设置PopupWindow显示在底部居中位置
        channelPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers only the window opened by showPopWindow, and only when one was created.
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }
}
