/*
 * Searches members by a typed or scanned keyword and lists the results. From each result row the
 * user can open member details, send an SMS, dial, or open daily contact details. The keyboard's
 * search action and the search button both call getCustomerInfoALL, which queries MemberApiService
 * and builds a fresh MemberAdapter with per-row click handlers. When the login user's secretphone
 * setting is "否", calls dial the member's mobile directly; otherwise they go through
 * bindSecretPhone, which fetches an intermediate number and dials that. When permissions are
 * missing, the request code together with the fields phone, customerId and smsPhone lets
 * onPermissionsGranted resume the action.
 */
package com.welsatix.app.activitynew.homepage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.dailycontact.DailyContactDetailsActivity;
import com.welsatix.app.activitynew.homepage.adapter.MemberAdapter;
import com.welsatix.app.activitynew.homepage.bean.BindSecretPhoneBean;
import com.welsatix.app.activitynew.member.MemberDetailsActivity;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewRetrofitClient;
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

public class SearchAllMemberActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_member_card)
    EditText etMemberCard;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;

    /**
     * Created in onCreate from the shared Retrofit instance; every request on this screen goes
     * through it.
     */
    private MemberApiService apiService;
    /**
     * Login credentials are copied once in onCreate and sent with every member request.
     */
    private String sxunionid;
    private String access_token;
    /**
     * Mobile of the last tapped call row; after request 101, when private calling is off,
     * onPermissionsGranted dials it again.
     */
    private String phone;
    /**
     * Number of the last send-message tap, so onPermissionsGranted can resume it after request 102.
     */
    private String smsPhone;
    /**
     * Must be granted before the scanner opens; requested with code 333.
     */
    private String[] perms = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * One set is checked for both SMS and dialing, so either action needs all four granted. SMS
     * requests use code 102 and call requests use 101.
     */
    private String[] permsV2 = {
            Manifest.permission.SEND_SMS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Customer code of the last tapped call row, which onPermissionsGranted reuses to bind a
     * secret number after request 101.
     */
    private String customerId = "";
    /**
     * The user's own phone number, sent as phoneA to bindSecretPhone; the secret-number path shows
     * a toast instead of running when it is empty.
     */
    private String cellphoneNumber = "";
    /**
     * "否" keeps calls direct and SMS enabled; any other value sends calls through bindSecretPhone
     * and turns SMS off.
     */
    private String enablePrivatePhone = "否";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_member);
        ButterKnife.bind(this);
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        cellphoneNumber = MyApplication.getLoginUser().cellphone_number;
        enablePrivatePhone = MyApplication.getLoginUser().secretphone;
        // The login user may have no secretphone value; mapping null to "否" keeps the later equals
        // calls from throwing and makes calls go direct.
        if (enablePrivatePhone == null) {
            enablePrivatePhone = "否";
        }
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);
        // The keyboard search action repeats btn_search's empty check and search.
        etMemberCard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etMemberCard.getText().toString().trim().equals("")) {
                        ToastUtils.displayToast(SearchAllMemberActivity.this, "请输入需要搜寻的会员信息");
                    } else {
                        KeyboardUtil.hideKeyboard(SearchAllMemberActivity.this);
                        getCustomerInfoALL();
                    }
                    // Returning true consumes the search action; any other action returns false
                    // and gets the editor's default handling.
                    return true;
                }
                return false;
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.btn_search, R.id.ll_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(SearchAllMemberActivity.this);
                finish();
                break;
            case R.id.btn_search:
                if (etMemberCard.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast(this, "请输入需要搜寻的会员信息");
                } else {
                    KeyboardUtil.hideKeyboard(SearchAllMemberActivity.this);
                    getCustomerInfoALL();
                }
                break;
            case R.id.ll_scan:
                // Without the camera and storage permissions, the request uses code 333, and
                // onPermissionsGranted then opens the scanner.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    Intent intent = new Intent(this, ScanQrActivity.class);
                    intent.putExtra("activity", "SearchMemberActivity");
                    // Request code 111 is the one onActivityResult checks for the scanned text.
                    startActivityForResult(intent, 111);
                } else {
                    EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 333, perms);
                }
                break;
        }
    }

    //获取会员信息
    private void getCustomerInfoALL() {
        // Every success path dismisses this loading dialog; on error it is replaced by an error
        // status.
        LoadingDialog.showWithStatus(this, "搜索中...");
        // A new layout manager is set on every search, before the adapter is attached.
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        String keyword = etMemberCard.getText().toString().trim();
        // The request runs on a new thread and its result arrives on the main thread, since both
        // callbacks touch views.
        apiService.getCustomerInfoV3(sxunionid, access_token, keyword)

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean customerInfoBean) throws Exception {
                        LoadingDialog.dismiss();
                        // An errcode of "1" means success; any other code shows errmsg as a toast
                        // and leaves the previous list in place.
                        if (customerInfoBean.errcode.equals("1")) {
                            KeyboardUtil.hideKeyboard(SearchAllMemberActivity.this);
                            // An empty result shows the empty-state view but keeps any adapter
                            // left from an earlier search.
                            if (customerInfoBean.data.isEmpty()) {
                                //无数据
                                llNothing.setVisibility(View.VISIBLE);
                            } else {
                                llNothing.setVisibility(View.GONE);
                                List<CustomerInfoBean.DataBean> dataBeans = new ArrayList<>();
                                // Copies the results in reverse order, so a response [A, B, C] is
                                // listed as C, B, A. The handlers index this same dataBeans list,
                                // so each position matches the row shown.
                                for (int i = customerInfoBean.data.size() - 1; i >= 0; i--) {
                                    dataBeans.add(customerInfoBean.data.get(i));
                                }
                                // A new adapter is built for each search, and its listeners
                                // capture this search's dataBeans.
                                MemberAdapter myMemberAdapter = new MemberAdapter(R.layout.item_customer_info, dataBeans);
                                rvSearch.setAdapter(myMemberAdapter);
                                myMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(SearchAllMemberActivity.this, MemberDetailsActivity.class);
                                        intent.putExtra("tag", "MemberFragment");
                                        // The cast requires the DataBean to be Serializable at
                                        // runtime; otherwise it throws ClassCastException.
                                        intent.putExtra("dataBean", (Serializable) dataBeans.get(position));
                                        startActivity(intent);
                                    }
                                });

                                myMemberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        switch (view.getId()){
                                            case R.id.tv_send_msg:
                                                String mobile = dataBeans.get(position).mobile;
                                                // SMS works only with private calling off and a
                                                // non-empty mobile. smsPhone is stored before
                                                // sendSms in case a permission request has to come
                                                // first.
                                                if (enablePrivatePhone.equals("否")) {
                                                    if (mobile != null && !mobile.equals("")) {
                                                        smsPhone = mobile;
                                                        sendSms(mobile);
                                                    }
                                                } else {
                                                    ToastUtils.displayToast2(SearchAllMemberActivity.this,"短信功能暂不可用");
                                                }
                                                break;
                                            case R.id.tv_call_phone:
                                                // phone and customerId are stored before callPhone
                                                // checks permissions, so onPermissionsGranted can
                                                // redo the call after request 101.
                                                phone = dataBeans.get(position).mobile;
                                                customerId = dataBeans.get(position).customerCode;
                                                if (enablePrivatePhone.equals("否")) {
                                                    if (phone != null && !phone.equals("")) {
                                                        callPhone(phone);
                                                    }
                                                } else {
                                                    // Private mode needs the user's own number as
                                                    // phoneA; without it a toast asks the user to fill
                                                    // it in.
                                                    if (!cellphoneNumber.equals("")) {
                                                        bindSecretPhone(dataBeans.get(position).customerCode);
                                                    } else {
                                                        ToastUtils.displayToast2(SearchAllMemberActivity.this,"请先到员工个人资料完善本机号码信息");
                                                    }
                                                }

                                                break;
                                            // Opens daily contact details for the customer code,
                                            // whatever the private-calling setting is.
                                            case R.id.tv_call:
                                                Intent intent = new Intent(SearchAllMemberActivity.this, DailyContactDetailsActivity.class);
                                                intent.putExtra("customerId", dataBeans.get(position).customerCode);
                                                startActivity(intent);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });



                            }
                        } else {
                            ToastUtils.displayToast(SearchAllMemberActivity.this, customerInfoBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error status replaces the loading dialog and shows the exception
                        // message.
                        LoadingDialog.showErrorWithStatus(SearchAllMemberActivity.this, "获取会员异常：" + throwable.getMessage());
                    }
                });

    }

    //获取隐私通话安全号码
    private void bindSecretPhone(String customerId) {
        // Asks the server for a secret number that links the user's phoneA to the customer, then
        // dials it through callPhone.
        LoadingDialog.showWithStatus(SearchAllMemberActivity.this, "获取号码中...");
        Log.d("隐私通话", "phoneA = " + cellphoneNumber
                + "\n" + "customer_id = " + customerId);

        // All five values go to bindSecretPhoneV2 in one map, with expire_date left empty.
        Map<String, String> map = new HashMap<String, String>();
        map.put("sxUnionID", sxunionid);
        map.put("access_token", access_token);
        map.put("phoneA", cellphoneNumber);
        map.put("customer_id", customerId);
        map.put("expire_date", "");

        apiService.bindSecretPhoneV2(map)

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BindSecretPhoneBean>() {
                    @Override
                    public void accept(BindSecretPhoneBean bindSecretPhoneBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bindSecretPhoneBean.getErrcode().equals("1")) {
                            // Only the first entry's phonex is used, and this local shadows the
                            // field phone, leaving it unchanged. A null or empty number ends
                            // quietly after the dialog is dismissed.
                            String phone = bindSecretPhoneBean.getData().get(0).getPhonex();
                            if (phone != null && !phone.equals("")) {
                                callPhone(phone);
                            }
                        } else {
                            ToastUtils.displayToast2(SearchAllMemberActivity.this, bindSecretPhoneBean.getErrmsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike the search error, this error status shows the whole exception
                        // string, not just its message.
                        LoadingDialog.showErrorWithStatus(SearchAllMemberActivity.this, "获取号码异常：" + throwable.toString());

                    }
                });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request 111 is handled. Its "QrResult" text fills the search box but
        // does not start a search.
        if (requestCode == 111 && data != null) {
            if (data.getExtras() == null) {
                return;
            }
            if (data.getExtras().getString("QrResult") != null) {
                String QrResult = data.getExtras().getString("QrResult");
                etMemberCard.setText(QrResult);
            }
        }
    }

    //发送短信
    private void sendSms(String phone) {
        // With all four permissions granted, opens a messaging app addressed to phone through an
        // smsto: URI. Otherwise it asks with code 102, and onPermissionsGranted resends using
        // smsPhone.
        if (EasyPermissions.hasPermissions(SearchAllMemberActivity.this, permsV2)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            Uri uri = Uri.parse("smsto:" + phone);
            intent.setData(uri);
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(this, "需发短信权限", 102, permsV2);
        }
    }

    //打电话
    private void callPhone(String phone) {
        Log.d("隐私通话", "拨打号码  " + phone);
        if (EasyPermissions.hasPermissions(SearchAllMemberActivity.this, permsV2)) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            intent.setAction(Intent.ACTION_DIAL);
            Uri uri = Uri.parse("tel:" + phone);
            intent.setData(uri);
            // Checks CALL_PHONE on its own as well; if it is not granted the method returns
            // without opening the dialer.
            if (ActivityCompat.checkSelfPermission(SearchAllMemberActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        } else {
            // Code 101 makes onPermissionsGranted redo the call from the stored phone and
            // customerId.
            EasyPermissions.requestPermissions(this, "需打电话权限", 101, permsV2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 333 opens the scanner and 101 repeats the stored call. Any other code, 102 included,
        // retries sendSms with the last tapped SMS number. Nothing is retried for the phone
        // requests until all four permissions are granted.
        if (requestCode != 333 && !EasyPermissions.hasPermissions(this, permsV2)) {
            return;
        }
        if (requestCode == 333) {
            Intent intent = new Intent(SearchAllMemberActivity.this, ScanQrActivity.class);
            intent.putExtra("activity", "SearchMemberActivity");
            startActivityForResult(intent, 111);
        } else if (requestCode == 101) {
            // Repeats the call-row branch using the stored phone and customerId, since the
            // original tap is gone.
            if (enablePrivatePhone.equals("否")) {
                if (phone != null && !phone.equals("")) {
                    callPhone(phone);
                }
            } else {
                if (!cellphoneNumber.equals("")) {
                    bindSecretPhone(customerId);
                } else {
                    ToastUtils.displayToast2(SearchAllMemberActivity.this,"请先到员工个人资料完善本机号码信息");
                }

            }
        } else {
            sendSms(smsPhone);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The same toast appears for every request code, and the pending scan, SMS or call is
        // dropped.
        ToastUtils.displayToast(this, "您已经拒绝的该权限");
    }
}
