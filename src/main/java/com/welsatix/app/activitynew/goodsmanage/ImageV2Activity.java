/*
 * Shows a product's pictures one at a time, fetched by partNo, with up and down controls to step
 * through them and a button that saves the current picture. onCreate binds the views and starts
 * getImages. Its callback fills images and imageSize, which onClick and onPermissionsGranted then
 * read through the index item. Saving runs at once if storage permissions are held. Otherwise it
 * requests them with code 100, and onPermissionsGranted performs the same save.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmanage.bean.ProductImageSetBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.photoview.PhotoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ImageV2Activity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Holds only the non-blank image paths from the six slots of the response, in slot order, so
     * it has between zero and six entries.
     */
    private List<String> images = new ArrayList<>();
    private String partNo;
    /**
     * Index of the picture on screen. onClick keeps it within 0 to imageSize-1, and it starts at
     * 0, matching the picture getImages displays first.
     */
    private int item = 0;
    /**
     * Stays 0 until a successful response arrives. While it is 0, both navigation branches in
     * onClick return before reading images.
     */
    private int imageSize = 0;
    /**
     * The same array is used to check, and to request, the read and write storage permissions.
     */
    private String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_v2);
        ButterKnife.bind(this);
        // The down control starts enabled. getImages turns it off when exactly one picture comes
        // back.
        tvDown.setSelected(true);
        // The part number from the launching intent is passed unchanged to the image request.
        partNo = getIntent().getStringExtra("partNo");
        getImages();
    }

    @OnClick({R.id.ll_back,R.id.btn_ok,R.id.tv_down,R.id.tv_up})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_ok:
                // Before any pictures have loaded, or when none were returned, the save button
                // does nothing.
                if(images.isEmpty()) break;
                if(EasyPermissions.hasPermissions(ImageV2Activity.this,perms)) {
                    LoadingDialog.showWithStatus(ImageV2Activity.this,"保存中...");
                    Log.d("查看图片","url = " + images.get(item));
                    // Saves the picture at the current index by its URL.
                    MyUtil.getBitmap(images.get(item),ImageV2Activity.this);
                    LoadingDialog.dismiss();
                }else {
                    // Request code 100 must match the check in onPermissionsGranted, or the save
                    // never runs after the user grants access.
                    EasyPermissions.requestPermissions(ImageV2Activity.this,"需要读写权限",100,perms);
                }
                break;
            case R.id.tv_down:
                // Already at the last picture, so nothing changes. With imageSize 0 the test is 0
                // >= -1, which returns before any list access.
                if(item >= imageSize-1) return;
                tvUp.setSelected(true);
                item++;
                // Example: imageSize 3, item 1 becomes 2. Since 2 >= 2, the down control is turned
                // off and item stays clamped at 2.
                if(item >= imageSize-1) {
                    tvDown.setSelected(false);
                    item = imageSize-1;
                }else {
                    tvDown.setSelected(true);
                }
                // Both the memory and disk caches are skipped, so every step reloads the picture
                // from its URL.
                Glide.with(ImageV2Activity.this)
                        .load(images.get(item))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(photoView);
                Log.d("查看图片","item = " + item);
                break;
            case R.id.tv_up:
                // Already at the first picture. Moving up always re-enables the down control on
                // the next line.
                if(item == 0) return;
                tvDown.setSelected(true);
                item--;
                // Example: item 1 becomes 0, so the up control is turned off. From item 2, item
                // becomes 1 and up stays on.
                if(item <= 0) {
                    tvUp.setSelected(false);
                    item = 0;
                }else {
                    tvUp.setSelected(true);
                }
                Glide.with(ImageV2Activity.this)
                        .load(images.get(item))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(photoView);
                Log.d("查看图片","item = " + item);
                break;
        }
    }

    private void getImages() {
        LoadingDialog.showWithStatus(ImageV2Activity.this,"加载中...");
        // The login user's id and access token go with partNo. The request runs on a new thread,
        // and the callbacks are delivered on the main thread.
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class).getProductImageSet(MyApplication.getLoginUser().sxunionid,MyApplication.getLoginUser().access_token,partNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductImageSetBean>() {
                    @Override
                    public void accept(ProductImageSetBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // Only an errcode of "1" is treated as success. Any other value shows
                        // errmsg from the response.
                        if(bean.errcode.equals("1")) {
                            // Only the first data entry is used.
                            ProductImageSetBean.DataBean data = bean.data.get(0);
                            // A slot is skipped when it is null or only whitespace, so later
                            // pictures move up and indices stay contiguous.
                            if(data.tupianlujing1 != null && !data.tupianlujing1.trim().equals("")) {
                                images.add(data.tupianlujing1);
                            }
                            if(data.tupianlujing2 != null && !data.tupianlujing2.trim().equals("")) {
                                images.add(data.tupianlujing2);
                            }
                            if(data.tupianlujing3 != null && !data.tupianlujing3.trim().equals("")) {
                                images.add(data.tupianlujing3);
                            }
                            if(data.tupianlujing4 != null && !data.tupianlujing4.trim().equals("")) {
                                images.add(data.tupianlujing4);
                            }
                            if(data.tupianlujing5 != null && !data.tupianlujing5.trim().equals("")) {
                                images.add(data.tupianlujing5);
                            }
                            if(data.tupianlujing6 != null && !data.tupianlujing6.trim().equals("")) {
                                images.add(data.tupianlujing6);
                            }
                            // imageSize is fixed here. With exactly one picture, both controls are
                            // turned off.
                            imageSize = images.size();
                            if(imageSize == 1) {
                                tvUp.setSelected(false);
                                tvDown.setSelected(false);
                            }
                            // Shows the first picture, which matches item 0, because onClick
                            // cannot move item while imageSize is still 0.
                            Glide.with(ImageV2Activity.this)
                                    .load(images.get(0))
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(photoView);
                        }else {
                            ToastUtils.displayToast(ImageV2Activity.this,bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a request failure the loading dialog is closed and a toast is shown,
                        // and images stays empty.
                        LoadingDialog.dismiss();
                        ToastUtils.displayToast(ImageV2Activity.this,"网络接连失败");
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ImageV2Activity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Repeats the save from the btn_ok branch for request code 100, using whatever picture is
        // current when the result arrives.
        if(requestCode == 100) {
            LoadingDialog.showWithStatus(this,"保存中...");
            Log.d("查看图片","url = " + images.get(item));
            MyUtil.getBitmap(images.get(item),ImageV2Activity.this);
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
