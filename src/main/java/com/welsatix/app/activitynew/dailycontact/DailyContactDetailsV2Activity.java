/*
 * Shows one customer's details for the logged-in employee. onCreate reads the login credentials
 * and starts two independent requests whose results are handled on the main thread: one fills the
 * contact-count line, the other loads the customer record and then builds the tabs and header. The
 * tabs and header are built only after that record arrives, because both fragments and every
 * header field read dataBean. Picking a tab hides every fragment already created inside
 * fl_content, then shows the chosen one, creating it on first use.
 */
package com.welsatix.app.activitynew.dailycontact;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.dailycontact.bean.FollowInfoBean;
import com.welsatix.app.activitynew.dailycontact.fragment.DailyContactRecordFragment;
import com.welsatix.app.activitynew.member.fragment.RelevantInfoFragment;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 日常跟进客户详情
 */
public class DailyContactDetailsV2Activity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_opened_employees)
    TextView tvOpenedEmployees;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_marks)
    TextView tvMarks;
    @BindView(R.id.tl_details)
    TabLayout tlDetails;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_times)
    TextView tvTimes;

    /**
     * Replaced by the "customerId" intent extra in onCreate, which gives null if the extra is
     * missing; the value is sent as-is in both requests.
     */
    private String customerId = "";
    private String sxUnionID;
    private String access_token;
    /**
     * First entry of the customer-info response; it must be set before initView runs, and the same
     * object is handed to both fragments.
     */
    private CustomerInfoBean.DataBean dataBean;
    /**
     * These labels are matched as exact strings by the switch in onTabSelected, so renaming one
     * here means changing its case label too.
     */
    private String[] tabs;
    /**
     * Both fragments are created on the first selection of their tab and then reused through
     * show/hide, so each is added to the container at most once.
     */
    private RelevantInfoFragment relevantInfoFragment = null;            //相关信息
    private DailyContactRecordFragment dailyContactRecordFragment = null;   //联系记录
    private MemberApiService memberApiService;

    private String employeeId;

    /**
     * Built in the constructor so the service exists before onCreate starts either request.
     */
    public DailyContactDetailsV2Activity() {
        memberApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments are rebuilt from freshly loaded data, so saved fragment state is not restored.
        super.onCreate(null);
        setContentView(R.layout.activity_daily_contact_details);
        ButterKnife.bind(this);

        // These three values are sent with both requests below.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both requests start here and may finish in either order; getFollowInfo touches only
        // tvTimes, so it does not wait for the customer record.
        customerId = getIntent().getStringExtra("customerId");
        getCustomerInfoByCustomerId();

        getFollowInfo();
    }

    /**
     * Asks for follow-up records for this employee and customer, with the other filters left
     * empty. An errcode of "1" counts as success, and the count shown is the size of the returned
     * list; three records give "个人联系次数：3".
     */
    private void getFollowInfo() {
        memberApiService.getFollowInfo(this.sxUnionID, this.access_token,
                "", employeeId, customerId,
                "", "", "", "", "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowInfoBean>() {
                    @Override
                    public void accept(FollowInfoBean followInfoBean) throws Exception {
                        if (followInfoBean.getErrcode().equals("1")) {
                            tvTimes.setText("个人联系次数：" + followInfoBean.getData().size());
                        } else {
                            ToastUtils.displayToast2(DailyContactDetailsV2Activity.this, followInfoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(DailyContactDetailsV2Activity.this, "获取记录异常：" + throwable.toString());
                    }
                });
    }


    /**
     * On success with an empty data list the method returns before initView, so no tabs are added
     * and the header stays blank. Any other errcode shows errmsg as a toast, and a failed request
     * shows the exception text in an error dialog.
     */
    private void getCustomerInfoByCustomerId() {
        memberApiService.getCustomerInfoByCustomerId(sxUnionID, access_token, customerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean customerInfoBean) throws Exception {
                        if (customerInfoBean.errcode.equals("1")) {
                            LoadingDialog.dismiss();
                            if (customerInfoBean.data.isEmpty()) {
                                return;
                            }
                            dataBean = customerInfoBean.data.get(0);
                            tabs = new String[]{"联系记录", "会员信息"};
                            initView();
                        } else {
                            ToastUtils.displayToast(DailyContactDetailsV2Activity.this, customerInfoBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(DailyContactDetailsV2Activity.this, "获取信息异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Needs dataBean and tabs to be set, which only the success path of
     * getCustomerInfoByCustomerId does.
     */
    private void initView() {
        //添加标签
        for (int i = 0; i < tabs.length; i++) {
            View tabIconView = getLayoutInflater().inflate(R.layout.item_user_defined, null);
            TextView tv_tab_name = (TextView) tabIconView.findViewById(R.id.tv_tab_name);
            tv_tab_name.setText(tabs[i]);
            tlDetails.addTab(tlDetails.newTab().setCustomView(tabIconView));
        }
        // TabLayout selects the first tab added, but this listener is registered after that, so no
        // callback fires. The explicit call on the next line is what creates and shows the first
        // fragment.
        tlDetails.addOnTabSelectedListener(this);
        onTabSelected(tlDetails.getTabAt(0));//默认选择第一个

        String name = dataBean.customerName;
        if (name != null && !name.equals("")) {
            // The first character of the name acts as an avatar letter; "张三" gives "张".
            tvFirst.setText(name.substring(0, 1));
        } else {
            tvFirst.setText("");
        }
        tvName.setText(name);

        // The trimmed value is compared against three female forms; any other value, including an
        // empty one, gets the male icon.
        if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {      //性别
            ivSex.setImageResource(R.mipmap.ic_women);
        } else {
            ivSex.setImageResource(R.mipmap.ic_man);
        }
        tvPhone.setText(dataBean.mobilePhone);         //手机号码
        tvLevel.setText(dataBean.memberType);           //会员等级
        tvCardNo.setText(dataBean.memberCard);           //会员卡号
        // Marks are trimmed before MyUtil.processingPoint formats them for display.
        tvMarks.setText(MyUtil.processingPoint(dataBean.marks.trim()));
        tvOpenedEmployees.setText(dataBean.kaiKaStaffName);    //开卡员工
        tvRegister.setText(dataBean.createDate);
        tvType.setText("顾客标签：" + dataBean.customerTag);
    }

    //Tab的点击事件
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Normally this is the view inflated in initView. The fallback is a detached view, so the
        // steps below do not fail, but their styling does not appear in the tab.
        View view = tab.getCustomView();
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.item_user_defined, null);
        }
        TextView tv_tab_name = (TextView) view.findViewById(R.id.tv_tab_name);
        // Selected state and size 17 mark the active label; onTabUnselected sets both back, using
        // size 14.
        tv_tab_name.setSelected(true);
        tv_tab_name.setTextSize(17);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment first leaves only the chosen one visible once the
        // transaction commits.
        hideFragment(transaction);
        String tabName = tv_tab_name.getText().toString();
        // Chooses the fragment by the label text set in initView; a label with no matching case
        // only hides the others.
        switch (tabName) {
            case "联系记录":
                if (dailyContactRecordFragment == null) {
                    dailyContactRecordFragment = new DailyContactRecordFragment(dataBean);
                    transaction.add(R.id.fl_content, dailyContactRecordFragment);
                } else {
                    transaction.show(dailyContactRecordFragment);
                }
                break;
            case "会员信息":
                if (relevantInfoFragment == null) {
                    relevantInfoFragment = new RelevantInfoFragment(dataBean);
                    transaction.add(R.id.fl_content, relevantInfoFragment);
                } else {
                    transaction.show(relevantInfoFragment);
                }
                break;
            default:
                break;
        }
        // Hide, add and show changes take effect together in this one commit.
        transaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Reverses the styling set in onTabSelected; fragments are left alone here because the
        // next onTabSelected hides them.
        View view = tab.getCustomView();
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.item_user_defined, null);
        }
        TextView tv_tab_name = (TextView) view.findViewById(R.id.tv_tab_name);
        tv_tab_name.setSelected(false);
        tv_tab_name.setTextSize(14);
    }

    /**
     * Reselecting leaves the current fragment showing, with nothing reloaded.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //隐藏所有的Fragment
    private void hideFragment(FragmentTransaction transaction) {
        // Fragments whose tab has never been selected are still null and are skipped.
        if (dailyContactRecordFragment != null) {
            transaction.hide(dailyContactRecordFragment);
        }
        if (relevantInfoFragment != null) {
            transaction.hide(relevantInfoFragment);
        }
    }
}
