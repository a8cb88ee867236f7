/*
 * Shows the stock detail page for one model number: a one-image banner, labels from the launching
 * Intent, and a bottom popup for picking one stock row by barcode. onCreate starts two Retrofit
 * calls at once. The stock-item response goes through showInfo, which fills productStockItemList,
 * checks the first row and shows it. The classification response is only stored in json and is
 * parsed later, when the popup is first built. Choosing chips in the popup calls update and
 * showInfo2, which refilter the same shared list from the saved dataStr. show writes goodStr and
 * tiaoMaHao, which addCar then saves to the "Stock" cache.
 */
package com.welsatix.app.activity.shopOption;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.StockInfoAdapter;
import com.welsatix.app.adapter.TvClassifyAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ProductClassification;
import com.welsatix.app.bean.ProductClassificationBean;
import com.welsatix.app.bean.ProductStockItem;
import com.welsatix.app.bean.ProductStockItemBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClientSXOrder;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.DensityUtil;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.GlideImageLoader;
import com.welsatix.app.view.SVProgressHUD;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockGoodInfoActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.rl_root)
    AutoRelativeLayout rlRoot;

    /**
     * Root view of the popup, inflated in initPopuptWindow; parseClassify looks up its sections in
     * this view, so it must be inflated first.
     */
    private View popupWindow_view;
    /**
     * Null until the popup is first opened. It is set back to null after an outside touch or a
     * back press, so the next open builds it again and parses the classifications again.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_model_num)
    TextView tvModelNum;
    @BindView(R.id.tv_collectionName)
    TextView tvCollectionName;
    @BindView(R.id.tv_stock_num)
    TextView tvStockNum;
    /**
     * These four values come from the launching Intent's extras; imageUrl is also the only banner
     * image and is stored with each cart entry.
     */
    private String modelNo;
    private String collName;
    private String stockNum;
    private String imageUrl;
    ArrayList<String> images = new ArrayList<>();
    /**
     * Shared backing list of the popup's StockInfoAdapter. showInfo and showInfo2 clear it and
     * refill it in place, so the adapter keeps the same list object.
     */
    ArrayList<ProductStockItemBean> productStockItemList = new ArrayList<>();
    /**
     * Raw JSON of the last stock-item response. It stays "" until showInfo runs, and showInfo2
     * refilters from it on every chip tap.
     */
    String dataStr = "";

    private RecyclerView recyclerView1, recyclerView2;
    private TextView tv_finish, tv_classify1, tv_classify2;
    private TvClassifyAdapter tvClassifyAdapter1, tvClassifyAdapter2;
    /**
     * Chips for the first and second classification types. classify1List3 is cleared in
     * parseClassify but never filled.
     */
    ArrayList<ProductClassificationBean> classify1List1 = new ArrayList<>();
    ArrayList<ProductClassificationBean> classify1List2 = new ArrayList<>();
    ArrayList<ProductClassificationBean> classify1List3 = new ArrayList<>();
    private StockInfoAdapter stockInfoAdapter;

    /**
     * The currently picked chip text of each section, where "" means no pick. update reads them
     * out of the chip lists.
     */
    String selectStr1 = "";
    String selectStr2 = "";
    /**
     * Both are set by show for the shown row. goodStr is the joined spec text and tiaoMaHao is the
     * barcode that addCar uses as the cache key.
     */
    String goodStr = "";
    String tiaoMaHao = "";
    /**
     * Classification response after OutXMLJson conversion. It stays null if that call fails or has
     * not returned when the popup is built.
     */
    private String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_good_info);
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so the launching Intent must carry a Bundle
        // holding these keys.
        modelNo = getIntent().getExtras().getString("ModelNo");
        collName = getIntent().getExtras().getString("CollName");
        stockNum = getIntent().getExtras().getString("StockNum");
        imageUrl = getIntent().getExtras().getString("imageUrl");
        tvCollectionName.setText(collName);
        tvModelNum.setText(modelNo);
        tvStockNum.setText(stockNum);
        // Only starts the two async requests, so the product name, price and spec lines stay empty
        // until the stock response reaches showInfo.
        initData();
        // The banner always gets exactly one image, the URL passed in the Intent.
        images.add(imageUrl);
        initBanner();
    }

    /**
     * 初始化轮播控件
     */
    private void initBanner() {
        // The list gets one entry in onCreate, even a null URL, so this check only guards a direct
        // call made before that.
        if (!images.isEmpty()) {
            //设置banner样式
            banner.setBannerStyle(1);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
            //设置是否应该自动开始播放
            banner.isAutoPlay(true);
            banner.setDelayTime(2000);

            //设置图片集合
            banner.setImages(images);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader(ImageView.ScaleType.FIT_XY));
            // This later call replaces the 2000 set above, so the banner runs at a 3000 ms
            // interval once started.
            banner.setDelayTime(3000);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }


    }

    @OnClick({R.id.fl_back, R.id.ll_select, R.id.tv_add_buy_car, R.id.tv_buy_car})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select:
                // Opens the bottom popup, reusing the existing window when one is still kept.
                getPopupWindow();
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_add_buy_car://加入购物车
                addCar();
                break;
            case R.id.tv_buy_car://去购物车页面
                startActivity(new Intent(this, AllOrderActivity2.class));
                break;
        }
    }

    /**
     * Saves the shown row in the "Stock" cache. The detail map is stored under its barcode, and
     * the barcode is added to the "StockCodes" list when it is not already there. For barcodes A
     * then B, StockCodes becomes [A, B]; adding A again only shows the "already exists" toast.
     */
    private void addCar() {
        ACache2 aCache2 = ACache2.get(StockGoodInfoActivity.this, "Stock");
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodStr", goodStr);
        map.put("productName", tvProductName.getText().toString());
        map.put("price", tvPrice.getText().toString());
        map.put("imageUrl", imageUrl);
        map.put("code", tiaoMaHao);

        // The map is written before the duplicate check, so adding a barcode that is already
        // listed still overwrites its stored details with the current ones.
        aCache2.put(tiaoMaHao, map);
        if (aCache2.getAsObject("StockCodes") != null) {
            // The unchecked cast relies on "StockCodes" only ever being stored as an ArrayList of
            // String, as this method does.
            ArrayList<String> codeList = (ArrayList<String>) aCache2.getAsObject("StockCodes");
            if (codeList.contains(tiaoMaHao)) {
                ToastUtils.displayToast(this, "货品已经存在");
            } else {
                codeList.add(tiaoMaHao);
                aCache2.put("StockCodes", codeList);
                SVProgressHUD.showSuccessWithStatus(this, "添加成功");
            }
        } else {
            ArrayList<String> codeList = new ArrayList<>();
            codeList.add(tiaoMaHao);
            aCache2.put("StockCodes", codeList);
            SVProgressHUD.showSuccessWithStatus(this, "添加成功");
        }
    }


    private void initData() {
        // The HUD is dismissed through close(), either in showInfo or when the stock call fails.
        // The classification call never touches it.
        SVProgressHUD.showWithStatus(this, "加载中...");

        APIService apiService = RetrofitClientSXOrder.INSTANCE.getRetrofit().create(APIService.class);

        // The classification result is only kept, not shown. A failure or an unreadable body
        // leaves json null, and parseClassify then builds no chip sections.
        Call<ResponseBody> call1 = apiService.getProductClassification(getsxUnionID(this), getaccess_token(this), modelNo);

        call1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    json = OutXMLJson.OutXmlJson(response.body().string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

        // This stock call drives the page. It gets the same union id, token and model number as
        // the classification call.
        Call<ResponseBody> call = apiService.getProductStockItem(getsxUnionID(this), getaccess_token(this), modelNo);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = OutXMLJson.OutXmlJson(response.body().string());
                    // showInfo also dismisses the HUD. If parsing throws before that, the catch
                    // closes it instead.
                    showInfo(s);
                } catch (Exception e) {
                    e.printStackTrace();
                    close();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                close();
            }
        });

    }

    private void getPopupWindow() {
        // The popup is kept after a tv_finish dismiss, so reopening shows the same window with its
        // chips and checks intact.
        if (popupWindow != null) {
            popupWindow.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
        } else {
            initPopuptWindow();
        }
    }

    public void initPopuptWindow() {
        Log.e("初始化pop", "进了这里");
        //窗口的高度
        int h = DensityUtil.dip2px(this, 450);
        popupWindow_view = getLayoutInflater().inflate(R.layout.layout_stock_info, null, false);
        //主要的显示区域
        popupWindow = new PopupWindow(popupWindow_view, FrameLayout.LayoutParams.MATCH_PARENT, h, true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);

        //初始化控件
        parseClassify(json);//刷新数据
        RecyclerView recyclerView = popupWindow_view.findViewById(R.id.recyclerView);
        tv_finish = popupWindow_view.findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows the first checked row and closes the popup. Only one row can be checked,
                // because the child-click handler below clears the others.
                for (int i = 0; i < productStockItemList.size(); i++) {
                    if (productStockItemList.get(i).isCheck()) {
                        show(i);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        break;
                    }
                }

            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        stockInfoAdapter = new StockInfoAdapter(R.layout.stock_info_item, productStockItemList);
        recyclerView.setAdapter(stockInfoAdapter);

        stockInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single select: every row is unchecked and only the tapped position is checked
                // again, so exactly one row stays checked.
                for (int i = 0; i < productStockItemList.size(); i++) {
                    productStockItemList.get(i).setCheck(false);
                    if (i == position) {
                        productStockItemList.get(position).setCheck(true);
                    }
                }
                stockInfoAdapter.notifyDataSetChanged();
            }
        });


        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false for touches outside the view, after inRangeOfView has dismissed
                // the window, so those touches are not consumed.
                return inRangeOfView(popupWindow_view, event);
            }
        });

        //显示
        popupWindow.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Tests the raw screen coordinates of the touch against the view's on-screen bounds, edges
     * included. A touch outside also dismisses the popup and clears the field, so the next open
     * builds it again.
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getRawX() < x
                || ev.getRawX() > (x + view.getWidth())
                || ev.getRawY() < y
                || ev.getRawY() > (y + view.getHeight())) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Clearing the field here keeps a later getPopupWindow from reusing a dismissed window;
        // super then carries on with the normal back handling.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onBackPressed();
    }

    private void showInfo(String dataStr) {
        // Kept so that update/showInfo2 can refilter the rows later without another request.
        this.dataStr = dataStr;
        close();
        productStockItemList.clear();
        // An exact match on the empty-rows body means the server found no stock for this model.
        if (!dataStr.equals("{\"Rows\":[]}")) {
            ProductStockItem productStockItem = new GsonBuilder().serializeNulls().create().fromJson(dataStr, ProductStockItem.class);
            // Only the first row's Status is checked, against this exact literal. Any other value
            // sends the user to log in again.
            if (productStockItem.Rows.get(0).Status != null && productStockItem.Rows.get(0).Status.equals("scuess")) {

                List<ProductStockItem.RowsBean> Rows = productStockItem.Rows;

                for (int i = 0; i < Rows.size(); i++) {
                    ProductStockItemBean bean = new ProductStockItemBean();
                    bean.setChengSe(panduan(Rows.get(i).chengSe));
                    bean.setTiaoMaHao(panduan(Rows.get(i).tiaoMaHao));
                    bean.setZhuShiShiZhong(panduan(Rows.get(i).zhuShiShiZhong));
                    bean.setShouCun(panduan(Rows.get(i).shouCun));
                    bean.setZongJianZhong(panduan(Rows.get(i).zongJianZhong));
                    bean.setJinZhong(panduan(Rows.get(i).jinZhong));
                    bean.setBiaoQianJia(panduan(Rows.get(i).biaoQianJia));
                    bean.setHuoPinMiaoShu(panduan(Rows.get(i).huoPinMiaoShu));
                    // The first row starts checked and is shown at once through show(0), so
                    // tv_finish works before any tap.
                    if (i == 0) {
                        bean.setCheck(true);
                    }
                    productStockItemList.add(bean);
                }
                show(0);
            } else {
                AccessToken.reLogin(this);
            }
        } else {
            ToastUtils.displayToast(this, "未找到该款号数据");
        }
    }

    /**
     * Builds up to two chip sections from the classification JSON. Distinct type values are
     * collected in first-seen order, and each row's Classification goes into classify1List1 or
     * classify1List2 according to its type's position. Example: rows (A,x), (B,y), (A,z) give
     * list1 = [x, z] with title A and list2 = [y] with title B.
     */
    private void parseClassify(String json) {
        classify1List1.clear();
        classify1List2.clear();
        classify1List3.clear();
        ArrayList<String> typeList = new ArrayList<>();
        typeList.clear();
        if (json != null && !json.equals("{\"Rows\":[]}")) {
            ProductClassification productStockItem = new GsonBuilder().serializeNulls().create().fromJson(json, ProductClassification.class);
            // This check compares against a different literal from the one in showInfo, so each
            // response is judged by its own status string.
            if (productStockItem.Rows.get(0).Status != null && productStockItem.Rows.get(0).Status.equals("success")) {
                for (int i = 0; i < productStockItem.Rows.size(); i++) {
                    String type = productStockItem.Rows.get(i).type;
                    if (!typeList.contains(type)) {
                        typeList.add(type);
                    }
                }

                int size = 0;
                // With more than three types only the first two are scanned. With three or fewer,
                // every type is scanned, but only indices 0 and 1 fill a list.
                if (typeList.size() > 3) {
                    size = 2;
                } else {
                    size = typeList.size();
                }


                for (int i = 0; i < size; i++) {
                    for (int j = 0; j < productStockItem.Rows.size(); j++) {
                        if (typeList.get(i).equals(productStockItem.Rows.get(j).type)) {
                            if (i == 0) {
                                String Classification = productStockItem.Rows.get(j).Classification;
                                classify1List1.add(new ProductClassificationBean(Classification, false));
                            }
                            if (i == 1) {
                                String Classification = productStockItem.Rows.get(j).Classification;
                                classify1List2.add(new ProductClassificationBean(Classification, false));
                            }
                        }
                    }
                }

                // A section's layout is made visible only when its list has chips, so an empty or
                // missing response leaves both sections in the layout's own visibility.
                if (!classify1List1.isEmpty()) {
                    LinearLayout ll_classify1 = popupWindow_view.findViewById(R.id.ll_classify1);
                    ll_classify1.setVisibility(View.VISIBLE);
                    tv_classify1 = popupWindow_view.findViewById(R.id.tv_classify1);
                    tv_classify1.setText(typeList.get(0));
                    recyclerView1 = popupWindow_view.findViewById(R.id.recycler_classify1);
                    // Chips are laid out five per row.
                    recyclerView1.setLayoutManager(new GridLayoutManager(this, 5));
                    tvClassifyAdapter1 = new TvClassifyAdapter(R.layout.tv_item, classify1List1);

                    tvClassifyAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Tapping a chip toggles it and unchecks every other chip, so a
                            // section has at most one pick and a second tap clears it.
                            for (int i = 0; i < classify1List1.size(); i++) {
                                if (i == position) {
                                    if (classify1List1.get(position).isCheck()) {
                                        classify1List1.get(position).setCheck(false);
                                    } else {
                                        classify1List1.get(position).setCheck(true);
                                    }

                                } else {
                                    classify1List1.get(i).setCheck(false);
                                }
                            }

                            tvClassifyAdapter1.notifyDataSetChanged();
                            // Recomputes both picks and refilters the row list right away.
                            update();
                        }
                    });
                    recyclerView1.setAdapter(tvClassifyAdapter1);
                }
                if (!classify1List2.isEmpty()) {
                    LinearLayout ll_classify2 = popupWindow_view.findViewById(R.id.ll_classify2);
                    ll_classify2.setVisibility(View.VISIBLE);
                    tv_classify2 = popupWindow_view.findViewById(R.id.tv_classify2);
                    // Section title is read from the second entry of typeList.
                    tv_classify2.setText(typeList.get(1));

                    recyclerView2 = popupWindow_view.findViewById(R.id.recycler_classify2);
                    recyclerView2.setLayoutManager(new GridLayoutManager(this, 5));
                    tvClassifyAdapter2 = new TvClassifyAdapter(R.layout.tv_item, classify1List2);

                    tvClassifyAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Same toggle rule as the first section: at most one chip is picked,
                            // and tapping a picked chip clears it.
                            for (int i = 0; i < classify1List2.size(); i++) {
                                if (i == position) {
                                    if (classify1List2.get(position).isCheck()) {
                                        classify1List2.get(position).setCheck(false);
                                    } else {
                                        classify1List2.get(position).setCheck(true);
                                    }

                                } else {
                                    classify1List2.get(i).setCheck(false);
                                }
                            }
                            tvClassifyAdapter2.notifyDataSetChanged();
                            update();
                        }
                    });

                    recyclerView2.setAdapter(tvClassifyAdapter2);
                }
            }
        }
    }


    /**
     * Reads the checked chip of each section, "" when none, and refilters through showInfo2. The
     * first pick is matched against the main-stone weight and the second against the ring size.
     */
    private void update() {
        selectStr1 = "";
        for (int i = 0; i < classify1List1.size(); i++) {
            if (classify1List1.get(i).isCheck()) {
                selectStr1 = classify1List1.get(i).getClassification();
            }
        }
        // selectStr2 is only recomputed when the second section has chips; otherwise it keeps its
        // "" start value.
        if (!classify1List2.isEmpty()) {
            selectStr2 = "";
            for (int i = 0; i < classify1List2.size(); i++) {
                if (classify1List2.get(i).isCheck()) {
                    selectStr2 = classify1List2.get(i).getClassification();
                }
            }
        }

        showInfo2(dataStr, selectStr1, selectStr2);
    }


    /**
     * 判断字段是否为空
     */
    private String panduan(String str) {
        if (str != null) {
            if (!"null".equals(str)) {
                return str;
            }
        }
        return "";
    }

    /**
     * 给控件赋值
     */
    private void show(int postion) {
        tvProductName.setText(productStockItemList.get(postion).huoPinMiaoShu);
        tvPrice.setText(productStockItemList.get(postion).biaoQianJia);

        String barcodeLine = TextUtils.concat("条码号：", productStockItemList.get(postion).tiaoMaHao, "，成色：", productStockItemList.get(postion).chengSe).toString().trim();
        tv1.setText(barcodeLine);
        String stoneLine = TextUtils.concat("主石石重：", productStockItemList.get(postion).zhuShiShiZhong, "，手寸：", productStockItemList.get(postion).shouCun).toString().trim();
        tv2.setText(stoneLine);
        String weightLine = TextUtils.concat("总件重：", productStockItemList.get(postion).getZongJianZhong(),"，金重：", productStockItemList.get(postion).jinZhong).toString().trim();
        tv3.setText(weightLine);

         tiaoMaHao = productStockItemList.get(postion).getTiaoMaHao();

        // The three label lines joined with full-width commas; this is the "goodStr" that addCar
        // stores.
        goodStr = TextUtils.concat(barcodeLine, "，", stoneLine, "，", weightLine).toString().trim();

    }

    /**
     * Dismisses the loading HUD only if it is showing, so calling it twice is harmless.
     */
    private void close() {
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }


    /**
     * Rebuilds the popup list from the raw response. mainStoneWeight must equal a row's
     * zhuShiShiZhong and ringSize its shouCun, and an empty string means no constraint. The four
     * branches are mutually exclusive, so each row is added at most once. No row is pre-checked
     * here, so tv_finish does nothing until a row is tapped.
     */
    private void showInfo2(String data, String mainStoneWeight, String ringSize) {
        productStockItemList.clear();
        // data is still "" if no stock response has arrived yet, so chip taps made before then
        // only show the not-found toast.
        if (!data.isEmpty() && !data.equals("{\"Rows\":[]}")) {
            ProductStockItem productStockItem = new GsonBuilder().serializeNulls().create().fromJson(data, ProductStockItem.class);
            if (productStockItem.Rows.get(0).Status != null && productStockItem.Rows.get(0).Status.equals("scuess")) {

                List<ProductStockItem.RowsBean> Rows = productStockItem.Rows;

                for (int i = 0; i < Rows.size(); i++) {

                    // No pick in either section: every row is kept.
                    if (mainStoneWeight.isEmpty() && ringSize.isEmpty()) {
                        ProductStockItemBean bean = new ProductStockItemBean();
                        bean.setChengSe(panduan(Rows.get(i).chengSe));
                        bean.setTiaoMaHao(panduan(Rows.get(i).tiaoMaHao));
                        bean.setZhuShiShiZhong(panduan(Rows.get(i).zhuShiShiZhong));
                        bean.setShouCun(panduan(Rows.get(i).shouCun));
                        bean.setZongJianZhong(panduan(Rows.get(i).zongJianZhong));
                        bean.setJinZhong(panduan(Rows.get(i).jinZhong));
                        bean.setBiaoQianJia(panduan(Rows.get(i).biaoQianJia));
                        bean.setHuoPinMiaoShu(panduan(Rows.get(i).huoPinMiaoShu));
                        productStockItemList.add(bean);
                    }
                    // Only a ring size is picked: keep rows whose cleaned shouCun equals it.
                    if (mainStoneWeight.isEmpty() && !ringSize.isEmpty()) {
                        if (panduan(Rows.get(i).shouCun).equals(ringSize)) {
                            ProductStockItemBean bean = new ProductStockItemBean();
                            bean.setChengSe(panduan(Rows.get(i).chengSe));
                            bean.setTiaoMaHao(panduan(Rows.get(i).tiaoMaHao));
                            bean.setZhuShiShiZhong(panduan(Rows.get(i).zhuShiShiZhong));
                            bean.setShouCun(panduan(Rows.get(i).shouCun));
                            bean.setZongJianZhong(panduan(Rows.get(i).zongJianZhong));
                            bean.setJinZhong(panduan(Rows.get(i).jinZhong));
                            bean.setBiaoQianJia(panduan(Rows.get(i).biaoQianJia));
                            bean.setHuoPinMiaoShu(panduan(Rows.get(i).huoPinMiaoShu));
                            productStockItemList.add(bean);
                        }
                    }
                    // Only a stone weight is picked: keep rows whose cleaned zhuShiShiZhong equals
                    // it.
                    if (!mainStoneWeight.isEmpty() && ringSize.isEmpty()) {
                        if (panduan(Rows.get(i).zhuShiShiZhong).equals(mainStoneWeight)) {
                            ProductStockItemBean bean = new ProductStockItemBean();
                            bean.setChengSe(panduan(Rows.get(i).chengSe));
                            bean.setTiaoMaHao(panduan(Rows.get(i).tiaoMaHao));
                            bean.setZhuShiShiZhong(panduan(Rows.get(i).zhuShiShiZhong));
                            bean.setShouCun(panduan(Rows.get(i).shouCun));
                            bean.setZongJianZhong(panduan(Rows.get(i).zongJianZhong));
                            bean.setJinZhong(panduan(Rows.get(i).jinZhong));
                            bean.setBiaoQianJia(panduan(Rows.get(i).biaoQianJia));
                            bean.setHuoPinMiaoShu(panduan(Rows.get(i).huoPinMiaoShu));
                            productStockItemList.add(bean);
                        }
                    }
                    // Both are picked, so a row must match both values. For example, weight "0.5"
                    // with size "12" keeps only rows that have both.
                    if (!mainStoneWeight.isEmpty() && !ringSize.isEmpty()) {
                        if (panduan(Rows.get(i).zhuShiShiZhong).equals(mainStoneWeight) && panduan(Rows.get(i).shouCun).equals(ringSize)) {
                            ProductStockItemBean bean = new ProductStockItemBean();
                            bean.setChengSe(panduan(Rows.get(i).chengSe));
                            bean.setTiaoMaHao(panduan(Rows.get(i).tiaoMaHao));
                            bean.setZhuShiShiZhong(panduan(Rows.get(i).zhuShiShiZhong));
                            bean.setShouCun(panduan(Rows.get(i).shouCun));
                            bean.setZongJianZhong(panduan(Rows.get(i).zongJianZhong));
                            bean.setJinZhong(panduan(Rows.get(i).jinZhong));
                            bean.setBiaoQianJia(panduan(Rows.get(i).biaoQianJia));
                            bean.setHuoPinMiaoShu(panduan(Rows.get(i).huoPinMiaoShu));
                            productStockItemList.add(bean);
                        }
                    }


                }
                // The labels on the page still show the row picked earlier; they change only when
                // tv_finish calls show.
                stockInfoAdapter.notifyDataSetChanged();

            }
        } else {
            ToastUtils.displayToast(this, "未找到该款号数据");
        }

    }
}
