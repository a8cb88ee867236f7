/*
 * Builds the four-tab home screen shown after login and starts the background work tied to the
 * logged-in user. onCreate empties three local tables and right away refills them from three async
 * network calls; the inserts run only if the DAO fields were set by the wipe step first. Two
 * interval timers run while the activity lives: one sets the chat time flag every ten minutes, and
 * the other fetches a chat access token every two hours. A successful token response chains into
 * getEmployeeBaseInfo, which stores the user's identity in shared preferences and may open a
 * websocket. onDestroy stops both timers and closes the chat client.
 */
package com.welsatix.app.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.CustTypeBean;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.MemberBean;
import com.welsatix.app.activitynew.myfans.bean.EmployeeBaseInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.GetSxbAccessTokenBean;
import com.welsatix.app.common.ChatStatus;
import com.welsatix.app.dao.CustomerType;
import com.welsatix.app.dao.CustomerTypeDao;
import com.welsatix.app.dao.DefaultCustomerInfo;
import com.welsatix.app.dao.DefaultCustomerInfoDao;
import com.welsatix.app.dao.EmployeeInfo;
import com.welsatix.app.dao.EmployeeInfoDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.LocationSettingInfoDao;
import com.welsatix.app.dao.PaymentMethodDao;
import com.welsatix.app.fragment.ContactFragment;
import com.welsatix.app.fragment.MyFragment;
import com.welsatix.app.fragment.ShengxinFragment;
import com.welsatix.app.fragment.WorkFragment2;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.FansApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
import com.welsatix.app.network.LocalDataApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.RetrofitClient;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tabs and pages match one-to-one by position: list, image and title are all indexed by the tab
 * index, so the three must keep the same length and order.
 */
public class HomeActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Fragments in tab order. Index 0 must stay a ShengxinFragment, because getEmployeeBaseInfo
     * casts list.get(0) to that type.
     */
    private List<Fragment> list = new ArrayList<>();
    /**
     * Read in onCreate with i running up to getTabCount(), which equals list.size(), so adding a
     * fragment without a matching icon here and text in title throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] image = {R.drawable.tab_shengxin, R.drawable.tab_contacts,
            R.drawable.tab_work, R.drawable.tab_my};
    private String[] title = {"盛讯", "联系人", "我的一天", "我的"};
    private PaymentMethodDao paymentMethodDao;
    private LocationSettingInfoDao locationSettingInfoDao;
    private CustomerTypeDao customerTypeDao;
    private EmployeeInfoDao employeeInfoDao;
    private DefaultCustomerInfoDao defaultCustomerInfoDao;
    private ACache2 loginCache;
    /**
     * These three are read once, when the activity object is built. sxUnionID and access_token go
     * with the token request and all three local-data requests; employeeId goes with the employee
     * info request.
     */
    private String sxUnionID = MyApplication.getLoginUser().sxunionid;
    private String access_token = MyApplication.getLoginUser().access_token;
    private String employeeId = MyApplication.getLoginUser().employeeid;
    /**
     * Both stay null until the first token response with errcode "1" and a non-empty data list.
     * getSxbAccessToken sets them just before it calls getEmployeeBaseInfo, which reads them.
     */
    private String baseUrl;
    private String accessToken;
    /**
     * Zero until employee info arrives with code 1. They are then written to preferences and sent
     * in the websocket login frame.
     */
    private int uid = 0;
    private int wpid = 0;
    private String name;
    private String head;
    /**
     * Created in startTime and disposed in onDestroy; subscribe drives the token refresh and
     * showTimeSubscribe the chat time flag.
     */
    private Disposable subscribe;
    private Disposable showTimeSubscribe;
    public MyFragment myFragment;
    /**
     * mPressedTime holds the time of the last back press that only showed the toast. exit is set
     * only by the second, quick press and is read in onDestroy.
     */
    private long mPressedTime =  0;
    private boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // onResume sets this again, and onDestroy resets it to 0 only when exit is true.
        ChatStatus.STATUS = 1;//在当前Activity中
        ButterKnife.bind(this);
        // Per-context cache named "LoginCache"; the homeStatus entry is written at the end of
        // onCreate.
        loginCache = ACache2.get(this, "LoginCache");

        // The order of these adds sets the tab order. myFragment is kept in its own field and is
        // the same instance shown as the fourth tab.
        list.add(new ShengxinFragment());
        list.add(new ContactFragment());
        list.add(new WorkFragment2());
        myFragment = new MyFragment();
        list.add(myFragment);
        // Must run before getLocalData. It assigns the three DAO fields that the network callbacks
        // check for null, and it empties the tables so the new rows are not added on top of rows
        // from an earlier run.
        buildDeleteData();// 清空本地表
        // Returns at once. The requests finish later, and their rows are inserted on the main
        // thread.
        getLocalData();
        JPushInterface.init(this);//初始化极光推送

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Keeps one page on each side of the current one attached. FragmentPagerAdapter still
        // keeps the fragment instances of pages farther away, but it may destroy their views.
        viewPager.setOffscreenPageLimit(1);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter();
        viewPager.setAdapter(adapter);

        // Creates one tab per adapter page and replaces any tabs already there, so the custom
        // views below must be set after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Inflated with a null parent because setCustomView attaches it to the tab.
            View view = getLayoutInflater().inflate(R.layout.tablayout_tab, null);
            ImageView iv = (ImageView) view.findViewById(R.id.tab_image);
            TextView tv = (TextView) view.findViewById(R.id.tab_text);
            iv.setImageResource(image[i]);
            tv.setText(title[i]);
            if (tab != null)
                tab.setCustomView(view);
        }
        // The listener is added after setup. Adding it does not fire for the tab that is already
        // selected, so the next line calls onTabSelected for tab 0 by hand to put the pager on
        // page 0.
        tabLayout.addOnTabSelectedListener(HomeActivity.this);
        onTabSelected(tabLayout.getTabAt(0));
        loginCache.put("homeStatus", "home");//用来记录当前activity状态
        // Started last. Both intervals have an initial delay of 0, so the time flag is set and a
        // token is requested as soon as the activity is created.
        startTime();
    }

    /**
     * Both timers emit on the computation scheduler, so ChatStatus.showTime is written from a
     * background thread. Only the token timer has an error handler, and that handler disposes the
     * timer, which ends later refreshes.
     */
    private void startTime() {
        //每隔10分钟执行一次该方法--设置聊天页面显示时间的标记
        showTimeSubscribe = Observable.interval(0, 10, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.computation())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        ChatStatus.showTime = true;
                    }
                });
        //每隔两个小时执行一次该方法--用来更新token
        subscribe = Observable.interval(0, 2, TimeUnit.HOURS)
                .subscribeOn(Schedulers.computation())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        Log.e("定时器", "定时方法");
                        // Runs on the computation thread. getSxbAccessToken subscribes on a new
                        // thread and observes on the main thread, so its callbacks may touch views
                        // and the HUD.
                        getSxbAccessToken();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if(!subscribe.isDisposed()) subscribe.dispose();
                    }
                });
    }

    //获取盛讯宝token
    private void getSxbAccessToken() {
        // Outcomes: errcode "1" with data stores the server URL and token, then loads employee
        // info. errcode "1" with an empty list clears the stored token and the customer-service
        // flag. Any other errcode dismisses the HUD and shows errmsg. A network error shows the
        // "网络异常" HUD.
        ApiService sxbApiService = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        sxbApiService.getSxbAccessToken(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetSxbAccessTokenBean>() {
                    @Override
                    public void accept(GetSxbAccessTokenBean bean) throws Exception {
                        // Errcode is compared as the string "1", not as a number.
                        if (bean.getErrcode().equals("1")) {
                            // This branch leaves the baseUrl field and its stored value as they
                            // were, and it does not call getEmployeeBaseInfo, so uid and wpid keep
                            // their earlier values.
                            if (bean.getData().isEmpty()) {
                                SharedPreferences iniSharedPreferences = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
                                SharedPreferences.Editor localEditor = iniSharedPreferences.edit();
                                localEditor.putString("accessToken", "");
                                localEditor.putInt("isCustomerService", 0);
                                localEditor.commit();
                            } else {
                                // Only the first element of the list is used; any others are
                                // ignored.
                                GetSxbAccessTokenBean.DataBean dataBean = bean.getData().get(0);
                                SharedPreferences iniSharedPreferences = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
                                SharedPreferences.Editor localEditor = iniSharedPreferences.edit();
                                localEditor.putString("baseUrl", dataBean.getWxserverurl());
                                localEditor.putString("accessToken", dataBean.getSxbaccess_token());
                                localEditor.commit();
                                // The fields must be set before the next call: getEmployeeBaseInfo
                                // sends accessToken, and its callback reads baseUrl.
                                baseUrl = dataBean.getWxserverurl();
                                accessToken = dataBean.getSxbaccess_token();
                                getEmployeeBaseInfo();
                            }
                        } else {
                            SVProgressHUD.dismiss(HomeActivity.this);
                            ToastUtils.displayToast(HomeActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(HomeActivity.this, "网络异常");
                    }
                });
    }

    //获取员工uid和wpid，客服身份时开启websocket
    private void getEmployeeBaseInfo() {
        FansApiService fansApiService = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(FansApiService.class);
        fansApiService.getEmployeeBaseInfo(accessToken, employeeId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For a non-2xx status, body() returns null; the exception that follows is
                    // caught below and shown through the error HUD.
                    String json = response.body().string();
                    EmployeeBaseInfoBean bean = new Gson().fromJson(json, EmployeeBaseInfoBean.class);
                    SVProgressHUD.dismiss(HomeActivity.this);
                    if (bean.code == 1) {
                        uid = bean.uid;
                        wpid = bean.wpid;
                        name = bean.user_info.nickname;
                        head = bean.user_info.avatar;
                        SharedPreferences iniSharedPreferences = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor localEditor = iniSharedPreferences.edit();
                        // Written to the same preferences file as the token. commit() writes
                        // synchronously and returns only after the write is done.
                        localEditor.putInt("isCustomerService", bean.is_customer_service);
                        localEditor.putString("myName", bean.user_info.nickname);
                        localEditor.putString("myImgUrl", bean.user_info.avatar);
                        localEditor.putInt("myUid", uid);
                        localEditor.putInt("myWpid", wpid);
                        localEditor.commit();

                        ((ShengxinFragment) list.get(0)).initFans();
                        if (bean.is_customer_service == 1) {
                            if (baseUrl.startsWith("http://")) {
                                baseUrl = baseUrl.replace("http://", "");
                            } else if (baseUrl.startsWith("https://")) {
                                baseUrl = baseUrl.replace("https://", "");
                            }
                            // Login frame of type "login" with empty come_from and referer. uid
                            // and wpid are sent as quoted strings, and name and head are placed
                            // into the text as they are.
                            MyApplication.webSocket("wss://" + baseUrl + "wss", "{\"name\":\"" + name + "\",\"head\":\"" + head + "\",\"uid\":\"" + uid + "\",\"wpid\":\"" + wpid + "\",\"come_from\":\"\",\"referer\":\"\",\"type\":\"login\"}");
                        }
                    } else {
                        // Nothing is shown when msg is empty or contains the "no data for this
                        // employee" text. The HUD was already dismissed above, so the call then
                        // ends silently.
                        if (!bean.msg.contains("没有该员工相关的资料") && !bean.msg.equals("")) {
                            ToastUtils.displayToast(HomeActivity.this, bean.msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SVProgressHUD.showErrorWithStatus(HomeActivity.this, e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The HUD text asks the user to log in again and adds the failure message.
                SVProgressHUD.showErrorWithStatus(HomeActivity.this, "获取id&wpid异常，请重新登录：" + t.getMessage());
            }
        });
    }

    /**
     * The finally block clears the static client reference even when close() throws, so later code
     * sees no open client.
     */
    private void closeConnect() {
        try {
            if (null != MyApplication.clientService) {

                MyApplication.clientService.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MyApplication.clientService = null;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {//切换到选中的tab页
        // Switches pages without the scroll animation, so tab taps jump straight to the page.
        int position = tab.getPosition();
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Inner class, so it reads the outer list directly. FragmentPagerAdapter calls getItem only
     * the first time a position has no fragment in the FragmentManager; after that, the stored
     * instance is reused.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        MyFragmentPagerAdapter() {

            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {

            return list.get(position);
        }

        @Override
        public int getCount() {

            return list.size();
        }
    }

    @Override
    public void onBackPressed() {
        long mNow = System.currentTimeMillis();
        // Example: mPressedTime starts at 0, so the first press at time t is far more than 1500 ms
        // later; it shows the toast and stores t. A press at t+1000 gives 1000, which is not
        // greater than 1500, so the activity finishes. A press at t+2000 would show the toast
        // again and start a new window.
        if ((mNow - mPressedTime) > 1500) {  //两次按键间隔小于1.5秒时，退出应用
            ToastUtils.displayToast(this, "再按一次退出应用程序");
            mPressedTime = mNow;
        } else {
            // Marks this as a user exit, so onDestroy clears ChatStatus.STATUS; a destroy for any
            // other reason leaves it at 1.
            exit = true;
            this.finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, not just in onCreate.
        ChatStatus.STATUS = 1;//在当前Activity中
    }

    @Override
    public String getTopActivity(Context context) {
        // Asks ActivityManager for at most one running task and returns the class name of its top
        // activity, or null when the list is null.
        String topActivityClassName=null;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE )) ;
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1) ;
        if(runningTaskInfos != null){
            topActivityClassName=runningTaskInfos.get(0).topActivity.getClassName();
        }
        return topActivityClassName;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // True only after the double back press; other destroys skip this reset.
        if (exit) {//退出应用时才会执行
            ChatStatus.STATUS = 0;
        }
        // Both timers are disposed here. closeConnect() then shuts the chat client.
        if(!showTimeSubscribe.isDisposed()) showTimeSubscribe.dispose();
        if(!subscribe.isDisposed()) subscribe.dispose();
        closeConnect();// 关闭聊天
    }

    /**
     * Deletes every row from the three tables and leaves the DAO fields set for getLocalData's
     * callbacks. paymentMethodDao and locationSettingInfoDao are not touched here.
     */
    private void buildDeleteData() {
        defaultCustomerInfoDao = EntityManager.getInstance().getDefaultCustomerInfoDao();
        defaultCustomerInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();

        employeeInfoDao = EntityManager.getInstance().getEmployeeInfoDao();
        employeeInfoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        customerTypeDao = EntityManager.getInstance().getCustomerTypeDao();
        customerTypeDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();

        Log.d("localData", "数据库已清空");
    }

    private void getLocalData() {
        // Sends three separate requests that run at the same time, one per table. Each callback
        // runs on the main thread and inserts one row per data element. A non-"1" errcode is
        // ignored without notice, and a failure is only logged.
        LocalDataApiService localApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(LocalDataApiService.class);
        //默认顾客
        localApiService.getDefaultCustomerInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberBean>() {
                    @Override
                    public void accept(MemberBean bean) {
                        if (bean.getErrcode().equals("1")) {
                            // Set by buildDeleteData, which onCreate calls before this method, so
                            // the insert loop runs in the normal flow.
                            if (defaultCustomerInfoDao != null) {
                                // An empty data list inserts nothing but still logs the success
                                // line.
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    MemberBean.DataBean dataBean = bean.getData().get(i);
                                    DefaultCustomerInfo customerInfo = new DefaultCustomerInfo();
                                    customerInfo.setLocation(dataBean.getLocation());
                                    customerInfo.setLocationdesc(dataBean.getLocationdesc());
                                    customerInfo.setCustomerid(dataBean.getCustomerid());
                                    customerInfo.setCustomername(dataBean.getCustomername());
                                    customerInfo.setGender(dataBean.getGender());
                                    customerInfo.setMobile(dataBean.getMobile());
                                    customerInfo.setCusttype(dataBean.getCusttype());
                                    customerInfo.setMemberid(dataBean.getMemberid());
                                    customerInfo.setWechatid(dataBean.getWechatid());
                                    customerInfo.setAvamarks(dataBean.getAvamarks());
                                    customerInfo.setNewcusttype(dataBean.getNewcusttype());
                                    defaultCustomerInfoDao.insert(customerInfo);
                                }
                                Log.d("localData", "存本地 -- 默认顾客");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("localData", "存本地异常 -- 默认顾客");
                    }
                });
        //员工信息
        localApiService.getEmployeeInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmployeeBean>() {
                    @Override
                    public void accept(EmployeeBean bean) {
                        // Same pattern as the default customers: errcode "1" is required, and one
                        // EmployeeInfo row is added per element.
                        if (bean.getErrcode().equals("1")) {
                            if (employeeInfoDao != null) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    EmployeeBean.DataBean dataBean = bean.getData().get(i);
                                    EmployeeInfo employeeInfo = new EmployeeInfo();
                                    // Only these four fields are copied from each element into the
                                    // row.
                                    employeeInfo.setEmployeeid(dataBean.getEmployeeid());
                                    employeeInfo.setEmployeeno(dataBean.getEmployeeno());
                                    employeeInfo.setDisplayname(dataBean.getDisplayname());
                                    employeeInfo.setShiftgroup(dataBean.getShiftgroup());
                                    employeeInfoDao.insert(employeeInfo);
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
        //会员级别
        localApiService.getCustType(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustTypeBean>() {
                    @Override
                    public void accept(CustTypeBean bean) throws Exception {
                        // Same pattern for member levels; each element becomes one CustomerType
                        // row.
                        if (bean.getErrcode().equals("1")) {
                            if (customerTypeDao != null) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    CustTypeBean.DataBean dataBean = bean.getData().get(i);
                                    CustomerType customerType = new CustomerType();
                                    // Only the type and the default-type value are copied into
                                    // each row.
                                    customerType.setCustType(dataBean.getCustType());
                                    customerType.setDefaultCustType(dataBean.getDefaultCustType());
                                    customerTypeDao.insert(customerType);
                                }
                                Log.d("localData", "存本地 -- 会员级别");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only logged; the table then stays empty until the next time onCreate
                        // runs.
                        Log.d("localData", "存本地异常 -- 会员级别");
                    }
                });
    }
}
