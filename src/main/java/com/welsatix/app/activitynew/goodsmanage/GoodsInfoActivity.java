/*
 * Shows the full record of one stock item that the launching screen passes in as a serialized
 * SearchStockBean.DataBean, and fills every text and image view from it once in onCreate. Login
 * permissions read in onCreate decide whether price and cost details, the old model number, the
 * history button and the model number row are shown. Taps open history, image viewing, same-model
 * search or picture management, and the picture manager's result overwrites six displayed fields
 * and the picture. Leaving by the back row or the system back key returns result code 111 with the
 * scan position, image URL and those six current field values, so the caller can refresh its own
 * row.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.goodsmanage.bean.ProductImageSetBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ProductImage;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GoodsInfoActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.ll_manager)
    LinearLayout llManager;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_productDesc)
    TextView tvProductDesc;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.tv_old_barcode)
    TextView tvOldBarcode;
    @BindView(R.id.tv_invPrice)
    TextView tvInvPrice;
    @BindView(R.id.tv_wage)
    TextView tvWage;
    @BindView(R.id.tv_wage_until)
    TextView tvWageUntil;
    @BindView(R.id.tv_inv_stone)
    TextView tvInvStone;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_item_weight)
    TextView tvItemWeight;
    @BindView(R.id.tv_arrive_date)
    TextView tvArriveDate;
    @BindView(R.id.tv_qty)
    TextView tvQty;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_diamond_weight)
    TextView tvDiamondWeight;
    @BindView(R.id.tv_diamond_no)
    TextView tvDiamondNo;
    @BindView(R.id.tv_p_weight)
    TextView tvPWeight;
    @BindView(R.id.tv_p_no)
    TextView tvPNo;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_clarity)
    TextView tvClarity;
    @BindView(R.id.tv_series_style)
    TextView tvSeriesStyle;
    @BindView(R.id.tv_series_name)
    TextView tvSeriesName;
    @BindView(R.id.tv_shou_cun)
    TextView tvShouCun;
    @BindView(R.id.tv_che_gong)
    TextView tvCheGong;
    @BindView(R.id.tv_dui_chen)
    TextView tvDuiChen;
    @BindView(R.id.tv_pao_guang)
    TextView tvPaoGuang;
    @BindView(R.id.tv_ying_guang_strong)
    TextView tvYingGuangStrong;
    @BindView(R.id.tv_ying_guang_color)
    TextView tvYingGuangColor;
    @BindView(R.id.tv_biao_mian)
    TextView tvBiaoMian;
    @BindView(R.id.tv_wai_guan)
    TextView tvWaiGuan;
    @BindView(R.id.tv_product_code)
    TextView tvProductCode;
    @BindView(R.id.tv_product_style)
    TextView tvProductStyle;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_cheng_ben)
    TextView tvChengBen;
    @BindView(R.id.tv_gold_cost)
    TextView tvGoldCost;
    @BindView(R.id.tv_wage_cost)
    TextView tvWageCost;
    @BindView(R.id.tv_gov_barcode)
    TextView tvGovBarcode;
    @BindView(R.id.tv_gov_barcode2)
    TextView tvGovBarcode2;
    @BindView(R.id.tv_model_no)
    TextView tvModelNo;
    @BindView(R.id.tv_old_model_no)
    TextView tvOldModelNo;
    @BindView(R.id.tv_cun_fang_place)
    TextView tvCunFangPlace;
    @BindView(R.id.tv_cun_fang_loc)
    TextView tvCunFangLoc;
    @BindView(R.id.tv_sales_remark)
    TextView tvSalesRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_second_style)
    TextView tvSecondStyle;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_other_visible)
    LinearLayout llOtherVisible;
    @BindView(R.id.iv_other_down)
    ImageView ivOtherDown;
    @BindView(R.id.ll_permission_visible)
    LinearLayout llPermissionVisible;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.ll_info_visible)
    LinearLayout llInfoVisible;
    @BindView(R.id.iv_info_down)
    ImageView ivInfoDown;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.tv_colour)
    TextView tvColour;
    @BindView(R.id.ll_old_model_no)
    LinearLayout llOldModelNo;
    @BindView(R.id.ll_model_no)
    LinearLayout llModelNo;

    /**
     * Index of the item in the caller's scan list, echoed back on exit; it is -1 when the
     * launching intent carries no "position" extra.
     */
    private int position; //保存的是扫码的时候第几项
    private SearchStockBean.DataBean dataBean;
    /**
     * URL of the picture currently shown; it starts from the passed item, can be replaced by the
     * picture manager's result, and is returned to the caller on exit.
     */
    private String imageUrl = "";
    /**
     * Login credentials copied from the logged-in user in onCreate and sent with the product image
     * request in getImages.
     */
    private String access_token;
    private String sxUnionID;

    /**
     * Kept as the raw permission string rather than a boolean, because it is passed unchanged to
     * SameModelActivity; it stays "False" when the permission entry is missing.
     */
    private String canViewNetPrice = "False";    //可查看净价

    private boolean isSearchSales = false;   //说明是从销售界面的扫码界面来的
    private String canViewHistory = "False";   //可查看历史

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info);
        ButterKnife.bind(this);
        // Reading the login user here assumes a user is already logged in.
        access_token = MyApplication.getLoginUser().access_token;
        sxUnionID = MyApplication.getLoginUser().sxunionid;

        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        // dataBean must be present: it is dereferenced on the next lines and in initView, so
        // launching without a "dataBean" extra fails immediately.
        dataBean = (SearchStockBean.DataBean) intent.getSerializableExtra("dataBean");
        isSearchSales = intent.getBooleanExtra("isSearchSales", false);
        imageUrl = dataBean.tupianlujing;
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_货品查询");
        // When the permission entry is missing, canViewNetPrice stays "False" and both views keep
        // the visibility the layout gives them.
        if (permission != null) {
            canViewNetPrice = permission.getViewnetprice().trim();
            // The comparison is exact and case-sensitive after trimming, so "True" shows the price
            // section and "true" or any other value hides it.
            if (canViewNetPrice.equals("True")) {
                llPermissionVisible.setVisibility(View.VISIBLE);
                //显示可看到老型号的时候才显示
                llOldModelNo.setVisibility(View.VISIBLE);
            } else {
                llPermissionVisible.setVisibility(View.GONE);
                //可看到老型号的时候才显示
                llOldModelNo.setVisibility(View.GONE);
            }
        }

        PermissionBean.DataBean history = MyApplication.getPermission("APP_可查看货品历史进出记录"); //这行允许才显示历史按钮
        // Same rule as above: only a trimmed, exact "True" shows the history button, and a missing
        // entry leaves the layout's visibility.
        if (history != null) {
            canViewHistory = history.getAccess().trim();
            if (canViewHistory.equals("True")) {
                llHistory.setVisibility(View.VISIBLE);
            } else {
                llHistory.setVisibility(View.GONE);
            }
        }

        PermissionBean.DataBean hiddenManuPartNoPermission = MyApplication.getPermission("POS_HiddenManuPartNo"); //这行允许不显示型号
        if (hiddenManuPartNoPermission != null) {
            String hidePartNo = hiddenManuPartNoPermission.getAccess();
            // Unlike the checks above, this one is case-insensitive and inverted: a trimmed
            // "false" or "FALSE" shows the model number row, and any other value hides it.
            if (hidePartNo.trim().equalsIgnoreCase("false")) {
                llModelNo.setVisibility(View.VISIBLE);
            } else {
                llModelNo.setVisibility(View.GONE);
            }
        }
        // Filling the views runs last, after ButterKnife binding and after dataBean and
        // isSearchSales are set, because initView reads all of them.
        initView();
    }

    @OnClick({R.id.ll_back, R.id.ll_history,  R.id.ll_manager, R.id.iv_picture,
             R.id.ll_model_no, R.id.ll_product_info, R.id.ll_other})
    public void onClick(View view) {
        switch (view.getId()) {
            // Builds the same result as onBackPressed; the two must stay in step, since the caller
            // receives the same result code and extras whichever way the user leaves.
            case R.id.ll_back:
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("imageUrl", imageUrl);
                // Values are read from the text views rather than from dataBean, so edits returned
                // by the picture manager reach the caller.
                intent.putExtra("model", tvModelNo.getText().toString());
                intent.putExtra("shouCun", tvShouCun.getText().toString());
                intent.putExtra("secondStyle", tvSecondStyle.getText().toString());
                intent.putExtra("shape", tvWaiGuan.getText().toString());
                intent.putExtra("collectionName", tvSeriesName.getText().toString());
                intent.putExtra("collectionDesc", tvSeriesStyle.getText().toString());
                setResult(111, intent);
                finish();
                break;
            case R.id.ll_history:
                Intent i = new Intent(this, ProductHistoryActivity.class);
                // History is looked up by the item's product code and product id.
                i.putExtra("partNo", dataBean.shoushibianma);
                i.putExtra("productId", dataBean.productId);
                startActivity(i);
                break;
            case R.id.iv_picture:
                // The viewer opens only when there is a non-blank image URL; a tap on an item
                // without a picture does nothing.
                if (imageUrl == null || imageUrl.trim().equals("")) {
                } else {
                    Intent intentImage = new Intent(this, ImageV2Activity.class);
                    intentImage.putExtra("partNo", dataBean.shoushibianma);
                    startActivity(intentImage);
                }
                break;
            case R.id.ll_manager:
                // Sends the currently displayed values, not the originals, together with the item
                // and where it was scanned from; request code 1000 is matched in onActivityResult.
                Intent intentManager = new Intent(this, GoodsPictureV2Activity.class);
                intentManager.putExtra("model", tvModelNo.getText().toString());
                intentManager.putExtra("shouCun", tvShouCun.getText().toString());
                intentManager.putExtra("secondStyle", tvSecondStyle.getText().toString());
                intentManager.putExtra("shape", tvWaiGuan.getText().toString());
                intentManager.putExtra("collectionName", tvSeriesName.getText().toString());
                intentManager.putExtra("collectionDesc", tvSeriesStyle.getText().toString());
                intentManager.putExtra("dataBean", dataBean);
                intentManager.putExtra("isSearchSales", isSearchSales);
                startActivityForResult(intentManager, 1000);
                break;
            case R.id.ll_model_no:
                // The same-model search opens only when a model number is shown, and it passes on
                // the net-price permission so that screen can apply the same rule.
                if (!tvModelNo.getText().toString().trim().equals("")) {
                    Intent intentSameModel = new Intent(this, SameModelActivity.class);
                    intentSameModel.putExtra("model", tvModelNo.getText().toString());
                    intentSameModel.putExtra("canViewNetPrice", canViewNetPrice);
                    startActivity(intentSameModel);
                }
                break;

            case R.id.ll_product_info:
                initInfoImage();
                break;
            case R.id.ll_other:
                initOtherImage();
                break;
        }
    }

    private void initView() {
        // Keeps only the text before the first space, so a value holding a date and then a time
        // shows just the date; a null or blank value leaves the view untouched.
        String dateString = dataBean.arriveDate;
        if (!(dateString == null || dateString.trim().equals(""))) {
            String[] dateStringArray = dateString.split(" ");
            tvArriveDate.setText(dateStringArray[0]);
        }

        tvProductDesc.setText(dataBean.shoushimiaoshu);
        tvBarcode.setText(dataBean.tiaomahao); //条码号
        tvOldBarcode.setText(dataBean.oldBarcode); //老条码号
        // Items scanned from the sales flow show oldSalesPrice as the tag price, and all other
        // items show lingshoujiage.
        if (isSearchSales) {
            tvInvPrice.setText("标签价：" + dataBean.oldSalesPrice); //标签价
        } else {
            tvInvPrice.setText("标签价：" + dataBean.lingshoujiage); //标签价
        }
        tvWage.setText("精品工费：" + dataBean.wage); //精品工费
        tvWageUntil.setText("精品工费单价：" + dataBean.wageUntil); //精品工费单价
        tvInvStone.setText("零售石价：" + dataBean.invStone); //零售石价
        tvGoldWeight.setText(dataBean.jinzhong); //金重
        tvItemWeight.setText(dataBean.jianzhong); //件重
        tvQty.setText(dataBean.kucunjianshu); //数量
        tvWeight.setText(dataBean.kucunzhongliang); //库存重量
        tvDiamondWeight.setText(dataBean.zhushishizhong); //主石石重
        tvDiamondNo.setText(dataBean.zhushilishu); //主石粒数
        tvPWeight.setText(dataBean.fushishizhong); //副石石重
        tvPNo.setText(dataBean.fushilishu); //副石粒数
        tvColor.setText(dataBean.yanse); //颜色
        tvClarity.setText(dataBean.jingdu); //净度
        tvSeriesStyle.setText(dataBean.xiLieKuanShi); //系列款式
        tvSeriesName.setText(dataBean.xiLieMingChen); //系列名称
        tvShouCun.setText(dataBean.shoucun); //手寸
        tvCheGong.setText(dataBean.cheGong); //车工
        tvDuiChen.setText(dataBean.duiChen); //对称
        tvPaoGuang.setText(dataBean.paoGuang); //抛光
        tvYingGuangStrong.setText(dataBean.yingGuangQiangDu); //荧光强度
        tvYingGuangColor.setText(dataBean.yingGuangColor); //荧光颜色
        tvBiaoMian.setText(dataBean.biaomianchuli); //表面处理
        tvWaiGuan.setText(dataBean.waiguanxingzhuang); //外观形状
        tvProductCode.setText(dataBean.shoushibianma); //首饰编码
        tvProductStyle.setText(dataBean.huopinzhonglei);  //货品种类
        tvFactoryName.setText(dataBean.gongchangmingchen); //工厂名称
        tvChengBen.setText(dataBean.zongchengben); //总成本
        tvGoldCost.setText(dataBean.goldCost);  //金成本
        tvWageCost.setText(dataBean.wageCost); //工费成本
        tvGovBarcode.setText(dataBean.zhengshubianhao); //证书编号
        tvGovBarcode2.setText(dataBean.govBarcode2); //证书编号2
        tvModelNo.setText(dataBean.mohao); //模号
        tvOldModelNo.setText(dataBean.oldModel); //老模号
        tvCunFangPlace.setText(dataBean.cunfangdidian); //存放地点
        tvCunFangLoc.setText(dataBean.cunfangweizhi); //存放位置
        tvSalesRemark.setText(dataBean.salesMark); //销售备注
        tvRemark.setText(dataBean.mark); //备注
        tvStyle.setText(dataBean.kuanshimiaoshu); // 款式描述
        tvSecondStyle.setText(dataBean.secondStyle); // 二级款式
        tvColour.setText(dataBean.colour); // 彩色宝石颜色
        tvSaleType.setText("销售类型：" + dataBean.xiaoshouleixing); //销售类型

        // The picture is loaded only when the item has a non-empty image path.
        if (!dataBean.tupianlujing.isEmpty()) {
            // Skipping both the memory and the disk cache makes every load fetch from the URL
            // instead of reusing a stored copy.
            Glide.with(this).load(dataBean.tupianlujing).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivPicture);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picture manager (request 1000) are applied, and resultCode is not
        // checked, so any returned data overwrites the six fields and the image URL.
        if (requestCode == 1000 && data != null) {
            tvModelNo.setText(data.getStringExtra("model"));
            tvShouCun.setText(data.getStringExtra("shouCun"));
            tvSecondStyle.setText(data.getStringExtra("secondStyle"));
            tvWaiGuan.setText(data.getStringExtra("shape"));
            tvSeriesName.setText(data.getStringExtra("collectionName"));
            tvSeriesStyle.setText(data.getStringExtra("collectionDesc"));
            // The new URL is stored before reloading, so it is also what onBackPressed and the
            // back row return to the caller.
            imageUrl = data.getStringExtra("imageUrl");
            Glide.with(this).load(imageUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivPicture);
        }
    }

    /**
     * Fetches the image set for the item's product code and stores the first entry's URL in
     * imageUrl; ivPicture is not reloaded here.
     */
    private void getImages() {
        LoadingDialog.showWithStatus(this, "刷新中...");
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class).getProductImageSet(
                sxUnionID, access_token, dataBean.shoushibianma)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductImageSetBean>() {
                    @Override
                    public void accept(ProductImageSetBean productImageSetBean) throws Exception {
                        // The loading dialog is dismissed on both the success and the error path,
                        // so it never stays up after the request ends.
                        LoadingDialog.dismiss();
                        // errcode "1" means success; any other code shows the server's errmsg and
                        // leaves imageUrl unchanged.
                        if (productImageSetBean.errcode.equals("1")) {
                            // Only the first entry is used, which requires data to hold at least
                            // one entry.
                            imageUrl = productImageSetBean.data.get(0).tupianlujing1;
                        } else {
                            ToastUtils.displayToast(GoodsInfoActivity.this, productImageSetBean.errmsg);
                        }

                    }
                }, new Consumer<Throwable>() { //请求错误
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.dismiss();
                        ToastUtils.displayToast(GoodsInfoActivity.this, "网络连接失败");
                    }
                });
    }


    /**
     * Parses a raw JSON image response; it reads only the first row, which must exist.
     */
    private void parse(String mHttpBack) throws Exception {
        LoadingDialog.dismiss();
        Log.e("货品图片的json", mHttpBack);
        // serializeNulls affects only serialization, so it has no effect on this parse.
        ProductImage image = new GsonBuilder().serializeNulls().create().fromJson(mHttpBack, ProductImage.class);
        // A non-null status marks a failed row: "fail" sends the user to log in again, any other
        // status is ignored, and only a null status takes the row's image URL.
        if (image.Rows.get(0).status != null) {
            if (image.Rows.get(0).status.equals("fail")) { //重新登录
                AccessToken.reLogin(this);
            }
        } else {
            imageUrl = image.Rows.get(0).tupianlujing1;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the same result as the back row in onClick, so the caller can update the item at
        // position with the image URL and the edited fields.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("model", tvModelNo.getText().toString());
        intent.putExtra("shouCun", tvShouCun.getText().toString());
        intent.putExtra("secondStyle", tvSecondStyle.getText().toString());
        intent.putExtra("shape", tvWaiGuan.getText().toString());
        intent.putExtra("collectionName", tvSeriesName.getText().toString());
        intent.putExtra("collectionDesc", tvSeriesStyle.getText().toString());
        setResult(111, intent);
        finish();
    }

    /**
     * Toggles the "other" section by comparing the arrow's current drawable state with the down
     * and up icons: down becomes up and shows the section, up becomes down and hides it, and any
     * other drawable leaves both unchanged.
     */
    private void initOtherImage() {
        // The comparison uses ConstantState because separate loads of the same resource give
        // different Drawable objects that share one constant state.
        if (ivOtherDown.getDrawable().getCurrent().getConstantState().
                equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivOtherDown.setImageResource(R.mipmap.ic_up);
            llOtherVisible.setVisibility(View.VISIBLE);
        } else if (ivOtherDown.getDrawable().getCurrent().getConstantState().
                equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivOtherDown.setImageResource(R.mipmap.ic_down);
            llOtherVisible.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle as initOtherImage, applied to the product info arrow and section.
     */
    private void initInfoImage() {
        if (ivInfoDown.getDrawable().getCurrent().getConstantState().
                equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivInfoDown.setImageResource(R.mipmap.ic_up);
            llInfoVisible.setVisibility(View.VISIBLE);
        } else if (ivInfoDown.getDrawable().getCurrent().getConstantState().
                equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivInfoDown.setImageResource(R.mipmap.ic_down);
            llInfoVisible.setVisibility(View.GONE);
        }

    }
}
