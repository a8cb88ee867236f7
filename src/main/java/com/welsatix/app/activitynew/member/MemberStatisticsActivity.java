/*
 * Shows a paged list of member records for the category passed in the launching intent, and lets
 * the user open a member, text them or call them. onCreate reads the login user and the intent
 * extras, then getMemberSummaryDetail loads the first page and builds the adapter. Scrolling to
 * the end triggers loadMore, which appends further pages and rolls pageNo back when a page is
 * empty or fails. When the category contains "本日新增会员", records are also split into complete and
 * incomplete lists, and the radio filter swaps which list backs the adapter. Calls and texts check
 * runtime permissions first, and onPermissionsGranted replays the pending action from the stored
 * phone and customerId fields.
 */
package com.welsatix.app.activitynew.member;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.dailycontact.DailyContactActivity;
import com.welsatix.app.activitynew.dailycontact.DailyContactDetailsActivity;
import com.welsatix.app.activitynew.homepage.adapter.MemberDetailAdapter;
import com.welsatix.app.activitynew.homepage.bean.BindSecretPhoneBean;
import com.welsatix.app.activitynew.member.bean.MemberSummaryDetailBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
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

/**
 * Handles the permission results itself through EasyPermissions callbacks, so an action
 * interrupted by a permission request can resume.
 */
public class MemberStatisticsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_finish)
    RadioButton rbFinish;
    @BindView(R.id.rb_un_finish)
    RadioButton rbUnFinish;
    @BindView(R.id.rg_filter)
    RadioGroup rgFilter;
    @BindView(R.id.tv_contact)
    TextView tvContact;

    /**
     * Built in onCreate; every request in this class goes through it.
     */
    private MemberApiService apiService;
    /**
     * sxUnionID and access_token come from the login user and are sent with every request.
     */
    private String sxUnionID;
    private String access_token;
    /**
     * Category label from the intent, used as the title and as a request parameter, and matched by
     * substring to turn on the filter mode and the contact shortcut.
     */
    private String itemtype;
    private String item;
    private String locationList;
    /**
     * Stays null until the first non-empty page arrives, because getMemberSummaryDetail creates it
     * only then.
     */
    private MemberDetailAdapter adapter;
    /**
     * Backing list of the adapter, cleared and refilled in place when the filter changes so the
     * adapter keeps the same list reference.
     */
    private List<MemberSummaryDetailBean.DataBean> dataBeans;

    /**
     * sendSms and callPhone proceed only when all four are held; if any one is missing, the whole
     * set is requested again.
     */
    private String[] perms = new String[]{Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE};
    /**
     * 1-based page number, incremented before loadMore and decremented again when that page is
     * empty or fails, so the next scroll asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Number of the last tapped member, kept so onPermissionsGranted can repeat the call or text
     * after the permission dialog.
     */
    private String phone;
    /**
     * The user's own number, sent as phoneA; privacy calls are refused while it is empty.
     */
    private String cellphoneNumber = "";
    /**
     * "否" means calls and texts go straight to the member's mobile; any other value routes calls
     * through bindSecretPhone and blocks texting.
     */
    private String enablePrivatePhone = "否";
    /**
     * Customer of the last call tap, used when the permission callback repeats a privacy call.
     */
    private String customerId = "";
    private boolean isToday = false;
    /**
     * Every record loaded so far, unfiltered; the two split lists below are filled only when
     * isToday is set.
     */
    private List<MemberSummaryDetailBean.DataBean> allDataBeans;
    private List<MemberSummaryDetailBean.DataBean> finishDataBeans;
    private List<MemberSummaryDetailBean.DataBean> unFinishDataBeans;
    /**
     * Current filter label, kept so reloads and later pages reapply the filter the user chose.
     */
    private String showType = "全部";
    /**
     * Records per request; onCreate raises it to 1000 in filter mode.
     */
    private int pageSize = 88;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_statistics);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        cellphoneNumber = MyApplication.getLoginUser().cellphone_number;
        enablePrivatePhone = MyApplication.getLoginUser().secretphone;
        // The flag can be missing for a login user; defaulting to "否" selects direct calling and
        // keeps the later equals calls from hitting null.
        if (enablePrivatePhone == null)
            enablePrivatePhone = "否";

        locationList = getIntent().getStringExtra("location_list");
        itemtype = getIntent().getStringExtra("itemtype");
        item = getIntent().getStringExtra("item");

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);

        tvTitle.setText(itemtype);

        // Filter mode shows the radio group and asks for up to 1000 records per page before the
        // split runs.
        if (itemtype.contains("本日新增会员")) {
            isToday = true;
            rgFilter.setVisibility(View.VISIBLE);
            pageSize = 1000;
        }

        if (itemtype.contains("我的会员"))
            tvContact.setVisibility(View.VISIBLE);

        rvMember.setLayoutManager(new LinearLayoutManager(MemberStatisticsActivity.this));
        // First load; the adapter and its listeners exist only after this returns data.
        getMemberSummaryDetail();
    }

    @OnClick({R.id.ll_back, R.id.rb_all, R.id.rb_finish, R.id.rb_un_finish, R.id.tv_contact})
    public void onClick(View view) {
        // Each filter button stores showType first, so a later reload applies it even if no data
        // has arrived yet; the null check covers taps before the first page arrives.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rb_all:
                showType = "全部";
                if (dataBeans == null)
                    break;
                dataBeans.clear();
                dataBeans.addAll(allDataBeans);
                adapter.notifyDataSetChanged();
                break;
            case R.id.rb_finish:
                showType = "已完善";
                if (dataBeans == null)
                    break;
                dataBeans.clear();
                dataBeans.addAll(finishDataBeans);
                adapter.notifyDataSetChanged();
                break;
            case R.id.rb_un_finish:
                showType = "未完善";
                if (dataBeans == null)
                    break;
                dataBeans.clear();
                dataBeans.addAll(unFinishDataBeans);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_contact:
                //我的联系人
                startActivity(new Intent(MemberStatisticsActivity.this, DailyContactActivity.class));
                break;
        }
    }

    /**
     * Loads page pageNo and rebuilds everything from it: the unfiltered list, a new backing list
     * and a new adapter with its item, child-view and load-more listeners. Because
     * onActivityResult resets pageNo to 1 before calling it, it also serves as the full refresh.
     */
    private void getMemberSummaryDetail() {
        Log.d("getMemberSummaryDetail", "locationList = " + locationList + "\nitemtype = " + itemtype + "\nitem = " + item);

        // The request runs on a new thread and the result is delivered on the main thread, so the
        // callbacks can touch views.
        apiService.getMemberSummaryDetail(sxUnionID, access_token, locationList, itemtype, item, pageNo, pageSize)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberSummaryDetailBean>() {
                    @Override
                    public void accept(MemberSummaryDetailBean memberSummaryDetailBean) throws Exception {
                        LoadingDialog.dismiss();
                        // errcode "1" marks success; any other value comes with errmsg.
                        if (memberSummaryDetailBean.errcode.equals("1")) {
                            // An empty page returns before any adapter work, so on the first load
                            // the list stays blank with no adapter and no load-more listener.
                            if (memberSummaryDetailBean.data.size() == 0)
                                return;

                            allDataBeans = new ArrayList<>();
                            allDataBeans.addAll(memberSummaryDetailBean.data);

                            dataBeans = new ArrayList<>();
                            dataBeans.addAll(memberSummaryDetailBean.data);
                            // A new adapter replaces any earlier one, discarding its load-more
                            // state.
                            adapter = new MemberDetailAdapter(R.layout.item_customer_info, dataBeans);
                            rvMember.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(MemberStatisticsActivity.this, MemberDetailsActivity.class);
                                    intent.putExtra("tag", "MemberStatisticsActivity");
                                    // position indexes dataBeans, the list currently shown, so the
                                    // filtered record is the one sent; onActivityResult reloads
                                    // from page 1 when the details screen returns.
                                    intent.putExtra("dataBean", (Serializable) dataBeans.get(position));
                                    startActivityForResult(intent, 1000);
                                }
                            });
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.tv_send_msg:
                                            // The number is stored in the field so
                                            // onPermissionsGranted can send the text once
                                            // permission arrives.
                                            phone = dataBeans.get(position).mobile;
                                            // In direct mode a blank mobile does nothing; in
                                            // privacy mode texting is refused with a toast.
                                            if (enablePrivatePhone.equals("否")) {
                                                if (phone == null || phone.equals(""))
                                                    return;

                                                sendSms(phone);
                                            } else {
                                                ToastUtils.displayToast2(MemberStatisticsActivity.this, "短信功能暂不可用");
                                                return;
                                            }
                                            break;
                                        case R.id.tv_call_phone:
                                            phone = dataBeans.get(position).mobile;
                                            // customerId is stored alongside phone for the
                                            // permission replay of a privacy call.
                                            customerId = dataBeans.get(position).customerid;
                                            if (enablePrivatePhone.equals("否")) {
                                                if (phone == null || phone.equals(""))
                                                    return;
                                                callPhone(phone);
                                            } else {
                                                // A privacy call needs the user's own number; with
                                                // it, bindSecretPhone fetches a relay number and
                                                // dials that instead of the member's mobile.
                                                if (!cellphoneNumber.equals(""))
                                                    bindSecretPhone(dataBeans.get(position).customerid, true);
                                                else
                                                    ToastUtils.displayToast2(MemberStatisticsActivity.this, "请先到员工个人资料完善本机号码信息");
                                            }
                                            break;
                                        case R.id.tv_call:
                                            Intent intent = new Intent(MemberStatisticsActivity.this, DailyContactDetailsActivity.class);
                                            intent.putExtra("customerId", dataBeans.get(position).customerid);
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            });

                            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    // The page is advanced before the request; loadMore undoes
                                    // this on an empty page or an error.
                                    pageNo++;
                                    loadMore();
                                }
                            }, rvMember);

                            // The split uses only this page; for example, a mobile of "  " trims
                            // to blank and goes to unFinishDataBeans, while a mobile "123" with a
                            // null birthday and smallchinesecalendar "x" goes to finishDataBeans.
                            if (isToday) {
                                finishDataBeans = new ArrayList<>();
                                unFinishDataBeans = new ArrayList<>();
                                for (int i = 0; i < memberSummaryDetailBean.data.size(); i++) {
                                    MemberSummaryDetailBean.DataBean dataBean = memberSummaryDetailBean.data.get(i);
                                    // Complete means a non-blank mobile plus a non-blank birthday
                                    // or smallchinesecalendar. Everything else is incomplete. A
                                    // null field counts as blank.
                                    if (dataBean.mobile != null && !dataBean.mobile.trim().equals("")) {
                                        if ((dataBean.birthday != null && !dataBean.birthday.trim().equals("")) || (dataBean.smallchinesecalendar != null && !dataBean.smallchinesecalendar.trim().equals(""))) {
                                            finishDataBeans.add(dataBean);
                                        } else {
                                            unFinishDataBeans.add(dataBean);
                                        }
                                    } else {
                                        unFinishDataBeans.add(dataBean);
                                    }
                                }
                                // For "全部" nothing is done, because dataBeans already holds the
                                // whole page.
                                if (showType.equals("已完善")) {
                                    dataBeans.clear();
                                    dataBeans.addAll(finishDataBeans);
                                    adapter.notifyDataSetChanged();
                                } else if (showType.equals("未完善")) {
                                    dataBeans.clear();
                                    dataBeans.addAll(unFinishDataBeans);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A token error sends the user to log in again; other errors are only
                            // toasted, and the list is left as it was.
                            if (memberSummaryDetailBean.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(MemberStatisticsActivity.this);
                            } else
                                ToastUtils.displayToast(MemberStatisticsActivity.this, memberSummaryDetailBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures show an error dialog and leave the list
                        // unchanged.
                        LoadingDialog.showErrorWithStatus(MemberStatisticsActivity.this, "获取明细异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Appends page pageNo to the lists built by getMemberSummaryDetail and reports the adapter's
     * load-more state as complete, ended or failed; it relies on adapter and allDataBeans already
     * existing.
     */
    private void loadMore() {
        apiService.getMemberSummaryDetail(sxUnionID, access_token, locationList, itemtype, item, pageNo, pageSize)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberSummaryDetailBean>() {
                    @Override
                    public void accept(MemberSummaryDetailBean memberSummaryDetailBean) throws Exception {
                        if (memberSummaryDetailBean.errcode.equals("1")) {
                            if (!memberSummaryDetailBean.data.isEmpty()) {
                                // Marks this load as done so the adapter can ask for the next
                                // page.
                                adapter.loadMoreComplete();
                                allDataBeans.addAll(memberSummaryDetailBean.data);
                                // The page is first appended unfiltered; in filter mode the block
                                // below then replaces dataBeans with the filtered list.
                                dataBeans.addAll(memberSummaryDetailBean.data);
                                adapter.notifyDataSetChanged();
                                if (isToday) {
                                    // Same completeness rule as the first load, with new records
                                    // appended after those of earlier pages.
                                    for (int i = 0; i < memberSummaryDetailBean.data.size(); i++) {
                                        MemberSummaryDetailBean.DataBean dataBean = memberSummaryDetailBean.data.get(i);
                                        if (dataBean.mobile != null && !dataBean.mobile.trim().equals("")) {
                                            if ((dataBean.birthday != null && !dataBean.birthday.trim().equals("")) || (dataBean.smallchinesecalendar != null && !dataBean.smallchinesecalendar.trim().equals(""))) {
                                                finishDataBeans.add(dataBean);
                                            } else {
                                                unFinishDataBeans.add(dataBean);
                                            }
                                        } else {
                                            unFinishDataBeans.add(dataBean);
                                        }
                                    }
                                    // Rebuilds the backing list from the accumulated split list so
                                    // the chosen filter stays in effect across pages.
                                    if (showType.equals("已完善")) {
                                        dataBeans.clear();
                                        dataBeans.addAll(finishDataBeans);
                                        adapter.notifyDataSetChanged();
                                    } else if (showType.equals("未完善")) {
                                        dataBeans.clear();
                                        dataBeans.addAll(unFinishDataBeans);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // An empty page rolls back pageNo and tells the adapter there is
                                // no more data, so it stops asking.
                                pageNo--;
                                adapter.loadMoreEnd();
                            }
                        } else {
                            if (memberSummaryDetailBean.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(MemberStatisticsActivity.this);
                            } else
                                ToastUtils.displayToast(MemberStatisticsActivity.this, memberSummaryDetailBean.errmsg);
                            // Rolling back pageNo means the retry offered by loadMoreFail asks for
                            // the same page again.
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(MemberStatisticsActivity.this, "加载更多异常：" + throwable.toString());
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Asks the server for a relay number linking the user's phoneA to the customer, with an empty
     * expire_date, then dials or texts the first number returned. The loading dialog is shown
     * before the request and dismissed when a response arrives.
     */
    private void bindSecretPhone(String customer_id, boolean isCall) {
        LoadingDialog.showWithStatus(this, "获取号码中...");
        Log.d("隐私通话", "phoneA = " + cellphoneNumber + "\ncustomer_id = " + customer_id);

        Map<String, String> param = new HashMap<>();
        param.put("sxUnionID", sxUnionID);
        param.put("access_token", access_token);
        param.put("phoneA", cellphoneNumber);
        param.put("customer_id", customer_id);
        param.put("expire_date", "");
        apiService.bindSecretPhoneV2(param)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BindSecretPhoneBean>() {
                    @Override
                    public void accept(BindSecretPhoneBean bindSecretPhoneBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bindSecretPhoneBean.getErrcode().equals("1")) {
                            // Only the first entry of data is used; a blank relay number ends the
                            // action silently.
                            String secretPhone = bindSecretPhoneBean.getData().get(0).getPhonex();
                            if (secretPhone == null || secretPhone.equals(""))
                                return;

                            // Both branches still pass through the permission checks in callPhone
                            // and sendSms.
                            if (isCall) {
                                callPhone(secretPhone);
                            } else {
                                sendSms(secretPhone);
                            }
                        } else {
                            ToastUtils.displayToast2(MemberStatisticsActivity.this, bindSecretPhoneBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(MemberStatisticsActivity.this, "获取号码异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Opens a messaging app addressed to the number through an ACTION_SENDTO "smsto:" URI; without
     * the full permission set it requests them under code 102 and lets onPermissionsGranted send
     * again.
     */
    private void sendSms(String phone) {
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            Uri data = Uri.parse("smsto:" + phone);
            intent.setData(data);
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(this, "需发短信权限", 102, perms);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call; a
     * missing permission is requested under code 101.
     */
    private void callPhone(String phone) {
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);

        } else {
            EasyPermissions.requestPermissions(this, "需打电话权限", 101, perms);
        }
    }

    /**
     * Runs when some of the requested permissions are granted, and returns unless the full set is
     * now held; for example, SMS granted but CALL_PHONE denied does nothing. Code 101 repeats the
     * call path with the stored phone and customerId, and any other code sends the text again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (!EasyPermissions.hasPermissions(this, this.perms)) {
            return;
        }
        if (requestCode == 101) {
            if (enablePrivatePhone.equals("否")) {
                if (phone == null || phone.equals(""))
                    return;
                callPhone(phone);
            } else {
                if (!cellphoneNumber.equals(""))
                    bindSecretPhone(customerId, true);
                else
                    ToastUtils.displayToast2(this, "请先到员工个人资料完善本机号码信息");
            }
        } else {
            sendSms(phone);
        }
    }

    /**
     * Left empty, so a denied permission simply drops the pending call or text.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Any return, whatever the request or result code, resets to page 1 and reloads, so the list
     * shows current server data after the details screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pageNo = 1;
        getMemberSummaryDetail();
    }
}
