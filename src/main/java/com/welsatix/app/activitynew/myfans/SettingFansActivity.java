/*
 * Shows one fan's profile and lets the user edit the fan's remark, open a chat, or start adding
 * the fan's phone number as a potential customer. onCreate fills the profile values from one of
 * two serialized beans, chosen by the "tag" extra, and reads the employee id and access token from
 * the intent; initView then displays them. showPopWindow's dialog calls fansRemarks, and on
 * success that method updates tvRemark and closes the dialog held in alertDialog. The tag also
 * decides whether the send button opens a chat or just closes this screen.
 */
package com.welsatix.app.activitynew.myfans;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.myfans.bean.FanInfoBean;
import com.welsatix.app.activitynew.myfans.bean.FansListBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lvb.liveroom.bean.ResponseBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;
import com.welsatix.app.network.FansApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFansActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Despite its name this is the remark row, a LinearLayout, and tapping it opens the remark
     * dialog.
     */
    @BindView(R.id.ll_set_remark)
    LinearLayout tvSetRemark;
    @BindView(R.id.iv_photo)
    RoundImageView ivPhoto;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * This field and the profile fields below it are copied from whichever bean arrived, so
     * initView does not depend on the caller.
     */
    private String headImgUrl;
    private String nickName;
    private String trueName;
    private String remark;
    private String cTime;
    private String mobile;
    private String accessToken;
    private String employeeId;
    /**
     * Kept in a field so the network callback can close the dialog after the server accepts the
     * remark.
     */
    private AlertDialog alertDialog;
    private FansListBean.ListBean listBean;
    private FanInfoBean.FansInfoBean fanInfoBean;
    /**
     * The fan id sent with the remark request; in the non-list path it comes from the "uid" extra,
     * which defaults to 0.
     */
    private int uid;
    /**
     * Phone masking is on only when this equals "是"; any other value, including this default,
     * shows the full number.
     */
    private String enablePrivatePhone = "否";
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_fans);
        ButterKnife.bind(this);

        // The login user's setting replaces the default; a null value is reset to "否" so the later
        // equals call has a value to compare.
        enablePrivatePhone = MyApplication.getLoginUser().secretphone;
        if (enablePrivatePhone == null) {
            enablePrivatePhone = "否";
        }

        tag = getIntent().getStringExtra("tag");

        // Only the "MyFansActivity" tag fills listBean; any other tag reads fanInfoBean and leaves
        // listBean null, which the send branch relies on by checking the same tag.
        if (tag.equals("MyFansActivity")) {
            listBean = (FansListBean.ListBean) getIntent().getSerializableExtra("listBean");
            uid = listBean.uid;
            headImgUrl = listBean.headimgurl;
            nickName = listBean.nickname;
            trueName = listBean.truename;
            remark = listBean.remark;
            cTime = listBean.cTime;
            mobile = listBean.mobile;
        } else {
            fanInfoBean = (FanInfoBean.FansInfoBean) getIntent().getSerializableExtra("fanInfoBean");
            uid = getIntent().getIntExtra("uid", 0);
            headImgUrl = fanInfoBean.headimgurl;
            nickName = fanInfoBean.nickname;
            trueName = fanInfoBean.truename;
            remark = fanInfoBean.remark;
            cTime = fanInfoBean.cTime;
            mobile = fanInfoBean.mobile;
        }

        employeeId = getIntent().getStringExtra("employeeId");
        accessToken = getIntent().getStringExtra("accessToken");
        initView();
    }

    private void initView() {
        if (headImgUrl != null && !headImgUrl.equals("")) {
            // A URL without an http scheme, for example one starting with "//", gets "http:" put
            // in front of it before loading.
            if (headImgUrl.startsWith("http")) {
                Glide.with(this).load(headImgUrl).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter().into(ivPhoto);
            } else {
                String url = "http:" + headImgUrl;
                Glide.with(this).load(url).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter().into(ivPhoto);
            }
        }

        tvNickname.setText(nickName);
        tvRealName.setText(trueName);
        tvRemark.setText(remark);
        tvDate.setText(cTime);

        String phone = mobile;

        // Keeps the first three and last four digits, so "13812345678" becomes "138" + "****" +
        // "5678" = "138****5678"; an empty number is shown unchanged.
        if (enablePrivatePhone.equals("是") && !phone.equals("")) {
            phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
        }
        tvPhone.setText(phone);

        SharedPreferences sharedPreferences = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
        // The send button is made visible only when the stored flag is 1, and the missing-key
        // default is 0.
        int isCustomerService = sharedPreferences.getInt("isCustomerService", 0);
        if (isCustomerService == 1) {
            tvSend.setVisibility(View.VISIBLE);
        }

        // The trim means a number made only of spaces counts as blank, so it does not show the add
        // button.
        if (!mobile.trim().equals("")) {
            tvAdd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_send, R.id.tv_add, R.id.ll_set_remark})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:

                finish();
                break;
            case R.id.tv_send:
                // Opening a chat needs listBean, which is only set on the "MyFansActivity" path;
                // from any other screen this button just returns to it.
                if (tag.equals("MyFansActivity")) {
                    //启动聊天
                    Intent intent = new Intent(SettingFansActivity.this, ChattingActivity.class);
                    intent.putExtra("tag", "SettingFansActivity");
                    intent.putExtra("fansInfo", listBean);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            case R.id.ll_set_remark:

                //设置备注
                showPopWindow();
                break;
            case R.id.tv_add:

                //跳转添加潜在客户页面
                Intent intent = new Intent(SettingFansActivity.this, AddPotentialActivity.class);
                // Passes the trimmed, unmasked number, even when the screen shows it masked.
                intent.putExtra("phone", mobile.trim());
                startActivity(intent);
                break;
        }
    }

    private void showPopWindow() {

        View dialogView = View.inflate(this, R.layout.item_set, null);
        // Each call inflates a new dialog and replaces alertDialog, so the callback always closes
        // the most recent one.
        alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .show();

        // The layout's price field and label are reused here for the remark text.
        final EditText etRemark = dialogView.findViewById(R.id.et_price);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        TextView tvPrice = dialogView.findViewById(R.id.tv_price);
        tvPrice.setText("设置备注");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(SettingFansActivity.this);
                // The remark is trimmed, and an empty result is still sent, which lets the user
                // clear a remark.
                final String remarks = etRemark.getText().toString().trim();

                //发送网络请求到服务器，设置粉丝备注
                LoadingDialog.showWithStatus(SettingFansActivity.this, "加载中...");
                fansRemarks(remarks);
            }
        });
    }

    private void fansRemarks(final String remarks) {
        // A service instance is created for each request, because this activity keeps none in a
        // field.
        FansApiService service = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(FansApiService.class);
        Call<ResponseBody> call = service.fansRemarks(accessToken, employeeId, uid, remarks);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String responseJson = response.body().string();
                    ResponseBean responseBean = new Gson().fromJson(responseJson, ResponseBean.class);

                    // Dismissed only after parsing succeeds; if parsing throws, the catch block
                    // dismisses it instead.
                    LoadingDialog.dismiss();
                    // Only code 1 updates the shown remark and closes the dialog; the server's msg
                    // is shown as a toast in both cases.
                    if (responseBean.code == 1) {
                        tvRemark.setText(remarks);
                        alertDialog.dismiss();
                    }
                    ToastUtils.displayToast(SettingFansActivity.this, responseBean.msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.dismiss();
                    ToastUtils.displayToast(SettingFansActivity.this, "设置备注失败：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the loading indicator shows the error, and the remark
                // dialog stays open so the user can try again.
                LoadingDialog.showErrorWithStatus(SettingFansActivity.this, "设置备注异常：" + t.getMessage());
            }
        });
    }
}
