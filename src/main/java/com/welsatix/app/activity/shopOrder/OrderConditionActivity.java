/*
 * Shows one product passed in the starting intent (model number, image URL, unit price,
 * description), fetches that product's order conditions from ShopOrderApiService and sorts each
 * returned row into one of seven option lists by matching substrings of its condition name. Each
 * non-empty list feeds a PopSpinnerView2 whose position i shows list entry i, and each empty list
 * hides its row. A quantity field recomputes the total from the unit price. The add button reads
 * the visible spinners' selections into a map stored in the ACache2 "OrderCondition" cache under a
 * key built from the chosen values, tracked by a "modelNoList" index. onCreate binds views and
 * listeners before reading extras and starting the request, because the image callback and the
 * network callbacks write to those views.
 */
package com.welsatix.app.activity.shopOrder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.bean.ProductOrderConditionBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ProductOrderCondition;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ShopOrderApiService;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.DensityUtil;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.PopSpinnerView2;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Screen state lives in fields: the seven option lists are filled by the response handler, read by
 * the spinners' name filters and read again by the add button, so a list must not change between
 * spinner init and a selection being read.
 */
public class OrderConditionActivity extends BaseActivity {

    private TextView tvPrice;
    private TextView tvTitle,tvCarImage;
    private ImageView ivProduct;
    /**
     * priceCopy keeps the unit price from the intent; tvPrice later shows quantity times that
     * price, so totals are always computed from priceCopy rather than from the displayed text.
     */
    private String modelNo,price,priceCopy;
    private EditText edtRemark,edtCarNum;
    private String imageurl,miaoShu="";
    private LinearLayout llBack;
    private TextView tvjia;
    private TextView tvjian;
    private PopSpinnerView2 psvYanse,psvJingdu,psvChengse,psvShoucun,psvZhushi,psvGuige,psvJinZhong;
    private Button btnAddCar;
    List<String> guigeList = new ArrayList<>();
    List<String> shoucunList = new ArrayList<>();
    List<String> chengseList = new ArrayList<>();
    List<String> zhushiList = new ArrayList<>();
    List<String> yanseList = new ArrayList<>();
    List<String> jingduList = new ArrayList<>();
    List<String> jinZhongList = new ArrayList<>();
    /**
     * Each row's visibility doubles as a flag: the add button reads a spinner only while its row
     * is VISIBLE, and rows are hidden when their list comes back empty.
     */
    private LinearLayout llYanse,llJingdu,llChengse,llShoucun,llZhushi,llGuige,llJinZhong;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_condition);
        initView();
        initListener();
        // getExtras() returns null when the intent carries no extras, so the activity must be
        // started with an extras bundle; a missing individual key just yields a null string.
        modelNo = getIntent().getExtras().getString("ModelNo");
        imageurl = getIntent().getExtras().getString("imageurl");
        price = getIntent().getExtras().getString("price");
        // getStringExtra returns null when "miaoShu" is absent, replacing the empty-string
        // default, and that null is later put into the stored map as is.
        miaoShu = getIntent().getStringExtra("miaoShu");
        priceCopy = price;
        // Before any quantity change the raw intent price is shown unformatted; the watcher on
        // edtCarNum replaces it with a two-decimal total once the quantity text changes.
        tvPrice.setText(price);
        // The "dbName" value from the "LoginCache" cache picks the placeholder and error drawable:
        // "dlove" in any letter case selects diai, anything else including null keeps
        // share_no_image.
        ACache cache = ACache.get(this, "LoginCache");
        String theming = cache.getAsString("dbName");
        int imageError=R.drawable.share_no_image;
        if (theming!=null&&theming.equalsIgnoreCase("dlove")){
            imageError=R.drawable.diai;
        }
        if (imageurl!=null) {
                // Appends the "x-oss-process" resize suffix with w_300 and loads the result as a
                // Bitmap, so the callback below can compare width and height before picking a
                // scale type.
                Glide.with(this)
                        .load(imageurl+"?x-oss-process=image/resize,w_300")
                        .asBitmap()
                        .skipMemoryCache(false)
                        .placeholder(imageError)
                        .error(imageError)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Only strictly wider images are stretched with FIT_XY; for
                                // example 400x300 fills the view, while 300x300 or 300x400 uses
                                // FIT_CENTER and keeps its aspect ratio.
                                if (resource.getWidth() > resource.getHeight()) {
                                    ivProduct.setScaleType(ImageView.ScaleType.FIT_XY);
                                    ivProduct.setImageBitmap(resource);
                                } else {
                                    ivProduct.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    ivProduct.setImageBitmap(resource);
                                }
                            }
                        });
            }else {
                 // With no URL the fallback drawable itself is loaded straight into the view, so
                 // no size check is needed.
                 Glide.with(this)
                         .load(imageError)
                         .skipMemoryCache(false)
                         .placeholder(imageError)
                         .error(imageError)
                         .into(ivProduct);
            }
        // The request starts last, after the rows and spinners it may hide or fill are bound.
        initData();
    }

    /**
     * Shows a loading HUD, then requests the conditions for modelNo with the logged-in user's
     * sxunionid and access_token. The call runs on a new thread and its result is delivered on the
     * main thread, because both consumers touch views. Only the success-with-data path dismisses
     * the HUD, through productOrderCondition and close(); every other path shows an error status
     * instead.
     */
    private void initData() {
        //弹出提示框
        SVProgressHUD.showWithStatus(OrderConditionActivity.this, "加载中...");
        NewRetrofitClient.INSTANCE.getRetrofit().create(ShopOrderApiService.class)
                .getProductOrderCondition(MyApplication.getLoginUser().sxunionid,
                        MyApplication.getLoginUser().access_token,
                        modelNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductOrderConditionBean>() {
                    @Override
                    public void accept(ProductOrderConditionBean productOrderConditionBean) throws Exception {
                        //错误码为1说明请求没有错误
                        if (productOrderConditionBean.errcode.equals("1")) {
                            //防止数据重复
                            guigeList.clear();
                            // Clearing all seven lists before refilling keeps spinner positions
                            // aligned with list indexes if the handler runs again.
                            shoucunList.clear();
                            chengseList.clear();
                            zhushiList.clear();
                            yanseList.clear();
                            jingduList.clear();
                            jinZhongList.clear();
                            //判断获取的集合数据元素是否有值
                         if (productOrderConditionBean.data!=null && productOrderConditionBean.data.size()>0){
                             //按数据元素添加到数据集合中
                             productOrderCondition(productOrderConditionBean);
                         }else {
                             //直接取消显示相应下拉视图
                             llChengse.setVisibility(View.GONE);
                             // With no rows every option row is hidden, so the add button stores
                             // empty strings for all seven options and the cache key becomes
                             // modelNo alone.
                             llGuige.setVisibility(View.GONE);
                             llZhushi.setVisibility(View.GONE);
                             llShoucun.setVisibility(View.GONE);
                             llYanse.setVisibility(View.GONE);
                             llJingdu.setVisibility(View.GONE);
                             llJinZhong.setVisibility(View.GONE);
                             //弹出提示框
                             SVProgressHUD.showErrorWithStatus(OrderConditionActivity.this, "未获取到商品的下单条件");
                         }
                        } else {
                            SVProgressHUD.showErrorWithStatus(OrderConditionActivity.this, "获取货品下单条件失败");
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Network or parsing failures land here; the throwable's toString() is
                    // appended to the message and the rows keep their layout defaults.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //弹出提示框
                        SVProgressHUD.showErrorWithStatus(OrderConditionActivity.this, "获取货品下单条件异常："+throwable.toString());
                    }
                });
    }

    /**
     * Walks the response rows once, trimming each condition name and value, and routes the value
     * by the first test in the if-else chain that its name contains; later tests are not tried, so
     * order matters. For example a name containing both "成色" and "颜色" goes to chengseList, and a
     * name matching none of the tests, such as "主石重" alone, is dropped. It then initialises or
     * hides the seven spinner rows and dismisses the loading HUD.
     */
    private void productOrderCondition(ProductOrderConditionBean productOrderConditionBean) {

        List<ProductOrderConditionBean.DataBean> dataBeans = productOrderConditionBean.data;
        for (int i = 0; i < dataBeans.size(); i++) {

            // Both orderConditions and content are trimmed without a null check, so every row must
            // carry both fields.
            String orderConditions = dataBeans.get(i).orderConditions.trim();

            String content = dataBeans.get(i).content.trim();

            // Duplicate values are kept, so the same text returned twice appears twice in its
            // spinner.
            if (orderConditions.contains("成色")) {
                //成色
                    chengseList.add(content);

            }else if (orderConditions.contains("手寸")||orderConditions.contains("尺寸")){
                //手寸
                shoucunList.add(content);
            } else if (orderConditions.contains("主石石重")||orderConditions.contains("主石重量")){
                //主石  主石重 主石重量
                zhushiList.add(content);
            }else if (orderConditions.contains("颜色")){
                //颜色
                yanseList.add(content);
            }else if (orderConditions.contains("净度")){
                //净度
                jingduList.add(content);
            }else if (orderConditions.contains("金重")){
                //金重
                jinZhongList.add(content);
            }else if (orderConditions.contains("特殊要求")){
                //下单规格
                guigeList.add(content);
            }
        }

        // Each spinner is initialised with its list's size, a 200dp value converted to pixels, and
        // a filter returning the list entry at the given position, so spinner index i always maps
        // to list index i, which the add button relies on.
        if (chengseList.isEmpty()){
            //取消下拉框显示
            llChengse.setVisibility(View.GONE);
        }else {
            //按位置初始化下拉框并且添加显示内容
            psvChengse.init(chengseList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return chengseList.get(i);
                }
            });
        }
        //手寸初始化数据
        if (shoucunList.isEmpty()){
            llShoucun.setVisibility(View.GONE);
        }else {
            psvShoucun.init(shoucunList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return shoucunList.get(i);
                }
            });
        }
        //下单规格初始化数据
        if (guigeList.isEmpty()){
            //取消下拉框显示
            llGuige.setVisibility(View.GONE);
        }else {
            //按位置初始化下拉框并且添加显示内容
            psvGuige.init(guigeList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return guigeList.get(i);
                }
            });
        }
        //主石重初始化数据
        if (zhushiList.isEmpty()){
            llZhushi.setVisibility(View.GONE);
        }else {
            psvZhushi.init(zhushiList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return zhushiList.get(i);
                }
            });
        }
        //净度初始化数据
        if (jingduList.isEmpty()){
            llJingdu.setVisibility(View.GONE);
        }else {
            psvJingdu.init(jingduList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return jingduList.get(i);
                }
            });
        }
        //颜色初始化数据
        if (yanseList.isEmpty()){
            llYanse.setVisibility(View.GONE);
        }else {
            psvYanse.init(yanseList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return yanseList.get(i);
                }
            });
        }
        //金重初始化数据
        if (jinZhongList.isEmpty()){
            llJinZhong.setVisibility(View.GONE);
        }else {
            psvJinZhong.init(jinZhongList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return jinZhongList.get(i);
                }
            });
        }
      close();
    }


    /**
     * Dismisses the HUD only when one is showing for this activity, so calling it with nothing on
     * screen does nothing.
     */
    public void close(){
        //屏蔽加载对话框
        if (SVProgressHUD.isShowing(OrderConditionActivity.this)){
            SVProgressHUD.dismiss(OrderConditionActivity.this);
        }
    }

    /**
     * Sorts ProductOrderCondition rows with the same substring chain and spinner setup as
     * productOrderCondition. It does not clear the lists first, so entries already present stay
     * and the new values are appended after them, and each spinner is re-initialised with the
     * combined size.
     */
    private void parseProductOrderCondition(ProductOrderCondition productOrderCondition) {

        List<ProductOrderCondition.DataBean> dataBeans = productOrderCondition.data;
        for (int i = 0; i < dataBeans.size(); i++) {

            String xiadantiaojian = dataBeans.get(i).xiadantiaojian.trim();

            String neirong;
            // A row whose muban equals "是" supplies its conditionvalue, any other muban value
            // supplies neirong; muban is compared without a null check, so it must be present.
            if(dataBeans.get(i).muban.equals("是")){
                neirong=dataBeans.get(i).conditionvalue.trim();
            }else{
                neirong=dataBeans.get(i).neirong.trim();
            }
            if (xiadantiaojian.contains("成色")) {
                chengseList.add(neirong);

            }else if (xiadantiaojian.contains("手寸")||xiadantiaojian.contains("尺寸")){
                shoucunList.add(neirong);

            } else if (xiadantiaojian.contains("主石石重")||xiadantiaojian.contains("主石重量")){
                zhushiList.add(neirong);

            }else if (xiadantiaojian.contains("颜色")){
                yanseList.add(neirong);
            }else if (xiadantiaojian.contains("净度")){
                jingduList.add(neirong);
            }else if (xiadantiaojian.contains("金重")){
                jinZhongList.add(neirong);

            }else if (xiadantiaojian.contains("特殊要求")){
                guigeList.add(neirong);

            }
        }

        if (chengseList.isEmpty()){
            llChengse.setVisibility(View.GONE);
        } else {
            psvChengse.init(chengseList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return chengseList.get(i);
                }
            });
        }
        if (shoucunList.isEmpty()){
            llShoucun.setVisibility(View.GONE);
        } else {
            psvShoucun.init(shoucunList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return shoucunList.get(i);
                }
            });
        }
        if (guigeList.isEmpty()){
            llGuige.setVisibility(View.GONE);
        } else {
            psvGuige.init(guigeList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return guigeList.get(i);
                }
            });
        }
        if (zhushiList.isEmpty()){
            llZhushi.setVisibility(View.GONE);
        } else {
            psvZhushi.init(zhushiList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return zhushiList.get(i);
                }
            });
        }
        if (jingduList.isEmpty()){
            llJingdu.setVisibility(View.GONE);
        } else {
            psvJingdu.init(jingduList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return jingduList.get(i);
                }
            });
        }
        if (yanseList.isEmpty()){
            llYanse.setVisibility(View.GONE);
        } else {
            psvYanse.init(yanseList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return yanseList.get(i);
                }
            });
        }
        if (jinZhongList.isEmpty()){
            llJinZhong.setVisibility(View.GONE);
        } else {
            psvJinZhong.init(jinZhongList.size(), DensityUtil.dip2px(this, 200), new PopSpinnerView2.NameFilter() {
                @Override
                public String filter(int i) {
                    return jinZhongList.get(i);
                }
            });
        }
        close();
    }

    /**
     * Binds every view by id and sets the fixed title; tv_image is made visible because its click
     * opens AllOrderActivity.
     */
    private void initView() {
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("下单条件");
        tvCarImage = (TextView) findViewById(R.id.tv_image);
        tvCarImage.setVisibility(View.VISIBLE);
        edtRemark = (EditText) findViewById(R.id.edt_remark);
        ivProduct = (ImageView) findViewById(R.id.iv_product);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvjia = (TextView) findViewById(R.id.tv_jia);
        tvjian = (TextView) findViewById(R.id.tv_jian);
        edtCarNum = (EditText) findViewById(R.id.edt_item_car);
        // Recomputes the total on every text change: quantity times priceCopy, formatted with two
        // decimals under Locale.CHINA, which uses a dot as the decimal separator. For example
        // quantity "3" and price "12.5" give 37.5, shown as "37.50".
        edtCarNum.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String num = edtCarNum.getText().toString();
                if (num.isEmpty()){
                    // Writing "1" from inside onTextChanged fires this watcher again with "1", and
                    // that nested pass computes the price; the return stops the outer pass from
                    // parsing the empty string.
                    edtCarNum.setText("1");
                    return;
                }
                // A null or empty unit price is replaced by "0" in the field itself, so every
                // later total shows "0.00".
                if (priceCopy==null||priceCopy.isEmpty()){
                    priceCopy="0";
                }
                double numDouble=Double.valueOf(num)*(Double.valueOf(priceCopy));
                String numDoublePrice=String.format(Locale.CHINA,"%.2f",numDouble);
                tvPrice.setText(numDoublePrice);
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        psvChengse= (PopSpinnerView2) findViewById(R.id.psv_chengse);
        psvShoucun= (PopSpinnerView2) findViewById(R.id.psv_shoucun);
        psvZhushi= (PopSpinnerView2) findViewById(R.id.psv_zhushi);
        psvGuige= (PopSpinnerView2) findViewById(R.id.psv_guige);
        psvYanse = (PopSpinnerView2) findViewById(R.id.psv_yanse);
        psvJingdu = (PopSpinnerView2) findViewById(R.id.psv_jingdu);
        psvJinZhong = (PopSpinnerView2) findViewById(R.id.psv_jinzhong);
        llYanse = (LinearLayout) findViewById(R.id.ll_yanse);
        llJingdu = (LinearLayout) findViewById(R.id.ll_jingdu);
        llChengse = (LinearLayout) findViewById(R.id.ll_chengse);
        llShoucun = (LinearLayout) findViewById(R.id.ll_shoucun);
        llZhushi = (LinearLayout) findViewById(R.id.ll_zhushi);
        //下单规格
        llGuige = (LinearLayout) findViewById(R.id.ll_xiadanguige);
        llGuige = (LinearLayout) findViewById(R.id.ll_xiadanguige);
        //金重
        llJinZhong= (LinearLayout) findViewById(R.id.ll_jinzhong);
        btnAddCar = (Button) findViewById(R.id.btn_add_car);
    }

    private void initListener() {
        ivProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-size viewer opens only when an image URL came with the intent; tapping
                // the fallback drawable does nothing.
                if (imageurl!=null){
                    Intent intent = new Intent(OrderConditionActivity.this, ImageActivity.class);
                    intent.putExtra("imgUrl", imageurl);
                    startActivity(intent);
                }
            }
        });
        edtCarNum.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {}

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {}

            public void afterTextChanged(Editable s) {

            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Adds one to the current quantity; setText fires the price watcher, so the total follows.
        // Non-numeric text throws NumberFormatException, which is caught and printed, leaving the
        // quantity as it was.
        tvjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    int i=Integer.valueOf(edtCarNum.getText().toString().trim());
                    edtCarNum.setText(""+(i+1));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
        // Lowers the quantity by one but never below 1: from 2 the field becomes 1, from 1 a toast
        // is shown and the field stays unchanged.
        tvjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i=Integer.valueOf(edtCarNum.getText().toString().trim());
                if (i <= 1) {
                    ToastUtils.displayToast(OrderConditionActivity.this, "数值不能小于1");
                } else {
                    try{
                        int m= Integer.valueOf(edtCarNum.getText().toString().trim());
                        edtCarNum.setText(""+(m-1));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //添加下单  设置数据以及数据存储
        btnAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A remark containing "|" is rejected before any option is read or anything is
                // stored.
                if (edtRemark.getText().toString().contains("|")){
                    ToastUtils.displayToast(OrderConditionActivity.this,"发现无效字符|");
                    return;
                }
                //主石
                String zhushi="";
                //手寸
                String shouCun="";
                //成色
                String chengSe="";
                //下单规格
                String guiGe="";
                //内容
                String remark="";
                //数量
                String carNum = "";

                String jingDu="";
                String yanSe = "";
                //金重
                String jinZhong="";
                // Options are read only from visible rows, and an index of -1 leaves the empty
                // string in place. For example zhushiList ["0.3", "0.5"] with index 1 gives zhushi
                // "0.5".
                if(llZhushi.getVisibility()==View.VISIBLE){
                    //这里index可能为-1
                    int index = psvZhushi.getSelectIndex();
                    if (index!=-1){
                        zhushi= zhushiList.get(index);
                    }
                }
                if(llJinZhong.getVisibility()==View.VISIBLE){
                    int index = psvJinZhong.getSelectIndex();
                    if (index!=-1){
                        jinZhong= jinZhongList.get(index);
                    }
                }
                if(llShoucun.getVisibility()==View.VISIBLE){
                    int index = psvShoucun.getSelectIndex();

                    if (index!=-1){
                        shouCun=shoucunList.get(index);
                    }
                }
                if(llChengse.getVisibility()==View.VISIBLE){
                    int index = psvChengse.getSelectIndex();
                    if (index!=-1){
                        chengSe= chengseList.get(index);
                    }
                }
                if(llGuige.getVisibility()==View.VISIBLE){
                    int index = psvGuige.getSelectIndex();
                    if (index!=-1){
                        guiGe= guigeList.get(index);
                    }
                }
                if(llJingdu.getVisibility()==View.VISIBLE){
                    int index = psvJingdu.getSelectIndex();
                    if (index!=-1){
                        jingDu= jingduList.get(index);
                    }
                }
                if(llYanse.getVisibility()==View.VISIBLE){
                    int index = psvYanse.getSelectIndex();
                    if (index!=-1){
                        yanSe= yanseList.get(index);
                    }
                }
                // The remark is stored trimmed; a blank quantity falls back to "1", though the
                // watcher normally refills an emptied field with "1" already.
                if (!edtRemark.getText().toString().trim().isEmpty()) {
                    remark = edtRemark.getText().toString().trim();
                }
                if (!edtCarNum.getText().toString().trim().isEmpty()) {
                    carNum = edtCarNum.getText().toString().trim();
                } else {
                    carNum = "1";
                }
                // Cart entries live in the "OrderCondition" ACache2 store, separate from the
                // "LoginCache" cache read in onCreate.
                ACache2 cache = ACache2.get(OrderConditionActivity.this,"OrderCondition");
                //数据存储
                HashMap<String, String> map = new HashMap<>();
                map.put("modelNo", modelNo);//货号
                map.put("chengSe", chengSe);//成色
                map.put("zhuShi", zhushi);//主石
                map.put("shouCun", shouCun);//手寸
                map.put("guiGe", guiGe);//下单规格
                map.put("jianShu", carNum);//件数
                map.put("remark", remark);
                map.put("image", imageurl);//图片
                map.put("jingdu", jingDu);//净度
                map.put("yanse", yanSe);//颜色
                // allPrice is the displayed text, so it holds the last watcher total, or the raw
                // intent price if the quantity text never changed.
                map.put("allPrice", tvPrice.getText().toString());//当前商品总价：根据件数和单价相乘
                map.put("miaoShu", miaoShu);
                map.put("tag", getsxUnionID(OrderConditionActivity.this));
                //金重
                map.put("jinZhong",jinZhong);
                // The key joins modelNo, chengSe, zhushi, shouCun, guiGe and jinZhong with no
                // separator. For example, "A1" + "18K" + "" + "12" + "" + "" gives "A118K12".
                // Choices that differ only in jingDu, yanSe, remark or count get the same key. The
                // map is stored only when its key is not yet listed, so when "货品已经存在" is
                // shown, the details stored earlier under that key are kept.
                // "modelNoList" indexes the keys stored in the "OrderCondition" cache. It is read,
                // extended and written back whole, and a key is added only when it is not already
                // listed, so each key appears once.
                if ((ArrayList<String>)cache.getAsObject("modelNoList")!=null){
                    //存在的话则添加到集合中并备份
                    ArrayList<String> modelNoList = (ArrayList<String>) cache.getAsObject("modelNoList");
                    if (modelNoList.contains(modelNo+chengSe+zhushi+shouCun+guiGe+jinZhong)){
                        ToastUtils.displayToast(OrderConditionActivity.this,"货品已经存在");
                    }else {
                        cache.put(modelNo+chengSe+zhushi+shouCun+guiGe+jinZhong, map);
                        modelNoList.add(modelNo+chengSe+zhushi+shouCun+guiGe+jinZhong);
                        cache.put("modelNoList",modelNoList);
                        //弹出提示框
                        SVProgressHUD.showSuccessWithStatus(OrderConditionActivity.this, "添加成功");
                    }
                }else {
                    // Without an index this is the first stored entry: the map is saved and a new
                    // index holding just its key is written.
                    cache.put(modelNo+chengSe+zhushi+shouCun+guiGe+jinZhong, map);
                    ArrayList<String> modelNoList = new ArrayList<>();
                    modelNoList.add(modelNo+chengSe+zhushi+shouCun+guiGe+jinZhong);
                    cache.put("modelNoList", modelNoList);
                    //弹出提示框
                    SVProgressHUD.showSuccessWithStatus(OrderConditionActivity.this, "添加成功");
                }
            }
        });
        tvCarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tv_image label made visible in initView opens AllOrderActivity without
                // passing any extras.
                startActivity(new Intent(OrderConditionActivity.this,AllOrderActivity.class));
            }
        });
    }
}
