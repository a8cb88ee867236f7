/*
 * Lets the user look up members by a typed or scanned card value and hands the chosen member back
 * to the activity that started it. A search starts from the search button or the Enter key. It
 * calls getMemberinfo on a new thread with the logged-in user's union id and token, then on the
 * main thread fills the RecyclerView with one Member row per returned record. Tapping a row puts
 * that row's raw record into the result Intent under "memberInfo" with result code 111 and
 * finishes. The scan button opens ScanQrActivity for a result; its "QrResult" string is copied
 * into the input field without starting a search.
 */
package com.welsatix.app.activity.visitorcounts;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.adapter.SearchMemberAdapter;
import com.welsatix.app.activity.sales.bean.Member;
import com.welsatix.app.activity.sales.bean.MemberBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 *
 * 搜索会员
 */
public class SearchCustomerActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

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
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;


    /**
     * Both login values are read once, when the activity object is constructed, so a later change
     * of the logged-in user is not seen by this instance.
     */
    private String sxUnionID = MyApplication.getLoginUser().sxunionid;
    private String accessToken = MyApplication.getLoginUser().access_token;
    private SearchMemberAdapter adapter = null;
    /**
     * Rebuilt on each search that returns records, in response order, so a row position also
     * indexes memberBean.getData() in the click handler.
     */
    private ArrayList<Member> data = null;
    /**
     * Only a loop temporary in showMember; it keeps the last record copied.
     */
    private MemberBean.DataBean dataBean;
    /**
     * The scanner opens only when both of these are already granted.
     */
    String[] perms = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_customer);
        ButterKnife.bind(this);
        // Enter on the card field calls memberSearch directly, so unlike the button it skips the
        // empty-input toast, the keyboard hide and showing the progress bar.
        etMemberCard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //处理事件
                    memberSearch();
                    // Only ACTION_DOWN searches, so one key press sends one request, and returning
                    // true keeps the field from also handling Enter.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 会员搜索
     */
    private void memberSearch() {
        // Blank or whitespace-only input sends no request and changes nothing on screen.
        String card = etMemberCard.getText().toString().trim();
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        if (!card.equals("")) {
            apiService.getMemberinfo(sxUnionID,accessToken, card).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MemberBean>() {
                        @Override
                        public void accept(MemberBean memberBean) {
                            // Errcode "1" means success, and an empty data list then shows the
                            // not-found toast. Any other code shows the server's errmsg instead.
                            if (memberBean.getErrcode().equals("1")) {
                                if (memberBean.getData().size() > 0) {
                                    showMember(memberBean);
                                } else {
                                    pbLoading.setVisibility(View.GONE);
                                    ToastUtils.displayToast(SearchCustomerActivity.this, "未查找到该会员信息");
                                }
                            } else {
                                pbLoading.setVisibility(View.GONE);
                                ToastUtils.displayToast(SearchCustomerActivity.this, memberBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            //access token 错误
                            if (throwable.getMessage() != null && throwable.getMessage().contains("access token错误")) {
                                AccessToken.reLogin(SearchCustomerActivity.this);
                            } else {
                                pbLoading.setVisibility(View.GONE);
                                ToastUtils.displayToast(SearchCustomerActivity.this, "未查找到该会员信息");
                            }
                        }
                    });
        }
    }

    /**
     * 显示结果
     * @param memberBean 会员信息
     */
    private void showMember(MemberBean memberBean) {
        // Repeats the caller's size check and also covers a null list.
        if (  memberBean.getData() == null || memberBean.getData().isEmpty()) {
            return;
        }
        pbLoading.setVisibility(View.GONE);
        data = new ArrayList<>();
        // A new layout manager, list and adapter are set on every result, replacing whatever the
        // previous search showed.
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        for (int i = 0; i < memberBean.getData().size(); i++) {
            dataBean = memberBean.getData().get(i);
            data.add(new Member(dataBean.getLocationdesc(), dataBean.getAvamarks(), dataBean.getCustomerid(),
                    dataBean.getCustomername(), dataBean.getCusttype(), dataBean.getMobile(), dataBean.getGender()));
        }
        adapter = new SearchMemberAdapter(data);
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The selection is returned only while the input field is still non-blank; after
                // the field is cleared, a tap does nothing.
                if (!etMemberCard.getText().toString().trim().equals("")) {
                    Intent memberIntent = new Intent();
                    // This passes the raw DataBean at the clicked position, not the Member built
                    // from it, so the record type must be one that putExtra accepts.
                    memberIntent.putExtra("memberInfo", memberBean.getData().get(position));
                    setResult(111, memberIntent);
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_search, R.id.ll_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Hides the soft keyboard before finishing so it does not stay up over the
                // previous screen.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_search:
                if (etMemberCard.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast(this, "请输入需要搜寻的会员信息");
                } else {
                    pbLoading.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideKeyboard(this);
                    memberSearch();
                }
                break;
            case R.id.ll_scan:
                // Without both permissions, EasyPermissions asks for them with request code 333
                // and the given rationale text, and the scanner does not open.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    Intent intent = new Intent(this, ScanQrActivity.class);
                    intent.putExtra("activity", "SearchCustomerActivity");
                    // Request code 111 is the one onActivityResult checks when the scan comes
                    // back.
                    startActivityForResult(intent, 111);
                } else {
                    EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 333, perms);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 111 that carry extras with a non-null "QrResult" fill the
        // field. A cancelled scan with no data leaves the field unchanged.
        if (requestCode == 111 && data != null) {
            if ( data.getExtras() == null) {
                return;
            }
            if (data.getExtras().getString("QrResult") == null) {
                return;
            }
            String  scanResult = data.getExtras().getString("QrResult");
            etMemberCard.setText(scanResult);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results on so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode){
            case 111:
                Intent intentAdd = new Intent(this, ScanQrActivity.class);
                intentAdd.putExtra("activity", "SearchMemberActivity");
                startActivity(intentAdd);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown for any denied request, whatever its request code.
        ToastUtils.displayToast(this, "您已经拒绝的该权限");
    }
}
