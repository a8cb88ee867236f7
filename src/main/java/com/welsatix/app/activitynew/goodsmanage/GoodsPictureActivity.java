/*
 * Shows one stock item's details and its six product pictures, and lets the user replace or delete
 * pictures and, with permission, edit a few basic attributes. The caller passes the stock record
 * and any values it already edited. Startup loads the pictures and the second-style options from
 * the server or a local table. A slot tap launches a cropping picker; the result is size-checked,
 * compressed if large, and uploaded to the chosen slot. Leaving the screen returns the first
 * picture and all edited texts to the caller with result code 111.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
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
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.goodsmanage.bean.ProductImageSetBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SecondStyleBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CommonResult;
import com.welsatix.app.bean.ProductImage;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.SecondStyleDesc;
import com.welsatix.app.dao.SecondStyleDescDao;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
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
 * 商品图片编辑界面
 */

public class GoodsPictureActivity extends BaseActivity {

    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.iv_picture)
    RoundCornerImageView ivPicture;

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
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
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
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    /**
     * Token and union ID of the logged-in user, sent with every request made from this screen.
     */
    private String access_token;
    private String sxUnionID;
    /**
     * Product code of the stock item; each upload and delete is keyed by it together with a slot
     * number.
     */
    private String partNo;
    /**
     * Server URL strings for slots one to six as loaded from the server. They stay null or empty
     * when a slot has no picture.
     */
    private String pictureOne;
    private String pictureTwo;
    private String pictureThree;
    private String pictureFour;
    private String pictureFive;
    private String pictureSix;
    @BindView(R.id.tv_model_no)
    TextView tvModelNo;
    @BindView(R.id.tv_second_style)
    TextView tvSecondStyle;
    @BindView(R.id.tv_shape)
    TextView tvShape;
    @BindView(R.id.ll_shoucun)
    LinearLayout llShoucun;
    @BindView(R.id.tv_shoucun)
    TextView tvShoucun;
    @BindView(R.id.tv_collection_name)
    TextView tvCollectionName;
    @BindView(R.id.tv_collection_desc)
    TextView tvCollectionDesc;
    @BindView(R.id.ll_model_no)
    LinearLayout llModelNo;
    @BindView(R.id.ll_second_style)
    LinearLayout llSecondStyle;
    @BindView(R.id.ll_shape)
    LinearLayout llShape;
    @BindView(R.id.ll_collection_name)
    LinearLayout llCollectionName;
    @BindView(R.id.ll_collection_desc)
    LinearLayout llCollectionDesc;
    /**
     * Whether the attribute rows may be edited; it stays false unless the permission entry exists
     * and reads True.
     */
    private boolean isChange = false;
    /**
     * Slot ("1" to "6") chosen by the last tap on a picture. onActivityResult and showImage read
     * it after the picker returns, so it must be set before pickPhoto runs.
     */
    private String lineNumber = "";
    /**
     * File for each slot. It is built from the loaded URL or set to the local file after an
     * upload, and the delete dialog passes it to uploadToServer.
     */
    private File picture1 = null;
    private File picture2 = null;
    private File picture3 = null;
    private File picture4 = null;
    private File picture5 = null;
    private File picture6 = null;
    /**
     * Becomes true once a local file is uploaded into slot one; from then on the back result sends
     * picture1 as a file instead of the URL.
     */
    private boolean isSettingFirst = false;
    /**
     * Style code of the item, trimmed; it filters the local second-style rows and is sent to the
     * server query.
     */
    private String styleCode = "";
    /**
     * Second-style rows matching styleCode, filled either from the local table or from the server.
     */
    List<SecondStyleBean.DataBean> secondStyles = new ArrayList<>();
    /**
     * Display texts of those rows; the picker shows this list and the second-style row refuses to
     * open while it is empty.
     */
    List<String> styleChoose = new ArrayList<>();

    /**
     * Stock record received from the caller. onCreate reads its product code immediately, so the
     * extra must be present.
     */
    private SearchStockBean.DataBean dataBean;
    /**
     * Values the caller already edited on an earlier visit. initView treats an empty string as
     * "use the record's value".
     */
    private String model = "";
    private String shouCun = "";
    private String secondStyle = "";
    private String shape = "";
    private String collectionName = "";
    private String collectionDesc = "";

    /**
     * When true, the price shown comes from oldSalesPrice instead of lingshoujiage.
     */
    private boolean isSearchSales = false;
    /**
     * Binds views, reads the caller's extras and the user's session, applies two permissions, then
     * fills the screen. The extras model, shouCun, secondStyle, shape, collectionName and
     * collectionDesc are compared with equals in initView, so the caller must pass each one, using
     * an empty string for "not edited".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_picture);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        dataBean = (SearchStockBean.DataBean) intent.getSerializableExtra("dataBean");
        model = intent.getStringExtra("model");
        shouCun = intent.getStringExtra("shouCun");
        secondStyle = intent.getStringExtra("secondStyle");
        shape = intent.getStringExtra("shape");
        collectionName = intent.getStringExtra("collectionName");
        collectionDesc = intent.getStringExtra("collectionDesc");
        isSearchSales = intent.getBooleanExtra("isSearchSales",false);
        // partNo and the image query in initView both use shoushibianma, so uploads go to the same
        // product whose pictures were loaded.
        partNo = dataBean.shoushibianma;
        access_token = MyApplication.getLoginUser().access_token;
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        //获取补充货品信息权限,更改商品基础资料
        PermissionBean.DataBean dataBean = MyApplication.getPermission("APP_补充货品基础资料");
        // A missing permission leaves isChange at its initial false, the same as an explicit
        // False.
        if (dataBean != null) {
            if (dataBean.getAccess().trim().equalsIgnoreCase("True")) {
                isChange = true;
            } else {
                isChange = false;
            }
        }

        // False shows the model-number row and any other value hides it; with no entry the row
        // keeps its layout visibility.
        PermissionBean.DataBean dataBean2 = MyApplication.getPermission("POS_HiddenManuPartNo");
        if (dataBean2 != null) {
            if (dataBean2.getAccess().trim().equalsIgnoreCase("False")) {
                llModelNo.setVisibility(View.VISIBLE);
            } else {
                llModelNo.setVisibility(View.GONE);
            }
        }
        // Runs last because it reads dataBean, the extras and the session values set above.
        initView();
    }

    /**
     * Fills every text row, starts the asynchronous image load, and prepares the second-style
     * choices. Each attribute row shows the caller's edited value when non-empty, otherwise the
     * record's own field.
     */
    private void initView() {
        tvProductDesc.setText(dataBean.shoushimiaoshu);
        tvBarcode.setText(dataBean.tiaomahao);
        // Price source depends on how the screen was opened: the search-sales path shows the
        // earlier sales price.
        if(isSearchSales){
            tvPrice.setText(dataBean.oldSalesPrice);
        }else{
            tvPrice.setText(dataBean.lingshoujiage);
        }

        tvGoldWeight.setText(dataBean.jinzhong);
        // Example: the caller passes model "" on first entry, so mohao from the record is shown;
        // after an edit it passes back "A12" and "A12" is shown instead.
        if (model.equals("")) {
            tvModelNo.setText(dataBean.mohao);
        } else {
            tvModelNo.setText(model);
        }

        if (shouCun.equals("")) {
            tvShoucun.setText(dataBean.shoucun);
        } else {
            tvShoucun.setText(shouCun);
        }

        if (secondStyle.equals("")) {
            tvSecondStyle.setText(dataBean.secondStyle);
        } else {
            tvSecondStyle.setText(secondStyle);
        }
        if (shape.equals("")) {
            tvShape.setText(dataBean.waiguanxingzhuang);
        } else {
            tvShape.setText(shape);
        }
        if (collectionName.equals("")) {
            tvCollectionName.setText(dataBean.xiLieMingChen);
        } else {
            tvCollectionName.setText(collectionName);
        }
        if (collectionDesc.equals("")) {
            tvCollectionDesc.setText(dataBean.xiLieKuanShi);
        } else {
            tvCollectionDesc.setText(collectionDesc);
        }

        // Returns at once; the pictures appear later when the server answers, while the rest of
        // initView runs.
        getImages(dataBean.shoushibianma);
        styleCode = dataBean.styleCode.trim();
        SecondStyleDescDao secondStyleDescDao = EntityManager.getInstance().getSecondStyleDescDao();
        // The local table is used whenever it has any rows at all. If it has rows but none match
        // this styleCode, the server is not asked and the second-style list stays empty.
        if (secondStyleDescDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 二级款式");
            List<SecondStyleDesc> secondStyleDescs = secondStyleDescDao.queryBuilder().list();
            for (int i = 0; i < secondStyleDescs.size(); i++) {
                SecondStyleDesc secondStyleDesc = secondStyleDescs.get(i);
                String stylecode = secondStyleDescs.get(i).getStylecode();
                // Only rows whose style code equals the trimmed styleCode are kept; the same row
                // feeds both the bean list and the text list, so their indexes line up.
                if (stylecode.equals(styleCode)) {
                    SecondStyleBean.DataBean dataBean = new SecondStyleBean.DataBean(secondStyleDesc.getStylecode(), secondStyleDesc.getSecondstyledesc());
                    secondStyles.add(dataBean);
                    styleChoose.add(secondStyleDesc.getSecondstyledesc());
                }
            }
        } else {
            // Local table is empty, so the options come from the server instead.
            Log.d("localData", "调接口 -- 二级款式");
            getSecondStyleDesc();
        }
    }

    /**
     * Asks the server for the second styles of styleCode on a new thread and handles the answer on
     * the main thread. Success appends the rows and their trimmed texts; failure shows a toast and
     * leaves the lists empty.
     */
    private void getSecondStyleDesc() {
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        Observable<SecondStyleBean> secondStyleDesc = apiService.getSecondStyleDesc(sxUnionID, access_token, styleCode);
        secondStyleDesc.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SecondStyleBean>() {
                               @Override
                               public void accept(SecondStyleBean bean) throws Exception {
                                   // errcode "1" means success; any other code shows the server's
                                   // errmsg.
                                   if (bean.getErrcode().equals("1")) {
                                       if (!bean.getData().isEmpty()) {
                                           secondStyles.addAll(bean.getData());
                                           //改装数据
                                           for (int i = 0; i < secondStyles.size(); i++) {
                                               // Walks the whole list, which only holds the rows
                                               // just added because this path runs only when the
                                               // local table was empty.
                                               String code = secondStyles.get(i).getSecondstyledesc().trim();
                                               styleChoose.add(code);
                                           }
                                       }
                                   } else {
                                       ToastUtils.displayToast(GoodsPictureActivity.this, bean.getErrmsg());
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.displayToast(GoodsPictureActivity.this
                                        , "获取二级款式异常：" + throwable.toString());
                            }
                        });
    }

    //获取商品图片信息
    private void getImages(String number) {
        // Requests the picture set for the given product code off the main thread and fills the
        // six slots on the main thread. Any thrown exception, including one from initImageView,
        // reaches the error consumer and shows the connection-failure toast.
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        Observable<ProductImageSetBean> productImageSet = apiService.getProductImageSet(sxUnionID, access_token, number);
        productImageSet.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductImageSetBean>() {
                               @Override
                               public void accept(ProductImageSetBean bean) throws Exception {
                                   // Same success code convention as the other calls: "1" fills
                                   // the slots, anything else shows errmsg.
                                   if (bean.errcode.equals("1")) {
                                       initImageView(bean.data);
                                   } else {
                                       ToastUtils.displayToast(GoodsPictureActivity.this, bean.errmsg);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.displayToast(GoodsPictureActivity.this, "网络接连失败");
                            }
                        });
    }

    /**
     * Takes the first row of the server result and, for each of the six slots, either shows the
     * placeholder and hides the delete icon, or loads the URL and keeps a File for it. Caches are
     * skipped so a replaced picture at the same URL is fetched again.
     */
    private void initImageView(List<ProductImageSetBean.DataBean> data) throws Exception {
        // Only the first row is read; an empty list throws here and ends up in getImages' error
        // handler.
        pictureOne = data.get(0).tupianlujing1;
        // Null and empty are both treated as "no picture": the delete icon is hidden and the jia
        // drawable marks the slot as addable.
        if (pictureOne == null || pictureOne.isEmpty()) {
            ivOneDelete.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivOne);
        } else {
            // Kept so the delete dialog has a file to send for this slot.
            picture1 = ImageUtils.getFile(pictureOne);
            // Slot one also drives the large preview at the top of the screen.
            Glide.with(this).load(pictureOne).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPicture);
            Glide.with(this).load(pictureOne).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivOne);
        }
        pictureTwo = data.get(0).tupianlujing2;
        if (pictureTwo == null || pictureTwo.isEmpty()) {
            ivTwoDelete.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivTwo);
        } else {
            picture2 = ImageUtils.getFile(pictureTwo);
            Glide.with(this).load(pictureTwo).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivTwo);
        }
        pictureThree = data.get(0).tupianlujing3;
        if (pictureThree == null || pictureThree.isEmpty()) {
            ivThreeDelete.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivThree);
        } else {
            picture3 = ImageUtils.getFile(pictureThree);
            Glide.with(this).load(pictureThree).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivThree);
        }
        pictureFour = data.get(0).tupianlujing4;
        if (pictureFour == null || pictureFour.isEmpty()) {
            ivFourDelete.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFour);
        } else {
            picture4 = ImageUtils.getFile(pictureFour);
            Glide.with(this).load(pictureFour).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFour);
        }
        pictureFive = data.get(0).tupianlujing5;
        if (pictureFive == null || pictureFive.isEmpty()) {
            ivFiveDelete.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFive);
        } else {
            picture5 = ImageUtils.getFile(pictureFive);
            Glide.with(this).load(pictureFive).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFive);
        }
        pictureSix = data.get(0).tupianlujing6;
        if (pictureSix == null || pictureSix.isEmpty()) {
            ivSixDelete.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivSix);
        } else {
            picture6 = ImageUtils.getFile(pictureSix);
            Glide.with(this).load(pictureSix).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivSix);
        }
    }

    /**
     * Parses an older Rows-based picture response into the same six slots. A non-null status is
     * never treated as data: "fail" triggers a re-login and any other status leaves the slots
     * unchanged.
     */
    private void parse(String response) throws Exception {
        Log.e("货品图片的json:", response);
        Gson gson = new GsonBuilder().serializeNulls().create();
        ProductImage productImage = gson.fromJson(response, ProductImage.class);
        if (productImage.Rows.get(0).status != null) {
            if (productImage.Rows.get(0).status.equals("fail")) {
                AccessToken.reLogin(this);
            }
        } else {
            // Same per-slot rule as initImageView: empty hides the delete icon, otherwise the URL
            // is loaded and a File kept.
            pictureOne = productImage.Rows.get(0).tupianlujing1;
            if (pictureOne == null || pictureOne.isEmpty()) {
                ivOneDelete.setVisibility(View.GONE);
                Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivOne);
            } else {
                picture1 = ImageUtils.getFile(pictureOne);
                Glide.with(this).load(pictureOne).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPicture);
                Glide.with(this).load(pictureOne).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivOne);
            }
            pictureTwo = productImage.Rows.get(0).tupianlujing2;
            if (pictureTwo == null || pictureTwo.isEmpty()) {
                ivTwoDelete.setVisibility(View.GONE);
                Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivTwo);
            } else {
                picture2 = ImageUtils.getFile(pictureTwo);
                Glide.with(this).load(pictureTwo).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivTwo);
            }
            pictureThree = productImage.Rows.get(0).tupianlujing3;
            if (pictureThree == null || pictureThree.isEmpty()) {
                ivThreeDelete.setVisibility(View.GONE);
                Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivThree);
            } else {
                picture3 = ImageUtils.getFile(pictureThree);
                Glide.with(this).load(pictureThree).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivThree);
            }
            pictureFour = productImage.Rows.get(0).tupianlujing4;
            if (pictureFour == null || pictureFour.isEmpty()) {
                ivFourDelete.setVisibility(View.GONE);
                Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFour);
            } else {
                picture4 = ImageUtils.getFile(pictureFour);
                Glide.with(this).load(pictureFour).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFour);
            }
            pictureFive = productImage.Rows.get(0).tupianlujing5;
            if (pictureFive == null || pictureFive.isEmpty()) {
                ivFiveDelete.setVisibility(View.GONE);
                Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFive);
            } else {
                picture5 = ImageUtils.getFile(pictureFive);
                Glide.with(this).load(pictureFive).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFive);
            }
            pictureSix = productImage.Rows.get(0).tupianlujing6;
            if (pictureSix == null || pictureSix.isEmpty()) {
                ivSixDelete.setVisibility(View.GONE);
                Glide.with(this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivSix);
            } else {
                picture6 = ImageUtils.getFile(pictureSix);
                Glide.with(this).load(pictureSix).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivSix);
            }
        }
    }

    /**
     * Single handler for all clicks bound by ButterKnife. Picture taps select a slot and open the
     * picker, delete icons open a confirmation, attribute rows open editors only when isChange is
     * true, and back returns the result.
     */
    @OnClick({R.id.btn_ok, R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.iv_six
            , R.id.iv_one_delete, R.id.iv_two_delete, R.id.iv_three_delete, R.id.iv_four_delete, R.id.iv_five_delete, R.id.iv_six_delete
            , R.id.ll_model_no, R.id.ll_second_style, R.id.ll_shape, R.id.ll_shoucun, R.id.ll_collection_name, R.id.ll_collection_desc, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                submit();
                break;
            case R.id.iv_one:
                // Slot number is stored before the picker starts; the upload after
                // onActivityResult targets whatever slot was tapped last.
                lineNumber = "1";
                pickPhoto();
                break;
            case R.id.iv_two:
                lineNumber = "2";
                pickPhoto();
                break;
            case R.id.iv_three:
                lineNumber = "3";
                pickPhoto();
                break;
            case R.id.iv_four:
                lineNumber = "4";
                pickPhoto();
                break;
            case R.id.iv_five:
                lineNumber = "5";
                pickPhoto();
                break;
            case R.id.iv_six:
                lineNumber = "6";
                pickPhoto();
                break;
            // Delete icons map to slots 1 to 6; deletePhoto picks that slot's URL, file and views.
            case R.id.iv_one_delete:
                deletePhoto(1);
                break;
            case R.id.iv_two_delete:
                deletePhoto(2);
                break;
            case R.id.iv_three_delete:
                deletePhoto(3);
                break;
            case R.id.iv_four_delete:
                deletePhoto(4);
                break;
            case R.id.iv_five_delete:
                deletePhoto(5);
                break;
            case R.id.iv_six_delete:
                deletePhoto(6);
                break;
            // Builds the same result as onBackPressed so both exits hand the caller identical
            // data.
            case R.id.ll_back:
                Intent intent = new Intent();
                // Without a new local upload in slot one, a non-null pictureOne is returned as a
                // URL; otherwise picture1 is returned as a file.
                if(!isSettingFirst){
                    if(pictureOne!=null){
                        intent.putExtra("type","url");
                        intent.putExtra("imageUrl", pictureOne);
                    }else{
                        intent.putExtra("type","file");
                        intent.putExtra("imageUrl", picture1);
                    }
                }else{
                    intent.putExtra("type","file");
                    intent.putExtra("imageUrl", picture1);
                }

                intent.putExtra("model", tvModelNo.getText().toString());
                intent.putExtra("shouCun", tvShoucun.getText().toString());
                intent.putExtra("secondStyle", tvSecondStyle.getText().toString());
                intent.putExtra("shape", tvShape.getText().toString());
                intent.putExtra("collectionName", tvCollectionName.getText().toString());
                intent.putExtra("collectionDesc", tvCollectionDesc.getText().toString());
                // Result code 111 and these extra names are what the caller reads; the edited
                // texts are returned even if submit was never pressed.
                setResult(111, intent);
                finish();
                break;
            case R.id.ll_model_no:
                // Without the permission the tap does nothing and shows no message.
                if (isChange) {
                    showChangeDialog("请设置模号", tvModelNo);
                }
                break;
            case R.id.ll_second_style:
                if (isChange) {
                    // An empty list means neither the local table nor the server gave options for
                    // this styleCode.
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

    //二级款式选择
    private void showChoose() {
        // Single-column picker over styleChoose; the chosen text only updates the label and is
        // sent to the server later by submit.
        OptionsPickerView build = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into styleChoose, which is the list passed to setPicker
                // below.
                String tx = styleChoose.get(options1);
                tvSecondStyle.setText(tx);

            }
        }).setTitleText("请选择").setContentTextSize(20).build();
        build.setPicker(styleChoose, null, null);
        build.show();
    }

    /**
     * Maps a slot number to that slot's URL, file, slot string and views and opens the delete
     * confirmation; any number outside 1 to 6 does nothing.
     */
    private void deletePhoto(int position) {
        switch (position) {
            case 1:
                showSetPriceDialog(pictureOne, picture1, "1", ivOne, ivOneDelete);
                break;
            case 2:
                showSetPriceDialog(pictureTwo, picture2, "2", ivTwo, ivTwoDelete);
                break;
            case 3:
                showSetPriceDialog(pictureThree, picture3, "3", ivThree, ivThreeDelete);
                break;
            case 4:
                showSetPriceDialog(pictureFour, picture4, "4", ivFour, ivFourDelete);
                break;
            case 5:
                showSetPriceDialog(pictureFive, picture5, "5", ivFive, ivFiveDelete);
                break;
            case 6:
                showSetPriceDialog(pictureSix, picture6, "6", ivSix, ivSixDelete);
                break;
        }
    }

    /**
     * Shows a delete confirmation with a preview of the slot's picture. Tapping the preview opens
     * it full screen, OK sends a delete upload for the slot, and Cancel just closes the dialog.
     */
    private void showSetPriceDialog(final String imageUrl, final File file, final String lineNumber, final ImageView imageView, final ImageView ivDelete) {
        View priceView = View.inflate(this, R.layout.item_promotion_check, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(priceView).show();
        ImageView ivPromotion = priceView.findViewById(R.id.iv_promotion);
        TextView tvTitle = priceView.findViewById(R.id.tv_title);
        tvTitle.setText("是否确认删除该图片？");
        Button btnOk = priceView.findViewById(R.id.btn_ok);
        Button btnCancel = priceView.findViewById(R.id.btn_cancel);
        // The preview loads from the URL string, so a slot filled by a local upload previews from
        // whatever pictureX holds.
        Glide.with(this).load(imageUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPromotion);
        ivPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsPictureActivity.this, ImageActivity.class);
                intent.putExtra("imgUrl", imageUrl);
                startActivity(intent);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDelete true makes uploadToServer send an empty MD5 and, on success, reset this
                // slot's views to the placeholder.
                uploadToServer(file, lineNumber, true, imageView, ivDelete);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Original file from the most recent pick; showImage displays it and its MD5 is sent, even
     * when a compressed copy is uploaded.
     */
    File globalFile = null;


    /**
     * Starts the picker for a single photo with preview off and a forced square crop. Its result
     * comes back to onActivityResult under request code 101.
     */
    public void pickPhoto() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setPreviewEnabled(false)
                .setCrop(true)
                .setCropXY(1, 1)
                .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)
                .start(this, 101);

    }

    /**
     * MD5 of the picked original, set just before an upload and sent as ImageMD5Value.
     */
    String fileMD5 = "";

    /**
     * Handles picker results under two request codes that share the same size handling. Files of 9
     * MiB or more are refused, files under 150 KiB are uploaded as they are, and the rest are
     * compressed off the main thread before upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 233 reads the first path from the SELECTED_PHOTOS list; code 101, used by
            // pickPhoto, reads the CAMEAR_PATH extra below.
            if (requestCode == 233 && data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                globalFile = new File(photos.get(0));
                // Integer division truncates, so 8.9 MiB gives 8 and passes, while exactly 9 MiB
                // gives 9 and is refused.
                long l = globalFile.length() / 1024 / 1024;
                if (l > 8) {
                    ToastUtils.displayToast(this, "您选择的图片太大无法上传");
                } else if (globalFile.length() / 1024 < 150) {
                    fileMD5 = ImageUtils.getFileMD5(globalFile);
                    uploadToServer(globalFile, lineNumber, false, null, null);
                } else {
                    // Compression runs on an io thread because it decodes and re-encodes the
                    // bitmap; the result is handled back on the main thread, where the views are
                    // touched.
                    Observable.just(photos.get(0))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .map(new Function<String, File>() {
                                @Override
                                public File apply(String photopath) {
                                    // 压缩图片后再上传
                                    return ImageUtils.compressBitmap(GoodsPictureActivity.this, photopath, 140, "upload.jpg");
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    if (file != null) {
                                        // MD5 is computed from globalFile, the original, while the
                                        // compressed file is what is uploaded.
                                        fileMD5 = ImageUtils.getFileMD5(globalFile);
                                        uploadToServer(file, lineNumber, false, null, null);
                                    } else {
                                        ToastUtils.displayToast(GoodsPictureActivity.this, "请重试");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    ToastUtils.displayToast(GoodsPictureActivity.this, "请重试");
                                }
                            });
                }
            }
            // Same flow as the branch above, but the path comes from the single CAMEAR_PATH extra.
            if (requestCode == 101 && data != null) {

                globalFile = new File(data.getStringExtra("CAMEAR_PATH"));
                long l = globalFile.length() / 1024 / 1024;
                if (l > 8) {
                    ToastUtils.displayToast(this, "您选择的图片太大无法上传");
                } else if (globalFile.length() / 1024 < 150) {
                    fileMD5 = ImageUtils.getFileMD5(globalFile);
                    uploadToServer(globalFile, lineNumber, false, null, null);
                } else {
                    Observable.just(data.getStringExtra("CAMEAR_PATH"))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .map(new Function<String, File>() {
                                @Override
                                public File apply(String photopath) {
                                    // 压缩图片后再上传
                                    return ImageUtils.compressBitmap(GoodsPictureActivity.this, photopath, 140, "upload.jpg");
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    if (file != null) {
                                        fileMD5 = ImageUtils.getFileMD5(globalFile);
                                        uploadToServer(file, lineNumber, false, null, null);
                                    } else {
                                        ToastUtils.displayToast(GoodsPictureActivity.this, "请重试");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    ToastUtils.displayToast(GoodsPictureActivity.this, "请重试");
                                }
                            });
                }
            }
        }
    }

    /**
     * Sends one multipart request that either uploads a file into a slot or, with isDelete, clears
     * it. The lineNumber parameter shadows the field inside this method and its callback. On
     * success an upload shows the picture through showImage, while a delete resets the given
     * views.
     */
    private void uploadToServer(final File uploadFile, String lineNumber, final boolean isDelete, final ImageView imageView, final ImageView ivDelete) {
        // An empty slot string means no slot was chosen; the user is asked to pick again and
        // nothing is sent.
        if (lineNumber.isEmpty()) {
            ToastUtils.displayToast(this, "请重新选择图片");
            return;
        }
        LoadingDialog.showWithStatus(this, "上传中...");
        //初始化接口
        APIService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("access_token", access_token);
        stringMap.put("sxUnionID", sxUnionID);
        // A delete sends an empty MD5; an upload sends the fileMD5 computed in onActivityResult.
        if (!isDelete) {
            stringMap.put("ImageMD5Value", fileMD5);
            Log.d("ImageMD5Value", fileMD5);
        } else {
            stringMap.put("ImageMD5Value", "");
        }

        stringMap.put("PartNo", partNo);
        stringMap.put("LineNumber", lineNumber);

        Map<String, RequestBody> fileMap = new HashMap<>();
        // uploadFile is read when the request is written, so it must still exist when the call
        // runs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);

        fileMap.put("image\"; filename=\"" + uploadFile.getName(), requestFile);

        // enqueue runs the request in the background and calls back on the main thread, where the
        // views are updated.
        apiService.upload(stringMap, fileMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The loading dialog is closed first so it goes away on every path, including
                    // the early returns.
                    LoadingDialog.dismiss();
                    if (!response.isSuccessful()) {
                        ToastUtils.displayToast(GoodsPictureActivity.this, "上传失败");
                        return;
                    }
                    // A refusal also comes with HTTP 200: its errcode is not "1" and its errmsg says why.
                    CommonResult result = new Gson().fromJson(OutXMLJson.OutXmlJson(response.body().string()), CommonResult.class);
                    if (!result.errcode.equals("1")) {
                        ToastUtils.displayToast(GoodsPictureActivity.this, result.errmsg);
                        return;
                    }
                    // A successful upload displays globalFile in the slot named by the field
                    // lineNumber, not the parameter.
                    if (!isDelete) {
                        showImage();
                    } else {
                        ivDelete.setVisibility(View.GONE);
                        Glide.with(GoodsPictureActivity.this).load(R.drawable.jia).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                        // Only slot one clears its URL string, since pictureOne is what the back
                        // result checks.
                        if (lineNumber.equals("1")) {
                            pictureOne = "";
                        }
                    }
                    ToastUtils.displayToast(GoodsPictureActivity.this, "上传成功");

                } catch (Exception e) {
                    // Any failure while reading or parsing the body only closes the dialog and
                    // logs; no toast is shown.
                    LoadingDialog.dismiss();
                    e.printStackTrace();
                }
            }

            // Network or conversion failure: the dialog is closed and the error text is shown.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                LoadingDialog.dismiss();
                ToastUtils.displayToast(GoodsPictureActivity.this, "上传失败：" + t.toString());
            }
        });

    }

    /**
     * Puts the just-uploaded globalFile into the slot named by the field lineNumber, storing the
     * file and its MD5 in that slot's fields and loading it into the slot view.
     */
    private void showImage() {
        // Slot one also refreshes the large preview and sets isSettingFirst so the back result
        // sends this file.
        if (lineNumber.equals("1")) {
            isSettingFirst = true;
            picture1 = globalFile;
            pictureOne = ImageUtils.getFileMD5(globalFile);
            Glide.with(this).load(globalFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivOne);
            Glide.with(this).load(globalFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPicture);

        } else if (lineNumber.equals("2")) {
            picture2 = globalFile;
            pictureTwo = ImageUtils.getFileMD5(globalFile);
            Glide.with(this).load(globalFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivTwo);
        } else if (lineNumber.equals("3")) {
            picture3 = globalFile;
            pictureThree = ImageUtils.getFileMD5(globalFile);
            Glide.with(this).load(globalFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivThree);
        } else if (lineNumber.equals("4")) {
            picture4 = globalFile;
            pictureFour = ImageUtils.getFileMD5(globalFile);
            Glide.with(this).load(globalFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFour);
        } else if (lineNumber.equals("5")) {
            picture5 = globalFile;
            pictureFive = ImageUtils.getFileMD5(globalFile);
            Glide.with(this).load(globalFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFive);
        } else if (lineNumber.equals("6")) {
            picture6 = globalFile;
            pictureSix = ImageUtils.getFileMD5(globalFile);
            Glide.with(this).load(globalFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivSix);
        } else {
            // Any slot string other than "1" to "6" is treated as slot one, but the large preview
            // is not refreshed.
            isSettingFirst = true;
            picture1 = globalFile;
            pictureOne =  ImageUtils.getFileMD5(globalFile);
            Glide.with(this).load(globalFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivOne);
        }
    }

    /**
     * Opens a text-entry dialog titled with title; OK copies the entered text, empty included,
     * into tvValue. Nothing is sent to the server until submit runs.
     */
    private void showChangeDialog(String title, TextView tvValue) {
        View inflate1 = View.inflate(this, R.layout.item_set_model, null);
        final AlertDialog dialog1 = new AlertDialog.Builder(this).setView(inflate1).show();
        final EditText etModelNo = inflate1.findViewById(R.id.et_price);
        TextView tvTitle1 = inflate1.findViewById(R.id.tv_price);
        tvTitle1.setText(title);
        Button btnOk1 = inflate1.findViewById(R.id.btn_ok);
        btnOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sModelNo = etModelNo.getText().toString();
                // tvValue is captured by the listener, which is allowed because the parameter is
                // never reassigned.
                tvValue.setText(sModelNo);
                dialog1.dismiss();

            }
        });
    }

    //提交修改
    private void submit() {
        // Sends the product ID and the current texts of the six attribute rows in one edit
        // request, showing a loading dialog until the answer arrives.
        LoadingDialog.showWithStatus(this,"修改中...");
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("product_id", dataBean.productId);
        // Values are read from the labels at call time, so edits made through the dialogs or the
        // picker are included.
        map.put("manupartno", tvModelNo.getText().toString());
        map.put("advstyledesc", tvSecondStyle.getText().toString());
        map.put("cir_lenght", tvShoucun.getText().toString());
        map.put("shape", tvShape.getText().toString());
        map.put("collection_name", tvCollectionName.getText().toString());
        map.put("collection_desc", tvCollectionDesc.getText().toString());

        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        Observable<ResponseBean> responseBeanObservable = apiService.editSimpleProductInfo(map);
        responseBeanObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        // Success only shows a toast; the screen stays open and the caller gets
                        // the values on back.
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(GoodsPictureActivity.this, "修改成功");
                        } else {
                            ToastUtils.displayToast(GoodsPictureActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are shown through the loading dialog's error state instead of a
                        // toast.
                        LoadingDialog.showErrorWithStatus(GoodsPictureActivity.this,throwable.toString());
                    }
                });
    }


    /**
     * 在Back时回传设置之后的图片
     */

    @Override
    public void onBackPressed() {
        // Same result as the back row in onClick: the first picture as a URL or file, plus the
        // current attribute texts.
        Intent intent = new Intent();
        // A URL is sent only while slot one still holds its loaded URL and no local file has been
        // uploaded there.
        if(!isSettingFirst){
            if(pictureOne!=null){
                intent.putExtra("type","url");
                intent.putExtra("imageUrl", pictureOne);
            }else{
                intent.putExtra("type","file");
                intent.putExtra("imageUrl", picture1);
            }
        }else{
            intent.putExtra("type","file");
            intent.putExtra("imageUrl", picture1);
        }
        intent.putExtra("model", tvModelNo.getText().toString());
        intent.putExtra("shouCun", tvShoucun.getText().toString());
        intent.putExtra("secondStyle", tvSecondStyle.getText().toString());
        intent.putExtra("shape", tvShape.getText().toString());
        intent.putExtra("collectionName", tvCollectionName.getText().toString());
        intent.putExtra("collectionDesc", tvCollectionDesc.getText().toString());
        // Uses the same code 111 as the back row, so the caller handles both exits the same way.
        setResult(111, intent);
        finish();
    }
}
