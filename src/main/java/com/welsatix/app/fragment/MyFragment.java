/*
 * Builds the signed-in user's profile page: a header with avatar, display name and custom name, a
 * QR code image, and rows that open other screens. onCreateView binds the views and starts
 * independent network requests. request() loads the profile through RxJava, and isUseLive() reads
 * a stored access token and, if there is one, asks whether live features are on while
 * getEmployeeQrcode() fetches the QR image URL. The token and QR URL are kept in fields so doClick
 * can pass them to the next screen. onDestroyView cancels the pending calls and disposes the
 * subscription before unbinding, so no callback reaches a released view.
 */
package com.welsatix.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.welsatix.app.activity.my.MySaleActivity;
import com.welsatix.app.activity.my.SetActivity;
import com.welsatix.app.activity.my.UserInfoActivity;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activity.updatelog.UpdateHistoryActivity;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.UserInfo;
import com.welsatix.app.lvb.liveroom.bean.ResponseBean;
import com.welsatix.app.lvb.liveroom.ui.LiveRoomActivity;
import com.welsatix.app.lvb.roommanagement.LiveRoomLoginActivity;
import com.welsatix.app.network.ChatApiService;
import com.welsatix.app.network.FansApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;
import com.tencent.rtmp.TXLiveBase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFragment extends BaseFragment {


    /**
     * Looked up directly with findViewById in onCreateView instead of by annotation; the binder
     * still attaches the click listener for this same id.
     */
    public RelativeLayout rl_sale;
    /**
     * Returned by ButterKnife.bind; onDestroyView unbinds through it, which nulls every annotated
     * view field below, so they must not be used after that.
     */
    private Unbinder bind;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_define_nama)
    TextView userDefineName;
    @BindView(R.id.rl_xiaozhibo)
    RelativeLayout rlXiaozhibo;
    @BindView(R.id.rl_fang_guan)
    RelativeLayout rlFangGuan;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rl_log)
    RelativeLayout rlLog;
    /**
     * Read once, when the fragment instance is created, from the login user current at that
     * moment.
     */
    private String employeeId = MyApplication.getLoginUser().employeeid;
    //直播接口使用的 token
    private String sxbaccess_token;
    //获取员工 二维码地址
    private String imageUrl;
    /**
     * Stays null when isUseLive returns early on an empty token, which is why onDestroyView
     * null-checks it before cancelling.
     */
    private Call<ResponseBody> liveCall;
    /**
     * Assigned only after the token check passes, so it can also be null at onDestroyView.
     */
    private Call<ResponseBody> qrCall;
    /**
     * Disposing it stops both the success and the error consumer of request() from running after
     * the view is gone.
     */
    private Disposable userInfoDisposable;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my, container, false);
        rl_sale = view.findViewById(R.id.rl_sale);
        // Must run after inflate and before any bound field is used; the title line and both async
        // starters below depend on it.
        bind = ButterKnife.bind(this, view);
        tvTitle.setText("我的");
        // Both requests only start here; the view is returned at once and the callbacks fill the
        // header, QR image and row visibility later.
        request();
        isUseLive();
        return view;
    }

    /**
     * One handler for all seven ids. The binder wires each of them through a debouncing listener,
     * and the handler branches on the clicked view's id.
     */
    @OnClick({R.id.rl_sale, R.id.rl_set, R.id.rl_user_info, R.id.rl_xiaozhibo, R.id.rl_fang_guan, R.id.iv_qr_code, R.id.rl_log})
    public void doClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_user_info:
                intent = new Intent(getActivity(), UserInfoActivity.class);
                // Started for a result so onActivityResult can copy the edited name and avatar
                // back into the header.
                startActivityForResult(intent, 175);
                break;
            case R.id.rl_sale:
                startActivity(new Intent(getActivity(), MySaleActivity.class));
                break;
            case R.id.rl_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.rl_xiaozhibo:
                Log.e("aaa", TXLiveBase.getSDKVersionStr());
                intent = new Intent(getActivity(), LiveRoomActivity.class);
                // Passed as is, so it is the empty string when no token was stored.
                intent.putExtra("sxbaccess_token", sxbaccess_token);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_fang_guan:
                //跳转房管登录
                intent = new Intent(getActivity(), LiveRoomLoginActivity.class);
                intent.putExtra("sxbaccess_token", sxbaccess_token);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_qr_code:
                //查看二维码
                intent = new Intent(getActivity(), ImageActivity.class);
                // Null until a QR response with a non-zero code has arrived, in which case
                // ImageActivity gets a null extra.
                intent.putExtra("imgUrl", imageUrl);
                startActivity(intent);
                break;
            case R.id.rl_log:
                //更新日志
                intent = new Intent(getActivity(), UpdateHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 判断是否使用直播功能
     */
    private void isUseLive() {
        // The HUD is dismissed on the empty-token return, or by whichever of the two response
        // callbacks arrives first. Failures replace it with an error HUD instead; a call cancelled
        // at onDestroyView closes it.
        SVProgressHUD.showWithStatus(getActivity(), "加载中...");
        // A missing accessToken key yields the empty default, which the next check treats as no
        // token.
        sxbaccess_token = getActivity().getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE).getString("accessToken", "");
        // Without a token neither request can run, so the live rows keep the visibility the layout
        // gives them and no QR is loaded.
        if (sxbaccess_token.equals("")) {
            SVProgressHUD.getInstance(getActivity()).dismissImmediately();
            return;
        }
        //获取员工二维码接口
        getEmployeeQrcode();
        //返回码 code == 0：未启用直播功能
        liveCall = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(NewApiService.class).isUseLive(sxbaccess_token);
        liveCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for a non-success HTTP status, and the exception that follows
                    // is caught below and shown as an error HUD.
                    String json = response.body().string();
                    ResponseBean responseBean = new Gson().fromJson(json, ResponseBean.class);
                    SVProgressHUD.getInstance(getActivity()).dismissImmediately();
                    // Code 0 hides both live rows whatever the user's permissions.
                    if (responseBean.code == 0) {
                        //未启用直播功能
                        rlXiaozhibo.setVisibility(View.GONE);
                        rlFangGuan.setVisibility(View.GONE);
                    } else {
                        //启用直播功能
                        PermissionBean.DataBean permission = MyApplication.getPermission("APP_直播");
                        // Rows become visible only when the permission entry exists and its access
                        // text equals "True" ignoring case; otherwise they keep their current
                        // visibility.
                        if (permission != null) {
                            if (permission.getAccess().equalsIgnoreCase("True")) {
                                rlXiaozhibo.setVisibility(View.VISIBLE);
                                rlFangGuan.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    SVProgressHUD.showErrorWithStatus(getActivity(), e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cancelled at onDestroyView before its answer came: the HUD that answer would have
                // dismissed is closed here, or it stays over the home.
                if (call.isCanceled()) {
                    SVProgressHUD.getInstance(getActivity()).dismissImmediately();
                    return;
                }
                // A real failure replaces the loading HUD with an error HUD carrying the
                // throwable's message.
                SVProgressHUD.showErrorWithStatus(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * 获取员工 二维码地址
     */
    private void getEmployeeQrcode() {
        // Uses the same stored token as isUseLive plus the employee id captured at construction.
        qrCall = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(FansApiService.class).getEmployeeQrcode(sxbaccess_token, employeeId);
        qrCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    ResponseBean responseBean = new Gson().fromJson(json, ResponseBean.class);
                    // Dismisses the same shared HUD that the live check also dismisses, so the
                    // first of the two responses closes it.
                    SVProgressHUD.getInstance(getActivity()).dismissImmediately();

                    // Only a non-zero code carries a URL. On code 0 imageUrl stays unset and
                    // ivQrCode keeps its layout image.
                    if (responseBean.code != 0) {
                        imageUrl = responseBean.qrcode_url;
                        Glide.with(getActivity()).load(imageUrl).into(ivQrCode);
                    }
                } catch (Exception e) {
                    SVProgressHUD.showErrorWithStatus(getActivity(), e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A cancelled call ends silently; the live call's own cancel branch is what
                // dismisses the HUD.
                if (call.isCanceled()) return;
                SVProgressHUD.showErrorWithStatus(getActivity(), "获取员工二维码异常：" + t.getMessage());
            }
        });

    }


    /**
     * Uses the login user's sxunionid and access_token. Work runs on a new thread and results come
     * back on the main thread, so both consumers may touch views.
     */
    public void request() {
        userInfoDisposable = NewRetrofitClient.INSTANCE.getRetrofit().create(ChatApiService.class).getUserInfo(
                MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token
        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                // Errcode "1" is the only value treated as success; any other value goes to the
                // errmsg branch.
                if (userInfo.errcode.equals("1")) {
                    // An empty data list shows a toast and leaves the header unchanged.
                    if (userInfo.data.isEmpty()) {
                        ToastUtils.displayToast(getActivity(), "未查询的信息");
                        return;
                    }
                    // Only the first entry is used when several come back.
                    UserInfo.DataBean dataBean = userInfo.data.get(0);
                    if (dataBean.userimageurl != null && !dataBean.userimageurl.isEmpty()) {
                        // Memory and disk caches are skipped, so a new avatar stored under the
                        // same URL is fetched fresh each time.
                        Glide.with(getActivity()).load(dataBean.userimageurl).crossFade().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivHead);
                    } else {
                        String s = "";
                        // With no avatar URL, a default image is picked by sex: "女" selects one
                        // URL and any other value the other.
                        if (dataBean.sex.equals("女")) {
                            s = "http://images.example/avatars/girl.jpg";
                        } else {
                            s = "http://images.example/avatars/boy.jpg";
                        }
                        Glide.with(getActivity()).load(s).crossFade().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivHead);
                    }
                    userName.setText(dataBean.displayname);
                    userDefineName.setText(dataBean.userdefinename);
                } else {
                    // A failure reply without errmsg shows nothing at all.
                    if (userInfo.errmsg != null) {
                        ToastUtils.displayToast(getActivity(), userInfo.errmsg);
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing failures all show the same fixed toast; the throwable itself
                // is not shown.
                ToastUtils.displayToast(getActivity(), "获取用户信息异常");
            }
        });
    }

    /**
     * Only resultCode 250 with non-null data is handled; the request code is not examined.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 250) {
                String userdefinename = data.getExtras().getString("userdefinename");
                // The custom name is always copied, even when the returned image URL is empty.
                userDefineName.setText(userdefinename);
                String stringExtra = data.getExtras().getString("userimageurl");
                // An empty userimageurl keeps the current avatar.
                if (!stringExtra.isEmpty()) {

                    // Glide.with(this) ties the load to the fragment's lifecycle, and caching is
                    // off so the freshly uploaded image shows.
                    Glide.with(this).load(stringExtra).crossFade().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivHead);

                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes Retrofit end each pending call in onFailure, where the isCanceled
        // branches return without touching views.
        if (liveCall != null) liveCall.cancel();
        if (qrCall != null) qrCall.cancel();
        if (userInfoDisposable != null) userInfoDisposable.dispose();
        // Runs last, after every callback is stopped, because it nulls the bound fields those
        // callbacks would write to.
        bind.unbind();
    }
}
