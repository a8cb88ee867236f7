/*
 * Shows the stored details of one product, identified by the productId and barCode extras. The
 * requests run in a fixed chain. requestSortData fetches the list of sorts, caches the raw text
 * and turns it into a quoted, comma-joined list. Only then does searchProductInfo build a
 * SQL-style filter from that list, wrap it in a JSON payload and request the product. initView
 * fills the views from the first returned row. Tapping the two section headers collapses or
 * expands them, and the arrow icon currently shown decides which.
 */
package com.welsatix.app.activitynew.homepage;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.bean.SortListBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventoryProductActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.ll_info_visible)
    LinearLayout llInfoVisible;
    @BindView(R.id.iv_info_down)
    ImageView ivInfoDown;
    @BindView(R.id.tv_product_style)
    TextView tvProductStyle;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.tv_arrive_date)
    TextView tvArriveDate;
    @BindView(R.id.tv_productDesc)
    TextView tvProductDesc;
    @BindView(R.id.tv_invPrice)
    TextView tvInvPrice;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_item_weight)
    TextView tvItemWeight;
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
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_other_visible)
    LinearLayout llOtherVisible;
    @BindView(R.id.iv_other_down)
    ImageView ivOtherDown;
    @BindView(R.id.tv_biao_mian)
    TextView tvBiaoMian;
    @BindView(R.id.tv_wai_guan)
    TextView tvWaiGuan;
    @BindView(R.id.tv_product_code)
    TextView tvProductCode;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_cheng_ben)
    TextView tvChengBen;
    @BindView(R.id.tv_gov_barcode)
    TextView tvGovBarcode;
    @BindView(R.id.tv_model_no)
    TextView tvModelNo;
    @BindView(R.id.tv_cun_fang_place)
    TextView tvCunFangPlace;
    @BindView(R.id.tv_cun_fang_loc)
    TextView tvCunFangLoc;
    @BindView(R.id.tv_sales_remark)
    TextView tvSalesRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.ll_permission_visible)
    LinearLayout llPermissionVisible;

    private String locationCodeList = "";
    private String productId = "";
    private String barCode = "";
    private String sxUnionID;
    private String access_token;
    /**
     * Replaced by the trimmed viewnetprice value when the permission exists; the text is sent
     * as-is in the product request.
     */
    private String canViewNetPrice = "False";
    private String location;
    /**
     * Filled by parseSort before searchProductInfo runs, since the search is only started from the
     * sort-list callback.
     */
    private String sortList = "";//所有种类的种类号
    /**
     * First row of the product search result; set just before initView, which reads it.
     */
    private SearchStockBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_product);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        locationCodeList = getIntent().getStringExtra("locationCodeList");
        productId = getIntent().getStringExtra("productId");
        barCode = getIntent().getStringExtra("barCode");
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_货品查询");
        if (permission != null) {
            canViewNetPrice = permission.getViewnetprice().trim();
            // Only the exact text "True" shows the permission-gated panel. Any other value hides
            // it, and when there is no permission entry the panel keeps its layout visibility.
            if (canViewNetPrice.equals("True")) {
                llPermissionVisible.setVisibility(View.VISIBLE);
            } else {
                llPermissionVisible.setVisibility(View.GONE);
            }
        }
        if (!locationCodeList.contains(",")) {
            // A single location code is wrapped in single quotes, for example "A01" becomes
            // "'A01'"; with several codes location is left unset.
            location = "'" + locationCodeList + "'";
        }
        requestSortData();
    }

    private void requestSortData() {
        APIService apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        // enqueue runs the call asynchronously, and Retrofit on Android delivers these callbacks
        // on the main thread, so toasts and the next request can start here.
        apiService.getSortList(sxUnionID, access_token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody body = response.body();
                    // A missing body is reported with the HTTP status code, and the chain stops
                    // without searching.
                    if (body == null) {
                        ToastUtils.displayToast(InventoryProductActivity.this, "获取货品列表种类失败：" + response.code());
                        return;
                    }
                    // string() reads the body and can throw IOException, which the catch below
                    // turns into a toast.
                    String sort = body.string();
                    ACache aCache = ACache.get(InventoryProductActivity.this, "LoginCache");
                    // The raw response is cached under "sortList" before parsing, so it is stored
                    // even if parseSort extracts nothing.
                    aCache.put("sortList", sort);
                    sortList = parseSort(sort);
                    searchProductInfo();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.displayToast(InventoryProductActivity.this, "解析货品列表种类失败：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                ToastUtils.displayToast(InventoryProductActivity.this, "获取货品列表种类失败：" + e.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    private void searchProductInfo() {
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // For example, sortList "'01','02'", productId "P1" and barCode "B'1" give: Sort In
        // ('01','02') and productid = 'P1' and BarCode = 'B''1'.
        String sqlWhere = "Sort In (" + sortList + ") and productid = " + quoteLiteral(productId) + " and BarCode = " + quoteLiteral(barCode);
        // The filter is escaped before being placed inside a JSON string literal, so its quotes
        // and backslashes cannot end the literal early.
        String json = "{\"data\":[{\"sql_where\":\"" + escapeJson(sqlWhere) + "\"}]}";
        LoadingDialog.showWithStatus(this, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        // The location list is sent empty, and StockOnly is "Y"; the search is narrowed only by
        // sort, product id and barcode.
        map.put("LocationCode_list", "");
        map.put("canViewNetPrice", canViewNetPrice);
        map.put("StockOnly", "Y");
        map.put("json_data", json);
        Log.d("货品搜寻", "LocationCode_list = " + locationCodeList + "\n" +
                        "种类 = " + sortList + "\n" +
                        "json_data = " + json);
        apiService.searchProductInfoV3(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean bean) {
                        // The dialog is dismissed before the result is checked, so error codes and
                        // empty results also clear it.
                        LoadingDialog.dismiss();
                        if (bean.errcode.equals("1")) {
                            // No rows leaves the views as laid out, with no message.
                            if (bean.data == null || bean.data.isEmpty()) {
                                return;
                            }
                            // Only the first row is shown, even when several match.
                            dataBean = bean.data.get(0);
                            initView();
                        } else {
                            ToastUtils.displayToast(InventoryProductActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LoadingDialog.showErrorWithStatus(InventoryProductActivity.this, "获取所有货品信息失败：" + e.getMessage());
                    }
                });
    }

    private void initView() {
        //整理日期
        String arriveDate = dataBean.arriveDate;
        // A blank or missing arrival value leaves the view untouched. Otherwise only the text
        // before the first space is shown, dropping any time part after it.
        if (arriveDate != null && !arriveDate.trim().equals("")) {
            String[] split = arriveDate.split(" ");
            tvArriveDate.setText(split[0]);
        }

        tvProductDesc.setText(dataBean.shoushimiaoshu);//首饰描述
        tvBarcode.setText(dataBean.tiaomahao);
        tvInvPrice.setText(dataBean.lingshoujiage);//零售价格
        tvGoldWeight.setText(dataBean.jinzhong);//金重
        tvItemWeight.setText(dataBean.jianzhong);//件重
        tvDiamondWeight.setText(dataBean.zhushishizhong);//主石石重
        tvDiamondNo.setText(dataBean.zhushilishu);//主石粒数
        tvPWeight.setText(dataBean.fushishizhong);//副石石重
        tvPNo.setText(dataBean.fushilishu);//副石粒数
        tvColor.setText(dataBean.yanse);//颜色
        tvClarity.setText(dataBean.jingdu);//净度
        tvSeriesStyle.setText(dataBean.xiLieKuanShi);//系列款式
        tvSeriesName.setText(dataBean.xiLieMingChen);//系列名称
        tvShouCun.setText(dataBean.shoucun);//手寸
        tvCheGong.setText(dataBean.cheGong);//车工
        tvDuiChen.setText(dataBean.duiChen);//对称
        tvPaoGuang.setText(dataBean.paoGuang);//抛光
        tvYingGuangStrong.setText(dataBean.yingGuangQiangDu);//荧光强度
        tvYingGuangColor.setText(dataBean.yingGuangColor);//荧光颜色
        tvBiaoMian.setText(dataBean.biaomianchuli);//表面处理
        tvWaiGuan.setText(dataBean.waiguanxingzhuang);//外观形状
        tvProductCode.setText(dataBean.shoushibianma);//首饰编码
        tvProductStyle.setText(dataBean.huopinzhonglei);//货品种类
        tvFactoryName.setText(dataBean.gongchangmingchen);//工厂名称
        tvChengBen.setText(dataBean.zongchengben);//总成本
        tvGovBarcode.setText(dataBean.zhengshubianhao);//证书编号
        tvModelNo.setText(dataBean.mohao);//模号
        tvCunFangPlace.setText(dataBean.cunfangweizhi);//存放位置
        tvCunFangLoc.setText(dataBean.cunfangdidian);//存放地点
        tvSalesRemark.setText(dataBean.salesMark);
        tvRemark.setText(dataBean.mark);

        // Glide skips both its memory and disk caches, so the picture is fetched again on every
        // visit.
        if (!dataBean.tupianlujing.isEmpty()) {
            //图片加载
            Glide.with(this)
                    .load(dataBean.tupianlujing)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivPicture);
        }
    }

    /**
     * ButterKnife routes taps on the back bar and on both section headers to this single handler.
     */
    @OnClick({R.id.ll_back, R.id.ll_product_info, R.id.ll_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_product_info:
                this.initInfoImage();
                break;
            case R.id.ll_other:
                this.initOtherImage();
                break;
        }
    }

    //解析种类信息
    private String parseSort(String s) {
        // Built as quoted, comma-separated sort numbers, ready to sit inside the "Sort In (...)"
        // filter.
        StringBuilder sort = new StringBuilder();//种类
        Map<String, String> map = new HashMap<>();//key:种类类型，value:种类号
        try {
            // The raw response passes through OutXMLJson.OutXmlJson, and the result is mapped by
            // Gson onto SortListBean rows.
            String json = OutXMLJson.OutXmlJson(s);
            Gson gson = new GsonBuilder().serializeNulls().create();
            SortListBean sortListBean = gson.fromJson(json, SortListBean.class);
            for (int i = 0; i < sortListBean.getRows().size(); i++) {
                String sortNum = sortListBean.getRows().get(i).sortNum;//这个是种类号
                String sortType = sortListBean.getRows().get(i).sortType;//这个是种类类型

                // Each sort number is trimmed and quoted, with a comma before every one after the
                // first. For example, rows "01 " and "02" give '01','02'.
                if (i == 0) {
                    sort.append(quoteLiteral(sortNum.trim()));
                } else {
                    sort.append("," + quoteLiteral(sortNum.trim()));
                }
                map.put(sortType, sortNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sort.toString();
    }

    /**
     * Wraps the value in single quotes and doubles any embedded quote, so O'Neil becomes
     * 'O''Neil'. String.valueOf turns null into the text null, giving 'null'.
     */
    private static String quoteLiteral(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    private static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped. The reverse order would double the
        // backslashes just added for the quotes, so a"b correctly becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private void initOtherImage() {
        //其他图标
        Drawable.ConstantState currentState = ivOtherDown.getDrawable().getCurrent().getConstantState();
        // Down arrow means collapsed, so the section is shown and the arrow flips to up; the up
        // arrow does the reverse. If neither matches, nothing changes.
        if (currentState.equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivOtherDown.setImageResource(R.mipmap.ic_up);
            llOtherVisible.setVisibility(View.VISIBLE);
        } else if (currentState.equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivOtherDown.setImageResource(R.mipmap.ic_down);
            llOtherVisible.setVisibility(View.GONE);
        }
    }

    private void initInfoImage() {
        //货品信息图标
        Drawable.ConstantState currentState = ivInfoDown.getDrawable().getCurrent().getConstantState();
        if (currentState.equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivInfoDown.setImageResource(R.mipmap.ic_up);
            llInfoVisible.setVisibility(View.VISIBLE);
        } else if (currentState.equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivInfoDown.setImageResource(R.mipmap.ic_down);
            llInfoVisible.setVisibility(View.GONE);
        }
    }
}
