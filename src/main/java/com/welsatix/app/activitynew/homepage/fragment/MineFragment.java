/*
 * Drives the personal "mine" page: after inflating and binding its views, it reads the logged-in
 * user's union ID, access token and employee ID plus the permission flags, then lazyLoad fires the
 * requests that fill in the sales totals, the profile header, the QR code and the live-room rows.
 * Rx requests run on a new thread and deliver on the main thread, and every response writes
 * straight into bound views and shared fields such as imageUrl, todayDataBean and monthDataBean.
 * Click handling later reads that state: the QR image opens only once imageUrl is filled, and the
 * sales rows pass the cached lists on. The credentials and flags set in onCreateView must be in
 * place before any request method runs.
 */
package com.welsatix.app.activitynew.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.BaseFragment;
import com.welsatix.app.activity.my.FeedbackHelpActivity;
import com.welsatix.app.activity.my.SetActivity;
import com.welsatix.app.activity.my.UserInfoActivity;
import com.welsatix.app.activity.other.SqlMangerActivity;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.PersonalActivity;
import com.welsatix.app.activitynew.homepage.VersionsActivity;
import com.welsatix.app.activitynew.homepage.bean.GetMySalesVolBean;
import com.welsatix.app.activitynew.myfans.MyFansActivity;
import com.welsatix.app.bean.GetSxbAccessTokenBean;
import com.welsatix.app.bean.UserInfo;
import com.welsatix.app.lvb.liveroom.bean.ResponseBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;
import com.welsatix.app.lvb.liveroom.ui.LiveRoomActivity;
import com.welsatix.app.lvb.roommanagement.LiveRoomLoginActivity;
import com.welsatix.app.network.ChatApiService;
import com.welsatix.app.network.FansApiService;
import com.welsatix.app.network.HomeApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述:我的
 */

public class MineFragment extends BaseFragment {


    @BindView(R.id.ll_authorization_manager)
    LinearLayout llAuthorizationManager;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_live_room)
    LinearLayout llLiveRoom;
    @BindView(R.id.ll_live_room_manager)
    LinearLayout llLiveRoomManager;
    @BindView(R.id.ll_versions)
    LinearLayout llVersions;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.iv_photo)
    RoundImageView ivPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.tv_versions)
    TextView tvVersions;
    @BindView(R.id.ll_feedback_help)
    LinearLayout llFeedbackHelp;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Copied once from the login user in onCreateView together with access_token and employeeId;
     * every request in this class sends the first two, and getEmployeeQrcode sends employeeId.
     */
    private String sxUnionID;
    private String access_token;
    private String employeeId;
    /**
     * Stays empty until getEmployeeQrcode gets a successful response, and the QR click does
     * nothing while it is empty.
     */
    private String imageUrl = "";
    private boolean isPrepared;
    /**
     * Filled from the sales permission's getView value; "True" in any case lets the today and
     * month rows open the detail page, and the raw value is also sent as a sales query parameter.
     */
    private String canAccess = "False";
    /**
     * Sent unchanged both to the sales query and to PersonalActivity.
     */
    private String locationCode = "";
    /**
     * Filled from the sales permission's getAccess value; only "True" in any case makes lazyLoad
     * and updateData fetch the sales totals.
     */
    private String canShow = "False";
    /**
     * Formats both sales query bounds as year-month-day strings.
     */
    private SimpleDateFormat formatter;
    private Date date;
    /**
     * Null until the first successful request for that period; each success replaces the whole
     * list, and the matching sales row click hands it to PersonalActivity.
     */
    private List<GetMySalesVolBean.DataBean> todayDataBean;
    private List<GetMySalesVolBean.DataBean> monthDataBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container's context, so a null container would throw here;
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_mine, container, false);
        Log.d("初始化", "整体 -- 我的View");
        //获取sxUnionID、accessToken和employeeId
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Binding must come before the permission checks below, since they change the visibility
        // of a bound row.
        unbinder = ButterKnife.bind(this, view);


        // The database row is made visible only when the permission exists and its trimmed access
        // is exactly "True", which is case-sensitive unlike the other checks here; otherwise the
        // layout's own visibility stays.
        PermissionBean.DataBean sqlPermission = MyApplication.getPermission("APP_数据库管理");
        if (sqlPermission != null
                && sqlPermission.getAccess().trim().equals("True")) {
            llAuthorizationManager.setVisibility(View.VISIBLE);
        }

        // If this permission is missing, canShow and canAccess keep their "False" defaults, so no
        // totals are fetched and the sales rows do not react to clicks.
        PermissionBean.DataBean salesPermission = MyApplication.getPermission("APP_员工销售统计");
        if (salesPermission != null) {
            canShow = salesPermission.getAccess().trim();
            canAccess = salesPermission.getView().trim();
        }
        // isPrepared is set before the call, and lazyLoad returns early when both isPrepared and
        // isVisible are true, so requests go out here only if isVisible is false at this moment.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    /*获取销售额
     */
    private void getSalesVol(final String periodType, final TextView textView) {
        // Fetches one period's sales total and writes it into the given TextView; periodType "本日"
        // queries only the current day, and any other value queries the whole current month.
        Retrofit retrofit = NewRetrofitClient.INSTANCE.getRetrofit();
        HomeApiService homeApiService = retrofit.create(HomeApiService.class);

        String startDate;
        String endDate;
        if (periodType.equals("本日")) {
            // For a single day the start and end bounds are the same formatted string.
            date = new Date();
            startDate = formatter.format(date);
            endDate = formatter.format(date);
        } else {
            // Day 1 of the current month gives the start; getActualMaximum then gives that month's
            // real length, e.g. 31 in a 31-day month, 30 in a 30-day one and 29 in a leap-year
            // February, so the end is the month's last day.
            Calendar cd = Calendar.getInstance();
            cd.set(Calendar.DAY_OF_MONTH, 1);
            startDate = formatter.format(cd.getTime());
            cd.set(Calendar.DAY_OF_MONTH, cd.getActualMaximum(Calendar.DAY_OF_MONTH));
            endDate = formatter.format(cd.getTime());
        }

        Log.d("MineFragment", "canAccess = " + canAccess +
                "\nlocationCode = " + locationCode +
                "\nstartDate = " + startDate +
                "\nendDate = " + endDate);
        // The request runs on a new thread and the result is observed on the main thread, because
        // the callbacks update a TextView.
        homeApiService.getMySalesVol(sxUnionID, access_token, canAccess,
                locationCode, startDate, endDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetMySalesVolBean>() {
                    @Override
                    public void accept(GetMySalesVolBean getMySalesVolBean) throws Exception {
                        // An errcode of "1" means success; the cached list is replaced even when
                        // empty, but the text changes only when at least one row came back, using
                        // the first row's total.
                        if (getMySalesVolBean.getErrcode().equals("1")) {
                            if (periodType.equals("本日")) {
                                todayDataBean = new ArrayList<>();
                                todayDataBean.addAll(getMySalesVolBean.getData());
                            } else {
                                monthDataBean = new ArrayList<>();
                                monthDataBean.addAll(getMySalesVolBean.getData());
                            }
                            if (!getMySalesVolBean.getData().isEmpty()) {
                                textView.setText(getMySalesVolBean.getData().get(0).getTotal_amount());
                            }
                        } else {
                            // Any other errcode shows the server's message and leaves both the
                            // cached list and the text as they were.
                            ToastUtils.displayToast(getActivity(), getMySalesVolBean.getErrmsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing failure only shows a toast; earlier values stay on
                        // screen.
                        ToastUtils.displayToast(getActivity(), "网络连接失败");
                    }
                });
    }

    /**
     * ButterKnife routes clicks on the twelve listed views to this one method, which branches on
     * the view ID.
     */
    @OnClick({R.id.tv_user_name, R.id.iv_photo, R.id.ll_month, R.id.ll_today, R.id.ll_set, R.id.ll_fans, R.id.iv_qr_code,
            R.id.ll_live_room, R.id.ll_live_room_manager, R.id.ll_authorization_manager, R.id.ll_feedback_help,
            R.id.ll_versions})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The name and the photo fall through to the same case, so both open the user detail
            // page.
            case R.id.tv_user_name:
            case R.id.iv_photo:
                //跳转用户详情
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            // Until getEmployeeQrcode stores a URL, tapping the QR code does nothing.
            case R.id.iv_qr_code:
                //打开二维码图片
                if (!imageUrl.equals("")) {
                    Intent imageActivity = new Intent(getActivity(), ImageActivity.class);
                    imageActivity.putExtra("imgUrl", imageUrl);
                    startActivity(imageActivity);
                }
                break;
            // Both live-room cases read the token from private shared preferences, defaulting to
            // an empty string when it was never saved, and pass it under the "sxbaccess_token"
            // extra.
            case R.id.ll_live_room:
                //直播间
                String sxbaccess_token = getActivity().getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE).
                        getString("accessToken", "");
                intent = new Intent(getActivity(), LiveRoomActivity.class);
                intent.putExtra("sxbaccess_token", sxbaccess_token);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_live_room_manager:
                //直播间管理
                String sxbaccessToken = getActivity().getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE).
                        getString("accessToken", "");
                intent = new Intent(getActivity(), LiveRoomLoginActivity.class);
                intent.putExtra("sxbaccess_token", sxbaccessToken);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_fans:
                //我的粉丝
                startActivity(new Intent(getActivity(), MyFansActivity.class));
                break;
            case R.id.ll_authorization_manager:
                //数据库授权管理
                startActivity(new Intent(getActivity(), SqlMangerActivity.class));
                break;
            case R.id.ll_today:
                //本日
                if (canAccess.equalsIgnoreCase("True")) {
                    intent = new Intent(getActivity(), PersonalActivity.class);
                    intent.putExtra("can_view", canAccess);
                    intent.putExtra("locationCode", locationCode);
                    intent.putExtra("type", "本日");
                    intent.putExtra("dataBean", (Serializable) todayDataBean);
                    startActivity(intent);
                }
                break;
            case R.id.ll_month:
                //本月
                if (canAccess.equalsIgnoreCase("True")) {
                    intent = new Intent(getActivity(), PersonalActivity.class);
                    intent.putExtra("can_view", canAccess);
                    intent.putExtra("locationCode", locationCode);
                    intent.putExtra("type", "本月");
                    intent.putExtra("dataBean", (Serializable) monthDataBean);
                    startActivity(intent);
                }
                break;
            case R.id.ll_versions:
                //版本信息
                startActivity(new Intent(getActivity(), VersionsActivity.class));
                break;
            case R.id.ll_set:
                //设置
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.ll_feedback_help:
                //问题反馈
                startActivity(new Intent(getActivity(), FeedbackHelpActivity.class));
                break;
        }
    }

    /*
    是否使用云直播
     */
    private void isUseLive() {
        // Requests the sxb access token, then uses it for two follow-ups: the employee QR code
        // and, when the live permission is granted, a check of whether the employee uses live
        // streaming.
        Retrofit retrofit = NewRetrofitClient.INSTANCE.getRetrofit();
        NewApiService service = retrofit.create(NewApiService.class);
        Observable<GetSxbAccessTokenBean> observable = service.getSxbAccessToken(
                sxUnionID, access_token);
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetSxbAccessTokenBean>() {
                    @Override
                    public void accept(GetSxbAccessTokenBean getSxbAccessTokenBean) throws Exception {
                        if (getSxbAccessTokenBean.getErrcode().equals("1")) {
                            // A success with no rows only dismisses the loading dialog; no QR code
                            // is requested and the live rows keep their layout visibility.
                            if (getSxbAccessTokenBean.getData().isEmpty()) {
                                LoadingDialog.dismiss();
                            } else {
                                GetSxbAccessTokenBean.DataBean bean = getSxbAccessTokenBean.getData().get(0);
                                // The QR request is sent whether or not the live permission is
                                // granted.
                                getEmployeeQrcode(bean.getSxbaccess_token());

                                PermissionBean.DataBean livePermission = MyApplication.getPermission("APP_直播");
                                // The live check runs only when the permission exists and its
                                // trimmed access equals "True" in any case.
                                if (livePermission != null
                                        && livePermission.getAccess().trim().equalsIgnoreCase("True")) {
                                    //判断员工是否在使用直播
                                    Retrofit liveRetrofit = LiveRoomRetrofitUtil.getLiveRoomRetrofit();
                                    NewApiService liveService = liveRetrofit.create(NewApiService.class);
                                    Call<ResponseBody> call = liveService.isUseLive(bean.getSxbaccess_token());
                                    call.enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            try {
                                                String string = response.body().string();
                                                ResponseBean responseBean = new Gson().fromJson(string, ResponseBean.class);
                                                LoadingDialog.dismiss();
                                                // A response code of 0 hides both live-room rows;
                                                // any other code shows both.
                                                if (responseBean.code == 0) {
                                                    llLiveRoom.setVisibility(View.GONE);
                                                    llLiveRoomManager.setVisibility(View.GONE);
                                                } else {
                                                    llLiveRoom.setVisibility(View.VISIBLE);
                                                    llLiveRoomManager.setVisibility(View.VISIBLE);
                                                }
                                            } catch (Exception e) {
                                                // A missing body or unparsable JSON lands here and
                                                // shows the exception message instead of changing
                                                // the rows.
                                                LoadingDialog.showErrorWithStatus(getActivity(), e.getMessage());
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            /*如果接口出现异常*/
                                            LoadingDialog.showErrorWithStatus(getActivity(), "获取权限失败：" + t.getMessage());
                                        }
                                    });
                                }
                            }
                        } else if (getSxbAccessTokenBean.getErrmsg().contains("access token错误")) {
                            // A token error message sends the user to log in again without
                            // dismissing the dialog; any other failure dismisses it and shows the
                            // server message.
                            AccessToken.reLogin(getActivity());
                        } else {
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast(getActivity(), getSxbAccessTokenBean.getErrmsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        /*如果接口出现异常*/
                        LoadingDialog.showErrorWithStatus(getActivity(), "网络连接异常：" + throwable.getMessage());
                    }
                });
    }

    /*
   获取员工二维码
    */
    private void getEmployeeQrcode(String sxbAccessToken) {
        // Uses the live-room Retrofit instance rather than NewRetrofitClient, together with the
        // employee ID read in onCreateView.
        Retrofit retrofit = LiveRoomRetrofitUtil.getLiveRoomRetrofit();
        FansApiService service = retrofit.create(FansApiService.class);
        Call<ResponseBody> call = service.getEmployeeQrcode
                (sxbAccessToken, employeeId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    ResponseBean responseBean = new Gson().fromJson(string, ResponseBean.class);
                    LoadingDialog.dismiss();
                    // A nonzero code is treated as success; a code of 0 leaves imageUrl empty, so
                    // the QR click stays inactive.
                    if (responseBean.code != 0) {
                        //正常获取到用户二维码
                        imageUrl = responseBean.qrcode_url;
                        // The same URL drawn here is what the QR click later opens full screen.
                        Glide.with(getActivity()).load(imageUrl).into(ivQrCode);
                    }
                } catch (Exception e) {
                    LoadingDialog.showErrorWithStatus(getActivity(), e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                /*如果接口出现异常*/
                LoadingDialog.showErrorWithStatus(getActivity(), "获取员工二维码异常：" + t.getMessage());
            }
        });
    }

    /*根据人员登陆ID获取人员信息*/
    private void getUserInfo() {
        // Fetches the profile by union ID and fills in the avatar, display name and position;
        // errcode "1" with at least one row counts as success and only the first row is used.
        Retrofit retrofit = NewRetrofitClient.INSTANCE.getRetrofit();
        ChatApiService service = retrofit.create(ChatApiService.class);
        Observable<UserInfo> observable = service.getUserInfo(
                sxUnionID, access_token);
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        //errcode为1表示请求成功
                        if (userInfo.errcode.equals("1")) {
                            if (!userInfo.data.isEmpty()) {
                                UserInfo.DataBean dataBean = userInfo.data.get(0);
                                //判断用户是否上传了头像
                                if (dataBean.userimageurl == null || dataBean.userimageurl.isEmpty()) {
                                    String imageUrl;
                                    if (dataBean.sex.equals("女")) {
                                        imageUrl = "http://images.example/girl.jpg";
                                    } else {
                                        imageUrl = "http://images.example/boy.jpg";
                                    }
                                    // Both loads skip the memory and disk caches, so each load
                                    // fetches the avatar again rather than reusing an older cached
                                    // copy.
                                    Glide.with(getActivity()).load(imageUrl)
                                            .crossFade()
                                            .skipMemoryCache(true) //跳过内存缓存
                                            .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁用磁盘缓存
                                            .into(ivPhoto);
                                } else {
                                    Glide.with(getActivity()).load(dataBean.userimageurl)
                                            .crossFade()
                                            .skipMemoryCache(true) //跳过内存缓存
                                            .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁用磁盘缓存
                                            .into(ivPhoto);
                                }
                                tvUserName.setText(dataBean.displayname);
                                tvPost.setText(dataBean.position);
                            } else {
                                ToastUtils.displayToast(getActivity(), "未查询的信息");

                            }
                        } else if (userInfo.errmsg != null) {
                            if (userInfo.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(getActivity());
                            } else {
                                ToastUtils.displayToast(getActivity(), userInfo.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures only show a toast and leave the header
                        // unchanged.
                        ToastUtils.displayToast(getActivity(), "获取用户信息异常");

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the views bound in onCreateView, so they must not be used after this.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment; when the view is prepared and visible the method
        // returns at once, and otherwise it sends the sales requests (if canShow allows), the
        // profile request and the live check in that order, with no ordering between their
        // responses.
        Log.d("懒加载", "我的isVisible = " + isVisible);
        if (isPrepared && isVisible) {
            return;
        }
        Log.d("懒加载", "我的");
        //本日、本月销售额
        if (canShow.equalsIgnoreCase("True")) {
            getSalesVol("本日", tvToday);
            getSalesVol("本月", tvMonth);
        }
        getUserInfo();
        isUseLive();

    }

    /**
     * Public refresh that repeats only the two sales requests under the same canShow check, with
     * no check of isPrepared or isVisible, so it relies on the views already being bound.
     */
    public void updateData() {

        if (canShow.equalsIgnoreCase("True")) {
            getSalesVol("本日", tvToday);
            getSalesVol("本月", tvMonth);
        }

    }

}
