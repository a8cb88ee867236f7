/*
 * Shows the members that match a filter map passed in by the launching screen, and lets the user
 * open a member, view contact history, text or call. onCreate reads the logged-in user's
 * credentials and phone settings, then searchCustomerInfo sends the map and fills the list from
 * the reply. Calling and texting go through callPhone and sendSms, which need all four permissions
 * in permsV2. If any is missing they request them, and onPermissionsGranted retries with the
 * phone, customerId and mode saved in fields. When the user's secretphone setting is anything but
 * the default "否", a call first asks bindSecretPhone for a relay number, and texting is refused.
 */
package com.welsatix.app.activitynew.member;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.dailycontact.DailyContactDetailsActivity;
import com.welsatix.app.activitynew.homepage.adapter.MemberAdapter;
import com.welsatix.app.activitynew.homepage.bean.BindSecretPhoneBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class ScreeningResultActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Created when the activity object is built and used only for the relay-number request. The
     * search builds its own PotentialApiService each time.
     */
    private MemberApiService memberApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);
    /**
     * These credentials are read in onCreate and sent only with the relay-number request.
     */
    private String sxUnionID;
    private String access_token;

    @BindView(R.id.ll_back)
    LinearLayout llBack;   //返回
    @BindView(R.id.tv_items)
    TextView tvItems; //显示条数
    @BindView(R.id.rv_result)
    RecyclerView rvResult; //筛选结果
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing; //空布局

    /**
     * The filter criteria from the launching intent's "map" extra, sent unchanged as the search
     * request.
     */
    private Map<String, String> map;

    /**
     * The number from the last SMS or call tap. onPermissionsGranted reads it again after a
     * permission prompt returns.
     */
    private String phone;
    /**
     * Calling and texting each require all four permissions, so a refused call-log or phone-state
     * permission also blocks texting.
     */
    private String[] permsV2 = {Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE};
    private String cellphoneNumber = "";
    /**
     * Any value other than "否" switches calls to relay numbers and disables texting.
     */
    private String enablePrivatePhone = "否";
    /**
     * The member code from the last call tap, used only to retry bindSecretPhone after permissions
     * are granted.
     */
    private String customerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening_result);
        ButterKnife.bind(this);


        //获取用户信息
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        cellphoneNumber = MyApplication.getLoginUser().cellphone_number;
        enablePrivatePhone = MyApplication.getLoginUser().secretphone;
        // A null setting falls back to the default, so later equals calls on this field never run
        // on null.
        if (enablePrivatePhone == null) {
            enablePrivatePhone = "否";
        }

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An unchecked cast of the Serializable extra. If the extra is missing, map is null and is
        // passed to the search as it is.
        map = (Map<String, String>) getIntent().getSerializableExtra("map");

        //初始化RecyclerView
        rvResult.setLayoutManager(new LinearLayoutManager(this));

        // The dialog stays up until the success callback dismisses it or the error callback
        // replaces it with an error status.
        LoadingDialog.showWithStatus(this, "搜寻中...");
        searchCustomerInfo(); //默认查询

    }


    /**
     * 按筛选条件查询会员
     */
    private void searchCustomerInfo() {
        // The request runs on a new thread and both callbacks run on the main thread, so they can
        // update views directly.
        NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class)
                .searchCustomerInfoV3(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean customerInfoBean) throws Exception {
                        LoadingDialog.dismiss();
                        // Only errcode "1" counts as success. Any other code shows errmsg and
                        // leaves the list as it was.
                        if (customerInfoBean.errcode.equals("1")) {
                            KeyboardUtil.hideKeyboard(ScreeningResultActivity.this);
                            // On an empty result only the empty layout is shown. tvItems and any
                            // previous adapter are not changed.
                            if (customerInfoBean.data.isEmpty()) {
                                llNothing.setVisibility(View.VISIBLE);
                            } else {
                                llNothing.setVisibility(View.GONE);
                                final List<CustomerInfoBean.DataBean> dataBeans = new ArrayList<>();
                                // Copies the results in reverse, so the reply's last entry is
                                // listed first. For example, a reply of A, B, C shows as C, B, A.
                                // The click handlers index into this reversed list, so positions
                                // match what is on screen.
                                for (int i = customerInfoBean.data.size() - 1; i >= 0; i--) {
                                    dataBeans.add(customerInfoBean.data.get(i));
                                }
                                // Shows two numbers: memberTotal from the first summary entry, and
                                // the count of entries actually returned. For example, 120 and 20
                                // when the server reports 120 matches but sends 20.
                                tvItems.setText("会员筛选总数：" + customerInfoBean.summary_data.get(0).memberTotal + "   |   显示条数：" + dataBeans.size());
                                // A new adapter is built for each successful non-empty reply
                                // rather than updating an existing one.
                                MemberAdapter memberAdapter = new MemberAdapter(R.layout.item_customer_info, dataBeans);
                                rvResult.setAdapter(memberAdapter);
                                //单击事件
                                memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(ScreeningResultActivity.this, MemberDetailsActivity.class);
                                        intent.putExtra("tag", "MemberFragment");
                                        // The member is passed whole as a Serializable extra, with
                                        // "tag" set to "MemberFragment" for the detail screen.
                                        intent.putExtra("dataBean", (Serializable) dataBeans.get(position));
                                        startActivity(intent);
                                    }
                                });
                                //子View单击事件
                                memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        switch (view.getId()) {
                                            case R.id.tv_call: //联系详情
                                                Intent intent = new Intent(ScreeningResultActivity.this, DailyContactDetailsActivity.class);
                                                // Contact history is looked up by the member's
                                                // customerCode.
                                                intent.putExtra("customerId", dataBeans.get(position).customerCode);
                                                startActivity(intent);
                                                break;
                                            case R.id.tv_send_msg: //短信
                                                String mobilePhone = dataBeans.get(position).mobilePhone;
                                                if (enablePrivatePhone.equals("否")) {
                                                    // A null or empty number makes the SMS tap do
                                                    // nothing, with no message.
                                                    if (mobilePhone != null && !mobilePhone.equals("")) {
                                                        // The number is saved before sendSms so the retry
                                                        // after a permission grant texts the same member.
                                                        phone = mobilePhone;
                                                        sendSms(mobilePhone);
                                                    }
                                                } else {
                                                    ToastUtils.displayToast2(ScreeningResultActivity.this, "短信功能暂不可用");
                                                }
                                                break;
                                            case R.id.tv_call_phone: //电话
                                                // Both values are saved before any permission check
                                                // so onPermissionsGranted can repeat the call for
                                                // this member.
                                                phone = dataBeans.get(position).mobilePhone;
                                                customerId = dataBeans.get(position).customerCode;
                                                if (enablePrivatePhone.equals("否")) {
                                                    if (phone != null && !phone.equals("")) {
                                                        callPhone(phone);
                                                    }
                                                } else {
                                                    // Relay calls need the user's own cellphone number.
                                                    // Without it the user is told to complete their
                                                    // profile instead.
                                                    if (!cellphoneNumber.equals("")) {
                                                        bindSecretPhone(dataBeans.get(position).customerCode);
                                                    } else {
                                                        ToastUtils.displayToast2(ScreeningResultActivity.this, "请先到员工个人资料完善本机号码信息");
                                                    }
                                                }
                                                break;
                                        }
                                    }
                                });
                            }

                        } else {
                            ToastUtils.displayToast(ScreeningResultActivity.this, customerInfoBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(ScreeningResultActivity.this, "获取会员异常：" + throwable.getMessage());
                    }
                });
    }


    /**
     * 隐私通话绑定获取号码
     *
     * @param customer_id 客户编号
     */
    private void bindSecretPhone(String customer_id) {

        // The relay number is dialed only after the server answers. Until then the loading dialog
        // stays up.
        LoadingDialog.showWithStatus(this, "获取号码中...");
        Log.d("隐私通话", "phoneA = " + cellphoneNumber + "\n" + "customer_id = " + customer_id);

        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("phoneA", cellphoneNumber);
        map.put("customer_id", customer_id);
        // expire_date is always sent empty.
        map.put("expire_date", "");

        memberApiService.bindSecretPhoneV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BindSecretPhoneBean>() {
                    @Override
                    public void accept(BindSecretPhoneBean bindSecretPhoneBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bindSecretPhoneBean.getErrcode().equals("1")) {
                            // Only the first data entry's phonex is dialed. This local phone
                            // shadows the field, so the field keeps the member's own number for
                            // retries.
                            String phone = bindSecretPhoneBean.getData().get(0).getPhonex();
                            if (phone != null && !phone.equals("")) {
                                callPhone(phone);
                            }
                        } else {
                            ToastUtils.displayToast2(ScreeningResultActivity.this, bindSecretPhoneBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network error the dialog shows the exception's toString, not just
                        // its message.
                        LoadingDialog.showErrorWithStatus(ScreeningResultActivity.this, "获取号码异常：" + throwable.toString());
                    }
                });
    }


    /**
     * 发短信
     *
     * @param phone 电话号码
     */
    private void sendSms(String phone) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app on a draft to this number.
        // Nothing is sent automatically.
        if (EasyPermissions.hasPermissions(this, permsV2)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:" + phone));
            startActivity(intent);
        } else {
            // Request code 102 marks a texting request. onPermissionsGranted treats any code other
            // than 101 as texting.
            EasyPermissions.requestPermissions(this, "需发短信权限", 102, permsV2);
        }

    }

    /**
     * 打电话
     *
     * @param phone 电话号码
     */
    private void callPhone(String phone) {
        if (EasyPermissions.hasPermissions(this, permsV2)) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in. The user still places the
            // call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            // If CALL_PHONE is not granted at this point, the method returns without dialing or
            // requesting anything.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        } else {
            // Request code 101 marks a calling request, which onPermissionsGranted replays through
            // the same mode check as the tap.
            EasyPermissions.requestPermissions(this, "需打电话权限", 101, permsV2);
        }

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant callback can report only some of the permissions. The retry runs only once all
        // four in permsV2 are held.
        if (!EasyPermissions.hasPermissions(this, permsV2)) {
            return;
        }
        // Replays the call path using the saved phone and customerId. In relay mode this requests
        // a new relay number.
        if (requestCode == 101) {
            if (enablePrivatePhone.equals("否")) {
                if (phone != null && !phone.equals("")) {
                    callPhone(phone);
                }
            } else {
                if (!cellphoneNumber.equals("")) {
                    bindSecretPhone(customerId);
                } else {
                    ToastUtils.displayToast2(ScreeningResultActivity.this, "请先到员工个人资料完善本机号码信息");
                }
            }
        } else {
            // Any other code texts the saved phone. This path does not check the private-phone
            // mode or whether the number is empty.
            sendSms(phone);
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.displayToast(ScreeningResultActivity.this, "您已经拒绝的该权限");
    }


}
