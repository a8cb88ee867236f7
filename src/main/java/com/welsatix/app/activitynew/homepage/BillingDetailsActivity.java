/*
 * Shows one bill taken from the launching intent and its server photos, and lets the user approve
 * or withdraw approval, upload a photo or delete one. onCreate reads the login credentials and
 * approval rights, then showBill fills the text and showStatus builds the status line, buttons and
 * photo grid from the current 审核状态. Each request runs off the main thread and handles its reply on
 * it. A successful upload or delete reloads photos through getPaymentImage, while a successful
 * approval change edits dataBean in place, sets RESULT_OK and redraws the status. The pictures
 * list is shared by the adapter, refreshPictures and the click handlers.
 */
package com.welsatix.app.activitynew.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.homepage.adapter.PictureAdapter;
import com.welsatix.app.activitynew.homepage.bean.ImageInfoBean;
import com.welsatix.app.activitynew.homepage.bean.PaymentImageBean;
import com.welsatix.app.activitynew.homepage.bean.StatusBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.IncomePayout;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

/**
 * One bill of the shop journal (tapped in 收支报表; the caller passes the row under "dataBean" and
 * reloads its list on return). Shows the bill and its photos. While the bill is not approved
 * (审核状态 not "是", the same rule under which the list lets it be deleted) photos can be added
 * and deleted. With the 收入与支出 approve or disapprove right the bill can be approved, or its
 * approval withdrawn.
 */
public class BillingDetailsActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_item_sort)
    TextView tvItemSort;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_maker)
    TextView tvMaker;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.btn_approval)
    Button btnApproval;
    @BindView(R.id.btn_disapproval)
    Button btnDisapproval;

    /**
     * Built in onCreate. Every request below passes sxUnionID and access_token, which are read
     * from the login user at that point.
     */
    private ReportApiService apiService;
    private String sxUnionID, access_token;
    /**
     * Approval changes are written into this object and shown from it; they are not put into the
     * result intent.
     */
    private IncomePayout.DataBean dataBean;
    /**
     * Both stay false when no 收入与支出 permission entry exists, and then neither approval button is
     * shown.
     */
    private boolean canApprove;
    private boolean canDisapprove;

    /**
     * Backs pictureAdapter and is indexed by adapter position. While the bill is not approved, its
     * last element is a "paizhao" entry rather than a real photo.
     */
    private List<ImageInfoBean.DataBean> pictures = new ArrayList<>();
    private PictureAdapter pictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_details);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);
        // The launching intent must carry this extra, because showBill and every request read
        // dataBean without a null check.
        dataBean = (IncomePayout.DataBean) getIntent().getSerializableExtra("dataBean");
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_收入与支出");
        if (permission != null) {
            canApprove = isTrue(permission.getApprove());
            canDisapprove = isTrue(permission.getDisapprove());
        }
        // Three photos per row.
        rvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        // showBill runs first because showStatus creates pictureAdapter, and refreshPictures in
        // the image callback calls notifyDataSetChanged on it.
        showBill();
        getPaymentImage();
    }

    private static boolean isTrue(String value) {
        // Only the text true, in any case and with blanks trimmed, grants a right. Null, empty or
        // any other text denies it.
        return value != null && value.trim().equalsIgnoreCase("true");
    }

    private boolean isApproved() {
        // Approved means exactly 是 after trimming. Null, 否 or any other text counts as not
        // approved.
        return dataBean.shenHeZhuangTai != null && dataBean.shenHeZhuangTai.trim().equals("是");
    }

    private void showBill() {
        tvSort.setText(dataBean.leiBie);
        tvItemSort.setText(dataBean.ziLeiBie);
        // As in the list: a bill with no expense is income.
        if (dataBean.zhiChu == null || dataBean.zhiChu.trim().isEmpty() || dataBean.zhiChu.trim().equals("0")) {
            tvPrice.setText("收入 +" + dataBean.shouRu);
        } else {
            tvPrice.setText("支出 -" + dataBean.zhiChu);
        }
        // Keeps the text before the first space, which drops any time part. A value with no space
        // is shown whole.
        tvDate.setText(dataBean.riQi == null ? "" : dataBean.riQi.split(" ")[0]);
        tvLocation.setText(dataBean.diDianMiaoShu);
        tvAccount.setText(dataBean.zhangHu);
        tvRemark.setText(dataBean.beiZhu);
        tvMaker.setText(join(dataBean.zhiDanRen, dataBean.zhiDanRiQi));
        showStatus();
    }

    private static String join(String who, String when) {
        // Two spaces separate the parts and each null part becomes empty, so when both are null
        // the result is just the two spaces.
        return (who == null ? "" : who) + "  " + (when == null ? "" : when);
    }

    /**
     * Status, approver and the two buttons follow the current approval state and rights.
     */
    private void showStatus() {
        tvStatus.setText(isApproved() ? "已审核" : "未审核");
        tvApprover.setText(join(dataBean.shenHeRen, dataBean.shenHeRiQi));
        // Approve needs an unapproved bill plus the approve right, and withdraw needs an approved
        // bill plus the disapprove right, so at most one button is visible.
        btnApproval.setVisibility(!isApproved() && canApprove ? View.VISIBLE : View.GONE);
        btnDisapproval.setVisibility(isApproved() && canDisapprove ? View.VISIBLE : View.GONE);
        // An approved bill shows its photos without the delete mark and without the "paizhao" slot.
        pictureAdapter = new PictureAdapter(R.layout.item_picture_grid, pictures, this, isApproved());
        rvPicture.setAdapter(pictureAdapter);
        // The adapter is new on every showStatus call, so both listeners are attached again each
        // time.
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageInfoBean.DataBean bean = pictures.get(position);
                // The "paizhao" entry opens the picker for one photo with the camera allowed, and
                // its result arrives in onActivityResult under PhotoPicker.REQUEST_CODE. Any other
                // entry opens ImageActivity with its image URL.
                if (bean.getImageurl().equals("paizhao")) {
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(BillingDetailsActivity.this, PhotoPicker.REQUEST_CODE);
                } else {
                    Intent intent = new Intent(BillingDetailsActivity.this, ImageActivity.class);
                    intent.putExtra("imgUrl", bean.getImageurl());
                    startActivity(intent);
                }
            }
        });
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Approval is checked again here, so no delete dialog opens for an approved bill
                // even if the delete mark is clicked.
                if (view.getId() == R.id.iv_delete && !isApproved()) {
                    showDeleteDialog(pictures.get(position));
                }
            }
        });
        // Passing null keeps the photos already loaded and only drops and re-adds the "paizhao"
        // entry to match the new state.
        refreshPictures(null);
    }

    /**
     * Replaces the photos (when given) and keeps the "paizhao" slot last while the bill is open.
     */
    private void refreshPictures(List<ImageInfoBean.DataBean> images) {
        // Example: before approval the list is [a, b, paizhao]. After approval,
        // refreshPictures(null) keeps [a, b] and adds nothing; after a withdrawal it becomes [a,
        // b, paizhao] again.
        List<ImageInfoBean.DataBean> kept = new ArrayList<>();
        if (images != null) {
            kept.addAll(images);
        } else {
            for (int i = 0; i < pictures.size(); i++) {
                if (!pictures.get(i).getImageurl().equals("paizhao")) {
                    kept.add(pictures.get(i));
                }
            }
        }
        // The list is cleared and refilled in place rather than replaced, because the adapter was
        // built on this same list object.
        pictures.clear();
        pictures.addAll(kept);
        if (!isApproved()) {
            ImageInfoBean.DataBean takePhoto = new ImageInfoBean.DataBean();
            takePhoto.setImageurl("paizhao");
            pictures.add(takePhoto);
        }
        pictureAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_back, R.id.btn_approval, R.id.btn_disapproval})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_approval:
                approval(true);
                break;
            case R.id.btn_disapproval:
                approval(false);
                break;
        }
    }

    private void getPaymentImage() {
        // Photos are fetched by the bill's xiangMu. An errcode of "1" means success here and in
        // each of the other three requests.
        apiService.getPaymentImage(sxUnionID, access_token, dataBean.xiangMu)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PaymentImageBean>() {
                    @Override
                    public void accept(PaymentImageBean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            // A null data list is treated as no photos, which still leaves the
                            // "paizhao" entry for an unapproved bill.
                            refreshPictures(bean.getData() == null ? new ArrayList<ImageInfoBean.DataBean>() : bean.getData());
                        } else {
                            ToastUtils.displayToast(BillingDetailsActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(BillingDetailsActivity.this, "获取图片异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * approval_journalaccount or disapproval_journalaccount for this bill (PaymentID = its 项目).
     */
    private void approval(final boolean approve) {
        LoadingDialog.showWithStatus(this, approve ? "审核中..." : "取消审核中...");
        // Both calls take the bill's xiangMu; approve picks the endpoint, and the reply is handled
        // the same way for both.
        Observable<StatusBean> call = approve
                ? apiService.approvalJournalaccount(sxUnionID, access_token, dataBean.xiangMu)
                : apiService.disapprovalJournalaccount(sxUnionID, access_token, dataBean.xiangMu);
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusBean>() {
                    @Override
                    public void accept(StatusBean statusBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (statusBean.errcode.equals("1")) {
                            // Only the local object changes, and the bill is not fetched again, so
                            // the approver and time shown come from this device.
                            dataBean.shenHeZhuangTai = approve ? "是" : "否";
                            if (approve) {
                                // Shown until the list reloads: this user, now.
                                dataBean.shenHeRen = MyApplication.getLoginUser().displayname;
                                dataBean.shenHeRiQi = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                            } else {
                                // After a withdrawal, join shows only its two separating spaces
                                // for the approver.
                                dataBean.shenHeRen = "";
                                dataBean.shenHeRiQi = "";
                            }
                            // Once set, RESULT_OK stays for the rest of the activity, even if a
                            // later call reverses the change.
                            setResult(RESULT_OK);
                            // Redraws the status and buttons and rebuilds the photo grid, adding
                            // or dropping the "paizhao" entry.
                            showStatus();
                            ToastUtils.displayToast(BillingDetailsActivity.this, approve ? "审核成功" : "已取消审核");
                        } else {
                            ToastUtils.displayToast(BillingDetailsActivity.this, statusBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(BillingDetailsActivity.this, "操作失败：" + throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected path is uploaded, since the picker was started with a photo
        // count of one.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                savePaymentImage(photos.get(0));
            }
        }
    }

    private void savePaymentImage(String path) {
        LoadingDialog.showWithStatus(this, "上传中...");
        // Runs on an io thread, so the Base64 encoding inside concatMap stays off the main thread.
        // The upload request is then subscribed from there.
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<String, ObservableSource<ResponseBean>>() {
                    @Override
                    public ObservableSource<ResponseBean> apply(String photoPath) throws Exception {
                        // Unlike the other requests, the upload sends its fields as a map body,
                        // with payment_id set to xiangMu and the encoded photo under image.
                        Map<String, String> body = new HashMap<>();
                        body.put("sxUnionID", sxUnionID);
                        body.put("access_token", access_token);
                        body.put("payment_id", dataBean.xiangMu);
                        body.put("image", AddBillActivity.imageBase64(BillingDetailsActivity.this, photoPath));
                        return apiService.savePaymentImage(body);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(BillingDetailsActivity.this, "上传成功");
                            // Reloads from the server instead of adding the local file, so each
                            // grid entry carries the image_lineno needed to delete it.
                            getPaymentImage();
                        } else {
                            ToastUtils.displayToast(BillingDetailsActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(BillingDetailsActivity.this, "上传失败：" + throwable.getMessage());
                    }
                });
    }

    private void showDeleteDialog(final ImageInfoBean.DataBean bean) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要删除这张图片吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A photo is identified by its image_lineno together with this bill's
                        // xiangMu.
                        deletePaymentImage(bean.getImage_lineno());
                    }
                })
                .show();
    }

    private void deletePaymentImage(String lineNumber) {
        LoadingDialog.showWithStatus(this, "删除中...");
        apiService.deletePaymentImage(sxUnionID, access_token, dataBean.xiangMu, lineNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(BillingDetailsActivity.this, "删除成功");
                            // As with an upload, the photo list is fetched again, so the grid only
                            // changes once the server has applied the delete.
                            getPaymentImage();
                        } else {
                            ToastUtils.displayToast(BillingDetailsActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(BillingDetailsActivity.this, "删除图片异常：" + throwable.getMessage());
                    }
                });
    }
}
