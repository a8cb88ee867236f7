/*
 * Shows one revisit customer from the "customer" extra and records a revisit. Photos are picked
 * into a grid whose last tile always adds more. Saving requires a chosen revisit mode and either a
 * remark or at least one photo. It then compresses and uploads the photos one at a time through
 * OssService, collects their URLs and posts one contact log. The saving flag keeps a second tap
 * from starting another save until the first one ends in success, failure or an upload error. The
 * phone dialog sets the action sent with that log.
 */
package com.welsatix.app.activity.cusRevisit;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.activity.memberManger.BuyHistoryActivity;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.member.bean.ImageJsonToData;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PictureAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.InvoiceAmount;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ImageUtils;
import com.welsatix.app.utils.OssService;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One due customer of the revisit tabs (the row comes as "customer"): the sale, the phone (tap to
 * call or text), the WeChat id (tap to copy), the revisit item, a remark and photos, saved as a
 * contact log under the tab's visit type (LoginCache "VisitType"). The money opens the customer's
 * purchases, the title's right text the customer's revisit history, and btn_add adds the customer
 * to the employee's VIP customers.
 */
public class CusDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_money)
    TextView tvCustomerMoney;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.ll_customer_wx)
    LinearLayout llCustomerWx;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.tv_customer_date)
    TextView tvCustomerDate;
    @BindView(R.id.shop_guide)
    TextView tvShopGuide;
    @BindView(R.id.tv_choose_text)
    TextView tvChooseText;
    @BindView(R.id.tv_customer_wx)
    TextView tvCustomerWx;
    @BindView(R.id.edt_remark)
    EditText edtRemark;

    /**
     * Where a stored photo can be read back: the storage endpoint and bucket the app uploads to
     * (see OssService), followed by the object key.
     */
    private static final String IMAGE_URL = "http://sxapp.oss-cn-shenzhen.aliyuncs.com/";

    /**
     * Required: onCreate reads its fields directly, so the screen must be started with a
     * "customer" extra.
     */
    private GetCustomerListBean.DataBean customer;
    /**
     * Stays "" when LoginCache has no VisitType, so the request map never receives null for it.
     */
    private String visitType = "";
    /**
     * "PHONE" or "SMS" once the phone row was used on this screen, otherwise "".
     */
    private String action = "";
    /**
     * The revisit modes offered by ll_choose_item. The chosen text is sent as ContactType and must
     * be non-empty before a save.
     */
    private String[] items = {"电话回访", "短信回访", "微信回访", "到店回访"};
    /**
     * Local paths of the chosen photos, always ending with the "paizhao" tile that adds more.
     */
    private List<String> pictures = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    /**
     * True from the start of a save until any of its endings (read failure, upload failure, server
     * reply or network failure), and further save taps are ignored meanwhile.
     */
    private boolean saving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cus_detail);
        ButterKnife.bind(this);
        tvTitle.setText("顾客回访");
        tvOk.setText("回访记录");
        customer = (GetCustomerListBean.DataBean) getIntent().getSerializableExtra("customer");
        String type = ACache.get(this, "LoginCache").getAsString("VisitType");
        if (type != null) {
            visitType = type;
        }

        tvCustomerName.setText(customer.custermerName);
        tvCustomerMoney.setText(customer.realPrice);
        tvOrderNum.setText(customer.saleNo);
        tvCustomerPhone.setText(customer.mobliePhone);
        tvCustomerWx.setText(customer.weChat);
        tvCustomerDate.setText(customer.saleDate);
        tvShopGuide.setText(customer.sales);

        // Photos are shown three per row.
        rvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        // The add tile goes in first and new photos are inserted before it, so it stays the last
        // entry. The save step drops exactly that last entry.
        pictures.add("paizhao");
        pictureAdapter = new PictureAdapter(R.layout.item_picture_grid, pictures, this, false);
        rvPicture.setAdapter(pictureAdapter);
        // The tile opens the picker, and any other tile opens ImageActivity with its local path as
        // imgUrl.
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (pictures.get(position).equals("paizhao")) {
                    // The limit of 9 applies to each pick. Picks add up, so the grid can hold more
                    // than 9 photos.
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(CusDetailActivity.this, PhotoPicker.REQUEST_CODE);
                } else {
                    Intent intent = new Intent(CusDetailActivity.this, ImageActivity.class);
                    intent.putExtra("imgUrl", pictures.get(position));
                    startActivity(intent);
                }
            }
        });
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    pictures.remove(position);
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_ok, R.id.tv_customer_money, R.id.tv_customer_phone, R.id.ll_customer_wx,
            R.id.btn_save_visit, R.id.ll_choose_item, R.id.btn_add})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                Intent history = new Intent(this, CusVisitVipHistoryActivity.class);
                history.putExtra("customerid", customer.customerid);
                startActivity(history);
                break;
            case R.id.tv_customer_money:
                Intent buy = new Intent(this, BuyHistoryActivity.class);
                buy.putExtra("customerId", customer.customerid);
                startActivity(buy);
                break;
            case R.id.tv_customer_phone:
                // An empty phone field does nothing, so no dialer or SMS screen opens without a
                // number.
                if (!tvCustomerPhone.getText().toString().trim().isEmpty()) {
                    chooseContact();
                }
                break;
            case R.id.ll_customer_wx:
                String wx = tvCustomerWx.getText().toString().trim();
                // Only a non-empty WeChat id is copied.
                if (!wx.isEmpty()) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("wx", wx));
                    ToastUtils.displayToast(this, "微信号已复制");
                }
                break;
            case R.id.ll_choose_item:
                new AlertDialog.Builder(this)
                        .setTitle("回访方式")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvChooseText.setText(items[which]);
                            }
                        })
                        .show();
                break;
            case R.id.btn_add:
                addToVip();
                break;
            case R.id.btn_save_visit:
                // Ignores taps while an earlier save is still uploading or waiting for the server.
                if (saving) {
                    return;
                }
                if (tvChooseText.getText().toString().trim().isEmpty()) {
                    ToastUtils.displayToast(this, "请选择回访方式");
                    return;
                }
                // A size of 1 means only the add tile is present. With no remark as well, there is
                // nothing to record.
                if (edtRemark.getText().toString().trim().isEmpty() && pictures.size() == 1) {
                    ToastUtils.displayToast(this, "请输入回访内容");
                    return;
                }
                saving = true;
                SVProgressHUD.showWithStatus(this, "保存中...");
                // Copies everything but the add tile into a new list, so removing or adding photos
                // during the upload cannot change the list being walked.
                List<String> paths = new ArrayList<>(pictures.subList(0, pictures.size() - 1));
                // An empty URL list starts the upload chain at the first photo. With no photos, it
                // goes straight to saveContractLog.
                uploadPictures(paths, new ArrayList<String>());
                break;
        }
    }

    /**
     * Calling opens the dialer with the number, texting the message screen; either one is
     * remembered as the action of the saved log.
     */
    private void chooseContact() {
        final String[] ways = {"打电话", "发短信"};
        new AlertDialog.Builder(this)
                .setTitle("请选择联系方式")
                .setItems(ways, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String phone = tvCustomerPhone.getText().toString().trim();
                        // The first entry dials and the second texts. Either choice overwrites
                        // action, so the last choice made is what the log sends.
                        if (which == 0) {
                            action = "PHONE";
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + phone));
                            startActivity(intent);
                        } else {
                            action = "SMS";
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            intent.setData(Uri.parse("smsto:" + phone));
                            startActivity(intent);
                        }
                    }
                })
                .show();
    }

    private void addToVip() {
        // The call always passes "ADD" with the employee and the customer's id.
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .addSalesVIP(getsxUnionID(this), getaccess_token(this), getEmployeeID(this), customer.customerid, "ADD")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A missing body throws here, and that exception, like any parse
                            // error, is only printed.
                            String json = OutXMLJson.OutXmlJson(response.body().string());
                            InvoiceAmount bean = new Gson().fromJson(json, InvoiceAmount.class);
                            if (bean.Rows == null || bean.Rows.isEmpty()) {
                                return;
                            }
                            String status = bean.Rows.get(0).status;
                            // The statuses map as follows: "fail" forces a new login, "失败" reports
                            // a duplicate and "成功" reports success. Empty Rows or any other status
                            // shows nothing.
                            if ("fail".equals(status)) {
                                AccessToken.reLogin(CusDetailActivity.this);
                            } else if ("失败".equals(status)) {
                                ToastUtils.displayToast(CusDetailActivity.this, "重复添加");
                            } else if ("成功".equals(status)) {
                                ToastUtils.displayToast(CusDetailActivity.this, "添加成功");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(CusDetailActivity.this, "请求网络失败");
                    }
                });
    }

    /**
     * Stores the photos one after the other (each made a JPEG of at most about 140 KB under its own
     * name), collecting their addresses in urls, then saves the log.
     */
    private void uploadPictures(final List<String> paths, final List<String> urls) {
        // Ends the chain once every path has a URL. For example, two photos upload as index 0,
        // then 1, then the log is saved.
        if (urls.size() == paths.size()) {
            saveContractLog(urls);
            return;
        }
        // Each successful upload appends exactly one URL, so the count of URLs is the index of the
        // next photo.
        final int index = urls.size();
        // The time and index make the name differ for each photo and each save. The same name is
        // also used as the storage key.
        final String fileName = "revisit_" + System.currentTimeMillis() + "_" + index + ".jpg";
        Observable.just(paths.get(index))
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String path) {
                        List<File> files = new ArrayList<>();
                        // Compression runs on the io scheduler. A null file becomes an empty list,
                        // because RxJava 2 cannot emit null from map.
                        File file = ImageUtils.compressBitmap(CusDetailActivity.this, path, 140, fileName);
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
                        // A photo that cannot be read stops the whole save. A retry starts again
                        // from the first photo with a fresh URL list.
                        if (files.isEmpty()) {
                            saving = false;
                            SVProgressHUD.showErrorWithStatus(CusDetailActivity.this, "图片读取失败，请重试");
                            return;
                        }
                        final File file = files.get(0);
                        // A new storage client is built and initialised for each photo before its
                        // upload begins.
                        OssService ossService = new OssService(getApplicationContext(), "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET",
                                "http://oss-cn-shenzhen.aliyuncs.com", "sxapp");
                        ossService.initOSSClient();
                        // The object key "appImages/" plus the file name is the same one appended
                        // to IMAGE_URL once the upload completes.
                        ossService.beginupload(CusDetailActivity.this, "appImages/" + file.getName(), file.getPath());
                        ossService.setProgressCallback(new OssService.ProgressCallback() {
                            @Override
                            public void onProgressCallback(double progress) {
                                // Progress of 100 or more counts as done and a negative value as
                                // failure. Values in between are ignored.
                                if (progress >= 100) {
                                    // The next step is posted to the main looper, so urls, the
                                    // next upload and the save run on the main thread whichever
                                    // thread reports progress.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            urls.add(IMAGE_URL + "appImages/" + file.getName());
                                            uploadPictures(paths, urls);
                                        }
                                    });
                                } else if (progress < 0) {
                                    // An upload failure only resets saving and hides the progress
                                    // dialog, with no message.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            saving = false;
                                            SVProgressHUD.dismiss(CusDetailActivity.this);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }

    /**
     * With photos, Content holds {"data":[{"imageUrl":…}]} (the form revisit records read back)
     * and the remark goes in Remark; without, Content is the remark.
     */
    private void saveContractLog(List<String> urls) {
        String remark = edtRemark.getText().toString().trim();
        String content = remark;
        // With two photos, Content becomes a data array of two imageUrl objects, while Remark
        // still carries the typed text.
        if (!urls.isEmpty()) {
            ImageJsonToData imageJson = new ImageJsonToData();
            imageJson.data = new ArrayList<>();
            for (int i = 0; i < urls.size(); i++) {
                ImageJsonToData.DataBean image = new ImageJsonToData.DataBean();
                image.imageUrl = urls.get(i);
                imageJson.data.add(image);
            }
            content = new Gson().toJson(imageJson);
        }
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(this));
        map.put("access_token", getaccess_token(this));
        map.put("VisitType", visitType);
        // The log is sent with no contact master id or number.
        map.put("ContactMstID", "");
        map.put("ContactIDNo", "");
        map.put("EmployeeID", getEmployeeID(this));
        map.put("EmployeeName", getDisplayName(this));
        map.put("InvoiceNo", customer.saleNo);
        map.put("Content", content);
        map.put("Remark", remark);
        map.put("CustomerID", customer.customerid);
        map.put("CustomerName", customer.custermerName);
        map.put("Mobile", customer.mobliePhone);
        map.put("ContactType", tvChooseText.getText().toString().trim());
        // Action is "" unless the phone dialog was used on this screen.
        map.put("Action", action);
        map.put("userLocation", getUserLocation(this));
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .saveContractLog(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // saving is reset and the dialog hidden before parsing, so every reply,
                        // including one that fails to parse, re-enables save.
                        saving = false;
                        if (SVProgressHUD.isShowing(CusDetailActivity.this)) {
                            SVProgressHUD.dismiss(CusDetailActivity.this);
                        }
                        try {
                            String json = OutXMLJson.OutXmlJson(response.body().string());
                            InvoiceAmount bean = new Gson().fromJson(json, InvoiceAmount.class);
                            String status = (bean.Rows == null || bean.Rows.isEmpty()) ? null : bean.Rows.get(0).status;
                            // This call reports success as "success", unlike addSalesVIP's "成功".
                            // Only this status closes the screen.
                            if ("success".equals(status)) {
                                ToastUtils.displayToast(CusDetailActivity.this, "保存成功");
                                finish();
                            } else if ("fail".equals(status)) {
                                AccessToken.reLogin(CusDetailActivity.this);
                            } else {
                                ToastUtils.displayToast(CusDetailActivity.this, "保存失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A missing body or unparsable reply shows the exception message after
                            // the failure text.
                            ToastUtils.displayToast(CusDetailActivity.this, "保存失败：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure keeps the screen and the chosen photos, so the user
                        // can tap save again.
                        saving = false;
                        SVProgressHUD.showErrorWithStatus(CusDetailActivity.this, "请求网络失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's own result code with RESULT_OK. A cancelled pick leaves the
        // grid unchanged.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                // Inserting at size − 1 puts the new photos just before the add tile, keeping it
                // last.
                pictures.addAll(pictures.size() - 1, photos);
                pictureAdapter.notifyDataSetChanged();
            }
        }
    }
}
