/*
 * Runs the app's main screen: five bottom tabs that switch between fragments, which are created
 * only when their tab is first chosen, plus start-up work done on each creation. onCreate reads
 * the logged-in user, empties the local lookup tables through buildDeleteData and refills them
 * with the asynchronous requests in getLocalData. It then builds the tabs, opens a socket and
 * starts a timer that calls getSxbAccessToken at once and every two hours. A successful token call
 * stores the server address and token in fields and shared preferences, then getEmployeeBaseInfo
 * reads those fields to log a customer-service employee into a second socket. EventBus events
 * change the message tab icon, and onDestroy stops the timer and closes both application-wide
 * socket clients.
 */
package com.welsatix.app.activitynew;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.CustTypeBean;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.MemberBean;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.clientservice.bean.MessageClientService;
import com.welsatix.app.activitynew.goodsmanage.bean.ItemContentBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SecondStyleBean;
import com.welsatix.app.activitynew.homepage.fragment.HomePageFragment;
import com.welsatix.app.activitynew.homepage.fragment.MemberFragment;
import com.welsatix.app.activitynew.homepage.fragment.MessageFragment;
import com.welsatix.app.activitynew.homepage.fragment.MineFragment;
import com.welsatix.app.activitynew.homepage.fragment.StatementFragment;
import com.welsatix.app.activitynew.member.bean.EmployeeInfoBean;
import com.welsatix.app.activitynew.myfans.bean.EmployeeBaseInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.GetSxbAccessTokenBean;
import com.welsatix.app.common.ChatStatus;
import com.welsatix.app.dao.CustomerType;
import com.welsatix.app.dao.CustomerTypeDao;
import com.welsatix.app.dao.DefaultCustomerInfo;
import com.welsatix.app.dao.DefaultCustomerInfoDao;
import com.welsatix.app.dao.EmployeeAllInfo;
import com.welsatix.app.dao.EmployeeAllInfoDao;
import com.welsatix.app.dao.EmployeeInfo;
import com.welsatix.app.dao.EmployeeInfoDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ItemContent;
import com.welsatix.app.dao.ItemContentDao;
import com.welsatix.app.dao.SecondStyleDesc;
import com.welsatix.app.dao.SecondStyleDescDao;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.FansApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
import com.welsatix.app.network.LocalDataApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Desc 首页
 */
public class HomePageActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Bound by ButterKnife.bind in onCreate and null before that call, so no code may touch the
     * tabs earlier in onCreate.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Fragments are added to R.id.fl_content by id in onTabSelected, then hidden and shown there
     * rather than replaced, so each keeps its state between tab switches.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    //图片
    private int[] selectImage = {R.drawable.ic_new_home, R.drawable.ic_new_report, R.drawable.ic_new_member, R.drawable.ic_new_info, R.drawable.ic_new_my};
    /**
     * Icons for the tabs when not selected, indexed by tab position like selectImage and title;
     * the three arrays must keep the same length and order as the five tabs built in onCreate.
     */
    private int[] unSelectImage = {R.drawable.ic_new_unhome, R.drawable.ic_new_unreport, R.drawable.ic_new_unmember, R.drawable.ic_new_uninfo, R.drawable.ic_new_unmy};
    /**
     * Message-tab icons used while approvals are pending: index 0 when that tab is selected, index
     * 1 when it is not.
     */
    private int[] haveApproval = {R.drawable.ic_have_info, R.drawable.ic_have_uninfo};
    //文字
    private String[] title = {"首页", "报表", "会员", "消息", "我的"};
    //5个页面
    private HomePageFragment homePageFragment = null;
    /**
     * Each fragment field stays null until its tab is first selected, or until onCreate finds it
     * by tag after a recreation; hideFragment skips the null ones.
     */
    private StatementFragment statementFragment = null;
    private MemberFragment memberFragment = null;
    private MessageFragment messageFragment = null;
    private MineFragment mineFragment = null;

    //退出应用程序
    private long mPressedTime = 0;

    //变量
    private LocalDataApiService apiService;
    /**
     * The DAO fields are assigned only in buildDeleteData, and getLocalData's callbacks check them
     * for null, which is why buildDeleteData must run first.
     */
    private ItemContentDao clarityDao;
    private ItemContentDao colorDao;
    private ItemContentDao pairNameDao;
    private SecondStyleDescDao secondStyleDescDao;
    private SortDao sortDao;
    private CustomerTypeDao customerTypeDao;
    private DefaultCustomerInfoDao defaultCustomerInfoDao;
    private EmployeeInfoDao employeeInfoDao;
    private EmployeeAllInfoDao employeeAllInfoDao;

    /**
     * Copied from the logged-in user in onCreate and sent with every local-data request, the token
     * request and the first socket URL.
     */
    private String sxUnionID;
    private String access_token;
    /**
     * Staff id sent together with the fetched access token in getEmployeeBaseInfo.
     */
    private String employeeId;

    /**
     * Index of the selected tab, kept so onMessageEvent can choose between the selected and
     * unselected message icon.
     */
    private int positionTab = 0;
    /**
     * Set only by a confirmed double back press; onDestroy resets ChatStatus.STATUS only when it
     * is true, so a destroy the user did not ask for leaves that status as it was.
     */
    private boolean exit = false;

    //更新 token
    private Disposable subscribe;

    //token
    private String accessToken;
    /**
     * Server address taken from the token response; getEmployeeBaseInfo strips its scheme in
     * place, and the next timer tick sets it again from a new response.
     */
    private String baseUrl;
    //uid & wpid
    private int uid = 0;
    /**
     * uid, wpid, name and head are filled only for customer-service staff and are sent in the
     * socket login JSON.
     */
    private int wpid = 0;
    private String name;
    private String head;

    /**
     * Order matters here: views are bound and EventBus registered before anything can post,
     * fragments are recovered before the first onTabSelected so it finds them instead of adding
     * copies, and tables are cleared before the requests that refill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        ButterKnife.bind(this);
        // Registered before any work that could post events to this activity; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // After a recreation the FragmentManager has already put back the old fragments; looking
        // them up with the same tags onTabSelected uses lets the fields point at them, so no
        // second copy is added on top.
        if (savedInstanceState != null) {
            homePageFragment = (HomePageFragment) getSupportFragmentManager().findFragmentByTag("home");
            statementFragment = (StatementFragment) getSupportFragmentManager().findFragmentByTag("statement");
            memberFragment = (MemberFragment) getSupportFragmentManager().findFragmentByTag("member");
            messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag("message");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");
        }

        /**
         * 用户相关信息
         */
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;

        //本地数据
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(LocalDataApiService.class);

        //先清空数据库，再存
        buildDeleteData();
        // The requests only start here and finish later on the main thread, so each table stays
        // empty until its response arrives; a failed request leaves its table empty until the next
        // creation.
        getLocalData();

        // Builds one custom view per tab from the parallel arrays; the fixed count 5 must match
        // their length, and every tab starts with its unselected icon.
        for (int i = 0; i < 5; i++) {
            View view = getLayoutInflater().inflate(R.layout.tablayout_tab, null);
            ((ImageView) view.findViewById(R.id.tab_image)).setImageResource(unSelectImage[i]);
            ((TextView) view.findViewById(R.id.tab_text)).setText(title[i]);
            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
        // Adding the first tab to an empty TabLayout already selected it before any listener
        // existed, so onTabSelected is then called by hand to set the icons and show the home
        // fragment.
        tabLayout.addOnTabSelectedListener(this);
        onTabSelected(tabLayout.getTabAt(0));

        //webSocket
        String url = "ws://socketapi.example/wss?device=SxApp&token=" + access_token + "&sx_unionid=" + sxUnionID;
        Log.d("示例通知测试", "sx_unionid = " + sxUnionID);
        // The socket itself is handled by the application class; onDestroy later closes the
        // application's client objects through closeConnect.
        MyApplication.sxWebSocket(url);

        //定时调用 <每2小时刷新 token>
        subscribe = Observable.interval(0, 2, TimeUnit.HOURS)
                .subscribeOn(Schedulers.computation())
                .subscribe(new Consumer<Long>() {
                    // interval with an initial delay of 0 emits at once, so the token is fetched
                    // during start-up and then every two hours on the computation thread;
                    // getSxbAccessToken moves the request to its own thread.
                    @Override
                    public void accept(Long aLong) {
                        Log.e("定时器", "定时方法");
                        getSxbAccessToken();
                    }
                }, new Consumer<Throwable>() {
                    // An error ends the interval stream; disposing the field here releases the
                    // subscription, and onDestroy checks isDisposed before disposing again.
                    @Override
                    public void accept(Throwable throwable) {
                        if (!subscribe.isDisposed()) {
                            subscribe.dispose();
                        }
                    }
                });

        // The isUpdate flag is cleared before the upload, so the log is sent once each time the
        // flag is set rather than on every creation.
        SharedPreferences preferences = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
        boolean createUpdate = preferences.getBoolean("isUpdate", false);
        if (createUpdate) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isUpdate", false);
            editor.commit();
            // The log name joins the cached database name and the user's display name with an
            // underscore, for example db1 and user1 give db1_user1.
            UpdateLog.uploadLogToServer(this, ACache2.get(this, "LoginCache").getAsString("dbName") + "_" + MyApplication.getLoginUser().displayname, "版本，登录页面操作更新");
        }
    }

    /**
     * Empties every local lookup table before getLocalData refills it, so repeated launches do not
     * stack up duplicate rows.
     */
    private void buildDeleteData() {
        defaultCustomerInfoDao = EntityManager.getInstance().getDefaultCustomerInfoDao();
        // executeDeleteWithoutDetachingEntities deletes in SQL and leaves greenDAO's in-memory
        // identity scope as it is, so entities already loaded stay attached.
        defaultCustomerInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();

        employeeInfoDao = EntityManager.getInstance().getEmployeeInfoDao();
        employeeInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();

        employeeAllInfoDao = EntityManager.getInstance().getEmployeeAllInfoDao();
        employeeAllInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();

        customerTypeDao = EntityManager.getInstance().getCustomerTypeDao();
        customerTypeDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();

        // colorDao, clarityDao and pairNameDao all come from getItemContentDao, so these three
        // deletes act on the ItemContent table, whose rows getLocalData tells apart by the item
        // name it sets.
        colorDao = EntityManager.getInstance().getItemContentDao();
        colorDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        clarityDao = EntityManager.getInstance().getItemContentDao();
        clarityDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        pairNameDao = EntityManager.getInstance().getItemContentDao();
        pairNameDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();

        secondStyleDescDao = EntityManager.getInstance().getSecondStyleDescDao();
        secondStyleDescDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();

        sortDao = EntityManager.getInstance().getSortDao();
        sortDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();

        Log.d("localData", "数据库已清空");
    }

    /**
     * Fetches the server address and access token for the logged-in user; the timer calls it once
     * at start-up and every two hours, and the result is handled on the main thread, where the
     * toast can be shown.
     */
    private void getSxbAccessToken() {
        NewApiService newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        newApiService.getSxbAccessToken(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSxbAccessTokenBean -> {
                    // errcode "1" means success; any other value only shows the server's message
                    // and leaves stored values untouched.
                    if (getSxbAccessTokenBean.getErrcode().equals("1")) {
                        // An empty list means no token for this user: the stored token is blanked
                        // and isCustomerService stored as 0, and getEmployeeBaseInfo is not
                        // called, so no second socket is opened.
                        if (getSxbAccessTokenBean.getData().isEmpty()) {
                            SharedPreferences preferences = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferences.edit();
                            // Only these two keys are reset; the stored baseUrl and any profile
                            // values saved by an earlier run stay.
                            edit.putString("accessToken", "");
                            edit.putInt("isCustomerService", 0);
                            edit.commit();
                        } else {
                            // Only the first entry of the data list is used.
                            GetSxbAccessTokenBean.DataBean dataBean = getSxbAccessTokenBean.getData().get(0);

                            SharedPreferences preferences = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferences.edit();
                            // baseUrl is stored here with its scheme; only the in-memory copy is
                            // stripped later in getEmployeeBaseInfo.
                            edit.putString("baseUrl", dataBean.getWxserverurl());
                            edit.putString("accessToken", dataBean.getSxbaccess_token());
                            edit.commit();

                            // The fields must be set before getEmployeeBaseInfo, which reads
                            // accessToken and baseUrl instead of taking parameters.
                            baseUrl = dataBean.getWxserverurl();
                            accessToken = dataBean.getSxbaccess_token();
                            getEmployeeBaseInfo();
                        }
                    } else {
                        ToastUtils.displayToast(HomePageActivity.this, getSxbAccessTokenBean.getErrmsg());
                    }
                }, throwable -> {
                    // Network or parse errors show an error dialog; the error is handled here and
                    // does not reach the timer, so the next tick tries again.
                    LoadingDialog.showErrorWithStatus(HomePageActivity.this, "获取示例token失败" + throwable.getMessage());
                });
    }

    /**
     * 根据 employeeId 也就是员工号，获取到商家员工资料中相关信息
     */
    private void getEmployeeBaseInfo() {
        // Asks for the staff member's profile using the token from getSxbAccessToken and the
        // employee id; only a profile marked as customer service leads to storing its values and
        // logging into the second socket.
        LiveRoomRetrofitUtil.getLiveRoomRetrofit()
                .create(FansApiService.class)
                .getEmployeeBaseInfo(accessToken, employeeId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The raw body is read as a string and parsed with Gson by hand; any
                        // exception while reading or parsing, such as a missing body or a missing
                        // user_info, lands in the catch and is shown in an error dialog.
                        try {
                            String responseData = response.body().string();
                            EmployeeBaseInfoBean employeeBaseInfoBean = new Gson().fromJson(responseData, EmployeeBaseInfoBean.class);
                            if (employeeBaseInfoBean.code == 1) {
                                // is_customer_service must be exactly 1; other staff get nothing
                                // stored and no socket.
                                if (employeeBaseInfoBean.is_customer_service == 1) {
                                    uid = employeeBaseInfoBean.uid;
                                    wpid = employeeBaseInfoBean.wpid;
                                    name = employeeBaseInfoBean.user_info.nickname;
                                    head = employeeBaseInfoBean.user_info.avatar;

                                    // The same values go to fields, used for the login JSON below,
                                    // and to preferences under fixed keys.
                                    SharedPreferences preferences = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = preferences.edit();
                                    edit.putInt("isCustomerService", employeeBaseInfoBean.is_customer_service);
                                    edit.putString("myName", employeeBaseInfoBean.user_info.nickname);
                                    edit.putString("myImgUrl", employeeBaseInfoBean.user_info.avatar);
                                    edit.putInt("myUid", uid);
                                    edit.putInt("myWpid", wpid);
                                    edit.commit();

                                    String wsScheme = baseUrl.startsWith("https://") ? "wss://" : "ws://";
                                    if (baseUrl.startsWith("http://")) {
                                        baseUrl = baseUrl.replace("http://", "");
                                    } else if (baseUrl.startsWith("https://")) {
                                        baseUrl = baseUrl.replace("https://", "");
                                    }
                                    String url = wsScheme + baseUrl + "wss";
                                    // Every field is sent as a string, the numbers uid and wpid
                                    // included; String.valueOf turns a null name or head into the
                                    // text "null" rather than failing.
                                    JsonObject loginObject = new JsonObject();
                                    loginObject.addProperty("name", String.valueOf(name));
                                    loginObject.addProperty("head", String.valueOf(head));
                                    loginObject.addProperty("uid", String.valueOf(uid));
                                    loginObject.addProperty("wpid", String.valueOf(wpid));
                                    loginObject.addProperty("come_from", "");
                                    loginObject.addProperty("referer", "");
                                    loginObject.addProperty("type", "login");
                                    String loginJson = loginObject.toString();

                                    // Hands the URL and login message to the application class,
                                    // which owns this second connection.
                                    MyApplication.webSocket(url, loginJson);
                                }
                            } else {
                                // Failure codes show the server message, except the one saying
                                // there is no record for this employee, which is dropped without a
                                // toast.
                                if (!employeeBaseInfoBean.msg.contains("没有该员工相关的资料")) {
                                    ToastUtils.displayToast(HomePageActivity.this, employeeBaseInfoBean.msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoadingDialog.showErrorWithStatus(HomePageActivity.this, e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures show an error dialog; nothing is stored and no socket
                        // is opened.
                        LoadingDialog.showErrorWithStatus(HomePageActivity.this, "获取id&wpid异常：" + t.getMessage());
                    }
                });
    }

    /**
     * Each selection runs one transaction: hide every existing fragment, then either add the
     * chosen one under its tag or refresh and show it; a newly added fragment is not asked to
     * refresh here, and the tags must match those looked up in onCreate.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int tabPosition = tab.getPosition();
        positionTab = tabPosition;
        // setSelImage resets all five icons, the message tab included, so an approval icon set by
        // onMessageEvent is replaced by the plain one until the next event arrives.
        setSelImage(tabPosition);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);//隐藏所有Fragment
        switch (tabPosition) {
            case 0:
                if (homePageFragment == null) {
                    homePageFragment = new HomePageFragment();
                    transaction.add(R.id.fl_content, homePageFragment, "home");
                } else {
                    // One restored after a recreation has no view yet; its onCreateView loads it.
                    if (homePageFragment.getView() != null) {
                        homePageFragment.updateData();
                    }
                    transaction.show(homePageFragment);
                }
                break;
            case 1:
                //报表
                if (statementFragment == null) {
                    statementFragment = new StatementFragment();
                    transaction.add(R.id.fl_content, statementFragment, "statement");
                } else {
                    statementFragment.updateData();
                    transaction.show(statementFragment);
                }
                break;
            case 2:
                if (memberFragment == null) {
                    memberFragment = new MemberFragment();
                    transaction.add(R.id.fl_content, memberFragment, "member");
                } else {
                    memberFragment.updateData();
                    transaction.show(memberFragment);
                }
                break;
            case 3:
                // The message fragment is only shown again, with no refresh call, unlike the other
                // tabs.
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.fl_content, messageFragment, "message");
                } else {
                    transaction.show(messageFragment);
                }
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fl_content, mineFragment, "mine");
                } else {
                    mineFragment.updateData();
                    transaction.show(mineFragment);
                }
                break;
        }
        // commit only schedules the transaction; the fragments change on a later pass of the main
        // loop.
        transaction.commit();
    }

    /**
     * Nothing to undo here, since onTabSelected itself hides every fragment and resets every icon.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the current tab again does nothing; only switching tabs calls updateData.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Sets the selected icon for position and the unselected one for every other tab; it looks the
     * image up inside each tab's custom view, so every tab must carry the view built in onCreate.
     */
    private void setSelImage(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            ImageView tabImage = (ImageView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_image);
            if (position == i) {
                tabImage.setImageResource(selectImage[i]);
            } else {
                tabImage.setImageResource(unSelectImage[i]);
            }
        }
    }

    /**
     * Hides every created fragment so the one shown next is the only visible one, and hides the
     * soft keyboard so it does not stay open over another tab.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (statementFragment != null) {
            transaction.hide(statementFragment);
        }
        if (memberFragment != null) {
            transaction.hide(memberFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * Back exits only when pressed twice within 1500 ms; for example a press at 10000 ms with
     * mPressedTime 0 differs by 10000, so it shows a toast and stores 10000, a press at 11000
     * differs by 1000 and finishes, while one at 12000 differs by 2000 and only shows the toast
     * again.
     */
    @Override
    public void onBackPressed() {
        final long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mPressedTime) > 1500) {
            ToastUtils.displayToast(HomePageActivity.this, "再按一次退出应用程序");
            mPressedTime = mNowTime;
        } else {
            exit = true;
            finish();
        }
    }

    /**
     * Cleanup runs on every destroy, including one caused by recreation, and onCreate starts the
     * timer and sockets again; removeAllStickyEvents clears sticky events for all subscribers, not
     * only this one.
     */
    @Override
    protected void onDestroy() {
        Log.d("返回桌面", "销毁");
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // ChatStatus.STATUS is reset only when the user left through the double back press.
        if (exit) {
            ChatStatus.STATUS = 0;
        }
        // subscribe is assigned in onCreate, so after a completed onCreate it is not null here.
        if (!subscribe.isDisposed()) {
            subscribe.dispose();
        }
        closeConnect();
    }

    /**
     * Closes both application-wide socket clients; the finally block sets them to null even when
     * close throws.
     */
    private void closeConnect() {
        try {
            if (MyApplication.clientService != null) {
                MyApplication.clientService.close();
            }
            if (MyApplication.sxClientService != null) {
                MyApplication.sxClientService.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MyApplication.clientService = null;
            MyApplication.sxClientService = null;
        }
    }

    /**
     * Only the statement fragment is forwarded results here, and only once it has been created.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (statementFragment != null) {
            statementFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 本地数据
     */
    private void getLocalData() {
        //默认顾客
        apiService.getDefaultCustomerInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberBean>() {
                    // Each request in this method fetches on a new thread, handles the reply on
                    // the main thread and, on errcode "1", inserts into a DAO cleared by
                    // buildDeleteData; errors are only logged, and the requests finish in no fixed
                    // order.
                    @Override
                    public void accept(MemberBean customerInfo) {
                        if (customerInfo.getErrcode().equals("1")) {
                            // The DAO is set by buildDeleteData, which onCreate runs before this
                            // method, so the check only guards calls made without it.
                            if (defaultCustomerInfoDao != null) {
                                // One row per entry; an empty list inserts nothing but still logs
                                // as saved.
                                for (int i = 0; i < customerInfo.getData().size(); i++) {
                                    MemberBean.DataBean dataBean = customerInfo.getData().get(i);
                                    DefaultCustomerInfo info = new DefaultCustomerInfo();
                                    info.setLocation(dataBean.getLocation());
                                    info.setLocationdesc(dataBean.getLocationdesc());
                                    info.setCustomerid(dataBean.getCustomerid());
                                    info.setCustomername(dataBean.getCustomername());
                                    info.setGender(dataBean.getGender());
                                    info.setMobile(dataBean.getMobile());
                                    info.setCusttype(dataBean.getCusttype());
                                    info.setMemberid(dataBean.getMemberid());
                                    info.setWechatid(dataBean.getWechatid());
                                    info.setAvamarks(dataBean.getAvamarks());
                                    info.setNewcusttype(dataBean.getNewcusttype());
                                    defaultCustomerInfoDao.insert(info);
                                }
                                Log.d("localData", "存本地 -- 默认顾客");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error is logged and otherwise ignored, leaving the table empty.
                        Log.d("localData", "存本地异常 -- 默认顾客");
                    }
                });
        //员工信息
        apiService.getEmployeeInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmployeeBean>() {
                    @Override
                    public void accept(EmployeeBean employeeInfo) {
                        if (employeeInfo.getErrcode().equals("1")) {
                            if (employeeInfoDao != null) {
                                // Only id, number, display name and shift group are kept per
                                // employee.
                                for (int i = 0; i < employeeInfo.getData().size(); i++) {
                                    EmployeeBean.DataBean dataBean = employeeInfo.getData().get(i);
                                    EmployeeInfo info = new EmployeeInfo();
                                    info.setEmployeeid(dataBean.getEmployeeid());
                                    info.setEmployeeno(dataBean.getEmployeeno());
                                    info.setDisplayname(dataBean.getDisplayname());
                                    info.setShiftgroup(dataBean.getShiftgroup());
                                    employeeInfoDao.insert(info);
                                }
                                Log.d("localData", "存本地 -- 员工信息");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("localData", "存本地异常 -- 员工信息");
                    }
                });
        //全公司员工信息
        apiService.getEmployeeInfoV2(sxUnionID, access_token, "","否")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmployeeInfoBean>() {
                    @Override
                    public void accept(EmployeeInfoBean employeeInfo) throws Exception {
                        // Same mapping as the employee list above, with location, title, resign
                        // date and counter added for the company-wide table.
                        if (employeeInfo.getErrcode().equals("1")) {
                            if (employeeAllInfoDao != null) {
                                for (int i = 0; i < employeeInfo.getData().size(); i++) {
                                    EmployeeInfoBean.DataBean dataBean = employeeInfo.getData().get(i);
                                    EmployeeAllInfo info = new EmployeeAllInfo();
                                    info.setLocation_code(dataBean.getLocation_code());
                                    info.setLocation_desc(dataBean.getLocation_desc());
                                    info.setEmployeeid(dataBean.getEmployeeid());
                                    info.setEmployeeno(dataBean.getEmployeeno());
                                    info.setDisplayname(dataBean.getDisplayname());
                                    info.setTitle(dataBean.getTitle());
                                    info.setShiftgroup(dataBean.getShiftgroup());
                                    info.setResigndate(dataBean.getResigndate());
                                    info.setCounter(dataBean.getCounter());
                                    employeeAllInfoDao.insert(info);
                                }
                                Log.d("localData", "存本地 -- 全公司员工信息");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("localData", "存本地异常 -- 全公司员工信息");
                    }
                });
        //会员级别
        apiService.getCustType(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustTypeBean>() {
                    @Override
                    public void accept(CustTypeBean customerType) throws Exception {
                        if (customerType.getErrcode().equals("1")) {
                            if (customerTypeDao != null) {
                                // Each row keeps only the type and its default flag.
                                for (int i = 0; i < customerType.getData().size(); i++) {
                                    CustTypeBean.DataBean dataBean = customerType.getData().get(i);
                                    CustomerType type = new CustomerType();
                                    type.setCustType(dataBean.getCustType());
                                    type.setDefaultCustType(dataBean.getDefaultCustType());
                                    customerTypeDao.insert(type);
                                }
                                Log.d("localData", "存本地 -- 会员级别");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("localData", "存本地异常 -- 会员级别");
                    }
                });
        //颜色
        apiService.getItemContent(sxUnionID, access_token, "Color")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemContentBean>() {
                    @Override
                    public void accept(ItemContentBean itemContent) {
                        // errcode is trimmed here, unlike the other responses, so a value with
                        // spaces around "1" still counts as success.
                        if (itemContent.errcode.trim().equals("1")) {
                            // Unlike the row-per-entry tables, the whole list becomes one
                            // ItemContent row named 颜色 holding the strings, for example three
                            // entries give one row with a three-string list; an empty list stores
                            // no row.
                            if (colorDao != null && itemContent.data.size() > 0) {
                                ItemContent info = new ItemContent();
                                info.setItemname("颜色");
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < itemContent.data.size(); i++) {
                                    list.add(itemContent.data.get(i).itemcontent);
                                }
                                info.setItemcontent(list);
                                colorDao.insert(info);
                                Log.d("localData", "存本地 -- 颜色");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("localData", "存本地异常 -- 颜色");
                    }
                });
        //净度
        apiService.getItemContent(sxUnionID, access_token, "Clarity")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemContentBean>() {
                    @Override
                    public void accept(ItemContentBean itemContent) {
                        if (itemContent.errcode.trim().equals("1")) {
                            // Same one-row layout as the colour list, under the item name 净度.
                            if (clarityDao != null && itemContent.data.size() > 0) {
                                ItemContent info = new ItemContent();
                                info.setItemname("净度");
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < itemContent.data.size(); i++) {
                                    list.add(itemContent.data.get(i).itemcontent);
                                }
                                info.setItemcontent(list);
                                clarityDao.insert(info);
                                Log.d("localData", "存本地 -- 净度");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("localData", "存本地异常 -- 净度");
                    }
                });
        //车工
        apiService.getItemContent(sxUnionID, access_token, "PairName")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemContentBean>() {
                    @Override
                    public void accept(ItemContentBean itemContent) {
                        if (itemContent.errcode.trim().equals("1")) {
                            // Same one-row layout, under the item name 车工.
                            if (pairNameDao != null && itemContent.data.size() > 0) {
                                ItemContent info = new ItemContent();
                                info.setItemname("车工");
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < itemContent.data.size(); i++) {
                                    list.add(itemContent.data.get(i).itemcontent);
                                }
                                info.setItemcontent(list);
                                pairNameDao.insert(info);
                                Log.d("localData", "存本地 -- 车工");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("localData", "存本地异常 -- 车工");
                    }
                });
        //销售类型
        apiService.getItemContent(sxUnionID, access_token, "ItemType")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemContentBean>() {
                    @Override
                    public void accept(ItemContentBean itemContent) {
                        if (itemContent.errcode.trim().equals("1")) {
                            // This list is also written through pairNameDao, which comes from
                            // getItemContentDao like the others, and is told apart by the item
                            // name 销售类型.
                            if (pairNameDao != null && itemContent.data.size() > 0) {
                                ItemContent info = new ItemContent();
                                info.setItemname("销售类型");
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < itemContent.data.size(); i++) {
                                    list.add(itemContent.data.get(i).itemcontent);
                                }
                                info.setItemcontent(list);
                                pairNameDao.insert(info);
                                Log.d("localData", "存本地 -- 销售类型");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("localData", "存本地异常 -- 销售类型");
                    }
                });
        //二级款式
        apiService.getSecondStyleDesc(sxUnionID, access_token, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SecondStyleBean>() {
                    @Override
                    public void accept(SecondStyleBean secondStyleDesc) throws Exception {
                        // Each field is trimmed before storing; a null field throws inside accept,
                        // which RxJava sends to the error consumer, and the rows inserted before
                        // it stay.
                        if (secondStyleDesc.getErrcode().equals("1")) {
                            if (secondStyleDescDao != null) {
                                for (int i = 0; i < secondStyleDesc.getData().size(); i++) {
                                    SecondStyleBean.DataBean dataBean = secondStyleDesc.getData().get(i);
                                    SecondStyleDesc info = new SecondStyleDesc();
                                    info.setStylecode(dataBean.getStylecode().trim());
                                    info.setSecondstyledesc(dataBean.getSecondstyledesc().trim());
                                    info.setStyle_desc(dataBean.getStyle_desc().trim());
                                    info.setFull_desc(dataBean.getFull_desc().trim());
                                    secondStyleDescDao.insert(info);
                                }
                                Log.d("localData", "存本地 -- 二级款式");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("localData", "存本地异常 -- 二级款式");
                    }
                });
        //货品种类
        apiService.getProductTypeInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OldMaterialBean>() {
                    @Override
                    public void accept(OldMaterialBean typeInfo) throws Exception {
                        // One row per product kind with type, major class, code, description and
                        // calculation method.
                        if (typeInfo.getErrcode().equals("1")) {
                            if (sortDao != null) {
                                for (int i = 0; i < typeInfo.getData().size(); i++) {
                                    OldMaterialBean.DataBean dataBean = typeInfo.getData().get(i);
                                    Sort info = new Sort();
                                    info.setType(dataBean.getType());
                                    info.setMajorclass(dataBean.getMajorclass());
                                    info.setCode(dataBean.getCode());
                                    info.setDescription(dataBean.getDescription());
                                    info.setItemcalmethod(dataBean.getItemcalmethod());
                                    sortDao.insert(info);
                                }
                                Log.d("localData", "存本地 -- 货品种类");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("localData", "存本地异常 -- 货品种类");
                    }
                });

    }

    /**
     * 根据是否有待审批消息，更新「消息」tab 的图标
     *
     * @param messageClientService
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageClientService messageClientService) {
        // ThreadMode.MAIN makes EventBus call this on the main thread whatever thread posted, so
        // the tab view can be changed directly.
        Log.d("消息提示", "消息页面获取消息 == haveApproval == " + messageClientService.isHaveApproval());
        //更新 tabLayout item
        ImageView messageImg = (ImageView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tab_image);
        // Tab 3 is the message tab, and its icon depends on both the flag and positionTab; for
        // example approvals pending while tab 0 is selected give haveApproval[1], and none pending
        // while tab 3 is selected give selectImage[3].
        if (messageClientService.isHaveApproval()) {
            if (positionTab == 3) {
                messageImg.setImageResource(haveApproval[0]);
            } else {
                messageImg.setImageResource(haveApproval[1]);
            }
        } else {
            if (positionTab == 3) {
                messageImg.setImageResource(selectImage[3]);
            } else {
                messageImg.setImageResource(unSelectImage[3]);
            }
        }
    }

}
