/*
 * Shows one product's details for the model number passed in the "ModelNo" extra and lets the user
 * start an order for it. init shows a loading HUD and requests the product through
 * ShopOrderApiService on a new thread, delivering the result on the main thread. A response with
 * errcode "1" and at least one data entry goes to showInfo. showInfo fills the text views from the
 * first entry and gathers every entry's image URL for the banner and the photo grid. Other
 * outcomes close the HUD and show a toast or an error. The buy button forwards the shown model
 * number, first image, price and title to OrderConditionActivity.
 */
package com.welsatix.app.activity.shopOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.bean.ProductInfoBean;
import com.welsatix.app.adapter.DetailGridAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ShopOrderApiService;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.GlideImageLoader2;
import com.welsatix.app.view.MyGridView;
import com.welsatix.app.view.SVProgressHUD;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ProductInfoActivity extends BaseActivity {
    /**
     * Read once in onCreate and sent as the request key; not changed afterwards.
     */
    private String modelNo;
    @BindView(R.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R.id.tv_model_num)
    TextView tvModelNum;
    @BindView(R.id.tv_collectionName)
    TextView tvCollectionName;
    @BindView(R.id.tv_collectionStyle)
    TextView tvCollectionStyle;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_goldWeight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_itemWeight)
    TextView tvItemWeight;
    @BindView(R.id.tv_productDesc)
    TextView tvProductDesc;
    @BindView(R.id.imagesLayout)
    LinearLayout imagesLayout;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_partNoTitle)
    TextView tvPartNoTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gr_more_photo)
    MyGridView grMorePhoto;
    private ArrayList<String> imageList;
    @BindView(R.id.tv_zanwutupian)
    TextView tvZanwutupian;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Null until showInfo runs; passed unchanged as the "price" extra on buy.
     */
    private String shopPrice;
    @BindView(R.id.tv_adv_styleDesc)
    TextView tvAdvStyleDesc;
    @BindView(R.id.tv_diamond_no)
    TextView tvDiamondNo;
    @BindView(R.id.tv_available_weight)
    TextView tvAvailableWeight;
    @BindView(R.id.tv_PMateria)
    TextView tvPMateria;
    @BindView(R.id.scr)
    ScrollView scr;
    /**
     * Set by showInfo to the first image URL and sent as the "imageurl" extra on buy.
     */
    private String imageurl = "";
    /**
     * Banner image URLs, one per data entry. Cleared before each refill so a repeated showInfo
     * does not append duplicates.
     */
    ArrayList<String>images = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info2);
        // Binding must follow setContentView so the annotated views exist; until then tvTitle and
        // the other bound fields are null.
        ButterKnife.bind(this);


        modelNo = getIntent().getStringExtra("ModelNo");

        tvTitle.setText("货品详情");
        init();
    }

    /**
     * Dismisses the loading HUD only when it is showing, so every response path can call it
     * without checking first.
     */
    private void close(){
        if(SVProgressHUD.isShowing(this)){
            SVProgressHUD.dismiss(this);
        }
    }


    private void init() {

        SVProgressHUD.showWithStatus(this, "加载中...");

        // The logged-in user's sxunionid and access token go with the model number, so
        // getLoginUser must return a user when this screen opens.
        NewRetrofitClient.INSTANCE.getRetrofit().create(ShopOrderApiService.class).getProductInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, modelNo)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductInfoBean>() {
                    @Override
                    public void accept(ProductInfoBean productInfoBean) throws Exception {

                        // errcode is compared as text, so only the exact string "1" counts as
                        // success; any other code toasts the server's errmsg.
                        if (productInfoBean.getErrcode().equals("1")){
                            if (productInfoBean.getData() != null && productInfoBean.getData().size()>0){
                                showInfo(productInfoBean);
                            }else {
                                close();
                                ToastUtils.displayToast(ProductInfoActivity.this,"暂无货品详情");
                            }
                        }else {
                            close();
                            ToastUtils.displayToast(ProductInfoActivity.this,productInfoBean.getErrmsg());
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures land here, and the exception message is
                        // appended to the error text.
                        SVProgressHUD.showErrorWithStatus(ProductInfoActivity.this,"获取货品详情异常："+throwable.getMessage());
                    }
                });

    }

    /**
     * Both ids share this handler, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.btn_buy, R.id.ll_back})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.btn_buy:
                //立即购买
                Intent intent = new Intent(this, OrderConditionActivity.class);
                // The model number comes from the displayed text, trimmed, so after showInfo it is
                // the server's value rather than the extra.
                intent.putExtra("ModelNo", tvModelNum.getText().toString().trim());
                intent.putExtra("imageurl",imageurl);
                intent.putExtra("price",shopPrice);
                intent.putExtra("miaoShu",tvPartNoTitle.getText().toString());
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Called only with a non-empty data list, so get(0) and images.get(0) stay in range. Example:
     * three entries give three image URLs; imageurl becomes the first, and both the banner and the
     * grid show all three.
     */
    private void showInfo(ProductInfoBean productInfoBean) {
        close();
        tvPartNoTitle.setText(productInfoBean.getData().get(0).getPartnoname());
        shopPrice = productInfoBean.getData().get(0).getShopprice();
        tvShowPrice.setText(shopPrice );
        tvModelNum.setText(productInfoBean.getData().get(0).getModelno());
        tvCollectionName.setText(productInfoBean.getData().get(0).getCollectionname());
        tvCollectionStyle.setText(productInfoBean.getData().get(0).getStyle());
        tvMaterial.setText(productInfoBean.getData().get(0).getDmaterial());
        tvGoldWeight.setText(productInfoBean.getData().get(0).getGoldweight());
        tvItemWeight.setText(productInfoBean.getData().get(0).getItemweight());
        tvProductDesc.setText(productInfoBean.getData().get(0).getPartnoname());
        tvAdvStyleDesc.setText(productInfoBean.getData().get(0).getAdvstyledesc());
        tvDiamondNo.setText(productInfoBean.getData().get(0).getDiamondno());
        tvAvailableWeight.setText(productInfoBean.getData().get(0).getAvailableweight());
        tvPMateria.setText(productInfoBean.getData().get(0).getPmaterial());


        images.clear();
        for (int j = 0; j < productInfoBean.getData().size(); j++) {
            images.add(productInfoBean.getData().get(j).getImageurl());
        }
        imageurl = images.get(0);
        initBanner();

        // The size check always holds here. The grid is filled only when the first entry has an
        // image URL; otherwise the no-image notice is shown.
        if (productInfoBean.getData().size() > 0 && productInfoBean.getData().get(0).getImageurl() != null) {
            imageList = new ArrayList<String>();
            for (int i = 0; i < productInfoBean.getData().size(); i++) {
                imageList.add(productInfoBean.getData().get(i).getImageurl());
            }
            //设置更多图片显示
            grMorePhoto.setAdapter(new DetailGridAdapter(this, imageList));
            tvZanwutupian.setVisibility(View.GONE);
        } else {
            tvZanwutupian.setVisibility(View.VISIBLE);
        }
    }

    private void initBanner(){
        // When images is empty the banner is left unconfigured and never started.
        if (!images.isEmpty()) {
            //设置banner样式（圆形指示器）
            banner.setBannerStyle(1);
            //设置指示器位置（居中）
            banner.setIndicatorGravity(6);
            //设置是否自动轮播
            banner.isAutoPlay(true);
            banner.setDelayTime(2000);
            //设置图片集合
            banner.setImages(images);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader2());
            //设置轮播时间
            banner.setDelayTime(3000);
            //banner设置方法全部调用完毕时最后调用
            banner.start();

        }
    }

}
