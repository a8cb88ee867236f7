/*
 * Shows one customer's details screen: a header of member fields and a tab bar whose tabs swap
 * fragments inside one shared container. The "tag" extra on the launching intent says which bean
 * type carries the customer id. The activity then fetches the full record, and only after that
 * first response does it read permissions, choose tabs and fill the header. Each tab's fragment is
 * created on first selection and afterwards hidden or shown in a single transaction. Editing the
 * member comes back through request code 1000, which refetches the record and refreshes the header
 * and the related-info fragment without rebuilding the tabs.
 */
package com.welsatix.app.activitynew.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.member.bean.MemberSummaryDetailBean;
import com.welsatix.app.activitynew.member.fragment.BuyRecordFragment;
import com.welsatix.app.activitynew.member.fragment.RelevantInfoFragment;
import com.welsatix.app.activitynew.member.fragment.RevisitFragment;
import com.welsatix.app.activitynew.member.fragment.RevisitRecordFragment;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.InvoiceAmount;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberDetailsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_alter)
    LinearLayout llAlter;
    @BindView(R.id.tl_details)
    TabLayout tlDetails;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_marks)
    TextView tvMarks;
    @BindView(R.id.tv_opened_employees)
    TextView tvOpenedEmployees;
    @BindView(R.id.tv_customer_code)
    TextView tvCustomerCode;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_location_desc)
    TextView tvLocationDesc;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_revisit)
    LinearLayout llRevisit;
    @BindView(R.id.btn_add_vip)
    Button btnAddVip;

    /**
     * Tab labels chosen by initPermission. onTabSelected later matches these exact strings to
     * decide which fragment to show.
     */
    private String[] tabs;
    /**
     * Each tab fragment is created only the first time its tab is selected. A null field means
     * that tab has not been opened yet, and hideFragment skips it.
     */
    private RevisitFragment revisitFragment = null;
    private RelevantInfoFragment relevantInfoFragment = null;
    private RevisitRecordFragment revisitRecordFragment = null;
    private BuyRecordFragment buyRecordFragment = null;
    /**
     * The customer record behind the header and most fragments. onCreate may fill it from the
     * intent, but every fetch in getCustomerInfoByCustomerId replaces it with the first element of
     * the server's data list.
     */
    private CustomerInfoBean.DataBean dataBean;
    private MemberSummaryDetailBean.DataBean detailDataBean;
    /**
     * Filled only when the launcher is neither the member list nor the statistics screen. It
     * supplies the customer id and, for the revisit flow, the sale number and search tag.
     */
    private GetCustomerListBean.DataBean revisitDataBean;
    /**
     * When this equals the revisit-record label, initView preselects that tab instead of the first
     * one.
     */
    private String selectType = "";
    /**
     * A non-empty invoice number adds the customer-revisit tab at the front of the tab list. Only
     * the CustomerRevisitFragment launch path sets one.
     */
    private String invoiceNo = "";
    /**
     * Default quoted list of revisit kinds, passed to RevisitFragment. When launched from
     * CustomerRevisitFragment, it is replaced by the caller's value and handed back on exit.
     */
    private String visitType = "'ThreeDays','ThreeWeeks','ThreeMonths','HalfYear','OneYear','TwoYear','ThreeYear','Birthday','MarryDate'";
    private String tag = "";
    /**
     * Kept as strings because the permission bean returns text. They stay "False" when no
     * permission entry exists, which hides the edit button and the purchase tab.
     */
    private String canView = "False";
    private String canChange = "False";
    private String searchType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_details);
        ButterKnife.bind(this);
        // Every branch below starts the same fetch with isReturn false. Its success callback
        // builds the tabs and header, so nothing is shown until the server answers.
        tag = getIntent().getStringExtra("tag");
        if (tag.equals("MemberFragment")) {
            dataBean = (CustomerInfoBean.DataBean) getIntent().getSerializableExtra("dataBean");
            selectType = "会员";
            invoiceNo = "";
            getCustomerInfoByCustomerId(dataBean.customerCode.trim(), false);
        } else if (tag.equals("MemberStatisticsActivity")) {
            detailDataBean = (MemberSummaryDetailBean.DataBean) getIntent().getSerializableExtra("dataBean");
            selectType = "会员";
            invoiceNo = "";
            getCustomerInfoByCustomerId(detailDataBean.customerid.trim(), false);
        } else {
            // The fallback branch covers every launcher other than the two named above. Its tab
            // type comes from the "type" extra instead of being fixed to the member label.
            revisitDataBean = (GetCustomerListBean.DataBean) getIntent().getSerializableExtra("dataBean");
            selectType = getIntent().getStringExtra("type");
            if (tag.equals("CustomerRevisitFragment")) {
                visitType = getIntent().getStringExtra("visitType");
                invoiceNo = revisitDataBean.saleNo;
                searchType = revisitDataBean.tag;
            } else {
                invoiceNo = "";
            }
            getCustomerInfoByCustomerId(revisitDataBean.customerid.trim(), false);
        }
    }

    /**
     * Builds the tab list from two inputs. Example: canView "True" with an empty invoiceNo gives
     * three tabs, so the revisit-record tab sits at index 1. canView "False" with an invoice
     * number also gives three tabs, but starts with the customer-revisit tab.
     */
    private void initPermission() {
        PermissionBean.DataBean permissionBean = MyApplication.getPermission("APP_会员资料管理");
        if (permissionBean != null) {
            canView = permissionBean.getView().trim();
            canChange = permissionBean.getChange().trim();
        }

        // The comparison ignores case, so both "true" and "True" grant edit access.
        if (canChange.equalsIgnoreCase("True")) {
            llAlter.setVisibility(View.VISIBLE);
        } else {
            llAlter.setVisibility(View.GONE);
        }

        if (canView.equalsIgnoreCase("True")) {
            if (!invoiceNo.equals("")) {
                tabs = new String[]{"顾客回访", "相关信息", "回访记录", "购买记录"};
            } else {
                tabs = new String[]{"相关信息", "回访记录", "购买记录"};
            }
        } else {
            if (!invoiceNo.equals("")) {
                tabs = new String[]{"顾客回访", "相关信息", "回访记录"};
            } else {
                tabs = new String[]{"相关信息", "回访记录"};
            }
        }
        initView(selectType);
    }

    /**
     * Must run after tabs is assigned and after dataBean holds the fetched record, because it
     * reads both without checking for null.
     */
    private void initView(String selectType) {
        int recordIndex = Arrays.asList(tabs).indexOf("回访记录");
        if (selectType.equals("回访记录")) {
            for (int i = 0; i < tabs.length; i++) {
                View view = getLayoutInflater().inflate(R.layout.item_user_defined, null);
                TextView tv_tab_name = view.findViewById(R.id.tv_tab_name);
                tv_tab_name.setText(tabs[i]);
                // recordIndex is the position of the "回访记录" tab in the current array.
                if (recordIndex == i) {
                    // Passing true selects this tab as it is added. That selection only changes
                    // the tab bar, since the listener is not registered yet.
                    tlDetails.addTab(tlDetails.newTab().setCustomView(view), true);
                } else {
                    tlDetails.addTab(tlDetails.newTab().setCustomView(view));
                }
            }
        } else {
            for (int i = 0; i < tabs.length; i++) {
                View view = getLayoutInflater().inflate(R.layout.item_user_defined, null);
                TextView tv_tab_name = view.findViewById(R.id.tv_tab_name);
                tv_tab_name.setText(tabs[i]);
                tlDetails.addTab(tlDetails.newTab().setCustomView(view));
            }
        }
        // The listener is attached only after all tabs exist, so selections made while adding tabs
        // never reach onTabSelected. The explicit calls below then create and show the first
        // fragment.
        tlDetails.addOnTabSelectedListener(this);
        if (selectType.equals("回访记录")) {
            onTabSelected(tlDetails.getTabAt(recordIndex));
            tlDetails.setScrollPosition(0, recordIndex, true);
        } else {
            onTabSelected(tlDetails.getTabAt(0));
        }
        // The first character of the name fills the avatar text. An empty or null name leaves it
        // blank rather than failing on substring.
        String name = dataBean.customerName;
        if (name == null || name.equals("")) {
            tvFirst.setText("");
        } else {
            String first = name.substring(0, 1);
            tvFirst.setText(first);
        }
        tvName.setText(name);
        // Any of the three female forms shows the women icon. Every other value, including an
        // empty one, shows the men icon.
        if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        } else {
            ivSex.setImageResource(R.mipmap.ic_man);
        }
        tvPhone.setText(dataBean.mobilePhone);
        tvLevel.setText(dataBean.memberType);
        tvCardNo.setText(dataBean.memberCard);
        // Points are trimmed and then formatted by MyUtil.processingPoint before display.
        tvMarks.setText(MyUtil.processingPoint(dataBean.marks.trim()));
        tvOpenedEmployees.setText(dataBean.kaiKaStaffName);
        tvCustomerCode.setText(dataBean.customerCode);
        tvRegister.setText(dataBean.createDate);
        tvType.setText("顾客标签：" + dataBean.customerTag);
        tvLocationDesc.setText(dataBean.locationDesc);
    }

    @OnClick({R.id.ll_back, R.id.ll_alter, R.id.btn_add_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_vip:
                Intent intent = new Intent(this, ConvertPotentialActivity.class);
                intent.putExtra("dataBean", dataBean);
                startActivity(intent);
                break;
            case R.id.ll_back:
                // Same result handling as onBackPressed, so the toolbar back button and the system
                // back key return the same data.
                if (tag.equals("CustomerRevisitFragment")) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("visitType", visitType);
                    setResult(111, intent1);
                }
                finish();
                break;
            case R.id.ll_alter:
                // Request code 1000 tells onActivityResult to refetch this customer using the id
                // the edit screen returns.
                Intent intent1 = new Intent(this, AlterMemberActivity.class);
                intent1.putExtra("dataBean", dataBean);
                startActivityForResult(intent1, 1000);
                break;
        }
    }

    /**
     * Posts an ADD request for this customer code with the login credentials and employee id. The
     * XML reply is converted to JSON and handed to parseVIP. Any exception while reading or
     * parsing is printed and swallowed, while a transport failure shows a toast.
     */
    private void addToVip() {
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class).
                addSalesVIP(MyApplication.getLoginUser().sxunionid,
                        MyApplication.getLoginUser().access_token,
                        getEmployeeID(this),
                        dataBean.customerCode,
                        "ADD").
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String xml = response.body().string();
                            String json = OutXMLJson.OutXmlJson(xml);
                            parseVIP(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(MemberDetailsActivity.this, "请求网络失败");
                    }
                });
    }

    /**
     * Reads only the status of the first row, so the reply must contain at least one row. "fail"
     * means the session is invalid and triggers a re-login with no toast. "失败" reports a duplicate
     * add, "成功" reports success, and any other value or null shows nothing.
     */
    private void parseVIP(String json) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        InvoiceAmount users = gson.fromJson(json, InvoiceAmount.class);
        String status = users.Rows.get(0).status;
        if (status != null && status.equals("fail")) {
            AccessToken.reLogin(this);
            return;
        }

        if (status != null && status.equals("失败"))
            ToastUtils.displayToast(this, "重复添加");

        if (status != null && status.equals("成功"))
            ToastUtils.displayToast(this, "添加成功");
    }

    /**
     * The request runs on a new thread and the result is delivered on the main thread, so the
     * views can be touched in the callbacks. isReturn false performs the first full build.
     * isReturn true only refreshes the header and the related-info fragment after an edit.
     */
    private void getCustomerInfoByCustomerId(String customerId, boolean isReturn) {
        NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class).getCustomerInfoByCustomerId(
                MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, customerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean bean) throws Exception {
                        // errcode "1" marks success. Any other code shows the server's errmsg.
                        // Both paths dismiss the loading dialog.
                        if (bean.errcode.equals("1")) {
                            LoadingDialog.dismiss();
                            // An empty data list returns silently. On the first load this means
                            // the permissions, tabs and header are never built.
                            if (bean.data.isEmpty()) {
                                return;
                            }
                            dataBean = bean.data.get(0);
                            if (!isReturn) {
                                initPermission();
                            } else {
                                String name = dataBean.customerName;
                                String first = (name == null || name.equals("")) ? "" : name.substring(0, 1);
                                tvName.setText(name);
                                tvFirst.setText(first);
                                if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {
                                    ivSex.setImageResource(R.mipmap.ic_women);
                                } else {
                                    ivSex.setImageResource(R.mipmap.ic_man);
                                }
                                tvPhone.setText(dataBean.mobilePhone);
                                tvLevel.setText(dataBean.memberType);
                                tvCardNo.setText(dataBean.memberCard);
                                tvMarks.setText(MyUtil.processingPoint(dataBean.marks.trim()));
                                tvOpenedEmployees.setText(dataBean.kaiKaStaffName);
                                tvCustomerCode.setText(dataBean.customerCode);
                                tvRegister.setText(dataBean.createDate);
                                tvType.setText("顾客标签：" + dataBean.customerTag);
                                // Only the related-info fragment receives the new record. The
                                // revisit-record and purchase fragments keep the customer code
                                // they were constructed with.
                                if (relevantInfoFragment != null)
                                    relevantInfoFragment.updateData(dataBean);
                            }
                        } else {
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast(MemberDetailsActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parse errors are reported through the loading dialog with the
                        // exception text, instead of through the success path's dismiss.
                        LoadingDialog.showErrorWithStatus(MemberDetailsActivity.this, "获取信息异常：" + throwable.toString());
                    }
                });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Inflating a spare view when the tab has none keeps findViewById below from failing. The
        // styling then lands on that detached view.
        View customView = tab.getCustomView();
        if (customView == null) {
            customView = getLayoutInflater().inflate(R.layout.item_user_defined, null);
        }
        TextView tv_tab_name = customView.findViewById(R.id.tv_tab_name);
        tv_tab_name.setSelected(true);
        // 17 here and 14 in onTabUnselected give the selected tab a larger label than the rest.
        tv_tab_name.setTextSize(17);
        tab.getPosition();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Hiding every existing fragment first, in the same transaction, leaves exactly the chosen
        // fragment visible in fl_content after the commit.
        hideFragment(transaction);
        String tabs = tv_tab_name.getText().toString();
        // Fragments are chosen by the tab's visible text, not by its position. That works because
        // the tab order changes with permissions and the invoice number, so a label not matched
        // below simply shows nothing.
        switch (tabs) {
            case "顾客回访":
                if (revisitFragment == null) {
                    revisitFragment = new RevisitFragment(revisitDataBean, invoiceNo, visitType);
                    transaction.add(R.id.fl_content, revisitFragment);
                } else {
                    transaction.show(revisitFragment);
                }
                break;
            case "相关信息":
                if (relevantInfoFragment == null) {
                    relevantInfoFragment = new RelevantInfoFragment(dataBean);
                    transaction.add(R.id.fl_content, relevantInfoFragment);
                } else {
                    transaction.show(relevantInfoFragment);
                }
                break;
            case "回访记录":
                if (revisitRecordFragment == null) {
                    // The customer code, invoice number and search type are captured once at
                    // creation. Later changes to these fields do not reach an existing fragment.
                    revisitRecordFragment = new RevisitRecordFragment(dataBean.customerCode, invoiceNo, searchType);
                    transaction.add(R.id.fl_content, revisitRecordFragment);
                } else {
                    transaction.show(revisitRecordFragment);
                }
                break;
            case "购买记录":
                if (buyRecordFragment == null) {
                    buyRecordFragment = new BuyRecordFragment(dataBean.customerCode);
                    transaction.add(R.id.fl_content, buyRecordFragment);
                } else {
                    transaction.show(buyRecordFragment);
                }
                break;
        }
        transaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) {
            customView = getLayoutInflater().inflate(R.layout.item_user_defined, null);
        }
        TextView tv_tab_name = customView.findViewById(R.id.tv_tab_name);
        tv_tab_name.setSelected(false);
        tv_tab_name.setTextSize(14);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Skips tabs never opened, since their fragments are still null.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (revisitFragment != null) {
            transaction.hide(revisitFragment);
        }
        if (relevantInfoFragment != null) {
            transaction.hide(relevantInfoFragment);
        }
        if (revisitRecordFragment != null) {
            transaction.hide(revisitRecordFragment);
        }
        if (buyRecordFragment != null) {
            transaction.hide(buyRecordFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the revisit fragment whenever it exists, whatever the request
        // code, so it can handle results of activities it started.
        if (revisitFragment != null)
            revisitFragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // A cancelled edit with no data leaves the screen unchanged. Otherwise the dialog
            // shown here stays up until the fetch callback dismisses it or replaces it with an
            // error.
            if (data == null)
                return;
            LoadingDialog.showWithStatus(this, "加载中...");
            String customerId = data.getStringExtra("customerId");
            getCustomerInfoByCustomerId(customerId, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 111 carries visitType back only to the revisit list that expects it. Other
        // launchers get no result, and the activity finishes directly without calling the
        // superclass.
        if (tag.equals("CustomerRevisitFragment")) {
            Intent intent1 = new Intent();
            intent1.putExtra("visitType", visitType);
            setResult(111, intent1);
        }
        finish();
    }
}
