/*
 * Collects an old paper sale for one member and stores it in two server calls. The member comes
 * back from SearchDocumentMemberActivity through onActivityResult and fills customerId. A WeChat
 * lookup on the member's phone only fills a status label, and the photo comes from PhotoPicker
 * into billFile. Save runs checkInfo, then uploadBill shrinks a large photo off the main thread,
 * sendBill uploads it, and saveOldInvoice sends the form with the photo's link, so each step
 * starts only after the one before succeeded. The loading dialog opened by uploadBill stays up
 * through all three steps and ends as an error or, on success, with the screen closed.
 */
package com.welsatix.app.activity.olddocument;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldInvoiceBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.common.APIService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ImageUtils;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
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
 * 绑定旧单据: binds a paper sale made before the app to a member. The member comes from
 * SearchDocumentMemberActivity (found, or newly added there); the paper record is photographed,
 * the photo uploaded, and the invoice number, date, amount, remark and the photo's link are saved
 * as an old invoice of that member.
 */
public class BindOldDocumentActivity extends BaseActivity {

    /** Request code of SearchDocumentMemberActivity; it answers 111 (member found) or 555 (added). */
    private static final int REQUEST_MEMBER = 100;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_phone)
    TextView tvMemberPhone;
    @BindView(R.id.tv_wx_status)
    TextView tvWxStatus;
    @BindView(R.id.et_invoice_no)
    EditText etInvoiceNo;
    @BindView(R.id.ll_invoice_date)
    LinearLayout llInvoiceDate;
    @BindView(R.id.tv_invoice_date)
    TextView tvInvoiceDate;
    @BindView(R.id.et_total_price)
    EditText etTotalPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_bill)
    ImageView ivBill;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * sxUnionID and accessToken are read once in onCreate and sent with each of the three requests
     * this screen makes.
     */
    private String sxUnionID;
    private String accessToken;
    /** Empty until a member is chosen; the save is refused without one. */
    private String customerId = "";
    /** The picked photo of the paper record; null until one is picked. */
    private File billFile = null;
    /**
     * Gives zero-padded year-month-day text; the picked date is sent in this same form by
     * saveOldInvoice.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_old_document);
        ButterKnife.bind(this);
        tvTitle.setText("绑定旧单据");
        sxUnionID = getsxUnionID(this);
        accessToken = getaccess_token(this);
    }

    @OnClick({R.id.ll_back, R.id.ll_member, R.id.ll_invoice_date, R.id.iv_bill, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Any open soft keyboard is closed along with the screen.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.ll_member:
                // The answer arrives in onActivityResult under REQUEST_MEMBER; backing out without
                // a member leaves the current one in place.
                startActivityForResult(new Intent(this, SearchDocumentMemberActivity.class), REQUEST_MEMBER);
                break;
            case R.id.ll_invoice_date:
                dateSelector();
                break;
            case R.id.iv_bill:
                // One photo, camera allowed, no preview; the chosen path is read back in
                // onActivityResult under PhotoPicker.REQUEST_CODE, and picking again replaces the
                // earlier photo.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                break;
            case R.id.btn_save:
                KeyboardUtil.hideKeyboard(this);
                // Nothing is sent unless every check passes; uploadBill then chains the upload and
                // the save.
                if (checkInfo()) {
                    uploadBill();
                }
                break;
        }
    }

    private void dateSelector() {
        // A new picker is built on each tap; only a confirmed choice writes the date, so
        // cancelling keeps the earlier one or leaves the field empty for checkInfo to reject.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvInvoiceDate.setText(formatter.format(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("请选择单据日期")
                .setOutSideCancelable(false)
                .build();
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing Intent or any other result code changes nothing, so the member chosen earlier
        // stays.
        if (requestCode == REQUEST_MEMBER && data != null) {
            // The two answers carry the member under different keys: 111 memberName/memberCard,
            // 555 (a member just added) name/phone.
            if (resultCode == 111) {
                showMember(data.getStringExtra("customerId"), data.getStringExtra("memberName"), data.getStringExtra("memberCard"));
            } else if (resultCode == 555) {
                showMember(data.getStringExtra("customerId"), data.getStringExtra("name"), data.getStringExtra("phone"));
            }
        }
        // Checked separately from the member branch; only the first selected path is used.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                billFile = new File(photos.get(0));
                Glide.with(this).load(billFile).into(ivBill);
            }
        }
    }

    private void showMember(String id, String name, String phone) {
        // A null id is stored as empty, which checkInfo treats as no member chosen.
        customerId = id == null ? "" : id;
        tvMemberName.setText(name);
        tvMemberPhone.setText(phone);
        // The previous member's status text is cleared before any new lookup starts.
        tvWxStatus.setText("");
        // For result 111 this value is the member card, so that is what the phone field shows and
        // what the lookup uses as criteria; with no value no lookup runs.
        if (phone != null && !phone.isEmpty()) {
            getWxMemberInfo(phone);
        }
    }

    /**
     * Asks whether the member is known on the WeChat side; the answer is only shown.
     */
    private void getWxMemberInfo(String criteria) {
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getWxmemberinfo(sxUnionID, accessToken, criteria)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DocumentMemberBean>() {
                    @Override
                    public void accept(DocumentMemberBean bean) throws Exception {
                        // An errcode of "1" counts as found; any other answer shows the server's
                        // errmsg in the status label.
                        if (bean.getErrcode().equals("1")) {
                            tvWxStatus.setText("已关联微信会员");
                        } else {
                            tvWxStatus.setText(bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A message about a wrong access token sends the user to log in again;
                        // other failures just leave the status blank.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("access token错误")) {
                            AccessToken.reLogin(BindOldDocumentActivity.this);
                        } else {
                            tvWxStatus.setText("");
                        }
                    }
                });
    }

    private boolean checkInfo() {
        // Checks run in this order and stop at the first failure, so only one toast is shown per
        // tap.
        if (customerId.isEmpty()) {
            ToastUtils.displayToast(this, "请先选择会员");
            return false;
        }
        if (etInvoiceNo.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请填写单据编号");
            return false;
        }
        if (tvInvoiceDate.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请选择单据日期");
            return false;
        }
        String price = etTotalPrice.getText().toString().trim();
        // Any text BigDecimal accepts passes, so 12.50 is fine, while an empty field or 12,5
        // throws NumberFormatException and is refused.
        try {
            new BigDecimal(price);
        } catch (NumberFormatException e) {
            ToastUtils.displayToast(this, "请填写正确的单据金额");
            return false;
        }
        if (billFile == null) {
            ToastUtils.displayToast(this, "请先拍摄单据照片");
            return false;
        }
        return true;
    }

    /**
     * Photos of 150 KB and more are compressed first, as the other upload screens do; the answer
     * carries the stored photo's link, which goes into the save.
     */
    private void uploadBill() {
        LoadingDialog.showWithStatus(this, "上传中...");
        Observable.just(billFile)
                .subscribeOn(Schedulers.io())
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) {
                        // Integer division in KB: a 153599-byte file gives 149 and is sent as is,
                        // while a 153600-byte file gives 150 and is compressed.
                        if (file.length() / 1024 < 150) {
                            return file;
                        }
                        File compressed = ImageUtils.compressBitmap(BindOldDocumentActivity.this, file.getPath(), 140, "bill.jpg");
                        // If compression returns null, the original file is uploaded instead.
                        return compressed != null ? compressed : file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        sendBill(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading dialog is turned into an error here, which ends the save.
                        LoadingDialog.showErrorWithStatus(BindOldDocumentActivity.this, "图片处理失败");
                    }
                });
    }

    private void sendBill(File file) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("sxUnionID", sxUnionID);
        queryMap.put("access_token", accessToken);
        // The upload's parameters as UploadingPaperBillsActivity sends them: the photo of an old paper sale is
        // filed under its own type, by the paper invoice's number.
        queryMap.put("image_type", "oldinvoice");
        // The number is read again now, so it is whatever the field holds when the upload starts,
        // not when checkInfo ran.
        queryMap.put("seqnum", etInvoiceNo.getText().toString().trim());
        queryMap.put("line_number", "0");
        // The whole file goes out as one multipart part named image, under the file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
        NewRetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .uploadBills(queryMap, part)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // url stays null unless the answer parses and reports success, and errmsg
                        // keeps its default unless the server sends one.
                        String url = null;
                        String errmsg = "上传失败";
                        try {
                            // Answer: {"errcode":"1","errmsg":"","data":[{"imageurl":"…"}]}, possibly
                            // XML-wrapped like the other answers.
                            String text = OutXMLJson.OutXmlJson(response.body().string());
                            JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                            if ("1".equals(json.get("errcode").getAsString())) {
                                JsonArray data = json.getAsJsonArray("data");
                                url = data.get(0).getAsJsonObject().get("imageurl").getAsString();
                            } else if (json.has("errmsg")) {
                                errmsg = json.get("errmsg").getAsString();
                            }
                        } catch (Exception e) {
                            // A missing body, non-JSON text, an empty data array or a missing
                            // field all end here and fall through to the error with the default
                            // message.
                            e.printStackTrace();
                        }
                        if (url == null) {
                            LoadingDialog.showErrorWithStatus(BindOldDocumentActivity.this, errmsg);
                        } else {
                            // The loading dialog is left up; saveOldInvoice changes its text and
                            // ends it.
                            saveOldInvoice(url);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or transport failures show the exception text after the failure
                        // prefix.
                        LoadingDialog.showErrorWithStatus(BindOldDocumentActivity.this, "上传失败：" + t.toString());
                    }
                });
    }

    private void saveOldInvoice(String url) {
        LoadingDialog.showWithStatus(this, "保存中...");
        // All form fields are read at this moment; unlike the checked fields, the remark is sent
        // untrimmed and may be empty.
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .saveOldInvoice(sxUnionID, accessToken,
                        etInvoiceNo.getText().toString().trim(),
                        customerId,
                        tvInvoiceDate.getText().toString().trim(),
                        etTotalPrice.getText().toString().trim(),
                        etRemark.getText().toString(),
                        url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OldInvoiceBean>() {
                    @Override
                    public void accept(OldInvoiceBean bean) throws Exception {
                        // Only on errcode "1" is the dialog dismissed and the screen closed;
                        // otherwise the dialog shows the server's errmsg and the form stays for
                        // another try.
                        if (bean.getErrcode().equals("1")) {
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast(BindOldDocumentActivity.this, "绑定成功");
                            finish();
                        } else {
                            LoadingDialog.showErrorWithStatus(BindOldDocumentActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable.getMessage() != null && throwable.getMessage().contains("access token错误")) {
                            // The dialog is dismissed first so it is not left open when re-login
                            // starts.
                            LoadingDialog.dismiss();
                            AccessToken.reLogin(BindOldDocumentActivity.this);
                        } else {
                            LoadingDialog.showErrorWithStatus(BindOldDocumentActivity.this, "保存失败：" + throwable.toString());
                        }
                    }
                });
    }
}
