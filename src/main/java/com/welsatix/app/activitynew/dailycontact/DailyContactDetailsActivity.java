/*
 * Shows the detail screen for one customer. onCreate reads the logged-in user's credentials and
 * the "customerId" intent extra, then starts two independent requests through MemberApiService.
 * The follow-info reply only fills the contact-count label. The customer-info reply stores the
 * first record in dataBean and calls initView to build the tabs and the header. Selecting a tab
 * swaps three lazily created fragments inside fl_content: every existing fragment is hidden, then
 * the chosen one is added or shown, all in one transaction. Both subscriptions are kept in
 * compositeDisposable and disposed in onDestroy.
 */
package com.welsatix.app.activitynew.dailycontact;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.dailycontact.bean.FollowInfoBean;
import com.welsatix.app.activitynew.dailycontact.fragment.DailyContactFragment;
import com.welsatix.app.activitynew.dailycontact.fragment.DailyContactRecordFragment;
import com.welsatix.app.activitynew.member.ConvertPotentialActivity;
import com.welsatix.app.activitynew.member.fragment.RelevantInfoFragment;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DailyContactDetailsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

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
    @BindView(R.id.btn_add_vip)
    Button btnAddVip;

    private String sxUnionID;
    private String access_token;
    private String employeeId;
    /**
     * Tab titles, set only when customer info arrives; onTabSelected matches these exact strings,
     * so renaming one means changing its switch case too.
     */
    private String[] tabs;
    /**
     * First customer record from the info reply; it is handed to every fragment and to the convert
     * screen, and it stays null until that reply succeeds.
     */
    private CustomerInfoBean.DataBean dataBean;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_customer_code)
    TextView tvCustomerCode;


    private String customerId="";
    /**
     * Each fragment is created on first selection of its tab and reused afterwards, so a null
     * field means its tab has never been shown.
     */
    private DailyContactFragment dailyContactFragment=null;
    private RelevantInfoFragment relevantInfoFragment=null;
    private DailyContactRecordFragment dailyContactRecordFragment=null;
    private MemberApiService memberApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);
    /**
     * Holds both request subscriptions so onDestroy can cancel them in one call.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_contact_details);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Replaces the empty default; getStringExtra returns null when the extra is absent, and
        // that value goes unchanged into both requests.
        customerId =getIntent().getStringExtra("customerId");
        // The two requests run in parallel, so their replies may arrive in either order; neither
        // callback relies on the other.
        getCustomerInfoByCustomerId();
        getFollowInfo();
    }



    private void getFollowInfo() {
        // Only the user credentials, employee and customer are sent; the other filter arguments
        // are empty strings. The label shows how many records come back, e.g. 5 records give a
        // count of 5.
        compositeDisposable.add(memberApiService.getFollowInfo(sxUnionID,access_token,"",employeeId,customerId,"","","","","")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowInfoBean>() {
                    @Override
                    public void accept(FollowInfoBean bean) throws Exception {
                        // An errcode of "1" means success; any other code shows the server's
                        // errmsg as a toast.
                        if(bean.getErrcode().equals("1")){
                            tvTimes.setText("个人联系次数："+bean.getData().size());
                        }else {
                            ToastUtils.displayToast2(DailyContactDetailsActivity.this,bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(DailyContactDetailsActivity.this,"获取记录异常："+throwable.toString());
                    }
                }));
    }

    private void getCustomerInfoByCustomerId() {
        compositeDisposable.add(memberApiService.getCustomerInfoByCustomerId(sxUnionID,access_token,customerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean submitResultBean) throws Exception {

                        // On success the loading dialog is dismissed. An empty data list returns
                        // early, so no tabs, header or fragment are ever built.
                        if(submitResultBean.errcode.equals("1")){
                            LoadingDialog.dismiss();
                            if(submitResultBean.data.isEmpty()){
                                return;
                            }
                            dataBean = submitResultBean.data.get(0);
                            // tabs must be filled before initView, which iterates over it to
                            // create the tab views.
                            tabs=new String[]{"日常联系","联系记录","会员信息"};
                            initView();
                        }else{
                            ToastUtils.displayToast(DailyContactDetailsActivity.this,submitResultBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(DailyContactDetailsActivity.this,"获取信息异常："+throwable.toString());
                    }
                }));
    }

    /**
     * Builds one custom tab view per title from item_user_defined. It then fills the header fields
     * from dataBean and wires the convert button.
     */
    private void initView() {
        for (int i = 0; i < tabs.length; i++) {
            View v=getLayoutInflater().inflate(R.layout.item_user_defined,null);
            TextView textView = (TextView) v.findViewById(R.id.tv_tab_name);
            textView.setText(tabs[i]);
            TabLayout.Tab tab = tlDetails.newTab().setCustomView(v);
            tlDetails.addTab(tab);
        }
        // The listener is registered only after all tabs exist, so adding them does not trigger
        // fragment transactions. The first tab is then styled and its fragment shown by calling
        // onTabSelected directly.
        tlDetails.addOnTabSelectedListener(this);
        onTabSelected(tlDetails.getTabAt(0));



        String cusomerName = dataBean.customerName;
        // Shows the name's first character as an avatar letter, e.g. "Li Na" gives "L"; a null or
        // empty name leaves it blank.
        if(cusomerName!=null&&!cusomerName.equals("")){
            String customerFirst = cusomerName.substring(0, 1);
            tvFirst.setText(customerFirst);
        }else {
            tvFirst.setText("");
        }

        tvName.setText(cusomerName);
        // Any of the three listed values, after trimming, selects the women icon; every other
        // value falls back to the man icon.
        if(dataBean.sex.trim().equals("女")||dataBean.sex.trim().equals("女士")||dataBean.sex.trim().equals("小姐")){
            ivSex.setImageResource(R.mipmap.ic_women);
        }else {
            ivSex.setImageResource(R.mipmap.ic_man);
        }
        tvPhone.setText(dataBean.mobilePhone);
        tvLevel.setText(dataBean.memberType);
        tvCardNo.setText(dataBean.memberCard);
        tvMarks.setText(MyUtil.processingPoint(dataBean.marks.trim()));
        tvOpenedEmployees.setText(dataBean.kaiKaStaffName);
        tvRegister.setText(dataBean.createDate);
        tvType.setText("顾客标签："+dataBean.customerTag);
        tvCustomerCode.setText(dataBean.customerCode);


        btnAddVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开卡报单
                Intent intent=new Intent(DailyContactDetailsActivity.this, ConvertPotentialActivity.class);
                // dataBean goes to ConvertPotentialActivity as an extra, so its type must stay
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("dataBean",dataBean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) {
            customView = getLayoutInflater().inflate(R.layout.item_user_defined, null);
        }
        TextView tabTitleText = (TextView) customView.findViewById(R.id.tv_tab_name);

        tabTitleText.setSelected(true);
        tabTitleText.setTextSize(17);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding every existing fragment first leaves only the one chosen below visible in
        // fl_content.
        hideFragment(transaction);

        // Title text that matches no case leaves all fragments hidden, and the transaction still
        // commits.
        switch (tabTitleText.getText().toString()){
            case "日常联系":
                if(dailyContactFragment==null){
                    // Created once with the current dataBean; later selections only show it again,
                    // so its view state survives tab switches.
                    dailyContactFragment=new DailyContactFragment(dataBean);
                    transaction.add(R.id.fl_content,dailyContactFragment);
                }else {
                    transaction.show(dailyContactFragment);
                }
                break;
            case "联系记录":
                if(dailyContactRecordFragment==null){
                    dailyContactRecordFragment=new DailyContactRecordFragment(dataBean);
                    transaction.add(R.id.fl_content,dailyContactRecordFragment);
                }else {
                    transaction.show(dailyContactRecordFragment);
                }
                break;
            case "会员信息":
                if(relevantInfoFragment==null){
                    relevantInfoFragment=new RelevantInfoFragment(dataBean);
                    transaction.add(R.id.fl_content,relevantInfoFragment);
                }else {
                    transaction.show(relevantInfoFragment);
                }
                break;
        }
        transaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Reverses the selected styling: clears the selected state and restores text size 14.
        View customView = tab.getCustomView();
        if (customView == null) {
            customView = getLayoutInflater().inflate(R.layout.item_user_defined, null);
        }
        TextView tabTitleText = (TextView) customView.findViewById(R.id.tv_tab_name);
        tabTitleText.setSelected(false);
        tabTitleText.setTextSize(14);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Null checks are needed because fragments exist only for tabs that have been selected at
     * least once.
     */
    private void hideFragment(FragmentTransaction transaction){
        if(dailyContactFragment!=null){
            transaction.hide(dailyContactFragment);
        }
        if(dailyContactRecordFragment!=null){
            transaction.hide(dailyContactRecordFragment);
        }
        if(relevantInfoFragment!=null){
            transaction.hide(relevantInfoFragment);
        }
    }


    @Override
    protected void onDestroy() {
        // Disposing stops pending replies from reaching callbacks that update this activity's
        // views after it is gone.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the daily-contact fragment, and only if it has been
        // created; the other two fragments do not receive them from here.
        if(dailyContactFragment!=null)
            dailyContactFragment.onActivityResult(requestCode, resultCode, data);
    }
}
