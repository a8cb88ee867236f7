/*
 * Lets the user fill in and save one income or expense bill, then uploads its photos against the
 * id that the save returns. On start it loads the shops and the main payment types. Choosing a
 * shop loads its accounts, and choosing a main type loads its sub types; each choice clears the
 * value that depends on it, so no stale pair is sent. The chosen values live in string fields that
 * the pickers write and savePaymentInfo reads. Photos are kept as local paths and are read and
 * encoded only when the upload runs on a background thread. The screen closes with RESULT_OK once
 * the bill itself is saved, even when a photo upload fails.
 */
package com.welsatix.app.activitynew.homepage;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.adapter.PictureAdapter;
import com.welsatix.app.activitynew.homepage.bean.ImageInfoBean;
import com.welsatix.app.activitynew.homepage.bean.MainPaymentTypeBean;
import com.welsatix.app.activitynew.homepage.bean.PaymentInfoBean;
import com.welsatix.app.activitynew.homepage.bean.ShopAccountBean;
import com.welsatix.app.activitynew.homepage.bean.ShopInfoBean;
import com.welsatix.app.activitynew.homepage.bean.SubPaymentTypeBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.utils.ImageUtils;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

/**
 * Adds one income or expense bill to the shop journal (收支报表 → 新增): shop, income or expense,
 * main type and sub type, account, amount, date, remark and photos. The bill is saved first; its
 * photos then go one by one to save_paymentimage (the JPEG as base64 text, as the service takes form
 * fields only). The caller reloads its list whatever this screen returns.
 */
public class AddBillActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.rb_income)
    RadioButton rbIncome;
    @BindView(R.id.rb_expend)
    RadioButton rbExpend;
    @BindView(R.id.ll_main_type)
    LinearLayout llMainType;
    @BindView(R.id.tv_main_type)
    TextView tvMainType;
    @BindView(R.id.ll_sub_type)
    LinearLayout llSubType;
    @BindView(R.id.tv_sub_type)
    TextView tvSubType;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Built once in onCreate from the shared Retrofit instance; every request below goes through
     * it.
     */
    private ReportApiService apiService;
    /**
     * Both are taken from the logged-in user in onCreate and sent with every request.
     */
    private String sxUnionID, access_token;
    /**
     * Used by the date row, the date picker and the save body alike, so the date text is always
     * yyyy-MM-dd. For example, a picker month of 2, which counts from zero, ends up as 03.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * The option lists behind the pickers. accounts and subTypes are emptied as soon as a new shop
     * or main type is chosen, so their pickers report no options until the new answer arrives.
     */
    private List<ShopInfoBean.DataBean> shops = new ArrayList<>();
    private List<MainPaymentTypeBean.DataBean> mainTypes = new ArrayList<>();
    private List<SubPaymentTypeBean.DataBean> subTypes = new ArrayList<>();
    private List<ShopAccountBean.DataBean> accounts = new ArrayList<>();
    /**
     * The current choices, where an empty string means not chosen. savePaymentInfo requires the
     * first three but sends account as it is, empty or not.
     */
    private String locationCode = "";
    private String mainType = "";
    private String subType = "";
    private String account = "";

    /**
     * The photos picked so far as local paths, followed by the "paizhao" slot that picks another.
     */
    private List<ImageInfoBean.DataBean> pictures = new ArrayList<>();
    /**
     * The adapter shows pictures directly, so every change to that list is followed by a notify
     * call.
     */
    private PictureAdapter pictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because binding looks the views up in it.
        setContentView(R.layout.activity_add_bill);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);
        // The date starts as today.
        tvDate.setText(formatter.format(new Date()));

        // The pick slot is a picture entry whose path is the marker paizhao. It is added first and
        // always stays last, and the click and save code recognise or skip it by that marker.
        ImageInfoBean.DataBean takePhoto = new ImageInfoBean.DataBean();
        takePhoto.setImageurl("paizhao");
        pictures.add(takePhoto);
        rvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        pictureAdapter = new PictureAdapter(R.layout.item_picture_grid, pictures, this, false);
        rvPicture.setAdapter(pictureAdapter);
        // Only the pick slot opens the picker; tapping a real photo does nothing.
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (pictures.get(position).getImageurl().equals("paizhao")) {
                    // One photo per pick, with the camera allowed. The result comes back in
                    // onActivityResult under PhotoPicker.REQUEST_CODE.
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(AddBillActivity.this, PhotoPicker.REQUEST_CODE);
                }
            }
        });
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete icon removes that entry, and the whole grid is then refreshed.
                if (view.getId() == R.id.iv_delete) {
                    pictures.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Both lists load in parallel. A tap on those rows before the answers arrive gets the
        // no-options toast.
        getShopInfo();
        getMainPaymentType();
    }

    @OnClick({R.id.ll_back, R.id.ll_shop, R.id.ll_main_type, R.id.ll_sub_type, R.id.ll_account, R.id.ll_date, R.id.btn_save})
    public void onClick(View view) {
        // Every row with an option list follows the same path: refuse with a toast when the list
        // is empty, copy the display names into an array in list order, then let the dialog's
        // which index pick the same element back out.
        switch (view.getId()) {
            case R.id.ll_back:
                // Leaves without setting a result, so the caller gets RESULT_CANCELED.
                finish();
                break;
            case R.id.ll_shop:
                if (shops.isEmpty()) {
                    ToastUtils.displayToast(this, "没有可选的门店");
                    return;
                }
                String[] shopNames = new String[shops.size()];
                for (int i = 0; i < shops.size(); i++) {
                    shopNames[i] = shops.get(i).getLocationdesc();
                }
                showChoice("选择门店", shopNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chooseShop(shops.get(which));
                    }
                });
                break;
            case R.id.ll_main_type:
                if (mainTypes.isEmpty()) {
                    ToastUtils.displayToast(this, "没有可选的类别");
                    return;
                }
                String[] mainNames = new String[mainTypes.size()];
                for (int i = 0; i < mainTypes.size(); i++) {
                    mainNames[i] = mainTypes.get(i).getPayment_type();
                }
                showChoice("选择类别", mainNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen main type also drives getSubPaymentType, whose answer is kept
                        // only if this type is still the chosen one when it arrives.
                        mainType = mainTypes.get(which).getPayment_type();
                        tvMainType.setText(mainType);
                        // A new main type empties the sub type, whose choices depend on it.
                        subType = "";
                        tvSubType.setText("");
                        subTypes.clear();
                        getSubPaymentType(mainType);
                    }
                });
                break;
            case R.id.ll_sub_type:
                // Sub types exist only after a main type is chosen, so that case is checked first
                // to give the more precise toast.
                if (mainType.isEmpty()) {
                    ToastUtils.displayToast(this, "请先选择类别");
                    return;
                }
                // The list is also empty while the sub types of a newly chosen main type are still
                // loading.
                if (subTypes.isEmpty()) {
                    ToastUtils.displayToast(this, "没有可选的子类别");
                    return;
                }
                String[] subNames = new String[subTypes.size()];
                for (int i = 0; i < subTypes.size(); i++) {
                    subNames[i] = subTypes.get(i).getSub_payment_type();
                }
                showChoice("选择子类别", subNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        subType = subTypes.get(which).getSub_payment_type();
                        tvSubType.setText(subType);
                    }
                });
                break;
            case R.id.ll_account:
                if (accounts.isEmpty()) {
                    ToastUtils.displayToast(this, "没有可选的账户");
                    return;
                }
                String[] accountNames = new String[accounts.size()];
                for (int i = 0; i < accounts.size(); i++) {
                    accountNames[i] = accounts.get(i).getAccount();
                }
                showChoice("选择账户", accountNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        account = accounts.get(which).getAccount();
                        tvAccount.setText(account);
                    }
                });
                break;
            case R.id.ll_date:
                // The picker opens on the date already shown. If that text does not parse, the
                // calendar stays at today.
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(formatter.parse(tvDate.getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar chosen = Calendar.getInstance();
                        // DatePickerDialog and Calendar both count months from 0, so month passes
                        // through unchanged. The time of day is dropped by the formatter.
                        chosen.set(year, month, dayOfMonth);
                        tvDate.setText(formatter.format(chosen.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btn_save:
                savePaymentInfo();
                break;
        }
    }

    /**
     * A plain list dialog. Tapping an item closes it and hands that item's index to the listener.
     */
    private void showChoice(String title, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle(title).setItems(items, listener).show();
    }

    /**
     * Used both for the automatic first shop and for a user's choice, so both paths reset and
     * reload the accounts in the same way.
     */
    private void chooseShop(ShopInfoBean.DataBean shop) {
        locationCode = shop.getCode();
        tvShop.setText(shop.getLocationdesc());
        // The accounts belong to the shop, so a new shop empties the account.
        account = "";
        tvAccount.setText("");
        accounts.clear();
        getShopAccount(locationCode);
    }

    /**
     * The shops the user may book for; the first one is taken until another is chosen.
     */
    private void getShopInfo() {
        // The request runs on a new thread and the answer is handled on the main thread, as in
        // every request here, because handling the answer touches the lists and views.
        apiService.getShopInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShopInfoBean>() {
                    @Override
                    public void accept(ShopInfoBean bean) throws Exception {
                        // Only the code 1 counts as success. Any other code shows the server's
                        // message and leaves the old list in place.
                        if (bean.getErrcode().equals("1")) {
                            shops.clear();
                            if (bean.getData() != null) {
                                shops.addAll(bean.getData());
                            }
                            if (!shops.isEmpty()) {
                                // With no shops, locationCode stays empty and any save is refused.
                                chooseShop(shops.get(0));
                            }
                        } else {
                            ToastUtils.displayToast(AddBillActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network failure shows the error but leaves the lists as they were;
                        // nothing retries.
                        LoadingDialog.showErrorWithStatus(AddBillActivity.this, "获取门店失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * code is captured so the answer can be matched against whichever shop is current when it
     * arrives.
     */
    private void getShopAccount(final String code) {
        apiService.getShopAccount(sxUnionID, access_token, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShopAccountBean>() {
                    @Override
                    public void accept(ShopAccountBean bean) throws Exception {
                        // An answer for a shop chosen before the current one is dropped.
                        if (!code.equals(locationCode)) {
                            return;
                        }
                        if (bean.getErrcode().equals("1")) {
                            accounts.clear();
                            if (bean.getData() != null) {
                                accounts.addAll(bean.getData());
                            }
                        } else {
                            ToastUtils.displayToast(AddBillActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AddBillActivity.this, "获取账户失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Loaded once per screen; the list is not refreshed later.
     */
    private void getMainPaymentType() {
        apiService.getMainPaymentType(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MainPaymentTypeBean>() {
                    @Override
                    public void accept(MainPaymentTypeBean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            mainTypes.clear();
                            if (bean.getData() != null) {
                                mainTypes.addAll(bean.getData());
                            }
                        } else {
                            ToastUtils.displayToast(AddBillActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AddBillActivity.this, "获取类别失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * The main type's own text is used both as the request key and as the stale-answer check.
     */
    private void getSubPaymentType(final String paymentType) {
        apiService.getSubPaymentType(sxUnionID, access_token, paymentType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubPaymentTypeBean>() {
                    @Override
                    public void accept(SubPaymentTypeBean bean) throws Exception {
                        // An answer for a main type chosen before the current one is dropped.
                        if (!paymentType.equals(mainType)) {
                            return;
                        }
                        if (bean.getErrcode().equals("1")) {
                            subTypes.clear();
                            if (bean.getData() != null) {
                                subTypes.addAll(bean.getData());
                            }
                        } else {
                            ToastUtils.displayToast(AddBillActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AddBillActivity.this, "获取子类别失败：" + throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and changes nothing.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                ImageInfoBean.DataBean picture = new ImageInfoBean.DataBean();
                picture.setImageurl(photos.get(0));
                // Kept before the "paizhao" slot, which stays last.
                pictures.add(pictures.size() - 1, picture);
                pictureAdapter.notifyDataSetChanged();
            }
        }
    }

    private void savePaymentInfo() {
        // The amount is sent as trimmed text. It is not parsed here, so its format is left to the
        // service.
        String amount = etAmount.getText().toString().trim();
        // The checks run in this order, and the first missing value stops the save with its own
        // toast.
        if (locationCode.isEmpty()) {
            ToastUtils.displayToast(this, "请选择门店");
            return;
        }
        if (mainType.isEmpty() || subType.isEmpty()) {
            ToastUtils.displayToast(this, "请选择类别和子类别");
            return;
        }
        if (amount.isEmpty()) {
            ToastUtils.displayToast(this, "请输入金额");
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("sxUnionID", sxUnionID);
        body.put("access_token", access_token);
        body.put("location_code", locationCode);
        body.put("payment_type", mainType);
        body.put("sub_payment_type", subType);
        body.put("account", account);
        // A bill is either income or expense; the other side is sent as 0.
        body.put("income", rbIncome.isChecked() ? amount : "0");
        // For example, an expense of 120.50 sends income 0 and payout 120.50; with income checked,
        // the two are swapped.
        body.put("payout", rbIncome.isChecked() ? "0" : amount);
        // The date is read back from the row, so it is the yyyy-MM-dd text the formatter wrote.
        body.put("payment_date", tvDate.getText().toString());
        body.put("remark", etRemark.getText().toString().trim());
        // This dialog stays up through the photo uploads; saved and the upload paths dismiss it.
        LoadingDialog.showWithStatus(this, "保存中...");
        apiService.savePaymentInfo(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PaymentInfoBean>() {
                    @Override
                    public void accept(PaymentInfoBean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            // The returned id ties each photo to this bill. It is taken from the
                            // first data entry.
                            String paymentId = bean.getData().get(0).getPayment_id();
                            List<String> paths = new ArrayList<>();
                            // Collects the real photo paths in grid order, leaving out the pick
                            // slot.
                            for (int i = 0; i < pictures.size(); i++) {
                                if (!pictures.get(i).getImageurl().equals("paizhao")) {
                                    paths.add(pictures.get(i).getImageurl());
                                }
                            }
                            // Without photos the screen closes right away; otherwise it closes
                            // after the uploads.
                            if (paths.isEmpty()) {
                                saved();
                            } else {
                                savePaymentImages(paymentId, paths);
                            }
                        } else {
                            // After a failed save the screen stays open with all its input, so the
                            // user can try again.
                            LoadingDialog.showErrorWithStatus(AddBillActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AddBillActivity.this, "保存账单失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the photos one after another; the first failure stops the rest.
     */
    private void savePaymentImages(final String paymentId, List<String> paths) {
        LoadingDialog.showWithStatus(this, "上传图片中...");
        // The paths are read on an io thread. concatMap starts the next upload only after the
        // previous one has finished, so the photos go one at a time and in order.
        Observable.fromIterable(paths)
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<String, ObservableSource<ResponseBean>>() {
                    @Override
                    public ObservableSource<ResponseBean> apply(String path) throws Exception {
                        Map<String, String> body = new HashMap<>();
                        body.put("sxUnionID", sxUnionID);
                        body.put("access_token", access_token);
                        body.put("payment_id", paymentId);
                        // Each file is read and encoded here, on the io thread, just before its
                        // own request is sent.
                        body.put("image", imageBase64(AddBillActivity.this, path));
                        return apiService.savePaymentImage(body);
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ResponseBean>>() {
                    @Override
                    public void accept(List<ResponseBean> responseBeans) throws Exception {
                        // The first answer whose code is not 1 decides the message. The bill is
                        // already saved, so the result is still RESULT_OK.
                        for (int i = 0; i < responseBeans.size(); i++) {
                            if (!responseBeans.get(i).errcode.equals("1")) {
                                LoadingDialog.dismiss();
                                ToastUtils.displayToast(AddBillActivity.this, "账单已保存，图片上传失败：" + responseBeans.get(i).errmsg);
                                setResult(RESULT_OK);
                                finish();
                                return;
                            }
                        }
                        saved();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached when reading a photo or sending a request throws. It uses the
                        // same message form and result as a failed answer.
                        LoadingDialog.dismiss();
                        ToastUtils.displayToast(AddBillActivity.this, "账单已保存，图片上传失败：" + throwable.getMessage());
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * The common end of a fully successful save.
     */
    private void saved() {
        LoadingDialog.dismiss();
        ToastUtils.displayToast(this, "保存成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The photo at path as base64 JPEG text. Photos of 150 KB and more are first compressed to about
     * 140 KB, as on the goods picture screen. Runs off the main thread.
     */
    static String imageBase64(android.content.Context context, String path) throws IOException {
        File file = new File(path);
        // This is integer division in KB: 153,600 bytes gives 150 and is compressed, while 153,599
        // bytes gives 149 and is sent as it is.
        if (file.length() / 1024 >= 150) {
            // The compressed copy is read in place of the original. A null result becomes an
            // IOException, so the upload stream fails.
            file = ImageUtils.compressBitmap(context, path, 140, "bill.jpg");
            if (file == null) {
                throw new IOException("图片读取失败");
            }
        }
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads the whole file in 8 KB chunks until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // NO_WRAP leaves out line breaks, so the text fits one form field. Every 3 bytes
            // become 4 characters, with padding at the end.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } finally {
            // The stream is closed even when reading fails.
            in.close();
        }
    }
}
