/*
 * Loads the user's coupon list from the server and lets them choose one coupon to send back to the
 * calling screen. onCreate sets up pull-to-refresh, reads the access token from shared
 * preferences, creates apiService, and then makes the first request; each pull-down calls
 * couponList again. Tapping a row opens a preview dialog. Confirming there sets result code 111
 * with the chosen coupon and finishes, and tapping the image opens a full-screen viewer.
 * couponList needs apiService and access_token, so onCreate must set them before the first call.
 */
package com.welsatix.app.activitynew.myfans;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.myfans.adapter.CouponListAdapter;
import com.welsatix.app.activitynew.myfans.bean.CouponListBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.FansApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromotionActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_promotion)
    RecyclerView rvPromotion;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.trl_promotion)
    TwinklingRefreshLayout trlPromotion;
    /**
     * Empty until onCreate reads it; if nothing is stored, the empty string is sent with the
     * request unchanged.
     */
    private String access_token = "";
    private FansApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        ButterKnife.bind(this);

        ProgressLayout progressLayout = new ProgressLayout(this);
        trlPromotion.setHeaderView(progressLayout);
        trlPromotion.setMaxHeadHeight(80);
        //不开启上拉加载功能
        trlPromotion.setEnableLoadmore(false);
        //下拉刷新
        trlPromotion.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits one second and then re-requests the list, but ends the refresh animation
                // right away rather than on the response, so the list changes a little after the
                // header closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        couponList();
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load-more is turned off above, so this path only ever ends the animation and
                // fetches nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The token is read from the same preferences file that SettingFansActivity reads its
        // customer-service flag from.
        SharedPreferences sharedPreferences = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
        access_token = sharedPreferences.getString("accessToken", "");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvPromotion.setLayoutManager(manager);

        // The loading dialog is shown only for this first load; refreshes call couponList without
        // showing it.
        LoadingDialog.showWithStatus(this, "加载中...");
        apiService = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(FansApiService.class);

        couponList();
    }

    /**
     * 获取优惠券列表
     */
    private void couponList() {

        Call<ResponseBody> call = apiService.couponList(access_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before parsing, so the dialog also goes away when reading or parsing
                // the body fails.
                LoadingDialog.dismiss();
                try {
                    String responseJson = response.body().string();
                    final CouponListBean couponListBean = new Gson().fromJson(responseJson, CouponListBean.class);
                    // Code 1 means success; any other code shows the server's msg and leaves the
                    // current list as it is.
                    if (couponListBean.code == 1) {
                        if (!couponListBean.list.isEmpty()) {
                            llNothing.setVisibility(View.GONE);

                            // A new adapter is built for each successful response, so a refresh
                            // replaces the whole list instead of adding to it.
                            CouponListAdapter promotionAdapter = new CouponListAdapter(R.layout.item_coupon_list, couponListBean.list,
                                    PromotionActivity.this);
                            rvPromotion.setAdapter(promotionAdapter);

                            promotionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                    // The listener captures this response's bean, so position i
                                    // indexes the same list the adapter is showing.
                                    showSetPriceDialog(couponListBean.list.get(i));
                                }
                            });
                        } else {
                            // An empty list shows the placeholder view. The previous adapter is
                            // not removed, so older rows can stay on screen behind it.
                            llNothing.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.displayToast(PromotionActivity.this, couponListBean.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.displayToast(PromotionActivity.this, "获取优惠券异常：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the loading dialog is turned into an error message rather
                // than dismissed.
                LoadingDialog.showErrorWithStatus(PromotionActivity.this, "获取优惠券失败：" + t.toString());
            }
        });
    }

    /**
     * Shows the coupon's image with confirm and cancel buttons; a choice reaches the caller only
     * through the activity result set on confirm.
     */
    private void showSetPriceDialog(final CouponListBean.ListBean dataBean) {

        View dialogView = View.inflate(this, R.layout.item_promotion_check, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .show();

        ImageView ivPromotion = dialogView.findViewById(R.id.iv_promotion);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);

        // The image loads asynchronously into the dialog after it is already showing.
        Glide.with(this).load(dataBean.image_url).into(ivPromotion);

        ivPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full-size image screen, passing the same URL in the "imgUrl" extra;
                // the dialog stays open behind it.
                Intent intent = new Intent(PromotionActivity.this, ImageActivity.class);
                intent.putExtra("imgUrl", dataBean.image_url);
                startActivity(intent);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("dataBean", dataBean);
                // The caller gets result code 111 and reads the chosen coupon from the "dataBean"
                // extra.
                setResult(111, intent);
                finish();
                alertDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, so the user can pick another coupon.
                alertDialog.dismiss();
            }
        });
    }
}
