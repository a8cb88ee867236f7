/*
 * Shows stock products from the order service in a two-column grid. onCreate reads the "keyStr"
 * extra and calls init for the full stock list or init2 for a keyword search; both show a progress
 * HUD and enqueue a Retrofit call whose body is unwrapped by OutXMLJson and passed to parse. parse
 * converts the JSON to ProductBeanList items on an IO thread, then on the main thread dismisses
 * the HUD and installs a new StockListAdapter. Failure paths also call close. Tapping an item with
 * a model number opens StockGoodInfoActivity with that item's details as extras.
 */
package com.welsatix.app.activity.shopOption;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.StockListAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ProductBean;
import com.welsatix.app.bean.ProductBeanList;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClientSXOrder;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockResultActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private StockListAdapter stockListAdapter;
    /**
     * One shared list: parseProductListData clears and refills it on every result, and the same
     * instance is handed to the adapter and read by the item click handler.
     */
    ArrayList<ProductBeanList> productBeanLists = new ArrayList<>();
    private APIService apiService;
    /**
     * Search keyword from the starting intent; empty selects the unfiltered list.
     */
    private String keyStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_result);
        ButterKnife.bind(this);
        apiService = RetrofitClientSXOrder.INSTANCE.getRetrofit().create(APIService.class);
        tvTitle.setText("搜寻结果");
        // The starting intent must carry a "keyStr" extra; an empty value loads all stock, any
        // other value is sent to searchProductList as the keyword.
        keyStr = getIntent().getExtras().getString("keyStr");
        if (keyStr.isEmpty()) {
            init();
        } else {
            init2();
        }
    }

    /**
     * Keyword search; apart from the endpoint and the keyStr argument it matches init step for
     * step.
     */
    private void init2() {
        SVProgressHUD.showWithStatus(this, "加载中...");
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        apiService = RetrofitClientSXOrder.INSTANCE.getRetrofit().create(APIService.class);
        String unionID = getsxUnionID(this);
        String token = getaccess_token(this);
        // The request sends the stored union id and access token from BaseActivity together with
        // the keyword.
        Call<ResponseBody> call = apiService.searchProductList(unionID, token, keyStr);
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For an error status body() is null, so the exception lands in the catch
                    // below, which dismisses the HUD and shows no message.
                    String result = OutXMLJson.OutXmlJson(response.body().string());
                    parse(result);
                } catch (Exception e) {
                    close();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                close();
                ToastUtils.displayToast(StockResultActivity.this, "网络连接失败");
            }
        });
    }

    /**
     * Only ll_back is bound to this method, so the switch has a single case that closes the
     * screen.
     */
    @OnClick(R.id.ll_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Loads the full stock list with no keyword, using getStockProductList.
     */
    private void init() {
        SVProgressHUD.showWithStatus(this, "加载中...");
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        apiService = RetrofitClientSXOrder.INSTANCE.getRetrofit().create(APIService.class);
        String unionID = getsxUnionID(this);
        String token = getaccess_token(this);
        Call<ResponseBody> call = apiService.getStockProductList(unionID, token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = OutXMLJson.OutXmlJson(response.body().string());
                    parse(result);
                } catch (Exception e) {
                    close();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                close();
                ToastUtils.displayToast(StockResultActivity.this, "网络连接失败");
            }
        });

    }


    /**
     * Checking isShowing first makes repeated calls harmless, since both success and failure paths
     * reach here.
     */
    private void close() {
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }

    /**
     * Parsing runs on an IO thread so Gson work stays off the UI; results are observed on the main
     * thread because the adapter and RecyclerView may only be touched there.
     */
    private void parse(String result) {
        //开启一个子线程，“下游"的上游     执行一个异步的事件map()
        Observable.just(result).subscribeOn(Schedulers.io())
                .map(new Function<String, ArrayList<ProductBeanList>>() {
                    @Override
                    public ArrayList<ProductBeanList> apply(String s) throws Exception {
                        return parseProductListData(s);
                    }
                })
                //回到主线程消费，把工作的子线程切换到主线程中
                .observeOn(AndroidSchedulers.mainThread())
                //最后的消费者subscribe()
                .subscribe(new Consumer<ArrayList<ProductBeanList>>() {
                    @Override
                    public void accept(ArrayList<ProductBeanList> list) throws Exception {
                        //已在主线程中，直接关闭进度条
                        close();
                        // A fresh adapter is built for every result rather than updating an
                        // existing one.
                        stockListAdapter = new StockListAdapter(R.layout.select_goods_item, list);
                        recyclerView.setAdapter(stockListAdapter);
                        stockListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // list is the shared productBeanLists; rows whose model number is
                                // null or empty do nothing when tapped.
                                String modelNo = list.get(position).getModelNo();
                                if (modelNo != null && !modelNo.isEmpty()) {
                                    Intent intent = new Intent(StockResultActivity.this, StockGoodInfoActivity.class);
                                    intent.putExtra("ModelNo", list.get(position).getModelNo());
                                    intent.putExtra("CollName", list.get(position).getCollectionName());
                                    // StockQty was stored as text in parseProductListData, so this
                                    // extra is a String.
                                    intent.putExtra("StockNum", list.get(position).getStockQty());
                                    intent.putExtra("imageUrl", list.get(position).getImageurl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        close();
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Runs on the IO thread, which is why its toast and relogin are posted with runOnUiThread. The
     * empty check is an exact text match: {"Rows":[]} toasts and returns an empty list, while the
     * same JSON with spaces would go on to Gson parsing.
     */
    private ArrayList<ProductBeanList> parseProductListData(String s) {
        productBeanLists.clear();
        if (!s.equals("{\"Rows\":[]}")) {
            /**
             * 解析json
             */
            Gson gson = new GsonBuilder().serializeNulls().create();
            ProductBean productBean = gson.fromJson(s, ProductBean.class);
            // Only the first row's Status decides the batch; any value other than the literal
            // "scuess", including null, triggers AccessToken.reLogin and leaves the list empty.
            if (productBean.Rows.get(0).Status != null && productBean.Rows.get(0).Status.equals("scuess")) {
                //解析json
                for (int i = 0; i < productBean.Rows.size(); i++) {
                    ProductBeanList productBeanList = new ProductBeanList();
                    productBeanList.setPartNoName(productBean.Rows.get(i).PartNoName);
                    //产品系列名称
                    productBeanList.setCollectionName(productBean.Rows.get(i).CollectionName);
                    //商品建议零售价格
                    if (productBean.Rows.get(i).ShopPrice != null && !productBean.Rows.get(i).ShopPrice.equals("null")) {
                        productBeanList.setShopPrice(productBean.Rows.get(i).ShopPrice);
                    } else {
                        productBeanList.setShopPrice("0");
                    }
                    //商品图片
                    productBeanList.setImageurl(productBean.Rows.get(i).Imageurl);
                    //产品型号
                    productBeanList.setModelNo(productBean.Rows.get(i).ModelNo);
                    //库存
                    productBeanList.setStockQty(productBean.Rows.get(i).StockQty + "");
                    productBeanLists.add(productBeanList);
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AccessToken.reLogin(StockResultActivity.this);
                    }
                });
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.displayToast(StockResultActivity.this, "未查询到数据");
                }
            });

        }
        // The shared field is returned, not a copy, so later loads change the list that an
        // existing adapter holds.
        return productBeanLists;
    }
}
