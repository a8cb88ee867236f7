/*
 * Lets a sales user pick a customer and hands the pick back to the calling screen through
 * setResult and finish. On creation it fills the list with default customers, read from the local
 * DefaultCustomerInfo table when that table has rows and fetched from the server otherwise. A
 * search on the input text (Enter key or search button) replaces the list with matching members.
 * Tapping a row copies its fields into the activity's fields and into result extras, and the
 * result code shows which path produced it: 444 for a default customer, 111 for a search hit, 555
 * for data returned by AddMemberActivity. The scan button opens ScanQrActivity once camera and
 * storage permissions are held, and the scanned text only fills the input box. Network replies are
 * observed on the main thread, so every view update runs on the UI thread.
 */
package com.welsatix.app.activity.sales;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.welsatix.app.dao.DefaultCustomerInfo;
import com.welsatix.app.dao.DefaultCustomerInfoDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SearchMemberActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Sent as the "tag" extra when AddMemberActivity is opened from tv_new.
     */
    private static String TAG = "SearchMemberActivity";

    /**
     * Both permissions must be held before ll_scan opens the scanner; they are checked together
     * with EasyPermissions.hasPermissions and requested together under request code 333.
     */
    String[] perms = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.et_member_card)
    EditText etMemberCard;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_default)
    RecyclerView rvDefault;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;

    /**
     * Both are rebuilt from scratch each time a list is shown; the click listeners index this data
     * field rather than a captured copy, so it must stay the list the adapter on rvSearch was
     * built from.
     */
    private SearchMemberAdapter adapter = null;
    private ArrayList<Member> data = null;

    private String sxUnionID;
    private String accessToken;
    /**
     * Scratch holder for the element being converted while server rows are turned into Member
     * objects.
     */
    private MemberBean.DataBean dataBean;

    /**
     * Filled from the tapped row just before being put into the result Intent; memberCard also
     * briefly holds the trimmed search text in MemberSearch until a tap overwrites it with the
     * row's phone.
     */
    private String marks;
    private String customerId;
    private String memberCard;
    private String memberName;
    private String memberLevel;
    private String sex;

    /**
     * Created once in onCreate from the shared Retrofit client; both server calls go through it.
     */
    private NewApiService apiService;

    /**
     * Login credentials are read once here and reused by every request; the spinner shown here is
     * hidden once the local rows load or the server replies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_member);
        // Must run after setContentView and before any bound field is used; it also wires the four
        // clickable views to onClick.
        ButterKnife.bind(this);
        pbLoading.setVisibility(View.VISIBLE);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        defaultCustormer();
        setOnKeyListeners();
    }

    /**
     * 获取默认顾客开单
     */
    private void defaultCustormer() {

        DefaultCustomerInfoDao defaultCustomerInfoDao = EntityManager.getInstance().getDefaultCustomerInfoDao();

        // Any stored row means the local cache is used and the server is not called at all; only
        // an empty table falls through to the request.
        if(defaultCustomerInfoDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 默认顾客（货品销售搜寻会员）");
            List<DefaultCustomerInfo> list = defaultCustomerInfoDao.queryBuilder().list();
            pbLoading.setVisibility(View.GONE);

            data = new ArrayList<>();
            rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            for(int i = 0; i < list.size(); i++) {
                DefaultCustomerInfo info = list.get(i);
                // Cached rows and server rows are both mapped into Member with the same seven
                // getters in the same order, so the list and click handling behave alike for
                // either source.
                data.add(new Member(info.getLocationdesc(), info.getAvamarks(), info.getCustomerid(),
                        info.getCustomername(), info.getCusttype(),
                        info.getMobile(),  info.getGender()));
            }

            adapter = new SearchMemberAdapter(data);
            rvSearch.setAdapter(adapter);
            adapter.setOnItemClickListener(new SearchMemberAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // position indexes the data field, which at this point holds the rows the
                    // current adapter shows.
                    marks = data.get(position).getMarks();
                    customerId = data.get(position).getCustomerId();
                    // memberCard is filled from the row's phone, so the caller receives the mobile
                    // number under the memberCard key.
                    memberCard = data.get(position).getPhone();
                    memberName = data.get(position).getName();
                    memberLevel = data.get(position).getMemberLevel();
                    sex = data.get(position).getSex();


                    // 选择后直接给零售单据带入数据就行了，不需要再点完成
                    Intent intent = new Intent();
                    intent.putExtra("marks", marks);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("memberCard", memberCard);
                    intent.putExtra("memberName", memberName);
                    intent.putExtra("memberLevel", memberLevel);
                    intent.putExtra("sex", sex);
                    // Result code 444 marks a pick from the default list, kept apart from 111 for
                    // a search hit and 555 for a new member.
                    setResult(444, intent);
                    finish();
                }
            });
        } else {
            Log.d("localData", "调接口 -- 默认顾客（货品销售搜寻会员）");
            apiService.getDefaultCustomerInfo(sxUnionID, accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MemberBean>() {
                                   @Override
                                   public void accept(MemberBean memberBean) {
                                       // The spinner is hidden before errcode is checked, so it
                                       // goes away on both success and error replies.
                                       pbLoading.setVisibility(View.GONE);

                                       // errcode "1" is the success value; any other value leads
                                       // to the re-login check or an errmsg toast, and no list is
                                       // set.
                                       if (memberBean.getErrcode().equals("1")) {
                                           data = new ArrayList<>();
                                           rvSearch.setLayoutManager(new LinearLayoutManager(SearchMemberActivity.this, LinearLayoutManager.VERTICAL, false));

                                           for (int i = 0; i < memberBean.getData().size(); i++) {
                                               dataBean = memberBean.getData().get(i);
                                               data.add(new Member(dataBean.getLocationdesc(), dataBean.getAvamarks(), dataBean.getCustomerid(),
                                                       dataBean.getCustomername(), dataBean.getCusttype(),
                                                       dataBean.getMobile(), dataBean.getGender()));
                                           }

                                           adapter = new SearchMemberAdapter(data);
                                           rvSearch.setAdapter(adapter);
                                           adapter.setOnItemClickListener(new SearchMemberAdapter.OnItemClickListener() {

                                               @Override
                                               public void onItemClick(View view, int position) {

                                                   marks = data.get(position).getMarks();
                                                   customerId = data.get(position).getCustomerId();
                                                   memberCard = data.get(position).getPhone();
                                                   memberName = data.get(position).getName();
                                                   memberLevel = data.get(position).getMemberLevel();
                                                   sex = data.get(position).getSex();


                                                   // 选择后直接给零售单据带入数据就行了，不需要再点完成
                                                   Intent intent = new Intent();
                                                   intent.putExtra("marks", marks);
                                                   intent.putExtra("customerId", customerId);
                                                   intent.putExtra("memberCard", memberCard);
                                                   intent.putExtra("memberName", memberName);
                                                   intent.putExtra("memberLevel", memberLevel);
                                                   intent.putExtra("sex", sex);
                                                   setResult(444, intent);
                                                   finish();
                                               }
                                           });
                                       } else {
                                           // When errmsg contains the access token error text, the
                                           // user is sent to log in again and the return skips the
                                           // toast.
                                           if (memberBean.getErrmsg().contains("access token错误")) {
                                               AccessToken.reLogin(SearchMemberActivity.this);
                                               return;
                                           }

                                           ToastUtils.displayToast(SearchMemberActivity.this, memberBean.getErrmsg());
                                       }
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Request or parsing failures land here and show the throwable
                                    // text in an error dialog; no list is set.
                                    LoadingDialog.showErrorWithStatus(SearchMemberActivity.this, "获取默认顾客异常：" + throwable.toString());
                                }
                            });
        }
    }

    /**
     * 输入框按回车键时搜寻会员
     */
    private void setOnKeyListeners() {

        etMemberCard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the ACTION_DOWN of Enter is handled, so one press starts at most one
                // search; unlike btn_search, this path does not hide llDefault or show pbLoading
                // first.
                if(KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (etMemberCard.getText().toString().trim().equals(""))
                        ToastUtils.displayToast(SearchMemberActivity.this, "请输入需要搜寻的会员信息");
                    else
                        MemberSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 按输入框内容搜寻会员
     */
    private void MemberSearch() {
        // Stores the trimmed input in memberCard; empty text returns without a request, a guard on
        // top of the checks in both callers.
        memberCard = etMemberCard.getText().toString().trim();
        if(memberCard.equals("")) return;
        apiService.getMemberinfo(sxUnionID, accessToken, memberCard)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberBean>() {
                               @Override
                               public void accept(MemberBean memberBean) {

                                   if (memberBean.getErrcode().equals("1")) {
                                       // Zero matches hide the spinner and show a not-found toast,
                                       // leaving whatever list was already on screen unchanged.
                                       if (memberBean.getData().size() > 0) {
                                           // showMember hides the spinner itself once it has rows
                                           // to show.
                                           showMember(memberBean);

                                       } else {
                                           pbLoading.setVisibility(View.GONE);
                                           ToastUtils.displayToast(SearchMemberActivity.this, "未查找到该会员信息");
                                       }
                                   } else {
                                       pbLoading.setVisibility(View.GONE);

                                       // Same re-login rule as the default-customer request: the
                                       // access token error skips the toast.
                                       if (memberBean.getErrmsg().contains("access token错误")) {
                                           AccessToken.reLogin(SearchMemberActivity.this);
                                           return;
                                       }

                                       ToastUtils.displayToast(SearchMemberActivity.this, memberBean.getErrmsg());
                                   }
                               }

                           },

                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Failures show the throwable text in an error dialog, and the
                                // current list stays as it is.
                                LoadingDialog.showErrorWithStatus(SearchMemberActivity.this, "搜寻顾客异常：" + throwable.toString());
                            }
                        });
    }

    /**
     * Returns without touching the views when data is null or empty; otherwise it replaces
     * rvSearch's list with the search hits.
     */
    private void showMember(MemberBean memberBean) {
        if (memberBean.getData() == null || memberBean.getData().isEmpty())
            return;

        pbLoading.setVisibility(View.GONE);
        data = new ArrayList<>();
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        for (int i = 0; i < memberBean.getData().size(); i++) {
            dataBean = memberBean.getData().get(i);

            data.add(new Member(dataBean.getLocationdesc(), dataBean.getAvamarks(), dataBean.getCustomerid(),
                    dataBean.getCustomername(), dataBean.getCusttype(),
                    dataBean.getMobile(), dataBean.getGender()));
        }

        adapter = new SearchMemberAdapter(data);
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchMemberAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                marks = data.get(position).getMarks();
                customerId = data.get(position).getCustomerId();
                memberCard = data.get(position).getPhone();
                memberName = data.get(position).getName();
                memberLevel = data.get(position).getMemberLevel();
                sex = data.get(position).getSex();

                // The pick is only returned while the input box is non-empty; if the user cleared
                // it after searching, the tap updates the fields but the screen stays open.
                if (!etMemberCard.getText().toString().trim().equals("")) {
                    // 选择后直接给零售单据带入数据就行了，不需要再点完成
                    Intent intent = new Intent();
                    intent.putExtra("marks", marks);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("memberCard", memberCard);
                    intent.putExtra("memberName", memberName);
                    intent.putExtra("memberLevel", memberLevel);
                    intent.putExtra("sex", sex);
                    // Result code 111 marks a pick from search results, as opposed to 444 for the
                    // default list.
                    setResult(111, intent);
                    finish();
                }
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.tv_new, R.id.btn_search, R.id.ll_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                KeyboardUtil.hideKeyboard(SearchMemberActivity.this);
                finish();
                break;
            case R.id.tv_new:
                // The raw, untrimmed input goes along as searchStr; AddMemberActivity's reply
                // comes back to onActivityResult under request code 1000.
                String searchStr = etMemberCard.getText().toString();
                Intent addMemberIntent = new Intent(SearchMemberActivity.this, AddMemberActivity.class);
                addMemberIntent.putExtra("searchStr", searchStr);
                addMemberIntent.putExtra("tag", TAG);
                startActivityForResult(addMemberIntent, 1000);
                break;
            case R.id.btn_search:
                if (etMemberCard.getText().toString().trim().equals(""))
                    ToastUtils.displayToast(SearchMemberActivity.this, "请输入需要搜寻的会员信息");
                else {
                    // The default area is hidden and the spinner shown before the request; the
                    // reply handlers hide the spinner again.
                    llDefault.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.VISIBLE);

                    KeyboardUtil.hideKeyboard(SearchMemberActivity.this);
                    MemberSearch();
                }
                break;

            case R.id.ll_scan:
                // Without both permissions this tap only asks for them under code 333 with a
                // rationale; the scanner opens on a later tap.
                if(EasyPermissions.hasPermissions(this, perms)) {
                    Intent intent = new Intent(this, ScanQrActivity.class);
                    intent.putExtra("activity", "SearchMemberActivity");
                    // Request code 111 matches the QrResult branch in onActivityResult.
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

        // Any result code from AddMemberActivity is accepted as long as data is non-null, and its
        // fields are passed straight on to this screen's caller.
        if(requestCode == 1000 && data != null) {
            String customerId = data.getStringExtra("customerId");
            String name = data.getStringExtra("name");
            String sex = data.getStringExtra("sex");
            String custType = data.getStringExtra("custType");
            String phone = data.getStringExtra("phone");

            Intent intent = new Intent();
            intent.putExtra("customerId", customerId);
            intent.putExtra("name", name);
            // The keys differ from the 444 and 111 results: sex goes out as gender, and the name,
            // custType and phone keys are used, so the caller must read this reply by result code
            // 555.
            intent.putExtra("gender", sex);
            intent.putExtra("custType", custType);
            intent.putExtra("phone", phone);
            setResult(555, intent);
            finish();
        }

        // A scanned code only fills the input box; the user still has to press search or Enter to
        // look it up.
        if(requestCode == 111 && data != null)  {
            if(data.getExtras() == null)
                return;

            // Results without a QrResult string are ignored and leave the box as it was.
            if(data.getExtras().getString("QrResult") != null) {
                String str = data.getExtras().getString("QrResult");
                etMemberCard.setText(str);

            }
        }
    }

    /**
     * EasyPermissions库, 用户响应权限请求
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        /* requestCode 请求的代号，与传递进去的参数对应 permissions 请求的权限列表 grantResults 每个权限的申请结果的对应列表，对应权限列表*/
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        // Opens ScanQrActivity with startActivity, so any scan started from here sends no QrResult
        // back to onActivityResult.
        if(requestCode == 111) {
            Intent intent = new Intent(SearchMemberActivity.this, ScanQrActivity.class);
            intent.putExtra("activity", "GoodsManageActivity");
            startActivity(intent);
        }
    }


    /**
     *  EasyPermissions库, 用户授予权限
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     *   EasyPermissions库, 用户拒绝权限
     *   如果用户永久拒绝权限，下面的方法不执行，只是再次申请权限的时候弹不出权限申请弹窗。
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast, and onPermissionsGranted does nothing, so after granting
        // the user taps ll_scan again to scan.
        ToastUtils.displayToast(this, "您已经拒绝的该权限");
    }
}
