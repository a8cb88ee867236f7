/*
 * Shows the stock product list in a two-column grid and opens a product's detail screen when it is
 * tapped. On creation, init shows a progress HUD and requests the list asynchronously, then
 * converts the response body with OutXMLJson and passes the JSON to parse. parse runs
 * parseProductListData on an IO thread, then on the main thread rebuilds the adapter and wires
 * item clicks. parseProductListData refills the shared productBeanLists field on every call, and
 * each completion or error path dismisses the HUD through close.
 */
package com.welsatix.app.activity.shopOrder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOption.AllOrderActivity2;
import com.welsatix.app.activity.shopOption.MultipleActivity;
import com.welsatix.app.activity.shopOption.StockGoodInfoActivity;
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
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectGoodsActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private APIService apiService;
    private StockListAdapter stockListAdapter;
    /**
     * Shared result buffer: parseProductListData clears and refills this same instance each time,
     * and the adapter and item-click listener read it, so a later parse changes the data behind
     * the current grid.
     */
    ArrayList<ProductBeanList> productBeanLists = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods);
        ButterKnife.bind(this);
        apiService = RetrofitClientSXOrder.INSTANCE.getRetrofit().create(APIService.class);

        // init needs recyclerView, so it must run after ButterKnife.bind has set the bound fields.
        init();
    }


    private void search(String goods){
        APIService service = RetrofitClientSXOrder.INSTANCE.getRetrofit().create(APIService.class);
        service.searchProductList(getsxUnionID(this), getaccess_token(this), goods).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = OutXMLJson.OutXmlJson(response.body().string());
                    parse(json);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    private void init(){
        // The HUD stays up until close runs, which happens on network failure, when reading or
        // converting the body throws, and when parse delivers a result or an error.
        SVProgressHUD.showWithStatus(this,"加载中...");
        recyclerView.setNestedScrollingEnabled(false);
        // Two items per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);       //设置排列方向


        apiService = RetrofitClientSXOrder.INSTANCE.getRetrofit().create(APIService.class);
        String id = getsxUnionID(this);
        String token = getaccess_token(this);
        apiService.getStockProductList(id,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // When body() is null or conversion throws, the catch below dismisses the HUD
                    // without showing any message.
                    String json = OutXMLJson.OutXmlJson(response.body().string());
                    parse(json);
                }catch (Exception e){
                    close();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                close();
                ToastUtils.displayToast(SelectGoodsActivity.this,"网络连接失败");
            }
        });

    }

    private void close(){
        // Guarded because close is reached from several paths, some of which may run when the HUD
        // is no longer showing.
        if (SVProgressHUD.isShowing(SelectGoodsActivity.this)){
            SVProgressHUD.dismiss(SelectGoodsActivity.this);
        }
    }

    /**
     * One handler serves all three views; the binding class forwards their clicks here and the
     * view id picks the action.
     */
    @OnClick({R.id.ll_back,R.id.ll_search,R.id.tv_car})
    public void doClick(View v){
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(SelectGoodsActivity.this,MultipleActivity.class));
                break;
            case R.id.tv_car:
                startActivity(new Intent(SelectGoodsActivity.this, AllOrderActivity2.class));
                break;
        }
    }


    //解析返回的商品列表数据
    private void parse(String json) {
        // Gson parsing runs on Schedulers.io; observeOn switches back to the main thread because
        // the adapter and RecyclerView may only be touched there.
        Observable.just(json).subscribeOn(Schedulers.io()).map(new Function<String, ArrayList<ProductBeanList>>() {
            @Override
            public ArrayList<ProductBeanList> apply(String json) throws Exception {
                return parseProductListData(json);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<ProductBeanList>>() {
            @Override
            public void accept(final ArrayList<ProductBeanList> productBeanLists) throws Exception {
                close();
                // A new adapter is built on every parse rather than the existing one being
                // updated.
                stockListAdapter = new StockListAdapter(R.layout.select_goods_item,productBeanLists);
                recyclerView.setAdapter(stockListAdapter);
                stockListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Items without a model number do nothing when tapped, so no detail screen
                        // opens for them.
                        String modelNo = productBeanLists.get(position).getModelNo();
                        if (modelNo == null || modelNo.isEmpty()){
                            return;
                        }
                        Intent intent = new Intent(SelectGoodsActivity.this, StockGoodInfoActivity.class);
                        // Passes the model number, collection name, stock quantity as text and
                        // image URL under these keys.
                        intent.putExtra("ModelNo", productBeanLists.get(position).getModelNo());                //产品编号
                        intent.putExtra("CollName", productBeanLists.get(position).getCollectionName());         //系列名
                        intent.putExtra("StockNum", productBeanLists.get(position).getStockQty());               //库存
                        intent.putExtra("imageUrl",productBeanLists.get(position).getImageurl());
                        startActivity(intent);
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from parsing, such as malformed JSON rejected by Gson, arrive here; the
                // HUD is dismissed and nothing is shown to the user.
                close();
                throwable.printStackTrace();
            }
        });
    }

    private ArrayList<ProductBeanList> parseProductListData(String json){
        // Clearing first means an empty-result or non-success response returns an empty list, so
        // the grid is emptied rather than keeping old items.
        productBeanLists.clear();
        // An exact text match: only this precise string counts as "no rows"; any other form of an
        // empty response is handed to Gson.
        if (!json.equals("{\"Rows\":[]}")){
            Gson gson = new GsonBuilder().serializeNulls().create();
            ProductBean productBean = gson.fromJson(json, ProductBean.class);
            // Only the first row's Status is checked, and it decides whether every row is accepted
            // or the user is sent to log in again.
            if (productBean.Rows.get(0).Status != null && productBean.Rows.get(0).Status.equals("success")){
                List<ProductBean.RowsBean> rowsBeans = productBean.Rows;
                for (int i = 0; i < rowsBeans.size(); i++) {
                    ProductBeanList productBeanList = new ProductBeanList();
                    productBeanList.setPartNoName(rowsBeans.get(i).PartNoName);
                    productBeanList.setCollectionName(rowsBeans.get(i).CollectionName);
                    // A missing price or the literal text "null" becomes "0"; for example "null"
                    // gives "0", while "128.00" is kept as is.
                    if (rowsBeans.get(i).ShopPrice != null && !rowsBeans.get(i).ShopPrice.equals("null")){
                        productBeanList.setShopPrice(rowsBeans.get(i).ShopPrice);
                    }else {
                        productBeanList.setShopPrice("0");
                    }
                    productBeanList.setImageurl(rowsBeans.get(i).Imageurl);
                    productBeanList.setModelNo(rowsBeans.get(i).ModelNo);
                    // Concatenating with "" stores the quantity as its string form, which is the
                    // form the detail screen receives.
                    productBeanList.setStockQty(rowsBeans.get(i).StockQty + "");
                    productBeanLists.add(productBeanList);
                }
            }else {
                //状态不为success，重新登录
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AccessToken.reLogin(SelectGoodsActivity.this);
                    }
                });
            }
        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.displayToast(SelectGoodsActivity.this,"未查询到数据");
                }
            });
        }
        // Returns the field itself, not a copy, so the caller and the click listener share it.
        return productBeanLists;
    }
}
