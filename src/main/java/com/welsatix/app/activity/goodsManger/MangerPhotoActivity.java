/*
 * Shows one product's details and its six image slots, and lets the user replace the image in any
 * slot or change the product's model number. On start it reads a barcode from the intent and
 * searches for matching products. It shows the only match directly or asks the user to pick one,
 * and showing a product fills the text views and fetches its image set. Tapping a slot stores its
 * number in lineNumber and opens a picker. The picked file is size-checked, compressed when large,
 * hashed into fileMD5 and uploaded, and on success showImage draws globalFile into the slot named
 * by lineNumber. The product code shown in tv1 keys both the image upload and the model-number
 * update, so a product must be on screen before either works.
 */
package com.welsatix.app.activity.goodsManger;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmanage.bean.ProductImageSetBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CommonResult;
import com.welsatix.app.bean.ProductImage;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.bean.SimplyProductInfo;
import com.welsatix.app.common.APIService;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ImageUtils;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are injected by ButterKnife in onCreate. Every network callback below writes into them, so
 * nothing may touch them before bind has run.
 */
public class MangerPhotoActivity extends BaseActivity {

    private static final String TAG="MangerPhotoActivity";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.iv_photo6)
    ImageView ivPhoto6;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv33)
    TextView tv33;
    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.iv_photo3)
    ImageView ivPhoto3;
    @BindView(R.id.iv_photo4)
    ImageView ivPhoto4;
    @BindView(R.id.iv_photo5)
    ImageView ivPhoto5;
    @BindView(R.id.iv_photo0)
    ImageView ivPhoto0;
    @BindView(R.id.tv_label_price)
    TextView tvLabelPrice;
    @BindView(R.id.tv_item_weight)
    TextView tvItemWeight;
    @BindView(R.id.tv_model_no)
    TextView tvModelNo;
    @BindView(R.id.edt_model_num)
    EditText edtModelNum;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_model)
    LinearLayout llModel;
    /**
     * Slot number "1" to "6" of the image being replaced. It stays empty until a slot is tapped,
     * and uploadToServer refuses to send while it is empty.
     */
    String lineNumber = "";
    /**
     * Picked image file. It is kept after the upload is sent so that showImage can draw it into
     * the slot once the server confirms.
     */
    File globalFile = null;
    /**
     * Hex MD5 sent as ImageMD5Value with the upload. It is null when getFileMD5 could not hash the
     * file.
     */
    String fileMD5 = "";
    /**
     * Product code of the product on screen, set in showInfo and used to fetch that product's
     * image set.
     */
    private String huopinbianma;
    /**
     * Barcode taken from the launching intent's "code" extra. It is the only filter that request()
     * sends.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_photo);
        ButterKnife.bind(this);

        tvTitle.setText("货品图片管理");
        code = getIntent().getStringExtra("code");

        ACache aCache = ACache.get(this, "LoginCache");
        // When the login cache holds "false" under this key, in any letter case, the model-number
        // row is hidden and no new model number can be submitted. A missing key leaves the row
        // visible.
        if (aCache.getAsString("货品查询Change") != null && aCache.getAsString("货品查询Change").equalsIgnoreCase("false")){
            llModel.setVisibility(View.GONE);
        }

        // Slots 1 to 6 start with the placeholder drawable. Glide's memory and disk caches are
        // bypassed here, as for every Glide load in this class except a remote image 6 and
        // showImage.
        Glide.with(this)
                .load(R.drawable.jia)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPhoto1);
        Glide.with(this)
                .load(R.drawable.jia)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPhoto2);
        Glide.with(this)
                .load(R.drawable.jia)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPhoto3);
        Glide.with(this)
                .load(R.drawable.jia)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPhoto4);
        Glide.with(this)
                .load(R.drawable.jia)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPhoto5);
        Glide.with(this)
                .load(R.drawable.jia)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPhoto6);

        // Runs only after ButterKnife.bind, because its callbacks write into the bound views.
        request();

    }

    /**
     * 根据条形码获取货品信息
     */
    private void request() {
        // This HUD is dismissed in parseSimplyProduct once the reply is converted, or in the catch
        // below if reading the body fails.
        SVProgressHUD.showWithStatus(this,"加载中...");
        ApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        // Every search field except BarCode is sent empty, so the search matches on the barcode
        // alone; canViewNetPrice is always "N".
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(this));
        map.put("access_token", getaccess_token(this));
        map.put("LocationCode_list", "");
        map.put("Sort", "");
        map.put("PartNo", "");
        map.put("BarCode", code);
        map.put("CertNo", "");
        map.put("ManuName", "");
        map.put("ManuPartNo", "");
        map.put("Style", "");
        map.put("Material", "");
        map.put("Clarity", "");
        map.put("Color", "");
        map.put("ShopPrice1", "");
        map.put("ShopPrice2", "");
        map.put("DiamondNo1", "");
        map.put("DiamondNo2", "");
        map.put("DiamondWeight1", "");
        map.put("DiamondWeigh2", "");
        map.put("PeripheralNo1", "");
        map.put("PeripheralNo2", "");
        map.put("PeripheralWeight1", "");
        map.put("PeripheralWeight2", "");
        map.put("CertWeight1", "");
        map.put("CertWeight2", "");
        map.put("ItemWeight1", "");
        map.put("ItemWeight2", "");
        map.put("canViewNetPrice", "N");
        map.put("StockOnly", "");
        // Retrofit on Android delivers both callbacks on the main thread, so they may update views
        // directly.
        apiService.searchProductInfo(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() reads the whole body once. A null body or a read error lands in the
                    // catch, which only hides the HUD and prints the trace.
                    String resultValue = response.body().string();
                    parseSimplyProduct(resultValue);
                } catch (Exception e) {
                    if (SVProgressHUD.isShowing(MangerPhotoActivity.this)) {
                        SVProgressHUD.dismiss(MangerPhotoActivity.this);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: show a toast, then hide the HUD so the screen is not left
                // blocked.
                ToastUtils.displayToast(MangerPhotoActivity.this, "网络连接失败");
                if (SVProgressHUD.isShowing(MangerPhotoActivity.this)) {
                    SVProgressHUD.dismiss(MangerPhotoActivity.this);
                }
            }
        });
    }


    /**
     * Judges the reply to a model-number update, which submitModel has already converted to JSON.
     * Success requires Rows[0].status to be exactly "success"; the edited text is then copied into
     * tvModelNo so the screen matches the server without a reload. Any other status, including
     * null, shows the failure toast.
     */
    private void parseModel(String xml) {
        SimplyProductInfo simplyProductInfo = new GsonBuilder().serializeNulls().create().fromJson(xml, SimplyProductInfo.class);
        if (simplyProductInfo.Rows.get(0).status != null && simplyProductInfo.Rows.get(0).status.equals("success")) {
            tvModelNo.setText(edtModelNum.getText());
            ToastUtils.displayToast(MangerPhotoActivity.this, "修改成功");
        } else {
            ToastUtils.displayToast(MangerPhotoActivity.this, "修改失败");
        }
    }


    /**
     * Converts the XML search reply to JSON with OutXMLJson, then takes one of four paths: no
     * result, re-login, a single product, or a choice among several.
     */
    private void parseSimplyProduct(String xml) {
        String simplyProduct = "";
        try {
            // If conversion throws, simplyProduct keeps its initial "" and only the stack trace is
            // printed.
            simplyProduct = OutXMLJson.OutXmlJson(xml);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The HUD from request() is dismissed before branching, so every outcome below runs with
        // it hidden.
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }

        // The empty result is recognized only by an exact text match against this JSON literal,
        // spacing included. Any other form of an empty reply goes on to the Gson parse below.
        if (simplyProduct.equals("{\"errcode\":\"1\",\"errmsg\":\"\", \"data\":[]}")) {
            ToastUtils.displayToast(this, "未查询到结果");
        } else {
            final SearchStockBean simplyProduct1 = new GsonBuilder().serializeNulls().create().fromJson(simplyProduct, SearchStockBean.class);
            // Only the first row's status is checked. A value of "fail" sends the user through
            // AccessToken.reLogin instead of showing any data.
            if (simplyProduct1.data.get(0).status != null && simplyProduct1.data.get(0).status.equals("fail")) {
                //重新登陆
                AccessToken.reLogin(this);
            } else {
                int count = simplyProduct1.data.size();
                // With one row the product is shown at once. With several, for example three, a
                // three-item list dialog is built and showInfo receives the tapped index 0, 1 or
                // 2.
                if (count == 1) {
                    showInfo(simplyProduct1, 0);
                } else {
                    String[] items = new String[count];
                    for (int i = 0; i < count; i++) {
                        SearchStockBean.DataBean dataBean = simplyProduct1.data.get(i);
                        // Each entry stacks four fields of the row on separate lines, so rows that
                        // share a code can still be told apart.
                        items[i] = dataBean.shoushibianma+"\n" + dataBean.didian+"\n" + "价格" + dataBean.lingshoujiage + "\n金重:" + dataBean.jinzhong + "\n";
                    }
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    builder.setTitle("请选择一件货品");
                    // The dialog cannot be cancelled, so it closes only when a product is chosen.
                    builder.setCancelable(false);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showInfo(simplyProduct1, which);
                        }
                    });
                    builder.show();
                }
            }
        }


    }


    /**
     * 显示已选中货品的信息
     */
    private void showInfo(SearchStockBean simplyProduct, int which) {
        // 'which' must be a valid index into simplyProduct.data. The code is stored in the field
        // before the image request so that both use the same value.
        huopinbianma = simplyProduct.data.get(which).shoushibianma;
        tv1.setText(huopinbianma);

        // The image fetch is asynchronous, so starting it before the text fields are filled does
        // not change what ends up on screen.
        getImages(huopinbianma);


        tv2.setText(simplyProduct.data.get(which).shoushimiaoshu);
        tv3.setText(simplyProduct.data.get(which).huopinzhonglei);
        tv4.setText(simplyProduct.data.get(which).didian);
        tv5.setText(simplyProduct.data.get(which).zhengshubianhao);
        // Weight and price values go through resultStr and get four decimals; the other fields,
        // such as those in tv8 and tv10, are shown exactly as received.
        tv6.setText(resultStr(simplyProduct.data.get(which).jinzhong));
        tv7.setText(resultStr(simplyProduct.data.get(which).zhushishizhong));
        tv8.setText(simplyProduct.data.get(which).zhushilishu);
        tv9.setText(resultStr(simplyProduct.data.get(which).fushishizhong));
        tv10.setText(simplyProduct.data.get(which).fushilishu);
        tv33.setText(simplyProduct.data.get(which).tiaomahao);

        tvLabelPrice.setText(resultStr(simplyProduct.data.get(which).lingshoujiage));
        tvItemWeight.setText(resultStr(simplyProduct.data.get(which).jianzhong));
        tvModelNo.setText(resultStr(simplyProduct.data.get(which).mohao));
    }

    /**
     * Formats a decimal string to exactly four decimal places and leaves every other value
     * untouched. For example "12.5" becomes "12.5000" and "3.14159" becomes "3.1416", while "3",
     * "0" and "" come back unchanged and null stays null. A string that contains a dot but does
     * not parse, such as "1.2.3", makes Double.valueOf throw NumberFormatException to the caller.
     */
    private String resultStr(String str) {
        if (str == null){
            return null;
        }else if (str.isEmpty()||str.equals("0")||!str.contains(".")){
            return str;
        }
        double a = Double.valueOf(str);
        // Locale.CHINA keeps '.' as the decimal separator whatever the device locale is.
        return String.format(Locale.CHINA,"%.4f",a);
    }

    /**
     * Fetches the image set for a product code with RxJava. The request runs on a new thread and
     * the reply is handled on the main thread, where Glide loads each non-empty path into slots 1
     * to 6 and the placeholder into each empty one. Only data[0] is read, and only when errcode is
     * "1"; any other errcode shows errmsg as a toast.
     */
    private void getImages(String huopinbianma) {

        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getProductImageSet
                        (getsxUnionID(this),
                                getaccess_token(this),
                                huopinbianma
                        )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductImageSetBean>() {
                    @Override
                    public void accept(ProductImageSetBean productImageSetBean) throws Exception {

                        if (productImageSetBean.errcode.equals("1")) {
                            //请求成功
                            String img1 = productImageSetBean.data.get(0).tupianlujing1;
                            // Image 1 also fills ivPhoto0, a preview with no click handler. When
                            // image 1 is empty, ivPhoto0 keeps whatever it showed before.
                            if (img1 != null && !img1.isEmpty()) {
                                Glide.with(MangerPhotoActivity.this)
                                        .load(img1)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto0);
                                Glide.with(MangerPhotoActivity.this)
                                        .load(img1)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto1);
                            } else {
                                Glide.with(MangerPhotoActivity.this)
                                        .load(R.drawable.jia)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto1);
                            }
                            String img2 = productImageSetBean.data.get(0).tupianlujing2;
                            if (img2 != null && !img2.isEmpty()) {
                                Glide.with(MangerPhotoActivity.this)
                                        .load(img2)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto2);
                            } else {
                                Glide.with(MangerPhotoActivity.this)
                                        .load(R.drawable.jia)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto2);
                            }
                            String img3 = productImageSetBean.data.get(0).tupianlujing3;
                            if (img3 != null && !img3.isEmpty()) {
                                Glide.with(MangerPhotoActivity.this)
                                        .load(img3)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto3);
                            } else {
                                Glide.with(MangerPhotoActivity.this)
                                        .load(R.drawable.jia)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto3);
                            }
                            String img4 = productImageSetBean.data.get(0).tupianlujing4;
                            if (img4 != null && !img4.isEmpty()) {
                                Glide.with(MangerPhotoActivity.this)
                                        .load(img4)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto4);
                            } else {
                                Glide.with(MangerPhotoActivity.this)
                                        .load(R.drawable.jia)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto4);
                            }
                            String img5 = productImageSetBean.data.get(0).tupianlujing5;
                            if (img5 != null && !img5.isEmpty()) {
                                Glide.with(MangerPhotoActivity.this)
                                        .load(img5)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto5);
                            } else {
                                Glide.with(MangerPhotoActivity.this)
                                        .load(R.drawable.jia)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto5);
                            }
                            // Unlike the other slots, a real image 6 is loaded with the memory
                            // cache allowed; disk caching is still off.
                            String img6 = productImageSetBean.data.get(0).tupianlujing6;
                            if (img6 != null && !img6.isEmpty()) {
                                Glide.with(MangerPhotoActivity.this)
                                        .load(img6)
                                        .skipMemoryCache(false)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto6);
                            } else {
                                Glide.with(MangerPhotoActivity.this)
                                        .load(R.drawable.jia)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivPhoto6);
                            }
                        } else {
                            ToastUtils.displayToast(MangerPhotoActivity.this,productImageSetBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and conversion errors end here with a toast, and the slots keep
                        // their current images.
                        ToastUtils.displayToast(MangerPhotoActivity.this, "网络接连失败");
                    }
                });


    }

    /**
     * Fills the slots from a ProductImage reply the same way getImages does, including the
     * ivPhoto0 copy of image 1. The raw JSON is logged at error level first. A non-null status on
     * the first row blocks drawing: "fail" triggers reLogin and any other value does nothing, so
     * images are drawn only when status is null.
     */
    private void parse(String xml) {
        Log.e("货品图片的json:",xml);
        ProductImage productImage = new GsonBuilder().serializeNulls().create().fromJson(xml, ProductImage.class);
        if (productImage.Rows.get(0).status != null) {
            if (productImage.Rows.get(0).status.equals("fail")) {
                //重新登陆
                AccessToken.reLogin(this);
            }
        } else {
            //请求成功
            String img1 = productImage.Rows.get(0).tupianlujing1;
            if (img1 != null && !img1.isEmpty()) {
                Glide.with(this)
                        .load(img1)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto0);
                Glide.with(this)
                        .load(img1)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto1);
            } else {
                Glide.with(this)
                        .load(R.drawable.jia)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto1);
            }
            String img2 = productImage.Rows.get(0).tupianlujing2;
            if (img2 != null && !img2.isEmpty()) {
                Glide.with(this)
                        .load(img2)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto2);
            } else {
                Glide.with(this)
                        .load(R.drawable.jia)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto2);
            }
            String img3 = productImage.Rows.get(0).tupianlujing3;
            if (img3 != null && !img3.isEmpty()) {
                Glide.with(this)
                        .load(img3)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto3);
            } else {
                Glide.with(this)
                        .load(R.drawable.jia)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto3);
            }
            String img4 = productImage.Rows.get(0).tupianlujing4;
            if (img4 != null && !img4.isEmpty()) {
                Glide.with(this)
                        .load(img4)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto4);
            } else {
                Glide.with(this)
                        .load(R.drawable.jia)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto4);
            }
            String img5 = productImage.Rows.get(0).tupianlujing5;
            if (img5 != null && !img5.isEmpty()) {
                Glide.with(this)
                        .load(img5)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto5);
            } else {
                Glide.with(this)
                        .load(R.drawable.jia)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto5);
            }
            String img6 = productImage.Rows.get(0).tupianlujing6;
            if (img6 != null && !img6.isEmpty()) {
                Glide.with(this)
                        .load(img6)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto6);
            } else {
                Glide.with(this)
                        .load(R.drawable.jia)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto6);
            }
        }
    }

    /**
     * ButterKnife routes the back button, the six slot images and the model-number button here.
     * ivPhoto0 is not listed, so tapping it does nothing.
     */
    @OnClick({R.id.ll_back,
            R.id.iv_photo1,
            R.id.iv_photo2,
            R.id.iv_photo3,
            R.id.iv_photo4,
            R.id.iv_photo5,
            R.id.iv_photo6,
            R.id.btn_model_num
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_model_num:
                // Both the new model number and the product code in tv1 must be non-blank after
                // trimming. tv1 stays empty until showInfo runs, so this check stops an update
                // before a product has been chosen.
                if (edtModelNum.getText().toString().trim().isEmpty()){
                    ToastUtils.displayToast(this,"请输入有效内容");
                    return;
                }else if (tv1.getText().toString().trim().isEmpty()){
                    ToastUtils.displayToast(this,"货品编码为空,请重新搜寻");
                    return;
                }

                submitModel(tv1.getText().toString().trim(),edtModelNum.getText().toString().trim());
                break;
            case R.id.ll_back:
                finish();
                break;
            // Each slot tap records its own number before opening the picker. That value travels
            // with the upload as LineNumber and later selects the view in showImage.
            case R.id.iv_photo1:
                lineNumber = "1";
                pickPhoto();
                break;
            case R.id.iv_photo2:
                lineNumber = "2";
                pickPhoto();
                break;
            case R.id.iv_photo3:
                lineNumber = "3";
                pickPhoto();
                break;
            case R.id.iv_photo4:
                lineNumber = "4";
                pickPhoto();
                break;
            case R.id.iv_photo5:
                lineNumber = "5";
                pickPhoto();
                break;
            case R.id.iv_photo6:
                lineNumber = "6";
                pickPhoto();
                break;
        }

    }

    /**
     * Sends the product code and the new model number through the common RetrofitClient. The XML
     * reply is converted to JSON and judged in parseModel; if reading or parsing fails, the toast
     * appends the error body text when there is one.
     */
    private void submitModel(String productCode,String modelNo) {
        com.welsatix.app.common.RetrofitClient
                .INSTANCE.getRetrofit()
                .create(APIService.class)
                .updateModelNo(getsxUnionID(this),getaccess_token(this),productCode,modelNo)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String jsonStr = OutXMLJson.OutXmlJson(response.body().string());
                            parseModel(jsonStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                ToastUtils.displayToast2(MangerPhotoActivity.this,"修改失败"+(response.errorBody() != null ? response.errorBody().string() : ""));
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(MangerPhotoActivity.this,"请求失败");
                    }
                });
    }

    /**
     * Offers crop, no crop, or cancel. Crop starts the picker with request code 101 and a 1:1
     * crop, no crop uses 233, and onActivityResult tells the two apart by these codes. The third
     * item starts nothing, and the dialog closes on any item tap. Both paths allow one photo only.
     */
    public void pickPhoto() {
        String[] items = {"确定裁剪", "不要裁剪","取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择的图片是否要裁剪?");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setPreviewEnabled(false)
                            .setCrop(true)
                            .setCropXY(1,1)
                            .setCropColors(R.color.colorPrimary,R.color.colorPrimaryDark)
                            .start(MangerPhotoActivity.this, 101);
                } else if (which == 1) {
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setPreviewEnabled(false)
                            .start(MangerPhotoActivity.this, 233);
                }
            }
        });
        builder.show();
    }

    /**
     * 采图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches apply the same size rules using integer division. A file over 8 MB is
        // refused, one under 150 KB is hashed and uploaded as it is, and anything in between is
        // compressed first. Example: a 200 KB file gives 0 MB, so it is not refused, and 200 is
        // not under 150, so it is compressed. A 9 MB file gives 9 and is refused, while an 8.9 MB
        // file rounds down to 8 and passes.
        super.onActivityResult(requestCode, resultCode, data);
        // 未裁剪的图片
        if (android.app.Activity.RESULT_OK == resultCode && 233 == requestCode) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first selected path is used; setPhotoCount(1) in pickPhoto limits the
                // selection to one. globalFile keeps the picked original, which showImage draws
                // later.
                globalFile = new File(photos.get(0));
                if (globalFile.length() / 1024 / 1024 > 8) {
                    ToastUtils.displayToast(this, "您选择的图片太大无法上传");
                } else if (globalFile.length() / 1024 < 150) {
                    fileMD5 = MangerPhotoActivity.this.getFileMD5(globalFile);
                    //拿到图片了
                    uploadToServer(globalFile, lineNumber);
                } else {
                    // Compression runs on an io thread and its result returns to the main thread
                    // for hashing and upload. A null file or an error shows a retry toast, and
                    // nothing is uploaded.
                    Observable.just(photos.get(0))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .map(new Function<String, File>() {
                                @Override
                                public File apply(String s) throws Exception {
                                    return ImageUtils.compressBitmap(MangerPhotoActivity.this, s, 140, "upload.jpg");
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    if (file != null) {
                                        // fileMD5 is set here, just before uploadToServer reads it
                                        // into the request map.
                                        fileMD5 = MangerPhotoActivity.this.getFileMD5(globalFile);
                                        uploadToServer(file, lineNumber);
                                    } else {
                                        ToastUtils.displayToast(MangerPhotoActivity.this, "请重试");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    ToastUtils.displayToast(MangerPhotoActivity.this, "请重试");
                                }
                            });
                }
            }
        }
        // onActivityResult方法拿到裁剪的图片
        if (resultCode == android.app.Activity.RESULT_OK && 101 == requestCode) {
            if (data != null) {
                // The cropped result arrives as a single path in the "CAMEAR_PATH" extra rather
                // than as a list.
                globalFile = new File(data.getStringExtra("CAMEAR_PATH"));
                if (globalFile.length() / 1024 / 1024 > 8) {
                    ToastUtils.displayToast(this, "您选择的图片太大无法上传");
                } else if (globalFile.length() / 1024 < 150) {
                    fileMD5 = MangerPhotoActivity.this.getFileMD5(globalFile);
                    //拿到图片了
                    uploadToServer(globalFile, lineNumber);
                } else {
                    // Follows the same compression path as the uncropped branch, except that the
                    // output name passed to compressBitmap is "upload" without an extension.
                    Observable.just(data.getStringExtra("CAMEAR_PATH"))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .map(new Function<String, File>() {
                                @Override
                                public File apply(String s) {
                                    return ImageUtils.compressBitmap(MangerPhotoActivity.this, s, 140, "upload");
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    if (file != null) {
                                        fileMD5 = MangerPhotoActivity.this.getFileMD5(globalFile);
                                        uploadToServer(file, lineNumber);
                                    } else {
                                        ToastUtils.displayToast(MangerPhotoActivity.this, "请重试");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    ToastUtils.displayToast(MangerPhotoActivity.this, "请重试");
                                }
                            });
                }
            }
        }
    }

    //传给服务器
    private void uploadToServer(File file, String lineNumbers) {
        // lineNumber starts empty, so an upload made before any slot was tapped is refused here,
        // before a request is built.
        if (lineNumbers.isEmpty()) {
            ToastUtils.displayToast(this, "请重新选择图片");
            return;
        }
        SVProgressHUD.showWithStatus(this, "上传中...");

        APIService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(APIService.class);

        Map<String, String> map = new HashMap<>();
        map.put("access_token", getaccess_token(this));
        map.put("sxUnionID", getsxUnionID(this));
        // Carries the last hash produced; this is null if getFileMD5 failed, and HashMap accepts a
        // null value.
        map.put("ImageMD5Value", fileMD5);
        // PartNo is read from tv1, so the image goes to the product currently on screen.
        map.put("PartNo", tv1.getText().toString().trim());
        map.put("LineNumber", lineNumbers);
        Map<String, RequestBody> bodys = new HashMap<>();
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // Used as a multipart part name, this key closes the name attribute and adds a filename
        // attribute. The server then sees a part named "image" carrying the file's own name.
        bodys.put("image" + "\"; filename=\"" + file.getName(), imageBody);
        apiService.upload(map, bodys).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (SVProgressHUD.isShowing(MangerPhotoActivity.this)) {
                        SVProgressHUD.dismiss(MangerPhotoActivity.this);
                    }
                    // A non-2xx reply shows a failure toast. The HUD is hidden above, so every
                    // path out of this callback leaves it closed.
                    if (!response.isSuccessful()) {
                        ToastUtils.displayToast(MangerPhotoActivity.this, "上传失败");
                        return;
                    }
                    // A refusal also comes with HTTP 200: its errcode is not "1" and its errmsg says why.
                    CommonResult result = new GsonBuilder().serializeNulls().create().fromJson(OutXMLJson.OutXmlJson(response.body().string()), CommonResult.class);
                    if (!result.errcode.equals("1")) {
                        ToastUtils.displayToast(MangerPhotoActivity.this, result.errmsg);
                        return;
                    }
                    // The slot changes only after the server confirms, so a refused upload leaves
                    // the old image visible.
                    showImage();
                    ToastUtils.displayToast(MangerPhotoActivity.this, "上传成功");
                } catch (Exception e) {
                    if (SVProgressHUD.isShowing(MangerPhotoActivity.this)) {
                        SVProgressHUD.dismiss(MangerPhotoActivity.this);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (SVProgressHUD.isShowing(MangerPhotoActivity.this)) {
                    SVProgressHUD.dismiss(MangerPhotoActivity.this);
                }
                ToastUtils.displayToast(MangerPhotoActivity.this, "上传失败");
            }
        });
    }

    /**
     * Draws globalFile into the slot named by lineNumber, reading both fields when the upload
     * reply arrives. A fresh random UUID signature on each call makes Glide treat the load as new,
     * so a file at an unchanged path is reloaded instead of being served from cache. Any
     * lineNumber outside "1" to "6" falls back to slot 1.
     */
    private void showImage() {
        final UUID uuid = UUID.randomUUID();

        if (lineNumber.equals("1"))
            Glide.with(this)
                    .load(globalFile)
                    .signature(new StringSignature(uuid.toString()))
                    .into(ivPhoto1);
        else if (lineNumber.equals("2"))
            Glide.with(this)
                    .load(globalFile)
                    .signature(new StringSignature(uuid.toString()))
                    .into(ivPhoto2);
        else if (lineNumber.equals("3"))
            Glide.with(this)
                    .load(globalFile)
                    .signature(new StringSignature(uuid.toString()))
                    .into(ivPhoto3);
        else if (lineNumber.equals("4"))
            Glide.with(this)
                    .load(globalFile)
                    .signature(new StringSignature(uuid.toString()))
                    .into(ivPhoto4);
        else if (lineNumber.equals("5"))
            Glide.with(this)
                    .load(globalFile)
                    .signature(new StringSignature(uuid.toString()))
                    .into(ivPhoto5);
        else if (lineNumber.equals("6"))
            Glide.with(this)
                    .load(globalFile)
                    .signature(new StringSignature(uuid.toString()))
                    .into(ivPhoto6);
        else
            Glide.with(this)
                    .load(globalFile)
                    .signature(new StringSignature(uuid.toString()))
                    .into(ivPhoto1);
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks and returns the digest as a lowercase hex
     * string. It returns null when the path is not a regular file or when opening or reading the
     * file throws.
     */
    public String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 makes BigInteger read the 16 digest bytes as a non-negative number before
        // printing it in base 16.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }
}
