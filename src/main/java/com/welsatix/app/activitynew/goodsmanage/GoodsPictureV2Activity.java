/*
 * Lets a user view and maintain one product's six photo slots and six descriptive text fields,
 * with every server call answered on the main thread. onCreate reads the product bean and
 * permissions, and initView fills the header and text fields and starts the image and second-style
 * loads. showImages fills the slots from the first record returned. A slot tap stores its number
 * and opens PhotoPicker; onActivityResult checks the size, compresses large photos off the main
 * thread and hands the file to upload, which fills the slot only after the server accepts it. The
 * arrays slots, deletes, takers and pictures share one index per slot, and showEmpty, showImages,
 * upload and deletePicture keep them in step, while text edits stay local until submit.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.goodsmanage.bean.ProductImageSetBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SecondStyleBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CommonResult;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.SecondStyleDesc;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picture management of one product opened from GoodsInfoActivity: six photo slots, and its model
 * number, second style, ring size, shape and series. A picked photo (cropped 1:1) is uploaded into
 * its slot at once; a slot's photo can be removed; 更多 shows who took each photo; the text fields
 * are saved with 提交 (permission APP_补充货品基础资料). Leaving returns the cover picture and the
 * fields to GoodsInfoActivity.
 */
public class GoodsPictureV2Activity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_picture)
    RoundCornerImageView ivPicture;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_one)
    RoundCornerImageView ivOne;
    @BindView(R.id.iv_two)
    RoundCornerImageView ivTwo;
    @BindView(R.id.iv_three)
    RoundCornerImageView ivThree;
    @BindView(R.id.iv_four)
    RoundCornerImageView ivFour;
    @BindView(R.id.iv_five)
    RoundCornerImageView ivFive;
    @BindView(R.id.iv_six)
    RoundCornerImageView ivSix;
    @BindView(R.id.iv_one_delete)
    ImageView ivOneDelete;
    @BindView(R.id.iv_two_delete)
    ImageView ivTwoDelete;
    @BindView(R.id.iv_three_delete)
    ImageView ivThreeDelete;
    @BindView(R.id.iv_four_delete)
    ImageView ivFourDelete;
    @BindView(R.id.iv_five_delete)
    ImageView ivFiveDelete;
    @BindView(R.id.iv_six_delete)
    ImageView ivSixDelete;
    @BindView(R.id.tv_model_no)
    TextView tvModelNo;
    @BindView(R.id.ll_model_no)
    LinearLayout llModelNo;
    @BindView(R.id.tv_shoucun)
    TextView tvShoucun;
    @BindView(R.id.ll_shoucun)
    LinearLayout llShoucun;
    @BindView(R.id.tv_second_style)
    TextView tvSecondStyle;
    @BindView(R.id.ll_second_style)
    LinearLayout llSecondStyle;
    @BindView(R.id.tv_shape)
    TextView tvShape;
    @BindView(R.id.ll_shape)
    LinearLayout llShape;
    @BindView(R.id.tv_collection_name)
    TextView tvCollectionName;
    @BindView(R.id.ll_collection_name)
    LinearLayout llCollectionName;
    @BindView(R.id.tv_collection_desc)
    TextView tvCollectionDesc;
    @BindView(R.id.ll_collection_desc)
    LinearLayout llCollectionDesc;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_taker1)
    TextView tvTaker1;
    @BindView(R.id.tv_taker2)
    TextView tvTaker2;
    @BindView(R.id.tv_taker3)
    TextView tvTaker3;
    @BindView(R.id.tv_taker4)
    TextView tvTaker4;
    @BindView(R.id.tv_taker5)
    TextView tvTaker5;
    @BindView(R.id.tv_taker6)
    TextView tvTaker6;

    /**
     * Token and union id of the logged-in user, read once in onCreate and sent with every request
     * here.
     */
    private String access_token;
    private String sxUnionID;
    /** From the sales search: the earlier sales price is shown instead of the retail price. */
    private boolean isSearchSales = false;
    /**
     * The product being edited, cast from a serializable extra; initView and every request read
     * its fields, so it must be present before initView runs.
     */
    private SearchStockBean.DataBean dataBean;
    /** Granted by APP_补充货品基础资料: the text fields may be changed and saved. */
    private boolean isChange = false;

    /** Slot n (1 to 6) is index n - 1 of these. */
    private RoundCornerImageView[] slots;
    /**
     * Delete buttons and taker labels, indexed like slots; built in onCreate after binding.
     */
    private ImageView[] deletes;
    private TextView[] takers;
    /** Each slot's picture: a server link, a local path after an upload here, or "". */
    private String[] pictures = {"", "", "", "", "", ""};
    /** Slot number "1" to "6" of the last tapped slot. */
    private String lineNumber = "";

    /**
     * Trimmed style code of the product; it filters the local second styles and is sent when they
     * are fetched from the server.
     */
    private String styleCode = "";
    /**
     * Second-style names offered by showChoose; filled from the local table or the server, and
     * empty until then.
     */
    private List<String> styleChoose = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_picture_v2);
        ButterKnife.bind(this);
        // The arrays must be built after ButterKnife.bind, which assigns the bound views; built
        // earlier they would hold nulls.
        slots = new RoundCornerImageView[]{ivOne, ivTwo, ivThree, ivFour, ivFive, ivSix};
        deletes = new ImageView[]{ivOneDelete, ivTwoDelete, ivThreeDelete, ivFourDelete, ivFiveDelete, ivSixDelete};
        takers = new TextView[]{tvTaker1, tvTaker2, tvTaker3, tvTaker4, tvTaker5, tvTaker6};

        Intent intent = getIntent();
        // Decides in initView whether oldSalesPrice or lingshoujiage fills the price.
        isSearchSales = intent.getBooleanExtra("isSearchSales", false);
        dataBean = (SearchStockBean.DataBean) intent.getSerializableExtra("dataBean");
        access_token = MyApplication.getLoginUser().access_token;
        sxUnionID = MyApplication.getLoginUser().sxunionid;

        // Editing is granted only when the permission exists and its trimmed access equals True
        // ignoring case, e.g. " true " grants it while "False" or a missing entry does not.
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_补充货品基础资料");
        if (permission != null && permission.getAccess().trim().equalsIgnoreCase("True")) {
            isChange = true;
        }
        // Without the permission there is nothing to save.
        btnOk.setVisibility(isChange ? View.VISIBLE : View.GONE);

        // The model-number row shows only for access False and hides for any other value; when the
        // permission is missing the row keeps its layout visibility.
        PermissionBean.DataBean hidden = MyApplication.getPermission("POS_HiddenManuPartNo");
        if (hidden != null) {
            llModelNo.setVisibility(hidden.getAccess().trim().equalsIgnoreCase("False") ? View.VISIBLE : View.GONE);
        }
        // initView runs last because showEmpty needs the arrays and the fields need dataBean.
        initView();
    }

    private void initView() {
        tvProductDesc.setText(dataBean.shoushimiaoshu);
        tvBarcode.setText(dataBean.tiaomahao);
        tvPrice.setText(isSearchSales ? dataBean.oldSalesPrice : dataBean.lingshoujiage);
        tvGoldWeight.setText(dataBean.jinzhong);
        // GoodsInfoActivity passes the fields as it shows them (edits of an earlier visit
        // included); an empty one falls back to the product's own value.
        Intent intent = getIntent();
        tvModelNo.setText(orElse(intent.getStringExtra("model"), dataBean.mohao));
        tvShoucun.setText(orElse(intent.getStringExtra("shouCun"), dataBean.shoucun));
        tvSecondStyle.setText(orElse(intent.getStringExtra("secondStyle"), dataBean.secondStyle));
        tvShape.setText(orElse(intent.getStringExtra("shape"), dataBean.waiguanxingzhuang));
        tvCollectionName.setText(orElse(intent.getStringExtra("collectionName"), dataBean.xiLieMingChen));
        tvCollectionDesc.setText(orElse(intent.getStringExtra("collectionDesc"), dataBean.xiLieKuanShi));
        // Every slot starts as the placeholder, so a slot the server leaves empty, or a failed
        // load, still shows the add icon.
        for (int i = 0; i < 6; i++) {
            showEmpty(i);
            // The takers are shown with 更多.
            takers[i].setVisibility(View.GONE);
        }
        // Asynchronous: the slots fill later in showImages, on the main thread.
        getImages();

        // A null style code becomes "", which only matches local rows whose style code is exactly
        // "".
        styleCode = dataBean.styleCode == null ? "" : dataBean.styleCode.trim();
        // Second styles come from the local table when it holds any; otherwise from the server.
        List<SecondStyleDesc> local = EntityManager.getInstance().getSecondStyleDescDao().queryBuilder().list();
        // The server is asked only when the table is empty; if it holds rows but none match
        // styleCode, styleChoose stays empty and tapping the row shows the no-choices toast.
        if (local.size() > 0) {
            for (int i = 0; i < local.size(); i++) {
                // Matches compare the whole style code; local names are added as stored,
                // untrimmed, unlike the server's names.
                if (styleCode.equals(local.get(i).getStylecode())) {
                    styleChoose.add(local.get(i).getSecondstyledesc());
                }
            }
        } else {
            getSecondStyleDesc();
        }
    }

    /**
     * Fetches the second styles for styleCode and appends them to styleChoose; errcode "1" means
     * success and any other code shows errmsg.
     */
    private void getSecondStyleDesc() {
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getSecondStyleDesc(sxUnionID, access_token, styleCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SecondStyleBean>() {
                    @Override
                    public void accept(SecondStyleBean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            if (bean.getData() != null) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    // Server names are trimmed before they are added.
                                    styleChoose.add(bean.getData().get(i).getSecondstyledesc().trim());
                                }
                            }
                        } else {
                            ToastUtils.displayToast(GoodsPictureV2Activity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(GoodsPictureV2Activity.this, "获取二级款式异常：" + throwable.toString());
                    }
                });
    }

    //获取商品图片信息
    private void getImages() {
        // Loads the picture record by shoushibianma; only the first data entry is used, and an
        // empty list leaves every slot as its placeholder.
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getProductImageSet(sxUnionID, access_token, dataBean.shoushibianma)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductImageSetBean>() {
                    @Override
                    public void accept(ProductImageSetBean bean) throws Exception {
                        // errcode "1" is success; any other code shows errmsg and leaves the
                        // placeholders in place.
                        if (bean.errcode.equals("1")) {
                            if (bean.data != null && !bean.data.isEmpty()) {
                                showImages(bean.data.get(0));
                            }
                        } else {
                            ToastUtils.displayToast(GoodsPictureV2Activity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any network or parse error gives the same generic toast, and the slots
                        // stay as placeholders.
                        ToastUtils.displayToast(GoodsPictureV2Activity.this, "网络连接失败");
                    }
                });
    }

    /**
     * Fills each slot from the six path, taker and time fields, which share the slot index; a null
     * or empty path resets that slot through showEmpty.
     */
    private void showImages(ProductImageSetBean.DataBean data) {
        String[] paths = {data.tupianlujing1, data.tupianlujing2, data.tupianlujing3, data.tupianlujing4, data.tupianlujing5, data.tupianlujing6};
        String[] names = {data.taker1, data.taker2, data.taker3, data.taker4, data.taker5, data.taker6};
        String[] times = {data.time1, data.time2, data.time3, data.time4, data.time5, data.time6};
        for (int i = 0; i < 6; i++) {
            if (paths[i] == null || paths[i].isEmpty()) {
                showEmpty(i);
            } else {
                // pictures keeps the server link so backWithResult can return it for slot 1.
                pictures[i] = paths[i];
                deletes[i].setVisibility(View.VISIBLE);
                // Memory and disk caches are skipped, so each load fetches the link again rather
                // than showing a cached copy.
                Glide.with(this).load(paths[i]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(slots[i]);
                // The taker text is set now but stays hidden until 更多 is tapped.
                takers[i].setText(takerText(names[i], times[i]));
            }
        }
        // The cover follows slot 1 only when it has a picture; otherwise the header keeps what the
        // layout gave it.
        if (!pictures[0].isEmpty()) {
            Glide.with(this).load(pictures[0]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPicture);
        }
    }

    /**
     * Example: orElse(null, "A") and orElse("", "A") give "A", while orElse(" ", "A") gives " ",
     * since only null and empty fall back.
     */
    private String orElse(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    /**
     * Joins the trimmed name and the trimmed time with one space, e.g. (" x ", " 10:30 ") gives "x
     * 10:30"; a null name with time "t" gives " t", and a blank or null time adds nothing.
     */
    private String takerText(String name, String time) {
        String text = name == null ? "" : name.trim();
        if (time != null && !time.trim().isEmpty()) {
            text = text + " " + time.trim();
        }
        return text;
    }

    /**
     * Resets one slot to the empty state in all four places at once: no picture, hidden delete
     * button, no taker text, the add placeholder.
     */
    private void showEmpty(int index) {
        pictures[index] = "";
        deletes[index].setVisibility(View.GONE);
        takers[index].setText("");
        Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(slots[index]);
    }

    @OnClick({R.id.ll_back, R.id.btn_ok, R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.iv_six,
            R.id.iv_one_delete, R.id.iv_two_delete, R.id.iv_three_delete, R.id.iv_four_delete, R.id.iv_five_delete, R.id.iv_six_delete,
            R.id.ll_model_no, R.id.ll_second_style, R.id.ll_shape, R.id.ll_shoucun, R.id.ll_collection_name, R.id.ll_collection_desc,
            R.id.tv_more})
    public void onClick(View view) {
        // One handler serves every bound view; the switch maps each id to its action.
        switch (view.getId()) {
            case R.id.ll_back:
                backWithResult();
                break;
            case R.id.btn_ok:
                submit();
                break;
            case R.id.tv_more:
                // One-way: the takers stay visible and 更多 stays hidden for the rest of the visit.
                for (int i = 0; i < 6; i++) {
                    takers[i].setVisibility(View.VISIBLE);
                }
                tvMore.setVisibility(View.GONE);
                break;
            case R.id.iv_one:
            case R.id.iv_two:
            case R.id.iv_three:
            case R.id.iv_four:
            case R.id.iv_five:
            case R.id.iv_six:
                // The slot number is kept in a field because the picker's result arrives later in
                // onActivityResult; e.g. tapping ivThree stores "3".
                lineNumber = String.valueOf(indexOf(slots, view) + 1);
                // One photo, camera allowed, no preview, cropped to a square before it comes back.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .setCrop(true)
                        .setCropXY(1, 1)
                        .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)
                        .start(this, PhotoPicker.REQUEST_CODE);
                break;
            case R.id.iv_one_delete:
            case R.id.iv_two_delete:
            case R.id.iv_three_delete:
            case R.id.iv_four_delete:
            case R.id.iv_five_delete:
            case R.id.iv_six_delete:
                // Deletion is confirmed first; indexOf gives the slot index from the tapped delete
                // button.
                confirmDelete(indexOf(deletes, view));
                break;
            case R.id.ll_model_no:
                // Without the permission the field rows ignore taps.
                if (isChange) {
                    showChangeDialog("请设置模号", tvModelNo);
                }
                break;
            case R.id.ll_second_style:
                if (isChange) {
                    // showChoose needs at least one option; the list may still be loading from the
                    // server.
                    if (styleChoose.size() != 0) {
                        showChoose();
                    } else {
                        ToastUtils.displayToast(this, "暂无可选择的二级款式");
                    }
                }
                break;
            case R.id.ll_shape:
                if (isChange) {
                    showChangeDialog("请设置外观形状", tvShape);
                }
                break;
            case R.id.ll_shoucun:
                if (isChange) {
                    showChangeDialog("请设置手寸", tvShoucun);
                }
                break;
            case R.id.ll_collection_name:
                if (isChange) {
                    showChangeDialog("请设置系列名称", tvCollectionName);
                }
                break;
            case R.id.ll_collection_desc:
                if (isChange) {
                    showChangeDialog("请设置系列款式", tvCollectionDesc);
                }
                break;
        }
    }

    /**
     * Finds the view by identity; a view not in the array gives 0, which is slot 1.
     */
    private int indexOf(View[] views, View view) {
        for (int i = 0; i < views.length; i++) {
            if (views[i] == view) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with data is handled; a cancel leaves the slot
        // unchanged.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // An empty lineNumber means no slot has been tapped since this instance was created,
            // so there is no slot to fill.
            if (photos == null || photos.isEmpty() || lineNumber.isEmpty()) {
                return;
            }
            final File picked = new File(photos.get(0));
            // Integer division: 8.9 MB gives 8 and passes, while 9 MB (9,437,184 bytes) gives 9
            // and is refused, so the limit falls at 9 MB.
            if (picked.length() / 1024 / 1024 > 8) {
                ToastUtils.displayToast(this, "您选择的图片太大无法上传");
                return;
            }
            // A final copy for the callbacks, so a later tap that changes lineNumber cannot move
            // this upload to another slot.
            final String line = lineNumber;
            // The digest is of the picked photo; photos of 150 KB and more are sent compressed.
            Observable.just(picked)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<File, File>() {
                        @Override
                        public File apply(File file) {
                            // Integer kilobytes: 153,599 bytes give 149 and are sent as picked,
                            // while 153,600 bytes give 150 and are compressed.
                            if (file.length() / 1024 < 150) {
                                return file;
                            }
                            // Runs on the io thread; if compression yields null, the picked file
                            // is sent instead.
                            File compressed = ImageUtils.compressBitmap(GoodsPictureV2Activity.this, file.getPath(), 140, "upload.jpg");
                            return compressed != null ? compressed : file;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            // Back on the main thread, since upload shows a dialog and touches
                            // views.
                            upload(file, picked, line);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failure in the compression step ends here without an upload; the
                            // slot keeps its previous picture.
                            ToastUtils.displayToast(GoodsPictureV2Activity.this, "请重试");
                        }
                    });
        }
    }

    /**
     * Sends one photo as multipart with the product, the slot number and the digest; the slot
     * changes only when the server answers errcode "1".
     */
    private void upload(File uploadFile, final File picked, final String line) {
        LoadingDialog.showWithStatus(this, "上传中...");
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("access_token", access_token);
        stringMap.put("sxUnionID", sxUnionID);
        stringMap.put("ImageMD5Value", ImageUtils.getFileMD5(picked));
        // PartNo uses shoushibianma, the same key getImages reads by, while deletePicture
        // addresses the product by productId.
        stringMap.put("PartNo", dataBean.shoushibianma);
        stringMap.put("LineNumber", line);
        Map<String, RequestBody> fileMap = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
        // The key ends the part name image and adds a filename, so the part header built from it
        // carries the uploaded file's name.
        fileMap.put("image\"; filename=\"" + uploadFile.getName(), requestFile);
        NewRetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .upload(stringMap, fileMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is dismissed first, so every exit path below leaves it
                        // closed.
                        LoadingDialog.dismiss();
                        // A non-2xx status is reported without reading the body.
                        if (!response.isSuccessful()) {
                            ToastUtils.displayToast(GoodsPictureV2Activity.this, "上传失败");
                            return;
                        }
                        // A refusal also comes with HTTP 200: its errcode is not "1" and its errmsg says why.
                        CommonResult result;
                        try {
                            // The body goes through OutXMLJson.OutXmlJson before Gson; any read or
                            // parse error counts as a failed upload.
                            result = new Gson().fromJson(OutXMLJson.OutXmlJson(response.body().string()), CommonResult.class);
                        } catch (Exception e) {
                            ToastUtils.displayToast(GoodsPictureV2Activity.this, "上传失败");
                            return;
                        }
                        if (!result.errcode.equals("1")) {
                            ToastUtils.displayToast(GoodsPictureV2Activity.this, result.errmsg);
                            return;
                        }
                        // line is "1" to "6", so index is 0 to 5.
                        int index = Integer.parseInt(line) - 1;
                        // The slot keeps the local picked path, not a server link, and
                        // backWithResult returns it that way for slot 1.
                        pictures[index] = picked.getPath();
                        deletes[index].setVisibility(View.VISIBLE);
                        // Only the uploader's display name is shown, without the time that
                        // showImages adds.
                        takers[index].setText(MyApplication.getLoginUser().displayname);
                        Glide.with(GoodsPictureV2Activity.this).load(picked).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(slots[index]);
                        // Slot 1 is the cover, so the header image follows it.
                        if (index == 0) {
                            Glide.with(GoodsPictureV2Activity.this).load(picked).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPicture);
                        }
                        ToastUtils.displayToast(GoodsPictureV2Activity.this, "上传成功");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure changes nothing in the slot.
                        LoadingDialog.dismiss();
                        ToastUtils.displayToast(GoodsPictureV2Activity.this, "上传失败：" + t.toString());
                    }
                });
    }

    /**
     * Asks before deleting; 取消 only closes the dialog.
     */
    private void confirmDelete(final int index) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否确认删除该图片？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePicture(index);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Clears the slot on the server: its link is set to "". */
    private void deletePicture(final int index) {
        // On success the dialog is dismissed; on errors showErrorWithStatus shows the message in
        // it instead.
        LoadingDialog.showWithStatus(this, "删除中...");
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .updateProductImage(sxUnionID, access_token, dataBean.productId, String.valueOf(index + 1), "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        if (bean.errcode.equals("1")) {
                            LoadingDialog.dismiss();
                            // The slot is cleared only after the server confirms.
                            showEmpty(index);
                            if (index == 0) {
                                // Removing slot 1 sets the header to the no-picture image rather
                                // than the add placeholder.
                                ivPicture.setImageResource(R.mipmap.ic_no_picture);
                            }
                            ToastUtils.displayToast(GoodsPictureV2Activity.this, "删除成功");
                        } else {
                            LoadingDialog.showErrorWithStatus(GoodsPictureV2Activity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(GoodsPictureV2Activity.this, "删除失败：" + throwable.toString());
                    }
                });
    }

    /** Only the text changes here; 提交 sends it. */
    private void showChangeDialog(String title, final TextView tvValue) {
        // The layout reuses the ids et_price and tv_price as the input and the title.
        View view = View.inflate(this, R.layout.item_set_model, null);
        // The dialog is shown before its views are looked up; the inflated view is already in
        // hand, so the lookups still work.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
        final EditText etValue = view.findViewById(R.id.et_price);
        TextView tvTitle = view.findViewById(R.id.tv_price);
        tvTitle.setText(title);
        // Starts from the shown value, so confirming without typing keeps it.
        etValue.setText(tvValue.getText());
        Button btnOk1 = view.findViewById(R.id.btn_ok);
        btnOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is taken as typed, untrimmed, and an empty entry empties the field.
                tvValue.setText(etValue.getText().toString());
                dialog.dismiss();
            }
        });
    }

    //二级款式选择
    private void showChoose() {
        // options1 indexes styleChoose, the picker's only level; the other two levels are null.
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvSecondStyle.setText(styleChoose.get(options1));
            }
        }).setTitleText("请选择").setContentTextSize(20).build();
        picker.setPicker(styleChoose, null, null);
        picker.show();
    }

    //提交修改
    private void submit() {
        // All six fields are sent as shown, changed or not, so a save overwrites each one with the
        // screen's text.
        LoadingDialog.showWithStatus(this, "修改中...");
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("product_id", dataBean.productId);
        map.put("manupartno", tvModelNo.getText().toString());
        map.put("advstyledesc", tvSecondStyle.getText().toString());
        map.put("cir_lenght", tvShoucun.getText().toString());
        map.put("shape", tvShape.getText().toString());
        map.put("collection_name", tvCollectionName.getText().toString());
        map.put("collection_desc", tvCollectionDesc.getText().toString());
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .editSimpleProductInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        // Success leaves the screen open; the saved values reach GoodsInfoActivity
                        // only through backWithResult.
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(GoodsPictureV2Activity.this, "修改成功");
                        } else {
                            ToastUtils.displayToast(GoodsPictureV2Activity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // showErrorWithStatus replaces the loading state with the error text.
                        LoadingDialog.showErrorWithStatus(GoodsPictureV2Activity.this, throwable.toString());
                    }
                });
    }

    /**
     * GoodsInfoActivity shows these on return: the cover (slot 1, a link or a local path) and the
     * text fields as shown.
     */
    private void backWithResult() {
        Intent intent = new Intent();
        intent.putExtra("imageUrl", pictures[0]);
        intent.putExtra("model", tvModelNo.getText().toString());
        intent.putExtra("shouCun", tvShoucun.getText().toString());
        intent.putExtra("secondStyle", tvSecondStyle.getText().toString());
        intent.putExtra("shape", tvShape.getText().toString());
        intent.putExtra("collectionName", tvCollectionName.getText().toString());
        intent.putExtra("collectionDesc", tvCollectionDesc.getText().toString());
        // The result is set with code 111 before finish, so it is in place when the activity
        // closes.
        setResult(111, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path, so the caller gets the result either way.
        backWithResult();
    }
}
