/*
 * Shows a customer's supplementary profile (referrer, follow-up staff, combined tag and group
 * label, family dates, preferences, ID, contact details and sizes) from a CustomerInfoBean record.
 * The record comes in through the constructor or updateData and is kept in the fragment arguments,
 * so onCreateView can restore it and fill every field through initView. dataBean, groupBeans and
 * customerTag are shared state. initView and the reload callback rewrite them, and the group-row
 * click passes them to CustomerGroupActivity. When that screen returns data, the fragment
 * refetches the customer by code and rebuilds only the label text.
 */
package com.welsatix.app.activitynew.member.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.member.CustomerGroupActivity;
import com.welsatix.app.activitynew.member.bean.EmployeeInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.dao.EmployeeAllInfo;
import com.welsatix.app.dao.EmployeeAllInfoDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class RelevantInfoFragment extends Fragment {

    @BindView(R.id.tv_referrer)
    TextView tvReferrer;
    @BindView(R.id.tv_customer_label)
    TextView tvCustomerLabel;
    @BindView(R.id.ll_customer_group)
    LinearLayout llCustomerGroup;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_follow_staff)
    TextView tvFollowStaff;
    @BindView(R.id.tv_engagement_date)
    TextView tvEngagementDate;
    @BindView(R.id.ll_engagement_date)
    LinearLayout llEngagementDate;
    @BindView(R.id.tv_mate_birthday)
    TextView tvMateBirthday;
    @BindView(R.id.ll_mate_birthday)
    LinearLayout llMateBirthday;
    @BindView(R.id.tv_marriage_date)
    TextView tvMarriageDate;
    @BindView(R.id.ll_marriage_date)
    LinearLayout llMarriageDate;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.tv_hate)
    TextView tvHate;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthdate)
    LinearLayout llBirthdate;
    @BindView(R.id.tv_lunar_birthday)
    TextView tvLunarBirthday;
    @BindView(R.id.ll_lunar_birthday)
    LinearLayout llLunarBirthday;
    @BindView(R.id.tv_standby_phone)
    TextView tvStandbyPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_ring_size)
    TextView tvRingSize;
    @BindView(R.id.tv_bracelet_size)
    TextView tvBraceletSize;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; every text view used
     * by initView depends on it being bound.
     */
    Unbinder unbinder;

    /**
     * Current customer record; initView, the group click and the reload all read it, and the
     * reload replaces it.
     */
    private CustomerInfoBean.DataBean dataBean;
    /**
     * Groups of the current customer, kept so the group screen receives the same list the label
     * was built from.
     */
    private List<CustomerInfoBean.DataBean.GroupBean> groupBeans;
    /**
     * Trimmed tag of the current customer; starts empty and is set by initView or the reload.
     */
    private String customerTag = "";
    /**
     * Only the reload request started from onActivityResult is held here, so onDestroyView can
     * cancel it.
     */
    private Disposable reloadDisposable;

    /**
     * Used when the system re-creates the fragment; onCreateView then depends on the arguments
     * already holding "dataBean".
     */
    public RelevantInfoFragment() {

    }

    /**
     * Stores the record as a Serializable argument, which requires CustomerInfoBean.DataBean to be
     * serializable.
     */
    @SuppressLint("ValidFragment")
    public RelevantInfoFragment(CustomerInfoBean.DataBean dataBean) {
        this.dataBean = dataBean;
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        setArguments(bundle);
    }

    /**
     * Replaces the shown customer; it must be called while the view is bound, since initView
     * writes to the bound views.
     */
    public void updateData(CustomerInfoBean.DataBean dataBean) {
        this.dataBean = dataBean;
        // Writes into the existing arguments Bundle, so this needs a fragment that already has
        // arguments, such as one built with the one-argument constructor.
        getArguments().putSerializable("dataBean", dataBean);
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container's context, so the container must be non-null; attachToRoot
        // is false because the fragment manager attaches the view.
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_relevant_info, container, false);
        unbinder = ButterKnife.bind(this, v);
        dataBean = (CustomerInfoBean.DataBean) getArguments().getSerializable("dataBean");

        // Requires dataBean to be non-null. The one-argument constructor and updateData keep it in
        // the fragment arguments, so a fragment the system recreates gets it back here.
        initView();

        return v;
    }

    private void getEmployeeInfo() {
        EmployeeAllInfoDao employeeAllInfoDao = EntityManager.getInstance().getEmployeeAllInfoDao();
        if (employeeAllInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 全公司员工信息（会员详情）");
            LoadingDialog.dismiss();
            List<EmployeeAllInfo> employeeAllInfoList = employeeAllInfoDao.queryBuilder().list();
            for (int i = 0; i < employeeAllInfoList.size(); i++) {
                EmployeeAllInfo bean = employeeAllInfoList.get(i);
                if (bean.getEmployeeid().trim().equals(dataBean.genJinStaff.trim())) {
                    tvFollowStaff.setText(bean.getDisplayname());
                    break;
                }
            }
        } else {
            Log.d("localData", "调接口 -- 全公司员工信息（会员详情）");
            NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                    .getEmployeeInfoV2(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, "", "否")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<EmployeeInfoBean>() {
                        @Override
                        public void accept(EmployeeInfoBean employeeInfoBean) throws Exception {
                            LoadingDialog.dismiss();
                            if (employeeInfoBean.getErrcode().equals("1")) {
                                for (int i = 0; i < employeeInfoBean.getData().size(); i++) {
                                    EmployeeInfoBean.DataBean bean = employeeInfoBean.getData().get(i);
                                    if (bean.getEmployeeid().trim().equals(dataBean.genJinStaff.trim())) {
                                        tvFollowStaff.setText(bean.getDisplayname());
                                        break;
                                    }
                                }
                            } else if (employeeInfoBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(getActivity());
                            } else {
                                ToastUtils.displayToast(getActivity(), employeeInfoBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(getActivity(), "获取员工信息异常");
                        }
                    });
        }
    }

    /**
     * Copies the record into the views. The tag and group names are joined into one label, and the
     * other text fields are trimmed before display, so each of those fields must be non-null.
     */
    private void initView() {
        // Referrer and follow-up staff names are shown as received, without trimming.
        tvReferrer.setText(dataBean.jieShaoRenName);
        tvFollowStaff.setText(dataBean.genJinStaffName);

        customerTag = dataBean.customerTag.trim();
        groupBeans = dataBean.group;
        // Join the customer tag and group names with "、", dropping the trailing separator
        StringBuilder groupName = new StringBuilder();
        // Each trimmed group name is followed by the separator, for example groups " A" and "B"
        // give "A、B、", whose last character is cut off below.
        for (int i = 0; i < groupBeans.size(); i++) {
            groupName.append(groupBeans.get(i).groupName.trim());
            groupName.append("、");
        }
        String tag = groupName.toString();
        String tagName = "";
        // Four cases: no tag and no groups gives ""; groups only gives "A、B"; tag only gives
        // "VIP"; both give "VIP、A、B".
        if (customerTag.equals("")) {
            if (!tag.equals("")) {
                tagName = tag.substring(0, tag.length() - 1);
            }
        } else {
            if (tag.equals("")) {
                tagName = customerTag;
            } else {
                tagName = customerTag + "、" + tag.substring(0, tag.length() - 1);
            }
        }

        tvCustomerLabel.setText(tagName);
        tvMarriage.setText(dataBean.maritalStatus.trim());
        tvEducation.setText(dataBean.educationLevel.trim());
        tvJob.setText(dataBean.career.trim());
        tvEngagementDate.setText(dataBean.dingHunDate.trim());
        tvMateBirthday.setText(dataBean.peiOuBirthday.trim());
        tvMarriageDate.setText(dataBean.jieHunAnniversary.trim());
        tvComment.setText(dataBean.storeManagerComments.trim());
        tvHobby.setText(dataBean.preference.trim());
        tvHate.setText(dataBean.nastyOrTaboo.trim());
        tvEvaluate.setText(dataBean.xiaoFeiLiDuEvaluate.trim());
        tvIdNumber.setText(dataBean.IDNumber.trim());
        tvBirthday.setText(dataBean.birthday.trim());
        tvLunarBirthday.setText(dataBean.newLunarBirthday.trim());
        tvStandbyPhone.setText(dataBean.mobilePhone1.trim());
        tvEmail.setText(dataBean.mailAddress.trim());
        tvWx.setText(dataBean.weiXin.trim());
        tvQq.setText(dataBean.qq.trim());
        tvAddress.setText(dataBean.address.trim());
        tvRemark.setText(dataBean.remarks.trim());
        // Ring and bracelet sizes are set untrimmed, unlike the neighbouring fields.
        tvRingSize.setText(dataBean.ringSize);
        tvBraceletSize.setText(dataBean.braceletSize);
    }

    @OnClick({R.id.ll_customer_group})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the group editor with the trimmed customer code and the current tag and
            // groups, under request code 1000.
            case R.id.ll_customer_group:
                Intent intent = new Intent(getActivity(), CustomerGroupActivity.class);
                intent.putExtra("customerId", dataBean.customerCode.trim());
                intent.putExtra("customerTag", customerTag);
                // The list travels as a Serializable extra, so its runtime implementation has to
                // be serializable for the intent to be built.
                intent.putExtra("groups", (Serializable) groupBeans);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an in-flight reload so its callback does not write to views that unbind() then
        // clears.
        if (reloadDisposable != null) {
            reloadDisposable.dispose();
        }
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries an Intent triggers a reload, whatever the request or result
        // code; returning with no data leaves the view unchanged.
        if (data != null) {
            getCustomerInfoByCustomerId(dataBean.customerCode.trim());
        }
    }

    private void getCustomerInfo(String id, String customerCode) {
        NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class)
                .getCustomerInfoV3(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, customerCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean customerInfoBean) throws Exception {
                        if (customerInfoBean.errcode.equals("1")) {
                            if (customerInfoBean.data.isEmpty()) {
                                return;
                            }
                            for (int i = 0; i < customerInfoBean.data.size(); i++) {
                                if (customerInfoBean.data.get(i).customerCode.trim().equals(id)) {
                                    dataBean = customerInfoBean.data.get(i);
                                    break;
                                }
                            }
                            groupBeans = dataBean.group;
                            customerTag = dataBean.customerTag.trim();
                            StringBuilder groupName = new StringBuilder();
                            for (int i = 0; i < groupBeans.size(); i++) {
                                groupName.append(groupBeans.get(i).groupName.trim());
                                groupName.append("、");
                            }
                            String tag = groupName.toString();
                            String tagName = "";
                            if (customerTag.equals("")) {
                                if (!tag.equals("")) {
                                    tagName = tag.substring(0, tag.length() - 1);
                                }
                            } else {
                                if (tag.equals("")) {
                                    tagName = customerTag;
                                } else {
                                    tagName = customerTag + "、" + tag.substring(0, tag.length() - 1);
                                }
                            }

                            tvCustomerLabel.setText(tagName);

                        } else {
                            ToastUtils.displayToast(getActivity(), customerInfoBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "同步信息异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Refetches the customer by code after the group editor returns. It updates dataBean,
     * groupBeans and customerTag and then rebuilds only the label; other fields keep their earlier
     * text.
     */
    private void getCustomerInfoByCustomerId(String customerCode) {
        reloadDisposable = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class)
                .getCustomerInfoByCustomerId(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, customerCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean customerInfoBean) throws Exception {
                        // An errcode of "1" is success; an empty data list leaves all state and
                        // views untouched.
                        if (customerInfoBean.errcode.equals("1")) {
                            if (customerInfoBean.data.isEmpty()) {
                                return;
                            }
                            // Only the first record of the response is used as the new current
                            // customer.
                            dataBean = customerInfoBean.data.get(0);

                            // Refreshing groupBeans and customerTag means a second trip to the
                            // group editor starts from the reloaded values.
                            groupBeans = dataBean.group;
                            customerTag = dataBean.customerTag.trim();
                            // Same join and separator trimming as in initView, for example tag
                            // "VIP" with groups "A" and "B" gives "VIP、A、B".
                            StringBuilder groupName = new StringBuilder();
                            for (int i = 0; i < groupBeans.size(); i++) {
                                groupName.append(groupBeans.get(i).groupName.trim());
                                groupName.append("、");
                            }
                            String tag = groupName.toString();
                            String tagName = "";
                            if (customerTag.equals("")) {
                                if (!tag.equals("")) {
                                    tagName = tag.substring(0, tag.length() - 1);
                                }
                            } else {
                                if (tag.equals("")) {
                                    tagName = customerTag;
                                } else {
                                    tagName = customerTag + "、" + tag.substring(0, tag.length() - 1);
                                }
                            }

                            tvCustomerLabel.setText(tagName);
                        } else {
                            ToastUtils.displayToast(getActivity(), customerInfoBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures show the throwable's text after a fixed prefix, and the
                        // previous label stays on screen.
                        LoadingDialog.showErrorWithStatus(getActivity(), "同步信息异常：" + throwable.toString());
                    }
                });
    }
}
