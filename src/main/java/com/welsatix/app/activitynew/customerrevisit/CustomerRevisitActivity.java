/*
 * Lets the user pick customers to revisit on one tab and view revisit history on the other, each
 * in a fragment kept in fl_content that is hidden and shown as the tabs switch. Nine checkboxes
 * add or remove visit types in the time map. show() joins the chosen types into the quoted,
 * comma-separated visitType string. refreshList sends that string with the logged-in user's ids
 * and token to getCustomerListV2. The search filter is applied to the response on the device,
 * matching phone or name depending on the user's secretphone setting. The result goes to the
 * fragment of the tab that was active when the request was made.
 */
package com.welsatix.app.activitynew.customerrevisit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.activitynew.customerrevisit.fragment.CustomerRevisitFragment;
import com.welsatix.app.activitynew.customerrevisit.fragment.HaveBeenVisitFragment;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.CustomerRevisitApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerRevisitActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_revisit)
    LinearLayout llRevisit;
    @BindView(R.id.ll_search_revisit)
    LinearLayout llSearchRevisit;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tl_revisit)
    TabLayout tlRevisit;
    @BindView(R.id.cb_three_day)
    CheckBox cbThreeDay;
    @BindView(R.id.cb_three_week)
    CheckBox cbThreeWeek;
    @BindView(R.id.cb_three_month)
    CheckBox cbThreeMonth;
    @BindView(R.id.cb_half_year)
    CheckBox cbHalfYear;
    @BindView(R.id.cb_one_year)
    CheckBox cbOneYear;
    @BindView(R.id.cb_two_year)
    CheckBox cbTwoYear;
    @BindView(R.id.cb_three_year)
    CheckBox cbThreeYear;
    @BindView(R.id.cb_birthday)
    CheckBox cbBirthday;
    @BindView(R.id.cb_marry_day)
    CheckBox cbMarryDay;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_choose_item)
    LinearLayout llChooseItem;
    /**
     * Holds the checked visit types, each stored with the same string as key and value. Being a
     * HashMap, its iteration order in show() need not match the order the boxes were checked.
     */
    private Map<String, String> time = new HashMap<>();
    /**
     * Holds the type filter sent with each pending-list request. It starts with all nine types, is
     * rebuilt by show() and can be replaced by the visitType extra in onActivityResult.
     */
    private String visitType = "'ThreeDays','ThreeWeeks','ThreeMonths','HalfYear','OneYear','TwoYear','ThreeYear','Birthday','MarryDate'";
    private String[] tabs = {"待回访顾客", "已回访记录"};
    private CustomerRevisitFragment customerRevisitFragment = null;
    private HaveBeenVisitFragment haveBeenVisitFragment = null;
    private String sxUnionID = "";
    private String access_token = "";
    private String employeeID = "";
    /**
     * Index of the selected tab: 0 is the pending list and 1 the history. It is set in
     * onTabSelected and read by the search and cancel handlers.
     */
    private int position = 0;
    /**
     * When this is "是", search matches customer names; otherwise it matches phone numbers.
     */
    private String enablePrivatePhone = "否";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_revisit);

        ButterKnife.bind(this);

        // The ids and token read here are reused by every request in refreshList.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeID = MyApplication.getLoginUser().employeeid;
        enablePrivatePhone = MyApplication.getLoginUser().secretphone;
        // A missing setting counts as "否", so the equals calls on this field never see null and
        // search falls back to phone matching.
        if (enablePrivatePhone == null) {
            enablePrivatePhone = "否";
        }
        // With the setting "是", search matches names, so the hint asks for a name.
        if (enablePrivatePhone.equals("是")) {
            etSearch.setHint("请输入姓名查找顾客");
        }
        // All nine boxes share onCheckedChanged, which tells them apart by view id.
        cbThreeDay.setOnCheckedChangeListener(this);
        cbThreeWeek.setOnCheckedChangeListener(this);
        cbThreeMonth.setOnCheckedChangeListener(this);
        cbHalfYear.setOnCheckedChangeListener(this);
        cbOneYear.setOnCheckedChangeListener(this);
        cbTwoYear.setOnCheckedChangeListener(this);
        cbThreeYear.setOnCheckedChangeListener(this);
        cbBirthday.setOnCheckedChangeListener(this);
        cbMarryDay.setOnCheckedChangeListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a filtered request. Returning true
                // consumes it, while other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    switch (position) {
                        case 0:
                            refreshList(true, visitType);
                            break;
                        case 1:
                            // The history tab asks for the single type 'History' instead of the
                            // checkbox filter.
                            refreshList(true, "'History'");
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
        // Tabs are built after the listeners are set. initStatus also selects the first tab, which
        // creates the pending-list fragment.
        initStatus();
    }

    @OnClick({R.id.ll_back, R.id.ll_search, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                // Swaps the title bar for the search bar; no request is made until a search is
                // submitted.
                llRevisit.setVisibility(View.GONE);
                llSearchRevisit.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                // Cancel clears the text, restores the title bar and reloads the current tab
                // without the search filter, replacing any search result on screen.
                etSearch.setText("");
                llRevisit.setVisibility(View.VISIBLE);
                llSearchRevisit.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        refreshList(false, visitType);
                        break;
                    case 1:
                        refreshList(false, "'History'");
                        break;
                }
                break;
        }
    }

    //初始化
    private void initStatus() {
        //添加Tab标签项
        for (int i = 0; i < 2; i++) {
            // Each tab uses a custom view so its label can change size and selected state in
            // onTabSelected and onTabUnselected.
            View view = getLayoutInflater().inflate(R.layout.item_user_defined, null);
            TextView tv_name = view.findViewById(R.id.tv_tab_name);
            tv_name.setText(tabs[i]);
            tlRevisit.addTab(tlRevisit.newTab().setCustomView(view));
        }
        // Adding the listener does not report the tab that is already selected. So onTabSelected
        // is called by hand for tab 0 to create and show its fragment.
        tlRevisit.addOnTabSelectedListener(this);
        onTabSelected(tlRevisit.getTabAt(0));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //标签被选中 改变标签视图
        View view = tab.getCustomView();
        if (view == null) view = getLayoutInflater().inflate(R.layout.item_user_defined, null);
        TextView tv_name = view.findViewById(R.id.tv_tab_name);
        tv_name.setSelected(true); //更改为选中状态
        // Labels are 17 when selected and 14 when unselected, in sp, the unit setTextSize(float)
        // uses.
        tv_name.setTextSize(17);

        //在其中处理不同标签切换显示的具体内容
        position = tab.getPosition();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // All existing fragments are hidden first. The chosen one is then added on its first visit
        // or shown again later, so each fragment is created once and keeps its state across tab
        // switches.
        hideFragment(beginTransaction);
        switch (position) {
            case 0:
                // The visit-type boxes only filter the pending list, so they are hidden on the
                // history tab.
                llChooseItem.setVisibility(View.VISIBLE);
                if (customerRevisitFragment == null) {
                    // The fragment starts with the current visitType string.
                    customerRevisitFragment = new CustomerRevisitFragment(visitType);
                    beginTransaction.add(R.id.fl_content, customerRevisitFragment);
                } else {
                    beginTransaction.show(customerRevisitFragment);
                }
                break;
            case 1:
                llChooseItem.setVisibility(View.GONE);
                if (haveBeenVisitFragment == null) {
                    haveBeenVisitFragment = new HaveBeenVisitFragment();
                    beginTransaction.add(R.id.fl_content, haveBeenVisitFragment);
                } else {
                    beginTransaction.show(haveBeenVisitFragment);
                }
                break;
        }
        beginTransaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        //标签没选中改变标签视图
        View view = tab.getCustomView();
        if (view == null) view = getLayoutInflater().inflate(R.layout.item_user_defined, null);

        TextView tv_name = view.findViewById(R.id.tv_tab_name);
        tv_name.setSelected(false);
        tv_name.setTextSize(14);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 隐藏碎片
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks cover a fragment whose tab has not been opened yet.
        if (customerRevisitFragment != null) {
            transaction.hide(customerRevisitFragment);
        }
        if (haveBeenVisitFragment != null) {
            transaction.hide(haveBeenVisitFragment);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each box adds or removes its own type in time and copies its checked state into its
        // selected state. It then calls show(), so every toggle triggers a new request.
        switch (compoundButton.getId()) {
            case R.id.cb_three_day:
                if (b) {
                    time.put("ThreeDays", "ThreeDays");
                } else time.remove("ThreeDays");
                cbThreeDay.setSelected(b);
                show();
                break;
            case R.id.cb_three_week:
                if (b) {
                    time.put("ThreeWeeks", "ThreeWeeks");
                } else time.remove("ThreeWeeks");
                cbThreeWeek.setSelected(b);
                show();
                break;
            case R.id.cb_three_month:
                if (b) {
                    time.put("ThreeMonths", "ThreeMonths");
                } else time.remove("ThreeMonths");
                cbThreeMonth.setSelected(b);
                show();
                break;
            case R.id.cb_half_year:
                if (b) {
                    time.put("HalfYear", "HalfYear");
                } else time.remove("HalfYear");
                cbHalfYear.setSelected(b);
                show();
                break;
            case R.id.cb_one_year:
                if (b) {
                    time.put("OneYear", "OneYear");
                } else time.remove("OneYear");
                cbOneYear.setSelected(b);
                show();
                break;
            case R.id.cb_two_year:
                if (b) {
                    time.put("TwoYear", "TwoYear");
                } else time.remove("TwoYear");
                cbTwoYear.setSelected(b);
                show();
                break;
            case R.id.cb_three_year:
                if (b) {
                    time.put("ThreeYear", "ThreeYear");
                } else time.remove("ThreeYear");
                cbThreeYear.setSelected(b);
                show();
                break;
            case R.id.cb_birthday:
                if (b) {
                    time.put("Birthday", "Birthday");
                } else time.remove("Birthday");
                cbBirthday.setSelected(b);
                show();
                break;
            case R.id.cb_marry_day:
                if (b) {
                    time.put("MarryDate", "MarryDate");
                } else time.remove("MarryDate");
                cbMarryDay.setSelected(b);
                show();
                break;
        }
    }

    public void show() {
        StringBuilder sb = new StringBuilder();
        // With no box checked there is no filter: visitType goes back to all nine types instead of
        // an empty string.
        if (time.size() == 0) {
            visitType = "'ThreeDays','ThreeWeeks','ThreeMonths','HalfYear','OneYear','TwoYear','ThreeYear','Birthday','MarryDate'";
            refreshList(false, visitType);
        } else {
            // Example: with ThreeDays and Birthday checked, sb becomes "'ThreeDays','Birthday',"
            // in the map's iteration order. Cutting off the last character drops the trailing
            // comma.
            for (String key : time.keySet()) {
                sb.append("'" + time.get(key) + "',");
            }
            visitType = sb.substring(0, sb.length() - 1);
            // The reload ignores any search text, because is_search is false.
            refreshList(false, visitType);
        }
        Log.d("CustomerRevisitActivity", "visitType = " + visitType);
    }

    private void refreshList(boolean is_search, String visitType) {
        // A new service is created from the shared Retrofit instance on every call.
        CustomerRevisitApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit()
                .create(CustomerRevisitApiService.class);
        // Copied to a final local so the callback, which runs later, uses the tab index as it was
        // when the request was sent.
        final int requestPosition = position;
        Log.d("顾客回访", "visitType = " + visitType);
        // The network call runs on a new thread, and the result is handled on the main thread,
        // where views and fragments can be touched.
        apiService.getCustomerListV2(sxUnionID, access_token, visitType, employeeID, "", "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCustomerListBean>() {
                    @Override
                    public void accept(GetCustomerListBean getCustomerListBean) throws Exception {
                        // An errcode of "1" means success. A failure whose message contains the
                        // token error text sends the user to log in again; any other failure is
                        // shown as a toast.
                        if (getCustomerListBean.errcode.equals("1")) {
                            List<GetCustomerListBean.DataBean> beans = new ArrayList<>();
                            // An empty response still calls updateView with an empty list, so the
                            // fragment can clear its rows.
                            if (!getCustomerListBean.data.isEmpty()) {
                                // Search filters the full response on the device, keeping rows
                                // whose phone number or name contains the trimmed search text. An
                                // empty search text keeps every row, because contains("") is true.
                                if (is_search) {
                                    if (enablePrivatePhone.equals("否")) {
                                        for (int i = 0; i < getCustomerListBean.data.size(); i++) {
                                            if (getCustomerListBean.data.get(i).mobliePhone.contains(etSearch.getText().toString().trim())) {
                                                beans.add(getCustomerListBean.data.get(i));
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < getCustomerListBean.data.size(); i++) {
                                            if (getCustomerListBean.data.get(i).custermerName.contains(etSearch.getText().toString().trim())) {
                                                beans.add(getCustomerListBean.data.get(i));
                                            }
                                        }
                                    }
                                    updateView(requestPosition, beans);
                                } else {
                                    // Without a search, the response list is passed on unchanged.
                                    updateView(requestPosition, getCustomerListBean.data);
                                }
                            } else {
                                updateView(requestPosition, beans);
                            }
                        } else if (getCustomerListBean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(CustomerRevisitActivity.this);
                        } else
                            ToastUtils.displayToast(CustomerRevisitActivity.this, getCustomerListBean.errmsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing failures show the loading dialog's error state with
                        // the exception message.
                        LoadingDialog.showErrorWithStatus(CustomerRevisitActivity.this, "获取待回访顾客异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Results go to the tab selected when the request was made, even if another tab is selected
     * when the response arrives. The matching fragment exists because position changes only in
     * onTabSelected, which creates it.
     */
    private void updateView(int position, List<GetCustomerListBean.DataBean> beans) {
        switch (position) {
            case 0:
                // The pending fragment also receives the activity's current visitType along with
                // the rows.
                customerRevisitFragment.updateData(visitType, beans);
                break;
            case 1:
                haveBeenVisitFragment.updateData(beans);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handled only when it carries an Intent and the pending fragment exists.
        // Its visitType extra replaces the activity's filter string before the fragment handles
        // the result.
        if (customerRevisitFragment != null && data != null) {
            visitType = data.getStringExtra("visitType");
            customerRevisitFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
