/*
 * Lets the user look up a member by the text typed or scanned into the card field, lists the
 * matches, and hands the tapped member back to the caller under result code 111. The search button
 * hides the keyboard, shows the spinner and calls MemberSearch, which sends the query with the
 * company id and token loaded in onCreate. On success showMember fills the RecyclerView and wires
 * the row clicks. Creating a member goes through AddMemberActivity, and its answer is passed on
 * under result code 555. The scan icon needs camera and storage permission, and a scan only fills
 * the text field, so the user still has to tap search.
 */
package com.welsatix.app.activity.olddocument;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.AddMemberActivity;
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

public class SearchDocumentMemberActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Sent to AddMemberActivity as the "tag" extra.
     */
    private static String TAG = "SearchMemberActivity";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_member_card)
    EditText etMemberCard;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * Fields of the last tapped row, copied into the result intent; memberCard also holds the
     * trimmed query while a search is sent.
     */
    private String memberCard;
    private String memberName;
    private String memberLevel;
    private String sex;
    private String marks;
    private String customerId;

    /**
     * Both are read once in onCreate and sent with every search request.
     */
    private String sxUnionID;                          //企业id
    private String accessToken;                        //令牌
    /**
     * Holds the row being converted in showMember's loop, and after the loop the last row.
     */
    private MemberBean.DataBean dataBean;
    private SearchMemberAdapter adapter = null;
    /**
     * Rebuilt on each successful search; the click listener reads rows from it by position, and it
     * is the same list the adapter shows.
     */
    private ArrayList<Member> data = null;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Checked before the scanner opens; if any is missing, both are requested together under
     * request code 333.
     */
    String[] perms = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_document_member);
        ButterKnife.bind(this);

        // Loaded once here, so every search on this screen uses these two values.
        sxUnionID = getsxUnionID(this);
        accessToken = getaccess_token(this);

    }
    //会员搜索请求
    private void MemberSearch() {
        // onClick already turns away blank input, so the empty check below is a second guard that
        // sends nothing.
        memberCard = etMemberCard.getText().toString().trim();
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        if (!memberCard.equals("")) {
            // The request runs on a new thread and its outcome arrives on the main thread, because
            // both handlers change views.
            apiService.getMemberinfo(sxUnionID, accessToken, memberCard)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MemberBean>() {
                        @Override
                        public void accept(MemberBean memberBean) {
                            // errcode "1" means success; any other value shows the server's errmsg
                            // and hides the spinner.
                            if (memberBean.getErrcode().equals("1")) {
                                // A success with zero rows counts as not found; with rows,
                                // showMember hides the spinner itself.
                                if (memberBean.getData().size() > 0) {
                                    //显示搜索结果列表
                                    showMember(memberBean);
                                } else {   //未搜索到会员
                                    pbLoading.setVisibility(View.GONE);
                                    ToastUtils.displayToast(SearchDocumentMemberActivity.this, "未查找到该会员信息");
                                }
                            } else {    // 请求错误
                                pbLoading.setVisibility(View.GONE);
                                ToastUtils.displayToast(SearchDocumentMemberActivity.this, memberBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A failure whose message contains the token error text starts a
                            // relogin and leaves the spinner showing; any other failure, including
                            // one with a null message, is shown as not found.
                            if (throwable.getMessage() != null && throwable.getMessage().contains("access token错误")) {
                                AccessToken.reLogin(SearchDocumentMemberActivity.this);
                            } else {
                                pbLoading.setVisibility(View.GONE);
                                ToastUtils.displayToast(SearchDocumentMemberActivity.this, "未查找到该会员信息");
                            }
                        }
                    });
        }
    }

    private void showMember(MemberBean memberBean) {
        // When the list is null or empty nothing happens and the spinner stays on; MemberSearch
        // only calls this with at least one row.
        if (null != memberBean.getData() && !memberBean.getData().isEmpty()) {    // 返回的会员列表不为空
            pbLoading.setVisibility(View.GONE);

            data = new ArrayList<>();
            // A new layout manager and a new adapter are set on every search, which replaces the
            // earlier results.
            rvSearch.setLayoutManager(new LinearLayoutManager(SearchDocumentMemberActivity.this, LinearLayoutManager.VERTICAL, false));
            for (int i = 0; i < memberBean.getData().size(); i++) {
                // 接收返回的会员信息数据，并存入列表中
                dataBean = memberBean.getData().get(i);
                // Arguments are passed in this order: location, WeChat id, marks, customer id,
                // name, type, mobile, gender.
                data.add(new Member(dataBean.getLocationdesc(), dataBean.getWechatid(), dataBean.getAvamarks(),
                        dataBean.getCustomerid(), dataBean.getCustomername(), dataBean.getCusttype(), dataBean.getMobile(), dataBean.getGender()));
            }
            adapter = new SearchMemberAdapter(data);
            rvSearch.setAdapter(adapter);
            adapter.setOnItemClickListener(new SearchMemberAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //传递的参数
                    marks = data.get(position).getMarks();
                    // The row's phone goes into memberCard and overwrites the query stored by
                    // MemberSearch.
                    customerId = data.get(position).getCustomerId();
                    memberCard = data.get(position).getPhone();
                    memberName = data.get(position).getName();
                    memberLevel = data.get(position).getMemberLevel();
                    sex = data.get(position).getSex();
                    // The result is sent only while the search field is not blank; with the field
                    // cleared, a tap stores the row's fields but the screen stays open.
                    if (!etMemberCard.getText().toString().trim().equals("")) {
                        Intent intent = new Intent();
                        intent.putExtra("wxId", data.get(position).getWxId());
                        intent.putExtra("marks", marks);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("memberCard", memberCard);
                        intent.putExtra("memberName", memberName);
                        intent.putExtra("memberLevel",memberLevel);
                        intent.putExtra("sex",sex);
                        // Result code 111 with these seven extras returns the chosen member, then
                        // the screen closes.
                        setResult(111, intent);
                        finish();
                    }
                }
            });
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_new, R.id.btn_search,R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                //收起软键盘
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_search:
                // Blank or whitespace-only input shows a prompt and starts no search.
                if (etMemberCard.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast(SearchDocumentMemberActivity.this, "请输入需要搜寻的会员信息");
                } else {
                    // Every search outcome hides this again except the relogin path.
                    pbLoading.setVisibility(View.VISIBLE);
                    //收起软键盘
                    KeyboardUtil.hideKeyboard(this);
                    MemberSearch();
                }
                break;
            case R.id.tv_new:
                // The raw, untrimmed field text is passed on; request code 1000 is the one
                // onActivityResult matches for the new member.
                String searchStr = etMemberCard.getText().toString();
                Intent intent = new Intent(this, AddMemberActivity.class);
                intent.putExtra("searchStr",searchStr);
                intent.putExtra("tag", TAG);
                startActivityForResult(intent,1000);
                break;
            case R.id.iv_scan:
                // Both permissions must already be held; if not, they are requested with code 333
                // and onPermissionsGranted opens the scanner.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    Intent intents = new Intent(this, ScanQrActivity.class);
                    intents.putExtra("activity", "SearchMemberActivity");
                    startActivityForResult(intents, 111);
                }else{
                    EasyPermissions.requestPermissions(this,"拍照需要摄像头权限",333,perms);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new member from AddMemberActivity is passed straight on under result code 555 and this
        // screen closes; its "sex" extra is sent again under the key "gender".
        if(requestCode == 1000 && data != null){
            String customerId = data.getStringExtra("customerId");
            String name = data.getStringExtra("name");
            String sex = data.getStringExtra("sex");
            String custType = data.getStringExtra("custType");
            String phone = data.getStringExtra("phone");
            Intent intent = new Intent();
            intent.putExtra("customerId", customerId);
            intent.putExtra("name", name);
            intent.putExtra("gender", sex);
            intent.putExtra("custType", custType);
            intent.putExtra("phone", phone);
            setResult(555,intent);
            finish();
        }
        // The scanned text only fills the search field and starts no search.
        if (requestCode == 111 && data != null) {

            if (null == data.getExtras()) {
                return;
            }
            //获取解析的内容
            if (null != data.getExtras().getString("QrResult")) {
                String check = data.getExtras().getString("QrResult");
                etMemberCard.setText(check);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system callback on so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        switch (requestCode) {
            case 333:
                // A grant may cover only part of the set, so both permissions are checked again;
                // for example, camera granted but storage denied opens nothing.
                if (!EasyPermissions.hasPermissions(this, this.perms)) {
                    break;
                }
                Intent intent = new Intent(this, ScanQrActivity.class);
                intent.putExtra("activity", "SearchMemberActivity");
                startActivityForResult(intent, 111);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown for any denial, whatever the request code.
        ToastUtils.displayToast(SearchDocumentMemberActivity.this, "您已经拒绝的该权限");
    }

}
