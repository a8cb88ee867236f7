/*
 * Drives a withdrawal through three network calls on one screen: loading the account's phone
 * numbers, sending a code to the chosen number, and saving the withdrawal as a JSON body. Each
 * call runs on a background thread, and its result is handled on the main thread. There a loading
 * dialog is dismissed, and the reply's errcode decides between success, a fresh login when the
 * message reports a bad access token, or a toast with the server's message. Submitting disables
 * the button and either saves at once or first compresses and uploads the picked photo, so that
 * the save follows the upload. The account number from the intent is part of every request.
 */
package com.welsatix.app.lovebank;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lovebank.bean.AccountInfoDetailBean;
import com.welsatix.app.lovebank.bean.WithdrawBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.network.LoveBankApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ImageUtils;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.OssService;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * Registers the withdrawal of one due year of a contract (ContractDetailsActivity in apply mode
 * passes "accountNo" and the tapped "noTakeList" entry). A validation code is sent to one of the
 * couple's phones; with the code entered (and a photo of the withdrawal, stored in the image
 * storage first, if one was taken) the withdrawal is saved and the screen closes, on which the
 * caller reloads its lists.
 */
public class RegisterInfoActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.riv_photo)
    RoundCornerImageView rivPhoto;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Where a stored photo can be read back: the storage endpoint and bucket the app uploads to
     * (see OssService), followed by the object key.
     */
    private static final String IMAGE_URL = "http://sxapp.oss-cn-shenzhen.aliyuncs.com/";

    /**
     * Created in onCreate from the shared Retrofit client; all three requests go through it.
     */
    private LoveBankApiService apiService;
    /**
     * Login identity and token, read once in onCreate and sent with each request; a reply
     * reporting a bad token leads to reLogin.
     */
    private String sxUnionID;
    private String accessToken;
    private String accountNo = "";
    /**
     * The due entry being withdrawn; its date and amount are shown here and sent unchanged in the
     * save request.
     */
    private WithdrawBean.DataBean.NotakeListBean noTake;
    /**
     * The year of the entry's date (its first four characters).
     */
    private String withdrawYear = "";
    /**
     * Holds zero to two trimmed numbers, with the account's own number first and the shared one
     * second; null or blank numbers are left out.
     */
    private List<String> mobiles = new ArrayList<>();
    /**
     * Local path of the picked photo; empty means no photo, and the save is then sent with an
     * empty image address.
     */
    private String photoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(LoveBankApiService.class);

        // Both extras are needed: noTake is dereferenced at once, and its date must have at least
        // four characters for the year.
        accountNo = getIntent().getStringExtra("accountNo");
        noTake = (WithdrawBean.DataBean.NotakeListBean) getIntent().getSerializableExtra("noTakeList");
        String date = noTake.getDate();
        // For a date written as year-month-day, a space and a time, withdrawYear is the four-digit
        // year and the label shows only the part before the space.
        withdrawYear = date.substring(0, 4);
        tvDate.setText(date.split(" ")[0]);
        // The amount is trimmed and passed through MyUtil.processingPoint before the currency
        // character is appended.
        tvPrice.setText(MyUtil.processingPoint(noTake.getAmount().trim()) + "元");

        // The dialog opened here is dismissed by the success handler of getAccountInfoDetail; its
        // error handler replaces it with an error status.
        LoadingDialog.showWithStatus(this, "加载中...");
        getAccountInfoDetail();
    }

    /**
     * The couple's phones, for the validation code.
     */
    private void getAccountInfoDetail() {
        apiService.getAccountInfoDetail(sxUnionID, accessToken, accountNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountInfoDetailBean>() {
                    @Override
                    public void accept(AccountInfoDetailBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // errcode "1" means success; a successful reply with an empty data list
                        // leaves mobiles empty, so the phone row then does nothing.
                        if (bean.getErrcode().equals("1")) {
                            if (!bean.getData().isEmpty()) {
                                // Only the first record is read; the list is cleared first so a
                                // repeated load cannot duplicate numbers.
                                AccountInfoDetailBean.DataBean dataBean = bean.getData().get(0);
                                mobiles.clear();
                                if (dataBean.getMobile() != null && !dataBean.getMobile().trim().equals("")) {
                                    mobiles.add(dataBean.getMobile().trim());
                                }
                                if (dataBean.getShare_mobile() != null && !dataBean.getShare_mobile().trim().equals("")) {
                                    mobiles.add(dataBean.getShare_mobile().trim());
                                }
                                // The first number becomes the default recipient; the phone row
                                // lets the user switch to the other one.
                                if (!mobiles.isEmpty()) {
                                    tvMobile.setText(mobiles.get(0));
                                }
                            }
                        } else if (bean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(RegisterInfoActivity.this);
                        } else {
                            ToastUtils.displayToast(RegisterInfoActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(RegisterInfoActivity.this, "获取合约信息异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Shared handler for the five bound views, dispatched on the view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_mobile, R.id.tv_send_code, R.id.riv_photo, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_mobile:
                // With no numbers loaded the row returns early, so an empty picker is never shown.
                if (mobiles.isEmpty()) {
                    return;
                }
                // The array is final so the dialog callback can map the chosen index back to a
                // number; picking only changes the label, which sendValidCode and saveWithdraw
                // read.
                final String[] items = mobiles.toArray(new String[0]);
                new AlertDialog.Builder(this)
                        .setTitle("接收验证码的手机")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvMobile.setText(items[which]);
                            }
                        })
                        .show();
                break;
            case R.id.tv_send_code:
                sendValidCode();
                break;
            case R.id.riv_photo:
                // Asks for one photo, with the camera allowed and no preview; the result arrives
                // in onActivityResult under PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                break;
            case R.id.btn_commit:
                KeyboardUtil.hideKeyboard(this);
                // Only emptiness is checked here; the code itself is just sent with the save
                // request.
                if (etCode.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast(this, "请输入验证码");
                    return;
                }
                // The button stays disabled until the save answers or the photo step fails, so a
                // second tap cannot start a second submission meanwhile.
                btnCommit.setEnabled(false);
                LoadingDialog.showWithStatus(this, "提交中...");
                // Without a photo the save goes straight out with an empty image address; with
                // one, uploadPhoto calls saveWithdraw once the upload reports completion.
                if (photoPath.equals("")) {
                    saveWithdraw("");
                } else {
                    uploadPhoto(photoPath);
                }
                break;
        }
    }

    /**
     * Sends a code for this account and year to the number in the phone label; a blank label stops
     * with a toast before any request.
     */
    private void sendValidCode() {
        String mobile = tvMobile.getText().toString().trim();
        if (mobile.equals("")) {
            ToastUtils.displayToast(this, "暂无可接收验证码的手机");
            return;
        }
        LoadingDialog.showWithStatus(this, "发送中...");
        apiService.sendValidCode(sxUnionID, accessToken, accountNo, withdrawYear, mobile)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        // Success only shows a toast; the send view stays active, so tapping it
                        // again requests another code.
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(RegisterInfoActivity.this, "验证码已发送");
                        } else if (responseBean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(RegisterInfoActivity.this);
                        } else {
                            ToastUtils.displayToast(RegisterInfoActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(RegisterInfoActivity.this, "发送验证码异常：" + throwable.toString());
                    }
                });
    }

    /**
     * The photo becomes a JPEG of at most about 140 KB under its own name and goes to the image
     * storage; the withdrawal is then saved with its address.
     */
    private void uploadPhoto(String path) {
        // The time in milliseconds makes each compressed file name distinct, and the same name
        // ends both the storage key and the saved address.
        final String fileName = "withdraw_" + System.currentTimeMillis() + ".jpg";
        // Compression runs on an IO thread, and the result is handled on the main thread, where
        // the upload is started.
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String photoPath) {
                        List<File> files = new ArrayList<>();
                        // A null result leaves the list empty, which the next step reports as a
                        // failed read, re-enabling the button so the user can retry.
                        File file = ImageUtils.compressBitmap(RegisterInfoActivity.this, photoPath, 140, fileName);
                        if (file != null) {
                            files.add(file);
                        }
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) {
                        if (files.isEmpty()) {
                            btnCommit.setEnabled(true);
                            LoadingDialog.showErrorWithStatus(RegisterInfoActivity.this, "图片读取失败，请重试");
                            return;
                        }
                        final File file = files.get(0);
                        OssService ossService = new OssService(getApplicationContext(), "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET",
                                "http://oss-cn-shenzhen.aliyuncs.com", "sxapp");
                        // Each submission builds and initializes its own OssService, then uploads
                        // the file under the key appImages/ followed by its name.
                        ossService.initOSSClient();
                        ossService.beginupload(RegisterInfoActivity.this, "appImages/" + file.getName(), file.getPath());
                        ossService.setProgressCallback(new OssService.ProgressCallback() {
                            @Override
                            public void onProgressCallback(double progress) {
                                // Progress of 100 or more counts as done and a negative value as
                                // failure; both cases post to the main looper because their
                                // handlers touch views and the dialog.
                                if (progress >= 100) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The saved address is IMAGE_URL, then the key prefix,
                                            // then the file name, matching the key used for the
                                            // upload.
                                            saveWithdraw(IMAGE_URL + "appImages/" + file.getName());
                                        }
                                    });
                                } else if (progress < 0) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A failed upload only closes the dialog and
                                            // re-enables the button; no message is shown.
                                            LoadingDialog.dismiss();
                                            btnCommit.setEnabled(true);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Posts the withdrawal as a JSON string. The string is built from the intent's account and
     * entry, the shown phone, the entered code, the image address and the user's employee id and
     * location. Every reply dismisses the dialog and re-enables the button. Only errcode "1" sets
     * RESULT_OK and closes the screen.
     */
    private void saveWithdraw(String imageUrl) {
        JsonObject json = new JsonObject();
        json.addProperty("account_no", accountNo);
        json.addProperty("withdraw_year", withdrawYear);
        // Date and amount go out exactly as received in the entry, untrimmed and unformatted,
        // unlike the displayed amount.
        json.addProperty("date", noTake.getDate());
        json.addProperty("amount", noTake.getAmount());
        json.addProperty("mobile", tvMobile.getText().toString().trim());
        json.addProperty("valid_code", etCode.getText().toString().trim());
        json.addProperty("image_url", imageUrl);
        json.addProperty("employee_id", MyApplication.getLoginUser().employeeid);
        json.addProperty("location_code", MyApplication.getLoginUser().userlocation);
        apiService.saveWithdraw(sxUnionID, accessToken, json.toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        btnCommit.setEnabled(true);
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(RegisterInfoActivity.this, "取款成功");
                            // An empty intent with RESULT_OK is the only signal the caller gets;
                            // leaving through ll_back finishes without setting a result.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else if (responseBean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(RegisterInfoActivity.this);
                        } else {
                            ToastUtils.displayToast(RegisterInfoActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        btnCommit.setEnabled(true);
                        LoadingDialog.showErrorWithStatus(RegisterInfoActivity.this, "保存取款异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Takes the first path of a successful picker result as the photo and previews it with Glide;
     * a cancelled pick or an empty list keeps any earlier photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                photoPath = photos.get(0);
                Glide.with(this).load(photoPath).into(rivPhoto);
            }
        }
    }
}
