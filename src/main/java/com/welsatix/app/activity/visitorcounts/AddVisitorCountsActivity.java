/*
 * Records one store reception: the form starts with the current time, and three requests fire at
 * once to fill the shop, staff and option lists that the pickers and popups read. Clicks go
 * through onClick, which edits counters, status and visitor fields, or opens popups that set flags
 * on shared bean lists and append category entries to kindOrStyleBeans. On confirm, addVisitor
 * first calls parseJsonData to turn those selections into jsonData, then sends every form value in
 * one map to saveReceiveLogV5 and closes the screen on success. The shop popup and the customer
 * search result overwrite locationCode and the customer fields that addVisitor later reads.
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
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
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
 * Every view field below is injected by ButterKnife.bind in onCreate, right after setContentView,
 * so each id must exist in activity_add_visitor_counts or binding fails before any request starts.
 */
public class AddVisitorCountsActivity extends BaseActivity {

    @BindView(R.id.ll_visit_date)
    LinearLayout llVisitDate;
    @BindView(R.id.ll_new_subtract)
    LinearLayout llNewSubtract;
    @BindView(R.id.tv_new_num)
    TextView tvNewNum;
    @BindView(R.id.ll_new_add)
    LinearLayout llNewAdd;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_un_finish)
    TextView tvUnFinish;
    @BindView(R.id.tv_potential)
    TextView tvPotential;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.et_visitor_name)
    EditText etVisitorName;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_old_num)
    TextView tvOldNum;
    @BindView(R.id.ll_old_add)
    LinearLayout llOldAdd;
    @BindView(R.id.tv_return_num)
    TextView tvReturnNum;
    @BindView(R.id.ll_old_subtract)
    LinearLayout llOldSubtract;
    @BindView(R.id.ll_return_subtract)
    LinearLayout llReturnSubtract;
    @BindView(R.id.ll_return_add)
    LinearLayout llReturnAdd;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.tv_visit_date)
    TextView tvVisitDate;
    @BindView(R.id.et_visitor_phone)
    EditText etVisitorPhone;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.iv_new_subtract)
    ImageView ivNewSubtract;
    @BindView(R.id.iv_old_subtract)
    ImageView ivOldSubtract;
    @BindView(R.id.iv_return_subtract)
    ImageView ivReturnSubtract;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_additional_sales)
    TextView tvAdditionalSales;
    @BindView(R.id.ll_additional_sales)
    LinearLayout llAdditionalSales;
    @BindView(R.id.switch_additional_sales)
    Switch switchAdditionalSales;
    @BindView(R.id.tv_buy_qty)
    TextView tvBuyQty;
    @BindView(R.id.ll_buy_qty)
    LinearLayout llBuyQty;
    @BindView(R.id.tv_buy_amount)
    TextView tvBuyAmount;
    @BindView(R.id.ll_buy_amount)
    LinearLayout llBuyAmount;
    @BindView(R.id.tv_visitor_sex)
    TextView tvVisitorSex;
    @BindView(R.id.ll_visitor_sex)
    LinearLayout llVisitorSex;
    @BindView(R.id.tv_visitor_age)
    TextView tvVisitorAge;
    @BindView(R.id.ll_visitor_age)
    LinearLayout llVisitorAge;
    @BindView(R.id.tv_visitor_relation)
    TextView tvVisitorRelation;
    @BindView(R.id.ll_visitor_relation)
    LinearLayout llVisitorRelation;
    @BindView(R.id.tv_visitor_address)
    TextView tvVisitorAddress;
    @BindView(R.id.ll_visitor_address)
    LinearLayout llVisitorAddress;
    @BindView(R.id.tv_deputy_pin)
    TextView tvDeputyPin;
    @BindView(R.id.ll_deputy_pin)
    LinearLayout llDeputyPin;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.ll_reason_buy)
    LinearLayout llReasonBuy;
    @BindView(R.id.iv_new_add)
    ImageView ivNewAdd;
    @BindView(R.id.iv_old_add)
    ImageView ivOldAdd;
    @BindView(R.id.iv_return_add)
    ImageView ivReturnAdd;
    @BindView(R.id.tv_reason_buy)
    TextView tvReasonBuy;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_new_visitor)
    LinearLayout llNewVisitor;
    @BindView(R.id.ll_old_visitor)
    LinearLayout llOldVisitor;
    @BindView(R.id.ll_return_visitor)
    LinearLayout llReturnVisitor;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.et_visitor_wx)
    EditText etVisitorWx;
    @BindView(R.id.ll_style_info)
    LinearLayout llStyleInfo;

    /**
     * Holds the most recent category, style or reason popup; each showPopWindow call replaces it,
     * and onDestroy dismisses whichever one it points to.
     */
    private PopupWindow popWindow;
    /**
     * Holds the channel popup created by showChannelPopWindow so that the item-click and
     * ll_nothing listeners can dismiss it.
     */
    private PopupWindow channelPopWindow;

    /**
     * Sent as the "status" parameter; the default matches tvFinish, which onCreate marks selected,
     * and setStatus keeps the two in step afterwards.
     */
    private String status = "已成交";
    private NewApiService apiService;
    private EmployeeAdapter eAdapter = null;
    private ArrayList<Employee> employeeList;
    private EmployeeBean.DataBean eDataBean;
    /**
     * The login values are read once, when the activity object is constructed, and are sent with
     * every request made here.
     */
    private String sxUnionID = MyApplication.getLoginUser().sxunionid;
    private String access_token = MyApplication.getLoginUser().access_token;
    private String employeeId = MyApplication.getLoginUser().employeeid;
    /**
     * Trimmed here because getWorkingArea compares it against trimmed shop codes; showLocation may
     * later replace it with an untrimmed code from the picked shop.
     */
    private String locationCode = MyApplication.getLoginUser().userlocation.trim();
    private SimpleDateFormat formatter;
    /**
     * The plain String lists feed single-choice pickers and the emptiness checks in onClick; the
     * KindOrStyleBean lists below back the popups and keep their selection flags between openings.
     */
    private List<String> sexList = new ArrayList<>();
    private List<String> additionalList = new ArrayList<>();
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
     * Filled in getSetting in the same order as the matching String list; the flags set in the
     * popups are what parseJsonData reads at save time.
     */
    private List<KindOrStyleBean> kindBeans = new ArrayList<>();
    private List<KindOrStyleBean> styleBeans = new ArrayList<>();
    private List<KindOrStyleBean> reasonBeans = new ArrayList<>();
    private List<KindOrStyleBean> purposeBeans = new ArrayList<>();
    private List<KindOrStyleBean> qtyBeans = new ArrayList<>();
    private List<KindOrStyleBean> amountBeans = new ArrayList<>();
    private List<KindOrStyleBean> channelBeans = new ArrayList<>();

    /**
     * Index-aligned with employeeList: both get a blank entry at index 0 and then one entry per
     * employee, so a picker position can be used in either list.
     */
    private List<String> staffList = new ArrayList<>();
    /**
     * Stays empty until an employee is picked in showEmployee; choosing the blank first row sets
     * it back to the id of the blank Employee.
     */
    private String staffId = "";
    /**
     * Filled only by onActivityResult after a customer search; otherwise the save sends an empty
     * customer_id.
     */
    private String customerId = "";
    /**
     * Written only by the switch listener in onCreate: "是" when checked, "否" when not.
     */
    private String isAppend = "是";
    /**
     * Starts empty and is set in addVisitor from the additional-sales label; a label other than
     * the two mapped values leaves whatever value it already had.
     */
    private String append = "";
    /**
     * Default payload with the same four-section shape that parseJsonData builds; parseJsonData
     * overwrites it before each save.
     */
    private String jsonData = "{\"data\":[{\"接触货品\":{}},{\"接触款式\":[]},{\"不购买原因\":[]},{\"购买目的\":[]}]}";
    /**
     * Category entries confirmed in the category popup, each holding a description and a count
     * string; they are shown in rvSort and may repeat a description.
     */
    private List<KindOrStyleBean> kindOrStyleBeans = new ArrayList<>();
    /**
     * Scratch fields reused on every iteration of the getSetting loop.
     */
    private String description;
    private String type;
    /**
     * Both stay null until getWorkingArea succeeds, which is why the shop click checks shopList
     * for null; they are built in the same order, so index i pairs a shop name with its code.
     */
    private List<WorkingAreaBean.DataBean> dataBeansList;
    private List<String> shopList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visitor_counts);
        ButterKnife.bind(this);
        // The same pattern formats the initial visit time and every time chosen in dateSelector,
        // so receive_date always has one text shape.
        formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        Date date = new Date();
        tvVisitDate.setText(formatter.format(date));
        // The service must exist before the three requests at the end of onCreate use it.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Marks the default status button so the screen matches the initial value of status.
        tvFinish.setSelected(true);
        // Sex and additional-sales options are fixed here and are not loaded from the server.
        sexList.add("男");
        sexList.add("女");

        // addVisitor maps only "未成功" and "成功" to an append value; "未推销" has no mapping there.
        additionalList.add("未推销");
        additionalList.add("未成功");
        additionalList.add("成功");

        // Any change of the switch updates isAppend immediately.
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
        // The three requests run at the same time with no order between them; a tap that arrives
        // before a list is filled lands in the empty-list branch of onClick and shows a toast
        // instead of a picker.
        getWorkingArea();
        getEmployees();
        getSetting();
    }

    /**
     * Loads the reception settings and sorts each entry by its trimmed type into the lists the
     * pickers and popups use. Entries are appended without clearing, and it is called only from
     * onCreate. The loading dialog is dismissed on success; on an error code or a failure it is
     * replaced by an error status instead.
     */
    private void getSetting() {
        LoadingDialog.showWithStatus(this, "加载中...");
        apiService.getSetting(sxUnionID, access_token).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ReceiveSetBean>() {
            @Override
            public void accept(ReceiveSetBean receiveSetBean) throws Exception {
                // Every response in this activity is treated as successful only when errcode is
                // the string "1".
                if (receiveSetBean.errcode.equals("1")) {
                    if (!receiveSetBean.data.isEmpty()) {
                        for (int i = 0; i < receiveSetBean.data.size(); i++) {
                            // Both values are trimmed, and every case skips an empty description.
                            // A type that matches no case is ignored, so unknown setting kinds are
                            // simply dropped.
                            type = receiveSetBean.data.get(i).type.trim();
                            description = receiveSetBean.data.get(i).description.trim();
                            switch (type) {
                                // The seven multi-choice or popup types go into both a String list
                                // (used for emptiness checks and pickers) and a bean list
                                // (selection state); age, area and relation below fill only String
                                // lists because they use the single-choice picker.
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

                                case "渠道":
                                    if (!description.equals("")) {
                                        channelList.add(description);
                                        channelBeans.add(new KindOrStyleBean(description, false));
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
                            }
                        }
                    }
                    // Reached even when data is empty; the lists then stay empty and the matching
                    // clicks show their "none available" toasts.
                    LoadingDialog.dismiss();
                } else {
                    LoadingDialog.showErrorWithStatus(AddVisitorCountsActivity.this, receiveSetBean.errmsg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LoadingDialog.showErrorWithStatus(AddVisitorCountsActivity.this,
                        "获取设置异常：" + throwable.getMessage());
            }
        });
    }

    /**
     * Loads the shops the employee may work at, keeps the raw beans for their codes and a parallel
     * list of display names, and picks the shop shown on screen.
     */
    private void getWorkingArea() {
        apiService.getWorkingArea(sxUnionID, access_token, employeeId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                        if (workingAreaBean.getErrcode().equals("1")) {
                            dataBeansList = new ArrayList<>();
                            dataBeansList.addAll(workingAreaBean.getData());
                            shopList = new ArrayList<>();
                            for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                shopList.add(workingAreaBean.getData().get(i).getLocationdesc());
                            }
                            // With zero or several shops, the name whose trimmed code equals
                            // locationCode is shown, and return stops at the first match; if
                            // nothing matches, tvShop keeps its layout text. With exactly one shop
                            // its name is shown directly, and locationCode is left as it was.
                            if (shopList.size() != 1) {
                                for (int i = 0; i < dataBeansList.size(); i++) {
                                    if (dataBeansList.get(i).getCode().trim().equals(locationCode)) {
                                        tvShop.setText(dataBeansList.get(i).getLocationdesc());
                                        return;
                                    }
                                }
                            } else {
                                tvShop.setText(shopList.get(0));
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(AddVisitorCountsActivity.this,
                                    workingAreaBean.getErrmsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AddVisitorCountsActivity.this,
                                "获取地点异常：" + throwable.getMessage());
                    }
                });
    }

    //获取销售员工
    private void getEmployees() {
        // Builds the deputy-sales picker lists; unlike getSetting, it shows no loading dialog.
        apiService.getEmployeeInfo(sxUnionID, access_token).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<EmployeeBean>() {
            @Override
            public void accept(EmployeeBean employeeBean) {
                if (employeeBean.getErrcode().equals("1")) {
                    employeeList = new ArrayList<>();
                    // The blank entry at index 0 lets the user clear the deputy choice. Example:
                    // with employees A and B, staffList is ["", A, B], and picking position 2
                    // takes employeeList.get(2), which holds B's id.
                    employeeList.add(new Employee("", ""));
                    staffList.add("");
                    for (int i = 0; i < employeeBean.getData().size(); i++) {
                        // eDataBean is a field reused as a loop variable; only its last value
                        // stays after the loop.
                        eDataBean = employeeBean.getData().get(i);
                        employeeList.add(new Employee(eDataBean.getEmployeeid(), eDataBean.getDisplayname()));
                        staffList.add(eDataBean.getDisplayname());
                    }
                } else {
                    LoadingDialog.showErrorWithStatus(AddVisitorCountsActivity.this, employeeBean.getErrmsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LoadingDialog.showErrorWithStatus(AddVisitorCountsActivity.this,
                        "获取销售员工异常：" + throwable.getMessage());
            }
        });
    }

    /**
     * ButterKnife routes a click on any listed id to this method, and the switch picks the action
     * by view id; an id missing from this list never reaches the method even if it has a case.
     */
    @OnClick({R.id.ll_reason, R.id.tv_un_finish, R.id.btn_add, R.id.btn_ok, R.id.ll_search, R.id.tv_finish,
            R.id.tv_potential, R.id.tv_pay, R.id.ll_new_add, R.id.ll_new_subtract, R.id.ll_old_add, R.id.ll_old_subtract,
            R.id.ll_return_add, R.id.ll_return_subtract, R.id.ll_visit_date, R.id.ll_channel, R.id.ll_back,
            R.id.ll_additional_sales, R.id.ll_buy_qty, R.id.ll_buy_amount, R.id.ll_visitor_sex, R.id.ll_visitor_age,
            R.id.ll_visitor_relation, R.id.ll_visitor_address, R.id.ll_deputy_pin, R.id.ll_style, R.id.ll_reason_buy,
            R.id.ll_choose_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                setStatus("已成交");
                break;

            case R.id.tv_potential:
                setStatus("潜在顾客");
                break;

            case R.id.tv_pay:
                setStatus("交定金");
                break;

            case R.id.tv_un_finish:
                setStatus("未成交");
                break;

            case R.id.ll_search:
                // Request code 1000 is the one onActivityResult checks when it reads the chosen
                // member.
                startActivityForResult(new Intent(this, SearchCustomerActivity.class),
                        1000);
                break;

            case R.id.ll_channel:
                if (!channelList.isEmpty()) {
                    // The channel popup is single-choice with two columns and sets tvChannel as
                    // soon as an item is tapped.
                    showChannelPopWindow(channelBeans, 2);
                } else {
                    ToastUtils.displayToast(this, "暂无渠道可选择");
                }
                break;

            case R.id.btn_add:
                // Clearing every flag before opening makes the single-select category popup start
                // with nothing chosen, so pressing its OK without a tap adds no entry; the reason
                // and purpose popups keep their flags, so earlier choices reappear selected.
                if (!kindList.isEmpty()) {
                    for (int i = 0; i < kindBeans.size(); i++) {
                        kindBeans.get(i).setSelect(false);
                    }
                    // Four grid columns here and for styles, two for reasons and purposes; a title
                    // containing "类别" also turns on the counter row and single-select mode in
                    // showPopWindow.
                    showPopWindow("添加货品类别", kindBeans, 4);
                } else {
                    ToastUtils.displayToast(this, "暂无类别可选择");
                }

                break;

            case R.id.ll_reason:
                if (!reasonList.isEmpty()) {
                    showPopWindow("添加未购原因", reasonBeans, 2);
                } else {
                    ToastUtils.displayToast(this, "暂无原因可选择");
                }
                break;

            case R.id.ll_reason_buy:
                if (!purposeList.isEmpty()) {
                    showPopWindow("添加购买原因", purposeBeans, 2);
                } else {
                    ToastUtils.displayToast(this, "暂无原因可选择");
                }
                break;

            case R.id.ll_style:
                if (!styleList.isEmpty()) {
                    showPopWindow("添加货品款式", styleBeans, 4);
                } else {
                    ToastUtils.displayToast(this, "暂无款式可选择");
                }

                break;

            case R.id.ll_buy_qty:
                KeyboardUtil.hideKeyboard(this);
                if (!qtyList.isEmpty()) {
                    showOption(qtyList, tvBuyQty);
                } else {
                    ToastUtils.displayToast(this, "暂无件数可选择");
                }

                break;

            case R.id.ll_buy_amount:
                KeyboardUtil.hideKeyboard(this);
                if (!amountList.isEmpty()) {
                    showOption(amountList, tvBuyAmount);
                } else {
                    ToastUtils.displayToast(this, "暂无金额可选择");
                }

                break;

            case R.id.ll_visitor_sex:
                KeyboardUtil.hideKeyboard(this);
                // sexList always holds the two entries added in onCreate, so this branch needs no
                // emptiness check.
                showOption(sexList, tvVisitorSex);
                break;

            case R.id.ll_additional_sales:
                KeyboardUtil.hideKeyboard(this);
                if (!additionalList.isEmpty()) {
                    showOption(additionalList, tvAdditionalSales);
                }
                break;

            case R.id.ll_visitor_age:
                KeyboardUtil.hideKeyboard(this);
                if (!ageList.isEmpty()) {
                    showOption(ageList, tvVisitorAge);
                } else {
                    ToastUtils.displayToast(this, "暂无年龄段可选择");
                }
                break;

            case R.id.ll_visitor_relation:
                KeyboardUtil.hideKeyboard(this);
                if (!relationList.isEmpty()) {
                    showOption(relationList, tvVisitorRelation);
                } else {
                    ToastUtils.displayToast(this, "暂无关系可选择");
                }
                break;

            case R.id.ll_visitor_address:
                KeyboardUtil.hideKeyboard(this);
                if (!addressList.isEmpty()) {
                    showOption(addressList, tvVisitorAddress);
                } else {
                    ToastUtils.displayToast(this, "暂无地址可选择");
                }
                break;

            case R.id.ll_deputy_pin:
                KeyboardUtil.hideKeyboard(this);
                // staffList stays empty until getEmployees succeeds; after that it holds at least
                // the blank entry, so the picker can open.
                if (!staffList.isEmpty()) {
                    showEmployee();
                }
                break;

            case R.id.ll_visit_date:
                dateSelector();
                break;

            case R.id.ll_new_add:
                // The visitor counters use a lower bound of 0; the subtract icon turns disabled
                // when a counter reaches it.
                setClientCount(tvNewNum, true, ivNewSubtract, 0);
                break;

            case R.id.ll_new_subtract:
                setClientCount(tvNewNum, false, ivNewSubtract, 0);
                break;

            case R.id.ll_old_add:
                setClientCount(tvOldNum, true, ivOldSubtract, 0);
                break;

            case R.id.ll_old_subtract:
                setClientCount(tvOldNum, false, ivOldSubtract, 0);
                break;

            case R.id.ll_return_add:
                setClientCount(tvReturnNum, true, ivReturnSubtract, 0);
                break;

            case R.id.ll_return_subtract:
                setClientCount(tvReturnNum, false, ivReturnSubtract, 0);
                break;

            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_choose_shop:
                // The shop popup opens only when more than one shop is available; shopList is null
                // until getWorkingArea succeeds.
                if (shopList == null || shopList.size() <= 1) {
                    ToastUtils.displayToast(this, "暂无可选门店");
                    return;
                }
                // initImage flips the arrow before the popup opens, and the popup's dismiss
                // listener flips it back, so the arrow shows whether the list is open.
                initImage();
                showLocation();
                break;

            case R.id.btn_ok:
                // All validation and serialisation happen inside addVisitor; this branch only
                // starts it.
                addVisitor();
                break;

            default:
                break;
        }
    }

    /**
     * Collects the form into a flat parameter map and posts it. Order matters: parseJsonData runs
     * first so that jsonData reflects the current category entries and selection flags rather than
     * the previous save.
     */
    private void addVisitor() {
        parseJsonData();
        LoadingDialog.showWithStatus(this, "保存中...");
        String newCount = tvNewNum.getText().toString();
        String oldCount = tvOldNum.getText().toString();
        String returnCount = tvReturnNum.getText().toString();
        // The visitor total is derived from the three counter labels. Example: new "2", old "1",
        // return "0" gives num 3, sent as "3" in number_client alongside the three separate
        // counts.
        int num = Integer.parseInt(newCount) + Integer.parseInt(oldCount) + Integer.parseInt(returnCount);
        // "未成功" maps to "否" and "成功" maps to "是"; any other text, such as "未推销" or an unchosen
        // label, leaves append unchanged, which is empty on a first save.
        if (tvAdditionalSales.getText().equals("未成功")) {
            append = "否";
        } else if (tvAdditionalSales.getText().equals("成功")) {
            append = "是";
        }
        // The keys are the server's field names; free-text fields are trimmed, while staffId,
        // customerId and status are sent exactly as stored.
        Map<String, String> params = new HashMap<>();
        params.put("sxUnionID", sxUnionID);
        params.put("access_token", access_token);
        params.put("location_code", locationCode);
        params.put("receive_date", tvVisitDate.getText().toString());
        params.put("number_client", num + "");
        params.put("new_client", newCount);
        params.put("old_client", oldCount);
        params.put("return_client", returnCount);
        params.put("status", status);
        params.put("addon_sales", append);
        params.put("customer_id", customerId);
        params.put("customer_name", etVisitorName.getText().toString().trim());
        params.put("mobile", etVisitorPhone.getText().toString().trim());
        params.put("wechat", etVisitorWx.getText().toString().trim());
        params.put("age_range", tvVisitorAge.getText().toString().trim());
        params.put("sex", tvVisitorSex.getText().toString().trim());
        params.put("relation", tvVisitorRelation.getText().toString().trim());
        params.put("live_area", tvVisitorAddress.getText().toString().trim());
        params.put("sales_ass", staffId);
        params.put("remark", etRemark.getText().toString().trim());
        params.put("sales_qty", tvBuyQty.getText().toString().trim());
        params.put("sales_amount", tvBuyAmount.getText().toString().trim());
        params.put("channel", tvChannel.getText().toString().trim());
        // Sent empty; the chosen purposes travel inside the "data" JSON under their own section
        // instead.
        params.put("purpose", "");
        params.put("data", jsonData);
        apiService.saveReceiveLogV5(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SaveReceiveLogBean>() {
            @Override
            public void accept(SaveReceiveLogBean saveReceiveLogBean) throws Exception {
                // The dialog is dismissed in both branches; only success finishes the activity,
                // and an error leaves the form filled so the user can try again.
                LoadingDialog.dismiss();
                if (saveReceiveLogBean.getErrcode().equals("1")) {
                    ToastUtils.displayToast(AddVisitorCountsActivity.this, "保存成功");
                    finish();
                } else {
                    ToastUtils.displayToast(AddVisitorCountsActivity.this, saveReceiveLogBean.getErrmsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LoadingDialog.showErrorWithStatus(AddVisitorCountsActivity.this,
                        "保存异常：" + throwable.getMessage());
            }
        });
    }
    
    /**
     * Builds jsonData from the current selections in four single-key sections, in a fixed order:
     * category counts as an object of description to count string, then lists of selected styles,
     * selected non-purchase reasons and selected purposes. Empty selections still produce their
     * section with an empty object or list, which matches the shape of the default jsonData.
     */
    private void parseJsonData() {
        Gson gson = new Gson();
        Map<String, Object> kindMap1 = new HashMap<>();
        Map<String, Object> kindMap = new HashMap<>();
        if (!kindOrStyleBeans.isEmpty()) {
            for (int i = 0; i < kindOrStyleBeans.size(); i++) {
                // Keys are category descriptions and values are their count strings. If the same
                // description was added twice, the map holds the sum of their counts.
                String kindCount = kindOrStyleBeans.get(i).getCount();
                // Example: entries (A,"2"), (B,"1"), (A,"3") give A→"5" and B→"1"; counts stay
                // strings, so Gson writes them as quoted values.
                Object prevCount = kindMap.get(kindOrStyleBeans.get(i).getDescription());
                if (prevCount != null) {
                    kindCount = "" + (Integer.parseInt((String) prevCount) + Integer.parseInt(kindCount));
                }
                kindMap.put(kindOrStyleBeans.get(i).getDescription(), kindCount);
            }
        }
        // Each section and the final payload are written to the error log level under one tag.
        Log.e("解析json数据", "接触货品Map = " + gson.toJson(kindMap));
        kindMap1.put("接触货品", kindMap);
        Log.e("解析json数据", "接触货品 = " + gson.toJson(kindMap1));

        // This local list shadows the styleList field; it takes descriptions in bean order,
        // keeping only beans whose flag was left set in the style popup.
        List<String> styleList = new ArrayList<>();
        if (!styleBeans.isEmpty()) {
            for (int i = 0; i < styleBeans.size(); i++) {
                if (styleBeans.get(i).isSelect()) {
                    styleList.add(styleBeans.get(i).getDescription());
                }
            }
        }
        Map<String, Object> styleMap = new HashMap<>();
        styleMap.put("接触款式", styleList);
        Log.e("解析json数据", "接触款式 = " + gson.toJson(styleMap));

        // Same pattern for non-purchase reasons: the flags come from the last state of the reason
        // popup, not from the tvReason text.
        List<String> reasonList = new ArrayList<>();
        if (!reasonBeans.isEmpty()) {
            for (int i = 0; i < reasonBeans.size(); i++) {
                if (reasonBeans.get(i).isSelect()) {
                    reasonList.add(reasonBeans.get(i).getDescription());
                }
            }
        }
        Map<String, Object> reasonMap = new HashMap<>();
        reasonMap.put("不购买原因", reasonList);
        Log.e("解析json数据", "不购买原因 = " + gson.toJson(reasonMap));

        // Same pattern for purposes; the flags persist across openings of the purpose popup, so
        // earlier choices stay included until they are toggled off.
        List<String> purposeList = new ArrayList<>();
        if (!purposeBeans.isEmpty()) {
            for (int i = 0; i < purposeBeans.size(); i++) {
                if (purposeBeans.get(i).isSelect()) {
                    purposeList.add(purposeBeans.get(i).getDescription());
                }
            }
        }

        Map<String, Object> purposeMap = new HashMap<>();
        purposeMap.put("购买目的", purposeList);
        Log.e("解析json数据", "购买目的 = " + gson.toJson(purposeMap));

        // The list order fixes the order of sections in the JSON array, whatever HashMap does with
        // keys inside each section.
        List<Map<String, Object>> jsonList = new ArrayList<>();
        jsonList.add(kindMap1);
        jsonList.add(styleMap);
        jsonList.add(reasonMap);
        jsonList.add(purposeMap);

        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", jsonList);
        // The outer map has the single key "data", so the result is an object wrapping the
        // four-section array.
        jsonData = gson.toJson(jsonMap);

        Log.e("解析json数据", jsonData);
    }

    /**
     * Shows a full-screen bottom popup for one bean list. The title doubles as the mode: a title
     * containing "类别" shows the count row and makes selection single-choice; other titles toggle
     * items freely. Flags are changed on the caller's list itself, so they outlive the popup and
     * are what parseJsonData reads later; only OK copies results into the form.
     */
    private void showPopWindow(String type, List<KindOrStyleBean> value, int spanCount) {
        // The first child of the content frame is the activity's root layout, used only as the
        // anchor for showAtLocation.
        View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(this, R.layout.item_kind_style, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_dialog_title);
        TextView tvNum = contentView.findViewById(R.id.tv_num);
        RecyclerView rvColour = contentView.findViewById(R.id.rv_colour);
        Button btnOk = contentView.findViewById(R.id.btn_ok);
        LinearLayout llNothing = contentView.findViewById(R.id.ll_nothing);
        LinearLayout llNum = contentView.findViewById(R.id.ll_num);
        LinearLayout llAdd = contentView.findViewById(R.id.ll_add);
        LinearLayout llSubtract = contentView.findViewById(R.id.ll_subtract);
        ImageView ivSubtract = contentView.findViewById(R.id.iv_subtract);
        tvTitle.setText(type);
        // Only the category popup shows the counter whose value becomes the count of the new
        // entry.
        if (type.contains("类别")) {
            llNum.setVisibility(View.VISIBLE);
        }
        // A full-window popup with focus and outside touches off; it closes only through
        // ll_nothing, OK or onDestroy.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvColour.setLayoutManager(new GridLayoutManager(this, spanCount));
        KindOrStyleAdapter adapter = new KindOrStyleAdapter(R.layout.item_child_colour, value);
        rvColour.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Single-select: after a tap exactly one bean is flagged, and tapping the same
                // item again keeps it selected. In the other mode a tap flips one bean's flag.
                if (type.contains("类别")) {
                    for (int i = 0; i < value.size(); i++) {
                        KindOrStyleBean bean = value.get(i);
                        if (i == position) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                    }
                } else {
                    KindOrStyleBean bean = value.get(position);
                    bean.setSelect(!bean.isSelect());
                }
                adapter1.notifyDataSetChanged();
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_nothing:
                        popWindow.dismiss();
                        break;

                    case R.id.btn_ok:
                        // Gathers the flagged beans in list order; isSelect tells the branches
                        // below whether anything was chosen.
                        boolean isSelect = false;
                        List<KindOrStyleBean> beans = new ArrayList<>();
                        for (int i = 0; i < value.size(); i++) {
                            if (value.get(i).isSelect()) {
                                beans.add(value.get(i));
                                isSelect = true;
                            }
                        }
                        switch (type) {
                            // Adds one entry built from the first flagged bean and the current
                            // counter text; since category mode allows one selection, that is the
                            // only one. The rvSort adapter is then rebuilt over the whole
                            // kindOrStyleBeans list, so earlier entries stay visible. With nothing
                            // flagged, no entry is added and rvSort is left alone.
                            case "添加货品类别":
                                if (isSelect) {
                                    for (int i = 0; i < value.size(); i++) {
                                        if (value.get(i).isSelect()) {
                                            kindOrStyleBeans.add(new KindOrStyleBean(value.get(i).getDescription(),
                                                    tvNum.getText().toString()));
                                            break;
                                        }
                                    }
                                    rvSort.setLayoutManager(new LinearLayoutManager(AddVisitorCountsActivity.this));
                                    KindAdapter adapter = new KindAdapter(R.layout.item_kind, kindOrStyleBeans);
                                    rvSort.setAdapter(adapter);
                                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Row buttons adjust that entry's count: plus always
                                            // increments, and minus decrements down to 1. Example:
                                            // "3" minus becomes "2", while "1" minus removes the
                                            // entry instead of showing 0.
                                            int num = Integer.parseInt(kindOrStyleBeans.get(position).getCount());
                                            if (view.getId() == R.id.ll_add) {
                                                kindOrStyleBeans.get(position).setCount(++num + "");
                                            } else if (view.getId() == R.id.ll_subtract) {
                                                if (num > 1) {
                                                    num--;
                                                    kindOrStyleBeans.get(position).setCount(num + "");
                                                } else {
                                                    kindOrStyleBeans.remove(position);
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                                break;

                            case "添加货品款式":
                                if (isSelect) {
                                    // Joins the chosen descriptions with "、" and no trailing
                                    // separator. Example: [A, B, C] becomes "A、B、C"; the two
                                    // reason branches below use the same join.
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < beans.size(); i++) {
                                        if (i==beans.size()-1){
                                            sb.append(beans.get(i).getDescription());
                                        }else {
                                            sb.append(beans.get(i).getDescription() + "、");
                                        }
                                    }
                                    llStyleInfo.setVisibility(View.VISIBLE);
                                    tvStyle.setText(sb.toString());
                                } else {
                                    // With no style chosen the style row is hidden and its text
                                    // cleared, but the flags on styleBeans still decide what
                                    // parseJsonData sends.
                                    llStyleInfo.setVisibility(View.GONE);
                                    tvStyle.setText("");
                                }
                                break;

                            case "添加购买原因":
                                if (isSelect) {
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < beans.size(); i++) {
                                        if (i==beans.size()-1){
                                            sb.append(beans.get(i).getDescription());
                                        }else {
                                            sb.append(beans.get(i).getDescription() + "、");
                                        }
                                    }
                                    tvReasonBuy.setText(sb.toString());
                                } else {
                                    tvReasonBuy.setText("");
                                }
                                break;

                            case "添加未购原因":
                                if (isSelect) {
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < beans.size(); i++) {
                                        if (i==beans.size()-1){
                                            sb.append(beans.get(i).getDescription());
                                        }else {
                                            sb.append(beans.get(i).getDescription() + "、");
                                        }
                                    }
                                    tvReason.setText(sb.toString());
                                } else {
                                    tvReason.setText("");
                                }
                                break;
                            default:
                                break;
                        }
                        // Any OK press closes the popup, whichever branch ran.
                        popWindow.dismiss();
                        break;

                    case R.id.ll_add:
                        // The popup counter's lower bound is 1, so a category entry never starts
                        // with a count below 1.
                        setClientCount(tvNum, true, ivSubtract, 1);
                        break;

                    case R.id.ll_subtract:
                        setClientCount(tvNum, false, ivSubtract, 1);
                        break;
                }
            }
        };
        btnOk.setOnClickListener(listener);
        llNothing.setOnClickListener(listener);
        llAdd.setOnClickListener(listener);
        llSubtract.setOnClickListener(listener);
        // Semi-transparent background for the full-window popup.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        //显示在底部
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Single-column staff picker. options1 indexes both staffList and employeeList, which
     * getEmployees keeps aligned, so the shown name and the stored staffId come from the same
     * position.
     */
    private void showEmployee() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = staffList.get(options1);
                tvDeputyPin.setText(tx);
                staffId = employeeList.get(options1).getId();
            }
        }).setTitleText("请选择").setContentTextSize(20).build();
        pvOptions.setPicker(staffList, null, null);
        pvOptions.show();
    }

    /**
     * Generic single-column picker: the second and third columns are null, and the chosen string
     * is written straight into the given TextView, where addVisitor reads it back as a parameter.
     */
    private void showOption(final List<String> list, final TextView tv) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = list.get(options1);
                tv.setText(tx);
            }
        }).setTitleText("请选择").setContentTextSize(20).build();
        pvOptions.setPicker(list, null, null);
        pvOptions.show();
    }

    /**
     * Stores the status sent by addVisitor and marks exactly one of the four status buttons as
     * selected. A string outside the four cases would update status without changing any
     * selection, but onClick passes only these four.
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
     * Steps a numeric label by one, with a as the lower bound. Plus always increments and restores
     * the active minus icon; minus acts only above a, and when it lands on a the icon switches to
     * the inactive one. Example with a = 0: "1" minus gives "0" with an inactive icon, and a
     * further minus changes nothing.
     */
    private void setClientCount(TextView tv, boolean isAdd, ImageView ivSubtract, int a) {
        int num = Integer.parseInt(tv.getText().toString().trim());
        if (isAdd) {
            tv.setText(++num + "");
            ivSubtract.setImageResource(R.mipmap.ic_new_subtract_num);
        } else {
            if (num > a) {
                if (num == a + 1) {
                    ivSubtract.setImageResource(R.mipmap.ic_new_un_subtract_num);
                }
                tv.setText(--num + "");
            }
        }
    }

    /**
     * Drop-down shop list under llChooseShop, half the screen wide and 600 pixels high. Positions
     * match between shopList and dataBeansList, so a tap sets both the shown name and the
     * locationCode sent on save; the dismiss listener calls initImage to flip the arrow back.
     */
    private void showLocation() {
        View contentView = View.inflate(this, R.layout.item_location, null);
        RecyclerView rvLocation = contentView.findViewById(R.id.rv_location);
        final PopupWindow locationPopWindow = new PopupWindow(contentView, MyUtil.getScreenWidth(this) / 2, 600);
        locationPopWindow.setAnimationStyle(R.style.AnimBottom);
        locationPopWindow.setFocusable(true);
        locationPopWindow.setOutsideTouchable(false);
        rvLocation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        LocationAdapter adapter = new LocationAdapter(R.layout.item_area, shopList);
        rvLocation.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvShop.setText(shopList.get(position));
                // The code is stored as returned, without the trim that getWorkingArea applies
                // when comparing codes.
                locationCode = dataBeansList.get(position).getCode();
                locationPopWindow.dismiss();
            }
        });
        locationPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        locationPopWindow.setBackgroundDrawable(new ColorDrawable());
        locationPopWindow.showAsDropDown(llChooseShop, 0, 4);
    }

    /**
     * Handles the result of the customer search started with request code 1000, acting only when
     * data is non-null; resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (data != null) {
                // The member arrives as a Serializable extra under "memberInfo"; the id goes into
                // customerId, and name and phone overwrite whatever was typed.
                MemberBean.DataBean memberInfo = (MemberBean.DataBean) data.getSerializableExtra("memberInfo");
                customerId = memberInfo.getMemberid().trim();
                etVisitorName.setText(memberInfo.getCustomername().trim());
                etVisitorPhone.setText(memberInfo.getMobile().trim());
                // WeChat and gender are applied only when present, so a null value keeps the
                // current field text.
                if (memberInfo.getWechatid() != null) {
                    etVisitorWx.setText(memberInfo.getWechatid().trim());
                }
                String gender = memberInfo.getGender();
                if (gender != null) {
                    // A gender text containing "女" or "小姐" maps to "女"; any other non-null text
                    // maps to "男".
                    if (gender.contains("女") || gender.contains("小姐")) {
                        tvVisitorSex.setText("女");
                    } else {
                        tvVisitorSex.setText("男");
                    }
                }

            }
        }
    }


    /**
     * Toggles the arrow between ic_down and ic_up by comparing the current drawable's
     * ConstantState with those resources; if it matches neither, the image is left unchanged.
     */
    private void initImage() {
        if (ivDown.getDrawable().getCurrent().getConstantState()
                .equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState()
                .equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }

    /**
     * Year-to-minute picker; the chosen date is formatted with the same formatter as the initial
     * value, so receive_date keeps one text shape. Wheels cycle, except the year wheel.
     */
    private void dateSelector() {
        new MyTimePickerView.Builder(this,
                new MyTimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date
                                                     date,
                                             View v) {
                        String time = formatter.format(date);
                        tvVisitDate.setText(time);
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .build()
                .show();
    }

    /**
     * Channel chooser using the same layout as showPopWindow but with OK hidden. A tap writes the
     * description into tvChannel and closes the popup at once, without touching the channelBeans
     * flags, so the saved channel is read only from tvChannel.
     */
    private void showChannelPopWindow(List<KindOrStyleBean> value, int spanCount) {
        View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(this, R.layout.item_kind_style, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_dialog_title);
        RecyclerView rvColour = contentView.findViewById(R.id.rv_colour);
        Button btnOk = contentView.findViewById(R.id.btn_ok);
        LinearLayout llNothing = contentView.findViewById(R.id.ll_nothing);

        btnOk.setVisibility(View.GONE);
        tvTitle.setText("添加顾客渠道");
        channelPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        channelPopWindow.setAnimationStyle(R.style.AnimBottom);
        channelPopWindow.setFocusable(true);
        channelPopWindow.setOutsideTouchable(false);
        rvColour.setLayoutManager(new GridLayoutManager(this, spanCount));
        KindOrStyleAdapter adapter = new KindOrStyleAdapter(R.layout.item_child_colour, value);
        rvColour.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String description = value.get(position).getDescription();
                tvChannel.setText(description);
                channelPopWindow.dismiss();
            }
        });
        // ll_nothing is the only other way to close this popup, because outside touches are
        // disabled.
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
        ColorDrawable dw = new ColorDrawable(0x50000000);
        channelPopWindow.setBackgroundDrawable(dw);
        //显示在底部
        channelPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Dismisses the last popup from showPopWindow if one was ever created; the field keeps its
     * reference after a normal dismiss, and calling dismiss again is harmless.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }
}
