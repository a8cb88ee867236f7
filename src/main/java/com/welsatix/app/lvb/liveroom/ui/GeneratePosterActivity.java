/*
 * Builds a poster screen from the launching intent and the anchor's profile, and saves a snapshot
 * of it to external storage. onCreate fills the title, start time, QR code and cover from intent
 * extras, then asks the live-room API for the anchor's nickname and avatar, which fill in later
 * when the callback returns. Tapping save builds the poster layout's drawing cache, waits 100 ms
 * on the main-thread handler, copies the cache into a bitmap and passes it to savaImage. On
 * Android 6.0 and later it saves only if both storage permissions are already granted, and
 * otherwise requests them instead. savaImage writes the file, inserts the bitmap into the media
 * store and broadcasts a scan request.
 */
package com.welsatix.app.lvb.liveroom.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lvb.liveroom.bean.LiveAnchorInfoBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//海报页面
public class GeneratePosterActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_picture)
    RoundCornerImageView ivPicture;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_photo)
    RoundImageView ivPhoto;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_poster)
    LinearLayout llPoster;

    /**
     * Filled from intent extras in onCreate; any of them is null when the launching intent left
     * that extra out.
     */
    private String qrcodeUrl, title, urlLink, startTime;
    /**
     * Passed to EasyPermissions so a permission result can be matched to this save request.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;
    private String[] mPermissionList;
    /**
     * Created with the activity on the main thread, so the delayed snapshot runnable also runs on
     * the UI thread, where the drawing cache may be read.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_poster);
        // Must follow setContentView so the bound views exist, and precede every use of a bound
        // field below.
        ButterKnife.bind(this);
        mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        Intent intent = getIntent();//标题、时间、我的二维码，封面
        title = intent.getStringExtra("title");
        startTime = intent.getStringExtra("startTime");
        qrcodeUrl = intent.getStringExtra("qrcodeUrl");
        urlLink = intent.getStringExtra("urlLink");
        tvTitle.setText(title);
        tvStartDate.setText(startTime);
        // The QR code needs only a non-null URL, while the cover below also skips an empty one,
        // leaving the view unchanged.
        if (qrcodeUrl != null) {
            Glide.with(this).load(qrcodeUrl).into(ivQrCode);
        }
        if (urlLink != null && !urlLink.equals("")) {
            Glide.with(this).load(urlLink).into(ivPicture);
        }

        ApiService apiService = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(ApiService.class);//LiveAnchorInfo数据
        // The access token comes from local preferences and falls back to an empty string when
        // none is stored; the user id comes from the logged-in user.
        Call<ResponseBody> anchorInfo = apiService.getLiveAnchorInfo(getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE).getString("accessToken", ""), MyApplication.getLoginUser().user_id);
        anchorInfo.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse( Call<ResponseBody> call,  Response<ResponseBody> response) {
                try {
                    // body() is null for an unsuccessful HTTP response, so that case ends in the
                    // catch below with an error HUD.
                    String json = response.body().string();
                    LiveAnchorInfoBean liveAnchorInfoBean = new Gson().fromJson(json, LiveAnchorInfoBean.class);
                    int code = liveAnchorInfoBean.code;
                    // Only code 1 fills the nickname and avatar; any other code shows the server's
                    // message as a toast.
                    if (code == 1) {
                        tvShopName.setText(liveAnchorInfoBean.info.nickname);//获取主播昵称
                        String avatarUrl = liveAnchorInfoBean.info.avatar_url;//获取主播头像
                        // An empty avatar URL leaves the avatar view as it was.
                        if (!avatarUrl.isEmpty()) {
                            Glide.with(GeneratePosterActivity.this).load(avatarUrl).into(ivPhoto);
                        }
                    } else {
                        ToastUtils.displayToast(GeneratePosterActivity.this, liveAnchorInfoBean.msg);
                    }

                } catch (Exception e) {
                    // Any parse or read failure is shown as an error HUD with the exception's
                    // message.
                    SVProgressHUD.showErrorWithStatus(GeneratePosterActivity.this, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure( Call<ResponseBody> call,  Throwable t) {
                // Runs on network or transport failure, when no response body exists.
                SVProgressHUD.showErrorWithStatus(GeneratePosterActivity.this, "获取主播信息失败");
            }
        });

    }

    @OnClick({R.id.iv_close, R.id.btn_save})
    public void onClick( View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_save:
                // The cache is enabled and built before the delay so it is ready when the runnable
                // reads it.
                llPoster.setDrawingCacheEnabled(true);//此方法首先启用绘图缓存
                llPoster.buildDrawingCache();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // createBitmap copies the cached bitmap, so the copy stays usable after
                        // destroyDrawingCache releases the cache below.
                        Bitmap bitmap = Bitmap.createBitmap(llPoster.getDrawingCache());//截屏
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (EasyPermissions.hasPermissions(GeneratePosterActivity.this, mPermissionList)) {
                                savaImage(bitmap, Environment.getExternalStorageDirectory() + "/DCIM/LivePoster");//不存在路径会自动创建，无需判断
                            } else {
                                EasyPermissions.requestPermissions(GeneratePosterActivity.this, "保存图片需要读取sd卡的权限", REQUEST_CODE_SAVE_IMG, mPermissionList);
                            }
                        } else {
                            savaImage(bitmap, Environment.getExternalStorageDirectory() + "/DCIM/LivePoster");//不存在路径会自动创建，无需判断
                        }

                        // Runs whether the image was saved or permissions were requested, so the
                        // cache never outlives this click.
                        llPoster.destroyDrawingCache();
                    }
                }, 100);
                break;
            default:
        }
    }


    /**
     * Writes the bitmap into path under a name made from the current time in milliseconds, then
     * also adds it to the media store.
     */
    public void savaImage( Bitmap bitmap, String path) {
        File appDir = new File(path);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(appDir);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
        // mkdir creates only the last directory level, so the parent folder must already exist.
        if (!appDir.exists()) {
            appDir.mkdir();//本地有没有创建文件夹LivePoster
        }
        try {
            String fileName = path + "/" + System.currentTimeMillis() + ".png";//文件夹下有这张图片

            File file = new File(fileName);
            FileOutputStream fos = new FileOutputStream(file.getPath());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);//将bitmap图片放进fos
            fos.close();
            // Adds a separate copy of the same bitmap to the system gallery, independent of the
            // file written above.
            MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");//相册也有
            // 最后通知图库更新
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            Log.d("aaa", file.getAbsolutePath() + "-----" + path);
            ToastUtils.displayToast(this, "保存成功");
        } catch (Exception e) {
            // Any failure from opening, writing or inserting the image ends here with a failure
            // toast.
            ToastUtils.displayToast(this, "保存失败");
            e.printStackTrace();
        }
    }
}
