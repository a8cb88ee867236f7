/*
 * Shows, adds and removes the photos stored on the server for one invoice number. onCreate reads
 * the number and the login user's sxunionid and access_token once, then getImageInfo fills a
 * three-column grid and appends a take-photo slot as the last item. Tapping that slot opens
 * PhotoPicker for one photo; onActivityResult passes the path to uploadPhoto, which compresses
 * large files off the main thread before uploadToServer posts them. Deleting goes through a
 * confirm dialog to deleteImage. After each successful upload or delete, getImageInfo runs again,
 * so the grid is rebuilt from the server rather than edited in place.
 */
package com.welsatix.app.activitynew.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.homepage.adapter.PictureAdapter;
import com.welsatix.app.activitynew.homepage.bean.ImageInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.common.APIService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.utils.ImageUtils;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Photos of the paper bill of one sale (SaleRecordActivity passes its "invoiceNo"). They are kept
 * by the server as images of type "invoice", line "0", under the lower-cased invoice number, the
 * same key ShowBillsActivity reads them with. The last grid slot ("paizhao") takes a new photo,
 * which is uploaded at once; the delete mark of a photo removes it.
 */
public class UploadingPaperBillsActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invoice_no)
    TextView tvInvoiceNo;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;

    /**
     * Built in onCreate from the shared Retrofit instance and used for reading and deleting
     * images; each upload creates an APIService for that call instead.
     */
    private ReportApiService reportApiService;
    /**
     * Copied from the login user in onCreate; every request sends both, so they must be set before
     * getImageInfo first runs.
     */
    private String sxUnionID;
    private String access_token;
    private String seqnum;
    /**
     * Fixed keys sent with every read, upload and delete, so all three calls address the same
     * image set.
     */
    private String image_type = "invoice";
    private String line_number = "0";

    /**
     * Backing list shared with PictureAdapter; the adapter sees changes only after
     * notifyDataSetChanged, and grid positions index straight into it.
     */
    private List<ImageInfoBean.DataBean> imageInfoBeans = new ArrayList<>();
    private PictureAdapter pictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploading_paper_bills);
        ButterKnife.bind(this);
        // The extra must be present, because seqnum is derived from it with toLowerCase two lines
        // down.
        String invoiceNo = getIntent().getStringExtra("invoiceNo");
        tvInvoiceNo.setText(invoiceNo);
        // The shown number keeps its case and only the server key is lower-cased: "AB12" is
        // displayed as is and queried as "ab12".
        seqnum = invoiceNo.toLowerCase();
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        reportApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);

        // With two stored photos, the list holds three items (two photos plus the take-photo
        // slot), which fill one row.
        rvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        pictureAdapter = new PictureAdapter(R.layout.item_picture_grid, imageInfoBeans, this, false);
        rvPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageInfoBean.DataBean bean = imageInfoBeans.get(position);
                // The take-photo slot is recognised only by its marker URL; every other item is a
                // stored photo, opened in ImageActivity by its URL.
                if (bean.getImageurl().equals("paizhao")) {
                    // One photo, camera allowed, no preview; the result comes back to
                    // onActivityResult under PhotoPicker.REQUEST_CODE.
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(UploadingPaperBillsActivity.this, PhotoPicker.REQUEST_CODE);
                } else {
                    Intent intent = new Intent(UploadingPaperBillsActivity.this, ImageActivity.class);
                    intent.putExtra("imgUrl", bean.getImageurl());
                    startActivity(intent);
                }
            }
        });
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete mark leads to removal; clicks on other child views of an item
                // are ignored here.
                if (view.getId() == R.id.iv_delete) {
                    // The bean is captured now, so the dialog deletes that image even if the list
                    // is reloaded while the dialog is open.
                    showDeleteDialog(imageInfoBeans.get(position));
                }
            }
        });
        // First load; the grid stays empty, without even the take-photo slot, until this answer
        // arrives.
        getImageInfo();
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }

    /**
     * Reloads the photos; the list always ends with the "paizhao" slot.
     */
    private void getImageInfo() {
        // Shown for the read only, and hidden again in both the success consumer and the error
        // consumer.
        pbLoading.setVisibility(View.VISIBLE);
        reportApiService.getImageInfo(sxUnionID, access_token, image_type, seqnum, line_number)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ImageInfoBean>() {
                    @Override
                    public void accept(ImageInfoBean imageInfoBean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // errcode "1" marks success; any other code keeps the old list and only
                        // shows errmsg.
                        if (imageInfoBean.getErrcode().equals("1")) {
                            // Clearing before addAll replaces the whole list, so repeated reloads
                            // do not duplicate photos or slots.
                            imageInfoBeans.clear();
                            // A null data list yields a grid that holds only the take-photo slot.
                            if (imageInfoBean.getData() != null) {
                                imageInfoBeans.addAll(imageInfoBean.getData());
                            }
                            // Added after the photos so it is always the last grid cell; only its
                            // URL is set, so its image_lineno stays null.
                            ImageInfoBean.DataBean takePhoto = new ImageInfoBean.DataBean();
                            takePhoto.setImageurl("paizhao");
                            imageInfoBeans.add(takePhoto);
                            pictureAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.displayToast(UploadingPaperBillsActivity.this, imageInfoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(UploadingPaperBillsActivity.this, "获取图片异常：" + throwable.toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker gives a result other than RESULT_OK, and nothing is uploaded.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                // Only the first path is used, matching the picker's limit of one photo.
                uploadPhoto(photos.get(0));
            }
        }
    }

    /**
     * Photos of 150 KB and more are first compressed to about 140 KB, as on the goods picture
     * screen; the file then goes to upload/image.aspx with the image's keys in the query.
     */
    private void uploadPhoto(String path) {
        // The dialog stays up through compression and upload; uploadToServer's callbacks dismiss
        // it or replace it with an error.
        LoadingDialog.showWithStatus(this, "上传中...");
        // Compression runs on an io thread, and its outcome is handled back on the main thread.
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String photopath) {
                        List<File> files = new ArrayList<>();
                        File file = new File(photopath);
                        // Size is taken in whole KB: 153,599 bytes gives 149 and is sent as is,
                        // while 153,600 bytes gives 150 and is compressed.
                        if (file.length() / 1024 >= 150) {
                            file = ImageUtils.compressBitmap(UploadingPaperBillsActivity.this, photopath, 140, "paper_bill.jpg");
                        }
                        // A null result from compressBitmap is filtered out here, which leaves the
                        // list empty.
                        if (file != null) {
                            files.add(file);
                        }
                        // An empty list stands for a photo that could not be read, and the
                        // subscriber turns it into an error message.
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) {
                        if (files.isEmpty()) {
                            LoadingDialog.showErrorWithStatus(UploadingPaperBillsActivity.this, "图片读取失败，请重试");
                        } else {
                            uploadToServer(files.get(0));
                        }
                    }
                });
    }

    private void uploadToServer(File file) {
        // The same five keys as the read and delete calls travel in the query string, while the
        // file goes in the multipart body.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("sxUnionID", sxUnionID);
        queryMap.put("access_token", access_token);
        queryMap.put("image_type", image_type);
        queryMap.put("seqnum", seqnum);
        queryMap.put("line_number", line_number);
        // Declared as JPEG whether or not the file was recompressed.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // Form field "image"; the file name is the picked file's own name or, after compression,
        // the compressed file's name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        NewRetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .uploadBills(queryMap, part)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Success is judged by HTTP status only; the body is not parsed for an
                        // errcode.
                        if (response.isSuccessful()) {
                            // The dialog is dismissed only here; both failure branches replace it
                            // with an error status instead.
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast(UploadingPaperBillsActivity.this, "上传成功");
                            // Reload so the new photo appears together with its image_lineno,
                            // which deleting it will need.
                            getImageInfo();
                        } else {
                            LoadingDialog.showErrorWithStatus(UploadingPaperBillsActivity.this, "上传失败：HTTP " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.showErrorWithStatus(UploadingPaperBillsActivity.this, "上传失败：" + t.toString());
                    }
                });
    }

    private void showDeleteDialog(final ImageInfoBean.DataBean bean) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要删除这张单据图片吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // image_lineno picks the one image to remove within this invoice's set.
                        deleteImage(bean.getImage_lineno());
                    }
                })
                .show();
    }

    private void deleteImage(String imageLineno) {
        LoadingDialog.showWithStatus(this, "删除中...");
        // Same keys as the read, plus the line number of the chosen image.
        reportApiService.deleteImage(sxUnionID, access_token, image_type, seqnum, line_number, imageLineno)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        // Dismissed before the errcode check, so the dialog closes whether or not
                        // the server accepted the delete.
                        LoadingDialog.dismiss();
                        // As with the read, errcode "1" means success, and the list is reloaded
                        // only in that case.
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(UploadingPaperBillsActivity.this, "删除成功");
                            getImageInfo();
                        } else {
                            ToastUtils.displayToast(UploadingPaperBillsActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(UploadingPaperBillsActivity.this, "删除图片异常：" + throwable.toString());
                    }
                });
    }
}
