/*
 * Shows one jewellery item from the shared warehouse and, depending on the "type" intent extra
 * read in onCreate, lets the user search for and add an item to the shared warehouse, add a shown
 * item to the shopping cart, or only view it. In add mode, a typed or scanned barcode goes to
 * requestAddGoods, and its result fills the detail views and sets partNo and imageurl. A photo can
 * then be picked, hashed and sent by uploadToServer. The add button turns the shown barcode into a
 * productID through getProductId, and parseSimplyProduct then calls addShareItem or addToShareCar
 * according to type. Every network call is an asynchronous Retrofit callback that passes the body
 * through OutXMLJson before Gson parses it, and the calls share the fields productID, idNo,
 * partNo, imageurl, fileMD5 and globalFile.
 */
package com.welsatix.app.activity.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CommonResult;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.bean.ShareGoodItem;
import com.welsatix.app.bean.SimplyProductInfo;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.APIService3;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.common.RetrofitClient2;
import com.welsatix.app.network.ApiService;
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
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 点击共享仓库，获取共享基本信息--uploadimgae--addshareitem
 */
public class AddShareItem extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.edt_sear)
    EditText edtSear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_goods_all_desc)
    TextView tvGoodsAllDesc;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_barcode)
    TextView tvGoodsBarcode;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_clarity)
    TextView tvClarity;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_stone_weight)
    TextView tvStoneWeight;
    @BindView(R.id.five_rat_bar)
    RatingBar fiveRatBar;
    @BindView(R.id.edt_add_remark)
    EditText edtAddRemark;
    /**
     * Its label is set in onCreate from type, and the bottom bar that holds it is hidden in delete
     * mode.
     */
    @BindView(R.id.btn_add_good)
    Button btnAddGoods;
    /**
     * Tapping it opens ImageActivity only when imageurl is non-empty; it starts with a placeholder
     * drawable.
     */
    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    /**
     * Only parseAddGoods sets this, so click() refuses the upload action until a search has
     * succeeded.
     */
    private String partNo;//手饰编码，上传图片时用
    /**
     * Holds "add", "delete", "shop" or any other value; onCreate, click and parseSimplyProduct
     * call equals on it, so the extra must be present.
     */
    private String type;//来源
    /**
     * Set only outside add mode, from the "item" serializable extra; shop mode later reads its
     * barcode in click().
     */
    private ShareGoodItem.DataBean item;
    /**
     * Starts empty so the isEmpty guard in addShareItem holds before any lookup; each successful
     * parseSimplyProduct overwrites it.
     */
    private String productID = "";
    /**
     * Comes from the "idNo" extra in add mode or from item.idno otherwise, and is sent both to the
     * shared-warehouse add call and to the cart call.
     */
    private String idNo = "";
    /**
     * Link used by the enlarge action; set from the opened item or from the search result's
     * tupianlujing, which may be null.
     */
    private String imageurl;
    /**
     * Both permissions must be held before the scanner is started.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_upload_site)
    TextView tvUploadSite;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    /**
     * Hex MD5 of the file about to be uploaded, computed just before each uploadToServer call and
     * sent as ImageMD5Value; null when hashing failed.
     */
    private String fileMD5;
    /**
     * The photo the user picked; after a successful upload this original file, not any compressed
     * copy, is loaded into the image view.
     */
    private File globalFile;
    @BindView(R.id.tv_goods_govbarcode)
    TextView tvGoodsGovbarcode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cirlenght)
    TextView tvCirlenght;
    @BindView(R.id.tv_manupartno)
    TextView tvManupartno;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share_item);
        ButterKnife.bind(this);
        // Read once here; every later branch on the screen mode compares this value.
        type = getIntent().getStringExtra("type");
        // The placeholder is shown first so the view is never empty while a remote image may
        // replace it.
        Glide.with(this).load(R.drawable.share_no_img).into(ivGoodsImage);
        if (type.equals("add")) {//共享仓库加号添加，或者搜索
            idNo = getIntent().getStringExtra("idNo");
            llUpload.setVisibility(View.VISIBLE);
            tvUploadSite.setVisibility(View.GONE);
            // The IME action starts a search only for non-blank text, and hides the keyboard
            // either way; returning false leaves the default handling of the action in place.
            edtSear.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    String keyValue = edtSear.getText().toString().trim();
                    if (!keyValue.isEmpty())
                        requestAddGoods(keyValue);
                    hideKeyboard(edtSear);
                    return false;
                }
            });

        } else {//共享仓库条目点击
            llUpload.setVisibility(View.GONE);
            tvUploadSite.setVisibility(View.VISIBLE);
            // Outside add mode the item extra is required, since idNo and every detail view are
            // filled from it.
            item = (ShareGoodItem.DataBean) getIntent().getSerializableExtra("item");
            idNo = item.idno;
            flSearch.setVisibility(View.GONE);//隐藏可输入的搜索框
            tvSearch.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            if (item.imageurl != null && !item.imageurl.equals("")) {
                imageurl = item.imageurl;
                // A new signature per load gives Glide a fresh cache key, so an image replaced at
                // the same URL is fetched again rather than served from cache.
                String timestamp = String.valueOf(System.currentTimeMillis());
                Glide.with(this).load(item.imageurl).signature(new StringSignature(timestamp)).into(ivGoodsImage);
            }

            tvGoodsAllDesc.setText("货品描述：" + item.partnodesc);
            tvGoodsPrice.setText("￥" + item.shopprice);
            tvGoodsBarcode.setText( item.barcode);
            tvGoodsGovbarcode.setText("证书号：" +item.govbarcode);
            tvColor.setText("颜色：" + item.color);
            tvClarity.setText("净度：" + item.clarity);
            tvGoldWeight.setText("金重：" + item.certweight2);
            tvStoneWeight.setText("主石重量：" + item.diamondweight);
            tvUploadSite.setText("上传门店：" + item.schiname);
            tvCirlenght.setText("手寸：" + item.cirlenght);
            tvManupartno.setText("模号：" + item.manupartno);
            // A missing or empty star level shows as zero stars; otherwise the text must parse as
            // a whole number, e.g. "4" shows four stars.
            String star = item.starlevel;
            if (star == null || star.isEmpty())
                star = "0";
            fiveRatBar.setRating(Integer.valueOf(star));
            // Viewing an existing item is read-only: the rating bar becomes an indicator and the
            // remark field cannot take focus.
            fiveRatBar.setIsIndicator(true);
            edtAddRemark.setFocusable(false);
            edtAddRemark.setHint("");
            if (item.remark != null && !item.remark.isEmpty())
                edtAddRemark.setText(item.remark);
            else
                edtAddRemark.setHint("无货品备注");
            // Delete mode hides the bottom bar so no action is offered; shop relabels the button
            // for the cart; any other value relabels it for the shared warehouse.
            if (type.equals("delete")) {//删除共享仓库
                llBottom.setVisibility(View.GONE);
            } else if (type.equals("shop")) {//添加到购物车
                btnAddGoods.setText("添加到购物车");
            } else {//其他的都是添加到共享仓库
                btnAddGoods.setText("添加到共享仓库");
            }

        }
    }

    public void hideKeyboard(View v) {
        // Uses the given view's window token; does nothing if the input method service is
        // unavailable.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_search, R.id.iv_qr, R.id.btn_add_good, R.id.iv_goods_image, R.id.ll_upload})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_upload://选择并且上传
                // Uploading needs a partNo, which only a successful search provides.
                if (partNo == null || partNo.isEmpty()) {
                    ToastUtils.displayToast(AddShareItem.this, "先搜寻货品，才能上传图片");
                } else {
                    uploadImg();
                }
                break;
            case R.id.iv_qr://扫描条码
                scanCode();
                break;
            case R.id.tv_search:
                String key = edtSear.getText().toString().trim();
                if (!key.isEmpty()) {
                    requestAddGoods(key);
                } else {
                    ToastUtils.displayToast(this, "请输入条码号");
                }
                break;
            case R.id.iv_goods_image://点击图片放大
                if (imageurl != null && !imageurl.equals("")) {
                    Intent intent = new Intent(this, ImageActivity.class);
                    intent.putExtra("imgUrl", imageurl);
                    startActivity(intent);
                }
                break;
            case R.id.btn_add_good:
                // Add mode uses the barcode currently shown; it is empty until a search succeeds
                // and is cleared again after a successful add, so an empty view means there is
                // nothing to add. Shop mode uses the opened item's barcode, and delete or other
                // modes do nothing here.
                if (type.equals("add")) {//来自添加到共享仓库
                    String barCode = tvGoodsBarcode.getText().toString().trim();
                    if (barCode.isEmpty()) {
                        ToastUtils.displayToast(this, "请先搜寻货品");
                    } else {
                        getProductId(barCode);
                    }
                } else if (type.equals("shop")) {
                    getProductId(item.barcode);
                }
                break;
        }
    }

    //选择并且上传
    private void uploadImg() {
        // One photo, no preview; the chosen path comes back to onActivityResult under request code
        // 233.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setPreviewEnabled(false)
                .start(this, 233);
    }

    //添加到共享
    private void addShareItem() {
        // productID is filled by parseSimplyProduct just before this is called, so the guard only
        // trips when nothing was resolved yet.
        if (!productID.isEmpty()) {
            APIService3 apiService = RetrofitClient.SHARE.getRetrofit().create(APIService3.class);
            Map<String, Object> map = new HashMap<>();
            map.put("sxUnionID", getsxUnionID(AddShareItem.this));
            map.put("access_token", getaccess_token(AddShareItem.this));
            map.put("IDNo", idNo);
            map.put("ProductID", productID);
            // Casting drops any fraction of the rating, so 3.5 stars would be sent as "3".
            int den = (int) fiveRatBar.getRating();
            map.put("StarLevel", den + "");
            map.put("Remark", edtAddRemark.getText().toString().trim());
            Log.e("idno是多少", idNo);
            apiService.addShareWHItem(map).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // The body is converted by OutXMLJson before parsing; any exception here,
                        // including one from a missing body, is only printed and shows nothing to
                        // the user.
                        String json = OutXMLJson.OutXmlJson(response.body().string());
                        parseResult(json);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtils.displayToast(AddShareItem.this, "提交失败");
                }
            });

        } else {
            ToastUtils.displayToast(this, "请先搜寻货品");
        }
    }

    private void parseResult(String json) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        CommonResult result = gson.fromJson(json, CommonResult.class);
        // errcode "1" means success; the detail views are reset so the next item starts empty, and
        // clearing the barcode makes the next button press ask for a new search.
        if (result.errcode.equals("1")) {//上传成功移除所有数据
            fiveRatBar.setRating(0);
            edtAddRemark.setText("");
            tvGoodsAllDesc.setText("货品描述：");
            tvGoodsPrice.setText("￥ 0");
            tvGoodsBarcode.setText("");
            tvGoodsGovbarcode.setText("证书号：");
            tvColor.setText("颜色：");
            tvClarity.setText("净度：");
            tvGoldWeight.setText("金重：");
            tvStoneWeight.setText("主石重量：");
            Glide.with(this).load(R.drawable.share_no_img).into(ivGoodsImage);
            ToastUtils.displayToast(this, "添加到共享仓库成功");
        } else {
            // Prefers the server's own message and falls back to a generic one when errmsg is null
            // or empty.
            if (result.errmsg != null && !result.errmsg.isEmpty())
                ToastUtils.displayToast(this, result.errmsg);
            else
                ToastUtils.displayToast(this, "添加失败");
        }

    }

    //根据条码获取productID
    private void getProductId(String vlaue) {
        // Resolves a barcode to a product ID; parseSimplyProduct then continues to the cart or the
        // shared-warehouse add.
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .getSimplyProductInfo(getsxUnionID(AddShareItem.this), getaccess_token(AddShareItem.this),
                        vlaue).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = OutXMLJson.OutXmlJson(response.body().string());
                    parseSimplyProduct(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(AddShareItem.this, "请求失败");
            }
        });
    }

    private void parseSimplyProduct(String json) {
        // Exact text comparison: only this precise empty-rows string counts as not found, and any
        // other form goes on to Gson.
        if (json.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(AddShareItem.this, "未查询到该货品");
        } else {
            Gson gson = new GsonBuilder().serializeNulls().create();
            SimplyProductInfo simplyProductInfo = gson.fromJson(json, SimplyProductInfo.class);
            // Only the first row is read; a status of "fail" hands control to AccessToken.reLogin
            // instead of adding anything.
            if (simplyProductInfo.Rows.get(0).status != null && simplyProductInfo.Rows.get(0).status.equals("fail")) {
                AccessToken.reLogin(AddShareItem.this);
            } else {
                productID = simplyProductInfo.Rows.get(0).ProductID;
                // The same lookup serves both actions, so type decides whether the resolved ID
                // goes to the cart or to the shared warehouse.
                if (type.equals("shop")) {
                    addToShareCar(productID);
                } else {
                    addShareItem();
                }
            }
        }
    }

    //添加到购物车
    private void addToShareCar(String productId) {
        // Sends the shared-warehouse idNo together with the product ID just resolved.
        RetrofitClient.SHARE.getRetrofit().create(APIService3.class).addToShareCar(getsxUnionID(AddShareItem.this),
                getaccess_token(AddShareItem.this), idNo, productId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = OutXMLJson.OutXmlJson(response.body().string());
                    parse(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while reading or parsing the reply shows this message rather
                    // than only being printed.
                    ToastUtils.displayToast(AddShareItem.this, "重复添加到购物车");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(AddShareItem.this, "请求失败");
            }
        });
    }

    private void parse(String json) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        CommonResult result = gson.fromJson(json, CommonResult.class);
        // errcode "1" means success; failures use displayToast2, with the server's errmsg when it
        // is present.
        if (result.errcode.equals("1")) {
            ToastUtils.displayToast(AddShareItem.this, "添加到购物车成功");
        } else {
            if (result.errmsg != null && !result.errmsg.isEmpty())
                ToastUtils.displayToast2(this, result.errmsg);
            else
                ToastUtils.displayToast2(this, "添加到购物车失败");
        }

    }

    //添加共享仓库搜索
    private void requestAddGoods(String key) {
        // The progress HUD shown here is dismissed in both callbacks.
        SVProgressHUD.showWithStatus(AddShareItem.this, "加载中...");
        ApiService apiService = com.welsatix.app.network.RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);
        // Only BarCode carries the search key; every other filter is sent empty and the two flags
        // as "N", so the server matches on barcode alone.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(AddShareItem.this));
        map.put("access_token", getaccess_token(this));
        map.put("LocationCode_list", "");
        map.put("Sort", "");
        map.put("PartNo", "");
        map.put("BarCode", key);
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
        map.put("StockOnly", "N");
        apiService.searchProductInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before parsing so that a parse failure still clears the HUD.
                SVProgressHUD.dismiss(AddShareItem.this);
                try {
                    String json = OutXMLJson.OutXmlJson(response.body().string());
                    parseAddGoods(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(AddShareItem.this, "网络连接失败");
                if (SVProgressHUD.isShowing(AddShareItem.this))
                    SVProgressHUD.dismiss(AddShareItem.this);
            }
        });
    }

    private void parseAddGoods(String json) {
        // Exact text comparison for an empty result; any other reply is parsed and only its first
        // data entry is used.
        if (json.equals("{\"errcode\":\"1\",\"errmsg\":\"\", \"data\":[]}")) {
            ToastUtils.displayToast(AddShareItem.this, "未查询到结果");
        } else {
            Gson gson = new GsonBuilder().serializeNulls().create();
            SearchStockBean typeBean = gson.fromJson(json, SearchStockBean.class);
            SearchStockBean.DataBean item = typeBean.data.get(0);
            if (item != null) {
                if (item.tupianlujing != null && !item.tupianlujing.isEmpty()) {
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    Glide.with(this).load(item.tupianlujing).signature(new StringSignature(timestamp)).into(ivGoodsImage);
                }
                tvGoodsAllDesc.setText("货品描述：" + item.shoushimiaoshu + "   " + item.huopinzhonglei);
                tvGoodsPrice.setText("￥" + item.lingshoujiage);
                tvGoodsBarcode.setText(item.tiaomahao);
                // These fields are only overwritten when non-null, so a null value leaves whatever
                // an earlier search put in the view.
                if (item.zhengshubianhao != null) {
                    tvGoodsGovbarcode.setText("证书号：" + item.zhengshubianhao);
                }
                if (item.jinzhong != null) {
                    tvGoldWeight.setText("金重：" + item.jinzhong);
                }
                if (item.zhushishizhong != null) {
                    tvStoneWeight.setText("主石重量：" + item.zhushishizhong);
                }
                if (item.yanse != null) {
                    tvColor.setText("颜色：" + item.yanse);
                }
                if (item.jingdu != null) {
                    tvClarity.setText("净度：" + item.jingdu);
                }
                if (item.shoucun!=null){
                    tvCirlenght.setText(item.shoucun);
                }
                if (item.mohao!=null){
                    tvManupartno.setText(item.mohao);
                }
                // Stored last; partNo now allows the upload action, and imageurl the enlarge
                // action.
                imageurl = item.tupianlujing;
                partNo = item.shoushibianma;
            }
        }
    }

    //扫描条码
    private void scanCode() {
        //动态申请相机权限
        if (EasyPermissions.hasPermissions(AddShareItem.this, perms)) {
            // Permissions are already held, so the scanner starts under request code 111 and its
            // text comes back to onActivityResult as "QrResult".
            Intent intent = new Intent(AddShareItem.this, ScanQrActivity.class);
            intent.putExtra("activity", "AddShareItem");
            startActivityForResult(intent, 111);
        } else {
            // Asks with the same code 111; EasyPermissions reports the answer through
            // onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 111, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the platform result to EasyPermissions, which calls back into this activity's
        // PermissionCallbacks methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, perms, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Checks again that both permissions are held, because the callback can fire when only
        // part of the list was granted.
        if (requestCode == 111 && EasyPermissions.hasPermissions(this, this.perms)) {
            Intent intent = new Intent(AddShareItem.this, ScanQrActivity.class);
            intent.putExtra("activity", "AddShareItem");
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.displayToast(this, "您已经拒绝该权限");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result carrying a "QrResult" extra fills the search box and runs the barcode
        // search right away.
        if (resultCode == RESULT_OK && data.getExtras().getString("QrResult") != null) {
            String content = data.getExtras().getString("QrResult");
            edtSear.setText(content);
            requestAddGoods(content);
        }
        if (resultCode == RESULT_OK && requestCode == 233 && data != null) {//如果返回的不是空的时候才往下执行
            // Only the first selected path is used, matching the single-photo limit set in
            // uploadImg.
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            globalFile = new File(photos.get(0));
            // Integer division gives whole MiB, so a file just under 9 MiB yields 8 and passes
            // while one of 9 MiB or more is rejected.
            long size = globalFile.length() / 1024 / 1024;
            if (size > 8) {
                ToastUtils.displayToast(this, "您选择的图片太大无法上传");
            } else {
                // Files under 150 KiB are hashed and uploaded as they are; larger ones are
                // compressed first.
                if (globalFile.length() / 1024 < 150) {
                    fileMD5 = getFileMD5(globalFile);
                    uploadToServer(globalFile, "1");
                } else {
                    // Compression runs on an io thread, and the upload is started back on the main
                    // thread because it shows the HUD and toasts.
                    Observable.just(photos.get(0)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<String, File>() {
                        @Override
                        public File apply(String s) {
                            return ImageUtils.compressBitmap(AddShareItem.this, s, 140, "upload.jpg");
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) {
                            if (file!=null){
                                // The digest is taken from the file returned by compressBitmap,
                                // which is also the body sent.
                                fileMD5 = getFileMD5(file);
                                uploadToServer(file, "1");
                            }else{
                                // A null file from compression is treated as a failure and the
                                // user is asked to retry.
                                ToastUtils.displayToast(AddShareItem.this, "请重试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ToastUtils.displayToast(AddShareItem.this, "请重试");
                        }
                    });
                }
            }
        }
        // The superclass sees every result after this class has handled its own request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public String getFileMD5(File file) {
        // Returns null for anything that is not a regular file, and also for any read or digest
        // error below.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Feeds the file to the digest in chunks of up to 1024 bytes until read reports end of
            // stream.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so the hex text
        // can be shorter than 32 characters.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }


    private void uploadToServer(File file, String type) {
        // Here type is sent as LineNumber; every call in this class passes "1", and an empty value
        // stops before any request.
        if (type.isEmpty()) {
            ToastUtils.displayToast(this, "请重新选择图片");
            return;
        }
        SVProgressHUD.showWithStatus(AddShareItem.this, "上传中...");
        APIService apiService = RetrofitClient2.INSTANCE.getRetrofit().create(APIService.class);
        Map<String, String> textparams = new HashMap<>();
        textparams.put("access_token", getaccess_token(this));
        textparams.put("sxUnionID", getsxUnionID(this));
        textparams.put("ImageMD5Value", fileMD5);
        textparams.put("PartNo", partNo);
        textparams.put("LineNumber", type);
        Map<String, RequestBody> fileparams = new HashMap<>();
        // The whole file is the part body, sent with media type multipart/form-data.
        RequestBody pic = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Retrofit puts the map key into the part's Content-Disposition name, so this key yields a
        // part named image that carries the file's name as its filename.
        fileparams.put("image\"; filename=\"" + file.getName(), pic);
        apiService.uploadFileInfo(textparams, fileparams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The HUD is cleared first; a non-2xx status or an errcode other than "1"
                    // counts as a failed upload.
                    if (SVProgressHUD.isShowing(AddShareItem.this)) {
                        SVProgressHUD.dismiss(AddShareItem.this);
                    }
                    if (!response.isSuccessful()) {
                        ToastUtils.displayToast(AddShareItem.this, "上传失败");
                        return;
                    }
                    CommonResult result = new GsonBuilder().serializeNulls().create()
                            .fromJson(OutXMLJson.OutXmlJson(response.body().string()), CommonResult.class);
                    if (!result.errcode.equals("1")) {
                        ToastUtils.displayToast(AddShareItem.this, "上传失败");
                        return;
                    }
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    // A fresh signature forces Glide to show the new picture instead of a cached
                    // one.
                    Glide.with(AddShareItem.this).load(globalFile).signature(new StringSignature(timestamp)).into(ivGoodsImage);
                    ToastUtils.displayToast(AddShareItem.this, "图片上传成功,请继续");

                } catch (Exception e) {
                    // An exception while reading the reply only clears the HUD and prints the
                    // error, with no message to the user.
                    if (SVProgressHUD.isShowing(AddShareItem.this)) {
                        SVProgressHUD.dismiss(AddShareItem.this);
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                // Network failure clears the HUD if it is still showing and reports a failed
                // upload.
                if (SVProgressHUD.isShowing(AddShareItem.this)) {
                    SVProgressHUD.dismiss(AddShareItem.this);
                }
                ToastUtils.displayToast(AddShareItem.this, "上传失败");

            }
        });
    }

}
